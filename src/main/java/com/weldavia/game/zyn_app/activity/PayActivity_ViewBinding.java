/*
 * Wires PayActivity's three image fields to the views with ids pay_bj, pay_pic1 and back under the
 * given root, and unbind sets them back to null.
 */
package com.weldavia.game.zyn_app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weldavia.game.zyn_app.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not an ImageView, naming the field
        // in the message.
        target.payBj = Utils.findRequiredViewAsType(source, R.id.pay_bj, "field 'payBj'", ImageView.class);
        target.payPic1 = Utils.findRequiredViewAsType(source, R.id.pay_pic1, "field 'payPic1'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payBj = null;
        target.payPic1 = null;
        target.back = null;
    }
}
