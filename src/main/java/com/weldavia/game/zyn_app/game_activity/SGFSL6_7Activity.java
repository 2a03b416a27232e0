/*
 * Runs a four-step picture-matching game on the D-pad centre key. loadGame fetches a GameBean for
 * the id in the intent's "bundle" extra, then sets up seven answer slots and seven option images
 * and calls refreshBoard to show the current step's target. onKeyDown moves through shared flags:
 * the rule screen (ruleFocused), answering (canAnswer gating handleConfirmKey, which routes the
 * focused option to checkAnswer), and the finished screen. checkAnswer matches step against the
 * option image's seq, fills the next slot and moves that option on in orderList. onCorrectAnswer
 * and onWrongAnswer give one second of feedback, after which step and round decide whether to
 * refresh or submit.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class SGFSL6_7Activity extends BaseGameActivity {
    /**
     * Map from view id to the View found for it, created lazily and filled only through
     * findCachedView.
     */
    private HashMap _$_findViewCache;
    private GameBean gameBean;
    /**
     * When set, the next centre press resets step and the rule flags and calls loadGame again.
     */
    private boolean replay;
    /**
     * Set once the last answer of step 4 is handled; after that the centre key only closes the
     * activity.
     */
    private boolean finished;
    /**
     * Current step, 1 to 4; refreshBoard reads imagesList entry step - 1 as the target, and an
     * option counts as correct only when its seq equals step.
     */
    private int step = 1;
    /**
     * Index of the next empty slot in pictureViews; refreshBoard sets it to 0 when the board is
     * drawn, and onCorrectAnswer moves it on after each correct answer.
     */
    private int round = 1;
    /**
     * True while the rule screen is up: the centre key then starts play instead of answering, and
     * the delayed home voice in loadGame plays only while it holds.
     */
    private boolean ruleFocused = true;
    /**
     * Makes only the first exit from the rule screen after a load reset totalAnswer and the timer;
     * reopening the rules through guize_pic does not reset them again.
     */
    private boolean needsInit = true;
    /**
     * Blocks further answers from the moment one is confirmed until its one-second feedback ends,
     * so round is not read again before onCorrectAnswer moves it.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it never drops below 60: eight
     * misses take it from 100 down to 60, and later misses leave it there.
     */
    private int score = 100;

    private ThreadLocalRandom random;
    private CountDownTimer countDownTimer;

    /**
     * For each option position 0..6, the imagesList index whose first extra image that option
     * shows; null until the game data arrives, which onKeyDown checks before answering.
     */
    private ArrayList<Integer> orderList;
    /**
     * The seven answer slots pic2..pic8, filled left to right by checkAnswer with round as the
     * index.
     */
    private ArrayList<ImageView> pictureViews;
    /**
     * The seven selectable options xz1..xz7, in the same order as orderList and the checkAnswer
     * indexes 0..6.
     */
    private ArrayList<ImageView> optionViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sgfsl6_7);
        random = ThreadLocalRandom.current();
        // The board stays empty until the request returns; until then orderList is null and centre
        // presses cannot reach checkAnswer.
        loadGame();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key is handled here; every key, this one included, still goes on to the
        // base class at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // The branches are tried in priority order: finished screen, replay, rule screen, then
            // answering.
            if (finished) {
                finish();
            } else if (replay) {
                // Clears the flags so the reloaded game opens on the rule screen at step 1;
                // loadGame rebuilds orderList and refreshBoard resets round.
                replay = false;
                ruleFocused = true;
                needsInit = true;
                step = 1;
                loadGame();
            } else if (ruleFocused) {
                ((ImageView) findCachedView(R.id.sgfsl2_3_xz1)).requestFocus();
                // Timer and answer count are reset only on the first exit from the rule screen
                // after a load, not each time the rules were reopened.
                if (needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    needsInit = false;
                }
                // Re-enables answering here because a confirm on guize_pic left canAnswer false
                // when it reopened the rules.
                canAnswer = true;
                ruleFocused = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // canAnswer is cleared before dispatch so that a second press during the
                // one-second feedback is ignored; the feedback runnables, or leaving the rule
                // screen, set it back.
                if (canAnswer && orderList != null) {
                    canAnswer = false;
                    handleConfirmKey();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks a view up with findViewById only on the first call for an id; a null result is stored,
     * but since get then yields null again, the next call looks it up anew.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) _$_findViewCache = new HashMap<>();
        View v = (View) _$_findViewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            _$_findViewCache.put(id, v);
        }
        return v;
    }

    /**
     * Each call sends a new request and, on success, rebuilds the view lists, orderList and all
     * focus listeners; a null body, a code other than 200 or a network error shows a toast and
     * closes the activity.
     */
    private void loadGame() {
        Bundle b = getIntent().getBundleExtra("bundle");
        // Falls back to id 0 when the intent carries no "bundle" extra.
        int id = b != null ? b.getInt("id") : 0;
        // tag(this) ties the request to this activity, so OkGo can cancel it by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response and a null body both lead to the showServerError(1)
                        // branch.
                        if ((response != null ? response.body() : null) != null) {
                            SGFSL6_7Activity.this.gameBean = (response != null ? response.body() : null);
                            if (gameBean.getCode() == 200) {
                                // The order here fixes which view checkAnswer fills for each value
                                // of round: round 0 is pic2 and round 6 is pic8.
                                SGFSL6_7Activity.this.pictureViews = new ArrayList<ImageView>(Arrays.asList(
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic2),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic3),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic4),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic5),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic6),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic7),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_pic8)
                                ));
                                // Index k in this list matches orderList index k and the
                                // checkAnswer argument that handleConfirmKey passes for that
                                // option.
                                SGFSL6_7Activity.this.optionViews = new ArrayList<ImageView>(Arrays.asList(
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz1),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz2),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz3),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz4),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz5),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz6),
                                        (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz7)
                                ));

                                // guize shows the rule image until play starts; the next three
                                // calls load the background, the logo and the rule button.
                                ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.guize), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.bj), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getBgImages());
                                ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.age), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getLogo());
                                ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sgfslRuleImageUrl);
                                SGFSL6_7Activity.this.playBackgroundMusic(SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getVoice());
                                // After 1.5 seconds the home voice follows the intro voice, but
                                // only if the player is still on the rule screen.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!ruleFocused) {
                                            return;
                                        }
                                        SGFSL6_7Activity.this.playBackgroundMusic(SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);
                                ImageView guize_pic = (ImageView) SGFSL6_7Activity.this.findCachedView(R.id.guize_pic);
                                // The rule button swaps between its normal and focused image as
                                // D-pad focus moves onto and off it.
                                guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sgfslRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sgfslRuleImageUrl);
                                        }
                                    }
                                });

                                // Values are indexes into imagesList: five options start on entry
                                // 0 and one each on entries 2 and 3, and shuffling spreads them
                                // over xz1..xz7. For example, [2,0,0,3,0,0,0] makes xz1 show entry
                                // 2's first extra image and xz4 entry 3's.
                                SGFSL6_7Activity.this.orderList = new ArrayList<Integer>(Arrays.asList(0, 0, 0, 0, 0, 2, 3));
                                Collections.shuffle(orderList);
                                // Each option shows the first extra image of the imagesList entry
                                // that its orderList value names.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz1), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(0)).getExtraList().get(0).getImage());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz2), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(1)).getExtraList().get(0).getImage());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz3), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(2)).getExtraList().get(0).getImage());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz4), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(3)).getExtraList().get(0).getImage());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz5), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(4)).getExtraList().get(0).getImage());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz6), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(5)).getExtraList().get(0).getImage());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz7), SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImagesList().get(SGFSL6_7Activity.this.orderList.get(6)).getExtraList().get(0).getImage());

                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    // Each option's focus listener shows a finger image in its
                                    // matching _sz view while focused and clears it when focus
                                    // leaves, so only the focused option is marked.
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz1_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz2_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz2_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz3_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz3_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz4)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz4_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz4_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz5)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz5_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz5_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz6)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz6_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz6_sz)).setImageBitmap(null);
                                        }
                                    }
                                });
                                ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz7)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz7_sz), ServerConfig.sgfslFingerImageUrl);
                                        } else {
                                            ((ImageView) SGFSL6_7Activity.this.findCachedView(R.id.sgfsl2_3_xz7_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Drawn last, so the target picture uses step as it stands: 1 on a
                                // first load or a replay.
                                refreshBoard();
                            } else {
                                // A code other than 200 shows the server's message and closes the
                                // activity.
                                ToastUtils.showMessage(SGFSL6_7Activity.this.gameBean.getMessage());
                                SGFSL6_7Activity.this.finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            SGFSL6_7Activity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request also closes the activity, with a different error code
                        // from the null-body case.
                        ToastUtils.showServerError(2);
                        SGFSL6_7Activity.this.finish();
                    }
                });
    }

    // Clears the answer row and shows the target picture of the current step
    private void refreshBoard() {
        // round restarts at 0 so the first correct answer of the new step fills pic2 again.
        this.round = 0;
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic2)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic3)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic4)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic5)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic6)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic7)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic8)).setImageBitmap(null);
        // pic1 shows imagesList entry step - 1 (step 3 uses entry 2); the target is the entry's
        // own image, while slots and options use its first extra image.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_pic1), this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(this.step - 1).getImage());
    }

    /**
     * Acts on whichever view holds D-pad focus when the centre key is pressed.
     */
    private void handleConfirmKey() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        switch (focusView.getId()) {
            // Confirming on the rule button reopens the rules and their voice; canAnswer stays
            // false until the next press runs the rule branch in onKeyDown.
            case R.id.guize_pic: {
                ruleFocused = true;
                ImageView guize = (ImageView) findCachedView(R.id.guize);
                ImageLoader.loadGif(guize, SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getImages());
                SGFSL6_7Activity.this.playBackgroundMusic(SGFSL6_7Activity.this.gameBean.getData().getHrefPrefix() + SGFSL6_7Activity.this.gameBean.getData().getVoiceHome());
                break;
            }
            // The seven options map to orderList indexes 0..6 in layout order.
            case R.id.sgfsl2_3_xz1: {
                checkAnswer(0);
                break;
            }
            case R.id.sgfsl2_3_xz2: {
                checkAnswer(1);
                break;
            }
            case R.id.sgfsl2_3_xz3: {
                checkAnswer(2);
                break;
            }
            case R.id.sgfsl2_3_xz4: {
                checkAnswer(3);
                break;
            }
            case R.id.sgfsl2_3_xz5: {
                checkAnswer(4);
                break;
            }
            case R.id.sgfsl2_3_xz6: {
                checkAnswer(5);
                break;
            }
            case R.id.sgfsl2_3_xz7: {
                checkAnswer(6);
                break;
            }
        }
    }

    /**
     * Plays the correct sound and shows a success mark; one second later it clears the mark and
     * either ends the game or counts the answer.
     */
    private void onCorrectAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_succ), ServerConfig.sgfslSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
                // round still names the slot just filled, so step 4 with round 6 means pic8, the
                // seventh slot, is filled: step 4 ends after seven correct answers.
                if (SGFSL6_7Activity.this.step == 4 && SGFSL6_7Activity.this.round == 6) {
                    CountDownTimer countDownTimer = SGFSL6_7Activity.this.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Setting finished makes the next centre press close the activity; canAnswer
                    // is not restored in this branch, so no more answers are taken.
                    finished = true;
                    // The submitted score is a multiple of 5 between 60 and 100.
                    submitGameResult(SGFSL6_7Activity.this.score);

                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) findCachedView(R.id.fenshu);
                    fenshu.setText(String.valueOf(SGFSL6_7Activity.this.score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // The step test uses round after the increment: steps 1 and 2 end after five
                    // correct answers (round 5), and step 3 after six (round 6). With step 4's
                    // seven, a full game takes 5 + 5 + 6 + 7 = 23 correct answers.
                    SGFSL6_7Activity.this.round++;
                    if ((SGFSL6_7Activity.this.step == 1 && SGFSL6_7Activity.this.round == 5) || (SGFSL6_7Activity.this.step == 2 && SGFSL6_7Activity.this.round == 5) || (SGFSL6_7Activity.this.step == 3 && SGFSL6_7Activity.this.round == 6)) {
                        SGFSL6_7Activity.this.step++;
                        SGFSL6_7Activity.this.refreshBoard();
                    }
                    // Answering resumes only after the delay, which also keeps checkAnswer from
                    // reading round before it has moved.
                    SGFSL6_7Activity.this.canAnswer = true;
                }
            }
        }, 1000L);
    }

    /**
     * On a miss, step, round and orderList stay as they are, so the same option can be tried again
     * once the one-second error mark is cleared.
     */
    private void onWrongAnswer() {
        if (score > 60) score -= 5;
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_succ), ServerConfig.sgfslErrorFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
                SGFSL6_7Activity.this.canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Counts every attempt in totalAnswer, right or wrong; the option at index i is correct when
     * the first extra of the imagesList entry it shows has seq equal to step.
     */
    private void checkAnswer(int i) {
        totalAnswer++;
        int n = this.step;
        Object value = gameBean.getData().getImagesList();
        Object object = this.orderList.get(i);
        // Example: at step 2, if orderList.get(i) is 1 and entry 1's first extra has seq 2, the
        // answer is correct; any other seq is wrong.
        if (n == ((List<GameData.GameImage>) value).get(((Number) object).intValue()).getExtraList().get(0).getSeq()) {
            // Fills pictureViews at round with the first extra image of the current step's entry,
            // step - 1.
            ImageLoader.loadGif(this.pictureViews.get(round),
                    gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(step - 1).getExtraList().get(0).getImage());

            // Move this option on to its next image, or back to the first one after the last step
            this.orderList.set(i, (gameBean.getData().getImagesList().size() > step ? orderList.get(i) + 1 : 0));
            // Reloads option i from its updated orderList value. With four imagesList entries,
            // step 1 moves an option from 0 to 1, while at step 4 the test 4 > 4 fails and the
            // option goes back to entry 0.
            ImageLoader.loadGif(this.optionViews.get(i),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(this.orderList.get(i)).getExtraList().get(0).getImage());
            // Fades the new option image in over the same one second that the feedback takes.
            AlphaAnimation al = new AlphaAnimation(0.0f, 1.0f);
            al.setDuration(1000L);
            optionViews.get(i).startAnimation(al);
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }
}
