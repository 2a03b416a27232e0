/*
 * Plays the four XFGX levels through one helper that takes the game's own field names. Each level
 * stores its bean, image list, option indexes, round counter and done flag under different names.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;

import org.junit.Test;

import java.util.List;

/** XFGX games: the option showing the round's picture (same id) among four; 3 to 6 rounds. */
public class XFGXTest extends GamesTtoX {

    private void playRemote(String tpl, String bean, String imagesField, String optionsField, String roundField,
                            String doneFlag) throws Exception {
        // Option k shows images[options[k]] and is right when its id matches the round's picture,
        // images[round - 1]; every level uses four options and the same error mark.
        remoteGame(tpl, bean, R.id.sdwdj_4_5_gz, "xfgx3_4_xz", 4, k -> {
            List<GameImage> images = (List<GameImage>) field(imagesField);
            return images.get(at(optionsField, k)).getId() == images.get(num(roundField) - 1).getId();
        }, v -> R.id.xfgx3_4_error, doneFlag, 2100, R.id.lhpt2_3_tv);
    }

    @Test
    public void xfgx3_4() throws Exception {
        playRemote("XFGX3_4", "gameConfig", "gameImages", "choiceIndexes", "currentRound", "gameFinished");
    }

    @Test
    public void xfgx4_5() throws Exception {
        playRemote("XFGX4_5", "gameResponse", "gameImages", "selectedIndexes", "currentRound", "gameOver");
    }

    @Test
    public void xfgx5_6() throws Exception {
        playRemote("XFGX5_6", "gameData", "images", "optionIndexes", "round", "finished");
    }

    @Test
    public void xfgx6_7() throws Exception {
        playRemote("XFGX6_7", "gameData", "images", "optionIndices", "round", "completed");
    }
}
