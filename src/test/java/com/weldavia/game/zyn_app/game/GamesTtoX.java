package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.stub.StandInServer;

import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;

/**
 * Steps shared by the tests of the games T to X (issue 11). The tests play as a child does (keys of
 * the remote on the focused option, taps on touch screens); which option is right this round is read
 * from the game's own state, because every game shuffles its rounds.
 */
public abstract class GamesTtoX extends GameTestBase {

    protected static final int OK = KeyEvent.KEYCODE_DPAD_CENTER;

    /** A field of the game screen (its own class or a base class). */
    protected Object field(String name) {
        for (Class<?> c = game.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(game);
            } catch (NoSuchFieldException e) {
                // look in the base class
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    protected int num(String name) {
        return ((Number) field(name)).intValue();
    }

    protected boolean flag(String name) {
        return (Boolean) field(name);
    }

    protected int at(String list, int index) {
        return ((Number) ((List<?>) field(list)).get(index)).intValue();
    }

    /**
     * Starts the game as GameLauncher does and waits for its data (the named GameBean field). From
     * then on animation frames run only as the test's clock moves: unpaused, each frame a running
     * animation asks for moves the clock by itself, so one key press could run a whole level of
     * falling pictures (and its countdown) at once.
     */
    protected void load(String templateId, String beanField) throws Exception {
        play(templateId);
        ShadowChoreographer.setPaused(true);
        assertTrue("no game data", waitFor(() -> field(beanField) != null, 3000));
    }

    /** The game's pictures (from its GameBean field). */
    protected List<GameBean.GameData.GameImage> images(String beanField) {
        return ((GameBean) field(beanField)).getData().getImagesList();
    }

    protected static int seq(GameBean.GameData.GameImage image) {
        return image.getSeq().intValue();
    }

    /** View ids prefix1..prefixN of the game's layout ("tzpx2_3_xz" -> tzpx2_3_xz1...). */
    protected int[] ids(String prefix, int n) {
        int[] ids = new int[n];
        for (int k = 0; k < n; k++) {
            ids[k] = game.getResources().getIdentifier(prefix + (k + 1), "id", game.getPackageName());
            assertTrue(prefix + (k + 1), ids[k] != 0);
        }
        return ids;
    }

    /** The first option that is right (or wrong) now. */
    protected static int pick(int[] views, IntPredicate right, boolean want) {
        for (int k = 0; k < views.length; k++) {
            if (right.test(k) == want) return views[k];
        }
        throw new AssertionError("no " + (want ? "right" : "wrong") + " option");
    }

    /**
     * Robolectric's clock only (animations, feedback delays, countdowns), frame by frame: a delay
     * that a delayed task posts (success art, then fireworks, then the next round) counts from its
     * own time, as on a device, and a pending layout does not hold the tasks back.
     */
    protected static void after(long ms) {
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, ms - t)));
        }
    }

    /** The remote moves focus to the view, then OK. */
    protected void ok(int viewId) {
        View v = game.findViewById(viewId);
        assertTrue("focus " + game.getResources().getResourceEntryName(viewId), v.requestFocus());
        press(OK);
    }

    /** The image view shows a picture (Glide loads it from the stand-in). */
    protected boolean shows(int viewId) throws InterruptedException {
        ImageView v = game.findViewById(viewId);
        return waitFor(() -> v.getDrawable() != null, 3000);
    }

    /** The id of the view named like the given one plus a suffix (xz1 -> xz1_succ). */
    protected int plus(int viewId, String suffix) {
        String name = game.getResources().getResourceEntryName(viewId) + suffix;
        int id = game.getResources().getIdentifier(name, "id", game.getPackageName());
        assertTrue(name, id != 0);
        return id;
    }

    /** The stand-in was asked for a file whose path ends so (a picture Glide loads). */
    protected static boolean fetched(String end) throws InterruptedException {
        return waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith(end)), 3000);
    }

    /**
     * The common remote game: the rules (view rules) show; OK starts; one wrong answer shows its mark
     * (mark: the wrong option's view -> the view of the mark); right answers until doneFlag; the score
     * 95 shows in scoreView and is posted with the number of answers; OK closes.
     */
    protected void remoteGame(String tpl, String bean, int rules, String xz, int n, IntPredicate right,
                              IntUnaryOperator mark, String doneFlag, long pause, int scoreView) throws Exception {
        load(tpl, bean);
        assertTrue(shows(rules));
        press(OK);
        int[] views = ids(xz, n);
        int wrong = pick(views, right, false);
        ok(wrong);
        assertTrue("wrong mark", shows(mark.applyAsInt(wrong)));
        after(1000);
        int answers = 1 + answerAll(() -> pick(views, right, true), pause, doneFlag);
        assertTrue(shows(rules)); // the result art
        assertEquals(answers, totalAnswer(finished(scoreView, "95", 95)));
        okCloses();
    }

    /**
     * The common touch game: the rules (view rules) show; a tap on them starts; one wrong tap shows its
     * mark; right taps until doneFlag; "本次得分∶95" shows and 95 is posted; a tap on the rules view closes.
     */
    protected void touchGame(String tpl, String bean, int rules, String xz, int n, IntPredicate right,
                             IntUnaryOperator mark, String doneFlag, long pause, int scoreView) throws Exception {
        load(tpl, bean);
        assertTrue(shows(rules));
        tap(rules);
        int[] views = ids(xz, n);
        int wrong = pick(views, right, false);
        tap(wrong);
        assertTrue("wrong mark", shows(mark.applyAsInt(wrong)));
        after(1000);
        int answers = 1 + tapAll(() -> pick(views, right, true), pause, doneFlag);
        assertEquals(answers, totalAnswer(finished(scoreView, "本次得分∶95", 95)));
        tapCloses(rules);
    }

    /** Answers with the remote until the flag is set (the game is over): the right option each time. */
    protected int answerAll(IntSupplier right, long pause, String doneFlag) {
        int answers = 0;
        while (!flag(doneFlag)) {
            assertTrue("the game never ends", ++answers < 40);
            ok(right.getAsInt());
            after(pause);
        }
        return answers;
    }

    /** Taps the right option until the flag is set. */
    protected int tapAll(IntSupplier right, long pause, String doneFlag) {
        int answers = 0;
        while (!flag(doneFlag)) {
            assertTrue("the game never ends", ++answers < 40);
            tap(right.getAsInt());
            after(pause);
        }
        return answers;
    }

    /** The score shows, the result art shows and the stand-in got exactly one result. */
    protected StandInServer.Recorded finished(int scoreView, String shown, int score) throws InterruptedException {
        assertEquals(shown, text(scoreView));
        assertTrue(waitFor(() -> !results().isEmpty(), 3000));
        settle(200);
        List<StandInServer.Recorded> posted = results();
        assertEquals(posted.toString(), 1, posted.size());
        assertEquals(String.valueOf(score), posted.get(0).params.get("score"));
        return posted.get(0);
    }

    protected static int totalAnswer(StandInServer.Recorded r) {
        return Integer.parseInt(r.params.get("totalAnswer"));
    }

    /** The next OK closes the finished game. */
    protected void okCloses() {
        assertFalse(game.isFinishing());
        press(OK);
        assertTrue(game.isFinishing());
    }

    /** The next tap on the view closes the finished game. */
    protected void tapCloses(int viewId) {
        assertFalse(game.isFinishing());
        tap(viewId);
        assertTrue(game.isFinishing());
    }
}
