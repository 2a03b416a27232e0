/*
 * Connects the activity's view fields to the views in its inflated layout and later clears them.
 * The constructor looks up each id under the given root view and assigns the result to the
 * matching field. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type, so a layout without one of these ids stops the binding there. unbind drops every reference
 * so the activity no longer holds its views.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class SDWDJ4_5Activity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; this is how a second unbind is detected.
   */
  private SDWDJ4_5Activity target;

  public SDWDJ4_5Activity_ViewBinding(SDWDJ4_5Activity target, View source) {
    this.target = target;

    // The quoted field name is used in the failure message, which shows which binding broke.
    target.sdwdj45Bj = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_bj, "field 'sdwdj45Bj'", ImageView.class);
    target.sdwdj45Pic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_pic, "field 'sdwdj45Pic'", ImageView.class);
    target.sdwdj45Num = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_num, "field 'sdwdj45Num'", TextView.class);
    target.sdwdj45JgSucc = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_jg_succ, "field 'sdwdj45JgSucc'", ImageView.class);
    target.sdwdj45JgErroe = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_jg_erroe, "field 'sdwdj45JgErroe'", ImageView.class);
    target.sdwdj_4_5_1 = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_1, "field 'sdwdj_4_5_1'", TextView.class);
    target.sdwdj45Rv = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_rv, "field 'sdwdj45Rv'", RecyclerView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj_4_5_pic1 = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_pic1, "field 'sdwdj_4_5_pic1'", ImageView.class);
    target.sdwdj_4_5_pic2 = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_pic2, "field 'sdwdj_4_5_pic2'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.sdwdj_4_5_pic3 = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_pic3, "field 'sdwdj_4_5_pic3'", ImageView.class);
    target.lhpt2_3_tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt2_3_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SDWDJ4_5Activity target = this.target;
    // unbind may run only once, and a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields makes a repeat call fail even if one of the assignments
    // below does not complete.
    this.target = null;

    target.sdwdj45Bj = null;
    target.sdwdj45Pic = null;
    target.sdwdj45Num = null;
    target.sdwdj45JgSucc = null;
    target.sdwdj45JgErroe = null;
    target.sdwdj_4_5_1 = null;
    target.sdwdj45Rv = null;
    target.ssbb23Age = null;
    target.sdwdj_4_5_pic1 = null;
    target.sdwdj_4_5_pic2 = null;
    target.sdwdj45Gz = null;
    target.sdwdj45GzPic = null;
    target.sdwdj_4_5_pic3 = null;
    target.lhpt2_3_tv = null;
  }
}
