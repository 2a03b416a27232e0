/*
 * Runs a four-round picture puzzle driven by the D-pad center key: nine grid pictures are shown,
 * four of them are hidden, and the player must pick which of four options holds exactly the hidden
 * four. loadGameData fetches the game's assets, shuffles the picture list and calls
 * showRoundImages, which hides four random grid cells and fills the options. onKeyDown then moves
 * the game between the rules screen, answering, timeout restart and game over, using the
 * readyToPlay, firstRun, restart, answerAllowed and gameOver flags. A 25-second CountDownTimer
 * slides two pictures across the screen; when it expires it uploads a score of zero and waits for
 * a restart. A correct answer plays a chain of delayed reveals before the next round, while a
 * wrong one lowers the score, which starts at 100 and never goes below 60.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Relies on inherited members playBackgroundMusic, uploadScore, submitGameResult, resetTimer,
 * totalAnswer and mediaPlayer; every view lookup goes through findCachedView.
 */
public final class SZTK5_6Activity
extends BaseGameActivity {
    /**
     * Index 0 to 3 of the option (xz1 to xz4) that holds the hidden pictures; showRoundImages
     * draws it anew each round and onAnswer compares the pressed option's index to it.
     */
    private int correctIndex = 1;
    /**
     * Round number, 1 to 4; it grows after each correct answer, and a correct answer while it is 4
     * ends the game, so four correct answers finish a session.
     */
    private int round = 1;
    /**
     * Response of the game-data request; null until the first successful fetch, which onKeyDown
     * checks before leaving the rules screen.
     */
    private GameBean gameBean;
    /**
     * The nine grid views in order iv1 to iv9; position i shows picture i of the image list.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * A permutation of 0 to 8, reshuffled each round; its first four entries are the grid
     * positions hidden this round, and the same picture indexes fill the correct option.
     */
    private ArrayList<Integer> shuffledIndexes;
    /**
     * True while the rules picture is showing; the next center-key press then starts or resumes
     * play instead of answering.
     */
    private boolean readyToPlay = true;
    /**
     * True until the countdown is first started after a load or reload; it keeps a return from the
     * rules button from restarting the timer.
     */
    private boolean firstRun = true;
    /**
     * Gates answers so that one press is judged at a time: it is cleared on each answer press and
     * set again one second after a wrong answer or when the next round starts.
     */
    private boolean answerAllowed = true;
    /**
     * Layout params of pic2, cached so that startCountdown and every onTick edit and reapply the
     * same object.
     */
    private ConstraintLayout.LayoutParams pic2Params;
    private ConstraintLayout.LayoutParams pic4Params;
    /**
     * Whole seconds left, written by onTick; the correct-answer animation reads it to size pic3's
     * slide.
     */
    private int secondsLeft;
    private boolean timeUp;
    /**
     * Set when the countdown runs out; the next center-key press then reloads the game from round
     * 1.
     */
    private boolean restart;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60; for example, eight wrong
     * answers take it 100, 95, ..., 60, where it stays.
     */
    private int score = 100;
    /**
     * Set after the fourth correct answer; the next center-key press closes the activity.
     */
    private boolean gameOver;
    private ThreadLocalRandom random;

    /**
     * Judges a press on option i (0 to 3), as mapped from the focused view by
     * handleFocusedSelection.
     */
    private void onAnswer(int i) {
        if (i == this.correctIndex) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }
    }

    /**
     * Tells whether the four values are exactly this round's hidden positions, in any order.
     * Callers pass four distinct values, so all four being contained in the four-element sublist
     * means the sets are equal. For example, hidden [7, 2, 5, 0] with draws 0, 5, 7, 2 gives true,
     * and the decoy is redrawn.
     */
    private boolean isHiddenSet(int a, int b, int c, int d) {
        List<Integer> hidden = this.shuffledIndexes.subList(0, 4);
        return hidden.contains(a) && hidden.contains(b) && hidden.contains(c) && hidden.contains(d);
    }

    /**
     * Restarts the 25-second round timer and the two moving pictures; it runs on the first press
     * after a load and at the start of every later round.
     */
    private void startCountdown() {
        if (this.pic2Params == null) {
            this.pic2Params = (ConstraintLayout.LayoutParams)((ImageView)this.findCachedView(R.id.sztk5_6_pic2)).getLayoutParams();
        }
        // leftMargin is zeroed and the params are reapplied before the timer starts; onTick then
        // moves each picture through rightMargin on this same object.
        if (this.pic2Params != null) {
            this.pic2Params.leftMargin = 0;
        }
        ((ImageView)this.findCachedView(R.id.sztk5_6_pic2)).setLayoutParams((ViewGroup.LayoutParams)this.pic2Params);
        if (this.pic4Params == null) {
            this.pic4Params = (ConstraintLayout.LayoutParams)((ImageView)this.findCachedView(R.id.sztk5_6_pic4)).getLayoutParams();
        }
        if (this.pic4Params != null) {
            this.pic4Params.leftMargin = 0;
        }
        ((ImageView)this.findCachedView(R.id.sztk5_6_pic4)).setLayoutParams((ViewGroup.LayoutParams)this.pic4Params);
        // Cancelling before replacing keeps an earlier timer's ticks and onFinish from firing
        // alongside the new one.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // 25 seconds, with a tick every second.
        this.countDownTimer = new CountDownTimer(25000L, 1000L){

            @Override
            public void onFinish() {
                // restart makes the next center-key press reload the game, and a score of 0 is
                // reported for the timed-out session.
                SZTK5_6Activity.this.restart = true;
                SZTK5_6Activity.this.uploadScore(0);
                if (SZTK5_6Activity.this.countDownTimer != null) {
                    SZTK5_6Activity.this.countDownTimer.cancel();
                }
                SZTK5_6Activity.this.timeUp = false;
                // Plays the fail voice and shows the timeout picture in the rules view, where it
                // stays until the restart press.
                SZTK5_6Activity.this.playBackgroundMusic(SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize), SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long l) {
                // Truncating division, so 24999 ms left gives 24.
                long seconds = l / 1000L;
                SZTK5_6Activity.this.secondsLeft = (int) seconds;
                if (SZTK5_6Activity.this.getPic2Params() == null) {
                    SZTK5_6Activity.this.setPic2Params((ConstraintLayout.LayoutParams)((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic2)).getLayoutParams());
                }
                // pic2 moves 18 units per elapsed second through its rightMargin, converted by
                // DisplayUtils.toPx; for example, with 20 seconds left the value is (25 - 20) * 18
                // = 90 before conversion.
                if (SZTK5_6Activity.this.getPic2Params() != null) {
                    SZTK5_6Activity.this.getPic2Params().rightMargin = DisplayUtils.toPx((int)((25L - seconds) * 18));
                }
                ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic2)).setLayoutParams((ViewGroup.LayoutParams)SZTK5_6Activity.this.getPic2Params());
                // the second picture starts moving two seconds later
                if (SZTK5_6Activity.this.secondsLeft < 23) {
                    if (SZTK5_6Activity.this.getPic4Params() == null) {
                        SZTK5_6Activity.this.setPic4Params((ConstraintLayout.LayoutParams)((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic4)).getLayoutParams());
                    }
                    // pic4 uses the same rate counted from 23 seconds; with 20 seconds left its
                    // margin is (23 - 20) * 18 = 54 before conversion, which is 36 less than
                    // pic2's.
                    if (SZTK5_6Activity.this.getPic4Params() != null) {
                        ConstraintLayout.LayoutParams layoutParams = SZTK5_6Activity.this.getPic4Params();
                        layoutParams.rightMargin = DisplayUtils.toPx((int)((23L - seconds) * 18));
                    }
                    ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic4)).setLayoutParams((ViewGroup.LayoutParams)SZTK5_6Activity.this.getPic4Params());
                }
            }
        }.start();
    }

    /**
     * Fetches the game definition by the id in the intent's "bundle" extra (0 if the extra is
     * missing) and, on success, sets up the views and the first round. It is called from onCreate
     * and again after a timeout, so every setup step below runs once per fetch; tag(this) ties the
     * request to this activity in OkGo.
     */
    private void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.GAME_DATA_URL).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class){

            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing body gives a generic server error and a code other than 200 shows the
                // server's message; both then close the activity, and only code 200 continues.
                if ((response != null ? response.body() : null) != null) {
                    SZTK5_6Activity.this.gameBean = response.body();
                    if (SZTK5_6Activity.this.gameBean.getCode() == 200) {
                        // Grid positions 0 to 8; the nine views listed next follow the same order.
                        SZTK5_6Activity.this.shuffledIndexes = CollectionsKt.arrayListOf(0, 1, 2, 3, 4, 5, 6, 7, 8);
                        SZTK5_6Activity.this.imageViews = CollectionsKt.arrayListOf(
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv1),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv2),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv3),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv4),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv5),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv6),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv7),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv8),
                                (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_iv9));
                        // The image list needs at least nine entries, because showRoundImages
                        // reads indexes 0 to 8. It is shuffled once per fetch, not once per round.
                        List<GameBean.GameData.GameImage> imagesList = SZTK5_6Activity.this.gameBean.getData().getImagesList();
                        Collections.shuffle(imagesList);
                        // Shows the rules picture and the background; pic2, pic1 and the rules
                        // button use fixed assets from ServerConfig.
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize), SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.bj), SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic2), ServerConfig.SZTK5_6_PIC2);
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic1), ServerConfig.SZTK5_6_PIC1);
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.SZTK5_6_RULE_BUTTON);
                        // The intro voice starts at once. 1.5 s later the home voice follows, but
                        // only if the player is still on the rules screen.
                        SZTK5_6Activity.this.playBackgroundMusic(SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getVoice());
                        new Handler().postDelayed(new Runnable(){

                            @Override
                            public final void run() {
                                if (!SZTK5_6Activity.this.readyToPlay) {
                                    return;
                                }
                                SZTK5_6Activity.this.playBackgroundMusic(SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        // All four options start with their unfocused picture.
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz1), ServerConfig.SZTK5_6_OPTION);
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz2), ServerConfig.SZTK5_6_OPTION);
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz3), ServerConfig.SZTK5_6_OPTION);
                        ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz4), ServerConfig.SZTK5_6_OPTION);
                        ImageView imageView = (ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize_pic);
                        // Each focusable button swaps to its focused picture while it holds focus
                        // and swaps back when it loses it.
                        imageView.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.SZTK5_6_RULE_BUTTON_FOCUS);
                                } else {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.SZTK5_6_RULE_BUTTON);
                                }
                            }
                        });
                        ImageView option1 = (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz1);
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz1), ServerConfig.SZTK5_6_OPTION_FOCUS);
                                } else {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz1), ServerConfig.SZTK5_6_OPTION);
                                }
                            }
                        });
                        ImageView option2 = (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz2);
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz2), ServerConfig.SZTK5_6_OPTION_FOCUS);
                                } else {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz2), ServerConfig.SZTK5_6_OPTION);
                                }
                            }
                        });
                        ImageView option3 = (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz3);
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz3), ServerConfig.SZTK5_6_OPTION_FOCUS);
                                } else {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz3), ServerConfig.SZTK5_6_OPTION);
                                }
                            }
                        });
                        ImageView option4 = (ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz4);
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz4), ServerConfig.SZTK5_6_OPTION_FOCUS);
                                } else {
                                    ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_xz4), ServerConfig.SZTK5_6_OPTION);
                                }
                            }
                        });
                        // The first round's grid and options are prepared while the rules picture
                        // is still shown; the timer starts only on the first center-key press.
                        SZTK5_6Activity.this.showRoundImages();
                        return;
                    }
                    // For a code other than 200 the server's message is shown, and control then
                    // falls through to finish().
                    ToastUtils.showMessage(SZTK5_6Activity.this.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached only on failure, since a successful setup returns above.
                SZTK5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure also closes the activity.
                ToastUtils.showServerError(2);
                SZTK5_6Activity.this.finish();
            }
        });
    }


    /**
     * Prepares one round: it shows all nine grid pictures, hides four random positions, picks the
     * correct option, fills it with the hidden pictures and fills the other three with decoys. It
     * needs the imageViews, shuffledIndexes and gameBean set by loadGameData.
     */
    private void showRoundImages() {
        // Making all nine visible first undoes the hiding of an earlier round, for example after a
        // timeout in which the hidden cells were never revealed.
        for (int i = 0; i < this.imageViews.size(); i++) {
            this.imageViews.get(i).setVisibility(View.VISIBLE);
        }
        // Its first four entries become this round's hidden positions.
        Collections.shuffle(this.shuffledIndexes);
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(1).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(2).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(3).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv5), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(4).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv6), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(5).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv7), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(6).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv8), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(7).getImage());
        ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_iv9), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(8).getImage());
        // Positions from shuffledIndexes index imageViews, so the hidden view and the picture it
        // showed share one index.
        this.imageViews.get(this.shuffledIndexes.get(0).intValue()).setVisibility(View.INVISIBLE);
        this.imageViews.get(this.shuffledIndexes.get(1).intValue()).setVisibility(View.INVISIBLE);
        this.imageViews.get(this.shuffledIndexes.get(2).intValue()).setVisibility(View.INVISIBLE);
        this.imageViews.get(this.shuffledIndexes.get(3).intValue()).setVisibility(View.INVISIBLE);
        // Uniform over 0..3 inclusive; for example, 2 makes xz3 the correct option.
        this.correctIndex = RangesKt.random(new IntRange(0, 3), Random.Default);

        // the correct option shows the four hidden pictures, the other three options get four distinct random ones
        switch (this.correctIndex) {
            case 0: {
                // The correct option xz1 lists the hidden pictures in shuffled order: its k-th
                // slot gets picture shuffledIndexes[k].
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz1_iv1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz1_iv2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz1_iv3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz1_iv4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(3).intValue()).getImage());
                // The three other options are filled in order, skipping the correct one. The
                // rejection loops always end, because at most four of the nine values are
                // excluded at any draw.
                for (int i = 0; i <= 2; i++) {
                    // Each draw is uniform over 0..8. The loops below make the four values
                    // distinct and then reject only the exact hidden set, so a decoy may still
                    // share up to three of the hidden pictures, and decoys are drawn independently
                    // of one another.
                    int random1 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    while (random2 == random1) {
                        random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random3 == random2 || random3 == random1) {
                        random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    // Only random4 is redrawn when the four match the hidden set. For example,
                    // hidden {0, 2, 5, 7} with draws 5, 0, 7, 2 forces random4 away from 2 as well
                    // as from 0, 5 and 7, which leaves 1, 3, 4, 6 or 8.
                    while (random4 == random3 || random4 == random2 || random4 == random1 || this.isHiddenSet(random1, random2, random3, random4)) {
                        random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    int iv1Id;
                    int iv2Id;
                    int iv3Id;
                    int iv4Id;
                    // Loop step i maps to the three options that are not correct, in ascending
                    // order; here that is xz2, xz3 and xz4.
                    if (i == 0) {
                        iv1Id = R.id.sztk5_6_xz2_iv1;
                        iv2Id = R.id.sztk5_6_xz2_iv2;
                        iv3Id = R.id.sztk5_6_xz2_iv3;
                        iv4Id = R.id.sztk5_6_xz2_iv4;
                    } else if (i == 1) {
                        iv1Id = R.id.sztk5_6_xz3_iv1;
                        iv2Id = R.id.sztk5_6_xz3_iv2;
                        iv3Id = R.id.sztk5_6_xz3_iv3;
                        iv4Id = R.id.sztk5_6_xz3_iv4;
                    } else {
                        iv1Id = R.id.sztk5_6_xz4_iv1;
                        iv2Id = R.id.sztk5_6_xz4_iv2;
                        iv3Id = R.id.sztk5_6_xz4_iv3;
                        iv4Id = R.id.sztk5_6_xz4_iv4;
                    }
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv1Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random1).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv2Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random2).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv3Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random3).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv4Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random4).getImage());
                }
                break;
            }
            // Same scheme with xz2 correct; the decoys go to xz1, xz3 and xz4.
            case 1: {
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz2_iv1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz2_iv2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz2_iv3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz2_iv4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(3).intValue()).getImage());
                for (int i = 0; i <= 2; i++) {
                    int random1 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    while (random2 == random1) {
                        random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random3 == random2 || random3 == random1) {
                        random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random4 == random3 || random4 == random2 || random4 == random1 || this.isHiddenSet(random1, random2, random3, random4)) {
                        random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    int iv1Id;
                    int iv2Id;
                    int iv3Id;
                    int iv4Id;
                    if (i == 0) {
                        iv1Id = R.id.sztk5_6_xz1_iv1;
                        iv2Id = R.id.sztk5_6_xz1_iv2;
                        iv3Id = R.id.sztk5_6_xz1_iv3;
                        iv4Id = R.id.sztk5_6_xz1_iv4;
                    } else if (i == 1) {
                        iv1Id = R.id.sztk5_6_xz3_iv1;
                        iv2Id = R.id.sztk5_6_xz3_iv2;
                        iv3Id = R.id.sztk5_6_xz3_iv3;
                        iv4Id = R.id.sztk5_6_xz3_iv4;
                    } else {
                        iv1Id = R.id.sztk5_6_xz4_iv1;
                        iv2Id = R.id.sztk5_6_xz4_iv2;
                        iv3Id = R.id.sztk5_6_xz4_iv3;
                        iv4Id = R.id.sztk5_6_xz4_iv4;
                    }
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv1Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random1).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv2Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random2).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv3Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random3).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv4Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random4).getImage());
                }
                break;
            }
            // xz3 is correct; the decoys go to xz1, xz2 and xz4.
            case 2: {
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz3_iv1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz3_iv2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz3_iv3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz3_iv4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(3).intValue()).getImage());
                for (int i = 0; i <= 2; i++) {
                    int random1 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    while (random2 == random1) {
                        random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random3 == random2 || random3 == random1) {
                        random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random4 == random3 || random4 == random2 || random4 == random1 || this.isHiddenSet(random1, random2, random3, random4)) {
                        random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    int iv1Id;
                    int iv2Id;
                    int iv3Id;
                    int iv4Id;
                    if (i == 0) {
                        iv1Id = R.id.sztk5_6_xz1_iv1;
                        iv2Id = R.id.sztk5_6_xz1_iv2;
                        iv3Id = R.id.sztk5_6_xz1_iv3;
                        iv4Id = R.id.sztk5_6_xz1_iv4;
                    } else if (i == 1) {
                        iv1Id = R.id.sztk5_6_xz2_iv1;
                        iv2Id = R.id.sztk5_6_xz2_iv2;
                        iv3Id = R.id.sztk5_6_xz2_iv3;
                        iv4Id = R.id.sztk5_6_xz2_iv4;
                    } else {
                        iv1Id = R.id.sztk5_6_xz4_iv1;
                        iv2Id = R.id.sztk5_6_xz4_iv2;
                        iv3Id = R.id.sztk5_6_xz4_iv3;
                        iv4Id = R.id.sztk5_6_xz4_iv4;
                    }
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv1Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random1).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv2Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random2).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv3Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random3).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv4Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random4).getImage());
                }
                break;
            }
            // xz4 is correct; the decoys go to xz1, xz2 and xz3.
            case 3: {
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz4_iv1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz4_iv2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz4_iv3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView)this.findCachedView(R.id.sztk5_6_xz4_iv4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledIndexes.get(3).intValue()).getImage());
                for (int i = 0; i <= 2; i++) {
                    int random1 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    int random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    while (random2 == random1) {
                        random2 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random3 == random2 || random3 == random1) {
                        random3 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    while (random4 == random3 || random4 == random2 || random4 == random1 || this.isHiddenSet(random1, random2, random3, random4)) {
                        random4 = RangesKt.random(new IntRange(0, 8), Random.Default);
                    }
                    int iv1Id;
                    int iv2Id;
                    int iv3Id;
                    int iv4Id;
                    if (i == 0) {
                        iv1Id = R.id.sztk5_6_xz1_iv1;
                        iv2Id = R.id.sztk5_6_xz1_iv2;
                        iv3Id = R.id.sztk5_6_xz1_iv3;
                        iv4Id = R.id.sztk5_6_xz1_iv4;
                    } else if (i == 1) {
                        iv1Id = R.id.sztk5_6_xz2_iv1;
                        iv2Id = R.id.sztk5_6_xz2_iv2;
                        iv3Id = R.id.sztk5_6_xz2_iv3;
                        iv4Id = R.id.sztk5_6_xz2_iv4;
                    } else {
                        iv1Id = R.id.sztk5_6_xz3_iv1;
                        iv2Id = R.id.sztk5_6_xz3_iv2;
                        iv3Id = R.id.sztk5_6_xz3_iv3;
                        iv4Id = R.id.sztk5_6_xz3_iv4;
                    }
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv1Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random1).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv2Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random2).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv3Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random3).getImage());
                    ImageLoader.loadGif((ImageView)this.findCachedView(iv4Id), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(random4).getImage());
                }
                break;
            }
            // correctIndex is always 0 to 3 here, so this branch fills nothing.
            default:
                break;
        }
    }

    /**
     * Acts on the view that has focus when the center key is pressed during play. The rules button
     * goes back to the rules screen without judging anything, and the countdown keeps running
     * meanwhile because nothing here cancels it.
     */
    private void handleFocusedSelection() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();

        if (focusView.getId() == R.id.guize_pic) {
            this.readyToPlay = true;
            ImageLoader.loadGif((ImageView)this.findCachedView(R.id.guize), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            return;
        }
        // Only presses that are not on the rules button count toward totalAnswer, and the count is
        // taken before judging, so right and wrong answers both add one.
        ++this.totalAnswer;
        // The option views xz1 to xz4 map to option indexes 0 to 3 for onAnswer.
        switch (focusView.getId()) {
            case R.id.sztk5_6_xz1: {
                this.onAnswer(0);
                return;
            }
            case R.id.sztk5_6_xz2: {
                this.onAnswer(1);
                return;
            }
            case R.id.sztk5_6_xz3: {
                this.onAnswer(2);
                return;
            }
            case R.id.sztk5_6_xz4: {
                this.onAnswer(3);
                return;
            }
        }
    }

    /**
     * Plays the correct-answer sequence as a chain of postDelayed steps, each of which schedules
     * the next: the success picture for 1 s, the four hidden cells revealed 300 ms apart, pic3's
     * slide, pic4 for 1 s, then the next round or game over. That is about 4.2 s after the press
     * (1000 + 4 × 300 + 1000 + 1000). answerAllowed stays false throughout, so presses during the
     * chain are ignored.
     */
    private void onCorrectAnswer() {
        // Cancelling stops both the picture movement and the timeout while the sequence plays;
        // startCountdown starts a fresh 25 s for the next round.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.sztk5_6_succ), ServerConfig.SZTK5_6_SUCCESS);
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_succ)).setImageBitmap(null);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public final void run() {
                        // Cells reappear in shuffledIndexes order, the same order in which the
                        // correct option listed them.
                        SZTK5_6Activity.this.imageViews.get(SZTK5_6Activity.this.shuffledIndexes.get(0).intValue()).setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                SZTK5_6Activity.this.imageViews.get(SZTK5_6Activity.this.shuffledIndexes.get(1).intValue()).setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public final void run() {
                                        SZTK5_6Activity.this.imageViews.get(SZTK5_6Activity.this.shuffledIndexes.get(2).intValue()).setVisibility(View.VISIBLE);
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public final void run() {
                                                SZTK5_6Activity.this.imageViews.get(SZTK5_6Activity.this.shuffledIndexes.get(3).intValue()).setVisibility(View.VISIBLE);
                                                ImageLoader.loadGif((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic3), ServerConfig.SZTK5_6_PIC3);
                                                // Absolute slide along x from 0 to 500 - (25 -
                                                // secondsLeft) * 18 units, converted by toPxFloat;
                                                // for example, 15 seconds left gives 500 - 180 =
                                                // 320. Fill-after is off, so the view snaps back
                                                // when the 1 s animation ends.
                                                TranslateAnimation animation = new TranslateAnimation(0, 0.0f, 0, DisplayUtils.toPxFloat((float) 500 - (25 - SZTK5_6Activity.this.secondsLeft) * 18), 0, 0.0f, 0, 0.0f);
                                                animation.setDuration(1000L);
                                                animation.setFillAfter(false);
                                                ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic3)).startAnimation(animation);
                                                new Handler().postDelayed(new Runnable() {

                                                    @Override
                                                    public final void run() {
                                                        ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic3)).setImageBitmap(null);
                                                        ImageLoader.loadGifAutoStart((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic4), ServerConfig.SZTK5_6_PIC4);
                                                        new Handler().postDelayed(new Runnable() {

                                                            @Override
                                                            public final void run() {
                                                                ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_pic4)).setImageBitmap(null);
                                                                // round is checked before it is incremented, so the
                                                                // fourth correct answer ends the game.
                                                                if (SZTK5_6Activity.this.round == 4) {
                                                                    SZTK5_6Activity.this.gameOver = true;
                                                                    // The final score goes to submitGameResult and is
                                                                    // also shown in the fenshu text view.
                                                                    SZTK5_6Activity.this.submitGameResult(SZTK5_6Activity.this.score);
                                                                    ImageView guizeView = (ImageView)SZTK5_6Activity.this.findCachedView(R.id.guize);
                                                                    GameBean.GameData data = SZTK5_6Activity.this.gameBean.getData();
                                                                    String hrefPrefix = data.getHrefPrefix();
                                                                    GameBean.GameData data1 = SZTK5_6Activity.this.gameBean.getData();
                                                                    ImageLoader.loadGif(guizeView, hrefPrefix + data1.getImagesFocus());
                                                                    ((TextView)SZTK5_6Activity.this.findCachedView(R.id.fenshu)).setText(String.valueOf(SZTK5_6Activity.this.score));
                                                                    SZTK5_6Activity.this.playBackgroundMusic(SZTK5_6Activity.this.gameBean.getData().getHrefPrefix() + SZTK5_6Activity.this.gameBean.getData().getVoiceSuccess());
                                                                } else {
                                                                    // Restarts the timer, reopens answering and advances
                                                                    // the round, then redraws the grid and options for
                                                                    // it.
                                                                    SZTK5_6Activity.this.startCountdown();
                                                                    SZTK5_6Activity.this.answerAllowed = true;
                                                                    SZTK5_6Activity.this.round = SZTK5_6Activity.this.round + 1;
                                                                    SZTK5_6Activity.this.showRoundImages();
                                                                }
                                                            }
                                                        }, 1000L);
                                                    }
                                                }, 1000L);
                                            }
                                        }, 300L);
                                    }
                                }, 300L);
                            }
                        }, 300L);
                    }
                }, 300L);
            }
        }, 1000L);
    }

    /**
     * Lowers the score, shows the error picture and voice for 1 s, then reopens answering. The
     * timer is not touched, so the countdown continues and a timeout can still end the round.
     */
    private void onWrongAnswer() {
        if (this.score > 60) {
            this.score -= 5;
        }
        ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.sztk5_6_error), ServerConfig.SZTK5_6_ERROR);
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        builder.append(data.getHrefPrefix());
        GameBean.GameData data1 = this.gameBean.getData();
        this.playBackgroundMusic(builder.append(data1.getVoiceError()).toString());
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView)SZTK5_6Activity.this.findCachedView(R.id.sztk5_6_error)).setImageBitmap(null);
                // Answering reopens only after the error picture clears, so a burst of presses
                // costs at most one deduction per second.
                SZTK5_6Activity.this.answerAllowed = true;
            }
        }, 1000L);
    }

    /**
     * Looks up views by id through a lazily created map, so repeated lookups in ticks and
     * listeners skip findViewById. A null result is stored, but get then returns null again and
     * the lookup simply repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * These accessors are used by the countdown's onTick and share the same fields that
     * startCountdown fills.
     */
    public ConstraintLayout.LayoutParams getPic2Params() {
        return this.pic2Params;
    }

    public void setPic2Params(ConstraintLayout.LayoutParams layoutParams) {
        this.pic2Params = layoutParams;
    }

    public ConstraintLayout.LayoutParams getPic4Params() {
        return this.pic4Params;
    }

    public void setPic4Params(ConstraintLayout.LayoutParams layoutParams) {
        this.pic4Params = layoutParams;
    }

    /**
     * Cache for findCachedView, created on first use.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before loadGameData, whose callback looks up views by id.
        this.setContentView(R.layout.act_sztk5_6);
        random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views or uploading a score after the
        // activity is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only key code 23, KEYCODE_DPAD_CENTER, is handled; every key, handled or not, is still
     * passed to the superclass.
     */
    @SuppressLint(value = {"NewApi"})
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The order of checks matters: game over first, then timeout restart, then the rules
        // screen, then answering.
        if (i == 23) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restart) {
                // A timeout leads here. Round, score, firstRun and readyToPlay are reset, and the data is
                // fetched again, so the rules screen and its voice come back before play resumes.
                this.restart = false;
                // The answer count is reset later, when the timer starts on the first press after
                // the reload.
                this.score = 100;
                this.readyToPlay = true;
                this.firstRun = true;
                this.round = 1;
                this.loadGameData();
            } else if (this.readyToPlay) {
                // Before the first fetch succeeds there is no data, so the press does nothing
                // here.
                if (this.gameBean == null) {
                    return super.onKeyDown(i, keyEvent);
                }
                ((ImageView) this.findCachedView(R.id.sztk5_6_xz1)).requestFocus();
                // Only the first press after a load or reload starts the timer and zeroes the
                // answer count; coming back from the rules button resumes the running timer
                // instead.
                if (this.firstRun) {
                    this.startCountdown();
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstRun = false;
                }
                this.answerAllowed = true;
                this.readyToPlay = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the voice that the rules screen was playing.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // A press during the 1 s error display or the correct-answer chain arrives here
                // with answerAllowed false and does nothing beyond clearing the rules view.
                if (this.answerAllowed) {
                    this.answerAllowed = false;
                    this.handleFocusedSelection();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }


}
