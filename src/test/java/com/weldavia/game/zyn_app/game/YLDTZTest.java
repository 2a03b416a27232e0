package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** YLDTZ (2-3): tap the button that stands for the picture asked; each button stands for a fixed entry of the list. */
public class YLDTZTest extends GamesYZ {

    @Test
    public void yldtz2_3() throws Exception {
        play("YLDTZ2_3");
        pictured(R.id.sdwdj_4_5_gz);
        tap(R.id.sdwdj_4_5_gz);
        assertFalse(shown(R.id.sdwdj_4_5_gz));
        // xz1 stands for imagesList[3], xz2..xz4 for imagesList[0..2]
        int[] button = {R.id.yldtz2_3_xz2, R.id.yldtz2_3_xz3, R.id.yldtz2_3_xz4, R.id.yldtz2_3_xz1};
        for (int n = 0; n < 4; n++) {
            int asked = this.<List<GameBean.GameData.GameImage>>field("images").get(0).getId();
            int right = asked - 1; // ids 1..4 in list order
            if (n == 0) {
                tap(button[(right + 1) % 4]);
                wrong(R.id.yldtz2_3_succ, "score");
                later(1000);
            }
            tap(button[right]);
            later(1000);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 5);
    }
}
