/*
 * Runs a four-round counting game driven by the remote's center key: each round animates a row of
 * items, then a second row that is added or taken away, and the player confirms the digit button
 * matching the result. After onCreate shows the home screen, onKeyDown is the entry point; it
 * moves the shared stage field from 0 (home) through rounds 1 to 4 to 5 (success). It calls
 * setupRound to start a round and checkAnswer to judge one. setupRound chains Handler callbacks
 * that draw items 300 ms apart, pick the second operand and answer only when the first row
 * finishes, and set canAnswer once the second row finishes, so no answer is taken mid-animation. A
 * wrong pick goes through penalize, which lowers score and reopens answering after 500 ms; a right
 * pick in round 4 goes to showSuccess, which submits the score and shows the success screen.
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
 * Relies on inherited members not declared here: the mediaPlayer field, the totalAnswer counter,
 * resetTimer, submitGameResult and playBackgroundMusic.
 */
public class SSXTC4_5Activity extends BaseGameActivity {
    /**
     * Views are bound by ButterKnife.bind in onCreate from act_ssxtc3_4; checkAnswer treats focus
     * on this rules button as a request to reopen the home guide.
     */
    @BindView(R.id.ssbb2_3_left_guize)
    ImageView ssbb23LeftGuize;
    /**
     * Progress markers for rounds 1, 2, 3 and 4 in that order (LeftPic, LeftPic1, LeftPic3,
     * LeftPic4); each gets its ssxtc_plan image when its round is answered correctly.
     */
    @BindView(R.id.ssbb2_3_left_pic)
    ImageView ssbb23LeftPic;
    @BindView(R.id.ssbb2_3_left_pic1)
    ImageView ssbb23LeftPic1;
    @BindView(R.id.ssbb2_3_left_pic3)
    ImageView ssbb23LeftPic3;
    @BindView(R.id.ssbb2_3_left_pic4)
    ImageView ssbb23LeftPic4;
    @BindView(R.id.ssbb2_3_pic2)
    ImageView ssbb2_3_pic2;
    /**
     * Full-screen overlay reused for the home screen, the guide and the success screen; clearing
     * its bitmap reveals the game beneath.
     */
    @BindView(R.id.ssbb2_3_pic)
    ImageView ssbb23Pic;
    /**
     * Digit buttons 0 to 9; checkAnswer reads the focused view's id and maps sz0 to sz9 onto the
     * digit it compares against answer.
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
     * Equation images for left operand, operator and right operand, filled in as each row of items
     * finishes animating.
     */
    @BindView(R.id.ssbb2_3_yuansuan_left)
    ImageView ssbb23YuansuanLeft;
    @BindView(R.id.ssbb2_3_yuansuan_zhong)
    ImageView ssbb23YuansuanZhong;
    @BindView(R.id.ssbb2_3_yuansuan_right)
    ImageView ssbb23YuansuanRight;
    /**
     * Jg shows the digit the player chose and Jg1 overlays the error animation on a wrong pick;
     * both are cleared by penalize after 500 ms and by setupRound.
     */
    @BindView(R.id.ssbb2_3_yuansuan_jg)
    ImageView ssbb23YuansuanJg;
    @BindView(R.id.ssbb2_3_yuansuan_jg1)
    ImageView ssbb23YuansuanJg1;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    /**
     * Holds the final score text, made visible only on the success screen.
     */
    @BindView(R.id.ssbb2_3_tv)
    TextView ssbb2_3_tv;
    /**
     * Rows that receive inflated item views: ll1 for the starting count, ll2 for the items added
     * or taken away.
     */
    @BindView(R.id.ssxtc_ll1)
    LinearLayout ssxtc_ll1;
    @BindView(R.id.ssxtc_ll2)
    LinearLayout ssxtc_ll2;
    private AssetManager assetManager;//定义一个AssetManager
    /**
     * Created lazily on the first key press in onKeyDown; setupRound only runs after a key press,
     * so it is set before any round uses it. It is used from the UI thread only, since every
     * Handler here is created there and posts back to that looper.
     */
    private ThreadLocalRandom random;
    /**
     * 0 is the home screen, 1 to 4 are the rounds, 5 is the success screen, after which the next
     * center press finishes the activity.
     */
    private int stage = 0;// 当前关卡
    /**
     * Gate for answering: false while a round animates, right after an answer is taken, and during
     * the 500 ms penalty pause.
     */
    private boolean canAnswer = false;
    /**
     * Starts at 100 and loses 5 per wrong answer, but penalize never takes it below 60.
     */
    private int score = 100;
    /**
     * True while the guide overlay opened from the rules button is showing; the next center press
     * only dismisses it.
     */
    private boolean guideActive = false;
    /**
     * Makes the first guide dismissal zero totalAnswer; later dismissals leave it alone.
     */
    private boolean firstGuide = true;
    /**
     * Size of the first row: 1 to 8 in addition rounds, 1 to 9 in subtraction rounds.
     */
    private int itemCount = 0;
    /**
     * Size of the second row, chosen so answer stays within 0 to 9.
     */
    private int changeCount = 0;
    /**
     * Expected digit; only valid once the first row has finished animating, since it is computed
     * inside that animation.
     */
    private int answer = 0;
    /**
     * Remaining quotas of addition and subtraction rounds; with two of each over the four rounds,
     * a game always has two of each kind in random order.
     */
    private int addLeft = 2;
    private int deleteLeft = 2;
    /**
     * Kind of the current round, read later by the delayed callbacks when they choose the operator
     * image and second row size.
     */
    private boolean isAdd = false;


    /**
     * Ends round 4: submits the score at once, marks the last progress picture, then after 500 ms
     * switches to the success screen with the score text and the success sound.
     */
    private void showSuccess() {
        submitGameResult(score);
        ImageLoader.loadGif(ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + 4 + ".png");

        // The Handler is created on the UI thread, so the delayed block runs there and may touch
        // views directly.
        new Handler().postDelayed(() -> {
            // Setting stage 5 only after the delay means a center press inside those 500 ms still
            // reaches checkAnswer, where canAnswer is already false.
            stage = 5;
            ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_success.jpg");
            ssbb2_3_tv.setText(String.valueOf(score));
            ssbb2_3_tv.setVisibility(View.VISIBLE);

            // The previous player is released before a new one replaces it, freeing its native
            // resources.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();                    //创建一个MediaPlayer
            assetManager = getResources().getAssets();
            try {
                //加载音乐文件
                AssetFileDescriptor afd = assetManager.openFd("ssxtc_success.wav");
                // Asset files are read from inside the package, so the descriptor's offset and
                // length are passed along with it.
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();
                // prepare runs synchronously; an IOException from opening or preparing is printed
                // and the success screen shows without sound.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }, 500);
    }

    /**
     * Starts a round: clears the previous equation and rows, picks addition or subtraction within
     * the quotas, sizes the first row and schedules its animation; the second operand and answer
     * are set from inside that animation, not here.
     */
    private void setupRound() {
        // Blocks answers until the last item of the second row has appeared.
        canAnswer = false;

        ssbb23YuansuanJg.setImageBitmap(null);
        ssbb23YuansuanJg1.setImageBitmap(null);
        ssbb23YuansuanLeft.setImageBitmap(null);
        ssbb23YuansuanZhong.setImageBitmap(null);
        ssbb23YuansuanRight.setImageBitmap(null);
        // Removing old item views first keeps the rows from growing across rounds.
        ssxtc_ll1.removeAllViews();
        ssxtc_ll2.removeAllViews();

        // Once a quota is used up the other kind is forced; only while both remain is it a coin
        // flip, where nextInt(0, 2) gives 0 or 1 and 0 means addition.
        if (addLeft == 0) {
            isAdd = false;
        } else if (deleteLeft == 0) {
            isAdd = true;
        } else {
            int i = random.nextInt(0, 2);
            isAdd = i == 0;
        }

        if (isAdd) {
            addLeft--;
        } else {
            deleteLeft--;
        }

        // Upper bounds are exclusive: addition gets 1 to 8 so at least one item can be added
        // without passing 9, subtraction gets 1 to 9.
        if (isAdd) {
            itemCount = random.nextInt(1, 9);
        } else {
            itemCount = random.nextInt(1, 10);
        }

        // Every view is added to ll1 at once; the delayed callbacks only change their images, item
        // i starting at (i+1)*300 ms, so for itemCount 3 the items flash at 300, 600 and 900 ms
        // and each settles 300 ms later.
        for (int i = 0; i < itemCount; i++) {
            View itemView = View.inflate(this, R.layout.item_ssxtc, null);
            // Copied per iteration because the anonymous class can capture only effectively final
            // locals.
            int itemIndex = i;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Plays the focus animation, then 300 ms later settles on the static item
                    // picture.
                    ImageLoader.loadGif(itemView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif" + "?" + "1");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.loadGif(itemView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_4.png");
                            // Only the last item's callback continues the round, so the equation
                            // appears once the whole first row is shown.
                            if (itemIndex == itemCount - 1) {
                                // The operand image is picked by count, e.g. ssxtc_left_3.gif for
                                // three items; the right operand reuses the same set.
                                ImageLoader.loadGif(ssbb23YuansuanLeft, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_" + itemCount + ".gif");
                                if (isAdd) {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_add.png");
                                    // Bounds keep the sum at most 9: itemCount 6 gives nextInt(1,
                                    // 4), so 1 to 3 items are added and answer is 7 to 9; addition
                                    // answers therefore range from 2 to 9.
                                    changeCount = random.nextInt(1, 9 - itemCount + 1);
                                    answer = itemCount + changeCount;
                                } else {
                                    ImageLoader.loadGif(ssbb23YuansuanZhong, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_delete.png");
                                    // May remove every item: itemCount 3 gives 1 to 3 taken away
                                    // and answer 2, 1 or 0; subtraction answers range from 0 to 8.
                                    changeCount = random.nextInt(1, itemCount + 1);
                                    answer = itemCount - changeCount;
                                }
                                // The second row follows the same 300 ms stagger, timed from the
                                // moment the first row finished.
                                for (int j = 0; j < changeCount; j++) {
                                    // This itemView is a new second-row item; it shadows the
                                    // first-row one captured by the enclosing callback.
                                    View itemView = View.inflate(SSXTC4_5Activity.this, R.layout.item_ssxtc, null);
                                    int finalJ = j;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageLoader.loadGif(itemView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/focus.gif" + "?" + "1");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Second-row items get the _show picture instead of
                                                    // the plain one used in the first row.
                                                    ImageLoader.loadGif(itemView.findViewById(R.id.item_ssxtc_iv), ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_4_show.png");
                                                    // The last second-row item completes the equation
                                                    // and opens answering, (itemCount + 1) * 300 +
                                                    // (changeCount + 1) * 300 ms after the round began;
                                                    // 3 − 2 opens after 1200 + 900 = 2100 ms.
                                                    if (finalJ == changeCount - 1) {
                                                        ImageLoader.loadGif(ssbb23YuansuanRight, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_left_" + changeCount + ".gif");
                                                        canAnswer = true;
                                                    }
                                                }
                                            }, 300);
                                        }
                                    }, (finalJ + 1) * 300);
                                    ssxtc_ll2.addView(itemView);
                                }
                            }
                        }
                    }, 300);
                }
            }, (i + 1) * 300);
            ssxtc_ll1.addView(itemView);
        }
    }

    /**
     * Shows the home screen: binds views, resets the inherited timer, starts the home music and
     * loads the home overlay, age logo and background; no round starts until the first center
     * press.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ssxtc3_4);
        ButterKnife.bind(this);
        resetTimer();

        //初始化首页音乐
        mediaPlayer.release();
        // A fresh player takes the home music; stage stays 0, so the home overlay waits for the
        // center key.
        mediaPlayer = new MediaPlayer();                    //创建一个MediaPlayer
        assetManager = getResources().getAssets();
        try {
            //加载音乐文件
            AssetFileDescriptor afd = assetManager.openFd("ssxtc_home.wav");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg");
        ImageLoader.loadGif(ssbb2_3_age, ServerConfig.puzzleHost + "/upload_puzzle//page/epg/logo_4-5.png");
        ImageLoader.loadGif(ssbb2_3_pic2, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_3-4_bg.jpg");
    }

    /**
     * Handles only the center key and always passes the event on to the base class, so other keys
     * keep whatever handling the base class gives them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fetched here because every path that reaches setupRound starts with a key press.
        if (random == null) {
            random = ThreadLocalRandom.current();
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER: // 中心点确认
                // Order matters: an open guide is dismissed first, the success screen exits next,
                // and only then is the press a start or an answer.
                if (guideActive) {
                    if (firstGuide) {
                        totalAnswer = 0;
                        firstGuide = false;
                    }
                    guideActive = false;
                    ssbb23Pic.setImageBitmap(null);
                    // Stops the home music started by onCreate or by the guide.
                    mediaPlayer.stop();
                } else if (stage == 5) {// 当前在成功状态
                    // 所有关卡完成，直接退出游戏活动
                    finish();
                } else {
                    // From the home screen the first press starts round 1.
                    if (stage == 0) {
                        ssbb23Pic.setImageBitmap(null);
                        mediaPlayer.stop();
                        stage = 1;
                        setupRound();
                    } else {
                        ssbb23Pic.setImageBitmap(null);
                        // Judges whichever view currently holds focus.
                        checkAnswer(); // 按确认键答题
                    }
                }
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The rules button opens the guide at any time, even mid-animation; a digit button is judged
     * against answer only while canAnswer is set.
     */
    private void checkAnswer() {
        View focusedView = getWindow().getDecorView().findFocus();
        if (focusedView.getId() == R.id.ssbb2_3_left_guize) {
            // Set before loading so the next center press in onKeyDown dismisses the guide instead
            // of answering.
            guideActive = true;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            assetManager = getResources().getAssets();
            try {
                //加载音乐文件
                AssetFileDescriptor afd = assetManager.openFd("ssxtc_home.wav");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            ImageLoader.loadGif(ssbb23Pic, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_home.jpg");
        } else {
            // Presses while items are still animating or during the penalty pause are ignored and
            // not counted.
            if (!canAnswer) {
                return;
            }
            // Closed at once so repeated presses cannot count twice; it reopens through penalize
            // on a wrong pick or through the next round's animation on a right one.
            canAnswer = false;
            // Counted before the digit is checked, so wrong picks count as well.
            totalAnswer++; // 总答题数增加
            // Only the ten digit ids are handled; each case shows the chosen digit, then branches
            // the same way: round 4 ends the game, earlier rounds advance after 500 ms, and a
            // wrong pick is penalized.
            switch (focusedView.getId()) {
                case R.id.ssbb2_3_sz0:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_0.png");
                    // 0 can only be right in a subtraction round that took away every item, since
                    // addition answers start at 2.
                    if (answer == 0) {
                        // A correct answer in round 4 skips the advance and goes straight to the
                        // success screen.
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl7 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl7);
                        // Rounds 1, 2 and 3 mark LeftPic, LeftPic1 and LeftPic3; the round 4
                        // marker is set in showSuccess.
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        // The 500 ms pause lets the correct sound and marker show before
                        // setupRound clears the equation; canAnswer stays false through it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        // The error overlay stays on the chosen digit until penalize clears both
                        // images 500 ms later.
                        penalize();
                        String errorSoundUrl = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl);
                    }
                    break;
                case R.id.ssbb2_3_sz1:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_1.png");
                    // 1 is likewise reachable only by subtraction, e.g. 4 − 3.
                    if (answer == 1) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl1 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl1);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl1 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl1);
                    }
                    break;
                case R.id.ssbb2_3_sz2:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_2.png");
                    // From 2 to 8 a digit can come from either kind of round, e.g. 1 + 1 or 3 − 1.
                    if (answer == 2) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl2 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl2);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl2 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl2);
                    }
                    break;
                case R.id.ssbb2_3_sz3:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_3.png");
                    // For example 1 + 2 or 5 − 2.
                    if (answer == 3) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl8 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl8);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl3 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl3);
                    }
                    break;
                case R.id.ssbb2_3_sz4:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_4.png");
                    // For example 3 + 1 or 9 − 5.
                    if (answer == 4) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl4 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl4);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl4 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl4);
                    }
                    break;
                case R.id.ssbb2_3_sz5:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_5.png");
                    // For example 2 + 3 or 7 − 2.
                    if (answer == 5) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl11 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl11);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl5 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl5);
                    }
                    break;
                case R.id.ssbb2_3_sz6:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_6.png");
                    // For example 4 + 2 or 8 − 2.
                    if (answer == 6) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl12 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl12);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl6 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl6);
                    }
                    break;
                case R.id.ssbb2_3_sz7:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_7.png");
                    // For example 5 + 2 or 9 − 2.
                    if (answer == 7) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl13 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl13);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl7 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl7);
                    }
                    break;
                case R.id.ssbb2_3_sz8:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_8.png");
                    // 8 is the largest subtraction answer, 9 − 1; addition reaches it with e.g. 7
                    // + 1.
                    if (answer == 8) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl14 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl14);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl8 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl8);
                    }
                    break;
                case R.id.ssbb2_3_sz9:
                    ImageLoader.loadGif(ssbb23YuansuanJg, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_total_9.png");
                    // 9 only comes from addition, since subtraction tops out at 9 − 1 = 8.
                    if (answer == 9) {
                        if (stage == 4) {
                            showSuccess();
                            return;
                        }
                        String correctSoundUrl15 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/success/correct.wav";
                        playBackgroundMusic(correctSoundUrl15);
                        ImageLoader.loadGif(stage == 1 ? ssbb23LeftPic : stage == 2 ? ssbb23LeftPic1 : stage == 3 ? ssbb23LeftPic3 : ssbb23LeftPic4, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/ssxtc_plan_" + stage + ".png");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stage++;
                                setupRound();
                            }
                        }, 500);
                    } else {
                        ImageLoader.loadGif(ssbb23YuansuanJg1, ServerConfig.puzzleHost + "/upload_puzzle//ssxtc/errorFocus.gif");
                        penalize();
                        String errorSoundUrl9 = ServerConfig.puzzleHost + "/upload_puzzle/mp3/error/xyx.wav";
                        playBackgroundMusic(errorSoundUrl9);
                    }
                    break;
            }
        }
    }

    /**
     * Wrong-answer penalty: the guard makes 60 the floor, so 100 reaches 60 after eight mistakes
     * and later mistakes cost nothing; after 500 ms the chosen digit and error overlay are
     * cleared.
     */
    private void penalize() {
        if (score > 60) score -= 5;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ssbb23YuansuanJg.setImageBitmap(null);
                ssbb23YuansuanJg1.setImageBitmap(null);
                // The same round continues with answer and both rows unchanged, so the player
                // retries the same sum.
                canAnswer = true;
            }
        }, 500);
    }
}
