/*
 * Runs a four-option picture-matching game. On creation it fetches the game data for the id passed
 * in the launching intent, loads the option and background images, plays the intro voice and shows
 * a randomly chosen target image. A tap on an option goes to onContentClicked, which compares the
 * tapped slot with currentIndex and calls playSuccess or playError; each plays feedback and
 * reopens input after one second. Correct answers draw new targets through createContentView until
 * remainingIndexes is empty, and then the score is submitted and the finish overlay is shown. The
 * inputEnabled flag lets only one answer be handled per feedback cycle.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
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

/**
 * The layout comes from getLayoutId and taps arrive in onContentClicked; playBackgroundMusic,
 * submitGameResult, resetTimer, totalAnswer and mediaPlayer come from BaseGameV2Activity.
 */
public class DJM2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.bj)
    ImageView lhpt23Bj;

    @BindView(R.id.bj1)
    ImageView bj1;

    @BindView(R.id.bj2)
    ImageView bj2;

    /**
     * Shows the current target's image, which createContentView reloads for each target.
     */
    @BindView(R.id.djm2_3_pic)
    ImageView djm23Pic;

    /**
     * Holds the current target's reveal image: createContentView hides it, and playSuccess fades
     * it in after a correct answer.
     */
    @BindView(R.id.djm2_3_pic1)
    ImageView djm23Pic1;

    @BindView(R.id.djm2_3_1_pic1)
    ImageView djm231Pic1;

    /**
     * Tap area for option slot 1; onContentClicked treats a tap here as choosing image index 0,
     * and slots 2 to 4 map to indexes 1 to 3.
     */
    @BindView(R.id.djm2_3_1_pic)
    ImageView djm231Pic;

    /**
     * Slot 1's picture, loaded from entry 0 of the images list.
     */
    @BindView(R.id.djm2_3_1_img)
    ImageView djm231Img;

    /**
     * Overlay for slot 1's correct animation, cleared one second after it starts; the error view
     * below works the same way for wrong taps.
     */
    @BindView(R.id.djm2_3_1_succ)
    ImageView djm231Succ;

    @BindView(R.id.djm2_3_1_error)
    ImageView djm231Error;

    @BindView(R.id.djm2_3_2_pic1)
    ImageView djm232Pic1;

    @BindView(R.id.djm2_3_2_pic)
    ImageView djm232Pic;

    @BindView(R.id.djm2_3_2_img)
    ImageView djm232Img;

    @BindView(R.id.djm2_3_2_succ)
    ImageView djm232Succ;

    @BindView(R.id.djm2_3_2_error)
    ImageView djm232Error;

    @BindView(R.id.djm2_3_3_pic1)
    ImageView djm233Pic1;

    @BindView(R.id.djm2_3_3_pic)
    ImageView djm233Pic;

    @BindView(R.id.djm2_3_3_img)
    ImageView djm233Img;

    @BindView(R.id.djm2_3_3_succ)
    ImageView djm233Succ;

    @BindView(R.id.djm2_3_3_error)
    ImageView djm233Error;

    @BindView(R.id.djm2_3_4_pic1)
    ImageView djm234Pic1;

    @BindView(R.id.djm2_3_4_pic)
    ImageView djm234Pic;

    @BindView(R.id.djm2_3_4_img)
    ImageView djm234Img;

    @BindView(R.id.djm2_3_4_succ)
    ImageView djm234Succ;

    @BindView(R.id.djm2_3_4_error)
    ImageView djm234Error;

    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;

    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;

    /**
     * Shared overlay for the start guide, the rules screen and the finish screen; tapping it
     * either starts the game or closes the activity.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;

    /**
     * Receives the final score text once every target has been answered.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;

    //答题轮次
    private int round = 1;
    //当前索引
    private int currentIndex = 1;
    //是否游戏结束
    private boolean gameOver = false;
    private boolean paused = false;
    //首页语音是否允许播放
    private boolean homeVoiceEnabled = true;
    //是否是第一次开始答题
    private boolean firstStart = true;
    //是否允许输入
    private boolean inputEnabled = true;
    //分数
    private int score = 100;
    //队列
    private List<Integer> remainingIndexes;
    //随机数生成器
    private ThreadLocalRandom random;
    //游戏信息
    private GameBean gameInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.act_djm2_3;
    }

    @Override
    protected void initViews() {
        // Must run before any bound field is touched, because every view access below depends on
        // it.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        // Pool of the four image indexes still to be asked; createContentView draws and removes
        // one per target, so each image is the target exactly once.
        remainingIndexes = new ArrayList<>();
        remainingIndexes.add(0);
        remainingIndexes.add(1);
        remainingIndexes.add(2);
        remainingIndexes.add(3);
        // Precondition: the launching intent carries a bundle extra named "bundle" holding an int
        // "id"; if the bundle is missing, getBundleExtra returns null and this line throws.
        OkGo.<GameBean>get(ServerConfig.GAME_DJM2_3_URL)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // gameInfo is set only here, so every later method that reads it relies on
                        // this success path having run; the option listeners are attached below
                        // this point, after the data exists.
                        gameInfo = response.body();
                        //初始化游戏数据
                        ImageLoader.loadGif(sdwdj45Gz, ServerConfig.GUIDE_START_IMAGE);
                        ImageLoader.loadGif(lhpt23Bj, ServerConfig.BACKGROUND_IMAGE);
                        ImageLoader.loadGif(bj1, ServerConfig.BACKGROUND_IMAGE_1);
                        ImageLoader.loadGif(bj2, ServerConfig.BACKGROUND_IMAGE_2);
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GUIDE_BUTTON_IMAGE);
                        ImageLoader.loadGif(djm231Pic1, ServerConfig.OPTION_COVER_IMAGE);
                        ImageLoader.loadGif(djm232Pic1, ServerConfig.OPTION_COVER_IMAGE);
                        ImageLoader.loadGif(djm233Pic1, ServerConfig.OPTION_COVER_IMAGE);
                        ImageLoader.loadGif(djm234Pic1, ServerConfig.OPTION_COVER_IMAGE);
                        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoice());
                        //延时1.5s播放首页说明音
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!homeVoiceEnabled) {
                                    return;
                                }
                                playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
                            }
                        }, 1500);
                        sdwdj45GzPic.setOnClickListener(DJM2_3Activity.this);
                        sdwdj45Gz.setOnClickListener(DJM2_3Activity.this);
                        djm231Pic.setOnClickListener(DJM2_3Activity.this);
                        djm232Pic.setOnClickListener(DJM2_3Activity.this);
                        djm233Pic.setOnClickListener(DJM2_3Activity.this);
                        djm234Pic.setOnClickListener(DJM2_3Activity.this);
                        // Needs at least four entries in the images list; slot k shows entry k-1,
                        // which matches the index checks in onContentClicked.
                        ImageLoader.loadGif(djm231Img, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(djm232Img, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(1).getImageFocus());
                        ImageLoader.loadGif(djm233Img, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(2).getImageFocus());
                        ImageLoader.loadGif(djm234Img, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(3).getImageFocus());
                        //显示内容
                        createContentView();
                    } else {
                        // A non-200 code shows the server's message and closes the activity, since
                        // nothing was loaded.
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                } else {
                    // A null body and a request error pass different codes (1 and 2) to the error
                    // toast.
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
     * 播放题目回答正确/答案正确动画
     */
    private void playSuccess(final ImageView imageView) {
        // Shuffles the correct-answer voice list in place and plays its first entry, so a random
        // clip is chosen each time; this also changes the list order inside gameInfo.
        Collections.shuffle(gameInfo.getData().getVoiceCorrectList());
        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.CORRECT_ANIMATION);
        // Fades the target's reveal image from transparent to opaque over one second, the same
        // length as the delay below.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1f);
        animation.setDuration(1000);
        djm23Pic1.startAnimation(animation);
        djm23Pic1.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(null);
                // The pool starts at four and the first target leaves three. Each of the next
                // three correct answers draws one more, so the fourth correct answer finds the
                // pool empty and ends the game.
                if (remainingIndexes.size() == 0) {
                    //游戏完成
                    gameOver = true;
                    submitGameResult(score);
                    // Input is reopened so that the next tap on the finish overlay reaches the
                    // gameOver branch and closes the activity.
                    inputEnabled = true;
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.GAME_FINISH_IMAGE);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceSuccess());
                } else {
                    //新一轮
                    inputEnabled = true;
                    round++;
                    createContentView();
                }
            }
        }, 1000);
    }

    /**
     * 播放题目回答错误/答案错误动画
     */
    private void playError(final ImageView imageView) {
        // Each wrong tap costs 5 points only while the score is above 60, so the score never goes
        // below 60. For example, eight wrong taps take 100 down to 60, and later ones leave it
        // there.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.ERROR_ANIMATION);
        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceError());
        // Clears the wrong-answer animation and reopens input after one second; the target does
        // not change, so the player tries the same image again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }

    /**
     * 创建新回答内容
     */
    private void createContentView() {
        djm23Pic1.setImageBitmap(null);
        // nextInt's upper bound is exclusive, which gives a position from 0 to size-1. The pool
        // must not be empty here, and playSuccess checks this before calling.
        int index = random.nextInt(0, remainingIndexes.size());
        currentIndex = remainingIndexes.get(index);
        djm23Pic1.setVisibility(View.GONE);
        ImageLoader.loadGif(djm23Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(currentIndex).getImage());
        ImageLoader.loadGif(djm23Pic1, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(currentIndex).getImageShow());
        // Removes by position through the int overload, not by value. Example: with pool [0,1,2,3]
        // and position 2 picked, currentIndex becomes 2 and the pool becomes [0,1,3].
        remainingIndexes.remove(index);
    }

    @Override
    protected void onContentClicked(View v) {
        // Ignores taps while feedback is pending. Input is turned off before dispatch, and each
        // branch that should reopen it does so itself.
        if (!inputEnabled) {
            return;
        }
        inputEnabled = false;
        switch (v.getId()) {
            case R.id.djm2_3_1_pic:
                if (currentIndex == 0) {
                    playSuccess(djm231Succ);
                } else {
                    playError(djm231Error);
                }
                break;
            case R.id.djm2_3_2_pic:
                if (currentIndex == 1) {
                    playSuccess(djm232Succ);
                } else {
                    playError(djm232Error);
                }
                break;
            case R.id.djm2_3_3_pic:
                if (currentIndex == 2) {
                    playSuccess(djm233Succ);
                } else {
                    playError(djm233Error);
                }
                break;
            case R.id.djm2_3_4_pic:
                if (currentIndex == 3) {
                    playSuccess(djm234Succ);
                } else {
                    playError(djm234Error);
                }
                break;
            // On the finish screen this closes the activity. Otherwise, while the guide is
            // showing, it hides the overlay, stops the intro voice and opens input, and it resets
            // totalAnswer and the timer only on the first start.
            case R.id.sdwdj_4_5_gz:
                if (gameOver) {
                    finish();
                } else {
                    if (homeVoiceEnabled) {
                        if (firstStart) {
                            totalAnswer = 0;
                            resetTimer();
                            firstStart = false;
                        }
                        inputEnabled = true;
                        homeVoiceEnabled = false;
                        sdwdj45Gz.setVisibility(View.GONE);
                        mediaPlayer.stop();
                    }
                }
                break;
            // Shows the overlay again with the rules image and replays the intro voice; setting
            // homeVoiceEnabled lets the next overlay tap dismiss it again.
            case R.id.sdwdj_4_5_gz_pic:
                homeVoiceEnabled = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.GUIDE_RULE_IMAGE);
                playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
                inputEnabled = true;
                break;
        }

    }
}
