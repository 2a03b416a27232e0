/*
 * Runs a six-question picture matching game. It fetches the game's data from the server and shows
 * a question picture, and the player moves focus among six option images and presses the D-pad
 * center key on the one that matches. The network callback in loadGif sets gameApiData and a
 * shuffled list of the option indexes 0 to 5, and the later methods read both, so no game step can
 * run before that response arrives. onKeyDown steers control through the flags end, play, isgz and
 * loadQuestion: it first leaves the rules screen, then answers through nowPic, which hands off to
 * true_t or false_t. A right answer moves on after one second until the sixth, when the score is
 * submitted and shown; a wrong answer costs five points, never taking the score below 60, and the
 * same question stays up.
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

public class HDSJ4_5Activity extends BaseGameActivity {

    /**
     * Server response for this game, set only in the successful load callback; every game image
     * and sound URL is built from its data's href prefix plus a relative path, so it must be set
     * before showNowPic, nowPic, true_t or false_t run.
     */
    private GameBean gameApiData;

    // 生成随机数字
    private ThreadLocalRandom threadLocalRandom;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhptBG;
    /**
     * Shows the final score once the sixth question is answered; nothing else here writes to it.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhptTv;
    /**
     * Overlay that shows the rules picture on the rules screen, is cleared when play starts, and
     * shows the result image at the end.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdjGz;
    /**
     * Focusable rules button; pressing center while it has focus returns to the rules screen
     * through nowPic.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdjGzPic;
    /**
     * Question picture, replaced by showNowPic for each new question.
     */
    @BindView(R.id.hdsj2_3_pic)
    ImageView hdsjPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbbAge;
    /**
     * Option view xzN stands for entry N-1 of the server's images list, and choosing it is right
     * when N-1 equals the current question's shuffled index.
     */
    @BindView(R.id.hdsj2_3_xz1)
    ImageView xz1;
    @BindView(R.id.hdsj2_3_xz2)
    ImageView xz2;
    @BindView(R.id.hdsj2_3_xz3)
    ImageView xz3;
    @BindView(R.id.hdsj2_3_xz4)
    ImageView xz4;
    @BindView(R.id.hdsj2_3_xz5)
    ImageView xz5;
    @BindView(R.id.hdsj2_3_xz6)
    ImageView xz6;


    /**
     * Magnifier overlays, one per option, filled only while that option has focus and emptied when
     * focus leaves.
     */
    @BindView(R.id.hdsj2_3_xz1_jt)
    ImageView xz1Jt;
    @BindView(R.id.hdsj2_3_xz2_jt)
    ImageView xz2Jt;
    @BindView(R.id.hdsj2_3_xz3_jt)
    ImageView xz3Jt;
    @BindView(R.id.hdsj2_3_xz4_jt)
    ImageView xz4Jt;
    @BindView(R.id.hdsj2_3_xz5_jt)
    ImageView xz5Jt;
    @BindView(R.id.hdsj2_3_xz6_jt)
    ImageView xz6Jt;


    @BindView(R.id.hdsj2_3_k)
    ImageView popImg;
    /**
     * Feedback overlays filled for one second after a right or wrong answer and then emptied.
     */
    @BindView(R.id.hdsj2_3_succ)
    ImageView succImg;
    @BindView(R.id.hdsj2_3_error)
    ImageView errorImg;

    @BindView(R.id.lhpt2_3_bj_1)
    ImageView lhptBg1;
    @BindView(R.id.lhpt2_3_bj_2)
    ImageView lhptBg2;
    @BindView(R.id.lhpt2_3_bj_3)
    ImageView lhptBg3;

    /**
     * One-based position of the current question, from 1 to 6; arrayList.get(gameIndex - 1) is the
     * option index whose picture is shown and so the right answer.
     */
    private int gameIndex = 1;
    private int gameRound = 1;
    /**
     * Starts at 100 and only false_t lowers it, five points per wrong answer while it is above 60,
     * so the lowest value it can reach is 60.
     */
    private int score = 100;
    /**
     * Set once the sixth question is answered correctly; the next center press then closes the
     * activity.
     */
    private boolean end = false;
    /**
     * When true, the next center press resets the question position and rules state and fetches
     * the game data again, which also builds a new shuffled order.
     */
    private boolean play = false;//重新开始游戏
    /**
     * While true, a center press leaves the rules screen instead of answering, and the delayed
     * home voice queued in loadGif plays only if this is still true.
     */
    private boolean isgz = true;//是否在加载规则状态
    private boolean isFirst = true;//第一次加载游戏规则
    /**
     * Works as a lock: cleared just before an answer is judged and set again only when the
     * one-second feedback ends, so presses during feedback are dropped; after the last right
     * answer it stays false.
     */
    private boolean loadQuestion = true;//确定是否可以加载
    /**
     * Shuffled option indexes 0 to 5, one per question; null until the first successful load.
     */
    private List<Integer> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hdsj4_5);
        // Views must be bound before loadGif, whose callback loads images into them and attaches
        // their focus listeners.
        ButterKnife.bind(this);
        //实例化对象，生成随机数
        threadLocalRandom = ThreadLocalRandom.current();
        loadGif();
    }

    //载入游戏数据
    private void loadGif() {
        // Asks for the game by the int stored under key id in the intent's bundle extra named
        // bundle, with GameBean.class as the type the converter produces.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null body, a code other than 200 or a failed request all end in finish(), so
                // the game never goes on without data.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        gameApiData = response.body();

                        //初始化数组  使下面随机游戏数字不同
                        arrayList = new ArrayList<>();
                        // The six option indexes are listed and then shuffled, so each option's
                        // picture is asked once in random order; for example, [3, 0, 5, 1, 4, 2]
                        // makes xz4 the answer to the first question. The images list needs at
                        // least six entries.
                        arrayList.add(0);
                        arrayList.add(1);
                        arrayList.add(2);
                        arrayList.add(3);
                        arrayList.add(4);
                        arrayList.add(5);
                        //随机
                        Collections.shuffle(arrayList);

                        //初始化默认gif   并赋url
                        ImageLoader.loadGif(sdwdjGz, gameApiData.getData().getHrefPrefix() + gameApiData.getData().getImages());
                        //设置nowPic为第一张
                        showNowPic();

                        //初始化选项预览
                        ImageLoader.loadGif(xz1, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getImagesList().get(0).getImageFocus());
                        // Only xz1 got its focus image above; the other five start blurred,
                        // matching the focus that onKeyDown puts on xz1 when play starts.
                        ImageLoader.loadGif(xz2, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(xz3, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif(xz4, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif(xz5, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getImagesList().get(4).getImageBlur());
                        ImageLoader.loadGif(xz6, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getImagesList().get(5).getImageBlur());

                        //背景色预览设置
                        ImageLoader.loadGif(lhptBg1, ServerConfig.hdsj45Bg3ImageUrl);
                        // The previews take the background URLs in reverse order, bg3 into the
                        // first view and bg1 into the third.
                        ImageLoader.loadGif(lhptBg2, ServerConfig.hdsj45Bg2ImageUrl);
                        ImageLoader.loadGif(lhptBg3, ServerConfig.hdsj45Bg1ImageUrl);

                        //默认背景图
                        ImageLoader.loadGif(lhptBG, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getBgImages());

                        //设置游戏规则
                        ImageLoader.loadGif(sdwdjGzPic, ServerConfig.ruleImageUrl);

                        //放大镜
                        ImageLoader.loadGif(xz1Jt, ServerConfig.hdsjMagnifyImageUrl);

                        //默认游戏说明
                        ImageLoader.loadGif(popImg, ServerConfig.hdsjFocusImageUrl);

                        //默认能力
                        ImageLoader.loadGif(ssbbAge, gameApiData.getData().getHrefPrefix()
                                + gameApiData.getData().getLogo());


                        //加载默认图片
                        showNowPic();

                        //音乐
                        playBackgroundMusic(gameApiData.getData().getHrefPrefix() + gameApiData.getData().getVoice());
                        // After 1.5 seconds the home voice replaces the intro voice, but only if
                        // the player is still on the rules screen; once a center press clears isgz
                        // the task does nothing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isgz)
                                    return;
                                playBackgroundMusic(gameApiData.getData().getHrefPrefix() + gameApiData.getData().getVoiceHome());
                            }
                        }, 1500);


                        //规则监听
                        sdwdjGzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                // Swaps the rules button between its focused and normal image as
                                // focus moves onto or off it.
                                ImageView imageView = sdwdjGzPic;
                                String name;
                                if (b) {
                                    name = ServerConfig.ruleFocusImageUrl;
                                } else {
                                    name = ServerConfig.ruleImageUrl;
                                }
                                ImageLoader.loadGif(imageView, name);
                            }
                        });


                        //选项监听
                        xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                // Gaining focus shows the option's focus image and the magnifier;
                                // losing it goes back to the blurred image and an empty magnifier.
                                // The five listeners below repeat this with their own list index.
                                if (b) {
                                    ImageLoader.loadGif(xz1, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(0).getImageFocus());
                                    ImageLoader.loadGif(xz1Jt, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(xz1, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(0).getImageBlur());
                                    xz1Jt.setImageBitmap(null);
                                }
                            }
                        });

                        xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageLoader.loadGif(xz2, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(1).getImageFocus());
                                    ImageLoader.loadGif(xz2Jt, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(xz2, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(1).getImageBlur());
                                    xz2Jt.setImageBitmap(null);
                                }
                            }
                        });

                        xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageLoader.loadGif(xz3, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(2).getImageFocus());
                                    ImageLoader.loadGif(xz3Jt, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(xz3, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(2).getImageBlur());
                                    xz3Jt.setImageBitmap(null);
                                }
                            }
                        });

                        xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageLoader.loadGif(xz4, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(3).getImageFocus());
                                    ImageLoader.loadGif(xz4Jt, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(xz4, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(3).getImageBlur());
                                    xz4Jt.setImageBitmap(null);
                                }
                            }
                        });

                        xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageLoader.loadGif(xz5, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(4).getImageFocus());
                                    ImageLoader.loadGif(xz5Jt, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(xz5, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(4).getImageBlur());
                                    xz5Jt.setImageBitmap(null);
                                }
                            }
                        });

                        xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageLoader.loadGif(xz6, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(5).getImageFocus());
                                    ImageLoader.loadGif(xz6Jt, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(xz6, gameApiData.getData().getHrefPrefix()
                                            + gameApiData.getData().getImagesList().get(5).getImageBlur());
                                    xz6Jt.setImageBitmap(null);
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
     * Loads the plain image of the list entry at the current question's shuffled index; with
     * arrayList [3, 0, ...] and gameIndex 1 it shows entry 3. Needs both gameApiData and arrayList
     * set.
     */
    private void showNowPic() {
        ImageLoader.loadGif(hdsjPic, gameApiData.getData().getHrefPrefix()
                + gameApiData.getData().getImagesList().get(arrayList.get(gameIndex - 1)).getImage());
    }

    /**
     * Judges a press by the view that holds focus. The rules button returns to the rules screen
     * and its voice; option xzN counts the answer and calls true_t when N-1 equals the current
     * shuffled index, else false_t. Any other focused view does nothing.
     */
    private void nowPic() {
        View view = getWindow().getDecorView().findFocus();
        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz_pic://规则
                // With isgz set, the next center press goes through the rules branch of onKeyDown,
                // which moves focus to xz1 and sets loadQuestion again after it was cleared before
                // this call.
                isgz = true;
                ImageLoader.loadGif(sdwdjGz, gameApiData.getData().getHrefPrefix() + gameApiData.getData().getImages());
                playBackgroundMusic(gameApiData.getData().getHrefPrefix() + gameApiData.getData().getVoiceHome());
                break;
            case R.id.hdsj2_3_xz1:
                // Every option press adds to totalAnswer, right or wrong, so it counts attempts
                // rather than questions.
                totalAnswer++;
                if (arrayList.get(gameIndex - 1) == 0) {
                    true_t();
                } else {
                    false_t();
                }
                break;
            case R.id.hdsj2_3_xz2:
                totalAnswer++;
                if (arrayList.get(gameIndex - 1) == 1) {
                    true_t();
                } else {
                    false_t();
                }
                break;
            case R.id.hdsj2_3_xz3:
                totalAnswer++;
                if (arrayList.get(gameIndex - 1) == 2) {
                    true_t();
                } else {
                    false_t();
                }
                break;
            case R.id.hdsj2_3_xz4:
                totalAnswer++;
                if (arrayList.get(gameIndex - 1) == 3) {
                    true_t();
                } else {
                    false_t();
                }
                break;
            case R.id.hdsj2_3_xz5:
                totalAnswer++;
                if (arrayList.get(gameIndex - 1) == 4) {
                    true_t();
                } else {
                    false_t();
                }
                break;
            case R.id.hdsj2_3_xz6:
                totalAnswer++;
                if (arrayList.get(gameIndex - 1) == 5) {
                    true_t();
                } else {
                    false_t();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Plays the right-answer voice and success animation at once and moves on only after one
     * second, while loadQuestion is still false so further presses are dropped.
     */
    private void true_t() {
        playBackgroundMusic(gameApiData.getData().getHrefPrefix() + gameApiData.getData().getVoiceCorrect());

        ImageLoader.loadGifAutoStart(succImg, ServerConfig.successGifUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                succImg.setImageBitmap(null);
                // Index 6 is the last of the six questions, so the game ends here: the score is
                // submitted, the result image and score text are shown, loadQuestion stays false,
                // and end makes the next center press close the screen.
                if (gameIndex == 6) {
                    end = true;
                    submitGameResult(score);

                    ImageLoader.loadGif(sdwdjGz, gameApiData.getData().getHrefPrefix()
                            + gameApiData.getData().getImagesFocus());
                    lhptTv.setText("" + score);
                    playBackgroundMusic(gameApiData.getData().getHrefPrefix()
                            + gameApiData.getData().getVoiceSuccess());
                } else {
                    // Reopens answering and shows the next question's picture; focus stays on the
                    // option just chosen.
                    loadQuestion = true;
                    gameIndex++;
                    showNowPic();
                }
            }
        }, 1000);
    }

    /**
     * Lowers the score, shows the error animation and voice, and after one second reopens
     * answering on the same question, since gameIndex is not changed.
     */
    private void false_t() {
        // Five single decrements make a five-point penalty, applied only above 60; three wrong
        // answers from 100 leave 85, the eighth reaches 60, and later ones cost nothing.
        if (score > 60) {
            score--;
            score--;
            score--;
            score--;
            score--;
        }
        ImageLoader.loadGifAutoStart(errorImg, ServerConfig.errorGif23Url);

        playBackgroundMusic(gameApiData.getData().getHrefPrefix() + gameApiData.getData().getVoiceError());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorImg.setImageBitmap(null);
                loadQuestion = true;
            }
        }, 1000);
    }


    //点击范围内的确定
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad center key gets handling here; every key, center included, still goes on
        // to super.onKeyDown at the end.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Confirm does nothing until the game data and question order have loaded.
                if (gameApiData == null || arrayList == null) {
                    break;
                }
                // The flags are checked in the order end, play, isgz, then answer, so a finished
                // game closes on the next press whatever the other flags hold.
                if (end) {
                    finish();
                } else if (play) {
                    //重新开始
                    play = false;
                    // Restart goes back to the rules state at question 1 and reloads; the new
                    // callback builds and shuffles a fresh question order.
                    isgz = true;
                    gameIndex = 1;
                    loadGif();
                } else if (isgz) {
                    //在游戏规则界面
                    xz1.requestFocus();
                    // Only the first exit from the rules resets totalAnswer and the timer; going
                    // back to the rules through nowPic and out again keeps the count.
                    if (isFirst) {
                        totalAnswer = 0;
                        resetTimer();
                        isFirst = false;
                    }
                    loadQuestion = true;
                    isgz = false;
                    // Clearing the overlay removes the rules picture, and stopping the player
                    // silences the rules voice before answering starts.
                    sdwdjGz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdjGz.setImageBitmap(null);
                    // loadQuestion is cleared before nowPic so that a second press during the
                    // one-second feedback is dropped; true_t and false_t set it again when their
                    // delay ends.
                    if (loadQuestion) {
                        loadQuestion = false;
                        nowPic();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
