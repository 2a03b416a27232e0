/*
 * Runs a five-stage picking game driven by the D-pad centre key, with the game's images and voices
 * fetched from the server first. Each centre press moves through a small state machine of flags:
 * guide shown, timer not started, answer allowed, time up and restart needed. On a focused choice
 * button, handleFocusedButton maps the button to an index for showChoice. showChoice checks that
 * index against a fixed answer for the stage and hands off to onCorrectAnswer or onWrongAnswer,
 * each of which re-enables input only after a one-second delay. One 90-second CountDownTimer
 * covers all stages: solving stage five stops it and submits the score, while running out uploads
 * 0 and arms a restart.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Key handling, the timer callbacks and the delayed Handler runnables all read and write the same
 * fields (gameBean, stage, score and the flags), so a change to one flag's meaning affects every
 * one of them.
 */
public final class CXDD5_6Activity extends BaseGameActivity {
    /**
     * Looks each view up once through findViewById and keeps it in viewCache keyed by id, creating
     * the map on first use. A null result is stored too, but get then returns null, so the lookup
     * simply runs again next time.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    private ThreadLocalRandom random;
    /**
     * Current stage, 1 to 5; showChoice picks the expected answer by it, and a correct answer at 5
     * ends the game in onCorrectAnswer.
     */
    private int stage = 1;
    private int startStage = 1;
    private GameBean2 gameBean;
    // 显示说明
    private boolean guideShown = true;
    /**
     * Becomes false on the first guide dismissal, so reopening the rules from guize_pic does not
     * restart the countdown; only the restart branch sets it back to true.
     */
    private boolean timerNotStarted = true;
    // 能否答题
    private boolean canAnswer = true;
    /**
     * Set only when stage five is solved; the next centre press then closes the activity.
     */
    private boolean timeUp;
    /**
     * Starts at 100 and loses 5 per wrong answer, down to a floor of 60.
     */
    private int score = 100;
    /**
     * Set when the countdown runs out; the next centre press resets state and fetches the game
     * again.
     */
    private boolean needRestart;
    // 倒计时计时器
    private CountDownTimer countDownTimer;
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_cxdd5_6);
        random = ThreadLocalRandom.current();
        // The game stays inert until this request succeeds, because onKeyDown passes keys straight
        // to the base class while gameBean is null.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key drives the game. The branches are checked in priority order, so a
        // won game or a pending restart wins over the guide and answer states.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameBean == null) return super.onKeyDown(keyCode, event);
            if (timeUp) {
                finish();
            } else if (needRestart) {
                // Puts stage, score and the guide and timer flags back to their starting values
                // before refetching, so the new attempt behaves like a fresh launch.
                needRestart = false;
                guideShown = true;
                timerNotStarted = true;
                stage = 1;
                score = 100;
                loadGameData();
            } else if (guideShown) {
                ((ImageView) findCachedView(R.id.cxdd3_4_xz1)).requestFocus();
                // The countdown starts only on the first dismissal of the guide; later dismissals,
                // after viewing the rules again, leave the running timer alone.
                if (timerNotStarted) {

                    // totalAnswer is counted up by showChoice, so it is zeroed together with the
                    // timer start.
                    totalAnswer = 0;

                    resetTimer();
                    timerNotStarted = false;
                    startTimer();
                }
                // Input must be re-enabled here because pressing guize_pic during play leaves
                // canAnswer false after handleFocusedButton.
                canAnswer = true;
                guideShown = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whichever guide voice was playing so it does not run over the game.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // canAnswer is cleared before handling, so repeated presses are ignored until the
                // one-second feedback delay in onCorrectAnswer or onWrongAnswer sets it back.
                if (canAnswer) {
                    canAnswer = false;
                    handleFocusedButton();
                }
            }
        }

        // The key still reaches the base class after being handled, the centre key included.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * n is the pressed button's index from handleFocusedButton, 0 for xz1 up to 4 for xz5, and
     * each stage accepts one index: 1, 3, 2, 4, 0 for stages 1 to 5. A correct pick shows
     * imagesList entry stage-1 in the matching img slot; for example, stage 2 with xz4 focused
     * gives n 3, which matches and loads entry 1 into img2.
     */
    private void showChoice(int n) {
        // Every graded press is counted, right or wrong.
        totalAnswer++;
        if ((stage == 1) && (n == 1)) {
            ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_img1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
            onCorrectAnswer();
        } else if ((stage == 2) && (n == 3)) {
            ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_img2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
            onCorrectAnswer();
        } else if ((stage == 3) && (n == 2)) {
            ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_img3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
            onCorrectAnswer();
        } else if ((stage == 4) && (n == 4)) {
            ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_img4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
            onCorrectAnswer();
        } else if ((stage == 5) && (n == 0)) {
            ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_img5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Shows 90 at once and cancels any earlier timer, so only one countdown updates the label.
     */
    private void startTimer() {
        ((TextView) findCachedView(R.id.cxdd3_4_time_tv)).setText("90");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts 90 seconds with a tick every second; onTick shows whole seconds left, so 89,400
        // ms remaining is shown as 89.
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) findCachedView(R.id.cxdd3_4_time_tv)).setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Arms the restart branch of onKeyDown; the failed attempt is uploaded as 0,
                // whatever points were left.
                needRestart = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                // Shows the failure image in the guide view and clears the first four answer
                // images, so the restart does not show old answers there.
                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
                ((ImageView) findCachedView(R.id.cxdd3_4_img1)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.cxdd3_4_img2)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.cxdd3_4_img3)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.cxdd3_4_img4)).setImageBitmap(null);
            }
        }.start();
    }

    /**
     * Fetches the game definition for the id in the intent's "bundle" extra, using 0 when that
     * extra is absent. On success it builds the screen and focus handlers; each failure path shows
     * a toast and finishes the activity.
     */
    private void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int mgId = 0;
        if (bundle != null) {
            mgId = bundle.getInt("id");
        }
        // Tagging the request with the activity lets OkGo find or cancel it by that tag.
        OkGo.<String>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", mgId, new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            Object gameBeans = gson.fromJson(response.body(), GameBean2.class);
                            gameBean = (GameBean2) gameBeans;
                            // Only code 200 builds the game; any other code shows the server's
                            // message and falls through to finish.
                            if (gameBean.getCode() == 200) {
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.cxddRuleImageUrl);

                                ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_time_iv), ServerConfig.mgxbTimeGifUrl);

                                // Each choice button has a highlight overlay, xz11 for xz1 and so
                                // on; only the first starts visible, matching the button that
                                // dismissing the guide focuses.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_xz11), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                                findCachedView(R.id.cxdd3_4_xz11).setVisibility(View.VISIBLE);
                                findCachedView(R.id.cxdd3_4_xz22).setVisibility(View.GONE);
                                findCachedView(R.id.cxdd3_4_xz33).setVisibility(View.GONE);
                                findCachedView(R.id.cxdd3_4_xz44).setVisibility(View.GONE);
                                findCachedView(R.id.cxdd3_4_xz55).setVisibility(View.GONE);

                                // All overlays show the same imageShow picture from the first list
                                // entry.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_xz22), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_xz33), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_xz44), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.cxdd3_4_xz55), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());

                                resetRound();

                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                // 延时调用一次语音提示
                                new android.os.Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                // The home voice plays only if the guide is still up
                                                // after 1.5 seconds, so a quick dismissal skips it.
                                                if (!guideShown) {
                                                    return;
                                                }
                                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                            }
                                        },
                                        1500);

                                // 设置焦点变化事件监听器
                                (findCachedView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.cxddRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.cxddRuleImageUrl);
                                        }
                                    }
                                });
                                (findCachedView(R.id.cxdd3_4_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Each choice button shows its own overlay while focused
                                        // and hides it on losing focus, so the highlight follows
                                        // focus between the five buttons.
                                        if (hasFocus) {
                                            findCachedView(R.id.cxdd3_4_xz11).setVisibility(View.VISIBLE);
                                        } else {
                                            findCachedView(R.id.cxdd3_4_xz11).setVisibility(View.GONE);
                                        }
                                    }
                                });
                                (findCachedView(R.id.cxdd3_4_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            findCachedView(R.id.cxdd3_4_xz22).setVisibility(View.VISIBLE);
                                        } else {
                                            findCachedView(R.id.cxdd3_4_xz22).setVisibility(View.GONE);
                                        }
                                    }
                                });
                                (findCachedView(R.id.cxdd3_4_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            findCachedView(R.id.cxdd3_4_xz33).setVisibility(View.VISIBLE);
                                        } else {
                                            findCachedView(R.id.cxdd3_4_xz33).setVisibility(View.GONE);
                                        }
                                    }
                                });
                                (findCachedView(R.id.cxdd3_4_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            findCachedView(R.id.cxdd3_4_xz44).setVisibility(View.VISIBLE);
                                        } else {
                                            findCachedView(R.id.cxdd3_4_xz44).setVisibility(View.GONE);
                                        }
                                    }
                                });
                                (findCachedView(R.id.cxdd3_4_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            findCachedView(R.id.cxdd3_4_xz55).setVisibility(View.VISIBLE);
                                        } else {
                                            findCachedView(R.id.cxdd3_4_xz55).setVisibility(View.GONE);
                                        }
                                    }
                                });
                                // Returning skips the finish below, which only the failure paths
                                // reach.
                                return;
                            }
                            ToastUtils.showMessage(gameBean.getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<String> errorResponse) {
                        // Request failures land here; with no game to play the activity closes.
                        super.onError(errorResponse);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    // 答题
    private void handleFocusedButton() {
        // Acts on whichever view holds focus in the window, not on a stored selection.
        View focusView = getWindow().getDecorView().findFocus();
        int viewId = focusView.getId();
        switch (viewId) {

            // Reopens the guide without touching the timer, so the countdown keeps running while
            // the rules are shown.
            case R.id.guize_pic:
                guideShown = true;
                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                return;
            // Buttons xz1 to xz5 map to indexes 0 to 4 for showChoice.
            case R.id.cxdd3_4_xz1:
                showChoice(0);
                return;
            case R.id.cxdd3_4_xz2:
                showChoice(1);
                return;
            case R.id.cxdd3_4_xz3:
                showChoice(2);
                return;
            case R.id.cxdd3_4_xz4:
                showChoice(3);
                return;
            case R.id.cxdd3_4_xz5:
                showChoice(4);
                return;
            default:
                return;
        }
    }

    // 回答正确
    private void onCorrectAnswer() {
        // 语音
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        // 效果
        ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.cxdd3_4_succ), ServerConfig.lhptSuccessFocusGifUrl);
        // 延迟一秒
        new android.os.Handler().postDelayed(
                new Runnable() {
                    // Runs one second later; canAnswer stays false until then, so the stage cannot
                    // be answered twice.
                    public void run() {
                        // 效果消失
                        ((ImageView) findCachedView(R.id.cxdd3_4_succ)).setImageBitmap(null);
                        // 全部完成
                        if (stage == 5) {
                            // Stopping the timer keeps onFinish from arming a restart after a win.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // timeUp makes the next centre press close the activity.
                            timeUp = true;
                            // The submitted score is 100 minus 5 per wrong answer, never below 60.
                            submitGameResult(score);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                            ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                            // 语音
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                        } else {
                            // 下一步
                            canAnswer = true; // 现在才答题
                            // The stage advances only after the delay, while input is still
                            // blocked, so no press can be graded against the old stage.
                            stage += 1;
                            resetRound();
                        }
                    }
                },
                1000);
    }

    // 回答错误
    private void onWrongAnswer() {
        // 分数有扣除
        if (score > 60) {
            // The floor is 60: from 100, eight wrong answers reach 60 and any further ones deduct
            // nothing.
            score -= 5;
        }
        // The error effect and voice start at once, while the deduction has already been applied
        // above.
        ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.cxdd3_4_error), ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        ((ImageView) findCachedView(R.id.cxdd3_4_error)).setImageBitmap(null);
                        // Answering is allowed again once the error effect is cleared; stage is
                        // unchanged, so the same stage is retried.
                        canAnswer = true;
                    }
                },
                1000);
    }

    /**
     * Called after the data loads and after each stage advance; its body is empty, so those calls
     * change nothing here.
     */
    private void resetRound() {
    }
}
