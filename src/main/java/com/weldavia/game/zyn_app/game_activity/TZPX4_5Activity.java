/*
 * Runs a three-round picture-matching game driven by the remote control's centre key. loadGameData
 * fetches a GameBean for the id in the launching intent, shuffles its image list, loads the rule,
 * logo and background art, wires focus listeners on three choice views and builds the first round.
 * onKeyDown moves between the rule screen, answering and the finished state using the
 * questionActive, needsShuffle, inputEnabled, restarting and gameOver flags. selectFocusedView
 * turns the focused choice into a checkAnswer call, which compares sequence numbers and routes to
 * onCorrectAnswer or onWrongAnswer. Those handlers play feedback, then after one second either
 * unlock input, advance step and rebuild the round, or on round three submit the score and show
 * the result.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fields below are the state shared between the key handler, the network callback, the focus
 * listeners and the delayed Runnables, so a change to one flag affects which branch each of those
 * takes.
 */
public final class TZPX4_5Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to the View found for it, filled by findCachedView.
     */
    private HashMap viewCache;
    /**
     * True while the rule screen is up: the next centre press then hides the rules instead of
     * answering, and the delayed home voice posted in loadGameData plays only while this is still
     * true.
     */
    private boolean questionActive = true;
    /**
     * True until the first centre press after a load builds a round, zeroes totalAnswer and resets
     * the timer; apart from its initial value it is set back to true only in the restarting branch
     * of onKeyDown.
     */
    private boolean needsShuffle = true;
    /**
     * Gate against repeated answers: onKeyDown clears it when an answer is submitted, and the
     * one-second Runnable in onWrongAnswer or the non-final branch of onCorrectAnswer sets it
     * again, so presses during feedback are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and is lowered only in onWrongAnswer; the final value is passed to
     * submitGameResult and written into fenshu when round three is answered. The restarting branch
     * does not reset it.
     */
    private int score = 100;
    /**
     * Permutation of 0, 1 and 2 rebuilt by setupRound; entry i says which extraList item the i-th
     * on-screen slot shows, and pic1 to pic3, xz1 to xz3, the focus listeners and checkAnswer all
     * read this same mapping.
     */
    private ArrayList<Integer> choiceOrder;
    /**
     * One-based round number; every lookup uses imagesList.get(step - 1). It takes the values 1, 2
     * and 3, and a correct answer while it is 3 ends the game.
     */
    private int step = 1;
    private int level = 1;
    /**
     * Set only from a successful response; the accessor and inline checks throw
     * UninitializedPropertyAccessException while it is null, and onKeyDown checks it before
     * starting a round.
     */
    private GameBean gameBean;
    /**
     * When true, the next centre press resets step and the flags and reloads the game from the
     * server instead of handling the press normally.
     */
    private boolean restarting;
    /**
     * Set once round three is answered correctly; the next centre press then closes the activity.
     */
    private boolean gameOver;
    /**
     * Cancelled, if present, when the final round is answered so its countdown does not keep
     * running on the result screen.
     */
    private CountDownTimer roundTimer;
    private ThreadLocalRandom random;
    /**
     * Cancelled, if present, at the start of onCorrectAnswer before the success feedback plays.
     */
    private CountDownTimer hintTimer;

    /**
     * Handles a wrong pick: lowers the score, plays the error voice and starts the error GIF on
     * the picked slot's overlay view, then unlocks input after one second so the same round can be
     * tried again.
     */
    private final void onWrongAnswer(ImageView view) {
        // The score drops by 5 only while above 60, so it floors at 60: from 100, eight misses
        // give 95, 90 and so on down to 60, and the ninth leaves it at 60 because 60 is not above
        // 60.
        if (score > 60) {
            score -= 5;
        }
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            // The throw stops the method before a null bean is dereferenced, so every path here
            // must run only after loadGameData has stored a bean.
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder builder1 = builder.append(data.getHrefPrefix());
        GameBean bean1 = this.gameBean;
        if (bean1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data1 = bean1.getData();
        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
        // The voice URL is hrefPrefix with the voiceError path appended, the same prefix-plus-path
        // pattern used for every server asset in this class.
        playBackgroundMusic(builder1.append(data1.getVoiceError()).toString());
        ImageLoader.loadGifAutoStart(view, ServerConfig.tzpxErrorFocusGifUrl);
        // step is left unchanged, so after the delay the same board stays up; only the overlay is
        // cleared and inputEnabled set back to true.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                view.setImageBitmap(null);
                TZPX4_5Activity.access$setInputEnabled$p(TZPX4_5Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Static accessor used by the delayed home-voice Runnable in loadGameData, which skips playing
     * once the rules have been dismissed.
     */
    public static final boolean access$isQuestionActive$p(TZPX4_5Activity activity) {
        return activity.questionActive;
    }

    /**
     * Handles a right pick: stops hintTimer, plays voiceCorrect and starts the success GIF on the
     * slot's overlay; checkAnswer has already put the round's main image into tzpx2_3_pic4. One
     * second later the overlay and pic4 are cleared, then either the game ends or the next round
     * is built.
     */
    private final void onCorrectAnswer(ImageView view) {
        CountDownTimer timer = this.hintTimer;
        if (timer != null) {
            timer.cancel();
        }
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder builder1 = builder.append(data.getHrefPrefix());
        GameBean bean1 = this.gameBean;
        if (bean1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data1 = bean1.getData();
        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
        playBackgroundMusic(builder1.append(data1.getVoiceCorrect()).toString());
        ImageLoader.loadGifAutoStart(view, ServerConfig.tzpxSuccessFocusGifUrl);
        // The one-second delay lets the sound and GIF play before the board changes; inputEnabled
        // stays false for the whole delay.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                view.setImageBitmap(null);
                ((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_pic4)).setImageBitmap(null);
                // step is compared before it is incremented, so a correct answer in rounds 1 and 2
                // advances and in round 3 finishes.
                if (TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) == 3) {
                    // last round finished: stop the timer and show the result
                    CountDownTimer timer = TZPX4_5Activity.access$getRoundTimer$p(TZPX4_5Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    // gameOver is raised before the result is shown so the next centre press goes
                    // to finish(); inputEnabled is not restored in this branch.
                    TZPX4_5Activity.access$setGameOver$p(TZPX4_5Activity.this, true);
                    TZPX4_5Activity activity = TZPX4_5Activity.this;
                    // The score passed here already includes every deduction, for example 90 after
                    // two misses in any rounds.
                    activity.submitGameResult(TZPX4_5Activity.access$getScore$p(activity));
                    ImageView ruleView = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    GameBean.GameData data1 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                    Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
                    // The rule view guize is reused to show the imagesFocus result art.
                    ImageLoader.loadGif(ruleView, hrefPrefix + data1.getImagesFocus());
                    TextView scoreView = (TextView) TZPX4_5Activity.this.findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(scoreView, "fenshu");
                    // The score is shown as its plain decimal text, for example "95".
                    scoreView.setText((CharSequence) String.valueOf(TZPX4_5Activity.access$getScore$p(TZPX4_5Activity.this)));
                    TZPX4_5Activity activity1 = TZPX4_5Activity.this;
                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                    String hrefPrefix1 = data2.getHrefPrefix();
                    GameBean.GameData data3 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                    Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
                    // The success voice is built from the same hrefPrefix and plays after the
                    // result art is loaded.
                    activity1.playBackgroundMusic(hrefPrefix1 + data3.getVoiceSuccess());
                } else {
                    // Input is re-enabled before the new board is built so the next round accepts
                    // answers as soon as it appears.
                    TZPX4_5Activity.access$setInputEnabled$p(TZPX4_5Activity.this, true);
                    TZPX4_5Activity activity = TZPX4_5Activity.this;
                    // step must be raised before setupRound runs because setupRound reads
                    // imagesList.get(step - 1): after round 1, step becomes 2 and the board shows
                    // imagesList[1].
                    TZPX4_5Activity.access$setStep$p(activity, TZPX4_5Activity.access$getStep$p(activity) + 1);
                    TZPX4_5Activity.access$refreshRound(TZPX4_5Activity.this);
                }
            }
        }, 1000L);
    }

    /**
     * Static accessors like this let the anonymous Runnables, listeners and network callback in
     * this class read and write private fields.
     */
    public static final void access$setStep$p(TZPX4_5Activity activity, int step) {
        activity.step = step;
    }

    public static final void access$setGameBean$p(TZPX4_5Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void access$setGameOver$p(TZPX4_5Activity activity, boolean gameOver) {
        activity.gameOver = gameOver;
    }

    public static final void access$setInputEnabled$p(TZPX4_5Activity activity, boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
    }

    /**
     * Checks the pick in slot index 0, 1 or 2 against the current round. totalAnswer is raised
     * first, so right and wrong picks both count as attempts. The expected value is the seq of
     * imagesList[step - 1]; the picked value is the seq of extraList[choiceOrder[index]] in the
     * same round.
     */
    private final void checkAnswer(int index, ImageView view) {
        this.totalAnswer++;
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        Object item = data.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp - 1]");
        // seq is read through its string form, parsed as a double and truncated to int, so "2" and
        // "2.0" both give 2 and "2.9" also gives 2.
        int expectedSeq = (int) Double.parseDouble(((GameBean.GameData.GameImage) item).getSeq().toString());
        GameBean bean1 = this.gameBean;
        if (bean1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data1 = bean1.getData();
        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
        Object item1 = data1.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item1, "gameBean.data.imagesList[setp - 1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item1).getExtraList();
        ArrayList<Integer> list = this.choiceOrder;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        // The slot is mapped through the shuffled order: with choiceOrder [2, 0, 1], slot 1 reads
        // extraList[0].
        Object choice = list.get(index);
        Intrinsics.checkExpressionValueIsNotNull(choice, "list[i]");
        Object item3 = extraList.get(((Number) choice).intValue());
        Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026p - 1].extraList[list[i]]");
        // A match means the picked extra item carries the same seq as the round's main image; any
        // other value counts as wrong.
        if (expectedSeq == ((GameBean.GameData.GameImage.ExtraItem) item3).getSeq()) {
            // The round's main image goes into tzpx2_3_pic4 before onCorrectAnswer, whose delayed
            // Runnable clears it one second later.
            ImageView answerView = (ImageView) findCachedView(R.id.tzpx2_3_pic4);
            StringBuilder builder = new StringBuilder();
            GameBean bean2 = this.gameBean;
            if (bean2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData data2 = bean2.getData();
            Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
            StringBuilder builder1 = builder.append(data2.getHrefPrefix());
            GameBean bean3 = this.gameBean;
            if (bean3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData data3 = bean3.getData();
            Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
            Object item4 = data3.getImagesList().get(this.step - 1);
            Intrinsics.checkExpressionValueIsNotNull(item4, "gameBean.data.imagesList[setp-1]");
            ImageLoader.loadGif(answerView, builder1.append(((GameBean.GameData.GameImage) item4).getImage()).toString());
            onCorrectAnswer(view);
        } else {
            // A wrong pick does not touch step, choiceOrder or the board.
            onWrongAnswer(view);
        }
    }

    /**
     * Acts on whichever view holds focus in the window at the moment of the centre press. Focus on
     * the rule picture reopens the rules and replays the home voice; focus on one of the three
     * choice views checks that slot, passing its _succ overlay view for feedback. Focus on any
     * other view matches no case.
     */
    private final void selectFocusedView() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        // findFocus returns null when no view in the window has focus, and this check then throws
        // IllegalStateException instead of reaching the switch.
        Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
        switch (focusView.getId()) {
            case R.id.guize_pic:
                // Raising questionActive again makes the next centre press go through the
                // rule-screen branch; needsShuffle is already false by then, so that press hides
                // the rules and keeps the current round rather than rebuilding it.
                this.questionActive = true;
                ImageView view2 = (ImageView) findCachedView(R.id.guize);
                StringBuilder builder = new StringBuilder();
                GameBean bean = this.gameBean;
                if (bean == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                }
                GameBean.GameData data = bean.getData();
                Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                StringBuilder builder1 = builder.append(data.getHrefPrefix());
                GameBean bean1 = this.gameBean;
                if (bean1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                }
                GameBean.GameData data1 = bean1.getData();
                Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
                ImageLoader.loadGif(view2, builder1.append(data1.getImages()).toString());
                StringBuilder builder2 = new StringBuilder();
                GameBean bean2 = this.gameBean;
                if (bean2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                }
                GameBean.GameData data2 = bean2.getData();
                Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                StringBuilder builder3 = builder2.append(data2.getHrefPrefix());
                GameBean bean3 = this.gameBean;
                if (bean3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                }
                GameBean.GameData data3 = bean3.getData();
                Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
                playBackgroundMusic(builder3.append(data3.getVoiceHome()).toString());
                break;
            // Slots 0, 1 and 2 correspond to xz1, xz2 and xz3, the same order setupRound uses when
            // it reads choiceOrder for those views.
            case R.id.tzpx2_3_xz1:
                ImageView view3 = (ImageView) findCachedView(R.id.tzpx2_3_xz1_succ);
                Intrinsics.checkExpressionValueIsNotNull(view3, "tzpx2_3_xz1_succ");
                checkAnswer(0, view3);
                break;
            case R.id.tzpx2_3_xz2:
                ImageView view4 = (ImageView) findCachedView(R.id.tzpx2_3_xz2_succ);
                Intrinsics.checkExpressionValueIsNotNull(view4, "tzpx2_3_xz2_succ");
                checkAnswer(1, view4);
                break;
            case R.id.tzpx2_3_xz3:
                ImageView view5 = (ImageView) findCachedView(R.id.tzpx2_3_xz3_succ);
                Intrinsics.checkExpressionValueIsNotNull(view5, "tzpx2_3_xz3_succ");
                checkAnswer(2, view5);
                break;
        }
    }

    /**
     * Throws rather than returning null, so every callback that uses it fails at once if no data
     * has been stored.
     */
    public static final GameBean access$getGameBean$p(TZPX4_5Activity activity) {
        GameBean bean = activity.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        return bean;
    }

    /**
     * Reads the game id from the intent's "bundle" extra and sends a GET through OkGo, tagged with
     * this activity, with ContextJsonConverter turning the JSON body into a GameBean. A body with
     * code 200 builds the whole screen and the first round. A body with another code shows the
     * server message, a missing body or a request error shows a server-error toast, and in all
     * three cases the activity finishes.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // Without a bundle the request is sent with id 0; a bundle lacking "id" also gives 0
        // through getInt's default.
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // The body is checked for null before it is stored; only a non-null body reaches
                // the code check below.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    TZPX4_5Activity activity = TZPX4_5Activity.this;
                    if (response != null) {
                        body = response.body();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(body, "response?.body()");
                    TZPX4_5Activity.access$setGameBean$p(activity, body);
                    // Only code 200 builds the screen; any other code falls through to the message
                    // toast and finish().
                    if (TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getCode() == 200) {
                        GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                        Intrinsics.checkExpressionValueIsNotNull(imagesList, "gameBean.data.imagesList");
                        // Shuffling imagesList in place randomises the order of rounds, since each
                        // round reads imagesList[step - 1] and step runs from 1 to 3.
                        Collections.shuffle(imagesList);
                        // guize gets the rules image, age the logo and bj the background, all as
                        // hrefPrefix plus a relative path; guize_pic gets the fixed rule button
                        // art from ServerConfig.
                        ImageView view = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData data1 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
                        String hrefPrefix = data1.getHrefPrefix();
                        GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                        ImageLoader.loadGif(view, hrefPrefix + data2.getImages());
                        ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.age);
                        GameBean.GameData data3 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
                        String hrefPrefix1 = data3.getHrefPrefix();
                        GameBean.GameData data4 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
                        ImageLoader.loadGif(view2, hrefPrefix1 + data4.getLogo());
                        ImageView view3 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.bj);
                        GameBean.GameData data5 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data5, "gameBean.data");
                        String hrefPrefix2 = data5.getHrefPrefix();
                        GameBean.GameData data6 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data6, "gameBean.data");
                        ImageLoader.loadGif(view3, hrefPrefix2 + data6.getBgImages());
                        ImageLoader.loadGif((ImageView) TZPX4_5Activity.this.findCachedView(R.id.guize_pic),
                                ServerConfig.tzpxRuleImageUrl);
                        TZPX4_5Activity activity1 = TZPX4_5Activity.this;
                        GameBean.GameData data7 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data7, "gameBean.data");
                        String hrefPrefix3 = data7.getHrefPrefix();
                        GameBean.GameData data8 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data8, "gameBean.data");
                        // The intro voice starts now; 1500 ms later the home voice is started
                        // unless the player has already left the rule screen.
                        activity1.playBackgroundMusic(hrefPrefix3 + data8.getVoice());
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                // If the first centre press came within the 1500 ms,
                                // questionActive is false and the home voice is skipped.
                                if (!TZPX4_5Activity.access$isQuestionActive$p(TZPX4_5Activity.this)) {
                                    return;
                                }
                                TZPX4_5Activity activity = TZPX4_5Activity.this;
                                GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                String hrefPrefix = data.getHrefPrefix();
                                GameBean.GameData data1 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
                                activity.playBackgroundMusic(hrefPrefix + data1.getVoiceHome());
                            }
                        }, 1500L);
                        ImageView rulePic = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(rulePic, "guize_pic");
                        // The rule button swaps between its focused and plain art as focus moves
                        // on and off it.
                        rulePic.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.guize_pic);
                                    String url = ServerConfig.tzpxRuleFocusImageUrl;
                                    ImageLoader.loadGif(view2, url);
                                } else {
                                    ImageView view3 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.guize_pic);
                                    String url2 = ServerConfig.tzpxRuleImageUrl;
                                    ImageLoader.loadGif(view3, url2);
                                }
                            }
                        });
                        // While focused, each choice view shows the imageFocus variant of its
                        // extra item and the finger GIF in its _sz overlay; on losing focus it
                        // returns to imageBlur and clears the overlay. The item is looked up live
                        // through step and choiceOrder, so the listeners stay right after
                        // setupRound reshuffles.
                        ImageView choice1 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(choice1, "tzpx2_3_xz1");
                        choice1.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz1);
                                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    String hrefPrefix = data.getHrefPrefix();
                                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    // Reading step at focus time means the art always belongs to
                                    // the round currently on the board.
                                    Object item = data2.getImagesList().get(TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) - 1);
                                    Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp-1]");
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item).getExtraList();
                                    // choiceOrder slot 0 belongs to xz1; the listeners for xz2 and
                                    // xz3 below read slots 1 and 2.
                                    Object item2 = TZPX4_5Activity.access$getChoiceOrder$p(TZPX4_5Activity.this).get(0);
                                    Intrinsics.checkExpressionValueIsNotNull(item2, "list[0]");
                                    Object item3 = extraList.get(((Number) item2).intValue());
                                    Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026etp-1].extraList[list[0]]");
                                    ImageLoader.loadGif(view2, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem) item3).getImageFocus());
                                    ImageLoader.loadGifAutoStart((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz1_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz1);
                                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    String hrefPrefix = data.getHrefPrefix();
                                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    Object item = data2.getImagesList().get(TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) - 1);
                                    Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp-1]");
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item).getExtraList();
                                    Object item2 = TZPX4_5Activity.access$getChoiceOrder$p(TZPX4_5Activity.this).get(0);
                                    Intrinsics.checkExpressionValueIsNotNull(item2, "list[0]");
                                    Object item3 = extraList.get(((Number) item2).intValue());
                                    Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026etp-1].extraList[list[0]]");
                                    // Blur art matches what setupRound loaded, so leaving a view
                                    // restores its resting look.
                                    ImageLoader.loadGif(view2, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem) item3).getImageBlur());
                                    ((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz1_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        // Same focus and blur behaviour as the xz1 listener, for choiceOrder slot
                        // 1 and the xz2_sz overlay.
                        ImageView choice2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(choice2, "tzpx2_3_xz2");
                        choice2.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz2);
                                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    String hrefPrefix = data.getHrefPrefix();
                                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    Object item = data2.getImagesList().get(TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) - 1);
                                    Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp-1]");
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item).getExtraList();
                                    Object item2 = TZPX4_5Activity.access$getChoiceOrder$p(TZPX4_5Activity.this).get(1);
                                    Intrinsics.checkExpressionValueIsNotNull(item2, "list[1]");
                                    Object item3 = extraList.get(((Number) item2).intValue());
                                    Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026etp-1].extraList[list[1]]");
                                    ImageLoader.loadGif(view2, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem) item3).getImageFocus());
                                    ImageLoader.loadGifAutoStart((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz2_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz2);
                                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    String hrefPrefix = data.getHrefPrefix();
                                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    Object item = data2.getImagesList().get(TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) - 1);
                                    Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp-1]");
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item).getExtraList();
                                    Object item2 = TZPX4_5Activity.access$getChoiceOrder$p(TZPX4_5Activity.this).get(1);
                                    Intrinsics.checkExpressionValueIsNotNull(item2, "list[1]");
                                    Object item3 = extraList.get(((Number) item2).intValue());
                                    Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026etp-1].extraList[list[1]]");
                                    ImageLoader.loadGif(view2, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem) item3).getImageBlur());
                                    ((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz2_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        // Same focus and blur behaviour, for choiceOrder slot 2 and the xz3_sz
                        // overlay.
                        ImageView choice3 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz3);
                        Intrinsics.checkExpressionValueIsNotNull(choice3, "tzpx2_3_xz3");
                        choice3.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz3);
                                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    String hrefPrefix = data.getHrefPrefix();
                                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    Object item = data2.getImagesList().get(TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) - 1);
                                    Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp-1]");
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item).getExtraList();
                                    Object item2 = TZPX4_5Activity.access$getChoiceOrder$p(TZPX4_5Activity.this).get(2);
                                    Intrinsics.checkExpressionValueIsNotNull(item2, "list[2]");
                                    Object item3 = extraList.get(((Number) item2).intValue());
                                    Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026etp-1].extraList[list[2]]");
                                    ImageLoader.loadGif(view2, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem) item3).getImageFocus());
                                    ImageLoader.loadGifAutoStart((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz3_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ImageView view2 = (ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz3);
                                    GameBean.GameData data = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    String hrefPrefix = data.getHrefPrefix();
                                    GameBean.GameData data2 = TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    Object item = data2.getImagesList().get(TZPX4_5Activity.access$getStep$p(TZPX4_5Activity.this) - 1);
                                    Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList[setp-1]");
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item).getExtraList();
                                    Object item2 = TZPX4_5Activity.access$getChoiceOrder$p(TZPX4_5Activity.this).get(2);
                                    Intrinsics.checkExpressionValueIsNotNull(item2, "list[2]");
                                    Object item3 = extraList.get(((Number) item2).intValue());
                                    Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList\u2026etp-1].extraList[list[2]]");
                                    ImageLoader.loadGif(view2, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem) item3).getImageBlur());
                                    ((ImageView) TZPX4_5Activity.this.findCachedView(R.id.tzpx2_3_xz3_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        // The board is built right away behind the rules; the first centre press
                        // calls setupRound again because needsShuffle is still true, so the
                        // choices are reshuffled then.
                        TZPX4_5Activity.access$refreshRound(TZPX4_5Activity.this);
                        // Returning here skips the finish() below, which is reached only for a
                        // non-200 code or a missing body.
                        return;
                    }
                    // The toast shows the message field from the server's own response.
                    ToastUtils.showMessage(TZPX4_5Activity.access$getGameBean$p(TZPX4_5Activity.this).getMessage());
                } else {
                    // A missing body shows server-error code 1 and a request error code 2, so the
                    // two failures can be told apart.
                    ToastUtils.showServerError(1);
                }
                // Closing here means the screen never stays open without a valid gameBean.
                TZPX4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request also closes the activity, so later code never runs with
                // gameBean unset.
                ToastUtils.showServerError(2);
                TZPX4_5Activity.this.finish();
            }
        });
    }

    /**
     * Builds the board for the current step: shuffles a fresh 0-1-2 order, loads each extra item's
     * image into pic1 to pic3 and its blur variant into xz1 to xz3 in that order, then focuses
     * xz1. Example: with choiceOrder [1, 2, 0], pic1 and xz1 show extraList[1], pic2 and xz2
     * extraList[2], pic3 and xz3 extraList[0]. Indices 0 to 2 are read, so each round's extraList
     * needs at least three items.
     */
    private final void setupRound() {
        // choiceOrder is assigned before any view changes, because the focus listener fired by the
        // requestFocus at the end reads it.
        this.choiceOrder = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
        ArrayList<Integer> list = this.choiceOrder;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        // The shuffle decides where the right answer appears; checkAnswer undoes it by looking the
        // slot up in the same list.
        Collections.shuffle((List) list);
        ImageView pic1 = (ImageView) findCachedView(R.id.tzpx2_3_pic1);
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder builder1 = builder.append(data.getHrefPrefix());
        GameBean bean1 = this.gameBean;
        if (bean1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data1 = bean1.getData();
        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
        Object item1 = data1.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item1, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage) item1).getExtraList();
        ArrayList<Integer> list1 = this.choiceOrder;
        if (list1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object choice1 = list1.get(0);
        Intrinsics.checkExpressionValueIsNotNull(choice1, "list[0]");
        Object extra1 = extraList.get(((Number) choice1).intValue());
        Intrinsics.checkExpressionValueIsNotNull(extra1, "gameBean.data.imagesList\u2026etp-1].extraList[list[0]]");
        // pic1 gets the plain image and xz1 below gets the blur image of the same item, since both
        // read choiceOrder[0].
        ImageLoader.loadGif(pic1, builder1.append(((GameBean.GameData.GameImage.ExtraItem) extra1).getImage()).toString());
        ImageView pic2 = (ImageView) findCachedView(R.id.tzpx2_3_pic2);
        StringBuilder builder2 = new StringBuilder();
        GameBean bean2 = this.gameBean;
        if (bean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data2 = bean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
        StringBuilder builder3 = builder2.append(data2.getHrefPrefix());
        GameBean bean3 = this.gameBean;
        if (bean3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data3 = bean3.getData();
        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
        Object item2 = data3.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item2, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList2 = ((GameBean.GameData.GameImage) item2).getExtraList();
        ArrayList<Integer> list2 = this.choiceOrder;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object choice2 = list2.get(1);
        Intrinsics.checkExpressionValueIsNotNull(choice2, "list[1]");
        Object extra2 = extraList2.get(((Number) choice2).intValue());
        Intrinsics.checkExpressionValueIsNotNull(extra2, "gameBean.data.imagesList\u2026etp-1].extraList[list[1]]");
        // pic2 and xz2 both read choiceOrder[1], keeping each picture and its choice view paired.
        ImageLoader.loadGif(pic2, builder3.append(((GameBean.GameData.GameImage.ExtraItem) extra2).getImage()).toString());
        ImageView pic3 = (ImageView) findCachedView(R.id.tzpx2_3_pic3);
        StringBuilder builder4 = new StringBuilder();
        GameBean bean4 = this.gameBean;
        if (bean4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data4 = bean4.getData();
        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
        StringBuilder builder5 = builder4.append(data4.getHrefPrefix());
        GameBean bean5 = this.gameBean;
        if (bean5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data5 = bean5.getData();
        Intrinsics.checkExpressionValueIsNotNull(data5, "gameBean.data");
        Object item3 = data5.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item3, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList3 = ((GameBean.GameData.GameImage) item3).getExtraList();
        ArrayList<Integer> list3 = this.choiceOrder;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object choice3 = list3.get(2);
        Intrinsics.checkExpressionValueIsNotNull(choice3, "list[2]");
        Object extra3 = extraList3.get(((Number) choice3).intValue());
        Intrinsics.checkExpressionValueIsNotNull(extra3, "gameBean.data.imagesList\u2026etp-1].extraList[list[2]]");
        // pic3 and xz3 both read choiceOrder[2].
        ImageLoader.loadGif(pic3, builder5.append(((GameBean.GameData.GameImage.ExtraItem) extra3).getImage()).toString());
        // The choice views start on the blur variant; the focus listeners switch a view to its
        // focus variant while it holds focus.
        ImageView option1 = (ImageView) findCachedView(R.id.tzpx2_3_xz1);
        StringBuilder builder6 = new StringBuilder();
        GameBean bean6 = this.gameBean;
        if (bean6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data6 = bean6.getData();
        Intrinsics.checkExpressionValueIsNotNull(data6, "gameBean.data");
        StringBuilder builder7 = builder6.append(data6.getHrefPrefix());
        GameBean bean7 = this.gameBean;
        if (bean7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data7 = bean7.getData();
        Intrinsics.checkExpressionValueIsNotNull(data7, "gameBean.data");
        Object item4 = data7.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item4, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList4 = ((GameBean.GameData.GameImage) item4).getExtraList();
        ArrayList<Integer> list4 = this.choiceOrder;
        if (list4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object choice4 = list4.get(0);
        Intrinsics.checkExpressionValueIsNotNull(choice4, "list[0]");
        Object extra4 = extraList4.get(((Number) choice4).intValue());
        Intrinsics.checkExpressionValueIsNotNull(extra4, "gameBean.data.imagesList\u2026etp-1].extraList[list[0]]");
        ImageLoader.loadGif(option1, builder7.append(((GameBean.GameData.GameImage.ExtraItem) extra4).getImageBlur()).toString());
        ImageView option2 = (ImageView) findCachedView(R.id.tzpx2_3_xz2);
        StringBuilder builder8 = new StringBuilder();
        GameBean bean8 = this.gameBean;
        if (bean8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data8 = bean8.getData();
        Intrinsics.checkExpressionValueIsNotNull(data8, "gameBean.data");
        StringBuilder builder9 = builder8.append(data8.getHrefPrefix());
        GameBean bean9 = this.gameBean;
        if (bean9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data9 = bean9.getData();
        Intrinsics.checkExpressionValueIsNotNull(data9, "gameBean.data");
        Object item5 = data9.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item5, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList5 = ((GameBean.GameData.GameImage) item5).getExtraList();
        ArrayList<Integer> list5 = this.choiceOrder;
        if (list5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object choice5 = list5.get(1);
        Intrinsics.checkExpressionValueIsNotNull(choice5, "list[1]");
        Object extra5 = extraList5.get(((Number) choice5).intValue());
        Intrinsics.checkExpressionValueIsNotNull(extra5, "gameBean.data.imagesList\u2026etp-1].extraList[list[1]]");
        ImageLoader.loadGif(option2, builder9.append(((GameBean.GameData.GameImage.ExtraItem) extra5).getImageBlur()).toString());
        ImageView option3 = (ImageView) findCachedView(R.id.tzpx2_3_xz3);
        StringBuilder builder10 = new StringBuilder();
        GameBean bean10 = this.gameBean;
        if (bean10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data10 = bean10.getData();
        Intrinsics.checkExpressionValueIsNotNull(data10, "gameBean.data");
        StringBuilder builder11 = builder10.append(data10.getHrefPrefix());
        GameBean bean11 = this.gameBean;
        if (bean11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData data11 = bean11.getData();
        Intrinsics.checkExpressionValueIsNotNull(data11, "gameBean.data");
        Object item6 = data11.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item6, "gameBean.data.imagesList[setp-1]");
        List<GameBean.GameData.GameImage.ExtraItem> extraList6 = ((GameBean.GameData.GameImage) item6).getExtraList();
        ArrayList<Integer> list6 = this.choiceOrder;
        if (list6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object choice6 = list6.get(2);
        Intrinsics.checkExpressionValueIsNotNull(choice6, "list[2]");
        Object extra6 = extraList6.get(((Number) choice6).intValue());
        Intrinsics.checkExpressionValueIsNotNull(extra6, "gameBean.data.imagesList\u2026etp-1].extraList[list[2]]");
        // The last choice view is loaded before focus moves, so the focus listener on xz1 sees a
        // complete board.
        ImageLoader.loadGif(option3, builder11.append(((GameBean.GameData.GameImage.ExtraItem) extra6).getImageBlur()).toString());
        ((ImageView) findCachedView(R.id.tzpx2_3_xz1)).requestFocus();
    }

    public static final int access$getStep$p(TZPX4_5Activity activity) {
        return activity.step;
    }

    /**
     * Throws if setupRound has not run; the focus listeners depend on setupRound assigning
     * choiceOrder before any choice view gains focus.
     */
    public static final ArrayList access$getChoiceOrder$p(TZPX4_5Activity activity) {
        ArrayList<Integer> list = activity.choiceOrder;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        return list;
    }

    /**
     * Lets the network callback and the next-round Runnable rebuild the board through setupRound.
     */
    public static final void access$refreshRound(TZPX4_5Activity activity) {
        activity.setupRound();
    }

    /**
     * Read by the final-round Runnable so it can cancel the timer.
     */
    public static final CountDownTimer access$getRoundTimer$p(TZPX4_5Activity activity) {
        return activity.roundTimer;
    }

    /**
     * Read by the final-round Runnable for both submitGameResult and the fenshu text.
     */
    public static final int access$getScore$p(TZPX4_5Activity activity) {
        return activity.score;
    }

    /**
     * Acts only on keyCode 23 and still hands every key, this one included, to the default
     * handling. Cases are tried in order: gameOver closes the activity, restarting reloads from
     * round one, questionActive leaves the rule screen, and otherwise the press submits the
     * focused view as an answer.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // 23: DPAD center / OK key
        if (keyCode == 23) {
            // Once the game is over, the centre key only closes the screen.
            if (gameOver) {
                finish();
            } else if (restarting) {
                // restarting is cleared first and step, questionActive and needsShuffle are reset
                // before reloading, so the new data opens on the rule screen with a fresh round;
                // score and inputEnabled keep their values.
                restarting = false;
                questionActive = true;
                needsShuffle = true;
                step = 1;
                loadGameData();
            } else if (questionActive) {
                // Presses that arrive before the network response are passed on without changing
                // any flag.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) findCachedView(R.id.tzpx2_3_xz1)).requestFocus();
                // Only the first exit from the rules after a load rebuilds the round and resets
                // the timer; later visits to the rules through guize_pic keep the current round.
                if (needsShuffle) {
                    setupRound();
                    // totalAnswer is zeroed together with the round and timer, so it counts only
                    // the attempts checkAnswer sees from this point.
                    totalAnswer = 0;
                    resetTimer();
                    needsShuffle = false;
                }
                // Input is opened and questionActive cleared, so the next centre press is handled
                // as an answer.
                inputEnabled = true;
                questionActive = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whichever voice the rule screen was playing.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // inputEnabled is cleared before selectFocusedView so any second press during the
                // one-second feedback is ignored until the Runnable sets it again.
                if (inputEnabled) {
                    inputEnabled = false;
                    selectFocusedView();
                }
            }
        }
        // The default handling also receives the centre key after the game logic above has run.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks a view up once and keeps it in viewCache under its id. A lookup that finds nothing
     * stores null, and since a null entry is treated as missing the next call searches again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGameData, whose callback finds views by id in this
        // layout.
        setContentView(R.layout.act_tzpx4_5);
        // The random source is kept in a field; the shuffles in this class use Collections.shuffle
        // with its own default source.
        this.random = ThreadLocalRandom.current();
        // Data is fetched on every creation; nothing here restores state from savedInstanceState.
        loadGameData();
    }

}
