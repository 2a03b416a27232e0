/*
 * A game screen driven by the remote's centre key. It fetches a game definition by the bundle's id
 * and shows three target slots plus three choice tiles in shuffled order. The player must pick, in
 * step order, the tile whose image matches the current target. State flows from the network
 * callback into gameBean, shuffledOrder and imageViews. After that, onKeyDown routes presses
 * through handleFocusedPick and checkAnswer to onCorrectAnswer or onWrongAnswer, whose one-second
 * delayed runnables re-enable input or advance the step. Picks read the loaded data, so they
 * depend on the callback having filled these fields first.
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
import com.lzy.okgo.callback.Callback;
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

public final class HTX2_3Activity extends BaseGameActivity {
    /**
     * Maps a choice-tile position (0..2) to an index into the images list; it is rebuilt as 0,1,2
     * and shuffled on every load.
     */
    private ArrayList<Integer> shuffledOrder;
    /**
     * The three target slots, indexed by step - 1; each one is highlighted in turn and then filled
     * with its image once solved.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * 1-based number of the target the player must match next, kept within 1..3 because
     * onCorrectAnswer stops advancing at 3.
     */
    private int step = 1;
    /**
     * True while the rules screen is up; it starts true so the first centre press leaves the
     * rules, and the delayed home-voice runnable checks it.
     */
    private boolean inRules = true;
    private int round = 1;
    /**
     * When set, the next centre press reloads the game instead of acting on the board.
     */
    private boolean restartPending;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 and loses 5 per wrong pick only while above 60, so it never drops below 60; it
     * is submitted when step 3 is solved.
     */
    private int score = 100;
    private CountDownTimer timer;
    private GameBean gameBean;
    /**
     * Makes only the first exit from the rules reset totalAnswer and the timer, so re-reading the
     * rules mid-game keeps the count.
     */
    private boolean firstRun = true;
    /**
     * Set once the last target is solved; the next centre press then closes the activity.
     */
    private boolean finished;
    /**
     * Input gate: it is cleared when a pick is made and set again after the feedback delay, so
     * presses during the one-second feedback are ignored.
     */
    private boolean canPress = true;
    /**
     * Raw map from boxed view id to View, created on first use by findView.
     */
    private HashMap viewCache;


    /**
     * The argument is the tile position 0..2 chosen in handleFocusedPick, and is compared against
     * the image expected for the current step.
     */
    private final void checkAnswer(int i) {
        // Counts every pick, right or wrong, in the inherited total.
        totalAnswer++;
        GameBean.GameData gameData = this.gameBean.getData();
        List<GameBean.GameData.GameImage> list = gameData.getImagesList();
        // Translates the tile position into the image it displays, the same mapping loadGame used
        // when filling the tiles.
        Object index = this.shuffledOrder.get(i);
        Object answer =
                list.get(((Number) index).intValue());
        GameBean.GameData data = this.gameBean.getData();
        // The expected image is the list entry at step - 1, so targets must be solved in list
        // order.
        GameBean.GameData.GameImage correct = data.getImagesList().get(this.step - 1);
        // Matching compares seq values rather than objects; for example, with shuffledOrder
        // [2,0,1] and step 1, tile 1 maps to image 0 and is correct, while tile 0 maps to image 2
        // and is wrong unless the two seq values are equal.
        if (Objects.equals(((GameBean.GameData.GameImage) answer).getSeq(), correct.getSeq())) {
            // Reveals the solved image in the current target slot, replacing the highlight gif
            // loaded by highlightCurrent.
            ImageLoader.loadGif(this.imageViews.get(this.step - 1), (new StringBuilder()).append((this.gameBean.getData().getHrefPrefix())).append((this.gameBean.getData().getImagesList().get(this.step - 1).getImage())).toString());
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }

    }

    // Static accessors used by the anonymous callbacks.
    public static final GameBean getGameBean$p(HTX2_3Activity htx2_3Activity) {
        return htx2_3Activity.gameBean;
    }

    public static final void setStep$p(HTX2_3Activity activity, int i) {
        activity.step = i;
    }

    public static final void setGameBean$p(HTX2_3Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setShuffledOrder$p(HTX2_3Activity activity, ArrayList list) {
        activity.shuffledOrder = list;
    }

    public static final void setFinished$p(HTX2_3Activity activity, boolean flag) {
        activity.finished = flag;
    }

    public static final ArrayList<Integer> getShuffledOrder$p(HTX2_3Activity activity) {
        return activity.shuffledOrder;
    }

    public static final void setImageViews$p(HTX2_3Activity activity, ArrayList list) {
        activity.imageViews = list;
    }

    public static final void setCanPress$p(HTX2_3Activity activity, boolean flag) {
        activity.canPress = flag;
    }

    public static final boolean isInRules$p(HTX2_3Activity activity) {
        return activity.inRules;
    }

    public static final void refreshCurrent$p(HTX2_3Activity activity) {
        activity.highlightCurrent();
    }

    public static final int getStep$p(HTX2_3Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer getTimer$p(HTX2_3Activity activity) {
        return activity.timer;
    }

    public static final int getScore$p(HTX2_3Activity activity) {
        return activity.score;
    }


    /**
     * Requests the game definition and, on success, builds the board; any failure shows a toast
     * and closes the activity.
     */
    private final void loadGame() {
        Bundle 游戏指南 = this.getIntent().getBundleExtra("bundle");
        // With no bundle the id sent to the server is 0.
        int 游戏强度 = 0;
        if (游戏指南 != null) {
            游戏强度 = 游戏指南.getInt("id");
        }

        // The request is tagged with this activity and parsed into a GameBean by
        // ContextJsonConverter; its callbacks below fill the shared fields.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag((Object) this).params("id", 游戏强度, new boolean[0]).execute((Callback<GameBean>) (new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean;
                if (response != null) gameBean = response.body();
                else gameBean = null;
                // An empty response body is treated as a server error (code 1) and ends in finish
                // at the bottom.
                if (gameBean != null) {
                    if (response != null) gameBean = response.body();
                    else gameBean = null;
                    HTX2_3Activity.setGameBean$p(HTX2_3Activity.this, gameBean);
                    // Only code 200 builds the game; any other code shows the server's message and
                    // falls through to finish.
                    if (HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getCode() == 200) {
                        // The identity order must exist before the shuffle below and before the
                        // tile images read it.
                        HTX2_3Activity.setShuffledOrder$p(HTX2_3Activity.this, CollectionsKt.arrayListOf(
                                new Integer[]{0, 1, 2}));


                        HTX2_3Activity.setImageViews$p(HTX2_3Activity.this, CollectionsKt.arrayListOf(new ImageView[]
                                        {
                                                (ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_pic11),
                                                (ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_pic21),
                                                (ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_pic31)
                                        }
                                )
                        );

                        Collections.shuffle((List<?>) HTX2_3Activity.getShuffledOrder$p(HTX2_3Activity.this));

                        // Loads the rules picture, background, logo and rules button art, then
                        // starts the intro voice.
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.guize), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImages())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.bj), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getBgImages())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.age), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getLogo())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.guize_pic), ServerConfig.htxRuleImageUrl);
                        playBackgroundMusic((new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getVoice())).toString());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                // Skips the home voice if the player has already left the rules
                                // within the 1.5 second delay.
                                if (!inRules)
                                    return;
                                playBackgroundMusic((new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getVoiceHome())).toString());
                            }
                        }), 1500L);

                        ((ImageView) HTX2_3Activity.this.findView(R.id.guize_pic)).setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                String url;
                                // Swaps the rules button between its focused and plain art as
                                // focus moves.
                                if (hasFocus) {
                                    imageView = (ImageView) HTX2_3Activity.this.findView(R.id.guize_pic);
                                    url = ServerConfig.htxRuleFocusImageUrl;
                                } else {
                                    imageView = (ImageView) HTX2_3Activity.this.findView(R.id.guize_pic);
                                    url = ServerConfig.htxRuleImageUrl;
                                }

                                ImageLoader.loadGif(imageView, url);
                            }
                        }));

                        // All three choice frames start in their unfocused look.
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);

                        // The reference row shows images 0, 1 and 2 in list order, so the list
                        // must hold at least three entries.
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_pic1), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesList().get(0).getImage())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_pic2), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesList().get(1).getImage())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_pic3), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesList().get(2).getImage())).toString());

                        // Tile k shows the imageShow art of image shuffledOrder[k], which is
                        // exactly what checkAnswer(k) compares.
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1_pic), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesList().get(HTX2_3Activity.getShuffledOrder$p(HTX2_3Activity.this).get(0)).getImageShow())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2_pic), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesList().get(HTX2_3Activity.getShuffledOrder$p(HTX2_3Activity.this).get(1)).getImageShow())).toString());
                        ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3_pic), (new StringBuilder()).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix())).append((HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesList().get(HTX2_3Activity.getShuffledOrder$p(HTX2_3Activity.this).get(2)).getImageShow())).toString());

                        ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1)).setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                // A focused tile gets the focus frame and the finger pointer;
                                // losing focus restores the plain frame and clears the pointer, so
                                // the pointer only appears on the focused tile.
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1_sz), com.weldavia.game.zyn_app.constant.ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        }));

                        ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2)).setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2_sz), com.weldavia.game.zyn_app.constant.ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        }));


                        ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3)).setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new android.view.View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3_sz), com.weldavia.game.zyn_app.constant.ServerConfig.htxFingerGifUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        }));


                        // Highlights the first target slot, since step is 1 here; the return skips
                        // the finish below.
                        HTX2_3Activity.refreshCurrent$p(HTX2_3Activity.this);
                        return;
                    }

                    ToastUtils.showMessage(HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                // Reached both for a non-200 code and for an empty body.
                HTX2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or parse failure: the toast uses error code 2 and the screen closes.
                ToastUtils.showServerError(2);
                HTX2_3Activity.this.finish();
            }
        }));
    }

    /**
     * Marks the target the player must match next; step must be within 1..3 and imageViews loaded,
     * or the list lookup throws.
     */
    private final void highlightCurrent() {
        int index = this.step - 1;
        String gifUrl = ServerConfig.htx34FocusImageUrl;
        ImageView imageView = this.imageViews.get(index);
        ImageLoader.loadGif(imageView, gifUrl);
    }

    /**
     * Acts on whichever view holds focus when the centre key is pressed.
     */
    private final void handleFocusedPick() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // Looks up the focused view through the window decor; onKeyDown moves focus to the first
        // tile when leaving the rules, so a view is focused during play.
        switch (focusView.getId()) {
            // Each tile id maps to its position in shuffledOrder.
            case R.id.htx2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.htx2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.htx2_3_xz3:
                checkAnswer(2);
                break;
            // The rules button re-enters the rules screen; canPress stays false until the next
            // centre press leaves the rules and sets it again.
            case R.id.guize_pic:
                inRules = true;
                ImageLoader.loadGif((ImageView) this.findView(R.id.guize),
                        (this.gameBean.getData().getHrefPrefix()
                                + this.gameBean.getData().getImages()));
                playBackgroundMusic(this.gameBean.getData().getHrefPrefix() +
                        this.gameBean.getData().getVoiceHome());
                break;
        }
    }

    /**
     * Plays the correct-answer feedback, then after one second either ends the game or moves to
     * the next target.
     */
    private final void onCorrectAnswer() {
        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) this.findView(R.id.htx2_3_succ), ServerConfig.htxSuccessFocusImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_succ)).setImageBitmap(null);
                // A third correct answer ends the game.
                if (HTX2_3Activity.getStep$p(HTX2_3Activity.this) == 3) {
                    CountDownTimer countDownTimer = HTX2_3Activity.getTimer$p(HTX2_3Activity.this);
                    // Cancels the timer only when one is held, since the field can be null.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // Marked finished first so the next centre press closes the screen; canPress
                    // stays false, so no further picks run.
                    HTX2_3Activity.setFinished$p(HTX2_3Activity.this, true);
                    // Sends the final score, between 60 and 100, to the inherited submit routine
                    // and then shows it with the result art and voice.
                    HTX2_3Activity.this.submitGameResult(HTX2_3Activity.getScore$p(HTX2_3Activity.this));
                    ImageLoader.loadGif((ImageView) HTX2_3Activity.this.findView(R.id.guize),
                            (HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix() + HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getImagesFocus()));
                    TextView 分数 = (TextView) HTX2_3Activity.this.findView(R.id.fenshu);
                    分数.setText(String.valueOf(HTX2_3Activity.getScore$p(HTX2_3Activity.this)));
                    HTX2_3Activity.this.playBackgroundMusic(HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getHrefPrefix() + HTX2_3Activity.getGameBean$p(HTX2_3Activity.this).getData().getVoiceSuccess());
                } else {
                    // The step must be advanced before refreshCurrent, because highlightCurrent
                    // reads step to choose the slot.
                    HTX2_3Activity.setCanPress$p(HTX2_3Activity.this, true);
                    HTX2_3Activity.setStep$p(HTX2_3Activity.this, HTX2_3Activity.getStep$p(HTX2_3Activity.this) + 1);
                    HTX2_3Activity.refreshCurrent$p(HTX2_3Activity.this);
                }

            }
        }, 1000L);
    }

    /**
     * Example: starting from 100, eight wrong picks give 95, 90 … 60, and every later miss leaves
     * the score at 60.
     */
    private final void onWrongAnswer() {
        if (this.score > 60) {
            this.score -= 5;
        }

        playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) this.findView(R.id.htx2_3_succ), ServerConfig.htxErrorFocusImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HTX2_3Activity.this.findView(R.id.htx2_3_succ)).setImageBitmap(null);
                // The step is unchanged, so after the feedback the player retries the same target.
                HTX2_3Activity.setCanPress$p(HTX2_3Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Returns the view for an id, reusing earlier lookups from the cache.
     */
    public View findView(int collect) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(collect);
        // A cached null also reads as a miss, so an id that is not found is looked up again on
        // each call.
        if (view == null) {
            view = this.findViewById(collect);
            viewCache.put(collect, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle merge) {
        super.onCreate(merge);
        // The layout must be set before loadGame, whose callback resolves views through findView.
        setContentView(R.layout.act_htx2_3);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    // The confirm key leaves the rules screen, picks an answer or closes the finished game.
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here; every key, this one included, is still passed on to
        // the base class.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (finished) {
                finish();
            } else if (restartPending) {
                restartPending = false;
                inRules = true;
                firstRun = true;
                step = 1;
                loadGame();
            } else if (inRules) {
                ((ImageView) findView(R.id.htx2_3_xz1)).requestFocus();
                // Runs only on the first exit from the rules after a load, resetting the pick
                // count and the timer.
                if (firstRun) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRun = false;
                }
                // Re-enables picking, which also undoes the lock left by choosing the rules
                // button.
                canPress = true;
                inRules = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Stops the voice that was playing on the rules screen.
                mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Picks are ignored while feedback from the previous one is still showing.
                if (canPress) {
                    canPress = false;
                    handleFocusedPick();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
