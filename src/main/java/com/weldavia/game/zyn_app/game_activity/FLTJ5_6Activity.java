/*
 * Runs a five-step quiz driven by the D-pad: the game id from the intent's "bundle" extra is sent
 * to the server, and the returned GameBean supplies the rule, background, logo and step images,
 * the per-step answers and the audio. Once loaded, the current step is marked with a highlight
 * picture and the intro audio plays. The center key drives a state machine in onKeyDown. On the
 * rule screen it starts a 90-second countdown and moves focus to an option. During play it turns
 * the focused option view into a number from 2 to 10 and checks it against the seq of the current
 * step's image. The flags onOff, isGame, isClick, timeDown and isFinished are shared by the key
 * handler, the delayed runnables and the timer callbacks, and together decide what the next key
 * press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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

public final class FLTJ5_6Activity extends BaseGameActivity {
    /**
     * Created on first use by getCachedView; maps a view id to the view found for it.
     */
    private HashMap _$_findViewCache;
    private GameBean gameBean;
    private ArrayList<Integer> list;
    private ThreadLocalRandom random;
    private ArrayList<Integer> seqList;
    private CountDownTimer timer;
    private boolean isKeyDown;
    /**
     * Runs from 1 to 5; checkAnswer and onCorrectAnswer read imagesList at setp - 1, so step 1
     * uses the first image and step 5 the fifth.
     */
    private int setp = 1;  //这个控制是第几步
    private int step = 1;
    private boolean onOff = true;  //是否为游戏说明界面
    private boolean isGame = true;  //控制是否为初始化
    /**
     * Gate for answer presses. It is cleared when an answer is submitted and set again by the
     * one-second runnables in onCorrectAnswer and onWrongAnswer, so presses during the feedback
     * delay are dropped. Leaving the rule screen also sets it again.
     */
    private boolean isClick = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so its floor is 60: eight
     * wrong answers give 100 → 95 → … → 60, and later mistakes leave it there.
     */
    private int fenshu = 100;
    /**
     * Set by the countdown's onFinish; while true, the next center press reloads the game instead
     * of answering.
     */
    private boolean timeDown;
    private CountDownTimer timer1;
    /**
     * Set when the fifth step is answered correctly; the next center press then closes the
     * activity.
     */
    private boolean isFinished;


    /**
     * Each id is looked up with findViewById once and then served from the map. A null result is
     * stored too, but it reads the same as an absent entry, so a missing view is looked up again
     * on every call.
     */
    public View getCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }


    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fltj5_6);
        this.random = ThreadLocalRandom.current();

        // All setup happens in the network callback, so nothing is drawn or playable until the
        // server answers.
        loadGameData();
    }

    private void loadGameData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // Without the extra, id 0 is still sent; the server's reply then decides whether the game
        // opens.
        int gameId = bundleExtra != null ? bundleExtra.getInt("id") : 0;

        OkGo.<GameBean>get(ServerConfig.SERIES_GAME_API_URL)
                .tag(this).params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override 
                    public void onSuccess(Response<GameBean> response) {
                        // A null response and a null body both take the same path: server error 1
                        // and the activity closes.
                        if ((response != null ? response.body() : null) != null) {
                            gameBean = response != null ? response.body() : null;
                            // Any code other than 200 shows the server's message and closes the
                            // activity, so later methods can assume gameBean and its data are
                            // present.
                            if (gameBean.getCode() == 200) {

                                list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                                seqList = CollectionsKt.arrayListOf(new Integer[]{2, 4, 6, 8, 10});
                                Collections.shuffle(list);

                                ImageLoader.loadGif((ImageView) getCachedView(R.id.guize), gameBean.getData().getHrefPrefix() +gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) getCachedView(R.id.bj), gameBean.getData().getHrefPrefix() +gameBean.getData().getBgImages());
                                ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz3), ServerConfig.FLTJ_NUM3_IMAGE_URL);
                                ImageLoader.loadGif((ImageView) getCachedView(R.id.age), gameBean.getData().getHrefPrefix() +gameBean.getData().getLogo());
                                ImageLoader.loadGif((ImageView) getCachedView(R.id.zmz4_5_time_iv), ServerConfig.KLDJY_TIME_IMAGE_URL);

                                // Highlights the first step's picture before any key is pressed,
                                // since setp is 1 here.
                                showStepPicture();

                                playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoice());

                                // After 1.5 s the intro voice is replaced by the home voice, but
                                // only if the player is still on the rule screen. If the center
                                // key was pressed within that time, onOff is false and nothing
                                // plays.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public final void run() {
                                        if (!onOff) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);

                                ImageView imageView3 = (ImageView) getCachedView(R.id.fltj2_3_xz2);
                                e.a(imageView3, "fltj2_3_xz2");
                                // This option view takes focus, so D-pad navigation can land on
                                // it.
                                imageView3.setFocusable(true);
                                ImageView guizePic = (ImageView) getCachedView(R.id.guize_pic);
                                e.a(guizePic, "guize_pic");
                                // The rule button and each option below follow one pattern: while
                                // focused the view shows its own GIF, and on losing focus its
                                // bitmap is cleared, so only the focused view is drawn.
                                guizePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.guize_pic),  ServerConfig.RULE_FOCUS_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.guize_pic)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz2 = (ImageView) getCachedView(R.id.fltj2_3_xz2);
                                e.a(focus_xz2, "fltj2_3_xz2");
                                focus_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz2),  ServerConfig.FLTJ_NUM2_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz2)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz3 = (ImageView) getCachedView(R.id.fltj2_3_xz3);
                                e.a(focus_xz3, "fltj2_3_xz3");

                                focus_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz3),  ServerConfig.FLTJ_NUM3_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz3)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz4 = (ImageView) getCachedView(R.id.fltj2_3_xz4);
                                e.a(focus_xz4, "fltj2_3_xz4");
                                focus_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz4), ServerConfig.FLTJ_NUM4_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz4)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz5 = (ImageView) getCachedView(R.id.fltj2_3_xz5);
                                e.a(focus_xz5, "fltj2_3_xz5");

                                focus_xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz5), ServerConfig.FLTJ_NUM5_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz5)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz6 = (ImageView) getCachedView(R.id.fltj2_3_xz6);
                                e.a(focus_xz6, "fltj2_3_xz6");

                                focus_xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz6),  ServerConfig.FLTJ_NUM6_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz6)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz7 = (ImageView) getCachedView(R.id.fltj2_3_xz7);
                                e.a(focus_xz7, "fltj2_3_xz7");
                                focus_xz7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz7),  ServerConfig.FLTJ_NUM7_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz7)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz8 = (ImageView) getCachedView(R.id.fltj2_3_xz8);
                                e.a(focus_xz8, "fltj2_3_xz8");
                                focus_xz8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz8),  ServerConfig.FLTJ_NUM8_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz8)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz9 = (ImageView) getCachedView(R.id.fltj2_3_xz9);
                                e.a(focus_xz9, "fltj2_3_xz9");
                                focus_xz9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz9), ServerConfig.FLTJ_NUM9_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz9)).setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView focus_xz10 = (ImageView) getCachedView(R.id.fltj2_3_xz10);
                                e.a(focus_xz10, "fltj2_3_xz10");
                                focus_xz10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) getCachedView(R.id.fltj2_3_xz10), ServerConfig.FLTJ_NUM10_IMAGE_URL);
                                        } else {
                                            ((ImageView) getCachedView(R.id.fltj2_3_xz10)).setImageBitmap(null);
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

                    // Any request failure closes the activity with server error 2.
                    @Override public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }


    /**
     * Only key code 23 (the D-pad center) is handled, and every path still ends in the base class
     * call. The order of checks matters: a finished game closes first, then a timed-out game
     * restarts, then the rule screen starts or resumes play, and only after that is a press taken
     * as an answer.
     */
    @Override // com.weldavia.game.zyn_app.BaseGameActivity, android.app.Activity, android.view.KeyEvent.Callback
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        e.b(keyEvent, "event");
        if (i == 23) {
            if (isFinished) {
                finish();
            } else if (timeDown) {
                // restart the game after the time ran out
                timeDown = false;
                onOff = true;
                isGame = true;
                setp = 1;
                fenshu = 100;
                // The reload fetches the data again, re-registers the listeners, redraws step 1
                // and replays the intro. Because isGame is true again, the next press starts a
                // fresh countdown and clears totalAnswer.
                loadGameData();
            } else if (onOff) {
                // A press before the data arrives is passed on untouched, so the later branches
                // never run with a null gameBean.
                if (gameBean == null) {
                    return super.onKeyDown(i, keyEvent);
                }
                ((ImageView) getCachedView(R.id.fltj2_3_xz3)).requestFocus();
                // isGame is true only for the first start after a load. Returning from the rule
                // screen through guize_pic leaves it false, so the running countdown keeps going
                // instead of restarting.
                if (isGame) {
                    totalAnswer = 0;
                    resetTimer();
                    isGame = false;
                    aboutTime();
                }
                isClick = true;
                onOff = false;
                ((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whatever intro or home audio is playing once play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);

                if (isClick) {
                    isClick = false;
                    selectFocusedOption();

                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Clears all six picture slots, then puts the focus highlight on the slot after the step
     * number. Step 1 uses pic2, step 4 uses pic5, and step 5 or higher uses pic6. Clearing pic1
     * here also removes the previous step's answer image when the step advances.
     */
    private void showStepPicture() {
        ((ImageView) getCachedView(R.id.fltj2_3_pic1)).setImageDrawable(null);
        ((ImageView) getCachedView(R.id.fltj2_3_pic2)).setImageDrawable(null);
        ((ImageView) getCachedView(R.id.fltj2_3_pic3)).setImageDrawable(null);
        ((ImageView) getCachedView(R.id.fltj2_3_pic4)).setImageDrawable(null);
        ((ImageView) getCachedView(R.id.fltj2_3_pic5)).setImageDrawable(null);
        ((ImageView) getCachedView(R.id.fltj2_3_pic6)).setImageDrawable(null);
        ImageLoader.loadGif(

                (ImageView) getCachedView(setp == 1 ? R.id.fltj2_3_pic2 : setp == 2 ? R.id.fltj2_3_pic3 : setp == 3 ? R.id.fltj2_3_pic4 : setp == 4 ? R.id.fltj2_3_pic5 : R.id.fltj2_3_pic6),

                ServerConfig.FLTJ_FOCUS_IMAGE_URL);
    }

    /**
     * Reads whichever view holds focus in the window. Option views xz2 through xz10 map to the
     * numbers 2 through 10, and that number is graded.
     */
    private void selectFocusedOption() {
        Window window = getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        View findFocus = decorView.findFocus();
        int i = 0;
        e.a(findFocus, "focusView");
        switch (findFocus.getId()) {
            case R.id.fltj2_3_xz2:
                i = 2;
                break;
            case R.id.fltj2_3_xz3:
                i = 3;
                break;
            case R.id.fltj2_3_xz4:
                i = 4;
                break;
            case R.id.fltj2_3_xz5:
                i = 5;
                break;
            case R.id.fltj2_3_xz6:
                i = 6;
                break;
            case R.id.fltj2_3_xz7:
                i = 7;
                break;
            case R.id.fltj2_3_xz8:
                i = 8;
                break;
            case R.id.fltj2_3_xz9:
                i = 9;
                break;
            case R.id.fltj2_3_xz10:
                i = 10;
                break;
            default:
                // The rule button reopens the rules and home audio, and sets onOff so the next
                // center press goes through the rule-screen branch. A focused view that is neither
                // an option nor the rule button does nothing.
                switch (findFocus.getId()) {
                    case R.id.guize_pic:
                        onOff = true;
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.guize), gameBean.getData().getHrefPrefix() +gameBean.getData().getImages());
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoiceHome());
                        return;
                    default:
                        return;
                }
        }
        checkAnswer(i);
    }


    /**
     * Counts every attempt in totalAnswer (zeroed at game start) and compares the choice with the
     * current step's seq. The seq is parsed through its string form as a float and truncated, so
     * "6" and "6.0" both give 6, and "6.7" gives 6. For example, at setp 2 with seq "6.0",
     * pressing on xz6 is correct.
     */
    private void checkAnswer(int answer) {
        totalAnswer += 1;
        ArrayList<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        GameBean.GameData.GameImage imageItem = imagesList.get(setp - 1);
        e.a(imageItem, "gameBean.data.imagesList.get(setp - 1)");
        int parseFloat = (int) Float.parseFloat(imageItem.getSeq().toString());
        if (parseFloat == answer) {
            onCorrectAnswer();
        } else if (parseFloat != answer) {
            onWrongAnswer();
        }
    }

    /**
     * Plays the correct-answer voice and shows the step's image in pic1. isClick stays false for
     * the one-second delay, so the step cannot be answered twice.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoiceCorrect());

        ImageView imageView = (ImageView) getCachedView(R.id.fltj2_3_pic1);

        ArrayList<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        GameBean.GameData.GameImage imageItem = imagesList.get(setp - 1);
        e.a(imageItem, "gameBean.data.imagesList.get(setp - 1)");
        // imagesList must hold at least five entries, because setp reaches 5 and this reads index
        // setp - 1 = 4.
        ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() +gameBean.getData().getImagesList().get(setp - 1).getImage());
        new Handler().postDelayed(new Runnable() {

            @Override 
            public final void run() {
                // The fifth step ends the game. Cancelling the timer first stops onFinish from
                // later setting timeDown over a won game. fenshu is then passed to
                // submitGameResult and written to the score text, with the success image and
                // voice.
                if (setp == 5) {
                    CountDownTimer countDownTimer = timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    isFinished = true;
                    submitGameResult(fenshu);
                    ImageView imageView = (ImageView) getCachedView(R.id.guize);

                    ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() +gameBean.getData().getImagesFocus());
                    TextView textView = (TextView) getCachedView(R.id.fenshu);
                    e.a(textView, "fenshu");
                    textView.setText(String.valueOf(fenshu));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoiceSuccess());
                    return;
                }
                // Re-enables presses before advancing, so the next step can be answered as soon as
                // its highlight is drawn.
                isClick = true;
                setp++;
                showStepPicture();
            }
        }, 1000L);
    }

    /**
     * Only the score and the error feedback change. setp stays the same, so the player retries the
     * same step after the one-second delay.
     */
    private void onWrongAnswer() {
        if (fenshu > 60) {
            fenshu -= 5;
        }
        // The error GIF is shown for one second and cleared by the runnable below, which also
        // re-enables presses.
        ImageLoader.loadGifAutoStart((ImageView) getCachedView(R.id.fltj2_3_error), ServerConfig.FLTJ_ERROR_GIF_URL);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoiceError());

        new Handler().postDelayed(new Runnable() {

            @Override 
            public final void run() {
                ((ImageView) getCachedView(R.id.fltj2_3_error)).setImageBitmap(null);
                isClick = true;
            }
        }, 1000L);
    }

    /**
     * Cancels any earlier countdown first so only one timer ever updates the label. It then counts
     * down 90 000 ms in 1 000 ms ticks.
     */
    private void aboutTime() {
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer = new CountDownTimer(90000, 1000) {

            @Override // android.os.CountDownTimer
            public void onTick(long j) {
                TextView textView = (TextView) getCachedView(R.id.zmz4_5_time_tv);
                e.a(textView, "zmz4_5_time_tv");
                // Integer division drops the part-second, so 45 300 ms remaining shows as 45.
                textView.setText(String.valueOf(j / 1000));

            }

            @Override // android.os.CountDownTimer
            public void onFinish() {
                // Marks the game as timed out, so the next center press reloads instead of
                // grading. The score passed to uploadScore is 0 whatever fenshu was.
                timeDown = true;
                uploadScore(0);
                CountDownTimer countDownTimer = timer1;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                isKeyDown = false;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() +gameBean.getData().getVoiceFail());
                ImageView imageView = (ImageView) getCachedView(R.id.guize);

                // Shows the time-up picture over the rule view along with the fail voice.
                ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() +gameBean.getData().getImagesCurrent());


            }
        };
        CountDownTimer start2 = this.timer;

        if (start2 != null) {
            start2.start();
        }
    }

    /**
     * Cancels the countdown so its tick and finish callbacks do not run against the views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
