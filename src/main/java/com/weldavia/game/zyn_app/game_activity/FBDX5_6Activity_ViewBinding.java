/*
 * Binds the views of FBDX5_6Activity's layout to that activity's fields and releases them again.
 * The constructor stores the activity, then fills each field in turn from the source view. unbind
 * later sets the same fields back to null. The two methods share only the target reference, which
 * also serves as the bound/unbound flag, so the expected order is one construction followed by at
 * most one unbind.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

/**
 * Looks up each view by id and assigns it to the matching field of FBDX5_6Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class FBDX5_6Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while the bindings are live and is null after unbind. unbind relies on
     * that null to detect a repeat call, and nothing else in the class reads it.
     */
    private FBDX5_6Activity target;

    @UiThread
    public FBDX5_6Activity_ViewBinding(FBDX5_6Activity target, View source) {
        // Stored before any lookup. If a lookup below throws, the fields assigned before it stay
        // set and the later ones keep whatever they held. The caller also never receives this
        // object to unbind.
        this.target = target;

        // The root must be a ConstraintLayout or a subclass of it; a plain ViewGroup with this id
        // fails the type check. Every other lookup in this constructor asks for an ImageView,
        // except the single TextView.
        target.fbdx45Cl = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_cl, "field 'fbdx45Cl'", ConstraintLayout.class);
        target.fbdx45ChunXz = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_chun_xz, "field 'fbdx45ChunXz'", ImageView.class);
        target.fbdx45XiaXz = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_xia_xz, "field 'fbdx45XiaXz'", ImageView.class);
        target.fbdx45QiuXz = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_qiu_xz, "field 'fbdx45QiuXz'", ImageView.class);
        target.fbdx45DongXz = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_dong_xz, "field 'fbdx45DongXz'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        // Ids keep their own spelling, such as lhpt2_3_bj here, and must match the layout exactly.
        // A near-identical id such as lhpt_2_3_bj is a different resource and will not be found.
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.fbdx45iv = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_iv, "field 'fbdx45iv'", ImageView.class);
        target.fbdx45Chun = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_chun, "field 'fbdx45Chun'", ImageView.class);
        target.fbdx45Xia = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_xia, "field 'fbdx45Xia'", ImageView.class);
        target.fbdx45Qiu = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_qiu, "field 'fbdx45Qiu'", ImageView.class);
        target.fbdx45Dong = Utils.findRequiredViewAsType(source, R.id.fbdx4_5_dong, "field 'fbdx45Dong'", ImageView.class);
        target.fbdx23Pic1Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic1_xz, "field 'fbdx23Pic1Xz'", ImageView.class);
        target.fbdx23Pic2Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic2_xz, "field 'fbdx23Pic2Xz'", ImageView.class);
        target.fbdx23Pic3Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic3_xz, "field 'fbdx23Pic3Xz'", ImageView.class);
        target.fbdx23Pic4Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic4_xz, "field 'fbdx23Pic4Xz'", ImageView.class);
        // pic1 to pic4 use the ids fbdx2_3pic1 to fbdx2_3pic4, with no underscore before pic. pic5
        // to pic8 below use fbdx2_3_pic5 to fbdx2_3_pic8, so the layout has to declare both
        // spellings as written.
        target.fbdx23pic1 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic1, "field 'fbdx23pic1'", ImageView.class);
        target.fbdx23pic2 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic2, "field 'fbdx23pic2'", ImageView.class);
        target.fbdx23pic3 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic3, "field 'fbdx23pic3'", ImageView.class);
        target.fbdx23pic4 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic4, "field 'fbdx23pic4'", ImageView.class);
        target.fbdx23pic5 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic5, "field 'fbdx23pic5'", ImageView.class);
        target.fbdx23pic6 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic6, "field 'fbdx23pic6'", ImageView.class);
        target.fbdx23pic7 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic7, "field 'fbdx23pic7'", ImageView.class);
        target.fbdx23pic8 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic8, "field 'fbdx23pic8'", ImageView.class);
        target.fbdx23Pic1XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic1_xz_iv, "field 'fbdx23Pic1XzIv'", ImageView.class);
        target.fbdx23Pic2XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic2_xz_iv, "field 'fbdx23Pic2XzIv'", ImageView.class);
        target.fbdx23Pic3XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic3_xz_iv, "field 'fbdx23Pic3XzIv'", ImageView.class);
        target.fbdx23Pic4XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic4_xz_iv, "field 'fbdx23Pic4XzIv'", ImageView.class);
        target.fbdx23Succ = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_succ, "field 'fbdx23Succ'", ImageView.class);
        // This is the only TextView lookup here. A TextView subclass in the layout passes the type
        // check; an ImageView with this id does not.
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        FBDX5_6Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so from here on this object no longer refers to the activity.
        this.target = null;

        // Each field set in the constructor is nulled here, in the same order, so the activity
        // stops referring to views of the released layout. A field added to one method must be
        // added to the other.
        target.fbdx45Cl = null;
        target.fbdx45ChunXz = null;
        target.fbdx45XiaXz = null;
        target.fbdx45QiuXz = null;
        target.fbdx45DongXz = null;
        target.sdwdj45Gz = null;
        target.sdwdj45GzPic = null;
        target.lhpt23Bj = null;
        target.fbdx45iv = null;
        target.fbdx45Chun = null;
        target.fbdx45Xia = null;
        target.fbdx45Qiu = null;
        target.fbdx45Dong = null;
        target.fbdx23Pic1Xz = null;
        target.fbdx23Pic2Xz = null;
        target.fbdx23Pic3Xz = null;
        target.fbdx23Pic4Xz = null;
        target.fbdx23pic1 = null;
        target.fbdx23pic2 = null;
        target.fbdx23pic3 = null;
        target.fbdx23pic4 = null;
        target.fbdx23pic5 = null;
        target.fbdx23pic6 = null;
        target.fbdx23pic7 = null;
        target.fbdx23pic8 = null;
        target.fbdx23Pic1XzIv = null;
        target.fbdx23Pic2XzIv = null;
        target.fbdx23Pic3XzIv = null;
        target.fbdx23Pic4XzIv = null;
        target.fbdx23Succ = null;
        target.lhpt23Tv = null;
        target.ssbb23Age = null;
    }
}
