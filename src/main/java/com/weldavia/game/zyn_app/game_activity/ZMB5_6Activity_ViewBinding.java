/*
 * Binds 20 views of a ZMB5_6Activity layout to its fields, then clears them on unbind. Among them
 * are five option images, zmb2_3_1 to zmb2_3_5, each paired with a picture, zmb_3_1_pic to
 * zmb_3_5_pic. Lookups go through Butter Knife's required-view helper on the root view passed in,
 * so every id must exist in that layout. The stored target links the two steps: the constructor
 * sets it, and unbind consumes it once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class ZMB5_6Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ZMB5_6Activity target;

  /**
   * Each lookup throws if its id is missing or its view has another class, so a partly bound
   * activity never results; the string argument only labels the field in the error.
   */
  public ZMB5_6Activity_ViewBinding(ZMB5_6Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.zmb23Pic = Utils.findRequiredViewAsType(source, R.id.zmb2_3_pic, "field 'zmb23Pic'", ImageView.class);
    target.zmb23Jiantou = Utils.findRequiredViewAsType(source, R.id.zmb2_3_jiantou, "field 'zmb23Jiantou'", ImageView.class);
    target.ysty23pic3PicError = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_error, "field 'ysty23pic3PicError'", ImageView.class);
    target.ysty23pic3PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_succ, "field 'ysty23pic3PicSucc'", ImageView.class);
    target.ysty23pic3PicYanhua = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_yanhua, "field 'ysty23pic3PicYanhua'", ImageView.class);
    target.zmb231 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_1, "field 'zmb231'", ImageView.class);
    target.zmb232 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_2, "field 'zmb232'", ImageView.class);
    target.zmb31Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_1_pic, "field 'zmb31Pic'", ImageView.class);
    target.zmb32Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_2_pic, "field 'zmb32Pic'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    // lhpt23Tv is the only TextView here; its class argument must stay TextView.class to match the
    // field.
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.zmb233 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_3, "field 'zmb233'", ImageView.class);
    target.zmb33Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_3_pic, "field 'zmb33Pic'", ImageView.class);
    // The fourth and fifth option pairs are the additions over the four-option screen; both ids of
    // each pair must be present.
    target.zmb234 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_4, "field 'zmb234'", ImageView.class);
    target.zmb34Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_4_pic, "field 'zmb34Pic'", ImageView.class);
    target.zmb235 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_5, "field 'zmb235'", ImageView.class);
    target.zmb35Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_5_pic, "field 'zmb35Pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while this.target is set to null.
    ZMB5_6Activity target = this.target;
    // Guards against double release: the second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor, 20 in the same order, so the activity holds no
    // view references afterwards.
    target.lhpt23Bj = null;
    target.zmb23Pic = null;
    target.zmb23Jiantou = null;
    target.ysty23pic3PicError = null;
    target.ysty23pic3PicSucc = null;
    target.ysty23pic3PicYanhua = null;
    target.zmb231 = null;
    target.zmb232 = null;
    target.zmb31Pic = null;
    target.zmb32Pic = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
    target.zmb233 = null;
    target.zmb33Pic = null;
    target.zmb234 = null;
    target.zmb34Pic = null;
    target.zmb235 = null;
    target.zmb35Pic = null;
  }
}
