package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** CXDD 穿鞋戴帽: dress in order; each step takes one fixed option, against a 90 s clock. */
public class CXDDTest extends AtoDGameTest {

    /** The clock runs out once (0 posted, OK reloads), then the steps: a wrong option first, then each answer. */
    private void play(String game, int... answers) throws Exception {
        play(game);
        okStarts(R.id.guize);
        timeOut(90_000, R.id.guize);
        ok();
        wrongChoose(id("cxdd3_4_xz" + (answers[0] % answers.length + 1)));
        assertEquals(95, num("score"));
        later(1000);
        for (int slot : answers) {
            choose(id("cxdd3_4_xz" + slot));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, answers.length + 1);
    }

    @Test
    public void cxdd3_4() throws Exception {
        play("CXDD3_4", 3, 4, 1, 2);
    }

    @Test
    public void cxdd4_5() throws Exception {
        play("CXDD4_5", 2, 1, 4, 3);
    }

    @Test
    public void cxdd5_6() throws Exception {
        play("CXDD5_6", 2, 4, 3, 5, 1);
    }

    @Test
    public void cxdd6_7() throws Exception {
        play("CXDD6_7", 2, 1, 4, 3, 5);
    }

    /** A wrong option, then the clock runs out: the next attempt starts again from 100. */
    @Test
    public void scoreAfterTimeOut() throws Exception {
        for (String game : new String[] {"CXDD3_4", "CXDD4_5", "CXDD5_6", "CXDD6_7"}) {
            play(game);
            okStarts(R.id.guize);
            wrongChoose(id("cxdd3_4_xz1"));
            timeOut(90_000, R.id.guize, 1);
            assertEquals(100, num("score"));
        }
    }

    /** The player leaves while the clock runs: no 0 is posted later. */
    @Test
    public void leaveDuringClock() throws Exception {
        for (String game : new String[] {"CXDD3_4", "CXDD4_5", "CXDD5_6", "CXDD6_7"}) {
            play(game);
            okStarts(R.id.guize);
            closeScreens();
            later(90_000);
            noMoreResults();
        }
    }
}
