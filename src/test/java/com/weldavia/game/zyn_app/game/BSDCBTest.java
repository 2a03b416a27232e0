package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** BSDCB 比赛得冠军: stage n of the podium takes the choice with the n-th smallest seq. */
public class BSDCBTest extends AtoDGameTest {

    @Test
    public void bsdcb5_6() throws Exception {
        play("BSDCB5_6");
        okStarts(R.id.guize);
        for (int stage = 1; stage <= 3; stage++) {
            int slot = slotOfSeq(field("choices"), stage); // the five choices hold seqs 1..5
            if (stage == 1) {
                wrongChoose(id("bsdcb5_6_xz" + (slot % 5 + 1)));
                assertEquals(95, num("score"));
                later(1000);
            }
            choose(id("bsdcb5_6_xz" + slot));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 4);
    }
}
