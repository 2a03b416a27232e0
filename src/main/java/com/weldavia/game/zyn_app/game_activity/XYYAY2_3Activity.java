/*
 * Runs a two-stage tap game. A server request fills gameData and sets up the screen, then
 * onContentClicked scores taps on three choice images and hands each off to onCorrectAnswer or
 * onWrongAnswer. In stage 1, choices 1 and 2 are each correct once, and only after both does stage
 * 2 begin, where choice 3 is correct. The click handler and the one-second Handler callbacks share
 * the flags canClick, playHomeVoice, passed and stage, so each answer locks input until its
 * callback releases it. On passing, the score is submitted and the next tap finishes the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

public class XYYAY2_3Activity extends BaseGameV2Activity{


    /**
     * Set only when the server replies with code 200. Every voice path is built from its href
     * prefix, and the listeners that lead to those paths are attached only after that reply.
     */
    private GameBean gameData;
    private ThreadLocalRandom random;

    @BindView(R.id.bj)
    ImageView bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj2)
    ImageView bj2;
    @BindView(R.id.bj3)
    ImageView bj3;
    @BindView(R.id.bj4)
    ImageView bj4;

    @BindView(R.id.xyyay2_3_pic)
    ImageView xyyay23Pic;
    @BindView(R.id.xyyay2_3_xz1_succ)
    ImageView xyyay23Xz1Succ;
    @BindView(R.id.xyyay2_3_xz2_succ)
    ImageView xyyay23Xz2Succ;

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
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.xyyay2_3_pb)
    ProgressBar xyyay23Pb;

    @BindView(R.id.xyyay2_3_pic1)
    ImageView xyyay23Pic1;


    private int totalRounds = 3;
    private int roundIndex = 0;
    /**
     * Is 1 while choices 1 and 2 are being found and 2 once both are done. It moves to 2 only
     * inside onCorrectAnswer's delayed callback.
     */
    private int stage = 1;        /* current stage */
    private int stepCount = 1;
    private  boolean passed = false;
    private boolean retry = false;
    /**
     * True while the rule overlay sdwdj45Gz is showing. The next tap dismisses the overlay, and
     * the delayed home voice is skipped if this is already false.
     */
    private boolean playHomeVoice = true;
    /**
     * Cleared at the start of each answer and set again by its delayed callback, so taps during
     * the one-second animation are dropped.
     */
    private boolean canClick = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60.
     * For example, three wrong answers give 85.
     */
    private  int  score = 100;
    /**
     * Rises 33 per stage-1 choice, to 66, then is set straight to 100 on the stage-2 answer.
     */
    private int progress = 0;
    /**
     * Makes the first overlay dismissal reset totalAnswer and the timer.
     */
    private boolean firstRun = true;
    /**
     * Each stage-1 choice counts once, and a repeat tap on it is ignored.
     */
    private boolean firstChoiceDone = false;
    private boolean secondChoiceDone = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xyyay2_3;
    }

    @Override
    protected void initViews() {

        // Views must be bound before createContentView, whose success callback loads images into
        // them.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();

        createContentView();
    }

    /**
     * Locks input, plays a random correct voice and shows the success GIF on the tapped choice.
     * One second later it decides by stage: with both stage-1 choices done it moves to stage 2,
     * and in stage 2 it marks the game passed, submits the score and shows the result overlay.
     * Otherwise it just unlocks input.
     */
    private void onCorrectAnswer(final ImageView addlove) {
        canClick = false;

        // Shuffling the list in place makes element 0 a random pick.
        Collections.shuffle(gameData.getData().getVoiceCorrectList());
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));

        ImageLoader.loadGif(addlove, ServerConfig.xyyaySuccessFocusImageUrl);
        ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonFocusGifUrl);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                // Stage and both flags are read when the callback runs, not when the tap happened.
                if(stage == 1 && firstChoiceDone&&secondChoiceDone){
                    canClick = true;
                    stage += 1;
                    updateKeyImage();
                }else if(stage == 2 ) {
                    passed = true;
                    submitGameResult(score);
                    canClick = true;
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.xyyayBg7ImageUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());

                }else{
                    canClick = true;
                }

            }

        }, 1000);

    }

    /**
     * Locks input, costs score, shows the error GIF on the tapped choice and plays the error
     * voice. After one second it clears that choice image and unlocks input, leaving stage
     * unchanged.
     */
    private void onWrongAnswer(final ImageView addlove) {
        canClick = false;
        if(score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(addlove, ServerConfig.xyyayErrorFocusImageUrl);
        ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());

        new Handler().postDelayed(new Runnable(){
            public void run() {
                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                addlove.setImageBitmap(null);
                canClick = true;
            }
        }, 1000);
    }

    /**
     * Fetches the game by the int "id" in the intent's "bundle" extra. Listeners are attached only
     * on a 200 reply, and a non-200 reply, an empty body or a network error shows a toast and
     * closes the activity.
     */
    private void createContentView() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if(response.body() != null) {
                            if(response.body().getCode() == 200) {
                                gameData = response.body();
                                ImageLoader.loadGif(xyyay23K, ServerConfig.xyyayRecomBgGifUrl);

                                ImageLoader.loadGif(bj, ServerConfig.xyyayBg2ImageUrl);
                                ImageLoader.loadGif(bj1, ServerConfig.xyyayBg3ImageUrl);
                                ImageLoader.loadGif(bj2, ServerConfig.xyyayBg4ImageUrl);
                                ImageLoader.loadGif(bj3, ServerConfig.xyyayBg5ImageUrl);
                                ImageLoader.loadGif(bj4, ServerConfig.xyyayBg6ImageUrl);
                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.xyyayBg1ImageUrl);
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());

                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);
                                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                                ImageLoader.loadGif(xyyay23Pic1, ServerConfig.xyyayBarImageUrl);
                                updateKeyImage();
                                // play home voice after 1.5s
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        // Skipped if the user dismissed the overlay within the 1.5
                                        // seconds.
                                        if(!playHomeVoice) return;
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);
                                sdwdj45GzPic.setOnClickListener(XYYAY2_3Activity.this);
                                sdwdj45Gz.setOnClickListener(XYYAY2_3Activity.this);
                                xyyay23Xz1Succ.setOnClickListener(XYYAY2_3Activity.this);
                                xyyay23Xz2Succ.setOnClickListener(XYYAY2_3Activity.this);
                                xyyay23Xz3Succ.setOnClickListener(XYYAY2_3Activity.this);

                                // Success returns here so that the finish below runs only on
                                // failure.
                                return;
                            }

                            ToastUtils.showMessage(response.body().getMessage());

                        }else {
                            ToastUtils.showServerError(1);
                        }

                        XYYAY2_3Activity.this.finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        XYYAY2_3Activity.this.finish();
                    }
                });
    }

    /**
     * Clears any success or error GIF left on the three choices and shows the hint image for the
     * current stage: right for stage 1, left otherwise.
     */
    private void updateKeyImage() {
        xyyay23Xz1Succ.setImageBitmap(null);
        xyyay23Xz2Succ.setImageBitmap(null);
        xyyay23Xz3Succ.setImageBitmap(null);

        if(stage == 1){
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayRightImageUrl);
        }else{
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayLeftImageUrl);
        }
    }

    @Override
    protected void onContentClicked(View view) {
        // Taps are dropped while an answer animation runs.
        if(!canClick) return;

        // After a pass, any tap closes the game.
        if(passed){
            finish();
            return;
        }else if(retry ){
            stage = 1;
            retry  = false;
            playHomeVoice = true;
            firstRun = true;
            createContentView();
        }else if (playHomeVoice) {
            if(firstRun) {
                totalAnswer = 0;
                resetTimer();
                firstRun = false;
                updateKeyImage();
            }
            canClick = true;
            playHomeVoice = false;
            sdwdj45Gz.setVisibility(View.GONE);
            mediaPlayer.stop();

        }

        // The rule image reopens the overlay and replays the home voice. The block above has just
        // cleared playHomeVoice, so it is set true again here.
        if (view.getId() == R.id.sdwdj_4_5_gz_pic) {
            playHomeVoice = true;
            canClick = true;
            sdwdj45Gz.setVisibility(View.VISIBLE);
            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.xyyayBg1ImageUrl);
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());

            return;
        }

        // Taps on the overlay itself only dismiss it.
        if (view.getId() == R.id.sdwdj_4_5_gz) return;

        // Counted before the switch, so an ignored repeat stage-1 tap still adds to totalAnswer.
        totalAnswer += 1;
        switch (view.getId()) {
            case R.id.xyyay2_3_xz1_succ:
                xyyay23Pic.setRotation(0);
                if(stage == 1) {
                    if(firstChoiceDone) {
                        canClick = true;
                        return;
                    }
                    firstChoiceDone = true;
                    // Two stage-1 choices give 66 here.
                    progress += 33 ;
                    xyyay23Pb.setProgress(progress);

                    onCorrectAnswer(xyyay23Xz1Succ);
                }else{
                    onWrongAnswer(xyyay23Xz1Succ);
                }
                break;
            case R.id.xyyay2_3_xz2_succ:
                xyyay23Pic.setRotation(-45);
                if(stage == 1) {
                    if(secondChoiceDone) {
                        canClick = true;
                        return;
                    }
                    secondChoiceDone = true;
                    progress += 33 ;
                    xyyay23Pb.setProgress(progress);

                    onCorrectAnswer(xyyay23Xz2Succ);
                }else{
                    onWrongAnswer(xyyay23Xz2Succ);
                }

                break;
            case R.id.xyyay2_3_xz3_succ:
                 xyyay23Pic.setRotation(90);
                // Choice 3 is right only in stage 2. In stage 1 it counts as an error, as choices
                // 1 and 2 do in stage 2.
                if(stage == 2) {
                    progress = 100;
                    xyyay23Pb.setProgress(progress);
                    onCorrectAnswer(xyyay23Xz3Succ);
                }else{
                    onWrongAnswer(xyyay23Xz3Succ);
                }

                break;

        }

    }
}
