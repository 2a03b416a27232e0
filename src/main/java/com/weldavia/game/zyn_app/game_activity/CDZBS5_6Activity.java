/*
 * Runs a timed, four-step number quiz driven by the remote's center key. loadGameData fetches a
 * GameBean for the intent's id, draws the rule page and calls showStep. showStep highlights the
 * current step's pictures and fills four shuffled options, whose correct value is the integer
 * quotient of two image seq values. onKeyDown routes each press through the flags gameFinished,
 * timedOut, onRulePage, firstStart and canAnswer: the first press leaves the rule page and starts
 * a 90-second CountDownTimer, and later presses reach handleFocusedView and checkAnswer. A correct
 * answer advances step until step 4 ends the game and submits score, while a wrong one costs
 * points and keeps the step; a timeout uploads 0, and the next press resets the state and fetches
 * again.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

public final class CDZBS5_6Activity extends BaseGameActivity {
    /**
     * Answer options for the current step in shuffled order; slot k matches option view xz(k+1)
     * and its text view, which is how checkAnswer maps a pressed option back to its value.
     */
    private ArrayList<Integer> list;
    /**
     * Lazily created map from view id to the view findViewById returned for it, filled only by
     * findCachedView.
     */
    private HashMap viewCache;
    /**
     * The running 90-second timer; null until the first game start, replaced on each new start and
     * cancelled before a replacement is made.
     */
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Set once step 4 is answered correctly; the next OK press then closes the activity.
     */
    private boolean gameFinished;
    /**
     * Set by the timer's onFinish; the next OK press resets step, score and flags and fetches the
     * game data again.
     */
    private boolean timedOut;
    /**
     * Server response; null until the first fetch returns a body, which onKeyDown uses to ignore
     * OK presses before data exists. The image indexes below expect getImagesList to hold at least
     * eight entries: 0..3 for the top row and 4..7 for the matching bottom row.
     */
    private GameBean gameBean;
    /**
     * Current question, 1 to 4; it selects images step-1 and step+3 both for highlighting and for
     * the answer.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rule image covers the board; an OK press then starts or resumes play instead
     * of answering.
     */
    private boolean onRulePage = true;
    /**
     * True until the first OK press of a game; that press resets totalAnswer and starts the timer,
     * while later returns from the rule page leave the running timer alone.
     */
    private boolean firstStart = true;
    /**
     * Locks input from the moment an answer is taken until its delayed feedback handler runs, so
     * repeated OK presses during the 1 or 2.5 second feedback are dropped.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it runs 100, 95, ... down
     * to 60 and never lower.
     */
    private int score = 100;

    /**
     * Counts the attempt in the inherited totalAnswer, then recomputes the correct value the same
     * way showStep did: the seq of image step+3 divided by the seq of image step-1. Each seq is
     * parsed as a float and truncated to int before an integer division. For step 2, with seq
     * "12.0" at index 5 and "3" at index 1, the answer is 12 / 3 = 4. The option at the given slot
     * is compared with it, and the outcome is routed to onAnswerCorrect or onAnswerWrong.
     */
    private final void checkAnswer(int index) {
        totalAnswer++;
        Integer selected = this.list.get(index);
        GameBean.GameData data = this.gameBean.getData();
        // Index step-1+4 is the bottom-row partner of the top-row image step-1, so step 1 pairs
        // images 0 and 4, and step 4 pairs images 3 and 7.
        int total = (int) Float.parseFloat(((GameBean.GameData.GameImage) data.getImagesList().get(this.step - 1 + 4)).getSeq().toString());
        GameBean.GameData data2 = this.gameBean.getData();
        int answer = total / (int) Float.parseFloat(((GameBean.GameData.GameImage) data2.getImagesList().get(this.step - 1)).getSeq().toString());
        // The null check runs before unboxing, so a null entry counts as a wrong answer instead of
        // throwing.
        if (selected == null || selected.intValue() != answer) {
            onAnswerWrong();
        } else {
            onAnswerCorrect();
        }
    }

    /**
     * Acts on whichever view holds focus in the window when OK is pressed during play. Focus on
     * the rule picture sends the player back to the rule page, showing the rule image and
     * replaying the home voice; the countdown keeps running meanwhile. Focus on one of the four
     * option views passes its slot index to checkAnswer, and focus on any other view leads to no
     * action here.
     */
    private final void handleFocusedView() {
        Window window = getWindow();
        View findFocus = window.getDecorView().findFocus();
        if (findFocus.getId() == R.id.guize_pic) {
            // With this flag set, the next OK press goes through the rule-page branch of
            // onKeyDown, which re-enables canAnswer and hides the rule image again without
            // restarting the timer.
            this.onRulePage = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            GameBean.GameData data = this.gameBean.getData();
            GameBean.GameData data2 = this.gameBean.getData();
            ImageLoader.loadImage(imageView, data.getHrefPrefix() + data2.getImages());
            GameBean.GameData data3 = this.gameBean.getData();
            GameBean.GameData data4 = this.gameBean.getData();
            playBackgroundMusic(data3.getHrefPrefix() + data4.getVoiceHome());
        } else {
            // Each option view maps to its index in the shuffled answer list
            int id = findFocus.getId();
            if (id == R.id.cdzbs4_5_xz1) {
                checkAnswer(0);
            } else if (id == R.id.cdzbs4_5_xz2) {
                checkAnswer(1);
            } else if (id == R.id.cdzbs4_5_xz3) {
                checkAnswer(2);
            } else if (id == R.id.cdzbs4_5_xz4) {
                checkAnswer(3);
            }
        }
    }

    /**
     * Plays the correct voice and shows the correct animation at once, then after 2500 ms clears
     * the animation and either ends the game on step 4 or moves to the next step. canAnswer stays
     * false for the whole delay, so no second answer is taken for the same step.
     */
    private final void onAnswerCorrect() {
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        GameBean.GameData data2 = this.gameBean.getData();
        playBackgroundMusic(stringBuilder.append(data2.getVoiceCorrect()).toString());
        // The same cdzbs4_5_succ view also shows the wrong-answer animation; each delayed handler
        // clears it by setting a null bitmap.
        ImageLoader.loadAnimation((ImageView) findCachedView(R.id.cdzbs4_5_succ), ServerConfig.CORRECT_IMAGE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_succ)).setImageBitmap(null);
                if (CDZBS5_6Activity.this.step == 4) {
                    // Last step answered: stop the clock and show the final score
                    CountDownTimer timer = CDZBS5_6Activity.this.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    CDZBS5_6Activity.this.gameFinished = true;
                    // The submitted score is whatever is left after the wrong-answer deductions,
                    // for example 90 after two mistakes. canAnswer is left false here, since
                    // gameFinished now sends the next OK press to finish().
                    CDZBS5_6Activity.this.submitGameResult(CDZBS5_6Activity.this.score);
                    ImageView imageView = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData data = CDZBS5_6Activity.this.gameBean.getData();
                    GameBean.GameData data2 = CDZBS5_6Activity.this.gameBean.getData();
                    // The final image replaces the board on the guize view, and the fenshu text
                    // shows the same score that was submitted.
                    ImageLoader.loadImage(imageView, data.getHrefPrefix() + data2.getImagesFocus());
                    TextView textView = (TextView) CDZBS5_6Activity.this.findCachedView(R.id.fenshu);
                    textView.setText(String.valueOf(CDZBS5_6Activity.this.score));
                    GameBean.GameData data3 = CDZBS5_6Activity.this.gameBean.getData();
                    GameBean.GameData data4 = CDZBS5_6Activity.this.gameBean.getData();
                    CDZBS5_6Activity.this.playBackgroundMusic(data3.getHrefPrefix() + data4.getVoiceSuccess());
                } else {
                    // Input is re-enabled before showStep redraws the pictures and options for
                    // step+1.
                    CDZBS5_6Activity.this.canAnswer = true;
                    CDZBS5_6Activity.this.step = CDZBS5_6Activity.this.step + 1;
                    CDZBS5_6Activity.this.showStep();
                }
            }
        }, 2500L);
    }

    /**
     * Deducts points, shows the wrong animation and plays the error voice, then after 1000 ms
     * clears the animation and re-enables answering on the same step. The options are not
     * reshuffled, so the player picks again from the same four values.
     */
    private final void onAnswerWrong() {
        int i = this.score;
        // The check uses the value before subtracting: 65 becomes 60, and 60 stays 60.
        if (i > 60) {
            this.score = i - 5;
        }
        ImageLoader.loadAnimation((ImageView) findCachedView(R.id.cdzbs4_5_succ), ServerConfig.WRONG_IMAGE);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        GameBean.GameData data2 = this.gameBean.getData();
        playBackgroundMusic(stringBuilder.append(data2.getVoiceError()).toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_succ)).setImageBitmap(null);
                CDZBS5_6Activity.this.canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Redraws the whole board for the current step, then builds its options. First pic1..pic4 get
     * the plain image and pic12..pic42 the blurred image of entries 0..3, and pic11..pic41 get the
     * plain image of entries 4..7, which clears any highlight left from the previous step. Then
     * the three views of the current step are reloaded with its show and focus variants. After
     * that the answer is computed, and four options are placed around it in random slots.
     */
    private final void showStep() {
        ImageView imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic1);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(0)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic12);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(0)).getImageBlur()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic2);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(1)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic22);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(1)).getImageBlur()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic3);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(2)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic32);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(2)).getImageBlur()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic4);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(3)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic42);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(3)).getImageBlur()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic11);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(4)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic21);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(5)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic31);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(6)).getImage()).toString());
        imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic41);
        stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(7)).getImage()).toString());
        // Highlight the pictures of the current step
        if (this.step == 1) {
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic1);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(0)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic11);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(4)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic12);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(0)).getImageFocus()).toString());
        } else if (this.step == 2) {
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic2);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(1)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic21);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(5)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic22);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(1)).getImageFocus()).toString());
        } else if (this.step == 3) {
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic3);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(2)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic31);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(6)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic32);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(2)).getImageFocus()).toString());
        } else {
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic4);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(3)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic41);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(7)).getImageShow()).toString());
            imageView = (ImageView) findCachedView(R.id.cdzbs4_5_pic42);
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(imageView, stringBuilder.append(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(3)).getImageFocus()).toString());
        }
        // The correct answer is the ratio of the two seq values of this step
        GameBean.GameData data49 = this.gameBean.getData();
        // Uses the same float parse, truncation and integer division as checkAnswer, so both get
        // the same answer for a given step; seq values 12 and 5 give 2, not 2.4.
        int i = (int) Float.parseFloat(((GameBean.GameData.GameImage) data49.getImagesList().get(this.step - 1 + 4)).getSeq().toString());
        GameBean.GameData data50 = this.gameBean.getData();
        i = i / (int) Float.parseFloat(((GameBean.GameData.GameImage) data50.getImagesList().get(this.step - 1)).getSeq().toString());
        // The distractors are the next two values plus one below. When the answer is 1 or less,
        // the value below is replaced by answer+3, so an answer of 1 yields no 0 option. Answer 4
        // gives 4, 5, 6, 3, and answer 1 gives 1, 2, 3, 4; in both cases the four values are
        // distinct.
        if (i > 1) {
            this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(i), Integer.valueOf(i + 1), Integer.valueOf(i + 2), Integer.valueOf(i - 1)});
        } else {
            this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(i), Integer.valueOf(i + 1), Integer.valueOf(i + 2), Integer.valueOf(i + 3)});
        }
        // The shuffle decides which slot holds the right answer; the text views are then filled in
        // list order, so slot k shows list.get(k), the value checkAnswer later reads for that
        // slot.
        Collections.shuffle(this.list);
        TextView textView = (TextView) findCachedView(R.id.cdzbs4_5_xz1_tv);
        textView.setText(String.valueOf(this.list.get(0).intValue()));
        textView = (TextView) findCachedView(R.id.cdzbs4_5_xz2_tv);
        textView.setText(String.valueOf(this.list.get(1).intValue()));
        textView = (TextView) findCachedView(R.id.cdzbs4_5_xz3_tv);
        textView.setText(String.valueOf(this.list.get(2).intValue()));
        textView = (TextView) findCachedView(R.id.cdzbs4_5_xz4_tv);
        textView.setText(String.valueOf(this.list.get(3).intValue()));
    }

    /**
     * Cancels any earlier timer first, so a restart after a timeout leaves no old timer ticking or
     * firing onFinish. It then shows 90 and starts a new countdown.
     */
    private final void startCountDown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TextView textView = (TextView) findCachedView(R.id.cdzbs5_6_time_tv);
        textView.setText(String.valueOf(90));
        // 90 s limit with a one-second tick. The timer is cancelled only on the last correct
        // answer, a restart or destroy. It keeps running while the player is back on the rule page.
        this.countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // Uploads a score of 0 whatever points remain, sets timedOut so the next OK press
                // restarts the game, plays the fail voice and covers the board with the timeout
                // image.
                CDZBS5_6Activity.this.uploadScore(0);
                CDZBS5_6Activity.this.timedOut = true;
                GameBean.GameData data = CDZBS5_6Activity.this.gameBean.getData();
                GameBean.GameData data2 = CDZBS5_6Activity.this.gameBean.getData();
                CDZBS5_6Activity.this.playBackgroundMusic(data.getHrefPrefix() + data2.getVoiceFail());
                ImageView imageView = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize);
                GameBean.GameData data3 = CDZBS5_6Activity.this.gameBean.getData();
                GameBean.GameData data4 = CDZBS5_6Activity.this.gameBean.getData();
                ImageLoader.loadImage(imageView, data3.getHrefPrefix() + data4.getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = (TextView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs5_6_time_tv);
                // Integer division truncates the remaining time, so 89600 ms left shows 89.
                textView.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Reads the game id from the "bundle" extra, or 0 if that bundle is absent, and requests the
     * game data with this activity as the request tag. Only a non-null body with code 200 builds
     * the screen. A non-200 code shows the server message, while a null body or a failed request
     * shows a numbered server error, and each of these failure cases closes the activity.
     */
    private final void loadGameData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.GAME_DATA_URL).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    // gameBean is stored before the code check, so a rejected response also makes
                    // it non-null; the activity finishes in that case anyway.
                    CDZBS5_6Activity.this.gameBean = response.body();
                    if (CDZBS5_6Activity.this.gameBean.getCode() == 200) {
                        ImageView imageView = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData data = CDZBS5_6Activity.this.gameBean.getData();
                        GameBean.GameData data2 = CDZBS5_6Activity.this.gameBean.getData();
                        ImageLoader.loadImage(imageView, data.getHrefPrefix() + data2.getImages());
                        ImageView imageView2 = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.bj);
                        GameBean.GameData data3 = CDZBS5_6Activity.this.gameBean.getData();
                        GameBean.GameData data4 = CDZBS5_6Activity.this.gameBean.getData();
                        ImageLoader.loadImage(imageView2, data3.getHrefPrefix() + data4.getBgImages());
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize_pic),
                                ServerConfig.RULE_PIC_IMAGE);
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs5_6_time_iv),
                                ServerConfig.TIMER_ICON_IMAGE);
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz2),
                                ServerConfig.OPTION_NORMAL_IMAGE);
                        // Option 1 starts with the focused image because onKeyDown moves focus to
                        // it when play begins; the other three options start with the normal
                        // image.
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz1),
                                ServerConfig.OPTION_FOCUSED_IMAGE);
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz3),
                                ServerConfig.OPTION_NORMAL_IMAGE);
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz4),
                                ServerConfig.OPTION_NORMAL_IMAGE);
                        ImageLoader.loadImage((ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize_pic),
                                ServerConfig.RULE_PIC_NORMAL_IMAGE);
                        ImageView imageView3 = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.age);
                        GameBean.GameData data5 = CDZBS5_6Activity.this.gameBean.getData();
                        GameBean.GameData data6 = CDZBS5_6Activity.this.gameBean.getData();
                        ImageLoader.loadImage(imageView3, data5.getHrefPrefix() + data6.getLogo());
                        // The board for the current step (step 1 on a first load or after a
                        // timeout reset) is prepared while the rule image still covers it, so the
                        // first OK press reveals a ready question.
                        CDZBS5_6Activity.this.showStep();
                        GameBean.GameData data7 = CDZBS5_6Activity.this.gameBean.getData();
                        GameBean.GameData data8 = CDZBS5_6Activity.this.gameBean.getData();
                        CDZBS5_6Activity.this.playBackgroundMusic(data7.getHrefPrefix() + data8.getVoice());
                        // Play the home voice once the intro voice has started, unless the game already began
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Leaving the rule page clears onRulePage, so an OK press within
                                // the 1.5 s delay keeps the home voice from starting over the
                                // game.
                                if (!CDZBS5_6Activity.this.onRulePage) {
                                    return;
                                }
                                GameBean.GameData data = CDZBS5_6Activity.this.gameBean.getData();
                                GameBean.GameData data2 = CDZBS5_6Activity.this.gameBean.getData();
                                CDZBS5_6Activity.this.playBackgroundMusic(data.getHrefPrefix() + data2.getVoiceHome());
                            }
                        }, 1500L);
                        ImageView rulePic = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize_pic);
                        // Each focus listener swaps its view between a focused and a normal image.
                        // They are registered again on every reload, and setOnFocusChangeListener
                        // replaces the earlier listener rather than adding a second one.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String image;
                                if (hasFocus) {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize_pic);
                                    image = ServerConfig.RULE_PIC_FOCUSED_IMAGE;
                                } else {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.guize_pic);
                                    image = ServerConfig.RULE_PIC_NORMAL_IMAGE;
                                }
                                ImageLoader.loadImage(target, image);
                            }
                        });
                        ImageView option1 = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz1);
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String image;
                                if (hasFocus) {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz1);
                                    image = ServerConfig.OPTION_FOCUSED_IMAGE;
                                } else {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz1);
                                    image = ServerConfig.OPTION_NORMAL_IMAGE;
                                }
                                ImageLoader.loadImage(target, image);
                            }
                        });
                        ImageView option2 = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz2);
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String image;
                                if (hasFocus) {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz2);
                                    image = ServerConfig.OPTION_FOCUSED_IMAGE;
                                } else {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz2);
                                    image = ServerConfig.OPTION_NORMAL_IMAGE;
                                }
                                ImageLoader.loadImage(target, image);
                            }
                        });
                        ImageView option3 = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz3);
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String image;
                                if (hasFocus) {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz3);
                                    image = ServerConfig.OPTION_FOCUSED_IMAGE;
                                } else {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz3);
                                    image = ServerConfig.OPTION_NORMAL_IMAGE;
                                }
                                ImageLoader.loadImage(target, image);
                            }
                        });
                        ImageView option4 = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz4);
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String image;
                                if (hasFocus) {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz4);
                                    image = ServerConfig.OPTION_FOCUSED_IMAGE;
                                } else {
                                    target = (ImageView) CDZBS5_6Activity.this.findCachedView(R.id.cdzbs4_5_xz4);
                                    image = ServerConfig.OPTION_NORMAL_IMAGE;
                                }
                                ImageLoader.loadImage(target, image);
                            }
                        });
                        // Returning here skips the finish() that the failure branches below share.
                        return;
                    }
                    ToastUtils.showMessage(CDZBS5_6Activity.this.gameBean.getMessage());
                } else {
                    // A missing body is reported with server error 1 before the activity closes.
                    ToastUtils.showServerError(1);
                }
                CDZBS5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request is reported with server error 2, and the activity closes
                // because there is no data to play with.
                ToastUtils.showServerError(2);
                CDZBS5_6Activity.this.finish();
            }
        });
    }

    /**
     * Only the center key is acted on, and every key is still passed on to super.onKeyDown. For
     * the center key the branches are tried in priority order: finished game, timeout, rule page,
     * then play.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 23 is the D-pad center (OK) key
        if (i == 23) {
            // Before the first successful fetch there is no board, so the press is only passed to
            // the default handling.
            if (this.gameBean == null) return super.onKeyDown(i, keyEvent);
            if (this.gameFinished) {
                finish();
            } else if (this.timedOut) {
                // Restores the values the activity starts with, then refetches; loadGameData
                // redraws the rule page and step 1, and because firstStart is true again, the next
                // press starts a fresh timer.
                this.timedOut = false;
                this.onRulePage = true;
                this.firstStart = true;
                this.step = 1;
                this.score = 100;
                loadGameData();
            } else if (this.onRulePage) {
                ((ImageView) findCachedView(R.id.cdzbs4_5_xz1)).requestFocus();
                // Only the first start of a game resets totalAnswer and the base timer and starts
                // the 90-second countdown; returning from the rule page mid-game keeps the running
                // timer.
                if (this.firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    startCountDown();
                    this.firstStart = false;
                }
                this.canAnswer = true;
                this.onRulePage = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whatever voice is still playing from the rule page, such as the intro or
                // home voice.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                if (this.canAnswer) {
                    // canAnswer is cleared before the press is handled and set back only by the
                    // feedback handlers or by leaving the rule page, so a second press during
                    // feedback is dropped.
                    this.canAnswer = false;
                    handleFocusedView();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGameData, because its callback looks up views by id
        // through findCachedView.
        setContentView(R.layout.act_cdzbs5_6);
        this.random = ThreadLocalRandom.current();
        // Data loading starts at once; until it returns, gameBean is null and onKeyDown ignores
        // OK.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // Cancelling stops further onTick updates and keeps onFinish from uploading a score of
            // 0 after the activity is gone.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns the view for an id, calling findViewById only on the first lookup and reusing the
     * stored result after that. A null result is stored as well but reads back as a miss, so an id
     * missing from the layout is searched again on every call. Entries are never removed, which
     * fits the single setContentView in onCreate.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
