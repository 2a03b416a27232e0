/*
 * Runs a four-stage picture quiz driven by the D-pad OK key. loadGameData fetches the game
 * description over HTTP, parses it with Gson and fills the board, and onKeyDown then routes each
 * OK press: the first press dismisses the rules overlay and starts the timer, and later presses go
 * through handleConfirm, which turns the focused option view into an index from 0 to 3.
 * checkAnswer compares that index with the single correct index for the current stage, and
 * onCorrectAnswer or onWrongAnswer play feedback and, after a 1000 ms delay, either re-enable
 * input or advance the stage. The canAnswer flag blocks OK presses while feedback is showing.
 * Solving stage 4 submits the score and sets finished, so the next OK press closes the screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.Constants;
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Relies on the inherited playBackgroundMusic, resetTimer, submitGameResult, mediaPlayer and
 * totalAnswer, none of which are declared here.
 */
public final class YQLJH3_4Activity extends BaseGameActivity {
    /**
     * Parsed server response; it is null until the first successful request, and getGameBean
     * throws while it is null, so any method that reads it must run after loadGameData succeeds.
     */
    private GameBean2 gameBean;
    /**
     * Map from view id to View, created on first use by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Cancelled only when stage 4 is solved, after a null check.
     */
    private CountDownTimer timer;
    /**
     * Holds the indices 0 to 3 in shuffled order after each successful load; getList throws while
     * it is null.
     */
    private ArrayList<Integer> list;
    private ThreadLocalRandom random;
    /**
     * Set once the last stage is solved; while it is true, the OK key closes the activity instead
     * of answering.
     */
    private boolean finished;
    /**
     * When true, the next OK key resets the stage and rule flags and reloads the game data.
     */
    private boolean restartPending;
    /**
     * Current question, from 1 to 4; checkAnswer and showStage branch on it, and onCorrectAnswer
     * advances it.
     */
    private int stage = 1;
    private int round = 1;
    /**
     * True while the rules overlay in view guize is shown; an OK press in this state starts play
     * instead of answering, and the delayed intro sound plays only while it is still true.
     */
    private boolean showingRules = true;
    /**
     * Makes the answer count reset and resetTimer run only on the first dismissal of the rules,
     * not when the rules are reopened during play.
     */
    private boolean firstStart = true;
    /**
     * Input gate: it is cleared when an answer is submitted and set again after the 1000 ms
     * feedback delay or when the rules are dismissed, so repeated OK presses during feedback are
     * ignored.
     */
    private boolean canAnswer = true;
    /**
     * Starting score; onWrongAnswer lowers it, and it is shown and submitted when the game ends.
     */
    private int score = 100;

    /**
     * Requests the game with the id from the intent's "bundle" extra, or 0 when there is no
     * bundle, and tags the request with this activity. Only a success with code 200 builds the
     * board; every other outcome shows a toast and closes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;

        OkGo.<String>get(Constants.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // A null or whitespace-only body counts as a server error (toast code 1), and the
                // activity finishes.
                if(response.body() != null && !response.body().trim().isEmpty()) {
                    Gson gson = new Gson();
                    GameBean2 bean = gson.fromJson(response.body(), GameBean2.class);
                    Intrinsics.checkExpressionValueIsNotNull(bean, "gson.fromJson(response.b\u2026), gameBeans::class.java)");
                    YQLJH3_4Activity.this.gameBean = bean;
                    // Code 200 sets up the screen and returns early; any other code shows the
                    // server's message and falls through to finish().
                    if(getGameBean(YQLJH3_4Activity.this).getCode() == 200) {
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.guize)), getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getImages());
                        // A fresh list is created on every load, so a restart also starts from a
                        // newly shuffled order.
                        YQLJH3_4Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        // Shuffling the image list picks a random puzzle; only element 0 is shown
                        // here, and checkAnswer takes its extra pieces from the same element, so
                        // the answer images always belong to the picture on screen.
                        Collections.shuffle(getGameBean(YQLJH3_4Activity.this).getData().getImagesList());
                        Collections.shuffle(getList(YQLJH3_4Activity.this));
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_pic)), getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.bj)), getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getBgImages());
                        // Option 1 starts with the focus highlight because onKeyDown gives it
                        // focus when the rules are dismissed.
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz1)), Constants.optionFocusImage);
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_img13)), Constants.answerSlotImage);
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_img23)), Constants.answerSlotImage);
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_img33)), Constants.answerSlotImage);
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_img43)), Constants.answerSlotImage);
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.guize_pic)), Constants.rulesButtonImage);
                        ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.age)), getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getLogo());
                        // Draws the marker and target for the current stage, which is 1 on a fresh
                        // load or a restart.
                        YQLJH3_4Activity.this.showStage();
                        YQLJH3_4Activity.this.playBackgroundMusic(getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getVoice());
                        // After 1.5 s this switches to the home sound, but only if the rules are
                        // still showing; if the player has already dismissed them, the switch is
                        // skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if(!YQLJH3_4Activity.this.showingRules) {
                                    return;
                                }

                                YQLJH3_4Activity.this.playBackgroundMusic(getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getVoiceHome());
                            }
                        }, 1500);
                        ImageView rulesButton = (ImageView) YQLJH3_4Activity.this._$_findCachedViewById(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(rulesButton, "guize_pic");
                        // Swaps the rules button between its normal and focused images as the
                        // focus moves on and off it.
                        rulesButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.guize_pic)), Constants.rulesButtonFocusedImage);
                                }
                                else {
                                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.guize_pic)), Constants.rulesButtonImage);
                                }
                            }
                        });
                        ImageView option1 = (ImageView) YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(option1, "yqljh2_3_xz1");
                        // Each option shows the focus highlight only while it has focus and is
                        // blanked with a null bitmap when focus leaves, so the highlight follows
                        // D-pad navigation across the four options.
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz1)), Constants.optionFocusImage);
                                }
                                else {
                                    ((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option2 = (ImageView) YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(option2, "yqljh2_3_xz2");
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz2)), Constants.optionFocusImage);
                                }
                                else {
                                    ((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option3 = (ImageView) YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz3);
                        Intrinsics.checkExpressionValueIsNotNull(option3, "yqljh2_3_xz3");
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz3)), Constants.optionFocusImage);
                                }
                                else {
                                    ((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option4 = (ImageView) YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz4);
                        Intrinsics.checkExpressionValueIsNotNull(option4, "yqljh2_3_xz4");
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz4)), Constants.optionFocusImage);
                                }
                                else {
                                    ((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.yqljh2_3_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here skips the finish() below, which only the failure paths
                        // reach.
                        return;
                    }

                    ToastUtils.showMessage(getGameBean(YQLJH3_4Activity.this).getMessage());
                }
                else {
                    ToastUtils.showServerError(1);
                }

                // Reached on a non-200 code or an empty body; the screen cannot run without data.
                YQLJH3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failure: shows toast code 2 and closes the screen.
                super.onError(response);
                ToastUtils.showServerError(2);
                YQLJH3_4Activity.this.finish();
            }
        });
    }

    /**
     * Plays the correct sound and shows the tick in the chosen option's result view, then after
     * 1000 ms clears it and either ends the game or moves to the next stage. canAnswer stays false
     * during the delay, so OK presses are ignored until the next stage is drawn.
     */
    private final void onCorrectAnswer(final ImageView imageView) {
        StringBuilder sb = new StringBuilder();
        sb.append(getGameBean(this).getData().getHrefPrefix());
        sb.append(getGameBean(this).getData().getVoiceCorrect());
        playBackgroundMusic(sb.toString());
        ImageLoader.loadGif(imageView, Constants.correctAnswerImage);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                if(YQLJH3_4Activity.this.stage == 4) {
                    // Last stage solved: stop the timer and show the result
                    CountDownTimer countDownTimer = YQLJH3_4Activity.this.timer;
                    if(countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // With finished set, the next OK key in onKeyDown closes the activity.
                    YQLJH3_4Activity.this.finished = true;
                    // Submits the score as it stands, for example 90 after two wrong answers.
                    YQLJH3_4Activity.this.submitGameResult(YQLJH3_4Activity.this.score);
                    // Reuses the rules view guize to show the result image, and fenshu shows the
                    // final score.
                    ImageLoader.loadGif(((ImageView)YQLJH3_4Activity.this._$_findCachedViewById(R.id.guize)), getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix() + getGameBean(YQLJH3_4Activity.this).getData().getImagesFocus());
                    TextView scoreView = (TextView) YQLJH3_4Activity.this._$_findCachedViewById(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(scoreView, "fenshu");
                    scoreView.setText(String.valueOf(YQLJH3_4Activity.this.score));
                    StringBuilder successSound = new StringBuilder();
                    successSound.append(getGameBean(YQLJH3_4Activity.this).getData().getHrefPrefix());
                    successSound.append(getGameBean(YQLJH3_4Activity.this).getData().getVoiceSuccess());
                    YQLJH3_4Activity.this.playBackgroundMusic(successSound.toString());
                }
                else {
                    // Input is re-enabled before showStage so the next stage can be answered right
                    // away; stage runs 1, 2, 3, 4 here and never goes past 4, because stage 4
                    // takes the other branch.
                    YQLJH3_4Activity.this.canAnswer = true;
                    ++YQLJH3_4Activity.this.stage;
                    YQLJH3_4Activity.this.showStage();
                }
            }
        }, 1000);
    }

    /**
     * Deducts points, shows the cross in the chosen result view and plays the error sound; the
     * stage does not change, so the player retries the same question.
     */
    private final void onWrongAnswer(final ImageView imageView) {
        // Each mistake costs 5 points, down to a minimum of 60
        if(this.score > 60) {
            // The check comes before the subtraction, so from 100 eight wrong answers reach 60
            // (100, 95, ..., 60), and later mistakes cost nothing.
            this.score -= 5;
        }

        ImageLoader.loadGif(imageView, Constants.wrongAnswerImage);
        StringBuilder sb = new StringBuilder();
        sb.append(getGameBean(this).getData().getHrefPrefix());
        sb.append(getGameBean(this).getData().getVoiceError());
        this.playBackgroundMusic(sb.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // Input is re-enabled only here, after 1 s, so a second press during the feedback
                // is dropped.
                YQLJH3_4Activity.this.canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Looks up each view once and caches it by id in a map created on first use. A null result is
     * stored too, but get returns null for it, so that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessor used by the listeners and callbacks; it throws
     * UninitializedPropertyAccessException instead of returning null when no data has loaded yet.
     */
    public static final GameBean2 getGameBean(YQLJH3_4Activity activity) {
        GameBean2 bean = activity.gameBean;
        if(bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        return bean;
    }

    // Only the matching option of the current stage counts as correct
    private final void checkAnswer(int option, ImageView resultView) {
        // Every submitted answer, right or wrong, adds to the inherited totalAnswer tally, which
        // is reset when play first starts.
        ++this.totalAnswer;
        int slotId;
        // Each stage has a fixed correct index: 2 for stage 1, 3 for stage 2, 1 for stage 3 and 0
        // for stage 4. The index also picks the matching entry of the first image's extra list;
        // for example, stage 1 with option 2 loads extra piece 2 into img12 and marks slot img13
        // done.
        if(this.stage == 1 && option == 2) {
            ImageView pieceView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_img12);
            StringBuilder sb = new StringBuilder();
            sb.append(getGameBean(this).getData().getHrefPrefix());
            sb.append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(2).getImage());
            ImageLoader.loadGif(pieceView, sb.toString());
            slotId = R.id.yqljh2_3_img13;
        }
        else if(this.stage == 2 && option == 3) {
            ImageView pieceView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_img22);
            StringBuilder sb = new StringBuilder();
            sb.append(getGameBean(this).getData().getHrefPrefix());
            sb.append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(3).getImage());
            ImageLoader.loadGif(pieceView, sb.toString());
            slotId = R.id.yqljh2_3_img23;
        }
        else if(this.stage == 3 && option == 1) {
            ImageView pieceView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_img32);
            StringBuilder sb = new StringBuilder();
            sb.append(getGameBean(this).getData().getHrefPrefix());
            sb.append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(1).getImage());
            ImageLoader.loadGif(pieceView, sb.toString());
            slotId = R.id.yqljh2_3_img33;
        }
        else {
            // Any pairing not matched above, including a stage outside 1 to 4, counts as wrong.
            if(this.stage != 4 || (option != 0)) {
                this.onWrongAnswer(resultView);
                return;
            }

            ImageView pieceView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_img42);
            StringBuilder sb = new StringBuilder();
            sb.append(getGameBean(this).getData().getHrefPrefix());
            sb.append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(0).getImage());
            ImageLoader.loadGif(pieceView, sb.toString());
            slotId = R.id.yqljh2_3_img43;
        }

        // Marks the stage's answer slot as done before the success feedback starts.
        ImageLoader.loadGif((ImageView) _$_findCachedViewById(slotId), Constants.answerSlotDoneImage);
        this.onCorrectAnswer(resultView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGameData, because the success callback looks up views
        // in it.
        this.setContentView(R.layout.act_yqljh3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // 23 is the D-pad center (OK) key
        if(keyCode == 23) {
            // Order matters: finished is checked first, so after the last stage the OK key only
            // closes the screen.
            if(this.finished) {
                this.finish();
            }
            else if(this.restartPending) {
                // Resets the stage and the rule flags, then fetches the data again, which redraws
                // the board and shows the rules overlay.
                this.restartPending = false;
                this.showingRules = true;
                this.firstStart = true;
                this.stage = 1;
                this.loadGameData();
            }
            else if(this.showingRules) {
                ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_xz1)).requestFocus();
                // Only the first dismissal resets the answer count and starts the timer; reopening
                // the rules later does neither.
                if(this.firstStart) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstStart = false;
                }

                // This also restores input after handleConfirm reopened the rules, because that
                // path leaves canAnswer false.
                this.canAnswer = true;
                this.showingRules = false;
                ((ImageView) _$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                // Stops whichever sound is playing, including the rules sound.
                this.mediaPlayer.stop();
            }
            else {
                ((ImageView) _$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                // The gameBean check keeps answers out until data has loaded, and clearing
                // canAnswer before handleConfirm locks out further presses while the answer is
                // handled.
                if(this.canAnswer && this.gameBean != null) {
                    this.canAnswer = false;
                    this.handleConfirm();
                }
            }
        }

        // Always passes the key on to the base class, the OK key included.
        return super.onKeyDown(keyCode, event);
    }

    // Reacts to the OK key depending on which view has the focus
    private final void handleConfirm() {
        // Finds the focused view through the decor view; the Intrinsics check throws if nothing
        // has focus.
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
        // With the rules button focused, OK reopens the rules overlay and the home sound instead
        // of answering; canAnswer stays false until the next OK press dismisses the rules.
        if(focusView.getId() == R.id.guize_pic) {
            this.showingRules = true;
            ImageView rulesView = (ImageView) _$_findCachedViewById(R.id.guize);
            StringBuilder sb = new StringBuilder();
            sb.append(getGameBean(this).getData().getHrefPrefix());
            sb.append(getGameBean(this).getData().getImages());
            ImageLoader.loadGif(rulesView, sb.toString());
            StringBuilder homeSound = new StringBuilder();
            homeSound.append(getGameBean(this).getData().getHrefPrefix());
            homeSound.append(getGameBean(this).getData().getVoiceHome());
            this.playBackgroundMusic(homeSound.toString());
            return;
        }

        // Maps the four option views to indices in layout order, each paired with its own result
        // view: xz1 gives 0, xz2 gives 1, xz3 gives 2 and xz4 gives 3.
        int id = focusView.getId();
        int option;
        ImageView resultView;
        String viewName;
        if(id != R.id.yqljh2_3_xz1) {
            if(id == R.id.yqljh2_3_xz2) {
                ImageView secondResultView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_xz2_succ);
                Intrinsics.checkExpressionValueIsNotNull(secondResultView, "yqljh2_3_xz2_succ");
                this.checkAnswer(1, secondResultView);
                return;
            }

            if(id != R.id.yqljh2_3_xz3) {
                if(id != R.id.yqljh2_3_xz4) {
                    // Focus on any other view ignores the press.
                    return;
                }

                option = 3;
                resultView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_xz4_succ);
                viewName = "yqljh2_3_xz4_succ";
            }
            else {
                option = 2;
                resultView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_xz3_succ);
                viewName = "yqljh2_3_xz3_succ";
            }
        }
        else {
            option = 0;
            resultView = (ImageView) _$_findCachedViewById(R.id.yqljh2_3_xz1_succ);
            viewName = "yqljh2_3_xz1_succ";
        }

        Intrinsics.checkExpressionValueIsNotNull(resultView, viewName);
        this.checkAnswer(option, resultView);
    }

    /**
     * Static accessors for the private state, each taking the activity as its first argument.
     */
    public static final void setGameBean(YQLJH3_4Activity activity, GameBean2 bean) {
        activity.gameBean = bean;
    }

    public static final void setList(YQLJH3_4Activity activity, ArrayList list) {
        activity.list = list;
    }

    public static final void setFinished(YQLJH3_4Activity activity, boolean finished) {
        activity.finished = finished;
    }

    // Marks the current stage on the board
    private final void showStage() {
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img11)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img21)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img31)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img41)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img14)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img24)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img34)).setImageBitmap(null);
        ((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img44)).setImageBitmap(null);
        // The clearing above leaves only the current stage's row with a marker and target; a stage
        // outside 1 to 4 leaves the board blank.
        switch(this.stage) {
            case 1: {
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img11)), Constants.stageMarkerImage);
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img14)), Constants.stageTargetImage);
                break;
            }
            case 2: {
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img21)), Constants.stageMarkerImage);
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img24)), Constants.stageTargetImage);
                break;
            }
            case 3: {
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img31)), Constants.stageMarkerImage);
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img34)), Constants.stageTargetImage);
                break;
            }
            case 4: {
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img41)), Constants.stageMarkerImage);
                ImageLoader.loadGif(((ImageView) _$_findCachedViewById(R.id.yqljh2_3_img44)), Constants.stageTargetImage);
                break;
            }
        }
    }

    public static final void setStage(YQLJH3_4Activity activity, int stage) {
        activity.stage = stage;
    }

    public static final void setCanAnswer(YQLJH3_4Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }

    /**
     * Throws instead of returning null before the first successful load.
     */
    public static final ArrayList getList(YQLJH3_4Activity activity) {
        ArrayList<Integer> list = activity.list;
        if(list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }

        return list;
    }

    /**
     * Lets code outside the instance redraw the stage markers.
     */
    public static final void callShowStage(YQLJH3_4Activity activity) {
        activity.showStage();
    }

    public static final boolean isShowingRules(YQLJH3_4Activity activity) {
        return activity.showingRules;
    }

    public static final int getStage(YQLJH3_4Activity activity) {
        return activity.stage;
    }

    /**
     * May return null, since the timer is only read and cancelled here.
     */
    public static final CountDownTimer getTimer(YQLJH3_4Activity activity) {
        return activity.timer;
    }

    public static final int getScore(YQLJH3_4Activity activity) {
        return activity.score;
    }
}
