/*
 * Runs a four-round number game in an Android activity: a picture is flashed for two seconds and
 * the player picks its number from four shuffled options. initViews fetches the game data over
 * HTTP. On success it loads the artwork, starts the intro voice and registers this activity as
 * click listener for the four option images, the rules button and the full-screen overlay.
 * onContentClicked sends every click through the hasClick gate: the overlay starts, resumes or
 * leaves the game, the rules button reopens the overlay, and an option goes to checkAnswer. A
 * right pick animates a picture and, one second later, builds the next round or, after the fourth,
 * shows and submits the score; a wrong pick lowers the score and reopens input after one second.
 * gameBean must be loaded before any game method runs, since each of them reads its data.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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

public final class SZTK3_4Activity extends BaseGameV2Activity {
    /**
     * Filled lazily by findCachedView with views keyed by their resource id.
     */
    private HashMap viewCache;
    private GameBean gameBean;
    /**
     * Option numbers by slot: list.get(i) is the number shown on option i + 1 and is what
     * checkAnswer compares for index i.
     */
    private ArrayList<Integer> list;
    /**
     * True while the start or rules overlay waits for a tap; only in this state does an overlay
     * click start or resume play.
     */
    private boolean onLoad = true;
    private CountDownTimer timer;
    /**
     * Input gate read by onContentClicked; false from a click until its handling, often a delayed
     * task, is finished.
     */
    private boolean hasClick = true;
    /**
     * Set once the fourth round is answered; from then on an overlay click closes the activity.
     */
    private boolean alreadyStartGame = false;
    /**
     * When true, an overlay click resets round, onLoad and hasChange and reloads everything
     * through initViews.
     */
    private boolean hasClickGuiZe = false;
    /**
     * True when the next game start must build a fresh round, reset totalAnswer and restart the
     * timer.
     */
    private boolean hasChange = true;
    /**
     * Starts at 100, falls by 5 per wrong pick but not below 60, and is submitted after the fourth
     * round.
     */
    private int score = 100;
    // current round; the game ends after the fourth
    private int round = 1;
    // number whose picture is shown in the current round
    private int flag = 1;
    /**
     * Set from ThreadLocalRandom.current() in initViews.
     */
    private ThreadLocalRandom random;

    /**
     * Called from onContentClicked with a slot index from 0 to 3 and that slot's tick overlay.
     * hasClick is already false here and stays false until onCorrectAnswer or onWrongAnswer reopen
     * it after their delay. totalAnswer counts every pick, right or wrong.
     */
    private final void checkAnswer(int index, ImageView succView)
    {
        ++totalAnswer;
        // the option is right when its number equals the seq of the shown picture
        if ((int) Double.parseDouble(gameBean.getData().getImagesList().get(this.flag - 1).getSeq().toString()) == ((Integer) this.list.get(index)).intValue()) {
            this.playSlideAnimation(index);
            this.onCorrectAnswer(succView);
        } else {
            this.onWrongAnswer(succView);
        }

    }

    /**
     * Builds one round. flag gets a random number from 1 to 9 inclusive, three other distinct
     * numbers from the same range are drawn, and the four are shuffled into list and written to
     * the option labels in slot order. For example flag 5 with 2, 8 and 3 might shuffle to [8, 5,
     * 3, 2], putting 5 on the second label, so a click there (index 1) is judged against
     * list.get(1). Because flag can reach 9 and is used as flag - 1, imagesList needs at least
     * nine entries.
     */
    private final void createContentView() {

        // Answer and flag receive the same draw; flag is what checkAnswer and the picture lookup
        // read later.
        int Answer = flag = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);
        int ANSWER1 = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);

        int Answer2 = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);

        int Answer3 = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);
        // redraw until the three other options differ from the answer and from each other
        while (ANSWER1 == Answer) {
            ANSWER1 = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);
        }

        while (Answer2 == Answer || Answer2 == ANSWER1) {
            Answer2 = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);
        }

        while (Answer3 == Answer || Answer3 == ANSWER1 || Answer3 == Answer2) {
            Answer3 = RangesKt.random(new IntRange(1, 9), (Random) Random.Default);
        }

        // The shuffle lets the answer land in any of the four slots.
        this.list = CollectionsKt.arrayListOf(new Integer[]{Answer, ANSWER1, Answer2, Answer3});
        Collections.shuffle((List)this.list);
        TextView textView = (TextView)this.findCachedView(R.id.sztk3_4_xz1_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "sztk3_4_xz1_tv");
        textView.setText((CharSequence)String.valueOf(((Number)this.list.get(0)).intValue()));
        textView = (TextView)this.findCachedView(R.id.sztk3_4_xz2_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "sztk3_4_xz2_tv");
        textView.setText((CharSequence)String.valueOf(((Number)this.list.get(1)).intValue()));
        textView = (TextView)this.findCachedView(R.id.sztk3_4_xz3_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "sztk3_4_xz3_tv");
        textView.setText((CharSequence)String.valueOf(((Number)this.list.get(2)).intValue()));
        textView = (TextView)this.findCachedView(R.id.sztk3_4_xz4_tv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "sztk3_4_xz4_tv");
        textView.setText((CharSequence)String.valueOf(((Number)this.list.get(3)).intValue()));
        // The picture goes into pic1 and the delayed task below blanks it, so the player must
        // remember it when choosing.
        ImageLoader.loadImage((ImageView)this.findCachedView(R.id.sztk3_4_pic1), new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(this.flag - 1).getImageShow()).toString());
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            public final void run()
            {
                ((ImageView)SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_pic1)).setImageBitmap(null);
            }
        }), 2000L);
    }

    /**
     * Plays a random praise clip, picked by shuffling voiceCorrectList and taking element 0, then
     * waits one second before either finishing the game or moving to the next round.
     */
    private final void onCorrectAnswer(final ImageView succView) {
        final List voiceCorrectList = this.gameBean.getData().getVoiceCorrectList();
        Intrinsics.checkExpressionValueIsNotNull(voiceCorrectList, "gameBean.data.voiceCorrectList");
        Collections.shuffle(voiceCorrectList);
        this.playBackgroundMusic(new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append((String)this.gameBean.getData().getVoiceCorrectList().get(0)).toString());
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            public final void run()
            {
                ((ImageView)SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_pic2)).setImageBitmap(null);
                // At round 4 the game is over: the timer stops, alreadyStartGame makes the next
                // overlay click close the activity, and the overlay shows the end image with the
                // final score, e.g. 90 after two wrong picks.
                if (SZTK3_4Activity.this.round == 4) {
                    CountDownTimer countDownTimer = SZTK3_4Activity.this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    SZTK3_4Activity.this.alreadyStartGame = true;
                    SZTK3_4Activity.this.submitGameResult(SZTK3_4Activity.this.score);
                    // hasClick must be reopened here, or the overlay click that closes the
                    // activity could not pass the gate in onContentClicked.
                    SZTK3_4Activity.this.hasClick = true;
                    ImageView guizeView = (ImageView)SZTK3_4Activity.this.findCachedView(R.id.guize);
                    Intrinsics.checkExpressionValueIsNotNull(guizeView, "guize");
                    guizeView.setVisibility(0);
                    ImageLoader.loadImage((ImageView)SZTK3_4Activity.this.findCachedView(R.id.guize), ServerConfig.sztk34Bg6ImageUrl);
                    TextView scoreView = (TextView)SZTK3_4Activity.this.findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(scoreView, "fenshu");
                    scoreView.setText((CharSequence)("本次得分∶" + SZTK3_4Activity.this.score));
                    SZTK3_4Activity.this.playBackgroundMusic(new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getVoiceSuccess()).toString());
                } else {
                    SZTK3_4Activity.this.hasClick = true;
                    // round is advanced before the next round is built. The round == 4 check above
                    // therefore sees the round just answered.
                    ++SZTK3_4Activity.this.round;
                    SZTK3_4Activity.this.createContentView();
                }


            }
        }), 1000L);
    }

    /**
     * The score drops by 5 per wrong pick only while it is above 60: from 100, eight wrong picks
     * reach 60 and a ninth leaves it there. The round does not advance and the labels stay as they
     * are, so the player tries again on the same options.
     */
    private final void onWrongAnswer(final ImageView succView) {
        if (this.score > 60) {
            this.score -= 5;
        }

        this.playBackgroundMusic(new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceError()).toString());
        // The error gif is shown on the chosen slot's tick overlay and is cleared by the delayed
        // task, which also reopens input.
        ImageLoader.loadGif(succView, ServerConfig.sztk23ErrorFocusGifUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            public final void run() {
                succView.setImageBitmap(null);

                SZTK3_4Activity.this.hasClick = true;
            }
        }), 1000L);
    }



    /**
     * Shows the first image of imagesList in pic2 and slides it for one second from a start point
     * offset toward the picked slot to pic2's laid-out spot. Slot 0 starts dp_223 to the left,
     * slot 1 dp_73 left, slot 2 dp_73 right, slot 3 dp_223 right; any other index leaves fromX at
     * 0.
     */
    private final void playSlideAnimation(int index) {
        ImageLoader.loadImage((ImageView) this.findCachedView(R.id.sztk3_4_pic2), new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getImagesList().get(0).getImage()).toString());
        // the picture slides in from above the chosen option
        float fromX = 0.0F;
        switch(index) {
            case 0:
                fromX = -this.getResources().getDimension(R.dimen.dp_223);
                break;
            case 1:
                fromX = -this.getResources().getDimension(R.dimen.dp_73);
                break;
            case 2:
                fromX = this.getResources().getDimension(R.dimen.dp_73);
                break;
            case 3:
                fromX = this.getResources().getDimension(R.dimen.dp_223);
        }

        // Type 0 is Animation.ABSOLUTE, so the offsets are pixel values from getDimension relative
        // to the view's own place; the y start of dp_170 is positive, which on screen is downward.
        TranslateAnimation animation = new TranslateAnimation(0, fromX, 0, 0.0F, 0, this.getResources().getDimension(R.dimen.dp_170), 0, 0.0F);
        animation.setDuration(1000L);
        ((ImageView) this.findCachedView(R.id.sztk3_4_pic2)).startAnimation((Animation) animation);
    }

    /**
     * Looks each view up once and keeps it by id. A null from findViewById is stored too, but a
     * stored null reads back like a missing entry, so that id is looked up again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onContentClicked(View view) {
        if (!this.hasClick) {
            return;
        }

        this.hasClick = false;
        // The overlay acts by state: after the last round it closes the activity; with
        // hasClickGuiZe set it resets and reloads; while onLoad is true it starts or resumes the
        // game.
        if (Intrinsics.areEqual(view, (ImageView) this.findCachedView(R.id.guize))) {
            if (this.alreadyStartGame) {
                this.finish();
            } else {
                if (this.hasClickGuiZe) {
                    this.hasClickGuiZe = false;
                    this.onLoad = true;
                    this.hasChange = true;
                    this.round = 1;
                    this.initViews();
                    return;
                }

                if (this.onLoad) {
                    // hasChange is true only before the first start or after a reset, so reopening
                    // the rules mid-game and tapping the overlay resumes the current round without
                    // new numbers, a new timer or a reset answer count.
                    if (this.hasChange) {
                        this.createContentView();
                        this.totalAnswer = 0;
                        resetTimer();
                        this.hasChange = false;
                    }

                    // Clearing onLoad stops the delayed home voice from initViews from playing,
                    // and the stop call cuts whatever intro or home clip is still running.
                    this.hasClick = true;
                    this.onLoad = false;
                    ((ImageView) this.findCachedView(R.id.guize)).setVisibility(View.GONE);
                    this.mediaPlayer.stop();
                }
            }

            return;
        }

        // The rules button brings the overlay back with the rules image and home voice and sets
        // onLoad, so the next overlay click takes the start or resume path above.
        if (Intrinsics.areEqual(view, (ImageView) this.findCachedView(R.id.guize_pic))) {
            this.onLoad = true;
            this.hasClick = true;
            ((ImageView) this.findCachedView(R.id.guize)).setVisibility(View.VISIBLE);
            ImageLoader.loadImage((ImageView) this.findCachedView(R.id.guize), ServerConfig.sztk34Bg1ImageUrl);
            this.playBackgroundMusic(new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceHome()).toString());
        } else {
            ImageView succView;
            int index;
            // Each option image maps to its slot index in list and to its own tick overlay; the
            // index must match the label order written in createContentView.
            if (Intrinsics.areEqual(view, (ImageView) this.findCachedView(R.id.sztk3_4_xz1))) {
                index = 0;
                succView = (ImageView) this.findCachedView(R.id.sztk3_4_xz1_succ);
                Intrinsics.checkExpressionValueIsNotNull(succView, "sztk3_4_xz1_succ");
                this.checkAnswer(index, succView);
            } else if (Intrinsics.areEqual(view, (ImageView) this.findCachedView(R.id.sztk3_4_xz2))) {
                index = 1;
                succView = (ImageView) this.findCachedView(R.id.sztk3_4_xz2_succ);
                Intrinsics.checkExpressionValueIsNotNull(succView, "sztk3_4_xz2_succ");
                this.checkAnswer(index, succView);
            } else if (Intrinsics.areEqual(view, (ImageView) this.findCachedView(R.id.sztk3_4_xz3))) {
                index = 2;
                succView = (ImageView) this.findCachedView(R.id.sztk3_4_xz3_succ);
                Intrinsics.checkExpressionValueIsNotNull(succView, "sztk3_4_xz3_succ");
                this.checkAnswer(index, succView);
            } else if (Intrinsics.areEqual(view, (ImageView) this.findCachedView(R.id.sztk3_4_xz4))) {
                index = 3;
                succView = (ImageView) this.findCachedView(R.id.sztk3_4_xz4_succ);
                Intrinsics.checkExpressionValueIsNotNull(succView, "sztk3_4_xz4_succ");
                this.checkAnswer(index, succView);
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sztk3_4;
    }

    @Override
    protected void initViews() {
        this.random = ThreadLocalRandom.current();
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int gameId;
        if (bundle != null) {
            gameId = bundle.getInt("id");
        } else {
            gameId = 0;
        }

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]).execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                SZTK3_4Activity.this.finish();
            }

            @Override
            public void onSuccess(Response<GameBean> gameBeanResponse) {
                if (gameBeanResponse != null) {
                    GameBean body = gameBeanResponse.body();
                    if (body != null) {
                        SZTK3_4Activity.this.gameBean = gameBeanResponse.body();
                        if (SZTK3_4Activity.this.gameBean.getCode() == 200) {

                            // createContentView overwrites this list with option numbers when the
                            // game starts.
                            SZTK3_4Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)});
                            Collections.shuffle((List) SZTK3_4Activity.this.list);
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize), ServerConfig.sztk34Bg1ImageUrl);
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.bj), ServerConfig.sztk34Bg2ImageUrl);
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.bj1), ServerConfig.sztk34Bg3ImageUrl);
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.bj2), ServerConfig.sztk34Bg4ImageUrl);
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.bj3), ServerConfig.sztk34Bg5ImageUrl);
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sztkRuleImageUrl);

                            SZTK3_4Activity.this.playBackgroundMusic(new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getVoice()).toString());
                            (new Handler()).postDelayed((Runnable) (new Runnable() {
                                public final void run() {
                                    if (SZTK3_4Activity.this.onLoad) {
                                        SZTK3_4Activity.this.playBackgroundMusic(new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getVoiceHome()).toString());
                                    }
                                }
                            }), 1500L);
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize_pic)).setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View focusedView, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sztkRuleFocusImageUrl);
                                    } else {
                                        ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sztkRuleImageUrl);
                                    }

                                }
                            }));
                            // All four options use the first image of imagesList as their face;
                            // the numbers come from the separate text labels.
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz1), new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getImagesList().get(0).getImage()).toString());
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz2), new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getImagesList().get(0).getImage()).toString());
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz3), new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getImagesList().get(0).getImage()).toString());
                            ImageLoader.loadImage((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz4), new StringBuilder().append(SZTK3_4Activity.this.gameBean.getData().getHrefPrefix()).append(SZTK3_4Activity.this.gameBean.getData().getImagesList().get(0).getImage()).toString());
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz1)).setOnClickListener(SZTK3_4Activity.this);
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz2)).setOnClickListener(SZTK3_4Activity.this);
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz3)).setOnClickListener(SZTK3_4Activity.this);
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.sztk3_4_xz4)).setOnClickListener(SZTK3_4Activity.this);
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize_pic)).setOnClickListener(SZTK3_4Activity.this);
                            ((ImageView) SZTK3_4Activity.this.findCachedView(R.id.guize)).setOnClickListener(SZTK3_4Activity.this);
                            return;
                        }

                        // A non-200 code shows the message sent by the server before the activity
                        // closes.
                        ToastUtils.showMessage(SZTK3_4Activity.this.gameBean.getMessage());
                        SZTK3_4Activity.this.finish();
                        return;
                    }
                }

                ToastUtils.showServerError(1);
                SZTK3_4Activity.this.finish();
            }
        }));
    }
}
