package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** DJM: four rounds in random order; round k is answered by tapping picture k. */
public class DJMTest extends AtoDGameTest {

    @Test
    public void djm2_3() throws Exception {
        play("DJM2_3");
        tapStarts(R.id.sdwdj_4_5_gz);
        for (int round = 1; round <= 4; round++) {
            int slot = this.<Integer>field("currentIndex") + 1;
            if (round == 1) {
                wrongTap(id("djm2_3_" + (slot % 4 + 1) + "_pic"));
                assertEquals(95, num("score"));
                later(1000);
            }
            tap(id("djm2_3_" + slot + "_pic"));
            later(1000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 0); // this game counts no answers
    }
}
