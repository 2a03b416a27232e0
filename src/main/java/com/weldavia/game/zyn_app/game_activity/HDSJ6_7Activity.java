/*
 * Runs a ten-round picture-matching quiz played with a TV remote's D-pad. A question picture is
 * shown, and the player moves focus across ten fixed option images and presses centre on the one
 * that matches. loadGameData fetches the game by the id in the intent's "bundle" extra, shuffles
 * the indices 0–9 into shuffledOrder and fills the images. onKeyDown then moves between the intro,
 * answering and finished states using the introActive, inputEnabled and finished flags. Each
 * answer runs confirmFocusedOption → checkAnswer → onCorrectAnswer or onWrongAnswer, whose
 * 1-second delayed callbacks either re-enable input or advance the round.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class HDSJ6_7Activity extends BaseGameActivity {
    private ThreadLocalRandom random;

    @BindView(R.id.sdwdj_4_5_gz)
    ImageView guideImage;

    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView guideButtonImage;

    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;

    @BindView(R.id.hdsj2_3_pic)
    ImageView questionImage;

    @BindView(R.id.hdsj2_3_error)
    ImageView hdsj23Error;

    @BindView(R.id.hdsj2_3_succ)
    ImageView hdsj23Succ;

    @BindView(R.id.hdsj2_3_xz1)
    ImageView option1Image;

    @BindView(R.id.hdsj2_3_xz1_jt)
    ImageView option1Arrow;

    @BindView(R.id.hdsj2_3_xz2)
    ImageView option2Image;

    @BindView(R.id.hdsj2_3_xz2_jt)
    ImageView option2Arrow;

    @BindView(R.id.hdsj2_3_xz3)
    ImageView option3Image;

    @BindView(R.id.hdsj2_3_xz3_jt)
    ImageView option3Arrow;

    @BindView(R.id.hdsj2_3_xz4)
    ImageView option4Image;

    @BindView(R.id.hdsj2_3_xz4_jt)
    ImageView option4Arrow;

    @BindView(R.id.hdsj2_3_xz5)
    ImageView option5Image;

    @BindView(R.id.hdsj2_3_xz5_jt)
    ImageView option5Arrow;

    @BindView(R.id.hdsj2_3_xz6)
    ImageView option6Image;

    @BindView(R.id.hdsj2_3_xz6_jt)
    ImageView option6Arrow;

    @BindView(R.id.hdsj2_3_xz7)
    ImageView option7Image;

    @BindView(R.id.hdsj2_3_xz7_jt)
    ImageView option7Arrow;

    @BindView(R.id.hdsj2_3_xz8)
    ImageView option8Image;

    @BindView(R.id.hdsj2_3_xz8_jt)
    ImageView option8Arrow;

    @BindView(R.id.hdsj2_3_xz9)
    ImageView option9Image;

    @BindView(R.id.hdsj2_3_xz9_jt)
    ImageView option9Arrow;

    @BindView(R.id.hdsj2_3_xz10)
    ImageView option10Image;

    @BindView(R.id.hdsj2_3_xz10_jt)
    ImageView option10Arrow;

    @BindView(R.id.hdsj2_3_k)
    ImageView decorImage;

    @BindView(R.id.lhpt2_3_bj)
    ImageView backgroundImage;

    @BindView(R.id.lhpt2_3_bj1)
    ImageView background1Image;

    @BindView(R.id.lhpt2_3_bj2)
    ImageView background2Image;

    @BindView(R.id.lhpt2_3_bj3)
    ImageView background3Image;

    @BindView(R.id.lhpt2_3_bj4)
    ImageView background4Image;

    @BindView(R.id.lhpt2_3_tv)
    TextView scoreText;

    /**
     * 1-based round number from 1 to 10; showQuestion and checkAnswer both read shuffledOrder at
     * index currentRound - 1.
     */
    private int currentRound = 1;
    private int round = 1;

    private boolean finished=false;//是否完成游戏
    /**
     * Starts at 100 and only drops, by 5 per wrong answer, never below 60; it is submitted and
     * displayed once the tenth round is answered correctly.
     */
    private int score = 100;
    private boolean restart = false;

    private CountDownTimer countDownTimer;
    /**
     * True while the guide screen is up: the centre key then dismisses the guide instead of
     * answering, and the delayed voiceHome clip only plays while this holds.
     */
    private boolean introActive=true;
    /**
     * Cleared when a centre press submits an answer and set again by the 1000 ms feedback
     * callbacks, so one press gives exactly one answer.
     */
    private boolean inputEnabled = true;//是否有输入
    private boolean firstStart = true;
    /**
     * Null until the first successful load; the intro branch of onKeyDown waits for it before
     * letting the player start.
     */
    private GameBean gameData;
    /**
     * A permutation of 0–9: entry currentRound - 1 is the imagesList index asked in that round,
     * and also the index of the correct option.
     */
    private List<Integer> shuffledOrder;

    /**
     * Compares the chosen option index (0–9, for option1Image to option10Image) with the index of
     * the picture shown this round. The question is imagesList[shuffledOrder[currentRound - 1]]
     * and option k always shows imagesList[k - 1], so a match means the player picked the same
     * entry. With shuffledOrder = [3, 7, ...], round 1 is correct only for option4Image (index 3).
     * totalAnswer counts every attempt, right or wrong, and is raised before judging.
     */
    private void checkAnswer(int index) {
            totalAnswer++;
            int correctIndex = shuffledOrder.get(currentRound - 1);
            if (correctIndex == index) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
        }

    /**
     * 请求游戏数据
     */
    private void loadGameData() {
        // getBundleExtra gives null when the "bundle" extra is missing, which makes this line
        // throw. getInt gives 0 when "id" is absent, and that id becomes the request parameter.
        int id = getIntent().getBundleExtra("bundle").getInt("id");
        // The response arrives typed as GameBean. A null body, a code other than 200 and a request
        // error each show a toast and close the activity, so play never starts without data.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        gameData = response.body();
                        // Builds a fresh random permutation of 0–9 on every load, so each of the
                        // ten pictures is asked exactly once, in a new order after a restart
                        // reload. Its ten entries fix the game at ten rounds, matching the
                        // currentRound == 10 check in onCorrectAnswer.
                        shuffledOrder = new ArrayList<>();
                        shuffledOrder.add(0);
                        shuffledOrder.add(1);
                        shuffledOrder.add(2);
                        shuffledOrder.add(3);
                        shuffledOrder.add(4);
                        shuffledOrder.add(5);
                        shuffledOrder.add(6);
                        shuffledOrder.add(7);
                        shuffledOrder.add(8);
                        shuffledOrder.add(9);
                        Collections.shuffle(shuffledOrder);
                        ImageLoader.loadGif(guideImage, gameData.getData().getHrefPrefix()+gameData.getData().getImages());
                        // shuffledOrder must already be set here, because showQuestion reads it
                        // for the current round.
                        showQuestion();
                        // Option k is bound to imagesList entry k - 1, so imagesList needs at
                        // least ten entries or get(9) throws IndexOutOfBoundsException. Option1
                        // starts with its focus image and magnifier arrow, the look it keeps when
                        // onKeyDown moves focus to it on leaving the intro; the other nine start
                        // blurred.
                        ImageLoader.loadGif(option1Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(option2Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(option3Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif(option4Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif(option5Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageBlur());
                        ImageLoader.loadGif(option6Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(5).getImageBlur());
                        ImageLoader.loadGif(option7Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(6).getImageBlur());
                        ImageLoader.loadGif(option8Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(7).getImageBlur());
                        ImageLoader.loadGif(option9Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(8).getImageBlur());
                        ImageLoader.loadGif(option10Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(9).getImageBlur());
                        // The four framing images come from fixed ServerConfig URLs. The main
                        // background, logo, question and options are built from the game's
                        // hrefPrefix plus relative paths.
                        ImageLoader.loadGif(background1Image, ServerConfig.hdsj67Bg1ImageUrl);
                        ImageLoader.loadGif(background2Image, ServerConfig.hdsj67Bg4ImageUrl);
                        ImageLoader.loadGif(background3Image, ServerConfig.hdsj67Bg3ImageUrl);
                        ImageLoader.loadGif(background4Image, ServerConfig.hdsj67Bg2ImageUrl);
                        ImageLoader.loadGif(backgroundImage, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                        ImageLoader.loadGif(guideButtonImage, ServerConfig.ruleImageUrl);
                        ImageLoader.loadGif(option1Arrow, ServerConfig.hdsjMagnifyImageUrl);
                        ImageLoader.loadGif(decorImage, ServerConfig.hdsjFocusAltImageUrl);
                        ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                        showQuestion();

                        // The intro voice plays at once. 1.5 s later voiceHome is started, but
                        // only if the player is still on the intro; otherwise introActive is false
                        // and the delayed runnable returns without playing.
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!introActive) {
                                    return;
                                }
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                            }
                        }, 1500);


//设置焦点变化事件
                        guideButtonImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // The rule button swaps between its focused and normal images; a
                                // centre press on it reopens the guide through
                                // confirmFocusedOption.
                                if (hasFocus) {
                                    ImageLoader.loadGif(guideButtonImage,ServerConfig.ruleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(guideButtonImage,ServerConfig.ruleImageUrl);
                                }
                            }
                        });
                        // Each option listener swaps between the entry's focus and blur images and
                        // shows or clears its magnifier arrow, so only the option the centre key
                        // will answer with carries an arrow. The listeners read the gameData field
                        // when they fire, so after a restart reload they use the new data.
                        option1Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option1Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                                    ImageLoader.loadGif(option1Arrow, ServerConfig.hdsjMagnifyImageUrl);
                                } else {
                                    ImageLoader.loadGif(option1Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageBlur());
                                    option1Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option2Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option2Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageFocus());
                                    ImageLoader.loadGif(option2Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option2Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageBlur());
                                    option2Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option3Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option3Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageFocus());
                                    ImageLoader.loadGif(option3Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option3Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageBlur());
                                    option3Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option4Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option4Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageFocus());
                                    ImageLoader.loadGif(option4Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option4Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageBlur());
                                    option4Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option5Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option5Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageFocus());
                                    ImageLoader.loadGif(option5Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option5Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(4).getImageBlur());
                                    option5Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option6Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option6Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(5).getImageFocus());
                                    ImageLoader.loadGif(option6Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option6Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(5).getImageBlur());
                                    option6Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option7Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option7Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(6).getImageFocus());
                                    ImageLoader.loadGif(option7Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option7Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(6).getImageBlur());
                                    option7Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option8Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option8Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(7).getImageFocus());
                                    ImageLoader.loadGif(option8Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option8Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(7).getImageBlur());
                                    option8Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option9Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option9Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(8).getImageFocus());
                                    ImageLoader.loadGif(option9Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option9Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(8).getImageBlur());
                                    option9Arrow.setImageBitmap(null);

                                }
                            }
                        });
                        option10Image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(option10Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(9).getImageFocus());
                                    ImageLoader.loadGif(option10Arrow, ServerConfig.hdsjMagnifyImageUrl);

                                } else {
                                    ImageLoader.loadGif(option10Image, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(9).getImageBlur());
                                    option10Arrow.setImageBitmap(null);

                                }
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
     * 显示题目
     */
    private void showQuestion() {

        // Loads the question picture for the current round. For example, with currentRound = 3 and
        // shuffledOrder = [5, 0, 8, ...] it shows entry 8, and only option9Image answers it. Needs
        // currentRound in 1..10 and shuffledOrder already built.
        ImageLoader.loadGif(questionImage, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(shuffledOrder.get(currentRound - 1)).getImage());
    }


    /**
     * 当前焦点选项是否正确
     */
    private void confirmFocusedOption() {
        // Asks the window for the view holding focus, so the answer is whichever option the D-pad
        // last landed on. type becomes that option's 0-based index for checkAnswer.
        View focused = getWindow().getDecorView().findFocus();
        int type = 0;
        switch (focused.getId()) {
            // Centre on the rule button returns to the intro. introActive goes back to true, so
            // the next centre press takes the intro branch of onKeyDown, which dismisses the guide
            // and restores inputEnabled. firstStart is already false then, so totalAnswer and the
            // timer are not reset.
            case R.id.sdwdj_4_5_gz_pic:
                introActive = true;
                ImageLoader.loadGif(guideImage, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                break;
            // Option ids map to positions xz1 → 0 through xz10 → 9, the same order in which
            // loadGameData binds imagesList entries to the option views.
            case R.id.hdsj2_3_xz1:
                type = 0;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz2:
                type = 1;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz3:
                type = 2;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz4:
                type = 3;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz5:
                type = 4;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz6:
                type = 5;
                checkAnswer(type);
                break;

            case R.id.hdsj2_3_xz7:
                type = 6;
                checkAnswer(type);

                break;
            case R.id.hdsj2_3_xz8:
                type = 7;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz9:
                type = 8;
                checkAnswer(type);
                break;
            case R.id.hdsj2_3_xz10:
                type = 9;
                checkAnswer(type);

                break;
        }


    }

    /**
     * 在操作正确后的显示
     */
    private void onCorrectAnswer() {
        // Feedback starts at once, but the round decision waits 1000 ms. inputEnabled stays false
        // meanwhile, so centre presses during that second are ignored.
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(hdsj23Succ, ServerConfig.successGifUrl);
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               hdsj23Succ.setImageBitmap(null);
               // After the tenth correct answer the game ends. finished makes the next centre
               // press close the activity, and the score (100 minus 5 per wrong answer, no lower
               // than 60) is submitted and shown. The guide view is reused to show the imagesFocus
               // end picture.
               if (currentRound == 10) {
                   if (countDownTimer != null) {
                       countDownTimer.cancel();
                       countDownTimer = null;
                   }
                   finished = true;
                   submitGameResult(score);
                   ImageLoader.loadGif(guideImage, gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                   scoreText.setText("" + score);
                   playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
               } else {
                   // Otherwise input is re-enabled and the next question is loaded. currentRound
                   // must be raised before showQuestion, which reads it. Rounds only advance on a
                   // correct answer.
                   inputEnabled = true;
                   currentRound++;
                   showQuestion();
               }

           }
       },1000);

    }


    /**
     * 错误
     */
    private void onWrongAnswer() {

        // Each wrong answer costs 5 points while the score is above 60: 100, 95, ... 65, 60. The
        // eighth wrong answer reaches 60, and a ninth or later leaves it there.
        if (score > 60) {
            score = score - 5;
        }
        ImageLoader.loadGifAutoStart(hdsj23Error, ServerConfig.errorGif23Url);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the error image and restoring inputEnabled after 1000 ms lets the
                // player answer the same question again, since the round is unchanged.
                hdsj23Error.setImageBitmap(null);
                inputEnabled = true;
            }
        },1000);


    }
    /**
     * 初始化试图
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because it looks up the @BindView ids in
        // the inflated layout. It must also run before loadGameData, whose callback uses those
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hdsj6_7);
        ButterKnife.bind(this);
        this.random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * 事件监听
     * @param keyCode 触发键
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the centre key is acted on here. Every key, handled or not, still reaches
        // super.onKeyDown; arrow keys are not handled, so moving focus between options is left to
        // the framework.
        switch (keyCode) {
            // ENTER does nothing in this method; only DPAD_CENTER drives the game.
            case KeyEvent.KEYCODE_ENTER:
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:

                // Branch order matters: finished wins over restart, restart over intro, and intro
                // over answering. After the last round, a centre press therefore only closes the
                // game.
                if (finished) {
                    finish();

                } else if (restart) {
                    // Resets the round and intro flags, then reloads; the reload builds a new
                    // shuffledOrder and rebinds all images and listeners.
                    restart = false;
                    introActive = true;
                    firstStart = true;
                    currentRound = 1;
                    loadGameData();
                } else if (introActive) {
                    // While the request is pending, gameData is null, so the centre key is ignored
                    // rather than dismissing the guide with nothing loaded.
                    if (gameData == null) {
                        break;
                    }
                    // Focus lands on the first option, which already shows the focus image and
                    // arrow it was given at load.
                    option1Image.requestFocus();
                    // firstStart limits resetting totalAnswer and the timer to the first time the
                    // intro is left. Returning from the rule button skips this.
                    if (firstStart) {
                        firstStart = false;
                        totalAnswer = 0;
                        //重置计时器
                        resetTimer();

                    }
                    inputEnabled = true;
                    introActive = false;
                    guideImage.setImageBitmap(null);
                    // Stops the intro voice so it does not play over the first question;
                    // mediaPlayer comes from BaseGameActivity.
                    mediaPlayer.stop();
                } else {
                    // During play, every centre press clears the guide view. inputEnabled is
                    // dropped before confirmFocusedOption, so a second press before the 1000 ms
                    // feedback delay ends does nothing.
                    guideImage.setImageBitmap(null);
                    if (inputEnabled) {
                        inputEnabled = false;
                        confirmFocusedOption();
                    }
                }

                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


}
