package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.stub.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests of the games A to D (issue 7) share: remote keys, app time, the posted result. */
abstract class AtoDGameTest extends GameTestBase {

    /** OK on the remote. */
    void ok() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** A view id by its layout name ("bbdw2_3_xz" + 1). */
    int id(String name) {
        int id = game.getResources().getIdentifier(name, "id", game.getPackageName());
        assertTrue("no view id " + name, id != 0);
        return id;
    }

    /** The rules art shows in {@code rules}; OK takes it away and starts the game. */
    void okStarts(int rules) throws InterruptedException {
        assertTrue("no rules art", pictured(rules));
        ok();
        assertTrue(blank(rules));
    }

    /** Lets app time pass on Robolectric's clock (feedback delays, countdowns). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean shown(int viewId) {
        return game.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** The image view shows nothing (no drawable, or setImageBitmap(null)). */
    boolean blank(int viewId) {
        return blank((ImageView) game.findViewById(viewId));
    }

    static boolean blank(ImageView v) {
        Drawable d = v.getDrawable();
        return d == null || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null;
    }

    /**
     * Waits in real time, the app's clock standing still (so no feedback delay runs out meanwhile),
     * for pictures from the stand-in (Glide) to arrive until {@code until} holds.
     */
    static boolean frozenUntil(BooleanSupplier until) throws InterruptedException {
        return frozenUntil(until, 3000);
    }

    static boolean frozenUntil(BooleanSupplier until, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return until.getAsBoolean();
    }

    /** The image view gets a picture (the rules, the result art). */
    boolean pictured(int viewId) throws InterruptedException {
        return frozenUntil(() -> !blank(viewId));
    }

    /** The image views of the screen that show nothing now. */
    private List<ImageView> blanks() {
        List<ImageView> blanks = new ArrayList<>();
        collectBlanks(decor, blanks);
        return blanks;
    }

    private static void collectBlanks(View v, List<ImageView> into) {
        if (v instanceof ImageView && blank((ImageView) v)) into.add((ImageView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectBlanks(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** {@code answer} gives a wrong answer: a picture that was blank then shows (the wrong mark). */
    private void marks(Runnable answer) throws InterruptedException {
        List<ImageView> blanks = blanks();
        answer.run();
        assertTrue("no wrong mark", frozenUntil(() -> blanks.stream().anyMatch(v -> !blank(v))));
    }

    /** A wrong option tapped: the wrong mark shows. */
    void wrongTap(int viewId) throws InterruptedException {
        marks(() -> tap(viewId));
    }

    /** The remote's focus on a wrong option (its focus art settles), then OK: the wrong mark shows. */
    void wrongChoose(int viewId) throws InterruptedException {
        assertTrue(game.findViewById(viewId).requestFocus());
        settleFrozen();
        marks(this::ok);
    }

    /** Real time passes (300 ms) for pictures to arrive; the app's clock stands still. */
    static void settleFrozen() throws InterruptedException {
        frozenUntil(() -> false, 300);
    }

    int score() {
        return this.<Integer>field("score");
    }

    /** The 1-based slot of the option (GameImage or ExtraItem) with this id in a list of the game. */
    static int slotOf(List<?> options, int id) throws Exception {
        for (int i = 0; i < options.size(); i++) {
            Object o = options.get(i);
            if ((int) o.getClass().getMethod("getId").invoke(o) == id) return i + 1;
        }
        throw new AssertionError("no option " + id);
    }

    /** The 1-based slot of the first option (GameImage or ExtraItem) whose seq is {@code seq}. */
    static int slotOfSeq(List<?> options, double seq) throws Exception {
        for (int i = 0; i < options.size(); i++) {
            Object o = options.get(i);
            if (((Number) o.getClass().getMethod("getSeq").invoke(o)).doubleValue() == seq) return i + 1;
        }
        throw new AssertionError("no option of seq " + seq);
    }

    /** The game's data as it holds it now (its lists shuffled), from its field {@code gameBean}. */
    GameBean.GameData data() {
        return this.<GameBean>field("gameBean").getData();
    }

    /** Requests for game data so far (every /api/ call but the result). */
    static int dataRequests() {
        return (int) server.requests().stream()
                .filter(r -> r.path.startsWith("/api/") && !r.path.equals("/api/gameRecord")).count();
    }

    /** OK after a time-out: the game loads its data again and shows the rules. */
    void okReloads() throws InterruptedException {
        int before = dataRequests();
        ok();
        assertTrue("no reload", waitFor(() -> dataRequests() > before, 3000));
        settle(300);
    }

    private int resultsSeen;

    /** A new result reached the stand-in, with this score and answer count. */
    void posted(int score, int totalAnswer) throws InterruptedException {
        assertTrue("no result posted", waitFor(() -> results().size() > resultsSeen, 3000));
        List<StandInServer.Recorded> r = results();
        resultsSeen = r.size();
        StandInServer.Recorded last = r.get(r.size() - 1);
        assertEquals(String.valueOf(score), last.params.get("score"));
        assertEquals(String.valueOf(totalAnswer), last.params.get("totalAnswer"));
    }

    /** No further result reached the stand-in. */
    void noMoreResults() throws InterruptedException {
        settle(300);
        assertEquals(resultsSeen, results().size());
    }
}
