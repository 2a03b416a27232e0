package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;

import org.junit.Test;

import java.util.List;
import java.util.function.IntPredicate;

/** WJW games: five slots filled in a fixed seq order (4, 6, 5, 2, 1) from seven options; 90 s. */
public class WJWTest extends GamesTtoX {

    @Test
    public void wjw5_6() throws Exception {
        int[] order = {4, 6, 5, 2, 1};
        load("WJW5_6", "gameBean");
        ok();
        runsOut(90_000, 0); // the clock runs out: 0 is posted, the fail art shows
        restarts(this::ok); // starts again with fresh data
        pictured(R.id.guize);
        ok();
        int[] views = ids("wjw5_6_xz", 7);
        IntPredicate right = k -> seq(((List<GameImage>) field("imageInfos")).get(k)) == order[num("step") - 1];
        int wrong = pick(views, right, false);
        choose(wrong);
        pictured(plus(wrong, "_succ"));
        later(1000);
        int answers = 1 + answerAll(() -> pick(views, right, true), 1100, "finished");
        finished(R.id.fenshu, "95", 95, answers);
        later(90_000); // the finished game's clock is stopped: no second result
        assertEquals(1, results().size());
        okCloses();
    }

    @Test
    public void wjw5_6AgainAfterTimeOut() throws Exception {
        int[] order = {4, 6, 5, 2, 1};
        load("WJW5_6", "gameBean");
        ok();
        int[] views = ids("wjw5_6_xz", 7);
        IntPredicate right = k -> seq(((List<GameImage>) field("imageInfos")).get(k)) == order[num("step") - 1];
        choose(pick(views, right, false));
        later(1000);
        runsOut(89_000, 1);
        restarts(this::ok);
        pictured(R.id.guize);
        ok();
        int answers = answerAll(() -> pick(views, right, true), 1100, "finished");
        finished(R.id.fenshu, "100", 100, answers); // the new game starts again from 100
    }
}
