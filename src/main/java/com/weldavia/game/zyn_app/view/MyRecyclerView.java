/*
 * A plain RecyclerView with the three standard view constructors and no added behaviour, so it can
 * be built in code or inflated from layout XML.
 */
package com.weldavia.game.zyn_app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 首页游戏列表（遥控器焦点在条目间移动）
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
