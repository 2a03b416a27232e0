package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** KLDJY: find every target among eight slots (seq -1 is no target) within 90 s. */
public class KLDJYTest extends OptionGameTest {

    private static final int[] XZ = {R.id.kydjy5_6_xz1, R.id.kydjy5_6_xz2, R.id.kydjy5_6_xz3, R.id.kydjy5_6_xz4,
            R.id.kydjy5_6_xz5, R.id.kydjy5_6_xz6, R.id.kydjy5_6_xz7, R.id.kydjy5_6_xz8};
    private static final int[] ERROR = {R.id.kydjy5_6_xz1_error, R.id.kydjy5_6_xz2_error, R.id.kydjy5_6_xz3_error,
            R.id.kydjy5_6_xz4_error, R.id.kydjy5_6_xz5_error, R.id.kydjy5_6_xz6_error, R.id.kydjy5_6_xz7_error,
            R.id.kydjy5_6_xz8_error};

    /** The first slot that is (or is not) a target still to find. */
    private int slot(boolean target) {
        List<GameBean.GameData.GameImage> images = data().getImagesList();
        List<Integer> picked = field("selectedList");
        for (int i = 0; i < 8; i++) {
            boolean isTarget = images.get(i).getSeq().intValue() != -1;
            if (isTarget == target && !picked.contains(i)) return i;
        }
        throw new AssertionError();
    }

    @Test
    public void kldjy5_6() throws Exception {
        play("KLDJY5_6");
        ok();
        timeOut(90000, R.id.guize);
        ok();
        assertEquals(3, num("totalMatches"));
        playRemote(XZ, ERROR, () -> slot(true), () -> slot(false), "score", 3, 1000);
        endRemote(R.id.fenshu, 95, 4);
    }

    /** BACK while the clock runs closes the game: when its 90 s would have run out, no 0 is posted. */
    @Test
    public void kldjy5_6Left() throws Exception {
        play("KLDJY5_6");
        ok();
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(game.isFinishing());
        closeScreens();
        later(90000);
        noMoreResults();
    }
}
