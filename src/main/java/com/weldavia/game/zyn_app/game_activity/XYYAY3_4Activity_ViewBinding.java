/*
 * Copies each view from the layout into the matching field of XYYAY3_4Activity, and clears those
 * fields again on unbind. The constructor finds every view by id with
 * Utils.findRequiredViewAsType, which throws if a view is missing. unbind drops its target
 * reference before clearing fields, so a second call fails with IllegalStateException.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XYYAY3_4Activity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the same activity's fields; it is null once unbound.
   */
  private XYYAY3_4Activity target;

  /**
   * Expects source to be the view tree that holds every id below, normally the activity's content.
   */
  public XYYAY3_4Activity_ViewBinding(XYYAY3_4Activity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception thrown when the view is missing.
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.mainPicture = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pic, "field 'xyyay23Pic'", ImageView.class);
    target.option1 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz1, "field 'xyyay23Xz1'", ImageView.class);
    target.xyyay23Xz1Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz1_succ, "field 'xyyay23Xz1Succ'", ImageView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz2, "field 'xyyay23Xz2'", ImageView.class);
    target.xyyay23Xz2Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz2_succ, "field 'xyyay23Xz2Succ'", ImageView.class);
    target.option3 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz3, "field 'xyyay23Xz3'", ImageView.class);
    target.xyyay23Xz3Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz3_succ, "field 'xyyay23Xz3Succ'", ImageView.class);
    target.keyImage = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_k, "field 'xyyay23K'", ImageView.class);
    target.keyIconImage = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_k_iv, "field 'xyyay23KIv'", ImageView.class);
    target.guideFocusImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.guideImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.counterText = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pb, "field 'xyyay23Pb'", ProgressBar.class);
    target.secondPicture = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_pic1, "field 'xyyay23Pic1'", ImageView.class);
    target.option4 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz4, "field 'xyyay23Xz4'", ImageView.class);
    target.xyyay23Xz4Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz4_succ, "field 'xyyay23Xz4Succ'", ImageView.class);
    target.option5 = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz5, "field 'xyyay23Xz5'", ImageView.class);
    target.xyyay23Xz5Succ = Utils.findRequiredViewAsType(source, R.id.xyyay2_3_xz5_succ, "field 'xyyay23Xz5Succ'", ImageView.class);
  }

  @Override
  public void unbind() {
    XYYAY3_4Activity target = this.target;
    // A second unbind stops here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets all twenty bound fields back to null, matching the twenty lookups in the constructor.
    target.backgroundImage = null;
    target.mainPicture = null;
    target.option1 = null;
    target.xyyay23Xz1Succ = null;
    target.option2 = null;
    target.xyyay23Xz2Succ = null;
    target.option3 = null;
    target.xyyay23Xz3Succ = null;
    target.keyImage = null;
    target.keyIconImage = null;
    target.guideFocusImage = null;
    target.ssbb23Age = null;
    target.guideImage = null;
    target.counterText = null;
    target.progressBar = null;
    target.secondPicture = null;
    target.option4 = null;
    target.xyyay23Xz4Succ = null;
    target.option5 = null;
    target.xyyay23Xz5Succ = null;
  }
}
