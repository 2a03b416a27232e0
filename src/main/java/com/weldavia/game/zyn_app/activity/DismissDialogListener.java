/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked; the
 * payment dialog's close button uses it.
 */
package com.weldavia.game.zyn_app.activity;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
