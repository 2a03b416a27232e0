/*
 * Plays the piece game. Each currentStep asks for extraList[currentStep - 1] of the first picture.
 * The right slot is the one where shuffledIndices points at a piece with that id.
 */
package com.weldavia.game.zyn_app.game;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** QSLSM: OK opens the answer panel and starts 60 s; step n asks for piece n among six shuffled ones. */
public class QSLSMTest extends OptionGameTest {

    private static final int[] XZ = {R.id.qslsm5_6_xz1, R.id.qslsm5_6_xz2, R.id.qslsm5_6_xz3, R.id.qslsm5_6_xz4,
            R.id.qslsm5_6_xz5, R.id.qslsm5_6_xz6};
    private static final int[] ERROR = {R.id.qslsm5_6_xz1_error, R.id.qslsm5_6_xz2_error, R.id.qslsm5_6_xz3_error,
            R.id.qslsm5_6_xz4_error, R.id.qslsm5_6_xz5_error, R.id.qslsm5_6_xz6_error};

    @Test
    public void qslsm5_6() throws Exception {
        play("QSLSM5_6");
        ok();
        // The second OK opens the answer panel, which starts the 60 s clock that timeOut then
        // waits out. The two OKs after it open the panel again for the scored run.
        ok();
        timeOut(60000, R.id.guize);
        ok();
        ok();
        playRemote(XZ, ERROR, () -> {
            List<GameBean.GameData.GameImage.ExtraItem> pieces = data().getImagesList().get(0).getExtraList();
            List<Integer> order = field("shuffledIndices");
            int id = pieces.get(num("currentStep") - 1).getId();
            for (int i = 0; ; i++) if (pieces.get(order.get(i)).getId() == id) return i;
        }, "score", 4, 2000);
        endRemote(R.id.fenshu, 95, 5);
    }
}
