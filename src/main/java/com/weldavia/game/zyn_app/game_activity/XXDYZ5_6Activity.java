/*
 * Runs a five-stage quiz with two picture choices, driven by the remote's centre key (key code 23)
 * and shown entirely through GIFs and voice clips named in a GameBean fetched from the server.
 * loadGameData fetches and shuffles the stages, wires the focus highlights and shows stage one
 * with its rules image; the first centre press hides the rules and starts a six-second slide plus
 * a matching timeout (autoAdvance). Each answer goes through handleConfirmKey and checkChoice into
 * correct or wrong feedback, and a correct answer moves to the next stage via showStage. The flags
 * active, ready, firstRound, finished and restartPending are shared by all these paths and pick
 * what onKeyDown does with the next press.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class XXDYZ5_6Activity extends BaseGameActivity {
    /**
     * True while the rules image is up; the next centre press only dismisses it instead of
     * answering.
     */
    private boolean active = true;
    private ThreadLocalRandom random;
    /**
     * Stage that a restart after a timeout returns to.
     */
    private int startStep = 1;
    private int step = 1;
    /**
     * While true, dismissing the rules also resets totalAnswer and the timer and starts the slide
     * for the current stage.
     */
    private boolean firstRound = true;
    /**
     * Gates answers: set false when an answer is taken and true again only after its feedback
     * delay, so presses during feedback are ignored.
     */
    private boolean ready = true;
    /**
     * Final score, lowered by wrong answers but never below 60.
     */
    private int score = 100;
    /**
     * Set after stage 5 is answered correctly; the next centre press closes the activity.
     */
    private boolean finished;
    /**
     * Set when the slide times out; the next centre press restarts from startStep.
     */
    private boolean restartPending;
    /**
     * Null until the request in loadGameData succeeds; most methods dereference it without a
     * check.
     */
    private GameBean gameBean;
    /**
     * Shared handler so that autoAdvance can be removed again by a correct answer and by
     * onDestroy.
     */
    private Handler handler = new Handler();
    private CountDownTimer timer;
    /**
     * Filled lazily by findCachedView, mapping view ids to views.
     */
    private HashMap viewCache;


    // Runs when the sliding picture reaches its end before a correct answer was given.
    private final Runnable autoAdvance = new Runnable() {
        @Override
        public final void run() {
            // Records a score of 0 for the round and leaves the game waiting for a centre press to
            // restart.
            uploadScore(0);
            restartPending = true;
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
            ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
        }
    };

    /**
     * Counts every attempt in totalAnswer, right or wrong, then compares the stage's seq with the
     * chosen slot; for example seq "2.0" parses to 2.0, casts to 2 and matches choiceIndex 1, the
     * second choice.
     */
    private final void checkChoice(int choiceIndex, final ImageView target) {
        ++totalAnswer;
        GameBean.GameData data = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        Object image = data.getImagesList().get(step - 1);
        Intrinsics.checkExpressionValueIsNotNull(image, "gameBean.data.imagesList.get(setp - 1)");

        // The stage's seq is 1-based, the choice index 0-based.
        if ((int) Double.parseDouble(((GameBean.GameData.GameImage) image).getSeq().toString()) == choiceIndex + 1) {
            // A zero-distance 100 ms animation takes the place of the running slide on the same
            // view, so the picture stops moving and returns to its start.
            TranslateAnimation mTruckAnimation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, 0.0F);
            mTruckAnimation.setDuration(100L);
            ((ImageView) findCachedView(R.id.xxdyz_pic2)).startAnimation((Animation) mTruckAnimation);
            // Without this the pending timeout would still fire and count the solved stage as a
            // failure; wrong answers leave it running.
            handler.removeCallbacks(autoAdvance);
            playCorrectFeedback(target);
        } else {
            playWrongFeedback(target);
        }
    }

    /**
     * Plays the correct voice and success GIF, then after 3 seconds either ends the game at stage
     * 5 or advances; ready stays false during those 3 seconds.
     */
    private final void playCorrectFeedback(final ImageView target) {
        StringBuilder builder = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        builder.append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        this.playBackgroundMusic(builder.append(gameBean2.getData().getVoiceCorrect()).toString());
        ImageLoader.loadGif(target, ServerConfig.xxdyzSuccessFocusImageUrl);
        (new Handler()).postDelayed(((new Runnable() {
            @Override
            public final void run() {
                // Clears the success GIF before moving on.
                target.setImageBitmap(null);
                // Stage 5 is the last; the images list needs at least five entries for get(step -
                // 1) to reach it.
                if (step == 5) {
                    CountDownTimer timer = XXDYZ5_6Activity.this.timer;
                    if (timer != null) {
                        timer.cancel();
                    }


                    // Makes the next centre press call finish.
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView) XXDYZ5_6Activity.this.findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(scoreView, "fenshu");

                    scoreView.setText((CharSequence) String.valueOf(score));
                    XXDYZ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Re-enables answers only now, after the feedback delay, and before showStage
                    // starts the next stage's slide and timeout.
                    ready = true;
                    step += 1;
                    XXDYZ5_6Activity.this.showStage();
                }
            }
        })), 3000L);
    }

    /**
     * Deducts 5 points and shows the error GIF and voice; the slide and timeout keep running, and
     * answering is blocked for one second.
     */
    private final void playWrongFeedback(final ImageView target) {
        // 100 drops to 60 after eight wrong answers; at 60 the check fails and the score stays
        // there.
        if (score > 60) {
            score -= 5;
        }

        ImageLoader.loadGif(target, ServerConfig.xxdyzErrorFocusImageUrl);
        StringBuilder builder = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        builder.append(gameBean.getData().getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        this.playBackgroundMusic(builder.append(gameBean2.getData().getVoiceError()).toString());
        (new Handler()).postDelayed(((new Runnable() {
            @Override
            public final void run() {
                target.setImageBitmap(null);
                // Lets the player try again on the same stage.
                ready = true;
            }
        })), 1000L);
    }

    /**
     * Requests the series game data for the id in the "bundle" extra (0 when the extra is missing)
     * and sets up the first stage on success; on any failure it shows a message and closes the
     * activity.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(XXDYZ5_6Activity.this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body falls through to the server error toast and finish.
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response == null ? null : response.body();
                    Intrinsics.checkExpressionValueIsNotNull(gameBean, "response?.body()");
                    if (gameBean.getCode() == 200) {
                        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
                        Intrinsics.checkExpressionValueIsNotNull(imagesList, "gameBean.data.imagesList");
                        // Shuffles in place, so the stage order differs on each load; a restart
                        // after a timeout reuses this order.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz_pic1), ServerConfig.xxdyzBarImageUrl);
                        ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz_pic2), ServerConfig.xxdyzSunImageUrl);
                        XXDYZ5_6Activity.this.showStage();
                        XXDYZ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        Handler focusHandler = new Handler();
                        // Gives the first choice focus after 200 ms, which also fires its focus
                        // listener.
                        focusHandler.postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                ((ImageView) findCachedView(R.id.xxdyz5_6_xz1)).requestFocus();
                                ((ImageView) findCachedView(R.id.xxdyz5_6_xz1)).requestFocusFromTouch();
                            }
                        }), 200L);
                        Handler voiceHandler = new Handler();
                        // Plays the home voice after 1.5 seconds only if the player has not
                        // dismissed the rules yet.
                        voiceHandler.postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (!active) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }), 1500L);

                        // The rules button shows a highlight GIF while focused and clears it when
                        // focus leaves.
                        View.OnFocusChangeListener listener;
                        listener = new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.slsmqRuleFocusImageUrl);
                                } else {
                                    ((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap((Bitmap) null);
                                }
                            }
                        };
                        ImageView imageView = (ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "guize_pic");
                        imageView.setOnFocusChangeListener(listener);
                        // Each choice shows the current stage's picture (getImage for the first,
                        // getImageShow for the second) only while it has focus, so the pictures
                        // follow step as stages change.
                        listener = new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());
                                } else {
                                    ((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz1)).setImageBitmap((Bitmap) null);
                                }
                            }
                        };
                        imageView = (ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "xxdyz5_6_xz1");
                        imageView.setOnFocusChangeListener(listener);
                        listener = new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImageShow());
                                } else {
                                    ((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz2)).setImageBitmap((Bitmap) null);
                                }
                            }
                        };
                        imageView = (ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(imageView, "xxdyz5_6_xz2");
                        imageView.setOnFocusChangeListener(listener);
                        // Shows stage 1's first picture at once, before the delayed focus request
                        // runs.
                        ImageLoader.loadGif((ImageView) XXDYZ5_6Activity.this.findCachedView(R.id.xxdyz5_6_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        return;
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }

                // Reached only when the body was null or the code was not 200.
                XXDYZ5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                XXDYZ5_6Activity.this.finish();
            }
        }));
    }

    /**
     * Loads the current stage's background, starts its slide and timeout for every stage after the
     * first, and refreshes the picture in whichever choice has focus.
     */
    private final void showStage() {

        ImageView background = (ImageView) findCachedView(R.id.bj);
        StringBuilder builder = new StringBuilder();
        GameBean bean = gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        builder.append(bean.getData().getHrefPrefix());
        bean = gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        builder.append(bean.getData().getImagesList().get(step - 1).getBgImage());
        ImageLoader.loadGif(background, builder.toString());
        // Stage 1's slide is started by the first centre press in onKeyDown, so it is skipped
        // here.
        if (step != 1) {
            // Moves the picture left by DisplayUtils.toPxFloat(530) over six seconds; with
            // fill-after off it snaps back when done.
            TranslateAnimation mTruckAnimation = new TranslateAnimation(0, 0.0F, 0, -DisplayUtils.toPxFloat(530.0F), 0, 0.0F, 0, 0.0F);
            mTruckAnimation.setDuration(6000L);
            mTruckAnimation.setFillAfter(false);
            ((ImageView) findCachedView(R.id.xxdyz_pic2)).startAnimation((Animation) mTruckAnimation);
            // The delay equals the slide duration, so the timeout fires as the picture reaches its
            // end.
            handler.postDelayed(autoAdvance, 6000L);
        }


        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View focusView = decorView.findFocus();

        // Refresh the focused choice with the new stage's picture.
        if (focusView != null) {
            switch (focusView.getId()) {
                case R.id.xxdyz5_6_xz1: {
                    StringBuilder imageBuilder = new StringBuilder();
                    bean = gameBean;
                    if (bean == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                    }

                    imageBuilder.append(bean.getData().getHrefPrefix());
                    bean = gameBean;
                    if (bean == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                    }

                    imageBuilder.append(bean.getData().getImagesList().get(step - 1).getImage());
                    ImageLoader.loadGif((ImageView) findCachedView(R.id.xxdyz5_6_xz1), imageBuilder.toString());
                    break;
                }
                case R.id.xxdyz5_6_xz2: {
                    StringBuilder imageBuilder = new StringBuilder();
                    bean = gameBean;
                    if (bean == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                    }

                    imageBuilder.append(bean.getData().getHrefPrefix());
                    bean = gameBean;
                    if (bean == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                    }

                    imageBuilder.append(bean.getData().getImagesList().get(step - 1).getImageShow());
                    ImageLoader.loadGif((ImageView) findCachedView(R.id.xxdyz5_6_xz2), imageBuilder.toString());
                    break;
                }
            }
        }

    }

    /**
     * Decides by the focused view: the rules button reopens the rules, each choice is checked with
     * its index and its own feedback view; ready is already false on entry.
     */
    private final void handleConfirmKey() {
        // The null check throws if no view has focus.
        View view = getWindow().getDecorView().findFocus();
        Intrinsics.checkExpressionValueIsNotNull(view, "focusView");
        if (view.getId() == R.id.guize_pic) {
            // Back in the rules state, the next centre press takes the active branch in onKeyDown,
            // which sets ready true again without restarting the slide because firstRound is
            // false.
            active = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            switch (view.getId()) {
                case R.id.xxdyz5_6_xz1:
                    checkChoice(0, (ImageView) findCachedView(R.id.xxdyz5_6_xz1_succ));
                    break;
                case R.id.xxdyz5_6_xz2:
                    checkChoice(1, (ImageView) findCachedView(R.id.xxdyz5_6_xz2_succ));
                    break;
            }
        }
    }

    /**
     * Looks a view up once and reuses it; a null result is stored but looked up again next time,
     * because get returns null for it.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xxdyz5_6);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending timeout from running after the activity is gone.
        handler.removeCallbacks(autoAdvance);
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Centre key only; the branches are tried in order: game over, restart after timeout,
        // dismiss rules, answer.
        if (keyCode == 23) {
            if (finished) {
                finish();
            } else if (restartPending) {
                // Restarts at stage startStep with full score, back in the rules state; showStage
                // does not start the slide for stage 1.
                restartPending = false;
                active = true;
                // Restart sets firstRound and active so the next centre key starts the slide and
                // timeout again; totalAnswer is not reset here.
                firstRound = true;
                score = 100;
                step = startStep;
                showStage();
            } else if (active) {
                // Before the data arrives the press is passed on unchanged.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // Starts the slide and timeout for the current stage, which showStage skipped for
                // stage 1, and clears the attempt count for the new round.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                    TranslateAnimation mTruckAnimation = new TranslateAnimation(0, 0.0F, 0, -DisplayUtils.toPxFloat(530.0F), 0, 0.0F, 0, 0.0F);
                    mTruckAnimation.setDuration(6000L);
                    mTruckAnimation.setFillAfter(false);
                    ((ImageView) findCachedView(R.id.xxdyz_pic2)).startAnimation((Animation) mTruckAnimation);
                    handler.postDelayed(autoAdvance, 6000L);
                }

                // Opens answering and leaves the rules state, so the next press is treated as an
                // answer.
                ready = true;
                active = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap((Bitmap) null);
                // Silences whichever intro voice is playing.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap((Bitmap) null);
                // Presses during feedback are ignored; flipping ready first means a second press
                // cannot be taken before feedback starts.
                if (ready) {
                    ready = false;
                    handleConfirmKey();
                }
            }
        }

        // Every key, including a handled centre press, still goes to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
