/*
 * Runs a seven-round picture-matching game driven by the remote's confirm key. Content is fetched
 * by id and shown as two rows: seven reference pictures in server order, and seven blurred choice
 * tiles in shuffled order. Each round the player selects the tile whose image matches the
 * highlighted reference picture. loadGameData builds the board and installs focus listeners, while
 * onKeyDown moves between the guide, playing, timed-out and finished states through the flags
 * guideActive, answerLocked and timeUp. handleFocusedSelect and checkAnswer turn a press on the
 * focused tile into correct or wrong feedback, and canPress blocks further presses until that
 * feedback's delayed Runnable runs. step advances from 1 to 7 on correct picks, and a 90-second
 * CountDownTimer ends the game with a score of 0 if it expires first.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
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

/**
 * State is shared between the key handler, the timer callbacks and the delayed Runnables through
 * the fields below rather than passed as arguments, so changing what one flag means affects every
 * path that reads it.
 */
public final class MLDYM5_6Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to the View found for it, filled only by findViewCached.
     */
    private HashMap viewCache;
    /**
     * Server response for the current game; null until the first successful load, which onKeyDown
     * checks before leaving the guide. Every image and voice URL is its hrefPrefix followed by a
     * path from this bean.
     */
    private GameBean gameBean;
    /**
     * Permutation of 0..6 where entry k is the imagesList index shown on choice tile k+1; rebuilt
     * on every load, so a restart also reshuffles the tiles.
     */
    private ArrayList<Integer> shuffledList;
    private ThreadLocalRandom random;
    /**
     * Current round, 1 to 7; round n asks for imagesList entry n-1. Only playCorrectFeedback
     * advances it and only the restart branch of onKeyDown resets it.
     */
    private int step = 1;
    private int unusedStep = 1;
    /**
     * True while the guide image covers the board, when confirm dismisses it instead of answering;
     * set again when the rule button is selected.
     */
    private boolean guideActive = true;
    /**
     * True until the guide is first dismissed after a load; that first dismissal starts the
     * countdown, later reopenings of the guide do not.
     */
    private boolean firstRound = true;
    /**
     * Gate against repeated presses: cleared before a selection is handled and set again only by
     * the feedback Runnables or the guide dismissal, so presses during the 1 s feedback are
     * dropped.
     */
    private boolean canPress = true;
    /**
     * Starts at 100 and loses 5 per wrong pick only while above 60, so a completed game scores
     * between 60 and 100.
     */
    private int score = 100;
    /**
     * The single live countdown; startCountDown cancels the previous one before replacing it, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when round 7 is solved; the next confirm press then finishes the activity.
     */
    private boolean timeUp;
    /**
     * Set when the countdown expires; the next confirm press then restarts the game instead of
     * answering.
     */
    private boolean answerLocked;

    /**
     * Resets the on-screen counter to 90 and starts a 90 000 ms timer ticking every 1000 ms.
     * Cancelling any earlier timer first keeps two timers from both writing the label and both
     * firing onFinish after a restart.
     */
    private final void startCountDown() {
        TextView zbt5_6_time_tv = (TextView) this.findViewCached(R.id.zbt5_6_time_tv);
        zbt5_6_time_tv.setText("90");
        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(90000L, 1000L) { // 总时长90秒
            @Override
            public void onTick(long millisUntilFinished) {
                TextView zbt5_6_time_tv = (TextView) MLDYM5_6Activity.this.findViewCached(R.id.zbt5_6_time_tv);
                // Whole seconds left, truncated by integer division: 45 300 ms remaining shows 45.
                String text = String.valueOf(millisUntilFinished / 1000);
                zbt5_6_time_tv.setText(text);
            }

            @Override
            public void onFinish() {
                // Locks answering so onKeyDown sends the next confirm to the restart branch, and
                // uploads 0 as the result of a timed-out game.
                answerLocked = true;
                uploadScore(0);
                // 时间到了播放失败音频
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                // 显示失败界面
                ImageView guize = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize);
                // The fail screen reuses the guide view guize, covering the board with the
                // imagesCurrent image.
                String prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                ImageLoader.loadGif(guize, prefix + MLDYM5_6Activity.this.gameBean.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * Fetches the game by the id in the intent's bundle, sending 0 when there is no bundle, and
     * builds the whole board in onSuccess. Every failure, whether onError, an empty body or a code
     * other than 200, shows a toast and closes the activity. Also called again by the restart
     * branch of onKeyDown.
     */
    private final void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;

        // The id is the only query parameter; ContextJsonConverter is given GameBean.class to
        // produce the typed response.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = response != null ? response.body() : null;
                if (body != null) {
                    MLDYM5_6Activity activity = MLDYM5_6Activity.this;
                    if (response != null) {
                        body = response.body();
                    } else {
                        body = null;
                    }

                    activity.gameBean = body;
                    // Only code 200 builds the board; any other code falls through to a toast of
                    // the server message and finish().
                    if (MLDYM5_6Activity.this.gameBean.getCode() == 200) {
                        // Fresh random tile order. Example: with [3,0,6,1,5,2,4], tile xz1 shows
                        // image 3 and tile xz3 shows image 6, so round 4 (image index 3) is
                        // answered on xz1. imagesList needs at least seven entries, or the get
                        // calls below throw.
                        MLDYM5_6Activity.this.shuffledList = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4, 5, 6});
                        Collections.shuffle(MLDYM5_6Activity.this.shuffledList);
                        ImageView guize = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize);
                        String prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        // The guide screen is shown first; guideActive is already true, so the
                        // first confirm press dismisses it rather than answering.
                        ImageLoader.loadGif(guize, prefix + MLDYM5_6Activity.this.gameBean.getData().getImages());

                        ImageView bg = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.bj);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        ImageLoader.loadGif(bg, prefix + MLDYM5_6Activity.this.gameBean.getData().getBgImages());


                        // The rule button and timer icon come from fixed ServerConfig URLs rather
                        // than from the game's own assets.
                        ImageLoader.loadGif((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize_pic), ServerConfig.ruleImageUrl);
                        ImageLoader.loadGif((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.zbt5_6_time_iv), ServerConfig.kldjyTimeImageUrl);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz1_succ)).setImageBitmap(null);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz2_succ)).setImageBitmap(null);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz3_succ)).setImageBitmap(null);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz4_succ)).setImageBitmap(null);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz5_succ)).setImageBitmap(null);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz6_succ)).setImageBitmap(null);
                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.sdzp5_6_xz7_succ)).setImageBitmap(null);

                        // 选项按打乱后的顺序显示模糊图
                        ImageView choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz1);
                        // Each tile starts on the blurred version of its shuffled image; the focus
                        // listeners below swap to the focus version and back using the same
                        // shuffled position.
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        List<GameBean.GameData.GameImage> imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(0)).getImageBlur());
                        choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz2);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(1)).getImageBlur());
                        choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz3);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(2)).getImageBlur());
                        choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz4);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(3)).getImageBlur());
                        choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz5);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(4)).getImageBlur());
                        choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz6);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(5)).getImageBlur());
                        choiceView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz7);
                        prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        imagesList = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                        ImageLoader.loadGif(choiceView, prefix + imagesList.get(MLDYM5_6Activity.this.shuffledList.get(6)).getImageBlur());
                        // Draws the reference row and the highlight for step, which is 1 after
                        // onCreate or a restart.
                        MLDYM5_6Activity.this.showPictures();
                        String voicePrefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                        MLDYM5_6Activity.this.playBackgroundMusic(voicePrefix + MLDYM5_6Activity.this.gameBean.getData().getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Runs 1.5 s after the intro voice starts and plays the home voice
                                // only if the guide is still up, so it never sounds over a game
                                // already begun.
                                if (guideActive) {
                                    MLDYM5_6Activity.this.playBackgroundMusic(MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix() + MLDYM5_6Activity.this.gameBean.getData().getVoiceHome());
                                }

                            }
                        }, 1500L);
                        ImageView rulePic = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize_pic);
                        // The rule button shows its focused image while D-pad focus is on it and
                        // its normal image otherwise.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                String imageUrl;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleFocusImageUrl;
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize_pic);
                                    imageUrl = ServerConfig.ruleImageUrl;
                                }
                                ImageLoader.loadGif(imageView, imageUrl);
                            }
                        });

                        //第1题
                        ImageView choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz1);
                        // Tile 1 shows the focus image of its shuffled entry while focused and its
                        // blurred image otherwise; tiles 2 to 7 below repeat this with shuffled
                        // positions 1 to 6.
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz1);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(0)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz1);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(0)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        //第2题
                        choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz2);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz2);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(1)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz2);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(1)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        //第3题
                        choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz3);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz3);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(2)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz3);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(2)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        //第4题
                        choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz4);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz4);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(3)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz4);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(3)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        //第5题
                        choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz5);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz5);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(4)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz5);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(4)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        //第6题
                        choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz6);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz6);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(5)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz6);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(5)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        //第7题
                        choice = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz7);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                StringBuilder stringBuilder;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz7);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(6)).getImageFocus();
                                } else {
                                    imageView = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz7);
                                    stringBuilder = new StringBuilder();
                                    url = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                                    List<GameBean.GameData.GameImage> images = MLDYM5_6Activity.this.gameBean.getData().getImagesList();
                                    url = url + images.get(MLDYM5_6Activity.this.shuffledList.get(6)).getImageBlur();
                                }
                                ImageLoader.loadGif(imageView, stringBuilder.append(url).toString());
                            }
                        });

                        ((ImageView) MLDYM5_6Activity.this.findViewCached(R.id.mldym5_6_xz1)).requestFocus();
                        // Returning here skips the finish() below, which only the failure paths
                        // reach.
                        return;
                    }

                    // A body arrived with a non-200 code: its message is shown before the activity
                    // closes.
                    ToastUtils.showMessage(MLDYM5_6Activity.this.gameBean.getMessage());
                } else {
                    // A null response or body is reported as server error 1; onError reports 2, so
                    // the two cases differ on screen.
                    ToastUtils.showServerError(1);
                }

                MLDYM5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                MLDYM5_6Activity.this.finish();
            }
        });
    }

    /**
     * Redraws the reference row for the current step. It clears all seven finger markers, loads
     * the seven images in server order (not shuffled), puts the selection gif on the marker of
     * picture step, then replaces that picture with its show image. Because it reloads every
     * picture, the previous round's highlight disappears without a separate reset; it runs after
     * each load and after each correct answer.
     */
    private final void showPictures() {
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic3_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic4_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic5_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic6_shouzhi)).setImageBitmap(null);
        ((ImageView) this.findViewCached(R.id.mldym5_6_pic7_shouzhi)).setImageBitmap(null);

        // 显示7张图片
        ImageView picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic1);
        String prefix = this.gameBean.getData().getHrefPrefix();
        GameBean.GameData.GameImage image = this.gameBean.getData().getImagesList().get(0);
        ImageLoader.loadGif(picture, prefix + image.getImage());
        picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic2);
        prefix = this.gameBean.getData().getHrefPrefix();
        image = this.gameBean.getData().getImagesList().get(1);
        ImageLoader.loadGif(picture, prefix + image.getImage());
        picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic3);
        prefix = this.gameBean.getData().getHrefPrefix();
        image = this.gameBean.getData().getImagesList().get(2);
        ImageLoader.loadGif(picture, prefix + image.getImage());
        picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic4);
        prefix = this.gameBean.getData().getHrefPrefix();
        image = this.gameBean.getData().getImagesList().get(3);
        ImageLoader.loadGif(picture, prefix + image.getImage());
        picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic5);
        prefix = this.gameBean.getData().getHrefPrefix();
        image = this.gameBean.getData().getImagesList().get(4);
        ImageLoader.loadGif(picture, prefix + image.getImage());
        picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic6);
        prefix = this.gameBean.getData().getHrefPrefix();
        image = this.gameBean.getData().getImagesList().get(5);
        ImageLoader.loadGif(picture, prefix + image.getImage());
        picture = (ImageView) this.findViewCached(R.id.mldym5_6_pic7);
        prefix = this.gameBean.getData().getHrefPrefix();
        image = this.gameBean.getData().getImagesList().get(6);
        ImageLoader.loadGif(picture, prefix + image.getImage());

        // 当前题目对应的图片显示手指和展示图
        int currentStep = this.step;

        int viewId;
        // Any step outside 1..6 lands on marker 7, so step has to stay within 1..7 for the marker
        // to agree with get(step - 1) below.
        viewId = currentStep == 1 ? R.id.mldym5_6_pic1_shouzhi : (currentStep == 2 ? R.id.mldym5_6_pic2_shouzhi : (currentStep == 3 ? R.id.mldym5_6_pic3_shouzhi : (currentStep == 4 ? R.id.mldym5_6_pic4_shouzhi : (currentStep == 5 ? R.id.mldym5_6_pic5_shouzhi : (currentStep == 6 ? R.id.mldym5_6_pic6_shouzhi : R.id.mldym5_6_pic7_shouzhi)))));

        ImageLoader.loadGif((ImageView) this.findViewCached(viewId), ServerConfig.mldymSelectGifUrl);

        currentStep = this.step;
        viewId = currentStep == 1 ? R.id.mldym5_6_pic1
                : (currentStep == 2 ? R.id.mldym5_6_pic2
                : (currentStep == 3 ? R.id.mldym5_6_pic3
                : (currentStep == 4 ? R.id.mldym5_6_pic4
                : (currentStep == 5 ? R.id.mldym5_6_pic5
                : (currentStep == 6 ? R.id.mldym5_6_pic6
                : R.id.mldym5_6_pic7)))));

        ImageView shownPicture = (ImageView) this.findViewCached(viewId);
        prefix = this.gameBean.getData().getHrefPrefix();
        // Index step-1 is the same entry checkAnswer compares against, so the highlighted picture
        // is the one the player must find; for example step 3 highlights pic3 with imagesList
        // entry 2.
        image = this.gameBean.getData()
                .getImagesList()
                .get(this.step - 1);
        ImageLoader.loadGif(shownPicture, prefix + image.getImageShow());

    }

    /**
     * index is the tile position 0..6. The tile's image is imagesList entry shuffledList[index],
     * and the pick is right when its id equals the id of entry step-1. Example: at step 2 with
     * shuffledList [4,1,...], tile xz2 (index 1) shows entry 1 and is right, while tile xz1 shows
     * entry 4 and is wrong unless entry 4 has the same id. Every pick, right or wrong, increments
     * totalAnswer.
     */
    private final void checkAnswer(int index, ImageView succView, ImageView errorView) {
        totalAnswer++;
        List<GameBean.GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
        int id = imagesList.get(this.shuffledList.get(index)).getId();
        GameBean.GameData.GameImage target = this.gameBean.getData().getImagesList().get(this.step - 1);
        if (id == target.getId()) {
            this.playCorrectFeedback(succView);
        } else {
            int step = this.step;

            int errorViewId = step == 1 ? R.id.sdzp5_6_xz1_error
                    : (step == 2 ? R.id.sdzp5_6_xz2_error
                    : (step == 3 ? R.id.sdzp5_6_xz3_error
                    : (step == 4 ? R.id.sdzp5_6_xz4_error
                    : (step == 5 ? R.id.sdzp5_6_xz5_error
                    : R.id.sdzp5_6_xz6_error))));

            ImageView stepErrorView = (ImageView) this.findViewCached(errorViewId);

            // Wrong feedback goes to the chosen tile's own error view, as passed in by
            // handleFocusedSelect.
            this.playWrongFeedback(errorView);
        }

    }

    /**
     * Plays the correct voice and marks the tile, then after 1 s either ends the game at round 7
     * or advances to the next round. canPress stays false during that second, so presses are
     * ignored until the Runnable runs. Success marks remain on their tiles for the rest of the
     * game; only loadGameData clears them.
     */
    private final void playCorrectFeedback(ImageView succView) {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceCorrect()).toString());

        ImageLoader.loadGif(succView, ServerConfig.mldymCorrectImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Round 7 solved: the clock is cancelled so onFinish cannot fire over the result,
                // and timeUp makes the next confirm close the activity. The score is then
                // submitted and shown on the result image with the success voice, and canPress is
                // left false.
                if (MLDYM5_6Activity.this.step == 7) {
                    CountDownTimer timer = MLDYM5_6Activity.this.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    MLDYM5_6Activity.this.timeUp = true;
                    MLDYM5_6Activity.this.submitGameResult(MLDYM5_6Activity.this.score);
                    ImageView guize = (ImageView) MLDYM5_6Activity.this.findViewCached(R.id.guize);
                    String prefix = MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix();
                    ImageLoader.loadGif(guize, prefix + MLDYM5_6Activity.this.gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) MLDYM5_6Activity.this.findViewCached(R.id.fenshu);
                    fenshu.setText((CharSequence) String.valueOf(MLDYM5_6Activity.this.score));
                    MLDYM5_6Activity.this.playBackgroundMusic(MLDYM5_6Activity.this.gameBean.getData().getHrefPrefix() + MLDYM5_6Activity.this.gameBean.getData().getVoiceSuccess());
                } else {
                    // canPress is reopened, and step is advanced before showPictures because
                    // showPictures reads step to choose the highlight.
                    MLDYM5_6Activity.this.canPress = true;
                    MLDYM5_6Activity activity = MLDYM5_6Activity.this;
                    activity.step = activity.step + 1;
                    MLDYM5_6Activity.this.showPictures();
                }

            }
        }, 1000L);
    }


    /**
     * 处理遥控器的确认键
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 23 is KeyEvent.KEYCODE_DPAD_CENTER, the remote's confirm key; other keys pass
        // to the superclass unchanged. For confirm, the branch order decides the state: finished
        // first, then timed out, then guide showing, and only otherwise an answer.
        if (keyCode != 23) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Checked first, so once the result is shown any confirm only closes the activity.
            if (this.timeUp) {
                this.finish();
                return super.onKeyDown(keyCode, event);
            } else if (answerLocked) {
                // Restart after timeout. Flags and step return to their start values and the
                // content is fetched again, which also reshuffles the tiles. score returns to 100
                // as well.
                answerLocked = false;
                score = 100;
                guideActive = true;
                firstRound = true;
                step = 1;
                // The countdown is not started here; firstRound makes the next guide dismissal
                // start it once the new content is on screen.
                loadGameData();
                return super.onKeyDown(keyCode, event);
            } else if (guideActive) {
                // Ignores confirm until a GameBean has arrived, since the guide cannot be
                // dismissed into an empty board.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // Only the first dismissal after a load zeroes totalAnswer, calls resetTimer and
                // starts the 90 s countdown; reopening the guide later from the rule button keeps
                // the running clock.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                    startCountDown();
                }

                ((ImageView) this.findViewCached(R.id.mldym5_6_xz1)).requestFocus();
                this.canPress = true;
                this.guideActive = false;
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                // Stops the guide voice as play begins.
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findViewCached(R.id.guize)).setImageBitmap(null);
                // canPress is cleared before the selection is handled, so a second press that
                // arrives before the feedback Runnable reopens it is dropped.
                if (this.canPress) {
                    this.canPress = false;
                    this.handleFocusedSelect();
                }
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 游戏的逻辑
     */
    private final void handleFocusedSelect() {
        // The selection is taken from whichever view currently holds focus in the window, not from
        // the key event.
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        // Selecting the rule button reopens the guide and replays the home voice; canPress is set
        // again when that guide is dismissed.
        if (focusView.getId() == R.id.guize_pic) {
            this.guideActive = true;
            ImageView guize = (ImageView) this.findViewCached(R.id.guize);
            StringBuilder builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            ImageLoader.loadGif(guize, builder.append(this.gameBean.getData().getImages()).toString());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            return;
        }

        // Each tile id maps to its position 0..6 plus its own success and error views; a focused
        // view that is neither the rule button nor a tile does nothing.
        switch (focusView.getId()) {
            //第1题
            case R.id.mldym5_6_xz1:
                ImageView succ1 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz1_succ);
                ImageView error1 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz1_error);
                this.checkAnswer(0, succ1, error1);
                break;

            //第2题
            case R.id.mldym5_6_xz2:
                ImageView succ2 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz2_succ);
                ImageView error2 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz2_error);
                this.checkAnswer(1, succ2, error2);
                break;

            //第3题
            case R.id.mldym5_6_xz3:
                ImageView xz3 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz3_succ);
                ImageView error3 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz3_error);
                this.checkAnswer(2, xz3, error3);
                break;

            //第4题
            case R.id.mldym5_6_xz4:
                ImageView xz4 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz4_succ);
                ImageView error4 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz4_error);
                this.checkAnswer(3, xz4, error4);
                break;

            //第5题
            case R.id.mldym5_6_xz5:
                ImageView xz5 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz5_succ);
                ImageView error5 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz5_error);
                this.checkAnswer(4, xz5, error5);
                break;

            //第6题
            case R.id.mldym5_6_xz6:
                ImageView xz6 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz6_succ);
                ImageView error6 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz6_error);
                this.checkAnswer(5, xz6, error6);
                break;

            //第7题
            case R.id.mldym5_6_xz7:
                ImageView xz7 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz7_succ);
                ImageView error7 = (ImageView) this.findViewCached(R.id.sdzp5_6_xz7_error);
                this.checkAnswer(6, xz7, error7);
        }

    }

    /**
     * Applies the score penalty, plays the error gif and voice, then after 1 s clears the error
     * view and reopens canPress. step is unchanged, so the same round is tried again.
     */
    private final void playWrongFeedback(ImageView errorView) {

        // 答错了扣分
        int currentScore = this.score;

        // The penalty stops at the floor of 60: eight wrong picks take 100 down to 60, and later
        // ones cost nothing.
        if (currentScore > 60) {
            currentScore -= 5;
            this.score = currentScore;
        }

        ImageLoader.loadGifAutoStart(errorView, ServerConfig.sdsbErrorFocusGifUrl);
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.gameBean.getData().getHrefPrefix());
        this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceError()).toString());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                errorView.setImageBitmap(null);
                MLDYM5_6Activity.this.canPress = true;
            }
        }, 1000L);
    }

    /**
     * Android instantiates activities through a public no-argument constructor.
     */
    public MLDYM5_6Activity() {
    }

    /**
     * Resolves each id once with findViewById and serves later calls from viewCache. The entries
     * stay valid because the content view is set only once, in onCreate. An id that resolves to
     * null is stored as null, which get cannot tell apart from absent, so it is searched again on
     * every call.
     */
    public View findViewCached(int id) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before loadGameData, whose callback looks up views by id.
        this.setContentView(R.layout.act_mldym5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown's ticks and onFinish from running against the destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static accessor for the activity's GameBean; returns null before the first successful load.
     */
    public static final GameBean getGameBean(MLDYM5_6Activity activity) {
        return activity.gameBean;
    }

}
