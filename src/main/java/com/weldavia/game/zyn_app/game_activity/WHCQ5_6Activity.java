/*
 * Runs a four-step picture quiz that is played with the remote's D-pad. loadGameData fetches the
 * game by id and loads the rule, background and focus images. It then hands off to
 * refreshPictures, which draws the current step. Center-key presses pass through onKeyDown: the
 * first press closes the rule overlay, and later presses map the focused choice to an index for
 * checkAnswer. checkAnswer routes to onCorrectAnswer or onWrongAnswer, each of which re-enables
 * input after a one-second delay. The fields step, questionActive, answerEnabled and finished are
 * shared by all of these, and step always selects imagesList entry step - 1.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class WHCQ5_6Activity extends BaseGameActivity {
    /**
     * Filled lazily by findCachedView; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Cleared just before a selection is handled and set again once its feedback delay ends, so
     * center presses during feedback are ignored.
     */
    private boolean answerEnabled = true;
    /**
     * Cancelled when the last step is answered correctly; the null check covers the case where no
     * timer exists.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only after step 4 is answered correctly; the next center press then closes the activity.
     */
    private boolean finished;
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 and loses 5 per wrong answer until it reaches 60; the final value is shown and
     * submitted.
     */
    private int score = 100;
    /**
     * One-based step from 1 to 4; it is used as step - 1 into imagesList, so the list needs at
     * least four entries.
     */
    private int step = 1;
    /**
     * True while the rule overlay is up: the next center press starts or resumes answering instead
     * of checking a choice; the delayed home voice also checks it.
     */
    private boolean questionActive = true;
    /**
     * Makes sure totalAnswer is zeroed and resetTimer runs only on the first dismissal of the
     * rules, not when they are reopened from guize_pic.
     */
    private boolean firstPlay = true;
    private boolean restartPending;

    /**
     * Each step has one fixed correct index: step 1 wants 1, step 2 wants 0, step 3 wants 2 and
     * step 4 wants 1. For example, on step 2 with xz1 focused the index is 0, so the answer is
     * correct. Every call counts toward totalAnswer, whether right or wrong.
     */
    private void checkAnswer(int selectedIndex) {
        totalAnswer++;
        if (step == 1) {
            if (selectedIndex == 1) {
                // On a correct answer the step's main image is played in pic5, which
                // refreshPictures clears when the next step is drawn.
                final ImageView animationView = (ImageView) findCachedView(R.id.whcq5_6_pic5);
                ImageLoader.loadGif(animationView, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList()
                        .get(step - 1).getImage());
                onCorrectAnswer();
                return;
            }
        } else if (step == 2) {
            if (selectedIndex == 0) {
                final ImageView animationView = (ImageView) findCachedView(R.id.whcq5_6_pic5);
                ImageLoader.loadGif(animationView, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList()
                        .get(step - 1).getImage());
                onCorrectAnswer();
                return;
            }
        } else if (step == 3) {
            if (selectedIndex == 2) {
                final ImageView animationView = (ImageView) findCachedView(R.id.whcq5_6_pic5);
                ImageLoader.loadGif(animationView, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList()
                        .get(step - 1).getImage());
                onCorrectAnswer();
                return;
            }
        } else if (step == 4) {
            if (selectedIndex == 1) {
                final ImageView animationView = (ImageView) findCachedView(R.id.whcq5_6_pic5);
                ImageLoader.loadGif(animationView, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList()
                        .get(step - 1).getImage());
                onCorrectAnswer();
                return;
            }
        }
        // Reached by any wrong index; pic3 briefly shows imageShow, and onWrongAnswer swaps it
        // back after one second.
        final ImageView animationView = (ImageView) findCachedView(R.id.whcq5_6_pic3);
        ImageLoader.loadGif(animationView, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList()
                .get(step - 1).getImageShow());

        onWrongAnswer();
    }

    /* 加载游戏数据 */
    private void loadGameData() {
        Bundle b = getIntent().getBundleExtra("bundle");
        // With no "bundle" extra the request is sent with id 0.
        int id = 0;
        if (b != null) {
            id = b.getInt("id");
        }
        // The tag ties the request to this activity; the converter parses the body into GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // Only a non-null body with code 200 builds the screen; a bad code shows
                        // the server message, a null body shows error 1, and either way the
                        // activity closes.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                final ImageView bg = (ImageView) findCachedView(R.id.guize);
                                ImageLoader.loadGif(bg, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());

                                final ImageView back= (ImageView) findCachedView(R.id.bj);
                                ImageLoader.loadGif(back, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());

                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                        ServerConfig.whcqRuleImageUrl);

                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // After 1.5 seconds the home voice replaces the intro voice, but
                                // only if the rule overlay has not already been dismissed.
                                new android.os.Handler().postDelayed(() -> {
                                    if (!questionActive) return;
                                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                }, 1500);

                                // 规则图片获取焦点切换
                                final ImageView guizeImage = (ImageView) findCachedView(R.id.guize_pic);
                                // The rule button swaps between its normal and focused image as
                                // focus moves on and off it.
                                guizeImage.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                                ServerConfig.whcqRuleFocusImageUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                                ServerConfig.whcqRuleImageUrl);
                                    }
                                });

                                final ImageView xz1 = (ImageView) findCachedView(R.id.whcq5_6_xz1);
                                // All three choice listeners load the same imageFocus of the
                                // current step when they gain focus and blank the image when they
                                // lose it, so only the focused choice is drawn. step is read when
                                // focus changes, so after step++ the new step's image is used.
                                xz1.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findCachedView(R.id.whcq5_6_xz1),
                                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                .get(step - 1).getImageFocus());
                                    } else {
                                        ((ImageView) findCachedView(R.id.whcq5_6_xz1))
                                                .setImageBitmap(null);
                                    }
                                });

                                final ImageView xz2 = (ImageView) findCachedView(R.id.whcq5_6_xz2);
                                xz2.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findCachedView(R.id.whcq5_6_xz2),
                                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                .get(step - 1).getImageFocus());
                                    } else {
                                        ((ImageView) findCachedView(R.id.whcq5_6_xz2))
                                                .setImageBitmap(null);
                                    }
                                });

                                final ImageView xz3 = (ImageView) findCachedView(R.id.whcq5_6_xz3);
                                xz3.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView) findCachedView(R.id.whcq5_6_xz3),
                                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                .get(step - 1).getImageFocus());
                                    } else {
                                        ((ImageView) findCachedView(R.id.whcq5_6_xz3))
                                                .setImageBitmap(null);
                                    }
                                });

                                // The return skips the finish call below, which is reached only on
                                // the failure paths.
                                refreshPictures();
                                return;

                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        WHCQ5_6Activity.this.finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        WHCQ5_6Activity.this.finish();
                    }
                });
    }

    private void refreshPictures() {
        final ImageView qw = (ImageView) findCachedView(R.id.whcq5_6_xz1);
        // Focusing xz1 first fires its focus listener, so the first choice is highlighted for the
        // new step.
        // If xz1 already has focus the listener does not fire, so the image is loaded here.
        if (qw.hasFocus()) {
            ImageLoader.loadGif(qw, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                    .get(step - 1).getImageFocus());
        }
        qw.requestFocus();

        // clean
        ((ImageView) findCachedView(R.id.whcq5_6_pic5)).setImageBitmap(null);

        // load
        final ImageView pic3 = (ImageView) findCachedView(R.id.whcq5_6_pic3);
        // pic3, pic4, pic2 and pic1 take the step's image, blurred image, background and first
        // extra image; extraList must not be empty.
        ImageLoader.loadGif(pic3, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                .get(step - 1).getImage());

        final ImageView pic4 = (ImageView) findCachedView(R.id.whcq5_6_pic4);
        ImageLoader.loadGif(pic4, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                .get(step - 1).getImageBlur());

        final ImageView pic2 = (ImageView) findCachedView(R.id.whcq5_6_pic2);
        ImageLoader.loadGif(pic2, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                .get(step - 1).getBgImage());

        final ImageView pic1 = (ImageView) findCachedView(R.id.whcq5_6_pic1);
        ImageLoader.loadGif(pic1, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                .get(step - 1).getExtraList().get(0).getImage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_whcq5_6);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the center key is handled here; every key, the center key included, is still passed
        // to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The checks run in a fixed order: finished closes the screen, restartPending
                // reloads from step 1, and a null gameBean ignores the press because data has not
                // arrived yet.
                if (finished) {
                    WHCQ5_6Activity.this.finish();
                    break;
                }

                if (restartPending) {
                    restartPending = false;
                    questionActive = true;
                    firstPlay = true;
                    step = 1;
                    loadGameData();
                    break;
                }

                if (gameBean == null) {
                    break;
                }

                // The first press after the rules show moves focus to the first choice, hides the
                // overlay and stops the player.
                if (questionActive) {
                    final ImageView qw = (ImageView) findCachedView(R.id.whcq5_6_xz1);
                    qw.requestFocus();

                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay = false;
                    }
                    answerEnabled = true;
                    questionActive = false;
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);

                    // A second press while a selection's feedback is still running returns here
                    // without doing anything.
                    if (!answerEnabled) {
                        break;
                    }
                    answerEnabled = false;
                    onSelectPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The focused view decides the action: the three choices map to indexes 0, 1 and 2, the rule
     * button reopens the overlay, and any other focused view only counts toward totalAnswer.
     */
    private void onSelectPressed() {
        int focusedIndex = 0;
        View focusView = getWindow().getDecorView().findFocus();
        switch (focusView.getId()) {
            case R.id.whcq5_6_xz1:
                focusedIndex = 0;
                break;
            case R.id.whcq5_6_xz2:
                focusedIndex = 1;
                break;
            case R.id.whcq5_6_xz3:
                focusedIndex = 2;
                break;
            case R.id.guize_pic: // rule
                // Reopening the rules sets questionActive, so the next center press goes through
                // the overlay branch, which sets answerEnabled back to true. firstPlay is already
                // false at that point, so the timer is not reset.
                questionActive = true;

                final ImageView fc = (ImageView) findCachedView(R.id.guize);
                ImageLoader.loadGif(fc, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                return;
            default:
                totalAnswer++;
                return;
        }
        checkAnswer(focusedIndex);
    }

    private void onCorrectAnswer() {
        // The correct-answer voice plays right away, and the outcome follows after one second.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

        new android.os.Handler().postDelayed(() -> {
            // Step 4 is the last step: the timer stops, the game is marked finished, the score is
            // submitted and shown, and the success voice plays.
            if (step == 4) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                finished = true;
                submitGameResult(score);

                final ImageView view = (ImageView) findCachedView(R.id.guize);
                ImageLoader.loadGif(view, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                final TextView tv = (TextView) findCachedView(R.id.fenshu);
                tv.setText(String.valueOf(score));
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
            } else {
                // Any earlier step moves to the next step, redraws it and accepts input again.
                step++;
                refreshPictures();
                answerEnabled = true;
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        // The score drops by 5 only while it is above 60. For example, 65 becomes 60 and 60 stays
        // 60, so the floor is reached after eight wrong answers.
        if (score > 60) {
            score -= 5;
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // After the error voice, pic3 returns to the step's normal image and input is enabled
        // again; the step does not advance.
        new android.os.Handler().postDelayed(() -> {
            final ImageView animationView = (ImageView) findCachedView(R.id.whcq5_6_pic3);
            ImageLoader.loadGif(animationView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                    .get(step - 1).getImage());
            answerEnabled = true;
        }, 1000);
    }

    /* Looks up a view by id, caching the result */
    public View findCachedView(int id) {
        // A lookup that gives null is stored, but get then returns null, so the view is searched
        // for again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
