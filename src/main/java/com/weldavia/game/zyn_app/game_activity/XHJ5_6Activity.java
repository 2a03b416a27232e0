/*
 * Runs a six-round picture-matching game driven by the remote's OK key: it fetches a game
 * definition from the server, shows three choice images and three clue images, and in each round
 * one clue is clear while the others are blurred. The player moves focus to the choice that
 * matches the clear clue and presses OK. A key press goes from onKeyDown to handleFocusedChoice to
 * checkAnswer, then to onAnswerCorrect or onAnswerWrong, and both of those use delayed Handler
 * callbacks to reopen input or advance the round. The shared state is round, canAnswer,
 * homeVoiceEnabled, score and the shuffled imageItems and shuffledIndexes, which showRound builds
 * in rounds 1 and 4 and later rounds reuse. After round 6 the score is submitted and the next OK
 * closes the screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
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

public class XHJ5_6Activity extends BaseGameActivity {


    /**
     * Background picture, loaded from the game data's bgImages.
     */
    @BindView(R.id.lhpt23_bj)
    ImageView lhpt23Bj;
    /**
     * Success overlay, shown for one second after a right answer and then cleared.
     */
    @BindView(R.id.lhpt_2_3_succ)
    ImageView lhpt23Succ;
    /**
     * Error overlay, shown for one second after a wrong answer and then cleared.
     */
    @BindView(R.id.lhpt23_erroe)
    ImageView lhpt23Erroe;
    /**
     * Receives the final score once round 6 is answered correctly.
     */
    @BindView(R.id.lhpt23_tv)
    TextView lhpt23Tv;

    /**
     * Serves as the intro/help picture (game images) and, after the last round, the finishing
     * picture (imagesFocus); OK presses clear it.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Clue pictures from left to right: in each round one shows its item's imageShow and the other
     * two show imageBlur.
     */
    @BindView(R.id.xhj2_3_pic1)
    ImageView xhj23Pic1;
    @BindView(R.id.xhj2_3_pic2)
    ImageView xhj23Pic2;
    @BindView(R.id.xhj2_3_pic3)
    ImageView xhj23Pic3;
    /**
     * Focusable help button; pressing OK on it brings back the intro picture and voice instead of
     * answering.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    /**
     * Finger pointers above each choice, loaded when the button gains focus and cleared when it
     * loses focus.
     */
    @BindView(R.id.xhj2_3_xz_1_jt)
    ImageView xhj23Xz1Jt;
    @BindView(R.id.xhj2_3_xz_2_jt)
    ImageView xhj23Xz2Jt;
    @BindView(R.id.xhj2_3_x_32_jt)
    ImageView xhj23X32Jt;
    /**
     * Choice buttons: button i shows imageItems[i].getImage() and answers with index i.
     */
    @BindView(R.id.xhj2_3_xz1)
    ImageView xhj23Xz1;
    @BindView(R.id.xhj2_3_xz2)
    ImageView xhj23Xz2;
    @BindView(R.id.xhj2_3_xz3)
    ImageView xhj23Xz3;
    /**
     * 游戏数据
     */
    private GameBean gameData;
    /**
     * 图片来源
     */
    private List<GameBean.GameData.GameImage> imageItems;
    //随机数
    private ThreadLocalRandom random;
    /**
     * 每关开始播放的音频
     */
    private boolean homeVoiceEnabled = true;
    // 生命值
    private int lives = 3;
    /**
     * 随机从左至右打乱
     */
    private List<Integer> shuffledIndexes;
    /**
     * 防止快速点击做两次选择
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and drops by 5 for each wrong answer while above 60; it is submitted when
     * round 6 is won.
     */
    private int score = 100;
    private int attempts = 0;
    /**
     * 当前第几关
     */
    private int round = 1;
    private int counter = 0;

    private int initialRound = 1;


    /**
     * Guards the one-time reset of totalAnswer and the timer on the first OK press that leaves the
     * intro.
     */
    private boolean firstRun = true;

    /**
     * When set, the next OK press restarts from round 1 and reloads the game data.
     */
    private boolean restartPending = false;
    /**
     * 整个游戏结束
     */
    private boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xhj4_5);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        // Everything beyond the layout waits for the network response; until it arrives gameData
        // is null, so answering presses are ignored.
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ENTER and DPAD_CENTER are handled here; every key is still passed on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Once round 6 is won, OK closes the screen.
                if (finished) {
                    this.finish();
                } else if (restartPending) {
                    // Resets the round and the intro flags before reloading, so onSuccess redraws
                    // round 1 with a fresh shuffle.
                    round = 1;
                    restartPending = false;
                    homeVoiceEnabled = true;
                    firstRun = true;
                    loadGameData();
                } else if (homeVoiceEnabled) {
                    // Focus第一个 Pic
                    xhj23Xz1.requestFocus();
                    // 只做一次
                    if (firstRun) {
                        // totalAnswer and resetTimer belong to BaseGameActivity and are reset once
                        // per run, on the first OK press that leaves the intro.
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    // 第一次点击OK键可以点击对象按钮
                    canAnswer = true;
                    // Leaving the intro state makes later OK presses count as answers; the delayed
                    // intro voice also checks this flag and stays silent if OK came first.
                    homeVoiceEnabled = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the base class player so the intro voice does not overlap the first
                    // round.
                    mediaPlayer.stop();
                } else {
                    // 隐藏帮助说明
                    sdwdj45Gz.setImageBitmap(null);
                    // 不允许快速点击
                    if (canAnswer && gameData != null) {
                        // Cleared before judging so that repeated presses are ignored until a
                        // delayed callback or the intro branch sets it again.
                        canAnswer = false;
                        handleFocusedChoice();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 取图片数据
     */
    private void loadGameData() {
        // The launching intent must carry a "bundle" extra holding an int "id"; the request is
        // tagged with this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", this.getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(XHJ5_6Activity.this, GameBean.class) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 starts the game; any other code shows the server's
                            // message and closes the screen.
                            if (response.body().getCode() == 200) {
                                gameData = response.body();

                                // round is 1 on the first load and after a restart, so this builds
                                // the shuffle before anything else reads imageItems.
                                showRound();

                                ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                //小手动画
                                ImageLoader.loadGif(xhj23Xz1Jt, ServerConfig.xhjFingerGifUrl);
                                //游戏小动画帮助说明
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);
                                //延时播放第一关语音
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skipped if the player pressed OK to leave the intro
                                        // within the 1.5 s delay.
                                        if (!homeVoiceEnabled) {
                                            return;
                                        }

                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);
                                //焦点动画
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);
                                        }
                                    }
                                });
                                //小手动画
                                xhj23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(xhj23Xz1Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz1Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                // The middle and right choices get the same pointer handling, so
                                // each pointer shows only while its button has focus.
                                xhj23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(xhj23Xz2Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz2Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                xhj23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(xhj23X32Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23X32Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            // A null body and a request error each show a toast with a different
                            // code and close the screen.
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
     * 显示每一关
     */
    private void showRound() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        switch (round) {
            // Rounds 1 and 4 rebuild the round set: they copy and shuffle the server images, then
            // shuffle the clue order [0,1,2]. At least three images are needed because indexes 0
            // to 2 are read.
            case 1:
            case 4:
                imageItems = new ArrayList();
                shuffledIndexes = new ArrayList<>();
                for (int i = 0; i < gameData.getData().getImagesList().size(); i++) {
                    imageItems.add(gameData.getData().getImagesList().get(i));
                }
                shuffledIndexes.add(0);
                shuffledIndexes.add(1);
                shuffledIndexes.add(2);
                Collections.shuffle(imageItems);
                Collections.shuffle(shuffledIndexes);
                // The choices show the first three shuffled items in order; any further items are
                // not displayed.
                ImageLoader.loadGif(xhj23Xz1, gameData.getData().getHrefPrefix() + imageItems.get(0).getImage());
                ImageLoader.loadGif(xhj23Xz2, gameData.getData().getHrefPrefix() + imageItems.get(1).getImage());
                ImageLoader.loadGif(xhj23Xz3, gameData.getData().getHrefPrefix() + imageItems.get(2).getImage());

                // Clue position k shows item shuffledIndexes[k], and here only the left clue is
                // clear. For example, shuffledIndexes [2,0,1] shows item 2 clearly on the left, so
                // the right choice button is the answer.
                ImageLoader.loadGif(xhj23Pic1, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(0)).getImageShow());
                ImageLoader.loadGif(xhj23Pic2, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(1)).getImageBlur());
                ImageLoader.loadGif(xhj23Pic3, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(2)).getImageBlur());
                break;
            // Rounds 2 and 5 reuse the same shuffle and make the middle clue clear.
            case 2:
            case 5:
                ImageLoader.loadGif(xhj23Pic1, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(0)).getImageBlur());
                ImageLoader.loadGif(xhj23Pic2, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(1)).getImageShow());
                ImageLoader.loadGif(xhj23Pic3, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(2)).getImageBlur());
                break;

            // Rounds 3 and 6 make the right clue clear.
            default:
                ImageLoader.loadGif(xhj23Pic1, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(0)).getImageBlur());
                ImageLoader.loadGif(xhj23Pic2, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(1)).getImageBlur());
                ImageLoader.loadGif(xhj23Pic3, gameData.getData().getHrefPrefix() + imageItems.get(shuffledIndexes.get(2)).getImageShow());
        }

    }

    /**
     * 当前的点击选择
     */
    private void handleFocusedChoice() {
        // The answer comes from whichever view holds focus; the help button replays the intro
        // instead of answering.
        View currentFocused = getWindow().getDecorView().findFocus();
        switch (currentFocused.getId()) {

            case R.id.sdwdj_4_5_gz_pic:
                // Returns to the intro state; canAnswer stays false until the next OK press goes
                // through the intro branch, which sets it again.
                homeVoiceEnabled = true;
                ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                break;
            // The button's position is passed as the answer index.
            case R.id.xhj2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.xhj2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.xhj2_3_xz3:
                checkAnswer(2);
                break;
        }


    }

    /**
     * 当前的选择是否正确
     *
     * @param answer 0:左边 1:中间 2:右边
     */
    private void checkAnswer(int answer) {
        // Counts every judged answer, right or wrong, in the base class tally.
        totalAnswer++;
        boolean correct = false;
        // The target is the clear clue's item, shuffledIndexes[0], [1] or [2] for rounds 1/4, 2/5
        // and 3/6, compared by id with imageItems[answer]. With [1,2,0] in round 2 the target is
        // item 2, so only answer 2 (the right button) is correct.
        switch (round) {
            case 1:
            case 4:
                if (imageItems.get(shuffledIndexes.get(0)).getId() == imageItems.get(answer).getId()) {
                    correct = true;
                }
                break;
            case 2:
            case 5:
                if (imageItems.get(shuffledIndexes.get(1)).getId() == imageItems.get(answer).getId()) {
                    correct = true;
                }
                break;
            default:
                if (imageItems.get(shuffledIndexes.get(2)).getId() == imageItems.get(answer).getId()) {
                    correct = true;
                }
                break;
        }
        if (correct) {
            onAnswerCorrect();
        } else {
            onAnswerWrong();
        }

    }

    /**
     * 回答正确时
     */
    private void onAnswerCorrect() {

        // Feedback plays at once, while the round change waits one second so the success animation
        // can be seen.
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());

        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Succ.setImageBitmap(null);

                // Round 6 ends the game: the score is submitted, finished makes the next OK close
                // the screen, and canAnswer stays false so no more answers are judged.
                if (round == 6) {
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                    lhpt23Tv.setText("" + score);
                    //播放最后1关成功语音
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());

                } else {
                    // Reopens input and advances the round; showRound reshuffles only when the new
                    // round is 4.
                    canAnswer = true;
                    round = round + 1;
                    showRound();
                }
            }
        }, 1000);
    }

    /**
     * 回答错误时
     */
    private void onAnswerWrong() {
        // From 100 the score steps to 95, 90 and so on down to 60, then stays there.
        if (score > 60) {
            score -= 5;
        }

        ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // The round is unchanged, so after one second the same clue can be answered again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);


    }


}
