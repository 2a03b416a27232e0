/*
 * Runs a four-question picture-matching game driven by the D-pad center key. loadGame fetches the
 * game data by the bundle's id, shuffles its image list and a [0, 1, 2, 3] question order, loads
 * the four choice pictures and the rule screen, then draws the first question; a failed request,
 * an empty body or a code other than 200 finishes the activity instead. onKeyDown moves from the
 * rule screen into play, then sends each center press through handleSelect and checkAnswer to
 * onCorrect or onWrong. Those share step, score and the canAnswer gate: canAnswer is cleared on
 * each press and set again only after a one-second feedback delay, and the correct answer at step
 * 4 submits the score and ends the game.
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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class CFXBS5_6Activity extends BaseGameActivity {
    private HashMap _$_findViewCache;
    private GameBean gameBean;
    /**
     * 1-based index of the current question, from 1 to 4; showQuestion and checkAnswer read
     * imageOrder.get(step - 1), so it must never pass 4.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rule screen is up. It starts true because the rules are shown as soon as the
     * game loads, and the delayed rule voice checks it before playing.
     */
    private boolean ruleShown = true;
    /**
     * Guards the one-time answer-count and timer reset on the first press that leaves the rule
     * screen; later returns to the rules through guize_pic skip that reset.
     */
    private boolean firstRun = true;
    /**
     * Gate against double answers: onKeyDown clears it before handleSelect, and only the delayed
     * runnables in onCorrect and onWrong (or leaving the rule screen) set it again, so presses
     * during the one-second feedback are ignored.
     */
    private boolean canAnswer = true;
    private boolean busy;
    /**
     * Cancelled on the final correct answer and in onDestroy, each time behind a null check.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts at 100 and never goes below 60 through wrong answers.
     */
    private int score = 100;
    /**
     * Once set, the next center press finishes the activity instead of answering.
     */
    private boolean gameOver;
    /**
     * Shuffled permutation of 0..3 giving, for each step, which imagesList entry is the question,
     * so each of the four images is asked exactly once; it is null until a load succeeds, which
     * onKeyDown checks before answering.
     */
    private ArrayList<Integer> imageOrder;
    private ThreadLocalRandom random;
    /**
     * When set, the next center press resets ruleShown, firstRun and step and runs loadGame again;
     * score and gameOver are not touched by that branch.
     */
    private boolean replay;

    /**
     * Static accessors through which the anonymous inner classes below read and write this
     * activity's private fields and call showQuestion.
     */
    public static final int access$getStep$p(CFXBS5_6Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer access$getCountDownTimer$p(CFXBS5_6Activity activity) {
        return activity.countDownTimer;
    }

    public static final void access$setBusy$p(CFXBS5_6Activity activity, boolean value) {
        activity.busy = value;
    }

    public static final int access$getScore$p(CFXBS5_6Activity activity) {
        return activity.score;
    }

    public static final void access$setGameOver$p(CFXBS5_6Activity activity, boolean value) {
        activity.gameOver = value;
    }

    public static final ArrayList access$getList$p(CFXBS5_6Activity activity) {
        return activity.imageOrder;
    }

    public static final GameBean access$getGameBean$p(CFXBS5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

    public static final void access$redrawQuestion(CFXBS5_6Activity activity) {
        activity.showQuestion();
    }

    public static final void access$setList$p(CFXBS5_6Activity activity, ArrayList arrayList) {
        activity.imageOrder = arrayList;
    }

    public static final void access$setCanAnswer$p(CFXBS5_6Activity activity, boolean value) {
        activity.canAnswer = value;
    }

    public static final boolean access$isRuleShown$p(CFXBS5_6Activity activity) {
        return activity.ruleShown;
    }

    public static final void access$setStep$p(CFXBS5_6Activity activity, int i) {
        activity.step = i;
    }

    public static final void access$setGameBean$p(CFXBS5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    /**
     * The id comes from the intent's "bundle" extra and falls back to 0 when that bundle is
     * absent; the request is tagged with this activity.
     */
    private final void loadGame() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        int i = 0;
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        }
        OkGo.<GameBean>get(ServerConfig.sK).tag(this).params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

            // Three outcomes: a null body shows server error 1, a code other than 200 shows the
            // server's message, and both then reach finish(); only the 200 path returns early and
            // keeps the activity open.
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    CFXBS5_6Activity activity = CFXBS5_6Activity.this;
                    GameBean body = response != null ? response.body() : null;
                    e.a((Object) body, "response?.body()");
                    activity.gameBean = body;
                    if (CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getCode() == 200) {
                        // The question order and the image list are shuffled independently; for
                        // example order [2, 0, 3, 1] asks first for the picture sitting in slot
                        // xz3, then xz1, xz4 and xz2.
                        CFXBS5_6Activity.access$setList$p(CFXBS5_6Activity.this, CollectionsKt.arrayListOf(0, 1, 2, 3));
                        Collections.shuffle(CFXBS5_6Activity.access$getList$p(CFXBS5_6Activity.this));
                        GameBean.GameData data = CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData();
                        e.a((Object) data, "gameBean.data");
                        List<? extends GameBean.GameData.GameImage> imagesList = data.getImagesList();
                        e.a((Object) imagesList, "gameBean.data.imagesList");
                        // Shuffling imagesList in place fixes which picture sits in each choice
                        // slot: xz1 to xz4 show entries 0 to 3 below, and checkAnswer indexes the
                        // same list, so it needs at least four entries.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.guize), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getImages());
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.bj), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getBgImages());
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.age), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getLogo());
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.guize_pic), ServerConfig.sc);
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_pic1), ServerConfig.sn);
                        CFXBS5_6Activity activity2 = CFXBS5_6Activity.this;
                        activity2.playBackgroundMusic(((Object) CFXBS5_6Activity.access$getGameBean$p(activity2).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getVoice());
                        // Plays the rule voice after the intro, unless the rules were already left
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!CFXBS5_6Activity.access$isRuleShown$p(CFXBS5_6Activity.this)) {
                                    return;
                                }
                                CFXBS5_6Activity activity = CFXBS5_6Activity.this;
                                activity.playBackgroundMusic(((Object) CFXBS5_6Activity.access$getGameBean$p(activity).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getVoiceHome());
                            }
                        }, 1500);
                        // Each choice picture goes in its own xzN_pic view, leaving the separate
                        // xzN view free for the focus highlight set by the listeners below.
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz1_pic), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getImagesList().get(0).getImageShow());
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz2_pic), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getImagesList().get(1).getImageShow());
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz3_pic), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getImagesList().get(2).getImageShow());
                        ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz4_pic), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getImagesList().get(3).getImageShow());
                        ImageView imageView = (ImageView) CFXBS5_6Activity.this.findView(R.id.guize_pic);
                        e.a((Object) imageView, "guize_pic");
                        // Swaps the rule button between two images as focus enters and leaves it.
                        imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                String str;
                                if (hasFocus) {
                                    imageView = (ImageView) CFXBS5_6Activity.this.findView(R.id.guize_pic);
                                    str = ServerConfig.sd;
                                } else {
                                    imageView = (ImageView) CFXBS5_6Activity.this.findView(R.id.guize_pic);
                                    str = ServerConfig.sc;
                                }
                                ImageLoader.loadGif(imageView, str);
                            }
                        });
                        // On focus a choice's xzN view gets the highlight image and on blur it is
                        // cleared; the picture in xzN_pic is untouched either way. The next three
                        // listeners do the same for xz2 to xz4.
                        ImageView imageView2 = (ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz1);
                        e.a((Object) imageView2, "cfxbs5_6_xz1");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz1), ServerConfig.sm);
                                } else {
                                    ((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView3 = (ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz2);
                        e.a((Object) imageView3, "cfxbs5_6_xz2");
                        imageView3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz2), ServerConfig.sm);
                                } else {
                                    ((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView4 = (ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz3);
                        e.a((Object) imageView4, "cfxbs5_6_xz3");
                        imageView4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz3), ServerConfig.sm);
                                } else {
                                    ((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView5 = (ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz4);
                        e.a((Object) imageView5, "cfxbs5_6_xz4");
                        imageView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz4), ServerConfig.sm);
                                } else {
                                    ((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs5_6_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        // Draws question 1 only now, after imageOrder and gameBean are both set,
                        // which showQuestion needs.
                        CFXBS5_6Activity.this.showQuestion();
                        return;
                    }
                    ToastUtils.showMessage(CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                CFXBS5_6Activity.this.finish();
            }

            // A failed request shows server error 2 and closes the game.
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                CFXBS5_6Activity.this.finish();
            }
        });
    }

    /**
     * Shows the full image of the imagesList entry that imageOrder picks for the current step; it
     * needs gameBean and imageOrder set, so it only runs after a successful load.
     */
    private final void showQuestion() {
        ImageLoader.loadGif((ImageView) findView(R.id.cfxbs5_6_pic2), ((Object) gameBean.getData().getHrefPrefix()) + gameBean.getData().getImagesList().get(imageOrder.get(step - 1).intValue()).getImage());
    }

    /**
     * Acts on whichever view holds focus: the rule button reopens the rules, xz1 to xz4 answer
     * with index 0 to 3, and any other view returns with nothing done.
     */
    private final void handleSelect() {
        Window window = getWindow();
        e.a((Object) window, "window");
        View decorView = window.getDecorView();
        e.a((Object) decorView, "window.decorView");
        View findFocus = decorView.findFocus();
        e.a((Object) findFocus, "focusView");
        if (findFocus.getId() == R.id.guize_pic) {
            // Reopening the rules sets ruleShown, so the next center press goes through
            // onKeyDown's rule branch, which sets canAnswer again; firstRun is already false
            // there, so the answer count and timer are kept.
            this.ruleShown = true;
            ImageLoader.loadGif((ImageView) findView(R.id.guize), ((Object) gameBean.getData().getHrefPrefix()) + gameBean.getData().getImages());
            playBackgroundMusic(((Object) gameBean.getData().getHrefPrefix()) + gameBean.getData().getVoiceHome());
            return;
        }
        int id = findFocus.getId();
        int i = 0;
        // The nested checks leave i at 0 for xz1 and set 1, 2 or 3 for xz2, xz3 and xz4.
        if (id != R.id.cfxbs5_6_xz1) {
            if (id == R.id.cfxbs5_6_xz2) {
                i = 1;
            } else {
                if (id == R.id.cfxbs5_6_xz3) {
                    i = 2;
                } else if (id != R.id.cfxbs5_6_xz4) {
                    return;
                } else {
                    i = 3;
                }
            }
        }
        checkAnswer(i);
    }

    /**
     * Counts every attempt, right or wrong, in totalAnswer, then passes the seq of the question
     * entry and of the chosen entry to e.a, whose result picks onCorrect or onWrong. Both indexes
     * point into the same shuffled imagesList, so the chosen entry is the one shown in the focused
     * slot; e.g. imageOrder [2, 0, 3, 1] at step 1 takes the question seq from entry 2, and
     * choosing xz3 (i = 2) takes the answer seq from that same entry.
     */
    private final void checkAnswer(int i) {
        totalAnswer++;
        if (e.a((Object) gameBean.getData().getImagesList().get(imageOrder.get(step - 1).intValue()).getSeq(), (Object) gameBean.getData().getImagesList().get(i).getSeq())) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * Plays the correct voice and a feedback image, then after one second clears it and either
     * ends the game at step 4 or advances; canAnswer stays false through that second.
     */
    private final void onCorrect() {
        playBackgroundMusic(((Object) gameBean.getData().getHrefPrefix()) + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findView(R.id.cfxbs2_3_succ), ServerConfig.se);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs2_3_succ)).setImageBitmap(null);
                // The fourth correct answer ends the game
                if (CFXBS5_6Activity.access$getStep$p(CFXBS5_6Activity.this) == 4) {
                    CountDownTimer timer = CFXBS5_6Activity.access$getCountDownTimer$p(CFXBS5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    // With the timer stopped and gameOver set, canAnswer is left false, so the
                    // next center press finishes the activity instead of answering; for example
                    // two wrong answers on the way leave 90 to submit and show in fenshu.
                    CFXBS5_6Activity.access$setGameOver$p(CFXBS5_6Activity.this, true);
                    CFXBS5_6Activity activity = CFXBS5_6Activity.this;
                    // The score submitted and shown is what remains after the
                    // wrong-answer deductions.
                    activity.submitGameResult(CFXBS5_6Activity.access$getScore$p(activity));
                    ImageLoader.loadGif((ImageView) CFXBS5_6Activity.this.findView(R.id.guize), ((Object) CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getImagesFocus());
                    TextView scoreView = (TextView) CFXBS5_6Activity.this.findView(R.id.fenshu);
                    e.a((Object) scoreView, "fenshu");
                    scoreView.setText(String.valueOf(CFXBS5_6Activity.access$getScore$p(CFXBS5_6Activity.this)));
                    CFXBS5_6Activity activity2 = CFXBS5_6Activity.this;
                    activity2.playBackgroundMusic(((Object) CFXBS5_6Activity.access$getGameBean$p(activity2).getData().getHrefPrefix()) + CFXBS5_6Activity.access$getGameBean$p(CFXBS5_6Activity.this).getData().getVoiceSuccess());
                } else {
                    // Not yet the last step: answering reopens, step advances and the next
                    // question is drawn, so no fifth question is ever requested.
                    CFXBS5_6Activity.access$setCanAnswer$p(CFXBS5_6Activity.this, true);
                    CFXBS5_6Activity activity = CFXBS5_6Activity.this;
                    CFXBS5_6Activity.access$setStep$p(activity, CFXBS5_6Activity.access$getStep$p(activity) + 1);
                    CFXBS5_6Activity.access$redrawQuestion(CFXBS5_6Activity.this);
                    CFXBS5_6Activity.access$setBusy$p(CFXBS5_6Activity.this, false);
                }
            }
        }, 1000);
    }

    /**
     * Takes 5 off the score only while it is above 60, so 100 falls to 60 after eight wrong
     * answers and a ninth leaves it at 60; step is unchanged, so the same question stays up.
     */
    private final void onWrong() {
        int i = this.score;
        if (i > 60) {
            this.score = i - 5;
        }
        playBackgroundMusic(((Object) gameBean.getData().getHrefPrefix()) + gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) findView(R.id.cfxbs2_3_succ), ServerConfig.sf);
        // After one second the feedback image is cleared and answering reopens on the same
        // question.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) CFXBS5_6Activity.this.findView(R.id.cfxbs2_3_succ)).setImageBitmap(null);
                CFXBS5_6Activity.access$setCanAnswer$p(CFXBS5_6Activity.this, true);
            }
        }, 1000);
    }

    // Looks views up once and caches them by id
    public View findView(int i) {
        // The map is created on first use. A lookup that finds nothing is stored as null, and
        // since a null hit is treated as a miss, that id is looked up again next time.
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

    /**
     * The layout is set before loadGame because the load callback looks up views in it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_cfxbs5_6);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Stops the timer so it cannot tick after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Only the center key is handled here, in order of priority: game over, replay, rule screen,
     * then answering. Every key, that one included, is still passed to the superclass, so other
     * keys keep their default handling such as moving focus.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        e.b(keyEvent, "event");
        // 23 is the D-pad center (OK) key
        if (i == 23) {
            if (this.gameOver) {
                finish();
            } else if (this.replay) {
                this.replay = false;
                this.ruleShown = true;
                this.firstRun = true;
                this.step = 1;
                loadGame();
            } else if (this.ruleShown) {
                // Only the first exit from the rules resets totalAnswer and calls resetTimer;
                // leaving rules that were reopened from guize_pic keeps both.
                if (this.firstRun) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstRun = false;
                }
                ((ImageView) findView(R.id.cfxbs5_6_xz1)).requestFocus();
                // Leaving the rules moves focus to xz1, opens answering, hides the rule image and
                // stops the rule voice.
                this.canAnswer = true;
                this.ruleShown = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Answering needs both the gate open and a loaded question order; the gate closes
                // before handleSelect, so a fast second press is dropped.
                if (this.canAnswer && this.imageOrder != null) {
                    this.canAnswer = false;
                    handleSelect();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
