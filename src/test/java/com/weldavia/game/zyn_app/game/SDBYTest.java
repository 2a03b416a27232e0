/*
 * Plays five steps. The right slot i is the first one whose picture imagesList[imageOrder[i]] has
 * a seq whose int part equals currentStep.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** SDBY: five steps; step n is answered by the option whose picture has seq n. */
public class SDBYTest extends OptionGameTest {

    private static final int[] XZ = {R.id.sdby5_6_xz1, R.id.sdby5_6_xz2, R.id.sdby5_6_xz3, R.id.sdby5_6_xz4, R.id.sdby5_6_xz5};
    private static final int[] MARK = {R.id.sdby5_6_xz1_succ, R.id.sdby5_6_xz2_succ, R.id.sdby5_6_xz3_succ,
            R.id.sdby5_6_xz4_succ, R.id.sdby5_6_xz5_succ};

    @Test
    public void sdby5_6() throws Exception {
        play("SDBY5_6");
        ok();
        playRemote(XZ, MARK, () -> {
            List<Integer> order = field("imageOrder");
            for (int i = 0; ; i++) {
                // intValue truncates, so a seq of 2.0 answers step 2. currentStep is read again on
                // every pass.
                if (data().getImagesList().get(order.get(i)).getSeq().intValue() == num("currentStep")) return i;
            }
        }, "score", 5, 1000);
        endRemote(R.id.fenshu, 95, 6);
    }
}
