/*
 * Runs a four-question picture quiz driven by data fetched from the server. onCreate calls
 * loadData, which fetches the game, shuffles the questions and their answer choices, loads the
 * rule, background and logo images, and wires focus listeners on the four answer views before
 * calling showImages. The D-pad centre key in onKeyDown first dismisses the rule screen and then
 * submits whichever answer view has focus through handleKeyFocus and checkAnswer. onCorrect
 * advances step until the fourth question, then submits the score. onWrong lowers the score. The
 * fields step, focusEnabled, ruleShowing and finished are shared by the key handler and the
 * delayed callbacks, and they decide what the next key press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.e;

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
import com.lzy.okgo.request.GetRequest;
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class WPDDW4_5Activity extends BaseGameActivity {
    private GameBean gameBean;
    /**
     * One-based index of the current question, from 1 to 4; every lookup reads imagesList[step -
     * 1], and onCorrect stops advancing once it reaches 4.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rule screen is shown; the centre key then dismisses the rules instead of
     * answering, and the delayed home voice in loadData plays only while it is still true.
     */
    private boolean ruleShowing = true;
    /**
     * Makes the first dismissal of the rules reset totalAnswer and call resetTimer; later returns
     * to the rules through the rule button do neither.
     */
    private boolean firstPlay = true;
    /**
     * Gates answer handling so each centre press is processed once. onKeyDown clears it before
     * handleKeyFocus, and it is set again only after the one-second feedback delay in onWrong or
     * onCorrect, or on leaving the rule screen.
     */
    private boolean focusEnabled = true;
    private CountDownTimer timer;
    /**
     * Set after the fourth correct answer; the next centre press then closes the activity.
     */
    private boolean finished;
    /**
     * When true, the next centre press resets step and the rule flags and fetches the game again.
     */
    private boolean restartRequested;

    /**
     * Starts at 100; onWrong takes 5 off per wrong answer but never below 60, and onCorrect
     * submits and displays this value at the end.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    /**
     * Lazily created by _$_findCachedViewById and keyed by view id.
     */
    private HashMap _$_findViewCache;

    /**
     * These static accessors give the anonymous Runnable and listener classes below access to the
     * private fields and to showImages.
     */
    public static final GameBean access$getGameBean$p(WPDDW4_5Activity activity) {
        GameBean bean = activity.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        return bean;
    }

    public static final void access$setStep$p(WPDDW4_5Activity activity, int value) {
        activity.step = value;
    }

    public static final void access$setGameBean$p(WPDDW4_5Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final void access$setFinished$p(WPDDW4_5Activity activity, boolean value) {
        activity.finished = value;
    }

    public static final void access$setFocusEnabled$p(WPDDW4_5Activity activity, boolean value) {
        activity.focusEnabled = value;
    }

    public static final boolean access$isRuleShowing$p(WPDDW4_5Activity activity) {
        return activity.ruleShowing;
    }

    public static final int access$getStep$p(WPDDW4_5Activity activity) {
        return activity.step;
    }

    public static final void access$showImages(WPDDW4_5Activity activity) {
        activity.showImages();
    }

    public static final CountDownTimer access$getTimer$p(WPDDW4_5Activity activity) {
        return activity.timer;
    }

    public static final int access$getScore$p(WPDDW4_5Activity activity) {
        return activity.score;
    }

    /**
     * Counts the attempt, then compares the seq of the current question with the seq of the answer
     * choice at index (0 to 3, matching the focused view). A match calls onCorrect, otherwise
     * onWrong. Because the match is by seq and not by position, the shuffling in loadData does not
     * change which choice is correct.
     */
    private final void checkAnswer(int index) {
        ++totalAnswer;
        GameBean bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        GameData data = bean.getData();
        e.a(data, "gameBean.data");
        List images = data.getImagesList();
        Object image = images.get(step - 1);
        e.a(image, "gameBean.data.imagesList[setp-1]");
        // The question's seq is read through its string form and parsed as a double before
        // truncation, so a value printed as "3.0" becomes 3 and can be compared with the integer
        // seq of a choice.
        int seq = (int) Double.parseDouble(((GameImage) image).getSeq().toString());


        GameBean currentBean = this.gameBean;
        if (currentBean == null) {
            e.b("gameBean");
        }

        GameData currentData = currentBean.getData();
        e.a(currentData, "gameBean.data");
        images = currentData.getImagesList();
        image = images.get(step - 1);
        e.a(image, "gameBean.data.imagesList[setp - 1]");
        // index must be below the size of the question's extraList, because four answer views map
        // to indices 0 through 3.
        GameImage.ExtraItem extra = (GameImage.ExtraItem) ((GameImage) image).getExtraList().get(index);
        e.a(extra, "gameBean.data.imagesList[setp - 1].extraList[i]");
        if (seq == extra.getSeq()) {
            this.onCorrect();
        } else {
            this.onWrong();
        }
    }


    /**
     * Requests the game by id from the series game endpoint. Every failure path shows a message
     * and finishes the activity. It runs from onCreate and again from the restart branch of
     * onKeyDown.
     */
    private final void loadData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no "bundle" extra the request is sent with id 0.
        int id = bundle != null ? bundle.getInt("id") : 0;
        GetRequest client = OkGo.get(ServerConfig.seriesGameApiUrl);
        GetRequest params = (GetRequest) client.tag(this);
        GetRequest request = (GetRequest) params.params("id", id, new boolean[0]);
        // The callback receives the response parsed into a GameBean. Everything after a successful
        // fetch runs here, so the views and listeners are set up only once gameBean is assigned.
        request.execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing response or body shows server error 1 and closes the activity.
                        if ((response != null ? (GameBean) response.body() : null) != null) {
                            GameBean body = response != null ? (GameBean) response.body() : null;

                            e.a(body, "response?.body()");
                            WPDDW4_5Activity.access$setGameBean$p(WPDDW4_5Activity.this, body);
                            // Only code 200 starts the game; any other code shows the server's
                            // message and closes the activity.
                            if (WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getCode() == 200) {
                                GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(data, "gameBean.data");
                                List list = data.getImagesList();
                                e.a(list, "gameBean.data.imagesList");
                                // Shuffling the question list randomises the order of the four
                                // questions; step then walks through indices 0 to 3 of the
                                // shuffled list.
                                Collections.shuffle(list);
                                GameData stepData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(stepData, "gameBean.data");
                                Object image = stepData.getImagesList().get(0);
                                e.a(image, "gameBean.data.imagesList[0]");
                                list = ((GameImage) image).getExtraList();
                                e.a(list, "gameBean.data.imagesList[0].extraList");
                                // Each of the first four questions gets its choices shuffled so
                                // the correct one lands on a random answer view. This needs at
                                // least four questions, each with at least four choices.
                                Collections.shuffle(list);
                                stepData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(stepData, "gameBean.data");
                                image = stepData.getImagesList().get(1);
                                e.a(image, "gameBean.data.imagesList[1]");
                                list = ((GameImage) image).getExtraList();
                                e.a(list, "gameBean.data.imagesList[1].extraList");
                                Collections.shuffle(list);
                                stepData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(stepData, "gameBean.data");
                                image = stepData.getImagesList().get(2);
                                e.a(image, "gameBean.data.imagesList[2]");
                                list = ((GameImage) image).getExtraList();
                                e.a(list, "gameBean.data.imagesList[2].extraList");
                                Collections.shuffle(list);
                                stepData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(stepData, "gameBean.data");
                                image = stepData.getImagesList().get(3);
                                e.a(image, "gameBean.data.imagesList[3]");
                                list = ((GameImage) image).getExtraList();
                                e.a(list, "gameBean.data.imagesList[3].extraList");
                                Collections.shuffle(list);
                                // The rule, background and logo images are built as hrefPrefix
                                // plus the relative path from the game data.
                                final ImageView ruleView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.guize);
                                GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(prefixData, "gameBean.data");
                                String prefix = prefixData.getHrefPrefix();
                                GameData pathData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(pathData, "gameBean.data");
                                ImageLoader.loadGif(ruleView, prefix + pathData.getImages());
                                final ImageView backgroundView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.bj);
                                prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(prefixData, "gameBean.data");
                                prefix = prefixData.getHrefPrefix();
                                pathData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(pathData, "gameBean.data");
                                ImageLoader.loadGif(backgroundView, prefix + pathData.getBgImages());
                                ImageView ageView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.age);
                                prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(prefixData, "gameBean.data");
                                prefix = prefixData.getHrefPrefix();
                                pathData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(pathData, "gameBean.data");
                                ImageLoader.loadGif(ageView, prefix + pathData.getLogo());
                                // The rule button uses fixed URLs from ServerConfig: this one when
                                // idle, and the focus variant in the listener below.
                                ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.wpddwRuleImageUrl);
                                WPDDW4_5Activity activity = WPDDW4_5Activity.this;
                                GameData voicePrefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(voicePrefixData, "gameBean.data");
                                prefix = voicePrefixData.getHrefPrefix();
                                GameData voiceData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                e.a(voiceData, "gameBean.data");
                                // Plays the game's intro voice now, then queues the home voice 1.5
                                // seconds later.
                                activity.playBackgroundMusic(prefix + voiceData.getVoice());
                                (new Handler()).postDelayed((Runnable) (new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (!WPDDW4_5Activity.access$isRuleShowing$p(WPDDW4_5Activity.this)) {
                                            return;
                                        }

                                        WPDDW4_5Activity activity = WPDDW4_5Activity.this;
                                        GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                        e.a(prefixData, "gameBean.data");
                                        String prefix = prefixData.getHrefPrefix();
                                        GameData homeData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                        e.a(homeData, "gameBean.data");
                                        activity.playBackgroundMusic(prefix + homeData.getVoiceHome());
                                    }
                                }), 1500L);
                                // Swaps the rule button between its focused and idle images as
                                // focus moves onto or off it.
                                ImageView optionView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                                e.a(optionView, "guize_pic");
                                optionView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.wpddwRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.wpddwRuleImageUrl);
                                        }

                                    }
                                }));
                                optionView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1);
                                e.a(optionView, "wpddw2_3_xz1");
                                // Each answer view shows its choice's focus image plus a finger
                                // overlay while focused, and the blur image with the overlay
                                // cleared when focus leaves. The four listeners differ only in
                                // view ids and the extraList index 0 to 3.
                                optionView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1_sz), ServerConfig.wpddw56FingerImageUrl);
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            // step is read when the focus event fires, not when
                                            // the listener is created, so the same listener keeps
                                            // showing the current question's choices after step
                                            // advances.
                                            Object image = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(image, "gameBean.data.imagesList[setp-1]");
                                            Object extra = ((GameImage) image).getExtraList().get(0);
                                            e.a(extra, "gameBean.data.imagesList[setp-1].extraList[0]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) extra).getImageFocus());
                                        } else {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object item = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(item, "gameBean.data.imagesList[setp-1]");
                                            item = ((GameImage) item).getExtraList().get(0);
                                            e.a(item, "gameBean.data.imagesList[setp-1].extraList[0]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) item).getImageBlur());
                                            ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1_sz)).setImageBitmap(null);
                                        }

                                    }
                                }));
                                // Same focus handling as the first answer view, for extraList
                                // index 1.
                                optionView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz2);
                                e.a(optionView, "wpddw2_3_xz2");
                                optionView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz2);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object image = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(image, "gameBean.data.imagesList[setp-1]");
                                            Object extra = ((GameImage) image).getExtraList().get(1);
                                            e.a(extra, "gameBean.data.imagesList[setp-1].extraList[1]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) extra).getImageFocus());
                                            ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz2_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz2);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object item = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(item, "gameBean.data.imagesList[setp-1]");
                                            item = ((GameImage) item).getExtraList().get(1);
                                            e.a(item, "gameBean.data.imagesList[setp-1].extraList[1]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) item).getImageBlur());
                                            ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz2_sz)).setImageBitmap(null);
                                        }

                                    }
                                }));
                                // Same focus handling, for extraList index 2.
                                optionView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz3);
                                e.a(optionView, "wpddw2_3_xz3");
                                optionView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz3);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object image = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(image, "gameBean.data.imagesList[setp-1]");
                                            Object extra = ((GameImage) image).getExtraList().get(2);
                                            e.a(extra, "gameBean.data.imagesList[setp-1].extraList[2]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) extra).getImageFocus());
                                            ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz3_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz3);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object item = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(item, "gameBean.data.imagesList[setp-1]");
                                            item = ((GameImage) item).getExtraList().get(2);
                                            e.a(item, "gameBean.data.imagesList[setp-1].extraList[2]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) item).getImageBlur());
                                            ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz3_sz)).setImageBitmap(null);
                                        }

                                    }
                                }));
                                // Same focus handling, for extraList index 3.
                                optionView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz4);
                                e.a(optionView, "wpddw2_3_xz4");
                                optionView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz4);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object item = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(item, "gameBean.data.imagesList[setp-1]");
                                            item = ((GameImage) item).getExtraList().get(3);
                                            e.a(item, "gameBean.data.imagesList[setp-1].extraList[3]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) item).getImageFocus());
                                            ImageLoader.loadGif((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz4_sz), ServerConfig.wpddw56FingerImageUrl);
                                        } else {
                                            ImageView target = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz4);
                                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(prefixData, "gameBean.data");
                                            String prefix = prefixData.getHrefPrefix();
                                            GameData data = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                                            e.a(data, "gameBean.data");
                                            Object item = data.getImagesList().get(WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) - 1);
                                            e.a(item, "gameBean.data.imagesList[setp-1]");
                                            item = ((GameImage) item).getExtraList().get(3);
                                            e.a(item, "gameBean.data.imagesList[setp-1].extraList[3]");
                                            ImageLoader.loadGif(target, prefix + ((GameImage.ExtraItem) item).getImageBlur());
                                            ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz4_sz)).setImageBitmap(null);
                                        }

                                    }
                                }));
                                // Called last so the focus listeners already exist when showImages
                                // moves focus to the first answer view.
                                WPDDW4_5Activity.access$showImages(WPDDW4_5Activity.this);
                            } else {
                                ToastUtils.showMessage(WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getMessage());
                                WPDDW4_5Activity.this.finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            WPDDW4_5Activity.this.finish();
                        }

                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request shows server error 2 and closes the activity.
                        ToastUtils.showServerError(2);
                        WPDDW4_5Activity.this.finish();
                    }
                })
        );
    }


    /**
     * Loads the blur image of each of the current question's four choices into the four answer
     * views, then moves focus to the first view after 200 ms. It is called for the first question
     * from loadData and for each next question from onCorrect after step is incremented.
     */
    private final void showImages() {
        ImageView target = (ImageView) this._$_findCachedViewById(R.id.wpddw2_3_xz1);
        StringBuilder url = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        GameData data = bean.getData();
        e.a(data, "gameBean.data");
        url = url.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        Object item = data.getImagesList().get(step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        item = (GameImage.ExtraItem) ((GameImage) item).getExtraList().get(0);
        e.a(item, "gameBean.data.imagesList[setp-1].extraList[0]");
        // The URL is hrefPrefix followed by the choice's blur path; the other three views repeat
        // this with extraList indices 1, 2 and 3.
        ImageLoader.loadGif(target, url.append(((GameImage.ExtraItem) item).getImageBlur()).toString());
        target = (ImageView) this._$_findCachedViewById(R.id.wpddw2_3_xz2);
        url = new StringBuilder();
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        url = url.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        item = data.getImagesList().get(step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        item = (GameImage.ExtraItem) ((GameImage) item).getExtraList().get(1);
        e.a(item, "gameBean.data.imagesList[setp-1].extraList[1]");
        ImageLoader.loadGif(target, url.append(((GameImage.ExtraItem) item).getImageBlur()).toString());
        target = (ImageView) this._$_findCachedViewById(R.id.wpddw2_3_xz3);
        url = new StringBuilder();
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        url = url.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        item = data.getImagesList().get(step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        item = (GameImage.ExtraItem) ((GameImage) item).getExtraList().get(2);
        e.a(item, "gameBean.data.imagesList[setp-1].extraList[2]");
        ImageLoader.loadGif(target, url.append(((GameImage.ExtraItem) item).getImageBlur()).toString());
        target = (ImageView) this._$_findCachedViewById(R.id.wpddw2_3_xz4);
        url = new StringBuilder();
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        url = url.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        item = data.getImagesList().get(step - 1);
        e.a(item, "gameBean.data.imagesList[setp-1]");
        item = (GameImage.ExtraItem) ((GameImage) item).getExtraList().get(3);
        e.a(item, "gameBean.data.imagesList[setp-1].extraList[3]");
        ImageLoader.loadGif(target, url.append(((GameImage.ExtraItem) item).getImageBlur()).toString());
        (new Handler()).postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        // If the first view already has focus, for example after answering the
                        // previous question with it, requestFocus triggers no focus change. The
                        // listener is called by hand so the new question's focus image and finger
                        // overlay still appear over the blur image loaded above.
                        ImageView first = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1);
                        if (first.isFocused() && first.getOnFocusChangeListener() != null) {
                            first.getOnFocusChangeListener().onFocusChange(first, true);
                        }
                        ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_xz1)).requestFocus();
                    }
                }), 200L);
    }


    /**
     * Handles a centre press outside the rule screen according to the focused view. The rule
     * button reopens the rules and replays the home voice. An answer view is checked through
     * checkAnswer with its index. Any other view does nothing.
     */
    private final void handleKeyFocus() {
        Window window = this.getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        e.a(focusView, "focusView");
        // Setting ruleShowing sends the next centre press back through the rule-dismiss path in
        // onKeyDown. Since firstPlay is already false by then, the timer is not reset.
        if (focusView.getId() == R.id.guize_pic) {
            this.ruleShowing = true;
            ImageView ruleView = (ImageView) this._$_findCachedViewById(R.id.guize);
            StringBuilder url = new StringBuilder();
            GameBean bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }

            GameData data = bean.getData();
            e.a(data, "gameBean.data");
            url = url.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            ImageLoader.loadGif(ruleView, url.append(data.getImages()).toString());
            url = new StringBuilder();
            bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            url = url.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null) {
                e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            this.playBackgroundMusic(url.append(data.getVoiceHome()).toString());
            return;
        }


        // The four answer views map in order to extraList indices 0 to 3, the same indices their
        // focus listeners and showImages use.
        switch (focusView.getId()) {
            case R.id.wpddw2_3_xz1:
                this.checkAnswer(0);
                return;
            case R.id.wpddw2_3_xz2:
                this.checkAnswer(1);
                return;
            case R.id.wpddw2_3_xz3:
                this.checkAnswer(2);
                return;
            case R.id.wpddw2_3_xz4:
                this.checkAnswer(3);
                return;
            default:
        }
    }


    /**
     * Plays the correct voice and shows the success overlay for one second. It then either ends
     * the game after the fourth question or moves on to the next one.
     */
    private final void onCorrect() {
        StringBuilder url = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        GameData data = bean.getData();
        e.a(data, "gameBean.data");
        url = url.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        this.playBackgroundMusic(url.append(data.getVoiceCorrect()).toString());
        ImageLoader.loadGif((ImageView) this._$_findCachedViewById(R.id.wpddw2_3_succ), ServerConfig.wpddwSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_succ)).setImageBitmap(null);
                        // At step 4 the game ends: the timer is cancelled if set, finished is
                        // raised so the next centre press closes the activity, the score is
                        // submitted, and the final image, score text and success voice are shown.
                        if (WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) == 4) {
                            CountDownTimer countDownTimer = WPDDW4_5Activity.access$getTimer$p(WPDDW4_5Activity.this);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }

                            WPDDW4_5Activity.access$setFinished$p(WPDDW4_5Activity.this, true);
                            WPDDW4_5Activity.this.submitGameResult(WPDDW4_5Activity.access$getScore$p(WPDDW4_5Activity.this));
                            ImageView ruleView = (ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.guize);
                            GameData prefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                            e.a(prefixData, "gameBean.data");
                            String prefix = prefixData.getHrefPrefix();
                            GameData focusData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                            e.a(focusData, "gameBean.data");
                            ImageLoader.loadGif(ruleView, prefix + focusData.getImagesFocus());
                            TextView scoreView = (TextView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.fenshu);
                            e.a(scoreView, "fenshu");
                            scoreView.setText(String.valueOf(WPDDW4_5Activity.access$getScore$p(WPDDW4_5Activity.this)));
                            WPDDW4_5Activity activity = WPDDW4_5Activity.this;
                            GameData voicePrefixData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                            e.a(voicePrefixData, "gameBean.data");
                            String voicePrefix = voicePrefixData.getHrefPrefix();
                            GameData voiceData = WPDDW4_5Activity.access$getGameBean$p(WPDDW4_5Activity.this).getData();
                            e.a(voiceData, "gameBean.data");
                            activity.playBackgroundMusic(voicePrefix + voiceData.getVoiceSuccess());
                        } else {
                            // Focus handling is re-enabled before step advances and showImages
                            // loads the next question's choices.
                            WPDDW4_5Activity.access$setFocusEnabled$p(WPDDW4_5Activity.this, true);
                            WPDDW4_5Activity.access$setStep$p(WPDDW4_5Activity.this, WPDDW4_5Activity.access$getStep$p(WPDDW4_5Activity.this) + 1);
                            WPDDW4_5Activity.access$showImages(WPDDW4_5Activity.this);
                        }

                    }
                }), 1000L);
    }

    /**
     * Takes 5 points off for a wrong answer while the score is above 60, then plays the error
     * voice and overlay. After one second it clears the overlay and re-enables answering so the
     * same question can be tried again.
     */
    private final void onWrong() {
        // The floor is 60. From 100, eight wrong answers give 95, 90, … down to 60, and a ninth
        // leaves it at 60 because 60 is not above 60.
        if (score > 60) {
            score -= 5;
        }


        StringBuilder url = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        GameData data = bean.getData();
        e.a(data, "gameBean.data");
        url = url.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null) {
            e.b("gameBean");
        }

        data = bean.getData();
        e.a(data, "gameBean.data");
        this.playBackgroundMusic(url.append(data.getVoiceError()).toString());
        ImageLoader.loadGif((ImageView) this._$_findCachedViewById(R.id.wpddw2_3_succ), ServerConfig.wpddwErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) WPDDW4_5Activity.this._$_findCachedViewById(R.id.wpddw2_3_succ)).setImageBitmap(null);
                        // Answering stays blocked until here, so presses during the one-second
                        // feedback are ignored.
                        WPDDW4_5Activity.access$setFocusEnabled$p(WPDDW4_5Activity.this, true);
                    }
                }), 1000L);
    }


    /**
     * Looks each view up once and reuses the result from the map afterwards, so the many repeated
     * lookups in the listeners stay cheap.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        // A null from the map means either not looked up yet or not found; in both cases
        // findViewById runs again.
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Sets the layout, then starts the fetch; nothing is interactive until loadData's callback has
     * finished setting up the game.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_wpddw4_5);
        this.random = ThreadLocalRandom.current();
        this.loadData();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        // Only KeyEvent.KEYCODE_DPAD_CENTER (23) is handled. The branches are checked in priority
        // order: finished, restart, rule screen, then answering. Every path except the early
        // return falls through to super.onKeyDown.
        if (keyCode == 23) {
            if (this.finished) {
                this.finish();
            } else if (this.restartRequested) {
                this.restartRequested = false;
                this.ruleShowing = true;
                this.firstPlay = true;
                this.step = 1;
                this.loadData();
            } else if (this.ruleShowing) {
                // Before the fetch has set gameBean, the press is passed on unchanged and the rule
                // screen stays up.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this._$_findCachedViewById(R.id.wpddw2_3_xz1)).requestFocus();
                // Only the first dismissal resets the answer count and the timer, so returning to
                // the rules mid-game keeps the running time.
                if (this.firstPlay) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstPlay = false;
                }

                this.focusEnabled = true;
                this.ruleShowing = false;
                ((ImageView) this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                // Stops the rule-screen audio started in loadData or handleKeyFocus.
                super.mediaPlayer.stop();
            } else {
                ((ImageView) this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
                // focusEnabled is cleared before handleKeyFocus, so only one answer is processed
                // until onWrong or onCorrect re-enables it after their one-second delay.
                if (this.focusEnabled) {
                    this.focusEnabled = false;
                    this.handleKeyFocus();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


}
