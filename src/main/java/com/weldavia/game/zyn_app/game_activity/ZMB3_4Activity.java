/*
 * Runs a three-round picture-matching game that is played with the remote's center key. loadData
 * fetches a GameBean by the id in the launching intent's "bundle" extra, then shows the start
 * screen and plays its audio. The first center press calls startRound, which picks a target
 * picture and two other distinct pictures, puts the target behind one of three buttons at random,
 * and starts a 15-second timer that slides the target picture sideways. Later presses go from
 * onKeyDown to checkAnswer, which compares the focused button with correctButton and calls
 * onCorrectAnswer or onWrongAnswer. The shared flags awaitingStart, canAnswer, gameOver and
 * gameWon decide what each press does, and the key handler, the timer and the delayed runnables
 * all read or change them.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class ZMB3_4Activity extends BaseGameActivity {

    /**
     * Fireworks overlay that onCorrectAnswer shows one second after a correct answer and clears
     * one second later.
     */
    @BindView(R.id.ysty2_3_pic3_pic_yanhua)
    ImageView ysty23pic3PicYanhua;


    /**
     * Main overlay image: it shows the start screen, is cleared when play starts, shows
     * imagesCurrent when time runs out and imagesFocus on a win.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Focusable rule button whose image swaps on focus; a center press while it has focus sends
     * checkAnswer back to the start screen.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;


    /**
     * Target picture that the round timer moves by changing its left margin.
     */
    @BindView(R.id.zmb2_3_pic)
    ImageView zmb23Pic;
    @BindView(R.id.zmb2_3_jiantou)
    ImageView zmb23Jiantou;
    /**
     * The three answer buttons: the focused one holds the frame image, and it is cleared when the
     * button loses focus.
     */
    @BindView(R.id.zmb2_3_1)
    ImageView zmb231;
    @BindView(R.id.zmb2_3_2)
    ImageView zmb232;
    @BindView(R.id.zmb2_3_3)
    ImageView zmb233;

    /**
     * The picture beside each answer button, in the same order as zmb231, zmb232 and zmb233.
     */
    @BindView(R.id.zmb3_1_pic)
    ImageView zmb31Pic;
    @BindView(R.id.zmb3_2_pic)
    ImageView zmb32Pic;
    @BindView(R.id.zmb3_3_pic)
    ImageView zmb33Pic;

    /**
     * Shows the game logo from the fetched data.
     */
    @BindView(R.id.ssbb_2_3_age)
    ImageView ssbb23Age;

    /**
     * Background image from the fetched data; lhpt23Tv shows the final score on a win.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;

    /**
     * Error and success feedback overlays, each cleared one second after it is shown.
     */
    @BindView(R.id.ysty2_3_pic_3_pic_error)
    ImageView ysty23pic3PicError;
    @BindView(R.id.ysty2_3_pic_3_pic_succ)
    ImageView ysty23pic3PicSucc;
    private GameBean gameData;

    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * One-based round counter; the game is won when a correct answer arrives while it is 3, so it
     * takes three correct answers.
     */
    private int round = 1;
    /**
     * Holds 1, 2 or 3 and matches the answer button whose picture is the target.
     */
    private int correctButton = 1;//正确的是哪个按钮
    /**
     * gameWon and gameOver make the next center press close the activity or restart; awaitingStart
     * is true while the start screen is up; firstRound makes the next start press begin round 1;
     * canAnswer blocks presses while feedback plays.
     */
    private boolean gameWon = false;
    private boolean gameOver = false;
    private boolean awaitingStart = true;
    private boolean firstRound = true;
    private boolean canAnswer = true;

    /**
     * Starts at 100 and is lowered only by onWrongAnswer, never below 60.
     */
    private int score = 100;

    /**
     * Indices into the images list; startRound keeps all three distinct, and the focus listeners
     * map them to buttons by correctButton.
     */
    private int targetIndex = 0;//目标识图片的index
    private int decoyIndex = 0;//另一张识图片的index
    private int spareIndex = 0;//第三张识图片的index

    /**
     * Cached the first time onTick runs and reused on every later tick.
     */
    ConstraintLayout.LayoutParams picLayoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zmb3_4);
        ButterKnife.bind(this);
        // Must be set before startRound runs, because startRound draws every index from it.
        this.random = ThreadLocalRandom.current();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from uploading a score and playing audio after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void loadData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Reads the game id from the intent's "bundle" extra and sends it as the request's id
        // parameter.
        int id = bundle.getInt("id");

        OkGo
                .<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        GameBean body = response.body();
                        // A missing body, a non-200 code and a network error each show a toast and
                        // close the activity.
                        if (body == null) {
                            ToastUtils.showServerError(1);
                            finish();
                        } else if (body.getCode() == 200) {
                            // gameData is assigned only here; onKeyDown ignores center presses
                            // until it is set.
                            gameData = body;

                            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                            ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
                            ImageLoader.loadGif(zmb23Jiantou, ServerConfig.zmbArrowsGifUrl);

                            ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());

                            // Plays the main voice, then after 1.5 seconds switches to voiceHome,
                            // but only if the player has not pressed start by then.
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!awaitingStart) return;

                                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                }
                            }, 1500);

                            // Swaps the rule image between its focused and normal versions as
                            // focus moves on and off it.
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
                            ToastUtils.showMessage(body.getMessage());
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
     * 开始每一关
     */
    private void startRound() {
        // nextInt(0, size) returns an index from 0 to size minus 1.
        targetIndex = random.nextInt(0, gameData.getData().getImagesList().size());
        ImageLoader.loadGif(zmb23Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImage());


        // Draws again until the indices differ, so both loops end only if the list holds at least
        // three images.
        spareIndex = decoyIndex = targetIndex;
        while (decoyIndex == targetIndex) {
            decoyIndex = random.nextInt(0, gameData.getData().getImagesList().size());
        }

        while (spareIndex == targetIndex || spareIndex == decoyIndex) {
            spareIndex = random.nextInt(0, gameData.getData().getImagesList().size());
        }

        // The upper bound is exclusive, so the value is 1, 2 or 3.
        correctButton = random.nextInt(1,4);

        // Button 1 gets the frame because it receives focus below.
        ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);

        // Layout by correctButton: 1 gives target, decoy, spare; 2 gives decoy, target, spare; 3
        // gives decoy, spare, target. Button 1's picture loads in its focused version and the
        // others blurred.
        if (correctButton == 1) {
            ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageFocus());
            ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageBlur());
            ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageBlur());
        } else if (correctButton == 2) {
            ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageFocus());
            ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageBlur());
            ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageBlur());
        } else {
            ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageFocus());
            ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageBlur());
            ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageBlur());
        }

        // Each round sets these listeners again and replaces the previous ones. They read the
        // index fields when focus changes, so their mapping must match the table above. On focus
        // they load the frame and the focused picture; on blur they load the blurred picture and
        // clear the frame.
        zmb231.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);
                    if (correctButton == 1) {
                        ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageFocus());
                    } else if (correctButton == 2) {
                        ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageFocus());
                    }
                } else {
                    if (correctButton == 1) {
                        ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageBlur());
                    } else if (correctButton == 2) {
                        ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageBlur());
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
                    if (correctButton == 1) {
                        ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageFocus());
                    } else if (correctButton == 2) {
                        ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageFocus());
                    }
                } else {
                    if (correctButton == 1) {
                        ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(decoyIndex).getImageBlur());
                    } else if (correctButton == 2) {
                        ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageBlur());
                    }
                    zmb232.setImageBitmap(null);
                }
            }
        });
        zmb233.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ImageLoader.loadGif(zmb233, ServerConfig.zmbFocusImageUrl);
                    if (correctButton == 1) {
                        ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageFocus());
                    } else if (correctButton == 2) {
                        ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageFocus());
                    } else {
                        ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageFocus());
                    }
                } else {
                    if (correctButton == 1) {
                        ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageBlur());
                    } else if (correctButton == 2) {
                        ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(spareIndex).getImageBlur());
                    } else {
                        ImageLoader.loadGif(zmb33Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIndex).getImageBlur());
                    }
                    zmb233.setImageBitmap(null);
                }
            }
        });
        // Moves focus to button 1, so a press without navigating chooses button 1.
        zmb231.requestFocus();

        // Cancels any earlier timer so that only one countdown runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Fifteen seconds in total, with a tick every second.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 500;
                if (picLayoutParams == null) {
                    picLayoutParams = (ConstraintLayout.LayoutParams) zmb23Pic.getLayoutParams();
                }
                // The margin grows 40 per elapsed second: at 14999 ms left, 14999/1000 is 14,
                // giving toPx(30+1*40)=toPx(70); at 1000 ms left it gives
                // toPx(30+14*40)=toPx(590).
                picLayoutParams.leftMargin = DisplayUtils.toPx(30 + (int) (15 - millisUntilFinished / 1000) * 40);
                zmb23Pic.setLayoutParams(picLayoutParams);
            }

            @Override
            public void onFinish() {
                // Setting gameOver makes the next center press reset the state and call loadData;
                // a score of 0 is reported through uploadScore.
                gameOver = true;
                uploadScore(0);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesCurrent());
            }
        }.start();
    }

    private void checkAnswer() {
        // Decides the answer from whichever view holds focus at the moment of the press.
        View focusView = getWindow().getDecorView().findFocus();
        // Focus on the rule button returns to the start screen instead of answering. canAnswer
        // stays false here, but the next press goes to the awaitingStart branch of onKeyDown,
        // which sets it back to true.
        if (focusView.getId() == R.id.sdwdj_4_5_gz_pic) {
            awaitingStart = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }

        // Counts every press that gets past the rule-button check, including presses on views the
        // switch ignores.
        totalAnswer++;

        switch (focusView.getId()) {
            case R.id.zmb2_3_1:
                if (correctButton == 1) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.zmb2_3_2:
                if (correctButton == 2) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.zmb2_3_3:
                if (correctButton == 3) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 遥控确认键 ok
     *
     * @param keyCode  按键码，只处理 {@link android.view.KeyEvent#KEYCODE_DPAD_CENTER
     *                 KeyEvent.KEYCODE_DPAD_CENTER}
     * @param keyEvent Description of the key event.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the center key changes game state; every key is still passed on to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Presses are ignored until loadData has stored the game data.
                if (gameData == null) break;
                // After a win, the next press closes the activity.
                if (gameWon) {
                    finish();
                    return super.onKeyDown(keyCode, keyEvent);
                }

                // After a timeout, the state goes back to round 1 with a score of 100, and
                // loadData fetches again and replays the intro, leaving awaitingStart true.
                if (gameOver) {
                    gameOver = false;
                    firstRound = true;
                    awaitingStart = true;
                    round = 1;
                    score = 100;
                    loadData();
                    return super.onKeyDown(keyCode, keyEvent);
                }

                // A press on the start screen enters play. Only the first entry resets totalAnswer
                // and the base timer and starts a round; returning from the rule button leaves the
                // current round as it is.
                if (awaitingStart) {
                    zmb231.requestFocus();
                    if (firstRound) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRound = false;
                        startRound();
                    }
                    canAnswer = true;
                    awaitingStart = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the intro audio that started while the start screen was shown.
                    mediaPlayer.stop();
                    return super.onKeyDown(keyCode, keyEvent);
                }

                sdwdj45Gz.setImageBitmap(null);

                // canAnswer is cleared before checking. onWrongAnswer restores it after one
                // second, and onCorrectAnswer restores it when the next round starts, so presses
                // during feedback do nothing.
                if (canAnswer) {
                    canAnswer = false;
                    checkAnswer();
                }

                break;
            // ENTER is not treated as confirm; it only reaches super.
            case KeyEvent.KEYCODE_ENTER:
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * 本轮答对
     */
    private void onCorrectAnswer() {
        // Stopping the timer keeps it from running out during the two seconds of celebration.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(ysty23pic3PicSucc, ServerConfig.lhptSuccessFocusGifUrl);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
//成功gif展示一秒钟后释放图片、展示庆祝、1秒钟后换下一题
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicSucc.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(ysty23pic3PicYanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ysty23pic3PicYanhua.setImageBitmap(null);
                        // A third correct answer ends the game with the current score. canAnswer
                        // stays false, and the next press takes the gameWon branch.
                        if (round == 3) {
                            gameWon = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            // Enables answers again, moves to the next round, and startRound
                            // replaces the timer with a fresh 15-second one.
                            canAnswer = true;
                            round++;
                            startRound();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * 本轮答错
     */
    private void onWrongAnswer() {
        // Five points per wrong answer while the score is above 60: 100 becomes 95, and 65 becomes
        // 60. At 60 the score stays the same, so eight wrong answers reach the floor. The timer
        // keeps running through wrong answers.
        if (score > 60) score -= 5;
        ImageLoader.loadGifAutoStart(ysty23pic3PicError, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // After one second, hides the error overlay and accepts answers again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicError.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }
}
