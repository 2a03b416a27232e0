package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.R;

import org.junit.Test;

import java.util.List;

/** BBDW 杯杯打握: pick the choice that shows the asked picture. */
public class BBDWTest extends AtoDGameTest {

    @Test
    public void bbdw2_3() throws Exception {
        play("BBDW2_3");
        tapStarts(R.id.guize);
        List<Integer> order = field("indexList"); // step n asks for image order[n-1], shown on xz(order+1)
        wrongTap(id("bbdw2_3_xz" + ((order.get(0) + 1) % 4 + 1)));
        assertEquals(95, num("score"));
        later(1000);
        for (int i : order) {
            tap(id("bbdw2_3_xz" + (i + 1)));
            later(1000);
        }
        assertTrue(shown(R.id.guize));
        endTouch(R.id.guize, R.id.fenshu, 95, 5);
    }

    @Test
    public void bbdw3_4() throws Exception {
        play("BBDW3_4");
        okStarts(R.id.guize);
        assertTrue(game.findViewById(R.id.bbdw3_4_xz1).isFocused());
        List<Integer> order = field("pickOrder");
        wrongChoose(id("bbdw3_4_xz" + ((order.get(0) + 1) % 4 + 1)));
        assertEquals(95, num("score"));
        later(1000);
        for (int i : order) {
            choose(id("bbdw3_4_xz" + (i + 1)));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void bbdw4_5() throws Exception {
        play("BBDW4_5");
        okStarts(R.id.guize);
        later(5000); // the four pictures stay up 5 s, then the slots blink
        List<Integer> slots = field("list"); // slot i stands for image slots[i]; step n asks image n-1
        wrongChoose(id("bbdw4_5_xz" + ((slots.indexOf(0) + 1) % 4 + 1)));
        assertEquals(95, num("score"));
        later(1000);
        for (int n = 0; n < 4; n++) {
            choose(id("bbdw4_5_xz" + (slots.indexOf(n) + 1)));
            later(1000);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 5);
    }

    @Test
    public void bbdw5_6() throws Exception {
        play("BBDW5_6");
        okStarts(R.id.guize);
        timeOut(5000 + 15000, R.id.guize); // pictures 5 s, then the 15 s clock runs out
        ok();
        later(5000);
        for (int step = 1; step <= 3; step++) {
            String row = step == 1 ? "bbdw5_6_xz" : "bbdw5_6_xz" + (step - 1);
            int hidden = this.<List<Integer>>field("list").get(step); // the extra hidden this round
            if (step == 1) {
                wrongChoose(id(row + ((hidden + 1) % 6 + 1)));
                assertEquals(95, num("score"));
                later(1000);
            }
            choose(id(row + (hidden + 1)));
            later(1000 + 5000 + 100); // next round: pictures 5 s
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 4);
    }

    @Test
    public void bbdw6_7() throws Exception {
        play("BBDW6_7");
        okStarts(R.id.guize);
        later(3000 + 12500); // covers come down, then five swaps
        assertEquals(R.id.bbdw6_7_xz1_pic, decor.findFocus().getId()); // OK answers: focus is on a cup
        for (int round = 1; round <= 4; round++) {
            int cup = this.<List<Integer>>field("positions").indexOf(1); // image 1 has seq 2
            if (round == 1) {
                int wrong = (cup + 1) % 4 + 1;
                pictured(id("bbdw6_7_xz" + wrong)); // the cup
                choose(id("bbdw6_7_xz" + wrong + "_pic"));
                assertTrue(blank(id("bbdw6_7_xz" + wrong))); // lifted: nothing under it
                assertEquals(95, num("score"));
                later(1000);
            }
            choose(id("bbdw6_7_xz" + (cup + 1) + "_pic"));
            later(1000 + 12500);
        }
        pictured(R.id.guize); // the result art
        endRemote(R.id.fenshu, 95, 5);
    }
}
