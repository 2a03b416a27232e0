/*
 * Connects FBDX2_3Activity's view fields to the views under a given root and clears them again.
 * The constructor looks up each field by its layout id with Utils.findRequiredViewAsType, which
 * fails if a view is missing or has the wrong type and uses the quoted field name in the message.
 * unbind nulls every field and drops the target, and it can succeed only once per binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class FBDX2_3Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private FBDX2_3Activity target;

  /**
   * Must run before the activity reads any bound field. The layout passed as source has to contain
   * all 24 ids looked up below.
   */
  public FBDX2_3Activity_ViewBinding(FBDX2_3Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
    target.fbdx23pic1 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic1, "field 'fbdx23pic1'", ImageView.class);
    target.fbdx23pic1Jt = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic1_jt, "field 'fbdx23pic1Jt'", ImageView.class);
    target.fbdx23pic2 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic2, "field 'fbdx23pic2'", ImageView.class);
    target.fbdx23pic2Jt = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic2_jt, "field 'fbdx23pic2Jt'", ImageView.class);
    target.fbdx23pic3 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic3, "field 'fbdx23pic3'", ImageView.class);
    target.fbdx23pic3Jt = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic3_jt, "field 'fbdx23pic3Jt'", ImageView.class);
    target.fbdx23pic4 = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic4, "field 'fbdx23pic4'", ImageView.class);
    target.fbdx23pic4Jt = Utils.findRequiredViewAsType(source, R.id.fbdx2_3pic4_jt, "field 'fbdx23pic4Jt'", ImageView.class);
    target.fbdx23Succ = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_succ, "field 'fbdx23Succ'", ImageView.class);
    target.fbdx23Pic1Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic1_xz, "field 'fbdx23Pic1Xz'", ImageView.class);
    target.fbdx23Pic1XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic1_xz_iv, "field 'fbdx23Pic1XzIv'", ImageView.class);
    target.fbdx23Pic2Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic2_xz, "field 'fbdx23Pic2Xz'", ImageView.class);
    target.fbdx23Pic2XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic2_xz_iv, "field 'fbdx23Pic2XzIv'", ImageView.class);
    target.fbdx23Pic3Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic3_xz, "field 'fbdx23Pic3Xz'", ImageView.class);
    target.fbdx23Pic3XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic3_xz_iv, "field 'fbdx23Pic3XzIv'", ImageView.class);
    target.fbdx23Pic4Xz = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic4_xz, "field 'fbdx23Pic4Xz'", ImageView.class);
    target.fbdx23Pic4XzIv = Utils.findRequiredViewAsType(source, R.id.fbdx2_3_pic4_xz_iv, "field 'fbdx23Pic4XzIv'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    // ssbb23Age is required like the others, so the layout must contain this id.
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    // lhpt23Tv is looked up as a TextView; every other field here is an ImageView.
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local, throws if it was already cleared, and drops the reference
    // before nulling the fields, so a repeated call fails fast.
    FBDX2_3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code still reading these fields gets null instead of a view.
    target.lhpt23Bj = null;
    target.bj1 = null;
    target.bj2 = null;
    target.fbdx23pic1 = null;
    target.fbdx23pic1Jt = null;
    target.fbdx23pic2 = null;
    target.fbdx23pic2Jt = null;
    target.fbdx23pic3 = null;
    target.fbdx23pic3Jt = null;
    target.fbdx23pic4 = null;
    target.fbdx23pic4Jt = null;
    target.fbdx23Succ = null;
    target.fbdx23Pic1Xz = null;
    target.fbdx23Pic1XzIv = null;
    target.fbdx23Pic2Xz = null;
    target.fbdx23Pic2XzIv = null;
    target.fbdx23Pic3Xz = null;
    target.fbdx23Pic3XzIv = null;
    target.fbdx23Pic4Xz = null;
    target.fbdx23Pic4XzIv = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
  }
}
