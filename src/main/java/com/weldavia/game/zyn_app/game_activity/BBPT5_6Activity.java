/*
 * Runs a remote-control quiz with three stages of four rounds each, driven by the centre D-pad
 * key. onCreate sets the starting state and calls loadData, which fetches the game from the server
 * and then calls showStage to draw the first stage. After that, each centre press goes through
 * onKeyDown, which either leaves the intro screen or hands the focused choice to checkAnswer.
 * checkAnswer branches to onCorrectAnswer or onWrongAnswer, and both re-enable answering after a
 * one-second delay, so canAnswer serialises presses. stage, round, score and the shuffled options
 * list are shared by these methods, and response must be set before any of them run.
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

public class BBPT5_6Activity extends BaseGameActivity {

    private boolean answerLocked = false;
    private boolean restartPending = false;
    private List<Integer> shownIds;
    private List<Integer> idList = new ArrayList<>();
    private boolean hintShown;
    private boolean firstRun;
    private boolean bonusEnabled;
    /**
     * Starts at 100 and only drops, in steps of 5, in onWrongAnswer, never below 60. onCreate sets
     * it again, but the restart branch of onKeyDown does not.
     */
    private int score = 100;
    /**
     * Cleared in onKeyDown just before checkAnswer, and set again by the delayed runnables after a
     * result or when leaving the intro. While it is false, centre presses during play are ignored.
     */
    private boolean canAnswer;
    /**
     * True while the intro or rules image is showing. The next centre press leaves that screen
     * instead of answering, and the delayed start-up music only plays while this is still true.
     */
    private boolean idle;
    private boolean duplicate;
    /**
     * Set after the last round of stage 3; the next centre press closes the activity.
     */
    private boolean finished;
    /**
     * 1-based stage number, 1 to 3; stage - 1 indexes getImagesList().
     */
    private int stage;
    /**
     * 1-based round within a stage, 1 to 4. round - 1 indexes the stage's unshuffled extra list to
     * find the correct answer, so round 2 expects the item originally at index 1.
     */
    private int round;
    private ThreadLocalRandom random;
    /**
     * Game data from loadData. It is null until the first successful fetch, and onKeyDown ignores
     * centre presses until then.
     */
    private GameBean response;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bbpt2_3pic1)
    ImageView bbpt23pic1;
    @BindView(R.id.bbpt2_3pic1_jt)
    ImageView bbpt23pic1Jt;
    @BindView(R.id.bbpt2_3pic2)
    ImageView bbpt23pic2;
    @BindView(R.id.bbpt2_3pic2_jt)
    ImageView bbpt23pic2Jt;
    @BindView(R.id.bbpt2_3pic3)
    ImageView bbpt23pic3;
    @BindView(R.id.bbpt2_3pic3_jt)
    ImageView bbpt23pic3Jt;
    @BindView(R.id.bbpt2_3_xz2)
    ImageView bbpt23Xz2;
    @BindView(R.id.bbpt2_3_xz2_iv)
    ImageView bbpt23Xz2Iv;
    @BindView(R.id.bbpt2_3_xz1)
    ImageView bbpt23Xz1;
    @BindView(R.id.bbpt2_3_xz1_iv)
    ImageView bbpt23Xz1Iv;
    @BindView(R.id.bbpt2_3_xz3)
    ImageView bbpt23Xz3;
    @BindView(R.id.bbpt2_3_xz3_iv)
    ImageView bbpt23Xz3Iv;
    @BindView(R.id.bbpt2_3_succ)
    ImageView bbpt23Succ;
    @BindView(R.id.bbpt2_3_error)
    ImageView bbpt23Error;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.lhpt2_3_bj1)
    ImageView lhpt23Bj1;
    @BindView(R.id.bbpt2_3pic4)
    ImageView bbpt23pic4;
    @BindView(R.id.bbpt2_3pic4_jt)
    ImageView bbpt23pic4Jt;
    @BindView(R.id.bbpt2_3_xz4)
    ImageView bbpt23Xz4;
    @BindView(R.id.bbpt2_3_xz4_iv)
    ImageView bbpt23Xz4Iv;

    private CountDownTimer countDown;

    /**
     * Requests the game by the id in the intent's "bundle" extra. On a 200 code it stores the
     * data, draws the first stage and wires focus highlighting. Another code shows the server's
     * message; a null body or a request error shows a server error toast. In each of those cases
     * the activity closes.
     */
    private void loadData() {
        String url = ServerConfig.seriesGameApiUrl;
        OkGo.<GameBean>get(url).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id")).execute(new ContextJsonConverter<GameBean>(BBPT5_6Activity.this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response2) {
                if (response2.body() != null) {
                    if (response2.body().getCode() == 200) {
                        // 处理数据回来的操作
                        response = response2.body();
                        ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
                        ImageLoader.loadGif(lhpt23Bj1, response.getData().getHrefPrefix() + response.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
                        // 焦点图设置
                        ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusImageUrl);
                        ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);
                        ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);
                        ImageLoader.loadGif(bbpt23Xz4, ServerConfig.pypFocusBgImageUrl);
                        // showStage must run after response is set and with stage at 1 or more,
                        // since it reads getImagesList().get(stage - 1).
                        showStage();
                        // 绑定焦点控件，控制选择条目焦点色
                        bbpt23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(bbpt23Xz1, ServerConfig.pypFocusBgImageUrl);
                                }
                            }
                        });
                        bbpt23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(bbpt23Xz2, ServerConfig.pypFocusBgImageUrl);
                                }
                            }
                        });
                        bbpt23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(bbpt23Xz3, ServerConfig.pypFocusBgImageUrl);
                                }
                            }
                        });
                        bbpt23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(bbpt23Xz4, ServerConfig.pypFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(bbpt23Xz4, ServerConfig.pypFocusBgImageUrl);
                                }
                            }
                        });

                        // 播放首次默认背景音乐
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoice());

                        // After 1.5 s the home music replaces the intro voice, but only if play
                        // has not started, since starting clears idle and stops the player.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!idle) {
                                    return;
                                }
                                // 待游戏界面切换后背景音播放
                                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                            }
                        }, 1500);

                        // 游戏说明默认状态加载焦点图
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.pypRuleFocusImageUrl);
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

            @Override
            public void onError(Response<GameBean> response2) {
                super.onError(response2);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Resets the four picture slots to the hidden image, with the finger marker on slot 1. It then
     * builds options from the first four extra items of the current stage and shuffles them onto
     * the four choice views. The stage must have at least four extra items, or get() throws.
     */
    private void showStage() {
        options = new ArrayList<>();
        // 显示背景
        ImageLoader.loadGif(lhpt23Bj, response.getData().getHrefPrefix() + response.getData().getImagesList().get(stage - 1).getBgImage());
        // 初始化显示对象图片
        ImageLoader.loadGif(bbpt23pic1Jt, ServerConfig.pypFingerGifUrl);
        ImageLoader.loadGif(bbpt23pic1, ServerConfig.pypHideImageUrl);
        ImageLoader.loadGif(bbpt23pic2, ServerConfig.pypHideImageUrl);
        ImageLoader.loadGif(bbpt23pic3, ServerConfig.pypHideImageUrl);
        ImageLoader.loadGif(bbpt23pic4, ServerConfig.pypHideImageUrl);
        // 初始化选项
        options.add(response.getData().getImagesList().get(stage - 1).getExtraList().get(0));
        options.add(response.getData().getImagesList().get(stage - 1).getExtraList().get(1));
        options.add(response.getData().getImagesList().get(stage - 1).getExtraList().get(2));
        options.add(response.getData().getImagesList().get(stage - 1).getExtraList().get(3));
        // shuffle打乱顺序
        Collections.shuffle(options);
        ImageLoader.loadGif(bbpt23Xz1Iv, response.getData().getHrefPrefix() + options.get(0).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz2Iv, response.getData().getHrefPrefix() + options.get(1).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz3Iv, response.getData().getHrefPrefix() + options.get(2).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz4Iv, response.getData().getHrefPrefix() + options.get(3).getImageFocus());
    }

    /**
     * The current stage's four choices in on-screen order: options.get(i) is shown in choice view
     * i + 1.
     */
    List<GameBean.GameData.GameImage.ExtraItem> options = new ArrayList<>();

    private void checkAnswer() {
        View focused = getWindow().getDecorView().findFocus();
        // The rules button is not an answer. Pressing it reopens the intro image, returns to the
        // idle state and plays the home music, without counting a try.
        if (focused.getId() == R.id.sdwdj_4_5_gz_pic) {
            idle = true;
            ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
            return;
        }

        // Counted before the focused slot is checked. The counter is reset when play first starts
        // in onKeyDown.
        totalAnswer++;

        switch (focused.getId()) {
            case R.id.bbpt2_3_xz1:
                // The answer is correct when this slot's item has the same id as the item at index
                // round - 1 of the stage's original list. For example, in round 3 the expected
                // item is the third extra item, whichever slot it was shuffled into.
                if (options.get(0).getId() == response.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId()) {
                    onCorrectAnswer();
                    return;
                }
                break;
            case R.id.bbpt2_3_xz2:
                if (options.get(1).getId() == response.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId()) {
                    onCorrectAnswer();
                    return;
                }
                break;
            case R.id.bbpt2_3_xz3:
                if (options.get(2).getId() == response.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId()) {
                    onCorrectAnswer();
                    return;
                }
                break;
            case R.id.bbpt2_3_xz4:
                if (options.get(3).getId() == response.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId()) {
                    onCorrectAnswer();
                    return;
                }
                break;
            // Focus on any other view gives neither a correct nor a wrong result.
            default:
                return;
        }
        onWrongAnswer();// 未命中则进入错误分支执行逻辑
    }

    /**
     * Stops any running countdown, plays the correct sound and shows the success mark. After one
     * second it advances to the next round, to the next stage after round 4, or to the end screen
     * after round 4 of stage 3.
     */
    private void onCorrectAnswer() {
        // 答对结果后
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        // 播放答对音效
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        ImageLoader.loadGif(bbpt23Succ, ServerConfig.pypSuccessFocusImageUrl);
        // 1秒后清除提示图，恢复可答题状态
        new Handler().postDelayed(new Runnable() {
            public void run() {
                bbpt23Succ.setImageBitmap(null);
                canAnswer = true;
                // 第4轮答对后进入下一关
                if (round == 4) {
                    if (stage < 3) {
                        // Slot 4 is cleared here because showStage redraws all the slots and puts
                        // the marker back on slot 1.
                        bbpt23pic3Jt.setImageBitmap(null);
                        bbpt23pic4.setImageBitmap(null);
                        bbpt23pic4Jt.setImageBitmap(null);
                        stage++;
                        round = 1;
                        showStage();
                    } else {
                        // 第3关结束后，显示游戏结束画面
                        finished = true;
                        // Submits the remaining score, which is 60 to 100 in steps of 5, before
                        // showing it.
                        submitGameResult(score);//提交分数
                        ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                        // 显示最后的得分
                        lhpt23Tv.setText(score + "");
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                        bbpt23pic4.setImageBitmap(null);
                        bbpt23pic4Jt.setImageBitmap(null);
                    }
                } else {
                    // 轮次答对后的显示处理
                    switch (round) {
                        case 1:
                            bbpt23pic1.setImageBitmap(null);
                            bbpt23pic1Jt.setImageBitmap(null);
                            ImageLoader.loadGif(bbpt23pic2, ServerConfig.pypHideImageUrl);
                            ImageLoader.loadGif(bbpt23pic2Jt, ServerConfig.pypFingerGifUrl);
                            break;
                        case 2:
                            bbpt23pic2.setImageBitmap(null);
                            bbpt23pic2Jt.setImageBitmap(null);
                            ImageLoader.loadGif(bbpt23pic3, ServerConfig.pypHideImageUrl);
                            ImageLoader.loadGif(bbpt23pic3Jt, ServerConfig.pypFingerGifUrl);
                            break;
                        case 3:
                            bbpt23pic3.setImageBitmap(null);
                            bbpt23pic3Jt.setImageBitmap(null);
                            ImageLoader.loadGif(bbpt23pic4, ServerConfig.pypHideImageUrl);
                            ImageLoader.loadGif(bbpt23pic4Jt, ServerConfig.pypFingerGifUrl);
                            break;
                    }
                    // Incremented after the switch so the switch sees the round just solved. For
                    // example, solving round 2 reveals slot 3 and then sets round to 3.
                    round++;// 不满足条件则累加轮次数
                }
            }
        }, 1000);
    }

    /**
     * Shows the error mark and sound, and re-enables answering after one second. round and stage
     * are unchanged, so the player retries the same round.
     */
    private void onWrongAnswer() {
        // 答错结果后
        if (score > 60) {// 答错分数-5
            score -= 5;
        }
        ImageLoader.loadGif(bbpt23Error, ServerConfig.pypErrorFocusImageUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        // 1秒后清除提示图，恢复可答题状态
        new Handler().postDelayed(new Runnable() {
            public void run() {
                bbpt23Error.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    /**
     * Sets the starting state before loadData, because the fetch callback calls showStage, which
     * reads stage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbpt4_5);
        ButterKnife.bind(this);

        stage = 1;
        round = 1;
        score = 100;
        idle = true;
        canAnswer = true;
        finished = false;
        firstRun = true;
        random = ThreadLocalRandom.current();
        shownIds = new ArrayList<>();

        loadData();
    }

    /**
     * Only the centre key is handled, as a chain checked in order: data not loaded, game finished,
     * restart pending, intro showing, then answering. Every key, including centre, is still passed
     * on to the superclass afterwards.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Presses before loadData succeeds are ignored, since every later branch reads
                // response.
                if (response == null) {
                    break;
                }
                if (finished) {// 游戏结束后按钮进行游戏结束跳转
                    finish();
                } else if (restartPending) {
                    // 重新开始：重置状态并重新加载数据
                    restartPending = false;
                    idle = true;
                    round = 1;
                    loadData();
                } else {
                    // Leaving the intro moves focus to choice 1, so that checkAnswer has a choice
                    // to read, and stops the intro overlay and music.
                    if (idle) {
                        bbpt23Xz1.requestFocus();
                        // Only the first start resets totalAnswer and the timer. Returning from
                        // the rules button later keeps both running.
                        if (firstRun) {
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        canAnswer = true;
                        idle = false;
                        sdwdj45Gz.setImageBitmap(null);
                        mediaPlayer.stop();
                    } else {
                        sdwdj45Gz.setImageBitmap(null);
                        // canAnswer is cleared before checkAnswer, so repeated presses during the
                        // one-second result delay are ignored.
                        if (canAnswer) {
                            canAnswer = false;
                            checkAnswer();
                        }
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
