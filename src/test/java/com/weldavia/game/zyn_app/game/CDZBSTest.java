package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** CDZBS: each step asks how many times one picture's seq goes into the other's; pick the number. */
public class CDZBSTest extends AtoDGameTest {

    /** Step's answer: the seq of the image's first extra divided by the image's seq (4_5, 6_7). */
    private int ratio(int step) {
        GameBean.GameData.GameImage image = data().getImagesList().get(step - 1);
        return image.getExtraList().get(0).getSeq() / image.getSeq().intValue();
    }

    /** Steps 1..steps: a wrong number once, then the right one; 2.5 s of success each. */
    private void playAll(String optionsField, int steps, boolean ratioOf4Later) throws Exception {
        for (int step = 1; step <= steps; step++) {
            List<GameBean.GameData.GameImage> images = data().getImagesList();
            int answer = ratioOf4Later ? images.get(step + 3).getSeq().intValue() / images.get(step - 1).getSeq().intValue()
                    : ratio(step);
            List<Integer> numbers = field(optionsField);
            int slot = numbers.indexOf(answer) + 1;
            if (step == 1) {
                wrongChoose(id("cdzbs4_5_xz" + (slot % numbers.size() + 1)));
                assertEquals(95, num("score"));
                later(1000);
            }
            choose(id("cdzbs4_5_xz" + slot));
            later(2500);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, steps + 1);
    }

    @Test
    public void cdzbs4_5() throws Exception {
        play("CDZBS4_5");
        okStarts(R.id.guize);
        playAll("list", 3, false);
    }

    @Test
    public void cdzbs5_6() throws Exception {
        play("CDZBS5_6");
        okStarts(R.id.guize);
        timeOut(90_000, R.id.guize); // the clock runs out
        ok();
        playAll("list", 4, true);
    }

    @Test
    public void cdzbs6_7() throws Exception {
        play("CDZBS6_7");
        okStarts(R.id.guize);
        playAll("optionList", 4, false);
    }

    /** CDZBS5_6: the player leaves while the clock runs: no 0 is posted later. */
    @Test
    public void cdzbs5_6LeaveDuringClock() throws Exception {
        play("CDZBS5_6");
        okStarts(R.id.guize);
        closeScreens();
        later(90_000);
        noMoreResults();
    }
}
