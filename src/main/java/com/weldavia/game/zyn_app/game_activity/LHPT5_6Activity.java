/*
 * Runs a sorting game: once the game data has loaded from the series game endpoint, a center-key
 * press starts a series of falling pictures that the left and right keys steer to one of two
 * sides. startCountdown animates each fall and, when it ends, checks the picture against its side.
 * A correct drop fills a slot and calls nextRound, while a wrong one costs points and restarts the
 * same fall. nextRound draws unplaced picture ids at random from remaining until none is left,
 * then plays the closing effects and submits the score. The countdown and the delayed Handler
 * steps share currentIndex, picSide and score, and onDestroy cancels both.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class LHPT5_6Activity extends BaseGameActivity {

    /**
     * Side the falling picture is on: 1 for left, 2 for right. It is kept between rounds and after
     * a miss, so a new fall starts on the last chosen side.
     */
    private int picSide = 1;
    /**
     * Id (1 to 4) of the picture now falling; onFinish compares it with picSide.
     */
    private int currentIndex = 0;
    /**
     * 1-based position in remaining of the most recently drawn id.
     */
    private int pickedPosition = 3;
    private int level = 1;
    /**
     * Set once the final effects are shown; after that the center key closes the activity.
     */
    private boolean finished = false;
    private boolean firstPress = true;
    /**
     * True until the first center press and never set back; it cancels the delayed home voice once
     * play has begun and makes later center presses do nothing.
     */
    private boolean idle = true;
    /**
     * Starts at 100 and loses 5 per miss only while above 60, so it bottoms out at 60 after eight
     * misses.
     */
    private int score = 100;

    private GameBean gameData;
    ConstraintLayout.LayoutParams picLayoutParams;
    private ThreadLocalRandom random;
    /**
     * Picture ids 1 to 4 not yet placed; nextRound removes one per round, and an empty list ends
     * the game.
     */
    private List<Integer> remaining = new ArrayList<>();

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt2_3_lh)
    ImageView lhpt23Lh;
    @BindView(R.id.lhpt2_3_lh1)
    ImageView lhpt23Lh11;
    @BindView(R.id.lhpt2_3_gz)
    ImageView lhpt23Gz;
    @BindView(R.id.lhpt2_3_gz_pic)
    ImageView lhpt23GzPic;
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;
    @BindView(R.id.lhpt2_3_yanhua)
    ImageView lhpt23Yanhua;
    @BindView(R.id.lhpt2_3_lh_pic)
    ImageView lhpt23LhPic;
    @BindView(R.id.lhpt2_3_lh_1)
    ImageView lhpt23Lh1;
    @BindView(R.id.lhpt2_3_lh_2)
    ImageView lhpt23Lh2;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    @BindView(R.id.lhpt2_3_lh_3)
    ImageView lhpt23Lh3;
    @BindView(R.id.lhpt2_3_lh_4)
    ImageView lhpt23Lh4;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt2_3_tv;
    private CountDownTimer countdownTimer;
    /**
     * Runs the delayed effect steps on the main thread; onDestroy drops any steps still pending.
     */
    private final Handler handler = new Handler();

    /**
     * Moves the falling picture to the left column (side 1) or the right column (any other value)
     * by setting its left margin to DisplayUtils.toPx of 290 or 600. The layout params are read
     * once and cached in picLayoutParams, which onTick also edits, so both margins live on the
     * same object.
     */
    private void updatePicPosition(int side) {
        if (side == 1) {
            if (picSide != 1) {
                picSide = 1;
            }
        } else {
            if (picSide != 2) {
                picSide = 2;
            }
        }
        if (picLayoutParams == null) {
            picLayoutParams = (ConstraintLayout.LayoutParams) lhpt23LhPic.getLayoutParams();
        }
        if (picSide == 1) {
            picLayoutParams.leftMargin = DisplayUtils.toPx(290);
        } else {
            picLayoutParams.leftMargin = DisplayUtils.toPx(600);
        }
        lhpt23LhPic.setLayoutParams(picLayoutParams);
    }

    /**
     * Starts a 4.5 s fall with a tick every 500 ms; any running countdown is cancelled first, so a
     * restart after a miss never leaves two timers moving the picture.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(4500, 500) {
            @Override
            public void onTick(long l) {
                // Shown on every tick because onFinish hides it; this is what brings the picture
                // back when a miss restarts the fall.
                lhpt23LhPic.setVisibility(View.VISIBLE);
                // l / 500 counts the remaining half-seconds down, so the top margin grows by 18
                // per tick from 120; for example, l = 2000 gives 4, and 120 + 18 * 5 = 210.
                int seconds = (int) (l / 500);
                if (picLayoutParams == null) {
                    picLayoutParams = (ConstraintLayout.LayoutParams) lhpt23LhPic.getLayoutParams();
                }
                // Move the falling picture down a step on every tick
                picLayoutParams.topMargin = DisplayUtils.toPx(120 + 18 * (9 - seconds));
                lhpt23LhPic.setLayoutParams(picLayoutParams);
            }

            @Override
            public void onFinish() {
                // Every finished fall, hit or miss, counts as one answer in the inherited
                // totalAnswer.
                totalAnswer++;
                lhpt23LhPic.setVisibility(View.GONE);
                // Pictures 1 and 2 belong on the left side, 3 and 4 on the right
                if (currentIndex == 1 && picSide == 1) {
                    // Entry currentIndex + 1 of imagesList is the same image nextRound loaded for
                    // this id, so id 1 fills slot lhpt23Lh1 with entry 2.
                    ImageLoader.loadGif(lhpt23Lh1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImage());
                } else if (currentIndex == 2 && picSide == 1) {
                    ImageLoader.loadGif(lhpt23Lh2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImage());
                } else if (currentIndex == 3 && picSide == 2) {
                    ImageLoader.loadGif(lhpt23Lh3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImage());
                } else if (currentIndex == 4 && picSide == 2) {
                    ImageLoader.loadGif(lhpt23Lh4, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(5).getImage());
                } else {
                    // On a miss, the error voice and animation play; then after one second the
                    // same picture falls again from the top, since currentIndex and remaining are
                    // unchanged.
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                    if (score > 60) {
                        score -= 5;
                    }
                    ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.lhptErrorFocusGifUrl);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lhpt23Erroe.setImageBitmap(null);
                            startCountdown();
                        }
                    }, 1000);
                    // Returning here skips nextRound, so a missed picture is retried rather than
                    // skipped.
                    return;
                }
                nextRound();
            }
        };
        countdownTimer.start();
    }

    /**
     * Draws the next picture. When every id has been placed, it instead plays the success and
     * fireworks animations one second apart, shows the final image and score, and submits the
     * score through the inherited submitGameResult.
     */
    private void nextRound() {
        if (remaining.size() == 0) {
            ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lhpt23Succ.setImageBitmap(null);
                    ImageLoader.loadGifAutoStart(lhpt23Yanhua, ServerConfig.lhptFireworksGifUrl);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lhpt23Yanhua.setImageBitmap(null);
                            ImageLoader.loadGif(lhpt23GzPic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                            // From here on, a center press closes the activity.
                            finished = true;
                            submitGameResult(score);
                            lhpt2_3_tv.setText("" + score);
                        }
                    }, 1000);
                }
            }, 1000);
        } else {
            // The upper bound of nextInt is exclusive, so this yields 1 to remaining.size(); with
            // three ids left it is 1, 2 or 3.
            pickedPosition = random.nextInt(1, remaining.size() + 1);
            // Ids map to imagesList entries 2 to 5; entries 0 and 1 are the fixed images loaded in
            // onCreate.
            ImageLoader.loadGif(lhpt23LhPic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(remaining.get(pickedPosition - 1) + 1).getImage());
            // Fewer than four ids left means a picture was just placed correctly, so the praise
            // effects run for two seconds before the next fall; the very first round starts at
            // once.
            if (remaining.size() < 4) {
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
                ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lhpt23Succ.setImageBitmap(null);
                        ImageLoader.loadGifAutoStart(lhpt23Yanhua, ServerConfig.lhptFireworksGifUrl);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lhpt23Yanhua.setImageBitmap(null);
                                startCountdown();
                            }
                        }, 1000);
                    }
                }, 1000);
            } else {
                startCountdown();
            }
            // Set after the countdown is started, which still works because CountDownTimer
            // delivers its callbacks later through the main thread's message queue, after this
            // method returns.
            currentIndex = remaining.get(pickedPosition - 1);
            remaining.remove(pickedPosition - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lhpt5_6);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();
        // Every run starts with all four ids unplaced.
        remaining.add(1);
        remaining.add(2);
        remaining.add(3);
        remaining.add(4);

        // The game id comes from the Intent's "bundle" extra and selects which data the series
        // endpoint returns.
        int id = getIntent().getBundleExtra("bundle").getInt("id");
        // Only a body with code 200 keeps the activity open; every other outcome shows a toast and
        // finishes it.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameData = response.body();
                                ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                // This image stays up until the first center press clears it, and
                                // the focus image replaces it at the end.
                                ImageLoader.loadGif(lhpt23GzPic, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                ImageLoader.loadGif(lhpt23Lh, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                ImageLoader.loadGif(lhpt23Lh11, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImage());
                                ImageLoader.loadGif(ssbb2_3_age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());

                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                // The home voice follows 1.5 s after the intro voice, but only if
                                // play has not started by then.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!idle) return;
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);
                                // Skips the finish() below, which is reached only on a failed
                                // response.
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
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
     * Left and right steer the falling picture; the center key starts the game once, or closes the
     * activity after the game has finished. Every key is still passed to the superclass, whose
     * result is returned.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT -> updatePicPosition(1);
            case KeyEvent.KEYCODE_DPAD_RIGHT -> updatePicPosition(2);
            case KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (finished) {
                    finish();
                    break;
                }
                // Ignored while the data is still loading and, since idle is never reset, for
                // every press after the first.
                if (!idle || gameData == null) break;
                if (firstPress) {
                    // Resets the inherited answer counter and timer only on the first start.
                    totalAnswer = 0;
                    resetTimer();
                    firstPress = false;
                }
                idle = false;
                lhpt23GzPic.setImageBitmap(null);
                nextRound();
                // On this first press nextRound plays no voice of its own, since all four ids
                // remain.
                mediaPlayer.stop();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the countdown and drops every pending Handler step, so no callback touches views or
     * starts a new fall after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
