/*
 * Plays the HKDHYS levels by touch and by remote: at step s, counted from 0, the right choice is
 * list.indexOf(s). The first pick, picture 1, misses step 0, so each level should end at 95 with
 * one more pick than steps.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** HKDHYS 看动画颜色: the step's picture wiggles; pick the same picture among the shuffled choices. */
public class HKDHYSTest extends FHGameTest {

    private static final int[] XZ = {R.id.hkdhys2_3_xz1, R.id.hkdhys2_3_xz2, R.id.hkdhys2_3_xz3,
            R.id.hkdhys2_3_xz4, R.id.hkdhys2_3_xz5, R.id.hkdhys2_3_xz6};

    @Test
    public void hkdhys2_3() throws Exception {
        play("HKDHYS2_3");
        tapStarts(R.id.guize);
        List<Integer> list = field("list"); // choice k shows picture list[k]; step s wiggles picture s-1
        // Step 0 wants picture 0, so this misses; the same choice is right at step 1.
        tap(XZ[list.indexOf(1)]);
        later(1200);
        for (int s = 0; s < 3; s++) {
            tap(XZ[list.indexOf(s)]);
            later(1200);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    private void steps(String template, int steps) throws Exception {
        play(template);
        okStarts(R.id.guize);
        // Read once and used for every step, which relies on the choices keeping their places
        // during the game.
        List<Integer> list = field("list");
        choose(XZ[list.indexOf(1)]);
        later(1200);
        for (int s = 0; s < steps; s++) {
            choose(XZ[list.indexOf(s)]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void hkdhys3_4() throws Exception {
        steps("HKDHYS3_4", 4);
    }

    @Test
    public void hkdhys4_5() throws Exception {
        steps("HKDHYS4_5", 5);
    }

    @Test
    public void hkdhys6_7() throws Exception {
        // HKDHYS6_7 plays six steps, so seven picks.
        steps("HKDHYS6_7", 6);
    }
}
