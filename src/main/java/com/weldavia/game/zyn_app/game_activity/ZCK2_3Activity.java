/*
 * Runs a three-step picture matching game: series data is fetched from the server by id, three
 * pictures are drawn with the current step's one in focus, and the player taps the two option
 * tiles that belong to that step. initViews loads the data and registers the taps,
 * onContentClicked routes each tap to the guide overlay, the rule button or selectOption, and
 * selectOption checks the pick and hands off to playCorrectFeedback or playWrongFeedback. These
 * methods share step, round, score and the inputEnabled gate, which a handled tap closes until its
 * feedback is done, often after a one-second delay posted to a Handler. Two correct picks per step
 * move step from 1 to 3, and the second pick of step 3 ends the game and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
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

public final class ZCK2_3Activity extends BaseGameV2Activity {

    /**
     * Server response set in initViews; every image and voice URL is built as the data's href
     * prefix plus an entry of its lists, so the drawing and feedback methods need it set first.
     */
    private GameBean gameBean;

    /**
     * Current picture, 1 to 3. It picks which picture gets the focus image and finger overlay, and
     * which two option indices selectOption accepts; createContentView draws any value other than
     * 1 or 2 as picture 3.
     */
    private int step;

    /**
     * Position of the next correct pick within the current step, 1 or 2: the first correct pick
     * moves it to 2, and the second advances step and sets it back to 1.
     */
    private int round;

    /**
     * True while the guide overlay is shown; a tap on the overlay hides it, and the delayed home
     * voice in initViews plays only if it is still true.
     */
    private boolean guideVisible;

    /**
     * Set until the guide is first dismissed; only that first dismissal resets totalAnswer and the
     * timer, so reopening the rules later does not.
     */
    private boolean firstGuide;

    /**
     * Tap gate: onContentClicked ignores taps while it is false and clears it on entry, so a
     * second tap cannot start new feedback while the delayed callbacks of the current one are
     * pending.
     */
    private boolean inputEnabled;

    /**
     * Indices already picked correctly, created empty in initViews; a repeated tap on one of them
     * is ignored without penalty. It is not emptied when the step changes, which works because
     * each index is correct in one step only.
     */
    private ArrayList<Integer> clickedOptions;

    /**
     * Set once the last pick of step 3 is scored; the next tap on the guide overlay then closes
     * the activity.
     */
    private boolean finished;

    /**
     * When true, a tap on the guide overlay resets the step and guide flags and reloads through
     * initViews.
     */
    private boolean restart;

    /**
     * Cancelled, if set, when the game ends.
     */
    private CountDownTimer timer;

    /**
     * Starts at 100 and loses 5 per wrong pick while above 60, so it never goes below 60; the
     * final value is submitted and shown on the result overlay.
     */
    private int score;

    /**
     * Map from view id to view, filled lazily by findViewCached.
     */
    private HashMap viewCache;

    // Looks a view up once and keeps it for later calls
    public View findViewCached(int viewId) {
        // The map is created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Ids are autoboxed as keys; a null from findViewById is stored too but reads back as
        // null, so that id is looked up again next time.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * A game starts at step 1, round 1, with the guide shown, input open and the full score of
     * 100.
     */
    public ZCK2_3Activity() {
        super();
        this.inputEnabled = true;
        this.step = 1;
        this.round = 1;
        this.guideVisible = true;
        this.firstGuide = true;
        this.score = 100;
    }

    /**
     * Handles a tap on option index 0 to 5 and shows the answer picture in view. It needs gameBean
     * and clickedOptions from initViews and an images list with at least six entries, because
     * index is used directly into it.
     */
    private final void selectOption(int index, ImageView view) {
        ArrayList<Integer> list = this.clickedOptions;

        // A pick already counted reopens input at once and changes nothing else, so a double tap
        // costs no points.
        if (list.contains(index)) {
            this.inputEnabled = true;
            return;
        }

        // Each step accepts exactly two option indices
        if ((this.step != 1 || (index != 0 && index != 4)) && (this.step != 2 || (index != 1 && index != 5)) && (this.step != 3 || (index != 2 && index != 3))) {
            // Example: on step 2 a tap on index 4 fails all three clauses and costs points, while
            // index 1 or 5 takes the else branch.
            this.playWrongFeedback();
        } else {
            // Shows the option's imageShow picture with a one-second fade-in, records the index,
            // then plays the correct feedback, which moves the round or step on.
            StringBuilder builder = new StringBuilder();
            GameBean.GameData gameData = this.gameBean.getData();
            builder.append(gameData.getHrefPrefix());
            gameData = this.gameBean.getData();
            List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
            ImageLoader.loadGif(view, builder.append(imagesList.get(index).getImageShow()).toString());
            AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
            alpha.setDuration(1000L);
            view.startAnimation(alpha);
            ArrayList<Integer> list1 = this.clickedOptions;

            list1.add(index);
            this.playCorrectFeedback();
        }
    }

    /**
     * These static helpers take the activity as an argument and read or write its private state
     * directly, with no range checks on step or round.
     */
    public static final GameBean getGameBean(ZCK2_3Activity activity) {
        return activity.gameBean;
    }

    public static final void setStep(ZCK2_3Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(ZCK2_3Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setClickedOptions(ZCK2_3Activity activity, ArrayList clickedOptions) {
        activity.clickedOptions = clickedOptions;
    }

    public static final void setFinished(ZCK2_3Activity activity, boolean finished) {
        activity.finished = finished;
    }

    /**
     * Redraws the three pictures for the current step; called after the data loads and after the
     * step advances.
     */
    public static final void refreshImages(ZCK2_3Activity activity) {
        activity.createContentView();
    }

    public static final void setRound(ZCK2_3Activity activity, int round) {
        activity.round = round;
    }

    public static final void setInputEnabled(ZCK2_3Activity activity, boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
    }

    public static final boolean isGuideVisible(ZCK2_3Activity activity) {
        return activity.guideVisible;
    }

    public static final int getStep(ZCK2_3Activity activity) {
        return activity.step;
    }

    public static final int getRound(ZCK2_3Activity activity) {
        return activity.round;
    }

    public static final CountDownTimer getTimer(ZCK2_3Activity activity) {
        return activity.timer;
    }

    public static final int getScore(ZCK2_3Activity activity) {
        return activity.score;
    }

    /**
     * Each picture first gets its blurred image from list entries 0 to 2 and each finger overlay
     * is cleared, then the current step's picture is redrawn with its focus image and gets the
     * finger animation. Example: step 2 puts entry 1's focus image on pic2 and the finger on
     * pic2's overlay, while pic1 and pic3 stay blurred.
     */
    private final void createContentView() {
        View imageView = this.findViewCached(R.id.zck2_3_pic1);
        StringBuilder builder = new StringBuilder();
        GameBean.GameData gameData = this.gameBean.getData();
        builder.append(gameData.getHrefPrefix());
        gameData = this.gameBean.getData();
        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
        ImageLoader.loadGif((ImageView) imageView, builder.append(imagesList.get(0).getImageBlur()).toString());
        imageView = this.findViewCached(R.id.zck2_3_pic2);
        builder = new StringBuilder();
        gameData = this.gameBean.getData();
        builder.append(gameData.getHrefPrefix());
        gameData = this.gameBean.getData();
        imagesList = gameData.getImagesList();
        ImageLoader.loadGif((ImageView) imageView, builder.append(imagesList.get(1).getImageBlur()).toString());
        imageView = this.findViewCached(R.id.zck2_3_pic3);
        builder = new StringBuilder();
        gameData = this.gameBean.getData();
        builder.append(gameData.getHrefPrefix());
        gameData = this.gameBean.getData();
        imagesList = gameData.getImagesList();
        ImageLoader.loadGif((ImageView) imageView, builder.append(imagesList.get(2).getImageBlur()).toString());
        ((ImageView) this.findViewCached(R.id.zck2_3_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.zck2_3_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.zck2_3_pic3_shouzhi)).setImageBitmap(null);
        // Because every overlay was cleared above, only the current step's picture keeps a finger
        // after a step change.
        if (this.step == 1) {
            imageView = this.findViewCached(R.id.zck2_3_pic1);
        } else if (this.step == 2) {
            imageView = this.findViewCached(R.id.zck2_3_pic2);
        } else {
            imageView = this.findViewCached(R.id.zck2_3_pic3);
        }

        builder = new StringBuilder();
        gameData = this.gameBean.getData();
        builder.append(gameData.getHrefPrefix());
        gameData = this.gameBean.getData();
        imagesList = gameData.getImagesList();
        int imageIndex;
        // The entry index is step minus one for steps 1 and 2; any other step uses entry 2.
        if (this.step == 1) {
            imageIndex = 0;
        } else if (this.step == 2) {
            imageIndex = 1;
        } else {
            imageIndex = 2;
        }

        ImageLoader.loadGif((ImageView) imageView, builder.append(imagesList.get(imageIndex).getImageFocus()).toString());
        if (this.step == 1) {
            imageView = this.findViewCached(R.id.zck2_3_pic1_shouzhi);
        } else if (this.step == 2) {
            imageView = this.findViewCached(R.id.zck2_3_pic2_shouzhi);
        } else {
            imageView = this.findViewCached(R.id.zck2_3_pic3_shouzhi);
        }

        ImageLoader.loadGif((ImageView) imageView, ServerConfig.zckFingerImageUrl);
    }

    /**
     * Plays a correct voice, then one second later moves the game on: a first pick turns round 1
     * into round 2, a second pick of step 1 or 2 advances the step after another second, and a
     * second pick of step 3 ends the game after another second. Input stays closed until that
     * chain reaches its end.
     */
    private final void playCorrectFeedback() {
        GameBean.GameData gameData = this.gameBean.getData();
        List<String> voiceCorrectList = gameData.getVoiceCorrectList();
        // Shuffles the returned list in place before entry 0 is taken as the clip to play.
        Collections.shuffle(voiceCorrectList);
        StringBuilder builder = new StringBuilder();
        gameData = this.gameBean.getData();
        builder.append(gameData.getHrefPrefix());
        gameData = this.gameBean.getData();
        String voice = gameData.getVoiceCorrectList().get(0);
        this.playBackgroundMusic(builder.append(voice).toString());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Last pick of the game: the second correct option of step 3.
                if (ZCK2_3Activity.this.step == 3 && ZCK2_3Activity.this.round == 2) {
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_succ), ServerConfig.zckSuccessFocusImageUrl);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Ends the game: the timer stops, finished makes the next overlay tap
                            // close the activity, and the score is submitted before the result
                            // overlay shows it.
                            CountDownTimer timer = ZCK2_3Activity.this.timer;
                            if (timer != null) {
                                timer.cancel();
                            }

                            ZCK2_3Activity.this.finished = true;
                            ZCK2_3Activity.this.submitGameResult(ZCK2_3Activity.this.score);
                            // Input reopens so that the overlay tap which closes the activity can
                            // be handled.
                            ZCK2_3Activity.this.inputEnabled = true;
                            ImageView guideView = (ImageView) ZCK2_3Activity.this.findViewCached(R.id.guize);
                            // 0 is View.VISIBLE; the guide overlay is reused as the result screen
                            // with its own background.
                            guideView.setVisibility(0);
                            ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.guize), ServerConfig.zckBg7ImageUrl);
                            TextView scoreView = (TextView) ZCK2_3Activity.this.findViewCached(R.id.fenshu);
                            // Label followed by the final score, for example 85 after three wrong
                            // picks.
                            scoreView.setText("本次得分∶" + String.valueOf(ZCK2_3Activity.this.score));
                            ZCK2_3Activity activity = ZCK2_3Activity.this;
                            GameBean.GameData gameData = activity.gameBean.getData();
                            String hrefPrefix = gameData.getHrefPrefix();
                            gameData = activity.gameBean.getData();
                            activity.playBackgroundMusic(hrefPrefix + gameData.getVoiceSuccess());
                        }
                    }, 1000L);
                } else {
                    // On round 1 input returns one second after a correct answer and only the round
                    // counter moves, so the same step waits for its second option.
                    if (ZCK2_3Activity.this.round != 2) {
                        ZCK2_3Activity.this.inputEnabled = true;
                        ZCK2_3Activity.this.round = ZCK2_3Activity.this.round + 1;
                        return;
                    }
                    // Second pick of step 1 or 2: the success image stays up for one second before
                    // the step changes.
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_succ), ServerConfig.zckSuccessFocusImageUrl);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_succ)).setImageBitmap(null);
                            ZCK2_3Activity activity = ZCK2_3Activity.this;
                            // The step advances another second later, after the success image is
                            // cleared. Round goes back to 1, and the pictures are redrawn with the
                            // new step's focus image. Input returns only after the step advances,
                            // so taps are checked against the new step.
                            activity.step = activity.step + 1;
                            ZCK2_3Activity.this.round = 1;
                            ZCK2_3Activity.this.refreshImages(ZCK2_3Activity.this);
                            ZCK2_3Activity.this.inputEnabled = true;
                        }
                    }, 1000L);
                }
            }
        }, 1000L);
    }

    /**
     * Takes off points, shows the error image in the success slot with the error voice, and one
     * second later clears the image and reopens input. Step, round and clickedOptions stay as they
     * are, so the player retries the same step.
     */
    private final void playWrongFeedback() {
        // Example: 65 drops to 60, but 60 stays 60, so from 100 the eighth wrong pick reaches the
        // floor.
        if (this.score > 60) {
            this.score -= 5;
        }

        ImageLoader.loadGif((ImageView) this.findViewCached(R.id.zck2_3_succ), ServerConfig.zckErrorFocusImageUrl);
        StringBuilder builder = new StringBuilder();
        GameBean.GameData gameData = this.gameBean.getData();
        builder.append(gameData.getHrefPrefix());
        gameData = this.gameBean.getData();
        String voiceError = gameData.getVoiceError();
        this.playBackgroundMusic(builder.append(voiceError).toString());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_succ)).setImageBitmap(null);
                ZCK2_3Activity.this.inputEnabled = true;
            }
        }, 1000L);
    }

    /**
     * Routes a tap by comparing view with the cached guide overlay, rule button and six option
     * tiles. Input is closed on entry, and the handling branch reopens it either at once or when
     * its feedback is done.
     */
    @Override
    protected void onContentClicked(View view) {
        if (this.inputEnabled) {
            this.inputEnabled = false;
            // Overlay taps are checked in order: finished closes the activity, restart reloads,
            // otherwise a visible guide is dismissed.
            if (view == (ImageView) this.findViewCached(R.id.guize)) {
                if (this.finished) {
                    this.finish();
                } else if (this.restart) {
                    this.restart = false;
                    this.guideVisible = true;
                    this.firstGuide = true;
                    // step is reset before initViews because the redraw after the reload reads it.
                    this.step = 1;
                    this.initViews();
                } else if (this.guideVisible) {
                    if (this.firstGuide) {
                        // The first dismissal starts the game proper, so the answer count and
                        // timer are reset only here.
                        this.totalAnswer = 0;
                        this.resetTimer();
                        this.firstGuide = false;
                    }

                    this.inputEnabled = true;
                    this.guideVisible = false;
                    ImageView guideView = (ImageView) this.findViewCached(R.id.guize);
                    // 8 is View.GONE; the guide voice stops with it.
                    guideView.setVisibility(8);
                    this.mediaPlayer.stop();
                }
            } else if (view == (ImageView) this.findViewCached(R.id.guize_pic)) {
                // The rule button reopens the guide over the game with the first background and
                // the home voice. Game state is kept, and the next overlay tap hides the guide
                // again without touching the timer, because firstGuide is already false.
                this.guideVisible = true;
                this.inputEnabled = true;
                ImageView guideView = (ImageView) this.findViewCached(R.id.guize);
                guideView.setVisibility(0);
                ImageLoader.loadGif((ImageView) this.findViewCached(R.id.guize), ServerConfig.zckBg1ImageUrl);
                StringBuilder builder = new StringBuilder();
                GameBean.GameData gameData = this.gameBean.getData();
                builder.append(gameData.getHrefPrefix());
                gameData = this.gameBean.getData();
                String voiceHome = gameData.getVoiceHome();
                this.playBackgroundMusic(builder.append(voiceHome).toString());
            } else {
                ImageView optionView;
                // Tile xzNN selects option index N minus 1, and its answer picture is drawn in the
                // matching xzN view.
                if (view == (ImageView) this.findViewCached(R.id.zck2_3_xz11_img)) {
                    optionView = (ImageView) this.findViewCached(R.id.zck2_3_xz1_img);
                    this.selectOption(0, optionView);
                } else if (view == (ImageView) this.findViewCached(R.id.zck2_3_xz22_img)) {
                    optionView = (ImageView) this.findViewCached(R.id.zck2_3_xz2_img);
                    this.selectOption(1, optionView);
                } else if (view == (ImageView) this.findViewCached(R.id.zck2_3_xz33_img)) {
                    optionView = (ImageView) this.findViewCached(R.id.zck2_3_xz3_img);
                    this.selectOption(2, optionView);
                } else if (view == (ImageView) this.findViewCached(R.id.zck2_3_xz44_img)) {
                    optionView = (ImageView) this.findViewCached(R.id.zck2_3_xz4_img);
                    this.selectOption(3, optionView);
                } else if (view == (ImageView) this.findViewCached(R.id.zck2_3_xz55_img)) {
                    optionView = (ImageView) this.findViewCached(R.id.zck2_3_xz5_img);
                    this.selectOption(4, optionView);
                } else if (view == (ImageView) this.findViewCached(R.id.zck2_3_xz66_img)) {
                    optionView = (ImageView) this.findViewCached(R.id.zck2_3_xz6_img);
                    this.selectOption(5, optionView);
                }
            }
        }

    }

    /**
     * Layout whose ids are looked up through findViewCached.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_zck2_3;
    }

    /**
     * Click listeners are registered only in onSuccess, so on the first load no tap reaches code
     * that reads gameBean before it is set.
     */
    @Override
    protected void initViews() {
        // A missing bundle or a missing id key both send id 0.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id;
        if (bundle != null) {
            id = bundle.getInt("id");
        } else {
            id = 0;
        }

        // GET request with the id as a parameter, tagged with this activity; the callbacks receive
        // the response as a GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing body and a non-200 code both close the activity after a toast; the
                // server error toast uses 1 here and 2 in onError.
                GameBean body = response != null ? response.body() : null;
                if (body == null) {
                    ToastUtils.showServerError(1);
                    ZCK2_3Activity.this.finish();
                    return;
                }
                ZCK2_3Activity.this.gameBean = body;
                if (ZCK2_3Activity.this.gameBean.getCode() != 200) {
                    ToastUtils.showMessage(ZCK2_3Activity.this.gameBean.getMessage());
                    ZCK2_3Activity.this.finish();
                } else {
                    // A fresh list, so a reload also forgets earlier picks.
                    ZCK2_3Activity.this.clickedOptions = new ArrayList();
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.guize), ServerConfig.zckBg1ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.bj), ServerConfig.zckBg2ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.bj1), ServerConfig.zckBg3ImageUrl);
                    // Tiles that share a background are one step's correct pair: indices 0 and 4
                    // for step 1, 1 and 5 for step 2, 2 and 3 for step 3.
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz22_img), ServerConfig.zckBg5ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz66_img), ServerConfig.zckBg5ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz11_img), ServerConfig.zckBg4ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz55_img), ServerConfig.zckBg4ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz33_img), ServerConfig.zckBg6ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz44_img), ServerConfig.zckBg6ImageUrl);
                    ImageLoader.loadGif((ImageView) ZCK2_3Activity.this.findViewCached(R.id.guize_pic), ServerConfig.rule1AltTwoImageUrl);
                    // Draws the pictures for the current step, which is 1 on the first load.
                    ZCK2_3Activity.this.refreshImages(ZCK2_3Activity.this);
                    ZCK2_3Activity activity = ZCK2_3Activity.this;
                    GameBean.GameData gameData = activity.gameBean.getData();
                    String hrefPrefix = gameData.getHrefPrefix();
                    gameData = activity.gameBean.getData();
                    // Plays the game voice at once; 1.5 seconds later the home voice follows only
                    // if the guide is still visible, so a quick dismissal skips it.
                    activity.playBackgroundMusic(hrefPrefix + gameData.getVoice());
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (ZCK2_3Activity.this.guideVisible) {
                                ZCK2_3Activity activity = ZCK2_3Activity.this;
                                GameBean.GameData gameData = activity.gameBean.getData();
                                String hrefPrefix = gameData.getHrefPrefix();
                                gameData = activity.gameBean.getData();
                                activity.playBackgroundMusic(hrefPrefix + gameData.getVoiceHome());
                            }

                        }
                    }, 1500L);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.guize)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.guize_pic)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz11_img)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz22_img)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz33_img)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz44_img)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz55_img)).setOnClickListener(ZCK2_3Activity.this);
                    ((ImageView) ZCK2_3Activity.this.findViewCached(R.id.zck2_3_xz66_img)).setOnClickListener(ZCK2_3Activity.this);
                }

            }

            // A failed request closes the activity after a toast.
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                ZCK2_3Activity.this.finish();
            }
        }));
    }
}
