/*
 * Runs a five-round picture matching game driven by the remote's OK key: it fetches a GameBean for
 * the id in the intent's bundle, shows five option images and, each round, the seq value of one
 * image as text, then checks whether the focused option has the same seq. The download callback in
 * loadGame shuffles the round order, loads every picture and focus listener, and calls showTarget.
 * onKeyDown moves from the rule screen into play and routes each later OK press through
 * checkFocusedView to checkAnswer. showCorrect and showError give one second of feedback and then
 * reopen input; showCorrect advances step or, after round five, ends the game and submits score.
 * The flags showingRule, waitingAnswer, firstRound and gameOver are shared by the key handler and
 * these delayed callbacks, and they decide what the next OK press does.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class TZPX5_6Activity extends BaseGameActivity {
    private GameBean gameBean;
    /**
     * Round order, a shuffled permutation of image indices 0 to 4; order.get(step - 1) is the
     * images-list index whose seq is the current target.
     */
    private ArrayList<Integer> order;
    /**
     * Created lazily by findCachedView and filled with findViewById results keyed by view id.
     */
    private HashMap<Integer, View> viewCache;
    private CountDownTimer answerTimer;
    private CountDownTimer countdownTimer;
    private ThreadLocalRandom random;
    /**
     * Set after the fifth correct answer; the next OK press then closes the activity.
     */
    private boolean gameOver;
    private boolean replay;
    /**
     * One-based round number from 1 to 5; only showCorrect advances it, and onKeyDown's replay
     * branch resets it.
     */
    private int step = 1;
    private int stage = 1;
    /**
     * True while the rule screen is up; the next OK press leaves it and moves focus to the first
     * option instead of answering.
     */
    private boolean showingRule = true;
    /**
     * Guards the one-time setup (first target, totalAnswer reset, resetTimer) done on the first
     * exit from the rule screen.
     */
    private boolean firstRound = true;
    /**
     * Cleared when an OK press is taken as an answer and set again after the one-second feedback,
     * so presses during feedback are ignored.
     */
    private boolean waitingAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60;
     * correct answers leave it unchanged.
     */
    private int score = 100;

    /**
     * Static accessors over the private fields, called by the anonymous Runnable and callback
     * classes in this activity.
     */
    public static final GameBean getGameBean(TZPX5_6Activity activity) {
        return activity.gameBean;
    }

    public static final void setStep(TZPX5_6Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(TZPX5_6Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }

    public static final void setOrder(TZPX5_6Activity activity, ArrayList order) {
        activity.order = order;
    }

    public static final void setGameOver(TZPX5_6Activity activity, boolean gameOver) {
        activity.gameOver = gameOver;
    }

    public static final ArrayList getOrder(TZPX5_6Activity activity) {
        return activity.order;
    }

    public static final void setWaitingAnswer(TZPX5_6Activity activity, boolean waitingAnswer) {
        activity.waitingAnswer = waitingAnswer;
    }

    public static final boolean isShowingRule(TZPX5_6Activity activity) {
        return activity.showingRule;
    }

    public static final void callShowTarget(TZPX5_6Activity activity) {
        activity.showTarget();
    }

    public static final int getStep(TZPX5_6Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer getCountdownTimer(TZPX5_6Activity activity) {
        return activity.countdownTimer;
    }

    public static final int getScore(TZPX5_6Activity activity) {
        return activity.score;
    }

    // Compares the chosen picture with the current target picture.
    private final void checkAnswer(int index, ImageView resultView) {
        // Counts every answer, right or wrong; onKeyDown resets it to 0 on the first start of
        // play.
        totalAnswer++;
        // Logs the target seq and the chosen seq under the tag hehe at error level.
        Log.e("hehe", "===" + gameBean.getData().getImagesList().get(order.get(step - 1)).getSeq()
                + "====" + gameBean.getData().getImagesList().get(index).getSeq());
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        // The target index comes from the shuffled order; e.g. with order [3,0,4,1,2] at step 2
        // the target is image 0, so choosing option index 0 matches.
        Object seq = imagesList.get(order.get(step - 1)).getSeq();
        // Matches by seq value rather than by index, so two images with equal seq both count as
        // right; Objects.equals also treats two null seqs as equal.
        if (Objects.equals(seq, gameBean.getData().getImagesList().get(index).getSeq())) {
            // On a match the chosen image's imageShow picture goes into the target slot
            // tzpx5_6_pic1, which showTarget clears at the start of each round.
            ImageLoader.loadGif((ImageView) findCachedView(R.id.tzpx5_6_pic1),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(index).getImageShow());
            showCorrect(resultView);
        } else {
            showError(resultView);
        }
    }

    private final void showCorrect(final ImageView resultView) {
        CountDownTimer timer = this.answerTimer;
        if (timer != null) {
            timer.cancel();
        }
        // The correct voice and the success gif over the chosen option start at once; the round
        // result is applied one second later.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(resultView, ServerConfig.tzpxSuccessFocusGifUrl);
        // During this second waitingAnswer stays false, so OK presses made while the gif plays are
        // not counted as answers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                resultView.setImageBitmap(null);
                // Only the else branch below increments step, once per correct answer, so step is
                // 5 only after four earlier rounds were answered correctly.
                if (TZPX5_6Activity.getStep(TZPX5_6Activity.this) == 5) {
                    // Last round answered: stop the game and show the result
                    CountDownTimer timer = TZPX5_6Activity.getCountdownTimer(TZPX5_6Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }
                    TZPX5_6Activity.setGameOver(TZPX5_6Activity.this, true);
                    TZPX5_6Activity activity = TZPX5_6Activity.this;
                    // Submits the score left after showError's deductions, e.g. 100 with no
                    // mistakes or 85 after three.
                    activity.submitGameResult(TZPX5_6Activity.getScore(activity));
                    ImageView imageView = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData data = TZPX5_6Activity.getGameBean(TZPX5_6Activity.this).getData();
                    ImageLoader.loadGif(imageView, data.getHrefPrefix() + data.getImagesFocus());
                    TextView textView = (TextView) TZPX5_6Activity.this.findCachedView(R.id.fenshu);
                    textView.setText(String.valueOf(TZPX5_6Activity.getScore(TZPX5_6Activity.this)));
                    GameBean.GameData data1 = TZPX5_6Activity.getGameBean(TZPX5_6Activity.this).getData();
                    TZPX5_6Activity.this.playBackgroundMusic(data1.getHrefPrefix() + data1.getVoiceSuccess());
                } else {
                    // Reopens input, then moves to the next round; step is incremented before
                    // showTarget reads order.get(step - 1).
                    TZPX5_6Activity.setWaitingAnswer(TZPX5_6Activity.this, true);
                    TZPX5_6Activity activity = TZPX5_6Activity.this;
                    TZPX5_6Activity.setStep(activity, TZPX5_6Activity.getStep(activity) + 1);
                    TZPX5_6Activity.callShowTarget(TZPX5_6Activity.this);
                }
            }
        }, 1000L);
    }

    private final void showError(final ImageView resultView) {
        // Deducts 5 only while above 60: 100 drops to 60 after eight wrong answers and stays
        // there.
        int score = this.score;
        if (score > 60) {
            score -= 5;
            this.score = score;
        }
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGifAutoStart(resultView, ServerConfig.tzpxErrorGifUrl);
        // After the error gif the chosen option's overlay is cleared and input reopens; step is
        // unchanged, so the same target remains.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                resultView.setImageBitmap(null);
                TZPX5_6Activity.setWaitingAnswer(TZPX5_6Activity.this, true);
            }
        }, 1000L);
    }

    private final void loadGame() {
        // The game id comes from the intent's bundle extra; with no bundle the request is sent
        // with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        // Fetches the game data as a GameBean through ContextJsonConverter; the request is tagged
        // with this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body shows server error 1 and closes the activity.
                if ((response != null ? response.body() : null) != null) {
                    TZPX5_6Activity.setGameBean(TZPX5_6Activity.this, response.body());
                    // Only code 200 sets up the game; any other code shows the server's message
                    // and closes the activity.
                    if (TZPX5_6Activity.getGameBean(TZPX5_6Activity.this).getCode() == 200) {
                        // A fresh shuffled permutation of 0 to 4, so each of the five images
                        // becomes the target exactly once across the five rounds.
                        TZPX5_6Activity.setOrder(TZPX5_6Activity.this,
                                CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2),
                                        Integer.valueOf(3), Integer.valueOf(4)}));
                        Collections.shuffle((List) TZPX5_6Activity.getOrder(TZPX5_6Activity.this));
                        GameBean.GameData data = TZPX5_6Activity.getGameBean(TZPX5_6Activity.this).getData();
                        // The rule picture goes into guize; the logo, background and rule button
                        // picture are loaded next.
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.guize),
                                data.getHrefPrefix() + data.getImages());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.age),
                                data.getHrefPrefix() + data.getLogo());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.bj),
                                data.getHrefPrefix() + data.getBgImages());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.guize_pic),
                                ServerConfig.tzpxRuleImageUrl);
                        // The intro voice plays first; 1.5 seconds later the home voice plays, but
                        // only if the player is still on the rule screen.
                        TZPX5_6Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!TZPX5_6Activity.isShowingRule(TZPX5_6Activity.this)) {
                                    return;
                                }
                                GameBean.GameData data = TZPX5_6Activity.getGameBean(TZPX5_6Activity.this).getData();
                                TZPX5_6Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceHome());
                            }
                        }, 1500L);
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_pic),
                                ServerConfig.tzpx56CallImageUrl);
                        // Option images are read by fixed indices 0 to 4, so imagesList needs at
                        // least five entries or get throws.
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz1),
                                data.getHrefPrefix() + data.getImagesList().get(0).getImage());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz2),
                                data.getHrefPrefix() + data.getImagesList().get(1).getImage());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz3),
                                data.getHrefPrefix() + data.getImagesList().get(2).getImage());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz4),
                                data.getHrefPrefix() + data.getImagesList().get(3).getImage());
                        ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz5),
                                data.getHrefPrefix() + data.getImagesList().get(4).getImage());
                        ImageView rulePic = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.guize_pic);
                        // Swaps the rule button picture between its focused and unfocused
                        // versions.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                String url;
                                if (hasFocus) {
                                    imageView = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.tzpxRuleFocusImageUrl;
                                } else {
                                    imageView = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.tzpxRuleImageUrl;
                                }
                                ImageLoader.loadGif(imageView, url);
                            }
                        });
                        ImageView option1 = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz1);
                        // Each option shows a finger gif in its matching _sz view while focused
                        // and clears it when focus leaves; the five listeners differ only in ids.
                        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz1_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz1_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option2 = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz2);
                        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz2_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz2_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option3 = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz3);
                        option3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz3_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz3_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option4 = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz4);
                        option4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz4_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz4_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option5 = (ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz5);
                        option5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz5_sz),
                                            ServerConfig.tzpxFingerGifUrl);
                                } else {
                                    ((ImageView) TZPX5_6Activity.this.findCachedView(R.id.tzpx5_6_xz5_sz))
                                            .setImageBitmap(null);
                                }
                            }
                        });
                        // Shows the first target text now; play itself begins when OK is pressed
                        // on the rule screen.
                        TZPX5_6Activity.callShowTarget(TZPX5_6Activity.this);
                        return;
                    }
                    ToastUtils.showMessage(TZPX5_6Activity.getGameBean(TZPX5_6Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached only for a null body or a non-200 code, since the successful path
                // returns above.
                TZPX5_6Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request or parse shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                TZPX5_6Activity.this.finish();
            }
        });
    }

    // Shows the weight of the current target picture.
    private final void showTarget() {
        ((ImageView) findCachedView(R.id.tzpx5_6_pic1)).setImageBitmap(null);
        // The text is the target image's seq followed by g, e.g. seq 50 shows as 50g.
        TextView textView = (TextView) findCachedView(R.id.tzpx5_6_tv);
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        textView.setText(new StringBuilder().append("")
                .append(imagesList.get(order.get(step - 1)).getSeq()).append("g").toString());
    }

    private final void checkFocusedView() {
        // Reads whichever view holds focus; onKeyDown puts focus on option 1 when play starts, and
        // the D-pad moves it from there.
        View focusView = getWindow().getDecorView().findFocus();
        // OK on the rule button returns to the rule screen and replays the home voice; the next OK
        // press leaves it again through onKeyDown.
        if (focusView.getId() == R.id.guize_pic) {
            showingRule = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        // Each option id maps to its images-list index 0 to 4 and to its own _succ view for the
        // result gif.
        switch (focusView.getId()) {
            case R.id.tzpx5_6_xz1:
                checkAnswer(0, (ImageView) findCachedView(R.id.tzpx5_6_xz1_succ));
                return;
            case R.id.tzpx5_6_xz2:
                checkAnswer(1, (ImageView) findCachedView(R.id.tzpx5_6_xz2_succ));
                return;
            case R.id.tzpx5_6_xz3:
                checkAnswer(2, (ImageView) findCachedView(R.id.tzpx5_6_xz3_succ));
                return;
            case R.id.tzpx5_6_xz4:
                checkAnswer(3, (ImageView) findCachedView(R.id.tzpx5_6_xz4_succ));
                return;
            case R.id.tzpx5_6_xz5:
                checkAnswer(4, (ImageView) findCachedView(R.id.tzpx5_6_xz5_succ));
                return;
            // Any other focused view is not taken as an answer.
            default:
                return;
        }
    }

    public View findCachedView(int id) {
        // The map is created on first use; a missing view is stored as null, which reads as
        // absent, so findViewById runs again on the next call for that id.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGame, whose callback looks up views through
        // findCachedView.
        setContentView(R.layout.act_tzpx5_6);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23: D-pad center / OK key
        if (keyCode == 23) {
            // Branches are tried in order: a finished game exits, a replay reloads, the rule
            // screen starts play, and otherwise the press is an answer.
            if (this.gameOver) {
                finish();
            } else if (this.replay) {
                // Resets step and the rule and first-round flags, then fetches the game again,
                // which also reshuffles the order.
                this.replay = false;
                this.showingRule = true;
                this.firstRound = true;
                this.step = 1;
                loadGame();
            } else if (this.showingRule) {
                // Before the data arrives, OK on the rule screen gets only the default key
                // handling.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) findCachedView(R.id.tzpx5_6_xz1)).requestFocus();
                // Only the first exit from the rule screen shows the target, resets totalAnswer
                // and calls resetTimer; later returns to the rule screen resume the same round.
                if (this.firstRound) {
                    showTarget();
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstRound = false;
                }
                // Leaving the rule screen reopens input, clears the rule picture and stops the
                // current sound.
                this.waitingAnswer = true;
                this.showingRule = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // The press counts as an answer only while waitingAnswer is true; clearing it
                // first blocks repeat presses until a feedback callback sets it again.
                if (this.waitingAnswer) {
                    this.waitingAnswer = false;
                    checkFocusedView();
                }
            }
        }
        // Every key, OK included, is also passed to the superclass handler.
        return super.onKeyDown(keyCode, event);
    }
}
