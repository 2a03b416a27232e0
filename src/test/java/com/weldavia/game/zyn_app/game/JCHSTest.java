/*
 * Plays the JCHS levels. The touch level spells its steps out: it finds the right slot from the
 * game's list and step and taps the slot after it. It checks the error mark and the 95 points,
 * then taps right four times and checks the score text, the posted result and the closing. The
 * remote levels hand the same work to playRemote with a slot finder for each level. Two levels let
 * a 15 s question clock run out first, and the last test shows that a miss before that timeout is
 * not kept.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;
import java.util.function.IntSupplier;

/** JCHS: pick the option that matches the shown picture, four slots, one pick a round. */
public class JCHSTest extends OptionGameTest {

    /**
     * Option views; ERROR and SUCC hold each option's marks at the same index.
     */
    private static final int[] XZ = {R.id.jchs2_3_xz1, R.id.jchs2_3_xz2, R.id.jchs2_3_xz3, R.id.jchs2_3_xz4};
    private static final int[] ERROR = {R.id.jchs2_3_xz1_error, R.id.jchs2_3_xz2_error, R.id.jchs2_3_xz3_error, R.id.jchs2_3_xz4_error};
    private static final int[] SUCC = {R.id.jchs2_3_xz1_succ, R.id.jchs2_3_xz2_succ, R.id.jchs2_3_xz3_succ, R.id.jchs2_3_xz4_succ};

    @Test
    public void jchs2_3() throws Exception {
        play("JCHS2_3");
        tap(R.id.guize);
        assertEquals(View.GONE, game.findViewById(R.id.guize).getVisibility());
        // A supplier, read again on each call, because step grows after every right tap.
        IntSupplier right = () -> this.<List<Integer>>field("list").indexOf(num("step") - 1);
        // The next slot, wrapped by 4: right 3 gives 0.
        int wrong = (right.getAsInt() + 1) % 4;
        tap(XZ[wrong]);
        pictured(ERROR[wrong]);
        assertEquals(95, num("points"));
        // Waits out the miss before the first right tap.
        later(1000 + SLACK);
        for (int i = 0; i < 4; i++) {
            tap(XZ[right.getAsInt()]);
            later(2500 + SLACK);
        }
        assertEquals("本次得分∶95", text(R.id.fenshu));
        assertEquals(View.VISIBLE, game.findViewById(R.id.guize).getVisibility());
        posted(95, 5);
        tapCloses(R.id.guize);
    }

    @Test
    public void jchs3_4() throws Exception {
        play("JCHS3_4");
        ok();
        timeOut(15000, R.id.guize); // 15 s a question
        ok();
        playRemote(XZ, ERROR, () -> {
            GameBean.GameData.GameImage q = data().getImagesList().get(num("step") - 1);
            List<GameBean.GameData.GameImage.ExtraItem> extras = q.getExtraList();
            // The slot whose extra has the question's seq; if none of the four matches, the test
            // fails.
            for (int i = 0; i < 4; i++) if (extras.get(i).getSeq() == q.getSeq().intValue()) return i;
            throw new AssertionError();
        }, "score", 3, 2500);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void jchs4_5() throws Exception {
        play("JCHS4_5");
        ok();
        playRemote(XZ, ERROR, () -> slotOfId("choices", "step"), "score", 4, 4000);
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void jchs5_6() throws Exception {
        play("JCHS5_6");
        ok();
        // This level is checked with the success marks rather than the error marks.
        playRemote(XZ, SUCC, () -> slotOfId("imageItems", "step"), "score", 4, 1000);
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void jchs6_7() throws Exception {
        play("JCHS6_7");
        ok();
        timeOut(15000, R.id.guize); // 15 s a question
        ok();
        playRemote(XZ, ERROR, () -> slotOfId("lists", "step"), "score", 5, 2500);
        endRemote(R.id.fenshu, 95, 6);
    }

    /** A miss before the clock runs out is not carried into the game OK starts again. */
    @Test
    public void jchs6_7RestartsAt100() throws Exception {
        play("JCHS6_7");
        ok();
        // A miss on the slot after the right one, before the clock runs out.
        choose(XZ[(slotOfId("lists", "step") + 1) % 4]);
        timeOut(15000, R.id.guize, 1);
        ok();
        playRemote(XZ, ERROR, () -> slotOfId("lists", "step"), "score", 5, 2500);
        // The same 95 and 6 as jchs6_7, so the earlier miss adds nothing to the new game.
        endRemote(R.id.fenshu, 95, 6);
    }
}
