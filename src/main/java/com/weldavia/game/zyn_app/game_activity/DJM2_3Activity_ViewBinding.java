/*
 * Connects DJM2_3Activity's view fields to the views of an inflated layout, and disconnects them
 * again. The constructor looks up each id in source and assigns the view, cast to its declared
 * type, to the matching field. unbind clears those same fields and drops the target reference, so
 * the constructor must come first and unbind may run only once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

/**
 * Implements ButterKnife's Unbinder, the object that ButterKnife.bind returns so the activity's
 * views can be released later.
 */
public class DJM2_3Activity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which also marks the bindings as already cleared.
     */
    private DJM2_3Activity target;

    /**
     * Every lookup is required: findRequiredViewAsType throws, naming the field from its
     * description string, if the id is missing or the view has the wrong type, so the layout and
     * the fields must match.
     */
    public DJM2_3Activity_ViewBinding(DJM2_3Activity target, View source) {
        this.target = target;

        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'lhpt23Bj'", ImageView.class);
        target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
        target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
        target.djm23Pic = Utils.findRequiredViewAsType(source, R.id.djm2_3_pic, "field 'djm23Pic'", ImageView.class);
        target.djm23Pic1 = Utils.findRequiredViewAsType(source, R.id.djm2_3_pic1, "field 'djm23Pic1'", ImageView.class);
        target.djm231Pic1 = Utils.findRequiredViewAsType(source, R.id.djm2_3_1_pic1, "field 'djm231Pic1'", ImageView.class);
        target.djm231Pic = Utils.findRequiredViewAsType(source, R.id.djm2_3_1_pic, "field 'djm231Pic'", ImageView.class);
        target.djm231Img = Utils.findRequiredViewAsType(source, R.id.djm2_3_1_img, "field 'djm231Img'", ImageView.class);
        target.djm231Succ = Utils.findRequiredViewAsType(source, R.id.djm2_3_1_succ, "field 'djm231Succ'", ImageView.class);
        target.djm231Error = Utils.findRequiredViewAsType(source, R.id.djm2_3_1_error, "field 'djm231Error'", ImageView.class);
        target.djm232Pic1 = Utils.findRequiredViewAsType(source, R.id.djm2_3_2_pic1, "field 'djm232Pic1'", ImageView.class);
        target.djm232Pic = Utils.findRequiredViewAsType(source, R.id.djm2_3_2_pic, "field 'djm232Pic'", ImageView.class);
        target.djm232Img = Utils.findRequiredViewAsType(source, R.id.djm2_3_2_img, "field 'djm232Img'", ImageView.class);
        target.djm232Succ = Utils.findRequiredViewAsType(source, R.id.djm2_3_2_succ, "field 'djm232Succ'", ImageView.class);
        target.djm232Error = Utils.findRequiredViewAsType(source, R.id.djm2_3_2_error, "field 'djm232Error'", ImageView.class);
        target.djm233Pic1 = Utils.findRequiredViewAsType(source, R.id.djm2_3_3_pic1, "field 'djm233Pic1'", ImageView.class);
        target.djm233Pic = Utils.findRequiredViewAsType(source, R.id.djm2_3_3_pic, "field 'djm233Pic'", ImageView.class);
        target.djm233Img = Utils.findRequiredViewAsType(source, R.id.djm2_3_3_img, "field 'djm233Img'", ImageView.class);
        target.djm233Succ = Utils.findRequiredViewAsType(source, R.id.djm2_3_3_succ, "field 'djm233Succ'", ImageView.class);
        target.djm233Error = Utils.findRequiredViewAsType(source, R.id.djm2_3_3_error, "field 'djm233Error'", ImageView.class);
        target.djm234Pic1 = Utils.findRequiredViewAsType(source, R.id.djm2_3_4_pic1, "field 'djm234Pic1'", ImageView.class);
        target.djm234Pic = Utils.findRequiredViewAsType(source, R.id.djm2_3_4_pic, "field 'djm234Pic'", ImageView.class);
        target.djm234Img = Utils.findRequiredViewAsType(source, R.id.djm2_3_4_img, "field 'djm234Img'", ImageView.class);
        target.djm234Succ = Utils.findRequiredViewAsType(source, R.id.djm2_3_4_succ, "field 'djm234Succ'", ImageView.class);
        target.djm234Error = Utils.findRequiredViewAsType(source, R.id.djm2_3_4_error, "field 'djm234Error'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        // The only TextView; every other bound field is an ImageView.
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying into a local before the null check lets the target field be cleared first, while
        // the fields stay reachable through the local.
        DJM2_3Activity target = this.target;
        if (target == null) {
            // A second call finds target null and throws rather than passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field stops the activity from holding on to its views after unbinding,
        // and any later use of these fields in the activity sees null.
        target.lhpt23Bj = null;
        target.bj1 = null;
        target.bj2 = null;
        target.djm23Pic = null;
        target.djm23Pic1 = null;
        target.djm231Pic1 = null;
        target.djm231Pic = null;
        target.djm231Img = null;
        target.djm231Succ = null;
        target.djm231Error = null;
        target.djm232Pic1 = null;
        target.djm232Pic = null;
        target.djm232Img = null;
        target.djm232Succ = null;
        target.djm232Error = null;
        target.djm233Pic1 = null;
        target.djm233Pic = null;
        target.djm233Img = null;
        target.djm233Succ = null;
        target.djm233Error = null;
        target.djm234Pic1 = null;
        target.djm234Pic = null;
        target.djm234Img = null;
        target.djm234Succ = null;
        target.djm234Error = null;
        target.sdwdj45GzPic = null;
        target.ssbb23Age = null;
        target.sdwdj45Gz = null;
        target.lhpt23Tv = null;
    }
}
