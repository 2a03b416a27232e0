/*
 * Runs a timed image-matching game in which the player sees one target image per round and picks
 * the matching one of six choice tiles with the D-pad centre key. loadGameData fetches the game
 * definition using the id from the launching intent and fills gameBean and a shuffled imageList.
 * It then loads every image, wires focus listeners that swap each tile between its focus and blur
 * images, and shows the first target. onKeyDown handles the centre key according to the flags
 * gameOver, timeUp, awaitingStart and inputEnabled: it starts play (and the 90-second timer on the
 * first start), hands the focused choice to checkAnswer, reloads after a timeout, or closes the
 * screen after a finished game. Correct and wrong answers play short delayed animations before
 * re-enabling input or ending the game.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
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

/**
 * Uses the inherited members playBackgroundMusic, uploadScore, submitGameResult, resetTimer,
 * mediaPlayer and totalAnswer alongside its own state.
 */
public class HTG6_7Activity extends BaseGameActivity {


    /**
     * Shows the target image of the current round, taken from imageList.
     */
    @BindView(R.id.htg3_4_pic)
    ImageView htg34Pic;
    /**
     * The six choice tiles; tile n is tied to index n-1 of the server's unfiltered, unshuffled
     * images list, both for its images and for answer checking.
     */
    @BindView(R.id.htg3_4_xz1)
    ImageView htg34Xz1;
    @BindView(R.id.htg3_4_xz2)
    ImageView htg34Xz2;
    @BindView(R.id.htg3_4_xz3)
    ImageView htg34Xz3;
    @BindView(R.id.htg3_4_xz4)
    ImageView htg34Xz4;
    /**
     * Feedback overlays for a wrong answer, a correct answer and the follow-up animation; each is
     * cleared to a null bitmap after one second.
     */
    @BindView(R.id.htg3_4_erroe)
    ImageView htg34Erroe;
    @BindView(R.id.htg3_4_succ)
    ImageView htg34Succ;
    @BindView(R.id.htg3_4_yanhua)
    ImageView htg34Yanhua;
    /**
     * Focusable rule button; pressing the centre key while it has focus returns the game to the
     * awaiting-start state instead of counting an answer.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    /**
     * Large overlay that shows the start image, the fail image after a timeout or the success
     * image after a win, and is cleared when play starts.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Receives the final score once the game is won.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.htg3_4_xz5)
    ImageView htg34Xz5;
    @BindView(R.id.htg3_4_xz6)
    ImageView htg34Xz6;



    /**
     * Countdown display; the text view shows the whole seconds left.
     */
    @BindView(R.id.mgxb_6_7_time_pic)
    ImageView mgxb67TimePic;
    @BindView(R.id.mgxb_6_7_time_tv)
    TextView mgxb67TimeTv;

    /**
     * Server entries with a non-empty image, in shuffled order; entry currentRound-1 is the target
     * of the round. Null until the first successful load.
     */
    private List<GameBean.GameData.GameImage> imageList ;

    private int totalRounds = 3;
    private int correctCount = 0;
    /**
     * One-based round counter, so round 1 uses imageList index 0.
     */
    private int currentRound = 1;

    private int startRound = 1;
    private boolean gameOver = false;
    private boolean timeUp = false;
    /**
     * While true, the centre key starts play rather than answering, and the delayed home voice is
     * still allowed to play.
     */
    private boolean awaitingStart = true;
    /**
     * Cleared when an answer is submitted and set again after the feedback delay, so presses
     * during an animation are ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60:
     * after eight wrong answers it is 60 and stays there.
     */
    private int score = 100;
    /**
     * Lets the timer and totalAnswer reset only on the first start of a session, so returning from
     * the rule button does not restart the clock.
     */
    private boolean firstPlay = true;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Null until a load succeeds; onKeyDown checks it before allowing play to start.
     */
    private GameBean gameBean;


    /**
     * Requests the game definition for the int "id" stored in the "bundle" extra. On code 200 it
     * builds the round state and the UI; on any other code it shows the server message and closes;
     * on a null body or a request error it shows a server-error toast and closes.
     */
    private void loadGameData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        int gameId = bundle.getInt("id");
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", gameId)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameBean = response.body();
                                // Only entries with a displayable image can become targets;
                                // answers are matched by id because the filtered, shuffled list no
                                // longer lines up with the tile positions.
                                imageList = new ArrayList<>();
                                for (int i=0; i< gameBean.getData().getImagesList().size(); i++){
                                    if (!TextUtils.isEmpty(gameBean.getData().getImagesList().get(i).getImage())){
                                        imageList.add(gameBean.getData().getImagesList().get(i));
                                    }
                                }
                                // Randomizes the order of the targets while the tiles keep their
                                // fixed server order.
                                Collections.shuffle(imageList);
                                // Tiles read fixed indexes 0–5 of the unfiltered images list, so
                                // this path needs at least six entries. Tile 1 starts in its focus
                                // state because it is the tile that receives focus when play
                                // starts.
                                ImageLoader.loadGif(htg34Xz1, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(0).getImageFocus());
                                ImageLoader.loadGif(htg34Xz2,  gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(1).getImageBlur());
                                ImageLoader.loadGif(htg34Xz3,  gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(2).getImageBlur());
                                ImageLoader.loadGif(htg34Xz4,  gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(3).getImageBlur());
                                ImageLoader.loadGif(htg34Xz5,  gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(4).getImageBlur());
                                ImageLoader.loadGif(htg34Xz6,  gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(5).getImageBlur());

                                // Server-supplied images are addressed as hrefPrefix followed by
                                // the relative path from the game data.
                                ImageLoader.loadGif(lhpt23Bj,  gameBean.getData().getHrefPrefix()+gameBean.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz,  gameBean.getData().getHrefPrefix()+gameBean.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age,  gameBean.getData().getHrefPrefix()+gameBean.getData().getLogo());

                                // The timer and rule-button images come from fixed ServerConfig
                                // URLs rather than from the game data.
                                ImageLoader.loadGif(mgxb67TimePic,  ServerConfig.mgxbTimeGifUrl);
                                ImageLoader.loadGif(sdwdj45GzPic,  ServerConfig.htgRuleImageUrl);

                                // Plays the intro voice, then after 1.5 s switches to the home
                                // voice unless the player has already started.
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                // Shows the round-1 target; a reload after a timeout reaches here
                                // with currentRound already reset to 1.
                                showCurrentImage();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Skips the home voice if the centre key has already
                                        // started play within the 1.5 s.
                                        if (!awaitingStart)
                                            return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);


                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.htgRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.htgRuleImageUrl);
                                        }
                                    }
                                });


                                // Each tile's listener must use the same index as that tile's case
                                // in checkAnswer, or the highlighted image and the checked answer
                                // would refer to different entries.
                                htg34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(htg34Xz1, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(0).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(htg34Xz1, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(0).getImageBlur());
                                        }
                                    }
                                });

                                htg34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(htg34Xz2, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(1).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(htg34Xz2, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(1).getImageBlur());
                                        }
                                    }
                                });

                                htg34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(htg34Xz3, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(2).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(htg34Xz3, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(2).getImageBlur());
                                        }
                                    }
                                });

                                htg34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(htg34Xz4, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(3).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(htg34Xz4, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(3).getImageBlur());
                                        }
                                    }
                                });

                                htg34Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(htg34Xz5, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(4).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(htg34Xz5, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(4).getImageBlur());
                                        }
                                    }
                                });

                                // Same focus swap for the last tile, using index 5.
                                htg34Xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(htg34Xz6, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(5).getImageFocus());
                                        } else {
                                            ImageLoader.loadGif(htg34Xz6, gameBean.getData().getHrefPrefix()+gameBean.getData().getImagesList().get(5).getImageBlur());
                                        }
                                    }
                                });
                            } else {
                                // The response arrived but carried a non-200 code.
                                ToastUtils.showMessage(response.body().getMessage());
                                HTG6_7Activity.this.finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            HTG6_7Activity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Transport or parse failure; the base callback runs first, then the
                        // screen closes.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        HTG6_7Activity.this.finish();
                    }
                });
    }


    /**
     * Loads the target for the current round; for example, round 2 loads imageList index 1.
     */
    private void showCurrentImage() {
           ImageLoader.loadGif(htg34Pic, gameBean.getData().getHrefPrefix() + imageList.get(currentRound-1).getImage());
    }

    /**
     * Counts down 90 s in 1 s ticks. On each tick the text shows the whole seconds left, e.g.
     * 45300 ms shows "45". On finish it records a score of 0, sets timeUp so the next centre press
     * reloads the game, plays the fail voice and shows the fail overlay.
     */
    private void startTimer() {
        countDownTimer = new CountDownTimer(90000L, 1000L) {
            public void onFinish() {
                uploadScore(0);
                timeUp = true;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }

            public void onTick(long millisUntilFinished) {
                mgxb67TimeTv.setText(String.valueOf((millisUntilFinished / 1000)));
            }
        };
        countDownTimer.start();
    }

    /**
     * Judges the press by whichever view has focus. The rule button sends the player back to the
     * start screen without counting an answer; input is enabled again when play resumes.
     */
    private void checkAnswer() {
        android.view.View v = getWindow().getDecorView().findFocus();
        if (v.getId() == R.id.sdwdj_4_5_gz_pic){
            awaitingStart = true;
            ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        // Counts every press that reaches the tile check, right or wrong; it is reset on the first
        // start of a session.
        totalAnswer++;
        // Compares the id of the tile's fixed server entry with the id of the current target. If
        // the shuffled target is server entry 3, only tile 4 is correct.
        switch (v.getId()) {
            case R.id.htg3_4_xz1:
                if (gameBean.getData().getImagesList().get(0).getId() == imageList.get(currentRound-1).getId()) {
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz2:
                if (gameBean.getData().getImagesList().get(1).getId() == imageList.get(currentRound-1).getId()){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz3:
                if (gameBean.getData().getImagesList().get(2).getId() == imageList.get(currentRound-1).getId()){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz4:
                if (gameBean.getData().getImagesList().get(3).getId() == imageList.get(currentRound-1).getId()){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz5:
                if (gameBean.getData().getImagesList().get(4).getId() == imageList.get(currentRound-1).getId()){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            case R.id.htg3_4_xz6:
                if (gameBean.getData().getImagesList().get(5).getId() == imageList.get(currentRound-1).getId()){
                    onCorrectAnswer();
                }else {
                    onWrongAnswer();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Plays the correct voice and shows the success gif for 1 s, then the fireworks gif for 1 s,
     * and only then ends the game or advances, so input stays disabled for about 2 s.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(htg34Succ, ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                htg34Succ.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(htg34Yanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        htg34Yanhua.setImageBitmap(null);
                        // Ends after round 4, or earlier if the rounds run out of targets. With 3
                        // displayable images the game ends after round 3; with 10 it ends after
                        // round 4.
                        if (currentRound == 4 || currentRound >= imageList.size()) {
                            // Cancelling here stops onFinish from recording a score of 0 and
                            // showing the fail screen after a win.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            // Makes the next centre press close the screen.
                            gameOver = true;
                            submitGameResult(score);

                            ImageLoader.loadGif(sdwdj45Gz, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                            // Shows the score after all wrong-answer deductions.
                            lhpt23Tv.setText("" + score);
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                        }else {
                            // Advances to the next target and re-enables input; the focused tile
                            // stays where it was.
                            inputEnabled = true;
                            currentRound++;
                            showCurrentImage();
                        }
                    }
                }, 1000L);
            }
        }, 1000L);
    }

    /**
     * A wrong answer keeps the same round and target. It deducts points (down to 60 at the
     * lowest), shows the error gif and voice, then re-enables input after 1 s.
     */
    private void onWrongAnswer() {
        if (score > 60)
            score -= 5;
        ImageLoader.loadGifAutoStart(htg34Erroe, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            public void run() {
                htg34Erroe.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before loadGameData, because its callback loads images into and
        // attaches listeners to the bound fields.
        setContentView(R.layout.act_htg6_7);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadGameData();
    }


    /**
     * Only the centre key is handled, and the checks run in order: finished game, timeout,
     * awaiting start, then answer. Every key, handled or not, is still passed on to the
     * superclass.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (gameOver) {
                    finish();
                    break;
                }
                // Restarts after a timeout: resets round, score and flags, and sets firstPlay so
                // the timer starts again. The reload reshuffles the targets.
                if (timeUp) {
                    currentRound = 1;
                    score = 100;
                    timeUp = false;
                    awaitingStart = true;
                    firstPlay = true;
                    loadGameData();
                    break;
                }
                if (awaitingStart) {
                    // Ignores the start press until the game data has loaded.
                    if (gameBean == null) break;
                    // Moves focus to tile 1 so the next press judges a tile rather than the rule
                    // button.
                    htg34Xz1.requestFocus();
                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay= false;
                        startTimer();
                    }
                    inputEnabled = true;
                    awaitingStart = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the inherited mediaPlayer so the home voice does not continue into
                    // play.
                    mediaPlayer.stop();
                    break;
                }
                sdwdj45Gz.setImageBitmap(null);
                // Clearing inputEnabled before checkAnswer stops a second press from being judged
                // while the feedback delay runs.
                if (inputEnabled) {
                    inputEnabled = false;
                    checkAnswer();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot run and touch views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }




}
