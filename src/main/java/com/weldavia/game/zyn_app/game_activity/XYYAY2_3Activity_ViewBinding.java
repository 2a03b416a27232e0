package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.weldavia.game.zyn_app.R;

public class XYYAY2_3Activity_ViewBinding implements Unbinder {
  private XYYAY2_3Activity target;

  /**
   * Fields are assigned directly, so they must stay non-private in the activity. Each quoted name
   * is the field's own name as text and must be kept in step with it.
   */
  public XYYAY2_3Activity_ViewBinding(XYYAY2_3Activity target, View source) {
    this.target = target;

    target.bj = b.a(source, R.id.bj, "field 'bj'", ImageView.class);
    target.bj1 = b.a(source, R.id.bj1, "field 'bj1'", ImageView.class);
    target.bj2 = b.a(source, R.id.bj2, "field 'bj2'", ImageView.class);
    target.bj3 = b.a(source, R.id.bj3, "field 'bj3'", ImageView.class);
    target.bj4 = b.a(source, R.id.bj4, "field 'bj4'", ImageView.class);
    target.xyyay23Pic = b.a(source, R.id.xyyay2_3_pic, "field 'xyyay23Pic'", ImageView.class);
    target.xyyay23Xz1Succ = b.a(source, R.id.xyyay2_3_xz1_succ, "field 'xyyay23Xz1Succ'", ImageView.class);
    target.xyyay23Xz2Succ = b.a(source, R.id.xyyay2_3_xz2_succ, "field 'xyyay23Xz2Succ'", ImageView.class);
    target.xyyay23Xz3Succ = b.a(source, R.id.xyyay2_3_xz3_succ, "field 'xyyay23Xz3Succ'", ImageView.class);
    target.xyyay23K = b.a(source, R.id.xyyay2_3_k, "field 'xyyay23K'", ImageView.class);
    target.xyyay23KIv = b.a(source, R.id.xyyay2_3_k_iv, "field 'xyyay23KIv'", ImageView.class);
    target.sdwdj45GzPic = b.a(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = b.a(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = b.a(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.lhpt23Tv = b.a(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.xyyay23Pb = b.a(source, R.id.xyyay2_3_pb, "field 'xyyay23Pb'", ProgressBar.class);
    target.xyyay23Pic1 = b.a(source, R.id.xyyay2_3_pic1, "field 'xyyay23Pic1'", ImageView.class);
  }
}
