/*
 * Runs a five-step picture-matching game driven by a remote's centre key. Game data is fetched
 * from the server and five reference pictures are shown, with the picture for the current step
 * highlighted and wobbling. The player picks the matching picture from five choice slots in
 * shuffled order. loadGame fills the shared state (gameBean, the shuffled slot-to-image list and
 * the picture views) and installs focus listeners, after which onKeyDown moves through the states
 * held in ready, needsInit, canAnswer and gameOver. handleFocusKey maps the focused view to a
 * slot, checkAnswer compares seq values, and onCorrectAnswer or onWrongAnswer shows feedback for
 * one second before re-enabling input or advancing step.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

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
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class HKDHYS4_5Activity extends BaseGameActivity {

    /**
     * Maps each choice slot (0 to 4, for xz1 to xz5) to the index of the image it shows, so slot i
     * shows imagesList[list.get(i)]; it is shuffled on every load.
     */
    private ArrayList<Integer> list;
    /**
     * Current round, 1 to 5; picture step - 1 is the target, so step serves as a 1-based index
     * into both ivList and imagesList.
     */
    private int step = 1;
    /**
     * The five reference picture views in order pic1 to pic5, indexed by step - 1 for the wobble
     * and for resetting rotation.
     */
    private ArrayList<ImageView> ivList;
    private GameBean gameBean;
    private int lastStep = 1;
    /**
     * True while the rule overlay is up and the next centre press should start or resume play
     * rather than answer.
     */
    private boolean ready = true;
    /**
     * True until the first start after a load; guards the one-time reset of totalAnswer and the
     * timer.
     */
    private boolean needsInit = true;
    /**
     * Cleared when an answer is taken and set again only after its one-second feedback ends, so
     * presses during feedback are ignored.
     */
    private boolean canAnswer = true;
    private CountDownTimer rotateTimer;
    private CountDownTimer delayTimer;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60;
     * after 8 wrong answers it is 60, and a 9th leaves it at 60.
     */
    private int score = 100;
    /**
     * Once true, the next centre press closes the activity.
     */
    private boolean gameOver;
    private boolean restart;
    private ThreadLocalRandom random;
    /**
     * Raw map from view id to view, filled lazily by findView.
     */
    private HashMap viewCache;

    /**
     * Returns the view with the given id, calling findViewById only on the first request and
     * reusing the cached view after that. A null result is stored too, but because get then
     * returns null the lookup is simply repeated on the next call.
     */
    public View findView(int id) {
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

    /**
     * The layout must be set before loadGame, since loadGame and its callbacks look up views from
     * it.
     */
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        this.setContentView(R.layout.act_hkdhys4_5);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }

    /**
     * Cancels both timers; the rotate timer's onFinish starts a new timer every second, so without
     * this the wobble would keep calling back into the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.delayTimer;
        if (timer != null) {
            timer.cancel();
        }

        CountDownTimer rotate = this.rotateTimer;
        if (rotate != null) {
            rotate.cancel();
        }
    }

    /**
     * Only the centre key is handled, and every key, the centre key included, is still passed to
     * the superclass afterwards. The branches are tried in order: finished game, pending restart,
     * rule screen, then answering.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restart) {
                // Resets to the first round and reloads the game, which reshuffles the choice
                // slots and reinstalls the focus listeners.
                this.restart = false;
                this.ready = true;
                this.needsInit = true;
                this.step = 1;
                this.loadGame();
            } else if (this.ready) {
                // Until the server response arrives gameBean is null, so the press only goes to
                // the superclass.
                if (this.gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) this.findView(R.id.hkdhys2_3_xz1)).requestFocus();
                // The first start after a load redraws the pictures and resets the inherited
                // answer count and timer; returning from the rule screen through the rule button
                // skips this, because needsInit is already false and progress is kept.
                if (this.needsInit) {
                    this.showCurrentImages();
                    this.totalAnswer = 0;
                    this.resetTimer();
                    this.needsInit = false;
                }

                // canAnswer is re-enabled here because the rule-button path of handleFocusKey is
                // reached with it already cleared.
                this.canAnswer = true;
                this.ready = false;
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // Stops whichever sound loadGame or the rule button started.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findView(R.id.guize)).setImageBitmap(null);
                // Clearing canAnswer before handling stops a second press from being judged during
                // the one-second feedback.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.handleFocusKey();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the game id from the "bundle" extra, falling back to 0 when there is none, and
     * requests the game with it. The activity closes on every outcome except a non-null body with
     * code 200: other codes toast the server's message, a null body calls showServerError with 1,
     * and a failed request calls it with 2.
     */
    private final void loadGame() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id;
        if (bundle != null) {
            id = bundle.getInt("id");
        } else {
            id = 0;
        }

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            // response received
            @Override
            public void onSuccess(Response<GameBean> response) {
                if ((response != null ? response.body() : null) != null) {
                    HKDHYS4_5Activity.this.gameBean = response.body();
                    // Only code 200 sets the game up, and this path returns before the shared
                    // finish at the end.
                    if (HKDHYS4_5Activity.this.gameBean.getCode() == 200) {
                        ImageView[] images = new ImageView[5];
                        images[0] = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_pic1);
                        images[1] = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_pic2);
                        images[2] = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_pic3);
                        images[3] = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_pic4);
                        images[4] = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_pic5);
                        // ivList and list must exist before showCurrentImages and the focus
                        // listeners run, because both index them.
                        HKDHYS4_5Activity.this.ivList = CollectionsKt.arrayListOf(images);
                        HKDHYS4_5Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                        // The shuffle decides which image each choice slot shows; with list [3, 0,
                        // 4, 1, 2], slot xz1 shows image 3 and xz4 shows image 1.
                        Collections.shuffle((List) HKDHYS4_5Activity.this.list);

                        GameBean bean = HKDHYS4_5Activity.this.gameBean;
                        // The rule image goes into the guize overlay, which stays up until the
                        // first centre press clears it.
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.guize),
                                bean.getData().getHrefPrefix() + bean.getData().getImages());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.age),
                                bean.getData().getHrefPrefix() + bean.getData().getLogo());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.bj),
                                bean.getData().getHrefPrefix() + bean.getData().getBgImages());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.guize_pic),
                                ServerConfig.hkdhysRuleImageUrl);
                        HKDHYS4_5Activity.this.playBackgroundMusic(
                                bean.getData().getHrefPrefix() + bean.getData().getVoice());
                        // After 1.5 s the home voice replaces the opening sound, but only if the
                        // player has not started yet, that is, while ready is still true.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!HKDHYS4_5Activity.this.ready) {
                                    return;
                                }

                                GameBean bean = HKDHYS4_5Activity.this.gameBean;
                                HKDHYS4_5Activity.this.playBackgroundMusic(
                                        bean.getData().getHrefPrefix() + bean.getData().getVoiceHome());
                            }
                        }, 1500L);

                        // Each choice slot first gets the blurred variant of the image chosen by
                        // the shuffled order; the first slot is then loaded a second time with the
                        // plain variant.
                        ArrayList<Integer> order = HKDHYS4_5Activity.this.list;
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz1),
                                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(order.get(0).intValue()).getImageBlur());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz2),
                                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(order.get(1).intValue()).getImageBlur());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz3),
                                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(order.get(2).intValue()).getImageBlur());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz4),
                                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(order.get(3).intValue()).getImageBlur());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz5),
                                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(order.get(4).intValue()).getImageBlur());
                        ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz1),
                                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(order.get(0).intValue()).getImage());

                        ImageView rulePic = (ImageView) HKDHYS4_5Activity.this.findView(R.id.guize_pic);
                        // The rule button swaps between its normal and focused image as focus
                        // moves onto and off it.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.guize_pic), ServerConfig.hkdhysRuleFocusImageUrl);
                                } else {
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.guize_pic), ServerConfig.hkdhysRuleImageUrl);
                                }
                            }
                        });
                        // Each choice listener reads list when the event fires. On focus it loads
                        // the focused variant and a finger marker into the matching _sz view. On
                        // blur it restores the blurred variant and empties the marker.
                        ImageView choice1 = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz1);
                        choice1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                GameBean bean = HKDHYS4_5Activity.this.gameBean;
                                ImageView choice = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz1);
                                GameBean.GameData.GameImage image = bean.getData().getImagesList().get(HKDHYS4_5Activity.this.list.get(0).intValue());
                                if (hasFocus) {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageFocus());
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz1_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageBlur());
                                    ((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Same behaviour for slot 1, using list.get(1) and the xz2_sz marker.
                        ImageView choice2 = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz2);
                        choice2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                GameBean bean = HKDHYS4_5Activity.this.gameBean;
                                ImageView choice = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz2);
                                GameBean.GameData.GameImage image = bean.getData().getImagesList().get(HKDHYS4_5Activity.this.list.get(1).intValue());
                                if (hasFocus) {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageFocus());
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz2_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageBlur());
                                    ((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Same behaviour for slot 2, using list.get(2) and the xz3_sz marker.
                        ImageView choice3 = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz3);
                        choice3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                GameBean bean = HKDHYS4_5Activity.this.gameBean;
                                ImageView choice = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz3);
                                GameBean.GameData.GameImage image = bean.getData().getImagesList().get(HKDHYS4_5Activity.this.list.get(2).intValue());
                                if (hasFocus) {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageFocus());
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz3_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageBlur());
                                    ((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Same behaviour for slot 3, using list.get(3) and the xz4_sz marker.
                        ImageView choice4 = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz4);
                        choice4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                GameBean bean = HKDHYS4_5Activity.this.gameBean;
                                ImageView choice = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz4);
                                GameBean.GameData.GameImage image = bean.getData().getImagesList().get(HKDHYS4_5Activity.this.list.get(3).intValue());
                                if (hasFocus) {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageFocus());
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz4_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageBlur());
                                    ((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz4_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Same behaviour for slot 4, using list.get(4) and the xz5_sz marker.
                        ImageView choice5 = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz5);
                        choice5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                GameBean bean = HKDHYS4_5Activity.this.gameBean;
                                ImageView choice = (ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz5);
                                GameBean.GameData.GameImage image = bean.getData().getImagesList().get(HKDHYS4_5Activity.this.list.get(4).intValue());
                                if (hasFocus) {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageFocus());
                                    ImageLoader.load((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz5_sz), ServerConfig.hkdhysFingerImageUrl);
                                } else {
                                    ImageLoader.load(choice, bean.getData().getHrefPrefix() + image.getImageBlur());
                                    ((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_xz5_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Draws the reference row for step 1, since step is 1 on every load.
                        HKDHYS4_5Activity.this.showCurrentImages();
                        return;
                    }
                    // A body with any other code shows the server's message and falls through to
                    // finish.
                    ToastUtils.showMessage(HKDHYS4_5Activity.this.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                HKDHYS4_5Activity.this.finish();
            }

            // request failed
            @Override
            public void onError(Response<GameBean> response) {
                // A failed request closes the activity after the toast, since nothing can be shown
                // without game data.
                ToastUtils.showServerError(2);
                HKDHYS4_5Activity.this.finish();
            }
        });
    }

    /**
     * Loads the plain variant into all five reference pictures, then replaces the picture at step
     * - 1 with its "show" variant; at step 3, for example, pic3 gets imagesList[2].getImageShow().
     * It then restarts the wobble so that it follows the new step. A step outside 1 to 5 leaves
     * every picture plain.
     */
    private final void showCurrentImages() {
        GameBean bean = this.gameBean;
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic1),
                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(0).getImage());
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic2),
                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(1).getImage());
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic3),
                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(2).getImage());
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic4),
                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(3).getImage());
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic5),
                bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(4).getImage());

        // highlight the picture of the current step
        switch (this.step) {
            case 1:
                ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic1),
                        bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(0).getImageShow());
                break;
            case 2:
                ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic2),
                        bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(1).getImageShow());
                break;
            case 3:
                ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic3),
                        bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(2).getImageShow());
                break;
            case 4:
                ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic4),
                        bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(3).getImageShow());
                break;
            case 5:
                ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_pic5),
                        bean.getData().getHrefPrefix() + bean.getData().getImagesList().get(4).getImageShow());
                break;
            default:
                break;
        }

        CountDownTimer timer = this.rotateTimer;
        if (timer != null) {
            timer.cancel();
        }

        this.startRotateAnimation();
    }

    // wobbles the current picture left and right, restarting every second
    private final void startRotateAnimation() {
        // Cancelling the previous timer first keeps a single timer rotating pictures at any time.
        CountDownTimer timer = this.rotateTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Each one-second run ticks every 50 ms, and onFinish starts the next run, so the loop
        // continues until something cancels rotateTimer.
        this.rotateTimer = new CountDownTimer(1000L, 50L) {
            @Override
            public void onFinish() {
                HKDHYS4_5Activity.this.startRotateAnimation();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                HKDHYS4_5Activity activity = HKDHYS4_5Activity.this;
                // The second is split into four 250 ms quarters using whole-number division by 50,
                // giving a 0, 5, 0, -5, 0 degree swing. At 900 ms left the angle is 5 - 150 / 50 =
                // 2, at 600 ms it is 100 / 50 = 2, at 400 ms it is -(5 - 150 / 50) = -2, and at
                // 100 ms it is -(100 / 50) = -2.
                if (millisUntilFinished > 750L) {
                    activity.ivList.get(activity.step - 1).setRotation((float) 5 - (millisUntilFinished - 750L) / 50);
                } else if (millisUntilFinished > 500L) {
                    activity.ivList.get(activity.step - 1).setRotation((millisUntilFinished - 500L) / 50);
                } else if (millisUntilFinished > 250L) {
                    activity.ivList.get(activity.step - 1).setRotation(-(float) (5 - (millisUntilFinished - 250L) / 50));
                } else {
                    activity.ivList.get(activity.step - 1).setRotation(-(float) (millisUntilFinished / 50));
                }
            }
        }.start();
    }

    /**
     * Acts on whichever view holds focus when the centre key is pressed. On the rule button it
     * returns to the rule screen: ready goes back to true and the rule image and home voice
     * return, so the next press resumes through onKeyDown's ready branch without losing progress.
     * On a choice slot it passes that slot's index, 0 to 4, to checkAnswer; with focus on any
     * other view nothing happens.
     */
    private final void handleFocusKey() {
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            this.ready = true;
            GameBean bean = this.gameBean;
            ImageLoader.load((ImageView) this.findView(R.id.guize),
                    bean.getData().getHrefPrefix() + bean.getData().getImages());
            this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceHome());
            return;
        }

        switch (focusView.getId()) {
            case R.id.hkdhys2_3_xz1:
                this.checkAnswer(0);
                break;
            case R.id.hkdhys2_3_xz2:
                this.checkAnswer(1);
                break;
            case R.id.hkdhys2_3_xz3:
                this.checkAnswer(2);
                break;
            case R.id.hkdhys2_3_xz4:
                this.checkAnswer(3);
                break;
            case R.id.hkdhys2_3_xz5:
                this.checkAnswer(4);
                break;
            default:
                break;
        }
    }

    /**
     * Counts the answer in the inherited totalAnswer, then compares the seq of the image shown in
     * slot i with the seq of the target image at step - 1. With list [3, 0, 4, 1, 2] at step 2 the
     * target is imagesList[1], so pressing slot 3 (list.get(3) = 1) is correct. Because seq is
     * matched rather than index, any image sharing the target's seq counts, and Objects.equals
     * also treats two null seqs as equal.
     */
    private final void checkAnswer(int i) {
        ++this.totalAnswer;
        List<GameBean.GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
        Object seq = imagesList.get(this.list.get(i).intValue()).getSeq();
        if (Objects.equals(seq, this.gameBean.getData().getImagesList().get(this.step - 1).getSeq())) {
            this.onCorrectAnswer();
        } else {
            this.onWrongAnswer();
        }
    }

    /**
     * Plays the correct sound and shows the success overlay at once, then after one second clears
     * the overlay and either ends the game at step 5 or moves to the next step. canAnswer stays
     * false during that second, so no other answer is taken.
     */
    private final void onCorrectAnswer() {
        GameBean bean = this.gameBean;
        this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceCorrect());
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_succ), ServerConfig.hkdhysSuccessImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                HKDHYS4_5Activity activity = HKDHYS4_5Activity.this;
                // The delayed task can run after the activity has been destroyed, so it stops here
                // rather than touching views.
                if (activity.isDestroyed()) {
                    return;
                }
                ((ImageView) activity.findView(R.id.hkdhys2_3_succ)).setImageBitmap(null);
                // On the last step the game is marked over, so the next centre press closes the
                // activity. The score goes out through the inherited submitGameResult, and the end
                // image, the score and the success sound are shown.
                if (activity.step == 5) {
                    CountDownTimer timer = activity.delayTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    activity.gameOver = true;
                    activity.submitGameResult(activity.score);
                    GameBean bean = activity.gameBean;
                    ImageLoader.load((ImageView) activity.findView(R.id.guize),
                            bean.getData().getHrefPrefix() + bean.getData().getImagesFocus());
                    TextView scoreView = (TextView) activity.findView(R.id.fenshu);
                    scoreView.setText((CharSequence) String.valueOf(activity.score));
                    activity.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceSuccess());
                } else {
                    // Resets the finished picture's tilt, because the wobble moves on to the next
                    // picture and would otherwise leave this one at its last angle.
                    activity.ivList.get(activity.step - 1).setRotation(0.0F);
                    activity.canAnswer = true;
                    // step advances only after the delay, so the highlight and the answer target
                    // change together in showCurrentImages.
                    activity.step = activity.step + 1;
                    activity.showCurrentImages();
                }
            }
        }, 1000L);
    }

    /**
     * Deducts 5 points while the score is above 60, then plays the error sound and shows the error
     * overlay. step is unchanged, so the player retries the same target.
     */
    private final void onWrongAnswer() {
        if (this.score > 60) {
            this.score -= 5;
        }

        GameBean bean = this.gameBean;
        this.playBackgroundMusic(bean.getData().getHrefPrefix() + bean.getData().getVoiceError());
        ImageLoader.load((ImageView) this.findView(R.id.hkdhys2_3_succ), ServerConfig.hkdhysErrorImageUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HKDHYS4_5Activity.this.findView(R.id.hkdhys2_3_succ)).setImageBitmap(null);
                // Input is accepted again only once the error overlay has cleared.
                HKDHYS4_5Activity.this.canAnswer = true;
            }
        }, 1000L);
    }
}
