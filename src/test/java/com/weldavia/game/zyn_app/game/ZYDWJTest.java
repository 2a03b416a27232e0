package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** ZYDWJ (2-3 … 6-7): for each highlighted picture pick the option showing it, against the clock. */
public class ZYDWJTest extends GamesYZ {

    private static final int[] XZ = {R.id.zydwj2_3_xz1, R.id.zydwj2_3_xz2, R.id.zydwj2_3_xz3, R.id.zydwj2_3_xz4, R.id.zydwj2_3_xz5};
    private static final String[] GAMES = {"ZYDWJ2_3", "ZYDWJ3_4", "ZYDWJ4_5", "ZYDWJ5_6", "ZYDWJ6_7"};
    private static final String[] ORDER = {"imageOrder", "list", "shuffleOrder", "imageOrder", "indexList"};

    /** Takes the rules away and starts the clock: a tap in 2-3, OK in the others. */
    private void start(int g) {
        if (g == 0) tap(R.id.guize); else ok();
    }

    private void pick(int g, int option) {
        if (g == 0) tap(XZ[option]); else choose(XZ[option]);
    }

    /** A remote level of {@code steps} pictures; option i shows imagesList[order[i]]. */
    private void playSteps(String template, String order, int steps) throws Exception {
        play(template);
        pictured(R.id.guize);
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        for (int step = 1; step <= steps; step++) {
            int right = indexIn(order, step - 1);
            if (step == 1) {
                choose(XZ[(right + 1) % steps]);
                wrong(R.id.zydwj2_3_error1, "score");
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void zydwj2_3() throws Exception {
        play("ZYDWJ2_3");
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        later(90_000);
        posted(0, 0);
        assertTrue(shown(R.id.guize)); // the fail art
        reloads(() -> tap(R.id.guize));
        tap(R.id.guize);
        for (int step = 1; step <= 3; step++) {
            int right = indexIn("imageOrder", step - 1);
            if (step == 1) {
                tap(XZ[(right + 1) % 3]);
                wrong(R.id.zydwj2_3_error1, "score");
                later(1000);
            }
            tap(XZ[right]);
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    @Test
    public void zydwj3_4() throws Exception {
        playSteps("ZYDWJ3_4", "list", 4);
    }

    @Test
    public void zydwj4_5() throws Exception {
        playSteps("ZYDWJ4_5", "shuffleOrder", 4);
    }

    @Test
    public void zydwj5_6() throws Exception {
        playSteps("ZYDWJ5_6", "imageOrder", 5);
    }

    @Test
    public void zydwj6_7() throws Exception {
        play("ZYDWJ6_7");
        ok();
        timeOut(20_000, R.id.guize); // each stage has 20 s
        ok();
        // stage 1 asks 2 pictures among 2 options, stage 2 three among 3, stage 3 four among 4
        for (int stage = 1; stage <= 3; stage++) {
            for (int round = 1; round <= stage + 1; round++) {
                int right = indexIn("indexList", round - 1);
                if (stage == 1 && round == 1) {
                    choose(XZ[1 - right]);
                    wrong(R.id.zydwj2_3_error, "score");
                    later(1000);
                }
                choose(XZ[right]);
                later(1000);
            }
        }
        endRemote(R.id.fenshu, 95, 10);
    }

    /** A wrong pick, then the clock runs out: the next attempt starts again from 100. */
    @Test
    public void scoreAfterTimeOut() throws Exception {
        for (int g = 0; g < GAMES.length; g++) {
            play(GAMES[g]);
            start(g);
            pick(g, (indexIn(ORDER[g], 0) + 1) % 2);
            wrong(R.id.zydwj2_3_error1, "score");
            later(g == 4 ? 20_000 : 90_000);
            posted(0, 1);
            int game = g;
            reloads(() -> start(game));
            assertEquals(100, num("score"));
        }
    }

    /** The player leaves while the clock runs, or (6-7) just after a stage's last right pick: no 0 is posted later. */
    @Test
    public void leaveDuringClock() throws Exception {
        for (String game : GAMES) {
            play(game);
            start(game.equals("ZYDWJ2_3") ? 0 : 1);
            closeScreens();
            later(90_000);
            noMoreResults();
        }
        play("ZYDWJ6_7");
        ok();
        choose(XZ[indexIn("indexList", 0)]);
        later(1000);
        choose(XZ[indexIn("indexList", 1)]);
        closeScreens();
        later(21_000);
        noMoreResults();
    }

    /** The last right pick (6-7: of stage 1) comes in the clock's last second: it counts, and no 0 is posted besides. */
    @Test
    public void lastPickInTheLastSecond() throws Exception {
        int[] steps = {3, 4, 4, 5};
        for (int g = 0; g < steps.length; g++) {
            play(GAMES[g]);
            long end = SystemClock.uptimeMillis() + 90_000;
            start(g);
            for (int step = 1; step <= steps[g]; step++) {
                if (step == steps[g]) later(end - 550 - SystemClock.uptimeMillis());
                pick(g, indexIn(ORDER[g], step - 1));
                later(1000);
            }
            if (g == 0) endTouch(R.id.guize, R.id.fenshu, 100, steps[g]); else endRemote(R.id.fenshu, 100, steps[g]);
            noMoreResults();
            assertEquals(g + 1, results().size()); // one result a game
        }
        play("ZYDWJ6_7");
        long end = SystemClock.uptimeMillis() + 20_000;
        ok();
        choose(XZ[indexIn("indexList", 0)]);
        later(end - 550 - SystemClock.uptimeMillis());
        choose(XZ[indexIn("indexList", 1)]);
        later(1000);
        noMoreResults();
        assertEquals(2, num("stage"));
    }
}
