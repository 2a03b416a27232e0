/*
 * Runs a four-round picture matching game. It fetches a series game by id, spreads its four
 * shuffled images across four option views, and uses a shuffled order of 0 to 3 to pick the image
 * each round shows. The player confirms the focused option with the center key. onKeyDown drives a
 * small state machine over focusEnabled (intro and rules), inputReady (one answer at a time),
 * restarting and finished, and handleFocusedItem routes the focused option to checkAnswer. Right
 * and wrong answers play feedback on delayed handlers that later reopen input, advance
 * currentIndex or, after the fourth round, submit the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

public class SDYZ4_5Activity extends BaseGameActivity {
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
    /**
     * One-based round number, 1 to 4; round n shows the imagesList entry at shuffledOrder.get(n -
     * 1).
     */
    private int currentIndex = 1;
    private int level = 1;
    /**
     * Set after the fourth correct answer; the next center key then closes the activity.
     */
    private boolean finished = false;
    private boolean restarting = false;
    private boolean firstRound = true;
    private GameBean model;
    /**
     * True while the intro or rules are showing and the options aren't being answered; the delayed
     * home voice only plays while it is still true.
     */
    private boolean focusEnabled = true;
    /**
     * Blocks a second answer while feedback is pending: it is cleared when an answer is taken and
     * set again by the delayed feedback handlers.
     */
    private boolean inputReady = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer only while above 60, so it never goes below
     * 60: eight wrong answers take it from 100 to 60, and later ones leave it there.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    /**
     * Permutation of 0..3 giving the imagesList index for each round; it stays null until the
     * first successful load, which onKeyDown checks before starting.
     */
    private List<Integer> shuffledOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdyz4_5);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        // 调用加载数据的方法
        loadGameData();

    }

    /**
     * 加载游戏数据的方法
     */
    private void loadGameData() {
        // 获取传递过来的 bundle
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The launching intent must carry a bundle under "bundle"; its id picks which series game
        // the server returns.
        int id = bundle.getInt("id");
        // 创建请求
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this) // 绑定上下文
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this,GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 starts the game; any other code shows the server
                            // message and closes the activity.
                            if (response.body().getCode() == 200) {
                                model = response.body();
                                shuffledOrder = new ArrayList<>();
                                shuffledOrder.add(0);
                                shuffledOrder.add(1);
                                shuffledOrder.add(2);
                                shuffledOrder.add(3);
                                // Shuffling the image list randomises which option shows which
                                // image, while shuffling shuffledOrder separately randomises which
                                // image each round asks for.
                                Collections.shuffle(model.getData().getImagesList());
                                // 打乱顺序
                                Collections.shuffle(shuffledOrder);
                                showCurrentQuestion();
                                // Option i shows imagesList entry i, so choosing index i is right
                                // when it equals the round's shuffledOrder entry; the first option
                                // starts with its focus image and the others with their blur
                                // images.
                                ImageLoader.loadGif(sdyz23Xz1, model.getData().getHrefPrefix() + model.getData().getImagesList().get(0).getImageFocus());
                                ImageLoader.loadGif(sdyz23Xz2, model.getData().getHrefPrefix() + model.getData().getImagesList().get(1).getImageBlur());
                                ImageLoader.loadGif(sdyz23Xz3, model.getData().getHrefPrefix() + model.getData().getImagesList().get(2).getImageBlur());
                                ImageLoader.loadGif(sdyz23Xz4, model.getData().getHrefPrefix() + model.getData().getImagesList().get(3).getImageBlur());
                                ImageLoader.loadGif(lhpt23Bj, model.getData().getHrefPrefix() + model.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz, model.getData().getHrefPrefix() + model.getData().getImages());
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                ImageLoader.loadGif(ssbb23Age,model.getData().getHrefPrefix() + model.getData().getLogo());
                                showCurrentQuestion();
                                // 播放语音
                                playBackgroundMusic(model.getData().getHrefPrefix() + model.getData().getVoice());
                                // After 1.5 s the home voice follows the intro voice, but only if
                                // the player hasn't yet pressed confirm to start answering.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 检查当前的焦点模式是否为启用状态
                                        if (!focusEnabled) return;
                                        playBackgroundMusic(model.getData().getHrefPrefix() + model.getData().getVoiceHome());
                                    }
                                }, 1500);
                                // 添加焦点变化监听器
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(sdwdj45GzPic, hasFocus ? ServerConfig.ruleFocusImageUrl : ServerConfig.ruleImageUrl);

                                    }
                                });
                                // 添加焦点变化监听器
                                sdyz23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(sdyz23Xz1, hasFocus ? (model.getData().getHrefPrefix() + model.getData().getImagesList().get(0).getImageFocus()) : (model.getData().getHrefPrefix() + model.getData().getImagesList().get(0).getImageBlur()));
                                    }
                                });
                                // 添加焦点变化监听器
                                sdyz23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(sdyz23Xz2, hasFocus ? (model.getData().getHrefPrefix() + model.getData().getImagesList().get(1).getImageFocus()) : (model.getData().getHrefPrefix() + model.getData().getImagesList().get(1).getImageBlur()));
                                    }
                                });
                                // 添加焦点变化监听器
                                sdyz23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(sdyz23Xz3, hasFocus ? (model.getData().getHrefPrefix() + model.getData().getImagesList().get(2).getImageFocus()) : (model.getData().getHrefPrefix() + model.getData().getImagesList().get(2).getImageBlur()));

                                    }
                                });
                                // 添加焦点变化监听器
                                sdyz23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(sdyz23Xz4, hasFocus ? (model.getData().getHrefPrefix() + model.getData().getImagesList().get(3).getImageFocus()) : (model.getData().getHrefPrefix() + model.getData().getImagesList().get(3).getImageBlur()));

                                    }
                                });
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }

                        } else {
                            // A null body ends the activity after the server error toast with
                            // argument 1; a request error does the same with argument 2.
                            ToastUtils.showServerError(1);
                            // 处理解析失败的情况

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
     * Handles only the center key, checking states in priority order: finished closes, restarting
     * reloads from round 1, focusEnabled leaves the intro and moves focus to the first option, and
     * otherwise the focused option is answered. Every key is then passed on to the superclass.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 确认键：结束、重新开始、开始作答或提交当前焦点的选项
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else if (restarting) {
                    restarting = false;
                    focusEnabled = true;
                    currentIndex = 1;
                    loadGameData();
                } else if (focusEnabled) {
                    if (shuffledOrder == null) break;
                    sdyz23Xz1.requestFocus();
                    // The answer count and timer are reset only the first time the player leaves
                    // the intro, so going back to the rules and returning keeps them running.
                    if (firstRound) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRound = false;
                    }
                    // inputReady must be set here because returning to the rules through
                    // handleFocusedItem leaves it false.
                    inputReady = true;
                    focusEnabled = false;
                    // Clearing the overlay hides the rules image so the options can be seen;
                    // stopping the player silences the intro voice.
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    if (inputReady) {
                        inputReady = false;
                        handleFocusedItem();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Answers for whichever view holds window focus. The rules button switches back to intro mode,
     * showing the rules image and replaying the home voice. The four options map to indices 0 to
     * 3, and any other view is ignored.
     */
    private void handleFocusedItem() {
        View focusedView = getWindow().getDecorView().findFocus();
        int viewId = focusedView.getId();
        if (viewId == R.id.sdwdj_4_5_gz_pic) {
            focusEnabled = true;
            ImageLoader.loadGif(sdwdj45Gz, model.getData().getHrefPrefix() + model.getData().getImages());
            playBackgroundMusic(model.getData().getHrefPrefix() + model.getData().getVoiceHome());
            return;
        }
        int index;
        switch (viewId) {

            case R.id.sdyz2_3_xz1:
                index = 0;
                break;
            case R.id.sdyz2_3_xz2:
                // The second option passes its index 1 straight to checkAnswer, which is the same
                // result the other cases reach through the switch.
                checkAnswer(1);
                return;
            case R.id.sdyz2_3_xz3:
                index = 2;
                break;
            case R.id.sdyz2_3_xz4:
                index = 3;
                break;
            default:
                return;
        }
        checkAnswer(index);
    }


    /**
     * Counts every attempt in totalAnswer and compares the chosen option index with the round's
     * image index. For example, with shuffledOrder [2, 0, 3, 1], round 1 expects index 2, so only
     * the third option is right.
     */
    private void checkAnswer(int id) {
        totalAnswer++;

        boolean isRight = shuffledOrder.get(currentIndex - 1) == id;
        if (isRight) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }


    /**
     * Shows the cover image plus two images of the round's entry (getImage and getImageShow), both
     * read from imagesList at shuffledOrder.get(currentIndex - 1).
     */
    private void showCurrentQuestion() {
        ImageLoader.loadGif(sdyz23K, ServerConfig.sdyzClothImageUrl);
        sdyz23K.setVisibility(View.VISIBLE);
        ImageLoader.loadGif(sdyz23Pic1, model.getData().getHrefPrefix() + model.getData().getImagesList().get(shuffledOrder.get(currentIndex - 1)).getImage());
        sdyz23Pic1.setVisibility(View.VISIBLE);
        ImageLoader.loadGif(sdyz23Pic, model.getData().getHrefPrefix() + model.getData().getImagesList().get(shuffledOrder.get(currentIndex - 1)).getImageShow());
    }


    /**
     * Plays the correct voice and success animation, hides the cover and round image after 1 s,
     * and after another 1 s either ends the game on round 4 or reopens input and moves to the next
     * round.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(model.getData().getHrefPrefix() + model.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(() -> {
                    sdyz23K.setVisibility(View.GONE);
                    sdyz23Pic1.setVisibility(View.GONE);
                    lhpt23Succ.setImageBitmap(null);
                    new Handler().postDelayed(() -> {
                        // Round 4 is the last; inputReady stays false, so afterwards only the
                        // finished branch of onKeyDown reacts.
                        if (currentIndex == 4) {
                            // 通关
                            finished = true;
                            // Passes the final score to submitGameResult and shows it in the text
                            // view, with the completion image over the options.
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, model.getData().getHrefPrefix() + model.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(model.getData().getHrefPrefix() + model.getData().getVoiceSuccess());
                        } else {
                            inputReady = true;
                            currentIndex += 1;
                            showCurrentQuestion();
                        }
                    }, 1000);
                }, 1000
        );
    }

    /**
     * A wrong answer keeps the same round; the error animation clears and input reopens after 1 s
     * so the player can try again.
     */
    private void onWrongAnswer() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(model.getData().getHrefPrefix() + model.getData().getVoiceError());
        new Handler().postDelayed(() -> {

                    lhpt23Erroe.setImageBitmap(null);


                    inputReady = true;
                }, 1000
        );
    }


}
