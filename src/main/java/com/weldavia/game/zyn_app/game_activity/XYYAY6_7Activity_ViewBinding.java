/*
 * Copies views from a layout into the fields of a XYYAY6_7Activity and clears them again on
 * unbind, following the same pattern as the XYYAY5_6Activity binding. The constructor looks up
 * each id in the root view and writes it into the activity field named after that id; for example,
 * xyyay2_3_xz4_succ goes into xyyay23Xz4Succ. Those fields must therefore be non-private and in
 * this package. The ids repeat those of the XYYAY5_6Activity binding and add option pairs 8 to 10,
 * so the layout used here must contain all thirty ids.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class XYYAY6_7Activity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private XYYAY6_7Activity target;

    /**
     * Lookups run top to bottom and each throws if its id is missing or the view has another
     * class. A layout lacking xyyay2_3_xz10_succ therefore fails on the last lookup, after every
     * earlier field was already assigned.
     */
    public XYYAY6_7Activity_ViewBinding(XYYAY6_7Activity XYYAY6_7Activity, View view) {
        this.target = XYYAY6_7Activity;
        XYYAY6_7Activity.lhpt23Bj = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        XYYAY6_7Activity.xyyay23Pic = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_pic, "field 'xyyay23Pic'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz1 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz1, "field 'xyyay23Xz1'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz1Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz1_succ, "field 'xyyay23Xz1Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz2 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz2, "field 'xyyay23Xz2'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz2Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz2_succ, "field 'xyyay23Xz2Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz3 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz3, "field 'xyyay23Xz3'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz3Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz3_succ, "field 'xyyay23Xz3Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23K = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_k, "field 'xyyay23K'", ImageView.class);
        XYYAY6_7Activity.xyyay23KIv = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_k_iv, "field 'xyyay23KIv'", ImageView.class);
        XYYAY6_7Activity.sdwdj45GzPic = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        XYYAY6_7Activity.ssbb23Age = Utils.findRequiredViewAsType(view, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        XYYAY6_7Activity.sdwdj45Gz = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        // The text and progress views are requested as TextView and ProgressBar; the class passed
        // must match the widget in the layout or the lookup throws.
        XYYAY6_7Activity.lhpt23Tv = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
        XYYAY6_7Activity.xyyay23Pb = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_pb, "field 'xyyay23Pb'", ProgressBar.class);
        // Pairs 4 to 10 follow the shared views, and each option is fetched together with its
        // _succ counterpart.
        XYYAY6_7Activity.xyyay23Pic1 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_pic1, "field 'xyyay23Pic1'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz4 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz4, "field 'xyyay23Xz4'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz4Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz4_succ, "field 'xyyay23Xz4Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz5 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz5, "field 'xyyay23Xz5'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz5Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz5_succ, "field 'xyyay23Xz5Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz6 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz6, "field 'xyyay23Xz6'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz6Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz6_succ, "field 'xyyay23Xz6Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz7 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz7, "field 'xyyay23Xz7'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz7Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz7_succ, "field 'xyyay23Xz7Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz8 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz8, "field 'xyyay23Xz8'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz8Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz8_succ, "field 'xyyay23Xz8Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz9 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz9, "field 'xyyay23Xz9'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz9Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz9_succ, "field 'xyyay23Xz9Succ'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz10 = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz10, "field 'xyyay23Xz10'", ImageView.class);
        XYYAY6_7Activity.xyyay23Xz10Succ = Utils.findRequiredViewAsType(view, R.id.xyyay2_3_xz10_succ, "field 'xyyay23Xz10Succ'", ImageView.class);
    }

    /**
     * The first call succeeds and every later call on the same binding throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // The local copy keeps the activity reachable after target is cleared in the next step.
        XYYAY6_7Activity XYYAY6_7Activity = this.target;
        if (XYYAY6_7Activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second call throws instead of touching an
        // already released activity; the resets below drop all thirty view references.
        this.target = null;
        XYYAY6_7Activity.lhpt23Bj = null;
        XYYAY6_7Activity.xyyay23Pic = null;
        XYYAY6_7Activity.xyyay23Xz1 = null;
        XYYAY6_7Activity.xyyay23Xz1Succ = null;
        XYYAY6_7Activity.xyyay23Xz2 = null;
        XYYAY6_7Activity.xyyay23Xz2Succ = null;
        XYYAY6_7Activity.xyyay23Xz3 = null;
        XYYAY6_7Activity.xyyay23Xz3Succ = null;
        XYYAY6_7Activity.xyyay23K = null;
        XYYAY6_7Activity.xyyay23KIv = null;
        XYYAY6_7Activity.sdwdj45GzPic = null;
        XYYAY6_7Activity.ssbb23Age = null;
        XYYAY6_7Activity.sdwdj45Gz = null;
        XYYAY6_7Activity.lhpt23Tv = null;
        XYYAY6_7Activity.xyyay23Pb = null;
        XYYAY6_7Activity.xyyay23Pic1 = null;
        XYYAY6_7Activity.xyyay23Xz4 = null;
        XYYAY6_7Activity.xyyay23Xz4Succ = null;
        XYYAY6_7Activity.xyyay23Xz5 = null;
        XYYAY6_7Activity.xyyay23Xz5Succ = null;
        XYYAY6_7Activity.xyyay23Xz6 = null;
        XYYAY6_7Activity.xyyay23Xz6Succ = null;
        XYYAY6_7Activity.xyyay23Xz7 = null;
        XYYAY6_7Activity.xyyay23Xz7Succ = null;
        XYYAY6_7Activity.xyyay23Xz8 = null;
        XYYAY6_7Activity.xyyay23Xz8Succ = null;
        XYYAY6_7Activity.xyyay23Xz9 = null;
        XYYAY6_7Activity.xyyay23Xz9Succ = null;
        XYYAY6_7Activity.xyyay23Xz10 = null;
        XYYAY6_7Activity.xyyay23Xz10Succ = null;
    }
}
