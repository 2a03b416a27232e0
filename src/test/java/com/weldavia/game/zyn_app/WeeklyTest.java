/*
 * Drives both weekly-practice screens from HomeActivity. guestAtHome opens home as the guest and
 * waits for its name. openFromHome clicks an entry, checks the started screen, opens it and gives
 * it window focus. playTheGameStartedWith checks the game intent, opens BDX2_3Activity and submits
 * a score. The server's recordings are cleared between the game start and the submission, so later
 * waits see only what follows the score: the report, the page reload and the gameCenter refresh.
 * Other tests edit the weeklyExercise reply, read from stubs/data, to reach the radar or the
 * refusal of a four-exercise week.
 */
package com.weldavia.game.zyn_app;

import static com.weldavia.game.zyn_app.AccountTest.radarValues;
import static com.weldavia.game.zyn_app.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.activity.HomeActivity;
import com.weldavia.game.zyn_app.activity.MZYLActivity;
import com.weldavia.game.zyn_app.activity.NewMZYLActivity;
import com.weldavia.game.zyn_app.game_activity.BDX2_3Activity;
import com.weldavia.game.zyn_app.holders.ValueHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * Weekly practice from the home hub (home_mzyl: NewMZYLActivity, pic3: MZYLActivity).
 * CENTER starts the level's game with source "mzyl"; the game's result comes back as ValueHolder and
 * is reported; the page reloads and IntStore(1) refreshes the home panel.
 */
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class WeeklyTest extends ScreenTestBase {

    private HomeActivity home;

    @Before
    public void guestAtHome() throws Exception {
        // Static like the other screen tests: each test starts as the same guest, and the HTTP
        // client is rebuilt after the id is set.
        MyApplication.userId = "10001";
        MyApplication.initHttpClient();
        // Touch mode is left first because the tests move focus with requestFocus and remote keys.
        // In touch mode, views that are focusable only outside it cannot take focus.
        Remote.leaveTouchMode();
        home = open(HomeActivity.class).get();
        // Waits until home shows the guest name, so it has loaded before an entry is clicked.
        assertTrue(waitFor(() -> "小朋友".equals(text(home, R.id.home_userinfo_name)), 5000));
    }

    private <A extends Activity> A openFromHome(int entry, Class<A> screen) {
        home.findViewById(entry).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<A> c = open(screen, intent);
        // Robolectric does not give the window focus on its own. Sending it lets the screen react
        // as when shown; the old page's test waits for its first picture to take focus.
        c.windowFocusChanged(true);
        return c.get();
    }

    /** CENTER has started a game: it must be the level's game, for the weekly page; it ends with this score. */
    private void playTheGameStartedWith(int score) {
        Intent game = nextStarted();
        assertEquals(BDX2_3Activity.class.getName(), game.getComponent().getClassName());
        // The extras travel in a Bundle under the key bundle; source mzyl is the weekly source
        // named in the class comment.
        assertEquals(11, game.getBundleExtra("bundle").getInt("id"));
        assertEquals("mzyl", game.getBundleExtra("bundle").getString("source"));
        BDX2_3Activity played = open(BDX2_3Activity.class, game).get();
        // Clears what opening the page recorded, so the callers' waits for weeklyExercise,
        // weeklyInfo and gameCenter pass only on requests made after the score.
        server.reset();
        played.submitGameResult(score); // as a game does when it ends
    }

    private static String weeklyExercise() throws Exception {
        // Read relative to the working directory; tests edit this text with replace before handing
        // it to server.answer.
        return new String(Files.readAllBytes(new File("stubs/data/api/weeklyExercise.json").toPath()), "UTF-8");
    }

    @Test
    public void newWeeklyPracticeReportsTheGamesScore() throws Exception {
        NewMZYLActivity weekly = openFromHome(R.id.home_mzyl, NewMZYLActivity.class);
        View play = weekly.findViewById(R.id.pic2);
        // The play picture gets its drawable only after the exercise reply is shown, which marks
        // the page as loaded.
        assertTrue(waitFor(() -> ((ImageView) play).getDrawable() != null, 5000));
        assertEquals("10001", server.recorded("/api/weeklyExercise").get(0).params.get("userId"));
        // CENTER is pressed on the decor view, so it reaches whichever view has focus; focusing
        // pic2 first makes that the play picture.
        play.requestFocus();
        Remote.press(weekly.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        playTheGameStartedWith(90);
        assertTrue(waitFor(() -> !server.recorded("/api/weeklyScore").isEmpty(), 5000));
        // Compared as an exact string, so key order, the unquoted score and the channel value all
        // matter.
        assertEquals("{\"userId\":\"10001\",\"score\":90,\"channel\":\"" + MyApplication.channel + "\"}",
                server.recorded("/api/weeklyScore").get(0).body);
        assertTrue(waitFor(() -> !server.recorded("/api/weeklyExercise").isEmpty(), 5000)); // the page reloads
        assertTrue(waitFor(() -> !server.recorded("/api/gameCenter").isEmpty(), 5000)); // IntStore(1): home panel
        // Level 1 is not the last, so after the reload the radar stays empty and the play picture
        // stays focusable.
        assertTrue(radarValues(weekly.findViewById(R.id.mzyl_rv)).isEmpty());
        assertTrue(play.isFocusable());
    }

    @Test
    public void afterTheLastLevelTheRadarShows() throws Exception {
        // The first reply is at level 5. Before the result is posted, the next reply is set to
        // level 6, so the reload after the score reaches the end of the week.
        server.answer("/api/weeklyExercise", weeklyExercise().replace("\"level\": 1", "\"level\": 5"));
        NewMZYLActivity weekly = openFromHome(R.id.home_mzyl, NewMZYLActivity.class);
        View play = weekly.findViewById(R.id.pic2);
        assertTrue(waitFor(() -> ((ImageView) play).getDrawable() != null, 5000));
        server.answer("/api/weeklyExercise", weeklyExercise().replace("\"level\": 1", "\"level\": 6"));
        // Posts the result straight to the bus, as a finished game would, without opening a game.
        EventBus.getDefault().post(new ValueHolder(100));
        assertTrue(waitFor(() -> !play.isFocusable(), 5000));
        List<Float> radar = radarValues(weekly.findViewById(R.id.mzyl_rv));
        // Five values in the order the reply file gives them.
        assertEquals("[60.0, 70.0, 80.0, 50.0, 90.0]", radar.toString());
    }

    /** A week of fewer than five exercises shows the data error and closes, as an empty one does. */
    @Test
    public void aWeekOfFourExercisesIsRefused() throws Exception {
        // The regex drops a comma and the following object containing level5, so the week keeps
        // four exercises.
        server.answer("/api/weeklyExercise", weeklyExercise().replaceAll(",\\s*\\{[^}]*level5[^}]*\\}", ""));
        NewMZYLActivity weekly = openFromHome(R.id.home_mzyl, NewMZYLActivity.class);
        assertTrue(waitFor(weekly::isFinishing, 5000));
        assertEquals("[数据错误]", AccountTest.lastToast());
    }

    @Test
    public void oldWeeklyPracticeReportsTheGamesScore() throws Exception {
        MZYLActivity weekly = openFromHome(R.id.home_pic3, MZYLActivity.class);
        View first = weekly.findViewById(R.id.mzyl_pic1_q);
        assertTrue(waitFor(first::isFocused, 5000)); // level 1: the first game
        assertEquals("+10", text(weekly, R.id.mzyl_pic6_tv1));
        assertEquals("+30", text(weekly, R.id.mzyl_pic6_tv3));
        assertFalse(weekly.findViewById(R.id.mzyl_pic2_q).isFocusable()); // later games stay locked
        // The first weeklyInfo request asks for week 0.
        assertEquals("0", server.recorded("/api/weeklyInfo").get(0).params.get("weeklyId"));
        Remote.press(weekly.getWindow().getDecorView(), KeyEvent.KEYCODE_DPAD_CENTER);
        playTheGameStartedWith(70);
        assertTrue(waitFor(() -> !server.recorded("/api/scoreReport").isEmpty(), 5000));
        // The report names week 0 and level 2, and carries the score of 70 under both
        // spatialGraphic and score.
        assertEquals("{\"user_id\":\"10001\",\"weekly_id\":0,\"level\":2,\"spatialGraphic\":70,\"score\":70}",
                server.recorded("/api/scoreReport").get(0).body);
        assertTrue(waitFor(() -> !server.recorded("/api/weeklyInfo").isEmpty(), 5000)); // the page reloads
        assertTrue(waitFor(() -> !server.recorded("/api/gameCenter").isEmpty(), 5000)); // IntStore(1): home panel
    }
}
