package com.weldavia.game.zyn_app;

import android.os.Bundle;
import android.view.View;

/**
 * Base of the touch games: the subclass names its layout and sets up its views; taps on the views
 * it listens to (it passes this as their OnClickListener) go to onContentClicked.
 */
public abstract class BaseGameV2Activity extends BaseGameActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    protected abstract int getLayoutId();

    /**
     * 初始化界面并加载游戏数据
     */
    protected abstract void initViews();

    /**
     * 点击（或遥控器确认键）选中了某个视图
     */
    protected abstract void onContentClicked(View view);

    @Override
    public void onClick(View view) {
        onContentClicked(view);
    }
}
