/*
 * Runs a key-driven game in which one of eighteen images drops each round while left and right
 * keys shift a layout sideways, and a round scores only if the dropped image's index matches the
 * current offset. loadGameData fetches the game assets from the server, builds the image lists and
 * calls resetBoard. A centre press on the xzcpg_2_3_srart view starts the 30-second countdown and
 * the first round. Each round posts the next on mHandler until checkAnswer or the timer's onFinish
 * removes its callbacks. The fields level, score, offset and the boolean flags are shared by the
 * key handler, the timer and the posted runnables, and they decide what each centre press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Each level is judged when the player presses centre during a round. If score equals level on
 * levels 1 to 5, the level goes up; a match on level 6 ends the game with fullScore. Any other
 * count fails the level and waits for a restart press.
 */
public final class XZCPG6_7Activity extends BaseGameActivity {
    /**
     * Server reply, set in loadGameData. Its getData() supplies the URL prefix and asset names
     * that nearly every callback reads, so it must be set before any round runs.
     */
    private GameBean gameBean;
    /**
     * Eighteen droppable images; the order in which loadGameData adds them fixes which indices can
     * score.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Six progress slots, filled with the game image as score rises and emptied by resetBoard.
     */
    private ArrayList<ImageView> secondImageViews;
    /**
     * Params of the shifted layout, fetched on the first shift and then edited and set back each
     * time.
     */
    private ConstraintLayout.LayoutParams rlLayoutParams;
    /**
     * Index into imageViews of the image dropped this round; it starts at 0, so the first round
     * never picks index 0.
     */
    private int lastIndex;
    /**
     * Catches made in the current level; resetBoard sets it back to 0.
     */
    private int score;
    /**
     * View cache for findView, keyed by boxed view id.
     */
    private HashMap viewCache;
    public TranslateAnimation mAnimation;
    /**
     * Replaced by each startRound; only its pending end-of-round runnable can be cancelled by
     * checkAnswer, onFinish or onDestroy.
     */
    public Handler mHandler;
    /**
     * The 30-second countdown; restartCountdown cancels the old one before it creates a new one.
     */
    private CountDownTimer timer;
    /**
     * Sideways step, kept in -5..4 by shiftOffset; each step is 80 dp of margin and moves the
     * scoring indices by one.
     */
    private int offset;
    private ThreadLocalRandom random;
    /**
     * Set after level 6 is cleared; the next centre press then closes the activity.
     */
    private boolean gameOver;
    /**
     * Set on a wrong count or a timeout; the next centre press reloads data and restarts at level
     * 1.
     */
    private boolean restartPending;
    /**
     * True only while a round runs; it gates left and right moves and picks the branch checkAnswer
     * takes.
     */
    private boolean inputEnabled;
    /**
     * Current level from 1 to 6; resetBoard shows that many markers, and checkAnswer needs score
     * equal to it.
     */
    private int level = 1;
    /**
     * True while the guize image is shown; a centre press then hides it instead of acting.
     */
    private boolean guizeVisible = true;
    /**
     * Makes only the first hiding of the guize image after a load reset totalAnswer and call
     * resetTimer.
     */
    private boolean firstStart = true;
    /**
     * Lets a centre press reach checkAnswer; the key handler clears it and the paths that allow a
     * next press set it again.
     */
    private boolean canAct = true;
    /**
     * Score submitted when level 6 is cleared.
     */
    private int fullScore = 100;
    /**
     * Attached to each drop animation; because it ignores every callback, round timing comes only
     * from mHandler's 3 s delay.
     */
    private Animation.AnimationListener animationListener = new SilentAnimationListener();

    /**
     * Returns each droppable image's drop distance in dp by comparing it, in turn, with the views
     * that findView returns from its cache. A view not in the table gets 0, so it would not move.
     * For example, img19 gives 140 and img13 gives 310.
     */
    private final float getDistanceFor(ImageView view) {
        return Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img1)) ? 330.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img11)) ? 230.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img2)) ? 270.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img12)) ? 190.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img3)) ? 210.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img13)) ? 310.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img4)) ? 230.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img14)) ? 160.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img5)) ? 170.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img15)) ? 260.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img6)) ? 180.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img16)) ? 290.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img7)) ? 250.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img17)) ? 310.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img8)) ? 290.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img18)) ? 210.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img9)) ? 260.0F
                : Intrinsics.areEqual(view, (ImageView) findView(R.id.xzcpg2_3_img19)) ? 140.0F
                : 0.0F;
    }

    /**
     * Static accessors through which the anonymous timer, handler and network callbacks read and
     * write the private fields; each one is a plain get or set.
     */
    public static final CountDownTimer getTimer(XZCPG6_7Activity activity) {
        return activity.timer;
    }

    public static final void setScore(XZCPG6_7Activity activity, int value) {
        activity.score = value;
    }

    public static final void setGameBean(XZCPG6_7Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final void setImageViews(XZCPG6_7Activity activity, ArrayList value) {
        activity.imageViews = value;
    }

    public static final void setInputEnabled(XZCPG6_7Activity activity, boolean value) {
        activity.inputEnabled = value;
    }

    public static final ArrayList getImageViews(XZCPG6_7Activity activity) {
        return activity.imageViews;
    }

    public static final void setLevel(XZCPG6_7Activity activity, int value) {
        activity.level = value;
    }

    public static final void setSecondImageViews(XZCPG6_7Activity activity, ArrayList value) {
        activity.secondImageViews = value;
    }

    public static final void setRestartPending(XZCPG6_7Activity activity, boolean value) {
        activity.restartPending = value;
    }

    public static final int getLastIndex(XZCPG6_7Activity activity) {
        return activity.lastIndex;
    }

    public static final void setCanAct(XZCPG6_7Activity activity, boolean value) {
        activity.canAct = value;
    }

    public static final void setGameOver(XZCPG6_7Activity activity, boolean value) {
        activity.gameOver = value;
    }

    public static final boolean isInputEnabled(XZCPG6_7Activity activity) {
        return activity.inputEnabled;
    }

    public static final GameBean getGameBean(XZCPG6_7Activity activity) {
        return activity.gameBean;
    }

    public static final int getOffset(XZCPG6_7Activity activity) {
        return activity.offset;
    }

    /**
     * Moves offset one step and turns it into margins on the xzcpg2_3_rl layout. Direction 1, from
     * the left key, lowers offset to no less than -5; any other value raises it to no more than 4.
     * A step past either end returns before the layout is touched.
     */
    private final void shiftOffset(int direction) {
        int value;
        if(direction == 1)
        {
            if(this.offset <= -5)
            {
                return;
            }

            value = this.offset - 1;
        }
        else
        {
            if(this.offset >= 4)
            {
                return;
            }

            value = this.offset + 1;
        }

        this.offset = value;
        if(this.rlLayoutParams == null)
        {
            android.view.View rl = this.findView(R.id.xzcpg2_3_rl);
            this.rlLayoutParams = (ConstraintLayout.LayoutParams) ((RelativeLayout)rl).getLayoutParams();
        }

        // A negative offset becomes a right margin and a positive one a left margin, and the other
        // side is set to zero, so at most one margin is non-zero. For example, offset -3 gives
        // rightMargin toPx(240), and offset 2 gives leftMargin toPx(160).
        if(offset == 0)
        {
            ConstraintLayout.LayoutParams layoutParams1 = rlLayoutParams;
            if(layoutParams1 != null)
            {
                layoutParams1.leftMargin = 0;
            }

            ConstraintLayout.LayoutParams lp2 = rlLayoutParams;
            if(lp2 != null)
            {
                lp2.rightMargin = 0;
            }

        }
        else if(offset < 0)
        {
            ConstraintLayout.LayoutParams layoutParams1 = rlLayoutParams;
            if(layoutParams1 != null)
            {
                layoutParams1.leftMargin = 0;
            }

            ConstraintLayout.LayoutParams lp2 = rlLayoutParams;
            if(lp2 != null)
            {
                int rightMargin = DisplayUtils.toPx(Math.abs(offset) * 80);
                lp2.rightMargin = rightMargin;
            }

        }
        else
        {
            ConstraintLayout.LayoutParams layoutParams1 = rlLayoutParams;
            if(layoutParams1 != null)
            {
                int leftMargin = DisplayUtils.toPx(Math.abs(offset) * 80);
                layoutParams1.leftMargin = leftMargin;
            }

            ConstraintLayout.LayoutParams lp2 = rlLayoutParams;
            if(lp2 != null)
            {
                lp2.rightMargin = 0;
            }

        }
        // Setting the edited params back makes the layout apply the new margins.
        android.view.View rl = this.findView(R.id.xzcpg2_3_rl);
        ((RelativeLayout)rl).setLayoutParams((ViewGroup.LayoutParams) rlLayoutParams);
    }

    public static final int getScore(XZCPG6_7Activity activity) {
        return activity.score;
    }

    public static final ArrayList getSecondImageViews(XZCPG6_7Activity activity) {
        return activity.secondImageViews;
    }

    /**
     * Forwarders that let the posted runnables reach the private round and reset methods.
     */
    public static final void startNextRound(XZCPG6_7Activity activity) {
        activity.startRound();
    }

    public static final void refreshBoard(XZCPG6_7Activity activity) {
        activity.resetBoard();
    }

    public static final boolean isGuizeVisible(XZCPG6_7Activity activity) {
        return activity.guizeVisible;
    }

    public static final int getLevel(XZCPG6_7Activity activity) {
        return activity.level;
    }

    public static final int getFullScore(XZCPG6_7Activity activity) {
        return activity.fullScore;
    }

    /**
     * Starts a fresh 30-second countdown whose ticks show the whole seconds left in the time text.
     * The old timer is cancelled first so only one countdown ever drives that text or fires
     * onFinish.
     */
    private final void restartCountdown() {
        TextView bbpt45TimeTv = (TextView) findView(R.id.bbpt4_5_time_tv);
        bbpt45TimeTv.setText((CharSequence) "30");
        CountDownTimer oldTimer = this.timer;
        if(oldTimer != null)
        {
            oldTimer.cancel();
        }

        this.timer = (CountDownTimer)null;
        this.timer = new CountDownTimer(30000L, 1000L) {
            // On timeout it stops the round chain, puts the dropped image back in place, disables
            // input, arms a restart, uploads 0 and shows the fail voice and image. This is the
            // same end state as a wrong count in checkAnswer.
            @Override
            public void onFinish() {
                CountDownTimer timer = XZCPG6_7Activity.getTimer(XZCPG6_7Activity.this);
                if(timer != null)
                {
                    timer.cancel();
                }

                XZCPG6_7Activity.this.getMHandler().removeCallbacksAndMessages(null);
                // A 1 ms alpha animation from 1 to 1 replaces the drop animation, whose fillAfter
                // held the image at the bottom, so the image is drawn at its own place again.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
                alphaAnimation.setDuration(1L);
                ((ImageView)XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this).get(XZCPG6_7Activity.getLastIndex(XZCPG6_7Activity.this))).startAnimation(((Animation)alphaAnimation));
                XZCPG6_7Activity.setInputEnabled(XZCPG6_7Activity.this, false);
                XZCPG6_7Activity.setRestartPending(XZCPG6_7Activity.this, true);
                XZCPG6_7Activity.this.uploadScore(0);
                XZCPG6_7Activity activity = XZCPG6_7Activity.this;
                String hrefPrefix = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                activity.playBackgroundMusic(hrefPrefix + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getVoiceFail());
                ImageView guize = (ImageView) XZCPG6_7Activity.this.findView(R.id.guize);
                String hrefPrefix1 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                ImageLoader.loadGif(guize, hrefPrefix1 + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getImagesCurrent());
            }

            // Integer division truncates, so 29500 ms left shows 29.
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView)XZCPG6_7Activity.this.findView(R.id.bbpt4_5_time_tv)).setText((CharSequence)String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Plays one round: it picks an image, drops it over 3 s, and 3 s later either scores the catch
     * or fades the image, then calls startRound again. Rounds therefore chain until mHandler's
     * callbacks are removed.
     */
    private final void startRound() {
        // The picked index is held in an IntRef so the posted runnable can read a value that the
        // loop assigns.
        final Ref.IntRef ref = new Ref.IntRef();
        Object rangeCompanion = IntRange.Companion;
        // Bounds are inclusive, so with eighteen images the pick is from 0 to 17.
        IntRange range = new IntRange(0, imageViews.size() - 1);
        // Pick a new image, never the same one twice in a row
        do {
            ref.element = RangesKt.random(range, (Random) Random.Default);
        } while(ref.element == lastIndex);

        lastIndex = ref.element;
        // The value from getDistanceFor is a downward Y distance in dp, converted to px. Type 0 is
        // Animation.ABSOLUTE, so the image moves from its spot to that many px below it. For
        // example, img1 drops toPxFloat(330).
        float distance = DisplayUtils.toPxFloat(this.getDistanceFor(imageViews.get(ref.element)));
        this.mAnimation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, distance);
        this.mAnimation.setDuration(3000L);
        this.mAnimation.setFillAfter(true);
        this.mAnimation.setAnimationListener(animationListener);
        imageViews.get(ref.element)
                .startAnimation((Animation) this.mAnimation);
        // A new Handler is made each round, and only the newest is kept in mHandler, the one whose
        // pending runnable can be cancelled.
        this.mHandler = new Handler();
        this.mHandler.postDelayed(new Runnable() {
            // Worked case: with offset 0 the scoring indices are 4 (img1) and 13 (img11). With
            // offset -5 they are -1, which never matches, and 8. With offset 4 they are 8 and 17.
            @Override
            public final void run() {
                // Only the images in the two columns matching the current offset score
                if(ref.element != XZCPG6_7Activity.getOffset(XZCPG6_7Activity.this) + 4 && ref.element != XZCPG6_7Activity
                        .getOffset(XZCPG6_7Activity.this) + 13)
                {
                    // On a miss the image fades out from 500 ms to 1.5 s later, while the next
                    // round has already started on a different image.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                    alphaAnimation.setStartOffset(500L);
                    alphaAnimation.setDuration(1000L);
                    ((ImageView) XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this).get(ref.element))
                            .startAnimation((Animation) alphaAnimation);
                }
                else
                {
                    // On a catch the score rises by one, the count text shows it, and the image is
                    // snapped back the same way as in onFinish.
                    XZCPG6_7Activity.setScore(XZCPG6_7Activity.this, XZCPG6_7Activity.getScore(XZCPG6_7Activity.this) + 1);
                    TextView numTextView = (TextView) findView(R.id.xzcpg2_3_num);
                    numTextView.setText((CharSequence) String.valueOf(XZCPG6_7Activity.getScore(XZCPG6_7Activity.this)));
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
                    alphaAnimation.setDuration(1L);
                    ((ImageView) XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this).get(ref.element))
                            .startAnimation((Animation) alphaAnimation);
                    // Fills progress slots 0 to score-1 with the first game image; for example,
                    // score 3 fills slots 0, 1 and 2. The i < 6 check keeps a score above 6 from
                    // indexing past the six slots.
                    int lastSlot = XZCPG6_7Activity.getScore(XZCPG6_7Activity.this) - 1;
                    if(lastSlot >= 0)
                    {
                        int i = 0;
                        do {
                            if(i < 6)
                            {
                                ImageView imageView = (ImageView) XZCPG6_7Activity.getSecondImageViews(XZCPG6_7Activity.this)
                                        .get(i);
                                String hrefPrefix = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                                GameBean.GameData.GameImage gameImage = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                        .getImagesList().get(0);
                                ImageLoader.loadGif(imageView, hrefPrefix + gameImage.getImage());
                            }
                            if(i == lastSlot)
                            {
                                break;
                            }
                            ++i;
                        }
                        while(true) ;
                    }
                }
                // This runs after a hit and after a miss alike, so the next round begins as soon
                // as the 3 s drop ends.
                XZCPG6_7Activity.startNextRound(XZCPG6_7Activity.this);
            }
        }, 3000L);
    }

    /**
     * Requests the game detail for the id in the intent's "bundle" extra, or 0 if that extra is
     * absent. On a code-200 reply it builds both view lists, loads every asset, resets the board
     * and installs the focus listeners. Any other reply, or a network error, shows a toast and
     * closes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.GAME_DETAIL_URL).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or body skips setup and falls through to showServerError(1) and
                // finish.
                if((response != null ? (GameBean) response.body() : null) != null)
                {
                    XZCPG6_7Activity activity = XZCPG6_7Activity.this;
                    if(response != null)
                    {
                        body = response.body();
                    }
                    XZCPG6_7Activity.setGameBean(activity, body);
                    // Only code 200 returns early; every other code shows the server message and
                    // then finishes.
                    if(XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getCode() == 200)
                    {
                        ImageView guize = (ImageView) XZCPG6_7Activity.this.findView(R.id.guize);
                        String hrefPrefix = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        ImageLoader.loadGif(guize, hrefPrefix + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getImages());
                        XZCPG6_7Activity activity1 = XZCPG6_7Activity.this;
                        // secondImageViews is rebuilt on each load, with pic1 to pic6 in order, so
                        // a reload after a restart does not add to the old list.
                        ImageView[] pics = new ImageView[1];
                        pics[0] = (ImageView) activity1.findView(R.id.xzcpg2_3_pic1);
                        XZCPG6_7Activity.setSecondImageViews(activity1, CollectionsKt.arrayListOf(pics));
                        XZCPG6_7Activity.getSecondImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_pic2));
                        XZCPG6_7Activity.getSecondImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_pic3));
                        XZCPG6_7Activity.getSecondImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_pic4));
                        XZCPG6_7Activity.getSecondImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_pic5));
                        XZCPG6_7Activity.getSecondImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_pic6));
                        XZCPG6_7Activity activity2 = XZCPG6_7Activity.this;
                        // The order of adding fixes each index. Indices 0 to 8 are img9, img8,
                        // img7, img6 and img1 to img5; indices 9 to 17 are img19, img18, img17,
                        // img16 and img11 to img15. startRound's offset+4 and offset+13 test
                        // relies on this order.
                        ImageView[] imgs = new ImageView[1];
                        imgs[0] = (ImageView) activity2.findView(R.id.xzcpg2_3_img9);
                        XZCPG6_7Activity.setImageViews(activity2, CollectionsKt.arrayListOf(imgs));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img8));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img7));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img6));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img1));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img2));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img3));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img4));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img5));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img19));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img18));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img17));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img16));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img11));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img12));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img13));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img14));
                        XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                .add((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_img15));
                        // Every droppable image shows the first entry of the image list, so that
                        // list must not be empty.
                        int lastImage = XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this).size() - 1;
                        if(lastImage >= 0)
                        {
                            int i = 0;
                            do {
                                ImageView imageView = (ImageView) XZCPG6_7Activity.getImageViews(XZCPG6_7Activity.this)
                                        .get(i);
                                String imagePrefix = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                                GameBean.GameData.GameImage gameImage = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                        .getImagesList().get(0);
                                ImageLoader.loadGif(imageView, imagePrefix + gameImage.getImage());
                                if(i == lastImage)
                                {
                                    break;
                                }
                                ++i;
                            }
                            while(true) ;
                        }
                        // resetBoard reads secondImageViews, so it runs only after that list is
                        // built.
                        XZCPG6_7Activity.refreshBoard(XZCPG6_7Activity.this);
                        ImageView bj = (ImageView) XZCPG6_7Activity.this.findView(R.id.bj);
                        String hrefPrefix1 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        ImageLoader.loadGif(bj, hrefPrefix1 + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getBgImages());
                        // The six level markers alternate images: pic1, pic3 and pic6 get the blur
                        // image, and pic2, pic4 and pic5 get the focus image.
                        ImageView xzcpg_2_3_pic1 = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_pic1);
                        String hrefPrefix2 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        GameBean.GameData.GameImage image1 = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                .getImagesList().get(0);
                        ImageLoader.loadGif(xzcpg_2_3_pic1, hrefPrefix2 + image1.getImageBlur());
                        ImageView xzcpg_2_3_pic2 = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_pic2);
                        String hrefPrefix3 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        GameBean.GameData.GameImage image2 = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                .getImagesList().get(0);
                        ImageLoader.loadGif(xzcpg_2_3_pic2, hrefPrefix3 + image2.getImageFocus());
                        ImageView xzcpg_2_3_pic4 = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_pic4);
                        String hrefPrefix4 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        GameBean.GameData.GameImage image3 = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                .getImagesList().get(0);
                        ImageLoader.loadGif(xzcpg_2_3_pic4, hrefPrefix4 + image3.getImageFocus());
                        ImageView xzcpg_2_3_pic3 = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_pic3);
                        String hrefPrefix5 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        GameBean.GameData.GameImage image4 = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                .getImagesList().get(0);
                        ImageLoader.loadGif(xzcpg_2_3_pic3, hrefPrefix5 + image4.getImageBlur());
                        ImageView xzcpg_2_3_pic5 = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_pic5);
                        String hrefPrefix6 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        GameBean.GameData.GameImage image5 = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                .getImagesList().get(0);
                        ImageLoader.loadGif(xzcpg_2_3_pic5, hrefPrefix6 + image5.getImageFocus());
                        ImageView xzcpg_2_3_pic6 = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_pic6);
                        String hrefPrefix7 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        GameBean.GameData.GameImage image6 = (GameBean.GameData.GameImage) XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData()
                                .getImagesList().get(0);
                        ImageLoader.loadGif(xzcpg_2_3_pic6, hrefPrefix7 + image6.getImageBlur());
                        ImageLoader.loadGif((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_srart), ServerConfig.XZCPG_START_FOCUSED);
                        ImageLoader.loadGif((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_pic), ServerConfig.XZCPG_PIC);
                        ImageLoader.loadGif((ImageView) XZCPG6_7Activity.this.findView(R.id.bbpt4_5_time_iv), ServerConfig.TIME_ICON);
                        ImageView age = (ImageView) XZCPG6_7Activity.this.findView(R.id.age);
                        String hrefPrefix8 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        ImageLoader.loadGif(age, hrefPrefix8 + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getLogo());
                        XZCPG6_7Activity activity3 = XZCPG6_7Activity.this;
                        String hrefPrefix9 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        activity3.playBackgroundMusic(hrefPrefix9 + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getVoice());
                        // After 1.5 s the home voice plays, but only if the guize image is still
                        // shown; once the player has hidden it, nothing plays.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if(!XZCPG6_7Activity.isGuizeVisible(XZCPG6_7Activity.this))
                                {
                                    return;
                                }
                                XZCPG6_7Activity activity = XZCPG6_7Activity.this;
                                String homePrefix = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                                activity.playBackgroundMusic(homePrefix + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView guize_pic = (ImageView) XZCPG6_7Activity.this.findView(R.id.guize_pic);
                        // guize_pic shows its focused image only while it holds focus and is
                        // cleared when focus leaves.
                        guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if(hasFocus)
                                {
                                    ImageLoader.loadGif((ImageView)XZCPG6_7Activity.this.findView(R.id.guize_pic), ServerConfig.RULE_FOCUSED);
                                }
                                else
                                {
                                    ((ImageView)XZCPG6_7Activity.this.findView(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView xzcpg_2_3_srart = (ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_srart);
                        // The srart view chooses its playing or start image from inputEnabled,
                        // each in a focused and a normal form.
                        xzcpg_2_3_srart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if(hasFocus)
                                {
                                    if(XZCPG6_7Activity.isInputEnabled(XZCPG6_7Activity.this))
                                    {
                                        ImageLoader.loadGif((ImageView)XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_srart), ServerConfig.XZCPG_PLAYING_FOCUSED);
                                    }
                                    else
                                    {
                                        ImageLoader.loadGif((ImageView)XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_srart), ServerConfig.XZCPG_START_FOCUSED);
                                    }
                                }
                                else if(XZCPG6_7Activity.isInputEnabled(XZCPG6_7Activity.this))
                                {
                                    ImageLoader.loadGif((ImageView)XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_srart), ServerConfig.XZCPG_PLAYING_NORMAL);
                                }
                                else
                                {
                                    ImageLoader.loadGif((ImageView)XZCPG6_7Activity.this.findView(R.id.xzcpg_2_3_srart), ServerConfig.XZCPG_START_NORMAL);
                                }
                            }
                        });
                        return;
                    }
                    ToastUtils.showMessage(XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getMessage());
                }
                else
                {
                    ToastUtils.showServerError(1);
                }
                XZCPG6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                XZCPG6_7Activity.this.finish();
            }
        });
    }

    /**
     * Prepares a level. It stops input, restores the srart image and the 30 s text, empties the
     * progress slots and the score, then shows one marker per reached level.
     */
    private final void resetBoard() {
        inputEnabled = false;
        ImageLoader.loadGif((ImageView)this.findView(R.id.xzcpg_2_3_srart), ServerConfig.XZCPG_START_FOCUSED);
        TextView bbpt45TimeTv = (TextView) this.findView(R.id.bbpt4_5_time_tv);
        bbpt45TimeTv.setText((CharSequence) "30");
        // Clears every progress slot so the new level starts with none filled.
        int lastSlot = secondImageViews.size() - 1;
        if(lastSlot >= 0)
        {
            int i = 0;
            do {
                secondImageViews.get(i).setImageBitmap(null);
                if(i == lastSlot)
                {
                    break;
                }
                ++i;
            }
            while(true) ;
        }

        score = 0;
        TextView xzcpg23Num = (TextView) findView(R.id.xzcpg2_3_num);
        xzcpg23Num.setText((CharSequence) String.valueOf(score));
        ImageView xzcpg_23_pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic1);
        // Value 8 is View.GONE and 0 is View.VISIBLE; all markers are hidden first, and then
        // markers 1 to level are shown.
        xzcpg_23_pic1.setVisibility(8);
        ImageView xzcpg_23_pic2 = (ImageView) findView(R.id.xzcpg_2_3_pic2);
        xzcpg_23_pic2.setVisibility(8);
        ImageView xzcpg_23_pic3 = (ImageView) findView(R.id.xzcpg_2_3_pic3);
        xzcpg_23_pic3.setVisibility(8);
        ImageView xzcpg_23_pic4 = (ImageView) findView(R.id.xzcpg_2_3_pic4);
        xzcpg_23_pic4.setVisibility(8);
        ImageView xzcpg_23_pic5 = (ImageView) findView(R.id.xzcpg_2_3_pic5);
        xzcpg_23_pic5.setVisibility(8);
        ImageView xzcpg_23_pic6 = (ImageView) findView(R.id.xzcpg_2_3_pic6);
        xzcpg_23_pic6.setVisibility(8);
        // For example, level 3 shows pic1, pic2 and pic3, and any level above 5 shows all six.
        int i = level;
        ImageView img;
        if(i == 1)
        {
            img = (ImageView) findView(R.id.xzcpg_2_3_pic1);
        }
        else if(i == 2)
        {
            ImageView xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic1);
            xzcpg23Pic1.setVisibility(0);
            img = (ImageView) findView(R.id.xzcpg_2_3_pic2);
        }
        else if(i == 3)
        {
            ImageView xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic1);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic2);
            xzcpg23Pic1.setVisibility(0);
            img = (ImageView) findView(R.id.xzcpg_2_3_pic3);
        }
        else if(i == 4)
        {
            ImageView xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic1);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic2);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic3);
            xzcpg23Pic1.setVisibility(0);
            img = (ImageView) findView(R.id.xzcpg_2_3_pic4);
        }
        else if(i == 5)
        {
            ImageView xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic1);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic2);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic3);
            xzcpg23Pic1.setVisibility(0);
            ImageView xzcpg23Pic4 = (ImageView) findView(R.id.xzcpg_2_3_pic4);
            xzcpg23Pic4.setVisibility(0);
            img = (ImageView) findView(R.id.xzcpg_2_3_pic5);
        }
        else
        {
            ImageView xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic1);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic2);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic3);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic4);
            xzcpg23Pic1.setVisibility(0);
            xzcpg23Pic1 = (ImageView) findView(R.id.xzcpg_2_3_pic5);
            xzcpg23Pic1.setVisibility(0);
            img = (ImageView) findView(R.id.xzcpg_2_3_pic6);
        }

        img.setVisibility(0);
    }

    /**
     * Handles a centre press that got past canAct. During a round it ends the round and compares
     * score with level; outside a round it acts on whichever view has focus.
     */
    private final void checkAnswer() {
        // totalAnswer counts every such press, including the presses that start a round.
        ++this.totalAnswer;
        if(this.inputEnabled)
        {
            CountDownTimer runningTimer = this.timer;
            if(runningTimer != null)
            {
                runningTimer.cancel();
            }

            // mHandler is non-null here because inputEnabled is set only next to a startRound
            // call. Removing its callbacks drops the pending round end and so stops the chain.
            this.mHandler.removeCallbacksAndMessages(null);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0F, 1.0F);
            alphaAnimation1.setDuration(1L);
            this.imageViews.get(this.lastIndex).startAnimation(((Animation)alphaAnimation1));
            // Passing needs score to equal level exactly: on level 2, two catches pass, while one
            // or three fail.
            if((this.level == 1 && this.score == 1) || (this.level == 2 && this.score == 2) || (this.level == 3 && this.score == 3) || (this.level == 4 && this.score == 4) || (this.level == 5 && this.score == 5))
            {
                String voiceCorrect = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect();
                this.playBackgroundMusic(voiceCorrect);
                ImageLoader.loadGifAutoStart((ImageView) this.findView(R.id.xzcpg2_3_succ), ServerConfig.SUCCESS_GIF);
                // After 1 s the level rises, and resetBoard sets inputEnabled false, so the next
                // centre press takes the srart branch. canAct is freed only here, so presses
                // during the delay are ignored.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        XZCPG6_7Activity.setLevel(XZCPG6_7Activity.this, XZCPG6_7Activity.getLevel(XZCPG6_7Activity.this) + 1);
                        XZCPG6_7Activity.refreshBoard(XZCPG6_7Activity.this);
                        XZCPG6_7Activity.setCanAct(XZCPG6_7Activity.this, true);
                    }
                }, 1000L);
            }
            else if(this.level == 6 && this.score == 6)
            {
                // Level 6 cleared: after the success effect the game ends instead of moving to a
                // next level.
                CountDownTimer finalTimer = this.timer;
                if(finalTimer != null)
                {
                    finalTimer.cancel();
                }

                String voiceCorrect = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect();
                this.playBackgroundMusic(voiceCorrect);
                ImageLoader.loadGifAutoStart((ImageView) this.findView(R.id.xzcpg2_3_succ), ServerConfig.SUCCESS_GIF);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView)XZCPG6_7Activity.this.findView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        CountDownTimer timer = XZCPG6_7Activity.getTimer(XZCPG6_7Activity.this);
                        if(timer != null)
                        {
                            timer.cancel();
                        }

                        // With gameOver set, the next centre press closes the activity.
                        XZCPG6_7Activity.setGameOver(XZCPG6_7Activity.this, true);
                        XZCPG6_7Activity activity = XZCPG6_7Activity.this;
                        // Submits fullScore, which is 100, and the fenshu text shows the same
                        // figure.
                        activity.submitGameResult(XZCPG6_7Activity.getFullScore(activity));
                        ImageView guize = (ImageView) XZCPG6_7Activity.this.findView(R.id.guize);
                        String hrefPrefix = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        ImageLoader.loadGif(guize, hrefPrefix + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getImagesFocus());
                        TextView textView = (TextView) XZCPG6_7Activity.this.findView(R.id.fenshu);
                        textView.setText((CharSequence) "100");
                        XZCPG6_7Activity activity1 = XZCPG6_7Activity.this;
                        String hrefPrefix1 = XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getHrefPrefix();
                        activity1.playBackgroundMusic(hrefPrefix1 + XZCPG6_7Activity.getGameBean(XZCPG6_7Activity.this).getData().getVoiceSuccess());
                    }
                }, 1000L);
            }
            else
            {
                // Wrong count: 0 is uploaded and a restart is armed. canAct stays false, which has
                // no effect because onKeyDown checks restartPending before canAct.
                this.uploadScore(0);
                this.inputEnabled = false;
                this.restartPending = true;
                String voiceFail = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceFail();
                this.playBackgroundMusic(voiceFail);
                ImageView guize = (ImageView) this.findView(R.id.guize);
                String imagesCurrent = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesCurrent();
                ImageLoader.loadGif(guize, imagesCurrent);
            }

        }
        else
        {
            // No round is running, so the focused view decides. guize_pic brings the guize image
            // back and returns without freeing canAct; the next centre press reaches the
            // guizeVisible branch, which frees it.
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            View focusView = decorView.findFocus();
            if(focusView.getId() == R.id.guize_pic)
            {
                this.guizeVisible = true;
                ImageView guize = (ImageView) this.findView(R.id.guize);
                String images = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages();
                ImageLoader.loadGif(guize, images);
                String voiceHome = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome();
                this.playBackgroundMusic(voiceHome);
                return;
            }
            // The srart view starts the timer and the first round. inputEnabled is set before
            // startRound so that the next press ends that round.
            if(focusView.getId() == R.id.xzcpg_2_3_srart)
            {
                ImageLoader.loadGif(((ImageView)this.findView(R.id.xzcpg_2_3_srart)), ServerConfig.XZCPG_PLAYING_FOCUSED);
                this.restartCountdown();
                this.inputEnabled = true;
                this.startRound();
            }

            this.canAct = true;
        }

    }

    /**
     * Looks each view up once and caches it by id, so the many calls in getDistanceFor and the
     * callbacks cost only a map lookup. A null result is looked up again on the next call.
     */
    public View findView(int viewId) {
        if(this.viewCache == null)
        {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if(view == null)
        {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public final Handler getMHandler() {
        return this.mHandler;
    }

    /**
     * The layout is set before loadGameData because the reply handlers look up its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_xzcpg6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    /**
     * Cancels the countdown and drops pending round callbacks so neither runs after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        CountDownTimer runningTimer = this.timer;
        if(runningTimer != null)
        {
            runningTimer.cancel();
        }

        if(this.mHandler != null)
        {
            this.mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    /**
     * Left and right (21, 22) move the offset only during a round. Centre (23) is handled in this
     * priority order: game over, restart pending, guize shown, then answer. Enter (66) and other
     * keys get no game action, and every key is still passed to super.
     */
    @Override
    @SuppressLint(value = {"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode != 66)
        {
            switch(keyCode) {
                case 21: {
                    if(this.inputEnabled)
                    {
                        this.shiftOffset(1);
                    }
                    break;
                }

                case 22: {
                    if(this.inputEnabled)
                    {
                        this.shiftOffset(2);
                    }
                    break;
                }

                case 23: {
                    if(this.gameOver)
                    {
                        this.finish();
                    }
                    else if(this.restartPending)
                    {
                        // A restart resets the flags and the level and reloads the data, which
                        // rebuilds the lists and calls resetBoard.
                        this.restartPending = false;
                        this.canAct = true;
                        this.guizeVisible = true;
                        this.firstStart = true;
                        this.level = 1;
                        this.loadGameData();
                    }
                    else if(this.guizeVisible)
                    {
                        ((ImageView)this.findView(R.id.xzcpg_2_3_srart)).requestFocus();
                        // Only the first hiding after a load resets totalAnswer and the base class
                        // timer.
                        if(this.firstStart)
                        {
                            this.totalAnswer = 0;
                            this.resetTimer();
                            this.firstStart = false;
                        }

                        this.canAct = true;
                        this.guizeVisible = false;
                        ((ImageView)this.findView(R.id.guize)).setImageBitmap(null);
                        // Stops the voice that loadGameData started.
                        this.mediaPlayer.stop();
                    }
                    else
                    {
                        ((ImageView)this.findView(R.id.guize)).setImageBitmap(null);
                        // canAct is cleared before checkAnswer so a repeated press cannot run it
                        // again until one of its paths frees it.
                        if(this.canAct)
                        {
                            this.canAct = false;
                            this.checkAnswer();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
