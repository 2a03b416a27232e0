/*
 * Copies views out of an inflated layout into the matching fields of a XYYAY5_6Activity and clears
 * them again later. The constructor takes the activity and the root view, looks up each id with
 * ButterKnife's Utils.findRequiredViewAsType and writes the result straight into the activity's
 * field, so those fields must not be private and this class must stay in the activity's package.
 * unbind is the counterpart: it may succeed once per binding, drops the stored activity and sets
 * every bound field back to null. The same ids are also bound by the XYYAY6_7Activity binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XYYAY5_6Activity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled; it stays set until unbind, and a null here is how a
     * second unbind is detected.
     */
    private XYYAY5_6Activity target;

    /**
     * Each lookup throws if the id is absent from the view or the view is not of the requested
     * class, and the quoted field text names the field in that error, so a layout missing any of
     * these ids fails here rather than later on a null field. Lookups run top to bottom, so a
     * failure leaves the fields above it already assigned.
     */
    public XYYAY5_6Activity_ViewBinding(XYYAY5_6Activity XYYAY5_6Activity, View view) {
        this.target = XYYAY5_6Activity;
        XYYAY5_6Activity.background = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_bj, "field 'background'", ImageView.class);
        XYYAY5_6Activity.picture = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_pic, "field 'picture'", ImageView.class);
        XYYAY5_6Activity.option1 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz1, "field 'option1'", ImageView.class);
        XYYAY5_6Activity.option1Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz1_succ, "field 'option1Success'", ImageView.class);
        XYYAY5_6Activity.option2 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz2, "field 'option2'", ImageView.class);
        XYYAY5_6Activity.option2Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz2_succ, "field 'option2Success'", ImageView.class);
        XYYAY5_6Activity.option3 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz3, "field 'option3'", ImageView.class);
        XYYAY5_6Activity.option3Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz3_succ, "field 'option3Success'", ImageView.class);
        XYYAY5_6Activity.kImage = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_k, "field 'kImage'", ImageView.class);
        XYYAY5_6Activity.roundIndicator = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_k_iv, "field 'roundIndicator'", ImageView.class);
        XYYAY5_6Activity.gzPic = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz_pic, "field 'gzPic'", ImageView.class);
        XYYAY5_6Activity.logoImage = Utils.findRequiredViewAsType(view, R.id.ssbb2_3_age, "field 'logoImage'", ImageView.class);
        XYYAY5_6Activity.gzImage = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz, "field 'gzImage'", ImageView.class);
        // scoreText is the only TextView and progressBar the only ProgressBar. Every other field here
        // is an ImageView.
        XYYAY5_6Activity.scoreText = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_tv, "field 'scoreText'", TextView.class);
        XYYAY5_6Activity.progressBar = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_pb, "field 'progressBar'", ProgressBar.class);
        // secondPicture and option pairs 4 to 7 are bound after the shared widgets; each option
        // comes with its Success counterpart, whose id differs only by the _succ suffix.
        XYYAY5_6Activity.secondPicture = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_pic1, "field 'secondPicture'", ImageView.class);
        XYYAY5_6Activity.option4 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz4, "field 'option4'", ImageView.class);
        XYYAY5_6Activity.option4Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz4_succ, "field 'option4Success'", ImageView.class);
        XYYAY5_6Activity.option5 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz5, "field 'option5'", ImageView.class);
        XYYAY5_6Activity.option5Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz5_succ, "field 'option5Success'", ImageView.class);
        XYYAY5_6Activity.option6 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz6, "field 'option6'", ImageView.class);
        XYYAY5_6Activity.option6Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz6_succ, "field 'option6Success'", ImageView.class);
        XYYAY5_6Activity.option7 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz7, "field 'option7'", ImageView.class);
        XYYAY5_6Activity.option7Success = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz7_succ, "field 'option7Success'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The activity is held in a local so its fields can still be nulled after this.target is
        // cleared.
        XYYAY5_6Activity XYYAY5_6Activity = this.target;
        if (XYYAY5_6Activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above; the resets below
        // then release the views so the activity no longer holds them.
        this.target = null;
        XYYAY5_6Activity.background = null;
        XYYAY5_6Activity.picture = null;
        XYYAY5_6Activity.option1 = null;
        XYYAY5_6Activity.option1Success = null;
        XYYAY5_6Activity.option2 = null;
        XYYAY5_6Activity.option2Success = null;
        XYYAY5_6Activity.option3 = null;
        XYYAY5_6Activity.option3Success = null;
        XYYAY5_6Activity.kImage = null;
        XYYAY5_6Activity.roundIndicator = null;
        XYYAY5_6Activity.gzPic = null;
        XYYAY5_6Activity.logoImage = null;
        XYYAY5_6Activity.gzImage = null;
        XYYAY5_6Activity.scoreText = null;
        XYYAY5_6Activity.progressBar = null;
        XYYAY5_6Activity.secondPicture = null;
        XYYAY5_6Activity.option4 = null;
        XYYAY5_6Activity.option4Success = null;
        XYYAY5_6Activity.option5 = null;
        XYYAY5_6Activity.option5Success = null;
        XYYAY5_6Activity.option6 = null;
        XYYAY5_6Activity.option6Success = null;
        XYYAY5_6Activity.option7 = null;
        XYYAY5_6Activity.option7Success = null;
    }
}
