/*
 * Plays four pieces with six options. The piece for step n is imagesList[n + 5], and the right
 * option is the first of the first pictures in list order that has the same seq.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

/** SDLW: four pieces in turn; pick the option (of six) with the piece's seq, within 90 s. */
public class SDLWTest extends OptionGameTest {

    private static final int[] XZ = {R.id.sdlw5_6_xz1, R.id.sdlw5_6_xz2, R.id.sdlw5_6_xz3, R.id.sdlw5_6_xz4,
            R.id.sdlw5_6_xz5, R.id.sdlw5_6_xz6};
    private static final int[] ERROR = {R.id.sdlw5_6_xz1_error, R.id.sdlw5_6_xz2_error, R.id.sdlw5_6_xz3_error,
            R.id.sdlw5_6_xz4_error, R.id.sdlw5_6_xz5_error, R.id.sdlw5_6_xz6_error};

    @Test
    public void sdlw5_6() throws Exception {
        play("SDLW5_6");
        ok();
        timeOut(90000, R.id.guize);
        ok();
        playRemote(XZ, ERROR, () -> {
            // Example: step 1 reads imagesList[6] and step 4 reads imagesList[9].
            double seq = data().getImagesList().get(num("step") + 5).getSeq();
            for (int i = 0; ; i++) if (data().getImagesList().get(i).getSeq() == seq) return i;
        }, "score", 4, 1000);
        endRemote(R.id.fenshu, 95, 5);
    }
}
