package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** FXXZ 发现规律 / 寻找: pick the card that fills the gap in the row; three levels. */
public class FXXZTest extends FHGameTest {

    private static final int[] CARD = {R.id.fxxz3_4_k1_xz, R.id.fxxz3_4_k2_xz, R.id.fxxz3_4_k3_xz, R.id.fxxz3_4_k4_xz};

    /** Plays the three levels (the score shows in scoreView): the right card has these ids (= seqs) in the game's list `cards`. */
    private void levels(int scoreView, String cards, int... rightIds) throws Exception {
        choose(CARD[other(field(cards), rightIds[0])]);
        later(1200);
        for (int id : rightIds) {
            choose(CARD[at(field(cards), id)]);
            later(1200);
        }
        assertTrue(pictured(R.id.sdwdj_4_5_gz));
        assertEquals("95", text(scoreView));
        posted(95, 4);
        ok();
        assertTrue(game.isFinishing());
    }

    @Test
    public void fxxz3_4() throws Exception {
        play("FXXZ3_4");
        assertTrue(pictured(R.id.sdwdj_4_5_gz));
        ok();
        assertTrue(blank(R.id.sdwdj_4_5_gz));
        levels(R.id.lhpt2_3_tv, "cards", 2, 2, 3); // A B A _ , _ A B A, C A _ A
    }

    @Test
    public void fxxz5_6() throws Exception {
        play("FXXZ5_6");
        assertTrue(pictured(R.id.sdwdj_4_5_gz));
        ok();
        assertTrue(blank(R.id.sdwdj_4_5_gz));
        later(90_000);
        assertTrue(pictured(R.id.sdwdj_4_5_gz)); // the fail art
        posted(0, 0);
        reloads(this::ok);
        ok();
        levels(R.id.lhpt_2_3_tv, "selectedImages", 2, 6, 9);
    }
}
