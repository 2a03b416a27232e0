/*
 * Runs a three-round picture-matching game: a target picture is shown, and the player taps which
 * of three choice slots holds the matching picture. initViews fetches the game data for the id in
 * the launching intent's bundle. It shuffles which of the first three images goes into each slot,
 * loads backgrounds and voices, and only then registers click listeners. onContentClicked routes
 * taps either to the rule overlay or to checkAnswer, which compares image ids and hands off to
 * onCorrectAnswer or onWrongAnswer. Step, score, order and the input and guide flags are shared
 * between these methods and the Runnables they post with a delay; after the third correct answer
 * the score is submitted, and the next tap on the overlay closes the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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

public final class SDSB2_3Activity extends BaseGameV2Activity {
    /**
     * View cache used by _$_findCachedViewById; it is created on first lookup, so it stays null
     * until a view is first requested.
     */
    private HashMap _$_findViewCache;
    /**
     * Only read at the end of the third round, where it is cancelled if not null; it is never
     * assigned here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the server response; it is set in onSuccess before any listener is registered, so the
     * click handlers can read it.
     */
    private GameBean gameBean;
    private boolean gameOver;
    /**
     * Maps each choice slot (0, 1, 2) to an index into the image list; it is shuffled once per
     * load and then stays fixed for all three rounds.
     */
    private ArrayList<Integer> order;
    /**
     * Makes the first close of the rule overlay reset totalAnswer and the timer; later closes only
     * hide the overlay.
     */
    private boolean firstRound = true;
    private int level = 1;
    /**
     * True while the rule overlay (guize) is showing; the delayed home voice checks it, so closing
     * the guide within 1.5 seconds skips that voice.
     */
    private boolean guideOpen = true;
    /**
     * One-based round number, 1 to 3; image index step - 1 is both the target picture and the
     * expected answer.
     */
    private int step = 1;
    /**
     * Gate for all taps: onContentClicked clears it at once, and each handled branch or its
     * delayed Runnable sets it back, so a second tap during the one-second feedback is ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never goes below 60.
     */
    private int score = 100;
    /**
     * When true, a tap on the overlay resets the round flags and reloads everything through
     * initViews.
     */
    private boolean restartPending = false;

    /**
     * Static accessors that let the anonymous callback and Runnable classes below read and write
     * the private fields and call createContentView.
     */
    public static final void access$createContentView(SDSB2_3Activity $this) {
        $this.createContentView();
    }

    public static final CountDownTimer access$getCountDownTimer$p(SDSB2_3Activity $this) {
        CountDownTimer countDownTimer = $this.countDownTimer;
        return countDownTimer;
    }

    public static final GameBean access$getGameBean$p(SDSB2_3Activity $this) {
        GameBean gameBean = $this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

    public static final boolean access$getGuideOpen$p(SDSB2_3Activity $this) {
        return $this.guideOpen;
    }

    public static final ArrayList access$getOrder$p(SDSB2_3Activity $this) {
        ArrayList arrayList = $this.order;
        if (arrayList == null) {
            e.b("list");
        }
        return arrayList;
    }

    public static final int access$getScore$p(SDSB2_3Activity $this) {
        int i = $this.score;
        return i;
    }

    public static final int access$getStep$p(SDSB2_3Activity $this) {
        int i = $this.step;
        return i;
    }

    public static final void access$setGameBean$p(SDSB2_3Activity $this, GameBean gameBean) {
        $this.gameBean = gameBean;
    }

    public static final void access$setGameOver$p(SDSB2_3Activity $this, boolean z) {
        $this.gameOver = z;
    }

    public static final void access$setInputEnabled$p(SDSB2_3Activity $this, boolean z) {
        $this.inputEnabled = z;
    }

    public static final void access$setOrder$p(SDSB2_3Activity $this, ArrayList arrayList) {
        $this.order = arrayList;
    }

    public static final void access$setStep$p(SDSB2_3Activity $this, int i) {
        $this.step = i;
    }

    @Override // com.weldavia.game.zyn_app.BaseGameV2Activity
    protected int getLayoutId() {
        return R.layout.act_sdsb2_3;
    }

    @Override // com.weldavia.game.zyn_app.BaseGameV2Activity
    protected void initViews() {
        // A missing bundle gives id 0, which is still sent to the server; the response code
        // decides whether the game starts.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int game_id = bundle != null ? bundle.getInt("id") : 0;
        // The request is tagged with the activity, and the response is converted to GameBean
        // before onSuccess or onError runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", game_id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or a null body skips setup, shows server error 1, and then
                // finishes.
                if ((response != null ? response.body() : null) != null) {
                    SDSB2_3Activity activity = SDSB2_3Activity.this;
                    GameBean body = response != null ? response.body() : null;
                    e.a((Object) body, "response?.body()");
                    activity.gameBean = body;
                    // Only code 200 starts the game; any other code shows the server's message and
                    // finishes.
                    if (SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getCode() == 200) {
                        // Shuffle which choice slot shows which picture
                        SDSB2_3Activity.this.order = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                        ArrayList order = SDSB2_3Activity.access$getOrder$p(SDSB2_3Activity.this);
                        // Example: shuffling [0, 1, 2] into [2, 0, 1] puts image 2 in slot xz1,
                        // image 0 in xz2 and image 1 in xz3; checkAnswer later reads the same list
                        // to find which image was tapped.
                        Collections.shuffle(order);
                        // Loads the rule overlay, the decorative backgrounds, the rules button and
                        // the frame images from fixed URLs; these do not depend on the response.
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.guize), ServerConfig.sdsbBg1ImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.bj), ServerConfig.sdsbBg2ImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.bj1), ServerConfig.sdsbBg3ImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.bj2), ServerConfig.sdsbBg4ImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.bj3), ServerConfig.sdsbBg5ImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.bj4), ServerConfig.sdsbBg6ImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.sdsbRuleImageUrl);
                        ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_pic_k), ServerConfig.sdsb23Recom1BgImageUrl);
                        // All three choice slots share one background image, and their foreground
                        // picture is set below.
                        ImageLoader.loadBackground(SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1), ServerConfig.sdsb23Recom2BgImageUrl);
                        ImageLoader.loadBackground(SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz2), ServerConfig.sdsb23Recom2BgImageUrl);
                        ImageLoader.loadBackground(SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz3), ServerConfig.sdsb23Recom2BgImageUrl);
                        ImageView imageView = (ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1);
                        GameBean.GameData data = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data, "gameBean.data");
                        GameBean.GameData data2 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data2, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = data2.getImagesList();
                        Object obj = SDSB2_3Activity.access$getOrder$p(SDSB2_3Activity.this).get(0);
                        e.a(obj, "list.get(0)");
                        GameBean.GameData.GameImage gameImage = imagesList.get(((Number) obj).intValue());
                        e.a((Object) gameImage, "gameBean.data.imagesList.get(list.get(0))");
                        // Each slot shows the blurred version of its shuffled image; the full URL
                        // is the response's hrefPrefix followed by the image's relative path.
                        ImageLoader.loadImage(imageView, data.getHrefPrefix() + gameImage.getImageBlur());
                        ImageView imageView2 = (ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz2);
                        GameBean.GameData data3 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data3, "gameBean.data");
                        GameBean.GameData data4 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data4, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList2 = data4.getImagesList();
                        Object obj2 = SDSB2_3Activity.access$getOrder$p(SDSB2_3Activity.this).get(1);
                        e.a(obj2, "list.get(1)");
                        GameBean.GameData.GameImage gameImage2 = imagesList2.get(((Number) obj2).intValue());
                        e.a((Object) gameImage2, "gameBean.data.imagesList.get(list.get(1))");
                        ImageLoader.loadImage(imageView2, data3.getHrefPrefix() + gameImage2.getImageBlur());
                        ImageView imageView3 = (ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz3);
                        GameBean.GameData data5 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data5, "gameBean.data");
                        GameBean.GameData data6 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data6, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList3 = data6.getImagesList();
                        Object obj3 = SDSB2_3Activity.access$getOrder$p(SDSB2_3Activity.this).get(2);
                        e.a(obj3, "list.get(2)");
                        GameBean.GameData.GameImage gameImage3 = imagesList3.get(((Number) obj3).intValue());
                        e.a((Object) gameImage3, "gameBean.data.imagesList.get(list.get(2))");
                        ImageLoader.loadImage(imageView3, data5.getHrefPrefix() + gameImage3.getImageBlur());
                        // Shows the target picture for step 1; this needs gameBean to be set
                        // first.
                        SDSB2_3Activity.this.createContentView();
                        SDSB2_3Activity activity2 = SDSB2_3Activity.this;
                        GameBean.GameData data7 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data7, "gameBean.data");
                        GameBean.GameData data8 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                        e.a((Object) data8, "gameBean.data");
                        // Plays the game's voice at once; 1.5 seconds later the home voice plays,
                        // but only if the guide is still open and the activity is not finishing.
                        activity2.playBackgroundMusic(data7.getHrefPrefix() + data8.getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override // java.lang.Runnable
                            public final void run() {
                                if (SDSB2_3Activity.this.guideOpen && !SDSB2_3Activity.this.isFinishing()) {
                                    SDSB2_3Activity activity3 = SDSB2_3Activity.this;
                                    GameBean.GameData data9 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                                    e.a((Object) data9, "gameBean.data");
                                    GameBean.GameData data10 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                                    e.a((Object) data10, "gameBean.data");
                                    activity3.playBackgroundMusic(data9.getHrefPrefix() + data10.getVoiceHome());
                                }
                            }
                        }, 1500);
                        ((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.guize_pic)).setOnClickListener(SDSB2_3Activity.this);
                        ((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.guize)).setOnClickListener(SDSB2_3Activity.this);
                        ((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz1)).setOnClickListener(SDSB2_3Activity.this);
                        ((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz2)).setOnClickListener(SDSB2_3Activity.this);
                        ((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.sdsb2_3_xz3)).setOnClickListener(SDSB2_3Activity.this);
                        // Returning here skips the finish() below, which runs only on the failure
                        // paths.
                        return;
                    }
                    ToastUtils.showMessage(SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                SDSB2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or conversion failure: shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                SDSB2_3Activity.this.finish();
            }
        });
    }

    /**
     * Reveals the current round's answer, gives correct feedback on the tapped slot, and one
     * second later either moves to the next round or ends the game.
     */
    private final void onCorrectAnswer(final ImageView successView) {
        // Replaces the target picture with the image's getImageShow version for the same step - 1
        // entry.
        ImageLoader.loadImage((ImageView) _$_findCachedViewById(R.id.sdsb2_3_pic), new StringBuilder().append(access$getGameBean$p(this).getData().getHrefPrefix()).append(access$getGameBean$p(this).getData().getImagesList().get(this.step - 1).getImageShow()).toString());
        // Shuffles the list of correct-answer voices in place and plays whichever ends up first,
        // so the praise clip varies from one answer to the next.
        Collections.shuffle(access$getGameBean$p(this).getData().getVoiceCorrectList());
        playBackgroundMusic(new StringBuilder().append(access$getGameBean$p(this).getData().getHrefPrefix()).append(access$getGameBean$p(this).getData().getVoiceCorrectList().get(0)).toString());
        // The success GIF is laid over the tapped slot's success view and then cleared by the
        // Runnable one second later.
        ImageLoader.loadOverlayImage(successView, ServerConfig.sdsbSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                successView.setImageBitmap(null);
                // Step 3 is the last round: the timer stops, the game is marked over, and the
                // score is submitted.
                if (SDSB2_3Activity.access$getStep$p(SDSB2_3Activity.this) == 3) {
                    CountDownTimer timer = SDSB2_3Activity.access$getCountDownTimer$p(SDSB2_3Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    SDSB2_3Activity.access$setGameOver$p(SDSB2_3Activity.this, true);
                    SDSB2_3Activity.this.submitGameResult(SDSB2_3Activity.access$getScore$p(SDSB2_3Activity.this));
                    // Input is re-enabled so that the next tap on the now visible overlay reaches
                    // the gameOver branch and finishes.
                    SDSB2_3Activity.access$setInputEnabled$p(SDSB2_3Activity.this, true);
                    ImageView imageView = (ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.guize);
                    e.a((Object) imageView, "guize");
                    // 0 is View.VISIBLE; the overlay is reused as the end screen with a different
                    // background and the score text.
                    imageView.setVisibility(0);
                    ImageLoader.loadImage((ImageView) SDSB2_3Activity.this._$_findCachedViewById(R.id.guize), ServerConfig.sdsbBg7ImageUrl);
                    TextView textView = (TextView) SDSB2_3Activity.this._$_findCachedViewById(R.id.fenshu);
                    e.a((Object) textView, "fenshu");
                    textView.setText("本次得分∶" + SDSB2_3Activity.access$getScore$p(SDSB2_3Activity.this));
                    SDSB2_3Activity activity = SDSB2_3Activity.this;
                    GameBean.GameData data = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                    e.a((Object) data, "gameBean.data");
                    GameBean.GameData data2 = SDSB2_3Activity.access$getGameBean$p(SDSB2_3Activity.this).getData();
                    e.a((Object) data2, "gameBean.data");
                    activity.playBackgroundMusic(data.getHrefPrefix() + data2.getVoiceSuccess());
                    return;
                }
                // Before step 1 or 2 the round advances: input comes back, step goes up by one,
                // and createContentView shows the next target from image index step - 1.
                SDSB2_3Activity.access$setInputEnabled$p(SDSB2_3Activity.this, true);
                SDSB2_3Activity activity2 = SDSB2_3Activity.this;
                activity2.step++;
                SDSB2_3Activity.this.createContentView();
            }
        }, 1000);
    }

    @Override // com.weldavia.game.zyn_app.BaseGameV2Activity
    protected void onContentClicked(View v) {
        if (this.inputEnabled) {
            // Cleared before any branch runs; each branch that handles a tap re-enables input
            // itself, either at once or one second later in a Runnable.
            this.inputEnabled = false;
            if (e.a(v, (ImageView) _$_findCachedViewById(R.id.guize))) {
                // After the last round the overlay shows the score, and tapping it closes the
                // activity.
                if (this.gameOver) {
                    finish();
                    return;
                } else if (this.restartPending) {
                    // Puts the round flags back to their initial values and reloads the data,
                    // which re-shuffles the slots and shows step 1 again.
                    this.restartPending = false;
                    this.guideOpen = true;
                    this.firstRound = true;
                    this.step = 1;
                    initViews();
                    return;
                } else if (this.guideOpen) {
                    // The first close of the guide starts the game: the answer count is reset and
                    // the timer restarted once.
                    if (this.firstRound) {
                        this.totalAnswer = 0;
                        resetTimer();
                        this.firstRound = false;
                    }
                    this.inputEnabled = true;
                    this.guideOpen = false;
                    ImageView imageView = (ImageView) _$_findCachedViewById(R.id.guize);
                    e.a((Object) imageView, "guize");
                    // 8 is View.GONE, so the overlay no longer covers the choice slots; the guide
                    // voice is stopped as well.
                    imageView.setVisibility(8);
                    this.mediaPlayer.stop();
                    return;
                } else {
                    return;
                }
            } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.guize_pic))) {
                // The rules button reopens the overlay with the rules background and replays the
                // home voice; input stays enabled so the next tap on guize closes it again.
                this.guideOpen = true;
                this.inputEnabled = true;
                ImageView imageView2 = (ImageView) _$_findCachedViewById(R.id.guize);
                e.a((Object) imageView2, "guize");
                imageView2.setVisibility(0);
                ImageLoader.loadImage((ImageView) _$_findCachedViewById(R.id.guize), ServerConfig.sdsbBg1ImageUrl);
                playBackgroundMusic(new StringBuilder().append(access$getGameBean$p(this).getData().getHrefPrefix()).append(access$getGameBean$p(this).getData().getVoiceHome()).toString());
                return;
            } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz1))) {
                ImageView imageView3 = (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz1_succ);
                e.a((Object) imageView3, "sdsb2_3_xz1_succ");
                ImageView imageView4 = (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz1_error);
                e.a((Object) imageView4, "sdsb2_3_xz1_error");
                // Slot 0 is xz1; order.get(0) decides which image it actually shows.
                checkAnswer(0, imageView3, imageView4);
                return;
            } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz2))) {
                ImageView imageView5 = (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz2_succ);
                e.a((Object) imageView5, "sdsb2_3_xz2_succ");
                ImageView imageView6 = (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz2_error);
                e.a((Object) imageView6, "sdsb2_3_xz2_error");
                checkAnswer(1, imageView5, imageView6);
                return;
            } else if (e.a(v, (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz3))) {
                ImageView imageView7 = (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz3_succ);
                e.a((Object) imageView7, "sdsb2_3_xz3_succ");
                ImageView imageView8 = (ImageView) _$_findCachedViewById(R.id.sdsb2_3_xz3_error);
                e.a((Object) imageView8, "sdsb2_3_xz3_error");
                checkAnswer(2, imageView7, imageView8);
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Shows the plain target picture for the current step; it is called on load and after each
     * correct answer that is not the last.
     */
    private final void createContentView() {
        ImageLoader.loadImage((ImageView) _$_findCachedViewById(R.id.sdsb2_3_pic), new StringBuilder().append(access$getGameBean$p(this).getData().getHrefPrefix()).append(access$getGameBean$p(this).getData().getImagesList().get(this.step - 1).getImage()).toString());
    }

    private final void onWrongAnswer(final ImageView errorView) {
        // Example: from 100, eight wrong answers take the score down 5 at a time to 60, and
        // further wrong answers leave it at 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        ImageLoader.loadOverlayImage(errorView, ServerConfig.sdsbErrorFocusGifUrl);
        playBackgroundMusic(new StringBuilder().append(access$getGameBean$p(this).getData().getHrefPrefix()).append(access$getGameBean$p(this).getData().getVoiceError()).toString());
        // After one second the error GIF is cleared and input is re-enabled, and step stays
        // unchanged so the player retries the same round.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                errorView.setImageBitmap(null);
                SDSB2_3Activity.access$setInputEnabled$p(SDSB2_3Activity.this, true);
            }
        }, 1000);
    }

    // Compares the picture shown in the chosen slot with the one asked for in the current step
    private final void checkAnswer(int index, ImageView successView, ImageView errorView) {
        // Every tap on a choice slot counts, right or wrong.
        this.totalAnswer++;
        GameBean.GameData data = access$getGameBean$p(this).getData();
        e.a((Object) data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        ArrayList arrayList = this.order;
        if (arrayList == null) {
            e.b("list");
        }
        Object obj = arrayList.get(index);
        e.a(obj, "list.get(i)");
        // The image in the tapped slot is found through order, then compared by id with image step
        // - 1. Example: order [2, 0, 1] at step 1 means only slot index 1 (xz2, image 0) is
        // correct.
        GameBean.GameData.GameImage gameImage = imagesList.get(((Number) obj).intValue());
        e.a((Object) gameImage, "gameBean.data.imagesList.get(list.get(i))");
        int answer = gameImage.getId();
        GameBean.GameData data2 = access$getGameBean$p(this).getData();
        e.a((Object) data2, "gameBean.data");
        GameBean.GameData.GameImage gameImage2 = data2.getImagesList().get(this.step - 1);
        e.a((Object) gameImage2, "gameBean.data.imagesList.get(setp - 1)");
        if (answer == gameImage2.getId()) {
            onCorrectAnswer(successView);
        } else {
            onWrongAnswer(errorView);
        }
    }

    /**
     * Looks a view up once and keeps it in the HashMap by id. A null result is stored too, but it
     * reads the same as a miss, so it is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
