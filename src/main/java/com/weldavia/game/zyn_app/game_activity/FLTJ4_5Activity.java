/*
 * Runs a four-step quiz round driven by the D-pad OK key: game data is fetched from the server, a
 * rules screen is shown, and each press picks the focused choice, valued 2 to 10, and compares it
 * with the seq of the current step's image. loadGame fills gameBean, draws the screen and wires
 * the focus highlights, and onKeyDown then moves through the states held in gameWon, timeUp,
 * inRules and canClick, checked in that order. A correct pick advances step after one second until
 * step 4 ends the game through submitGameResult, while a wrong pick costs 5 points down to a floor
 * of 60. A 90-second CountDownTimer, started the first time the player leaves the rules screen,
 * ends the round with uploadScore(0) if it runs out, and the next OK press then reloads
 * everything.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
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

/**
 * Extends BaseGameActivity, which supplies totalAnswer, mediaPlayer, playBackgroundMusic,
 * resetTimer, uploadScore and submitGameResult; they are used here but not declared in this class.
 */
public final class FLTJ4_5Activity extends BaseGameActivity {
    /**
     * Refilled with 0 to 4 and shuffled on each successful load.
     */
    private ArrayList<Integer> indexList;
    /**
     * Refilled with 2, 4, 6, 8 and 10 on each successful load.
     */
    private ArrayList<Integer> scoreList;
    /**
     * One-based index of the current step, from 1 to 4. checkAnswer and onCorrectAnswer read
     * imagesList entry step - 1, and refreshPictures highlights slot step + 1. Only the time-up
     * restart sets it back to 1.
     */
    private int step = 1;
    private int unusedStep = 1;
    private boolean gameWon;
    /**
     * Starts at 100. Each wrong pick takes 5 while the score is above 60, so after eight misses
     * (100 - 8 * 5) it stays at 60. It is shown and submitted on a win.
     */
    private int score = 100;
    /**
     * The 90-second round timer. startCountdown cancels any earlier one before replacing it, and
     * onDestroy cancels it.
     */
    private CountDownTimer gameTimer;
    private GameBean gameBean;
    /**
     * True while the rules screen is up. It starts true, so the first OK press after loading
     * leaves the rules and starts play rather than picking a choice.
     */
    private boolean inRules = true;
    private boolean gameRunning;
    /**
     * Lets the rules-exit path start the countdown only once per round. The time-up restart sets
     * it back to true.
     */
    private boolean firstStart = true;
    /**
     * Blocks repeated OK presses while a pick's feedback is pending. It is cleared before
     * handleSelection and set again by the delayed runnables once the feedback ends, or on leaving
     * the rules.
     */
    private boolean canClick = true;
    private CountDownTimer hintTimer;
    /**
     * Set when the countdown runs out; the next OK press then restarts the round.
     */
    private boolean timeUp;
    private ThreadLocalRandom random;
    /**
     * Map from view id to view, created on first use and filled by findCachedView.
     */
    private HashMap viewCache;

    /**
     * The static accessors below let the anonymous CountDownTimer, network callback and Runnable
     * classes in this file read and write the private state of the enclosing activity.
     */
    public static final CountDownTimer access$getHintTimer$p(FLTJ4_5Activity activity) {
        return activity.hintTimer;
    }

    public static final void access$setStep$p(FLTJ4_5Activity activity, int newValue) {
        activity.step = newValue;
    }

    public static final void access$setGameBean$p(FLTJ4_5Activity activity, GameBean newValue) {
        activity.gameBean = newValue;
    }

    public static final void access$setIndexList$p(FLTJ4_5Activity activity, ArrayList newValue) {
        activity.indexList = newValue;
    }

    public static final void access$setTimeUp$p(FLTJ4_5Activity activity, boolean newValue) {
        activity.timeUp = newValue;
    }

    public static final GameBean access$getGameBean$p(FLTJ4_5Activity activity) {
        GameBean gameBean = activity.gameBean;
        return gameBean;
    }

    public static final void access$setScoreList$p(FLTJ4_5Activity activity, ArrayList newValue) {
        activity.scoreList = newValue;
    }

    public static final void access$setGameRunning$p(FLTJ4_5Activity activity, boolean newValue) {
        activity.gameRunning = newValue;
    }

    public static final ArrayList access$getIndexList$p(FLTJ4_5Activity activity) {
        ArrayList arrayList = activity.indexList;
        return arrayList;
    }

    public static final void access$setGameWon$p(FLTJ4_5Activity activity, boolean newValue) {
        activity.gameWon = newValue;
    }

    public static final void access$refreshPictures(FLTJ4_5Activity activity) {
        activity.refreshPictures();
    }

    public static final void setCanClick$p(FLTJ4_5Activity activity, boolean newValue) {
        activity.canClick = newValue;
    }

    public static final boolean access$getInRules$p(FLTJ4_5Activity activity) {
        return activity.inRules;
    }

    public static final int getStep$p(FLTJ4_5Activity activity) {
        return activity.step;
    }

    /**
     * Counts the attempt in the inherited totalAnswer, then compares the picked value with the seq
     * of imagesList entry step - 1.
     */
    private final void checkAnswer(int selectedNumber) {
        totalAnswer++;
        GameBean gameBean = this.gameBean;
        GameBean.GameData data = gameBean.getData();
        Object obj = data.getImagesList().get(this.step - 1);
        // seq is parsed as a float and truncated, so a seq of "4.0" and a seq of "4" both match a
        // pick of 4. A seq that is not numeric makes parseFloat throw NumberFormatException.
        if (((int) Float.parseFloat(((GameBean.GameData.GameImage) obj).getSeq().toString())) == selectedNumber) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    public static final CountDownTimer access$getGameTimer$p(FLTJ4_5Activity activity) {
        return activity.gameTimer;
    }

    public static final int getScore$p(FLTJ4_5Activity activity) {
        return activity.score;
    }

    /**
     * Starts a fresh 90-second timer that ticks once per second. Cancelling the old timer first
     * keeps two timers from writing the label and from both firing onFinish.
     */
    private final void startCountdown() {
        CountDownTimer countDownTimer = this.gameTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 90,000 ms in total, with a tick every 1,000 ms.
        final long j = (long) 90000;
        final long j2 = (long) 1000;
        this.gameTimer = new CountDownTimer(j, j2) {
            // On expiry, sets timeUp so the next OK press restarts, cancels the hint timer if one
            // is set, reports a score of 0 through uploadScore, and clears gameRunning. It then
            // plays the fail sound and shows the imagesCurrent GIF in the guize view. Media URLs
            // here and throughout are hrefPrefix followed by a file name from the game data.
            @Override
            public void onFinish() {
                FLTJ4_5Activity.access$setTimeUp$p(FLTJ4_5Activity.this, true);
                CountDownTimer hintTimer = FLTJ4_5Activity.access$getHintTimer$p(FLTJ4_5Activity.this);
                if (hintTimer != null) {
                    hintTimer.cancel();
                }
                FLTJ4_5Activity.this.uploadScore(0);
                FLTJ4_5Activity.access$setGameRunning$p(FLTJ4_5Activity.this, false);
                FLTJ4_5Activity activity = FLTJ4_5Activity.this;
                StringBuilder sb = new StringBuilder();
                GameBean bean = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                GameBean.GameData data = bean.getData();
                sb.append(data.getHrefPrefix());
                GameBean bean2 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                GameBean.GameData data2 = bean2.getData();
                sb.append(data2.getVoiceFail());
                activity.playBackgroundMusic(sb.toString());
                ImageView imageView = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.guize);
                StringBuilder sb2 = new StringBuilder();
                GameBean bean3 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                GameBean.GameData data3 = bean3.getData();
                sb2.append(data3.getHrefPrefix());
                GameBean bean4 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                GameBean.GameData data4 = bean4.getData();
                sb2.append(data4.getImagesCurrent());
                ImageLoader.loadGif(imageView, sb2.toString());
            }

            // Shows the whole seconds left, truncated: with 89,400 ms remaining, 89400 / 1000
            // shows 89.
            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = (TextView) FLTJ4_5Activity.this.findCachedView(R.id.zmz4_5_time_tv);
                textView.setText(String.valueOf(millisUntilFinished / ((long) 1000)));
            }
        }.start();
    }

    /**
     * Fetches the game by id with a GET to seriesGameApiUrl and sets the screen up in the
     * callback. The time-up restart calls it again, which reloads the data, reshuffles the lists
     * and registers the focus listeners again.
     */
    private final void loadGame() {
        int gameId;
        // With no bundle, id 0 is sent to the server.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            gameId = bundleExtra.getInt("id");
        } else {
            gameId = 0;
        }
        // The request is tagged with this activity, so OkGo can find it by that tag.
        GetRequest params = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]);
        GetRequest getRequest = params;
        getRequest.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean;
                if ((response != null ? response.body() : null) != null) {
                    FLTJ4_5Activity activity = FLTJ4_5Activity.this;
                    if (response != null) {
                        gameBean = response.body();
                    } else {
                        gameBean = null;
                    }
                    FLTJ4_5Activity.access$setGameBean$p(activity, gameBean);
                    // Only code 200 counts as success. Every other code falls through to the
                    // message toast and finish.
                    if (FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this).getCode() == 200) {
                        FLTJ4_5Activity activity2 = FLTJ4_5Activity.this;
                        FLTJ4_5Activity.access$setIndexList$p(activity2, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4}));
                        FLTJ4_5Activity.access$setScoreList$p(activity2, CollectionsKt.arrayListOf(new Integer[]{2, 4, 6, 8, 10}));
                        Collections.shuffle(FLTJ4_5Activity.access$getIndexList$p(FLTJ4_5Activity.this));
                        // While inRules is true, the guize view shows the rules image (images).
                        // Later it shows imagesFocus on a win or imagesCurrent on time-up.
                        ImageView imageView = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.guize);
                        StringBuilder sb = new StringBuilder();
                        GameBean bean = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data = bean.getData();
                        sb.append(data.getHrefPrefix());
                        GameBean bean2 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data2 = bean2.getData();
                        sb.append(data2.getImages());
                        ImageLoader.loadGif(imageView, sb.toString());
                        ImageView imageView2 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.bj);
                        StringBuilder sb2 = new StringBuilder();
                        GameBean bean3 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data3 = bean3.getData();
                        sb2.append(data3.getHrefPrefix());
                        GameBean bean4 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data4 = bean4.getData();
                        sb2.append(data4.getBgImages());
                        ImageLoader.loadGif(imageView2, sb2.toString());
                        // The xz2 choice gets its GIF at once because onKeyDown gives it focus
                        // first when the player leaves the rules.
                        ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz2), ServerConfig.fltjNum2ImageUrl);
                        ImageView imageView3 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.age);
                        StringBuilder sb3 = new StringBuilder();
                        GameBean bean5 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data5 = bean5.getData();
                        sb3.append(data5.getHrefPrefix());
                        GameBean bean6 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data6 = bean6.getData();
                        sb3.append(data6.getLogo());
                        ImageLoader.loadGif(imageView3, sb3.toString());
                        ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.zmz4_5_time_iv), ServerConfig.kldjyTimeImageUrl);
                        // Highlights the slot for step 1 before play begins.
                        FLTJ4_5Activity.access$refreshPictures(FLTJ4_5Activity.this);
                        FLTJ4_5Activity activity3 = FLTJ4_5Activity.this;
                        StringBuilder sb4 = new StringBuilder();
                        GameBean bean7 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data7 = bean7.getData();
                        sb4.append(data7.getHrefPrefix());
                        GameBean bean8 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                        GameBean.GameData data8 = bean8.getData();
                        sb4.append(data8.getVoice());
                        // Plays the opening voice at once. After 1,500 ms (1000 + 500) it switches
                        // to voiceHome, but only if the rules screen is still showing, so a player
                        // who has already pressed OK does not hear it.
                        activity3.playBackgroundMusic(sb4.toString());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (FLTJ4_5Activity.access$getInRules$p(FLTJ4_5Activity.this)) {
                                    FLTJ4_5Activity activity = FLTJ4_5Activity.this;
                                    StringBuilder sb = new StringBuilder();
                                    GameBean bean = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                                    GameBean.GameData data = bean.getData();
                                    sb.append(data.getHrefPrefix());
                                    GameBean bean2 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                                    GameBean.GameData data2 = bean2.getData();
                                    sb.append(data2.getVoiceHome());
                                    activity.playBackgroundMusic(sb.toString());
                                }
                            }
                        }, 1000 + 500);
                        ImageView imageView4 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.guize_pic);
                        // Each choice, and the rules button, shows its own GIF only while it holds
                        // focus and is blanked when focus leaves. The only item drawn is the
                        // focused one. The nine choice listeners below follow the same pattern for
                        // the values 2 to 10.
                        imageView4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.ruleFocusImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView5 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz2);
                        imageView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz2), ServerConfig.fltjNum2ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView6 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz3);
                        imageView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz3), ServerConfig.fltjNum3ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView7 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz4);
                        imageView7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz4), ServerConfig.fltjNum4ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView8 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz5);
                        imageView8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz5), ServerConfig.fltjNum5ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView9 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz6);
                        imageView9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz6), ServerConfig.fltjNum6ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz6)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView10 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz7);
                        imageView10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz7), ServerConfig.fltjNum7ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz7)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView11 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz8);
                        imageView11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz8), ServerConfig.fltjNum8ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz8)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView12 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz9);
                        imageView12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz9), ServerConfig.fltjNum9ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz9)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView13 = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz10);
                        imageView13.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz10), ServerConfig.fltjNum10ImageUrl);
                                } else {
                                    ((ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_xz10)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here skips the finish call below, which serves both failure
                        // paths.
                        return;
                    }
                    // The server answered but with a code other than 200, so its message is shown.
                    ToastUtils.showMessage(FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this).getMessage());
                } else {
                    // A response with no body counts as server error 1.
                    ToastUtils.showServerError(1);
                }
                // Both failure paths close the activity, because nothing on the screen works
                // without gameBean.
                FLTJ4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                FLTJ4_5Activity.this.finish();
            }
        });
    }

    // Clears all slots and highlights the one for the current step.
    private final void refreshPictures() {
        int i;
        ImageView imageView = (ImageView) findCachedView(R.id.fltj2_3_pic1);
        imageView.setImageDrawable(null);
        ImageView imageView2 = (ImageView) findCachedView(R.id.fltj2_3_pic2);
        imageView2.setImageDrawable(null);
        ImageView imageView3 = (ImageView) findCachedView(R.id.fltj2_3_pic3);
        imageView3.setImageDrawable(null);
        ImageView imageView4 = (ImageView) findCachedView(R.id.fltj2_3_pic4);
        imageView4.setImageDrawable(null);
        ImageView imageView5 = (ImageView) findCachedView(R.id.fltj2_3_pic5);
        imageView5.setImageDrawable(null);
        // Each step maps to slot step + 1: step 1 uses pic2, step 2 uses pic3, step 3 uses pic4,
        // and step 4 or any other value uses pic5. pic1 is cleared as well because onCorrectAnswer
        // uses it to show the answer image.
        int i2 = this.step;
        if (i2 == 1) {
            i = R.id.fltj2_3_pic2;
        } else if (i2 == 2) {
            i = R.id.fltj2_3_pic3;
        } else if (i2 == 3) {
            i = R.id.fltj2_3_pic4;
        } else {
            i = R.id.fltj2_3_pic5;
        }
        ImageLoader.loadGif((ImageView) findCachedView(i), ServerConfig.fltjFocusImageUrl);
    }

    /**
     * Acts on whichever view holds focus when OK is pressed. The rules button reopens the rules
     * screen, and onKeyDown's rules branch then sets canClick again on the next press. Each choice
     * view maps to a value from 2 to 10 for checkAnswer, and any other focused view does nothing.
     */
    private final void handleSelection() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // Reopening the rules sets inRules, redraws the rules image and plays voiceHome. The
        // countdown keeps running meanwhile, since it is started only once per round.
        if (focusView.getId() == R.id.guize_pic) {
            this.inRules = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean2 = this.gameBean;
            GameBean.GameData data = gameBean2.getData();
            sb.append(data.getHrefPrefix());
            GameBean gameBean3 = this.gameBean;
            GameBean.GameData data2 = gameBean3.getData();
            sb.append(data2.getImages());
            ImageLoader.loadGif(imageView, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean4 = this.gameBean;
            GameBean.GameData data3 = gameBean4.getData();
            sb2.append(data3.getHrefPrefix());
            GameBean gameBean5 = this.gameBean;
            GameBean.GameData data4 = gameBean5.getData();
            sb2.append(data4.getVoiceHome());
            playBackgroundMusic(sb2.toString());
            return;
        }
        switch (focusView.getId()) {
            case R.id.fltj2_3_xz10:
                checkAnswer(10);
                return;
            case R.id.fltj2_3_xz2:
                checkAnswer(2);
                return;
            case R.id.fltj2_3_xz3:
                checkAnswer(3);
                return;
            case R.id.fltj2_3_xz4:
                checkAnswer(4);
                return;
            case R.id.fltj2_3_xz5:
                checkAnswer(5);
                return;
            case R.id.fltj2_3_xz6:
                checkAnswer(6);
                return;
            case R.id.fltj2_3_xz7:
                checkAnswer(7);
                return;
            case R.id.fltj2_3_xz8:
                checkAnswer(8);
                return;
            case R.id.fltj2_3_xz9:
                checkAnswer(9);
                return;
            default:
                return;
        }
    }

    /**
     * Plays the correct sound and shows the current image's imageShow in pic1. After one second it
     * either ends the game or moves on. canClick stays false for that second, so extra OK presses
     * are dropped.
     */
    private final void onCorrectAnswer() {
        StringBuilder sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        GameBean.GameData data = gameBean2.getData();
        sb.append(data.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        GameBean.GameData data2 = gameBean3.getData();
        sb.append(data2.getVoiceCorrect());
        playBackgroundMusic(sb.toString());
        ImageView imageView = (ImageView) findCachedView(R.id.fltj2_3_pic1);
        StringBuilder sb2 = new StringBuilder();
        GameBean gameBean4 = this.gameBean;
        GameBean.GameData data3 = gameBean4.getData();
        sb2.append(data3.getHrefPrefix());
        GameBean gameBean5 = this.gameBean;
        GameBean.GameData data4 = gameBean5.getData();
        Object obj = data4.getImagesList().get(this.step - 1);
        sb2.append(((GameBean.GameData.GameImage) obj).getImageShow());
        ImageLoader.loadGif(imageView, sb2.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Step 4 is the last. The runnable stops the round timer, sets gameWon so the next
                // OK press closes the activity, submits the score, shows imagesFocus in guize,
                // writes the score into fenshu and plays the success sound. canClick is not reset,
                // but the gameWon branch of onKeyDown is checked before the canClick branch.
                if (FLTJ4_5Activity.getStep$p(FLTJ4_5Activity.this) == 4) {
                    CountDownTimer gameTimer = FLTJ4_5Activity.access$getGameTimer$p(FLTJ4_5Activity.this);
                    if (gameTimer != null) {
                        gameTimer.cancel();
                    }
                    FLTJ4_5Activity.access$setGameWon$p(FLTJ4_5Activity.this, true);
                    FLTJ4_5Activity.this.submitGameResult(FLTJ4_5Activity.getScore$p(FLTJ4_5Activity.this));
                    ImageView imageView = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.guize);
                    StringBuilder sb = new StringBuilder();
                    GameBean bean = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                    GameBean.GameData data = bean.getData();
                    sb.append(data.getHrefPrefix());
                    GameBean bean2 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                    GameBean.GameData data2 = bean2.getData();
                    sb.append(data2.getImagesFocus());
                    ImageLoader.loadGif(imageView, sb.toString());
                    TextView textView = (TextView) FLTJ4_5Activity.this.findCachedView(R.id.fenshu);
                    textView.setText(String.valueOf(FLTJ4_5Activity.getScore$p(FLTJ4_5Activity.this)));
                    FLTJ4_5Activity activity = FLTJ4_5Activity.this;
                    StringBuilder sb2 = new StringBuilder();
                    GameBean bean3 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                    GameBean.GameData data3 = bean3.getData();
                    sb2.append(data3.getHrefPrefix());
                    GameBean bean4 = FLTJ4_5Activity.access$getGameBean$p(FLTJ4_5Activity.this);
                    GameBean.GameData data4 = bean4.getData();
                    sb2.append(data4.getVoiceSuccess());
                    activity.playBackgroundMusic(sb2.toString());
                    return;
                }
                // For steps 1 to 3, input is enabled again, step moves on by one and the highlight
                // moves to the next slot.
                FLTJ4_5Activity.setCanClick$p(FLTJ4_5Activity.this, true);
                FLTJ4_5Activity.access$setStep$p(FLTJ4_5Activity.this, FLTJ4_5Activity.getStep$p(FLTJ4_5Activity.this) + 1);
                FLTJ4_5Activity.access$refreshPictures(FLTJ4_5Activity.this);
            }
        }, 1000);
    }

    /**
     * step does not change, so the player tries the same step again. The score moves 100, 95, 90
     * and so on to 60 and then stays there, because the deduction needs a score above 60.
     */
    private final void onWrongAnswer() {
        int i = this.score;
        if (i > 60) {
            this.score = i - 5;
        }
        // The error GIF plays at once. After one second the delayed runnable blanks it and enables
        // input again.
        ImageLoader.loadGifAutoStart((ImageView) findCachedView(R.id.fltj2_3_error), ServerConfig.fltjErrorGifUrl);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        GameBean.GameData data = gameBean2.getData();
        sb.append(data.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        GameBean.GameData data2 = gameBean3.getData();
        sb.append(data2.getVoiceError());
        playBackgroundMusic(sb.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ImageView imageView = (ImageView) FLTJ4_5Activity.this.findCachedView(R.id.fltj2_3_error);
                imageView.setImageBitmap(null);
                FLTJ4_5Activity.setCanClick$p(FLTJ4_5Activity.this, true);
            }
        }, 1000);
    }

    /**
     * Looks a view up with findViewById only on the first request for that id, then serves it from
     * the map. A null result is stored too, but get returns null for it, so a missing id is looked
     * up again on every call. Entries stay valid only while the layout set in onCreate is in use.
     */
    public View findCachedView(int i) {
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

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout is set before loadGame, so the views exist by the time its asynchronous
        // callback looks them up.
        super.onCreate(bundle);
        setContentView(R.layout.act_fltj4_5);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the round timer stops onFinish from uploading a score and touching views
        // after the activity is gone.
        if (this.gameTimer != null) {
            this.gameTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only the OK key is handled. The states are checked in the order gameWon, timeUp, inRules,
     * then play, and every branch still passes the event to the superclass.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 23 is the D-pad centre (OK) key.
        if (i != 23) {
            return super.onKeyDown(i, keyEvent);
        }
        // After a win, OK closes the activity.
        if (this.gameWon) {
            finish();
            return super.onKeyDown(i, keyEvent);
        } else if (this.timeUp) {
            this.timeUp = false;
            this.inRules = true;
            this.firstStart = true;
            this.step = 1;
            this.score = 100;
            loadGame();
            return super.onKeyDown(i, keyEvent);
        } else if (this.inRules) {
            // gameBean stays null until a load succeeds, so an OK press before that only goes to
            // the superclass. Otherwise focus moves to the xz2 choice. On the first exit in a
            // round, totalAnswer is zeroed, resetTimer is called and the countdown starts.
            if (this.gameBean == null) {
                return super.onKeyDown(i, keyEvent);
            }
            ((ImageView) findCachedView(R.id.fltj2_3_xz2)).requestFocus();
            if (this.firstStart) {
                this.totalAnswer = 0;
                resetTimer();
                this.firstStart = false;
                startCountdown();
            }
            // Leaving the rules always enables input again, which also undoes the canClick clear
            // made when the rules button was picked.
            this.canClick = true;
            this.inRules = false;
            ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
            // Stops the rules voice, whether it is the opening voice or voiceHome.
            this.mediaPlayer.stop();
            return super.onKeyDown(i, keyEvent);
        } else {
            ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
            // canClick is cleared before handleSelection, so presses made during the one-second
            // feedback after a pick are dropped.
            if (this.canClick) {
                this.canClick = false;
                handleSelection();
            }
            return super.onKeyDown(i, keyEvent);
        }
    }
}
