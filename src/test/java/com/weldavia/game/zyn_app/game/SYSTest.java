/*
 * Plays the SYS levels, once by touch and four times by remote. answer looks up the picture asked
 * at the current step and returns its seq, which is used directly as the index of the number key.
 * answerAll misses once, then gives five right answers. Each level passes its own name for the
 * order list, and 2_3 also passes its own name for the step field.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SYS 识数 (count): five pictures in random order; the answer is the number 0..9 the picture shows (its seq). */
public class SYSTest extends GameTestBase {

    /**
     * XZ and ERR are indexed by the number itself, 0 to 9, so XZ[a] is the key for answer a.
     */
    private static final int[] XZ = {R.id.sys2_3_xz0, R.id.sys2_3_xz1, R.id.sys2_3_xz2, R.id.sys2_3_xz3, R.id.sys2_3_xz4,
            R.id.sys2_3_xz5, R.id.sys2_3_xz6, R.id.sys2_3_xz7, R.id.sys2_3_xz8, R.id.sys2_3_xz9};
    private static final int[] ERR = {R.id.sys2_3_xz0_error, R.id.sys2_3_xz1_error, R.id.sys2_3_xz2_error, R.id.sys2_3_xz3_error,
            R.id.sys2_3_xz4_error, R.id.sys2_3_xz5_error, R.id.sys2_3_xz6_error, R.id.sys2_3_xz7_error, R.id.sys2_3_xz8_error,
            R.id.sys2_3_xz9_error};

    /** The number the asked picture shows. */
    private int answer(String orderField, String stepField) {
        List<GameBean.GameData.GameImage> images = data().getImagesList();
        // The step field is 1-based, so the order list is read at step - 1.
        int q = ((List<Integer>) field(orderField)).get((int) field(stepField) - 1);
        return images.get(q).getSeq().intValue();
    }

    /** One wrong number, then the five right ones (tapped or picked with the remote). */
    private void answerAll(String orderField, String stepField, boolean touch) throws Exception {
        for (int step = 1; step <= 5; step++) {
            // The game's step counter must match the loop's step, which means it advanced after
            // each right answer.
            assertEquals(step, (int) field(stepField));
            int a = answer(orderField, stepField);
            if (step == 1) {
                // (a + 1) % 10 gives a different number that wraps around; for example, 9 becomes
                // 0.
                if (touch) tap(XZ[(a + 1) % 10]); else choose(XZ[(a + 1) % 10]);
                pictured(ERR[(a + 1) % 10]);
                later(1000);
            }
            if (touch) tap(XZ[a]); else choose(XZ[a]);
            later(2500);
        }
    }

    @Test
    public void sys2_3() throws Exception {
        play("SYS2_3");
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        answerAll("shuffledIndexes", "setp", true);
        assertTrue(shown(R.id.guize));
        // 6 answers is one miss plus five right ones.
        endTouch(R.id.guize, R.id.fenshu, 95, 6);
    }

    private void playRemote(String templateId, String orderField) throws Exception {
        play(templateId);
        ok();
        answerAll(orderField, "step", false);
        endRemote(R.id.fenshu, 95, 6);
    }

    @Test
    public void sys3_4() throws Exception {
        playRemote("SYS3_4", "shuffledIndices");
    }

    @Test
    public void sys4_5() throws Exception {
        playRemote("SYS4_5", "order");
    }

    @Test
    public void sys5_6() throws Exception {
        playRemote("SYS5_6", "shuffledOrder");
    }

    @Test
    public void sys6_7() throws Exception {
        playRemote("SYS6_7", "shuffledList");
    }
}
