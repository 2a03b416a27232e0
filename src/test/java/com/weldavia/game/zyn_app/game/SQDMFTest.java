/*
 * Plays SQDMF5_6 by remote. For each of five questions, the test finds the option image whose seq
 * matches the question image's seq and picks it, with one miss first.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SQDMF: five questions in random order, each with four options; the right one has the question's seq. */
public class SQDMFTest extends GameTestBase {

    @Test
    public void sqdmf5_6() throws Exception {
        int[] xz = {R.id.sqdmf_xz1_pic1, R.id.sqdmf_xz2_pic1, R.id.sqdmf_xz3_pic1, R.id.sqdmf_xz4_pic1};
        int[] mark = {R.id.sqdmf_xz1_succ, R.id.sqdmf_xz2_succ, R.id.sqdmf_xz3_succ, R.id.sqdmf_xz4_succ};
        play("SQDMF5_6");
        ok();
        for (int step = 1; step <= 5; step++) {
            List<GameBean.GameData.GameImage> images = data().getImagesList();
            int q = ((List<Integer>) field("list")).get(step - 1);
            // Option images for question q start at index q * 4 + 5, and right counts up until an
            // option's seq equals question q's seq. For example, q = 2 scans images 13 to 16.
            int right = 0;
            while (!images.get(q * 4 + 5 + right).getSeq().equals(images.get(q).getSeq())) right++;
            if (step == 1) {
                choose(xz[(right + 1) % 4]);
                pictured(mark[(right + 1) % 4]);
                later(1000);
            }
            choose(xz[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 6);
    }
}
