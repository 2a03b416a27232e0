/*
 * Runs a four-round direction game played with a remote's OK key. loadGameData fetches the game's
 * assets using the id in the launching intent, shuffles rounds 1 to 4 into roundOrder and starts
 * the first round through nextRound. Each round shows a direction image and accepts a fixed set of
 * correct options among ten focusable pictures. OK goes through onKeyDown to checkAnswer, which
 * passes the choice to handleCorrect or handleWrong. inputReady blocks further presses until the
 * one-second feedback ends, and when the last queued round is complete the score is submitted and
 * the next OK closes the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class XYYAY6_7Activity extends BaseGameActivity {

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.xyyay2_3_k)
    ImageView xyyay23K;
    @BindView(R.id.xyyay2_3_k_iv)
    ImageView xyyay23KIv;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.xyyay2_3_pic)
    ImageView xyyay23Pic;
    @BindView(R.id.xyyay2_3_xz1)
    ImageView xyyay23Xz1;
    @BindView(R.id.xyyay2_3_xz2)
    ImageView xyyay23Xz2;
    @BindView(R.id.xyyay2_3_xz3)
    ImageView xyyay23Xz3;
    @BindView(R.id.xyyay2_3_xz4)
    ImageView xyyay23Xz4;
    @BindView(R.id.xyyay2_3_xz5)
    ImageView xyyay23Xz5;
    @BindView(R.id.xyyay2_3_xz6)
    ImageView xyyay23Xz6;
    @BindView(R.id.xyyay2_3_xz7)
    ImageView xyyay23Xz7;
    @BindView(R.id.xyyay2_3_xz8)
    ImageView xyyay23Xz8;
    @BindView(R.id.xyyay2_3_xz9)
    ImageView xyyay23Xz9;
    @BindView(R.id.xyyay2_3_xz10)
    ImageView xyyay23Xz10;
    @BindView(R.id.xyyay2_3_xz1_succ)
    ImageView xyyay23Xz1Succ;
    @BindView(R.id.xyyay2_3_xz2_succ)
    ImageView xyyay23Xz2Succ;
    @BindView(R.id.xyyay2_3_xz3_succ)
    ImageView xyyay23Xz3Succ;
    @BindView(R.id.xyyay2_3_xz4_succ)
    ImageView xyyay23Xz4Succ;
    @BindView(R.id.xyyay2_3_xz5_succ)
    ImageView xyyay23Xz5Succ;
    @BindView(R.id.xyyay2_3_xz6_succ)
    ImageView xyyay23Xz6Succ;
    @BindView(R.id.xyyay2_3_xz7_succ)
    ImageView xyyay23Xz7Succ;
    @BindView(R.id.xyyay2_3_xz8_succ)
    ImageView xyyay23Xz8Succ;
    @BindView(R.id.xyyay2_3_xz9_succ)
    ImageView xyyay23Xz9Succ;
    @BindView(R.id.xyyay2_3_xz10_succ)
    ImageView xyyay23Xz10Succ;
    @BindView(R.id.xyyay2_3_pb)
    ProgressBar xyyay23Pb;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.xyyay2_3_pic1)
    ImageView xyyay23Pic1;

    private GameBean gameBean;
    /**
     * Rounds still to play. Each load refills it with 1 to 4 in random order, and nextRound takes
     * from the front, so an empty list after a round is complete means the game is over.
     */
    private List<Integer> roundOrder;//四个问题的顺序随机
    private int lives = 3;
    private int levelStep = 1;
    /**
     * Holds 1 to 4. Round 1 needs five correct options, rounds 2 and 3 need one each, and round 4
     * needs three.
     */
    private int round = 1;//进行的第几个问题 关卡
    private int retries = 1;
    /**
     * Set once the last round is complete; while it is true, OK closes the activity instead of
     * answering.
     */
    private boolean finished = false;
    private boolean retryPending = false;
    /**
     * True while the home art and rule picture are showing. OK in this state starts play instead
     * of checking an answer, and the delayed home voice only plays while this is still true.
     */
    private boolean homeActive = true;

    /**
     * Cleared as soon as an answer is checked and set again when its feedback ends, so presses
     * during the one-second animation are ignored.
     */
    private boolean inputReady = true;

    /**
     * handleWrong subtracts 5 only while the score is above 60, so it bottoms out at 60 after
     * eight mistakes (100 - 8 * 5) and never drops lower.
     */
    private int score = 100;//最后积分分
    /**
     * Rises by 10 for each correct option. The four rounds need 5 + 1 + 1 + 3 = 10 correct
     * options, so a full game reaches 100.
     */
    private int progress = 0;
    /**
     * Makes only the first start from the home screen reset totalAnswer and call resetTimer;
     * returning from the rule picture and starting again keeps both.
     */
    private boolean firstPress = true;
    /**
     * Record which correct options have already counted in the current round. Round 1 uses all
     * five (xz1, xz2, xz3, xz8, xz9), round 4 reuses A, B and C for xz6, xz7 and xz10, and
     * nextRound clears them all.
     */
    private boolean answeredA = false;
    private boolean answeredB = false;
    private boolean answeredC = false;
    private boolean answeredD = false;
    private boolean answeredE = false;

    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xyyay6_7);
        // Binding has to happen before loadGameData, because its callbacks write to the bound
        // views.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Requests the game by the "id" int in the intent's "bundle" extra, and is called again from
     * the retry branch of onKeyDown. A 200 reply sets up the rounds, images and focus listeners. A
     * non-200 code, a null body or a request error shows a toast and closes the activity.
     */
    private void loadGameData() {
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(XYYAY6_7Activity.this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (null != response.body()) {
                            if (response.body().getCode() == 200) {
                                gameBean = response.body();
                                // Rebuilt on each load so that a reload starts with all four
                                // rounds queued again.
                                roundOrder = new ArrayList<>();
                                roundOrder.add(1);
                                roundOrder.add(2);
                                roundOrder.add(3);
                                roundOrder.add(4);
                                Collections.shuffle(roundOrder);
                                ImageLoader.loadGif(xyyay23K, ServerConfig.xyyayRecomBgGifUrl);
                                ImageLoader.loadGif(lhpt23Bj, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);

                                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);
                                ImageLoader.loadGif(xyyay23Pic1, ServerConfig.xyyayBarImageUrl);
                                // Must follow the shuffle, because it takes the first queued round
                                // and leaves three in roundOrder.
                                nextRound();

                                // xz1 gets its picture right away because it is the option that
                                // receives focus when play starts.
                                ImageLoader.loadGif(xyyay23Xz1, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                        .get(0).getImage());
                                // After 1.5 seconds the home voice takes over from the background
                                // music, but only if the player is still on the home screen;
                                // starting play earlier sets homeActive false and this run does
                                // nothing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!homeActive) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                    // The rule picture swaps to its focused art while it holds
                                    // focus and back to its normal art when focus leaves.
                                    sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View v, boolean hasFocus) {
                                            if (hasFocus) {
                                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocus1ImageUrl);
                                            } else {
                                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);
                                            }
                                        }
                                    });
 // All ten option listeners follow this pattern: gaining focus turns the cannon image to a fixed
 // angle and draws the first entry of the images list into the option, and losing focus clears it.
 // The angles for xz1 to xz10 are 0, -45, -5, 60, 50, -75, 80, -50, -60 and 30.
 xyyay23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
     @Override
     public void onFocusChange(View v, boolean hasFocus) {
         if (hasFocus){
             xyyay23Pic.setRotation(0);
             ImageLoader.loadGif(xyyay23Xz1, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                     .get(0).getImage());
         }else {
             xyyay23Xz1.setImageBitmap(null);
         }
     }
 });
                                xyyay23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(-45);
                                            ImageLoader.loadGif(xyyay23Xz2, gameBean.getData().getHrefPrefix()
                                                    + gameBean.getData().getImagesList().get(0).getImage());
                                        }else {
                                            xyyay23Xz2.setImageBitmap(null);
                                        }
                                    }
                                });
                                xyyay23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(-5);
                                            ImageLoader.loadGif(xyyay23Xz3, gameBean.getData().getHrefPrefix()
                                                    + gameBean.getData().getImagesList().get(0).getImage());
                                        }else {
                                            xyyay23Xz3.setImageBitmap(null);
                                        }
                                    }
                                });
                                xyyay23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(60);
                                            ImageLoader.loadGif(xyyay23Xz4, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                    .get(0).getImage());
                                        }else {
                                            xyyay23Xz4.setImageBitmap(null);

                                        }
                                    }
                                });
                                xyyay23Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(50);

                                            ImageLoader.loadGif(xyyay23Xz5, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                    .get(0).getImage());
                                        }else {
                                            xyyay23Xz5.setImageBitmap(null);

                                        }
                                    }
                                });
                                xyyay23Xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(-75);

                                            ImageLoader.loadGif(xyyay23Xz6, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                    .get(0).getImage());
                                        }else {
                                            xyyay23Xz6.setImageBitmap(null);
                                        }
                                    }
                                });
                                xyyay23Xz7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(80);

                                            ImageLoader.loadGif(xyyay23Xz7, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                    .get(0).getImage());
                                        }else {
                                            xyyay23Xz7.setImageBitmap(null);

                                        }
                                    }
                                });
                                xyyay23Xz8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(-50);

                                            ImageLoader.loadGif(xyyay23Xz8, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                    .get(0).getImage());
                                        }else {
                                            xyyay23Xz8.setImageBitmap(null);

                                        }
                                    }
                                });
                                xyyay23Xz9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(-60);

                                            ImageLoader.loadGif(xyyay23Xz9, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList()
                                                    .get(0).getImage());
                                        }else {
                                            xyyay23Xz9.setImageBitmap(null);

                                        }
                                    }
                                });
                                                                        xyyay23Xz10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus){
                                            xyyay23Pic.setRotation(30);

                                            ImageLoader.loadGif(xyyay23Xz10, gameBean.getData().getHrefPrefix() + gameBean.getData()
                                                    .getImagesList().get(0).getImage());
                                        }else {
                                            xyyay23Xz10.setImageBitmap(null);

                                        }
                                    }
                                });
                                // Skips the finish() below, which every failure path reaches.
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());

                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        // Reached when the reply code is not 200 or the body is null.
                        XYYAY6_7Activity.this.finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Request or conversion failure: after the parent's handling, the activity
                        // closes just as it does for a bad reply.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        XYYAY6_7Activity.this.finish();
                    }
                });
    }

    /**
     * Takes the next round from the queue, clears the success marks of all ten options and resets
     * the answered flags. For example, with roundOrder [3, 1, 4, 2] the first call sets round 3
     * and leaves [1, 4, 2]. The queue must not be empty here; handleCorrect checks its size before
     * calling.
     */
    private void nextRound() {
        round = roundOrder.get(0);
        roundOrder.remove(0);
        xyyay23Xz1Succ.setImageBitmap(null);
        xyyay23Xz2Succ.setImageBitmap(null);
        xyyay23Xz3Succ.setImageBitmap(null);
        xyyay23Xz4Succ.setImageBitmap(null);
        xyyay23Xz5Succ.setImageBitmap(null);
        xyyay23Xz6Succ.setImageBitmap(null);
        xyyay23Xz7Succ.setImageBitmap(null);
        xyyay23Xz8Succ.setImageBitmap(null);
        xyyay23Xz9Succ.setImageBitmap(null);
        xyyay23Xz10Succ.setImageBitmap(null);
        answeredA = false;
        answeredB = false;
        answeredC = false;
        answeredD = false;
        answeredE = false;
        // Each round has its own direction image: 1 right, 2 up, 3 down, and the else branch
        // covers round 4 with left.
        if (round == 1) {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayRightImageUrl);
        } else if (round == 2) {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayUpImageUrl);
        } else if (round == 3) {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayDownImageUrl);
        } else {
            ImageLoader.loadGif(xyyay23KIv, ServerConfig.xyyayLeftImageUrl);
        }
    }

    /**
     * Called only from onKeyDown, which has already cleared inputReady, and acts on whichever view
     * currently holds focus. Every path here must lead to inputReady being set again, either
     * directly, after a feedback delay, or by the home branch of onKeyDown.
     */
    private void checkAnswer() {

        View view = getWindow().getDecorView().findFocus();
        // OK on the rule picture returns to the home screen with its art and voice. inputReady
        // stays false until OK on the home screen sets it again.
        if (view.getId() == R.id.sdwdj_4_5_gz_pic) {
            homeActive = true;
            ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() +
                    gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                    gameBean.getData().getVoiceHome());
            return;
        }
        // Counts every press on an option, including repeat presses that the flag checks below
        // then ignore.
        totalAnswer++;
        // Correct options by round: 1 takes xz1, xz2, xz3, xz8 and xz9; 2 takes xz4; 3 takes xz5;
        // 4 takes xz6, xz7 and xz10. Any other pairing counts as wrong.
        switch (view.getId()) {

            case R.id.xyyay2_3_xz1:
                if (round == 1) {
                    // Pressing an option that has already counted this round re-enables input and
                    // returns, with no feedback and no progress.
                    if (answeredA) {
                        inputReady = true;
                        return;
                    }
                    answeredA = true;
                    handleCorrect(xyyay23Xz1Succ);
                } else {
                    handleWrong(xyyay23Xz1Succ);
                }

                break;
            case R.id.xyyay2_3_xz2:
                if (round == 1) {
                    if (answeredB) {
                        inputReady = true;
                        return;
                    }
                    answeredB = true;
                    handleCorrect(xyyay23Xz2Succ);
                } else {
                    handleWrong(xyyay23Xz2Succ);

                }

                break;
            case R.id.xyyay2_3_xz3:
                if (round == 1) {
                    if (answeredC) {
                        inputReady = true;
                        return;
                    }
                    answeredC = true;
                    handleCorrect(xyyay23Xz3Succ);

                } else {
                    handleWrong(xyyay23Xz3Succ);
                }

                break;
            // Rounds 2 and 3 have a single correct option, so they need no flag; handleCorrect
            // moves on to the next round as soon as the delay ends.
            case R.id.xyyay2_3_xz4:
                if (round == 2) {
                    handleCorrect(xyyay23Xz4Succ);
                } else {
                    handleWrong(xyyay23Xz4Succ);

                }
                break;
            case R.id.xyyay2_3_xz5:
                if (round == 3) {

                    handleCorrect(xyyay23Xz5Succ);
                } else {
                    handleWrong(xyyay23Xz5Succ);
                }
                break;
            case R.id.xyyay2_3_xz6:
                if (round == 4) {

                    // Reuses answeredA from round 1. This works because nextRound clears all flags
                    // between rounds.
                    if (answeredA) {
                        inputReady = true;
                        return;
                    }
                    answeredA = true;

                    handleCorrect(xyyay23Xz6Succ);
                } else {
                    handleWrong(xyyay23Xz6Succ);

                }

                break;
            case R.id.xyyay2_3_xz7:
                if (round == 4) {
                    if (answeredB) {
                        inputReady = true;
                        return;
                    }
                    answeredB = true;
                    handleCorrect(xyyay23Xz7Succ);
                } else {
                    handleWrong(xyyay23Xz7Succ);
                }

                break;
            // xz8 and xz9 complete the five correct options of round 1, using flags D and E.
            case R.id.xyyay2_3_xz8:
                if (round == 1) {
                    if (answeredD) {
                        inputReady = true;
                        return;
                    }
                    answeredD = true;
                    handleCorrect(xyyay23Xz8Succ);
                } else {
                    handleWrong(xyyay23Xz8Succ);
                }

                break;
            case R.id.xyyay2_3_xz9:
                if (round == 1) {
                    if (answeredE) {
                        inputReady = true;
                        return;
                    }
                    answeredE = true;
                    handleCorrect(xyyay23Xz9Succ);
                } else {
                    handleWrong(xyyay23Xz9Succ);
                }

                break;
            // Third correct option of round 4, sharing flag C with xz3 of round 1.
            case R.id.xyyay2_3_xz10:
                if (round == 4) {
                    if (answeredC) {
                        inputReady = true;
                        return;
                    }
                    answeredC = true;
                    handleCorrect(xyyay23Xz10Succ);
                } else {
                    handleWrong(xyyay23Xz10Succ);
                }

                break;

        }

    }

    /**
     * Plays the error sound, shows the error mark on the chosen option and animates the cannon for
     * one second.
     */
    private void handleWrong(final ImageView iv) {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(iv, ServerConfig.xyyayErrorFocusImageUrl);
        ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                gameBean.getData().getVoiceError());
        // Clears the error mark when the delay ends, unlike a success mark, which stays until the
        // round changes. Setting inputReady here is what re-enables answering.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(xyyay23Pic,
                        ServerConfig.xyyayCannonImageUrl);
                iv.setImageBitmap(null);
                inputReady = true;
            }
        }, 1000);
    }

    /**
     * Adds progress, plays the correct sound and shows the success mark. The mark stays on the
     * option until nextRound clears it, so options already found stay marked for the rest of the
     * round.
     */
    private void handleCorrect(final ImageView iv) {
        progress += 10;
        xyyay23Pb.setProgress(progress);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(iv, ServerConfig.xyyaySuccessFocusImageUrl);
        ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonFocusGifUrl);
        // One second later, the cannon image is restored and the code decides whether the current
        // round is complete.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(xyyay23Pic, ServerConfig.xyyayCannonImageUrl);

                // Round 1 is complete only when all five flags are set. Until then this check
                // fails and control drops to the inputReady line at the end.
                if (round == 1 && answeredA && answeredB && answeredC && answeredD && answeredE) {
                    // No rounds left, so the game ends. The score is submitted and shown, and
                    // inputReady is deliberately left false, so the next OK reaches the finished
                    // branch of onKeyDown.
                    if (roundOrder.size() == 0) {
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getVoiceSuccess());
                        return;
                    }
                    // nextRound then replaces round with the next queued entry, so the round that
                    // follows comes from the shuffle.
                    round++;
                    nextRound();
                } else if ((round == 3) || (round == 2)) {
                    if (roundOrder.size() != 0) {
                        inputReady = true;
                        round++;
                        nextRound();
                    } else {
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getVoiceSuccess());
                        return;
                    }
                } else if ((round == 4) && answeredA && answeredB && answeredC) {
                    if (roundOrder.size() == 0) {
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getImagesFocus());
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                                gameBean.getData().getVoiceSuccess());
                        return;
                    }
                    round++;
                    nextRound();
                }
                // Reached when the round is not yet complete or has just advanced; it re-enables
                // answering.
                inputReady = true;
            }
        }, 1000);
    }

    /**
     * Handles only ENTER and DPAD_CENTER, in priority order: a finished game, a pending retry, the
     * home screen, then normal play. Every key, handled or not, is still passed to the parent.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else if (retryPending) {
                    // The retry branch returns to the home state and reloads the game, which
                    // queues all four rounds again in a new shuffle.
                    round = 1;
                    retryPending = false;
                    homeActive = true;
                    firstPress = true;
                    loadGameData();
                } else if (homeActive) {
                    // OK before the game data has arrived is left to the parent, because play
                    // needs gameBean and its views.
                    if (gameBean == null) return super.onKeyDown(keyCode, event);
                    // Puts focus on the first option so that the next OK has a focused option for
                    // checkAnswer to read.
                    xyyay23Xz1.requestFocus();
                    // Only the first start resets totalAnswer and calls resetTimer; returning from
                    // the rule picture later does not.
                    if (firstPress) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPress = false;
                    }
                    inputReady = true;
                    homeActive = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the home audio that started in loadGameData or after returning from
                    // the rule picture.
                    mediaPlayer.stop();

                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // Checks an answer only when no feedback is running, and clears the flag first
                    // so repeated presses during the delay do nothing.
                    if (inputReady) {
                        inputReady = false;
                        checkAnswer();
                    }

                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
