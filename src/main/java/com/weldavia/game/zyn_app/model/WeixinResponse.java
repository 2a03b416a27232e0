package com.weldavia.game.zyn_app.model;

/**
 * Reply of WeChat's web API (ServerConfig.wechatApiHost): the access token of
 * /sns/oauth2/access_token and /cgi-bin/token, and the ticket of /cgi-bin/ticket/getticket.
 * Keys are WeChat's own (snake case).
 */
public class WeixinResponse {
    private String access_token;
    private String openid;
    private String unionid;
    private int errcode;
    private String ticket;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getTicket() {
        return ticket;
    }
}
