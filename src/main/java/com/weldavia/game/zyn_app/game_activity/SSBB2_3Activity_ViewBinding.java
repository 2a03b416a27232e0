/*
 * Connects SSBB2_3Activity's view fields to its layout and disconnects them. The constructor
 * stores target and fills forty-five fields by checked lookups in source. These cover the age,
 * text and picture views, three bj fields, ten Sz views numbered 0 to 9, picture sets numbered 11
 * to 19 and 21 to 29, and five yuansuan views. unbind may run once; it drops target first and then
 * nulls all forty-five fields, after which the activity holds none of these views.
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
 * Looks up each view by id and assigns it to the matching field of SSBB2_3Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class SSBB2_3Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind. A null value makes any later unbind
     * throw.
     */
    private SSBB2_3Activity target;

    /**
     * Every id below is searched for in source. The fields are assigned from this class, so
     * SSBB2_3Activity must not declare them private.
     */
    @UiThread
    public SSBB2_3Activity_ViewBinding(SSBB2_3Activity target, View source) {
        this.target = target;

        // The first three fields use the id's underscored spelling as their names, while the rest
        // use camel case. Both styles are ordinary field names and bind identically.
        target.ssbb2_3_age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb2_3_age'", ImageView.class);
        target.ssbb2_3_tv = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_tv, "field 'ssbb2_3_tv'", TextView.class);
        // ssbb2_3_pic2 and ssbb2_3_pic are two distinct ids, and neither belongs to the pic_NN
        // sets bound further down.
        target.ssbb2_3_pic2 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic2, "field 'ssbb2_3_pic2'", ImageView.class);
        target.ssbb23Pic = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic, "field 'ssbb23Pic'", ImageView.class);
        target.ssbb23LeftGuize = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_guize, "field 'ssbb23LeftGuize'", ImageView.class);
        target.ssbb23LeftPic = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic, "field 'ssbb23LeftPic'", ImageView.class);
        // Besides left_pic, only left_pic1, left_pic3 and left_pic4 are bound, and each of these
        // ids must be present in the layout.
        target.ssbb23LeftPic1 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic1, "field 'ssbb23LeftPic1'", ImageView.class);
        target.ssbb23LeftPic3 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic3, "field 'ssbb23LeftPic3'", ImageView.class);
        target.ssbb23LeftPic4 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_left_pic4, "field 'ssbb23LeftPic4'", ImageView.class);
        // The short field names bj1 to bj3 take their views from the prefixed ids ssbb2_3_bj1 to
        // ssbb2_3_bj3. An error mentioning bj2 therefore points at ssbb2_3_bj2.
        target.bj1 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_bj1, "field 'bj1'", ImageView.class);
        target.bj2 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_bj2, "field 'bj2'", ImageView.class);
        target.bj3 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_bj3, "field 'bj3'", ImageView.class);
        // Ten lookups for ten ids. The numbering starts at 0 here, unlike the numbered pictures
        // below.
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
        // Pictures 11 to 19 and then 21 to 29 make eighteen lookups, and no id ending in _20 is
        // requested. If ssbb2_3_pic_21 were absent, the nine 1x pictures would stay set, while the
        // 2x pictures and the five yuansuan views would not be assigned.
        target.ssbb23Pic11 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_11, "field 'ssbb23Pic11'", ImageView.class);
        target.ssbb23Pic12 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_12, "field 'ssbb23Pic12'", ImageView.class);
        target.ssbb23Pic13 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_13, "field 'ssbb23Pic13'", ImageView.class);
        target.ssbb23Pic14 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_14, "field 'ssbb23Pic14'", ImageView.class);
        target.ssbb23Pic15 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_15, "field 'ssbb23Pic15'", ImageView.class);
        target.ssbb23Pic16 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_16, "field 'ssbb23Pic16'", ImageView.class);
        target.ssbb23Pic17 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_17, "field 'ssbb23Pic17'", ImageView.class);
        target.ssbb23Pic18 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_18, "field 'ssbb23Pic18'", ImageView.class);
        target.ssbb23Pic19 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_19, "field 'ssbb23Pic19'", ImageView.class);
        target.ssbb23Pic21 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_21, "field 'ssbb23Pic21'", ImageView.class);
        target.ssbb23Pic22 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_22, "field 'ssbb23Pic22'", ImageView.class);
        target.ssbb23Pic23 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_23, "field 'ssbb23Pic23'", ImageView.class);
        target.ssbb23Pic24 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_24, "field 'ssbb23Pic24'", ImageView.class);
        target.ssbb23Pic25 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_25, "field 'ssbb23Pic25'", ImageView.class);
        target.ssbb23Pic26 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_26, "field 'ssbb23Pic26'", ImageView.class);
        target.ssbb23Pic27 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_27, "field 'ssbb23Pic27'", ImageView.class);
        target.ssbb23Pic28 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_28, "field 'ssbb23Pic28'", ImageView.class);
        target.ssbb23Pic29 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_pic_29, "field 'ssbb23Pic29'", ImageView.class);
        // The five yuansuan views close the constructor. After the last one returns, every field
        // is non-null.
        target.ssbb23YuansuanJg = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_jg, "field 'ssbb23YuansuanJg'", ImageView.class);
        target.ssbb23YuansuanJg1 = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_jg1, "field 'ssbb23YuansuanJg1'", ImageView.class);
        target.ssbb23YuansuanLeft = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_left, "field 'ssbb23YuansuanLeft'", ImageView.class);
        target.ssbb23YuansuanRight = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_right, "field 'ssbb23YuansuanRight'", ImageView.class);
        target.ssbb23YuansuanZhong = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_yuansuan_zhong, "field 'ssbb23YuansuanZhong'", ImageView.class);
    }

    /**
     * As the annotation requires, overrides call super so that the forty-five fields below are
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        SSBB2_3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the activity before it touches the fields.
        this.target = null;

        // Nulls the fields in binding order, each one independent of the others. Any read after
        // this returns null rather than a view from the released layout.
        target.ssbb2_3_age = null;
        target.ssbb2_3_tv = null;
        target.ssbb2_3_pic2 = null;
        target.ssbb23Pic = null;
        target.ssbb23LeftGuize = null;
        target.ssbb23LeftPic = null;
        target.ssbb23LeftPic1 = null;
        target.ssbb23LeftPic3 = null;
        target.ssbb23LeftPic4 = null;
        target.bj1 = null;
        target.bj2 = null;
        target.bj3 = null;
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
        target.ssbb23Pic11 = null;
        target.ssbb23Pic12 = null;
        target.ssbb23Pic13 = null;
        target.ssbb23Pic14 = null;
        target.ssbb23Pic15 = null;
        target.ssbb23Pic16 = null;
        target.ssbb23Pic17 = null;
        target.ssbb23Pic18 = null;
        target.ssbb23Pic19 = null;
        target.ssbb23Pic21 = null;
        target.ssbb23Pic22 = null;
        target.ssbb23Pic23 = null;
        target.ssbb23Pic24 = null;
        target.ssbb23Pic25 = null;
        target.ssbb23Pic26 = null;
        target.ssbb23Pic27 = null;
        target.ssbb23Pic28 = null;
        target.ssbb23Pic29 = null;
        target.ssbb23YuansuanJg = null;
        target.ssbb23YuansuanJg1 = null;
        target.ssbb23YuansuanLeft = null;
        target.ssbb23YuansuanRight = null;
        target.ssbb23YuansuanZhong = null;
    }
}
