/*
 * Runs a five-question multiple-choice game with a balance-scale scene, driven only by the
 * remote's centre key. loadGameData fetches a GameBean, shuffles its questions and fills the
 * layout, and refreshImages then shows the four options of the current question. onKeyDown first
 * dismisses the rule screen, then passes each later press to handleFocusedClick, which maps the
 * focused view to an option index for onAnswerChosen. showCorrect and showWrong play feedback and
 * reopen input after a delay. The flags guideShown, answerEnabled and finished, plus step and
 * score, are the state these callbacks share; after the fifth correct answer, showCorrect submits
 * the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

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

/**
 * All UI work here, including the Handler callbacks and the OkGo callback, runs on the main
 * thread, so the plain fields need no locking.
 */
public final class BDX5_6Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to the view found for it; filled only by findViewCached.
     */
    private HashMap viewCache;

    /**
     * 1-based index of the current question; every lookup uses step - 1, and it runs from 1 to 5.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rule or guide image is showing, so the next centre press closes it instead of
     * answering.
     */
    private boolean guideShown = true;
    private CountDownTimer countDownTimer;
    /**
     * Makes the answer count reset and the timer start only on the first dismissal of the guide,
     * not when the guide is reopened from the rule button.
     */
    private boolean firstRound = true;
    private ThreadLocalRandom random;
    /**
     * When set, the next centre press clears the round state and downloads the game again.
     */
    private boolean restartPending;
    /**
     * Input gate: cleared as soon as an answer is submitted and set again only after the feedback
     * delay, so repeated presses cannot score one question twice.
     */
    private boolean answerEnabled = true;
    private GameBean gameBean;
    /**
     * Set when the fifth question is answered; the next centre press then closes the activity.
     */
    private boolean finished;
    /**
     * Starts at 100 and only wrong answers lower it.
     */
    private int score = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is shared with another game screen, which is why the view ids carry other
        // prefixes.
        setContentView(R.layout.act_bdx3_4);
        random = ThreadLocalRandom.current();
        // Nothing can be played until this request returns, because onKeyDown ignores presses
        // while gameBean is null.
        loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here; every other key goes straight to the default
        // handling below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Presses that arrive before the data loads, or after a failed load, do nothing.
                if (gameBean == null) break;
                if (finished) {
                    finish();
                } else if (restartPending) {
                    // Puts the flags and step back to their start values before the reload, so the
                    // new data opens on the guide at question 1.
                    restartPending = false;
                    guideShown = true;
                    firstRound = true;
                    step = 1;
                    loadGameData();
                } else if (guideShown) {
                    ((ImageView) findViewCached(R.id.bdx2_3_xz1)).requestFocus();
                    // Only the first dismissal resets totalAnswer and calls resetTimer; reopening
                    // the guide later must not restart the count.
                    if (firstRound) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRound = false;
                    }
                    // Enabling input here also reopens it after handleFocusedClick reopened the
                    // guide, because that path returns without setting this flag back.
                    answerEnabled = true;
                    guideShown = false;
                    ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                    // Stops the guide voice once play begins.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                    if (answerEnabled) {
                        // Cleared before the click is handled; showCorrect or showWrong sets it
                        // again after their delay.
                        answerEnabled = false;
                        handleFocusedClick();
                    }
                }
        }

        // Returns the default result for every key, so the centre key also gets the platform's
        // normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grades the option at index in the current question's shuffled extra list, shows its image on
     * the scale and calls the matching feedback method.
     */
    private final void onAnswerChosen(int index, ImageView succView, ImageView errorView) {
        totalAnswer++;
        // An option is correct when its seq, turned into text, parsed as a double and cut to an
        // int, equals 1; a seq of 1 or 1.0 both pass, and a value that does not parse throws
        // NumberFormatException.
        if ((int) Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getSeq())) == 1) {
            ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic8),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getImage());

            // On a correct answer the two weights swap heights, pic3 dropping from 130 to 230 and
            // pic4 rising from 230 to 130, and the beam turns to 20 degrees; showCorrect restores
            // the opposite layout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ImageView) findViewCached(R.id.bdx2_3_pic3)).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = DisplayUtils.toPx(130);
            }
            if (layoutParams != null) {
                layoutParams.leftMargin = DisplayUtils.toPx(80);
            }
            ((ImageView) findViewCached(R.id.bdx2_3_pic3)).setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((ImageView) findViewCached(R.id.bdx2_3_pic4)).getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.topMargin = DisplayUtils.toPx(230);
            }
            if (layoutParams2 != null) {
                layoutParams2.leftMargin = DisplayUtils.toPx(340);
            }
            ((ImageView) findViewCached(R.id.bdx2_3_pic4)).setLayoutParams(layoutParams2);
            ImageView bdx2_3_pic2 = (ImageView) findViewCached(R.id.bdx2_3_pic2);

            bdx2_3_pic2.setRotation(20f);

            showCorrect(succView);
        } else {
            // A wrong choice still puts its image on the scale pan but leaves the beam as it is.
            ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic8),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getImage());

            showWrong(errorView);
        }
    }

    /**
     * Plays the success sound and animation at once, then waits 3000 ms before ending the game or
     * moving to the next question.
     */
    private final void showCorrect(ImageView correctView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart((ImageView) correctView, ServerConfig.sdsbSuccessFocusGifUrl);

        final ImageView correctView1 = correctView;
        // The Handler is created on the main thread, so the delayed work runs there; answerEnabled
        // stays false for the whole 3000 ms.
        new android.os.Handler().postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                final ImageView correctView = correctView1;
                ((ImageView) correctView).setImageBitmap(null);

                // the fifth correct answer ends the game
                if (step == 5) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // With finished set, the next centre press closes the activity instead of
                    // answering.
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    ((TextView) findViewCached(R.id.fenshu)).setText(score + "");
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Puts the scale back to its resting state (pic3 at 230, pic4 at 130, beam at
                    // -20 degrees) before the next question.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ImageView) findViewCached(R.id.bdx2_3_pic3)).getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = DisplayUtils.toPx(230);
                    }
                    if (layoutParams != null) {
                        layoutParams.leftMargin = DisplayUtils.toPx(80);
                    }
                    ((ImageView) findViewCached(R.id.bdx2_3_pic3)).setLayoutParams(layoutParams);
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((ImageView) findViewCached(R.id.bdx2_3_pic4)).getLayoutParams();
                    if (layoutParams2 != null) {
                        layoutParams2.topMargin = DisplayUtils.toPx(130);
                    }
                    if (layoutParams2 != null) {
                        layoutParams2.leftMargin = DisplayUtils.toPx(340);
                    }
                    ((ImageView) findViewCached(R.id.bdx2_3_pic4)).setLayoutParams(layoutParams2);
                    ImageView bdx2_3_pic2 = (ImageView) findViewCached(R.id.bdx2_3_pic2);
                    bdx2_3_pic2.setRotation(-20f);
                    ((ImageView) findViewCached(R.id.bdx2_3_pic8)).setImageBitmap(null);
                    // Input opens again before step advances; refreshImages runs in the same
                    // callback, so no press can fall between them.
                    answerEnabled = true;
                    // Because the final branch fires at step 5, imagesList must hold at least five
                    // questions.
                    ++step;
                    refreshImages();
                }
            }
        }), (long) 3000);
    }

    private final void showWrong(ImageView wrongView) {
        // each wrong answer costs 5 points, down to a floor of 60
        if (score > 60) {
            // Starting from 100, each of the first eight wrong answers takes 5 points, down to 60;
            // a ninth finds score equal to 60, so it stays there.
            score -= 5;
        }

        // Unlike showCorrect, this never advances step, so the player must retry the same
        // question.
        ImageLoader.loadGifAutoStart(wrongView, ServerConfig.sdsbErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        final ImageView wrongView1 = wrongView;
        // After 1000 ms the error animation and the chosen image are cleared and input reopens.
        new android.os.Handler().postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                final ImageView wrongView = wrongView1;

                ((ImageView) wrongView).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.bdx2_3_pic8)).setImageBitmap(null);
                answerEnabled = true;
            }
        }), (long) 1000);
    }

    /**
     * Downloads the game definition and, on success, fills every fixed image, shows the first
     * question and sets up focus art; on any failure it shows a toast and closes the activity.
     */
    private final void loadGameData() {
        // The game id comes from the intent's bundle extra "bundle", or 0 when that extra is
        // missing; tagging the request with the activity lets OkGo find it by tag.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", getIntent().getBundleExtra("bundle") != null ? getIntent().getBundleExtra("bundle").getInt("id") : 0, new boolean[0]);
        Callback callback = new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response2) {
                // A missing body is reported as server error 1; a body whose code is not 200 shows
                // the server's own message; both then fall through to finish().
                if ((response2 != null ? response2.body() : null) != null) {
                    gameBean = response2 != null ? response2.body() : null;
                    if (gameBean.getCode() == 200) {
                        List imagesList = gameBean.getData().getImagesList();
                        // Shuffling in place gives each load a new question order; all later step
                        // - 1 lookups read this shuffled list.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.guize),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bj),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic),
                                ServerConfig.ruleImageAltUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.age),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic1),
                                ServerConfig.bdxScaleBottomImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic2),
                                ServerConfig.bdxScaleTopImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic3),
                                ServerConfig.bdxSmallImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic4),
                                ServerConfig.bdxBigImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic5),
                                ServerConfig.bdxScaleTrayImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic6),
                                ServerConfig.bdxScaleTrayImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz1_pic),
                                ServerConfig.bdxFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz2_pic),
                                ServerConfig.bdxFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz3_pic),
                                ServerConfig.bdxFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz4_pic),
                                ServerConfig.bdxFocusBgImageUrl);
                        // At load only the first option gets its focus frame, and onKeyDown moves
                        // focus there when the guide is closed.
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz1),
                                ServerConfig.bdxFocusImageUrl);
                        // This has to run after the shuffle and with step already set, since it
                        // reads question step - 1.
                        refreshImages();
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // After 1500 ms the home voice plays, but only if the player is still on
                        // the guide.
                        new android.os.Handler().postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (!guideShown) {
                                    return;
                                } else {
                                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                }
                            }
                        }), 1500L);
                        ((ImageView) findViewCached(R.id.guize_pic)).setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            // The rule button swaps between its focused and normal image as focus
                            // moves.
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic),
                                            ServerConfig.ruleFocusImageAltUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic),
                                            ServerConfig.ruleImageAltUrl);
                                }
                            }
                        }));
                        ((ImageView) findViewCached(R.id.bdx2_3_xz1)).setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            // Each option shows the focus frame only while it has focus and clears
                            // the bitmap when focus leaves; xz2 to xz4 repeat this below.
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz1),
                                            ServerConfig.bdxFocusImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.bdx2_3_xz1)).setImageBitmap(null);
                                }
                            }
                        }));
                        ((ImageView) findViewCached(R.id.bdx2_3_xz2)).setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz2),
                                            ServerConfig.bdxFocusImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.bdx2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        }));
                        ((ImageView) findViewCached(R.id.bdx2_3_xz3)).setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz3),
                                            ServerConfig.bdxFocusImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.bdx2_3_xz3)).setImageBitmap(null);
                                }
                            }
                        }));
                        ((ImageView) findViewCached(R.id.bdx2_3_xz4)).setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz4),
                                            ServerConfig.bdxFocusImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.bdx2_3_xz4)).setImageBitmap(null);
                                }
                            }
                        }));
                        // Returning here is the only path that keeps the activity open.
                        return;
                    }

                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                finish();
            }

            @Override
            public void onError(Response<GameBean> response2) {
                // A transport failure is reported as server error 2 and the screen closes.
                ToastUtils.showServerError(2);
                finish();
            }
        };
        request.execute(callback);
    }

    /**
     * Shows the question at step - 1 with its four options in a fresh random order.
     */
    private final void refreshImages() {
        List extraList = gameBean.getData().getImagesList().get(step - 1).getExtraList();
        // Shuffling the stored list in place means the index that handleFocusedClick maps from
        // xz1–xz4 (0–3) names the same option in onAnswerChosen; for example, if the correct
        // option lands at position 2, xz3 is the right button.
        Collections.shuffle(extraList);
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_pic7),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());
        // Slots 0 to 3 are read directly, so each question needs at least four extras or get
        // throws IndexOutOfBoundsException.
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz1_img),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImage());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz2_img),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImage());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz3_img),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImage());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz4_img),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImage());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz1_pic1),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageFocus());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz2_pic1),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageFocus());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz3_pic1),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageFocus());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bdx2_3_xz4_pic1),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImageFocus());
    }

    /**
     * Turns the focused view into an action: the rule button reopens the guide, and the four
     * options pass their index and feedback views to onAnswerChosen.
     */
    private final void handleFocusedClick() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // The focused view is looked up in the window at press time; focus is never tracked in a
        // field.
        View focusView = decorView.findFocus();

        if (focusView.getId() == R.id.guize_pic) {
            // Reopening the guide leaves answerEnabled false; the next centre press takes the
            // guide branch of onKeyDown and opens input again.
            guideShown = true;
            ImageLoader.loadGif((ImageView) findViewCached(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }

        ImageView succView;
        ImageView errorView;
        int index;
        // Each option button maps to a fixed position in the shuffled extra list and has its own
        // success and error overlays.
        switch (focusView.getId()) {
            case R.id.bdx2_3_xz1:
                index = 0;
                succView = (ImageView) findViewCached(R.id.bdx2_3_xz1_succ);
                errorView = (ImageView) findViewCached(R.id.bdx2_3_xz1_error);
                break;
            case R.id.bdx2_3_xz2:
                index = 1;
                succView = (ImageView) findViewCached(R.id.bdx2_3_xz2_succ);
                errorView = (ImageView) findViewCached(R.id.bdx2_3_xz2_error);
                break;
            case R.id.bdx2_3_xz3:
                index = 2;
                succView = (ImageView) findViewCached(R.id.bdx2_3_xz3_succ);
                errorView = (ImageView) findViewCached(R.id.bdx2_3_xz3_error);
                break;
            case R.id.bdx2_3_xz4:
                index = 3;
                succView = (ImageView) findViewCached(R.id.bdx2_3_xz4_succ);
                errorView = (ImageView) findViewCached(R.id.bdx2_3_xz4_error);
                break;
            // A focused view that is neither the rule button nor an option is ignored.
            default:
                return;
        }

        this.onAnswerChosen(index, succView, errorView);
    }

    /**
     * Caches each lookup by id so repeated calls skip findViewById.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id with no view is looked up again on every call.
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

}
