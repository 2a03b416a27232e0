/*
 * Connects the views of an inflated layout to the matching fields of a ZSG2_3Activity and later
 * detaches them, following the Butter Knife Unbinder contract. The constructor fills every field
 * from the view tree at once and unbind reverses that, so they must run in that order, and unbind
 * may run only once per binding.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class ZSG2_3Activity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private ZSG2_3Activity target;

    /**
     * Each lookup searches the given view tree by resource id, and Butter Knife's required lookup
     * throws if the id is absent or the view is not of the stated class, so a layout missing any
     * of these thirteen views fails here. The quoted string only names the field in that error
     * message.
     */
    public ZSG2_3Activity_ViewBinding(ZSG2_3Activity target, View view) {
        this.target = target;
        target.lhpt23Bj = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_bj, "field 'lhpt23Bj'", ImageView.class);
        target.bj1 = Utils.findRequiredViewAsType(view, R.id.bj1, "field 'bj1'", ImageView.class);
        target.bj2 = Utils.findRequiredViewAsType(view, R.id.bj2, "field 'bj2'", ImageView.class);
        target.bj3 = Utils.findRequiredViewAsType(view, R.id.bj3, "field 'bj3'", ImageView.class);
        target.zpg23pic = Utils.findRequiredViewAsType(view, R.id.zpg2_3pic, "field 'zpg23pic'", ImageView.class);
        target.zpg23pic1 = Utils.findRequiredViewAsType(view, R.id.zpg2_3pic1, "field 'zpg23pic1'", ImageView.class);
        target.zpg23pic2 = Utils.findRequiredViewAsType(view, R.id.zpg2_3pic2, "field 'zpg23pic2'", ImageView.class);
        target.zpg23pic3 = Utils.findRequiredViewAsType(view, R.id.zpg2_3pic3, "field 'zpg23pic3'", ImageView.class);
        target.ssbb23Age = Utils.findRequiredViewAsType(view, R.id.ssbb2_3_age, "field 'ssbb23Age'", ImageView.class);
        target.sdwdj45GzPic = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz_pic, "field 'sdwdj45GzPic'", ImageView.class);
        target.zpg23Succ = Utils.findRequiredViewAsType(view, R.id.zpg2_3_succ, "field 'zpg23Succ'", ImageView.class);
        target.sdwdj45Gz = Utils.findRequiredViewAsType(view, R.id.sdwdj_4_5_gz, "field 'sdwdj45Gz'", ImageView.class);
        target.lhpt23Tv = Utils.findRequiredViewAsType(view, R.id.lhpt2_3_tv, "field 'lhpt23Tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulls the stored target before clearing, so a second call sees null and reaches the
        // exception below.
        ZSG2_3Activity target = this.target;
        if (target != null) {
            this.target = null;
            target.lhpt23Bj = null;
            target.bj1 = null;
            target.bj2 = null;
            target.bj3 = null;
            target.zpg23pic = null;
            target.zpg23pic1 = null;
            target.zpg23pic2 = null;
            target.zpg23pic3 = null;
            target.ssbb23Age = null;
            target.sdwdj45GzPic = null;
            target.zpg23Succ = null;
            target.sdwdj45Gz = null;
            target.lhpt23Tv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
