/*
 * Runs a three-round catching game on a remote-controlled screen: one item at a time drops from a
 * random slot while the left and right keys shift a basket row, and a drop counts as caught when
 * its slot lines up with the basket. Game data comes from a server request, and its success
 * callback builds the view lists and loads the images. Centre presses move through rules, start,
 * answer, restart and exit states, set by flags shared with the 30-second countdown and posted
 * runnables. A round stops when the timer is cancelled and the drop handler's callbacks are
 * cleared.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Round state lives in mode and score, the basket position in offset, and pending drops in
 * handler. Key handling, the countdown and posted runnables all share these fields.
 */
public final class XZCPG3_4Activity extends BaseGameActivity {

    /**
     * Lookup cache for findView, keyed by boxed view id.
     */
    private HashMap viewCache;
    /**
     * Handler of the latest drop; each playRound call replaces it, and clearing its callbacks
     * stops the drop loop.
     */
    public Handler handler;
    /**
     * Basket row layout params, fetched on the first shift and then edited in place.
     */
    private ConstraintLayout.LayoutParams layoutParams;
    /**
     * The 18 falling items in slot order; a slot's index is what gets compared with the basket
     * offset.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Six indicator images that fill in as items are caught; resetViews clears them.
     */
    private ArrayList<ImageView> ivList1;
    public TranslateAnimation animation;
    private GameBean gameBean;

    /**
     * Basket shift in steps of 80 units, kept within -5..4; a negative value sets a right margin
     * and a positive one a left margin.
     */
    private int offset;
    /**
     * Items caught in the current round; resetViews sets it back to 0.
     */
    private int score;
    /**
     * Slot of the previous drop; it starts at 0, so the very first drop never uses slot 0.
     */
    private int currentIndex;
    /**
     * Round number from 1 to 3; a round passes only when score equals it exactly.
     */
    private int mode = 1;
    /**
     * Set once round 3 is won; the next centre press closes the screen.
     */
    private boolean canExit;
    /**
     * Set after a wrong answer or a timeout; the next centre press reloads the data and restarts
     * from round 1.
     */
    private boolean canRestart;
    /**
     * True while the countdown and drops run; D-pad shifts and the answer check act only in this
     * state.
     */
    private boolean answering;
    /**
     * True while the rules image is up; the next centre press dismisses it instead of answering.
     */
    private boolean guizeFocused = true;
    /**
     * Lets the first rules dismissal after a load reset totalAnswer and call resetTimer.
     */
    private boolean firstStart = true;
    /**
     * Guards checkAnswer against repeated centre presses until a result has been handled.
     */
    private boolean canAnswer = true;
    /**
     * Score submitted when all three rounds are won.
     */
    private int fullScore = 100;
    private CountDownTimer timer;
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xzcpg3_4);
        random = ThreadLocalRandom.current();
        // The rest of the setup waits for the server response; views are wired up in its success
        // callback.
        loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps onFinish from running on a destroyed screen.
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.handler != null) {
            // Drops the pending catch check, so playRound stops rescheduling itself.
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left and right shift the basket only while a round runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (this.answering) {
                    this.shiftLayout(1);
                    break;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (this.answering) {
                    this.shiftLayout(2);
                    break;
                }
                break;

            // Priority order: exit after a win, restart after a failure, leave the rules screen,
            // then answer or start.
            case KeyEvent.KEYCODE_DPAD_CENTER:

                if (this.canExit) {
                    finish();
                    break;
                }
                // Restart resets the flags and sets the round to 1, then reloads the data; the
                // success callback calls resetViews again.
                if (this.canRestart) {
                    this.canRestart = false;
                    this.canAnswer = true;
                    this.guizeFocused = true;
                    this.firstStart = true;

                    this.mode = 1;
                    this.loadGameData();
                    break;
                }
                if (this.guizeFocused) {

                    ((ImageView) this.findView(R.id.xzcpg_2_3_srart)).requestFocus();
                    // Only the first dismissal after a load resets the answer count and the timer;
                    // coming back to the rules later skips this.
                    if (this.firstStart) {
                        this.totalAnswer = 0;

                        this.resetTimer();
                        this.firstStart = false;
                    }
                    this.canAnswer = true;
                    this.guizeFocused = false;
                    ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                    this.mediaPlayer.stop();

                } else {
                    ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                    // canAnswer is cleared before checkAnswer, so a quick second press is ignored
                    // until a branch sets it true again.
                    if (this.canAnswer) {
                        this.canAnswer = false;
                        this.checkAnswer();
                    }

                }
                break;
        }


        // The key is always passed to the base class, so its default handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    private final void loadGameData() {

        // The game id comes from the launching intent; with no bundle it stays 0 and is still
        // sent.
        Bundle bundle=this.getIntent().getBundleExtra("bundle");
        int variable=0;
        if (bundle!=null){
           variable= bundle.getInt("id");
        }

        // Requests the game definition; the converter parses the JSON into GameBean, and the
        // callbacks decide whether the screen continues or closes.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", variable, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body counts as a server error and closes the screen.
                if (((GameBean) (response != null ? (GameBean) response.body() : null)) != null) {
                    GameBean body = (GameBean) response.body();
                    gameBean = body;
                    // Only code 200 sets up the game.
                    if (gameBean.getCode() == 200) {
                        ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageView[] views = new ImageView[1];
                        ImageView firstView = (ImageView) findView(R.id.xzcpg2_3_pic1);
                        views[0] = firstView;
                        // Six caught indicators in order; index i is filled once score is greater
                        // than i.
                        ivList1 = CollectionsKt.arrayListOf(views);
                        ivList1.add((ImageView) findView(R.id.xzcpg2_3_pic2));
                        ivList1.add((ImageView) findView(R.id.xzcpg2_3_pic3));

                        ivList1.add((ImageView) findView(R.id.xzcpg2_3_pic4));
                        ivList1.add((ImageView) findView(R.id.xzcpg2_3_pic5));
                        ivList1.add((ImageView) findView(R.id.xzcpg2_3_pic6));


                        views = new ImageView[1];
                        firstView = (ImageView) findView(R.id.xzcpg2_3_img9);
                        views[0] = firstView;

                        // Slot order, not id order: indices 0 to 8 hold img9, img8, img7, img6,
                        // then img1 to img5, and indices 9 to 17 hold img19 to img16, then img11
                        // to img15, so index 4 is img1 and index 13 is img11.
                        ivList = CollectionsKt.arrayListOf(views);
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img8));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img7));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img6));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img1));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img2));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img3));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img4));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img5));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img19));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img18));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img17));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img16));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img11));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img12));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img13));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img14));
                        ivList.add((ImageView) findView(R.id.xzcpg2_3_img15));
                        int po1 = 0;

                        // Every slot shows the first image of the list; the same image fills the
                        // caught indicators.
                        for (int last = ivList.size() - 1; po1 <= last; ++po1) {
                            ImageView view = ivList.get(po1);
                            ImageLoader.loadGif(view, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        }

                        // Must run after ivList1 is built above, because resetViews clears it.
                        resetViews();
                        ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        // Round indicators: the first and third use the blurred image, the middle
                        // one the focus image.
                        ImageLoader.loadGif((ImageView) findView(R.id.xzcpg_2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageBlur());
                        ImageLoader.loadGif((ImageView) findView(R.id.xzcpg_2_3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif((ImageView) findView(R.id.xzcpg_2_3_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageBlur());

                        ImageLoader.loadGif((ImageView) findView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgStartFocusImageUrl);

                        ImageLoader.loadGif((ImageView) findView(R.id.xzcpg2_3_pic), ServerConfig.xzcpgBasketImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.bbpt4_5_time_iv), ServerConfig.kldjyTimeImageUrl);
                        ImageLoader.loadGif((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            public final void run() {
                                if(!guizeFocused){
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }), 1500L);
                        ImageView guizePic = (ImageView) findView(R.id.guize_pic);
                        // The rule button shows its focus image only while it has focus.
                        guizePic.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.xzcpgRuleFocusImageUrl);
                                } else {
                                    ((ImageView) findView(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        }));
                        ImageView startView = (ImageView) findView(R.id.xzcpg_2_3_srart);
                        // The start button's image depends on focus and on whether a round is
                        // running: focused shows the over or start focus image, unfocused shows
                        // the plain over or start image.
                        startView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                            public final void onFocusChange(View v, boolean hasFocus) {
                                ImageLoader.loadGif(hasFocus ? (ImageView) findView(R.id.xzcpg_2_3_srart) : (ImageView) findView(R.id.xzcpg_2_3_srart), hasFocus ? (answering ? ServerConfig.xzcpgOverFocusImageUrl : ServerConfig.xzcpgStartFocusImageUrl) : (answering ? ServerConfig.xzcpgOverImageUrl : ServerConfig.xzcpgStartImageUrl));
                            }
                        }));
                    } else {
                        // With any other code, show the server's message and leave.
                        ToastUtils.showMessage(gameBean.getMessage());
                        finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure closes the screen with a different error code than a
                // missing body.
                ToastUtils.showServerError(2);
                finish();
            }

        });
    }

    /**
     * Returns the screen to its pre-start state for the current mode; called after a load and
     * after round 1 or 2 is won.
     */
    private final void resetViews() {
        this.answering = false;
        ImageLoader.loadGif((ImageView) this.findView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgStartFocusImageUrl);
        TextView timeText = (TextView) this.findView(R.id.bbpt4_5_time_tv);
        timeText.setText((CharSequence) "30");
        int po1 = 0;

        for (int last = this.ivList1.size() - 1; po1 <= last; ++po1) {
            this.ivList1.get(po1).setImageBitmap(null);
        }

        this.score = 0;
        TextView numText = (TextView) this.findView(R.id.xzcpg2_3_num);
        numText.setText((CharSequence) String.valueOf(this.score));
        ImageView pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic1);
        // 8 is View.GONE; all three indicators are hidden first, so a lower mode after a restart
        // shows fewer of them.
        pic.setVisibility(8);
        pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic2);
        pic.setVisibility(8);
        pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic3);
        pic.setVisibility(8);

        // show one indicator per round reached
        if (this.mode == 1) {
            // For mode 1 only pic1 reaches the shared setVisibility call below, where 0 is
            // View.VISIBLE.
            pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic1);
        } else if (this.mode == 2) {
            pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic1);
            pic.setVisibility(0);
            pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic2);
        } else {
            pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic1);
            pic.setVisibility(0);
            pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic2);
            pic.setVisibility(0);
            pic = (ImageView) this.findView(R.id.xzcpg_2_3_pic3);
        }

        pic.setVisibility(0);
    }

    /**
     * Direction 1 moves the basket one step left and any other value one step right; presses at
     * the limits change nothing.
     */
    private final void shiftLayout(int direction) {
        if (direction == 1) {
            if (this.offset <= -5) {
                return;
            }
            --this.offset;
        } else {
            if (this.offset >= 4) {
                return;
            }
            ++this.offset;
        }

        if (this.layoutParams == null) {
            // The basket row's parent must supply ConstraintLayout params, or this cast fails.
            this.layoutParams = (ConstraintLayout.LayoutParams) ((RelativeLayout) this.findView(R.id.xzcpg2_3_rl)).getLayoutParams();
        }

        if (this.offset == 0) {
            if (this.layoutParams != null) {
                this.layoutParams.leftMargin = 0;
            }

            if (this.layoutParams != null) {
                this.layoutParams.rightMargin = 0;
            }
        } else if (this.offset < 0) {
            if (this.layoutParams != null) {
                this.layoutParams.leftMargin = 0;
            }

            if (this.layoutParams != null) {
                // Example: offset -3 gives a right margin of toPx(240) and a left margin of 0.
                this.layoutParams.rightMargin = DisplayUtils.toPx(Math.abs(this.offset) * 80);
            }
        } else {
            if (this.layoutParams != null) {
                this.layoutParams.leftMargin = DisplayUtils.toPx(Math.abs(this.offset) * 80);
            }

            if (this.layoutParams != null) {
                this.layoutParams.rightMargin = 0;
            }
        }

        ((RelativeLayout) this.findView(R.id.xzcpg2_3_rl)).setLayoutParams(this.layoutParams);
    }

    /**
     * Starts a fresh 30 s countdown and cancels any earlier timer first, so two never run at once.
     */
    private final void startTimer() {
        TextView va = (TextView) this.findView(R.id.bbpt4_5_time_tv);

        va.setText("30");

        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;

        this.timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView timeText = (TextView) findView(R.id.bbpt4_5_time_tv);
                // Shows whole seconds by integer division: with 29,400 ms left it shows 29.
                timeText.setText((CharSequence) String.valueOf(millisUntilFinished / (long) 1000));
            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer.cancel();
                }

                // Clearing the handler's callbacks stops the drop loop, so the pending catch check
                // never runs.
                getHandler().removeCallbacksAndMessages(null);
                // A 1 ms alpha animation from 1 to 1 replaces the fill-after drop, so the current
                // item snaps back to its starting place.
                AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
                animation.setDuration(1L);
                ivList.get(currentIndex).startAnimation((Animation) animation);
                answering = false;
                // A timeout counts as a failure: score 0 is uploaded and the next centre press
                // restarts.
                uploadScore(0);
                canRestart = true;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }
        };
        this.timer.start();
    }

    /**
     * Handles a centre press after the rules screen: while answering it ends and judges the round;
     * otherwise it acts on whichever button has focus.
     */
    private final void checkAnswer() {
        // Counted on every call, including presses that only start a round or reopen the rules.
        ++this.totalAnswer;
        if (this.answering) {
            Handler mHandler;
            if (timer != null) {
                timer.cancel();
            }
            handler.removeCallbacksAndMessages(null);
            AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
            animation.setDuration(1L);
            ivList.get(currentIndex).startAnimation((Animation) animation);

            // Rounds 1 and 2 pass only on an exact match: mode 2 with score 3 falls through to the
            // failure branch.
            if (this.mode == 1 && this.score == 1 || this.mode == 2 && this.score == 2) {
                this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());

                ImageLoader.loadGifAutoStart((ImageView) this.findView(R.id.xzcpg2_3_succ), ServerConfig.lhptSuccessFocusGifUrl);
                // After 1 s the gif is cleared, mode advances and the views reset; canAnswer comes
                // back only then, so presses during the gif are ignored.
                mHandler = new Handler();
                mHandler.postDelayed((Runnable) (new Runnable() {
                    public final void run() {
                        ((ImageView) findView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        ++mode;
                        resetViews();
                        canAnswer = true;
                    }
                }), 1000L);
            } else if (this.mode == 3 && this.score == 3) {
                // The third round needs exactly three catches; after 1 s the full score is
                // submitted and the win image, score text and voice are shown.
                if (timer != null) {
                    timer.cancel();
                }
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

                ImageLoader.loadGifAutoStart((ImageView) this.findView(R.id.xzcpg2_3_succ), ServerConfig.lhptSuccessFocusGifUrl);
                mHandler = new Handler();
                mHandler.postDelayed((Runnable) (new Runnable() {
                    public final void run() {
                        ((ImageView) findView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        if (timer != null) {
                            timer.cancel();
                        }
                        // From here on the centre key closes the screen.
                        canExit = true;
                        submitGameResult(fullScore);

                        ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                        TextView scoreText = (TextView) findView(R.id.fenshu);
                        scoreText.setText((CharSequence) "100");
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                    }
                }), 1000L);
            } else {
                // Any other score loses: score 0 is uploaded and restart is armed, while canAnswer
                // stays false.
                uploadScore(0);
                answering = false;
                canRestart = true;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());

                ImageLoader.loadGif((ImageView) this.findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());

            }
        } else {
            Window window = this.getWindow();
            View decorView = window.getDecorView();
            View focusView = decorView.findFocus();
            // Rule button focused: the rules image and narration come back, and canAnswer stays
            // false until centre dismisses them again.
            if (focusView.getId() == R.id.guize_pic) {
                guizeFocused = true;
                ImageView guizeView = (ImageView) this.findView(R.id.guize);
                StringBuilder builder = new StringBuilder();
                builder.append(gameBean.getData().getHrefPrefix());
                builder.append(gameBean.getData().getImages());
                ImageLoader.loadGif(guizeView, builder.toString());
                builder = new StringBuilder();
                builder.append(gameBean.getData().getHrefPrefix());
                builder.append(gameBean.getData().getVoiceHome());
                this.playBackgroundMusic(builder.toString());
            } else {
                // Start button focused: it switches to the over image, the countdown starts and
                // the first item drops.
                if (focusView.getId() == R.id.xzcpg_2_3_srart) {
                    ImageView startView = (ImageView) this.findView(R.id.xzcpg_2_3_srart);
                    ImageLoader.loadGif(startView, ServerConfig.xzcpgOverFocusImageUrl);
                    startTimer();
                    answering = true;
                    playRound();
                }
                // Re-enabled here so that a press on any other view does not block later answers.
                this.canAnswer = true;
            }
        }

    }

    /**
     * Fall distance for each slot, in units passed to DisplayUtils.toPxFloat; any other view gets
     * 0. Example: img1, slot 4, falls 380.
     */
    private final float getImageOffset(ImageView imageView) {
        return Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img1)) ? 380F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img11)) ? 280F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img2)) ? 320F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img12)) ? 240F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img3)) ? 260F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img13)) ? 360F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img4)) ? 280F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img14)) ? 210F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img5)) ? 220F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img15)) ? 310F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img6)) ? 230F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img16)) ? 340F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img7)) ? 300F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img17)) ? 360F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img8)) ? 340F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img18)) ? 260F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img9)) ? 310F
                : (Intrinsics.areEqual(imageView, (ImageView) this.findView(R.id.xzcpg2_3_img19)) ? 240F
                : 0F)))))))))))))))));
    }

    /**
     * Drops one random item, checks after 3 s whether it landed in the basket, then calls itself
     * again, so drops continue until the handler's callbacks are cleared.
     */
    private final void playRound() {
        final Ref.IntRef po1 = new Ref.IntRef();
        po1.element = 0;
        IntRange range = new IntRange(0, ivList.size() - 1);

        // pick a random item other than the previous one
        while (true) {
            // Draws again until the slot differs from the previous one, so the same item never
            // drops twice in a row.
            po1.element = RangesKt.random(range, (Random) Random.Default);
            if (po1.element != currentIndex) {
                break;
            }
            range = new IntRange(0, ivList.size() - 1);
        }

        currentIndex = po1.element;

        ImageView view = ivList.get(po1.element);
        float distance = DisplayUtils.toPxFloat(getImageOffset(view));
        // Only the y delta is non-zero, in absolute pixels (type 0 is Animation.ABSOLUTE).
        animation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, distance);

        animation.setDuration(3000);
        // Fill-after keeps the item where it landed until another animation replaces this one.
        animation.setFillAfter(true);
        animation.setAnimationListener(animationListener);

        ivList.get(po1.element).startAnimation(animation);

        // Each drop gets a new Handler; the field always points at the latest one, which is the
        // one the stop paths clear.
        handler = new Handler();

        handler.postDelayed((Runnable) (new Runnable() {

            public final void run() {
                // the item fell where the basket is: count it
                if (po1.element == offset + 4 || po1.element == offset + 13) {
                    ++score;
                    TextView numText = (TextView) findView(R.id.xzcpg2_3_num);
                    numText.setText((CharSequence) String.valueOf(score));
                    AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
                    animation.setDuration(1L);

                    ivList.get(po1.element).startAnimation((Animation) animation);

                    int i = 0;

                    // Fills indicators 0 to score-1; past six catches nothing more is drawn.
                    for (int last = score - 1; i <= last; ++i) {
                        if (i < 6) {
                            ImageView caught = ivList1.get(i);
                            ImageLoader.loadGif(caught, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        }
                    }
                } else {
                    // A missed item fades out over 1 s after a 0.5 s pause, replacing the
                    // fill-after drop.
                    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
                    animation.setStartOffset(500L);
                    animation.setDuration(1000L);
                    ivList.get(po1.element).startAnimation((Animation) animation);
                }

                // Each check posts the next drop, so the loop continues without a separate
                // scheduler.
                playRound();
            }
        }), 3000L);
    }

    /**
     * Shared by every drop animation and ignores all of their events.
     */
    private Animation.AnimationListener animationListener = (Animation.AnimationListener) new EmptyAnimationListener();


    /**
     * Lookups are cached per id; a null result is stored but looked up again next time, since a
     * null entry reads as missing.
     */
    public View findView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Returns the latest drop handler, which is null until the first drop.
     */
    public final Handler getHandler() {
        return this.handler;
    }


}
