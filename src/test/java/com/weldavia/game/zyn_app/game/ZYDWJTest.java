package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** ZYDWJ (2-3 … 6-7): for each highlighted picture pick the option showing it, against the clock. */
public class ZYDWJTest extends GamesYZ {

    private static final int[] XZ = {R.id.zydwj2_3_xz1, R.id.zydwj2_3_xz2, R.id.zydwj2_3_xz3, R.id.zydwj2_3_xz4, R.id.zydwj2_3_xz5};

    /** A remote level of {@code steps} pictures; option i shows imagesList[order[i]]. */
    private void playSteps(String template, String order, int steps) throws Exception {
        play(template);
        pictured(R.id.guize);
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        for (int step = 1; step <= steps; step++) {
            int right = indexIn(order, step - 1);
            if (step == 1) {
                choose(XZ[(right + 1) % steps]);
                wrong(R.id.zydwj2_3_error1, "score");
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void zydwj2_3() throws Exception {
        play("ZYDWJ2_3");
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        later(90_000);
        posted(0, 0);
        assertTrue(shown(R.id.guize)); // the fail art
        reloads(() -> tap(R.id.guize));
        tap(R.id.guize);
        for (int step = 1; step <= 3; step++) {
            int right = indexIn("imageOrder", step - 1);
            if (step == 1) {
                tap(XZ[(right + 1) % 3]);
                wrong(R.id.zydwj2_3_error1, "score");
                later(1000);
            }
            tap(XZ[right]);
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    @Test
    public void zydwj3_4() throws Exception {
        playSteps("ZYDWJ3_4", "list", 4);
    }

    @Test
    public void zydwj4_5() throws Exception {
        playSteps("ZYDWJ4_5", "shuffleOrder", 4);
    }

    @Test
    public void zydwj5_6() throws Exception {
        playSteps("ZYDWJ5_6", "imageOrder", 5);
    }

    @Test
    public void zydwj6_7() throws Exception {
        play("ZYDWJ6_7");
        ok();
        timeOut(20_000, R.id.guize); // each stage has 20 s
        ok();
        // stage 1 asks 2 pictures among 2 options, stage 2 three among 3, stage 3 four among 4
        for (int stage = 1; stage <= 3; stage++) {
            for (int round = 1; round <= stage + 1; round++) {
                int right = indexIn("indexList", round - 1);
                if (stage == 1 && round == 1) {
                    choose(XZ[1 - right]);
                    wrong(R.id.zydwj2_3_error, "score");
                    later(1000);
                }
                choose(XZ[right]);
                later(1000);
            }
        }
        endRemote(R.id.fenshu, 95, 10);
    }
}
