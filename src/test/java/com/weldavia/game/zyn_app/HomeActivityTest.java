package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weldavia.game.zyn_app.activity.BJZLActivity;
import com.weldavia.game.zyn_app.activity.CPJSActivity;
import com.weldavia.game.zyn_app.activity.DaKaActivity;
import com.weldavia.game.zyn_app.activity.DingGouActivity;
import com.weldavia.game.zyn_app.activity.HomeActivity;
import com.weldavia.game.zyn_app.activity.MZYLActivity;
import com.weldavia.game.zyn_app.activity.NewMZYLActivity;
import com.weldavia.game.zyn_app.activity.UserInFoActivity;
import com.weldavia.game.zyn_app.event.MessageEvent;
import com.weldavia.game.zyn_app.game_activity.BBDW2_3Activity;
import com.weldavia.game.zyn_app.holders.IntStore;
import com.weldavia.game.zyn_app.holders.IntWrapper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home hub, and how it refreshes on the profile/account/weekly events. */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HomeActivityTest extends ScreenTestBase {

    /**
     * Started activities are read from this application's shadow; nothing is actually launched.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;

    /** HomeActivity with its panel and game list loaded. */
    private HomeActivity openHome() throws Exception {
        // Touch mode is left before the screen opens so the focused window can put D-pad focus on
        // the first tile.
        Remote.leaveTouchMode();
        controller = open(HomeActivity.class);
        controller.windowFocusChanged(true);
        HomeActivity home = controller.get();
        RecyclerView games = home.findViewById(R.id.home_rv);
        assertTrue(waitFor(() -> games.getChildCount() > 0, 6000));
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view and returns the screen it started. */
    private Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms ButterKnife's debounced click
        // getNextStartedActivity removes the intent it returns, so each click reads only the
        // screen that click started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsThePanelAndTheGamesOfTheChildsAge() throws Exception {
        HomeActivity home = openHome();
        assertEquals("小朋友", text(home, R.id.home_userinfo_name));
        assertEquals("20", text(home, R.id.home_userinfo_jb));
        assertEquals("4岁", text(home, R.id.home_userinfo_nl));
        assertEquals("3天", text(home, R.id.home_userinfo_sc));
        assertEquals("4-5", server.recorded("/api/seriesList").get(0).params.get("age"));
        RecyclerView games = home.findViewById(R.id.home_rv);
        games.getChildAt(0).findViewById(R.id.item_allgame_tv).performClick();
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(BBDW2_3Activity.class.getName(), game.getComponent().getClassName());
        // The first game row starts its game with the id 1 in the "bundle" extra.
        assertEquals(1, game.getBundleExtra("bundle").getInt("id"));
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        HomeActivity home = openHome();
        assertEquals(DaKaActivity.class.getName(), click(home, R.id.home_daka).getComponent().getClassName());
        assertEquals(DingGouActivity.class.getName(), click(home, R.id.home_dinggou).getComponent().getClassName());
        assertEquals(UserInFoActivity.class.getName(), click(home, R.id.home_userinfo_cl).getComponent().getClassName());
        Intent weekly = click(home, R.id.home_mzyl);
        assertEquals(NewMZYLActivity.class.getName(), weekly.getComponent().getClassName());
        assertTrue(weekly.getBundleExtra("bundle").containsKey("id"));
        assertEquals(CPJSActivity.class.getName(), click(home, R.id.home_pic1).getComponent().getClassName());
        Intent profile = click(home, R.id.home_pic2);
        assertEquals(BJZLActivity.class.getName(), profile.getComponent().getClassName());
        Bundle bundle = profile.getBundleExtra("bundle");
        assertEquals("小朋友", bundle.getString("name"));
        assertEquals("4", bundle.getString("age"));
        assertEquals("男", bundle.getString("sex"));
        assertEquals(server.address() + "/art/head_portrait.png", bundle.getString("head"));
        assertEquals(MZYLActivity.class.getName(), click(home, R.id.home_pic3).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click(home, R.id.home_pic4).getComponent().getClassName());
    }

    @Test
    public void leftOverTilesPickTheAgeGroup() throws Exception {
        HomeActivity home = openHome();
        // Clearing the recorded requests leaves only those the tile clicks cause.
        server.reset();
        click(home, R.id.home_pic6);
        click(home, R.id.home_pic6);
        click(home, R.id.home_pic6); // 6-7 is the oldest group
        // From the starting group 4-5, the expected ages fit pic6 stepping up one group per click
        // and stopping at 6-7, and pic5 stepping back down: 5-6, 6-7, 6-7, then 5-6.
        click(home, R.id.home_pic5);
        assertTrue(waitFor(() -> server.recorded("/api/seriesList").size() == 4, 5000));
        java.util.List<String> ages = new java.util.ArrayList<>();
        for (com.weldavia.game.zyn_app.stub.StandInServer.Recorded r : server.recorded("/api/seriesList")) {
            ages.add(r.params.get("age"));
        }
        java.util.Collections.sort(ages); // the four requests go out at once and may arrive in any order
        assertEquals("[5-6, 5-6, 6-7, 6-7]", ages.toString());
    }

    @Test
    public void dpadMovesFocusBetweenEntries() throws Exception {
        HomeActivity home = openHome();
        View decor = home.getWindow().getDecorView();
        // With the window focused and touch mode left, focus starts on pic1.
        assertEquals(R.id.home_pic1, decor.findFocus().getId());
        Remote.press(decor, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.home_pic2, decor.findFocus().getId());
        // OK on the focused pic2 starts the same profile screen as a click on it.
        Remote.press(decor, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(BJZLActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileAccountAndWeeklyEventsRefreshThePanel() throws Exception {
        openHome();
        // Clearing the recorded requests leaves out the first load's game-center request, so only
        // the event-driven ones are counted.
        server.reset();
        EventBus.getDefault().post(new MessageEvent(0));
        EventBus.getDefault().post(new IntWrapper(0));
        EventBus.getDefault().post(new IntStore(1));
        // One refresh per posted event: a MessageEvent, an IntWrapper and an IntStore give three
        // game-center requests.
        assertTrue(waitFor(() -> server.recorded("/api/gameCenter").size() == 3, 5000));
    }
}
