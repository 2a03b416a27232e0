package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** ZMZ (4-5, 6-7): find the hidden items among the pictures within 60 s; each found one slides away. */
public class ZMZTest extends GamesYZ {

    private int item(int n) {
        return game.getResources().getIdentifier("zmz4_5_xz" + n, "id", game.getPackageName());
    }

    private int error(int n) {
        return game.getResources().getIdentifier("zmz4_5_xz" + n + "_error", "id", game.getPackageName());
    }

    private void find(String template, int[] targets) throws Exception {
        play(template);
        marked(R.id.guize);
        ok();
        timesOut(60_000, R.id.guize);
        reloads(this::ok);
        ok();
        pick(item(1)); // item 1 is not hidden
        wrong(error(1), "score");
        later(1000);
        for (int n : targets) {
            pick(item(n));
            later(4000); // the mark, the slide and the fade
        }
        assertEquals("95", text(R.id.fenshu));
        posted(95, targets.length + 1);
        ok();
        assertTrue(game.isFinishing());
    }

    @Test
    public void zmz4_5() throws Exception {
        find("ZMZ4_5", new int[] {2, 4, 6, 8, 10});
    }

    @Test
    public void zmz6_7() throws Exception {
        find("ZMZ6_7", new int[] {2, 4, 6, 8, 10, 11, 13});
    }
}
