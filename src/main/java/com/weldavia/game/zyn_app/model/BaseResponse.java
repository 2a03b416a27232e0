package com.weldavia.game.zyn_app.model;

/**
 * Reply of the update and upload calls: only the envelope is read. data is what the server
 * sends, e.g. the address of an uploaded head portrait.
 */
public class BaseResponse {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
