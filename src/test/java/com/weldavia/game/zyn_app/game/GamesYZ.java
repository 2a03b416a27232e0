package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weldavia.game.zyn_app.GameTestBase;

import java.util.List;

/**
 * Steps shared by the tests of the games Y and Z: OK that waits a frame, the game's own
 * state (which option is right in a shuffled round) and the wrong answer's mark and score.
 */
abstract class GamesYZ extends GameTestBase {

    /**
     * OK on the remote. The window may hold the key until its next frame (a layout is pending while
     * a countdown ticks or pictures arrive), so one frame of app time passes with it: the game's
     * delays then count from the moment it took the key.
     */
    @Override
    protected void ok() {
        super.ok();
        later(50);
    }

    /** Position of a value in a list field of the game (a shuffled order). */
    int indexIn(String list, Object value) {
        int i = this.<List<?>>field(list).indexOf(value);
        assertTrue(value + " in " + list, i >= 0);
        return i;
    }

    /** The id of a view the game holds in a field (its bound views). */
    int viewIn(String field) {
        return this.<View>field(field).getId();
    }

    /** A wrong answer: its mark shows and the game's score field drops from 100 to 95. */
    void wrong(int markId, String scoreField) throws InterruptedException {
        pictured(markId);
        assertEquals(95, num(scoreField));
    }
}
