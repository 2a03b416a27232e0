/*
 * Plays KADQW3_4 by remote: each round's right slot is the one whose image, mapped through
 * imageOrder, has a seq equal to the game's level.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** KADQW: pick the five pictures in their order (seq 1 to 5). */
public class KADQWTest extends OptionGameTest {

    private static final int[] XZ = {R.id.kadqw3_4_xz1, R.id.kadqw3_4_xz2, R.id.kadqw3_4_xz3, R.id.kadqw3_4_xz4, R.id.kadqw3_4_xz5};
    /**
     * One success view shared by all five slots.
     */
    private static final int[] MARK = {R.id.kadqw3_4_succ, R.id.kadqw3_4_succ, R.id.kadqw3_4_succ, R.id.kadqw3_4_succ, R.id.kadqw3_4_succ};

    @Test
    public void kadqw3_4() throws Exception {
        play("KADQW3_4");
        ok();
        playRemote(XZ, MARK, () -> {
            List<Integer> order = field("imageOrder");
            for (int i = 0; i < 5; i++) {
                // level serves as the seq wanted next, running from 1 to 5.
                if (data().getImagesList().get(order.get(i)).getSeq().intValue() == num("level")) return i;
            }
            throw new AssertionError();
        }, "score", 5, 1000);
        endRemote(R.id.fenshu, 95, 6);
    }
}
