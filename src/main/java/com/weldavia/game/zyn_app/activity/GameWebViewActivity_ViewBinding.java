/*
 * Butter Knife binder for GameWebViewActivity. The constructor finds R.id.webview in the source
 * view and assigns it to the activity's webView; findRequiredViewAsType throws if that view is
 * missing or not a WebView. unbind clears both references, and a second unbind throws
 * IllegalStateException.
 */
package com.weldavia.game.zyn_app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class GameWebViewActivity_ViewBinding implements Unbinder {
    private GameWebViewActivity target;

    public GameWebViewActivity_ViewBinding(GameWebViewActivity target, View source) {
        this.target = target;
        target.webView = (WebView) Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        GameWebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
    }
}
