/*
 * Plays the slot-filling game twice: a full run after the 90 s limit, and a replay check. For each
 * step, the right card is the first index in order whose picture's seq equals wants[step - 1].
 * Both tests post their result and expect OK to close the game.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;
import java.util.function.IntSupplier;

/** SDTC: six slots, each wants the card of one seq (3, 1, 4, 3, 2, 4) among four; 90 s. */
public class SDTCTest extends GameTestBase {

    @Test
    public void sdtc5_6() throws Exception {
        int[] xz = {R.id.sdtc5_6_xz1, R.id.sdtc5_6_xz2, R.id.sdtc5_6_xz3, R.id.sdtc5_6_xz4};
        // The seq wanted at each step, step 1 first. The Double seq is unboxed for the !=
        // comparison with the int.
        int[] wants = {3, 1, 4, 3, 2, 4};
        play("SDTC5_6");
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        for (int step = 1; step <= 6; step++) {
            GameBean gameBean = field("gameBean");
            List<Integer> order = field("order");
            int right = 0;
            while (gameBean.getData().getImagesList().get(order.get(right)).getSeq() != wants[step - 1]) right++;
            if (step == 1) {
                choose(xz[(right + 1) % 4]);
                pictured(R.id.sdzp5_6_xz1_error);
                later(1000);
            }
            choose(xz[right]);
            later(1000);
        }
        // 95 and 7: one wrong pick cost 5, and seven picks were made.
        posted(95, 7);
        okCloses();
    }

    /** A card found and a miss, then the clock runs out: the replay shows no old card and counts from 100. */
    @Test
    public void sdtc5_6Replay() throws Exception {
        int[] xz = {R.id.sdtc5_6_xz1, R.id.sdtc5_6_xz2, R.id.sdtc5_6_xz3, R.id.sdtc5_6_xz4};
        int[] wants = {3, 1, 4, 3, 2, 4};
        IntSupplier right = () -> {
            GameBean gameBean = field("gameBean");
            List<Integer> order = field("order");
            int i = 0;
            while (gameBean.getData().getImagesList().get(order.get(i)).getSeq() != wants[num("step") - 1]) i++;
            return i;
        };
        play("SDTC5_6");
        ok();
        choose(xz[right.getAsInt()]);
        later(1000);
        // Example: if the right index is 3, the wrong pick wraps round to 0.
        choose(xz[(right.getAsInt() + 1) % 4]);
        pictured(R.id.sdzp5_6_xz2_error);
        later(1000);
        // Run out the clock. Afterwards the old card image must be blank, and the next OK starts a
        // new run.
        timeOut(90_000, R.id.guize, 2);
        assertTrue(blank(R.id.sdtc5_6_img311));
        ok();
        for (int step = 1; step <= 6; step++) {
            choose(xz[right.getAsInt()]);
            later(1000);
        }
        // 100 and 6: the new run made no wrong pick, and the earlier miss is not counted.
        posted(100, 6);
        okCloses();
    }
}
