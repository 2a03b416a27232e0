package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        press(OK);
        after(90_000); // the clock runs out: 0 is posted, the fail art shows
        assertTrue(waitFor(() -> !results().isEmpty(), 3000));
        assertEquals("0", results().get(0).params.get("score"));
        assertTrue(shows(R.id.guize));
        server.reset();
        Object first = field("gameBean");
        press(OK); // starts again with fresh data
        assertTrue(waitFor(() -> field("gameBean") != first, 3000));
        assertTrue(shows(R.id.guize));
        press(OK);
        int[] views = ids("wjw5_6_xz", 7);
        IntPredicate right = k -> seq(((List<GameImage>) field("imageInfos")).get(k)) == order[num("step") - 1];
        int wrong = pick(views, right, false);
        ok(wrong);
        assertTrue(shows(plus(wrong, "_succ")));
        after(1000);
        int answers = 1 + answerAll(() -> pick(views, right, true), 1100, "finished");
        assertEquals(answers, totalAnswer(finished(R.id.fenshu, "95", 95)));
        after(90_000); // the finished game's clock is stopped: no second result
        assertEquals(1, results().size());
        okCloses();
    }
}
