package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** HTX 画图形: each step marks a slot of the pattern; pick its picture among the shuffled choices. */
public class HTXTest extends FHGameTest {

    private static final int[] XZ = {R.id.htx2_3_xz1, R.id.htx2_3_xz2, R.id.htx2_3_xz3, R.id.htx2_3_xz4, R.id.htx2_3_xz5};

    /**
     * Choice k shows picture choices[k]; step s wants picture targets[s-1]. The score shows in fenshu.
     */
    private void steps(String template, String choices, String targets, int steps) throws Exception {
        play(template);
        okStarts(R.id.guize);
        List<Integer> shown = field(choices);
        List<Integer> wanted = new ArrayList<>();
        for (int s = 0; s < steps; s++) wanted.add(targets == null ? s : this.<List<Integer>>field(targets).get(s));
        choose(XZ[(shown.indexOf(wanted.get(0)) + 1) % shown.size()]);
        later(1200);
        for (int s = 0; s < steps; s++) {
            choose(XZ[shown.indexOf(wanted.get(s))]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void htx2_3() throws Exception {
        steps("HTX2_3", "shuffledOrder", null, 3);
    }

    @Test
    public void htx4_5() throws Exception {
        steps("HTX4_5", "imageOrder", null, 4);
    }

    @Test
    public void htx5_6() throws Exception {
        steps("HTX5_6", "list", "list1", 8);
    }

    @Test
    public void htx6_7() throws Exception {
        steps("HTX6_7", "imageOrder", "pairOrder", 10);
    }
}
