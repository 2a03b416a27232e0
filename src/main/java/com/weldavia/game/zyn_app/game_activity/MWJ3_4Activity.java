/*
 * Runs a remote-controlled quiz: one picture is shown, and the player moves focus across six
 * choice tiles and presses confirm on the amount it matches, with amounts labelled in 元. loadGame
 * fetches the game by the id in the launching intent, fills ten reference tiles and their labels,
 * sets up the start screen, music and focus highlights, then picks a random question. onKeyDown
 * drives the flow through showStartImage, isWaitingForKey, gameOver and gameFailed; a confirm
 * during play goes to checkFocusedChoice, which hands off to onCorrectChoice or onWrongChoice.
 * Three correct answers end the round, submit the score and show the end screen, while each wrong
 * answer lowers the score toward a floor of 60.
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

public class MWJ3_4Activity extends BaseGameActivity {
    /**
     * Parsed server payload; stays null until the first successful load, and while it is null a
     * confirm on the start screen is ignored.
     */
    private GameBean response;
    /**
     * Obtained once in onCreate; showCurrentImage draws each question index from it.
     */
    private ThreadLocalRandom random;
    /**
     * Shuffled copy of the server image list, rebuilt on every load; question selection reads the
     * unshuffled list through currentIndex instead.
     */
    private List<GameBean.GameData.GameImage> shuffledImages;
    /**
     * Index into getImagesList() of the picture being asked; its seq is the amount the correct
     * choice must match.
     */
    private int currentIndex = 0;
    /**
     * True until the first confirm on the start screen after a load; that confirm resets
     * totalAnswer and the timer, while later returns to the start screen do not.
     */
    private boolean firstOk = true;
    private int lives = 3;
    private int streak = 0;
    private int level = 1;
    //为 true 时按确认键判定当前焦点的选项
    private boolean isWaitingForKey = true;
    /**
     * Number of the question being asked, from 1; the round ends on the correct answer given while
     * it equals 3, and wrong answers do not advance it.
     */
    private int playCount = 1;
    /**
     * True while the start or rules image covers the game; the next confirm dismisses it instead
     * of answering.
     */
    private boolean showStartImage = true;
    /**
     * Set once the round is won; any later confirm closes the activity.
     */
    private boolean gameOver = false;
    /**
     * When true, the next confirm returns to the start screen and fetches the game again.
     */
    private boolean gameFailed = false;
    /**
     * Starts at 100, loses 5 per wrong answer but never drops below 60, and is submitted and
     * displayed when the round ends.
     */
    private int score = 100;
    private int wrongCount = 0;

    /**
     * Only centre and enter are handled, checked in priority order: a won round closes, a failed
     * round reloads, the start screen starts play, otherwise the focused choice is judged. Every
     * key, handled or not, is still passed to super.onKeyDown afterwards.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (gameOver) {
                    finish();
                } else if (gameFailed) {
                    // Restart puts the question counter back to 1 and restores the start screen
                    // state before the reload, so the next confirm behaves like a first start.
                    playCount = 1;
                    gameFailed = false;
                    //重置游戏启动的图片
                    showStartImage = true;
                    firstOk = true;
                    loadGame();
                } else if (showStartImage) {
                    if (response == null) {
                        // Before the game data arrives there is nothing to play, so the press is
                        // dropped and the start screen stays.
                        break;
                    }
                    // Focus starts on the first choice so the first confirm during play has a
                    // choice under it.
                    mwj34Xz1.requestFocus();
                    //是否第一次点击了开始
                    if (firstOk) {
                        //总答题数
                        totalAnswer = 0;
                        resetTimer();
                        firstOk = false;
                    }
                    isWaitingForKey = true;
                    showStartImage = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stopping the player silences the start screen sound as the question screen
                    // appears.
                    mediaPlayer.stop();
                } else {
                    // During play the overlay is cleared on every confirm, but the answer is
                    // judged only while isWaitingForKey is set; clearing the flag first blocks
                    // repeated presses until the feedback task re-arms it.
                    sdwdj45Gz.setImageBitmap(null);
                    if (isWaitingForKey) {
                        isWaitingForKey = false;
                        checkFocusedChoice();
                    }
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mwj3_4);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGame();

    }

    /**
     * The launching intent must carry a Bundle extra named bundle holding an int id, which is sent
     * as the id parameter of a GET tagged with this activity. A null body, a code other than 200,
     * or a request error each show a message and finish the activity; only code 200 builds the
     * screen.
     */
    private void loadGame() {
        Bundle mBundle = this.getIntent().getBundleExtra("bundle");
        int value = mBundle.getInt("id");
        GetRequest request = OkGo.get(ServerConfig.GAME_DETAIL_URL).tag(this);
        request = (GetRequest) request.params("id", value);
        request.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() == null) {
                    ToastUtils.showServerError(1);
                    MWJ3_4Activity.this.finish();
                } else if (response.body().getCode() == 200) {
                    MWJ3_4Activity.this.response = response.body();
                    MWJ3_4Activity.this.shuffledImages = new ArrayList<>();
                    for (int i = 0; i < MWJ3_4Activity.this.response.getData().getImagesList().size(); i++) {
                        MWJ3_4Activity.this.shuffledImages.add(MWJ3_4Activity.this.response.getData().getImagesList().get(i));
                    }

                    Collections.shuffle(MWJ3_4Activity.this.shuffledImages);
                    // The ten reference tiles always show the first ten list entries in server
                    // order, so the list must hold at least ten images or get throws
                    // IndexOutOfBoundsException here.
                    ImageLoader.loadGif(mwj34Img1, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(0).getImage());
                    ImageLoader.loadGif(mwj34Img2, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(1).getImage());
                    ImageLoader.loadGif(mwj34Img3, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(2).getImage());
                    ImageLoader.loadGif(mwj34Img4, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(3).getImage());
                    ImageLoader.loadGif(mwj34Img5, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(4).getImage());
                    ImageLoader.loadGif(mwj34Img6, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(5).getImage());
                    ImageLoader.loadGif(mwj34Img7, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(6).getImage());
                    ImageLoader.loadGif(mwj34Img8, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(7).getImage());
                    ImageLoader.loadGif(mwj34Img9, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(8).getImage());
                    ImageLoader.loadGif(mwj34Img10, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImagesList().get(9).getImage());
                    // Each label is the entry's seq truncated to an int with 元 appended; a seq of
                    // 20.0 becomes 20元.
                    mwj34Tv1.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(0).getSeq()).doubleValue() + "元");
                    mwj34Tv2.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(1).getSeq()).doubleValue() + "元");
                    mwj34Tv3.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(2).getSeq()).doubleValue() + "元");
                    mwj34Tv4.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(3).getSeq()).doubleValue() + "元");
                    mwj34Tv5.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(4).getSeq()).doubleValue() + "元");
                    mwj34Tv6.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(5).getSeq()).doubleValue() + "元");
                    mwj34Tv7.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(6).getSeq()).doubleValue() + "元");
                    mwj34Tv8.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(7).getSeq()).doubleValue() + "元");
                    mwj34Tv9.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(8).getSeq()).doubleValue() + "元");
                    mwj34Tv10.setText((int) ((Double) MWJ3_4Activity.this.response.getData().getImagesList().get(9).getSeq()).doubleValue() + "元");
                    // The first question is picked now, before the start image is dismissed.
                    MWJ3_4Activity.this.showCurrentImage();
                    ImageLoader.loadGif(lhpt23Bj, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getBgImages());
                    // sdwdj45Gz shows the start image over the game until the first confirm clears
                    // it.
                    ImageLoader.loadGif(sdwdj45Gz, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getImages());
                    ImageLoader.loadGif(ssbb23Age, MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getLogo());
                    MWJ3_4Activity.this.playBackgroundMusic(MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getVoice());
                    // Choice 1 gets its highlight up front because onKeyDown moves focus there
                    // when play starts, and its focus listener is only attached further down.
                    ImageLoader.loadGif(mwj34Xz1, ServerConfig.CHOICE_FOCUS_IMAGE);
                    ImageLoader.loadGif(mwj34Xz1Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                    // After 1.5 s the home voice replaces the intro music, but only if the player
                    // is still on the start screen by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!MWJ3_4Activity.this.showStartImage) {
                                return;
                            }
                            MWJ3_4Activity.this.playBackgroundMusic(MWJ3_4Activity.this.response.getData().getHrefPrefix() + MWJ3_4Activity.this.response.getData().getVoiceHome());
                        }
                    }, 1500L);
                    // Each focusable view loads its highlight, and for choices also its arrow, on
                    // gaining focus and clears them on losing it, so only the focused item looks
                    // selected.
                    sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.RULE_FOCUS_IMAGE);
                            } else {
                                sdwdj45GzPic.setImageBitmap(null);
                            }
                        }
                    });
                    mwj34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(mwj34Xz1, ServerConfig.CHOICE_FOCUS_IMAGE);
                                ImageLoader.loadGif(mwj34Xz1Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                            } else {
                                mwj34Xz1.setImageBitmap(null);
                                mwj34Xz1Jt.setImageBitmap(null);
                            }
                        }
                    });
                    mwj34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(mwj34Xz2, ServerConfig.CHOICE_FOCUS_IMAGE);
                                ImageLoader.loadGif(mwj34Xz2Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                            } else {
                                mwj34Xz2.setImageBitmap(null);
                                mwj34Xz2Jt.setImageBitmap(null);
                            }
                        }
                    });
                    mwj34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(mwj34Xz3, ServerConfig.CHOICE_FOCUS_IMAGE);
                                ImageLoader.loadGif(mwj34Xz3Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                            } else {
                                mwj34Xz3.setImageBitmap(null);
                                mwj34Xz3Jt.setImageBitmap(null);
                            }
                        }
                    });
                    mwj34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(mwj34Xz4, ServerConfig.CHOICE_FOCUS_IMAGE);
                                ImageLoader.loadGif(mwj34Xz4Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                            } else {
                                mwj34Xz4.setImageBitmap(null);
                                mwj34Xz4Jt.setImageBitmap(null);
                            }
                        }
                    });
                    mwj34Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(mwj34Xz5, ServerConfig.CHOICE_FOCUS_IMAGE);
                                ImageLoader.loadGif(mwj34Xz5Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                            } else {
                                mwj34Xz5.setImageBitmap(null);
                                mwj34Xz5Jt.setImageBitmap(null);
                            }
                        }
                    });
                    mwj34Xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                ImageLoader.loadGif(mwj34Xz6, ServerConfig.CHOICE_FOCUS_IMAGE);
                                ImageLoader.loadGif(mwj34Xz6Jt, ServerConfig.CHOICE_ARROW_IMAGE);
                            } else {
                                mwj34Xz6.setImageBitmap(null);
                                mwj34Xz6Jt.setImageBitmap(null);
                            }
                        }
                    });
                } else {
                    ToastUtils.showMessage(response.body().getMessage());
                    MWJ3_4Activity.this.finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
                MWJ3_4Activity.this.finish();
            }
        });
    }

    /**
     * Draws a uniform index from 0 inclusive to the list size exclusive and shows that entry's
     * question picture; with ten entries nextInt(0, 10) yields 0 to 9, and the same entry can come
     * up twice in a row.
     */
    private void showCurrentImage() {
        currentIndex = random.nextInt(0, response.getData().getImagesList().size());
        ImageLoader.loadGif(mwj34Pic, response.getData().getHrefPrefix() + response.getData().getImagesList().get(currentIndex).getImageShow());
    }

    /**
     * Judges the answer by whichever view holds focus, not by the key event. Each choice view
     * stands for a fixed amount, 1, 2, 5, 10, 20 and 100 in order, and it is right when the
     * current entry's seq equals that amount; a question whose seq is 5.0 is right only on the
     * third choice.
     */
    private void checkFocusedChoice() {
        View focus = getWindow().getDecorView().findFocus();
        //焦点在规则图片上时回到开始画面
        if (focus.getId() == R.id.sdwdj_4_5_gz_pic) {
            showStartImage = true;
            // Focus on the rules image means the player wants the start screen back, so the start
            // image and home voice return and nothing counts as an answer.
            ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
            return;
        }
        // Counted before the verdict, so wrong answers add to totalAnswer as well.
        totalAnswer++;
        switch (focus.getId()){
            case R.id.mwj3_4_xz1:
                //点击正确答案
                if ((Double) response.getData().getImagesList().get(currentIndex).getSeq()==1.0){
                    onCorrectChoice();
                    return;
                }
                break;
            case R.id.mwj3_4_xz2:
                //点击正确答案
                if ((Double) response.getData().getImagesList().get(currentIndex).getSeq()==2.0){
                    onCorrectChoice();
                    return;
                }
                break;
            case R.id.mwj3_4_xz3:
                //点击正确答案
                if ((Double) response.getData().getImagesList().get(currentIndex).getSeq()==5.0){
                    onCorrectChoice();
                    return;
                }
                break;
            case R.id.mwj3_4_xz4:
                //点击正确答案
                if ((Double) response.getData().getImagesList().get(currentIndex).getSeq()==10.0){
                    onCorrectChoice();
                    return;
                }
                break;
            case R.id.mwj3_4_xz5:
                //点击正确答案
                if ((Double) response.getData().getImagesList().get(currentIndex).getSeq()==20.0){
                    onCorrectChoice();
                    return;
                }
                break;
            case R.id.mwj3_4_xz6:
                //点击正确答案
                if ((Double) response.getData().getImagesList().get(currentIndex).getSeq()==100.0){
                    onCorrectChoice();
                    return;
                }
                break;
                // Focus on any other view ends here without feedback.
                default:
                    return;
        }
        // Reached only through a break, that is, a choice view whose amount did not match.
        onWrongChoice();
    }

    //点击正确答案
    private void onCorrectChoice() {
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        ImageLoader.loadGif(mwj34Succ, ServerConfig.CORRECT_IMAGE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mwj34Succ.setImageBitmap(null);
                if (playCount == 3) {
                    // gameOver is set first so the next confirm closes the activity; the score is
                    // then submitted and written to lhpt23Tv.
                    gameOver = true;
                    submitGameResult(score);
                    //关卡胜利,显示游戏结束
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                    lhpt23Tv.setText(""+score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                } else {
                    // Re-arm the confirm key before the next question is shown.
                    isWaitingForKey = true;
                    playCount++;
                    showCurrentImage();
                }
            }
        }, 1000L);
    }

    //点击错误答案
    private void onWrongChoice() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(mwj34Succ, ServerConfig.WRONG_IMAGE);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mwj34Succ.setImageBitmap(null);
                isWaitingForKey = true;
            }
        }, 1000L);
    }


    /**
     * Ten reference tiles filled from the first ten list entries, each paired with the amount
     * label of the same number.
     */
    @BindView(R.id.mwj3_4_img1)
    ImageView mwj34Img1;
    @BindView(R.id.mwj3_4_img2)
    ImageView mwj34Img2;
    @BindView(R.id.mwj3_4_img3)
    ImageView mwj34Img3;
    @BindView(R.id.mwj3_4_img4)
    ImageView mwj34Img4;
    @BindView(R.id.mwj3_4_img5)
    ImageView mwj34Img5;
    @BindView(R.id.mwj3_4_img6)
    ImageView mwj34Img6;
    @BindView(R.id.mwj3_4_img7)
    ImageView mwj34Img7;
    @BindView(R.id.mwj3_4_img8)
    ImageView mwj34Img8;
    @BindView(R.id.mwj3_4_img9)
    ImageView mwj34Img9;
    @BindView(R.id.mwj3_4_img10)
    ImageView mwj34Img10;
    /**
     * Question picture set by showCurrentImage.
     */
    @BindView(R.id.mwj3_4_pic)
    ImageView mwj34Pic;
    @BindView(R.id.ssbb23_age)
    ImageView ssbb23Age;
    @BindView(R.id.mwj3_4_tv1)
    TextView mwj34Tv1;
    @BindView(R.id.mwj3_4_tv2)
    TextView mwj34Tv2;
    @BindView(R.id.mwj3_4_tv3)
    TextView mwj34Tv3;
    @BindView(R.id.mwj3_4_tv4)
    TextView mwj34Tv4;
    @BindView(R.id.mwj3_4_tv5)
    TextView mwj34Tv5;
    @BindView(R.id.mwj3_4_tv6)
    TextView mwj34Tv6;
    @BindView(R.id.mwj3_4_tv7)
    TextView mwj34Tv7;
    @BindView(R.id.mwj3_4_tv8)
    TextView mwj34Tv8;
    @BindView(R.id.mwj3_4_tv9)
    TextView mwj34Tv9;
    @BindView(R.id.mwj3_4_tv10)
    TextView mwj34Tv10;
    @BindView(R.id.lhpt_2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt_2_3_tv)
    TextView lhpt23Tv;
    /**
     * Full-screen overlay holding the start image, cleared during play and replaced by the end
     * image when the round is won.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Focusable rules entry; confirming while it has focus returns to the start screen.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /**
     * Six focusable choice tiles, each with an arrow view; checkFocusedChoice maps them to the
     * amounts 1, 2, 5, 10, 20 and 100.
     */
    @BindView(R.id.mwj3_4_xz1)
    ImageView mwj34Xz1;
    @BindView(R.id.mwj3_4_xz1_jt)
    ImageView mwj34Xz1Jt;
    @BindView(R.id.mwj3_4_xz2)
    ImageView mwj34Xz2;
    @BindView(R.id.mwj3_4_xz2_jt)
    ImageView mwj34Xz2Jt;
    @BindView(R.id.mwj3_4_xz3)
    ImageView mwj34Xz3;
    @BindView(R.id.mwj3_4_xz3_jt)
    ImageView mwj34Xz3Jt;
    @BindView(R.id.mwj3_4_xz4)
    ImageView mwj34Xz4;
    @BindView(R.id.mwj3_4_xz4_jt)
    ImageView mwj34Xz4Jt;
    @BindView(R.id.mwj3_4_xz5)
    ImageView mwj34Xz5;
    @BindView(R.id.mwj3_4_xz5_jt)
    ImageView mwj34Xz5Jt;
    @BindView(R.id.mwj3_4_xz6)
    ImageView mwj34Xz6;
    @BindView(R.id.mwj3_4_xz6_jt)
    ImageView mwj34Xz6Jt;
    /**
     * Feedback overlay for a correct or wrong answer, cleared by the one-second delayed task.
     */
    @BindView(R.id.mwj3_4_succ)
    ImageView mwj34Succ;
}
