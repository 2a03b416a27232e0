/*
 * A four-round matching game driven by the remote's center key. It loads a game definition from
 * the server, shows a rule screen, then each round fills one target slot and the player picks the
 * matching item from four shuffled choices. onKeyDown switches on the flags gameOver, needRestart,
 * guideShown and canAnswer. An answer goes handleFocusKey → checkAnswer → onCorrect or onWrong.
 * Each outcome posts a one-second handler that clears the feedback and then either re-enables
 * input or advances step. gameBean, the shuffled list, step and score are shared by all of these.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses members it does not declare (mediaPlayer, totalAnswer, resetTimer, playBackgroundMusic,
 * submitGameResult), so it depends on BaseGameActivity providing them.
 */
public final class HHDPGZ3_4Activity extends BaseGameActivity {
    /**
     * Creates the cache on first use and keys views by id. A repeated id returns the stored view
     * without another findViewById, but a null result is looked up again on the next call.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Cancelled when the fourth round is answered correctly, so no further ticks follow the
     * game-over screen.
     */
    private CountDownTimer countDownTimer;
    private boolean needRestart = false;//游戏结束需要重新开始
    private GameBean gameBean;
    /**
     * Starts true because the rule image is the first thing shown after loading. The center key
     * then dismisses it, and choosing the rule button shows it again.
     */
    private boolean guideShown = true;
    /**
     * Cleared on the first dismissal of the rules, so later dismissals skip round setup.
     */
    private boolean canStart = true;//关卡还未开始
    /**
     * Permutation of 0..3 mapping choice slot to index in the image list; e.g. [2,0,3,1] puts
     * image 2 in slot xz1.
     */
    private ArrayList<Integer> list;
    private boolean gameOver;
    /**
     * Ranges 1..4. It selects both the target slot filled in showStepImage and the expected image
     * (index step-1) in checkAnswer.
     */
    private int step = 1;//当前关卡
    private int initialStep = 1;//开始游戏的最小关卡数
    /**
     * Guards against a second answer while the one-second feedback is showing.
     */
    private boolean canAnswer = true;
    private CountDownTimer hintTimer;
    /**
     * Starts at 100 and drops 5 per wrong answer, never below 60.
     */
    private int score = 100;
    private ThreadLocalRandom random;

    private HashMap viewCache;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hhdpgz3_4);

        random = ThreadLocalRandom.current();
        // The request is asynchronous; views and listeners are only set once the response arrives.
        loadGameData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the center key changes game state; every path still returns the superclass result.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

            //游戏结束状态 finish
            if (gameOver) {
                finish();
            } else if (needRestart) {

                // Clearing the flag first means the next press no longer restarts.
                needRestart = false;

                //重置状态 重新加载游戏数据
                guideShown = true;
                canStart = true;
                // Restart rewinds to initialStep and reloads, which also reshuffles the choices.
                step = initialStep;
                loadGameData();
            } else if (guideShown) {//游戏规则状态
                // Before the response arrives gameBean is null, so the press is passed on without
                // leaving the rule screen.
                if (gameBean == null) return super.onKeyDown(keyCode, event);

                // Moves focus onto a choice so the next press is read as an answer rather than on
                // the rule button.
                findView(R.id.hhdpgz2_3_xz1).requestFocus();

                // Only true before the first dismissal, so closing rules reopened mid-game keeps
                // the current images, answer count and timer.
                if (canStart) {
                    showStepImage();
                    totalAnswer = 0;
                    resetTimer();
                    canStart = false;
                }
                canAnswer = true;//响应答案按键
                guideShown = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);//隐藏规则
                // Stops the rule voice started in loadGameData or handleFocusKey.
                mediaPlayer.stop();
            } else {//游戏状态
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);//隐藏规则
                // canAnswer stays false until the delayed handler of onCorrect or onWrong sets it
                // back.
                if (canAnswer) {//防止连续点击
                    canAnswer = false;
                    handleFocusKey();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Clears all four target slots, then loads the first list entry's imageShow into the slot
     * matching step. Steps outside 1..4 leave every slot empty.
     */
    private void showStepImage() {
        ((ImageView) findView(R.id.hhdpgz2_3_pic1_k)).setImageBitmap(null);//隐藏上一次显示问号
        ((ImageView) findView(R.id.hhdpgz2_3_pic2_k)).setImageBitmap(null);//隐藏上一次显示问号
        ((ImageView) findView(R.id.hhdpgz2_3_pic3_k)).setImageBitmap(null);//隐藏上一次显示问号
        ((ImageView) findView(R.id.hhdpgz2_3_pic4_k)).setImageBitmap(null);//隐藏上一次显示问号
        //显示图片
        GameBean.GameData.GameImage thisStep;
        switch (step) {
            case 1:
                thisStep = gameBean.getData().getImagesList().get(0);
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic1_k), gameBean.getData().getHrefPrefix() + thisStep.getImageShow());
                break;
            case 2:
                thisStep = gameBean.getData().getImagesList().get(0);
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic2_k), gameBean.getData().getHrefPrefix() + thisStep.getImageShow());
                break;
            case 3:
                thisStep = gameBean.getData().getImagesList().get(0);
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic3_k), gameBean.getData().getHrefPrefix() + thisStep.getImageShow());
                break;
            case 4:
                thisStep = gameBean.getData().getImagesList().get(0);
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic4_k), gameBean.getData().getHrefPrefix() + thisStep.getImageShow());
                break;
        }

    }

    /**
     * Reads whichever view holds focus. On the rule button it reopens the rules, so the next
     * center press goes through the rule branch of onKeyDown. On a choice it maps xz1..xz4 to slot
     * 0..3.
     */
    private void handleFocusKey() {
        View focused = getWindow().getDecorView().findFocus();//得到当选中View
        if (focused.getId() == R.id.guize_pic) {
            guideShown = true;
            ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());

        } else {//选中4个守卫图片
            // Counts every answer press, right or wrong; onKeyDown zeroes it when the first round
            // starts.
            totalAnswer++;

            switch (focused.getId()) {
                case R.id.hhdpgz2_3_xz1:
                    checkAnswer(0);
                    break;
                case R.id.hhdpgz2_3_xz2:
                    checkAnswer(1);
                    break;
                case R.id.hhdpgz2_3_xz3:
                    checkAnswer(2);
                    break;
                case R.id.hhdpgz2_3_xz4:
                    checkAnswer(3);
                    break;
            }

        }

    }


    /**
     * Compares seq of the expected image with seq of the image shown in slot i. Example: list
     * [2,0,3,1] and step 1 expect image 0; choosing xz2 gives list.get(1)=0, a match.
     * Objects.equals also treats two null seqs as equal.
     */
    private void checkAnswer(int i) {//i 选择的守卫
        if (Objects.equals(gameBean.getData().getImagesList().get(step - 1).getSeq(), gameBean.getData().getImagesList().get(list.get(i)).getSeq())) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    private void onCorrect() {
        // Stops the hint timer when present so it does not fire after a correct answer.
        if (hintTimer != null)
            hintTimer.cancel();

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_succ), ServerConfig.hhdnmcSuccessFocusImageUrl);

        //展示1秒钟结果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.hhdpgz2_3_succ)).setImageBitmap(null);
                // Step 4 is the last round; later steps are never reached.
                if (step == 4) {

                    if (countDownTimer != null)
                        countDownTimer.cancel();

                    gameOver = true;
                    // Sends the score accumulated from wrong answers, 60 to 100. gameOver makes
                    // the next center press finish the activity.
                    submitGameResult(score);

                    ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    ((TextView) findView(R.id.fenshu)).setText(String.valueOf(score));

                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Input is re-enabled before the next round's image is loaded.
                    canAnswer = true;
                    step++;
                    showStepImage();
                }
            }
        }, 1000);
    }

    /**
     * 答案错误
     * 播放错误音频
     * 播放 错误图片
     * 1S 后隐藏图片
     */
    private void onWrong() {
        // Example: 100 → 95 → … → 65 → 60; at 60 the test fails, so the floor is 60.
        if (score > 60)
            score -= 5;

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_succ), ServerConfig.hhdnmcErrorFocusImageUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.hhdpgz2_3_succ)).setImageBitmap(null);
                // Step is unchanged, so the player retries the same round.
                canAnswer = true;
            }
        }, 1000);

    }

    private void loadGameData() {

        // With no bundle the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");//获取bundle传过来的ID
        }
        // Tagging the request with the activity lets it be matched or cancelled by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body and a non-200 code both end the activity before any
                // view is touched.
                if (response != null && response.body() != null) {
                    gameBean = response.body();

                    if (gameBean.getCode() != 200) {
                        ToastUtils.showMessage(gameBean.getMessage());
                        finish();
                        return;
                    }
                }else{
                    ToastUtils.showServerError(1);
                    finish();
                    return;
                }

                //随机化数组
                list = CollectionsKt.arrayListOf(0, 1, 2, 3);

                Collections.shuffle(list);

                //设置规则图片
                ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                ImageLoader.loadGif((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());

                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.hhdnmcRuleImageUrl);

                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                // Plays the home voice after 1.5 s only if the rules are still showing; if the
                // player has started, it stays silent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (guideShown) {
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                        }

                    }
                }, 1500);


                // Target images are fixed in list order, so the list must hold at least four
                // entries or get(3) throws.
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_pic4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());

                // Choices use the blurred image of the shuffled index; the focus listeners below
                // swap in the focused version.
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImageBlur());
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImageBlur());
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImageBlur());
                ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImageBlur());



                // Swaps the rule button between its normal and focused images as focus moves.
                findView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.hhdnmcRuleFocusImageUrl);
                        } else {
                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.hhdnmcRuleImageUrl);
                        }
                    }
                });

                // Each choice listener shows the focused image and a finger marker on focus, and
                // restores the blur image and clears the marker on blur. All four must use the
                // same list index as the matching case in handleFocusKey.
                findView(R.id.hhdpgz2_3_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImageFocus());
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz1_sz), ServerConfig.hhdnmcFingerImageUrl);
                        } else {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImageBlur());
                            ((ImageView) findView(R.id.hhdpgz2_3_xz1_sz)).setImageBitmap(null);
                        }
                    }
                });


                findView(R.id.hhdpgz2_3_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImageFocus());
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz2_sz), ServerConfig.hhdnmcFingerImageUrl);
                        } else {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImageBlur());
                            ((ImageView) findView(R.id.hhdpgz2_3_xz2_sz)).setImageBitmap(null);
                        }
                    }
                });

                findView(R.id.hhdpgz2_3_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImageFocus());
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz3_sz), ServerConfig.hhdnmcFingerImageUrl);
                        } else {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImageBlur());
                            ((ImageView) findView(R.id.hhdpgz2_3_xz3_sz)).setImageBitmap(null);
                        }
                    }
                });


                findView(R.id.hhdpgz2_3_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImageFocus());
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz4_sz), ServerConfig.hhdnmcFingerImageUrl);
                        } else {
                            ImageLoader.loadGif((ImageView) findView(R.id.hhdpgz2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImageBlur());
                            ((ImageView) findView(R.id.hhdpgz2_3_xz4_sz)).setImageBitmap(null);
                        }
                    }
                });

                // Shows the round-one target behind the rule screen before play starts.
                showStepImage();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows an error and closes the activity, so no state depends on
                // gameBean afterwards.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

}
