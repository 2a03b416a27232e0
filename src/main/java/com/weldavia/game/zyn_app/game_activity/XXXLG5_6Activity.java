/*
 * Runs a six-step matching game driven by the remote's center key. loadGame fetches a GameBean by
 * the id passed in the intent, shuffles both the image list and a six-entry tile order, and draws
 * the target image plus six choice tiles. onKeyDown routes each center press by state (finished,
 * restart, guide, playing); while playing, handleConfirm maps the focused tile to a slot, and
 * checkAnswer compares ids. onCorrect and onWrong show feedback and re-enable input through canTap
 * after a delay, and onCorrect advances step until the sixth match ends the game and submits
 * score. Views are fetched through findCachedView, which stores each lookup by id.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Six shuffled choices; the player picks the one whose id matches the image of the current step.
 */
public final class XXXLG5_6Activity extends BaseGameActivity {
    /**
     * Map of view id to View for findCachedView; a raw map keyed by boxed int ids, created on
     * first use.
     */
    private HashMap viewCache;
    /**
     * 1-based position of the current target in the shuffled images list; runs from 1 to 6 and is
     * read as step - 1 when indexing.
     */
    private int step = 1;
    private int round = 1;
    private GameBean gameBean;
    /**
     * Permutation of 0..5: tile slot i shows images list entry order.get(i), so the six tiles
     * always show six distinct list entries in random positions.
     */
    private ArrayList<Integer> order;
    private CountDownTimer timer;
    /**
     * Set once the sixth match is confirmed; the next center press then closes the activity.
     */
    private boolean finished;
    /**
     * True until the first exit from the guide after a load or restart, so the answer count and
     * timer are reset once per game, not each time the player reopens the rules.
     */
    private boolean needsStart = true;
    private ThreadLocalRandom random;
    /**
     * Input gate: cleared when a choice press is handled and set again only after the feedback
     * delay, so presses during the 2.5 s or 1 s feedback are ignored.
     */
    private boolean canTap = true;
    /**
     * Starts at 100 and loses 5 per wrong pick while above 60, so it bottoms out at 60 after eight
     * mistakes.
     */
    private int score = 100;
    /**
     * True while the rules image covers the screen; a center press then dismisses it instead of
     * answering.
     */
    private boolean inGuide = true;
    /**
     * When set, a center press restarts: state goes back to the guide at step 1 and the game is
     * fetched again.
     */
    private boolean restartPending;

    /**
     * Counts the attempt, then compares the id of the target (entry step - 1) with the id of the
     * entry shown on tile i through order; e.g. at step 3, a tile whose order.get(i) is 2 points
     * at the same entry 2 and matches.
     */
    private void checkAnswer(int i) {
        ++totalAnswer;
        if (gameBean.getData().getImagesList().get(step - 1).getId() == gameBean.getData().getImagesList().get(order.get(i)).getId()) {
            onCorrect();
        } else {  // 选错了
            onWrong();
        }
    }

    /**
     * Fetches the game by the int id from the intent's "bundle" extra, falling back to 0 when the
     * extra is missing, and builds the whole board in the success callback. Each failure (null
     * response or body, a code other than 200, a network error) shows a toast and finishes the
     * activity.
     */
    private void loadGame() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        // tag(this) labels the request with this activity so it can be cancelled by that tag
        // through OkGo.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response != null && response.body() != null) {
                    gameBean = response.body();
                    // Only code 200 counts as success; any other code shows the server's message
                    // and closes.
                    if (gameBean.getCode() == 200) {
                        ImageLoader.load((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        // Both the tile order and the image list are shuffled, so the target
                        // sequence and the tile layout vary independently; showStepImage must run
                        // after the list shuffle because it indexes by step.
                        order = CollectionsKt.arrayListOf(0, 1, 2, 3, 4, 5);
                        Collections.shuffle(order);
                        Collections.shuffle(gameBean.getData().getImagesList());
                        showStepImage();
                        ImageLoader.load((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        ImageLoader.load((ImageView) findCachedView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // Tile 1 starts with its focused image and its arrow because onKeyDown
                        // gives it focus when the guide is dismissed; the other five start
                        // blurred.
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(0)).getImageFocus());
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(1)).getImageBlur());
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(2)).getImageBlur());
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(3)).getImageBlur());
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(4)).getImageBlur());
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz6), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(5)).getImageBlur());
                        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz1_jt), ServerConfig.xxxlgFocusImageUrl);
                        // After 1.5 s the guide voice plays, but only if the player has not
                        // already left the guide in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!inGuide) return;
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500);
                        // The rules button shows a highlight image only while focused and is blank
                        // otherwise.
                        findCachedView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.guize_pic), ServerConfig.xxxlgRuleFocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        });
                        // Each tile swaps between its focus and blur image on focus change and
                        // shows or clears its _jt arrow; tile k reads entry order.get(k - 1), the
                        // same slot handleConfirm passes to checkAnswer.
                        findCachedView(R.id.xxxlg2_3_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(0)).getImageFocus());
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz1_jt), ServerConfig.xxxlgFocusImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.xxxlg2_3_xz1_jt)).setImageBitmap(null);
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(0)).getImageBlur());
                                }
                            }
                        });
                        findCachedView(R.id.xxxlg2_3_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(1)).getImageFocus());
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz2_jt), ServerConfig.xxxlgFocusImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(1)).getImageBlur());
                                    ((ImageView) findCachedView(R.id.xxxlg2_3_xz2_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        findCachedView(R.id.xxxlg2_3_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(2)).getImageFocus());
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz3_jt), ServerConfig.xxxlgFocusImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(2)).getImageBlur());
                                    ((ImageView) findCachedView(R.id.xxxlg2_3_xz3_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        findCachedView(R.id.xxxlg2_3_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(3)).getImageFocus());
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz4_jt), ServerConfig.xxxlgFocusImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(3)).getImageBlur());
                                    ((ImageView) findCachedView(R.id.xxxlg2_3_xz4_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        findCachedView(R.id.xxxlg2_3_xz5).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(4)).getImageFocus());
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz5_jt), ServerConfig.xxxlgFocusImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(4)).getImageBlur());
                                    ((ImageView) findCachedView(R.id.xxxlg2_3_xz5_jt)).setImageBitmap(null);
                                }
                            }
                        });
                        findCachedView(R.id.xxxlg2_3_xz6).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz6), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(5)).getImageFocus());
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz6_jt), ServerConfig.xxxlgFocusImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_xz6), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(order.get(5)).getImageBlur());
                                    ((ImageView) findCachedView(R.id.xxxlg2_3_xz6_jt)).setImageBitmap(null);
                                }
                            }
                        });
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                        finish();
                    }
                } else {
                    // Null response or body gives a server error toast with code 1, then the
                    // activity closes; onError below uses code 2, so the two cases can be told
                    // apart.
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
     * Draws the target for the current step, entry step - 1 of the shuffled list; called on load
     * and after each correct step.
     */
    private void  showStepImage() {
        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());
    }


    /**
     * Acts on whichever view holds focus in the window, and does nothing when no view has focus.
     * The rules button reopens the guide and replays its voice, while tiles xz1..xz6 map to slots
     * 0..5.
     */
    private void handleConfirm() {
        View focusable = getWindow().getDecorView().findFocus();
        if (focusable == null) return;
        switch (focusable.getId()) {
            case R.id.guize_pic:
                // Setting inGuide makes the next center press dismiss the rules again; needsStart
                // is already false by now, so the timer is not reset on that dismissal.
                inGuide = true;
                ImageLoader.load((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                break;
            case R.id.xxxlg2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.xxxlg2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.xxxlg2_3_xz3:
                checkAnswer(2);
                break;
            case R.id.xxxlg2_3_xz4:
                checkAnswer(3);
                break;
            case R.id.xxxlg2_3_xz5:
                checkAnswer(4);
                break;
            case R.id.xxxlg2_3_xz6:
                checkAnswer(5);
                break;
            default:
                break;
        }
    }

    /**
     * Reveals the target's show image and plays the correct sound, then after 2.5 s clears the
     * badge and either ends the game or moves on. canTap stays false through the delay, so the
     * player cannot answer again until the next target is drawn.
     */
    private void onCorrect() {
        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImageShow());
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_succ), ServerConfig.xxxlgSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                // Step 6 is the last target: the timer is cancelled, finished makes the next
                // center press exit, and score is submitted and shown over the end image; e.g. two
                // mistakes give 100 - 5 - 5 = 90.
                if (step == 6) {
                    if (timer != null) timer.cancel();
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.load((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    canTap = true;
                    ++step;
                    showStepImage();
                }
            }
        }, 2500);
    }

    /**
     * Deducts points, shows the error badge and sound, and re-enables input after 1 s; step does
     * not change, so the same target stays up for another try.
     */
    private void onWrong() {
        // The > 60 check keeps the floor at 60: from 65 one mistake gives 60, and further mistakes
        // leave it there.
        if (score > 60) score -= 5;
        ImageLoader.load((ImageView) findCachedView(R.id.xxxlg2_3_succ), ServerConfig.xxxlgErrorFocusImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                canTap = true;
            }
        }, 1000);

    }

    /**
     * Looks up a view once and reuses it; a null result is stored but reads back as absent, so a
     * missing id is searched again on each call.
     */
    public View findCachedView(int key) {
        if (viewCache == null) viewCache = new HashMap();
        View cached = (View) viewCache.get(key);
        if (cached == null) {
            cached = findViewById(key);
            viewCache.put(key, cached);
        }
        return cached;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGame, since its callback looks up views by id.
        setContentView(R.layout.act_xxxlg5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled, checked in priority order: finished, restart, guide,
        // play; every key, handled or not, is then passed on to the base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();
            } else if (restartPending) {
                restartPending = false;
                inGuide = true;
                needsStart = true;
                step = 1;
                loadGame();
            } else if (inGuide) {
                // Leaving the guide moves focus to tile 1, clears the rules overlay and stops the
                // guide audio.
                findCachedView(R.id.xxxlg2_3_xz1).requestFocus();
                // The attempt count and timer are reset only on the first dismissal of a game, not
                // when returning from the rules button.
                if (needsStart) {
                    totalAnswer = 0;
                    resetTimer();
                    needsStart = false;
                }
                canTap = true;
                inGuide = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // order is null until the load succeeds, so presses before that do nothing; canTap
                // is cleared before handleConfirm, so a repeated press cannot count twice.
                if (canTap && order != null) {
                    canTap = false;
                    handleConfirm();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }}
