/*
 * Runs a four-round addition game driven by the remote's center key: each round animates a random
 * row of 1–9 blocks, then a second row of 1–9, and the player enters their sum through focused
 * digit buttons. The step field carries the whole flow (0 is the home screen, 1 to 4 are rounds, 5
 * is the result screen), and inputReady gates presses so a digit is only taken after an animation
 * or a penalty has finished. onKeyDown routes presses to onDigitPressed, which turns the focused
 * view into a digit and passes it to checkAnswer; a right answer advances step and calls
 * showRound, and a wrong one calls penalize. A 90-second CountDownTimer starts with the first
 * round, and onWin cancels it and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.constant.ServerConfig;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

public class SSXTC5_6Activity extends BaseGameActivity {
    /**
     * 0 means the home screen, 1 to 4 the current round, 5 the result screen after the fourth
     * correct answer.
     */
    private int step = 0;
    private AssetManager assets;
    /**
     * True only once a round's animation has ended or a penalty has cleared; onDigitPressed sets
     * it false on each accepted press, so presses made while it is false are ignored.
     */
    private boolean inputReady = false;
    @BindView(R.id.ssxtc_ll1)
    LinearLayout ssxtc_ll1;
    @BindView(R.id.ssxtc_ll2)
    LinearLayout ssxtc_ll2;
    @BindView(R.id.ssbb2_3_yuansuan_shizhong)
    ImageView ssbb2_3_yuansuan_shizhong;
    @BindView(R.id.ssbb2_3_yuansuan_shizhong_num)
    TextView ssbb2_3_yuansuan_shizhong_num;
    /**
     * Starts at 100 and loses 5 per wrong answer, but never goes below 60.
     */
    private int score = 100;
    private CountDownTimer timer;
    /**
     * Set while the rules screen is shown, so the next center press only closes that screen.
     */
    private boolean inRules = false;
    /**
     * Set by the timer's onFinish; while true, a center press restarts the game instead of taking
     * input.
     */
    private boolean timeUp = false;
    /**
     * Makes the first close of the rules screen also reset totalAnswer to zero, once per activity
     * instance.
     */
    private boolean firstLaunch = true;
    @BindView(R.id.ssbb2_3_sz0)
    ImageView ssbb23Sz0;
    @BindView(R.id.ssbb2_3_sz1)
    ImageView ssbb23Sz1;
    @BindView(R.id.ssbb2_3_sz2)
    ImageView ssbb23Sz2;
    @BindView(R.id.ssbb2_3_sz3)
    ImageView ssbb23Sz3;
    @BindView(R.id.ssbb2_3_sz4)
    ImageView ssbb23Sz4;
    @BindView(R.id.ssbb2_3_sz5)
    ImageView ssbb23Sz5;
    @BindView(R.id.ssbb2_3_sz6)
    ImageView ssbb23Sz6;
    @BindView(R.id.ssbb2_3_sz7)
    ImageView ssbb23Sz7;
    @BindView(R.id.ssbb2_3_sz8)
    ImageView ssbb23Sz8;
    @BindView(R.id.ssbb2_3_sz9)
    ImageView ssbb23Sz9;
    @BindView(R.id.ssbb2_3_yuansuan_left)
    ImageView ssbb23YuansuanLeft;
    @BindView(R.id.ssbb2_3_yuansuan_zhong)
    ImageView ssbb23YuansuanZhong;
    @BindView(R.id.ssbb2_3_yuansuan_right)
    ImageView ssbb23YuansuanRight;
    @BindView(R.id.ssbb2_3_yuansuan_jg)
    ImageView ssbb23YuansuanJg;
    @BindView(R.id.ssbb2_3_yuansuan_jg1)
    ImageView ssbb23YuansuanJg1;
    @BindView(R.id.ssbb2_3_left_pic)
    ImageView ssbb23LeftPic;
    @BindView(R.id.ssbb2_3_left_pic1)
    ImageView ssbb23LeftPic1;
    @BindView(R.id.ssbb2_3_left_pic3)
    ImageView ssbb23LeftPic3;
    @BindView(R.id.ssbb2_3_left_pic4)
    ImageView ssbb23LeftPic4;
    @BindView(R.id.ssbb2_3_left_guize)
    ImageView ssbb23LeftGuize;
    @BindView(R.id.ssbb2_3_pic)
    ImageView ssbb23Pic;
    @BindView(R.id.ssbb2_3_pic2)
    ImageView ssbb2_3_pic2;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    // 随机
    private ThreadLocalRandom random;
    //左左侧 第一组数字方块 数量
    private int leftCount = 0;
    //右侧 第二组数字方块 数量
    private int rightCount = 0;
    //总数 leftCount+rightCount
    private int targetSum = 0;
    /**
     * Second-digit views for two-digit sums: Jg11 shows the second typed digit and Jg12 its error
     * mark.
     */
    @BindView(R.id.ssbb2_3_yuansuan_jg11)
    ImageView ssbb23YuansuanJg11;
    @BindView(R.id.ssbb2_3_yuansuan_jg12)
    ImageView ssbb23YuansuanJg12;
    @BindView(R.id.ssbb2_3_tv)
    TextView ssbb2_3_tv;
    /**
     * Holds the first digit of a two-digit answer; it is empty when no digit is pending.
     */
    private String typedDigits = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ssxtc3_4);
        ButterKnife.bind(this);
        // Shows the home screen and starts its audio; no round or countdown starts until the first
        // center press.
        resetGame();
        resetTimer();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish cannot touch views after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // showRound needs random, and showRound is only reached from this key path, so it is
        // always set before the first round is drawn.
        if (random == null) {
            random = ThreadLocalRandom.current();
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // This check comes first, so after time runs out any center press goes back to the
                // home screen. resetGame does not start the timer; it starts again when step goes
                // from 0 to 1.
                if (timeUp) {
                    resetGame();
                    break;
                }
                // Closing the rules screen clears the overlay picture and stops the rules audio
                // without moving the round forward.
                if (inRules) {
                    if (firstLaunch) {
                        totalAnswer = 0;
                        firstLaunch = false;
                    }
                    inRules = false;
                    ssbb23Pic.setImageBitmap(null);
                    mediaPlayer.stop();
                    break;
                }
                // On the result screen a center press leaves the activity.
                if (step == 5) {
                    finish();
                    break;
                }
                // The first press on the home screen clears it, stops its audio, draws round 1 and
                // starts the 90-second countdown.
                if (step == 0) {
                    ssbb23Pic.setImageBitmap(null);
                    mediaPlayer.stop();
                    step = 1;
                    showRound();
                    startTimer();
                    break;
                }
                // During a round every center press is treated as a digit entry or a rules
                // request, depending on which view has focus.
                ssbb23Pic.setImageBitmap(null);
                onDigitPressed();
                break;
        }
        // The event is always passed on to the superclass, even when it was handled here.
        return super.onKeyDown(keyCode, event);
    }

    // 将输入的数字 根据题目进行验证 给出答案步骤 进入下题/重置题目
    private void checkAnswer(int currentDigit) {
        // Compares the entered digit with targetSum. Sums below 10 are judged on one press; larger
        // sums take the first press as the tens digit and judge on the second.
        String digitsText = String.valueOf(currentDigit);
        // targetSum runs from 2 to 18, because both counts come from nextInt(1, 10). For example 4
        // + 3 = 7 is answered with one digit.
        if (targetSum < 10) {
            String src = ServerConfig.puzzleHost + "/upload_puzzle/" + "/ssxtc/ssxtc_total_" + currentDigit + ".png";
            ImageLoader.loadGif(ssbb23YuansuanJg, src);
            // A right answer in rounds 1 to 3 marks progress; in round 4 it ends the game instead.
            if (targetSum == currentDigit) {
                //一题做完，并没完全结束
                if (step == 4) {//达到第4题，全部做对，提交分数，结束游戏
                    // onWin returns before any round is advanced, so step stays 4 until its own
                    // delayed step sets it to 5.
                    onWin();
                    return;
                }
                playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                // step selects the progress image: step 2 loads ssxtc_plan_2.png into
                // ssbb23LeftPic1, and any step above 3 uses ssbb23LeftPic4.
                String src1 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                        "/ssxtc/ssxtc_plan_" + step + ".png";
                switch (step) {
                    case 1:
                        ImageLoader.loadGif(ssbb23LeftPic, src1);
                        break;
                    case 2:
                        ImageLoader.loadGif(ssbb23LeftPic1, src1);
                        break;
                    case 3:
                        ImageLoader.loadGif(ssbb23LeftPic3, src1);
                        break;
                    default:
                        ImageLoader.loadGif(ssbb23LeftPic4, src1);
                        break;
                }
                // The half-second wait lets the right-answer feedback show before showRound clears
                // the board. inputReady stays false until the next round's animation ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        step++;
                        showRound();
                    }
                }, 500);
            } else {
                //答错，扣分并清空输入
                String src2 = ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif";
                ImageLoader.loadGif(ssbb23YuansuanJg1, src2);
                // penalize lowers the score, then after 500 ms clears the error images and turns
                // input back on.
                penalize();
            }
        } else {
            // With no digit pending, this press is stored as the tens digit and input is opened
            // again for the second digit; it is not checked against the sum yet.
            if (TextUtils.isEmpty(typedDigits)) {
                typedDigits = digitsText;
                String src = ServerConfig.puzzleHost + "/upload_puzzle/" + "/ssxtc/ssxtc_total_" + currentDigit + ".png";
                ImageLoader.loadGif(ssbb23YuansuanJg, src);
                inputReady = true;
            } else {
                String src0 = ServerConfig.puzzleHost + "/upload_puzzle/" + "/ssxtc/ssxtc_total_" + currentDigit + ".png";
                ImageLoader.loadGif(ssbb23YuansuanJg11, src0);
                // The digits are joined as text and then parsed: pending "1" and a press of 3 give
                // "13", which is 13 and equals a sum of 9 + 4.
                if (targetSum == Integer.valueOf(typedDigits + currentDigit)) {//假定targetSum 是两位数的情况(>=10)
                    // 清空typedDiget 根据step来 下一题/下一步(提交分数result)
                    typedDigits = "";
                    if (step == 4) {//达到第4题，全部做对，提交分数，结束游戏
                        onWin();
                        return;
                    }
                    // Matches the single-digit branch: feedback, a progress image chosen by step,
                    // then the next round after 500 ms.
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    String src1 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                            "/ssxtc/ssxtc_plan_" + step + ".png";
                    switch (step) {
                        case 1:
                            ImageLoader.loadGif(ssbb23LeftPic, src1);
                            break;
                        case 2:
                            ImageLoader.loadGif(ssbb23LeftPic1, src1);
                            break;
                        case 3:
                            ImageLoader.loadGif(ssbb23LeftPic3, src1);
                            break;
                        default:
                            ImageLoader.loadGif(ssbb23LeftPic4, src1);
                            break;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            step++;
                            showRound();
                        }
                    }, 500);
                } else {
                    // 判断typeDigits 在判断currentDigit 然后叠加 显示叉
                    String src2 = ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif";
                    String src2_2 = ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif";
                    // Both digit slots get an error mark, because the pair as a whole was wrong.
                    ImageLoader.loadGif(ssbb23YuansuanJg1, src2);
                    ImageLoader.loadGif(ssbb23YuansuanJg12, src2_2);

                    // penalize also empties typedDigits after its delay, so the next try starts
                    // again from the tens digit.
                    penalize();
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav");
                }
            }
        }
    }

    // 初始化 游戏
    private void resetGame() {
        // Puts the activity back on the home screen: step 0, score 100, all flags cleared, the
        // home audio and pictures loaded, the clock shown as 90 and every progress image emptied.
        // It does not start the timer.
        step = 0;
        score = 100;
        inputReady = false;
        inRules = false;
        typedDigits = "";
        timeUp = false;
        // The old player is released before a new one is made, so a restart never leaves two
        // players holding audio at once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        assets = getResources().getAssets();
        try {
            // The audio comes from the app's assets, not from the puzzle host. An IOException is
            // only printed, and the game goes on without sound.
            AssetFileDescriptor AFD = assets.openFd("ssxtc_home.wav");
            mediaPlayer.setDataSource(AFD.getFileDescriptor(),
                    AFD.getStartOffset(), AFD.getLength());
            // The descriptor can be closed as soon as setDataSource returns, because MediaPlayer
            // keeps its own reference.
            AFD.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String src1 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                "/ssxtc/ssxtc_home.jpg";
        ImageLoader.loadGif(ssbb23Pic, src1);
        String src2 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                "/ssxtc/ssxtc_5-6_bg.jpg";
        String src3 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                "/ssxtc/time.png";
        ImageLoader.loadGif(ssbb2_3_pic2, src2);
        ImageLoader.loadGif(ssbb2_3_yuansuan_shizhong, src3);
        // Shows the full time before the countdown starts; onTick overwrites it once the timer
        // runs.
        ssbb2_3_yuansuan_shizhong_num.setText("90");
        ssbb23LeftPic.setImageBitmap(null);
        ssbb23LeftPic1.setImageBitmap(null);
        ssbb23LeftPic3.setImageBitmap(null);
        ssbb23LeftPic4.setImageBitmap(null);
    }

    private void startTimer() {
        // Counts 90 seconds and ticks once a second. Each call makes a new timer and keeps only
        // the latest in the timer field.
        timer = new CountDownTimer(90000, 1000) {
            @Override
            public void onFinish() {
                // From here on, center presses restart the game, and the failure picture covers
                // the board.
                timeUp = true;
                String src = ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_error.jpg";
                ImageLoader.loadGif(ssbb23Pic, src);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 45,700 ms gives 45.
                ssbb2_3_yuansuan_shizhong_num.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    /**
     * Runs on the fourth right answer: it stops the clock, submits the current score, then after
     * 500 ms shows the success screen and plays the success audio.
     */
    private void onWin() {
        if (timer != null) {
            timer.cancel();
        }
        submitGameResult(score);
        String src5 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                "/ssxtc/ssxtc_plan_4.png";
        ImageLoader.loadGif(ssbb23LeftPic4, src5);
        // The delay lets the last progress image appear before the success picture covers the
        // board.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Step 5 makes the next center press finish the activity.
                step = 5;
                String src = ServerConfig.puzzleHost + "/upload_puzzle/" +
                        "/ssxtc/ssxtc_success.jpg";
                ImageLoader.loadGif(ssbb23Pic, src);

                ssbb2_3_tv.setText(score + "");
                ssbb2_3_tv.setVisibility(View.VISIBLE);
                // The old player is released before the success audio gets a new one, as in
                // resetGame.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                assets = getResources().getAssets();
                try {
                    AssetFileDescriptor afd = assets.openFd("ssxtc_success.wav");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(),
                            afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }, 500);
    }

    /**
     * Clears the board and draws a new round. The left row gets leftCount blocks, and only when
     * its last block finishes does the right row get its own count, set targetSum and, after the
     * right row's last block, allow input.
     */
    private void showRound() {
        inputReady = false;
        //先移除所有动态生成的图片（原先可能存留的数字或猫）
        ssbb23YuansuanJg.setImageBitmap(null);
        ssbb23YuansuanJg1.setImageBitmap(null);
        ssbb23YuansuanJg11.setImageBitmap(null);
        ssbb23YuansuanJg12.setImageBitmap(null);
        ssbb23YuansuanLeft.setImageBitmap(null);
        ssbb23YuansuanZhong.setImageBitmap(null);
        ssbb23YuansuanRight.setImageBitmap(null);
        // Both rows are emptied so blocks from the last round do not remain.
        ssxtc_ll1.removeAllViews();
        ssxtc_ll2.removeAllViews();
        // nextInt(1, 10) excludes 10, so each row has 1 to 9 blocks.
        leftCount = random.nextInt(1, 10);
        for (int i = 0; i < leftCount; i++) {
            View finalItem = View.inflate(this, R.layout.item_ssxtc, null);
            int j = i;
            // Block i first shows the focus animation at 300 × (i + 1) ms and switches to its
            // still image 300 ms later. With 3 blocks the switches happen at 600, 900 and 1200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadGif(finalItem.findViewById(R.id.item_ssxtc_iv),
                            ServerConfig.puzzleHost + "/upload_puzzle/" + "/ssxtc/focus.gif?1");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String src = ServerConfig.puzzleHost + "/upload_puzzle/" +
                                    "/ssxtc/ssxtc_1.png";
                            ImageLoader.loadGif(finalItem.findViewById(R.id.item_ssxtc_iv), src);
                            // Only the last left block starts the right row, so rightCount and
                            // targetSum are set only after the whole left row has appeared.
                            if (j == leftCount - 1) {
                                String src1 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                                        "/ssxtc/ssxtc_left_" + leftCount + ".gif";
                                ImageLoader.loadGif(ssbb23YuansuanLeft, src1);
                                rightCount = random.nextInt(1, 10);
                                // For example, 6 left blocks and 7 right blocks give targetSum 13,
                                // which needs a two-digit answer.
                                targetSum = leftCount + rightCount;
                                for (int i = 0; i < rightCount; i++) {
                                    View finalItem1 = View.inflate(SSXTC5_6Activity.this, R.layout.item_ssxtc, null);
                                    int k = i;
                                    // Right-row timing counts from the moment the last left block
                                    // finished, with the same 300 ms steps.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoader.loadGif(finalItem1.findViewById(R.id.item_ssxtc_iv),
                                                    ServerConfig.puzzleHost + "/upload_puzzle/" + "/ssxtc/focus.gif?1");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ImageLoader.loadGif(finalItem1.findViewById(R.id.item_ssxtc_iv),
                                                            ServerConfig.puzzleHost + "/upload_puzzle/" +
                                                                    "/ssxtc/ssxtc_1_show.png");
                                                    if (k == rightCount - 1) {
                                                        String src1 = ServerConfig.puzzleHost + "/upload_puzzle/" +
                                                                "/ssxtc/ssxtc_left_" + rightCount + ".gif";
                                                        ImageLoader.loadGif(ssbb23YuansuanRight, src1);
                                                        // Input opens only after the last right block has
                                                        // shown its still image and the count picture is in
                                                        // place.
                                                        inputReady = true;
                                                    }
                                                }
                                            }, 300);
                                        }
                                    }, 300 * (i + 1));
                                    // The block views are added to the row at once; only their
                                    // pictures arrive later through the delayed callbacks.
                                    ssxtc_ll2.addView(finalItem1);
                                }
                            }
                        }
                    }, 300);
                }
            }, 300 * (i + 1));
            // The loop adds every left block straight away, while each picture is filled in by its
            // own delayed callback.
            ssxtc_ll1.addView(finalItem);
        }
    }

    // 限时 输入的每次错误 都减少一次分数 达到接近60的时候不再扣除
    private void penalize() {
        // Takes 5 points off only while the score is above 60: 65 drops to 60, and after that
        // wrong answers cost nothing.
        if (score > 60) {
            score -= 5;
        }
        // After 500 ms the error and digit images are cleared, any pending tens digit is dropped
        // and input opens again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 数字都设置为null
                ssbb23YuansuanJg.setImageBitmap(null);
                ssbb23YuansuanJg1.setImageBitmap(null);
                ssbb23YuansuanJg11.setImageBitmap(null);
                ssbb23YuansuanJg12.setImageBitmap(null);

                typedDigits = "";
                inputReady = true;
            }
        }, 500);
    }

    /**
     * Handles a center press during a round using whichever view holds focus: the rules button
     * opens the rules screen at any time, and a digit button is taken only while inputReady is
     * true.
     */
    private void onDigitPressed() {
        View v = getWindow().getDecorView().findFocus();
        // The rules check comes before the inputReady gate, so the rules screen can open even in
        // the middle of an animation.
        if (v.getId() == R.id.ssbb2_3_left_guize) {
            inRules = true;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            assets = getResources().getAssets();
            try {
                AssetFileDescriptor AFD = assets.openFd("ssxtc_home.wav");
                mediaPlayer.setDataSource(AFD.getFileDescriptor(),
                        AFD.getStartOffset(), AFD.getLength());
                AFD.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            String src = ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg";
            ImageLoader.loadGif(ssbb23Pic, src);
            return;
        }

        // Presses during an animation or a penalty delay are dropped here and not counted.
        if (!inputReady) {
            return;
        }
        // Closing input at once means a second fast press cannot be judged before the first one
        // has been handled.
        inputReady = false;
        // The counter goes up once for every accepted press, before the focused view is turned
        // into a digit.
        totalAnswer++;
        int currentDigit;
        // Maps each digit button's id to its value. Any other focused view returns here, and input
        // stays closed.
        switch (v.getId()) {
            case R.id.ssbb2_3_sz0:
                currentDigit = 0;
                break;
            case R.id.ssbb2_3_sz1:
                currentDigit = 1;
                break;
            case R.id.ssbb2_3_sz2:
                currentDigit = 2;
                break;
            case R.id.ssbb2_3_sz3:
                currentDigit = 3;
                break;
            case R.id.ssbb2_3_sz4:
                currentDigit = 4;
                break;
            case R.id.ssbb2_3_sz5:
                currentDigit = 5;
                break;
            case R.id.ssbb2_3_sz6:
                currentDigit = 6;
                break;
            case R.id.ssbb2_3_sz7:
                currentDigit = 7;
                break;
            case R.id.ssbb2_3_sz8:
                currentDigit = 8;
                break;
            case R.id.ssbb2_3_sz9:
                currentDigit = 9;
                break;
            default:
                return;
        }
        checkAnswer(currentDigit);
    }
}
