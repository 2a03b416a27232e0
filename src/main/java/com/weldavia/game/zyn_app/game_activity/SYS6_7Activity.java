/*
 * Runs a five-round number quiz screen that is driven by the remote's center key. loadGame fetches
 * a GameBean for the id in the launching intent's bundle, shuffles the indices 0 to 7 into
 * shuffledList, loads all artwork and registers focus highlights. updateImages then shows the
 * picture that shuffledList picks for the current step. Each center press goes through onKeyDown,
 * which either dismisses the rules overlay or, through handleFocusedSelection and checkAnswer,
 * compares the focused digit with that picture's seq. showCorrect advances step after a delay and
 * ends the game at step 5, showWrong deducts points, and the canAnswer flag blocks new presses
 * until those delayed callbacks run.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

/**
 * Round state lives in fields shared by the network callback, the delayed Handler runnables and
 * onKeyDown. Each of them relies on the others having set those fields in the expected order.
 */
public final class SYS6_7Activity extends BaseGameActivity {

    /**
     * Response from the game API, null until onSuccess stores it; the methods that read getData()
     * assume a load has already succeeded.
     */
    private GameBean gameBean;
    /**
     * 1-based round number from 1 to 5; step - 1 indexes shuffledList, and a correct answer at
     * step 5 ends the game instead of incrementing step.
     */
    private int step = 1;
    /**
     * The indices 0 to 7 in random order, rebuilt on each successful load; only the first five are
     * used, one per step, so three images of the set are skipped in each game.
     */
    private ArrayList<Integer> shuffledList;
    /**
     * Id-to-view map, created and filled lazily by findViewCached.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Score starting at 100; showWrong takes 5 per mistake only while it is above 60, so eight
     * wrong answers give 100 - 40 = 60 and later mistakes leave it at 60.
     */
    private int points = 100;
    /**
     * Set when the final round is answered correctly; while true, the next center press finishes
     * the activity.
     */
    private boolean closing = false;
    /**
     * When true, the next center press clears it, puts guizeShown, firstRun and step back to their
     * starting values and calls loadGame again.
     */
    private boolean restartPending = false;
    /**
     * Cancelled, if non-null, when the last round is answered correctly.
     */
    private CountDownTimer countDownTimer;
    private int roundCount = 1;
    /**
     * True while the rules overlay is showing; it starts true because the game opens on the rules,
     * and it decides whether a center press dismisses the overlay or answers.
     */
    private boolean guizeShown = true;
    /**
     * True until the rules are first dismissed; only that first dismissal resets totalAnswer and
     * calls resetTimer, so reopening the rules mid-game does not repeat them.
     */
    private boolean firstRun = true;
    /**
     * Gate against repeated answers: onKeyDown clears it before evaluating a press, and it is set
     * back by the delayed runnables in showWrong and showCorrect or by dismissing the rules.
     */
    private boolean canAnswer = true;
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.act_sys6_7);
        random = ThreadLocalRandom.current();
        // Everything else waits for the network response; until onSuccess runs, gameBean and
        // shuffledList stay null.
        loadGame();
    }

    /**
     * Requests the game definition and, on success, builds the round order, loads artwork and
     * wires the focus highlights; any other outcome shows a toast and closes the screen. It is
     * also called again on restart, which reshuffles the order and registers the listeners anew.
     */
    private void loadGame() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Sends the id from the intent's bundle as the id parameter, or 0 when no bundle was
        // passed; ContextJsonConverter parses the reply into a GameBean, and the request is tagged
        // with this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", bundle != null ? bundle.getInt("id") : 0, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean;
                // A missing response or an empty body counts as server error 1; onError below uses
                // 2, so the two failures can be told apart.
                if ((response != null ? response.body() : null) != null) {
                    SYS6_7Activity activity = SYS6_7Activity.this;
                    if (response != null) {
                        gameBean = response.body();
                    } else {
                        gameBean = null;
                    }
                    activity.gameBean = gameBean;
                    // Only code 200 starts the game; any other code shows the server's message and
                    // falls through to finish().
                    if (SYS6_7Activity.this.gameBean.getCode() == 200) {
                        // Shuffles the eight picture indices; for example [6, 2, 0, 7, 3, 1, 5, 4]
                        // shows imagesList[6] in round 1 and imagesList[3] in round 5.
                        SYS6_7Activity.this.shuffledList = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7});
                        Collections.shuffle(SYS6_7Activity.this.shuffledList);
                        // The rules overlay shows the game's images entry joined to hrefPrefix;
                        // guizeShown being true corresponds to this image being up.
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.guize), SYS6_7Activity.this.gameBean.getData().getHrefPrefix() + SYS6_7Activity.this.gameBean.getData().getImages());
                        // The rules button and the ten digit buttons get fixed images from
                        // ServerConfig that do not depend on the game data.
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.sysRuleImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz0_img), ServerConfig.sysNum0ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz1_img), ServerConfig.sysNum1ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz2_img), ServerConfig.sysNum2ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz3_img), ServerConfig.sysNum3ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz4_img), ServerConfig.sysNum4ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz5_img), ServerConfig.sysNum5ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz6_img), ServerConfig.sysNum6ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz7_img), ServerConfig.sysNum7ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz8_img), ServerConfig.sysNum8ImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz9_img), ServerConfig.sysNum9ImageUrl);
                        // Preloads the focus highlight on digit 0, the view that receives focus
                        // when the rules are dismissed.
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz0), ServerConfig.sysNum0FocusImageUrl);
                        ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.age), SYS6_7Activity.this.gameBean.getData().getHrefPrefix() + SYS6_7Activity.this.gameBean.getData().getLogo());
                        // Draws round 1, since step is 1 at this point.
                        SYS6_7Activity.this.updateImages();
                        SYS6_7Activity activity2 = SYS6_7Activity.this;
                        activity2.playBackgroundMusic(activity2.gameBean.getData().getHrefPrefix() + SYS6_7Activity.this.gameBean.getData().getVoice());
                        // After 1.5 s, plays voiceHome only if the rules are still up; if a center
                        // press dismissed them in the meantime, that narration is skipped.
                        new Handler().postDelayed(new Runnable() {

                            public final void run() {
                                if (!SYS6_7Activity.this.guizeShown) {
                                    return;
                                }
                                SYS6_7Activity activity = SYS6_7Activity.this;
                                activity.playBackgroundMusic(activity.gameBean.getData().getHrefPrefix() + SYS6_7Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }, 1500);
                        // The rules button swaps between its normal and focused image as focus
                        // enters and leaves it.
                        ImageView imageView = (ImageView) SYS6_7Activity.this.findViewCached(R.id.guize_pic);
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.sysRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.guize_pic), ServerConfig.sysRuleImageUrl);
                                }
                            }
                        });
                        // Each of the ten digit buttons shows the same image,
                        // sysNum0FocusImageUrl, while focused and clears its bitmap when focus
                        // leaves, so only the focused digit is highlighted.
                        ImageView imageView2 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz0);
                        imageView2.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz0), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz0)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView3 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz1);
                        imageView3.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz1), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView4 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz2);
                        imageView4.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz2), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView5 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz3);
                        imageView5.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz3), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView6 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz4);
                        imageView6.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz4), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView7 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz5);
                        imageView7.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz5), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView8 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz6);
                        imageView8.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz6), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz6)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView9 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz7);
                        imageView9.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz7), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz7)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView10 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz8);
                        imageView10.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz8), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz8)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView11 = (ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz9);
                        imageView11.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {

                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz9), ServerConfig.sysNum0FocusImageUrl);
                                } else {
                                    ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_xz9)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here keeps the successful path from reaching finish() below.
                        return;
                    }
                    ToastUtils.showMessage(SYS6_7Activity.this.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached in both the empty-body case and the non-200 case.
                SYS6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Request failure: toast with code 2, then close the screen.
                ToastUtils.showServerError(2);
                SYS6_7Activity.this.finish();
            }
        });
    }

    /**
     * Shows the background and main picture for the current round; step 1 reads shuffledList[0],
     * so with order [6, 2, ...] both images come from imagesList[6]. imagesList needs an entry at
     * every index from 0 to 7, because any of them can land in the first five slots.
     */
    private final void updateImages() {
        ImageLoader.loadGif((ImageView) findViewCached(R.id.bj), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledList.get(this.step - 1).intValue()).getBgImage());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.sys2_3_pic), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.shuffledList.get(this.step - 1).intValue()).getImage());
    }

    /**
     * Decides what a center press means from the view that currently holds focus in the window.
     * The rules button reopens the rules, and each digit button passes its digit and its own
     * success and error overlay views to checkAnswer; a focus on any other view does nothing.
     */
    private final void handleFocusedSelection() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        switch (focusView.getId()) {
            // Reopening the rules sets guizeShown, so the next center press takes the dismiss
            // branch in onKeyDown, which also re-enables answering.
            case R.id.guize_pic:
                this.guizeShown = true;
                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
                playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
                return;
            // Digit ids map one to one onto the values 0 to 9 that are compared with the picture's
            // seq.
            case R.id.sys2_3_xz0:
                ImageView imageView = (ImageView) findViewCached(R.id.sys2_3_xz0_succ);
                ImageView imageView2 = (ImageView) findViewCached(R.id.sys2_3_xz0_error);
                checkAnswer(0, imageView, imageView2);
                return;
            case R.id.sys2_3_xz1:
                ImageView imageView3 = (ImageView) findViewCached(R.id.sys2_3_xz1_succ);
                ImageView imageView4 = (ImageView) findViewCached(R.id.sys2_3_xz1_error);
                checkAnswer(1, imageView3, imageView4);
                return;
            case R.id.sys2_3_xz2:
                ImageView imageView5 = (ImageView) findViewCached(R.id.sys2_3_xz2_succ);
                ImageView imageView6 = (ImageView) findViewCached(R.id.sys2_3_xz2_error);
                checkAnswer(2, imageView5, imageView6);
                return;
            case R.id.sys2_3_xz3:
                ImageView imageView7 = (ImageView) findViewCached(R.id.sys2_3_xz3_succ);
                ImageView imageView8 = (ImageView) findViewCached(R.id.sys2_3_xz3_error);
                checkAnswer(3, imageView7, imageView8);
                return;
            case R.id.sys2_3_xz4:
                ImageView imageView9 = (ImageView) findViewCached(R.id.sys2_3_xz4_succ);
                ImageView imageView10 = (ImageView) findViewCached(R.id.sys2_3_xz4_error);
                checkAnswer(4, imageView9, imageView10);
                return;
            case R.id.sys2_3_xz5:
                ImageView imageView11 = (ImageView) findViewCached(R.id.sys2_3_xz5_succ);
                ImageView imageView12 = (ImageView) findViewCached(R.id.sys2_3_xz5_error);
                checkAnswer(5, imageView11, imageView12);
                return;
            case R.id.sys2_3_xz6:
                ImageView imageView13 = (ImageView) findViewCached(R.id.sys2_3_xz6_succ);
                ImageView imageView14 = (ImageView) findViewCached(R.id.sys2_3_xz6_error);
                checkAnswer(6, imageView13, imageView14);
                return;
            case R.id.sys2_3_xz7:
                ImageView imageView15 = (ImageView) findViewCached(R.id.sys2_3_xz7_succ);
                ImageView imageView16 = (ImageView) findViewCached(R.id.sys2_3_xz7_error);
                checkAnswer(7, imageView15, imageView16);
                return;
            case R.id.sys2_3_xz8:
                ImageView imageView17 = (ImageView) findViewCached(R.id.sys2_3_xz8_succ);
                ImageView imageView18 = (ImageView) findViewCached(R.id.sys2_3_xz8_error);
                checkAnswer(8, imageView17, imageView18);
                return;
            case R.id.sys2_3_xz9:
                ImageView imageView19 = (ImageView) findViewCached(R.id.sys2_3_xz9_succ);
                ImageView imageView20 = (ImageView) findViewCached(R.id.sys2_3_xz9_error);
                checkAnswer(9, imageView19, imageView20);
                return;
            default:
                return;
        }
    }

    /**
     * Counts the attempt in totalAnswer whether it is right or wrong, then compares the digit i
     * with the seq of the current picture.
     */
    private final void checkAnswer(int i, ImageView imageView, ImageView imageView2) {
        totalAnswer++;
        // seq is read through its text and parsed as a float, so a seq of 3 and a seq of 3.0 both
        // match button 3; a seq that is not numeric makes Float.parseFloat throw
        // NumberFormatException.
        if (Float.parseFloat(this.gameBean.getData().getImagesList().get(this.shuffledList.get(this.step - 1).intValue()).getSeq().toString()) == ((float) i)) {
            // showCorrect receives the image index, not the digit, and uses it to choose which
            // group of views to animate.
            showCorrect(imageView, this.shuffledList.get(this.step - 1).intValue());
        } else {
            showWrong(imageView2);
        }
    }

    /**
     * Penalises a wrong answer and re-enables input after one second.
     */
    private final void showWrong(final ImageView imageView) {
        int i = this.points;
        // Deducts 5 only while points is above 60: 65 becomes 60, and from 60 nothing more is
        // taken.
        if (i > 60) {
            this.points = i - 5;
        }
        // Plays the error animation on the error overlay of the pressed digit.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sysErrorFocusGifUrl);
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        // After 1000 ms the overlay is cleared and canAnswer restored; onKeyDown ignores answer
        // presses made before then.
        new Handler().postDelayed(new Runnable() {

            public final void run() {
                imageView.setImageBitmap(null);
                SYS6_7Activity.this.canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Rewards a correct answer: plays the correct voice and the success animation, animates the
     * goods views belonging to image index i, and after 2.5 s either advances to the next round or
     * ends the game.
     */
    private final void showCorrect(final ImageView imageView, int i) {
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sysSuccessFocusGifUrl);
        // Each image index has its own set of views, 8, 3, 7, 4, 7, 6, 4 and 2 of them for indices
        // 0 to 7.
        switch (i) {
            case 0:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img11), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img12), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img13), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img14), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img15), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img16), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img17), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img18), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 1:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img21), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img22), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img23), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 2:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img31), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img32), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img33), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img34), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img35), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img36), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img37), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 3:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img41), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img42), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img43), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img44), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 4:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img51), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img52), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img53), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img54), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img55), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img56), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img57), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 5:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img61), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img62), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img63), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img64), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img65), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img66), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 6:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img71), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img72), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img73), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img74), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 7:
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img81), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView) findViewCached(R.id.sys2_3_img82), ServerConfig.sysGoodsFocusGifUrl);
                break;
        }
        // Input stays blocked for the 2500 ms the animations play, because canAnswer is still
        // false from onKeyDown.
        new Handler().postDelayed(new Runnable() {

            public final void run() {
                // Clears the success overlay and all 41 goods views, not only the group that was
                // animated, so nothing is left running whichever index was shown.
                imageView.setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img11)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img12)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img13)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img14)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img15)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img16)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img17)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img18)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img21)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img22)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img23)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img31)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img32)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img33)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img34)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img35)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img36)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img37)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img41)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img42)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img43)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img44)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img51)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img52)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img53)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img54)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img55)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img56)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img57)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img61)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img62)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img63)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img64)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img65)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img66)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img71)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img72)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img73)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img74)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img81)).setImageBitmap(null);
                ((ImageView) SYS6_7Activity.this.findViewCached(R.id.sys2_3_img82)).setImageBitmap(null);
                // A correct answer in round 5 ends the game; step is not incremented and canAnswer
                // stays false, so afterwards only the closing branch of onKeyDown reacts to
                // presses.
                if (SYS6_7Activity.this.step == 5) {
                    CountDownTimer countDownTimer = SYS6_7Activity.this.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // With closing set, the next center press finishes the activity.
                    SYS6_7Activity.this.closing = true;
                    SYS6_7Activity activity = SYS6_7Activity.this;
                    // Submits the points as they stand, then shows the imagesFocus end image on
                    // the rules overlay, the score in fenshu and the success voice.
                    activity.submitGameResult(activity.points);
                    ImageLoader.loadGif((ImageView) SYS6_7Activity.this.findViewCached(R.id.guize), SYS6_7Activity.this.gameBean.getData().getHrefPrefix() + SYS6_7Activity.this.gameBean.getData().getImagesFocus());
                    TextView textView = (TextView) SYS6_7Activity.this.findViewCached(R.id.fenshu);
                    textView.setText(String.valueOf(SYS6_7Activity.this.points));
                    SYS6_7Activity activity2 = SYS6_7Activity.this;
                    activity2.playBackgroundMusic(activity2.gameBean.getData().getHrefPrefix() + SYS6_7Activity.this.gameBean.getData().getVoiceSuccess());
                    return;
                }
                // Otherwise re-enables input, moves to the next round and draws it; step must be
                // incremented before updateImages, which reads it.
                SYS6_7Activity.this.canAnswer = true;
                SYS6_7Activity activity3 = SYS6_7Activity.this;
                activity3.step = activity3.step + 1;
                SYS6_7Activity.this.updateImages();
            }
        }, 2500);
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findViewCached(int id) {
        // A null result is stored as well, but a stored null reads as a miss, so an id with no
        // view is looked up again on each call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only key code 23, the D-pad center key, is handled here; every key, handled or not, is
        // still passed on to super.onKeyDown.
        if (i == 23) {
            // Branches are checked in priority order: game over, pending restart, rules showing,
            // then answering.
            if (this.closing) {
                finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.guizeShown = true;
                this.firstRun = true;
                this.step = 1;
                // Reloading reshuffles the rounds and loads the artwork again, and the flags set
                // just above put the screen back on the rules.
                loadGame();
            } else if (this.guizeShown) {
                ((ImageView) findViewCached(R.id.sys2_3_xz0)).requestFocus();
                // Focus has just moved to digit 0; only the first dismissal since firstRun was set
                // resets totalAnswer and calls resetTimer, so reopening the rules mid-game does
                // not restart them.
                if (this.firstRun) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstRun = false;
                }
                // Dismissing the rules always re-enables answering, which also restores input
                // after the rules button was pressed through handleFocusedSelection.
                this.canAnswer = true;
                this.guizeShown = false;
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                // Audio on mediaPlayer is stopped as the rules close and answering begins.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                // Clearing canAnswer before handleFocusedSelection makes any further press during
                // the feedback delay do nothing; the delayed runnables in showWrong and
                // showCorrect set it back.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    handleFocusedSelection();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
