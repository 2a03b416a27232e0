/*
 * Runs a three-step picture-matching round on a D-pad screen. loadGame fetches a GameBean by the
 * id from the launching intent, shuffles its images and a three-slot order, and fills the rule,
 * background, logo, target and three option views. Center-key presses in onKeyDown move through
 * states held in shared flags: guideShown dismisses the rule screen, canInput allows one answer at
 * a time, and finished closes the activity. handleFocusedView maps the focused option to a slot,
 * and checkAnswer compares its seq with the current step's image. onCorrectAnswer or onWrongAnswer
 * shows feedback for one second, then re-enables input or advances the step; after the third
 * correct step the score is submitted and shown.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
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

public final class PJMM3_4Activity extends BaseGameActivity {

    /**
     * Set once the third step is answered correctly; the next center press then closes the
     * activity.
     */
    private boolean finished;
    /**
     * Checked right after finished in onKeyDown; when true, the next center press clears it,
     * resets step and the round flags, and reloads the game.
     */
    private boolean restartPending;

    /**
     * Response of the last load that returned code 200; every drawing and answer method reads
     * images, the URL prefix and sounds from it, so they must run only after loadGame succeeds.
     */
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Slot-to-image mapping: order.get(k) is the imagesList index shown in option view k+1. It
     * stays null until the first load succeeds, which onKeyDown checks before accepting an answer.
     */
    private ArrayList<Integer> order;
    private HashMap viewCache;
    /**
     * 1-based step number; step-1 indexes imagesList for the target image, so steps 1 to 3 need at
     * least three images.
     */
    private int step = 1;
    private int startStep = 1;
    /**
     * Starts true so the first center press dismisses the guide rather than answering.
     */
    private boolean guideShown = true;
    /**
     * Limits the totalAnswer reset and the resetTimer call to the first guide dismissal after a
     * load, not every time the guide is reopened from the rule button.
     */
    private boolean firstRound = true;
    /**
     * Cleared when an answer is taken and set again by the feedback Runnables after 1000 ms, so
     * presses during feedback are ignored.
     */
    private boolean canInput = true;
    /**
     * Starts at 100; onWrongAnswer subtracts 5 only while it is above 60, so it never falls below
     * 60 (eight wrong answers take it from 100 to 60).
     */
    private int score = 100;
    /**
     * Cancelled, after a null check, when the last step is solved.
     */
    private CountDownTimer timer;

    private final void loadGame() {
        // A missing bundle leaves the id at 0, which is still sent as the request parameter.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int gameId = 0;
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }

        // The request is tagged with this activity, and results arrive in the callbacks below;
        // every failure path ends by finishing the activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]).execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or null body counts as server error 1; a body whose code is not
                // 200 shows its own message instead.
                if ((response != null ? response.body() : null) != null) {
                    GameBean body = response.body();
                    e.a(body, "response?.body()");
                    PJMM3_4Activity.this.gameBean = body;
                    if (PJMM3_4Activity.this.gameBean.getCode() == 200) {
                        // A new shuffle of slots 0..2 on each load; for example [2, 0, 1] puts
                        // imagesList[2] in the first option view and imagesList[0] in the second.
                        PJMM3_4Activity.this.order = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                        Collections.shuffle((List) PJMM3_4Activity.this.order);
                        GameBean.GameData data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
                        e.a(imagesList, "gameBean.data.imagesList");
                        // Shuffling the images changes which image each step targets, since step-1
                        // indexes this list.
                        Collections.shuffle(imagesList);
                        ImageView findView = (ImageView) PJMM3_4Activity.this.findView(R.id.guize);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + data.getImages());
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.bj);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + data.getBgImages());
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.age);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + data.getLogo());
                        // The rule button starts with its normal artwork; the focus listener below
                        // swaps it.
                        ImageLoader.loadGif((ImageView) PJMM3_4Activity.this.findView(R.id.guize_pic), ServerConfig.pjmmRuleImageUrl);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        // The main sound starts now. After 1.5 s the home voice follows only if
                        // the guide is still showing, so a quick center press that dismisses it
                        // suppresses the second track.
                        PJMM3_4Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (PJMM3_4Activity.this.guideShown) {
                                    GameBean.GameData data = PJMM3_4Activity.this.gameBean.getData();
                                    e.a(data, "gameBean.data");
                                    PJMM3_4Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceHome());
                                }

                            }
                        }, 1500L);
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.guize_pic);
                        e.a(findView, "guize_pic");
                        // Swaps the rule button between its focused and normal artwork as D-pad
                        // focus moves.
                        findView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView ruleView;
                                String imageUrl;
                                if (hasFocus) {
                                    ruleView = (ImageView) PJMM3_4Activity.this.findView(R.id.guize_pic);
                                    imageUrl = ServerConfig.pjmmRuleFocusImageUrl;
                                } else {
                                    ruleView = (ImageView) PJMM3_4Activity.this.findView(R.id.guize_pic);
                                    imageUrl = ServerConfig.pjmmRuleImageUrl;
                                }

                                ImageLoader.loadGif(ruleView, imageUrl);
                            }
                        });
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_pic2);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        // pic2 is filled from the step current at load time, which is step 1 on a
                        // fresh load. showStep never touches it again; it only updates pic1 and
                        // the number text.
                        GameBean.GameData.GameImage current = data.getImagesList().get(PJMM3_4Activity.this.step - 1);
                        e.a(current, "gameBean.data.imagesList[setp-1]");
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + current.getImageShow());
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz1);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        Integer optionIndex = PJMM3_4Activity.this.order.get(0);
                        e.a(optionIndex, "list[0]");
                        GameBean.GameData.GameImage option = data.getImagesList().get(optionIndex.intValue());
                        e.a(option, "gameBean.data.imagesList[list[0]]");
                        // Each option view shows the focus image of the imagesList entry named by
                        // its order slot.
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + option.getImageFocus());
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz2);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        optionIndex = PJMM3_4Activity.this.order.get(1);
                        e.a(optionIndex, "list[1]");
                        option = data.getImagesList().get(optionIndex.intValue());
                        e.a(option, "gameBean.data.imagesList[list[1]]");
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + option.getImageFocus());
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz3);
                        data = PJMM3_4Activity.this.gameBean.getData();
                        e.a(data, "gameBean.data");
                        optionIndex = PJMM3_4Activity.this.order.get(2);
                        e.a(optionIndex, "list[2]");
                        option = data.getImagesList().get(optionIndex.intValue());
                        e.a(option, "gameBean.data.imagesList[list[2]]");
                        ImageLoader.loadGif(findView, data.getHrefPrefix() + option.getImageFocus());
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz1);
                        e.a(findView, "pjmm3_4_xz1");
                        // While an option is focused, its own _sz overlay shows the finger GIF;
                        // the overlay is cleared on blur, which marks the option the center key
                        // will answer with.
                        findView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz1_sz), ServerConfig.pjmmFingerGifUrl);
                                } else {
                                    ((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz2);
                        e.a(findView, "pjmm3_4_xz2");
                        findView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz2_sz), ServerConfig.pjmmFingerGifUrl);
                                } else {
                                    ((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        findView = (ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz3);
                        e.a(findView, "pjmm3_4_xz3");
                        findView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz3_sz), ServerConfig.pjmmFingerGifUrl);
                                } else {
                                    ((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_xz3_sz)).setImageBitmap(null);
                                }

                            }
                        });
                        // Draws the first step's image and number once all views are filled.
                        PJMM3_4Activity.this.showStep();
                        return;
                    }

                    ToastUtils.showMessage(PJMM3_4Activity.this.gameBean.getMessage());
                    PJMM3_4Activity.this.finish();
                    return;
                }

                ToastUtils.showServerError(1);
                PJMM3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                PJMM3_4Activity.this.finish();
            }
        }));
    }

    private final void showStep() {
        ImageView stepImage = (ImageView) this.findView(R.id.pjmm3_4_pic1);
        StringBuilder sb = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        StringBuilder url = sb.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        // Reads imagesList[step-1], so it must run after step changes; for step 2 it shows the
        // second entry of the shuffled list.
        GameBean.GameData.GameImage current = data.getImagesList().get(this.step - 1);
        e.a(current, "gameBean.data.imagesList[setp-1]");
        ImageLoader.loadGif(stepImage, url.append(current.getImage()).toString());
        TextView stepText = (TextView) this.findView(R.id.pjmm3_4_tv);
        e.a(stepText, "pjmm3_4_tv");
        data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        current = data.getImagesList().get(this.step - 1);
        e.a(current, "gameBean.data.imagesList[setp-1]");
        // seq is turned into text through a double truncated to int, so a seq of 2.0 or "2" is
        // displayed as 2; a value that does not parse as a number throws NumberFormatException
        // here.
        stepText.setText((CharSequence) String.valueOf((int) Double.parseDouble(current.getSeq().toString())));
    }

    private final void handleFocusedView() {
        Window window = this.getWindow();
        e.a(window, "window");
        View decor = window.getDecorView();
        e.a(decor, "window.decorView");
        // Whichever view holds focus when the center key is pressed decides the action.
        View focusView = decor.findFocus();
        e.a(focusView, "focusView");
        // Center on the rule button reopens the guide and its home voice. canInput stays false
        // here, and the next center press goes through the guideShown branch of onKeyDown, which
        // sets it back to true.
        if (focusView.getId() == R.id.guize_pic) {
            this.guideShown = true;
            ImageView ruleView = (ImageView) this.findView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean.GameData data = this.gameBean.getData();
            e.a(data, "gameBean.data");
            StringBuilder url = sb.append(data.getHrefPrefix());
            data = this.gameBean.getData();
            e.a(data, "gameBean.data");
            ImageLoader.loadGif(ruleView, url.append(data.getImages()).toString());
            sb = new StringBuilder();
            data = this.gameBean.getData();
            e.a(data, "gameBean.data");
            url = sb.append(data.getHrefPrefix());
            data = this.gameBean.getData();
            e.a(data, "gameBean.data");
            this.playBackgroundMusic(url.append(data.getVoiceHome()).toString());
        } else {
            // Option views 1, 2 and 3 map to order slots 0, 1 and 2; with order [2, 0, 1],
            // pressing on the second option checks imagesList[0].
            int focusId = focusView.getId();
            int index;
            if (focusId != R.id.pjmm3_4_xz1) {
                if (focusId == R.id.pjmm3_4_xz2) {
                    index = 1;
                    this.checkAnswer(index);
                    return;
                }

                if (focusId == R.id.pjmm3_4_xz3) {
                    index = 2;
                    this.checkAnswer(index);
                    return;
                }
            } else {
                index = 0;
                this.checkAnswer(index);
            }

        }

    }

    private final void checkAnswer(int i) {
        // Every answer counts toward totalAnswer, right or wrong.
        ++this.totalAnswer;
        GameBean.GameData data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        Integer chosenIndex = this.order.get(i);
        e.a(chosenIndex, "list[i]");
        GameBean.GameData.GameImage chosen = imagesList.get(chosenIndex.intValue());
        e.a(chosen, "gameBean.data.imagesList[list[i]]");
        Object chosenSeq = chosen.getSeq();
        data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        GameBean.GameData.GameImage current = data.getImagesList().get(this.step - 1);
        e.a(current, "gameBean.data.imagesList[setp - 1]");
        Object currentSeq = current.getSeq();
        // The chosen image's seq and the seq of imagesList[step-1] go through e.a; a true result
        // takes the correct path and anything else the wrong path, so images are matched by seq,
        // not by list position.
        if (e.a(chosenSeq, currentSeq)) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }

    }

    private final void onCorrectAnswer() {
        StringBuilder sb = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        StringBuilder url = sb.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        this.playBackgroundMusic(url.append(data.getVoiceCorrect()).toString());
        // The success overlay shares the pjmm3_4_succ view with the error overlay, and the
        // Runnable below clears it after one second.
        ImageLoader.loadGif((ImageView) this.findView(R.id.pjmm3_4_succ), ServerConfig.pjmmSuccessFocusImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_succ)).setImageBitmap(null);
                // Step 3 ends the round. Any other step advances by one and redraws; input is
                // unlocked only then, so no answer lands during the delay.
                if (PJMM3_4Activity.this.step == 3) {
                    if (PJMM3_4Activity.this.timer != null) {
                        PJMM3_4Activity.this.timer.cancel();
                    }
                    PJMM3_4Activity.this.finished = true;
                    // The submitted score already includes the deductions for wrong answers, e.g.
                    // 90 after two misses.
                    PJMM3_4Activity.this.submitGameResult(PJMM3_4Activity.this.score);
                    ImageView ruleView = (ImageView) PJMM3_4Activity.this.findView(R.id.guize);
                    GameBean.GameData data = PJMM3_4Activity.this.gameBean.getData();
                    e.a(data, "gameBean.data");
                    // The rule view becomes the result screen, with the score written into fenshu
                    // beside it.
                    ImageLoader.loadGif(ruleView, data.getHrefPrefix() + data.getImagesFocus());
                    TextView scoreText = (TextView) PJMM3_4Activity.this.findView(R.id.fenshu);
                    e.a(scoreText, "fenshu");
                    scoreText.setText((CharSequence) String.valueOf(PJMM3_4Activity.this.score));
                    data = PJMM3_4Activity.this.gameBean.getData();
                    e.a(data, "gameBean.data");
                    PJMM3_4Activity.this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceSuccess());
                } else {
                    PJMM3_4Activity.this.canInput = true;
                    PJMM3_4Activity.this.step = PJMM3_4Activity.this.step + 1;
                    PJMM3_4Activity.this.showStep();
                }

            }
        }, 1000L);
    }

    private final void onWrongAnswer() {
        // The check runs before subtracting, so 65 becomes 60 and a score of 60 stays at 60.
        if (this.score > 60) {
            this.score -= 5;
        }

        StringBuilder sb = new StringBuilder();
        GameBean.GameData data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        StringBuilder url = sb.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        e.a(data, "gameBean.data");
        this.playBackgroundMusic(url.append(data.getVoiceError()).toString());
        // The step does not change on a miss, so after the one-second lock the player answers the
        // same target again.
        ImageLoader.loadGif((ImageView) this.findView(R.id.pjmm3_4_succ), ServerConfig.pjmmErrorFocusImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) PJMM3_4Activity.this.findView(R.id.pjmm3_4_succ)).setImageBitmap(null);
                PJMM3_4Activity.this.canInput = true;
            }
        }, 1000L);
    }

    // Looks views up by id once and caches them.
    public View findView(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before loadGame, because its callback finds views in it.
        this.setContentView(R.layout.act_pjmm3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        e.b(event, "event");
        // 23 is the D-pad center key
        if (keyCode == 23) {
            // The branches run in order: a finished round closes the screen, a pending restart
            // reloads, an open guide is dismissed, and only otherwise is the press an answer.
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                this.restartPending = false;
                this.guideShown = true;
                this.firstRound = true;
                this.step = 1;
                // step and the round flags are reset before reloading. The new load then draws
                // step 1, and the next press dismisses the guide and calls resetTimer again.
                this.loadGame();
            } else if (this.guideShown) {
                ((ImageView) this.findView(R.id.pjmm3_4_xz1)).requestFocus();
                if (this.firstRound) {
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.firstRound = false;
                }

                this.canInput = true;
                this.guideShown = false;
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // A null order means no load has succeeded yet. canInput is cleared before
                // handling, so a second press during the one-second feedback is ignored.
                if (this.canInput && this.order != null) {
                    this.canInput = false;
                    this.handleFocusedView();
                }
            }
        }

        // The event still goes to the superclass for every key, including the center key handled
        // above.
        return super.onKeyDown(keyCode, event);
    }
}
