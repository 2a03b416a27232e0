/*
 * Connects HDSJ6_7Activity's view fields to its layout and disconnects them again. It reads the
 * same hdsj2_3 and lhpt2_3 ids as the HDSJ5_6 binding, but most field names here differ from their
 * ids: guideImage receives the view with id sdwdj_4_5_gz, and scoreText receives the one with id
 * lhpt2_3_tv. The constructor stores target and performs thirty-three checked lookups in source.
 * unbind clears target once and nulls the same thirty-three fields.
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
 * Looks up each view by id and assigns it to the matching field of HDSJ6_7Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class HDSJ6_7Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null after it.
     */
    private HDSJ6_7Activity target;

    /**
     * source is the view tree searched for each id. The target fields must not be private, because
     * they are assigned directly from this class.
     */
    @UiThread
    public HDSJ6_7Activity_ViewBinding(HDSJ6_7Activity target, View source) {
        this.target = target;

        // A failed lookup reports the field name, not the id. An error naming guideImage therefore
        // points at id sdwdj_4_5_gz in the layout.
        target.guideImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'guideImage'", ImageView.class);
        target.guideButtonImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'guideButtonImage'", ImageView.class);
        // ssbb23Age, hdsj23Error and hdsj23Succ keep names taken from their ids. They are bound
        // the same way as the renamed fields around them.
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.questionImage = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_pic, "field 'questionImage'", ImageView.class);
        target.hdsj23Error = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_error, "field 'hdsj23Error'", ImageView.class);
        target.hdsj23Succ = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_succ, "field 'hdsj23Succ'", ImageView.class);
        // Each option image and its arrow are looked up side by side, from xz1 with xz1_jt up to
        // xz10 with xz10_jt. If the arrow id for option 3 were absent, option3Image would already
        // be set, while option3Arrow and everything after it stay unassigned.
        target.option1Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1, "field 'option1Image'", ImageView.class);
        target.option1Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1_jt, "field 'option1Arrow'", ImageView.class);
        target.option2Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2, "field 'option2Image'", ImageView.class);
        target.option2Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2_jt, "field 'option2Arrow'", ImageView.class);
        target.option3Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3, "field 'option3Image'", ImageView.class);
        target.option3Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3_jt, "field 'option3Arrow'", ImageView.class);
        target.option4Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4, "field 'option4Image'", ImageView.class);
        target.option4Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4_jt, "field 'option4Arrow'", ImageView.class);
        target.option5Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5, "field 'option5Image'", ImageView.class);
        target.option5Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5_jt, "field 'option5Arrow'", ImageView.class);
        target.option6Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz6, "field 'option6Image'", ImageView.class);
        target.option6Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz6_jt, "field 'option6Arrow'", ImageView.class);
        target.option7Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz7, "field 'option7Image'", ImageView.class);
        target.option7Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz7_jt, "field 'option7Arrow'", ImageView.class);
        target.option8Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz8, "field 'option8Image'", ImageView.class);
        target.option8Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz8_jt, "field 'option8Arrow'", ImageView.class);
        target.option9Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz9, "field 'option9Image'", ImageView.class);
        target.option9Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz9_jt, "field 'option9Arrow'", ImageView.class);
        target.option10Image = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz10, "field 'option10Image'", ImageView.class);
        target.option10Arrow = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz10_jt, "field 'option10Arrow'", ImageView.class);
        target.decorImage = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_k, "field 'decorImage'", ImageView.class);
        // Binds the unnumbered lhpt2_3_bj and the numbered lhpt2_3_bj1 through lhpt2_3_bj4. Each
        // of these ids must exist in the layout, or the constructor throws.
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'backgroundImage'", ImageView.class);
        target.background1Image = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj1, "field 'background1Image'", ImageView.class);
        target.background2Image = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj2, "field 'background2Image'", ImageView.class);
        target.background3Image = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj3, "field 'background3Image'", ImageView.class);
        target.background4Image = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj4, "field 'background4Image'", ImageView.class);
        // The only TextView lookup here. Its id must resolve to a TextView, or the type check
        // fails.
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'scoreText'", TextView.class);
    }

    /**
     * Subclasses that override this must call super, or the fields below are never cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        HDSJ6_7Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this line the binding no longer refers to the activity.
        this.target = null;

        // Fields are nulled in the order they were bound. Each assignment is independent, so the
        // order carries no meaning.
        target.guideImage = null;
        target.guideButtonImage = null;
        target.ssbb23Age = null;
        target.questionImage = null;
        target.hdsj23Error = null;
        target.hdsj23Succ = null;
        target.option1Image = null;
        target.option1Arrow = null;
        target.option2Image = null;
        target.option2Arrow = null;
        target.option3Image = null;
        target.option3Arrow = null;
        target.option4Image = null;
        target.option4Arrow = null;
        target.option5Image = null;
        target.option5Arrow = null;
        target.option6Image = null;
        target.option6Arrow = null;
        target.option7Image = null;
        target.option7Arrow = null;
        target.option8Image = null;
        target.option8Arrow = null;
        target.option9Image = null;
        target.option9Arrow = null;
        target.option10Image = null;
        target.option10Arrow = null;
        target.decorImage = null;
        target.backgroundImage = null;
        target.background1Image = null;
        target.background2Image = null;
        target.background3Image = null;
        target.background4Image = null;
        target.scoreText = null;
    }
}
