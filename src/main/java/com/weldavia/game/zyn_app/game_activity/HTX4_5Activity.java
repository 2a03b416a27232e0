/*
 * Runs a picture-ordering game screen. It fetches a game description by id from the server, fills
 * four fixed slots and four shuffled option tiles with its images, and then drives play from the
 * D-pad center key. onKeyDown checks the flags gameOver, restart, inRules and awaitingAnswer in
 * that order. An answer flows from handleFocus, which maps the focused option to an index, to
 * checkAnswer, which compares seq values through the shuffled imageOrder, and then to onCorrect or
 * onWrong. Both outcome methods show feedback for one second on a Handler before accepting input
 * again, and a failed or non-200 load closes the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Four images are shown in order; the four choices show the same images shuffled,
 * and the player has to pick them one after another in the original order.
 */
public final class HTX4_5Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to view, filled by findCachedView so repeated lookups of the
     * same id skip findViewById.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the view for an id, creating the cache on first use and storing each lookup. If
     * findViewById gives null, that null is stored, but get then returns null again, so the lookup
     * is simply repeated on the next call.
     */
    public View findCachedView(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    private ThreadLocalRandom random;
    /**
     * Set once the fourth image is placed; from then on the next center press closes the activity.
     */
    private boolean gameOver;
    private GameBean gameBean;
    /**
     * The four fixed slots, in original order, that receive the highlight and then the real image
     * as each step is solved; index step - 1 addresses the current slot.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Permutation of 0..3 after shuffling: entry i is the imagesList index shown on option tile i.
     * For example [2, 0, 3, 1] means the first tile shows image 2 and the fourth tile shows image
     * 1.
     */
    private ArrayList<Integer> imageOrder;
    /**
     * Cancelled, when not null, as soon as the last image is placed, so no further timer callbacks
     * run after the result is shown.
     */
    private CountDownTimer countDownTimer;

    /**
     * 1-based number of the slot being solved, from 1 to 4; it is subtracted by one wherever it
     * indexes imageViews or imagesList.
     */
    private int step = 1;
    private int level = 1;
    /**
     * When true, the next center press clears the round state and reloads the game instead of
     * handling any other case.
     */
    private boolean restart;
    /**
     * True while the rules screen is shown; the screen starts there, and the delayed rules voice
     * only plays while this is still true.
     */
    private boolean inRules = true;
    /**
     * While true, leaving the rules screen resets the answer count and starts the timer, then
     * clears the flag so a later return to the rules does not restart the timer.
     */
    private boolean timerStarted = true;
    /**
     * Input gate: cleared as soon as an answer is submitted and set again only after the
     * one-second feedback, so presses in between are ignored.
     */
    private boolean awaitingAnswer = true;
    /**
     * Starting score that wrong picks reduce; it is passed to submitGameResult and shown when the
     * game ends.
     */
    private int score = 100;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.act_htx4_5);
        this.random = ThreadLocalRandom.current();
        // Starts the asynchronous fetch; nothing is playable until its success callback has filled
        // the views and imageOrder.
        this.loadGame();
    }

    /**
     * Only the center key is handled, and the branches are exclusive and checked in a fixed order,
     * so gameOver wins over every other flag. The event is always passed on to super afterwards.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23: KEYCODE_DPAD_CENTER
        if(keyCode == 23) {
            if(this.gameOver) {
                this.finish();
            } else if(this.restart) {
                this.restart = false;
                this.inRules = true;
                this.timerStarted = true;
                this.step = 1;
                this.loadGame();
            } else if(this.inRules) {
                ((ImageView)findCachedView(R.id.htx2_3_xz1)).requestFocus();
                if(this.timerStarted) {
                    // The shared answer counter is zeroed just before the timer starts, so it only
                    // counts picks made in this timed run.
                    totalAnswer = 0;
                    this.resetTimer();
                    this.timerStarted = false;
                }

                this.awaitingAnswer = true;
                this.inRules = false;
                ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rules voice, which may still be playing from loadGame or the delayed
                // Runnable.
                mediaPlayer.stop();
            } else {
                ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                if(this.awaitingAnswer) {
                    // Cleared before handling so that a second press during the one-second
                    // feedback cannot submit another answer; onCorrect and onWrong set it back.
                    this.awaitingAnswer = false;
                    this.handleFocus();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessors that let the anonymous callbacks below read and write this activity's
     * private state; refreshCurrent forwards to showCurrentHighlight.
     */
    public static final GameBean access$getGameBean$p(HTX4_5Activity activity) {
        return activity.gameBean;
    }

    public static final boolean access$isInRules$p(HTX4_5Activity activity) {
        return activity.inRules;
    }

    public static final void access$setStep$p(HTX4_5Activity activity, int step) {
        activity.step = step;
    }

    public static final int access$getStep$p(HTX4_5Activity activity) {
        return activity.step;
    }

    public static final ArrayList access$getImageOrder$p(HTX4_5Activity activity) {
        return activity.imageOrder;
    }

    public static final int access$getScore$p(HTX4_5Activity activity) {
        return activity.score;
    }

    public static final CountDownTimer access$getCountDownTimer$p(HTX4_5Activity activity) {
        return activity.countDownTimer;
    }

    public static final void access$setGameBean$p(HTX4_5Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void access$setImageViews$p(HTX4_5Activity activity, ArrayList imageViews) {
        activity.imageViews = imageViews;
    }

    public static final void access$setImageOrder$p(HTX4_5Activity activity, ArrayList imageOrder) {
        activity.imageOrder = imageOrder;
    }

    public static final void access$setGameOver$p(HTX4_5Activity activity, boolean gameOver) {
        activity.gameOver = gameOver;
    }

    public static final void access$setAwaitingAnswer$p(HTX4_5Activity activity, boolean awaitingAnswer) {
        activity.awaitingAnswer = awaitingAnswer;
    }

    public static final void access$refreshCurrent(HTX4_5Activity activity) {
        activity.showCurrentHighlight();
    }

    /**
     * Fetches the game with the id from the intent's "bundle" extra and builds the whole board in
     * the success callback. Every path other than a 200 code closes the activity.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // Falls back to id 0 when the activity was started without the bundle extra.
        int id = 0;
        if(bundle != null) {
            id = bundle.getInt("id");
        }

        // The request is tagged with this activity and its JSON response is read into a GameBean,
        // which the callbacks below receive.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or a null body goes to the else branch, which shows server error
                // 1 and closes the screen.
                GameBean body = response != null?response.body():null;
                if(body != null) {
                    HTX4_5Activity.access$setGameBean$p(HTX4_5Activity.this, response.body());
                    // Any code other than 200 skips the board setup, shows the server's message
                    // and falls through to finish.
                    if(HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getCode() == 200) {
                        // imageOrder starts as the identity order 0..3 and is shuffled a few lines
                        // later, after the slot views are collected.
                        HTX4_5Activity.access$setImageOrder$p(HTX4_5Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)}));
                        // The four answer slots are gathered in their fixed order so that
                        // imageViews.get(step - 1) is the slot for the current step.
                        ArrayList<ImageView> views = new ArrayList<>();
                        ImageView item;
                        item = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic11);
                        views.add(item);
                        item = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic21);
                        views.add(item);
                        item = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic31);
                        views.add(item);
                        item = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic41);
                        views.add(item);
                        HTX4_5Activity.access$setImageViews$p(HTX4_5Activity.this, views);
                        Collections.shuffle((List)HTX4_5Activity.access$getImageOrder$p(HTX4_5Activity.this));
                        // All image paths in this block are the server's hrefPrefix followed by a
                        // relative path from the data: the rules image goes to guize, the
                        // background to bj and the logo to age.
                        ImageView target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.guize);
                        StringBuilder builder = new StringBuilder();
                        GameBean.GameData data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        StringBuilder prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(data.getImages()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.bj);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(data.getBgImages()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.age);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(data.getLogo()).toString());
                        // The rules button gets its normal image here; its focus listener below
                        // switches between the focused and normal images.
                        ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.htxRuleImageUrl);
                        // Starts the general voice right away; the delayed Runnable replaces it
                        // with the rules voice 1.5 seconds later if the rules screen is still
                        // open.
                        HTX4_5Activity.this.playBackgroundMusic(new StringBuilder().append(HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData().getHrefPrefix()).append(HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData().getVoice()).toString());
                        // Play the rules voice after a short delay, unless the player has already left the rules screen
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                // The rules voice is skipped if the player pressed center within
                                // the 1.5 seconds and left the rules screen.
                                if(!HTX4_5Activity.access$isInRules$p(HTX4_5Activity.this)) {
                                    return;
                                }

                                HTX4_5Activity activity = HTX4_5Activity.this;
                                StringBuilder builder = new StringBuilder();
                                GameBean.GameData data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                                builder = builder.append(data.getHrefPrefix());
                                data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                                activity.playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
                            }
                        }), 1500L);
                        ImageView listenerView = (ImageView)HTX4_5Activity.this.findCachedView(R.id.guize_pic);
                        listenerView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.guize_pic), hasFocus?ServerConfig.htxRuleFocusImageUrl:ServerConfig.htxRuleImageUrl);
                            }
                        }));
                        // All four option tiles start with the unfocused background; their focus
                        // listeners below swap in the focused one.
                        ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4), ServerConfig.htxBlurBgImageUrl);
                        // The top row shows imagesList entries 0..3 in their original order, so
                        // the list must hold at least four images or get(3) throws.
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic1);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(0)).getImage()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic2);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(1)).getImage()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic3);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(2)).getImage()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_pic4);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(3)).getImage()).toString());
                        // Option tiles show the imageShow variant of the image that imageOrder
                        // maps to each tile. With imageOrder [2, 0, 3, 1] the first tile shows
                        // entry 2, the second entry 0, the third entry 3 and the fourth entry 1.
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1_pic);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)HTX4_5Activity.access$getImageOrder$p(HTX4_5Activity.this).get(0)).intValue())).getImageShow()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2_pic);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)HTX4_5Activity.access$getImageOrder$p(HTX4_5Activity.this).get(1)).intValue())).getImageShow()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3_pic);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)HTX4_5Activity.access$getImageOrder$p(HTX4_5Activity.this).get(2)).intValue())).getImageShow()).toString());
                        target = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4_pic);
                        builder = new StringBuilder();
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        prefixed = builder.append(data.getHrefPrefix());
                        data = HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getData();
                        ImageLoader.loadImage(target, prefixed.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)HTX4_5Activity.access$getImageOrder$p(HTX4_5Activity.this).get(3)).intValue())).getImageShow()).toString());
                        // The four focus listeners are identical except for their view ids:
                        // gaining focus loads the focused background and the pointing-finger
                        // animation, and losing focus restores the unfocused background and clears
                        // the finger.
                        listenerView = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1);
                        listenerView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        listenerView = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2);
                        listenerView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        listenerView = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3);
                        listenerView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        listenerView = (ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4);
                        listenerView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_xz4_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Highlights the slot for the current step, which is always 1 here on a
                        // first load or after a restart.
                        HTX4_5Activity.access$refreshCurrent(HTX4_5Activity.this);
                        // Returns so that only failure paths reach the finish call below.
                        return;
                    }

                    ToastUtils.showMessage(HTX4_5Activity.access$getGameBean$p(HTX4_5Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                HTX4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or conversion failure shows server error 2 and closes the screen.
                ToastUtils.showServerError(2);
                HTX4_5Activity.this.finish();
            }
        }));
    }

    // Marks the slot of the image that has to be picked next
    private final void showCurrentHighlight() {
        // Loads the focus image into slot step - 1, so step 1 highlights the first slot and step 4
        // the last. checkAnswer later replaces this image with the real one when the step is
        // solved.
        ImageLoader.loadImage(this.imageViews.get(this.step - 1), ServerConfig.htx34FocusImageUrl);
    }

    // index: the chosen option (0-3); it is right when its image has the seq of the current step's image
    private final void checkAnswer(int index) {
        // Counts every pick, right or wrong, on the counter that leaving the rules screen reset.
        ++totalAnswer;
        // The tile index is turned into an imagesList index through imageOrder, so the chosen
        // image's seq is read. Trace with imageOrder [2, 0, 3, 1] at step 2: choosing the fourth
        // tile (index 3) reads entry 1, the same entry read on the next line, so it matches;
        // choosing the second tile reads entry 0 and matches only if entries 0 and 1 share a seq.
        Object seq = ((GameBean.GameData.GameImage)this.gameBean.getData().getImagesList().get(((Number)this.imageOrder.get(index)).intValue())).getSeq();
        Object expected = ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getSeq();
        // Null-safe equality: two null seq values count as a match, and a null on one side only
        // counts as a miss.
        if(seq == null ? expected == null : seq.equals(expected)) {
            ArrayList<ImageView> views = this.imageViews;
            // On a match the highlighted slot is replaced by the real image of that step before
            // feedback starts.
            ImageLoader.loadImage(views.get(this.step - 1), String.valueOf(new StringBuilder()
                    .append(this.gameBean.getData().getHrefPrefix())
                    .append(((GameBean.GameData.GameImage)this.gameBean.getData().getImagesList().get(this.step - 1)).getImage()).toString()));
            this.onCorrect();
        } else {
            // A wrong pick leaves step unchanged, so the same slot stays highlighted for the next
            // try.
            this.onWrong();
        }

    }

    /**
     * Resolves a center press after the rules screen by looking at whichever view holds focus: the
     * rules button reopens the rules, and each of the four option tiles is checked as an answer.
     */
    private final void handleFocus() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // findFocus returns null when no view is focused, so answering relies on the focus that
        // the rules branch of onKeyDown requests on the first tile.
        View focusView = decorView.findFocus();
        int focusId = focusView.getId();
        int index = 0;
        if (focusId == R.id.guize_pic)
         {
            // Returning to the rules leaves awaitingAnswer false; the next center press therefore
            // takes the rules branch in onKeyDown, which sets it back to true without restarting
            // the timer.
            this.inRules = true;
            ImageView guizeView = (ImageView) this.findCachedView(R.id.guize);
            ImageLoader.loadImage((ImageView) guizeView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            // Replays the rules voice because the player chose to see the rules again.
            playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        } else {
            // Tiles map to indexes 0..3 in layout order; focus on any other view picks nothing.
            switch (focusView.getId()) {
                case R.id.htx2_3_xz1:
                    this.checkAnswer(index);
                    break;
                case R.id.htx2_3_xz2:
                    index = 1;
                    this.checkAnswer(index);
                    break;
                case R.id.htx2_3_xz3:
                    index = 2;
                    this.checkAnswer(index);
                    break;
                case R.id.htx2_3_xz4:
                    index = 3;
                this.checkAnswer(index);
                    break;
                }
        }
    }

    /**
     * Gives right-answer feedback, then after one second either finishes the game on step 4 or
     * moves on to the next step. Input stays blocked for that second because awaitingAnswer is
     * only set back in the delayed Runnable.
     */
    private final void onCorrect() {
        this.playBackgroundMusic(new StringBuilder().append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceCorrect()).toString());
        // The success overlay shares the htx2_3_succ view with the error overlay in onWrong; the
        // delayed Runnable clears it.
        ImageLoader.loadImage((ImageView)this.findCachedView(R.id.htx2_3_succ), ServerConfig.htxSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_succ)).setImageBitmap(null);
                // All four images picked: stop the timer and show the result
                if(HTX4_5Activity.access$getStep$p(HTX4_5Activity.this) == 4) {
                    // Step is checked before any increment, so the fourth correct answer ends the
                    // game.
                    CountDownTimer timer = HTX4_5Activity.this.countDownTimer;
                    if(timer != null) {
                        timer.cancel();
                    }

                    // gameOver is set and awaitingAnswer stays false, so the next center press
                    // takes the first branch of onKeyDown and closes the activity.
                    HTX4_5Activity.this.gameOver = true;
                    // Reports the final score, which onWrong has reduced by 5 for each wrong pick;
                    // two wrong picks, for example, submit 90.
                    HTX4_5Activity.this.submitGameResult(HTX4_5Activity.this.score);
                    ImageView guizeView = (ImageView)HTX4_5Activity.this.findCachedView(R.id.guize);
                    // The rules view now shows the result image, with the score written into
                    // fenshu on top of it.
                    ImageLoader.loadImage((ImageView) guizeView,HTX4_5Activity.this.gameBean.getData().getHrefPrefix() + HTX4_5Activity.this.gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView)HTX4_5Activity.this.findCachedView(R.id.fenshu);
                    scoreView.setText((CharSequence)String.valueOf(HTX4_5Activity.this.score));
                    HTX4_5Activity.this.playBackgroundMusic(new StringBuilder()
                            .append(HTX4_5Activity.this.gameBean.getData().getHrefPrefix()).append(HTX4_5Activity.this.gameBean.getData().getVoiceSuccess()).toString());
                } else {
                    // Order matters: step is raised before showCurrentHighlight, so the highlight
                    // moves to the next slot; a correct answer at step 3 makes step 4 and
                    // highlights the last slot.
                    HTX4_5Activity.this.awaitingAnswer = true;
                    HTX4_5Activity.this.step = HTX4_5Activity.this.step + 1;
                    HTX4_5Activity.this.showCurrentHighlight();
                }

            }
        }), 1000L);
    }

    /**
     * Gives wrong-answer feedback for one second and reduces the score; step and the highlighted
     * slot are not changed.
     */
    private final void onWrong() {

        // Each wrong pick costs 5 points, the score never drops below 60
        if(this.score > 60)  this.score = this.score - 5;

        // Plays the error voice from the server's prefix plus the voiceError path, in the same way
        // as the other voices.
        this.playBackgroundMusic(new StringBuilder()
                .append(this.gameBean.getData().getHrefPrefix())
                .append(this.gameBean.getData().getVoiceError()).toString());

        // Shows the error overlay in the same view that onCorrect uses for its success overlay.
        ImageLoader.loadImage( (ImageView)this.findCachedView(R.id.htx2_3_succ), ServerConfig.htxErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)HTX4_5Activity.this.findCachedView(R.id.htx2_3_succ)).setImageBitmap(null);
                // Answers are accepted again only once the overlay is gone, so repeated presses
                // cannot cost more than 5 points per second of feedback.
                HTX4_5Activity.this.awaitingAnswer = true;
            }
        }), 1000L);
    }

}
