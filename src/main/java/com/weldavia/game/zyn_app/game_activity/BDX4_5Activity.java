/*
 * A three-question picture quiz driven by the remote's center key. loadGame fetches the game
 * definition, loads the artwork and voice, and installs focus listeners, and setupImages fills the
 * question and its four options for the current step. onKeyDown moves between three states: the
 * rules screen, answering and finished. Answering goes from onSelectAnswer to showAnswer and then
 * to playCorrect or playWrong. Those two re-enable input after a delay, and playCorrect either
 * moves to the next step or ends the game after step 3. The state shared by all of them is step,
 * canAnswer, showingRules, finished and score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonCallback;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class BDX4_5Activity extends BaseGameActivity {
    /**
     * Holds the question number, counting from 1. setupImages and showAnswer read the images list
     * at step - 1, so step 1 uses entry 0. playCorrect ends the game at step 3 instead of
     * incrementing, so step never goes past 3.
     */
    private int step = 1;
    private GameBean gameBean;
    private int round = 1;
    /**
     * True while the rules image covers the screen. The first center press clears it, and the
     * delayed home-voice runnable checks it so that voice only plays if the rules are still
     * showing.
     */
    private boolean showingRules = true;
    /**
     * Makes totalAnswer and the timer reset only on the first exit from the rules. Reopening the
     * rules through guize_pic and leaving again does not reset them.
     */
    private boolean firstPress = true;
    /**
     * Set after the third correct answer. The next center press then closes the activity.
     */
    private boolean finished;
    private boolean restartPending;
    private CountDownTimer timer;
    /**
     * Blocks answers while feedback is showing. It is cleared before onSelectAnswer runs and
     * restored by the delayed runnables in playCorrect (3000 ms) or playWrong (1000 ms), so
     * presses in between are ignored.
     */
    private boolean canAnswer = true;
    private ThreadLocalRandom random;
    /**
     * Starts at 100, and each wrong answer lowers it by 5 while it is above 60. For example, eight
     * wrong answers give 100 - 40 = 60, and the score stays there after that. It is submitted and
     * displayed when the game ends.
     */
    private int score = 100;

    /**
     * Reads "id" from the "bundle" extra, using 0 when the bundle is absent, and requests the game
     * detail tagged with this activity. It is called from onCreate and from the restart branch of
     * onKeyDown.
     */
    private void loadGame() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.GAME_DETAIL_URL)
                .tag(this)
                .params("id", id)
                .execute(new JsonCallback<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        GameBean body = null;
                        if ((response != null ? response.body() : null) != null) {
                            body = response.body();
                            gameBean = body;
                            // Code 200 is the only success path. Any other code toasts the server
                            // message and falls through to finish(), and a missing body shows
                            // server error 1 instead.
                            if (gameBean.getCode() == 200) {
                                List<GameBean.GameData.GameImage> imageList = gameBean.getData().getImagesList();
                                // Shuffles the question order. setupImages reads getImagesList
                                // again at step - 1, so this shuffle sets which question each step
                                // gets as long as the getter returns this same list.
                                Collections.shuffle(imageList);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.guize), gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bj), gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getBgImages());
                                ImageLoader.loadGif((ImageView) findViewById(R.id.guize_pic), ServerConfig.RULES_BUTTON_IMAGE);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.age), gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getLogo());

                                //设置图片资源
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic1), ServerConfig.BDX_PIC1);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic2), ServerConfig.BDX_PIC2);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic3), ServerConfig.BDX_PIC3);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic4), ServerConfig.BDX_PIC4);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic5), ServerConfig.BDX_PIC5);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic6), ServerConfig.BDX_PIC5);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz1_pic), ServerConfig.BDX_OPTION_BG);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz2_pic), ServerConfig.BDX_OPTION_BG);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz3_pic), ServerConfig.BDX_OPTION_BG);
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz4_pic), ServerConfig.BDX_OPTION_BG);
                                // The first option starts out showing the focus frame, because
                                // leaving the rules screen requests focus on bdx2_3_xz1.
                                ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz1), ServerConfig.BDX_OPTION_FOCUS);
                                // Runs only after gameBean has been assigned above, because
                                // setupImages reads it.
                                setupImages();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getVoice());
                                // play the home voice after the intro, unless the rules were already left
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!showingRules) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix()
                                                + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                //按钮焦点事件
                                ImageView guizeImage = (ImageView) findViewById(R.id.guize_pic);
                                guizeImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        ImageLoader.loadGif((ImageView) findViewById(R.id.guize_pic), hasFocus ? ServerConfig.RULES_BUTTON_FOCUS_IMAGE : ServerConfig.RULES_BUTTON_IMAGE);
                                    }
                                });

                                // Each of the four option views shows the focus GIF while it is
                                // focused and clears its bitmap when focus leaves. This way only
                                // the focused option is framed, and the same listener is repeated
                                // for options 2 to 4 below.
                                ImageView bdxImage1 = (ImageView) findViewById(R.id.bdx2_3_xz1);
                                bdxImage1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz1), ServerConfig.BDX_OPTION_FOCUS);
                                        } else {
                                            ((ImageView) findViewById(R.id.bdx2_3_xz1)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView bdxImage2 = (ImageView) findViewById(R.id.bdx2_3_xz2);
                                bdxImage2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz2), ServerConfig.BDX_OPTION_FOCUS);
                                        } else {
                                            ((ImageView) findViewById(R.id.bdx2_3_xz2)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView bdxImage3 = (ImageView) findViewById(R.id.bdx2_3_xz3);
                                bdxImage3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz3), ServerConfig.BDX_OPTION_FOCUS);
                                        } else {
                                            ((ImageView) findViewById(R.id.bdx2_3_xz3)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ImageView bdxImage4 = (ImageView) findViewById(R.id.bdx2_3_xz4);
                                bdxImage4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz4), ServerConfig.BDX_OPTION_FOCUS);
                                        } else {
                                            ((ImageView) findViewById(R.id.bdx2_3_xz4)).setImageBitmap(null);
                                        }
                                    }
                                });
                                // Returns here so the successful path skips the finish() call that
                                // the failure paths reach.
                                return;
                            }
                            ToastUtils.showMessage(gameBean.getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Network or parse failures show server error 2 and close the game.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Loads the current step's question into pic7, and each option's normal and focus images into
     * slots xz1 to xz4. Shuffling the extra list first puts the correct option (seq 1) in a random
     * slot. Slot i here is the same index i that showAnswer reads, so the picture and the answer
     * check agree. The list needs at least four entries.
     */
    private void setupImages() {
        //设置图片资源
        List<GameBean.GameData.GameImage.ExtraItem> itemList = gameBean.getData().getImagesList().get(step - 1).getExtraList();
        Collections.shuffle(itemList);
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_pic7), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImage());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz1_img), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImage());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz2_img), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImage());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz3_img), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImage());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz4_img), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImage());

        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz1_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImageFocus());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz2_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(1).getImageFocus());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(2).getImageFocus());
        ImageLoader.loadGif((ImageView) findViewById(R.id.bdx2_3_xz4_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(3).getImageFocus());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bdx3_4);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Center presses are ignored until the game data has loaded.
                if (gameBean == null) break;
                if (finished) {
                    finish();
                } else if (restartPending) {
                    // Starts over at question 1 and fetches the game data again, which also
                    // reshuffles the questions.
                    restartPending = false;
                    showingRules = true;
                    firstPress = true;
                    step = 1;
                    loadGame();
                } else if (showingRules) {
                    findViewById(R.id.bdx2_3_xz1).requestFocus();
                    if (firstPress) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPress = false;
                    }
                    canAnswer = true;
                    showingRules = false;
                    ((ImageView) findViewById(R.id.guize)).setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findViewById(R.id.guize)).setImageBitmap(null);
                    // The gate is closed before dispatching, so a second press during the feedback
                    // delay does nothing.
                    if (canAnswer) {
                        canAnswer = false;
                        onSelectAnswer();
                    }
                }
                break;

        }
        // Every key, center included, is still passed to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the view that currently holds focus in the window. On guize_pic it reopens the
     * rules and replays the home voice while canAnswer stays false. The next center press then
     * takes the rules branch of onKeyDown, which sets canAnswer back to true. Options xz1 to xz4
     * map to indexes 0 to 3, matching the slots filled by setupImages.
     */
    private void onSelectAnswer() {
        int index;
        View view = getWindow().getDecorView().findFocus();
        switch (view.getId()) {
            case R.id.guize_pic:
                showingRules = true;
                ImageLoader.loadGif((ImageView) findViewById(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());

                break;

            case R.id.bdx2_3_xz1:
                index = 0;
                ImageView succ1 = (ImageView) findViewById(R.id.bdx2_3_xz1_succ);
                ImageView error1 = (ImageView) findViewById(R.id.bdx2_3_xz1_error);
                showAnswer(index, succ1, error1);
                break;
            case R.id.bdx2_3_xz2:
                index = 1;
                ImageView succ2 = (ImageView) findViewById(R.id.bdx2_3_xz2_succ);
                ImageView error2 = (ImageView) findViewById(R.id.bdx2_3_xz2_error);
                showAnswer(index, succ2, error2);
                break;

            case R.id.bdx2_3_xz3:
                index = 2;
                ImageView succ3 = (ImageView) findViewById(R.id.bdx2_3_xz3_succ);
                ImageView error3 = (ImageView) findViewById(R.id.bdx2_3_xz3_error);
                showAnswer(index, succ3, error3);
                break;

            case R.id.bdx2_3_xz4:
                index = 3;
                ImageView succ4 = (ImageView) findViewById(R.id.bdx2_3_xz4_succ);
                ImageView error4 = (ImageView) findViewById(R.id.bdx2_3_xz4_error);
                showAnswer(index, succ4, error4);
                break;

        }

    }


    /**
     * Counts the attempt and reads the chosen option's seq. The seq goes through its string form
     * and Double.parseDouble before truncating, so a value printed as 1 or 1.0 both become 1.
     */
    private void showAnswer(int index, ImageView succ, ImageView error) {
        totalAnswer++;
        int seq = (int) Double.parseDouble(String.valueOf(gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getSeq()));
        // seq 1 marks the correct option
        if (seq == 1) {
            // Correct answer: the chosen option's image goes into pic8, and pic3 and pic4 take new
            // margins (130/80 and 230/340). pic2 rotates 20 degrees, and playCorrect's delayed
            // step restores these for the next question.
            ImageView gifImage = (ImageView) findViewById(R.id.bdx2_3_pic8);
            ImageLoader.loadGif(gifImage, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getImage());
            ConstraintLayout.LayoutParams imgLP = (ConstraintLayout.LayoutParams) findViewById(R.id.bdx2_3_pic3).getLayoutParams();
            if (imgLP != null) {
                imgLP.topMargin = DisplayUtils.toPx(130);//视具体viewmargin也具体调整变量
                imgLP.leftMargin = DisplayUtils.toPx(80);//视具体viewmargin也具体调整
            }
            // The margins only take effect once the params are set back on the view.
            findViewById(R.id.bdx2_3_pic3).setLayoutParams(imgLP);

            ConstraintLayout.LayoutParams imgLP2 = (ConstraintLayout.LayoutParams) findViewById(R.id.bdx2_3_pic4).getLayoutParams();
            if (imgLP2 != null) {
                imgLP2.topMargin = DisplayUtils.toPx(230);//视具体viewmargin也具体调整变量
                imgLP2.leftMargin = DisplayUtils.toPx(340);//视具体viewmargin也具体调整
            }
            findViewById(R.id.bdx2_3_pic4).setLayoutParams(imgLP2);
            findViewById(R.id.bdx2_3_pic2).setRotation(20);
            playCorrect(succ);
        } else {
            // Wrong answer: the chosen image still shows in pic8, and playWrong clears it after
            // one second. The step does not change, so the same question stays up.
            ImageView gifImage = (ImageView) findViewById(R.id.bdx2_3_pic8);
            ImageLoader.loadGif(gifImage, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(index).getImage());
            playWrong(error);
        }

    }

    /**
     * Plays the correct voice and GIF on the option's success view, then acts after 3000 ms.
     * Before step 3 it swaps the margins back (pic3 to top 230, pic4 to top 130) and rotates pic2
     * to -20. It also clears pic8, reopens input, increments step and loads the next question. For
     * example, a correct answer at step 1 shows question 2 three seconds later.
     */
    private void playCorrect(ImageView view) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(view, ServerConfig.CORRECT_GIF);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(null);
                // the third correct answer ends the game
                if (step == 3) {
                    // Stops the countdown so it cannot fire after the game is over.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // canAnswer stays false here, and the finished branch of onKeyDown comes first
                    // anyway. So the next center press only closes the activity.
                    finished = true;
                    // Submits the score, shows it in fenshu, and covers the screen with the focus
                    // image as the end screen.
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView) findViewById(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView text = (TextView) findViewById(R.id.fenshu);
                    text.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                    return;
                }
                ConstraintLayout.LayoutParams imgLP = (ConstraintLayout.LayoutParams) findViewById(R.id.bdx2_3_pic3).getLayoutParams();
                if (imgLP != null) {
                    imgLP.topMargin = DisplayUtils.toPx(230);//视具体viewmargin也具体调整变量
                    imgLP.leftMargin = DisplayUtils.toPx(80);//视具体viewmargin也具体调整
                }
                findViewById(R.id.bdx2_3_pic3).setLayoutParams(imgLP);

                ConstraintLayout.LayoutParams imgLP2 = (ConstraintLayout.LayoutParams) findViewById(R.id.bdx2_3_pic4).getLayoutParams();
                if (imgLP2 != null) {
                    imgLP2.topMargin = DisplayUtils.toPx(130);//视具体viewmargin也具体调整变量
                    imgLP2.leftMargin = DisplayUtils.toPx(340);//视具体viewmargin也具体调整
                }
                findViewById(R.id.bdx2_3_pic4).setLayoutParams(imgLP2);
                findViewById(R.id.bdx2_3_pic2).setRotation(-20);
                ((ImageView) findViewById(R.id.bdx2_3_pic8)).setImageBitmap(null);
                canAnswer = true;
                step++;
                setupImages();
            }
        }, 3000);
    }

    /**
     * For example, a score of 100 becomes 95, and 65 becomes 60. At 60 it stays, because the check
     * is strictly greater than 60.
     */
    private void playWrong(ImageView view) {
        // each wrong answer costs 5 points, down to a floor of 60
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(view, ServerConfig.WRONG_GIF);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // After one second it clears the wrong mark and the chosen image, then lets the player
        // answer the same question again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(null);
                ((ImageView) findViewById(R.id.bdx2_3_pic8)).setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

}
