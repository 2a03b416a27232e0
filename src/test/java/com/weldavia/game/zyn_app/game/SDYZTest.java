package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** SDYZ: a picture's pieces are shown; pick the option it belongs to. */
public class SDYZTest extends SGameTest {

    private static final int[] XZ = {R.id.sdyz2_3_xz1, R.id.sdyz2_3_xz2, R.id.sdyz2_3_xz3, R.id.sdyz2_3_xz4, R.id.sdyz2_3_xz5};

    @Test
    public void sdyz2_3() throws Exception {
        play("SDYZ2_3");
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        tap(R.id.sdwdj_4_5_gz);
        assertFalse(shown(R.id.sdwdj_4_5_gz));
        for (int round = 1; round <= 3; round++) {
            int right = ((List<Integer>) state("answerOrder")).get(round - 1);
            if (round == 1) {
                tap(XZ[(right + 1) % 3]);
                assertTrue(marked(R.id.lhpt2_3_erroe));
                later(1000);
            }
            tap(XZ[right]);
            later(2000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        assertEquals("本次得分∶95", text(R.id.lhpt2_3_tv));
        posted(95, 4);
        tap(R.id.sdwdj_4_5_gz);
        assertTrue(game.isFinishing());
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
            assertEquals(q, (int) state(indexField));
            int right = ((List<Integer>) state(orderField)).get(q - 1);
            if (q == 1) {
                pick(XZ[(right + 1) % options]);
                assertTrue(marked(R.id.lhpt2_3_erroe));
                later(1000);
            }
            pick(XZ[right]);
            later(2000);
        }
        assertEquals("95", text(R.id.lhpt2_3_tv));
        posted(95, options + 1);
        ok();
        assertTrue(game.isFinishing());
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
}
