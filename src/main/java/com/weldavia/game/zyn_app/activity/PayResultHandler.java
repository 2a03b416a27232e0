/*
 * Handler for messages posted to the payment screen; handleMessage reads the message's what code
 * and does nothing further with it.
 */
package com.weldavia.game.zyn_app.activity;

import a.c.a.e;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint({"HandlerLeak"})
public final class PayResultHandler extends Handler {
    PayResultHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        e.b(msg, "msg");
        int i = msg.what;
    }
}
