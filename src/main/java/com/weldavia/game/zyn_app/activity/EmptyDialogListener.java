/*
 * Dialog button listener whose click does nothing. The AlertDialog still closes by itself after a
 * button press.
 */
package com.weldavia.game.zyn_app.activity;

import android.content.DialogInterface;

public final class EmptyDialogListener implements android.content.DialogInterface.OnClickListener {
    EmptyDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
