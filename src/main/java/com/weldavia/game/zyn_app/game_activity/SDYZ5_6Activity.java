/*
 * Runs a five-round picture-matching game driven by the remote's center key. Game data is fetched
 * from the server, and five images are shuffled. Each round shows one image in a frame while five
 * option views show the same images; the player moves focus to an option and presses center. The
 * fields round, score, imageOrder and the state flags are shared by the key handler, the countdown
 * and the answer callbacks. A correct answer advances the round after two seconds, a wrong one
 * costs points, and the 90-second timer running out fails the game.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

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

public class SDYZ5_6Activity extends BaseGameActivity {
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.sdyz2_3_pic)
    ImageView sdyz23Pic;
    @BindView(R.id.sdyz2_3_k)
    ImageView sdyz23K;
    @BindView(R.id.sdyz2_3_pic1)
    ImageView sdyz23Pic1;
    @BindView(R.id.sdyz2_3_xz1)
    ImageView sdyz23Xz1;
    @BindView(R.id.sdyz2_3_xz2)
    ImageView sdyz23Xz2;
    @BindView(R.id.sdyz2_3_xz3)
    ImageView sdyz23Xz3;
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.sdyz2_3_xz4)
    ImageView sdyz23Xz4;
    @BindView(R.id.sdyz2_3_xz5)
    ImageView sdyz23Xz5;
    @BindView(R.id.mgxb_6_7_time_pic)
    ImageView mgxb67TimePic;
    @BindView(R.id.mgxb_6_7_time_tv)
    TextView mgxb67TimeTv;
    private GameBean gameData; // 从服务器获取的游戏数据
    /**
     * One-based; showCurrentImages and checkAnswer read imageOrder[round - 1], so it must stay
     * within 1..5.
     */
    private int round = 1; // 当前轮次
    private int retries = 1;
    /**
     * finished and timedOut end the game, awaitingStart means the next center press starts or
     * resumes play, canAnswer blocks presses during feedback delays, and firstStart marks that the
     * countdown has not yet been started.
     */
    private boolean finished, timedOut, awaitingStart = true, canAnswer = true, firstStart = true;
    /**
     * Lowered by 5 per wrong answer, but never below 60 (see onWrongAnswer).
     */
    private int score = 100; // 初始分数
    /**
     * Permutation of 0..4; entry round - 1 is the imagesList index of both the image shown in that
     * round and the correct option.
     */
    private List<Integer> imageOrder; // 打乱的图片顺序
    private ThreadLocalRandom random; // 用于生成随机数
    private CountDownTimer countDownTimer; // 倒计时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdyz5_6);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current(); // 初始化随机数生成器
        loadGameData(); // 加载游戏数据
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks and onFinish from updating views and uploading a score
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 从服务器加载游戏数据
     */
    private void loadGameData() {
        // The id comes from the "bundle" extra of the launching intent, and tag(this) ties the
        // request to this activity within OkGo.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]);
        request.execute(new ContextJsonConverter<GameBean>(this,GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean result = response.body();
                if (result != null) {
                    // Only code 200 starts the game; any other code shows the server's message and
                    // closes the activity.
                    if (result.getCode() == 200) {
                        gameData = result;
                        // 初始化图片顺序
                        imageOrder = new ArrayList<Integer>();
                        imageOrder.add(0);
                        imageOrder.add(1);
                        imageOrder.add(2);
                        imageOrder.add(3);
                        imageOrder.add(4);
                        // The list is shuffled in place, so every later get(i), including those in
                        // the option images and focus listeners, sees the new order.
                        Collections.shuffle(gameData.getData().getImagesList()); // 打乱图片
                        Collections.shuffle(imageOrder); // 打乱顺序
                        showCurrentImages(); // 显示当前图片
                        // The first option starts with its focus image because the start key moves
                        // focus there; the other four show their blur image.
                        ImageLoader.loadGif(sdyz23Xz1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(sdyz23Xz2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(sdyz23Xz3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif(sdyz23Xz4, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif(sdyz23Xz5, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageBlur());
                        ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                        ImageLoader.loadGif(mgxb67TimePic, ServerConfig.mgxbTimeGifUrl);
                        showCurrentImages();
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        // After 1.5 s the home voice replaces the opening voice, unless the player
                        // has already started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!awaitingStart) return;
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                            }
                        }, 1500);

                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                }
                            }
                        });

                        // Each option swaps between the focus and blur images of the same
                        // imagesList index that handleSelection passes to checkAnswer for it.
                        sdyz23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdyz23Xz1, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(0).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(sdyz23Xz1, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(0).getImageBlur());
                                }
                            }
                        });


                        sdyz23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdyz23Xz2, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(1).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(sdyz23Xz2, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(1).getImageBlur());
                                }
                            }
                        });


                        sdyz23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdyz23Xz3, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(2).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(sdyz23Xz3, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(2).getImageBlur());
                                }
                            }
                        });



                        sdyz23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdyz23Xz4, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(3).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(sdyz23Xz4, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(3).getImageBlur());
                                }
                            }
                        });

                        sdyz23Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdyz23Xz5, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(4).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(sdyz23Xz5, gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(4).getImageBlur());
                                }
                            }
                        });

                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }

                } else {
                    // A null body and a request error show different server-error codes, 1 and 2,
                    // and both close the activity.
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
     * 显示当前轮次的图片
     */
    private void showCurrentImages() {
        ImageLoader.loadGif(sdyz23K, ServerConfig.sdyzClothImageUrl);
        sdyz23K.setVisibility(View.VISIBLE);
        // Example: with imageOrder [3, 0, 4, 1, 2] and round 2, this and the next load both use
        // imagesList[0], its image in the frame and its imageShow picture beside it.
        ImageLoader.loadGif(sdyz23Pic1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(imageOrder.get(round - 1)).getImage());
        sdyz23Pic1.setVisibility(View.VISIBLE);
        ImageLoader.loadGif(sdyz23Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(imageOrder.get(round - 1)).getImageShow());
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled, and every event still goes on to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // finished and timedOut are tested before the answer branch, so once the game ends
                // or time runs out a press can only close or restart it.
                if (finished) {
                    finish();
                } else if (timedOut) {
                    // Restart resets round and score, then reloads and reshuffles the data; the
                    // next press takes the awaitingStart branch, where firstStart starts a fresh
                    // countdown.
                    timedOut = false;
                    awaitingStart = true;
                    firstStart = true;
                    round = 1;
                    score = 100;
                    loadGameData();
                } else if (awaitingStart) {
                    // 游戏开始逻辑
                    sdyz23Xz1.requestFocus();
                    // The answer count and timer are reset only on the first start; returning from
                    // the rules overlay keeps the running countdown.
                    if (firstStart) {
                        totalAnswer = 0;
                        resetTimer();
                        firstStart = false;
                        startCountdown(); // 启动倒计时
                    }
                    canAnswer = true;
                    awaitingStart = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the home or rules voice so it does not play over the round.
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // 处理用户选择
                    if (gameData == null) break;
                    // canAnswer is cleared before handling, so presses during the feedback delays
                    // are ignored until the answer callbacks set it again.
                    if (canAnswer) {
                        canAnswer = false;
                        handleSelection();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // Cancelling any earlier timer keeps just one countdown running if this is called again.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.mgxb67TimeTv.setText("90");
        // Runs for 90 s in 1 s steps; onTick shows whole seconds left, e.g. 45500 ms left displays
        // 45 because integer division drops the fraction.
        this.countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onFinish() {
                // Setting timedOut makes the next center press restart the game, and
                // uploadScore(0) reports the failed attempt.
                timedOut = true;
                uploadScore(0);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long processTime) {
                mgxb67TimeTv.setText(String.valueOf(processTime / 1000));
            }
        }.start();
    }

    /**
     * 处理用户选择
     */
    private void handleSelection() {
        // The answer comes from whichever view has focus, not from the key event.
        View focusedView = this.getWindow().getDecorView().findFocus();
        int id = focusedView.getId();
        // Pressing on the rules button puts the game back into awaitingStart and shows the rules,
        // so the next press resumes play through the start branch of onKeyDown.
        if (id == R.id.sdwdj_4_5_gz_pic) {
            awaitingStart = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }

        // Options map to imagesList indices 0..4 in layout order.
        switch (id) {
            case R.id.sdyz2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.sdyz2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.sdyz2_3_xz3:
                checkAnswer(2);
                break;
            case R.id.sdyz2_3_xz4:
                checkAnswer(3);
                break;
            case R.id.sdyz2_3_xz5:
                checkAnswer(4);
                break;
            default:
                return;
        }
    }

    /**
     * 检查用户选择是否正确
     *
     * @param choice 用户选择的索引
     */
    private void checkAnswer(int choice) {
        // Every attempt, right or wrong, counts toward totalAnswer.
        totalAnswer++;
        // Correct means the chosen index equals the image shown this round; e.g. imageOrder [3, 0,
        // 4, 1, 2] in round 1 expects choice 3, the fourth option.
        if (imageOrder.get(round - 1) == choice) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * 答对时的处理逻辑
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
        // Feedback runs in two one-second stages, first the success animation, then hiding the
        // frame and picture, so canAnswer stays false for about two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sdyz23K.setVisibility(View.GONE);
                sdyz23Pic1.setVisibility(View.GONE);
                lhpt23Succ.setImageBitmap(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Round 5 is the last because imageOrder has five entries; cancelling the
                        // timer keeps onFinish from marking a won game as timed out.
                        if (round == 5) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            finished = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            lhpt23Tv.setText(score + "");
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            // Re-enabling answers only here means the next round's images are
                            // shown before any new press is accepted.
                            canAnswer = true;
                            round++;
                            showCurrentImages(); // 显示下一轮图片
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * 答错时的处理逻辑
     */
    private void onWrongAnswer() {
        // Each wrong answer takes 5 points only while the score is above 60: 100 drops to 60 after
        // eight mistakes and stays there.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // Answering is re-enabled one second later, when the error animation is cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }
}
