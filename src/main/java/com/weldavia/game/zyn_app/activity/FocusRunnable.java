/*
 * Runnable that moves focus to its text view, requesting both normal focus and focus-from-touch,
 * for posting through a Handler.
 */
package com.weldavia.game.zyn_app.activity;

import android.widget.TextView;

final class FocusRunnable implements Runnable {
    final TextView view;

    FocusRunnable(TextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.requestFocus();
        this.view.requestFocusFromTouch();
    }
}
