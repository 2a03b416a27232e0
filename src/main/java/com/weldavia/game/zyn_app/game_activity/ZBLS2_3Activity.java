/*
 * Runs a one-round picture-choice game screen. It fetches a game definition for the id passed in
 * the intent, shuffles the three options of the first image entry, and shows them under a rule
 * overlay. Tapping an option slides the target picture along one of three paths. Three seconds
 * later it checks that option's seq against 2: a match submits the score and shows the success
 * screen, while a miss lowers the score and resets the picture. The flags clickable, playing,
 * gameOver and restartPending decide what a tap does. Views are looked up through the id cache in
 * findView.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class ZBLS2_3Activity extends BaseGameV2Activity {

    /**
     * 关卡数
     */
    private int level = 1;
    /**
     * 阶段
     */
    private int stage = 1;
    /**
     * 规则页面显示中
     */
    private boolean playing = true;
    /**
     * 是否是第一次点开始按钮
     */
    private boolean firstRound = true;
    /**
     * 是否可点击
     */
    private boolean clickable = true;
    /**
     * 游戏结束
     */
    private boolean gameOver;
    /**
     * 是否要重新开始
     */
    private boolean restartPending;
    /**
     * 分数
     */
    private int score = 100;

    /**
     * Set only in onSuccess. Click listeners are attached only after a successful load, so every
     * tap handler can read it safely.
     */
    private @NotNull
    GameBean gameBean;

    private
    @Nullable
    ThreadLocalRandom random;

    private @Nullable
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.act_zbls2_3;
    }

    /**
     * Also re-run from onContentClicked when a restart is pending, which re-fetches the data and
     * reshuffles the options.
     */
    @Override
    protected void initViews() {
        //随机数生成器
        random = ThreadLocalRandom.current();
        //传入的游戏id
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // With no bundle, id 0 is sent to the server.
        int id = bundle != null ? bundle.getInt("id") : 0;


        // Tagged with this activity so OkGo can identify the request by it.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(@Nullable Response<GameBean> response) {
                        // A null response or body shows server error 1, then falls through to
                        // finish().
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            // Only code 200 continues. Any other code shows the server's message
                            // and closes the screen.
                            if (gameBean.getCode() == 200) {
                                //将选择器中随机设定一下
                                Collections.shuffle(gameBean.getData().getImagesList().get(0).getExtraList());


                                //配置背景图
                                ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zblsBg1ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.bj), ServerConfig.zblsBg2ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.bj1), ServerConfig.zblsBg3ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.bj2), ServerConfig.zblsBg4ImageUrl);

                                ImageView guizePic = (ImageView) findView(R.id.guize_pic);
                                ImageLoader.loadGif(guizePic, ServerConfig.sdlwRuleImageUrl);


                                //配置选择器
                                ImageView xz1 = (ImageView) findView(R.id.zbls2_3_xz1_img);
                                String prex1 = gameBean.getData().getHrefPrefix();
                                // Needs at least three entries in the extra list, or get(2)
                                // throws. Slot n always shows shuffled entry n, and animateChoice
                                // later checks the seq at that same index, so the slot and its
                                // answer stay matched.
                                ImageLoader.loadGif(xz1, prex1 + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());


                                ImageView xz2 = (ImageView) findView(R.id.zbls2_3_xz2_img);
                                String prex2 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz2, prex2 + gameBean.getData().getImagesList().get(0).getExtraList().get(1).getImageFocus());


                                ImageView xz3 = (ImageView) findView(R.id.zbls2_3_xz3_img);
                                String prex3 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz3, prex3 + gameBean.getData().getImagesList().get(0).getExtraList().get(2).getImageFocus());

                                createContentView();


                                // Plays the intro voice. After 1.5 s the rules voice follows, but
                                // only if the overlay is still showing (playing is true).
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                //加延时
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!playing) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);


                                // Listeners are attached only here, so taps before the data
                                // arrives do nothing.
                                guizePic.setOnClickListener(ZBLS2_3Activity.this);
                                findView(R.id.guize).setOnClickListener(ZBLS2_3Activity.this);
                                findView(R.id.zbls2_3_xz1_img).setOnClickListener(ZBLS2_3Activity.this);
                                findView(R.id.zbls2_3_xz2_img).setOnClickListener(ZBLS2_3Activity.this);
                                findView(R.id.zbls2_3_xz3_img).setOnClickListener(ZBLS2_3Activity.this);
                                return;
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        // Reached only by the two failure branches, since the success branch
                        // returns early.
                        finish();
                    }

                    @Override
                    public void onError(@Nullable Response<GameBean> response) {
                        // Network or conversion failures show server error 2 and close the screen.
                        ToastUtils.showServerError(2);
                        finish();

                    }
                });
    }


    /**
     * Clears clickable first so a second tap is ignored while one is being handled. Each branch
     * that should allow more taps sets it back. An option tap leaves it false until showResult, or
     * the delayed step in showWrongAnswer, re-enables it.
     */
    @Override
    protected void onContentClicked(View view) {
        if (!clickable) return;
        clickable = false;

        if (view == findView(R.id.guize)) {//点击规则按钮
            // After a correct answer gameOver is true, so the next tap on the overlay closes the
            // screen.
            if (gameOver) {
                finish();
            } else if (restartPending) {
                restartPending = false;
                playing = true;
                firstRound = true;
                level = 1;
                initViews();
            } else if (playing) {
                // Only the first dismissal resets totalAnswer and the timer. Later dismissals,
                // after the rules are reopened from guize_pic, skip this.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }
                clickable = true;
                playing = false;
                findView(R.id.guize).setVisibility(View.GONE);
                // Stops the rules voice started in initViews or by the guize_pic branch.
                mediaPlayer.stop();
            }
        } else if (view == findView(R.id.guize_pic)) {//规则提示按钮
            // Setting playing again makes the next overlay tap take the dismissal branch.
            playing = true;
            clickable = true;
            findView(R.id.guize).setVisibility(View.VISIBLE);
            ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zblsBg1ImageUrl);
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else if (view == findView(R.id.zbls2_3_xz1_img)) {
            // The index matches the shuffled extra list slot shown in that view.
            animateChoice(0);
        } else if (view == findView(R.id.zbls2_3_xz2_img)) {
            animateChoice(1);
        } else if (view == findView(R.id.zbls2_3_xz3_img)) {
            animateChoice(2);
        }
    }

    /**
     * Counts one attempt and slides the target picture. Index 1 moves straight right by dp_500
     * over 3 s. Indexes 0 and 2 first move right by dp_300 over 2 s, then take a 1 s second leg.
     * Every path lasts 3 s in total, which matches the 3000 ms verdict delay below.
     */
    private void animateChoice(final int i) {
        totalAnswer++;
        if (i == 1) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_500),
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            translateAnimation.setDuration(3000);
            // Fill-after keeps the picture at its end position until createContentView resets it.
            translateAnimation.setFillAfter(true);
            findView(R.id.zbls2_3_pic).startAnimation(translateAnimation);
        } else if (i == 0) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_300),
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            translateAnimation.setDuration(2000);
            translateAnimation.setFillAfter(true);
            findView(R.id.zbls2_3_pic).startAnimation(translateAnimation);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Starts at dp_300 so it continues from where the first leg stopped, then ends
                    // at dp_400 and up by dp_100.
                    TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_300), Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_400),
                            Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -getResources().getDimension(R.dimen.dp_100));
                    translateAnimation1.setDuration(1000);
                    translateAnimation1.setFillAfter(true);
                    findView(R.id.zbls2_3_pic).startAnimation(translateAnimation1);
                }
            }, 2000);
        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_300),
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            translateAnimation.setDuration(2000);
            translateAnimation.setFillAfter(true);
            findView(R.id.zbls2_3_pic).startAnimation(translateAnimation);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Continues from dp_300 to dp_450 and down by dp_150.
                    TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_300), Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_450),
                            Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getResources().getDimension(R.dimen.dp_150));
                    translateAnimation1.setDuration(1000);
                    translateAnimation1.setFillAfter(true);
                    findView(R.id.zbls2_3_pic).startAnimation(translateAnimation1);
                }
            }, 2000);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The seq is turned into text, parsed as a double and truncated, so a seq of 2.0
                // becomes "2.0", then 2.0, then 2, and counts as correct. A value that is not
                // numeric text would throw NumberFormatException.
                if ((int) Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(0).getExtraList().get(i).getSeq())) == 2) {
                    //答案正确
                    showResult();
                } else {
                    //答案错误
                    showWrongAnswer();
                }
            }
        }, 3000);

    }

    /**
     * Cancels any countdown, marks the game over and submits the current score. It then shows the
     * overlay with the result images and re-enables taps, so the next overlay tap closes the
     * screen.
     */
    private void showResult() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        gameOver = true;
        submitGameResult(score);
        ImageView guize = (ImageView) findView(R.id.guize);
        guize.setVisibility(View.VISIBLE);
        clickable = true;
        ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zblsBg5ImageUrl);
        ImageLoader.loadGif(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

        TextView fenshu = (TextView) findView(R.id.fenshu);
        // Shows the score left after any deductions, for example 85 after three wrong answers.
        fenshu.setText("本次得分∶" + String.valueOf(score));
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
    }

    private void showWrongAnswer() {
        ImageView shibai = (ImageView) findView(R.id.zbls2_3_pic);
        // Shows the failure image where the picture stopped.
        ImageLoader.loadGif(shibai, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
        //播放错误音乐
        if (score > 60) score = score - 5;
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        //加延时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickable = true;
                createContentView();

            }
        }, 1000);
    }

    /**
     * Loads the target image and runs a 1 ms zero-distance translation without fill-after. That
     * replaces the previous filled animation, so the view returns to its layout position.
     */
    private void createContentView() {


        //目标图片
        ImageView targetImgView = (ImageView) findView(R.id.zbls2_3_pic);
        ImageLoader.loadGif(targetImgView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());

        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(1);
        findView(R.id.zbls2_3_pic).startAnimation(translateAnimation);
    }

    /**
     * Maps a view id to its View, created on first use.
     */
    private HashMap viewCache;

    /**
     * Returning the same View instance for an id lets onContentClicked compare views by identity.
     * A null lookup is stored, but the next call looks it up again.
     */
    public View findView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
