/*
 * Runs a five-round picture-matching game that is played with a remote control's centre key.
 * loadGameData fetches the game from the server using the id in the intent's "bundle" extra,
 * shuffles its images and starts the first round through showRound. showRound shows image round-1
 * as the question and fills four option views from optionIndexes. onKeyDown switches between the
 * intro and answering, and checkAnswer compares the focused option with the question before
 * handing off to onCorrectAnswer or onWrongAnswer. canAnswer is cleared before each check and set
 * again only by the delayed callbacks in those two methods, so key presses during feedback
 * animations are ignored.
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

public class XFGX5_6Activity extends BaseGameActivity {
    @BindView(R.id.xfgx3_4_xz1)
    ImageView optionImage1;
    @BindView(R.id.xfgx3_4_xz2)
    ImageView optionImage2;
    @BindView(R.id.xfgx3_4_xz3)
    ImageView optionImage3;
    @BindView(R.id.xfgx3_4_xz4)
    ImageView optionImage4;
    @BindView(R.id.xfgx3_4_k)
    ImageView keyImage;
    @BindView(R.id.xfgx3_4_pic)
    ImageView questionImage;
    @BindView(R.id.xfgx3_4_succ)
    ImageView successImage;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView hintPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView hintImage;
    @BindView(R.id.lhpt2_3_bj)
    ImageView backgroundImage;
    @BindView(R.id.lhpt2_3_tv)
    TextView scoreText;
    @BindView(R.id.xfgx3_4_error)
    ImageView xfgx34Error;
    @BindView(R.id.xfgx3_4_yanhua)
    ImageView fireworksImage;
    /**
     * Set only after a successful load with code 200; the focus listeners and every round method
     * read URLs from it, so they assume the load has finished.
     */
    private GameBean gameData;
    private int maxRounds = 3;
    private int startCount = 0;
    /**
     * Ranges from 1 to 5; the question and the correct answer are both images.get(round - 1), so
     * the first five shuffled images are asked in order.
     */
    private int round = 1;//当前第几轮
    private int level = 1;
    private boolean finished = false;//是否完成本次游戏了 true 下次点击退出 false还在玩着
    private boolean restartPending = false;//点击重新开始游戏了 等待重新开始 true
    private boolean introPlaying = true;//正在播放音乐介绍游戏 true
    private boolean canAnswer = true;//是否可以做答题操作
    private List<GameBean.GameData.GameImage> images;//当前所有数据
    /**
     * Rebuilt each round with four indexes into images; position i holds the image shown in option
     * view i + 1, and exactly one position equals round - 1.
     */
    private List<Integer> optionIndexes;//选项索引
    private ThreadLocalRandom random;//随机器
    /**
     * Steps of 5 from 100 land exactly on 60, so the check in onWrongAnswer stops it there: eight
     * wrong answers reach 60, and a ninth leaves it at 60.
     */
    private int score = 100;//当前游戏分数 默认100  答错后 减5分 最小60
    private int tick = 0;
    private boolean firstRun = true;//是否第一次进入本游戏  true


    /**
     * 加载游戏数据
     */
    private void loadGameData() {
        // The caller must pass an int id inside a "bundle" extra; the request is tagged with this
        // activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent()
                        .getBundleExtra("bundle")
                        .getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // Each failure path ends the activity: a missing body shows server error
                        // 1, a code other than 200 shows the server's message, and a failed
                        // request in onError shows server error 2.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameData = response.body();
                                // Builds a separate list before shuffling, so the order inside
                                // gameData is left as received; after the shuffle, index round-1
                                // picks each round's question.
                                images = new ArrayList<>();
                                for (int i = 0; i < gameData.getData().getImagesList().size(); i++) {
                                    images.add(gameData.getData().getImagesList().get(i));
                                }
                                Collections.shuffle(images);
                                // showRound runs before the focus listeners below are attached,
                                // which is why it loads the focused image of the first option
                                // itself.
                                showRound();

                                ImageLoader.loadGif(backgroundImage, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                ImageLoader.loadGif(hintImage, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                ImageLoader.loadGif(hintPic, ServerConfig.xfgxRuleImageUrl);
                                ImageLoader.loadGif(keyImage, ServerConfig.xfgxRecom2BgImageUrl);

                                // After 1.5 s the intro voice replaces the first sound, but only
                                // while the intro is still showing; if the centre key was already
                                // pressed, introPlaying is false and nothing plays.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!introPlaying)
                                            return;
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);

                                //光标事件
                                hintPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(hintPic, hasFocus ? ServerConfig.xfgxRuleFocusImageUrl : ServerConfig.xfgxRuleImageUrl);
                                    }
                                });
                                // Each option listener reads optionIndexes when focus changes, so
                                // it swaps between the focused and blurred image of the current
                                // round without being registered again.
                                optionImage1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(optionImage1, gameData.getData().getHrefPrefix() + (hasFocus ? images.get(optionIndexes.get(0)).getImageFocus() : images.get(optionIndexes.get(0)).getImageBlur()));
                                    }
                                });
                                optionImage2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(optionImage2, gameData.getData().getHrefPrefix() + (hasFocus ? images.get(optionIndexes.get(1)).getImageFocus() : images.get(optionIndexes.get(1)).getImageBlur()));
                                    }
                                });
                                optionImage3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(optionImage3, gameData.getData().getHrefPrefix() + (hasFocus ? images.get(optionIndexes.get(2)).getImageFocus() : images.get(optionIndexes.get(2)).getImageBlur()));
                                    }
                                });
                                optionImage4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif(optionImage4, gameData.getData().getHrefPrefix() + (hasFocus ? images.get(optionIndexes.get(3)).getImageFocus() : images.get(optionIndexes.get(3)).getImageBlur()));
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
     * 显示一轮游戏
     */
    private void showRound() {
        ImageLoader.loadGif(questionImage, gameData.getData().getHrefPrefix() + images.get(round - 1).getImage());
        optionIndexes = new ArrayList<>();
        // The correct option is the question image itself; three distractors are redrawn until
        // each differs from the answer and from each other, which can only finish when images
        // holds at least four entries.
        int answerIndex = round - 1;
        int fakeIndex1 = random.nextInt(0, images.size());
        int fakeIndex2 = random.nextInt(0, images.size());
        int fakeIndex3 = random.nextInt(0, images.size());
        while (fakeIndex1 == answerIndex) {
            fakeIndex1 = random.nextInt(0, images.size());
        }
        while (fakeIndex2 == answerIndex || fakeIndex2 == fakeIndex1) {
            fakeIndex2 = random.nextInt(0, images.size());
        }
        while (fakeIndex3 == answerIndex || fakeIndex3 == fakeIndex1 || fakeIndex3 == fakeIndex2) {
            fakeIndex3 = random.nextInt(0, images.size());
        }
        optionIndexes.add(answerIndex);
        optionIndexes.add(fakeIndex1);
        optionIndexes.add(fakeIndex2);
        optionIndexes.add(fakeIndex3);
        // Puts the answer at a random one of the four views.
        Collections.shuffle(optionIndexes);
        // Focus goes back to the first option each round, and its focused image is loaded directly
        // to match.
        optionImage1.requestFocus();
        ImageLoader.loadGif(optionImage1, gameData.getData().getHrefPrefix() + images.get(optionIndexes.get(0)).getImageFocus());
        ImageLoader.loadGif(optionImage2, gameData.getData().getHrefPrefix() + images.get(optionIndexes.get(1)).getImageBlur());
        ImageLoader.loadGif(optionImage3, gameData.getData().getHrefPrefix() + images.get(optionIndexes.get(2)).getImageBlur());
        ImageLoader.loadGif(optionImage4, gameData.getData().getHrefPrefix() + images.get(optionIndexes.get(3)).getImageBlur());
    }

    /**
     * 判断答案是否正确
     */
    private void checkAnswer() {
        View focus = getWindow().getDecorView().findFocus();
        // Choosing the rule picture replays the intro instead of answering; with introPlaying true
        // again, the next centre press takes the intro branch of onKeyDown, which sets canAnswer
        // back to true.
        if (focus.getId() == R.id.sdwdj_4_5_gz_pic) {
            introPlaying = true;
            ImageLoader.loadGif(hintImage, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }
        // Counts every attempt, right or wrong; onKeyDown resets it only on the first start of a
        // session.
        totalAnswer++;
        switch (focus.getId()) {
            case R.id.xfgx3_4_xz1:
                // Compares the ids of the chosen image and the question image rather than their
                // positions.
                if (images.get(optionIndexes.get(0)).getId() == images.get(round - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.xfgx3_4_xz2:
                if (images.get(optionIndexes.get(1)).getId() == images.get(round - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.xfgx3_4_xz3:
                if (images.get(optionIndexes.get(2)).getId() == images.get(round - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.xfgx3_4_xz4:
                if (images.get(optionIndexes.get(3)).getId() == images.get(round - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
        }

    }

    /**
     * 回答正确  播放音乐，显示结果
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(successImage, ServerConfig.lhptSuccessFocusGifUrl);
        // Feedback runs as two chained one-second steps, the success picture and then the
        // fireworks, before the next round or the end; canAnswer stays false for the whole two
        // seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                successImage.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(fireworksImage, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fireworksImage.setImageBitmap(null);
                        // A correct fifth answer ends the game: finished makes the next centre
                        // press close the activity, and the submitted score is what remains after
                        // wrong answers.
                        if (round == 5) {
                            finished = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(hintImage, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            scoreText.setText(score + "");
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            canAnswer = true;
                            // Advanced before showRound so that it reads the next question image.
                            round++;
                            showRound();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * 答错 更新分数，播放音乐
     */
    private void onWrongAnswer() {
        if (score > 60)
            score -= 5;
        ImageLoader.loadGifAutoStart(xfgx34Error, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // The round does not advance after a wrong answer; after one second the error picture is
        // cleared and the same four options can be chosen again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Error.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xfgx3_4);
        ButterKnife.bind(this);
        // Must be set before loadGameData, because showRound draws from it once the data arrives.
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the enter and centre keys are handled, and every key is still passed on to the
        // superclass at the end.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The checks run in a fixed order: a finished game exits first, then a pending
                // restart, then the intro, and only after that is the press treated as an answer.
                if (finished) {
                    finish();
                } else {
                    if (restartPending) {
                        // Resets the round and intro flags and reloads, which reshuffles the
                        // images; firstRun makes the next start clear the answer count and timer
                        // again.
                        round = 1;
                        restartPending = false;
                        introPlaying = true;
                        firstRun = true;
                        loadGameData();
                    } else {
                        if (introPlaying) {//正在介绍游戏  直接点击开始玩游戏
                            // Presses are ignored until the data has loaded.
                            if (images == null)
                                break;
                            optionImage1.requestFocus();
                            // Only the first start clears totalAnswer and the timer, so returning
                            // to the intro through the rule picture keeps them running.
                            if (firstRun) {
                                totalAnswer = 0;
                                resetTimer();
                                firstRun = false;
                            }
                            canAnswer = true;
                            introPlaying = false;
                            hintImage.setImageBitmap(null);
                            // Stops the intro sound so that it does not overlap the game.
                            mediaPlayer.stop();
                        } else {//已经开始玩   判断对错
                            hintImage.setImageBitmap(null);
                            // A press while canAnswer is false is dropped, which keeps one answer
                            // per feedback cycle.
                            if (canAnswer) {
                                canAnswer = false;
                                checkAnswer();
                            }
                        }
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
