/*
 * Runs a five-round picture-matching game played with the D-pad: a target picture is shown, five
 * slots hold it and four other pictures, and the player presses center while the slot holding the
 * target has focus. loadGame fetches the game definition and fills the intro screen; the first
 * center press then calls startRound, which picks the pictures, fills the slots, wires their focus
 * listeners and starts a 15-second countdown that slides the target picture right. Later center
 * presses go through onKeyDown to checkAnswer, which compares the focused slot with focusIndex and
 * calls onCorrectAnswer or onWrongAnswer. The flags won, timedOut, canStart, firstRound and
 * inputEnabled are shared by these methods and decide what the next press does. Five correct
 * answers win and submit the score; a timeout records 0, and the next press reloads the game.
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

public class ZMB5_6Activity extends BaseGameActivity {

    /*sdwdj 4-5*/
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Rule button, the focusable view besides the five slot frames; its focus listener, set in
     * loadGame, swaps the normal and focused rule images, and pressing center on it makes
     * checkAnswer bring the intro overlay and home voice back.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;


    /*lhpt 2-3*/
    @BindView(R.id.lhpt_2_3_bj)
    ImageView lhpt23Bj;
    /**
     * Shows the final score, written only when the fifth round is won.
     */
    @BindView(R.id.lhpt_2_3_tv)
    TextView lhpt23Tv;

    /**
     * Shows the game logo from the fetched data.
     */
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    //zmb
    @BindView(R.id.zmb2_3_jiantou)
    ImageView zmb23Jiantou;
    /**
     * Target picture the player must find; onTick moves it right by changing its left margin each
     * second.
     */
    @BindView(R.id.zmb2_3_pic)
    ImageView zmb23Pic;
    /**
     * The five slot pictures, slots 1 to 5 in the order zmb31Pic to zmb35Pic; each shows either
     * the focused or the blurred variant of the image placed in that slot.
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
    /**
     * Focus frames over the five slots; checkAnswer maps their ids zmb2_3_1 to zmb2_3_5 to slots 1
     * to 5. A frame shows the focus gif while it has focus and is cleared with a null bitmap when
     * it loses focus.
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
    //ysty2-3
    @BindView(R.id.ysty_2_3_pic3_succ)
    ImageView ysty23pic3PicSucc;
    /**
     * Fireworks overlay shown for one second after the one-second success overlay above it; both
     * are cleared by setting a null bitmap.
     */
    @BindView(R.id.ysty_2_3_pic3_yanhua)
    ImageView ysty23pic3PicYanhua;
    /**
     * Error overlay shown for one second after a wrong answer.
     */
    @BindView(R.id.ysty_2_3_pic3_error)
    ImageView ysty23pic3PicError;


    /**
     * Layout params of zmb23Pic, fetched on the first tick and reused, so later ticks only change
     * leftMargin.
     */
    ConstraintLayout.LayoutParams pictureLayoutParams;
    /**
     * Taken once in onCreate; draws the target, the decoys and focusIndex.
     */
    private ThreadLocalRandom random;

    /**
     * Game definition from the server; null until loadGame succeeds, and onKeyDown ignores center
     * presses until then.
     */
    private GameBean gameInfo;
    private CountDownTimer countDownTimer;
    /**
     * Current round, 1 to 5; a correct answer in round 5 wins, and a correct answer in any earlier
     * round increments it.
     */
    private int round = 1;

    /**
     * Slot, 1 to 5, that holds the target picture this round; the focus listeners and checkAnswer
     * both read it.
     */
    private int focusIndex = 1;
    /**
     * Set after the fifth correct answer; the next center press closes the activity.
     */
    private boolean won = false;
    /**
     * Set when a round's countdown runs out; the next center press resets the game and fetches it
     * again.
     */
    private boolean timedOut = false;
    /**
     * True while the intro or rule overlay is up, so the next center press starts or resumes play
     * instead of answering. It also keeps the delayed home voice in loadGame from playing once
     * play has begun.
     */
    private boolean canStart = true;
    /**
     * Makes the first start press reset the answer count, call resetTimer and build a round; later
     * start presses only resume.
     */
    private boolean firstRound = true;
    /**
     * Cleared as each answer is handled and set again when the error overlay ends or the next
     * round begins, so presses during feedback are dropped.
     */
    private boolean inputEnabled = true;

    /**
     * Starts at 100; wrong answers lower it in steps of 5 but not below 60.
     */
    private int score = 100;
    /**
     * Indexes into the images list for the target and the four decoys; startRound makes all five
     * distinct.
     */
    private int targetIndex = 0;
    private int decoyIndex1 = 0;
    private int decoyIndex2 = 0;
    private int decoyIndex3 = 0;
    private int decoyIndex4 = 0;

    /**
     * Views are bound before loadGame because its success callback loads images into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zmb5_6);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Cancelling the countdown keeps onTick and onFinish from moving views or playing sounds after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the game for the id in the intent's "bundle" extra. A non-200 code shows the server
     * message, a null body shows server error 1 and a request failure shows server error 2, and
     * each of these closes the activity. It runs again after a timeout, which redraws the intro
     * overlay and rebinds the rule listener.
     */
    private void loadGame() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameInfo = response.body();
                                // The intro overlay sdwdj45Gz is drawn here; it is cleared when
                                // play starts and replaced on timeout or win.
                                ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImages());
                                ImageLoader.loadGif(lhpt23Bj, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
                                ImageLoader.loadGif(zmb23Jiantou, ServerConfig.zmbArrowsGifUrl);
                                ImageLoader.loadGif(ssbb23Age, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getLogo());
                                playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoice());
                                // The intro voice plays at once and the home voice 1.5 s later,
                                // unless a center press has already started play and cleared
                                // canStart.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!canStart) {
                                            return;
                                        }
                                        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
                                    }
                                }, 1500);
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
                                        }
                                    }
                                });

                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Builds one round: target and decoys, the slot holding the target, the slot pictures, their
     * focus listeners and a new countdown. Focus starts on slot 1, so slot 1 gets the focused
     * variant and the others the blurred one.
     */
    private void startRound() {
        targetIndex = random.nextInt(0, gameInfo.getData().getImagesList().size());
        ImageLoader.loadGif(zmb23Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImage());
        // Seeding the decoys with the target forces each loop below to draw at least once. Each
        // loop redraws until its value differs from the target and the earlier decoys, so the list
        // needs at least five entries or the last loop never exits. For example, with 6 images and
        // target 2, decoy1 might become 4, decoy2 0 and decoy3 5, and decoy4 must then be 1 or 3.
        decoyIndex1 = decoyIndex2 = decoyIndex3 = decoyIndex4 = targetIndex;
        while (decoyIndex1 == targetIndex) {
            decoyIndex1 = random.nextInt(0, gameInfo.getData().getImagesList().size());
        }
        while (decoyIndex2 == targetIndex || decoyIndex2 == decoyIndex1) {
            decoyIndex2 = random.nextInt(0, gameInfo.getData().getImagesList().size());
        }
        while (decoyIndex3 == targetIndex || decoyIndex3 == decoyIndex1 || decoyIndex3 == decoyIndex2) {
            decoyIndex3 = random.nextInt(0, gameInfo.getData().getImagesList().size());
        }
        while (decoyIndex4 == targetIndex || decoyIndex4 == decoyIndex1 | decoyIndex4 == decoyIndex2 | decoyIndex4 == decoyIndex3) {
            decoyIndex4 = random.nextInt(0, gameInfo.getData().getImagesList().size());
        }
        // nextInt(1, 6) yields 1 to 5 for the target's slot; the other slots take decoy1 to decoy4
        // in slot order, skipping that slot, so focusIndex 3 gives decoy1, decoy2, target, decoy3,
        // decoy4.
        focusIndex = random.nextInt(1, 6);
        // Slot 1's frame is drawn up front because zmb231 is given focus below.
        ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);
        switch (focusIndex) {
            // Default shares case 5's layout, though focusIndex is always 1 to 5.
            default:
            case 5:
                ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageFocus());
                ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                break;
            case 1:
                ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageFocus());
                ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageBlur());
                ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                break;
            case 2:
                ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageFocus());
                ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                break;
            case 3:
                ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageFocus());
                ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                break;
            case 4:
                ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageFocus());
                ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                break;
        }
        // Each slot listener reloads its picture in the focused or blurred variant, choosing the
        // image by the same slot mapping as the switch above, so moving focus never changes which
        // picture sits in a slot.
        zmb231.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageFocus());

                    } else {
                        ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageFocus());
                    }
                } else {
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());

                    } else {
                        ImageLoader.loadGif(zmb31Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageBlur());
                    }
                    zmb231.setImageBitmap(null);
                }
            }
        });
        zmb232.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb232, ServerConfig.zmbFocusImageUrl);
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageFocus());

                    } else if (focusIndex == 2) {
                        ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageFocus());
                    }
                } else {
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex1).getImageBlur());

                    } else if (focusIndex == 2) {
                        ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb32Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                    }
                    zmb232.setImageBitmap(null);
                }
            }
        });
        // Slot 3 holds decoy2 when the target is in slot 1 or 2, because the decoys shift one
        // place past the target's slot, and decoy3 when the target is in slot 4 or 5.
        zmb233.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb233, ServerConfig.zmbFocusImageUrl);
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageFocus());

                    } else if (focusIndex == 2) {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageFocus());
                    } else if (focusIndex == 3) {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    }
                } else {
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());

                    } else if (focusIndex == 2) {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex2).getImageBlur());
                    } else if (focusIndex == 3) {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb33Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    }
                    zmb233.setImageBitmap(null);
                }
            }
        });
        // Slot 4 holds decoy3 when the target is in an earlier slot and decoy4 when the target is
        // in slot 5.
        zmb234.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb234, ServerConfig.zmbFocusImageUrl);
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageFocus());

                    } else if (focusIndex == 2) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    } else if (focusIndex == 3) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    } else if (focusIndex == 4) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageFocus());
                    }
                } else {
                    if (focusIndex == 1) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());

                    } else if (focusIndex == 2) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    } else if (focusIndex == 3) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    } else if (focusIndex == 4) {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb34Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                    }
                    zmb234.setImageBitmap(null);
                }
            }
        });
        zmb235.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb235, ServerConfig.zmbFocusImageUrl);
                    if (focusIndex == 5) {
                        ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageFocus());

                    } else {
                        ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageFocus());
                    }
                } else {
                    if (focusIndex == 5) {
                        ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(targetIndex).getImageBlur());

                    } else {
                        ImageLoader.loadGif(zmb35Pic, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesList().get(decoyIndex4).getImageBlur());
                    }
                    zmb235.setImageBitmap(null);
                }
            }
        });
        // Giving slot 1 focus fires its listener, matching the focused variant loaded in the
        // switch. The previous countdown is then cancelled so only one timer moves the picture and
        // can end the round.
        zmb231.requestFocus();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A 15 s countdown that ticks each second; only a correct answer, the next startRound or
        // onDestroy cancels it, so wrong answers and the rule overlay leave it running.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long unitTime) {
                long remainingTime = unitTime / 500;
                if (pictureLayoutParams == null) {
                    pictureLayoutParams = (ConstraintLayout.LayoutParams) zmb23Pic.getLayoutParams();
                }
                // shift the target picture to the right as the countdown advances
                int progress = 30 + (15 - (int) unitTime / 1000) * 40;
                // The cast binds before the division, so this uses whole seconds left; with 9400
                // ms left that is 9, and progress is 30 + 6 * 40 = 270, which goes through
                // DisplayUtils.toPx into the left margin.
                pictureLayoutParams.leftMargin = DisplayUtils.toPx(progress);
                zmb23Pic.setLayoutParams(pictureLayoutParams);
            }

            @Override
            public void onFinish() {
                // Records a score of 0, plays the fail voice and shows the timeout overlay;
                // timedOut makes the next center press restart.
                timedOut = true;
                uploadScore(0);
                playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * Only DPAD_CENTER drives the game; ENTER does nothing here, and every key still goes to the
     * superclass. The checks run in a fixed order (no data, won, timed out, overlay up, then
     * answer), so a press after a win or timeout never counts as an answer.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (gameInfo == null) {
                    break;
                }
                if (won) {
                    finish();
                    break;
                }
                if (timedOut) {
                    // Restart clears the timeout, resets round and score and fetches the game
                    // again; canStart and firstRound make the following press begin a fresh first
                    // round.
                    timedOut = false;
                    firstRound = true;
                    canStart = true;
                    round = 1;
                    score = 100;
                    loadGame();
                    break;
                }
                // Start or resume hides the overlay, stops the playing voice and re-enables input.
                // Only the first start resets totalAnswer, calls resetTimer and builds a round;
                // resuming after the rule button keeps the current round and its running
                // countdown.
                if (canStart) {
                    zmb231.requestFocus();
                    if (firstRound) {
                        totalAnswer=0;
                        resetTimer();
                        firstRound = false;
                        startRound();
                    }
                    inputEnabled = true;
                    canStart = false;
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                    break;
                }
                sdwdj45Gz.setImageBitmap(null);
                // inputEnabled is cleared before checkAnswer so repeated presses during the
                // feedback delay are dropped.
                if (inputEnabled) {
                    inputEnabled = false;
                    checkAnswer();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Judges the view that has focus when center is pressed. The rule button reopens the overlay
     * and home voice without counting an answer; any other press increments totalAnswer, and a
     * slot frame is correct only when its number equals focusIndex, so pressing on zmb2_3_3 with
     * focusIndex 3 calls onCorrectAnswer.
     */
    private void checkAnswer() {
        View itemView = getWindow()
                .getDecorView()
                .findFocus();
        if (itemView.getId() == R.id.sdwdj_4_5_gz_pic) {
            // With canStart set, the next press takes the resume branch in onKeyDown, which
            // re-enables input.
            canStart = true;
            ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImages());
            playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceHome());
            return;
        }
        totalAnswer++;
        switch (itemView.getId()) {
            case R.id.zmb2_3_1:
                if (focusIndex == 1) {
                    onCorrectAnswer();
                    break;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.zmb2_3_2:
                if (focusIndex == 2) {
                    onCorrectAnswer();
                    break;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.zmb2_3_3:
                if (focusIndex == 3) {
                    onCorrectAnswer();
                    break;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.zmb2_3_4:
                if (focusIndex == 4) {
                    onCorrectAnswer();
                    break;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.zmb2_3_5:
                if (focusIndex == 5) {
                    onCorrectAnswer();
                    break;
                } else {
                    onWrongAnswer();
                }
                break;
        }
    }

    /**
     * Stopping the countdown first keeps the round from timing out during feedback. The success
     * overlay shows for 1 s and the fireworks for 1 s; input stays disabled through both delays.
     */
    private void onCorrectAnswer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(ysty23pic3PicSucc, ServerConfig.lhptSuccessFocusGifUrl);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicSucc.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(ysty23pic3PicYanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ysty23pic3PicYanhua.setImageBitmap(null);
                        // Round 5 is the last, so five correct answers win however many wrong ones
                        // came before; otherwise the round counter advances and startRound builds
                        // the next round with input re-enabled.
                        if (round == 5) {
                            won = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameInfo.getData().getHrefPrefix() + gameInfo.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceSuccess());
                        } else {
                            inputEnabled = true;
                            round++;
                            startRound();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * A wrong answer costs 5 points only while the score is above 60, so it falls 100, 95, and so
     * on, reaching 60 on the eighth miss and staying there. The countdown keeps running, and input
     * returns after the 1 s error overlay.
     */
    private void onWrongAnswer() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(ysty23pic3PicError, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameInfo.getData().getHrefPrefix() + gameInfo.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicError.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }
}
