package com.weldavia.game.zyn_app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldavia.game.zyn_app.GameTestBase;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.model.GameBean;

import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntPredicate;
import java.util.function.IntSupplier;
import java.util.function.IntUnaryOperator;

/**
 * Steps shared by the tests of the games T to X. The tests play as a child does (keys of
 * the remote on the focused option, taps on touch screens); which option is right this round is read
 * from the game's own state, because every game shuffles its rounds.
 */
public abstract class GamesTtoX extends GameTestBase {

    /*
     * Robolectric's clock moves frame by frame in later(): a delay that a delayed task posts (success
     * art, then fireworks, then the next round) counts from its own time, as on a device, and a pending
     * layout does not hold the tasks back.
     */
    {
        step = 16;
    }

    protected boolean flag(String name) {
        return (Boolean) field(name);
    }

    protected int at(String list, int index) {
        return ((Number) ((List<?>) field(list)).get(index)).intValue();
    }

    /**
     * Starts the game as GameLauncher does and waits for its data (the named GameBean field). From
     * then on animation frames run only as the test's clock moves: unpaused, each frame a running
     * animation asks for moves the clock by itself, so one key press could run a whole level of
     * falling pictures (and its countdown) at once.
     */
    protected void load(String templateId, String beanField) throws Exception {
        play(templateId);
        ShadowChoreographer.setPaused(true);
        assertTrue("no game data", waitFor(() -> field(beanField) != null, 3000));
    }

    /** The game's pictures (from its GameBean field). */
    protected List<GameBean.GameData.GameImage> images(String beanField) {
        return this.<GameBean>field(beanField).getData().getImagesList();
    }

    protected static int seq(GameBean.GameData.GameImage image) {
        return image.getSeq().intValue();
    }

    /** View ids prefix1..prefixN of the game's layout ("tzpx2_3_xz" -> tzpx2_3_xz1...). */
    protected int[] ids(String prefix, int n) {
        int[] ids = new int[n];
        for (int k = 0; k < n; k++) ids[k] = id(prefix + (k + 1));
        return ids;
    }

    /** The first option that is right (or wrong) now. */
    protected static int pick(int[] views, IntPredicate right, boolean want) {
        for (int k = 0; k < views.length; k++) {
            if (right.test(k) == want) return views[k];
        }
        throw new AssertionError("no " + (want ? "right" : "wrong") + " option");
    }

    /** The id of the view named like the given one plus a suffix (xz1 -> xz1_succ). */
    protected int plus(int viewId, String suffix) {
        return id(name(viewId) + suffix);
    }

    /** The stand-in was asked for a file whose path ends so (a picture Glide loads). */
    protected static boolean fetched(String end) throws InterruptedException {
        return waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith(end)), 3000);
    }

    /** The clock runs out: 0 is posted (with the answers counted by then), the fail art shows in guize; the stand-in forgets it. */
    protected void runsOut(long ms, int answers) throws InterruptedException {
        later(ms);
        posted(0, answers);
        pictured(R.id.guize);
        server.reset();
    }

    /** The action starts the game again with fresh data (a new GameBean). */
    protected void restarts(Runnable action) throws InterruptedException {
        Object first = field("gameBean");
        action.run();
        assertTrue(waitFor(() -> field("gameBean") != first, 3000));
    }

    /**
     * The common remote game: the rules (view rules) show; OK starts; one wrong answer shows its mark
     * (mark: the wrong option's view -> the view of the mark); right answers until doneFlag; the score
     * 95 shows in scoreView and is posted with the number of answers; OK closes.
     */
    protected void remoteGame(String tpl, String bean, int rules, String xz, int n, IntPredicate right,
                              IntUnaryOperator mark, String doneFlag, long pause, int scoreView) throws Exception {
        load(tpl, bean);
        pictured(rules);
        ok();
        int[] views = ids(xz, n);
        int wrong = pick(views, right, false);
        choose(wrong);
        pictured(mark.applyAsInt(wrong));
        later(1000);
        int answers = 1 + answerAll(() -> pick(views, right, true), pause, doneFlag);
        pictured(rules); // the result art
        finished(scoreView, "95", 95, answers);
        okCloses();
    }

    /**
     * The common touch game: the rules (view rules) show; a tap on them starts; one wrong tap shows its
     * mark; right taps until doneFlag; "本次得分∶95" shows and 95 is posted; a tap on the rules view closes.
     */
    protected void touchGame(String tpl, String bean, int rules, String xz, int n, IntPredicate right,
                             IntUnaryOperator mark, String doneFlag, long pause, int scoreView) throws Exception {
        load(tpl, bean);
        pictured(rules);
        tap(rules);
        int[] views = ids(xz, n);
        int wrong = pick(views, right, false);
        tap(wrong);
        pictured(mark.applyAsInt(wrong));
        later(1000);
        int answers = 1 + tapAll(() -> pick(views, right, true), pause, doneFlag);
        finished(scoreView, "本次得分∶95", 95, answers);
        tapCloses(rules);
    }

    /** Answers with the remote until the flag is set (the game is over): the right option each time. */
    protected int answerAll(IntSupplier right, long pause, String doneFlag) {
        return all(this::choose, right, pause, doneFlag);
    }

    /** Taps the right option until the flag is set. */
    protected int tapAll(IntSupplier right, long pause, String doneFlag) {
        return all(this::tap, right, pause, doneFlag);
    }

    private int all(IntConsumer answer, IntSupplier right, long pause, String doneFlag) {
        int answers = 0;
        while (!flag(doneFlag)) {
            assertTrue("the game never ends", ++answers < 40);
            answer.accept(right.getAsInt());
            later(pause);
        }
        return answers;
    }

    /** The score shows, the result is posted and the stand-in got exactly one result. */
    protected void finished(int scoreView, String shown, int score, int totalAnswer) throws InterruptedException {
        assertEquals(shown, text(scoreView));
        posted(score, totalAnswer);
        settle(200);
        assertEquals(results().toString(), 1, results().size());
    }
}
