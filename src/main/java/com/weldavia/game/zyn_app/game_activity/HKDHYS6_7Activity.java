/*
 * Runs a six-step picture-matching game driven by focus and the D-pad centre key. It fetches a
 * game definition by id, shows six pictures in server order, and offers six answer pictures in a
 * shuffled order. loadGame fills gameBean, ivList and the shuffled index list, then
 * showCurrentImage highlights and wiggles the picture for the current step. Each accepted centre
 * press passes from onKeyDown through handleFocus to checkAnswer, which compares the focused
 * option's seq with the current step's picture and calls onCorrectAnswer or onWrongAnswer. Those
 * handlers show feedback for one second on a Handler, then reopen input through canPress and
 * either advance step or, after step 6, submit the score and set finished; the playing, firstRun,
 * canPress and finished flags together decide what the next key press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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
 * Relies on BaseGameActivity for totalAnswer, resetTimer, playBackgroundMusic, submitGameResult
 * and mediaPlayer, which it uses but does not declare.
 */
public final class HKDHYS6_7Activity extends BaseGameActivity {

    /**
     * Static accessors like this one let the anonymous network, Handler, timer and focus callbacks
     * below read and write the activity's private fields. The getters for gameBean, ivList and
     * list hand the field name to e.b when the field is still null.
     */
    public static final GameBean getGameBean(HKDHYS6_7Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        return gameBean;
    }

    /**
     * Writes step with no range check. showCurrentImage, checkAnswer and the wiggle timer all
     * index with step - 1, so callers must keep it between 1 and 6.
     */
    public static final void setStep(HKDHYS6_7Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(HKDHYS6_7Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    /**
     * ivList must hold pic1 to pic6 in that order, because the wiggle timer and onCorrectAnswer
     * pick the current picture as ivList.get(step - 1).
     */
    public static final void setIvList(HKDHYS6_7Activity activity, ArrayList ivList) {
        activity.ivList = ivList;
    }

    public static final void setFinished(HKDHYS6_7Activity activity, boolean finished) {
        activity.finished = finished;
    }

    public static final ArrayList getIvList(HKDHYS6_7Activity activity) {
        ArrayList ivList = activity.ivList;
        if (ivList == null) {
            e.b("ivList");
        }

        return ivList;
    }

    public static final void setList(HKDHYS6_7Activity activity, ArrayList list) {
        activity.list = list;
    }

    public static final void setCanPress(HKDHYS6_7Activity activity, boolean canPress) {
        activity.canPress = canPress;
    }

    public static final ArrayList getList(HKDHYS6_7Activity activity) {
        ArrayList list = activity.list;
        if (list == null) {
            e.b("list");
        }

        return list;
    }

    /**
     * One-based index of the picture being asked for, 1 to 6. It selects imagesList.get(step - 1)
     * as the expected answer and ivList.get(step - 1) as the picture to wiggle.
     */
    private int step = 1;
    private int stage = 1;
    /**
     * True while the intro in the guize view is up, so the next centre press leaves the intro
     * instead of checking an answer. It starts true, so the first press after loading only
     * dismisses the intro.
     */
    private boolean playing = true;
    /**
     * Makes the first press that leaves the intro redraw the pictures, zero totalAnswer and call
     * resetTimer exactly once. The restart branch of onKeyDown sets it back to true.
     */
    private boolean firstRun = true;
    /**
     * Input gate for answers. onKeyDown clears it as soon as an answer is evaluated, so repeated
     * presses during the one-second feedback are ignored. The feedback Runnables set it back to
     * true, except after the final step.
     */
    private boolean canPress = true;
    /**
     * Permutation of 0..5, shuffled once per load. Option slot k shows
     * imagesList.get(list.get(k)), and checkAnswer maps slot indexes through it the same way.
     */
    private ArrayList<Integer> list;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it bottoms out at 60.
     * Eight misses take it 100, 95, ..., 65, 60, and any further misses leave it at 60.
     */
    private int score = 100;
    /**
     * Server response stored in loadGame. Every image path, every sound and the seq values used to
     * judge answers come from its data.
     */
    private GameBean gameBean;
    private ArrayList<ImageView> ivList;
    /**
     * Set once step 6 is answered correctly; after that the next centre press closes the activity.
     */
    private boolean finished;
    private ThreadLocalRandom random;
    /**
     * When true, the next centre press resets step, playing and firstRun and calls loadGame again,
     * which reshuffles the options.
     */
    private boolean restartPending;
    /**
     * Kept so the running wiggle can be cancelled before a new one starts and when the activity is
     * destroyed, because its onFinish starts the next cycle.
     */
    private CountDownTimer rotateTimer;
    private CountDownTimer countdownTimer;

    /**
     * Read by the delayed voice Runnable in loadGame, so voiceHome is only played while the intro
     * is still showing.
     */
    public static final boolean isPlaying(HKDHYS6_7Activity activity) {
        return activity.playing;
    }

    /**
     * Used by the network callback and by onCorrectAnswer to redraw the pictures for the current
     * step and restart the wiggle on it.
     */
    public static final void startRound(HKDHYS6_7Activity activity) {
        activity.showCurrentImage();
    }

    public static final int getStep(HKDHYS6_7Activity activity) {
        return activity.step;
    }

    /**
     * Takes the index of the focused option slot, 0 to 5, maps it through list to an entry of
     * imagesList, and passes that entry's seq and the seq of imagesList.get(step - 1) to e.a. A
     * true result calls onCorrectAnswer; otherwise onWrongAnswer runs. Example: with list = [3, 0,
     * 5, 1, 4, 2] and step 2, the expected entry is index 1; pressing the fourth slot (i = 3)
     * reads list.get(3) = 1, so both seq values come from the same entry. totalAnswer grows on
     * every evaluated press, right or wrong.
     */
    private final void checkAnswer(int i) {
        ++this.totalAnswer;
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        List<GameBean.GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
        if (this.list == null) {
            e.b("list");
        }

        Object seq = imagesList.get(this.list.get(i).intValue()).getSeq();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        Object expectedSeq = this.gameBean.getData().getImagesList().get(this.step - 1).getSeq();
        if (e.a(seq, expectedSeq)) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }

    }

    /**
     * Called from the wiggle timer's onFinish, so each one-second cycle is followed by a fresh one
     * until the timer is cancelled.
     */
    public static final void restartTimer(HKDHYS6_7Activity activity) {
        activity.startRotateAnimation();
    }

    public static final CountDownTimer getCountdownTimer(HKDHYS6_7Activity activity) {
        return activity.countdownTimer;
    }

    public static final int getScore(HKDHYS6_7Activity activity) {
        return activity.score;
    }

    /**
     * Reads the game id from the intent's "bundle" extra and uses 0 when that bundle is absent.
     * All view setup waits for the response, so onKeyDown must cope with gameBean still being null
     * until it arrives.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or a null body counts as a server failure. It shows the toast
                // with code 1 and closes the activity.
                if ((response != null ? response.body() : null) != null) {
                    GameBean body = response.body();
                    e.a(body, "response?.body()");
                    HKDHYS6_7Activity.setGameBean(HKDHYS6_7Activity.this, body);
                    // Only code 200 sets the game up. Any other code shows the server's message
                    // and closes the activity.
                    if (HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getCode() == 200) {
                        // The picture views are collected in pic1 to pic6 order, so ivList index
                        // step - 1 is the picture for that step.
                        ImageView[] views = new ImageView[]{(ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_pic1), (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_pic2), (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_pic3), (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_pic4), (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_pic5), (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_pic6)};
                        HKDHYS6_7Activity.setIvList(HKDHYS6_7Activity.this, CollectionsKt.arrayListOf(views));
                        // The shuffled order is made here, before any option image or focus
                        // listener reads list by slot index.
                        HKDHYS6_7Activity.setList(HKDHYS6_7Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5}));
                        Collections.shuffle((List) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this));
                        // Every server asset URL is hrefPrefix followed by a relative path from
                        // the game data. Only the rules button images come from fixed ServerConfig
                        // URLs.
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.guize), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImages());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.age), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getLogo());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.bj), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getBgImages());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.hkdhysRuleImageUrl);
                        // voice plays at once; 1.5 s later voiceHome is played only if playing is
                        // still true, meaning no centre press has left the intro yet.
                        HKDHYS6_7Activity.this.playBackgroundMusic(HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (HKDHYS6_7Activity.isPlaying(HKDHYS6_7Activity.this)) {
                                    HKDHYS6_7Activity.this.playBackgroundMusic(HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getVoiceHome());
                                }

                            }
                        }, 1500L);
                        // Each option slot k starts with the blurred image of entry list.get(k).
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(0)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz2), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(1)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz3), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(2)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz4), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(3)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz5), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(4)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz6), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(5)).intValue()).getImageBlur());
                        // The first slot is then loaded again with the plain image of its entry,
                        // replacing the blurred one set just above.
                        ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1), HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(0)).intValue()).getImage());
                        ImageView guizePic = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.guize_pic);
                        e.a(guizePic, "guize_pic");
                        // The rules button switches between its focused and normal image as focus
                        // moves onto it and off it.
                        guizePic.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.hkdhysRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.hkdhysRuleImageUrl);
                                }

                            }
                        }));
                        ImageView xz1 = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1);
                        e.a(xz1, "hkdhys2_3_xz1");
                        // While focused, each option slot shows its entry's focus image plus a
                        // finger overlay in the matching _sz view. When focus leaves, the slot
                        // returns to the blurred image and the overlay is cleared. Slot k always
                        // reads list.get(k), so the listeners follow the shuffled order of the
                        // current load.
                        xz1.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(0)).intValue()).getImageFocus());
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(0)).intValue()).getImageBlur());
                                    ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz2 = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz2);
                        e.a(xz2, "hkdhys2_3_xz2");
                        xz2.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz2);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(1)).intValue()).getImageFocus());
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz2_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz2);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(1)).intValue()).getImageBlur());
                                    ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz3 = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz3);
                        e.a(xz3, "hkdhys2_3_xz3");
                        xz3.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz3);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(2)).intValue()).getImageFocus());
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz3_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz3);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(2)).intValue()).getImageBlur());
                                    ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz4 = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz4);
                        e.a(xz4, "hkdhys2_3_xz4");
                        xz4.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz4);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(3)).intValue()).getImageFocus());
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz4_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz4);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(3)).intValue()).getImageBlur());
                                    ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz4_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz5 = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz5);
                        e.a(xz5, "hkdhys2_3_xz5");
                        xz5.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz5);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(4)).intValue()).getImageFocus());
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz5_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz5);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(4)).intValue()).getImageBlur());
                                    ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz5_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz6 = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz6);
                        e.a(xz6, "hkdhys2_3_xz6");
                        xz6.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz6);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(5)).intValue()).getImageFocus());
                                    ImageLoader.loadGif((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz6_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageView target = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz6);
                                    ImageLoader.loadGif(target, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesList().get(((Number) HKDHYS6_7Activity.getList(HKDHYS6_7Activity.this).get(5)).intValue()).getImageBlur());
                                    ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_xz6_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        // The first round is drawn only after gameBean, ivList and list are set,
                        // because showCurrentImage and the wiggle timer read all three.
                        HKDHYS6_7Activity.startRound(HKDHYS6_7Activity.this);
                    } else {
                        ToastUtils.showMessage(HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getMessage());
                        HKDHYS6_7Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    HKDHYS6_7Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                // Request errors show the toast with code 2, which keeps them apart from the
                // empty-body code 1, and close the activity.
                ToastUtils.showServerError(2);
                HKDHYS6_7Activity.this.finish();
            }
        });
    }

    /**
     * Draws the plain image of entries 0 to 5 into pic1 to pic6 in server order. This also
     * replaces any highlight left over from the previous step. Then it overlays imageShow on the
     * step's picture. A step outside 1 to 6 leaves all six pictures plain. Finally, the wiggle
     * restarts on the new current picture.
     */
    private final void showCurrentImage() {
        ImageView view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic1);
        StringBuilder builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData) this.gameBean.getData()).getImagesList().get(0)).getImage()).toString());
        view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic2);
        builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData) this.gameBean.getData()).getImagesList().get(1)).getImage()).toString());
        view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic3);
        builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData) this.gameBean.getData()).getImagesList().get(2)).getImage()).toString());
        view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic4);
        builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData) this.gameBean.getData()).getImagesList().get(3)).getImage()).toString());
        view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic5);
        builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData) this.gameBean.getData()).getImagesList().get(4)).getImage()).toString());
        view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic6);
        builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData) this.gameBean.getData()).getImagesList().get(5)).getImage()).toString());
        // The picture for the current step is shown in its highlighted form
        switch(this.step) {
            case 1:
                view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic1);
                builder = new StringBuilder();
                if (this.gameBean == null) {
                    e.b("gameBean");
                }

                ImageLoader.loadGif(view, builder.append(((GameBean.GameData)this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData)this.gameBean.getData()).getImagesList().get(0)).getImageShow()).toString());
                break;
            case 2:
                view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic2);
                builder = new StringBuilder();
                if (this.gameBean == null) {
                    e.b("gameBean");
                }

                ImageLoader.loadGif(view, builder.append(((GameBean.GameData)this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData)this.gameBean.getData()).getImagesList().get(1)).getImageShow()).toString());
                break;
            case 3:
                view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic3);
                builder = new StringBuilder();
                if (this.gameBean == null) {
                    e.b("gameBean");
                }

                ImageLoader.loadGif(view, builder.append(((GameBean.GameData)this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData)this.gameBean.getData()).getImagesList().get(2)).getImageShow()).toString());
                break;
            case 4:
                view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic4);
                builder = new StringBuilder();
                if (this.gameBean == null) {
                    e.b("gameBean");
                }

                ImageLoader.loadGif(view, builder.append(((GameBean.GameData)this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData)this.gameBean.getData()).getImagesList().get(3)).getImageShow()).toString());
                break;
            case 5:
                view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic5);
                builder = new StringBuilder();
                if (this.gameBean == null) {
                    e.b("gameBean");
                }

                ImageLoader.loadGif(view, builder.append(((GameBean.GameData)this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData)this.gameBean.getData()).getImagesList().get(4)).getImageShow()).toString());
                break;
            case 6:
                view = (ImageView) this.findViewCached(R.id.hkdhys2_3_pic6);
                builder = new StringBuilder();
                if (this.gameBean == null) {
                    e.b("gameBean");
                }

                ImageLoader.loadGif(view, builder.append(((GameBean.GameData)this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData.GameImage)((GameBean.GameData)this.gameBean.getData()).getImagesList().get(5)).getImageShow()).toString());
        }

        // Cancelling first stops the old timer from rotating views alongside the new one;
        // startRotateAnimation cancels again before replacing the field.
        if (this.rotateTimer != null) {
            this.rotateTimer.cancel();
        }

        this.startRotateAnimation();
    }

    // Wiggles the current step's picture back and forth for one second, then starts over
    private final void startRotateAnimation() {
        if (this.rotateTimer != null) {
            this.rotateTimer.cancel();
        }

        // Each 1000 ms cycle ticks about every 50 ms and is split into four 250 ms quarters that
        // tilt the picture from 0 to +5 degrees, back to 0, to -5 and back to 0. Example: at 800
        // ms left, (800 - 750) / 50 = 1, giving 5 - 1 = 4 degrees; at 300 ms left, -(5 - (300 -
        // 250) / 50) = -4 degrees.
        rotateTimer = new CountDownTimer(1000L, 50L) {
            @Override
            public void onFinish() {
                HKDHYS6_7Activity.restartTimer(HKDHYS6_7Activity.this);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The divisions are done on long values, so the angle moves in whole-degree steps.
                // The current picture is looked up on every tick, so when step changes mid-cycle
                // the wiggle moves to the new picture.
                if (millisUntilFinished > 750L) {
                    ((ImageView)HKDHYS6_7Activity.getIvList(HKDHYS6_7Activity.this).get(HKDHYS6_7Activity.getStep(HKDHYS6_7Activity.this) - 1)).setRotation((float) 5 - (millisUntilFinished - 750L) / 50);
                } else if (millisUntilFinished > 500L) {
                    ((ImageView)HKDHYS6_7Activity.getIvList(HKDHYS6_7Activity.this).get(HKDHYS6_7Activity.getStep(HKDHYS6_7Activity.this) - 1)).setRotation((millisUntilFinished - 500L) / 50);
                } else if (millisUntilFinished > 250L) {
                    ((ImageView)HKDHYS6_7Activity.getIvList(HKDHYS6_7Activity.this).get(HKDHYS6_7Activity.getStep(HKDHYS6_7Activity.this) - 1)).setRotation(-(float) (5 - (millisUntilFinished - 250L) / 50));
                } else {
                    ((ImageView)HKDHYS6_7Activity.getIvList(HKDHYS6_7Activity.this).get(HKDHYS6_7Activity.getStep(HKDHYS6_7Activity.this) - 1)).setRotation(-(float) (millisUntilFinished / 50));
                }

            }
        }.start();
    }

    /**
     * Acts on whichever view holds focus when an answer press is accepted. On the rules button it
     * brings the intro back: playing becomes true, guize shows the intro image and voiceHome
     * plays, so the next centre press goes through the intro branch of onKeyDown again. On option
     * slot xzN it calls checkAnswer with N - 1.
     */
    private final void handleFocus() {
        Window window = this.getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        e.a(focusView, "focusView");
        if (focusView.getId() == R.id.guize_pic) {
            this.playing = true;
            ImageView view = (ImageView) this.findViewCached(R.id.guize);
            StringBuilder builder = new StringBuilder();
            if (this.gameBean == null) {
                e.b("gameBean");
            }

            ImageLoader.loadGif(view, builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData) this.gameBean.getData()).getImages()).toString());
            builder = new StringBuilder();
            if (this.gameBean == null) {
                e.b("gameBean");
            }

            this.playBackgroundMusic(builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData) this.gameBean.getData()).getVoiceHome()).toString());
        } else {
            int i;
            switch(focusView.getId()) {
                // The first slot stores 0 and reaches checkAnswer after the switch. The other
                // slots call it directly with the same N - 1 mapping.
                case R.id.hkdhys2_3_xz1:
                    i = 0;
                    break;
                case R.id.hkdhys2_3_xz2:
                    this.checkAnswer(1);
                    return;
                case R.id.hkdhys2_3_xz3:
                    this.checkAnswer(2);
                    return;
                case R.id.hkdhys2_3_xz4:
                    this.checkAnswer(3);
                    return;
                case R.id.hkdhys2_3_xz5:
                    this.checkAnswer(4);
                    return;
                case R.id.hkdhys2_3_xz6:
                    this.checkAnswer(5);
                    return;
                default:
                    return;
            }

            this.checkAnswer(i);
        }

    }

    /**
     * Plays voiceCorrect and shows the success overlay in the succ view at once. The rest waits
     * one second so the feedback can be seen, and canPress stays false for that second.
     */
    private final void onCorrectAnswer() {
        StringBuilder builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        this.playBackgroundMusic(builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData) this.gameBean.getData()).getVoiceCorrect()).toString());
        ImageLoader.loadGif((ImageView) this.findViewCached(R.id.hkdhys2_3_succ), ServerConfig.hkdhysSuccessImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The delayed Runnable can outlive the activity, so it stops here before touching
                // views if the activity has been destroyed meanwhile.
                if (HKDHYS6_7Activity.this.isDestroyed()) {
                    return;
                }
                ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_succ)).setImageBitmap(null);
                // Step 6 ends the game. countdownTimer is cancelled, and finished is set so the
                // next centre press closes the screen. The score is then submitted and shown in
                // fenshu, and voiceSuccess plays. canPress stays false on this path, so no further
                // answer is evaluated.
                if (HKDHYS6_7Activity.getStep(HKDHYS6_7Activity.this) == 6) {
                    CountDownTimer timer = HKDHYS6_7Activity.getCountdownTimer(HKDHYS6_7Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    HKDHYS6_7Activity.setFinished(HKDHYS6_7Activity.this, true);
                    HKDHYS6_7Activity.this.submitGameResult(HKDHYS6_7Activity.getScore(HKDHYS6_7Activity.this));
                    ImageView guize = (ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.guize);
                    ImageLoader.loadGif(guize, HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getImagesFocus());
                    TextView fenshu = (TextView) HKDHYS6_7Activity.this.findViewCached(R.id.fenshu);
                    e.a(fenshu, "fenshu");
                    fenshu.setText((CharSequence)String.valueOf(HKDHYS6_7Activity.getScore(HKDHYS6_7Activity.this)));
                    HKDHYS6_7Activity.this.playBackgroundMusic(HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getHrefPrefix() + HKDHYS6_7Activity.getGameBean(HKDHYS6_7Activity.this).getData().getVoiceSuccess());
                } else {
                    ((ImageView)HKDHYS6_7Activity.getIvList(HKDHYS6_7Activity.this).get(HKDHYS6_7Activity.getStep(HKDHYS6_7Activity.this) - 1)).setRotation(0.0F);
                    HKDHYS6_7Activity.setCanPress(HKDHYS6_7Activity.this, true);
                    HKDHYS6_7Activity activity = HKDHYS6_7Activity.this;
                    HKDHYS6_7Activity.setStep(activity, HKDHYS6_7Activity.getStep(activity) + 1);
                    HKDHYS6_7Activity.startRound(HKDHYS6_7Activity.this);
                }

            }
        }, 1000L);
    }

    /**
     * Leaves step unchanged, so the same picture is asked for again. The error overlay uses the
     * same succ view as the success overlay, and after one second it is cleared and canPress
     * reopens input.
     */
    private final void onWrongAnswer() {
        if (this.score > 60) {
            this.score -= 5;
        }

        StringBuilder builder = new StringBuilder();
        if (this.gameBean == null) {
            e.b("gameBean");
        }

        this.playBackgroundMusic(builder.append(((GameBean.GameData) this.gameBean.getData()).getHrefPrefix()).append(((GameBean.GameData) this.gameBean.getData()).getVoiceError()).toString());
        ImageLoader.loadGif((ImageView) this.findViewCached(R.id.hkdhys2_3_succ), ServerConfig.hkdhysErrorImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HKDHYS6_7Activity.this.findViewCached(R.id.hkdhys2_3_succ)).setImageBitmap(null);
                HKDHYS6_7Activity.setCanPress(HKDHYS6_7Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Maps view ids to views; created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Looks the id up in the cache and, on a miss, stores the result of findViewById. A null
     * result is stored too, but because a null from get counts as a miss, such ids are searched
     * again on every call. Cached views stay valid only while the content view set in onCreate is
     * in place.
     */
    public View findViewCached(int i) {
        if ( viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before loadGame, because the response callback resolves and
        // caches all its views through findViewCached.
        this.setContentView(R.layout.act_hkdhys6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @Override
    protected void onDestroy() {
        // Both timers are cancelled here because the wiggle timer restarts itself from onFinish
        // and would otherwise keep ticking against a closed screen.
        super.onDestroy();
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
        if (this.rotateTimer != null) {
            this.rotateTimer.cancel();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        if (keyCode == 23) {
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                // Resets the round state before reloading; score is not reset on this path and
                // keeps its value.
                this.restartPending = false;
                this.playing = true;
                this.firstRun = true;
                this.step = 1;
                this.loadGame();
            } else {
                // Answer branch: the intro image is cleared. Only when canPress is true is it
                // dropped to false before handleFocus, so presses during the one-second feedback
                // do nothing.
                if (!this.playing) {
                    ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap(null);
                    if (this.canPress) {
                        this.canPress = false;
                        this.handleFocus();
                    }

                    return super.onKeyDown(keyCode, event);
                }

                // Before the response arrives gameBean is null, so the press is passed on without
                // leaving the intro. This keeps showCurrentImage from running without data.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView)this.findViewCached(R.id.hkdhys2_3_xz1)).requestFocus();
                // Runs on the first exit from the intro only: it redraws the current step, zeroes
                // the inherited totalAnswer counter and calls resetTimer.
                if (this.firstRun) {
                    this.showCurrentImage();
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstRun = false;
                }

                // Leaving the intro reopens input and makes the next press take the answer branch.
                // The inherited mediaPlayer is stopped at the same time.
                this.canPress = true;
                this.playing = false;
                ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
