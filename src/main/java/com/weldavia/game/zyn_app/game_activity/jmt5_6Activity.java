/*
 * Runs a four-round picture quiz played with the D-pad centre key, where each round has two blanks
 * that the player fills in order by choosing among four shuffled option images. loadGame fetches a
 * GameBean for the id in the launching intent, sets up the rule screen and the option frames, and
 * then showStep draws the round selected by step. Each centre press goes through onKeyDown, which
 * uses finished, restartPending, ruleFocused and canAnswer to close, reload, leave the rule screen
 * or pass the focused view to handleFocusedClick. handleFocusedClick either reopens the rule
 * screen or judges an option through checkAnswer, which leads to onCorrectAnswer or onWrongAnswer.
 * step, attempt, score and canAnswer are shared by these methods and by Handler callbacks that run
 * one second later. gameBean must hold a loaded body before showStep or any answer check runs,
 * since those read it without null checks.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Input follows a key-driven state machine with three states: the rule screen (ruleFocused true),
 * answering (ruleFocused false, with canAnswer gating each press) and finished. The static
 * accessors below let the anonymous listener and Runnable classes read and write the private
 * state.
 */
public final class jmt5_6Activity extends BaseGameActivity {
    /**
     * Created on first use by getCachedView and keyed by boxed view id.
     */
    private HashMap viewCache;
    private ThreadLocalRandom random;

    /**
     * Current round, from 1 to 4. showStep and checkAnswer read imagesList.get(step - 1), so step
     * 1 is the first entry of the shuffled list, and a correct second blank at step 4 ends the
     * game.
     */
    private int step = 1;
    /**
     * Which blank of the round is being filled: 1 until the first correct pick, then 2.
     * checkAnswer accepts only the option whose seq equals this value.
     */
    private int attempt = 1;
    /**
     * True while the rule image is showing, so the next centre press leaves the rule screen
     * instead of judging an option; the delayed narration in loadGame also checks it before
     * playing.
     */
    private boolean ruleFocused = true;
    /**
     * Cleared on the first exit from the rule screen, so totalAnswer and the timer are reset once
     * per game rather than each time the player comes back from the rule button.
     */
    private boolean firstPlay = true;
    /**
     * Input lock. onKeyDown clears it before judging a press, and it is set again only by the
     * delayed callbacks or by leaving the rule screen, so presses made during the one-second
     * feedback are not judged.
     */
    private boolean canAnswer = true;

    /**
     * Starts at 100 and is lowered only by onWrongAnswer; it is submitted and shown after the last
     * round.
     */
    private int score = 100;

    /**
     * Set once the last round is solved; after that a centre press closes the activity.
     */
    private boolean finished;
    /**
     * When true, the next centre press resets the round and rule-screen flags and calls loadGame
     * again.
     */
    private boolean restartPending;
    /**
     * Cancelled in onCorrectAnswer when the last round is solved, if it is not null.
     */
    private CountDownTimer timer;
    /**
     * Body of the last successful response; every data read goes through
     * getGameBean(this).getData().
     */
    private GameBean gameBean;

    /**
     * This accessor and the others below let the anonymous inner classes reach private fields and
     * methods by passing the activity explicitly.
     */
    public static final GameBean getGameBean(jmt5_6Activity activity) {
        return activity.gameBean;
    }

    public static final void setCanAnswer(jmt5_6Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }

    public static final void setGameFinished(jmt5_6Activity activity, boolean finished) {
        activity.finished = finished;
    }

    public static final boolean isRuleFocused(jmt5_6Activity activity) {
        return activity.ruleFocused;
    }

    /**
     * Redraws the round for the current step; it is called from the load callback and after each
     * solved round that is not the last.
     */
    public static final void refreshStep(jmt5_6Activity activity) {
        activity.showStep();
    }

    public static final void setStep(jmt5_6Activity activity, int value) {
        activity.step = value;
    }

    public static final int getStep(jmt5_6Activity activity) {
        return activity.step;
    }

    public static final void setAttempt(jmt5_6Activity activity, int value) {
        activity.attempt = value;
    }

    public static final int getAttempt(jmt5_6Activity activity) {
        return activity.attempt;
    }

    public static final void setGameBean(jmt5_6Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final CountDownTimer getTimer(jmt5_6Activity activity) {
        return activity.timer;
    }

    public static final int getScore(jmt5_6Activity activity) {
        return activity.score;
    }

    /**
     * Requests the game data for the id in the intent's bundle extra. On success with code 200 it
     * prepares the screen and draws the first round; every failure path shows a toast and closes
     * the activity.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0 instead of failing here.
        int id = bundle != null ? bundle.getInt("id") : 0;
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
            .tag(this)
            .params("id", id, new boolean[0])
            .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                @Override
                public void onSuccess(Response<GameBean> response) {
                    // A null response or a null body goes straight to the server-error toast and
                    // to finish.
                    GameBean body = response != null ? response.body() : null;
                    if (body != null) {
                        jmt5_6Activity.setGameBean(jmt5_6Activity.this, response.body());
                        // Any code other than 200 shows the server's message and falls through to
                        // finish at the end of this method.
                        if (getGameBean(jmt5_6Activity.this).getCode() == 200) {
                            // Shuffling the per-round list here sets which entry each step uses,
                            // so the rounds come in a random order on each load.
                            Collections.shuffle(getGameBean(jmt5_6Activity.this).getData().getImagesList());
                            // The guize view starts with the rule image and bj with the
                            // background; both URLs join hrefPrefix to a relative path from the
                            // data.
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.guize),
                                    getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + getGameBean(jmt5_6Activity.this).getData().getImages());
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.bj),
                                    getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + getGameBean(jmt5_6Activity.this).getData().getBgImages());
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.guize_pic),
                                    ServerConfig.xxlwRuleImageUrl);
                            jmt5_6Activity.this.playBackgroundMusic(getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + getGameBean(jmt5_6Activity.this).getData().getVoice());
                            // The rule narration follows the intro sound, unless the player has already left the rule screen
                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    if (!jmt5_6Activity.isRuleFocused(jmt5_6Activity.this)) {
                                        return;
                                    }
                                    jmt5_6Activity.this.playBackgroundMusic(getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + getGameBean(jmt5_6Activity.this).getData().getVoiceHome());
                                }
                            }, 1500L);
                            // All four option frames start with their unfocused image. The
                            // listeners below swap in the focus image when D-pad focus lands on a
                            // frame and restore the plain one when focus leaves.
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz1),
                                    ServerConfig.jmtSelectBgImageUrl);
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz2),
                                    ServerConfig.jmtSelectBgImageUrl);
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz3),
                                    ServerConfig.jmtSelectBgImageUrl);
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz4),
                                    ServerConfig.jmtSelectBgImageUrl);
                            ((ImageView) jmt5_6Activity.this.getCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    ImageView target;
                                    String image;
                                    // Focus on the guize_pic button shows its highlighted image,
                                    // and losing focus shows its plain one.
                                    if (hasFocus) {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.guize_pic);
                                        image = ServerConfig.xxlwRuleFocusImageUrl;
                                    } else {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.guize_pic);
                                        image = ServerConfig.xxlwRuleImageUrl;
                                    }
                                    ImageLoader.loadImage(target, image);
                                }
                            });
                            ((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    ImageView target;
                                    String image;
                                    // This listener does the same swap for option frame 1; frames
                                    // 2 to 4 below differ only in the view they update.
                                    if (hasFocus) {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz1);
                                        image = ServerConfig.jmtSelectFocusImageUrl;
                                    } else {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz1);
                                        image = ServerConfig.jmtSelectBgImageUrl;
                                    }
                                    ImageLoader.loadImage(target, image);
                                }
                            });
                            ((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    ImageView target;
                                    String image;
                                    if (hasFocus) {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz2);
                                        image = ServerConfig.jmtSelectFocusImageUrl;
                                    } else {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz2);
                                        image = ServerConfig.jmtSelectBgImageUrl;
                                    }
                                    ImageLoader.loadImage(target, image);
                                }
                            });
                            ((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    ImageView target;
                                    String image;
                                    if (hasFocus) {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz3);
                                        image = ServerConfig.jmtSelectFocusImageUrl;
                                    } else {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz3);
                                        image = ServerConfig.jmtSelectBgImageUrl;
                                    }
                                    ImageLoader.loadImage(target, image);
                                }
                            });
                            ((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    ImageView target;
                                    String image;
                                    if (hasFocus) {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz4);
                                        image = ServerConfig.jmtSelectFocusImageUrl;
                                    } else {
                                        target = (ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_xz4);
                                        image = ServerConfig.jmtSelectBgImageUrl;
                                    }
                                    ImageLoader.loadImage(target, image);
                                }
                            });
                            // Drawing the round waits until the data is stored, because showStep
                            // indexes into it. Returning here skips the finish below.
                            jmt5_6Activity.refreshStep(jmt5_6Activity.this);
                            return;
                        }

                        ToastUtils.showMessage(getGameBean(jmt5_6Activity.this).getMessage());
                    } else {
                        ToastUtils.showServerError(1);
                    }

                    // Reached only for a null body or a non-200 code, and the activity closes.
                    jmt5_6Activity.this.finish();
                }

                @Override
                public void onError(Response<GameBean> response) {
                    // Network or conversion failures pass 2 here, where a null body passes 1.
                    ToastUtils.showServerError(2);
                    jmt5_6Activity.this.finish();
                }
            });
    }

    /**
     * Hides all four round layouts, shuffles the current round's options and loads them, then
     * reveals the one layout chosen by the round's seq and fills its first two pictures.
     */
    private final void showStep() {
        ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl1)).setVisibility(View.GONE);
        ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl2)).setVisibility(View.GONE);
        ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl3)).setVisibility(View.GONE);
        ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl4)).setVisibility(View.GONE);
        // Shuffling the options on each draw changes which frame holds the right picks.
        // checkAnswer reads the same shuffled list by frame index, so the list must not be
        // reshuffled mid-round. It needs at least four entries, or get(3) throws.
        Collections.shuffle(getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList());
        ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_xz1_pic),
                getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(0).getImage());
        ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_xz2_pic),
                getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(1).getImage());
        ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_xz3_pic),
                getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(2).getImage());
        ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_xz4_pic),
                getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(3).getImage());
        ImageView showView;
        // Going through toString and parseDouble accepts a seq written as 3 or as 3.0, and the
        // cast truncates, so 3.0 selects layout 3.
        switch ((int) Double.parseDouble(getGameBean(this).getData().getImagesList().get(this.step - 1).getSeq().toString())) {
            case 1:
                ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl1)).setVisibility(View.VISIBLE);
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic11),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getImage());
                // In each layout the N1 view holds the round's main image. N2 first shows
                // imageShow and later receives the first correct option, and N3 receives the
                // second.
                showView = (ImageView) this.getCachedView(R.id.jmt5_6_pic12);
                break;
            case 2:
                ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl2)).setVisibility(View.VISIBLE);
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic21),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getImage());
                showView = (ImageView) this.getCachedView(R.id.jmt5_6_pic22);
                break;
            case 3:
                ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl3)).setVisibility(View.VISIBLE);
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic31),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getImage());
                showView = (ImageView) this.getCachedView(R.id.jmt5_6_pic32);
                break;
            case 4:
                ((ConstraintLayout) this.getCachedView(R.id.jmt5_6_cl4)).setVisibility(View.VISIBLE);
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic41),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getImage());
                showView = (ImageView) this.getCachedView(R.id.jmt5_6_pic42);
                break;
            // Any other seq leaves every layout hidden and imageShow unloaded.
            default:
                return;
        }

        ImageLoader.loadImage(showView,
                getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getImageShow());
    }

    /**
     * Called from onKeyDown after canAnswer has been cleared. It uses the view that holds window
     * focus to decide whether the press reopens the rule screen or answers with one of the four
     * option frames.
     */
    private final void handleFocusedClick() {
        Window window = this.getWindow();
        View focusView = window.getDecorView().findFocus();
        // Choosing the rule button sets ruleFocused again, so the next press goes back through the
        // rule branch of onKeyDown, which also turns answering back on.
        if (focusView.getId() == R.id.guize_pic) {
            this.ruleFocused = true;
            ImageLoader.loadImage((ImageView) this.getCachedView(R.id.guize),
                    getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImages());
            this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getVoiceHome());
            return;
        }

        // totalAnswer is inherited; it counts every press that gets past the rule-button check and
        // is reset on first play in onKeyDown.
        this.totalAnswer++;
        int index;
        ImageView errorView;
        // The frame id sets both the index into the shuffled option list, which matches the order
        // showStep loaded the frames in, and the error overlay passed on to the answer handlers.
        switch (focusView.getId()) {
            case R.id.jmt5_6_xz1:
                index = 0;
                errorView = (ImageView) this.getCachedView(R.id.jmt5_6_xz1_error);
                break;
            case R.id.jmt5_6_xz2:
                index = 1;
                errorView = (ImageView) this.getCachedView(R.id.jmt5_6_xz2_error);
                break;
            case R.id.jmt5_6_xz3:
                index = 2;
                errorView = (ImageView) this.getCachedView(R.id.jmt5_6_xz3_error);
                break;
            case R.id.jmt5_6_xz4:
                index = 3;
                errorView = (ImageView) this.getCachedView(R.id.jmt5_6_xz4_error);
                break;
            default:
                return;
        }

        this.checkAnswer(index, errorView);
    }

    /**
     * Judges the option at index for the current blank. On the first blank it fills the N2 picture
     * and waits; on the second it fills N3 and hands over to onCorrectAnswer. Any other pick goes
     * to onWrongAnswer, with pageImg as the error overlay.
     */
    private final void checkAnswer(int index, final ImageView pageImg) {
        // The option with seq 1 is the right pick on the first attempt, the one with seq 2 on the second
        if ((int) Double.parseDouble(String.valueOf(getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getSeq())) != 1 || this.attempt != 1) {
            // Example: on attempt 2 an option with seq 1 makes the first test true because attempt
            // is not 1, and the second test true because seq is not 2, so the pick is wrong. seq 2
            // on attempt 2 makes the second test false and falls through as correct.
            if ((int) Double.parseDouble(String.valueOf(getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getSeq())) != 2 || this.attempt != 2) {
                this.onWrongAnswer(pageImg);
                return;
            }
        }

        // One fade-in from transparent to opaque over 1000 ms is shared by whichever picture the
        // switch reveals.
        AlphaAnimation aa = new AlphaAnimation(0.0F, 1.0F);
        aa.setDuration(1000L);
        int shownPicId;
        // The same layout switch as in showStep picks which N2 and N3 views belong to this round.
        switch ((int) Double.parseDouble(getGameBean(this).getData().getImagesList().get(this.step - 1).getSeq().toString())) {
            case 1:
                // A correct first blank does not call onCorrectAnswer, so no correct sound plays
                // and the round does not advance. After one second N3 gets imageFocus to mark the
                // second blank, attempt becomes 2 and input unlocks.
                if (this.attempt == 1) {
                    ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic12),
                            getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic12)).setAnimation(aa);
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic12)).setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The step is read when the callback runs. It still matches the press
                            // because canAnswer stays false until the lines below, so no press can
                            // advance step in between.
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_pic13),
                                    jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getImagesList().get(jmt5_6Activity.getStep(jmt5_6Activity.this) - 1).getImageFocus());
                            jmt5_6Activity.setAttempt(jmt5_6Activity.this, jmt5_6Activity.getAttempt(jmt5_6Activity.this) + 1);
                            jmt5_6Activity.setCanAnswer(jmt5_6Activity.this, true);
                        }
                    }, 1000L);
                    return;
                }
                // Second blank: the chosen option replaces imageFocus in N3 and the round is
                // complete.
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic13),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                ((ImageView) this.getCachedView(R.id.jmt5_6_pic13)).startAnimation(aa);
                shownPicId = R.id.jmt5_6_pic13;
                break;
            case 2:
                // Layouts 2 to 4 repeat the two-blank flow of layout 1 with their own N2 and N3
                // views.
                if (this.attempt == 1) {
                    ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic22),
                            getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic22)).startAnimation(aa);
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic22)).setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_pic23),
                                    jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getImagesList().get(jmt5_6Activity.getStep(jmt5_6Activity.this) - 1).getImageFocus());
                            jmt5_6Activity.setAttempt(jmt5_6Activity.this, jmt5_6Activity.getAttempt(jmt5_6Activity.this) + 1);
                            jmt5_6Activity.setCanAnswer(jmt5_6Activity.this, true);
                        }
                    }, 1000L);
                    return;
                }
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic23),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                ((ImageView) this.getCachedView(R.id.jmt5_6_pic23)).startAnimation(aa);
                shownPicId = R.id.jmt5_6_pic23;
                break;
            case 3:
                if (this.attempt == 1) {
                    ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic32),
                            getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic32)).startAnimation(aa);
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic32)).setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_pic33),
                                    jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getImagesList().get(jmt5_6Activity.getStep(jmt5_6Activity.this) - 1).getImageFocus());
                            jmt5_6Activity.setAttempt(jmt5_6Activity.this, jmt5_6Activity.getAttempt(jmt5_6Activity.this) + 1);
                            jmt5_6Activity.setCanAnswer(jmt5_6Activity.this, true);
                        }
                    }, 1000L);
                    return;
                }
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic33),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                ((ImageView) this.getCachedView(R.id.jmt5_6_pic33)).startAnimation(aa);
                shownPicId = R.id.jmt5_6_pic33;
                break;
            case 4:
                if (this.attempt == 1) {
                    ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic42),
                            getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic42)).startAnimation(aa);
                    ((ImageView) this.getCachedView(R.id.jmt5_6_pic42)).setVisibility(View.VISIBLE);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.jmt5_6_pic43),
                                    jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getImagesList().get(jmt5_6Activity.getStep(jmt5_6Activity.this) - 1).getImageFocus());
                            jmt5_6Activity.setAttempt(jmt5_6Activity.this, jmt5_6Activity.getAttempt(jmt5_6Activity.this) + 1);
                            jmt5_6Activity.setCanAnswer(jmt5_6Activity.this, true);
                        }
                    }, 1000L);
                    return;
                }
                ImageLoader.loadImage((ImageView) this.getCachedView(R.id.jmt5_6_pic43),
                        getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getImagesList().get(this.step - 1).getExtraList().get(index).getImage());
                ((ImageView) this.getCachedView(R.id.jmt5_6_pic43)).startAnimation(aa);
                shownPicId = R.id.jmt5_6_pic43;
                break;
            // An unknown layout seq returns before any picture is revealed or onCorrectAnswer
            // runs.
            default:
                return;
        }

        ((ImageView) this.getCachedView(shownPicId)).setVisibility(View.VISIBLE);
        // pageImg is passed on so the correct path also clears this frame's error overlay.
        this.onCorrectAnswer(pageImg);
    }

    /**
     * Plays the correct sound. After one second it either ends the game after round 4, or resets
     * attempt, advances step and redraws.
     */
    private final void onCorrectAnswer(final ImageView target) {
        this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getVoiceCorrect());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Clears the error overlay of the chosen frame before either branch runs.
                target.setImageBitmap(null);
                // Step 4 is the last round. Since step starts at 1 and rises by one per solved
                // round, the game ends after four rounds, so imagesList needs at least four
                // entries.
                if (jmt5_6Activity.getStep(jmt5_6Activity.this) == 4) {
                    CountDownTimer timer = jmt5_6Activity.getTimer(jmt5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    // finished is set here so the next centre press closes the activity.
                    jmt5_6Activity.setGameFinished(jmt5_6Activity.this, true);
                    jmt5_6Activity.this.submitGameResult(jmt5_6Activity.getScore(jmt5_6Activity.this));
                    // The guize view is reused to show imagesFocus as the end screen, and the
                    // score is written into the fenshu text.
                    ImageLoader.loadImage((ImageView) jmt5_6Activity.this.getCachedView(R.id.guize),
                            jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getImagesFocus());
                    TextView scoreView = (TextView) jmt5_6Activity.this.getCachedView(R.id.fenshu);
                    scoreView.setText(String.valueOf(jmt5_6Activity.getScore(jmt5_6Activity.this)));
                    jmt5_6Activity.this.playBackgroundMusic(jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getHrefPrefix() + jmt5_6Activity.getGameBean(jmt5_6Activity.this).getData().getVoiceSuccess());
                } else {
                    // Unlocks input, resets to the first blank and advances the round; refreshStep
                    // then reshuffles the new round's options.
                    jmt5_6Activity.setCanAnswer(jmt5_6Activity.this, true);
                    jmt5_6Activity.setAttempt(jmt5_6Activity.this, 1);
                    jmt5_6Activity.setStep(jmt5_6Activity.this, jmt5_6Activity.getStep(jmt5_6Activity.this) + 1);
                    jmt5_6Activity.refreshStep(jmt5_6Activity.this);
                }

            }
        }, 1000L);
    }

    /**
     * Handles a wrong pick: it lowers the score, shows the error GIF on the chosen frame's overlay
     * with the error sound, and after one second clears the overlay and unlocks input. attempt is
     * unchanged, so the player retries the same blank.
     */
    private final void onWrongAnswer(final ImageView target) {
        // Each mistake costs 5 points, but the score never drops below 60
        if (this.score > 60) {
            // Example: eight mistakes take the score from 100 to 60; a ninth finds 60 not above 60
            // and leaves it there.
            this.score = this.score - 5;
        }

        ImageLoader.loadGif(target, ServerConfig.xxlwErrorFocusGifUrl);
        this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getVoiceError());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                target.setImageBitmap(null);
                jmt5_6Activity.setCanAnswer(jmt5_6Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Returns the view for an id from the layout set in onCreate. It calls findViewById only on
     * the first request per id and serves later requests from viewCache.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed to Integer for the raw HashMap. A stored null cannot be told apart from a
        // missing entry, so an id with no view is searched again on each call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * The layout is set before loadGame so that getCachedView finds the views the load callback
     * fills.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.act_jmt5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    /**
     * Only key code 23, the D-pad centre key, is handled here; every press, handled or not, is
     * also passed to the superclass handler.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            // After the last round, the centre press closes the activity.
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                // Returns to the rule-screen state at round 1 before reloading, so loadGame draws
                // the first round of the new data.
                this.restartPending = false;
                this.ruleFocused = true;
                this.firstPlay = true;
                this.step = 1;
                this.loadGame();
            } else if (this.ruleFocused) {
                // Before the data has loaded there is nothing to answer, so the press only goes to
                // the superclass.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.getCachedView(R.id.jmt5_6_xz1)).requestFocus();
                // totalAnswer and the timer are reset only on the first exit in a game; later
                // exits from the rule button leave both as they are.
                if (this.firstPlay) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstPlay = false;
                }

                // Answering is unlocked here because a press on the rule button in
                // handleFocusedClick returned with canAnswer still false.
                this.canAnswer = true;
                this.ruleFocused = false;
                ((ImageView) this.getCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.getCachedView(R.id.guize)).setImageBitmap(null);
                // The guize image is cleared on every answering press. The press is judged only if
                // no earlier press is still waiting for its one-second callback, and clearing
                // canAnswer first locks out repeated presses.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.handleFocusedClick();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
