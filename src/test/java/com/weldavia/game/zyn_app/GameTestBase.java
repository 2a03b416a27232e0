package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.stub.StandInServer;
import com.weldavia.game.zyn_app.utile.GameLauncher;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tests of the game screens. A game starts as the series list starts it: GameLauncher with the id
 * that the stand-in's series list gives its template, the screen built from the intent the app
 * started, on a remote-controlled TV (not in touch mode, window focused).
 */
public abstract class GameTestBase extends ScreenTestBase {

    protected Activity game;
    protected View decor;

    /** The game id the stand-in's series list gives a template ("BDX2_3"). */
    protected static int idOf(String templateId) throws Exception {
        String list = new String(Files.readAllBytes(Paths.get("stubs/data/api/seriesList.json")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\"id\": (\\d+)[^}]*\"template\": \\{\"id\": \"" + templateId + "\"").matcher(list);
        if (!m.find()) throw new AssertionError("no game " + templateId + " in the series list");
        return Integer.parseInt(m.group(1));
    }

    /** Launches the game, then lets its data request and first loads come in (up to 3 s). */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A play(String templateId, String source) throws Exception {
        Remote.leaveTouchMode();
        // as the series list does: from a screen (a plain context would need FLAG_ACTIVITY_NEW_TASK)
        GameLauncher.launch(Robolectric.buildActivity(Activity.class).setup().get(), idOf(templateId), templateId, source);
        Intent intent = nextStarted();
        ActivityController<? extends Activity> c =
                open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        c.windowFocusChanged(true);
        game = c.get();
        decor = game.getWindow().getDecorView();
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.startsWith("/api/")), 3000);
        settle(300);
        return (A) game;
    }

    protected <A extends Activity> A play(String templateId) throws Exception {
        return play(templateId, "");
    }

    /** A key of the remote (KeyEvent.KEYCODE_...), then the main looper idles. */
    protected void press(int... keyCodes) {
        for (int k : keyCodes) Remote.press(decor, k);
    }

    /** OK on the remote. */
    protected void ok() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A tap on a view of the game screen. */
    protected void tap(int viewId) {
        game.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int viewId) {
        return ((TextView) game.findViewById(viewId)).getText().toString();
    }

    /** The results the game posted to the stand-in's game-record endpoint. */
    protected static List<StandInServer.Recorded> results() {
        return server.recorded("/api/gameRecord");
    }

    private static StandInServer.Recorded lastResult() {
        List<StandInServer.Recorded> r = results();
        return r.isEmpty() ? null : r.get(r.size() - 1);
    }

    /** The result {@link #posted} took last. */
    private StandInServer.Recorded seen;

    /**
     * A new result reached the stand-in (waits up to 3 s for one with this score): its score, its
     * answer count and its time (whole seconds, 0 or more).
     */
    protected void posted(int score, int totalAnswer) throws InterruptedException {
        String want = String.valueOf(score);
        waitFor(() -> {
            StandInServer.Recorded r = lastResult();
            return r != null && r != seen && want.equals(r.params.get("score"));
        }, 3000);
        StandInServer.Recorded r = lastResult();
        assertTrue("no new result posted", r != null && r != seen);
        seen = r;
        assertEquals(want, r.params.get("score"));
        assertEquals(String.valueOf(totalAnswer), r.params.get("totalAnswer"));
        assertTrue("time " + r.params.get("time"), String.valueOf(r.params.get("time")).matches("\\d+"));
    }

    /** No further result reached the stand-in. */
    protected void noMoreResults() throws InterruptedException {
        settle(300);
        assertSame(seen, lastResult());
    }

    /** The action (OK, a tap) makes the game ask the stand-in for its data again; it comes in. */
    protected void reloads(Runnable action) throws InterruptedException {
        int before = server.recorded("/api/seriesGame").size();
        action.run();
        assertTrue("game data loaded again", waitFor(() -> server.recorded("/api/seriesGame").size() > before, 3000));
        settle(300);
    }

    /**
     * The game's clock runs out: 0 is posted with the {@code answers} counted so far, the fail art shows
     * in {@code overlayId}; the next OK loads the game's data again.
     */
    protected void timeOut(long ms, int overlayId, int answers) throws InterruptedException {
        later(ms);
        posted(0, answers);
        pictured(overlayId);
        reloads(this::ok);
    }

    protected void timeOut(long ms, int overlayId) throws InterruptedException {
        timeOut(ms, overlayId, 0);
    }

    /** Moves the remote's focus to a view of the game screen (it takes it), then OK. */
    protected void choose(int viewId) {
        assertTrue("focus on " + name(viewId), game.findViewById(viewId).requestFocus());
        ok();
    }

    /** The rules art shows in {@code rules}; OK takes it away and starts the game. */
    protected void okStarts(int rules) throws InterruptedException {
        pictured(rules);
        ok();
        assertTrue(blank(rules));
    }

    /** The rules show in {@code rules}; a tap on them takes them away and starts the game. */
    protected void tapStarts(int rules) {
        assertTrue(shown(rules));
        tap(rules);
        assertFalse(shown(rules));
    }

    /** The next OK closes the finished game. */
    protected void okCloses() {
        assertFalse(game.isFinishing());
        ok();
        assertTrue(game.isFinishing());
    }

    /** The next tap on the view closes the finished game. */
    protected void tapCloses(int viewId) {
        assertFalse(game.isFinishing());
        tap(viewId);
        assertTrue(game.isFinishing());
    }

    /** The end of a remote game: the score shows in {@code scoreView}, the result is posted, OK closes the game. */
    protected void endRemote(int scoreView, int score, int totalAnswer) throws InterruptedException {
        assertEquals(String.valueOf(score), text(scoreView));
        whole(scoreView);
        posted(score, totalAnswer);
        okCloses();
    }

    /** The end of a touch game: "本次得分∶score" shows, the result is posted, a tap on {@code rules} closes the game. */
    protected void endTouch(int rules, int scoreView, int score, int totalAnswer) throws InterruptedException {
        assertEquals("本次得分∶" + score, text(scoreView));
        whole(scoreView);
        posted(score, totalAnswer);
        tapCloses(rules);
    }

    /** The score shows whole: one line no wider than its cell (real widths with native graphics on a TV). */
    private void whole(int scoreView) {
        TextView v = game.findViewById(scoreView);
        assertEquals(1, v.getLineCount());
        assertTrue(v.getLayout().getLineWidth(0) <= v.getWidth() - v.getTotalPaddingLeft() - v.getTotalPaddingRight());
    }

    /** Steps of {@link #later}: a delay that a delayed task posts counts from that task's own time. */
    protected long step = 100;

    /** App time passes on Robolectric's clock alone (feedback delays, countdowns), {@link #step} ms at a time. */
    protected void later(long ms) {
        long t = 0;
        do {
            long d = Math.min(step, ms - t);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d));
            t += d;
        } while (t < ms);
    }

    protected boolean shown(int viewId) {
        return game.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** The image view shows nothing (no drawable, or setImageBitmap(null)). */
    protected boolean blank(int viewId) {
        return blank((ImageView) game.findViewById(viewId));
    }

    protected static boolean blank(ImageView v) {
        Drawable d = v.getDrawable();
        return d == null || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null;
    }

    /**
     * Waits in real time (up to {@code ms}) for pictures from the stand-in (Glide) until {@code until}
     * holds. The app's clock moves 1 ms a look: no feedback delay runs out meanwhile (the games clear
     * their marks after a while), yet a frame the picture waits for comes.
     */
    protected static boolean arrives(BooleanSupplier until, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            if (until.getAsBoolean()) return true;
            Thread.sleep(30);
        }
        return until.getAsBoolean();
    }

    /** A picture (the rules, a mark, the result art) arrives in the image view. */
    protected void pictured(int viewId) throws InterruptedException {
        assertTrue("no picture in " + name(viewId), arrives(() -> !blank(viewId), 3000));
    }

    /** A view id by its layout name ("bbdw2_3_xz" + 1). */
    protected int id(String name) {
        int id = game.getResources().getIdentifier(name, "id", game.getPackageName());
        assertTrue("no view id " + name, id != 0);
        return id;
    }

    protected String name(int viewId) {
        return game.getResources().getResourceEntryName(viewId);
    }

    /** A private field of the game (its round, its shuffled lists) read for the test's answer key. */
    @SuppressWarnings("unchecked")
    protected <T> T field(String name) {
        for (Class<?> c = game.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(game);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    protected int num(String name) {
        return this.<Number>field(name).intValue();
    }

    /** The game's field that holds its GameBean. */
    protected String beanField = "gameBean";

    /** The game's data as it holds it now (its lists shuffled). */
    protected GameBean.GameData data() {
        return this.<GameBean>field(beanField).getData();
    }
}
