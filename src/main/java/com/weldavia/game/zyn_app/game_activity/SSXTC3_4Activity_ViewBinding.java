/*
 * Connects an SSXTC3_4Activity to 26 views of its inflated layout and later lets go of them. The
 * constructor searches the source view tree for each id and writes the typed view straight into a
 * field of the activity, so those fields cannot be private. unbind then nulls the same 26 fields
 * and its own reference, and it may run only once per binding. Every id is required, so the layout
 * must contain each one with a compatible view class.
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
 * Looks up each view by id and assigns it to the matching field of SSXTC3_4Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class SSXTC3_4Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It is non-null from construction until unbind, which
     * nulls it so this object no longer keeps the activity reachable.
     */
    private SSXTC3_4Activity target;

    /**
     * Lookups run in source order, and the first one that fails throws out of the constructor.
     * Fields assigned before it stay set on the activity, later ones keep their old values, and no
     * binding is returned that could unbind them.
     */
    @UiThread
    public SSXTC3_4Activity_ViewBinding(SSXTC3_4Activity target, View source) {
        this.target = target;

        // The view under this id must be an ImageView or a subclass. Anything else makes the
        // lookup throw instead of returning null, so after a successful bind the field is never
        // null.
        target.ssbb2_3_pic2 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic2, "field 'ssbb2_3_pic2'", ImageView.class);
        // Both container fields need LinearLayout views or subclasses; another ViewGroup class
        // under these ids fails the type check.
        target.ssxtc_ll1 = Utils.findRequiredViewAsType(source, R.id.ssxtc_ll1, "field 'ssxtc_ll1'", LinearLayout.class);
        target.ssxtc_ll2 = Utils.findRequiredViewAsType(source, R.id.ssxtc_ll2, "field 'ssxtc_ll2'", LinearLayout.class);
        target.ssbb2_3_age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb2_3_age'", ImageView.class);
        target.ssbb23LeftPic = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic, "field 'ssbb23LeftPic'", ImageView.class);
        target.ssbb23Pic = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic, "field 'ssbb23Pic'", ImageView.class);
        target.ssbb23LeftGuize = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_guize, "field 'ssbb23LeftGuize'", ImageView.class);
        target.ssbb23LeftPic1 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic1, "field 'ssbb23LeftPic1'", ImageView.class);
        target.ssbb23LeftPic3 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic3, "field 'ssbb23LeftPic3'", ImageView.class);
        target.ssbb23LeftPic4 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic4, "field 'ssbb23LeftPic4'", ImageView.class);
        target.ssbb23YuansuanJg = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_jg, "field 'ssbb23YuansuanJg'", ImageView.class);
        target.ssbb23YuansuanJg1 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_jg1, "field 'ssbb23YuansuanJg1'", ImageView.class);
        target.ssbb23YuansuanLeft = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_left, "field 'ssbb23YuansuanLeft'", ImageView.class);
        target.ssbb23YuansuanZhong = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_zhong, "field 'ssbb23YuansuanZhong'", ImageView.class);
        target.ssbb23YuansuanRight = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_right, "field 'ssbb23YuansuanRight'", ImageView.class);
        // The ten digit views sz0 to sz9 are separate fields rather than an array. Adding one
        // means a new activity field, a lookup here and a matching null in unbind.
        target.ssbb23Sz0 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz0, "field 'ssbb23Sz0'", ImageView.class);
        target.ssbb23Sz1 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz1, "field 'ssbb23Sz1'", ImageView.class);
        target.ssbb23Sz2 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz2, "field 'ssbb23Sz2'", ImageView.class);
        target.ssbb23Sz3 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz3, "field 'ssbb23Sz3'", ImageView.class);
        target.ssbb23Sz4 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz4, "field 'ssbb23Sz4'", ImageView.class);
        target.ssbb23Sz5 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz5, "field 'ssbb23Sz5'", ImageView.class);
        target.ssbb23Sz6 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz6, "field 'ssbb23Sz6'", ImageView.class);
        target.ssbb23Sz7 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz7, "field 'ssbb23Sz7'", ImageView.class);
        target.ssbb23Sz8 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz8, "field 'ssbb23Sz8'", ImageView.class);
        target.ssbb23Sz9 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_sz9, "field 'ssbb23Sz9'", ImageView.class);
        // The only TextView here; a TextView subclass such as a Button under this id would also
        // pass the check.
        target.ssbb2_3_tv = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_tv, "field 'ssbb2_3_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        SSXTC3_4Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity available for the clearing below after this binding's
        // own reference is gone.
        this.target = null;

        // This clears the same 26 fields the constructor set. A field bound above but missing here
        // would keep its view reachable through the activity after unbind.
        target.ssbb2_3_pic2 = null;
        target.ssxtc_ll1 = null;
        target.ssxtc_ll2 = null;
        target.ssbb2_3_age = null;
        target.ssbb23LeftPic = null;
        target.ssbb23Pic = null;
        target.ssbb23LeftGuize = null;
        target.ssbb23LeftPic1 = null;
        target.ssbb23LeftPic3 = null;
        target.ssbb23LeftPic4 = null;
        target.ssbb23YuansuanJg = null;
        target.ssbb23YuansuanJg1 = null;
        target.ssbb23YuansuanLeft = null;
        target.ssbb23YuansuanZhong = null;
        target.ssbb23YuansuanRight = null;
        target.ssbb23Sz0 = null;
        target.ssbb23Sz1 = null;
        target.ssbb23Sz2 = null;
        target.ssbb23Sz3 = null;
        target.ssbb23Sz4 = null;
        target.ssbb23Sz5 = null;
        target.ssbb23Sz6 = null;
        target.ssbb23Sz7 = null;
        target.ssbb23Sz8 = null;
        target.ssbb23Sz9 = null;
        target.ssbb2_3_tv = null;
    }
}
