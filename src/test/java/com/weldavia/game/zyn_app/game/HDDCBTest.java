/*
 * Plays the HDDCB levels end to end and checks the score each one reports. Each test reads the
 * game's own shuffled order through field. It makes one wrong pick in the first round and then
 * every right one, so it expects 95. The touch level taps cards and the remote levels choose them
 * with OK. The last test lets the clock run out after a miss and expects the replayed game to
 * report 100.
 */
package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.junit.Test;

import java.util.List;

/** HDDCB 恢复打草 / 配对: pick the card that matches the round's picture (2_3: both cards of the group). */
public class HDDCBTest extends FHGameTest {

    /**
     * Card views of level 2_3; card c shows pieces[c].
     */
    private static final int[] CARD23 = {R.id.hddcb2_3_xz1, R.id.hddcb2_3_xz2, R.id.hddcb2_3_xz3,
            R.id.hddcb2_3_xz4, R.id.hddcb2_3_xz5, R.id.hddcb2_3_xz6};
    /**
     * Card views of the remote levels; card k shows the picture with id k+1.
     */
    private static final int[] CARD = {R.id.hddcb3_4_xz1, R.id.hddcb3_4_xz2, R.id.hddcb3_4_xz3,
            R.id.hddcb3_4_xz4, R.id.hddcb3_4_xz5, R.id.hddcb3_4_xz6};

    @Test
    public void hddcb2_3() throws Exception {
        play("HDDCB2_3");
        tapStarts(R.id.sdwdj_4_5_gz);
        List<GameBean.GameData.GameImage.ExtraItem> cards = field("pieces");
        for (int round = 0; round < 3; round++) {
            // Read again each round, so the wanted group follows whatever the game holds at the
            // head of roundOrder at that moment.
            int seq = this.<List<Integer>>field("roundOrder").get(0) + 1; // group k has seq k+1
            for (int c = 0; c < 6; c++) {
                // Only round 0 gets a wrong tap, on the first card of another group; the break
                // keeps it to a single miss.
                if (round == 0 && cards.get(c).getSeq() != seq) {
                    tap(CARD23[c]); // a card of another group
                    later(1200);
                    break;
                }
            }
            for (int c = 0; c < 6; c++) if (cards.get(c).getSeq() == seq) tap(CARD23[c]);
            later(1200);
        }
        assertTrue(shown(R.id.sdwdj_4_5_gz));
        // Seven taps in all: the miss plus two right cards in each of three rounds.
        endTouch(R.id.sdwdj_4_5_gz, R.id.lhpt2_3_tv, 95, 7);
    }

    /** Card k shows picture k of the data (id k+1); round r wants the game's shuffled images[r-1]. */
    private void rounds(String template, int rounds, boolean timed) throws Exception {
        play(template);
        okStarts(R.id.sdwdj_4_5_gz);
        if (timed) {
            // The 90 s clock runs out once, and OK then starts the game that is actually played.
            timeOut(90_000, R.id.sdwdj_4_5_gz);
            ok();
        }
        // HDDCB4_5 keeps its round order in shuffledImages, the other levels in images.
        String images = template.equals("HDDCB4_5") ? "shuffledImages" : "images";
        for (int r = 0; r < rounds; r++) {
            // The id minus one is the card index, so an image with id 3 is CARD[2].
            int right = this.<List<GameBean.GameData.GameImage>>field(images).get(r).getId() - 1;
            if (r == 0) {
                // One card on, wrapped by rounds: with 4 rounds and right 3 the wrong pick is
                // CARD[0].
                choose(CARD[(right + 1) % rounds]);
                later(1200);
            }
            choose(CARD[right]);
            later(1200);
        }
        pictured(R.id.sdwdj_4_5_gz);
        endRemote(R.id.lhpt2_3_tv, 95, rounds + 1);
    }

    @Test
    public void hddcb4_5() throws Exception {
        rounds("HDDCB4_5", 4, false);
    }

    @Test
    public void hddcb5_6() throws Exception {
        rounds("HDDCB5_6", 4, true);
    }

    @Test
    public void hddcb6_7() throws Exception {
        rounds("HDDCB6_7", 6, true);
    }

    /** A wrong card, the clock runs out, OK plays again: the new game starts at 100. */
    @Test
    public void restartScoresFromHundred() throws Exception {
        String[] templates = {"HDDCB5_6", "HDDCB6_7"};
        for (int g = 0; g < 2; g++) {
            int rounds = 4 + 2 * g;
            play(templates[g]);
            okStarts(R.id.sdwdj_4_5_gz);
            int right = this.<List<GameBean.GameData.GameImage>>field("images").get(0).getId() - 1;
            choose(CARD[(right + 1) % rounds]);
            later(1200);
            timeOut(90_000, R.id.sdwdj_4_5_gz, 1);
            ok();
            for (int r = 0; r < rounds; r++) {
                choose(CARD[this.<List<GameBean.GameData.GameImage>>field("images").get(r).getId() - 1]);
                later(1200);
            }
            pictured(R.id.sdwdj_4_5_gz);
            // The replayed game has no miss, so it scores 100 and its picks equal the rounds.
            endRemote(R.id.lhpt2_3_tv, 100, rounds);
        }
    }
}
