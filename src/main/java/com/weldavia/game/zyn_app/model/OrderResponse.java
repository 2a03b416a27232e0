package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.orderListApiUrl for DingGouActivity: the offers to buy (at least three).
 */
public class OrderResponse {
    /** Boxed, like ApiResponse: a missing code stays null. */
    private Integer code;
    /** Typed Object: passed on to ToastUtils.showMessage as it came. */
    private Object message;
    private OrderDetail data;

    public Integer getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }

    public OrderDetail getData() {
        return data;
    }

    public static class OrderDetail {
        private String hrefPrefix;
        private List<OrderItem> orderList;

        public String getHrefPrefix() {
            return hrefPrefix;
        }

        public List<OrderItem> getOrderList() {
            return orderList;
        }

        public static class OrderItem {
            private Integer id;
            private String image;

            public Integer getId() {
                return id;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
