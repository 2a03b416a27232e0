package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.stub.StandInServer;

import java.time.Duration;
import java.util.List;

/**
 * Steps shared by the tests of the games Y and Z (issue 12): remote keys on the focused option, taps
 * on touch screens, app time on Robolectric's clock, the game's own state (which option is right in a
 * shuffled round) and the result the stand-in received.
 */
abstract class GamesYZ extends GameTestBase {

    /**
     * OK on the remote. The window may hold the key until its next frame (a layout is pending while
     * a countdown ticks or pictures arrive), so one frame of app time passes with it: the game's
     * delays then count from the moment it took the key.
     */
    void ok() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        later(50);
    }

    /** The remote's focus moves onto this option, then OK. */
    void pick(int viewId) {
        View v = game.findViewById(viewId);
        assertTrue("focusable " + game.getResources().getResourceEntryName(viewId), v.requestFocus());
        ok();
    }

    /** App time passes on Robolectric's clock alone (feedback delays, countdowns). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int num(String name) {
        return this.<Number>field(name).intValue();
    }

    /** Position of a value in a list field of the game (a shuffled order). */
    int indexIn(String list, Object value) {
        int i = this.<List<?>>field(list).indexOf(value);
        assertTrue(value + " in " + list, i >= 0);
        return i;
    }

    /** The id of a view the game holds in a field (its bound views). */
    int viewIn(String field) {
        return this.<View>field(field).getId();
    }

    boolean shown(int viewId) {
        return game.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** The mark or result art (a GIF from the stand-in) arrives in the view. */
    void marked(int viewId) throws InterruptedException {
        ImageView v = game.findViewById(viewId);
        assertTrue("art in " + game.getResources().getResourceEntryName(viewId), waitFor(() -> v.getDrawable() != null, 3000));
    }

    /** A wrong answer: its mark shows and the game's score field drops from 100 to 95. */
    void wrong(int markId, String scoreField) throws InterruptedException {
        marked(markId);
        assertEquals(95, num(scoreField));
    }

    /** The last result the stand-in received has this score and answer count. */
    static void posted(int score, int totalAnswer) throws InterruptedException {
        String s = String.valueOf(score);
        assertTrue("a result was posted", waitFor(() -> !results().isEmpty()
                && s.equals(results().get(results().size() - 1).params.get("score")), 3000));
        StandInServer.Recorded last = results().get(results().size() - 1);
        assertEquals(String.valueOf(totalAnswer), last.params.get("totalAnswer"));
    }

    /** The game's clock runs out: 0 is posted and the fail art shows in the overlay. */
    void timesOut(long ms, int overlayId) throws InterruptedException {
        later(ms);
        posted(0, 0);
        marked(overlayId);
    }

    /** The action (OK or a tap on the overlay) loads the game's data again. */
    void reloads(Runnable action) throws InterruptedException {
        int before = server.recorded("/api/seriesGame").size();
        action.run();
        assertTrue("game data loaded again", waitFor(() -> server.recorded("/api/seriesGame").size() > before, 3000));
        settle(300);
    }
}
