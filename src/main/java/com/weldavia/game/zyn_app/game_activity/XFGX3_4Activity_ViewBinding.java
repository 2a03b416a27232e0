/*
 * Connects the fourteen view fields of XFGX3_4Activity to views in the inflated layout, and unbind
 * later clears them.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XFGX3_4Activity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private XFGX3_4Activity target;

  public XFGX3_4Activity_ViewBinding(XFGX3_4Activity target, View source) {
    this.target = target;

    // Each lookup fails if no view with that id exists or if it has another type; the quoted text
    // names the field in that failure message.
    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.xfgx34Xz1 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz1, "field 'xfgx34Xz1'", ImageView.class);
    target.xfgx34Xz2 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz2, "field 'xfgx34Xz2'", ImageView.class);
    target.xfgx34Xz3 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz3, "field 'xfgx34Xz3'", ImageView.class);
    target.xfgx34Xz4 = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_xz4, "field 'xfgx34Xz4'", ImageView.class);
    target.xfgx34K = Utils.findRequiredViewAsType(source, R.id.xfgx3_4_k, "field 'xfgx34K'", ImageView.class);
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
    XFGX3_4Activity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the layout's views.
    target.lhpt23Bj = null;
    target.xfgx34Xz1 = null;
    target.xfgx34Xz2 = null;
    target.xfgx34Xz3 = null;
    target.xfgx34Xz4 = null;
    target.xfgx34K = null;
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
