/*
 * Links the activity's @BindView fields to views in its inflated layout and later releases them.
 * The constructor looks up each view by id under the given root, casts it to the field's type and
 * stores it on the activity. unbind nulls the same fields and drops its own reference to the
 * activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XYYAY4_5Activity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it is null once unbind has run.
   */
  private XYYAY4_5Activity target;

  public XYYAY4_5Activity_ViewBinding(XYYAY4_5Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.xyyay23Pic = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pic, "field 'xyyay23Pic'", ImageView.class);
    target.xyyay23Xz1 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz1, "field 'xyyay23Xz1'", ImageView.class);
    target.xyyay23Xz1Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz1_succ, "field 'xyyay23Xz1Succ'", ImageView.class);
    target.xyyay23Xz2 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz2, "field 'xyyay23Xz2'", ImageView.class);
    target.xyyay23Xz2Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz2_succ, "field 'xyyay23Xz2Succ'", ImageView.class);
    target.xyyay23Xz3 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz3, "field 'xyyay23Xz3'", ImageView.class);
    target.xyyay23Xz3Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz3_succ, "field 'xyyay23Xz3Succ'", ImageView.class);
    target.xyyay23K = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_k, "field 'xyyay23K'", ImageView.class);
    target.xyyay23KIv = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_k_iv, "field 'xyyay23KIv'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.xyyay23Pb = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pb, "field 'xyyay23Pb'", ProgressBar.class);
    target.xyyay23Pic1 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pic1, "field 'xyyay23Pic1'", ImageView.class);
    target.xyyay23Xz4 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz4, "field 'xyyay23Xz4'", ImageView.class);
    target.xyyay23Xz4Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz4_succ, "field 'xyyay23Xz4Succ'", ImageView.class);
    target.xyyay23Xz5 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz5, "field 'xyyay23Xz5'", ImageView.class);
    target.xyyay23Xz5Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz5_succ, "field 'xyyay23Xz5Succ'", ImageView.class);
  }

  @Override
  public void unbind() {
    XYYAY4_5Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the layout's views be released while the activity object
    // itself is still referenced.
    target.lhpt23Bj = null;
    target.xyyay23Pic = null;
    target.xyyay23Xz1 = null;
    target.xyyay23Xz1Succ = null;
    target.xyyay23Xz2 = null;
    target.xyyay23Xz2Succ = null;
    target.xyyay23Xz3 = null;
    target.xyyay23Xz3Succ = null;
    target.xyyay23K = null;
    target.xyyay23KIv = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
    target.xyyay23Pb = null;
    target.xyyay23Pic1 = null;
    target.xyyay23Xz4 = null;
    target.xyyay23Xz4Succ = null;
    target.xyyay23Xz5 = null;
    target.xyyay23Xz5Succ = null;
  }
}
