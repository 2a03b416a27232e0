/*
 * Connects HDSJ5_6Activity's view fields to the views of its layout, and later disconnects them.
 * The constructor keeps the activity in target and then fills thirty-six fields. Each field is
 * filled by a required lookup of one id in source, which also checks the view's class. unbind
 * reads target once, clears it, and sets those same fields back to null. The constructor runs
 * before unbind, and unbind may succeed only once for each binding object.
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

/**
 * Looks up each view by id and assigns it to the matching field of HDSJ5_6Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class HDSJ5_6Activity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. Afterwards it is null, which is the state unbind
     * tests to reject a repeated call.
     */
    private HDSJ5_6Activity target;

    /**
     * Every lookup searches source, not the activity, so source must be the root of the inflated
     * layout. The fields of HDSJ5_6Activity are written directly from this class in the same
     * package, so they cannot be private. The annotation marks the constructor for the main
     * thread, where Android views are touched.
     */
    @UiThread
    public HDSJ5_6Activity_ViewBinding(HDSJ5_6Activity target, View source) {
        this.target = target;

        // Lookups run in this order and stop at the first failure. For example, if hdsj2_3_xz1_jt
        // were absent, the exception would leave sdwdj45Gz, sdwdj45GzPic, hdsj56TimeIv and
        // hdsj56TimeTv set and every later field untouched.
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.hdsj56TimeIv = Utils.findRequiredViewAsType(source, R.id.hdsj5_6_time_iv, "field 'hdsj56TimeIv'", ImageView.class);
        // This is the only TextView in the group. Asking for TextView.class means that a view at
        // this id that is not a TextView fails the type check instead of binding.
        target.hdsj56TimeTv = Utils.findRequiredViewAsType(source, R.id.hdsj5_6_time_tv, "field 'hdsj56TimeTv'", TextView.class);
        // The ten Xz*Jt fields here and the ten Xz* fields further down pair by number, 1 through
        // 10, with one id each. Adding an eleventh pair takes a field, a lookup here and a
        // matching null in unbind.
        target.hdsj23Xz1Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1_jt, "field 'hdsj23Xz1Jt'", ImageView.class);
        target.hdsj23Xz2Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2_jt, "field 'hdsj23Xz2Jt'", ImageView.class);
        target.hdsj23Xz3Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3_jt, "field 'hdsj23Xz3Jt'", ImageView.class);
        target.hdsj23Xz4Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4_jt, "field 'hdsj23Xz4Jt'", ImageView.class);
        target.hdsj23Xz5Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5_jt, "field 'hdsj23Xz5Jt'", ImageView.class);
        target.hdsj23Xz6Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz6_jt, "field 'hdsj23Xz6Jt'", ImageView.class);
        target.hdsj23Xz7Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz7_jt, "field 'hdsj23Xz7Jt'", ImageView.class);
        target.hdsj23Xz8Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz8_jt, "field 'hdsj23Xz8Jt'", ImageView.class);
        target.hdsj23Xz9Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz9_jt, "field 'hdsj23Xz9Jt'", ImageView.class);
        target.hdsj23Xz10Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz10_jt, "field 'hdsj23Xz10Jt'", ImageView.class);
        target.hdsj23Succ = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_succ, "field 'hdsj23Succ'", ImageView.class);
        target.hdsj23Error = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_error, "field 'hdsj23Error'", ImageView.class);
        // lhpt2_3_bj1 to lhpt2_3_bj5 and the unnumbered lhpt2_3_bj are six separate ids, each
        // bound to its own field.
        target.lhpt23Bj1 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj1, "field 'lhpt23Bj1'", ImageView.class);
        target.lhpt23Bj2 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj2, "field 'lhpt23Bj2'", ImageView.class);
        target.lhpt23Bj3 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj3, "field 'lhpt23Bj3'", ImageView.class);
        target.lhpt23Bj4 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj4, "field 'lhpt23Bj4'", ImageView.class);
        target.lhpt23Bj5 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj5, "field 'lhpt23Bj5'", ImageView.class);
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.hdsj23Pic = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_pic, "field 'hdsj23Pic'", ImageView.class);
        target.hdsj23Xz1 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1, "field 'hdsj23Xz1'", ImageView.class);
        target.hdsj23Xz2 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2, "field 'hdsj23Xz2'", ImageView.class);
        target.hdsj23Xz3 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3, "field 'hdsj23Xz3'", ImageView.class);
        target.hdsj23Xz4 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4, "field 'hdsj23Xz4'", ImageView.class);
        target.hdsj23Xz5 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5, "field 'hdsj23Xz5'", ImageView.class);
        target.hdsj23Xz6 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz6, "field 'hdsj23Xz6'", ImageView.class);
        target.hdsj23Xz7 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz7, "field 'hdsj23Xz7'", ImageView.class);
        target.hdsj23Xz8 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz8, "field 'hdsj23Xz8'", ImageView.class);
        target.hdsj23Xz9 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz9, "field 'hdsj23Xz9'", ImageView.class);
        target.hdsj23Xz10 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz10, "field 'hdsj23Xz10'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.hdsj23K = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_k, "field 'hdsj23K'", ImageView.class);
    }

    /**
     * Overrides must call this through super, as the annotation demands; otherwise these fields
     * stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        HDSJ5_6Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping this reference lets the binding object live on without keeping the activity
        // reachable.
        this.target = null;

        // Nulls the same thirty-six fields the constructor set. Code that dereferences one of them
        // after unbind therefore gets a NullPointerException rather than a view from the discarded
        // layout.
        target.sdwdj45Gz = null;
        target.sdwdj45GzPic = null;
        target.hdsj56TimeIv = null;
        target.hdsj56TimeTv = null;
        target.hdsj23Xz1Jt = null;
        target.hdsj23Xz2Jt = null;
        target.hdsj23Xz3Jt = null;
        target.hdsj23Xz4Jt = null;
        target.hdsj23Xz5Jt = null;
        target.hdsj23Xz6Jt = null;
        target.hdsj23Xz7Jt = null;
        target.hdsj23Xz8Jt = null;
        target.hdsj23Xz9Jt = null;
        target.hdsj23Xz10Jt = null;
        target.hdsj23Succ = null;
        target.hdsj23Error = null;
        target.lhpt23Bj1 = null;
        target.lhpt23Bj2 = null;
        target.lhpt23Bj3 = null;
        target.lhpt23Bj4 = null;
        target.lhpt23Bj5 = null;
        target.lhpt23Bj = null;
        target.lhpt23Tv = null;
        target.hdsj23Pic = null;
        target.hdsj23Xz1 = null;
        target.hdsj23Xz2 = null;
        target.hdsj23Xz3 = null;
        target.hdsj23Xz4 = null;
        target.hdsj23Xz5 = null;
        target.hdsj23Xz6 = null;
        target.hdsj23Xz7 = null;
        target.hdsj23Xz8 = null;
        target.hdsj23Xz9 = null;
        target.hdsj23Xz10 = null;
        target.ssbb23Age = null;
        target.hdsj23K = null;
    }
}
