/*
 * Plays each BDX level with AtoDGameTest's helpers. The level is started, a wrong option is
 * answered on the first step and the score drops to 95, then the option of seq 1 is picked on
 * every step. bdx2_3 plays by touch and reads the game's choices field. The other levels use the
 * remote through playAll, which takes options from the game's options field for BDX3_4 and
 * otherwise from that step's extras in the level data.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** BDX 比大小: on the scale, pick the option whose seq is 1. */
public class BDXTest extends AtoDGameTest {

    /** The options of this step: the game's own two-item list, or the round's shuffled extras. */
    private List<?> options(int step) {
        // BDX3_4 keeps its own two-item list; every other level reads the step's image from the
        // level data, step 1 being index 0.
        return game.getClass().getSimpleName().startsWith("BDX3_4") ? field("options")
                : data().getImagesList().get(step - 1).getExtraList();
    }

    /** Steps 1..steps: a wrong option first, then the option of seq 1; 3 s of success each. */
    private void playAll(int steps) throws Exception {
        for (int step = 1; step <= steps; step++) {
            List<?> options = options(step);
            // slotOfSeq gives a 1-based slot, matching the view ids bdx2_3_xz1 onward.
            int right = slotOfSeq(options, 1);
            if (step == 1) {
                // The next slot after the right one, wrapping: with two options, right 2 gives 1
                // and right 1 gives 2.
                wrongChoose(id("bdx2_3_xz" + (right % options.size() + 1)));
                assertEquals(95, num("score"));
                later(1000);
            }
            choose(id("bdx2_3_xz" + right));
            // Each right answer is followed by 3 s of success before the next step.
            later(3000);
        }
        pictured(R.id.guize); // the result art
        // The count passed is steps + 1; for six steps that is 7.
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void bdx2_3() throws Exception {
        play("BDX2_3");
        tapStarts(R.id.guize);
        for (int step = 1; step <= 3; step++) {
            // Read again at each step, so the slot follows whatever choices the game holds for
            // that step.
            int right = slotOfSeq(field("choices"), 1);
            if (step == 1) {
                wrongTap(id("bdx2_3_xz" + (right % 2 + 1)));
                assertEquals(95, num("score"));
                later(1000);
            }
            tap(id("bdx2_3_xz" + right));
            later(3000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    public void bdx3_4() throws Exception {
        play("BDX3_4");
        okStarts(R.id.guize);
        playAll(5);
    }

    @Test
    public void bdx4_5() throws Exception {
        play("BDX4_5");
        okStarts(R.id.guize);
        playAll(3);
    }

    @Test
    public void bdx5_6() throws Exception {
        play("BDX5_6");
        okStarts(R.id.guize);
        playAll(5);
    }

    @Test
    public void bdx6_7() throws Exception {
        play("BDX6_7");
        okStarts(R.id.guize);
        playAll(6);
    }
}
