package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/**
 * ZMB (2-3 … 6-7): a picture slides for 15 s; pick the slot that shows it. Each round's clock runs
 * out once here (0 posted, the game starts again on OK or a tap).
 */
public class ZMBTest extends GamesYZ {

    private static final int[] SLOT = {R.id.zmb2_3_1, R.id.zmb2_3_2, R.id.zmb2_3_3, R.id.zmb2_3_4, R.id.zmb2_3_5, R.id.zmb2_3_6};

    /** The remote levels: rules, a time-out and a restart, then one wrong and every right slot. */
    private void playRemote(String template, int rounds, String rightField, String scoreText) throws Exception {
        play(template);
        int overlay = viewIn(template.equals("ZMB4_5") ? "mainImage" : "sdwdj45Gz");
        pictured(overlay);
        ok();
        timeOut(15_000, overlay);
        ok();
        for (int round = 1; round <= rounds; round++) {
            int right = num(rightField) - 1;
            if (round == 1) {
                choose(SLOT[(right + 1) % rounds]);
                wrong(viewIn("ysty23pic3PicError"), "score");
                later(1000);
            }
            choose(SLOT[right]);
            later(2000);
        }
        pictured(overlay);
        endRemote(viewIn(scoreText), 95, rounds + 1);
    }

    /** The remote levels: template, rounds, the field of the right slot, the score text. */
    private static final String[][] REMOTE = {{"ZMB3_4", "3", "correctButton", "lhpt23Tv"},
            {"ZMB4_5", "4", "selectedIndex", "scoreText"}, {"ZMB5_6", "5", "focusIndex", "lhpt23Tv"},
            {"ZMB6_7", "6", "focusedSlot", "lhpt23Tv"}};

    /** A wrong answer, then the clock runs out: the game OK starts again counts from 100. */
    @Test
    public void restartCountsFrom100() throws Exception {
        for (String[] level : REMOTE) {
            int rounds = Integer.parseInt(level[1]);
            play(level[0]);
            int overlay = viewIn(level[0].equals("ZMB4_5") ? "mainImage" : "sdwdj45Gz");
            pictured(overlay);
            ok();
            choose(SLOT[num(level[2]) % rounds]); // the slot after the right one
            wrong(viewIn("ysty23pic3PicError"), "score");
            timeOut(15_000, overlay, 1);
            ok();
            for (int round = 1; round <= rounds; round++) {
                choose(SLOT[num(level[2]) - 1]);
                later(2000);
            }
            pictured(overlay);
            endRemote(viewIn(level[3]), 100, rounds);
        }
    }

    /** The player leaves during a round: the closed screen's clock posts no result later. */
    @Test
    public void leavingStopsTheClock() throws Exception {
        for (String[] level : REMOTE) {
            play(level[0]);
            pictured(viewIn(level[0].equals("ZMB4_5") ? "mainImage" : "sdwdj45Gz"));
            ok();
            closeScreens();
            later(15_000);
            noMoreResults();
        }
    }

    @Test
    public void zmb2_3() throws Exception {
        play("ZMB2_3");
        tap(R.id.sdwdj_4_5_gz);
        later(15_000);
        posted(0, 0);
        assertTrue(shown(R.id.sdwdj_4_5_gz)); // the fail art
        reloads(() -> tap(R.id.sdwdj_4_5_gz));
        tap(R.id.sdwdj_4_5_gz);
        for (int round = 1; round <= 2; round++) {
            int right = num("correctChoice") - 1;
            if (round == 1) {
                tap(SLOT[1 - right]);
                wrong(R.id.ysty2_3pic_3_pic_error, "points");
                later(1000);
            }
            tap(SLOT[right]);
            later(2000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 0); // this level counts no answers
    }

    @Test
    public void zmb3_4() throws Exception {
        playRemote("ZMB3_4", 3, "correctButton", "lhpt23Tv");
    }

    @Test
    public void zmb4_5() throws Exception {
        playRemote("ZMB4_5", 4, "selectedIndex", "scoreText");
    }

    @Test
    public void zmb5_6() throws Exception {
        playRemote("ZMB5_6", 5, "focusIndex", "lhpt23Tv");
    }

    @Test
    public void zmb6_7() throws Exception {
        playRemote("ZMB6_7", 6, "focusedSlot", "lhpt23Tv");
    }
}
