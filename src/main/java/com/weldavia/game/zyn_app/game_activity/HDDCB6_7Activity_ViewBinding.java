/*
 * Binds the activity's view fields to views found under a given root view, and later clears them.
 * The constructor looks up each view by resource id with ButterKnife's required lookup and stores
 * it straight into the activity's package-visible fields. Unbind nulls those same fields and the
 * stored target, so it can run only once. The fields hold real views only between construction and
 * unbind, so they must not be read outside that window.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class HDDCB6_7Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Null means unbind has already run, so it doubles as the
   * already-cleared flag.
   */
  private HDDCB6_7Activity target;

  /**
   * The source view must contain every listed id. A missing view, or one of the wrong class, makes
   * the required lookup throw, so the whole binding fails rather than leaving a field null.
   */
  public HDDCB6_7Activity_ViewBinding(HDDCB6_7Activity target, View source) {
    this.target = target;

    // The quoted description only names the field in the lookup's error message. It must be kept
    // in step if the field is renamed.
    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.hddcb34K = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_k, "field 'hddcb34K'", ImageView.class);
    // Of the 28 fields bound here, only this one and the last are TextViews. All the others are
    // cast to ImageView.
    target.hddcb56Time = Utils.findRequiredViewAsType(source, R.id.hddcb5_6_time, "field 'hddcb56Time'", TextView.class);
    target.hddcb34Pic1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic1, "field 'hddcb34Pic1'", ImageView.class);
    target.hddcb34Pic2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic2, "field 'hddcb34Pic2'", ImageView.class);
    target.hddcb34Xz1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz1, "field 'hddcb34Xz1'", ImageView.class);
    // Each numbered field of this group sits next to a companion field whose id adds a suffix.
    // Both are bound in the same way and both are nulled again in unbind.
    target.hddcb34Xz1Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz1_jt, "field 'hddcb34Xz1Jt'", ImageView.class);
    target.hddcb34Xz5 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz5, "field 'hddcb34Xz5'", ImageView.class);
    target.hddcb34Xz5Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz5_jt, "field 'hddcb34Xz5Jt'", ImageView.class);
    target.hddcb34Xz3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz3, "field 'hddcb34Xz3'", ImageView.class);
    target.hddcb34Xz3Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz3_jt, "field 'hddcb34Xz3Jt'", ImageView.class);
    target.hddcb34Xz2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz2, "field 'hddcb34Xz2'", ImageView.class);
    target.hddcb34Xz2Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz2_jt, "field 'hddcb34Xz2Jt'", ImageView.class);
    target.hddcb34Xz6 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz6, "field 'hddcb34Xz6'", ImageView.class);
    target.hddcb34Xz6Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz6_jt, "field 'hddcb34Xz6Jt'", ImageView.class);
    target.hddcb34Xz4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz4, "field 'hddcb34Xz4'", ImageView.class);
    target.hddcb34Xz4Jt = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz4_jt, "field 'hddcb34Xz4Jt'", ImageView.class);
    target.hddcb34Img1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img1, "field 'hddcb34Img1'", ImageView.class);
    target.hddcb34Img2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img2, "field 'hddcb34Img2'", ImageView.class);
    target.hddcb34Img3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img3, "field 'hddcb34Img3'", ImageView.class);
    target.hddcb34Img4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img4, "field 'hddcb34Img4'", ImageView.class);
    target.hddcb34Img5 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img5, "field 'hddcb34Img5'", ImageView.class);
    target.hddcb34Img6 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img6, "field 'hddcb34Img6'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.hddcb23Succ = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_succ, "field 'hddcb23Succ'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets the field be cleared before the activity's views are
    // released. If unbind then throws partway, a later call still sees it as already done.
    HDDCB6_7Activity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the old view tree. This list
    // must match the constructor's list field for field, or a view stays held.
    target.lhpt23Bj = null;
    target.hddcb34K = null;
    target.hddcb56Time = null;
    target.hddcb34Pic1 = null;
    target.hddcb34Pic2 = null;
    target.hddcb34Xz1 = null;
    target.hddcb34Xz1Jt = null;
    target.hddcb34Xz5 = null;
    target.hddcb34Xz5Jt = null;
    target.hddcb34Xz3 = null;
    target.hddcb34Xz3Jt = null;
    target.hddcb34Xz2 = null;
    target.hddcb34Xz2Jt = null;
    target.hddcb34Xz6 = null;
    target.hddcb34Xz6Jt = null;
    target.hddcb34Xz4 = null;
    target.hddcb34Xz4Jt = null;
    target.hddcb34Img1 = null;
    target.hddcb34Img2 = null;
    target.hddcb34Img3 = null;
    target.hddcb34Img4 = null;
    target.hddcb34Img5 = null;
    target.hddcb34Img6 = null;
    target.sdwdj45GzPic = null;
    target.hddcb23Succ = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
  }
}
