/*
 * Runs a four-choice picture quiz driven by a remote control. loadData fetches a GameBean for the
 * id in the launching intent, loads the fixed images, sets the focus listeners and starts the
 * voices. showRound then lays out the four shuffled choices for the current stage. Center presses
 * on the D-pad go through onKeyDown, which first moves from the intro to answering and later hands
 * each press to checkAnswer. checkAnswer compares the focused choice with the expected item, and
 * onCorrectAnswer or onWrongAnswer then updates round, stage and score. These steps share round,
 * stage, inputEnabled and introActive, and no answer is accepted until config has arrived.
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

public class BBPT4_5Activity extends BaseGameActivity {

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
    @BindView(R.id.lhpt2_3_bj1)
    ImageView lhpt23Bj1;
    @BindView(R.id.bbpt2_3pic4)
    ImageView bbpt23pic4;
    @BindView(R.id.bbpt2_3pic4_jt)
    ImageView bbpt23pic4Jt;
    @BindView(R.id.bbpt2_3_xz4)
    ImageView bbpt23Xz4;
    @BindView(R.id.bbpt2_3_xz4_iv)
    ImageView bbpt23Xz4Iv;

    /**
     * Response body from loadData. It stays null until the first successful load, and onKeyDown
     * ignores center presses while it is null.
     */
    private GameBean config;

    private ThreadLocalRandom random;
    private List<Integer> pendingIds;
    /**
     * Position within a stage, from 1 to 4. The expected answer for round N is the Nth entry of
     * the stage's extra list in its original order, before shuffling.
     */
    private int round = 1;

    /**
     * Stage number, from 1 to 3, used as stage - 1 to index the image list, so the server data
     * must hold at least three entries.
     */
    private int stage = 1;

    /**
     * Set once the last round of stage 3 is answered; the next center press then closes the
     * activity.
     */
    private boolean finished = false;

    /**
     * When set, the next center press resets round and introActive and fetches the data again.
     */
    private boolean restartPending = false;

    /**
     * True while the intro or rules view is showing. A center press in this state starts answering
     * instead of checking an answer, and the delayed home voice is skipped once this is false.
     */
    private boolean introActive = true;

    private CountDownTimer countDownTimer;

    private boolean firstRun = true;
    /**
     * Cleared before each answer check and set again only after the 1-second feedback delay, so
     * presses during feedback are dropped.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 for each wrong answer while it is above 60, so it never drops
     * below 60.
     */
    private int score = 100;

    private boolean resultSaved = false;
    private boolean hintShown = false;
    private boolean timerRunning = false;
    private boolean soundMuted = false;
    private List<Integer> answerHistory = new ArrayList<>();

    /* 4-5岁答案选项集合 */
    List<GameBean.GameData.GameImage.ExtraItem> options = new ArrayList<>();

    /**
     * Fetches the game config using the id from the intent's "bundle" extra; the tag ties the
     * request to this activity. Any failure, whether a null body, a code other than 200 or a
     * transport error, shows a toast and finishes the activity.
     */
    private void loadData() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // Stored before anything else because showRound, the focus
                                // listeners and the key handler all read config.
                                config = response.body();

                                // 设置界面图片并播放
                                ImageLoader.loadGif(sdwdj45Gz, config.getData().getHrefPrefix() + config.getData().getImages());
                                ImageLoader.loadGif(lhpt23Bj1, config.getData().getHrefPrefix() + config.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
                                ImageLoader.loadGif(ssbb23Age, config.getData().getHrefPrefix() + config.getData().getLogo());
                                // The first choice starts with the focused image and the other
                                // three with the unfocused one, matching the focus that onKeyDown
                                // later puts on the first choice.
                                ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusImageUrl);
                                ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);
                                ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);
                                ImageLoader.loadGif(bbpt23Xz4, ServerConfig.pypFocusBgImageUrl);

                                showRound();

                                // Each choice swaps between the focus and non-focus image as focus
                                // moves, so the highlight follows the D-pad.
                                bbpt23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusBgImageUrl);
                                        }
                                    }
                                });
                                bbpt23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);
                                        }
                                    }
                                });
                                bbpt23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);
                                        }
                                    }
                                });
                                bbpt23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(bbpt23Xz4, ServerConfig.pypFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz4, ServerConfig.pypFocusBgImageUrl);
                                        }
                                    }
                                });

                                /* 播放语音 */
                                playBackgroundMusic(config.getData().getHrefPrefix() + config.getData().getVoice());

                                // Plays the home voice 1.5 seconds after the first voice, unless
                                // the player has already left the intro by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!introActive) {
                                            return;
                                        }
                                        playBackgroundMusic(config.getData().getHrefPrefix() + config.getData().getVoiceHome());
                                    }
                                }, 1500);
                                // The rules button shows pypRuleImageUrl while focused and
                                // pypRuleFocusImageUrl otherwise, which is the image it was given
                                // at load.
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
                                        }
                                    }
                                });

                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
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
     * 根据当前的回合显示对应的图片
     */
    private void showRound() {
        // A new list on every call, so options from the previous stage are never reused.
        options = new ArrayList<>();
        // 显示背景图
        ImageLoader.loadGif(lhpt23Bj, config.getData().getHrefPrefix() + config.getData().getImagesList().get(stage - 1).getBgImage());
        // Resets all four pictures to the hidden image and puts the pointer on the first one,
        // since each new stage begins at round 1.
        ImageLoader.loadGif(bbpt23pic1Jt, ServerConfig.pypFingerGifUrl);
        ImageLoader.loadGif(bbpt23pic1, ServerConfig.pypHideImageUrl);
        ImageLoader.loadGif(bbpt23pic2, ServerConfig.pypHideImageUrl);
        ImageLoader.loadGif(bbpt23pic3, ServerConfig.pypHideImageUrl);
        ImageLoader.loadGif(bbpt23pic4, ServerConfig.pypHideImageUrl);
        /*   随机四张图 */
        options.add(config.getData().getImagesList().get(stage - 1).getExtraList().get(0));
        options.add(config.getData().getImagesList().get(stage - 1).getExtraList().get(1));
        options.add(config.getData().getImagesList().get(stage - 1).getExtraList().get(2));
        options.add(config.getData().getImagesList().get(stage - 1).getExtraList().get(3));
        Collections.shuffle(options);

        //设置选项，处理对应的焦点图
        ImageLoader.loadGif(bbpt23Xz1Iv, config.getData().getHrefPrefix() + options.get(0).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz2Iv, config.getData().getHrefPrefix() + options.get(1).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz3Iv, config.getData().getHrefPrefix() + options.get(2).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz4Iv, config.getData().getHrefPrefix() + options.get(3).getImageFocus());
    }

    private void checkAnswer() {
        // The answer comes from whichever view holds focus, not from the key event.
        View view = this.getWindow().getDecorView().findFocus();

        // Selecting the rules button replays the intro and does not count as an answer.
        // inputEnabled stays false, and the next center press goes through the intro branch of
        // onKeyDown, which turns it back on.
        if (view.getId() == R.id.sdwdj_4_5_gz_pic) {
            introActive = true;
            ImageLoader.loadGif(sdwdj45Gz, config.getData().getHrefPrefix() + config.getData().getImages());
            playBackgroundMusic(config.getData().getHrefPrefix() + config.getData().getVoiceHome());
            return;
        }
        // Counts every attempt, right or wrong, in the inherited totalAnswer.
        totalAnswer++;
        switch (view.getId()) {
            case R.id.bbpt2_3_xz1:
                // Compares ids, not positions: the chosen slot's item must be the extra at index
                // round - 1 of the current stage's unshuffled list.
                if (options.get(0).getId() == config.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId())
                    onCorrectAnswer();
                else
                    onWrongAnswer();
                break;
            case R.id.bbpt2_3_xz2:
                if (options.get(1).getId() == config.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId())
                    onCorrectAnswer();
                else
                    onWrongAnswer();
                break;
            case R.id.bbpt2_3_xz3:
                if (options.get(2).getId() == config.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId())
                    onCorrectAnswer();
                else
                    onWrongAnswer();
                break;
            case R.id.bbpt2_3_xz4:
                if (options.get(3).getId() == config.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId())
                    onCorrectAnswer();
                else
                    onWrongAnswer();
                break;
            default:
                break;
        }

    }

    private void onCorrectAnswer() {
        // Cancels and drops any running countdown; the null check covers the case where none is
        // set.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        playBackgroundMusic(config.getData().getHrefPrefix() + config.getData().getVoiceCorrect());
        ImageLoader.loadGif(bbpt23Succ, ServerConfig.pypSuccessFocusImageUrl);

        // After 1 second of feedback this hides the success image, re-enables input and advances.
        // Round 4 ends a stage: stages 1 and 2 move to the next stage at round 1, and stage 3 ends
        // the game, so 12 correct answers complete it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Succ.setImageBitmap(null);
                inputEnabled = true;

                if (round == 4) {
                    if (stage < 3) {
                        // Clears the last round's pointer and pictures before showRound reloads
                        // all four hidden pictures and puts the pointer back on the first.
                        bbpt23pic3Jt.setImageBitmap(null);
                        bbpt23pic4.setImageBitmap(null);
                        bbpt23pic4Jt.setImageBitmap(null);
                        stage++;
                        round = 1;
                        showRound();
                    } else {
                        // finished makes the next center press close the activity. The score shown
                        // on screen is the same value passed to submitGameResult.
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, config.getData().getHrefPrefix() + config.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(config.getData().getHrefPrefix() + config.getData().getVoiceSuccess());
                    }
                } else {
                    // Rounds 1 to 3 clear the current picture and pointer and show them on the
                    // next picture. round is incremented only after the switch, so case N handles
                    // leaving round N. Example: leaving round 2 clears picture 2 and puts the
                    // pointer on picture 3.
                    switch (round) {
                        case 1:
                            bbpt23pic1.setImageBitmap(null);
                            bbpt23pic1Jt.setImageBitmap(null);
                            ImageLoader.loadGif(bbpt23pic2, ServerConfig.pypHideImageUrl);
                            ImageLoader.loadGif(bbpt23pic2Jt, ServerConfig.pypFingerGifUrl);
                            break;
                        case 2:
                            bbpt23pic2.setImageBitmap(null);
                            bbpt23pic2Jt.setImageBitmap(null);
                            ImageLoader.loadGif(bbpt23pic3, ServerConfig.pypHideImageUrl);
                            ImageLoader.loadGif(bbpt23pic3Jt, ServerConfig.pypFingerGifUrl);
                            break;
                        case 3:
                            bbpt23pic3.setImageBitmap(null);
                            bbpt23pic3Jt.setImageBitmap(null);
                            ImageLoader.loadGif(bbpt23pic4, ServerConfig.pypHideImageUrl);
                            ImageLoader.loadGif(bbpt23pic4Jt, ServerConfig.pypFingerGifUrl);
                            break;
                    }
                    round++;
                }
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        // Example: starting at 100, eight wrong answers give 60; at 60 this check fails, so later
        // mistakes cost nothing.
        if (score > 60) {
            score = score - 5;
        }
        ImageLoader.loadGif(bbpt23Error, ServerConfig.pypErrorFocusImageUrl);
        playBackgroundMusic(config.getData().getHrefPrefix() + config.getData().getVoiceError());
        // The round stays the same, so the player retries the same item once the error image
        // clears after 1 second and input is re-enabled.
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
        setContentView(R.layout.act_bbpt4_5);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        pendingIds = new ArrayList<>();
        // Everything else waits for loadData's response, which sets config.
        loadData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad center key is handled, and every key, handled or not, is passed on to the
        // superclass afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // 在这里处理点击事件
                if (config == null) {
                    break;
                }
                // The checks run in priority order: a finished game closes, a pending restart
                // reloads, the intro starts play, and only otherwise is the press an answer.
                if (finished) {
                    finish();
                } else if (restartPending) {
                    restartPending = false;
                    introActive = true;
                    round = 1;
                    loadData();
                } else if (introActive) {

                    // Moving focus to the first choice matches its preloaded focused image.
                    // totalAnswer and the timer are reset only on the first start, so coming back
                    // from the rules button mid-game keeps the count.
                    bbpt23Xz1.requestFocus();
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputEnabled = true;
                    introActive = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the intro voice through the inherited mediaPlayer.
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // inputEnabled is cleared before the check so a second press during the
                    // 1-second feedback does nothing; onCorrectAnswer and onWrongAnswer set it
                    // back.
                    if (inputEnabled) {
                        inputEnabled = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
