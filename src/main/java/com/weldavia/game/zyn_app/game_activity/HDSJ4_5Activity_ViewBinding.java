/*
 * Connects HDSJ4_5Activity's fields to the views in its layout and releases them on unbind. The
 * constructor stores the activity and fills each field from the source view, failing at the first
 * id that is absent or of the wrong class. unbind clears the activity reference and nulls every
 * field. target is the only shared state and shows whether the bindings are still live, so each
 * instance is unbound once.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

/**
 * Looks up each view by id and assigns it to the matching field of HDSJ4_5Activity (for
 * ButterKnife.bind). The quoted field names appear in the exception thrown when a view is missing
 * or of another type.
 */
public class HDSJ4_5Activity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind clears it.
     */
    private HDSJ4_5Activity target;

    /**
     * For the main thread only, as declared. Lint enforces this, not the runtime.
     */
    @UiThread
    public HDSJ4_5Activity_ViewBinding(HDSJ4_5Activity target, View source) {
        // Stored before the lookups. A throw below leaves the earlier fields set and the later
        // ones unassigned.
        this.target = target;

        // Field names here do not follow the ids: lhptBG reads lhpt2_3_bj. The quoted text in a
        // failure names the field, not the id.
        target.lhptBG = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj, "field 'lhptBG'", ImageView.class);
        target.lhptTv = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_tv, "field 'lhptTv'", TextView.class);
        target.sdwdjGz = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz, "field 'sdwdjGz'", ImageView.class);
        target.sdwdjGzPic = Utils.findRequiredViewAsType(source, R.id.sdwdj_4_5_gz_pic, "field 'sdwdjGzPic'", ImageView.class);
        // HDSJ3_4Activity_ViewBinding looks up the same hdsj2_3_* ids, binding them there to
        // hdsj23-prefixed fields.
        target.hdsjPic = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_pic, "field 'hdsjPic'", ImageView.class);
        target.ssbbAge = Utils.findRequiredViewAsType(source, R.id.ssbb2_3_age, "field 'ssbbAge'", ImageView.class);
        // xz1 to xz6, then xz1Jt to xz6Jt, map to hdsj2_3_xz1 to hdsj2_3_xz6 and their _jt ids, in
        // order 1 to 6.
        target.xz1 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1, "field 'xz1'", ImageView.class);
        target.xz2 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2, "field 'xz2'", ImageView.class);
        target.xz3 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3, "field 'xz3'", ImageView.class);
        target.xz4 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4, "field 'xz4'", ImageView.class);
        target.xz5 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5, "field 'xz5'", ImageView.class);
        target.xz6 = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz6, "field 'xz6'", ImageView.class);
        target.xz1Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz1_jt, "field 'xz1Jt'", ImageView.class);
        target.xz2Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz2_jt, "field 'xz2Jt'", ImageView.class);
        target.xz3Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz3_jt, "field 'xz3Jt'", ImageView.class);
        target.xz4Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz4_jt, "field 'xz4Jt'", ImageView.class);
        target.xz5Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz5_jt, "field 'xz5Jt'", ImageView.class);
        target.xz6Jt = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_xz6_jt, "field 'xz6Jt'", ImageView.class);
        // popImg binds hdsj2_3_k, the id that HDSJ3_4Activity_ViewBinding stores in hdsj23K.
        target.popImg = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_k, "field 'popImg'", ImageView.class);
        target.succImg = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_succ, "field 'succImg'", ImageView.class);
        target.errorImg = Utils.findRequiredViewAsType(source, R.id.hdsj2_3_error, "field 'errorImg'", ImageView.class);
        // These ids put an underscore before the digit (lhpt2_3_bj_1), unlike lhpt_2_3_bj1 in
        // HDSJ3_4Activity_ViewBinding.
        target.lhptBg1 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj_1, "field 'lhptBg1'", ImageView.class);
        target.lhptBg2 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj_2, "field 'lhptBg2'", ImageView.class);
        target.lhptBg3 = Utils.findRequiredViewAsType(source, R.id.lhpt2_3_bj_3, "field 'lhptBg3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second call throws instead of clearing again.
        HDSJ4_5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields; the local copy is used below.
        this.target = null;

        // Every field bound in the constructor is nulled here, in the same order. Adding a view
        // requires a line in both methods.
        target.lhptBG = null;
        target.lhptTv = null;
        target.sdwdjGz = null;
        target.sdwdjGzPic = null;
        target.hdsjPic = null;
        target.ssbbAge = null;
        target.xz1 = null;
        target.xz2 = null;
        target.xz3 = null;
        target.xz4 = null;
        target.xz5 = null;
        target.xz6 = null;
        target.xz1Jt = null;
        target.xz2Jt = null;
        target.xz3Jt = null;
        target.xz4Jt = null;
        target.xz5Jt = null;
        target.xz6Jt = null;
        target.popImg = null;
        target.succImg = null;
        target.errorImg = null;
        target.lhptBg1 = null;
        target.lhptBg2 = null;
        target.lhptBg3 = null;
    }
}
