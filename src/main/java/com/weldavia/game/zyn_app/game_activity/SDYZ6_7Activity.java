/*
 * Runs a five-question picture-matching round driven by the D-pad center key. A network fetch
 * loads the game's images and sounds, lays the five choice pictures out in list order, and each
 * question shows the list entry picked by a shuffled index order. The boolean flags below move the
 * round through its states: instructions screen, answering, a locked wait while feedback plays,
 * and the end or timeout screen. Every key handler reads and writes those flags. A correct answer
 * advances after two chained one-second delays, while a wrong one costs points and unlocks after
 * one second. A 90-second countdown starts on the first start press and ends the round as a
 * failure if it runs out.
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

/**
 * Uses totalAnswer, mediaPlayer, playBackgroundMusic, uploadScore, submitGameResult and resetTimer
 * from BaseGameActivity; none of them is declared here.
 */
public class SDYZ6_7Activity extends BaseGameActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields. The five xz views are the answer choices,
     * pic1 and pic show the current question, and sdyz23K holds the question frame.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.sdyz2_3_pic)
    ImageView sdyz23Pic;
    @BindView(R.id.sdyz2_3_k)
    ImageView sdyz23K;
    @BindView(R.id.sdyz2_3_pic1)
    ImageView sdyz23Pic1;
    @BindView(R.id.sdyz2_3_xz1)
    ImageView sdyz23Xz1;
    @BindView(R.id.sdyz2_3_xz2)
    ImageView sdyz23Xz2;
    @BindView(R.id.sdyz2_3_xz3)
    ImageView sdyz23Xz3;
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.sdyz2_3_xz4)
    ImageView sdyz23Xz4;
    @BindView(R.id.sdyz2_3_xz5)
    ImageView sdyz23Xz5;
    @BindView(R.id.mgxb_6_7_time_tv)
    TextView mgxb67TimeTv;
    @BindView(R.id.mgxb_6_7_time_pic)
    ImageView mgxb67TimePic;

    /**
     * Set only by a successful fetch with code 200 and null until then. Every image and sound path
     * is hrefPrefix plus a field of its data.
     */
    private GameBean gameResponse;
    /**
     * A shuffled permutation of 0..4. Entry questionIndex-1 is both the images-list position asked
     * in that question and the choice number that answers it, so each picture is asked once per
     * round.
     */
    private List<Integer> imageOrder;
    /**
     * 1-based and runs 1..5. Only the timeout restart in onKeyDown sets it back to 1.
     */
    private int questionIndex = 1;//第几题
    private ThreadLocalRandom random;
    private int level = 1;
    private boolean finished = false;// 本轮是否全部结束
    private boolean timedOut = false;// 倒计时结束，不继续游戏
    private boolean readyToStart = true;//点屏幕开始 ,再次点击出答案
    private boolean canAnswer = true;//是否可以答题
    /**
     * True until the first start press of a round. That press resets the answer count and timer
     * and starts the countdown; later start presses, after viewing the rules, skip this.
     */
    private boolean firstRun = true;
    /**
     * Loses 5 per wrong answer only while above 60. Eight wrong answers take it from 100 to 60,
     * and a ninth leaves it at 60.
     */
    private int score = 100;
    /**
     * Null when no countdown is running. Round completion and onDestroy cancel and clear it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdyz6_7);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();

        // The fetch is asynchronous, so gameResponse and imageOrder stay null until onSuccess
        // runs.
        loadGameData();
    }


    /**
     * Compares the chosen choice number with the current question's entry in imageOrder. The
     * Integer from the list is unboxed for ==, so the values compare numerically. totalAnswer
     * counts every attempt, right or wrong.
     */
    private void checkAnswer(int ch) {
        totalAnswer++;
        if (imageOrder.get(questionIndex - 1) == ch) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    private void startCountdown() {
        // Cancelling any earlier timer keeps two countdowns from writing the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mgxb67TimeTv.setText("90");
        // Ticks once a second for 90 seconds. onTick shows whole seconds left by integer division,
        // so 45999 ms left shows 45.
        countDownTimer = new CountDownTimer(90 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mgxb67TimeTv.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // timedOut makes the next center press restart the round through loadGameData
                // instead of answering.
                timedOut = true;
                // Passes 0 to uploadScore whatever the current score is.
                uploadScore(0);
                playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesCurrent());
            }
        }.start();
    }

    private void loadGameData() {
        // Requests the game detail using the id from the intent's "bundle" extra.
        OkGo.<GameBean>get(ServerConfig.GAME_DETAIL_URL)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> res) {
                        // A null body shows server error 1, and a non-200 code shows the server's
                        // message. Both close the activity.
                        if (res.body() != null) {
                            if (res.body().getCode() == 200) {
                                gameResponse = res.body();

                                // imageOrder is rebuilt as 0..4 on every load, including a timeout
                                // restart, so each round gets a fresh question order.
                                imageOrder = new ArrayList<>();
                                imageOrder.add(0);
                                imageOrder.add(1);
                                imageOrder.add(2);
                                imageOrder.add(3);
                                imageOrder.add(4);
                                // The images list and the question order are shuffled separately.
                                // The first decides which picture sits on each choice view; the
                                // second decides the order they are asked in.
                                Collections.shuffle(gameResponse.getData().getImagesList());
                                Collections.shuffle(imageOrder);
                                showQuestion();
                                // Choice 1 starts with its focus image, matching the focus
                                // onKeyDown gives it on the start press. The other four start
                                // blurred.
                                ImageLoader.loadGif(sdyz23Xz1, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(0).getImageFocus());
                                ImageLoader.loadGif(sdyz23Xz2, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(1).getImageBlur());
                                ImageLoader.loadGif(sdyz23Xz3, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(2).getImageBlur());
                                ImageLoader.loadGif(sdyz23Xz4, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(3).getImageBlur());
                                ImageLoader.loadGif(sdyz23Xz5, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(4).getImageBlur());
                                ImageLoader.loadGif(lhpt23Bj, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getBgImages());
                                // sdwdj45Gz shows the rules image until a start press clears it.
                                ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImages());
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_BUTTON_IMAGE);
                                ImageLoader.loadGif(mgxb67TimePic, ServerConfig.TIMER_IMAGE);
                                ImageLoader.loadGif(ssbb23Age, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getLogo());

                                showQuestion();

                                playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoice());

                                // After 1.5 s, plays the home voice unless a start press has
                                // already cleared readyToStart.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!readyToStart) return;
                                        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceHome());
                                    }
                                }, 1500);


                                // Swaps the rules button between its focus and normal images as
                                // focus moves.
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_BUTTON_FOCUS_IMAGE);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_BUTTON_IMAGE);
                                        }
                                    }
                                });

                                // Each choice listener uses images-list entry k for choice k, the
                                // same entry loaded above. Moving focus only switches between that
                                // picture's focus and blur versions, never to another picture.
                                sdyz23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdyz23Xz1, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(0).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(sdyz23Xz1, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(0).getImageBlur());
                                        }
                                    }
                                });

                                sdyz23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdyz23Xz2, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(1).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(sdyz23Xz2, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(1).getImageBlur());
                                        }
                                    }
                                });

                                sdyz23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdyz23Xz3, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(2).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(sdyz23Xz3, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(2).getImageBlur());
                                        }
                                    }
                                });

                                sdyz23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdyz23Xz4, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(3).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(sdyz23Xz4, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(3).getImageBlur());
                                        }
                                    }
                                });

                                sdyz23Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdyz23Xz5, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(4).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(sdyz23Xz5, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(4).getImageBlur());
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showMessage(res.body().getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> res) {
                        super.onError(res);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Shows the frame and the pictures for images-list entry imageOrder[questionIndex-1]. With
     * imageOrder [3,0,4,1,2] and questionIndex 2, entry 0 is shown, and choice number 0
     * (sdyz23Xz1) is the answer.
     */
    private void showQuestion() {
        ImageLoader.loadGif(sdyz23K, ServerConfig.QUESTION_FRAME_IMAGE);
        // Made visible again because onCorrectAnswer hides the frame and picture between
        // questions.
        sdyz23K.setVisibility(View.VISIBLE);

        ImageLoader.loadGif(sdyz23Pic1, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(imageOrder.get(questionIndex - 1)).getImage());
        sdyz23Pic1.setVisibility(View.VISIBLE);

        ImageLoader.loadGif(sdyz23Pic, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesList().get(imageOrder.get(questionIndex - 1)).getImageShow());
    }

    /**
     * Maps the focused view to a choice number 0..4 for checkAnswer. The rules button instead
     * returns to the instructions screen, and any other focused view does nothing.
     */
    private void handleSelection() {
        View view = getWindow().getDecorView().findFocus();
        int ch;
        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz_pic:
                // The next center press then acts as a start press, which also sets canAnswer
                // again.
                readyToStart = true;
                ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImages());
                playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceHome());
                return;
            case R.id.sdyz2_3_xz1:
                ch = 0;
                break;
            case R.id.sdyz2_3_xz2:
                ch = 1;
                break;
            case R.id.sdyz2_3_xz3:
                ch = 2;
                break;
            case R.id.sdyz2_3_xz4:
                ch = 3;
                break;
            case R.id.sdyz2_3_xz5:
                ch = 4;
                break;
            default:
                return;
        }
        checkAnswer(ch);
    }

    /**
     * Plays the correct voice and success GIF. After 1 s it hides the question and clears the GIF;
     * after a further 1 s it either ends the round on question 5 or advances. canAnswer stays
     * false through both delays, so center presses in that window are ignored.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.SUCCESS_GIF);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sdyz23K.setVisibility(View.GONE);
                sdyz23Pic1.setVisibility(View.GONE);
                lhpt23Succ.setImageBitmap(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (questionIndex == 5) {//全部结束
                            // Cancels the countdown so onFinish cannot fire after the round is
                            // won.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // finished makes the next center press close the activity.
                            finished = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceSuccess());
                        } else {
                            // Unlocks answering before showing the next question.
                            canAnswer = true;
                            questionIndex++;
                            showQuestion();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        if (score > 60) {
            score = score - 5;
        }
        ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.ERROR_GIF);
        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceError());


        // After 1 s the error GIF is cleared and answering unlocks. questionIndex is unchanged, so
        // the same question is asked again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Only the center key drives the game, checked in this order: a finished round closes, a
     * timed-out round restarts, the instructions screen starts answering, and otherwise the
     * focused choice is submitted if answering is unlocked. Every key then goes to
     * super.onKeyDown.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                    break;
                }

                // Resets flags and score, then refetches, which rebuilds the question order and
                // reloads all images.
                if (timedOut) {
                    timedOut = false;
                    readyToStart = true;
                    firstRun = true;
                    questionIndex = 1;
                    score = 100;
                    loadGameData();
                    break;
                }

                if (readyToStart) {
                    // Focus goes to choice 1 so the next center press submits a choice.
                    sdyz23Xz1.requestFocus();
                    // Only the first start of a round resets the answer count and timer and starts
                    // the countdown. Returning from the rules screen leaves the running countdown
                    // alone.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                        startCountdown();
                    }

                    canAnswer = true;
                    readyToStart = false;
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // Before the fetch completes there is nothing to answer.
                    if (gameResponse == null) break;
                    if (canAnswer) {
                        // Locking before handleSelection drops repeated presses until a delayed
                        // callback sets canAnswer again.
                        canAnswer = false;
                        handleSelection();
                    }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from running after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
