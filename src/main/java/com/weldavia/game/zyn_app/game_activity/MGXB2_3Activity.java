/*
 * Runs a three-round picture quiz screen. initViews loads the game data for the id passed in the
 * launching intent, fills every image view and plays the intro voices. Each round is drawn at
 * random, without repeats, from remainingRounds, and createContentView shows that round's picture
 * and its two answer buttons. onContentClicked first drops clicks that belong to no current round
 * and then scores the answer. A correct answer moves to the next round after one second, or to the
 * end screen, which submits the score. The inputEnabled flag is shared by every handler and
 * delayed callback, so only one answer is handled at a time.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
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

public class MGXB2_3Activity extends BaseGameV2Activity {

    /**
     * Rule button. Clicking it reopens the intro overlay and replays the home voice, and
     * createContentView points its right-hand focus at the current round's option A.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /**
     * Full-screen overlay used twice: with bg1 as the intro screen, and with bg4 as the end screen
     * after the last round. Tapping it either dismisses it or, once finished is set, closes the
     * activity.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Receives the final score text only when the last round is answered correctly.
     */
    @BindView(R.id.lhpt_2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.ssjj_2_3_bj)
    ImageView ssjj23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    /**
     * The question pictures for rounds 1, 2 and 3 come from imagesList entries 0, 1 and 2, and
     * only the picture for currentRound is visible.
     */
    @BindView(R.id.mgxb_2_3_pic)
    ImageView mgxb23Pic;
    @BindView(R.id.mgxb_2_3_pic1)
    ImageView mgxb23Pic1;
    /**
     * Focus version of the round 1 picture, made from imageFocus. It is shown for one second after
     * the correct answer, and pic22 and pic33 do the same for rounds 2 and 3.
     */
    @BindView(R.id.mgxb_2_3_pic1_1)
    ImageView mgxb23Pic11;
    /**
     * Option A of round 1. Every round's A and B views load the same two config images, but the
     * right answer changes: B in round 1, A in round 2, B in round 3.
     */
    @BindView(R.id.mgxb_2_3_pic1_a)
    ImageView mgxb23Pic1A;
    @BindView(R.id.mgxb_2_3_pic1_b)
    ImageView mgxb23Pic1B;
    @BindView(R.id.mgxb_2_3_pic2)
    ImageView mgxb23Pic2;
    @BindView(R.id.mgxb_2_3_pic2_2)
    ImageView mgxb23Pic22;
    @BindView(R.id.mgxb_2_3_pic2_a)
    ImageView mgxb23Pic2A;
    @BindView(R.id.mgxb_2_3_pic2_b)
    ImageView mgxb23Pic2B;
    @BindView(R.id.mgxb_2_3_pic3)
    ImageView mgxb23Pic3;
    @BindView(R.id.mgxb_2_3_pic3_3)
    ImageView mgxb23Pic33;
    @BindView(R.id.mgxb_2_3_pic3_a)
    ImageView mgxb23Pic3A;
    @BindView(R.id.mgxb_2_3_pic3_b)
    ImageView mgxb23Pic3B;
    @BindView(R.id.mgxb_2_3_pic1_a_che)
    ImageView mgxb23Pic1AChe;
    @BindView(R.id.mgxb_2_3_pic1_b_che)
    ImageView mgxb23Pic1BChe;
    @BindView(R.id.mgxb_2_3_pic2_a_che)
    ImageView mgxb23Pic2AChe;
    @BindView(R.id.mgxb_2_3_pic2_b_che)
    ImageView mgxb23Pic2BChe;
    @BindView(R.id.mgxb_2_3_pic3_a_che)
    ImageView mgxb23Pic3AChe;
    @BindView(R.id.mgxb_2_3_pic3_b_che)
    ImageView mgxb23Pic3BChe;
    /**
     * Holds the error animation after a wrong answer, and its bitmap is cleared again one second
     * later.
     */
    @BindView(R.id.ssbb_2_3_error)
    ImageView ssbb23Error;
    @BindView(R.id.ssbb_2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.mgxb_2_3_pic21)
    ImageView mgxb_2_3_pic21;
    @BindView(R.id.mgxb_2_3_pic31)
    ImageView mgxb_2_3_pic31;

    /**
     * Assigned only when the response code is 200. Every click handler reads it, and clicks cannot
     * reach them before it is set because inputEnabled stays false until createContentView runs.
     */
    private GameBean questionData;
    /**
     * Set in onSuccess just before the first createContentView call, which needs it to draw a
     * round.
     */
    private ThreadLocalRandom random;

    //是否正在播放引导语音
    private boolean introPlaying = true;
    //是否已完成全部题目
    private boolean finished = false;
    //是否第一次执行题目
    private boolean firstRun = true;

    /**
     * Gate for every click. It is false until the first round is drawn, false while a one-second
     * feedback delay runs, and true again once a branch finishes.
     */
    private boolean inputEnabled = false;
    /**
     * Round currently on screen, 1 to 3. It decides which option clicks are accepted and which one
     * is correct.
     */
    private int currentRound = 1;
    /**
     * Starts at 100 and loses 5 per wrong answer, but only while above 60. For example, eight
     * mistakes give 100 → 60, and a ninth leaves it at 60.
     */
    private int score = 100;
    /**
     * Rounds not yet played. createContentView removes one per call, and an empty list after a
     * correct answer means the game is over.
     */
    private List<Integer> remainingRounds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_mgxb2_3;
    }

    @Override
    protected void initViews() {
        // Binding has to happen first, because the response callback writes to the bound views.
        ButterKnife.bind(this);
        remainingRounds.add(1);
        remainingRounds.add(2);
        remainingRounds.add(3);
        // The launching intent must carry a bundle under "bundle". Without it, getBundleExtra
        // returns null and getInt throws.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle.getInt("id");
        // Tagged with the activity so the request can be matched to this screen.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            // 请求成功回调
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    // Only code 200 starts the game. Any other code shows the server's message and
                    // closes the screen.
                    if (response.body().getCode() == 200) {
                        questionData = response.body();
                        random = ThreadLocalRandom.current();
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                        ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg1ImageUrl);
                        ImageLoader.loadGif(ssjj23Bj, ServerConfig.mgxbBg2ImageUrl);
                        ImageLoader.loadGif(bj1, ServerConfig.mgxbBg3ImageUrl);
                        // imagesList must hold at least three entries, one per round. Each URL is
                        // hrefPrefix plus the relative path.
                        ImageLoader.loadGif(mgxb23Pic, questionData.getData().getHrefPrefix() + questionData.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadGif(mgxb23Pic2, questionData.getData().getHrefPrefix() + questionData.getData().getImagesList().get(1).getImage());
                        ImageLoader.loadGif(mgxb23Pic3, questionData.getData().getHrefPrefix() + questionData.getData().getImagesList().get(2).getImage());
                        ImageLoader.loadGif(mgxb23Pic11, questionData.getData().getHrefPrefix() + questionData.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(mgxb23Pic22, questionData.getData().getHrefPrefix() + questionData.getData().getImagesList().get(1).getImageFocus());
                        ImageLoader.loadGif(mgxb23Pic33, questionData.getData().getHrefPrefix() + questionData.getData().getImagesList().get(2).getImageFocus());
                        ImageLoader.loadGif(mgxb23Pic1A, ServerConfig.mgxbEnglish1FocusImageUrl);
                        ImageLoader.loadGif(mgxb23Pic2A, ServerConfig.mgxbEnglish1FocusImageUrl);
                        ImageLoader.loadGif(mgxb23Pic3A, ServerConfig.mgxbEnglish1FocusImageUrl);
                        ImageLoader.loadGif(mgxb23Pic1B, ServerConfig.mgxbEnglish2FocusImageUrl);
                        ImageLoader.loadGif(mgxb23Pic2B, ServerConfig.mgxbEnglish2FocusImageUrl);
                        ImageLoader.loadGif(mgxb23Pic3B, ServerConfig.mgxbEnglish2FocusImageUrl);
                        ImageLoader.loadGif(mgxb23Pic1, ServerConfig.mgxbPersonImageUrl);
                        ImageLoader.loadGif(mgxb_2_3_pic21, ServerConfig.mgxbPersonImageUrl);
                        ImageLoader.loadGif(mgxb_2_3_pic31, ServerConfig.mgxbPersonImageUrl);
                        // Draws the first round before the listeners are attached, which also
                        // turns inputEnabled on.
                        createContentView();
                        sdwdj45GzPic.setOnClickListener(MGXB2_3Activity.this);
                        sdwdj45Gz.setOnClickListener(MGXB2_3Activity.this);
                        mgxb23Pic1A.setOnClickListener(MGXB2_3Activity.this);
                        mgxb23Pic1B.setOnClickListener(MGXB2_3Activity.this);
                        mgxb23Pic2A.setOnClickListener(MGXB2_3Activity.this);
                        mgxb23Pic2B.setOnClickListener(MGXB2_3Activity.this);
                        mgxb23Pic3A.setOnClickListener(MGXB2_3Activity.this);
                        mgxb23Pic3B.setOnClickListener(MGXB2_3Activity.this);
                        // The main voice starts now. The home voice follows 1.5 s later, unless
                        // the player has already dismissed the intro by then.
                        playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // introPlaying becomes false when the overlay is tapped during the
                                // intro, so the delayed home voice is skipped in that case.
                                if (!introPlaying) {
                                    return;
                                }
                                playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceHome());
                            }
                        }, 1500);
                        // Skips the finish() below, which is reached only by the two failure
                        // branches.
                        return;
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);

                }
                finish();
            }

            // 请求失败回调
            @Override
            public void onError(Response<GameBean> response) {
                super.onError(response);

                ToastUtils.showServerError(2);
                // A failed request also closes the screen, so the game never runs without
                // questionData.
                finish();
            }
        });
    }

    /**
     * Draws a random unplayed round. For example, with remainingRounds [1, 3] and index 1, the
     * round is 3 and the list becomes [1]. Callers check for an empty list first, since nextInt(0,
     * 0) would throw.
     */
    private void createContentView() {
        // The callers that advance rounds leave input off during their feedback delay, so turning
        // it on here is what lets the new round take clicks.
        inputEnabled = true;
        int index = random.nextInt(0, remainingRounds.size());
        currentRound = remainingRounds.get(index);
        remainingRounds.remove(index);
        // Hides every round's views before showing one set, so nothing from the previous round
        // stays on screen.
        mgxb23Pic.setVisibility(View.GONE);
        mgxb23Pic2.setVisibility(View.GONE);
        mgxb23Pic3.setVisibility(View.GONE);
        mgxb23Pic1A.setVisibility(View.GONE);
        mgxb23Pic1B.setVisibility(View.GONE);
        mgxb23Pic2A.setVisibility(View.GONE);
        mgxb23Pic2B.setVisibility(View.GONE);
        mgxb23Pic3B.setVisibility(View.GONE);
        mgxb23Pic3A.setVisibility(View.GONE);
        if (currentRound == 1) {
            // Gives D-pad users a path from the rule button to the visible option A of this round.
            sdwdj45GzPic.setNextFocusRightId(R.id.mgxb_2_3_pic1_a);
            mgxb23Pic.setVisibility(View.VISIBLE);
            mgxb23Pic1A.setVisibility(View.VISIBLE);
            mgxb23Pic1B.setVisibility(View.VISIBLE);
        } else if (currentRound == 2) {
            mgxb23Pic2A.setVisibility(View.VISIBLE);
            mgxb23Pic2B.setVisibility(View.VISIBLE);
            sdwdj45GzPic.setNextFocusRightId(R.id.mgxb_2_3_pic2_a);
            mgxb23Pic2.setVisibility(View.VISIBLE);
        } else {
            mgxb23Pic3B.setVisibility(View.VISIBLE);
            mgxb23Pic3A.setVisibility(View.VISIBLE);
            sdwdj45GzPic.setNextFocusRightId(R.id.mgxb_2_3_pic3_a);
            mgxb23Pic3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onContentClicked(View view) {
        if (!inputEnabled) {
            return;
        }
        // Cleared up front so a second tap is ignored while this click is handled. The branches
        // below turn it back on either directly or from their delayed callbacks.
        inputEnabled = false;
        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz_pic:
                // Returning to intro mode also lets the next overlay tap go through the
                // intro-dismiss path again.
                introPlaying = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg1ImageUrl);
                playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceHome());
                inputEnabled = true;
                break;
            case R.id.sdwdj_4_5_gz:
                // After the end screen appears, tapping the overlay closes the activity instead of
                // hiding it.
                if (finished) {
                    finish();
                    return;
                }
                if (introPlaying) {
                    // totalAnswer is zeroed and resetTimer is called only on the first dismissal
                    // of the intro. Reopening the rules later does not restart them.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputEnabled = true;
                    introPlaying = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops the intro voice that is still playing when the player skips ahead.
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setVisibility(View.GONE);
                    inputEnabled = true;
                }
                break;
            // This switch only filters. An option click reaches the scoring switch below only if
            // it belongs to currentRound, and all other clicks return here.
            case R.id.mgxb_2_3_pic1_a:
                if (currentRound == 1) {
                    break;
                } else {
                    return;
                }
            case R.id.mgxb_2_3_pic2_a:
                if (currentRound == 2) {
                    break;
                } else {
                    return;
                }
            case R.id.mgxb_2_3_pic3_a:
                if (currentRound == 3) {
                    break;
                } else {
                    return;
                }
            case R.id.mgxb_2_3_pic1_b:
                if (currentRound == 1) {
                    break;
                } else {
                    return;
                }
            case R.id.mgxb_2_3_pic2_b:
                if (currentRound == 2) {
                    break;
                } else {
                    return;
                }
            case R.id.mgxb_2_3_pic3_b:
                if (currentRound == 3) {
                    break;
                } else {
                    return;
                }
            default:
                return;
        }


        // Scores the click. A in round 1, B in round 2 and A in round 3 count as wrong, and the
        // other three options count as right.
        switch (view.getId()) {
            case R.id.mgxb_2_3_pic1_a:
            case R.id.mgxb_2_3_pic2_b:
            case R.id.mgxb_2_3_pic3_a:
                if (score > 60) {
                    score -= 5;
                }
                // Shows the error animation and plays the error voice. After one second the image
                // is cleared and input comes back, so the player retries the same round.
                ImageLoader.loadGifAutoStart(ssbb23Error, ServerConfig.lhptErrorFocusGifUrl);
                playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceError());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ssbb23Error.setImageBitmap(null);
                        inputEnabled = true;
                    }
                }, 1000);
                break;
            case R.id.mgxb_2_3_pic1_b:
                mgxb23Pic11.setVisibility(View.VISIBLE);
                // Shuffling and then taking element 0 picks a random praise voice. This reorders
                // the list inside questionData itself.
                Collections.shuffle(questionData.getData().getVoiceCorrectList());
                playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceCorrectList().get(0));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mgxb23Pic11.setVisibility(View.GONE);
                        // An empty list means all three rounds are done. Input is re-enabled so a
                        // tap on the end overlay can close the screen, the score is submitted
                        // once, and it is shown on screen.
                        if (remainingRounds.size() == 0) {
                            inputEnabled = true;
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg4ImageUrl);
                            playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt23Tv.setText("本次得分∶" + score);
                            return;
                        }
                        // Otherwise the next random round is drawn, which also re-enables input.
                        createContentView();
                    }
                }, 1000);
                break;
            case R.id.mgxb_2_3_pic2_a:
                mgxb23Pic22.setVisibility(View.VISIBLE);
                Collections.shuffle(questionData.getData().getVoiceCorrectList());
                playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceCorrectList().get(0));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mgxb23Pic22.setVisibility(View.GONE);
                        if (remainingRounds.size() == 0) {
                            inputEnabled = true;
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg4ImageUrl);
                            playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt23Tv.setText("本次得分∶" + score);
                            return;
                        }
                        createContentView();
                    }
                }, 1000);
                break;
            case R.id.mgxb_2_3_pic3_b:
                mgxb23Pic33.setVisibility(View.VISIBLE);
                Collections.shuffle(questionData.getData().getVoiceCorrectList());
                playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceCorrectList().get(0));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mgxb23Pic33.setVisibility(View.GONE);
                        if (remainingRounds.size() == 0) {
                            inputEnabled = true;
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg4ImageUrl);
                            playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt23Tv.setText("本次得分∶" + score);
                            return;
                        }
                        createContentView();
                    }
                }, 1000);
                break;

        }
    }

    /**
     * Counts animation ends. It starts at 1 and is shared by all rounds, with no reset in this
     * class.
     */
    int roundCounter = 1;
    /**
     * Uses the same end-of-game and next-round steps as the answer handlers. Here the trigger is
     * roundCounter reaching 6, 20 or 35 for rounds 1, 2 or 3, instead of a correct click.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            switch (currentRound) {
                case 1:
                    // For round 1, the ends of animations 1 to 5 raise the counter from 1 to 6,
                    // and the next end advances the game.
                    if (roundCounter == 6) {
                        if (remainingRounds.size() == 0) {
                            inputEnabled = true;
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg4ImageUrl);
                            playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt23Tv.setText("本次得分∶" + score);
                            return;
                        }
                        createContentView();
                    } else {
                        roundCounter++;
                    }
                    break;
                case 2:
                    if (roundCounter == 20) {
                        if (remainingRounds.size() == 0) {
                            inputEnabled = true;
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg4ImageUrl);
                            playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt23Tv.setText("本次得分∶" + score);
                            return;
                        }
                        // Before the next round is drawn, the round 2 focus image and person image
                        // are hidden and their bitmaps cleared. Round 3 does the same below.
                        mgxb23Pic22.setVisibility(View.GONE);
                        mgxb_2_3_pic21.setVisibility(View.GONE);
                        mgxb_2_3_pic21.setImageBitmap(null);
                        mgxb23Pic22.setImageBitmap(null);
                        createContentView();
                    } else {
                        roundCounter++;
                    }
                    break;
                case 3:
                    if (roundCounter == 35) {
                        if (remainingRounds.size() == 0) {
                            inputEnabled = true;
                            sdwdj45Gz.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(sdwdj45Gz, ServerConfig.mgxbBg4ImageUrl);
                            playBackgroundMusic(questionData.getData().getHrefPrefix() + questionData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt23Tv.setText("本次得分∶" + score);
                            return;
                        }
                        mgxb23Pic33.setVisibility(View.GONE);
                        mgxb_2_3_pic31.setVisibility(View.GONE);
                        mgxb_2_3_pic31.setImageBitmap(null);
                        mgxb23Pic33.setImageBitmap(null);
                        createContentView();
                    } else {
                        roundCounter++;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
