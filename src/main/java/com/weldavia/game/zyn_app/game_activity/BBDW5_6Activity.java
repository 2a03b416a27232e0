/*
 * Runs a three-round picture-matching game operated with the remote's center key, using data
 * fetched from a server. loadGame requests the game definition, stores it in gameBean, plays the
 * intro and wires focus highlights. onKeyDown routes each press by the flags exiting, restarting
 * and guideShown in that order. Dismissing the guide on the first round calls setupRound, which
 * shows six shuffled pictures with one slot hidden and, after 5 seconds, six options and a
 * 15-second countdown. A press on an option goes through handleFocusedPress and checkAnswer to
 * onCorrectAnswer or onWrongAnswer, which advance step to the next round, submit the score after
 * round 3, or let the player retry; a timeout sets restarting so the next press reloads
 * everything.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 系列游戏第五 和 第六个游戏
 */
public final class BBDW5_6Activity extends BaseGameActivity {
    /**
     * Lazily created by findCachedView; maps a view id (boxed Integer) to the View that
     * findViewById returned for it.
     */
    private HashMap viewCache;
    /**
     * The running 15-second round timer; startCountdown replaces it, and onCorrectAnswer and
     * onDestroy cancel it so its onFinish cannot fire after the round is won or the activity is
     * gone.
     */
    private CountDownTimer countdownTimer;
    /**
     * 1-based round number, 1 to 3. It selects imagesList entry step - 1, the option group
     * (xz1..6, xz11..16 or xz21..26), and the picture slot that is hidden, pic(step + 1).
     */
    private int step;
    private int spareStep;
    /**
     * Stays null until the first server response with a body arrives, which is why onKeyDown
     * ignores the center key while it is null.
     */
    private GameBean gameBean;
    // 是否显示游戏说明
    private boolean guideShown;
    // 是否是游戏的第一轮
    private boolean firstRound;
    // 是否需要重新开始游戏
    private boolean restarting;
    // 是否可以响应点击事件
    private boolean answerable;
    private boolean timedOut;
    /**
     * Set once round 3 is answered correctly; the next center press then finishes the activity,
     * before any other branch of onKeyDown is checked.
     */
    private boolean exiting;
    // 提供分数的计数器
    private int score;
    private CountDownTimer hintTimer;
    /**
     * A shuffled permutation of 0..5 for the current round: picture slot pic(k + 1) shows
     * extraList item list[k], and list[step] is the item in the hidden slot that the player must
     * find.
     */
    private ArrayList<Integer> list;
    private ThreadLocalRandom random;

    /**
     * Starts on the first round with the guide showing, the score at 100 and answering enabled;
     * the round itself is not built until the guide is dismissed.
     */
    public BBDW5_6Activity() {
        super();
        step = 1;
        spareStep = 1;
        guideShown = true;
        firstRound = true;
        answerable = true;
        score = 100;
    }

    /**
     * Checks the option at position i (0 to 5) against the hidden picture of the current round.
     * The hidden item is extraList[list[step]]. Option position i maps directly to extraList index
     * i, with no shuffle, so the options always appear in server order.
     */
    private final void checkAnswer(final int i) {
        // totalAnswer counts every attempt, right or wrong; onKeyDown resets it to 0 when the
        // first round is set up.
        int i2 = totalAnswer;
        totalAnswer = i2 + 1;
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList = data.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList = list;
        // Builds an "expected===chosen" string of the two seq values and logs it; the comparison
        // below repeats the same lookups and does not depend on this log.
        stringBuilder = stringBuilder.append(String.valueOf(extraList.get(arrayList.get(step)).getSeq())).append("===");
        GameBean.GameData data2 = gameBean.getData();
        Log.e("hehe", stringBuilder.append(data2.getImagesList().get(step - 1).getExtraList().get(i).getSeq()).toString());
        GameBean.GameData data3 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList2 = data3.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList2 = list;
        // Example: with list = [3, 0, 5, 1, 4, 2] and step = 2, the hidden slot pic3 shows
        // extraList[5], so seq here is the seq of item 5.
        int seq = extraList2.get(arrayList2.get(step)).getSeq();
        GameBean.GameData data4 = gameBean.getData();
        // Items are matched by their seq value rather than by index, so any option whose item has
        // the same seq as the hidden item counts as correct.
        if (seq == data4.getImagesList().get(step - 1).getExtraList().get(i).getSeq()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Starts a fresh 15-second countdown for the current round. It first cancels any earlier timer
     * so two timers never update the label or fire onFinish for the same round.
     */
    private final void startCountdown() {
        CountDownTimer countDownTimer = countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 15 000 ms total with a tick every 1 000 ms; the label set to "15" in setupRound is
        // overwritten by the first tick.
        countdownTimer = new CountDownTimer(15 * 1000, 1000) {
            @Override
            public void onFinish() {
                // Time ran out: marking restarting makes the next center press in onKeyDown reset
                // step and score and reload the game.
                restarting = true;
                // A timed-out game is reported with a score of 0, whatever points remained.
                uploadScore(0);
                CountDownTimer timer = hintTimer;
                if (timer != null) {
                    timer.cancel();
                }
                timedOut = false;
                // Plays the failure sound and shows the imagesCurrent picture in the guide view,
                // which stays up until the next center press.
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageView guideView = (ImageView) findCachedView(R.id.guize);
                ImageLoader.loadGif(guideView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView timeView = (TextView) findCachedView(R.id.bbdw5_6_time_tv);
                // Integer division truncates, so 14 987 ms remaining shows as "14".
                timeView.setText(String.valueOf(millisUntilFinished / 1000));
            }
        };
        countdownTimer.start();
    }

    /**
     * Fetches the game definition from the series game endpoint and, on success, starts the intro
     * and installs every focus listener; any failure shows a toast and closes the activity.
     * onKeyDown calls it again on restart.
     */
    private final void loadGame() {
        int i;
        // Reads the game id from the "bundle" extra; without that bundle the id sent is 0.
        if (getIntent().getBundleExtra("bundle") != null) {
            i = getIntent().getBundleExtra("bundle").getInt("id");
        } else {
            i = 0;
        }
        // The request is tagged with this activity and sends the id as a query parameter;
        // ContextJsonConverter parses the reply into a GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A missing response or missing body skips to the server-error toast (code 1) and
                // finish below.
                if ((response != null ? response.body() : null) != null) {
                    if (response != null) {
                        body = response.body();
                    }
                    // gameBean is assigned before its code is checked, so a non-200 reply also
                    // makes it non-null while the activity is finishing.
                    gameBean = body;
                    // Only code 200 starts the game; any other code shows the server's message and
                    // finishes the activity.
                    if (gameBean.getCode() == 200) {
                        // Shows the guide picture, the logo, the guide button and the timer icon;
                        // the guide picture stays until the player dismisses it in onKeyDown.
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.age),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                ServerConfig.GUIDE_BUTTON_IMAGE_URL);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_time_iv),
                                ServerConfig.TIMER_IMAGE_URL);
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // After 1.5 s the home voice replaces the intro voice, but only if the
                        // guide is still shown, so a player who already dismissed it does not hear
                        // it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!guideShown) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView guidePic = (ImageView) findCachedView(R.id.guize_pic);
                        // Swaps the guide button image between its focused and normal versions as
                        // focus moves on and off it.
                        guidePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                ImageView guideButton;
                                String imageUrl;
                                if (hasFocus) {
                                    guideButton = (ImageView) findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.GUIDE_BUTTON_FOCUS_IMAGE_URL;
                                } else {
                                    guideButton = (ImageView) findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.GUIDE_BUTTON_IMAGE_URL;
                                }
                                ImageLoader.loadGif(guideButton, imageUrl);
                            }
                        });
                        // Each of the 18 option views shows the shared focus highlight while
                        // focused and clears its image on losing focus, so only the focused option
                        // looks highlighted.
                        ImageView option1 = (ImageView) findCachedView(R.id.bbdw5_6_xz1);
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz1),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option2 = (ImageView) findCachedView(R.id.bbdw5_6_xz2);
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz2),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option3 = (ImageView) findCachedView(R.id.bbdw5_6_xz3);
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz3),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option4 = (ImageView) findCachedView(R.id.bbdw5_6_xz4);
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz4),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option5 = (ImageView) findCachedView(R.id.bbdw5_6_xz5);
                        option5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz5),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option6 = (ImageView) findCachedView(R.id.bbdw5_6_xz6);
                        option6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz6),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz6)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option11 = (ImageView) findCachedView(R.id.bbdw5_6_xz11);
                        option11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz11),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz11)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option12 = (ImageView) findCachedView(R.id.bbdw5_6_xz12);
                        option12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz12),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz12)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option13 = (ImageView) findCachedView(R.id.bbdw5_6_xz13);
                        option13.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz13),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz13)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option14 = (ImageView) findCachedView(R.id.bbdw5_6_xz14);
                        option14.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz14),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz14)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option15 = (ImageView) findCachedView(R.id.bbdw5_6_xz15);
                        option15.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz15),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz15)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option16 = (ImageView) findCachedView(R.id.bbdw5_6_xz16);
                        option16.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz16),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz16)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option21 = (ImageView) findCachedView(R.id.bbdw5_6_xz21);
                        option21.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz21),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz21)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option22 = (ImageView) findCachedView(R.id.bbdw5_6_xz22);
                        option22.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz22),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz22)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option23 = (ImageView) findCachedView(R.id.bbdw5_6_xz23);
                        option23.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz23),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz23)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option24 = (ImageView) findCachedView(R.id.bbdw5_6_xz24);
                        option24.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz24),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz24)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option25 = (ImageView) findCachedView(R.id.bbdw5_6_xz25);
                        option25.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz25),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz25)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option26 = (ImageView) findCachedView(R.id.bbdw5_6_xz26);
                        option26.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.bbdw5_6_xz26),
                                            ServerConfig.OPTION_FOCUS_IMAGE_URL);
                                } else {
                                    ((ImageView) findCachedView(R.id.bbdw5_6_xz26)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here skips the finish() that the error paths below share.
                        return;
                    }
                    // The server answered but with a code other than 200; its message is shown
                    // before the activity closes.
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached by both the null-body and the non-200 paths.
                BBDW5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or parse failure: shows the server-error toast with code 2 and closes
                // the activity.
                ToastUtils.showServerError(2);
                BBDW5_6Activity.this.finish();
            }
        });
    }

    /**
     * Builds round step: hides all options, draws the pictures in a new random order with one slot
     * hidden, and after 5 seconds shows the question image and the six options and starts the
     * countdown. It expects imagesList to hold at least step entries and each extraList at least
     * six items.
     */
    private final void setupRound() {
        ImageView imageview = (ImageView) findCachedView(R.id.bbdw5_6_xz1);
        // Hides every option group so that only the current round's group appears when the delayed
        // runnable shows it.
        imageview.setVisibility(View.GONE);
        ImageView imageview2 = (ImageView) findCachedView(R.id.bbdw5_6_xz2);
        imageview2.setVisibility(View.GONE);
        ImageView imageview3 = (ImageView) findCachedView(R.id.bbdw5_6_xz3);
        imageview3.setVisibility(View.GONE);
        ImageView imageview4 = (ImageView) findCachedView(R.id.bbdw5_6_xz4);
        imageview4.setVisibility(View.GONE);
        ImageView imageview5 = (ImageView) findCachedView(R.id.bbdw5_6_xz5);
        imageview5.setVisibility(View.GONE);
        ImageView imageview6 = (ImageView) findCachedView(R.id.bbdw5_6_xz6);
        imageview6.setVisibility(View.GONE);
        ImageView imageview7 = (ImageView) findCachedView(R.id.bbdw5_6_xz11);
        imageview7.setVisibility(View.GONE);
        ImageView imageview8 = (ImageView) findCachedView(R.id.bbdw5_6_xz12);
        imageview8.setVisibility(View.GONE);
        ImageView imageview9 = (ImageView) findCachedView(R.id.bbdw5_6_xz13);
        imageview9.setVisibility(View.GONE);
        ImageView imageview10 = (ImageView) findCachedView(R.id.bbdw5_6_xz14);
        imageview10.setVisibility(View.GONE);
        ImageView imageview11 = (ImageView) findCachedView(R.id.bbdw5_6_xz15);
        imageview11.setVisibility(View.GONE);
        ImageView imageview12 = (ImageView) findCachedView(R.id.bbdw5_6_xz16);
        imageview12.setVisibility(View.GONE);
        ImageView imageview13 = (ImageView) findCachedView(R.id.bbdw5_6_xz21);
        imageview13.setVisibility(View.GONE);
        ImageView imageview14 = (ImageView) findCachedView(R.id.bbdw5_6_xz22);
        imageview14.setVisibility(View.GONE);
        ImageView imageview15 = (ImageView) findCachedView(R.id.bbdw5_6_xz23);
        imageview15.setVisibility(View.GONE);
        ImageView imageview16 = (ImageView) findCachedView(R.id.bbdw5_6_xz24);
        imageview16.setVisibility(View.GONE);
        ImageView imageview17 = (ImageView) findCachedView(R.id.bbdw5_6_xz25);
        imageview17.setVisibility(View.GONE);
        ImageView imageview18 = (ImageView) findCachedView(R.id.bbdw5_6_xz26);
        imageview18.setVisibility(View.GONE);
        ((ImageView) findCachedView(R.id.bbdw5_6_bj)).setImageBitmap(null);
        ImageView imageview19 = (ImageView) findCachedView(R.id.bj);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = gameBean.getData();
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        GameBean.GameData data2 = gameBean.getData();
        // The round background comes from imagesList[step - 1].bgImage, prefixed with hrefPrefix
        // like every other asset URL.
        ImageLoader.loadGif(imageview19, stringBuilder.append(data2.getImagesList().get(step - 1).getBgImage()).toString());
        // A new permutation each round, so the hidden item's picture slot changes between plays.
        list = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        ArrayList<Integer> arrayList3 = list;
        Collections.shuffle(arrayList3);
        ImageView imageview20 = (ImageView) findCachedView(R.id.bbdw5_6_pic2);
        // Slots pic2 to pic4 are made visible again because the previous round hid one of them.
        imageview20.setVisibility(View.VISIBLE);
        ImageView imageview21 = (ImageView) findCachedView(R.id.bbdw5_6_pic3);
        imageview21.setVisibility(View.VISIBLE);
        ImageView imageview22 = (ImageView) findCachedView(R.id.bbdw5_6_pic4);
        imageview22.setVisibility(View.VISIBLE);
        ImageView imageview23 = (ImageView) findCachedView(R.id.bbdw5_6_pic1);
        StringBuilder stringBuilder2 = new StringBuilder();
        GameBean.GameData data3 = gameBean.getData();
        stringBuilder2 = stringBuilder2.append(data3.getHrefPrefix());
        GameBean.GameData data4 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList2 = data4.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList4 = list;
        // Slot pic(k + 1) shows extraList[list[k]]; with list = [3, 0, 5, 1, 4, 2], pic1 shows
        // item 3 and pic2 shows item 0.
        ImageLoader.loadGif(imageview23, stringBuilder2.append(extraList2.get(arrayList4.get(0)).getImage()).toString());
        ImageView imageview24 = (ImageView) findCachedView(R.id.bbdw5_6_pic2);
        stringBuilder = new StringBuilder();
        GameBean.GameData data5 = gameBean.getData();
        stringBuilder = stringBuilder.append(data5.getHrefPrefix());
        GameBean.GameData data6 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList3 = data6.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList5 = list;
        ImageLoader.loadGif(imageview24, stringBuilder.append(extraList3.get(arrayList5.get(1)).getImage()).toString());
        ImageView imageview25 = (ImageView) findCachedView(R.id.bbdw5_6_pic3);
        stringBuilder = new StringBuilder();
        GameBean.GameData data7 = gameBean.getData();
        stringBuilder = stringBuilder.append(data7.getHrefPrefix());
        GameBean.GameData data8 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList4 = data8.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList6 = list;
        ImageLoader.loadGif(imageview25, stringBuilder.append(extraList4.get(arrayList6.get(2)).getImage()).toString());
        ImageView imageview26 = (ImageView) findCachedView(R.id.bbdw5_6_pic4);
        stringBuilder = new StringBuilder();
        GameBean.GameData data9 = gameBean.getData();
        stringBuilder = stringBuilder.append(data9.getHrefPrefix());
        GameBean.GameData data10 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList5 = data10.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList7 = list;
        ImageLoader.loadGif(imageview26, stringBuilder.append(extraList5.get(arrayList7.get(3)).getImage()).toString());
        ImageView imageview27 = (ImageView) findCachedView(R.id.bbdw5_6_pic5);
        stringBuilder = new StringBuilder();
        GameBean.GameData data11 = gameBean.getData();
        stringBuilder = stringBuilder.append(data11.getHrefPrefix());
        GameBean.GameData data12 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList6 = data12.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList8 = list;
        ImageLoader.loadGif(imageview27, stringBuilder.append(extraList6.get(arrayList8.get(4)).getImage()).toString());
        ImageView imageview28 = (ImageView) findCachedView(R.id.bbdw5_6_pic6);
        stringBuilder = new StringBuilder();
        GameBean.GameData data13 = gameBean.getData();
        stringBuilder = stringBuilder.append(data13.getHrefPrefix());
        GameBean.GameData data14 = gameBean.getData();
        List<GameBean.GameData.GameImage.ExtraItem> extraList7 = data14.getImagesList().get(step - 1).getExtraList();
        ArrayList<Integer> arrayList9 = list;
        ImageLoader.loadGif(imageview28, stringBuilder.append(extraList7.get(arrayList9.get(5)).getImage()).toString());
        // Hides slot pic(step + 1), which holds extraList[list[step]], the item checkAnswer
        // expects. Round 1 hides pic2, round 2 pic3, round 3 pic4.
        switch (step) {
            case 1:
                ImageView imageview29 = (ImageView) findCachedView(R.id.bbdw5_6_pic2);
                imageview29.setVisibility(View.GONE);
                break;
            case 2:
                ImageView imageview30 = (ImageView) findCachedView(R.id.bbdw5_6_pic3);
                imageview30.setVisibility(View.GONE);
                break;
            case 3:
                ImageView imageview31 = (ImageView) findCachedView(R.id.bbdw5_6_pic4);
                imageview31.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        TextView textview = (TextView) findCachedView(R.id.bbdw5_6_time_tv);
        // Resets the time label to 15 so it does not show the previous round's leftover time
        // during the 5-second delay.
        textview.setText((CharSequence) "15");
        Handler handler = new Handler();
        // Show the round's question image and its options after a short delay
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The countdown starts only when the options appear, so the 15 seconds do not
                // include the 5-second preview of the pictures.
                startCountdown();
                ImageView background = (ImageView) findCachedView(R.id.bbdw5_6_bj);
                ImageLoader.loadGif(background, gameBean.getData().getHrefPrefix()
                        + gameBean.getData().getImagesList().get(step - 1).getImage());
                int firstOptionId;
                // Each round has its own group of six option views, and focusing the group's first
                // view lets the remote navigate from there.
                switch (step) {
                    case 1: {
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz1)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz2)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz3)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz4)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz5)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz6)).setVisibility(View.VISIBLE);
                        firstOptionId = R.id.bbdw5_6_xz1;
                        break;
                    }
                    case 2: {
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz11)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz12)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz13)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz14)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz15)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz16)).setVisibility(View.VISIBLE);
                        firstOptionId = R.id.bbdw5_6_xz11;
                        break;
                    }
                    case 3: {
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz21)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz22)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz23)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz24)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz25)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.bbdw5_6_xz26)).setVisibility(View.VISIBLE);
                        firstOptionId = R.id.bbdw5_6_xz21;
                        break;
                    }
                    default:
                        // For a step outside 1 to 3 no options are shown or focused, although the
                        // countdown has already started.
                        return;
                }
                ((ImageView) findCachedView(firstOptionId)).requestFocus();
            }
        };
        // The 5-second delay before the options and the countdown appear.
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Handles a center press while a game is in progress, based on the view that currently holds
     * focus. The guide button reopens the guide; each option view becomes checkAnswer with its
     * position.
     */
    private final void handleFocusedPress() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // findFocus searches the whole window, so this works for any view, including the guide
        // button outside the option groups.
        View focusView = decorView.findFocus();
        // Reopening the guide does not pause the countdown, and answerable stays false; the next
        // center press takes onKeyDown's guide branch, which hides the guide and re-enables
        // answering.
        if (focusView.getId() == R.id.guize_pic) {
            guideShown = true;
            ImageView imageview = (ImageView) findCachedView(R.id.guize);
            StringBuilder stringBuilder = new StringBuilder();
            GameBean.GameData data = gameBean.getData();
            StringBuilder stringBuilder2 = stringBuilder.append(data.getHrefPrefix());
            GameBean.GameData data2 = gameBean.getData();
            ImageLoader.loadGif(imageview, stringBuilder2.append(data2.getImages()).toString());
            StringBuilder stringBuilder3 = new StringBuilder();
            GameBean.GameData data3 = gameBean.getData();
            StringBuilder stringBuilder4 = stringBuilder3.append(data3.getHrefPrefix());
            GameBean.GameData data4 = gameBean.getData();
            playBackgroundMusic(stringBuilder4.append(data4.getVoiceHome()).toString());
            return;
        }
        // Position n in any of the three groups (xz1..6, xz11..16, xz21..26) maps to extraList
        // index n - 1. Any other focused view is ignored, and answerable then stays false until a
        // later path sets it.
        switch (focusView.getId()) {
            case R.id.bbdw5_6_xz1:
            case R.id.bbdw5_6_xz11:
            case R.id.bbdw5_6_xz21:
                checkAnswer(0);
                return;
            case R.id.bbdw5_6_xz12:
            case R.id.bbdw5_6_xz2:
            case R.id.bbdw5_6_xz22:
                checkAnswer(1);
                return;
            case R.id.bbdw5_6_xz13:
            case R.id.bbdw5_6_xz23:
            case R.id.bbdw5_6_xz3:
                checkAnswer(2);
                return;
            case R.id.bbdw5_6_xz14:
            case R.id.bbdw5_6_xz24:
            case R.id.bbdw5_6_xz4:
                checkAnswer(3);
                return;
            case R.id.bbdw5_6_xz15:
            case R.id.bbdw5_6_xz25:
            case R.id.bbdw5_6_xz5:
                checkAnswer(4);
                return;
            case R.id.bbdw5_6_xz16:
            case R.id.bbdw5_6_xz26:
            case R.id.bbdw5_6_xz6:
                checkAnswer(5);
                return;
            default:
                return;
        }
    }

    /**
     * Stops the clock and gives correct-answer feedback, then after 1 second either ends the game
     * after round 3 or moves on to the next round.
     */
    private final void onCorrectAnswer() {
        Handler handler;
        Runnable runnable;
        // Cancelling here keeps the countdown's onFinish from marking a timeout while the feedback
        // and the next round's 5-second preview run.
        CountDownTimer countDownTimer = countdownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = gameBean.getData();
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        GameBean.GameData data2 = gameBean.getData();
        playBackgroundMusic(stringBuilder.append(data2.getVoiceCorrect()).toString());
        ImageView imageview = (ImageView) findCachedView(R.id.bbdw5_6_succ);
        ImageLoader.loadGif(imageview, ServerConfig.BBDW34_SUCCESS_FOCUS_IMAGE_URL);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.bbdw5_6_succ)).setImageBitmap(null);
                // Round 3 is the last: the game ends here and answerable is deliberately left
                // false, so the next press only reaches the exiting branch.
                if (step == 3) {
                    CountDownTimer timer = hintTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Set before the result is submitted so that the next center press closes the
                    // activity.
                    exiting = true;
                    // Submits the remaining score, 60 to 100 depending on how many wrong answers
                    // were given.
                    submitGameResult(score);
                    ImageView guideView = (ImageView) findCachedView(R.id.guize);
                    ImageLoader.loadGif(guideView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView) findCachedView(R.id.fenshu);
                    scoreView.setText((CharSequence) String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // step must be incremented before setupRound, which reads it to choose the
                    // images, the hidden slot and the option group.
                    answerable = true;
                    step = step + 1;
                    setupRound();
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Takes off points if the score is still above 60, plays the error feedback, and re-enables
     * answering after 1 second. The countdown keeps running, so the player can retry within the
     * same 15 seconds.
     */
    private final void onWrongAnswer() {
        Handler handler;
        Runnable runnable;
        // Example: 65 goes to 60, and at 60 the test fails, so the score stays at 60 however many
        // more mistakes follow.
        if (score > 60) {
            score -= 5;
        }
        StringBuilder stringBuilder = new StringBuilder();
        GameBean.GameData data = gameBean.getData();
        stringBuilder = stringBuilder.append(data.getHrefPrefix());
        GameBean.GameData data2 = gameBean.getData();
        playBackgroundMusic(stringBuilder.append(data2.getVoiceError()).toString());
        ImageView imageview = (ImageView) findCachedView(R.id.bbdw5_6_succ);
        ImageLoader.loadGif(imageview, ServerConfig.BBDW34_ERROR_FOCUS_IMAGE_URL);
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.bbdw5_6_succ)).setImageBitmap(null);
                // Only now does the next press count, which stops a held or repeated key from
                // submitting several answers during the feedback.
                answerable = true;
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Looks up a view by id once and reuses it. The cache is valid because setContentView runs
     * once in onCreate before any lookup.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A null result is stored too, but because the stored value reads back as null, the
            // next call looks the id up again.
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGame, whose success handler finds views through
        // findCachedView.
        setContentView(R.layout.act_bbdw5_6);
        ThreadLocalRandom current = ThreadLocalRandom.current();
        random = current;
        // Loading starts right away; until the response arrives gameBean is null and onKeyDown
        // ignores the center key.
        loadGame();
    }

    @Override
    protected void onDestroy() {
        CountDownTimer countDownTimer = countdownTimer;
        // Cancelling keeps a pending onFinish from uploading a score or touching views after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint(value = {"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only key code 23 (KEYCODE_DPAD_CENTER) is handled; the branches are tried in the order
        // exiting, restarting, guide shown, then answering.
        if (i == 23) {
            // Presses are ignored until loadGame has stored a response.
            if (gameBean == null) return super.onKeyDown(i, keyEvent);
            if (exiting) {
                finish();
            } else if (restarting) {
                // Restarting reloads the game data and shows the guide again, from a score of 100.
                restarting = false;
                guideShown = true;
                firstRound = true;
                step = 1;
                score = 100;
                // loadGame plays the intro again and reattaches every listener; with firstRound
                // set back to true, dismissing the guide rebuilds round 1.
                loadGame();
            } else if (guideShown) {
                // Focuses the first option of the current round's group so the remote has a
                // starting point.
                ImageView imageview = (ImageView) findCachedView(step == 3 ? R.id.bbdw5_6_xz21
                        : step == 2 ? R.id.bbdw5_6_xz11 : R.id.bbdw5_6_xz1);
                imageview.requestFocus();
                // Only the first dismissal builds a round. When the guide was reopened mid-round
                // the round is not rebuilt, and its countdown has kept running all along.
                if (firstRound) {
                    setupRound();
                    totalAnswer = 0;
                    // totalAnswer is zeroed and resetTimer is called only when a new game starts,
                    // not each time the guide is reopened.
                    resetTimer();
                    firstRound = false;
                }
                answerable = true;
                guideShown = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the guide narration as the guide is hidden.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Accepts one answer at a time: the flag is cleared here and restored by the
                // feedback runnables, or by onCorrectAnswer before it sets up the next round.
                if (answerable) {
                    answerable = false;
                    handleFocusedPress();
                }
            }
        }
        // The event is passed to the superclass in every branch, including after finish().
        return super.onKeyDown(i, keyEvent);
    }
}
