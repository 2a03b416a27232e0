/*
 * Connects the game activity's view fields to its layout and releases them. The constructor looks
 * up each view in the source view by id, casts it to ImageView or TextView, and stores it in the
 * target activity's field. unbind clears the target reference first and then nulls the same
 * nineteen fields, so views are not held after teardown. A second unbind is refused.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class HDDCB2_3Activity_ViewBinding implements Unbinder {
    private HDDCB2_3Activity target;

    public HDDCB2_3Activity_ViewBinding(HDDCB2_3Activity target, View source) {
        this.target = target;

        target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", ImageView.class);
        target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
        target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
        target.bj3 = Utils.findRequiredViewAsType(source, R.id.bj3, "field 'bj3'", ImageView.class);
        target.bj4 = Utils.findRequiredViewAsType(source, R.id.bj4, "field 'bj4'", ImageView.class);
        target.hddcb23Pic = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_pic, "field 'hddcb23Pic'", ImageView.class);
        target.hddcb23Img1 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_img1, "field 'hddcb23Img1'", ImageView.class);
        target.hddcb23Img2 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_img2, "field 'hddcb23Img2'", ImageView.class);
        target.hddcb23Xz1 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_xz1, "field 'hddcb23Xz1'", ImageView.class);
        target.hddcb23Xz2 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_xz2, "field 'hddcb23Xz2'", ImageView.class);
        target.hddcb23Xz3 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_xz3, "field 'hddcb23Xz3'", ImageView.class);
        target.hddcb23Xz4 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_xz4, "field 'hddcb23Xz4'", ImageView.class);
        target.hddcb23Xz5 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_xz5, "field 'hddcb23Xz5'", ImageView.class);
        target.hddcb23Xz6 = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_xz6, "field 'hddcb23Xz6'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.hddcb23Succ = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_succ, "field 'hddcb23Succ'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    }

    /**
     * Nulls each field the constructor set, so the activity no longer references its views.
     */
    @Override
    public void unbind() {
        HDDCB2_3Activity target = this.target;
        // A null target means unbind already ran; repeating it throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call hits the check above.
        this.target = null;

        target.bj = null;
        target.bj1 = null;
        target.bj2 = null;
        target.bj3 = null;
        target.bj4 = null;
        target.hddcb23Pic = null;
        target.hddcb23Img1 = null;
        target.hddcb23Img2 = null;
        target.hddcb23Xz1 = null;
        target.hddcb23Xz2 = null;
        target.hddcb23Xz3 = null;
        target.hddcb23Xz4 = null;
        target.hddcb23Xz5 = null;
        target.hddcb23Xz6 = null;
        target.sdwdj45GzPic = null;
        target.hddcb23Succ = null;
        target.ssbb23Age = null;
        target.sdwdj45Gz = null;
        target.lhpt23Tv = null;
    }
}
