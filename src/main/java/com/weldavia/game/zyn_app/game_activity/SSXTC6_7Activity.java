/*
 * Runs a four-round counting arithmetic game driven by the remote's center key. onKeyDown routes
 * each center press by state. It returns home after a timeout, closes the guide, finishes after
 * the score screen, starts round one, or passes the press to handleFocusedClick, which maps the
 * focused digit button to submitDigit. generateRound animates two rows of item views, then picks
 * the operator and operand and sets expectedResult. submitDigit checks one or two digits against
 * that value, then either advances the stage or deducts points through resetAfterError, while a
 * 15-second CountDownTimer restarts with each round.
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

/**
 * Extends BaseGameActivity, from which it uses mediaPlayer, totalAnswer, playBackgroundMusic,
 * submitGameResult and resetTimer.
 */
public class SSXTC6_7Activity extends BaseGameActivity {

    /**
     * Rows for the inflated item views: this one shows itemCount views for the first operand,
     * ssxtc_ll2 shows operand views for the second; generateRound empties both each round.
     */
    @BindView(R.id.ssbb2_3_age1)
    LinearLayout ssxtc_ll1;
    @BindView(R.id.ssbb2_3_age2)
    LinearLayout ssxtc_ll2;
    @BindView(R.id.ssbb2_3_pic)
    ImageView ssbb23Pic;
    /**
     * Progress marks: ssbb23LeftPic, LeftPic1 and LeftPic3 are filled after rounds 1 to 3 in
     * submitDigit, ssbb23LeftPic4 by showSuccess; showHome clears all four.
     */
    @BindView(R.id.ssbb2_3_left_pic4)
    ImageView ssbb23LeftPic4;
    @BindView(R.id.ssbb2_3_left_pic3)
    ImageView ssbb23LeftPic3;
    @BindView(R.id.ssbb2_3_left_pic1)
    ImageView ssbb23LeftPic1;
    @BindView(R.id.ssbb2_3_left_pic)
    ImageView ssbb23LeftPic;

    @BindView(R.id.ssbb2_3_tv)
    TextView ssbb2_3_tv;
    /**
     * Digit buttons 0 to 9; handleFocusedClick maps whichever one has focus to submitDigit.
     */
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
    /**
     * Guide button; clicking it shows the home image and audio again until the next center press.
     */
    @BindView(R.id.ssbb2_3_left_guize)
    ImageView ssbb23LeftGuize;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    @BindView(R.id.ssbb2_3_pic2)
    ImageView ssbb2_3_pic2;
    @BindView(R.id.ssbb2_3_yuansuan_zhong)
    ImageView ssbb23YuansuanZhong;
    @BindView(R.id.ssbb2_3_yuansuan_left)
    ImageView ssbb23YuansuanLeft;
    @BindView(R.id.ssbb2_3_yuansuan_right)
    ImageView ssbb23YuansuanRight;
    /**
     * Answer slots: Jg holds a single-digit answer or the first of two digits, Jg11 the second
     * digit, and Jg1 and Jg12 the error marks beside them.
     */
    @BindView(R.id.ssbb2_3_yuansuan_jg)
    ImageView ssbb23YuansuanJg;
    @BindView(R.id.ssbb2_3_yuansuan_jg1)
    ImageView ssbb23YuansuanJg1;
    @BindView(R.id.ssbb2_3_yuansuan_jg11)
    ImageView ssbb23YuansuanJg11;
    @BindView(R.id.ssbb2_3_yuansuan_jg12)
    ImageView ssbb23YuansuanJg12;
    @BindView(R.id.ssbb2_3_yuansuan_shizhong)
    ImageView ssbb2_3_yuansuan_shizhong;
    @BindView(R.id.ssbb2_3_yuansuan_shizhong_num)
    TextView ssbb2_3_yuansuan_shizhong_num;

    /**
     * Replaced by startTimer and cancelled on success and in onDestroy, so onFinish does not run
     * once the game has ended.
     */
    private CountDownTimer countDownTimer;
    private AssetManager assetManager;
    /**
     * 0 is the home screen, 1 to 4 the round being played, 5 the score screen set by showSuccess.
     */
    private int stage = 0;
    /**
     * Gates digit presses: cleared by generateRound until its animation ends and by
     * handleFocusedClick on each accepted press, then set again by submitDigit or resetAfterError.
     */
    private boolean inputEnabled = false;
    /**
     * Loses 5 per wrong answer but never drops below 60; this is the value passed to
     * submitGameResult.
     */
    private int score = 100;
    private boolean showingGuide = false;
    /**
     * Set by the countdown's onFinish; the next center press then returns home instead of
     * answering.
     */
    private boolean timedOut = false;
    /**
     * Never set back to true, so totalAnswer is zeroed only at the first guide close of this
     * activity.
     */
    private boolean firstRun = true;
    private int itemCount = 0;
    private int operand = 0;
    /**
     * Chosen only after the first row finishes animating, then compared in submitDigit.
     */
    private int expectedResult = 0;
    /**
     * Holds the first digit of a two-digit answer; empty otherwise.
     */
    private String inputBuffer = "";
    /**
     * Assigned in onKeyDown, which runs before any round can be generated.
     */
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ssxtc3_4);
        ButterKnife.bind(this);
        // Rounds do not start here; showHome only sets the starting state and plays the home
        // audio, and the first center press begins round one.
        showHome();
        resetTimer();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * With expectedResult 27, pressing 2 stores "2" and re-enables input, then pressing 7 parses
     * "27" and matches. A match in stage 4 ends the game through showSuccess; otherwise the round
     * is marked done and the next stage starts after 500 ms.
     */
    private void submitDigit(int value) {
        // Answers below 10 are settled by a single press.
        if (expectedResult < 10) {
            ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_" + value + ".png");
            // resetAfterError clears the slots and re-opens input after its delay; until then
            // input stays off.
            if (expectedResult != value) {
                ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                resetAfterError();
                return;
            }
            // Round 4 is the last, so a correct answer there ends the game instead of generating
            // another round.
            if (stage == 4) {
                showSuccess();
                return;
            }
            playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
            // Only stages 1 to 3 reach this line, so ssbb23LeftPic4 is left for showSuccess to
            // fill.
            ImageLoader.loadGif(
                    stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4,
                    ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
            // The delay lets the correct sound and progress mark show before generateRound clears
            // the slots; inputEnabled stays false until the new round's animation finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stage++;
                    generateRound();
                    startTimer();
                }
            }, 500L);
            return;
        }

        // two-digit answers: the first digit is buffered until the second arrives
        if (TextUtils.isEmpty(inputBuffer)) {
            // A first digit of 0 is buffered too; 0 then 7 parses to 7, which never equals a
            // two-digit expectedResult and counts as an error.
            inputBuffer = String.valueOf(value);
            ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_" + value + ".png");
            // handleFocusedClick cleared the flag, so it is set again to accept the second digit.
            inputEnabled = true;
            return;
        }

        ImageLoader.loadGif(ssbb23YuansuanJg11, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_" + value + ".png");
        // Joins the digits as text before parsing, so pressing 1 then 8 compares 18.
        if (expectedResult != Integer.valueOf(inputBuffer + value)) {
            ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
            ImageLoader.loadGif(ssbb23YuansuanJg12, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
            resetAfterError();
            playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav");
            return;
        }

        // On a wrong answer, resetAfterError clears the buffer after its delay instead.
        inputBuffer = "";
        if (stage == 4) {
            showSuccess();
            return;
        }
        playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
        ImageLoader.loadGif(
                stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4,
                ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stage++;
                generateRound();
                startTimer();
            }
        }, 500L);
    }

    /**
     * Resets round state and score, plays the home audio from the app's assets, reloads the home
     * images and clears the progress marks; firstRun and totalAnswer are left untouched.
     */
    private void showHome() {
        stage = 0;
        score = 100;
        inputEnabled = false;
        showingGuide = false;
        inputBuffer = "";
        timedOut = false;
        // Each audio switch builds a new MediaPlayer, so the previous one is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        assetManager = getResources().getAssets();
        try {
            // The descriptor can be closed once setDataSource returns. prepare is synchronous, so
            // start plays at once, and an IOException only skips the audio.
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("ssxtc_home.wav");
            try {
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } finally {
                assetFileDescriptor.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg");
        ImageLoader.loadGif(ssbb2_3_age, ServerConfig.puzzleHost + "/upload_puzzle//page/epg/logo_6-7.png");
        ImageLoader.loadGif(ssbb2_3_pic2, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_6-7_bg.jpg");
        ImageLoader.loadGif(ssbb2_3_yuansuan_shizhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/time.png");
        // startTimer overwrites this text from its first tick.
        ssbb2_3_yuansuan_shizhong_num.setText("90");
        ssbb23LeftPic.setImageBitmap(null);
        ssbb23LeftPic1.setImageBitmap(null);
        ssbb23LeftPic3.setImageBitmap(null);
        ssbb23LeftPic4.setImageBitmap(null);
    }

    /**
     * Each call discards the previous countdown, so every round gets a full 15 seconds. onTick
     * shows whole seconds left; 9,999 ms shows 9.
     */
    private void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(15000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ssbb2_3_yuansuan_shizhong_num.setText(String.valueOf(millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                // Input is not disabled here, but onKeyDown checks timedOut first, so the next
                // center press goes home whatever has focus.
                timedOut = true;
                ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_error.jpg");
            }
        }.start();
    }

    /**
     * Stops the countdown so no timeout can follow, reports the score and fills the last progress
     * mark. After 500 ms it switches to stage 5 with the score text and success audio, and the
     * next center press finishes the activity.
     */
    private void showSuccess() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        submitGameResult(score);
        ImageLoader.loadGif(ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_4.png");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stage = 5;
                ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_success.jpg");
                ssbb2_3_tv.setText(String.valueOf(score));
                ssbb2_3_tv.setVisibility(View.VISIBLE);
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                assetManager = getResources().getAssets();
                try {
                    AssetFileDescriptor assetFileDescriptor = assetManager.openFd("ssxtc_success.wav");
                    try {
                        mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    } finally {
                        assetFileDescriptor.close();
                    }
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 500L);
    }

    /**
     * The operation code 1 to 4 means add, subtract, multiply, divide. Item views light every 300
     * ms and settle 300 ms later; only when the last one settles are the operator, operand and
     * expectedResult chosen and the second row animated the same way. With itemCount 3 and operand
     * 2, the first row settles at 1200 ms and the second at 2100 ms.
     */
    private void generateRound() {
        // Digit presses are ignored until the last operand view settles.
        inputEnabled = false;
        ssbb23YuansuanJg.setImageBitmap(null);
        ssbb23YuansuanJg1.setImageBitmap(null);
        ssbb23YuansuanJg11.setImageBitmap(null);
        ssbb23YuansuanJg12.setImageBitmap(null);
        ssbb23YuansuanLeft.setImageBitmap(null);
        ssbb23YuansuanZhong.setImageBitmap(null);
        ssbb23YuansuanRight.setImageBitmap(null);
        ssxtc_ll1.removeAllViews();
        ssxtc_ll2.removeAllViews();
        // nextInt's upper bound is exclusive, giving 1 to 4.
        final int operation = random.nextInt(1, 5);
        int operandMode = 0;
        if (operation == 4) {
            // division only uses dividends with a small set of whole-number results
            int selected = random.nextInt(1, 5);
            if (selected == 1) {
                itemCount = 4;
            } else if (selected == 2) {
                itemCount = 6;
            } else if (selected == 3) {
                itemCount = 8;
            } else {
                itemCount = 9;
            }
            operandMode = selected;
        } else {
            // Add, subtract and multiply use 1 to 9 items.
            itemCount = random.nextInt(1, 10);
        }

        for (int index = 0; index < itemCount; index++) {
            // Views join the row at once but stay blank until their delayed runnable loads the
            // focus GIF and then the settled image.
            final View itemView = View.inflate(this, R.layout.item_ssxtc, null);
            final int itemIndex = index;
            final int finalOperandMode = operandMode;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadGif((ImageView) itemView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.loadGif((ImageView) itemView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_4.png");
                            // Only the last item's runnable sets up the second operand, so it runs
                            // once per round, after the whole first row is shown.
                            if (itemIndex == itemCount - 1) {
                                ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_" + itemCount + ".gif");
                                if (operation == 1) {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                                    // Sums reach 18, so some need two digits.
                                    operand = random.nextInt(1, 10);
                                    expectedResult = itemCount + operand;
                                } else if (operation == 2) {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_delete.png");
                                    // operand runs from 1 to itemCount inclusive, so the
                                    // difference is 0 to itemCount minus 1; 5 minus 5 gives 0.
                                    operand = random.nextInt(1, itemCount + 1);
                                    expectedResult = itemCount - operand;
                                } else if (operation == 3) {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_mul.png");
                                    // Products reach 81, the largest answer in the game.
                                    operand = random.nextInt(1, 10);
                                    expectedResult = itemCount * operand;
                                } else {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_div.png");
                                    // Mode 1 is 4 items: 4 divided by 2 is 2.
                                    if (finalOperandMode == 1) {
                                        operand = 2;
                                        expectedResult = 2;
                                    } else if (finalOperandMode == 2) {
                                        // Mode 2 is 6 items: divisor 3 gives 2, divisor 2 gives 3.
                                        operand = random.nextInt(0, 2) == 0 ? 3 : 2;
                                        expectedResult = operand == 2 ? 3 : 2;
                                    } else if (finalOperandMode == 3) {
                                        // Mode 3 is 8 items: divisor 2 gives 4, divisor 4 gives 2.
                                        operand = random.nextInt(0, 2) == 0 ? 2 : 4;
                                        expectedResult = operand == 4 ? 2 : 4;
                                    } else {
                                        // Mode 4 is 9 items: 9 divided by 3 is 3.
                                        operand = 3;
                                        expectedResult = 3;
                                    }
                                }

                                // operand is the field read by the runnables below; the one for
                                // the last view uses it to set the right-hand count image.
                                for (int opIndex = 0; opIndex < operand; opIndex++) {
                                    final View opView = View.inflate(SSXTC6_7Activity.this, R.layout.item_ssxtc, null);
                                    final int finalOpIndex = opIndex;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoader.loadGif((ImageView) opView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ImageLoader.loadGif((ImageView) opView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_4_show.png");
                                                    if (finalOpIndex == operand - 1) {
                                                        ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_" + operand + ".gif");
                                                        // Input opens only once expectedResult is known and
                                                        // both rows are on screen.
                                                        inputEnabled = true;
                                                    }
                                                }
                                            }, 300L);
                                        }
                                    }, (finalOpIndex + 1) * 300);
                                    ssxtc_ll2.addView(opView);
                                }
                            }
                        }
                    }, 300L);
                }
            }, (index + 1) * 300);
            ssxtc_ll1.addView(itemView);
        }
    }

    /**
     * The guide button shows the home image and audio and sets showingGuide, which onKeyDown
     * clears on the next center press. Any other press counts only while inputEnabled. The flag is
     * cleared here, so a second press is ignored until submitDigit or resetAfterError sets it
     * again.
     */
    private void handleFocusedClick() {
        View focusedView = getWindow().getDecorView().findFocus();
        if (focusedView.getId() == R.id.ssbb2_3_left_guize) {
            showingGuide = true;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            assetManager = getResources().getAssets();
            try {
                AssetFileDescriptor assetFileDescriptor = assetManager.openFd("ssxtc_home.wav");
                try {
                    mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                } finally {
                    assetFileDescriptor.close();
                }
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg");
            return;
        }
        if (!inputEnabled) {
            return;
        }
        inputEnabled = false;
        // Counts each accepted press, so a two-digit answer adds two.
        totalAnswer++;
        switch (focusedView.getId()) {
            case R.id.ssbb2_3_sz0:
                submitDigit(0);
                break;
            case R.id.ssbb2_3_sz1:
                submitDigit(1);
                break;
            case R.id.ssbb2_3_sz2:
                submitDigit(2);
                break;
            case R.id.ssbb2_3_sz3:
                submitDigit(3);
                break;
            case R.id.ssbb2_3_sz4:
                submitDigit(4);
                break;
            case R.id.ssbb2_3_sz5:
                submitDigit(5);
                break;
            case R.id.ssbb2_3_sz6:
                submitDigit(6);
                break;
            case R.id.ssbb2_3_sz7:
                submitDigit(7);
                break;
            case R.id.ssbb2_3_sz8:
                submitDigit(8);
                break;
            case R.id.ssbb2_3_sz9:
                submitDigit(9);
                break;
        }
    }

    /**
     * Deducts 5 only while score is above 60: 100, 95, down to 65, then 60, where it stays. After
     * 500 ms it clears the slots and buffer and re-opens input, while the countdown keeps running.
     */
    private void resetAfterError() {
        if (score > 60) {
            score -= 5;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ssbb23YuansuanJg.setImageBitmap(null);
                ssbb23YuansuanJg1.setImageBitmap(null);
                ssbb23YuansuanJg11.setImageBitmap(null);
                ssbb23YuansuanJg12.setImageBitmap(null);
                inputBuffer = "";
                inputEnabled = true;
            }
        }, 500L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every round starts from a center press, so generateRound always finds random set.
        if (random == null) {
            random = ThreadLocalRandom.current();
        }
        // Only the center key is handled; every key still goes on to super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (timedOut) {
                    showHome();
                } else if (showingGuide) {
                    // The first guide close restarts the answer count for this activity.
                    if (firstRun) {
                        totalAnswer = 0;
                        firstRun = false;
                    }
                    showingGuide = false;
                    ssbb23Pic.setImageBitmap(null);
                    // Stops the guide audio started by handleFocusedClick.
                    mediaPlayer.stop();
                } else if (stage == 5) {
                    finish();
                } else if (stage == 0) {
                    ssbb23Pic.setImageBitmap(null);
                    mediaPlayer.stop();
                    stage = 1;
                    generateRound();
                    startTimer();
                } else {
                    // Clears the full-screen image before the focused button is handled.
                    ssbb23Pic.setImageBitmap(null);
                    handleFocusedClick();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
