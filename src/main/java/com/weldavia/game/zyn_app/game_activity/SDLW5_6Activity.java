/*
 * Runs a remote-control matching game: it fetches a game definition from the server, shows six
 * option images and four piece images, and for each of four steps in turn the player must pick the
 * option whose seq equals the seq of the highlighted piece. loadGame fills gameBean and draws the
 * board, and onKeyDown sends each centre-key press to one of four actions (leave the rules screen,
 * check an answer, restart or exit) according to the flags gameOver, restartPending, inRules and
 * canCheck. An answer goes from checkFocusedAnswer to checkAnswer, then to showCorrect, which
 * advances step, or to showWrong, which costs points. A 90-second countdown starts the first time
 * the rules screen is left; if it runs out, a zero score is uploaded and the next centre press
 * reloads the game. imagesList must hold at least ten entries: 0 to 5 are the options and 6 to 9
 * the pieces.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class SDLW5_6Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to view, filled by findViewCached.
     */
    private HashMap _$_findViewCache;
    private boolean answerLocked;
    /**
     * At most one timer is kept: startCountdown cancels the old one before replacing it, and
     * onDestroy and the final correct answer cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Null until loadGame gets a non-null body; until then onKeyDown ignores the centre key unless
     * gameOver or restartPending is set.
     */
    private GameBean gameBean;
    /**
     * Set only after the fourth piece is matched; the next centre press then closes the activity.
     */
    private boolean gameOver;
    /**
     * Rebuilt as a shuffled permutation of 0 to 5 on every successful load.
     */
    private ArrayList<Integer> list;
    private ThreadLocalRandom random;
    /**
     * Set when the countdown finishes; the next centre press resets the round state and calls
     * loadGame again.
     */
    private boolean restartPending;
    /**
     * Current piece, 1 to 4; its entry in imagesList is step + 5, so indices 6 to 9.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rules image fills the guize view; centre presses then leave the rules instead
     * of checking an answer.
     */
    private boolean inRules = true;
    /**
     * Makes the countdown start only on the first exit from the rules in each game; going back to
     * the rules later leaves the timer running.
     */
    private boolean firstRound = true;
    /**
     * Blocks further checks while the one-second feedback delay of showCorrect or showWrong is
     * pending, so repeated presses are not counted twice.
     */
    private boolean canCheck = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so it never goes below 60
     * before it is submitted.
     */
    private int score = 100;

    /**
     * Static accessors like this one are how the OkGo and Handler callbacks in loadGame read and
     * write this activity's fields.
     */
    public static final GameBean getGameBean(SDLW5_6Activity activity) {
        return activity.gameBean;
    }

    // The chosen option is right when its seq matches the seq of the piece for the current step.
    private void checkAnswer(int index, ImageView succView, ImageView errorView) {
        // Counts every attempt, right or wrong, in the inherited totalAnswer, which onKeyDown
        // zeroes when a game's countdown starts.
        totalAnswer++;
        // Seq values go through toString and Double.parseDouble before the int cast, so a stored
        // 3.0 and a stored 3 both compare as 3.
        int answerSeq = (int) Double.parseDouble(gameBean.getData().getImagesList().get(this.step + 5).getSeq().toString());
        if (answerSeq == (int) Double.parseDouble(gameBean.getData().getImagesList().get(index).getSeq().toString())) {
            showCorrect(succView);
        } else {
            showWrong(errorView);
        }
    }

    /**
     * Gives right-answer feedback, then after one second either finishes the game on step 4 or
     * moves on to the next piece.
     */
    private void showCorrect(final ImageView succView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(succView, ServerConfig.sdsbSuccessFocusGifUrl);
        // The one-second delay lets the success animation and sound play; canCheck stays false
        // until then, so presses in between are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                succView.setImageBitmap(null);
                // Step 4 is the last piece, so this branch ends the game rather than advancing.
                if (step == 4) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // canCheck is left false here, and gameOver makes the next centre press finish
                    // the activity.
                    gameOver = true;
                    // The score passed here is whatever showWrong has left, between 60 and 100.
                    submitGameResult(score);
                    ImageView imageView1 = (ImageView) findViewCached(R.id.guize);
                    ImageLoader.loadImage(imageView1, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView textView = (TextView) findViewCached(R.id.fenshu);
                    textView.setText(String.valueOf(score));
                    SDLW5_6Activity activity = SDLW5_6Activity.this;
                    activity.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                    return;
                }
                // Re-enables checking, advances to the next piece and redraws so that the
                // highlight moves to it.
                canCheck = true;
                step++;
                drawPieces();
            }
        }, 1000);
    }

    public static final void setStep(SDLW5_6Activity activity, int i) {
        activity.step = i;
    }

    public static final void setGameBean(SDLW5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setList(SDLW5_6Activity activity, ArrayList arrayList) {
        activity.list = arrayList;
    }

    public static final void setRestartPending(SDLW5_6Activity activity, boolean z) {
        activity.restartPending = z;
    }

    public static final ArrayList getList(SDLW5_6Activity activity) {
        return activity.list;
    }

    private void showWrong(final ImageView errorView) {
        // Example: five wrong answers take the score from 100 to 75; after eight it is 60, and
        // later wrong answers leave it at 60.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(errorView, ServerConfig.sdsbErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // After one second the error overlay is cleared and checking is allowed again; step is
        // unchanged, so the same piece must be answered again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                errorView.setImageBitmap(null);
                canCheck = true;
            }
        }, 1000);
    }

    public static final void setGameOver(SDLW5_6Activity activity, boolean z) {
        activity.gameOver = z;
    }

    public static final void invokeDrawPieces(SDLW5_6Activity activity) {
        activity.drawPieces();
    }

    public static final void setCanCheck(SDLW5_6Activity activity, boolean z) {
        activity.canCheck = z;
    }

    public static final boolean isInRules(SDLW5_6Activity activity) {
        return activity.inRules;
    }

    public static final int getStep(SDLW5_6Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer getCountDownTimer(SDLW5_6Activity activity) {
        return activity.countDownTimer;
    }

    public static final int getScore(SDLW5_6Activity activity) {
        return activity.score;
    }

    /**
     * Restarts the on-screen 90-second countdown; if it finishes first, the game is marked for
     * restart.
     */
    private void startCountdown() {
        TextView textView = (TextView) findViewCached(R.id.kldjy5_6_time_tv);
        textView.setText((CharSequence) "90");
        // Cancelling any previous timer keeps two timers from both updating the label or both
        // firing onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer runs 90000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // restartPending is checked before any answer in onKeyDown, so once time is up the
                // next centre press restarts the game instead of checking an answer.
                setRestartPending(SDLW5_6Activity.this, true);
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadImage((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long j) {
                TextView textView = (TextView) findViewCached(R.id.kldjy5_6_time_tv);
                // Remaining milliseconds are divided down to whole seconds, for example 45300
                // shows as 45.
                textView.setText(String.valueOf(j / 1000));
            }
        }.start();
    }

    /**
     * Fetches the game definition for the id passed in the intent and, on success, draws the board
     * and wires up the focus images; any failure closes the activity.
     */
    private void loadGame() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // If the intent has no bundle, the request is sent with id 0.
        int i = 0;
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        }
        // The request is tagged with this activity, and the response is parsed into a GameBean by
        // ContextJsonConverter.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean = null;
                // A null response or body leads to the server-error toast with 1 and then finish
                // below.
                if ((response != null ? response.body() : null) != null) {
                    SDLW5_6Activity activity = SDLW5_6Activity.this;
                    if (response != null) {
                        gameBean = response.body();
                    }
                    setGameBean(activity, gameBean);
                    // Only code 200 sets up the board; any other code shows the server's message
                    // and closes the activity.
                    if (getGameBean(SDLW5_6Activity.this).getCode() == 200) {
                        setList(SDLW5_6Activity.this, new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5)));
                        Collections.shuffle(getList(SDLW5_6Activity.this));

                        // The guize view shows the rules image at first, matching inRules being
                        // true.
                        ImageView imageView = (ImageView) findViewCached(R.id.guize);
                        ImageLoader.loadImage(imageView, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImages());

                        ImageView imageView2 = (ImageView) findViewCached(R.id.bj);
                        ImageLoader.loadImage(imageView2, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getBgImages());
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic), ServerConfig.sdlwRuleAltImageUrl);
                        ImageLoader.loadImage((ImageView) findViewCached(R.id.kldjy5_6_time_iv), ServerConfig.sdlwTimeImageUrl);

                        ImageView imageView3 = (ImageView) findViewCached(R.id.sdlw5_6_xz1);
                        // The six option views take imagesList entries 0 to 5 in order, which is
                        // the index checkAnswer receives for each view.
                        ImageLoader.loadImage(imageView3, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(0).getImage());

                        ImageView imageView4 = (ImageView) findViewCached(R.id.sdlw5_6_xz2);
                        ImageLoader.loadImage(imageView4, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(1).getImage());

                        ImageView imageView5 = (ImageView) findViewCached(R.id.sdlw5_6_xz3);
                        ImageLoader.loadImage(imageView5, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(2).getImage());

                        ImageView imageView6 = (ImageView) findViewCached(R.id.sdlw5_6_xz4);
                        ImageLoader.loadImage(imageView6, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(3).getImage());

                        ImageView imageView7 = (ImageView) findViewCached(R.id.sdlw5_6_xz5);
                        ImageLoader.loadImage(imageView7, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(4).getImage());

                        ImageView imageView8 = (ImageView) findViewCached(R.id.sdlw5_6_xz6);
                        ImageLoader.loadImage(imageView8, getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(5).getImage());

                        // Draws the four pieces, with the piece for the current step highlighted.
                        invokeDrawPieces(SDLW5_6Activity.this);

                        SDLW5_6Activity activity1 = SDLW5_6Activity.this;
                        activity1.playBackgroundMusic(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getVoice());
                        // After 1.5 seconds the home narration plays, but only if the player is
                        // still on the rules screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!isInRules(SDLW5_6Activity.this)) {
                                    return;
                                }
                                SDLW5_6Activity activity = SDLW5_6Activity.this;
                                activity.playBackgroundMusic(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix() + getGameBean(SDLW5_6Activity.this).getData().getVoiceHome());
                            }
                        }, 1500);
                        ((ImageView) findViewCached(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic), ServerConfig.sdlwRuleFocusAltImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.guize_pic), ServerConfig.sdlwRuleAltImageUrl);
                                }
                            }
                        });

                        ((ImageView) findViewCached(R.id.sdlw5_6_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Each option view shows its imageFocus while focused and its plain
                            // image otherwise; the five listeners below do the same for options 2
                            // to 6.
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz1), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(0).getImageFocus()).toString());
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz1), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(0).getImage()).toString());
                                }
                            }
                        });
                        ((ImageView) findViewCached(R.id.sdlw5_6_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz2), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(1).getImageFocus()).toString());
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz2), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(1).getImage()).toString());
                                }
                            }
                        });
                        ((ImageView) findViewCached(R.id.sdlw5_6_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz3), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(2).getImageFocus()).toString());
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz3), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(2).getImage()).toString());
                                }
                            }
                        });
                        ((ImageView) findViewCached(R.id.sdlw5_6_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz4), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(3).getImageFocus()).toString());
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz4), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(3).getImage()).toString());
                                }
                            }
                        });
                        ((ImageView) findViewCached(R.id.sdlw5_6_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz5), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(4).getImageFocus()).toString());
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz5), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(4).getImage()).toString());
                                }
                            }
                        });
                        ((ImageView) findViewCached(R.id.sdlw5_6_xz6)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz6), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(5).getImageFocus()).toString());
                                } else {
                                    ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_xz6), new StringBuilder().append(getGameBean(SDLW5_6Activity.this).getData().getHrefPrefix()).append(getGameBean(SDLW5_6Activity.this).getData().getImagesList().get(5).getImage()).toString());
                                }
                            }
                        });
                        // Returning here skips the finish call that ends the error paths.
                        return;
                    }
                    ToastUtils.showMessage(getGameBean(SDLW5_6Activity.this).getMessage());
                } else {
                    // A body-less response ends up here, and the activity closes.
                    ToastUtils.showServerError(1);
                }
                SDLW5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure shows the server-error toast with 2 and closes the
                // activity.
                ToastUtils.showServerError(2);
                SDLW5_6Activity.this.finish();
            }
        });
    }


    /**
     * Reloads all four piece views with their plain images, then overwrites the view for the
     * current step with its focus image, so exactly one piece appears highlighted.
     */
    private void drawPieces() {
        ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_pic1), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(6).getImage()).toString());
        ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_pic2), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(7).getImage()).toString());
        ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_pic3), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(8).getImage()).toString());
        ImageLoader.loadImage((ImageView) findViewCached(R.id.sdlw5_6_pic4), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(9).getImage()).toString());
        // Example: step 2 picks sdlw5_6_pic2, and the next line loads imagesList entry 7; any step
        // other than 1 to 3 falls back to pic4.
        ImageView imageView = (ImageView) findViewCached(step == 1 ? R.id.sdlw5_6_pic1 : (step == 2) ? R.id.sdlw5_6_pic2 : (step == 3) ? R.id.sdlw5_6_pic3 : R.id.sdlw5_6_pic4);
        ImageLoader.loadImage(imageView, new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(this.step + 5).getImageFocus()).toString());
    }


    /**
     * Handles a centre press during play according to which view has focus.
     */
    private void checkFocusedAnswer() {
        View currentFocus = getWindow().getDecorView().findFocus();
        // Focus on the rules button goes back to the rules screen; the countdown keeps running,
        // since firstRound is already false.
        if (currentFocus.getId() == R.id.guize_pic) {
            inRules = true;
            ImageLoader.loadImage((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            // Each option maps to its imagesList index 0 to 5 and to its own success and error
            // overlay views.
            switch (currentFocus.getId()) {
                case R.id.sdlw5_6_xz1:
                    ImageView imageView = (ImageView) findViewCached(R.id.sdlw5_6_xz1_succ);
                    ImageView imageView2 = (ImageView) findViewCached(R.id.sdlw5_6_xz1_error);
                    checkAnswer(0, imageView, imageView2);
                    return;
                case R.id.sdlw5_6_xz2:
                    ImageView imageView3 = (ImageView) findViewCached(R.id.sdlw5_6_xz2_succ);
                    ImageView imageView4 = (ImageView) findViewCached(R.id.sdlw5_6_xz2_error);
                    checkAnswer(1, imageView3, imageView4);
                    return;
                case R.id.sdlw5_6_xz3:
                    ImageView imageView5 = (ImageView) findViewCached(R.id.sdlw5_6_xz3_succ);
                    ImageView imageView6 = (ImageView) findViewCached(R.id.sdlw5_6_xz3_error);
                    checkAnswer(2, imageView5, imageView6);
                    return;
                case R.id.sdlw5_6_xz4:
                    ImageView imageView7 = (ImageView) findViewCached(R.id.sdlw5_6_xz4_succ);
                    ImageView imageView8 = (ImageView) findViewCached(R.id.sdlw5_6_xz4_error);
                    checkAnswer(3, imageView7, imageView8);
                    return;
                case R.id.sdlw5_6_xz5:
                    ImageView imageView9 = (ImageView) findViewCached(R.id.sdlw5_6_xz5_succ);
                    ImageView imageView10 = (ImageView) findViewCached(R.id.sdlw5_6_xz5_error);
                    checkAnswer(4, imageView9, imageView10);
                    return;
                case R.id.sdlw5_6_xz6:
                    imageView = (ImageView) findViewCached(R.id.sdlw5_6_xz6_succ);
                    imageView2 = (ImageView) findViewCached(R.id.sdlw5_6_xz6_error);
                    checkAnswer(5, imageView, imageView2);
                    return;
                // Focus on any other view does nothing, and canCheck, already cleared by
                // onKeyDown, stays false.
                default:
                    return;
            }
        }
    }

    /**
     * Looks up views once and serves later calls from the cache.
     */
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        // A lookup that returns null is stored as null, so later calls for that id look it up
        // again.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGame, since its callbacks look up these views.
        setContentView(R.layout.act_sdlw5_6);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER; all other keys go straight to the superclass.
        if (i == 23) {
            // The order of these checks matters: a finished game exits, a timed-out game restarts,
            // and only then is the press treated as play input.
            if (this.gameOver) {
                finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.answerLocked = false;
                this.inRules = true;
                this.firstRound = true;
                this.round = 1;
                this.step = 1;
                this.score = 100;
                loadGame();
            } else if (this.gameBean != null) {
                // Leaving the rules screen moves focus to the first option before play starts.
                if (this.inRules) {
                    ((ImageView) findViewCached(R.id.sdlw5_6_xz1)).requestFocus();
                    // The countdown and the totalAnswer count start only on the first exit from
                    // the rules in a game.
                    if (this.firstRound) {
                        this.totalAnswer = 0;
                        this.resetTimer();
                        this.firstRound = false;
                        startCountdown();
                    }
                    ((ImageView) findViewCached(R.id.sdlw5_6_xz1)).requestFocus();
                    // canCheck is set true here so the first answer after the rules is accepted.
                    this.canCheck = true;
                    this.inRules = false;
                    ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                    // Stops the inherited mediaPlayer as play begins.
                    this.mediaPlayer.stop();
                } else {
                    ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                    // canCheck is cleared before the check so that presses made during the
                    // feedback delay are ignored.
                    if (this.canCheck) {
                        this.canCheck = false;
                        checkFocusedAnswer();
                    }
                }
            }
        }
        // The press is always passed on to the superclass as well, whichever branch ran.
        return super.onKeyDown(i, keyEvent);
    }
}
