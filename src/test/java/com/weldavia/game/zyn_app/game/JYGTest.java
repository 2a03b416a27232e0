/*
 * Plays the JYG levels through playRemote. The right slot is where the game's number list holds
 * its target, and the list's field name and the round count vary by level.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** JYG: count the pictures on the board and pick the count among four numbers. */
public class JYGTest extends OptionGameTest {

    private static final int[] XZ = {R.id.jyg3_4_xz1, R.id.jyg3_4_xz2, R.id.jyg3_4_xz3, R.id.jyg3_4_xz4};
    private static final int[] SUCC = {R.id.jyg3_4_xz1_succ, R.id.jyg3_4_xz2_succ, R.id.jyg3_4_xz3_succ, R.id.jyg3_4_xz4_succ};

    private void count(String template, String numbers, int rounds) throws Exception {
        play(template);
        ok();
        // Evaluated again each round, so it follows the current target.
        playRemote(XZ, SUCC, () -> this.<List<Integer>>field(numbers).indexOf(num("target")), "score", rounds, 1000);
        // One pick more than the rounds.
        endRemote(R.id.fenshu, 95, rounds + 1);
    }

    @Test
    public void jyg3_4() throws Exception {
        count("JYG3_4", "options", 3);
    }

    @Test
    public void jyg5_6() throws Exception {
        count("JYG5_6", "numbers", 5);
    }

    @Test
    public void jyg6_7() throws Exception {
        count("JYG6_7", "options", 4);
    }
}
