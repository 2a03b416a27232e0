/*
 * Runs a three-step picture quiz: it fetches a game description from the server, shows a rules
 * overlay, then for each step shows a background and three option images and checks the tapped
 * option against that step's expected sequence number. Taps go through onContentClicked, which
 * sets the click lock; checkAnswer then routes to onCorrect or onWrong, and each of those releases
 * the lock after a one-second delayed runnable. A correct answer advances step and redraws via
 * createContentView until step 3, where the score is submitted and the result overlay is shown.
 * gameBean must be loaded by initViews before any click handler or createContentView runs.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class FTG2_3Activity extends BaseGameV2Activity {

    private GameBean gameBean;

    private CountDownTimer countDownTimer;

    /**
     * Current quiz step, 1 to 3; step - 1 indexes the images list, so the list needs at least as
     * many entries as the step reached.
     */
    private int step = 1;//步骤（1，2，3）;
    private int totalSteps = 1;

    /**
     * True while the rules overlay is meant to be showing; the delayed home voice in initViews
     * plays only if this is still true.
     */
    private boolean ifRule = true;

    /**
     * Ensures totalAnswer and the timer are reset only on the first dismissal of the rules overlay
     * after a (re)start, not each time the rules are reopened.
     */
    private boolean ifInit = true;

    /**
     * Click lock: cleared on every accepted click and set again either in the branch handling it
     * or in a delayed runnable.
     */
    private boolean ifClick = true;

    private boolean ifRestart = false;

    private ThreadLocalRandom random;

    /**
     * Starts at 100 and only decreases on wrong answers, with a floor of 60.
     */
    private int score = 100;

    /**
     * 检测答案
     */
    private void  checkAnswer(int index){
        totalAnswer ++;

        // The expected sequence number goes through its string form and a double, so a value that
        // prints as "2.0" yields 2.
        int step1 = (int)(Double.parseDouble(gameBean.getData().getImagesList().get(step-1).getSeq().toString()));//当前步骤的正确序号

        // index is 0 to 2 from the three option views and picks the tapped option in the current
        // step's extra list.
        int steps = gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getSeq();//所选选项的序号

        if(step1==steps){
            onCorrect();
        }else{
            onWrong();
        }
    }


    /**
     * 按当前步骤加载背景和三个选项的图片
     */
    private void createContentView() {


        //根据步骤显示不同的背景图
        if(step==1){
            // Picks the background per step; any step other than 1 or 2 uses the third image.
            ImageLoader.loadGif((ImageView) findViewCached(R.id.bj3), ServerConfig.ftgBg5ImageUrl);
        }else if(step==2){
            ImageLoader.loadGif((ImageView) findViewCached(R.id.bj3), ServerConfig.ftgBg6ImageUrl);
        }else{
            ImageLoader.loadGif((ImageView) findViewCached(R.id.bj3), ServerConfig.ftgBg7ImageUrl);
        }

        //显示对应步骤的图；

        final ImageView img1= (ImageView) findViewCached(R.id.ftg2_3_xz1);
        // Options take extras 0, 1 and 2 of the current step, so each step needs at least three
        // extras.
        ImageLoader.loadGif(img1, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(step-1).getExtraList().get(0).getImageFocus());

        final ImageView img2 = (ImageView) findViewCached(R.id.ftg2_3_xz2);

        ImageLoader.loadGif(img2, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(step-1).getExtraList().get(1).getImageFocus());

        final ImageView img3 = (ImageView) findViewCached(R.id.ftg2_3_xz3);

        ImageLoader.loadGif(img3, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(step-1).getExtraList().get(2).getImageFocus());

    }

    private boolean ifStop;
    /**
     * 点击正确时添加显示图片，提示音并延时换下个步骤
     * */
    private void onCorrect(){
        // Shuffling and then taking element 0 gives a random praise clip each time; the shared
        // list is reordered in place.
        Collections.shuffle(gameBean.getData().getVoiceCorrectList());

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrectList().get(0));

        ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.succ), ServerConfig.zydwjSuccessFocusGifUrl);
        //延迟一秒
        Handler handler = new Handler();
        // The lock stays set for this one second, so no other tap is handled while the success
        // animation shows.
        handler.postDelayed(new Runnable(){
            public void run() {
                ((ImageView) findViewCached(R.id.succ)).setImageBitmap(null);
                    // Step 3 is the last step; any earlier step advances instead.
                    if(step==3){//游戏结束了
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        // Makes the next tap on the rules view close the activity.
                        ifStop=true;

                        //提交本次得分
                        submitGameResult(score);

                        ((ImageView) findViewCached(R.id.guize)).setVisibility(View.VISIBLE);

                        // Re-enables clicks so the result overlay can receive the closing tap.
                        ifClick=true;

                        ImageLoader.loadGif((ImageView) findViewCached(R.id.guize),
                                ServerConfig.ftgBg8ImageUrl);

                        final TextView textView  = (TextView) findViewCached(R.id.fenshu);
                        // Appends the final score to the fixed label, e.g. two wrong answers give
                        // 90.
                        textView.setText("\u672c\u6b21\u5f97\u5206\u2236" + String.valueOf(score));

                        playBackgroundMusic(gameBean.getData().getHrefPrefix()+gameBean.getData().getVoiceSuccess());
                    }else{
                        ifClick = true;
                        // Increment must precede createContentView, which reads step to choose the
                        // images.
                        step++;
                        createContentView();
                    }
            }
        }, 1000);
    }

    /**
     * 点击错误的时显示提示之后又回到
     * */
    private void onWrong(){

        // Each miss costs 5 only while above 60: 100 becomes 95, and 65 becomes 60, after which it
        // stays at 60.
        if (score > 60) {
            score -= 5;
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.error), ServerConfig.zydwjErrorFocusGifUrl);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                ((ImageView) findViewCached(R.id.error)).setImageBitmap(null);
                // Releasing the lock only here keeps the player from retrying during the
                // one-second error animation; the step is unchanged, so the same question remains.
                ifClick=true;
            }
        }, 1000);

    }

    @Override
    protected void onContentClicked(View v) {
        // A tap while locked is dropped entirely, including taps on the rules views.
        if (!ifClick) {//防止过快点击;
            return;
        }

        ifClick=false;//点击后就锁住

        if (v.equals((ImageView) findViewCached(R.id.guize))) {//点击规则的时候
            // After the game has ended, the rules view shows the result, and tapping it closes the
            // screen.
            if(ifStop){
                finish();
            }else if(ifRestart){//重新开始
                        // Restart resets the flags and step to their starting values and calls
                        // initViews, which fetches the game again.
                        ifRestart = false;
                        ifRule = true;
                        ifInit = true;
                        step =1;
                        initViews();
            }else if(ifRule){//点击规则
                // The first dismissal starts the round by clearing the answer count and resetting
                // the timer.
                if (ifInit) {
                    totalAnswer = 0;
                    resetTimer();
                    ifInit=false;
                }
                    ifClick = true;
                    ifRule = false;
                ((ImageView) findViewCached(R.id.guize)).setVisibility(View.GONE);
                // Stops the rules narration so it does not play over the quiz.
                mediaPlayer.stop();
            }
        } else if(v.equals((ImageView) findViewCached(R.id.guize_pic))) {//点问号显示规则
            // Reopening the rules marks the overlay as showing and unlocks clicks so it can be
            // dismissed again.
            ifRule = true;
            ifClick = true;
            ((ImageView) findViewCached(R.id.guize)).setVisibility(View.VISIBLE);
            ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), ServerConfig.ftgBg1ImageUrl);
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        }else if(v.equals((ImageView) findViewCached(R.id.ftg2_3_xz1))) {
            checkAnswer(0);
        }else if(v.equals((ImageView) findViewCached(R.id.ftg2_3_xz2))) {
            checkAnswer(1);
        }else if(v.equals((ImageView) findViewCached(R.id.ftg2_3_xz3))) {
            checkAnswer(2);
        }

    }

    private HashMap viewCache;

    /**
     * Lazily creates the cache and stores each findViewById result by id; a null lookup is stored
     * as null and is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ftg2_3;
    }

    @Override
    protected void initViews() {
        random = ThreadLocalRandom.current();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0 to the server.
        int id = (bundle == null)?0: bundle.getInt("id");

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response or body leads to a server-error toast and closing; a
                        // non-200 code shows the server's message and closes.
                        if ((response != null ? response.body() : null) != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize),
                                            ServerConfig.ftgBg1ImageUrl);
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bj),
                                            ServerConfig.ftgBg2ImageUrl);
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bj1),
                                            ServerConfig.ftgBg3ImageUrl);
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bj2),
                                            ServerConfig.ftgBg4ImageUrl);
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic),
                                            ServerConfig.ftgRuleImageUrl);
                                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                    Handler handler = new Handler();
                                    // After 1.5 seconds the home voice replaces the intro voice,
                                    // but only if the rules overlay has not been dismissed by
                                    // then.
                                    handler.postDelayed(new Runnable(){
                                        public void run() {
                                            if(!ifRule){
                                                return;
                                            }
                                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                        }
                                    }, 1500);

                            ((ImageView) findViewCached(R.id.guize_pic)).setOnClickListener(FTG2_3Activity.this);
                            ((ImageView) findViewCached(R.id.guize)).setOnClickListener(FTG2_3Activity.this);
                            ((ImageView) findViewCached(R.id.ftg2_3_xz1)).setOnClickListener(FTG2_3Activity.this);
                            ((ImageView) findViewCached(R.id.ftg2_3_xz2)).setOnClickListener(FTG2_3Activity.this);
                            ((ImageView) findViewCached(R.id.ftg2_3_xz3)).setOnClickListener(FTG2_3Activity.this);

                            createContentView();

                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Network or parse failure also closes the screen, since the quiz cannot
                        // run without data.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown so its callbacks do not fire after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
