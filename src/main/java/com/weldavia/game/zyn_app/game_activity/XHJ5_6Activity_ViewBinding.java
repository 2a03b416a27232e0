/*
 * Connects an XHJ5_6Activity to 16 views of its layout, 15 ImageViews and one TextView, and
 * releases them on unbind. Each required lookup writes its view into an activity field, and the
 * first missing or mistyped id ends the constructor with an exception. unbind nulls the same 16
 * fields and can run only once.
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
 * Looks up each view by id and assigns it to the matching field of XHJ5_6Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class XHJ5_6Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind nulls it.
     */
    private XHJ5_6Activity target;

    @UiThread
    public XHJ5_6Activity_ViewBinding(XHJ5_6Activity target, View source) {
        this.target = target;

        // If a lookup throws, fields assigned before it remain set on the activity.
        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt23_bj, "field 'lhpt23Bj'", ImageView.class);
        // The succ and erroe ids use different spellings, lhpt_2_3_succ and lhpt23_erroe; the
        // layout must match each exactly.
        target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt_2_3_succ, "field 'lhpt23Succ'", ImageView.class);
        target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt23_erroe, "field 'lhpt23Erroe'", ImageView.class);
        // lhpt23Tv comes from R.id.lhpt23_tv here, while SZJJ3_4Activity fills a field of the same
        // name from lhpt2_3_tv.
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt23_tv, "field 'lhpt23Tv'", TextView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.xhj23Pic1 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic1, "field 'xhj23Pic1'", ImageView.class);
        target.xhj23Pic2 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic2, "field 'xhj23Pic2'", ImageView.class);
        target.xhj23Pic3 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic3, "field 'xhj23Pic3'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.xhj23Xz1Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz_1_jt, "field 'xhj23Xz1Jt'", ImageView.class);
        target.xhj23Xz2Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz_2_jt, "field 'xhj23Xz2Jt'", ImageView.class);
        // Unlike the xz_1_jt and xz_2_jt ids above, this field reads R.id.xhj2_3_x_32_jt.
        target.xhj23X32Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_x_32_jt, "field 'xhj23X32Jt'", ImageView.class);
        target.xhj23Xz1 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz1, "field 'xhj23Xz1'", ImageView.class);
        target.xhj23Xz2 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz2, "field 'xhj23Xz2'", ImageView.class);
        target.xhj23Xz3 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz3, "field 'xhj23Xz3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        XHJ5_6Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls match the constructor's 16 assignments one for one.
        target.lhpt23Bj = null;
        target.lhpt23Succ = null;
        target.lhpt23Erroe = null;
        target.lhpt23Tv = null;
        target.sdwdj45Gz = null;
        target.xhj23Pic1 = null;
        target.xhj23Pic2 = null;
        target.xhj23Pic3 = null;
        target.sdwdj45GzPic = null;
        target.ssbb23Age = null;
        target.xhj23Xz1Jt = null;
        target.xhj23Xz2Jt = null;
        target.xhj23X32Jt = null;
        target.xhj23Xz1 = null;
        target.xhj23Xz2 = null;
        target.xhj23Xz3 = null;
    }
}
