/*
 * Runs a picture-based counting game played with a remote's center key: four rounds, each showing
 * an addition or subtraction with animated item pictures, which the player answers by focusing one
 * of ten digit buttons. The stage field drives the flow: 0 is the home screen, 1 to 4 are the
 * rounds and 5 is the result screen. onKeyDown routes each center press either into startRound,
 * which builds the equation through chained delayed handlers and enables input only once the last
 * operand has appeared, or into handleSelect, which grades the focused digit. A correct answer
 * advances the stage, while a wrong one costs points through resetAfterError and leaves the same
 * question open. Score starts at 100 and is handed to the inherited submitGameResult when the
 * fourth round is solved.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
 * mediaPlayer, totalAnswer, resetTimer, submitGameResult and playBackgroundMusic are not declared
 * here and come from BaseGameActivity or its ancestors.
 */
public class SSXTC3_4Activity extends BaseGameActivity {

    /**
     * 0 means the home screen is showing, 1 to 4 is the current round, and 5 means the result
     * screen is up, so the next center press closes the activity.
     */
    private int stage = 0;
    @BindView(R.id.ssbb2_3_pic2)
    ImageView ssbb2_3_pic2;

    private AssetManager assetManager;

    /**
     * Stays false while a round's pictures are still animating in and during the half second after
     * any graded answer, so extra presses in those windows are ignored.
     */
    private boolean inputEnabled = false;
    /**
     * Lowered by resetAfterError and never raised, so it ends between 60 and 100.
     */
    private int score = 100;
    /**
     * Set while the rules picture covers the game; the next center press only dismisses it instead
     * of grading an answer.
     */
    private boolean showingGuide = false;

    /**
     * Receives one inflated item view per counted object in the left operand.
     */
    @BindView(R.id.ssxtc_ll1)
    LinearLayout ssxtc_ll1;
    /**
     * Receives one inflated item view per counted object in the right operand.
     */
    @BindView(R.id.ssxtc_ll2)
    LinearLayout ssxtc_ll2;

    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;

    @BindView(R.id.ssbb2_3_left_pic)
    ImageView ssbb23LeftPic;
    @BindView(R.id.ssbb2_3_pic)
    ImageView ssbb23Pic;
    @BindView(R.id.ssbb2_3_left_guize)
    ImageView ssbb23LeftGuize;
    @BindView(R.id.ssbb2_3_left_pic1)
    ImageView ssbb23LeftPic1;
    @BindView(R.id.ssbb2_3_left_pic3)
    ImageView ssbb23LeftPic3;
    @BindView(R.id.ssbb2_3_left_pic4)
    ImageView ssbb23LeftPic4;
    /**
     * Shows the digit the player picked; cleared by resetAfterError and at the start of each
     * round.
     */
    @BindView(R.id.ssbb2_3_yuansuan_jg)
    ImageView ssbb23YuansuanJg;
    /**
     * Overlay that shows the error animation after a wrong pick.
     */
    @BindView(R.id.ssbb2_3_yuansuan_jg1)
    ImageView ssbb23YuansuanJg1;
    /**
     * Left operand count, operator sign and right operand count images of the equation, filled in
     * as the animation finishes.
     */
    @BindView(R.id.ssbb2_3_yuansuan_left)
    ImageView ssbb23YuansuanLeft;
    @BindView(R.id.ssbb2_3_yuansuan_zhong)
    ImageView ssbb23YuansuanZhong;
    @BindView(R.id.ssbb2_3_yuansuan_right)
    ImageView ssbb23YuansuanRight;
    /**
     * The ten digit buttons; handleSelect maps each id to the digit of the same index.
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
     * Shows the final score on the result screen.
     */
    @BindView(R.id.ssbb2_3_tv)
    TextView ssbb2_3_tv;


    /**
     * Fills the last progress slot, reports the score, then after 500 ms switches to the result
     * screen with its own sound.
     */
    private void showSuccess() {
        ImageLoader.loadGif(ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_4.png");
        submitGameResult(score);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting stage 5 here makes the next center press call finish.
                stage = 5;
                ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_success.jpg");
                ssbb2_3_tv.setText(score + "");
                ssbb2_3_tv.setVisibility(View.VISIBLE);
                // The old player is released before a new one is created, because a released
                // MediaPlayer cannot be reused.
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                assetManager = getResources().getAssets();
                try {
                    // openFd needs the asset stored uncompressed in the APK; if it throws, the
                    // catch only logs and the result screen stays silent.
                    AssetFileDescriptor mFD = assetManager.openFd("ssxtc_success.wav");
                    mediaPlayer.setDataSource(mFD.getFileDescriptor(), mFD.getStartOffset(), mFD.getLength());
                    // MediaPlayer keeps its own reference after setDataSource, so closing the
                    // descriptor here does not stop playback.
                    mFD.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }, 500);

    }

    /**
     * True when the current round is an addition, false for subtraction.
     */
    private boolean addMode;
    /**
     * Each round uses one of the two counters, so four rounds always give exactly two additions
     * and two subtractions; answerIndex is the expected digit and rightCount the size of the right
     * operand.
     */
    private int remainingAdd = 2, remainingDelete = 2, answerIndex, rightCount;

    /**
     * Clears the previous round and animates a new equation: left items one by one, then the
     * operator and right items, and only then enables input.
     */
    private void startRound() {
        inputEnabled = false;
        ssbb23YuansuanJg.setImageBitmap(null);
        ssbb23YuansuanJg1.setImageBitmap(null);
        ssbb23YuansuanLeft.setImageBitmap(null);
        ssbb23YuansuanZhong.setImageBitmap(null);
        ssbb23YuansuanRight.setImageBitmap(null);
        // Drops the item views from the previous round so counts do not pile up.
        ssxtc_ll1.removeAllViews();
        ssxtc_ll2.removeAllViews();
        // Two addition and two subtraction rounds, in random order
        if (remainingAdd == 0)
            addMode = false;
        else if (remainingDelete == 0)
            addMode = true;
        else
            addMode = random.nextInt(0, 2) == 0;
        // Runs only after the mode is fixed, so a counter that reached zero forces the other mode
        // on later rounds.
        if (addMode)
            remainingAdd--;
        else
            remainingDelete--;
        // nextInt's upper bound is exclusive, so additions start with 1 to 4 items and
        // subtractions with 1 to 9.
        itemCount = addMode ? random.nextInt(1, 5) : random.nextInt(1, 10);
        for (int i = 0; i < itemCount; i++) {
            // Each item is added to the row at once, but its picture appears only when its delayed
            // callback runs.
            View item = View.inflate(this, R.layout.item_ssxtc, null);
            // Final copy so the callbacks can tell which item is the last one.
            final int itemIndex = i;
            // Item i flashes at (i + 1) * 300 ms and turns into its static picture 300 ms later,
            // e.g. three items settle at 600, 900 and 1200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.loadGif(((ImageView) item.findViewById(R.id.item_ssxtc_iv)), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.loadGif(((ImageView) item.findViewById(R.id.item_ssxtc_iv)), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_3.png");
                            // Only the callback of the last left item goes on to show the operand
                            // image and to build the right operand.
                            if (itemIndex == itemCount - 1) {
                                ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_" + itemCount + ".gif");
                                if (addMode) {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                                    // Keeps the sum at most 5: with 3 left items, nextInt(1, 3)
                                    // gives 1 or 2, so the answer is 4 or 5; with 4 items the
                                    // right side is always 1.
                                    rightCount = random.nextInt(1, 5 - itemCount + 1);
                                    answerIndex = itemCount + rightCount;
                                } else {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_delete.png");
                                    // Keeps the result between 0 and 5: with 8 items, nextInt(3,
                                    // 9) gives 3 to 8, so 8 - 3 = 5 down to 8 - 8 = 0; with 5 or
                                    // fewer, the right side is 1 to all of them.
                                    rightCount = itemCount > 5 ? random.nextInt(itemCount - 5, itemCount + 1) : random.nextInt(1, itemCount + 1);
                                    answerIndex = itemCount - rightCount;
                                }
                                // Right items are staggered in the same way as the left ones, but
                                // their timers start only when the left side has finished.
                                for (int j = 0; j < rightCount; j++) {
                                    View view = View.inflate(SSXTC3_4Activity.this, R.layout.item_ssxtc, null);
                                    final int subItemIndex = j;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoader.loadGif(((ImageView) view.findViewById(R.id.item_ssxtc_iv)), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif?1");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ImageLoader.loadGif(((ImageView) view.findViewById(R.id.item_ssxtc_iv)), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_3_show.png");
                                                    // rightCount is read when the callback runs; it was
                                                    // set just before this loop and is not changed again
                                                    // until the next round builds its right operand.
                                                    if (subItemIndex == rightCount - 1) {
                                                        ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_" + rightCount + ".gif");
                                                        // The player can answer only once the whole equation
                                                        // is on screen.
                                                        inputEnabled = true;
                                                    }
                                                }
                                            }, 300);
                                        }
                                    }, (j + 1) * 300);
                                    ssxtc_ll2.addView(view);
                                }
                            }
                        }
                    }, 300);
                }
            }, (i + 1) * 300);
            // Added synchronously, so the row already holds all items while they are still blank.
            ssxtc_ll1.addView(item);
        }
    }

    /**
     * Grades the digit button that currently has focus, or opens the rules picture if the rules
     * button is focused.
     */
    private void handleSelect() {
        View nowFocusView = getWindow().getDecorView().findFocus();
        // The rules button works even while input is disabled and does not touch the running
        // round.
        if (nowFocusView.getId() == R.id.ssbb2_3_left_guize) {
            showingGuide = true;
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            assetManager = getResources().getAssets();
            try {
                AssetFileDescriptor mFD = assetManager.openFd("ssxtc_home.wav");
                mediaPlayer.setDataSource(mFD.getFileDescriptor(), mFD.getStartOffset(), mFD.getLength());
                mFD.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The same home image and sound as the start screen serve as the rules page; closing
            // it is handled in onKeyDown.
            ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg");
            return;
        }
        // Presses during animations or the post-answer delay are dropped here, before anything is
        // counted.
        if (!inputEnabled) return;
        // Disabled at once so a second press cannot grade the same question twice; resetAfterError
        // or the next startRound turns it back on.
        inputEnabled = false;
        // Counts every graded press, right or wrong.
        totalAnswer++;
        switch (nowFocusView.getId()) {
            // All ten cases share one pattern: show the picked digit, and on a match either finish
            // the game or advance; a mismatch breaks out to the shared error path.
            case R.id.ssbb2_3_sz0:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_0.png");
                if (answerIndex == 0) {
                    // Stage 4 is the last round, so a correct answer goes straight to the result
                    // screen instead of a new round.
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    // Stage 1 fills the first progress slot, 2 the second, 3 the third and
                    // anything else the fourth, each with the plan image of the same number.
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    // The 500 ms delay lets the correct sound and progress picture show before the
                    // board is cleared.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    // Returning here keeps the correct answer out of the error handling after the
                    // switch.
                    return;
                }
                // A wrong digit falls through to the shared error path after the switch.
                break;
            case R.id.ssbb2_3_sz1:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_1.png");
                if (answerIndex == 1) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz2:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_2.png");
                if (answerIndex == 2) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz3:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_3.png");
                if (answerIndex == 3) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz4:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_4.png");
                if (answerIndex == 4) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz5:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_5.png");
                if (answerIndex == 5) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz6:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_6.png");
                if (answerIndex == 6) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz7:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_7.png");
                if (answerIndex == 7) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz8:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_8.png");
                if (answerIndex == 8) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                break;
            case R.id.ssbb2_3_sz9:
                ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_9.png");
                if (answerIndex == 9) {
                    if (stage == 4) {
                        showSuccess();
                        return;
                    }
                    playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav");
                    ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stage++;
                            startRound();
                        }
                    }, 500);
                    return;
                }
                // The digit 9 case runs the error steps inline and returns instead of breaking.
                playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav");
                ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                resetAfterError();
                return;
            // Any other focused view is ignored without grading.
            default:
                return;
        }
        // Shows the error animation over the chosen digit and keeps the same question on the
        // board.
        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
        resetAfterError();
        playBackgroundMusic(ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav");
    }

    /**
     * Lowers the score by 5 while it is above 60 and re-enables input after 500 ms; e.g. from 65 a
     * miss gives 60, and further misses leave it at 60.
     */
    private void resetAfterError() {
        if (score > 60)
            score -= 5;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ssbb23YuansuanJg.setImageBitmap(null);
                ssbb23YuansuanJg1.setImageBitmap(null);
                // The round is not rebuilt, so the player retries the same equation.
                inputEnabled = true;
            }
        }, 500);
    }

    /**
     * Shows the home screen with its sound and pictures; the game itself starts with the first
     * center press.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ssxtc3_4);
        ButterKnife.bind(this);
        // Inherited; called before any round starts.
        resetTimer();
        // Replaces the player held in the inherited field with one playing the home sound from the
        // APK assets.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        assetManager = getResources().getAssets();
        try {
            AssetFileDescriptor mFD = assetManager.openFd("ssxtc_home.wav");
            mediaPlayer.setDataSource(mFD.getFileDescriptor(), mFD.getStartOffset(), mFD.getLength());
            mFD.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg");
        // Loads the age badge and the background, which stay for the whole game.
        ImageLoader.loadGif(ssbb2_3_age, ServerConfig.puzzleHost + "/upload_puzzle//page/epg/logo_3-4.png");
        ImageLoader.loadGif(ssbb2_3_pic2, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_3-4_bg.jpg");
    }

    /**
     * Set on the first key press, before startRound can run, and used from the main thread that
     * handles keys and posts the delayed callbacks.
     */
    private ThreadLocalRandom random;
    /**
     * A field rather than a local so the delayed callbacks read the current round's left count
     * when they run.
     */
    private int itemCount = 0;
    /**
     * Makes only the first dismissal of the rules picture reset totalAnswer to 0.
     */
    private boolean firstRun = true;

    /**
     * Handles only the center key; every key, including center, is also passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ThreadLocalRandom.current() belongs to the calling thread, which here is the thread
        // handling key events.
        if (random == null) random = ThreadLocalRandom.current();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Closing the rules picture only clears it and stops its sound; stage and the
                // running round stay unchanged.
                if (showingGuide) {
                    // On the first close totalAnswer is zeroed, dropping the answers counted
                    // before the rules were first opened.
                    if (firstRun) {
                        totalAnswer = 0;
                        firstRun = false;
                    }
                    showingGuide = false;
                    ssbb23Pic.setImageBitmap(null);
                    mediaPlayer.stop();
                    return super.onKeyDown(keyCode, event);
                }
                // On the result screen the next press closes the activity.
                if (stage == 5) finish();
                else if (stage == 0) {
                    ssbb23Pic.setImageBitmap(null);
                    mediaPlayer.stop();
                    stage = 1;
                    startRound();
                } else {
                    ssbb23Pic.setImageBitmap(null);
                    handleSelect();
                }
                break;
        }
        // Returning the superclass result leaves other keys, such as the arrows, to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }
}
