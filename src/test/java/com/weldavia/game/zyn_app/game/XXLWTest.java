package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;

import org.junit.Test;

import java.util.List;

/** XXLW games: five rows, each ends with the picture of the row's rule; one pick per row. */
public class XXLWTest extends GamesTtoX {

    @Test
    public void xxlw5_6() throws Exception {
        remoteGame("XXLW5_6", "gameBean", R.id.guize, "xxlw5_6_xz", 5,
                k -> seq(((List<GameImage>) field("lists")).get(k)) == at("list1", num("round") - 1),
                v -> plus(v, "_succ"), "finished", 1100, R.id.fenshu);
    }
}
