package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.stub.StandInServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** What the tests of the games F to H (issue 8) share: remote keys, app time, answer keys, the posted result. */
abstract class FHGameTest extends GameTestBase {

    /** OK on the remote. */
    void ok() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Lets app time pass on Robolectric's clock (feedback delays, countdowns). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean shown(int viewId) {
        return game.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** The image view shows a picture (Glide brings it from the stand-in: waits up to 3 s). */
    boolean pictured(int viewId) throws InterruptedException {
        return waitFor(() -> !blank(viewId), 3000);
    }

    /** The image view shows nothing (no drawable, or setImageBitmap(null)). */
    boolean blank(int viewId) {
        Drawable d = ((ImageView) game.findViewById(viewId)).getDrawable();
        return d == null || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null;
    }

    /** Index in the game's list of the picture with this id. */
    static int at(List<GameBean.GameData.GameImage> list, int id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getId() == id) return i;
        throw new AssertionError("no picture " + id);
    }

    /** Index of a picture whose id is none of these (a wrong answer). */
    static int other(List<GameBean.GameData.GameImage> list, Integer... ids) {
        for (int i = 0; i < list.size(); i++) if (!Arrays.asList(ids).contains(list.get(i).getId())) return i;
        throw new AssertionError("no wrong picture");
    }

    /** Does what makes the game ask the stand-in for its data again, then lets the answer come in. */
    static void reloads(Runnable action) throws InterruptedException {
        int before = server.recorded("/api/seriesGame").size();
        action.run();
        assertTrue("no reload", waitFor(() -> server.recorded("/api/seriesGame").size() > before, 3000));
        settle(300);
    }

    /** The last result the stand-in got has this score and answer count. */
    static void posted(int score, int totalAnswer) throws InterruptedException {
        String want = String.valueOf(score);
        waitFor(() -> !results().isEmpty() && want.equals(results().get(results().size() - 1).params.get("score")), 3000);
        assertTrue("no result posted", !results().isEmpty());
        List<StandInServer.Recorded> r = results();
        StandInServer.Recorded last = r.get(r.size() - 1);
        assertEquals(String.valueOf(score), last.params.get("score"));
        assertEquals(String.valueOf(totalAnswer), last.params.get("totalAnswer"));
    }
}
