/*
 * Runs a picture-matching game played with a remote: a target picture slides right for 15 seconds
 * while the player moves focus among six slots and presses the center key on the slot whose
 * picture matches it. loadGameData fetches the game definition for the id in the launching intent
 * and shows a cover screen. The first center press calls showNextRound, which fills the slots and
 * starts the countdown. Each later center press goes from onKeyDown to checkAnswer, then to
 * onCorrectAnswer or onWrongAnswer; six correct rounds win, and the timer running out ends the
 * game with a zero upload. Shared flags (waitingToStart, firstRun, inputEnabled, timedOut, won)
 * decide what each center press means, and the index fields tie the slot pictures to their focus
 * listeners.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer, uploadScore and submitGameResult
 * inherited through BaseGameActivity.
 */
public class ZMB6_7Activity extends BaseGameActivity {
    /**
     * Cover overlay: it shows the game's start image, is cleared when play begins, and later shows
     * the fail or win image.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;

    @BindView(R.id.lhpt_23_bj)
    ImageView lhpt23Bj;

    @BindView(R.id.zmb2_3_jiantou)
    ImageView zmb23Jiantou;

    /**
     * Receives the final score as text after the sixth correct round.
     */
    @BindView(R.id.lhpt_23_tv)
    TextView lhpt23Tv;

    @BindView(R.id.ssbb_23_age)
    ImageView ssbb23Age;


    /**
     * Rule button on the cover; it swaps between its normal and focused images, and pressing
     * center while it has focus sends checkAnswer back to the cover.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;

    /**
     * The target picture the player must match; each countdown tick moves its left margin.
     */
    @BindView(R.id.zmb2_3_pic)
    ImageView zmb23Pic;

    /**
     * Slot 1 of six focusable frames; each frame shows a focus gif only while focused, and its id
     * is what checkAnswer maps to a slot number.
     */
    @BindView(R.id.zmb2_3_1)
    ImageView zmb231;

    @BindView(R.id.zmb2_3_2)
    ImageView zmb232;

    @BindView(R.id.zmb2_3_3)
    ImageView zmb233;

    @BindView(R.id.zmb2_3_4)
    ImageView zmb234;

    @BindView(R.id.zmb2_3_5)
    ImageView zmb235;

    @BindView(R.id.zmb2_3_6)
    ImageView zmb236;

    /**
     * Picture under slot 1; zmb31Pic to zmb36Pic pair with zmb231 to zmb236 by number, each
     * switching between the focus and blur image of the same list entry.
     */
    @BindView(R.id.zmb3_1_pic)
    ImageView zmb31Pic;

    @BindView(R.id.zmb3_2_pic)
    ImageView zmb32Pic;

    @BindView(R.id.zmb3_3_pic)
    ImageView zmb33Pic;

    @BindView(R.id.zmb3_4_pic)
    ImageView zmb34Pic;

    @BindView(R.id.zmb3_5_pic)
    ImageView zmb35Pic;

    @BindView(R.id.zmb3_6_pic)
    ImageView zmb36Pic;

    /**
     * Success, fireworks and error overlays; each holds an animation only for its feedback delay
     * and is then cleared by setting a null bitmap.
     */
    @BindView(R.id.ysty_2_3_pic_3_pic_succ)
    ImageView ysty23pic3PicSucc;

    @BindView(R.id.ysty_2_3_pic_3_pic_yanhua)
    ImageView ysty23pic3PicYanhua;

    @BindView(R.id.ysty_2_3_pic_3_pic_error)
    ImageView ysty23pic3PicError;

    private ThreadLocalRandom random;
    /**
     * Null until a response with code 200 arrives; onKeyDown ignores the center key while it is
     * null, and every image and sound path is read from it.
     */
    private GameBean gameData;
    /**
     * Cancelled on a correct answer, on destroy and before a new one starts, so at most one
     * countdown drives the picture.
     */
    private CountDownTimer countDownTimer;

    /**
     * Current round, 1 to 6; a correct answer in round 6 wins the game.
     */
    private int round = 1;
    /**
     * Number of the slot, 1 to 6, that holds the target picture this round, not the slot that has
     * focus; checkAnswer compares it with the focused frame.
     */
    private int focusedSlot = 1;
    private boolean won = false;
    /**
     * Set by the countdown's onFinish; the next center press then restarts the game instead of
     * answering.
     */
    private boolean timedOut = false;
    /**
     * True while the cover is shown; checkAnswer sets it again when the rule button is pressed
     * during play.
     */
    private boolean waitingToStart = true;
    /**
     * Stays true until the first start press builds round one, so coming back from the rule button
     * does not build a new round.
     */
    private boolean firstRun = true;
    /**
     * Gate on answers: it is cleared just before checkAnswer and set again only after the feedback
     * delay, so presses during feedback are dropped.
     */
    private boolean inputEnabled = true;

    /**
     * Layout params of zmb23Pic, fetched on the first tick and then changed and reapplied on every
     * tick.
     */
    ConstraintLayout.LayoutParams layoutParams;
    /**
     * Starts at 100 and loses 5 per wrong answer down to a floor of 60, which eight wrong answers
     * reach.
     */
    private int score = 100;

    /**
     * Index in the images list of this round's target picture.
     */
    private int correctIndex = 0;
    /**
     * Indexes of the five decoy pictures; showNextRound keeps these and correctIndex all distinct.
     */
    private int slotIndex2 = 0;
    private int slotIndex3 = 0;
    private int slotIndex4 = 0;
    private int slotIndex5 = 0;
    private int slotIndex6 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zmb6_7);
        // Binding must follow setContentView so the @BindView fields find their views before the
        // request callback loads images into them.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views and playing sounds after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void loadGameData() {
        // The launching intent must carry a bundle under "bundle" holding an int "id", which picks
        // the game the server returns.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // ContextJsonConverter turns the body into a GameBean; tag(this) ties the request to this
        // activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", bundle.getInt("id")).execute(
            new ContextJsonConverter<GameBean>(this, GameBean.class) {
                @Override public void onSuccess(Response<GameBean> response2) {
                    // Only a non-null body with code 200 starts the game; a null body shows
                    // showServerError(1), another code shows the server's message, and the error
                    // callback shows showServerError(2), each closing the screen.
                    if (response2.body() != null) {
                        if (response2.body().getCode() == 200) {
                            // Stored first because every image URL here and in later methods is
                            // built from it, joining getHrefPrefix with a stored path.
                            gameData = response2.body();
                            ImageLoader.loadGif(sdwdj45Gz,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                            ImageLoader.loadGif(lhpt23Bj,
                                gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
                            ImageLoader.loadGif(zmb23Jiantou, ServerConfig.zmbArrowsGifUrl);
                            ImageLoader.loadGif(ssbb23Age,
                                gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                            // After 1.5 s the home voice replaces the intro voice, but only if the
                            // player has not started yet, so it never plays over a running round.
                            new Handler().postDelayed(new Runnable() {
                                @Override public void run() {
                                    if (!waitingToStart) {
                                        return;
                                    }
                                    playBackgroundMusic(
                                        gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                }
                            }, 1500);
                            sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override public void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleFocusImageUrl);
                                    } else {
                                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showMessage(response2.body().getMessage());
                            finish();
                        }
                    } else {
                        ToastUtils.showServerError(1);
                        finish();
                    }
                }

                @Override public void onError(Response<GameBean> response) {
                    super.onError(response);
                    ToastUtils.showServerError(2);
                    finish();
                }
            });
    }

    private void showNextRound() {
        // The upper bound is exclusive, so correctIndex lies in 0 to size-1; nextInt throws if the
        // list is empty.
        correctIndex = random.nextInt(0, gameData.getData().getImagesList().size());
        ImageLoader.loadGif(zmb23Pic,
                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImage());
        // Seeding every decoy with correctIndex forces each loop below to draw at least once.
        slotIndex2 = slotIndex3 = slotIndex4 = slotIndex5 = slotIndex6 = correctIndex;
        while (slotIndex2 == correctIndex) slotIndex2 = random.nextInt(0, gameData.getData().getImagesList().size());
        while (slotIndex3 == correctIndex || slotIndex3 == slotIndex2) {
            slotIndex3 = random.nextInt(0, gameData.getData().getImagesList().size());
        }
        while (slotIndex4 == correctIndex || slotIndex4 == slotIndex2 || slotIndex4 == slotIndex3) {
            slotIndex4 = random.nextInt(0, gameData.getData().getImagesList().size());
        }
        while (slotIndex5 == correctIndex || slotIndex5 == slotIndex2 || slotIndex5 == slotIndex3 || slotIndex5 == slotIndex4) {
            slotIndex5 = random.nextInt(0, gameData.getData().getImagesList().size());
        }
        while (slotIndex6 == correctIndex || slotIndex6 == slotIndex2 || slotIndex6 == slotIndex3 || slotIndex6 == slotIndex4 || slotIndex6 == slotIndex5) {
            slotIndex6 = random.nextInt(0, gameData.getData().getImagesList().size());
        }
        // Draws 1 to 6, the bound being exclusive, for the slot that gets the target picture.
        focusedSlot = random.nextInt(1, 7);
        // Slot 1 starts with the focus frame because focus is moved there at the end of this
        // method.
        ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);
        // Every branch follows one rule: slots before focusedSlot take slotIndex2, slotIndex3 and
        // so on in order, the target sits at focusedSlot, and later slots take the remaining
        // decoys. For focusedSlot 3: slot 1 slotIndex2, slot 2 slotIndex3, slot 3 correctIndex,
        // slot 4 slotIndex4, slot 5 slotIndex5, slot 6 slotIndex6. Slot 1 gets the focus image,
        // the others the blur image.
        if (focusedSlot == 1) {
            ImageLoader.loadGif(zmb31Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
            ImageLoader.loadGif(zmb32Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageBlur());
            ImageLoader.loadGif(zmb33Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
            ImageLoader.loadGif(zmb34Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
            ImageLoader.loadGif(zmb35Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
            ImageLoader.loadGif(zmb36Pic,
                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
        } else if (focusedSlot == 2) {
            ImageLoader.loadGif(zmb31Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
            ImageLoader.loadGif(zmb32Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
            ImageLoader.loadGif(zmb33Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
            ImageLoader.loadGif(zmb34Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
            ImageLoader.loadGif(zmb35Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
            ImageLoader.loadGif(zmb36Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
        } else if (focusedSlot == 3) {
            ImageLoader.loadGif(zmb31Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
            ImageLoader.loadGif(zmb32Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
            ImageLoader.loadGif(zmb33Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
            ImageLoader.loadGif(zmb34Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
            ImageLoader.loadGif(zmb35Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
            ImageLoader.loadGif(zmb36Pic,
                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
        } else if (focusedSlot == 4) {
            ImageLoader.loadGif(zmb31Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
            ImageLoader.loadGif(zmb32Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
            ImageLoader.loadGif(zmb33Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
            ImageLoader.loadGif(zmb34Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
            ImageLoader.loadGif(zmb35Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
            ImageLoader.loadGif(zmb36Pic,
                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
        } else if (focusedSlot == 5) {
            ImageLoader.loadGif(zmb31Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
            ImageLoader.loadGif(zmb32Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
            ImageLoader.loadGif(zmb33Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
            ImageLoader.loadGif(zmb34Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
            ImageLoader.loadGif(zmb35Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
            ImageLoader.loadGif(zmb36Pic,
                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
        } else if (focusedSlot == 6) {
            ImageLoader.loadGif(zmb31Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
            ImageLoader.loadGif(zmb32Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
            ImageLoader.loadGif(zmb33Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
            ImageLoader.loadGif(zmb34Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
            ImageLoader.loadGif(zmb35Pic,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
            ImageLoader.loadGif(zmb36Pic,
                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
        }
        // The six listeners are set again each round but read the index fields only when focus
        // changes, so they follow the current round; each must pick the same entry the layout
        // above put in its slot.
        zmb231.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb31Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb31Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
                    }
                } else {
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb31Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb31Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageBlur());
                    }
                    // Clearing the frame leaves only the blurred picture once focus moves away.
                    zmb231.setImageBitmap(null);
                }
            }
        });
        // Slot 2 holds slotIndex2 when the target is in slot 1, the target when it is in slot 2,
        // and slotIndex3 when the target is further right.
        zmb232.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    ImageLoader.loadGif(zmb232, ServerConfig.zmbFocusImageUrl);
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb32Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageFocus());
                    } else if (focusedSlot == 2) {
                        ImageLoader.loadGif(zmb32Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb32Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageFocus());
                    }
                } else {
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb32Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex2).getImageBlur());
                    } else if (focusedSlot == 2) {
                        ImageLoader.loadGif(zmb32Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb32Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
                    }
                    zmb232.setImageBitmap(null);
                }
            }
        });
        // Slot 3 holds slotIndex3 while the target is in slot 1 or 2, the target at 3, and
        // slotIndex4 when the target is in slots 4 to 6.
        zmb233.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    ImageLoader.loadGif(zmb233, ServerConfig.zmbFocusImageUrl);
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageFocus());
                    } else if (focusedSlot == 2) {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageFocus());
                    } else if (focusedSlot == 3) {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageFocus());
                    }
                } else {
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
                    } else if (focusedSlot == 2) {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex3).getImageBlur());
                    } else if (focusedSlot == 3) {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb33Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
                    }
                    zmb233.setImageBitmap(null);
                }
            }
        });
        // Slot 4 holds slotIndex4 while the target is in slots 1 to 3, the target at 4, and
        // slotIndex5 when the target is in slot 5 or 6.
        zmb234.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    ImageLoader.loadGif(zmb234, ServerConfig.zmbFocusImageUrl);
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageFocus());
                    } else if (focusedSlot == 2) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageFocus());
                    } else if (focusedSlot == 3) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageFocus());
                    } else if (focusedSlot == 4) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageFocus());
                    }
                } else {
                    if (focusedSlot == 1) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
                    } else if (focusedSlot == 2) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
                    } else if (focusedSlot == 3) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex4).getImageBlur());
                    } else if (focusedSlot == 4) {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb34Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
                    }
                    zmb234.setImageBitmap(null);
                }
            }
        });
        // Slot 5 holds the target at 5, slotIndex6 when the target is in slot 6 because the decoys
        // shift left, and slotIndex5 otherwise.
        zmb235.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    ImageLoader.loadGif(zmb235, ServerConfig.zmbFocusImageUrl);
                    if (focusedSlot == 5) {
                        ImageLoader.loadGif(zmb35Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else if (focusedSlot == 6) {
                        ImageLoader.loadGif(zmb35Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb35Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageFocus());
                    }
                } else {
                    if (focusedSlot == 5) {
                        ImageLoader.loadGif(zmb35Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else if (focusedSlot == 6) {
                        ImageLoader.loadGif(zmb35Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb35Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex5).getImageBlur());
                    }
                    zmb235.setImageBitmap(null);
                }
            }
        });
        // Slot 6 holds the target only when focusedSlot is 6, and slotIndex6 otherwise.
        zmb236.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean b) {
                if (b) {
                    ImageLoader.loadGif(zmb236, ServerConfig.zmbFocusImageUrl);
                    if (focusedSlot == 6) {
                        ImageLoader.loadGif(zmb36Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb36Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageFocus());
                    }
                } else {
                    if (focusedSlot == 6) {
                        ImageLoader.loadGif(zmb36Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb36Pic,
                                gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(slotIndex6).getImageBlur());
                    }
                    zmb236.setImageBitmap(null);
                }
            }
        });
        // Moving focus to slot 1 fires its listener, which matches the focus image already loaded
        // there.
        zmb231.requestFocus();
        // Cancelling the previous countdown keeps two timers from moving the picture and both
        // firing onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Fifteen seconds with one tick per second; onFinish runs only if onCorrectAnswer has not
        // cancelled the timer first.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override public void onTick(long l) {
                long ll = l / 500;
                if (layoutParams == null) {
                    layoutParams = (ConstraintLayout.LayoutParams) zmb23Pic.getLayoutParams();
                }
                // Move the target picture further right every second
                int a;
                // The cast binds before the division, so this uses whole seconds left. With 14999
                // ms left: 15-14=1, so 1*40+30=70; with 1500 ms left: 15-1=14, so 590. The value
                // goes through DisplayUtils.toPx before becoming the margin.
                a = (15 - (int) l / 1000) * 40 + 30;
                layoutParams.leftMargin = DisplayUtils.toPx(a);
                zmb23Pic.setLayoutParams(layoutParams);
            }

            @Override public void onFinish() {
                // Makes the next center press restart the game rather than answer.
                timedOut = true;
                // A timed-out game is reported as zero whatever the current score.
                uploadScore(0);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceFail());
                // The fail image stays on the cover overlay until the restart reloads the game.
                ImageLoader.loadGif(sdwdj45Gz,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesCurrent());
            }
        }.start();
    }

    private void checkAnswer() {
        // Acts on whichever view in the window held focus when center was pressed.
        View focusedView = getWindow().getDecorView().findFocus();
        // Rule button: back to the cover. The countdown keeps running, and inputEnabled stays
        // false until the next center press passes the waitingToStart branch of onKeyDown, which
        // also refocuses slot 1.
        if (focusedView.getId() == R.id.sdwdj_4_5_gz_pic) {
            waitingToStart = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
        } else {
            // Counts every answer, right or wrong; it is reset only on a first start.
            totalAnswer++;
            // Each frame id maps to its slot number, and the answer is right only when that number
            // equals focusedSlot; a focused view with any other id matches no case.
            switch (focusedView.getId()) {
                case R.id.zmb2_3_1:
                    if (focusedSlot == 1) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                    break;
                case R.id.zmb2_3_2:
                    if (focusedSlot == 2) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                    break;
                case R.id.zmb2_3_3:
                    if (focusedSlot == 3) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                    break;
                case R.id.zmb2_3_4:
                    if (focusedSlot == 4) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                    break;
                case R.id.zmb2_3_5:
                    if (focusedSlot == 5) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                    break;
                case R.id.zmb2_3_6:
                    if (focusedSlot == 6) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                    break;
            }
        }
    }

    private void onCorrectAnswer() {
        // Stopping the timer first means onFinish cannot mark a timeout while the feedback plays.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(ysty23pic3PicSucc, ServerConfig.lhptSuccessFocusGifUrl);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        // Feedback runs in two 1 s steps: success animation, then fireworks, then the win screen
        // or the next round, about 2 s after the press; inputEnabled stays false throughout, so
        // presses are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                ysty23pic3PicSucc.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(ysty23pic3PicYanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        ysty23pic3PicYanhua.setImageBitmap(null);
                        // Round 6 is the last: the score is submitted, the cover shows the win
                        // image and the score text, and won makes the next center press close the
                        // screen.
                        if (round == 6) {
                            won = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz,
                                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            lhpt23Tv.setText("" + score);
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            // Re-enabled before showNextRound, which also restarts the countdown
                            // and moves focus to slot 1.
                            inputEnabled = true;
                            round += 1;
                            showNextRound();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        // Deducts only above 60: 65 becomes 60, and at 60 wrong answers cost nothing.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(ysty23pic3PicError, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // The countdown keeps running; after 1 s the error overlay is cleared and answers are
        // accepted again, with the round and slots unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                ysty23pic3PicError.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key gets game behavior, and every key, center included, still reaches
        // super.onKeyDown.
        switch (keyCode) {
            // ENTER gets no game action and only reaches the super call.
            case KeyEvent.KEYCODE_ENTER:
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Presses made before the game data arrives are ignored.
                if (gameData == null) break;
                if (won) {
                    finish();
                } else if (timedOut) {
                    // After a timeout the flags, round and score are reset and the game is fetched
                    // again, which restores the cover; with firstRun set, the next press starts a
                    // fresh run.
                    timedOut = false;
                    firstRun = true;
                    waitingToStart = true;
                    round = 1;
                    score = 100;
                    loadGameData();
                } else if (waitingToStart) {
                    zmb231.requestFocus();
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                        showNextRound();
                    }
                    inputEnabled = true;
                    waitingToStart = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the cover's sound so it does not keep playing during the round.
                    mediaPlayer.stop();
                } else {
                    // During play a press counts as an answer only when inputEnabled is set;
                    // clearing it before checkAnswer blocks further answers until a feedback
                    // handler sets it back.
                    sdwdj45Gz.setImageBitmap(null);
                    if (inputEnabled) {
                        inputEnabled = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
