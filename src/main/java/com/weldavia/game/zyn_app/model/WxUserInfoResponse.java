/*
 * Holds four profile values of a WeChat user, under WeChat's own key names.
 */
package com.weldavia.game.zyn_app.model;

/**
 * Reply of WeChat's /sns/userinfo (ServerConfig.wechatApiHost): sex 1 is male.
 */
public class WxUserInfoResponse {
    private String openid;
    private String nickname;
    /**
     * A missing sex reads as 0, so only 1 can be taken as male.
     */
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
