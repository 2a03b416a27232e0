/*
 * Runs a four-round picture-matching game on a D-pad screen. loadGame fetches a GameBean by the id
 * in the intent's "bundle" extra and shuffles its image list. In each round the image at index
 * step - 1 is shown beside four options that buildChoices makes from that image plus three other
 * random ones. A center press on a focused option goes through onKeyDown, checkFocus and
 * handleAnswer, which compares image ids and passes control to onCorrect or onWrong. The fields
 * guizeFocused, answerReady, step, score and finished hold the shared state: answerReady blocks
 * presses while feedback plays, onCorrect moves step on after its delayed animations, and after
 * the fourth correct answer the score is submitted and the next center press closes the screen.
 * Media URLs are either the response's hrefPrefix joined to a file name or fixed ServerConfig
 * URLs.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class JCHS4_5Activity extends BaseGameActivity {

    /**
     * True while the rule screen is active. The first center press in this state moves focus to
     * the first option and clears the rule picture. checkFocus sets it again when the rule button
     * is pressed. loadGame's delayed home voice plays only if it is still true.
     */
    private boolean guizeFocused = true;

    /**
     * Current round, counted from 1. Index step - 1 of the shuffled imagesList is the correct
     * image for that round. onCorrect stops moving it on once it reaches 4.
     */
    private int step = 1;

    private int level = 1;

    /**
     * Makes sure totalAnswer and the timer are reset only on the first exit from the rule screen.
     * Later returns to the rule screen skip that reset.
     */
    private boolean firstRound = true;

    /**
     * Gate for answer presses. onKeyDown clears it before checkFocus. It is set again only after a
     * wrong answer's 1 s feedback or a correct answer's 4 s animation, so presses during feedback
     * are ignored.
     */
    private boolean answerReady = true;

    /**
     * Starts at 100 and loses 5 per wrong answer down to a floor of 60. This value is what
     * submitGameResult receives after round 4.
     */
    private int score = 100;

    /**
     * Cancelled on each correct answer when one is set.
     */
    private CountDownTimer timer;

    private ThreadLocalRandom random;

    /**
     * When true, the next center press resets step, firstRound and guizeFocused and calls loadGame
     * again instead of answering.
     */
    private boolean restartPending;

    /**
     * Set after the fourth correct answer. The next center press then closes the activity.
     */
    private boolean finished;

    /**
     * Response of the series game request. It is null until loadGame succeeds, and every read in
     * this class throws an uninitialized-property exception if it comes earlier.
     */
    private GameBean gameBean;

    /**
     * The four GameImage options of the current round in on-screen order. Indexes 0 to 3 match
     * views jchs2_3_xz1 to jchs2_3_xz4.
     */
    private ArrayList<GameBean.GameData.GameImage> choices;

    /**
     * Lazy id-to-View map filled by findView.
     */
    private HashMap viewCache;

    /**
     * Static accessor the anonymous callbacks use to reach gameBean. It throws rather than return
     * null when the game has not loaded yet.
     */
    public static final GameBean getGameBean(JCHS4_5Activity activity) {
        GameBean bean = activity.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        return bean;
    }

    /**
     * Counts the attempt in totalAnswer. It then compares the id of the option in slot index with
     * the id of imagesList[step - 1]. Only ids are compared, not positions or objects. succView
     * and errorView are the feedback views of that same slot.
     */
    private final void handleAnswer(int index, ImageView succView, ImageView errorView) {
        ++totalAnswer;
        ArrayList<GameBean.GameData.GameImage> list = choices;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lists");
        }

        // index comes from checkFocus and is always 0 to 3, matching the four entries buildChoices
        // put in choices.
        GameBean.GameData.GameImage choice = list.get(index);
        Intrinsics.checkExpressionValueIsNotNull(choice, "lists.get(i)");
        int choiceId = choice.getId();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        GameBean.GameData.GameImage correct = data.getImagesList().get(step - 1);
        Intrinsics.checkExpressionValueIsNotNull(correct, "gameBean.data.imagesList.get(setp - 1)");
        int correctId = correct.getId();
        if (choiceId == correctId) {
            // On a match, the correct image's imageShow file is loaded into jchs2_3_pic5, which is
            // the same view the animation below moves.
            ImageView pic5 = (ImageView) this.findView(R.id.jchs2_3_pic5);
            StringBuilder messageBuilder = new StringBuilder();
            GameBean prefixBean = this.gameBean;
            if (prefixBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData prefixData = prefixBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(prefixData, "gameBean.data");
            StringBuilder urlBuilder = messageBuilder.append(prefixData.getHrefPrefix());
            GameBean imageBean = this.gameBean;
            if (imageBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData imageData = imageBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(imageData, "gameBean.data");
            GameBean.GameData.GameImage item = imageData.getImagesList().get(step - 1);
            Intrinsics.checkExpressionValueIsNotNull(item, "gameBean.data.imagesList.get(setp - 1)");
            ImageLoader.loadGif(pic5, urlBuilder.append(item.getImageShow()).toString());
            // Start offset in dp, 200 dp apart per slot. Index 0 gives -235, index 1 gives -35,
            // index 2 gives 165, and index 3 (the default) gives 365, so the picture starts over
            // the slot the player picked.
            float fromX;
            switch (index) {
                case 0:
                    fromX = -235.0F;
                    break;
                case 1:
                    fromX = -35.0F;
                    break;
                case 2:
                    fromX = 165.0F;
                    break;
                default:
                    fromX = 365.0F;
            }

            // slides the answer image from the chosen slot back to its resting place
            TranslateAnimation translateAnimation = new TranslateAnimation(0, DisplayUtils.toPxFloat(fromX), 0, 0.0F, 0, DisplayUtils.toPxFloat(308.0F), 0, 0.0F);
            // Both deltas use ABSOLUTE type 0 with values from toPxFloat. The view starts fromX dp
            // across and 308 dp down, and reaches its laid-out position after 1000 ms.
            translateAnimation.setDuration(1000L);
            ((ImageView) this.findView(R.id.jchs2_3_pic5)).startAnimation((Animation) translateAnimation);
            // onCorrect starts at once, so the slide and the success feedback play at the same
            // time.
            this.onCorrect(succView);
        } else {
            // answerReady stays false until onWrong's delayed callback restores it.
            this.onWrong(errorView);
        }

    }

    /**
     * Plays the correct voice and the success gif. After 1 s it clears the gif and spins four
     * pictures for 3 s. After a further 3 s it either ends the game or starts the next round.
     * answerReady is not restored during those 4 s, so presses in between are ignored.
     */
    private final void onCorrect(final ImageView image) {
        // Stops the round timer if one is set, so it does not keep running through the animations.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        StringBuilder messageBuilder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder voiceBuilder = messageBuilder.append(data.getHrefPrefix());
        GameBean voiceBean = this.gameBean;
        if (voiceBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData voiceData = voiceBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
        playBackgroundMusic(voiceBuilder.append(voiceData.getVoiceCorrect()).toString());
        // The success gif plays on the chosen slot's _succ view, which was passed in from
        // checkFocus.
        ImageLoader.loadGifAutoStart(image, ServerConfig.sysSuccessFocusGifUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                // Clears the success gif before the spin starts.
                image.setImageBitmap(null);
                // Each of the four views turns a full 360 degrees over 3000 ms. This matches the
                // delay of the inner callback, so the next round appears as the spin ends.
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat((ImageView) findView(R.id.jchs2_3_pic),
                        "rotation", new float[]{0.0F, 360.0F});
                Intrinsics.checkExpressionValueIsNotNull(alphaAnimator, "alphaAnimator");
                alphaAnimator.setDuration(3000L);
                alphaAnimator.start();
                ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat((ImageView) findView(R.id.jchs2_3_pic1),
                        "rotation", new float[]{0.0F, 360.0F});
                Intrinsics.checkExpressionValueIsNotNull(alphaAnimator1, "alphaAnimator1");
                alphaAnimator1.setDuration(3000L);
                alphaAnimator1.start();
                ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat((ImageView) findView(R.id.jchs2_3_pic5),
                        "rotation", new float[]{0.0F, 360.0F});
                Intrinsics.checkExpressionValueIsNotNull(alphaAnimator2, "alphaAnimator2");
                alphaAnimator2.setDuration(3000L);
                alphaAnimator2.start();
                ObjectAnimator alphaAnimator3 = ObjectAnimator.ofFloat((ImageView) findView(R.id.jchs2_3_pic4),
                        "rotation", new float[]{0.0F, 360.0F});
                Intrinsics.checkExpressionValueIsNotNull(alphaAnimator3, "alphaAnimator3");
                alphaAnimator3.setDuration(3000L);
                alphaAnimator3.start();
                (new Handler()).postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        // Step 4 is the last round, so the game ends after four correct answers,
                        // one per step. That also requires imagesList to hold at least four
                        // entries.
                        if (step == 4) {
                            // finished makes the next center press close the activity instead of
                            // answering.
                            finished = true;
                            // The score submitted here lies between 60 and 100, depending on how
                            // many wrong answers came first.
                            submitGameResult(score);
                            ImageView guize = (ImageView) findView(R.id.guize);
                            GameBean.GameData data = getGameBean(JCHS4_5Activity.this).getData();
                            Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                            String hrefPrefix = data.getHrefPrefix();
                            GameBean.GameData focusData = getGameBean(JCHS4_5Activity.this).getData();
                            Intrinsics.checkExpressionValueIsNotNull(focusData, "gameBean.data");
                            // The rule view now shows the imagesFocus picture while fenshu shows
                            // the final score and the success voice plays.
                            ImageLoader.loadGif(guize, hrefPrefix + focusData.getImagesFocus());
                            TextView fenshu = (TextView) findView(R.id.fenshu);
                            Intrinsics.checkExpressionValueIsNotNull(fenshu, "fenshu");
                            fenshu.setText(String.valueOf(score));
                            GameBean.GameData voiceData = getGameBean(JCHS4_5Activity.this).getData();
                            Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
                            String voicePrefix = voiceData.getHrefPrefix();
                            GameBean.GameData successData = getGameBean(JCHS4_5Activity.this).getData();
                            Intrinsics.checkExpressionValueIsNotNull(successData, "gameBean.data");
                            playBackgroundMusic(voicePrefix + successData.getVoiceSuccess());
                        } else {
                            // answerReady and step are updated before buildChoices, because
                            // buildChoices reads step to choose the next correct image.
                            answerReady = true;
                            step = step + 1;
                            buildChoices();
                        }

                    }
                }), 3000L);
            }
        }), 1000L);
    }

    /**
     * Takes 5 points while the score is above 60, shows the error gif and plays the error voice.
     * After 1 s it clears the gif and reopens input.
     */
    private final void onWrong(final ImageView image) {
        // Example: eight wrong answers take 100 down to 60 (100 - 8 * 5). At 60 this test fails,
        // so a ninth wrong answer leaves the score at 60.
        if (this.score > 60) {
            this.score -= 5;
        }

        // The error gif plays on the chosen slot's _error view.
        ImageLoader.loadGifAutoStart(image, ServerConfig.sysErrorFocusGifUrl);
        StringBuilder messageBuilder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder voiceBuilder = messageBuilder.append(data.getHrefPrefix());
        GameBean voiceBean = this.gameBean;
        if (voiceBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData voiceData = voiceBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
        playBackgroundMusic(voiceBuilder.append(voiceData.getVoiceError()).toString());
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                image.setImageBitmap(null);
                // This is the only place the wrong-answer path sets answerReady back. step and
                // choices are unchanged, so the player retries the same question.
                answerReady = true;
            }
        }), 1000L);
    }

    /**
     * Requests the game by id. On a 200 code it sets up all pictures, the first round, the intro
     * voice and the focus listeners. On any other outcome it shows a message and closes the
     * activity. The restart branch of onKeyDown calls it again, which shuffles a fresh response
     * and registers the listeners again.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // With no "bundle" extra the id parameter is 0.
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or a null body goes to the outer else branch, which shows server
                // error 1 and then finishes.
                if ((response != null ? response.body() : null) != null) {
                    JCHS4_5Activity activity = JCHS4_5Activity.this;
                    if (response != null) {
                        body = response.body();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(body, "response?.body()");
                    activity.gameBean = body;
                    // Only code 200 sets up the game. Other codes show the server's message and
                    // then reach finish below.
                    if (getGameBean(JCHS4_5Activity.this).getCode() == 200) {
                        GameBean.GameData data = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                        Intrinsics.checkExpressionValueIsNotNull(imagesList, "gameBean.data.imagesList");
                        // The in-place shuffle decides which image each round asks for, since
                        // round step always uses index step - 1 of this list.
                        Collections.shuffle(imagesList);
                        ImageView guize = (ImageView) JCHS4_5Activity.this.findView(R.id.guize);
                        GameBean.GameData guizeData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(guizeData, "gameBean.data");
                        String hrefPrefix = guizeData.getHrefPrefix();
                        GameBean.GameData imagesData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(imagesData, "gameBean.data");
                        // The guize view first shows the rule picture (images). checkFocus reloads
                        // the same picture when the rule button is pressed later.
                        ImageLoader.loadGif(guize, hrefPrefix + imagesData.getImages());
                        ImageView background = (ImageView) JCHS4_5Activity.this.findView(R.id.bj);
                        GameBean.GameData backgroundData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(backgroundData, "gameBean.data");
                        String backgroundPrefix = backgroundData.getHrefPrefix();
                        GameBean.GameData bgImagesData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(bgImagesData, "gameBean.data");
                        ImageLoader.loadGif(background, backgroundPrefix + bgImagesData.getBgImages());
                        // These decoration pictures and the finger gif come from fixed
                        // ServerConfig URLs, not from the response.
                        ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz1_img), ServerConfig.jch34FingerGifUrl);
                        ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.guize_pic), ServerConfig.jch23RuleImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_pic), ServerConfig.jch45MaxImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_pic1), ServerConfig.jch45MinImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_pic2), ServerConfig.jch45GearBeltImageUrl);
                        ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_pic3), ServerConfig.jch45GearBlurImageUrl);
                        ImageView age = (ImageView) JCHS4_5Activity.this.findView(R.id.age);
                        GameBean.GameData ageData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(ageData, "gameBean.data");
                        String agePrefix = ageData.getHrefPrefix();
                        GameBean.GameData logoData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(logoData, "gameBean.data");
                        ImageLoader.loadGif(age, agePrefix + logoData.getLogo());
                        // buildChoices runs after gameBean is stored and shuffled, because it
                        // reads imagesList[step - 1] and draws the wrong options from the same
                        // list.
                        JCHS4_5Activity.this.buildChoices();
                        GameBean.GameData voiceData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
                        String voicePrefix = voiceData.getHrefPrefix();
                        GameBean.GameData voiceNameData = getGameBean(JCHS4_5Activity.this).getData();
                        Intrinsics.checkExpressionValueIsNotNull(voiceNameData, "gameBean.data");
                        // The intro voice plays at once. The runnable below plays voiceHome 1500
                        // ms later, but only if guizeFocused is still true by then.
                        JCHS4_5Activity.this.playBackgroundMusic(voicePrefix + voiceNameData.getVoice());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (!JCHS4_5Activity.this.guizeFocused) {
                                    return;
                                }

                                GameBean.GameData homeData = getGameBean(JCHS4_5Activity.this).getData();
                                Intrinsics.checkExpressionValueIsNotNull(homeData, "gameBean.data");
                                String homePrefix = homeData.getHrefPrefix();
                                GameBean.GameData voiceHomeData = getGameBean(JCHS4_5Activity.this).getData();
                                Intrinsics.checkExpressionValueIsNotNull(voiceHomeData, "gameBean.data");
                                JCHS4_5Activity.this.playBackgroundMusic(homePrefix + voiceHomeData.getVoiceHome());
                            }
                        }), 1500L);
                        ImageView rulePic = (ImageView) JCHS4_5Activity.this.findView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(rulePic, "guize_pic");
                        // Swaps the rule button between its normal and focused pictures as focus
                        // enters or leaves it.
                        rulePic.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageView target;
                                String url;
                                if (hasFocus) {
                                    target = (ImageView) JCHS4_5Activity.this.findView(R.id.guize_pic);
                                    url = ServerConfig.jch23RuleFocusImageUrl;
                                } else {
                                    target = (ImageView) JCHS4_5Activity.this.findView(R.id.guize_pic);
                                    url = ServerConfig.jch23RuleImageUrl;
                                }

                                ImageLoader.loadGif(target, url);
                            }
                        }));
                        ImageView choice1 = (ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(choice1, "jchs2_3_xz1");
                        // Each option slot shows the finger gif in its _img view while focused and
                        // clears it when focus leaves. The four listeners differ only in their
                        // view ids.
                        choice1.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz1_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz1_img)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView choice2 = (ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(choice2, "jchs2_3_xz2");
                        choice2.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz2_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz2_img)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView choice3 = (ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz3);
                        Intrinsics.checkExpressionValueIsNotNull(choice3, "jchs2_3_xz3");
                        choice3.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz3_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz3_img)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView choice4 = (ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz4);
                        Intrinsics.checkExpressionValueIsNotNull(choice4, "jchs2_3_xz4");
                        choice4.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz4_img), ServerConfig.jch34FingerGifUrl);
                                } else {
                                    ((ImageView) JCHS4_5Activity.this.findView(R.id.jchs2_3_xz4_img)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Returning here skips the finish call below, which runs for every other
                        // outcome of onSuccess.
                        return;
                    }

                    ToastUtils.showMessage(getGameBean(JCHS4_5Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                JCHS4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Request or parse errors show code 2, which differs from the empty-body code 1,
                // and then close the screen.
                ToastUtils.showServerError(2);
                JCHS4_5Activity.this.finish();
            }
        }));
    }

    /**
     * Sets up one round. It shows the current image in jchs2_3_pic4 and picks three distinct
     * random indices that differ from step - 1. It then builds a list of the correct image plus
     * those three, shuffles it, and loads each option into slots xz1 to xz4. imagesList must hold
     * at least four images; with fewer, the redraw loops have no valid index to find.
     */
    private final void buildChoices() {
        ImageView pic4 = (ImageView) this.findView(R.id.jchs2_3_pic4);
        StringBuilder messageBuilder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder urlBuilder = messageBuilder.append(data.getHrefPrefix());
        GameBean imageBean = this.gameBean;
        if (imageBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData imageData = imageBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(imageData, "gameBean.data");
        GameBean.GameData.GameImage current = imageData.getImagesList().get(step - 1);
        Intrinsics.checkExpressionValueIsNotNull(current, "gameBean.data.imagesList.get(setp - 1)");
        // The question picture uses getImage, while the options and the answer view use
        // getImageShow. The answer view pic5 is cleared next so the previous round's answer
        // disappears.
        ImageLoader.loadGif(pic4, urlBuilder.append(current.getImage()).toString());
        ((ImageView) this.findView(R.id.jchs2_3_pic5)).setImageBitmap(null);
        Object rangeCompanion = IntRange.Companion;
        GameBean firstBean = this.gameBean;
        if (firstBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData firstData = firstBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(firstData, "gameBean.data");
        // Draws are uniform over 0..size-1 using Kotlin's Random.Default. Each retry rebuilds the
        // range from the same list, so the range is the same as long as the list is unchanged.
        int lastIndex = firstData.getImagesList().size() - 1;
        IntRange firstRange = new IntRange(0, lastIndex);
        // three distinct wrong answers, none equal to the current step's image
        int first;
        // Redraws until first is not the correct index. Example with six images at step 2, where
        // the correct index is 1: a draw of 1 is rejected and a draw of 4 is kept.
        while (true) {
            first = RangesKt.random(firstRange, (Random) Random.Default);
            if (first != step - 1) {
                break;
            }

            GameBean retryBean = this.gameBean;
            if (retryBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData retryData = retryBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(retryData, "gameBean.data");
            int retryLast = retryData.getImagesList().size() - 1;
            firstRange = new IntRange(0, retryLast);
        }

        GameBean secondBean = this.gameBean;
        if (secondBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData secondData = secondBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(secondData, "gameBean.data");
        int secondLast = secondData.getImagesList().size() - 1;
        IntRange secondRange = new IntRange(0, secondLast);
        // second must differ from the correct index and from first. Continuing the example, a draw
        // of 4 is rejected and a draw of 0 is kept.
        while (true) {
            int second = RangesKt.random(secondRange, (Random) Random.Default);
            if (second != step - 1 && first != second) {
                GameBean thirdBean = this.gameBean;
                if (thirdBean == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                }

                GameBean.GameData thirdData = thirdBean.getData();
                Intrinsics.checkExpressionValueIsNotNull(thirdData, "gameBean.data");
                int thirdLast = thirdData.getImagesList().size() - 1;
                IntRange thirdRange = new IntRange(0, thirdLast);
                // third must differ from the correct index, first and second. In the example,
                // draws of 1, 4 or 0 are rejected and 5 is kept, giving indices 1, 4, 0 and 5.
                while (true) {
                    int third = RangesKt.random(thirdRange, (Random) Random.Default);
                    if (third != step - 1 && third != second && first != third) {
                        // Index 0 holds the correct image before the shuffle. After the shuffle
                        // its position is random, and handleAnswer finds it by id rather than by
                        // position.
                        GameBean.GameData.GameImage[] items = new GameBean.GameData.GameImage[4];
                        GameBean itemBean = this.gameBean;
                        if (itemBean == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                        }

                        GameBean.GameData itemData = itemBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(itemData, "gameBean.data");
                        GameBean.GameData.GameImage correctItem = itemData.getImagesList().get(step - 1);
                        Intrinsics.checkExpressionValueIsNotNull(correctItem, "gameBean.data.imagesList.get(setp - 1)");
                        items[0] = correctItem;
                        itemBean = this.gameBean;
                        if (itemBean == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                        }

                        itemData = itemBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(itemData, "gameBean.data");
                        GameBean.GameData.GameImage firstItem = itemData.getImagesList().get(first);
                        Intrinsics.checkExpressionValueIsNotNull(firstItem, "gameBean.data.imagesList.get(i1)");
                        items[1] = firstItem;
                        itemBean = this.gameBean;
                        if (itemBean == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                        }

                        itemData = itemBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(itemData, "gameBean.data");
                        GameBean.GameData.GameImage secondItem = itemData.getImagesList().get(second);
                        Intrinsics.checkExpressionValueIsNotNull(secondItem, "gameBean.data.imagesList.get(i2)");
                        items[2] = secondItem;
                        itemBean = this.gameBean;
                        if (itemBean == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                        }

                        itemData = itemBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(itemData, "gameBean.data");
                        GameBean.GameData.GameImage thirdItem = itemData.getImagesList().get(third);
                        Intrinsics.checkExpressionValueIsNotNull(thirdItem, "gameBean.data.imagesList.get(i3)");
                        items[3] = thirdItem;
                        this.choices = CollectionsKt.arrayListOf(items);
                        ArrayList<GameBean.GameData.GameImage> list = this.choices;
                        if (list == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lists");
                        }

                        // The shuffle sets the on-screen order. In the example, [img1, img4, img0,
                        // img5] might become [img0, img5, img1, img4], which puts the answer at
                        // index 2, the jchs2_3_xz3 slot.
                        Collections.shuffle(list);
                        showChoice(R.id.jchs2_3_xz1, 0, "lists.get(0)");
                        showChoice(R.id.jchs2_3_xz2, 1, "lists.get(1)");
                        showChoice(R.id.jchs2_3_xz3, 2, "lists.get(2)");
                        showChoice(R.id.jchs2_3_xz4, 3, "lists.get(3)");
                        // Returning here is the only way out of the nested redraw loops.
                        return;
                    }

                    GameBean retryBean = this.gameBean;
                    if (retryBean == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gameBean");
                    }

                    GameBean.GameData retryData = retryBean.getData();
                    Intrinsics.checkExpressionValueIsNotNull(retryData, "gameBean.data");
                    int retryLast = retryData.getImagesList().size() - 1;
                    thirdRange = new IntRange(0, retryLast);
                }
            }

            GameBean retryBean = this.gameBean;
            if (retryBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData retryData = retryBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(retryData, "gameBean.data");
            int retryLast = retryData.getImagesList().size() - 1;
            secondRange = new IntRange(0, retryLast);
        }
    }

    /**
     * Loads hrefPrefix plus the imageShow of choices[index] into the view with id viewId.
     * checkMessage is used only as the text of the null check.
     */
    private final void showChoice(int viewId, int index, String checkMessage) {
        ImageView choiceView = (ImageView) this.findView(viewId);
        StringBuilder urlBuilder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        GameBean.GameData data = bean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        StringBuilder prefixBuilder = urlBuilder.append(data.getHrefPrefix());
        ArrayList<GameBean.GameData.GameImage> list = this.choices;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lists");
        }

        GameBean.GameData.GameImage item = list.get(index);
        Intrinsics.checkExpressionValueIsNotNull(item, checkMessage);
        ImageLoader.loadGif(choiceView, prefixBuilder.append(item.getImageShow()).toString());
    }

    /**
     * Acts on the focused view. The rule button returns to the rule screen with its picture and
     * home voice. An option slot is mapped to its index and its _succ and _error views and passed
     * to handleAnswer. Any other view does nothing.
     */
    private final void checkFocus() {
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        Intrinsics.checkExpressionValueIsNotNull(focusView, "focusView");
        // Pressing the rule button sets guizeFocused. The next center press then goes through
        // onKeyDown's guizeFocused branch, which moves focus back to the options and sets
        // answerReady again.
        if (focusView.getId() == R.id.guize_pic) {
            this.guizeFocused = true;
            ImageView guize = (ImageView) this.findView(R.id.guize);
            StringBuilder messageBuilder = new StringBuilder();
            GameBean bean = this.gameBean;
            if (bean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData data = bean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
            StringBuilder imageBuilder = messageBuilder.append(data.getHrefPrefix());
            GameBean imagesBean = this.gameBean;
            if (imagesBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData imagesData = imagesBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(imagesData, "gameBean.data");
            ImageLoader.loadGif(guize, imageBuilder.append(imagesData.getImages()).toString());
            StringBuilder voiceBuilder = new StringBuilder();
            GameBean voiceBean = this.gameBean;
            if (voiceBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData voiceData = voiceBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(voiceData, "gameBean.data");
            StringBuilder homeBuilder = voiceBuilder.append(voiceData.getHrefPrefix());
            GameBean homeBean = this.gameBean;
            if (homeBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }

            GameBean.GameData homeData = homeBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(homeData, "gameBean.data");
            playBackgroundMusic(homeBuilder.append(homeData.getVoiceHome()).toString());
            return;
        }

        int id = focusView.getId();
        int i;
        ImageView image;
        ImageView succImage;
        // Slot k (1 to 4) maps to index k - 1, the same order in which showChoice filled the
        // slots.
        if (id == R.id.jchs2_3_xz1) {
            i = 0;
            succImage = (ImageView) this.findView(R.id.jchs2_3_xz1_succ);
            Intrinsics.checkExpressionValueIsNotNull(succImage, "jchs2_3_xz1_succ");
            image = (ImageView) this.findView(R.id.jchs2_3_xz1_error);
            Intrinsics.checkExpressionValueIsNotNull(image, "jchs2_3_xz1_error");
        } else if (id == R.id.jchs2_3_xz2) {
            i = 1;
            succImage = (ImageView) this.findView(R.id.jchs2_3_xz2_succ);
            Intrinsics.checkExpressionValueIsNotNull(succImage, "jchs2_3_xz2_succ");
            image = (ImageView) this.findView(R.id.jchs2_3_xz2_error);
            Intrinsics.checkExpressionValueIsNotNull(image, "jchs2_3_xz2_error");
        } else if (id == R.id.jchs2_3_xz3) {
            i = 2;
            succImage = (ImageView) this.findView(R.id.jchs2_3_xz3_succ);
            Intrinsics.checkExpressionValueIsNotNull(succImage, "jchs2_3_xz3_succ");
            image = (ImageView) this.findView(R.id.jchs2_3_xz3_error);
            Intrinsics.checkExpressionValueIsNotNull(image, "jchs2_3_xz3_error");
        } else if (id == R.id.jchs2_3_xz4) {
            i = 3;
            succImage = (ImageView) this.findView(R.id.jchs2_3_xz4_succ);
            Intrinsics.checkExpressionValueIsNotNull(succImage, "jchs2_3_xz4_succ");
            image = (ImageView) this.findView(R.id.jchs2_3_xz4_error);
            Intrinsics.checkExpressionValueIsNotNull(image, "jchs2_3_xz4_error");
        } else {
            // Focus on any other view ends here without handling an answer.
            return;
        }

        this.handleAnswer(i, succImage, image);
    }

    /**
     * Looks up a view by id once and caches it. A null result is stored too, but because a stored
     * null reads back as null, findViewById runs again on the next call.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before loadGame, because the network callback and the listeners it
        // registers look up views in it.
        this.setContentView(R.layout.act_jchs4_5);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.guizeFocused = true;
                this.firstRound = true;
                this.step = 1;
                this.loadGame();
            } else if (this.guizeFocused) {
                // Before loadGame has stored a response there is nothing to play, so the press
                // goes straight to super.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findView(R.id.jchs2_3_xz1)).requestFocus();
                // Only the first start resets totalAnswer and calls resetTimer. Later returns from
                // the rule button keep both as they are.
                if (this.firstRound) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstRound = false;
                }

                // Reopens input, which also undoes the false left by checkFocus when the rule
                // button was pressed.
                this.answerReady = true;
                this.guizeFocused = false;
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // Stops whichever intro or home voice was playing on the rule screen.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // answerReady is cleared before checkFocus, so a second press cannot start another
                // answer while feedback plays. onCorrect and onWrong set it back after their
                // delays.
                if (this.answerReady) {
                    this.answerReady = false;
                    this.checkFocus();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
