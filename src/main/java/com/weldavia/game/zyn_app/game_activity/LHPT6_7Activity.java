/*
 * Runs a three-column catching game driven by the directional keys, using level data fetched from
 * the server. After loading, the centre key starts the game; each round a picture drops while left
 * and right move it between columns. When the drop timer ends, the column is checked against the
 * picture's group: a hit goes on to showNextRound, while a miss costs points and starts a fresh
 * drop with no progress. position, imageIndex, correctCount and score are shared by the key
 * handler, the timer callbacks and the delayed Handler runnables. The game ends after three
 * correct catches, when the score is submitted.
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

import java.util.concurrent.ThreadLocalRandom;

public class LHPT6_7Activity extends BaseGameActivity {

    @BindView(R.id.lhpt2_3_gz)
    ImageView lhpt23Gz;
    @BindView(R.id.lhpt2_3_gz_pic)
    ImageView lhpt23GzPic;
    /**
     * Holds the background image from the level data's getBgImages.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt2_3_age)
    ImageView ssbb2_3_age;
    /**
     * lhpt23Lh, lhpt23Lh11 and lhpt23Lh122 are the targets for columns 1, 2 and 3, and each shows
     * one image from its column's group.
     */
    @BindView(R.id.lhpt2_3_lh)
    ImageView lhpt23Lh;
    @BindView(R.id.lhpt6_7_lh11)
    ImageView lhpt23Lh11;
    @BindView(R.id.lhpt6_7_lh122)
    ImageView lhpt23Lh122;
    @BindView(R.id.lhpt2_3_lhpic)
    ImageView lhpt23LhPic;
    /**
     * lhpt23Lh1 to lhpt23Lh8 each match one image number, and onFinish fills one only when that
     * image lands in its own column.
     */
    @BindView(R.id.lhpt2_3_lh1)
    ImageView lhpt23Lh1;
    @BindView(R.id.lhpt6_7_lh2)
    ImageView lhpt23Lh2;
    @BindView(R.id.lhpt6_7_lh3)
    ImageView lhpt23Lh3;
    @BindView(R.id.lhpt6_7_lh4)
    ImageView lhpt23Lh4;
    @BindView(R.id.lhpt6_7_lh5)
    ImageView lhpt23Lh5;
    @BindView(R.id.lhpt6_7_lh6)
    ImageView lhpt23Lh6;
    @BindView(R.id.lhpt6_7_lh7)
    ImageView lhpt23Lh7;
    @BindView(R.id.lhpt6_7_lh8)
    ImageView lhpt23Lh8;
    /**
     * These three overlays play the error, success and fireworks animations, and each is cleared
     * with setImageBitmap(null) after its delay.
     */
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;
    @BindView(R.id.lhpt2_3_yanhua)
    ImageView lhpt23Yanhua;
    /**
     * Shows the final score once the game is finished.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt2_3_tv;


    /**
     * Column of the falling picture: 1 is left, 2 middle, 3 right, and it keeps its value across
     * rounds.
     */
    private int position = 1;
    /**
     * One-based number of the dropping image in getImagesList; 0 until the first round picks one.
     */
    private int imageIndex = 0;
    /**
     * Goes from 0 to 1 on the opening call of showNextRound, and then up by one on each hit; a
     * call that finds 3 ends the game, so three hits are needed.
     */
    private int correctCount = 0;
    private int unusedCount = 1;
    /**
     * Set once the end animations finish, after which the centre key closes the activity.
     */
    private boolean finished = false;
    private boolean firstStart = true;
    /**
     * True only until the first centre press; the delayed home voice in onCreate also checks it
     * and stays silent once play has begun.
     */
    private boolean running = true;
    /**
     * Goes down by 5 per miss while above 60, so 100 reaches its floor of 60 after eight misses
     * and stays there.
     */
    private int score=100;

    private ThreadLocalRandom random;
    /**
     * shiftPosition and onTick share this one object, so the left margin set by a key press is
     * kept when a tick changes the top margin, and the reverse.
     */
    ConstraintLayout.LayoutParams layoutParams;
    private CountDownTimer countDownTimer;
    private GameBean levelData;
    /**
     * Runs every delayed step between rounds; onDestroy clears all of its pending posts.
     */
    private final Handler uiHandler = new Handler();


    // Moves the falling picture one column left (1) or right (other), within columns 1..3
    private void shiftPosition(int direction) {
        // A press at the edge does nothing, so pressing left in column 1 keeps position 1.
        if (direction == 1) {
            if (position > 1) {
                position--;
            }
        } else {
            if (position < 3) {
                position++;
            }
        }
        // Fetched lazily because the views are bound only after onCreate runs.
        if (layoutParams == null) {
            layoutParams = (ConstraintLayout.LayoutParams) lhpt23LhPic.getLayoutParams();
        }
        // Each column maps to a fixed left margin in toPx units: 140, 440 or 750.
        if (position == 1) {
            layoutParams.leftMargin = DisplayUtils.toPx(140);
        } else if (position == 2) {
            layoutParams.leftMargin = DisplayUtils.toPx(440);
        } else {
            layoutParams.leftMargin = DisplayUtils.toPx(750);
        }
        lhpt23LhPic.setLayoutParams(layoutParams);
    }

    /**
     * Drops the picture over 4.5 seconds in steps of half a second, then judges the catch in
     * onFinish.
     */
    private void startCountdown() {
        // Cancels any earlier timer so that only one timer moves the picture and one onFinish
        // judges the round.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(4500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                lhpt23LhPic.setVisibility(View.VISIBLE);
                // Let the picture drop a step on every tick
                int index = (int) (millisUntilFinished / 500);
                if (layoutParams == null) {
                    layoutParams = (ConstraintLayout.LayoutParams) lhpt23LhPic.getLayoutParams();
                }
                // index is the number of whole half-seconds left, so the top margin grows by 18
                // per tick: 4500 ms left gives index 9 and 120, and 1000 ms left gives index 2 and
                // 246.
                layoutParams.topMargin =  DisplayUtils.toPx(120 + (9 - index) * 18);
                lhpt23LhPic.setLayoutParams(layoutParams);
            }

            @Override
            public void onFinish() {

                // totalAnswer counts every drop, whether it is caught or not.
                totalAnswer++;
                lhpt23LhPic.setVisibility(View.GONE);
                // Images 1-3 belong to column 1, 4-6 to column 2, 7-8 to column 3
                if (imageIndex == 1&&position==1) {
                    ImageLoader.loadGif(lhpt23Lh1, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 2&&position==1) {
                    ImageLoader.loadGif(lhpt23Lh2, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 3&&position==1) {
                    ImageLoader.loadGif(lhpt23Lh3, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 4&&position==2) {
                    ImageLoader.loadGif(lhpt23Lh4, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 5&&position==2) {
                    ImageLoader.loadGif(lhpt23Lh5, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 6&&position==2) {
                    ImageLoader.loadGif(lhpt23Lh6, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 7&&position==3) {
                    ImageLoader.loadGif(lhpt23Lh7, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else if (imageIndex == 8&&position==3) {
                    ImageLoader.loadGif(lhpt23Lh8, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                } else {
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceError());
                    // Deducts only above 60, so a score of 65 drops to 60 and then stays there.
                    if (score>60){
                        score=score-5;
                    }

                    ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.ERROR_ANIMATION);
                    // Waits one second so the error animation can play before the board is reset
                    // for a new drop.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lhpt23Erroe.setImageBitmap(null);
                            lhpt23Lh.setImageBitmap(null);
                            lhpt23Lh11.setImageBitmap(null);
                            lhpt23Lh122.setImageBitmap(null);
                            lhpt23Lh1.setImageBitmap(null);
                            lhpt23Lh2.setImageBitmap(null);
                            lhpt23Lh3.setImageBitmap(null);
                            lhpt23Lh4.setImageBitmap(null);
                            lhpt23Lh5.setImageBitmap(null);
                            lhpt23Lh6.setImageBitmap(null);
                            lhpt23Lh7.setImageBitmap(null);
                            lhpt23Lh8.setImageBitmap(null);
                            // nextInt's upper bound is exclusive, so this picks 1 up to the list
                            // size.
                            imageIndex = random.nextInt(1, levelData.getData().getImagesList().size() + 1);
                            ImageLoader.loadGif(lhpt23LhPic, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                            // Puts the picked image in its group's target and fills the other two
                            // targets with random images from their own groups.
                            if (imageIndex < 4) {
                                ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                                // nextInt(3, 6) returns list positions 3 to 5 (images 4 to 6) and
                                // nextInt(6, 8) returns positions 6 to 7 (images 7 to 8), so the
                                // list needs at least eight entries.
                                ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(3, 6)).getImage());
                                ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(6, 8)).getImage());
                            } else if (imageIndex >= 7) {
                                ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                                ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(3, 6)).getImage());
                                ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(0, 3)).getImage());
                            } else {
                                ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                                ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(0, 3)).getImage());
                                ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(6, 8)).getImage());
                            }
                            // Starts a new drop without going through showNextRound, so a miss
                            // never adds to correctCount.
                            startCountdown();
                        }
                    }, 1000);

                    return;
                }
                // Only a hit reaches this call, which either ends the game or sets up the next
                // drop.
                showNextRound();
            }
        }.start();
    }

    /**
     * Moves the game along: ends it at three hits, starts the first drop silently, or celebrates a
     * hit before the next drop.
     */
    private void showNextRound() {
        // Reached on the third hit, because the opening call set correctCount to 1 and the first
        // two hits raised it to 3.
        if (correctCount == 3 ) {
            ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.SUCCESS_ANIMATION);
            // Success and then fireworks play for one second each before the final image and score
            // appear.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lhpt23Succ.setImageBitmap(null);
                    ImageLoader.loadGifAutoStart(lhpt23Yanhua, ServerConfig.FIREWORKS_ANIMATION);
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lhpt23Yanhua.setImageBitmap(null);

                            ImageLoader.loadGif(lhpt23GzPic, levelData.getData().getHrefPrefix() + levelData.getData().getImagesFocus());
                            playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceSuccess());
                            // From now on the next centre press closes the activity instead of
                            // starting play.
                            finished = true;
                            // Sends the score as it stands after any deductions for misses.
                            submitGameResult(score);
                            lhpt2_3_tv.setText(score+"");
                        }
                    }, 1000);
                }
            }, 1000);
        }else {
            // correctCount is 0 only on the opening call from onKeyDown, so the first drop starts
            // at once with no sound or animation.
            if (correctCount == 0){
            lhpt23Lh.setImageBitmap(null);
            lhpt23Lh11.setImageBitmap(null);
            lhpt23Lh122.setImageBitmap(null);
            lhpt23Lh1.setImageBitmap(null);
            lhpt23Lh2.setImageBitmap(null);
            lhpt23Lh3.setImageBitmap(null);
            lhpt23Lh4.setImageBitmap(null);
            lhpt23Lh5.setImageBitmap(null);
            lhpt23Lh6.setImageBitmap(null);
            lhpt23Lh7.setImageBitmap(null);
            lhpt23Lh8.setImageBitmap(null);
                // Moves past 0 so that later hits go to the celebration branch.
                correctCount=correctCount+1;
                imageIndex = random.nextInt(1, levelData.getData().getImagesList().size() + 1);
                ImageLoader.loadGif(lhpt23LhPic, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                if (imageIndex < 4) {
                    ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                    ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(3, 6)).getImage());
                    ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(6, 8)).getImage());
                } else if (imageIndex >= 7) {
                    ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                    ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(3, 6)).getImage());
                    ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(0, 3)).getImage());
                } else {
                    ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                    ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(0, 3)).getImage());
                    ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(6, 8)).getImage());
                }
                startCountdown();
            }else{
                // Counted before the delays, so the next onFinish already sees the new total.
                correctCount=correctCount+1;
                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceCorrect());
                // The next drop starts only about two seconds later, after the success and
                // fireworks animations.
                ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.SUCCESS_ANIMATION);
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lhpt23Succ.setImageBitmap(null);
                        ImageLoader.loadGifAutoStart(lhpt23Yanhua, ServerConfig.FIREWORKS_ANIMATION);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lhpt23Yanhua.setImageBitmap(null);
                                lhpt23Lh.setImageBitmap(null);
                                lhpt23Lh11.setImageBitmap(null);
                                lhpt23Lh122.setImageBitmap(null);
                                lhpt23Lh1.setImageBitmap(null);
                                lhpt23Lh2.setImageBitmap(null);
                                lhpt23Lh3.setImageBitmap(null);
                                lhpt23Lh4.setImageBitmap(null);
                                lhpt23Lh5.setImageBitmap(null);
                                lhpt23Lh6.setImageBitmap(null);
                                lhpt23Lh7.setImageBitmap(null);
                                lhpt23Lh8.setImageBitmap(null);
                                // Builds the board in the same way as after a miss: a random image
                                // and one target per group.
                                imageIndex = random.nextInt(1, levelData.getData().getImagesList().size() + 1);
                                ImageLoader.loadGif(lhpt23LhPic, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImageShow());
                                if (imageIndex < 4) {
                                    ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                                    ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(3, 6)).getImage());
                                    ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(6, 8)).getImage());
                                } else if (imageIndex >= 7) {
                                    ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                                    ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(3, 6)).getImage());
                                    ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(0, 3)).getImage());
                                } else {
                                    ImageLoader.loadGif(lhpt23Lh11, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(imageIndex - 1).getImage());
                                    ImageLoader.loadGif(lhpt23Lh, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(0, 3)).getImage());
                                    ImageLoader.loadGif(lhpt23Lh122, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(random.nextInt(6, 8)).getImage());
                                }
                                // Starts the next timer, which cancels the finished one before it
                                // begins.
                                startCountdown();
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lhpt6_7);
        ButterKnife.bind(this);
        // The random source is set up here, before any round can use it.
        random = ThreadLocalRandom.current();
        // Fetches the level by the id in the intent's "bundle" extra; the game cannot start until
        // levelData is set here.
        OkGo.<GameBean>get(ServerConfig.GAME_DETAIL_URL)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 is a success; any other code shows the server's
                            // message and closes the activity.
                            if (response.body().getCode() == 200) {
                                levelData = response.body();
                                // Shows the intro image, the background and the logo, then plays
                                // the opening voice.
                                ImageLoader.loadGif(lhpt23GzPic, levelData.getData().getHrefPrefix() + levelData.getData().getImages());
                                ImageLoader.loadGif(lhpt23Bj,levelData.getData().getHrefPrefix() + levelData.getData().getBgImages() );
                                ImageLoader.loadGif( ssbb2_3_age,  levelData.getData().getHrefPrefix() + levelData.getData().getLogo());
                                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoice());
                                // Plays the home voice after 1.5 seconds unless the player has
                                // already pressed the centre key.
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!running) {
                                            return;
                                        }
                                        playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceHome());
                                    }
                                }, 1500);
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            // An empty body and a network error each show their own server error
                            // number before closing.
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
     * Left and right move the picture at any time, even during the pauses between drops.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                shiftPosition(1);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                shiftPosition(2);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Ignores the centre key until the level data has loaded, because every round
                // reads from levelData.
                if (levelData == null) {
                    break;
                }
                if (finished) {
                    finish();
                } else if (running) {
                    if (firstStart) {
                        // Resets the base class's answer count and timer once, when play begins.
                        totalAnswer = 0;
                        resetTimer();
                        firstStart = false;
                    }
                    running = false;
                    // Removes the intro image, which is the same view later used for the final
                    // image.
                    lhpt23GzPic.setImageBitmap(null);
                    showNextRound();
                    // Stops the intro or home voice that is playing when play starts.
                    mediaPlayer.stop();
                }
                break;
        }
        // Passes every key on to the default handling after it is dealt with here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the drop timer so onTick and onFinish no longer update views after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Passing null removes every pending runnable, including the round resets and the delayed
        // home voice.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
