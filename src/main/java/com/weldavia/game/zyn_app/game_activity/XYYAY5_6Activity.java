/*
 * Runs a D-pad quiz game in four rounds. It fetches the game definition from the server, shuffles
 * the rounds, and judges each Enter press against the option view that has focus at that moment.
 * loadGame stores gameData and remainingRounds, draws the scene and wires focus listeners that aim
 * the cannon picture at each option. It then calls showNextRound to take the first round.
 * onKeyDown routes Enter presses through the finish, restart, start and answer states.
 * handleSelection decides right or wrong and hands off to onCorrectAnswer or onWrongAnswer, whose
 * 1-second delayed callbacks reopen input and advance rounds. The won, awaitingStart and
 * inputReady flags and the pick flags are the state those methods share.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Relies on inherited members used below without qualification: playBackgroundMusic,
 * submitGameResult, resetTimer, totalAnswer and mediaPlayer.
 */
public class XYYAY5_6Activity extends BaseGameActivity {
    @BindView(R.id.lhpt2_3_bj)
    ImageView background;
    @BindView(R.id.lhpt2_3_tv)
    TextView scoreText;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView gzImage;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView gzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView logoImage;
    @BindView(R.id.xyyay2_3_k)
    ImageView kImage;

    /**
     * Shows the direction hint for the current round; showNextRound swaps its image each time a
     * round starts.
     */
    @BindView(R.id.xyyay2_3_k_iv)
    ImageView roundIndicator;
    /**
     * Advanced by 14 per accepted correct pick; the seven correct picks across the four rounds add
     * up to 98.
     */
    @BindView(R.id.xyyay2_3_pb)
    ProgressBar progressBar;
    @BindView(R.id.xyyay2_3_pic)
    ImageView picture;
    @BindView(R.id.xyyay2_3_pic1)
    ImageView secondPicture;
    /**
     * Each option view shows a picture only while it has focus, and its matching Success view is
     * the overlay that gets the right or wrong feedback gif, so the focus listeners and the
     * feedback never draw on the same view.
     */
    @BindView(R.id.xyyay2_3_xz1)
    ImageView option1;
    @BindView(R.id.xyyay2_3_xz1_succ)
    ImageView option1Success;
    @BindView(R.id.xyyay2_3_xz2)
    ImageView option2;
    @BindView(R.id.xyyay2_3_xz2_succ)
    ImageView option2Success;
    @BindView(R.id.xyyay2_3_xz3)
    ImageView option3;
    @BindView(R.id.xyyay2_3_xz3_succ)
    ImageView option3Success;
    @BindView(R.id.xyyay2_3_xz4)
    ImageView option4;
    @BindView(R.id.xyyay2_3_xz4_succ)
    ImageView option4Success;
    @BindView(R.id.xyyay2_3_xz5)
    ImageView option5;
    @BindView(R.id.xyyay2_3_xz5_succ)
    ImageView option5Success;
    @BindView(R.id.xyyay2_3_xz6)
    ImageView option6;
    @BindView(R.id.xyyay2_3_xz6_succ)
    ImageView option6Success;
    @BindView(R.id.xyyay2_3_xz7)
    ImageView option7;
    @BindView(R.id.xyyay2_3_xz7_succ)
    ImageView option7Success;

    private ThreadLocalRandom random;

    private int lives = 3;
    private int level = 1;

    // 玩法流程
    // 游戏轮次
    private int currentRound = 1;
    private int phase = 1;
    // 游戏通关标识
    private boolean won = false;
    // 游戏失败标识
    private boolean failed = false;
    // 开始游戏
    private boolean awaitingStart = true;
    /**
     * Gate against repeated Enter presses. It is cleared before handleSelection runs and set again
     * only when a pick is ignored or a delayed feedback callback finishes, so presses during the
     * 1-second feedback are dropped.
     */
    private boolean inputReady = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it bottoms out after
     * eight mistakes: 100, 95, ..., 65, 60, and later mistakes leave it at 60.
     */
    private int score = 100;
    private int progress = 0;
    /**
     * Makes only the first start reset totalAnswer and the timer; returning to the rules screen
     * and starting again keeps both.
     */
    private boolean firstStart = true;

    /**
     * Null until the request succeeds; onKeyDown ignores Enter on the start screen while it is
     * null.
     */
    private GameBean gameData;
    //随机轮次
    private List<Integer> remainingRounds;

    /**
     * Per-round pick flags, cleared by showNextRound. Round 1 uses all three for options 1 to 3,
     * round 4 reuses pick1Done and pick2Done for options 6 and 7, and rounds 2 and 3 use none, so
     * one correct pick ends them.
     */
    private boolean pick1Done = false, pick2Done = false, pick3Done = false;

    /**
     * 玩家回答正确的处理
     */
    private void onCorrectAnswer(ImageView view) {
        // Feedback starts at once: the correct voice, the success gif on the overlay, and the
        // firing cannon gif.
        this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGif(view, ServerConfig.xyyaySuccessFocusImageUrl);
        ImageLoader.loadGif(picture, ServerConfig.xyyayCannonFocusGifUrl);
        // After 1 second, restores the idle cannon and checks whether the round is complete. Round
        // 1 needs all three picks, rounds 2 and 3 need one, and round 4 needs two. A complete
        // round ends the game if no rounds remain, or else loads the next one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(picture, ServerConfig.xyyayCannonImageUrl);
                if (currentRound == 1 && pick1Done && pick2Done && pick3Done) {
                    if (remainingRounds.size() == 0) {
                        // Returns before inputReady is restored, so later Enter presses only reach
                        // the won branch of onKeyDown, which closes the activity.
                        won = true;
                        //游戏结果提交api
                        submitGameResult(score);
                        ImageLoader.loadGif(gzImage, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                        scoreText.setText(score + "");
                        XYYAY5_6Activity.this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        return;
                    } else {
                        // The increment has no lasting effect, because showNextRound overwrites
                        // currentRound with the next shuffled entry; with order [3,1,4,2],
                        // finishing round 3 moves to round 1, not 4.
                        currentRound++;
                        showNextRound();
                    }
                } else if (currentRound == 3 || currentRound == 2) {
                    if (remainingRounds.size() == 0) {
                        won = true;
                        //游戏结果提交api
                        submitGameResult(score);
                        ImageLoader.loadGif(gzImage, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                        scoreText.setText(score + "");
                        XYYAY5_6Activity.this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        return;
                    } else {
                        inputReady=true;
                        currentRound++;
                        showNextRound();
                    }

                } else if (currentRound == 4 && pick1Done && pick2Done) {
                    if (remainingRounds.size() == 0) {
                        won = true;
                        //游戏结果提交api
                        submitGameResult(score);
                        ImageLoader.loadGif(gzImage, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                        scoreText.setText(score + "");
                        XYYAY5_6Activity.this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                        return;
                    } else {
                        currentRound++;
                        showNextRound();
                    }

                }
                // Reached when the round still needs more picks, or after showNextRound has loaded
                // the next round, so input reopens in both cases.
                inputReady = true;
            }
        }, 1000);

    }

    /**
     * 玩家回答错误的处理
     */
    private void onWrongAnswer(ImageView view) {
        // Example: at 65 one mistake gives 60, and a further mistake leaves 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        // Captured by the delayed Runnable so it clears the same overlay it marked.
        final ImageView myView = view;
        ImageLoader.loadGif(view, ServerConfig.xyyayErrorFocusImageUrl);
        ImageLoader.loadGif(picture, ServerConfig.xyyayCannonFocusGifUrl);
        this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadGif(picture, ServerConfig.xyyayCannonImageUrl);
                // Unlike correct markers, which stay until showNextRound clears them, an error
                // marker disappears after 1 second.
                myView.setImageBitmap(null);
                inputReady = true;
            }
        }, 1000);
    }

    private void loadGame() {
        // Reads the game id from the "bundle" extra. onKeyDown also calls this method on restart,
        // and each call rebuilds remainingRounds and registers the focus listeners again.
        Bundle bean = getIntent().getBundleExtra("bundle");
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", bean.getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing body, or any code other than 200, closes the activity after a
                        // server-error toast or the server's own message.
                        if (response.body() == null) {
                            ToastUtils.showServerError(1);
                            finish();
                            return;
                        }
                        if (response.body().getCode() != 200) {
                            ToastUtils.showMessage(response.body().getMessage());
                            finish();
                            return;
                        }
                        gameData = response.body();
                        // 本轮游戏随机
                        remainingRounds = new ArrayList<>();
                        remainingRounds.add(1);
                        remainingRounds.add(2);
                        remainingRounds.add(3);
                        remainingRounds.add(4);
                        Collections.shuffle(remainingRounds);

                        ImageLoader.loadGif(kImage, ServerConfig.xyyayRecomBgGifUrl);
                        ImageLoader.loadGif(background, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                        ImageLoader.loadGif(gzImage, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                        ImageLoader.loadGif(logoImage, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                        XYYAY5_6Activity.this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        ImageLoader.loadGif(gzPic, ServerConfig.rule1ImageUrl);
                        ImageLoader.loadGif(picture, ServerConfig.xyyayCannonImageUrl);
                        ImageLoader.loadGif(secondPicture, ServerConfig.xyyayBarImageUrl);
                        // Takes the first round before play starts. Option1 is drawn up front
                        // because the start branch of onKeyDown moves focus to it.
                        showNextRound();
                        ImageLoader.loadGif(option1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());

                        // Plays the home voice after 1.5 seconds, but only if the player is still
                        // on the start screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!awaitingStart) {
                                    return;
                                }
                                XYYAY5_6Activity.this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                            }
                        }, 1500);

                        // The rules button swaps between its focused and normal rule images.
                        gzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(gzPic, ServerConfig.ruleFocus1ImageUrl);
                                } else {
                                    ImageLoader.loadGif(gzPic, ServerConfig.rule1ImageUrl);
                                }
                            }
                        });
                        // Each option listener turns the cannon picture to its own angle: 0, -45,
                        // -5, 60, 50, -75 and 80 degrees for options 1 to 7. It shows the first
                        // entry of the images list on the focused option, so that list must not be
                        // empty; losing focus clears the picture, so only the aimed-at option is
                        // drawn.
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(0f);
                                    ImageLoader.loadGif(option1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                } else {
                                    option1.setImageBitmap(null);
                                }
                            }
                        });
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(-45f);
                                    ImageLoader.loadGif(option2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());

                                } else {
                                    option2.setImageBitmap(null);

                                }
                            }
                        });
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(-5f);
                                    ImageLoader.loadGif(option3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                } else {
                                    option3.setImageBitmap(null);
                                }
                            }
                        });
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(60f);
                                    ImageLoader.loadGif(option4, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                } else {
                                    option4.setImageBitmap(null);
                                }
                            }
                        });
                        option5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(50f);
                                    ImageLoader.loadGif(option5, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                } else {
                                    option5.setImageBitmap(null);
                                }
                            }
                        });
                        option6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(-75f);
                                    ImageLoader.loadGif(option6, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                } else {
                                    option6.setImageBitmap(null);
                                }
                            }
                        });
                        option7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    picture.setRotation(80f);
                                    ImageLoader.loadGif(option7, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                } else {
                                    option7.setImageBitmap(null);
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A network or parsing failure shows a server-error toast and closes the
                        // activity.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    private void showNextRound() {
        // Precondition: remainingRounds is not empty, since get(0) on an empty list throws;
        // onCorrectAnswer checks the size before calling.
        currentRound = remainingRounds.get(0);
        remainingRounds.remove(0);

        //清空提示图片
        option1Success.setImageBitmap(null);
        option2Success.setImageBitmap(null);
        option3Success.setImageBitmap(null);
        option4Success.setImageBitmap(null);
        option5Success.setImageBitmap(null);
        option6Success.setImageBitmap(null);
        option7Success.setImageBitmap(null);
        // Cleared here so round 4 cannot inherit round 1's picks, because both rounds share
        // pick1Done and pick2Done.
        pick1Done = false;
        pick2Done = false;
        pick3Done = false;
        //每一轮题目的提示图片的切换
        if (currentRound == 1) {
            ImageLoader.loadGif(roundIndicator, ServerConfig.xyyayRightImageUrl);
        } else if (currentRound == 2) {
            ImageLoader.loadGif(roundIndicator, ServerConfig.xyyayUpImageUrl);

        } else if (currentRound == 3) {
            ImageLoader.loadGif(roundIndicator, ServerConfig.xyyayDownImageUrl);
        } else {
            ImageLoader.loadGif(roundIndicator, ServerConfig.xyyayLeftImageUrl);
        }
    }

    /**
     * Judges the view that has focus when Enter is pressed. The answer key is fixed: options 1 to
     * 3 for round 1, option 4 for round 2, option 5 for round 3, and options 6 and 7 for round 4.
     */
    private void handleSelection() {
        View currentFocus = getWindow().getDecorView().findFocus();
        // Enter on the rules button returns to the start screen instead of answering. inputReady
        // stays false here, but the start branch of onKeyDown sets it again on the next Enter.
        if (currentFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
            awaitingStart = true;
            ImageLoader.loadGif(gzImage, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            this.playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }
        // Counted before the switch, so repeated presses on an option already taken also raise
        // totalAnswer.
        this.totalAnswer = this.totalAnswer + 1;
        switch (currentFocus.getId()) {
            case R.id.xyyay2_3_xz1:
                if (currentRound == 1) {
                    // A second press on an already-taken correct option is ignored without score
                    // or feedback, and input reopens at once.
                    if (pick1Done) {
                        inputReady = true;
                        return;
                    }
                    pick1Done = true;
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option1Success);
                } else {
                    onWrongAnswer(option1Success);
                }
                break;
            case R.id.xyyay2_3_xz2:
                if (currentRound == 1) {
                    if (pick2Done) {
                        inputReady = true;
                        return;
                    }
                    pick2Done = true;
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option2Success);
                } else {
                    onWrongAnswer(option2Success);
                }
                break;
            case R.id.xyyay2_3_xz3:
                if (currentRound == 1) {
                    if (pick3Done) {
                        inputReady = true;
                        return;
                    }
                    pick3Done = true;
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option3Success);
                } else {
                    onWrongAnswer(option3Success);
                }
                break;
            case R.id.xyyay2_3_xz4:
                if (currentRound == 2) {
                    // Rounds 2 and 3 have a single answer each, so they need no pick flag.
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option4Success);
                } else {
                    onWrongAnswer(option4Success);
                }
                break;
            case R.id.xyyay2_3_xz5:
                if (currentRound == 3) {
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option5Success);
                } else {
                    onWrongAnswer(option5Success);
                }
                break;
            case R.id.xyyay2_3_xz6:
                if (currentRound == 4) {
                    // Round 4 reuses pick1Done for option 6 and pick2Done for option 7.
                    if (pick1Done) {
                        inputReady = true;
                        return;
                    }
                    pick1Done = true;
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option6Success);
                } else {
                    onWrongAnswer(option6Success);
                }
                break;
            case R.id.xyyay2_3_xz7:
                if (currentRound == 4) {
                    if (pick2Done) {
                        inputReady = true;
                        return;
                    }
                    pick2Done = true;
                    progress = progress + 14;
                    progressBar.setProgress(progress);
                    onCorrectAnswer(option7Success);
                } else {
                    onWrongAnswer(option7Success);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xyyay5_6);
        // Binding has to happen before loadGame, because its success callback uses the bound
        // views.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();

        loadGame();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter and D-pad centre are checked in order: won closes the activity, failed reloads the
        // game, awaitingStart starts play, and otherwise the press counts as an answer if
        // inputReady allows it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (won) {
                    finish();
                    break;
                }
                if (failed) {
                    // Restart resets the round and start flags and fetches the game again, which
                    // also reshuffles the rounds.
                    currentRound = 1;
                    failed = false;
                    awaitingStart = true;
                    firstStart = true;
                    loadGame();
                    break;
                }
                if (awaitingStart) {
                    if (gameData == null) break;
                    // Moving focus to option1 fires its listener, which aims the cannon and shows
                    // its picture.
                    option1.requestFocus();
                    if (firstStart) {
                        XYYAY5_6Activity.this.totalAnswer = 0;
                        this.resetTimer();
                        firstStart = false;
                    }
                    inputReady = true;
                    awaitingStart = false;
                    gzImage.setImageBitmap(null);
                    // Stops whichever intro or home voice is still playing.
                    mediaPlayer.stop();
                    break;
                }
                // Hides the rules image on every answer press.
                gzImage.setImageBitmap(null);
                if (inputReady) {
                    inputReady = false;
                    handleSelection();
                }
                break;
            default:
                break;
        }
        // The key is always passed on to the superclass, so its return value decides whether the
        // event counts as handled.
        return super.onKeyDown(keyCode, event);
    }


}
