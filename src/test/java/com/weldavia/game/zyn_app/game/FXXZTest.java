package com.weldavia.game.zyn_app.game;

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
        pictured(R.id.sdwdj_4_5_gz);
        endRemote(scoreView, 95, 4);
    }

    @Test
    public void fxxz3_4() throws Exception {
        play("FXXZ3_4");
        okStarts(R.id.sdwdj_4_5_gz);
        levels(R.id.lhpt2_3_tv, "cards", 2, 2, 3); // A B A _ , _ A B A, C A _ A
    }

    @Test
    public void fxxz5_6() throws Exception {
        play("FXXZ5_6");
        okStarts(R.id.sdwdj_4_5_gz);
        timeOut(90_000, R.id.sdwdj_4_5_gz);
        ok();
        levels(R.id.lhpt_2_3_tv, "selectedImages", 2, 6, 9);
    }

    /** The 90 s clock runs on through the later levels: a right card at level 1 doesn't stop it. */
    @Test
    public void fxxz5_6ClockRunsOnAfterALevel() throws Exception {
        play("FXXZ5_6");
        okStarts(R.id.sdwdj_4_5_gz);
        choose(CARD[at(field("selectedImages"), 2)]);
        later(1200);
        timeOut(90_000, R.id.sdwdj_4_5_gz, 1);
    }
}
