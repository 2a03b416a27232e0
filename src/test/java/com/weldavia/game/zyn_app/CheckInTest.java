package com.weldavia.game.zyn_app;

import static com.weldavia.game.zyn_app.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.weldavia.game.zyn_app.activity.DaKaActivity;
import com.weldavia.game.zyn_app.activity.HomeActivity;
import com.weldavia.game.zyn_app.stub.StandInServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The check-in tasks (DaKaActivity, the home hub's 打卡); Home shows the new coins. */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class CheckInTest extends ScreenTestBase {

    @Test
    public void takingADoneTaskMarksItAndAddsItsCoins() throws Exception {
        // The user id is set before the HTTP client is built and before any screen opens, because
        // the userTask and updateUserTaskStatus requests asserted below must carry "10001".
        MyApplication.userId = "10001";
        MyApplication.initHttpClient();
        Remote.leaveTouchMode();
        ActivityController<HomeActivity> home = open(HomeActivity.class);
        // Waiting for 20 coins on Home means its profile reply has arrived, so the later change to
        // 25 can only come from the check-in.
        assertTrue(waitFor(() -> "20".equals(text(home.get(), R.id.home_userinfo_jb)), 5000));
        home.get().findViewById(R.id.home_daka).performClick();
        ActivityController<DaKaActivity> c = open(DaKaActivity.class, nextStarted());
        // Home is paused and stopped as it would be once DaKaActivity covers it; it is restarted
        // and resumed after BACK to trigger its refresh.
        home.pause().stop();
        c.windowFocusChanged(true);
        DaKaActivity daka = c.get();
        View card1 = daka.findViewById(R.id.daka_cl1);
        assertTrue(waitFor(card1::isFocused, 5000));
        assertEquals("20", text(daka, R.id.daka_jinbi));
        // The first task-list request (the one that filled the cards) is sent for the user set
        // above.
        assertEquals("10001", server.recorded("/api/userTask").get(0).params.get("userId"));
        View decor = daka.getWindow().getDecorView();

        // task 2 is not done yet (status 0): OK does nothing
        Remote.press(decor, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.daka_cl2, decor.findFocus().getId());
        Remote.press(decor, KeyEvent.KEYCODE_DPAD_CENTER);
        settle(300);
        // Card 2's task is at status 0, so OK on it must post no update.
        assertTrue(server.recorded("/api/updateUserTaskStatus").isEmpty());

        // task 1 is done (status 1): OK takes its 5 coins; the server then holds 25 coins and the task at status 2
        Remote.press(decor, KeyEvent.KEYCODE_DPAD_LEFT);
        Remote.press(decor, KeyEvent.KEYCODE_DPAD_CENTER);
        // Taking task 1's 5 coins on top of the 20 the screen showed gives 25.
        assertTrue(waitFor(() -> "25".equals(text(daka, R.id.daka_jinbi)), 5000));
        StandInServer.Recorded update = server.recorded("/api/updateUserTaskStatus").get(0);
        assertEquals("POST", update.method);
        assertEquals("1", update.params.get("taskId"));
        assertEquals("2", update.params.get("status"));
        // goldCoin carries the new total (20 + 5 = 25), not the 5 just earned.
        assertEquals("25", update.params.get("goldCoin"));
        assertEquals("10001", update.params.get("userId"));
        // After the update the screen asks for the task list again, so two task-list requests have
        // been made in all.
        assertEquals(2, server.recorded("/api/userTask").size());

        // BACK: the check-in closes and Home, in front again, shows the server's coins
        Remote.press(decor, KeyEvent.KEYCODE_BACK);
        assertTrue(daka.isFinishing());
        home.restart().resume();
        assertTrue(waitFor(() -> "25".equals(text(home.get(), R.id.home_userinfo_jb)), 5000));
    }
}
