/*
 * Runs a six-picture matching game for a remote-driven screen, where every input arrives as a
 * centre-key press on the focused button. loadGame fetches a GameBean from the server and shuffles
 * the play order of six pictures. It then shows a blurred preview of the picture due at the
 * current step. After the start press, a focus timer changes the highlighted picture every second
 * and a 90-second countdown runs. Pressing confirm while the highlight matches the preview drops
 * that step's picture into place. A miss costs points, and the shared flags inputAllowed, busy and
 * round keep delayed callbacks and key presses in order.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * All game state lives in the fields below and is changed on the main thread by key presses,
 * timers and Handler callbacks.
 */
public final class SJSG5_6Activity extends BaseGameActivity {
    /**
     * Set by each successful loadGame; every method after loading reads its data, prefixes and
     * picture list.
     */
    private GameBean gameBean;
    private CountDownTimer countdownTimer;
    private CountDownTimer focusTimer;
    private boolean gameOver;
    /**
     * Starts at 100 and loses 5 per wrong confirm while above 60, so the lowest score a win can
     * submit is 60.
     */
    private int score = 100;
    /**
     * One-based step from 1 to 6, used as step - 1 to index both order and imageViews.
     */
    private int step = 1;
    /**
     * Incremented on each restart so delayed callbacks from an earlier round can recognise they
     * are stale.
     */
    private int round = 1;
    /**
     * Set when a timer expires; the next centre press reloads the game instead of checking a
     * selection.
     */
    private boolean restartPending;
    private boolean rulesVisible = true;
    /**
     * Makes the first rules dismissal after a load reset the inherited answer counter and timer
     * exactly once.
     */
    private boolean firstPress = true;
    /**
     * Cleared just before checkSelection runs and set again by the callbacks that finish handling
     * an answer, so presses made during animations are ignored.
     */
    private boolean inputAllowed = true;
    /**
     * False until the start button is first pressed; while true, the start button acts as the
     * confirm button.
     */
    private boolean hintEnabled;
    /**
     * While true, the focus timer skips its ticks, so the highlighted picture stays fixed while an
     * answer is animated.
     */
    private boolean busy;
    /**
     * Index from 0 to 5 of the currently highlighted picture in the server's picture list.
     */
    private int targetIndex;
    /**
     * Shuffled permutation of 0 to 5; order.get(step - 1) names the picture list entry that the
     * current step asks for.
     */
    private ArrayList<Integer> order;
    /**
     * The six views that show placed pictures, one per step, in step order.
     */
    private ArrayList<ImageView> imageViews;
    private ThreadLocalRandom random;
    /**
     * Raw map from view id to View, filled lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Accessor used by the focus timer's inner class to compare and set the highlight.
     */
    public final int getTargetIndex() {
        return this.targetIndex;
    }

    public final void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_sjsg5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    /**
     * Shows the blurred image of the picture the current step asks for. For example, with order
     * [3, 0, 5, 1, 4, 2] and step 1, it loads the blur of list entry 3.
     */
    private final void showBlurPreview() {
        ImageView preview = (ImageView) this.findViewCached(R.id.sjsg4_5_pic3);
        StringBuilder builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
        List<GameBean.GameData.GameImage> images = this.gameBean.getData().getImagesList();
        int imageIndex = this.order.get(this.step - 1).intValue();
        GameBean.GameData.GameImage image = images.get(imageIndex);
        ImageLoader.loadGif(preview, builder.append(image.getImageBlur()).toString());
    }

    /**
     * Cancels any running countdown first, so a second start press does not leave two timers
     * updating the same text.
     */
    private final void startCountdown() {
        CountDownTimer timer = this.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.countdownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onTick(long millis) {
                TextView timeText = (TextView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_time_tv);
                // Shows whole seconds left. Integer division truncates, so 44999 ms displays 44.
                timeText.setText(String.valueOf(millis / 1000));
            }

            @Override
            public void onFinish() {
                // When time runs out, this branch arms a restart, reports a score of 0 and stops
                // the highlight timer. It also clears hintEnabled so the button returns to its
                // start images, then shows the fail image and plays the fail sound.
                SJSG5_6Activity.this.restartPending = true;
                SJSG5_6Activity.this.uploadScore(0);
                CountDownTimer otherTimer = SJSG5_6Activity.this.focusTimer;
                if (otherTimer != null) {
                    otherTimer.cancel();
                }

                SJSG5_6Activity.this.hintEnabled = false;
                GameBean bean = SJSG5_6Activity.this.gameBean;
                SJSG5_6Activity.this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceFail());
                ImageView rulesView = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize);
                ImageLoader.loadGif(rulesView, bean.getData().getHrefPrefix() + bean.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * A 90,000,000 ms run with one-second ticks, so in play it ends only by cancellation; each
     * tick moves the highlight to a different picture.
     */
    private final void startFocusTimer() {
        CountDownTimer timer = this.focusTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.focusTimer = new CountDownTimer(90000000L, 1000L) {
            @Override
            public void onTick(long millis) {
                // Holding the highlight while an answer is being judged keeps targetIndex equal to
                // the value that was compared.
                if (SJSG5_6Activity.this.busy) {
                    return;
                }

                // pick a new highlighted image that differs from the current one
                IntRange range = new IntRange(0, 5);
                int next;
                // Draws from 0 to 5 inclusive until the result differs from the current highlight.
                // Each draw succeeds with a 5/6 chance, so the loop ends quickly.
                while (true) {
                    next = kotlin.ranges.RangesKt.random(range, kotlin.random.Random.Default);
                    if (SJSG5_6Activity.this.getTargetIndex() != next) {
                        break;
                    }
                    range = new IntRange(0, 5);
                }

                // Stores the new index before loading its focus image, so a confirm press compares
                // against the picture that is shown.
                SJSG5_6Activity.this.setTargetIndex(next);
                ImageView focusView = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic4);
                GameBean bean = SJSG5_6Activity.this.gameBean;
                String prefix = bean.getData().getHrefPrefix();
                GameBean.GameData.GameImage image = bean.getData().getImagesList().get(SJSG5_6Activity.this.getTargetIndex());
                ImageLoader.loadGif(focusView, prefix + image.getImageFocus());
            }

            @Override
            public void onFinish() {
                // Expiry of this timer takes the same failure path as the countdown, but it leaves
                // the countdown and hintEnabled as they are.
                SJSG5_6Activity.this.restartPending = true;
                SJSG5_6Activity.this.uploadScore(0);
                GameBean bean = SJSG5_6Activity.this.gameBean;
                SJSG5_6Activity.this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceFail());
                ImageView rulesView = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize);
                ImageLoader.loadGif(rulesView, bean.getData().getHrefPrefix() + bean.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * Reads the game id from the intent's "bundle" extra, using 0 when the bundle is absent. It
     * then requests the game by GET, with the activity as the OkGo tag, and ContextJsonConverter
     * parses the reply into a GameBean.
     */
    private final void loadGame() {
        Bundle bundleExtra = this.getIntent().getBundleExtra("bundle");
        int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body shows server error 1 and then falls through to
                // finish().
                if ((response != null ? response.body() : null) != null) {
                    SJSG5_6Activity.this.gameBean = response != null ? response.body() : null;
                    GameBean bean = SJSG5_6Activity.this.gameBean;
                    // Only code 200 starts a game. Any other code shows the server's message and
                    // closes the activity.
                    if (bean.getCode() == 200) {
                        // A fresh shuffle on every load, restarts included, changes the order in
                        // which pictures are asked for.
                        SJSG5_6Activity.this.order = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5});
                        Collections.shuffle(SJSG5_6Activity.this.order);
                        ImageView target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImages());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.bj);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize_pic),
                                ServerConfig.rule1AltImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1),
                                ServerConfig.sjsgStartImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic),
                                ServerConfig.waterPipeImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic2),
                                ServerConfig.fruitsExitImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic1),
                                ServerConfig.sjsgBasketImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_time_iv),
                                ServerConfig.sjsgTimeImageUrl);
                        // The six thumbnails appear in list order, not in the shuffled order. This
                        // requires the list to hold at least six entries.
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.age);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getLogo());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic5);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(0).getImage());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic6);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(1).getImage());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic7);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(2).getImage());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic8);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(3).getImage());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic9);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(4).getImage());
                        target = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic91);
                        ImageLoader.loadGif(target, bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(5).getImage());
                        // Matches the 90-second countdown that begins on the start press.
                        TextView timeText = (TextView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_time_tv);
                        timeText.setText("90");
                        SJSG5_6Activity.this.imageViews = CollectionsKt.arrayListOf(new ImageView[]{
                                (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic10),
                                (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic11),
                                (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic12),
                                (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic13),
                                (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic14),
                                (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_pic15)});

                        // move every image view back to its start position
                        int lastIndex = SJSG5_6Activity.this.imageViews.size() - 1;
                        // Starts a 1 ms animation with zero offsets on each step view, which
                        // replaces any filled-after drop from an earlier round and shows the views
                        // at their layout positions.
                        for (int index = 0; index <= lastIndex; index++) {
                            TranslateAnimation reset = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(0.0F), 0, 0.0F, 0, 0.0F);
                            reset.setDuration(1L);
                            SJSG5_6Activity.this.imageViews.get(index).startAnimation(reset);
                        }

                        // Step is 1 here, so the first preview is order.get(0).
                        SJSG5_6Activity.this.showBlurPreview();
                        SJSG5_6Activity.this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!SJSG5_6Activity.this.rulesVisible) {
                                    return;
                                }

                                GameBean current = SJSG5_6Activity.this.gameBean;
                                SJSG5_6Activity.this.playBackgroundMusic(current.getData().getHrefPrefix() + current.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView rulesButton = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize_pic);
                        // Swaps the rules button between its focused and plain images.
                        rulesButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView button;
                                String imageUrl;
                                if (hasFocus) {
                                    button = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleFocus1AltImageUrl;
                                } else {
                                    button = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize_pic);
                                    imageUrl = ServerConfig.rule1AltImageUrl;
                                }
                                ImageLoader.loadGif(button, imageUrl);
                            }
                        });
                        ImageView selectButton = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1);
                        // Picks one of four images: confirm or start, depending on hintEnabled,
                        // and focused or blurred, depending on focus.
                        selectButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView button;
                                String imageUrl;
                                if (hasFocus) {
                                    if (SJSG5_6Activity.this.hintEnabled) {
                                        button = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1);
                                        imageUrl = ServerConfig.sjsgConfirmImageUrl;
                                    } else {
                                        button = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1);
                                        imageUrl = ServerConfig.sjsgStartImageUrl;
                                    }
                                } else if (SJSG5_6Activity.this.hintEnabled) {
                                    button = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1);
                                    imageUrl = ServerConfig.sjsgConfirmBlurImageUrl;
                                } else {
                                    button = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1);
                                    imageUrl = ServerConfig.sjsgStartBlurImageUrl;
                                }
                                ImageLoader.loadGif(button, imageUrl);
                            }
                        });
                        ((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_xz1)).requestFocus();
                        return;
                    }

                    ToastUtils.showMessage(bean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached only on a failed load; a successful load returns before this point.
                SJSG5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                SJSG5_6Activity.this.finish();
            }
        });
    }

    /**
     * Handles a centre press outside the rules screen by acting on whichever view currently has
     * window focus.
     */
    private final void checkSelection() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // The rules button shows the rules again and plays the home voice. inputAllowed stays
        // false until the next press dismisses the rules through onKeyDown.
        if (focusView.getId() == R.id.guize_pic) {
            this.rulesVisible = true;
            ImageView rulesView = (ImageView) this.findViewCached(R.id.guize);
            ImageLoader.loadGif(rulesView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            return;
        }

        // Counts every press that is not on the rules button, the start press included.
        ++totalAnswer;
        // Presses on any other focused view end here with no further action.
        if (focusView.getId() == R.id.sjsg4_5_xz1) {
            if (this.hintEnabled) {
                this.busy = true;
                List<GameBean.GameData.GameImage> images = this.gameBean.getData().getImagesList();
                // Compares the id of the picture this step asks for with the id of the highlighted
                // picture. For example, order.get(step - 1) = 4 and targetIndex = 4 match.
                int imageIndex = this.order.get(this.step - 1).intValue();
                int selectedId = images.get(imageIndex).getId();
                GameBean.GameData.GameImage highlighted = this.gameBean.getData().getImagesList().get(this.targetIndex);
                Handler handler;
                Runnable action;
                if (selectedId == highlighted.getId()) {
                    ImageView stepView = this.imageViews.get(this.step - 1);
                    StringBuilder builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
                    List<GameBean.GameData.GameImage> shownImages = this.gameBean.getData().getImagesList();
                    int shownIndex = this.order.get(this.step - 1).intValue();
                    builder.append(shownImages.get(shownIndex).getImageShow());
                    // Shows the picture's show image on this step's view and drops it 70 px over
                    // one second. fillAfter keeps it lowered for the next animation.
                    ImageLoader.loadGif(stepView, builder.toString());
                    TranslateAnimation drop = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(0.0F), 0, 0.0F, 0, 70.0F);
                    drop.setDuration(1000L);
                    drop.setFillAfter(true);
                    this.imageViews.get(this.step - 1).startAnimation(drop);
                    // Captured so the final callback can detect that a restart happened during the
                    // two seconds of animation.
                    final int answerRound = this.round;
                    handler = new Handler();
                    action = new Runnable() {
                        @Override
                        public final void run() {
                            int currentStep = SJSG5_6Activity.this.step;
                            // Moves the view from y 70 to the converted y 110 and to a sideways
                            // offset chosen by step: 0, -38, 32, -68, 62, and -50 for step 6.
                            // These values are passed through DisplayUtils.toPxFloat.
                            TranslateAnimation move = new TranslateAnimation(0, 0.0F, 0,
                                    DisplayUtils.toPxFloat(currentStep == 1 ? 0.0F
                                            : currentStep == 2 ? -38.0F
                                            : currentStep == 3 ? 32.0F
                                            : currentStep == 4 ? -68.0F
                                            : currentStep == 5 ? 62.0F : -50.0F), 0, 70.0F, 0,
                                    DisplayUtils.toPxFloat(110.0F));
                            move.setDuration(1000L);
                            move.setFillAfter(true);
                            SJSG5_6Activity.this.imageViews.get(SJSG5_6Activity.this.step - 1).startAnimation(move);
                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    // A stale callback from before a restart must not advance the
                                    // new round's step or unlock its input.
                                    if (SJSG5_6Activity.this.round != answerRound) {
                                        return;
                                    }

                                    // all six images are placed: the game is won
                                    if (SJSG5_6Activity.this.step == 6) {
                                        // gameOver makes the next centre press close the activity.
                                        // The win submits the current score, stops both timers,
                                        // and shows the result image with the score and the
                                        // success sound.
                                        SJSG5_6Activity.this.gameOver = true;
                                        SJSG5_6Activity.this.submitGameResult(SJSG5_6Activity.this.score);
                                        CountDownTimer timer = SJSG5_6Activity.this.countdownTimer;
                                        if (timer != null) {
                                            timer.cancel();
                                        }

                                        CountDownTimer otherTimer = SJSG5_6Activity.this.focusTimer;
                                        if (otherTimer != null) {
                                            otherTimer.cancel();
                                        }

                                        GameBean bean = SJSG5_6Activity.this.gameBean;
                                        ImageView rulesView = (ImageView) SJSG5_6Activity.this.findViewCached(R.id.guize);
                                        ImageLoader.loadGif(rulesView, bean.getData().getHrefPrefix() + bean.getData().getImagesFocus());
                                        TextView scoreText = (TextView) SJSG5_6Activity.this.findViewCached(R.id.fenshu);
                                        scoreText.setText(String.valueOf(SJSG5_6Activity.this.score));
                                        SJSG5_6Activity.this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceSuccess());
                                    } else {
                                        // Moves to the next step, shows its preview, and only then
                                        // releases input and the highlight.
                                        SJSG5_6Activity.this.step = SJSG5_6Activity.this.step + 1;
                                        SJSG5_6Activity.this.showBlurPreview();
                                        SJSG5_6Activity.this.inputAllowed = true;
                                        SJSG5_6Activity.this.busy = false;
                                    }
                                }
                            }, 1000L);
                        }
                    };
                } else {
                    // Deducts 5 only while the score is above 60. For example, 100 falls to 95,
                    // and 65 falls to 60; after that, misses cost nothing.
                    int currentScore = this.score;
                    if (currentScore > 60) {
                        currentScore -= 5;
                        this.score = currentScore;
                    }

                    // The error animation is cleared after one second, at the same time input is
                    // unlocked.
                    ImageLoader.loadGifAutoStart((ImageView) this.findViewCached(R.id.sjsg4_5_succ), ServerConfig.sysErrorFocusGifUrl);
                    this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
                    handler = new Handler();
                    action = new Runnable() {
                        @Override
                        public final void run() {
                            ((ImageView) SJSG5_6Activity.this.findViewCached(R.id.sjsg4_5_succ)).setImageBitmap(null);
                            SJSG5_6Activity.this.inputAllowed = true;
                            SJSG5_6Activity.this.busy = false;
                        }
                    };
                }
                // The match and miss branches both run their follow-up one second later.
                handler.postDelayed(action, 1000L);
            } else {
                // The first press on the start button starts both timers and sets hintEnabled,
                // which turns this button into the confirm button. The selection is not judged on
                // this press.
                ImageLoader.loadGif((ImageView) this.findViewCached(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                this.startFocusTimer();
                this.startCountdown();
                this.inputAllowed = true;
                this.hintEnabled = true;
            }
        }
    }

    /**
     * Only keyCode 23, KEYCODE_DPAD_CENTER, is handled. Its checks run in a fixed order: game
     * over, pending restart, rules shown, then answer. Every path still passes the event to super.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23) {
            if (this.gameOver) {
                this.finish();
                return super.onKeyDown(keyCode, event);
            }

            // The restart resets the step, score and flags, increments round so pending callbacks
            // become stale, and reloads to get a new shuffle.
            if (this.restartPending) {
                this.restartPending = false;
                this.rulesVisible = true;
                this.firstPress = true;
                this.step = 1;
                this.score = 100;
                this.busy = false;
                ++this.round;
                this.loadGame();
                return super.onKeyDown(keyCode, event);
            }

            if (this.rulesVisible) {
                // Resets the inherited answer counter and timer only on the first dismissal after
                // a load.
                if (this.firstPress) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstPress = false;
                }

                this.inputAllowed = true;
                this.rulesVisible = false;
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                // Stops the rules voice started by the load or by the rules button.
                mediaPlayer.stop();
                return super.onKeyDown(keyCode, event);
            }

            ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
            // The flag is cleared before checking, so repeated presses during animations are
            // dropped until a callback sets it again.
            if (this.inputAllowed) {
                this.inputAllowed = false;
                this.checkSelection();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns views by id from a lazily created map. A lookup that finds nothing stores null, and
     * the next call treats that null as a miss and looks the view up again.
     */
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        // Cancelling both timers prevents ticks and expiry handlers from touching views or playing
        // sound after the activity is destroyed.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        if (this.focusTimer != null) {
            this.focusTimer.cancel();
        }

        super.onDestroy();
    }

}
