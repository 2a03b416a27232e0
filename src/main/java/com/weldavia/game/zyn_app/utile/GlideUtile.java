/*
 * Forwards image loading unchanged to ImageLoader.loadImage, so both names load the same way.
 */
package com.weldavia.game.zyn_app.utile;

import android.widget.ImageView;

/**
 * Another name for ImageLoader.
 */
public class GlideUtile {

    public static void loadImage(ImageView view, String url) {
        ImageLoader.loadImage(view, url);
    }
}
