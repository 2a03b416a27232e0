/*
 * Shows the page named by the "url" extra in a WebView, and links on that page keep opening in the
 * same view.
 */
package com.weldavia.game.zyn_app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.R;

/**
 * 网页界面：显示 extra "url"（用户协议、隐私政策）。
 */
public class WebViewActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        ButterKnife.bind(this);
        // 页面里的链接仍在本界面打开
        webView.setWebViewClient(new WebViewClient());
        // The extra's value is passed to loadUrl as it is, with no check.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
