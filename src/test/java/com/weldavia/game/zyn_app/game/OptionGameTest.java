package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.model.GameBean;

import java.util.List;
import java.util.function.IntSupplier;

/**
 * Steps shared by the tests of games where the child picks one of several option views a round:
 * the test reads the game's own answer key (its shuffled lists) to know which option is right.
 */
abstract class OptionGameTest extends GameTestBase {

    /** Index of the option (in a list of the game) whose id is the id of imagesList[step - 1]. */
    int slotOfId(String listField, String stepField) {
        List<GameBean.GameData.GameImage> choices = field(listField);
        int target = data().getImagesList().get(num(stepField) - 1).getId();
        for (int i = 0; i < choices.size(); i++) if (choices.get(i).getId() == target) return i;
        throw new AssertionError("no right choice");
    }

    /**
     * A remote game after its rules: one wrong pick (its mark shows, the score field drops by 5),
     * then the right pick of every round, each followed by the game's feedback delay.
     */
    void playRemote(int[] options, int[] wrongMarks, IntSupplier right, String scoreField, int rounds, long afterRight)
            throws InterruptedException {
        playRemote(options, wrongMarks, right, () -> (right.getAsInt() + 1) % options.length, scoreField, rounds, afterRight);
    }

    void playRemote(int[] options, int[] wrongMarks, IntSupplier right, IntSupplier wrongPick, String scoreField,
            int rounds, long afterRight) throws InterruptedException {
        int wrong = wrongPick.getAsInt();
        pick(options[wrong]);
        pictured(wrongMarks[wrong]);
        assertEquals(95, num(scoreField));
        later(1000 + SLACK);
        for (int i = 0; i < rounds; i++) {
            pick(options[right.getAsInt()]);
            later(afterRight + SLACK);
        }
    }

    /** Touch games (BaseGameV2Activity) answer by taps, remote games by focus and OK. */
    boolean touch;

    /** Added to the game's feedback delays: a key press itself lets a few frames of app time pass. */
    static final long SLACK = 200;

    void pick(int viewId) {
        if (touch) tap(viewId); else choose(viewId);
    }

    /** playRemote with taps. */
    void playTouch(int[] options, int[] wrongMarks, IntSupplier right, String scoreField, int rounds, long afterRight)
            throws InterruptedException {
        touch = true;
        playRemote(options, wrongMarks, right, scoreField, rounds, afterRight);
    }
}
