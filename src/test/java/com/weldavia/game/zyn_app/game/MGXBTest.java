package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** MGXB: three rounds in random order; each round has a right and a wrong choice (a or b). */
public class MGXBTest extends OptionGameTest {

    // round n: {wrong, right}
    private static final int[][] CHOICES = {
            {R.id.mgxb_2_3_pic1_a, R.id.mgxb_2_3_pic1_b},
            {R.id.mgxb_2_3_pic2_b, R.id.mgxb_2_3_pic2_a},
            {R.id.mgxb_2_3_pic3_a, R.id.mgxb_2_3_pic3_b}};

    @Test
    public void mgxb2_3() throws Exception {
        play("MGXB2_3");
        tap(R.id.sdwdj_4_5_gz);
        assertEquals(View.GONE, game.findViewById(R.id.sdwdj_4_5_gz).getVisibility());
        tap(CHOICES[num("currentRound") - 1][0]);
        pictured(R.id.ssbb_2_3_error);
        assertEquals(95, num("score"));
        later(1000 + SLACK);
        for (int i = 0; i < 3; i++) {
            tap(CHOICES[num("currentRound") - 1][1]);
            later(1000 + SLACK);
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.sdwdj_4_5_gz).getVisibility());
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt_2_3_tv, 95, 0); // the game counts no answers
    }
}
