/*
 * Connects the activity's view fields to the layout. The constructor looks up each view by its id
 * in the given root and casts it to the field's type. unbind clears every field and the stored
 * activity, and it can succeed only once per binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XFGX4_5Activity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
     */
    private XFGX4_5Activity target;

    public XFGX4_5Activity_ViewBinding(XFGX4_5Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is absent
        // from the layout or the view has another type.
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.optionImage1 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz1, "field 'xfgx34Xz1'", ImageView.class);
        target.optionImage2 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz2, "field 'xfgx34Xz2'", ImageView.class);
        target.optionImage3 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz3, "field 'xfgx34Xz3'", ImageView.class);
        target.optionImage4 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz4, "field 'xfgx34Xz4'", ImageView.class);
        target.hintImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_k, "field 'xfgx34K'", ImageView.class);
        target.questionImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_pic, "field 'xfgx34Pic'", ImageView.class);
        target.successImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_succ, "field 'xfgx34Succ'", ImageView.class);
        target.ruleHintImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.ruleImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.xfgx34Error = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_error, "field 'xfgx34Error'", ImageView.class);
        target.fireworksImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_yanhua, "field 'xfgx34Yanhua'", ImageView.class);
    }

    @Override
    public void unbind() {
        XFGX4_5Activity activity = target;
        // A second unbind call throws instead of nulling the fields again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity.
        target = null;

        activity.backgroundImage = null;
        activity.optionImage1 = null;
        activity.optionImage2 = null;
        activity.optionImage3 = null;
        activity.optionImage4 = null;
        activity.hintImage = null;
        activity.questionImage = null;
        activity.successImage = null;
        activity.ruleHintImage = null;
        activity.ssbb23Age = null;
        activity.ruleImage = null;
        activity.scoreText = null;
        activity.xfgx34Error = null;
        activity.fireworksImage = null;
    }
}
