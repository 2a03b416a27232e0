/*
 * Runs a two-round picture quiz driven by the remote-control centre key. loadData fetches the game
 * record, shows the rule screen, and fills each round through showQuestion, which loads the three
 * choices for the current image in shuffled order. The centre key first leaves the rule screen and
 * then judges whichever choice has focus through checkAnswer. checkAnswer hands off to onCorrect
 * or onWrong, and each of these re-enables input after one second. questionIndex (1 to 3) and
 * imageIndex (1 to 2) track progress; after the sixth correct answer the score is submitted and
 * shown, and the next centre press closes the screen.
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

public class BBPT3_4Activity extends BaseGameActivity {

    private List<Integer> idList;
    private ThreadLocalRandom random;

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bbpt2_3pic1)
    ImageView bbpt23pic1;
    @BindView(R.id.bbpt2_3pic1_jt)
    ImageView bbpt23pic1Jt;
    @BindView(R.id.bbpt2_3pic2)
    ImageView bbpt23pic2;
    @BindView(R.id.bbpt2_3pic2_jt)
    ImageView bbpt23pic2Jt;
    @BindView(R.id.bbpt2_3pic3)
    ImageView bbpt23pic3;
    @BindView(R.id.bbpt2_3pic3_jt)
    ImageView bbpt23pic3Jt;
    @BindView(R.id.bbpt2_3_xz2)
    ImageView bbpt23Xz2;
    @BindView(R.id.bbpt2_3_xz2_iv)
    ImageView bbpt23Xz2Iv;
    @BindView(R.id.bbpt2_3_xz1)
    ImageView bbpt23Xz1;
    @BindView(R.id.bbpt2_3_xz1_iv)
    ImageView bbpt23Xz1Iv;
    @BindView(R.id.bbpt2_3_xz3)
    ImageView bbpt23Xz3;
    @BindView(R.id.bbpt2_3_xz3_iv)
    ImageView bbpt23Xz3Iv;
    @BindView(R.id.bbpt2_3_succ)
    ImageView bbpt23Succ;
    @BindView(R.id.bbpt2_3_error)
    ImageView bbpt23Error;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    private GameBean gameInfo;
    private CountDownTimer countDownTimer;

    /**
     * Both indexes are 1-based, so each list lookup subtracts one. questionIndex runs 1..3 within
     * an image and imageIndex runs 1..2; onCorrect advances and resets them.
     */
    private int questionIndex = 1;
    private int imageIndex = 1;
    /**
     * Set once the last question of the second image is answered. From then on the centre key only
     * closes the activity.
     */
    private boolean finished = false;

    private boolean restartPending = false; // 是否准备重新开始
    private boolean introMode = true; // true = 在规则页，false = 游戏页
    /**
     * Cleared by onKeyDown just before checkAnswer runs, and set again by the one-second handlers
     * in onCorrect and onWrong. Centre presses during the success or error animation are therefore
     * ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and is only lowered by onWrong. It is the value submitted and displayed when
     * the game ends.
     */
    private int score = 100;
    private boolean hintShown = false;
    private boolean answered = false;
    private boolean started = false;
    private boolean paused = false;
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * Holds the current image's three choices in shuffled order. Entry i is drawn in choice view
     * i+1, and checkAnswer reads the same index for the focused view.
     */
    List<GameBean.GameData.GameImage.ExtraItem> options = new ArrayList<>();

    /**
     * Requests the game record for the id passed in the intent's "bundle" extras. On success it
     * stores the record and prepares the rule and choice screens; on any failure it shows a toast
     * and closes the activity.
     */
    private void loadData() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {

                if (response.body() != null) {
                    // Only a 200 code is accepted. Any other code shows the server's message, and
                    // a missing body shows a generic error; both then fall through to finish().
                    if (response.body().getCode() == 200) {
                        gameInfo = response.body();

                        ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImages());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
                        ImageLoader.loadGif(ssbb23Age, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getLogo());

                        ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusImageUrl);
                        ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);
                        ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);
                        // Must run after gameInfo is assigned, because showQuestion reads the
                        // image list from it.
                        showQuestion();
                        // Each choice frame swaps between the focus GIF and the background GIF as
                        // focus moves. This is the only marker of which choice the centre key will
                        // judge.
                        bbpt23Xz1.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(android.view.View v, boolean hasFocus) {
                                if (hasFocus) ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusImageUrl);
                                else
                                    ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusBgImageUrl);

                            }
                        });
                        bbpt23Xz2.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(android.view.View v, boolean hasFocus) {
                                if (hasFocus) ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusImageUrl);
                                else
                                    ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);

                            }
                        });
                        bbpt23Xz3.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(android.view.View v, boolean hasFocus) {
                                if (hasFocus) ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusImageUrl);
                                else
                                    ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);

                            }
                        });


                        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoice());

                        // The intro voice plays first, and the home voice replaces it after 1.5
                        // seconds. The check skips that replacement if the player has already left
                        // the rule screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!introMode) return;
                                playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
                            }
                        }, 1500);

                        sdwdj45GzPic.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(android.view.View v, boolean hasFocus) {
                                if (hasFocus) ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleImageUrl);
                                else
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
                            }
                        });
                        // Returning here skips the finish() below, which only runs on the error
                        // paths.
                        return;

                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Resets the board for the current image. It loads the background and the three hidden
     * pictures, puts the pointer on the first picture, and fills the choice views.
     */
    private void showQuestion() {
        options = new ArrayList<>();
        ImageLoader.loadGif(lhpt23Bj, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(imageIndex - 1).getBgImage());

        ImageLoader.loadGif(bbpt23pic1Jt, ServerConfig.pypFingerGifUrl);
        ImageLoader.loadGif(bbpt23pic1, ServerConfig.pyp23HideImageUrl);
        ImageLoader.loadGif(bbpt23pic2, ServerConfig.pyp23HideImageUrl);
        ImageLoader.loadGif(bbpt23pic3, ServerConfig.pyp23HideImageUrl);


        // Only the first three extras are used, so each image must have at least three. Their
        // original order is also the answer order that checkAnswer relies on.
        options.add(gameInfo.getData().getImagesList().get(imageIndex - 1).getExtraList().get(0));
        options.add(gameInfo.getData().getImagesList().get(imageIndex - 1).getExtraList().get(1));
        options.add(gameInfo.getData().getImagesList().get(imageIndex - 1).getExtraList().get(2));

        // Shuffling changes only where each choice is drawn. The correct answer is still found by
        // id, not by position.
        Collections.shuffle(options);

        ImageLoader.loadGif(bbpt23Xz1Iv, gameInfo.getData().getHrefPrefix() + options.get(0).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz2Iv, gameInfo.getData().getHrefPrefix() + options.get(1).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz3Iv, gameInfo.getData().getHrefPrefix() + options.get(2).getImageFocus());

    }



    /**
     * Lets the first departure from the rule screen reset totalAnswer and start the timer. Later
     * returns from the rule screen skip both.
     */
    private boolean firstFocus = true;

    /**
     * Judges the view that currently has window focus against the current question. If that view
     * is the rule image, it returns to the rule screen instead.
     */
    private void checkAnswer() {

        View focusedView = getWindow().getDecorView().findFocus();
        if(focusedView.getId()==R.id.sdwdj_4_5_gz_pic){
            introMode = true;

            ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImages());
            playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());

        }else {
            // Counts every judged press, right or wrong. Presses on the rule image or on an
            // unknown view are not counted.
            totalAnswer++;
            boolean correct = false;
            switch (focusedView.getId()) {
                case R.id.bbpt2_3_xz1:
                    // The answer to question n is extra n-1 in the unshuffled list. For example,
                    // if questionIndex is 2 and the shuffle put extra 1 at slot 2, only a press on
                    // the third choice view is correct.
                    if (options.get(0).getId() == gameInfo.getData().getImagesList().
                            get(imageIndex - 1).getExtraList().get(questionIndex - 1).getId())
                        correct = true;
                    break;
                case R.id.bbpt2_3_xz2:
                    if (options.get(1).getId() == gameInfo.getData().getImagesList().
                            get(imageIndex - 1).getExtraList().get(questionIndex - 1).getId())
                        correct = true;
                    break;
                case R.id.bbpt2_3_xz3:
                    if (options.get(2).getId() == gameInfo.getData().getImagesList().
                            get(imageIndex - 1).getExtraList().get(questionIndex - 1).getId())
                        correct = true;
                    break;
                // Focus on any other view ends the method without judging the press.
                default:
                    return;
            }

            if (correct) {
                onCorrect();
            } else {
                onWrong();
            }
        }
    }

    /**
     * Stops the timer, then plays the correct voice and success GIF. After one second it moves to
     * the next question, the next image, or the end of the game.
     */
    private void onCorrect() {
        // 立即停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceCorrect());
        ImageLoader.loadGif(bbpt23Succ, ServerConfig.pypSuccessFocusImageUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Succ.setImageBitmap(null);
                inputEnabled = true;

                // The third question finishes an image. After image 1 the board is rebuilt for
                // image 2; after image 2 the game ends. That makes six correct answers in total.
                if (questionIndex == 3) {
                    if (imageIndex == 1) {
                        bbpt23pic3Jt.setImageBitmap(null);
                        imageIndex++;
                        questionIndex = 1;
                        showQuestion();
                    } else {
                        finished = true;
                        // Submits the score that remains after any deductions, then shows the
                        // final image, the score text and the success voice.
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceSuccess());
                    }

                } else {
                    // For questions 1 and 2, the current picture and pointer are hidden and the
                    // next picture gets the pointer before the index advances.
                    switch (questionIndex) {
                        case 1:
                            bbpt23pic1.setImageBitmap(null);
                            bbpt23pic1Jt.setImageBitmap(null);

                            ImageLoader.loadGif(bbpt23pic2, ServerConfig.pyp23HideImageUrl);
                            ImageLoader.loadGif(bbpt23pic2Jt, ServerConfig.pypFingerGifUrl);
                            break;
                        case 2:
                            bbpt23pic2.setImageBitmap(null);
                            bbpt23pic2Jt.setImageBitmap(null);

                            ImageLoader.loadGif(bbpt23pic3, ServerConfig.pyp23HideImageUrl);
                            ImageLoader.loadGif(bbpt23pic3Jt, ServerConfig.pypFingerGifUrl);
                            break;
                    }
                    questionIndex++;
                }
            }
        }, 1000);
    }

    /**
     * Each wrong answer costs 5 points until the score reaches 60. Starting from 100, eight wrong
     * answers give 60, and a ninth leaves it at 60. The question stays the same, so the player can
     * try again.
     */
    private void onWrong() {
        // 累计扣分（每次扣 5 分，最低不小于 60 分）
        if (score > 60) score -= 5;
        ImageLoader.loadGif(bbpt23Error, ServerConfig.pypErrorFocusImageUrl);
        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceError());


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Error.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadData, because its callback writes into them.
        setContentView(R.layout.act_bbpt2_3);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();
        idList = new ArrayList<>();

        loadData();
    }


    /**
     * Only the centre key is handled here. Every key, including the centre key, is still passed to
     * the superclass.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_CENTER: // 中心键
                // Presses are ignored until loadData has stored a record.
                if (gameInfo == null) break;

                if (finished) {
                    finish();
                    break;
                }

                if (restartPending) {
                    restartPending = false;    // 手动重开，必须回规则页
                    introMode = true;
                    questionIndex = 1;
                    loadData();
                    break;
                }
                // The first press on the rule screen starts play. It moves focus to the first
                // choice, hides the rule GIF and stops the intro audio.
                if (introMode) {

                    bbpt23Xz1.requestFocus();
                    if(firstFocus){
                        totalAnswer = 0;
                        resetTimer();
                        firstFocus = false;
                    }
                    inputEnabled = true;
                    introMode = false;
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                    break;
                }
                sdwdj45Gz.setImageBitmap(null);
                // The gate keeps a press made during feedback from being judged twice. Both
                // outcomes of checkAnswer reopen it after one second.
                if(inputEnabled) {
                    inputEnabled = false;
                    checkAnswer();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
