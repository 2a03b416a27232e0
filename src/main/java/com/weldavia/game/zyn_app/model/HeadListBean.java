/*
 * Holds the envelope and a list of portraits, each reduced to one image path. A missing list stays
 * null.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * Reply of ServerConfig.userPortraitApiUrl: the head portraits a child can pick.
 */
public class HeadListBean {
    private int code;
    private String message;
    private List<HeadItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HeadItem> getData() {
        return data;
    }

    /**
     * One portrait choice; only its image path is kept.
     */
    public static class HeadItem {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
