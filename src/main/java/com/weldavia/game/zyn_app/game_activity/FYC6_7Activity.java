/*
 * Runs a six-round picture matching game driven by a remote's centre key: game data is fetched
 * from the server, six pictures are placed in shuffled choice slots, and each round shows one
 * prompt picture that the player matches by focusing a slot and pressing the key. loadGame fills
 * the shared images and shuffledIndices lists and installs focus listeners that swap focus and
 * blur artwork. onKeyDown moves between intro, answering and finished states using the
 * homeVoiceEnabled, canAnswer and gameOver flags. A press on a slot goes through
 * checkFocusedAnswer to onCorrectAnswer or onWrongAnswer, whose delayed callbacks reopen
 * answering, advance currentRound or end the game and submit the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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

public class FYC6_7Activity extends BaseGameActivity {


    /**
     * ButterKnife.bind in onCreate injects these views; each id must exist in act_fyc6_7, because
     * the binding class looks them up as required views.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;//背景
    @BindView(R.id.xfgx3_4_xz1)
    ImageView xfgx34Xz1;//选择1
    @BindView(R.id.xfgx3_4_xz2)
    ImageView xfgx34Xz2;//选择2
    @BindView(R.id.xfgx3_4_xz3)
    ImageView xfgx34Xz3;//选择3
    @BindView(R.id.xfgx3_4_xz4)
    ImageView xfgx34Xz4;//选择4
    @BindView(R.id.xfgx3_4_xz5)
    ImageView xfgx34Xz5;//选择5
    @BindView(R.id.xfgx3_4_xz6)
    ImageView xfgx34Xz6;//选择6
    @BindView(R.id.xfgx3_4_pic)
    ImageView xfgx34Pic;//提示
    @BindView(R.id.xfgx3_4_succ)
    ImageView xfgx34Succ;//成功
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;//规则图片
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;//年龄
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;//规则
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;//分数
    @BindView(R.id.xfgx3_4_error)
    ImageView xfgx34Error;//错误
    @BindView(R.id.xfgx3_4_yanhua)
    ImageView xfgx34Yanhua;//烟花
    private int maxRounds = 3;
    private int mistakes = 0;
    /**
     * One-based; the prompt for round r is images[r - 1], and a correct answer in round 6 ends the
     * game.
     */
    private int currentRound = 1;      // 当前轮次
    private int roundStep = 1;
    /**
     * Copy of the server list, shuffled on each load; its order decides which picture is the
     * prompt in each round.
     */
    private List<GameBean.GameData.GameImage> images;
    /**
     * Permutation of 0 to 5 that maps choice slot k to an index in images, so slot k shows
     * images.get(shuffledIndices.get(k)); for example [3,0,5,1,4,2] puts images[3] in the first
     * slot.
     */
    private List<Integer> shuffledIndices;

    private ThreadLocalRandom random;
    /**
     * Set after the sixth correct answer; the next centre press then closes the activity.
     */
    private boolean gameOver = false;
    /**
     * When true, the next centre press resets the round counter and reloads the game data.
     */
    private boolean restartPending = false;
    /**
     * True while the intro or rule screen is shown. The centre key then starts play instead of
     * answering, and the delayed intro voice plays only if this is still true.
     */
    private boolean homeVoiceEnabled = true;
    /**
     * Cleared by each answering press and set again by the feedback callbacks, so presses made
     * during the feedback delay are ignored.
     */
    private boolean canAnswer = true;
    private GameBean gameData;
    /**
     * Starts at 100 and loses 5 per wrong answer, but never drops below 60.
     */
    private int score = 100;
    private int hintCount = 0;
    /**
     * Lets the first start from the intro reset totalAnswer and the timer once; later returns from
     * the rule screen leave them alone.
     */
    private boolean firstFocus = true;

    //获取游戏数据
    private void loadGame() {
        // Requests the game by the id in the intent's "bundle" extra. A non-200 code, an empty
        // body or a network error shows a message and closes the activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id")).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        gameData = response.body();
                        images = new ArrayList<>();

                        // The entries are copied into a new list, so the shuffle below does not
                        // reorder the server's own list.
                        for (int i = 0; i < gameData.getData().getImagesList().size(); i++) {
                            images.add(gameData.getData().getImagesList().get(i));
                        }
                        // These are the six slot positions. The slot code reads images indices up
                        // to 5, so the server list needs at least six entries.
                        shuffledIndices = new ArrayList<>();
                        shuffledIndices.add(0);
                        shuffledIndices.add(1);
                        shuffledIndices.add(2);
                        shuffledIndices.add(3);
                        shuffledIndices.add(4);
                        shuffledIndices.add(5);

                        // Shuffling images randomises the order of prompts across rounds.
                        // Shuffling the indices separately randomises where each picture sits
                        // among the slots.
                        Collections.shuffle(images);
                        Collections.shuffle(shuffledIndices);
                        // Slot 1 starts with its focus artwork because it receives focus just
                        // below; the other slots start with blur artwork.
                        ImageLoader.loadGif(xfgx34Xz1, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(0)).getImageFocus());
                        ImageLoader.loadGif(xfgx34Xz2, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(1)).getImageBlur());
                        ImageLoader.loadGif(xfgx34Xz3, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(2)).getImageBlur());
                        ImageLoader.loadGif(xfgx34Xz4, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(3)).getImageBlur());
                        ImageLoader.loadGif(xfgx34Xz5, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(4)).getImageBlur());
                        ImageLoader.loadGif(xfgx34Xz6, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(5)).getImageBlur());

                        // Shows the prompt for currentRound, which is 1 on a fresh load or after a
                        // restart.
                        showCurrentImage();
                        xfgx34Xz1.requestFocus();
                        ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());

                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xfgxRuleImageUrl);
                        // The intro voice follows the general voice after 1.5 s, but is skipped if
                        // the player has left the intro screen by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!homeVoiceEnabled) return;
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                            }
                        }, 1500);


                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xfgxRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xfgxRuleImageUrl);
                                }
                            }
                        });

                        // Each slot swaps between the focus and blur artwork of its own picture as
                        // focus moves. The listeners read the images and shuffledIndices fields
                        // when they run, so they reflect the latest load.
                        xfgx34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz1, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(0)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz1, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(0)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz2, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(1)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz2, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(1)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz3, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(2)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz3, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(2)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz4, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(3)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz4, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(3)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz5, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(4)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz5, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(4)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz6, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(5)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz6, gameData.getData().getHrefPrefix() + images.get(shuffledIndices.get(5)).getImageBlur());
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

    // 显示当前轮的图片
    private void showCurrentImage() {
        // For example, round 3 shows images[2]. Over six rounds this walks the first six shuffled
        // pictures, and each of them also appears in some slot.
        ImageLoader.loadGif(xfgx34Pic, gameData.getData().getHrefPrefix() + images.get(currentRound - 1).getImage());
    }


    // 检查当前聚焦的答案
    private void checkFocusedAnswer() {
        // The answer is whichever view holds focus at the moment of the press; no separate
        // selection is kept.
        View currentFocus = getWindow().getDecorView().findFocus();
        // A press on the rule button goes back to the intro screen: homeVoiceEnabled becomes true
        // again, so the next centre press restarts play instead of answering.
        if (currentFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
            homeVoiceEnabled = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
        } else {
            // Counts every press that is not on the rule button, whether or not it turns out
            // correct.
            totalAnswer++;
            // 统计所有操作
            switch (currentFocus.getId()) {
                case R.id.xfgx3_4_xz1:
                    // A slot is right when its picture has the same id as the prompt. For example,
                    // in round 3 with shuffledIndices[0] == 2, slot 1 shows images[2], which is
                    // the prompt, so it matches.
                    if (images.get(shuffledIndices.get(0)).getId() == images.get(currentRound - 1).getId()) {
                        onCorrectAnswer();
                        return;
                    }
                    break;

                case R.id.xfgx3_4_xz2:
                    if (images.get(shuffledIndices.get(1)).getId() == images.get(currentRound - 1).getId()) {
                        onCorrectAnswer();
                        return;
                    }
                    break;

                case R.id.xfgx3_4_xz3:
                    if (images.get(shuffledIndices.get(2)).getId() == images.get(currentRound - 1).getId()) {
                        onCorrectAnswer();
                        return;
                    }
                    break;
                case R.id.xfgx3_4_xz4:
                    if (images.get(shuffledIndices.get(3)).getId() == images.get(currentRound - 1).getId()) {
                        onCorrectAnswer();
                        return;
                    }
                    break;
                case R.id.xfgx3_4_xz5:
                    if (images.get(shuffledIndices.get(4)).getId() == images.get(currentRound - 1).getId()) {
                        onCorrectAnswer();
                        return;
                    }
                    break;
                case R.id.xfgx3_4_xz6:
                    if (images.get(shuffledIndices.get(5)).getId() == images.get(currentRound - 1).getId()) {
                        onCorrectAnswer();
                        return;
                    }
                    break;
                // Any other focused view runs neither feedback path.
                default:
                    return;
            }
            // 错误
            onWrongAnswer();

        }
    }

    // 正确回答
    private void onCorrectAnswer() {
        // Feedback runs as two chained 1 s steps, first the success animation and then fireworks,
        // so the round changes about 2 s after the press.
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(xfgx34Succ, ServerConfig.lhptSuccessFocusGifUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Succ.setImageBitmap(null);//清除动画
                ImageLoader.loadGifAutoStart(xfgx34Yanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xfgx34Yanhua.setImageBitmap(null);//清除动画

                        // Round 6 is the last one: the final score is submitted and shown, and the
                        // success overlay and voice play. canAnswer is not set again, and
                        // onKeyDown checks gameOver first, so the next centre press closes the
                        // activity.
                        if (currentRound == 6) {
                            gameOver = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            // Answering reopens and the next prompt appears, while the six slots
                            // keep the same pictures across rounds.
                            canAnswer = true;
                            // 进入下一轮逻辑...
                            currentRound++;
                            showCurrentImage();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    // 错误回答
    private void onWrongAnswer() {
        // 错误答案
        if (score > 60) {
            // With the floor at 60, a score of 100 falls to 95, 90 and so on down to 60 after
            // eight wrong answers, and then stays there.
            score -= 5;
        }
        // The round does not change, so the player tries the same prompt again once the error
        // animation clears and answering reopens after 1 s.
        ImageLoader.loadGifAutoStart(xfgx34Error, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Error.setImageBitmap(null);//清除动画
                canAnswer = true;
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fyc6_7);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();
        // Game state depends on this asynchronous load; gameData stays null until it succeeds.
        loadGame();

    }


    // 遥控器按键监听
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Enter and D-pad centre are handled here; every key, these two included, is still
        // passed to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The branches are tested in order, so the states rank as finished, restart
                // pending, intro, then answering.
                if (gameOver) {
                    finish();//直接结束游戏
                } else if (restartPending) {
                    // The round counter and intro flags are reset before the reload, which
                    // reshuffles both the prompts and the slots.
                    currentRound = 1;
                    restartPending = false;
                    homeVoiceEnabled = true;
                    firstFocus = true;
                    loadGame();
                } else if (homeVoiceEnabled) {
                    // Waits until the game data has arrived before starting.
                    if (gameData == null) {
                        break;
                    }
                    // Leaving the intro screen puts focus on the first slot.
                    xfgx34Xz1.requestFocus();
                    if (firstFocus) {
                        totalAnswer = 0;
                        resetTimer();
                        firstFocus = false;
                    }
                    canAnswer = true;
                    homeVoiceEnabled = false;
                    // Hides the rule overlay and stops the intro audio on the shared mediaPlayer.
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    if (canAnswer) {
                        // The flag is cleared before judging, so repeated presses are ignored
                        // until a feedback callback sets it back.
                        canAnswer = false;
                        checkFocusedAnswer();
                        return super.onKeyDown(keyCode, event);
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
