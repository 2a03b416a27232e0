/*
 * Runs a four-question picture quiz played with the remote's centre key. loadGameData fetches the
 * game for the id in the launching intent's bundle, shuffles the questions and their choices,
 * loads the artwork and sets focus listeners that swap each choice between its blurred and focused
 * image. onKeyDown works as a state machine over gameOver, restarting and guizeShowing: the first
 * press hides the rule overlay, and later presses go to handleSelection, which either reopens the
 * rules or passes a choice index to checkAnswer. Correct answers advance step until the fourth one
 * ends the game and submits score, while wrong answers cost points and keep the same question.
 */
package com.weldavia.game.zyn_app.game_activity;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses mediaPlayer, totalAnswer, playBackgroundMusic, resetTimer and submitGameResult from
 * BaseGameActivity.
 */
public final class WPDDW3_4Activity extends BaseGameActivity {

    /**
     * Created lazily by findViewCached and maps a view id to its view.
     */
    private HashMap _$_findViewCache;
    private GameBean gameBean;
    /**
     * One-based number of the current question, from 1 to 4; the code reads entry step - 1 of the
     * images list.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rule overlay is shown; it starts true so that the first centre press hides
     * the rules instead of answering.
     */
    private boolean guizeShowing = true;
    /**
     * Makes only the first hiding of the rules reset totalAnswer and the timer; reopening and
     * closing the rules later keeps the running totals.
     */
    private boolean firstPlay = true;
    private boolean restarting;
    private boolean gameOver;
    /**
     * Stops a second press from being scored during the one-second feedback delay; a selection
     * clears it and the feedback runnable sets it again.
     */
    private boolean canAnswer = true;
    private ThreadLocalRandom random;

    private CountDownTimer countDownTimer;
    /**
     * Starts at 100 and only drops on wrong answers, never below 60.
     */
    private int score = 100;

    /**
     * Looks each view up once and reuses it afterwards. A null lookup result is stored too, but
     * because get then returns null again, the lookup is simply repeated on the next call.
     */
    public View findViewCached(int it) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(it));
        if (view == null) {
            view = this.findViewById(it);
            this._$_findViewCache.put(it, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wpddw3_4);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 23 is KeyEvent.KEYCODE_DPAD_CENTER, the remote's OK key; all other keys go straight to
        // the default handling. The branch order matters: gameOver is checked first, so a press on
        // the score screen always closes the activity.
        if (keyCode == 23) {
            if (gameOver) {
                //成绩提示确定键
                finish();

            } else if (restarting) {
                //等待开始
                restarting = false;
                // Puts the game back into its first state before fetching again, so the rules show
                // and the next press restarts the timer.
                guizeShowing = true;
                firstPlay = true;
                step = 1;
                loadGameData();

            } else if (guizeShowing) {
                //游戏页面
                findViewCached(R.id.wpddw2_3_xz1).requestFocus();
                // Counting and timing start only on the first dismissal of the rules, not when the
                // player reopens them through guize_pic.
                if (firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPlay = false;
                }
                // Turns answering back on, since handleSelection leaves canAnswer false when it
                // reopens the rules.
                canAnswer = true;
                guizeShowing = false;
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                // Stops the rule narration once the player enters the game.
                mediaPlayer.stop();
            } else {
                //游戏页面，选择答案
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                // gameBean is still null until the fetch succeeds, so presses made before then do
                // nothing.
                if (canAnswer && gameBean != null) {
                    canAnswer = false;
                    handleSelection();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadGameData() {

        // Falls back to id 0 when the intent carries no bundle.
        int id = 0;
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        //获取游戏内容
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response or body ends the activity with server error 1, and a
                        // code other than 200 shows the server's message and closes it.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();

                            if (gameBean.getCode() == 200) {

                                //打乱答案顺序
                                Collections.shuffle(gameBean.getData().getImagesList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(0).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(1).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(2).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(3).getExtraList());

                                ImageLoader.loadGif(((ImageView) findViewCached(R.id.guize)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif(((ImageView) findViewCached(R.id.bj)), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadGif(((ImageView) findViewCached(R.id.age)), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                ImageLoader.loadGif(((ImageView) findViewCached(R.id.guize_pic)), ServerConfig.wpddwRuleImageUrl);
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // After 1.5 seconds switches to the home narration, unless the
                                // player has already hidden the rules.
                                new android.os.Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (!guizeShowing) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                ((ImageView) findViewCached(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.guize_pic)), ServerConfig.wpddwRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.guize_pic)), ServerConfig.wpddwRuleImageUrl);
                                        }
                                    }
                                });

                                // These listeners read step when they fire, so after step advances
                                // they show the new question's images. The finger image appears on
                                // the focused choice and is cleared on blur.
                                findViewCached(R.id.wpddw2_3_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz1_sz)), ServerConfig.wpddw56FingerImageUrl);
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz1)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz1)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageBlur());
                                            ((ImageView) findViewCached(R.id.wpddw2_3_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                findViewCached(R.id.wpddw2_3_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz2)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageFocus());
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz2_sz)), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz2)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageBlur());
                                            ((ImageView) findViewCached(R.id.wpddw2_3_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                findViewCached(R.id.wpddw2_3_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz3)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageFocus());
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz3_sz)), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_xz3)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageBlur());
                                            ((ImageView) findViewCached(R.id.wpddw2_3_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Draws the choices of question 1 once all listeners are in place.
                                showChoiceImages();
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A network failure shows server error 2 and closes the activity.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Draws the current question's three choices in their blurred state. After 200 ms it focuses
     * the first choice; requestFocus gives no focus change on a view that already has focus, so
     * the listener is called by hand to load the new question's focused image and finger there. If
     * another choice held focus, requestFocus blurs it, reloading its blurred image for the new
     * step.
     */
    private void showChoiceImages() {
        ImageLoader.loadGif((ImageView) findViewCached(R.id.wpddw2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageBlur());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.wpddw2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageBlur());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.wpddw2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageBlur());
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                View first = findViewCached(R.id.wpddw2_3_xz1);
                if (first.isFocused()) {
                    first.getOnFocusChangeListener().onFocusChange(first, true);
                }
                ((ImageView) findViewCached(R.id.wpddw2_3_xz1)).requestFocus();
            }
        }, 200);
    }

    private void handleSelection() {
        // The view that holds focus decides the action.
        View focusView = getWindow().getDecorView().findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Reopens the rules; canAnswer stays false until the next press hides them again.
            guizeShowing = true;
            ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            int i = -1;
            // Maps the three choice views to indices 0, 1 and 2 in the current question's extra
            // list.
            switch (focusView.getId()) {
                case R.id.wpddw2_3_xz1:
                    i = 0;
                    checkAnswer(i);
                    break;
                case R.id.wpddw2_3_xz2:
                    i = 1;
                    checkAnswer(i);
                    break;
                case R.id.wpddw2_3_xz3:
                    i = 2;
                    checkAnswer(i);
                    break;
            }
        }
    }

    private void checkAnswer(int i) {
        // Counts every attempt, right or wrong.
        totalAnswer++;
        // The question's seq is read through toString and parseDouble, so a value whose text is
        // 2.0 becomes the int 2 before it is compared with the chosen choice's seq.
        int answerSeq = (int) Double.parseDouble(gameBean.getData().getImagesList().get(step - 1).getSeq().toString());
        if (answerSeq == gameBean.getData().getImagesList().get(step - 1).getExtraList().get(i).getSeq()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    private void onCorrectAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

        // Shows the success overlay for one second.
        ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_succ)), ServerConfig.wpddwSuccessFocusImageUrl);

        // After one second, clears the overlay and then either ends the game or moves on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findViewCached(R.id.wpddw2_3_succ)).setImageBitmap(null);

                // Step 4 is the last question, so a correct answer there ends the game.
                if (step == 4) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // gameOver makes the next centre press close the activity.
                    gameOver = true;
                    submitGameResult(score);

                    // Swaps the rule image for the end image and shows the final score.
                    ImageLoader.loadGif(((ImageView) findViewCached(R.id.guize)), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) findViewCached(R.id.fenshu);
                    fenshu.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());

                } else {
                    // Answering is turned back on before the next question is drawn.
                    canAnswer = true;
                    step++;
                    showChoiceImages();
                }
            }
        }, 1000);

    }

    private void onWrongAnswer() {
        // Each wrong answer costs 5 points while score is above 60: 100 goes to 95, 90 and so on,
        // and eight wrong answers reach 60, after which wrong answers cost nothing.
        if (score > 60) score -= 5;

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        ImageLoader.loadGif(((ImageView) findViewCached(R.id.wpddw2_3_succ)), ServerConfig.wpddwErrorFocusImageUrl);

        // step is not changed, so after one second the player tries the same question again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findViewCached(R.id.wpddw2_3_succ)).setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }
}
