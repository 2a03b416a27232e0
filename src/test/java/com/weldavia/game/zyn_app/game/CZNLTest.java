package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** CZNL: seven question pictures in shuffled order; the last four pictures are the answers (same seq). */
public class CZNLTest extends AtoDGameTest {

    @Test
    public void cznl5_6() throws Exception {
        play("CZNL5_6");
        okStarts(R.id.guize);
        timeOut(90_000, R.id.guize); // the clock runs out
        ok();
        for (int step = 1; step <= 7; step++) {
            int question = this.<List<Integer>>field("list").get(step - 1);
            int slot = data().getImagesList().get(question).getSeq().intValue(); // answer k has seq k
            if (step == 1) {
                wrongChoose(id("cznl5_6_xz" + (slot % 4 + 1)));
                assertEquals(95, (int) this.<Integer>field("score"));
                later(1000);
            }
            choose(id("cznl5_6_xz" + slot));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 8);
    }
}
