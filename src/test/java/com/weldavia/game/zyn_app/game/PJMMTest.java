package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;
import java.util.function.IntSupplier;

/** PJMM: each step names a seq; pick the option with that seq among three. */
public class PJMMTest extends OptionGameTest {

    private static final int[] XZ = {R.id.pjmm3_4_xz1, R.id.pjmm3_4_xz2, R.id.pjmm3_4_xz3};
    private static final int[] MARK = {R.id.pjmm3_4_succ, R.id.pjmm3_4_succ, R.id.pjmm3_4_succ};

    private IntSupplier right(String order) {
        return () -> {
            List<Integer> list = field(order);
            double seq = data().getImagesList().get(num("step") - 1).getSeq();
            for (int i = 0; ; i++) if (data().getImagesList().get(list.get(i)).getSeq() == seq) return i;
        };
    }

    @Test
    public void pjmm3_4() throws Exception {
        play("PJMM3_4");
        ok();
        playRemote(XZ, MARK, right("order"), "score", 3, 1000);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void pjmm6_7() throws Exception {
        play("PJMM6_7");
        ok();
        timeOut(16000, R.id.guize);
        ok();
        playRemote(XZ, MARK, right("indexList"), "score", 4, 1000);
        later(20000); // the clock stopped with the last answer: no 0 follows the result
        endRemote(R.id.fenshu, 95, 5);
    }
}
