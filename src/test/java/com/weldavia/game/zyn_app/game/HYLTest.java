package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** HYL 画一列: six targets, step 1-6, each picked from the row of six with OK. */
public class HYLTest extends FHGameTest {

    private static final int[] XZ = {R.id.hyl5_6_xz1, R.id.hyl5_6_xz2, R.id.hyl5_6_xz3,
            R.id.hyl5_6_xz4, R.id.hyl5_6_xz5, R.id.hyl5_6_xz6};

    @Test
    public void hyl5_6() throws Exception {
        play("HYL5_6");
        okStarts(R.id.guize);
        List<Integer> row = field("indexList"); // choice k shows picture row[k]; step s wants picture s-1
        choose(XZ[row.indexOf(1)]);
        later(1200);
        for (int s = 0; s < 6; s++) {
            choose(XZ[row.indexOf(s)]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, 7);
    }
}
