/*
 * Runs a five-stage picture-ordering round: it fetches a game definition by id, shows five
 * pictures with the current stage's one in focus, and asks the player to tap the option whose
 * image belongs to that stage. initViews loads the data and wires the click listeners,
 * onContentClicked routes taps through checkAnswer to onCorrectAnswer or onWrongAnswer, and after
 * a one-second feedback delay these either advance the stage and call refreshPictures or end the
 * game. The clickEnabled flag is cleared on each accepted tap and set again after that delay or by
 * the overlay taps, so taps during feedback are dropped. The stage, score, choiceList and overlay
 * flags are state that all these methods read and change.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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

public final class DXR2_3Activity extends BaseGameV2Activity {
    private GameBean gameBean;
    /**
     * Maps option slots 0 to 3 to indexes in the images list, shuffled on each successful load, so
     * [2, 0, 3, 1] puts image 2 on the first option.
     */
    private ArrayList<Integer> choiceList;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;
    private CountDownTimer timer;
    private ThreadLocalRandom random;
    /**
     * Set when the last stage is answered correctly; the next tap on the rules overlay then closes
     * the screen.
     */
    private boolean gameOver;
    /**
     * When set, a tap on the overlay resets the stage and flags and reloads everything through
     * initViews.
     */
    private boolean restart;
    /**
     * The 1-based stage, from 1 to 5, which picks the focused picture and is compared against an
     * image's seq.
     */
    private int stage = 1;
    private int step = 1;
    /**
     * True while the rules overlay is up; it gates the delayed home voice and lets a tap on the
     * overlay dismiss it.
     */
    private boolean homeVoiceEnabled = true;
    /**
     * Makes only the first dismissal of the overlay reset totalAnswer and the timer; reopening the
     * rules later does not restart them.
     */
    private boolean firstRound = true;
    private boolean clickEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60.
     */
    private int score = 100;

    /**
     * Counts the attempt, then judges the tapped slot; slot 4 has no choiceList entry and is
     * judged by the stage alone.
     */
    private void checkAnswer(int i) {
        totalAnswer++;
        // The fifth option always shows the fifth image, which is only right at the last stage.
        if (i == 4) {
            if (stage == 5) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            return;
        }
        List<GameBean.GameData.GameImage> images = gameBean.getData().getImagesList();
        GameBean.GameData.GameImage image = images.get(choiceList.get(i).intValue());
        // The seq value's text form is parsed as a double and truncated, so a seq printed as 3.0
        // matches stage 3; with choiceList [2, 0, 3, 1] and i = 0, image 2 is checked.
        if ((int) Double.parseDouble(image.getSeq().toString()) == stage) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Loads the blurred version of all five pictures, then requests the focused version for the
     * picture at the current stage; the images list must hold at least five entries.
     */
    private void refreshPictures() {
        ImageLoader.loadImage((ImageView) findCachedView(R.id.dxr2_3_pic1), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(0).getImageBlur()).toString());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.dxr2_3_pic2), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(1).getImageBlur()).toString());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.dxr2_3_pic3), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(2).getImageBlur()).toString());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.dxr2_3_pic4), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(3).getImageBlur()).toString());
        ImageLoader.loadImage((ImageView) findCachedView(R.id.dxr2_3_pic5), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(4).getImageBlur()).toString());
        ImageView focusView;
        StringBuilder focusUrl;
        GameBean.GameData.GameImage focusImage;
        // The picture of the current stage gets its focused version
        switch (stage) {
            case 1:
                focusView = (ImageView) findCachedView(R.id.dxr2_3_pic1);
                focusUrl = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                focusImage = gameBean.getData().getImagesList().get(0);
                break;
            case 2:
                focusView = (ImageView) findCachedView(R.id.dxr2_3_pic2);
                focusUrl = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                focusImage = gameBean.getData().getImagesList().get(1);
                break;
            case 3:
                focusView = (ImageView) findCachedView(R.id.dxr2_3_pic3);
                focusUrl = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                focusImage = gameBean.getData().getImagesList().get(2);
                break;
            case 4:
                focusView = (ImageView) findCachedView(R.id.dxr2_3_pic4);
                focusUrl = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                focusImage = gameBean.getData().getImagesList().get(3);
                break;
            case 5:
                focusView = (ImageView) findCachedView(R.id.dxr2_3_pic5);
                focusUrl = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                focusImage = gameBean.getData().getImagesList().get(4);
                break;
            // A stage outside 1 to 5 leaves all five pictures blurred.
            default:
                return;
        }
        // Issued after the blurred loads, so the focused URL is the last one requested for that
        // view.
        ImageLoader.loadImage(focusView, focusUrl.append(focusImage.getImageFocus()).toString());
    }

    private void onCorrectAnswer() {
        List<String> voiceCorrectList = gameBean.getData().getVoiceCorrectList();
        // Shuffles the praise voices so that element 0, played next, varies between correct
        // answers.
        Collections.shuffle(voiceCorrectList);
        String prefix = new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceCorrectList().get(0)).toString();
        playBackgroundMusic(prefix);
        ImageLoader.loadGif((ImageView) findCachedView(R.id.dxr_2_3_succ), ServerConfig.dxrSuccessFocusGifUrl);
        // Taps stay disabled for one second while the success animation shows; the runnable clears
        // it and then moves on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findCachedView(R.id.dxr_2_3_succ)).setImageBitmap(null);
                // At the last stage, the timer is stopped, the score is submitted and the rules
                // overlay is reused as the result screen; gameOver makes the next tap on it finish
                // the activity.
                if (stage == 5) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    gameOver = true;
                    submitGameResult(score);
                    clickEnabled = true;
                    ImageView imageview = (ImageView) findCachedView(R.id.guize);
                    imageview.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.dxrBg6ImageUrl);
                    TextView scoreText = (TextView) findCachedView(R.id.fenshu);
                    scoreText.setText("本次得分\u2236" + String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    clickEnabled = true;
                    // Moving to the next stage and refreshing shifts the focus to the next
                    // picture.
                    stage = stage + 1;
                    refreshPictures();
                }
            }
        }, 1000L);
    }

    private void onWrongAnswer() {
        // Worked example: 100 drops to 60 after eight wrong answers, and a ninth leaves it at 60.
        if (score > 60) {
            score = score - 5;
        }
        playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceError()).toString());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.dxr_2_3_succ), ServerConfig.dxrErrorFocusGifUrl);
        // After one second the error animation is cleared and taps are enabled again; the stage is
        // unchanged, so the player retries the same picture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findCachedView(R.id.dxr_2_3_succ)).setImageBitmap(null);
                clickEnabled = true;
            }
        }, 1000L);
    }

    @Override
    protected void onContentClicked(View view) {
        if (!clickEnabled) {
            return;
        }
        // Cleared before dispatch so that repeated taps are ignored until a handler sets it back.
        clickEnabled = false;
        if (view == findCachedView(R.id.guize)) {
            // Overlay taps are checked in this order: a finished game closes the screen, a restart
            // reloads, otherwise the overlay is dismissed.
            if (gameOver) {
                finish();
            } else if (restart) {
                restart = false;
                homeVoiceEnabled = true;
                firstRound = true;
                stage = 1;
                initViews();
            } else if (homeVoiceEnabled) {
                // On the first dismissal the answer count is zeroed and resetTimer runs, so the
                // timing starts when play begins, not when the data loads.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }
                clickEnabled = true;
                homeVoiceEnabled = false;
                ImageView rules = (ImageView) findCachedView(R.id.guize);
                rules.setVisibility(View.GONE);
                // Stops the rules voice that was playing while the overlay was shown.
                mediaPlayer.stop();
            }
        } else {
            // Reopens the rules overlay and replays the home voice; homeVoiceEnabled lets the next
            // overlay tap hide it again, and firstRound is already false, so the timer is not
            // reset.
            if (view == findCachedView(R.id.guize_pic)) {
                homeVoiceEnabled = true;
                clickEnabled = true;
                ImageView rules = (ImageView) findCachedView(R.id.guize);
                rules.setVisibility(View.VISIBLE);
                ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), ServerConfig.dxrBg1ImageUrl);
                playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceHome()).toString());
                return;
            }
            // The five option views map to slots 0 to 4; any other view returns without judging an
            // answer.
            if (view == findCachedView(R.id.dxr2_3_xz1)) {
                checkAnswer(0);
            } else if (view == findCachedView(R.id.dxr2_3_xz2)) {
                checkAnswer(1);
            } else {
                int i;
                if (view == findCachedView(R.id.dxr2_3_xz3)) {
                    i = 2;
                } else if (view == findCachedView(R.id.dxr2_3_xz4)) {
                    i = 3;
                } else {
                    if (view != findCachedView(R.id.dxr2_3_xz5)) {
                        return;
                    }
                    i = 4;
                }
                checkAnswer(i);
            }
        }
    }

    /**
     * On a cache miss it calls findViewById and stores the result; a null result is stored too,
     * but because get then returns null the lookup repeats on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_dxr2_3;
    }

    @Override
    protected void initViews() {
        random = ThreadLocalRandom.current();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body shows server error 1, a code other than 200 shows the
                // server message, and both fall through to finish; only a successful setup returns
                // early.
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response.body();
                    if (gameBean.getCode() == 200) {
                        // Each load reshuffles which image appears on each of the first four
                        // options.
                        choiceList = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        Collections.shuffle(choiceList);
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.guize), ServerConfig.dxrBg1ImageUrl);
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.bj), ServerConfig.dxrBg2ImageUrl);
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.bj1), ServerConfig.dxrBg3ImageUrl);
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.bj2), ServerConfig.dxrBg4ImageUrl);
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.guize_pic), ServerConfig.dxrBg5ImageUrl);
                        DXR2_3Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // The home voice follows 1.5 seconds later, but only if the overlay has
                        // not been dismissed by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!homeVoiceEnabled) {
                                    return;
                                }
                                DXR2_3Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        // The first four options show the shuffled images, the fifth always the fifth image
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(choiceList.get(0).intValue()).getImage());
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(choiceList.get(1).intValue()).getImage());
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(choiceList.get(2).intValue()).getImage());
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(choiceList.get(3).intValue()).getImage());
                        // The fifth option always shows image 4, so checkAnswer treats slot 4 as
                        // correct only at stage 5.
                        ImageLoader.loadImage((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz5), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.guize)).setOnClickListener(DXR2_3Activity.this);
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.guize_pic)).setOnClickListener(DXR2_3Activity.this);
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz1)).setOnClickListener(DXR2_3Activity.this);
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz2)).setOnClickListener(DXR2_3Activity.this);
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz3)).setOnClickListener(DXR2_3Activity.this);
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz4)).setOnClickListener(DXR2_3Activity.this);
                        ((ImageView) DXR2_3Activity.this.findCachedView(R.id.dxr2_3_xz5)).setOnClickListener(DXR2_3Activity.this);
                        // Shows the pictures for the current stage once the data is in place.
                        DXR2_3Activity.this.refreshPictures();
                        return;
                    }
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                DXR2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Any request failure shows server error 2 and closes the screen, since there is
                // no data to play with.
                ToastUtils.showServerError(2);
                DXR2_3Activity.this.finish();
            }
        });
    }
}
