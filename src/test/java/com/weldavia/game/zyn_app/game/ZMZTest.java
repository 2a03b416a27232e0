package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** ZMZ (4-5, 6-7): find the hidden items among the pictures within 60 s; each found one slides away. */
public class ZMZTest extends GamesYZ {

    private int item(int n) {
        return id("zmz4_5_xz" + n);
    }

    private int error(int n) {
        return id("zmz4_5_xz" + n + "_error");
    }

    private void find(String template, int[] targets) throws Exception {
        play(template);
        pictured(R.id.guize);
        ok();
        timeOut(60_000, R.id.guize);
        ok();
        choose(item(1)); // item 1 is not hidden
        wrong(error(1), "score");
        later(1000);
        for (int n : targets) {
            choose(item(n));
            later(4000); // the mark, the slide and the fade
        }
        endRemote(R.id.fenshu, 95, targets.length + 1);
    }

    @Test
    public void zmz4_5() throws Exception {
        find("ZMZ4_5", new int[] {2, 4, 6, 8, 10});
    }

    @Test
    public void zmz6_7() throws Exception {
        find("ZMZ6_7", new int[] {2, 4, 6, 8, 10, 11, 13});
    }

    /** A wrong pick, then the clock runs out: the game OK starts again counts from 100. */
    @Test
    public void restartCountsFrom100() throws Exception {
        String[] games = {"ZMZ4_5", "ZMZ6_7"};
        int[][] targets = {{2, 4, 6, 8, 10}, {2, 4, 6, 8, 10, 11, 13}};
        for (int g = 0; g < games.length; g++) {
            play(games[g]);
            ok();
            choose(item(1));
            wrong(error(1), "score");
            timeOut(60_000, R.id.guize, 1);
            ok();
            for (int n : targets[g]) {
                choose(item(n));
                later(4000);
            }
            endRemote(R.id.fenshu, 100, targets[g].length);
        }
    }

    /** The player leaves during a round: the closed screen's clock posts no result later. */
    @Test
    public void leavingStopsTheClock() throws Exception {
        for (String game : new String[] {"ZMZ4_5", "ZMZ6_7"}) {
            play(game);
            ok();
            closeScreens();
            later(60_000);
            noMoreResults();
        }
    }
}
