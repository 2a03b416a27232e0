/*
 * Attaches the views of HDDCB5_6Activity's layout to the activity's fields and detaches them
 * later. The constructor records the activity and resolves each field from the source view,
 * throwing on the first id that is missing or not of the requested class. unbind drops the
 * activity reference and nulls every bound field. The shared target reference tells unbind whether
 * the bindings are still live, so each instance supports one unbind.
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
 * Looks up each view by id and assigns it to the matching field of HDDCB5_6Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class HDDCB5_6Activity_ViewBinding implements Unbinder {
    /**
     * Becomes null only after unbind, which treats that as already released.
     */
    private HDDCB5_6Activity target;

    /**
     * Main-thread only, per the annotation. Lint checks callers; nothing checks at run time.
     */
    @UiThread
    public HDDCB5_6Activity_ViewBinding(HDDCB5_6Activity target, View source) {
        // Kept before the lookups. If one throws, the fields above it stay bound, those below are
        // not assigned, and no Unbinder reaches the caller.
        this.target = target;

        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        // hddcb56Time and lhpt23Tv are the two TextView lookups here. Every other field requires
        // an ImageView or a subclass of it.
        target.hddcb56Time = Utils.findRequiredViewAsType(source, R.id.hddcb56_time, "field 'hddcb56Time'", TextView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.hddcb23Succ = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_succ, "field 'hddcb23Succ'", ImageView.class);
        target.hddcb34Img1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img1, "field 'hddcb34Img1'", ImageView.class);
        target.hddcb34Img2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img2, "field 'hddcb34Img2'", ImageView.class);
        target.hddcb34Img3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img3, "field 'hddcb34Img3'", ImageView.class);
        target.hddcb34Img4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img4, "field 'hddcb34Img4'", ImageView.class);
        // Each Xz lookup is followed by its Jt lookup, for indices 1 to 4, and all eight ids are
        // required.
        target.hddcb34Xz1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz1, "field 'hddcb34Xz1'", ImageView.class);
        target.hddcb34Xz1Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz1_jt, "field 'hddcb34Xz1Jt'", ImageView.class);
        target.hddcb34Xz2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz2, "field 'hddcb34Xz2'", ImageView.class);
        target.hddcb34Xz2Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz2_jt, "field 'hddcb34Xz2Jt'", ImageView.class);
        target.hddcb34Xz3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz3, "field 'hddcb34Xz3'", ImageView.class);
        target.hddcb34Xz3Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz3_jt, "field 'hddcb34Xz3Jt'", ImageView.class);
        target.hddcb34Xz4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz4, "field 'hddcb34Xz4'", ImageView.class);
        target.hddcb34Xz4Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz4_jt, "field 'hddcb34Xz4Jt'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.hddcb34K = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_k, "field 'hddcb34K'", ImageView.class);
        target.hddcb34Pic1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic1, "field 'hddcb34Pic1'", ImageView.class);
        target.hddcb34Pic2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic2, "field 'hddcb34Pic2'", ImageView.class);
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        HDDCB5_6Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first. The local copy carries the activity through the assignments below.
        this.target = null;

        // Same fields as the constructor, in the same order. Adding a view means adding a line in
        // both places.
        target.ssbb23Age = null;
        target.hddcb56Time = null;
        target.sdwdj45Gz = null;
        target.sdwdj45GzPic = null;
        target.hddcb23Succ = null;
        target.hddcb34Img1 = null;
        target.hddcb34Img2 = null;
        target.hddcb34Img3 = null;
        target.hddcb34Img4 = null;
        target.hddcb34Xz1 = null;
        target.hddcb34Xz1Jt = null;
        target.hddcb34Xz2 = null;
        target.hddcb34Xz2Jt = null;
        target.hddcb34Xz3 = null;
        target.hddcb34Xz3Jt = null;
        target.hddcb34Xz4 = null;
        target.hddcb34Xz4Jt = null;
        target.lhpt23Tv = null;
        target.hddcb34K = null;
        target.hddcb34Pic1 = null;
        target.hddcb34Pic2 = null;
        target.lhpt23Bj = null;
    }
}
