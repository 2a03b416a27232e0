/*
 * Four SDBB levels share one answer rule, bySeq: the right option is the index i whose picture
 * imagesList[order[i]] has the seq of imagesList[step - 1], with the order and step field names
 * given per level. Level 2_3 is a touch game played with taps over four options. 3_4 and 4_5 are
 * remote games over five options. 6_7 runs its own loop because its option row changes between two
 * stages.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;
import java.util.function.IntSupplier;

/** SDBB: each step highlights a picture; pick the option with its seq. */
public class SDBBTest extends OptionGameTest {

    private static final int[] XZ = {R.id.sdbb2_3_xz1, R.id.sdbb2_3_xz2, R.id.sdbb2_3_xz3, R.id.sdbb2_3_xz4, R.id.sdbb2_3_xz5};
    private static final int[] MARK = {R.id.sdbb2_3_succ, R.id.sdbb2_3_succ, R.id.sdbb2_3_succ, R.id.sdbb2_3_succ, R.id.sdbb2_3_succ};

    /** The option i whose picture imagesList[order[i]] has the seq of imagesList[step - 1]. */
    private IntSupplier bySeq(String order, String step) {
        return () -> {
            List<Integer> list = field(order);
            double seq = data().getImagesList().get(num(step) - 1).getSeq();
            // Example: with step 2 and list [3, 0, 1, 2], the seq of imagesList[1] is sought; if
            // imagesList[0] has it, i = 1 is returned.
            for (int i = 0; ; i++) if (data().getImagesList().get(list.get(i)).getSeq() == seq) return i;
        };
    }

    @Test
    public void sdbb2_3() throws Exception {
        play("SDBB2_3");
        tap(R.id.guize);
        // The rules view must be gone before the first tap and must be back after the last answer.
        assertEquals(View.GONE, game.findViewById(R.id.guize).getVisibility());
        // Only the first four option views are passed, so the default wrong pick wraps modulo 4,
        // not 5.
        playTouch(new int[]{R.id.sdbb2_3_xz1, R.id.sdbb2_3_xz2, R.id.sdbb2_3_xz3, R.id.sdbb2_3_xz4}, MARK,
                bySeq("list", "step_v"), "score_v", 4, 1000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.guize).getVisibility());
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }

    @Test
    public void sdbb3_4() throws Exception {
        play("SDBB3_4");
        ok();
        playRemote(XZ, MARK, bySeq("shuffledIndices", "step"), "score", 5, 2000);
        endRemote(R.id.fenshu, 95, 6);
    }

    @Test
    public void sdbb4_5() throws Exception {
        play("SDBB4_5");
        ok();
        playRemote(XZ, MARK, bySeq("imageIndices", "step"), "score", 5, 1000);
        endRemote(R.id.fenshu, 95, 6);
    }

    @Test
    public void sdbb6_7() throws Exception {
        play("SDBB6_7");
        ok();
        // stage 1 answers on xz1..xz3, stage 2 on xz4..xz6; the piece sought is extraList[flag - 1]
        IntSupplier right = () -> {
            List<GameBean.GameData.GameImage.ExtraItem> pieces = data().getImagesList().get(num("step") - 1).getExtraList();
            List<Integer> order = field("list");
            int seq = pieces.get(num("flag") - 1).getSeq();
            for (int i = 0; ; i++) if (pieces.get(order.get(i)).getSeq() == seq) return i;
        };
        // The row index is step - 1, so step may only be 1 or 2 here.
        int[][] stages = {{R.id.sdbb2_3_xz1, R.id.sdbb2_3_xz2, R.id.sdbb2_3_xz3}, {R.id.sdbb2_3_xz4, R.id.sdbb2_3_xz5, R.id.sdbb2_3_xz6}};
        // The wrong pick is made on stage 1's row, one slot past the right one modulo 3, before
        // any right answer.
        choose(stages[0][(right.getAsInt() + 1) % 3]);
        pictured(R.id.sdbb2_3_succ);
        assertEquals(95, num("score"));
        later(1000 + SLACK);
        // Six right picks across both rows, each waiting 2000 ms plus SLACK. The 7 passed to
        // endRemote matches one wrong pick plus six right.
        for (int i = 0; i < 6; i++) {
            choose(stages[num("step") - 1][right.getAsInt()]);
            later(2000 + SLACK);
        }
        endRemote(R.id.fenshu, 95, 7);
    }
}
