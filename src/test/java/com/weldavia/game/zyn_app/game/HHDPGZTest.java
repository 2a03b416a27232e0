/*
 * Plays the HHDPGZ levels: at step s, counted from 0, the right choice is list.indexOf(s). Picture
 * 1 is picked first, which step 0 does not want, so each game ends at 95 after one miss.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** HHDPGZ 好好的排队: each step marks one picture of the row; pick it among the shuffled choices. */
public class HHDPGZTest extends FHGameTest {

    private static final int[] XZ = {R.id.hhdpgz2_3_xz1, R.id.hhdpgz2_3_xz2, R.id.hhdpgz2_3_xz3,
            R.id.hhdpgz2_3_xz4, R.id.hhdpgz2_3_xz5};

    @Test
    public void hhdpgz2_3() throws Exception {
        play("HHDPGZ2_3");
        tapStarts(R.id.guize);
        List<Integer> list = field("list"); // choice k shows picture list[k]; step s wants picture s-1
        // Wrong now, since step 0 wants picture 0, but right at the next step.
        tap(XZ[list.indexOf(1)]);
        later(1200);
        for (int s = 0; s < 3; s++) {
            tap(XZ[list.indexOf(s)]);
            later(1200);
        }
        assertTrue(shown(R.id.guize));
        // Four taps: the miss and three steps.
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    private void steps(String template, int steps) throws Exception {
        play(template);
        okStarts(R.id.guize);
        List<Integer> list = field("list");
        choose(XZ[list.indexOf(1)]);
        later(1200);
        for (int s = 0; s < steps; s++) {
            choose(XZ[list.indexOf(s)]);
            later(1200);
        }
        pictured(R.id.guize);
        // The picks are the steps plus the miss.
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void hhdpgz3_4() throws Exception {
        steps("HHDPGZ3_4", 4);
    }

    @Test
    public void hhdpgz4_5() throws Exception {
        steps("HHDPGZ4_5", 5);
    }
}
