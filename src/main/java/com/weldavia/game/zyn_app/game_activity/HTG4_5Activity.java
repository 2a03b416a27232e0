/*
 * Runs a four-round matching game driven by a remote control's centre key: it downloads a game
 * definition, shows one shuffled target picture at a time and checks it against whichever of five
 * choice views has focus. loadGameData fills gameData and shuffledImages and wires the focus
 * artwork. onKeyDown then moves the screen from the rules overlay into play and sends each later
 * press to checkAnswer, which hands off to onCorrectAnswer or onWrongAnswer. Those two run timed
 * feedback through Handler delays and re-open input when it ends, with answerEnabled acting as the
 * lock. After the fourth correct answer the score is submitted, and the next centre press closes
 * the screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer and submitGameResult, used below but
 * not declared here, come from BaseGameActivity.
 */
public class HTG4_5Activity extends BaseGameActivity {

    /**
     * Targets for the rounds: the downloaded list entries that have a non-empty image, in random
     * order. Round n shows element n-1, so at least four such entries are needed.
     */
    private List<GameBean.GameData.GameImage> shuffledImages;
    @BindView(R.id.htg3_4_erroe)
    ImageView htg34Erroe;
    @BindView(R.id.htg3_4_succ)
    ImageView htg34Succ;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.htg3_4_xz5)
    ImageView htg34Xz5;
    @BindView(R.id.htg3_4_pic)
    ImageView htg34Pic;
    @BindView(R.id.htg3_4_xz1)
    ImageView htg34Xz1;
    @BindView(R.id.htg3_4_xz2)
    ImageView htg34Xz2;
    @BindView(R.id.htg3_4_xz3)
    ImageView htg34Xz3;
    @BindView(R.id.htg3_4_xz4)
    ImageView htg34Xz4;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.htg3_4_yanhua)
    ImageView htg34Yanhua;
    /**
     * Null until the first successful download; onKeyDown checks it before starting play.
     */
    private GameBean gameData;
    private ThreadLocalRandom random;
    private int maxAttempts = 3;
    private int errorCount = 0;
    /**
     * One-based round number from 1 to 4; showCurrentImage and checkAnswer subtract one to index
     * shuffledImages.
     */
    private int currentIndex = 1;
    private int startIndex = 1;
    private boolean gameOver = false;
    /**
     * When true, the next centre press resets currentIndex and reloads the game data instead of
     * answering.
     */
    private boolean restartPending = false;
    /**
     * True while the rules overlay is up. In that state the delayed home voice may play, and the
     * centre key starts play rather than answering.
     */
    private boolean idleVoiceEnabled = true;
    /**
     * Input lock: it is cleared before each answer is checked and set again only when that
     * answer's feedback ends, so presses during feedback are dropped.
     */
    private boolean answerEnabled = true;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 100 and loses 5 for each wrong answer while above 60, so it bottoms out at 60
     * (100, 95, ... 65, 60, 60).
     */
    private int score = 100;
    /**
     * Makes the first start of play show the first target, zero totalAnswer and reset the timer;
     * later returns from the rules overlay skip those steps.
     */
    private boolean firstLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_htg4_5);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();

        loadGameData();
    }

    /**
     * Requests the game definition using the id from the intent's "bundle" extra. A body code
     * other than 200, a null body or a network error shows a toast and closes the screen.
     */
    private void loadGameData() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        gameData = response.body();
                        // 初始化shuffledImages，只保留有图片的项
                        shuffledImages = new ArrayList<>();
                        // Entries without an image are left out of the targets but still keep
                        // their fixed slot among the five choice views.
                        for (int i = 0; i < gameData.getData().getImagesList().size(); i++) {
                            if (!TextUtils.isEmpty(gameData.getData().getImagesList().get(i).getImage())) {
                                shuffledImages.add(gameData.getData().getImagesList().get(i));
                            }

                        }
                        // 打乱shuffledImages列表
                        Collections.shuffle(shuffledImages);
                        // The choices are tied to list positions 0 to 4, so the list must hold at
                        // least five entries. The first choice starts with its focus artwork,
                        // matching the focus it receives when play starts.
                        ImageLoader.loadGif(htg34Xz1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(htg34Xz2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(htg34Xz3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif(htg34Xz4, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif(htg34Xz5, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageBlur());
                        ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                        ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                        // Plays the game's voice at once; 1500 ms later the home voice is played,
                        // but only if the player is still on the rules overlay.
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        // The first target is shown as soon as the data arrives.
                        showCurrentImage();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!idleVoiceEnabled) {
                                    return;
                                }
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                            }
                        }, 1500);

                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.htgRuleImageUrl);
                        // Each focus listener swaps its view between focus and blur artwork, which
                        // is how the highlighted choice is marked. The listeners read gameData
                        // when they fire, so after a reload the next focus change uses the new
                        // data.
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.htgRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.htgRuleImageUrl);
                                }
                            }
                        });
                        htg34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(htg34Xz1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(htg34Xz1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageBlur());
                                }
                            }
                        });
                        htg34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(htg34Xz2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(htg34Xz2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageBlur());
                                }
                            }
                        });
                        htg34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(htg34Xz3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(htg34Xz3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageBlur());
                                }
                            }
                        });
                        htg34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(htg34Xz4, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(htg34Xz4, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageBlur());
                                }
                            }
                        });
                        htg34Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(htg34Xz5, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(htg34Xz5, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageBlur());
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
     * Shows the target for the current round; currentIndex must lie between 1 and
     * shuffledImages.size().
     */
    private void showCurrentImage() {
        ImageLoader.loadGif(htg34Pic, gameData.getData().getHrefPrefix() + shuffledImages.get(currentIndex - 1).getImage());

    }

    /**
     * Judges a press by the focused view. The rules button reopens the overlay and its voice
     * without counting an answer. A choice view counts toward totalAnswer and matches when its
     * image id equals the current target's id.
     */
    private void checkAnswer() {
        View view = getWindow().getDecorView().findFocus();
        int id = view.getId();
        if (id == R.id.sdwdj_4_5_gz_pic) {
            idleVoiceEnabled = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }

        // This count is taken before the switch, so a press on any other focused view also adds
        // one.
        totalAnswer++;
        switch (id) {
            case R.id.htg3_4_xz1:
                // Example: if the round's target is the entry at list position 2, only htg3_4_xz3
                // matches, because shuffledImages holds the same entries as the image list.
                if (gameData.getData().getImagesList().get(0).getId() == shuffledImages.get(currentIndex - 1).getId()) {
                    onCorrectAnswer();
                    return;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz2:
                if (gameData.getData().getImagesList().get(1).getId() == shuffledImages.get(currentIndex - 1).getId()) {
                    onCorrectAnswer();
                    return;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz3:
                if (gameData.getData().getImagesList().get(2).getId() == shuffledImages.get(currentIndex - 1).getId()) {
                    onCorrectAnswer();
                    return;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz4:
                if (gameData.getData().getImagesList().get(3).getId() == shuffledImages.get(currentIndex - 1).getId()) {
                    onCorrectAnswer();
                    return;
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz5:
                if (gameData.getData().getImagesList().get(4).getId() == shuffledImages.get(currentIndex - 1).getId()) {
                    onCorrectAnswer();
                    return;
                } else {
                    onWrongAnswer();
                }
                break;
            default:
                return;
        }
    }

    /**
     * Cancels any running countdown, then plays two one-second animations, success and then
     * fireworks. After them it either ends the game after round 4 or moves to the next round.
     * answerEnabled stays false for those two seconds.
     */
    private void onCorrectAnswer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(htg34Succ, ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                htg34Succ.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(htg34Yanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        htg34Yanhua.setImageBitmap(null);
                        // Round 4 is the last one, and currentIndex reaches it only after three
                        // earlier correct answers.
                        if (currentIndex == 4) {
                            //游戏结束
                            gameOver = true;
                            // The submitted and displayed score is whatever remains after the
                            // deductions in onWrongAnswer.
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            // Input is unlocked before the next target is shown.
                            answerEnabled = true;
                            currentIndex++;
                            showCurrentImage();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * The target stays the same, so the player tries again. One second later the error image is
     * cleared and input is unlocked.
     */
    private void onWrongAnswer() {
        // Example: after eight wrong answers the score is 60, and a ninth wrong answer leaves it
        // at 60.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(htg34Erroe, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                htg34Erroe.setImageBitmap(null);
                answerEnabled = true;
            }
        }, 1000);
    }


    /**
     * Handles only the centre key, checking states in this order: game over closes the screen, a
     * pending restart reloads the data, the rules overlay starts play, and otherwise the press is
     * an answer. Every key is still passed on to the superclass.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (gameOver) {
                    finish();
                } else if (restartPending) {
                    currentIndex = 1;
                    restartPending = false;
                    idleVoiceEnabled = true;
                    firstLaunch = true;
                    loadGameData();
                } else if (idleVoiceEnabled) {
                    // Presses are ignored until loadGameData has succeeded.
                    if (gameData == null || shuffledImages == null) {
                        break;
                    }
                    // Focus goes to the first choice so the next press is read against a choice
                    // view.
                    htg34Xz1.requestFocus();
                    if (firstLaunch) {
                        firstLaunch = false;
                        showCurrentImage();
                        totalAnswer = 0;
                        resetTimer();
                    }
                    answerEnabled = true;
                    idleVoiceEnabled = false;
                    // Clears the rules overlay and stops the intro voice before answering begins.
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // answerEnabled is false while feedback plays, so extra presses are dropped
                    // rather than counted.
                    if (answerEnabled) {
                        answerEnabled = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
