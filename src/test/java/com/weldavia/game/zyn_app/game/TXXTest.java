package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** TXX games: three rounds, three right pictures of four fill the slots. */
public class TXXTest extends GamesTtoX {

    private static final int[] XZ = {R.id.txx5_6_xz1, R.id.txx5_6_xz2, R.id.txx5_6_xz3, R.id.txx5_6_xz4};

    /** Option slot showing an extra with (right) or without (wrong) a seq, not placed yet. */
    private int option(boolean right) {
        GameBean bean = (GameBean) field("gameBean");
        List<GameBean.GameData.GameImage.ExtraItem> extras =
                bean.getData().getImagesList().get(num("step") - 1).getExtraList();
        for (int k = 0; k < 4; k++) {
            boolean placed = ((List<?>) field("list1")).contains(k);
            if (!placed && (extras.get(at("list", k)).getSeq() != 0) == right) return XZ[k];
        }
        throw new AssertionError("no option");
    }

    @Test
    public void txx5_6() throws Exception {
        play("TXX5_6");
        pictured(R.id.guize);
        ok();
        choose(option(false));
        pictured(R.id.txx5_6_succ); // the wrong mark
        later(1000);
        int answers = 1 + answerAll(() -> option(true), 1300, "isFinished");
        assertEquals(10, answers);
        pictured(R.id.guize); // the result art
        finished(R.id.fenshu, "95", 95, 10);
        okCloses();
    }
}
