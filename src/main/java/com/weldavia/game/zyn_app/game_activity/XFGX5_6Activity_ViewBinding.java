/*
 * Connects the activity's view fields to the views in its layout. The constructor looks up each
 * view by id in the source view and assigns it to the matching field, and unbind sets every field
 * back to null. The activity stays referenced in target until unbind runs, and a second call to
 * unbind is refused.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XFGX5_6Activity_ViewBinding implements Unbinder {
    private XFGX5_6Activity target;

    /**
     * Each lookup requires a view with that id and type to exist; the quoted text names the field
     * in the failure message if it does not.
     */
    public XFGX5_6Activity_ViewBinding(XFGX5_6Activity target, View source) {
        this.target = target;

        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.optionImage1 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz1, "field 'xfgx34Xz1'", ImageView.class);
        target.optionImage2 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz2, "field 'xfgx34Xz2'", ImageView.class);
        target.optionImage3 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz3, "field 'xfgx34Xz3'", ImageView.class);
        target.optionImage4 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz4, "field 'xfgx34Xz4'", ImageView.class);
        target.keyImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_k, "field 'xfgx34K'", ImageView.class);
        target.questionImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_pic, "field 'xfgx34Pic'", ImageView.class);
        target.successImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_succ, "field 'xfgx34Succ'", ImageView.class);
        target.hintPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.hintImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.xfgx34Error = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_error, "field 'xfgx34Error'", ImageView.class);
        target.fireworksImage = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_yanhua, "field 'xfgx34Yanhua'", ImageView.class);
    }


    @Override
    public void unbind() {
        XFGX5_6Activity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared.
        this.target = null;

        // Each cleared field matches one assignment in the constructor, fourteen in all.
        target.backgroundImage = null;
        target.optionImage1 = null;
        target.optionImage2 = null;
        target.optionImage3 = null;
        target.optionImage4 = null;
        target.keyImage = null;
        target.questionImage = null;
        target.successImage = null;
        target.hintPic = null;
        target.ssbb23Age = null;
        target.hintImage = null;
        target.scoreText = null;
        target.xfgx34Error = null;
        target.fireworksImage = null;
    }

}
