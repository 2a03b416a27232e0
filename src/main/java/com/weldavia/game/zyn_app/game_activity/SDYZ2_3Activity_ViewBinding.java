/*
 * Connects the views of SDYZ2_3Activity to its fields. The constructor looks up each listed view
 * id in the source view and assigns the result to the matching field, and unbind clears those
 * fields together with the target reference. The activity's ButterKnife.bind call in initViews
 * sets up this binding, and unbind can succeed only once per binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class SDYZ2_3Activity_ViewBinding implements Unbinder {
  private SDYZ2_3Activity target;

  /**
   * findRequiredViewAsType fails when an id is not found or the view has another type, and uses
   * the quoted field name in its message.
   */
  public SDYZ2_3Activity_ViewBinding(SDYZ2_3Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
    target.sdyz23Pic = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_pic, "field 'sdyz23Pic'", ImageView.class);
    target.sdyz23K = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_k, "field 'sdyz23K'", ImageView.class);
    target.sdyz23Pic1 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_pic1, "field 'sdyz23Pic1'", ImageView.class);
    target.sdyz23Xz1 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz1, "field 'sdyz23Xz1'", ImageView.class);
    target.sdyz23Xz2 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz2, "field 'sdyz23Xz2'", ImageView.class);
    target.sdyz23Xz3 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz3, "field 'sdyz23Xz3'", ImageView.class);
    target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_erroe, "field 'lhpt23Erroe'", ImageView.class);
    target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_succ, "field 'lhpt23Succ'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the view fields, so a second
    // call finds null and throws.
    SDYZ2_3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhpt23Bj = null;
    target.bj1 = null;
    target.bj2 = null;
    target.sdyz23Pic = null;
    target.sdyz23K = null;
    target.sdyz23Pic1 = null;
    target.sdyz23Xz1 = null;
    target.sdyz23Xz2 = null;
    target.sdyz23Xz3 = null;
    target.lhpt23Erroe = null;
    target.lhpt23Succ = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
  }
}
