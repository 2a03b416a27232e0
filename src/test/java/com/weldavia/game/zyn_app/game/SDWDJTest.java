package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** SDWDJ: add up the values of the pictures shown, type the sum on the digit keys, then 确定. */
public class SDWDJTest extends GameTestBase {

    private static final int[] DIGIT = {R.id.sdwdj_4_5_0, R.id.sdwdj_4_5_1, R.id.sdwdj_4_5_2, R.id.sdwdj_4_5_3,
            R.id.sdwdj_4_5_4, R.id.sdwdj_4_5_5, R.id.sdwdj_4_5_6, R.id.sdwdj_4_5_7, R.id.sdwdj_4_5_8, R.id.sdwdj_4_5_9};

    /** Types the number on the digit keys and confirms it. */
    private void answer(int n) {
        for (char c : String.valueOf(n).toCharArray()) choose(DIGIT[c - '0']);
        assertEquals(String.valueOf(n), text(R.id.sdwdj_4_5_num));
        choose(R.id.sdwdj_4_5_qd);
    }

    private void playThree(String templateId) throws Exception {
        play(templateId);
        ok();
        answer((int) field("targetSum") + 1);
        pictured(R.id.sdwdj_4_5_jg_erroe);
        later(1000);
        for (int round = 1; round <= 3; round++) {
            answer(field("targetSum"));
            later(1000);
        }
        endRemote(R.id.lhpt2_3_tv, 95, 4);
    }

    @Test
    public void sdwdj4_5() throws Exception {
        playThree("SDWDJ4_5");
    }

    @Test
    public void sdwdj5_6() throws Exception {
        playThree("SDWDJ5_6");
    }
}
