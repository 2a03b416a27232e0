/*
 * Runs a three-round picture matching game: the player sees one full image at a time and picks
 * which of three blurred images it matches. initViews fetches game data for the id in the intent
 * bundle, and the success callback loads images, shuffles the round order, wires clicks and starts
 * voice prompts. onContentClicked sends each click to the start overlay, the rules button or one
 * of the three answer checks. The inputUnlocked flag gates clicks until the previous answer's
 * feedback delay ends. currentIndex steps from 1 to 3 through shuffledImages, and score starts at
 * 100 and loses 5 per wrong pick, stopping at 60.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.CountDownTimer;
import android.os.Handler;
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

/**
 * Members used here without a declaration, such as playBackgroundMusic, mediaPlayer, totalAnswer,
 * resetTimer and submitGameResult, come from BaseGameV2Activity, which also calls getLayoutId and
 * initViews.
 */
public class ZSG2_3Activity extends BaseGameV2Activity {

    /**
     * The three bj views only receive background gifs once the data request succeeds.
     */
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj3)
    ImageView bj3;
    @BindView(R.id.bj2)
    ImageView bj2;

    /**
     * Receives the final score text after the third correct answer.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    /**
     * The three answer buttons show blurred images in fixed list order: pic1 shows entry 0, pic2
     * entry 1 and pic3 entry 2. The click checks rely on this mapping.
     */
    @BindView(R.id.zpg2_3pic1)
    ImageView zpg23pic1;
    @BindView(R.id.zpg2_3pic2)
    ImageView zpg23pic2;
    @BindView(R.id.zpg2_3pic3)
    ImageView zpg23pic3;
    /**
     * Overlay for success or error feedback; it is cleared one second after each answer.
     */
    @BindView(R.id.zpg2_3_succ)
    ImageView zpg23Succ;
    /**
     * Shows the full image the player must match in the current round.
     */
    @BindView(R.id.zpg2_3pic)
    ImageView zpg23pic;
    /**
     * Start overlay: clicking it hides it and starts play, and after the game ends it shows the
     * score screen, where a click closes the activity.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Rules button: clicking it brings the start overlay back with the home voice, and focus swaps
     * its gif.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    private ThreadLocalRandom random;
    /**
     * A 1-based round number indexing shuffledImages as currentIndex-1; it runs from 1 to 3.
     */
    private int currentIndex = 1;
    private int round = 1;

    /**
     * Set after the third correct answer, so the next click on the overlay calls finish.
     */
    private boolean finished = false;
    private boolean paused = false;
    /**
     * True while the start overlay is up; the delayed home voice and the overlay click both check
     * it.
     */
    private boolean homeVoiceEnabled = true;
    /**
     * Cleared at the start of each handled click and set again when that click's handling ends, so
     * clicks during feedback are dropped.
     */
    private boolean inputUnlocked = true;
    /**
     * Makes the totalAnswer reset and resetTimer run only on the first dismissal of the start
     * overlay.
     */
    private boolean firstPlay = true;
    /**
     * Final score: 100 minus 5 per wrong pick, never below 60.
     */
    private int score = 100;
    private GameBean response;
    private List<Integer> shuffledOrder;
    private CountDownTimer countDownTimer;
    private boolean answerChecked = false;
    private boolean introPlayed = false;
    private boolean voiceReady = false;
    private boolean loaded = false;
    private List<Integer> history = new ArrayList<>();
    /**
     * The three images in play order, filled and shuffled once in onSuccess.
     */
    List<GameBean.GameData.GameImage> shuffledImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_zpg2_3;
    }

    @Override
    protected void initViews() {
        // Views must be bound before the request callback touches them.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        shuffledOrder = new ArrayList<>();
        // The intent must carry a bundle named "bundle" with an int "id"; getBundleExtra returns
        // null otherwise and this line throws. The tag(this) groups the request under this
        // activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> result) {
                // Only a non-null body with code 200 returns early. A null body shows server error
                // 1 and a non-200 code shows the server message, and both then reach finish.
                if (result.body() != null) {
                    if (result.body().getCode() == 200) {
                        response = result.body();
                        ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zpgBg1ImageUrl);
                        ImageLoader.loadGif(bj1, ServerConfig.zpgBg3ImageUrl);
                        ImageLoader.loadGif(bj2, ServerConfig.zpgBg4ImageUrl);
                        ImageLoader.loadGif(bj3, ServerConfig.zpgBg5ImageUrl);
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);
                        ImageLoader.loadGif(lhpt23Bj, ServerConfig.zpgBg2ImageUrl);
                        // The three images are asked for in random order
                        shuffledImages.add(response.getData().getImagesList().get(0));
                        // imagesList needs at least three entries, or get(2) throws inside the
                        // callback.
                        shuffledImages.add(response.getData().getImagesList().get(1));
                        shuffledImages.add(response.getData().getImagesList().get(2));
                        // Example: if the list is [A, B, C] and the shuffle gives [C, A, B], round
                        // 1 shows C and its correct button is pic3.
                        Collections.shuffle(shuffledImages);
                        // Shows round 1's image; currentIndex is still 1 here.
                        createContentView();
                        ImageLoader.loadGif(zpg23pic1, response.getData().getHrefPrefix() + response.getData().getImagesList().get(0).getImageBlur());
                        ImageLoader.loadGif(zpg23pic2, response.getData().getHrefPrefix() + response.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(zpg23pic3, response.getData().getHrefPrefix() + response.getData().getImagesList().get(2).getImageBlur());

                        sdwdj45GzPic.setOnClickListener(ZSG2_3Activity.this);
                        sdwdj45Gz.setOnClickListener(ZSG2_3Activity.this);
                        zpg23pic1.setOnClickListener(ZSG2_3Activity.this);
                        zpg23pic2.setOnClickListener(ZSG2_3Activity.this);
                        zpg23pic3.setOnClickListener(ZSG2_3Activity.this);
                        // The general voice plays at once; the delayed task below replaces it with
                        // the home voice.
                        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoice());

                        // After 1.5 seconds the home voice plays, unless the player has already
                        // dismissed the start overlay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!homeVoiceEnabled) return;
                                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                            }
                        }, 1500);

                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocus1ImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.rule1ImageUrl);
                                }
                            }
                        });
                        return;
                    }
                    // Reached for a non-200 code; execution falls through to finish.
                    ToastUtils.showMessage(result.body().getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }

            @Override
            public void onError(Response<GameBean> result) {
                // The parent handler runs first, then the activity shows error 2 and closes.
                super.onError(result);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    private void createContentView() {
        // Converts the 1-based round to a list index: round 2 shows shuffledImages.get(1).
        ImageLoader.loadGif(zpg23pic, response.getData().getHrefPrefix() + shuffledImages.get(currentIndex-1).getImage());
    }

    private void onCorrectAnswer() {
        // Any running countdown is stopped so it cannot fire during feedback.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Shuffling the list in place and taking entry 0 picks a random praise voice each time.
        Collections.shuffle(response.getData().getVoiceCorrectList());
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif(zpg23Succ, ServerConfig.fbsjxnsSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zpg23Succ.setImageBitmap(null);
                // Unlocks input once the one-second feedback has passed.
                inputUnlocked = true;
                // After the third image the game ends and the score is shown
                if (currentIndex == 3) {
                    finished = true;
                    // Submits the score before the result screen is shown.
                    submitGameResult(score);
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    inputUnlocked = true;
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zpgBg6ImageUrl);
                    // The score is appended to the label: two wrong picks leave 90.
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());

                } else {
                    // Advances to the next round and shows its image; the answer buttons keep
                    // their blurred images.
                    currentIndex++;
                    createContentView();
                }
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        // Example: 100, 95 … 65, 60; at 60 the check fails and the score stays 60.
        if (score > 60) score -= 5;
        // A wrong pick does not advance the round, so the player retries the same image.
        ImageLoader.loadGif(zpg23Succ, ServerConfig.fbsjxnsErrorFocusImageUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zpg23Succ.setImageBitmap(null);
                inputUnlocked = true;
            }
        }, 1000);
    }

    @Override
    protected void onContentClicked(View view) {
        // Each branch must restore inputUnlocked, either at once or after the one-second feedback,
        // or all later clicks are ignored.
        if (!inputUnlocked) return;
        inputUnlocked = false;
        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz:
                if (finished) {
                    finish();
                    return;
                }
                if (homeVoiceEnabled) {
                    // totalAnswer and the timer reset only the first time the overlay is
                    // dismissed.
                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay = false;
                    }
                    inputUnlocked = true;
                    homeVoiceEnabled = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops whatever voice is playing when play begins.
                    mediaPlayer.stop();
                }
                break;
            case R.id.sdwdj_4_5_gz_pic:
                // Reopening the rules sets homeVoiceEnabled again, so the next overlay click
                // starts play once more.
                homeVoiceEnabled = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zpgBg1ImageUrl);
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                inputUnlocked = true;
                break;
            case R.id.zpg2_3pic1:
                // Correct when the round's target has the same id as list entry 0, the image shown
                // blurred on pic1; the other two cases check entries 1 and 2.
                if (shuffledImages.get(currentIndex-1).getId() == response.getData().getImagesList().get(0).getId()) {
                    onCorrectAnswer();
                    return;
                }
                onWrongAnswer();
                break;
            case R.id.zpg2_3pic2:
                if (shuffledImages.get(currentIndex-1).getId() == response.getData().getImagesList().get(1).getId()) {
                    onCorrectAnswer();
                    return;
                }
                onWrongAnswer();
                break;
            case R.id.zpg2_3pic3:
                if (shuffledImages.get(currentIndex-1).getId() == response.getData().getImagesList().get(2).getId()) {
                    onCorrectAnswer();
                    return;
                }
                onWrongAnswer();
                break;
        }
    }
}
