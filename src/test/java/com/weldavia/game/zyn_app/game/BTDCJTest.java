package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** BTDCJ: the round shows extras of one picture; pick the option picture they belong to (same seq). */
public class BTDCJTest extends AtoDGameTest {

    @Test
    public void btdcj2_3() throws Exception {
        play("BTDCJ2_3");
        tapStarts(R.id.guize);
        List<Integer> order = field("list"); // step n shows the extras of image order[n-1]
        wrongTap(id("btdcj2_3_xz" + (2 - order.get(0))));
        assertEquals(95, num("score"));
        later(1000);
        for (int i : order) {
            tap(id("btdcj2_3_xz" + (i + 1)));
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 3);
    }

    @Test
    public void btdcj5_6() throws Exception {
        play("BTDCJ5_6");
        okStarts(R.id.guize);
        List<Integer> order = field("optionOrder");
        wrongChoose(id("btdcj2_3_xz" + ((order.get(0) + 1) % 4 + 1)));
        assertEquals(95, num("score"));
        later(1000);
        for (int i : order) {
            choose(id("btdcj2_3_xz" + (i + 1)));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 5);
    }
}
