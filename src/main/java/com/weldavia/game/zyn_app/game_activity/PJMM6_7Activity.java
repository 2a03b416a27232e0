/*
 * Runs a four-round picture-matching game driven by a remote control's confirm key: it fetches a
 * GameBean for the id passed in the launch bundle, shuffles its image list and then plays rounds
 * in which the user picks, from three candidates, the image whose seq matches the shown target.
 * loadGameData fills the static views and calls setupRound, onKeyDown routes each confirm press by
 * state (finish, restart, leave intro, answer), handleConfirm maps the focused view to a choice,
 * and checkAnswer hands off to onCorrect or onWrong. step, score, canAnswer and the
 * intro/restart/finish flags are shared between the key handler and the delayed Handler and
 * CountDownTimer callbacks, so each callback must leave them in the state the next key press
 * expects. A 16-second tick timer per round ends the game with a zero upload when it runs out.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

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

/**
 * Game screen for one series game, built on BaseGameActivity, which supplies totalAnswer,
 * mediaPlayer, playBackgroundMusic, uploadScore, submitGameResult and resetTimer.
 */
public final class PJMM6_7Activity extends BaseGameActivity {
    /**
     * Lazily created id-to-View map that findView fills on first lookup.
     */
    private HashMap viewCache;
    /**
     * One-based round number, 1 to 4; step - 1 indexes the shuffled imagesList for the target
     * image, and reaching a correct answer on step 4 ends the game.
     */
    private int step = 1;
    /**
     * True while the rule/intro GIF is showing; a confirm press in this state leaves the intro
     * instead of answering, and the delayed home voice only plays if this is still true.
     */
    private boolean introPlaying = true;
    /**
     * True means the round timer has not been started yet for this play; the first exit from the
     * intro starts it and clears this, so revisiting the rules later does not restart the
     * countdown.
     */
    private boolean timerStarted = true;
    private boolean timerActive;
    /**
     * Gate against double answers: onKeyDown clears it before handleConfirm, and only the
     * one-second feedback callbacks or leaving the intro set it back.
     */
    private boolean canAnswer = true;
    /**
     * Positions into imagesList for the three choice views, in display order; exactly one entry
     * equals step - 1.
     */
    private ArrayList<Integer> indexList;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so it never goes below 60.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    private GameBean gameBean;
    private CountDownTimer countDownTimer;
    private CountDownTimer answerTimer;
    /**
     * Set after the last round's success; the next confirm press closes the activity.
     */
    private boolean finishRequested;
    /**
     * Set when the round timer runs out; the next confirm press resets step, score and intro flags
     * and reloads the game.
     */
    private boolean restartRequested;
    private int stepCounter = 1;

    /**
     * Static accessors through which the anonymous timer, network, Handler and focus callbacks
     * below read and write this activity's private state.
     */
    public static final CountDownTimer access$getAnswerTimer$p(PJMM6_7Activity activity) {
        return activity.answerTimer;
    }

    public static final void access$setStep$p(PJMM6_7Activity activity, int step) {
        activity.step = step;
    }

    public static final void access$setGameBean$p(PJMM6_7Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void access$setRestartRequested$p(PJMM6_7Activity activity, boolean restartRequested) {
        activity.restartRequested = restartRequested;
    }

    public static final GameBean access$getGameBean$p(PJMM6_7Activity activity) {
        GameBean bean = activity.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        return bean;
    }

    public static final void access$setTimerActive$p(PJMM6_7Activity activity, boolean timerActive) {
        activity.timerActive = timerActive;
    }

    public static final void access$setFinishRequested$p(PJMM6_7Activity activity, boolean finishRequested) {
        activity.finishRequested = finishRequested;
    }

    public static final boolean access$isIntroPlaying$p(PJMM6_7Activity activity) {
        return activity.introPlaying;
    }

    public static final int access$getStep$p(PJMM6_7Activity activity) {
        return activity.step;
    }

    public static final void access$setCanAnswer$p(PJMM6_7Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }

    public static final void access$setupRound(PJMM6_7Activity activity) {
        activity.setupRound();
    }

    public static final int access$getScore$p(PJMM6_7Activity activity) {
        return activity.score;
    }

    /**
     * Judges the choice at display position i (0 to 2) by comparing the seq of
     * imagesList[indexList[i]] with the seq of the target imagesList[step - 1]; because seq is
     * compared rather than the position, any image sharing the target's seq also counts as
     * correct.
     */
    private final void checkAnswer(int i) {
        // Every judged answer is counted, right or wrong; the intro exit resets this count to 0
        // when the timer first starts.
        super.totalAnswer = super.totalAnswer + 1;
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        ArrayList<Integer> list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        Object index = list.get(i);
        Intrinsics.a(index, "list[i]");
        Object image = imagesList.get(((Number) index).intValue());
        Intrinsics.a(image, "gameBean.data.imagesList[list[i]]");
        Object seq = ((GameBean.GameData.GameImage) image).getSeq();
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        image = data.getImagesList().get(this.step - 1);
        Intrinsics.a(image, "gameBean.data.imagesList[setp - 1]");
        // Intrinsics.a on the two seq values decides the branch: a match goes to onCorrect,
        // anything else to onWrong.
        if (Intrinsics.a(seq, ((GameBean.GameData.GameImage) image).getSeq())) {
            this.onCorrect();
        } else {
            this.onWrong();
        }

    }

    public static final void access$startTickTimer(PJMM6_7Activity activity) {
        activity.startTickTimer();
    }

    /**
     * Starts a fresh 16-second countdown for the current round; onCorrect calls it again for each
     * new round, while wrong answers leave the running countdown untouched.
     */
    private final void startTickTimer() {
        // Cancelling first keeps only one timer alive, so an older countdown cannot fire onFinish
        // after a new round has begun.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countDownTimer = (new CountDownTimer(16000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated by integer division, e.g. 15400 ms shows 15.
                TextView pjmm3_4_time_tv = (TextView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_time_tv);
                Intrinsics.a(pjmm3_4_time_tv, "pjmm3_4_time_tv");
                pjmm3_4_time_tv.setText((CharSequence) String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Timeout ends the game: the next confirm press takes the restart branch of
                // onKeyDown and reloads everything.
                PJMM6_7Activity.access$setRestartRequested$p(PJMM6_7Activity.this, true);
                // A timeout uploads a score of 0 regardless of the current score.
                PJMM6_7Activity.this.uploadScore(0);
                CountDownTimer answer = PJMM6_7Activity.access$getAnswerTimer$p(PJMM6_7Activity.this);
                if (answer != null) {
                    answer.cancel();
                }

                PJMM6_7Activity.access$setTimerActive$p(PJMM6_7Activity.this, false);
                // Plays the fail voice and puts the imagesCurrent GIF over the screen in the guize
                // view as the timeout screen.
                PJMM6_7Activity.this.playBackgroundMusic(PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getVoiceFail());
                ImageView guize = (ImageView) PJMM6_7Activity.this.findView(R.id.guize);
                ImageLoader.loadGif(guize, PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getImagesCurrent());
            }
        }).start();
    }

    /**
     * Requests the game for the id in the launch intent's "bundle" extra and, on a good response,
     * sets up every static view, the focus effects and the first round; the restart branch of
     * onKeyDown calls it again, which reshuffles the images.
     */
    private final void loadGameData() {
        Bundle bundleExtra = this.getIntent().getBundleExtra("bundle");
        // Without a bundle the request goes out with id 0.
        int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        // The request is tagged with this activity; the converter turns the JSON body into a
        // GameBean before onSuccess or onError runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {

            @Override
            public void onError(Response<GameBean> response) {
                // Any transport or parse error shows server error 2 and closes the screen, since
                // nothing can be played without data.
                ToastUtils.showServerError(2);
                PJMM6_7Activity.this.finish();
            }

            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body falls to the else branch below, which shows server
                // error 1 and closes.
                if ((response != null ? response.body() : null) != null) {
                    PJMM6_7Activity.access$setGameBean$p(PJMM6_7Activity.this, response.body());
                    Intrinsics.a(response.body(), "response?.body()");
                    // Only code 200 is playable; any other code shows the server's message and
                    // closes.
                    if (PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getCode() == 200) {
                        List<GameBean.GameData.GameImage> imagesList = PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getImagesList();
                        // Shuffling here fixes a random round order for this load: rounds 1 to 4
                        // use imagesList[0] to imagesList[3] in the shuffled order, so the list
                        // needs at least four entries.
                        Collections.shuffle(imagesList);
                        ImageView imageView = (ImageView) PJMM6_7Activity.this.findView(R.id.guize);
                        ImageLoader.loadGif(imageView, PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getImages());
                        imageView = (ImageView) PJMM6_7Activity.this.findView(R.id.bj);
                        ImageLoader.loadGif(imageView, PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getBgImages());
                        imageView = (ImageView) PJMM6_7Activity.this.findView(R.id.age);
                        ImageLoader.loadGif(imageView, PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getLogo());
                        ImageView targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.guize_pic);
                        ImageLoader.loadGif(targetView, ServerConfig.pjmmRuleImageUrl);
                        targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_time_iv);
                        ImageLoader.loadGif(targetView, ServerConfig.pjmm67TimeImageUrl);
                        // The intro voice starts at once; after 1.5 s the home voice replaces it,
                        // but only if the user has not already left the intro by then.
                        PJMM6_7Activity.this.playBackgroundMusic(PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getVoice());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (PJMM6_7Activity.access$isIntroPlaying$p(PJMM6_7Activity.this)) {
                                    PJMM6_7Activity.this.playBackgroundMusic(PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getVoiceHome());
                                }

                            }
                        }), 1500L);
                        targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.guize_pic);
                        Intrinsics.a(targetView, "guize_pic");
                        // Swaps the rule button between its normal and focused GIFs as D-pad focus
                        // moves on and off it.
                        targetView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM6_7Activity.this.findView(R.id.guize_pic), ServerConfig.pjmmRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) PJMM6_7Activity.this.findView(R.id.guize_pic), ServerConfig.pjmmRuleImageUrl);
                                }

                            }
                        }));
                        targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_pic2);
                        // pic2 shows the imageShow variant of the first round's target; setupRound
                        // does not refresh it, so it keeps that image for the rest of the load.
                        ImageLoader.loadGif(targetView, PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage) PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getImagesList().get(PJMM6_7Activity.access$getStep$p(PJMM6_7Activity.this) - 1)).getImageShow());
                        targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz1);
                        Intrinsics.a(targetView, "pjmm3_4_xz1");
                        // Each choice view shows a pointing-finger GIF in its matching _sz overlay
                        // while focused and clears it on focus loss; the same pattern repeats for
                        // xz2 and xz3.
                        targetView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz1_sz), ServerConfig.pjmmFingerGifUrl);
                                } else {
                                    ((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz2);
                        Intrinsics.a(targetView, "pjmm3_4_xz2");
                        targetView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz2_sz), ServerConfig.pjmmFingerGifUrl);
                                } else {
                                    ((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        targetView = (ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz3);
                        Intrinsics.a(targetView, "pjmm3_4_xz3");
                        targetView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz3_sz), ServerConfig.pjmmFingerGifUrl);
                                } else {
                                    ((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Builds round 1 only after gameBean is stored and shuffled, because
                        // setupRound reads both.
                        PJMM6_7Activity.access$setupRound(PJMM6_7Activity.this);
                    } else {
                        // Non-200 responses close the screen after showing the server-supplied
                        // message.
                        ToastUtils.showMessage(PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getMessage());
                        PJMM6_7Activity.this.finish();
                    }
                } else {
                    // Reached when the response or its body is null.
                    ToastUtils.showServerError(1);
                    PJMM6_7Activity.this.finish();
                }

            }
        }));
    }

    /**
     * Fills indexList with the target position step - 1 and two distinct wrong positions from 0 to
     * 3, shuffles it and loads the three candidates, the target picture and its seq label. Example
     * for step 2: the target is 1, first rerolls until it is not 1 (say 3), second rerolls until
     * it is neither 1 nor 3 (say 0), and [1, 3, 0] might shuffle to [0, 1, 3], putting the correct
     * image on xz2.
     */
    private final void setupRound() {
        Random defaultRandom = (Random) Random.Default;
        this.indexList = new ArrayList<>();
        ArrayList<Integer> list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        // The correct answer goes in first; the shuffle at the end hides its position.
        list.add(this.step - 1);
        // Pick two distinct wrong choices out of 0..3, both different from the current step's image
        int first = kotlin.ranges.RangesKt.random(new IntRange(0, 3), defaultRandom);

        int second;
        // second takes one draw before the loop; the loop only rerolls first until it differs from
        // the target, and the while below then fixes second against both values.
        for (second = kotlin.ranges.RangesKt.random(new IntRange(0, 3), defaultRandom); first == this.step - 1; first = kotlin.ranges.RangesKt.random(new IntRange(0, 3), defaultRandom)) {
            ;
        }

        // With four values and two excluded, at least two values remain, so this reroll always
        // ends eventually.
        while (second == this.step - 1 || second == first) {
            second = kotlin.ranges.RangesKt.random(new IntRange(0, 3), defaultRandom);
        }

        list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        list.add(first);
        list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        list.add(second);
        list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        // Shuffling decides which of xz1 to xz3 holds the correct image; checkAnswer reads the
        // same list, so the display order and the judging stay in step.
        Collections.shuffle(list);
        // Each choice view gets hrefPrefix plus the imageFocus path of the entry its indexList
        // slot points at, for slots 0, 1 and 2 in turn.
        ImageView imageView = (ImageView) this.findView(R.id.pjmm3_4_xz1);
        StringBuilder builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        Object item = list.get(0);
        Intrinsics.a(item, "list[0]");
        item = imagesList.get(((Number) item).intValue());
        Intrinsics.a(item, "gameBean.data.imagesList[list[0]]");
        ImageLoader.loadGif(imageView, builder.append(((GameBean.GameData.GameImage) item).getImageFocus()).toString());
        imageView = (ImageView) this.findView(R.id.pjmm3_4_xz2);
        builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        imagesList = data.getImagesList();
        list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        item = list.get(1);
        Intrinsics.a(item, "list[1]");
        item = imagesList.get(((Number) item).intValue());
        Intrinsics.a(item, "gameBean.data.imagesList[list[1]]");
        ImageLoader.loadGif(imageView, builder.append(((GameBean.GameData.GameImage) item).getImageFocus()).toString());
        imageView = (ImageView) this.findView(R.id.pjmm3_4_xz3);
        builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        imagesList = data.getImagesList();
        list = this.indexList;
        if (list == null) {
            Intrinsics.b("list");
        }

        item = list.get(2);
        Intrinsics.a(item, "list[2]");
        item = imagesList.get(((Number) item).intValue());
        Intrinsics.a(item, "gameBean.data.imagesList[list[2]]");
        ImageLoader.loadGif(imageView, builder.append(((GameBean.GameData.GameImage) item).getImageFocus()).toString());
        // pic1 shows the current target's plain image.
        imageView = (ImageView) this.findView(R.id.pjmm3_4_pic1);
        builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        item = data.getImagesList().get(this.step - 1);
        Intrinsics.a(item, "gameBean.data.imagesList[setp - 1]");
        ImageLoader.loadGif(imageView, builder.append(((GameBean.GameData.GameImage) item).getImage()).toString());
        TextView textView = (TextView) this.findView(R.id.pjmm3_4_tv);
        Intrinsics.a(textView, "pjmm3_4_tv");
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        item = data.getImagesList().get(this.step - 1);
        Intrinsics.a(item, "gameBean.data.imagesList[setp - 1]");
        // seq is turned to text, parsed as a double and truncated, so a value such as "3.0" is
        // shown as 3.
        double seq = Double.parseDouble(((GameBean.GameData.GameImage) item).getSeq().toString());
        textView.setText((CharSequence) String.valueOf((int) seq));
    }

    /**
     * Acts on whatever view holds focus when confirm is pressed: the rule button reopens the
     * intro, xz1 to xz3 become answers 0 to 2, and any other view does nothing.
     */
    private final void handleConfirm() {
        Window window = this.getWindow();
        Intrinsics.a(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.a(decorView, "window.decorView");
        // Relies on some view holding focus; the intro exit puts focus on xz1 before answering
        // starts.
        View focusView = decorView.findFocus();
        Intrinsics.a(focusView, "focusView");
        // Reopening the rules sets introPlaying, so the next confirm takes the intro branch of
        // onKeyDown, which restores canAnswer; the round timer keeps running meanwhile.
        if (focusView.getId() == R.id.guize_pic) {
            this.introPlaying = true;
            ImageView guize = (ImageView) this.findView(R.id.guize);
            ImageLoader.loadGif(guize, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        } else {
            int id = focusView.getId();
            int i;
            if (id == R.id.pjmm3_4_xz1) {
                i = 0;
            } else if (id == R.id.pjmm3_4_xz2) {
                i = 1;
            } else if (id == R.id.pjmm3_4_xz3) {
                i = 2;
            } else {
                // Confirm on any other focused view is ignored; canAnswer stays as onKeyDown left
                // it.
                return;
            }

            this.checkAnswer(i);
        }

    }

    /**
     * Stops the round clock, shows the success overlay and plays the correct voice, then after one
     * second either ends the game on step 4 or advances to the next round.
     */
    private final void onCorrect() {
        // Cancelled at once so the countdown cannot time out during the one-second feedback delay.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) this.findView(R.id.pjmm3_4_succ), ServerConfig.pjmmSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_succ)).setImageBitmap(null);
                // Step 4 is the last round: finishRequested makes the next confirm close the
                // screen, and the current score (60 to 100) is submitted and shown in fenshu.
                if (PJMM6_7Activity.access$getStep$p(PJMM6_7Activity.this) == 4) {
                    PJMM6_7Activity.access$setFinishRequested$p(PJMM6_7Activity.this, true);
                    PJMM6_7Activity.this.submitGameResult(PJMM6_7Activity.access$getScore$p(PJMM6_7Activity.this));
                    ImageView guize = (ImageView) PJMM6_7Activity.this.findView(R.id.guize);
                    ImageLoader.loadGif(guize, PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getImagesFocus());
                    TextView fenshu = (TextView) PJMM6_7Activity.this.findView(R.id.fenshu);
                    Intrinsics.a(fenshu, "fenshu");
                    fenshu.setText((CharSequence) String.valueOf(PJMM6_7Activity.access$getScore$p(PJMM6_7Activity.this)));
                    PJMM6_7Activity.this.playBackgroundMusic(PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getHrefPrefix() + PJMM6_7Activity.access$getGameBean$p(PJMM6_7Activity.this).getData().getVoiceSuccess());
                } else {
                    // A new round starts with a full 16 seconds; canAnswer reopens only here, so
                    // presses during the feedback delay are ignored.
                    PJMM6_7Activity.access$startTickTimer(PJMM6_7Activity.this);
                    PJMM6_7Activity.access$setCanAnswer$p(PJMM6_7Activity.this, true);
                    // step must increase before setupRound, which reads step - 1 for the new
                    // target.
                    PJMM6_7Activity.access$setStep$p(PJMM6_7Activity.this, PJMM6_7Activity.access$getStep$p(PJMM6_7Activity.this) + 1);
                    PJMM6_7Activity.access$setupRound(PJMM6_7Activity.this);
                }

            }
        }), 1000L);
    }

    /**
     * Lowers the score, plays the error voice and flashes the error overlay for one second; the
     * same round stays up and its timer keeps running.
     */
    private final void onWrong() {
        // Only scores above 60 are reduced, so 100 reaches the floor of 60 after eight wrong
        // answers and stays there.
        if (this.score > 60) {
            this.score -= 5;
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) this.findView(R.id.pjmm3_4_succ), ServerConfig.pjmmErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) PJMM6_7Activity.this.findView(R.id.pjmm3_4_succ)).setImageBitmap(null);
                // Answers reopen only after the error overlay clears, so a held or repeated
                // confirm cannot be judged twice in that second.
                PJMM6_7Activity.access$setCanAnswer$p(PJMM6_7Activity.this, true);
            }
        }), 1000L);
    }

    /**
     * Returns the view for id, caching it after the first findViewById; a null result is also
     * stored, so that id is looked up again on every call.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findView call, and loadGameData's callbacks use these
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pjmm6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from ticking into or timing out on a destroyed
        // screen.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.b(event, "event");
        // 23: D-pad center / confirm key
        if (keyCode == 23) {
            // Order matters: finished and timed-out states take priority, then the intro, and only
            // otherwise is the press treated as an answer.
            if (this.finishRequested) {
                this.finish();
            } else if (this.restartRequested) {
                // Restores the starting state (step 1, score 100, intro showing, timer pending)
                // before reloading, since the reload rebuilds round 1 from step.
                this.restartRequested = false;
                this.introPlaying = true;
                this.timerStarted = true;
                this.step = 1;
                this.score = 100;
                this.loadGameData();
            } else if (this.introPlaying) {
                // Before the data has arrived there is nothing to start, so the press is simply
                // passed on.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findView(R.id.pjmm3_4_xz1)).requestFocus();
                // Only the first intro exit of a play starts the clock and resets the answer count
                // and the base timer; later exits after reopening the rules leave them running.
                if (this.timerStarted) {
                    this.startTickTimer();
                    super.totalAnswer = 0;
                    this.resetTimer();
                    this.timerStarted = false;
                }

                // Leaving the intro opens answering, hides the intro GIF and stops the intro
                // audio.
                this.canAnswer = true;
                this.introPlaying = false;
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // The overlay is cleared on every answer-state press; canAnswer is cleared before
                // handleConfirm so the feedback callbacks decide when the next answer is accepted.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.handleConfirm();
                }
            }
        }

        // Every key, confirm included, still goes to the base class afterwards.
        return super.onKeyDown(keyCode, event);
    }

}
