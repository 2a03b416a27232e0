/*
 * Runs a timed matching game: it fetches a game definition by the id in the launching intent,
 * shows a rules picture, then swaps one of five images every second while a blurred target picture
 * waits to be matched. Center-key presses drive everything through onKeyDown, which moves between
 * rules, play, reload and exit using the running, needReload and finished flags, and passes answer
 * presses to handleSelect. The first press on the start button launches two CountDownTimers: a
 * 90-second countdown and a once-a-second image cycler. Each later press compares the cycled image
 * with the target for the current step. Matching all five targets in shuffled order submits the
 * score, while the countdown running out uploads zero and waits for a press to reload.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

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
import java.util.concurrent.ThreadLocalRandom;

/**
 * The key handler, the network callback, both timers and the delayed Handler runnables all read
 * and write the fields below, so each flag's meaning must hold across all of them.
 */
public final class SJSG4_5Activity extends BaseGameActivity {
    /**
     * Permutation of 0..4 made on each load; entry step-1 is the imagesList index the player must
     * match at that step, e.g. [3,0,4,1,2] makes image 3 the first target.
     */
    private ArrayList<Integer> shuffledOrder;
    private GameBean gameBean;
    /**
     * 1-based step from 1 to 5, used minus one to index both shuffledOrder and ivList; a correct
     * match at step 5 ends the game.
     */
    private int step = 1;
    private int stepCount = 1;
    /**
     * Incremented on every reload so that delayed callbacks from an earlier round can tell they
     * are stale.
     */
    private int round;
    /**
     * True while the rules picture covers the screen; a center press clears it, and later presses
     * go to handleSelect.
     */
    private boolean running = true;
    private boolean firstStart = true;
    /**
     * Blocks repeated presses: it is cleared before handleSelect and set again only when a timer
     * start, a wrong answer's delay or a step change completes.
     */
    private boolean canAdvance = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60: eight
     * misses take 100 to 60, and further misses leave it there.
     */
    private int score = 100;
    private CountDownTimer countdownTimer;
    private CountDownTimer randomTimer;
    /**
     * Set when a timer finishes; the next center press then resets the round state and fetches the
     * game again.
     */
    private boolean needReload;
    /**
     * Decides whether the start button starts the timers or confirms an answer, and which button
     * picture the focus listener shows.
     */
    private boolean timersRunning;
    /**
     * While true, the cycler skips its ticks, so the compared image stays put until the answer is
     * resolved.
     */
    private boolean answered;
    /**
     * imagesList index of the image the cycler shows now; it is 0 until the first tick.
     */
    private int position;
    private boolean finished;
    /**
     * Five views that receive the matched images, one per step in order.
     */
    private ArrayList<ImageView> ivList;
    private ThreadLocalRandom random;
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_sjsg4_5);
        random = ThreadLocalRandom.current();
        // The layout must be set before this call, because the response callback looks up views in
        // it.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Without these cancels, both timers would keep calling back into this activity's views
        // after it is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (randomTimer != null) {
            randomTimer.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; it is still passed to the superclass afterwards, as
        // every other key is.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The branches are checked in priority order: game over, then reload after a loss,
                // then dismissing the rules, then an in-game press.
                if (finished) {
                    finish();
                } else if (needReload) {
                    // Restores the state a fresh load starts with and bumps round, so a
                    // correct-answer callback still pending from the ended round does nothing.
                    needReload = false;
                    running = true;
                    firstStart = true;
                    step = 1;
                    score = 100;
                    answered = false;
                    ++round;
                    loadGameData();
                } else if (running) {
                    // Only the first dismissal of the rules zeroes totalAnswer and calls
                    // resetTimer; dismissing the rules after reopening them skips this.
                    if (firstStart) {
                        totalAnswer = 0;
                        resetTimer();
                        firstStart = false;
                    }
                    // Setting canAdvance here lets the next press reach handleSelect; the rules
                    // picture is cleared and the voice stops.
                    canAdvance = true;
                    running = false;
                    ((ImageView) _$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    ((ImageView) _$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                    // Clearing the flag before handleSelect blocks further presses until one of
                    // its paths sets it again.
                    if (canAdvance) {
                        canAdvance = false;
                        handleSelect();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final void loadGameData() {
        // Without a bundle, the request goes out with id 0.
        Bundle bd = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bd != null) {
            id = bd.getInt("id");
        }
        // The request is tagged with this activity; the callback either fills the screen and
        // returns, or shows an error and finishes.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response.body();
                    // Only code 200 sets up the game; any other code shows the server message and
                    // falls through to finish.
                    if (gameBean.getCode() == 200) {
                        // A new shuffle on each load changes the order of targets between rounds.
                        shuffledOrder = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                        Collections.shuffle(shuffledOrder);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageView ivBg = (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.bj);
                        String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages();
                        ImageLoader.loadGif(ivBg, url);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.rule1AltImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic), ServerConfig.waterPipeImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic2), ServerConfig.fruitsExitImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic1), ServerConfig.sjsgBasketImageUrl);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_time_iv), ServerConfig.sjsgTimeImageUrl);
                        ImageView ivAge = (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.age);
                        String url1 = gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo();
                        ImageLoader.loadGif(ivAge, url1);
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic5),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic6),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic7),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic8),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic9),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
                        TextView time = (TextView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_time_tv);
                        // Matches the 90-second countdown that the start button launches later.
                        time.setText("90");
                        ivList = CollectionsKt.arrayListOf(new ImageView[]{
                                (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic10),
                                (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic11),
                                (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic12),
                                (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic13),
                                (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic14)});
                        // move every answer image back to its start position
                        for (int i = 0; i < ivList.size(); i++) {
                            // A 1 ms animation from zero to zero offset replaces any fill-after
                            // animation left from a previous round, so on reload the answer views
                            // go back to their layout places.
                            TranslateAnimation animation = new TranslateAnimation(0, 0.0f, 0, DisplayUtils.toPxFloat(0.0f), 0, 0.0f, 0, 0.0f);
                            animation.setDuration(1L);
                            ivList.get(i).startAnimation(animation);
                        }
                        // step is 1 here on both the first load and a reload, so the first
                        // target's blur is shown.
                        showBlurPic();
                        String url2 = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice();
                        SJSG4_5Activity.this.playBackgroundMusic(url2);
                        // voiceHome plays after 1.5 s only if the rules picture is still up; a
                        // player who has already pressed past it hears nothing more.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!running) return;

                                String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome();
                                SJSG4_5Activity.this.playBackgroundMusic(url);
                            }
                        }, 1500L);
                        ImageView guizePic = (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                        // Swaps between the plain and focused rules-button pictures as focus
                        // moves.
                        guizePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (!z) {
                                    ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.rule1AltImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.ruleFocus1AltImageUrl);
                                }
                            }
                        });
                        ImageView startButton = (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1);
                        // The start button shows start art before the timers run and confirm art
                        // after, with a focused and an unfocused variant of each.
                        startButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (!z) {
                                    if (!timersRunning) {
                                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartBlurImageUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1), ServerConfig.sjsgConfirmBlurImageUrl);
                                    }
                                } else {
                                    if (timersRunning) {
                                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1), ServerConfig.sjsgConfirmImageUrl);
                                    } else {
                                        ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                                    }
                                }
                            }
                        });
                        ((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_xz1)).requestFocus();
                        return;
                    }
                    // The body arrived but its code was not 200.
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    // The response or its body was null.
                    ToastUtils.showServerError(1);
                }
                // Every path that did not return above ends the activity.
                SJSG4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request also ends the activity.
                ToastUtils.showServerError(2);
                SJSG4_5Activity.this.finish();
            }

        });
    }

    /**
     * Replaces any running countdown with a new 90-second one that ticks every second.
     */
    private final void restartCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        countdownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // On expiry the round is lost: zero is uploaded, the cycler stops, and
                // timersRunning is cleared so the next round's start press starts the timers
                // again; the next center press reloads.
                needReload = true;
                uploadScore(0);
                if (randomTimer != null) {
                    randomTimer.cancel();
                }
                timersRunning = false;
                String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail();
                SJSG4_5Activity.this.playBackgroundMusic(url);
                ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = (TextView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_time_tv);
                // Shows whole seconds left by integer division, e.g. 45300 ms shows 45.
                textView.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Runs a very long CountDownTimer only for its one-second ticks; if it ever finished, it would
     * lose the round the same way the countdown does.
     */
    private final void startRandomTimer() {
        if (randomTimer != null) {
            randomTimer.cancel();
        }
        randomTimer = new CountDownTimer(90000000L, 1000L) {
            @Override
            public void onFinish() {
                // Same loss handling as the countdown, but it leaves timersRunning and the
                // countdown untouched.
                needReload = true;
                uploadScore(0);
                String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail();
                SJSG4_5Activity.this.playBackgroundMusic(url);
                ImageLoader.loadGif((ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.guize),
                        gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // A pending answer freezes the shown image.
                if (answered) {
                    return;
                }
                // pick a new image index that differs from the one shown now
                int nextPosition = RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                // Draws again until the index differs, so the shown image changes on every tick;
                // each draw repeats the current index with chance 1 in 5.
                while (getPosition() == nextPosition) {
                    nextPosition = RangesKt.random(new IntRange(0, 4), kotlin.random.Random.Default);
                }
                setPosition(nextPosition);
                // The focused variant of the chosen image is what the player compares with the
                // blurred target.
                ImageView imageView = (ImageView) SJSG4_5Activity.this._$_findCachedViewById(R.id.sjsg4_5_pic4);
                ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix()
                        + gameBean.getData().getImagesList().get(getPosition()).getImageFocus());
            }
        }.start();
    }

    /**
     * Shows the blurred version of the current step's target: with shuffledOrder [3,0,4,1,2] and
     * step 2, it shows image 0.
     */
    private final void showBlurPic() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.sjsg4_5_pic3);
        ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix()
                + gameBean.getData().getImagesList().get(shuffledOrder.get(step - 1)).getImageBlur());
    }

    /**
     * Acts on whichever view has focus when the center key is pressed after the rules have been
     * dismissed.
     */
    private final void handleSelect() {
        Window window = getWindow();
        View view = window.getDecorView();
        View focusedView = view.findFocus();
        // Reopens the rules and sets running, so the next press dismisses them; canAdvance stays
        // cleared until then.
        if (focusedView.getId() == R.id.guize_pic) {
            running = true;
            ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome();
            playBackgroundMusic(url);
            return;
        }
        // Counts every press that gets past the rules check, including the press that starts the
        // timers.
        ++totalAnswer;
        if (focusedView.getId() == R.id.sjsg4_5_xz1) {
            if (!timersRunning) {
                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.sjsg4_5_xz1), ServerConfig.sjsgStartImageUrl);
                startRandomTimer();
                restartCountdown();
                // canAdvance is restored at once, so the very next press can answer.
                canAdvance = true;
                timersRunning = true;
                return;
            }

            // Freezing the cycler first keeps position fixed while the answer is checked and
            // animated.
            answered = true;
            // Ids are compared, not indexes: the target's id against the id of the image shown
            // now.
            int id = gameBean.getData().getImagesList().get(shuffledOrder.get(step - 1)).getId();

            if (id == gameBean.getData().getImagesList().get(position).getId()) {
                ImageLoader.loadGif(ivList.get(step - 1), gameBean.getData().getHrefPrefix()
                        + gameBean.getData().getImagesList().get(shuffledOrder.get(step - 1)).getImageShow());
                // First stage: the matched image drops 70 px over one second and stays there
                // because of fill-after.
                TranslateAnimation anim = new TranslateAnimation(0, 0.0f, 0, DisplayUtils.toPxFloat(0.0f), 0, 0.0f, 0, 70.0f);
                anim.setDuration(1000L);
                anim.setFillAfter(true);
                ivList.get(step - 1).startAnimation(anim);
                // Captures the round so the last callback can ignore an answer made before a
                // reload.
                final int answerRound = round;

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Second stage, one second later: the image moves from 70 px down to its
                        // slot, with an x offset chosen by step (0, -38, 32, -68, then 62) and
                        // passed through toPxFloat; step 3, for example, ends 32 to the right.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0,
                                DisplayUtils.toPxFloat(step == 1 ? 0.0f
                                        : step == 2 ? -38.0f
                                        : step == 3 ? 32.0f
                                        : step == 4 ? -68.0f : 62.0f), 0, 70.0f, 0,
                                DisplayUtils.toPxFloat(110.0f));

                        translateAnimation.setDuration(1000L);
                        translateAnimation.setFillAfter(true);
                        ivList.get(step - 1).startAnimation(translateAnimation);
                        Handler handler = new Handler();
                        Runnable runnable1 = new Runnable() {
                            @Override
                            public final void run() {
                                // A reload happened since this answer, so its step change is
                                // dropped.
                                if (round != answerRound) return;
                                // Step 5 means all five targets are matched: the score is
                                // submitted, both timers stop, and the success picture, score and
                                // voice are shown.
                                if (step == 5) {
                                    finished = true;
                                    submitGameResult(score);
                                    if (countdownTimer != null) {
                                        countdownTimer.cancel();
                                    }
                                    if (randomTimer != null) {
                                        randomTimer.cancel();
                                    }

                                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.guize),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                                    TextView textView = (TextView) _$_findCachedViewById(R.id.fenshu);
                                    textView.setText(String.valueOf(score));
                                    String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess();
                                    playBackgroundMusic(url);
                                } else {
                                    // Otherwise the next target's blur appears, and both input and
                                    // cycling resume.
                                    step++;
                                    showBlurPic();
                                    canAdvance = true;
                                    answered = false;
                                }
                            }
                        };
                        // Input stays blocked for about two seconds in total, from the press to
                        // the next step.
                        handler.postDelayed(runnable1, 1000L);
                    }
                }, 1000L);
            } else {
                // a wrong answer costs 5 points while the score is above 60
                if (score > 60) {
                    score -= 5;
                }

                // The error picture shows for one second; then it is cleared, and input and
                // cycling resume.
                ImageLoader.loadGifAutoStart((ImageView) _$_findCachedViewById(R.id.sjsg4_5_succ), ServerConfig.errorImageUrl);

                String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError();
                playBackgroundMusic(url);
                Handler handler1 = new Handler();
                Runnable runnable3 = new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) _$_findCachedViewById(R.id.sjsg4_5_succ)).setImageBitmap(null);
                        canAdvance = true;
                        answered = false;
                    }
                };
                handler1.postDelayed(runnable3, 1000L);
            }
        }
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Looks a view up once and serves it from the map afterwards; a null from findViewById is
     * stored, but because it is null, the next call looks it up again.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public final int getPosition() {
        return position;
    }

}
