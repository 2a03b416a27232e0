/*
 * Runs a six-round picture matching game driven by the remote's Enter key: it fetches a question
 * set, shows one target picture per round, and checks which of six fixed option views the player
 * confirms. loadQuestion fills the shared state (response and a shuffled images list), wires the
 * focus listeners and calls showStage to draw the current round. onKeyDown routes each Enter press
 * by the flags finished, timedOut, idle and canAnswer, in that order of priority. handleFocus maps
 * the focused option to a position that checkAnswer compares with the round's target, after which
 * onCorrect advances or ends the game and onWrong lowers the score. A 90 second CountDownTimer
 * starts on the first Enter after a load; when it expires, the next Enter resets the flags and
 * reloads the question.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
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

/**
 * Uses the inherited members totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer,
 * uploadScore and submitGameResult; all game progress is kept in the fields below and shared by
 * the network, timer, Handler and key callbacks.
 */
public class HDDCB6_7Activity extends BaseGameActivity {
    /**
     * Error overlay: set to the error image on a wrong answer and cleared one second later by
     * onWrong.
     */
    @BindView(R.id.hddcb23_succ)
    ImageView hddcb23Succ;
    /**
     * Shows the remaining whole seconds of the countdown.
     */
    @BindView(R.id.hddcb56_time)
    TextView hddcb56Time;
    @BindView(R.id.ssbb23_age)
    ImageView ssbb23Age;
    /**
     * Receives the final score as text when the sixth round is solved.
     */
    @BindView(R.id.lhpt23_tv)
    TextView lhpt23Tv;
    @BindView(R.id.lhpt23_bj)
    ImageView lhpt23Bj;

    /**
     * Shared message layer. It holds the intro image after loading and after confirming the rule
     * view, the success image on completion and the fail image on timeout; Enter presses that
     * start or continue play clear it.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Focusable rule view; confirming while it has focus returns the game to idle instead of
     * answering.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;

    /**
     * Option views xz1 to xz6 map to answer positions 0 to 5, which index the unshuffled
     * imagesList; each has a matching Jt view that shows a pointer only while that option has
     * focus.
     */
    @BindView(R.id.hddcb3_4_xz1)
    ImageView hddcb34Xz1;
    @BindView(R.id.hddcb3_4_xz1_jt)
    ImageView hddcb34Xz1Jt;
    @BindView(R.id.hddcb3_4_xz2)
    ImageView hddcb34Xz2;
    @BindView(R.id.hddcb3_4_xz2_jt)
    ImageView hddcb34Xz2Jt;
    @BindView(R.id.hddcb3_4_xz3)
    ImageView hddcb34Xz3;
    @BindView(R.id.hddcb3_4_xz3_jt)
    ImageView hddcb34Xz3Jt;
    @BindView(R.id.hddcb3_4_xz4)
    ImageView hddcb34Xz4;
    @BindView(R.id.hddcb3_4_xz4_jt)
    ImageView hddcb34Xz4Jt;
    @BindView(R.id.hddcb3_4_xz5)
    ImageView hddcb34Xz5;
    @BindView(R.id.hddcb3_4_xz5_jt)
    ImageView hddcb34Xz5Jt;
    @BindView(R.id.hddcb3_4_xz6)
    ImageView hddcb34Xz6;
    @BindView(R.id.hddcb3_4_xz6_jt)
    ImageView hddcb34Xz6Jt;
    /**
     * Img1 to Img6 mark progress: showStage clears all six and draws the node image only on the
     * one for the current stage.
     */
    @BindView(R.id.hddcb3_4_img1)
    ImageView hddcb34Img1;
    @BindView(R.id.hddcb3_4_img2)
    ImageView hddcb34Img2;
    @BindView(R.id.hddcb3_4_img3)
    ImageView hddcb34Img3;
    @BindView(R.id.hddcb3_4_img4)
    ImageView hddcb34Img4;
    @BindView(R.id.hddcb3_4_img5)
    ImageView hddcb34Img5;
    @BindView(R.id.hddcb3_4_img6)
    ImageView hddcb34Img6;
    /**
     * Pic1 shows the current round's question image; Pic2 holds its answer image, hidden until a
     * correct answer fades it in.
     */
    @BindView(R.id.hddcb3_4_pic1)
    ImageView hddcb34Pic1;
    @BindView(R.id.hddcb3_4_pic2)
    ImageView hddcb34Pic2;
    /**
     * Background behind the progress nodes, loaded again on each question load.
     */
    @BindView(R.id.hddcb3_4_k)
    ImageView hddcb34K;
    /**
     * Only one timer is kept; startCountdown cancels the old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Parsed question set; null until the first successful load, which is why the idle Enter
     * branch checks it.
     */
    private GameBean response;
    /**
     * Shuffled copy of imagesList; element stage - 1 is the target for the current round, so six
     * rounds read indices 0 to 5.
     */
    private List<GameBean.GameData.GameImage> images;
    /**
     * Holds 0, 1 and 2 in a shuffled order after each load.
     */
    private List<Integer> positions;
    private ThreadLocalRandom random;
    private int optionCount = 3;
    private int attempts = 0;

    /**
     * Level
     */
    private int stage = 1;
    private int repeatCount = 1;
    /**
     * Whether or not all levels are answered
     */
    private boolean finished = false;
    /**
     * Whether or not have timed out
     */
    private boolean timedOut = false;
    /**
     * Is idle
     */
    private boolean idle = true;
    /**
     * User can choose
     */
    private boolean canAnswer = true;

    /**
     * Initial Score
     */
    private int score = 100;
    private int hintCount = 0;

    /**
     * Whether or not the timer still has to be started
     */
    private boolean firstRun = true;

    /**
     * Counts the attempt, then compares ids: the target comes from the shuffled images list and
     * the candidate from the unshuffled imagesList at the pressed position. For example, if the
     * shuffle put imagesList[3] first, round 1 is correct only when xz4 (position 3) is confirmed.
     */
    private void checkAnswer(int position) {
        // Increase total answer count
        ++totalAnswer;

        // Current answer is correct
        if (images.get(stage - 1).getId() == response.getData().getImagesList().get(position).getId()) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * Restart the 90 second countdown
     */
    private void startCountdown() {
        // Cancelling first keeps two timers from ticking into the same label when the countdown is
        // restarted.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // Sets the label right away so it does not show a stale value before the first tick.
        hddcb56Time.setText("90");
        // 90000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(90000L, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45800 ms left shows 45.
                hddcb56Time.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Setting timedOut makes the next Enter reset and reload instead of answering; the
                // timer is cancelled only on success, on destroy or by a restart, never by wrong
                // answers.
                timedOut = true;
                uploadScore(0); // 超时记 0 分（与 HDDCB5_6 相同）
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesCurrent());
            }
        };
        countDownTimer.start();
    }

    /**
     * Load game question
     */
    private void loadQuestion() {
        // Fetches the question set for the id passed in the intent's bundle extra; the same method
        // reloads after a timeout, replacing response, positions, images and every focus listener.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 is treated as a usable question set.
                            if (response.body().getCode() == 200) {
                                // Question
                                HDDCB6_7Activity.this.response = response.body();
                                // Positions
                                HDDCB6_7Activity.this.positions = new ArrayList<>();
                                // Image collection
                                HDDCB6_7Activity.this.images = new ArrayList<>();
                                // Initial positions
                                positions.add(0);
                                positions.add(1);
                                positions.add(2);
                                // Load answers
                                for (int i = 0; i < HDDCB6_7Activity.this.response.getData().getImagesList().size(); i++) {
                                    // Copying into a new list lets the shuffle leave imagesList in
                                    // its original order, which the option views and checkAnswer
                                    // index by position.
                                    images.add(HDDCB6_7Activity.this.response.getData().getImagesList().get(i));
                                }
                                Collections.shuffle(images);
                                Collections.shuffle(positions);
                                // Must run after images is filled, since it reads images.get(stage
                                // - 1); stage is 1 on the first load and is reset to 1 before a
                                // reload.
                                showStage();

                                // Load answer img
                                ImageLoader.loadGif(hddcb34Xz1, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(0).getImageFocus());
                                // Only xz1 starts with its focus image and pointer, matching the
                                // focus the first Enter gives it; xz2 to xz6 start blurred.
                                ImageLoader.loadGif(hddcb34Xz2, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(1).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz3, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(2).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz4, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(3).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz5, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(4).getImageBlur());
                                ImageLoader.loadGif(hddcb34Xz6, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(5).getImageBlur());

                                // Pointer
                                ImageLoader.loadGif(hddcb34Xz1Jt, ServerConfig.hddcbFingerImageUrl);

                                // Load main pic
                                ImageLoader.loadGif(lhpt23Bj, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getBgImages());
                                // Load alert box pic and text
                                ImageLoader.loadGif(sdwdj45Gz, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImages());
                                // Load logo
                                ImageLoader.loadGif(ssbb23Age, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getLogo());
                                // Load BGM
                                playBackgroundMusic(HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getVoice());
                                // node background Image
                                ImageLoader.loadGif(hddcb34K, ServerConfig.hddcbRecom1BgImageUrl);

                                // Initial delay
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only play the home voice while still idle
                                        if (!idle) {
                                            // Runs 1500 ms after loading; if Enter has already
                                            // started play, idle is false and the home voice is
                                            // skipped so it does not override the in-game audio.
                                            return;
                                        }
                                        playBackgroundMusic(HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // Listen to action that the warning message view get focus
                                sdwdj45GzPic.setOnFocusChangeListener((v, hasFocus) -> {
                                    // The rule view shows its focus image only while focused and
                                    // is blanked otherwise.
                                    if (hasFocus) {
                                        // warning message view get focus
                                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocus1ImageUrl);
                                    } else {
                                        // warning message view lose focus
                                        sdwdj45GzPic.setImageBitmap(null);
                                    }
                                });

                                // Listen to action that the 1st answer get focus
                                hddcb34Xz1.setOnFocusChangeListener((v, hasFocus) -> {
                                    // Each option swaps between the focus and blur images of the
                                    // same imagesList entry and shows or clears its pointer, so
                                    // only the focused option is highlighted.
                                    if (hasFocus) {
                                        // 1st answer get focus
                                        ImageLoader.loadGif(hddcb34Xz1, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(0).getImageFocus());
                                        // Pointer
                                        ImageLoader.loadGif(hddcb34Xz1Jt, ServerConfig.hddcbFingerImageUrl);
                                    } else {
                                        // 1st answer lose focus
                                        ImageLoader.loadGif(hddcb34Xz1, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(0).getImageBlur());
                                        hddcb34Xz1Jt.setImageBitmap(null);
                                    }
                                });
                                // Listen to action that the 2nd answer get focus
                                hddcb34Xz2.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        // 2nd answer get focus
                                        ImageLoader.loadGif(hddcb34Xz2, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(1).getImageFocus());
                                        // Pointer
                                        ImageLoader.loadGif(hddcb34Xz2Jt, ServerConfig.hddcbFingerImageUrl);
                                    } else {
                                        // 2nd answer lose focus
                                        ImageLoader.loadGif(hddcb34Xz2, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(1).getImageBlur());
                                        hddcb34Xz2Jt.setImageBitmap(null);
                                    }
                                });
                                // Listen to action that the 3rd answer get focus
                                hddcb34Xz3.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        // 3rd answer get focus
                                        ImageLoader.loadGif(hddcb34Xz3, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(2).getImageFocus());
                                        // Pointer
                                        ImageLoader.loadGif(hddcb34Xz3Jt, ServerConfig.hddcbFingerImageUrl);
                                    } else {
                                        // 3rd answer lose focus
                                        ImageLoader.loadGif(hddcb34Xz3, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(2).getImageBlur());
                                        hddcb34Xz3Jt.setImageBitmap(null);
                                    }
                                });
                                // Listen to action that the 4th answer get focus
                                hddcb34Xz4.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        // 4th answer get focus
                                        ImageLoader.loadGif(hddcb34Xz4, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(3).getImageFocus());
                                        // Pointer
                                        ImageLoader.loadGif(hddcb34Xz4Jt, ServerConfig.hddcbFingerImageUrl);
                                    } else {
                                        // 4th answer lose focus
                                        ImageLoader.loadGif(hddcb34Xz4, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(3).getImageBlur());
                                        hddcb34Xz4Jt.setImageBitmap(null);
                                    }
                                });
                                // Listen to action that the 5th answer get focus
                                hddcb34Xz5.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        // 5th answer get focus
                                        ImageLoader.loadGif(hddcb34Xz5, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(4).getImageFocus());
                                        // Pointer
                                        ImageLoader.loadGif(hddcb34Xz5Jt, ServerConfig.hddcbFingerImageUrl);
                                    } else {
                                        // 5th answer lose focus
                                        ImageLoader.loadGif(hddcb34Xz5, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(4).getImageBlur());
                                        hddcb34Xz5Jt.setImageBitmap(null);
                                    }
                                });
                                // Listen to action that the 6th answer get focus
                                hddcb34Xz6.setOnFocusChangeListener((v, hasFocus) -> {
                                    if (hasFocus) {
                                        // 6th answer get focus
                                        ImageLoader.loadGif(hddcb34Xz6, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(5).getImageFocus());
                                        // Pointer
                                        ImageLoader.loadGif(hddcb34Xz6Jt, ServerConfig.hddcbFingerImageUrl);
                                    } else {
                                        // 6th answer lose focus
                                        ImageLoader.loadGif(hddcb34Xz6, HDDCB6_7Activity.this.response.getData().getHrefPrefix() + HDDCB6_7Activity.this.response.getData().getImagesList().get(5).getImageBlur());
                                        hddcb34Xz6Jt.setImageBitmap(null);
                                    }
                                });
                            } else {
                                // Any code other than 200 shows the server's message and closes
                                // the screen.
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            // An empty body shows server error 1 and closes the screen.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // After the base error handling, a failed request shows server error 2 and
                        // closes the screen.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Show the question of the current stage and mark its node
     */
    private void showStage() {
        // Clearing all six node views first leaves only the current stage marked.
        hddcb34Img1.setImageBitmap(null);
        hddcb34Img2.setImageBitmap(null);
        hddcb34Img3.setImageBitmap(null);
        hddcb34Img4.setImageBitmap(null);
        hddcb34Img5.setImageBitmap(null);
        hddcb34Img6.setImageBitmap(null);
        // Hides the previous round's revealed answer before the new one loads; onCorrect makes it
        // visible again.
        hddcb34Pic2.setVisibility(View.GONE);
        // Question img
        ImageLoader.loadGif(hddcb34Pic1, response.getData().getHrefPrefix() + images.get(stage - 1).getImage());
        // Answer blur
        ImageLoader.loadGif(hddcb34Pic2, response.getData().getHrefPrefix() + images.get(stage - 1).getImageShow());

        getWindow().getDecorView().findFocus();
        // Stages 1 to 5 mark their own node; default covers stage 6, the last stage onCorrect
        // allows.
        switch (stage) {
            case 1:
                ImageLoader.loadGif(hddcb34Img1, ServerConfig.hddcbNodeImageUrl);
                break;
            case 2:
                ImageLoader.loadGif(hddcb34Img2, ServerConfig.hddcbNodeImageUrl);
                break;
            case 3:
                ImageLoader.loadGif(hddcb34Img3, ServerConfig.hddcbNodeImageUrl);
                break;
            case 4:
                ImageLoader.loadGif(hddcb34Img4, ServerConfig.hddcbNodeImageUrl);
                break;
            case 5:
                ImageLoader.loadGif(hddcb34Img5, ServerConfig.hddcbNodeImageUrl);
                break;
            default:
                ImageLoader.loadGif(hddcb34Img6, ServerConfig.hddcbNodeImageUrl);
                break;
        }
    }

    /**
     * Handle action when user press ok button
     */
    private void handleFocus() {
        // The focused view decides the action. canAnswer was already set false by onKeyDown, and
        // only the rule view and the six options are handled here.
        View v = getWindow().getDecorView().findFocus();
        // Confirm
        if (v.getId() == R.id.sdwdj_4_5_gz_pic) {
            // Reset to idle
            idle = true;
            // Confirming the rule view brings back the intro image. The countdown keeps running
            // because firstRun stays false, so the next Enter only refocuses xz1.
            ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
            // Play the home voice again on the message layer
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());

        } else {
            // Maps each option id to its position 0 to 5 in imagesList.
            switch (v.getId()) {
                case R.id.hddcb3_4_xz1:
                    checkAnswer(0);
                    break;
                case R.id.hddcb3_4_xz2:
                    checkAnswer(1);
                    break;
                case R.id.hddcb3_4_xz3:
                    checkAnswer(2);
                    break;
                case R.id.hddcb3_4_xz4:
                    checkAnswer(3);
                    break;
                case R.id.hddcb3_4_xz5:
                    checkAnswer(4);
                    break;
                case R.id.hddcb3_4_xz6:
                    checkAnswer(5);
                    break;
            }
        }
    }

    /**
     * When user get the right answer
     */
    private void onCorrect() {
        // Current level is right
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        // Fades the answer image from transparent to opaque over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        alphaAnimation.setDuration(1000);
        hddcb34Pic2.startAnimation(alphaAnimation);
        hddcb34Pic2.setVisibility(View.VISIBLE);
        // The 1000 ms delay matches the fade, and canAnswer stays false until it runs, so Enter
        // presses during the reveal do not count as answers.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Get to the last level
                if (stage == 6) {
                    // Stopping the timer keeps onFinish from firing later and overwriting the
                    // success screen with the timeout state.
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    // With finished set, the next Enter closes the screen; canAnswer is not
                    // restored on this path.
                    finished = true;
                    // Submit score
                    submitGameResult(score);
                    // Load success pic
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                    // Notify score
                    lhpt23Tv.setText(score + "");
                    // Load Success BGM
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                } else {
                    // Re-enables answering before moving to the next stage and redrawing it.
                    canAnswer = true;
                    ++stage;
                    showStage();
                }
            }
        }, 1000);
    }

    /**
     * If user got the wrong answer
     */
    private void onWrong() {
        // Each wrong answer costs 5 points while the score is above 60, so the floor is 60: from
        // 100, eight wrong answers reach 60 and later ones change nothing.
        if (score > 60) {
            score -= 5;
        }
        // Show error pic
        ImageLoader.loadGif(hddcb23Succ, ServerConfig.hddcbErrorFocusImageUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        // Reset delay mask
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After one second the error image is cleared and answering is allowed again,
                // which also spaces out repeated wrong presses.
                hddcb23Succ.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hddcb6_7);
        // Views must be bound before loadQuestion, whose callbacks write to them.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadQuestion();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this screen after it is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Enter and D-pad center are handled here; every key is still passed to the base
        // class, and its result is returned.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Checks run in priority order: a finished game closes, a timed-out game resets,
                // an idle game starts or resumes, and otherwise the press answers.
                if (finished) {
                    // Finish after all answers are correct
                    finish();
                } else if (timedOut) {
                    // 倒计时到时间
                    // Reset game
                    stage = 1;
                    // Restoring stage, score and flags before loadQuestion makes its showStage
                    // draw stage 1, and firstRun makes the next idle Enter restart the countdown
                    // and the answer count.
                    score = 100;
                    timedOut = false;
                    idle = true;
                    firstRun = true;
                    loadQuestion();
                    // Waiting for confirmation
                } else if (idle) {
                    // Ignores Enter until the first load succeeds, since play reads response.
                    if (response == null) {
                        break;
                    }
                    // Starting or resuming always puts focus on the first option.
                    hddcb34Xz1.requestFocus();
                    // Only the first start after a load resets the answer count and timers;
                    // resuming from the rule view keeps the running countdown.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        startCountdown();
                        firstRun = false;
                    }
                    // Needed because handleFocus leaves canAnswer false when the rule view was
                    // confirmed.
                    canAnswer = true;
                    idle = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the inherited mediaPlayer so audio from the idle screen does not
                    // continue into play.
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // canAnswer works as a lock: it is cleared before handling and set again only
                    // by onCorrect's or onWrong's delayed step or by a later idle Enter, so a
                    // press in between does nothing.
                    if (canAnswer) {
                        // Keep debouncing
                        canAnswer = false;
                        // Handle click action
                        handleFocus();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
