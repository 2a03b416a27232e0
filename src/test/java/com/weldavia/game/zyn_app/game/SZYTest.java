package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** SZY 数字序 (order): nine slots filled in turn; pick the picture whose seq belongs in the lit slot. */
public class SZYTest extends SGameTest {

    private static final int[] XZ = {R.id.szy5_6_xz1, R.id.szy5_6_xz2, R.id.szy5_6_xz3, R.id.szy5_6_xz4, R.id.szy5_6_xz5,
            R.id.szy5_6_xz6, R.id.szy5_6_xz7, R.id.szy5_6_xz8, R.id.szy5_6_xz9};

    /** @param down the slots count down (slot n wants seq 10 - n) */
    private void playNine(String templateId, String slotField, String scoreField, boolean down) throws Exception {
        play(templateId);
        ok();
        for (int slot = 1; slot <= 9; slot++) {
            assertEquals(slot, (int) state(slotField));
            List<GameBean.GameData.GameImage> images = ((GameBean) state("gameBean")).getData().getImagesList();
            int want = down ? 10 - slot : slot, right = 0;
            while (images.get(right).getSeq().intValue() != want) right++;
            if (slot == 1) {
                pick(XZ[(right + 1) % 9]);
                assertEquals(95, (int) state(scoreField)); // the lit slot flashes
                later(1000);
            }
            pick(XZ[right]);
            later(1000);
        }
        assertEquals("95", text(R.id.fenshu));
        posted(95, 10);
        ok();
        assertTrue(game.isFinishing());
    }

    @Test
    public void szy5_6() throws Exception {
        playNine("SZY5_6", "currentIndex", "score", false);
    }

    @Test
    public void szy6_7() throws Exception {
        playNine("SZY6_7", "currentPic", "timeLimit", true);
    }
}
