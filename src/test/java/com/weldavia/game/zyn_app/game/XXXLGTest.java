/*
 * Plays the XXXLG levels. The first five differ only in how option k is matched to the step's
 * picture, while the 6-7 level is driven step by step, through a time-out and a restart.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;

import org.junit.Test;

import java.util.List;
import java.util.function.IntPredicate;

/** XXXLG games: pick the option that belongs to the round's picture. */
public class XXXLGTest extends GamesTtoX {

    /**
     * Every remote level uses the same option prefix, fixed succ mark, "finished" flag and 2600
     * value; only the template, option count and predicate vary.
     */
    private void playRemote(String tpl, int n, IntPredicate right) throws Exception {
        remoteGame(tpl, "gameBean", R.id.guize, "xxxlg2_3_xz", n, right, v -> R.id.xxxlg2_3_succ, "finished", 2600,
                R.id.fenshu);
    }

    @Test
    public void xxxlg2_3() throws Exception {
        // Option k is right when list1[k] equals list[step - 1], so the two index lists decide the
        // match without reading any picture.
        touchGame("XXXLG2_3", "gameBean", R.id.guize, "xxxlg2_3_xz", 3,
                k -> at("list1", k) == at("list", num("step") - 1), v -> R.id.xxxlg2_3_succ, "finished", 2600,
                R.id.fenshu);
    }

    @Test
    public void xxxlg3_4() throws Exception {
        playRemote("XXXLG3_4", 3, k -> {
            GameImage image = images("gameBean").get(num("step") - 1);
            return image.getExtraList().get(k).getSeq() == seq(image);
        });
    }

    @Test
    public void xxxlg4_5() throws Exception {
        playRemote("XXXLG4_5", 5, k -> {
            List<GameImage> images = images("gameBean");
            return images.get(at("shuffledList", k)).getId() == images.get(num("step") - 1).getId();
        });
    }

    @Test
    public void xxxlg5_6() throws Exception {
        playRemote("XXXLG5_6", 6, k -> {
            List<GameImage> images = images("gameBean");
            return images.get(at("order", k)).getId() == images.get(num("step") - 1).getId();
        });
    }

    /** Three rounds of three or four picks in seq order, 20 s each. */
    @Test
    public void xxxlg6_7() throws Exception {
        load("XXXLG6_7", "gameBean");
        ok();
        // After 20 s without an answer, 0 is expected to be posted; restarts then replays OK so a
        // fresh game begins.
        runsOut(20_000, 0); // the clock runs out: 0 is posted, the fail art shows
        restarts(this::ok); // starts again with fresh data
        pictured(R.id.guize);
        ok();
        int[] views = ids("xxxlg2_3_xz", 4);
        // Option k is right when extra k's seq equals the current stage number, so the picks
        // within a stage follow seq order.
        IntPredicate right = k -> ((List<GameImage.ExtraItem>) field("extras")).get(k).getSeq() == num("stage");
        choose(pick(views, right, false));
        pictured(R.id.xxxlg2_3_succ);
        later(1000);
        int answers = 1 + answerAll(() -> pick(views, right, true), 2600, "finished");
        // The deliberate wrong pick adds the leading 1, so answerAll must report ten further
        // answers.
        assertEquals(11, answers);
        finished(R.id.fenshu, "95", 95, answers);
        okCloses();
    }
}
