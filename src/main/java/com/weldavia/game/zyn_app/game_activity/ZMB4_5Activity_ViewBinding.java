/*
 * Ties 18 views of a ZMB4_5Activity screen to fields on the activity and releases them again. The
 * constructor must run before the activity reads any of these fields, and unbind may run only
 * once. Field names here are descriptive rather than taken from the ids, so the link between a
 * field and its layout view lives only in the R.id argument on each line.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

/**
 * Binds the views of ZMB4_5Activity: the 16 of the 3_4 binding plus option4 and option4Pic, 18 in
 * all.
 */
public class ZMB4_5Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks that unbind has already run.
   */
  private ZMB4_5Activity target;

  /**
   * Each field is filled from the id and class named on its line. The TextView scoreText is the
   * only non-ImageView. Its class argument must match the field's declared type.
   */
  public ZMB4_5Activity_ViewBinding(ZMB4_5Activity target, View source) {
    this.target = target;

    // Field and id names differ: bgImage reads lhpt2_3_bj, questionPic reads zmb2_3_pic, and
    // optionN and optionNPic read zmb2_3_N and zmb_3_N_pic. Renaming a view id therefore means
    // editing the R.id on the matching line, not the field.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'bgImage'", ImageView.class);
    target.questionPic = Utils.findRequiredViewAsType(source, R.id.zmb2_3_pic, "field 'questionPic'", ImageView.class);
    target.zmb23Jiantou = Utils.findRequiredViewAsType(source, R.id.zmb2_3_jiantou, "field 'zmb23Jiantou'", ImageView.class);
    target.ysty23pic3PicError = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_error, "field 'ysty23pic3PicError'", ImageView.class);
    target.ysty23pic3PicSucc = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_succ, "field 'ysty23pic3PicSucc'", ImageView.class);
    target.ysty23pic3PicYanhua = Utils.findRequiredViewAsType(source, R.id.ysty2_3pic_3_pic_yanhua, "field 'ysty23pic3PicYanhua'", ImageView.class);
    target.option1 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_1, "field 'option1'", ImageView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_2, "field 'option2'", ImageView.class);
    target.option1Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_1_pic, "field 'option1Pic'", ImageView.class);
    target.option2Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_2_pic, "field 'option2Pic'", ImageView.class);
    // startPic comes from sdwdj_4_5_gz_pic and mainImage from sdwdj_4_5_gz, two separate ids whose
    // names differ only by the _pic suffix.
    target.startPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'startPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'mainImage'", ImageView.class);
    target.scoreText = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'scoreText'", TextView.class);
    target.option3 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_3, "field 'option3'", ImageView.class);
    target.option3Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_3_pic, "field 'option3Pic'", ImageView.class);
    // The fourth option pair needs ids zmb2_3_4 and zmb_3_4_pic in the layout; without them the
    // constructor throws before returning.
    target.option4 = Utils.findRequiredViewAsType(source, R.id.zmb2_3_4, "field 'option4'", ImageView.class);
    target.option4Pic = Utils.findRequiredViewAsType(source, R.id.zmb_3_4_pic, "field 'option4Pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy first keeps the activity reachable after the member is cleared on the
    // next line.
    ZMB4_5Activity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than nulling fields on an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 18 fields are cleared in the order they were bound; any view bound above but not nulled
    // here would stay referenced by the activity.
    target.bgImage = null;
    target.questionPic = null;
    target.zmb23Jiantou = null;
    target.ysty23pic3PicError = null;
    target.ysty23pic3PicSucc = null;
    target.ysty23pic3PicYanhua = null;
    target.option1 = null;
    target.option2 = null;
    target.option1Pic = null;
    target.option2Pic = null;
    target.startPic = null;
    target.ssbb23Age = null;
    target.mainImage = null;
    target.scoreText = null;
    target.option3 = null;
    target.option3Pic = null;
    target.option4 = null;
    target.option4Pic = null;
  }
}
