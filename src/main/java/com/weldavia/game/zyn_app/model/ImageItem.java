/*
 * Holds one picture, its shown state, its background and its sub-pictures. There are no setters,
 * so values come only from the parsed reply.
 */
package com.weldavia.game.zyn_app.model;

import java.util.List;

/**
 * One picture in {@link Data#getImagesList()}: same fields as GameBean.GameData.GameImage.
 */
public class ImageItem {
    private String image;
    private String imageShow;
    private String bgImage;
    /**
     * Reuses GameBean's ExtraItem, so sub-pictures parse the same way in both places.
     */
    private List<GameBean.GameData.GameImage.ExtraItem> extraList;

    public String getImage() {
        return image;
    }

    public String getImageShow() {
        return imageShow;
    }

    public String getBgImage() {
        return bgImage;
    }

    public List<GameBean.GameData.GameImage.ExtraItem> getExtraList() {
        return extraList;
    }
}
