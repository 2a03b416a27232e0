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

    /** The remote steers the basket (LEFT/RIGHT) under the falling picture: index = offset + 4 or + 13. */
    private void steerAndCatch(String fallingField) {
        int index = num(fallingField);
        int offset = index <= 8 ? index - 4 : index - 13;
        for (int i = 0; i < 10 && num("offset") != offset; i++) {
            press(num("offset") > offset ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals("basket under picture " + index, offset, num("offset"));
        later(3000); // it lands and is caught; the next one starts falling
    }

    private void playRemote(String tpl, String fallingField, String doneFlag, int... catchesPerLevel) throws Exception {
        load(tpl, "gameBean");
        pictured(R.id.guize);
        ok();
        choose(R.id.xzcpg_2_3_srart); // the game counts every OK from here on
        runsOut(30_000, 1); // the level's clock runs out: 0 is posted, the fail art shows
        restarts(this::ok); // starts again with fresh data
        pictured(R.id.guize);
        ok();
        for (int catches : catchesPerLevel) {
            choose(R.id.xzcpg_2_3_srart);
            for (int i = 0; i < catches; i++) steerAndCatch(fallingField);
            ok(); // the level ends with exactly its number of catches
            later(1000);
        }
        assertTrue(flag(doneFlag));
        pictured(R.id.guize);
        finished(R.id.fenshu, "100", 100, 2 * catchesPerLevel.length); // OK to start and to end each level
        okCloses();
    }

    /** The touch level: the basket is dragged under the falling picture (or beside it). */
    private void dragAndWait(boolean catchIt) throws InterruptedException {
        ImageView item = ((List<ImageView>) field("ivList")).get(num("selectedIndex"));
        View basket = game.findViewById(R.id.xzcpg2_3_rl);
        later(2800);
        Thread.sleep(200); // pictures still loading arrive (a new layout would move the basket back)
        later(100);
        int dx = item.getLeft() - basket.getLeft() + (catchIt ? 0 : item.getWidth() / 2);
        long t = SystemClock.uptimeMillis();
        basket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        basket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + dx, 5, 0));
        basket.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5 + dx, 5, 0));
        assertEquals(catchIt, basket.getLeft() <= item.getLeft() && basket.getRight() >= item.getRight());
        later(100); // it lands: caught or not; the next one starts falling
    }

    @Test
    public void xzcpg2_3() throws Exception {
        load("XZCPG2_3", "gameBean");
        pictured(R.id.guize);
        tap(R.id.guize);
        tap(R.id.xzcpg_2_3_srart);
        runsOut(30_000, 0); // the level's clock runs out: 0 is posted, the fail art shows
        restarts(() -> tap(R.id.guize)); // starts again with fresh data
        tap(R.id.guize);
        tap(R.id.xzcpg_2_3_srart); // level 1: one catch
        dragAndWait(false);
        dragAndWait(true);
        assertEquals(1, num("tapCount"));
        tap(R.id.xzcpg_2_3_srart);
        later(1000);
        tap(R.id.xzcpg_2_3_srart); // level 2: two catches
        dragAndWait(true);
        assertEquals(1, num("tapCount"));
        dragAndWait(true);
        assertEquals(2, num("tapCount"));
        tap(R.id.xzcpg_2_3_srart);
        later(1000);
        assertTrue(flag("gameOver"));
        finished(R.id.fenshu, "本次得分∶100", 100, 2); // the game counts the tap that ends a level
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
