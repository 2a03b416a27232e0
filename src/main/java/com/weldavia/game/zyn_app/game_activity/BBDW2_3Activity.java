/*
 * Runs a four-round picture-matching game whose data comes from a server request keyed by the id
 * in the launch bundle. After loading, it fills four choice slots with the returned images and,
 * each round, shows one target image picked through a shuffled order list. A tap on a slot is
 * checked by comparing `seq` values. A correct pick advances the round, and after the fourth round
 * the score is submitted. A wrong pick costs points and keeps the same target. A rules overlay
 * (`guize`) starts the game when it is dismissed and ends it once finished. The `inputEnabled`
 * flag blocks taps while each one-second feedback animation plays.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class BBDW2_3Activity extends BaseGameV2Activity {

    /**
     * Server payload for the game. Every image and voice address is built as `getHrefPrefix()`
     * plus a relative path from this object.
     */
    private GameBean gameBean;
    private boolean restartPending;
    private ArrayList<Integer> indexList;
    /**
     * One-based round number, running 1 to 4. The current target is `indexList.get(step - 1)`, so
     * `step` must never be 0 or above 4.
     */
    private int step = 1;
    private int totalSteps = 1;
    /**
     * True while the rules overlay is showing. The delayed home voice checks it so the voice does
     * not start over a game the player has already entered.
     */
    private boolean ruleVisible = true;
    /**
     * Makes the answer counter and timer reset only on the first dismissal of the overlay, not
     * when the player reopens the rules through `guize_pic`.
     */
    private boolean firstStart = true;
    /**
     * Set after the fourth correct answer. The next tap on the overlay then closes the activity
     * instead of resuming play.
     */
    private boolean finished;
    private ThreadLocalRandom random;
    private CountDownTimer countDownTimer;
    /**
     * Cleared at the start of every handled tap and set again only on each path's own completion,
     * so double taps and taps during feedback delays are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and is reduced in steps of 5, so eight wrong answers reach the floor: 100 - 8
     * × 5 = 60.
     */
    private int score = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bbdw2_3;
    }

    @Override
    protected void initViews() {
        random = ThreadLocalRandom.current();
        
        // A missing bundle falls back to id 0 rather than failing here.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // Three outcomes: a valid body with code 200 sets up the game and returns
                        // early, any other code toasts the server message, and a null body shows
                        // server error 1. The last two both fall through to `finish()`.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                // Shuffled order in which the four targets are asked for
                                indexList = CollectionsKt.arrayListOf(Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3));
                                Collections.shuffle(indexList);
                                // Shuffling the image list randomises which image lands in which
                                // slot, while `indexList` separately randomises the order in which
                                // targets are asked for.
                                Collections.shuffle(gameBean.getData().getImagesList());
                                ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.bbdwBg1ImageUrl);
                                ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                
                                // The home voice replaces the background track after 1.5 s, but
                                // only if the rules overlay is still up by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ruleVisible) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);
                                
                                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.bbdwRuleFocusImageUrl);
                                
                                // Slot n loads the blurred path and its `_pic` view loads the
                                // plain image of the same list entry n, which keeps slot n paired
                                // with list index n in `checkAnswer`. The list must hold at least
                                // four entries, or `get(3)` throws.
                                ImageView xz1 = (ImageView) findView(R.id.bbdw2_3_xz1);
                                String prefix1 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz1, prefix1 + gameBean.getData().getImagesList().get(0).getImageBlur());
                                
                                ImageView xz2 = (ImageView) findView(R.id.bbdw2_3_xz2);
                                String prefix2 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz2, prefix2 + gameBean.getData().getImagesList().get(1).getImageBlur());
                                
                                ImageView xz3 = (ImageView) findView(R.id.bbdw2_3_xz3);
                                String prefix3 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz3, prefix3 + gameBean.getData().getImagesList().get(2).getImageBlur());
                                
                                ImageView xz4 = (ImageView) findView(R.id.bbdw2_3_xz4);
                                String prefix4 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz4, prefix4 + gameBean.getData().getImagesList().get(3).getImageBlur());
                                
                                ImageView xz1Pic = (ImageView) findView(R.id.bbdw2_3_xz1_pic);
                                String picPrefix1 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz1Pic, picPrefix1 + gameBean.getData().getImagesList().get(0).getImage());
                                
                                ImageView xz2Pic = (ImageView) findView(R.id.bbdw2_3_xz2_pic);
                                String picPrefix2 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz2Pic, picPrefix2 + gameBean.getData().getImagesList().get(1).getImage());
                                
                                ImageView xz3Pic = (ImageView) findView(R.id.bbdw2_3_xz3_pic);
                                String picPrefix3 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz3Pic, picPrefix3 + gameBean.getData().getImagesList().get(2).getImage());
                                
                                ImageView xz4Pic = (ImageView) findView(R.id.bbdw2_3_xz4_pic);
                                String picPrefix4 = gameBean.getData().getHrefPrefix();
                                ImageLoader.loadGif(xz4Pic, picPrefix4 + gameBean.getData().getImagesList().get(3).getImage());
                                
                                // Click listeners are attached only after the data is in place, so
                                // no tap can reach `onContentClicked` while `gameBean` or
                                // `indexList` is still unset.
                                findView(R.id.bbdw2_3_xz1).setOnClickListener(BBDW2_3Activity.this);
                                findView(R.id.bbdw2_3_xz2).setOnClickListener(BBDW2_3Activity.this);
                                findView(R.id.bbdw2_3_xz3).setOnClickListener(BBDW2_3Activity.this);
                                findView(R.id.bbdw2_3_xz4).setOnClickListener(BBDW2_3Activity.this);
                                findView(R.id.guize).setOnClickListener(BBDW2_3Activity.this);
                                findView(R.id.guize_pic).setOnClickListener(BBDW2_3Activity.this);
                                
                                // Shows the round-1 target right away; play begins when the player
                                // taps the overlay away.
                                showCurrentImage();
                                return;
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Resolves the target for the current round. For example, with `indexList` [2,0,3,1] and
     * `step` 2, it shows the `imageShow` of image 0, so the first slot is the right answer.
     */
    private void showCurrentImage() {
        ImageView result = (ImageView) findView(R.id.bbdw2_3_pic);
        String prefix = gameBean.getData().getHrefPrefix();
        List<GameBean.GameData.GameImage> images = gameBean.getData().getImagesList();
        int index = indexList.get(step - 1);
        String imageShow = images.get(index).getImageShow();
        ImageLoader.loadGif(result, prefix + imageShow);
        // Re-enables input because `playCorrect` calls this at the end of its delayed step.
        inputEnabled = true;
    }

    @Override
    protected void onContentClicked(View v) {
        if (!inputEnabled) return;
        inputEnabled = false;
        
        if (Objects.equals(v, findView(R.id.guize))) {
            if (finished) {
                finish();
                return;
            }
            // Resets round and overlay state, then calls `initViews()` again, which refetches the
            // data and reshuffles both the images and the ask order.
            if (restartPending) {
                restartPending = false;
                ruleVisible = true;
                firstStart = true;
                step = 1;
                initViews();
                return;
            }
            if (ruleVisible) {
                // Starting the game zeroes the base class's answer counter and restarts its timer,
                // both only once.
                if (firstStart) {
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                }
                inputEnabled = true;
                ruleVisible = false;
                findView(R.id.guize).setVisibility(View.GONE);
                mediaPlayer.stop();
            }
        } else if (Objects.equals(v, findView(R.id.guize_pic))) {
            // Reopens the rules: redisplays the overlay image and home voice and leaves input
            // enabled so the next overlay tap dismisses it again.
            ruleVisible = true;
            inputEnabled = true;
            findView(R.id.guize).setVisibility(View.VISIBLE);
            ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.bbdwBg1ImageUrl);
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else if (Objects.equals(v, findView(R.id.bbdw2_3_xz1))) {
            checkAnswer(0, (ImageView) findView(R.id.bbdw2_3_xz1_succ));
        } else if (Objects.equals(v, findView(R.id.bbdw2_3_xz2))) {
            checkAnswer(1, (ImageView) findView(R.id.bbdw2_3_xz2_succ));
        } else if (Objects.equals(v, findView(R.id.bbdw2_3_xz3))) {
            checkAnswer(2, (ImageView) findView(R.id.bbdw2_3_xz3_succ));
        } else if (Objects.equals(v, findView(R.id.bbdw2_3_xz4))) {
            checkAnswer(3, (ImageView) findView(R.id.bbdw2_3_xz4_succ));
        }
    }

    /**
     * Counts every attempt, right or wrong, in `totalAnswer`. It compares `seq` values rather than
     * slot indexes, so any slot whose image shares the target's `seq` counts as correct, and
     * `Objects.equals` also matches two null seqs.
     */
    private void checkAnswer(int selectedIndex, ImageView resultView) {
        totalAnswer++;
        int correctIndex = indexList.get(step - 1);
        Object correctSeq = gameBean.getData().getImagesList().get(correctIndex).getSeq();
        Object selectedSeq = gameBean.getData().getImagesList().get(selectedIndex).getSeq();
        
        if (Objects.equals(correctSeq, selectedSeq)) {
            playCorrect(resultView);
        } else {
            playWrong(resultView);
        }
    }

    /**
     * Shuffles the correct-voice list and plays its first entry, a random pick each time, so the
     * list must not be empty.
     */
    private void playCorrect(ImageView resultView) {
        Collections.shuffle(gameBean.getData().getVoiceCorrectList());
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGifAutoStart(resultView, ServerConfig.bbdwSuccessGifUrl);
        
        // After the one-second success animation, the marker image is cleared and the game either
        // ends or moves to the next round.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resultView.setImageBitmap(null);
                // Round 4 is the last one, since `indexList` holds exactly four entries.
                if (step == 4) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finished = true;
                    inputEnabled = true;
                    // Submits the score, which has been reduced by any wrong answers, then shows
                    // the second overlay image with the score text and success voice. `finished`
                    // makes the next overlay tap close the activity.
                    submitGameResult(score);
                    findView(R.id.guize).setVisibility(View.VISIBLE);
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.bbdwBg2ImageUrl);
                    TextView fenshu = (TextView) findView(R.id.fenshu);
                    fenshu.setText("本次得分∶" + score);
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    inputEnabled = true;
                    step++;
                    showCurrentImage();
                }
            }
        }, 1000L);
    }

    private void playWrong(ImageView resultView) {
        // Each wrong answer costs 5 points, but the score never drops below 60
        if (score > 60) {
            score -= 5;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGifAutoStart(resultView, ServerConfig.bbdwErrorGifUrl);
        
        // `step` is unchanged, so after the error marker clears the same target stays up for
        // another try.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resultView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }

    private HashMap viewCache;

    // Cached findViewById lookup
    public View findView(int id) {
        // The map is created lazily and keyed by the autoboxed view id. A null lookup result is
        // stored too, but `get` returning null makes the next call retry `findViewById`, so only
        // found views are effectively cached.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
