/*
 * Plays the YQLJH levels, where each stage has a fixed right option. Each level first makes one
 * wrong choice and passes its mark and the score field to wrong(). It then picks the right option
 * of every stage, and the end check expects 95 with one answer more than the number of stages.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** YQLJH (2-3 … 6-7): each stage of the picture has one fixed right option; a wrong one costs 5. */
public class YQLJHTest extends GamesYZ {

    /**
     * XZ[i] and SUCC[i] are the option view and the succ view of the same option, so playStages
     * can reach the mark of the option it just chose.
     */
    private static final int[] XZ = {R.id.yqljh2_3_xz1, R.id.yqljh2_3_xz2, R.id.yqljh2_3_xz3, R.id.yqljh2_3_xz4,
            R.id.yqljh2_3_xz5, R.id.yqljh2_3_xz6, R.id.yqljh2_3_xz7};
    private static final int[] SUCC = {R.id.yqljh2_3_xz1_succ, R.id.yqljh2_3_xz2_succ, R.id.yqljh2_3_xz3_succ,
            R.id.yqljh2_3_xz4_succ, R.id.yqljh2_3_xz5_succ, R.id.yqljh2_3_xz6_succ, R.id.yqljh2_3_xz7_succ};

    /** OK dismisses the rules; then one wrong option and the right option of every stage. */
    private void playStages(int[] right, int options, String scoreField) throws InterruptedException {
        for (int stage = 0; stage < right.length; stage++) {
            if (stage == 0) {
                // The wrong choice is the option after stage 0's right one, wrapping at the option
                // count; right 3 with four options gives 0.
                int wrong = (right[0] + 1) % options;
                choose(XZ[wrong]);
                wrong(SUCC[wrong], scoreField);
                later(1000);
            }
            choose(XZ[right[stage]]);
            later(1000);
        }
    }

    @Test
    public void yqljh2_3() throws Exception {
        play("YQLJH2_3");
        pictured(R.id.guize);
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        int[] option = {R.id.bj31, R.id.bj32, R.id.bj33};
        tap(option[0]); // step 1 wants option 2
        wrong(R.id.yqljh2_3_xz1_succ, "score");
        later(1000);
        for (int right : new int[] {1, 2, 0}) {
            tap(option[right]);
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        // Four answers: the wrong tap on option 0 plus the three right taps.
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    @Test
    public void yqljh3_4() throws Exception {
        play("YQLJH3_4");
        pictured(R.id.guize);
        ok();
        playStages(new int[] {2, 3, 1, 0}, 4, "score");
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void yqljh4_5() throws Exception {
        play("YQLJH4_5");
        ok();
        playStages(new int[] {4, 2, 3, 0, 1}, 5, "score");
        endRemote(R.id.fenshu, 95, 6);
    }

    @Test
    public void yqljh5_6() throws Exception {
        play("YQLJH5_6");
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        // the picture set drawn for this load (0..2) fixes the right option of each stage
        int[][] right = {{5, 3, 4, 0, 1, 2}, {4, 5, 1, 0, 3, 2}, {3, 4, 5, 2, 1, 0}};
        // The first entry of list picks the row of right; for example, 1 gives the order 4, 5, 1,
        // 0, 3, 2.
        playStages(right[this.<List<Integer>>field("list").get(0)], 6, "score");
        endRemote(R.id.fenshu, 95, 7);
    }

    @Test
    public void yqljh6_7() throws Exception {
        play("YQLJH6_7");
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        playStages(new int[] {1, 4, 5, 6, 3, 2, 0}, 7, "score");
        endRemote(R.id.fenshu, 95, 8);
    }
}
