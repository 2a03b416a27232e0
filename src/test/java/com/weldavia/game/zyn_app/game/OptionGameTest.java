package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.stub.StandInServer;

import java.time.Duration;
import java.util.List;
import java.util.function.IntSupplier;

/**
 * Steps shared by the tests of games where the child picks one of several option views a round:
 * the test reads the game's own answer key (its shuffled lists) to know which option is right.
 */
abstract class OptionGameTest extends GameTestBase {

    /** App time passes on Robolectric's clock alone (feedback delays, countdowns). */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The answer mark (a GIF from the stand-in) arrives in the view. */
    void marked(int viewId) throws InterruptedException {
        ImageView v = game.findViewById(viewId);
        assertTrue("mark in " + game.getResources().getResourceEntryName(viewId),
                waitFor(() -> v.getDrawable() != null, 3000));
    }

    /** The last result the stand-in received: score and totalAnswer. */
    static void posted(int score, int totalAnswer) throws InterruptedException {
        String s = String.valueOf(score);
        waitFor(() -> !results().isEmpty() && s.equals(results().get(results().size() - 1).params.get("score")), 3000);
        List<StandInServer.Recorded> r = results();
        assertTrue("a result was posted", !r.isEmpty());
        assertEquals(s, r.get(r.size() - 1).params.get("score"));
        if (totalAnswer >= 0) {
            assertEquals(String.valueOf(totalAnswer), r.get(r.size() - 1).params.get("totalAnswer"));
        }
    }

    int intField(String name) {
        return this.<Integer>field(name);
    }

    /** The game's field that holds its GameBean. */
    String beanField = "gameBean";

    GameBean.GameData data() {
        return this.<GameBean>field(beanField).getData();
    }

    /** Index of the option (in a list of the game) whose id is the id of imagesList[step - 1]. */
    int slotOfId(String listField, String stepField) {
        List<GameBean.GameData.GameImage> choices = field(listField);
        int target = data().getImagesList().get(intField(stepField) - 1).getId();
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
        marked(wrongMarks[wrong]);
        assertEquals(95, intField(scoreField));
        idle(1000 + SLACK);
        for (int i = 0; i < rounds; i++) {
            pick(options[right.getAsInt()]);
            idle(afterRight + SLACK);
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

    /** The end of a touch game: the score in fenshu, the result posted, a tap on the result closes the game. */
    void endTouch(int score, int totalAnswer) throws InterruptedException {
        assertEquals("本次得分∶" + score, text(com.weldavia.game.zyn_app.R.id.fenshu));
        posted(score, totalAnswer);
        tap(com.weldavia.game.zyn_app.R.id.guize);
        assertTrue("a tap closes the game", game.isFinishing());
    }

    /** OK on the remote; when it reloads the game (a restart), the new data arrives first. */
    void okAndReload() throws InterruptedException {
        int before = server.recorded("/api/seriesGame").size();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("game data reloaded", waitFor(() -> server.recorded("/api/seriesGame").size() > before, 3000));
        settle(300);
    }

    /** The end of a remote game: the score in fenshu, the result posted, the next OK closes the game. */
    void endRemote(String shown, int score, int totalAnswer) throws InterruptedException {
        endRemote(com.weldavia.game.zyn_app.R.id.fenshu, shown, score, totalAnswer);
    }

    void endRemote(int scoreView, String shown, int score, int totalAnswer) throws InterruptedException {
        assertEquals(shown, text(scoreView));
        posted(score, totalAnswer);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue("OK closes the game", game.isFinishing());
    }

    /** A timed remote game: OK starts the clock, it runs out (0 posted, fail art), OK loads the game again. */
    void timeOut(long ms, int guizeId) throws InterruptedException {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idle(ms);
        posted(0, 0);
        marked(guizeId);
        okAndReload();
    }
}
