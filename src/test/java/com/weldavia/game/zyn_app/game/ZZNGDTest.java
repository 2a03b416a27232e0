/*
 * Plays ZZNGD5_6 by choose: for each slot n from 1 to 6 it reads shuffledOrder[n - 1] as the
 * choice to pick, and only for n = 1 first picks the next choice and checks that choice's succ
 * view against score, ending with 95 after seven picks.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** ZZNGD (5-6): for highlighted slot n (1 to 6) pick the shuffled choice whose seq is n. */
public class ZZNGDTest extends GamesYZ {

    private static final int[] XZ = {R.id.zzngd5_6_xz1, R.id.zzngd5_6_xz2, R.id.zzngd5_6_xz3,
            R.id.zzngd5_6_xz4, R.id.zzngd5_6_xz5, R.id.zzngd5_6_xz6};
    private static final int[] SUCC = {R.id.zzngd5_6_xz1_succ, R.id.zzngd5_6_xz2_succ, R.id.zzngd5_6_xz3_succ,
            R.id.zzngd5_6_xz4_succ, R.id.zzngd5_6_xz5_succ, R.id.zzngd5_6_xz6_succ};

    @Test
    public void zzngd5_6() throws Exception {
        play("ZZNGD5_6");
        pictured(R.id.guize);
        ok();
        for (int n = 1; n <= 6; n++) {
            int right = indexIn("shuffledOrder", n - 1); // imagesList[k] has seq k + 1
            if (n == 1) {
                // The modulo wraps, so right 5 sends the wrong pick to XZ[0].
                choose(XZ[(right + 1) % 6]);
                wrong(SUCC[(right + 1) % 6], "score");
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 7);
    }
}
