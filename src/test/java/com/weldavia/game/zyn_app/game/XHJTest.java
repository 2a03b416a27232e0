package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.function.IntUnaryOperator;

/** XHJ games: each round one picture shows clear; pick the option with that picture. */
public class XHJTest extends GamesTtoX {

    /** Option k is right when it is the picture the round shows clear (order[target(round)]). */
    private void playRemote(String tpl, String bean, int n, String orderField, IntUnaryOperator target,
                            String doneFlag) throws Exception {
        remoteGame(tpl, bean, R.id.sdwdj_4_5_gz, "xhj2_3_xz", n,
                k -> k == at(orderField, target.applyAsInt(num("round"))),
                v -> R.id.lhpt2_3_erroe, doneFlag, 1100, R.id.lhpt2_3_tv);
    }

    @Test
    public void xhj2_3() throws Exception {
        touchGame("XHJ2_3", "response", R.id.sdwdj_4_5_gz, "xhj2_3_xz", 2,
                k -> k == at("shuffledOrder", num("round") == 1 ? 0 : 1),
                v -> R.id.lhpt2_3_erroe, "finished", 1100, R.id.lhpt2_3_tv);
    }

    @Test
    public void xhj3_4() throws Exception {
        playRemote("XHJ3_4", "response", 2, "shuffledOrder", r -> r == 1 || r == 3 ? 0 : 1, "finished");
    }

    @Test
    public void xhj4_5() throws Exception {
        playRemote("XHJ4_5", "response", 3, "order", r -> r - 1, "gameOver");
    }

    @Test
    public void xhj5_6() throws Exception {
        // this level's error mark and score are the layout's lhpt23_erroe and lhpt23_tv
        remoteGame("XHJ5_6", "gameData", R.id.sdwdj_4_5_gz, "xhj2_3_xz", 3,
                k -> k == at("shuffledIndexes", (num("round") - 1) % 3),
                v -> R.id.lhpt23_erroe, "finished", 1100, R.id.lhpt23_tv);
    }

    @Test
    public void xhj6_7() throws Exception {
        playRemote("XHJ6_7", "gameResponse", 4, "shuffledOrder", r -> r - 1, "finished");
    }
}
