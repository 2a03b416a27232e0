package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** ZCK (2-3 … 6-7): each highlighted picture is matched by several cells of a grid, one per round. */
public class ZCKTest extends GamesYZ {

    private int cellView(int index) {
        return id("zck3_4_xz" + (index + 1));
    }

    /** A cell with the target's seq that is not matched yet (or, right = false, one with another seq). */
    private int cell(int target, String matched, boolean right) {
        List<GameBean.GameData.GameImage> images = data().getImagesList();
        List<Integer> done = field(matched);
        Double seq = images.get(target).getSeq();
        for (int i = 0; i < images.size(); i++) {
            if (!done.contains(i) && images.get(i).getSeq().equals(seq) == right) return i;
        }
        throw new AssertionError("no cell");
    }

    /** OK dismisses the rules; one wrong cell, then every match; returns after the result. */
    private void playGrid(int matches, String matched, java.util.function.IntSupplier target) throws InterruptedException {
        ok();
        choose(cellView(cell(target.getAsInt(), matched, false)));
        wrong(R.id.zck2_3_succ, "score");
        later(1000);
        for (int n = 0; n < matches; n++) {
            choose(cellView(cell(target.getAsInt(), matched, true)));
            later(2000);
        }
    }

    @Test
    public void zck2_3() throws Exception {
        play("ZCK2_3");
        pictured(R.id.guize);
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        tap(R.id.zck2_3_xz22_img); // step 1 wants options 0 and 4
        wrong(R.id.zck2_3_succ, "score");
        later(1000);
        int[] pairs = {R.id.zck2_3_xz11_img, R.id.zck2_3_xz55_img, R.id.zck2_3_xz22_img, R.id.zck2_3_xz66_img,
                R.id.zck2_3_xz33_img, R.id.zck2_3_xz44_img};
        for (int option : pairs) {
            tap(option);
            later(2000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 0); // this game counts no answers
    }

    /** The target's last match, then a cell of the next target before it shows: no penalty. */
    private void pickBeforeTheNextTarget(String game, int matches, String matched) throws Exception {
        server.reset();
        play(game);
        ok();
        for (int n = 0; n < matches; n++) {
            choose(cellView(cell(0, matched, true)));
            later(n < matches - 1 ? 2000 : 500); // with the fade-in run by the pick: 1.5 s after it
        }
        choose(cellView(cell(1, matched, true)));
        assertEquals(100, num("score"));
    }

    @Test
    public void pickBeforeTheNextTargetCostsNothing() throws Exception {
        play("ZCK2_3");
        tap(R.id.guize);
        tap(R.id.zck2_3_xz11_img);
        later(2000);
        tap(R.id.zck2_3_xz55_img);
        later(500); // 1.5 s after the pick, as above
        tap(R.id.zck2_3_xz22_img); // step 2 wants options 1 and 5
        assertEquals(100, num("score"));
        pickBeforeTheNextTarget("ZCK3_4", 3, "matchedList");
        pickBeforeTheNextTarget("ZCK4_5", 4, "matchedIds");
        pickBeforeTheNextTarget("ZCK6_7", 4, "flippedCards");
    }

    @Test
    public void zck3_4() throws Exception {
        play("ZCK3_4");
        playGrid(9, "matchedList", () -> num("step") - 1);
        endRemote(R.id.fenshu, 95, 10);
    }

    @Test
    public void zck4_5() throws Exception {
        play("ZCK4_5");
        int[] target = {0, 1, 3, 5};
        playGrid(16, "matchedIds", () -> target[num("round") - 1]);
        endRemote(R.id.fenshu, 95, 17);
    }

    @Test
    public void zck6_7() throws Exception {
        play("ZCK6_7");
        int[] target = {0, 1, 3, 4, 8};
        playGrid(20, "flippedCards", () -> target[num("stage") - 1]);
        endRemote(R.id.fenshu, 95, 21);
    }
}
