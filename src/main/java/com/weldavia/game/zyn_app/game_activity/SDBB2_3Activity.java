/*
 * Runs a four-picture matching round. It fetches game data by the id in the launching intent,
 * shows four pictures in a top row with one highlighted per step, and shows four blurred options
 * in a shuffled order. Taps arrive through onContentClicked, which gates input, handles the guide
 * overlay and sends option taps to checkAnswer. A correct match moves step_v from 1 up to 4, and
 * the fourth match ends the game and submits score_v; a wrong match lowers the score. Each
 * accepted tap clears inputEnabled, and the guide branches or the one-second callbacks posted
 * after each answer set it again, so feedback for two answers cannot overlap.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Game screen whose state lives in the fields below; click handling and the Handler callbacks this
 * class posts both change that state.
 */
public final class SDBB2_3Activity extends BaseGameV2Activity {
    /**
     * Server response for the round. It is null until the request in initViews succeeds, and every
     * method that reads it assumes it has been set.
     */
    private GameBean gameBean;

    /**
     * Permutation of 0..3 that maps each option slot xz1..xz4 to an index in the images list; it
     * is filled and shuffled when the data loads.
     */
    private ArrayList<Integer> list;

    /**
     * The four top-row picture views pic1..pic4, in order, so position i shows image i.
     */
    private ArrayList<ImageView> ivList;

    /**
     * Id-to-view map used by findViewCached, created on first use.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Only read in this class: it is cancelled when the game ends, and the null check covers the
     * case where it was never set.
     */
    private CountDownTimer timer;

    private ThreadLocalRandom random;

    /**
     * Set when the fourth correct answer ends the game; a later tap on the guide overlay then
     * closes the activity.
     */
    private boolean finished;

    /**
     * When true, a tap on the guide overlay resets the round and reloads the data through
     * initViews.
     */
    private boolean restart;

    /**
     * Current step, counted from 1 up to 4. Top-row position step_v - 1 is highlighted, and that
     * image is the one the answer must match.
     */
    private int step_v = 1;

    private int counter_v = 1;

    /**
     * True while the guide overlay is showing; it starts true because the overlay is visible when
     * the data loads.
     */
    private boolean guideShown_v = true;

    /**
     * Makes the first guide dismissal reset totalAnswer and the timer; later dismissals only hide
     * the overlay.
     */
    private boolean firstRound_v = true;

    /**
     * Gate for taps. It is cleared at the start of each accepted tap and set again by the branch
     * or delayed callback that finishes handling that tap.
     */
    private boolean inputEnabled = true;

    /**
     * Score submitted at the end. It starts at 100 and onWrong lowers it, but never below 60.
     */
    private int score_v = 100;

    public SDBB2_3Activity() {
    }

    /**
     * The static accessors below let the anonymous Runnable and callback classes read and change
     * this activity's private state; each one only forwards to the field or method it names.
     */
    public static final GameBean getGameBean(SDBB2_3Activity sDBB2_3Activity) {
        return sDBB2_3Activity.gameBean;
    }

    public static final void setStep(SDBB2_3Activity sDBB2_3Activity, int i) {
        sDBB2_3Activity.step_v = i;
    }

    public static final void setGameBean(SDBB2_3Activity sDBB2_3Activity, GameBean gameBean2) {
        sDBB2_3Activity.gameBean = gameBean2;
    }

    public static final void setList(SDBB2_3Activity sDBB2_3Activity, ArrayList arrayList) {
        sDBB2_3Activity.list = arrayList;
    }

    public static final void setFinished(SDBB2_3Activity sDBB2_3Activity, boolean z) {
        sDBB2_3Activity.finished = z;
    }

    public static final ArrayList getList(SDBB2_3Activity sDBB2_3Activity) {
        return sDBB2_3Activity.list;
    }

    public static final void setIvList(SDBB2_3Activity sDBB2_3Activity, ArrayList arrayList) {
        sDBB2_3Activity.ivList = arrayList;
    }

    public static final void setInputEnabled(SDBB2_3Activity sDBB2_3Activity, boolean z) {
        sDBB2_3Activity.inputEnabled = z;
    }

    public static final boolean isGuideShown(SDBB2_3Activity sDBB2_3Activity) {
        return sDBB2_3Activity.guideShown_v;
    }

    /**
     * Redraws the top row for the current step.
     */
    public static final void refreshImages(SDBB2_3Activity sDBB2_3Activity) {
        sDBB2_3Activity.createContentView();
    }

    public static final int getStep(SDBB2_3Activity sDBB2_3Activity) {
        return sDBB2_3Activity.step_v;
    }

    public static final CountDownTimer getTimer(SDBB2_3Activity sDBB2_3Activity) {
        return sDBB2_3Activity.timer;
    }

    // Compares the chosen option's sequence with the image expected at the current step.
    private void checkAnswer(int i) {
        // Counted before the check, so totalAnswer includes both right and wrong taps.
        totalAnswer++;
        GameBean gameBean2 = this.gameBean;
        List<GameBean.GameData.GameImage> imagesList = gameBean2.getData().getImagesList();
        ArrayList<Integer> arrayList = this.list;
        // Slot i is mapped through list to an image index; for example, with list = [2, 0, 3, 1],
        // slot 1 reads image 0.
        Object seq = imagesList.get(arrayList.get(i).intValue()).getSeq();
        GameBean gameBean4 = this.gameBean;
        List<GameBean.GameData.GameImage> imagesList2 = gameBean4.getData().getImagesList();
        int i2 = this.step_v;
        // Matching compares seq values, not positions. At step 1 the example above is correct
        // because image 0 is the one expected, and two images that share a seq would both count as
        // correct.
        if (Objects.equals(seq, imagesList2.get(i2 - 1).getSeq())) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    public static final int getScore(SDBB2_3Activity sDBB2_3Activity) {
        return sDBB2_3Activity.score_v;
    }

    // The image of the current step is shown highlighted, all others normally.
    private void createContentView() {
        // Visits positions 0 to size inclusive, so nothing is drawn for an empty list; the images
        // list needs at least as many entries as ivList.
        ArrayList<ImageView> arrayList = this.ivList;
        int size = arrayList.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                // Position step_v - 1 gets getImageShow and the rest get getImage, each prefixed
                // with getHrefPrefix; at step 3, for example, only index 2 is highlighted.
                if (this.step_v - 1 == i) {
                    ArrayList<ImageView> arrayList2 = this.ivList;
                    ImageView imageView = arrayList2.get(i);
                    StringBuilder sb = new StringBuilder();
                    GameBean gameBean2 = this.gameBean;
                    sb.append(gameBean2.getData().getHrefPrefix());
                    GameBean gameBean4 = this.gameBean;
                    List<GameBean.GameData.GameImage> imagesList = gameBean4.getData().getImagesList();
                    sb.append(imagesList.get(i).getImageShow());
                    String imageUrl = sb.toString();
                    ImageLoader.loadGif(imageView, imageUrl);
                } else {
                    ArrayList<ImageView> arrayList3 = this.ivList;
                    ImageView imageView2 = arrayList3.get(i);
                    StringBuilder sb2 = new StringBuilder();
                    GameBean gameBean5 = this.gameBean;
                    sb2.append(gameBean5.getData().getHrefPrefix());
                    GameBean gameBean6 = this.gameBean;
                    List<GameBean.GameData.GameImage> imagesList2 = gameBean6.getData().getImagesList();
                    sb2.append(imagesList2.get(i).getImage());
                    String imageUrl2 = sb2.toString();
                    ImageLoader.loadGif(imageView2, imageUrl2);
                }
                // The loop ends after it draws the last position.
                if (i != size) {
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Feedback for a match: plays a correct-answer clip and shows the success overlay for one
     * second, then either advances or finishes.
     */
    private void onCorrect() {
        GameBean gameBean2 = this.gameBean;
        List<String> voiceCorrectList = gameBean2.getData().getVoiceCorrectList();
        // Picks a clip by shuffling and then reading entry 0; an empty list would throw on get(0).
        Collections.shuffle(voiceCorrectList);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean3 = this.gameBean;
        sb.append(gameBean3.getData().getHrefPrefix());
        GameBean gameBean4 = this.gameBean;
        sb.append((String) gameBean4.getData().getVoiceCorrectList().get(0));
        playBackgroundMusic(sb.toString());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.sdbb2_3_succ), ServerConfig.sdbbSuccessFocusImageUrl);
        // Input stays disabled during this second, because onContentClicked cleared inputEnabled
        // and only this callback sets it again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_succ)).setImageBitmap(null);
                // The fourth correct answer ends the game.
                if (SDBB2_3Activity.getStep(SDBB2_3Activity.this) == 4) {
                    // Stops the timer, marks the game finished and submits score_v; with three
                    // wrong taps, for example, 85 is submitted.
                    CountDownTimer countDownTimer = SDBB2_3Activity.getTimer(SDBB2_3Activity.this);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    SDBB2_3Activity.setFinished(SDBB2_3Activity.this, true);
                    SDBB2_3Activity activity = SDBB2_3Activity.this;
                    activity.submitGameResult(SDBB2_3Activity.getScore(activity));
                    // Input is enabled again so the guide overlay, which now shows the finish
                    // image, can receive the closing tap.
                    SDBB2_3Activity.setInputEnabled(SDBB2_3Activity.this, true);
                    ImageView guize = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.guize);
                    guize.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif((ImageView) SDBB2_3Activity.this.findViewCached(R.id.guize),
                            ServerConfig.sdbbFinishImageUrl);
                    // Shows a fixed label followed by the final score.
                    TextView fenshu = (TextView) SDBB2_3Activity.this.findViewCached(R.id.fenshu);
                    fenshu.setText("\u672c\u6b21\u5f97\u5206\u2236"
                            + String.valueOf(SDBB2_3Activity.getScore(SDBB2_3Activity.this)));
                    SDBB2_3Activity activity1 = SDBB2_3Activity.this;
                    String hrefPrefix = SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix();
                    activity1.playBackgroundMusic(hrefPrefix
                            + SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getVoiceSuccess());
                } else {
                    SDBB2_3Activity.setInputEnabled(SDBB2_3Activity.this, true);
                    SDBB2_3Activity activity = SDBB2_3Activity.this;
                    // Otherwise the step advances and the top row is redrawn so the next picture
                    // is highlighted.
                    SDBB2_3Activity.setStep(activity, SDBB2_3Activity.getStep(activity) + 1);
                    SDBB2_3Activity.refreshImages(SDBB2_3Activity.this);
                }
            }
        }, 1000L);
    }

    /**
     * Feedback for a miss: lowers the score, plays the error clip and shows the error overlay for
     * one second. step_v does not change, so the player must match the same picture again.
     */
    private void onWrong() {
        // Each wrong answer costs 5 points while the score is above 60.
        int score = this.score_v;
        // Steps of 5 from 100 reach exactly 60 after eight misses (65 becomes 60), and this check
        // then stops any further loss.
        if (score > 60) {
            score -= 5;
            this.score_v = score;
        }
        StringBuilder sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        sb.append(gameBean2.getData().getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        sb.append(gameBean3.getData().getVoiceError());
        playBackgroundMusic(sb.toString());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.sdbb2_3_succ), ServerConfig.sdbbErrorFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_succ)).setImageBitmap(null);
                // Only the overlay is cleared and input restored here, because the round continues
                // at the same step.
                SDBB2_3Activity.setInputEnabled(SDBB2_3Activity.this, true);
            }
        }, 1000L);
    }

    /**
     * Handles a tap by comparing the view with the cached views. The guide overlay, the rule
     * button and the four option views each have a branch; any other view returns with no further
     * action.
     */
    @Override
    protected void onContentClicked(View view) {
        if (!this.inputEnabled) {
            return;
        }
        // Cleared before any branch, so repeated taps are ignored until the handling path sets it
        // again.
        this.inputEnabled = false;
        if (Objects.equals(view, (ImageView) findViewCached(R.id.guize))) {
            // The order matters: finished is checked before restart and guideShown_v, so once the
            // game has ended a tap on the overlay only closes the screen.
            if (this.finished) {
                finish();
            } else if (this.restart) {
                // Resets the step and guide flags before initViews reloads the data and redraws
                // both rows.
                this.restart = false;
                this.guideShown_v = true;
                this.firstRound_v = true;
                this.step_v = 1;
                initViews();
            } else if (this.guideShown_v) {
                // The first dismissal starts the scored part, so the answer count and the timer
                // are reset only once.
                if (this.firstRound_v) {
                    totalAnswer = 0;
                    resetTimer();
                    this.firstRound_v = false;
                }
                this.inputEnabled = true;
                this.guideShown_v = false;
                ImageView guize = (ImageView) findViewCached(R.id.guize);
                guize.setVisibility(View.GONE);
                // Stops the intro or home clip when the guide is dismissed.
                this.mediaPlayer.stop();
            }
        } else {
            // The rule button brings the guide overlay back with its background image and the home
            // clip. Input is restored at once because no delayed callback follows this branch.
            if (Objects.equals(view, (ImageView) findViewCached(R.id.guize_pic))) {
                this.guideShown_v = true;
                this.inputEnabled = true;
                ImageView guize = (ImageView) findViewCached(R.id.guize);
                guize.setVisibility(View.VISIBLE);
                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), ServerConfig.sdbbBg1ImageUrl);
                StringBuilder sb = new StringBuilder();
                GameBean gameBean2 = this.gameBean;
                sb.append(gameBean2.getData().getHrefPrefix());
                GameBean gameBean4 = this.gameBean;
                sb.append(gameBean4.getData().getVoiceHome());
                playBackgroundMusic(sb.toString());
                return;
            }
            // Option views xz1..xz4 map to slots 0..3 of list.
            if (Objects.equals(view, (ImageView) findViewCached(R.id.sdbb2_3_xz1))) {
                checkAnswer(0);
            } else if (Objects.equals(view, (ImageView) findViewCached(R.id.sdbb2_3_xz2))) {
                checkAnswer(1);
            } else {
                int index;
                if (Objects.equals(view, (ImageView) findViewCached(R.id.sdbb2_3_xz3))) {
                    index = 2;
                } else {
                    if (!Objects.equals(view, (ImageView) findViewCached(R.id.sdbb2_3_xz4))) {
                        return;
                    }
                    index = 3;
                }
                checkAnswer(index);
            }
        }
    }

    // Looks a view up once and keeps it for later calls.
    public View findViewCached(int i) {
        // The map is created on first use. A null result from findViewById is stored too, but get
        // returns null for it, so the lookup simply runs again next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_sdbb2_3;
    }

    /**
     * Loads the round from the server and, on success, sets up both rows, the guide overlay and
     * the click listeners; it runs again when a restart is handled.
     */
    @Override
    protected void initViews() {
        int i;
        this.random = ThreadLocalRandom.current();
        // If the intent has no bundle, id 0 is sent.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            i = bundleExtra.getInt("id");
        } else {
            i = 0;
        }
        // The request is tagged with the activity, and ContextJsonConverter parses the response
        // into GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or body shows server error 1 and closes the screen through the
                // finish call at the end.
                if ((response != null ? response.body() : null) != null) {
                    SDBB2_3Activity sDBB2_3Activity = SDBB2_3Activity.this;
                    if (response != null) {
                        body = response.body();
                    }
                    SDBB2_3Activity.setGameBean(sDBB2_3Activity, body);
                    // Only code 200 sets up the game; any other code shows the server's message
                    // and closes the screen.
                    if (SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getCode() == 200) {
                        // Slot order starts as 0..3 and is shuffled below, so the option row gets
                        // a random order separate from the top row.
                        SDBB2_3Activity.setList(SDBB2_3Activity.this,
                                new ArrayList<>(Arrays.asList(new Integer[]{0, 1, 2, 3})));
                        ImageView[] imageViewArr = new ImageView[4];
                        imageViewArr[0] = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_pic1);
                        imageViewArr[1] = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_pic2);
                        imageViewArr[2] = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_pic3);
                        imageViewArr[3] = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_pic4);
                        SDBB2_3Activity.setIvList(SDBB2_3Activity.this, new ArrayList<>(Arrays.asList(imageViewArr)));
                        // Shuffles the slot permutation, then the images list. Both rows and
                        // checkAnswer read images through getImagesList, so they use whatever
                        // order that list holds.
                        Collections.shuffle((List) SDBB2_3Activity.getList(SDBB2_3Activity.this));
                        List<GameBean.GameData.GameImage> shuffledImages =
                                SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getImagesList();
                        Collections.shuffle(shuffledImages);
                        ImageLoader.loadGif((ImageView) SDBB2_3Activity.this.findViewCached(R.id.guize),
                                ServerConfig.sdbbBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) SDBB2_3Activity.this.findViewCached(R.id.bj),
                                ServerConfig.sdbbBg2ImageUrl);
                        ImageLoader.loadGif((ImageView) SDBB2_3Activity.this.findViewCached(R.id.bj1),
                                ServerConfig.sdbbBg3ImageUrl);
                        ImageLoader.loadGif((ImageView) SDBB2_3Activity.this.findViewCached(R.id.guize_pic),
                                ServerConfig.sdbbRuleImageUrl);
                        StringBuilder builder = new StringBuilder();
                        builder.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix());
                        builder.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getVoice());
                        SDBB2_3Activity.this.playBackgroundMusic(builder.toString());
                        // After 1.5 seconds the home clip plays only if the guide is still shown,
                        // so a player who dismisses the guide first does not hear it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!SDBB2_3Activity.isGuideShown(SDBB2_3Activity.this)) {
                                    return;
                                }
                                StringBuilder sb = new StringBuilder();
                                sb.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix());
                                sb.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getVoiceHome());
                                SDBB2_3Activity.this.playBackgroundMusic(sb.toString());
                            }
                        }, 1500L);
                        ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.guize_pic)).setOnClickListener(SDBB2_3Activity.this);
                        ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.guize)).setOnClickListener(SDBB2_3Activity.this);
                        ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz1)).setOnClickListener(SDBB2_3Activity.this);
                        ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz2)).setOnClickListener(SDBB2_3Activity.this);
                        ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz3)).setOnClickListener(SDBB2_3Activity.this);
                        ((ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz4)).setOnClickListener(SDBB2_3Activity.this);
                        // Each option view shows the blurred image at the index its slot holds in
                        // list; for example, list.get(0) = 2 makes xz1 show image 2 blurred.
                        ImageView imageView5 = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz1);
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> imagesList = SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getImagesList();
                        sb3.append(imagesList.get(((Number) SDBB2_3Activity.getList(SDBB2_3Activity.this).get(0)).intValue()).getImageBlur());
                        String str3 = sb3.toString();
                        ImageLoader.loadGif(imageView5, str3);
                        ImageView imageView6 = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz2);
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> imagesList2 = SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getImagesList();
                        sb4.append(imagesList2.get(((Number) SDBB2_3Activity.getList(SDBB2_3Activity.this).get(1)).intValue()).getImageBlur());
                        String str4 = sb4.toString();
                        ImageLoader.loadGif(imageView6, str4);
                        ImageView imageView7 = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz3);
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> imagesList3 = SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getImagesList();
                        sb5.append(imagesList3.get(((Number) SDBB2_3Activity.getList(SDBB2_3Activity.this).get(2)).intValue()).getImageBlur());
                        String str5 = sb5.toString();
                        ImageLoader.loadGif(imageView7, str5);
                        ImageView imageView8 = (ImageView) SDBB2_3Activity.this.findViewCached(R.id.sdbb2_3_xz4);
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> imagesList4 = SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getData().getImagesList();
                        sb6.append(imagesList4.get(((Number) SDBB2_3Activity.getList(SDBB2_3Activity.this).get(3)).intValue()).getImageBlur());
                        String str6 = sb6.toString();
                        ImageLoader.loadGif(imageView8, str6);
                        // Draws the top row with step 1 highlighted, then returns so the finish
                        // call below is skipped.
                        SDBB2_3Activity.refreshImages(SDBB2_3Activity.this);
                        return;
                    }
                    // Reached when the code is not 200.
                    ToastUtils.showMessage(SDBB2_3Activity.getGameBean(SDBB2_3Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                SDBB2_3Activity.this.finish();
            }

            // A failed request shows server error 2 and closes the screen.
            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                SDBB2_3Activity.this.finish();
            }
        });
    }
}
