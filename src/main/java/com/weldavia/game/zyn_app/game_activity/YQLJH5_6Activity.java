/*
 * Runs a six-stage picture-choice game driven by the remote's center key. loadGameData fetches the
 * game by the id in the launching intent, stores the reply in gameBean, picks a picture set with
 * the shuffled list and draws the board; nearly every later step reads gameBean, so play cannot
 * start until that reply has succeeded. onKeyDown moves through four states in a fixed priority:
 * finished, time up, rules showing, and answering. The answering path runs onFocusSelect, then
 * showPiece, then onCorrectAnswer or onWrongAnswer, and each of those hands control back after a
 * one-second delay. The flags stage, score, canAnswer, isRuleShowing, isFirstStart, isFinished and
 * isTimeUp are shared by the key handler, the delayed runnables and the timer callbacks.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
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
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.model.ImageItem;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

/**
 * Six-stage choice game driven by the D-pad center key. The server data holds three picture sets
 * of six images each, and each load picks one set at random. In every stage exactly one of the six
 * choices is correct for that set. Clearing stage 6 submits the score, and running out the
 * 90-second countdown uploads 0 instead.
 */
public final class YQLJH5_6Activity extends BaseGameActivity {
    /**
     * Parsed server reply; it stays null until the first successful load, and the URLs for every
     * image and voice are built from its hrefPrefix plus a relative path.
     */
    private GameBean2 gameBean;
    /**
     * Created lazily by findCachedView; it maps a view id to the view found for it.
     */
    private HashMap viewCache;
    /**
     * The running 90-second timer. startCountdown replaces it, and it is cancelled when stage 6 is
     * cleared and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds 0, 1 and 2 in shuffled order. Only element 0 is read: it is the chosen picture set,
     * and the image for a set and choice sits at index set * 6 + choice in the images list.
     */
    private ArrayList<Integer> list;
    private ThreadLocalRandom threadLocalRandom;
    /**
     * Set once stage 6 is cleared. The next center press then closes the activity.
     */
    private boolean isFinished;
    /**
     * Set by the timer's onFinish. The next center press resets the game state and loads the data
     * again.
     */
    private boolean isTimeUp;
    /**
     * The current stage, from 1 to 6. It selects which row resetBoard highlights and which choice
     * showPiece accepts as correct.
     */
    private int stage = 1;
    private int level = 1;
    /**
     * True while the rule image covers the board. It also gates the delayed home voice that is
     * posted after loading.
     */
    private boolean isRuleShowing = true;
    /**
     * Makes the countdown and the answer counter start only on the first dismissal of the rules in
     * a game, so reopening the rules mid-game does not restart the clock.
     */
    private boolean isFirstStart = true;
    /**
     * Input latch. onKeyDown clears it before handling a choice, and it is set again only after
     * the one-second feedback delay, so presses during that window are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and is reset to 100 when a game restarts after time-up. This value is what
     * gets submitted when stage 6 is cleared.
     */
    private int score = 100;

    /**
     * Memoizes findViewById by id. If a lookup returns null, get returns null again on the next
     * call, so a missing id is retried each time rather than served from the cache.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), viewFindViewById);
        return viewFindViewById;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findCachedView call, because lookups run against
        // this content view.
        setContentView(R.layout.act_yqljh5_6);
        this.threadLocalRandom = ThreadLocalRandom.current();
        // Only the request starts here. The board, the listeners and the sounds are set up in the
        // success callback, which arrives later.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from firing after the activity is gone, which would
        // upload 0 and load images into destroyed views.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Acts on whichever view in the window currently has focus. The rule button reopens the rules;
     * each of the six choice views maps to its 0-based index and to its paired "_succ" view, which
     * shows the right or wrong animation; any other focused view does nothing.
     */
    private final void onFocusSelect() {
        Window window = getWindow();
        View decor = window.getDecorView();
        View focusview = decor.findFocus();
        // The rule button is checked first. Setting isRuleShowing means the next center press goes
        // through the rules branch of onKeyDown, which sets canAnswer back to true.
        if (focusview.getId() == R.id.guize_pic) {
            this.isRuleShowing = true;
            ImageView guize = (ImageView) findCachedView(R.id.guize);
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
            // The rule image and the home voice are both full URLs built as hrefPrefix followed by
            // the relative path from the data.
            ImageLoader.loadGif(guize, append.append(this.gameBean.getData().getImages()).toString());
            StringBuilder stringBuilder2 = new StringBuilder();
            StringBuilder append2 = stringBuilder2.append(this.gameBean.getData().getHrefPrefix());
            playBackgroundMusic(append2.append(this.gameBean.getData().getVoiceHome()).toString());
            return;
        }
        int i;
        ImageView xz;
        // Example: with focus on the third choice, index becomes 2, and the third "_succ" view
        // receives the feedback animation.
        switch (focusview.getId()) {
            case R.id.yqljh2_3_xz1:
                i = 0;
                xz = (ImageView) findCachedView(R.id.yqljh2_3_xz1_succ);
                break;
            case R.id.yqljh2_3_xz2:
                i = 1;
                xz = (ImageView) findCachedView(R.id.yqljh2_3_xz2_succ);
                break;
            case R.id.yqljh2_3_xz3:
                i = 2;
                xz = (ImageView) findCachedView(R.id.yqljh2_3_xz3_succ);
                break;
            case R.id.yqljh2_3_xz4:
                i = 3;
                xz = (ImageView) findCachedView(R.id.yqljh2_3_xz4_succ);
                break;
            case R.id.yqljh2_3_xz5:
                i = 4;
                xz = (ImageView) findCachedView(R.id.yqljh2_3_xz5_succ);
                break;
            case R.id.yqljh2_3_xz6:
                i = 5;
                xz = (ImageView) findCachedView(R.id.yqljh2_3_xz6_succ);
                break;
            default:
                return;
        }
        showPiece(i, xz);
    }

    // Each shuffled picture set has its own correct choice for every stage.
    private final void showPiece(int index, ImageView b) {
        // Every attempt is counted, right or wrong, before it is checked. The counter is set to
        // zero when play first starts in onKeyDown.
        this.totalAnswer++;
        int id;
        // Answer table, with the correct choice listed for stages 1 to 6. Set 0 uses 5, 3, 4, 0,
        // 1, 2; set 1 uses 4, 5, 1, 0, 3, 2; set 2 uses 3, 4, 5, 2, 1, 0. A match loads the image
        // for that set and choice into the row's "2" view, and id is set to the row's "3" view.
        Integer bbb = this.list.get(0);
        if (bbb != null && bbb.intValue() == 0) {
            if (this.stage == 1 && index == 5) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img12);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                List<ImageItem> images = this.gameBean.getData().getImagesList();
                // Example: set 0, stage 1 and choice 5 give index 0 * 6 + 5 = 5, loaded into row
                // 1's "2" view.
                ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 5).getImage()).toString());
                id = R.id.yqljh2_3_img13;
            } else if (this.stage == 2 && index == 3) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img22);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                List<ImageItem> images = this.gameBean.getData().getImagesList();
                ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 3).getImage()).toString());
                id = R.id.yqljh2_3_img23;
            } else if (this.stage == 3 && index == 4) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img32);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                List<ImageItem> images = this.gameBean.getData().getImagesList();
                ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 4).getImage()).toString());
                id = R.id.yqljh2_3_img33;
            } else if (this.stage == 4 && index == 0) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img42);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                List<ImageItem> images = this.gameBean.getData().getImagesList();
                ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 0).getImage()).toString());
                id = R.id.yqljh2_3_img43;
            } else if (this.stage == 5 && index == 1) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img52);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                List<ImageItem> images = this.gameBean.getData().getImagesList();
                ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 1).getImage()).toString());
                id = R.id.yqljh2_3_img53;
            } else if (this.stage == 6 && index == 2) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img62);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                List<ImageItem> images = this.gameBean.getData().getImagesList();
                ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 2).getImage()).toString());
                id = R.id.yqljh2_3_img63;
            } else {
                // A wrong answer returns before the bloom step, so onCorrectAnswer is never
                // reached and stage stays the same.
                onWrongAnswer(b);
                return;
            }
        } else {
            Integer bbb2 = this.list.get(0);
            if (bbb2 != null && bbb2.intValue() == 1) {
                if (this.stage == 1 && index == 4) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img12);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    // Example: set 1, stage 1 and choice 4 give index 1 * 6 + 4 = 10.
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 4).getImage()).toString());
                    id = R.id.yqljh2_3_img13;
                } else if (this.stage == 2 && index == 5) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img22);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 5).getImage()).toString());
                    id = R.id.yqljh2_3_img23;
                } else if (this.stage == 3 && index == 1) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img32);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 1).getImage()).toString());
                    id = R.id.yqljh2_3_img33;
                } else if (this.stage == 4 && index == 0) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img42);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 0).getImage()).toString());
                    id = R.id.yqljh2_3_img43;
                } else if (this.stage == 5 && index == 3) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img52);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 3).getImage()).toString());
                    id = R.id.yqljh2_3_img53;
                } else if (this.stage == 6 && index == 2) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img62);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 2).getImage()).toString());
                    id = R.id.yqljh2_3_img63;
                } else {
                    onWrongAnswer(b);
                    return;
                }
            } else {
                // Handles any first element other than 0 or 1; after the shuffle of 0, 1 and 2,
                // that value is 2.
                if (this.stage == 1 && index == 3) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img12);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    // Example: set 2, stage 1 and choice 3 give index 2 * 6 + 3 = 15.
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 3).getImage()).toString());
                    id = R.id.yqljh2_3_img13;
                } else if (this.stage == 2 && index == 4) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img22);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 4).getImage()).toString());
                    id = R.id.yqljh2_3_img23;
                } else if (this.stage == 3 && index == 5) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img32);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 5).getImage()).toString());
                    id = R.id.yqljh2_3_img33;
                } else if (this.stage == 4 && index == 2) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img42);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 2).getImage()).toString());
                    id = R.id.yqljh2_3_img43;
                } else if (this.stage == 5 && index == 1) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img52);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 1).getImage()).toString());
                    id = R.id.yqljh2_3_img53;
                } else if (this.stage == 6 && index == 0) {
                    ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_img62);
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
                    List<ImageItem> images = this.gameBean.getData().getImagesList();
                    ImageLoader.loadGif(view, append.append(images.get((this.list.get(0).intValue() * 6) + 0).getImage()).toString());
                    id = R.id.yqljh2_3_img63;
                } else {
                    onWrongAnswer(b);
                    return;
                }
            }
        }
        // The withered flower loaded into this row's "3" view during loading is replaced with the
        // bloom image.
        ImageLoader.loadGif((ImageView) findCachedView(id), ServerConfig.yqljhFlowerBloomImageUrl);
        onCorrectAnswer(b);
    }

    /**
     * Plays the correct voice and shows the success animation on the choice's "_succ" view, then
     * waits one second. After the wait it clears that view and either moves to the next stage or,
     * at stage 6, ends the game.
     */
    private final void onCorrectAnswer(ImageView b) {
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(this.gameBean.getData().getVoiceCorrect()).toString());
        ImageLoader.loadGif(b, ServerConfig.yqljhSuccessFocusImageUrl);
        // canAnswer stays false during the delay, so the feedback stays on screen for the full
        // second without a second answer being taken.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                b.setImageBitmap(null);
                if (YQLJH5_6Activity.this.stage == 6) {
                    CountDownTimer countDownTimer = YQLJH5_6Activity.this.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // canAnswer is left false here, so no further choices are taken; center now only
                    // closes the activity.
                    YQLJH5_6Activity.this.isFinished = true;
                    YQLJH5_6Activity.this.submitGameResult(YQLJH5_6Activity.this.score);
                    // The rule view is reused to show the end image over the board.
                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize), YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) YQLJH5_6Activity.this.findCachedView(R.id.fenshu);
                    fenshu.setText(String.valueOf(YQLJH5_6Activity.this.score));
                    YQLJH5_6Activity.this.playBackgroundMusic(YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getVoiceSuccess());
                    return;
                }
                // stage is incremented before resetBoard because resetBoard reads it. Example:
                // stage 2 becomes 3, the highlight and marker are cleared from every row, and row
                // 3 is highlighted.
                YQLJH5_6Activity.this.canAnswer = true;
                YQLJH5_6Activity.this.stage = YQLJH5_6Activity.this.stage + 1;
                YQLJH5_6Activity.this.resetBoard();
            }
        }, 1000L);
    }

    private final void onWrongAnswer(ImageView b) {
        // Steps of 5 from 100 reach 60 after eight wrong answers. Because the check is strictly
        // greater than 60, later errors cost nothing and the score never drops below 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        // The error animation uses the same "_succ" view as success. stage does not change, so the
        // player answers the same row again once the delay ends.
        ImageLoader.loadGif(b, ServerConfig.yqljhErrorFocusImageUrl);
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder append = stringBuilder.append(this.gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(this.gameBean.getData().getVoiceError()).toString());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                b.setImageBitmap(null);
                // Re-enabled only after the one-second delay, matching the correct-answer path.
                YQLJH5_6Activity.this.canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Sets the label to "90", cancels any previous timer, and starts a new 90 000 ms timer that
     * ticks every 1 000 ms. It is called only on the first dismissal of the rules in each game.
     */
    private final void startCountdown() {
        TextView yqljh2_3_time_tv = (TextView) findCachedView(R.id.yqljh2_3_time_tv);
        yqljh2_3_time_tv.setText("90");
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = (CountDownTimer) null;
        this.countDownTimer = new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // The upload is 0 whatever the score has reached. The rule view shows the
                // current image, and center then restarts the game.
                YQLJH5_6Activity.this.isTimeUp = true;
                YQLJH5_6Activity.this.uploadScore(0);
                YQLJH5_6Activity.this.playBackgroundMusic(YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize), YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getImagesCurrent());
            }

            @Override
            public void onTick(long l) {
                TextView yqljh2_3_time_tv2 = (TextView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_time_tv);
                // Integer division truncates. Example: 45 500 ms remaining shows "45".
                yqljh2_3_time_tv2.setText(String.valueOf(l / 1000));
            }
        }.start();
    }

    /**
     * Reads "id" from the intent's "bundle" extra and posts it to the series API. It runs again
     * after a time-up restart, which picks a new random set and registers the focus listeners
     * again. Any failure, whether an empty body, a code other than 200, or a request error, shows
     * a toast and closes the activity.
     */
    private final void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // With no "bundle" extra, id 0 is sent.
        int id = bundle != null ? bundle.getInt("id") : 0;
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ServerConfig.seriesGameApiUrl).tag(this)).tag(this)).params("id", id, new boolean[0])).execute((Callback) new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null or all-whitespace body is treated as a server error and skips parsing
                // entirely.
                if (response.body() != null && !response.body().trim().isEmpty()) {
                    YQLJH5_6Activity yQLJH5_6Activity = YQLJH5_6Activity.this;
                    Object objFromJson = new Gson().fromJson(response.body(), GameBean2.class);
                    yQLJH5_6Activity.gameBean = (GameBean2) objFromJson;
                    // Only code 200 counts as success. Any other code shows the server's message
                    // and then falls through to finish.
                    if (YQLJH5_6Activity.this.gameBean.getCode() == 200) {
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize), YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getImages());
                        // The shuffle makes each of the three sets equally likely to land at index
                        // 0, and only index 0 is used.
                        YQLJH5_6Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                        Collections.shuffle(YQLJH5_6Activity.this.list);
                        // The background comes from the first image of the chosen set. Example:
                        // set 2 uses index 2 * 6 + 0 = 12.
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.bj), YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getImagesList().get((((Number) YQLJH5_6Activity.this.list.get(0)).intValue() * 6) + 0).getBgImage());
                        // Shows the pointer on the first choice before any focus change happens.
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz1), ServerConfig.yqljhFingerImageUrl);
                        // All six rows start with a withered flower in their "3" view, and each
                        // correct answer swaps in a bloom. On a restart this also covers the
                        // blooms left from the previous game.
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_img13), ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_img23), ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_img33), ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_img43), ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_img53), ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_img63), ServerConfig.yqljhFlowerWitheredImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqljhRuleImageUrl);
                        ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.age), YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getLogo());
                        // Highlights the row for the current stage, which is 1 both on first load
                        // and after a reset.
                        YQLJH5_6Activity.this.resetBoard();
                        // Plays the intro voice. The home voice follows 1.5 s later, but only if
                        // the rules are still showing by then.
                        YQLJH5_6Activity.this.playBackgroundMusic(YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getVoice());
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!YQLJH5_6Activity.this.isRuleShowing) {
                                    return;
                                }
                                YQLJH5_6Activity.this.playBackgroundMusic(YQLJH5_6Activity.this.gameBean.getData().getHrefPrefix() + YQLJH5_6Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView guizePic = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize_pic);
                        // Swaps the rule button between its normal and focused images as focus
                        // moves onto it and away.
                        guizePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqljhRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqljhRuleImageUrl);
                                }
                            }
                        });
                        ImageView yqljh2_3_xz1 = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz1);
                        // Each choice shows the pointer while it has focus and goes blank when
                        // focus leaves, so only the focused choice is marked. The five listeners
                        // below follow the same pattern.
                        yqljh2_3_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz1), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView yqljh2_3_xz2 = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz2);
                        yqljh2_3_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz2), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView yqljh2_3_xz3 = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz3);
                        yqljh2_3_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz3), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView yqljh2_3_xz4 = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz4);
                        yqljh2_3_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz4), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView yqljh2_3_xz5 = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz5);
                        yqljh2_3_xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz5), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView yqljh2_3_xz6 = (ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz6);
                        yqljh2_3_xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz6), ServerConfig.yqljhFingerImageUrl);
                                } else {
                                    ((ImageView) YQLJH5_6Activity.this.findCachedView(R.id.yqljh2_3_xz6)).setImageBitmap(null);
                                }
                            }
                        });
                        // Returning here skips the finish call below, which is reached only on the
                        // two failure paths.
                        return;
                    }
                    ToastUtils.showMessage(YQLJH5_6Activity.this.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached both when the code is not 200 and when the body is empty.
                YQLJH5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
                YQLJH5_6Activity.this.finish();
            }
        });
    }

    /**
     * Clears the highlight view ("1") and the marker view ("4") in all six rows, then draws both
     * in the row for the current stage. The "2" and "3" views are not touched, so revealed
     * pictures and blooms from earlier stages stay visible.
     */
    private final void resetBoard() {
        ((ImageView) findCachedView(R.id.yqljh2_3_img11)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img21)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img31)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img41)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img51)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img61)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img14)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img24)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img34)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img44)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img54)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img64)).setImageBitmap(null);
        // A stage outside 1 to 6 leaves every row without a highlight.
        switch (this.stage) {
            case 1:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img11), ServerConfig.yqljhFlowerFocusImageUrl);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img14), ServerConfig.yqljhDogImageUrl);
                return;
            case 2:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img21), ServerConfig.yqljhFlowerFocusImageUrl);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img24), ServerConfig.yqljhDogImageUrl);
                return;
            case 3:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img31), ServerConfig.yqljhFlowerFocusImageUrl);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img34), ServerConfig.yqljhDogImageUrl);
                return;
            case 4:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img41), ServerConfig.yqljhFlowerFocusImageUrl);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img44), ServerConfig.yqljhDogImageUrl);
                return;
            case 5:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img51), ServerConfig.yqljhFlowerFocusImageUrl);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img54), ServerConfig.yqljhDogImageUrl);
                return;
            case 6:
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img61), ServerConfig.yqljhFlowerFocusImageUrl);
                ImageLoader.loadGif((ImageView) findCachedView(R.id.yqljh2_3_img64), ServerConfig.yqljhDogImageUrl);
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is the D-pad center key code. The branches are checked in priority order: finished,
        // then time up, then rules showing, then answering.
        if (keyCode == 23) {
            if (this.isFinished) {
                // After stage 6 is cleared, center only closes the activity.
                finish();
            } else if (this.isTimeUp) {
                // Resets the flags, stage and score, and clears the revealed pictures in every
                // row. The reload then redraws the withered flowers and the highlight, and because
                // isFirstStart is true again, the next dismissal of the rules starts a fresh
                // countdown.
                this.isTimeUp = false;
                this.isRuleShowing = true;
                this.isFirstStart = true;
                this.stage = 1;
                this.score = 100;
                ((ImageView) findCachedView(R.id.yqljh2_3_img12)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img22)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img32)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img42)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img52)).setImageBitmap(null);
                ((ImageView) findCachedView(R.id.yqljh2_3_img62)).setImageBitmap(null);
                loadGameData();
            } else if (this.isRuleShowing) {
                // Until data has loaded, center gets only the default handling.
                if (this.gameBean == null) return super.onKeyDown(keyCode, event);
                ((ImageView) findCachedView(R.id.yqljh2_3_xz1)).requestFocus();
                // Runs once per game. If the rules are reopened mid-game, the clock keeps running
                // and the answer count is kept.
                if (this.isFirstStart) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.isFirstStart = false;
                    startCountdown();
                }
                this.canAnswer = true;
                this.isRuleShowing = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // A press while canAnswer is false only clears the rule view; no answer is taken.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    onFocusSelect();
                }
            }
        }
        // Every key, center included, is passed on to the default handling afterwards.
        return super.onKeyDown(keyCode, event);
    }
}
