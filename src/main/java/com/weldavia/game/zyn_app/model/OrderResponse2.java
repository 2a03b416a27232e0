package com.weldavia.game.zyn_app.model;

/**
 * Reply of ServerConfig.queryOrderApiUrl for PayActivity: result 0 means the order is paid.
 */
public class OrderResponse2 {
    private int code;
    private QueryData data;

    public int getCode() {
        return code;
    }

    public QueryData getData() {
        return data;
    }

    public static class QueryData {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
