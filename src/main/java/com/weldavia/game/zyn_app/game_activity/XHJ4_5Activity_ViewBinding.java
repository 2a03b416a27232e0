/*
 * Copies sixteen views from an inflated layout into XHJ4_5Activity's package-visible fields, and
 * clears them on unbind. The first thirteen ids are the same ones bound for XHJ3_4Activity. The
 * last three add a third choice, its focus overlay and a third picture slot. Each field has a
 * matching @BindView in the activity, and the two lists must stay in step, or a field is left
 * unset or never cleared.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XHJ4_5Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, so a repeated unbind is detected.
   */
  private XHJ4_5Activity target;

  /**
   * The content view must already be set, because every id is searched in source; the activity's
   * onCreate calls ButterKnife.bind right after setContentView.
   */
  public XHJ4_5Activity_ViewBinding(XHJ4_5Activity target, View source) {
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
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_erroe, "field 'lhpt23Erroe'", ImageView.class);
    target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_succ, "field 'lhpt23Succ'", ImageView.class);
    // These three lookups cover the third choice column. A layout lacking xhj2_3_xz3,
    // xhj2_3_x32_jt or xhj2_3_pic3 makes the constructor fail.
    target.xhj23Xz3 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_xz3, "field 'xhj23Xz3'", ImageView.class);
    target.xhj23X32Jt = Utils.findRequiredViewAsType(source, R.id.xhj2_3_x32_jt, "field 'xhj23X32Jt'", ImageView.class);
    target.xhj23Pic3 = Utils.findRequiredViewAsType(source, R.id.xhj2_3_pic3, "field 'xhj23Pic3'", ImageView.class);
  }

  @Override
  public void unbind() {
    XHJ4_5Activity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    // The three extra fields are cleared as well, so no view bound above stays referenced through
    // the activity after unbind.
    target.xhj23Xz3 = null;
    target.xhj23X32Jt = null;
    target.xhj23Pic3 = null;
  }
}
