/*
 * Runs a three-round picture-matching game. It fetches the game data for the id in the launching
 * intent's bundle, then shuffles the image list and the order of answer indices. Each round shows
 * one target picture beside three blurred option images. onContentClicked ignores taps while
 * inputReady is false and sends option taps to checkAnswer. The correct and wrong paths reopen
 * input after timed delays. The rules overlay starts and ends play: tapping it hides it at the
 * start and closes the screen once the game is over.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.Intent;
import android.os.Bundle;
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

public class SDYZ2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj2)
    ImageView bj2;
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

    private ThreadLocalRandom random;

    /**
     * Set only when the server answers with code 200; every later image and voice path is built
     * from its prefix and lists.
     */
    private GameBean gameData;
    // For each round, the index of the option that matches the shown picture
    private List<Integer> answerOrder;

    /**
     * round runs from 1 to 3 and indexes answerOrder as round - 1.
     */
    private int round = 1, level = 1;

    /**
     * Set after the third correct answer, so that the next tap on the overlay finishes the
     * activity instead of hiding it.
     */
    private boolean gameOver = false;
    private boolean firstRun = true;
    private boolean paused = false;
    /**
     * True while the rules overlay is up; clearing it also cancels the delayed home-voice playback
     * if the player starts within 1500 ms.
     */
    private boolean readyToStart = true;
    /**
     * Cleared by every accepted tap and set again when feedback ends, so taps made during the
     * feedback delays are dropped.
     */
    private boolean inputReady = true;

    /**
     * Drops by 5 per wrong answer only while above 60, so it never goes below 60: 100, 95, … 65,
     * 60, then it stays at 60.
     */
    private int score = 100;

    /**
     * Reads the id from the "bundle" extra and requests the game data; all setup that needs the
     * data runs in onSuccess, and a bad code, an empty body or a request error shows a message and
     * closes the screen.
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        int id = bundle.getInt("id");

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        GameBean dataBean = response.body();
                        if (null != dataBean) {
                            if (dataBean.getCode() == 200) {
                                gameData = response.body();
                                // The indices 0, 1 and 2 are shuffled into a round order; for
                                // example [2, 0, 1] makes image 2 the round-1 target, image 0 the
                                // round-2 target and image 1 the round-3 target.
                                answerOrder = new ArrayList<>();
                                answerOrder.add(0);
                                answerOrder.add(1);
                                answerOrder.add(2);

                                // Shuffling the image list before anything loads changes which
                                // picture sits behind each option view; indices 0 to 2 are read
                                // below, so the list needs at least three images.
                                Collections.shuffle(gameData.getData().getImagesList());
                                Collections.shuffle(answerOrder);

                                createContentView();
                                ImageLoader.loadImage(sdwdj45Gz, ServerConfig.sdyzRulesImageUrl);
                                ImageLoader.loadImage(lhpt23Bj, ServerConfig.sdyzBackgroundImageUrl);
                                ImageLoader.loadImage(bj1, ServerConfig.sdyzBackground1ImageUrl);
                                ImageLoader.loadImage(bj2, ServerConfig.sdyzBackground2ImageUrl);

                                // Option view n shows the blurred form of image n - 1, which is
                                // the same index that onContentClicked passes to checkAnswer for
                                // that view.
                                ImageLoader.loadImage(sdyz23Xz1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageBlur());
                                ImageLoader.loadImage(sdyz23Xz2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageBlur());
                                ImageLoader.loadImage(sdyz23Xz3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageBlur());

                                ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.rulesButtonImageUrl);

                                createContentView();
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                // After 1500 ms the home voice takes over from the intro voice,
                                // unless play has already started.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!readyToStart) {
                                            return;
                                        }
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);
                                // The click listeners are attached only here, once gameData is
                                // set.
                                sdwdj45GzPic.setOnClickListener(SDYZ2_3Activity.this);
                                sdwdj45Gz.setOnClickListener(SDYZ2_3Activity.this);
                                sdyz23Xz1.setOnClickListener(SDYZ2_3Activity.this);
                                sdyz23Xz2.setOnClickListener(SDYZ2_3Activity.this);
                                sdyz23Xz3.setOnClickListener(SDYZ2_3Activity.this);
                            } else {
                                ToastUtils.showMessage(dataBean.getMessage());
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
     * Shows the current round's target: the cover image, plus the image and its display variant
     * for the index at answerOrder[round - 1].
     */
    private void createContentView() {
        ImageLoader.loadImage(sdyz23K, ServerConfig.sdyzClothImageUrl);
        sdyz23K.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(sdyz23Pic1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(answerOrder.get(round - 1)).getImage());
        sdyz23Pic1.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(sdyz23Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(answerOrder.get(round - 1)).getImageShow());
    }

    /**
     * Counts every attempt in totalAnswer, then compares the tapped option index with this round's
     * answer index.
     */
    private void checkAnswer(int optionIndex) {
        totalAnswer++;
        if (answerOrder.get(round - 1) == optionIndex) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * The round does not change. The error effect and voice play, and after 1000 ms the effect is
     * cleared and taps are accepted again.
     */
    private void onWrongAnswer() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadEffectImage(lhpt23Erroe, ServerConfig.wrongEffectImageUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                inputReady = true;
            }
        }, 1000);
    }

    /**
     * Picks a random correct voice by shuffling the list and playing its first entry. After 1000
     * ms it hides the cover and target image. After another 1000 ms it either ends the game or
     * moves to the next round.
     */
    private void onCorrectAnswer() {
        Collections.shuffle(gameData.getData().getVoiceCorrectList());
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadEffectImage(lhpt23Succ, ServerConfig.correctEffectImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sdyz23K.setVisibility(View.GONE);
                sdyz23Pic1.setVisibility(View.GONE);
                lhpt23Succ.setImageBitmap(null);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Third round: submit the score, show the result overlay with the score
                        // text and play the success voice; inputReady is set so the next overlay
                        // tap can close the screen.
                        if (round == 3) {
                            gameOver = true;
                            submitGameResult(score);
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            inputReady = true;
                            lhpt23Tv.setText("本次得分∶" + score);
                            ImageLoader.loadImage(sdwdj45Gz, ServerConfig.sdyzResultImageUrl);
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            inputReady = true;
                            // round moves up before createContentView, so the next target is read
                            // from the next answerOrder entry.
                            round++;
                            createContentView();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * Clears inputReady before handling the tap; the option paths restore it only after their
     * delayed feedback.
     */
    @Override
    protected void onContentClicked(View view) {
        if (!inputReady) {
            return;
        }
        inputReady = false;
        switch (view.getId()) {
            case R.id.sdyz2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.sdyz2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.sdyz2_3_xz3:
                checkAnswer(2);
                break;
            // The rules button shows the rules overlay again and sets readyToStart, so the next
            // overlay tap hides it.
            case R.id.sdwdj_4_5_gz_pic:
                readyToStart = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(sdwdj45Gz, ServerConfig.sdyzRulesImageUrl);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                inputReady = true;
                break;
            case R.id.sdwdj_4_5_gz:
                // After the game is over, the overlay shows the result, and tapping it finishes
                // the activity.
                if (gameOver) {
                    finish();
                    break;
                }
                if (readyToStart) {
                    // Only the first start resets the answer count and the timer; later visits to
                    // the rules overlay keep them running.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputReady = true;

                    readyToStart = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops the rules voice when play begins.
                    mediaPlayer.stop();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sdyz2_3;
    }

}
