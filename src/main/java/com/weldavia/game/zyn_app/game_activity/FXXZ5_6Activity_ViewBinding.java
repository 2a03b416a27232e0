/*
 * Wires FXXZ5_6Activity's view fields to its layout and unwires them. The constructor saves the
 * activity, then fills each field from the source hierarchy, stopping with an exception at the
 * first id that cannot be found or has the wrong class. unbind releases the activity reference and
 * nulls each field. A binding object serves one bind followed by one unbind, tracked solely by
 * whether target is null.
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
 * Looks up each view by id and assigns it to the matching field of FXXZ5_6Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class FXXZ5_6Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is the sole record that unbinding
     * already happened.
     */
    private FXXZ5_6Activity target;

    /**
     * Must be built on the main thread, as the annotation declares. This is a lint contract, not a
     * runtime check.
     */
    @UiThread
    public FXXZ5_6Activity_ViewBinding(FXXZ5_6Activity target, View source) {
        // Set before the lookups. If one of them throws, the fields before the failing line are
        // bound and the rest are not.
        this.target = target;

        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        // This layout uses ids with an underscore after the prefix, such as lhpt_2_3_tv and
        // lhpt_2_3_bj, while FBDX5_6Activity_ViewBinding uses lhpt2_3_tv. These are distinct
        // resources, so the layout must carry exactly this spelling.
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt_2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt_2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        // Both the ysty succ and error image views are required; leaving either out of the layout
        // fails the bind.
        target.ysty23pic3PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty_2_3_pic3_pic_succ, "field 'ysty23pic3PicSucc'", ImageView.class);
        target.ysty23pic3PicError = Utils.findRequiredViewAsType(source, R.id.ysty_2_3_pic3_pic_error, "field 'ysty23pic3PicError'", ImageView.class);
        // A TextView, unlike the ImageView lookups around it. ssjj34TimeIv further down is a
        // separate ImageView with its own id.
        target.ssjj34TimeTv = Utils.findRequiredViewAsType(source, R.id.ssjj_3_4_time_tv, "field 'ssjj34TimeTv'", TextView.class);
        target.fxxz34K1Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k1_iv, "field 'fxxz34K1Iv'", ImageView.class);
        target.fxxz34K2Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k2_iv, "field 'fxxz34K2Iv'", ImageView.class);
        target.fxxz34K3Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k3_iv, "field 'fxxz34K3Iv'", ImageView.class);
        target.fxxz34K4Iv = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k4_iv, "field 'fxxz34K4Iv'", ImageView.class);
        // This field keeps underscores in its name (fxxz3_4_pics). The quoted name in the failure
        // text matches that spelling, not the camel case of its neighbours.
        target.fxxz3_4_pics = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pics, "field 'fxxz3_4_pics'", ImageView.class);
        // This block and the lines around it bind six PicK, six Pic, four K, four KIv and four KXz
        // fields. A layout with fewer of any group fails at the first absent id.
        target.fxxz34Pic1K = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic1_k, "field 'fxxz34Pic1K'", ImageView.class);
        target.fxxz34Pic2K = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic2_k, "field 'fxxz34Pic2K'", ImageView.class);
        target.fxxz34Pic3K = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic3_k, "field 'fxxz34Pic3K'", ImageView.class);
        target.fxxz34Pic4K = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic4_k, "field 'fxxz34Pic4K'", ImageView.class);
        target.fxxz34Pic5K = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic5_k, "field 'fxxz34Pic5K'", ImageView.class);
        target.fxxz34Pic6K = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic6_k, "field 'fxxz34Pic6K'", ImageView.class);
        target.fxxz34Pic1 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic1, "field 'fxxz34Pic1'", ImageView.class);
        target.fxxz34Pic2 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic2, "field 'fxxz34Pic2'", ImageView.class);
        target.fxxz34Pic3 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic3, "field 'fxxz34Pic3'", ImageView.class);
        target.fxxz34Pic4 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic4, "field 'fxxz34Pic4'", ImageView.class);
        target.fxxz34Pic5 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic5, "field 'fxxz34Pic5'", ImageView.class);
        target.fxxz34Pic6 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_pic6, "field 'fxxz34Pic6'", ImageView.class);
        target.fxxz34K1 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k1, "field 'fxxz34K1'", ImageView.class);
        target.fxxz34K2 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k2, "field 'fxxz34K2'", ImageView.class);
        target.fxxz34K3 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k3, "field 'fxxz34K3'", ImageView.class);
        target.fxxz34K4 = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k4, "field 'fxxz34K4'", ImageView.class);
        target.fxxz34K1Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k1_xz, "field 'fxxz34K1Xz'", ImageView.class);
        target.fxxz34K2Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k2_xz, "field 'fxxz34K2Xz'", ImageView.class);
        target.fxxz34K3Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k3_xz, "field 'fxxz34K3Xz'", ImageView.class);
        target.fxxz34K4Xz = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_k4_xz, "field 'fxxz34K4Xz'", ImageView.class);
        target.fxxz34Jdt = Utils.findRequiredViewAsType(source, R.id.fxxz3_4_jdt, "field 'fxxz34Jdt'", ImageView.class);
        // The id ssbb_2_3_age has the underscore form. The FBDX and HDDCB bindings look up
        // ssbb2_3_age instead.
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb_2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.ssjj34TimeIv = Utils.findRequiredViewAsType(source, R.id.ssjj_3_4_time_iv, "field 'ssjj34TimeIv'", ImageView.class);
        // Looked up last, so an absent sdwdj_4_5_gz is reported only after every earlier view was
        // found.
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        FXXZ5_6Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views. The local variable keeps the activity reachable
        // for the nulling that follows.
        this.target = null;

        // Clears every field set in the constructor, in the same order. Both lists must change
        // together, or a view stays referenced after unbind.
        target.sdwdj45GzPic = null;
        target.lhpt23Tv = null;
        target.lhpt23Bj = null;
        target.ysty23pic3PicSucc = null;
        target.ysty23pic3PicError = null;
        target.ssjj34TimeTv = null;
        target.fxxz34K1Iv = null;
        target.fxxz34K2Iv = null;
        target.fxxz34K3Iv = null;
        target.fxxz34K4Iv = null;
        target.fxxz3_4_pics = null;
        target.fxxz34Pic1K = null;
        target.fxxz34Pic2K = null;
        target.fxxz34Pic3K = null;
        target.fxxz34Pic4K = null;
        target.fxxz34Pic5K = null;
        target.fxxz34Pic6K = null;
        target.fxxz34Pic1 = null;
        target.fxxz34Pic2 = null;
        target.fxxz34Pic3 = null;
        target.fxxz34Pic4 = null;
        target.fxxz34Pic5 = null;
        target.fxxz34Pic6 = null;
        target.fxxz34K1 = null;
        target.fxxz34K2 = null;
        target.fxxz34K3 = null;
        target.fxxz34K4 = null;
        target.fxxz34K1Xz = null;
        target.fxxz34K2Xz = null;
        target.fxxz34K3Xz = null;
        target.fxxz34K4Xz = null;
        target.fxxz34Jdt = null;
        target.ssbb23Age = null;
        target.ssjj34TimeIv = null;
        target.sdwdj45Gz = null;
    }
}
