/*
 * Plays LMHBB3_4. At each step it finds the option slot whose picture has the seq of
 * imagesList[step - 1], reading the slot order from the game's list field. The default wrong pick
 * is the next slot round.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** LMHBB: five steps, pick the option whose picture has the step's seq. */
public class LMHBBTest extends OptionGameTest {

    private static final int[] XZ = {R.id.lmhbb3_4_xz1, R.id.lmhbb3_4_xz2, R.id.lmhbb3_4_xz3, R.id.lmhbb3_4_xz4, R.id.lmhbb3_4_xz5};
    private static final int[] MARK = {R.id.lmhbb3_4xz1_succ, R.id.lmhbb3_4xz2_succ, R.id.lmhbb3_4xz3_succ,
            R.id.lmhbb3_4xz4_succ, R.id.lmhbb3_4xz5_succ};

    @Test
    public void lmhbb3_4() throws Exception {
        play("LMHBB3_4");
        ok();
        playRemote(XZ, MARK, () -> {
            List<Integer> order = field("list");
            double seq = data().getImagesList().get(num("step") - 1).getSeq();
            // i has no bound, so if no slot matches, order.get ends the search with an
            // IndexOutOfBoundsException.
            for (int i = 0; ; i++) if (data().getImagesList().get(order.get(i)).getSeq() == seq) return i;
        }, "score", 5, 1000);
        endRemote(R.id.fenshu, 95, 6);
    }
}
