package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SZY 数字序 (order): nine slots filled in turn; pick the picture whose seq belongs in the lit slot. */
public class SZYTest extends GameTestBase {

    private static final int[] XZ = {R.id.szy5_6_xz1, R.id.szy5_6_xz2, R.id.szy5_6_xz3, R.id.szy5_6_xz4, R.id.szy5_6_xz5,
            R.id.szy5_6_xz6, R.id.szy5_6_xz7, R.id.szy5_6_xz8, R.id.szy5_6_xz9};

    /** @param down the slots count down (slot n wants seq 10 - n) */
    private void playNine(String templateId, String slotField, String scoreField, boolean down) throws Exception {
        play(templateId);
        ok();
        for (int slot = 1; slot <= 9; slot++) {
            assertEquals(slot, (int) field(slotField));
            List<GameBean.GameData.GameImage> images = data().getImagesList();
            int want = down ? 10 - slot : slot, right = 0;
            while (images.get(right).getSeq().intValue() != want) right++;
            if (slot == 1) {
                choose(XZ[(right + 1) % 9]);
                assertEquals(95, (int) field(scoreField)); // the lit slot flashes
                later(1000);
            }
            choose(XZ[right]);
            later(1000);
        }
        endRemote(R.id.fenshu, 95, 10);
    }

    @Test
    public void szy5_6() throws Exception {
        playNine("SZY5_6", "currentIndex", "score", false);
    }

    @Test
    public void szy6_7() throws Exception {
        playNine("SZY6_7", "currentPic", "score", true);
    }
}
