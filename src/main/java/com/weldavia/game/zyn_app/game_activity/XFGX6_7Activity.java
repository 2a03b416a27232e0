/*
 * Runs a picture-matching quiz driven by key presses. It fetches a game by the id in the launching
 * intent and shuffles that game's images. Each round shows one image as the question and four
 * option tiles: the correct image and three distinct decoys. Round n asks for images[n-1]. A
 * correct pick plays a success animation, then fireworks, then advances. A wrong pick lowers the
 * score and reopens answering after a second. onKeyDown moves between the intro, answering and
 * finished states through the shared flags. After round 6 the score is submitted and shown, and
 * the next press closes the screen.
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

public class XFGX6_7Activity extends BaseGameActivity {

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;

    @BindView(R.id.xfgx3_4_xz1)
    ImageView xfgx34Xz1;
    @BindView(R.id.xfgx3_4_xz2)
    ImageView xfgx34Xz2;
    @BindView(R.id.xfgx3_4_xz3)
    ImageView xfgx34Xz3;
    @BindView(R.id.xfgx3_4_xz4)
    ImageView xfgx34Xz4;

    @BindView(R.id.xfgx3_4_error)
    ImageView xfgx34Error;
    @BindView(R.id.xfgx3_4_k)
    ImageView xfgx34K;
    @BindView(R.id.xfgx3_4_pic)
    ImageView xfgx34Pic;
    @BindView(R.id.xfgx3_4_succ)
    ImageView xfgx34Succ;
    @BindView(R.id.xfgx3_4_yanhua)
    ImageView xfgx34Yanhua;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;

    /**
     * Whole response from the last successful load; every asset URL is built as its data's href
     * prefix plus a relative path.
     */
    private GameBean gameData;
    private int lives = 3;
    private int mistakes = 0;
    private int round = 1;
    private int level = 1;
    private boolean completed = false;
    private boolean restartPending = false;
    /**
     * True while the intro or rule image is up; a key press then starts play instead of answering,
     * and the delayed home voice plays only while this is still true.
     */
    private boolean introActive = true;
    /**
     * Cleared before each checkAnswer and set again only after the feedback delay, so presses made
     * during animations are ignored.
     */
    private boolean answerAllowed = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so it never goes below 60.
     */
    private int score = 100;
    private int streak = 0;
    /**
     * Shuffled copy of the server image list; its order fixes the question for each round, and the
     * option tiles hold indices into it.
     */
    private List<GameBean.GameData.GameImage> images;
    /**
     * Four indices into images for the current round, in tile order xz1 to xz4; showRound rebuilds
     * it each round, and the focus listeners read it when focus moves, so they always show the
     * current round's art.
     */
    private List<Integer> optionIndices;
    private ThreadLocalRandom random;
    private boolean firstPlay = true;

    private void loadData() {
        // The launching intent must carry a bundle named "bundle" with an int id.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle.getInt("id");
        // GET request tagged with this activity; all game setup below waits for the response.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 counts as success; any other code shows the server's
                            // message and closes the screen.
                            if (response.body().getCode() == 200) {
                                gameData = response.body();
                                // Copies the list and shuffles the copy, so every load, including
                                // a restart, gives a new question order.
                                images = new ArrayList<>();
                                for (int i = 0; i < gameData.getData().getImagesList().size(); i++) {
                                    images.add(gameData.getData().getImagesList().get(i));
                                }
                                Collections.shuffle(images);
                                // The first round is drawn before the focus listeners below are
                                // attached, so optionIndices already exists when they first fire.
                                showRound();


                                ImageLoader.loadImage(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                ImageLoader.loadImage(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.ruleButtonBlur);
                                ImageLoader.loadImage(xfgx34K, ServerConfig.optionFrame);

                                // After 1.5 s the home voice replaces the background track, but
                                // only if the player is still on the intro.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!introActive) {
                                            return;
                                        }
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);

                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.ruleButtonFocus);
                                        } else {
                                            ImageLoader.loadImage(sdwdj45GzPic, ServerConfig.ruleButtonBlur);
                                        }
                                    }
                                });


                                // Each tile resolves its art through optionIndices at focus time,
                                // so one listener serves every round; tile k always reads position
                                // k-1.
                                xfgx34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadImage(xfgx34Xz1, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(0)).getImageFocus());
                                        } else {
                                            ImageLoader.loadImage(xfgx34Xz1, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(0)).getImageBlur());
                                        }
                                    }
                                });


                                xfgx34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadImage(xfgx34Xz2, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(1)).getImageFocus());
                                        } else {
                                            ImageLoader.loadImage(xfgx34Xz2, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(1)).getImageBlur());
                                        }
                                    }
                                });


                                xfgx34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadImage(xfgx34Xz3, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(2)).getImageFocus());
                                        } else {
                                            ImageLoader.loadImage(xfgx34Xz3, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(2)).getImageBlur());
                                        }
                                    }
                                });


                                xfgx34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadImage(xfgx34Xz4, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(3)).getImageFocus());
                                        } else {
                                            ImageLoader.loadImage(xfgx34Xz4, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(3)).getImageBlur());
                                        }
                                    }
                                });


                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            // A null body shows server error 1 and a failed request shows error 2;
                            // both close the screen.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Shows images[round-1] as the question and fills the four tiles. It needs at least four
     * images for the decoy loops to finish, and round must stay within the list's size. Example
     * with 6 images in round 2: the correct index is 1, and a draw of 1 for firstDecoy is redrawn.
     * secondDecoy must avoid both 1 and firstDecoy, and thirdDecoy must avoid all three. The
     * shuffle then puts the correct answer on a random tile.
     */
    private void showRound() {
        ImageLoader.loadImage(xfgx34Pic, gameData.getData().getHrefPrefix() + images.get(round - 1).getImage());
        optionIndices = new ArrayList<>();
        int correctIndex = round - 1;
        int firstDecoy = random.nextInt(0, images.size());
        int secondDecoy = random.nextInt(0, images.size());
        int thirdDecoy = random.nextInt(0, images.size());
        // pick three wrong answers, distinct from each other and from the correct one
        while (firstDecoy == correctIndex) {
            firstDecoy = random.nextInt(0, images.size());
        }
        while (secondDecoy == correctIndex || secondDecoy == firstDecoy) {
            secondDecoy = random.nextInt(0, images.size());
        }
        while (thirdDecoy == correctIndex || thirdDecoy == firstDecoy || thirdDecoy == secondDecoy) {
            thirdDecoy = random.nextInt(0, images.size());
        }
        optionIndices.add(correctIndex);
        optionIndices.add(firstDecoy);
        optionIndices.add(secondDecoy);
        optionIndices.add(thirdDecoy);
        Collections.shuffle(optionIndices);
        // Tile 1 takes focus and gets its focused art directly while the others get blurred art,
        // matching what the focus listeners show.
        xfgx34Xz1.requestFocus();
        ImageLoader.loadImage(xfgx34Xz1, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(0)).getImageFocus());
        ImageLoader.loadImage(xfgx34Xz2, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(1)).getImageBlur());
        ImageLoader.loadImage(xfgx34Xz3, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(2)).getImageBlur());
        ImageLoader.loadImage(xfgx34Xz4, gameData.getData().getHrefPrefix() + images.get(optionIndices.get(3)).getImageBlur());
    }

    /**
     * Judges the view that has focus. On the rule button it reopens the intro instead: introActive
     * goes back to true, so the next press returns to play. On an option tile it counts the answer
     * and compares that tile's image id with the id of images[round-1].
     */
    private void checkAnswer() {
        View view = getWindow().getDecorView().findFocus();
        if (view.getId() == R.id.sdwdj_4_5_gz_pic) {
            introActive = true;
            ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
        } else {
            totalAnswer++;
            switch (view.getId()) {
                case R.id.xfgx3_4_xz1:
                    // Tile k is correct when the image at optionIndices[k-1] has the same id as
                    // the round's question image.
                    if (images.get(optionIndices.get(0)).getId() == images.get(round - 1).getId()) {
                        onCorrect();
                    } else
                        onWrong();
                    break;
                case R.id.xfgx3_4_xz2:
                    if (images.get(optionIndices.get(1)).getId() == images.get(round - 1).getId())
                        onCorrect();
                    else
                        onWrong();
                    break;
                case R.id.xfgx3_4_xz3:
                    if (images.get(optionIndices.get(2)).getId() == images.get(round - 1).getId())
                        onCorrect();
                    else
                        onWrong();
                    break;
                case R.id.xfgx3_4_xz4:
                    if (images.get(optionIndices.get(3)).getId() == images.get(round - 1).getId())
                        onCorrect();
                    else
                        onWrong();
                    break;
            }
        }
    }

    /**
     * Plays the correct voice and success animation and clears them after 1 s, then runs fireworks
     * for another 1 s before ending the game or advancing. answerAllowed stays false through both
     * delays, so no answer is taken during those two seconds.
     */
    private void onCorrect() {

        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadAnimation(xfgx34Succ, ServerConfig.successAnimation);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                xfgx34Succ.setImageBitmap(null);
                ImageLoader.loadAnimation(xfgx34Yanhua, ServerConfig.fireworksAnimation);

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        xfgx34Yanhua.setImageBitmap(null);
                        // Round 6 is the last: the game is marked completed, the score is
                        // submitted and shown, and the success voice plays; the next OK press
                        // closes the activity.
                        if (round == 6) {
                            completed = true;
                            submitGameResult(score);
                            ImageLoader.loadImage(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            lhpt23Tv.setText("" + score);
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        } else {
                            answerAllowed = true;
                            // round must grow before showRound, which reads round-1 as the
                            // question index.
                            round++;
                            showRound();
                        }
                    }
                }, 1000);

            }
        }, 1000);
    }

    /**
     * Deducts 5 only while score is above 60, so 65 becomes 60 and 60 stays 60. The round does not
     * change, so the player retries the same question with the same tiles once answering reopens
     * after 1 s.
     */
    private void onWrong() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadAnimation(xfgx34Error, ServerConfig.errorAnimation);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Error.setImageBitmap(null);
                answerAllowed = true;
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xfgx3_4);
        ButterKnife.bind(this);
        // random must be set before loadData, because showRound uses it as soon as data arrives.
        random = ThreadLocalRandom.current();
        loadData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only key codes 23 (DPAD_CENTER) and 66 (ENTER), checking the finished, restart,
        // intro and answering states in that order; every key is still passed on to the
        // superclass.
        switch (keyCode) {
            case 23:
            case 66:
                if (completed) {
                    finish();
                } else if (restartPending) {
                    // Restart resets the round and the flags, then reloads, which reshuffles
                    // images and draws round 1 again.
                    round = 1;
                    restartPending = false;
                    introActive = true;
                    firstPlay = true;
                    loadData();
                } else if (introActive) {
                    // Presses made before the data arrives are ignored, since there is nothing to
                    // play yet.
                    if (images == null) {
                        break;
                    }
                    xfgx34Xz1.requestFocus();
                    // Only the first start zeroes the answer count and calls resetTimer; coming
                    // back from the rule screen keeps both.
                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay = false;
                    }
                    answerAllowed = true;
                    introActive = false;
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // answerAllowed is cleared before checkAnswer, so a second press during
                    // feedback does nothing.
                    if (answerAllowed) {
                        answerAllowed = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
