/*
 * Plays the 90 s tile-sorting game by reading the game's level and selectedList fields. tile picks
 * the next unpicked tile of the current stage as the right answer and the first unpicked tile
 * outside it as the wrong one. playRemote then makes one wrong pick and twelve right ones.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** LJFL: sort twelve tiles, three right tiles in each of four stages, within 90 s. */
public class LJFLTest extends OptionGameTest {

    private static final int[] XZ = {R.id.ljfl5_6_xz1, R.id.ljfl5_6_xz2, R.id.ljfl5_6_xz3, R.id.ljfl5_6_xz4,
            R.id.ljfl5_6_xz5, R.id.ljfl5_6_xz6, R.id.ljfl5_6_xz7, R.id.ljfl5_6_xz8, R.id.ljfl5_6_xz9,
            R.id.ljfl5_6_xz10, R.id.ljfl5_6_xz11, R.id.ljfl5_6_xz12};
    private static final int[] MARK = {R.id.ljfl5_6_xz1_succ, R.id.ljfl5_6_xz2_succ, R.id.ljfl5_6_xz3_succ,
            R.id.ljfl5_6_xz4_succ, R.id.ljfl5_6_xz5_succ, R.id.ljfl5_6_xz6_succ, R.id.ljfl5_6_xz7_succ,
            R.id.ljfl5_6_xz8_succ, R.id.ljfl5_6_xz9_succ, R.id.ljfl5_6_xz10_succ, R.id.ljfl5_6_xz11_succ,
            R.id.ljfl5_6_xz12_succ};
    /**
     * Tile indices per level, level 1 first. The four stages split 0 to 11 with no overlap, so
     * twelve right picks use each tile once.
     */
    private static final List<List<Integer>> STAGES = Arrays.asList(
            Arrays.asList(0, 3, 6), Arrays.asList(1, 5, 8), Arrays.asList(2, 4, 9), Arrays.asList(7, 10, 11));

    /** The first tile still to pick that is (or is not) one of this stage's. */
    private int tile(boolean ofStage) {
        List<Integer> stage = STAGES.get(num("level") - 1);
        List<Integer> picked = field("selectedList");
        for (int i = 0; i < 12; i++) {
            // Example: at level 2 with nothing picked, ofStage true gives 1 and false gives 0;
            // once 1 is in selectedList, true gives 5.
            if (stage.contains(i) == ofStage && !picked.contains(i)) return i;
        }
        throw new AssertionError();
    }

    @Test
    public void ljfl5_6() throws Exception {
        play("LJFL5_6");
        ok();
        timeOut(90000, R.id.guize);
        ok();
        playRemote(XZ, MARK, () -> tile(true), () -> tile(false), "score", 12, 2000);
        endRemote(R.id.fenshu, 95, 13);
    }
}
