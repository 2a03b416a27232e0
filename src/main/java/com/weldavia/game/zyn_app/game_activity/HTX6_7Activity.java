/*
 * Runs a matching game driven by the D-pad: it loads a `GameBean` from the series-game endpoint,
 * shows a sequence of ten images in which each of five images appears twice, and asks the player
 * to pick the matching option for each slot in turn. `loadGame` fills every view and shuffles the
 * two orderings. `onKeyDown` then routes each center press to dismissing the guide, to
 * `handleFocusedView` (which calls `checkAnswer`), to closing the finished game, or to a reload.
 * `checkAnswer` hands off to `onCorrectAnswer` or `onWrongAnswer`, and both reopen input after a
 * one-second delay. The fields `step`, `score`, `answerReady` and the guide flags are the state
 * these methods share, so a press is only handled once the previous feedback delay has run.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Unqualified members used here, such as `totalAnswer`, `mediaPlayer`, `playBackgroundMusic`,
 * `resetTimer` and `submitGameResult`, are not declared in this class and so come from
 * `BaseGameActivity`.
 */
public final class HTX6_7Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to view, filled only by `findCachedViewById`; it saves
     * repeated `findViewById` calls from the many listeners.
     */
    private HashMap viewCache;
    /**
     * The ten answer slots, indexed by `step - 1`; a slot is highlighted while it is current and
     * gets the matched image once it is answered.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * A shuffled permutation of 0–4. Entry p is the image index shown on option p, so option views
     * xz1..xz5 map to positions 0..4.
     */
    private ArrayList<Integer> imageOrder;
    /**
     * Each image index 0–4 appears exactly twice and the list is shuffled. Entry `step - 1` is the
     * image the player must match at that step, and the same list drives the ten reference images
     * pic1..pic10.
     */
    private ArrayList<Integer> pairOrder;
    private ThreadLocalRandom random;
    /**
     * Set in `onSuccess` before any view is filled; every other method dereferences it, so they
     * assume a load with code 200 has completed.
     */
    private GameBean gameBean;
    /**
     * 1-based position in the ten-step sequence; the game ends when a correct answer arrives at
     * step 10.
     */
    private int step = 1;
    /**
     * Set once the tenth pair is matched; after that the next center press closes the activity.
     */
    private boolean finished;
    private int round = 1;
    /**
     * When true, a center press reloads the game instead of playing.
     */
    private boolean restartPending;
    /**
     * True while the rules image is shown; the first center press hides it and moves focus to the
     * first option.
     */
    private boolean guideActive = true;
    /**
     * Marks that the answer counter and timer still have to be reset on the first dismissal of the
     * guide.
     */
    private boolean firstPlay = true;
    /**
     * Gate that lets one answer through at a time; it is cleared on a press and set again only
     * after the one-second feedback delay.
     */
    private boolean answerReady = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60.
     */
    private int score = 100;
    /**
     * Cancelled when the last pair is matched; it is only read here.
     */
    private CountDownTimer timer;


    /**
     * Compares the image shown on the chosen option with the image expected at the current step,
     * matching on `seq` rather than on list index. Example: with `imageOrder` [2,4,3,0,1] and
     * `pairOrder` starting with 3, choosing option 2 at step 1 reads image 3 on both sides and
     * matches. `totalAnswer` counts every attempt, right or wrong.
     */
    private void checkAnswer(int position) {
        totalAnswer++;
        GameBean.GameData data = this.gameBean.getData();
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        // `position` indexes `imageOrder` (0–4), which gives an index into `imagesList`;
        // `imagesList` must therefore hold at least five entries.
        Object seq = imagesList.get(((Number) this.imageOrder.get(position)).intValue()).getSeq();
        GameBean.GameData data2 = this.gameBean.getData();
        List<GameBean.GameData.GameImage> imagesList2 = data2.getImagesList();
        Object expectedSeq = imagesList2.get(((Number) this.pairOrder.get(step - 1)).intValue()).getSeq();
        // Null-safe equality, so two images whose `seq` is both null also count as a match.
        if (seq == null ? expectedSeq == null : seq.equals(expectedSeq)) {
            ImageView currentView = this.imageViews.get(step - 1);
            StringBuilder builder = new StringBuilder();
            GameBean.GameData data3 = this.gameBean.getData();
            StringBuilder prefixed = builder.append(data3.getHrefPrefix());
            GameBean.GameData data4 = this.gameBean.getData();
            List<GameBean.GameData.GameImage> imagesList3 = data4.getImagesList();
            // Replaces the highlight in the current slot with the actual image, before
            // `onCorrectAnswer` advances `step`.
            ImageLoader.loadGif(currentView, prefixed.append(imagesList3.get(((Number) this.pairOrder.get(step - 1)).intValue()).getImage()).toString());
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }
    }

    /**
     * Fetches the game by id and, on code 200, builds both orderings and loads every image and
     * listener; any other outcome shows a toast and closes the activity. It is called from
     * `onCreate` and again on restart, so each call reshuffles both orderings.
     */
    private void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // Without a "bundle" extra the request goes out with id 0.
        int gameId = 0;

        if (bundle != null) {
            gameId = bundle.getInt("id");
        }
        // The request is tagged with this activity, and `ContextJsonConverter` turns the body into
        // a `GameBean` before `onSuccess` runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body skips setup, shows server error 1 and falls through
                // to `finish()`.
                if ((response != null ? response.body() : null) != null) {
                    HTX6_7Activity.this.gameBean = response != null ? response.body() : null;
                    // Only code 200 sets up the game; any other code shows the server's message
                    // and closes.
                    if (HTX6_7Activity.this.gameBean.getCode() == 200) {
                        //正确答案位
                        HTX6_7Activity.this.imageOrder = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                        //图片控件位
                        HTX6_7Activity.this.imageViews = CollectionsKt.arrayListOf(new ImageView[]{(ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic11), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic21), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic31), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic41), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic51), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic61), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic71), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic81), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic91), (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic101)});
                        // Shuffling fixes which image appears on each of the five options for this
                        // round.
                        Collections.shuffle((List) HTX6_7Activity.this.imageOrder);

                        // Guide, background and logo come from the server's `hrefPrefix` plus each
                        // relative path; the rule button image comes from `ServerConfig`.
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.guize), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.bj), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.age), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getLogo());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.guize_pic), ServerConfig.htxRuleImageUrl);
                        //音乐入口

                        HTX6_7Activity.this.playBackgroundMusic(HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getVoice());
                        (new android.os.Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                // 1.5 s after the first voice starts, the home voice is played,
                                // but only if the player has not yet dismissed the guide.
                                if (!HTX6_7Activity.this.guideActive) {
                                    return;
                                }
                                HTX6_7Activity.this.playBackgroundMusic(HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }), 1500L);
                        ImageView rulePic = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.guize_pic);
                        // The rule button switches between its focused and normal images as focus
                        // moves to it and away.
                        rulePic.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.guize_pic), ServerConfig.htxRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.guize_pic), ServerConfig.htxRuleImageUrl);
                                }

                            }
                        }));
                        //模糊背景
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                        // Every option frame starts with the same blurred background, which the
                        // focus listeners swap out.
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5), ServerConfig.htxBlurBgImageUrl);
                        //图片序列
                        HTX6_7Activity.this.pairOrder = CollectionsKt.arrayListOf(new Integer[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4});
                        // Shuffling places each image twice at random among the ten steps.
                        Collections.shuffle((List) HTX6_7Activity.this.pairOrder);
                        //图片位
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic1), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(0)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic2), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(1)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic3), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(2)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic4), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(3)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic5), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(4)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic6), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(5)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic7), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(6)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic8), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(7)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic9), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(8)).intValue()).getImage());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_pic10), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get(((Number) HTX6_7Activity.this.pairOrder.get(9)).intValue()).getImage());
                        //显示位
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1_pic), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get((Integer) HTX6_7Activity.this.imageOrder.get(0)).getImageShow());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2_pic), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get((Integer) HTX6_7Activity.this.imageOrder.get(1)).getImageShow());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3_pic), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get((Integer) HTX6_7Activity.this.imageOrder.get(2)).getImageShow());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4_pic), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get((Integer) HTX6_7Activity.this.imageOrder.get(3)).getImageShow());
                        ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5_pic), HTX6_7Activity.this.gameBean.getData().getHrefPrefix() + HTX6_7Activity.this.gameBean.getData().getImagesList().get((Integer) HTX6_7Activity.this.imageOrder.get(4)).getImageShow());


                        //聚焦
                        ImageView optionView = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1);
                        // A focused option gets the focus frame and the finger animation; losing
                        // focus restores the blurred frame and clears the finger.
                        optionView.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        }));
                        // The remaining options repeat the same listener, each naming its own
                        // frame and finger ids, so those id pairs must stay matched.
                        optionView = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2);
                        optionView.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        }));
                        optionView = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3);
                        optionView.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        }));
                        optionView = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4);
                        optionView.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz4_sz)).setImageBitmap(null);
                                }
                            }
                        }));
                        optionView = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5);
                        optionView.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5_sz), ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_xz5_sz)).setImageBitmap(null);
                                }
                            }

                        }));
                        // Marks the slot for the current step as the one to answer; `step` is 1 on
                        // a first load and on restart.
                        HTX6_7Activity.this.highlightCurrent();
                        // The return skips the `finish()` below, which is reached only on the
                        // failure paths.
                        return;
                    } else {
                        ToastUtils.showMessage(HTX6_7Activity.this.gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }

                // Shared exit for a null body and a non-200 code.
                HTX6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure shows server error 2 and closes the activity, so the
                // game never runs without data.
                ToastUtils.showServerError(2);
                HTX6_7Activity.this.finish();
            }
        }));
    }

    /**
     * Shows the focus marker in the slot at `step - 1`; with step 1..10 this stays within the ten
     * slots.
     */
    private void highlightCurrent() {
        ImageLoader.loadGif(this.imageViews.get(step - 1), ServerConfig.htx34FocusImageUrl);
    }

    /**
     * Acts on whichever view holds focus when the center key is pressed: the five options map to
     * answer positions 0–4, and the rule button reopens the guide.
     */
    private void handleFocusedView() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // The view is found through the window's decor view, so this relies on some view in the
        // window having focus.
        switch (focusView.getId()) {
            case R.id.htx2_3_xz1:
                this.checkAnswer(0);
                break;
            case R.id.htx2_3_xz2:
                this.checkAnswer(1);
                break;
            case R.id.htx2_3_xz3:
                this.checkAnswer(2);
                break;
            case R.id.htx2_3_xz4:
                this.checkAnswer(3);
                break;
            case R.id.htx2_3_xz5:
                this.checkAnswer(4);
                break;
            // Reopening the guide sets `guideActive`, so the next center press takes the dismiss
            // branch in `onKeyDown` and that press re-enables `answerReady`.
            case R.id.guize_pic:
                this.guideActive = true;
                ImageView guideView = (ImageView) this.findCachedViewById(R.id.guize);
                StringBuilder imageUrl = new StringBuilder();
                GameBean.GameData data = this.gameBean.getData();
                imageUrl = imageUrl.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                ImageLoader.loadGif(guideView, imageUrl.append(data.getImages()).toString());
                StringBuilder voiceUrl = new StringBuilder();
                GameBean.GameData voiceData = this.gameBean.getData();
                voiceUrl = voiceUrl.append(voiceData.getHrefPrefix());
                voiceData = this.gameBean.getData();
                this.playBackgroundMusic(voiceUrl.append(voiceData.getVoiceHome()).toString());
                break;
            default:
                break;
        }
    }


    /**
     * Plays the correct-answer voice and shows the success mark; after one second it either ends
     * the game at step 10 or advances to the next slot.
     */
    private void onCorrectAnswer() {
        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        StringBuilder prefixed = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        this.playBackgroundMusic(prefixed.append(data.getVoiceCorrect()).toString());
        ImageView resultView = (ImageView) this.findCachedViewById(R.id.htx2_3_succ);
        ImageLoader.loadGif(resultView, ServerConfig.htxSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_succ)).setImageBitmap(null);
                // Step 10 is the last of the ten slots, so a correct answer here completes all
                // five pairs.
                if (HTX6_7Activity.this.step == 10) {
                    CountDownTimer countDownTimer = HTX6_7Activity.this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    HTX6_7Activity.this.finished = true;
                    // The submitted score is whatever is left after the deductions in
                    // `onWrongAnswer` (60–100).
                    HTX6_7Activity.this.submitGameResult(HTX6_7Activity.this.score);
                    StringBuilder focusBuilder = new StringBuilder();
                    GameBean.GameData data = HTX6_7Activity.this.gameBean.getData();
                    StringBuilder focusPrefixed = focusBuilder.append(data.getHrefPrefix());
                    data = HTX6_7Activity.this.gameBean.getData();
                    String focusUrl = focusPrefixed.append(data.getImagesFocus()).toString();
                    ImageView guideView = (ImageView) HTX6_7Activity.this.findCachedViewById(R.id.guize);
                    ImageLoader.loadGif(guideView, focusUrl);
                    TextView scoreView = (TextView) HTX6_7Activity.this.findCachedViewById(R.id.fenshu);
                    // The final score is also written into the on-screen score text.
                    scoreView.setText((CharSequence) String.valueOf(HTX6_7Activity.this.score));
                    HTX6_7Activity activity = HTX6_7Activity.this;
                    StringBuilder voiceBuilder = new StringBuilder();
                    GameBean.GameData voiceData = HTX6_7Activity.this.gameBean.getData();
                    voiceBuilder = voiceBuilder.append(voiceData.getHrefPrefix());
                    voiceData = HTX6_7Activity.this.gameBean.getData();
                    activity.playBackgroundMusic(voiceBuilder.append(voiceData.getVoiceSuccess()).toString());
                } else {
                    // Input reopens only after the delay, so presses during the feedback second
                    // are dropped by the gate in `onKeyDown`.
                    HTX6_7Activity.this.answerReady = true;
                    // Advancing before `highlightCurrent` moves the marker to the next slot, e.g.
                    // from slot 3 (index 2) to slot 4 (index 3).
                    ++HTX6_7Activity.this.step;
                    HTX6_7Activity.this.highlightCurrent();
                }

            }
        }), 1000L);
    }

    /**
     * Deducts points, plays the error voice and shows the error mark, then reopens input after one
     * second without changing `step`, so the same slot has to be answered again.
     */
    private void onWrongAnswer() {

        // Example: eight wrong answers take 100 down to 60 in steps of 5; a ninth leaves it at 60
        // because 60 is not greater than 60.
        if (HTX6_7Activity.this.score > 60) {
            score -= 5;
        }

        StringBuilder builder = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        StringBuilder prefixed = builder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        this.playBackgroundMusic(prefixed.append(data.getVoiceError()).toString());
        ImageView resultView = (ImageView) this.findCachedViewById(R.id.htx2_3_succ);
        ImageLoader.loadGif(resultView, ServerConfig.htxErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HTX6_7Activity.this.findCachedViewById(R.id.htx2_3_succ)).setImageBitmap(null);
                // Reopening input here is what lets the player retry the same step.
                HTX6_7Activity.this.answerReady = true;
            }

        }), 1000L);
    }


    /**
     * Returns the view with the given id, looking it up once and then serving it from `viewCache`.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(Integer.valueOf(i));
        // A null result is stored as null, so a missing id is looked up again on every call.
        if (view == null) {
            view = this.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_htx6_7);
        this.random = ThreadLocalRandom.current();
        // Data loading starts right after the layout is set, so all the cached view lookups in the
        // callback find views in `act_htx6_7`.
        this.loadGame();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled; every key, this one included, still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();
            } else if (!restartPending) {
                // The first press while the guide is shown only dismisses it; answers are taken
                // from the next press onward.
                if (guideActive) {
                    ((ImageView) findCachedViewById(R.id.htx2_3_xz1)).requestFocus();

                    // The answer counter and the timer are reset only on the first dismissal, so
                    // reopening the guide mid-game does not restart them.
                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay = false;
                    }

                    this.answerReady = true;
                    this.guideActive = false;
                    ((ImageView) this.findCachedViewById(R.id.guize)).setImageBitmap(null);
                    // Stops whatever guide audio is still playing on the base player.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) this.findCachedViewById(R.id.guize)).setImageBitmap(null);
                    // Clearing the gate before dispatch means a second press arriving before the
                    // feedback delay ends is ignored.
                    if (this.answerReady) {
                        this.answerReady = false;
                        this.handleFocusedView();
                    }
                }
            } else {
                // The restart path resets the step and the guide flags and reloads, which
                // reshuffles both orderings and re-highlights slot 1.
                this.restartPending = false;
                this.guideActive = true;
                this.firstPlay = true;
                this.step = 1;
                this.loadGame();
            }
        }


        // Letting the superclass see every key keeps its default handling, such as the back key.
        return super.onKeyDown(keyCode, event);
    }
}
