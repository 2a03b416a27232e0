/*
 * Binds the views of LHPT6_7Activity in the ButterKnife style: the constructor finds nineteen
 * image views and one text view in the given root by id and stores each in the matching activity
 * field, and unbind sets them all back to null. A missing view, or one of another type, makes
 * Utils.findRequiredViewAsType throw with the field name in its message.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class LHPT6_7Activity_ViewBinding implements Unbinder {
    /**
     * Target activity; null after unbind, which makes a repeated unbind throw.
     */
    private LHPT6_7Activity activity;

    @UiThread
    public LHPT6_7Activity_ViewBinding(LHPT6_7Activity target, View source) {
        this.activity = target;

        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.lhpt23Lh = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh, "field 'lhpt23Lh'", ImageView.class);
        target.lhpt23Lh11 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh1, "field 'lhpt23Lh11'", ImageView.class);
        // lhpt2_3_lh2 is a different view from lhpt2_3_lh_2 below, which goes to lhpt23Lh2.
        target.lhpt23Lh122 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh2, "field 'lhpt23Lh122'", ImageView.class);
        target.lhpt23Gz = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_gz, "field 'lhpt23Gz'", ImageView.class);
        target.lhpt23GzPic = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_gz_pic, "field 'lhpt23GzPic'", ImageView.class);
        target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_erroe, "field 'lhpt23Erroe'", ImageView.class);
        target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_succ, "field 'lhpt23Succ'", ImageView.class);
        target.lhpt23Yanhua = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_yanhua, "field 'lhpt23Yanhua'", ImageView.class);
        target.lhpt23LhPic = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_pic, "field 'lhpt23LhPic'", ImageView.class);
        target.lhpt23Lh1 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_1, "field 'lhpt23Lh1'", ImageView.class);
        target.lhpt23Lh2 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_2, "field 'lhpt23Lh2'", ImageView.class);
        target.lhpt23Lh3 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_3, "field 'lhpt23Lh3'", ImageView.class);
        target.lhpt23Lh4 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_4, "field 'lhpt23Lh4'", ImageView.class);
        // Slots five to eight appear only in this binding, not in the LHPT5_6Activity one.
        target.lhpt23Lh5 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_5, "field 'lhpt23Lh5'", ImageView.class);
        target.lhpt23Lh6 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_6, "field 'lhpt23Lh6'", ImageView.class);
        target.lhpt23Lh7 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_7, "field 'lhpt23Lh7'", ImageView.class);
        target.lhpt23Lh8 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_8, "field 'lhpt23Lh8'", ImageView.class);
        target.ssbb2_3_age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb2_3_age'", ImageView.class);
        target.lhpt2_3_tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt2_3_tv'", TextView.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        LHPT6_7Activity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.lhpt23Bj = null;
        target.lhpt23Lh = null;
        target.lhpt23Lh11 = null;
        target.lhpt23Lh122 = null;
        target.lhpt23Gz = null;
        target.lhpt23GzPic = null;
        target.lhpt23Erroe = null;
        target.lhpt23Succ = null;
        target.lhpt23Yanhua = null;
        target.lhpt23LhPic = null;
        target.lhpt23Lh1 = null;
        target.lhpt23Lh2 = null;
        target.lhpt23Lh3 = null;
        target.lhpt23Lh4 = null;
        target.lhpt23Lh5 = null;
        target.lhpt23Lh6 = null;
        target.lhpt23Lh7 = null;
        target.lhpt23Lh8 = null;
        target.ssbb2_3_age = null;
        target.lhpt2_3_tv = null;

    }
}
