/*
 * Plays the FBDX levels through the shared test base: 2_3 is touched with fixed picture ids in a
 * known round order, and 5_6 and 6_7 use the remote through seasons(). seasons() chooses a season,
 * then finds each right picture's index in the game's option list by id, using at() and other()
 * from FHGameTest. Each level answers wrong once, so the score ends at 95, and the test checks the
 * posted result.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** FBDX 方位东西 / 四季: pick what belongs to the round's picture. */
public class FBDXTest extends FHGameTest {

    private static final int[] SEASONS = {R.id.fbdx4_5_chun_xz, R.id.fbdx4_5_xia_xz, R.id.fbdx4_5_qiu_xz, R.id.fbdx4_5_dong_xz};
    /**
     * OPTIONS is indexed by the list position that at() or other() returns, so its order must
     * follow the game's option list.
     */
    private static final int[] OPTIONS = {R.id.fbdx2_3_pic1_xz, R.id.fbdx2_3_pic2_xz, R.id.fbdx2_3_pic3_xz,
            R.id.fbdx2_3_pic4_xz, R.id.fbdx2_3_pic5_xz};

    @Test
    public void fbdx2_3() throws Exception {
        play("FBDX2_3");
        tapStarts(R.id.sdwdj_4_5_gz);
        tap(R.id.fbdx2_3_pic1_xz); // round 1 wants pic4
        later(1200);
        // rounds 1..4 are answered by pic4, pic2, pic1, pic3
        for (int id : new int[]{R.id.fbdx2_3_pic4_xz, R.id.fbdx2_3_pic2_xz, R.id.fbdx2_3_pic1_xz, R.id.fbdx2_3_pic3_xz}) {
            tap(id);
            later(1200);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        pictured(R.id.sdwdj_4_5_gz);
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 5);
    }

    /** Each season's group has `perGroup` right pictures, ids first..; the game's options list is `options`. */
    private void seasons(String options, int firstId, int perGroup) throws Exception {
        okStarts(R.id.sdwdj_4_5_gz); // the rules
        for (int g = 0; g < 4; g++) {
            choose(SEASONS[g]);
            // Right ids run in one block per group; for 6_7 (first id 5, three per group), group 2
            // wants ids 11, 12 and 13.
            int first = firstId + g * perGroup;
            if (g == 0) {
                List<GameBean.GameData.GameImage> shown = field(options);
                Integer[] right = new Integer[perGroup];
                for (int k = 0; k < perGroup; k++) right[k] = first + k;
                choose(OPTIONS[other(shown, right)]);
                later(1200);
            }
            for (int k = 0; k < perGroup; k++) {
                // The list is read again for every pick, so the index comes from the list as it
                // stands now.
                choose(OPTIONS[at(field(options), first + k)]);
                later(2200);
            }
            assertTrue(shown(R.id.fbdx4_5_cl));
        }
        pictured(R.id.sdwdj_4_5_gz);
        assertEquals("95", text(R.id.lhpt2_3_tv));
    }

    @Test
    public void fbdx5_6() throws Exception {
        play("FBDX5_6");
        seasons("shuffledImages", 1, 2);
        posted(95, 9); // each pick once, no season
        okCloses();
    }

    @Test
    public void fbdx6_7() throws Exception {
        play("FBDX6_7");
        seasons("options", 5, 3);
        // Four groups of three right picks plus the one wrong pick make 13.
        posted(95, 13);
        okCloses();
    }
}
