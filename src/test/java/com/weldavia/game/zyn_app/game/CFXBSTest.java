package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** CFXBS 抓娃娃: the claw goes down on a slot (1.7 s down, 1.7 s up); the slot must hold the shown picture. */
public class CFXBSTest extends AtoDGameTest {

    @Test
    public void cfxbs2_3() throws Exception {
        play("CFXBS2_3");
        tapStarts(R.id.guize);
        List<Integer> order = field("shuffledIndices"); // step n shows image order[n-1], slot i holds image i
        tap(id("cfxbs2_3_xz" + ((order.get(0) + 1) % 4 + 1)));
        later(1800); // the claw comes up empty: the wrong mark
        pictured(R.id.cfxbs2_3_succ);
        assertEquals(95, num("score"));
        later(2900);
        for (int i : order) {
            tap(id("cfxbs2_3_xz" + (i + 1)));
            later(1700 + 1700 + 1000 + 300);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }

    @Test
    public void cfxbs5_6() throws Exception {
        play("CFXBS5_6");
        okStarts(R.id.guize);
        List<Integer> order = field("imageOrder");
        wrongChoose(id("cfxbs5_6_xz" + ((order.get(0) + 1) % 4 + 1)));
        assertEquals(95, (int) this.<Integer>field("score"));
        later(1000);
        for (int i : order) {
            choose(id("cfxbs5_6_xz" + (i + 1)));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 5);
    }

    /** LEFT/RIGHT steer the claw to slot {@code pos} (1..4). */
    private void steerTo(int pos) {
        while (this.<Integer>field("position") > pos) press(KeyEvent.KEYCODE_DPAD_LEFT);
        while (this.<Integer>field("position") < pos) press(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    @Test
    public void cfxbs6_7() throws Exception {
        play("CFXBS6_7");
        okStarts(R.id.guize);
        timeOut(90_000, R.id.guize); // the clock runs out
        ok();
        List<Integer> order = field("indexList"); // each of the two rounds asks extras order[0..3]
        steerTo((order.get(0) + 1) % 4 + 1);
        ok();
        later(1800);
        pictured(R.id.cfxbs2_3_succ);
        assertEquals(95, num("score"));
        later(2900);
        for (int round = 1; round <= 2; round++) {
            for (int i : order) {
                steerTo(i + 1);
                ok();
                later(1700 + 1700 + 1000 + 300);
            }
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 9);
    }
}
