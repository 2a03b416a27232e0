/*
 * Plays ZBT5_6 by choose: after OK, the 60 s time-out and OK again, each of three steps reads the
 * seq of imagesList[step - 1] from the game field as a 1-based slot among nine. Only step one
 * first picks the following slot and checks its error mark against score before the right pick.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

/** ZBT (5-6): three steps in 60 s; the right one of nine slots is the step picture's seq. */
public class ZBTTest extends GamesYZ {

    private static final int[] XZ = {R.id.zbt5_6_xz1, R.id.zbt5_6_xz2, R.id.zbt5_6_xz3, R.id.zbt5_6_xz4, R.id.zbt5_6_xz5,
            R.id.zbt5_6_xz6, R.id.zbt5_6_xz7, R.id.zbt5_6_xz8, R.id.zbt5_6_xz9};
    private static final int[] ERR = {R.id.zbt5_6_xz1_error, R.id.zbt5_6_xz2_error, R.id.zbt5_6_xz3_error,
            R.id.zbt5_6_xz4_error, R.id.zbt5_6_xz5_error, R.id.zbt5_6_xz6_error, R.id.zbt5_6_xz7_error,
            R.id.zbt5_6_xz8_error, R.id.zbt5_6_xz9_error};

    @Test
    public void zbt5_6() throws Exception {
        play("ZBT5_6");
        ok();
        timeOut(60_000, R.id.guize);
        ok();
        for (int step = 1; step <= 3; step++) {
            GameBean game = field("game");
            int right = game.getData().getImagesList().get(step - 1).getSeq().intValue() - 1;
            if (step == 1) {
                // (right + 1) % 9 wraps and is never right: seq 9 gives right 8, so XZ[0] and
                // ERR[0] are used.
                choose(XZ[(right + 1) % 9]);
                wrong(ERR[(right + 1) % 9], "score");
                later(1000);
            }
            choose(XZ[right]);
            later(2000);
        }
        pictured(R.id.guize); // the success art; this game shows no score text
        posted(95, 4);
        okCloses();
    }
}
