/*
 * Runs a picture-choice game on a D-pad screen, all driven by the OK key: two choice stages, then
 * a two-option result panel. loadGameData fetches a GameBean, shuffles two option lists, loads the
 * images, installs focus listeners and draws the first stage through refreshStageImages. onKeyDown
 * first dismisses the rules overlay and starts a 90-second countdown, then hands later presses to
 * dispatchFocusedClick. The focused view decides whether onOptionPicked animates the picture and
 * judges the pick after 3 s, or onResultPicked judges the final pick after 1 s. A wrong stage pick
 * goes through onWrongAnswer, while the final outcome sets finishPending or restartPending for the
 * next OK press to act on. Stage, score and flags live in fields that the inner Runnables and
 * listeners reach through the static accessors.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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
import com.weldavia.game.zyn_app.view.CountdownTimer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class ZBLS6_7Activity extends BaseGameActivity {
    /**
     * Current step. 1 is the first choice, 2 the second choice, and 3 the result panel, reached
     * once stage 2 is answered right; refreshStageImages draws only 1 and 2 specially.
     */
    private int stage;
    /**
     * Countdown built by startCountdown. It is cancelled on a result, on a restart through the
     * next countdown, and in onDestroy.
     */
    private CountdownTimer timer;
    /**
     * True while the rules overlay in R.id.guize is showing. The next OK press then dismisses it
     * instead of clicking the focused view.
     */
    private boolean guizeShown;
    /**
     * Maps view ids to views found by findCachedView, so repeated lookups in callbacks skip
     * findViewById.
     */
    private HashMap viewCache;
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Slot, 0 to 2, that holds the answer image in stage 2. onOptionPicked compares the pick
     * against it.
     */
    private int randomIndex;
    /**
     * True means the next dismissal of the rules should start a fresh countdown. It is cleared
     * once the countdown starts, so reopening the rules later does not restart the clock.
     */
    private boolean timerStarted;
    /**
     * Gate for OK presses. It is cleared just before a click is dispatched and set again once the
     * pick has been judged, so presses made during the 1–3 s delays do nothing.
     */
    private boolean inputEnabled;
    /**
     * Starts at 100 and drops by 5 per wrong stage pick, never below 60. It is sent by
     * submitGameResult on success.
     */
    private int score;
    private int startStage;
    /**
     * Set after a failed result or a timeout; the next OK press reloads the game from stage 1.
     */
    private boolean restartPending;
    /**
     * Set after a correct result; the next OK press closes the activity.
     */
    private boolean finishPending;

    /**
     * Returns the loaded bean for the inner callbacks. It is only meaningful after loadGameData
     * has stored a response.
     */
    public static final GameBean getGameBean(ZBLS6_7Activity activity) {
        GameBean bean = activity.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        return bean;
    }

    /**
     * Static setters and getters like this one give the anonymous Runnables, listeners and the
     * timer access to this activity's private state.
     */
    public static final void setStage(ZBLS6_7Activity activity, int stage) {
        activity.stage = stage;
    }

    public static final void setGameBean(ZBLS6_7Activity activity, GameBean bean) {
        activity.gameBean = bean;
    }

    public static final void setRestartPending(ZBLS6_7Activity activity, boolean pending) {
        activity.restartPending = pending;
    }

    /**
     * Redraws the current stage for callbacks that have just changed stage or finished a
     * wrong-answer delay.
     */
    public static final void showStage(ZBLS6_7Activity activity) {
        activity.refreshStageImages();
    }

    public static final void setInputEnabled(ZBLS6_7Activity activity, boolean enabled) {
        activity.inputEnabled = enabled;
    }

    public static final void setFinishPending(ZBLS6_7Activity activity, boolean pending) {
        activity.finishPending = pending;
    }

    public static final boolean isGuizeShown(ZBLS6_7Activity activity) {
        return activity.guizeShown;
    }

    public static final int getStage(ZBLS6_7Activity activity) {
        return activity.stage;
    }

    /**
     * Lets the delayed answer check run the wrong-answer path, which lowers the score and redraws
     * the stage.
     */
    public static final void triggerWrongAnswer(ZBLS6_7Activity activity) {
        activity.onWrongAnswer();
    }

    public static final CountdownTimer getTimer(ZBLS6_7Activity activity) {
        return activity.timer;
    }

    public static final int getScore(ZBLS6_7Activity activity) {
        return activity.score;
    }

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        // The map is created lazily, on the first lookup.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A lookup that finds nothing stores null, so later calls for that id search the hierarchy
        // again rather than trusting the cache.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * Read by the delayed check in onOptionPicked to see whether the stage-2 pick matches the slot
     * drawn by refreshStageImages.
     */
    public final int getRandomIndex() {
        return this.randomIndex;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the shared layout before anything calls findCachedView. The random generator must
        // be set before loadGameData, whose success path reaches refreshStageImages.
        this.setContentView(R.layout.act_zbls3_4);
        this.random = ThreadLocalRandom.current();
        // Everything else, including the first drawing and all listeners, waits for the network
        // response.
        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its tick and finish callbacks no longer update this screen after
        // it is destroyed.
        CountdownTimer current = this.timer;
        if(current != null) {
            current.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles a pick of option 0, 1 or 2 (xz1, xz2, xz3). It animates the shared picture toward
     * the chosen side, then judges the pick once the motion ends. Both animation timings add up to
     * 3000 ms, matching the delay of the check below.
     */
    private final void onOptionPicked(final int option) {
        // totalAnswer comes from BaseGameActivity and counts picks made since the countdown last
        // started.
        ++totalAnswer;
        Handler handler;
        TranslateAnimation animation;
        if(option == 1) {
            // For option 1 the picture slides straight along X from 0 to toPxFloat(800) over 3 s.
            // fillAfter keeps it at the end point until refreshStageImages resets it.
            animation = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(800.0F), 0, 0.0F, 0, 0.0F);
            animation.setDuration(3000L);
            animation.setFillAfter(true);
            ((ImageView)this.findCachedView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
        }else if(option == 0) {
            // For options 0 and 2 there is a 2 s slide along X to toPxFloat(500), followed by a
            // second 1 s leg that starts from that point.
            animation = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(500.0F), 0, 0.0F, 0, 0.0F);
            animation.setDuration(2000L);
            animation.setFillAfter(true);
            ((ImageView)this.findCachedView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
            // Posted after 2000 ms so the second leg starts as the first ends. It goes from X 500
            // to 600 and Y 0 to −160 in converted units, which is upward.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    TranslateAnimation animation = new TranslateAnimation(0, DisplayUtils.toPxFloat(500.0F), 0, DisplayUtils.toPxFloat(600.0F), 0, 0.0F, 0, -DisplayUtils.toPxFloat(160.0F));
                    animation.setDuration(1000L);
                    animation.setFillAfter(true);
                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
                }
            },2000L);
        }else {
            // Option 2 uses the same first leg as option 0. Its second leg, below, turns downward
            // to Y +240 and ends at X 700.
            animation = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(500.0F), 0, 0.0F, 0, 0.0F);
            animation.setDuration(2000L);
            animation.setFillAfter(true);
            ((ImageView)this.findCachedView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    TranslateAnimation animation = new TranslateAnimation(0, DisplayUtils.toPxFloat(500.0F), 0, DisplayUtils.toPxFloat(700.0F), 0, 0.0F, 0, DisplayUtils.toPxFloat(240.0F));
                    animation.setDuration(1000L);
                    animation.setFillAfter(true);
                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
                }
            },2000L);
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Runs 3000 ms after the pick, when either animation path has finished.
                int correct;
                // In stage 1, xz1 is hidden by refreshStageImages, so only options 1 and 2 reach
                // here. They map to extraList indexes 0 and 1, the same entries drawn into xz2_img
                // and xz3_img.
                if(ZBLS6_7Activity.getStage(ZBLS6_7Activity.this) == 1) {
                    GameBean.GameData data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    Object item = data.getImagesList().get(0);

                    Intrinsics.a(item, "gameBean.data.imagesList.get(0)");
                    Object extra = ((GameBean.GameData.GameImage) item).getExtraList().get(option - 1);

                    Intrinsics.a(extra, "gameBean.data.imagesList.get(0).extraList.get(i-1)");
                    // Converts whatever getSeq returns to text, parses it as a double and
                    // truncates it, so a seq of 2 or 2.0 both give 2.
                    correct = (int)Double.parseDouble(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) extra).getSeq()));
                    // A seq of 2 marks the right choice
                    if(correct == 2) {
                        // A right stage-1 pick re-enables input, moves to stage 2 and redraws.
                        // Returning here skips the wrong-answer call below.
                        ZBLS6_7Activity.setInputEnabled(ZBLS6_7Activity.this, true);
                        ZBLS6_7Activity.setStage(ZBLS6_7Activity.this, ZBLS6_7Activity.getStage(ZBLS6_7Activity.this) + 1);
                        ZBLS6_7Activity.showStage(ZBLS6_7Activity.this);
                        return;
                    }
                }

                // Reached for stage 2, or for a stage-1 pick whose seq was not 2; for the latter
                // the stage test fails and the wrong-answer branch runs. Example: if
                // refreshStageImages drew randomIndex 1, only option 1 (xz2) passes.
                if(ZBLS6_7Activity.getStage(ZBLS6_7Activity.this) == 2 && ZBLS6_7Activity.this.getRandomIndex() == option) {
                    ZBLS6_7Activity.setInputEnabled(ZBLS6_7Activity.this, true);
                    ConstraintLayout layout = (ConstraintLayout)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_cl);

                    Intrinsics.a(layout, "zbls3_4_cl");
                    // Reveals the result panel and moves focus to its first option, xz4.
                    layout.setVisibility(View.VISIBLE);
                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz4)).requestFocus();
                    ImageView first = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1);

                    Intrinsics.a(first, "zbls2_3_xz1");
                    // The three stage options become unfocusable so the D-pad cannot leave the
                    // result panel. onResultPicked and the countdown's onFinish restore them on
                    // failure.
                    first.setFocusable(false);
                    ImageView second = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2);

                    Intrinsics.a(second, "zbls2_3_xz2");
                    second.setFocusable(false);
                    ImageView third = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz3);

                    Intrinsics.a(third, "zbls2_3_xz3");
                    third.setFocusable(false);
                    // Stage becomes 3. refreshStageImages then runs only its shared tail, which
                    // redraws and resets the picture.
                    ZBLS6_7Activity.setStage(ZBLS6_7Activity.this, ZBLS6_7Activity.getStage(ZBLS6_7Activity.this) + 1);
                    ZBLS6_7Activity.showStage(ZBLS6_7Activity.this);
                } else {
                    // Covers any wrong pick in either stage. Input stays disabled until
                    // onWrongAnswer's own 1 s delay ends.
                    ZBLS6_7Activity.triggerWrongAnswer(ZBLS6_7Activity.this);
                }

            }
        }, 3000L);
    }

    /**
     * Handles the result-panel pick: 0 for xz4, 1 for xz5. It first swaps that option's image for
     * its focus variant, then judges the pick from imagesList[2] after 1 s.
     */
    private final void onResultPicked(final int index) {
        ImageView target;
        StringBuilder builder;
        GameBean bean;
        Object extra;
        // Index 0 highlights pic1 with extraList[0].imageFocus and index 1 highlights pic2 with
        // extraList[1].imageFocus. This is the same order loadGameData used to draw the two images
        // after shuffling.
        if(index == 0) {
            target = (ImageView)this.findCachedView(R.id.zbls3_4_pic1);
            builder = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            GameBean.GameData data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }
            data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            Object image = data.getImagesList().get(2);
            Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
            extra = ((GameBean.GameData.GameImage)image).getExtraList().get(0);

            Intrinsics.a(extra, "gameBean.data.imagesList.get(2).extraList.get(0)");
            GameBean.GameData.GameImage.ExtraItem item = (GameBean.GameData.GameImage.ExtraItem)extra;

            ImageLoader.loadGif(target, builder.append(item.getImageFocus()).toString());
        } else {
            target = (ImageView)this.findCachedView(R.id.zbls3_4_pic2);
            builder = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            GameBean.GameData data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            Object image = data.getImagesList().get(2);
            Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
            extra = ((GameBean.GameData.GameImage)image).getExtraList().get(1);

            Intrinsics.a(extra, "gameBean.data.imagesList.get(2).extraList.get(1)");
            GameBean.GameData.GameImage.ExtraItem item = (GameBean.GameData.GameImage.ExtraItem)extra;

            ImageLoader.loadGif(target, builder.append(item.getImageFocus()).toString());
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Runs 1000 ms after the pick, leaving the highlight visible before the outcome.
                GameBean.GameData data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                Intrinsics.a(data, "gameBean.data");
                Object image = data.getImagesList().get(2);
                Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
                Object extra = ((GameBean.GameData.GameImage)image).getExtraList().get(index);

                Intrinsics.a(extra, "gameBean.data.imagesList.get(2).extraList.get(i)");
                // Same seq rule as the stage picks: an entry whose seq parses to 2 is the right
                // result.
                int seq = (int)Double.parseDouble(String.valueOf(((GameBean.GameData.GameImage.ExtraItem)extra).getSeq()));

                if(seq == 2) {
                    // On success the countdown stops so its onFinish cannot report a timeout
                    // afterwards.
                    CountdownTimer countdown = ZBLS6_7Activity.getTimer(ZBLS6_7Activity.this);
                    if(countdown != null) {
                        countdown.cancel();
                    }

                    ZBLS6_7Activity activity = ZBLS6_7Activity.this;
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    activity.playBackgroundMusic(hrefPrefix + data.getVoiceCorrect());
                    // Input is not re-enabled here. The next OK press finds finishPending and
                    // closes the screen.
                    ZBLS6_7Activity.setFinishPending(ZBLS6_7Activity.this, true);
                    // Submits the score as it stands after any wrong stage picks, for example 90
                    // after two misses.
                    ZBLS6_7Activity.this.submitGameResult(ZBLS6_7Activity.getScore(ZBLS6_7Activity.this));
                    ImageView guize = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize);
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    hrefPrefix = data.getHrefPrefix();
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    // The overlay shows the success image and the fenshu text shows the score.
                    // Note that guizeShown stays false, so the next OK press is not treated as a
                    // rules dismissal.
                    ImageLoader.loadGif(guize, hrefPrefix + data.getImagesFocus());
                    TextView scoreView = (TextView)ZBLS6_7Activity.this.findCachedView(R.id.fenshu);

                    Intrinsics.a(scoreView, "fenshu");
                    scoreView.setText((CharSequence)String.valueOf(ZBLS6_7Activity.getScore(ZBLS6_7Activity.this)));
                    activity = ZBLS6_7Activity.this;
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    hrefPrefix = data.getHrefPrefix();
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    activity.playBackgroundMusic(hrefPrefix + data.getVoiceSuccess());
                } else {
                    // On a wrong result the stage options become focusable again and the result
                    // panel is hidden. This mirrors the countdown's onFinish.
                    ImageView first = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1);

                    Intrinsics.a(first, "zbls2_3_xz1");
                    first.setFocusable(true);
                    ImageView second = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2);

                    Intrinsics.a(second, "zbls2_3_xz2");
                    second.setFocusable(true);
                    ImageView third = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz3);

                    Intrinsics.a(third, "zbls2_3_xz3");
                    third.setFocusable(true);
                    ConstraintLayout layout = (ConstraintLayout)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_cl);

                    Intrinsics.a(layout, "zbls3_4_cl");
                    layout.setVisibility(View.GONE);
                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1)).requestFocus();
                    CountdownTimer countdown = ZBLS6_7Activity.getTimer(ZBLS6_7Activity.this);
                    if(countdown != null) {
                        countdown.cancel();
                    }
                    // A failed result reports a score of 0 regardless of the current score.
                    ZBLS6_7Activity.this.uploadScore(0);
                    // The next OK press restarts from stage 1 with a fresh fetch and a score of
                    // 100.
                    ZBLS6_7Activity.setRestartPending(ZBLS6_7Activity.this, true);
                    ZBLS6_7Activity activity = ZBLS6_7Activity.this;
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    activity.playBackgroundMusic(hrefPrefix + data.getVoiceFail());
                    ImageView guize = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize);
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    hrefPrefix = data.getHrefPrefix();
                    data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();

                    Intrinsics.a(data, "gameBean.data");
                    ImageLoader.loadGif(guize, hrefPrefix + data.getImagesCurrent());
                }

            }
        },1000L);
    }

    /**
     * Starts a 90 s countdown with 1 s ticks that shows the remaining seconds in zbls3_4_time_tv.
     * Expiry is treated as a failure.
     */
    private final void startCountdown() {
        TextView timeView = (TextView)this.findCachedView(R.id.zbls3_4_time_tv);

        Intrinsics.a(timeView, "zbls3_4_time_tv");
        // Shows the full time at once, instead of leaving the label blank until the first tick.
        timeView.setText((CharSequence)"90");
        // Any earlier countdown is cancelled first, so two timers never update the label or fire
        // onFinish together.
        CountdownTimer current = this.timer;
        if(current != null) {
            current.cancel();
        }

        this.timer = (CountdownTimer)(new CountdownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1)).setFocusable(true);
                ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2)).setFocusable(true);
                ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz3)).setFocusable(true);
                ((ConstraintLayout)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_cl)).setVisibility(View.GONE);
                // Timing out reports 0 and arms a restart, like a wrong result. It does not set
                // inputEnabled, so the next OK press goes to the restart branch.
                ZBLS6_7Activity.this.uploadScore(0);
                ZBLS6_7Activity.setRestartPending(ZBLS6_7Activity.this, true);
                ZBLS6_7Activity activity = ZBLS6_7Activity.this;
                GameBean.GameData data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                Intrinsics.a(data, "gameBean.data");
                String hrefPrefix = data.getHrefPrefix();

                data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                Intrinsics.a(data, "gameBean.data");
                activity.playBackgroundMusic(hrefPrefix + data.getVoiceFail());
                ImageView guize = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize);
                data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                Intrinsics.a(data, "gameBean.data");
                String imagePrefix = data.getHrefPrefix();

                data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                Intrinsics.a(data, "gameBean.data");
                ImageLoader.loadGif(guize, imagePrefix + data.getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView timeView = (TextView)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_time_tv);
                Intrinsics.a(timeView, "zbls3_4_time_tv");
                // Integer division truncates, so 45500 ms remaining shows as 45.
                timeView.setText((CharSequence)String.valueOf(millisUntilFinished / 1000));
            }
        }).start();
    }

    /**
     * Fetches the game definition, using the int "id" from the "bundle" extra, and builds the
     * screen from it. It runs on first creation and again on every restart, so option order is
     * reshuffled and listeners are re-installed each time.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0.
        int gameId = bundle != null?bundle.getInt("id"):0;
        // tag(this) ties the request to this activity in OkGo. ContextJsonConverter turns the body
        // into a GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or body takes the else branch: a server-error toast, then
                // finish.
                if((response != null?(GameBean)response.body():null) != null) {
                    ZBLS6_7Activity activity = ZBLS6_7Activity.this;
                    if(response != null) {
                        body = response.body();
                    }

                    Intrinsics.a(body, "response?.body()");
                    ZBLS6_7Activity.setGameBean(activity, body);
                    // Only code 200 builds the game. Any other code shows the server's message and
                    // closes the screen.
                    if(ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getCode() == 200) {
                        GameBean.GameData data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        Object image = data.getImagesList().get(0);
                        Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
                        List<GameBean.GameData.GameImage.ExtraItem> extraList = ((GameBean.GameData.GameImage)image).getExtraList();
                        Intrinsics.a(extraList, "gameBean.data.imagesList.get(0).extraList");
                        // Shuffling the stage-1 options in place changes which entries
                        // refreshStageImages draws into xz2_img and xz3_img. onOptionPicked reads
                        // the same shuffled list, so picture and seq stay paired.
                        Collections.shuffle(extraList);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        image = data.getImagesList().get(2);
                        Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
                        extraList = ((GameBean.GameData.GameImage)image).getExtraList();
                        Intrinsics.a(extraList, "gameBean.data.imagesList.get(2).extraList");
                        // The result options are shuffled the same way. pic1 and pic2 and
                        // onResultPicked all index this shuffled list.
                        Collections.shuffle(extraList);
                        ImageView view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        String hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        // The rules image goes into the overlay at once. This matches guizeShown
                        // starting true, so the first OK press dismisses it.
                        ImageLoader.loadGif(view, hrefPrefix + data.getImages());
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.bj);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        image = data.getImagesList().get(0);
                        Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
                        ImageLoader.loadGif(view, hrefPrefix + ((GameBean.GameData.GameImage)image).getBgImage());
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.bj1);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        image = data.getImagesList().get(2);
                        Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
                        ImageLoader.loadGif(view, hrefPrefix + ((GameBean.GameData.GameImage)image).getBgImage());
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_pic1);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        image = data.getImagesList().get(2);
                        Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
                        Object extra = ((GameBean.GameData.GameImage)image).getExtraList().get(0);
                        Intrinsics.a(extra, "gameBean.data.imagesList.get(2).extraList.get(0)");
                        // pic1 and pic2 get the plain images of result entries 0 and 1.
                        // onResultPicked later swaps in the focus variant of the picked one.
                        ImageLoader.loadGif(view, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem)extra).getImage());
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_pic2);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        image = data.getImagesList().get(2);
                        Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
                        extra = ((GameBean.GameData.GameImage)image).getExtraList().get(1);
                        Intrinsics.a(extra, "gameBean.data.imagesList.get(2).extraList.get(1)");
                        ImageLoader.loadGif(view, hrefPrefix + ((GameBean.GameData.GameImage.ExtraItem)extra).getImage());
                        // The rule button, the timer icon and the xz2 finger come from fixed
                        // ServerConfig addresses rather than the fetched data.
                        ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                        ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_time_iv), ServerConfig.mgxbTimeGifUrl);
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls3_4_time_iv);

                        Intrinsics.a(view, "zbls3_4_time_iv");
                        view.setVisibility(View.VISIBLE);
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.age);
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        ImageLoader.loadGif(view, hrefPrefix + data.getLogo());
                        ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2), ServerConfig.zblsFingerImageUrl);
                        // Draws stage 1, which on a restart has already been reset to 1 by
                        // onKeyDown.
                        ZBLS6_7Activity.showStage(ZBLS6_7Activity.this);
                        activity = ZBLS6_7Activity.this;
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        // The intro voice plays first. The delayed Runnable below switches to the
                        // rules voice after 1.5 s, but only if the overlay is still up.
                        activity.playBackgroundMusic(hrefPrefix + data.getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // If the player has already dismissed the rules within the 1.5 s,
                                // the rules voice is skipped.
                                if(!ZBLS6_7Activity.isGuizeShown(ZBLS6_7Activity.this)) {
                                    return;
                                }

                                ZBLS6_7Activity activity = ZBLS6_7Activity.this;
                                GameBean.GameData data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                                Intrinsics.a(data, "gameBean.data");
                                String hrefPrefix = data.getHrefPrefix();

                                data = ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getData();
                                Intrinsics.a(data, "gameBean.data");
                                activity.playBackgroundMusic(hrefPrefix + data.getVoiceHome());
                            }
                        },1500L);
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize_pic);

                        Intrinsics.a(view, "guize_pic");
                        // The rule button swaps between its normal and focused images as focus
                        // moves.
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focused, boolean hasFocus) {
                                ImageView target;
                                String url;
                                if(hasFocus) {
                                    target = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.sdlwRuleFocusImageUrl;
                                } else {
                                    target = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.sdlwRuleImageUrl;
                                }

                                ImageLoader.loadGif(target, url);
                            }
                        }));
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1);

                        Intrinsics.a(view, "zbls2_3_xz1");
                        // Each option button xz1 to xz5 shows the finger image while focused and
                        // clears it when focus leaves. Only the focused option shows a pointer.
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focused, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                                } else {
                                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz1)).setImageBitmap(null);
                                }

                            }
                        }));
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2);

                        Intrinsics.a(view, "zbls2_3_xz2");
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focused, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2), ServerConfig.zblsFingerImageUrl);
                                } else {
                                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2)).setImageBitmap(null);
                                }

                            }
                        }));
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz3);

                        Intrinsics.a(view, "zbls2_3_xz3");
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focused, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz3), ServerConfig.zblsFingerImageUrl);
                                } else {
                                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz3)).setImageBitmap(null);
                                }

                            }
                        }));
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz4);

                        Intrinsics.a(view, "zbls2_3_xz4");
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focused, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz4), ServerConfig.zblsFingerImageUrl);
                                } else {
                                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz4)).setImageBitmap(null);
                                }

                            }
                        }));
                        view = (ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz5);

                        Intrinsics.a(view, "zbls2_3_xz5");
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focused, boolean hasFocus) {
                                if(hasFocus) {
                                    ImageLoader.loadGif((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz5), ServerConfig.zblsFingerImageUrl);
                                } else {
                                    ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz5)).setImageBitmap(null);
                                }

                            }
                        }));
                        ((ImageView)ZBLS6_7Activity.this.findCachedView(R.id.zbls2_3_xz2)).requestFocus();
                        // The early return keeps the success path from reaching the finish call
                        // below.
                        return;
                    }

                    // Reached when the body arrived but its code was not 200.
                    ToastUtils.showMessage(ZBLS6_7Activity.getGameBean(ZBLS6_7Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                // Each failure path ends here and closes the activity.
                ZBLS6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Any request or parse error also closes the screen after a toast.
                ToastUtils.showServerError(2);
                ZBLS6_7Activity.this.finish();
            }
        }));
    }

    /**
     * Draws the current stage from the bean. It then always reloads the shared picture and resets
     * its position, which also undoes where onOptionPicked's animation left it.
     */
    private final void refreshStageImages() {
        int currentStage = this.stage;
        // Stage 1 takes the else branch below and stage 2 the branch that follows. Any other
        // stage, such as 3, skips both and gets only the shared tail.
        if(currentStage != 1) {
            if(currentStage == 2) {
                // Stage 2 uses imagesList[1] for its background and answer image.
                ImageView background = (ImageView)this.findCachedView(R.id.bj);
                StringBuilder builder = new StringBuilder();
                GameBean bean = this.gameBean;
                if(bean == null) {
                    Intrinsics.b("gameBean");
                }

                GameBean.GameData data = bean.getData();

                Intrinsics.a(data, "gameBean.data");
                builder = builder.append(data.getHrefPrefix());
                bean = this.gameBean;
                if(bean == null) {
                    Intrinsics.b("gameBean");
                }

                data = bean.getData();
                Intrinsics.a(data, "gameBean.data");
                Object image = data.getImagesList().get(1);
                Intrinsics.a(image, "gameBean.data.imagesList.get(1)");
                ImageLoader.loadGif(background, builder.append(((GameBean.GameData.GameImage)image).getBgImage()).toString());

                ThreadLocalRandom generator = this.random;
                Integer picked;
                if(generator != null) {
                    // nextInt's upper bound is exclusive, so the index is 0, 1 or 2. The answer
                    // image therefore lands in xz1_img, xz2_img or xz3_img.
                    picked = generator.nextInt(0, 3);
                } else {
                    picked = null;
                }

                if(picked == null) {
                    Intrinsics.a();
                }

                // The random generator is set in onCreate, before any drawing happens. Each
                // redraw, including the one after a wrong pick, draws a new slot.
                this.randomIndex = picked.intValue();
                ((ImageView)this.findCachedView(R.id.zbls2_3_xz1_img)).setImageBitmap(null);
                ((ImageView)this.findCachedView(R.id.zbls2_3_xz2_img)).setImageBitmap(null);
                ((ImageView)this.findCachedView(R.id.zbls2_3_xz3_img)).setImageBitmap(null);
                ImageView answerView;
                int answerId;
                // Example: randomIndex 2 maps to the default case, xz3_img. Only that slot
                // receives the answer image, and the other two stay cleared.
                switch(this.randomIndex) {
                    case 0:
                        answerId = R.id.zbls2_3_xz1_img;
                        break;
                    case 1:
                        answerId = R.id.zbls2_3_xz2_img;
                        break;
                    default:
                        answerId = R.id.zbls2_3_xz3_img;
                }

                answerView = (ImageView)this.findCachedView(answerId);
                builder = new StringBuilder();
                bean = this.gameBean;
                if(bean == null) {
                    Intrinsics.b("gameBean");
                }

                data = bean.getData();
                Intrinsics.a(data, "gameBean.data");
                builder = builder.append(data.getHrefPrefix());
                bean = this.gameBean;
                if(bean == null) {
                    Intrinsics.b("gameBean");
                }

                data = bean.getData();
                Intrinsics.a(data, "gameBean.data");
                image = data.getImagesList().get(1);
                Intrinsics.a(image, "gameBean.data.imagesList.get(1)");
                Object extra = ((GameBean.GameData.GameImage)image).getExtraList().get(0);
                Intrinsics.a(extra, "gameBean.data.imagesList.get(1).extraList.get(0)");
                ImageLoader.loadGif(answerView, builder.append(((GameBean.GameData.GameImage.ExtraItem)extra).getImage()).toString());
                ImageView firstOption = (ImageView)this.findCachedView(R.id.zbls2_3_xz1);

                Intrinsics.a(firstOption, "zbls2_3_xz1");
                // xz1 is shown and focused in stage 2 because all three slots can hold the answer.
                firstOption.setVisibility(View.VISIBLE);
                ((ImageView)this.findCachedView(R.id.zbls2_3_xz1)).requestFocus();
            }
        } else {
            // Stage 1 uses imagesList[0] for its background and two option images.
            ImageView background = (ImageView)this.findCachedView(R.id.bj);
            StringBuilder builder = new StringBuilder();
            GameBean bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            GameBean.GameData data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            Object image = data.getImagesList().get(0);
            Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
            ImageLoader.loadGif(background, builder.append(((GameBean.GameData.GameImage)image).getBgImage()).toString());
            ImageView secondImage = (ImageView)this.findCachedView(R.id.zbls2_3_xz2_img);
            builder = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            image = data.getImagesList().get(0);
            Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
            Object extra = ((GameBean.GameData.GameImage)image).getExtraList().get(0);
            Intrinsics.a(extra, "gameBean.data.imagesList.get(0).extraList.get(0)");
            // xz2_img shows shuffled entry 0 and xz3_img shows entry 1. This is why onOptionPicked
            // reads extraList[option − 1].
            ImageLoader.loadGif(secondImage, builder.append(((GameBean.GameData.GameImage.ExtraItem)extra).getImageFocus()).toString());
            ImageView thirdImage = (ImageView)this.findCachedView(R.id.zbls2_3_xz3_img);
            builder = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            image = data.getImagesList().get(0);
            Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
            extra = ((GameBean.GameData.GameImage)image).getExtraList().get(1);
            Intrinsics.a(extra, "gameBean.data.imagesList.get(0).extraList.get(1)");
            ImageLoader.loadGif(thirdImage, builder.append(((GameBean.GameData.GameImage.ExtraItem)extra).getImageFocus()).toString());
            ImageView firstOption = (ImageView)this.findCachedView(R.id.zbls2_3_xz1);

            Intrinsics.a(firstOption, "zbls2_3_xz1");
            // xz1 is hidden in stage 1, leaving only the two options that have images.
            firstOption.setVisibility(View.GONE);
        }

        // The shared picture always comes from imagesList[0].image. onWrongAnswer swaps it for
        // imageShow until the next redraw.
        ImageView picture = (ImageView)this.findCachedView(R.id.zbls2_3_pic);
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        GameBean.GameData data = bean.getData();

        Intrinsics.a(data, "gameBean.data");
        builder = builder.append(data.getHrefPrefix());
        bean = this.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        Object image = data.getImagesList().get(0);
        Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
        ImageLoader.loadGif(picture, builder.append(((GameBean.GameData.GameImage)image).getImage()).toString());
        // Puts the picture back to its start position
        TranslateAnimation reset = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, 0.0F);
        // Starting this near-instant zero-offset animation replaces any fillAfter animation still
        // applied to the view.
        reset.setDuration(1L);
        ((ImageView)this.findCachedView(R.id.zbls2_3_pic)).startAnimation((Animation)reset);
    }

    /**
     * Only the OK key is handled here; other keys go straight to the superclass.
     */
    @Override
    @SuppressLint({"NewApi"}) public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.b(event, "event");
        // 23 is the D-pad center (OK) key
        if(keyCode == 23) {
            // The pending flags take priority. After a correct result OK closes the screen, and
            // after a failure or timeout it restarts.
            if(this.finishPending) {
                this.finish();
            } else if(this.restartPending) {
                this.restartPending = false;
                this.guizeShown = true;
                this.timerStarted = true;
                this.stage = 1;
                this.score = 100;
                this.loadGameData();
            } else {
                // While the rules overlay is up, OK dismisses it and starts the countdown if one
                // is due. This happens on the first press after load or restart, but not after the
                // rules were reopened from guize_pic.
                if(this.guizeShown) {
                    if(this.timerStarted) {
                        // Clears the pick counter and calls the superclass's resetTimer before the
                        // new 90 s countdown starts.
                        totalAnswer = 0;
                        resetTimer();
                        this.timerStarted = false;
                        this.startCountdown();
                    }

                    this.inputEnabled = true;
                    this.guizeShown = false;
                    ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops the rules or intro voice together with the overlay.
                    this.mediaPlayer.stop();
                } else {
                    ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                    // With the overlay down, a press clicks the focused view only if the last pick
                    // has been judged. The flag is cleared first so repeats are ignored until a
                    // callback sets it again.
                    if(this.inputEnabled) {
                        this.inputEnabled = false;
                        this.dispatchFocusedClick();
                    }
                }

                // Both branches fall through to the superclass handler, so OK is never consumed
                // here.
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts on whichever view holds focus when OK is pressed. The rule button reopens the rules,
     * and the option buttons route to the matching pick handler.
     */
    private final void dispatchFocusedClick() {
        Window window = this.getWindow();
        Intrinsics.a(window, "window");
        View decorView = window.getDecorView();

        Intrinsics.a(decorView, "window.decorView");
        // The focused view is searched for from the window's root view.
        View focusView = decorView.findFocus();

        Intrinsics.a(focusView, "focusView");
        // Reopening the rules sets guizeShown and loads the rules image and voice. inputEnabled
        // stays false until OK dismisses the overlay again.
        if(focusView.getId() == R.id.guize_pic) {
            this.guizeShown = true;
            ImageView guize = (ImageView)this.findCachedView(R.id.guize);
            StringBuilder builder = new StringBuilder();
            GameBean bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            GameBean.GameData data = bean.getData();

            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            ImageLoader.loadGif(guize, builder.append(data.getImages()).toString());
            builder = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
                Intrinsics.b("gameBean");
            }

            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            this.playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
        } else {
            // xz1 to xz3 become options 0 to 2 of the choice stages, and xz4 and xz5 become
            // results 0 and 1. Focus on any other view does nothing.
            switch(focusView.getId()) {
                case R.id.zbls2_3_xz1:
                    this.onOptionPicked(0);
                    break;
                case R.id.zbls2_3_xz2:
                    this.onOptionPicked(1);
                    break;
                case R.id.zbls2_3_xz3:
                    this.onOptionPicked(2);
                    break;
                case R.id.zbls2_3_xz4:
                    this.onResultPicked(0);
                    break;
                case R.id.zbls2_3_xz5:
                    this.onResultPicked(1);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Shows the picture's imageShow variant, lowers the score, plays the error voice, and redraws
     * the stage after 1 s.
     */
    private final void onWrongAnswer() {
        ImageView picture = (ImageView)this.findCachedView(R.id.zbls2_3_pic);
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        GameBean.GameData data = bean.getData();

        Intrinsics.a(data, "gameBean.data");
        builder = builder.append(data.getHrefPrefix());
        bean = this.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        Object image = data.getImagesList().get(0);
        Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
        // This image stays until showStage reloads the normal picture one second later.
        ImageLoader.loadGif(picture, builder.append(((GameBean.GameData.GameImage)image).getImageShow()).toString());
        // Each miss costs 5 points while the score is above 60
        int curr_score = this.score;
        // Example: 100 → 95 → … → 65 → 60 after eight misses. At 60 the test fails and the score
        // stays 60.
        if(curr_score > 60) {
            curr_score -= 5;
            this.score = curr_score;
        }
        StringBuilder voiceBuilder = new StringBuilder();
        bean = this.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();

        Intrinsics.a(data, "gameBean.data");
        voiceBuilder = voiceBuilder.append(data.getHrefPrefix());
        bean = this.gameBean;
        if(bean == null) {
            Intrinsics.b("gameBean");
        }

        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        this.playBackgroundMusic(voiceBuilder.append(data.getVoiceError()).toString());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // After the 1 s delay input is allowed again and the stage is redrawn. In stage 2
                // the redraw also moves the answer to a new random slot.
                ZBLS6_7Activity.setInputEnabled(ZBLS6_7Activity.this, true);
                ZBLS6_7Activity.showStage(ZBLS6_7Activity.this);
            }
        },1000L);
    }

    /**
     * Sets the starting values: stage 1, score 100, and the rules overlay shown with a countdown
     * due. The restart branch of onKeyDown puts back most of these.
     */
    public ZBLS6_7Activity() {
        int initial = 1;
        this.stage = initial;
        this.startStage = initial;
        // A non-zero initial value makes all three flags true.
        this.guizeShown = initial != 0;
        this.timerStarted = initial != 0;
        this.inputEnabled = initial != 0;
        this.score = 100;
    }
}
