/*
 * Runs a remote-controlled sequencing quiz screen. It fetches a GameBean using the intent's id,
 * draws the backgrounds, and lets the player move focus among nine numbered choice images and
 * confirm with the centre key. onKeyDown is the single dispatcher and moves through guide, play,
 * time-up and finished states kept in the onGuide, restarting and gameOver flags. During play,
 * handleFocusedSelection turns the focused view into a number and checkAnswer compares it with the
 * seq of the current step's image. onCorrectAnswer or onWrongAnswer then give feedback and reopen
 * input through canSelect after one second. Six correct steps within the 90-second gameTimer end
 * the game and submit the score; running out of time uploads zero and waits for a key press to
 * reload.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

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

public final class FLTJ6_7Activity extends BaseGameActivity {
    /**
     * Set only by a successful response in loadGameData. Later reads assume the load has finished,
     * which onKeyDown checks before it leaves the guide.
     */
    private GameBean gameBean;
    /**
     * True once the countdown has run out. The next centre key then resets step and score and
     * reloads the data instead of answering.
     */
    private boolean restarting;
    /**
     * Lets only one confirm be processed at a time. It is cleared when a selection is handled and
     * set again after the one-second feedback delay, so presses during feedback are ignored.
     */
    private boolean canSelect;
    private CountDownTimer gameTimer;
    private CountDownTimer stepTimer;

    /**
     * True while the rules image covers the board, and the centre key then only dismisses it. The
     * delayed guide voice also reads it, so the voice is skipped if the player has already left
     * the guide.
     */
    private boolean onGuide;
    /**
     * Makes the answer-counter reset and the 90-second timer start happen only on the first
     * dismissal of the guide, not when the guide is reopened from guize_pic mid-game.
     */
    private boolean firstVisit;
    private ArrayList<Integer> list;
    private ArrayList<Integer> valueList;

    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it runs 100, 95, ... 65,
     * 60 and then stays at 60.
     */
    private int score;
    /**
     * One-based index of the current question. imagesList element step - 1 holds its answer, and
     * refreshPictures highlights slot step + 1. A correct answer at step 6 ends the game.
     */
    private int step;
    private int round;

    private ThreadLocalRandom random;
    /**
     * Set once all six steps are answered; the next centre key then closes the screen.
     */
    private boolean gameOver;
    private boolean answering;
    /**
     * Lazily created map from view id to view, filled by findCachedView.
     */
    private HashMap viewCache;

    public FLTJ6_7Activity() {

        onGuide = true;
        firstVisit = true;

        canSelect = true;
        score = 100;
        step = 1;
        round = 1;
    }

    private final void checkAnswer(int answer) {
        int realAnswer;
        // totalAnswer is inherited and counts every confirmed choice, right or wrong. It is reset
        // to 0 when the guide is first dismissed.
        ++totalAnswer;
        GameBean data = this.gameBean;
        if (data == null) {
            e.b("gameBean");
        }

        GameBean.GameData data1 = data.getData();
        e.a(data1, "gameBean.data");
        // The list is zero-based while step starts at 1, so step 3 reads element 2.
        GameBean.GameData.GameImage item = data1.getImagesList().get(this.step - 1);
        e.a(item, "gameBean.data.imagesList.get(setp - 1)");

        // seq is parsed through its string form as a float and truncated, so "7.0" gives 7 and
        // "7.9" would also give 7. A non-numeric seq throws NumberFormatException.
        realAnswer = (int) Float.valueOf(item.getSeq().toString()).floatValue();
        // answer is the number, 2 to 10, that handleFocusedSelection derived from the focused
        // choice image.
        if (realAnswer == answer) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }

    }

    private final void startGameTimer() {
        // Cancels any earlier countdown so only one timer ticks; otherwise the old one would still
        // reach onFinish.
        if (this.gameTimer != null) {
            CountDownTimer timer = this.gameTimer;
            timer.cancel();
        }

        // 90000 ms in total, with one tick each 1000 ms driving the on-screen seconds.
        this.gameTimer = new CountDownTimer(90000L, 1000) { //游戏时长1分半
            @Override
            public void onFinish() {
                // Marks time-up so the next centre key restarts through loadGameData instead of
                // answering.
                FLTJ6_7Activity.this.restarting = true;
                // uploadScore is inherited. Time running out reports 0 whatever score had been
                // kept.
                FLTJ6_7Activity.this.uploadScore(0);
                if (stepTimer != null) {
                    stepTimer.cancel();
                }
                answering = false;
                // The fail voice plays and imagesCurrent is drawn into guize, the same overlay
                // view used for the rules and the result.
                FLTJ6_7Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());

            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView timeView = (TextView) FLTJ6_7Activity.this.findCachedView(R.id.zmz4_5_time_tv);
                e.a(timeView, "zmz4_5_time_tv");
                // Integer division drops the fraction, so 45600 ms left shows "45".
                timeView.setText((CharSequence) String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    private final void loadGameData() {
        // id falls back to 0 when the intent carries no "bundle" extra.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        // The request is tagged with this activity and sends the id as its only query parameter.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);
        request.params("id", id, new boolean[0]);
        request.execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body;
                GameBean bean;
                // A missing response or body shows server error 1 and then reaches finish() below.
                if ((response != null ? response.body() : null) != null) {
                    FLTJ6_7Activity activity = FLTJ6_7Activity.this;
                    body = response != null ? response.body() : null;
                    e.a(body, "response?.body()");
                    activity.gameBean = body;
                    bean = FLTJ6_7Activity.this.gameBean;
                    if (bean == null) {
                        e.b("gameBean");
                    }

                    // Only code 200 builds the board. Any other code shows the server message and
                    // falls through to finish().
                    if (bean.getCode() == 200) {
                        FLTJ6_7Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                        FLTJ6_7Activity.this.valueList = CollectionsKt.arrayListOf(new Integer[]{2, 4, 6, 8, 10});
                        Collections.shuffle(list);

                        ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages()); //游戏规则背景图
                        ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages()); //游戏主界面背景图
                        // Choice 2 is drawn up front. It is also the view that gets focus when the
                        // guide is dismissed in onKeyDown.
                        ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz2), ServerConfig.fltjNum2ImageUrl);

                        ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo()); //年龄图片
                        ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.zmz4_5_time_iv), ServerConfig.kldjyTimeImageUrl);//时间图片
                        // Highlights the slot for the current step. On a restart, onKeyDown has
                        // already set step back to 1, so pic2 is lit.
                        FLTJ6_7Activity.this.refreshPictures();
                        FLTJ6_7Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // The guide voice follows the start voice after 1.5 s, and only if the
                        // player is still on the guide by then.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                if (onGuide) {
                                    FLTJ6_7Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());//引导语
                                }
                            }
                        }, 1500);

                        ImageView imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.guize_pic);
                        e.a(imageView, "guize_pic");
                        // The focus listeners here and on each choice share one pattern: gaining
                        // focus loads a highlighted image and losing it clears the view. Only the
                        // focused item is therefore drawn.
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.ruleFocusImageUrl);//游戏规则图片
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap(null);
                                }

                            }
                        }));
                        // The same listener pattern repeats for choices 2 through 10, each with
                        // its own image URL from ServerConfig.
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz2);
                        e.a(imageView, "fltj2_3_xz2");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz2), ServerConfig.fltjNum2ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz2)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz3);
                        e.a(imageView, "fltj2_3_xz3");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz3), ServerConfig.fltjNum3ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz3)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz4);
                        e.a(imageView, "fltj2_3_xz4");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz4), ServerConfig.fltjNum4ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz4)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz5);
                        e.a(imageView, "fltj2_3_xz5");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz5), ServerConfig.fltjNum5ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz5)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz6);
                        e.a(imageView, "fltj2_3_xz6");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz6), ServerConfig.fltjNum6ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz6)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz7);
                        e.a(imageView, "fltj2_3_xz7");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz7), ServerConfig.fltjNum7ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz7)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz8);
                        e.a(imageView, "fltj2_3_xz8");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz8), ServerConfig.fltjNum8ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz8)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz9);
                        e.a(imageView, "fltj2_3_xz9");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz9), ServerConfig.fltjNum9ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz9)).setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz10);
                        e.a(imageView, "fltj2_3_xz10");
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean hasFocused) {
                                if (hasFocused) {
                                    ImageLoader.loadGif((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz10), ServerConfig.fltjNum10ImageUrl);
                                } else {
                                    ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_xz10)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Returning here skips the finish() below, which runs on both failure
                        // paths.
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or conversion failure shows server error 2 and closes the screen.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }


    /***
     * 更新装饰图
     */
    private final void refreshPictures() {
        ((ImageView) findCachedView(R.id.fltj2_3_pic1)).setImageDrawable(null);
        ((ImageView) findCachedView(R.id.fltj2_3_pic2)).setImageDrawable(null);
        ((ImageView) findCachedView(R.id.fltj2_3_pic3)).setImageDrawable(null);
        ((ImageView) findCachedView(R.id.fltj2_3_pic4)).setImageDrawable(null);
        ((ImageView) findCachedView(R.id.fltj2_3_pic5)).setImageDrawable(null);
        ((ImageView) findCachedView(R.id.fltj2_3_pic6)).setImageDrawable(null);
        ((ImageView) findCachedView(R.id.fltj2_3_pic7)).setImageDrawable(null);
        // Clears all seven slots, including pic1 holding the last answer image, then highlights
        // the slot after the step. Step 1 lights pic2, step 4 lights pic5, and step 6 or above
        // lights pic7.
        ImageLoader.loadGif((ImageView) findCachedView(this.step == 1 ? R.id.fltj2_3_pic2 : (this.step == 2 ? R.id.fltj2_3_pic3 : (this.step == 3 ? R.id.fltj2_3_pic4 : (this.step == 4 ? R.id.fltj2_3_pic5 : (this.step == 5 ? R.id.fltj2_3_pic6 : R.id.fltj2_3_pic7))))), ServerConfig.fltjFocusImageUrl);


    }

    /**
     * 选择之后加载图片
     */
    private final void handleFocusedSelection() {

        // The view that currently holds focus anywhere in the window decides what a confirm means.
        // findFocus searches down from the decor view.
        Window window = this.getWindow();
        e.a(window, "window");
        View focusView = window.getDecorView();
        e.a(focusView, "window.decorView");
        focusView = focusView.findFocus();
        e.a(focusView, "focusView");
        // Choice views map to their number from 2 to 10, and guize_pic reopens the rules. A
        // focused view matching no case does nothing here.
        switch (focusView.getId()) {
            case R.id.fltj2_3_xz10:
                this.checkAnswer(10);
                break;
            case R.id.fltj2_3_xz2:
                this.checkAnswer(2);
                break;
            case R.id.fltj2_3_xz3:
                this.checkAnswer(3);
                break;
            case R.id.fltj2_3_xz4:
                this.checkAnswer(4);
                break;
            case R.id.fltj2_3_xz5:
                this.checkAnswer(5);
                break;
            case R.id.fltj2_3_xz6:
                this.checkAnswer(6);
                break;
            case R.id.fltj2_3_xz7:
                this.checkAnswer(7);
                break;
            case R.id.fltj2_3_xz8:
                this.checkAnswer(8);
                break;
            case R.id.fltj2_3_xz9:
                this.checkAnswer(9);
                break;
            case R.id.guize_pic:
                // Reopening the rules puts the screen back in guide mode. The next centre key
                // closes it through the onGuide branch, which restores canSelect but does not
                // restart the timer, since firstVisit is already false.
                this.onGuide = true;
                ImageView guideView = (ImageView) this.findCachedView(R.id.guize);
                StringBuilder builder = new StringBuilder();
                GameBean bean = this.gameBean;
                if (bean == null) {
                    e.b("gameBean");
                }

                GameBean.GameData data = bean.getData();
                e.a(data, "gameBean.data");
                builder = builder.append(data.getHrefPrefix());
                bean = this.gameBean;
                if (bean == null) {
                    e.b("gameBean");
                }

                data = bean.getData();
                e.a(data, "gameBean.data");
                // The rules image goes back into the guize overlay and the guide voice plays
                // again.
                ImageLoader.loadGif(guideView, builder.append(data.getImages()).toString());
                builder = new StringBuilder();
                bean = this.gameBean;
                if (bean == null) {
                    e.b("gameBean");
                }

                data = bean.getData();
                e.a(data, "gameBean.data");
                builder = builder.append(data.getHrefPrefix());
                bean = this.gameBean;
                if (bean == null) {
                    e.b("gameBean");
                }

                data = bean.getData();
                e.a(data, "gameBean.data");
                this.playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
        }

    }

    /**
     * 加载动画和答案图
     */
    private final void onCorrectAnswer() {

        // Feedback comes at once: the correct voice plays and the step's imageShow goes into pic1.
        // The step advances only after the delay below, so the player sees the answer first.
        StringBuilder voiceSetting = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = bean.getData();
        e.a(data, "gameBean.data");
        voiceSetting = voiceSetting.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }
        data = bean.getData();
        e.a(data, "gameBean.data");
        this.playBackgroundMusic(voiceSetting.append(data.getVoiceCorrect()).toString());//加载成功音效
        ImageView answerView = (ImageView) this.findCachedView(R.id.fltj2_3_pic1);
        StringBuilder imageUrl = new StringBuilder();
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        imageUrl = imageUrl.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        ImageLoader.loadGif(answerView, imageUrl.append(data.getImagesList().get(this.step - 1).getImageShow()).toString());//答对图片
        // canSelect stays false during this second, so extra confirms are dropped.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                // 第六题答对后结束游戏
                if (step == 6) {
                    // Cancelling first stops the timer's onFinish from setting restarting and
                    // uploading 0 after a win.
                    if (gameTimer != null) {
                        gameTimer.cancel();
                    }
                    gameOver = true;
                    // submitGameResult is inherited and receives the score that was kept, which is
                    // between 60 and 100.
                    submitGameResult(score);


                    ImageView resultView = (ImageView) FLTJ6_7Activity.this.findCachedView(R.id.guize);
                    StringBuilder builder = new StringBuilder();
                    GameBean bean = gameBean;
                    if (bean == null) {
                        e.b("gameBean");
                    }

                    GameBean.GameData data = bean.getData();
                    e.a(data, "gameBean.data");
                    builder = builder.append(data.getHrefPrefix());
                    bean = gameBean;
                    if (bean == null) {
                        e.b("gameBean");
                    }

                    data = bean.getData();
                    e.a(data, "gameBean.data");
                    // imagesFocus is drawn into the guize overlay as the result screen, with the
                    // score number shown in fenshu.
                    ImageLoader.loadGif(resultView, builder.append(data.getImagesFocus()).toString());
                    TextView scoreView = (TextView) FLTJ6_7Activity.this.findCachedView(R.id.fenshu);
                    e.a(scoreView, "fenshu");
                    scoreView.setText((CharSequence) String.valueOf(score));
                    StringBuilder voiceBuilder = new StringBuilder();
                    bean = gameBean;
                    if (bean == null) {
                        e.b("gameBean");
                    }

                    data = bean.getData();
                    e.a(data, "gameBean.data");
                    voiceBuilder = voiceBuilder.append(data.getHrefPrefix());
                    bean = gameBean;
                    if (bean == null) {
                        e.b("gameBean");
                    }

                    data = bean.getData();
                    e.a(data, "gameBean.data");
                    playBackgroundMusic(voiceBuilder.append(data.getVoiceSuccess()).toString());


                } else {
                    canSelect = true;
                    // The increment comes before refreshPictures so the highlight moves on. Going
                    // from step 2 to 3 lights pic4.
                    ++step;
                    refreshPictures();
                }

            }
        }, (long) 1000);
    }

    /**
     * 错误动画
     */
    private final void onWrongAnswer() {

        // From 65, one wrong answer gives 60. Further wrong answers leave it at 60 because 60 > 60
        // is false.
        if (this.score > 60) {
            this.score += -5;
        }
        // The error animation starts at once, and the delayed runnable clears it after one second.
        ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.fltj2_3_error), ServerConfig.fltjErrorGifUrl);//加载错误动画
        StringBuilder voiceSetting = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        GameBean.GameData data = bean.getData();
        e.a(data, "gameBean.data");
        voiceSetting = voiceSetting.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        this.playBackgroundMusic(voiceSetting.append(data.getVoiceError()).toString());//错误音效
        // A wrong answer leaves step unchanged, so after one second the same question takes
        // another try.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ((ImageView) FLTJ6_7Activity.this.findCachedView(R.id.fltj2_3_error)).setImageBitmap(null);
                canSelect = true;

            }
        }, (long) 1000);
    }

    /**
     * Looks each id up once and reuses the view after that, so repeated calls from listeners and
     * timers avoid walking the hierarchy.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = (HashMap) (new HashMap());
        }

        // The int id is boxed to an Integer key.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            // A null result is stored too, but get then returns null, so the lookup runs again on
            // the next call.
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before loadGameData, because its success callback looks up
        // views in it.
        this.setContentView(R.layout.act_fltj6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from reaching onFinish and touching views or audio after
        // the screen is gone.
        if (this.gameTimer != null) {
            this.gameTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key other than the centre key goes straight to the superclass at the end.
        e.b(event, "event");
        // 遥控器确认键
        if (keyCode == 23) {
            // The states are checked in a fixed order: finished, time-up, guide, then play.
            if (this.gameOver) {
                this.finish();
            } else if (this.restarting) {
                // A restart resets the guide flags, step and score, then reloads the data, which
                // redraws the board and replays the start voice.
                this.restarting = false;
                this.onGuide = true;
                this.firstVisit = true;
                this.step = 1;
                this.score = 100;
                this.loadGameData();
            } else if (this.onGuide) {
                // Before the data has loaded there is nothing to dismiss, so the key is only
                // passed on.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findCachedView(R.id.fltj2_3_xz2)).requestFocus();
                if (this.firstVisit) {
                    // totalAnswer, resetTimer and mediaPlayer are inherited. Only the first
                    // dismissal clears the counter and starts the 90-second countdown.
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstVisit = false;
                    this.startGameTimer();
                }
                this.canSelect = true;
                this.onGuide = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stopping playback cuts the guide voice when the rules close.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // canSelect is cleared before handling, so a second press during feedback is
                // ignored until a delayed runnable sets it back.
                if (this.canSelect) {
                    this.canSelect = false;
                    this.handleFocusedSelection();
                }
            }
        }

        // Default key handling still runs after the centre key has been processed.
        return super.onKeyDown(keyCode, event);
    }
}
