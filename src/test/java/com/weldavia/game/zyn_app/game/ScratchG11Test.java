package com.weldavia.game.zyn_app.game;

import android.os.CountDownTimer;
import android.os.SystemClock;
import com.weldavia.game.zyn_app.R;
import org.junit.Test;
import java.lang.reflect.Field;

public class ScratchG11Test extends GamesTtoX {
    @Test
    public void dbg() throws Exception {
        load("XZCPG3_4", "gameBean");
        press(OK);
        System.out.println("G11 t0 " + SystemClock.elapsedRealtime() + " answering=" + field("answering"));
        game.findViewById(R.id.xzcpg_2_3_srart).requestFocus();
        org.robolectric.Shadows.shadowOf(game.getWindow().getDecorView().getViewRootImpl() == null ? null : android.os.Looper.getMainLooper()).pause();
        long now = SystemClock.uptimeMillis();
        game.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new android.view.KeyEvent(now, now, 0, OK, 0));
        System.out.println("G11 dispatched answering=" + field("answering") + " restart=" + field("canRestart"));
        Object t = field("timer");
        if (t != null) for (String n : new String[]{"mStopTimeInFuture", "mCancelled", "mMillisInFuture"}) {
            Field f = CountDownTimer.class.getDeclaredField(n); f.setAccessible(true);
            System.out.println("G11 " + n + "=" + f.get(t));
        }
        org.robolectric.shadows.ShadowLooper sl = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        for (int i = 0; i < 5000 && !sl.isIdle() && !(Boolean) field("canRestart"); i++) {
            long before = SystemClock.elapsedRealtime();
            sl.runOneTask();
            if (SystemClock.elapsedRealtime() - before > 100 || i < 3) System.out.println("G11 task " + i + " " + before + " -> " + SystemClock.elapsedRealtime() + " answering=" + field("answering") + " restart=" + field("canRestart"));
        }
        System.out.println("G11 idled answering=" + field("answering") + " restart=" + field("canRestart") + " now " + SystemClock.elapsedRealtime());
    }
}
