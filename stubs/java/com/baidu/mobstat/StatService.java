/*
 * Plain stand-in for Baidu Mobile Stats' StatService (com.baidu.mobstat), written from this app's
 * calls. The served mtj-sdk jar can't be loaded on a JVM (its bytecode fails verification, so it can't
 * run under Robolectric) and would report to Baidu's servers; this one only keeps the user's consent
 * and logs that statistics would start. Nothing leaves the device.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static volatile boolean authorized;

    private StatService() {
    }

    /** The privacy-consent switch: statistics may only start after the user agreed. */
    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void start(Context context) {
        if (!authorized) {
            Log.i("StatService", "not started: no user consent");
            return;
        }
        Log.i("StatService", "statistics started (stand-in, nothing is sent)");
    }

    /** One custom event with its label; logged only, and only with the user's consent. */
    public static void onEvent(Context context, String eventId, String label) {
        if (authorized) {
            Log.i("StatService", "event " + eventId + " " + label);
        }
    }
}
