/*
 * Runs a five-step ordering game driven by the OK key. loadGame fetches a GameBean by id, shuffles
 * its image list onto five choice buttons and marks answer slot 1. The first press hides the rule
 * image; after that, onKeyDown sends the focused button through handleFocus to selectImage, which
 * compares the picked image's seq with currentIndex. A match fills the current slot, and onCorrect
 * moves to the next slot after a one-second overlay. A miss costs points in onWrong and keeps the
 * slot. After slot 5 the score is submitted and the next OK closes the screen; the boolean flags
 * decide what each press does.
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

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class XJT5_6Activity extends BaseGameActivity {
    private CountDownTimer timer;
    private GameBean gameBean;
    private ThreadLocalRandom random;
    /**
     * Sequence number, 1 to 5, of the image the player must pick next; it also selects which
     * answer slot selectImage fills and which slot resetPics marks.
     */
    private int currentIndex = 1;
    private int round = 1;
    /**
     * True while the rule image covers the board. The next OK key hides it instead of answering,
     * and the delayed guide voice in loadGame plays only while this is true.
     */
    private boolean guideShowing = true;
    /**
     * Cleared on the first guide dismissal, so totalAnswer and the timer are reset once per load
     * and not each time the rule button reopens the guide.
     */
    private boolean needsStart = true;
    /**
     * Set after the fifth correct pick; from then on the OK key only closes the activity.
     */
    private boolean finishRequested;
    /**
     * Cleared when an answer is taken and set again by the delayed feedback runnables, so presses
     * during the one-second feedback are ignored.
     */
    private boolean inputEnabled = true;
    private boolean restarting;
    /**
     * Starts at 100 and loses 5 per wrong pick while above 60. Eight or more misses leave 60: 100
     * - 8 × 5 = 60, and further misses change nothing.
     */
    private int score = 100;
    /**
     * Raw map from view id to View, created on first use by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Checks the image behind choice position focus against the expected sequence number. The
     * position indexes the shuffled list, so one button can hold a different image after each
     * load. seq goes through toString and parseDouble, so "3" and "3.0" both become 3. A match
     * copies that image into answer slot currentIndex; any other value is a miss. totalAnswer
     * counts every attempt, right or wrong.
     */
    private final void selectImage(int focus) {
        int correctId;
        totalAnswer++;
        int index01 = (int)Double.parseDouble(gameBean.getData().getImagesList().get(focus).getSeq().toString());
        if (index01 == currentIndex) {
            // Only values 1 to 5 have a slot; currentIndex stays in that range because onCorrect
            // stops advancing at 5.
            switch (currentIndex) {
                case 1:
                    correctId = R.id.xjt5_6_pic1_pic;
                    ImageLoader.loadImage((ImageView)findCachedView(correctId),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(focus).getImage());
                    break;
                case 2:
                    correctId = R.id.xjt5_6_pic2_pic;
                    ImageLoader.loadImage((ImageView)findCachedView(correctId),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(focus).getImage());
                    break;
                case 3:
                    correctId = R.id.xjt5_6_pic3_pic;
                    ImageLoader.loadImage((ImageView)findCachedView(correctId),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(focus).getImage());
                    break;
                case 4:
                    correctId = R.id.xjt5_6_pic4_pic;
                    ImageLoader.loadImage((ImageView)findCachedView(correctId),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(focus).getImage());
                    break;
                case 5:
                    correctId = R.id.xjt5_6_pic5_pic;
                    ImageLoader.loadImage((ImageView)findCachedView(correctId),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(focus).getImage());
                    break;
            }
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * Moves the marker to the next slot. Every slot's focus frame and pen overlay are cleared
     * first, then both are loaded only on the slot for currentIndex. Example: after the second
     * correct pick currentIndex is 3, so only pic3 and pic3_pic2 show images.
     */
    private final void resetPics() {
        ((ImageView)findCachedView(R.id.xjt5_6_pic1)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic2)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic3)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic4)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic5)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic1_pic2)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic2_pic2)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic3_pic2)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic4_pic2)).setImageBitmap(null);
        ((ImageView)findCachedView(R.id.xjt5_6_pic5_pic2)).setImageBitmap(null);
        int focusId;
        int penId;
        switch (currentIndex) {
            case 1:
                focusId = R.id.xjt5_6_pic1;
                penId = R.id.xjt5_6_pic1_pic2;
                ImageLoader.loadImage((ImageView)findCachedView(focusId), ServerConfig.xjtRecom1FocusImageUrl);
                ImageLoader.loadImage((ImageView)findCachedView(penId), ServerConfig.xjtPenImageUrl);
                break;
            case 2:
                focusId = R.id.xjt5_6_pic2;
                penId = R.id.xjt5_6_pic2_pic2;
                ImageLoader.loadImage((ImageView)findCachedView(focusId), ServerConfig.xjtRecom1FocusImageUrl);
                ImageLoader.loadImage((ImageView)findCachedView(penId), ServerConfig.xjtPenImageUrl);
                break;
            case 3:
                focusId = R.id.xjt5_6_pic3;
                penId = R.id.xjt5_6_pic3_pic2;
                ImageLoader.loadImage((ImageView)findCachedView(focusId), ServerConfig.xjtRecom1FocusImageUrl);
                ImageLoader.loadImage((ImageView)findCachedView(penId), ServerConfig.xjtPenImageUrl);
                break;
            case 4:
                focusId = R.id.xjt5_6_pic4;
                penId = R.id.xjt5_6_pic4_pic2;
                ImageLoader.loadImage((ImageView)findCachedView(focusId), ServerConfig.xjtRecom1FocusImageUrl);
                ImageLoader.loadImage((ImageView)findCachedView(penId), ServerConfig.xjtPenImageUrl);
                break;
            case 5:
                focusId = R.id.xjt5_6_pic5;
                penId = R.id.xjt5_6_pic5_pic2;
                ImageLoader.loadImage((ImageView)findCachedView(focusId), ServerConfig.xjtRecom1FocusImageUrl);
                ImageLoader.loadImage((ImageView)findCachedView(penId), ServerConfig.xjtPenImageUrl);
                break;
        }
    }

    /**
     * Acts on whichever view holds window focus when OK is pressed. The rule button reopens the
     * guide and replays its voice; choice buttons xz1 to xz5 map to list positions 0 to 4. The
     * caller has already cleared inputEnabled, and the guide branch leaves it cleared until the
     * next OK hides the guide and sets it again.
     */
    private final void handleFocus() {
        int index;
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();

        if (focusView.getId() == R.id.guize_pic) {
            // The rule button shows the guide again
            guideShowing = true;
            ImageLoader.loadImage((ImageView)this.findCachedView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            switch (focusView.getId()) {
                case R.id.xjt5_6_xz1:
                    index = 0;
                    selectImage(index);
                    break;
                case R.id.xjt5_6_xz2:
                    index = 1;
                    selectImage(index);
                    break;
                case R.id.xjt5_6_xz3:
                    index = 2;
                    selectImage(index);
                    break;
                case R.id.xjt5_6_xz4:
                    index = 3;
                    selectImage(index);
                    break;
                case R.id.xjt5_6_xz5:
                    index = 4;
                    selectImage(index);
                    break;
            }
        }
    }

    /**
     * Plays the correct voice and shows the success overlay, then clears the overlay one second
     * later.
     */
    private final void onCorrect() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_succ), ServerConfig.btdsdSuccessFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)findCachedView(R.id.xjt5_6_succ)).setImageBitmap(null);
                // On the fifth slot the game ends. The timer is cancelled when one is set, the
                // score is submitted, and the completion image and score text are shown.
                // finishRequested makes the next OK close the screen, and inputEnabled stays
                // false.
                if (currentIndex == 5) {
                    CountDownTimer timer = XJT5_6Activity.this.timer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    finishRequested = true;
                    submitGameResult(score);
                    ImageLoader.loadImage((ImageView)findCachedView(R.id.guize),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView)findCachedView(R.id.fenshu);
                    fenshu.setText((CharSequence)String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    inputEnabled = true;
                    // Increment before resetPics, which reads currentIndex to choose the slot to
                    // mark; slots 1 to 4 also get input back here.
                    ++currentIndex;
                    resetPics();
                }

            }
        }), 1000L);
    }

    /**
     * A miss leaves currentIndex unchanged, so the player retries the same slot after the
     * one-second error overlay.
     */
    private final void onWrong() {
        // The score never drops below 60
        if (score > 60) {
            score = score - 5;
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_succ), ServerConfig.btdsdErrorFocusImageUrl);
        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)findCachedView(R.id.xjt5_6_succ)).setImageBitmap(null);
                // Input returns only once the overlay clears, so a second press within that second
                // is dropped by onKeyDown.
                inputEnabled = true;
            }
        }), 1000L);
    }

    /**
     * Fetches the game by the int id in the intent's "bundle" extra, or 0 when that extra is
     * absent, and builds the board in the response callback. The request is tagged with this
     * activity. A null body, a code other than 200, or a request error shows a toast and closes
     * the screen.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag((Object)this)
                .params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? (GameBean)response.body() : null) != null) {
                    GameBean body = response != null ? response.body() : null;
                    gameBean = body;
                    if (gameBean.getCode() == 200) {
                        // Shuffling randomises which button shows which image. Correctness comes
                        // from seq, not list order, so the required pick order stays 1 to 5.
                        Collections.shuffle(gameBean.getData().getImagesList());

                        ImageLoader.loadImage((ImageView)findCachedView(R.id.guize),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.bj),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.guize_pic),
                                ServerConfig.rule1AltThreeImageUrl);

                        final Handler xjtHandler = new Handler();
                        playBackgroundMusic(
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                        // After the intro voice, play the guide voice while the guide is still shown
                        xjtHandler.postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                if (!guideShowing) {
                                    return;
                                }

                                playBackgroundMusic(
                                        gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }), 1500L);

                        // Positions 0 to 4 are read directly, so the list needs at least five
                        // entries. Each position stays tied to button xz1 to xz5, matching the
                        // index handleFocus passes to selectImage.
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz1_pic),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImage());
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz2_pic),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImage());
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz3_pic),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImage());
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz4_pic),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImage());
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz5_pic),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImage());
                        // Each answer slot shows the empty placeholder until selectImage loads the
                        // chosen image into it.
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_pic1_pic),
                                ServerConfig.xjtRecom1FocusBgImageUrl);
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_pic2_pic),
                                ServerConfig.xjtRecom1FocusBgImageUrl);
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_pic3_pic),
                                ServerConfig.xjtRecom1FocusBgImageUrl);
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_pic4_pic),
                                ServerConfig.xjtRecom1FocusBgImageUrl);
                        ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_pic5_pic),
                                ServerConfig.xjtRecom1FocusBgImageUrl);
                        ImageView guizePic = (ImageView)findCachedView(R.id.guize_pic);
                        // Swaps the rule button between its normal and focused art as focus moves.
                        guizePic.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.guize_pic),
                                            ServerConfig.ruleFocus1AltThreeImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.guize_pic),
                                            ServerConfig.rule1AltThreeImageUrl);
                                }

                            }
                        }));
                        ImageView xz1 = (ImageView)findCachedView(R.id.xjt5_6_xz1);
                        // Each choice button shows the focus frame only while focused and is
                        // cleared otherwise. The choice image lives in the separate _pic view, so
                        // clearing the button leaves it visible.
                        xz1.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz1),
                                            ServerConfig.xjtFocusImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.xjt5_6_xz1)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz2 = (ImageView)findCachedView(R.id.xjt5_6_xz2);
                        xz2.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz2),
                                            ServerConfig.xjtFocusImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.xjt5_6_xz2)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz3 = (ImageView)findCachedView(R.id.xjt5_6_xz3);
                        xz3.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz3),
                                            ServerConfig.xjtFocusImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.xjt5_6_xz3)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz4 = (ImageView)findCachedView(R.id.xjt5_6_xz4);
                        xz4.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz4),
                                            ServerConfig.xjtFocusImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.xjt5_6_xz4)).setImageBitmap(null);
                                }

                            }
                        }));
                        ImageView xz5 = (ImageView)findCachedView(R.id.xjt5_6_xz5);
                        xz5.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View focusView, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadImage((ImageView)findCachedView(R.id.xjt5_6_xz5),
                                            ServerConfig.xjtFocusImageUrl);
                                } else {
                                    ((ImageView)findCachedView(R.id.xjt5_6_xz5)).setImageBitmap(null);
                                }

                            }
                        }));
                        // Runs after the listeners so the marker lands on slot currentIndex, which
                        // a restart has already set back to 1.
                        resetPics();
                        return;
                    }

                    ToastUtils.showMessage(gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                // Reached only when the body is null or the code is not 200; the success path
                // returns before this.
                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                finish();
            }
        }));
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        HashMap viewCacheBody = viewCache;

        View view;
        // On a miss findViewById runs and its result is stored. An id not in the layout stores
        // null, so it is looked up again on every call. Keys are boxed Integers, so equal ids
        // share one entry.
        if ((view = (View)viewCacheBody.get(viewId)) == null) {
            view = this.findViewById(viewId);
            viewCacheBody.put(viewId, view);
        }

        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is the D-pad center / OK key
        if (keyCode == 23) {
            // Checks run in priority order: a finished game closes first, then a pending restart,
            // then guide dismissal, and only then an answer.
            if (finishRequested) {
                finish();
            } else if (restarting) {
                // Restart clears the flags and the index and reloads, which reshuffles the images
                // and resets the slots; score is not reset here.
                restarting = false;
                guideShowing = true;
                needsStart = true;
                currentIndex = 1;
                loadGame();
            } else {
                // Dismissing the guide moves focus to the first choice, so the next press has a
                // choice button for handleFocus to read.
                if (guideShowing) {
                    ((ImageView)findCachedView(R.id.xjt5_6_xz1)).requestFocus();
                    if (needsStart) {
                        totalAnswer = 0;
                        this.resetTimer();
                        needsStart = false;
                    }

                    inputEnabled = true;
                    guideShowing = false;
                    ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops the intro or guide voice as play begins.
                    mediaPlayer.stop();
                } else {
                    ((ImageView)findCachedView(R.id.guize)).setImageBitmap(null);
                    // Clearing inputEnabled before handleFocus blocks repeated answers until the
                    // feedback runnable sets it again.
                    if (inputEnabled) {
                        inputEnabled = false;
                        handleFocus();
                    }
                }
            }
        }

        // Every key, OK included, is still passed to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGame, since findCachedView keeps whatever findViewById
        // returns, including null.
        this.setContentView(R.layout.act_xjt5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }
}
