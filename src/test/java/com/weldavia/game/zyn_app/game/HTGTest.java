package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** HTG 画图案: four rounds show a picture; pick the same one among the fixed choices. */
public class HTGTest extends FHGameTest {

    private static final int[] XZ = {R.id.htg3_4_xz1, R.id.htg3_4_xz2, R.id.htg3_4_xz3,
            R.id.htg3_4_xz4, R.id.htg3_4_xz5, R.id.htg3_4_xz6};

    /** Choice k shows picture k of the data (id k+1); round r shows the game's shuffled `images`[r-1]. */
    private void rounds(String template, String images, int choices, boolean timed) throws Exception {
        play(template);
        okStarts(R.id.sdwdj_4_5_gz);
        if (timed) {
            timeOut(90_000, R.id.sdwdj_4_5_gz);
            ok();
        }
        for (int r = 0; r < 4; r++) {
            int right = this.<List<GameBean.GameData.GameImage>>field(images).get(r).getId() - 1;
            if (r == 0) {
                choose(XZ[(right + 1) % choices]);
                later(1200);
            }
            choose(XZ[right]);
            later(2200);
        }
        pictured(R.id.sdwdj_4_5_gz);
        endRemote(R.id.lhpt2_3_tv, 95, 5);
    }

    @Test
    public void htg4_5() throws Exception {
        rounds("HTG4_5", "shuffledImages", 5, false);
    }

    @Test
    public void htg6_7() throws Exception {
        rounds("HTG6_7", "imageList", 6, true);
    }
}
