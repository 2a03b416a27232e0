/*
 * Plays SZJJ2_3 by touch and SZJJ3_4 by remote. Each round reads the 1-based right column from the
 * game and picks it, with one miss in round 0. A third test presses OK again after each right
 * answer, and then expects a single result with a full score.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** SZJJ 数字加减 (addition): add the two rows of pictures and pick the column that holds the sum. */
public class SZJJTest extends GameTestBase {

    private static final int[] COLUMN = {R.id.ssjj_2_3_ll3, R.id.ssjj_2_3_ll4, R.id.ssjj_2_3_ll5};
    private static final int[] ERR = {R.id.ssjj_2_3_ll3_error, R.id.ssjj_2_3_ll4_error, R.id.ssjj_2_3_ll5_error};

    @Test
    public void szjj2_3() throws Exception {
        play("SZJJ2_3");
        tap(R.id.sdwdj_4_5_gz);
        assertFalse(shown(R.id.sdwdj_4_5_gz));
        for (int round = 0; round < 3; round++) {
            // correctSlot is 1-based, while COLUMN is 0-based.
            int right = (int) field("correctSlot") - 1;
            if (round == 0) {
                // For example, right 2 gives the wrong column 0.
                tap(COLUMN[(right + 1) % 3]);
                pictured(ERR[(right + 1) % 3]);
                later(1000);
            }
            tap(COLUMN[right]);
            later(1000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 0); // this level never counts its answers
    }

    @Test
    public void szjj3_4() throws Exception {
        play("SZJJ3_4");
        ok();
        for (int round = 0; round < 3; round++) {
            int right = (int) field("variant") - 1;
            if (round == 0) {
                choose(COLUMN[(right + 1) % 3]);
                pictured(ERR[(right + 1) % 3]);
                later(1000);
            }
            choose(COLUMN[right]);
            later(1000);
        }
        // 4 is one miss plus three right answers.
        endRemote(R.id.lhpt2_3_tv, 95, 4);
    }

    @Test
    public void szjj3_4PressedTwice() throws Exception {
        play("SZJJ3_4");
        ok();
        for (int round = 0; round < 3; round++) {
            // variant is 1-based like correctSlot; no miss is made here, so the score stays 100.
            choose(COLUMN[(int) field("variant") - 1]);
            ok(); // again while the success art shows: no second answer
            later(1000);
        }
        // The extra OK presses are not counted, so only the three right picks are recorded.
        endRemote(R.id.lhpt2_3_tv, 100, 3);
        // Exactly one result is posted, even with the second presses.
        assertEquals(1, results().size());
    }
}
