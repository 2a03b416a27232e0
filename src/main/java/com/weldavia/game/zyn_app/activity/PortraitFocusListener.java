/*
 * Shows a focus frame over a portrait grid cell while its picture is focused and removes it on
 * blur, finding the frame through the cell's view holder.
 */
package com.weldavia.game.zyn_app.activity;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.utile.ImageLoader;

/**
 * One instance per bound cell holds that cell's holder, so the frame it changes is the one in the
 * same cell.
 */
final class PortraitFocusListener implements View.OnFocusChangeListener {
    final BaseViewHolder holder;

    PortraitFocusListener(BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Clearing the bitmap removes the frame rather than loading a separate blur image.
        if (hasFocus) {
            ImageLoader.loadGif((ImageView) this.holder.getView(R.id.item_bjzl_head_pic_k), ServerConfig.portraitFocusImageUrl);
        } else {
            ((ImageView) this.holder.getView(R.id.item_bjzl_head_pic_k)).setImageBitmap(null);
        }
    }
}
