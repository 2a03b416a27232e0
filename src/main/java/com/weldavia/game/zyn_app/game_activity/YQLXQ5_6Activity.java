/*
 * Runs a picture-choice game in three steps of three stages each, driven by the remote's centre
 * key. loadGameData fetches a GameBean for the id in the launching intent. It then draws the rule,
 * background and person images, wires focus highlights on the rule button and five choice slots,
 * and calls setupRound for the current step. Each centre press goes through onKeyDown to
 * handleConfirm and checkAnswer, which picks playRightAnimation or playWrongAnimation. Their
 * delayed callbacks advance stage and step and reopen input through the shared canAnswer flag.
 * After the third stage of the third step the score is submitted, and the next press closes the
 * activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.concurrent.ThreadLocalRandom;

public final class YQLXQ5_6Activity extends BaseGameActivity {
    /**
     * The five candidate images for the current step, taken by setupRound from fixed positions of
     * the server image list.
     */
    private ArrayList<GameBean.GameData.GameImage> images;
    /**
     * A shuffled permutation of 0..4. Slot N shows images.get(shuffledIndexes.get(N-1)), so
     * checkAnswer must read through the same mapping to judge the slot the player sees.
     */
    private ArrayList<Integer> shuffledIndexes;
    /**
     * Lazy map from boxed resource id to view, filled by findCachedView.
     */
    private HashMap viewCache;
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Gate for the centre key. It is cleared when an answer is taken and set again only after the
     * 1000 ms feedback delay, so presses during feedback are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Set once the last stage of step 3 is answered correctly; the next centre press then closes
     * the activity.
     */
    private boolean finished;
    private CountDownTimer countDownTimer;
    /**
     * True until the player first leaves the rule screen. Leaving it resets totalAnswer and the
     * timer, and that happens only once.
     */
    private boolean firstStart = true;
    /**
     * True while the rule screen is showing. A centre press then only moves focus to the first
     * slot instead of judging an answer.
     */
    private boolean ruleFocused = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never falls below 60.
     */
    private int score = 100;
    /**
     * Stage 1..3 within a step; it selects the target picture to match and the leg of the person
     * image's path.
     */
    private int stage = 1;
    /**
     * Step 1..3; it selects the candidate set in setupRound and the list entry (step - 1) whose
     * extra images form the targets.
     */
    private int step = 1;
    private boolean restarting;

    /**
     * Reacts only to key code 23, the D-pad centre key, and still passes every key to the
     * superclass. The branches are tried in order: finished closes the screen, restarting reloads,
     * the rule screen hands focus to the first slot, and otherwise an answer is checked if input
     * is open.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            if (this.finished) {
                this.finish();
            } else if (this.restarting) {
                // Puts the flags back to their launch values, so the first press after the reload
                // counts as a first start and resets the timer again.
                this.restarting = false;
                this.ruleFocused = true;
                this.firstStart = true;
                this.step = 1;
                this.loadGameData();
            } else {
                if (this.ruleFocused) {
                    ((ImageView) this.findCachedView(R.id.yqlxq5_6_xz1)).requestFocus();
                    if (this.firstStart) {
                        // totalAnswer and the timer are reset only on the first departure from the
                        // rules. Coming back to the rules later through the rule button does not
                        // reset them.
                        totalAnswer = 0;
                        this.resetTimer();
                        this.firstStart = false;
                    }

                    // Reopens input. This is needed after handleConfirm returned early from the
                    // rule button and left canAnswer false.
                    this.canAnswer = true;
                    this.ruleFocused = false;
                    ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops the shared mediaPlayer before play begins.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                    if (this.canAnswer) {
                        // Cleared before handleConfirm so a second press cannot start another
                        // check while feedback is running; the feedback callbacks set it back.
                        this.canAnswer = false;
                        this.handleConfirm();
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the game detail for the intent's id and builds the screen on a 200 code. Any other
     * code, a null body or a network error shows a toast and finishes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0 to the server.
        int id = bundle != null ? bundle.getInt("id") : 0;

        OkGo.<GameBean>get(ServerConfig.gameDetailUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response.body();

                    // Only code 200 builds the game; any other code falls through to the
                    // server-message toast and finish.
                    if (gameBean.getCode() == 200) {
                        ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.guize),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.bj),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_pic5), ServerConfig.yqlxqPersonImageUrl);
                        ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqlxqRuleImageUrl);
                        // The intro voice plays first, and the rules narration is queued 1500 ms
                        // later.
                        YQLXQ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // after the intro voice, read the rules if the player is still on the rule screen
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Skips the narration if the player has already left the rule
                                // screen within the 1500 ms, so it does not cut into play.
                                if (!ruleFocused) {
                                    return;
                                }
                                YQLXQ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);

                        ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Swaps the rule button between its focused and plain images.
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqlxqRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqlxqRuleImageUrl);
                                }

                            }
                        });
                        ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                // A focused slot shows a highlight and a finger pointer. Losing
                                // focus clears both, so only the slot holding focus shows them.
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz1), ServerConfig.yqlxqFocusImageUrl);
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz1_sz), ServerConfig.yqlxqFingerImageUrl);
                                } else {
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz1)).setImageBitmap(null);
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                // Same highlight handling as slot 1, applied to slot 2 and its
                                // pointer; slots 3 to 5 repeat it.
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz2), ServerConfig.yqlxqFocusImageUrl);
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz2_sz), ServerConfig.yqlxqFingerImageUrl);
                                } else {
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz2)).setImageBitmap(null);
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz3), ServerConfig.yqlxqFocusImageUrl);
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz3_sz), ServerConfig.yqlxqFingerImageUrl);
                                } else {
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz3)).setImageBitmap(null);
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz4), ServerConfig.yqlxqFocusImageUrl);
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz4_sz), ServerConfig.yqlxqFingerImageUrl);
                                } else {
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz4)).setImageBitmap(null);
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz4_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz5), ServerConfig.yqlxqFocusImageUrl);
                                    ImageLoader.loadGif((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz5_sz), ServerConfig.yqlxqFingerImageUrl);
                                } else {
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz5)).setImageBitmap(null);
                                    ((ImageView) YQLXQ5_6Activity.this.findCachedView(R.id.yqlxq5_6_xz5_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        // The first round is drawn only after gameBean is set and all listeners
                        // are attached, since setupRound reads gameBean.
                        YQLXQ5_6Activity.this.setupRound();
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                // Reached for a non-200 code or a null body; without data the game cannot run, so
                // the activity closes.
                YQLXQ5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request also closes the activity, with a different error number than
                // the null-body case.
                ToastUtils.showServerError(2);
                YQLXQ5_6Activity.this.finish();
            }
        });
    }

    /**
     * Draws the current step. It picks five candidates by fixed positions in the image list, shows
     * entry step-1 and its first extra image as the target row, and fills the five slots through a
     * fresh shuffle. It needs at least 12 list entries and, for entries 0..2, three extra images
     * each. A step outside 1..3 only shuffles and clears.
     */
    private final void setupRound() {
        this.shuffledIndexes = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
        // Reshuffled on every step, so the correct choice moves to a new slot.
        Collections.shuffle(this.shuffledIndexes);
        ((ImageView) this.findCachedView(R.id.yqlxq5_6_pic2)).setImageBitmap(null);
        ((ImageView) this.findCachedView(R.id.yqlxq5_6_pic3)).setImageBitmap(null);
        ((ImageView) this.findCachedView(R.id.yqlxq5_6_pic4)).setImageBitmap(null);
        // pic3 and pic4 stay empty until playRightAnimation reveals them at stages 2 and 3.
        switch (step) {
            case 1:
                // Step 1 candidates are list entries 3, 4, 5, 8 and 9. Which one is correct is
                // decided by its seq in checkAnswer, not by its position in this list.
                this.images = CollectionsKt.arrayListOf(new GameBean.GameData.GameImage[]{
                        gameBean.getData().getImagesList().get(3),
                        gameBean.getData().getImagesList().get(4),
                        gameBean.getData().getImagesList().get(5),
                        gameBean.getData().getImagesList().get(8),
                        gameBean.getData().getImagesList().get(9)});
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_pic1),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_pic2),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImage());
                // Example: with a shuffle of [3, 0, 4, 1, 2], slot 1 shows images index 3, which
                // is list entry 8 in step 1.
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz1_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz2_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz3_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz4_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(3).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz5_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(4).intValue()).getImage());
                break;
            case 2:
                // Step 2 draws entries 6, 7, 8, 4 and 10, so some entries appear as candidates in
                // more than one step.
                this.images = CollectionsKt.arrayListOf(new GameBean.GameData.GameImage[]{
                        gameBean.getData().getImagesList().get(6),
                        gameBean.getData().getImagesList().get(7),
                        gameBean.getData().getImagesList().get(8),
                        gameBean.getData().getImagesList().get(4),
                        gameBean.getData().getImagesList().get(10)});
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_pic1),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_pic2),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz1_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz2_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz3_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz4_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(3).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz5_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(4).intValue()).getImage());
                break;
            case 3:
                // Step 3 draws entries 9, 10, 11, 4 and 7; entry 11 is used only here.
                this.images = CollectionsKt.arrayListOf(new GameBean.GameData.GameImage[]{
                        gameBean.getData().getImagesList().get(9),
                        gameBean.getData().getImagesList().get(10),
                        gameBean.getData().getImagesList().get(11),
                        gameBean.getData().getImagesList().get(4),
                        gameBean.getData().getImagesList().get(7)});
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_pic1),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_pic2),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(0).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz1_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(0).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz2_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(1).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz3_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(2).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz4_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(3).intValue()).getImage());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqlxq5_6_xz5_pic),
                        gameBean.getData().getHrefPrefix() + images.get(shuffledIndexes.get(4).intValue()).getImage());
                break;
            // Any other step leaves the slot images as they were, with pic2 to pic4 already
            // cleared above.
            default:
                return;
        }

    }

    /**
     * Handles a wrong pick. It lowers the score, plays the error voice and shows the error image
     * on the chosen slot's overlay. After 1000 ms it clears the overlay and reopens input. Stage
     * and step do not change, so the same target must still be found.
     */
    private final void playWrongAnimation(final ImageView imageView) {
        // From 100 in steps of 5 the score stops at 60: 65 becomes 60, and 60 stays 60.
        if (score > 60) {
            score -= 5;
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGif(imageView, ServerConfig.zzngdErrorFocusImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Handles a correct pick. It plays the correct voice, shows the success image on the slot
     * overlay and moves the person image one leg along its path. After 1000 ms it either ends the
     * game or advances the stage or step.
     */
    private final void playRightAnimation(final ImageView imageView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(imageView, ServerConfig.zzngdSuccessFocusImageUrl);
        float fromXDelta;
        float fromYDelta;
        float toXDelta;
        float toYDelta;

        // Each leg starts where the previous one ended: (0,0) to (120,-60), then to (260,-90),
        // then to (520,-40), in values passed through DisplayUtils.toPxFloat. Negative y moves the
        // image up.
        if (stage == 1) {
            fromXDelta = 0.0F;
            fromYDelta = 0.0F;
            toXDelta = DisplayUtils.toPxFloat(120.0F);
            toYDelta = -DisplayUtils.toPxFloat(60.0F);
        } else if (stage == 2) {
            fromXDelta = DisplayUtils.toPxFloat(120.0F);
            fromYDelta = -DisplayUtils.toPxFloat(60.0F);
            toXDelta = DisplayUtils.toPxFloat(260.0F);
            toYDelta = -DisplayUtils.toPxFloat(90.0F);
        } else {
            fromXDelta = DisplayUtils.toPxFloat(260.0F);
            fromYDelta = -DisplayUtils.toPxFloat(90.0F);
            toXDelta = DisplayUtils.toPxFloat(520.0F);
            toYDelta = -DisplayUtils.toPxFloat(40.0F);
        }

        // Type 0 is Animation.ABSOLUTE, so every delta is an offset from the view's laid-out
        // position.
        TranslateAnimation animation = new TranslateAnimation(0, fromXDelta, 0, toXDelta, 0, fromYDelta, 0, toYDelta);
        animation.setDuration(1000L);
        // Stages 1 and 2 keep the end position so the next leg continues from it. The stage 3 leg
        // snaps back to the start, ready for the next step.
        animation.setFillAfter(stage != 3);
        ((ImageView) findCachedView(R.id.yqlxq5_6_pic5)).startAnimation(animation);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // Step 3, stage 3 is the last correct answer. The timer stops and the score is
                // submitted and shown. canAnswer stays false, so only the finished branch of
                // onKeyDown reacts afterwards.
                if (step == 3 && stage == 3) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    finished = true;
                    submitGameResult(score);

                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView) findCachedView(R.id.fenshu);
                    scoreView.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    if (stage == 3) {
                        // After stage 3 the next step begins at stage 1 with a new image set and
                        // shuffle.
                        stage = 1;
                        step = step + 1;
                        setupRound();
                    } else {
                        // Otherwise the next target picture is revealed: stage 2 fills pic3 from
                        // extra image 1 and stage 3 fills pic4 from extra image 2, both from list
                        // entry step-1.
                        stage = stage + 1;
                        ImageView stageView;
                        String imageName;
                        if (stage == 2) {
                            stageView = (ImageView) findCachedView(R.id.yqlxq5_6_pic3);
                            imageName = gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImage();
                        } else {
                            stageView = (ImageView) findCachedView(R.id.yqlxq5_6_pic4);
                            imageName = gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImage();
                        }
                        ImageLoader.loadGif(stageView, imageName);
                    }
                    // Input reopens only here, after the delay, so the next answer is judged
                    // against the updated stage and step.
                    canAnswer = true;
                }
            }
        }, 1000L);
    }

    /**
     * Maps the slot index through shuffledIndexes to a candidate image, then compares its seq with
     * the value expected for the current step and stage.
     */
    private final void checkAnswer(int index, ImageView imageView) {
        GameBean.GameData.GameImage chosenImage = images.get(shuffledIndexes.get(index).intValue());
        // seq is read through toString and Double.parseDouble and then truncated, so a value such
        // as 4.0 compares as 4.
        int seq = (int) Double.parseDouble(chosenImage.getSeq().toString());
        // the right choice for this step and stage has seq (step - 1) * 3 + stage
        if (seq == (step - 1) * 3 + stage) {
            // Example: step 2, stage 3 expects seq 6. A match swaps the current stage's target to
            // its focus image: pic2, pic3 or pic4 for stages 1, 2 and 3.
            if (stage == 1) {
                ImageLoader.loadGif((ImageView) this.findCachedView(R.id.yqlxq5_6_pic2),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageFocus());
            } else if (stage != 2) {
                ImageLoader.loadGif((ImageView) this.findCachedView(R.id.yqlxq5_6_pic4),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageFocus());
            } else {
                ImageLoader.loadGif((ImageView) this.findCachedView(R.id.yqlxq5_6_pic3),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageFocus());
            }

            playRightAnimation(imageView);
        } else {
            playWrongAnimation(imageView);
        }

    }

    /**
     * The layout is set before loadGameData, so findCachedView can resolve the views that the
     * network callback fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_yqlxq5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    /**
     * Looks up each view through findViewById once and reuses it afterwards, creating the map on
     * first use. A null lookup is stored as null, so that id is simply searched again next time.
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
     * Acts on whichever view holds focus when the centre key is pressed. The rule button reopens
     * the rule screen, and each of the five slots is judged with its own success overlay.
     */
    private final void handleConfirm() {
        Window window = getWindow();
        View focusView = window.getDecorView().findFocus();

        // Going back to the rules leaves canAnswer false. The next centre press goes through the
        // ruleFocused branch of onKeyDown, which reopens input.
        if (focusView.getId() == R.id.guize_pic) {
            ruleFocused = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }

        ImageView targetImage;
        // Counts every press that reaches this point, right or wrong, except presses on the rule
        // button.
        ++totalAnswer;
        switch (focusView.getId()) {
            // Slot xzN maps to index N-1, which checkAnswer turns into a candidate through
            // shuffledIndexes.
            case R.id.yqlxq5_6_xz1:
                targetImage = (ImageView) findCachedView(R.id.yqlxq5_6_xz1_succ);
                checkAnswer(0, targetImage);
                break;
            case R.id.yqlxq5_6_xz2:
                targetImage = (ImageView) findCachedView(R.id.yqlxq5_6_xz2_succ);
                checkAnswer(1, targetImage);
                break;
            case R.id.yqlxq5_6_xz3:
                targetImage = (ImageView) findCachedView(R.id.yqlxq5_6_xz3_succ);
                checkAnswer(2, targetImage);
                break;
            case R.id.yqlxq5_6_xz4:
                targetImage = (ImageView) findCachedView(R.id.yqlxq5_6_xz4_succ);
                checkAnswer(3, targetImage);
                break;
            case R.id.yqlxq5_6_xz5:
                targetImage = (ImageView) findCachedView(R.id.yqlxq5_6_xz5_succ);
                checkAnswer(4, targetImage);
                break;
            default:
                return;
        }
    }
}
