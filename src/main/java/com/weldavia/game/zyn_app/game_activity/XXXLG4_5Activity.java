/*
 * Runs a five-choice picture-matching game driven by a remote's confirm key. loadGame fetches the
 * game data for the id passed in the launching intent. It shuffles both the image list and a
 * slot-to-image index list, loads every picture, and wires focus listeners that swap each choice
 * between its focused and blurred artwork. onKeyDown handles all play: the first confirm leaves
 * the rules screen and starts the timer, and later ones go through handleConfirm and checkChoice
 * to showCorrect or showWrong. Those two post delayed tasks that reopen answering through
 * canAnswer; after the fourth correct match the score is submitted and the next confirm closes the
 * screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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

public final class XXXLG4_5Activity extends BaseGameActivity {
    /**
     * Permutation of 0..4 built in loadGame, where position k is choice slot k+1 (views xz1..xz5)
     * and the value is the index into the image list shown there. For example, [3,0,4,1,2] puts
     * image 3 in slot one, and checkChoice(0) then compares against image 3.
     */
    private ArrayList<Integer> shuffledList;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private HashMap _$_findViewCache;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Set once the fourth target is matched; from then on the confirm key only closes the
     * activity.
     */
    private boolean finished;
    private boolean restarting;
    /**
     * Filled from the server response in loadGame and null until a response arrives, which is why
     * onKeyDown refuses to start play while it is null.
     */
    private GameBean gameBean;
    // 1-based index of the image that has to be matched
    private int step = 1;
    private int round = 1;
    /**
     * True while the rules picture is the active screen; the delayed rules voice plays only if
     * this is still set, and the first confirm in this state starts play.
     */
    private boolean focusOnGuize = true;
    /**
     * Ensures only the first start from the rules screen resets totalAnswer and the timer;
     * returning to the rules through guize_pic keeps them running.
     */
    private boolean firstRound = true;
    // Blocks further answers while a result is being shown
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60:
     * eight misses give 100 - 8*5 = 60, and a ninth leaves it at 60.
     */
    private int score = 100;

    /**
     * Counts the attempt, then checks whether the image in slot i has the same id as the current
     * target at position step - 1. Ids are compared rather than positions, so two list entries
     * sharing an id would both count as correct.
     */
    private final void checkChoice(int i) {
        this.totalAnswer++;
        int id = gameBean.getData().getImagesList().get(this.step - 1).getId();
        List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
        if (id == imagesList.get(shuffledList.get(i).intValue()).getId()) {
            showCorrect();
        } else {
            showWrong();
        }
    }

    /**
     * Requests the game data with the id from the intent's "bundle" extra, sending 0 when that
     * extra is absent, and tags the request with this activity. A null body, a non-200 code or a
     * transport error each show a message and close the activity.
     */
    private final void loadGame() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        OkGo.<GameBean>get(ServerConfig.gameInfoUrl).tag(this)
                .params("id", bundleExtra != null ? bundleExtra.getInt("id") : 0, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    XXXLG4_5Activity.this.gameBean = response.body();
                    // The server reports failure in the body's code field, so a delivered response
                    // still needs this check.
                    if (gameBean.getCode() != 200) {
                        ToastUtils.showMessage(gameBean.getMessage());
                        XXXLG4_5Activity.this.finish();
                        return;
                    }
                    ImageView imageView = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.guize);
                    ImageLoader.loadGif(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                    // Index list for the five choice slots; its shuffle decides which image
                    // appears in which slot, independent of the image list's own shuffle below.
                    shuffledList = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                    Collections.shuffle(shuffledList);
                    List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
                    // Shuffling the image list in place picks which entries become the four
                    // targets, since targets are read at positions 0 to 3 in step order. The list
                    // needs at least five entries because the slots read positions 0 to 4.
                    Collections.shuffle(imagesList);
                    // Must come after both shuffles so the first target is taken from the shuffled
                    // order.
                    XXXLG4_5Activity.this.showStepImage();
                    ImageView imageView2 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.bj);
                    ImageLoader.loadGif(imageView2, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                    ImageView imageView3 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.age);
                    ImageLoader.loadGif(imageView3, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                    XXXLG4_5Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                    // Slot one starts in its focused artwork with its arrow shown, while the other
                    // four start blurred.
                    ImageView imageView4 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1);
                    ImageLoader.loadGif(imageView4, gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(shuffledList.get(0).intValue()).getImageFocus());
                    ImageView imageView5 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz2);
                    ImageLoader.loadGif(imageView5, gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(shuffledList.get(1).intValue()).getImageBlur());
                    ImageView imageView6 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz3);
                    ImageLoader.loadGif(imageView6, gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(shuffledList.get(2).intValue()).getImageBlur());
                    ImageView imageView7 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz4);
                    ImageLoader.loadGif(imageView7, gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(shuffledList.get(3).intValue()).getImageBlur());
                    ImageView imageView8 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz5);
                    ImageLoader.loadGif(imageView8, gameBean.getData().getHrefPrefix()
                            + gameBean.getData().getImagesList().get(shuffledList.get(4).intValue()).getImageBlur());
                    ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1_jt), ServerConfig.xxxlgFocusImageUrl);
                    // After 1.5 s the rules voice replaces the background music, but only if the
                    // player has not yet left the rules screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (!focusOnGuize) {
                                return;
                            }
                            XXXLG4_5Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                        }
                    }, 1500L);
                    ImageView imageView9 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.guize_pic);
                    // The rules button shows its highlight artwork only while it holds focus.
                    imageView9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.xxxlgRuleFocusImageUrl);
                            } else {
                                ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.guize_pic)).setImageBitmap(null);
                            }
                        }
                    });
                    ImageView imageView10 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1);
                    // Each slot listener swaps between the focus and blur artwork of the image at
                    // the same shuffledList position that handleConfirm passes to checkChoice. It
                    // also shows the slot's arrow view only while focused, so the highlighted
                    // picture is the one that gets checked.
                    imageView10.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageView imageView11 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1);
                                ImageLoader.loadGif(imageView11, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(shuffledList.get(0).intValue()).getImageFocus());
                                ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1_jt), ServerConfig.xxxlgFocusImageUrl);
                                return;
                            }
                            ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1_jt)).setImageBitmap(null);
                            ImageView imageView12 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz1);
                            ImageLoader.loadGif(imageView12, gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(shuffledList.get(0).intValue()).getImageBlur());
                        }
                    });
                    ImageView imageView11 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz2);
                    // Same pattern for slot two, using shuffledList position 1.
                    imageView11.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageView imageView12 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz2);
                                ImageLoader.loadGif(imageView12, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(shuffledList.get(1).intValue()).getImageFocus());
                                ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz2_jt), ServerConfig.xxxlgFocusImageUrl);
                                return;
                            }
                            ImageView imageView13 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz2);
                            ImageLoader.loadGif(imageView13, gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(shuffledList.get(1).intValue()).getImageBlur());
                            ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz2_jt)).setImageBitmap(null);
                        }
                    });
                    ImageView imageView12 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz3);
                    // Same pattern for slot three, using shuffledList position 2.
                    imageView12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageView imageView13 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz3);
                                ImageLoader.loadGif(imageView13, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(shuffledList.get(2).intValue()).getImageFocus());
                                ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz3_jt), ServerConfig.xxxlgFocusImageUrl);
                                return;
                            }
                            ImageView imageView14 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz3);
                            ImageLoader.loadGif(imageView14, gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(shuffledList.get(2).intValue()).getImageBlur());
                            ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz3_jt)).setImageBitmap(null);
                        }
                    });
                    ImageView imageView13 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz4);
                    // Same pattern for slot four, using shuffledList position 3.
                    imageView13.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageView imageView14 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz4);
                                ImageLoader.loadGif(imageView14, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(shuffledList.get(3).intValue()).getImageFocus());
                                ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz4_jt), ServerConfig.xxxlgFocusImageUrl);
                                return;
                            }
                            ImageView imageView15 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz4);
                            ImageLoader.loadGif(imageView15, gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(shuffledList.get(3).intValue()).getImageBlur());
                            ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz4_jt)).setImageBitmap(null);
                        }
                    });
                    ImageView imageView14 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz5);
                    // Same pattern for slot five, using shuffledList position 4.
                    imageView14.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageView imageView15 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz5);
                                ImageLoader.loadGif(imageView15, gameBean.getData().getHrefPrefix()
                                        + gameBean.getData().getImagesList().get(shuffledList.get(4).intValue()).getImageFocus());
                                ImageLoader.loadGif((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz5_jt), ServerConfig.xxxlgFocusImageUrl);
                                return;
                            }
                            ImageView imageView16 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz5);
                            ImageLoader.loadGif(imageView16, gameBean.getData().getHrefPrefix()
                                    + gameBean.getData().getImagesList().get(shuffledList.get(4).intValue()).getImageBlur());
                            ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_xz5_jt)).setImageBitmap(null);
                        }
                    });
                    return;
                }
                // Reached when the response or its body is null.
                ToastUtils.showServerError(1);
                XXXLG4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                XXXLG4_5Activity.this.finish();
            }
        });
    }

    /**
     * Shows the current target's image in the main picture view. A target whose image is null is
     * skipped by advancing step once; the next entry is not checked again, and checkChoice then
     * tests against the new step.
     */
    private final void showStepImage() {
        // Skip an entry without an image
        if (gameBean.getData().getImagesList().get(this.step - 1).getImage() == null) {
            this.step++;
        }
        ImageLoader.loadGif((ImageView) findCachedView(R.id.xxxlg2_3_pic), new StringBuilder().append(gameBean.getData().getHrefPrefix()).append(gameBean.getData().getImagesList().get(this.step - 1).getImage()).toString());
    }

    /**
     * Acts on whichever view holds focus when confirm is pressed. On the rules button it returns
     * to the rules screen and replays the rules picture and voice, and focusOnGuize makes the next
     * confirm restore answering. On a choice slot it maps the slot view to its index for
     * checkChoice.
     */
    private final void handleConfirm() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        View findFocus = decorView.findFocus();
        if (findFocus.getId() == R.id.guize_pic) {
            this.focusOnGuize = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
            ImageLoader.loadGif(imageView, append.append(gameBean.getData().getImages()).toString());
            StringBuilder append2 = new StringBuilder().append(gameBean.getData().getHrefPrefix());
            playBackgroundMusic(append2.append(gameBean.getData().getVoiceHome()).toString());
            return;
        }
        switch (findFocus.getId()) {
            case R.id.xxxlg2_3_xz1:
                checkChoice(0);
                return;
            case R.id.xxxlg2_3_xz2:
                checkChoice(1);
                return;
            case R.id.xxxlg2_3_xz3:
                checkChoice(2);
                return;
            case R.id.xxxlg2_3_xz4:
                checkChoice(3);
                return;
            case R.id.xxxlg2_3_xz5:
                checkChoice(4);
                return;
            default:
                return;
        }
    }

    /**
     * Reveals the target's solved artwork, plays the correct-answer voice and shows the success
     * overlay. After 2.5 s it either moves to the next target or, after the fourth, ends the game.
     */
    private final void showCorrect() {
        ImageView imageView = (ImageView) findCachedView(R.id.xxxlg2_3_pic);
        StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        ImageLoader.loadGif(imageView, append.append(gameBean.getData().getImagesList().get(this.step - 1).getImageShow()).toString());
        StringBuilder append2 = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append2.append(gameBean.getData().getVoiceCorrect()).toString());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.xxxlg2_3_succ), ServerConfig.xxxlgSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                // Steps 1 to 3 advance to the next target and reopen answering. At step 4 the game
                // is over, so canAnswer stays false and the finished branch of onKeyDown handles
                // the next confirm.
                if (step != 4) {
                    canAnswer = true;
                    step = step + 1;
                    XXXLG4_5Activity.this.showStepImage();
                    return;
                }
                CountDownTimer timer = countDownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                // Set before submitting so every confirm from here on closes the activity.
                finished = true;
                XXXLG4_5Activity.this.submitGameResult(score);
                ImageView imageView2 = (ImageView) XXXLG4_5Activity.this.findCachedView(R.id.guize);
                StringBuilder append3 = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView2, append3.append(gameBean.getData().getImagesFocus()).toString());
                TextView textView = (TextView) XXXLG4_5Activity.this.findCachedView(R.id.fenshu);
                textView.setText(String.valueOf(score));
                StringBuilder append4 = new StringBuilder().append(gameBean.getData().getHrefPrefix());
                XXXLG4_5Activity.this.playBackgroundMusic(append4.append(gameBean.getData().getVoiceSuccess()).toString());
            }
        }, 2500L);
    }

    /**
     * Deducts 5 points down to the floor of 60 and shows the error overlay and voice. After 1 s it
     * reopens answering without changing step, so the same target stays in play.
     */
    private final void showWrong() {
        int i = this.score;
        if (i > 60) {
            this.score = i - 5;
        }
        ImageLoader.loadGif((ImageView) findCachedView(R.id.xxxlg2_3_succ), ServerConfig.xxxlgErrorFocusImageUrl);
        StringBuilder append = new StringBuilder().append(gameBean.getData().getHrefPrefix());
        playBackgroundMusic(append.append(gameBean.getData().getVoiceError()).toString());
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) XXXLG4_5Activity.this.findCachedView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Looks up views by id through a map created on first use, calling findViewById only on a
     * miss. A null result is stored but reads back as a miss, so it is looked up again the next
     * time.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before loadGame so the views its callbacks fill already exist.
        setContentView(R.layout.act_xxxlg4_5);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    /**
     * Every key is passed on to the superclass; only the confirm key runs game logic, in one of
     * four states checked in order: finished, restarting, rules screen, playing.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 23 is the D-pad center (confirm) key
        if (i == 23) {
            if (this.finished) {
                finish();
            } else if (this.restarting) {
                // Resets progress to the first target and the rules screen, then reloads, which
                // reshuffles both the images and the slots.
                this.restarting = false;
                this.focusOnGuize = true;
                this.firstRound = true;
                this.step = 1;
                loadGame();
            } else if (this.focusOnGuize) {
                // Confirm before the data has loaded is passed on without starting play, since the
                // slots have no images yet.
                if (this.gameBean == null) return super.onKeyDown(i, keyEvent);
                ((ImageView) findCachedView(R.id.xxxlg2_3_xz1)).requestFocus();
                // The timer and attempt count reset only on the first start, not on returns from
                // the rules screen.
                if (this.firstRound) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstRound = false;
                }
                this.canAnswer = true;
                this.focusOnGuize = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whichever sound is playing, such as the rules voice.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Cleared before handleConfirm so that one press gives one answer; the feedback
                // tasks set it again.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    handleConfirm();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
