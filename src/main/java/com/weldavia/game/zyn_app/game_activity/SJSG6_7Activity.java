/*
 * Runs a seven-step matching game driven by the remote's centre key. A shuffled order picks which
 * of seven images is the target, and that target is shown blurred. A once-per-second timer
 * highlights a random image, and the player presses the confirm button when the highlight matches
 * the target. loadGameData fetches the GameBean, builds the screen and wires the focus listeners;
 * onKeyDown routes each centre press to the intro, restart, finish or checkAnswer path.
 * checkAnswer scores the guess and chains delayed Handler steps that drop the matched item into
 * its slot and advance setp, while a 90-second countdown ends the game as a loss and round lets
 * late callbacks spot an abandoned round.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Game state lives in the fields below and is changed by key presses, Handler runnables and the
 * two CountDownTimer callbacks.
 */
public final class SJSG6_7Activity extends BaseGameActivity {

    /**
     * Lazily created map from view id to the view found for it, filled by findView.
     */
    private HashMap _$_findViewCache;
    private CountDownTimer cycleTimer;
    private CountDownTimer countdownTimer;
    private GameBean gameBean;
    /**
     * True while the rules animation is on screen; the next centre press dismisses it instead of
     * answering.
     */
    private boolean introActive = true;
    /**
     * The seven slot views, in step order, that matched items are loaded into and animated.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Shuffled permutation of 0..6; entry setp-1 is the index into getImagesList() of the current
     * target.
     */
    private ArrayList<Integer> list;
    /**
     * Index into getImagesList() of the image the cycle timer currently highlights.
     */
    private int position;
    private ThreadLocalRandom random;
    /**
     * 1-based step from 1 to 7, naming both the current target and the slot it drops into.
     */
    private int setp = 1;
    private int level = 1;
    /**
     * Incremented on every restart; delayed callbacks compare it with the value they captured.
     */
    private int round;
    private boolean start;
    /**
     * Set while a guess is being handled so the cycle timer stops moving the highlight.
     */
    private boolean answered;
    private boolean finished;
    private boolean restart;
    private boolean firstRun = true;
    /**
     * Gate against repeated presses: onKeyDown clears it before calling checkAnswer, and it is set
     * again only once the guess's result has played out.
     */
    private boolean ready = true;
    /**
     * Starts at 100 and loses 5 per wrong guess, but only while above 60, so it runs 100, 95, ...
     * 65, 60 and stays there.
     */
    private int score = 100;

    /**
     * Acts on the view holding focus when the centre key is pressed: the rules button reopens the
     * rules, and the confirm button either starts the game or judges the current highlight against
     * the target.
     */
    private final void checkAnswer() {
        View focusView = getWindow().getDecorView().findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Reopening the rules puts onKeyDown back in intro mode, so the next press closes them
            // again.
            this.introActive = true;
            ImageLoader.loadGif((ImageView) this.findView(R.id.guize), (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getImages()).toString());
            this.playBackgroundMusic((new StringBuilder()).append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceHome()).toString());
        } else {
            // Counted for every press off the rules button, including the press that starts the
            // game.
            ++totalAnswer;
            if (focusView.getId() == R.id.sjsg4_5_xz1) {
                if (this.start) {
                    this.answered = true;
                    List<GameBean.GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
                    // Target id: list maps the step to an image index, e.g. setp 3 with list
                    // [4,0,6,...] gives image 6.
                    final int id = imagesList.get(this.list.get(this.setp - 1)).getId();
                    List<GameBean.GameData.GameImage> imagesList2 = this.gameBean.getData().getImagesList();

                    // A match means the highlighted image has the target's id; the highlight is
                    // whatever position the cycle timer last chose.
                    if (id == imagesList2.get(this.position).getId()) {
                        ImageLoader.loadGif(this.ivList.get(this.setp - 1), this.gameBean.getData().getHrefPrefix() + (this.gameBean.getData().getImagesList().get(this.list.get(this.setp - 1))).getImageShow());
                        // First stage moves the slot view down 70 raw pixels over one second, and
                        // setFillAfter keeps it there afterwards.
                        final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, DisplayUtils.toPxFloat(0.0f), Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 70.0f);
                        translateAnimation.setDuration(1000L);
                        translateAnimation.setFillAfter(true);
                        this.ivList.get(this.setp - 1).startAnimation(translateAnimation);
                        // Captured so the last callback can tell whether a restart happened during
                        // the two-second animation.
                        final int answerRound = this.round;
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                // Drop the matched item into its slot, horizontal offset depends on the step
                                TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, DisplayUtils.toPxFloat(setp == 1?0.0f:setp == 2?-38.0f:setp == 3?32.0f:setp == 4?-68.0f: setp == 5?62.0f:setp == 6?-45.0f:45.0f),
                                        Animation.ABSOLUTE, 70.0f,
                                        Animation.ABSOLUTE, DisplayUtils.toPxFloat(110.0f));
                                // The second stage starts at y 70, where the first ended, so the
                                // view does not jump; e.g. step 4 ends at x toPxFloat(-68) and y
                                // toPxFloat(110).
                                anim.setDuration(1000L);
                                anim.setFillAfter(true);
                                ivList.get(setp - 1).startAnimation(anim);
                                new Handler().postDelayed((Runnable)new Runnable() {
                                    @Override
                                    public final void run() {
                                        // A restart since this guess has bumped round, so this
                                        // stale callback must not touch the new round's state.
                                        if (round != answerRound) return;
                                        // The seventh match ends the game: the score is submitted,
                                        // both timers stop, and finished makes the next centre
                                        // press close the activity.
                                        if (setp == 7) {
                                            finished = true;
                                            submitGameResult(SJSG6_7Activity.this.score);
                                            if (countdownTimer != null) {
                                                countdownTimer.cancel();
                                            }
                                            if (cycleTimer != null) {
                                                cycleTimer.cancel();
                                            }
                                            ImageLoader.loadGif((ImageView) SJSG6_7Activity.this.findView(R.id.guize), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesFocus()).toString());
                                            TextView fenshu = (TextView) SJSG6_7Activity.this.findView(R.id.fenshu);
                                            fenshu.setText(String.valueOf(SJSG6_7Activity.this.score));
                                            SJSG6_7Activity.this.playBackgroundMusic((new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceSuccess()).toString());
                                        } else {
                                            // Advance to the next target, show its blurred
                                            // preview, then reopen input and restart highlight
                                            // cycling.
                                            ++setp;
                                            showBlurImage();
                                            ready = true;
                                            answered = false;
                                        }
                                    }
                                }, 1000L);
                            }
                        }, 1000L);
                    } else {
                        int score = this.score;
                        // The floor check means a run of wrong guesses never takes the score below
                        // 60.
                        if (score > 60) {
                            score -= 5;
                            this.score = score;
                        }
                        // The wrong-answer overlay and error voice play while ready stays false,
                        // so presses are ignored meanwhile.
                        ImageLoader.loadGifAutoStart((ImageView) SJSG6_7Activity.this.findView(R.id.sjsg4_5_succ), ServerConfig.wrongAnswerImageUrl);
                        SJSG6_7Activity.this.playBackgroundMusic((new StringBuilder()).append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceError()).toString());

                        (new Handler()).postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                // After one second the overlay is cleared and input and cycling
                                // resume; setp is unchanged, so the same target stays in play.
                                ImageView sjsg4_5_succ = (ImageView) SJSG6_7Activity.this.findView(R.id.sjsg4_5_succ);
                                sjsg4_5_succ.setImageBitmap(null);
                                ready = true;
                                answered = false;
                            }
                        }, 1000L);
                    }
                } else {
                    // The first press on this button starts play: both timers begin, and start
                    // switches the button's focus art to the confirm set.
                    ImageLoader.loadGif((ImageView) this.findView(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                    this.startCycleTimer();
                    this.startCountdown();
                    // ready must be restored here because onKeyDown cleared it before this call.
                    ready = true;
                    start = true;
                }
            }
        }
    }

    /**
     * Runs the 90-second game clock, cancelling any previous clock first so a restart never leaves
     * two ticking.
     */
    private final void startCountdown() {

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // onTick shows whole seconds left, e.g. 45300 ms shows 45; onFinish treats the timeout as
        // a loss.
        countdownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // The loss uploads a score of 0, stops the highlight, and sets restart so the next
                // centre press reloads the game.
                restart = true;
                uploadScore(0);
                if (cycleTimer != null) {
                    cycleTimer.cancel();
                }
                start = false;
                playBackgroundMusic((new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceFail()).toString());
                ImageLoader.loadGif((ImageView) SJSG6_7Activity.this.findView(R.id.guize), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesCurrent()).toString());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView sjsg4_5_time_tv = (TextView) SJSG6_7Activity.this.findView(R.id.sjsg4_5_time_tv);
                sjsg4_5_time_tv.setText(String.valueOf(millisUntilFinished / 1000L));
            }
        }.start();
    }

    /**
     * Moves the highlight once per second. Its 90,000,000 ms length (25 hours) means it in effect
     * runs until the countdown, a win or onDestroy cancels it.
     */
    private final void startCycleTimer() {

        if (cycleTimer != null) {
            cycleTimer.cancel();
        }
        cycleTimer = new CountDownTimer(90000000L, 1000L) {
            @Override
            public void onFinish() {
                // Same loss handling as the countdown's onFinish.
                uploadScore(0);
                restart = true;
                playBackgroundMusic((new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceFail()).toString());
                ImageLoader.loadGif((ImageView) SJSG6_7Activity.this.findView(R.id.guize), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesCurrent()).toString());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // While a guess is being judged or animated, the highlight is frozen so position
                // still names the guessed image.
                if (answered) {
                    return;
                }
                // Highlight a random item other than the current one
                IntRange range = new IntRange(0, 6);
                int po;
                do {
                    // Redraws from 0..6 inclusive until the value differs from the current
                    // position, so each tick always moves the highlight.
                    po = RangesKt.random(range, (Random) Random.Default);
                } while (SJSG6_7Activity.this.getPosition() == po);


                SJSG6_7Activity.this.setPosition(po);
                ImageView sjsg4_5_pic4 = (ImageView) SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic4);
                ImageLoader.loadGif(sjsg4_5_pic4, (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(SJSG6_7Activity.this.getPosition()).getImageFocus()).toString());
            }
        }.start();
    }

    /**
     * Fetches the game definition for the id in the intent's "bundle" extra (0 if absent). On code
     * 200 it resets and builds the whole screen, and a restart also goes through here to rebuild
     * the game; any other outcome shows an error and closes the activity.
     */
    private final void loadGameData() {

        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = response != null ? response.body() : null;
                if (body != null) {
                    GameBean result;
                    if (response != null) {
                        result = response.body();
                    } else {
                        result = null;
                    }


                    gameBean = result;
                    if (gameBean.getCode() == 200) {
                        // A fresh shuffle on each load gives each round a new target order.
                        list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6});
                        Collections.shuffle((List) list);
                        ImageView guize = (ImageView)SJSG6_7Activity.this.findView(R.id.guize);
                        ImageLoader.loadGif(guize, (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImages()).toString());

                        ImageView bj = (ImageView)SJSG6_7Activity.this.findView(R.id.bj);
                        ImageLoader.loadGif(bj, (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getBgImages()).toString());

                        ImageLoader.loadGif((ImageView) SJSG6_7Activity.this.findView(R.id.guize_pic), ServerConfig.rule1AltImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic), ServerConfig.waterPipeImageUrl);
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic2), ServerConfig.fruitsExitImageUrl);
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic1), ServerConfig.sjsgBasketImageUrl);

                        ImageLoader.loadGif((ImageView) SJSG6_7Activity.this.findView(R.id.sjsg4_5_time_iv), ServerConfig.sjsgTimeImageUrl);
                        ImageView age = (ImageView)SJSG6_7Activity.this.findView(R.id.age);
                        ImageLoader.loadGif(age, (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getLogo()).toString());

                        // The seven views pic5 through pic92 show images 0 to 6 of getImagesList
                        // in list order, so the response needs at least seven entries.
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic5), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImage()).toString());
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic6), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(1).getImage()).toString());
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic7), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(2).getImage()).toString());
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic8), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(3).getImage()).toString());
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic9), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(4).getImage()).toString());
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic91), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(5).getImage()).toString());
                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic92), (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(6).getImage()).toString());

                        TextView sjsg4_5_time_tv = (TextView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_time_tv);
                        sjsg4_5_time_tv.setText((CharSequence)"90");
                        ImageView[] views = new ImageView[]{(ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic10), (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic11), (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic12), (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic13), (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic14), (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic15), (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_pic16)};
                        ivList = CollectionsKt.arrayListOf(views);
                        // A 1 ms zero translation replaces any filled-after drop animation,
                        // returning every slot to its layout place before a new round.
                        int last = ivList.size() - 1;
                        int index = 0;
                        if (last >= 0) {
                            while (true) {
                                TranslateAnimation resetAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, DisplayUtils.toPxFloat(0.0f), Animation.ABSOLUTE, 0.0F, Animation.ABSOLUTE, 0.0F);
                                resetAnimation.setDuration(1L);
                                ((ImageView)ivList.get(index)).startAnimation((Animation)resetAnimation);
                                if (index == last) {
                                    break;
                                }

                                ++index;
                            }
                        }

                        SJSG6_7Activity.this.showBlurImage();
                        SJSG6_7Activity.this.playBackgroundMusic((new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoice()).toString());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (!introActive) {
                                    return;
                                }

                                SJSG6_7Activity.this.playBackgroundMusic((new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceHome()).toString());

                            }
                        }), 1500L);

                        ImageView guize_pic = (ImageView)SJSG6_7Activity.this.findView(R.id.guize_pic);
                        // The rules button swaps between focused and unfocused art as focus moves.
                        guize_pic.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.guize_pic), ServerConfig.ruleFocus1AltImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.guize_pic), ServerConfig.rule1AltImageUrl);
                                }

                            }
                        }));
                        ImageView sjsg4_5_xz1 = (ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1);
                        // The confirm button shows start art or confirm art depending on start,
                        // each in a focused and an unfocused variant.
                        sjsg4_5_xz1.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    if (start) {
                                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1), ServerConfig.sjsgConfirmImageUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                                    }

                                } else if (start) {
                                    ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1), ServerConfig.sjsgConfirmBlurImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartBlurImageUrl);
                                }

                            }
                        }));
                        ((ImageView)SJSG6_7Activity.this.findView(R.id.sjsg4_5_xz1)).requestFocus();
                        // Returning here skips the finish() below, which is reached only when
                        // loading fails.
                        return;
                    }
                    // A code other than 200 shows the server's message and then closes the
                    // activity.
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                SJSG6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                SJSG6_7Activity.this.finish();
            }
        });
    }

    /**
     * Shows the blurred image of the current target, list[setp-1], so setp must already be updated
     * before calling.
     */
    private final void showBlurImage() {
        ImageView sjsg4_5_pic3 = (ImageView)this.findView(R.id.sjsg4_5_pic3);
        ImageLoader.loadGif(sjsg4_5_pic3, (new StringBuilder()).append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get((int)list.get(setp - 1)).getImageBlur()).toString());
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Looks up each id once and reuses the view. A null result is stored, but get returns null for
     * it too, so it is looked up again next time.
     */
    public View findView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View result = (View)_$_findViewCache.get(id);
        if (null == result) {
            result = this.findViewById(id);
            _$_findViewCache.put(id, result);
        }
        return result;
    }

    public final int getPosition() {
        return this.position;
    }

    /**
     * The layout must be set before loadGameData, whose callbacks look views up by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.act_sjsg6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    /**
     * Cancels both timers so their callbacks stop firing once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (cycleTimer != null) {
            cycleTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER; all other keys go straight to the superclass.
        if (keyCode == 23) {
            if (this.finished) {
                this.finish();
            } else if (this.restart) {
                this.restart = false;
                this.introActive = true;
                this.firstRun = true;
                this.setp = 1;
                this.score = 100;
                this.answered = false;
                ++this.round;
                this.loadGameData();
            } else if (this.introActive) {
                // Only the first dismissal of the rules resets the answer count and calls
                // resetTimer; reopening the rules later does neither.
                if (this.firstRun) {

                    this.totalAnswer = 0;
                    this.resetTimer();

                    this.firstRun = false;
                }

                this.ready = true;
                this.introActive = false;
                ((ImageView)SJSG6_7Activity.this.findView(R.id.guize)).setImageBitmap(null);
                // Stops whichever rules voice is playing when the rules are dismissed.
                SJSG6_7Activity.this.mediaPlayer.stop();
            } else {
                ((ImageView)this.findView(R.id.guize)).setImageBitmap(null);
                // Presses arriving while a guess is still animating or showing its wrong overlay
                // find ready false and are dropped.
                if (this.ready) {
                    this.ready = false;
                    this.checkAnswer();
                }
            }

            // Every centre press, whatever branch it took, is still passed on to the superclass.
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
