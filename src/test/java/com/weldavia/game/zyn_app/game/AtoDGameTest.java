package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.GameTestBase;

import java.util.ArrayList;
import java.util.List;

/** What the tests of the games A to D share: wrong answers by their marks, the options' slots. */
abstract class AtoDGameTest extends GameTestBase {

    /** The image views of the screen that show nothing now. */
    private List<ImageView> blanks() {
        List<ImageView> blanks = new ArrayList<>();
        collectBlanks(decor, blanks);
        return blanks;
    }

    private static void collectBlanks(View v, List<ImageView> into) {
        if (v instanceof ImageView && blank((ImageView) v)) into.add((ImageView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectBlanks(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** {@code answer} gives a wrong answer: a picture that was blank then shows (the wrong mark). */
    private void marks(Runnable answer) throws InterruptedException {
        List<ImageView> blanks = blanks();
        answer.run();
        assertTrue("no wrong mark", arrives(() -> blanks.stream().anyMatch(v -> !blank(v)), 3000));
    }

    /** A wrong option tapped: the wrong mark shows. */
    void wrongTap(int viewId) throws InterruptedException {
        marks(() -> tap(viewId));
    }

    /** The remote's focus on a wrong option (its focus art settles: 300 ms real time), then OK: the wrong mark shows. */
    void wrongChoose(int viewId) throws InterruptedException {
        assertTrue(game.findViewById(viewId).requestFocus());
        arrives(() -> false, 300);
        marks(this::ok);
    }

    /** The 1-based slot of the option (GameImage or ExtraItem) with this id in a list of the game. */
    static int slotOf(List<?> options, int id) throws Exception {
        for (int i = 0; i < options.size(); i++) {
            Object o = options.get(i);
            if ((int) o.getClass().getMethod("getId").invoke(o) == id) return i + 1;
        }
        throw new AssertionError("no option " + id);
    }

    /** The 1-based slot of the first option (GameImage or ExtraItem) whose seq is {@code seq}. */
    static int slotOfSeq(List<?> options, double seq) throws Exception {
        for (int i = 0; i < options.size(); i++) {
            Object o = options.get(i);
            if (((Number) o.getClass().getMethod("getSeq").invoke(o)).doubleValue() == seq) return i + 1;
        }
        throw new AssertionError("no option of seq " + seq);
    }
}
