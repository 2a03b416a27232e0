package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** ZSG (2-3, 3-4): 2-3 taps the blurred picture of the one shown; 3-4 pours the pieces into two baskets that hold exactly them. */
public class ZSGTest extends GamesYZ {

    @Test
    public void zsg2_3() throws Exception {
        play("ZSG2_3");
        tap(R.id.sdwdj_4_5_gz);
        assertFalse(shown(R.id.sdwdj_4_5_gz));
        int[] pic = {R.id.zpg2_3pic1, R.id.zpg2_3pic2, R.id.zpg2_3pic3};
        for (int n = 1; n <= 3; n++) {
            int right = this.<List<GameBean.GameData.GameImage>>field("shuffledImages").get(n - 1).getId() - 1;
            if (n == 1) {
                tap(pic[(right + 1) % 3]);
                wrong(viewIn("zpg23Succ"), "score");
                later(1000);
            }
            tap(pic[right]);
            later(1000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 0); // this level counts no answers
    }

    @Test
    public void zsg3_4() throws Exception {
        play("ZSG3_4");
        ok();
        // baskets hold 2 (pic1), 3 (pic2) and 4 (pic3); grades deal 5, 6 and 7 pieces
        choose(R.id.zpg2_3pic1);
        choose(R.id.zpg2_3pic2);
        later(1000);
        choose(R.id.zpg2_3pic1);
        choose(R.id.zpg2_3pic2); // 5 of 6: one piece is left over
        wrong(R.id.zpg2_3_succ, "time");
        later(1000);
        choose(R.id.zpg2_3pic1);
        choose(R.id.zpg2_3pic3);
        later(1000);
        choose(R.id.zpg2_3pic2);
        choose(R.id.zpg2_3pic3);
        later(1000);
        endRemote(R.id.lhpt2_3_tv, 95, 8);
    }

    /** Grade 1 deals 5 pieces: the baskets of 4 and 2 take them all, yet only 2 + 3 holds exactly 5. */
    @Test
    public void zsg3_4OnlyTheExactPairFits() throws Exception {
        play("ZSG3_4");
        ok();
        choose(R.id.zpg2_3pic3);
        choose(R.id.zpg2_3pic1);
        wrong(R.id.zpg2_3_succ, "time");
    }
}
