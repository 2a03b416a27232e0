/*
 * Runs a three-round picture-matching game screen. initViews fetches the game definition from the
 * server, and in each round the player taps one of nine choice images, numbered 2 to 10; that
 * number is compared with the seq of the round's entry in the image list. A tap on the rules
 * overlay starts play and a 90-second countdown. Correct taps advance step from 1 to 3 and the
 * third ends the game with the current score; wrong taps lower the score, and a timeout reports 0.
 * All taps go through onContentClicked, gated by the shared inputEnabled flag, which each accepted
 * tap clears and a delayed runnable or resetPictures sets again; the static accessors let the
 * anonymous timer, handler and network callbacks reach private fields.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FLTJ2_3Activity extends BaseGameV2Activity {

    /**
     * Starting state for a new game: first round, rules overlay up and waiting for a tap, input
     * open and a full score of 100; the restart branch of onContentClicked sets the same values
     * again.
     */
    public FLTJ2_3Activity() {
        this.step = 1;
        this.level = 1;
        this.answering = true;
        this.firstRun = true;
        this.inputEnabled = true;
        this.score = 100;
    }
    private CountDownTimer stepTimer;
    /**
     * Current round, 1 to 3; it selects imagesList entry step - 1 as the answer key and decides
     * which slot resetPictures marks.
     */
    private int step;
    private int level;
    private ThreadLocalRandom random;
    private ArrayList<Integer> matchList;
    private ArrayList<Integer> pickList;
    private GameBean gameBean;
    /**
     * True while the rules overlay is meant to be showing; a tap on the overlay then hides it, and
     * the delayed home clip in initViews plays only while this holds.
     */
    private boolean answering;
    /**
     * Stays set until the first tap on the rules overlay, which starts the 90-second countdown
     * once; later taps on the overlay only hide it.
     */
    private boolean firstRun;
    /**
     * Set when the countdown runs out, so the next tap on the overlay restarts the game from round
     * 1.
     */
    private boolean restart;
    /**
     * Set after the third correct answer, so the next tap on the overlay closes the activity.
     */
    private boolean finished;
    /**
     * Click gate: onContentClicked ignores taps while false and clears it on each accepted tap, so
     * one answer is handled at a time until a delayed runnable or resetPictures sets it again.
     */
    private boolean inputEnabled;
    private CountDownTimer gameTimer;
    private boolean busy;
    /**
     * Starts at 100 and drops by 5 per wrong answer, never below 60; it is submitted when the
     * third round is solved.
     */
    private int score;

    /**
     * Static accessors such as this one are how the anonymous callbacks below read and write the
     * activity's private fields.
     */
    public static final CountDownTimer getStepTimer(final FLTJ2_3Activity activity) {
        return activity.stepTimer;
    }

    public static final void setStep(final FLTJ2_3Activity activity, final int step) {
        activity.step = step;
    }

    public static final void setGameBean(final FLTJ2_3Activity activity, final GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setPickList(final FLTJ2_3Activity activity, final ArrayList list) {
        activity.pickList = list;
    }

    public static final void setRestart(final FLTJ2_3Activity activity, final boolean restart) {
        activity.restart = restart;
    }

    /**
     * Throws if the server response has not been stored yet, instead of returning null.
     */
    public static final GameBean getGameBean(final FLTJ2_3Activity activity) {
        GameBean bean = activity.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        return bean;
    }

    public static final void setMatchList(final FLTJ2_3Activity activity, final ArrayList list) {
        activity.matchList = list;
    }

    public static final void setBusy(final FLTJ2_3Activity activity, final boolean busy) {
        activity.busy = busy;
    }

    /**
     * Same uninitialized check as getGameBean, applied to the index list set in onSuccess.
     */
    public static final ArrayList getPickList(final FLTJ2_3Activity activity) {
        ArrayList list = activity.pickList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }

        return list;
    }

    public static final void setInputEnabled(final FLTJ2_3Activity activity, final boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
    }

    public static final void callResetPictures(final FLTJ2_3Activity activity) {
        activity.resetPictures();
    }

    public static final void setFinished(final FLTJ2_3Activity activity, final boolean finished) {
        activity.finished = finished;
    }

    public static final boolean isAnswering(final FLTJ2_3Activity activity) {
        return activity.answering;
    }

    public static final int getStep(final FLTJ2_3Activity activity) {
        return activity.step;
    }

    /**
     * Counts the attempt and compares the tapped choice number with the seq of the current round's
     * image, where step 1 reads index 0. It then hands off to playCorrect or playError, which
     * reopen input after one second.
     */
    private final void checkAnswer(int pos) {
        ++super.totalAnswer;
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        GameBean.GameData.GameImage item =
                (GameBean.GameData.GameImage) data.getImagesList().get(this.step - 1);
        Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList.get(setp-1)");
        // seq is read through its string form and parsed as a float, so 4 and 4.0 both give 4 and
        // match a tap on choice 4. A fractional part is cut off, and text that is not a number
        // throws NumberFormatException.
        if ((int) Float.parseFloat(item.getSeq().toString()) == pos) {
            this.playCorrect();
        } else {
            this.playError();
        }

    }

    public static final CountDownTimer getGameTimer(final FLTJ2_3Activity activity) {
        return activity.gameTimer;
    }

    public static final int getScore(final FLTJ2_3Activity activity) {
        return activity.score;
    }

    // Starts the 90-second game countdown; when it runs out the game is lost.
    private final void createContentView() {
        // Cancelling any earlier countdown first keeps a second one from running alongside it
        // after a restart.
        CountDownTimer timer = this.gameTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Ticks once per second over 90000 ms, so the on-screen count starts near 90 and runs down
        // toward 0.
        this.gameTimer = (new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // On timeout the game is marked for restart, a score of 0 is reported and any step
                // timer is stopped. The failure animation then shows on the overlay, and input is
                // reopened so a tap on it can restart.
                FLTJ2_3Activity.setRestart(FLTJ2_3Activity.this, true);
                uploadScore(0);
                CountDownTimer stepTimer = FLTJ2_3Activity.getStepTimer(FLTJ2_3Activity.this);
                if (stepTimer != null) {
                    stepTimer.cancel();
                }

                FLTJ2_3Activity.setBusy(FLTJ2_3Activity.this, false);
                // The fail clip path is the server prefix followed by the fail voice name.
                playBackgroundMusic(FLTJ2_3Activity.getGameBean(FLTJ2_3Activity.this).getData().getHrefPrefix() + FLTJ2_3Activity.getGameBean(FLTJ2_3Activity.this).getData().getVoiceFail());
                FLTJ2_3Activity.setInputEnabled(FLTJ2_3Activity.this, true);
                ImageView guize = (ImageView) FLTJ2_3Activity.this.findView(R.id.guize);
                Intrinsics.checkExpressionValueIsNotNull(guize, "guize");
                guize.setVisibility(View.VISIBLE);
                ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.guize), ServerConfig.fltj2_3Fail);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView timeText = (TextView) FLTJ2_3Activity.this.findView(R.id.zmz4_5_time_tv);
                Intrinsics.checkExpressionValueIsNotNull(timeText, "zmz4_5_time_tv");
                // Integer division drops the fraction, so 45500 ms left shows 45.
                String seconds = String.valueOf(millisUntilFinished / (long) 1000);
                timeText.setText(seconds);
            }
        }).start();
    }

    // Clears all pictures and marks the slot of the current step.
    private final void resetPictures() {
        ((ImageView) this.findView(R.id.fltj2_3_pic1)).setImageDrawable(null);
        ((ImageView) this.findView(R.id.fltj2_3_pic2)).setImageDrawable(null);
        ((ImageView) this.findView(R.id.fltj2_3_pic3)).setImageDrawable(null);
        ((ImageView) this.findView(R.id.fltj2_3_pic4)).setImageDrawable(null);
        // Step 1 marks the second slot, step 2 the third and any later step the fourth, so the
        // marker moves one slot right per solved round.
        ImageView picture;
        switch (this.step) {
            case 1:
                picture = (ImageView) this.findView(R.id.fltj2_3_pic2);
                break;
            case 2:
                picture = (ImageView) this.findView(R.id.fltj2_3_pic3);
                break;
            default:
                picture = (ImageView) this.findView(R.id.fltj2_3_pic4);
        }

        ImageLoader.loadGif(picture, ServerConfig.fltj2_3Current);
        // Reopens input, both after the game data loads and after each round advances.
        this.inputEnabled = true;
    }

    private final void playCorrect() {
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        List voiceCorrectList = data.getVoiceCorrectList();
        Intrinsics.checkExpressionValueIsNotNull(voiceCorrectList, "gameBean.data.voiceCorrectList");
        // Shuffling in place and then playing element 0 picks a random praise clip each time.
        Collections.shuffle(voiceCorrectList);
        StringBuilder path = new StringBuilder();
        GameBean prefixBean = this.gameBean;
        if (prefixBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData prefixData = prefixBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(prefixData, "gameBean.data");
        path = path.append(prefixData.getHrefPrefix());
        prefixBean = this.gameBean;
        if (prefixBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData voiceData = prefixBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
        // The clip path is the server prefix followed by the first list entry; an empty list would
        // throw here.
        this.playBackgroundMusic(path.append(voiceData.getVoiceCorrectList().get(0)).toString());
        ImageView picture;
        String gif;
        // Every round draws into the first slot; only the animation differs by step, and any step
        // past 2 uses the third.
        switch (this.step) {
            case 1:
                picture = (ImageView) this.findView(R.id.fltj2_3_pic1);
                gif = ServerConfig.fltj2_3Correct1;
                break;
            case 2:
                picture = (ImageView) this.findView(R.id.fltj2_3_pic1);
                gif = ServerConfig.fltj2_3Correct2;
                break;
            default:
                picture = (ImageView) this.findView(R.id.fltj2_3_pic1);
                gif = ServerConfig.fltj2_3Correct3;
        }

        // The result stays on screen for one second before the runnable below either ends the game
        // or advances the round; input stays closed meanwhile.
        ImageLoader.loadGif(picture, gif);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The third correct answer ends the game, otherwise move on to the next step.
                if (FLTJ2_3Activity.getStep(FLTJ2_3Activity.this) == 3) {
                    // Stopping the countdown before declaring the win keeps onFinish from later
                    // reporting a loss.
                    CountDownTimer timer = FLTJ2_3Activity.getGameTimer(FLTJ2_3Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    FLTJ2_3Activity.setFinished(FLTJ2_3Activity.this, true);
                    FLTJ2_3Activity activity = FLTJ2_3Activity.this;
                    // Submits the score as it stands, for example 85 after three wrong answers.
                    activity.submitGameResult(FLTJ2_3Activity.getScore(activity));
                    ImageView guize = (ImageView) FLTJ2_3Activity.this.findView(R.id.guize);
                    Intrinsics.checkExpressionValueIsNotNull(guize, "guize");
                    guize.setVisibility(View.VISIBLE);
                    FLTJ2_3Activity.setInputEnabled(FLTJ2_3Activity.this, true);
                    ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.guize), ServerConfig.fltj2_3Success);
                    TextView scoreText = (TextView) FLTJ2_3Activity.this.findView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(scoreText, "fenshu");
                    String text = "本次得分∶";
                    // The label shows the prefix followed by the number, for example 100 with no
                    // wrong answers.
                    text = text + String.valueOf(FLTJ2_3Activity.getScore(FLTJ2_3Activity.this));
                    scoreText.setText(text);
                    FLTJ2_3Activity.this.playBackgroundMusic(FLTJ2_3Activity.getGameBean(FLTJ2_3Activity.this).getData().getHrefPrefix() + FLTJ2_3Activity.getGameBean(FLTJ2_3Activity.this).getData().getVoiceSuccess());
                } else {
                    FLTJ2_3Activity.setInputEnabled(FLTJ2_3Activity.this, true);
                    FLTJ2_3Activity activity = FLTJ2_3Activity.this;
                    // Input is reopened and the round advanced before resetPictures, which reads
                    // step to choose the slot to mark; step 1 becomes 2 and the third slot is
                    // marked.
                    FLTJ2_3Activity.setStep(activity, FLTJ2_3Activity.getStep(activity) + 1);
                    FLTJ2_3Activity.callResetPictures(FLTJ2_3Activity.this);
                }

            }
        }, 1000L);
    }

    private final void playError() {
        // Each wrong answer costs 5 points while the score is above 60.
        int current = this.score;
        // The check runs before subtracting, so from 100 eight wrong answers reach 60 and further
        // ones leave it there.
        if (current > 60) {
            this.score -= 5;
        }

        // Overlays the error animation, which the delayed runnable below clears after one second.
        ImageLoader.loadGifAutoStart((ImageView) this.findView(R.id.fltj2_3_error), ServerConfig.fltj2_3Error);
        StringBuilder path = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData prefixData = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(prefixData, "gameBean.data");
        path = path.append(prefixData.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData voiceData = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
        this.playBackgroundMusic(path.append(voiceData.getVoiceError()).toString());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) FLTJ2_3Activity.this.findView(R.id.fltj2_3_error)).setImageBitmap(null);
                // Input stays closed for that second, so rapid repeated taps cannot each cost
                // points.
                FLTJ2_3Activity.setInputEnabled(FLTJ2_3Activity.this, true);
            }
        }, 1000L);
    }

    @Override
    protected void onContentClicked(View view) {
        // Holds the tapped choice number, 2 to 10, passed on to checkAnswer.
        int position = 0;
        if (!inputEnabled) {
            return;
        }
        // Closed before any branch runs; branches that do not schedule a delayed reopen set it
        // back themselves.
        inputEnabled = false;
        // Overlay taps are handled by state, checked in order: a finished game closes, a timed-out
        // game restarts, and otherwise an overlay still in answering mode is dismissed.
        if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.guize))) {
            if (finished) {
                finish();
            } else if (restart) {
                // Restores the constructor's starting values and reloads the game data; input
                // reopens when resetPictures runs in the load callback.
                restart = false;
                answering = true;
                firstRun = true;
                step = 1;
                score = 100;
                initViews();
            } else if (answering) {
                if (firstRun) {
                    // Only the first dismissal starts the countdown and zeroes the answer count;
                    // resetTimer comes from the base class.
                    createContentView();
                    totalAnswer = 0;
                    resetTimer();
                    firstRun = false;
                }
                inputEnabled = true;
                answering = false;
                ImageView guizeImg = (ImageView) findView(R.id.guize);
                Intrinsics.checkExpressionValueIsNotNull(guizeImg, "guize");
                guizeImg.setVisibility(View.GONE);
                // Stops the rule narration once play begins.
                mediaPlayer.stop();
            }
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.guize_pic))) {
            // The rules button shows the overlay again and replays the home clip; answering is set
            // so the next overlay tap hides it.
            answering = true;
            inputEnabled = true;
            ImageView guizeImg = (ImageView) findView(R.id.guize);
            Intrinsics.checkExpressionValueIsNotNull(guizeImg, "guize");
            guizeImg.setVisibility(View.VISIBLE);
            ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.fltj2_3Rule);
            StringBuilder path = new StringBuilder();
            if (gameBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData data = gameBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
            path = path.append(data.getHrefPrefix());
            if (gameBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            data = gameBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
            playBackgroundMusic(path.append(data.getVoiceHome()).toString());
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz2))) {
            // Choice views xz2 to xz10 map to the numbers 2 to 10, which checkAnswer compares with
            // seq.
            position = 2;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz3))) {
            position = 3;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz4))) {
            position = 4;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz5))) {
            position = 5;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz6))) {
            position = 6;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz7))) {
            position = 7;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz8))) {
            position = 8;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz9))) {
            position = 9;
            checkAnswer(position);
        } else if (Intrinsics.areEqual(view, (ImageView) this.findView(R.id.fltj2_3_xz10))) {
            position = 10;
            checkAnswer(position);
        }
    }

    /**
     * Map from view id to view for findView, created on first use.
     */
    private HashMap viewCache;

    // Looks a view up once and caches it by id.
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // A missing id stores null, so the lookup repeats on every later call for that id.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fltj2_3;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps onFinish from touching views and playing audio after the
        // screen is gone.
        CountDownTimer timer = this.gameTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Kept in a field; nothing else in this method reads it.
        random = ThreadLocalRandom.current();
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // The game id comes from the launching intent's bundle, or is 0 when no bundle is
        // attached.
        int id = bundle != null ? bundle.getInt("id") : 0;
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<GameBean>get(ServerConfig.gameInfoUrl).tag(this)
                .params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A missing body shows server error 1, and a body whose code is not 200 shows its
                // message; both fall through to finish, so only a good response keeps the screen
                // open.
                if ((response != null ? response.body() : null) != null) {
                    if (response != null) {
                        body = response.body();
                    }
                    Intrinsics.checkExpressionValueIsNotNull(body, "response?.body()");
                    FLTJ2_3Activity.setGameBean(FLTJ2_3Activity.this, body);
                    if (FLTJ2_3Activity.getGameBean(FLTJ2_3Activity.this).getCode() != 200) {
                        ToastUtils.showMessage(FLTJ2_3Activity.getGameBean(FLTJ2_3Activity.this).getMessage());
                    } else {
                        // pickList holds indices 0 to 4 in random order, and matchList holds the
                        // even numbers 2 to 10.
                        FLTJ2_3Activity.setPickList(FLTJ2_3Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4}));
                        FLTJ2_3Activity.setMatchList(FLTJ2_3Activity.this, CollectionsKt.arrayListOf(new Integer[]{2, 4, 6, 8, 10}));
                        Collections.shuffle(FLTJ2_3Activity.getPickList(FLTJ2_3Activity.this));
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.guize), ServerConfig.fltj2_3Rule);
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.bj), ServerConfig.fltj2_3Bg);
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.bj1), ServerConfig.fltj2_3Bg1);
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.bj2), ServerConfig.fltj2_3Bg2);
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.bj3), ServerConfig.fltj2_3Bg3);
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.guize_pic), ServerConfig.rulePic);
                        ImageLoader.loadGif((ImageView) FLTJ2_3Activity.this.findView(R.id.zmz4_5_time_iv), ServerConfig.timeIcon);
                        // Marks the first round's slot and opens input before the listeners are
                        // attached.
                        FLTJ2_3Activity.callResetPictures(FLTJ2_3Activity.this);
                        playBackgroundMusic(FLTJ2_3Activity.this.gameBean.getData().getHrefPrefix() + FLTJ2_3Activity.this.gameBean.getData().getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // After 1.5 s the home clip follows the intro only if the overlay
                                // has not been dismissed in the meantime.
                                if (!FLTJ2_3Activity.isAnswering(FLTJ2_3Activity.this)) {
                                    return;
                                }
                                FLTJ2_3Activity.this.playBackgroundMusic(FLTJ2_3Activity.this.gameBean.getData().getHrefPrefix() + FLTJ2_3Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ((ImageView) findView(R.id.guize_pic)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.guize)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz2)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz3)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz4)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz5)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz6)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz7)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz8)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz9)).setOnClickListener(FLTJ2_3Activity.this);
                        ((ImageView) findView(R.id.fltj2_3_xz10)).setOnClickListener(FLTJ2_3Activity.this);
                        // Returning here skips the finish below. The listeners set just above
                        // exist only once gameBean is stored, so no tap reaches checkAnswer before
                        // the data has loaded.
                        return;
                    }

                } else {
                    ToastUtils.showServerError(1);
                }

                // Reached only on failure, because the success path returns early.
                FLTJ2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or conversion failure shows server error 2 and closes the screen.
                ToastUtils.showServerError(2);
                FLTJ2_3Activity.this.finish();
            }
        }));
    }
}
