/*
 * Shows a two-page screen whose background and side images are swapped with the remote's left and
 * right keys. onCreate loads page 0's images. onKeyDown moves pageIndex between 0 and 1 and
 * reloads images only when the page actually changes. Views are found through a per-activity
 * cache.
 */
package com.weldavia.game.zyn_app.activity;

import a.c.a.e;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.BaseActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.utile.ImageLoader;

import java.util.HashMap;

public final class CPJSActivity extends BaseActivity  {

    /**
     * Current page, starting at 0. Only onKeyDown changes it, and it is what keeps a repeated key
     * press from reloading the same images.
     */
    private int pageIndex;
    private HashMap _$_findViewCache;

    /**
     * Finds each view once and keeps it in the map under its id. A null result is stored too, but
     * get then returns null, so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cpjs);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.cpjs_bj), ServerConfig.introduceBg1JpgUrl);
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.cpjs_right), ServerConfig.orderRightImageUrl);
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        switch (keyCode) {
            // Key code 21 is KeyEvent.KEYCODE_DPAD_LEFT. Pressing it while already on page 0
            // changes nothing.
            case 21:
                if (pageIndex != 0) {
                    pageIndex = 0;
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.cpjs_bj), ServerConfig.introduceBg1JpgUrl);
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.cpjs_right), ServerConfig.orderRightImageUrl);
                    ((ImageView) _$_findCachedViewById(R.id.cpjs_left)).setImageBitmap(null);
                    break;
                }
                break;
            // Key code 22 is KEYCODE_DPAD_RIGHT. It mirrors the left key: it loads the second
            // background and the left image, and clears the right image.
            case 22:
                if (pageIndex != 1) {
                    pageIndex = 1;
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.cpjs_bj), ServerConfig.introduceBg2JpgUrl);
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.cpjs_left), ServerConfig.orderLeftImageUrl);
                    ((ImageView) _$_findCachedViewById(R.id.cpjs_right)).setImageBitmap(null);
                    break;
                }
                break;
        }
        // The key is always passed on, so default handling such as back still runs after a page
        // switch.
        return super.onKeyDown(keyCode, event);
    }
}
