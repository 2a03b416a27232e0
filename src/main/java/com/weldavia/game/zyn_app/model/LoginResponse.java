/*
 * Holds the login envelope and, inside data, the access token and user id that a login returns.
 */
package com.weldavia.game.zyn_app.model;

/**
 * Reply of the login calls (tourist login, WeChat login).
 */
public class LoginResponse {
    private int code;
    private String message;
    private LoginData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        /**
         * Both values are strings. data is null when the reply carries none, so reading the token
         * needs a null check on getData() first.
         */
        private String accessToken;
        private String userId;

        public String getAccessToken() {
            return accessToken;
        }

        public String getUserId() {
            return userId;
        }
    }
}
