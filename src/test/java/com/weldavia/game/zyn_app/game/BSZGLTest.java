package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** BSZGL 找规律: pick the picture that goes on in the row's pattern, five rounds. */
public class BSZGLTest extends AtoDGameTest {

    @Test
    public void bszgl5_6() throws Exception {
        play("BSZGL5_6");
        okStarts(R.id.sdwdj_4_5_gz);
        for (int round = 1; round <= 5; round++) {
            int right = this.<Integer>field("correctIndex"); // the pattern's next picture
            if (round == 1) {
                wrongChoose(id("fxxz3_4_k" + ((right + 1) % 5 + 1) + "_xz"));
                assertEquals(95, num("score"));
                later(1000);
            }
            choose(id("fxxz3_4_k" + (right + 1) + "_xz"));
            later(2100); // mark 1 s, then the next round 1 s later
        }
        pictured(R.id.sdwdj_4_5_gz); // the result art
        endRemote(R.id.lhpt2_3_tv, 95, 6);
    }
}
