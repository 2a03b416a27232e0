/*
 * Runs a four-step picture-matching game driven by the remote's centre key. It fetches a game
 * definition from the server, shuffles the first four images into a target order, and for each
 * step highlights one target picture. The player then picks the matching option among five
 * focusable views. loadGameData fills the views, registers focus listeners and starts the audio,
 * and onKeyDown routes each centre press by the finished, replay, rulesShown and canInteract
 * flags. selectFocusedItem turns the focused option into an index for checkAnswer, which calls
 * onCorrectAnswer or onWrongAnswer; these lock input, show feedback for one second, then advance
 * the step or unlock. After the fourth correct step the score is submitted and the next centre
 * press closes the screen.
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
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Key handling, the network callback and the delayed runnables share their state through the
 * fields below.
 */
public final class LH6_7Activity extends BaseGameActivity {
    /**
     * Created lazily by findCachedView; maps a view id to the view found for it.
     */
    private HashMap _$_findViewCache;
    private GameBean gameBean;
    /**
     * Holds the four target pictures, taken from the first four entries of the server's image list
     * and shuffled. lists.get(step - 1) is the picture the player must match in the current step.
     */
    private ArrayList<GameImage> lists;
    /**
     * When set, the next centre press resets the step and the flags and fetches the game again.
     */
    private boolean replay;
    /**
     * Set after the fourth correct step; the next centre press then closes the activity.
     */
    private boolean finished;
    /**
     * Cancelled on a correct answer when it is not null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Current step, 1 to 4. It selects the target picture in checkAnswer and the highlighted slot
     * in showPictures.
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rules image is the active layer, so the next centre press dismisses it
     * instead of answering. The delayed home voice only plays while this is still true.
     */
    private boolean rulesShown = true;
    /**
     * Makes the first dismissal of the rules after a load reset totalAnswer and the timer.
     * Reopening the rules later does not reset them again.
     */
    private boolean needsReset = true;
    /**
     * Gate for answering. It is cleared when an answer is taken and set again after the one-second
     * feedback, so presses during the feedback are ignored.
     */
    private boolean canInteract = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, never going below 60.
     */
    private int score = 100;
    private ThreadLocalRandom random;

    // Compares the picture of the current step with the chosen option.
    private final void checkAnswer(int i) {
        // totalAnswer counts every attempt, right or wrong.
        ++totalAnswer;
        ArrayList<GameImage> arrayList = lists;
        // The option index i refers to the unshuffled server list, while the target comes from the
        // shuffled lists, so the two are matched by id. For example, if the shuffle put server
        // image 2 first, step 1 is correct only for option 3 (i = 2). Index 4 is the fifth server
        // image, which is not among the four targets, so it matches only if its id equals the
        // target's.
        if (arrayList.get(step - 1).getId() == gameBean.getData().getImagesList().get(i).getId()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    private final void loadGameData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // Without the bundle the id sent is 0.
        int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;

        // Requests the game definition for that id; the request is tagged with this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body shows server error 1, then the screen closes through the
                // finish call after this if.
                if ((response != null ? response.body() : null) != null) {
                    LH6_7Activity activity = LH6_7Activity.this;
                    activity.gameBean = response != null ? response.body() : null;
                    // Any code other than 200 shows the server's message and closes the screen.
                    if (activity.gameBean.getCode() == 200) {
                        // Only the first four list entries become targets, but the option views
                        // below read entries 0 to 4. The list therefore needs at least five
                        // entries, or get throws.
                        GameImage[] images = new GameImage[4];
                        images[0] = activity.gameBean.getData().getImagesList().get(0);
                        images[1] = activity.gameBean.getData().getImagesList().get(1);
                        images[2] = activity.gameBean.getData().getImagesList().get(2);
                        images[3] = activity.gameBean.getData().getImagesList().get(3);
                        activity.lists = CollectionsKt.arrayListOf(images);
                        // The shuffle fixes the target order for the whole round; a reload
                        // shuffles again.
                        Collections.shuffle(activity.lists);
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.guize),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getImages());
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.bj),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.guize_pic),
                                ServerConfig.rule1AltImageUrl);
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.age),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getLogo());
                        // Option 1 starts in its focused look with the marker, matching the focus
                        // it is given when the rules are dismissed. Options 2 to 5 start blurred.
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.lh4_5_xz1),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.lh4_5_xz1_img),
                                ServerConfig.lhOptionFocusImageUrl);
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.lh4_5_xz2),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.lh4_5_xz3),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.lh4_5_xz4),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif((ImageView) activity.findCachedView(R.id.lh4_5_xz5),
                                activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getImagesList().get(4).getImageBlur());
                        // Draws step 1, since step is 1 on the first load and is reset to 1 before
                        // a replay reload.
                        activity.showPictures();
                        activity.playBackgroundMusic(activity.gameBean.getData().getHrefPrefix() + activity.gameBean.getData().getVoice());
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!LH6_7Activity.this.rulesShown) {
                                    return;
                                }

                                LH6_7Activity.this.playBackgroundMusic(LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                        + LH6_7Activity.this.gameBean.getData().getVoiceHome());
                            }
                        }, 1500L);
                        ImageView rulePicView = (ImageView) activity.findCachedView(R.id.guize_pic);
                        // Swaps the rules button between its focused and normal images.
                        rulePicView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean flag) {
                                ImageView view;
                                String url;
                                if (flag) {
                                    view = (ImageView) LH6_7Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.ruleFocus1AltImageUrl;
                                } else {
                                    view = (ImageView) LH6_7Activity.this.findCachedView(R.id.guize_pic);
                                    url = ServerConfig.rule1AltImageUrl;
                                }
                                ImageLoader.loadGif(view, url);
                            }
                        });
                        ImageView option1View = (ImageView) activity.findCachedView(R.id.lh4_5_xz1);
                        // Each option swaps between the focus and blur images of its own server
                        // list entry. It also shows the shared focus marker in its overlay view on
                        // focus and clears it on blur. Options 2 to 5 repeat this with indices 1
                        // to 4.
                        option1View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean flag) {
                                if (flag) {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz1),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(0).getImageFocus());
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz1_img),
                                            ServerConfig.lhOptionFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz1),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(0).getImageBlur());
                                    ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz1_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option2View = (ImageView) activity.findCachedView(R.id.lh4_5_xz2);
                        option2View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean flag) {
                                if (flag) {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz2),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(1).getImageFocus());
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz2_img),
                                            ServerConfig.lhOptionFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz2),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(1).getImageBlur());
                                    ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz2_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option3View = (ImageView) activity.findCachedView(R.id.lh4_5_xz3);
                        option3View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean flag) {
                                if (flag) {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz3),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(2).getImageFocus());
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz3_img),
                                            ServerConfig.lhOptionFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz3),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(2).getImageBlur());
                                    ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz3_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option4View = (ImageView) activity.findCachedView(R.id.lh4_5_xz4);
                        option4View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean flag) {
                                if (flag) {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz4),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(3).getImageFocus());
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz4_img),
                                            ServerConfig.lhOptionFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz4),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(3).getImageBlur());
                                    ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz4_img)).setImageBitmap(null);
                                }
                            }
                        });
                        ImageView option5View = (ImageView) activity.findCachedView(R.id.lh4_5_xz5);
                        option5View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean flag) {
                                if (flag) {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz5),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(4).getImageFocus());
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz5_img),
                                            ServerConfig.lhOptionFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz5),
                                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                                    + LH6_7Activity.this.gameBean.getData().getImagesList().get(4).getImageBlur());
                                    ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_xz5_img)).setImageBitmap(null);
                                }
                            }
                        });
                        // This is the only path through onSuccess that keeps the activity open.
                        return;
                    }

                    ToastUtils.showMessage(activity.gameBean.getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }

                // Reached for both failure cases above.
                LH6_7Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Request failures show server error 2 and close the screen.
                ToastUtils.showServerError(2);
                LH6_7Activity.this.finish();
            }
        });
    }

    // Shows the four pictures, the one of the current step highlighted and marked with the finger image.
    private final void showPictures() {
        ((ImageView) findCachedView(R.id.lh4_5_pic1_img)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.lh4_5_pic2_img)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.lh4_5_pic3_img)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.lh4_5_pic4_img)).setImageBitmap(null);
        // The four finger overlays were cleared just above, so only the current slot keeps the
        // marker. Steps 1 to 3 use their own case and step 4 falls to default. In each case only
        // slot step - 1 gets its imageShow version and the others their plain image; for step 3
        // the third slot shows lists.get(2).getImageShow().
        int fingerViewId;
        switch (step) {
        case 1:
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic1),
                    gameBean.getData().getHrefPrefix() + lists.get(0).getImageShow());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic2),
                    gameBean.getData().getHrefPrefix() + lists.get(1).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic3),
                    gameBean.getData().getHrefPrefix() + lists.get(2).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic4),
                    gameBean.getData().getHrefPrefix() + lists.get(3).getImage());
            fingerViewId = R.id.lh4_5_pic1_img;
            break;
        case 2:
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic1),
                    gameBean.getData().getHrefPrefix() + lists.get(0).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic2),
                    gameBean.getData().getHrefPrefix() + lists.get(1).getImageShow());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic3),
                    gameBean.getData().getHrefPrefix() + lists.get(2).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic4),
                    gameBean.getData().getHrefPrefix() + lists.get(3).getImage());
            fingerViewId = R.id.lh4_5_pic2_img;
            break;
        case 3:
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic1),
                    gameBean.getData().getHrefPrefix() + lists.get(0).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic2),
                    gameBean.getData().getHrefPrefix() + lists.get(1).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic3),
                    gameBean.getData().getHrefPrefix() + lists.get(2).getImageShow());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic4),
                    gameBean.getData().getHrefPrefix() + lists.get(3).getImage());
            fingerViewId = R.id.lh4_5_pic3_img;
            break;
        default:
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic1),
                    gameBean.getData().getHrefPrefix() + lists.get(0).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic2),
                    gameBean.getData().getHrefPrefix() + lists.get(1).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic3),
                    gameBean.getData().getHrefPrefix() + lists.get(2).getImage());
            ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_pic4),
                    gameBean.getData().getHrefPrefix() + lists.get(3).getImageShow());
            fingerViewId = R.id.lh4_5_pic4_img;
        }

        // Puts the finger marker over the slot just highlighted.
        ImageLoader.loadGif((ImageView) findCachedView(fingerViewId), ServerConfig.lhFingerImageUrl);
    }

    private final void selectFocusedItem() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // findFocus returns the view that currently holds focus inside the window.
        View focusView = decorView.findFocus();
        // Choosing the rules button reopens the rules and replays the home voice. canInteract
        // stays false, so the next centre press goes through the rules branch of onKeyDown, which
        // sets it again.
        if (focusView.getId() == R.id.guize_pic) {
            rulesShown = true;
            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            // The five options map to server list indices 0 to 4.
            switch (focusView.getId()) {
            case R.id.lh4_5_xz1:
                checkAnswer(0);
                break;
            case R.id.lh4_5_xz2:
                checkAnswer(1);
                break;
            case R.id.lh4_5_xz3:
                checkAnswer(2);
                break;
            case R.id.lh4_5_xz4:
                checkAnswer(3);
                break;
            case R.id.lh4_5_xz5:
                // 第五项也是选项（答错），否则按确认后再也不能作答
                checkAnswer(4);
            }
        }

    }

    private final void onCorrectAnswer() {
        // Stops the countdown if one was set.
        CountDownTimer countdowntimer = countDownTimer;
        if (countdowntimer != null) {
            countdowntimer.cancel();
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        // Shows the success overlay for one second; canInteract stays false meanwhile.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_succ), ServerConfig.fbsjxnsSuccessFocusImageUrl);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_succ)).setImageBitmap(null);
                // On the last step the round ends and canInteract is left false. finished is set
                // so the next centre press closes the screen, and the current score is submitted
                // and shown.
                if (LH6_7Activity.this.step == 4) {
                    LH6_7Activity.this.finished = true;
                    LH6_7Activity.this.submitGameResult(LH6_7Activity.this.score);
                    ImageLoader.loadGif((ImageView) LH6_7Activity.this.findCachedView(R.id.guize),
                            LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                                    + LH6_7Activity.this.gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView) LH6_7Activity.this.findCachedView(R.id.fenshu);
                    scoreView.setText(String.valueOf(LH6_7Activity.this.score));
                    LH6_7Activity.this.playBackgroundMusic(LH6_7Activity.this.gameBean.getData().getHrefPrefix()
                            + LH6_7Activity.this.gameBean.getData().getVoiceSuccess());
                } else {
                    // Otherwise input is unlocked and the next target is drawn; for example, step
                    // 2 becomes 3 and the third slot is highlighted.
                    LH6_7Activity.this.canInteract = true;
                    LH6_7Activity.this.step = LH6_7Activity.this.step + 1;
                    LH6_7Activity.this.showPictures();
                }

            }
        }, 1000L);
    }

    private final void onWrongAnswer() {
        // Only scores above 60 lose 5, so the floor is 60. Eight wrong answers take 100 down to
        // 60, and a ninth leaves it there.
        if (score > 60) {
            score = score - 5;
        }

        ImageLoader.loadGif((ImageView) findCachedView(R.id.lh4_5_succ), ServerConfig.fbsjxnsErrorFocusImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) LH6_7Activity.this.findCachedView(R.id.lh4_5_succ)).setImageBitmap(null);
                // Unlocks input after one second without changing the step, so the same target is
                // asked again.
                LH6_7Activity.this.canInteract = true;
            }
        }, 1000L);
    }

    /**
     * Looks each id up once and then reuses the view. A lookup that returns null is stored as null
     * and repeated on the next call, because get cannot tell it apart from a missing key.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

    /**
     * The layout is set before loadGameData, because its callback looks up views in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_lh6_7);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER. The flags are checked in the order finished, replay,
        // rulesShown, so each press does exactly one thing: close, reload, dismiss the rules or
        // answer.
        if (keyCode == 23) {
            if (this.finished) {
                this.finish();
            } else if (this.replay) {
                // Restores the flags and step of a fresh load before fetching again.
                this.replay = false;
                this.rulesShown = true;
                this.needsReset = true;
                this.step = 1;
                this.loadGameData();
            } else if (this.rulesShown) {
                ((ImageView) this.findCachedView(R.id.lh4_5_xz1)).requestFocus();
                // totalAnswer and the timer are reset only on the first dismissal after a load.
                if (this.needsReset) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.needsReset = false;
                }

                // Dismissing the rules unlocks input and hides the rules image.
                this.canInteract = true;
                this.rulesShown = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops whatever voice is still playing from the rules screen.
                this.mediaPlayer.stop();
            } else {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // canInteract drops presses while an answer's one-second feedback is running.
                if (this.canInteract) {
                    this.canInteract = false;
                    this.selectFocusedItem();
                }
            }
        }

        // The press is still passed on to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
