package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** DYDGJ: pictures 1-4 are asked in order; options are pictures 5-8, the one with the same seq is right. */
public class DYDGJTest extends AtoDGameTest {

    @Test
    public void dydgj5_6() throws Exception {
        play("DYDGJ5_6");
        okStarts(R.id.guize);
        int[] slots = {2, 4, 1, 3}; // the served options have seqs 3, 1, 4, 2
        wrongChoose(R.id.dydgj5_6_xz1);
        assertEquals(95, num("score"));
        later(1000);
        for (int slot : slots) {
            choose(id("dydgj5_6_xz" + slot));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 5);
    }
}
