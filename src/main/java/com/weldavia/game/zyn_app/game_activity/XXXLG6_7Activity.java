/*
 * Runs a three-round ordering game driven by the D-pad center key. loadGameData fetches a GameBean
 * for the id in the launching intent, shuffles the three round indices and builds the first round
 * with setupRound. onKeyDown hides the guide image and starts the 20-second countdown on the first
 * press; after that it locks input with canAnswer and passes the focused choice through
 * handleSelection to checkChoice. A right pick goes to showChoice, which fills the next slot and
 * advances stage, then step, and at the end submits the score; a wrong pick goes to onWrongAnswer.
 * The fields step, stage, canAnswer, guideActive, restart and finished form the state that these
 * callbacks and the delayed Handler runnables read and change.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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
import java.util.concurrent.ThreadLocalRandom;

/**
 * From BaseGameActivity it uses playBackgroundMusic, submitGameResult, uploadScore, resetTimer,
 * totalAnswer and mediaPlayer.
 */
public final class XXXLG6_7Activity extends BaseGameActivity {
    private GameBean gameBean;

    /**
     * Holds round indices 0, 1 and 2 in shuffled order; each index picks an entry of the images
     * list and one of the three slot rows.
     */
    private ArrayList<Integer> order;

    /**
     * 1-based position in order, running from 1 to 3; order.get(step - 1) is the current round
     * index.
     */
    private int step = 1;

    private ThreadLocalRandom random;

    /**
     * The current round's extra items after shuffling; positions 0 to 3 match the choice views
     * xxxlg2_3_xz1 to xxxlg2_3_xz4, so each round needs at least four items.
     */
    private ArrayList<GameBean.GameData.GameImage.ExtraItem> extras;

    /**
     * Set once the third round is complete; the next center press then closes the activity.
     */
    private boolean finished;

    /**
     * Set when the countdown runs out; the next center press resets the state and loads the game
     * again.
     */
    private boolean restart;

    /**
     * 1-based number of the slot to fill next in the current round; a choice is right when its seq
     * equals this value.
     */
    private int stage = 1;

    /**
     * True while the guide image is shown; a center press then starts or resumes play instead of
     * answering.
     */
    private boolean guideActive = true;

    private CountDownTimer timer;

    /**
     * Makes the countdown start only on the first center press after a load, not when the guide is
     * reopened mid-game.
     */
    private boolean firstStart = true;

    /**
     * Input lock, cleared before each answer is handled and set again by showChoice, the delayed
     * runnables or onWrongAnswer, so presses during feedback are dropped.
     */
    private boolean canAnswer = true;

    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60.
     */
    private int score = 100;

    /**
     * Created on first use by getViewCached; maps view ID to view.
     */
    private HashMap viewCache;

    /**
     * Reads "id" from the intent's "bundle" extra, using 0 when the bundle is absent, and requests
     * the game data for it. A 200 code builds the first round and wires the focus listeners; a
     * null body, another code or a failed request shows a toast and closes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or body is reported as server error 1.
                if ((response != null ? response.body() : null) != null) {
                    if (response != null) {
                        body = response.body();
                    }
                    XXXLG6_7Activity.this.gameBean = body;
                    // Only code 200 sets up the game; other codes show the server message and fall
                    // through to finish below.
                    if (gameBean.getCode() == 200) {
                        ImageView guize = (ImageView) getViewCached(R.id.guize);
                        ImageLoader.loadImage(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        // Shuffling once per load fixes the order of the three rounds for the
                        // whole game.
                        order = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                        Collections.shuffle(order);
                        // setupRound must run after order is set, since it reads order.get(step -
                        // 1).
                        setupRound();
                        ImageLoader.loadImage((ImageView) getViewCached(R.id.guize_pic), ServerConfig.xxxlg67RuleImageUrl);
                        ImageView age = (ImageView) getViewCached(R.id.age);
                        ImageLoader.loadImage(age, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // The home voice plays 1.5 seconds later, and only if the guide is still
                        // shown, so a player who has already started does not hear it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!guideActive) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView guize_pic = (ImageView) getViewCached(R.id.guize_pic);
                        // Swaps between the focus and normal rule image URLs as focus enters and
                        // leaves.
                        guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView image;
                                String url;
                                if (hasFocus) {
                                    image = (ImageView) getViewCached(R.id.guize_pic);
                                    url = ServerConfig.xxxlg67RuleFocusImageUrl;
                                } else {
                                    image = (ImageView) getViewCached(R.id.guize_pic);
                                    url = ServerConfig.xxxlg67RuleImageUrl;
                                }
                                ImageLoader.loadImage(image, url);
                            }
                        });
                        // The four choice listeners read the extras field when focus changes, so
                        // they follow the list that setupRound replaces each round; choice N shows
                        // extras.get(N - 1).
                        ImageView xxxlg2_3_xz1 = (ImageView) getViewCached(R.id.xxxlg2_3_xz1);
                        xxxlg2_3_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView image;
                                String url;
                                if (hasFocus) {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz1);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(0).getImageFocus();
                                } else {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz1);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(0).getImageBlur();
                                }
                                ImageLoader.loadImage(image, url);
                            }
                        });
                        ImageView xxxlg2_3_xz2 = (ImageView) getViewCached(R.id.xxxlg2_3_xz2);
                        xxxlg2_3_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView image;
                                String url;
                                if (hasFocus) {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz2);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(1).getImageFocus();
                                } else {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz2);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(1).getImageBlur();
                                }
                                ImageLoader.loadImage(image, url);
                            }
                        });
                        ImageView xxxlg2_3_xz3 = (ImageView) getViewCached(R.id.xxxlg2_3_xz3);
                        xxxlg2_3_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView image;
                                String url;
                                if (hasFocus) {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz3);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(2).getImageFocus();
                                } else {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz3);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(2).getImageBlur();
                                }
                                ImageLoader.loadImage(image, url);
                            }
                        });
                        ImageView xxxlg2_3_xz4 = (ImageView) getViewCached(R.id.xxxlg2_3_xz4);
                        xxxlg2_3_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView image;
                                String url;
                                if (hasFocus) {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz4);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(3).getImageFocus();
                                } else {
                                    image = (ImageView) getViewCached(R.id.xxxlg2_3_xz4);
                                    url = gameBean.getData().getHrefPrefix() + extras.get(3).getImageBlur();
                                }
                                ImageLoader.loadImage(image, url);
                            }
                        });
                        // Returning here skips the finish call below, which only the failure paths
                        // reach.
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                XXXLG6_7Activity.this.finish();
            }

            // A failed request shows server error 2 and closes the activity.
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                XXXLG6_7Activity.this.finish();
            }
        });
    }

    /**
     * Builds the round given by order.get(step - 1). It loads the round's background and normal
     * image, copies and shuffles its extras into the four choices, clears all ten slots and marks
     * the first slot of this round's row. The round's extra list must hold at least four items.
     */
    private final void setupRound() {
        ImageView bj = (ImageView) getViewCached(R.id.bj);
        ImageLoader.loadImage(bj, gameBean.getData().getHrefPrefix()
                + gameBean.getData().getImagesList().get(order.get(step - 1)).getBgImage());
        ImageView xxxlg6_7_d = (ImageView) getViewCached(R.id.xxxlg6_7_d);
        ImageLoader.loadImage(xxxlg6_7_d, gameBean.getData().getHrefPrefix()
                + gameBean.getData().getImagesList().get(order.get(step - 1)).getImageBlur());
        // Copies the extra list item by item into a new list, so the shuffle below leaves the
        // round's own list in gameBean in place.
        GameBean.GameData.GameImage.ExtraItem[] firstItem = new GameBean.GameData.GameImage.ExtraItem[1];
        firstItem[0] = gameBean.getData().getImagesList().get(order.get(step - 1)).getExtraList().get(0);
        this.extras = CollectionsKt.arrayListOf(firstItem);
        int lastIndex = gameBean.getData().getImagesList().get(order.get(step - 1)).getExtraList().size() - 1;
        for (int index = 1; index <= lastIndex; index++) {
            this.extras.add(gameBean.getData().getImagesList().get(order.get(step - 1)).getExtraList().get(index));
        }

        // After the shuffle, an item's position on screen says nothing about its seq.
        Collections.shuffle(this.extras);
        ImageView xxxlg2_3_xz1 = (ImageView) getViewCached(R.id.xxxlg2_3_xz1);
        // The first choice gets its focus image because it takes focus right after; the other
        // three start with their normal image.
        ImageLoader.loadImage(xxxlg2_3_xz1, gameBean.getData().getHrefPrefix() + this.extras.get(0).getImageFocus());
        ImageView xxxlg2_3_xz2 = (ImageView) getViewCached(R.id.xxxlg2_3_xz2);
        ImageLoader.loadImage(xxxlg2_3_xz2, gameBean.getData().getHrefPrefix() + this.extras.get(1).getImageBlur());
        ImageView xxxlg2_3_xz3 = (ImageView) getViewCached(R.id.xxxlg2_3_xz3);
        ImageLoader.loadImage(xxxlg2_3_xz3, gameBean.getData().getHrefPrefix() + this.extras.get(2).getImageBlur());
        ImageView xxxlg2_3_xz4 = (ImageView) getViewCached(R.id.xxxlg2_3_xz4);
        ImageLoader.loadImage(xxxlg2_3_xz4, gameBean.getData().getHrefPrefix() + this.extras.get(3).getImageBlur());
        ((ImageView) getViewCached(R.id.xxxlg2_3_xz1)).requestFocus();
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic1)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic2)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic3)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic4)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic5)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic6)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic7)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic8)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic9)).setImageBitmap(null);
        ((ImageView) getViewCached(R.id.xxxlg2_3_pic10)).setImageBitmap(null);
        // Each round has its own row of slots; the first slot is highlighted
        Integer round = this.order.get(this.step - 1);
        // Rounds 0 and 1 use three slots each (pic1 to pic3, pic4 to pic6) and round 2 uses four
        // (pic7 to pic10); this must match the last-stage checks in showChoice.
        if (round != null) {
            if (round == 0) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic1), ServerConfig.xxxlgQueryFocusGifUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic2), ServerConfig.xxxlgQueryImageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic3), ServerConfig.xxxlgQueryImageUrl);
                return;
            }

            if (round == 1) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic4), ServerConfig.xxxlgQueryFocusGifUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic5), ServerConfig.xxxlgQueryImageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic6), ServerConfig.xxxlgQueryImageUrl);
                return;
            }

            if (round == 2) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic7), ServerConfig.xxxlgQueryFocusGifUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic8), ServerConfig.xxxlgQueryImageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic9), ServerConfig.xxxlgQueryImageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic10), ServerConfig.xxxlgQueryImageUrl);
            }
        }
    }

    /**
     * Puts a correct choice's image into the slot for the current stage of this round's row and
     * moves the highlight to the next slot. When the slot just filled is the row's last, it stops
     * the timer, shows the success image and, 2.5 seconds later, either ends the game after round
     * three or starts the next round.
     */
    private final void showChoice(String imageUrl) {
        Integer round = order.get(step - 1);
        if (round != null && round == 0) {
            // Stage 1 fills the row's first slot and highlights the second; for round 0 that is
            // pic1, then pic2.
            if (stage == 1) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic1), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic2), ServerConfig.xxxlgQueryFocusGifUrl);
            } else if (stage == 2) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic2), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic3), ServerConfig.xxxlgQueryFocusGifUrl);
            } else {
                // Stage 3 is round 0's last slot, so no slot gets highlighted.
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic3), imageUrl);
            }
        } else if (round != null && round == 1) {
            if (stage == 1) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic4), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic5), ServerConfig.xxxlgQueryFocusGifUrl);
            } else if (stage == 2) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic5), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic6), ServerConfig.xxxlgQueryFocusGifUrl);
            } else {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic6), imageUrl);
            }
        } else if (round != null && round == 2) {
            if (stage == 1) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic7), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic8), ServerConfig.xxxlgQueryFocusGifUrl);
            } else if (stage == 2) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic8), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic9), ServerConfig.xxxlgQueryFocusGifUrl);
            } else if (stage == 3) {
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic9), imageUrl);
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic10), ServerConfig.xxxlgQueryFocusGifUrl);
            } else {
                // Round 2 has four slots, so its last slot is filled at stage 4.
                ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_pic10), imageUrl);
            }
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        // The round is complete once its last slot has been filled
        if (!((round != null && round == 0 && stage == 3)
                || (round != null && round == 1 && stage == 3)
                || (round != null && round == 2 && stage == 4))) {
            // Not the last slot, so the next right choice must carry seq equal to the new stage.
            // Example: round 1 at stage 2 fills pic5 and moves to stage 3.
            stage++;
            canAnswer = true;
            return;
        }
        // Stopping the timer keeps onFinish from marking the game lost during the success pause;
        // canAnswer stays false, so presses are dropped until the pause ends.
        if (timer != null) {
            timer.cancel();
        }
        ImageLoader.loadImage((ImageView) getViewCached(R.id.xxxlg2_3_succ), ServerConfig.xxxlg23SuccessImageUrl);
        // Switches the round's picture to its focus image to show it complete.
        ImageView xxxlg6_7_d = (ImageView) getViewCached(R.id.xxxlg6_7_d);
        ImageLoader.loadImage(xxxlg6_7_d, gameBean.getData().getHrefPrefix()
                + gameBean.getData().getImagesList().get(order.get(step - 1)).getImageFocus());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) getViewCached(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                // stage was left at the row's last value, so the negated test is false here as
                // well and execution goes on to the end-of-round branch.
                Integer current = order.get(step - 1);
                if (!((current != null && current == 0 && stage == 3)
                        || (current != null && current == 1 && stage == 3)
                        || (current != null && current == 2 && stage == 4))) {
                    stage++;
                    canAnswer = true;
                    return;
                }
                // Step 3 is the last of the three rounds: the score is submitted, the final image
                // and score are shown, and finished makes the next center press close the
                // activity.
                if (step == 3) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadImage((ImageView) getViewCached(R.id.guize),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) getViewCached(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Otherwise step moves to the next entry of order, stage goes back to 1, and a
                    // fresh 20-second countdown starts before the new round is built.
                    stage = 1;
                    canAnswer = true;
                    step++;
                    startCountdown();
                    setupRound();
                }
            }
        }, 2500L);
    }

    /**
     * Acts on whichever view has focus when the center key is pressed. guize_pic reopens the guide
     * and replays the home voice, the four choice views map to extras indices 0 to 3, and any
     * other focus does nothing.
     */
    private final void handleSelection() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // canAnswer is left false here; the next press goes through the guide branch of onKeyDown,
        // which sets it to true. The countdown keeps running while the guide is shown, because
        // firstStart is already false.
        if (focusView.getId() == R.id.guize_pic) {
            this.guideActive = true;
            ImageView guize = (ImageView) this.getViewCached(R.id.guize);
            ImageLoader.loadImage(guize, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            return;
        }
        int id = focusView.getId();
        if (id == R.id.xxxlg2_3_xz1) {
            this.checkChoice(0);
        } else if (id == R.id.xxxlg2_3_xz2) {
            this.checkChoice(1);
        } else if (id == R.id.xxxlg2_3_xz3) {
            this.checkChoice(2);
        } else if (id == R.id.xxxlg2_3_xz4) {
            this.checkChoice(3);
        }
    }

    /**
     * Counts the answer in totalAnswer and compares the chosen item's seq with the current stage.
     */
    private final void checkChoice(int index) {
        this.totalAnswer++;
        this.extras.get(index).getSeq();
        // seq is turned into text and parsed as a float before truncation to int, so a seq whose
        // text is 2 or 2.0 becomes 2 and matches stage 2; text that is not a number makes
        // parseFloat throw.
        int seq = (int) Float.parseFloat(String.valueOf(this.extras.get(index).getSeq()));
        if (seq == this.stage) {
            this.showChoice(this.gameBean.getData().getHrefPrefix() + this.extras.get(index).getImage());
        } else {
            this.onWrongAnswer();
        }
    }

    /**
     * Deducts points, shows the error image and voice, and unlocks input after one second.
     */
    private final void onWrongAnswer() {
        // Example: eight wrong answers take the score from 100 through 95, 90 and so on down to
        // 60; further wrong answers leave it at 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        ImageLoader.loadImage((ImageView) this.getViewCached(R.id.xxxlg2_3_succ), ServerConfig.xxxlg23ErrorAltImageUrl);
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) getViewCached(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Resets the on-screen time to 20 and replaces any running timer with a new 20-second
     * countdown that ticks once a second.
     */
    private final void startCountdown() {
        ((TextView) this.getViewCached(R.id.xxxlg6_7_time)).setText("20");
        // Cancelling first keeps two timers from running at once when a round starts while the old
        // one is live.
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = null;
        this.timer = new CountDownTimer(20000L, 1000L) {
            // Each tick shows whole seconds left, truncated by integer division; 14999 ms shows
            // 14.
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) getViewCached(R.id.xxxlg6_7_time)).setText(String.valueOf(millisUntilFinished / 1000));
            }

            // Time-out reports a score of 0, sets restart and shows the image from
            // getImagesCurrent in guize. The next center press then reaches the restart branch of
            // onKeyDown, which is checked before the guide and answer branches.
            @Override
            public void onFinish() {
                uploadScore(0);
                restart = true;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadImage((ImageView) getViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * Looks a view up by ID once and reuses it afterwards. A null from findViewById is stored too,
     * but get then returns null, so that lookup repeats on each call.
     */
    public View getViewCached(int id) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any getViewCached call, since the views come from it.
        this.setContentView(R.layout.act_xxxlg6_7);
        random = ThreadLocalRandom.current();
        // Until this load succeeds, gameBean is null and onKeyDown ignores guide presses.
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the countdown from calling onFinish, and touching views, after the
        // activity is destroyed.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles only key code 23, checking finished first, then restart, then the guide, then
     * answering. Every key, handled or not, also goes to super.onKeyDown.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is the D-pad center key
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (restart) {
                // Puts step, stage and score back to their starting values and reloads the data,
                // which reshuffles the round order, rebuilds the first round and shows the guide
                // again.
                restart = false;
                guideActive = true;
                firstStart = true;
                step = 1;
                stage = 1;
                score = 100;
                loadGameData();
            } else if (guideActive) {
                // Before the data arrives there is nothing to play, so the press goes only to
                // super.onKeyDown.
                if (gameBean == null) return super.onKeyDown(keyCode, event);
                ((ImageView) this.getViewCached(R.id.xxxlg2_3_xz1)).requestFocus();
                // Only the first press after a load resets the answer count and the inherited
                // timer and starts the countdown; reopening the guide later does not restart the
                // time.
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                    this.startCountdown();
                }

                canAnswer = true;
                guideActive = false;
                ((ImageView) this.getViewCached(R.id.guize)).setImageBitmap(null);
                // Stops the inherited mediaPlayer as the guide closes.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.getViewCached(R.id.guize)).setImageBitmap(null);
                // A press while canAnswer is false is dropped; clearing it before handleSelection
                // blocks repeat presses until the answer's feedback finishes.
                if (canAnswer) {
                    canAnswer = false;
                    this.handleSelection();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
