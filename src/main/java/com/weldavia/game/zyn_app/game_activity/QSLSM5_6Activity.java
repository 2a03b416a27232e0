/*
 * Runs a timed game in which the player picks, from six choices, the item shown at each of four
 * steps in turn, driven only by the D-pad centre key. loadGameData fetches the game by id,
 * shuffles its item list and a six-entry slot list, and draws four step pictures and six choice
 * pictures from them. onKeyDown walks a set of flags (guideActive, panelHidden, inputEnabled,
 * restartPending, gameOver) and sends presses on an open panel through handleSelect to
 * checkAnswer. A right pick marks the current step and, after a delay, advances currentStep from 1
 * to 4 or ends the game; a wrong pick costs 5 points down to a floor of 60. The first opening of
 * the choice panel starts a 60-second countdown, and if it runs out the next centre press reloads
 * the data and resets step, score and flags.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Keeps all round state in fields that the anonymous timers, handlers and listeners reach through
 * the static accessors below.
 */
public final class QSLSM5_6Activity extends BaseGameActivity {
    /**
     * Server response for the current round; null until the first successful load and replaced on
     * every reload. Most methods dereference it without a check, so they must only run after
     * loadGameData has succeeded.
     */
    private GameBean gameBean;
    /**
     * Starts at 100 and loses 5 per wrong pick while above 60, so the lowest value is 60: seven
     * wrong picks give 65, the eighth gives 60, and later ones leave it there.
     */
    private int score = 100;
    /**
     * The running 60-second round timer; null until the panel is first opened. It is cancelled
     * before a new one is made, when the fourth step is solved, and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * 1-based step the player must fill next, 1 to 4; it selects the expected item (extraList
     * index currentStep - 1) and which highlight and success views are used.
     */
    private int currentStep = 1;
    private int currentRound = 1;
    /**
     * Gate for centre-key presses after the guide is dismissed: onKeyDown clears it before acting
     * on the focused view, and it is set again by the answer callbacks, the back toggle, leaving
     * the guide and opening the panel, so presses during feedback delays are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * True until the choice panel is first opened in a round; that opening resets totalAnswer and
     * starts the countdown. A restart sets it back so the new round gets a fresh timer.
     */
    private boolean firstRun = true;

    /**
     * True while the rule overlay is up; the next centre press only dismisses it. The delayed home
     * voice after loading checks it, so it does not play once the player has moved on.
     */
    private boolean guideActive = true;
    /**
     * Set after the fourth correct step; any later centre press closes the activity.
     */
    private boolean gameOver;
    /**
     * Set when the countdown runs out; the next centre press reloads and resets the round instead
     * of acting on the focused view.
     */
    private boolean restartPending;

    /**
     * When true the choice panel is visible (visibility 0), when false it is gone (8); while false
     * a centre press opens the panel, while true it acts on the focused view.
     */
    private boolean panelHidden;

    /**
     * Permutation of 0 to 5 mapping choice slot k (xz1 is slot 0) to an index into the shuffled
     * extraList; drawing, focus swaps and answer checks all read it, so they agree on which item a
     * slot shows.
     */
    private ArrayList<Integer> shuffledIndices;
    /**
     * Map from view id to the found View, filled lazily by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Static accessors and mutators used by the anonymous callbacks below; each only reads or
     * writes the named field, except refreshCurrentPic, which redraws the step highlight.
     */
    public static final GameBean getGameBean(QSLSM5_6Activity activity) {
        return activity.gameBean;
    }

    /**
     * Counts the attempt in totalAnswer, then compares the id of the item expected at the current
     * step with the id of the item in choice slot index. Example: with shuffledIndices [3, 0, 5,
     * 1, 2, 4] and currentStep 2 the expected item is extraList[1]; the fourth choice (index 3)
     * maps to extraList[1] and is right, while the first maps to extraList[3] and is wrong. Items
     * sharing an id count as the same answer.
     */
    private final void checkAnswer(int index, ImageView errorView) {
        ++this.totalAnswer;
        int image2 = this.gameBean.getData().getImagesList().get(0)
                .getExtraList().get(this.currentStep - 1).getId();
        List<GameBean.GameData.GameImage.ExtraItem> extraList = this.gameBean.getData().getImagesList().get(0)
                .getExtraList();
        // the picked choice is right when it shows the item of the current step
        if (image2 == extraList.get(this.shuffledIndices.get(index)).getId()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer(errorView);
        }
    }

    /**
     * Applies the penalty, plays the error animation on the pressed choice's own error view along
     * with the error voice, then one second later clears that view and re-enables input; until
     * then onKeyDown drops the centre key because handleSelect was entered with input off.
     */
    private final void onWrongAnswer(final ImageView errorView) {
        // Scores only move in steps of 5 from 100, so this check holds them on multiples of 5 with
        // 60 as the floor.
        if (this.score > 60) {
            this.score -= 5;
        }

        ImageLoader.loadGifAutoStart(errorView, ServerConfig.errorGifUrl);
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceError()).toString());
        // new Handler() binds to the looper of the thread that builds it, here the one handling
        // key events, so the clearing and re-enabling run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                errorView.setImageBitmap(null);
                QSLSM5_6Activity.setInputEnabled(QSLSM5_6Activity.this, true);
            }
        }, 1000L);
    }

    public static final void setCurrentStep(QSLSM5_6Activity activity, int step) {
        activity.currentStep = step;
    }

    public static final void setGameBean(QSLSM5_6Activity activity, GameBean bean) {
        activity.gameBean = bean;
    }

    public static final void setShuffledIndices(QSLSM5_6Activity activity, ArrayList indices) {
        activity.shuffledIndices = indices;
    }

    public static final void setRestartPending(QSLSM5_6Activity activity, boolean pending) {
        activity.restartPending = pending;
    }

    public static final ArrayList getShuffledIndices(QSLSM5_6Activity activity) {
        return activity.shuffledIndices;
    }

    public static final void setGameOver(QSLSM5_6Activity activity, boolean over) {
        activity.gameOver = over;
    }

    public static final void refreshCurrentPic(QSLSM5_6Activity activity) {
        activity.showCurrentStepPic();
    }

    public static final void setInputEnabled(QSLSM5_6Activity activity, boolean enabled) {
        activity.inputEnabled = enabled;
    }

    public static final boolean isGuideActive(QSLSM5_6Activity activity) {
        return activity.guideActive;
    }

    public static final int getCurrentStep(QSLSM5_6Activity activity) {
        return activity.currentStep;
    }

    public static final CountDownTimer getCountDownTimer(QSLSM5_6Activity activity) {
        return activity.countDownTimer;
    }

    public static final int getScore(QSLSM5_6Activity activity) {
        return activity.score;
    }

    /**
     * Resets the label to 60 and replaces any running timer with a new 60-second one ticking every
     * second. Cancelling the old one first keeps two timers from both updating the label and both
     * calling onFinish.
     */
    private final void startCountdown() {
        TextView timeView = (TextView) this.findCachedView(R.id.zqslsm5_6_time_tv);
        timeView.setText((CharSequence) "60");
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                // On timeout the round is lost: flag a restart so the next centre press reloads,
                // report a score of 0 through uploadScore, play the fail voice and show the
                // timeout image in the rule overlay. inputEnabled is left as it is, but onKeyDown
                // checks restartPending before it.
                QSLSM5_6Activity.setRestartPending(QSLSM5_6Activity.this, true);
                QSLSM5_6Activity.this.uploadScore(0);
                String hrefPrefix = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix();
                QSLSM5_6Activity.this.playBackgroundMusic(hrefPrefix
                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getVoiceFail());
                ImageView ruleView = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize);
                String hrefPrefix1 = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix();
                ImageLoader.loadGif(ruleView, hrefPrefix1
                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesCurrent());
            }

            @Override
            public void onTick(long ms) {
                TextView timeView = (TextView) QSLSM5_6Activity.this.findCachedView(R.id.zqslsm5_6_time_tv);
                // Shows whole seconds left, truncated: with 42,700 ms remaining the label reads
                // 42.
                timeView.setText((CharSequence) String.valueOf(ms / 1000L));
            }
        }.start();
    }

    /**
     * Fetches the game by the id in the launching intent's "bundle" extra, using 0 when that
     * bundle is absent, and builds the whole round in the success callback. First start and
     * restart both come through here, so the shuffles, images and listeners are redone on each
     * reload. Any failure shows a toast and closes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        // The request is tagged with this activity so OkGo can cancel it by tag, and the callback
        // is typed to GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // Three outcomes: no body shows server error 1 and finishes; a body with a code
                // other than 200 shows its message and finishes; code 200 builds the round and
                // returns before the finish call.
                if ((response != null ? response.body() : null) != null) {
                    GameBean body = response != null ? response.body() : null;
                    QSLSM5_6Activity.setGameBean(QSLSM5_6Activity.this, body);

                    if (QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getCode() == 200) {
                        // A fresh list is made on each load, so the slot order is reshuffled on
                        // restart.
                        QSLSM5_6Activity.setShuffledIndices(QSLSM5_6Activity.this,
                                new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5)));
                        List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                .getData().getImagesList().get(0).getExtraList();
                        // Shuffling the bean's own extraList in place makes its first four entries
                        // this round's steps, and every later read, checkAnswer included, sees
                        // that order. The list must hold at least six items, since the choices
                        // read indices up to 5.
                        Collections.shuffle(extraList);
                        // Independent shuffle of the slots, so the choices are not laid out in
                        // step order.
                        Collections.shuffle((List) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this));

                        // The overlay starts on the guide image while guideActive is true, so the
                        // first centre press only dismisses it.
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImages());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.bj),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getBgImage());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.bj1),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getBgImages());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.ruleImageUrl);
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_time_iv), ServerConfig.kldjyTimeImageUrl);
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_fanhui), ServerConfig.qslsmBackBlurImageUrl);
                        ((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic1_succ)).setImageBitmap(null);
                        ((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic2_succ)).setImageBitmap(null);
                        ((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic3_succ)).setImageBitmap(null);
                        ((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic4_succ)).setImageBitmap(null);

                        // the four step pictures in their shuffled order
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic1),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0)
                                        .getExtraList().get(0).getImage());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic2),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0)
                                        .getExtraList().get(1).getImage());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic3),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0)
                                        .getExtraList().get(2).getImage());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic4),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0)
                                        .getExtraList().get(3).getImage());

                        // the six choices, placed by the shuffled index list
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz1),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getExtraList()
                                        .get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(0)).intValue())
                                        .getImageBlur());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz2),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getExtraList()
                                        .get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(1)).intValue())
                                        .getImageBlur());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz3),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getExtraList()
                                        .get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(2)).intValue())
                                        .getImageBlur());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz4),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getExtraList()
                                        .get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(3)).intValue())
                                        .getImageBlur());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz5),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getExtraList()
                                        .get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(4)).intValue())
                                        .getImageBlur());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz6),
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesList().get(0).getExtraList()
                                        .get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(5)).intValue())
                                        .getImageBlur());
                        ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_pic), ServerConfig.qslsmCorrectFocusImageUrl);
                        // Highlights the step for currentStep, which is 1 on first load and reset
                        // to 1 before a reload.
                        QSLSM5_6Activity.refreshCurrentPic(QSLSM5_6Activity.this);
                        // Plays the intro voice now and, 1.5 s later, the home voice, but only if
                        // the guide is still up; a centre press within that time skips it.
                        QSLSM5_6Activity.this.playBackgroundMusic(
                                QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                        + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!QSLSM5_6Activity.isGuideActive(QSLSM5_6Activity.this)) {
                                    return;
                                }
                                QSLSM5_6Activity.this.playBackgroundMusic(
                                        QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                                + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getVoiceHome());
                            }
                        }, 1500L);

                        // Focus listeners swap each button between its focus and blur image. They
                        // are set on every load, replacing the earlier ones, and the choice
                        // listeners read gameBean and shuffledIndices when focus changes, so after
                        // a reload they show the new round's items.
                        ImageView rulePic = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize_pic);
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                String url;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.ruleFocusImageUrl;
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.ruleImageUrl;
                                }
                                ImageLoader.loadGif(target, url);
                            }
                        });
                        ImageView backView = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_fanhui);
                        backView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean focus) {
                                ImageView target;
                                String url;
                                if (focus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_fanhui);
                                    url = ServerConfig.qslsmBackFocusImageUrl;
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_fanhui);
                                    url = ServerConfig.qslsmBackBlurImageUrl;
                                }
                                ImageLoader.loadGif(target, url);
                            }
                        });
                        // Slot 0 shows extraList[shuffledIndices[0]] in its focus or blur version;
                        // the five listeners that follow differ only in the view and the slot
                        // index.
                        ImageView choiceView1 = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz1);
                        choiceView1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                StringBuilder builder;
                                Object image;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz1);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(0)).intValue())
                                            .getImageFocus();
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz1);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(0)).intValue())
                                            .getImageBlur();
                                }
                                // The same prefix serves both states, so only the chosen image
                                // field differs.
                                ImageLoader.loadGif(target, builder.append(image).toString());
                            }
                        });
                        ImageView choiceView2 = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz2);
                        choiceView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                StringBuilder builder;
                                Object image;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz2);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(1)).intValue())
                                            .getImageFocus();
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz2);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(1)).intValue())
                                            .getImageBlur();
                                }
                                ImageLoader.loadGif(target, builder.append(image).toString());
                            }
                        });
                        ImageView choiceView3 = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz3);
                        choiceView3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                StringBuilder builder;
                                Object image;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz3);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(2)).intValue())
                                            .getImageFocus();
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz3);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(2)).intValue())
                                            .getImageBlur();
                                }
                                ImageLoader.loadGif(target, builder.append(image).toString());
                            }
                        });
                        ImageView choiceView4 = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz4);
                        choiceView4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                StringBuilder builder;
                                Object image;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz4);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(3)).intValue())
                                            .getImageFocus();
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz4);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(3)).intValue())
                                            .getImageBlur();
                                }
                                ImageLoader.loadGif(target, builder.append(image).toString());
                            }
                        });
                        ImageView choiceView5 = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz5);
                        choiceView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                StringBuilder builder;
                                Object image;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz5);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(4)).intValue())
                                            .getImageFocus();
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz5);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(4)).intValue())
                                            .getImageBlur();
                                }
                                ImageLoader.loadGif(target, builder.append(image).toString());
                            }
                        });
                        ImageView choiceView6 = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz6);
                        choiceView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                StringBuilder builder;
                                Object image;
                                if (hasFocus) {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz6);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(5)).intValue())
                                            .getImageFocus();
                                } else {
                                    target = (ImageView) QSLSM5_6Activity.this.findCachedView(R.id.qslsm5_6_xz6);
                                    builder = new StringBuilder();
                                    builder.append(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix());
                                    List<GameBean.GameData.GameImage.ExtraItem> extraList = QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this)
                                            .getData().getImagesList().get(0).getExtraList();
                                    image = extraList.get(((Number) QSLSM5_6Activity.getShuffledIndices(QSLSM5_6Activity.this).get(5)).intValue())
                                            .getImageBlur();
                                }
                                ImageLoader.loadGif(target, builder.append(image).toString());
                            }
                        });
                        // Returns so the finish() after the error branches is not reached for a
                        // good response.
                        return;
                    }
                    ToastUtils.showMessage(QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                QSLSM5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request uses error code 2, distinct from 1 for an empty body, and
                // closes the activity.
                ToastUtils.showServerError(2);
                QSLSM5_6Activity.this.finish();
            }
        });
    }

    /**
     * Clears all four step highlights and loads the focus image onto the one for currentStep, so
     * one step is marked at a time.
     */
    private final void showCurrentStepPic() {
        ((ImageView) this.findCachedView(R.id.qslsm5_6_pic11)).setImageBitmap(null);
        ((ImageView) this.findCachedView(R.id.qslsm5_6_pic22)).setImageBitmap(null);
        ((ImageView) this.findCachedView(R.id.qslsm5_6_pic33)).setImageBitmap(null);
        ((ImageView) this.findCachedView(R.id.qslsm5_6_pic44)).setImageBitmap(null);
        // Steps 1 to 3 map to their own views; any other value, which in play is 4, falls to the
        // fourth.
        ImageLoader.loadGif((ImageView) this.findCachedView(this.currentStep == 1 ? R.id.qslsm5_6_pic11 : (this.currentStep == 2 ? R.id.qslsm5_6_pic22 : (this.currentStep == 3 ? R.id.qslsm5_6_pic33 : R.id.qslsm5_6_pic44))), ServerConfig.qslsmFocusImageUrl);
    }

    /**
     * Acts on whichever view holds focus when the centre key is pressed with the panel open;
     * onKeyDown has already turned input off. The rule button reopens the guide, the back button
     * toggles the panel and re-enables input, and choice slot k checks answer k with its own error
     * view, whose answer path re-enables input later.
     */
    private final void handleSelect() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Asks the window for the focused view; its id alone decides the action.
        View focusView = decorView.findFocus();
        // Reopening the guide sets guideActive but leaves input off; the next centre press goes to
        // the guide branch of onKeyDown, which re-enables input and moves focus to the first
        // choice.
        if (focusView.getId() == R.id.guize_pic) {
            this.guideActive = true;
            ImageView ruleView = (ImageView) this.findCachedView(R.id.guize);
            StringBuilder builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadGif(ruleView, builder.append(this.gameBean.getData().getImages()).toString());
            StringBuilder voiceBuilder = new StringBuilder();
            voiceBuilder = voiceBuilder.append(this.gameBean.getData().getHrefPrefix());
            this.playBackgroundMusic(voiceBuilder.append(this.gameBean.getData().getVoiceHome()).toString());
        } else {
            ImageView errorView;
            switch (focusView.getId()) {
                case R.id.qslsm5_6_fanhui:
                    // toggles the choice panel
                    this.panelHidden = panelHidden ^ true;
                    ConstraintLayout layout = (ConstraintLayout) this.findCachedView(R.id.qslsm5_6_cl);
                    // Pressing back with the panel open (flag true) flips the flag to false and
                    // hides the panel with GONE; the next centre press then opens it again through
                    // onKeyDown.
                    layout.setVisibility(!this.panelHidden ? 8 : 0);
                    // Input comes back at once since no animation follows.
                    this.inputEnabled = true;
                    break;
                case R.id.qslsm5_6_xz1:
                    errorView = (ImageView) this.findCachedView(R.id.qslsm5_6_xz1_error);
                    this.checkAnswer(0, errorView);
                    break;
                case R.id.qslsm5_6_xz2:
                    errorView = (ImageView) this.findCachedView(R.id.qslsm5_6_xz2_error);
                    this.checkAnswer(1, errorView);
                    break;
                case R.id.qslsm5_6_xz3:
                    errorView = (ImageView) this.findCachedView(R.id.qslsm5_6_xz3_error);
                    this.checkAnswer(2, errorView);
                    break;
                case R.id.qslsm5_6_xz4:
                    errorView = (ImageView) this.findCachedView(R.id.qslsm5_6_xz4_error);
                    this.checkAnswer(3, errorView);
                    break;
                case R.id.qslsm5_6_xz5:
                    errorView = (ImageView) this.findCachedView(R.id.qslsm5_6_xz5_error);
                    this.checkAnswer(4, errorView);
                    break;
                case R.id.qslsm5_6_xz6:
                    errorView = (ImageView) this.findCachedView(R.id.qslsm5_6_xz6_error);
                    this.checkAnswer(5, errorView);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Plays the correct voice and the success animation on the current step's success view, then
     * after two seconds finishes the game on step 4 or moves to the next step. Input stays off for
     * those two seconds, and after the last step gameOver takes over the centre key.
     */
    private final void onCorrectAnswer() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceCorrect()).toString());
        // Steps 1 to 3 select their own success view and anything else the fourth, matching
        // showCurrentStepPic.
        ImageLoader.loadGifAutoStart((ImageView) this.findCachedView(this.currentStep == 1 ? R.id.qslsm5_6_pic1_succ : (this.currentStep == 2 ? R.id.qslsm5_6_pic2_succ : (this.currentStep == 3 ? R.id.qslsm5_6_pic3_succ : R.id.qslsm5_6_pic4_succ))), ServerConfig.sdsbSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // the fourth step finishes the game, otherwise go on to the next step
                if (QSLSM5_6Activity.getCurrentStep(QSLSM5_6Activity.this) == 4) {
                    // Stopping the timer here keeps onFinish from flagging a restart and uploading
                    // 0 after a win.
                    CountDownTimer timer = QSLSM5_6Activity.getCountDownTimer(QSLSM5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    QSLSM5_6Activity.setGameOver(QSLSM5_6Activity.this, true);
                    // The final score, between 60 and 100, is submitted and also written to the
                    // score label.
                    QSLSM5_6Activity.this.submitGameResult(QSLSM5_6Activity.getScore(QSLSM5_6Activity.this));
                    ImageLoader.loadGif((ImageView) QSLSM5_6Activity.this.findCachedView(R.id.guize),
                            QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                    + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getImagesFocus());
                    TextView scoreView = (TextView) QSLSM5_6Activity.this.findCachedView(R.id.fenshu);
                    scoreView.setText((CharSequence) String.valueOf(QSLSM5_6Activity.getScore(QSLSM5_6Activity.this)));
                    QSLSM5_6Activity.this.playBackgroundMusic(
                            QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getHrefPrefix()
                                    + QSLSM5_6Activity.getGameBean(QSLSM5_6Activity.this).getData().getVoiceSuccess());
                } else {
                    QSLSM5_6Activity.setInputEnabled(QSLSM5_6Activity.this, true);
                    // After step 2, for example, the step becomes 3, the highlight moves to the
                    // third picture, and checkAnswer now expects extraList[2].
                    QSLSM5_6Activity.setCurrentStep(QSLSM5_6Activity.this, QSLSM5_6Activity.getCurrentStep(QSLSM5_6Activity.this) + 1);
                    QSLSM5_6Activity.refreshCurrentPic(QSLSM5_6Activity.this);
                }

            }
        }, 2000L);
    }

    /**
     * Looks a view up once and reuses it: the map is made on first use and a hit returns the
     * stored View. A missing id stores null, which reads back as a miss, so it is searched again
     * on each call. Callers cast the result to the type they expect.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Inflates the layout before anything calls findCachedView, then starts the data request; the
     * screen stays in its guide state until the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_qslsm5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    /**
     * Only the centre key drives the game, and its meaning is chosen in priority order: game over
     * closes, a pending restart reloads, the guide is dismissed, and otherwise a first press opens
     * the panel while later presses act on the focused view. Every path still passes the event to
     * the superclass, so other keys keep their default handling.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) { //确认键
            if (this.gameOver) {
                this.finish();
            } else if (this.restartPending) {
                // Puts the round state back to its starting values and hides the panel; gameBean
                // and the listeners are rebuilt when the new response arrives, and firstRun makes
                // the next panel opening start a fresh countdown.
                this.restartPending = false;
                this.panelHidden = false;
                this.guideActive = true;
                this.firstRun = true;
                this.currentStep = 1;
                this.score = 100;
                this.loadGameData();
                ConstraintLayout layout = (ConstraintLayout) this.findCachedView(R.id.qslsm5_6_cl);
                layout.setVisibility(8);
            } else if (this.guideActive) {
                // Before the first response there is nothing to play, so the press is passed on
                // and the guide stays up.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findCachedView(R.id.qslsm5_6_xz1)).requestFocus();
                // Leaving the guide turns input on, clears the overlay and stops the guide's
                // voice.
                this.inputEnabled = true;
                this.guideActive = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // The flag is cleared before any action so a second press during a feedback delay
                // is dropped; branches with no delay set it again themselves.
                if (this.inputEnabled) {
                    this.inputEnabled = false;
                    // A false panel flag means the panel is closed: this press only opens it and
                    // focuses the first choice, leaving input on.
                    if (!this.panelHidden) {
                        this.inputEnabled = true;
                        this.panelHidden = true;
                        ConstraintLayout layout = (ConstraintLayout) this.findCachedView(R.id.qslsm5_6_cl);
                        layout.setVisibility(0);
                        ((ImageView) this.findCachedView(R.id.qslsm5_6_xz1)).requestFocus();
                        // Only the first opening of a round resets the answer count and starts the
                        // 60-second countdown; openings after the back toggle keep the running
                        // timer.
                        if (this.firstRun) {
                            this.totalAnswer = 0;
                            this.resetTimer();
                            this.firstRun = false;
                            this.startCountdown();
                        }
                    } else {
                        // With the panel open the press is an answer or a button action, handled
                        // with input still off.
                        this.handleSelect();
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the countdown from calling onFinish, which uploads a score and
        // touches views, after the activity is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
