/*
 * Binds the sixteen views of the YLDTZ2_3Activity layout into its @BindView fields and clears them
 * again. The activity's ButterKnife.bind(this) call reaches this class, whose constructor looks up
 * each id in the root view and assigns the view, so the fields set here must match the annotated
 * fields and ids in the activity. unbind may succeed once, clearing target and then each field.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class YLDTZ2_3Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is rejected.
     */
    private YLDTZ2_3Activity target;

    /**
     * Each lookup throws if its id is missing from the layout or the view is not of the requested
     * class, and the quoted field text names the field in that error. Only lhpt23Tv is requested
     * as a TextView; all the others are ImageViews.
     */
    public YLDTZ2_3Activity_ViewBinding(YLDTZ2_3Activity YLDTZ2_3Activity, View view) {
        this.target = YLDTZ2_3Activity;
        YLDTZ2_3Activity.bj = Utils.findRequiredViewAsType(view, R.id.bj, "field 'bj'", ImageView.class);
        YLDTZ2_3Activity.bj1 = Utils.findRequiredViewAsType(view, R.id.bj1, "field 'bj1'", ImageView.class);
        YLDTZ2_3Activity.bj2 = Utils.findRequiredViewAsType(view, R.id.bj2, "field 'bj2'", ImageView.class);
        YLDTZ2_3Activity.bj3 = Utils.findRequiredViewAsType(view, R.id.bj3, "field 'bj3'", ImageView.class);
        YLDTZ2_3Activity.bj4 = Utils.findRequiredViewAsType(view, R.id.bj4, "field 'bj4'", ImageView.class);
        YLDTZ2_3Activity.bj5 = Utils.findRequiredViewAsType(view, R.id.bj5, "field 'bj5'", ImageView.class);
        YLDTZ2_3Activity.guize_pic = Utils.findRequiredViewAsType(view, R.id.guize_pic, "field 'guize_pic'", ImageView.class);
        YLDTZ2_3Activity.yldtz23Pic = Utils.findRequiredViewAsType(view, R.id.yldtz2_3_pic, "field 'yldtz23Pic'", ImageView.class);
        YLDTZ2_3Activity.yldtz23Xz1 = Utils.findRequiredViewAsType(view, R.id.yldtz2_3_xz1, "field 'yldtz23Xz1'", ImageView.class);
        YLDTZ2_3Activity.yldtz23Xz2 = Utils.findRequiredViewAsType(view, R.id.yldtz2_3_xz2, "field 'yldtz23Xz2'", ImageView.class);
        YLDTZ2_3Activity.yldtz23Xz3 = Utils.findRequiredViewAsType(view, R.id.yldtz2_3_xz3, "field 'yldtz23Xz3'", ImageView.class);
        YLDTZ2_3Activity.yldtz23Xz4 = Utils.findRequiredViewAsType(view, R.id.yldtz2_3_xz4, "field 'yldtz23Xz4'", ImageView.class);
        YLDTZ2_3Activity.yldtz23Succ = Utils.findRequiredViewAsType(view, R.id.yldtz2_3_succ, "field 'yldtz23Succ'", ImageView.class);
        YLDTZ2_3Activity.ssbb23Age = Utils.findRequiredViewAsType(view, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        YLDTZ2_3Activity.sdwdj45Gz = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        YLDTZ2_3Activity.lhpt23Tv = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Held in a local so the fields can be reset after target is cleared.
        YLDTZ2_3Activity YLDTZ2_3Activity = this.target;
        if (YLDTZ2_3Activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the null check above fire on any second call; the lines
        // below release all sixteen view references.
        this.target = null;
        YLDTZ2_3Activity.bj = null;
        YLDTZ2_3Activity.bj1 = null;
        YLDTZ2_3Activity.bj2 = null;
        YLDTZ2_3Activity.bj3 = null;
        YLDTZ2_3Activity.bj4 = null;
        YLDTZ2_3Activity.bj5 = null;
        YLDTZ2_3Activity.guize_pic = null;
        YLDTZ2_3Activity.yldtz23Pic = null;
        YLDTZ2_3Activity.yldtz23Xz1 = null;
        YLDTZ2_3Activity.yldtz23Xz2 = null;
        YLDTZ2_3Activity.yldtz23Xz3 = null;
        YLDTZ2_3Activity.yldtz23Xz4 = null;
        YLDTZ2_3Activity.yldtz23Succ = null;
        YLDTZ2_3Activity.ssbb23Age = null;
        YLDTZ2_3Activity.sdwdj45Gz = null;
        YLDTZ2_3Activity.lhpt23Tv = null;
    }
}
