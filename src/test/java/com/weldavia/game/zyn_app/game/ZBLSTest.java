package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/**
 * ZBLS (2-3 … 6-7): each choice sends the picture along its own path (3 s) and only the choice whose
 * seq is 2 is right; the older levels add a second step (the picture's slot) and a final pick on a panel.
 */
public class ZBLSTest extends GamesYZ {

    private static final int[] XZ = {R.id.zbls2_3_xz1, R.id.zbls2_3_xz2, R.id.zbls2_3_xz3,
            R.id.zbls2_3_xz4, R.id.zbls2_3_xz5, R.id.zbls2_3_xz6};

    /** Index of the extra with seq 2 in imagesList[image] (shuffled by the game). */
    private int seq2(int image) {
        GameBean gameBean = field("gameBean");
        List<GameBean.GameData.GameImage.ExtraItem> extras = gameBean.getData().getImagesList().get(image).getExtraList();
        for (int i = 0; i < extras.size(); i++) if (extras.get(i).getSeq() == 2) return i;
        throw new AssertionError("no seq 2");
    }

    /** A first-step choice: the picture travels 3 s; a wrong one costs 5 and shows the miss for 1 s. */
    private void first(int right, int choices, int offset) {
        choose(XZ[offset + (right + 1) % choices]);
        later(3000);
        assertEquals(95, num("score"));
        later(1000);
        choose(XZ[offset + right]);
        later(3000);
    }

    /** The final panel: the extra with seq 2 of imagesList[image] ends the game with 95. */
    private void panel(int image) throws InterruptedException {
        assertTrue(shown(R.id.zbls3_4_cl));
        choose(XZ[3 + seq2(image)]);
        later(1000);
        assertEquals("95", text(R.id.fenshu));
    }

    @Test
    public void zbls2_3() throws Exception {
        play("ZBLS2_3");
        pictured(R.id.guize);
        tap(R.id.guize);
        assertFalse(shown(R.id.guize));
        int[] img = {R.id.zbls2_3_xz1_img, R.id.zbls2_3_xz2_img, R.id.zbls2_3_xz3_img};
        int right = seq2(0);
        tap(img[(right + 1) % 3]);
        later(3000);
        assertEquals(95, num("score"));
        later(1000);
        tap(img[right]);
        later(3000);
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 2);
    }

    @Test
    public void zbls3_4() throws Exception {
        play("ZBLS3_4");
        ok();
        first(seq2(0), 3, 0);
        panel(1);
        posted(95, 2);
        okCloses();
    }

    @Test
    public void zbls4_5() throws Exception {
        play("ZBLS4_5");
        ok();
        first(seq2(0), 3, 0);
        panel(1);
        posted(95, 2);
        okCloses();
    }

    @Test
    public void zbls5_6() throws Exception {
        play("ZBLS5_6");
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        first(seq2(0), 3, 0);
        choose(XZ[num("selectedIndex")]); // step 2: the slot that now holds the picture
        later(3000);
        panel(2);
        posted(95, 3);
        okCloses();
    }

    /** The clock runs out while the final panel is open: the game OK starts again can be played. */
    @Test
    public void panelTimeOut() throws Exception {
        for (String template : new String[] {"ZBLS5_6", "ZBLS6_7"}) {
            boolean older = template.equals("ZBLS6_7"); // step 1 offers xz2 and xz3 only
            String slot = older ? "randomIndex" : "selectedIndex";
            play(template);
            ok();
            choose(XZ[(older ? 1 : 0) + seq2(0)]);
            later(3000);
            choose(XZ[num(slot)]);
            later(3000);
            assertTrue(shown(R.id.zbls3_4_cl));
            timeOut(90_000, R.id.guize, 2);
            ok();
            assertFalse(shown(R.id.zbls3_4_cl));
            first(seq2(0), older ? 2 : 3, older ? 1 : 0);
            choose(XZ[num(slot)]);
            later(3000);
            panel(2);
            posted(95, 3);
            okCloses();
        }
    }

    @Test
    public void zbls6_7() throws Exception {
        play("ZBLS6_7");
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        assertFalse(shown(R.id.zbls2_3_xz1)); // step 1 offers two choices, xz2 and xz3
        first(seq2(0), 2, 1);
        choose(XZ[num("randomIndex")]);
        later(3000);
        panel(2);
        posted(95, 3);
        okCloses();
    }
}
