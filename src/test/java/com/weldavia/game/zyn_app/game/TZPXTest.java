/*
 * Runs the TZPX levels through the shared game runners. Each level supplies a predicate that says
 * whether option k is right for the current step or round. Most levels compare seq values of
 * GameImage entries. They differ in which field maps option k to a picture, and in whether the
 * step counter or the round counter picks the target.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;

import org.junit.Test;

import java.util.List;
import java.util.function.IntPredicate;

/** TZPX games: pick the picture that matches the round's (the seq decides). */
public class TZPXTest extends GamesTtoX {

    /**
     * Every remote level shares the "gameBean" field, the rules view, the _succ mark derived from
     * the tapped view, the 1100 value and the score view. Only the template, option prefix, option
     * count, predicate and done flag vary.
     */
    private void playRemote(String tpl, String xz, int n, IntPredicate right, String doneFlag) throws Exception {
        remoteGame(tpl, "gameBean", R.id.guize, xz, n, right, v -> plus(v, "_succ"), doneFlag, 1100, R.id.fenshu);
    }

    @Test
    public void tzpx2_3() throws Exception {
        touchGame("TZPX2_3", "gameBean", R.id.guize, "tzpx2_3_xz", 2, k -> {
            GameImage image = images("gameBean").get(num("step") - 1);
            return image.getExtraList().get(k).getSeq() == seq(image);
        }, v -> plus(v, "_succ"), "finishPending", 1100, R.id.fenshu);
    }

    @Test
    public void tzpx3_4() throws Exception {
        playRemote("TZPX3_4", "tzpx3_4_xz", 4,
                k -> seq(images("gameBean").get(at("indexList", k))) == num("round"), "gameOver");
    }

    @Test
    public void tzpx4_5() throws Exception {
        playRemote("TZPX4_5", "tzpx2_3_xz", 3, k -> {
            GameImage image = images("gameBean").get(num("step") - 1);
            return image.getExtraList().get(at("choiceOrder", k)).getSeq() == seq(image);
        }, "gameOver");
    }

    @Test
    public void tzpx5_6() throws Exception {
        playRemote("TZPX5_6", "tzpx5_6_xz", 5, k -> {
            List<GameImage> images = images("gameBean");
            return images.get(k).getSeq().equals(images.get(at("order", num("step") - 1)).getSeq());
        }, "gameOver");
    }

    @Test
    public void tzpx6_7() throws Exception {
        playRemote("TZPX6_7", "tzpx6_7_xz", 5, k -> {
            List<GameImage> images = images("gameBean");
            return images.get(at("randomOrder", k)).getSeq().equals(images.get(num("step") - 1).getSeq());
        }, "gameOver");
    }
}
