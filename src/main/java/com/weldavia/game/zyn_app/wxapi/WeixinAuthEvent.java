package com.weldavia.game.zyn_app.wxapi;

/**
 * EventBus event carrying the result of a WeChat authorisation: type (1 = login), the error code
 * and the authorisation code.
 */
public class WeixinAuthEvent {
    private int type;
    private int errCode;
    private String code;

    public WeixinAuthEvent(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
