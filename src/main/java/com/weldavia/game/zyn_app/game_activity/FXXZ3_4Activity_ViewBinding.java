/*
 * Binds each of the activity's 21 annotated view fields to its view under a given root, and clears
 * them all on unbind. ButterKnife.bind(this) in the activity reaches this class by its name.
 * findRequiredViewAsType throws if an id is missing from the layout or has the wrong view type,
 * naming the quoted field in its message, so a layout that drops one of these views fails when it
 * is bound rather than later.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class FXXZ3_4Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null on unbind, which marks the bindings as cleared.
     */
    private FXXZ3_4Activity target;

    /**
     * For an activity, source is the root of its window's view tree, and every id below must be
     * found under it.
     */
    public FXXZ3_4Activity_ViewBinding(FXXZ3_4Activity target, View source) {
        this.target = target;
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.fxxz34Pic1 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic1, "field 'fxxz34Pic1'", ImageView.class);
        target.fxxz34Pic2 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic2, "field 'fxxz34Pic2'", ImageView.class);
        target.fxxz34Pic3 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic3, "field 'fxxz34Pic3'", ImageView.class);
        target.fxxz34Pic4 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic4, "field 'fxxz34Pic4'", ImageView.class);
        target.fxxz34K1 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k1, "field 'fxxz34K1'", ImageView.class);
        target.fxxz34K1Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k1_iv, "field 'fxxz34K1Iv'", ImageView.class);
        target.fxxz34K1Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k1_xz, "field 'fxxz34K1Xz'", ImageView.class);
        target.fxxz34K2 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k2, "field 'fxxz34K2'", ImageView.class);
        target.fxxz34K2Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k2_xz, "field 'fxxz34K2Xz'", ImageView.class);
        target.fxxz34K2Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k2_iv, "field 'fxxz34K2Iv'", ImageView.class);
        target.fxxz34K3 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k3, "field 'fxxz34K3'", ImageView.class);
        target.fxxz34K3Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k3_xz, "field 'fxxz34K3Xz'", ImageView.class);
        target.fxxz34K3Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k3_iv, "field 'fxxz34K3Iv'", ImageView.class);
        target.fxxz34Jdt = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_jdt, "field 'fxxz34Jdt'", ImageView.class);
        target.ysty23pic3PicError = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_error, "field 'ysty23pic3PicError'", ImageView.class);
        target.ysty23pic3PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_succ, "field 'ysty23pic3PicSucc'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second unbind throw
        // instead of nulling the fields again.
        FXXZ3_4Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping every view reference lets the views be collected even if the activity object
        // lives on after its layout.
        target.lhpt23Bj = null;
        target.fxxz34Pic1 = null;
        target.fxxz34Pic2 = null;
        target.fxxz34Pic3 = null;
        target.fxxz34Pic4 = null;
        target.fxxz34K1 = null;
        target.fxxz34K1Iv = null;
        target.fxxz34K1Xz = null;
        target.fxxz34K2 = null;
        target.fxxz34K2Xz = null;
        target.fxxz34K2Iv = null;
        target.fxxz34K3 = null;
        target.fxxz34K3Xz = null;
        target.fxxz34K3Iv = null;
        target.fxxz34Jdt = null;
        target.ysty23pic3PicError = null;
        target.ysty23pic3PicSucc = null;
        target.sdwdj45GzPic = null;
        target.ssbb23Age = null;
        target.sdwdj45Gz = null;
        target.lhpt23Tv = null;
    }
}
