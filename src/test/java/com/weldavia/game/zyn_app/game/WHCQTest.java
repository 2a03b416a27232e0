package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** WHCQ games: four steps, the right option of each step is fixed (1, 0, 2, 1). */
public class WHCQTest extends GamesTtoX {

    @Test
    public void whcq5_6() throws Exception {
        int[] answer = {1, 0, 2, 1};
        load("WHCQ5_6", "gameBean");
        pictured(R.id.guize);
        ok();
        int[] views = ids("whcq5_6_xz", 3);
        choose(views[0]);
        assertTrue(fetched("/pic1_show.png")); // the wrong mark: step 1's picture turns to its "show" picture
        later(1000);
        int answers = 1 + answerAll(() -> views[answer[num("step") - 1]], 1100, "finished");
        assertEquals(5, answers);
        assertTrue(fetched("/success.gif")); // the result art
        finished(R.id.fenshu, "95", 95, 5);
        okCloses();
    }
}
