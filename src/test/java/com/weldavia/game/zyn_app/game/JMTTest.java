package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** JMT (5-6, class jmt5_6Activity): four steps; each takes the option with seq 1, then the one with seq 2. */
public class JMTTest extends GamesYZ {

    private static final int[] XZ = {R.id.jmt5_6_xz1, R.id.jmt5_6_xz2, R.id.jmt5_6_xz3, R.id.jmt5_6_xz4};
    private static final int[] ERR = {R.id.jmt5_6_xz1_error, R.id.jmt5_6_xz2_error, R.id.jmt5_6_xz3_error, R.id.jmt5_6_xz4_error};

    /** The option (of the step's shuffled extras) with this seq. */
    private int option(int seq) {
        List<GameBean.GameData.GameImage.ExtraItem> extras = data()
                .getImagesList().get(num("step") - 1).getExtraList();
        for (int i = 0; i < 4; i++) if (extras.get(i).getSeq() == seq) return i;
        throw new AssertionError("no option with seq " + seq);
    }

    @Test
    public void jmt5_6() throws Exception {
        play("jmt5_6");
        pictured(R.id.guize);
        ok();
        int wrong = option(0);
        choose(XZ[wrong]);
        wrong(ERR[wrong], "score");
        later(1000);
        for (int step = 1; step <= 4; step++) {
            choose(XZ[option(1)]);
            later(1000);
            choose(XZ[option(2)]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 9);
    }
}
