package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/**
 * SSXTC 数数学题 (sums on the digit keys): four rounds, each draws two groups and a sign; the answer
 * is typed on the digit keys (two keys for a two-digit answer). No server data.
 */
public class SSXTCTest extends GameTestBase {

    private static final int[] DIGIT = {R.id.ssbb2_3_sz0, R.id.ssbb2_3_sz1, R.id.ssbb2_3_sz2, R.id.ssbb2_3_sz3,
            R.id.ssbb2_3_sz4, R.id.ssbb2_3_sz5, R.id.ssbb2_3_sz6, R.id.ssbb2_3_sz7, R.id.ssbb2_3_sz8, R.id.ssbb2_3_sz9};

    /** Waits (app time) until the round is drawn and takes keys. */
    private void ready(String readyField) {
        for (int t = 0; !(boolean) field(readyField); t++) {
            assertTrue("the round is drawn", t < 100);
            later(300);
        }
    }

    /** Types a number on the digit keys; returns the keys pressed. */
    private int type(int n) {
        String s = String.valueOf(n);
        for (char c : s.toCharArray()) choose(DIGIT[c - '0']);
        return s.length();
    }

    /** One wrong answer, then the four rounds; returns the keys pressed. */
    private int playRounds(String answerField, String readyField, String stageField) {
        ready(readyField);
        int a = field(answerField);
        int keys = type(a < 10 ? (a + 1) % 10 : a / 10 * 10 + (a % 10 + 1) % 10);
        assertEquals(95, (int) field("score"));
        later(500);
        for (int round = 1; round <= 4; round++) {
            ready(readyField);
            assertEquals(round, (int) field(stageField));
            keys += type(field(answerField));
            later(500);
        }
        assertEquals(5, (int) field(stageField));
        return keys;
    }

    private void playGame(String templateId, String answerField, String readyField, String stageField) throws Exception {
        play(templateId);
        ok();
        int keys = playRounds(answerField, readyField, stageField);
        endRemote(R.id.ssbb2_3_tv, 95, keys);
    }

    @Test
    public void ssxtc3_4() throws Exception {
        playGame("SSXTC3_4", "answerIndex", "inputEnabled", "stage");
    }

    @Test
    public void ssxtc4_5() throws Exception {
        playGame("SSXTC4_5", "answer", "canAnswer", "stage");
    }

    /** Timed levels: the clock runs out once (the fail art shows, nothing is posted), OK goes home. */
    private void playTimed(String templateId, long ms, String answerField, String readyField, String stageField) throws Exception {
        play(templateId);
        ok();
        later(ms);
        pictured(R.id.ssbb2_3_pic);
        ok();
        assertEquals(0, (int) field(stageField));
        ok();
        int keys = playRounds(answerField, readyField, stageField);
        endRemote(R.id.ssbb2_3_tv, 95, keys);
    }

    @Test
    public void ssxtc5_6() throws Exception {
        playTimed("SSXTC5_6", 90_000, "targetSum", "inputReady", "step");
    }

    @Test
    public void ssxtc6_7() throws Exception {
        playTimed("SSXTC6_7", 15_000, "expectedResult", "inputEnabled", "stage");
    }
}
