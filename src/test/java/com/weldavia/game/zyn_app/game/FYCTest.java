package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** FYC 翻一翻: six rounds, each shows a picture; OK or ENTER on the one of six tiles that shows it. */
public class FYCTest extends FHGameTest {

    private static final int[] TILE = {R.id.xfgx3_4_xz1, R.id.xfgx3_4_xz2, R.id.xfgx3_4_xz3,
            R.id.xfgx3_4_xz4, R.id.xfgx3_4_xz5, R.id.xfgx3_4_xz6};

    @Test
    public void fyc6_7() throws Exception {
        play("FYC6_7");
        pictured(R.id.sdwdj_4_5_gz);
        press(KeyEvent.KEYCODE_ENTER);
        assertTrue(blank(R.id.sdwdj_4_5_gz));
        List<Integer> tiles = field("shuffledIndices"); // tile k shows picture tiles[k]; round r wants picture r
        choose(TILE[tiles.indexOf(1)]);
        later(1200);
        for (int round = 0; round < 6; round++) {
            choose(TILE[tiles.indexOf(round)]);
            later(2200);
        }
        pictured(R.id.sdwdj_4_5_gz);
        endRemote(R.id.lhpt2_3_tv, 95, 7);
    }
}
