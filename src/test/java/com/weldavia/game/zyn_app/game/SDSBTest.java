/*
 * Plays five SDSB levels on GameTestBase, each with its own loop. At each step the right slot is
 * worked out from the game's fields. The first step also gets one wrong pick on the next slot
 * round, whose error view must show, and then the right slot is picked. Level 2_3 answers with
 * taps and the others with choose. The wrap-around for the wrong pick follows each level's
 * modulus: 3, 3, 4, 5 and 5.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SDSB 识得本 (find the picture): pick the slot that holds the asked picture. */
public class SDSBTest extends GameTestBase {

    private static final int[] XZ = {R.id.sdsb2_3_xz1, R.id.sdsb2_3_xz2, R.id.sdsb2_3_xz3, R.id.sdsb2_3_xz4, R.id.sdsb2_3_xz5};
    private static final int[] ERR = {R.id.sdsb2_3_xz1_error, R.id.sdsb2_3_xz2_error, R.id.sdsb2_3_xz3_error, R.id.sdsb2_3_xz4_error, R.id.sdsb2_3_xz5_error};

    @Test
    public void sdsb2_3() throws Exception {
        play("SDSB2_3");
        tapStarts(R.id.guize);
        for (int step = 1; step <= 3; step++) {
            // order holds a picture index per slot, so the answer is the slot that holds picture
            // step - 1. indexOf gives -1 if that picture is not there.
            int right = ((List<?>) field("order")).indexOf(step - 1);
            if (step == 1) {
                tap(XZ[(right + 1) % 3]);
                pictured(ERR[(right + 1) % 3]);
                later(1000);
            }
            tap(XZ[right]);
            later(1000);
        }
        // After the third answer the rules view is back.
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    @Test
    public void sdsb3_4() throws Exception {
        play("SDSB3_4");
        ok();
        for (int n = 0; n < 9; n++) {
            // Example: stage 2, step 3 gives target (2 - 1) * 3 + 3 - 1 = 5, and the answer is the
            // slot where shuffledIndexes holds 5.
            int stage = field("stage"), step = field("step");
            int target = (stage - 1) * 3 + step - 1;
            int right = ((List<?>) field("shuffledIndexes")).indexOf(target);
            if (n == 0) {
                choose(XZ[(right + 1) % 3]);
                pictured(ERR[(right + 1) % 3]);
                later(1000);
            }
            choose(XZ[right]);
            later(2000);
        }
        // 10 matches one wrong pick plus nine right ones.
        endRemote(R.id.fenshu, 95, 10);
    }

    @Test
    public void sdsb4_5() throws Exception {
        play("SDSB4_5");
        ok();
        later(10_000); // the pictures hide after the 10 s look
        assertTrue(shown(R.id.sdsb4_5_cl));
        for (int step = 1; step <= 4; step++) {
            int right = ((List<Integer>) field("answerOrder")).get(step - 1); // the slot of the picture asked
            if (step == 1) {
                choose(XZ[(right + 1) % 4]);
                pictured(ERR[(right + 1) % 4]);
                later(1000);
                assertFalse(shown(R.id.sdsb4_5_cl)); // a wrong pick shows the pictures again for 3 s
                later(3000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void sdsb5_6() throws Exception {
        play("SDSB5_6");
        ok();
        // This level has its own option views but uses the same ERR views.
        int[] xz = {R.id.sdsb5_6_xz1, R.id.sdsb5_6_xz2, R.id.sdsb5_6_xz3, R.id.sdsb5_6_xz4, R.id.sdsb5_6_xz5};
        for (int step = 1; step <= 5; step++) {
            GameBean gameBean = field("gameBean");
            Double seq = gameBean.getData().getImagesList().get(step - 1).getSeq();
            // The rows of list6 are the slots. A row matches when its first picture has the seq of
            // imagesList[step - 1], compared with equals on the Double.
            List<List<GameBean.GameData.GameImage>> rows = field("list6");
            int right = 0;
            while (!rows.get(right).get(0).getSeq().equals(seq)) right++;
            if (step == 1) {
                choose(xz[(right + 1) % 5]);
                pictured(ERR[(right + 1) % 5]);
                later(1000);
            }
            choose(xz[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 6);
    }

    @Test
    public void sdsb6_7() throws Exception {
        play("SDSB6_7");
        ok();
        for (int step = 1; step <= 5; step++) {
            GameBean gameBean = field("gameBean");
            List<GameBean.GameData.GameImage> images = gameBean.getData().getImagesList();
            List<Integer> order = field("imageOrder");
            int right = 0;
            while (images.get(order.get(right)).getId() != images.get(step - 1).getId()) right++;
            if (step == 1) {
                choose(XZ[(right + 1) % 5]);
                pictured(ERR[(right + 1) % 5]);
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 6);
    }
}
