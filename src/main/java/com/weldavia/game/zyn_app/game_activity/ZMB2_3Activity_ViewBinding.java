/*
 * Binds the views of the ZMB2_3Activity layout to that activity's fields and releases them again.
 * The constructor resolves sixteen ids under the root view into ImageView or TextView fields of
 * the target. unbind nulls the same sixteen fields, forgets the target, and may be called only
 * once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class ZMB2_3Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private ZMB2_3Activity target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has the wrong class, naming the
   * quoted field in the message. Every id here must therefore exist in the inflated layout.
   */
  public ZMB2_3Activity_ViewBinding(ZMB2_3Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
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
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated call throws at the check below.
    ZMB2_3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references frees the view tree even if the activity object lingers.
    target.lhpt23Bj = null;
    target.bj1 = null;
    target.bj2 = null;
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
  }
}
