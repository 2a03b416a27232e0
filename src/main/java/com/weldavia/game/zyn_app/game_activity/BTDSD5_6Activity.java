/*
 * An Android quiz screen driven by a remote's center key that fetches a five-image game, shows one
 * target picture at a time and asks the player to pick the matching choice. onCreate calls
 * loadGame; its success callback shuffles the question order, loads the rule, background and
 * choice images, wires focus highlighting and shows the first question. onKeyDown routes each
 * center press through the rule screen, the answer check or the end of the game, depending on the
 * flag, canAnswer, over and restart fields. checkAnswer hands off to onCorrectAnswer or
 * onWrongAnswer, which use delayed callbacks to advance step or reopen answering, and the game
 * ends after the fifth correct answer.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class BTDSD5_6Activity extends BaseGameActivity {
    /**
     * Shuffled permutation of 0..4; entry step-1 is the index into the server's image list for the
     * current question, so each image is asked exactly once.
     */
    private ArrayList<Integer> list;
    /**
     * Lazily created id-to-View map used by findCachedView; raw types, so keys are boxed ints and
     * values need casting.
     */
    private HashMap viewCache;
    /**
     * 当前题目序号
     */
    private int step = 1;
    private int round = 1;
    /**
     * Only read here, to cancel the timer when the game ends; it may be null, so the read is
     * null-checked.
     */
    private CountDownTimer countDownTimer;
    /**
     * 是否正在显示规则说明
     */
    private boolean flag = true;
    /**
     * 是否第一次开始游戏
     */
    private boolean firstflag = true;
    /**
     * 是否可以选择答案
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer while above 60, so it never falls below 60.
     */
    private int score = 100;
    /**
     * Server response; null until loadGame succeeds, and almost every other method dereferences
     * it, so none of them may run before then.
     */
    private GameBean gameBean;
    /**
     * Set once the fifth question is answered correctly; after that the center key closes the
     * screen.
     */
    private boolean over;
    /**
     * When true, the next center press resets step and the intro flags and calls loadGame again
     * instead of answering.
     */
    private boolean restart;
    private ThreadLocalRandom random;
    /**
     * These static accessors let the anonymous callbacks below read and write the activity's
     * private state through an explicit instance argument.
     */
    public static final GameBean getGameBean(BTDSD5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        return gameBean;
    }
    public static final void setStep(BTDSD5_6Activity activity, int step) {
        activity.step = step;
    }
    public static final void setGameBean(BTDSD5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }
    public static final void setList(BTDSD5_6Activity activity, ArrayList list) {
        activity.list = list;
    }
    public static final void setOver(BTDSD5_6Activity activity, boolean over) {
        activity.over = over;
    }
    public static final ArrayList getList(BTDSD5_6Activity activity) {
        ArrayList list = activity.list;
        return list;
    }
    public static final void setCanAnswer(BTDSD5_6Activity activity, boolean canAnswer) {
        activity.canAnswer = canAnswer;
    }
    public static final boolean isFlag(BTDSD5_6Activity activity) {
        return activity.flag;
    }
    public static final void showQuestion(BTDSD5_6Activity activity) {
        activity.showQuestion();
    }
    public static final int getStep(BTDSD5_6Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer getCountDownTimer(BTDSD5_6Activity activity) {
        return activity.countDownTimer;
    }

    /**
     * Compares the chosen choice with the current question by the images' seq values rather than
     * by index, so two images sharing a seq both count as correct.
     */
    private void checkAnswer(int i) {
        // totalAnswer is inherited; it counts every attempt, right or wrong, and is zeroed when
        // the first game starts.
        totalAnswer++;
        Object seq = ((GameImage) this.gameBean.getData().getImagesList().get(i)).getSeq();
        // Example: with list [3,0,4,1,2] and step 2 the answer index is 0, so choosing the second
        // slot (index 1) compares image 1's seq with image 0's seq.
        int answerIndex = this.list.get(this.step - 1);
        Object answerSeq = ((GameImage) this.gameBean.getData().getImagesList().get(answerIndex)).getSeq();
        // Null-safe equality: two null seqs also match.
        if (seq == null ? answerSeq == null : seq.equals(answerSeq)) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }

    }
    public static final int getScore(BTDSD5_6Activity activity) {
        return activity.score;
    }

    /**
     * Fetches the game definition by the id passed in the intent's "bundle" extra, then builds the
     * whole screen in the success callback; every failure path shows a toast and finishes the
     * activity.
     */
    private void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // A missing bundle falls back to id 0, and a bundle without the key also yields 0 from
        // getInt.
        int id = bundle != null ? bundle.getInt("id") : 0;
        // The request is tagged with the activity, and ContextJsonConverter parses the body into a
        // GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or null body is treated as a server error and closes the screen.
                if ((response != null ? (GameBean) response.body() : null) != null) {
                    // Stored before the code check so the error branch can read the server's
                    // message.
                    BTDSD5_6Activity.setGameBean(BTDSD5_6Activity.this, response.body());
                    // Only code 200 builds the game; any other code shows the server message and
                    // exits.
                    if (BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getCode() == 200) {
                        // The image list is indexed as 0..4 here and below, so the server must
                        // send at least five images or get() throws.
                        BTDSD5_6Activity.setList(BTDSD5_6Activity.this, new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4)));
                        // A fresh shuffle on every load, including a restart, gives a new question
                        // order each game.
                        Collections.shuffle((List) BTDSD5_6Activity.getList(BTDSD5_6Activity.this));
                        // guize shows the rule overlay, bj the background and guize_pic the rule
                        // button's unfocused image.
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.guize), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImages());
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.bj), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getBgImages());
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.btdsdRuleImageUrl);
                        BTDSD5_6Activity activity = BTDSD5_6Activity.this;
                        String voice = BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix();
                        voice = voice + BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getVoice();
                        // Plays the intro voice immediately, and after 1.5 s the delayed callback
                        // switches to the home voice.
                        activity.playBackgroundMusic(voice);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Skips the home voice if the player has already left the rule
                                // screen within the 1.5 s.
                                if (!BTDSD5_6Activity.isFlag(BTDSD5_6Activity.this)) {
                                    return;
                                }

                                BTDSD5_6Activity activity = BTDSD5_6Activity.this;
                                String voiceHome = BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix();
                                voiceHome = voiceHome + BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getVoiceHome();
                                activity.playBackgroundMusic(voiceHome);
                            }
                        }, 1500L);
                        // Choice slots xz1..xz5 map in order to images 0..4, matching the indices
                        // handleFocusedChoice passes to checkAnswer.
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz1), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + ((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(0)).getImageBlur());
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz2), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + ((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(1)).getImageBlur());
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz3), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + ((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(2)).getImageBlur());
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz4), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + ((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(3)).getImageBlur());
                        ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz5), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + ((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(4)).getImageBlur());
                        // Each focus listener below swaps a view between its highlighted and
                        // normal image, since the remote moves focus instead of touching.
                        ImageView view = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.guize_pic);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            // Rule button uses the two fixed rule URLs from ServerConfig rather
                            // than server-supplied images.
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.btdsdRuleFocusImageUrl;
                                } else {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.btdsdRuleImageUrl;
                                }

                                ImageLoader.loadImage(imageView, url);
                            }
                        }));
                        // Choice slot listeners load imageFocus while focused and imageBlur
                        // otherwise, each for the image index the slot maps to.
                        view = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz1);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder url;
                                if (hasFocus) {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz1);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(0)).getImageFocus());
                                } else {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz1);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(0)).getImageBlur());
                                }

                                ImageLoader.loadImage(imageView, url.toString());
                            }
                        }));
                        view = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz2);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder url;
                                if (hasFocus) {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz2);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(1)).getImageFocus());
                                } else {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz2);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(1)).getImageBlur());
                                }

                                ImageLoader.loadImage(imageView, url.toString());
                            }
                        }));
                        view = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz3);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder url;
                                if (hasFocus) {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz3);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(2)).getImageFocus());
                                } else {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz3);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(2)).getImageBlur());
                                }

                                ImageLoader.loadImage(imageView, url.toString());
                            }
                        }));
                        view = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz4);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder url;
                                if (hasFocus) {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz4);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(3)).getImageFocus());
                                } else {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz4);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(3)).getImageBlur());
                                }

                                ImageLoader.loadImage(imageView, url.toString());
                            }
                        }));
                        view = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz5);
                        view.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder url;
                                if (hasFocus) {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz5);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(4)).getImageFocus());
                                } else {
                                    imageView = (ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_xz5);
                                    url = new StringBuilder();
                                    url = url.append(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix()).append(((GameImage) BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesList().get(4)).getImageBlur());
                                }

                                ImageLoader.loadImage(imageView, url.toString());
                            }
                        }));
                        // First question is shown behind the rule overlay; answering stays blocked
                        // by flag until the player dismisses the rules.
                        BTDSD5_6Activity.showQuestion(BTDSD5_6Activity.this);
                    } else {
                        // Non-200 code: show the server's own message, then close.
                        ToastUtils.showMessage(BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getMessage());
                        BTDSD5_6Activity.this.finish();
                    }
                } else {
                    // Null body: argument 1 tells this error apart from the network failure below.
                    ToastUtils.showServerError(1);
                    BTDSD5_6Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                // Transport or parse failure: error 2, then close.
                ToastUtils.showServerError(2);
                BTDSD5_6Activity.this.finish();
            }
        });
    }

    /**
     * Loads the target picture for the current step into btdsd5_6_pic; requires gameBean and list
     * to be set and step within 1..5.
     */
    private void showQuestion() {
        ImageView imageView = (ImageView) this.findCachedView(R.id.btdsd5_6_pic);
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        // step is 1-based while list is 0-based, hence step-1.
        int answerIndex = this.list.get(this.step - 1);
        Object image = this.gameBean.getData().getImagesList().get(answerIndex);
        ImageLoader.loadImage(imageView, builder.append(((GameImage) image).getImage()).toString());
    }

    /**
     * Acts on whichever view currently holds window focus: the rule button reopens the rules,
     * while a choice slot is mapped to its image index and checked.
     */
    private void handleFocusedChoice() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // Focus is set on xz1 when the rules are dismissed, so in normal play this is the rule
        // button or a choice slot.
        View focusView = decorView.findFocus();
        int index;
        // Setting flag here makes the next center press take the dismiss-rules branch in
        // onKeyDown, which also restores canAnswer and focus.
        if (focusView.getId() == R.id.guize_pic) {
            // 规则按钮：重新显示规则图并播放说明语音
            this.flag = true;
            ImageView ruleView = (ImageView) this.findCachedView(R.id.guize);
            StringBuilder builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadImage(ruleView, builder.append(this.gameBean.getData().getImages()).toString());
            StringBuilder voiceBuilder = new StringBuilder();
            voiceBuilder = voiceBuilder.append(this.gameBean.getData().getHrefPrefix());
            this.playBackgroundMusic(voiceBuilder.append(this.gameBean.getData().getVoiceHome()).toString());
        } else {
            // Slot ids map to indices 0..4 in the same order as the images loaded in loadGame; any
            // other focused id does nothing.
            switch (focusView.getId()) {
                case R.id.btdsd5_6_xz1:
                    index = 0;
                    this.checkAnswer(index);
                    break;
                case R.id.btdsd5_6_xz2:
                    index = 1;
                    this.checkAnswer(index);
                    break;
                case R.id.btdsd5_6_xz3:
                    index = 2;
                    this.checkAnswer(index);
                    break;
                case R.id.btdsd5_6_xz4:
                    index = 3;
                    this.checkAnswer(index);
                    break;
                case R.id.btdsd5_6_xz5:
                    index = 4;
                    this.checkAnswer(index);
            }
        }
    }

    /**
     * Plays the correct voice and shows the success overlay, then after one second either ends the
     * game or moves to the next question.
     */
    private void onCorrectAnswer() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceCorrect()).toString());
        // The same btdsd5_6_succ view is reused for the error overlay, and both are cleared by
        // their delayed callbacks.
        ImageLoader.loadImage((ImageView) this.findCachedView(R.id.btdsd5_6_succ), ServerConfig.btdsdSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_succ)).setImageBitmap(null);
                // Step 5 is the last of the five shuffled questions, so a correct answer here
                // finishes the game.
                if (BTDSD5_6Activity.getStep(BTDSD5_6Activity.this) == 5) {
                    // The timer field may never have been created, hence the null check before
                    // cancel.
                    CountDownTimer timer = BTDSD5_6Activity.getCountDownTimer(BTDSD5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    // over makes the next center press finish the activity.
                    BTDSD5_6Activity.setOver(BTDSD5_6Activity.this, true);
                    // Submits the score as it stands, e.g. 100 with no mistakes or 85 after three
                    // wrong answers.
                    BTDSD5_6Activity.this.submitGameResult(BTDSD5_6Activity.getScore(BTDSD5_6Activity.this));
                    // Reuses the rule overlay view to show the server's end-of-game image, with
                    // the score drawn in fenshu.
                    ImageLoader.loadImage((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.guize), BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix() + BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getImagesFocus());
                    TextView scoreView = (TextView) BTDSD5_6Activity.this.findCachedView(R.id.fenshu);
                    scoreView.setText((CharSequence) String.valueOf(BTDSD5_6Activity.getScore(BTDSD5_6Activity.this)));
                    BTDSD5_6Activity activity = BTDSD5_6Activity.this;
                    String voice = BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getHrefPrefix();
                    voice = voice + BTDSD5_6Activity.getGameBean(BTDSD5_6Activity.this).getData().getVoiceSuccess();
                    activity.playBackgroundMusic(voice);
                } else {
                    // canAnswer was cleared by onKeyDown before the check and is only reopened
                    // here, after the one-second feedback, so presses during the delay are
                    // ignored.
                    BTDSD5_6Activity.setCanAnswer(BTDSD5_6Activity.this, true);
                    // Incremented before showQuestion, which reads list[step-1] for the new
                    // question.
                    BTDSD5_6Activity.setStep(BTDSD5_6Activity.this, BTDSD5_6Activity.getStep(BTDSD5_6Activity.this) + 1);
                    BTDSD5_6Activity.showQuestion(BTDSD5_6Activity.this);
                }

            }
        }), 1000L);
    }

    /**
     * Deducts points, plays the error voice and overlay, and keeps the same question; step is not
     * advanced.
     */
    private void onWrongAnswer() {
        int currentScore = this.score;
        // Example: 65 drops to 60, but at 60 the condition fails and the score stays 60.
        if (currentScore > 60) {
            currentScore -= 5;
            this.score = currentScore;
        }

        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceError()).toString());
        ImageLoader.loadImage((ImageView) this.findCachedView(R.id.btdsd5_6_succ), ServerConfig.btdsdErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) BTDSD5_6Activity.this.findCachedView(R.id.btdsd5_6_succ)).setImageBitmap(null);
                // Answering reopens on the same question after the one-second error feedback.
                BTDSD5_6Activity.setCanAnswer(BTDSD5_6Activity.this, true);
            }
        }), 1000L);
    }

    /**
     * Returns the view for an id, calling findViewById only when the cache has no entry; a null
     * result is cached as null and so is looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Sets the layout before loadGame, since its callback looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_btdsd5_6);
        // Stored in a field but not read anywhere in this class.
        this.random = ThreadLocalRandom.current();
        // The screen stays on the rule overlay until the request returns and builds the game.
        this.loadGame();
    }

    /**
     * Handles the center key in priority order: finish when over, reload when restart is set,
     * dismiss the rules while flag is set, otherwise answer with the focused choice.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER; all other keys go straight to the superclass.
        if (keyCode == 23) {
            if (this.over) {
                this.finish();
            } else {
                // Resets step and the intro flags to their initial values before reloading, so the
                // new game starts on the rule screen again.
                if (this.restart) {
                    this.restart = false;
                    this.flag = true;
                    this.firstflag = true;
                    this.step = 1;
                    this.loadGame();
                } else if (this.flag) {
                    ((ImageView) this.findCachedView(R.id.btdsd5_6_xz1)).requestFocus();
                    // Only the first dismissal zeroes totalAnswer and starts the inherited timer;
                    // reopening the rules mid-game leaves both running.
                    if (this.firstflag) {
                        totalAnswer = 0;
                        this.resetTimer();
                        this.firstflag = false;
                    }

                    // Dismissing the rules reopens answering and hides the overlay, and stop()
                    // ends the intro or home voice.
                    this.canAnswer = true;
                    this.flag = false;
                    ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                    // mediaPlayer is the inherited player that playBackgroundMusic uses.
                    this.mediaPlayer.stop();
                } else {
                    ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                    // Clearing canAnswer first makes this press the only one accepted until the
                    // delayed callback of onCorrectAnswer or onWrongAnswer, or a rule dismissal,
                    // sets it back.
                    if (this.canAnswer) {
                        this.canAnswer = false;
                        this.handleFocusedChoice();
                    }
                }
            }
        }

        // Center presses are also forwarded, so the default key handling still runs after the game
        // logic.
        return super.onKeyDown(keyCode, event);
    }
}
