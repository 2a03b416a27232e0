/*
 * Fills and clears the fifteen view fields of the picture-matching activity in the same way as the
 * other binding classes. ButterKnife.bind(this) in that activity's initViews reaches this class
 * through ButterKnife's naming convention. The constructor resolves every id under the source
 * view, and unbind releases them once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class HDSJ2_3Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the second-call check relies on this.
   */
  private HDSJ2_3Activity target;

  /**
   * Every id here must exist in the layout that getLayoutId returns, because a missing or mistyped
   * view makes the required lookup throw when the activity starts.
   */
  public HDSJ2_3Activity_ViewBinding(HDSJ2_3Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.hdsj23K = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_k, "field 'hdsj23K'", ImageView.class);
    target.hdsj23Pic = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_pic, "field 'hdsj23Pic'", ImageView.class);
    target.hdsj23Xz1 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1, "field 'hdsj23Xz1'", ImageView.class);
    target.hdsj23Xz2 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2, "field 'hdsj23Xz2'", ImageView.class);
    target.hdsj23Xz3 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3, "field 'hdsj23Xz3'", ImageView.class);
    target.hdsj23Xz4 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4, "field 'hdsj23Xz4'", ImageView.class);
    target.hdsj23Xz5 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5, "field 'hdsj23Xz5'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.hdsj23Succ = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_succ, "field 'hdsj23Succ'", ImageView.class);
    target.hdsj23Error = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_error, "field 'hdsj23Error'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    // The only TextView among these fields; the game writes the final score into it.
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HDSJ2_3Activity target = this.target;
    // A repeated unbind is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields become null after unbind, so delayed handlers that touch them must not run
    // later than this.
    target.lhpt23Bj = null;
    target.bj1 = null;
    target.hdsj23K = null;
    target.hdsj23Pic = null;
    target.hdsj23Xz1 = null;
    target.hdsj23Xz2 = null;
    target.hdsj23Xz3 = null;
    target.hdsj23Xz4 = null;
    target.hdsj23Xz5 = null;
    target.sdwdj45GzPic = null;
    target.hdsj23Succ = null;
    target.hdsj23Error = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
  }
}
