/*
 * Fills and clears the activity's @BindView fields. The constructor looks up each id in the source
 * view with findRequiredViewAsType, which fails with the quoted field description if a view is
 * missing or has another type. The layout set in onCreate must therefore contain all fourteen ids.
 * unbind nulls target before clearing the fields, so a second call throws instead of repeating the
 * work.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class SDYZ4_5Activity_ViewBinding implements Unbinder {
   private SDYZ4_5Activity target;

   public SDYZ4_5Activity_ViewBinding(SDYZ4_5Activity target, View source) {
      this.target = target;
      target.lhpt23Bj = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
      target.sdyz23Pic = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_pic, "field 'sdyz23Pic'", ImageView.class);
      target.sdyz23K = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_k, "field 'sdyz23K'", ImageView.class);
      target.sdyz23Pic1 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_pic1, "field 'sdyz23Pic1'", ImageView.class);
      target.sdyz23Xz1 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz1, "field 'sdyz23Xz1'", ImageView.class);
      target.sdyz23Xz2 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz2, "field 'sdyz23Xz2'", ImageView.class);
      target.sdyz23Xz3 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz3, "field 'sdyz23Xz3'", ImageView.class);
      target.lhpt23Erroe = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_erroe, "field 'lhpt23Erroe'", ImageView.class);
      target.lhpt23Succ = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_succ, "field 'lhpt23Succ'", ImageView.class);
      target.sdwdj45GzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
      target.ssbb23Age = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
      target.sdwdj45Gz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
      target.lhpt23Tv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
      target.sdyz23Xz4 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz4, "field 'sdyz23Xz4'", ImageView.class);
   }

   @Override
   public void unbind() {
      // Copying target to a local lets the fields be cleared after the binding has dropped its own
      // reference.
      SDYZ4_5Activity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      // Nulling every view field releases the activity's references to the layout's views.
      target.lhpt23Bj = null;
      target.sdyz23Pic = null;
      target.sdyz23K = null;
      target.sdyz23Pic1 = null;
      target.sdyz23Xz1 = null;
      target.sdyz23Xz2 = null;
      target.sdyz23Xz3 = null;
      target.lhpt23Erroe = null;
      target.lhpt23Succ = null;
      target.sdwdj45GzPic = null;
      target.ssbb23Age = null;
      target.sdwdj45Gz = null;
      target.lhpt23Tv = null;
      target.sdyz23Xz4 = null;
   }
}
