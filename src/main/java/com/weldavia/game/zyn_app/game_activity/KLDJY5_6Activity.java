/*
 * Runs a timed picking game driven by the D-pad: the player moves focus over eight picture options
 * and presses the centre key to pick the ones the server marks as matches, meaning any option
 * whose sequence value is not -1. loadGameData fetches the round for the id in the launching
 * intent, shuffles the options, counts the matches and sets up images and focus highlights.
 * onKeyDown then moves through states held in shared flags (guide showing, picking, won, timed
 * out) and passes each pick through checkFocusedAnswer to selectCard. The feedback methods play a
 * sound and a gif, then after one second either allow the next pick or end the game. A win needs
 * every match picked before the 90-second countdown runs out; after a timeout, the next centre
 * press reloads the round.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import java.util.concurrent.ThreadLocalRandom;

/**
 * Game state lives in the fields below and is only changed from key handling, server callbacks and
 * Handler or timer callbacks, so a flag set in one place is read in another.
 */
public final class KLDJY5_6Activity extends BaseGameActivity {

    /**
     * While true, a centre press closes the guide instead of picking; choosing the rule button
     * during play sets it back to true.
     */
    private boolean guideShown = true;//规则是否显示
    /**
     * Makes sure the countdown starts only when the guide is first closed, so reopening the rules
     * in mid-game does not restart the timer.
     */
    private boolean firstStart = true;//是否第一次开始
    /**
     * Stops picks while feedback is still running: onKeyDown clears it before a pick, and the
     * delayed callbacks or a repeated pick set it again.
     */
    private boolean canSelect = true;//是否可以点击,默认可以
    /**
     * Only ever set to false, during the restart branch of onKeyDown.
     */
    private boolean resetFlag;

    private ThreadLocalRandom random;//生成随机数

    /**
     * Holds the single running 90-second countdown; startCountdown cancels any earlier one before
     * it makes a new one.
     */
    private CountDownTimer timer;//计时器
    /**
     * Raw map from view id to the view that findCachedView found for it, created the first time it
     * is needed.
     */
    private HashMap viewCache;
    /**
     * Indexes (0 to 7) of options already picked correctly, so a second pick of the same option
     * does not count again; it is rebuilt on each successful load.
     */
    private ArrayList<Integer> selectedList;
    /**
     * Set only when the last match is found; the next centre press then closes the activity.
     */
    private boolean gameOver;//开关
    /**
     * Server response for the round; it stays null until the first successful load, and the guide
     * branch of onKeyDown checks for that.
     */
    private GameBean gameBean;
    /**
     * Counts correct picks starting from 1, so when it equals totalMatches, the pick being handled
     * is the last one needed.
     */
    private int turnCount = 1;//轮次
    /**
     * Set when the countdown runs out; the next centre press resets the round state and loads it
     * again.
     */
    private boolean restartPending;//是否重新开始

    /**
     * Drops by 5 for each wrong pick but never below 60; its value when the round is won is what
     * gets submitted.
     */
    private int score = 100;//分数

    /**
     * Replaced on each load by the number of matching options among the eight shown.
     */
    private int totalMatches = 1; //匹配数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_kldjy5_6);
        // Random source kept for the activity; nothing in this file draws from it.
        random = ThreadLocalRandom.current();
        // Everything else, including focus listeners and the game start, waits for the
        // asynchronous load to succeed.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views or playing sounds after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void loadGameData() {
        // The game id comes from a nested bundle under the key "bundle"; with no bundle, id 0 is
        // requested.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = 0;
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }

        // The request is tagged with this activity, and the result is parsed into a GameBean by
        // the context-aware converter.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing response or body falls through to a generic server-error toast
                        // and closes the activity.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            // Any code other than 200 shows the server's message and closes the
                            // activity; only the success path returns early and skips finish.
                            if (gameBean.getCode() == 200) {
                                selectedList = new ArrayList<>();
                                // Shuffling first changes which option goes with which slot on
                                // every load, and the counting and image binding below both rely
                                // on this shuffled order.
                                Collections.shuffle(gameBean.getData().getImagesList());
                                // Resetting here makes the count reflect only this load, not the
                                // default of 1 or an earlier round.
                                totalMatches = 0;
                                // Only the first eight entries are shown and checked, so the list
                                // must have at least eight; with fewer, get throws and the load
                                // fails.
                                for (int j = 0; j <= 7; j++) {
                                    // The sequence value is parsed from its string form as a
                                    // double and then truncated, so "3.0" counts as 3 and "-1.0"
                                    // as -1, which marks a distractor.
                                    if ((int) Double.parseDouble(
                                            gameBean.getData().getImagesList().get(j).getSeq().toString()) != -1) {
                                        // For example, if the values are 1, -1, 2, -1, 3, -1, -1,
                                        // -1, the count is 3, so three distinct correct picks are
                                        // needed to win.
                                        totalMatches++;
                                    }
                                }

                                // The guide overlay starts with the round's rule image, which the
                                // centre key later clears.
                                ImageView guizePic = (ImageView) findCachedView(R.id.guize);
                                ImageLoader.loadGif(guizePic, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageView bjPic = (ImageView) findCachedView(R.id.bj);
                                ImageLoader.loadGif(bjPic, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());

                                // The rule button starts with its unfocused image; its focus
                                // listener below swaps the two images.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.zswRuleFocusImageUrl);
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.kldjy5_6_time_iv),
                                        ServerConfig.kldjyTimeImageUrl);

                                ((ImageView) findCachedView(R.id.kydjy5_6_xz1_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz2_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz3_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz4_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz5_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz6_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz7_succ)).setImageBitmap(null);
                                ((ImageView) findCachedView(R.id.kydjy5_6_xz8_succ)).setImageBitmap(null);


                                // Slot n shows list entry n-1, the same index that
                                // checkFocusedAnswer passes to selectCard for that slot.
                                ImageView xz1Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz1_pic);
                                ImageLoader.loadGif(xz1Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(0).getImage());
                                ImageView xz2Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz2_pic);
                                ImageLoader.loadGif(xz2Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(1).getImage());
                                ImageView xz3Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz3_pic);
                                ImageLoader.loadGif(xz3Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(2).getImage());
                                ImageView xz4Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz4_pic);
                                ImageLoader.loadGif(xz4Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(3).getImage());
                                ImageView xz5Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz5_pic);
                                ImageLoader.loadGif(xz5Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(4).getImage());
                                ImageView xz6Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz6_pic);
                                ImageLoader.loadGif(xz6Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(5).getImage());
                                ImageView xz7Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz7_pic);
                                ImageLoader.loadGif(xz7Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(6).getImage());
                                ImageView xz8Pic = (ImageView) findCachedView(R.id.kydjy5_6_xz8_pic);
                                ImageLoader.loadGif(xz8Pic, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(7).getImage());

                                // Called at the start of a round and after every correct pick that
                                // does not end the game.
                                onRoundChanged();
                                // Plays the round's opening voice at once; the delayed task below
                                // may replace it with the home voice.
                                playBackgroundMusic(
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());//声音
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the player has already closed the guide within 1.5
                                        // seconds, the home voice is skipped so it does not play
                                        // over the game.
                                        if (!guideShown) {
                                            return;
                                        }

                                        playBackgroundMusic(gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);


                                ImageView guize_pic = (ImageView) findCachedView(R.id.guize_pic);
                                // Focus moves the rule button between two images: one while it is
                                // focused and one while it is not.
                                guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                                    ServerConfig.zswRuleImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                                    ServerConfig.zswRuleFocusImageUrl);
                                        }

                                    }
                                });

                                ImageView xz1 = (ImageView) findCachedView(R.id.kydjy5_6_xz1);
                                // Each option shows the shared highlight gif while focused and
                                // clears it on blur; the other seven listeners do the same for
                                // their own views.
                                xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz1),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz1)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz2 = (ImageView) findCachedView(R.id.kydjy5_6_xz2);
                                xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz2),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz2)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz3 = (ImageView) findCachedView(R.id.kydjy5_6_xz3);
                                xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz3),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz3)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz4 = (ImageView) findCachedView(R.id.kydjy5_6_xz4);
                                xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz4),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz4)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz5 = (ImageView) findCachedView(R.id.kydjy5_6_xz5);
                                xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz5),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz5)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz6 = (ImageView) findCachedView(R.id.kydjy5_6_xz6);
                                xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz6),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz6)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz7 = (ImageView) findCachedView(R.id.kydjy5_6_xz7);
                                xz7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz7),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz7)).setImageBitmap(null);
                                        }

                                    }
                                });
                                ImageView xz8 = (ImageView) findCachedView(R.id.kydjy5_6_xz8);
                                xz8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.kydjy5_6_xz8),
                                                    ServerConfig.kldjyRecommFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.kydjy5_6_xz8)).setImageBitmap(null);
                                        }

                                    }
                                });
                                // Returning here skips the finish call at the end, which is
                                // reached only on failure.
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
                        // Any request failure closes the game after the toast, so there is no
                        // offline or retry state.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    private void startCountdown() {
        TextView kldjy5_6_time_tv = (TextView) findCachedView(R.id.kldjy5_6_time_tv);
        // The label is set to 90 right away, so it does not show an old value before the first
        // tick arrives.
        kldjy5_6_time_tv.setText("90");
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 90 seconds and ticks every second, calling onTick and onFinish on the thread
        // that started it.
        timer = new CountDownTimer(90 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                TextView kldjy5_6_time_tv = (TextView) findCachedView(R.id.kldjy5_6_time_tv);
                // Whole seconds are truncated: 89,999 ms left shows as 89.
                kldjy5_6_time_tv.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // This flag is all onKeyDown needs to turn the next centre press into a full
                // reload.
                restartPending = true;
                // A timeout reports 0 whatever the score is, unlike a win, which submits the
                // current score.
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                // The guide view is reused to show the round's time-up image.
                ImageLoader.loadGif(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }
        }.start();
    }

    private void onRoundChanged() {
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here; every other key goes straight to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The branches are checked in priority order: finished game, then timeout, then
                // open guide, then a pick.
                if (gameOver) {
                    finish();
                } else if (restartPending) {
                    // Resets the flags and counters for a fresh round; selectedList, totalMatches
                    // and the images are rebuilt by the reload.
                    restartPending = false;
                    resetFlag = false;
                    guideShown = true;
                    firstStart = true;
                    turnCount = 1;
                    score = 100;
                    loadGameData();
                } else if (guideShown) {
                    // A centre press before the first load succeeds does nothing, because starting
                    // needs the round data.
                    if (gameBean == null) {
                        break;
                    }
                    ((ImageView) findCachedView(R.id.kydjy5_6_xz1)).requestFocus();
                    if (firstStart) {
                        // The inherited answer counter and timer are reset only on the first
                        // start, so reopening the rules keeps them running.
                        totalAnswer = 0;
                        resetTimer();
                        firstStart = false;
                        startCountdown();

                    }
                    ((ImageView) findCachedView(R.id.kydjy5_6_xz1)).requestFocus();
                    // Picking is enabled again here, because choosing the rule button during play
                    // leaves it disabled.
                    canSelect = true;//可以点击
                    guideShown = false;
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops the guide voice so it does not keep playing during the game.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    // The lock is taken before the pick is checked, so repeated presses during the
                    // one-second feedback are ignored until a callback releases it.
                    if (canSelect) {
                        canSelect = false;
                        checkFocusedAnswer();
                    }
                }
                break;
        }
        // Every key, including a centre press already handled above, is also passed to the base
        // class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 比对点击选项
     */
    private void checkFocusedAnswer() {
        // The pick is decided by whichever view holds focus at the moment of the press, not by the
        // key event.
        View focusedView = getWindow().getDecorView().findFocus();
        switch (focusedView.getId()) {
            case R.id.guize_pic:
                // Reopens the guide; the next centre press closes it and enables picking again.
                guideShown = true;

                ImageView guize = (ImageView) findCachedView(R.id.guize);
                ImageLoader.loadGif(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                break;
            // Each option case passes its zero-based list index together with that slot's tick and
            // cross overlay views.
            case R.id.kydjy5_6_xz1:
                ImageView kydjy5_6_xz1_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz1_succ);
                ImageView kydjy5_6_xz1_error = (ImageView) findCachedView(R.id.kydjy5_6_xz1_error);
                selectCard(0, kydjy5_6_xz1_succ, kydjy5_6_xz1_error);
                break;
            case R.id.kydjy5_6_xz2:
                ImageView kydjy5_6_xz2_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz2_succ);
                ImageView kydjy5_6_xz2_error = (ImageView) findCachedView(R.id.kydjy5_6_xz2_error);
                selectCard(1, kydjy5_6_xz2_succ, kydjy5_6_xz2_error);
                break;
            case R.id.kydjy5_6_xz3:
                ImageView kydjy5_6_xz3_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz3_succ);
                ImageView kydjy5_6_xz3_error = (ImageView) findCachedView(R.id.kydjy5_6_xz3_error);
                selectCard(2, kydjy5_6_xz3_succ, kydjy5_6_xz3_error);
                break;
            case R.id.kydjy5_6_xz4:
                ImageView kydjy5_6_xz4_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz4_succ);
                ImageView kydjy5_6_xz4_error = (ImageView) findCachedView(R.id.kydjy5_6_xz4_error);
                selectCard(3, kydjy5_6_xz4_succ, kydjy5_6_xz4_error);
                break;
            case R.id.kydjy5_6_xz5:
                ImageView kydjy5_6_xz5_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz5_succ);
                ImageView kydjy5_6_xz5_error = (ImageView) findCachedView(R.id.kydjy5_6_xz5_error);
                selectCard(4, kydjy5_6_xz5_succ, kydjy5_6_xz5_error);
                break;
            case R.id.kydjy5_6_xz6:
                ImageView kydjy5_6_xz6_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz6_succ);
                ImageView kydjy5_6_xz6_error = (ImageView) findCachedView(R.id.kydjy5_6_xz6_error);
                selectCard(5, kydjy5_6_xz6_succ, kydjy5_6_xz6_error);
                break;

            case R.id.kydjy5_6_xz7:
                ImageView kydjy5_6_xz7_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz7_succ);
                ImageView kydjy5_6_xz7_error = (ImageView) findCachedView(R.id.kydjy5_6_xz7_error);
                selectCard(6, kydjy5_6_xz7_succ, kydjy5_6_xz7_error);
                break;

            case R.id.kydjy5_6_xz8:
                ImageView kydjy5_6_xz8_succ = (ImageView) findCachedView(R.id.kydjy5_6_xz8_succ);
                ImageView kydjy5_6_xz8_error = (ImageView) findCachedView(R.id.kydjy5_6_xz8_error);
                selectCard(7, kydjy5_6_xz8_succ, kydjy5_6_xz8_error);
                break;
        }
    }

    private void selectCard(int i, ImageView kydjy5_6_xz_bj, ImageView kydjy5_6_xz_error_bj) {
        // The inherited answer counter goes up for every pick, whether correct, wrong or repeated.
        totalAnswer++;//答题次数+1
        // The same sequence test used to count totalMatches decides whether this pick is a match.
        if ((int) Double.parseDouble(gameBean.getData().getImagesList().get(i).getSeq().toString()) != -1) {
            if (!selectedList.contains(i)) {
                selectedList.add(i);
                playCorrectEffect(kydjy5_6_xz_bj);
            } else {
                // Repeating a match already found just releases the lock: there is no sound, no
                // effect on the score and no progress.
                canSelect = true;
            }

        } else {
            // Wrong picks cost points but do not lock the option, so the same distractor can be
            // picked again.
            playWrongEffect(kydjy5_6_xz_error_bj);
        }
    }

    private void playCorrectEffect(ImageView imageView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());//音频
        // The tick gif goes on the slot's success overlay and stays there, marking it as found for
        // the rest of the round.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sdsbSuccessFocusGifUrl);
        // The one-second delay lets the feedback play before the game ends or the lock is
        // released.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, with totalMatches 3 the checks see turnCount 1, then 2, then 3, so
                // the third distinct correct pick wins.
                if (turnCount == totalMatches) {
                    if (timer != null) {
                        // Stopping the countdown keeps onFinish from marking a won game as timed
                        // out.
                        timer.cancel();
                    }
                    // From here on a centre press closes the activity, while canSelect stays
                    // locked.
                    gameOver = true;
                    // The submitted score is the one left after wrong-pick deductions, from 100
                    // down to a floor of 60.
                    submitGameResult(score);
                    ImageView guize = (ImageView) findCachedView(R.id.guize);
                    ImageLoader.loadGif(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) findCachedView(R.id.fenshu);
                    fenshu.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    canSelect = true;
                    turnCount++;
                    onRoundChanged();
                }

            }
        }, 1000);
    }

    private void playWrongEffect(final ImageView view) {
        // For example, 100 falls by 5 per miss to 60 after eight misses; at 60 the check fails and
        // the score stays there.
        if (score > 60) {
            score -= 5;//答错扣5分
        }
        // The cross gif goes on the slot's error overlay and is cleared after one second, unlike
        // the tick for a correct pick.
        ImageLoader.loadGifAutoStart(view, ServerConfig.sdsbErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());//音频
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(null);
                // Picking is enabled again only once the cross is cleared, so misses cannot be
                // pressed through quickly.
                canSelect = true;
            }
        }, 1000);
    }


    /**
     * The views are looked up once by id and then reused, which keeps the many repeated lookups in
     * this class cheap.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(viewId);
        // A null result is cached as well, but the next get still returns null, so the lookup is
        // done again.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
