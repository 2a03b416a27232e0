package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** YQLXQ (5-6): three steps of three stages; stage n of step s wants the choice whose seq is (s - 1) * 3 + n. */
public class YQLXQTest extends GamesYZ {

    private static final int[] XZ = {R.id.yqlxq5_6_xz1, R.id.yqlxq5_6_xz2, R.id.yqlxq5_6_xz3, R.id.yqlxq5_6_xz4, R.id.yqlxq5_6_xz5};
    private static final int[] SUCC = {R.id.yqlxq5_6_xz1_succ, R.id.yqlxq5_6_xz2_succ, R.id.yqlxq5_6_xz3_succ,
            R.id.yqlxq5_6_xz4_succ, R.id.yqlxq5_6_xz5_succ};

    /** The slot whose choice has this seq (slot i shows images[shuffledIndexes[i]]). */
    private int slotOfSeq(int seq) {
        List<GameBean.GameData.GameImage> images = field("images");
        List<Integer> order = field("shuffledIndexes");
        for (int i = 0; i < 5; i++) if (images.get(order.get(i)).getSeq() == seq) return i;
        throw new AssertionError("no choice with seq " + seq);
    }

    @Test
    public void yqlxq5_6() throws Exception {
        play("YQLXQ5_6");
        pictured(R.id.guize);
        ok();
        for (int n = 1; n <= 9; n++) {
            int right = slotOfSeq(n);
            if (n == 1) {
                choose(XZ[(right + 1) % 5]);
                wrong(SUCC[(right + 1) % 5], "score");
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 10);
    }
}
