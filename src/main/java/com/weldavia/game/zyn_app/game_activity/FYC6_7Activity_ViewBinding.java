/*
 * Connects the activity's view fields to views in its layout and releases them again, in the form
 * ButterKnife uses for @BindView fields. The constructor looks up each id under the given source
 * view and assigns it to the matching field of the target. unbind clears those fields and works
 * only once per binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class FYC6_7Activity_ViewBinding implements Unbinder {
    private FYC6_7Activity target;

    /**
     * Each lookup is required: findRequiredViewAsType throws, naming the quoted field, if the id
     * is missing or the view is not of the given class. The layout must therefore contain all
     * fifteen views.
     */
    public FYC6_7Activity_ViewBinding(FYC6_7Activity target, View source) {
        this.target = target;

        target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.xfgx34Xz1 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz1, "field 'xfgx34Xz1'", ImageView.class);
        target.xfgx34Xz2 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz2, "field 'xfgx34Xz2'", ImageView.class);
        target.xfgx34Xz3 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz3, "field 'xfgx34Xz3'", ImageView.class);
        target.xfgx34Xz4 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz4, "field 'xfgx34Xz4'", ImageView.class);
        target.xfgx34Xz5 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz5, "field 'xfgx34Xz5'", ImageView.class);
        target.xfgx34Xz6 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz6, "field 'xfgx34Xz6'", ImageView.class);
        target.xfgx34Pic = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_pic, "field 'xfgx34Pic'", ImageView.class);
        target.xfgx34Succ = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_succ, "field 'xfgx34Succ'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        target.xfgx34Error = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_error, "field 'xfgx34Error'", ImageView.class);
        target.xfgx34Yanhua = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_yanhua, "field 'xfgx34Yanhua'", ImageView.class);
    }

    @Override
    public void unbind() {
        FYC6_7Activity target = this.target;
        // A second unbind finds target already null and throws, so one binding cannot be released
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, so the activity holds no view references after
        // unbinding.
        target.lhpt23Bj = null;
        target.xfgx34Xz1 = null;
        target.xfgx34Xz2 = null;
        target.xfgx34Xz3 = null;
        target.xfgx34Xz4 = null;
        target.xfgx34Xz5 = null;
        target.xfgx34Xz6 = null;
        target.xfgx34Pic = null;
        target.xfgx34Succ = null;
        target.sdwdj45GzPic = null;
        target.ssbb23Age = null;
        target.sdwdj45Gz = null;
        target.lhpt23Tv = null;
        target.xfgx34Error = null;
        target.xfgx34Yanhua = null;
    }
}
