package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.model.GameBean;

import java.util.Arrays;
import java.util.List;

/** What the tests of the games F to H share: answer keys by picture id. */
abstract class FHGameTest extends GameTestBase {

    /** Index in the game's list of the picture with this id. */
    static int at(List<GameBean.GameData.GameImage> list, int id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getId() == id) return i;
        throw new AssertionError("no picture " + id);
    }

    /** Index of a picture whose id is none of these (a wrong answer). */
    static int other(List<GameBean.GameData.GameImage> list, Integer... ids) {
        for (int i = 0; i < list.size(); i++) if (!Arrays.asList(ids).contains(list.get(i).getId())) return i;
        throw new AssertionError("no wrong picture");
    }
}
