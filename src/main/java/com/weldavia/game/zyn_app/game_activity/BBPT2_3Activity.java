/*
 * Runs a three-step picture-matching game whose data comes from a server request keyed by the
 * intent's "bundle" id. initViews fetches the data, loads the images, shuffles the first three
 * server images into the three choice slots and only then attaches click listeners, so no click
 * can arrive before response and options are filled. onContentClicked closes input, then sends
 * each choice tap to createContentView on a match or onWrongAnswer otherwise; both reopen input
 * after a 1000 ms delay. A correct answer moves currentStep from 1 to 3, and the third correct
 * answer ends the game and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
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

public class BBPT2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.bbpt2_3_error)
    ImageView bbpt23Error;
    @BindView(R.id.bbpt2_3_succ)
    ImageView bbpt23Succ;
    @BindView(R.id.bbpt2_3_xz3_iv)
    ImageView bbpt23Xz3Iv;
    @BindView(R.id.bbpt2_3_xz3)
    ImageView bbpt23Xz3;
    @BindView(R.id.bbpt2_3_xz1_iv)
    ImageView bbpt23Xz1Iv;
    @BindView(R.id.bbpt2_3_xz1)
    ImageView bbpt23Xz1;
    @BindView(R.id.bbpt2_3_xz2_iv)
    ImageView bbpt23Xz2Iv;
    @BindView(R.id.bbpt2_3_xz2)
    ImageView bbpt23Xz2;

    /**
     * One-based step being answered; the correct image for a step is imagesList.get(currentStep -
     * 1), so the step runs 1 to 3.
     */
    private int currentStep = 1;


    @BindView(R.id.bbpt2_3pic3_jt)
    ImageView bbpt23pic3Jt;
    @BindView(R.id.bbpt2_3pic3)
    ImageView bbpt23pic3;
    @BindView(R.id.bbpt2_3pic2_jt)
    ImageView bbpt23pic2Jt;
    @BindView(R.id.bbpt2_3pic2)
    ImageView bbpt23pic2;
    @BindView(R.id.bbpt2_3pic1_jt)
    ImageView bbpt23pic1Jt;
    @BindView(R.id.bbpt2_3pic1)
    ImageView bbpt23pic1;


    /**
     * Set only when the server returns code 200; every click handler reads it, which works because
     * listeners are attached right after it is set.
     */
    private GameBean response;

    private ThreadLocalRandom random;
    private List<Integer> shuffledIndexes;
    private int roundCount = 1;
    /**
     * Set after the third correct answer; from then on a tap on sdwdj45Gz closes the activity
     * instead of dismissing it.
     */
    private boolean gameOver = false;
    private boolean paused = false;
    /**
     * True while sdwdj45Gz is shown; the delayed voiceHome playback checks it so the sound does
     * not start if the player dismissed sdwdj45Gz within 1500 ms.
     */
    private boolean homeVoiceAllowed = true;
    /**
     * Cleared at the start of every handled click and set again either by the branch itself or by
     * a delayed runnable, so only one answer is handled at a time.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60: 100, 95, ... 65, 60, then stays
     * at 60, so the lowest score is reached after eight mistakes.
     */
    private int score = 100;
    private boolean adShown = false;
    private boolean voiceOn = false;
    private boolean timerStarted = false;
    /**
     * Cancelled and cleared on each correct answer.
     */
    private CountDownTimer countDownTimer;
    private boolean finishing = false;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj2)
    ImageView bj2;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bbpt2_3;
    }

    private List<Integer> wrongAnswers = new ArrayList<>();

    @Override
    protected void initViews() {
        // Fills every @BindView field, so it must run before any view field is touched.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        shuffledIndexes = new ArrayList<>();

        // tag(this) ties the request to this activity; the id comes from the int "id" in the
        // intent's "bundle" extra.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null body shows server error 1, and a non-200 code shows the server's message;
                // both paths close the activity.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        BBPT2_3Activity.this.response = response.body();
                        ImageLoader.loadGif(BBPT2_3Activity.this.sdwdj45Gz, ServerConfig.bbptBg1ImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.lhpt23Bj, ServerConfig.bbptBg2ImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bj1, ServerConfig.bbptBg3ImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bj2, ServerConfig.bbptBg4ImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23Xz1, ServerConfig.pypFocusBgImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23pic1Jt, ServerConfig.pypFingerGifUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23pic1, ServerConfig.pyp23HideImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23pic2, ServerConfig.pyp23HideImageUrl);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23pic3, ServerConfig.pyp23HideImageUrl);
                        // Only the first three server images become choices, so the list needs at
                        // least three entries; after the shuffle a slot's position no longer
                        // matches a step, so answers are checked by image id.
                        options.add(BBPT2_3Activity.this.response.getData().getImagesList().get(0));
                        options.add(BBPT2_3Activity.this.response.getData().getImagesList().get(1));
                        options.add(BBPT2_3Activity.this.response.getData().getImagesList().get(2));
                        Collections.shuffle(options);
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23Xz1Iv,
                                BBPT2_3Activity.this.response.getData().getHrefPrefix() + options.get(0).getImageFocus());
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23Xz2Iv,
                                BBPT2_3Activity.this.response.getData().getHrefPrefix() + options.get(1).getImageFocus());
                        ImageLoader.loadGif(BBPT2_3Activity.this.bbpt23Xz3Iv,
                                BBPT2_3Activity.this.response.getData().getHrefPrefix() + options.get(2).getImageFocus());
                        // Listeners are attached only here, after response and options exist.
                        BBPT2_3Activity.this.sdwdj45Gz.setOnClickListener(BBPT2_3Activity.this);
                        BBPT2_3Activity.this.sdwdj45GzPic.setOnClickListener(BBPT2_3Activity.this);
                        BBPT2_3Activity.this.bbpt23Xz1.setOnClickListener(BBPT2_3Activity.this);
                        BBPT2_3Activity.this.bbpt23Xz2.setOnClickListener(BBPT2_3Activity.this);
                        BBPT2_3Activity.this.bbpt23Xz3.setOnClickListener(BBPT2_3Activity.this);
                        // The voice plays at once; 1500 ms later voiceHome replaces it unless
                        // sdwdj45Gz was dismissed in the meantime.
                        playBackgroundMusic(BBPT2_3Activity.this.response.getData().getHrefPrefix() + BBPT2_3Activity.this.response.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!homeVoiceAllowed) return;
                                playBackgroundMusic(BBPT2_3Activity.this.response.getData().getHrefPrefix() + BBPT2_3Activity.this.response.getData().getVoiceHome());
                            }
                        }, 1500);
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                        BBPT2_3Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    BBPT2_3Activity.this.finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Any request failure shows server error 2 and closes the activity.
                super.onError(response);
                ToastUtils.showServerError(2);
                BBPT2_3Activity.this.finish();
            }
        });
    }

    /**
     * Shuffled choices; index 0, 1 and 2 feed the bbpt23Xz1, bbpt23Xz2 and bbpt23Xz3 slots.
     */
    List<GameBean.GameData.GameImage> options = new ArrayList<>();

    @Override
    protected void onContentClicked(View v) {
        // ignore clicks while a previous answer is still being shown
        if (!inputEnabled) {
            return;
        }
        // Closing input before the switch means a branch that does not reopen it leaves input
        // closed until a delayed runnable does.
        inputEnabled = false;
        switch (v.getId()) {
            case R.id.sdwdj_4_5_gz:
                if (gameOver) {
                    finish();
                    return;
                }
                if (homeVoiceAllowed) {
                    // Only the first dismissal zeroes totalAnswer and calls resetTimer; later
                    // cycles of reopening and dismissing keep the count.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputEnabled = true;
                    //禁选主界面声音
                    homeVoiceAllowed = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops the home music that was playing while sdwdj45Gz was shown.
                    mediaPlayer.stop();
                }
                break;
            // Shows sdwdj45Gz again, re-allows the home voice and replays voiceHome.
            case R.id.sdwdj_4_5_gz_pic:
                homeVoiceAllowed = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.bbptBg1ImageUrl);
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                inputEnabled = true;
                break;
            case R.id.bbpt2_3_xz1:
                // Slot 1 is right when its image id equals that of the current step's image; at
                // step 2 the target is imagesList.get(1), so if the shuffle put that image in slot
                // 3, only bbpt23Xz3 matches.
                if (options.get(0).getId() == response.getData().getImagesList().get(currentStep - 1).getId()) {
                    createContentView();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.bbpt2_3_xz2:
                if (options.get(1).getId() == response.getData().getImagesList().get(currentStep - 1).getId()) {
                    createContentView();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.bbpt2_3_xz3:
                if (options.get(2).getId() == response.getData().getImagesList().get(currentStep - 1).getId()) {
                    createContentView();
                } else {
                    onWrongAnswer();
                }
                break;
        }
    }

    /**
     * Counts the answer, stops the timer, plays a random correct-answer voice and shows the
     * success image; after 1000 ms it either ends the game or moves to the next step.
     */
    private void createContentView() {
        totalAnswer++;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Shuffling the server's list in place and taking the first entry picks a random voice;
        // the list must not be empty.
        Collections.shuffle(response.getData().getVoiceCorrectList());
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif(bbpt23Succ, ServerConfig.pypSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Succ.setImageBitmap(null);
                inputEnabled = true;
                // The check comes before the increment, so the third correct answer ends the game:
                // it submits the score, shows bbptBg5 in sdwdj45Gz and writes the score into
                // lhpt23Tv.
                if (currentStep == 3) {
                    gameOver = true;
                    submitGameResult(score);
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    inputEnabled = true;
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.bbptBg5ImageUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                    return;
                }

                // At step 1 it clears pic1 and its finger gif and loads the hide image and finger
                // onto pic2; step 2 does the same from pic2 to pic3.
                switch (currentStep) {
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
                currentStep++;
            }
        }, 1000);
    }

    /**
     * True until the first dismissal of sdwdj45Gz.
     */
    private boolean firstRun = true;

    /**
     * Counts a wrong answer, applies the deduction, shows the error image and plays the error
     * voice; currentStep does not change, so the same step is retried after input reopens 1000 ms
     * later.
     */
    private void onWrongAnswer() {
        totalAnswer++;
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(bbpt23Error, ServerConfig.pypErrorFocusImageUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Error.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }
}
