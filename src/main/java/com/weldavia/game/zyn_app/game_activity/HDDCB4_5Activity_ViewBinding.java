/*
 * Binds the views of an HDDCB4_5Activity layout to that activity's fields and later clears them.
 * The constructor finds each view by its R.id inside the given root view. It checks the view is an
 * ImageView, or a TextView for lhpt23Tv, and stores it directly in the target's field. unbind
 * nulls the same fields. Construction must happen before any code reads those fields, and unbind
 * may run only once, because a second call finds target already null.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

/**
 * Implements Unbinder so the caller can keep this object and later drop every view reference
 * through unbind().
 */
public class HDDCB4_5Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private HDDCB4_5Activity target;

  /**
   * source is the root that is searched. Every lookup is required, so if the layout lacks one of
   * these ids, or holds it as another view class, the lookup throws, binding stops, and the fields
   * after it stay unset.
   */
  public HDDCB4_5Activity_ViewBinding(HDDCB4_5Activity target, View source) {
    this.target = target;

    // The quoted string names the field only for the failure message. It has no effect on which
    // view is found.
    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.hddcb34K = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_k, "field 'hddcb34K'", ImageView.class);
    target.hddcb34Pic1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic1, "field 'hddcb34Pic1'", ImageView.class);
    target.hddcb34Pic1K = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_pic1_k, "field 'hddcb34Pic1K'", ImageView.class);
    target.hddcb34Pic2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic2, "field 'hddcb34Pic2'", ImageView.class);
    target.hddcb34Pic2K = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_pic2_k, "field 'hddcb34Pic2K'", ImageView.class);
    target.hddcb34Pic3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic3, "field 'hddcb34Pic3'", ImageView.class);
    target.hddcb34Pic3K = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_pic3_k, "field 'hddcb34Pic3K'", ImageView.class);
    target.hddcb34Pic4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_pic4, "field 'hddcb34Pic4'", ImageView.class);
    target.hddcb34Pic4K = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_pic4_k, "field 'hddcb34Pic4K'", ImageView.class);
    target.hddcb34Xz1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz1, "field 'hddcb34Xz1'", ImageView.class);
    target.hddcb34Xz1Jt = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_xz1_jt, "field 'hddcb34Xz1Jt'", ImageView.class);
    target.hddcb34Xz3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz3, "field 'hddcb34Xz3'", ImageView.class);
    target.hddcb34Xz3Jt = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_xz3_jt, "field 'hddcb34Xz3Jt'", ImageView.class);
    target.hddcb34Xz2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz2, "field 'hddcb34Xz2'", ImageView.class);
    target.hddcb34Xz2Jt = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_xz2_jt, "field 'hddcb34Xz2Jt'", ImageView.class);
    target.hddcb34Xz4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_xz4, "field 'hddcb34Xz4'", ImageView.class);
    target.hddcb34Xz4Jt = Utils
        .findRequiredViewAsType(source, R.id.hddcb3_4_xz4_jt, "field 'hddcb34Xz4Jt'", ImageView.class);
    target.hddcb34Img1 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img1, "field 'hddcb34Img1'", ImageView.class);
    target.hddcb34Img2 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img2, "field 'hddcb34Img2'", ImageView.class);
    target.hddcb34Img3 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img3, "field 'hddcb34Img3'", ImageView.class);
    target.hddcb34Img4 = Utils.findRequiredViewAsType(source, R.id.hddcb3_4_img4, "field 'hddcb34Img4'", ImageView.class);
    target.sdwdj45GzPic = Utils
        .findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.hddcb23Succ = Utils.findRequiredViewAsType(source, R.id.hddcb2_3_succ, "field 'hddcb23Succ'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    // The only TextView in the set. Every other binding here is an ImageView.
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity's fields can still be cleared after this.target
    // is nulled.
    HDDCB4_5Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind call reaches the exception above instead of
    // clearing a second time.
    this.target = null;

    // Every field filled in the constructor is nulled here so this binding stops holding those
    // views. A field added to one list must also be added to the other.
    target.lhpt23Bj = null;
    target.hddcb34K = null;
    target.hddcb34Pic1 = null;
    target.hddcb34Pic1K = null;
    target.hddcb34Pic2 = null;
    target.hddcb34Pic2K = null;
    target.hddcb34Pic3 = null;
    target.hddcb34Pic3K = null;
    target.hddcb34Pic4 = null;
    target.hddcb34Pic4K = null;
    target.hddcb34Xz1 = null;
    target.hddcb34Xz1Jt = null;
    target.hddcb34Xz3 = null;
    target.hddcb34Xz3Jt = null;
    target.hddcb34Xz2 = null;
    target.hddcb34Xz2Jt = null;
    target.hddcb34Xz4 = null;
    target.hddcb34Xz4Jt = null;
    target.hddcb34Img1 = null;
    target.hddcb34Img2 = null;
    target.hddcb34Img3 = null;
    target.hddcb34Img4 = null;
    target.sdwdj45GzPic = null;
    target.hddcb23Succ = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
  }
}
