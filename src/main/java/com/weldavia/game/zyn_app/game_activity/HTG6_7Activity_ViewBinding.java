/*
 * Connects HTG6_7Activity's view fields to the views with matching ids inside a given root view,
 * and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * also checks the view's type. unbind nulls the same fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class HTG6_7Activity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear the same activity's fields; null after unbinding.
   */
  private HTG6_7Activity target;

  /**
   * Fills every field before the activity uses any of them. The quoted text names the field so
   * that a failed lookup can identify it.
   */
  public HTG6_7Activity_ViewBinding(HTG6_7Activity target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with the field of the same purpose in the activity, and the
    // declared class must match the field's type.
    target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
    target.htg34Pic = Utils.findRequiredViewAsType(source, R.id.htg3_4_pic, "field 'htg34Pic'", ImageView.class);
    target.htg34Xz1 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz1, "field 'htg34Xz1'", ImageView.class);
    target.htg34Xz2 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz2, "field 'htg34Xz2'", ImageView.class);
    target.htg34Xz3 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz3, "field 'htg34Xz3'", ImageView.class);
    target.htg34Xz4 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz4, "field 'htg34Xz4'", ImageView.class);
    target.htg34Erroe = Utils.findRequiredViewAsType(source, R.id.htg3_4_erroe, "field 'htg34Erroe'", ImageView.class);
    target.htg34Succ = Utils.findRequiredViewAsType(source, R.id.htg3_4_succ, "field 'htg34Succ'", ImageView.class);
    target.htg34Yanhua = Utils.findRequiredViewAsType(source, R.id.htg3_4_yanhua, "field 'htg34Yanhua'", ImageView.class);
    target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
    target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
    target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
    target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    target.htg34Xz5 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz5, "field 'htg34Xz5'", ImageView.class);
    target.htg34Xz6 = Utils.findRequiredViewAsType(source, R.id.htg3_4_xz6, "field 'htg34Xz6'", ImageView.class);
    target.mgxb67TimePic = Utils.findRequiredViewAsType(source, R.id.mgxb_6_7_time_pic, "field 'mgxb67TimePic'", ImageView.class);
    target.mgxb67TimeTv = Utils.findRequiredViewAsType(source, R.id.mgxb_6_7_time_tv, "field 'mgxb67TimeTv'", TextView.class);
  }

  /**
   * Drops the view references so the activity no longer holds them after its views are gone.
   */
  @Override
  public void unbind() {
    HTG6_7Activity target = this.target;
    // Guards against a double unbind, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhpt23Bj = null;
    target.htg34Pic = null;
    target.htg34Xz1 = null;
    target.htg34Xz2 = null;
    target.htg34Xz3 = null;
    target.htg34Xz4 = null;
    target.htg34Erroe = null;
    target.htg34Succ = null;
    target.htg34Yanhua = null;
    target.sdwdj45GzPic = null;
    target.ssbb23Age = null;
    target.sdwdj45Gz = null;
    target.lhpt23Tv = null;
    target.htg34Xz5 = null;
    target.htg34Xz6 = null;
    target.mgxb67TimePic = null;
    target.mgxb67TimeTv = null;
  }
}
