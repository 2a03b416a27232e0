package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** FTG 分糖果 / 找对应: pick the picture that belongs to the step's scene; 6_7 counts out sugar. */
public class FTGTest extends FHGameTest {

    private static final int[] XZ = {R.id.ftg2_3_xz1, R.id.ftg2_3_xz2, R.id.ftg2_3_xz3};
    private static final int[] XZ45 = {R.id.xz1, R.id.xz2, R.id.xz3};

    private List<GameBean.GameData.GameImage> images() {
        return data().getImagesList();
    }

    @Test
    public void ftg2_3() throws Exception {
        play("FTG2_3");
        tapStarts(R.id.guize);
        tap(XZ[1]); // step 1 wants the option of seq 1
        later(1200);
        for (int step = 0; step < 3; step++) {
            tap(XZ[step]);
            later(1200);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 4);
    }

    /** Options stand for the pictures in list order; the step's scene is the picture order[step-1]. */
    private void scenes(String template) throws Exception {
        play(template);
        okStarts(R.id.guize);
        for (int step = 1; step <= 3; step++) {
            int scene = this.<List<Integer>>field(template.equals("FTG3_4") ? "list" : "order").get(step - 1);
            if (step == 1) {
                choose(XZ[(scene + 1) % 3]);
                later(1200);
            }
            choose(XZ[scene]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void ftg3_4() throws Exception {
        scenes("FTG3_4");
    }

    @Test
    public void ftg5_6() throws Exception {
        scenes("FTG5_6");
    }

    @Test
    public void ftg4_5() throws Exception {
        play("FTG4_5");
        pictured(R.id.guize);
        ok();
        for (int step = 1; step <= 3; step++) {
            choose(R.id.xz2); // the start button shows the three options
            assertTrue(shown(R.id.xz1) && shown(R.id.xz3));
            int right = (int) Math.round(images().get(step - 1).getSeq()) - 1; // extra k has seq k+1
            if (step == 1) {
                choose(XZ45[(right + 1) % 3]);
                later(1200);
            }
            choose(XZ45[right]);
            later(4000); // 3.5 s of feedback, then the game moves the focus to the start button
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void ftg6_7() throws Exception {
        play("FTG6_7");
        pictured(R.id.guize);
        ok();
        timeOut(90_000, R.id.guize);
        ok();
        choose(R.id.xz3); // 10 of 11 leaves 1: wrong, the level starts again
        later(1200);
        // pieces of 4, 7, 10 (xz1..xz3) that make 11, 12, 15, 18, 24
        int[][] levels = {{0, 1}, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {1, 1, 2}};
        for (int[] picks : levels) {
            for (int p : picks) choose(XZ45[p]);
            later(1200);
        }
        pictured(R.id.guize);
        endRemote(R.id.fenshu, 95, 15);
    }
}
