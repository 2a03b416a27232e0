package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/**
 * XZCPG games: pictures fall one by one (3 s each); the basket must catch exactly as many as the
 * level asks, then the start button ends the level. Pass/fail: 100 after the last level, 0 when a
 * level's 30 s run out.
 */
public class XZCPGTest extends GamesTtoX {

    /** The level's clock runs out: 0 is posted and the fail art shows. */
    private void clockRunsOut() throws InterruptedException {
        after(30_000);
        assertTrue(waitFor(() -> !results().isEmpty(), 3000));
        assertEquals("0", results().get(0).params.get("score"));
        assertTrue(shows(R.id.guize));
        server.reset();
    }

    /** The remote steers the basket (LEFT/RIGHT) under the falling picture: index = offset + 4 or + 13. */
    private void steerAndCatch(String fallingField) {
        int index = num(fallingField);
        int offset = index <= 8 ? index - 4 : index - 13;
        for (int i = 0; i < 10 && num("offset") != offset; i++) {
            press(num("offset") > offset ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals("basket under picture " + index, offset, num("offset"));
        after(3000); // it lands and is caught; the next one starts falling
    }

    private void playRemote(String tpl, String fallingField, String doneFlag, int... catchesPerLevel) throws Exception {
        load(tpl, "gameBean");
        assertTrue(shows(R.id.guize));
        press(OK);
        ok(R.id.xzcpg_2_3_srart);
        clockRunsOut();
        Object first = field("gameBean");
        press(OK); // starts again with fresh data
        assertTrue(waitFor(() -> field("gameBean") != first, 3000));
        assertTrue(shows(R.id.guize));
        press(OK);
        for (int catches : catchesPerLevel) {
            ok(R.id.xzcpg_2_3_srart);
            for (int i = 0; i < catches; i++) steerAndCatch(fallingField);
            press(OK); // the level ends with exactly its number of catches
            after(1000);
        }
        assertTrue(flag(doneFlag));
        assertTrue(shows(R.id.guize));
        finished(R.id.fenshu, "100", 100);
        okCloses();
    }

    /** The touch level: the basket is dragged under the falling picture (or beside it). */
    private void dragAndWait(boolean catchIt) throws InterruptedException {
        ImageView item = ((List<ImageView>) field("ivList")).get(num("selectedIndex"));
        View basket = game.findViewById(R.id.xzcpg2_3_rl);
        after(2800);
        Thread.sleep(200); // pictures still loading arrive (a new layout would move the basket back)
        after(100);
        int dx = item.getLeft() - basket.getLeft() + (catchIt ? 0 : item.getWidth() / 2);
        long t = SystemClock.uptimeMillis();
        basket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        basket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + dx, 5, 0));
        basket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5 + dx, 5, 0));
        assertEquals(catchIt, basket.getLeft() <= item.getLeft() && basket.getRight() >= item.getRight());
        after(100); // it lands: caught or not; the next one starts falling
    }

    @Test
    public void xzcpg2_3() throws Exception {
        load("XZCPG2_3", "gameBean");
        assertTrue(shows(R.id.guize));
        tap(R.id.guize);
        tap(R.id.xzcpg_2_3_srart);
        clockRunsOut();
        Object first = field("gameBean");
        tap(R.id.guize); // starts again with fresh data
        assertTrue(waitFor(() -> field("gameBean") != first, 3000));
        tap(R.id.guize);
        tap(R.id.xzcpg_2_3_srart); // level 1: one catch
        dragAndWait(false);
        dragAndWait(true);
        assertEquals(1, num("tapCount"));
        tap(R.id.xzcpg_2_3_srart);
        after(1000);
        tap(R.id.xzcpg_2_3_srart); // level 2: two catches
        dragAndWait(true);
        assertEquals(1, num("tapCount"));
        dragAndWait(true);
        assertEquals(2, num("tapCount"));
        tap(R.id.xzcpg_2_3_srart);
        after(1000);
        assertTrue(flag("gameOver"));
        finished(R.id.fenshu, "本次得分∶100", 100);
        tapCloses(R.id.guize);
    }

    @Test
    public void xzcpg3_4() throws Exception {
        playRemote("XZCPG3_4", "currentIndex", "canExit", 1, 2, 3);
    }

    @Test
    public void xzcpg4_5() throws Exception {
        playRemote("XZCPG4_5", "currentIndex", "exitRequested", 1, 2, 3, 4);
    }

    @Test
    public void xzcpg5_6() throws Exception {
        playRemote("XZCPG5_6", "selectedIndex", "canExit", 2, 5, 6);
    }

    @Test
    public void xzcpg6_7() throws Exception {
        playRemote("XZCPG6_7", "lastIndex", "gameOver", 1, 2, 3, 4, 5, 6);
    }
}
