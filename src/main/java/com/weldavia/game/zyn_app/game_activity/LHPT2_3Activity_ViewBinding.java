/*
 * Connects the activity's annotated view fields to views in an inflated layout, and later releases
 * them. The constructor looks up each layout id in source and assigns the view, cast to the
 * field's type, to the matching field of target. unbind sets those same fields to null and drops
 * its own reference, so it can run only once per binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class LHPT2_3Activity_ViewBinding implements Unbinder {
  private LHPT2_3Activity target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from source or the view is not of the
   * given class; the quoted field name is used in that error.
   */
  public LHPT2_3Activity_ViewBinding(LHPT2_3Activity target, View source) {
    this.target = target;

    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.bj1 = Utils.findRequiredViewAsType(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.lhpt23Lh = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh, "field 'lhpt23Lh'", ImageView.class);
    target.lhpt23Gz = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_gz, "field 'lhpt23Gz'", ImageView.class);
    target.lhpt23GzPic = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_gz_pic, "field 'lhpt23GzPic'", ImageView.class);
    target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_erroe, "field 'lhpt23Erroe'", ImageView.class);
    target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_succ, "field 'lhpt23Succ'", ImageView.class);
    target.lhpt23Yanhua = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_yanhua, "field 'lhpt23Yanhua'", ImageView.class);
    target.lhpt23LhPic = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_pic, "field 'lhpt23LhPic'", ImageView.class);
    target.lhpt23LhPic1 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_pic1, "field 'lhpt23LhPic1'", ImageView.class);
    target.lhpt23LhPic2 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_pic2, "field 'lhpt23LhPic2'", ImageView.class);
    target.lhpt23Lh1 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_1, "field 'lhpt23Lh1'", ImageView.class);
    target.lhpt23Lh2 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_2, "field 'lhpt23Lh2'", ImageView.class);
    target.lhpt23Lh3 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_lh_3, "field 'lhpt23Lh3'", ImageView.class);
    target.ssbb2_3_age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb2_3_age'", ImageView.class);
    target.lhpt2_3_tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt2_3_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    LHPT2_3Activity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the binding no longer holds the
    // activity once unbind returns.
    this.target = null;

    target.lhpt23Bj = null;
    target.bj1 = null;
    target.lhpt23Lh = null;
    target.lhpt23Gz = null;
    target.lhpt23GzPic = null;
    target.lhpt23Erroe = null;
    target.lhpt23Succ = null;
    target.lhpt23Yanhua = null;
    target.lhpt23LhPic = null;
    target.lhpt23LhPic1 = null;
    target.lhpt23LhPic2 = null;
    target.lhpt23Lh1 = null;
    target.lhpt23Lh2 = null;
    target.lhpt23Lh3 = null;
    target.ssbb2_3_age = null;
    target.lhpt2_3_tv = null;
  }
}
