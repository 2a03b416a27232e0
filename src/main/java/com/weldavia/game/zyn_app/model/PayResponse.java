/*
 * Holds one flat PayData covering three payment routes. Keys absent from a given reply leave their
 * fields null. Field names follow each route's own keys: the app route uses words run together and
 * scan-code pay uses snake case, which is why both noncestr and nonce_str exist.
 */
package com.weldavia.game.zyn_app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of ServerConfig.createOrderParamMobileApiUrl for DingGouActivity: the order's payment
 * parameters, for the WeChat app (appid, prepayid, package, ...), WeChat scan-code pay
 * (the unified-order fields) or Alipay (orderInfo).
 */
public class PayResponse {
    private int code;
    private String message;
    private PayData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PayData getData() {
        return data;
    }

    /**
     * Gson maps the key "package", or alternately "packageX", onto packageX through its
     * annotation. Every other field matches its key by name.
     */
    public static class PayData {
        private String appid;
        private String prepayid;
        /** "package" is a Java keyword. */
        @SerializedName(value = "package", alternate = {"packageX"})
        private String packageX;
        /**
         * noncestr and timestamp go with appid, prepayid, packageX and sign for the app route.
         * nonce_str below belongs to the scan-code fields.
         */
        private String noncestr;
        private String timestamp;
        private String sign;
        private String orderInfo;
        private String nonce_str;
        private String out_trade_no;
        /**
         * Kept as text, like timestamp, so the value stays exactly as the reply wrote it; nothing
         * here parses it as a number.
         */
        private String total_fee;
        private String trade_type;
        private String mch_id;
        private String body;
        private String notify_url;
        private String spbill_create_ip;
        private String product_id;

        public String getAppid() {
            return appid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getBody() {
            return body;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getSpbill_create_ip() {
            return spbill_create_ip;
        }

        public String getProduct_id() {
            return product_id;
        }
    }
}
