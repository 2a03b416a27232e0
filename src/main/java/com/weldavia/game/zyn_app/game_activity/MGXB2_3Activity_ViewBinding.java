/*
 * Connects MGXB2_3Activity's view fields to its layout and clears them on unbind. The constructor
 * remembers target and runs twenty-eight checked lookups against source. unbind is allowed once;
 * it drops target and nulls the same twenty-eight fields. Several ids here put underscores between
 * letters and digits, such as lhpt_2_3_tv and ssbb_2_3_age. These are separate resource ids from
 * look-alikes such as ssbb2_3_age, so the layout must declare exactly these spellings.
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
 * Looks up each view by id and assigns it to the matching field of MGXB2_3Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class MGXB2_3Activity_ViewBinding implements Unbinder {
    /**
     * Non-null only between the constructor and the first unbind.
     */
    private MGXB2_3Activity target;

    /**
     * source is searched for each id, and the fields are written directly, so they cannot be
     * private in MGXB2_3Activity. A lookup that fails throws and skips every later field.
     */
    @UiThread
    public MGXB2_3Activity_ViewBinding(MGXB2_3Activity target, View source) {
        this.target = target;

        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt_2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.ssjj23Bj = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_bj, "field 'ssjj23Bj'", ImageView.class);
        // bj1 uses a bare id with no prefix. The field of the same name in SSBB2_3Activity is
        // bound from ssbb2_3_bj1 instead, because each binding names its own id.
        target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
        target.mgxb23Pic = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic, "field 'mgxb23Pic'", ImageView.class);
        // Three groups follow, for the numbers 1 to 3. Each group holds a base picture, a
        // doubled-digit picture such as pic1_1, and A and B variants. The six *_che views for
        // those variants are bound only after all three groups.
        target.mgxb23Pic1 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic1, "field 'mgxb23Pic1'", ImageView.class);
        target.mgxb23Pic11 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic1_1, "field 'mgxb23Pic11'", ImageView.class);
        target.mgxb23Pic1A = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic1_a, "field 'mgxb23Pic1A'", ImageView.class);
        target.mgxb23Pic1B = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic1_b, "field 'mgxb23Pic1B'", ImageView.class);
        target.mgxb23Pic2 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic2, "field 'mgxb23Pic2'", ImageView.class);
        target.mgxb23Pic22 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic2_2, "field 'mgxb23Pic22'", ImageView.class);
        target.mgxb23Pic2A = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic2_a, "field 'mgxb23Pic2A'", ImageView.class);
        target.mgxb23Pic2B = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic2_b, "field 'mgxb23Pic2B'", ImageView.class);
        target.mgxb23Pic3 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic3, "field 'mgxb23Pic3'", ImageView.class);
        target.mgxb23Pic33 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic3_3, "field 'mgxb23Pic33'", ImageView.class);
        target.mgxb23Pic3A = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic3_a, "field 'mgxb23Pic3A'", ImageView.class);
        target.mgxb23Pic3B = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic3_b, "field 'mgxb23Pic3B'", ImageView.class);
        target.mgxb23Pic1AChe = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic1_a_che, "field 'mgxb23Pic1AChe'", ImageView.class);
        target.mgxb23Pic1BChe = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic1_b_che, "field 'mgxb23Pic1BChe'", ImageView.class);
        target.mgxb23Pic2AChe = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic2_a_che, "field 'mgxb23Pic2AChe'", ImageView.class);
        target.mgxb23Pic2BChe = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic2_b_che, "field 'mgxb23Pic2BChe'", ImageView.class);
        target.mgxb23Pic3AChe = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic3_a_che, "field 'mgxb23Pic3AChe'", ImageView.class);
        target.mgxb23Pic3BChe = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic3_b_che, "field 'mgxb23Pic3BChe'", ImageView.class);
        // ssbb_2_3_error and ssbb_2_3_age use the underscored spelling, unlike the ssbb2_3_age id
        // bound in the HDSJ bindings.
        target.ssbb23Error = Utils.findRequiredViewAsType(source, R.id.ssbb_2_3_error, "field 'ssbb23Error'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb_2_3_age, "field 'ssbb23Age'", ImageView.class);
        // These two fields take the id spelling, underscores included, as their names. Their ids
        // pic21 and pic31 are different resources from pic2_2 and pic3_3 bound above.
        target.mgxb_2_3_pic21 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic21, "field 'mgxb_2_3_pic21'", ImageView.class);
        target.mgxb_2_3_pic31 = Utils.findRequiredViewAsType(source, R.id.mgxb_2_3_pic31, "field 'mgxb_2_3_pic31'", ImageView.class);
    }

    /**
     * The annotation requires overrides to call super so that these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        MGXB2_3Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releasing target here means the binding stops holding the activity even if it is kept
        // around.
        this.target = null;

        // Each of the twenty-eight fields returns to null. Reads after this point see no view at
        // all, not a stale one.
        target.sdwdj45GzPic = null;
        target.sdwdj45Gz = null;
        target.lhpt23Tv = null;
        target.ssjj23Bj = null;
        target.bj1 = null;
        target.mgxb23Pic = null;
        target.mgxb23Pic1 = null;
        target.mgxb23Pic11 = null;
        target.mgxb23Pic1A = null;
        target.mgxb23Pic1B = null;
        target.mgxb23Pic2 = null;
        target.mgxb23Pic22 = null;
        target.mgxb23Pic2A = null;
        target.mgxb23Pic2B = null;
        target.mgxb23Pic3 = null;
        target.mgxb23Pic33 = null;
        target.mgxb23Pic3A = null;
        target.mgxb23Pic3B = null;
        target.mgxb23Pic1AChe = null;
        target.mgxb23Pic1BChe = null;
        target.mgxb23Pic2AChe = null;
        target.mgxb23Pic2BChe = null;
        target.mgxb23Pic3AChe = null;
        target.mgxb23Pic3BChe = null;
        target.ssbb23Error = null;
        target.ssbb23Age = null;
        target.mgxb_2_3_pic21 = null;
        target.mgxb_2_3_pic31 = null;
    }
}
