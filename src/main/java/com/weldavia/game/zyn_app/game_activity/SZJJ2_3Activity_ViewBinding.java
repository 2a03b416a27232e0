/*
 * Connects the @BindView fields of SZJJ2_3Activity to the views of its layout and releases them
 * again. The constructor looks up each field's view by id in source, checks it against the field's
 * type and stores it on target; unbind later sets every one of those fields to null.
 * ButterKnife.bind in the activity reaches this class through its name, so the assignments here
 * must match the activity's annotated fields one for one.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class SZJJ2_3Activity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared first thing in unbind; null marks the bindings as already
	 * released.
	 */
	private SZJJ2_3Activity target;

	public SZJJ2_3Activity_ViewBinding(SZJJ2_3Activity target, View source) {
		this.target = target;

		// findRequiredViewAsType fails, naming the quoted field in its message, when an id is
		// absent from source or has another view type. Every listed id must therefore exist in the
		// layout passed as source.
		target.ssjj23Bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'ssjj23Bj'", ImageView.class);
		target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
		target.ssjj23Ll1 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll1, "field 'ssjj23Ll1'", LinearLayout.class);
		target.ssjj23Ll2 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll2, "field 'ssjj23Ll2'", LinearLayout.class);
		target.ssjj23Ll4 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4, "field 'ssjj23Ll4'", LinearLayout.class);
		target.ssjj23Ll3 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3, "field 'ssjj23Ll3'", LinearLayout.class);
		target.ssjj23Ll5 = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5, "field 'ssjj23Ll5'", LinearLayout.class);
		target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
		target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
		target.ssjj_2_3_add = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_add, "field 'ssjj_2_3_add'", ImageView.class);
		target.ssjj_2_3_ll1_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll1_img, "field 'ssjj_2_3_ll1_img'", ImageView.class);
		target.ssjj_2_3_ll2_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll2_img, "field 'ssjj_2_3_ll2_img'", ImageView.class);
		target.ssjj_2_3_ll3_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_img, "field 'ssjj_2_3_ll3_img'", ImageView.class);
		target.ssjj_2_3_ll4_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_img, "field 'ssjj_2_3_ll4_img'", ImageView.class);
		target.ssjj_2_3_ll5_img = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_img, "field 'ssjj_2_3_ll5_img'", ImageView.class);
		target.ssjj_2_3_ll3_succ = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_succ, "field 'ssjj_2_3_ll3_succ'", ImageView.class);
		target.ssjj_2_3_ll3_error = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll3_error, "field 'ssjj_2_3_ll3_error'", ImageView.class);
		target.ssjj_2_3_ll4_succ = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_succ, "field 'ssjj_2_3_ll4_succ'", ImageView.class);
		target.ssjj_2_3_ll4_error = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll4_error, "field 'ssjj_2_3_ll4_error'", ImageView.class);
		target.ssjj_2_3_ll5_succ = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_succ, "field 'ssjj_2_3_ll5_succ'", ImageView.class);
		target.ssjj_2_3_ll5_error = Utils.findRequiredViewAsType(source, R.id.ssjj_2_3_ll5_error, "field 'ssjj_2_3_ll5_error'", ImageView.class);
		target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
		target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
	}

	@Override
	public void unbind() {
		SZJJ2_3Activity target = this.target;
		// A second unbind call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to the views once they are unbound.
		// Any later use of them in the activity would then find null.
		target.ssjj23Bj = null;
		target.bj1 = null;
		target.ssjj23Ll1 = null;
		target.ssjj23Ll2 = null;
		target.ssjj23Ll4 = null;
		target.ssjj23Ll3 = null;
		target.ssjj23Ll5 = null;
		target.ssbb23Age = null;
		target.sdwdj45GzPic = null;
		target.ssjj_2_3_add = null;
		target.ssjj_2_3_ll1_img = null;
		target.ssjj_2_3_ll2_img = null;
		target.ssjj_2_3_ll3_img = null;
		target.ssjj_2_3_ll4_img = null;
		target.ssjj_2_3_ll5_img = null;
		target.ssjj_2_3_ll3_succ = null;
		target.ssjj_2_3_ll3_error = null;
		target.ssjj_2_3_ll4_succ = null;
		target.ssjj_2_3_ll4_error = null;
		target.ssjj_2_3_ll5_succ = null;
		target.ssjj_2_3_ll5_error = null;
		target.sdwdj45Gz = null;
		target.lhpt23Tv = null;
	}
}
