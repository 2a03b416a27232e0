/*
 * Runs a three-step matching game: once the server returns a game's image set, three target
 * pictures appear in list order and three choice buttons show the same images in shuffled order.
 * On each step 1 to 3, the player must tap the choice that matches the highlighted target.
 * Correctness comes from the target's list index together with the slot permutation imageOrder.
 * Click handling, one-second delayed callbacks and a 90-second countdown all share step, score and
 * the flags inputEnabled, canPlayVoice, firstRound, restart and finished. The overlay guize serves
 * as start screen, result screen and retry screen, and finished and restart decide what a tap on
 * it does.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

/**
 * The unqualified totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer, submitGameResult and
 * uploadScore are not declared here, so they come from BaseGameV2Activity, which also calls
 * getLayoutId, initViews and onContentClicked.
 */
public final class ZYDWJ2_3Activity extends BaseGameV2Activity {

    /**
     * Null before the first start; it is cancelled before being replaced, on the winning pick and
     * in onDestroy, so its callbacks cannot fire after the game ends.
     */
    private CountDownTimer countDownTimer;
    private ArrayList<GameBean.GameData.GameImage> images;
    private GameBean gameBean;
    /**
     * Current step, 1 to 3; step n expects the choice whose id equals that of imagesList entry
     * n-1.
     */
    private int step = 1;
    private int stage = 1;
    /**
     * Maps choice slot to imagesList index, e.g. [2,0,1] means slot 0 shows entry 2, slot 1 entry
     * 0 and slot 2 entry 1.
     */
    private ArrayList<Integer> imageOrder;
    /**
     * True while the overlay is the start screen; an overlay tap only starts play when this is
     * set, and the delayed home voice in initViews is skipped once it is cleared.
     */
    private boolean canPlayVoice = true;
    /**
     * Makes the countdown start once per game; a restart sets it again so the next start builds a
     * fresh timer.
     */
    private boolean firstRound = true;
    private ThreadLocalRandom random;
    /**
     * Cleared at the start of every handled click and set again by whichever path finishes
     * handling it, so taps during feedback are dropped.
     */
    private boolean inputEnabled = true;
    /**
     * Set on timeout; the next overlay tap then resets all state and reloads.
     */
    private boolean restart;
    /**
     * Set after the third correct pick; the next overlay tap closes the activity.
     */
    private boolean finished;
    /**
     * Loses 5 per wrong pick only while above 60, so it never drops below 60: eight wrong picks
     * take it from 100 to 60, and a ninth leaves it at 60.
     */
    private int score = 100;
    private HashMap viewCache;

    /**
     * Counts the attempt, then compares the target imagesList[step-1] with the slot's image
     * imagesList[imageOrder[i]] by id. With imageOrder [2,0,1] at step 1, slot 1 resolves to index
     * 0, the target, so onCorrect runs; slot 0 resolves to index 2 and goes to onWrong.
     */
    private void checkAnswer(int i) {
        totalAnswer++;
        Object object = gameBean.getData().getImagesList().get(step - 1);
        int id = ((GameBean.GameData.GameImage) object).getId();
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        Object object2 = imageOrder.get(i);
        if (id == ((GameBean.GameData.GameImage) imagesList.get(((Number) object2).intValue())).getId()) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    //选择错误
    private void onWrong() {
        if (score > 60) {
            score -= 5;
        }
        // Shows the ink gif over the error view and plays the error voice, whose address is
        // hrefPrefix plus the file name from the server.
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_error1), ServerConfig.zydwjInkGifUrl);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(gameBean.getData().getHrefPrefix());
        stringBuilder.append(gameBean.getData().getVoiceError());
        playBackgroundMusic(stringBuilder.toString());
        // After one second the error gif is cleared and input reopened, so one tap costs at most
        // one penalty.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ImageView imageView = (ImageView) findView(R.id.zydwj2_3_error1);
                imageView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }

    private void onCorrect() {
        // On the last step the timer stops at once, before the one-second delay, so onFinish
        // cannot run and arm a restart while the win is shown.
        if (step == 3 && countDownTimer != null) {
            countDownTimer.cancel();
        }
        List<String> list = gameBean.getData().getVoiceCorrectList();
        // Shuffling in place and taking entry 0 plays a random praise clip; this reorders the list
        // held inside gameBean.
        Collections.shuffle(list);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(gameBean.getData().getHrefPrefix());
        List<String> list2 = gameBean.getData().getVoiceCorrectList();
        stringBuilder.append(list2.get(0));
        playBackgroundMusic(stringBuilder.toString());
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_succ), ServerConfig.zydwjSuccessFocusGifUrl);
        // After the success gif has shown for one second, the game either ends (step 3) or
        // advances to the next target.
        new Handler().postDelayed(new Runnable() {

            @Override
            public final void run() {
                ImageView imageView = (ImageView) findView(R.id.zydwj2_3_succ);
                imageView.setImageBitmap(null);
                if (step == 3) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // From here the overlay is the result screen with bg7 and the score; 0 is
                    // View.VISIBLE, and input is reopened so the closing tap is accepted.
                    finished = true;
                    submitGameResult(score);
                    ImageView imageView2 = (ImageView) findView(R.id.guize);
                    imageView2.setVisibility(0);
                    inputEnabled = true;
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zydwjBg7ImageUrl);
                    TextView textView = (TextView) findView(R.id.fenshu);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("本次得分∶");
                    stringBuilder.append(String.valueOf(score));
                    textView.setText(stringBuilder.toString());
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(gameBean.getData().getHrefPrefix());
                    stringBuilder2.append(gameBean.getData().getVoiceSuccess());
                    playBackgroundMusic(stringBuilder2.toString());
                    return;
                }
                // Input reopens before the next target is highlighted; the choice images stay
                // where they are, and only the expected id changes.
                inputEnabled = true;
                ++step;
                highlightCurrentPic();
            }
        }, 1000L);
    }

    /**
     * Clears the focus gif from all three target frames, then draws it on the current one; step 1
     * and 2 pick pic11 and pic22, and 3 or any other value falls through to pic33.
     */
    private void highlightCurrentPic() {

        ((ImageView) findView(R.id.zydwj2_3_pic11)).setImageBitmap(null);

        ((ImageView) findView(R.id.zydwj2_3_pic22)).setImageBitmap(null);

        ((ImageView) findView(R.id.zydwj2_3_pic33)).setImageBitmap(null);
        int pic = R.id.zydwj2_3_pic33;

        switch (step) {
            case 1: {
                pic = R.id.zydwj2_3_pic11;
                break;
            }
            case 2: {
                pic = R.id.zydwj2_3_pic22;
                break;
            }
        }
        ImageLoader.loadGif((ImageView) findView(pic), ServerConfig.zydwjRecomFocusGifUrl);
    }

    //创建计时器
    private void createContentView() {
        // Shows "90" until the first tick and cancels any earlier timer first, so two countdowns
        // never run at once.
        TextView textView = (TextView) findView(R.id.zydwj2_3_time_tv);
        textView.setText("90");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(90000L, 1000L) {

            @Override
            public void onFinish() {
                // On timeout it uploads a score of zero, plays the fail voice and shows the
                // overlay with bg8 as a retry screen; reopening input lets the retry tap through.
                restart = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zydwjBg8ImageUrl);
                ImageView imageView = (ImageView) findView(R.id.guize);
                imageView.setVisibility(0);
                inputEnabled = true;
            }

            @Override
            public void onTick(long value) {

                TextView textView = (TextView) findView(R.id.zydwj2_3_time_tv);
                // Integer division truncates to whole seconds: 89400 ms remaining shows 89.
                textView.setText(String.valueOf(value / 1000L));
            }
        }.start();
    }

    /**
     * Calls findViewById only on a cache miss. A null result is stored too, but get returns null
     * for it, so that lookup repeats next time. The == checks in onContentClicked compare against
     * these same View objects that received the listeners.
     */
    public View findView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(resId));
        if (view == null) {
            view = this.findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown so onTick and onFinish do not touch views of a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_zydwj2_3;
    }

    @Override
    protected void onContentClicked(View view) {
        if (!inputEnabled) {
            return;
        }
        inputEnabled = false;
        // The order of checks sets what an overlay tap means: finished closes, restart resets, and
        // canPlayVoice starts or resumes play.
        if (view == findView(R.id.guize)) {
            if (finished) {
                finish();
            } else if (restart) {
                // Resets score, step and flags, then reloads through initViews, which fetches and
                // reshuffles a new image set. Input reopens only if that load succeeds; otherwise
                // the activity finishes.
                restart = false;
                score = 100;
                canPlayVoice = true;
                firstRound = true;
                step = 1;
                initViews();
            } else if (canPlayVoice) {
                // Only the first dismissal in a game creates the timer and zeroes totalAnswer;
                // after viewing the rules through guize_pic, dismissing resumes the timer that
                // kept running meanwhile.
                if (firstRound) {
                    createContentView();
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }
                inputEnabled = true;
                canPlayVoice = false;
                ImageView imageView = (ImageView) findView(R.id.guize);
                // 8 is View.GONE; hiding the overlay and stopping the current voice starts play.
                imageView.setVisibility(8);
                mediaPlayer.stop();
            }
        } else {
            if (view == findView(R.id.guize_pic)) {
                // The rules button shows the overlay again as a start screen with bg1 and the home
                // voice; setting canPlayVoice lets the next overlay tap hide it.
                canPlayVoice = true;
                inputEnabled = true;
                ImageView imageView = (ImageView) findView(R.id.guize);
                imageView.setVisibility(0);
                ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zydwjBg1ImageUrl);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(gameBean.getData().getHrefPrefix());
                stringBuilder.append(gameBean.getData().getVoiceHome());
                playBackgroundMusic(stringBuilder.toString());
                return;
            }
            // Choice buttons map to slots 0, 1 and 2 of imageOrder.
            if (view == findView(R.id.zydwj2_3_xz1)) {
                checkAnswer(0);
            } else if (view == findView(R.id.zydwj2_3_xz2)) {
                checkAnswer(1);
            } else if (view == findView(R.id.zydwj2_3_xz3)) {
                checkAnswer(2);
            }
        }
    }

    @Override
    protected void initViews() {
        random = ThreadLocalRandom.current();
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // The game id comes from the "bundle" extra and is 0 when that extra is missing.
        int id = bundle != null ? bundle.getInt("id") : 0;

        // The request is tagged with this activity, and ContextJsonConverter turns the response
        // body into a GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> response) {

                // An empty response shows server error 1 and falls through to finish below.
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response != null ? response.body() : null;
                    // Any code other than 200 shows the server's message and then finishes.
                    if (gameBean.getCode() == 200) {
                        List<GameBean.GameData.GameImage> list = gameBean.getData().getImagesList();
                        // Shuffling in place fixes which images are used and the target order,
                        // since entry n-1 is step n's target. Indices 0 to 2 are read directly, so
                        // the list needs at least three entries, and any further entries never
                        // appear.
                        Collections.shuffle(list);
                        imageOrder = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                        List<GameBean.GameData.GameImage> list2 = gameBean.getData().getImagesList();
                        images = CollectionsKt.arrayListOf(new GameBean.GameData.GameImage[]{list2.get(0), list2.get(1), list2.get(2)});
                        // A separate shuffle of the slot order keeps the choices' order
                        // independent of the targets' order.
                        Collections.shuffle(imageOrder);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.zydwjBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj), ServerConfig.zydwjBg2ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj1), ServerConfig.zydwjBg3ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj2), ServerConfig.zydwjBg4ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj3), ServerConfig.zydwjBg5ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj4), ServerConfig.zydwjBg6ImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.zydwjRuleImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic1), ServerConfig.zydwjRuleBgImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_time_iv), ServerConfig.mgxbTimeGifUrl);
                        // Targets use getImageShow of entries 0, 1 and 2 in order, matching step 1
                        // to 3.
                        ImageView imageView = (ImageView) findView(R.id.zydwj2_3_pic1);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(gameBean.getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> list3 = gameBean.getData().getImagesList();
                        stringBuilder.append(list3.get(0).getImageShow());
                        ImageLoader.loadGif(imageView, stringBuilder.toString());
                        ImageView imageView2 = (ImageView) findView(R.id.zydwj2_3_pic2);
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(gameBean.getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> list4 = gameBean.getData().getImagesList();
                        stringBuilder2.append(list4.get(1).getImageShow());
                        ImageLoader.loadGif(imageView2, stringBuilder2.toString());
                        ImageView imageView3 = (ImageView) findView(R.id.zydwj2_3_pic3);
                        StringBuilder stringBuilder3 = new StringBuilder();
                        stringBuilder3.append(gameBean.getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> list5 = gameBean.getData().getImagesList();
                        stringBuilder3.append(list5.get(2).getImageShow());
                        ImageLoader.loadGif(imageView3, stringBuilder3.toString());
                        // Slot k shows getImage of imagesList[imageOrder[k]], the same mapping
                        // checkAnswer uses.
                        ImageView imageView4 = (ImageView) findView(R.id.zydwj2_3_xz1_pic);
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append(gameBean.getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> list6 = gameBean.getData().getImagesList();
                        Object object = imageOrder.get(0);
                        stringBuilder4.append(list6.get(((Number) object).intValue()).getImage());
                        ImageLoader.loadGif(imageView4, stringBuilder4.toString());
                        ImageView imageView5 = (ImageView) findView(R.id.zydwj2_3_xz2_pic);
                        StringBuilder stringBuilder5 = new StringBuilder();
                        stringBuilder5.append(gameBean.getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> list7 = gameBean.getData().getImagesList();
                        Object object2 = imageOrder.get(1);
                        stringBuilder5.append(list7.get(((Number) object2).intValue()).getImage());
                        ImageLoader.loadGif(imageView5, stringBuilder5.toString());
                        ImageView imageView6 = (ImageView) findView(R.id.zydwj2_3_xz3_pic);
                        StringBuilder stringBuilder6 = new StringBuilder();
                        stringBuilder6.append(gameBean.getData().getHrefPrefix());
                        List<GameBean.GameData.GameImage> list8 = gameBean.getData().getImagesList();
                        Object object3 = imageOrder.get(2);
                        stringBuilder6.append(list8.get(((Number) object3).intValue()).getImage());
                        ImageLoader.loadGif(imageView6, stringBuilder6.toString());
                        ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1), ServerConfig.zydwjFocusImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2), ServerConfig.zydwjFocusImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3), ServerConfig.zydwjFocusImageUrl);
                        ((ImageView) findView(R.id.guize_pic)).setOnClickListener(ZYDWJ2_3Activity.this);
                        ((ImageView) findView(R.id.guize)).setOnClickListener(ZYDWJ2_3Activity.this);
                        ((ImageView) findView(R.id.zydwj2_3_xz1)).setOnClickListener(ZYDWJ2_3Activity.this);
                        ((ImageView) findView(R.id.zydwj2_3_xz2)).setOnClickListener(ZYDWJ2_3Activity.this);
                        ((ImageView) findView(R.id.zydwj2_3_xz3)).setOnClickListener(ZYDWJ2_3Activity.this);
                        // Marks the first target, since step is 1 at this point.
                        highlightCurrentPic();
                        StringBuilder stringBuilder7 = new StringBuilder();
                        stringBuilder7.append(gameBean.getData().getHrefPrefix());
                        stringBuilder7.append(gameBean.getData().getVoice());
                        playBackgroundMusic(stringBuilder7.toString());
                        // After 1.5 s the home voice follows the intro voice, unless the player
                        // has already dismissed the overlay and cleared canPlayVoice.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public final void run() {
                                if (!canPlayVoice) {
                                    return;
                                }
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append(gameBean.getData().getHrefPrefix());
                                stringBuilder.append(gameBean.getData().getVoiceHome());
                                playBackgroundMusic(stringBuilder.toString());
                            }
                        }, 1500L);
                        // Input reopens only after everything is loaded and wired.
                        inputEnabled = true;
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached from both failure branches above, so a failed load always closes the
                // activity.
                ZYDWJ2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A request or parse failure shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                ZYDWJ2_3Activity.this.finish();
            }
        });
    }
}
