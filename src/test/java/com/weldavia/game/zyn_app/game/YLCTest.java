package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** YLC 一路长 (6-7): at each of five steps, pick the slot whose hidden picture is the highlighted one. */
public class YLCTest extends GamesYZ {

    private static final int[] XZ = {R.id.xz1, R.id.xz2, R.id.xz3, R.id.xz4, R.id.xz5};

    @Test
    public void ylc6_7() throws Exception {
        play("YLC6_7");
        pictured(R.id.guize);
        ok();
        for (int step = 1; step <= 5; step++) {
            int right = indexIn("list", step - 1); // slot i hides imagesList[list[i]]
            if (step == 1) {
                choose(XZ[(right + 1) % 5]);
                wrong(R.id.error, "countdown");
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.tv, 95, 6);
    }
}
