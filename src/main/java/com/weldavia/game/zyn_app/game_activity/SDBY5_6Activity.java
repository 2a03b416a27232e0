/*
 * Runs a five-step picture-sequence game driven by a remote's D-pad, where the player must pick
 * the options in the order given by each image's seq value. loadGameData fetches a GameBean for
 * the id in the launch intent, shuffles the slot order of five option views into imageOrder, and
 * loads the rule, background, option and preview images. onKeyDown uses the center key as a small
 * state machine over gameOver, restartPending, guizeVisible and inputEnabled, and it ignores the
 * key until gameBean is set. A selection goes through handleFocusedSelection to checkAnswer, which
 * compares the chosen image's seq with currentStep. onCorrectAnswer moves to the next step, or
 * ends the game after step 5, and onWrongAnswer lowers score and lets the player retry the same
 * step.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 电视版本_5_6连串认知
 */
public final class SDBY5_6Activity extends BaseGameActivity { 
    /**
     * Map from view id to view, created on the first findCachedView call and filled one id at a
     * time as views are looked up.
     */
    private HashMap viewCache;

    /**
     * Lets the anonymous callbacks read the private gameBean. The null branch passes on the field
     * name, and the field is returned on both paths.
     */
    public static final GameBean getGameBean(SDBY5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        return gameBean;
    }

    /**
     * Used only by the success callback in loadGameData to store the parsed response body before
     * anything else reads it.
     */
    public static final void setGameBean(SDBY5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    /**
     * index is the option slot, 0 to 4, and resultView is the feedback view beside that slot.
     * imageOrder maps the slot to a position in imagesList, and that image's seq decides the
     * result. For example, with imageOrder [3,0,4,1,2] and currentStep 1, choosing slot 1 reads
     * imageOrder[1]=0, so imagesList[0] is checked and the answer is correct only if its seq is 1.
     */
    private final void checkAnswer(final int index, ImageView resultView) {
        // Counts every attempt, right or wrong, before it is judged; onKeyDown sets it back to 0
        // when a new game starts.
        ++totalAnswer;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        ArrayList list = this.imageOrder;
        if (list == null) {
            e.b("list");
        }

        Object order = list.get(index);
        e.a(order, "list[i]");
        Object item = imagesList.get(((Number)order).intValue());
        e.a(item, "gameBean.data.imagesList[list[i]]");
        // seq is turned into text, parsed as a double and then cast, so "3", 3 and 3.0 all compare
        // as 3, and 3.9 becomes 3 because the cast drops the fraction. A seq whose text is not
        // numeric makes parseDouble throw NumberFormatException.
        if ((int)Double.parseDouble(((GameBean.GameData.GameImage)item).getSeq().toString()) == this.currentStep) {
            this.onCorrectAnswer(resultView);
        } else {
            this.onWrongAnswer(resultView);
        }

    }

    /**
     * Plays the correct-answer voice and shows the success animation, then waits one second before
     * either ending the game or moving on. Input stays off for that second because onKeyDown
     * cleared inputEnabled before the selection. It is switched back on only when a further step
     * remains.
     */
    private final void onCorrectAnswer(final ImageView resultView) {
        StringBuilder builder = (new StringBuilder()).append("");
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        // Media paths from the server are relative and are always joined onto hrefPrefix, here
        // giving hrefPrefix + voiceCorrect.
        String url = builder.append(data.getHrefPrefix()).append(data.getVoiceCorrect()).toString();
        this.playBackgroundMusic(url);
        ImageLoader.loadGif(resultView, ServerConfig.sdbySuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                resultView.setImageBitmap(null);
                // currentStep still holds the step just answered, so the value 5 means the last of
                // the five images was picked correctly.
                if (SDBY5_6Activity.getCurrentStep(SDBY5_6Activity.this) == 5) {
                    CountDownTimer timer = SDBY5_6Activity.getCountDownTimer(SDBY5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    // gameOver is set before the result is sent, so the next center press takes
                    // the finish path in onKeyDown instead of trying another answer.
                    SDBY5_6Activity.setGameOver(SDBY5_6Activity.this, true);
                    // The submitted score is 100 less 5 for each wrong answer given while the
                    // score was above 60, so it ranges from 60 to 100.
                    SDBY5_6Activity.this.submitGameResult(SDBY5_6Activity.getScore(SDBY5_6Activity.this));
                    ImageView guize = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                    e.a(gameData, "gameBean.data");
                    String prefix = gameData.getHrefPrefix();
                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                    e.a(gameData, "gameBean.data");
                    // The rule view is reused as the end screen and loaded with hrefPrefix +
                    // imagesFocus instead of the rule image.
                    ImageLoader.loadGif(guize, prefix + gameData.getImagesFocus());
                    TextView fenshu = (TextView)SDBY5_6Activity.this.findCachedView(R.id.fenshu);
                    e.a(fenshu, "fenshu");
                    // The final score is shown as plain text in fenshu.
                    fenshu.setText(String.valueOf(SDBY5_6Activity.getScore(SDBY5_6Activity.this)));
                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                    e.a(gameData, "gameBean.data");
                    String voicePrefix = gameData.getHrefPrefix();
                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                    e.a(gameData, "gameBean.data");
                    SDBY5_6Activity.this.playBackgroundMusic(voicePrefix + gameData.getVoiceSuccess());
                } else {
                    // Re-enable input, advance the step and redraw the previews so that the
                    // preview for the new step gets its highlight. inputEnabled must be true again
                    // or onKeyDown would ignore every later selection.
                    SDBY5_6Activity.setInputEnabled(SDBY5_6Activity.this, true);
                    SDBY5_6Activity.setCurrentStep(SDBY5_6Activity.this, SDBY5_6Activity.getCurrentStep(SDBY5_6Activity.this) + 1);
                    SDBY5_6Activity.showPreviewImages(SDBY5_6Activity.this);
                }

            }
        }), 1000L);
    }

    /**
     * Deducts 5 points only while the score is above 60, so it never drops below 60: 100 becomes
     * 95 and so on down to 65 and then 60, after which further mistakes cost nothing. currentStep
     * does not change, so the player retries the same step once input is re-enabled after the
     * one-second error animation.
     */
    private final void onWrongAnswer(final ImageView resultView) {
        int currentScore = this.score;
        int leastScore = 60;
        if (currentScore > leastScore) {
            this.score += -5;
        }

        StringBuilder builder = (new StringBuilder()).append("");
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        String url = builder.append(data.getHrefPrefix()).append(data.getVoiceError()).toString();
        this.playBackgroundMusic(url);
        ImageLoader.loadGif(resultView, ServerConfig.sdbyErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                resultView.setImageBitmap(null);
                SDBY5_6Activity.setInputEnabled(SDBY5_6Activity.this, true);
            }
        }), 1000L);
    }

    /**
     * Fetches the game for this launch and builds the whole board. It is also called again from
     * onKeyDown to restart, which draws a new shuffle and registers the focus listeners again.
     * Every failure closes the activity: a missing body, a code other than 200, or a request
     * error.
     */
    private final void loadGameData() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // With no "bundle" extra the id falls back to 0, and Bundle.getInt also gives 0 when the
        // "id" key is absent.
        int id = bundle != null ? bundle.getInt("id") : 0;
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag((Context)this)
                .params("id", id, new boolean[0]);
        request.execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or a null body both lead to the showServerError(1) branch below.
                if ((response != null ? response.body() : null) != null) {
                    GameBean body = response != null ? response.body() : null;
                    e.a(body, "response?.body()");
                    SDBY5_6Activity.setGameBean(SDBY5_6Activity.this, body);
                    // Only code 200 builds the board. Any other code shows the message from the
                    // bean and closes.
                    if (SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getCode() == 200) {
                        // imageOrder starts as 0..4 and is then shuffled, so option slot k shows
                        // imagesList[imageOrder[k]]. Both this and the previews assume imagesList
                        // holds at least five entries, or the get calls throw.
                        SDBY5_6Activity.setImageOrder(SDBY5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4}));
                        Collections.shuffle(SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this));
                        ImageView imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.guize);
                        StringBuilder url = (new StringBuilder()).append("");
                        GameBean.GameData data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        // The rule image (hrefPrefix + images) goes into guize and the background
                        // (hrefPrefix + bgImages) into bj; both stay until replaced.
                        ImageLoader.loadGif(imageView, url.append(data.getImages()).toString());
                        imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.bj);
                        url = (new StringBuilder()).append("");
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        ImageLoader.loadGif(imageView, url.append(data.getBgImages()).toString());
                        url = (new StringBuilder()).append("");
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        // The intro voice starts as soon as the board loads, while the rules are
                        // still showing.
                        SDBY5_6Activity.this.playBackgroundMusic(url.append(data.getVoice()).toString());
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                if (!SDBY5_6Activity.isGuizeVisible(SDBY5_6Activity.this)) {
                                    return;
                                }

                                StringBuilder voiceUrl = new StringBuilder();
                                GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                e.a(gameData, "gameBean.data");
                                voiceUrl.append(gameData.getHrefPrefix());
                                gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                e.a(gameData, "gameBean.data");
                                SDBY5_6Activity.this.playBackgroundMusic(voiceUrl.append(gameData.getVoiceHome()).toString());
                            }
                        }), 1500L);
                        ImageView focusView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.guize_pic);
                        e.a(focusView, "guize_pic");
                        // The rule button shows the rule animation only while it holds focus and
                        // is cleared when focus leaves.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)SDBY5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sdbyRuleImageUrl);
                                } else {
                                    ((ImageView)SDBY5_6Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Each option view first shows the blur variant of its mapped image. The
                        // focus listeners below swap in the focus variant while that slot is
                        // selected.
                        imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz1);
                        url = new StringBuilder();
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        List list = data.getImagesList();
                        ArrayList imageOrder = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this);
                        Object order = imageOrder.get(0);
                        e.a(order, "list[0]");
                        Object listItem = list.get(((Number)order).intValue());
                        e.a(listItem, "gameBean.data.imagesList[list[0]]");
                        // Slot 1 takes hrefPrefix + imageBlur of imagesList[imageOrder[0]]. Slots
                        // 2 to 5 repeat this with imageOrder[1] to imageOrder[4].
                        ImageLoader.loadGif(imageView, url.append(((GameBean.GameData.GameImage)listItem).getImageBlur()).toString());
                        imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz2);
                        url = (new StringBuilder()).append("");
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(1)).intValue())).getImageBlur());
                        ImageLoader.loadGif(imageView, url.toString());
                        imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz3);
                        url = (new StringBuilder()).append("");
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(2)).intValue())).getImageBlur());
                        ImageLoader.loadGif(imageView, url.toString());
                        imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz4);
                        url = (new StringBuilder()).append("");
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(3)).intValue())).getImageBlur());
                        ImageLoader.loadGif(imageView, url.toString());
                        imageView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz5);
                        url = (new StringBuilder()).append("");
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(data.getHrefPrefix());
                        data = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                        e.a(data, "gameBean.data");
                        url.append(((GameBean.GameData.GameImage)data.getImagesList().get(((Number)SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(4)).intValue())).getImageBlur());
                        ImageLoader.loadGif(imageView, url.toString());
                        focusView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz1);
                        e.a(focusView, "sdby5_6_xz1");
                        // On focus, slot 1 switches to its imageFocus variant and shows the finger
                        // animation in xz1_sz. On focus loss it goes back to imageBlur and clears
                        // the finger view.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz1);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    // imageOrder is read when focus changes, not when the listener
                                    // is made, so after a restart the listener follows the new
                                    // shuffle.
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(0);
                                    e.a(position, "list[0]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[0]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageFocus()).toString());
                                    ImageLoader.loadGif((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz1_sz), ServerConfig.sdbyFingerImageUrl);
                                } else {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz1);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(0);
                                    e.a(position, "list[0]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[0]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageBlur()).toString());
                                    ((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        focusView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz2);
                        e.a(focusView, "sdby5_6_xz2");
                        // Same focus swap as slot 1, for slot 2 through imageOrder[1] and its
                        // finger view xz2_sz.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz2);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(1);
                                    e.a(position, "list[1]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[1]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageFocus()).toString());
                                    ImageLoader.loadGif((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz2_sz), ServerConfig.sdbyFingerImageUrl);
                                } else {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz2);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(1);
                                    e.a(position, "list[1]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[1]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageBlur()).toString());
                                    ((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        focusView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz3);
                        e.a(focusView, "sdby5_6_xz3");
                        // Same focus swap for slot 3 through imageOrder[2], using xz3_sz for the
                        // finger.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz3);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(2);
                                    e.a(position, "list[2]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[2]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageFocus()).toString());
                                    ImageLoader.loadGif((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz3_sz), ServerConfig.sdbyFingerImageUrl);
                                } else {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz3);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(2);
                                    e.a(position, "list[2]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[2]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageBlur()).toString());
                                    ((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        focusView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz4);
                        e.a(focusView, "sdby5_6_xz4");
                        // Same focus swap for slot 4 through imageOrder[3], using xz4_sz for the
                        // finger.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz4);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(3);
                                    e.a(position, "list[3]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[3]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageFocus()).toString());
                                    ImageLoader.loadGif((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz4_sz), ServerConfig.sdbyFingerImageUrl);
                                } else {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz4);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(3);
                                    e.a(position, "list[3]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[3]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageBlur()).toString());
                                    ((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz4_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        focusView = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz5);
                        e.a(focusView, "sdby5_6_xz5");
                        // Same focus swap for slot 5 through imageOrder[4], using xz5_sz for the
                        // finger.
                        focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz5);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(4);
                                    e.a(position, "list[4]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[4]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageFocus()).toString());
                                    ImageLoader.loadGif((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz5_sz), ServerConfig.sdbyFingerImageUrl);
                                } else {
                                    ImageView option = (ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz5);
                                    StringBuilder optionUrl = new StringBuilder();
                                    GameBean.GameData gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    optionUrl.append(gameData.getHrefPrefix());
                                    gameData = SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getData();
                                    e.a(gameData, "gameBean.data");
                                    List images = gameData.getImagesList();
                                    Object position = SDBY5_6Activity.getImageOrder(SDBY5_6Activity.this).get(4);
                                    e.a(position, "list[4]");
                                    Object image = images.get(((Number)position).intValue());
                                    e.a(image, "gameBean.data.imagesList[list[4]]");
                                    ImageLoader.loadGif(option, optionUrl.append(((GameBean.GameData.GameImage)image).getImageBlur()).toString());
                                    ((ImageView)SDBY5_6Activity.this.findCachedView(R.id.sdby5_6_xz5_sz)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Previews are drawn last, with currentStep already set, which is 1 on a
                        // fresh load or a restart.
                        SDBY5_6Activity.showPreviewImages(SDBY5_6Activity.this);
                    } else {
                        // The server's own message is shown for any code other than 200 before the
                        // activity closes.
                        ToastUtils.showMessage(SDBY5_6Activity.getGameBean(SDBY5_6Activity.this).getMessage());
                        SDBY5_6Activity.this.finish();
                    }
                } else {
                    // The missing-body path and the request-error path pass different arguments to
                    // showServerError, so the two failures can be told apart.
                    ToastUtils.showServerError(1);
                    SDBY5_6Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                SDBY5_6Activity.this.finish();
            }
        }));
    }

    /**
     * Draws the five previews in fixed, unshuffled order: pic1 to pic5 show imagesList[0] to
     * imagesList[4]. The same list the options show is used, but here in seq-independent list
     * order. All five are first reset to their plain image, which removes the previous step's
     * highlight. Then only the preview at currentStep is redrawn with its imageShow variant. For
     * example, with currentStep 3 all five get image and then pic3 gets imagesList[2].imageShow. A
     * step outside 1 to 5 leaves all five plain.
     */
    private final void showPreviewImages() {
        ImageView imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic1);
        StringBuilder builder = (new StringBuilder()).append("");
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        StringBuilder prefixed = builder.append(data.getHrefPrefix());
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> images = data.getImagesList();
        int index = 0;
        Object item = images.get(index);
        e.a(item, "gameBean.data.imagesList[0]");
        ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImage()).toString());

        imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic2);
        builder = (new StringBuilder()).append("");
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        prefixed = builder.append(data.getHrefPrefix());
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        images = data.getImagesList();
        index = 1;
        item = images.get(index);
        e.a(item, "gameBean.data.imagesList[1]");
        ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImage()).toString());

        imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic3);
        builder = (new StringBuilder()).append("");
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        prefixed = builder.append(data.getHrefPrefix());
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        images = data.getImagesList();
        index = 2;
        item = images.get(index);
        e.a(item, "gameBean.data.imagesList[2]");
        ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImage()).toString());

        imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic4);
        builder = (new StringBuilder()).append("");
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        prefixed = builder.append(data.getHrefPrefix());
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        images = data.getImagesList();
        index = 3;
        item = images.get(index);
        e.a(item, "gameBean.data.imagesList[3]");
        ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImage()).toString());

        imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic5);
        builder = (new StringBuilder()).append("");
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        prefixed = builder.append(data.getHrefPrefix());
        gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }

        data = gameBean.getData();
        e.a(data, "gameBean.data");
        images = data.getImagesList();
        index = 4;
        item = images.get(index);
        e.a(item, "gameBean.data.imagesList[4]");
        ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImage()).toString());

        // Assigned exactly once in each case below, which is why it can be final.
        final int i;

        // the picture of the current step is shown in its highlighted form
        switch(this.currentStep) {
            case 1:
                imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic1);
                builder = (new StringBuilder()).append("");
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                prefixed = builder.append(data.getHrefPrefix());
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                images = data.getImagesList();
                i = 0;
                item = images.get(i);
                e.a(item, "gameBean.data.imagesList[0]");
                ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImageShow()).toString());
                return;
            case 2:
                imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic2);
                builder = (new StringBuilder()).append("");
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                prefixed = builder.append(data.getHrefPrefix());
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                images = data.getImagesList();
                i = 1;
                item = images.get(i);
                e.a(item, "gameBean.data.imagesList[1]");
                ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImageShow()).toString());
                return;
            case 3:
                imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic3);
                builder = (new StringBuilder()).append("");
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                prefixed = builder.append(data.getHrefPrefix());
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                images = data.getImagesList();
                i = 2;
                item = images.get(i);
                e.a(item, "gameBean.data.imagesList[2]");
                ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImageShow()).toString());
                return;
            case 4:
                imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic4);
                builder = (new StringBuilder()).append("");
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                prefixed = builder.append(data.getHrefPrefix());
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                images = data.getImagesList();
                i = 3;
                item = images.get(i);
                e.a(item, "gameBean.data.imagesList[3]");
                ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImageShow()).toString());
                return;
            case 5:
                imageView = (ImageView) this.findCachedView(R.id.sdby5_6_pic5);
                builder = (new StringBuilder()).append("");
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                prefixed = builder.append(data.getHrefPrefix());
                gameBean = this.gameBean;
                if (gameBean == null) {
                    e.b("gameBean");
                }

                data = gameBean.getData();
                e.a(data, "gameBean.data");
                images = data.getImagesList();
                i = 4;
                item = images.get(i);
                e.a(item, "gameBean.data.imagesList[4]");
                ImageLoader.loadGif(imageView, prefixed.append(((GameBean.GameData.GameImage)item).getImageShow()).toString());
        }

    }

    /**
     * Acts on whichever view holds focus when the center key is pressed. The rule button reopens
     * the rules screen. Options 1 to 5 map to slots 0 to 4, each with its own feedback view
     * xzN_succ, and go to checkAnswer. A focused view with any other id does nothing.
     */
    private final void handleFocusedSelection() {
        Window window = this.getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        // findFocus returns the focused view inside the decor view's hierarchy, which on a D-pad
        // screen is the option or button the user moved to.
        View v = decorView.findFocus();
        e.a(v, "focusView");
        if (v.getId() == R.id.guize_pic) {
            // Setting guizeVisible routes the next center press to the dismiss path, which also
            // turns inputEnabled back on after onKeyDown cleared it for this press.
            this.guizeVisible = true;
            ImageView r = (ImageView) this.findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }
            GameBean.GameData data = bean.getData();
            e.a(data, "gameBean.data");
            sb.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }
            data = bean.getData();
            e.a(data, "gameBean.data");
            // The rule image and home voice are the same ones loadGameData uses, so reopening the
            // rules looks like the start screen.
            ImageLoader.loadGif(r, sb.append(data.getImages()).toString());
            sb = new StringBuilder();

            bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }
            data = bean.getData();
            e.a(data, "gameBean.data");
            sb.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }
            data = bean.getData();
            e.a(data, "gameBean.data");
            playBackgroundMusic(sb.append(data.getVoiceHome()).toString());
        } else {
            switch (v.getId()) {
                // Each case passes its slot number, which checkAnswer looks up through imageOrder,
                // together with the feedback view beside that option.
                case R.id.sdby5_6_xz1:
                    ImageView r = (ImageView) this.findCachedView(R.id.sdby5_6_xz1_succ);
                    e.a(r, "sdby5_6_xz1_succ");
                    this.checkAnswer(0, r);
                    return;
                case R.id.sdby5_6_xz2:
                    ImageView r1 = (ImageView) this.findCachedView(R.id.sdby5_6_xz2_succ);
                    e.a(r1, "sdby5_6_xz2_succ");
                    this.checkAnswer(1, r1);
                    return;
                case R.id.sdby5_6_xz3:
                    ImageView r2 = (ImageView) this.findCachedView(R.id.sdby5_6_xz3_succ);
                    e.a(r2, "sdby5_6_xz3_succ");
                    this.checkAnswer(2, r2);
                    return;
                case R.id.sdby5_6_xz4:
                    ImageView r3 = (ImageView) this.findCachedView(R.id.sdby5_6_xz4_succ);
                    e.a(r3, "sdby5_6_xz4_succ");
                    this.checkAnswer(3, r3);
                    return;
                case R.id.sdby5_6_xz5:
                    ImageView r4 = (ImageView) this.findCachedView(R.id.sdby5_6_xz5_succ);
                    e.a(r4, "sdby5_6_xz5_succ");
                    this.checkAnswer(4, r4);
            }
        }

    }

    /**
     * Looks each id up with findViewById at most once while the result is not null. The id is
     * boxed to an Integer key. A null result is stored, but get then returns null again, so that
     * id is looked up afresh on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * The layout must be set before loadGameData, because its callbacks look up views from this
     * layout through findCachedView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_sdby5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    /**
     * Runs from 1 to 5 and is compared against each image's seq in checkAnswer; a restart sets it
     * back to 1.
     */
    private int currentStep = 1; // 同时只能进行一步，选对后进入下一步操做
    private int round = 1;
    private GameBean gameBean;
    /**
     * A permutation of 0..4 where entry k is the imagesList position shown in option slot k. It is
     * rebuilt on every successful load.
     */
    private ArrayList<Integer> imageOrder;
    /**
     * True while the rules screen is up. It decides which branch the center key takes and whether
     * the delayed home voice plays.
     */
    private boolean guizeVisible = true;
    /**
     * True until the rules are first dismissed after a load, so totalAnswer and the timer are
     * reset once per game and not each time the rules are reopened from the rule button.
     */
    private boolean initPending = true;
    /**
     * Set once the fifth step is answered correctly; after that the center key only finishes the
     * activity.
     */
    private boolean gameOver;
    /**
     * When true, the next center press reloads the game from step 1 instead of doing anything
     * else.
     */
    private boolean restartPending;
    private CountDownTimer countDownTimer;
    /**
     * Cleared by the center press that makes a selection and set again when the one-second
     * feedback ends. This keeps a second press from being judged while the animation plays.
     */
    private boolean inputEnabled = true;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 and is lowered only by onWrongAnswer, never below 60.
     */
    private int score = 100;

    /**
     * These static helpers give the anonymous callbacks read and write access to the private state
     * of this activity.
     */
    public static final boolean isGuizeVisible(SDBY5_6Activity activity) {
        return activity.guizeVisible;
    }

    public static final void showPreviewImages(SDBY5_6Activity activity) {
        activity.showPreviewImages();
    }

    public static final int getCurrentStep(SDBY5_6Activity activity) {
        return activity.currentStep;
    }

    public static final void setCurrentStep(SDBY5_6Activity activity, int currentStep) {
        activity.currentStep = currentStep;
    }

    public static final CountDownTimer getCountDownTimer(SDBY5_6Activity activity) {
        return activity.countDownTimer;
    }

    public static final void setGameOver(SDBY5_6Activity activity, boolean gameOver) {
        activity.gameOver = gameOver;
    }

    /**
     * imageOrder is null until a load succeeds, so callers reach it only from code that runs after
     * loadGameData has set it.
     */
    public static final ArrayList getImageOrder(SDBY5_6Activity activity) {
        ArrayList<Integer> list = activity.imageOrder;
        if (list == null) {
            e.b("list");
        }

        return list;
    }

    public static final void setInputEnabled(SDBY5_6Activity activity, boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
    }

    public static final void setImageOrder(SDBY5_6Activity activity, ArrayList list) {
        activity.imageOrder = list;
    }

    public static final int getScore(SDBY5_6Activity activity) {
        return activity.score;
    }

    /**
     * Only the center key is handled, and only once gameBean is loaded; earlier presses and other
     * keys go straight to super. The checks run in a fixed priority: gameOver, then
     * restartPending, then the rules screen, then answering. The first press after a load
     * therefore dismisses the rules and the next one makes a selection. super.onKeyDown is called
     * on every path, so the default handling of each key still happens.
     */
    @Override
    @SuppressLint(value = {"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && this.gameBean != null) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.guizeVisible = true;
                this.initPending = true;
                this.currentStep = 1;
                // A restart clears the flags first so that the reloaded game starts on the rules
                // screen at step 1 and resets the timer on dismissal.
                this.loadGameData();
            } else if (this.guizeVisible) {
                ((ImageView)this.findCachedView(R.id.sdby5_6_xz1)).requestFocus();
                // The timer and answer count are reset only on the first dismissal of a game, as
                // guarded by initPending.
                if (this.initPending) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.initPending = false;
                }

                this.inputEnabled = true;
                this.guizeVisible = false;
                ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops mediaPlayer so the rule voice does not keep playing over the game.
                mediaPlayer.stop();
            } else {
                ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Presses made while inputEnabled is false, during the one-second feedback or
                // after the last step, are ignored.
                if (this.inputEnabled) {
                    this.inputEnabled = false;
                    this.handleFocusedSelection();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
