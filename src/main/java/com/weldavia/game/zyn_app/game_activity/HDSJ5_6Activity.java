/*
 * Runs a ten-round picture-matching game driven only by the D-pad center key, with a 90-second
 * time limit and a score that starts at 100. loadGame fetches the game detail and shuffles the
 * indexes 0 to 9. It then fills the picture, the ten fixed options and the decorations, and wires
 * focus listeners that swap each option's image and arrow. onKeyDown is a small state machine over
 * completed, timeUp, isIdle and inputEnabled, and it routes presses into handleSelect and
 * checkAnswer. onCorrectAnswer and onWrongAnswer show feedback for one second before they
 * re-enable input or advance the round, and the countdown's onFinish flips the whole game into the
 * time-up state.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class HDSJ5_6Activity extends BaseGameActivity {

    /**
     * Parsed game detail from the server; stays null until the first successful fetch, which is
     * why the idle branch of onKeyDown ignores presses while it is null.
     */
    private GameBean response;
    /**
     * A random permutation of 0..9; entry round - 1 is the imagesList index of the picture shown
     * in that round, so each item is asked exactly once per game.
     */
    private List<Integer> shuffledIndexes;
    /**
     * Current round, from 1 to 10; it is used as round - 1 to index shuffledIndexes.
     */
    private int round = 1;
    private int retries = 1;
    /**
     * Set after the tenth correct answer; the next center press then finishes the activity.
     */
    private boolean completed = false;
    /**
     * Set by the countdown's onFinish; while true, the next center press restarts the game instead
     * of selecting anything.
     */
    private boolean timeUp = false;
    private ThreadLocalRandom random;
    /**
     * Kept in a field so it can be cancelled on restart, on completion and in onDestroy, which
     * stops onFinish from running after the game has ended.
     */
    private CountDownTimer countDownTimer;

    /**
     * Overlay that shows the intro image, the time-up image or the result image; it is cleared
     * when play starts or a selection is made.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Rules button; selecting it while it has focus sends the game back to the idle intro screen.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /* 倒计时 */
    @BindView(R.id.hdsj5_6_time_iv)
    ImageView hdsj56TimeIv;
    /**
     * Shows the remaining seconds, written by the countdown's onTick.
     */
    @BindView(R.id.hdsj5_6_time_tv)
    TextView hdsj56TimeTv;
    /* --------------选项 ，共1-10 */
    /* 箭头 */
    @BindView(R.id.hdsj2_3_xz1_jt)
    ImageView hdsj23Xz1Jt;
    /**
     * Each arrow is shown only while its option has focus and is cleared when focus leaves, by the
     * focus listeners set in loadGame.
     */
    @BindView(R.id.hdsj2_3_xz2_jt)
    ImageView hdsj23Xz2Jt;
    @BindView(R.id.hdsj2_3_xz3_jt)
    ImageView hdsj23Xz3Jt;
    @BindView(R.id.hdsj2_3_xz4_jt)
    ImageView hdsj23Xz4Jt;
    @BindView(R.id.hdsj2_3_xz5_jt)
    ImageView hdsj23Xz5Jt;
    @BindView(R.id.hdsj2_3_xz6_jt)
    ImageView hdsj23Xz6Jt;
    @BindView(R.id.hdsj2_3_xz7_jt)
    ImageView hdsj23Xz7Jt;
    @BindView(R.id.hdsj2_3_xz8_jt)
    ImageView hdsj23Xz8Jt;
    @BindView(R.id.hdsj2_3_xz9_jt)
    ImageView hdsj23Xz9Jt;
    @BindView(R.id.hdsj2_3_xz10_jt)
    ImageView hdsj23Xz10Jt;
    /* 显示成功失败的图片放的地方 */
    @BindView(R.id.hdsj2_3_succ)
    ImageView hdsj23Succ;
    /**
     * Shows the wrong-answer animation for one second; hdsj23Succ does the same for a correct
     * answer.
     */
    @BindView(R.id.hdsj2_3_error)
    ImageView hdsj23Error;
    /* --------------------中间外框 */
    @BindView(R.id.lhpt2_3_bj1)
    ImageView lhpt23Bj1;
    @BindView(R.id.lhpt2_3_bj2)
    ImageView lhpt23Bj2;
    @BindView(R.id.lhpt2_3_bj3)
    ImageView lhpt23Bj3;
    @BindView(R.id.lhpt2_3_bj4)
    ImageView lhpt23Bj4;
    @BindView(R.id.lhpt2_3_bj5)
    ImageView lhpt23Bj5;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    /* 得分 */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    /*--------------图片及选项*/
    @BindView(R.id.hdsj2_3_pic)
    ImageView hdsj23Pic;
    /**
     * The ten option views map to choices 0 to 9 in handleSelect, and option n always shows
     * imagesList entry n - 1, so their screen positions never change between rounds.
     */
    @BindView(R.id.hdsj2_3_xz1)
    ImageView hdsj23Xz1;
    @BindView(R.id.hdsj2_3_xz2)
    ImageView hdsj23Xz2;
    @BindView(R.id.hdsj2_3_xz3)
    ImageView hdsj23Xz3;
    @BindView(R.id.hdsj2_3_xz4)
    ImageView hdsj23Xz4;
    @BindView(R.id.hdsj2_3_xz5)
    ImageView hdsj23Xz5;
    @BindView(R.id.hdsj2_3_xz6)
    ImageView hdsj23Xz6;
    @BindView(R.id.hdsj2_3_xz7)
    ImageView hdsj23Xz7;
    @BindView(R.id.hdsj2_3_xz8)
    ImageView hdsj23Xz8;
    @BindView(R.id.hdsj2_3_xz9)
    ImageView hdsj23Xz9;
    @BindView(R.id.hdsj2_3_xz10)
    ImageView hdsj23Xz10;
    /* Logo */
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.hdsj2_3_k)
    ImageView hdsj23K;

    /**
     * True while the intro or rules screen is up; presses then only start or resume play instead
     * of answering.
     */
    private boolean isIdle = true;
    /**
     * Cleared on each selection and set again after the one-second feedback, so presses during an
     * animation are dropped.
     */
    private boolean inputEnabled = true;
    /**
     * Makes the timer start only on the first move out of idle; returning from the rules screen
     * mid-game leaves the running countdown untouched.
     */
    private boolean firstPlay = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, but only while above 60, so it bottoms out at
     * 60: eight wrong answers take it 100, 95, ..., 60, and further mistakes keep it at 60.
     */
    private int score = 100;

    /**
     * The content view must be bound before loadGame runs, because the fetch callback writes
     * straight into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hdsj5_6);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from touching views or uploading a score after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Every branch still returns super.onKeyDown, so default key handling runs after the game
     * logic. Branches are checked in order: completed, then timeUp, then idle, then an answer
     * selection.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad center key drives the game
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.onKeyDown(keyCode, event);
        }
        // After ten correct rounds, any center press leaves the game.
        if (completed) {
            finish();
            return super.onKeyDown(keyCode, event);
        }
        // Restarts the game: round goes back to 1 and firstPlay is set again, so the next start
        // resets totalAnswer and restarts the 90-second timer. score is reset to 100 here.
        if (timeUp) {
            timeUp = false;
            score = 100;
            isIdle = true;
            firstPlay = true;
            round = 1;
            loadGame();
            return super.onKeyDown(keyCode, event);
        }
        // Leaving idle requires loaded data, so a press before the fetch completes does nothing.
        if (isIdle) {
            if (response == null) {
                return super.onKeyDown(keyCode, event);
            }
            // Focusing the first option fires its focus listener, which draws its focused image
            // and arrow, so play always begins on option 1.
            hdsj23Xz1.requestFocus();
            // totalAnswer, resetTimer and mediaPlayer are inherited from BaseGameActivity; the
            // answer count and the 90-second countdown are set up only once per game.
            if (firstPlay) {
                totalAnswer = 0;
                resetTimer();
                firstPlay = false;
                startCountdown();
            }
            inputEnabled = true;
            isIdle = false;
            sdwdj45Gz.setImageBitmap(null);
            // Stops the intro voice, which may still be playing, as play begins.
            mediaPlayer.stop();
            return super.onKeyDown(keyCode, event);
        }
        // The overlay is cleared on every in-game press, which also hides the rules view if it was
        // shown.
        sdwdj45Gz.setImageBitmap(null);
        // The flag is cleared before handleSelect so that a second press, arriving before the
        // feedback delay ends, cannot answer twice.
        if (inputEnabled) {
            inputEnabled = false;
            handleSelect();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts every attempt, right or wrong. Example: shuffledIndexes = [7, 2, ...] in round 1
     * shows imagesList[7], so only choice 7 (the eighth option) is correct.
     */
    private void checkAnswer(int choice) {
        totalAnswer++;
        if (shuffledIndexes.get(round - 1) == choice) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * The label is set to 90 at once, because the first onTick arrives only after the timer
     * starts.
     */
    private void startCountdown() {
        hdsj56TimeTv.setText("90");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A 90 000 ms countdown ticking every 1000 ms.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time; 89 600 ms, for example, shows as
                // 89.
                hdsj56TimeTv.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Setting timeUp first makes the next center press take the restart branch, even
                // though inputEnabled is not touched here.
                timeUp = true;
                // Uploads a score of 0 for a timed-out game, whatever score has reached.
                uploadScore(0);
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesCurrent());
            }
        };
        countDownTimer.start();
    }

    private void loadGame() {
        // The intent must carry a bundle extra named "bundle" holding an int "id"; the request is
        // tagged with this activity.
        OkGo.<GameBean>get(ServerConfig.GAME_DETAIL_URL).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id")).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // Three outcomes end the activity with a toast: a null body, a code other than
                // 200, or a network error in onError.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        HDSJ5_6Activity.this.response = response.body();
                        // Rebuilt on every load, so a restart after time-up gets a fresh order.
                        shuffledIndexes = new ArrayList<>();
                        shuffledIndexes.add(0);
                        shuffledIndexes.add(1);
                        shuffledIndexes.add(2);
                        shuffledIndexes.add(3);
                        shuffledIndexes.add(4);
                        shuffledIndexes.add(5);
                        shuffledIndexes.add(6);
                        shuffledIndexes.add(7);
                        shuffledIndexes.add(8);
                        shuffledIndexes.add(9);
                        Collections.shuffle(shuffledIndexes);
                        // Puts the intro image in the overlay; it stays there until the player
                        // leaves idle.
                        ImageLoader.loadGif(sdwdj45Gz, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImages());

                        showCurrentImage();
                        // Option 1 starts with its focus image and the rest start blurred,
                        // matching the focus that onKeyDown gives option 1. Indexes 0 to 9 are
                        // read here, so imagesList needs at least ten entries.
                        ImageLoader
                                .loadGif(hdsj23Xz1, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader
                                .loadGif(hdsj23Xz2, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz3, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz4, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz5, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(4).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz6, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(5).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz7, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(6).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz8, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(7).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz9, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(8).getImageBlur());
                        ImageLoader
                                .loadGif(hdsj23Xz10, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(9).getImageBlur());

                        ImageLoader.loadGif(lhpt23Bj1, ServerConfig.FRAME_BORDER_1);
                        ImageLoader.loadGif(lhpt23Bj2, ServerConfig.FRAME_BORDER_2);
                        ImageLoader.loadGif(lhpt23Bj3, ServerConfig.FRAME_BORDER_3);
                        ImageLoader.loadGif(lhpt23Bj4, ServerConfig.FRAME_BORDER_4);
                        ImageLoader.loadGif(lhpt23Bj5, ServerConfig.FRAME_BORDER_5);
                        ImageLoader.loadGif(lhpt23Bj, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_BUTTON);
                        ImageLoader.loadGif(hdsj56TimeIv, ServerConfig.TIMER_ICON);

                        ImageLoader.loadGif(hdsj23Xz1Jt, ServerConfig.OPTION_ARROW);
                        ImageLoader.loadGif(hdsj23K, ServerConfig.K_IMAGE);
                        ImageLoader.loadGif(ssbb23Age, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getLogo());
                        showCurrentImage();
                        // Plays the first voice at once, then switches to the home voice after 1.5
                        // seconds.
                        playBackgroundMusic(HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skipped if the player has already left idle, so the home voice
                                // never overrides gameplay audio.
                                if (!isIdle) {
                                    return;
                                }
                                playBackgroundMusic(HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getVoiceHome());
                            }
                        }, 1500);

                        // Swaps the rules button between its focused and plain images.
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_BUTTON_FOCUSED);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_BUTTON);
                                }
                            }
                        });

                        // Each option listener swaps between imageFocus and imageBlur for its
                        // fixed imagesList index and shows or clears its arrow; the ten listeners
                        // differ only in the view and the index.
                        hdsj23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz1, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(0).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz1Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz1, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(0).getImageBlur());
                                    hdsj23Xz1Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz2, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(1).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz2Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz2, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(1).getImageBlur());
                                    hdsj23Xz2Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz3, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(2).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz3Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz3, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(2).getImageBlur());
                                    hdsj23Xz3Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz4, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(3).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz4Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz4, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(3).getImageBlur());
                                    hdsj23Xz4Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz5, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(4).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz5Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz5, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(4).getImageBlur());
                                    hdsj23Xz5Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz6, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(5).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz6Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz6, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(5).getImageBlur());
                                    hdsj23Xz6Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz7, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(6).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz7Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz7, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(6).getImageBlur());
                                    hdsj23Xz7Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz8, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(7).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz8Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz8, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(7).getImageBlur());
                                    hdsj23Xz8Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz9, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(8).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz9Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz9, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(8).getImageBlur());
                                    hdsj23Xz9Jt.setImageBitmap(null);
                                }
                            }
                        });
                        hdsj23Xz10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader
                                            .loadGif(hdsj23Xz10, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(9).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz10Jt, ServerConfig.OPTION_ARROW);
                                } else {
                                    ImageLoader
                                            .loadGif(hdsj23Xz10, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(9).getImageBlur());
                                    hdsj23Xz10Jt.setImageBitmap(null);
                                }
                            }
                        });
                    } else {
                        // Shows the server's message for a non-200 code before closing.
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                // The superclass handler runs before the generic error toast and finish.
                super.onError(response);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Draws the round's target picture, imagesList[shuffledIndexes[round - 1]].getImage(); it must
     * be called again after round changes.
     */
    private void showCurrentImage() {
        ImageLoader
                .loadGif(hdsj23Pic, HDSJ5_6Activity.this.response.getData().getHrefPrefix() + HDSJ5_6Activity.this.response.getData().getImagesList().get(shuffledIndexes.get(round - 1)).getImage());
    }

    /**
     * Reads which view holds focus in the window to decide what was selected.
     */
    private void handleSelect() {
        View currentFocus = getWindow().getDecorView().findFocus();
        // Choosing the rules button is not an answer: it returns to idle with the intro image and
        // home voice, and the timer keeps running.
        if (currentFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
            isIdle = true;
            ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
            return;
        }
        int choice;
        // Maps the focused option to its zero-based choice, matching the imagesList index that the
        // option displays.
        switch (currentFocus.getId()) {
            case R.id.hdsj2_3_xz1:
                choice = 0;
                break;
            case R.id.hdsj2_3_xz2:
                choice = 1;
                break;
            case R.id.hdsj2_3_xz3:
                choice = 2;
                break;
            case R.id.hdsj2_3_xz4:
                choice = 3;
                break;
            case R.id.hdsj2_3_xz5:
                choice = 4;
                break;
            case R.id.hdsj2_3_xz6:
                choice = 5;
                break;
            case R.id.hdsj2_3_xz7:
                choice = 6;
                break;
            case R.id.hdsj2_3_xz8:
                choice = 7;
                break;
            case R.id.hdsj2_3_xz9:
                choice = 8;
                break;
            case R.id.hdsj2_3_xz10:
                choice = 9;
                break;
            // Focus on any other view makes no answer.
            default:
                return;
        }
        checkAnswer(choice);
    }

    /**
     * The correct-answer animation and voice play for one second, and input stays disabled until
     * the delayed step finishes.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(hdsj23Succ, ServerConfig.CORRECT_ANIMATION);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hdsj23Succ.setImageBitmap(null);
                // Ten correct answers finish the game, since each round advances only on a correct
                // answer.
                if (round == 10) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    completed = true;
                    // Submits the current score; in this path it lies between 60 and 100,
                    // depending on the mistakes made.
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                    // The score is written to the result text only on completion.
                    lhpt23Tv.setText("" + score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                } else {
                    // Input is re-enabled before the round advances, and the next picture is drawn
                    // right after the round index moves.
                    inputEnabled = true;
                    round++;
                    showCurrentImage();
                }
            }
        }, 1000);
    }

    /**
     * A wrong answer keeps the same round and picture; the player retries after the one-second
     * feedback.
     */
    private void onWrongAnswer() {
        if (score > 60) {
            score = score - 5;
        }
        ImageLoader.loadGifAutoStart(hdsj23Error, ServerConfig.WRONG_ANIMATION);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hdsj23Error.setImageBitmap(null);
                // Re-enables selection so the same round can be answered again.
                inputEnabled = true;
            }
        }, 1000);
    }
}
