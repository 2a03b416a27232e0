/*
 * Runs a five-step picture-matching game on a D-pad screen, using game data fetched from the
 * server for the id passed in the intent bundle. loadGame fills the view lists, shuffles the order
 * of the five choice slots and shows the rules. onKeyDown then routes each center press by state:
 * finish, reload, dismiss the rules, or check the focused slot through handleFocusKey and
 * checkChoice. onCorrectChoice moves step from 1 to 5 and refreshImages redraws the row for it.
 * onWrongChoice lowers the score held in countdown. All views are looked up through
 * findCachedView, which memoizes findViewById.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class YLC6_7Activity extends BaseGameActivity {
    /**
     * Lazily created by findCachedView; maps a layout id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    private GameBean gameBean;
    /**
     * Only cancelled here, when the last step is solved; resetTimer is the base-class call made
     * when play starts.
     */
    private CountDownTimer timer;
    /**
     * When true, the next center press clears the flag and reloads the game from step 1 instead of
     * handling a choice.
     */
    private boolean restart;
    private ThreadLocalRandom random;
    /**
     * Set once step 5 is solved; after that, any center press closes the activity.
     */
    private boolean finished;
    /**
     * True while the rules image is on screen; the center press then dismisses it rather than
     * answering, and the delayed home voice only plays while it is still true.
     */
    private boolean guizeShown = true;
    /**
     * True until the rules are first dismissed, so the answer count and timer are reset only at
     * the start of a game, not each time the rules are reopened.
     */
    private boolean started = true;
    /**
     * Blocks key presses while an answer's feedback is showing; it is cleared before an answer is
     * checked and set again by the 1 s delayed callbacks.
     */
    private boolean canPress = true;
    /**
     * Score shown and submitted at the end; starts at 100 and only goes down through wrong
     * answers.
     */
    private int countdown = 100;
    /**
     * Top row of five pictures; refreshImages puts the normal image in each slot and the
     * highlighted image in the current step's slot.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Second row; only the current step's slot gets its background image, and the others are
     * cleared.
     */
    private ArrayList<ImageView> ivList1;
    /**
     * Third row; only the current step's slot gets the step marker image.
     */
    private ArrayList<ImageView> ivList2;
    /**
     * Overlays of the five choice slots; checkChoice shows the chosen image's focus picture here
     * on a right answer.
     */
    private ArrayList<ImageView> ivList3;
    /**
     * Shuffled permutation of 0..4: list.get(i) is the index into the images list of the picture
     * shown in choice slot i.
     */
    private ArrayList<Integer> list;
    /**
     * One-based index of the picture to find, from 1 to 5; step - 1 is used to index the images
     * list and the view rows.
     */
    private int step = 1;
    private int round = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_ylc6_7);
        this.random = ThreadLocalRandom.current();
        // The views are filled in the network callback, so no game logic runs until that callback
        // succeeds.
        this.loadGame();
    }

    private final void checkChoice(int i) {
        // The target is the picture for the current step, while the answer is the picture placed
        // in slot i by the shuffle. For example, with list [3,0,4,1,2] at step 2, the target is
        // images[1], and slot 3 holds list.get(3) = 1, so slot 3 is the right one.
        Object expectedSeq = this.gameBean.getData().getImagesList().get(this.step - 1).getSeq();
        Object chosenSeq = this.gameBean.getData().getImagesList().get(this.list.get(i).intValue()).getSeq();
        // Null-safe equality on seq: two null seq values count as a match, and a null on only one
        // side counts as wrong.
        if (expectedSeq == null ? chosenSeq == null : expectedSeq.equals(chosenSeq)) {
            ImageView choiceView = this.ivList3.get(i);
            StringBuilder url = new StringBuilder();
            url.append(this.gameBean.getData().getHrefPrefix());
            url.append(this.gameBean.getData().getImagesList().get(this.list.get(i).intValue()).getImageFocus());
            ImageLoader.loadGif(choiceView, url.toString());
            this.onCorrectChoice();
        } else {
            this.onWrongChoice();
        }
    }

    private final void loadGame() {
        // With no bundle, or no "id" key in it, id 0 is sent to the server.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body shows server error 1 and falls through to finish(); a
                // body whose code is not 200 shows the server message and also finishes.
                if ((response != null ? response.body() : null) != null) {
                    YLC6_7Activity.this.gameBean = response.body();
                    if (YLC6_7Activity.this.gameBean.getCode() == 200) {
                        // The identity order 0..4 is shuffled further down, after the view lists
                        // are built, so slot i can show any of the five pictures. This needs at
                        // least five entries in the images list.
                        YLC6_7Activity.this.list = new ArrayList<>(Arrays.asList(
                                Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2),
                                Integer.valueOf(3), Integer.valueOf(4)));

                        ArrayList<ImageView> views = new ArrayList<>();
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic1));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic2));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic3));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic4));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic5));
                        YLC6_7Activity.this.ivList = views;

                        views = new ArrayList<>();
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic11));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic22));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic33));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic44));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic55));
                        YLC6_7Activity.this.ivList1 = views;

                        views = new ArrayList<>();
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic111));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic222));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic333));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic444));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic555));
                        YLC6_7Activity.this.ivList2 = views;

                        views = new ArrayList<>();
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic111));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic222));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic333));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic444));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.pic555));
                        YLC6_7Activity.this.ivList2 = views;

                        views = new ArrayList<>();
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1_pic1));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz2_pic1));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz3_pic1));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz4_pic1));
                        views.add((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz5_pic1));
                        YLC6_7Activity.this.ivList3 = views;

                        // Randomize which image appears behind each choice slot
                        Collections.shuffle((List) YLC6_7Activity.this.list);

                        // The rules image is drawn into the guize view, which the first center
                        // press clears; the background and the main voice start at the same time.
                        GameBean bean = YLC6_7Activity.this.gameBean;
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.guize),
                                bean.getData().getHrefPrefix() + bean.getData().getImages());
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.bj),
                                bean.getData().getHrefPrefix() + bean.getData().getBgImages());
                        YLC6_7Activity.this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoice());
                        // After 1.5 s the home voice replaces the main voice, but only if the
                        // player has not left the rules screen by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!YLC6_7Activity.this.guizeShown) {
                                    return;
                                }
                                GameBean current = YLC6_7Activity.this.gameBean;
                                YLC6_7Activity.this.playBackgroundMusic(
                                        current.getData().getHrefPrefix() + current.getData().getVoiceHome());
                            }
                        }, 1500L);

                        // Each choice slot xz1..xz5 gets the blurred version of the picture that
                        // the shuffled list assigned to it.
                        List<GameBean.GameData.GameImage> imagesList = bean.getData().getImagesList();
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1_pic),
                                bean.getData().getHrefPrefix()
                                        + imagesList.get(YLC6_7Activity.this.list.get(0).intValue()).getImageBlur());
                        imagesList = bean.getData().getImagesList();
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz2_pic),
                                bean.getData().getHrefPrefix()
                                        + imagesList.get(YLC6_7Activity.this.list.get(1).intValue()).getImageBlur());
                        imagesList = bean.getData().getImagesList();
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz3_pic),
                                bean.getData().getHrefPrefix()
                                        + imagesList.get(YLC6_7Activity.this.list.get(2).intValue()).getImageBlur());
                        imagesList = bean.getData().getImagesList();
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz4_pic),
                                bean.getData().getHrefPrefix()
                                        + imagesList.get(YLC6_7Activity.this.list.get(3).intValue()).getImageBlur());
                        imagesList = bean.getData().getImagesList();
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz5_pic),
                                bean.getData().getHrefPrefix()
                                        + imagesList.get(YLC6_7Activity.this.list.get(4).intValue()).getImageBlur());

                        // The first slot starts with the focus frame drawn and gets focus, so the
                        // D-pad starts there.
                        ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1),
                                ServerConfig.ylcFocusImageUrl);
                        ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1)).setFocusable(true);
                        ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1)).requestFocus();
                        ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1)).requestFocusFromTouch();

                        // Show the focus frame only on the currently focused choice
                        ImageView choice = (ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1);
                        // Each listener loads the frame image into its own slot when focus arrives
                        // and clears it when focus leaves, so only one frame is visible at a time.
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1),
                                            ServerConfig.ylcFocusImageUrl);
                                } else {
                                    ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz1)).setImageBitmap(null);
                                }
                            }
                        });
                        choice = (ImageView) YLC6_7Activity.this.findCachedView(R.id.xz2);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz2),
                                            ServerConfig.ylcFocusImageUrl);
                                } else {
                                    ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz2)).setImageBitmap(null);
                                }
                            }
                        });
                        choice = (ImageView) YLC6_7Activity.this.findCachedView(R.id.xz3);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz3),
                                            ServerConfig.ylcFocusImageUrl);
                                } else {
                                    ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz3)).setImageBitmap(null);
                                }
                            }
                        });
                        choice = (ImageView) YLC6_7Activity.this.findCachedView(R.id.xz4);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz4),
                                            ServerConfig.ylcFocusImageUrl);
                                } else {
                                    ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz4)).setImageBitmap(null);
                                }
                            }
                        });
                        choice = (ImageView) YLC6_7Activity.this.findCachedView(R.id.xz5);
                        choice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz5),
                                            ServerConfig.ylcFocusImageUrl);
                                } else {
                                    ((ImageView) YLC6_7Activity.this.findCachedView(R.id.xz5)).setImageBitmap(null);
                                }
                            }
                        });
                        // Draws the rows for step 1. The return that follows is needed so that a
                        // successful load does not reach the finish() call below.
                        YLC6_7Activity.this.refreshImages();
                        return;
                    }
                    ToastUtils.showMessage(YLC6_7Activity.this.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                YLC6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or parse failure: shows server error 2 and closes the screen.
                ToastUtils.showServerError(2);
                YLC6_7Activity.this.finish();
            }
        });
    }

    private final void refreshImages() {
        // Resets all five slots first, so the previous step's highlight, background and marker are
        // cleared before the new step's ones are drawn.
        for (int i = 0; i <= 4; ++i) {
            ImageView imageView = this.ivList.get(i);
            StringBuilder url = new StringBuilder();
            url.append(this.gameBean.getData().getHrefPrefix());
            url.append(this.gameBean.getData().getImagesList().get(i).getImage());
            ImageLoader.loadGif(imageView, url.toString());
            this.ivList1.get(i).setImageBitmap(null);
            this.ivList2.get(i).setImageBitmap(null);
        }

        // Highlight the image of the current step
        ImageView imageView = this.ivList.get(this.step - 1);
        // The current step's slot in the top row gets its show image over the normal image just
        // loaded, so it stands out from the other four.
        StringBuilder url = new StringBuilder();
        url.append(this.gameBean.getData().getHrefPrefix());
        url.append(this.gameBean.getData().getImagesList().get(this.step - 1).getImageShow());
        ImageLoader.loadGif(imageView, url.toString());

        imageView = this.ivList1.get(this.step - 1);
        url = new StringBuilder();
        url.append(this.gameBean.getData().getHrefPrefix());
        url.append(this.gameBean.getData().getImagesList().get(this.step - 1).getBgImage());
        ImageLoader.loadGif(imageView, url.toString());

        // The step marker comes from a fixed server URL rather than from the game data.
        ImageLoader.loadGif(this.ivList2.get(this.step - 1), ServerConfig.ylcStepImageUrl);
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; every key is still passed on to the base class at
        // the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (this.finished) {
                this.finish();
            } else if (this.restart) {
                this.restart = false;
                this.guizeShown = true;
                this.started = true;
                this.step = 1;
                this.loadGame();
            } else if (this.guizeShown) {
                // Data has not arrived yet, so the press is ignored apart from the base-class
                // handling.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // Leave the rules screen and start playing
                ((ImageView) this.findCachedView(R.id.xz1)).requestFocus();
                // On the first dismissal of a game, the base-class answer counter is zeroed and
                // the timer is reset; later dismissals after reopening the rules leave both alone.
                if (this.started) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.started = false;
                }

                this.canPress = true;
                this.guizeShown = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the rules narration that was started either at load time or by reopening
                // the rules.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // canPress is cleared before handling, so repeated presses during the 1 s feedback
                // are dropped until a delayed callback sets it back to true.
                if (this.canPress) {
                    this.canPress = false;
                    this.handleFocusKey();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private final void handleFocusKey() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // The focused view decides the action: the rules button reopens the rules, and one of the
        // five slots is checked as an answer.
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Show the rules again
            this.guizeShown = true;
            ImageView guizeView = (ImageView) this.findCachedView(R.id.guize);
            StringBuilder imageUrl = new StringBuilder();
            imageUrl.append(this.gameBean.getData().getHrefPrefix());
            imageUrl.append(this.gameBean.getData().getImages());
            ImageLoader.loadGif(guizeView, imageUrl.toString());
            StringBuilder voiceUrl = new StringBuilder();
            voiceUrl.append(this.gameBean.getData().getHrefPrefix());
            voiceUrl.append(this.gameBean.getData().getVoiceHome());
            this.playBackgroundMusic(voiceUrl.toString());
            return;
        }

        // The counter goes up before the id is matched, so a press on any focused view other than
        // the rules button counts as an answer, even one that is not a choice slot.
        ++totalAnswer;
        switch (focusView.getId()) {
            case R.id.xz1:
                this.checkChoice(0);
                break;

            case R.id.xz2:
                this.checkChoice(1);
                break;

            case R.id.xz3:
                this.checkChoice(2);
                break;

            case R.id.xz4:
                this.checkChoice(3);
                break;

            case R.id.xz5:
                this.checkChoice(4);
                break;

            // Any other focused view: nothing is checked and no delayed callback is scheduled.
            default:
                return;
        }
    }

    private final void onCorrectChoice() {
        StringBuilder voiceUrl = new StringBuilder();
        voiceUrl.append(this.gameBean.getData().getHrefPrefix());
        voiceUrl.append(this.gameBean.getData().getVoiceCorrect());
        this.playBackgroundMusic(voiceUrl.toString());
        ImageLoader.loadGif((ImageView) this.findCachedView(R.id.succ), ServerConfig.btdsdSuccessFocusImageUrl);
        // The success overlay stays for 1 s; then the game either ends or moves to the next step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) YLC6_7Activity.this.findCachedView(R.id.succ)).setImageBitmap(null);
                // Step 5 is the last picture, so a right answer here ends the game. canPress stays
                // false, and the finished branch of onKeyDown takes over.
                if (YLC6_7Activity.this.step == 5) {
                    // Last step solved: stop the timer and show the result
                    CountDownTimer currentTimer = YLC6_7Activity.this.timer;
                    if (currentTimer != null) {
                        currentTimer.cancel();
                    }

                    YLC6_7Activity.this.finished = true;
                    // The submitted score is the current countdown. For example, two wrong answers
                    // earlier give 100 - 5 - 5 = 90.
                    YLC6_7Activity.this.submitGameResult(YLC6_7Activity.this.countdown);
                    GameBean bean = YLC6_7Activity.this.gameBean;
                    ImageLoader.loadGif((ImageView) YLC6_7Activity.this.findCachedView(R.id.guize),
                            bean.getData().getHrefPrefix() + bean.getData().getImagesFocus());
                    TextView scoreView = (TextView) YLC6_7Activity.this.findCachedView(R.id.tv);
                    scoreView.setText((CharSequence) String.valueOf(YLC6_7Activity.this.countdown));
                    YLC6_7Activity.this.playBackgroundMusic(
                            bean.getData().getHrefPrefix() + bean.getData().getVoiceSuccess());
                } else {
                    // Re-enables input and moves to the next picture. refreshImages then
                    // highlights the slot at the new step - 1.
                    YLC6_7Activity.this.canPress = true;
                    YLC6_7Activity.this.step = YLC6_7Activity.this.step + 1;
                    YLC6_7Activity.this.refreshImages();
                }
            }
        }, 1000L);
    }

    private final void onWrongChoice() {
        // Each wrong answer costs 5 points while the score is above 60
        if (this.countdown > 60) {
            // Worked values: 100 drops to 95, 90 and so on down to 60 after eight wrong answers. A
            // ninth wrong answer leaves it at 60, because 60 is not greater than 60.
            this.countdown -= 5;
        }

        StringBuilder voiceUrl = new StringBuilder();
        voiceUrl.append(this.gameBean.getData().getHrefPrefix());
        voiceUrl.append(this.gameBean.getData().getVoiceError());
        this.playBackgroundMusic(voiceUrl.toString());
        ImageLoader.loadGif((ImageView) this.findCachedView(R.id.error), ServerConfig.btdsdErrorFocusImageUrl);
        // After 1 s the error overlay is cleared and presses are accepted again; step stays the
        // same, so the player tries again on the same picture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) YLC6_7Activity.this.findCachedView(R.id.error)).setImageBitmap(null);
                YLC6_7Activity.this.canPress = true;
            }
        }, 1000L);
    }

    public View findCachedView(int viewId) {
        // The map is created on first use, so every view lookup in the activity goes through this
        // one lazily built cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(viewId);
        // A null result from findViewById is stored, but map.get also returns null for it, so an
        // id that is not found is looked up again on every call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
