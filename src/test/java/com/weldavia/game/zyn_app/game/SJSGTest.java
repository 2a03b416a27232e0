package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/**
 * SJSG 水果收集 (catch the fruit): the highlight moves over the pictures once a second; OK while
 * it is on the picture the blurred preview shows. The first OK starts the clock (90 s).
 */
public class SJSGTest extends GameTestBase {

    /** Whether the highlighted picture is the one asked for. */
    private boolean onTarget(String orderField, String stepField, String highlightField) {
        List<GameBean.GameData.GameImage> images = data().getImagesList();
        int step = field(stepField);
        int asked = ((List<Integer>) field(orderField)).get(step - 1);
        return images.get(asked).getId() == images.get((int) field(highlightField)).getId();
    }

    private void waitForHighlight(String orderField, String stepField, String highlightField, boolean target) {
        for (int s = 0; onTarget(orderField, stepField, highlightField) != target; s++) {
            assertTrue("the highlight comes round", s < 80);
            later(1000);
        }
    }

    private void playSteps(String templateId, String orderField, String stepField, String highlightField, String overField, int steps) throws Exception {
        play(templateId);
        ok(); // rules away
        choose(R.id.sjsg4_5_xz1); // starts the highlight and the clock; the game counts this press
        timeOut(90_000, R.id.guize, 1);
        ok();
        choose(R.id.sjsg4_5_xz1);
        waitForHighlight(orderField, stepField, highlightField, false);
        ok();
        pictured(R.id.sjsg4_5_succ);
        later(1000);
        for (int step = 1; step <= steps; step++) {
            waitForHighlight(orderField, stepField, highlightField, true);
            ok();
            later(2000);
        }
        assertTrue((boolean) field(overField));
        endRemote(R.id.fenshu, 95, steps + 2);
    }

    @Test
    public void sjsg4_5() throws Exception {
        playSteps("SJSG4_5", "shuffledOrder", "step", "position", "finished", 5);
    }

    @Test
    public void sjsg5_6() throws Exception {
        playSteps("SJSG5_6", "order", "step", "targetIndex", "gameOver", 6);
    }

    @Test
    public void sjsg6_7() throws Exception {
        playSteps("SJSG6_7", "list", "setp", "position", "finished", 7);
    }

    /** The player leaves while the clock runs: no 0 is posted later. */
    @Test
    public void leaveDuringClock() throws Exception {
        for (String templateId : new String[] {"SJSG4_5", "SJSG5_6", "SJSG6_7"}) {
            play(templateId);
            ok();
            choose(R.id.sjsg4_5_xz1);
            closeScreens();
            later(90_000);
            noMoreResults();
        }
    }
}
