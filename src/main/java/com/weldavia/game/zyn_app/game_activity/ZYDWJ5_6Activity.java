/*
 * Runs a five-step matching round driven by the remote's center key: loadGame fetches the game
 * data, shuffles the image list and a separate order of the indices 0 to 4, then shows the five
 * images in list order in one row and the same five images as candidates in shuffled order. The
 * first center press while the rule image is shown starts a 90-second CountDownTimer. Each later
 * press checks the focused candidate against the list entry for the current step. A correct pick
 * moves the step marker on, or ends the game with a score after step 5, and a wrong pick costs
 * points. A 1-second Handler delay re-enables input after each answer. If the timer runs out, the
 * restart flag makes the next press reload everything.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
 * Also uses playBackgroundMusic, submitGameResult, uploadScore, resetTimer, mediaPlayer and
 * totalAnswer from BaseGameActivity. The static accessors below let the anonymous callbacks read
 * and write this class's private state.
 */
public final class ZYDWJ5_6Activity extends BaseGameActivity {

    /**
     * The current target, from 1 to 5. checkAnswer reads imagesList at step - 1, resetPictures
     * places the marker from it, and a correct answer at step 5 ends the game instead of
     * advancing.
     */
    private int step = 1;
    private int round = 1;
    /**
     * Starts at 100 and is changed only by onWrong, which takes 5 while the score is above 60.
     * Eight mistakes therefore leave 60 (100 - 8 × 5), and further mistakes keep it there.
     */
    private int score = 100;
    private GameBean gameBean;
    /**
     * True while the rule image covers the board. The center press in this state starts or resumes
     * play, and handleFocusKey sets it again when the rule button has focus.
     */
    private boolean active = true;
    /**
     * Cleared before an answer press is handled and set again once the 1-second feedback ends, so
     * presses made during the feedback are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * A permutation of 0 to 4. Candidate slot i (views xz1 to xz5) shows
     * imagesList.get(imageOrder.get(i)), and checkAnswer resolves the pressed slot through it.
     */
    private ArrayList<Integer> imageOrder;
    /**
     * True until the first press that leaves the rule screen. Only that press starts the timer, so
     * later visits to the rules do not restart the countdown.
     */
    private boolean firstStart = true;
    private CountDownTimer countDownTimer;
    /**
     * Maps view ids to views. It is filled lazily by getView.
     */
    private HashMap viewCache;
    private ThreadLocalRandom random;
    /**
     * Set after the fifth correct answer, so the next center press closes the activity.
     */
    private boolean finished;
    /**
     * Set when the countdown expires, so the next center press resets the game state and fetches
     * the data again.
     */
    private boolean restart;

    /**
     * Used by the callbacks once loadGame's onSuccess has stored a response body. The field stays
     * unset until then.
     */
    public static final GameBean getGameBean(ZYDWJ5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

    public static final void setStep(ZYDWJ5_6Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(ZYDWJ5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setImageOrder(ZYDWJ5_6Activity activity, ArrayList imageOrder) {
        activity.imageOrder = imageOrder;
    }

    public static final void setRestart(ZYDWJ5_6Activity activity, boolean restart) {
        activity.restart = restart;
    }

    /**
     * Returns the candidate permutation that onSuccess creates. Every read before that point sees
     * no list.
     */
    public static final ArrayList getImageOrder(ZYDWJ5_6Activity activity) {
        ArrayList imageOrder = activity.imageOrder;
        if (imageOrder == null) {
            e.b("list");
        }
        return imageOrder;
    }

    public static final void setFinished(ZYDWJ5_6Activity activity, boolean finished) {
        activity.finished = finished;
    }

    /**
     * Gives the anonymous callbacks a way to call the private resetPictures.
     */
    public static final void resetPicturesFor(ZYDWJ5_6Activity activity) {
        activity.resetPictures();
    }

    public static final void setInputEnabled(ZYDWJ5_6Activity activity, boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
    }

    public static final boolean isActive(ZYDWJ5_6Activity activity) {
        return activity.active;
    }

    public static final int getStep(ZYDWJ5_6Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer getTimer(ZYDWJ5_6Activity activity) {
        return activity.countDownTimer;
    }

    public static final int getScore(ZYDWJ5_6Activity activity) {
        return activity.score;
    }

    /**
     * Resets the on-screen countdown to 90 and starts a fresh timer. It is called only from the
     * first play press in onKeyDown.
     */
    private final void startTimer() {
        TextView time = (TextView) getView(R.id.zydwj2_3_time_tv);
        e.a(time, "zydwj2_3_time_tv");
        time.setText((CharSequence) "90");
        // Cancelling any earlier timer keeps two countdowns from writing to the same label and
        // both firing onFinish.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // The countdown lasts 90,000 ms and ticks every 1,000 ms, which matches the "90" written
        // above.
        countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // Setting restart here routes the next center press in onKeyDown to the
                // reset-and-reload branch. The finished flag stays false on this path.
                restart = true;
                // A timeout records a score of 0, whatever the score field holds.
                uploadScore(0);

                ZYDWJ5_6Activity.this.playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoiceFail());

                // Covers the board with the imagesCurrent image from the game data.
                ImageLoader.loadGif((ImageView) getView(R.id.guize), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView time = (TextView) getView(R.id.zydwj2_3_time_tv);
                e.a(time, "zydwj2_3_time_tv");
                // Whole seconds left, truncated by integer division. For example, 45,600 ms shows
                // as "45".
                time.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Fetches the game for the id passed in the launching intent and builds the board. It runs
     * from onCreate and again on each restart.
     */
    private final void loadGame() {
        int id = 0;
        Intent intent = getIntent();
        // Without a "bundle" extra, the request is sent with id 0.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        // The request is tagged with this activity and parsed into a GameBean by
        // ContextJsonConverter. The result arrives in onSuccess or onError.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing response or body shows server error 1 and closes the activity
                        // through the finish() at the end of this method.
                        if ((response != null ? response.body() : null) != null) {
                            GameBean body = response.body();
                            e.a(body, "response?.body()");
                            ZYDWJ5_6Activity.setGameBean(ZYDWJ5_6Activity.this, body);
                            // The board is built only when the code equals 0xC8. Any other code
                            // shows the server's message and closes the activity.
                            if (ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getCode() == 0xC8) {
                                // Shuffling the list itself randomises which image each step asks
                                // for. The list must hold at least five entries, or the get(4)
                                // calls below throw.
                                Collections.shuffle(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList());
                                // A separate shuffled order of the same five indices sets where
                                // each image appears among the candidates. The candidate order is
                                // therefore independent of the step order.
                                ZYDWJ5_6Activity.setImageOrder(ZYDWJ5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4}));
                                Collections.shuffle((List) ZYDWJ5_6Activity.getImageOrder(ZYDWJ5_6Activity.this));

                                ImageLoader.loadGif((ImageView) getView(R.id.guize), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImages());
                                ImageLoader.loadGif((ImageView) getView(R.id.bj), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getBgImages());
                                ImageLoader.loadGif((ImageView) getView(R.id.guize_pic), ServerConfig.zydwjRuleImageUrl);
                                ImageLoader.loadGif((ImageView) getView(R.id.guize_pic1), ServerConfig.zydwjRuleBgImageUrl);
                                ImageLoader.loadGif((ImageView) getView(R.id.age), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getLogo());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_time_iv), ServerConfig.mgxbTimeGifUrl);
                                // The top row shows imagesList entries 0 to 4 in order, so step n
                                // lines up with pic n and its marker view.
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_pic1), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(0).getImageShow());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_pic2), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(1).getImageShow());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_pic3), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(2).getImageShow());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_pic4), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(3).getImageShow());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_pic5), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(4).getImageShow());
                                // Candidate slots use getImage rather than getImageShow. Each slot
                                // picks its entry through imageOrder.
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz1_pic), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(((Number) ZYDWJ5_6Activity.getImageOrder(ZYDWJ5_6Activity.this).get(0)).intValue()).getImage());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz2_pic), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(((Number) ZYDWJ5_6Activity.getImageOrder(ZYDWJ5_6Activity.this).get(1)).intValue()).getImage());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz3_pic), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(((Number) ZYDWJ5_6Activity.getImageOrder(ZYDWJ5_6Activity.this).get(2)).intValue()).getImage());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz4_pic), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(((Number) ZYDWJ5_6Activity.getImageOrder(ZYDWJ5_6Activity.this).get(3)).intValue()).getImage());
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz5_pic), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(((Number) ZYDWJ5_6Activity.getImageOrder(ZYDWJ5_6Activity.this).get(4)).intValue()).getImage());
                                // Slot xz1 starts with the focused image because it receives focus
                                // at the end of this block, while the other slots get the
                                // unfocused background.
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz1), ServerConfig.zydwjFocusImageUrl);
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz2), ServerConfig.zydwjFocusBgImageUrl);
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz3), ServerConfig.zydwjFocusBgImageUrl);
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz4), ServerConfig.zydwjFocusBgImageUrl);
                                ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz5), ServerConfig.zydwjFocusBgImageUrl);
                                // Puts the marker on the current step, which is 1 on both a first
                                // load and a restart.
                                ZYDWJ5_6Activity.resetPicturesFor(ZYDWJ5_6Activity.this);

                                playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoice());

                                // Plays the home voice 1.5 s after the intro voice, but only if
                                // the player is still on the rule screen by then.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public final void run() {
                                        if (!ZYDWJ5_6Activity.isActive(ZYDWJ5_6Activity.this)) {
                                            return;
                                        }

                                        ZYDWJ5_6Activity.this.playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoiceHome());

                                    }
                                }, 1500L);
                                ImageView guize_pic = (ImageView) getView(R.id.guize_pic);
                                e.a(guize_pic, "guize_pic");
                                // Swaps the rule button between its focused and unfocused images
                                // as the remote moves focus. The five candidate listeners below do
                                // the same for each slot.
                                guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getView(R.id.guize_pic), ServerConfig.zydwjRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) getView(R.id.guize_pic), ServerConfig.zydwjRuleImageUrl);
                                        }
                                    }
                                });
                                ImageView pic1 = (ImageView) getView(R.id.zydwj2_3_xz1);
                                e.a(pic1, "zydwj2_3_xz1");
                                pic1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz1), ServerConfig.zydwjFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz1), ServerConfig.zydwjFocusBgImageUrl);
                                        }
                                    }
                                });
                                ImageView pic2 = (ImageView) getView(R.id.zydwj2_3_xz2);
                                e.a(pic2, "zydwj2_3_xz2");
                                pic2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz2), ServerConfig.zydwjFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz2), ServerConfig.zydwjFocusBgImageUrl);
                                        }
                                    }
                                });
                                ImageView pic3 = (ImageView) getView(R.id.zydwj2_3_xz3);
                                e.a(pic3, "zydwj2_3_xz3");
                                pic3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz3), ServerConfig.zydwjFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz3), ServerConfig.zydwjFocusBgImageUrl);
                                        }
                                    }
                                });
                                ImageView pic4 = (ImageView) getView(R.id.zydwj2_3_xz4);
                                e.a(pic4, "zydwj2_3_xz4");
                                pic4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz4), ServerConfig.zydwjFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz4), ServerConfig.zydwjFocusBgImageUrl);
                                        }
                                    }
                                });
                                ImageView pic5 = (ImageView) getView(R.id.zydwj2_3_xz5);
                                e.a(pic5, "zydwj2_3_xz5");
                                pic5.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz5), ServerConfig.zydwjFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) getView(R.id.zydwj2_3_xz5), ServerConfig.zydwjFocusBgImageUrl);
                                        }
                                    }
                                });
                                ((ImageView) getView(R.id.zydwj2_3_xz1)).requestFocus();
                                // Returning here skips the finish() that ends the failure paths.
                                return;
                            }

                            ToastUtils.showMessage(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }

                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A network or parse failure shows server error 2 and closes the activity.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Clears all five marker views and then animates only the one for the current step.
     */
    private final void resetPictures() {
        ((ImageView) getView(R.id.zydwj2_3_pic11)).setImageBitmap(null);
        ((ImageView) getView(R.id.zydwj2_3_pic22)).setImageBitmap(null);
        ((ImageView) getView(R.id.zydwj2_3_pic33)).setImageBitmap(null);
        ((ImageView) getView(R.id.zydwj2_3_pic44)).setImageBitmap(null);
        ((ImageView) getView(R.id.zydwj2_3_pic55)).setImageBitmap(null);
        // Step 1 maps to pic11, 2 to pic22, 3 to pic33 and 4 to pic44. Any other value, including
        // 5, maps to pic55.
        ImageLoader.loadGif((ImageView) getView(step == 1 ? R.id.zydwj2_3_pic11 : step == 2 ? R.id.zydwj2_3_pic22 : step == 3 ? R.id.zydwj2_3_pic33 : step == 4 ? R.id.zydwj2_3_pic44 : R.id.zydwj2_3_pic55), ServerConfig.zydwjRecomFocusGifUrl);
    }

    /**
     * Handles a center press during play. onKeyDown has already cleared inputEnabled before
     * calling this.
     */
    private final void handleFocusKey() {
        View focusView = getWindow().getDecorView().findFocus();
        e.a(focusView, "focusView");

        // Pressing on the rule button goes back to the rule screen. With active set, the next
        // press takes onKeyDown's active branch, which re-enables input; firstStart is false by
        // then, so the timer keeps running.
        if (focusView.getId() == R.id.guize_pic) {
            active = true;

            ImageLoader.loadGif((ImageView) getView(R.id.guize), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImages());

            this.playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoiceHome());
            return;
        }

        // Maps the focused candidate view to its slot index from 0 to 4. Any other focused view
        // leaves the index at -1 and the press is ignored.
        int answerIndex = -1;
        switch (focusView.getId()) {
            case R.id.zydwj2_3_xz1:
                answerIndex = 0;
                break;
            case R.id.zydwj2_3_xz2:
                answerIndex = 1;
                break;
            case R.id.zydwj2_3_xz3:
                answerIndex = 2;
                break;
            case R.id.zydwj2_3_xz4:
                answerIndex = 3;
                break;
            case R.id.zydwj2_3_xz5:
                answerIndex = 4;
                break;
        }

        if (answerIndex == -1) {
            return;
        }

        checkAnswer(answerIndex);
    }

    /**
     * Takes a candidate slot index i. The answer is correct when imagesList.get(imageOrder.get(i))
     * has the same id as the list entry for the current step.
     */
    private final void checkAnswer(int i) {

        // Every judged press is counted, right or wrong. onKeyDown sets the counter to 0 when play
        // first starts.
        totalAnswer++;

        // For example, at step 2 with imageOrder [3, 1, 0, 4, 2], pressing slot xz2 (i = 1)
        // resolves to list index 1, which matches step 2's entry 1. If two entries share an id,
        // either one counts as a match.
        if (getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(step - 1).getId() == ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesList().get(imageOrder.get(i)).getId()) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * Shows the success animation and voice, then after 1 s either advances the step or ends the
     * game.
     */
    private final void onCorrect() {
        // At the last step, the timer is stopped at once so that onFinish cannot fire during the
        // 1-second delay and mark a finished game for restart.
        if (step == 5 && countDownTimer != null) {
            countDownTimer.cancel();
        }
        playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart((ImageView) getView(R.id.zydwj2_3_succ), ServerConfig.zydwjSuccessFocusGifUrl);
        // The delay keeps the success animation visible. inputEnabled stays false until it ends,
        // so extra presses are dropped.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView) getView(R.id.zydwj2_3_succ)).setImageBitmap(null);
                // The step is read again when the delay ends rather than captured earlier, but
                // only this path changes it, and input stays off until then.
                if (ZYDWJ5_6Activity.getStep(ZYDWJ5_6Activity.this) == 5) {
                    CountDownTimer timer = ZYDWJ5_6Activity.getTimer(ZYDWJ5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    // From here on, the next center press closes the activity. inputEnabled stays
                    // false on this path, but the finished check in onKeyDown comes first.
                    ZYDWJ5_6Activity.setFinished(ZYDWJ5_6Activity.this, true);
                    // The score submitted is whatever is left after onWrong's deductions, between
                    // 60 and 100.
                    submitGameResult(ZYDWJ5_6Activity.getScore(ZYDWJ5_6Activity.this));

                    ImageLoader.loadGif((ImageView) getView(R.id.guize), ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getImagesFocus());

                    TextView fenshu = (TextView) getView(R.id.fenshu);
                    e.a(fenshu, "fenshu");
                    fenshu.setText((CharSequence) String.valueOf(ZYDWJ5_6Activity.getScore(ZYDWJ5_6Activity.this)));
                    playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoiceSuccess());
                } else {
                    ZYDWJ5_6Activity.setInputEnabled(ZYDWJ5_6Activity.this, true);
                    // The step rises by one and the marker moves with it. Steps run from 1 to 5
                    // because the step-5 branch above never increments.
                    ZYDWJ5_6Activity.setStep(ZYDWJ5_6Activity.this, ZYDWJ5_6Activity.getStep(ZYDWJ5_6Activity.this) + 1);
                    ZYDWJ5_6Activity.resetPicturesFor(ZYDWJ5_6Activity.this);
                }
            }
        }, 1000L);
    }

    /**
     * Deducts points, plays the error animations and voice, and re-enables input after 1 s. The
     * step is not advanced, so the same target must still be found.
     */
    private final void onWrong() {
        // The floor check comes before subtracting, so the score never drops below 60. From 65 a
        // mistake gives 60, and from 60 it stays at 60.
        if (score > 60) {
            score -= 5;
        }

        ImageLoader.loadGifAutoStart((ImageView) getView(R.id.zydwj2_3_error), ServerConfig.zydwjErrorFocusGifUrl);
        ImageLoader.loadGifAutoStart((ImageView) getView(R.id.zydwj2_3_error1), ServerConfig.zydwjInkGifUrl);
        playBackgroundMusic(ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getHrefPrefix() + ZYDWJ5_6Activity.getGameBean(ZYDWJ5_6Activity.this).getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView) getView(R.id.zydwj2_3_error)).setImageBitmap(null);
                ((ImageView) getView(R.id.zydwj2_3_error1)).setImageBitmap(null);
                // Only input is restored here. The marker and step stay unchanged for another try.
                ZYDWJ5_6Activity.setInputEnabled(ZYDWJ5_6Activity.this, true);
            }
        }, 1000L);
    }


    /**
     * Looks up a view once and keeps it by id. A lookup that returned null is stored as null,
     * which reads as absent, so it is searched again on the next call.
     */
    public View getView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before loadGame, since its callbacks find views through getView.
        setContentView(R.layout.act_zydwj5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps onFinish from uploading a score or playing audio after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Every branch acts only on key code 23 (KeyEvent.KEYCODE_DPAD_CENTER), and every key is still
     * passed to the superclass. The branches are checked in this order: finished, restart, the
     * rule screen, then an answer press.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (restart) {
                restart = false;
                active = true;
                firstStart = true;
                score = 100;
                step = 1;
                loadGame();
            } else if (active) {
                // While the first load is still pending, the press does nothing here.
                if (gameBean == null) return super.onKeyDown(keyCode, event);
                // Only the first press that leaves the rule screen resets the answer count and
                // starts the countdown. Later returns from the rule screen resume with the timer
                // already running.
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                    ZYDWJ5_6Activity.this.startTimer();
                    ((ImageView) getView(R.id.zydwj2_3_xz1)).requestFocus();

                }

                // Input is re-enabled on every exit from the rule screen. This also recovers it
                // after handleFocusKey left it cleared on the rule-button path.
                ZYDWJ5_6Activity.this.inputEnabled = true;
                active = false;
                ((ImageView) getView(R.id.guize)).setImageBitmap(null);
                // Stops the rule-screen audio, including the home voice that onSuccess delays by
                // 1.5 s or that the rule button triggers.
                mediaPlayer.stop();
            } else {
                ((ImageView) getView(R.id.guize)).setImageBitmap(null);
                // A press is judged only when input is enabled, and it is disabled before judging.
                // A second press during the 1-second feedback is therefore ignored.
                if (inputEnabled) {
                    inputEnabled = false;
                    ZYDWJ5_6Activity.this.handleFocusKey();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


}
