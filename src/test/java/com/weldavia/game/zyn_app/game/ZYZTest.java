package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** ZYZ (5-6): three levels, each a block of four cards picked in order, one per round. */
public class ZYZTest extends GamesYZ {

    private int card(int index) {
        return id("zyz_xz" + (index + 1) + "_pic1");
    }

    @Test
    public void zyz5_6() throws Exception {
        play("ZYZ5_6");
        pictured(R.id.guize);
        ok();
        for (int step = 1; step <= 3; step++) {
            for (int column = 1; column <= 4; column++) {
                int block = this.<List<Integer>>field("numbers").get(step - 1);
                if (step == 1 && column == 1) {
                    choose(card(block * 4 + 1)); // the block's second card is not the first one asked
                    wrong(R.id.zyz_error, "score");
                    later(1000);
                }
                choose(card(block * 4 + column - 1));
                later(column == 4 ? 1000 : 0);
            }
        }
        endRemote(R.id.fenshu, 95, 13);
    }
}
