package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;
import java.util.function.IntSupplier;

/** SDGJ: each step shows a picture; pick the option with its seq. */
public class SDGJTest extends OptionGameTest {

    private static final int[] XZ = {R.id.sdgj3_4_xz1, R.id.sdgj3_4_xz2, R.id.sdgj3_4_xz3, R.id.sdgj3_4_xz4};
    private static final int[] MARK = {R.id.sdgj3_4_xz1_succ, R.id.sdgj3_4_xz2_succ, R.id.sdgj3_4_xz3_succ, R.id.sdgj3_4_xz4_succ};

    /** 4_5, 6_7: the three options are the step picture's extraList in the order of a shuffled list. */
    private IntSupplier extraWithSeq(String order) {
        return () -> {
            GameBean.GameData.GameImage q = data().getImagesList().get(num("step") - 1);
            List<Integer> list = field(order);
            for (int i = 0; ; i++) if (q.getExtraList().get(list.get(i)).getSeq() == q.getSeq().intValue()) return i;
        };
    }

    @Test
    public void sdgj3_4() throws Exception {
        play("SDGJ3_4");
        ok();
        playRemote(XZ, MARK, () -> {
            List<Integer> order = field("imageOrder");
            double seq = data().getImagesList().get(num("step") - 1).getSeq();
            for (int i = 0; ; i++) if (data().getImagesList().get(order.get(i)).getSeq() == seq) return i;
        }, "score", 4, 1000);
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void sdgj4_5() throws Exception {
        play("SDGJ4_5");
        ok();
        playRemote(java.util.Arrays.copyOf(XZ, 3), MARK, extraWithSeq("list"), "score", 3, 1000);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void sdgj6_7() throws Exception {
        play("SDGJ6_7");
        ok();
        playRemote(java.util.Arrays.copyOf(XZ, 3), MARK, extraWithSeq("optionOrder"), "score", 2, 1000);
        endRemote(R.id.fenshu, 95, 3);
    }
}
