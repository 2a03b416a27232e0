package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** XJT games: pick the five pictures in seq order, 1 to 5. */
public class XJTTest extends GamesTtoX {

    @Test
    public void xjt5_6() throws Exception {
        remoteGame("XJT5_6", "gameBean", R.id.guize, "xjt5_6_xz", 5,
                k -> seq(images("gameBean").get(k)) == num("currentIndex"),
                v -> R.id.xjt5_6_succ, "finishRequested", 1100, R.id.fenshu);
    }
}
