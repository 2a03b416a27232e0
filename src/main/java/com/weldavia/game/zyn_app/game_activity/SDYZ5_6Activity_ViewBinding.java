/*
 * Sets the activity's annotated view fields by looking up each id in the given root view and
 * casting the result to the field's declared type. ButterKnife.bind in onCreate creates this class
 * for the activity, so the ids and field names here must match the @BindView annotations there.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class SDYZ5_6Activity_ViewBinding implements Unbinder {
    private SDYZ5_6Activity target;

    public SDYZ5_6Activity_ViewBinding(SDYZ5_6Activity target, View source) {
        // The activity reference is kept only so that unbind can drop it.
        this.target = target;

        // The quoted field name is used in the error raised when a required view is missing or has
        // another type.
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
        target.sdyz23Xz5 = Utils.findRequiredViewAsType(source, R.id.sdyz2_3_xz5, "field 'sdyz23Xz5'", ImageView.class);
        target.mgxb67TimePic = Utils.findRequiredViewAsType(source, R.id.mgxb_6_7_time_pic, "field 'mgxb67TimePic'", ImageView.class);
        target.mgxb67TimeTv = Utils.findRequiredViewAsType(source, R.id.mgxb_6_7_time_tv, "field 'mgxb67TimeTv'", TextView.class);
    }

    /**
     * Only the reference to the activity is dropped; the view fields set in the constructor stay
     * assigned.
     */
    public void unbind() {
        this.target = null;
    }
}
