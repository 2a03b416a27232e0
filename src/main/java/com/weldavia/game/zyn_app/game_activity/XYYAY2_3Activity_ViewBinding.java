/*
 * Binds each view field of XYYAY2_3Activity to its view in the layout by id, and later clears them
 * all again. The constructor looks up every field through ButterKnife's Utils with its expected
 * type, and unbind nulls the same fields. An instance can be unbound only once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XYYAY2_3Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private XYYAY2_3Activity target;

  /**
   * Each lookup is required, and the description string names the field in the error ButterKnife
   * raises when the id is missing or the view has another type.
   */
  public XYYAY2_3Activity_ViewBinding(XYYAY2_3Activity target, View source) {
    this.target = target;

    target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
    target.bj3 = Utils.findRequiredViewAsType(source, R.id.bj3, "field 'bj3'", ImageView.class);
    target.bj4 = Utils.findRequiredViewAsType(source, R.id.bj4, "field 'bj4'", ImageView.class);
    target.xyyay23Pic = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pic, "field 'xyyay23Pic'", ImageView.class);
    target.xyyay23Xz1Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz1_succ, "field 'xyyay23Xz1Succ'", ImageView.class);
    target.xyyay23Xz2Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz2_succ, "field 'xyyay23Xz2Succ'", ImageView.class);
    target.xyyay23Xz3Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz3_succ, "field 'xyyay23Xz3Succ'", ImageView.class);
    target.xyyay23K = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_k, "field 'xyyay23K'", ImageView.class);
    target.xyyay23KIv = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_k_iv, "field 'xyyay23KIv'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.xyyay23Pb = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pb, "field 'xyyay23Pb'", ProgressBar.class);
    target.xyyay23Pic1 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pic1, "field 'xyyay23Pic1'", ImageView.class);
  }

  @Override
  public void unbind() {
    XYYAY2_3Activity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling the fields lets the activity drop its view references. The set matches the
    // constructor's one to one, seventeen fields each.
    target.bj = null;
    target.bj1 = null;
    target.bj2 = null;
    target.bj3 = null;
    target.bj4 = null;
    target.xyyay23Pic = null;
    target.xyyay23Xz1Succ = null;
    target.xyyay23Xz2Succ = null;
    target.xyyay23Xz3Succ = null;
    target.xyyay23K = null;
    target.xyyay23KIv = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
    target.xyyay23Pb = null;
    target.xyyay23Pic1 = null;
  }
}
