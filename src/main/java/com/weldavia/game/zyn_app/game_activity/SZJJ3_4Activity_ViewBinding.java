/*
 * Connects an SZJJ3_4Activity to 25 views and releases them on unbind. Besides a few single
 * ImageViews and one TextView, it binds five LinearLayout rows, ssjj_2_3_ll1 to ll5. Rows 3 to 5
 * each have _iv, _error, _succ and _img ImageViews, while rows 1 and 2 have only an _img. Lookups
 * write directly into the activity's fields, stopping at the first missing or mistyped id, and
 * unbind nulls the same 25 fields once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

/**
 * Looks up each view by id and assigns it to the matching field of SZJJ3_4Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class SZJJ3_4Activity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null until unbind, which nulls it so the binding stops
     * referencing it.
     */
    private SZJJ3_4Activity target;

    /**
     * Lookups run top to bottom; a failure leaves the earlier fields set and throws before the
     * rest.
     */
    @UiThread
    public SZJJ3_4Activity_ViewBinding(SZJJ3_4Activity target, View source) {
        this.target = target;

        // The sdwdj_4_5_gz ids are also bound by XHJ5_6Activity_ViewBinding. R.id values are
        // app-wide, so both layouts must define them.
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        // The same ssbb2_3_age id the SSXTC bindings use, but here the field is named ssbb23Age.
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        // The field ssjj23Bj takes the view whose id is just R.id.bj, not an ssjj-prefixed id.
        target.ssjj23Bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'ssjj23Bj'", ImageView.class);
        target.ssjj_2_3_add = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_add, "field 'ssjj_2_3_add'", ImageView.class);
        // All five row containers must be LinearLayouts (or subclasses); a different ViewGroup
        // under any of these ids throws.
        target.ssjj23Ll1 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll1, "field 'ssjj23Ll1'", LinearLayout.class);
        target.ssjj23Ll2 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll2, "field 'ssjj23Ll2'", LinearLayout.class);
        target.ssjj23Ll3 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3, "field 'ssjj23Ll3'", LinearLayout.class);
        target.ssjj23Ll3Iv = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_iv, "field 'ssjj23Ll3Iv'", ImageView.class);
        target.ssjj23Ll4 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4, "field 'ssjj23Ll4'", LinearLayout.class);
        target.ssjj23Ll4Iv = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_iv, "field 'ssjj23Ll4Iv'", ImageView.class);
        target.ssjj23Ll5 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5, "field 'ssjj23Ll5'", LinearLayout.class);
        target.ssjj23Ll5Iv = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_iv, "field 'ssjj23Ll5Iv'", ImageView.class);
        // The only TextView, taken from R.id.lhpt2_3_tv. XHJ5_6Activity fills a field of the same
        // name from a different id.
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.ssjj_2_3_ll1_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll1_img, "field 'ssjj_2_3_ll1_img'", ImageView.class);
        target.ssjj_2_3_ll2_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll2_img, "field 'ssjj_2_3_ll2_img'", ImageView.class);
        // The _error, _succ and _img triples for rows 3 to 5 are separate required ImageViews;
        // leaving one out of the layout fails the whole bind.
        target.ssjj_2_3_ll3_error = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_error, "field 'ssjj_2_3_ll3_error'", ImageView.class);
        target.ssjj_2_3_ll3_succ = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_succ, "field 'ssjj_2_3_ll3_succ'", ImageView.class);
        target.ssjj_2_3_ll3_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_img, "field 'ssjj_2_3_ll3_img'", ImageView.class);
        target.ssjj_2_3_ll4_error = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_error, "field 'ssjj_2_3_ll4_error'", ImageView.class);
        target.ssjj_2_3_ll4_succ = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_succ, "field 'ssjj_2_3_ll4_succ'", ImageView.class);
        target.ssjj_2_3_ll4_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_img, "field 'ssjj_2_3_ll4_img'", ImageView.class);
        target.ssjj_2_3_ll5_error = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_error, "field 'ssjj_2_3_ll5_error'", ImageView.class);
        target.ssjj_2_3_ll5_succ = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_succ, "field 'ssjj_2_3_ll5_succ'", ImageView.class);
        target.ssjj_2_3_ll5_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_img, "field 'ssjj_2_3_ll5_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        SZJJ3_4Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means an exception below could not be retried;
        // the local copy keeps the activity for the nulls.
        this.target = null;

        // The 25 nulls mirror the constructor's assignments one for one; a field added above needs
        // a line here.
        target.sdwdj45Gz = null;
        target.sdwdj45GzPic = null;
        target.ssbb23Age = null;
        target.ssjj23Bj = null;
        target.ssjj_2_3_add = null;
        target.ssjj23Ll1 = null;
        target.ssjj23Ll2 = null;
        target.ssjj23Ll3 = null;
        target.ssjj23Ll3Iv = null;
        target.ssjj23Ll4 = null;
        target.ssjj23Ll4Iv = null;
        target.ssjj23Ll5 = null;
        target.ssjj23Ll5Iv = null;
        target.lhpt23Tv = null;
        target.ssjj_2_3_ll1_img = null;
        target.ssjj_2_3_ll2_img = null;
        target.ssjj_2_3_ll3_error = null;
        target.ssjj_2_3_ll3_succ = null;
        target.ssjj_2_3_ll3_img = null;
        target.ssjj_2_3_ll4_error = null;
        target.ssjj_2_3_ll4_succ = null;
        target.ssjj_2_3_ll4_img = null;
        target.ssjj_2_3_ll5_error = null;
        target.ssjj_2_3_ll5_succ = null;
        target.ssjj_2_3_ll5_img = null;
    }
}
