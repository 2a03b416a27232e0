/*
 * Plays YSTY2_3 by touch: the rules picture is tapped away, then each of three rounds reads
 * correctPosition afresh, and only round one first taps a wrong picture and checks its error mark
 * against score.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** YSTY (2-3): three rounds; one of three pictures matches the question's shown or blurred form. */
public class YSTYTest extends GamesYZ {

    @Test
    public void ysty2_3() throws Exception {
        play("YSTY2_3");
        pictured(R.id.sdwdj_4_5_gz);
        tap(R.id.sdwdj_4_5_gz);
        assertFalse(shown(R.id.sdwdj_4_5_gz));
        int[] pic = {R.id.ysty2_3pic_1_pic, R.id.ysty2_3pic_2_pic, R.id.ysty2_3pic_3_pic};
        int[] error = {R.id.ysty2_3pic_1_pic_error, R.id.ysty2_3pic_2_pic_error, R.id.ysty2_3pic_3_pic_error};
        for (int round = 1; round <= 3; round++) {
            int right = num("correctPosition") - 1;
            if (round == 1) {
                // (right + 1) % 3 never equals right: correctPosition 3 gives right 2, so pic[0]
                // is tapped.
                tap(pic[(right + 1) % 3]);
                wrong(error[(right + 1) % 3], "score");
                later(1000);
            }
            tap(pic[right]);
            later(1000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 0); // this game counts no answers
    }
}
