/*
 * Plays the shopping game. Each good's right note is found by taking the seq of
 * imagesList[currentIndex] as a price and looking it up in NOTES, whose order matches the six
 * option views.
 */
package com.weldavia.game.zyn_app.game;

import android.view.KeyEvent;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** MWJ: pay the shown price with the right note (1, 2, 5, 10, 20, 100 yuan), three goods. */
public class MWJTest extends OptionGameTest {

    private static final int[] XZ = {R.id.mwj3_4_xz1, R.id.mwj3_4_xz2, R.id.mwj3_4_xz3, R.id.mwj3_4_xz4,
            R.id.mwj3_4_xz5, R.id.mwj3_4_xz6};
    private static final int[] MARK = {R.id.mwj3_4_succ, R.id.mwj3_4_succ, R.id.mwj3_4_succ, R.id.mwj3_4_succ,
            R.id.mwj3_4_succ, R.id.mwj3_4_succ};
    /**
     * Example: a seq of 5.0 gives 5 and index 2, so xz3 is picked. currentIndex is used as a
     * 0-based index, with no - 1.
     */
    private static final List<Integer> NOTES = Arrays.asList(1, 2, 5, 10, 20, 100);

    @Test
    public void mwj3_4() throws Exception {
        beanField = "response";
        play("MWJ3_4");
        press(KeyEvent.KEYCODE_ENTER);
        playRemote(XZ, MARK, () -> NOTES.indexOf(data().getImagesList().get(num("currentIndex")).getSeq().intValue()),
                "score", 3, 1000);
        endRemote(R.id.lhpt_2_3_tv, 95, 4);
    }
}
