package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.function.IntPredicate;

/** XXDYZ games: five stages of two choices, six seconds each while the picture slides. */
public class XXDYZTest extends GamesTtoX {

    @Test
    public void xxdyz5_6() throws Exception {
        load("XXDYZ5_6", "gameBean");
        pictured(R.id.guize);
        ok();
        runsOut(6000, 0); // the stage's time runs out: 0 is posted, the fail art shows
        ok(); // again from stage 1
        ok(); // the rules close
        int[] views = ids("xxdyz5_6_xz", 2);
        IntPredicate right = k -> k + 1 == seq(images("gameBean").get(num("step") - 1));
        int wrong = pick(views, right, false);
        choose(wrong);
        pictured(plus(wrong, "_succ"));
        later(1000);
        int answers = 1 + answerAll(() -> pick(views, right, true), 3100, "finished");
        assertEquals(6, answers);
        finished(R.id.fenshu, "95", 95, answers);
        okCloses();
    }

    @Test
    public void xxdyz5_6AgainAfterTimeOut() throws Exception {
        load("XXDYZ5_6", "gameBean");
        ok();
        int[] views = ids("xxdyz5_6_xz", 2);
        IntPredicate right = k -> k + 1 == seq(images("gameBean").get(num("step") - 1));
        choose(pick(views, right, false));
        later(1000);
        runsOut(5000, 1);
        ok(); // again from stage 1
        ok(); // the rules close
        int answers = answerAll(() -> pick(views, right, true), 3100, "finished");
        finished(R.id.fenshu, "100", 100, answers); // the new game starts again from 100
    }
}
