/*
 * Assigns each @BindView field of BBPT2_3Activity from the given source view and clears those
 * fields again on unbind. The constructor looks up every id with findRequiredViewAsType, which
 * fails with the field name in its message if the view is missing or has the wrong type. unbind
 * works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class BBPT2_3Activity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private BBPT2_3Activity target;

  /**
   * Views are found under source; each id here has to be present in the layout the activity shows.
   */
  public BBPT2_3Activity_ViewBinding(BBPT2_3Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = Utils.findRequiredViewAsType(source, R.id.bj2, "field 'bj2'", ImageView.class);
    target.bbpt23pic1 = Utils.findRequiredViewAsType(source, R.id.bbpt2_3pic1, "field 'bbpt23pic1'", ImageView.class);
    target.bbpt23pic1Jt = Utils.findRequiredViewAsType(source, R.id.bbpt2_3pic1_jt, "field 'bbpt23pic1Jt'", ImageView.class);
    target.bbpt23pic2 = Utils.findRequiredViewAsType(source, R.id.bbpt2_3pic2, "field 'bbpt23pic2'", ImageView.class);
    target.bbpt23pic2Jt = Utils.findRequiredViewAsType(source, R.id.bbpt2_3pic2_jt, "field 'bbpt23pic2Jt'", ImageView.class);
    target.bbpt23pic3 = Utils.findRequiredViewAsType(source, R.id.bbpt2_3pic3, "field 'bbpt23pic3'", ImageView.class);
    target.bbpt23pic3Jt = Utils.findRequiredViewAsType(source, R.id.bbpt2_3pic3_jt, "field 'bbpt23pic3Jt'", ImageView.class);
    target.bbpt23Xz2 = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_xz2, "field 'bbpt23Xz2'", ImageView.class);
    target.bbpt23Xz2Iv = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_xz2_iv, "field 'bbpt23Xz2Iv'", ImageView.class);
    target.bbpt23Xz1 = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_xz1, "field 'bbpt23Xz1'", ImageView.class);
    target.bbpt23Xz1Iv = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_xz1_iv, "field 'bbpt23Xz1Iv'", ImageView.class);
    target.bbpt23Xz3 = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_xz3, "field 'bbpt23Xz3'", ImageView.class);
    target.bbpt23Xz3Iv = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_xz3_iv, "field 'bbpt23Xz3Iv'", ImageView.class);
    target.bbpt23Succ = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_succ, "field 'bbpt23Succ'", ImageView.class);
    target.bbpt23Error = Utils.findRequiredViewAsType(source, R.id.bbpt2_3_error, "field 'bbpt23Error'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    // lhpt23Tv is the only TextView; every other field is looked up as an ImageView.
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
  }

  @Override
  public void unbind() {
    BBPT2_3Activity target = this.target;
    // Guards against a second unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call hits the guard above.
    this.target = null;

    // Removes the activity's references to every bound view, the same set the constructor
    // assigned.
    target.lhpt23Bj = null;
    target.bj1 = null;
    target.bj2 = null;
    target.bbpt23pic1 = null;
    target.bbpt23pic1Jt = null;
    target.bbpt23pic2 = null;
    target.bbpt23pic2Jt = null;
    target.bbpt23pic3 = null;
    target.bbpt23pic3Jt = null;
    target.bbpt23Xz2 = null;
    target.bbpt23Xz2Iv = null;
    target.bbpt23Xz1 = null;
    target.bbpt23Xz1Iv = null;
    target.bbpt23Xz3 = null;
    target.bbpt23Xz3Iv = null;
    target.bbpt23Succ = null;
    target.bbpt23Error = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
  }
}
