/*
 * Runs a picture matching game played with a remote. loadGameData fetches the game by the id in
 * the launching intent and shuffles its images. showRound shows the current round's image beside
 * four options, one of them the same image. onKeyDown routes each Enter or centre press between
 * the rule screen, answering and the end screen, using introPending, canAnswer and gameOver.
 * checkAnswer compares the focused option's image id with the round's image and calls
 * onRoundCorrect or onRoundWrong, whose delayed callbacks reopen answering or advance the round. A
 * successful load must fill gameImages and selectedIndexes before any focus change or answer.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class XFGX4_5Activity extends BaseGameActivity {

    @BindView(R.id.lhpt2_3_bj)
    ImageView backgroundImage;

    @BindView(R.id.xfgx3_4_xz1)
    ImageView optionImage1;
    @BindView(R.id.xfgx3_4_xz2)
    ImageView optionImage2;
    @BindView(R.id.xfgx3_4_xz3)
    ImageView optionImage3;
    @BindView(R.id.xfgx3_4_xz4)
    ImageView optionImage4;
    @BindView(R.id.xfgx3_4_k)
    ImageView hintImage;
    @BindView(R.id.xfgx3_4_pic)
    ImageView questionImage;
    @BindView(R.id.xfgx3_4_succ)
    ImageView successImage;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView ruleHintImage;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView ruleImage;
    @BindView(R.id.lhpt2_3_tv)
    TextView scoreText;
    @BindView(R.id.xfgx3_4_error)
    ImageView xfgx34Error;
    @BindView(R.id.xfgx3_4_yanhua)
    ImageView fireworksImage;

    private int totalRounds = 3;
    private int streak = 0;
    /**
     * Round numbers start at 1; round n asks about gameImages[n - 1].
     */
    private int currentRound = 1;
    private int startRound = 1;
    private boolean gameOver = false;
    private boolean restartPending = false;
    /**
     * True while the rule screen is shown; the next Enter press dismisses it and starts answering.
     */
    private boolean introPending = true;
    /**
     * Blocks repeat presses while an answer's feedback animation runs. onKeyDown clears it before
     * checkAnswer, and the feedback callbacks set it again.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 for each activity instance. onRoundWrong lowers it in steps of 5 down to 60,
     * and it is submitted as the result when the game ends.
     */
    private int score = 100;
    private int bonus = 0;
    /**
     * Makes onKeyDown reset totalAnswer and the timer only on the first dismissal of the rule
     * screen after a load, not when the rules are reopened mid-game.
     */
    private boolean firstPress = true;

    private ThreadLocalRandom random;
    private GameBean gameResponse;
    private List<GameBean.GameData.GameImage> gameImages;
    private List<Integer> selectedIndexes; // indexes into gameImages shown as the four options

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xfgx3_4);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();
        loadGameData();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Enter and D-pad centre are handled here; every key, handled or not, still goes on
        // to super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Once the final round is won, the next press closes the activity.
                if (gameOver) {
                    finish();
                } else if (restartPending) {
                    // Resets the round counter and the intro flags, then fetches a new shuffled
                    // image set.
                    currentRound = 1;
                    restartPending = false;
                    introPending = true;
                    firstPress=true;
                    loadGameData();
                } else if (introPending) {
                    // Presses before the network response arrives are ignored, since there is
                    // nothing to show yet.
                    if (gameResponse == null) {
                        break;
                    }
                    optionImage1.requestFocus();

                    // Rule-screen dismissals after checkAnswer reopened the rules skip this block,
                    // so the answer count and timer keep running.
                    if(firstPress)
                    {
                        totalAnswer = 0;
                        resetTimer();
                        firstPress = false;
                    }
                    canAnswer = true;
                    introPending = false;
                    ruleImage.setImageBitmap(null);
                    // Stops the rule-screen voice that loadGameData or checkAnswer started.
                    mediaPlayer.stop();
                } else {
                    ruleImage.setImageBitmap(null);

                    // canAnswer is cleared before checkAnswer, so extra presses during the
                    // feedback delay do nothing.
                    if (canAnswer) {
                        canAnswer = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Needs the launching intent to carry a "bundle" extra with an int "id", which is sent as the
     * request parameter. On code 200 it fills gameResponse and gameImages, builds the first round
     * and attaches the focus listeners. Any other code, a null body or a request error shows a
     * toast and finishes the activity.
     */
    private void loadGameData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        int gameId = bundle.getInt("id");
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        gameResponse = response.body();
                        // Copies the server list into a new list, so the shuffle below reorders
                        // only this copy; that order fixes which image each round asks about.
                        gameImages = new ArrayList<>();
                        for (int i = 0; i < gameResponse.getData().getImagesList().size(); i++) {
                            gameImages.add(gameResponse.getData().getImagesList().get(i));
                        }
                        Collections.shuffle(gameImages);
                        showRound();
                        ImageLoader.loadImage(backgroundImage, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getBgImages());
                        ImageLoader.loadImage(ruleImage, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImages());
                        ImageLoader.loadImage(ssbb23Age, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getLogo());
                        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoice());
                        ImageLoader.loadImage(ruleHintImage, ServerConfig.xfgxRuleImageUrl);
                        ImageLoader.loadImage(hintImage, ServerConfig.xfgxRecom2BgImageUrl);
                        // Plays the intro voice after 1.5 seconds, unless the player has already
                        // left the rule screen by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!introPending) return;
                                playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceHome());
                            }
                        }, 1500);

                        // Swaps the rule button between its focused and normal picture.
                        ruleHintImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage(ruleHintImage, ServerConfig.xfgxRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadImage(ruleHintImage, ServerConfig.xfgxRuleImageUrl);
                                }
                            }
                        });
                        // Each option swaps between its image's focus and blur picture as focus
                        // moves. The slot number picks the entry of selectedIndexes, so these
                        // listeners follow whatever showRound last chose.
                        optionImage1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean focused) {
                                ImageView imageView = optionImage1;
                                StringBuilder sb;
                                if (focused) {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(0)).getImageFocus());
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(0)).getImageBlur());
                                }
                                ImageLoader.loadImage(imageView, sb.toString());
                            }
                        });

                        optionImage2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean focused) {
                                ImageView imageView = optionImage2;
                                StringBuilder sb;
                                if (focused) {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(1)).getImageFocus());
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(1)).getImageBlur());
                                }
                                ImageLoader.loadImage(imageView, sb.toString());
                            }
                        });

                        optionImage3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean focused) {
                                ImageView imageView = optionImage3;
                                StringBuilder sb;
                                if (focused) {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(2)).getImageFocus());
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(2)).getImageBlur());
                                }
                                ImageLoader.loadImage(imageView, sb.toString());
                            }
                        });

                        optionImage4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean focused) {
                                ImageView imageView = optionImage4;
                                StringBuilder sb;
                                if (focused) {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(3)).getImageFocus());
                                } else {
                                    sb = new StringBuilder();
                                    sb.append(gameResponse.getData().getHrefPrefix());
                                    sb.append(gameImages.get(selectedIndexes.get(3)).getImageBlur());
                                }
                                ImageLoader.loadImage(imageView, sb.toString());
                            }
                        });
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                } else {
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
     * Shows gameImages[currentRound - 1] and fills selectedIndexes with that index plus three
     * other distinct indexes. The redraw loops need at least four images to finish. Example: with
     * 10 images in round 2, correctIndex is 1. If wrongIndex2 draws 1, it is redrawn, and
     * wrongIndex3 is redrawn while it equals 1 or wrongIndex2.
     */
    private void showRound() {
        ImageLoader.loadImage(questionImage, gameResponse.getData().getHrefPrefix() + gameImages.get(currentRound - 1).getImage());

        selectedIndexes = new ArrayList<>();
        int correctIndex = currentRound - 1;

        int wrongIndex2 = random.nextInt(0, gameImages.size());
        int wrongIndex3 = random.nextInt(0, gameImages.size());
        int wrongIndex4 = random.nextInt(0, gameImages.size());

        while (wrongIndex2 == correctIndex) {
            wrongIndex2 = random.nextInt(0, gameImages.size());
        }
        while (wrongIndex3 == correctIndex || wrongIndex3 == wrongIndex2) {
            wrongIndex3 = random.nextInt(0, gameImages.size());
        }
        while (wrongIndex4 == correctIndex || wrongIndex4 == wrongIndex2 || wrongIndex4 == wrongIndex3) {
            wrongIndex4 = random.nextInt(0, gameImages.size());
        }

        selectedIndexes.add(correctIndex);
        selectedIndexes.add(wrongIndex2);
        selectedIndexes.add(wrongIndex3);
        selectedIndexes.add(wrongIndex4);

        // Shuffling puts the correct image in a random slot; checkAnswer finds it again by
        // comparing ids, not positions.
        Collections.shuffle(selectedIndexes);

        // The first slot starts focused, so it is loaded with its focus picture and the others
        // with blur pictures.
        optionImage1.requestFocus();

        ImageLoader.loadImage(optionImage1, gameResponse.getData().getHrefPrefix() + gameImages.get(selectedIndexes.get(0)).getImageFocus());
        ImageLoader.loadImage(optionImage2, gameResponse.getData().getHrefPrefix() + gameImages.get(selectedIndexes.get(1)).getImageBlur());
        ImageLoader.loadImage(optionImage3, gameResponse.getData().getHrefPrefix() + gameImages.get(selectedIndexes.get(2)).getImageBlur());
        ImageLoader.loadImage(optionImage4, gameResponse.getData().getHrefPrefix() + gameImages.get(selectedIndexes.get(3)).getImageBlur());
    }

    /**
     * Reads which view has focus. The rule button reopens the rule screen and voice without
     * counting an answer. An option adds one to totalAnswer and is judged by image id; focus on
     * any other view only adds to the count.
     */
    private void checkAnswer() {
        View focusedView = getWindow().getDecorView().findFocus();
        if (focusedView.getId() == R.id.sdwdj_4_5_gz_pic) {
            // canAnswer stays false here; the intro branch of onKeyDown sets it back to true when
            // the rules are dismissed.
            introPending = true;
            ImageLoader.loadImage(ruleImage, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImages());
            playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceHome());
            return;
        }

        totalAnswer++;

        switch (focusedView.getId()) {
            case R.id.xfgx3_4_xz1:
                if (gameImages.get(selectedIndexes.get(0)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onRoundCorrect();
                } else {
                    onRoundWrong();
                }
                break;

            case R.id.xfgx3_4_xz2:
                // Example: if selectedIndexes is [3, 1, 7, 0] in round 2, the round's image
                // gameImages[1] sits in slot 2, so this case calls onRoundCorrect.
                if (gameImages.get(selectedIndexes.get(1)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onRoundCorrect();
                } else {
                    onRoundWrong();
                }
                break;

            case R.id.xfgx3_4_xz3:
                if (gameImages.get(selectedIndexes.get(2)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onRoundCorrect();
                } else {
                    onRoundWrong();
                }
                break;

            case R.id.xfgx3_4_xz4:
                if (gameImages.get(selectedIndexes.get(3)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onRoundCorrect();
                } else {
                    onRoundWrong();
                }
                break;
        }
    }

    /**
     * Plays the correct voice and success animation. After 1 s it swaps in fireworks, and after
     * another 1 s it either ends the game or moves on. canAnswer stays false for these 2 s, so
     * presses are ignored.
     */
    private void onRoundCorrect() {
        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceCorrect());
        ImageLoader.loadGif(successImage, ServerConfig.lhptSuccessFocusGifUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                successImage.setImageBitmap(null);
                ImageLoader.loadGif(fireworksImage, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fireworksImage.setImageBitmap(null);
                        // Winning round 4 ends the game: the score is submitted and shown with the
                        // end picture, and the next Enter press finishes the activity.
                        if (currentRound == 4) {
                            gameOver = true;
                            submitGameResult(score);
                            ImageLoader.loadImage(ruleImage, gameResponse.getData().getHrefPrefix() + gameResponse.getData().getImagesFocus());
                            scoreText.setText("" + score);
                            playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceSuccess());
                        } else {
                            // Re-enables answering before showRound builds the next round's
                            // options.
                            canAnswer = true;
                            currentRound++;
                            showRound();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * Each wrong answer costs 5 points while the score is above 60, so the score never drops below
     * 60. From 100, eight wrong answers reach 60, and further ones leave it there. The round stays
     * the same, and answering reopens after the 1 s error animation.
     */
    private void onRoundWrong() {
        if (score > 60) score -= 5;

        ImageLoader.loadGif(xfgx34Error, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameResponse.getData().getHrefPrefix() + gameResponse.getData().getVoiceError());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Error.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }
}
