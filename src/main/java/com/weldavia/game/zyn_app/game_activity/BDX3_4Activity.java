/*
 * Runs a five-round, two-choice picture quiz driven by the D-pad. loadGameData fetches a GameBean
 * by the launching bundle's id, shuffles its rounds, loads the fixed images and focus listeners,
 * then calls prepareOptions to show the current question and two shuffled options. The first
 * center press dismisses the rule image; later presses go through handleFocusedAnswer to
 * checkAnswer, which judges the focused option by its seq. A right answer either advances step or,
 * at step 5, ends the game and submits score; a wrong one costs points. answerEnabled blocks new
 * presses until each delayed feedback reset runs.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage.ExtraItem;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class BDX3_4Activity extends BaseGameActivity {
    /**
     * Assigned only from a successful response; every other method reads it, so none of them may
     * run before the first load completes.
     */
    private GameBean gameBean;
    /**
     * The two options of the current round in screen order: index 0 belongs to the first choice
     * view and index 1 to the second. It stays null until the first prepareOptions, which is why
     * onKeyDown ignores center presses before then.
     */
    private ArrayList<GameBean.GameData.GameImage.ExtraItem> options;
    /**
     * Set after the fifth correct answer; onKeyDown checks it first, so the next center press
     * closes the activity instead of answering.
     */
    private boolean gameOver;
    private boolean restartPending;
    /**
     * Current round, from 1 to 5, used as step - 1 to index imagesList, so the response must hold
     * at least five images.
     */
    private int step = 1;
    private int round = 1;
    /**
     * Memo of findViewById results keyed by view id, created on first use by findCachedView.
     */
    private HashMap viewCache;
    private CountDownTimer countDownTimer;
    /**
     * True while the rule image covers the game. It starts true so the first center press
     * dismisses the rules instead of answering, and the delayed home voice plays only while it
     * still holds.
     */
    private boolean ruleShown = true;
    /**
     * Limits the reset of the answer counter and timer to the first dismissal of the rules, not
     * each time they are reopened from the rule button.
     */
    private boolean firstStart = true;
    /**
     * Gate against repeated presses: onKeyDown clears it before an answer is judged, and only the
     * delayed reset in onCorrectAnswer or onWrongAnswer, or a rule dismissal, sets it again.
     */
    private boolean answerEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it bottoms out at 60:
     * eight misses take it 100 to 60, and a ninth costs nothing.
     */
    private int score = 100;
    private ThreadLocalRandom random;


    /**
     * Judges option i of the current round, shows the chosen option's image in pic8 either way,
     * and hands the matching feedback view on to onCorrectAnswer or onWrongAnswer.
     */
    private final void checkAnswer(int i, ImageView successView, ImageView errorView) {
        // totalAnswer counts every judged press, right or wrong.
        totalAnswer++;
        // seq 1 marks the right option
        if ((int) Double.parseDouble(String.valueOf(((GameBean.GameData.GameImage.ExtraItem) options.get(i)).getSeq())) == 1) {
            ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic8), gameBean.getData().getHrefPrefix() + options.get(i).getImage());
            // On a right answer pic3 moves to top margin 130 and pic4 to 230, and pic2 is rotated
            // to +20 degrees, the reverse of the layout restored after a right answer in
            // onCorrectAnswer. Each params object is changed in place and handed back with
            // setLayoutParams so the view is laid out again.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ImageView) findCachedView(R.id.bdx2_3_pic3)).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = DisplayUtils.toPx(130);
            }
            if (layoutParams != null) {
                layoutParams.leftMargin = DisplayUtils.toPx(80);
            }
            ImageView bdx2_3_pic3 = (ImageView) findCachedView(R.id.bdx2_3_pic3);
            Intrinsics.checkExpressionValueIsNotNull(bdx2_3_pic3, "bdx2_3_pic3");
            bdx2_3_pic3.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((ImageView) findCachedView(R.id.bdx2_3_pic4)).getLayoutParams();
            if (layoutParams2 != null) {
                layoutParams2.topMargin = DisplayUtils.toPx(230);
            }
            if (layoutParams2 != null) {
                layoutParams2.leftMargin = DisplayUtils.toPx(340);
            }
            ImageView bdx2_3_pic4 = (ImageView) findCachedView(R.id.bdx2_3_pic4);
            Intrinsics.checkExpressionValueIsNotNull(bdx2_3_pic4, "bdx2_3_pic4");
            bdx2_3_pic4.setLayoutParams(layoutParams2);
            ImageView bdx2_3_pic2 = (ImageView) findCachedView(R.id.bdx2_3_pic2);
            Intrinsics.checkExpressionValueIsNotNull(bdx2_3_pic2, "bdx2_3_pic2");
            bdx2_3_pic2.setRotation(20.0f);
            onCorrectAnswer(successView);
            return;
        }
        // A wrong choice is still shown in pic8 so the player sees what was picked before the
        // error feedback clears it.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic8), gameBean.getData().getHrefPrefix() + options.get(i).getImage());
        onWrongAnswer(errorView);
    }

    /**
     * Plays the correct voice and the success gif, then after 3 seconds either ends the game or
     * restores the pictures and loads the next round.
     */
    private final void onCorrectAnswer(ImageView successView) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(successView, ServerConfig.sdsbSuccessFocusGifUrl);
        // The 3-second delay keeps answerEnabled false for the whole success animation, so no
        // second answer is taken meanwhile.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                successView.setImageBitmap(null);
                // the fifth round ends the game
                if (step == 5) {
                    // The countdown is cancelled before the result is submitted and the final
                    // screen is shown.
                    CountDownTimer timer = countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // With gameOver set, onKeyDown finishes the activity on the next center press;
                    // answerEnabled is left false on this path.
                    gameOver = true;
                    // Submits the score as it stands, already carrying any deductions from wrong
                    // answers.
                    submitGameResult(score);
                    ImageView imageView = (ImageView) findCachedView(R.id.guize);
                    String hrefPrefix = gameBean.getData().getHrefPrefix();
                    GameData data = gameBean.getData();
                    Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                    ImageLoader.loadGif(imageView, hrefPrefix + data.getImagesFocus());
                    TextView textView = (TextView) findCachedView(R.id.fenshu);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "fenshu");
                    textView.setText((CharSequence) String.valueOf(score));
                    BDX3_4Activity activity = BDX3_4Activity.this;
                    String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                    GameData data2 = gameBean.getData();
                    Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                    activity.playBackgroundMusic(hrefPrefix2 + data2.getVoiceSuccess());
                } else {
                    // Puts pic3 back at top margin 230, pic4 at 130 and pic2 at -20 degrees,
                    // mirroring the values checkAnswer set, so each round starts from the same
                    // layout.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((ImageView) findCachedView(R.id.bdx2_3_pic3)).getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = DisplayUtils.toPx(230);
                    }
                    if (layoutParams != null) {
                        layoutParams.leftMargin = DisplayUtils.toPx(80);
                    }
                    ImageView bdx2_3_pic3 = (ImageView) findCachedView(R.id.bdx2_3_pic3);
                    Intrinsics.checkExpressionValueIsNotNull(bdx2_3_pic3, "bdx2_3_pic3");
                    bdx2_3_pic3.setLayoutParams(layoutParams);
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) ((ImageView) findCachedView(R.id.bdx2_3_pic4)).getLayoutParams();
                    if (layoutParams2 != null) {
                        layoutParams2.topMargin = DisplayUtils.toPx(130);
                    }
                    if (layoutParams2 != null) {
                        layoutParams2.leftMargin = DisplayUtils.toPx(340);
                    }
                    ImageView bdx2_3_pic4 = (ImageView) findCachedView(R.id.bdx2_3_pic4);
                    Intrinsics.checkExpressionValueIsNotNull(bdx2_3_pic4, "bdx2_3_pic4");
                    bdx2_3_pic4.setLayoutParams(layoutParams2);
                    ImageView bdx2_3_pic2 = (ImageView) findCachedView(R.id.bdx2_3_pic2);
                    Intrinsics.checkExpressionValueIsNotNull(bdx2_3_pic2, "bdx2_3_pic2");
                    bdx2_3_pic2.setRotation(-20.0f);
                    ((ImageView) findCachedView(R.id.bdx2_3_pic8)).setImageBitmap(null);
                    // Answers are reopened and step is raised before prepareOptions, because
                    // prepareOptions reads step to choose the next question.
                    answerEnabled = true;
                    step = step + 1;
                    prepareOptions();
                }
            }
        }, 3000);
    }

    /**
     * Applies the score penalty, shows the error gif and plays the error voice for the picked
     * option.
     */
    private final void onWrongAnswer(ImageView errorView) {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(errorView, ServerConfig.sdsbErrorFocusGifUrl);
        String hrefPrefix = gameBean.getData().getHrefPrefix();
        GameData data = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        playBackgroundMusic(hrefPrefix + data.getVoiceError());
        // After 1 second the error gif and the chosen image are cleared and answers are accepted
        // again; step is unchanged, so the same question and options are retried.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                errorView.setImageBitmap(null);
                ((ImageView) findCachedView(R.id.bdx2_3_pic8)).setImageBitmap(null);
                answerEnabled = true;
            }
        }, 1000);
    }
 

    /**
     * Fetches the game by id, which stays 0 when the intent has no bundle, and builds the screen.
     * It is also the restart path, so a restart redoes the round shuffle and re-registers every
     * listener.
     */
    private final void loadGameData() {
        int i = 0;
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        }
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            // called with the parsed response
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing body shows server error 1 and a code other than 200 shows the server's
                // message; both reach finish() below.
                if ((response != null ? response.body() : null) != null) {
                    GameBean body = response.body();
                    Intrinsics.checkExpressionValueIsNotNull(body, "response?.body()");
                    gameBean = body;
                    if (gameBean.getCode() == 200) {
                        GameData data = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
                        List<GameImage> imagesList = data.getImagesList();
                        // Shuffling imagesList in place randomises which question each step shows,
                        // since prepareOptions indexes it by step.
                        Collections.shuffle(imagesList);
                        ImageView imageView = (ImageView) findCachedView(R.id.guize);
                        String hrefPrefix = gameBean.getData().getHrefPrefix();
                        GameData data1 = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
                        ImageLoader.loadGif(imageView, hrefPrefix + data1.getImages());
                        ImageView imageView2 = (ImageView) findCachedView(R.id.bj);
                        String hrefPrefix2 = gameBean.getData().getHrefPrefix();
                        GameData data2 = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
                        ImageLoader.loadGif(imageView2, hrefPrefix2 + data2.getBgImages());
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.ruleImageAltUrl);
                        ImageView imageView3 = (ImageView) findCachedView(R.id.age);
                        String hrefPrefix3 = gameBean.getData().getHrefPrefix();
                        GameData data3 = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
                        ImageLoader.loadGif(imageView3, hrefPrefix3 + data3.getLogo());
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic1), ServerConfig.bdxScaleBottomImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic2), ServerConfig.bdxScaleTopImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic3), ServerConfig.bdxSmallImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic4), ServerConfig.bdxBigImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic5), ServerConfig.bdxScaleTrayImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_pic6), ServerConfig.bdxScaleTrayImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_xz1_pic), ServerConfig.bdxFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_xz2_pic), ServerConfig.bdxFocusBgImageUrl);
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.bdx2_3_xz1), ServerConfig.bdxFocusImageUrl);
                        // prepareOptions needs gameBean to be set, so it runs only after the
                        // assignment above.
                        prepareOptions();
                        BDX3_4Activity activity = BDX3_4Activity.this;
                        String hrefPrefix4 = gameBean.getData().getHrefPrefix();
                        GameData data4 = gameBean.getData();
                        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
                        activity.playBackgroundMusic(hrefPrefix4 + data4.getVoice());
                        // After 1.5 seconds the home voice replaces the intro voice, unless the
                        // rules were already dismissed by then.
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                if (!ruleShown) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500);
                        ImageView imageView4 = (ImageView) findCachedView(R.id.guize_pic);
                        Intrinsics.checkExpressionValueIsNotNull(imageView4, "guize_pic");
                        // The rule button swaps between its normal and focused images as focus
                        // moves.
                        imageView4.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                String imageUrl;
                                if (hasFocus) {
                                    imageView = (ImageView) BDX3_4Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleFocusImageAltUrl;
                                } else {
                                    imageView = (ImageView) BDX3_4Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleImageAltUrl;
                                }
                                ImageLoader.loadGif(imageView, imageUrl);
                            }
                        });
                        ImageView imageView5 = (ImageView) findCachedView(R.id.bdx2_3_xz1);
                        Intrinsics.checkExpressionValueIsNotNull(imageView5, "bdx2_3_xz1");
                        // Each option frame shows the focus gif while focused and is cleared when
                        // focus leaves, so only the focused choice is highlighted.
                        imageView5.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BDX3_4Activity.this.findCachedView(R.id.bdx2_3_xz1), ServerConfig.bdxFocusImageUrl);
                                } else {
                                    ((ImageView) BDX3_4Activity.this.findCachedView(R.id.bdx2_3_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView6 = (ImageView) findCachedView(R.id.bdx2_3_xz2);
                        Intrinsics.checkExpressionValueIsNotNull(imageView6, "bdx2_3_xz2");
                        imageView6.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) BDX3_4Activity.this.findCachedView(R.id.bdx2_3_xz2), ServerConfig.bdxFocusImageUrl);
                                } else {
                                    ((ImageView) BDX3_4Activity.this.findCachedView(R.id.bdx2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here skips the finish() below, which runs only on the failure
                        // paths.
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                finish();
            }

            // called when the request fails
            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows server error 2 and closes the activity, since nothing can
                // be shown without data.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Builds this round's two choices from imagesList[step - 1].extraList: entry 0 always, plus
     * entry 1 or 2 at random (nextInt(1, 3) never returns 3), so the list needs at least three
     * entries. For example, a draw of 2 gives [entry 0, entry 2] before shuffling. Which choice is
     * right is decided later by seq, not by position.
     */
    private final void prepareOptions() {
        ExtraItem[] items = new ExtraItem[2];
        GameData data = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
        Object currentImage = data.getImagesList().get(step - 1);
        Intrinsics.checkExpressionValueIsNotNull(currentImage, "gameBean.data.imagesList.get(setp - 1)");
        Object firstItem = ((GameImage) currentImage).getExtraList().get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstItem, "gameBean.data.imagesList…etp - 1).extraList.get(0)");
        items[0] = (ExtraItem) firstItem;
        GameData data1 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data1, "gameBean.data");
        Object roundImage = data1.getImagesList().get(step - 1);
        Intrinsics.checkExpressionValueIsNotNull(roundImage, "gameBean.data.imagesList.get(setp - 1)");
        List<ExtraItem> extraList = ((GameImage) roundImage).getExtraList();
        ThreadLocalRandom threadLocalRandom = this.random;
        Object randomItem = extraList.get(threadLocalRandom != null ? Integer.valueOf(threadLocalRandom.nextInt(1, 3)) : null);
        Intrinsics.checkExpressionValueIsNotNull(randomItem, "gameBean.data.imagesList…lRandom?.nextInt(1, 3)!!)");
        items[1] = (ExtraItem) randomItem;
        // Shuffling the two items varies which screen slot holds which option from round to round.
        options = CollectionsKt.arrayListOf(items);
        Collections.shuffle((List) options);
        // The question goes to pic7, the option images to xz1_img and xz2_img, and their focus
        // images to xz1_pic1 and xz2_pic1. Indices 0 and 1 here match the indices
        // handleFocusedAnswer passes for xz1 and xz2.
        ImageView imageView = (ImageView) findCachedView(R.id.bdx2_3_pic7);
        GameData data2 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
        String hrefPrefix = data2.getHrefPrefix();
        GameData data3 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data3, "gameBean.data");
        Object questionImage = data3.getImagesList().get(step - 1);
        Intrinsics.checkExpressionValueIsNotNull(questionImage, "gameBean.data.imagesList.get(setp - 1)");
        ImageLoader.loadGif(imageView, hrefPrefix + ((GameImage) questionImage).getImage());
        ImageView imageView2 = (ImageView) findCachedView(R.id.bdx2_3_xz1_img);
        GameData data4 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data4, "gameBean.data");
        String hrefPrefix2 = data4.getHrefPrefix();
        Object firstOption = options.get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstOption, "list.get(0)");
        ImageLoader.loadGif(imageView2, hrefPrefix2 + ((ExtraItem) firstOption).getImage());
        ImageView imageView3 = (ImageView) findCachedView(R.id.bdx2_3_xz2_img);
        GameData data5 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data5, "gameBean.data");
        String hrefPrefix3 = data5.getHrefPrefix();
        Object secondOption = options.get(1);
        Intrinsics.checkExpressionValueIsNotNull(secondOption, "list.get(1)");
        ImageLoader.loadGif(imageView3, hrefPrefix3 + ((ExtraItem) secondOption).getImage());
        ImageView imageView4 = (ImageView) findCachedView(R.id.bdx2_3_xz1_pic1);
        GameData data6 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data6, "gameBean.data");
        String hrefPrefix4 = data6.getHrefPrefix();
        Object firstOptionItem = options.get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstOptionItem, "list.get(0)");
        ImageLoader.loadGif(imageView4, hrefPrefix4 + ((ExtraItem) firstOptionItem).getImageFocus());
        ImageView imageView5 = (ImageView) findCachedView(R.id.bdx2_3_xz2_pic1);
        GameData data7 = gameBean.getData();
        Intrinsics.checkExpressionValueIsNotNull(data7, "gameBean.data");
        String hrefPrefix5 = data7.getHrefPrefix();
        Object secondOptionItem = options.get(1);
        Intrinsics.checkExpressionValueIsNotNull(secondOptionItem, "list.get(1)");
        ImageLoader.loadGif(imageView5, hrefPrefix5 + ((ExtraItem) secondOptionItem).getImageFocus());
    }

    /**
     * Acts on whichever view has focus when center is pressed: the rule button reopens the rules
     * and home voice, xz1 and xz2 judge options 0 and 1 with their own success and error views,
     * and any other focus does nothing.
     */
    private final void handleFocusedAnswer() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
        View findFocus = decorView.findFocus();
        // The Kotlin check throws if no view in the window has focus.
        Intrinsics.checkExpressionValueIsNotNull(findFocus, "focusView");
        int id = findFocus.getId();
        if (id == R.id.guize_pic) {
            // ruleShown is set again so the next press dismisses the rules; that dismissal also
            // sets back the answerEnabled flag that onKeyDown cleared.
            ruleShown = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            String hrefPrefix = gameBean.getData().getHrefPrefix();
            GameData data = gameBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "gameBean.data");
            ImageLoader.loadGif(imageView, hrefPrefix + data.getImages());
            BDX3_4Activity activity = this;
            String hrefPrefix2 = gameBean.getData().getHrefPrefix();
            GameData data2 = gameBean.getData();
            Intrinsics.checkExpressionValueIsNotNull(data2, "gameBean.data");
            activity.playBackgroundMusic(hrefPrefix2 + data2.getVoiceHome());
        } else if (id != R.id.bdx2_3_xz1) {
            if (id == R.id.bdx2_3_xz2) {
                ImageView imageView2 = (ImageView) findCachedView(R.id.bdx2_3_xz2_succ);
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "bdx2_3_xz2_succ");
                ImageView imageView3 = (ImageView) findCachedView(R.id.bdx2_3_xz2_error);
                Intrinsics.checkExpressionValueIsNotNull(imageView3, "bdx2_3_xz2_error");
                checkAnswer(1, imageView2, imageView3);
            }
        } else {
            ImageView imageView4 = (ImageView) findCachedView(R.id.bdx2_3_xz1_succ);
            Intrinsics.checkExpressionValueIsNotNull(imageView4, "bdx2_3_xz1_succ");
            ImageView imageView5 = (ImageView) findCachedView(R.id.bdx2_3_xz1_error);
            Intrinsics.checkExpressionValueIsNotNull(imageView5, "bdx2_3_xz1_error");
            checkAnswer(0, imageView4, imageView5);
        }
    }

    /**
     * Handles the center key by checking states in order: game over, pending restart, rules shown,
     * then answering. Every key, including center, is still passed to the superclass at the end.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 23: D-pad center
        if (i == 23 && options != null) {
            // options is non-null only after the first round is prepared, so center presses during
            // loading are ignored.
            if (gameOver) {
                finish();
            } else if (restartPending) {
                // A restart returns to step 1 with the rules shown and firstStart set, so the next
                // press resets the counter and timer again.
                restartPending = false;
                ruleShown = true;
                firstStart = true;
                step = 1;
                loadGameData();
            } else if (ruleShown) {
                ((ImageView) findCachedView(R.id.bdx2_3_xz1)).requestFocus();
                if (firstStart) {
                    totalAnswer = 0;
                    // The answer counter and timer restart here, once per game.
                    resetTimer();
                    firstStart = false;
                }
                answerEnabled = true;
                ruleShown = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whichever voice is playing, such as the rule or home voice.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // answerEnabled is cleared before judging, so repeated presses are dropped until a
                // delayed reset sets it again.
                if (answerEnabled) {
                    answerEnabled = false;
                    handleFocusedAnswer();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Looks each view up by id once and serves later calls from viewCache. An id missing from the
     * layout yields null, and such ids are looked up again on every call.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * The layout must be set before loadGameData, because its callback looks up views; random is
     * taken here because prepareOptions draws from it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.act_bdx2_3);
        random = ThreadLocalRandom.current();
        loadGameData();
    }
}
