/*
 * Runs a four-step ordering game driven by the D-pad center key. It fetches a GameBean by id,
 * shows four reference pictures, and shows four choice slots whose pictures are shuffled. Each
 * press is checked against the image expected at the current step. loadGameData fills the views
 * and installs the focus listeners. onKeyDown moves through the phases: rules overlay, a
 * five-second delay on the first start, answering, and game over. For an answer, handleConfirm
 * maps the focused slot to an index and checkAnswer compares seq values before handing off to
 * showCorrect or showWrong. The key handler and the delayed Handler runnables share step, score,
 * canAnswer, guizeShown and gameOver, all on the main thread.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.annotation.SuppressLint;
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
 * Uses members inherited from BaseGameActivity that are not declared here: totalAnswer,
 * playBackgroundMusic, mediaPlayer, resetTimer and submitGameResult.
 */
public final class BBDW4_5Activity extends BaseGameActivity {
    /**
     * Repeating highlight timer created by startBlinking. Any previous one is cancelled before it
     * is replaced, and the timer is also cancelled at game end and in onDestroy.
     */
    private CountDownTimer blinkTimer;
    /**
     * Gate that lets one confirm press reach handleConfirm at a time. onKeyDown clears it when it
     * accepts a press. The delayed runnables in showCorrect and showWrong, or the first-start
     * delay, set it again.
     */
    private boolean canAnswer;
    /**
     * Cancelled only when the last step is answered, and null-checked there before use.
     */
    private CountDownTimer countdownTimer;
    /**
     * Assigned only in the onSuccess callback. Every read goes through a null check that throws
     * UninitializedPropertyAccessException while no data has loaded.
     */
    private GameBean gameBean;
    /**
     * Set after the fourth correct answer. From then on the center key finishes the activity
     * instead of answering.
     */
    private boolean gameOver;
    private boolean guizeShown;
    /**
     * Permutation of 0..3 made at load time. list[k] is the imagesList index of the picture shown
     * in choice slot k+1, and checkAnswer relies on this mapping.
     */
    private ArrayList<Integer> list;
    /**
     * When true, the next center press clears it, resets step and the start flags, and reloads the
     * game data.
     */
    private boolean needRestart;
    private int round;
    /**
     * Starts at 100 and drops by 5 per wrong answer, but only while it is above 60.
     */
    private int score;
    /**
     * One-based position in imagesList of the picture expected next. It runs from 1 to 4, and the
     * blink highlight follows it.
     */
    private int step;
    private ThreadLocalRandom rand = null;
    /**
     * True until the rules overlay is dismissed for the first time. That first dismissal resets
     * the answer count and timer and schedules the blinking start.
     */
    private boolean first_flag = true;
    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    private HashMap findViewCache;

    /**
     * Static accessor used by the anonymous listeners and runnables. When nothing has loaded it
     * throws Kotlin's UninitializedPropertyAccessException rather than returning null.
     */
    public static final GameBean getGameBean(BBDW4_5Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        return gameBean;
    }

    /**
     * Starting state: first step and first round, the rules overlay counted as showing, answers
     * allowed, and the full score of 100.
     */
    public BBDW4_5Activity() {
        this.step = 1;
        this.round = 1;
        this.guizeShown = true;
        this.canAnswer = true;
        this.score = 100;
    }

    /**
     * Counts the attempt, then compares the seq of the picture in pressed slot i (0..3) with the
     * seq of imagesList[step-1]. Example: with list [2,0,3,1] at step 2, pressing slot i=3 gives
     * list[3]=1, so imagesList[1] is compared with imagesList[1] and the answer is correct.
     */
    private final void checkAnswer(int i, ImageView imageView) {
        totalAnswer++;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
        ArrayList<Integer> arrayList = this.list;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        // Translates the slot position into the shuffled imagesList index; this shuffled index is
        // what decides correctness.
        Integer index = arrayList.get(i);
        Intrinsics.checkExpressionValueIsNotNull(index, "list[i]");
        GameBean.GameData.GameImage chosen = imagesList.get(index.intValue());
        Intrinsics.checkExpressionValueIsNotNull(chosen, "gameBean.data.imagesList[list[i]]");
        Object seq = chosen.getSeq();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData2, "gameBean.data");
        // The server order of imagesList defines the answer order: step 1 expects element 0, and
        // step 4 expects element 3.
        GameBean.GameData.GameImage expected = gameData2.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(expected, "gameBean.data.imagesList[setp-1]");
        // areEqual is null-safe, so two null seq values count as a match and a null against a
        // non-null value counts as a miss.
        if (Intrinsics.areEqual(seq, expected.getSeq())) {
            showCorrect(imageView);
        } else {
            showWrong(imageView);
        }
    }

    /**
     * Plays the correct-answer voice and the success gif on the slot's overlay view. One second
     * later it either advances to the next step or ends the game. canAnswer stays false during
     * that second, so presses in between are ignored.
     */
    private final void showCorrect(final ImageView imageView) {
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData, "gameBean.data");
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData2, "gameBean.data");
        sb.append(gameData2.getVoiceCorrect());
        playBackgroundMusic(sb.toString());
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.bbdwSuccessGifUrl);
        // The one-second delay lets the gif play before the overlay is cleared. The runnable reads
        // step when it fires, not when it was posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                int i;
                imageView.setImageBitmap(null);
                // Steps 1 to 3 reopen answering and advance. Example: a correct answer at step 3
                // sets step to 4, and the blink timer's next on-tick highlights the fourth
                // reference position without being restarted.
                if (BBDW4_5Activity.this.step != 4) {
                    BBDW4_5Activity.this.canAnswer = true;
                    BBDW4_5Activity activity = BBDW4_5Activity.this;
                    i = activity.step;
                    activity.step = i + 1;
                } else {
                    // The last step stops both timers before the result screen is drawn, so the
                    // highlight no longer flashes over it.
                    CountDownTimer countDownTimer = BBDW4_5Activity.this.countdownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (BBDW4_5Activity.this.blinkTimer != null) {
                        BBDW4_5Activity.this.blinkTimer.cancel();
                    }
                    // gameOver makes the next center press call finish() in onKeyDown.
                    BBDW4_5Activity.this.gameOver = true;
                    // Submits the current score, for example 100 with no mistakes or 85 after
                    // three wrong answers.
                    BBDW4_5Activity.this.submitGameResult(BBDW4_5Activity.this.score);
                    // Reuses the rules overlay view to show the imagesFocus picture as the closing
                    // screen, with the score in the fenshu text view.
                    ImageView imageView2 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.guize);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                    sb2.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesFocus());
                    ImageLoader.loadGif(imageView2, sb2.toString());
                    TextView textView = (TextView) BBDW4_5Activity.this.findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "fenshu");
                    textView.setText(String.valueOf(BBDW4_5Activity.this.score));
                    BBDW4_5Activity activity = BBDW4_5Activity.this;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                    sb3.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getVoiceSuccess());
                    activity.playBackgroundMusic(sb3.toString());
                }
            }
        }, 1000L);
    }

    /**
     * The score never goes below 60. From 100 it goes to 95 after one miss, then 90, and so on. A
     * miss at 65 gives 60, and further misses leave it at 60, so eight misses reach the floor.
     * step is unchanged, so the same target is still expected.
     */
    private final void showWrong(ImageView imageView) {
        int i2 = this.score;
        if (i2 > 60) {
            this.score = i2 - 5;
        }
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData, "gameBean.data");
        sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData2, "gameBean.data");
        sb.append(gameData2.getVoiceError());
        playBackgroundMusic(sb.toString());
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.bbdwErrorGifUrl);
        // After one second the error gif is cleared and answering reopens for the same step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                BBDW4_5Activity.this.canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Requests the game for the id passed in the "bundle" extra. A successful code-200 response
     * fills every view and installs the focus listeners. Each failure path shows a toast and
     * finishes the activity.
     */
    private final void loadGameData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // Without a bundle, id 0 is sent.
        int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onError(Response<GameBean> response) {
                // Network or parse failure: shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                BBDW4_5Activity.this.finish();
            }

            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body falls through to server error 1 and finish.
                if ((response != null ? response.body() : null) != null) {
                    BBDW4_5Activity activity = BBDW4_5Activity.this;
                    GameBean body = response != null ? response.body() : null;
                    Intrinsics.checkExpressionValueIsNotNull(body, "response?.body()");
                    activity.gameBean = body;
                    // Only code 200 sets up the game. Any other code toasts the server's message
                    // and finishes.
                    if (BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getCode() == 200) {
                        BBDW4_5Activity current = BBDW4_5Activity.this;
                        // The shuffle fixes which picture each choice slot shows. A reload through
                        // the restart branch reshuffles.
                        current.list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        Collections.shuffle(current.list);
                        ImageView imageView = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.guize);
                        StringBuilder sb = new StringBuilder();
                        sb.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImages());
                        ImageLoader.loadGif(imageView, sb.toString());
                        ImageView imageView2 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bj);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb2.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getBgImages());
                        ImageLoader.loadGif(imageView2, sb2.toString());
                        ImageView imageView3 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.age);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb3.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getLogo());
                        ImageLoader.loadGif(imageView3, sb3.toString());
                        // The rule button and the board background come from fixed ServerConfig
                        // URLs, not from the game data.
                        ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.bbdwRuleImageUrl);
                        ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic), ServerConfig.bbdw45Bg1ImageUrl);
                        BBDW4_5Activity player = BBDW4_5Activity.this;
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb4.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getVoice());
                        // Plays the intro voice first. The home voice follows 1.5 s later only if
                        // the rules overlay is still showing, so dismissing it within that time
                        // skips the home voice.
                        player.playBackgroundMusic(sb4.toString());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (BBDW4_5Activity.this.guizeShown) {
                                    BBDW4_5Activity player = BBDW4_5Activity.this;
                                    StringBuilder sb5 = new StringBuilder();
                                    sb5.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                                    sb5.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getVoiceHome());
                                    player.playBackgroundMusic(sb5.toString());
                                }
                            }
                        }, 1500L);
                        ImageView imageView6 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(imageView6, "guize_pic");
                        // The rule button swaps between its focused and normal art as focus moves
                        // onto and off it.
                        imageView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.bbdwRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.bbdwRuleImageUrl);
                                }
                            }
                        });
                        // The reference row shows imageShow of images 0..3 in server order.
                        // startBlinking later clears these pictures.
                        ImageView imageView7 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic1);
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb5.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(0).getImageShow());
                        ImageLoader.loadGif(imageView7, sb5.toString());
                        ImageView imageView8 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic2);
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb6.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(1).getImageShow());
                        ImageLoader.loadGif(imageView8, sb6.toString());
                        ImageView imageView9 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic3);
                        StringBuilder sb7 = new StringBuilder();
                        sb7.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb7.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(2).getImageShow());
                        ImageLoader.loadGif(imageView9, sb7.toString());
                        ImageView imageView10 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic4);
                        StringBuilder sb8 = new StringBuilder();
                        sb8.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb8.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(3).getImageShow());
                        ImageLoader.loadGif(imageView10, sb8.toString());
                        // The slot frames use imageBlur of images 0..3 in fixed order. The
                        // pictures inside them, set below, follow the shuffled list.
                        ImageView imageView11 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1);
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb9.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(0).getImageBlur());
                        ImageLoader.loadGif(imageView11, sb9.toString());
                        ImageView imageView12 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2);
                        StringBuilder sb10 = new StringBuilder();
                        sb10.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb10.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(imageView12, sb10.toString());
                        ImageView imageView13 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3);
                        StringBuilder sb11 = new StringBuilder();
                        sb11.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb11.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif(imageView13, sb11.toString());
                        ImageView imageView14 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4);
                        StringBuilder sb12 = new StringBuilder();
                        sb12.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb12.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif(imageView14, sb12.toString());
                        // These are the shuffled pictures that checkAnswer matches: slot k+1 shows
                        // getImage of imagesList[list[k]].
                        ImageView imageView15 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1_pic);
                        StringBuilder sb13 = new StringBuilder();
                        sb13.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb13.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(current.list.get(0)).getImage());
                        ImageLoader.loadGif(imageView15, sb13.toString());
                        ImageView imageView16 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2_pic);
                        StringBuilder sb14 = new StringBuilder();
                        sb14.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb14.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(current.list.get(1)).getImage());
                        ImageLoader.loadGif(imageView16, sb14.toString());
                        ImageView imageView17 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3_pic);
                        StringBuilder sb15 = new StringBuilder();
                        sb15.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb15.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(current.list.get(2)).getImage());
                        ImageLoader.loadGif(imageView17, sb15.toString());
                        ImageView imageView18 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4_pic);
                        StringBuilder sb16 = new StringBuilder();
                        sb16.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix());
                        sb16.append(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(current.list.get(3)).getImage());
                        ImageLoader.loadGif(imageView18, sb16.toString());
                        ImageView imageView19 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(imageView19, "bbdw4_5_xz1");
                        // When a frame gains focus, it switches to the imageFocus art of its fixed
                        // index and the finger gif appears on its _sz view. On losing focus the
                        // finger is cleared and the blurred art returns. The other three slots
                        // below do the same for indexes 1 to 3.
                        imageView19.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(0).getImageFocus());
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1_sz), ServerConfig.bbdwFingerGifUrl);
                                    return;
                                }
                                ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1_sz)).setImageBitmap(null);
                                ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz1), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(0).getImageBlur());
                            }
                        });
                        ImageView imageView20 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(imageView20, "bbdw4_5_xz2");
                        imageView20.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2_sz), ServerConfig.bbdwFingerGifUrl);
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(1).getImageFocus());
                                    return;
                                }
                                ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2_sz)).setImageBitmap(null);
                                ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz2), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(1).getImageBlur());
                            }
                        });
                        ImageView imageView21 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3);
                        Intrinsics.checkExpressionValueIsNotNull(imageView21, "bbdw4_5_xz3");
                        imageView21.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3_sz), ServerConfig.bbdwFingerGifUrl);
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(2).getImageFocus());
                                    return;
                                }
                                ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3_sz)).setImageBitmap(null);
                                ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz3), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(2).getImageBlur());
                            }
                        });
                        ImageView imageView22 = (ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4);
                        Intrinsics.checkExpressionValueIsNotNull(imageView22, "bbdw4_5_xz4");
                        imageView22.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4_sz), ServerConfig.bbdwFingerGifUrl);
                                    ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(3).getImageFocus());
                                    return;
                                }
                                ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4_sz)).setImageBitmap(null);
                                ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_xz4), BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getHrefPrefix() + BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getData().getImagesList().get(3).getImageBlur());
                            }
                        });
                        // Returning here skips the finish() at the end, which is reached only by
                        // the failure branches.
                        return;
                    }
                    // Non-200 code: the server's own message is shown.
                    ToastUtils.showMessage(BBDW4_5Activity.getGameBean(BBDW4_5Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Shared exit for the non-200 case and the missing-body case.
                BBDW4_5Activity.this.finish();
            }
        });
    }

    /**
     * Clears the reference pictures and starts a fresh highlight timer for the position of the
     * current step. Any earlier blink timer is cancelled first, so only one ever runs.
     */
    private final void startBlinking() {
        ((ImageView) findCachedView(R.id.bbdw4_5_pic1)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.bbdw4_5_pic2)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.bbdw4_5_pic3)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.bbdw4_5_pic4)).setImageBitmap(null);
        // A mutable holder, because the anonymous timer must flip this flag and a captured local
        // must be final.
        final Ref.BooleanRef blinkOn = new Ref.BooleanRef();
        blinkOn.element = true;
        CountDownTimer countDownTimer = this.blinkTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 9,000,000 ms at 500 ms per tick gives 18,000 ticks, about 2.5 hours. One on/off cycle
        // takes one second. onFinish does nothing, so the highlight simply stops when time runs
        // out.
        this.blinkTimer = new CountDownTimer(9000000L, 500L) {
            public void onFinish() {
            }

            // On-ticks draw the focus gif only at the position matching step. Off-ticks clear all
            // four positions, so a previous step's highlight never lingers.
            public void onTick(long l) {
                blinkOn.element = !blinkOn.element;
                if (blinkOn.element) {
                    // step is read on every tick. Once showCorrect advances it, the highlight
                    // moves on. A value outside 1..4 draws nothing.
                    switch (BBDW4_5Activity.this.step) {
                        case 1:
                            ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic1_q), ServerConfig.bbdw45FocusImageUrl);
                            return;
                        case 2:
                            ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic2_q), ServerConfig.bbdw45FocusImageUrl);
                            return;
                        case 3:
                            ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic3_q), ServerConfig.bbdw45FocusImageUrl);
                            return;
                        case 4:
                            ImageLoader.loadGif((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic4_q), ServerConfig.bbdw45FocusImageUrl);
                            return;
                        default:
                            return;
                    }
                } else {
                    ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic1_q)).setImageBitmap(null);
                    ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic2_q)).setImageBitmap(null);
                    ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic3_q)).setImageBitmap(null);
                    ((ImageView) BBDW4_5Activity.this.findCachedView(R.id.bbdw4_5_pic4_q)).setImageBitmap(null);
                }
            }
        };
        CountDownTimer countDownTimer2 = this.blinkTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.start();
        }
    }

    /**
     * Acts on whichever view holds focus. The rule button reopens the rules overlay. A choice slot
     * is mapped to its index 0..3 and checked. Any other view does nothing.
     */
    private final void handleConfirm() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View findFocus = decorView.findFocus();
        Intrinsics.checkExpressionValueIsNotNull(findFocus, "focusView");
        int i = 0;
        boolean first = true;
        // Reopening the rules sets guizeShown, so the next center press takes the overlay branch
        // in onKeyDown again. first_flag is already false by then, so there is no second
        // five-second delay.
        if (findFocus.getId() == R.id.guize_pic) {
            this.guizeShown = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData = gameBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(gameData, "gameBean.data");
            sb.append(gameData.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData2 = gameBean2.getData();
            Intrinsics.checkExpressionValueIsNotNull(gameData2, "gameBean.data");
            sb.append(gameData2.getImages());
            ImageLoader.loadGif(imageView, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData3 = gameBean3.getData();
            Intrinsics.checkExpressionValueIsNotNull(gameData3, "gameBean.data");
            sb2.append(gameData3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData4 = gameBean4.getData();
            Intrinsics.checkExpressionValueIsNotNull(gameData4, "gameBean.data");
            sb2.append(gameData4.getVoiceHome());
            playBackgroundMusic(sb2.toString());
            return;
        }
        // Mapping: xz1 keeps the defaults, index 0 with first true. xz2 gives 1, xz3 gives 2 and
        // xz4 gives 3.
        int id = findFocus.getId();
        if (id != R.id.bbdw4_5_xz1) {
            if (id != R.id.bbdw4_5_xz2) {
                if (id == R.id.bbdw4_5_xz3) {
                    first = false;
                    i = 2;
                } else if (id != R.id.bbdw4_5_xz4) {
                    // Focus on any other view returns without checking an answer.
                    return;
                } else {
                    first = false;
                    i = 3;
                }
            } else {
                first = false;
                i = 1;
            }
        }
        // Picks the overlay view matching the slot, where showCorrect or showWrong plays its
        // feedback gif.
        ImageView imageView2 = first ? (ImageView) findCachedView(R.id.bbdw4_5_xz1_succ) : i == 1 ? (ImageView) findCachedView(R.id.bbdw4_5_xz2_succ) : i == 2 ? (ImageView) findCachedView(R.id.bbdw4_5_xz3_succ) : (ImageView) findCachedView(R.id.bbdw4_5_xz4_succ);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "imageView");
        checkAnswer(i, imageView2);
    }

    /**
     * Calls findViewById once per id and caches the result. A null result is stored, but the next
     * call reads it as a miss and looks the id up again.
     */
    public View findCachedView(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before the request starts, so the views the success callback looks up
        // exist.
        super.onCreate(bundle);
        setContentView(R.layout.act_bbdw4_5);
        this.rand = ThreadLocalRandom.current();
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        if (this.blinkTimer != null) {
            this.blinkTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.checkParameterIsNotNull(keyEvent, "event");
        if (i == 23) {
            // Presses are ignored until the game data has loaded, so the gameBean reads below
            // cannot throw.
            if (this.gameBean == null) return super.onKeyDown(i, keyEvent);
            if (this.gameOver) {
                finish();
            } else if (this.needRestart) {
                // Restart: back to step 1 with the overlay state and the first-start delay
                // re-armed, then the data is fetched again.
                this.needRestart = false;
                this.guizeShown = true;
                this.first_flag = true;
                this.step = 1;
                loadGameData();
            } else if (this.guizeShown) {
                ((ImageView) findCachedView(R.id.bbdw4_5_xz1)).requestFocus();
                // Dismissing the rules moves focus to the first slot so the D-pad can reach the
                // choices.
                this.canAnswer = true;
                // Only the first dismissal blocks answers for 5 s, resets the answer counter and
                // calls resetTimer, then starts blinking and reopens answers. Later dismissals
                // allow answering at once.
                if (this.first_flag) {
                    this.canAnswer = false;
                    totalAnswer = 0;
                    resetTimer();
                    this.first_flag = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            BBDW4_5Activity.this.startBlinking();
                            BBDW4_5Activity.this.canAnswer = true;
                        }
                    }, 5000L);
                }
                this.guizeShown = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the overlay's voice when the rules close.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // The gate is cleared before handleConfirm, so repeated presses during the
                // one-second feedback are dropped. The delayed runnables in showCorrect and
                // showWrong set it again.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    handleConfirm();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
