/*
 * Plays the SZTK levels. 2_3 and 3_4 run by touch, 4_5 by remote, and 5_6 and 6_7 on timed rounds.
 * Each round works out the right option from the game's data or state, makes one wrong pick in the
 * first round, then the right one. The last test lets a round's clock run out after a miss and
 * checks that the replay posts a full score.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SZTK 数字填空: pick the option that belongs in the gap (the odd one at 2_3, the missing number above). */
public class SZTKTest extends GameTestBase {

    /**
     * XZ34 and MARK34 are shared by 3_4 and 4_5, which use the same option views.
     */
    private static final int[] XZ34 = {R.id.sztk3_4_xz1, R.id.sztk3_4_xz2, R.id.sztk3_4_xz3, R.id.sztk3_4_xz4};
    private static final int[] MARK34 = {R.id.sztk3_4_xz1_succ, R.id.sztk3_4_xz2_succ, R.id.sztk3_4_xz3_succ, R.id.sztk3_4_xz4_succ};

    /**
     * The image list is read again on each call, so every round sees the current game data.
     */
    private List<GameBean.GameData.GameImage> images() {
        return data().getImagesList();
    }

    @Test
    public void sztk2_3() throws Exception {
        int[] xz = {R.id.sztk2_3_xz1, R.id.sztk2_3_xz2, R.id.sztk2_3_xz3, R.id.sztk2_3_xz4};
        int[] mark = {R.id.sztk2_3_xz1_succ, R.id.sztk2_3_xz2_succ, R.id.sztk2_3_xz3_succ, R.id.sztk2_3_xz4_succ};
        play("SZTK2_3");
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        for (int step = 1; step <= 3; step++) {
            GameBean.GameData.GameImage image = images().get(step - 1);
            // right stops at the first extra whose seq differs from the picture's own seq. For
            // example, extras with seqs 5, 5, 7, 5 against seq 5 give right 2.
            int right = 0;
            while (image.getExtraList().get(right).getSeq() == image.getSeq().intValue()) right++;
            if (step == 1) {
                tap(xz[(right + 1) % 4]);
                pictured(mark[(right + 1) % 4]);
                later(1000);
            }
            tap(xz[right]);
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        // 4 is one miss plus three right answers.
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    /** The option showing the number of the picture left out ({@code flag}). */
    private int missing(String listField) {
        // flag is 1-based, so the left-out picture is images[flag - 1] and its seq is the number
        // being looked for.
        int number = images().get((int) field("flag") - 1).getSeq().intValue();
        // indexOf gives the 0-based option position of that number, or -1 if the list does not
        // hold it.
        return ((List<Integer>) field(listField)).indexOf(number);
    }

    @Test
    public void sztk3_4() throws Exception {
        play("SZTK3_4");
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        for (int round = 1; round <= 4; round++) {
            int right = missing("list");
            if (round == 1) {
                tap(XZ34[(right + 1) % 4]);
                pictured(MARK34[(right + 1) % 4]);
                later(1000);
            }
            tap(XZ34[right]);
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        // 5 is one miss plus four right answers.
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }

    @Test
    public void sztk4_5() throws Exception {
        play("SZTK4_5");
        ok();
        for (int round = 1; round <= 4; round++) {
            int right = missing("numberList");
            if (round == 1) {
                choose(XZ34[(right + 1) % 4]);
                pictured(MARK34[(right + 1) % 4]);
                later(1000);
            }
            choose(XZ34[right]);
            // This level waits 1500 ms after a right pick, rather than 1000 ms.
            later(1500);
        }
        endRemote(R.id.fenshu, 95, 5);
    }

    /** Timed levels: {@code correctIndex} is the right option; each round has its own clock. */
    private void playTimed(String templateId, long ms, int[] xz, int[] marks, long feedback) throws Exception {
        play(templateId);
        ok();
        timeOut(ms, R.id.guize);
        ok();
        for (int round = 1; round <= 4; round++) {
            // correctIndex is used as a 0-based option index with no adjustment.
            int right = field("correctIndex");
            if (round == 1) {
                choose(xz[(right + 1) % 4]);
                pictured(marks[(right + 1) % 4]);
                later(1000);
            }
            choose(xz[right]);
            // feedback is the level's own wait after a right pick: 4500 ms at 5_6 and 2000 ms at
            // 6_7.
            later(feedback);
        }
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void sztk5_6() throws Exception {
        int err = R.id.sztk5_6_error;
        // 5_6 passes a single error view for all four options, so the check for the wrong pick
        // does not depend on which option was chosen.
        playTimed("SZTK5_6", 25_000, new int[]{R.id.sztk5_6_xz1, R.id.sztk5_6_xz2, R.id.sztk5_6_xz3, R.id.sztk5_6_xz4},
                new int[]{err, err, err, err}, 4500);
    }

    @Test
    public void sztk6_7() throws Exception {
        playTimed("SZTK6_7", 16_000, new int[]{R.id.sztk6_7_xz1, R.id.sztk6_7_xz2, R.id.sztk6_7_xz3, R.id.sztk6_7_xz4},
                new int[]{R.id.sztk6_7_xz1_succ, R.id.sztk6_7_xz2_succ, R.id.sztk6_7_xz3_succ, R.id.sztk6_7_xz4_succ}, 2000);
    }

    /** A wrong answer, then the round's clock runs out; the next game starts again from 100. */
    private void againAfterTimeOut(String templateId, long ms, int[] xz, long feedback) throws Exception {
        play(templateId);
        ok();
        // The first pick is wrong by one position, wrapping with % 4, and its mark is not checked
        // before the clock runs out.
        choose(xz[((int) field("correctIndex") + 1) % 4]);
        timeOut(ms, R.id.guize, 1);
        ok();
        for (int round = 1; round <= 4; round++) {
            choose(xz[(int) field("correctIndex")]);
            later(feedback);
        }
        // With no miss in the replayed game, the expected result is 100 over four right answers.
        endRemote(R.id.fenshu, 100, 4);
    }

    @Test
    public void sztkAgainAfterTimeOut() throws Exception {
        againAfterTimeOut("SZTK5_6", 25_000, new int[]{R.id.sztk5_6_xz1, R.id.sztk5_6_xz2, R.id.sztk5_6_xz3, R.id.sztk5_6_xz4}, 4500);
        // The two levels run one after the other in one test, each starting its own game with
        // play.
        againAfterTimeOut("SZTK6_7", 16_000, new int[]{R.id.sztk6_7_xz1, R.id.sztk6_7_xz2, R.id.sztk6_7_xz3, R.id.sztk6_7_xz4}, 2000);
    }
}
