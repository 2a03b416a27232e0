/*
 * Runs a four-step, D-pad-driven quiz in which the player moves focus among four option images and
 * each correct pick reveals the next picture. loadGameData fetches the level by the id in the
 * launching intent, paints the screen and wires focus highlights. onKeyDown then sends each
 * centre-key press to exit, restart, the rule page or answer handling, depending on the flags
 * isFinished, isRestart, canAnswer, isTimerPending and canPress. showAnswerImage checks the pick
 * against a fixed answer per step and hands off to showCorrectFeedback or showErrorFeedback, which
 * re-enable input after one second through a Handler. A 90-second CountDownTimer ends the attempt
 * with a zero score if step four is not solved in time.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.model.ImageItem;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 闯关游戏样式4-5
 */
public final class CXDD4_5Activity extends BaseGameActivity {
    /**
     * 视图缓存
     */
    private HashMap<Integer, View> viewCache;

    /**
     * 当前游戏数据对象
     */
    private GameBean2 gameBean;

    /**
     * 当前进行到第几步（1-4）
     */
    private int step = 1;

    private int round = 1;
    /**
     * 流程控制，是否处于规则说明页
     */
    private boolean canAnswer = true;
    /**
     * 倒计时器
     */
    private CountDownTimer countDownTimer;
    /**
     * 随机数生成器
     */
    private ThreadLocalRandom random;

    /**
     * 是否尚未开始计时
     */
    private boolean isTimerPending = true;
    /**
     * 流程控制，是否可以点击选项图片
     */
    private boolean canPress = true;
    /**
     * 游戏是否完成
     */
    private boolean isFinished;
    /**
     * 得分，初始分数，每点击错误选项，分数递减直至60分
     */
    private int score = 100;

    /**
     * 本游戏是否正处于重新开始状态，如果是，按下OK键表示重新开始
     */
    private boolean isRestart;

    /**
     * 处理当前焦点所在视图的确认操作
     */
    private void handleFocusedKey() {
        // The focused view, not the key, tells which choice was made: the D-pad moves focus
        // between the four option views and the rule button, and the centre press then acts on
        // whichever one holds focus.
        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();

        // The four option views map to indices 0 to 3 as passed to showAnswerImage, so the answer
        // key there is written in these indices.
        switch (focusView.getId()) {
            case R.id.cxdd3_4_xz1:
                showAnswerImage(0);
                break;
            case R.id.cxdd3_4_xz2:
                showAnswerImage(1);
                break;
            case R.id.cxdd3_4_xz3:
                showAnswerImage(2);
                break;
            case R.id.cxdd3_4_xz4:
                showAnswerImage(3);
                break;
            // Pressing the rule button returns to the rule page. canAnswer goes back to true, so
            // the next centre press takes the start branch in onKeyDown again, and that branch
            // sets canPress true, which onKeyDown cleared just before calling here. The rule gif
            // and the home voice are replayed.
            case R.id.guize_pic:
                canAnswer = true;
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                StringBuilder sb = new StringBuilder();
                sb.append(gameBean.getData().getHrefPrefix());
                sb.append(gameBean.getData().getImages());
                ImageLoader.loadGif(guize, sb.toString());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                break;
            default:
        }
    }


    /**
     * 显示正确答案的图片效果
     */
    private void showCorrectFeedback() {
        // The correct-answer voice and the success gif start at once; the delayed task below
        // clears the gif after one second and only then decides whether to advance or finish.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageView succView = (ImageView) findCachedView(R.id.cxdd3_4_succ);
        ImageLoader.loadGifAutoStart(succView, ServerConfig.lhptSuccessFocusGifUrl);
        // Handler() binds to the current thread's looper; this runs from a key event on the main
        // thread, so the delayed task also runs there, where view updates belong.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView succView = (ImageView) findCachedView(R.id.cxdd3_4_succ);
                succView.setImageBitmap(null);
                // Step 4 is the last. The timer is cancelled first so that its onFinish cannot
                // later set isRestart or upload a zero score after this success has been
                // submitted.
                if (step == 4) {
                    CountDownTimer timer = CXDD4_5Activity.this.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // isFinished makes the next centre press in onKeyDown close the activity.
                    isFinished = true;
                    // The submitted score is whatever showErrorFeedback has left, from 100 down to
                    // 60.
                    submitGameResult(score);
                    ImageView guize = (ImageView) findCachedView(R.id.guize);
                    StringBuilder sb = new StringBuilder();
                    sb.append(gameBean.getData().getHrefPrefix());
                    sb.append(gameBean.getData().getImagesFocus());
                    ImageLoader.loadGif(guize, sb.toString());
                    TextView fenshu = (TextView) findCachedView(R.id.fenshu);
                    fenshu.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // canPress is re-enabled only here, after the one-second delay, so centre
                    // presses during the success animation are ignored rather than judged against
                    // the next step.
                    canPress = true;
                    step++;
                    startRound();
                }
            }
        }, 1000L);
    }

    /**
     * 根据当前步骤判断所选选项是否正确，并显示对应效果
     */
    private void showAnswerImage(int selecDate) {
        ImageView img_view;
        // totalAnswer counts every judged pick, right or wrong; onKeyDown zeroes it when the
        // countdown starts.
        totalAnswer++;
        // Fixed answer key by step: step 1 expects index 1, step 2 index 0, step 3 index 3 and
        // step 4 index 2. A correct pick shows entry step-1 of the images list in the matching
        // reveal view; for example, step 3 with index 3 loads list item 2 into cxdd3_4_img3. Step
        // 4 needs the list to hold at least four entries.
        if (step == 1 && selecDate == 1) {
            img_view = (ImageView) findCachedView(R.id.cxdd3_4_img1);
            ImageLoader.loadGif(img_view, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(0)).getImage());
            showCorrectFeedback();
        } else if (step == 2 && selecDate == 0) {
            img_view = (ImageView) findCachedView(R.id.cxdd3_4_img2);
            ImageLoader.loadGif(img_view, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(1)).getImage());
            showCorrectFeedback();
        } else if (step == 3 && selecDate == 3) {
            img_view = (ImageView) findCachedView(R.id.cxdd3_4_img3);
            ImageLoader.loadGif(img_view, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(2)).getImage());
            showCorrectFeedback();
        } else if (step == 4 && selecDate == 2) {
            img_view = (ImageView) findCachedView(R.id.cxdd3_4_img4);
            ImageLoader.loadGif(img_view, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(3)).getImage());
            showCorrectFeedback();
        } else {
            // Any other pairing, including a right option chosen at the wrong step, counts as a
            // miss and leaves the step unchanged.
            showErrorFeedback();
        }

    }

    public View findCachedView(int id) {
        // The map is created on first use; after that each id goes through findViewById once and
        // the result is reused.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // If findViewById gives null, null is stored, and because get then returns null again the
        // next call repeats the lookup instead of relying on that entry.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * 显示错误答案的图片效果
     */
    private void showErrorFeedback() {
        // Each miss costs 5 points while the score is above 60, so the floor is reached after
        // eight misses (100 - 8 * 5 = 60) and further misses cost nothing.
        if (score > 60) {
            score -= 5;
        }
        ImageView error_img = (ImageView) findCachedView(R.id.cxdd3_4_error);
        ImageLoader.loadGifAutoStart(error_img, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // After one second the error gif is cleared and canPress is re-enabled; the step is
        // unchanged, so the player retries the same step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView error_img = (ImageView) findCachedView(R.id.cxdd3_4_error);
                error_img.setImageBitmap(null);
                canPress = true;
            }
        }, 1000L); // 1秒后执行
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // The label shows 90 before the first tick arrives, matching the 90000 ms duration below.
        TextView time_tv = (TextView) findCachedView(R.id.cxdd3_4_time_tv);
        time_tv.setText("90");
        // An earlier timer is cancelled so that starting again does not leave two timers writing
        // the label or both firing onFinish.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        countDownTimer = (new CountDownTimer(90000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView time_tv = (TextView) findCachedView(R.id.cxdd3_4_time_tv);
                // Integer division floors the remaining time; for example, 89400 ms shows 89.
                time_tv.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Time is up. isRestart makes the next centre press reset the state and reload the
                // game data, a zero score is uploaded, and the fail voice and the current-state
                // image take over the screen.
                isRestart = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                StringBuilder sb = new StringBuilder();
                sb.append(gameBean.getData().getHrefPrefix());
                sb.append(gameBean.getData().getImagesCurrent());
                ImageLoader.loadGif(guize, sb.toString());

                // All four reveal images are cleared so a restarted attempt begins with no answers
                // shown.
                ImageView cxdd3_4_img1 = (ImageView) findCachedView(R.id.cxdd3_4_img1);
                cxdd3_4_img1.setImageBitmap(null);

                ImageView cxdd3_4_img2 = (ImageView) findCachedView(R.id.cxdd3_4_img2);
                cxdd3_4_img2.setImageBitmap(null);

                ImageView cxdd3_4_img3 = (ImageView) findCachedView(R.id.cxdd3_4_img3);
                cxdd3_4_img3.setImageBitmap(null);

                ImageView cxdd3_4_img4 = (ImageView) findCachedView(R.id.cxdd3_4_img4);
                cxdd3_4_img4.setImageBitmap(null);

            }
        }).start();
    }

    /**
     * 加载游戏数据
     * 通过游戏ID获取游戏内容信息
     */
    private void loadGameData() {
        // The level id comes from the bundle extra named "bundle"; without that extra the request
        // is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }
        // onKeyDown calls this method again on restart, so everything below re-runs, including the
        // focus listeners, which replace the old ones because a view holds a single
        // OnFocusChangeListener.
        OkGo.<String>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null body is reported as server error 1 and closes the activity;
                        // transport failures go to onError instead.
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            gameBean = (GameBean2) gson.fromJson(response.body(),
                                    GameBean2.class);
                            // Only code 200 in the parsed body counts as success; any other code
                            // shows the server's message and closes the screen.
                            if (gameBean.getCode() == 200) {
                                ImageView bj = (ImageView) findCachedView(R.id.bj);
                                ImageLoader.loadGif(bj, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());

                                ImageView guize = (ImageView) findCachedView(R.id.guize);
                                StringBuilder sb = new StringBuilder();
                                sb.append(gameBean.getData().getHrefPrefix());
                                sb.append(gameBean.getData().getImages());
                                ImageLoader.loadGif(guize, sb.toString());

                                ImageView guize_pic = (ImageView) findCachedView(R.id.guize_pic);
                                ImageLoader.loadGif(guize_pic, ServerConfig.cxddRuleImageUrl);

                                ImageView cxdd3_4_time_iv = (ImageView) findCachedView(R.id.cxdd3_4_time_iv);
                                ImageLoader.loadGif(cxdd3_4_time_iv, ServerConfig.mgxbTimeGifUrl);

                                ImageView age = (ImageView) findCachedView(R.id.age);
                                ImageLoader.loadGif(age, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                                // Each option view has an overlay (xz11 to xz44) whose visibility
                                // follows that option's focus through the listeners below. The
                                // first overlay starts visible because onKeyDown moves focus to
                                // option 1 when play begins.
                                ImageView cxdd3_4_xz11 = (ImageView) findCachedView(R.id.cxdd3_4_xz11);
                                ImageLoader.loadGif(cxdd3_4_xz11, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(0)).getImageShow());
                                cxdd3_4_xz11.setVisibility(View.VISIBLE);

                                ImageView cxdd3_4_xz22 = (ImageView) findCachedView(R.id.cxdd3_4_xz22);
                                cxdd3_4_xz22.setVisibility(View.GONE);

                                ImageView cxdd3_4_xz33 = (ImageView) findCachedView(R.id.cxdd3_4_xz33);
                                cxdd3_4_xz33.setVisibility(View.GONE);

                                ImageView cxdd3_4_xz44 = (ImageView) findCachedView(R.id.cxdd3_4_xz44);
                                cxdd3_4_xz44.setVisibility(View.GONE);

                                // The other three overlays load the same first-entry imageShow as
                                // the first one, so the highlight looks the same on every option.
                                ImageLoader.loadGif(cxdd3_4_xz22, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(0)).getImageShow());
                                ImageLoader.loadGif(cxdd3_4_xz33, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(0)).getImageShow());
                                ImageLoader.loadGif(cxdd3_4_xz44, gameBean.getData().getHrefPrefix() + ((ImageItem) gameBean.getData().getImagesList().get(0)).getImageShow());

                                // startRound has an empty body, so this call and the one made
                                // after each correct step change nothing.
                                startRound();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // After 1.5 s the home voice replaces the intro voice, but only if
                                // the player is still on the rule page; once canAnswer is false,
                                // the voice is skipped.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (!canAnswer) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L); // 1.5秒后执行


                                ImageView guize_pic2 = (ImageView) findCachedView(R.id.guize_pic);
                                // The rule button swaps between its normal and focused gif as
                                // focus enters and leaves it.
                                guize_pic2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView guize_pic = (ImageView) findCachedView(R.id.guize_pic);
                                            ImageLoader.loadGif(guize_pic, ServerConfig.cxddRuleFocusImageUrl);
                                        } else {
                                            ImageView guize_pic2 = (ImageView) findCachedView(R.id.guize_pic);
                                            ImageLoader.loadGif(guize_pic2, ServerConfig.cxddRuleImageUrl);
                                        }
                                    }
                                });

                                // Each option shows its overlay while it has focus and hides it
                                // when focus moves away, so the overlay marks the current choice.
                                ImageView cxdd3_4_xz1 = (ImageView) findCachedView(R.id.cxdd3_4_xz1);
                                cxdd3_4_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView cxdd3_4_xz11 = (ImageView) findCachedView(R.id.cxdd3_4_xz11);
                                            cxdd3_4_xz11.setVisibility(View.VISIBLE);
                                        } else {
                                            ImageView cxdd3_4_xz112 = (ImageView) findCachedView(R.id.cxdd3_4_xz11);
                                            cxdd3_4_xz112.setVisibility(View.GONE);
                                        }
                                    }
                                });

                                ImageView cxdd3_4_xz2 = (ImageView) findCachedView(R.id.cxdd3_4_xz2);
                                cxdd3_4_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView cxdd3_4_xz22 = (ImageView) findCachedView(R.id.cxdd3_4_xz22);
                                            cxdd3_4_xz22.setVisibility(View.VISIBLE);
                                        } else {
                                            ImageView cxdd3_4_xz222 = (ImageView) findCachedView(R.id.cxdd3_4_xz22);
                                            cxdd3_4_xz222.setVisibility(View.GONE);
                                        }
                                    }
                                });

                                ImageView cxdd3_4_xz3 = (ImageView) findCachedView(R.id.cxdd3_4_xz3);
                                cxdd3_4_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView cxdd3_4_xz33 = (ImageView) findCachedView(R.id.cxdd3_4_xz33);
                                            cxdd3_4_xz33.setVisibility(View.VISIBLE);
                                        } else {
                                            ImageView cxdd3_4_xz332 = (ImageView) findCachedView(R.id.cxdd3_4_xz33);
                                            cxdd3_4_xz332.setVisibility(View.GONE);
                                        }
                                    }
                                });

                                ImageView cxdd3_4_xz4 = (ImageView) findCachedView(R.id.cxdd3_4_xz4);
                                cxdd3_4_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView cxdd3_4_xz44 = (ImageView) findCachedView(R.id.cxdd3_4_xz44);
                                            cxdd3_4_xz44.setVisibility(View.VISIBLE);
                                        } else {
                                            ImageView cxdd3_4_xz442 = (ImageView) findCachedView(R.id.cxdd3_4_xz44);
                                            cxdd3_4_xz442.setVisibility(View.GONE);
                                        }
                                    }
                                });

                            } else {
                                // The server's message is shown as the toast text before the
                                // activity closes.
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the default handling, server error 2 is shown and the activity
                        // closes, so a failed load never leaves a blank game screen.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * 处理按键事件
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here, and after handling it is still passed on to the
        // default onKeyDown, as every other key is.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Until the game data has arrived there is nothing to act on, so centre presses get
            // only the default handling.
            if (gameBean == null) return super.onKeyDown(keyCode, event);
            // The checks run in priority order: finished, then timed out, then rule page, then
            // in-play answer, and each press takes exactly one branch.
            if (isFinished) {
                finish();
            } else if (isRestart) {
                isRestart = false;
                canAnswer = true;
                isTimerPending = true;
                step = 1;
                score = 100;
                loadGameData();
            } else if (canAnswer) {
                ((ImageView) findCachedView(R.id.cxdd3_4_xz1)).requestFocus();
                // The countdown starts on the first press that leaves the rule page. Going back to
                // the rule page later through the rule button does not restart it, because
                // isTimerPending stays false.
                if (isTimerPending) {
                    totalAnswer = 0; // 清空已作答次数
                    resetTimer();
                    isTimerPending = false;
                    startCountdown();
                }
                // canPress is set here because the rule-button case in handleFocusedKey returns
                // without setting it back.
                canPress = true;
                canAnswer = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // mediaPlayer comes from the base class; stopping it cuts the rule-page voice when
                // play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // canPress is cleared before handling so that a second press during the one-second
                // feedback is ignored; the feedback handlers set it back when their delay ends.
                if (canPress) {
                    canPress = false;
                    handleFocusedKey();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 重写Activity的OnCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cxdd4_5);
        random = ThreadLocalRandom.current();
        // The layout is set first because the load callback reads views through findCachedView,
        // which would otherwise cache nulls.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views or uploading a score after the
        // activity is destroyed.
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始当前步骤（无额外操作）
     */
    private void startRound() {
    }
}
