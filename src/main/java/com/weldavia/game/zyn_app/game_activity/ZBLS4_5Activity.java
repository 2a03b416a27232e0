/*
 * Runs a two-step picture quiz driven by the D-pad center key. A GET request fetches a GameBean by
 * the intent's id, and its callback shuffles both steps' extras, loads every picture and sound,
 * and wires the focus highlights. On the home screen, a center press moves focus to the first
 * three choices. Each first-step choice animates the stage picture, and 3000 ms later its extra's
 * seq either reveals the three second-step choices or runs the wrong-answer path. A second-step
 * choice is judged after 1000 ms: seq 2 submits the score and sets isJumpOver, and anything else
 * uploads 0 and sets isReplay; these flags, with isHome and isAnswer, decide what the next center
 * press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Extends BaseGameActivity and uses its totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer,
 * submitGameResult and uploadScore. The quiz state lives in the fields below, which onKeyDown and
 * the delayed runnables both read and write.
 */
public final class ZBLS4_5Activity extends BaseGameActivity {
    /**
     * Lazily created view cache keyed by boxed layout id; only _$_findCachedViewById fills it.
     */
    private HashMap _$_findViewCache;
    private GameBean gameBean;
    /**
     * Canceled when the second step is answered correctly; the null check covers the case where it
     * was never set.
     */
    private CountDownTimer cdt;
    private ThreadLocalRandom random;
    private int stageCount = 1;
    private int round = 1;
    private boolean isHome = true;//标记有没有在首页
    private boolean isFirstPlay = true;//用于标记是第一次玩还是通关后重新玩
    /**
     * Gate that lets only one choice be judged at a time. onKeyDown clears it before
     * handleFocusedClick, and it is set again when play starts from home or once a first-step
     * outcome has played out.
     */
    private boolean isAnswer = true;
    /**
     * Set after a correct second-step choice; the next center press then finishes the activity.
     */
    private boolean isJumpOver = false;
    /**
     * Set after a wrong second-step choice; the next center press resets score, flags and stage
     * and reloads the game data.
     */
    private boolean isReplay = false;
    /**
     * Starts at 100 and drops by 5 per wrong first-step choice while above 60, so it bottoms out
     * at 60 after eight misses (100 - 8 × 5); a correct second step submits it.
     */
    private int score = 100;

    /**
     * Plays the first-step animation for choice slot i (0-2) and counts the attempt in
     * totalAnswer. Slot 1 slides right 800 over 3000 ms; slots 0 and 2 slide right 500 over 2000
     * ms, then move on to 600 and up 160, or to 700 and down 240, over 1000 ms. Distances pass
     * through DisplayUtils.toPxFloat, and the verdict comes at 3000 ms, when every branch's motion
     * has ended.
     */
    private void slidePicture(final int i) {
        TranslateAnimation animation1;
        this.totalAnswer = this.totalAnswer + 1;
        if (i == 1) {
            animation1 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, DisplayUtils.toPxFloat(800.0F),
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f);
            animation1.setDuration(3000);
            // Keeps the picture at the slid-to position after the animation ends; showStageImage
            // later replaces this animation to put it back.
            animation1.setFillAfter(true);
            ((ImageView) _$_findCachedViewById(R.id.zbls2_3_pic)).startAnimation(animation1);
        } else if (i == 0) {
            animation1 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, DisplayUtils.toPxFloat(500.0F),
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f);
            animation1.setDuration(2000);
            animation1.setFillAfter(true);
            ((ImageView) _$_findCachedViewById(R.id.zbls2_3_pic)).startAnimation(animation1);
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Starts at x 500, where the first animation stopped, so the two motions join
                    // without a jump; a negative y moves the picture up.
                    TranslateAnimation animation1 = new TranslateAnimation(
                            Animation.ABSOLUTE, DisplayUtils.toPxFloat(500.0F),
                            Animation.ABSOLUTE, DisplayUtils.toPxFloat(600.0F),
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, -DisplayUtils.toPxFloat(160.0F));
                    animation1.setDuration(1000);
                    animation1.setFillAfter(true);
                    ((ImageView)
                            ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls2_3_pic)).startAnimation(animation1);
                }
            }, 2000);
        } else {
            animation1 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, DisplayUtils.toPxFloat(500.0F),
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f);
            animation1.setDuration(2000);
            animation1.setFillAfter(true);
            ((ImageView) _$_findCachedViewById(R.id.zbls2_3_pic)).startAnimation(animation1);
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    TranslateAnimation animation1 = new TranslateAnimation(
                            Animation.ABSOLUTE, DisplayUtils.toPxFloat(500.0F),
                            Animation.ABSOLUTE, DisplayUtils.toPxFloat(700.0F),
                            Animation.ABSOLUTE, 0f,
                            Animation.ABSOLUTE, DisplayUtils.toPxFloat(240.0F));
                    animation1.setDuration(1000);
                    animation1.setFillAfter(true);
                    ((ImageView)
                            ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls2_3_pic)).startAnimation(animation1);
                }
            }, 2000);
        }
        // Fires at 3000 ms, after either the single 3000 ms slide or the 2000 + 1000 ms two-part
        // slide.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // an extra whose seq is 2 is the right choice
                int correct = (int) Double.parseDouble(String.valueOf(ZBLS4_5Activity.this.gameBean.getData().
                        getImagesList().get(0).getExtraList().get(i).getSeq()));
                // seq is turned into text, parsed as a double and truncated, so both 2 and 2.0
                // match; a null seq becomes "null" and parseDouble throws NumberFormatException.
                if (correct == 2) {
                    // Correct: reveals the second-step choices, moves focus to the first of them
                    // and makes the three first-step choices unfocusable so the D-pad cannot
                    // return to them.
                    ConstraintLayout zbls3_4_cl = (ConstraintLayout) ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls3_4_cl);
                    zbls3_4_cl.setVisibility(View.VISIBLE);
                    ((ImageView) ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls2_3_xz4)).requestFocus();
                    ImageView zbls2_3_xz1 = (ImageView) ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls2_3_xz1);
                    zbls2_3_xz1.setFocusable(false);
                    ImageView zbls2_3_xz2 = (ImageView) ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls2_3_xz2);
                    zbls2_3_xz2.setFocusable(false);
                    ImageView zbls2_3_xz3 = (ImageView) ZBLS4_5Activity.this._$_findCachedViewById(R.id.zbls2_3_xz3);
                    zbls2_3_xz3.setFocusable(false);
                    // Reopens the answer gate and resets the stage picture so the second step can
                    // be answered.
                    ZBLS4_5Activity.this.isAnswer = true;
                    ZBLS4_5Activity.this.showStageImage();
                } else {
                    // Wrong: playWrongAnswer reopens the gate itself after its own 1000 ms delay.
                    ZBLS4_5Activity.this.playWrongAnswer();
                }
            }
        }, 3000);
    }

    /**
     * Handles second-step slot n (0-2). It swaps that slot's picture for its focus image at once,
     * then after 1000 ms judges extra n of images list 1 by its seq; any n other than 0 or 1 uses
     * the third picture view. isAnswer stays false in both outcomes, because isJumpOver or
     * isReplay decides the next center press.
     */
    private void showOption(final int n) {
        ImageView image;
        StringBuilder builder;
        String extra;

        if (n == 0) {
            image = ((ImageView) _$_findCachedViewById(R.id.zbls3_4_pic1));
            builder = new StringBuilder();
            builder = builder.append(gameBean.getData().getHrefPrefix());
            // Each slot uses the extra at its own index in images list 1, the same index the
            // delayed check reads.
            extra = gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImageFocus();
        } else if (n == 1) {
            image = (ImageView) _$_findCachedViewById(R.id.zbls3_4_pic2);
            builder = new StringBuilder();
            builder = builder.append(gameBean.getData().getHrefPrefix());
            extra = gameBean.getData().getImagesList().get(1).getExtraList().get(1).getImageFocus();
        } else {
            image = (ImageView) _$_findCachedViewById(R.id.zbls3_4_pic3);
            builder = new StringBuilder();
            builder = builder.append(gameBean.getData().getHrefPrefix());
            extra = gameBean.getData().getImagesList().get(1).getExtraList().get(2).getImageFocus();
        }
        ImageLoader.loadGif(image, builder.append(extra).toString());

        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public final void run() {
                int correct = (int) Double.parseDouble(String.valueOf(ZBLS4_5Activity.this.gameBean.getData().
                        getImagesList().get(1).getExtraList().get(n).getSeq()));
                if (correct == 2) {
                    // Correct: stops the timer, marks the game over, submits the final score and
                    // shows the focus image and score text. Two sounds start one after the other;
                    // how they overlap depends on playBackgroundMusic.
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
                    if (cdt != null) {
                        cdt.cancel();
                    }
                    isJumpOver = true;
                    submitGameResult(score);
                    ImageLoader.
                            loadGif((ImageView) _$_findCachedViewById(R.id.guize), gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) _$_findCachedViewById(R.id.fenshu);
                    // Shows the score after its deductions, e.g. 85 after three wrong first-step
                    // choices (100 - 3 × 5).
                    fenshu.setText((CharSequence) (String.valueOf(score)));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Wrong: restores the first-step layout, with the choices focusable again, the
                    // second-step group hidden and focus on the first choice.
                    ImageView option = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1);
                    option.setFocusable(true);
                    option = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz2);
                    option.setFocusable(true);
                    option = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz3);
                    option.setFocusable(true);
                    ConstraintLayout layout = (ConstraintLayout) _$_findCachedViewById(R.id.zbls3_4_cl);
                    layout.setVisibility(View.GONE);
                    ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1)).requestFocus();
                    isReplay = true;
                    // Records 0 for this attempt; the score field itself is only reset to 100 by
                    // the replay press.
                    uploadScore(0);
                    playBackgroundMusic(gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getVoiceFail());
                    ImageLoader.
                            loadGif((ImageView) _$_findCachedViewById(R.id.guize), gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesCurrent());
                }
            }
        }, 1000);
    }

    /**
     * Fetches the game by the id in the intent's "bundle" extra, which is 0 when the bundle is
     * missing or has no id, and sets up every view in the success callback. It runs again on
     * replay, so each load reshuffles, reloads the pictures and registers fresh focus listeners
     * that replace the earlier ones.
     */
    private void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;

        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);

        request = (GetRequest) request.params("id", id, new boolean[0]);

        request.execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body is treated as a server error and closes the activity.
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response.body();
                    // Any code other than 200 shows the server's message and closes before any
                    // view is touched.
                    if (gameBean.getCode() != 200) {
                        ToastUtils.showMessage(gameBean.getMessage());
                        finish();
                        return;
                    }

                    // Randomizes the order of both steps' extras. Every later read picks extras by
                    // index 0-2, while correctness is decided by seq, not by position.
                    List extraList = gameBean.getData().getImagesList().get(0).getExtraList();
                    Collections.shuffle(extraList);

                    extraList = gameBean.getData().getImagesList().get(1).getExtraList();
                    Collections.shuffle(extraList);

                    // guize shows the rules image on the home screen; handleFocusedClick loads it
                    // again, and showOption swaps it for a result image.
                    ImageView view = (ImageView) _$_findCachedViewById(R.id.guize);
                    String url = gameBean.getData().getHrefPrefix();
                    ImageLoader.loadGif(view, url + gameBean.getData().getImages());
                    // bj
                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(0).getBgImage();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bj), url);
                    // bj1
                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(1).getBgImage();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.bj1), url);

                    // Second-step pictures start with each extra's plain image; showOption
                    // replaces the chosen one with its focus image.
                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImage();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls3_4_pic1), url);

                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(1).getExtraList().get(1).getImage();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls3_4_pic2), url);

                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(1).getExtraList().get(2).getImage();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls3_4_pic3), url);

                    // The rules button uses fixed server image URLs rather than the game's href
                    // prefix.
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getLogo();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.age), url);

                    // Only the first choice starts with the finger pointer, matching the focus
                    // onKeyDown gives it when play starts; the focus listeners below then move it.
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                    // Each first-step slot shows the focus image of the extra at the same index,
                    // which slidePicture later judges by that index.
                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1_img), url);

                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(0).getExtraList().get(1).getImageFocus();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz2_img), url);

                    url = gameBean.getData().getHrefPrefix();
                    url = url + gameBean.getData().getImagesList().get(0).getExtraList().get(2).getImageFocus();
                    ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz3_img), url);
                    // Loads the stage picture and clears any slid position left from an earlier
                    // round before a replay.
                    showStageImage();

                    ZBLS4_5Activity activity = ZBLS4_5Activity.this;
                    String prefix = gameBean.getData().getHrefPrefix();
                    activity.playBackgroundMusic(prefix + gameBean.getData().getVoice());
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // The home voice plays 1500 ms after the intro only if the player is
                            // still on the home screen by then.
                            if (!isHome) {
                                return;
                            }

                            ZBLS4_5Activity activity = ZBLS4_5Activity.this;
                            String prefix = gameBean.getData().getHrefPrefix();
                            activity.playBackgroundMusic(prefix + gameBean.getData().getVoiceHome());
                        }
                    }, 1500);

                    view = (ImageView) _$_findCachedViewById(R.id.guize_pic);
                    // Swaps the rules button between its focused and normal images.
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean hasFocus) {
                            ImageView target;
                            String imageUrl;
                            if (hasFocus) {
                                target = (ImageView)
                                        ZBLS4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                                imageUrl = ServerConfig.sdlwRuleFocusImageUrl;
                            } else {
                                target = (ImageView)
                                        ZBLS4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                                imageUrl = ServerConfig.sdlwRuleImageUrl;
                            }

                            ImageLoader.loadGif(target, imageUrl);
                        }
                    }));

                    view = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1);
                    // Each choice slot shows the finger pointer only while focused and clears its
                    // bitmap otherwise, so the pointer follows the focus.
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean b) {
                            if (b) {
                                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                            } else {
                                ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz1)).setImageBitmap(null);
                            }

                        }
                    }));

                    view = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz2);
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean b) {
                            if (b) {
                                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz2), ServerConfig.zblsFingerImageUrl);
                            } else {
                                ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz2)).setImageBitmap(null);
                            }

                        }
                    }));

                    view = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz3);
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean b) {
                            if (b) {
                                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz3), ServerConfig.zblsFingerImageUrl);
                            } else {
                                ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz3)).setImageBitmap(null);
                            }

                        }
                    }));

                    view = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz4);
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean b) {
                            if (b) {
                                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz4), ServerConfig.zblsFingerImageUrl);
                            } else {
                                ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz4)).setImageBitmap(null);
                            }

                        }
                    }));

                    view = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz5);
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean b) {
                            if (b) {
                                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz5), ServerConfig.zblsFingerImageUrl);
                            } else {
                                ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz5)).setImageBitmap(null);
                            }

                        }
                    }));
                    view = (ImageView) _$_findCachedViewById(R.id.zbls2_3_xz6);
                    view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View v, boolean b) {
                            if (b) {
                                ImageLoader.loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz6), ServerConfig.zblsFingerImageUrl);
                            } else {
                                ((ImageView) _$_findCachedViewById(R.id.zbls2_3_xz6)).setImageBitmap(null);
                            }

                        }
                    }));

                } else {
                    // Error code 1 marks an empty response and 2 below marks a failed request;
                    // both close the activity.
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
     * Loads the stage picture of images list 0 into zbls2_3_pic and returns it to its start
     * position. It runs on every load and after each judged first-step choice.
     */
    private void showStageImage() {
        ImageLoader.
                loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_pic),
                        this.gameBean.getData().getHrefPrefix()
                                + this.gameBean.getData().getImagesList().get(0).getImage());

        // zero-length animation resets the picture to its start position
        TranslateAnimation animation1 = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f);
        // Without setFillAfter, this 1 ms animation leaves no transform behind once it ends,
        // unlike the slides that used setFillAfter(true).
        animation1.setDuration(1);
        ((ImageView) _$_findCachedViewById(R.id.zbls2_3_pic)).startAnimation(animation1);
    }

    /**
     * Acts on whichever view holds focus when center is pressed. The rules button returns to the
     * home screen, slots 1-3 map to slidePicture(0-2) and slots 4-6 map to showOption(0-2).
     */
    private void handleFocusedClick() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();

        if (focusView.getId() == R.id.guize_pic) {
            // Back on home, the next center press takes the isHome branch in onKeyDown, which sets
            // isAnswer again. isFirstPlay is false by then, so the timer and answer count carry
            // on.
            isHome = true;
            StringBuilder builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.
                    loadGif((ImageView) _$_findCachedViewById(R.id.guize),
                            builder.append(this.gameBean.getData().getImages()).toString());
            builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceHome()).toString());
        } else {

            switch (focusView.getId()) {
                case R.id.zbls2_3_xz1:
                    slidePicture(0);
                    break;
                case R.id.zbls2_3_xz2:
                    slidePicture(1);
                    break;
                case R.id.zbls2_3_xz3:
                    slidePicture(2);
                    break;
                case R.id.zbls2_3_xz4:
                    showOption(0);
                    break;
                case R.id.zbls2_3_xz5:
                    showOption(1);
                    break;
                case R.id.zbls2_3_xz6:
                    showOption(2);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the first step's wrong-answer picture, takes 5 off the score and plays the error
     * sound. 1000 ms later it resets the stage picture and reopens the answer gate.
     */
    private void playWrongAnswer() {
        ImageLoader.
                loadGif((ImageView) _$_findCachedViewById(R.id.zbls2_3_pic),
                        this.gameBean.getData().getHrefPrefix()
                                + this.gameBean.getData().getImagesList().get(0).getImageShow());
        // Never goes below 60: at 65 the score drops to 60, and at 60 it stays.
        if (score > 60) score -= 5;
        this.playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                gameBean.getData().getVoiceError());
        (new Handler()).
                postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        isAnswer = true;
                        showStageImage();
                    }
                }, 1000);
    }

    /**
     * Looks up a view once with findViewById and caches it by id. A null result is stored as null,
     * so the next get returns null again and the lookup is repeated.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGameData, whose callback looks views up by id.
        this.setContentView(R.layout.act_zbls4_5);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled, with the branches checked in priority order: game over,
        // replay pending, home screen, then answering. Every key is still passed to the base class
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (isJumpOver) {
                finish();
            } else if (isReplay) {
                // Replay restores the starting state and reloads; with isFirstPlay true again, the
                // next start resets totalAnswer and the timer.
                isReplay = false;
                this.score = 100;
                this.isHome = true;
                this.isFirstPlay = true;
                this.stageCount = 1;
                this.loadGameData();
            } else if (this.isHome) {
                ((ImageView) this._$_findCachedViewById(R.id.zbls2_3_xz1)).requestFocus();
                // Only the first start of a play resets the answer count and the timer; returning
                // from the rules screen mid-game keeps both.
                if (this.isFirstPlay) {
                    this.totalAnswer = 0;

                    resetTimer();
                    this.isFirstPlay = false;
                }

                this.isAnswer = true;
                this.isHome = false;
                ((ImageView) this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                // Stops the home-screen sound started by loadGameData or handleFocusedClick.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                // Presses made while a choice is still being judged find isAnswer false and are
                // ignored.
                if (this.isAnswer) {
                    this.isAnswer = false;
                    this.handleFocusedClick();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
