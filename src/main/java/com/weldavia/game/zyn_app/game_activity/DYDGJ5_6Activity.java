/*
 * Runs a four-round picture-matching game driven by the centre key of a directional remote.
 * loadGame fetches the game configuration, then shows a rules overlay, wires focus highlights on
 * the four option images and highlights the first target picture. onKeyDown reads a set of state
 * flags to decide what each centre press does: close, reload, leave the rules, or answer with the
 * focused option. handleFocusedItem and checkSelection then compare the option with the target,
 * and showSuccess or showWrong gives feedback. Score starts at 100, drops on wrong answers and is
 * submitted after the fourth correct match.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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
import com.lzy.okgo.request.GetRequest;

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
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class DYDGJ5_6Activity extends BaseGameActivity {
    /**
     * One-based index of the current target picture (1 to 4), so its entry in imagesList is step -
     * 1; only showSuccess advances it and only a reload resets it.
     */
    private int step = 1;
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Cancelled when the fourth match succeeds, so no further timer ticks reach a finished game.
     */
    private CountDownTimer countDownTimer;
    private int round = 1;
    private ArrayList<Integer> cardOrder;
    /**
     * True while the rules overlay is up; a centre press in this state starts or resumes play
     * instead of answering.
     */
    private boolean rulesShowing = true;
    /**
     * Lets the answer counter and timer be reset only on the first dismissal of the rules, so
     * reopening the rules mid-game does not restart them.
     */
    private boolean firstStart = true;
    /**
     * Cleared by each answering press and set again after the one-second feedback delay, so
     * presses made during feedback are ignored rather than counted twice.
     */
    private boolean inputEnabled = true;
    /**
     * Set once the fourth picture is matched; after that the next centre press closes the
     * activity.
     */
    private boolean gameOver;
    /**
     * When set, the next centre press resets step and the rule flags and fetches the game again.
     */
    private boolean restartPending;
    /**
     * Starts at 100 and is lowered only in showWrong; the value shown and submitted at the end.
     */
    private int score = 100;
    /**
     * Keyed by the autoboxed view id, filled lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Fetches the game configuration for the id passed in the launching intent, then builds the
     * screen from it. Every view setup here depends on gameBean, so key handling that reads
     * gameBean must not run before this succeeds.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // A missing "bundle" extra falls back to id 0 rather than failing here.
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0]);
        // Each of the three failure outcomes (null body, non-200 code, request error) shows a
        // toast and finishes the activity, so play only starts with a usable gameBean.
        request.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response.body();
                    // A code other than 200 means the server refused the request; its message is
                    // shown to the player before closing.
                    if (gameBean.getCode() == 200) {
                        cardOrder = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5});
                        Collections.shuffle(cardOrder);
                        ImageView guizeView = (ImageView) findViewCached(R.id.guize);
                        // The rules overlay is shown first, which matches the initial rulesShowing
                        // = true.
                        ImageLoader.loadGif(guizeView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageView backgroundView = (ImageView) findViewCached(R.id.bj);
                        ImageLoader.loadGif(backgroundView, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        DYDGJ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // Switches to the home voice after 1.5 seconds, but only if the player is
                        // still on the rules and the activity is not closing; otherwise the later
                        // sound keeps playing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!rulesShowing || DYDGJ5_6Activity.this.isFinishing()) {
                                    return;
                                }

                                DYDGJ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        // imagesList entries 0 to 3 are the four target pictures and 4 to 7 the
                        // four answer options, so the list must hold at least eight entries.
                        ImageView picView = (ImageView) findViewCached(R.id.dydgj5_6_pic1);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_pic2);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_pic3);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_pic4);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_xz1);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_xz2);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_xz3);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(6).getImage());
                        picView = (ImageView) findViewCached(R.id.dydgj5_6_xz4);
                        ImageLoader.loadGif(picView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(7).getImage());
                        ImageView ruleView = (ImageView) findViewCached(R.id.guize_pic);
                        // The rules button shows its focus image only while focused and is blanked
                        // when focus leaves.
                        ruleView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.dydgjRuleFocusImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        });
                        // Each option swaps to its imageShow variant and gets an arrow overlay
                        // while focused, and reverts to its plain image with the arrow cleared on
                        // blur. Option n uses imagesList entry n + 3.
                        ImageView optionView = (ImageView) findViewCached(R.id.dydgj5_6_xz1);
                        optionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView option = (ImageView) findViewCached(R.id.dydgj5_6_xz1);
                                if (hasFocus) {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.dydgj5_6_xz1_jt), ServerConfig.dydgjArrowsImageUrl);
                                } else {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
                                    ((ImageView) findViewCached(R.id.dydgj5_6_xz1_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        optionView = (ImageView) findViewCached(R.id.dydgj5_6_xz2);
                        optionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView option = (ImageView) findViewCached(R.id.dydgj5_6_xz2);
                                if (hasFocus) {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.dydgj5_6_xz2_jt), ServerConfig.dydgjArrowsImageUrl);
                                } else {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImage());
                                    ((ImageView) findViewCached(R.id.dydgj5_6_xz2_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        optionView = (ImageView) findViewCached(R.id.dydgj5_6_xz3);
                        optionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView option = (ImageView) findViewCached(R.id.dydgj5_6_xz3);
                                if (hasFocus) {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(6).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.dydgj5_6_xz3_jt), ServerConfig.dydgjArrowsImageUrl);
                                } else {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(6).getImage());
                                    ((ImageView) findViewCached(R.id.dydgj5_6_xz3_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        optionView = (ImageView) findViewCached(R.id.dydgj5_6_xz4);
                        optionView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView option = (ImageView) findViewCached(R.id.dydgj5_6_xz4);
                                if (hasFocus) {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(7).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.dydgj5_6_xz4_jt), ServerConfig.dydgjArrowsImageUrl);
                                } else {
                                    ImageLoader.loadGif(option, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(7).getImage());
                                    ((ImageView) findViewCached(R.id.dydgj5_6_xz4_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        // Highlights the target picture for step 1 once all views are ready.
                        DYDGJ5_6Activity.this.showCurrentStep();
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                        DYDGJ5_6Activity.this.finish();
                    }
                } else {
                    // A null response or body is reported with error code 1, keeping it apart from
                    // transport errors, which use code 2 below.
                    ToastUtils.showServerError(1);
                    DYDGJ5_6Activity.this.finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                DYDGJ5_6Activity.this.finish();
            }
        });
    }

    /**
     * Marks the picture for the current step. It first clears all four finger overlays so only one
     * pointer shows, then loads the picture's imageShow variant and puts the finger on its _sz
     * view. Pictures already matched keep the imageFocus set by checkSelection.
     */
    private final void showCurrentStep() {
        ((ImageView) this.findViewCached(R.id.dydgj5_6_pic1_sz)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.dydgj5_6_pic2_sz)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.dydgj5_6_pic3_sz)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.dydgj5_6_pic4_sz)).setImageBitmap(null);
        // Chosen by the switch below; a step outside 1 to 4 returns before the finger is drawn, so
        // nothing is highlighted.
        int focusViewId;
        switch (this.step) {
        case 1:
            ImageView pic1 = (ImageView) this.findViewCached(R.id.dydgj5_6_pic1);
            ImageLoader.loadGif(pic1, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
            focusViewId = R.id.dydgj5_6_pic1_sz;
            break;
        case 2:
            ImageView pic2 = (ImageView) this.findViewCached(R.id.dydgj5_6_pic2);
            ImageLoader.loadGif(pic2, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(1).getImageShow());
            focusViewId = R.id.dydgj5_6_pic2_sz;
            break;
        case 3:
            ImageView pic3 = (ImageView) this.findViewCached(R.id.dydgj5_6_pic3);
            ImageLoader.loadGif(pic3, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(2).getImageShow());
            focusViewId = R.id.dydgj5_6_pic3_sz;
            break;
        case 4:
            ImageView pic4 = (ImageView) this.findViewCached(R.id.dydgj5_6_pic4);
            ImageLoader.loadGif(pic4, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(3).getImageShow());
            focusViewId = R.id.dydgj5_6_pic4_sz;
            break;
        default:
            return;
        }

        ImageLoader.loadGif((ImageView) this.findViewCached(focusViewId), ServerConfig.dydgjFingerImageUrl);
    }

    /**
     * Acts on whatever view holds focus when the centre key is pressed. The caller has already
     * cleared inputEnabled, and only the answer path through showSuccess or showWrong sets it
     * back.
     */
    private final void handleFocusedItem() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        int idx;
        ImageView view;
        // Reopening the rules sets rulesShowing again, so the next centre press goes back through
        // the rules branch of onKeyDown, which turns input back on.
        if (focusView.getId() == R.id.guize_pic) {
            this.rulesShowing = true;
            ImageView guizeView = (ImageView) this.findViewCached(R.id.guize);
            ImageLoader.loadGif(guizeView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        } else {
            // Maps each option view to a zero-based index 0 to 3 and to its own _succ overlay that
            // carries the right or wrong feedback image.
            switch (focusView.getId()) {
            case R.id.dydgj5_6_xz1:
                idx = 0;
                view = (ImageView) this.findViewCached(R.id.dydgj5_6_xz1_succ);
                this.checkSelection(idx, view);
                break;
            case R.id.dydgj5_6_xz2:
                view = (ImageView) this.findViewCached(R.id.dydgj5_6_xz2_succ);
                this.checkSelection(1, view);
                break;
            case R.id.dydgj5_6_xz3:
                idx = 2;
                view = (ImageView) this.findViewCached(R.id.dydgj5_6_xz3_succ);
                this.checkSelection(idx, view);
                break;
            case R.id.dydgj5_6_xz4:
                idx = 3;
                view = (ImageView) this.findViewCached(R.id.dydgj5_6_xz4_succ);
                this.checkSelection(idx, view);
            }
        }

    }

    /**
     * Judges an answer by comparing the seq of the current target with the seq of the chosen
     * option, then hands off to the success or error feedback. totalAnswer counts every attempt,
     * right or wrong.
     */
    private final void checkSelection(int selectedIdx, ImageView selectedView) {
        ++this.totalAnswer;
        // Example: on step 2 with the third option chosen (selectedIdx 2), this reads entry 1 and
        // the next line reads entry 6.
        Object correctSeq = this.gameBean.getData().getImagesList().get(this.step - 1).getSeq();
        Object selectedSeq = this.gameBean.getData().getImagesList().get(selectedIdx + 4).getSeq();
        // Objects.equals also treats two null seq values as a match and never throws on null.
        if (Objects.equals(correctSeq, selectedSeq)) {
            ImageView picView;
            switch (this.step) {
            case 1:
                picView = (ImageView) this.findViewCached(R.id.dydgj5_6_pic1);
                // Sets the matched picture to its imageFocus variant, which stays in place through
                // later steps.
                ImageLoader.loadGif(picView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageFocus());
                break;
            case 2:
                picView = (ImageView) this.findViewCached(R.id.dydgj5_6_pic2);
                ImageLoader.loadGif(picView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(1).getImageFocus());
                break;
            case 3:
                picView = (ImageView) this.findViewCached(R.id.dydgj5_6_pic3);
                ImageLoader.loadGif(picView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(2).getImageFocus());
                break;
            case 4:
                picView = (ImageView) this.findViewCached(R.id.dydgj5_6_pic4);
                ImageLoader.loadGif(picView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(3).getImageFocus());
            }

            this.showSuccess(selectedView);
        } else {
            this.showWrong(selectedView);
        }

    }

    /**
     * Plays the correct-answer sound and shows the success image on the chosen option's overlay.
     * After one second it either ends the game on step 4 or moves to the next step.
     */
    private final void showSuccess(final ImageView selectedView) {
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(selectedView, ServerConfig.dydgjSuccessFocusImageUrl);
        // The delay lets the feedback be seen. inputEnabled stays false until it ends, so no
        // second answer lands mid-transition.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                selectedView.setImageBitmap(null);
                // Step 4 is the last picture; matching it finishes the game instead of advancing.
                if (step == 4) {
                    CountDownTimer timer = countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    // Set before the result screen is drawn so that the next centre press closes
                    // the activity.
                    gameOver = true;
                    // Submits the score as it stands after all deductions, for example 90 after
                    // two wrong answers.
                    DYDGJ5_6Activity.this.submitGameResult(score);
                    ImageView guizeView = (ImageView) findViewCached(R.id.guize);
                    // Reuses the rules overlay view to show the end-of-game image, with the score
                    // text below.
                    ImageLoader.loadGif(guizeView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView) findViewCached(R.id.fenshu);
                    scoreView.setText(String.valueOf(score));
                    DYDGJ5_6Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Input is enabled before the next picture is highlighted, so the player can
                    // answer it at once.
                    inputEnabled = true;
                    step = step + 1;
                    DYDGJ5_6Activity.this.showCurrentStep();
                }

            }
        }, 1000L);
    }

    /**
     * Deducts for a wrong answer and shows the error image on the chosen option's overlay,
     * clearing it and re-enabling input after one second. The step does not change, so the player
     * retries the same picture.
     */
    private final void showWrong(final ImageView selectedView) {
        // a wrong answer costs 5 points, but the score never drops below 60
        if (this.score > 60) {
            this.score -= 5;
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif(selectedView, ServerConfig.dydgjErrorFocusImageUrl);
        // Only the overlay and inputEnabled are restored; the score change is kept.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                selectedView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }

    /**
     * The layout must be set before loadGame, since its callback looks up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_dydgj5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER; other keys only reach the default handling at the
        // end. The branches are checked in priority order: game over, pending reload, rules
        // showing, then answering.
        if (keyCode == 23) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.rulesShowing = true;
                this.firstStart = true;
                this.step = 1;
                this.loadGame();
            } else if (this.rulesShowing) {
                // Before the fetch completes there is nothing to play, so the press passes
                // straight to default handling.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findViewCached(R.id.dydgj5_6_xz1)).requestFocus();
                // Only the first dismissal resets the counter and starts the timer; returning from
                // the rules mid-game leaves both alone.
                if (this.firstStart) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstStart = false;
                }

                // Re-enables input, because handleFocusedItem cleared it when the rules were
                // opened from the rules button.
                this.inputEnabled = true;
                this.rulesShowing = false;
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                // Stops the rules or home voice so it does not play during the game.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                // Ignores the press while feedback is still showing, so one answer cannot be
                // judged twice.
                if (this.inputEnabled) {
                    this.inputEnabled = false;
                    this.handleFocusedItem();
                }
            }
        }

        // Every path, including the handled ones, still ends in the default key handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the view for an id, running findViewById at most once per id that resolves. A lookup
     * that returns null is stored as null, which reads as a miss, so it is retried on the next
     * call.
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
}
