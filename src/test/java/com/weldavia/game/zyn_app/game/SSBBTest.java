package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** SSBB 数数宝宝 (addition): the sums 1+1, 2+2, 3+3, 4+4 are shown in turn; tap the number. */
public class SSBBTest extends GameTestBase {

    @Test
    public void ssbb2_3() throws Exception {
        play("SSBB2_3");
        assertTrue(shown(R.id.ssbb2_3_pic));
        tap(R.id.ssbb2_3_pic);
        later(1000);
        tap(R.id.ssbb2_3_sz3);
        pictured(R.id.ssbb2_3_yuansuan_jg1);
        later(500);
        for (int id : new int[]{R.id.ssbb2_3_sz2, R.id.ssbb2_3_sz4, R.id.ssbb2_3_sz6, R.id.ssbb2_3_sz8}) {
            tap(id);
            later(3000); // the next sum is drawn item by item
        }
        assertTrue(shown(R.id.ssbb2_3_pic));
        assertEquals("本次得分∶95", text(R.id.ssbb2_3_tv));
        tap(R.id.ssbb2_3_pic); // the result goes out as the result screen is left
        posted(95, 5);
        assertTrue(game.isFinishing());
    }
}
