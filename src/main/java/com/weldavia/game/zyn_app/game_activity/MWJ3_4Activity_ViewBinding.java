/*
 * Connects MWJ3_4Activity's view fields to its layout and disconnects them. Thirty-nine required
 * lookups run in the constructor. They cover ten image views and ten text views numbered 1 to 10,
 * six selectable images each paired with a _jt view, and a few single views: a picture, a
 * background, a text view, two sdwdj views and a success image. unbind may be called once; it
 * releases target and nulls each of the thirty-nine fields.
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
 * Looks up each view by id and assigns it to the matching field of MWJ3_4Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class MWJ3_4Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until the first unbind, and is null afterwards.
     */
    private MWJ3_4Activity target;

    /**
     * Every lookup searches source, which must contain all thirty-nine ids with the requested view
     * classes. The fields are assigned directly, so they cannot be private in MWJ3_4Activity.
     */
    @UiThread
    public MWJ3_4Activity_ViewBinding(MWJ3_4Activity target, View source) {
        this.target = target;

        // Img1 to Img10 come first, and Tv1 to Tv10 follow after mwj34Pic and ssbb23Age, so
        // matching numbers are not adjacent. If mwj3_4_tv5 were absent, the exception would leave
        // all ten images, the picture, the age view and Tv1 to Tv4 set.
        target.mwj34Img1 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img1, "field 'mwj34Img1'", ImageView.class);
        target.mwj34Img2 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img2, "field 'mwj34Img2'", ImageView.class);
        target.mwj34Img3 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img3, "field 'mwj34Img3'", ImageView.class);
        target.mwj34Img4 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img4, "field 'mwj34Img4'", ImageView.class);
        target.mwj34Img5 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img5, "field 'mwj34Img5'", ImageView.class);
        target.mwj34Img6 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img6, "field 'mwj34Img6'", ImageView.class);
        target.mwj34Img7 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img7, "field 'mwj34Img7'", ImageView.class);
        target.mwj34Img8 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img8, "field 'mwj34Img8'", ImageView.class);
        target.mwj34Img9 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img9, "field 'mwj34Img9'", ImageView.class);
        target.mwj34Img10 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_img10, "field 'mwj34Img10'", ImageView.class);
        target.mwj34Pic = Utils.findRequiredViewAsType(source, R.id.mwj3_4_pic, "field 'mwj34Pic'", ImageView.class);
        // Uses id ssbb23_age, which is a different resource from the ssbb2_3_age and ssbb_2_3_age
        // ids used by the other bindings, even though the field is named ssbb23Age in each of
        // them.
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb23_age, "field 'ssbb23Age'", ImageView.class);
        // Ten TextView lookups. Each of these ids must resolve to a TextView, unlike the ImageView
        // ids around them.
        target.mwj34Tv1 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv1, "field 'mwj34Tv1'", TextView.class);
        target.mwj34Tv2 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv2, "field 'mwj34Tv2'", TextView.class);
        target.mwj34Tv3 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv3, "field 'mwj34Tv3'", TextView.class);
        target.mwj34Tv4 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv4, "field 'mwj34Tv4'", TextView.class);
        target.mwj34Tv5 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv5, "field 'mwj34Tv5'", TextView.class);
        target.mwj34Tv6 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv6, "field 'mwj34Tv6'", TextView.class);
        target.mwj34Tv7 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv7, "field 'mwj34Tv7'", TextView.class);
        target.mwj34Tv8 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv8, "field 'mwj34Tv8'", TextView.class);
        target.mwj34Tv9 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv9, "field 'mwj34Tv9'", TextView.class);
        target.mwj34Tv10 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_tv10, "field 'mwj34Tv10'", TextView.class);
        // lhpt_2_3_bj and lhpt_2_3_tv use the underscored spelling, as in the MGXB2_3 binding, not
        // lhpt2_3_bj as in the HDSJ bindings.
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt_2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt_2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        // Options run only from 1 to 6 here, and each image is followed at once by its _jt view.
        target.mwj34Xz1 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz1, "field 'mwj34Xz1'", ImageView.class);
        target.mwj34Xz1Jt = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz1_jt, "field 'mwj34Xz1Jt'", ImageView.class);
        target.mwj34Xz2 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz2, "field 'mwj34Xz2'", ImageView.class);
        target.mwj34Xz2Jt = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz2_jt, "field 'mwj34Xz2Jt'", ImageView.class);
        target.mwj34Xz3 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz3, "field 'mwj34Xz3'", ImageView.class);
        target.mwj34Xz3Jt = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz3_jt, "field 'mwj34Xz3Jt'", ImageView.class);
        target.mwj34Xz4 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz4, "field 'mwj34Xz4'", ImageView.class);
        target.mwj34Xz4Jt = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz4_jt, "field 'mwj34Xz4Jt'", ImageView.class);
        target.mwj34Xz5 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz5, "field 'mwj34Xz5'", ImageView.class);
        target.mwj34Xz5Jt = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz5_jt, "field 'mwj34Xz5Jt'", ImageView.class);
        target.mwj34Xz6 = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz6, "field 'mwj34Xz6'", ImageView.class);
        target.mwj34Xz6Jt = Utils.findRequiredViewAsType(source, R.id.mwj3_4_xz6_jt, "field 'mwj34Xz6Jt'", ImageView.class);
        // The last lookup. Once it returns, every one of the thirty-nine fields holds a non-null
        // view of the requested class.
        target.mwj34Succ = Utils.findRequiredViewAsType(source, R.id.mwj3_4_succ, "field 'mwj34Succ'", ImageView.class);
    }

    /**
     * Overrides must call super, or none of the fields below is released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        MWJ3_4Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the activity be collected even if this binding object
        // survives.
        this.target = null;

        // Nulls each field in binding order. Later code that dereferences any of them after unbind
        // fails with a NullPointerException.
        target.mwj34Img1 = null;
        target.mwj34Img2 = null;
        target.mwj34Img3 = null;
        target.mwj34Img4 = null;
        target.mwj34Img5 = null;
        target.mwj34Img6 = null;
        target.mwj34Img7 = null;
        target.mwj34Img8 = null;
        target.mwj34Img9 = null;
        target.mwj34Img10 = null;
        target.mwj34Pic = null;
        target.ssbb23Age = null;
        target.mwj34Tv1 = null;
        target.mwj34Tv2 = null;
        target.mwj34Tv3 = null;
        target.mwj34Tv4 = null;
        target.mwj34Tv5 = null;
        target.mwj34Tv6 = null;
        target.mwj34Tv7 = null;
        target.mwj34Tv8 = null;
        target.mwj34Tv9 = null;
        target.mwj34Tv10 = null;
        target.lhpt23Bj = null;
        target.lhpt23Tv = null;
        target.sdwdj45Gz = null;
        target.sdwdj45GzPic = null;
        target.mwj34Xz1 = null;
        target.mwj34Xz1Jt = null;
        target.mwj34Xz2 = null;
        target.mwj34Xz2Jt = null;
        target.mwj34Xz3 = null;
        target.mwj34Xz3Jt = null;
        target.mwj34Xz4 = null;
        target.mwj34Xz4Jt = null;
        target.mwj34Xz5 = null;
        target.mwj34Xz5Jt = null;
        target.mwj34Xz6 = null;
        target.mwj34Xz6Jt = null;
        target.mwj34Succ = null;
    }
}
