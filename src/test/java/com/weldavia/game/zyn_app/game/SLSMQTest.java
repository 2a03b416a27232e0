/*
 * Plays SLSMQ5_6 by remote over four steps. Each step picks the slot named by shuffledIndexes,
 * with one wrong pick first, and the test expects 95 over five answers.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** SLSMQ: the background shows one of four pictures at a time; pick the slot that holds it. */
public class SLSMQTest extends GameTestBase {

    @Test
    public void slsmq5_6() throws Exception {
        int[] xz = {R.id.slsmq5_6_xz1, R.id.slsmq5_6_xz2, R.id.slsmq5_6_xz3, R.id.slsmq5_6_xz4};
        int[] err = {R.id.slsmq5_6_xz1_error, R.id.slsmq5_6_xz2_error, R.id.slsmq5_6_xz3_error, R.id.slsmq5_6_xz4_error};
        play("SLSMQ5_6");
        ok();
        for (int step = 1; step <= 4; step++) {
            // shuffledIndexes holds 0-based slots in step order.
            int right = ((List<Integer>) field("shuffledIndexes")).get(step - 1);
            if (step == 1) {
                choose(xz[(right + 1) % 4]);
                pictured(err[(right + 1) % 4]);
                later(1000);
            }
            choose(xz[right]);
            // The wait after each right pick is 3000 ms, longer than in the other levels here.
            later(3000);
        }
        endRemote(R.id.fenshu, 95, 5);
    }
}
