package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/**
 * SGFSL 水果分类 (sort the pictures): each step names a kind; every option showing a picture of
 * that kind is picked in turn (several picks a step), and a picked option then shows the next kind.
 */
public class SGFSLTest extends GameTestBase {

    private static final int[] XZ = {R.id.sgfsl2_3_xz1, R.id.sgfsl2_3_xz2, R.id.sgfsl2_3_xz3, R.id.sgfsl2_3_xz4,
            R.id.sgfsl2_3_xz5, R.id.sgfsl2_3_xz6, R.id.sgfsl2_3_xz7, R.id.sgfsl2_3_xz8, R.id.sgfsl2_3_xz9};

    /** The first option whose picture is (or, with {@code right} false, is not) of the step's kind. */
    private int option(String orderField, boolean right) {
        List<GameBean.GameData.GameImage> images = data().getImagesList();
        List<Integer> order = field(orderField);
        int step = field("step");
        for (int i = 0; ; i++) {
            if ((images.get(order.get(i)).getExtraList().get(0).getSeq() == step) == right) return i;
        }
    }

    /** One wrong pick, then right picks until the game is over; returns the number of right picks. */
    private int sortAll(String orderField, String overField, boolean touch) throws Exception {
        int wrong = option(orderField, false);
        if (touch) tap(XZ[wrong]); else choose(XZ[wrong]);
        pictured(R.id.sgfsl2_3_succ);
        later(1000);
        int picks = 0;
        while (!(boolean) field(overField)) {
            int right = option(orderField, true);
            if (touch) tap(XZ[right]); else choose(XZ[right]);
            later(1000);
            assertTrue("the game ends", ++picks < 40);
        }
        return picks;
    }

    @Test
    public void sgfsl2_3() throws Exception {
        play("SGFSL2_3");
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        assertEquals(4, sortAll("order", "finished", true)); // one of the first kind, three of the second
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }

    private void playRemote(String templateId, String orderField, String overField, int picks) throws Exception {
        play(templateId);
        ok();
        assertEquals(picks, sortAll(orderField, overField, false));
        endRemote(R.id.fenshu, 95, picks + 1);
    }

    @Test
    public void sgfsl3_4() throws Exception {
        playRemote("SGFSL3_4", "indices", "gameOver", 2 + 2 + 3);
    }

    @Test
    public void sgfsl4_5() throws Exception {
        playRemote("SGFSL4_5", "indexList", "gameOver", 5 + 6 + 6);
    }

    @Test
    public void sgfsl6_7() throws Exception {
        playRemote("SGFSL6_7", "orderList", "finished", 5 + 5 + 6 + 7);
    }
}
