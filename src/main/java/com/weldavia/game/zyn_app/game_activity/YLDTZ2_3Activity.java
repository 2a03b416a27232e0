/*
 * Runs a picture-matching game: it fetches a game description from the server, shows one picture
 * at a time and scores taps on four answer buttons. initViews binds the views and starts the
 * request. The success callback keeps the images with a non-empty path, shuffles them, loads the
 * background animations, plays the intro voice and wires the click listeners. onContentClicked
 * treats images.get(0) as the current question and passes each answer to onCorrectAnswer or
 * onWrongAnswer, which play feedback and, one second later, advance or unlock input. The
 * inputEnabled flag lets only one tap through until its branch or delayed step releases it.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseGameV2Activity;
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

public class YLDTZ2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.bj)
    ImageView bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj2)
    ImageView bj2;
    @BindView(R.id.bj3)
    ImageView bj3;
    @BindView(R.id.bj4)
    ImageView bj4;
    @BindView(R.id.bj5)
    ImageView bj5;
    @BindView(R.id.guize_pic)
    ImageView guize_pic;
    @BindView(R.id.yldtz2_3_pic)
    ImageView yldtz23Pic;
    @BindView(R.id.yldtz2_3_xz1)
    ImageView yldtz23Xz1;
    @BindView(R.id.yldtz2_3_xz2)
    ImageView yldtz23Xz2;
    @BindView(R.id.yldtz2_3_xz3)
    ImageView yldtz23Xz3;
    @BindView(R.id.yldtz2_3_xz4)
    ImageView yldtz23Xz4;
    @BindView(R.id.yldtz2_3_succ)
    ImageView yldtz23Succ;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    private int maxMistakes = 3;
    private GameBean response;
    private int stage = 0;
    private int round = 1;
    private ThreadLocalRandom random;
    private int level = 1;
    /**
     * Set once the last picture is answered; from then on a tap on the sdwdj45Gz overlay closes
     * the screen instead of dismissing it.
     */
    private boolean allDone = false;

    /**
     * A filtered, shuffled copy of the server's image entries; index 0 is the picture on screen,
     * and a correct answer removes it, so the size is the number of questions left.
     */
    private List<GameBean.GameData.GameImage> images;
    private boolean paused = false;

    /**
     * True while the intro overlay is up; the delayed home voice and the overlay dismissal both
     * check it, and a guize_pic tap sets it back to true.
     */
    private boolean homeVoiceEnabled = true;
    /**
     * Cleared at the start of every handled tap and set again either in the same branch or in a
     * delayed runnable, so taps during feedback are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, down to a floor of 60.
     */
    private int score = 100;
    private int tapCount = 0;
    /**
     * Makes only the first overlay dismissal reset totalAnswer and the timer.
     */
    private boolean firstRun = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_yldtz2_3;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        createContentView();
    }

    private void createContentView() {
        // The game id comes from the "bundle" extra of the starting intent; without that bundle,
        // getBundleExtra returns null and this line throws.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 starts the game; any other code shows the server's
                            // message and closes the screen.
                            if (response.body().getCode() == 200) {
                                YLDTZ2_3Activity.this.response = response.body();
                                images = new ArrayList<>();
                                // Entries with an empty image are dropped here, but the answer
                                // checks later index the unfiltered list, so their indices still
                                // count such entries.
                                for (int i = 0; i < YLDTZ2_3Activity.this.response.getData().getImagesList().size(); i++) {
                                    if (!TextUtils.isEmpty(YLDTZ2_3Activity.this.response.getData().getImagesList().get(i).getImage())) {
                                        images.add(YLDTZ2_3Activity.this.response.getData().getImagesList().get(i));
                                    }
                                }
                                // Shuffling sets the question order; at least one entry must
                                // remain, or showQuestion fails on images.get(0).
                                Collections.shuffle(images);

                                ImageLoader.loadGif(bj, ServerConfig.yldtzBg2ImageUrl);
                                ImageLoader.loadGif(bj1, ServerConfig.yldtzBg3ImageUrl);
                                ImageLoader.loadGif(bj2, ServerConfig.yldtzBg4ImageUrl);
                                ImageLoader.loadGif(bj3, ServerConfig.yldtzBg5ImageUrl);
                                ImageLoader.loadGif(bj4, ServerConfig.yldtzBg6ImageUrl);
                                ImageLoader.loadGif(bj5, ServerConfig.yldtzBg7ImageUrl);
                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.yldtzBg1ImageUrl);
                                ImageLoader.loadGif(guize_pic, ServerConfig.yldtzBg9ImageUrl);

                                playBackgroundMusic(YLDTZ2_3Activity.this.response.getData().getHrefPrefix() + YLDTZ2_3Activity.this.response.getData().getVoice());
                                showQuestion();
                                // After 1.5 s the home voice follows the intro voice, unless the
                                // overlay was dismissed in the meantime and homeVoiceEnabled is
                                // false.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (!homeVoiceEnabled) {
                                            return;
                                        }
                                        playBackgroundMusic(YLDTZ2_3Activity.this.response.getData().getHrefPrefix() + YLDTZ2_3Activity.this.response.getData().getVoiceHome());
                                    }

                                }, 1500);
                                // Listeners are attached only here, after response is set, because
                                // onContentClicked and the answer handlers read response.
                                sdwdj45Gz.setOnClickListener(YLDTZ2_3Activity.this);
                                guize_pic.setOnClickListener(YLDTZ2_3Activity.this);
                                yldtz23Xz1.setOnClickListener(YLDTZ2_3Activity.this);
                                yldtz23Xz2.setOnClickListener(YLDTZ2_3Activity.this);
                                yldtz23Xz3.setOnClickListener(YLDTZ2_3Activity.this);
                                yldtz23Xz4.setOnClickListener(YLDTZ2_3Activity.this);
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            // The two failure paths pass different codes to showServerError (1 for
                            // an empty body, 2 for a failed request), and both close the screen.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        YLDTZ2_3Activity.this.finish();
                    }
                });
    }

    /**
     * Shows the front entry of images behind the server's href prefix; callers keep images
     * non-empty before calling.
     */
    private void showQuestion() {
        ImageLoader.loadGif(yldtz23Pic, response.getData().getHrefPrefix() + images.get(0).getImage());
    }

    private void onCorrectAnswer() {
        totalAnswer++;
        // Shuffling the correct-voice list in place and taking its first entry picks a random
        // clip; the list must hold at least one entry.
        Collections.shuffle(response.getData().getVoiceCorrectList());
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif(yldtz23Succ, ServerConfig.correctTipImageUrl);
        // The one-second delay lets the tip animation show before the question advances.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                yldtz23Succ.setImageBitmap(null);
                // Removing the front entry moves to the next question; when none remain, the game
                // switches to its end state.
                images.remove(0);
                if (images.size() == 0) {
                    // End state: the result is submitted with the current score, the overlay
                    // returns with the finish animation, and input is unlocked so the next overlay
                    // tap reaches the allDone branch.
                    allDone = true;
                    submitGameResult(score);
                    inputEnabled = true;
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.yldtzBg8ImageUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                } else {
                    inputEnabled = true;
                    showQuestion();
                }
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        totalAnswer++;
        // The floor is 60: from 100, eight wrong answers give 95, 90 and so on down to 60, and a
        // ninth leaves 60 because 60 > 60 is false.
        if (score > 60) {
            score -= 5;
        }

        ImageLoader.loadGif(yldtz23Succ, ServerConfig.wrongTipImageUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        // Unlike the correct path, the current picture stays, so the same question is asked again
        // once input is unlocked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                yldtz23Succ.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }

    @Override
    protected void onContentClicked(View view) {
        // Taps while input is locked are dropped, not queued.
        if (!inputEnabled) {
            return;
        }
        inputEnabled = false;
        switch (view.getId()) {
            // Reopens the rules overlay and home voice; setting homeVoiceEnabled back to true lets
            // the next overlay tap dismiss it again.
            case R.id.guize_pic:
                homeVoiceEnabled = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.yldtzBg1ImageUrl);
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                inputEnabled = true;
                break;
            case R.id.sdwdj_4_5_gz:
                if (allDone) {
                    finish();
                } else {
                    if (homeVoiceEnabled) {
                        // Only the first dismissal zeroes totalAnswer and resets the timer, so
                        // reopening the rules later does not restart the count.
                        if (firstRun) {
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        inputEnabled = true;
                        homeVoiceEnabled = false;
                        sdwdj45Gz.setVisibility(View.GONE);
                        // Stopping mediaPlayer cuts the home voice off when the overlay closes.
                        mediaPlayer.stop();
                    }
                }
                break;
            // each option button matches a fixed entry of the unshuffled image list
            case R.id.yldtz2_3_xz1:
                // xz1 is right when the current picture has the id of entry 3, xz2 of entry 0, xz3
                // of entry 1 and xz4 of entry 2. With server ids [7, 8, 9, 10], xz1 is correct
                // only for id 10. The server list needs at least four entries.
                if (images.get(0).getId() == response.getData().getImagesList().get(3).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.yldtz2_3_xz2:
                if (images.get(0).getId() == response.getData().getImagesList().get(0).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.yldtz2_3_xz3:
                if (images.get(0).getId() == response.getData().getImagesList().get(1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.yldtz2_3_xz4:
                if (images.get(0).getId() == response.getData().getImagesList().get(2).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
        }
    }

}
