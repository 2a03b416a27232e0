/*
 * A remote-control matching game screen. It fetches a game definition by the id in the launching
 * intent, shuffles a copy of its images to set the order of four rounds, and shows four choice
 * views in the server's list order. Enter or D-pad center presses move through one chain of state:
 * onKeyDown, then handleFocusedSelect, then checkAnswer, then onCorrectAnswer or onWrongAnswer.
 * The answer handlers post 1000 ms runnables that re-enable input or advance the round. The fields
 * round, canSelect, introPlaying, finished and score are shared across these calls; after round
 * four the score is submitted and shown.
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

public class HDDCB4_5Activity extends BaseGameActivity {

    /**
     * Overlay that holds the rule/intro image until play starts and then the result image after
     * the last round; it is cleared whenever a press leaves the intro.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Focusable rule button; focusing it loads a highlight GIF, blurring clears it, and selecting
     * it replays the intro.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /**
     * Feedback image shown for one second after every answer, using the success GIF or the error
     * GIF.
     */
    @BindView(R.id.hddcb3_4_succ)
    ImageView hddcb23Succ;
    /**
     * Round markers; showRound clears all four and loads the node image only on the one for the
     * current round.
     */
    @BindView(R.id.hddcb3_4_img1)
    ImageView hddcb34Img1;
    @BindView(R.id.hddcb3_4_img2)
    ImageView hddcb34Img2;
    @BindView(R.id.hddcb3_4_img3)
    ImageView hddcb34Img3;
    @BindView(R.id.hddcb3_4_img4)
    ImageView hddcb34Img4;
    /**
     * Frames around the target pictures; only the current round's frame is loaded, marking which
     * picture is being asked for.
     */
    @BindView(R.id.hddcb3_4_pic1_k)
    ImageView hddcb34Pic1K;
    @BindView(R.id.hddcb3_4_pic2_k)
    ImageView hddcb34Pic2K;
    @BindView(R.id.hddcb3_4_pic3_k)
    ImageView hddcb34Pic3K;
    @BindView(R.id.hddcb3_4_pic4_k)
    ImageView hddcb34Pic4K;
    @BindView(R.id.hddcb3_4_k)
    ImageView hddcb34K;
    /**
     * Target pictures: position i shows shuffledImages.get(i), and it switches to that entry's
     * show image once it is matched.
     */
    @BindView(R.id.hddcb3_4_pic1)
    ImageView hddcb34Pic1;
    /**
     * Choice views: position i always shows entry i of the unshuffled images list, swapping
     * between its focus and blur images as focus moves.
     */
    @BindView(R.id.hddcb3_4_xz1)
    ImageView hddcb34Xz1;
    @BindView(R.id.hddcb3_4_pic2)
    ImageView hddcb34Pic2;
    @BindView(R.id.hddcb3_4_xz2)
    ImageView hddcb34Xz2;
    @BindView(R.id.hddcb3_4_pic3)
    ImageView hddcb34Pic3;
    @BindView(R.id.hddcb3_4_xz3)
    ImageView hddcb34Xz3;
    @BindView(R.id.hddcb3_4_pic4)
    ImageView hddcb34Pic4;
    @BindView(R.id.hddcb3_4_xz4)
    ImageView hddcb34Xz4;
    //jt
    @BindView(R.id.hddcb3_4_xz1_jt)
    ImageView hddcb34Xz1Jt;
    /**
     * Pointer images, one per choice; only the focused choice's pointer is loaded, and the blur
     * handler clears it.
     */
    @BindView(R.id.hddcb3_4_xz2_jt)
    ImageView hddcb34Xz2Jt;
    @BindView(R.id.hddcb3_4_xz3_jt)
    ImageView hddcb34Xz3Jt;
    @BindView(R.id.hddcb3_4_xz4_jt)
    ImageView hddcb34Xz4Jt;

    /**
     * Background image and the text view that receives the final score.
     */
    @BindView(R.id.lhpt3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt3_tv)
    TextView lhpt23Tv;

    /**
     * Stays null until the first successful response; onKeyDown ignores a dismiss press while it
     * is null.
     */
    private GameBean gameData;
    /**
     * One-based round counter from 1 to 4; checkAnswer reads the target at
     * shuffledImages.get(round - 1).
     */
    private int round = 1;
    /**
     * Set once round four is answered correctly; the next enter press then closes the activity.
     */
    private boolean finished = false;
    private boolean retry = false;
    private ThreadLocalRandom random;
    private List<Integer> shuffledIndices;
    /**
     * Shuffled copy of the images list that fixes the target order; at least four entries are
     * needed because indices 0 to 3 are read.
     */
    private List<GameBean.GameData.GameImage> shuffledImages;
    /**
     * Cleared on each answer press and restored by the delayed runnables, so presses during the
     * one-second feedback are ignored.
     */
    private boolean canSelect = true;
    @BindView(R.id.ssbb3_age)
    ImageView ssbb23Age;

    /**
     * While true, an enter press dismisses the intro instead of answering. Selecting the rule
     * button sets it back to true.
     */
    private boolean introPlaying = true;   // 进入页介绍音是否未完成

    // 第一次执行标志
    private boolean firstRun = true;

    /**
     * Views must be bound before loadData, because its callback loads images into them and
     * attaches listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hddcb4_5);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadData();
    }

    /**
     * Precondition: the intent must carry a "bundle" extra holding an int "id". Each call
     * re-fetches the data, re-shuffles, reloads every view and re-attaches the focus listeners.
     */
    private void loadData() {

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]).execute(
                new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onSuccess(Response<GameBean> response) {
                        // Three failure paths each finish the screen: a null body shows server
                        // error 1, a non-200 code shows the server's message, and a transport
                        // failure in onError shows error 2.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameData = response.body();
                                shuffledIndices = new ArrayList<>();
                                shuffledImages = new ArrayList<>();
                                shuffledIndices.add(0);
                                shuffledIndices.add(1);
                                shuffledIndices.add(2);
                                // The images are copied before shuffling, so the choice views and
                                // checkAnswer keep using the original order. Example: if the list
                                // is [A,B,C,D] and the shuffle gives [C,A,D,B], round 1 targets C,
                                // and pressing the third choice (index 2, C) is correct.
                                for (int i = 0; i < gameData.getData().getImagesList().size(); i++) {
                                    shuffledImages.add(gameData.getData().getImagesList().get(i));
                                }
                                Collections.shuffle(shuffledImages);
                                Collections.shuffle(shuffledIndices);
                                // Lights the marker and frame for round 1 before the pictures
                                // load.
                                showRound();
                                ImageLoader.loadGif(hddcb34Pic1,  gameData.getData().getHrefPrefix() +
                                shuffledImages.get(0).getImage());
                                ImageLoader.loadGif(hddcb34Pic2, gameData.getData().getHrefPrefix() +
                                shuffledImages.get(1).getImage());
                                ImageLoader.loadGif(hddcb34Pic3, gameData.getData().getHrefPrefix() +
                                shuffledImages.get(2).getImage());
                                ImageLoader.loadGif(hddcb34Pic4, gameData.getData().getHrefPrefix() +
                                shuffledImages.get(3).getImage());
                                // The first choice starts with its focus image and pointer while
                                // the others start blurred, matching the focus it receives when
                                // the intro is dismissed.
                                ImageLoader.loadGif(hddcb34Xz1, gameData.getData().getHrefPrefix()+
                                gameData.getData().getImagesList().get(0).getImageFocus());
                                ImageLoader.loadGif(hddcb34Xz2,gameData.getData().getHrefPrefix()+
                                gameData.getData().getImagesList().get(1).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz3, gameData.getData().getHrefPrefix()+
                                gameData.getData().getImagesList().get(2).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz4, gameData.getData().getHrefPrefix()+
                                gameData.getData().getImagesList().get(3).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz1Jt, ServerConfig.hddcbFingerImageUrl);
                                ImageLoader.loadGif(lhpt23Bj,  gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz,  gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age,  gameData.getData().getHrefPrefix() + gameData.getData().getLogo());

                                // 首次进入播放 voice
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                ImageLoader.loadGif(hddcb34K, ServerConfig.hddcb45Recom1BgImageUrl);
                                // After 1500 ms, the home voice plays in place of the entry voice,
                                // but only if the player is still on the intro.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Without this check, a player who dismissed the intro
                                        // within 1.5 s would hear the intro audio start over
                                        // during play.
                                        if (!introPlaying) return;
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);


                                // Each listener reads a fixed list index, so the focus visuals of
                                // choice i always come from images list entry i, the same entry
                                // that checkAnswer compares.
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocus1ImageUrl);
                                        } else {
                                            sdwdj45GzPic.setImageBitmap(null);
                                        }
                                    }
                                });
                                hddcb34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(hddcb34Xz1, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(0).getImageFocus());
                                            ImageLoader.loadGif(hddcb34Xz1Jt, ServerConfig.hddcbFingerImageUrl);
                                        } else {
                                            ImageLoader.loadGif(hddcb34Xz1, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(0).getImageBlur());
                                            hddcb34Xz1Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                hddcb34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(hddcb34Xz2, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(1).getImageFocus());
                                            ImageLoader.loadGif(hddcb34Xz2Jt, ServerConfig.hddcbFingerImageUrl);
                                        } else {
                                            ImageLoader.loadGif(hddcb34Xz2, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(1).getImageBlur());
                                            hddcb34Xz2Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                hddcb34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(hddcb34Xz3, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(2).getImageFocus());
                                            ImageLoader.loadGif(hddcb34Xz3Jt, ServerConfig.hddcbFingerImageUrl);
                                        } else {
                                            ImageLoader.loadGif(hddcb34Xz3, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(2).getImageBlur());
                                            hddcb34Xz3Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                hddcb34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(hddcb34Xz4, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(3).getImageFocus());
                                            ImageLoader.loadGif(hddcb34Xz4Jt, ServerConfig.hddcbFingerImageUrl);
                                        } else {
                                            ImageLoader.loadGif(hddcb34Xz4, gameData.getData().getHrefPrefix()+
                                                    gameData.getData().getImagesList().get(3).getImageBlur());
                                            hddcb34Xz4Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                            } else    {
                                // The code is not 200, so the server's own message is shown before
                                // closing.
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        }else    {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // The converter's default error handling runs before the toast and finish.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Any round number above 3 falls to the last branch, so round 4 lights the fourth marker and
     * frame.
     */
    private void showRound() {
        hddcb34Img1.setImageBitmap(null);
        hddcb34Img2.setImageBitmap(null);
        hddcb34Img3.setImageBitmap(null);
        hddcb34Img4.setImageBitmap(null);
        hddcb34Pic1K.setImageBitmap(null);
        hddcb34Pic2K.setImageBitmap(null);
        hddcb34Pic3K.setImageBitmap(null);
        hddcb34Pic4K.setImageBitmap(null);
        if (round == 1) {
            ImageLoader.loadGif(hddcb34Img1, ServerConfig.hddcbNodeImageUrl);
            ImageLoader.loadGif(hddcb34Pic1K,ServerConfig.hddcb45FocusImageUrl);
        } else if (round == 2) {
            ImageLoader.loadGif(hddcb34Img2, ServerConfig.hddcbNodeImageUrl);
            ImageLoader.loadGif(hddcb34Pic2K, ServerConfig.hddcb45FocusImageUrl);
        } else if (round == 3) {
            ImageLoader.loadGif(hddcb34Img3, ServerConfig.hddcbNodeImageUrl);
            ImageLoader.loadGif(hddcb34Pic3K, ServerConfig.hddcb45FocusImageUrl);
        } else {
            ImageLoader.loadGif(hddcb34Img4, ServerConfig.hddcbNodeImageUrl);
            ImageLoader.loadGif(hddcb34Pic4K, ServerConfig.hddcb45FocusImageUrl);
        }
    }

    /**
     * Only enter and D-pad center are handled, and every key still reaches super. The states are
     * checked in order: finished closes the screen, retry reloads, the intro is dismissed, and
     * otherwise the focused choice is answered if canSelect allows it.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else if (retry) {
                    // A retry restarts at round 1 and puts the intro back, so loadData re-shuffles
                    // the targets and the next press dismisses the intro again.
                    round=1;
                    retry = false;
                    introPlaying = true;
                    firstRun = true;
                    loadData();
                }  else {
                    if (introPlaying) {
                        // A press before the data arrives is ignored, because the steps below read
                        // gameData.
                        if (gameData == null) {
                            break;
                        }
                        // Focus moves to the first choice, whose focus image was preloaded in
                        // loadData.
                        hddcb34Xz1.requestFocus();
                        // 第一次执行初始化
                        if (firstRun) {
                            // firstRun limits the answer counter and timer reset to the first
                            // dismissal; replaying the intro through the rule button does not
                            // reset them again.
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        canSelect = true;
                        introPlaying = false;
                        sdwdj45Gz.setImageBitmap(null);
                        // Stops the intro audio. Returning here means the same press is not also
                        // taken as an answer.
                        mediaPlayer.stop();
                        return super.onKeyDown(keyCode, event);
                    }
                    sdwdj45Gz.setImageBitmap(null);
                    // canSelect is cleared before dispatching, so a second press during the
                    // feedback delay does nothing.
                    if (canSelect) {
                        canSelect = false;
                        handleFocusedSelect();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the id of the currently focused view. The rule button replays the intro;
     * canSelect then stays false until the next enter dismisses the intro and sets it true. The
     * four choices map to list indices 0 to 3.
     */
    private void handleFocusedSelect() {
        View currentFocus = getWindow().getDecorView().findFocus();
        if (currentFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
            introPlaying = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
        } else if (currentFocus.getId() == R.id.hddcb3_4_xz1) {
            checkAnswer(0);
        } else if (currentFocus.getId() == R.id.hddcb3_4_xz2) {
            checkAnswer(1);
        } else if (currentFocus.getId() == R.id.hddcb3_4_xz3) {
            checkAnswer(2);
        } else if (currentFocus.getId() == R.id.hddcb3_4_xz4) {
            checkAnswer(3);
        }
    }

    /**
     * Counts every attempt, then compares ids: the current round's shuffled target against the
     * images list entry at selectedIndex.
     */
    private void checkAnswer(int selectedIndex) {
        totalAnswer++;
        if (shuffledImages.get(this.round - 1).getId() == gameData.getData().getImagesList().get(selectedIndex).getId()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Starts at 100 and only decreases through onWrongAnswer; it is the value submitted and
     * displayed at the end.
     */
    private int score = 100;
    private int wrongCount = 0;

    /**
     * Plays the correct sound, shows success feedback and reveals the matched picture's show
     * image. After one second, it either ends the game or advances to the next round. canSelect is
     * not restored on the final round, so later presses reach the finished branch.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGif(hddcb23Succ, ServerConfig.hddcbSuccessFocusImageUrl);
        if (round == 1) {
            ImageLoader.loadGif(hddcb34Pic1, gameData.getData().getHrefPrefix() +
            shuffledImages.get(0).getImageShow());
        } else if (round == 2) {
            ImageLoader.loadGif(hddcb34Pic2, gameData.getData().getHrefPrefix() +
            shuffledImages.get(1).getImageShow());
        } else if (round == 3) {
            ImageLoader.loadGif(hddcb34Pic3, gameData.getData().getHrefPrefix() +
            shuffledImages.get(2).getImageShow());
        } else {
            ImageLoader.loadGif(hddcb34Pic4, gameData.getData().getHrefPrefix() +
            shuffledImages.get(3).getImageShow());
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hddcb23Succ.setImageBitmap(null);
                // Round four is the last round: it marks the game finished, submits the score, and
                // shows the result overlay, the score text and the success voice.
                if (round == 4) {
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                    lhpt23Tv.setText("" + score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                }else{
                    canSelect = true;
                    round++;
                    showRound();
                }
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        // Each wrong answer costs 5 points, but only while the score is above 60. For example, 100
        // drops to 60 after eight wrong answers, and a ninth leaves it at 60.
        if (score > 60) {
            score = score - 5;
        }
        ImageLoader.loadGif(hddcb23Succ, ServerConfig.hddcbErrorFocusImageUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // After one second, the error feedback is cleared and input is re-enabled. The round does
        // not change, so the player tries the same target again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hddcb23Succ.setImageBitmap(null);
                canSelect = true;
            }
        }, 1000);
    }
}
