/*
 * Runs a three-round selection game driven by a TV remote (D-pad). It fetches the game's content
 * by id from the server and shows a start page with artwork and audio, then plays rounds 1, 2 and
 * 3 in a shuffled order. onKeyDown handles every Enter or centre press: it moves from the start
 * page into play and hands each later press to onSelectFocused. onSelectFocused judges the focused
 * option and calls onCorrectAnswer or onWrongAnswer. Both lock input until a one-second delayed
 * task restores the cannon image and then re-enables input, advances through nextRound or ends the
 * game. The round, score, progress and flag fields carry the shared state between these steps.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class XYYAY4_5Activity extends BaseGameActivity {


    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.xyyay2_3_pic)
    ImageView xyyay23Pic;
    @BindView(R.id.xyyay2_3_xz1)
    ImageView xyyay23Xz1;
    @BindView(R.id.xyyay2_3_xz1_succ)
    ImageView xyyay23Xz1Succ;
    @BindView(R.id.xyyay2_3_xz2)
    ImageView xyyay23Xz2;
    @BindView(R.id.xyyay2_3_xz2_succ)
    ImageView xyyay23Xz2Succ;
    @BindView(R.id.xyyay2_3_xz3)
    ImageView xyyay23Xz3;
    @BindView(R.id.xyyay2_3_xz3_succ)
    ImageView xyyay23Xz3Succ;
    @BindView(R.id.xyyay2_3_k)
    ImageView xyyay23K;
    @BindView(R.id.xyyay2_3_k_iv)
    ImageView xyyay23KIv;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    //分数
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    //进度条
    @BindView(R.id.xyyay2_3_pb)
    ProgressBar xyyay23Pb;
    @BindView(R.id.xyyay2_3_pic1)
    ImageView xyyay23Pic1;
    @BindView(R.id.xyyay2_3_xz4)
    ImageView xyyay23Xz4;
    @BindView(R.id.xyyay2_3_xz4_succ)
    ImageView xyyay23Xz4Succ;
    @BindView(R.id.xyyay2_3_xz5)
    ImageView xyyay23Xz5;
    @BindView(R.id.xyyay2_3_xz5_succ)
    ImageView xyyay23Xz5Succ;
    private GameBean gameData;
    private int totalRounds = 3;
    private int startRound = 1;
    // 当前回合数
    private int currentRound = 1;
    private int remainRound = 1;
    // 通关标识
    private boolean finished = false;
    // 全局能否重试
    private boolean couldRetry = false;
    // 是否停留在开始页
    private boolean couldReturn = true;
    // 能否响应选项按键
    private boolean couldTime = true;
    // 分数
    private int score = 100;
    // 进度条长度
    private int countForprogressBar = 0;
    // 首次开始时重置计数
    private boolean updateCountFirst = true;
    /**
     * Queue of round numbers still to play. It is filled with 1, 2 and 3 and shuffled each time
     * data loads, and nextRound removes the front entry. An empty queue means the round on screen
     * is the last one.
     */
    private List<Integer> indexRandom;
    // 第一回合的三个选项是否已答对
    private boolean leftImgPos = false;
    private boolean middleImgPos = false;
    private boolean rightImgPos = false;
    private ThreadLocalRandom rand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xyyay4_5);
        // Binding must follow setContentView so the layout's views exist; every @BindView field is
        // null until this runs.
        ButterKnife.bind(this);
        rand = ThreadLocalRandom.current();
        // Everything else, including picking the first round, waits for the server reply.
        loadGameData();
    }

    /**
     * 获取网络数据
     */
    private void loadGameData() {
        //获取Intent中的Bundle对象
        Bundle bundle = getIntent().getBundleExtra("bundle");
        //获取Bundle中的数据，注意类型和key
        int id = bundle.getInt("id");
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing body, a non-200 code and a transport failure (onError below)
                        // each show a toast and close the activity, so play never starts without
                        // data.
                        if (response.body() == null) {
                            ToastUtils.showServerError(1);
                            finish();
                        } else if (response.body().getCode() != 200) {
                            ToastUtils.showMessage(response.body().getMessage());
                            finish();
                        } else {
                            gameData = response.body();
                            // The round order is random per load. For example, a shuffle to [2, 1,
                            // 3] plays the single-answer "up" round first, then the three-answer
                            // "right" round, then "down".
                            indexRandom = new ArrayList<>();
                            indexRandom.add(1);
                            indexRandom.add(2);
                            indexRandom.add(3);
                            Collections.shuffle(indexRandom);
                            ImageLoader.loadGif(xyyay23K, ServerConfig.xyyayRecomBgGifUrl);
                            //背景图片
                            ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getBgImages());
                            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getImages());
                            ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getLogo());
                            //音频
                            playBackgroundMusic(gameData.getData().getHrefPrefix()
                                    + gameData.getData().getVoice());
                            //规则
                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);


                            ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                            ImageLoader.loadGif(xyyay23Pic1, ServerConfig.xyyayBarImageUrl);
                            // Takes the first shuffled round now, so its direction hint is already
                            // visible on the start page. The focus listeners below are attached
                            // only after this call.
                            nextRound();
                            ImageLoader.loadGif(xyyay23Xz1, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getImagesList().get(0).getImage());
                            //播放主页音频
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the home audio if the player pressed start within the
                                    // 1.5 s delay, since that clears couldReturn.
                                    if (!couldReturn) return;
                                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                }
                            }, 1500L);
                            // Swaps the rule picture between its focused and plain artwork as
                            // D-pad focus moves on and off it.
                            sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocus1ImageUrl);
                                    } else {
                                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);
                                    }
                                }
                            });
                            // Each of the five option views turns the cannon picture (xyyay23Pic)
                            // to a fixed angle when focused: 0, -45, -5, 60 and 50 degrees for
                            // options one to five. The focused option shows the first entry of the
                            // image list, and all five load that same entry. On losing focus the
                            // option blanks itself, so only the focused option shows art.
                            xyyay23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        xyyay23Pic.setRotation(0);
                                        ImageLoader.loadGif(xyyay23Xz1, gameData.getData().getHrefPrefix()
                                                + gameData.getData().getImagesList().get(0).getImage());
                                    } else {
                                        xyyay23Xz1.setImageBitmap(null);
                                    }
                                }
                            });

                            xyyay23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        xyyay23Pic.setRotation(-45);
                                        ImageLoader.loadGif(xyyay23Xz2, gameData.getData().getHrefPrefix()
                                                + gameData.getData().getImagesList().get(0).getImage());
                                    } else {
                                        xyyay23Xz2.setImageBitmap(null);
                                    }
                                }
                            });

                            xyyay23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        xyyay23Pic.setRotation(-5);
                                        ImageLoader.loadGif(xyyay23Xz3, gameData.getData().getHrefPrefix()
                                                + gameData.getData().getImagesList().get(0).getImage());
                                    } else {
                                        xyyay23Xz3.setImageBitmap(null);
                                    }
                                }
                            });

                            xyyay23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        xyyay23Pic.setRotation(60);
                                        ImageLoader.loadGif(xyyay23Xz4, gameData.getData().getHrefPrefix()
                                                + gameData.getData().getImagesList().get(0).getImage());
                                    } else {
                                        xyyay23Xz4.setImageBitmap(null);
                                    }
                                }
                            });

                            xyyay23Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        xyyay23Pic.setRotation(50);
                                        ImageLoader.loadGif(xyyay23Xz5, gameData.getData().getHrefPrefix()
                                                + gameData.getData().getImagesList().get(0).getImage());
                                    } else {
                                        xyyay23Xz5.setImageBitmap(null);
                                    }
                                }
                            });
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
     * 按钮选择
     */
    private void onSelectFocused() {
        // Judges whatever view holds focus when the key arrives. Starting play moves focus to the
        // first option, and from there the D-pad moves it among the options and the rule picture.
        View focusView = getWindow().getDecorView().findFocus();

        // Choosing the rule picture returns to the start page instead of counting an answer.
        // couldTime stays false here; the next start press in onKeyDown sets it back to true.
        if (focusView.getId() == R.id.sdwdj_4_5_gz_pic) {
            couldReturn = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }

        // Counts every press on an option, including a repeat of a round-one option already found.
        totalAnswer++;
        switch (focusView.getId()) {
            case R.id.xyyay2_3_xz1:
                // Round one has three correct options, the first three views, and each is accepted
                // once. A repeat re-enables input and returns at once, without scoring and without
                // the one-second lockout.
                if (currentRound == 1) {
                    if (leftImgPos) {
                        couldTime = true;
                        return;
                    }
                    leftImgPos = true;
                    // Each correct answer adds 20 to the bar. Three correct answers in round one
                    // plus one in each other round make five, which brings the bar to 100.
                    countForprogressBar += 20;
                    xyyay23Pb.setProgress(countForprogressBar);
                    onCorrectAnswer(xyyay23Xz1Succ);
                } else {
                    onWrongAnswer(xyyay23Xz1Succ);
                }
                break;
            case R.id.xyyay2_3_xz2:
                if (currentRound == 1) {
                    if (middleImgPos) {
                        couldTime = true;
                        return;
                    }
                    middleImgPos = true;
                    countForprogressBar += 20;
                    xyyay23Pb.setProgress(countForprogressBar);
                    onCorrectAnswer(xyyay23Xz2Succ);
                } else {
                    onWrongAnswer(xyyay23Xz2Succ);
                }
                break;
            case R.id.xyyay2_3_xz3:
                if (currentRound == 1) {
                    if (rightImgPos) {
                        couldTime = true;
                        return;
                    }
                    rightImgPos = true;
                    countForprogressBar += 20;
                    xyyay23Pb.setProgress(countForprogressBar);
                    onCorrectAnswer(xyyay23Xz3Succ);
                } else {
                    onWrongAnswer(xyyay23Xz3Succ);
                }
                break;
            // Rounds two and three each have one correct option, the fourth and fifth view
            // respectively. In those rounds the first three views count as wrong, and in round one
            // the fourth and fifth do.
            case R.id.xyyay2_3_xz4:
                if (currentRound == 2) {
                    countForprogressBar += 20;
                    xyyay23Pb.setProgress(countForprogressBar);
                    onCorrectAnswer(xyyay23Xz4Succ);
                } else {
                    onWrongAnswer(xyyay23Xz4Succ);
                }
                break;
            case R.id.xyyay2_3_xz5:
                if (currentRound == 3) {
                    countForprogressBar += 20;
                    xyyay23Pb.setProgress(countForprogressBar);
                    onCorrectAnswer(xyyay23Xz5Succ);
                } else {

                    onWrongAnswer(xyyay23Xz5Succ);
                }
                break;
        }

    }

    /**
     * 正确答案
     */
    private void onCorrectAnswer(ImageView view) {
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGif(view, ServerConfig.xyyaySuccessFocusImageUrl);
        ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonFocusGifUrl);
        //停顿1s,回复初始状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after the correct pick. Input stays locked for that second
                // because couldTime is set back to true only inside this task.
                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                // Round one ends only once all three of its flags are set. An earlier correct pick
                // in round one falls to the last branch and just re-enables input.
                if ((currentRound == 1 && leftImgPos && middleImgPos && rightImgPos)) {
                    // An empty queue means all three rounds are done. finished makes the next
                    // centre press close the activity, and the score is submitted, shown and
                    // followed by the success audio.
                    if (indexRandom.size() == 0) {
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                    } else {
                        couldTime = true;
                        // nextRound then replaces currentRound with the front of the queue. For
                        // example, a queue of [3] makes the next round three, whatever the
                        // increment produced.
                        currentRound++;
                        nextRound();
                    }
                } else if (currentRound == 3 || currentRound == 2) {
                    if (indexRandom.size() == 0) {
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                    } else {
                        couldTime = true;
                        currentRound++;
                        nextRound();
                    }
                } else {
                    couldTime = true;
                }
            }
        }, 1000L);
    }


    /**
     * 错误答案
     */
    private void onWrongAnswer(final ImageView view) {
        // Each wrong pick costs 5 points, but the score stops at 60. From 100 the score goes 95,
        // 90, ..., 65, 60, and further mistakes change nothing.
        if (score > 60) {
            score -= 5;
        }

        // The error mark is drawn on the chosen option's marker view and cleared after the delay.
        // A success mark, by contrast, stays until nextRound clears it.
        ImageLoader.loadGif(view, ServerConfig.xyyayErrorFocusImageUrl);
        ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        //停顿1s,回复初始状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                // Clears the error mark and unlocks input after the one-second error display.
                view.setImageBitmap(null);
                couldTime = true;
            }
        }, 1000L);
    }

    /**
     * 开始新回合
     */
    private void nextRound() {

        // Requires a non-empty queue. Both callers check for an empty queue first, and the first
        // call in loadGameData follows filling it with three entries.
        currentRound = indexRandom.get(0);
        indexRandom.remove(0);
        // Clears every marker left from the previous round, both success and error marks.
        xyyay23Xz1Succ.setImageBitmap(null);
        xyyay23Xz2Succ.setImageBitmap(null);
        xyyay23Xz3Succ.setImageBitmap(null);
        xyyay23Xz4Succ.setImageBitmap(null);
        xyyay23Xz5Succ.setImageBitmap(null);
        // Round one shows the right-pointing hint, round two the up hint, and any other value
        // (round three) the down hint.
        if (currentRound == 1) {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayRightImageUrl);
        } else if (currentRound == 2) {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayUpImageUrl);
        } else {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayDownImageUrl);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Enter and the D-pad centre key are handled here; every key, handled or not, is
        // still passed on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // 通关标识,按中心键退出game activity
                if (finished) {
                    finish();
                }
                // 再试一次
                else if (couldRetry) {
                    // Retry resets the round and start-page flags and fetches the game data again.
                    // The reload refills and reshuffles the round queue and calls nextRound.
                    currentRound = 1;
                    couldRetry = false;
                    couldReturn = true;
                    updateCountFirst = true;
                    loadGameData();
                }
                // 按开始按钮,开始倒计时
                else if (couldReturn) {
                    // A start press is ignored until the server data has arrived.
                    if (gameData == null) break;

                    xyyay23Xz1.requestFocus();
                    // The answer counter and timer are reset only on the first start after a load,
                    // not when coming back from the rule picture.
                    if (updateCountFirst) {
                        totalAnswer = 0;
                        resetTimer();
                        updateCountFirst = false;
                    }
                    couldTime = true;
                    couldReturn = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the start-page audio as play begins.
                    mediaPlayer.stop();
                }
                // 按选项逻辑
                else {
                    sdwdj45Gz.setImageBitmap(null);
                    // couldTime is cleared before judging, so presses during the one-second
                    // feedback are ignored.
                    if (couldTime) {
                        couldTime = false;
                        onSelectFocused();
                    }

                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
