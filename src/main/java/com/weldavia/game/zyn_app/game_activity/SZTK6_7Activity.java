/*
 * Runs a focus-driven picture puzzle: it fetches a game definition over HTTP, shows five of nine
 * shuffled pictures, and asks the player to pick, from four options, the one that holds the
 * remaining four. loadGameData fills gameBean and calls shufflePictures, and the rule image stays
 * up until the center key is pressed. onKeyDown then routes each center press using the flags
 * finished, replayPending, onRulePage and canAnswer. onEnterPressed maps the focused option to an
 * index, onOptionPicked compares it with correctIndex, and onCorrectAnswer or onWrongAnswer
 * updates score and round. A 16 second CountDownTimer runs per round; when it expires,
 * replayPending is set so the next press reloads the game and restarts from round one.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Extends BaseGameActivity, from which it uses totalAnswer, mediaPlayer, playBackgroundMusic,
 * resetTimer, uploadScore and submitGameResult.
 */
public final class SZTK6_7Activity extends BaseGameActivity {
    /**
     * Layout params of the timer bar, fetched once from sztk6_7_pic1 in startCountdown and then
     * changed in place: startCountdown zeroes leftMargin and onTick raises it. Each change takes
     * effect only when the params are set back on the view.
     */
    private android.support.constraint.ConstraintLayout.LayoutParams layoutParams;


    private GameBean gameBean;
    /**
     * Current round, starting at 1; a correct answer in round 4 ends the game, so four correct
     * answers are needed to finish.
     */
    private int round = 1;
    /**
     * Index 0..3 of the option (sztk6_7_xz1..xz4) that holds the four pictures missing from the
     * question; drawn anew in shufflePictures.
     */
    private int correctIndex = 1;
    /**
     * A shuffled permutation of 0..8 that indexes imagesList. Entries 0..4 are the question
     * pictures and entries 5..8 the answer, which onCorrectAnswer reads back to fill the gaps.
     */
    private ArrayList<Integer> shuffledOrder;
    private boolean roundActive;
    /**
     * Gate against repeated center presses. It is cleared before each answer is handled and set
     * again after the 1 s wrong-answer delay, after the 2 s correct-answer delay when play goes
     * on, or when leaving the rule page.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60:
     * 100, 95, ... 65, then 60 after eight misses, where it stays.
     */
    private int score = 100;
    private int secondsLeft;
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    /**
     * Set by the timer's onFinish; the next center press resets round, score and flags and reloads
     * the game.
     */
    private boolean replayPending;
    /**
     * True while the rule image covers the board; the first center press there hides it and, on
     * the very first start, launches the countdown.
     */
    private boolean onRulePage = true;
    /**
     * Guards the one-time countdown start on the rule page, so that leaving the rules mid-game
     * does not restart the timer.
     */
    private boolean firstStart = true;
    /**
     * Set after the fourth round is won; the next center press closes the activity.
     */
    private boolean finished;

    /**
     * Map from view id to the view found for it, created on first use and filled by
     * findViewCached.
     */
    private HashMap viewCache;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_sztk6_7);
        this.random = ThreadLocalRandom.current();
        // The request is asynchronous, so gameBean stays null until onSuccess runs; this is why
        // onKeyDown checks it before leaving the rule page.
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views after the activity is gone.
        if(this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * This setter and the getter below let the timer's onTick, inside an anonymous class, reach
     * layoutParams.
     */
    public final void setLayoutParams2(android.support.constraint.ConstraintLayout.LayoutParams params) {
        this.layoutParams = params;
    }

    /**
     * Returns the view for id, looking it up once and reusing it afterwards. A null lookup result
     * is stored as well, but because get then returns null, the lookup simply repeats on the next
     * call.
     */
    public View findViewCached(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public final ConstraintLayout.LayoutParams getLayoutParams2() {
        return this.layoutParams;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER; other keys fall straight through to the superclass.
        // Branch order matters: finished wins over replayPending, which wins over the rule page,
        // so a timed-out or finished game never reaches answer handling.
        if(keyCode == 23) {
            if(this.finished) {
                this.finish();
            } else if(this.replayPending) {
                // Replay restores the starting state and refetches the game. onSuccess shows the
                // rule image again and deals a new round, and the next press then takes the
                // rule-page branch with firstStart true.
                this.replayPending = false;
                this.onRulePage = true;
                this.firstStart = true;
                this.round = 1;
                this.score = 100;
                this.loadGameData();
            } else if(this.onRulePage) {
                // Data is not loaded yet, so the rule page stays up and the press is passed on.
                if(this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView)this.findViewCached(R.id.sztk6_7_xz1)).requestFocus();
                // Only the first exit from the rule page starts the countdown. Later exits, after
                // the rules were reopened via guize_pic, resume play with the timer that kept
                // running meanwhile.
                if(this.firstStart) {
                    this.startCountdown();
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstStart = false;
                }

                // Re-enables answering, which onKeyDown cleared before onEnterPressed took the
                // guize_pic path.
                this.canAnswer = true;
                this.onRulePage = false;
                ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap(null);
                // canAnswer is cleared before the handler runs, so further presses are ignored
                // until a delayed callback or the rule page sets it back.
                if(this.canAnswer) {
                    this.canAnswer = false;
                    this.onEnterPressed();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // Shows five pictures, puts the other four into the slot at correctIndex and random pictures into the rest.
    private final void shufflePictures() {
        // A fresh permutation is made each round. The question uses the first five indices and the
        // correct option the last four, so the two sets never overlap, and imagesList must hold at
        // least nine entries. Example: [3,7,0,5,1,8,2,6,4] shows pictures 3,7,0,5,1 and makes
        // {8,2,6,4} the answer.
        this.shuffledOrder = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7), Integer.valueOf(8)});
        Collections.shuffle(this.shuffledOrder);
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic11), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(0)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic12), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(1)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic14), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(2)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic16), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(3)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic18), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(4)).getImage());
        // IntRange is inclusive, so this yields 0, 1, 2 or 3, one value per option.
        this.correctIndex = RangesKt.random(new IntRange(0, 3), Random.Default);
        switch(this.correctIndex) {
            case 0:
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(5)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(6)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(7)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(8)).getImage());
                break;
            case 1:
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(5)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(6)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(7)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(8)).getImage());
                break;
            case 2:
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(5)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(6)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(7)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(8)).getImage());
                break;
            case 3:
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(5)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(6)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(7)).getImage());
                ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(8)).getImage());
                break;
            default:
                break;
        }

        // Each of the three options other than correctIndex gets four picture indices. The first
        // is one of the five question pictures, so no option matches the answer set. The others
        // are drawn from the whole 0..8 range.
        for(int i = 0; i <= 3; ++i) {
            if(this.correctIndex != i) {
                int a = this.shuffledOrder.get(RangesKt.random(new IntRange(0, 4), Random.Default));
                int b = RangesKt.random(new IntRange(0, 8), Random.Default);
                int c = RangesKt.random(new IntRange(0, 8), Random.Default);
                int d = RangesKt.random(new IntRange(0, 8), Random.Default);

                // Each rejection loop redraws until its value differs from all earlier picks, so
                // every wrong option shows four distinct pictures. With nine values and at most
                // three excluded, each draw succeeds with probability at least 6/9. Example: a=0
                // and b first draws 0, so b is redrawn, say to 8; if c then draws 8, it is redrawn
                // too.
                while(b == a) {
                    b = RangesKt.random(new IntRange(0, 8), Random.Default);
                }

                while(c == a || c == b) {
                    c = RangesKt.random(new IntRange(0, 8), Random.Default);
                }

                while(d == a || d == b || d == c) {
                    d = RangesKt.random(new IntRange(0, 8), Random.Default);
                }

                // The correct option's slot was filled above and is skipped by the correctIndex
                // check, so these loads never overwrite it.
                switch(i) {
                    case 0:
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(a).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(b).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(c).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz1_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(d).getImage());
                        break;
                    case 1:
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(a).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(b).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(c).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz2_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(d).getImage());
                        break;
                    case 2:
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(a).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(b).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(c).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz3_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(d).getImage());
                        break;
                    case 3:
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(a).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic2), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(b).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic3), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(c).getImage());
                        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_xz4_pic4), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(d).getImage());
                        break;
                    default:
                        break;
                }
            }
        }

    }

    // 16 second round timer; the bar image moves right as time runs out.
    private final void startCountdown() {
        // Fetched on the first start and then reused; leftMargin is set back to 0 and the params
        // are reapplied so the bar starts at its left edge each round.
        if(this.layoutParams == null) {
            this.layoutParams = (android.support.constraint.ConstraintLayout.LayoutParams)((ImageView)this.findViewCached(R.id.sztk6_7_pic1)).getLayoutParams();
        }

        ConstraintLayout.LayoutParams params = this.layoutParams;
        if(params != null) {
            params.leftMargin = 0;
        }

        ((ImageView)this.findViewCached(R.id.sztk6_7_pic1)).setLayoutParams(this.layoutParams);
        // Cancels any earlier timer so that at most one countdown drives the bar and onFinish.
        CountDownTimer current = this.timer;
        if(current != null) {
            current.cancel();
        }

        // 16000 ms in total with a tick every 1000 ms; the instance is stored in timer so that
        // onCorrectAnswer and onDestroy can cancel it.
        this.timer = new CountDownTimer(16000L, 1000L) {
            @Override
            public void onFinish() {
                // A timeout ends the whole game, not just the round: replayPending routes the next
                // center press into a full restart, and uploadScore is called with 0.
                SZTK6_7Activity.setReplayPending(SZTK6_7Activity.this, true);
                SZTK6_7Activity.this.uploadScore(0);
                CountDownTimer running = SZTK6_7Activity.getTimer(SZTK6_7Activity.this);
                if (running != null) {
                    running.cancel();
                }

                SZTK6_7Activity.setRoundActive(SZTK6_7Activity.this, false);
                SZTK6_7Activity.this.playBackgroundMusic(SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getHrefPrefix()
                        + SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getVoiceFail());
                // The imagesCurrent picture goes into the guize overlay and covers the board until
                // the replay press reloads the rule image.
                ImageView guize = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.guize);
                ImageLoader.loadImage(guize, SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getHrefPrefix()
                        + SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so the first tick, a little under 16000 ms, gives
                // 15, and later ticks give 14, 13 and so on.
                long seconds = millisUntilFinished / 1000;
                SZTK6_7Activity.setSecondsLeft(SZTK6_7Activity.this, (int) seconds);
                // Fallback for when no params are held yet; startCountdown normally sets them
                // first.
                if (SZTK6_7Activity.this.getLayoutParams2() == null) {
                    ImageView bar = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic2);
                    SZTK6_7Activity.this.setLayoutParams2((ConstraintLayout.LayoutParams) bar.getLayoutParams());
                }

                ConstraintLayout.LayoutParams barParams = SZTK6_7Activity.this.getLayoutParams2();
                if (barParams != null) {
                    // The offset grows by about 16.66 per elapsed second before DisplayUtils.toPx.
                    // With 15 s left it is (int)16.66 = 16, and with 1 s left it is (int)249.9 =
                    // 249.
                    barParams.leftMargin = DisplayUtils.toPx(
                            (int) ((16 - seconds) * 16.66));
                }

                // Reassigning the params is what makes the new margin take effect.
                ImageView bar = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic1);
                bar.setLayoutParams(SZTK6_7Activity.this.getLayoutParams2());
            }
        }.start();
    }

    /**
     * index is the option position 0..3 from onEnterPressed; view is that option's overlay, used
     * for the success or error animation.
     */
    private final void onOptionPicked(int index, ImageView view) {
        if(index == this.correctIndex) {
            this.onCorrectAnswer(view);
        } else {
            this.onWrongAnswer(view);
        }

    }

    private final void onCorrectAnswer(final ImageView option) {
        // Stopping the timer first keeps onFinish from firing during the 2 s reveal below.
        CountDownTimer current = this.timer;
        if(current != null) {
            current.cancel();
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(option, ServerConfig.zyzSuccessFocusGifUrl);
        // The four answer pictures fill slots 13, 15, 17 and 19, between the question slots 11,
        // 12, 14, 16 and 18, so all of slots 11 to 19 are filled.
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic13), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(5)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic15), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(6)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic17), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(7)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic19), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledOrder.get(8)).getImage());
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic2), ServerConfig.sztk67AnswerImageUrl);
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic3), ServerConfig.sztk67AnswerImageUrl);
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic4), ServerConfig.sztk67AnswerImageUrl);
        ImageLoader.loadImage((ImageView)this.findViewCached(R.id.sztk6_7_pic5), ServerConfig.sztk67AnswerImageUrl);
        // One animation instance is shared by all eight views, fading them in over 1 s.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(1000L);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic13)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic15)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic17)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic19)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic2)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic3)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic4)).startAnimation(animation);
        ((ImageView)this.findViewCached(R.id.sztk6_7_pic5)).startAnimation(animation);
        // After 2 s the revealed pictures and the overlay are cleared. canAnswer is still false
        // from onKeyDown, so presses during this pause are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic13)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic15)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic17)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic19)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic2)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic3)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic4)).setImageBitmap(null);
                ((ImageView)SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic5)).setImageBitmap(null);
                option.setImageBitmap(null);
                // round is checked before it is incremented, so winning rounds 1 to 3 continues
                // play and winning round 4 ends the game with the current score.
                if(SZTK6_7Activity.getRound(SZTK6_7Activity.this) == 4) {
                    SZTK6_7Activity.setFinished(SZTK6_7Activity.this, true);
                    SZTK6_7Activity.this.submitGameResult(SZTK6_7Activity.getScore(SZTK6_7Activity.this));
                    ImageView guize = (ImageView)SZTK6_7Activity.this.findViewCached(R.id.guize);
                    ImageLoader.loadImage(guize, SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getHrefPrefix()
                            + SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getImagesFocus());
                    TextView fenshu = (TextView)SZTK6_7Activity.this.findViewCached(R.id.fenshu);
                    fenshu.setText(String.valueOf(SZTK6_7Activity.getScore(SZTK6_7Activity.this)));
                    SZTK6_7Activity.this.playBackgroundMusic(SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getHrefPrefix()
                            + SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData().getVoiceSuccess());
                } else {
                    // The timer restarts, answering is re-enabled, then round advances and
                    // shufflePictures deals new pictures and a new correctIndex.
                    SZTK6_7Activity.resumeCountdown(SZTK6_7Activity.this);
                    SZTK6_7Activity.setCanAnswer(SZTK6_7Activity.this, true);
                    SZTK6_7Activity.setRound(SZTK6_7Activity.this, SZTK6_7Activity.getRound(SZTK6_7Activity.this) + 1);
                    SZTK6_7Activity.startRound(SZTK6_7Activity.this);
                }
            }
        }, 2000L);

    }

    private final void onWrongAnswer(final ImageView option) {
        // Each miss costs 5 while score is above 60; for example 65 becomes 60, and at 60 no
        // further points are lost. The timer is not stopped, so misses also use up round time.
        if(this.score > 60) {
            this.score -= 5;
        }

        ImageLoader.loadGifAutoStart(option, ServerConfig.zyzErrorFocusGifUrl);
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        Handler handler = new Handler();
        // After 1 s the error overlay is cleared and answering is re-enabled; the same options
        // stay on screen for another try.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                option.setImageBitmap(null);
                SZTK6_7Activity.setCanAnswer(SZTK6_7Activity.this, true);
            }
        }, 1000L);
    }

    private final void onEnterPressed() {
        // The answer is taken from whichever view holds focus, because selection here works by
        // focus rather than by touch.
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // The rules button reopens the rule image and sets onRulePage. The next center press
        // therefore goes back through the rule-page branch, which also restores canAnswer.
        if(focusView.getId() == R.id.guize_pic) {
            this.onRulePage = true;
            ImageLoader.loadImage((ImageView)this.findViewCached(R.id.guize), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            return;
        }

        // totalAnswer, inherited from BaseGameActivity, counts each press on any view other than
        // the rules button, right and wrong answers alike.
        ++this.totalAnswer;
        int id = focusView.getId();
        // Each option maps to its index and to its matching _succ overlay.
        if(id == R.id.sztk6_7_xz1) {
            this.onOptionPicked(0, (ImageView)this.findViewCached(R.id.sztk6_7_xz1_succ));
        } else if(id == R.id.sztk6_7_xz2) {
            this.onOptionPicked(1, (ImageView)this.findViewCached(R.id.sztk6_7_xz2_succ));
        } else if(id == R.id.sztk6_7_xz3) {
            this.onOptionPicked(2, (ImageView)this.findViewCached(R.id.sztk6_7_xz3_succ));
        } else if(id == R.id.sztk6_7_xz4) {
            this.onOptionPicked(3, (ImageView)this.findViewCached(R.id.sztk6_7_xz4_succ));
        }
    }

    /**
     * Static accessors through which the anonymous timer, handler and network callbacks read and
     * write this activity's private state.
     */
    public static final CountDownTimer getTimer(SZTK6_7Activity activity) {
        return activity.timer;
    }

    public static final void setSecondsLeft(SZTK6_7Activity activity, int seconds) {
        activity.secondsLeft = seconds;
    }

    public static final void setGameBean(SZTK6_7Activity activity, GameBean bean) {
        activity.gameBean = bean;
    }

    public static final void setRound(SZTK6_7Activity activity, int round) {
        activity.round = round;
    }

    public static final void setRoundActive(SZTK6_7Activity activity, boolean active) {
        activity.roundActive = active;
    }

    public static final GameBean getGameBean(SZTK6_7Activity activity) {
        return activity.gameBean;
    }

    public static final void setReplayPending(SZTK6_7Activity activity, boolean pending) {
        activity.replayPending = pending;
    }

    public static final void setFinished(SZTK6_7Activity activity, boolean finished) {
        activity.finished = finished;
    }

    public static final boolean isOnRulePage(SZTK6_7Activity activity) {
        return activity.onRulePage;
    }

    public static final void setCanAnswer(SZTK6_7Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }

    public static final int getRound(SZTK6_7Activity activity) {
        return activity.round;
    }

    public static final void resumeCountdown(SZTK6_7Activity activity) {
        activity.startCountdown();
    }

    public static final int getScore(SZTK6_7Activity activity) {
        return activity.score;
    }

    public static final void startRound(SZTK6_7Activity activity) {
        activity.shufflePictures();
    }

    private final void loadGameData() {
        // The game id comes from the "bundle" extra; without that extra the request is sent with
        // id 0.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;

        // tag(this) labels the request with this activity in OkGo; the response arrives in
        // onSuccess or onError below.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // Only a non-null body whose code is 200 sets up the screen. Any other body shows
                // its message and a null body shows a server error, and in both cases the activity
                // closes.
                if ((response != null ? response.body() : null) != null) {
                    SZTK6_7Activity.setGameBean(SZTK6_7Activity.this, response.body());
                    if (SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getCode() == 200) {
                        // guize shows the rule image (images) over the background (bgImages) until
                        // the first center press.
                        ImageView guize = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.guize);
                        GameBean.GameData gameDataObj = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                        String hrefPrefix = gameDataObj.getHrefPrefix();
                        gameDataObj = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                        ImageLoader.loadImage(guize, hrefPrefix + gameDataObj.getImages());
                        ImageView bj = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.bj);
                        gameDataObj = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                        String bgPrefix = gameDataObj.getHrefPrefix();
                        gameDataObj = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                        ImageLoader.loadImage(bj, bgPrefix + gameDataObj.getBgImages());
                        ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_pic1), ServerConfig.sztk67IpImageUrl);
                        ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.sztkRuleImageUrl);
                        GameBean.GameData gameDataObj2 = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                        String voicePrefix = gameDataObj2.getHrefPrefix();
                        gameDataObj2 = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                        SZTK6_7Activity.this.playBackgroundMusic(voicePrefix + gameDataObj2.getVoice());

                        // 1.5 s later, voiceHome plays unless the player has already left the rule
                        // page.
                        Handler handler0 = new Handler();
                        handler0.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!SZTK6_7Activity.isOnRulePage(SZTK6_7Activity.this)) {
                                    return;
                                }
                                GameBean.GameData homeData = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                                String homePrefix = homeData.getHrefPrefix();
                                homeData = SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getData();
                                SZTK6_7Activity.this.playBackgroundMusic(homePrefix + homeData.getVoiceHome());
                            }
                        }, 1500L);

                        // All four options start with the blur image; the listeners below swap in
                        // the focus image while an option has focus and switch back when it loses
                        // focus.
                        ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz1), ServerConfig.sztk67BlurImageUrl);
                        ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz2), ServerConfig.sztk67BlurImageUrl);
                        ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz3), ServerConfig.sztk67BlurImageUrl);
                        ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz4), ServerConfig.sztk67BlurImageUrl);
                        ImageView guizePic = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.guize_pic);
                        guizePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.sztkRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.sztkRuleImageUrl);
                                }
                            }
                        });

                        ImageView xz1 = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz1);
                        xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz1), ServerConfig.sztk67FocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz1), ServerConfig.sztk67BlurImageUrl);
                                }
                            }
                        });

                        ImageView xz2 = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz2);
                        xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz2), ServerConfig.sztk67FocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz2), ServerConfig.sztk67BlurImageUrl);
                                }
                            }
                        });

                        ImageView xz3 = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz3);
                        xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz3), ServerConfig.sztk67FocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz3), ServerConfig.sztk67BlurImageUrl);
                                }
                            }
                        });

                        ImageView xz4 = (ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz4);
                        xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz4), ServerConfig.sztk67FocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) SZTK6_7Activity.this.findViewCached(R.id.sztk6_7_xz4), ServerConfig.sztk67BlurImageUrl);
                                }
                            }
                        });

                        // The first round is dealt now, behind the rule image, so the pictures are
                        // ready when play starts. On a replay this block also rebinds the focus
                        // listeners, replacing the earlier ones.
                        SZTK6_7Activity.startRound(SZTK6_7Activity.this);
                        return;
                    }
                    ToastUtils.showMessage(SZTK6_7Activity.getGameBean(SZTK6_7Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                SZTK6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows a server-error toast and closes the activity.
                ToastUtils.showServerError(2);
                SZTK6_7Activity.this.finish();
            }
        });

    }
}
