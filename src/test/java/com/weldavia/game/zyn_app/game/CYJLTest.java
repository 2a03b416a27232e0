package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** CYJL: each step hides a piece of picture n; the option showing picture n fills it (1 s, then a 2.3 s slide). */
public class CYJLTest extends AtoDGameTest {

    /** Option i shows image order[i]; step n wants image n-1. The first step is answered wrong once. */
    private void playAll(String orderField, String scoreField, int steps) throws Exception {
        okStarts(R.id.guize);
        for (int step = 1; step <= steps; step++) {
            int slot = this.<List<Integer>>field(orderField).indexOf(step - 1) + 1;
            if (step == 1) {
                wrongChoose(id("cyjl3_4_xz" + (slot % 4 + 1)));
                assertEquals(95, (int) this.<Integer>field(scoreField));
                later(1000);
            }
            choose(id("cyjl3_4_xz" + slot));
            later(1000 + 2300 + 100);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void cyjl3_4() throws Exception {
        play("CYJL3_4");
        playAll("shuffledOrder", "score", 4);
    }

    @Test
    public void cyjl5_6() throws Exception {
        play("CYJL5_6");
        playAll("indexList", "score", 5);
    }

    @Test
    public void cyjl6_7() throws Exception {
        play("CYJL6_7");
        playAll("list", "score", 6);
    }
}
