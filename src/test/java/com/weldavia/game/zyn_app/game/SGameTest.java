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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * What the tests of the games SDS to SZY share: remote picks, taps, app time, the game's own state
 * (to find the right option of a shuffled round) and the posted result.
 */
abstract class SGameTest extends GameTestBase {

    /** OK on the remote. */
    void ok() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** The remote's focus moved onto this option, then OK. */
    void pick(int viewId) {
        View v = game.findViewById(viewId);
        assertTrue("focusable " + v, v.requestFocus());
        ok();
    }

    /**
     * Lets app time pass on Robolectric's clock (answer feedback, timers), in 100 ms steps so that
     * a delay posted from a delayed task comes due too.
     */
    static void later(long ms) {
        for (long t = 0; t < ms; t += 100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - t)));
    }

    boolean shown(int viewId) {
        return game.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /**
     * The mark (a GIF the game loads into an overlay) arrives on this view: real time passes for
     * the image load, the game's clock hardly moves (the game clears the mark after a delay).
     */
    boolean marked(int viewId) throws InterruptedException {
        ImageView v = game.findViewById(viewId);
        for (int t = 0; t < 100 && v.getDrawable() == null; t++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        return v.getDrawable() != null;
    }

    /** A field of the game screen (its round state), read as the screen holds it. */
    @SuppressWarnings("unchecked")
    <T> T state(String name) {
        for (Class<?> c = game.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(game);
            } catch (NoSuchFieldException e) {
                // look in the base class
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * The game's clock runs out (Robolectric's clock): 0 is posted and the fail art shows on
     * {@code overlayId}; the next OK loads the game's data again.
     */
    void timeOut(long ms, int overlayId) throws InterruptedException {
        timeOut(ms, overlayId, 0);
    }

    /** timeOut of a game that has counted {@code answers} presses by then. */
    void timeOut(long ms, int overlayId, int answers) throws InterruptedException {
        later(ms);
        posted(0, answers);
        assertTrue("fail art", marked(overlayId));
        int before = dataCalls();
        ok();
        assertTrue("data loaded again", waitFor(() -> dataCalls() > before, 3000));
        settle(300);
    }

    private static int dataCalls() {
        return (int) server.requests().stream().filter(r -> r.path.startsWith("/api/seriesGame")).count();
    }

    /** The last result the stand-in got has this score and answer count. */
    static void posted(int score, int totalAnswer) throws InterruptedException {
        String want = String.valueOf(score);
        waitFor(() -> !results().isEmpty() && want.equals(results().get(results().size() - 1).params.get("score")), 3000);
        List<StandInServer.Recorded> r = results();
        assertTrue("a result was posted", r.size() > 0);
        StandInServer.Recorded last = r.get(r.size() - 1);
        assertEquals(String.valueOf(score), last.params.get("score"));
        assertEquals(String.valueOf(totalAnswer), last.params.get("totalAnswer"));
    }
}
