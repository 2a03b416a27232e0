/*
 * Runs a five-step matching game that is driven by the centre key. loadGame fetches a GameBean and
 * shuffles both the image list and a slot-to-image map. It then fills five option views and shows
 * the rules overlay. onKeyDown first moves from the rules into play, then sends each later press
 * through handleSelect to checkAnswer, which compares the chosen slot's image with the image whose
 * background shows the current step. showCorrect and showWrong give one second of feedback before
 * the next press counts, and the ready, onRules, started and gameOver flags together decide what
 * each press does.
 */
package com.weldavia.game.zyn_app.game_activity;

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

import kotlin.collections.CollectionsKt;

public final class LMHBB3_4Activity extends BaseGameActivity {
    /**
     * Created on first use by findCachedView; it maps a view id to the view that findViewById
     * returned for it.
     */
    private HashMap viewCache;
    /**
     * Gates answering: onKeyDown checks an answer only while this is true and clears it on each
     * such press. The feedback runnables set it again after one second, so presses during feedback
     * are ignored.
     */
    private boolean ready;
    /**
     * True while the rules overlay is up, so the next centre press leaves the rules instead of
     * selecting an option; handleSelect sets it again when the rules image is chosen.
     */
    private boolean onRules;
    /**
     * True until the rules are first left. That first exit resets totalAnswer and the timer, and
     * later visits to the rules leave both alone.
     */
    private boolean started;
    /**
     * Cancelled, when non-null, as soon as the last step is solved.
     */
    private CountDownTimer timer;
    /**
     * A shuffled permutation of 0..4; entry i is the index into imagesList of the image shown in
     * option slot i.
     */
    private ArrayList<Integer> list;
    /**
     * Set once step 5 is solved; after that the next centre press finishes the activity.
     */
    private boolean gameOver;
    /**
     * Starts at 100, is lowered by showWrong, and is submitted and displayed when the game ends.
     */
    private int score;
    private ThreadLocalRandom random;
    /**
     * When true, the next centre press restores the opening flags and calls loadGame again instead
     * of selecting.
     */
    private boolean restarting;
    /**
     * Stays null until a response arrives, and onKeyDown refuses to leave the rules while it is
     * null.
     */
    private GameBean gameBean;
    /**
     * The current step, counted from 1. Its target image is imagesList.get(step - 1), so steps
     * 1..5 use indices 0..4.
     */
    private int step;
    private int round;

    /**
     * answer is a slot number 0..4 that is mapped through list to the image shown there. For
     * example, with list = [3,0,4,1,2] at step 1, the target is image 0, so only slot 1 (the
     * second option) is right. Every attempt, right or wrong, adds to totalAnswer.
     */
    private final void checkAnswer(int answer, ImageView view) {
        totalAnswer++;
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        Object seq = imagesList.get(((Number) list.get(answer)).intValue()).getSeq();
        Object stepSeq = gameBean.getData().getImagesList().get(step - 1).getSeq();
        // The chosen option is right when its image has the same seq as the image of the current step
        if (seq == null ? stepSeq == null : seq.equals(stepSeq)) {
            showCorrect(view);
        } else {
            showWrong(view);
        }

    }

    /**
     * Plays the correct-answer voice and puts the success GIF on the option's result overlay, then
     * acts one second later.
     */
    private final void showCorrect(final ImageView view) {
        playBackgroundMusic(
                new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceCorrect()).toString()
        );
        ImageLoader.loadGif(view, ServerConfig.lmhbbSuccessImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // ready stays false during the one-second delay, so nothing can be answered until
                // this runnable has cleared the overlay and chosen the next state.
                view.setImageBitmap(null);
                // The fifth step is the last one, because the options only ever index images 0..4.
                if (step == 5) {
                    CountDownTimer localCountDownTimer = timer;
                    if (localCountDownTimer != null) {
                        localCountDownTimer.cancel();
                    }

                    // gameOver is set before the result screen is built, so the next centre press
                    // finishes the activity. ready is left false, so no further answer is checked.
                    gameOver = true;
                    submitGameResult(score);
                    ImageView ruleView = (ImageView)LMHBB3_4Activity.this.
                            findCachedView(R.id.guize);
                    ImageLoader.loadGif(ruleView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                            .append(gameBean.getData().getImagesFocus()).toString());

                    // The score shown here is the same value that was just passed to
                    // submitGameResult.
                    TextView scoreView = (TextView)LMHBB3_4Activity.this.findCachedView(R.id.fenshu);
                    scoreView.setText((CharSequence)String.valueOf(score));
                    playBackgroundMusic(
                            new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoiceSuccess()).toString()
                    );
                } else {
                    ready = true;
                    // step must be advanced before refreshBackground, which reads
                    // imagesList.get(step - 1) to load the next step's background.
                    ++step;
                    refreshBackground();
                }

            }
        }), 1000L);
    }

    /**
     * Lowers the score by 5 per wrong answer only while it is above 60, so it never drops below
     * 60. Starting from 100, the eighth wrong answer brings it to 60 and later mistakes cost
     * nothing.
     */
    private final void showWrong(final ImageView view) {
        if (score > 60) {
            score += -5;
        }

        playBackgroundMusic(
                new StringBuilder().append(gameBean.getData().getHrefPrefix())
                        .append(gameBean.getData().getVoiceError()).toString());
        ImageLoader.loadGif(view, ServerConfig.lmhbbErrorImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                // The overlay is cleared and ready is restored together, so the same step can be
                // tried again after one second.
                view.setImageBitmap(null);
                ready = true;
            }
        }), 1000L);
    }

    /**
     * Fetches the game for the id passed in the "bundle" extra and builds the whole board from the
     * response. A missing body, a code other than 200, and a network error each show a message and
     * finish the activity.
     */
    private final void loadGame() {
        int id = 0;
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // With no bundle the id stays 0, and that value is still sent as the request
            // parameter.
            id = bundle.getInt("id");
        }
        // The request is tagged with this activity, which lets OkGo find it by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0])
                .execute((new ContextJsonConverter<GameBean>(
                        (Context)LMHBB3_4Activity.this,
                GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    // On a success, gameBean is replaced whole, including after the reload that
                    // the restarting branch triggers.
                    gameBean = response != null ? response.body() : null;

                    if (gameBean.getCode() == 200) {
                        list = CollectionsKt.arrayListOf(
                                new Integer[]{
                                        0,
                                        1,
                                        2, 3,
                                        4
                                }
                        );
                        // list fixes which image each option slot shows, while the shuffle below
                        // fixes the order of the steps. The two shuffles are independent, so the
                        // correct slot changes from step to step.
                        Collections.shuffle((List)list);
                        Collections.shuffle((List)(gameBean.getData().getImagesList()));
                        ImageView ruleView = (ImageView)LMHBB3_4Activity.this.
                                findCachedView(R.id.guize);
                        // The rules overlay shows the server's images art, and its voice plays
                        // now.
                        ImageLoader.loadGif(ruleView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                .append(gameBean.getData().getImages()).toString());
                        ImageView imageView =
                                (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.guize_pic);
                        ImageLoader.loadGif(imageView, ServerConfig.lmhbbRuleImageUrl);
                        playBackgroundMusic(
                                new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getVoice()).toString()
                        );
                        (new Handler())
                                .postDelayed((Runnable)(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // The home voice plays 1.5 seconds later only if the
                                        // player is still on the rules, so it does not cut in once
                                        // play has begun.
                                        if (!onRules) {
                                            return;
                                        }

                                        playBackgroundMusic(new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                                .append(gameBean.getData().getVoiceHome()).toString());
                                    }
                                }), 1500L);
                        ImageView rulePicView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.guize_pic);
                        rulePicView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean
                                    hasFocus) {
                                // Both branches pick the same view; only the URL changes, swapping
                                // the rule art between its focused and plain forms.
                                ImageLoader.loadGif(hasFocus ? (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.guize_pic) :
                                        (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.guize_pic),
                                        hasFocus ? ServerConfig.lmhbbRuleFocusImageUrl : ServerConfig.lmhbbRuleImageUrl
                                );
                            }
                        }));
                        // Slot i shows imagesList.get(list.get(i)), the same image that
                        // checkAnswer(i, ...) tests, so what the player sees and what is graded
                        // stay in step.
                        ImageView optionView1 = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz1);
                        ImageLoader.loadGif(optionView1, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                .append(gameBean.getData().getImagesList().get(((Number)list.get(0)).intValue()).getImage()).toString());
                        ImageView optionView2 = (ImageView)
                                LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz2);
                        ImageLoader.loadGif(optionView2, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                .append(gameBean.getData().getImagesList().get(((Number)list.get(1)).intValue()).getImage()).toString());
                        ImageView optionView3 = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz3);
                        ImageLoader.loadGif(optionView3, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                .append(gameBean.getData().getImagesList().get(((Number)list.get(2)).intValue()).getImage()).toString());
                        ImageView optionView4 = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz4);
                        ImageLoader.loadGif(optionView4, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                .append(gameBean.getData().getImagesList().get(((Number)list.get(3)).intValue()).getImage()).toString());
                        ImageView optionView5 = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz5);
                        ImageLoader.loadGif(optionView5, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                .append(gameBean.getData().getImagesList().get(((Number)list.get(4)).intValue()).getImage()).toString());
                        imageView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz1);
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view,
                                    boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz1_pic);
                                    // When a slot gains focus, its pic overlay shows the focus art
                                    // of that same slot's image, and losing focus clears the
                                    // overlay.
                                    ImageLoader.loadGif(picView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                            .append(gameBean.getData().getImagesList().get(((Number)list.get(0)).intValue()).getImageFocus()).toString()
                                    );
                                } else {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz1_pic);
                                    picView.setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz2);
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz2_pic);
                                    ImageLoader.loadGif(picView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                            .append(gameBean.getData().getImagesList().get(((Number)list.get(1)).intValue()).getImageFocus()).toString()
                                    );
                                } else {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz2_pic);
                                    picView.setImageBitmap(null);
                                }
                            }
                        }));
                        imageView = (ImageView)
                                LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz3);
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz3_pic);
                                    ImageLoader.loadGif(picView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                            .append(gameBean.getData().getImagesList().get(((Number)list.get(2)).intValue()).getImageFocus()).toString()
                                    );
                                } else {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz3_pic);
                                    picView.setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView)
                                LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz4);
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz4_pic);
                                    ImageLoader.loadGif(picView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                            .append(gameBean.getData().getImagesList().get(((Number)list.get(3)).intValue()).getImageFocus()).toString()
                                    );
                                } else {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id
                                            .lmhbb3_4xz4_pic);
                                    picView.setImageBitmap(null);
                                }

                            }
                        }));
                        imageView = (ImageView)
                                LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4_xz5);
                        imageView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id.lmhbb3_4xz5_pic);
                                    ImageLoader.loadGif(picView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                                            .append(gameBean.getData().getImagesList().get(((Number)list.get(4)).intValue()).getImageFocus()).toString()
                                    );
                                } else {
                                    ImageView picView = (ImageView)LMHBB3_4Activity.this.findCachedView(R.id
                                            .lmhbb3_4xz5_pic);
                                    picView.setImageBitmap(null);
                                }

                            }
                        }));
                        // Loads the background for step 1, since step is 1 at this point after
                        // construction or a restart.
                        refreshBackground();
                    } else {
                        // A reply with a non-200 code shows the server's message and closes the
                        // game, so none of the fields above are built.
                        ToastUtils.showMessage(gameBean.getMessage());
                        LMHBB3_4Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    LMHBB3_4Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                LMHBB3_4Activity.this.finish();
            }
        }));
    }

    /**
     * Shows the background of the current step's target image. That image is the one the player
     * must match among the five options, so this must be called whenever step changes.
     */
    private final void refreshBackground() {
        ImageView backgroundView = (ImageView)this.findCachedView(R.id.bj);
        ImageLoader.loadGif(backgroundView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                .append(gameBean.getData().getImagesList().get(step - 1).getBgImage()).toString());
    }

    /**
     * Acts on whichever view holds focus when the centre key is pressed. The rules image re-enters
     * the rules screen, and each option slot is checked with its own result overlay.
     */
    private final void handleSelect() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Going back to the rules leaves ready false, and the next centre press sets it again
            // through the onRules branch of onKeyDown. started is already false by then, so the
            // timer and totalAnswer are kept.
            onRules = true;
            ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
            ImageLoader.loadGif(ruleView, new StringBuilder().append(gameBean.getData().getHrefPrefix())
                    .append(gameBean.getData().getImages()).toString());
            playBackgroundMusic(
                    new StringBuilder().append(gameBean.getData().getHrefPrefix())
                            .append(gameBean.getData().getVoiceHome()).toString());
        } else {
            // Any focus other than the rules image or the five options checks
            // nothing. ready is then left false by onKeyDown.
            ImageView resultView;
            switch (focusView.getId()) {
                case R.id.lmhbb3_4_xz1:
                    resultView = (ImageView)this.findCachedView(R.id.lmhbb3_4xz1_succ);
                    this.checkAnswer(0, resultView);
                    return;
                case R.id.lmhbb3_4_xz2:
                    resultView = (ImageView)this.findCachedView(R.id.lmhbb3_4xz2_succ);
                    this.checkAnswer(1, resultView);
                    return;
                case R.id.lmhbb3_4_xz3:
                    resultView = (ImageView)this.findCachedView(R.id.lmhbb3_4xz3_succ);
                    this.checkAnswer(2, resultView);
                    return;
                case R.id.lmhbb3_4_xz4:
                    resultView = (ImageView)this.findCachedView(R.id.lmhbb3_4xz4_succ);
                    this.checkAnswer(3, resultView);
                    return;
                case R.id.lmhbb3_4_xz5:
                    resultView = (ImageView)this.findCachedView(R.id.lmhbb3_4xz5_succ);
                    this.checkAnswer(4, resultView);
                    return;
                default:
            }
        }

    }

    /**
     * Looks up views by id through viewCache so repeated listener calls skip findViewById. A null
     * result is stored but reads back as a miss, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * loadGame is asynchronous, so gameBean is still null when onCreate returns, and the rules
     * cannot be left until the response has arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_lmhbb3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    // The centre key leaves the rules, selects the focused option, or closes the finished game
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only this key is handled; every other key goes straight to the superclass, and every
        // path here ends by returning the superclass result.
        if (keyCode == 23) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restarting) {
                // Restores the same opening flags the constructor sets and resets step to 1 before
                // reloading, so the next press after the load leaves the rules.
                this.restarting = false;
                this.onRules = true;
                this.started = true;
                this.step = 1;
                this.loadGame();
            } else {
                if (this.onRules) {
                    // While no game has loaded, the rules exit is skipped because the option views
                    // would have no data.
                    if (this.gameBean == null) {
                        return super.onKeyDown(keyCode, event);
                    }
                    ((ImageView)this.findCachedView(R.id.lmhbb3_4_xz1)).requestFocus();
                    if (this.started) {
                        // The answer count and timer restart only on the first exit from the
                        // rules, not on returns to the rules through handleSelect.
                        this.totalAnswer = 0;
                        this.resetTimer();
                        this.started = false;
                    }

                    this.ready = true;
                    this.onRules = false;
                    ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops the rules voice so it does not play over the game.
                    this.mediaPlayer.stop();
                } else {
                    ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
                    if (this.ready) {
                        // ready is cleared before handleSelect, so a second press during the
                        // feedback delay reaches no answer check.
                        this.ready = false;
                        this.handleSelect();
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts on the rules screen at step 1 with a score of 100 and answering enabled. The first
     * centre press leaves the rules and resets the timer, because started is true.
     */
    public LMHBB3_4Activity() {
        this.step = 1;
        this.round = 1;
        this.onRules = true;
        this.started = true;
        this.ready = true;
        this.score = 100;
    }

}
