package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** LHPT: drag the pieces onto their slots (2_3); steer the falling picture to its side (5_6, 6_7). */
public class LHPTTest extends OptionGameTest {

    /** A finger drags the view until its top left corner is on the target's. */
    private void drag(int viewId, int targetId) {
        View v = game.findViewById(viewId);
        View t = game.findViewById(targetId);
        assertTrue("laid out", t.getWidth() > 0);
        float dx = t.getLeft() - v.getLeft();
        float dy = t.getTop() - v.getTop();
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, dy, 0));
        later(100);
    }

    /** LEFT/RIGHT until the falling picture is in that column (1 = far left). */
    private void steer(int column) {
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
        for (int i = 1; i < column; i++) press(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    @Test
    public void lhpt2_3() throws Exception {
        play("LHPT2_3");
        tap(R.id.lhpt2_3_gz_pic);
        assertEquals(View.GONE, game.findViewById(R.id.lhpt2_3_gz_pic).getVisibility());
        drag(R.id.lhpt2_3_lh_pic, R.id.lhpt2_3_lh_2);
        assertEquals(95, num("score"));
        drag(R.id.lhpt2_3_lh_pic, R.id.lhpt2_3_lh_1);
        drag(R.id.lhpt2_3_lh_pic1, R.id.lhpt2_3_lh_2);
        drag(R.id.lhpt2_3_lh_pic2, R.id.lhpt2_3_lh_3);
        assertEquals(View.GONE, game.findViewById(R.id.lhpt2_3_lh_pic2).getVisibility());
        later(2000 + SLACK);
        endTouch(R.id.lhpt2_3_gz_pic, R.id.lhpt2_3_tv, 95, 0); // the game counts no answers
    }

    @Test
    public void lhpt5_6() throws Exception {
        play("LHPT5_6");
        ok();
        // pictures 1 and 2 belong on the left (side 1), 3 and 4 on the right
        steer(num("currentIndex") <= 2 ? 2 : 1);
        later(4600);
        pictured(R.id.lhpt2_3_erroe);
        assertEquals(95, num("score"));
        later(1000 + SLACK);
        for (int i = 0; i < 4; i++) {
            steer(num("currentIndex") <= 2 ? 1 : 2);
            later(4600);
            later(2000 + SLACK);
        }
        endRemote(R.id.lhpt2_3_tv, 95, 5);
    }

    @Test
    public void lhpt6_7() throws Exception {
        play("LHPT6_7");
        ok();
        // pictures 1-3 fall into column 1, 4-6 into column 2, 7-8 into column 3
        steer((num("imageIndex") + 2) / 3 % 3 + 1);
        later(4600);
        pictured(R.id.lhpt2_3_erroe);
        assertEquals(95, num("score"));
        later(1000 + SLACK);
        for (int i = 0; i < 3; i++) {
            steer((num("imageIndex") + 2) / 3);
            later(4600);
            later(2000 + SLACK);
        }
        endRemote(R.id.lhpt2_3_tv, 95, 4);
    }
}
