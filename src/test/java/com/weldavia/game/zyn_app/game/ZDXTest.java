package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** ZDX (5-6): rows of pictures, then OK turns to six cards; find every card whose picture is in all rows. */
public class ZDXTest extends GamesYZ {

    private static final int[] CARD = {R.id.zdx_iv1, R.id.zdx_iv2, R.id.zdx_iv3, R.id.zdx_iv4, R.id.zdx_iv5, R.id.zdx_iv6};

    @Test
    public void zdx5_6() throws Exception {
        play("ZDX5_6");
        pictured(R.id.sdwdj_4_5_gz);
        ok();
        assertTrue(shown(R.id.zdx_ll));
        choose(R.id.zdx_qd); // the confirm button turns from the rows to the cards (and counts as an answer)
        assertTrue(shown(R.id.zdx_ll11));
        List<Integer> targets = field("currectList");
        int wrong = 0;
        while (targets.contains(wrong)) wrong++;
        choose(CARD[wrong]);
        wrong(R.id.zdx_error, "textSpeed");
        later(1000);
        for (int card : targets) choose(CARD[card]);
        pictured(R.id.sdwdj_4_5_gz); // the success art; this game shows no score text
        posted(95, 2 + targets.size());
        okCloses();
    }
}
