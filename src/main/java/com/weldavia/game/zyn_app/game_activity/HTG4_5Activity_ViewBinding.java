/*
 * Connects HTG4_5Activity's fourteen @BindView fields to views in the inflated layout and later
 * disconnects them. ButterKnife.bind in the activity creates it from the target's class name. The
 * constructor fills every field, and unbind sets each one back to null.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class HTG4_5Activity_ViewBinding implements Unbinder {
	private HTG4_5Activity target;

	/**
	 * Each lookup throws if source has no view with that id or the view is of another type. The
	 * error message names the field, so a mismatched layout fails at bind time and not at first
	 * use.
	 */
	public HTG4_5Activity_ViewBinding(HTG4_5Activity target, View source) {
		this.target = target;

		target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
		target.htg34Pic = Utils.findRequiredViewAsType(source, R.id.htg3_4_pic, "field 'htg34Pic'", ImageView.class);
		target.htg34Xz1 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz1, "field 'htg34Xz1'", ImageView.class);
		target.htg34Xz2 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz2, "field 'htg34Xz2'", ImageView.class);
		target.htg34Xz3 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz3, "field 'htg34Xz3'", ImageView.class);
		target.htg34Xz4 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz4, "field 'htg34Xz4'", ImageView.class);
		target.htg34Erroe = Utils.findRequiredViewAsType(source, R.id.htg3_4_erroe, "field 'htg34Erroe'", ImageView.class);
		target.htg34Succ = Utils.findRequiredViewAsType(source, R.id.htg3_4_succ, "field 'htg34Succ'", ImageView.class);
		target.htg34Yanhua = Utils.findRequiredViewAsType(source, R.id.htg3_4_yanhua, "field 'htg34Yanhua'", ImageView.class);
		target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
		target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
		target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
		target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
		target.htg34Xz5 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz5, "field 'htg34Xz5'", ImageView.class);
	}

	@Override
	public void unbind() {
		HTG4_5Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lhpt23Bj = null;
		target.htg34Pic = null;
		target.htg34Xz1 = null;
		target.htg34Xz2 = null;
		target.htg34Xz3 = null;
		target.htg34Xz4 = null;
		target.htg34Erroe = null;
		target.htg34Succ = null;
		target.htg34Yanhua = null;
		target.sdwdj45GzPic = null;
		target.ssbb23Age = null;
		target.sdwdj45Gz = null;
		target.lhpt23Tv = null;
		target.htg34Xz5 = null;
	}
}
