/*
 * A GridLayoutManager that adds nothing: it passes the context and column count straight through.
 */
package com.weldavia.game.zyn_app.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器（编辑资料页的头像网格）
 */
public class MyG extends GridLayoutManager {

    public MyG(Context context, int spanCount) {
        super(context, spanCount);
    }
}
