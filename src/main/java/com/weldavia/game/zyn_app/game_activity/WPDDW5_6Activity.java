/*
 * Runs a four-round picture-choice game driven by the remote's center key. Game data fetched from
 * the server with OkGo fills five option image views each round. The center key dismisses the
 * guize overlay, picks the focused option, or closes the screen once the game is finished. The
 * 1-based round counter step chooses which entry of the images list feeds the views, so every
 * focus listener and image loader reads step - 1 at the moment it runs. keyReady allows one answer
 * per key press until the 1-second feedback delay re-enables it. score starts at 100, loses 5 per
 * wrong answer while above 60, and is passed to submitGameResult after the fourth round is
 * answered correctly.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class WPDDW5_6Activity extends BaseGameActivity {

    /**
     * Number of rounds; onCorrectAnswer ends the game when step reaches it. The server data must
     * hold at least four images entries, each with at least five extra items, because the shuffle
     * calls and the option listeners index them directly.
     */
    private static final int MAX_STEPS = 4;

    /**
     * Filled lazily by getCachedView, keyed by Integer view id.
     */
    private HashMap viewCache;
    /**
     * True while the guize overlay is showing; while true the center key dismisses the overlay
     * instead of answering, and the delayed home voice plays only if it is still true.
     */
    private boolean guizeShown = true;
    /**
     * 1-based round number; every lookup into the images list uses step - 1, so round 1 reads
     * index 0.
     */
    private int step = 1;
    private boolean restarting;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Makes only the first overlay dismissal reset totalAnswer and the timer; reopening the
     * overlay from guize_pic later does not reset them again.
     */
    private boolean needsInit = true;
    /**
     * Cleared when an answer key press is accepted and set again after feedback, so presses during
     * the 1-second feedback are ignored.
     */
    private boolean keyReady = true;
    /**
     * Once set, the next center key press closes the activity before any other branch is checked.
     */
    private boolean finished;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so from 100 it never goes
     * below 60.
     */
    private int score = 100;
    private int hintIndex = 1;

    /** The full game data loaded from server. */
    private GameBean gameBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wpddw5_6);
        random = ThreadLocalRandom.current();
        // Views start empty; all content and listeners are set up only after the server responds.
        loadGameData();
    }

    /**
     * Load game configuration from server and initialise the UI.
     */
    private void loadGameData() {
        // Without a "bundle" extra the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = (bundle != null) ? bundle.getInt("id") : 0;

        // Tagging the request with this activity ties it to the activity, so it can be matched and
        // cancelled by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag((Object) this)
                .params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response or body shows server error 1, while a failed request
                        // shows server error 2 in onError, so the two cases can be told apart.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();

                            // Any code other than 200 shows the server's message and closes the
                            // screen without building the game.
                            if (gameBean.getCode() == 200) {
                                // Shuffles the order of the rounds, then the five options inside
                                // each of the four rounds, so the right answer's position changes
                                // between plays; checkAnswer compares seq values, not positions,
                                // so the shuffle does not change scoring.
                                Collections.shuffle(gameBean.getData().getImagesList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(0).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(1).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(2).getExtraList());
                                Collections.shuffle(gameBean.getData().getImagesList().get(3).getExtraList());

                                // Server images are addressed as hrefPrefix followed by the
                                // relative path from the data; the rule button image is a fixed
                                // URL from ServerConfig.
                                ImageLoader.loadImage((ImageView) getCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadImage((ImageView) getCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadImage((ImageView) getCachedView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                ImageLoader.loadImage((ImageView) getCachedView(R.id.guize_pic), ServerConfig.wpddwRuleImageUrl);

                                // Starts the first voice at once, then after 1.5 s switches to the
                                // home voice, but only if the player has not yet dismissed the
                                // overlay.
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // Handler() with no arguments binds to the looper of the thread
                                // that creates it, here the thread running this callback, so the
                                // Runnable runs on that same thread.
                                new Handler().postDelayed(new Runnable() {
                                    public final void run() {
                                        if (!guizeShown) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);

                                // Swaps the rule button between its focused and normal image as
                                // focus enters and leaves it.
                                ImageView infoButton = (ImageView) getCachedView(R.id.guize_pic);
                                infoButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.guize_pic), ServerConfig.wpddwRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.guize_pic), ServerConfig.wpddwRuleImageUrl);
                                        }
                                    }
                                });

                                // Each option view gets the same kind of listener: on focus it
                                // shows its option's focused image for the current round plus the
                                // finger image in its _sz view; on losing focus it goes back to
                                // the blurred image and clears the finger. Because step is read
                                // when focus changes, the listeners set up once here keep working
                                // for later rounds.
                                final ImageView xzPic1 = (ImageView) getCachedView(R.id.wpddw2_3_xz1);
                                xzPic1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz1_sz), ServerConfig.wpddw56FingerImageUrl);
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageFocus());
                                        } else {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageBlur());
                                            ((ImageView) getCachedView(R.id.wpddw2_3_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Same listener as the first option, for extra item 1 of the
                                // current round.
                                final ImageView xzPic2 = (ImageView) getCachedView(R.id.wpddw2_3_xz2);
                                xzPic2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageFocus());
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz2_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageBlur());
                                            ((ImageView) getCachedView(R.id.wpddw2_3_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Same listener, for extra item 2.
                                final ImageView xzPic3 = (ImageView) getCachedView(R.id.wpddw2_3_xz3);
                                xzPic3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageFocus());
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz3_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageBlur());
                                            ((ImageView) getCachedView(R.id.wpddw2_3_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Same listener, for extra item 3.
                                final ImageView xzPic4 = (ImageView) getCachedView(R.id.wpddw2_3_xz4);
                                xzPic4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImageFocus());
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz4_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImageBlur());
                                            ((ImageView) getCachedView(R.id.wpddw2_3_xz4_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Same listener, for extra item 4, the last of the five options
                                // each round needs.
                                final ImageView xzPic5 = (ImageView) getCachedView(R.id.wpddw2_3_xz5);
                                xzPic5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(4).getImageFocus());
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz5_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(4).getImageBlur());
                                            ((ImageView) getCachedView(R.id.wpddw2_3_xz5_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Fills round 1 only after all listeners are attached, so the
                                // delayed focus request inside triggers a listener that is already
                                // set.
                                showBlurImages();
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Load all 5 blurred option images for the current step.
     */
    private void showBlurImages() {
        // Reads the current round's five extra items in their shuffled order; position i in the
        // list always feeds option view i + 1.
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageBlur());
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageBlur());
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageBlur());
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImageBlur());
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(4).getImageBlur());

        // Focus is moved to the first option after 200 ms. That focus change triggers its
        // listener, which replaces the blurred image just loaded with the focused one.
        // If the first option already has focus, its focused image is loaded directly.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                ImageView firstOption = (ImageView) getCachedView(R.id.wpddw2_3_xz1);
                if (firstOption.hasFocus()) {
                    ImageLoader.loadImage(firstOption, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageFocus());
                }
                ((ImageView) getCachedView(R.id.wpddw2_3_xz1)).requestFocus();
            }
        }, 200L);
    }

    /**
     * Handle OK/select key press.
     */
    private void handleKeyPress() {
        Window window = getWindow();
        View rootView = window.getDecorView();
        View focusedView = rootView.findFocus();

        // Focus on the rule button reopens the overlay and the home voice instead of answering;
        // because guizeShown becomes true, the next center press takes the dismiss branch in
        // onKeyDown, which sets keyReady back to true.
        if (focusedView.getId() == R.id.guize_pic) {
            guizeShown = true;

            ImageLoader.loadImage((ImageView) getCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            int selectIndex;
            // Maps the focused option view to its index in the round's extra list, for example
            // wpddw2_3_xz3 to 2; if any other view has focus, the method returns without checking
            // an answer.
            switch (focusedView.getId()) {
                case R.id.wpddw2_3_xz1:
                    selectIndex = 0;
                    break;
                case R.id.wpddw2_3_xz2:
                    selectIndex = 1;
                    break;
                case R.id.wpddw2_3_xz3:
                    selectIndex = 2;
                    break;
                case R.id.wpddw2_3_xz4:
                    selectIndex = 3;
                    break;
                case R.id.wpddw2_3_xz5:
                    selectIndex = 4;
                    break;
                default:
                    return;
            }
            checkAnswer(selectIndex);
        }
    }

    /**
     * Check if the selected answer is correct.
     */
    private void checkAnswer(int selectedIndex) {
        // totalAnswer counts every attempt, right or wrong.
        totalAnswer++;
        // The round's seq is turned into a string, parsed as a double and truncated to int, so a
        // value such as 3.0 becomes 3 and can be compared with the int seq of an option.
        int correctSeq = (int) Double.parseDouble(gameBean.getData().getImagesList().get(step - 1).getSeq().toString());
        int selectedSeq = gameBean.getData().getImagesList().get(step - 1).getExtraList().get(selectedIndex).getSeq();
        // Example: if the round's seq is 3 and the chosen option's seq is 3, the answer is right;
        // an option with seq 5 would count as wrong.
        if (correctSeq == selectedSeq) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Handle correct answer.
     */
    private void onCorrectAnswer() {
        // Shows the success image over the options and, after one second, clears it before moving
        // on.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_succ), ServerConfig.wpddwSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                ((ImageView) getCachedView(R.id.wpddw2_3_succ)).setImageBitmap(null);

                // On the last round the timer is stopped and finished is set before the result is
                // shown, so the next center press closes the screen.
                if (step == MAX_STEPS) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finished = true;
                    // The final score passed here is 100 less 5 for each wrong answer while the
                    // score was above 60, for example 85 after three mistakes.
                    submitGameResult(score);

                    ImageView guizePic = (ImageView) getCachedView(R.id.guize);
                    // The guize view is reused to show the result image, with the score drawn in
                    // the fenshu text view.
                    ImageLoader.loadImage(guizePic, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    TextView scoreText = (TextView) getCachedView(R.id.fenshu);
                    scoreText.setText(String.valueOf(score));

                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // step must be increased before showBlurImages, which reads step - 1 to load
                    // the next round and move focus to its first option.
                    keyReady = true;
                    step++;
                    showBlurImages();
                }
            }
        }, 1000L);
    }

    /**
     * Handle wrong answer.
     */
    private void onWrongAnswer() {
        // Example: 65 becomes 60 after one more mistake, and 60 stays 60 after any further
        // mistakes.
        if (score > 60) {
            score -= 5;
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadImage((ImageView) getCachedView(R.id.wpddw2_3_succ), ServerConfig.wpddwErrorFocusImageUrl);
        // The round does not change on a wrong answer; after one second the error image is cleared
        // and keys are accepted again so the player can retry.
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                ((ImageView) getCachedView(R.id.wpddw2_3_succ)).setImageBitmap(null);
                keyReady = true;
            }
        }, 1000L);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; every key, including this one, is still passed to
        // the superclass at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();
            } else if (restarting) {
                // Puts the screen back to round 1 with the overlay showing and fetches the game
                // data again.
                restarting = false;
                guizeShown = true;
                needsInit = true;
                step = 1;

                loadGameData();
            } else if (guizeShown) {
                // Before the data has arrived gameBean is null, so the overlay cannot be dismissed
                // yet.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) getCachedView(R.id.wpddw2_3_xz1)).requestFocus();

                // Resets the attempt count and timer on the first dismissal only; needsInit is set
                // true again only by the restarting branch.
                if (needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    needsInit = false;
                }

                keyReady = true;
                guizeShown = false;
                ((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the overlay's music when play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) getCachedView(R.id.guize)).setImageBitmap(null);
                // keyReady is cleared before handling, so further presses are ignored until the
                // correct, wrong or overlay path sets it back to true.
                if (keyReady) {
                    keyReady = false;
                    handleKeyPress();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up each view id once and reuses the result; a null result from findViewById is stored,
     * but since get returns null for it, that id is looked up again on every call.
     */
    public View getCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
