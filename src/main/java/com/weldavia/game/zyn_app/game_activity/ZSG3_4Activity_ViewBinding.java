/*
 * Binds the views of one activity layout to the activity's fields, and later releases them. The
 * constructor looks up twenty-six views by resource id inside source, checks each against its
 * expected class and writes it straight into a field of target. unbind sets those same fields back
 * to null. The two calls form a pair: construct once after the layout exists, and unbind once when
 * the views are no longer needed.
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
 * Looks up each view by id and assigns it to the matching field of ZSG3_4Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class ZSG3_4Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until the first unbind, and null
     * afterwards marks the binding as spent.
     */
    private ZSG3_4Activity target;

    /**
     * Must run on the main thread, and only after a layout holding every id below is in source. A
     * missing id throws at its line, and the fields assigned before that line stay set.
     */
    @UiThread
    public ZSG3_4Activity_ViewBinding(ZSG3_4Activity target, View source) {
        // The lookups below write the activity's fields directly, so those fields in
        // ZSG3_4Activity must not be private.
        this.target = target;

        // Field names do not always mirror the id exactly: zpg2_3pic1 becomes zpg23pic1, and
        // sdwdj_4_5_gz becomes sdwdj45Gz. Renaming a field means changing it here, in the quoted
        // name and in unbind.
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.zpg23pic1 = Utils.findRequiredViewAsType(source, R.id.zpg2_3pic1, "field 'zpg23pic1'", ImageView.class);
        target.zpg23pic2 = Utils.findRequiredViewAsType(source, R.id.zpg2_3pic2, "field 'zpg23pic2'", ImageView.class);
        target.zpg23pic3 = Utils.findRequiredViewAsType(source, R.id.zpg2_3pic3, "field 'zpg23pic3'", ImageView.class);
        target.zpg23Succ = Utils.findRequiredViewAsType(source, R.id.zpg2_3_succ, "field 'zpg23Succ'", ImageView.class);
        // This is the only TextView; every other field is an ImageView. Changing this view's type
        // in the layout means changing the class given here.
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.sdwdj45GzPic1 = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic1, "field 'sdwdj45GzPic1'", ImageView.class);
        // These are separate fields, not an array, and the later numbers skip (21, 22, 31 to 33,
        // 51 to 54). Adding one needs a new line here and another in unbind.
        target.zpg34Iv1 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv1, "field 'zpg34Iv1'", ImageView.class);
        target.zpg34Iv2 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv2, "field 'zpg34Iv2'", ImageView.class);
        target.zpg34Iv3 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv3, "field 'zpg34Iv3'", ImageView.class);
        target.zpg34Iv4 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv4, "field 'zpg34Iv4'", ImageView.class);
        target.zpg34Iv5 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv5, "field 'zpg34Iv5'", ImageView.class);
        target.zpg34Iv6 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv6, "field 'zpg34Iv6'", ImageView.class);
        target.zpg34Iv7 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv7, "field 'zpg34Iv7'", ImageView.class);
        target.zpg34Iv21 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv21, "field 'zpg34Iv21'", ImageView.class);
        target.zpg34Iv22 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv22, "field 'zpg34Iv22'", ImageView.class);
        target.zpg34Iv31 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv31, "field 'zpg34Iv31'", ImageView.class);
        target.zpg34Iv32 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv32, "field 'zpg34Iv32'", ImageView.class);
        target.zpg34Iv33 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv33, "field 'zpg34Iv33'", ImageView.class);
        target.zpg34Iv51 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv51, "field 'zpg34Iv51'", ImageView.class);
        target.zpg34Iv52 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv52, "field 'zpg34Iv52'", ImageView.class);
        target.zpg34Iv53 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv53, "field 'zpg34Iv53'", ImageView.class);
        target.zpg34Iv54 = Utils.findRequiredViewAsType(source, R.id.zpg3_4_iv54, "field 'zpg34Iv54'", ImageView.class);
    }

    /**
     * Subclasses that override this must call through, because only this body clears the fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        ZSG3_4Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the activity stops holding its views.
        // Reading one after unbind gives null, not an old view.
        target.ssbb23Age = null;
        target.lhpt23Bj = null;
        target.sdwdj45Gz = null;
        target.sdwdj45GzPic = null;
        target.zpg23pic1 = null;
        target.zpg23pic2 = null;
        target.zpg23pic3 = null;
        target.zpg23Succ = null;
        target.lhpt23Tv = null;
        target.sdwdj45GzPic1 = null;
        target.zpg34Iv1 = null;
        target.zpg34Iv2 = null;
        target.zpg34Iv3 = null;
        target.zpg34Iv4 = null;
        target.zpg34Iv5 = null;
        target.zpg34Iv6 = null;
        target.zpg34Iv7 = null;
        target.zpg34Iv21 = null;
        target.zpg34Iv22 = null;
        target.zpg34Iv31 = null;
        target.zpg34Iv32 = null;
        target.zpg34Iv33 = null;
        target.zpg34Iv51 = null;
        target.zpg34Iv52 = null;
        target.zpg34Iv53 = null;
        target.zpg34Iv54 = null;
    }
}
