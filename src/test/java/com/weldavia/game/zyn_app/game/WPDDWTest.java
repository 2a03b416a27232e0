/*
 * Drives the WPDDW levels through the shared runners. Each level passes a predicate over option
 * index k, which is checked against the picture of the current 1-based step. The levels differ in
 * how k reaches a picture (directly as an extra, through a list field, or through choiceOrder) and
 * in the flag that marks the end.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;

import org.junit.Test;

import java.util.List;
import java.util.function.IntPredicate;

/** WPDDW games: each step, pick the picture whose seq is the step picture's. */
public class WPDDWTest extends GamesTtoX {

    /** The option k shows extra k (the extras were shuffled on load). */
    private IntPredicate extraK() {
        // Option k is right when extra k of the step's image has the same seq as that image; step
        // 2, for example, reads image 1 of the list.
        return k -> {
            GameImage image = images("gameBean").get(num("step") - 1);
            return image.getExtraList().get(k).getSeq() == seq(image);
        };
    }

    private void playRemote(String tpl, int n, IntPredicate right, String doneFlag) throws Exception {
        remoteGame(tpl, "gameBean", R.id.guize, "wpddw2_3_xz", n, right, v -> R.id.wpddw2_3_succ, doneFlag, 1300,
                R.id.fenshu);
    }

    @Test
    public void wpddw2_3() throws Exception {
        // Option k stands for the picture at list[k]; it is right when that picture's seq equals
        // the seq of the step's picture.
        touchGame("WPDDW2_3", "gameBean", R.id.guize, "wpddw2_3_xz", 4, k -> {
            List<GameImage> images = images("gameBean");
            return images.get(at("list", k)).getSeq().equals(images.get(num("step") - 1).getSeq());
        }, v -> R.id.wpddw2_3_succ, "isTiaoZ", 1100, R.id.fenshu);
    }

    @Test
    public void wpddw3_4() throws Exception {
        playRemote("WPDDW3_4", 3, extraK(), "gameOver");
    }

    @Test
    public void wpddw4_5() throws Exception {
        playRemote("WPDDW4_5", 4, extraK(), "finished");
    }

    @Test
    public void wpddw5_6() throws Exception {
        playRemote("WPDDW5_6", 5, extraK(), "finished");
    }

    @Test
    public void wpddw6_7() throws Exception {
        playRemote("WPDDW6_7", 3, k -> {
            GameImage image = images("gameBean").get(num("step") - 1);
            return image.getExtraList().get(at("choiceOrder", k)).getSeq() == seq(image);
        }, "over");
    }
}
