/*
 * Runs a pick-the-hidden-picture game driven by the D-pad center key. loadGameData fetches a
 * GameBean for the intent's id, loads four pictures under four identical cover tiles, and shows a
 * rules screen with music. The first center press closes the rules and calls playIntroAnimation,
 * which drops the covers into place and starts swapTiles; each shuffle swaps two random covers
 * five times while permuting the shared positions list. A later press on a focused picture goes
 * through handleFocusedTile to onTileSelected, which uncovers it and checks whether
 * imagesList[positions[slot]] has seq 2, branching to onCorrectAnswer or onWrongAnswer. Most steps
 * are chained through Handler.postDelayed, and the flags guideActive, introPending, inputEnabled
 * and exitRequested decide what the next key press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;
import kotlin.ranges.IntRange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Builds on BaseGameActivity, from which it uses mediaPlayer, totalAnswer, resetTimer,
 * playBackgroundMusic and submitGameResult. The game state below is shared between onKeyDown, the
 * network callback and the chain of delayed Runnables, so the order in which those Runnables fire
 * is part of the logic.
 */
public final class BBDW6_7Activity extends BaseGameActivity {
    /**
     * Map from view id to the View found for it, created on first use by findCachedView so that
     * the many repeated lookups in callbacks skip findViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Set when the fourth correct pick ends the game; from then on the next center press closes
     * the activity instead of doing anything else.
     */
    private boolean exitRequested;
    /**
     * The four cover tiles bbdw6_7_xz1 to xz4 in slot order, built in loadGameData's success
     * callback; an index n here and in positions refers to the same on-screen slot.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Gates center-key picks. onKeyDown clears it before handling a pick, and it is set again by
     * onWrongAnswer's delayed step, at the end of the last swap of a shuffle, or when the guide is
     * closed.
     */
    private boolean inputEnabled;
    /**
     * True until the guide is dismissed for the first time; that first dismissal starts the intro
     * and shuffle, while later dismissals only close the guide.
     */
    private boolean introPending;
    /**
     * Cancelled at the start of onCorrectAnswer when it is set.
     */
    private CountDownTimer answerTimer;
    /**
     * Cancelled when the game ends, if it is set.
     */
    private CountDownTimer roundTimer;
    /**
     * Permutation of image indices: positions[slot] is the imagesList index currently hidden under
     * the cover at that slot. It starts as [0, 1, 2, 3] from the slot fields, and each swapTiles
     * call exchanges two entries.
     */
    private ArrayList<Integer> positions;
    /**
     * When true, the next center press resets the guide, intro and round flags and reloads the
     * game data.
     */
    private boolean restartRequested;
    private GameBean gameBean;
    /**
     * Starts at 100; each wrong pick takes 5 off while it is above 60, so the submitted value lies
     * between 60 and 100 in steps of 5.
     */
    private int score;
    /**
     * Counts swaps within one shuffle. It is reset to 1 before each shuffle and advanced after
     * each swap until it reaches 5, which yields five swaps per shuffle.
     */
    private int roundStep;
    /**
     * Number of the current round, starting at 1. onCorrectAnswer ends the game when a correct
     * pick arrives while it is 4 and otherwise increments it, so the game lasts four correct
     * picks.
     */
    private int correctCount;
    /**
     * Starting values of positions, read through the getters when the list is built; firstSlot
     * keeps its default 0.
     */
    private int firstSlot;
    private int secondSlot;
    private int thirdSlot;
    private int fourthSlot;
    private ThreadLocalRandom random;
    /**
     * True while the rules screen is up. In that state the center key closes it instead of picking
     * a tile, and the delayed home voice in loadGameData only plays while it is still true.
     */
    private boolean guideActive;

    /**
     * Sets the start state: round 1, guide shown with the intro pending, input on, score 100, and
     * slots 1 to 3 for the last three entries of positions.
     */
    public BBDW6_7Activity() {
        this.correctCount = 1;
        this.roundStep = 1;
        this.guideActive = true;
        this.introPending = true;
        this.inputEnabled = true;
        this.score = 100;
        this.secondSlot = 1;
        this.thirdSlot = 2;
        this.fourthSlot = 3;
    }

    /**
     * Static accessors through which the anonymous callbacks and Runnables below read and write
     * this activity's private fields and call swapTiles. Beyond the null checks in the three
     * object getters, they add no logic.
     */
    public static final GameBean access$getGameBean$p(BBDW6_7Activity activity) {
        GameBean gameBean;
        if ((gameBean = activity.gameBean) == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

    public static final ArrayList access$getImageViews$p(BBDW6_7Activity activity) {
        ArrayList imageViews;
        if ((imageViews = activity.imageViews) == null) {
            e.b("ivList");
        }
        return imageViews;
    }

    public static final ArrayList access$getPositions$p(BBDW6_7Activity activity) {
        ArrayList positions;
        if ((positions = activity.positions) == null) {
            e.b("list");
        }
        return positions;
    }

    public static final CountDownTimer access$getRoundTimer$p(BBDW6_7Activity activity) {
        return activity.roundTimer;
    }

    public static final boolean access$getGuideActive$p(BBDW6_7Activity activity) {
        return activity.guideActive;
    }

    public static final int access$getRoundStep$p(BBDW6_7Activity activity) {
        return activity.roundStep;
    }

    public static final int access$getCorrectCount$p(BBDW6_7Activity activity) {
        return activity.correctCount;
    }

    public static final int access$getScore$p(BBDW6_7Activity activity) {
        return activity.score;
    }

    public static final void access$swapTiles(BBDW6_7Activity activity) {
        activity.swapTiles();
    }

    public static final void access$setCorrectCount$p(BBDW6_7Activity activity, int value) {
        activity.correctCount = value;
    }

    public static final void access$setExitRequested$p(BBDW6_7Activity activity, boolean value) {
        activity.exitRequested = value;
    }

    public static final void access$setGameBean$p(BBDW6_7Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final void access$setImageViews$p(BBDW6_7Activity activity, ArrayList value) {
        activity.imageViews = value;
    }

    public static final void access$setInputEnabled$p(BBDW6_7Activity activity, boolean value) {
        activity.inputEnabled = value;
    }

    public static final void access$setPositions$p(BBDW6_7Activity activity, ArrayList value) {
        activity.positions = value;
    }

    public static final void access$setRoundStep$p(BBDW6_7Activity activity, int value) {
        activity.roundStep = value;
    }


    /**
     * Inflates the game layout and starts the network load. Nothing is playable until
     * loadGameData's success callback fills gameBean, positions and imageViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_bbdw6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    /**
     * Acts only on keyCode 23, the D-pad center key, and every path still passes the event on to
     * the superclass. The branches are checked in priority order: no data yet, game over, restart,
     * guide showing, and finally a tile pick.
     */
    @Override
    @SuppressLint({ "NewApi" })
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        if (keyCode == 23) {
            // Ignores the key until the server response has set gameBean, because every branch
            // below reads it.
            if (this.gameBean == null) return super.onKeyDown(keyCode, event);
            // After the final correct pick, any center press closes the activity.
            if (this.exitRequested) {
                this.finish();
                return super.onKeyDown(keyCode, event);
            }
            // Resets the flags to the fresh-start state and reloads, so the guide appears again
            // and the next press reruns the intro. positions is rebuilt from the slot getters by
            // the reload.
            if (this.restartRequested) {
                this.restartRequested = false;
                this.guideActive = true;
                this.introPending = true;
                this.correctCount = 1;
                this.loadGameData();
                return super.onKeyDown(keyCode, event);
            }
            // Closing the guide moves focus to the first cover, clears the rule overlay image and
            // stops the guide music.
            if (this.guideActive) {
                ((ImageView)this.findCachedView(R.id.bbdw6_7_xz1)).requestFocus();
                // Re-enables picks when the guide was reopened from guize_pic mid-game, where
                // handleFocusedTile left inputEnabled false.
                this.inputEnabled = true;
                // On the very first dismissal, input is switched back off, the answer counter and
                // timer are reset, and the intro starts. Picks open up only when the intro's
                // shuffle finishes in swapTiles.
                if (this.introPending) {
                    this.inputEnabled = false;
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.introPending = false;
                    this.playIntroAnimation();
                }
                this.guideActive = false;
                ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            }
            else {
                ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Clearing inputEnabled before handling stops a second press from picking again
                // while answer feedback or a new shuffle is still running.
                if (this.inputEnabled) {
                    this.inputEnabled = false;
                    this.handleFocusedTile();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the game definition for the id in the intent's "bundle" extra, using 0 when the
     * extra is absent. On a code-200 response it fills all images, sounds and focus listeners. Any
     * failure, whether a null body, a non-200 code or a request error, shows a toast and closes
     * the activity.
     */
    private final void loadGameData() {
        final Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        // The request is tagged with this activity, so OkGo can cancel it by that tag. The
        // callback is given GameBean.class as the type to deliver the body as.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(final Response<GameBean> response) {
                // A missing response or body counts as server error 1 and ends the activity.
                if (response == null || response.body() == null) {
                    ToastUtils.showServerError(1);
                    BBDW6_7Activity.this.finish();
                }
                else {
                    // Stores the body before anything else reads it, because the gameBean getter
                    // used throughout the callbacks reads this field.
                    BBDW6_7Activity.access$setGameBean$p(BBDW6_7Activity.this, response.body());
                    // Only a code of 200 inside the body counts as success. Any other code shows
                    // the body's message and closes the activity.
                    if (BBDW6_7Activity.access$getGameBean$p(BBDW6_7Activity.this).getCode() == 200) {
                        // positions starts as the identity order [0, 1, 2, 3], so before any swap
                        // slot i hides imagesList[i].
                        BBDW6_7Activity.access$setPositions$p(BBDW6_7Activity.this, CollectionsKt.arrayListOf(new Integer[] { BBDW6_7Activity.this.getFirstSlot(), BBDW6_7Activity.this.getSecondSlot(), BBDW6_7Activity.this.getThirdSlot(), BBDW6_7Activity.this.getFourthSlot() }));
                        final BBDW6_7Activity activity0 = BBDW6_7Activity.this;
                        // The four covers go into imageViews in slot order, so swapTiles,
                        // onTileSelected and the answer handlers can index them by slot.
                        final ImageView[] array = new ImageView[4];
                        final ImageView imageView = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1);
                        e.a(imageView, "bbdw6_7_xz1");
                        array[0] = imageView;
                        final ImageView imageView2 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2);
                        e.a(imageView2, "bbdw6_7_xz2");
                        array[1] = imageView2;
                        final ImageView imageView3 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3);
                        e.a(imageView3, "bbdw6_7_xz3");
                        array[2] = imageView3;
                        final ImageView imageView4 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4);
                        e.a(imageView4, "bbdw6_7_xz4");
                        array[3] = imageView4;
                        BBDW6_7Activity.access$setImageViews$p(activity0, CollectionsKt.arrayListOf(array));
                        final ImageView imageView5 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bj);
                        final StringBuilder sb = new StringBuilder();
                        final BBDW6_7Activity activity3 = BBDW6_7Activity.this;
                        GameBean.GameData data = BBDW6_7Activity.access$getGameBean$p(activity3).getData();
                        e.a(data, "gameBean.data");
                        // Each asset URL is the data's hrefPrefix followed by a relative path. The
                        // background, the guide image (images) and the logo are loaded this way.
                        ImageLoader.loadGif(imageView5, sb.append(data.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity3).getData().getBgImages()).toString());
                        final ImageView imageView6 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.guize);
                        final StringBuilder sb2 = new StringBuilder();
                        final BBDW6_7Activity activity5 = BBDW6_7Activity.this;
                        GameBean.GameData data2 = BBDW6_7Activity.access$getGameBean$p(activity5).getData();
                        e.a(data2, "gameBean.data");
                        ImageLoader.loadGif(imageView6, sb2.append(data2.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity5).getData().getImages()).toString());
                        final ImageView imageView7 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.age);
                        final StringBuilder sb3 = new StringBuilder();
                        final BBDW6_7Activity activity7 = BBDW6_7Activity.this;
                        GameBean.GameData data3 = BBDW6_7Activity.access$getGameBean$p(activity7).getData();
                        e.a(data3, "gameBean.data");
                        ImageLoader.loadGif(imageView7, sb3.append(data3.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity7).getData().getLogo()).toString());
                        // The rule button starts with its unfocused image from ServerConfig; the
                        // focus listener below swaps it.
                        ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.bbdwRuleImageUrl);
                        final BBDW6_7Activity activity8 = BBDW6_7Activity.this;
                        final StringBuilder sb4 = new StringBuilder();
                        final BBDW6_7Activity activity9 = BBDW6_7Activity.this;
                        GameBean.GameData data4 = BBDW6_7Activity.access$getGameBean$p(activity9).getData();
                        e.a(data4, "gameBean.data");
                        // Starts the general voice track for the guide screen.
                        activity8.playBackgroundMusic(sb4.append(data4.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity9).getData().getVoice()).toString());
                        // After 1.5 s, switches to the home voice only if the player has not
                        // closed the guide yet, so that narration does not start over a running
                        // game.
                        new Handler().postDelayed((Runnable)new Runnable() {
                            @Override
                            public final void run() {
                                if (!BBDW6_7Activity.this.guideActive) {
                                    return;
                                }
                                final BBDW6_7Activity activity = BBDW6_7Activity.this;
                                final StringBuilder sb = new StringBuilder();
                                final BBDW6_7Activity activity1 = BBDW6_7Activity.this;
                                GameBean.GameData data = BBDW6_7Activity.access$getGameBean$p(activity1).getData();
                                e.a(data, "gameBean.data");
                                activity.playBackgroundMusic(sb.append(data.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity1).getData().getVoiceHome()).toString());
                            }
                        }, 1500L);
                        final ImageView findCachedView = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.guize_pic);
                        e.a(findCachedView, "guize_pic");
                        // The rule button shows its focused image while it holds focus and goes
                        // back to the normal one when focus leaves.
                        findCachedView.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, final boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.bbdwRuleFocusImageUrl);
                                }
                                else {
                                    ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.bbdwRuleImageUrl);
                                }
                            }
                        });
                        final ImageView imageView8 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1);
                        final StringBuilder sb5 = new StringBuilder();
                        final BBDW6_7Activity activity11 = BBDW6_7Activity.this;
                        GameBean.GameData data5 = BBDW6_7Activity.access$getGameBean$p(activity11).getData();
                        e.a(data5, "gameBean.data");
                        final StringBuilder sb6 = sb5.append(data5.getHrefPrefix());
                        GameBean.GameData data6 = BBDW6_7Activity.access$getGameBean$p(activity11).getData();
                        e.a(data6, "gameBean.data");
                        // All four covers show the same imageShow of imagesList[0], so the covers
                        // look identical and only positions tells them apart.
                        ImageLoader.loadGif(imageView8, sb6.append(data6.getImagesList().get(0).getImageShow()).toString());
                        final ImageView imageView9 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2);
                        final StringBuilder sb7 = new StringBuilder();
                        final BBDW6_7Activity activity13 = BBDW6_7Activity.this;
                        GameBean.GameData data7 = BBDW6_7Activity.access$getGameBean$p(activity13).getData();
                        e.a(data7, "gameBean.data");
                        final StringBuilder sb8 = sb7.append(data7.getHrefPrefix());
                        GameBean.GameData data8 = BBDW6_7Activity.access$getGameBean$p(activity13).getData();
                        e.a(data8, "gameBean.data");
                        ImageLoader.loadGif(imageView9, sb8.append(data8.getImagesList().get(0).getImageShow()).toString());
                        final ImageView imageView10 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3);
                        final StringBuilder sb9 = new StringBuilder();
                        final BBDW6_7Activity activity15 = BBDW6_7Activity.this;
                        GameBean.GameData data9 = BBDW6_7Activity.access$getGameBean$p(activity15).getData();
                        e.a(data9, "gameBean.data");
                        final StringBuilder sb10 = sb9.append(data9.getHrefPrefix());
                        GameBean.GameData data10 = BBDW6_7Activity.access$getGameBean$p(activity15).getData();
                        e.a(data10, "gameBean.data");
                        ImageLoader.loadGif(imageView10, sb10.append(data10.getImagesList().get(0).getImageShow()).toString());
                        final ImageView imageView11 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4);
                        final StringBuilder sb11 = new StringBuilder();
                        final BBDW6_7Activity activity17 = BBDW6_7Activity.this;
                        GameBean.GameData data11 = BBDW6_7Activity.access$getGameBean$p(activity17).getData();
                        e.a(data11, "gameBean.data");
                        final StringBuilder sb12 = sb11.append(data11.getHrefPrefix());
                        GameBean.GameData data12 = BBDW6_7Activity.access$getGameBean$p(activity17).getData();
                        e.a(data12, "gameBean.data");
                        ImageLoader.loadGif(imageView11, sb12.append(data12.getImagesList().get(0).getImageShow()).toString());
                        final ImageView imageView12 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_pic);
                        final StringBuilder sb13 = new StringBuilder();
                        final BBDW6_7Activity activity19 = BBDW6_7Activity.this;
                        GameBean.GameData data13 = BBDW6_7Activity.access$getGameBean$p(activity19).getData();
                        e.a(data13, "gameBean.data");
                        final StringBuilder sb14 = sb13.append(data13.getHrefPrefix());
                        GameBean.GameData data14 = BBDW6_7Activity.access$getGameBean$p(activity19).getData();
                        e.a(data14, "gameBean.data");
                        // The pictures under the covers start as imagesList[0] to [3] in order,
                        // matching the identity positions list.
                        ImageLoader.loadGif(imageView12, sb14.append(data14.getImagesList().get(0).getImage()).toString());
                        final ImageView imageView13 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_pic);
                        final StringBuilder sb15 = new StringBuilder();
                        final BBDW6_7Activity activity21 = BBDW6_7Activity.this;
                        GameBean.GameData data15 = BBDW6_7Activity.access$getGameBean$p(activity21).getData();
                        e.a(data15, "gameBean.data");
                        final StringBuilder sb16 = sb15.append(data15.getHrefPrefix());
                        GameBean.GameData data16 = BBDW6_7Activity.access$getGameBean$p(activity21).getData();
                        e.a(data16, "gameBean.data");
                        ImageLoader.loadGif(imageView13, sb16.append(data16.getImagesList().get(1).getImage()).toString());
                        final ImageView imageView14 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_pic);
                        final StringBuilder sb17 = new StringBuilder();
                        final BBDW6_7Activity activity23 = BBDW6_7Activity.this;
                        GameBean.GameData data17 = BBDW6_7Activity.access$getGameBean$p(activity23).getData();
                        e.a(data17, "gameBean.data");
                        final StringBuilder sb18 = sb17.append(data17.getHrefPrefix());
                        GameBean.GameData data18 = BBDW6_7Activity.access$getGameBean$p(activity23).getData();
                        e.a(data18, "gameBean.data");
                        ImageLoader.loadGif(imageView14, sb18.append(data18.getImagesList().get(2).getImage()).toString());
                        final ImageView imageView15 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_pic);
                        final StringBuilder sb19 = new StringBuilder();
                        final BBDW6_7Activity activity25 = BBDW6_7Activity.this;
                        GameBean.GameData data19 = BBDW6_7Activity.access$getGameBean$p(activity25).getData();
                        e.a(data19, "gameBean.data");
                        final StringBuilder sb20 = sb19.append(data19.getHrefPrefix());
                        GameBean.GameData data20 = BBDW6_7Activity.access$getGameBean$p(activity25).getData();
                        e.a(data20, "gameBean.data");
                        ImageLoader.loadGif(imageView15, sb20.append(data20.getImagesList().get(3).getImage()).toString());
                        final ImageView findCachedView2 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_pic);
                        e.a(findCachedView2, "bbdw6_7_xz1_pic");
                        // Each picture view shows the finger animation in its matching xz*_sz view
                        // while focused and clears it on focus loss. The picture views are the
                        // focus targets that handleFocusedTile maps to slots 0 to 3.
                        findCachedView2.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, final boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_sz), ServerConfig.bbdwFingerGifUrl);
                                }
                                else {
                                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        final ImageView findCachedView3 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_pic);
                        e.a(findCachedView3, "bbdw6_7_xz2_pic");
                        findCachedView3.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, final boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_sz), ServerConfig.bbdwFingerGifUrl);
                                }
                                else {
                                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        final ImageView findCachedView4 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_pic);
                        e.a(findCachedView4, "bbdw6_7_xz3_pic");
                        findCachedView4.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, final boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_sz), ServerConfig.bbdwFingerGifUrl);
                                }
                                else {
                                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        final ImageView findCachedView5 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_pic);
                        e.a(findCachedView5, "bbdw6_7_xz4_pic");
                        findCachedView5.setOnFocusChangeListener((View.OnFocusChangeListener)new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(final View view, final boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_sz), ServerConfig.bbdwFingerGifUrl);
                                }
                                else {
                                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_sz)).setImageBitmap(null);
                                }
                            }
                        });
                    }
                    else {
                        // Non-200 code: shows the server's message and closes the activity.
                        ToastUtils.showMessage(BBDW6_7Activity.access$getGameBean$p(BBDW6_7Activity.this).getMessage());
                        BBDW6_7Activity.this.finish();
                    }
                }
            }

            @Override
            public void onError(final Response<GameBean> response) {
                // A request or conversion error shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                BBDW6_7Activity.this.finish();
            }
        });
    }

    public final int getFirstSlot() {
        return this.firstSlot;
    }

    public final int getSecondSlot() {
        return this.secondSlot;
    }

    public final int getThirdSlot() {
        return this.thirdSlot;
    }

    public final int getFourthSlot() {
        return this.fourthSlot;
    }

    /**
     * Handles a pick whose hidden picture has seq 2, with n being the slot just uncovered. It
     * plays the correct sound at once and, after 1 s, decides whether the game is over. Input
     * stays disabled throughout, and it only comes back at the end of the next shuffle.
     */
    private final void onCorrectAnswer(final int n) {
        final CountDownTimer answerTimer = this.answerTimer;
        if (answerTimer != null) {
            answerTimer.cancel();
        }
        final StringBuilder sb = new StringBuilder();
        final GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        final GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        final StringBuilder sb2 = sb.append(data.getHrefPrefix());
        final GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        final GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        this.playBackgroundMusic(sb2.append(data2.getVoiceCorrect()).toString());
        new Handler().postDelayed((Runnable)new Runnable() {
            @Override
            public final void run() {
                // correctCount is checked before it is incremented, so it equals 4 on the fourth
                // correct pick. For example, correct picks one to three raise it from 1 to 2 to 3
                // to 4, and the fourth pick ends the game.
                if (BBDW6_7Activity.this.correctCount == 4) {
                    final CountDownTimer roundTimer = BBDW6_7Activity.access$getRoundTimer$p(BBDW6_7Activity.this);
                    if (roundTimer != null) {
                        roundTimer.cancel();
                    }
                    // Marks the game over so the next center press finishes, then submits the
                    // current score. It also shows the end image (hrefPrefix plus imagesFocus) in
                    // the guide view, writes the score into fenshu and plays the success sound.
                    BBDW6_7Activity.this.exitRequested = true;
                    final BBDW6_7Activity activity = BBDW6_7Activity.this;
                    activity.submitGameResult(activity.score);
                    final ImageView imageView = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.guize);
                    final GameBean.GameData data = BBDW6_7Activity.access$getGameBean$p(BBDW6_7Activity.this).getData();
                    e.a(data, "gameBean.data");
                    final StringBuilder sb = new StringBuilder();
                    final BBDW6_7Activity activity2 = BBDW6_7Activity.this;
                    final GameBean.GameData data2 = BBDW6_7Activity.access$getGameBean$p(activity2).getData();
                    e.a(data2, "gameBean.data");
                    ImageLoader.loadGif(imageView, data.getHrefPrefix() + sb.append(data2.getImagesFocus()).toString());
                    final TextView textView = (TextView)BBDW6_7Activity.this.findCachedView(R.id.fenshu);
                    e.a(textView, "fenshu");
                    textView.setText((CharSequence)String.valueOf(BBDW6_7Activity.this.score));
                    final BBDW6_7Activity activity3 = BBDW6_7Activity.this;
                    final StringBuilder sb2 = new StringBuilder();
                    final BBDW6_7Activity activity4 = BBDW6_7Activity.this;
                    final GameBean.GameData data3 = BBDW6_7Activity.access$getGameBean$p(activity4).getData();
                    e.a(data3, "gameBean.data");
                    final StringBuilder sb3 = sb2.append(data3.getHrefPrefix());
                    final GameBean.GameData data4 = BBDW6_7Activity.access$getGameBean$p(activity4).getData();
                    e.a(data4, "gameBean.data");
                    activity3.playBackgroundMusic(sb3.append(data4.getVoiceSuccess()).toString());
                }
                else {
                    // Game not finished: re-covers slot n and advances the round. It then blanks
                    // all four pictures so none shows during the shuffle, and starts a fresh
                    // five-swap shuffle from roundStep 1.
                    final ImageView imageView2 = (ImageView)BBDW6_7Activity.access$getImageViews$p(BBDW6_7Activity.this).get(n);
                    final StringBuilder sb4 = new StringBuilder();
                    final BBDW6_7Activity activity6 = BBDW6_7Activity.this;
                    final GameBean.GameData data5 = BBDW6_7Activity.access$getGameBean$p(activity6).getData();
                    e.a(data5, "gameBean.data");
                    final StringBuilder sb5 = sb4.append(data5.getHrefPrefix());
                    final GameBean.GameData data6 = BBDW6_7Activity.access$getGameBean$p(activity6).getData();
                    e.a(data6, "gameBean.data");
                    ImageLoader.loadGif(imageView2, sb5.append(data6.getImagesList().get(0).getImageShow()).toString());
                    BBDW6_7Activity.access$setCorrectCount$p(BBDW6_7Activity.this, BBDW6_7Activity.this.correctCount + 1);
                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_pic)).setImageBitmap(null);
                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_pic)).setImageBitmap(null);
                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_pic)).setImageBitmap(null);
                    ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_pic)).setImageBitmap(null);
                    BBDW6_7Activity.access$setRoundStep$p(BBDW6_7Activity.this, 1);
                    BBDW6_7Activity.this.swapTiles();
                }
            }
        }, 1000L);
    }

    /**
     * Handles a pick whose hidden picture is not seq 2: it lowers the score and plays the error
     * sound. After 1 s it re-covers slot n and re-enables input, so the player can try again
     * against the same arrangement; positions is left unchanged.
     */
    private final void onWrongAnswer(final int n) {
        int score = this.score;
        // The floor is 60. From 100, eight wrong picks step the score down by 5 each to 60, and
        // further wrong picks leave it at 60.
        if (score > 60) {
            score -= 5;
            this.score = score;
        }
        final StringBuilder sb = new StringBuilder();
        final GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        final GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        final StringBuilder sb2 = sb.append(data.getHrefPrefix());
        final GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        final GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        this.playBackgroundMusic(sb2.append(data2.getVoiceError()).toString());
        new Handler().postDelayed((Runnable)new Runnable() {
            @Override
            public final void run() {
                final ImageView imageView = (ImageView)BBDW6_7Activity.access$getImageViews$p(BBDW6_7Activity.this).get(n);
                final StringBuilder sb = new StringBuilder();
                final BBDW6_7Activity activity = BBDW6_7Activity.this;
                final GameBean.GameData data = BBDW6_7Activity.access$getGameBean$p(activity).getData();
                e.a(data, "gameBean.data");
                final StringBuilder sb2 = sb.append(data.getHrefPrefix());
                final GameBean.GameData data2 = BBDW6_7Activity.access$getGameBean$p(activity).getData();
                e.a(data2, "gameBean.data");
                ImageLoader.loadGif(imageView, sb2.append(data2.getImagesList().get(0).getImageShow()).toString());
                BBDW6_7Activity.access$setInputEnabled$p(BBDW6_7Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Performs one animated swap of two distinct random slots and, through delayed self-calls,
     * chains the rest of a shuffle. The swap is recorded only in positions. The covers slide for 2
     * s but, with no fill-after set, return to their own places when the animation ends; because
     * every cover looks the same, the motion reads as an exchange.
     */
    private final void swapTiles() {
        // b and n are drawn from 0 to 3 with Kotlin's Random.Default. The loop redraws n until it
        // differs from b, so the two slots are always distinct.
        final int b = kotlin.ranges.RangesKt.random(new IntRange(0, 3), (kotlin.random.Random)kotlin.random.Random.Default);
        int n;
        do {
            n = kotlin.ranges.RangesKt.random(new IntRange(0, 3), (kotlin.random.Random)kotlin.random.Random.Default);
        } while (n == b);
        // Exchanges the image indices at b and n. For example, [0, 1, 2, 3] with b = 1 and n = 3
        // becomes [0, 3, 2, 1].
        final ArrayList<Integer> positions = this.positions;
        if (positions == null) {
            e.b("list");
        }
        final int intValue = positions.get(b);
        e.a(intValue, "list[a]");
        final int intValue2 = intValue;
        final ArrayList<Integer> positions2 = this.positions;
        if (positions2 == null) {
            e.b("list");
        }
        final int intValue3 = positions2.get(n);
        e.a(intValue3, "list[b]");
        final int intValue4 = intValue3;
        final ArrayList<Integer> positions3 = this.positions;
        if (positions3 == null) {
            e.b("list");
        }
        positions3.set(b, intValue4);
        final ArrayList<Integer> positions4 = this.positions;
        if (positions4 == null) {
            e.b("list");
        }
        positions4.set(n, intValue2);
        // w is how far, in dp, cover b travels horizontally to reach slot n, and w2 is the mirror
        // distance for cover n. The table implies slot offsets of 0, 250, 480 and 710, so b = 1, n
        // = 3 gives 710 - 250 = 460 for w and -460 for w2. The default branches handle n equal to
        // b, which the loop above prevents.
        float w = 0.0f;
        float w2 = 0.0f;
        switch (b) {
            case 0: {
                switch (n) {
                    case 1: {
                        w = 250.0f;
                        w2 = -250.0f;
                        break;
                    }
                    case 2: {
                        w = 480.0f;
                        w2 = -480.0f;
                        break;
                    }
                    case 3: {
                        w = 710.0f;
                        w2 = -710.0f;
                        break;
                    }
                    default: {
                        w = 0.0f;
                        w2 = 0.0f;
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (n) {
                    case 0: {
                        w = -250.0f;
                        w2 = 250.0f;
                        break;
                    }
                    case 2: {
                        w = 230.0f;
                        w2 = -230.0f;
                        break;
                    }
                    case 3: {
                        w = 460.0f;
                        w2 = -460.0f;
                        break;
                    }
                    default: {
                        w = 0.0f;
                        w2 = 0.0f;
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (n) {
                    case 0: {
                        w = -480.0f;
                        w2 = 480.0f;
                        break;
                    }
                    case 1: {
                        w = -230.0f;
                        w2 = 230.0f;
                        break;
                    }
                    case 3: {
                        w = 230.0f;
                        w2 = -230.0f;
                        break;
                    }
                    default: {
                        w = 0.0f;
                        w2 = 0.0f;
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (n) {
                    case 0: {
                        w = -710.0f;
                        w2 = 710.0f;
                        break;
                    }
                    case 1: {
                        w = -460.0f;
                        w2 = 460.0f;
                        break;
                    }
                    case 2: {
                        w = -230.0f;
                        w2 = 230.0f;
                        break;
                    }
                    default: {
                        w = 0.0f;
                        w2 = 0.0f;
                        break;
                    }
                }
                break;
            }
        }
        // Both animations use absolute coordinate type 0, move only along X, and last 2 s. The dp
        // distances go through DisplayUtils.toPxFloat before use.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, DisplayUtils.toPxFloat(w), 0, 0.0f, 0, 0.0f);
        translateAnimation.setDuration(2000L);
        final ArrayList<ImageView> imageViews = this.imageViews;
        if (imageViews == null) {
            e.b("ivList");
        }
        imageViews.get(b).startAnimation((Animation)translateAnimation);
        final TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0.0f, 0, DisplayUtils.toPxFloat(w2), 0, 0.0f, 0, 0.0f);
        translateAnimation2.setDuration(2000L);
        final ArrayList<ImageView> imageViews2 = this.imageViews;
        if (imageViews2 == null) {
            e.b("ivList");
        }
        imageViews2.get(n).startAnimation((Animation)translateAnimation2);
        // After the 2 s slide, this schedules the next swap 500 ms later while roundStep is below
        // 5, or otherwise ends the shuffle. Starting from roundStep 1 this gives five swaps: the
        // swaps at steps 1 to 4 each schedule another, and the swap at step 5 is the last.
        new Handler().postDelayed((Runnable)new Runnable() {
            @Override
            public final void run() {
                if (BBDW6_7Activity.this.roundStep < 5) {
                    final BBDW6_7Activity activity = BBDW6_7Activity.this;
                    activity.roundStep = activity.roundStep + 1;
                    new Handler().postDelayed((Runnable)new Runnable() {
                        @Override
                        public final void run() {
                            BBDW6_7Activity.this.swapTiles();
                        }
                    }, 500L);
                }
                else {
                    // End of shuffle: picks are allowed again. 200 ms later, each picture view i
                    // is loaded with imagesList[positions[i]], so the picture under every cover
                    // matches the order that onTileSelected checks against.
                    BBDW6_7Activity.access$setInputEnabled$p(BBDW6_7Activity.this, true);
                    new Handler().postDelayed((Runnable)new Runnable() {
                        @Override
                        public final void run() {
                            final ImageView imageView = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_pic);
                            final GameBean.GameData data = BBDW6_7Activity.access$getGameBean$p(BBDW6_7Activity.this).getData();
                            e.a(data, "gameBean.data");
                            final StringBuilder sb = new StringBuilder();
                            final BBDW6_7Activity activity0 = BBDW6_7Activity.this;
                            final GameBean.GameData data2 = BBDW6_7Activity.access$getGameBean$p(activity0).getData();
                            e.a(data2, "gameBean.data");
                            ImageLoader.loadGif(imageView, data.getHrefPrefix() + sb.append(data2.getImagesList().get((int)BBDW6_7Activity.access$getPositions$p(BBDW6_7Activity.this).get(0)).getImage()).toString());
                            final ImageView imageView2 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_pic);
                            final StringBuilder sb2 = new StringBuilder();
                            final BBDW6_7Activity activity3 = BBDW6_7Activity.this;
                            final GameBean.GameData data3 = BBDW6_7Activity.access$getGameBean$p(activity3).getData();
                            e.a(data3, "gameBean.data");
                            ImageLoader.loadGif(imageView2, sb2.append(data3.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity3).getData().getImagesList().get((int)BBDW6_7Activity.access$getPositions$p(BBDW6_7Activity.this).get(1)).getImage()).toString());
                            final ImageView imageView3 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_pic);
                            final StringBuilder sb3 = new StringBuilder();
                            final BBDW6_7Activity activity5 = BBDW6_7Activity.this;
                            final GameBean.GameData data4 = BBDW6_7Activity.access$getGameBean$p(activity5).getData();
                            e.a(data4, "gameBean.data");
                            ImageLoader.loadGif(imageView3, sb3.append(data4.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity5).getData().getImagesList().get((int)BBDW6_7Activity.access$getPositions$p(BBDW6_7Activity.this).get(2)).getImage()).toString());
                            final ImageView imageView4 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_pic);
                            final StringBuilder sb4 = new StringBuilder();
                            final BBDW6_7Activity activity7 = BBDW6_7Activity.this;
                            final GameBean.GameData data5 = BBDW6_7Activity.access$getGameBean$p(activity7).getData();
                            e.a(data5, "gameBean.data");
                            ImageLoader.loadGif(imageView4, sb4.append(data5.getHrefPrefix()).append(BBDW6_7Activity.access$getGameBean$p(activity7).getData().getImagesList().get((int)BBDW6_7Activity.access$getPositions$p(BBDW6_7Activity.this).get(3)).getImage()).toString());
                        }
                    }, 200L);
                }
            }
        }, 2000L);
    }

    /**
     * Two seconds after the guide closes, this shows the four covers and slides them down from 320
     * dp above into place over 1 s. One second later it blanks the pictures under them and starts
     * the first shuffle at roundStep 1.
     */
    private final void playIntroAnimation() {
        new Handler().postDelayed((Runnable)new Runnable() {
            @Override
            public final void run() {
                final ImageView imageView = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1);
                e.a(imageView, "bbdw6_7_xz1");
                imageView.setVisibility(0);
                final ImageView imageView2 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2);
                e.a(imageView2, "bbdw6_7_xz2");
                imageView2.setVisibility(0);
                final ImageView imageView3 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3);
                e.a(imageView3, "bbdw6_7_xz3");
                imageView3.setVisibility(0);
                final ImageView imageView4 = (ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4);
                e.a(imageView4, "bbdw6_7_xz4");
                imageView4.setVisibility(0);
                // A single animation instance is shared by all four covers, so they move in step.
                final TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 0, -DisplayUtils.toPxFloat(320.0f), 0, 0.0f);
                translateAnimation.setDuration(1000L);
                ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1)).startAnimation((Animation)translateAnimation);
                ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2)).startAnimation((Animation)translateAnimation);
                ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3)).startAnimation((Animation)translateAnimation);
                ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4)).startAnimation((Animation)translateAnimation);
                // The pictures are cleared only once the covers have landed, so the player can see
                // where each picture was before the covers hide it.
                new Handler().postDelayed((Runnable)new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz1_pic)).setImageBitmap(null);
                        ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz2_pic)).setImageBitmap(null);
                        ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz3_pic)).setImageBitmap(null);
                        ((ImageView)BBDW6_7Activity.this.findCachedView(R.id.bbdw6_7_xz4_pic)).setImageBitmap(null);
                        BBDW6_7Activity.access$setRoundStep$p(BBDW6_7Activity.this, 1);
                        BBDW6_7Activity.this.swapTiles();
                    }
                }, 1000L);
            }
        }, 2000L);
    }

    /**
     * Dispatches a center press according to the view that currently has focus in the window. The
     * rule button reopens the guide with its image and home voice. A picture view maps to its slot
     * 0 to 3 and goes to onTileSelected. Focus on any other view leads to no action here.
     */
    private final void handleFocusedTile() {
        final Window window = this.getWindow();
        e.a(window, "window");
        final View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        final View view = decorView.findFocus();
        e.a(view, "focusView");
        final View view2 = view;
        if (view2.getId() == R.id.guize_pic) {
            // Reopening the guide keeps inputEnabled false until the next center press closes it
            // through onKeyDown. That press turns picks back on without replaying the intro,
            // because introPending is already false.
            this.guideActive = true;
            final ImageView imageView = (ImageView)this.findCachedView(R.id.guize);
            final StringBuilder sb = new StringBuilder();
            final GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            final GameBean.GameData data = gameBean.getData();
            e.a(data, "gameBean.data");
            final StringBuilder sb2 = sb.append(data.getHrefPrefix());
            final GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                e.b("gameBean");
            }
            final GameBean.GameData data2 = gameBean2.getData();
            e.a(data2, "gameBean.data");
            ImageLoader.loadGif(imageView, sb2.append(data2.getImages()).toString());
            final StringBuilder sb3 = new StringBuilder();
            final GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                e.b("gameBean");
            }
            final GameBean.GameData data3 = gameBean3.getData();
            e.a(data3, "gameBean.data");
            final StringBuilder sb4 = sb3.append(data3.getHrefPrefix());
            final GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            final GameBean.GameData data4 = gameBean4.getData();
            e.a(data4, "gameBean.data");
            this.playBackgroundMusic(sb4.append(data4.getVoiceHome()).toString());
            return;
        }
        final int id = view2.getId();
        if (id == R.id.bbdw6_7_xz1_pic) {
            this.onTileSelected(0);
        }
        else if (id == R.id.bbdw6_7_xz2_pic) {
            this.onTileSelected(1);
        }
        else if (id == R.id.bbdw6_7_xz3_pic) {
            this.onTileSelected(2);
        }
        else if (id == R.id.bbdw6_7_xz4_pic) {
            this.onTileSelected(3);
        }
    }

    /**
     * Counts the answer in totalAnswer, removes the cover image at slot n to reveal the picture,
     * and finds the hidden image as imagesList[positions[n]]. The pick is correct only if that
     * image's seq is non-null and its string form, parsed as a double and truncated to int, equals
     * 2. For example, a seq printing as "2.0" or "2" matches, while "3" or a null seq goes to
     * onWrongAnswer.
     */
    private final void onTileSelected(final int n) {
        ++this.totalAnswer;
        final ArrayList<ImageView> imageViews = this.imageViews;
        if (imageViews == null) {
            e.b("ivList");
        }
        imageViews.get(n).setImageBitmap(null);
        final GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        final GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        final List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        final ArrayList<Integer> positions = this.positions;
        if (positions == null) {
            e.b("list");
        }
        final Object value = positions.get(n);
        e.a(value, "list[i]");
        e.a(imagesList.get((int)value), "gameBean.data.imagesList[list[i]]");
        if (imagesList.get((int)value).getSeq() != null) {
            final GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                e.b("gameBean");
            }
            final GameBean.GameData data2 = gameBean2.getData();
            e.a(data2, "gameBean.data");
            final List<GameBean.GameData.GameImage> imagesList2 = data2.getImagesList();
            final ArrayList<Integer> positions2 = this.positions;
            if (positions2 == null) {
                e.b("list");
            }
            final Object value2 = positions2.get(n);
            e.a(value2, "list[i]");
            e.a(imagesList2.get((int)value2), "gameBean.data.imagesList[list[i]]");
            // The int cast truncates toward zero, so a seq of "2.9" would also count as 2, while
            // "1.9" would become 1.
            if ((int)Double.parseDouble(imagesList2.get((int)value2).getSeq().toString()) == 2) {
                this.onCorrectAnswer(n);
                return;
            }
        }
        this.onWrongAnswer(n);
    }

    /**
     * Returns the view for id n, checking the cache first and calling findViewById on a miss. A
     * null result is stored too, but because get then returns null again, such ids are looked up
     * afresh on every call.
     */
    public View findCachedView(final int n) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view;
        if ((view = (View)this._$_findViewCache.get(n)) == null) {
            view = this.findViewById(n);
            this._$_findViewCache.put(n, view);
        }
        return view;
    }

}
