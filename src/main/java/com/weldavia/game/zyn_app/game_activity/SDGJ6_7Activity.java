/*
 * Runs a two-round picture quiz driven by the D-pad centre key. loadGame fetches a GameBean for
 * the id in the launching intent, shuffles its questions, draws the rule, background and logo
 * images, wires focus highlights and then binds the first round. bindRoundViews shows the current
 * question image and three option images, recording in optionOrder which extra item each slot
 * shows. onKeyDown moves from the rule screen to answering, then hands the focused slot through
 * onSelectAnswer to checkAnswer. A correct answer advances step after one second and a second
 * correct answer ends the game and submits the score; the flags canAnswer, guideActive and
 * gameOver decide what each key press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage.ExtraItem;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Quiz screen; all state below is read and written on the callbacks and delayed runnables posted
 * through Handler instances created here.
 */
public final class SDGJ6_7Activity extends BaseGameActivity
{

    /**
     * Lazily created map from view id to the view found for it, filled by findCachedView.
     */
    private HashMap viewCache;
    /**
     * One-based index of the current question in the shuffled imagesList; play ends when step 2 is
     * answered correctly, so only steps 1 and 2 are shown.
     */
    private int step = 1;
    /**
     * True while the rule screen is up: the centre key then starts answering instead of choosing,
     * and the delayed home voice only plays while it is still true.
     */
    private boolean guideActive = true;
    /**
     * Makes the totalAnswer reset and resetTimer call happen once, on the first exit from the rule
     * screen after a load.
     */
    private boolean needsInit = true;
    /**
     * Cleared when a choice is submitted and set again by the feedback runnables after one second,
     * so presses during feedback are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer down to a floor of 60; this value is submitted
     * and shown when the game ends.
     */
    private int score = 100;
    /**
     * Cancelled at game end when non-null.
     */
    private CountDownTimer timer;
    private GameBean gameBean;
    /**
     * Checked by onKeyDown before the guide and answer branches; when set, the centre key reloads
     * the game from step 1.
     */
    private boolean restartPending = false;
    /**
     * Set after the last round; the next centre press closes the activity.
     */
    private boolean gameOver = false;

    /**
     * Slot k (0 for xz1, 1 for xz2, 2 for xz3) shows extraList[optionOrder[k]]; checkAnswer uses
     * the same mapping to find the chosen item.
     */
    private ArrayList<Integer> optionOrder;

    private int round = 1;
    /**
     * Picks the slot into which the correct option is swapped when shuffling leaves it outside the
     * first three items.
     */
    private ThreadLocalRandom random;

    /**
     * Static accessor used by the anonymous callbacks; when the field is null the field name is
     * passed to e.b, otherwise the bean is returned as is.
     */
    public static final GameBean getGameBean(SDGJ6_7Activity activity)
    {
        GameBean bean = activity.gameBean;
        if (bean == null)
        {
            e.b("gameBean");
        }

        return bean;
    }

    /**
     * Lets the network callback store the parsed response on the activity.
     */
    public static final void setGameBean(SDGJ6_7Activity activity, GameBean bean)
    {
        activity.gameBean = bean;
    }

    /**
     * Judges the option in display slot index against the current question and starts the matching
     * feedback; totalAnswer counts every attempt, right or wrong.
     */
    private final void checkAnswer(int index, ImageView imageView) {
        totalAnswer++;
        GameBean bean = gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        // step is one-based, so step - 1 selects the current question.
        Object image = bean.getData().getImagesList().get(this.step - 1);
        String imageCheck = "gameBean.data.imagesList[setp-1]";
        e.a(image, imageCheck);
        List<ExtraItem> extraList = ((GameImage)image).getExtraList();
        List<Integer> order = optionOrder;
        if (order == null) {
            e.b("list");
        }

        // Maps the display slot to a position in extraList, for example index 1 with optionOrder
        // [2, 0, 1] reads extraList[0].
        Object position = order.get(index);
        e.a(position, "list[i]");
        Object item = extraList.get(((Number)position).intValue());
        e.a(item, "gameBean.data.imagesList…etp-1].extraList[list[i]]");
        // The seq is parsed as a double and truncated, so "2" and "2.0" both give 2; a non-numeric
        // seq throws NumberFormatException.
        int isRight = (int)Double.parseDouble(String.valueOf(((ExtraItem)item).getSeq()));
        bean = gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        image = bean.getData().getImagesList().get(this.step - 1);
        e.a(image, "gameBean.data.imagesList[setp-1]");
        // the chosen option is right when its seq matches the question's seq
        if (isRight == (int)Double.parseDouble(((GameImage)image).getSeq().toString())) {
            playCorrectFeedback(imageView);
        } else {
            playWrongFeedback(imageView);
        }
    }

    /**
     * Plays the correct-answer voice, shows the success GIF over the chosen slot and schedules the
     * step change.
     */
    private final void playCorrectFeedback(ImageView focusImageView) {
        StringBuilder builder = new StringBuilder();
        GameBean bean = gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        builder.append(bean.getData().getHrefPrefix());
        bean = gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        String voiceUrl = builder.append(bean.getData().getVoiceCorrect()).toString();
        this.playBackgroundMusic(voiceUrl);
        ImageLoader.loadGifAutoStart(focusImageView, ServerConfig.sdgjSuccessFocusGifUrl);
        // The GIF stays visible for the one-second delay before the round changes.
        this.focusPlayHideCorrectDelay(focusImageView);
    }

    /**
     * After one second clears the success GIF, then either ends the game on step 2 or moves to the
     * next question.
     */
    private void focusPlayHideCorrectDelay(final ImageView focusImageView) {
        new Handler().postDelayed((new Runnable()
        {
            @Override
            public final void run() {
                focusImageView.setImageBitmap((Bitmap)null);
                // the second round was the last one: stop and show the result
                if (step == 2) {
                    if (timer != null) {
                        timer.cancel();
                    }

                    // Leaves canAnswer false, so later presses only reach the gameOver branch of
                    // onKeyDown.
                    gameOver = true;
                    // Submits the score after any wrong-answer deductions, for example 100 minus
                    // two misses gives 90.
                    submitGameResult(score);
                    ImageView guiZe = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.guize);
                    StringBuilder strb = new StringBuilder();
                    // Replaces the rule image area with the end-of-game image built from
                    // hrefPrefix plus imagesFocus.
                    String gBean = getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix();
                    String imgFocus = getGameBean(SDGJ6_7Activity.this).getData().getImagesFocus();
                    String valfocus = strb.append(gBean).append(imgFocus).toString();
                    ImageLoader.loadGif(guiZe, valfocus);
                    TextView scoreView = (TextView)SDGJ6_7Activity.this.findCachedView(R.id.fenshu);
                    e.a(scoreView, "fenshu");
                    scoreView.setText((CharSequence)String.valueOf(score));
                    SDGJ6_7Activity.this.playBackgroundMusic(getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix() + getGameBean(SDGJ6_7Activity.this).getData().getVoiceSuccess());
                } else {
                    canAnswer = true;
                    step++;
                    startRound();
                }

            }
        }), 1000L);
    }

    /**
     * Entry point for drawing a round; used after loading and after each correct answer.
     */
    private void startRound(){
        bindRoundViews();
    }

    /**
     * Deducts points, plays the error voice and GIF, then re-enables answering on the same
     * question after one second.
     */
    private final void playWrongFeedback(final ImageView focusImageView) {
        // each wrong answer costs 5 points, but the score stays above 55
        if (this.score > 60) {
            // Scores go 100, 95 and so on down to 60; at 60 the check fails and the score no
            // longer falls.
            score -= 5;
        }

        StringBuilder builder = new StringBuilder();
        GameBean bean = gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        builder.append(bean.getData().getHrefPrefix());
        bean = gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        String voiceUrl = builder.append(bean.getData().getVoiceError()).toString();
        this.playBackgroundMusic(voiceUrl);
        ImageLoader.loadGifAutoStart(focusImageView, ServerConfig.sdgjErrorFocusGifUrl);
        (new Handler()).postDelayed((new Runnable()
        {
            @Override
            public final void run() {
                focusImageView.setImageBitmap((Bitmap)null);
                canAnswer = true;
            }
        }), 1000L);
    }

    /**
     * Requests the game data, sets up the screen on success and closes the activity on any
     * failure.
     */
    private final void loadGame() {


        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // Without a "bundle" extra the request is sent with id 0.
        int gameId = 0;
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }

        // Tagged with this activity so requests can be looked up by the activity tag.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);
        String idKey = "id";
        request = (GetRequest)request.params(idKey, gameId, new boolean[0]);
        Callback callback = (new ContextJsonConverter<GameBean>((Context)this, GameBean.class)
        {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body counts as server error 1 and closes the screen.
                if (response != null && response.body() != null) {
                    SDGJ6_7Activity.setGameBean(SDGJ6_7Activity.this, response.body());
                    // Only code 200 builds the game; any other code shows the server message and
                    // closes.
                    if (getGameBean(SDGJ6_7Activity.this).getCode() == 200) {
                        List imagesList = getGameBean(SDGJ6_7Activity.this).getData().getImagesList();
                        String checkMessage = "gameBean.data.imagesList";
                        e.a(imagesList, checkMessage);
                        // Randomises question order in place; the two rounds use the first two
                        // entries, so the list needs at least two questions.
                        Collections.shuffle(imagesList);
                        ImageView guiZe = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.guize);
                        StringBuilder strb = new StringBuilder();
                        String gBean = getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix();
                        String imgFocus = getGameBean(SDGJ6_7Activity.this).getData().getImages();
                        String valfocus = strb.append(gBean).append(imgFocus).toString();
                        ImageLoader.loadGif(guiZe, valfocus);
                        ImageView bgImgView = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.bj);
                        StringBuilder strb2 = new StringBuilder();
                        String gBean2 = getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix();
                        String imgFocus2 = getGameBean(SDGJ6_7Activity.this).getData().getBgImages();
                        String valfocus2 = strb2.append(gBean2).append(imgFocus2).toString();
                        ImageLoader.loadGif(bgImgView, valfocus2);
                        ImageView age = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.age);
                        StringBuilder strb3 = new StringBuilder();
                        String gBean3 = getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix();
                        String imgFocus3 = getGameBean(SDGJ6_7Activity.this).getData().getLogo();
                        String valfocus3 = strb3.append(gBean3).append(imgFocus3).toString();
                        ImageLoader.loadGif(age, valfocus3);
                        ImageView sdgj3_4_pic = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.guize_pic);
                        ImageLoader.loadGif(sdgj3_4_pic, ServerConfig.bbdwRuleImageUrl);
                        ImageView sdgj3_4_xz1_pic = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_pic1);
                        ImageLoader.loadGif(sdgj3_4_xz1_pic, ServerConfig.sdgj45BgMinImageUrl);
                        // Plays the intro voice, then after 1.5 seconds the home voice, which is
                        // skipped if the player has already left the rule screen.
                        SDGJ6_7Activity.this.playBackgroundMusic(SDGJ6_7Activity.getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix() + SDGJ6_7Activity.getGameBean(SDGJ6_7Activity.this).getData().getVoice());
                        (new Handler()).postDelayed((new Runnable()
                        {
                            @Override
                            public final void run() {
                                if (guideActive) {
                                    SDGJ6_7Activity.this.playBackgroundMusic(SDGJ6_7Activity.getGameBean(SDGJ6_7Activity.this).getData().getHrefPrefix() + SDGJ6_7Activity.getGameBean(SDGJ6_7Activity.this).getData().getVoiceHome());
                                }

                            }
                        }), 1500L);
                        ImageView listenedView = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.guize_pic);
                        String viewName = "guize_pic";
                        e.a(listenedView, viewName);
                        // Swaps the rule picture between its focused and normal images as focus
                        // moves.
                        listenedView.setOnFocusChangeListener((new android.view.View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean isFocused) {
                                ImageView target;
                                String imageUrl;
                                if (isFocused) {
                                    target = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.bbdwRuleFocusImageUrl;
                                } else {
                                    target = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.bbdwRuleImageUrl;
                                }

                                ImageLoader.loadGif(target, imageUrl);
                            }
                        }));
                        listenedView = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz1);
                        viewName = "sdgj3_4_xz1";
                        e.a(listenedView, viewName);
                        // Each option slot shows a finger GIF in its _sz view while focused and
                        // clears it on losing focus; the next two listeners do the same for slots
                        // 2 and 3.
                        listenedView.setOnFocusChangeListener((new android.view.View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz1_sz), ServerConfig.sdgjFingerGifUrl);
                                } else {
                                    ((ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz1_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        listenedView = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz2);
                        viewName = "sdgj3_4_xz2";
                        e.a(listenedView, viewName);
                        listenedView.setOnFocusChangeListener((new android.view.View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz2_sz), ServerConfig.sdgjFingerGifUrl);
                                } else {
                                    ((ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz2_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        listenedView = (ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz3);
                        viewName = "sdgj3_4_xz3";
                        e.a(listenedView, viewName);
                        listenedView.setOnFocusChangeListener((new android.view.View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz3_sz), ServerConfig.sdgjFingerGifUrl);
                                } else {
                                    ((ImageView)SDGJ6_7Activity.this.findCachedView(R.id.sdgj3_4_xz3_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        // The first round is bound only after the views and listeners above are in
                        // place.
                        startRound();
                    } else {
                        ToastUtils.showMessage(getGameBean(SDGJ6_7Activity.this).getMessage());
                        SDGJ6_7Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    SDGJ6_7Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                // Transport or parse failures show server error 2 and close the screen.
                ToastUtils.showServerError(2);
                SDGJ6_7Activity.this.finish();
            }
        });
        request.execute(callback);
    }

    /**
     * Draws the question image and three options for the current step, making sure the correct
     * option is among them.
     */
    private final void bindRoundViews() {
        ImageView picView = (ImageView)this.findCachedView(R.id.sdgj3_4_pic);
        StringBuilder builder = new StringBuilder();
        if (gameBean == null) {
            e.b("gameBean");
        }

        builder.append(this.gameBean.getData().getHrefPrefix());
        if (gameBean == null) {
            e.b("gameBean");
        }

        Object item = gameBean.getData().getImagesList().get(this.step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        String url = builder.append(((GameImage)item).getImage()).toString();
        ImageLoader.loadGif(picView, url);
        item = gameBean.getData().getImagesList().get(this.step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        List<ExtraItem> list = ((GameImage)item).getExtraList();
        e.a(list, "gameBean.data.imagesList[setp-1].extraList");
        // Shuffles the bean's own extraList in place; that order is kept until the next bind,
        // which checkAnswer depends on.
        Collections.shuffle(list);
        int targetSeq = (int)Double.parseDouble(((GameImage)item).getSeq().toString());
        // Searches for the first extra item whose seq equals the question's seq; match equals
        // list.size() when none does.
        int match = 0;
        while (match < list.size() && (int)Double.parseDouble(String.valueOf(list.get(match).getSeq())) != targetSeq) match++;
        // Only the first three items are shown, so a correct item at position 3 or later is
        // swapped into 0 to 2, for example match 4 with nextInt(3) = 1 swaps items 4 and 1.
        if (match >= 3 && match < list.size()) Collections.swap(list, match, random.nextInt(3));
        // random order in which the three options are shown
        optionOrder  = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
        if (optionOrder == null) {
            e.b("list");
        }

        // Shuffles which of the first three items appears in which slot; extraList must hold at
        // least three items for the three reads below.
        Collections.shuffle((List<Integer>) optionOrder);
        // Slot xz1 shows extraList[optionOrder[0]]; xz2 and xz3 below use positions 1 and 2.
        ImageView canvas = (ImageView)this.findCachedView(R.id.sdgj3_4_xz1);
        builder = new StringBuilder();
        if (gameBean == null) {
            e.b("gameBean");
        }

        builder.append(gameBean.getData().getHrefPrefix());
        if (gameBean == null) {
            e.b("gameBean");
        }

        item = gameBean.getData().getImagesList().get(this.step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        list = ((GameImage)item).getExtraList();
        if (optionOrder == null) {
            e.b("list");
        }

        item = list.get((Integer) optionOrder.get(0));
        e.a(item, "gameBean.data.imagesList…etp-1].extraList[list[0]]");
        url = builder.append(((ExtraItem)item).getImage()).toString();
        ImageLoader.loadGif(canvas, url);
        canvas = (ImageView)this.findCachedView(R.id.sdgj3_4_xz2);
        builder = new StringBuilder();
        if (gameBean == null) {
            e.b("gameBean");
        }

        builder.append(gameBean.getData().getHrefPrefix());
        if (gameBean == null) {
            e.b("gameBean");
        }

        item = gameBean.getData().getImagesList().get(this.step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        list = ((GameImage)item).getExtraList();
        if (optionOrder == null) {
            e.b("list");
        }

        item = list.get((Integer) optionOrder.get(1));
        e.a(item, "gameBean.data.imagesList…etp-1].extraList[list[1]]");
        url = builder.append(((ExtraItem)item).getImage()).toString();
        ImageLoader.loadGif(canvas, url);
        canvas = (ImageView)this.findCachedView(R.id.sdgj3_4_xz3);
        builder = new StringBuilder();
        if (gameBean == null) {
            e.b("gameBean");
        }

        builder.append(gameBean.getData().getHrefPrefix());
        if (gameBean == null) {
            e.b("gameBean");
        }

        item = gameBean.getData().getImagesList().get(this.step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        list = ((GameImage)item).getExtraList();
        if (optionOrder == null) {
            e.b("list");
        }

        item = list.get((Integer) optionOrder.get(2));
        e.a(item, "gameBean.data.imagesList…etp-1].extraList[list[2]]");
        url = builder.append(((ExtraItem)item).getImage()).toString();
        ImageLoader.loadGif(canvas, url);
    }

    /**
     * Acts on the view that has focus when the centre key is accepted: the rule picture reopens
     * the rules, an option slot is judged.
     */
    private final void onSelectAnswer() {
        Window window = this.getWindow();
        e.a(window, "window");
        View focusView = window.getDecorView();
        e.a(focusView, "window.decorView");
        // The focused view is taken from the window's decor view so the choice follows D-pad
        // focus.
        focusView = focusView.findFocus();
        e.a(focusView, "focusView");
        int fV = focusView.getId();
        int index = 0;
        ImageView target;
        String viewName;
        // the rule picture is focused: show the rules again
        if (fV == R.id.guize_pic) {
            // Returning to the guide means the next centre press takes the guide branch, which
            // restores canAnswer and clears the rules again.
            guideActive = true;
            target = (ImageView)this.findCachedView(R.id.guize);
            StringBuilder strb = new StringBuilder();
            String gBean = gameBean.getData().getHrefPrefix();
            String imgFocus = gameBean.getData().getImages();
            String valfocus = strb.append(gBean).append(imgFocus).toString();
            ImageLoader.loadGif(target, valfocus);
            strb = new StringBuilder();
            gBean = gameBean.getData().getHrefPrefix();
            imgFocus = gameBean.getData().getVoiceHome();
            strb = strb.append(gBean).append(imgFocus);
            this.playBackgroundMusic(strb.toString());
        } else {
            // Each slot passes its own index and its _succ overlay view, where the feedback GIF is
            // drawn.
            switch (focusView.getId()) {
                case R.id.sdgj3_4_xz1: {
                    index = 0;
                    target = (ImageView)this.findCachedView(R.id.sdgj3_4_xz1_succ);
                    viewName = "sdgj3_4_xz1_succ";
                    e.a(target, viewName);
                    this.checkAnswer(0, target);
                    return;
                }
                case R.id.sdgj3_4_xz2: {
                    target = (ImageView)this.findCachedView(R.id.sdgj3_4_xz2_succ);
                    viewName = "sdgj3_4_xz2_succ";
                    e.a(target, viewName);
                    this.checkAnswer(1, target);
                    return;
                }
                case R.id.sdgj3_4_xz3:
                {
                    index = 2;
                    target = (ImageView)this.findCachedView(R.id.sdgj3_4_xz3_succ);
                    viewName = "sdgj3_4_xz3_succ";
                    e.a(target, viewName);
                    this.checkAnswer(index, target);

                }

            }
        }
    }

    /**
     * Returns the view for an id, looking it up once and reusing it from the map afterwards.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null)
        {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        // A null lookup result is stored but fails this test, so that id is searched again on the
        // next call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Sets the quiz layout, gets the thread's random generator and starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdgj4_5);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Only the D-pad centre key is handled here; every key is still passed to the superclass.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        if(keyCode== KeyEvent.KEYCODE_DPAD_CENTER) {
            // Checked in priority order: game over, restart, rule screen, then answering.
            if (this.gameOver) {
                this.finish();
            } else if (this.restartPending) {
                // Clears the restart flag and returns to the rule screen at step 1 before
                // reloading the data.
                this.restartPending = false;
                this.guideActive = true;
                this.needsInit = true;
                this.step = 1;
                loadGame();
            } else if (this.guideActive) {
                // leave the rule screen and start answering
                View firstOption = this.findCachedView(R.id.sdgj3_4_xz1);
                ((ImageView)firstOption).requestFocus();
                // On the first exit after a load the answer count is reset and the timer
                // restarted; later returns from the rules skip this.
                if (this.needsInit) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.needsInit = false;
                }

                this.canAnswer = true;
                this.guideActive = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap((Bitmap) null);
                // Stops the rule voice that may still be playing.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap((Bitmap) null);
                // canAnswer is cleared before the choice is handled, so presses during the
                // one-second feedback are dropped.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.onSelectAnswer();
                }
            }
            return super.onKeyDown(keyCode, event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

}
