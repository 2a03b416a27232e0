/*
 * Runs a four-round picture-matching game played with a TV remote. It fetches a game definition
 * from the server, shows four shuffled choice pictures and four answer panels, and each round
 * shows one panel sharp while the others stay blurred. loadGame fills gameResponse and calls
 * showRound; round 1 of showRound fixes the shuffled image list and panel order that the later
 * rounds reuse. In onKeyDown, Enter or D-pad center first dismisses the rules screen, then submits
 * the focused choice through selectFocusedChoice and checkAnswer. The flags introPending,
 * canAnswer and finished decide what each key press does, and the one-second handlers in the
 * answer callbacks reopen input or advance the round.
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

public class XHJ6_7Activity extends BaseGameActivity {

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.xhj2_3_xz1)
    ImageView xhj23Xz1;
    @BindView(R.id.xhj2_3_xz1_jt)
    ImageView xhj23Xz1Jt;
    @BindView(R.id.xhj2_3_pic1)
    ImageView xhj23Pic1;
    @BindView(R.id.xhj2_3_xz2)
    ImageView xhj23Xz2;
    @BindView(R.id.xhj2_3_xz2_jt)
    ImageView xhj23Xz2Jt;
    @BindView(R.id.xhj2_3_pic2)
    ImageView xhj23Pic2;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    /**
     * Holds the rules overlay. It is cleared when play starts and shows the focus image once the
     * game is won.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    /**
     * lhpt23Erroe and lhpt23Succ overlay the error and success animations for one second after
     * each answer.
     */
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;
    @BindView(R.id.xhj2_3_xz3)
    ImageView xhj23Xz3;
    @BindView(R.id.xhj2_3_x32_jt)
    ImageView xhj23X32Jt;
    @BindView(R.id.xhj2_3_pic3)
    ImageView xhj23Pic3;
    @BindView(R.id.xhj2_3_xz4)
    ImageView xhj23Xz4;
    @BindView(R.id.xhj2_3_x4_jt)
    ImageView xhj23X4Jt;
    @BindView(R.id.xhj2_3_pic4)
    ImageView xhj23Pic4;

    private ThreadLocalRandom random;
    private int lives = 3;
    private int wrongCount = 0;
    /**
     * Runs from 1 to 4. It picks which panel is shown sharp and indexes shuffledOrder as round -
     * 1.
     */
    private int round = 1;//回合数
    private int startRound = 1;


    /**
     * Set once round 4 is answered correctly, so the next Enter closes the activity instead of
     * answering.
     */
    private boolean finished = false;//是否结束
    private boolean gameOver = false;//游戏结束
    /**
     * True while the rules screen is up. In that state Enter starts play rather than answering,
     * and the delayed rule audio plays only if this is still true.
     */
    private boolean introPending = true;//等待游戏规则
    /**
     * Cleared as soon as an answer is submitted and restored by the one-second handlers, so Enter
     * presses during feedback are ignored.
     */
    private boolean canAnswer = true;//能否答题
    /**
     * Starts at 100 and loses 5 per wrong answer, but never drops below 60. Example: eight wrong
     * answers give 100 - 40 = 60, and a ninth leaves it at 60.
     */
    private int score = 100;
    private int counter = 0;


    //游戏信息数据
    private GameBean gameResponse;
    /**
     * A copy of the server image list, shuffled once in round 1. Choice view i shows
     * images.get(i).
     */
    private List<GameBean.GameData.GameImage> images;


    /**
     * A permutation of 0..3. Panel k shows images.get(shuffledOrder.get(k)), so the correct choice
     * in round r is index shuffledOrder.get(r - 1).
     */
    private List<Integer> shuffledOrder;
    /**
     * Makes dismissing the intro reset totalAnswer and the timer only on the first start after a
     * load, not when the rules are reopened mid-game.
     */
    private boolean firstPlay = true;


    /**
     * Compares the id of this round's target image with the id of the chosen image. Example: with
     * shuffledOrder [2,0,3,1] in round 2, the target is images.get(0), so only choice 0 is
     * correct. The inherited totalAnswer counts every submission, right or wrong.
     */
    private void checkAnswer(int selectedChoice) {
        totalAnswer++;
        if (images.get(shuffledOrder.get(round - 1)).getId() == images.get(selectedChoice).getId()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Plays the correct sound and success animation, then after one second either ends the game on
     * round 4 or moves to the next round. canAnswer stays false during that second; after the last
     * round it is never restored, and finished routes the next Enter to finish.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Succ.setImageBitmap(null);
                if (round == 4) {
                    finished = true;
                    // The submitted score already includes every deduction from all four rounds.
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesFocus());
                    lhpt23Tv.setText(score + "");
                    playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceSuccess());
                } else {
                    canAnswer = true;
                    // round must be incremented before showRound so that the next panel is the one
                    // shown sharp.
                    round++;
                    showRound();
                }
            }
        }, 1000);
    }

    /**
     * Deducts only while the score is above 60, so 65 becomes 60 and 60 stays 60. The round does
     * not advance; after one second the player retries the same round.
     */
    private void onWrongAnswer() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xhj6_7);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        // Everything else waits for the server response, and Enter is ignored until gameResponse
        // is set.
        loadGame();
    }


    /**
     * Sends a GET with the id taken from the "bundle" extra; tag(this) ties the request to this
     * activity. It runs again on restart. A body with code 200 sets up the game; any other code
     * shows the server message and closes the activity, as do a null body or a request error.
     */
    private void loadGame() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameResponse = response.body();
                                // Round 1 of showRound builds the shuffle before any choice or
                                // panel image is loaded.
                                showRound();

                                ImageLoader.loadGif(lhpt23Bj, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getLogo());
                                playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoice());

                                // The finger pointer is preloaded on the first choice because
                                // dismissing the intro gives that choice focus.
                                ImageLoader.loadGif(xhj23Xz1Jt, ServerConfig.xhjFingerGifUrl);
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);

                                /**
                                 * 延迟播放规则音频
                                 */
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the rule audio if the player left the rules within
                                        // the 1.5 seconds, so it does not start over gameplay.
                                        if (!introPending) return;
                                        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // The rules button swaps between its normal and focused images as
                                // focus moves.
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);
                                        }
                                    }
                                });
                                // Each choice shows the finger pointer on its companion view while
                                // focused and clears it on blur, so only the focused choice
                                // carries a pointer.
                                xhj23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23Xz1Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz1Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                xhj23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23Xz2Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz2Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                xhj23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23X32Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23X32Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                xhj23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23X4Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23X4Jt.setImageBitmap(null);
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
     * On round 1 it builds the shuffle and loads the four choices. Every round then reloads all
     * four panels, showing panel round - 1 sharp and the rest blurred. The images list needs at
     * least four entries; if there are more, only the first four after shuffling are used.
     */
    private void showRound() {
        if (round == 1) {
            images = new ArrayList<>();
            shuffledOrder = new ArrayList<>();
            for (int i = 0; i < gameResponse.getData().getImagesList().size(); i++) {
                images.add(gameResponse.getData().getImagesList().get(i));
            }


            shuffledOrder.add(0);
            shuffledOrder.add(1);
            shuffledOrder.add(2);
            shuffledOrder.add(3);
            // The two lists are shuffled independently: images decides which picture each choice
            // shows, and shuffledOrder decides which picture each panel holds and so the order in
            // which rounds ask for them.
            Collections.shuffle(images);
            Collections.shuffle(shuffledOrder);

            /*
             *加载所有图片
             */
            ImageLoader.loadGif(xhj23Xz1, gameResponse.getData().getHrefPrefix() + images.get(0).getImage());
            ImageLoader.loadGif(xhj23Xz2, gameResponse.getData().getHrefPrefix() + images.get(1).getImage());
            ImageLoader.loadGif(xhj23Xz3, gameResponse.getData().getHrefPrefix() + images.get(2).getImage());
            ImageLoader.loadGif(xhj23Xz4, gameResponse.getData().getHrefPrefix() + images.get(3).getImage());


            /*
             加载答案图片
             */
            ImageLoader.loadGif(xhj23Pic1, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(0)).getImageShow());
            ImageLoader.loadGif(xhj23Pic2, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(1)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic3, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(2)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic4, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(3)).getImageBlur());
        } else if (round == 2) {
            ImageLoader.loadGif(xhj23Pic1, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(1)).getImageShow());
            ImageLoader.loadGif(xhj23Pic3, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(2)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic4, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(3)).getImageBlur());
        } else if (round == 3) {
            ImageLoader.loadGif(xhj23Pic1, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(1)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic3, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(2)).getImageShow());
            ImageLoader.loadGif(xhj23Pic4, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(3)).getImageBlur());
        } else {
            ImageLoader.loadGif(xhj23Pic1, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(1)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic3, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(2)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic4, gameResponse.getData().getHrefPrefix() + images.get(shuffledOrder.get(3)).getImageShow());
        }
    }


    /**
     * Handles only Enter and D-pad center, and every key is still passed to super. The branches
     * are checked in order: finished, gameOver, introPending, then answering.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else if (gameOver) {
                    // Resetting round to 1 makes the reload reshuffle through showRound.
                    round = 1;
                    gameOver = false;
                    introPending = true;
                    firstPlay = true;
                    loadGame();
                } else if (introPending) {
                    if (gameResponse == null) {
                        // The game data has not arrived yet, so the press is ignored.
                        break;
                    }
                    xhj23Xz1.requestFocus();//默认获取第一个焦点
                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay = false;
                    }
                    canAnswer = true;
                    introPending = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the rule audio through the inherited mediaPlayer.
                    mediaPlayer.stop();//关闭规则音频
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    if (canAnswer) {
                        // Cleared before submitting. The answer handlers' delayed runnables
                        // restore it, or the intro branch does if the rules button was chosen.
                        canAnswer = false;
                        selectFocusedChoice();
                    }
                }
            // The Enter cases fall through to here, which only breaks.
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the focused view from the window. The rules button reopens the rules screen, so the
     * next Enter goes through the intro branch, which restores canAnswer. The choice views map to
     * indices 0..3 in layout order, and any other focused view submits nothing.
     */
    private void selectFocusedChoice() {
        View focused = getWindow().getDecorView().findFocus();
        if (focused.getId() == R.id.sdwdj_4_5_gz_pic) {
            introPending = true;
            ImageLoader.loadGif(sdwdj45Gz, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImages());
            playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceHome());
            return;
        }
        switch (focused.getId()) {
            case R.id.xhj2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.xhj2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.xhj2_3_xz3:
                checkAnswer(2);
                break;
            case R.id.xhj2_3_xz4:
                checkAnswer(3);
                break;
            default:
                break;
        }
    }
}
