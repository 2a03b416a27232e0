/*
 * Runs a three-stage "pick the right option" game driven by a remote's OK key. loadGameData
 * fetches the game config, loads images and sounds, sets focus listeners that turn the main
 * picture toward the focused option, and shows the rules page. onKeyDown routes each OK press by
 * state flags: finished exits, the rules page starts play, and otherwise onOptionSelected grades
 * the focused view. onCorrectAnswer and onWrongAnswer show a mark, then after one second restore
 * the picture and reopen input. Stage 1 wants options 4 and 5, stage 2 options 1 and 2, and stage
 * 3 option 3.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses members inherited from BaseGameActivity (mediaPlayer, totalAnswer, playBackgroundMusic,
 * resetTimer, submitGameResult) that are not declared here.
 */
public class XYYAY3_4Activity extends BaseGameActivity {

    /**
     * Swapped by updateStage to the stage's background from the config's image list.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView backgroundImage;     // 背景图
    /**
     * Focus listeners set its rotation per option: option1 0, option2 -45, option3 80, option4 -5,
     * option5 -50 degrees.
     */
    @BindView(R.id.xyyay2_3_pic)
    ImageView mainPicture;         // 主体图，随选项焦点旋转
    @BindView(R.id.xyyay2_3_xz1)
    ImageView option1;
    /**
     * Each xyyay23XzNSucc view holds the right or wrong mark for its option; updateStage clears
     * all five when a stage starts.
     */
    @BindView(R.id.xyyay2_3_xz1_succ)
    ImageView xyyay23Xz1Succ;
    @BindView(R.id.xyyay2_3_xz2)
    ImageView option2;
    @BindView(R.id.xyyay2_3_xz2_succ)
    ImageView xyyay23Xz2Succ;
    @BindView(R.id.xyyay2_3_xz3)
    ImageView option3;
    @BindView(R.id.xyyay2_3_xz3_succ)
    ImageView xyyay23Xz3Succ;
    @BindView(R.id.xyyay2_3_k)
    ImageView keyImage;
    /**
     * Shows the right-arrow image in stages 1 and 2 and the left-arrow image in stage 3.
     */
    @BindView(R.id.xyyay2_3_k_iv)
    ImageView keyIconImage;
    /**
     * Acts as the rules button: pressing OK while it has focus reopens the rules page instead of
     * grading an answer.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView guideFocusImage;      //提示页的焦点图
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;            //适用年龄背景
    /**
     * Cleared to null to hide the rules page; after the last stage it shows the success image
     * instead.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView guideImage;           //提示页背景图
    /**
     * Written once, with the final score, after stage 3 is answered correctly.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView counterText;            //得分文本
    /**
     * Grows by 20 per correct pick in stages 1 and 2, so it reads 40 after stage 1 and 80 after
     * stage 2; stage 3 sets it to 100.
     */
    @BindView(R.id.xyyay2_3_pb)
    ProgressBar progressBar;        // 进度条
    @BindView(R.id.xyyay2_3_pic1)
    ImageView secondPicture;        // 辅助图
    @BindView(R.id.xyyay2_3_xz4)
    ImageView option4;
    @BindView(R.id.xyyay2_3_xz4_succ)
    ImageView xyyay23Xz4Succ;
    @BindView(R.id.xyyay2_3_xz5)
    ImageView option5;
    @BindView(R.id.xyyay2_3_xz5_succ)
    ImageView xyyay23Xz5Succ;

    private GameBean gameInfo;                  // 游戏配置信息
    private int stageCount = 3;                 // 表明玩法总共分几关
    private int difficulty = 1;
    private int stage = 1;                      // 当前第几关
    private int roundIndex = 1;
    private boolean finished = false;         // 表示游戏是否已完成
    private boolean retryPending = false;     // 为true时按OK键重新加载游戏
    /**
     * Starts true, so the first OK press only leaves the rules page; the delayed home voice also
     * plays only while it is still true.
     */
    private boolean homeActive = true;        // 是否正在显示游戏规则页
    /**
     * Cleared on each graded press and set back by the delayed callbacks, so presses during the
     * one-second result display are ignored.
     */
    private boolean inputReady = true;        // 表明是否响应OK按钮
    /**
     * Loses 5 per wrong answer only while above 60, so it never drops below 60: eight wrong
     * answers take it from 100 to 60, and more leave it there.
     */
    private int score = 100;                  // 总分
    private int progress = 0;                 // 进度条
    private ThreadLocalRandom random;         // 随机变量
    /**
     * Makes the stage setup, answer count reset and timer reset happen once per load, not each
     * time the player leaves the rules page.
     */
    private boolean firstRun = true;
    /**
     * Both pair flags must be true to leave stage 1 or 2; stage 1 uses them for options 4 and 5,
     * stage 2 for options 1 and 2.
     */
    private boolean firstPairPicked = false;  // 表明本关第一个正确选项已被选中
    private boolean secondPairPicked = false; // 表明本关第二个正确选项已被选中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xyyay3_4);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();

        // gameInfo stays null until the response arrives, which is why onKeyDown ignores OK on the
        // rules page until then.
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")//屏蔽某些平台的警告
    public boolean onKeyDown(int key, KeyEvent event) {
        // Only ENTER and DPAD_CENTER are handled, but every key still reaches super.onKeyDown. The
        // branch order matters: finished wins over the retry, rules-page and grading branches.
        switch (key) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) { // 已经到达最后阶段
                    finish();
                } else if (retryPending) { // 重新开始游戏
                    stage = 1;
                    retryPending = false;
                    homeActive = true;
                    firstRun = true;
                    loadGameData();
                } else if (homeActive) { // 正在显示游戏规则页
                    if (gameInfo == null) { // 游戏配置尚未加载完成
                        break;
                    }
                    // Runs once per load. A later return to the rules page via the rules button
                    // skips this, so the timer and answer count keep running.
                    if (firstRun) {
                        firstRun = false;
                        updateStage();
                        totalAnswer = 0;
                        resetTimer();
                    }
                    inputReady = true;
                    homeActive = false;
                    guideImage.setImageBitmap(null);
                    // Stops the rules-page voice when play starts.
                    mediaPlayer.stop();
                } else {
                    guideImage.setImageBitmap(null);
                    // While a result is still showing, the press is swallowed here.
                    if (inputReady) { // 允许响应按键
                        inputReady = false;
                        onOptionSelected();
                    }
                }
                break;
        }
        return super.onKeyDown(key, event);
    }

    /**
     * 加载游戏配置信息
     */
    private void loadGameData() {
        // The game id comes from the "bundle" extra of the launching intent.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // An empty body and a non-200 code both close the screen. The server-error
                        // toast uses code 1 here and code 2 in onError.
                        if (response.body() == null) { // 数据拉取失败
                            ToastUtils.showServerError(1);
                            finish();
                            return;
                        } else if (response.body().getCode() != 200) {
                            ToastUtils.showMessage(response.body().getMessage());
                            finish();
                            return;
                        }
                        // Assigned before any focus listener is set, since all of them read the
                        // image list from it.
                        gameInfo = response.body();

                        ImageLoader.loadGif(keyImage, ServerConfig.xyyayRecomBgGifUrl);
                        ImageLoader.loadGif(guideImage, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImages());
                        ImageLoader.loadGif(ssbb23Age, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getLogo());

                        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoice());

                        ImageLoader.loadGif(guideFocusImage, ServerConfig.rule1ImageUrl);
                        ImageLoader.loadGif(mainPicture, ServerConfig.xyyayCannonImageUrl);
                        ImageLoader.loadGif(secondPicture, ServerConfig.xyyayBarImageUrl);

                        updateStage();

                        // Starts the main voice at once, then after 1500 ms switches to the home
                        // voice, but only if the player is still on the rules page.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!homeActive) {
                                    return;
                                }
                                playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
                            }
                        }, 1500);
                        guideFocusImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(guideFocusImage, ServerConfig.ruleFocus1ImageUrl);
                                } else {
                                    ImageLoader.loadGif(guideFocusImage, ServerConfig.rule1ImageUrl);
                                }
                            }
                        });
                        // 处理选项的焦点变化
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    mainPicture.setRotation(0.0f);
                                    // All five option listeners load the same focus image, the
                                    // first extra of image group 0, whatever the stage, and clear
                                    // it on blur.
                                    ImageLoader.loadGif(option1, gameInfo.getData().getHrefPrefix() +
                                            gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
                                } else {
                                    option1.setImageBitmap(null);
                                }
                            }
                        });
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    mainPicture.setRotation(-45.0f);
                                    ImageLoader.loadGif(option2, gameInfo.getData().getHrefPrefix() +
                                            gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
                                } else {
                                    option2.setImageBitmap(null);
                                }
                            }
                        });
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    mainPicture.setRotation(80.0f);
                                    ImageLoader.loadGif(option3, gameInfo.getData().getHrefPrefix() +
                                            gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
                                } else {
                                    option3.setImageBitmap(null);
                                }
                            }
                        });
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    mainPicture.setRotation(-5.0f);
                                    ImageLoader.loadGif(option4, gameInfo.getData().getHrefPrefix() +
                                            gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
                                } else {
                                    option4.setImageBitmap(null);
                                }
                            }
                        });
                        option5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    mainPicture.setRotation(-50.0f);
                                    ImageLoader.loadGif(option5, gameInfo.getData().getHrefPrefix() +
                                            gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
                                } else {
                                    option5.setImageBitmap(null);
                                }
                            }
                        });
                        // Runs after updateStage's option4.requestFocus(), so option1 takes focus
                        // if it can.
                        option1.requestFocus();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        // Any request or parse error closes the screen.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });

    }

    /**
     * 更新关卡信息
     */
    private void updateStage() {
        // Clearing the marks first keeps the last stage's right marks from showing in the new
        // stage.
        xyyay23Xz1Succ.setImageBitmap(null);
        xyyay23Xz2Succ.setImageBitmap(null);
        xyyay23Xz3Succ.setImageBitmap(null);
        xyyay23Xz4Succ.setImageBitmap(null);
        xyyay23Xz5Succ.setImageBitmap(null);
        // Stage 1 layout: options 4 and 5 are shown and option4 is focused. The rotation of -5
        // matches the angle option4's own listener sets.
        if (stage == 1) {
            // 第一关
            ImageLoader.loadGif(backgroundImage, gameInfo.getData().getHrefPrefix() +
                    gameInfo.getData().getImagesList().get(0).getBgImage());

            option4.setVisibility(View.VISIBLE);
            option5.setVisibility(View.VISIBLE);
            option4.requestFocus();

            mainPicture.setRotation(-5.0f);

            ImageLoader.loadGif(option4, gameInfo.getData().getHrefPrefix() +
                    gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
            ImageLoader.loadGif(keyIconImage, ServerConfig.xyyayRightImageUrl);
        } else if (stage == 2) {
            // 第二关
            ImageLoader.loadGif(backgroundImage, gameInfo.getData().getHrefPrefix() +
                    gameInfo.getData().getImagesList().get(1).getBgImage());

            option1.setVisibility(View.VISIBLE);
            option5.setVisibility(View.GONE);
            option4.setVisibility(View.GONE);
            option2.setVisibility(View.VISIBLE);
            option3.setVisibility(View.VISIBLE);
            option1.requestFocus();

            ImageLoader.loadGif(option1, gameInfo.getData().getHrefPrefix() +
                    gameInfo.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
            ImageLoader.loadGif(keyIconImage, ServerConfig.xyyayRightImageUrl);
        } else {
            // 最后一关
            ImageLoader.loadGif(keyIconImage, ServerConfig.xyyayLeftImageUrl);
        }
    }

    /**
     * 当选项选中时回调
     */
    private void onOptionSelected() {
        // Grades whichever view holds focus when OK is pressed.
        View currentView = getWindow().getDecorView().findFocus();
        // The rules button does not count as an answer. inputReady stays false until the next OK
        // leaves the rules page, which sets it true.
        if (currentView.getId() == R.id.sdwdj_4_5_gz_pic) {
            // 焦点在规则按钮上，重新显示规则页
            homeActive = true;

            ImageLoader.loadGif(guideImage, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImages());
            playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
            return;
        }
        // Counts every graded press, including repeat presses on an option already picked.
        totalAnswer++;
        switch (currentView.getId()) {
            case R.id.xyyay2_3_xz1:
                if (stage == 2) {
                    // A repeat press on an option already picked changes neither score nor
                    // progress; it only reopens input.
                    if (!firstPairPicked) {
                        firstPairPicked = true;

                        progress += 20;
                        progressBar.setProgress(progress);

                        onCorrectAnswer(xyyay23Xz1Succ);
                    } else {
                        inputReady = true;
                    }
                } else {
                    onWrongAnswer(xyyay23Xz1Succ);
                }
                break;
            case R.id.xyyay2_3_xz2:
                if (stage == 2) {
                    if (!secondPairPicked) {
                        secondPairPicked = true;

                        progress += 20;
                        progressBar.setProgress(progress);

                        onCorrectAnswer(xyyay23Xz2Succ);
                    } else {
                        inputReady = true;
                    }
                } else {
                    onWrongAnswer(xyyay23Xz2Succ);
                }
                break;
            case R.id.xyyay2_3_xz3:
                // Option 3 is right only in stage 3; in earlier stages it is graded wrong.
                if (stage == 3) {   // 最后一关
                    progress = 100;
                    progressBar.setProgress(progress);

                    onCorrectAnswer(xyyay23Xz3Succ);
                } else {
                    onWrongAnswer(xyyay23Xz3Succ);
                }
                break;
            case R.id.xyyay2_3_xz4:
                if (stage == 1) {
                    if (!firstPairPicked) {
                        firstPairPicked = true;

                        progress += 20;
                        progressBar.setProgress(progress);

                        onCorrectAnswer(xyyay23Xz4Succ);
                    } else {
                        inputReady = true;
                    }
                } else {
                    onWrongAnswer(xyyay23Xz4Succ);
                }
                break;
            case R.id.xyyay2_3_xz5:
                if (stage == 1) {
                    if (!secondPairPicked) {
                        secondPairPicked = true;

                        progress += 20;
                        progressBar.setProgress(progress);

                        onCorrectAnswer(xyyay23Xz5Succ);
                    } else {
                        inputReady = true;
                    }
                } else {
                    onWrongAnswer(xyyay23Xz5Succ);
                }
                break;
        }
    }

    /**
     * 当答题正确时回调
     *
     * @param successImageView 显示答对标记的图片
     */
    private void onCorrectAnswer(ImageView successImageView) {
        // The right mark stays on until updateStage clears it, unlike the wrong mark.
        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceCorrect());
        ImageLoader.loadGif(successImageView, ServerConfig.xyyaySuccessFocusImageUrl);
        ImageLoader.loadGif(mainPicture, ServerConfig.xyyayCannonFocusGifUrl);

        // After 1000 ms one of three things happens. Stage 3 ends the game. In stage 1 or 2, if
        // both pairs are picked, the game moves to the next stage. Otherwise input reopens for the
        // second pick.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(mainPicture, ServerConfig.xyyayCannonImageUrl);
                if (stage == 3) {   // 最后一关
                    // inputReady stays false here, and finished makes the next OK close the
                    // screen.
                    finished = true;
                    // The score submitted is 60 to 100, depending on wrong answers.
                    submitGameResult(score);

                    ImageLoader.loadGif(guideImage, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesFocus());
                    counterText.setText(score + "");
                    playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceSuccess());
                } else if (stage == 2 && firstPairPicked && secondPairPicked) {
                    inputReady = true;
                    stage++;

                    updateStage();
                } else if (stage == 1 && firstPairPicked && secondPairPicked) {
                    inputReady = true;
                    stage++;
                    // Clears the pair flags so stage 2's options 1 and 2 start unpicked.
                    firstPairPicked = false;
                    secondPairPicked = false;

                    updateStage();
                } else {
                    inputReady = true;
                }
            }
        }, 1000);
    }

    /**
     * 当答案错误时回调
     *
     * @param errorImageView 显示答错标记的图片
     */
    private void onWrongAnswer(final ImageView errorImageView) {
        if (score > 60) {
            score -= 5;
        }

        // Shows the wrong mark on the chosen option's mark view.
        ImageLoader.loadGif(errorImageView, ServerConfig.xyyayErrorFocusImageUrl);
        ImageLoader.loadGif(mainPicture, ServerConfig.xyyayCannonFocusGifUrl);

        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(mainPicture, ServerConfig.xyyayCannonImageUrl);
                // The wrong mark is removed after the delay, so the option can be tried again
                // later.
                errorImageView.setImageBitmap(null);

                inputReady = true;
            }
        }, 1000);
    }

}
