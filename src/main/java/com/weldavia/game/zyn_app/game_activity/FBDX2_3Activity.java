/*
 * Runs a four-step picture game. It fetches the game data for the id in the launching intent,
 * shows one prompt picture per step, and checks which of four fixed option views the player taps.
 * initViews loads every image and attaches the click listeners once the data arrives, and
 * createContentView draws the prompt for the current step. onContentClicked gates input through
 * inputEnabled, handles the guide overlay, and sends option taps to onCorrectAnswer or
 * onWrongAnswer, which turn input back on after a one-second delay. A correct tap on step 4 ends
 * the game, submits the score, and turns the guide view into a result view whose next tap closes
 * the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.CountDownTimer;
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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 番北东西——朝向
 */

public class FBDX2_3Activity extends BaseGameV2Activity {

    /**
     * Response from the game-data request, set only when the code is 200. Every drawing and sound
     * call reads it, and they expect its image list to hold at least four entries.
     */
    private GameBean gameData;
    private ThreadLocalRandom random;
    private List<Integer> shuffledOrder;

    /**
     * Current step, from 1 to 4. createContentView shows the prompt at index step-1, and the
     * option checks in onContentClicked compare against this value.
     */
    private int step = 1;
    private int defaultStep = 1;

    /**
     * Set when step 4 is answered correctly. From then on, a tap on the guide view closes the
     * activity instead of dismissing the overlay.
     */
    private boolean finished = false;
    private boolean paused = false;
    /**
     * True until the guide is dismissed for the first time, so the answer count and timer are
     * reset only once, not each time the guide is reopened.
     */
    private boolean firstLaunch = true;
    /**
     * Whether the guide overlay is showing; the delayed follow-up voice in initViews plays only
     * while this is still true.
     */
    private boolean guideVisible = true;
    /**
     * Cleared at the start of every click and set again by whichever path finishes handling it, so
     * taps during the one-second feedback delay are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it bottoms out at 60:
     * eight wrong answers take it 100, 95, ... 65, 60, and further ones leave it at 60.
     */
    private int score = 100;
    /**
     * Cancelled and cleared on each correct answer when it is set.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj2)
    ImageView bj2;
    @BindView(R.id.fbdx2_3pic1)
    ImageView fbdx23pic1;
    @BindView(R.id.fbdx2_3pic1_jt)
    ImageView fbdx23pic1Jt;
    @BindView(R.id.fbdx2_3pic2)
    ImageView fbdx23pic2;
    @BindView(R.id.fbdx2_3pic2_jt)
    ImageView fbdx23pic2Jt;
    @BindView(R.id.fbdx2_3pic3)
    ImageView fbdx23pic3;
    @BindView(R.id.fbdx2_3pic3_jt)
    ImageView fbdx23pic3Jt;
    @BindView(R.id.fbdx2_3pic4)
    ImageView fbdx23pic4;
    @BindView(R.id.fbdx2_3pic4_jt)
    ImageView fbdx23pic4Jt;
    @BindView(R.id.fbdx2_3_succ)
    ImageView fbdx23Succ;
    @BindView(R.id.fbdx2_3_pic1_xz)
    ImageView fbdx23Pic1Xz;
    @BindView(R.id.fbdx2_3_pic1_xz_iv)
    ImageView fbdx23Pic1XzIv;
    @BindView(R.id.fbdx2_3_pic2_xz)
    ImageView fbdx23Pic2Xz;
    @BindView(R.id.fbdx2_3_pic2_xz_iv)
    ImageView fbdx23Pic2XzIv;
    @BindView(R.id.fbdx2_3_pic3_xz)
    ImageView fbdx23Pic3Xz;
    @BindView(R.id.fbdx2_3_pic3_xz_iv)
    ImageView fbdx23Pic3XzIv;
    @BindView(R.id.fbdx2_3_pic4_xz)
    ImageView fbdx23Pic4Xz;
    @BindView(R.id.fbdx2_3_pic4_xz_iv)
    ImageView fbdx23Pic4XzIv;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fbdx2_3;
    }

    /**
     * Hides all four prompt pictures and arrows, then shows the pair for index step-1 and loads
     * that step's background into bj2 and the imageShow entry at the same index. For example, step
     * 2 shows pic2 and its arrow with image index 1. A step outside 1 to 4 leaves everything
     * hidden.
     */
    private void createContentView() {
        fbdx23pic1.setVisibility(View.GONE);
        fbdx23pic2.setVisibility(View.GONE);
        fbdx23pic3.setVisibility(View.GONE);
        fbdx23pic4.setVisibility(View.GONE);
        fbdx23pic1Jt.setVisibility(View.GONE);
        fbdx23pic2Jt.setVisibility(View.GONE);
        fbdx23pic3Jt.setVisibility(View.GONE);
        fbdx23pic4Jt.setVisibility(View.GONE);
        switch (step-1){
            case 0:{
                fbdx23pic1.setVisibility(View.VISIBLE);
                fbdx23pic1Jt.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(bj2, ServerConfig.FBDX2_3_STEP1_BG);
                ImageLoader.loadGif(fbdx23pic1, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(0).getImageShow());
                break;
            }
            case 1:{
                fbdx23pic2.setVisibility(View.VISIBLE);
                fbdx23pic2Jt.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(bj2, ServerConfig.FBDX2_3_STEP2_BG);
                ImageLoader.loadGif(fbdx23pic2, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(1).getImageShow());
                break;
            }
            case 2:{
                fbdx23pic3.setVisibility(View.VISIBLE);
                fbdx23pic3Jt.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(bj2, ServerConfig.FBDX2_3_STEP3_BG);
                ImageLoader.loadGif(fbdx23pic3, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(2).getImageShow());
                break;
            }
            case 3:{
                fbdx23pic4.setVisibility(View.VISIBLE);
                fbdx23pic4Jt.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(bj2, ServerConfig.FBDX2_3_STEP4_BG);
                ImageLoader.loadGif(fbdx23pic4, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(3).getImageShow());
                break;
            }
        }
    }


    /**
     * Counts the answer, stops any running timer, clears the prompt, then plays the correct-answer
     * voice and success GIF. One second later it either ends the game on step 4 or moves to the
     * next step and redraws.
     */
    private void onCorrectAnswer(){
        totalAnswer++;
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The prompt views are hidden immediately so the success GIF is shown alone during the
        // delay.
        fbdx23pic1Jt.setVisibility(View.GONE);
        fbdx23pic2Jt.setVisibility(View.GONE);
        fbdx23pic3Jt.setVisibility(View.GONE);
        fbdx23pic4Jt.setVisibility(View.GONE);
        fbdx23pic1.setVisibility(View.GONE);
        fbdx23pic2.setVisibility(View.GONE);
        fbdx23pic3.setVisibility(View.GONE);
        fbdx23pic4.setVisibility(View.GONE);

        playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceCorrect());
        ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Succ, ServerConfig.CORRECT_ANSWER_IMAGE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears the feedback GIF before either branch so it does not stay on top of the
                // next prompt or the result.
                fbdx23Succ.setImageBitmap(null);
                if(step == 4){//最后一个答对表示游戏结束
                    // finished makes the next tap on sdwdj45Gz close the activity, and input is
                    // turned back on so that tap is accepted.
                    finished = true;
                    int score = FBDX2_3Activity.this.score;
                    submitGameResult(score);
                    inputEnabled = true;
                    // The guide view is reused here to show the result image while the text view
                    // shows the final score.
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.FBDX2_3_RESULT_IMAGE);
                    lhpt23Tv.setText("本次得分∶"+score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceSuccess());
                }else {
                    // step advances only here, after the delay, so it keeps the answered value
                    // while input is blocked and then indexes the next prompt.
                    step++;
                    inputEnabled = true;
                    createContentView();
                }
            }
        },1000);
    }

    /**
     * 错误选项
     */
    private void onWrongAnswer(){
        // A wrong tap leaves step unchanged, so the same prompt stays up. The floor check stops 60
        // from dropping to 55.
        totalAnswer++;
        if (score>60){
            score -=5;
        }
        ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Succ, ServerConfig.WRONG_ANSWER_IMAGE);
        playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceError());
        // Input comes back only after the feedback GIF is cleared one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fbdx23Succ.setImageBitmap(null);
                inputEnabled = true;
            }
        },1000);
    }

    /**
     * Every tap first disables input. Each branch then re-enables it at once, leaves that to the
     * delayed runnable in onCorrectAnswer or onWrongAnswer, or closes the activity.
     */
    @Override
    protected void onContentClicked(View view) {
        if (!inputEnabled){
            return;
        }
        inputEnabled = false;
        switch (view.getId()){
            // The guide view has three roles: after the game its tap closes the activity, while
            // the guide shows its tap dismisses the overlay, and otherwise it is hidden.
            case R.id.sdwdj_4_5_gz:{
                if (finished){
                    finish();
                }else{
                    if (guideVisible){
                        // On the first dismissal only, the inherited answer count is zeroed and
                        // resetTimer is called, so counting starts when play begins rather than at
                        // load.
                        if (firstLaunch){
                            totalAnswer = 0;
                            resetTimer();
                            firstLaunch = false;
                        }
                        inputEnabled = true;
                        guideVisible = false;
                        sdwdj45Gz.setVisibility(View.GONE);
                        // Stops the guide audio on the inherited mediaPlayer as the overlay
                        // closes.
                        mediaPlayer.stop();
                    }
                }
                break;
            }
            // Reopens the guide overlay and replays the home voice without touching step, score or
            // finished.
            case R.id.sdwdj_4_5_gz_pic:{
                guideVisible = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(FBDX2_3Activity.this.sdwdj45Gz, ServerConfig.FBDX2_3_GUIDE_IMAGE);
                playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceHome());
                inputEnabled = true;
                break;
            }
            // Each option view always shows the same image (see initViews), so the correct option
            // per step is fixed: pic4 for step 1, pic2 for 2, pic1 for 3 and pic3 for 4. These
            // match image indexes 0 to 3.
            case R.id.fbdx2_3_pic1_xz:{
                if (step == 3){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            }
            case R.id.fbdx2_3_pic2_xz:{
                if (step == 2){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            }
            case R.id.fbdx2_3_pic3_xz:{
                if (step == 4){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            }
            case R.id.fbdx2_3_pic4_xz:{
                if (step == 1){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            }

        }
    }

    /**
     * Binds the views, then requests the game data for the id stored in the intent's "bundle"
     * extra. All images, listeners and the first prompt are set up only in the success callback.
     */
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        shuffledOrder = new ArrayList<>();
        shuffledOrder.add(0);
        shuffledOrder.add(1);
        shuffledOrder.add(2);
        shuffledOrder.add(3);
        OkGo.<GameBean>get(ServerConfig.GAME_DATA_URL)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this,GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null body, a non-200 code or a transport error each show a toast and
                        // close the activity, so play never starts without gameData.
                        if(response.body() != null){
                            if (response.body().getCode() == 200){
                                gameData = response.body();
                                //加载选择朝向开始按钮
                                ImageLoader.loadGif(FBDX2_3Activity.this.sdwdj45Gz, ServerConfig.FBDX2_3_GUIDE_IMAGE);
                                //加载页面背景
                                ImageLoader.loadGif(FBDX2_3Activity.this.lhpt23Bj, ServerConfig.FBDX2_3_PAGE_BG);
                                ImageLoader.loadGif(FBDX2_3Activity.this.bj1, ServerConfig.FBDX2_3_BJ1_BG);
                                //加载选择朝向答案按钮

                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic1XzIv, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(2).getImage());
                                // Together with the line above, the option views pic1 to pic4 get
                                // images 2, 1, 3 and 0. The step checks in onContentClicked rely
                                // on this order, so changing one means changing the other.
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic2XzIv, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(1).getImage());
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic3XzIv, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(3).getImage());
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic4XzIv, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(0).getImage());

                                //加载选择朝向开始页面相关
                                ImageLoader.loadGif(FBDX2_3Activity.this.sdwdj45GzPic, ServerConfig.GUIDE_BUTTON_IMAGE);

                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic1Xz, ServerConfig.FBDX2_3_OPTION_FRAME);
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic2Xz, ServerConfig.FBDX2_3_OPTION_FRAME);
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic3Xz, ServerConfig.FBDX2_3_OPTION_FRAME);
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23Pic4Xz, ServerConfig.FBDX2_3_OPTION_FRAME);
                                //加载图片中间指向箭头
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23pic4Jt, ServerConfig.FBDX2_3_ARROW_IMAGE);
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23pic3Jt, ServerConfig.FBDX2_3_ARROW_IMAGE);
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23pic2Jt, ServerConfig.FBDX2_3_ARROW_IMAGE);
                                ImageLoader.loadGif(FBDX2_3Activity.this.fbdx23pic1Jt, ServerConfig.FBDX2_3_ARROW_IMAGE);
                                //设置点击事件
                                FBDX2_3Activity.this.sdwdj45Gz.setOnClickListener(FBDX2_3Activity.this);
                                // Listeners are attached here, after gameData has been assigned,
                                // so the click handlers that read it find it loaded.
                                FBDX2_3Activity.this.sdwdj45GzPic.setOnClickListener(FBDX2_3Activity.this);
                                FBDX2_3Activity.this.fbdx23Pic1Xz.setOnClickListener(FBDX2_3Activity.this);
                                FBDX2_3Activity.this.fbdx23Pic2Xz.setOnClickListener(FBDX2_3Activity.this);
                                FBDX2_3Activity.this.fbdx23Pic3Xz.setOnClickListener(FBDX2_3Activity.this);
                                FBDX2_3Activity.this.fbdx23Pic4Xz.setOnClickListener(FBDX2_3Activity.this);

                                // Draws the step-1 prompt behind the guide overlay.
                                createContentView();
                                //播放欢迎语音
                                playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoice());
                                //设置延时
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Plays 1.5 seconds after the welcome voice, unless the
                                        // player has already dismissed the guide.
                                        if (!guideVisible){
                                            return;
                                        }
                                        playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceHome());
                                    }
                                },1500);

                            }else{//请求失败
                                ToastUtils.showMessage(response.body().getMessage());
                                FBDX2_3Activity.this.finish();
                            }
                        }else{//请求失败
                            ToastUtils.showServerError(1);
                            FBDX2_3Activity.this.finish();
                        }
                    }
                    @Override
                    public void onError(Response<GameBean> response) {
                        // After the converter's own error handling, shows an error toast and
                        // closes the activity.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        FBDX2_3Activity.this.finish();
                    }
                });
    }

}
