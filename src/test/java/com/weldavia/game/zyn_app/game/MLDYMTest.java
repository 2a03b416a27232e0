/*
 * Plays the seven-picture game once the 90 s limit has been waited out and OK has started it
 * again. Each step's answer is the slot whose shuffledList entry points at a picture with the id
 * of imagesList[step - 1].
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** MLDYM: for picture N of seven, pick its tile among seven shuffled ones within 90 s. */
public class MLDYMTest extends OptionGameTest {

    private static final int[] XZ = {R.id.mldym5_6_xz1, R.id.mldym5_6_xz2, R.id.mldym5_6_xz3, R.id.mldym5_6_xz4,
            R.id.mldym5_6_xz5, R.id.mldym5_6_xz6, R.id.mldym5_6_xz7};
    /**
     * playRemote looks for the view with the same index as the slot that was picked wrongly.
     */
    private static final int[] ERROR = {R.id.sdzp5_6_xz1_error, R.id.sdzp5_6_xz2_error, R.id.sdzp5_6_xz3_error,
            R.id.sdzp5_6_xz4_error, R.id.sdzp5_6_xz5_error, R.id.sdzp5_6_xz6_error, R.id.sdzp5_6_xz7_error};

    @Test
    public void mldym5_6() throws Exception {
        play("MLDYM5_6");
        ok();
        timeOut(90000, R.id.guize);
        ok();
        playRemote(XZ, ERROR, () -> {
            List<Integer> order = field("shuffledList");
            int id = data().getImagesList().get(num("step") - 1).getId();
            for (int i = 0; ; i++) if (data().getImagesList().get(order.get(i)).getId() == id) return i;
        }, "score", 7, 1000);
        // 8 matches the picks made, one wrong plus seven right.
        endRemote(R.id.fenshu, 95, 8);
    }
}
