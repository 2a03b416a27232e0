package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** FLTJ 分类统计: each step, pick the number that counts the step's things; 90 s for the game. */
public class FLTJTest extends FHGameTest {

    /** Option views by the number they stand for (2..10). */
    private static final int[] NUMBER = {0, 0, R.id.fltj2_3_xz2, R.id.fltj2_3_xz3, R.id.fltj2_3_xz4, R.id.fltj2_3_xz5,
            R.id.fltj2_3_xz6, R.id.fltj2_3_xz7, R.id.fltj2_3_xz8, R.id.fltj2_3_xz9, R.id.fltj2_3_xz10};
    /** The seq (right number) of each step in the stand-in's data. */
    private static final int[] ANSWERS = {3, 6, 9, 4, 7, 10};

    @Test
    public void fltj2_3() throws Exception {
        play("FLTJ2_3");
        tapStarts(R.id.guize);
        later(90_000); // the clock runs out
        assertTrue(shown(R.id.guize));
        posted(0, 0);
        reloads(() -> tap(R.id.guize));
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        tap(R.id.fltj2_3_xz2);
        later(1200);
        for (int s = 0; s < 3; s++) {
            tap(NUMBER[ANSWERS[s]]);
            later(1200);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    /** The remote levels: the rules art, OK, time-out and again, one wrong number, then every step. */
    private void remote(String template, int steps) throws Exception {
        play(template);
        okStarts(R.id.guize);
        timeOut(90_000, R.id.guize);
        pictured(R.id.guize);
        ok();
        choose(R.id.fltj2_3_xz5); // a wrong number
        later(1200);
        for (int s = 0; s < steps; s++) {
            choose(NUMBER[ANSWERS[s]]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void fltj4_5() throws Exception {
        remote("FLTJ4_5", 4);
    }

    @Test
    public void fltj5_6() throws Exception {
        remote("FLTJ5_6", 5);
    }

    @Test
    public void fltj6_7() throws Exception {
        remote("FLTJ6_7", 6);
    }

    /** A wrong number, the clock runs out, OK plays again: the new game starts at 100. */
    @Test
    public void restartScoresFromHundred() throws Exception {
        String[] templates = {"FLTJ4_5", "FLTJ5_6", "FLTJ6_7"};
        for (int g = 0; g < 3; g++) {
            play(templates[g]);
            okStarts(R.id.guize);
            choose(R.id.fltj2_3_xz5);
            later(1200);
            timeOut(90_000, R.id.guize, 1);
            pictured(R.id.guize);
            ok();
            for (int s = 0; s < g + 4; s++) {
                choose(NUMBER[ANSWERS[s]]);
                later(1200);
            }
            pictured(R.id.guize);
            endRemote(R.id.fenshu, 100, g + 4);
        }
    }

    /** The player leaves while the clock runs: no 0 is posted later. */
    @Test
    public void leaveDuringClock() throws Exception {
        for (String game : new String[] {"FLTJ2_3", "FLTJ4_5", "FLTJ5_6", "FLTJ6_7"}) {
            play(game);
            if (game.equals("FLTJ2_3")) tapStarts(R.id.guize); else okStarts(R.id.guize);
            closeScreens();
            later(90_000);
            noMoreResults();
        }
    }

    /** 5_6: a step whose number is 2 is answered on option 2. */
    @Test
    public void fltj5_6AnswersTwo() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get("stubs/data/api/seriesGame/43.json")), StandardCharsets.UTF_8);
        server.answer("/api/seriesGame", data.replaceFirst("\"seq\": 3", "\"seq\": 2"));
        play("FLTJ5_6");
        okStarts(R.id.guize);
        choose(R.id.fltj2_3_xz2);
        later(1200);
        for (int s = 1; s < 5; s++) {
            choose(NUMBER[ANSWERS[s]]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 100, 5);
    }
}
