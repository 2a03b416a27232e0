/*
 * Runs a four-round picture quiz driven by the remote's OK key. loadGame fetches a GameBean for
 * the id passed in the launch bundle, draws four choice pictures and shuffles the indexes 0 to 3
 * into the order in which targets are asked. refreshBackground shows the current target's
 * background, picked through shuffledIndexes at position step - 1. onKeyDown moves between a rules
 * phase (canAnswer true), an answering phase and the end state; in the answering phase it hands
 * the focused view to handleSelection, which maps it to a picture index for checkAnswer.
 * checkAnswer compares image ids and branches to showCorrect, which advances step after three
 * seconds, or to showWrong, which lowers the score and unlocks input after one second. canSelect
 * is cleared before each check and set again by those delayed callbacks, so presses made during
 * feedback start no new check.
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

public final class SLSMQ5_6Activity extends BaseGameActivity {

    // Order in which the four pictures are asked for
    private ArrayList<Integer> shuffledIndexes;
    /**
     * Lazily created map from view id to the View returned by findViewById, filled by
     * findCachedView so repeated lookups of the same id skip the view tree search.
     */
    private HashMap viewCache;
    /**
     * Read here only to cancel it when the fourth target is answered, and that cancel call is
     * guarded by a null check.
     */
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Set once the fourth correct answer has been handled; from then on the OK key only closes the
     * activity.
     */
    private boolean gameFinished;
    /**
     * When true, the next OK press clears this flag, returns to the rules phase at step 1 and
     * fetches the game again.
     */
    private boolean gameRestarting;
    /**
     * Server response for the current game, set in the network success callback, so every method
     * that reads it assumes loadGame has already succeeded.
     */
    private GameBean gameBean;

    /**
     * Current round, 1 to 4, used as shuffledIndexes.get(step - 1), so it must be between 1 and 4
     * whenever refreshBackground or checkAnswer runs; for example step 3 reads the third shuffled
     * index.
     */
    private int step = 1;
    private int level = 1;
    /**
     * True while the rules screen is up; the first OK press in this state starts the answering
     * phase, and choosing the rules picture sets it back to true.
     */
    private boolean canAnswer = true;
    /**
     * Guards the one-time reset of totalAnswer and the timer on the first OK press after a load or
     * restart; later returns from the rules screen leave both alone.
     */
    private boolean firstPress = true;
    /**
     * Input lock for answers: cleared before each check and set again only by the delayed
     * callbacks in showCorrect and showWrong, or by an OK press in the rules phase.
     */
    private boolean canSelect = true;
    /**
     * Starts at 100 and only goes down in showWrong, never below 60; the value it holds at the
     * fourth correct answer is submitted and displayed.
     */
    private int score = 100;

/**
 * Static accessor so the anonymous callbacks in loadGame can read the field; it hands back the
 * field itself, not a copy.
 */
public static final GameBean getGameBean(SLSMQ5_6Activity activity) {
        GameBean gameBean =  activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

/**
 * Grades a choice by comparing the id of the chosen picture (imageIndex) with the id of the
 * current target, imagesList.get(shuffledIndexes.get(step - 1)). For example with shuffledIndexes
 * [2, 0, 3, 1] and step 2 the target is image 0, so only the first choice (imageIndex 0) counts as
 * correct. totalAnswer is raised on every check, right or wrong. Because ids rather than positions
 * are compared, two images sharing an id would both be accepted.
 */
private final void checkAnswer(int imageIndex, ImageView targetImageView, ImageView errorImageView) {
        totalAnswer++;
        GameBean gameBean =  this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data,  "gameBean.data");
        Object data1 = data.getImagesList().get(imageIndex);
        e.a(data1,  "gameBean.data.imagesList.get(i)");
        int i =  ((GameBean.GameData.GameImage) data1).getId();
        GameBean gameBean2 =  this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2,  "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList =  data2.getImagesList();
        ArrayList<Integer> list =  shuffledIndexes;
        if (list == null) {
            e.b("list");
        }
        Object index = list.get(step - 1);
        e.a(index, "list.get(setp - 1)");
        Object data3 = imagesList.get(((Number) index).intValue());
        e.a(data3,  "gameBean.data.imagesList.get(list.get(setp - 1))");
        // On a match the chosen picture's imageShow gif is drawn on its pic view before
        // showCorrect plays the sound and waits; on a miss the error gif goes on the choice's
        // error view instead.
        if (i ==  ((GameBean.GameData.GameImage) data3).getId()) {
            StringBuilder stringBuilder = new StringBuilder();
            GameBean gameBean3 =  this.gameBean;
            if (gameBean3 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data4 = gameBean3.getData();
            e.a(data4,  "gameBean.data");
            // Asset paths from the server are joined to hrefPrefix; String.valueOf turns a null
            // part into the text "null" rather than throwing.
            stringBuilder.append(String.valueOf(data4.getHrefPrefix()));
            GameBean gameBean4 =  this.gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data5 = gameBean4.getData();
            e.a(data5,  "gameBean.data");
            Object data6 = data5.getImagesList().get(imageIndex);
            e.a(data6,  "gameBean.data.imagesList.get(i)");
            stringBuilder.append(String.valueOf(((GameBean.GameData.GameImage) data6).getImageShow()));
            String stringBuilder2 =  stringBuilder.toString();
            ImageLoader.loadGif(targetImageView,  stringBuilder2);
            showCorrect(targetImageView);
        } else {
            showWrong(errorImageView);
        }
    }

/**
 * Plays the voiceCorrect sound, then after three seconds clears the overlay and either ends the
 * game or moves to the next round. canSelect stays false for the whole three seconds, so OK
 * presses during the feedback start no further check.
 */
private final void showCorrect(ImageView targetImageView) {
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean =  this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data,  "gameBean.data");
        stringBuilder.append(String.valueOf(data.getHrefPrefix()));
        GameBean gameBean2 =  this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2,  "gameBean.data");
        stringBuilder.append(String.valueOf(data2.getVoiceCorrect()));
        playBackgroundMusic(stringBuilder.toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The imageShow overlay drawn in checkAnswer is removed whether or not the game
                // continues.
                targetImageView.setImageBitmap(null);
                // The fourth correct answer ends the game
                if (step == 4) {
                    // Cancels the timer before the result is submitted, so it delivers no more
                    // ticks on the result screen.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Set before submitting, so the very next OK press takes the finish branch in
                    // onKeyDown.
                    gameFinished = true;
                    submitGameResult(score);
                    ImageView imageView = (ImageView)findCachedView(R.id.guize);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                    // The rules view guize is reused to show the imagesFocus result picture, while
                    // fenshu shows the final score as text.
                    stringBuilder.append(String.valueOf(gameBean.getData().getImagesFocus()));
                    String stringBuilder2 = stringBuilder.toString();
                    ImageLoader.loadGif(imageView, stringBuilder2);
                    TextView imageView2 = (TextView)findCachedView(R.id.fenshu);
                    imageView2.setText(String.valueOf(score));
                    StringBuilder voice = new StringBuilder();
                    voice.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                    voice.append(String.valueOf(gameBean.getData().getVoiceSuccess()));
                    playBackgroundMusic(voice.toString());
                } else {
                    // Unlocks input and advances, e.g. from step 2 to 3, after which
                    // refreshBackground shows the background of the image at
                    // shuffledIndexes.get(2).
                    canSelect = true;
                    step++;
                    refreshBackground();
                }
            }
        }, 3000L);
    }

/**
 * Static setter for step, one of the static accessors that let code outside the instance reach the
 * private fields.
 */
public static final void setStep(SLSMQ5_6Activity activity, int step) {
         activity.step = step;
    }

public static final void setGameBean(SLSMQ5_6Activity activity, GameBean gameBean) {
         activity.gameBean = gameBean;
    }

/**
 * Stores the index list; loadGame passes a fresh [0, 1, 2, 3] list here just before shuffling it.
 */
public static final void setShuffledIndexes(SLSMQ5_6Activity activity, ArrayList list) {
         activity.shuffledIndexes = list;
    }

public static final void setGameFinished(SLSMQ5_6Activity activity, boolean gameFinished) {
         activity.gameFinished = gameFinished;
    }

/**
 * Returns the stored list object itself, so Collections.shuffle in loadGame reorders the list that
 * later lookups read.
 */
public static final ArrayList getShuffledIndexes(SLSMQ5_6Activity activity) {
        ArrayList arrayList =  activity.shuffledIndexes;
        if (arrayList == null) {
            e.b("list");
        }
        return arrayList;
    }

/**
 * Marks a wrong choice: lowers the score, shows the shared error gif on the choice's error view
 * and plays voiceError, then after one second clears that view and unlocks input. step is left
 * unchanged, so the same target stays asked.
 */
private final void showWrong(ImageView targetImageView) {
        // Each wrong answer costs 5 points while the score is above 60
        if (score > 60) {
            // From 65 this gives 60; at 60 the test fails, so eight wrong answers reach the floor
            // and any further ones leave the score at 60.
            score -= 5;
        }
        ImageLoader.loadGif(targetImageView,  ServerConfig.slsmqErrorFocusImageUrl);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean =  this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data,  "gameBean.data");
        stringBuilder.append(String.valueOf(data.getHrefPrefix()));
        GameBean gameBean2 =  this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2,  "gameBean.data");
        stringBuilder.append(String.valueOf(data2.getVoiceError()));
        playBackgroundMusic(stringBuilder.toString());
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                // The error gif is removed and canSelect restored together, so the player can try
                // another picture for the same target.
                targetImageView.setImageBitmap(null);
                canSelect = true;
            }
        }, 1000L);
    }

public static final void setCanSelect(SLSMQ5_6Activity activity, boolean canSelect) {
         activity.canSelect = canSelect;
    }

/**
 * Static bridge to the private refreshBackground, in line with the other static accessors.
 */
public static final void refreshBackgroundOf(SLSMQ5_6Activity activity) {
         activity.refreshBackground();
    }

/**
 * True means the rules phase is showing; the delayed home-voice callback checks this before
 * playing.
 */
public static final boolean isCanAnswer(SLSMQ5_6Activity activity) {
        return activity.canAnswer;
    }

/**
 * Returns the current round, 1 to 4.
 */
public static final int getStep(SLSMQ5_6Activity activity) {
        return activity.step;
    }

/**
 * Returns the timer field, which may be null.
 */
public static final CountDownTimer getCountDownTimer(SLSMQ5_6Activity activity) {
        return activity.countDownTimer;
    }

/**
 * Returns the current score, between 60 and 100.
 */
public static final int getScore(SLSMQ5_6Activity activity) {
        return activity.score;
    }

/**
 * Reads the game id from the "bundle" extra, using 0 when that extra is missing, and requests the
 * game with OkGo tagged with this activity. The success callback closes the activity on an empty
 * body or on a code other than 200, and otherwise sets up the whole screen. A request error shows
 * server error 2 and closes the activity as well.
 */
private final void loadGame() {
        int id;
        Bundle bundleExtra =  getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            int i =  bundleExtra.getInt("id");
            id = i;
        } else {
            id = 0;
        }
        // The id is sent as a request parameter, and the response is converted by
        // ContextJsonConverter given GameBean.class.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean = null;
                // A null response or a null body skips setup and goes to server error 1, then
                // closes the screen.
                if ((response == null ? null : response.body()) != null) {
                    if (response != null) {
                        gameBean = response.body();
                    }
                    e.a(gameBean, "response?.body()");
                    SLSMQ5_6Activity.setGameBean(SLSMQ5_6Activity.this, gameBean);
                    // Only code 200 sets up the game; any other code shows the server's message
                    // and falls through to finish.
                    if (SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this).getCode() == 200) {
                        // A fresh list on every load, shuffled in place, e.g. to [3, 1, 0, 2],
                        // which makes image 3 the first target and image 2 the last.
                        SLSMQ5_6Activity.setShuffledIndexes(SLSMQ5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3}));
                        Collections.shuffle((List) SLSMQ5_6Activity.getShuffledIndexes(SLSMQ5_6Activity.this));
                        // guize shows the rules picture from images, and guize_pic gets the fixed
                        // rule image from ServerConfig.
                        ImageView imageView = (ImageView)findCachedView(R.id.guize);
                        StringBuilder stringBuilder = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder.append(String.valueOf(gameBean.getData().getImages()));
                        String stringBuilder2 =  stringBuilder.toString();
                        ImageLoader.loadGif(imageView,  stringBuilder2);
                        ImageLoader.loadGif((ImageView)findCachedView(R.id.guize_pic),  ServerConfig.ruleImageAltUrl);
                        // The four choice views show imagesList entries 0 to 3 in list order; only
                        // the target order is shuffled. The list must hold at least four entries
                        // for these get calls to succeed.
                        ImageView imageView2 = (ImageView)findCachedView(R.id.slsmq5_6_xz1_pic);
                        StringBuilder stringBuilder3 = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder3.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        Object data = gameBean.getData().getImagesList().get(0);
                        e.a(data,  "gameBean.data.imagesList.get(0)");
                        stringBuilder3.append(String.valueOf(((GameBean.GameData.GameImage) data).getImage()));
                        String sb = stringBuilder3.toString();
                        ImageLoader.loadGif(imageView2,  sb);
                        ImageView imageView10 = (ImageView)findCachedView(R.id.slsmq5_6_xz2_pic);
                        StringBuilder stringBuilder5 = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder5.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        Object data6 = gameBean.getData().getImagesList().get(1);
                        e.a(data6,  "gameBean.data.imagesList.get(1)");
                        stringBuilder5.append(String.valueOf(((GameBean.GameData.GameImage) data6).getImage()));
                        String sb2 =  stringBuilder5.toString();
                        ImageLoader.loadGif(imageView10,  sb2);
                        ImageView imageView3 = (ImageView)findCachedView(R.id.slsmq5_6_xz3_pic);
                        StringBuilder stringBuilder7 = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder7.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        Object data11 = gameBean.getData().getImagesList().get(2);
                        e.a(data11,  "gameBean.data.imagesList.get(2)");
                        stringBuilder7.append(String.valueOf(((GameBean.GameData.GameImage) data11).getImage()));
                        String sb3 =  stringBuilder7.toString();
                        ImageLoader.loadGif(imageView3,  sb3);
                        ImageView imageView4 = (ImageView)findCachedView(R.id.slsmq5_6_xz4_pic);
                        StringBuilder stringBuilder9 = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder9.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        Object data16 = gameBean.getData().getImagesList().get(3);
                        e.a(data16,  "gameBean.data.imagesList.get(3)");
                        stringBuilder9.append(String.valueOf(((GameBean.GameData.GameImage) data16).getImage()));
                        String sb4 =  stringBuilder9.toString();
                        ImageLoader.loadGif(imageView4,  sb4);
                        // Draws the background for the current step, which is 1 on a fresh or
                        // restarted load.
                        refreshBackground();
                        StringBuilder stringBuilder13 = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder13.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder13.append(String.valueOf(gameBean.getData().getVoice()));
                        String stringBuilder24 =  stringBuilder13.toString();
                        // Plays the intro voice now, and 1.5 seconds later the voiceHome sound
                        // unless the player has left the rules phase by then.
                        playBackgroundMusic(stringBuilder24);
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                // canAnswer is false here only if OK was pressed within the 1.5
                                // seconds, in which case the home voice is skipped.
                                if (!canAnswer) {
                                    return;
                                }
                                StringBuilder stringBuilder = new StringBuilder();
                                GameBean gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                e.a(gameBean.getData(),  "gameBean.data");
                                stringBuilder.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                                gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                e.a(gameBean.getData(),  "gameBean.data");
                                stringBuilder.append(String.valueOf(gameBean.getData().getVoiceHome()));
                                String stringBuilder2 = stringBuilder.toString();
                                playBackgroundMusic(stringBuilder2);
                            }
                        }, 1500L);
                        // Focus on the rules picture shows the rule-focus gif and losing focus
                        // clears it, so only the focused item carries a highlight.
                        ImageView imageView5 = (ImageView)findCachedView(R.id.guize_pic);
                        e.a(imageView5,  "guize_pic");
                        imageView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView)findCachedView(R.id.guize_pic),  ServerConfig.slsmqRuleFocusImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        });
                        // Each choice view shows its own image's imageFocus gif while focused and
                        // clears it on blur; the index used here (0 to 3) is the same one
                        // handleSelection assigns to that view.
                        ImageView imageView6 = (ImageView)findCachedView(R.id.slsmq5_6_xz1);
                        e.a(imageView6,  "slsmq5_6_xz1");
                        imageView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    String stringBuilder;
                                    ImageView imageView = (ImageView)findCachedView(R.id.slsmq5_6_xz1);
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    GameBean gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    stringBuilder2.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                                    gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    Object data = gameBean.getData().getImagesList().get(0);
                                    e.a(data,  "gameBean.data.imagesList.get(0)");
                                    stringBuilder2.append(String.valueOf(((GameBean.GameData.GameImage) data).getImageFocus()));
                                    stringBuilder = stringBuilder2.toString();
                                    ImageLoader.loadGif(imageView,  stringBuilder);
                                } else {
                                    ((ImageView)findCachedView(R.id.slsmq5_6_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView7 = (ImageView)findCachedView(R.id.slsmq5_6_xz2);
                        e.a(imageView7,  "slsmq5_6_xz2");
                        imageView7.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    String stringBuilder;
                                    ImageView imageView = (ImageView)findCachedView(R.id.slsmq5_6_xz2);
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    GameBean gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    stringBuilder2.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                                    gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    Object data = gameBean.getData().getImagesList().get(1);
                                    e.a(data,  "gameBean.data.imagesList.get(1)");
                                    stringBuilder2.append(String.valueOf(((GameBean.GameData.GameImage) data).getImageFocus()));
                                    stringBuilder = stringBuilder2.toString();
                                    ImageLoader.loadGif(imageView,  stringBuilder);
                                } else {
                                    ((ImageView)findCachedView(R.id.slsmq5_6_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView8 = (ImageView)findCachedView(R.id.slsmq5_6_xz3);
                        e.a(imageView8,  "slsmq5_6_xz3");
                        imageView8.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    String stringBuilder;
                                    ImageView imageView = (ImageView)findCachedView(R.id.slsmq5_6_xz3);
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    GameBean gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    stringBuilder2.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                                    gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    Object data = gameBean.getData().getImagesList().get(2);
                                    e.a(data,  "gameBean.data.imagesList.get(2)");
                                    stringBuilder2.append(String.valueOf(((GameBean.GameData.GameImage) data).getImageFocus()));
                                    stringBuilder = stringBuilder2.toString();
                                    ImageLoader.loadGif(imageView,  stringBuilder);
                                } else {
                                    ((ImageView)findCachedView(R.id.slsmq5_6_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView imageView9 = (ImageView)findCachedView(R.id.slsmq5_6_xz4);
                        e.a(imageView9,  "slsmq5_6_xz4");
                        imageView9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    String stringBuilder;
                                    ImageView imageView = (ImageView)findCachedView(R.id.slsmq5_6_xz4);
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    GameBean gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    stringBuilder2.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                                    gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                                    e.a(gameBean.getData(),  "gameBean.data");
                                    Object data = gameBean.getData().getImagesList().get(3);
                                    e.a(data,  "gameBean.data.imagesList.get(3)");
                                    stringBuilder2.append(String.valueOf(((GameBean.GameData.GameImage) data).getImageFocus()));
                                    stringBuilder = stringBuilder2.toString();
                                    ImageLoader.loadGif(imageView,  stringBuilder);
                                } else {
                                    ((ImageView)findCachedView(R.id.slsmq5_6_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        StringBuilder stringBuilder15 = new StringBuilder();
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder15.append(String.valueOf(gameBean.getData().getHrefPrefix()));
                        gameBean = SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this);
                        e.a(gameBean.getData(),  "gameBean.data");
                        stringBuilder15.append(String.valueOf(gameBean.getData().getVoiceError()));
                        String stringBuilder28 =  stringBuilder15.toString();
                        // After 200 ms the first choice takes focus, which fires its focus
                        // listener and draws its highlight.
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                ((ImageView)SLSMQ5_6Activity.this.findCachedView(R.id.slsmq5_6_xz1)).requestFocus();
                                ((ImageView)SLSMQ5_6Activity.this.findCachedView(R.id.slsmq5_6_xz1)).requestFocusFromTouch();
                            }
                        }, 200L);
                        // Leaves the success callback here so the setup path never reaches the
                        // finish call below.
                        return;
                    }
                    ToastUtils.showMessage(SLSMQ5_6Activity.getGameBean(SLSMQ5_6Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached only for a null body or a non-200 code, so the screen closes after the
                // toast.
                SLSMQ5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Any request error closes the screen after showing server error 2.
                ToastUtils.showServerError(2);
                SLSMQ5_6Activity.this.finish();
            }
        });
    }

    /**
     * Loads into bj the bgImage of the current target, found through shuffledIndexes.get(step -
     * 1); e.g. step 1 with [2, 0, 3, 1] shows image 2's background. Called on load and after each
     * correct answer except the fourth.
     */
    private final void refreshBackground() {
        ImageView imageView = (ImageView)findCachedView(R.id.bj);
        StringBuilder stringBuilder = new StringBuilder();
        GameBean gameBean =  this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data,  "gameBean.data");
        stringBuilder.append(String.valueOf(data.getHrefPrefix()));
        GameBean gameBean2 =  this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2,  "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList =  data2.getImagesList();
        ArrayList<Integer> list =  shuffledIndexes;
        if (list == null) {
            e.b("list");
        }
        Object index = list.get(step - 1);
        e.a(index, "list.get(setp - 1)");
        Object data3 = imagesList.get(((Number) index).intValue());
        e.a(data3,  "gameBean.data.imagesList.get(list.get(setp - 1))");
        stringBuilder.append(String.valueOf(((GameBean.GameData.GameImage) data3).getBgImage()));
        String stringBuilder2 =  stringBuilder.toString();
        ImageLoader.loadGif(imageView,  stringBuilder2);
    }

    /**
     * Acts on whichever view in the window holds focus. The rules picture sends the game back to
     * the rules phase, and each of the four choice views maps to image index 0 to 3 together with
     * its pic overlay and error view for checkAnswer. Focus on any other view returns without a
     * check.
     */
    private final void handleSelection() {
        Window window =  getWindow();
        e.a(window,  "window");
        View decorView =  window.getDecorView();
        e.a(decorView,  "window.decorView");
        View focus = decorView.findFocus();
        e.a(focus,  "focusView");
        if (focus.getId() == R.id.guize_pic) {
            // Setting canAnswer puts onKeyDown back in its rules branch, so the next OK press
            // restores canSelect, clears guize and stops the media player; firstPress is already
            // false, so the timer and totalAnswer are not reset again.
            canAnswer = true;
            ImageView imageView = (ImageView)findCachedView(R.id.guize);
            StringBuilder stringBuilder = new StringBuilder();
            GameBean gameBean =  this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            GameBean.GameData data = gameBean.getData();
            e.a(data,  "gameBean.data");
            stringBuilder.append(String.valueOf(data.getHrefPrefix()));
            GameBean gameBean2 =  this.gameBean;
            if (gameBean2 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data2 = gameBean2.getData();
            e.a(data2,  "gameBean.data");
            stringBuilder.append(String.valueOf(data2.getImages()));
            String stringBuilder2 =  stringBuilder.toString();
            ImageLoader.loadGif(imageView,  stringBuilder2);
            StringBuilder stringBuilder3 = new StringBuilder();
            GameBean gameBean3 =  this.gameBean;
            if (gameBean3 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data3 = gameBean3.getData();
            e.a(data3,  "gameBean.data");
            stringBuilder3.append(String.valueOf(data3.getHrefPrefix()));
            GameBean gameBean4 =  this.gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data4 = gameBean4.getData();
            e.a(data4,  "gameBean.data");
            stringBuilder3.append(String.valueOf(data4.getVoiceHome()));
            String stringBuilder4 =  stringBuilder3.toString();
            playBackgroundMusic(stringBuilder4);
        } else {
            int i;
            ImageView xiu1pic;
            ImageView imageView3;
            String str;
            // The index picked here must match the one the focus listeners use for the same view,
            // because checkAnswer reads imagesList at this index.
            switch (focus.getId()) {
                case R.id.slsmq5_6_xz1:
                    i = 0;
                    xiu1pic = (ImageView)findCachedView(R.id.slsmq5_6_pic1);
                    e.a(xiu1pic,  "slsmq5_6_pic1");
                    imageView3 = (ImageView)findCachedView(R.id.slsmq5_6_xz1_error);
                    str = "slsmq5_6_xz1_error";
                    break;
                case R.id.slsmq5_6_xz2:
                    i = 1;
                    xiu1pic = (ImageView)findCachedView(R.id.slsmq5_6_pic2);
                    e.a(xiu1pic,  "slsmq5_6_pic2");
                    imageView3 = (ImageView)findCachedView(R.id.slsmq5_6_xz2_error);
                    str = "slsmq5_6_xz2_error";
                    break;
                case R.id.slsmq5_6_xz3:
                    i = 2;
                    xiu1pic = (ImageView)findCachedView(R.id.slsmq5_6_pic3);
                    e.a(xiu1pic,  "slsmq5_6_pic3");
                    imageView3 = (ImageView)findCachedView(R.id.slsmq5_6_xz3_error);
                    str = "slsmq5_6_xz3_error";
                    break;
                case R.id.slsmq5_6_xz4:
                    i = 3;
                    xiu1pic = (ImageView)findCachedView(R.id.slsmq5_6_pic4);
                    e.a(xiu1pic,  "slsmq5_6_pic4");
                    imageView3 = (ImageView)findCachedView(R.id.slsmq5_6_xz4_error);
                    str = "slsmq5_6_xz4_error";
                    break;
                default:
                    return;
            }
            e.a(imageView3,  str);
            checkAnswer(i, xiu1pic, imageView3);
        }
    }

    /**
     * Returns the view for an id and searches the layout only when the map has no entry; an id
     * that findViewById does not resolve is stored as null and is searched again on each call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View targetView = (View) this.viewCache.get(Integer.valueOf(i));
        if (targetView == null) {
            targetView = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), targetView);
        }
        return targetView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before loadGame, since the network callback looks up views in it.
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.act_slsmq5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        // 23 is the remote's OK key
        if (keyCode == 23) {
            // Tested first so that once the fourth answer is in, OK always closes the screen.
            if (gameFinished) {
                finish();
            } else if (gameRestarting) {
                // Restores the start-of-game flags before fetching again; loadGame then reshuffles
                // the targets and redraws step 1.
                gameRestarting = false;
                canAnswer = true;
                firstPress = true;
                step = 1;
                loadGame();
            } else if (canAnswer) {
                // Only the first press after a load or restart clears totalAnswer and calls
                // resetTimer.
                if (firstPress) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPress = false;
                }
                canSelect = true;
                canAnswer = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the intro or home voice as the answering phase begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // canSelect is cleared before the check so that a second press during the feedback
                // delay is ignored.
                if (canSelect) {
                    canSelect = false;
                    handleSelection();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
