/*
 * Runs a five-level remote-control game. The player moves focus over five choices with the D-pad
 * and confirms with the center key, against a 90-second countdown. loadGameData fetches the level
 * images and sounds from the server, draws the screen and wires the focus highlights. onKeyDown
 * acts as a state machine over isGameOver, isRetrying, canStart and canPlayTurn: the first press
 * leaves the rules screen and starts the timer, and later presses go through handleFocusedChoice
 * to showStepImage. showStepImage judges the focused choice against the current level, then
 * onCorrectAnswer or onWrongAnswer shows one second of feedback before reopening input, advancing
 * the level or ending the game.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class CXDD6_7Activity extends BaseGameActivity {
    private ThreadLocalRandom random;
    /**
     * True while the rules panel is showing, so the next center press starts or resumes play; the
     * delayed home voice in loadGameData also plays only while it is still true.
     */
    private boolean canStart = true;
    /**
     * Makes the countdown start only on the first start after a load, so returning to play from
     * the rules panel mid-game keeps the timer that is already running.
     */
    private boolean canStartTimer = true;
    /**
     * Lets one answer be judged at a time: it is cleared on the confirming press and set again
     * only after the one-second feedback delay.
     */
    private boolean canPlayTurn = true;
    private boolean isGameOver;
    /**
     * Set when the countdown runs out; the next center press then resets the game and reloads its
     * data.
     */
    private boolean isRetrying;
    /**
     * Current level, 1 to 5, which decides the only correct choice in showStepImage.
     */
    private int level = 1;
    private int rounds = 1;
    /**
     * Starts at 100 and loses 5 per wrong answer, but never drops below 60.
     */
    private int score = 100;
    private GameBean2 gameBean;

    private CountDownTimer countDownTimer;

    /**
     * Raw map from a view id to the view found for it, filled lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Holds the answer key, pairing each level with one step: level 1 with step 1, 2 with 0, 3
     * with 3, 4 with 2 and 5 with 4. Given the mapping in handleFocusedChoice, level 1 accepts
     * only the second choice, xz2. A correct pair reveals imagesList entry level-1 in image view
     * imgN, and any other pair counts as wrong. totalAnswer counts every judged press, right or
     * wrong.
     */
    private void showStepImage(int step) {
        totalAnswer++;
        ImageView imageView;
        String imageUrl;

        if (level == 1 && step == 1) {
            imageView = (ImageView) findViewCached(R.id.cxdd3_4_img1);
            imageUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage();
        } else if (level == 2 && step == 0) {
            imageView = (ImageView) findViewCached(R.id.cxdd3_4_img2);
            imageUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage();
        } else if (level == 3 && step == 3) {
            imageView = (ImageView) findViewCached(R.id.cxdd3_4_img3);
            imageUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage();
        } else if (level == 4 && step == 2) {
            imageView = (ImageView) findViewCached(R.id.cxdd3_4_img4);
            imageUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage();
        } else if (level == 5 && step == 4) {
            imageView = (ImageView) findViewCached(R.id.cxdd3_4_img5);
            imageUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage();
        } else {
            onWrongAnswer();
            return;
        }

        ImageLoader.loadImage(imageView, imageUrl);
        onCorrectAnswer();
    }


    private void startCountdown() {
        TextView textView = (TextView) findViewCached(R.id.cxdd3_4_time_tv);
        textView.setText("90");

        // Cancelling first keeps two timers from updating the label together and both firing
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                TextView textView = (TextView) findViewCached(R.id.cxdd3_4_time_tv);
                // Integer division truncates the remainder, so 89,400 ms left shows as 89.
                textView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            // Time ran out: this switches to the retry state, uploads a score of 0, plays the fail
            // sound, shows the imagesCurrent picture in the rules panel and clears img1 through
            // img4.
            public void onFinish() {
                isRetrying = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadImage((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
                ((ImageView) findViewCached(R.id.cxdd3_4_img1)).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.cxdd3_4_img2)).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.cxdd3_4_img3)).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.cxdd3_4_img4)).setImageBitmap(null);
            }
        }.start();
    }

    // 加载游戏数据
    private void loadGameData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Stays 0 when the intent carries no bundle.
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        // The activity is passed as the request tag, and the level id goes as a query parameter.
        OkGo.<String>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null body is reported as server error 1 and closes the activity.
                if (response.body() != null) {
                    Gson gson = new Gson();
                    gameBean = gson.fromJson(response.body(), GameBean2.class);
                    // Only code 200 builds the screen; any other code shows the server's message
                    // and closes.
                    if (gameBean.getCode() == 200) {
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());

                        ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic), ServerConfig.ruleButtonImage);
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.cxdd3_4_time_iv), ServerConfig.timerIconImage);
                        // All five highlight overlays use the first list entry's imageShow. Only
                        // xz11 starts visible because the first choice receives focus when play
                        // starts.
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.cxdd3_4_xz11), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());

                        ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz11);
                        imageView.setVisibility(View.VISIBLE);
                        imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz22);
                        imageView.setVisibility(View.GONE);
                        imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz33);
                        imageView.setVisibility(View.GONE);
                        imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz44);
                        imageView.setVisibility(View.GONE);
                        imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz55);
                        imageView.setVisibility(View.GONE);


                        ImageLoader.loadImage((ImageView) findViewCached(R.id.cxdd3_4_xz22), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.cxdd3_4_xz33), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.cxdd3_4_xz44), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.cxdd3_4_xz55), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());

                        resetRoundFor();

                        // Plays the intro voice, then after 1.5 s plays the home voice, unless the
                        // player has already started by then.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!canStart) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500);


                        // 开启游戏焦点
                        ((ImageView) findViewCached(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic), ServerConfig.ruleButtonFocusedImage);
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic), ServerConfig.ruleButtonImage);
                                }
                            }
                        });
                        // Each choice xzN shows its overlay xzNN only while it holds focus, which
                        // marks the current selection.
                        findViewCached(R.id.cxdd3_4_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz11);
                                if (hasFocus) {
                                    imageView.setVisibility(View.VISIBLE);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                            }
                        });

                        findViewCached(R.id.cxdd3_4_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz22);
                                if (hasFocus) {
                                    imageView.setVisibility(View.VISIBLE);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                            }
                        });
                        findViewCached(R.id.cxdd3_4_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz33);
                                if (hasFocus) {
                                    imageView.setVisibility(View.VISIBLE);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                            }
                        });
                        findViewCached(R.id.cxdd3_4_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz44);
                                if (hasFocus) {
                                    imageView.setVisibility(View.VISIBLE);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                            }
                        });
                        findViewCached(R.id.cxdd3_4_xz5).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz55);
                                if (hasFocus) {
                                    imageView.setVisibility(View.VISIBLE);
                                } else {
                                    imageView.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                        finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    finish();
                }
            }

            // A network failure is reported as server error 2 and closes the activity.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    private void resetRoundFor() {
    }

    /**
     * Reads the focused view from the window's decor view and acts on it: the rule button returns
     * to the rules panel, and the five choices are judged as steps.
     */
    private void handleFocusedChoice() {
        Window win = getWindow();
        View rootView = win.getDecorView();
        View focusView = rootView.findFocus();
        // Setting canStart makes the next press resume play without restarting the timer, because
        // canStartTimer is already false. canPlayTurn stays false here until the canStart branch
        // in onKeyDown sets it again.
        if (focusView.getId() == R.id.guize_pic) {
            // 游戏开始
            canStart = true;
            ImageLoader.loadImage((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        // Maps choice xzN to step N-1, so xz1 is 0 and xz5 is 4.
        switch (focusView.getId()) {
            case R.id.cxdd3_4_xz1:
                showStepImage(0);
                break;
            case R.id.cxdd3_4_xz2:
                showStepImage(1);
                break;
            case R.id.cxdd3_4_xz3:
                showStepImage(2);
                break;
            case R.id.cxdd3_4_xz4:
                showStepImage(3);
                break;
            case R.id.cxdd3_4_xz5:
                showStepImage(4);
                break;
            default:
                break;
        }
    }


    // 处理答对状态
    private void onCorrectAnswer() {

        // 播放答对音效
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

        // 显示正确的图标
        ImageLoader.loadFeedbackImage((ImageView) findViewCached(R.id.cxdd3_4_succ), ServerConfig.correctImage);

        // After one second the correct icon is cleared. Level 5 then ends the game; any earlier
        // level moves on to the next.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_succ);
                imageView.setImageBitmap(null);
                // Cancelling the timer keeps onFinish from later switching the finished game into
                // the retry state. isGameOver makes the next center press close the activity.
                if (level == 5) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    isGameOver = true;
                    submitGameResult(score);
                    ImageLoader.loadImage((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView textView = (TextView) findViewCached(R.id.fenshu);
                    textView.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                    return;
                }
                // canPlayTurn stayed false through the delay, so presses during the feedback were
                // ignored.
                canPlayTurn = true;
                level++;
                resetRoundFor();
            }
        }, 1000);
    }

    // 处理答错状态
    private void onWrongAnswer() {
        // Example: from 100, eight wrong answers reach 60. Because the check is > 60, the last
        // step goes 65 to 60 and later errors cost nothing.
        if (score > 60) {
            score -= 5;
        }
        // 显示错误的图标
        ImageLoader.loadFeedbackImage((ImageView) findViewCached(R.id.cxdd3_4_error), ServerConfig.wrongImage);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        Handler handler = new Handler();
        // Input stays locked for one second while the error icon shows; the level is unchanged, so
        // the player tries the same level again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_error);
                imageView.setImageBitmap(null);
                canPlayTurn = true;
            }
        }, 1000);
    }

    // 找到View并缓存
    public View findViewCached(int id) {
        // Created on first use; keys are the autoboxed view ids.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null lookup is stored too, but get then returns null again, so findViewById is retried
        // on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cxdd6_7);
        random = ThreadLocalRandom.current();
        // Until this load succeeds gameBean stays null, and onKeyDown passes center presses
        // straight to the superclass.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; other keys, such as the D-pad arrows, fall through
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameBean == null) return super.onKeyDown(keyCode, event);
            // Branches are checked in a fixed priority: game over, then retry, then start, then
            // answer.
            if (isGameOver) {
                finish();
            } else if (isRetrying) {
                // Resets level, score and flags and fetches the data again, which redraws the
                // rules screen. totalAnswer and the timer are reset when the player next starts.
                isRetrying = false;
                canStart = true;
                canStartTimer = true;
                level = 1;
                score = 100;
                loadGameData();
            } else if (canStart) {
                // Starting or resuming play: the first choice takes focus, which shows its overlay
                // through its focus listener.
                ImageView imageView = (ImageView) findViewCached(R.id.cxdd3_4_xz1);
                imageView.requestFocus();
                // The timer starts only on the first start after a load; resuming from the rules
                // panel keeps the running countdown.
                if (canStartTimer) {
                    totalAnswer = 0;
                    resetTimer();
                    canStartTimer = false;
                    startCountdown();
                }
                canPlayTurn = true;
                canStart = false;
                // Clears the rules panel so the play area is visible.
                imageView = (ImageView) findViewCached(R.id.guize);
                imageView.setImageBitmap(null);
                // stop the music when started playing.
                mediaPlayer.stop();
            } else {
                // 处理点击答案开始
                ImageView imageView = (ImageView) findViewCached(R.id.guize);
                // Any press during play clears the rules panel; canPlayTurn then lets through only
                // one answer until its feedback delay ends.
                imageView.setImageBitmap(null);
                if (canPlayTurn) {
                    canPlayTurn = false;
                    handleFocusedChoice();
                }
            }
        }
        // The event is always passed on to the superclass as well, even after it was handled
        // above.
        return super.onKeyDown(keyCode, event);
    }
}
