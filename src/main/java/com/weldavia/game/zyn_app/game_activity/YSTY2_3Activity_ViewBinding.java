/*
 * Connects the activity's annotated view fields to views in a layout and later detaches them. The
 * constructor looks up each id in source, checks its type and stores the view in the matching
 * field of target. unbind sets those same fields back to null so the activity no longer holds the
 * views.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class YSTY2_3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; its nullness is what lets unbind detect a
   * second call.
   */
  private YSTY2_3Activity target;

  /**
   * Reached through ButterKnife.bind(this) in the activity's initViews; source is the view tree
   * searched for each id, so the layout must already be in place.
   */
  public YSTY2_3Activity_ViewBinding(YSTY2_3Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout missing any of these 24 ids stops binding at the first gap.
    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
    target.bj3 = Utils.findRequiredViewAsType(source, R.id.bj3, "field 'bj3'", ImageView.class);
    target.bj4 = Utils.findRequiredViewAsType(source, R.id.bj4, "field 'bj4'", ImageView.class);
    target.ysty23PicFu = Utils.findRequiredViewAsType(source, R.id.ysty2_3_pic_fu, "field 'ysty23PicFu'", ImageView.class);
    target.ysty23PicZhi = Utils.findRequiredViewAsType(source, R.id.ysty2_3_pic_zhi, "field 'ysty23PicZhi'", ImageView.class);
    target.ysty23PicFu1 = Utils.findRequiredViewAsType(source, R.id.ysty2_3_pic_fu1, "field 'ysty23PicFu1'", ImageView.class);
    target.ysty23pic2 = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_2, "field 'ysty23pic2'", ImageView.class);
    target.ysty23pic2Pic = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_2_pic, "field 'ysty23pic2Pic'", ImageView.class);
    target.ysty23pic2PicError = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_2_pic_error, "field 'ysty23pic2PicError'", ImageView.class);
    target.ysty23pic2PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_2_pic_succ, "field 'ysty23pic2PicSucc'", ImageView.class);
    target.ysty23pic1 = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_1, "field 'ysty23pic1'", ImageView.class);
    target.ysty23pic1Pic = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_1_pic, "field 'ysty23pic1Pic'", ImageView.class);
    target.ysty23pic1PicError = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_1_pic_error, "field 'ysty23pic1PicError'", ImageView.class);
    target.ysty23pic1PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_1_pic_succ, "field 'ysty23pic1PicSucc'", ImageView.class);
    target.ysty23pic3 = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3, "field 'ysty23pic3'", ImageView.class);
    target.ysty23pic3Pic = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic, "field 'ysty23pic3Pic'", ImageView.class);
    target.ysty23pic3PicError = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_error, "field 'ysty23pic3PicError'", ImageView.class);
    target.ysty23pic3PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_succ, "field 'ysty23pic3PicSucc'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.ssbb2_3_age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb2_3_age'", ImageView.class);
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    YSTY2_3Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this object no longer holds the activity once unbind returns.
    this.target = null;

    // Every field set in the constructor is cleared here in the same order; a field added to one
    // list needs adding to the other.
    target.lhpt23Bj = null;
    target.bj1 = null;
    target.bj2 = null;
    target.bj3 = null;
    target.bj4 = null;
    target.ysty23PicFu = null;
    target.ysty23PicZhi = null;
    target.ysty23PicFu1 = null;
    target.ysty23pic2 = null;
    target.ysty23pic2Pic = null;
    target.ysty23pic2PicError = null;
    target.ysty23pic2PicSucc = null;
    target.ysty23pic1 = null;
    target.ysty23pic1Pic = null;
    target.ysty23pic1PicError = null;
    target.ysty23pic1PicSucc = null;
    target.ysty23pic3 = null;
    target.ysty23pic3Pic = null;
    target.ysty23pic3PicError = null;
    target.ysty23pic3PicSucc = null;
    target.sdwdj45GzPic = null;
    target.sdwdj45Gz = null;
    target.ssbb2_3_age = null;
    target.lhpt23Tv = null;
  }
}
