/*
 * Runs a four-round claw-picking game. initViews fetches a GameBean for the intent's id, shuffles
 * the four images and a permutation of slot indices, then shows one target picture per round while
 * four slots show blurred pictures. A slot tap goes from onContentClicked to animateChoice, which
 * grows that slot's stick with a CountDownTimer, then either lifts the picture and calls
 * onCorrectAnswer or hands off to onWrongAnswer. The flags inputEnabled and animating, the single
 * animTimer and the handler link these steps. After round four the score is submitted and shown on
 * the guize overlay.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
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

public final class CFXBS2_3Activity extends BaseGameV2Activity {
    
    /**
     * One-based round number: shuffledIndices.get(step - 1) picks the round's target, and
     * onCorrectAnswer ends the game when it is 4.
     */
    private int step = 1;
    private int spareCounter = 1;
    /**
     * True while the rule overlay guize is showing; a guize tap hides the overlay only when this
     * is true, and the delayed home voice in initViews plays only while it stays true.
     */
    private boolean voiceEnabled = true;
    /**
     * Marks that the first overlay dismissal still has to zero totalAnswer and call resetTimer; it
     * is set again only by the restart branch.
     */
    private boolean introPending = true;
    private HashMap viewCache;
    /**
     * Tap gate: onContentClicked clears it on every accepted tap, and only the end of a retract,
     * the delayed correct step or the overlay branches set it again, so taps during a claw run are
     * dropped.
     */
    private boolean inputEnabled = true;
    /**
     * Slot picture views in slot order, so imageViews.get(choiceIndex) is the picture under the
     * chosen claw.
     */
    private ArrayList<ImageView> imageViews;
    private boolean gameOver;
    private boolean restartPending;
    /**
     * Loses 5 per miss only while above 60, so 8 misses take it from 100 to 60 and it never drops
     * lower.
     */
    private int score = 100;
    
    /**
     * The one running 1700 ms stick timer; each new timer cancels the previous one so two timers
     * never resize the same params.
     */
    private CountDownTimer animTimer;
    private final Handler handler = new Handler();
    private ConstraintLayout.LayoutParams optionLayoutParams;
    /**
     * Layout params of the stick being animated, captured in animateChoice and returned by
     * createContentView; null until the first slot tap.
     */
    private ConstraintLayout.LayoutParams animatedLayoutParams;
    
    private boolean animating;
    /**
     * Permutation of 0 to 3. Entry step - 1 is both the imagesList index of the round's picture
     * and the slot index that counts as correct, because slot i shows imagesList item i.
     */
    private ArrayList<Integer> shuffledIndices;
    private GameBean gameBean;
    private ThreadLocalRandom random;
    
    /**
     * Handles a miss on the extended stick view: lowers score, plays the error voice and error
     * image, then after 1000 ms retracts the stick over 1700 ms and unlocks input.
     */
    private void onWrongAnswer(final View view) {
        if (score > 60) {
            score -= 5;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix()
            + gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_succ), ServerConfig.cfxbsErrorFocusImageUrl);
        
        // The 1000 ms delay keeps the stick extended while the error voice and image play, before
        // it is pulled back.
        handler.postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                if (animTimer != null) {
                    animTimer.cancel();
                }
                // Retract: each tick sets height to (millisUntilFinished / 100) * dp_7 + dp_50
                // with long integer division, so 1250 ms left gives 12 * dp_7 + dp_50, shrinking
                // one dp_7 step per 100 ms.
                CountDownTimer nextTimer = (new CountDownTimer(1700L, 100L) {
                    @Override
                    public void onFinish() {
                        // The last tick can stop one step above dp_50, so the end height is set to
                        // exactly dp_50 here.
                        final ConstraintLayout.LayoutParams params = createContentView();
                        if (params != null) {
                            params.height = (int) getResources().getDimension(R.dimen.dp_50);
                        }
                        
                        // These params are the view's own params object edited in place; setting
                        // them back makes the view lay out again with the new height.
                        view.setLayoutParams((ViewGroup.LayoutParams) createContentView());
                        ((ImageView) getCachedView(R.id.cfxbs2_3_succ)).setImageBitmap((Bitmap) null);
                        // After a miss, this is the only place that lets taps through again.
                        inputEnabled = true;
                        animating = false;
                    }
                    
                    @Override
                    public void onTick(long millisUntilFinished) {
                        final ConstraintLayout.LayoutParams params = createContentView();
                        if (params != null) {
                            params.height = (int) ((float) (millisUntilFinished / 100)
                                * getResources().getDimension(R.dimen.dp_7)
                                + getResources().getDimension(R.dimen.dp_50));
                        }
                        
                        view.setLayoutParams((ViewGroup.LayoutParams) createContentView());
                    }
                }).start();
                animTimer = nextTimer;
            }
        }), 1000L);
    }
    
    /**
     * Runs the claw on one slot: pic1 is the stick that grows, pic2 the claw image and pic3 the
     * view where the lifted picture appears, with choiceIndex the slot number 0 to 3. The stick
     * extends over 1700 ms and the choice is judged only when the timer finishes.
     */
    private void animateChoice(ImageView parent, final ImageView pic1, final ImageView pic2, final ImageView pic3, final int choiceIndex) {
        optionLayoutParams = (ConstraintLayout.LayoutParams) parent.getLayoutParams();
        // Storing pic1's params lets createContentView hand them to every tick of this timer and
        // of the retract timers that follow, including onWrongAnswer's.
        animatedLayoutParams = (ConstraintLayout.LayoutParams) pic1.getLayoutParams();
        // Every attempt, right or wrong, is counted before the result is known.
        totalAnswer++;
        ImageLoader.loadGif(pic2, ServerConfig.cfxbs23Claw1ImageUrl);
        animating = true;
        if (animTimer != null) {
            animTimer.cancel();
        }
        final CountDownTimer nextTimer = (new CountDownTimer(1700L, 100L) {
            @Override
            public void onTick(long millisUntilFinished) {
                final ConstraintLayout.LayoutParams params = createContentView();
                if (params != null) {
                    // Extend: height = ((1700 - millisUntilFinished) / 100) * dp_7 + dp_50 with
                    // long division; the first tick near 1700 ms gives dp_50 and 450 ms left gives
                    // 12 * dp_7 + dp_50, growing one dp_7 step per 100 ms.
                    params.height = (int) ((float) ((1700 - millisUntilFinished) / 100)
                        * getResources().getDimension(R.dimen.dp_7)
                        + getResources().getDimension(R.dimen.dp_50));
                }
                pic1.setLayoutParams((ViewGroup.LayoutParams) createContentView());
            }
            
            @Override
            public void onFinish() {
                ImageLoader.loadGif(pic2, ServerConfig.cfxbs23Claw0ImageUrl);
                // With shuffledIndices [2, 0, 3, 1] and step 1, only choiceIndex 2 matches and
                // counts as right.
                Integer expected = shuffledIndices.get(step - 1);
                if (expected != null && choiceIndex == expected.intValue()) {
                    ((ImageView) imageViews.get(choiceIndex)).setImageBitmap((Bitmap) null);
                    // The slot's blurred picture is cleared just above and the same item's focus
                    // image is shown in pic3, so the picture appears carried up by the claw.
                    ImageLoader.loadGif(pic3, gameBean.getData().getHrefPrefix()
                        + gameBean.getData().getImagesList().get(shuffledIndices.get(step - 1)).getImageFocus());
                    if (animTimer != null) {
                        animTimer.cancel();
                    }
                    // Retract mirrors the extend; its onFinish resets the height, clears pic3 and
                    // only then calls onCorrectAnswer, which keeps input locked until its own
                    // delay ends.
                    final CountDownTimer t = (new CountDownTimer(1700L, 100L) {
                        @Override
                        public void onFinish() {
                            final ConstraintLayout.LayoutParams params = createContentView();
                            if (params != null) {
                                params.height = (int) getResources().getDimension(R.dimen.dp_50);
                            }
                            
                            pic1.setLayoutParams((ViewGroup.LayoutParams) createContentView());
                            pic3.setImageBitmap((Bitmap) null);
                            onCorrectAnswer();
                        }
                        
                        @Override
                        public void onTick(long millisUntilFinished) {
                            final ConstraintLayout.LayoutParams params = createContentView();
                            if (params != null) {
                                params.height = (int) ((float) (millisUntilFinished / 100)
                                    * getResources().getDimension(R.dimen.dp_7)
                                    + getResources().getDimension(R.dimen.dp_50));
                            }
                            
                            pic1.setLayoutParams((ViewGroup.LayoutParams) createContentView());
                        }
                    }).start();
                    animTimer = t;
                } else {
                    // On a miss pic1 is still extended; onWrongAnswer pulls it back and unlocks
                    // input.
                    onWrongAnswer((View) pic1);
                }
            }
        }).start();
        animTimer = nextTimer;
    }
    
    /**
     * Plays a random praise voice and the success image, then after 1000 ms either ends the game
     * at step 4 or moves to the next round.
     */
    private void onCorrectAnswer() {
        final List<String> voiceCorrectList = gameBean.getData().getVoiceCorrectList();
        // Shuffling the bean's list in place and playing index 0 gives a random praise clip; the
        // reordered list stays that way for later rounds.
        Collections.shuffle(voiceCorrectList);
        playBackgroundMusic(gameBean.getData().getHrefPrefix()
            + gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_succ), ServerConfig.cfxbsSuccessFocusImageUrl);
        
        handler.postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ((ImageView) getCachedView(R.id.cfxbs2_3_succ)).setImageBitmap((Bitmap) null);
                // Four entries in shuffledIndices mean step 4 is the last round.
                if (step == 4) {
                    if (animTimer != null) {
                        animTimer.cancel();
                    }
                    
                    gameOver = true;
                    submitGameResult(score);
                    
                    ImageView it = (ImageView) getCachedView(R.id.guize);
                    
                    // The guize overlay is reused as the result screen, and input is unlocked so
                    // the next guize tap reaches the gameOver branch and closes the screen.
                    it.setVisibility(View.VISIBLE);
                    inputEnabled = true;
                    ImageLoader.loadGif((ImageView) getCachedView(R.id.guize), ServerConfig.cfxbsResultImageUrl);
                    TextView t = (TextView) getCachedView(R.id.fenshu);
                    
                    
                    t.setText((CharSequence) ("本次得分∶" + String.valueOf(score)));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix()
                        + gameBean.getData().getVoiceSuccess());
                } else {
                    inputEnabled = true;
                    // The step is advanced before showQuestion, which reads the new target through
                    // step - 1.
                    ++step;
                    showQuestion();
                    animating = false;
                }
            }
        }), 1000L);
    }
    
    /**
     * Clears the four lift views and loads the current round's target,
     * imagesList.get(shuffledIndices.get(step - 1)), into cfxbs2_3_pic1; it needs gameBean and
     * shuffledIndices already set by initViews.
     */
    private void showQuestion() {
        ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic3)).setImageBitmap((Bitmap) null);
        ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic23)).setImageBitmap((Bitmap) null);
        ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic33)).setImageBitmap((Bitmap) null);
        ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic43)).setImageBitmap((Bitmap) null);
        //根据当前步骤，显示图片
        ImageView pic1 = (ImageView) getCachedView(R.id.cfxbs2_3_pic1);
        ImageLoader.loadGif(pic1, gameBean.getData().getHrefPrefix()
            + gameBean.getData().getImagesList().get(shuffledIndices.get(step - 1)).getImage());
    }
    
    /**
     * Handles taps on the overlay, the rule button and the four slots, picking the branch by
     * Intrinsics.a against each cached view. The gate below takes inputEnabled for the whole tap,
     * so each branch decides whether to give it back.
     */
    @Override
    protected void onContentClicked(View view) {
        if (inputEnabled) {
            inputEnabled = false;
        } else {
            return;
        }
        
        ImageView it;
        int index;
        ImageView p1;
        ImageView p2;
        ImageView p3;
        // On the overlay: when gameOver is set the tap closes the screen; with restartPending it
        // resets round state and reloads through initViews; otherwise, while voiceEnabled, it
        // dismisses the rules.
        if (Intrinsics.a(view, (ImageView) getCachedView(R.id.guize))) {
            if (gameOver) {
                finish();
            } else if (restartPending) {
                restartPending = false;
                voiceEnabled = true;
                introPending = true;
                step = 1;
                initViews();
            } else {
                if (voiceEnabled) {
                    // First dismissal after a load only: totalAnswer is zeroed and resetTimer
                    // called once, not on later reopenings of the rules.
                    if (introPending) {
                        totalAnswer = 0;
                        resetTimer();
                        introPending = false;
                    }
                    inputEnabled = true;
                    voiceEnabled = false;
                    ((ImageView) getCachedView(R.id.guize)).setVisibility(View.GONE);
                    // Stops the home or intro voice still playing behind the overlay.
                    mediaPlayer.stop();
                }
            }
        } else if (Intrinsics.a(view, (ImageView) getCachedView(R.id.guize_pic))) {
            // Reopening the rules sets voiceEnabled so the next guize tap hides the overlay again.
            voiceEnabled = true;
            inputEnabled = true;
            ((ImageView) getCachedView(R.id.guize)).setVisibility(View.VISIBLE);
            ImageLoader.loadGif((ImageView) getCachedView(R.id.guize), ServerConfig.cfxbsBg1ImageUrl);
            playBackgroundMusic(gameBean.getData().getHrefPrefix()
                + gameBean.getData().getVoiceHome());
        } else if (Intrinsics.a(view, (ImageView) getCachedView(R.id.cfxbs2_3_xz1))) {
            // Each slot branch passes its stick base, stick, claw and lift views with its slot
            // index; input stays locked until the animation chain unlocks it.
            index = 0;
            it = (ImageView) getCachedView(R.id.cfxbs2_3_xz1);
            p1 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic1);
            p2 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic2);
            p3 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic3);
            animateChoice(it, p1, p2, p3, index);
        } else if (Intrinsics.a(view, (ImageView) getCachedView(R.id.cfxbs2_3_xz2))) {
            index = 1;
            it = (ImageView) getCachedView(R.id.cfxbs2_3_xz2);
            p1 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic21);
            p2 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic22);
            p3 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic23);
            animateChoice(it, p1, p2, p3, index);
        } else if (Intrinsics.a(view, (ImageView) getCachedView(R.id.cfxbs2_3_xz3))) {
            index = 2;
            it = (ImageView) getCachedView(R.id.cfxbs2_3_xz3);
            p1 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic31);
            p2 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic32);
            p3 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic33);
            animateChoice(it, p1, p2, p3, index);
        } else if (Intrinsics.a(view, (ImageView) getCachedView(R.id.cfxbs2_3_xz4))) {
            index = 3;
            it = (ImageView) getCachedView(R.id.cfxbs2_3_xz4);
            p1 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic41);
            p2 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic42);
            p3 = (ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic43);
            animateChoice(it, p1, p2, p3, index);
        }
    }
    
    /**
     * Returns a view by id, calling findViewById the first time and reading viewCache after that;
     * the map is created on first use and keyed by the boxed id.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        
        return view;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.act_cfxbs2_3;
    }
    
    /**
     * Loads round data for the intent's id and, on success, sets up the shuffles, images, voices
     * and click listeners before showing the first question; on any failure it shows a toast and
     * closes. The restart branch of onContentClicked calls it again.
     */
    @Override
    protected void initViews() {
        random = ThreadLocalRandom.current();
        
        int gameId = 0;
        // Without a "bundle" extra the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }
        
        // tag(this) gives the request this activity as its OkGo tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body shows server error 1, and a body whose code is not 200
                // shows its own message; both fall through to finish.
                if ((response != null ? response.body() : null) != null) {
                    gameBean = response != null ? response.body() : null;
                    if (gameBean.getCode() == 200) {
                        // shuffledIndices and imagesList are shuffled independently; correctness
                        // needs only that slot i shows item i, so the two shuffles never have to
                        // agree.
                        shuffledIndices = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        ImageView[] views = new ImageView[4];
                        views[0] = (ImageView) getCachedView(R.id.cfxbs2_3_pic11);
                        views[1] = (ImageView) getCachedView(R.id.cfxbs2_3_pic12);
                        views[2] = (ImageView) getCachedView(R.id.cfxbs2_3_pic13);
                        views[3] = (ImageView) getCachedView(R.id.cfxbs2_3_pic14);
                        imageViews = CollectionsKt.arrayListOf(views);
                        Collections.shuffle((List) shuffledIndices);
                        List imagesList = gameBean.getData().getImagesList();
                        // The bean's list is shuffled in place before the slot images and
                        // showQuestion read it, so both see the same order.
                        Collections.shuffle(imagesList);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.guize), ServerConfig.cfxbsBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.bj), ServerConfig.cfxbsBg2ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.bj1), ServerConfig.cfxbsBg3ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.bj2), ServerConfig.cfxbsBg4ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.bj3), ServerConfig.cfxbsBg5ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.guize_pic), ServerConfig.cfxbsRuleImageUrl);
                        // The intro voice plays now; after 1500 ms the home voice follows only if
                        // the overlay is still up.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getVoice());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (!voiceEnabled) {
                                    return;
                                }
                                
                                playBackgroundMusic(gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getVoiceHome());
                            }
                        }), 1500L);
                        ((ImageView) getCachedView(R.id.guize_pic)).setOnClickListener(CFXBS2_3Activity.this);
                        ((ImageView) getCachedView(R.id.guize)).setOnClickListener(CFXBS2_3Activity.this);
                        ((ImageView) getCachedView(R.id.cfxbs2_3_xz1)).setOnClickListener(CFXBS2_3Activity.this);
                        ((ImageView) getCachedView(R.id.cfxbs2_3_xz2)).setOnClickListener(CFXBS2_3Activity.this);
                        ((ImageView) getCachedView(R.id.cfxbs2_3_xz3)).setOnClickListener(CFXBS2_3Activity.this);
                        ((ImageView) getCachedView(R.id.cfxbs2_3_xz4)).setOnClickListener(CFXBS2_3Activity.this);
                        // Each slot gets an idle stick base, a stick background and the Claw0
                        // image, which animateChoice swaps to Claw1 while the stick moves.
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_pic2), ServerConfig.cfxbsBg6ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz1), ServerConfig.cfxbs23Stick0ImageUrl);
                        ImageLoader.loadBackground((View) ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic1)), ServerConfig.cfxbs23Stick1ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic2), ServerConfig.cfxbs23Claw0ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz2), ServerConfig.cfxbs23Stick0ImageUrl);
                        ImageLoader.loadBackground((View) ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic21)), ServerConfig.cfxbs23Stick1ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic22), ServerConfig.cfxbs23Claw0ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz3), ServerConfig.cfxbs23Stick0ImageUrl);
                        ImageLoader.loadBackground((View) ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic31)), ServerConfig.cfxbs23Stick1ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic32), ServerConfig.cfxbs23Claw0ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz4), ServerConfig.cfxbs23Stick0ImageUrl);
                        ImageLoader.loadBackground((View) ((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic41)), ServerConfig.cfxbs23Stick1ImageUrl);
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_xz1_pic42), ServerConfig.cfxbs23Claw0ImageUrl);
                        // Slots pic11 to pic14 show blurred imagesList items 0 to 3, in the same
                        // order as imageViews.
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_pic11), gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(0)
                            .getImageBlur());
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_pic12), gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(1)
                            .getImageBlur());
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_pic13), gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(2)
                            .getImageBlur());
                        ImageLoader.loadGif((ImageView) getCachedView(R.id.cfxbs2_3_pic14), gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(3)
                            .getImageBlur());
                        // Runs last because it reads the shuffled data set up above.
                        showQuestion();
                        return;
                    }
                    
                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                
                // Reached only when the response was missing or its code was not 200.
                finish();
            }
            
            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows server error 2 and closes the screen.
                ToastUtils.showServerError(2);
                finish();
            }
        }));
    }
    
    /**
     * Returns the stick params captured by the last animateChoice, or null before any slot tap,
     * which is why every timer checks for null; nothing is created here.
     */
    public final ConstraintLayout.LayoutParams createContentView() {
        return animatedLayoutParams;
    }
    
    @Override
    protected void onDestroy() {
        // Stops a running claw timer and pending delayed steps so nothing touches views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (animTimer != null) {
            animTimer.cancel();
        }
        
        super.onDestroy();
    }
}
