/*
 * Plays the HDSJ levels. Each test reads the game's shuffled picture order, picks one wrong
 * option, then picks the right option of every round and expects 95. The remote levels differ only
 * in the field holding the order, the round count, the score view and whether the clock runs out
 * first.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** HDSJ 看图识物: each round shows one picture; pick the option that names it. */
public class HDSJTest extends FHGameTest {

    private static final int[] XZ = {R.id.hdsj2_3_xz1, R.id.hdsj2_3_xz2, R.id.hdsj2_3_xz3, R.id.hdsj2_3_xz4,
            R.id.hdsj2_3_xz5, R.id.hdsj2_3_xz6, R.id.hdsj2_3_xz7, R.id.hdsj2_3_xz8, R.id.hdsj2_3_xz9, R.id.hdsj2_3_xz10};

    @Test
    public void hdsj2_3() throws Exception {
        play("HDSJ2_3");
        tapStarts(R.id.sdwdj_4_5_gz);
        List<Integer> order = field("shuffledOrder"); // round r shows picture order[r], option k names picture k
        // One option past the first round's right one, wrapped by 5: order[0] of 4 gives option 0.
        tap(XZ[(order.get(0) + 1) % 5]);
        later(1200);
        for (int r = 0; r < 5; r++) {
            tap(XZ[order.get(r)]);
            later(1200);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        // Six taps: the miss plus five rounds.
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 6);
    }

    /** The remote levels: `rounds` rounds in the game's shuffled `order`; the score shows in scoreView. */
    private void rounds(String template, String order, int rounds, int scoreView, boolean timed) throws Exception {
        play(template);
        okStarts(R.id.sdwdj_4_5_gz);
        if (timed) {
            timeOut(90_000, R.id.sdwdj_4_5_gz);
            ok();
        }
        List<Integer> shown = field(order);
        // Wrapped by rounds, so with 10 rounds the wrong pick stays among the ten options.
        choose(XZ[(shown.get(0) + 1) % rounds]);
        later(1200);
        for (int r = 0; r < rounds; r++) {
            choose(XZ[shown.get(r)]);
            later(1200);
        }
        pictured(R.id.sdwdj_4_5_gz);
        endRemote(scoreView, 95, rounds + 1);
    }

    @Test
    public void hdsj3_4() throws Exception {
        // This level shows its score in lhpt_2_3_tv, the others in lhpt2_3_tv.
        rounds("HDSJ3_4", "order", 6, R.id.lhpt_2_3_tv, false);
    }

    @Test
    public void hdsj4_5() throws Exception {
        rounds("HDSJ4_5", "arrayList", 6, R.id.lhpt2_3_tv, false);
    }

    @Test
    public void hdsj5_6() throws Exception {
        // Only this level waits out its clock before play.
        rounds("HDSJ5_6", "shuffledIndexes", 10, R.id.lhpt2_3_tv, true);
    }

    @Test
    public void hdsj6_7() throws Exception {
        rounds("HDSJ6_7", "shuffledOrder", 10, R.id.lhpt2_3_tv, false);
    }
}
