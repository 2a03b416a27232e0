/*
 * Assigns WelcomeActivity's welcomePic from the view with id welcome_pic under source, throwing if
 * it is missing or not an ImageView; unbind nulls it and throws on a second call because target is
 * already cleared.
 */
package com.weldavia.game.zyn_app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.welcomePic = Utils.findRequiredViewAsType(source, R.id.welcome_pic, "field 'welcomePic'", ImageView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welcomePic = null;
    }
}
