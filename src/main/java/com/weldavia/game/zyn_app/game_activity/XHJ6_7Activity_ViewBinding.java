/*
 * Connects XHJ6_7Activity's @BindView fields to the views in its layout. ButterKnife.bind finds
 * this class by its name, and the constructor looks up each id under the source view and assigns
 * it with a type check. unbind clears the same fields. The constructor and unbind must cover the
 * same set of fields, and unbind can succeed only once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XHJ6_7Activity_ViewBinding implements Unbinder
{
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private XHJ6_7Activity target;

  /**
   * findRequiredViewAsType throws if an id is missing under the source view or has a different
   * class, naming the field in its message. A layout change that drops or retypes one of these
   * views therefore fails at bind time in onCreate.
   */
  public XHJ6_7Activity_ViewBinding(XHJ6_7Activity target, View source)
  {
    this.target = target;
    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.xhj23Xz1 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz1, "field 'xhj23Xz1'", ImageView.class);
    target.xhj23Xz1Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz1_jt, "field 'xhj23Xz1Jt'", ImageView.class);
    target.xhj23Pic1 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic1, "field 'xhj23Pic1'", ImageView.class);
    target.xhj23Xz2 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz2, "field 'xhj23Xz2'", ImageView.class);
    target.xhj23Xz2Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz2_jt, "field 'xhj23Xz2Jt'", ImageView.class);
    target.xhj23Pic2 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic2, "field 'xhj23Pic2'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    // lhpt23Tv is the only TextView; the class passed in each call must match the field's declared
    // type.
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_erroe, "field 'lhpt23Erroe'", ImageView.class);
    target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_succ, "field 'lhpt23Succ'", ImageView.class);
    target.xhj23Xz3 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz3, "field 'xhj23Xz3'", ImageView.class);
    target.xhj23X32Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_x32_jt, "field 'xhj23X32Jt'", ImageView.class);
    target.xhj23Pic3 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic3, "field 'xhj23Pic3'", ImageView.class);
    target.xhj23Xz4 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz4, "field 'xhj23Xz4'", ImageView.class);
    target.xhj23X4Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_x4_jt, "field 'xhj23X4Jt'", ImageView.class);
    target.xhj23Pic4 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic4, "field 'xhj23Pic4'", ImageView.class);
  }

  /**
   * Copies target to a local, clears this.target first and then nulls every field so the activity
   * no longer holds the views. A second call finds target null and throws IllegalStateException.
   */
  public void unbind()
  {
    XHJ6_7Activity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.lhpt23Bj = null;
    target.xhj23Xz1 = null;
    target.xhj23Xz1Jt = null;
    target.xhj23Pic1 = null;
    target.xhj23Xz2 = null;
    target.xhj23Xz2Jt = null;
    target.xhj23Pic2 = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
    target.lhpt23Erroe = null;
    target.lhpt23Succ = null;
    target.xhj23Xz3 = null;
    target.xhj23X32Jt = null;
    target.xhj23Pic3 = null;
    target.xhj23Xz4 = null;
    target.xhj23X4Jt = null;
    target.xhj23Pic4 = null;
  }
}
