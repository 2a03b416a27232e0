/*
 * Plays the XYYAY levels, where a round can need several options before it moves on. The open
 * helper turns a round's option list and the game's per-option boolean flags into a test that
 * accepts only options not yet picked. Rounds with a single option accept just k == round + 1 or a
 * fixed index.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.function.IntPredicate;

/** XYYAY games: each round (random order) wants its own options, some rounds several of them. */
public class XYYAYTest extends GamesTtoX {

    /** Option k (0-based) is one of the round's options and not picked yet (the flag of option k). */
    private boolean open(int k, int[] options, String... flags) {
        // Scans options for k. Since flags[i] belongs to options[i], both arrays must line up. A k
        // that is found returns true while its flag is still false; a k missing from the list
        // returns false.
        for (int i = 0; i < options.length; i++) {
            if (options[i] == k) return !flag(flags[i]);
        }
        return false;
    }

    /**
     * Remote levels share the rules view, the _succ mark of the tapped view, the 1100 value and
     * the score view.
     */
    private void playRemote(String tpl, String bean, int n, IntPredicate right, String doneFlag) throws Exception {
        remoteGame(tpl, bean, R.id.sdwdj_4_5_gz, "xyyay2_3_xz", n, right, v -> plus(v, "_succ"), doneFlag, 1100,
                R.id.lhpt2_3_tv);
    }

    @Test
    public void xyyay2_3() throws Exception {
        load("XYYAY2_3", "gameData");
        pictured(R.id.sdwdj_4_5_gz);
        tap(R.id.sdwdj_4_5_gz);
        int[] views = {R.id.xyyay2_3_xz1_succ, R.id.xyyay2_3_xz2_succ, R.id.xyyay2_3_xz3_succ};
        IntPredicate right = k -> num("stage") == 1
                ? open(k, new int[]{0, 1}, "firstChoiceDone", "secondChoiceDone") : k == 2;
        // The third option is tapped first as the wrong answer; the leading 1 below counts it, so
        // tapAll must report three more to reach four.
        tap(R.id.xyyay2_3_xz3_succ); // stage 1 wants the first two
        pictured(R.id.xyyay2_3_xz3_succ);
        later(1000);
        int answers = 1 + tapAll(() -> pick(views, right, true), 1100, "passed");
        assertEquals(4, answers);
        finished(R.id.lhpt2_3_tv, "本次得分∶95", 95, answers);
        tapCloses(R.id.sdwdj_4_5_gz);
    }

    /** Both stage-one choices tapped within a second: the game goes on to the third choice, and ends once. */
    @Test
    public void xyyay2_3QuickTaps() throws Exception {
        load("XYYAY2_3", "gameData");
        pictured(R.id.sdwdj_4_5_gz);
        tap(R.id.sdwdj_4_5_gz);
        tap(R.id.xyyay2_3_xz1_succ);
        tap(R.id.xyyay2_3_xz2_succ); // while the first answer still shows: not taken
        later(1100);
        // The quick second tap must not finish the game: passed stays false and no result is
        // posted, so the second option is tapped again below.
        assertFalse(flag("passed"));
        noMoreResults();
        tap(R.id.xyyay2_3_xz2_succ);
        later(1100);
        tap(R.id.xyyay2_3_xz3_succ);
        later(1100);
        finished(R.id.lhpt2_3_tv, "本次得分∶100", 100, 3);
    }

    @Test
    public void xyyay3_4() throws Exception {
        playRemote("XYYAY3_4", "gameInfo", 5, k -> {
            int stage = num("stage");
            return stage == 3 ? k == 2
                    : open(k, stage == 1 ? new int[]{3, 4} : new int[]{0, 1}, "firstPairPicked", "secondPairPicked");
        }, "finished");
    }

    @Test
    public void xyyay4_5() throws Exception {
        playRemote("XYYAY4_5", "gameData", 5, k -> {
            int round = num("currentRound");
            // In round 1 options 0, 1 and 2 are all wanted; from round 2 on, the single right
            // option is round + 1, for example 3 in round 2.
            return round == 1 ? open(k, new int[]{0, 1, 2}, "leftImgPos", "middleImgPos", "rightImgPos")
                    : k == round + 1;
        }, "finished");
    }

    @Test
    public void xyyay5_6() throws Exception {
        playRemote("XYYAY5_6", "gameData", 7, k -> {
            int round = num("currentRound");
            // Round 4 wants both options 5 and 6, using the same pick1Done and pick2Done flags as
            // round 1, while rounds 2, 3 and 5 on take round + 1.
            return round == 1 ? open(k, new int[]{0, 1, 2}, "pick1Done", "pick2Done", "pick3Done")
                    : round == 4 ? open(k, new int[]{5, 6}, "pick1Done", "pick2Done") : k == round + 1;
        }, "won");
    }

    @Test
    public void xyyay6_7() throws Exception {
        playRemote("XYYAY6_7", "gameBean", 10, k -> {
            int round = num("round");
            // Round 1 needs five options and round 4 three, each tracked by the answered flags in
            // order; with n = 10 every option index from 0 to 9 is wanted once.
            return round == 1
                    ? open(k, new int[]{0, 1, 2, 7, 8}, "answeredA", "answeredB", "answeredC", "answeredD", "answeredE")
                    : round == 4 ? open(k, new int[]{5, 6, 9}, "answeredA", "answeredB", "answeredC") : k == round + 1;
        }, "finished");
    }
}
