/*
 * Runs a four-round picture-matching game driven by the D-pad center key: a question picture
 * slides across the screen while focus moves among four option slots, and a center press picks the
 * slot whose picture matches it. loadData fetches the game's images and sounds, shows an intro
 * screen with a rule picture and waits; the first center press in onKeyDown calls startRound,
 * which picks a correct picture and three distinct decoys, puts the correct one in a random slot
 * and starts a 15-second timer. Each later press goes through checkAnswer to onCorrectAnswer or
 * onWrongAnswer, which share the score, round and canAnswer fields with onKeyDown. A correct
 * answer moves on to the next round, or after round four submits the score. If the timer runs out
 * the game is lost with a zero upload, and the next center press reloads everything from the
 * start.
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
import android.view.animation.Animation;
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
 * Keeps all game state in fields, so the network callback, the focus listeners, the delayed
 * Handler runnables, the timer and the key handler all read and change the same round.
 */
public class ZMB4_5Activity extends BaseGameActivity {
    /**
     * The four option frames: a frame gets the highlight image while focused and is emptied when
     * focus leaves, while the matching option*Pic view shows the picture for that slot.
     */
    @BindView(R.id.zmb2_3_1)
    ImageView option1;
    @BindView(R.id.zmb2_3_2)
    ImageView option2;
    @BindView(R.id.zmb2_3_3)
    ImageView option3;
    @BindView(R.id.zmb2_3_4)
    ImageView option4;
    /**
     * Large center image: it shows the intro picture on load and the end picture on a win or
     * timeout, and it is cleared once play starts.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView mainImage;
    /**
     * Rule picture. Pressing center while it has focus during play returns to the intro screen
     * through checkAnswer.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView startPic;
    @BindView(R.id.zmb_2_3_jiantou)
    ImageView zmb23Jiantou;
    /**
     * Question picture, whose left margin the countdown timer moves on each tick.
     */
    @BindView(R.id.zmb_2_3_pic)
    ImageView questionPic;
    /**
     * Pictures shown inside the option frames, slots 1 to 4 in order.
     */
    @BindView(R.id.zmb_3_1_pic)
    ImageView option1Pic;
    @BindView(R.id.zmb_3_2_pic)
    ImageView option2Pic;
    @BindView(R.id.zmb_3_3_pic)
    ImageView option3Pic;
    @BindView(R.id.zmb_3_4_pic)
    ImageView option4Pic;


    /**
     * Feedback overlays, each loaded as an auto-started GIF and cleared with a null bitmap after
     * one second.
     */
    @BindView(R.id.ysty_2_3_pic3_pic_error)
    ImageView ysty23pic3PicError;
    @BindView(R.id.ysty_2_3_pic3_pic_succ)
    ImageView ysty23pic3PicSucc;
    @BindView(R.id.ysty_2_3_pic3_pic_yanhua)
    ImageView ysty23pic3PicYanhua;
    @BindView(R.id.ssbb_2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.lhpt_2_3_bj)
    ImageView bgImage;
    /**
     * Shows the final score once round four is won.
     */
    @BindView(R.id.lhpt_2_3_tv)
    TextView scoreText;
    /**
     * Round countdown. At most one exists, because startRound, onCorrectAnswer and onDestroy
     * cancel it and set it to null before replacing or leaving it.
     */
    private CountDownTimer countDownTimer;
    private int round = 1;   //关卡
    /**
     * Slot number, 1 to 4, that holds the correct picture this round; it is not the slot the
     * player has focused. checkAnswer compares the focused view against it.
     */
    private int selectedIndex = 1;
    private boolean gameOver = false; //游戏是否结束
    /**
     * Set when the countdown finishes. The next center press then resets score and round and
     * reloads the data.
     */
    private boolean timedOut = false;
    /**
     * True while the intro screen is up. The first center press clears it, and pressing center on
     * the rule picture during play sets it again.
     */
    private boolean awaitingStart = true;
    /**
     * True until startRound has run after a load. It keeps a return to the intro screen from
     * starting a second round.
     */
    private boolean firstRound = true;
    /**
     * Blocks repeated center presses while answer feedback plays. onKeyDown clears it before
     * checkAnswer, and the delayed runnables set it again.
     */
    private boolean canAnswer = true;
    /**
     * Server response. It is null until loadData succeeds, and onKeyDown checks it before anything
     * else.
     */
    private GameBean data;
    /**
     * Starts at 100 and loses 5 per wrong answer, but never drops below 60.
     */
    private int score = 100;
    /**
     * Layout params of questionPic, fetched on the first tick and reused for every later margin
     * change.
     */
    ConstraintLayout.LayoutParams pageLayoutParams;

    private int correctIndex = 0;       //正确选项的随机下标
    private int decoyIndex1 = 0;        //干扰选项一的随机下标
    private int decoyIndex2 = 0;        //干扰选项二的随机下标
    private int decoyIndex3 = 0;        //干扰选项三的随机下标

    /**
     * Obtained in onCreate; startRound draws its picture and slot choices from it.
     */
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zmb4_5);
        // Binds the @BindView fields to the layout set just above, before loadData's callback
        // writes to those views.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadData();
    }

    /**
     * 加载游戏数据
     */
    private void loadData() {
        // Requests the game by the int stored under "id" in the intent's "bundle" extra, so that
        // extra must be present. tag(this) ties the request to this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(ZMB4_5Activity.this, GameBean.class) {
                    // Only a non-null body with code 200 keeps the activity open. That path
                    // returns early, and every other path falls through to finish().
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                // Stored before any image or sound call, because those calls and
                                // all later methods read their URLs from it.
                                data = response.body();
                                //中心图片
                                ImageLoader.loadGif(mainImage, data.getData().getHrefPrefix() + data.getData().getImages());
                                //背景图
                                ImageLoader.loadGif(bgImage, data.getData().getHrefPrefix() + data.getData().getBgImages());
                                //规则图片
                                ImageLoader.loadGif(startPic, ServerConfig.zmbRuleImageUrl);
                                //箭头
                                ImageLoader.loadGif(zmb23Jiantou, ServerConfig.zmbArrowsGifUrl);
                                ImageLoader.loadGif(ssbb23Age, data.getData().getHrefPrefix() + data.getData().getLogo());
                                //播放背景音乐
                                playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoice());

                                // After 1.5 seconds switches to the home voice, but only if play
                                // has not started, so an early first press does not get music
                                // started again after onKeyDown stopped it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!awaitingStart) {
                                            return;
                                        }
                                        playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoiceHome());
                                    }
                                }, 1500);


                                // Swaps the rule picture between its focused and normal versions
                                // as focus enters and leaves it.
                                startPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(startPic, ServerConfig.zmbRuleFocusImageUrl);

                                        } else {
                                            ImageLoader.loadGif(startPic, ServerConfig.zmbRuleImageUrl);
                                        }

                                    }
                                });
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    // A network or parse failure also closes the activity, after a toast.
                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * 开始游戏关卡
     */
    private void startRound() {
        // Picks the correct entry from the whole list. Its getImage is shown as the question,
        // while the option slots use its focus or blur variants.
        correctIndex = random.nextInt(0, data.getData().getImagesList().size());
        //初始化问号
        ImageLoader.loadGif(questionPic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImage());

        // Starting every decoy at the correct index forces each loop below to draw at least once.
        decoyIndex1 = decoyIndex2 = decoyIndex3 = correctIndex;

        // Each loop redraws until its index differs from every earlier pick, so the four indices
        // are distinct. The list needs at least four entries, or the last loop never ends.
        while (decoyIndex1 == correctIndex) {
            decoyIndex1 = random.nextInt(0, data.getData().getImagesList().size());
        }
        while (decoyIndex2 == correctIndex || decoyIndex2 == decoyIndex1) {
            decoyIndex2 = random.nextInt(0, data.getData().getImagesList().size());
        }
        while (decoyIndex3 == correctIndex || decoyIndex3 == decoyIndex1 || decoyIndex3 == decoyIndex2) {
            decoyIndex3 = random.nextInt(0, data.getData().getImagesList().size());
        }

        // nextInt(1, 5) excludes 5, so the correct slot is 1 to 4 with equal chance.
        selectedIndex = random.nextInt(1, 5);

        // option1 is about to take focus, but requestFocus fires no listener if it already had
        // focus. So the highlight frame and slot 1's focused picture are loaded here directly.
        ImageLoader.loadGif(option1, ServerConfig.zmbFocusImageUrl);

        // The correct picture goes to slot selectedIndex, and the decoys fill the other slots in
        // the order decoy1, decoy2, decoy3. For example, selectedIndex 3 gives decoy1, decoy2,
        // correct, decoy3. Slot 1 uses the focus variant because it starts focused.
        if (selectedIndex == 1) {
            ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageFocus());
            ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageBlur());
            ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
            ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
        } else if (selectedIndex == 2) {
            ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
            ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
            ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
            ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
        } else if (selectedIndex == 3) {
            ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
            ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
            ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
            ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
        } else {
            ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
            ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
            ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
            ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
        }


        // The four listeners repeat the slot mapping above, so a slot keeps showing the same
        // entry: the focus variant plus highlight frame when focused, and the blur variant with an
        // empty frame otherwise. A change to the mapping must be made in both places. Setting the
        // listeners again each round replaces the previous round's listeners.
        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(option1, ServerConfig.zmbFocusImageUrl);
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
                    } else {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
                    }
                } else {
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageBlur());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageBlur());
                    } else {
                        ImageLoader.loadGif(option1Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageBlur());
                    }
                    // Removes the highlight frame from the slot that is losing focus.
                    option1.setImageBitmap(null);
                }
            }
        });
        // Slot 2 shows decoy1 when the answer is in slot 1, the correct picture when it is in slot
        // 2, and decoy2 otherwise.
        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(option2, ServerConfig.zmbFocusImageUrl);
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageFocus());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageFocus());
                    } else {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageFocus());
                    }
                } else {
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex1).getImageBlur());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
                    } else {
                        ImageLoader.loadGif(option2Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
                    }
                    option2.setImageBitmap(null);
                }

            }
        });
        // Slot 3 shows decoy2 when the answer is in slot 1 or 2, the correct picture for slot 3,
        // and decoy3 for slot 4.
        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(option3, ServerConfig.zmbFocusImageUrl);
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageFocus());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageFocus());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    }
                } else {
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex2).getImageBlur());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(option3Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    }
                    option3.setImageBitmap(null);
                }
            }
        });
        // Slot 4 shows decoy3 unless the answer is in slot 4.
        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(option4, ServerConfig.zmbFocusImageUrl);
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageFocus());
                    } else {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageFocus());
                    }
                } else {
                    if (selectedIndex == 1) {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    } else if (selectedIndex == 2) {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    } else if (selectedIndex == 3) {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(decoyIndex3).getImageBlur());
                    } else {
                        ImageLoader.loadGif(option4Pic, data.getData().getHrefPrefix() + data.getData().getImagesList().get(correctIndex).getImageBlur());
                    }
                    option4.setImageBitmap(null);
                }
            }
        });
        //默认 选中第一个
        option1.requestFocus();

        // Drops any timer left from an earlier round, so two countdowns never move the picture or
        // time out together.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Runs 15 seconds with a tick each second. It keeps running through wrong answers and
        // stops only on a correct answer, at the next round's start, or in onDestroy.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long vv = millisUntilFinished / 500;
                //初始位置：30
                if (pageLayoutParams == null) {
                    pageLayoutParams = (ConstraintLayout.LayoutParams) questionPic.getLayoutParams();
                }
                // Moves the question picture 40 units right per elapsed whole second from a start
                // of 30. With 9500 ms left, 9500 / 1000 is 9, so the value is 30 + (15 - 9) * 40 =
                // 270 before toPx converts it.
                pageLayoutParams.leftMargin = DisplayUtils.toPx(30 + (15 - ((int) millisUntilFinished / 1000)) * 40);
                questionPic.setLayoutParams(pageLayoutParams);
            }

            @Override
            public void onFinish() {
                // Makes the next center press in onKeyDown reset and reload instead of answering.
                timedOut = true;
                // Passes 0 to uploadScore for the lost game, whatever score was left.
                uploadScore(0);
                playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoiceFail());
                ImageLoader.loadGif(mainImage, data.getData().getHrefPrefix() + data.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * 处理游戏结果
     */
    private void checkAnswer() {
        // Reads whichever view holds focus in the window. The result decides between the intro
        // screen, one of the four slots, or nothing.
        View focus = getWindow().getDecorView().findFocus();

        // Center on the rule picture returns to the intro screen without counting an answer. The
        // next press goes through onKeyDown's awaitingStart branch, which restores canAnswer
        // without a new round, since firstRound is already false, while the running timer keeps
        // counting.
        if (focus.getId() == R.id.sdwdj_4_5_gz_pic) {
            awaitingStart = true;
            ImageLoader.loadGif(mainImage, data.getData().getHrefPrefix() + data.getData().getImages());
            playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoiceHome());
            return;
        }

        // Counted before the slot check, so right and wrong answers both add to totalAnswer.
        totalAnswer++;

        // A slot is correct only when its number equals selectedIndex. A matching slot returns
        // after onCorrectAnswer, and a non-matching slot breaks out to onWrongAnswer.
        switch (focus.getId()) {
            case R.id.zmb2_3_1:
                if (selectedIndex == 1) {
                    onCorrectAnswer();
                    return;
                }
                break;
            case R.id.zmb2_3_2:
                if (selectedIndex == 2) {
                    onCorrectAnswer();
                    return;
                }
                break;
            case R.id.zmb2_3_3:
                if (selectedIndex == 3) {
                    onCorrectAnswer();
                    return;
                }
                break;
            case R.id.zmb2_3_4:
                if (selectedIndex == 4) {
                    onCorrectAnswer();
                    return;
                }
                break;
            // Any other focused view ends the press here, with no feedback and no score change.
            default:
                return;
        }

        onWrongAnswer();


    }

    /**
     * Plays the success feedback, then after two one-second steps either ends the game at round
     * four or starts the next round. canAnswer stays false the whole time, so presses during the
     * animation are ignored.
     */
    private void onCorrectAnswer() {
        // Stops the countdown so it cannot time out while the feedback plays.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(ysty23pic3PicSucc, ServerConfig.lhptSuccessFocusGifUrl);
        Animation animation1 = new AlphaAnimation(0f, 1f);   //AlphaAnimation 控制渐变透明的动画效果
        animation1.setDuration(1000);
        //显示动画效果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the first second the success GIF is cleared and the fireworks start; after
                // the second, the fireworks are cleared.
                ysty23pic3PicSucc.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(ysty23pic3PicYanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ysty23pic3PicYanhua.setImageBitmap(null);
                        // Rounds count from 1, so the fourth correct answer ends the game.
                        // gameOver makes the next center press close the activity.
                        if (round == 4) {
                            gameOver = true;
                            // Submits the score kept so far, which lies between 60 and 100.
                            submitGameResult(score);
                            ImageLoader.loadGif(mainImage, data.getData().getHrefPrefix() + data.getData().getImagesFocus());
                            scoreText.setText("" + score);
                            playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoiceSuccess());
                            return;
                        }
                        // Reopens input, then startRound picks new pictures and restarts the
                        // timer.
                        canAnswer = true;
                        round++;
                        startRound();
                    }
                }, 1000);


            }
        }, 1000);
    }

    /**
     * Lowers the score, shows the error GIF and reopens input after one second. The round, its
     * pictures and its timer stay as they are.
     */
    private void onWrongAnswer() {
        // The score steps 100, 95, and so on down to 60. At 60 the test fails and the score stays
        // there.
        if (score > 60) score -= 5;
        ImageLoader.loadGifAutoStart(ysty23pic3PicError, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(data.getData().getHrefPrefix() + data.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicError.setImageBitmap(null);
                canAnswer = true;

            }
        }, 1000);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled, and its branches are checked in order: no data, game
        // over, timed out, intro screen, then answering.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Presses that come before the data arrive are ignored.
                if (data == null) break;
                if (gameOver) {
                    finish();
                    break;
                }
                // Restores the start-of-game state and fetches the data again. The new load shows
                // the intro screen, so the following press starts round 1.
                if (timedOut) {
                    timedOut = false;
                    score = 100;
                    firstRound = true;
                    awaitingStart = true;
                    round = 1;
                    loadData();
                    break;
                }
                // Leaves the intro screen. Only the first time after a load does it reset the
                // answer count and start a round; otherwise it resumes the round already running.
                if (awaitingStart) {
                    option1.requestFocus();
                    if (firstRound) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRound = false;
                        startRound();
                    }
                    canAnswer = true;
                    awaitingStart = false;
                    mainImage.setImageBitmap(null);
                    // Stops the intro music started by loadData or checkAnswer.
                    mediaPlayer.stop();
                    break;
                }
                // Clears the center image on every answer press, even one that canAnswer then
                // drops.
                mainImage.setImageBitmap(null);
                // Cleared before checkAnswer so a second press during feedback is dropped; the
                // feedback runnables set it back.
                if (canAnswer) {
                    canAnswer = false;
                    checkAnswer();
                }
                break;
        }
        // Every key, this one included, is still passed on to super.onKeyDown.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its onFinish cannot upload a score or play sound after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

}
