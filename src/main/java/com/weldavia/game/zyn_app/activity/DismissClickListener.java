/*
 * Click listener that dismisses the dialog it was built with when its view is tapped; the logout
 * dialog's cancel button uses it.
 */
package com.weldavia.game.zyn_app.activity;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
