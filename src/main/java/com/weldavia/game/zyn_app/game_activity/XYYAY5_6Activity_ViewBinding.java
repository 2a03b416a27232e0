package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.weldavia.game.zyn_app.R;

/**
 * Binding for XYYAY5_6Activity. The constructor assigns 24 view fields on the activity, and unbind
 * clears the same 24. Any field added to one list must be added to the other, or it stays set
 * after unbinding.
 */
public class XYYAY5_6Activity_ViewBinding implements Unbinder {
    private XYYAY5_6Activity target;

    /**
     * The target is stored before any field is assigned, so unbind later clears the same activity
     * these fields were set on.
     */
    public XYYAY5_6Activity_ViewBinding(XYYAY5_6Activity XYYAY5_6Activity, View view) {
        this.target = XYYAY5_6Activity;
        XYYAY5_6Activity.lhpt23Bj = b.a(view, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        XYYAY5_6Activity.xyyay23Pic = b.a(view, R.id.xyyay2_3_pic, "field 'xyyay23Pic'", ImageView.class);
        // Each option xzN is bound together with its xzNSucc image, one pair for each option from
        // 1 to 7.
        XYYAY5_6Activity.xyyay23Xz1 = b.a(view, R.id.xyyay2_3_xz1, "field 'xyyay23Xz1'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz1Succ = b.a(view, R.id.xyyay2_3_xz1_succ, "field 'xyyay23Xz1Succ'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz2 = b.a(view, R.id.xyyay2_3_xz2, "field 'xyyay23Xz2'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz2Succ = b.a(view, R.id.xyyay2_3_xz2_succ, "field 'xyyay23Xz2Succ'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz3 = b.a(view, R.id.xyyay2_3_xz3, "field 'xyyay23Xz3'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz3Succ = b.a(view, R.id.xyyay2_3_xz3_succ, "field 'xyyay23Xz3Succ'", ImageView.class);
        XYYAY5_6Activity.xyyay23K = b.a(view, R.id.xyyay2_3_k, "field 'xyyay23K'", ImageView.class);
        XYYAY5_6Activity.xyyay23KIv = b.a(view, R.id.xyyay2_3_k_iv, "field 'xyyay23KIv'", ImageView.class);
        XYYAY5_6Activity.sdwdj45GzPic = b.a(view, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        XYYAY5_6Activity.ssbb23Age = b.a(view, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        XYYAY5_6Activity.sdwdj45Gz = b.a(view, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        // lhpt23Tv is the only TextView and xyyay23Pb the only ProgressBar. Every other field here
        // is an ImageView.
        XYYAY5_6Activity.lhpt23Tv = b.a(view, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        XYYAY5_6Activity.xyyay23Pb = b.a(view, R.id.xyyay2_3_pb, "field 'xyyay23Pb'", ProgressBar.class);
        XYYAY5_6Activity.xyyay23Pic1 = b.a(view, R.id.xyyay2_3_pic1, "field 'xyyay23Pic1'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz4 = b.a(view, R.id.xyyay2_3_xz4, "field 'xyyay23Xz4'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz4Succ = b.a(view, R.id.xyyay2_3_xz4_succ, "field 'xyyay23Xz4Succ'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz5 = b.a(view, R.id.xyyay2_3_xz5, "field 'xyyay23Xz5'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz5Succ = b.a(view, R.id.xyyay2_3_xz5_succ, "field 'xyyay23Xz5Succ'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz6 = b.a(view, R.id.xyyay2_3_xz6, "field 'xyyay23Xz6'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz6Succ = b.a(view, R.id.xyyay2_3_xz6_succ, "field 'xyyay23Xz6Succ'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz7 = b.a(view, R.id.xyyay2_3_xz7, "field 'xyyay23Xz7'", ImageView.class);
        XYYAY5_6Activity.xyyay23Xz7Succ = b.a(view, R.id.xyyay2_3_xz7_succ, "field 'xyyay23Xz7Succ'", ImageView.class);
    }

    /**
     * unbind can run only once per binding. A second call finds target already null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        XYYAY5_6Activity XYYAY5_6Activity = this.target;
        if (XYYAY5_6Activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the null check above catches any repeated call.
        this.target = null;
        // Nulling each field drops the activity's references to the bound views once unbinding is
        // done.
        XYYAY5_6Activity.lhpt23Bj = null;
        XYYAY5_6Activity.xyyay23Pic = null;
        XYYAY5_6Activity.xyyay23Xz1 = null;
        XYYAY5_6Activity.xyyay23Xz1Succ = null;
        XYYAY5_6Activity.xyyay23Xz2 = null;
        XYYAY5_6Activity.xyyay23Xz2Succ = null;
        XYYAY5_6Activity.xyyay23Xz3 = null;
        XYYAY5_6Activity.xyyay23Xz3Succ = null;
        XYYAY5_6Activity.xyyay23K = null;
        XYYAY5_6Activity.xyyay23KIv = null;
        XYYAY5_6Activity.sdwdj45GzPic = null;
        XYYAY5_6Activity.ssbb23Age = null;
        XYYAY5_6Activity.sdwdj45Gz = null;
        XYYAY5_6Activity.lhpt23Tv = null;
        XYYAY5_6Activity.xyyay23Pb = null;
        XYYAY5_6Activity.xyyay23Pic1 = null;
        XYYAY5_6Activity.xyyay23Xz4 = null;
        XYYAY5_6Activity.xyyay23Xz4Succ = null;
        XYYAY5_6Activity.xyyay23Xz5 = null;
        XYYAY5_6Activity.xyyay23Xz5Succ = null;
        XYYAY5_6Activity.xyyay23Xz6 = null;
        XYYAY5_6Activity.xyyay23Xz6Succ = null;
        XYYAY5_6Activity.xyyay23Xz7 = null;
        XYYAY5_6Activity.xyyay23Xz7Succ = null;
    }
}
