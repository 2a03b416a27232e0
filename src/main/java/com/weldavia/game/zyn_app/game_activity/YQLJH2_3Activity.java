package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.GlideUtile;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

/*
Three-step pick game: each step has one correct option,
every wrong pick costs 5 points while the score is above 60.
 */
public final class YQLJH2_3Activity extends BaseGameV2Activity {

    /**
     * Current step, from 1 to 3. showAnswerImage uses it to decide which option is correct, and
     * createContentView uses it to choose the marker slot. It advances only after a correct pick
     * and is set back to 1 on the restart path.
     */
    private int step = 1;
    private int round = 1;

    /**
     * True while the rules overlay (guize) is up. The delayed callback in initViews plays the home
     * voice only if this is still true, and a tap on the overlay hides it only when this is set.
     */
    private boolean rulesShown = true;
    /**
     * Makes the first dismissal of the rules overlay zero totalAnswer and call resetTimer. Later
     * dismissals, after the rules are reopened from guize_pic, skip that.
     */
    private boolean introPending = true;
    /**
     * Click gate: onContentClicked clears it on entry and ignores clicks while it is false. A
     * feedback callback or a branch of onContentClicked must set it back before another pick
     * counts.
     */
    private boolean answering = true;
    /**
     * Set after the third correct pick, so the next tap on the overlay closes the activity.
     */
    private boolean finished;
    private boolean restart;

    /**
     * Starts at 100 and loses 5 per wrong pick only while above 60, so it never drops below 60.
     * Eight wrong picks take it from 100 to 60, and further misses leave it there.
     */
    private int score = 100;
    private GameBean gameBean;
    private ArrayList<Integer> shuffledList;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;

    // Correct picks: step 1 -> option 1, step 2 -> option 2, step 3 -> option 0
    private void showAnswerImage(int index, ImageView background) {
        // Incremented before the correctness check, so it counts every pick, right or wrong.
        totalAnswer++;
        ImageView targetView;
        // On a correct pick, the middle view of the step's row gets the extra image at the correct
        // option's index, taken from the first entry of the shuffled image list. targetView is
        // then moved to the next view in the row, which receives the bloom image.
        if (step == 1 && index == 1) {
            targetView = (ImageView) findCachedView(R.id.yqljh2_3_img12);
            GlideUtile.loadImage(targetView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(1).getImage());
            targetView = (ImageView) findCachedView(R.id.yqljh2_3_img13);
        } else if (step == 2 && index == 2) {
            targetView = (ImageView) findCachedView(R.id.yqljh2_3_img22);
            GlideUtile.loadImage(targetView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(2).getImage());
            targetView = (ImageView) findCachedView(R.id.yqljh2_3_img23);
        } else if (step == 3 && index == 0) {
            targetView = (ImageView) findCachedView(R.id.yqljh2_3_img32);
            GlideUtile.loadImage(targetView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImage());
            targetView = (ImageView) findCachedView(R.id.yqljh2_3_img33);
        } else {
            // A wrong pick returns here, so the bloom image and the correct feedback run only for
            // a right answer.
            playWrongFeedback(background);
            return;
        }
        GlideUtile.loadImage(targetView, ServerConfig.yqljhFlowerBloomImageUrl);
        playCorrectFeedback(background);
    }

    private void playCorrectFeedback(final ImageView selectedView) {
        // The shared voice list is shuffled in place and its first element played, which picks a
        // random correct-answer voice each time. The new order persists for later calls.
        Collections.shuffle(gameBean.getData().getVoiceCorrectList());
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrectList().get(0));
        GlideUtile.loadImage(selectedView, ServerConfig.yqljhSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                selectedView.setImageBitmap(null);
                // On the last step the timer is cancelled before the result is submitted. The
                // score sent lies between 60 and 100.
                if (step == 3) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finished = true;
                    submitGameResult(score);
                    // Reopened so the next tap on the overlay reaches the finished branch of
                    // onContentClicked and closes the activity.
                    answering = true;
                    ImageView guizeView = (ImageView) findCachedView(R.id.guize);
                    guizeView.setVisibility(View.VISIBLE);
                    GlideUtile.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.yqljhBg9ImageUrl);
                    TextView scoreView = (TextView) findCachedView(R.id.fenshu);
                    // The label is followed by the score, e.g. 85 after three wrong picks.
                    scoreView.setText((CharSequence)("本次得分∶" + String.valueOf(score)));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // The gate reopens before step++ and createContentView, which moves the marker
                    // image to the next row.
                    answering = true;
                    step++;
                    createContentView();
                }
            }
        }, 1000L);
    }

    private void playWrongFeedback(final ImageView selectedView) {
        // The score is cut at once, before the one-second delay; only the focus clearing and the
        // click gate wait.
        if (score > 60) {
            score -= 5;
        }
        GlideUtile.loadImage(selectedView, ServerConfig.yqljhErrorFocusImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                selectedView.setImageBitmap(null);
                answering = true;
            }
        }, 1000L);
    }

    /**
     * Clears all three marker slots, then draws the dog image in the current step's slot. A step
     * outside 1 to 3 leaves every slot empty.
     */
    private void createContentView() {
        ((ImageView) findCachedView(R.id.yqljh2_3_img14)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img24)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.yqljh2_3_img34)).setImageBitmap(null);
        int targetViewId;
        switch (step) {
            case 1:
                targetViewId = R.id.yqljh2_3_img14;
                break;
            case 2:
                targetViewId = R.id.yqljh2_3_img24;
                break;
            case 3:
                targetViewId = R.id.yqljh2_3_img34;
                break;
            default:
                return;
        }
        GlideUtile.loadImage((ImageView)findCachedView(targetViewId), ServerConfig.yqljhDogImageUrl);
    }

    @Override
    protected void onContentClicked(View clickedView) {
        if (!answering) {
            return;
        }
        answering = false;
        // An overlay tap is handled in order: finished closes the activity, restart resets, and
        // otherwise a visible rules screen is dismissed.
        if (Objects.equals(clickedView, findCachedView(R.id.guize))) {
            if (finished) {
                finish();
            } else if (restart) {
                // The restart path resets the flags and step, then calls initViews, which fetches
                // the game data again and redraws every image.
                restart = false;
                rulesShown = true;
                introPending = true;
                step = 1;
                initViews();
            } else if (rulesShown) {
                // Only the first dismissal zeroes totalAnswer and calls resetTimer; introPending
                // stays false afterwards.
                if (introPending) {
                    totalAnswer = 0;
                    resetTimer();
                    introPending = false;
                }
                answering = true;
                rulesShown = false;
                ImageView guizeView = (ImageView) findCachedView(R.id.guize);
                guizeView.setVisibility(View.GONE);
                mediaPlayer.stop();
            }
        } else {
            // The rules button shows the overlay again with its background and the home voice. It
            // returns early so no answer is processed, and answering is reopened so the overlay
            // can be dismissed.
            if (Objects.equals(clickedView, findCachedView(R.id.guize_pic))) {
                rulesShown = true;
                answering = true;
                ImageView guizeView = (ImageView) findCachedView(R.id.guize);
                guizeView.setVisibility(View.VISIBLE);
                GlideUtile.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.yqljhBg1ImageUrl);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                return;
            }
            // bj31, bj32 and bj33 map to option indices 0, 1 and 2, each paired with its own focus
            // view that shows the success or error image.
            if (Objects.equals(clickedView, findCachedView(R.id.bj31))) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_xz1_succ);
                showAnswerImage(0, view);
            } else if (Objects.equals(clickedView, findCachedView(R.id.bj32))) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_xz2_succ);
                showAnswerImage(1, view);
            } else if (Objects.equals(clickedView, findCachedView(R.id.bj33))) {
                ImageView view = (ImageView) findCachedView(R.id.yqljh2_3_xz3_succ);
                showAnswerImage(2, view);
            }
        }
    }

    /**
     * Maps a view id to the view found for it; the raw HashMap holds boxed int keys.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view, or looks it up with findViewById and stores it. A null lookup is
     * stored too, but because get then returns null again, the lookup repeats on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) viewCache = new HashMap();
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_yqljh2_3;
    }

    @Override
    protected void initViews() {
        // The intent's "bundle" extra supplies the game id, which stays 0 when the bundle is
        // missing.
        random = ThreadLocalRandom.current();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        OkGo.<String>get(ServerConfig.seriesGameApiUrl)
                .tag(this).params("id", id).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null or blank body shows server error 1 and falls through to finish().
                        if (response.body() != null && !response.body().trim().isEmpty()) {
                            Gson gson = new Gson();
                            Object jsonResult = gson.fromJson(response.body(), GameBean.class);
                            gameBean = ((GameBean)jsonResult);
                            // Any code other than 200 shows the server message and falls through
                            // to finish(); the success path returns before that.
                            if (gameBean.getCode() == 200) {
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.guize), ServerConfig.yqljhBg1ImageUrl);
                                shuffledList = new ArrayList<>(Arrays.asList(0, 1, 2, 3));
                                // Shuffling the image list decides which entry is get(0), the
                                // source of the extra images shown on correct picks, so they vary
                                // between loads.
                                Collections.shuffle(gameBean.getData().getImagesList());
                                Collections.shuffle((List)shuffledList);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj), ServerConfig.yqljhBg2ImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj1), ServerConfig.yqljhBg3ImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj2), ServerConfig.yqljhBg4ImageUrl);

                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj31), ServerConfig.yqljhBg5ImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj32), ServerConfig.yqljhBg5ImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj33), ServerConfig.yqljhBg5ImageUrl);

                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj4), ServerConfig.yqljhBg6ImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj5), ServerConfig.yqljhBg7ImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.bj6), ServerConfig.yqljhBg8ImageUrl);

                                // The bloom slots start with the withered image, which a correct
                                // pick replaces with the bloom image.
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.yqljh2_3_img13), ServerConfig.yqljhFlowerWitheredImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.yqljh2_3_img23), ServerConfig.yqljhFlowerWitheredImageUrl);
                                GlideUtile.loadImage((ImageView)findCachedView(R.id.yqljh2_3_img33), ServerConfig.yqljhFlowerWitheredImageUrl);

                                GlideUtile.loadImage((ImageView)findCachedView(R.id.guize_pic), ServerConfig.yqljhRuleImageUrl);

                                createContentView();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                // After 1.5 s the home voice follows the intro voice, but only if
                                // the rules overlay is still showing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (!rulesShown) {
                                            return;
                                        }
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);

                                // Listeners are attached only after gameBean is set, since the
                                // click handling reads it.
                                findCachedView(R.id.guize_pic).setOnClickListener((View.OnClickListener)YQLJH2_3Activity.this);
                                findCachedView(R.id.guize).setOnClickListener((View.OnClickListener)YQLJH2_3Activity.this);
                                findCachedView(R.id.bj31).setOnClickListener((View.OnClickListener)YQLJH2_3Activity.this);
                                findCachedView(R.id.bj32).setOnClickListener((View.OnClickListener)YQLJH2_3Activity.this);
                                findCachedView(R.id.bj33).setOnClickListener((View.OnClickListener)YQLJH2_3Activity.this);
                                return;
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request shows server error 2 and closes the activity.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }
}
