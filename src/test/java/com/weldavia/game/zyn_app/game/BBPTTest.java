package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** BBPT: fill the picture slots in order, each from shuffled options (extra id n*10+m of image n). */
public class BBPTTest extends AtoDGameTest {

    /** OK on the option slot holding extra {@code want}; a wrong slot first when {@code wrongFirst}. */
    private void answer(int want, boolean wrongFirst) throws Exception {
        int slot = slotOf(field("options"), want);
        int slots = this.<java.util.List<?>>field("options").size();
        if (wrongFirst) {
            wrongChoose(id("bbpt2_3_xz" + (slot % slots + 1)));
            assertEquals(95, num("score"));
            later(1000);
        }
        choose(id("bbpt2_3_xz" + slot));
        later(1100);
    }

    /** Images 1..stages, extras 1..steps each, in order; the first answer wrong once. */
    private void playAll(int stages, int steps) throws Exception {
        for (int n = 1; n <= stages; n++) {
            for (int m = 1; m <= steps; m++) answer(n * 10 + m, n == 1 && m == 1);
        }
        pictured(R.id.sdwdj_4_5_gz); // the result art
        endRemote(R.id.lhpt2_3_tv, 95, stages * steps + 1);
    }

    @Test
    public void bbpt2_3() throws Exception {
        play("BBPT2_3");
        tapStarts(R.id.sdwdj_4_5_gz);
        for (int n = 1; n <= 3; n++) {
            int slot = slotOf(field("options"), n); // step n asks for image n
            if (n == 1) {
                wrongTap(id("bbpt2_3_xz" + (slot % 3 + 1)));
                assertEquals(95, num("score"));
                later(1000);
            }
            tap(id("bbpt2_3_xz" + slot));
            later(1000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 4);
    }

    @Test
    public void bbpt3_4() throws Exception {
        play("BBPT3_4");
        okStarts(R.id.sdwdj_4_5_gz);
        playAll(2, 3);
    }

    @Test
    public void bbpt4_5() throws Exception {
        play("BBPT4_5");
        okStarts(R.id.sdwdj_4_5_gz);
        playAll(3, 4);
    }

    @Test
    public void bbpt5_6() throws Exception {
        play("BBPT5_6");
        okStarts(R.id.sdwdj_4_5_gz);
        playAll(3, 4);
    }

    @Test
    public void bbpt6_7() throws Exception {
        play("BBPT6_7");
        okStarts(R.id.sdwdj_4_5_gz);
        later(90_000); // the clock runs out
        posted(0, 0);
        pictured(R.id.sdwdj_4_5_gz); // the fail art
        ok(); // again: rules
        ok();
        for (int n = 1; n <= 3; n++) {
            for (int m = 1; m <= 4; m++) answer(n * 10 + m, n == 1 && m == 1);
        }
        assertEquals("95", text(R.id.lhpt2_3_tv));
        posted(95, 13);
        later(90_000); // the won game's clock is stopped: no late 0
        noMoreResults();
        pictured(R.id.sdwdj_4_5_gz); // the result art
        okCloses();
    }

    /** BBPT6_7: a wrong option, then the clock runs out: the next attempt starts again from 100. */
    @Test
    public void bbpt6_7ScoreAfterTimeOut() throws Exception {
        play("BBPT6_7");
        okStarts(R.id.sdwdj_4_5_gz);
        wrongChoose(id("bbpt2_3_xz" + (slotOf(field("options"), 11) % 4 + 1)));
        later(90_000);
        posted(0, 1);
        ok();
        assertEquals(100, num("score"));
    }
}
