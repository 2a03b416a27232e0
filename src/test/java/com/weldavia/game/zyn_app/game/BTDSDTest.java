package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** BTDSD: each of five rounds shows one picture; pick the same one among five choices. */
public class BTDSDTest extends AtoDGameTest {

    @Test
    public void btdsd5_6() throws Exception {
        play("BTDSD5_6");
        okStarts(R.id.guize);
        List<Integer> order = field("list"); // round n shows image order[n-1], choice i is image i
        wrongChoose(id("btdsd5_6_xz" + ((order.get(0) + 1) % 5 + 1)));
        assertEquals(95, num("score"));
        later(1000);
        for (int i : order) {
            choose(id("btdsd5_6_xz" + (i + 1)));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 6);
    }
}
