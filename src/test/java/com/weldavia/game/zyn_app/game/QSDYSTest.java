package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** QSDYS: four rounds; pick the choice whose seq is the seq of the round's marked picture. */
public class QSDYSTest extends OptionGameTest {

    private static final int[] XZ = {R.id.qsdys3_4_xz1, R.id.qsdys3_4_xz2, R.id.qsdys3_4_xz3, R.id.qsdys3_4_xz4};
    private static final int[] MARK = {R.id.qsdys3_4_xz1_succ, R.id.qsdys3_4_xz2_succ, R.id.qsdys3_4_xz3_succ,
            R.id.qsdys3_4_xz4_succ};

    @Test
    public void qsdys3_4() throws Exception {
        play("QSDYS3_4");
        ok();
        playRemote(XZ, MARK, () -> {
            for (int i = 0; ; i++) if (data().getImagesList().get(i).getSeq() == num("targetSeq")) return i;
        }, "score", 4, 1000);
        endRemote(R.id.fenshu, 95, 5);
    }
}
