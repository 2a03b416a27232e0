/*
 * Runs a four-round picture-matching game driven by the remote's center key. loadGame fetches a
 * GameBean for the id passed in the launching intent, draws the guide, background, logo and four
 * option pictures, and starts round one through showOptions, which shows three pictures from one
 * image's extra list. onKeyDown moves between the guide, answering and the finished state, and
 * hands a press on an option to handleFocusedChoice and then checkAnswer. The right and wrong
 * handlers adjust score and step and re-enable input after a one-second delay. The flags
 * guideActive, ready, finished and restarting, together with step and score, are the state these
 * methods share.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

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

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * playBackgroundMusic, submitGameResult, resetTimer, mediaPlayer and totalAnswer are used here but
 * not declared in this class, so they are inherited through BaseGameActivity.
 */
public final class BTDCJ5_6Activity extends BaseGameActivity {
    /**
     * Current round, from 1 to 4. step - 1 indexes optionOrder to pick the image that supplies the
     * round's pictures, and a correct answer while it is 4 ends the game.
     */
    private int step = 1;
    private int initialStep = 1;
    /**
     * Set from the server response in loadGame. getGameBean throws while it is still null.
     */
    private GameBean gameBean;
    /**
     * May be null. The end-of-game code cancels it only when it is not.
     */
    private CountDownTimer timer;
    /**
     * True while the guide picture is showing. A center press then leaves the guide instead of
     * answering, and the delayed home voice after loading plays only if it is still true.
     */
    private boolean guideActive = true;
    /**
     * Makes only the first exit from the guide reset totalAnswer and the timer. Later exits, after
     * reopening the guide from the rule button, leave them running.
     */
    private boolean firstRound = true;
    /**
     * Input lock for answering. It is cleared when an answer is taken and set again by the
     * one-second feedback runnables, so center presses during feedback are not judged.
     */
    private boolean ready = true;
    private ThreadLocalRandom random;
    /**
     * Shuffled permutation of 0..3 giving the order in which the four images serve as round
     * sources. For example, [2, 0, 3, 1] makes round 1 use imagesList[2] and round 2 use
     * imagesList[0].
     */
    private ArrayList<Integer> optionOrder;
    /**
     * Starts at 100. Each wrong answer takes 5 while it is above 60, so the lowest score reachable
     * this way is 60.
     */
    private int score = 100;
    /**
     * Set when the fourth round is solved. The next center press then closes the activity.
     */
    private boolean finished;
    /**
     * When true, the next center press resets the round flags and reloads the game from the
     * server.
     */
    private boolean restarting;
    /**
     * Maps view ids to the views found by findCachedView. It is created lazily on first use.
     */
    private HashMap viewCache;

    /**
     * Requests the game data and, on success, draws the whole board before the first round. Every
     * failure shows a toast and finishes the activity: a missing body, a code other than 200 (the
     * server's message is shown), or a request error.
     */
    private void loadGame() {
        // The id comes from the int "id" inside the intent's "bundle" extra. It is 0 when that
        // bundle is absent.
        int id = getIntent().getBundleExtra("bundle") != null ? getIntent().getBundleExtra("bundle").getInt("id") : 0;
        // The GET request is tagged with this activity and sends the id as its only parameter.
        GetRequest request = (GetRequest) ((GetRequest) OkGo.get(ServerConfig.sxxtcSeriesApiPlaceholder).tag((Object) this)).params("id", id, new boolean[0]);
        request.execute((Callback) new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    gameBean = response != null ? response.body() : null;
                    Intrinsics.checkExpressionValueIsNotNull(gameBean, "response?.body()");
                    // Only code 200 sets up the board. Any other code shows the server message and
                    // closes the activity.
                    if (gameBean.getCode() == 200) {
                        // A fresh shuffled round order is built on every load, including reloads
                        // after a restart, so each game visits the four images in a new order.
                        optionOrder = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        Collections.shuffle((java.util.List<?>) optionOrder);
                        GameBean.GameData gameData = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(gameData, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
                        Intrinsics.checkExpressionValueIsNotNull(imagesList, "gameBean.data.imagesList");
                        // Collections.shuffle reorders this list in place, giving the four option
                        // slots a random arrangement. The option views below and checkAnswer both
                        // read it by position through getImagesList(). At least four entries are
                        // needed for the get(0) to get(3) calls.
                        Collections.shuffle(imagesList);
                        // The guide picture goes into the overlay view guize. A center press
                        // clears it, and a press on the rule button loads it again.
                        ImageView imageView = (ImageView) findCachedView(R.id.guize);
                        StringBuilder sb = new StringBuilder();
                        GameBean gameBean = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData gameBeanData = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(gameBeanData, "gameBean.data");
                        // Each server asset URL here is built by appending a relative path to the
                        // response's hrefPrefix.
                        StringBuilder hrefPrefix = sb.append(gameBeanData.getHrefPrefix());
                        GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data = gameBean2.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                        ImageLoader.loadImage(imageView, hrefPrefix.append(data.getImages()).toString());
                        ImageView imageView2 = (ImageView) findCachedView(R.id.bj);
                        StringBuilder sb2 = new StringBuilder();
                        GameBean gameBean3 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data2 = gameBean3.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                        StringBuilder hrefPrefix2 = sb2.append(data2.getHrefPrefix());
                        GameBean gameBean4 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data3 = gameBean4.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
                        ImageLoader.loadImage(imageView2, hrefPrefix2.append(data3.getBgImages()).toString());
                        ImageView imageView3 = (ImageView) findCachedView(R.id.age);
                        StringBuilder sb3 = new StringBuilder();
                        GameBean gameBean5 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data4 = gameBean5.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
                        StringBuilder hrefPrefix3 = sb3.append(data4.getHrefPrefix());
                        GameBean gameBean6 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data5 = gameBean6.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data5, "gameBean.data");
                        ImageLoader.loadImage(imageView3, hrefPrefix3.append(data5.getLogo()).toString());
                        // The rule button uses fixed URLs from ServerConfig rather than
                        // hrefPrefix. The focus listener below swaps it between normal and focused
                        // artwork.
                        ImageView guize_pic = (ImageView) findCachedView(R.id.guize_pic);
                        ImageLoader.loadImage(guize_pic, ServerConfig.btdxgRuleImageUrl);
                        StringBuilder sb4 = new StringBuilder();
                        GameBean gameBean7 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data6 = gameBean7.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data6, "gameBean.data");
                        StringBuilder hrefPrefix4 = sb4.append(data6.getHrefPrefix());
                        GameBean gameBean8 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data7 = gameBean8.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data7, "gameBean.data");
                        // The intro voice starts as soon as the data arrives. The home voice
                        // follows on a 1500 ms delay.
                        BTDCJ5_6Activity.this.playBackgroundMusic(hrefPrefix4.append(data7.getVoice()).toString());
                        // Play the home voice once the intro has had time to start, unless the guide was already left
                        new Handler().postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (BTDCJ5_6Activity.isGuideActive(BTDCJ5_6Activity.this)) {
                                    StringBuilder sb = new StringBuilder();
                                    GameBean gameBean = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                                    GameBean.GameData data = gameBean.getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                                    StringBuilder hrefPrefix = sb.append(data.getHrefPrefix());
                                    GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                                    GameBean.GameData data2 = gameBean2.getData();
                                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                                    BTDCJ5_6Activity.this.playBackgroundMusic(hrefPrefix.append(data2.getVoiceHome()).toString());
                                }
                            }
                        }), 1500L);
                        ImageView imageView4 = (ImageView) findCachedView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(imageView4, "guize_pic");
                        imageView4.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) findCachedView(R.id.guize_pic);
                                    ImageLoader.loadImage(imageView, ServerConfig.btdxgRuleFocusImageUrl);
                                } else {
                                    ImageView imageView2 = (ImageView) findCachedView(R.id.guize_pic);
                                    ImageLoader.loadImage(imageView2, ServerConfig.btdxgRuleImageUrl);
                                }
                            }
                        }));
                        // Option slot k (xz1 to xz4) shows imagesList[k - 1]. handleFocusedChoice
                        // later passes the same k - 1 to checkAnswer, which is how a slot maps
                        // back to its image.
                        ImageView imageView5 = (ImageView) findCachedView(R.id.btdcj2_3_xz1);
                        StringBuilder sb5 = new StringBuilder();
                        GameBean gameBean9 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data8 = gameBean9.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data8, "gameBean.data");
                        StringBuilder hrefPrefix5 = sb5.append(data8.getHrefPrefix());
                        GameBean gameBean10 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data9 = gameBean10.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data9, "gameBean.data");
                        GameBean.GameData.GameImage image = data9.getImagesList().get(0);
                        Intrinsics.checkExpressionValueIsNotNull(image, "gameBean.data.imagesList[0]");
                        ImageLoader.loadImage(imageView5, hrefPrefix5.append(image.getImage()).toString());
                        ImageView imageView6 = (ImageView) findCachedView(R.id.btdcj2_3_xz2);
                        StringBuilder sb6 = new StringBuilder();
                        GameBean gameBean11 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data10 = gameBean11.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data10, "gameBean.data");
                        StringBuilder hrefPrefix6 = sb6.append(data10.getHrefPrefix());
                        GameBean gameBean12 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data11 = gameBean12.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data11, "gameBean.data");
                        GameBean.GameData.GameImage image2 = data11.getImagesList().get(1);
                        Intrinsics.checkExpressionValueIsNotNull(image2, "gameBean.data.imagesList[1]");
                        ImageLoader.loadImage(imageView6, hrefPrefix6.append(image2.getImage()).toString());
                        ImageView imageView7 = (ImageView) findCachedView(R.id.btdcj2_3_xz3);
                        StringBuilder sb7 = new StringBuilder();
                        GameBean gameBean13 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data12 = gameBean13.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data12, "gameBean.data");
                        StringBuilder hrefPrefix7 = sb7.append(data12.getHrefPrefix());
                        GameBean gameBean14 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data13 = gameBean14.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data13, "gameBean.data");
                        GameBean.GameData.GameImage image3 = data13.getImagesList().get(2);
                        Intrinsics.checkExpressionValueIsNotNull(image3, "gameBean.data.imagesList[2]");
                        ImageLoader.loadImage(imageView7, hrefPrefix7.append(image3.getImage()).toString());
                        ImageView imageView8 = (ImageView) findCachedView(R.id.btdcj2_3_xz4);
                        StringBuilder sb8 = new StringBuilder();
                        GameBean gameBean15 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data14 = gameBean15.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data14, "gameBean.data");
                        StringBuilder hrefPrefix8 = sb8.append(data14.getHrefPrefix());
                        GameBean gameBean16 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                        GameBean.GameData data15 = gameBean16.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data15, "gameBean.data");
                        GameBean.GameData.GameImage image4 = data15.getImagesList().get(3);
                        Intrinsics.checkExpressionValueIsNotNull(image4, "gameBean.data.imagesList[3]");
                        ImageLoader.loadImage(imageView8, hrefPrefix8.append(image4.getImage()).toString());
                        ImageView imageView9 = (ImageView) findCachedView(R.id.btdcj2_3_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(imageView9, "btdcj2_3_xz1");
                        // Each option has a matching _sz overlay. It shows the finger GIF while
                        // that option is focused and is emptied when focus leaves, so only the
                        // focused option carries the pointer.
                        imageView9.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz1_sz);
                                    ImageLoader.loadImage(imageView, ServerConfig.btdxgFingerGifUrl);
                                } else {
                                    ImageView imageView2 = (ImageView) findCachedView(R.id.btdcj2_3_xz1_sz);
                                    imageView2.setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView imageView10 = (ImageView) findCachedView(R.id.btdcj2_3_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(imageView10, "btdcj2_3_xz2");
                        imageView10.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz2_sz);
                                    ImageLoader.loadImage(imageView, ServerConfig.btdxgFingerGifUrl);
                                } else {
                                    ImageView imageView2 = (ImageView) findCachedView(R.id.btdcj2_3_xz2_sz);
                                    imageView2.setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView imageView11 = (ImageView) findCachedView(R.id.btdcj2_3_xz3);
                        Intrinsics.checkExpressionValueIsNotNull(imageView11, "btdcj2_3_xz3");
                        imageView11.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz3_sz);
                                    ImageLoader.loadImage(imageView, ServerConfig.btdxgFingerGifUrl);
                                } else {
                                    ImageView imageView2 = (ImageView) findCachedView(R.id.btdcj2_3_xz3_sz);
                                    imageView2.setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView imageView12 = (ImageView) findCachedView(R.id.btdcj2_3_xz4);
                        Intrinsics.checkExpressionValueIsNotNull(imageView12, "btdcj2_3_xz4");
                        imageView12.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz4_sz);
                                    ImageLoader.loadImage(imageView, ServerConfig.btdxgFingerGifUrl);
                                } else {
                                    ImageView imageView2 = (ImageView) findCachedView(R.id.btdcj2_3_xz4_sz);
                                    imageView2.setImageBitmap(null);
                                }
                            }
                        }));
                        // Round one is drawn only after the option pictures are in place. step is
                        // 1 on the first load and is set back to 1 before a reload.
                        showOptions();
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                        BTDCJ5_6Activity.this.finish();
                    }
                } else {
                    // showServerError gets 1 for a missing body and 2 for a request error, so the
                    // two failures are told apart.
                    ToastUtils.showServerError(1);
                    BTDCJ5_6Activity.this.finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                BTDCJ5_6Activity.this.finish();
            }
        });
    }

    /**
     * Returns the view with the given id, looking it up once and then serving it from viewCache. A
     * lookup that finds nothing stores null, which reads as a miss, so that id is searched again
     * on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before loadGame because every callback there finds its views
        // through findCachedView.
        setContentView(R.layout.act_btdcj5_6);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Draws the current round. The source image is imagesList[optionOrder[step - 1]], and its
     * first three extra items fill pic1, pic2 and pic3. With optionOrder [2, 0, 3, 1] and step 2,
     * the round uses imagesList[0]. The method needs optionOrder to be set and the source image to
     * have at least three extra items.
     */
    private final void showOptions() {
        GameBean.GameData gameData = BTDCJ5_6Activity.getGameBean(this).getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData, "gameBean.data");
        List<GameBean.GameData.GameImage> imageList = gameData.getImagesList();
        ArrayList<Integer> order = this.optionOrder;
        // optionOrder is null only before a successful load. The Kotlin intrinsic then throws
        // instead of carrying on.
        if (order == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        List<GameBean.GameData.GameImage.ExtraItem> extraList = (List<GameBean.GameData.GameImage.ExtraItem>) imageList.get(order.get(this.step - 1)).getExtraList();
        Intrinsics.checkExpressionValueIsNotNull(extraList, "gameBean.data.imagesList[list[setp-1]].extraList");
        // Shuffling decides which extra item sits at index 0, shown in pic1. checkAnswer treats
        // that item's seq as the round's target, so this line picks the picture to be matched.
        Collections.shuffle((java.util.List<?>) extraList);
        ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_pic1);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder hrefPrefix = sb.append(data.getHrefPrefix());
        GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data2 = gameBean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
        GameBean.GameData.GameImage image = data2.getImagesList().get(order.get(step - 1));
        Intrinsics.checkExpressionValueIsNotNull(image, "gameBean.data.imagesList[list[setp-1]]");
        ImageLoader.loadImage(imageView, hrefPrefix.append(image.getExtraList().get(0).getImage()).toString());
        ImageView imageView2 = (ImageView) findCachedView(R.id.btdcj2_3_pic2);
        StringBuilder sb2 = new StringBuilder();
        GameBean gameBean3 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data3 = gameBean3.getData();
        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
        StringBuilder hrefPrefix2 = sb2.append(data3.getHrefPrefix());
        GameBean gameBean4 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data4 = gameBean4.getData();
        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
        GameBean.GameData.GameImage image2 = data4.getImagesList().get(order.get(step - 1));
        Intrinsics.checkExpressionValueIsNotNull(image2, "gameBean.data.imagesList[list[setp-1]]");
        ImageLoader.loadImage(imageView2, hrefPrefix2.append(image2.getExtraList().get(1).getImage()).toString());
        ImageView imageView3 = (ImageView) findCachedView(R.id.btdcj2_3_pic3);
        StringBuilder sb3 = new StringBuilder();
        GameBean gameBean5 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data5 = gameBean5.getData();
        Intrinsics.checkExpressionValueIsNotNull(data5, "gameBean.data");
        StringBuilder hrefPrefix3 = sb3.append(data5.getHrefPrefix());
        GameBean gameBean6 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data6 = gameBean6.getData();
        Intrinsics.checkExpressionValueIsNotNull(data6, "gameBean.data");
        GameBean.GameData.GameImage image3 = data6.getImagesList().get(order.get(step - 1));
        Intrinsics.checkExpressionValueIsNotNull(image3, "gameBean.data.imagesList[list[setp-1]]");
        ImageLoader.loadImage(imageView3, hrefPrefix3.append(image3.getExtraList().get(2).getImage()).toString());
    }

    @SuppressLint(value = {"NewApi"})
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (this.finished) {
                finish();
            } else if (this.restarting) {
                // Restores the flags a new game starts with and fetches the data again, which
                // reshuffles both the round order and the option slots.
                this.restarting = false;
                this.guideActive = true;
                this.firstRound = true;
                this.step = 1;
                loadGame();
            } else if (this.guideActive) {
                ((ImageView) findCachedView(R.id.btdcj2_3_xz1)).requestFocus();
                if (this.firstRound) {
                    // totalAnswer is reset here and raised by one for each judged answer in
                    // checkAnswer.
                    totalAnswer = 0;
                    resetTimer();
                    this.firstRound = false;
                }
                // ready is set again here because the rule-button branch of handleFocusedChoice
                // leaves it false when it reopens the guide.
                this.ready = true;
                this.guideActive = false;
                ImageView imageView = (ImageView) findCachedView(R.id.guize);
                imageView.setImageBitmap(null);
                // Stops the voice that loadGame or the rule button started while the guide was up.
                this.mediaPlayer.stop();
            } else {
                ImageView imageView2 = (ImageView) findCachedView(R.id.guize);
                imageView2.setImageBitmap(null);
                // A press while ready is false, during the one-second feedback, is not judged. It
                // is still passed to super below.
                if (this.ready) {
                    this.ready = false;
                    handleFocusedChoice();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the id of the currently focused view. The rule button reopens the guide, and
     * each option slot xz1 to xz4 is judged with its index 0 to 3 and its own _succ overlay for
     * the feedback GIF.
     */
    private final void handleFocusedChoice() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        // findFocus searches the whole window from the decor view, so focus on the rule button or
        // any option is found wherever it sits in the layout. A null result makes the intrinsic
        // check throw.
        View focusView = decorView.findFocus();
        Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
        int id = focusView.getId();
        if (id == R.id.guize_pic) {
            // Setting guideActive sends the next center press through the guide-leaving branch of
            // onKeyDown. That branch restores ready and stops the home voice started here.
            guideActive = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
            GameBean.GameData data = gameBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
            StringBuilder hrefPrefix = sb.append(data.getHrefPrefix());
            GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
            GameBean.GameData data2 = gameBean2.getData();
            Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
            ImageLoader.loadImage(imageView, hrefPrefix.append(data2.getImages()).toString());
            StringBuilder voiceBuilder = new StringBuilder();
            GameBean gameBean3 = BTDCJ5_6Activity.getGameBean(this);
            GameBean.GameData data3 = gameBean3.getData();
            Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
            StringBuilder voicePrefix = voiceBuilder.append(data3.getHrefPrefix());
            GameBean gameBean4 = BTDCJ5_6Activity.getGameBean(this);
            GameBean.GameData data4 = gameBean4.getData();
            Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
            playBackgroundMusic(voicePrefix.append(data4.getVoiceHome()).toString());
        } else if (id != R.id.btdcj2_3_xz1) {
            if (id != R.id.btdcj2_3_xz2) {
                if (id == R.id.btdcj2_3_xz3) {
                    ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz3_succ);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "btdcj2_3_xz3_succ");
                    checkAnswer(2, imageView);
                } else if (id == R.id.btdcj2_3_xz4) {
                    ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz4_succ);
                    Intrinsics.checkExpressionValueIsNotNull(imageView, "btdcj2_3_xz4_succ");
                    checkAnswer(3, imageView);
                }
            } else {
                ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz2_succ);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "btdcj2_3_xz2_succ");
                checkAnswer(1, imageView);
            }
        } else {
            ImageView imageView = (ImageView) findCachedView(R.id.btdcj2_3_xz1_succ);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "btdcj2_3_xz1_succ");
            checkAnswer(0, imageView);
        }
    }

    /**
     * Counts the answer, then compares the seq of the chosen slot's image with the seq of
     * extraList.get(0) of imagesList[optionOrder[step - 1]], the item showOptions put in pic1. For
     * example, if the player picks slot 3 (i = 2), imagesList[2]'s seq prints as 5.0 and the
     * target's seq is 5, the answer is correct.
     */
    private final void checkAnswer(int i, ImageView imageView) {
        totalAnswer++;
        GameBean gameBean = BTDCJ5_6Activity.getGameBean(this);
        GameBean.GameData data = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        GameBean.GameData.GameImage gameImage = data.getImagesList().get(i);
        Intrinsics.checkExpressionValueIsNotNull(gameImage, "gameBean.data.imagesList[i]");
        // The seq goes through its string form, is parsed as a double and truncated, so a value
        // printing as 5.0 becomes 5. A string that is not a number makes parseDouble throw
        // NumberFormatException.
        int seq = (int) Double.parseDouble(gameImage.getSeq().toString());
        GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(this);
        GameBean.GameData data2 = gameBean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
        ArrayList<Integer> order = this.optionOrder;
        if (order == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        GameBean.GameData.GameImage gameImage2 = data2.getImagesList().get(order.get(step - 1));
        Intrinsics.checkExpressionValueIsNotNull(gameImage2, "gameBean.data.imagesList[list[setp-1]]");
        // The chosen picture is right when its seq matches the first extra item of the current round
        if (seq == gameImage2.getExtraList().get(0).getSeq()) {
            onCorrectAnswer(imageView);
        } else {
            onWrongAnswer(imageView);
        }
    }

    /**
     * Plays the correct voice and shows the success GIF on the chosen slot's overlay. After one
     * second it clears the GIF and either ends the game or advances to the next round. Because
     * step is raised only inside the delayed runnable, the next round is drawn after the feedback
     * has been seen.
     */
    private final void onCorrectAnswer(ImageView imageView) {
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder hrefPrefix = sb.append(data.getHrefPrefix());
        GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData data2 = gameBean2.getData();
        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
        playBackgroundMusic(hrefPrefix.append(data2.getVoiceCorrect()).toString());

        ImageLoader.loadGif((ImageView) imageView, (String) ServerConfig.btdxgSuccessFocusGifUrl);
        new Handler().postDelayed((Runnable) ((Runnable) (new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // The fourth correct answer ends the game
                if (BTDCJ5_6Activity.getStep(BTDCJ5_6Activity.this) == 4) {
                    // At the end the timer is stopped and finished is set, so the next center
                    // press closes the activity. The score is submitted once, before the result
                    // picture, score text and success voice are shown.
                    CountDownTimer timer = BTDCJ5_6Activity.getTimer(BTDCJ5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    BTDCJ5_6Activity.setFinished(BTDCJ5_6Activity.this, true);
                    // Submits the score as it stands after all deductions: 100 minus 5 per wrong
                    // answer, but not below 60.
                    BTDCJ5_6Activity.this.submitGameResult(BTDCJ5_6Activity.getScore(BTDCJ5_6Activity.this));
                    ImageView imageView = (ImageView) findCachedView(R.id.guize);
                    StringBuilder srcInfo_o = new StringBuilder();
                    GameBean gameBean = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                    GameBean.GameData gameData_data = gameBean.getData();
                    Intrinsics.checkExpressionValueIsNotNull(gameData_data, "gameBean.data");
                    StringBuilder srcInfo_hrefPrefix = srcInfo_o.append(gameData_data.getHrefPrefix());
                    GameBean gameBean2 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                    GameBean.GameData gameData_data2 = gameBean2.getData();
                    Intrinsics.checkExpressionValueIsNotNull(gameData_data2, "gameBean.data");
                    ImageLoader.loadImage((ImageView) imageView, (String) srcInfo_hrefPrefix.append(gameData_data2.getImagesFocus()).toString());
                    TextView scoreView = (TextView) findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull((Object) scoreView, (String) "fenshu");
                    // The score text in fenshu is written only here, at the end of the game.
                    scoreView.setText((CharSequence) String.valueOf(BTDCJ5_6Activity.getScore(BTDCJ5_6Activity.this)));
                    BTDCJ5_6Activity activity = BTDCJ5_6Activity.this;
                    StringBuilder successBuilder = new StringBuilder();
                    GameBean gameBean3 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                    GameBean.GameData gameData_data3 = gameBean3.getData();
                    Intrinsics.checkExpressionValueIsNotNull((Object) gameData_data3, (String) "gameBean.data");
                    StringBuilder successPrefix = successBuilder.append(gameData_data3.getHrefPrefix());
                    GameBean gameBean4 = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
                    GameBean.GameData gameData_data4 = gameBean4.getData();
                    Intrinsics.checkExpressionValueIsNotNull((Object) gameData_data4, (String) "gameBean.data");
                    activity.playBackgroundMusic(successPrefix.append(gameData_data4.getVoiceSuccess()).toString());
                } else {
                    // ready is restored before step is raised and the next round drawn. For
                    // example, a correct answer at step 3 moves to step 4, the last round.
                    BTDCJ5_6Activity.this.ready = true;
                    ++BTDCJ5_6Activity.this.step;
                    BTDCJ5_6Activity.this.showOptions();
                }
            }
        })), (long) 1000L);
    }

    /**
     * A wrong answer keeps the same round. step is unchanged and only ready is restored after the
     * one-second error GIF, so the player can try another option against the same pictures.
     */
    private final void onWrongAnswer(ImageView imageView) {
        // Each wrong answer costs 5 points, but the score never drops below 60
        int temp_score = this.score;
        // Starting from 100, eight wrong answers give 95, 90, and so on down to 60. A ninth finds
        // 60, which is not above 60, and leaves the score there.
        if (temp_score > 60) {
            this.score = temp_score - 5;
        }

        StringBuilder strBuilder_voice = new StringBuilder();
        GameBean gameBean_voice = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData gameData_voice = gameBean_voice.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData_voice, "gameBean.data");
        StringBuilder stringBuilder_prefix = strBuilder_voice.append(gameData_voice.getHrefPrefix());
        GameBean gameBean_prefix = BTDCJ5_6Activity.getGameBean(BTDCJ5_6Activity.this);
        GameBean.GameData gameData_prefix = gameBean_prefix.getData();
        Intrinsics.checkExpressionValueIsNotNull(gameData_prefix, "gameBean.data");
        playBackgroundMusic(stringBuilder_prefix.append(gameData_prefix.getVoiceError()).toString());

        // The error GIF goes into the chosen slot's _succ overlay, the same view a correct answer
        // uses.
        ImageLoader.loadGif((ImageView) imageView, (String) ServerConfig.btdxgErrorFocusGifUrl);
        new Handler().postDelayed((Runnable) ((Runnable) (new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                ready = true;
            }
        })), (long) 1000L);
    }

    /**
     * This accessor and getGameBean throw through the Kotlin intrinsic while their field is still
     * null, which is the case before the first successful load.
     */
    public static final ArrayList getOptionOrder(BTDCJ5_6Activity activity) {
        ArrayList<Integer> optionOrder = activity.optionOrder;
        if (optionOrder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        return optionOrder;
    }

    /**
     * Read by the delayed correct-answer runnable to decide whether the fourth round is done.
     */
    public static final int getStep(BTDCJ5_6Activity activity) {
        return activity.step;
    }

    /**
     * Writes step with no range check. showOptions and checkAnswer read optionOrder at step - 1,
     * so only steps 1 to 4 index a four-entry order.
     */
    public static final void setStep(BTDCJ5_6Activity activity, int step) {
        activity.step = step;
    }

    /**
     * Read by the 1500 ms home-voice runnable in loadGame to skip the voice once the guide is
     * gone.
     */
    public static final boolean isGuideActive(BTDCJ5_6Activity activity) {
        return activity.guideActive;
    }

    /**
     * Replaces the game data that every later URL and answer check reads through getGameBean.
     */
    public static final void setGameBean(BTDCJ5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final GameBean getGameBean(BTDCJ5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        return gameBean;
    }

    /**
     * Redraws the round for the current step by calling showOptions, which also reshuffles its
     * extra list and so its target picture.
     */
    public static final void refreshOptions(BTDCJ5_6Activity activity) {
        activity.showOptions();
    }

    /**
     * Sets the input lock that onKeyDown checks before judging an answer.
     */
    public static final void setReady(BTDCJ5_6Activity activity, boolean ready) {
        activity.ready = ready;
    }

    /**
     * May return null. The end-of-game code checks for that before cancelling.
     */
    public static final CountDownTimer getTimer(BTDCJ5_6Activity activity) {
        return activity.timer;
    }

    /**
     * Read at the end of the game both for submission and for the fenshu text.
     */
    public static final int getScore(BTDCJ5_6Activity activity) {
        return activity.score;
    }

    /**
     * Setting it to true makes the next center press close the activity.
     */
    public static final void setFinished(BTDCJ5_6Activity activity, boolean finished) {
        activity.finished = finished;
    }

    /**
     * Replaces the round order. showOptions and checkAnswer read its element at step - 1.
     */
    public static final void setOptionOrder(BTDCJ5_6Activity activity, ArrayList optionOrder) {
        activity.optionOrder = optionOrder;
    }
}
