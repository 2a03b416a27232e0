/*
 * Plays KTSPY2_3 by touch: once the rules view hides, each step's right slot is found by matching
 * seqs, and four steps should end at 95.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** KTSPY: tap the blurred picture that matches the shown one, four steps. */
public class KTSPYTest extends OptionGameTest {

    private static final int[] XZ = {R.id.ktspy2_3_xz1, R.id.ktspy2_3_xz2, R.id.ktspy2_3_xz3, R.id.ktspy2_3_xz4};
    /**
     * All four slots share a single success view.
     */
    private static final int[] MARK = {R.id.ktspy2_3_succ, R.id.ktspy2_3_succ, R.id.ktspy2_3_succ, R.id.ktspy2_3_succ};

    @Test
    public void ktspy2_3() throws Exception {
        play("KTSPY2_3");
        tap(R.id.guize);
        assertEquals(View.GONE, game.findViewById(R.id.guize).getVisibility());
        playTouch(XZ, MARK, () -> {
            List<Integer> order = field("choiceOrder");
            double seq = data().getImagesList().get(num("step") - 1).getSeq();
            // The loop has no bound: it stops at the first slot whose image has the step's seq,
            // and the comparison is numeric because seq is a double.
            for (int i = 0; ; i++) if (data().getImagesList().get(order.get(i)).getSeq() == seq) return i;
        }, "score", 4, 1000);
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }
}
