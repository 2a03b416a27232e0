/*
 * Plays SDZP5_6 by remote. After the rules and a 90 s timeout check, each of the six steps finds
 * the slot showing image step - 1 and picks it, with one wrong pick first. The test then expects a
 * score of 95 over seven answers.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SDZP: six target pictures in turn, each matched among six shuffled slots; 90 s. */
public class SDZPTest extends GameTestBase {

    @Test
    public void sdzp5_6() throws Exception {
        int[] xz = {R.id.sdzp5_6_xz1, R.id.sdzp5_6_xz2, R.id.sdzp5_6_xz3, R.id.sdzp5_6_xz4, R.id.sdzp5_6_xz5, R.id.sdzp5_6_xz6};
        int[] err = {R.id.sdzp5_6_xz1_error, R.id.sdzp5_6_xz2_error, R.id.sdzp5_6_xz3_error, R.id.sdzp5_6_xz4_error, R.id.sdzp5_6_xz5_error, R.id.sdzp5_6_xz6_error};
        play("SDZP5_6");
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        for (int step = 1; step <= 6; step++) {
            List<GameBean.GameData.GameImage> images = data().getImagesList();
            List<Integer> order = field("order");
            // right advances until the shuffled slot's image has the same id as image step - 1.
            // For example, with order [3, 0, …] at step 1, right ends at 1. If no slot matches,
            // order.get throws once right runs past the end of the list.
            int right = 0;
            while (images.get(order.get(right)).getId() != images.get(step - 1).getId()) right++;
            if (step == 1) {
                choose(xz[(right + 1) % 6]);
                // Here the error mark belongs to the slot that was picked, so err is indexed by
                // the same wrong index.
                pictured(err[(right + 1) % 6]);
                later(1000);
            }
            choose(xz[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 7);
    }
}
