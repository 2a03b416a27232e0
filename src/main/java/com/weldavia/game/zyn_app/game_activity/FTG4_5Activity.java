/*
 * Runs a three-step picture-choice game on a D-pad device. It fetches a game definition by id,
 * shuffles its image list and shows a rules screen; after that, each step shows a background with
 * up to three selectable option images. onKeyDown sends each center press to rules, restart,
 * finish or answer handling, and onSelect maps the focused view to an option index for
 * checkAnswer. The first press on the middle option only reveals the choices; later presses
 * compare sequence numbers and lead to onWrongAnswer or onCorrectAnswer, whose timed Handler chain
 * either advances step through refreshStep or, after step 3, submits the score. The key handler
 * and these delayed callbacks share the flags inputEnabled, showingRules and hintShown.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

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

public final class FTG4_5Activity extends BaseGameActivity {

    /**
     * Lazily created map from view id to the view found for it, so repeated getView calls skip
     * findViewById. A null lookup result is stored too, and since get then returns null again,
     * that id is simply looked up anew.
     */
    private HashMap _$_findViewCache;

    /**
     * Game definition from the server; null until loadGame succeeds. Every step reads imagesList
     * entry step - 1 from it.
     */
    private GameBean gameBean;
    /**
     * Current step, 1 to 3, used as imagesList index step - 1; the step-3 check in onCorrectAnswer
     * ends the game after the third correct answer.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True once the first press on the middle option has revealed the choices for the current
     * step. refreshStep clears it, and the middle option's focus listener uses it to choose
     * between server-config start images and the step's extra item 1 images.
     */
    private boolean hintShown;
    /**
     * True while the rules overlay owns the center key. It starts true, so the first press only
     * dismisses the rules, and choosing the rules button in onSelect sets it again.
     */
    private boolean showingRules = true;
    /**
     * Makes only the first rules dismissal reset totalAnswer and the timer; dismissals after
     * reopening the rules skip that.
     */
    private boolean firstPlay = true;
    /**
     * Gates answering: onKeyDown clears it before calling onSelect, so presses during the hint,
     * error or success handling do nothing until a callback or the rules dismissal sets it back.
     */
    private boolean inputEnabled = true;
    /**
     * When set, the next center press restores the rules-screen state with step 1 and calls
     * loadGame again.
     */
    private boolean needsRestart;
    /**
     * Set after the third correct answer; the next center press then closes the activity.
     */
    private boolean shouldFinish;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never falls below 60:
     * after eight wrong answers it is 100 - 8 * 5 = 60, and a ninth leaves it at 60.
     */
    private int score = 100;
    /**
     * Cancelled, when non-null, in onDestroy and when the last step is completed.
     */
    private CountDownTimer timer;
    private ThreadLocalRandom random;

    /**
     * Returns the view for an id through the cache, so the many repeated lookups in the callbacks
     * below call findViewById once per id.
     */
    public View getView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_ftg4_5);
        this.random = ThreadLocalRandom.current();
        // Starts the network fetch; all game views and listeners are set up in its callback, and
        // gameBean stays null until then.
        this.loadGame();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the activity is torn down, so it does not keep running
        // afterwards.
        if (this.timer != null) {
            this.timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad center key is handled; every key, handled or not, is still passed on to
        // the superclass.
        switch (keyCode) {
            default:
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // After the final step has been shown, the next center press closes the game.
                if (this.shouldFinish) {
                    this.finish();
                    return super.onKeyDown(keyCode, event);
                }

                // Restart path: restores the initial state and fetches the game again, which also
                // reshuffles the image list.
                if (this.needsRestart) {
                    this.needsRestart = false;
                    this.showingRules = true;
                    this.firstPlay = true;
                    this.step = 1;
                    this.loadGame();
                    return super.onKeyDown(keyCode, event);
                }

                if (this.showingRules) {
                    // A press on the rules screen before the data has arrived is ignored, because
                    // the code below and the game that follows read gameBean.
                    if (this.gameBean == null) {
                        return super.onKeyDown(keyCode, event);
                    }
                    // Leaving the rules screen; the first time this also starts the round.
                    if (this.firstPlay) {
                        // Clears the inherited answer counter and restarts the timer through
                        // resetTimer before step 1 is played.
                        this.totalAnswer = 0;
                        this.resetTimer();
                        this.firstPlay = false;
                    }

                    // Dismissing the rules re-enables input; this matters after onSelect reopened
                    // the rules, since that press left inputEnabled false.
                    this.inputEnabled = true;
                    this.showingRules = false;
                    ((ImageView) this.getView(R.id.guize)).setImageBitmap(null);
                    // Stops the inherited media player, so the rules audio ends when play starts.
                    this.mediaPlayer.stop();
                } else {
                    ((ImageView) this.getView(R.id.guize)).setImageBitmap(null);
                    if (this.inputEnabled) {
                        this.inputEnabled = false;
                        this.onSelect();
                    }
                }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prepares the screen for the current step: resets the hint, shows the middle option with the
     * start image and loads the step's image into the background. The side options keep their
     * current visibility, which after a correct answer is GONE until the hint reveals them again.
     */
    private final void refreshStep() {
        this.hintShown = false;
        ImageView middleOption = (ImageView) this.getView(R.id.xz2);
        middleOption.setVisibility(View.VISIBLE);
        ImageLoader.load((ImageView) this.getView(R.id.xz2), ServerConfig.ftg45StartFocusImageUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ImageView option = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                option.setFocusable(true);
                ((ImageView) FTG4_5Activity.this.getView(R.id.xz2)).requestFocus();
                ((ImageView) FTG4_5Activity.this.getView(R.id.xz2)).requestFocusFromTouch();
            }
        }), 200L);
        ImageView background = (ImageView) this.getView(R.id.bj);
        // The background shows the step's image; for step 2 this is index 1 of the shuffled list.
        ImageLoader.load(background, this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getImage());
    }

    /**
     * Fetches the game with the id found in the intent's extra Bundle named bundle, sending 0 when
     * there is no such bundle. On success it wires up every view and focus listener and then calls
     * refreshStep.
     */
    private final void loadGame() {
        int gameId = 0;
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }

        // The request is tagged with this activity, and its responses arrive as GameBean objects
        // in onSuccess or onError below.
        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]);
        request.execute((new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or null body counts as a server failure: a toast is shown and
                // the activity closes.
                if ((response != null ? response.body() : null) != null) {
                    GameBean body = response.body();
                    FTG4_5Activity.this.gameBean = body;
                    // Only code 200 starts the game; any other code shows the server's message and
                    // closes the activity.
                    if (FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getCode() == 200) {
                        // Shuffling decides which three entries become steps 1 to 3. It runs
                        // before any step image is read, so every later step - 1 index refers to
                        // the shuffled order.
                        Collections.shuffle(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList());
                        // Preloads bgImage, image, imageBlur, imageShow and imageFocus for indices
                        // 0 to 2, the images the three steps display. The list needs at least
                        // three entries, or get throws.
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(0).getBgImage());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(1).getBgImage());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(2).getBgImage());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(0).getImage());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(1).getImage());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(2).getImage());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(0).getImageBlur());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(0).getImageShow());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(1).getImageShow());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(2).getImageShow());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(1).getImageFocus());
                        ImageLoader.preload(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(2).getImageFocus());
                        ImageView guideView = (ImageView) FTG4_5Activity.this.getView(R.id.guize);
                        // The rules overlay shows the game's images picture, the age view shows
                        // its logo, and the rules button gets its normal image.
                        ImageLoader.load(guideView, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImages());
                        ImageView ageView = (ImageView) FTG4_5Activity.this.getView(R.id.age);
                        ImageLoader.load(ageView, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getLogo());
                        ImageLoader.load((ImageView) FTG4_5Activity.this.getView(R.id.guize_pic), ServerConfig.ftgRuleImageUrl);
                        // The voice clip plays first. After 1500 ms the home voice replaces it,
                        // but only if the player is still on the rules screen.
                        FTG4_5Activity.this.playBackgroundMusic(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getVoice());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                if (FTG4_5Activity.this.showingRules) {
                                    FTG4_5Activity.this.playBackgroundMusic(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getVoiceHome());
                                }

                            }
                        }), 1500L);
                        ImageView rulesButton = (ImageView) FTG4_5Activity.this.getView(R.id.guize_pic);
                        // The rules button swaps between its focus image and its normal image as
                        // focus enters and leaves it.
                        rulesButton.setOnFocusChangeListener((OnFocusChangeListener) (new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String url;
                                if (hasFocus) {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.guize_pic);
                                    url = ServerConfig.ftgRuleFocusImageUrl;
                                } else {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.guize_pic);
                                    url = ServerConfig.ftgRuleImageUrl;
                                }

                                ImageLoader.load(target, url);
                            }
                        }));
                        // Initial option images: the middle option shows the start image, and the
                        // sides show blurred images of the current step's extra items 0 and 2.
                        ImageLoader.load((ImageView) FTG4_5Activity.this.getView(R.id.xz2), ServerConfig.ftg45StartFocusImageUrl);
                        ImageView option = (ImageView) FTG4_5Activity.this.getView(R.id.xz1);
                        ImageLoader.load(option, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(0)).getImageBlur());
                        option = (ImageView) FTG4_5Activity.this.getView(R.id.xz3);
                        ImageLoader.load(option, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(2)).getImageBlur());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                ImageView middleOption = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                                middleOption.setFocusable(true);
                                ((ImageView) FTG4_5Activity.this.getView(R.id.xz2)).requestFocus();
                                ((ImageView) FTG4_5Activity.this.getView(R.id.xz2)).requestFocusFromTouch();
                            }
                        }), 200L);
                        option = (ImageView) FTG4_5Activity.this.getView(R.id.xz1);
                        // Side option listeners read step each time focus changes, so they always
                        // show the current step's extra item 0 (xz1) or 2 (xz3), focused or
                        // blurred.
                        option.setOnFocusChangeListener((OnFocusChangeListener) (new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                if (hasFocus) {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.xz1);
                                    ImageLoader.load(target, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(0)).getImageFocus());
                                } else {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.xz1);
                                    ImageLoader.load(target, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(0)).getImageBlur());
                                }

                            }
                        }));
                        option = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                        // Before the hint the middle option swaps the generic start images;
                        // afterwards it uses the current step's extra item 1, matching what
                        // checkAnswer loaded when revealing.
                        option.setOnFocusChangeListener((OnFocusChangeListener) (new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                String url;
                                if (FTG4_5Activity.this.hintShown) {
                                    if (hasFocus) {
                                        target = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                                        ImageLoader.load(target, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(1)).getImageFocus());
                                    } else {
                                        target = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                                        ImageLoader.load(target, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(1)).getImageBlur());
                                    }
                                } else {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                                    if (hasFocus) {
                                        url = ServerConfig.ftg45StartFocusImageUrl;
                                    } else {
                                        url = ServerConfig.ftg45StartBlurImageUrl;
                                    }

                                    ImageLoader.load(target, url);
                                }

                            }
                        }));
                        option = (ImageView) FTG4_5Activity.this.getView(R.id.xz3);
                        option.setOnFocusChangeListener((OnFocusChangeListener) (new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target;
                                if (hasFocus) {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.xz3);
                                    ImageLoader.load(target, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(2)).getImageFocus());
                                } else {
                                    target = (ImageView) FTG4_5Activity.this.getView(R.id.xz3);
                                    ImageLoader.load(target, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getExtraList().get(2)).getImageBlur());
                                }

                            }
                        }));
                        // Setup ends by preparing step 1.
                        FTG4_5Activity.this.refreshStep();
                    } else {
                        ToastUtils.showMessage(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getMessage());
                        FTG4_5Activity.this.finish();
                    }
                } else {
                    // Error code 1 marks an empty response and code 2 a failed request; both close
                    // the activity.
                    ToastUtils.showServerError(1);
                    FTG4_5Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                FTG4_5Activity.this.finish();
            }
        }));
    }

    /**
     * Acts on whichever view holds focus when center is pressed: the rules button reopens the
     * rules, and xz1, xz2 and xz3 map to extra indices 0, 1 and 2 for checkAnswer.
     */
    private final void onSelect() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Setting showingRules makes the next center press take the dismissal path in
            // onKeyDown, which also re-enables input.
            this.showingRules = true;
            ImageView guideView = (ImageView) this.getView(R.id.guize);
            ImageLoader.load(guideView, this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        } else {
            int id = focusView.getId();
            if (id == R.id.xz1) {
                this.checkAnswer(0);
            } else if (id == R.id.xz2) {
                this.checkAnswer(1);
            } else if (id == R.id.xz3) {
                this.checkAnswer(2);
            }
        }

    }

    /**
     * Answers with option index 0 to 2, except that the first press on the middle option in a step
     * only reveals the options.
     */
    private final void checkAnswer(int index) {
        if (index == 1 && !this.hintShown) {
            // The first press on the middle option reveals the other two options instead of answering.
            ImageView target = (ImageView) this.getView(R.id.xz2);
            ImageLoader.load(target, this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getExtraList().get(1)).getImageFocus());
            target = (ImageView) this.getView(R.id.xz1);
            ImageLoader.load(target, this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getExtraList().get(0)).getImageBlur());
            target.setVisibility(View.VISIBLE);
            target = (ImageView) this.getView(R.id.xz3);
            ImageLoader.load(target, this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getExtraList().get(2)).getImageBlur());
            target.setVisibility(View.VISIBLE);
            // Input is re-enabled at once, because onKeyDown cleared it and no delayed callback
            // follows a reveal.
            this.inputEnabled = true;
            // The overlay shows the step's bgImage while the options are on screen;
            // onCorrectAnswer later replaces it and then clears it.
            target = (ImageView) this.getView(R.id.bj1);
            ImageLoader.load(target, this.gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getBgImage());
            // Once this is set, the middle option's focus listener uses extra item 1 images
            // instead of the start images.
            this.hintShown = true;
        } else {
            // totalAnswer counts each real answer, right or wrong, but not the reveal press.
            ++this.totalAnswer;
            // The step's seq is turned into a string, parsed as a double and cast to int, so 3.0
            // or "3" both give 3. The answer is correct only when this equals the chosen extra
            // item's seq: with step seq 3 and extras whose seq values are 1, 3, 2, only the middle
            // option is correct.
            int answerSeq = (int) Double.parseDouble(((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getSeq().toString());
            if (answerSeq == ((GameBean.GameData.GameImage.ExtraItem) ((GameBean.GameData.GameImage) this.gameBean.getData().getImagesList().get(this.step - 1)).getExtraList().get(index)).getSeq()) {
                this.onCorrectAnswer();
            } else {
                this.onWrongAnswer();
            }
        }

    }

    /**
     * Deducts 5 points while the score is above 60, plays the error voice and shows the error GIF.
     * The player stays on the same step.
     */
    private final void onWrongAnswer() {
        if (this.score > 60) {
            this.score -= 5;
        }

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        // The error GIF stays for 1000 ms; clearing it is where input returns after a wrong
        // answer.
        ImageLoader.loadGif((ImageView) this.getView(R.id.error), ServerConfig.zydwjErrorFocusGifUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ImageView errorView = (ImageView) FTG4_5Activity.this.getView(R.id.error);
                errorView.setImageBitmap(null);
                FTG4_5Activity.this.inputEnabled = true;
            }
        }), 1000L);
    }

    /**
     * Plays the success voice and GIF, then runs a chain of main-thread delays. At 1000 ms the GIF
     * clears and all three options hide. Every 500 ms after that, the overlay shows the step's
     * imageBlur, then its imageFocus, then clears; next the background shows imageShow. At 3500 ms
     * the game either ends or moves on. inputEnabled stays false the whole time, so center presses
     * do nothing during the sequence.
     */
    private final void onCorrectAnswer() {
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) this.getView(R.id.succ), ServerConfig.zydwjSuccessFocusGifUrl);
        (new Handler()).postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                ImageView target = (ImageView) FTG4_5Activity.this.getView(R.id.succ);
                target.setImageBitmap(null);
                target = (ImageView) FTG4_5Activity.this.getView(R.id.xz1);
                target.setVisibility(View.GONE);
                target = (ImageView) FTG4_5Activity.this.getView(R.id.xz2);
                target.setVisibility(View.GONE);
                target = (ImageView) FTG4_5Activity.this.getView(R.id.xz3);
                target.setVisibility(View.GONE);
                (new Handler()).postDelayed((Runnable) (new Runnable() {
                    @Override
                    public final void run() {
                        ImageView overlay = (ImageView) FTG4_5Activity.this.getView(R.id.bj1);
                        ImageLoader.load(overlay, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getImageBlur());
                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                            @Override
                            public final void run() {
                                ImageView overlay = (ImageView) FTG4_5Activity.this.getView(R.id.bj1);
                                ImageLoader.load(overlay, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getImageFocus());
                                (new Handler()).postDelayed((Runnable) (new Runnable() {
                                    @Override
                                    public final void run() {
                                        ImageView overlay = (ImageView) FTG4_5Activity.this.getView(R.id.bj1);
                                        overlay.setImageBitmap(null);
                                        (new Handler()).postDelayed((Runnable) (new Runnable() {
                                            @Override
                                            public final void run() {
                                                ImageView background = (ImageView) FTG4_5Activity.this.getView(R.id.bj);
                                                ImageLoader.load(background, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage) FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesList().get(FTG4_5Activity.this.step - 1)).getImageShow());
                                                (new Handler()).postDelayed((Runnable) (new Runnable() {
                                                    @Override
                                                    public final void run() {
                                                        // Step 3 is the last. The timer stops, shouldFinish
                                                        // makes the next center press close the activity,
                                                        // and the score is passed to submitGameResult. The
                                                        // score is then shown as text over the imagesFocus
                                                        // picture while the success voice plays.
                                                        if (FTG4_5Activity.this.step == 3) {
                                                            CountDownTimer countDownTimer = FTG4_5Activity.access$getTimer$p(FTG4_5Activity.this);
                                                            if (countDownTimer != null) {
                                                                countDownTimer.cancel();
                                                            }

                                                            FTG4_5Activity.this.shouldFinish = true;
                                                            FTG4_5Activity.this.submitGameResult(FTG4_5Activity.this.score);
                                                            ImageView guideView = (ImageView) FTG4_5Activity.this.getView(R.id.guize);
                                                            ImageLoader.load(guideView, FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getImagesFocus());
                                                            TextView scoreView = (TextView) FTG4_5Activity.this.getView(R.id.fenshu);
                                                            scoreView.setText((CharSequence) String.valueOf(FTG4_5Activity.this.score));
                                                            FTG4_5Activity.this.playBackgroundMusic(FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getHrefPrefix() + FTG4_5Activity.access$getGameBean$p(FTG4_5Activity.this).getData().getVoiceSuccess());
                                                        } else {
                                                            // Any other step moves on: input is re-enabled, step
                                                            // advances by one, and refreshStep shows the new
                                                            // background with only the middle option visible.
                                                            FTG4_5Activity.this.inputEnabled = true;
                                                            ++FTG4_5Activity.this.step;
                                                            FTG4_5Activity.this.refreshStep();
                                                        }

                                                    }
                                                }), 500L);
                                            }
                                        }), 500L);
                                    }
                                }), 500L);
                            }
                        }), 500L);
                    }
                }), 500L);
            }
        }), 1000L);
    }

    /**
     * Static accessors that take the activity as a parameter, so the anonymous callbacks can read
     * or write its private fields and call refreshStep.
     */
    public static final GameBean access$getGameBean$p(FTG4_5Activity activity) {
        return activity.gameBean;
    }

    public static final int access$getStep$p(FTG4_5Activity activity) {
        return activity.step;
    }

    public static final boolean access$isShowingRules$p(FTG4_5Activity activity) {
        return activity.showingRules;
    }

    public static final boolean access$isHintShown$p(FTG4_5Activity activity) {
        return activity.hintShown;
    }

    public static final CountDownTimer access$getTimer$p(FTG4_5Activity activity) {
        return activity.timer;
    }

    public static final void access$refreshStep(FTG4_5Activity activity) {
        activity.refreshStep();
    }

    public static final void access$setStep$p(FTG4_5Activity activity, int step) {
        activity.step = step;
    }

    public static final void access$setInputEnabled$p(FTG4_5Activity activity, boolean inputEnabled) {
        activity.inputEnabled = inputEnabled;
    }

    public static final void access$setShouldFinish$p(FTG4_5Activity activity, boolean shouldFinish) {
        activity.shouldFinish = shouldFinish;
    }

    public static final int access$getScore$p(FTG4_5Activity activity) {
        return activity.score;
    }

    public static final void access$setGameBean$p(FTG4_5Activity activity, GameBean gameBean) {
        activity.gameBean = gameBean;
    }
}
