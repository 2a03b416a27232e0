/*
 * Opens one H5 game. onCreate reads the game id from the "bundle" extra, asks the game-data
 * endpoint for that record through OkGo, and on a 200 reply loads the record's href into the
 * WebView. An empty body, a non-200 code or a failed request shows a toast and closes the screen
 * instead.
 */
package com.weldavia.game.zyn_app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ToastUtils;

/**
 * H5 游戏界面：按 extra "bundle" 的 int "id" 取游戏记录，在 WebView 里打开它的页面（href）。
 */
public class GameWebViewActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_webview);
        ButterKnife.bind(this);
        // A WebView starts with JavaScript off, so it is switched on here, before any page is
        // loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0 rather than failing here; the server decides what an id of 0
        // returns.
        OkGo.<GameBean2>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", bundle != null ? bundle.getInt("id") : 0)
                .execute(new ContextJsonConverter<GameBean2>(this, GameBean2.class) {
                    @Override
                    public void onSuccess(Response<GameBean2> response) {
                        // 和游戏界面一样：没有数据或 code 不是 200 时提示并关闭
                        if (response.body() == null) {
                            // Error code 1 marks a reply that produced no GameBean2 body; code 2
                            // in onError marks a failed request.
                            ToastUtils.showServerError(1);
                            finish();
                        } else if (response.body().getCode() != 200) {
                            ToastUtils.showMessage(response.body().getMessage());
                            finish();
                        } else {
                            // A 200 reply is taken to carry data with an href, and that href is
                            // loaded as given.
                            webView.loadUrl(response.body().getData().getHref());
                        }
                    }

                    @Override
                    public void onError(Response<GameBean2> response) {
                        // super.onError runs first, so the converter's own error handling happens
                        // before this screen shows its toast and closes.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }
}
