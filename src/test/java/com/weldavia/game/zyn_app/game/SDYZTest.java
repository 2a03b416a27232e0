/*
 * Drives the SDYZ levels: one touch game, three remote games, and a restart case. Each round reads
 * the right option's index from a list the game holds, makes one deliberate wrong pick in the
 * first round, then picks the right option and waits for its feedback. At the end the test checks
 * the score and the answer count that are posted.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** SDYZ: a picture's pieces are shown; pick the option it belongs to. */
public class SDYZTest extends GameTestBase {

    /**
     * XZ turns a 0-based option index into its view id, so an entry from an answer list can be
     * used directly as XZ[right].
     */
    private static final int[] XZ = {R.id.sdyz2_3_xz1, R.id.sdyz2_3_xz2, R.id.sdyz2_3_xz3, R.id.sdyz2_3_xz4, R.id.sdyz2_3_xz5};

    @Test
    public void sdyz2_3() throws Exception {
        play("SDYZ2_3");
        tapStarts(R.id.sdwdj_4_5_gz);
        for (int round = 1; round <= 3; round++) {
            // answerOrder is read at round - 1 because the rounds here count from 1.
            int right = ((List<Integer>) field("answerOrder")).get(round - 1);
            if (round == 1) {
                // (right + 1) % 3 never equals right, so this pick is always wrong; for example,
                // right 2 gives option 0.
                tap(XZ[(right + 1) % 3]);
                pictured(R.id.lhpt2_3_erroe);
                later(1000);
            }
            tap(XZ[right]);
            later(2000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        // The count 4 is the one wrong pick plus the three right ones.
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 4);
    }

    /** Remote levels: {@code orderField} maps each question to its option. */
    private void playRemote(String templateId, int options, String orderField, String indexField, boolean timed) throws Exception {
        play(templateId);
        ok();
        if (timed) {
            timeOut(90_000, R.id.sdwdj_4_5_gz);
            ok();
        }
        for (int q = 1; q <= options; q++) {
            // Before each answer, the level's own question counter must already equal q; the
            // counter's field name differs per level.
            assertEquals(q, (int) field(indexField));
            int right = ((List<Integer>) field(orderField)).get(q - 1);
            if (q == 1) {
                choose(XZ[(right + 1) % options]);
                pictured(R.id.lhpt2_3_erroe);
                later(1000);
            }
            choose(XZ[right]);
            later(2000);
        }
        // options + 1 counts every answer given, for example 5 for four questions with one miss.
        endRemote(R.id.lhpt2_3_tv, 95, options + 1);
    }

    @Test
    public void sdyz4_5() throws Exception {
        playRemote("SDYZ4_5", 4, "shuffledOrder", "currentIndex", false);
    }

    @Test
    public void sdyz5_6() throws Exception {
        playRemote("SDYZ5_6", 5, "imageOrder", "round", true);
    }

    @Test
    public void sdyz6_7() throws Exception {
        playRemote("SDYZ6_7", 5, "imageOrder", "questionIndex", true);
    }

    /** 5_6, 6_7: a miss, then the clock runs out; the game OK starts again counts from 100. */
    @Test
    public void restartCountsFrom100() throws Exception {
        for (String templateId : new String[] {"SDYZ5_6", "SDYZ6_7"}) {
            play(templateId);
            ok();
            // Picks the option after the first question's right one, wrapping with % 5, so the
            // first pick misses.
            choose(XZ[(((List<Integer>) field("imageOrder")).get(0) + 1) % 5]);
            pictured(R.id.lhpt2_3_erroe);
            later(1000);
            timeOut(90_000, R.id.sdwdj_4_5_gz, 1);
            ok();
            for (int q = 1; q <= 5; q++) {
                choose(XZ[((List<Integer>) field("imageOrder")).get(q - 1)]);
                later(2000);
            }
            // Only the five right picks of the restarted game are counted, with no score taken off
            // for the miss.
            endRemote(R.id.lhpt2_3_tv, 100, 5);
        }
    }
}
