package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertTrue(shown(R.id.guize));
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        List<Integer> list = field("list"); // choice k shows picture list[k]; step s wiggles picture s-1
        tap(XZ[list.indexOf(1)]);
        later(1200);
        for (int s = 0; s < 3; s++) {
            tap(XZ[list.indexOf(s)]);
            later(1200);
        }
        assertTrue(shown(R.id.guize));
        assertEquals("本次得分∶95", text(R.id.fenshu));
        posted(95, 4);
        tap(R.id.guize);
        assertTrue(game.isFinishing());
    }

    private void steps(String template, int steps) throws Exception {
        play(template);
        assertTrue(pictured(R.id.guize));
        ok();
        assertTrue(blank(R.id.guize));
        List<Integer> list = field("list");
        choose(XZ[list.indexOf(1)]);
        later(1200);
        for (int s = 0; s < steps; s++) {
            choose(XZ[list.indexOf(s)]);
            later(1200);
        }
        assertTrue(pictured(R.id.guize));
        assertEquals("95", text(R.id.fenshu));
        posted(95, steps + 1);
        ok();
        assertTrue(game.isFinishing());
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
        steps("HKDHYS6_7", 6);
    }
}
