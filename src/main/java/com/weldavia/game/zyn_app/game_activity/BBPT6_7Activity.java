/*
 * Runs a remote-control ordering game. The player uses the D-pad centre key to pick the four
 * pictures of each of three rounds in the order the server lists them, all against one 90-second
 * countdown. loadQuestion fetches the game data once and wires up the focus images. onKeyDown then
 * drives a small state machine through the flags homeVoiceEnabled (home screen), canAnswer,
 * timedOut and finished. Starting play calls showRound, each pick goes through checkAnswer to
 * onCorrect or onWrong, and onCorrect's delayed step advances step and round until round 3 ends;
 * every step reads response, so it must be loaded first.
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

public class BBPT6_7Activity extends BaseGameActivity
{

    /**
     * Created only when round 1 is shown and kept running through rounds 2 and 3, so the 90
     * seconds cover the whole game; it is cancelled on a win and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only by a successful load with code 200 and null until then, which the home-screen
     * branch of onKeyDown checks before starting.
     */
    private GameBean response;
    /**
     * True until a game is started from the home screen. It gates the totalAnswer reset,
     * resetTimer and showRound, so returning home mid-game and pressing centre again resumes the
     * current round instead of restarting it.
     */
    private boolean firstRun = true;
    /**
     * Set when the countdown expires; onKeyDown checks it before normal answering, so the next
     * centre press returns to the home screen.
     */
    private boolean timedOut = false;
    /**
     * Set after the last pick of round 3; the next centre press then closes the activity.
     */
    private boolean finished = false;
    /**
     * Also acts as the on-home-screen flag: while true the centre key starts or resumes play, and
     * once play begins it is false, which silences the delayed home voice.
     */
    private boolean homeVoiceEnabled = true;
    /**
     * Cleared on each answer press and set again by the one-second delayed step in onCorrect or
     * onWrong, so presses during feedback are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Runs from 1 to 4: the position in the round's extraList that the next pick must match.
     */
    private int step = 1;
    /**
     * Starts at 100 and loses 5 per wrong pick, never going below 60.
     */
    private int score = 100;
    /**
     * Runs from 1 to 3; index round - 1 selects this round's entry in getImagesList.
     */
    private int round = 1;
    /**
     * 父布局图片
     */
    @BindView(R.id.lhpt_2_3_bj)
    ImageView lhpt23Bj;
    /**
     * 父布局图片1
     */
    @BindView(R.id.lhpt_2_3_bj1)
    ImageView lhpt23Bj1;
    /**
     * 父布局分数
     */
    @BindView(R.id.lhpt_2_3_tv)
    TextView lhpt23Tv;
    /**
     * 四等分父布局图片
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /**
     * 四等分父布局图片
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * 四等分子布局图片1
     */
    @BindView(R.id.bbpt2_3_xz1)
    ImageView bbpt23Xz1;
    /**
     * 四等分子布局图片1
     */
    @BindView(R.id.bbpt2_3_xz1_iv)
    ImageView bbpt23Xz1Iv;
    /**
     * 四等分子布局图片2
     */
    @BindView(R.id.bbpt2_3_xz2)
    ImageView bbpt23Xz2;
    /**
     * 四等分子布局图片2
     */
    @BindView(R.id.bbpt2_3_xz2_iv)
    ImageView bbpt23Xz2Iv;
    /**
     * 四等分子布局图片3
     */
    @BindView(R.id.bbpt2_3_xz3)
    ImageView bbpt23Xz3;
    /**
     * 四等分子布局图片3
     */
    @BindView(R.id.bbpt2_3_xz3_iv)
    ImageView bbpt23Xz3Iv;

    /**
     * 四等分子布局图片4
     */
    @BindView(R.id.bbpt2_3_xz4)
    ImageView bbpt23Xz4;
    /**
     * 四等分子布局图片4
     */
    @BindView(R.id.bbpt2_3_xz4_iv)
    ImageView bbpt23Xz4Iv;
    /**
     * 成功图片
     */
    @BindView(R.id.bbpt2_3_succ)
    ImageView bbpt23Succ;

    /**
     * 错误图片
     */
    @BindView(R.id.bbpt2_3_error)
    ImageView bbpt23Error;

//################pic####################

    /**
     * 子页面时间布局图片
     */
    @BindView(R.id.bbpt4_5_time_iv)
    ImageView bbpt45TimeIv;
    /**
     * 子页面时间布局图片Tv
     */
    @BindView(R.id.bbpt4_5_time_tv)
    TextView bbpt45TimeTv;

    //4个图片
    @BindView(R.id.bbpt2_3_pic1)
    ImageView bbpt23pic1;
    @BindView(R.id.bbpt2_3_pic1_jt)
    ImageView bbpt23pic1Jt;

    @BindView(R.id.bbpt2_3_pic2)
    ImageView bbpt23pic2;
    @BindView(R.id.bbpt2_3_pic2_jt)
    ImageView bbpt23pic2Jt;

    @BindView(R.id.bbpt2_3_pic3)
    ImageView bbpt23pic3;

    @BindView(R.id.bbpt2_3_pic3_jt)
    ImageView bbpt23pic3Jt;

    @BindView(R.id.bbpt2_3_pic4)
    ImageView bbpt23pic4;

    @BindView(R.id.bbpt2_3_pic4_jt)
    ImageView bbpt23pic4Jt;

    /**
     * Logo图片
     */
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;

    /**
     * The round's four choices in shuffled order; index i is the choice drawn in option frame i +
     * 1, which checkAnswer relies on.
     */
    List<GameBean.GameData.GameImage.ExtraItem> options = new ArrayList<>();
    private ThreadLocalRandom random;

    private void loadQuestion() {
        // Requests the game by the id stored in the intent's "bundle" extra, tagged with this
        // activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> result) {
                        if (result.body() != null) {
                            // A non-200 code shows the server's message and closes the activity; a
                            // null body closes it with error code 1, and a failed request closes
                            // it with code 2.
                            if (result.body().getCode() == 200) {
                                response = result.body();
                                //主页GIF
                                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
                                //题目GIF加载
                                ImageLoader.loadGif(lhpt23Bj1, response.getData().getHrefPrefix() + response.getData().getBgImages());
                                //四等分主页图片
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.homeButtonUrl);
                                //子页面时间布局
                                ImageLoader.loadGif(bbpt45TimeIv, ServerConfig.timerIconUrl);
                                //Logo图片
                                ImageLoader.loadGif(ssbb23Age, response.getData().getHrefPrefix() + response.getData().getLogo());

                                // Frame 1 starts with the focused image because onKeyDown gives it
                                // focus when play starts; the listeners below swap each frame
                                // between focused and plain images as focus moves.
                                ImageLoader.loadGif(bbpt23Xz1, ServerConfig.optionFrameFocusedUrl);
                                ImageLoader.loadGif(bbpt23Xz2, ServerConfig.optionFrameUrl);
                                ImageLoader.loadGif(bbpt23Xz3, ServerConfig.optionFrameUrl);
                                ImageLoader.loadGif(bbpt23Xz4, ServerConfig.optionFrameUrl);
                                bbpt23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(bbpt23Xz1, ServerConfig.optionFrameFocusedUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz1, ServerConfig.optionFrameUrl);
                                        }
                                    }
                                });
                                bbpt23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(bbpt23Xz2, ServerConfig.optionFrameFocusedUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz2, ServerConfig.optionFrameUrl);
                                        }
                                    }
                                });
                                bbpt23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(bbpt23Xz3, ServerConfig.optionFrameFocusedUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz3, ServerConfig.optionFrameUrl);
                                        }
                                    }
                                });
                                bbpt23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(bbpt23Xz4, ServerConfig.optionFrameFocusedUrl);
                                        } else {
                                            ImageLoader.loadGif(bbpt23Xz4, ServerConfig.optionFrameUrl);
                                        }
                                    }
                                });

                                // The intro voice plays first. After 1.5 s the home voice replaces
                                // it, but only if the player has not started yet, since starting
                                // clears homeVoiceEnabled.
                                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoice());
                                //延时播放
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!homeVoiceEnabled)
                                            return;

                                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // The home button shown during play swaps to its focused image
                                // when the D-pad reaches it; checkAnswer treats a press on it as
                                // returning home.
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.homeButtonFocusedUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.homeButtonUrl);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showMessage(result.body().getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> result) {
                        super.onError(result);
                        ToastUtils.showServerError(2);
                        finish();
                    }

                });
    }


    /**
     * Prepares the current round. For round 1 it also (re)starts the shared countdown. It then
     * resets the four slot images with the arrow on slot 1 and fills the four option frames with
     * the round's first four extraList items in shuffled order; the round's extraList needs at
     * least four items.
     */
    private void showRound() {
        //时间加载
        if (round == 1) {
            // Cancelling first keeps a single timer ticking after a timeout restart calls this
            // again.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Counts down 90 000 ms in 1 000 ms ticks, and onTick shows whole seconds left; for
            // example, 89 999 ms shows 89.
            countDownTimer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long l) {
                    bbpt45TimeTv.setText(String.valueOf(l / 1000));
                }

                @Override
                public void onFinish() {
                    // On expiry 0 is passed to uploadScore whatever the progress, and timedOut
                    // routes the next centre press back to the home screen.
                    uploadScore(0);
                    timedOut = true;
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceFail());
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesCurrent());
                }
            };
            countDownTimer.start();
        }

        options = new ArrayList<>();
        //主背景页

        ImageLoader.loadGif(lhpt23Bj, response.getData().getHrefPrefix() + response.getData().getImagesList().get(round - 1).getBgImage());
        //父图标第一张
        ImageLoader.loadGif(bbpt23pic1Jt, ServerConfig.arrowUrl);
        //父图标第二张
        bbpt23pic2Jt.setImageBitmap(null);
        //父图标第三张
        bbpt23pic3Jt.setImageBitmap(null);
        //父图标第四张
        bbpt23pic4Jt.setImageBitmap(null);

        ImageLoader.loadGif(bbpt23pic1, ServerConfig.pictureSlotUrl);
        ImageLoader.loadGif(bbpt23pic2, ServerConfig.pictureSlotUrl);
        ImageLoader.loadGif(bbpt23pic3, ServerConfig.pictureSlotUrl);
        ImageLoader.loadGif(bbpt23pic4, ServerConfig.pictureSlotUrl);

        //随机
        options.add(response.getData().getImagesList().get(round - 1).getExtraList().get(0));
        options.add(response.getData().getImagesList().get(round - 1).getExtraList().get(1));
        options.add(response.getData().getImagesList().get(round - 1).getExtraList().get(2));
        options.add(response.getData().getImagesList().get(round - 1).getExtraList().get(3));
        // Shuffling changes only where the choices appear; checkAnswer still takes the expected
        // order from extraList itself.
        Collections.shuffle(options); // 随机重新排序列表

        ImageLoader.loadGif(bbpt23Xz1Iv, response.getData().getHrefPrefix() + options.get(0).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz2Iv, response.getData().getHrefPrefix() + options.get(1).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz3Iv, response.getData().getHrefPrefix() + options.get(2).getImageFocus());
        ImageLoader.loadGif(bbpt23Xz4Iv, response.getData().getHrefPrefix() + options.get(3).getImageFocus());
    }

    /**
     * Judges a centre press by which view has focus. Focus on the home button returns to the home
     * screen without counting an answer. Otherwise totalAnswer goes up by one, and the focused
     * frame's option id is compared with the id at extraList[step - 1] for this round. For
     * example, in step 2 with extraList A, B, C, D and options C, A, D, B, only frame 4 (B) is
     * correct.
     */
    private void checkAnswer() {
        View v = getWindow().getDecorView();
        View focusView = v.findFocus();
        // Going home leaves canAnswer false; the home-screen branch of onKeyDown sets it true
        // again when play resumes.
        if (focusView.getId() == R.id.sdwdj_4_5_gz_pic) {
            homeVoiceEnabled = true;
            ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
            return;
        } else {
            totalAnswer += 1;
            switch (focusView.getId()) {
                case R.id.bbpt2_3_xz1:
                    if (options.get(0).getId() == response.getData().getImagesList().get(round - 1).getExtraList().get(step - 1).getId()) {
                        onCorrect();
                        return;
                    }
                    break;
                case R.id.bbpt2_3_xz2:
                    if (options.get(1).getId() == response.getData().getImagesList().get(round - 1).getExtraList().get(step - 1).getId()) {
                        onCorrect();
                        return;
                    }
                    break;
                case R.id.bbpt2_3_xz3:
                    if (options.get(2).getId() == response.getData().getImagesList().get(round - 1).getExtraList().get(step - 1).getId()) {
                        onCorrect();
                        return;
                    }
                    break;
                case R.id.bbpt2_3_xz4:
                    if (options.get(3).getId() == response.getData().getImagesList().get(round - 1).getExtraList().get(step - 1).getId()) {
                        onCorrect();
                        return;
                    }
                    break;
                // Any other focused view ends the check after counting the press in totalAnswer,
                // with no score change or feedback.
                default:
                    return;
            }
        }
        // Reached only through a break, meaning an option frame was focused but its id did not
        // match.
        onWrong();
    }

    /**
     * Plays the correct sound and shows the success image at once. After one second it clears the
     * image, allows answering again, and then moves the arrow to the next slot, starts the next
     * round, or ends the game after the fourth pick of round 3.
     */
    private void onCorrect() {
        new Handler().removeCallbacksAndMessages(null);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        ImageLoader.loadGif(bbpt23Succ, ServerConfig.successUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Succ.setImageBitmap(null);
                canAnswer = true;
                //本轮四步完成
                if (step == 4) {
                    if (round < 3) {   //还能进入下一阶段
                        //三次全变成空格子了
                        bbpt23pic3Jt.setImageBitmap(null);
                        bbpt23pic4.setImageBitmap(null);
                        bbpt23pic4Jt.setImageBitmap(null);
                        //第几轮
                        round++;
                        //第几步
                        step = 1;
                        // showRound reloads all four slots with the arrow back on slot 1; the
                        // countdown keeps running because showRound only creates it for round 1.
                        showRound();
                    } else {
                        countDownTimer.cancel(); // 停表：否则 90 秒到时又上报 0 分
                        // finished makes the next centre press close the activity; the final score
                        // is passed to submitGameResult and shown in lhpt23Tv.
                        finished = true;
                        submitGameResult(score);
                        ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                        lhpt23Tv.setText("" + score);
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                    }
                    return;
                }

                // Runs for steps 1 to 3. It hides the slot just filled and its arrow, then shows
                // the next slot with the arrow. step++ comes after, so the switch sees the step
                // just completed: finishing step 2 moves the arrow to slot 3 and makes step 3.
                switch (step) {
                    case 1:
                        bbpt23pic1.setImageBitmap(null);
                        bbpt23pic1Jt.setImageBitmap(null);
                        ImageLoader.loadGif(bbpt23pic2, ServerConfig.pictureSlotUrl);
                        ImageLoader.loadGif(bbpt23pic2Jt, ServerConfig.arrowUrl);
                        break;
                    case 2:
                        bbpt23pic2.setImageBitmap(null);
                        bbpt23pic2Jt.setImageBitmap(null);
                        ImageLoader.loadGif(bbpt23pic3, ServerConfig.pictureSlotUrl);
                        ImageLoader.loadGif(bbpt23pic3Jt, ServerConfig.arrowUrl);
                        break;
                    case 3:
                        bbpt23pic3.setImageBitmap(null);
                        bbpt23pic3Jt.setImageBitmap(null);
                        ImageLoader.loadGif(bbpt23pic4, ServerConfig.pictureSlotUrl);
                        ImageLoader.loadGif(bbpt23pic4Jt, ServerConfig.arrowUrl);
                        break;
                }
                step++;
            }
        }, 1000);
    }

    /**
     * Costs 5 points only while the score is above 60, so 100 falls to 60 after eight wrong picks
     * and stays there. The error image and sound show for one second before answering is allowed
     * again.
     */
    private void onWrong() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(bbpt23Error, ServerConfig.errorUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bbpt23Error.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbpt4_5);
        // Views are bound before loadQuestion because its callback writes to them; play itself
        // waits for the centre key.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadQuestion();
    }

    //此Activity被销毁杀死所有计时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles only the D-pad centre key, and every key is still passed to super. Branches are
     * checked in order: finished closes the activity, timedOut restores the starting values and
     * home screen, homeVoiceEnabled starts or resumes play, and otherwise the press is an answer.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else if (timedOut) {
                    // firstRun = true makes the next start reset totalAnswer and call showRound
                    // for round 1, which recreates the timer.
                    firstRun = true;
                    timedOut = false;
                    homeVoiceEnabled = true;
                    step = 1;
                    round = 1;
                    score = 100;
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoice());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!homeVoiceEnabled)
                                return;
                            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                        }
                    }, 1500);
                } else if (homeVoiceEnabled) {
                    // Before the load succeeds there is nothing to show, so the press is ignored.
                    if (response == null) {
                        break;
                    }
                    //获得聚焦
                    bbpt23Xz1.requestFocus();
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                        showRound();
                    }
                    canAnswer = true;
                    homeVoiceEnabled = false;
                    // sdwdj45Gz holds the home, fail or win image, so clearing it, along with
                    // stopping the home voice, reveals the board.
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // canAnswer is cleared before checking, so repeated presses during the
                    // one-second feedback are ignored.
                    if (canAnswer) {
                        canAnswer = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
