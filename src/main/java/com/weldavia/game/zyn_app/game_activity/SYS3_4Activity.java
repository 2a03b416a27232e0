/*
 * Runs a remote-control number quiz screen. It fetches a game description from the server and
 * shows a rules screen, then asks five questions drawn in random order from six images; each
 * question is answered by focusing one of ten digit buttons and pressing the D-pad center key.
 * loadGame fills gameBean and shuffledIndices and draws the first question. onKeyDown moves from
 * the rules screen into play and sends each later press through handleFocusedSelection to
 * checkAnswer, which hands off to onWrongAnswer or onCorrectAnswer. Those two play feedback and
 * reopen input after a delay, and the correct path also advances step and redraws through
 * updateQuestion or ends the game. The fields step, answerEnabled, inRules, finishing and score
 * are the state these key handlers and delayed callbacks share.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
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
 * Extends BaseGameActivity and uses totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer and
 * submitGameResult from it, since none of them are declared in this class.
 */
public final class SYS3_4Activity extends BaseGameActivity {
    /**
     * Map from view id to the View found for that id, created on first use and filled by
     * findCachedView.
     */
    private HashMap viewCache;
    /**
     * Server response stored by loadGame; the question, answer and feedback code reads everything
     * through getData, so it relies on a load having succeeded first.
     */
    private GameBean gameBean;
    /**
     * 1-based number of the current question. It indexes shuffledIndices as step - 1 and runs from
     * 1 to 5, because a correct answer at step 5 ends the game instead of advancing.
     */
    private int step = 1;
    /**
     * Random order of the image indices 0 to 5. Entry step - 1 picks which entry of the images
     * list the current question uses, so five of the six are asked and the sixth shuffled index is
     * not reached.
     */
    private ArrayList<Integer> shuffledIndices;
    /**
     * True until the player first leaves the rules screen; that first exit zeroes totalAnswer and
     * calls resetTimer, and later exits skip both.
     */
    private boolean firstStart = true;
    /**
     * True while the rules screen is showing. The delayed home voice started by loadGame plays
     * only if this is still set when it fires.
     */
    private boolean inRules = true;
    private int round = 1;
    /**
     * Gate for the center key during play: it is cleared before an answer is handled and set again
     * only when that answer's feedback delay ends.
     */
    private boolean answerEnabled = true;
    /**
     * Set once the fifth question is answered correctly; after that the next center key press
     * closes the activity.
     */
    private boolean finishing;
    /**
     * Starts at 100 and loses 5 per wrong answer. Because it only moves in steps of 5 from 100, it
     * stops at 60.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    /**
     * Countdown that is cancelled when the game ends, if one is held.
     */
    private CountDownTimer timer;
    /**
     * When set, the next center key press starts a fresh game through loadGame instead of
     * answering.
     */
    private boolean restartPending;

    /**
     * Counts the attempt in totalAnswer, then compares the chosen digit with the seq of the
     * current question's image. seq is turned into text and parsed as a float, so a seq of 3
     * becomes 3.0 and matches a press on digit 3. A seq whose text is not a number makes
     * parseFloat throw NumberFormatException.
     */
    private final void checkAnswer(int selectedIndex, ImageView correctView, ImageView wrongView) {
        totalAnswer++;
        GameBean.GameData gameData = gameBean.getData();
        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
        // Same lookup as updateQuestion, so the answer is checked against the image that is on
        // screen for this step.
        GameBean.GameData.GameImage gameImage = imagesList.get(shuffledIndices.get(step - 1));
        Float seq = Float.parseFloat(gameImage.getSeq().toString());
        if (seq.floatValue() != ((float) selectedIndex)) {
            onWrongAnswer(wrongView);
        } else {
            // Passes the original image index from shuffledIndices, not the step, so the highlight
            // group matches the image that was shown.
            onCorrectAnswer(correctView, shuffledIndices.get(step - 1));
        }
    }

    /**
     * Plays the error gif on the pressed button and the error voice, then one second later clears
     * the gif and reopens input. step is not changed, so the same question stays up for another
     * try.
     */
    private final void onWrongAnswer(ImageView wrongView) {
        // Only scores above 60 are reduced: 100 becomes 95, 65 becomes 60, and at 60 the score
        // stays 60.
        score = score > 60 ? score - 5 : score;
        ImageLoader.loadGifAutoStart(wrongView, ServerConfig.sysErrorFocusGifUrl);
        GameBean.GameData gameData = gameBean.getData();
        StringBuilder path = new StringBuilder();
        path.append(gameData.getHrefPrefix());
        GameBean.GameData gameData2 = gameBean.getData();
        path.append(gameData2.getVoiceError());
        playBackgroundMusic(path.toString());
        // A Handler made with no arguments posts to the current thread's looper; this runnable
        // runs 1000 milliseconds later.
        new Handler().postDelayed((Runnable) (new Runnable() {
            public final void run() {
                wrongView.setImageBitmap(null);
                // Input reopens here rather than at once, so presses made while the error feedback
                // plays are dropped by onKeyDown.
                SYS3_4Activity.this.answerEnabled = true;
            }
        }), (long)1000);
    }

    /**
     * Plays the correct voice and success gif, then lights the group of image views tied to the
     * answered image. After 2.5 seconds it clears all of those views and either ends the game or
     * moves to the next question.
     */
    private final void onCorrectAnswer(ImageView succView, int index) {
        GameBean.GameData gameData = gameBean.getData();
        StringBuilder path = new StringBuilder();
        path.append(gameData.getHrefPrefix());
        GameBean.GameData gameData2 = gameBean.getData();
        path.append(gameData2.getVoiceCorrect());
        playBackgroundMusic(path.toString());
        ImageLoader.loadGifAutoStart(succView, ServerConfig.sysSuccessFocusGifUrl);
        // index is the original image index 0 to 5. Each case lights its own set of views, with
        // five, six, six, five, four and two views in turn, all using the same highlight gif; any
        // other value lights nothing.
        switch (index) {
            case 0:
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img11), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img12), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img13), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img14), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img15), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 1:
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img21), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img22), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img23), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img24), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img25), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img26), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 2:
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img31), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img32), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img33), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img34), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img35), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img36), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 3:
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img41), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img42), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img43), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img44), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img45), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 4:
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img51), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img52), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img53), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img54), ServerConfig.sysGoodsFocusGifUrl);
                break;
            case 5:
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img61), ServerConfig.sysGoodsFocusGifUrl);
                ImageLoader.loadGifAutoStart((ImageView)findCachedView(R.id.sys2_3_img62), ServerConfig.sysGoodsFocusGifUrl);
                break;
            default:
                break;
        }
        // The delay is 1000 * 2 + 500 = 2500 milliseconds, so the success gif and highlights show
        // for two and a half seconds before being cleared.
        new Handler().postDelayed((Runnable) (new Runnable() {
            public final void run() {
                // Every highlight view of all six groups is cleared, not just the group lit above,
                // so the cleanup does not depend on which case ran.
                succView.setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img11)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img12)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img13)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img14)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img15)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img21)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img22)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img23)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img24)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img25)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img26)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img31)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img32)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img33)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img34)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img35)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img36)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img41)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img42)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img43)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img44)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img45)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img51)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img52)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img53)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img54)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img61)).setImageBitmap(null);
                ((ImageView)findCachedView(R.id.sys2_3_img62)).setImageBitmap(null);
                // The fifth question ends the game
                if (SYS3_4Activity.this.step == 5) {
                    // Stops the countdown before the result is submitted; a null timer is skipped.
                    if (SYS3_4Activity.this.timer != null) {
                        SYS3_4Activity.this.timer.cancel();
                    }

                    // answerEnabled stays false on this path, so the next center key press reaches
                    // only the finishing check in onKeyDown and closes the activity.
                    SYS3_4Activity.this.finishing = true;
                    // Submits the final score, which lies between 60 and 100, through the
                    // inherited submitGameResult.
                    SYS3_4Activity.this.submitGameResult(SYS3_4Activity.this.score);
                    // Reuses the rules image view to show the closing image.
                    ImageView guizeNextImg = (ImageView)SYS3_4Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData data = SYS3_4Activity.this.gameBean.getData();
                    String hrefPrefix = data.getHrefPrefix();
                    GameBean.GameData data2 = SYS3_4Activity.this.gameBean.getData();
                    // The closing image path is hrefPrefix followed by imagesFocus from the
                    // response.
                    String focusUrl = String.valueOf(hrefPrefix) + data2.getImagesFocus();
                    ImageLoader.loadGif(guizeNextImg, focusUrl);
                    // Shows the final score as text next to the closing image.
                    TextView fenshuNextTxt = (TextView)SYS3_4Activity.this.findCachedView(R.id.fenshu);
                    fenshuNextTxt.setText((CharSequence)String.valueOf(SYS3_4Activity.this.score));
                    GameBean.GameData successData = SYS3_4Activity.this.gameBean.getData();
                    StringBuilder path = new StringBuilder();
                    path.append(successData.getHrefPrefix());
                    GameBean.GameData gameData = SYS3_4Activity.this.gameBean.getData();
                    path.append(gameData.getVoiceSuccess());
                    // The success voice is started after the closing screen has been drawn.
                    SYS3_4Activity.this.playBackgroundMusic(path.toString());
                } else {
                    // Input reopens before the redraw so the next question can be answered at
                    // once. step moves from n to n + 1, and updateQuestion then reads shuffled
                    // entry n.
                    SYS3_4Activity.this.answerEnabled = true;
                    SYS3_4Activity.this.step = SYS3_4Activity.this.step + 1;
                    SYS3_4Activity.this.updateQuestion();
                }

            }
        }), (long)(1000 * 2 + 500));
    }

    /**
     * Reads the game id from the intent's "bundle" extra, using 0 when that bundle is missing, and
     * sends a GET to the series game endpoint. A body with code 200 sets up the whole screen. A
     * body with another code shows its message, and a missing body or a failed request shows a
     * server error; in each of those three cases the activity finishes.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int gameId = bundle != null ? bundle.getInt("id") : 0;
        // tag(this) marks the request with this activity, the key OkGo uses to cancel requests by
        // tag.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]);
        // ContextJsonConverter is given GameBean.class, so both callbacks receive a Response typed
        // as GameBean.
        request.execute((new ContextJsonConverter<GameBean>((Context)SYS3_4Activity.this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                    // A null response and a response with a null body take the same server error
                    // branch below.
                    GameBean body = response != null ? response.body() : null;
                    if (body != null) {
                        // The body is stored before the code check, so the message shown for a
                        // non-200 code is read from it.
                        gameBean = response.body();
                        if (gameBean.getCode() == 200) {
                            // Random order of the six questions
                            shuffledIndices = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5});
                            // Shuffling before updateQuestion fixes the question order for this
                            // run; each later call to loadGame draws a new order.
                            Collections.shuffle(shuffledIndices);
                            ImageView guizeImg = (ImageView) findCachedView(R.id.guize);
                            GameBean.GameData gameData = gameBean.getData();
                            StringBuilder rulePath = new StringBuilder();

                            rulePath.append(gameData.getHrefPrefix());
                            GameBean.GameData ruleData = gameBean.getData();

                            rulePath.append(ruleData.getImages());
                            // The rules image path is hrefPrefix followed by images from the
                            // response.
                            ImageLoader.loadGif(guizeImg, rulePath.toString());
                            // The rules button starts with its normal image; its focus listener
                            // below swaps it.
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sysRuleImageUrl);
                            // Each digit button 0 to 9 gets its own number image on its xzN_img
                            // view.
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0_img), ServerConfig.sysNum0ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz1_img), ServerConfig.sysNum1ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz2_img), ServerConfig.sysNum2ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz3_img), ServerConfig.sysNum3ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz4_img), ServerConfig.sysNum4ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz5_img), ServerConfig.sysNum5ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz6_img), ServerConfig.sysNum6ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz7_img), ServerConfig.sysNum7ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz8_img), ServerConfig.sysNum8ImageUrl);
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz9_img), ServerConfig.sysNum9ImageUrl);
                            // xz0 starts with the focus highlight drawn, matching the focus
                            // onKeyDown gives it when play starts.
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sys2_3_xz0), ServerConfig.sysNum0FocusImageUrl);
                            ImageView logoImg = (ImageView) findCachedView(R.id.age);
                            GameBean.GameData logoData = gameBean.getData();
                            StringBuilder logoPath = new StringBuilder();
                            logoPath.append(logoData.getHrefPrefix());
                            GameBean.GameData logoData2 = gameBean.getData();
                            logoPath.append(logoData2.getLogo());
                            ImageLoader.loadGif(logoImg, logoPath.toString());
                            // Draws the question for step 1 right away, while the rules are still
                            // shown.
                            updateQuestion();
                            GameBean.GameData firstGameData2 = gameBean.getData();
                            StringBuilder firstPath2 = new StringBuilder();
                            firstPath2.append(firstGameData2.getHrefPrefix());
                            GameBean.GameData gameData3 = gameBean.getData();
                            firstPath2.append(gameData3.getVoice());
                            // Plays the intro voice, then 1.5 seconds later the home voice, but
                            // only if the player is still on the rules screen at that time.
                            playBackgroundMusic(firstPath2.toString());
                            new Handler().postDelayed((Runnable) (new Runnable() {
                                public final void run() {
                                    // Play has already started, because onKeyDown clears inRules
                                    // when leaving the rules, so the home voice is skipped.
                                    if (!inRules) {
                                        return;
                                    }
                                    GameBean.GameData homeData = gameBean.getData();
                                    StringBuilder homePath = new StringBuilder();
                                    homePath.append(homeData.getHrefPrefix());
                                    GameBean.GameData homeData2 = gameBean.getData();
                                    homePath.append(homeData2.getVoiceHome());
                                    playBackgroundMusic(homePath.toString());
                                }
                            }), (long)1500);
                            ImageView guizePicView = (ImageView) findCachedView(R.id.guize_pic);
                            // Swaps the rules button between its focused and normal images as
                            // focus moves to and from it.
                            guizePicView.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageView focusedPic = (ImageView) findCachedView(R.id.guize_pic);
                                        String focusUrl = ServerConfig.sysRuleFocusImageUrl;
                                        ImageLoader.loadGif(focusedPic, focusUrl);
                                    } else {
                                        ImageView normalPic = (ImageView) findCachedView(R.id.guize_pic);
                                        String normalUrl = ServerConfig.sysRuleImageUrl;
                                        ImageLoader.loadGif(normalPic, normalUrl);
                                    }
                                }
                            }));
                            ImageView xz0View = (ImageView) findCachedView(R.id.sys2_3_xz0);
                            // Each digit button shows the highlight gif while it has focus and
                            // clears its image when focus leaves; all ten buttons use
                            // sysNum0FocusImageUrl for that highlight.
                            xz0View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz0), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz0)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz1View = (ImageView) findCachedView(R.id.sys2_3_xz1);
                            xz1View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz1), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz1)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz2View = (ImageView) findCachedView(R.id.sys2_3_xz2);
                            xz2View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz2), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz2)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz3View = (ImageView) findCachedView(R.id.sys2_3_xz3);
                            xz3View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz3), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz3)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz4View = (ImageView) findCachedView(R.id.sys2_3_xz4);
                            xz4View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz4), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz4)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz5View = (ImageView) findCachedView(R.id.sys2_3_xz5);
                            xz5View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz5), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz5)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz6View = (ImageView) findCachedView(R.id.sys2_3_xz6);
                            xz6View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz6), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz6)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz7View = (ImageView) findCachedView(R.id.sys2_3_xz7);
                            xz7View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz7), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz7)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz8View = (ImageView) findCachedView(R.id.sys2_3_xz8);
                            xz8View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz8), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz8)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            ImageView xz9View = (ImageView) findCachedView(R.id.sys2_3_xz9);
                            xz9View.setOnFocusChangeListener((android.view.View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                public final void onFocusChange(View view, boolean hasFocus) {
                                    if (hasFocus) {
                                        ImageLoader.loadGif((ImageView)findCachedView(R.id.sys2_3_xz9), ServerConfig.sysNum0FocusImageUrl);
                                    } else {
                                        ((ImageView)findCachedView(R.id.sys2_3_xz9)).setImageBitmap((Bitmap)null);
                                    }

                                }
                            }));
                            // Returns here so that a successful load does not reach the finish
                            // call below.
                            return;
                        }

                        // The server answered with a code other than 200, so its message is shown
                        // before the activity closes.
                        ToastUtils.showMessage(gameBean.getMessage());
                    } else {
                        // No body came back, so a server error is shown before the activity
                        // closes.
                        ToastUtils.showServerError(1);
                    }

                    // Reached by both failure branches above, so the activity closes in both
                    // cases.
                    SYS3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request also shows a server error, with its own code, and closes the
                // screen.
                ToastUtils.showServerError(2);
                SYS3_4Activity.this.finish();
            }
        }));
    }

    /**
     * Draws the question for the current step. Both the background view bj and the picture view
     * sys2_3_pic come from the image entry at shuffledIndices[step - 1], and each path is prefixed
     * with hrefPrefix. For example, with step 2 and a shuffle of [4, 1, 0, 5, 2, 3], entry 1 of
     * the images list is drawn.
     */
    private final void updateQuestion() {
        ImageView bgHeader = (ImageView) findCachedView(R.id.bj);
        GameBean.GameData gameData = gameBean.getData();
        StringBuilder headerPath = new StringBuilder();
        headerPath.append(gameData.getHrefPrefix());
        GameBean.GameData gameData2 = gameBean.getData();
        List<GameBean.GameData.GameImage> imagesList = gameData2.getImagesList();
        GameBean.GameData.GameImage gameImage = imagesList.get(shuffledIndices.get(step - 1));
        headerPath.append(gameImage.getBgImage());
        ImageLoader.loadGif(bgHeader, headerPath.toString());
        ImageView gamePic = (ImageView) findCachedView(R.id.sys2_3_pic);
        GameBean.GameData gameData3 = gameBean.getData();
        StringBuilder picPath = new StringBuilder();
        picPath.append(gameData3.getHrefPrefix());
        GameBean.GameData gameData4 = gameBean.getData();
        List<GameBean.GameData.GameImage> data = gameData4.getImagesList();
        GameBean.GameData.GameImage gameImage2 = data.get(shuffledIndices.get(step - 1));
        picPath.append(gameImage2.getImage());
        ImageLoader.loadGif(gamePic, picPath.toString());
    }

    /**
     * Acts on whatever view holds focus when the center key is pressed during play. The rules
     * button returns to the rules screen and replays its image and home voice. Each digit button
     * xzN checks N as the answer, using its own success and error views for feedback.
     */
    private final void handleFocusedSelection() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        switch (focusView.getId()) {
            case R.id.guize_pic:
                // With inRules set, the next center key press goes through the rules branch of
                // onKeyDown, which reopens input; answerEnabled is not restored on this path.
                this.inRules = true;
                ImageView guizeImg = (ImageView) findCachedView(R.id.guize);
                GameBean.GameData gameData = gameBean.getData();
                StringBuilder rulePath = new StringBuilder();

                rulePath.append(gameData.getHrefPrefix());
                GameBean.GameData ruleData = gameBean.getData();

                rulePath.append(ruleData.getImages());
                ImageLoader.loadGif(guizeImg, rulePath.toString());
                GameBean.GameData voiceData = gameBean.getData();
                StringBuilder voicePath = new StringBuilder();

                voicePath.append(voiceData.getHrefPrefix());
                GameBean.GameData voiceData2 = gameBean.getData();
                voicePath.append(voiceData2.getVoiceHome());
                playBackgroundMusic(voicePath.toString());
                return;
            // The number passed to checkAnswer is N from the id sys2_3_xzN, and it is compared
            // with the current image's seq.
            case R.id.sys2_3_xz0: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz0_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz0_error);
                this.checkAnswer(0, succ, error);
                return;
            }
            case R.id.sys2_3_xz1: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz1_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz1_error);
                this.checkAnswer(1, succ, error);
                return;
            }
            case R.id.sys2_3_xz2: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz2_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz2_error);
                this.checkAnswer(2, succ, error);
                return;
            }
            case R.id.sys2_3_xz3: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz3_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz3_error);
                this.checkAnswer(3, succ, error);
                return;
            }
            case R.id.sys2_3_xz4: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz4_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz4_error);
                this.checkAnswer(4, succ, error);
                return;
            }
            case R.id.sys2_3_xz5: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz5_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz5_error);
                this.checkAnswer(5, succ, error);
                return;
            }
            case R.id.sys2_3_xz6: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz6_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz6_error);
                this.checkAnswer(6, succ, error);
                return;
            }
            case R.id.sys2_3_xz7: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz7_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz7_error);
                this.checkAnswer(7, succ, error);
                return;
            }
            case R.id.sys2_3_xz8: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz8_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz8_error);
                this.checkAnswer(8, succ, error);
                return;
            }
            case R.id.sys2_3_xz9: {
                ImageView succ = (ImageView)findCachedView(R.id.sys2_3_xz9_succ);
                ImageView error = (ImageView)findCachedView(R.id.sys2_3_xz9_error);
                this.checkAnswer(9, succ, error);
                return;
            }
            // Any other focused view is ignored.
            default:
                return;
        }
    }

    /**
     * Looks a view up with findViewById once and then serves it from viewCache by id. A lookup
     * that finds nothing stores null, so the next call for that id searches again.
     */
    public View findCachedView(int i) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(Integer.valueOf(i));
        if(cachedView == null) {
            cachedView = this.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), cachedView);
        }

        return cachedView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGame, because its callback looks up views from this
        // layout.
        this.setContentView(R.layout.act_sys3_4);
        this.random = ThreadLocalRandom.current();
        // Starts the fetch; the screen has no questions until the response arrives.
        loadGame();
    }

    /**
     * Handles only the center key and checks the state in this order: a finished game closes the
     * activity, a pending restart reloads the game, the rules screen gives way to play, and
     * otherwise the focused button is answered. Every key is then also passed to super.onKeyDown.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is the D-pad center key
        if(keyCode == 23) {
            if(this.finishing) {
                this.finish();
            } else if(this.restartPending) {
                // Resets the flags a new run needs before loadGame fetches and reshuffles; step
                // goes back to 1 so that updateQuestion reads the first shuffled entry.
                this.restartPending = false;
                this.inRules = true;
                this.firstStart = true;
                this.step = 1;
                this.loadGame();
            } else {
                ImageView imageView;
                if(this.inRules) {
                    // Focus starts on digit 0, matching the highlight loadGame drew on it.
                    imageView = (ImageView)this.findCachedView(R.id.sys2_3_xz0);
                    imageView.requestFocus();
                    // Only the first exit from the rules zeroes totalAnswer and resets the timer;
                    // later returns to the rules through the rules button leave both as they are.
                    if(this.firstStart) {
                        this.totalAnswer = 0;
                        this.resetTimer();
                        this.firstStart = false;
                    }

                    // Input opens here, which also brings back input after the rules button path
                    // left answerEnabled false.
                    this.answerEnabled = true;
                    this.inRules = false;
                    imageView = (ImageView)this.findCachedView(R.id.guize);
                    imageView.setImageBitmap((Bitmap)null);
                    // Stops the rules voice as play begins; mediaPlayer belongs to the base class.
                    this.mediaPlayer.stop();
                } else {
                    imageView = (ImageView)this.findCachedView(R.id.guize);
                    // Clears the rules view on each press during play.
                    imageView.setImageBitmap((Bitmap)null);
                    // Presses made while an earlier answer's feedback is still running are dropped
                    // here.
                    if(this.answerEnabled) {
                        this.answerEnabled = false;
                        this.handleFocusedSelection();
                    }
                }
            }
        }

        // The key event always goes on to the base class, whether or not it was handled above.
        return super.onKeyDown(keyCode, event);
    }
}
