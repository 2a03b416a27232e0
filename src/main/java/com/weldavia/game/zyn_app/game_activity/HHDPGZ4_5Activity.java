/*
 * A five-step picture-ordering game driven by the remote's centre key: the player walks through
 * five steps and, at each one, picks the option that matches the picture for that step. loadData
 * fetches a GameBean from the server, shuffles the five option slots, loads every image and
 * installs the focus listeners. onKeyDown then moves a small state machine from the intro to
 * selecting to finished. In between, handleConfirm, checkAnswer and onCorrect/onWrong share step,
 * list, canSelect and score. Each answer locks input until its one-second feedback delay has run.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Views come from getCachedView, so each id is looked up through findViewById only until it
 * resolves to a non-null view. playBackgroundMusic, mediaPlayer, totalAnswer, resetTimer and
 * submitGameResult are used here but declared in BaseGameActivity.
 */
public final class HHDPGZ4_5Activity extends BaseGameActivity {
    private GameBean gameBean;
    /**
     * The 1-based step the player is answering, from 1 to 5; it selects the expected image
     * (imagesList[step - 1]) and the highlighted frame.
     */
    private int step = 1;
    private int stage = 1;
    /**
     * While true, the centre key leaves the rules screen instead of answering, and the delayed
     * home voice is allowed to play.
     */
    private boolean inIntro = true;
    /**
     * Set on the first exit from the intro so that frame refresh, the answer counter reset and
     * resetTimer run once and not on later returns from the rules screen.
     */
    private boolean firstStart = true;
    /**
     * Shuffled permutation of 0..4; option slot i shows imagesList[list.get(i)], so it maps slots
     * to image indices.
     */
    private ArrayList<Integer> list;
    /**
     * Input lock: onKeyDown clears it before handleConfirm, and it is restored only inside the
     * delayed callbacks of onCorrect/onWrong or on leaving the intro.
     */
    private boolean canSelect = true;
    /**
     * Once true, the next centre key press closes the activity.
     */
    private boolean finished;
    /**
     * Starts at 100 and is lowered only by onWrong, never below 60.
     */
    private int score = 100;
    private CountDownTimer countdownTimer;
    private ThreadLocalRandom random;
    private boolean restart;
    private CountDownTimer hintTimer;

    /**
     * Requests the game definition for the id passed in the intent's "bundle" extra; a missing
     * bundle sends id 0. Both failure paths end the activity, so the game only runs with a
     * code-200 response.
     */
    private final void loadData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");

        int id = bundleExtra == null ? 0 : bundleExtra.getInt("id");
        // The request is tagged with this activity; the converter parses the body into a GameBean
        // before onSuccess runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gb;
                // A null response or a null body counts as a server error (code 1), while a body
                // whose code is not 200 shows the server's own message; both then reach finish()
                // below.
                if ((response == null ? null : response.body()) != null) {
                    Object body = response == null ? null : response.body();
                    HHDPGZ4_5Activity.this.setGameBean((GameBean)body);
                    if (HHDPGZ4_5Activity.this.getGameBean().getCode() == 200) {
                        // The shuffle is redone on every load, including a restart, so the option
                        // order changes each game; the options that follow rely on list already
                        // being set.
                        HHDPGZ4_5Activity.this.setList(CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4}));
                        Collections.shuffle((List)HHDPGZ4_5Activity.this.getList());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.guize), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImages());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.age), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getLogo());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.bj), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getBgImages());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.guize_pic), ServerConfig.hhdnmcRuleImageUrl);
                        HHDPGZ4_5Activity.this.playBackgroundMusic(HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getVoice());
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                // The welcome voice plays first, and after 1.5 s the home voice
                                // replaces it, but only if the player has not left the intro by
                                // then.
                                if (HHDPGZ4_5Activity.this.getInIntro()) {
                                    HHDPGZ4_5Activity.this.playBackgroundMusic(HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getVoiceHome());
                                }

                            }
                        }), 1500L);
                        // The five step pictures are placed in their fixed server order,
                        // imagesList[0..4], which is also the order checkAnswer expects answers
                        // in; a list shorter than five entries throws here.
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_pic1), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_pic2), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(1).getImage());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_pic3), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(2).getImage());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_pic4), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(3).getImage());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_pic5), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(4).getImage());
                        // Each option slot shows the blurred image of the entry list.get(slot);
                        // for example, with list [3,0,4,1,2] slot xz1 shows entry 3.
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz1), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(0)).getImageBlur());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz2), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(1)).getImageBlur());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz3), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(2)).getImageBlur());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz4), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(3)).getImageBlur());
                        ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz5), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(4)).getImageBlur());
                        // The rules button swaps to its focused image while it has focus and back
                        // to the normal one when focus leaves.
                        ImageView view = (ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.guize_pic);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.guize_pic), ServerConfig.hhdnmcRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.guize_pic), ServerConfig.hhdnmcRuleImageUrl);
                                }

                            }
                        }));
                        // The five option listeners follow one pattern: focus shows the entry's
                        // focus image plus the finger marker in the matching _sz view, and losing
                        // focus restores the blurred image and clears the marker. Each looks up
                        // list at event time, so a reshuffle on restart is picked up.
                        view = (ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz1);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz1), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(0)).getImageFocus());
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz1_sz), ServerConfig.hhdnmcFingerImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz1), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(0)).getImageBlur());
                                    ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz1_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        view = (ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz2);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz2), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(1)).getImageFocus());
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz2_sz), ServerConfig.hhdnmcFingerImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz2), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(1)).getImageBlur());
                                    ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz2_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        view = (ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz3);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz3), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(2)).getImageFocus());
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz3_sz), ServerConfig.hhdnmcFingerImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz3), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(2)).getImageBlur());
                                    ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz3_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        view = (ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz4);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz4), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(3)).getImageFocus());
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz4_sz), ServerConfig.hhdnmcFingerImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz4), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(3)).getImageBlur());
                                    ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz4_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        view = (ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz5);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz5), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(4)).getImageFocus());
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz5_sz), ServerConfig.hhdnmcFingerImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz5), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesList().get(HHDPGZ4_5Activity.this.getList().get(4)).getImageBlur());
                                    ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_xz5_sz)).setImageBitmap((Bitmap)null);
                                }

                            }
                        }));
                        // This marks the frame for the current step; on a restart step was already
                        // reset to 1.
                        HHDPGZ4_5Activity.this.refreshImages();
                        return;
                    }

                    // A non-200 code reaches this point: the server's message is shown and then
                    // the activity finishes.
                    gb = HHDPGZ4_5Activity.this.getGameBean();
                    ToastUtils.showMessage(gb.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                HHDPGZ4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Transport or parse failures use error code 2, which tells them apart from the
                // empty-body case (code 1).
                ToastUtils.showServerError(2);
                HHDPGZ4_5Activity.this.finish();
            }
        }));
    }

    // Clears all step frames and marks the frame of the current step.
    private final void refreshImages() {
        ((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic1_k)).setImageBitmap((Bitmap)null);
        ((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic2_k)).setImageBitmap((Bitmap)null);
        ((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic3_k)).setImageBitmap((Bitmap)null);
        ((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic4_k)).setImageBitmap((Bitmap)null);
        ((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic5_k)).setImageBitmap((Bitmap)null);
        // A step outside 1..5 matches no case, so every frame stays cleared. Whatever the step,
        // the marker image is always the imageShow of entry 0 and only its target view changes.
        switch(this.step) {
            case 1:
                ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic1_k), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
                break;
            case 2:
                ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic2_k), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
                break;
            case 3:
                ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic3_k), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
                break;
            case 4:
                ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic4_k), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
                break;
            case 5:
                ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_pic5_k), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(0).getImageShow());
        }

    }

    /**
     * Acts on whichever view holds focus when the centre key is pressed. This is either the rules
     * button, which returns to the intro, or one of the five option slots, which is scored.
     */
    private final void handleConfirm() {
        Window window = this.getWindow();
        View view = window.getDecorView();
        view = view.findFocus();
        // Going back to the rules sets inIntro, so the next centre key press takes the intro
        // branch of onKeyDown, which focuses xz1 and unlocks selection again.
        if (view.getId() == R.id.guize_pic) {
            this.inIntro = true;
            ImageLoader.loadGif((ImageView)this.getCachedView(R.id.guize), this.getGameBean().getData().getHrefPrefix() + this.getGameBean().getData().getImages());
            this.playBackgroundMusic(this.getGameBean().getData().getHrefPrefix() + this.getGameBean().getData().getVoiceHome());
        } else {
            // The focused option view is turned into its slot index 0..4, which checkAnswer turns
            // into an image index through list.
            int viewId = view.getId();
            int index;
            switch(viewId) {
                case R.id.hhdpgz2_3_xz1:
                    index = 0;
                    break;
                case R.id.hhdpgz2_3_xz2:
                    index = 1;
                    break;
                case R.id.hhdpgz2_3_xz3:
                    index = 2;
                    break;
                case R.id.hhdpgz2_3_xz4:
                    index = 3;
                    break;
                case R.id.hhdpgz2_3_xz5:
                    index = 4;
                    break;
                default:
                    // Focus on any other view returns without scoring, and canSelect, already
                    // cleared in onKeyDown, is not set back here.
                    return;
            }

            this.checkAnswer(index);
        }

    }

    // Compares the image expected at the current step with the chosen option.
    private final void checkAnswer(int i) {
        // A slot is correct when its image's seq equals the seq of imagesList[step - 1]. For
        // example, with list [3,0,4,1,2] at step 2, slot index 3 maps to entry 1, which matches;
        // Objects.equals also treats two null seqs as equal.
        ++this.totalAnswer;
        if (Objects.equals(this.gameBean.getData().getImagesList().get(this.step - 1).getSeq(), this.gameBean.getData().getImagesList().get(this.list.get(i)).getSeq())) {
            this.onCorrect();
        } else {
            this.onWrong();
        }

    }

    /**
     * Any running hint timer is cancelled first, so it cannot fire during the feedback pause.
     */
    private final void onCorrect() {
        CountDownTimer timer = this.hintTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        // The success overlay stays up for 1 s; canSelect is still false, so key presses during
        // that second are ignored.
        ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_succ), ServerConfig.hhdnmcSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_succ)).setImageBitmap((Bitmap)null);
                // Step 5 is the last: the countdown stops, finished is set so the next centre
                // press closes the activity, and the current score is submitted and shown in the
                // fenshu view.
                if (HHDPGZ4_5Activity.this.getStep() == 5) {
                    CountDownTimer timer = HHDPGZ4_5Activity.this.getCountdownTimer();
                    if (timer != null) {
                        timer.cancel();
                    }

                    HHDPGZ4_5Activity.this.setFinished(true);
                    HHDPGZ4_5Activity.this.submitGameResult(HHDPGZ4_5Activity.this.getScore());
                    ImageLoader.loadGif((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.guize), HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getImagesFocus());
                    TextView scoreView = (TextView)HHDPGZ4_5Activity.this.getCachedView(R.id.fenshu);
                    scoreView.setText((CharSequence)String.valueOf(HHDPGZ4_5Activity.this.getScore()));
                    HHDPGZ4_5Activity.this.playBackgroundMusic(HHDPGZ4_5Activity.this.getGameBean().getData().getHrefPrefix() + HHDPGZ4_5Activity.this.getGameBean().getData().getVoiceSuccess());
                } else {
                    // On an earlier step the lock is lifted and step advances before the frame is
                    // redrawn, so the marker moves to the next picture.
                    HHDPGZ4_5Activity.this.setCanSelect(true);
                    HHDPGZ4_5Activity.this.setStep(HHDPGZ4_5Activity.this.getStep() + 1);
                    HHDPGZ4_5Activity.this.refreshImages();
                }

            }
        }), 1000L);
    }

    private final void onWrong() {
        // Only 5 points are lost per wrong answer, and only while the score is above 60. From 100,
        // eight wrong answers reach 60, after which it stays at 60.
        if (this.score > 60) {
            this.score += -5;
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView)this.getCachedView(R.id.hhdpgz2_3_succ), ServerConfig.hhdnmcErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)HHDPGZ4_5Activity.this.getCachedView(R.id.hhdpgz2_3_succ)).setImageBitmap((Bitmap)null);
                // A wrong answer leaves step unchanged, so the player tries the same step again
                // once the 1 s error overlay clears.
                HHDPGZ4_5Activity.this.setCanSelect(true);
            }
        }), 1000L);
    }

    public final GameBean getGameBean() {
        return this.gameBean;
    }

    public final void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
    }

    public final int getStep() {
        return this.step;
    }

    public final void setStep(int step) {
        this.step = step;
    }

    public final boolean getInIntro() {
        return this.inIntro;
    }

    public final ArrayList<Integer> getList() {
        return this.list;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked; loadData passes the Integer list.
     */
    public final void setList(ArrayList list) {
        this.list = list;
    }

    public final void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final CountDownTimer getCountdownTimer() {
        return this.countdownTimer;
    }

    private final int getScore() {
        return this.score;
    }

    /**
     * Lazily created map from view id to view, filled by getCachedView.
     */
    private HashMap viewCache;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_hhdpgz4_5);
        this.random = ThreadLocalRandom.current();
        this.loadData();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 23 is the D-pad centre key; all other keys go straight to the superclass.
        if (keyCode == 23) {
            if (this.finished) {
                this.finish();
            } else if (this.restart) {
                this.restart = false;
                this.inIntro = true;
                this.firstStart = true;
                this.step = 1;
                this.loadData();
            } else if (this.inIntro) {
                // Until loadData has delivered a GameBean, the centre key in the intro is passed
                // to the superclass and does nothing here.
                if (this.gameBean == null) return super.onKeyDown(keyCode, event);
                ((ImageView)this.getCachedView(R.id.hhdpgz2_3_xz1)).requestFocus();
                // This block runs only on the first start or after a restart, so returning from
                // the rules screen keeps the current step, answer count and timer.
                if (this.firstStart) {
                    this.refreshImages();
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstStart = false;
                }

                this.canSelect = true;
                this.inIntro = false;
                ((ImageView)this.getCachedView(R.id.guize)).setImageBitmap((Bitmap)null);
                // Stops the welcome or home voice that was playing during the intro.
                this.mediaPlayer.stop();
            } else {
                ((ImageView)this.getCachedView(R.id.guize)).setImageBitmap((Bitmap)null);
                // Clearing canSelect before handleConfirm makes a second press ignored until the
                // feedback callback sets it back.
                if (this.canSelect) {
                    this.canSelect = false;
                    this.handleConfirm();
                }
            }
        }

        // Every centre key press, handled or not, also reaches the superclass handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the view for the given id, calling findViewById at most until the first non-null
     * result, which is then kept.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
             // A null result is stored too, but the null check above means it is looked up again
             // on the next call.
             view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
