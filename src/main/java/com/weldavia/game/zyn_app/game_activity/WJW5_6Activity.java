/*
 * Runs a five-step ordering game driven by the D-pad center key. It fetches a game definition,
 * shows seven shuffled choice images and five target slots, and the player must pick choices whose
 * seq values are 4, 6, 5, 2 and 1, in that order, within 90 seconds. onCreate calls loadGameData,
 * whose success callback builds the view lists, focus listeners and first highlight. Each center
 * press reaches onKeyDown, which uses the finished, replay, guideFocused and awaitingInput flags
 * to exit, reload, leave the guide and start the countdown, or send the focused choice through
 * onOptionFocused to checkAnswer. Score starts at 100 and loses 5 per miss, down to 60.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * totalAnswer, resetTimer, playBackgroundMusic, mediaPlayer, uploadScore and submitGameResult are
 * used here without being declared, so they come from the superclass chain.
 */
public final class WJW5_6Activity extends BaseGameActivity {
    /**
     * The 90-second round timer. startCountdown replaces it, and it is cancelled on the final
     * correct pick and in onDestroy.
     */
    private CountDownTimer countdownTimer;
    /**
     * Cancelled when the countdown ends and returned by getTimeoutTimer; nothing in this class
     * assigns it.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Server response from the last successful load. Asset paths from its data are joined to
     * getHrefPrefix() to form the URLs loaded here.
     */
    private GameBean gameBean;
    /**
     * Target slots pic1 to pic5. Index step - 1 is the slot that is hidden when that step is
     * answered correctly.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Parallel to imageViews: pic1_sz to pic5_sz at the same indexes. Each is hidden together with
     * its slot and carries the pointer gif for the current step.
     */
    private ArrayList<ImageView> shadowImageViews;
    /**
     * Set to 0, 1, 2 and shuffled on each load; in this class it is read only by
     * getShuffleIndices.
     */
    private ArrayList<Integer> shuffleIndices;
    private ThreadLocalRandom random;
    /**
     * The first seven entries of getImagesList() after shuffling. Index i backs choice view
     * xz(i+1), so the displayed image, the focus preview and the answer check for that view all
     * read entry i.
     */
    private ArrayList<GameBean.GameData.GameImage> imageInfos;
    /**
     * Lazily created map from view id to the view found for it; findViewCached fills it.
     */
    private HashMap viewCache;

    /**
     * Current target, 1 to 5. checkAnswer compares it with the expected seq, and
     * highlightCurrentStep marks its slot.
     */
    private int step = 1;
    /**
     * Set when the fifth step is answered; the next center press then closes the activity.
     */
    private boolean finished;
    private boolean roundOver;
    /**
     * Set when the countdown runs out. The next center press resets step, score and flags and
     * reloads the game.
     */
    private boolean replay;
    private int totalSteps = 1;
    /**
     * True while the guide image is active rather than a choice. It starts true, gates the delayed
     * home voice, and makes the next center press move focus to the first choice.
     */
    private boolean guideFocused = true;
    /**
     * Makes the countdown start only on the first exit from the guide after a load or replay. It
     * does not restart when the player returns to the guide and leaves again.
     */
    private boolean firstStart = true;
    /**
     * False from a center press on a choice until the one-second feedback delay ends, so presses
     * in that window are not treated as answers.
     */
    private boolean awaitingInput = true;
    /**
     * Starts at 100, loses 5 per miss while above 60, and is submitted after the fifth correct
     * pick.
     */
    private int score = 100;

    /**
     * Starts a fresh 90-second countdown that ticks once per second. Any existing timer is
     * cancelled first, so two timers cannot both update the label and both fire onFinish.
     */
    private final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        countdownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long remainingMillis) {
                TextView v = (TextView) findViewCached(R.id.wjw5_6_time_tv);
                Intrinsics.a(v, "wjw5_6_time_tv");
                // Integer division shows whole seconds left: a tick at 89,500 ms displays 89.
                v.setText(String.valueOf(remainingMillis / 1000));
            }

            @Override
            public void onFinish() {
                // On time-out, replay makes the next center press restart from step 1 with score
                // 100. uploadScore receives 0, not the current score.
                replay = true;
                uploadScore(0);
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                roundOver = false;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                // The guide area shows the getImagesCurrent() gif as the time-out screen.
                ImageView imgView = (ImageView) findViewCached(R.id.guize);
                String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent();
                ImageLoader.loadGif(imgView, url);
            }
        };

        countdownTimer.start();
    }

    /**
     * Fetches the game definition for the id in the intent's "bundle" extra, using 0 when the
     * extra is absent, and on success builds the whole board. It is called from onCreate and again
     * on replay.
     */
    private final void loadGameData() {
        int gameId = 0;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }

        GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", gameId);

        request.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onError(Response<GameBean> response) {
                // A network or parse failure closes the game after an error toast.
                ToastUtils.showServerError(2);
                finish();
            }

            @Override
            public void onSuccess(Response<GameBean> response) {
                // Both a null response and a null body lead to the server-error toast and
                // finish().
                GameBean result = response != null ? (GameBean) response.body() : null;
                if (result != null) {
                    gameBean = (GameBean) response.body();
                    // Only code 200 builds the board. Any other code shows the server message and
                    // falls through to finish().
                    if (gameBean.getCode() == 200) {
                        shuffleIndices = CollectionsKt.arrayListOf(0, 1, 2);

                        Object temp = findViewCached(R.id.wjw5_6_pic1);
                        Intrinsics.a(temp, "wjw5_6_pic1");

                        imageViews = CollectionsKt.arrayListOf(
                                (ImageView) temp,
                                (ImageView) findViewCached(R.id.wjw5_6_pic2),
                                (ImageView) findViewCached(R.id.wjw5_6_pic3),
                                (ImageView) findViewCached(R.id.wjw5_6_pic4),
                                (ImageView) findViewCached(R.id.wjw5_6_pic5)
                        );

                        shadowImageViews = CollectionsKt.arrayListOf(
                                (ImageView) findViewCached(R.id.wjw5_6_pic1_sz),
                                (ImageView) findViewCached(R.id.wjw5_6_pic2_sz),
                                (ImageView) findViewCached(R.id.wjw5_6_pic3_sz),
                                (ImageView) findViewCached(R.id.wjw5_6_pic4_sz),
                                (ImageView) findViewCached(R.id.wjw5_6_pic5_sz)
                        );
                        // count is the last index, 4. The loop makes all five slots and shadows
                        // visible again, which a replay reload needs because checkAnswer hides
                        // them one by one.
                        int count = imageViews.size() - 1;
                        if (count >= 0) {
                            for (int i = 0; ; ++i) {
                                Object choice = imageViews.get(i);
                                Intrinsics.a(choice, "ivList[i]");
                                ((ImageView) choice).setVisibility(View.VISIBLE);

                                choice = shadowImageViews.get(i);
                                Intrinsics.a(choice, "ivList1[i]");
                                ((ImageView) choice).setVisibility(View.VISIBLE);
                                if (i == count) {
                                    break;
                                }
                            }
                        }

                        Collections.shuffle(shuffleIndices);

                        // Requires at least seven images in getImagesList(); get(6) throws on
                        // fewer. Entries after the seventh are not used.
                        imageInfos = CollectionsKt.arrayListOf(
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(0),
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(1),
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(2),
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(3),
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(4),
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(5),
                                (GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(6)
                        );

                        // Shuffling changes which xz view holds which image on each load. Answers
                        // are therefore checked by seq, not by position.
                        Collections.shuffle(imageInfos);
                        ImageView guizei;
                        String imgPrefix;

                        // The guide area gets the getImages() gif, and the bj background gets
                        // getBgImages().
                        String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getImages();
                        guizei = (ImageView) findViewCached(R.id.guize);
                        imgPrefix = url;
                        ImageLoader.loadGif(guizei, imgPrefix);
                        guizei = (ImageView) findViewCached(R.id.bj);
                        url = gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages();
                        ImageLoader.loadGif(guizei, url);

                        // Choice view xzN gets the image of imageInfos entry N-1, matching the
                        // index onOptionFocused passes to checkAnswer.
                        int idx0 = 0;
                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz1);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(idx0).getImage();
                        ImageLoader.loadGif(guizei, url);

                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz2);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(1).getImage();
                        ImageLoader.loadGif(guizei, url);

                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz3);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(2).getImage();
                        ImageLoader.loadGif(guizei, url);

                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz4);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(3).getImage();
                        ImageLoader.loadGif(guizei, url);

                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz5);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(4).getImage();
                        ImageLoader.loadGif(guizei, url);

                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz6);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(5).getImage();
                        ImageLoader.loadGif(guizei, url);

                        guizei = (ImageView) findViewCached(R.id.wjw5_6_xz7);
                        url = gameBean.getData().getHrefPrefix() + imageInfos.get(6).getImage();
                        ImageLoader.loadGif(guizei, url);

                        ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_time_iv), ServerConfig.wjwTimeImageUrl);
                        // The intro voice plays at once. After 1.5 s the home voice is played only
                        // if guideFocused is still true, so it is skipped once the player has
                        // entered the choices.
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (!guideFocused) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500);

                        // The rule image shows the rule gif while focused and is cleared when
                        // focus leaves.
                        Object temp1 = (View) findViewCached(R.id.guize_pic);
                        Intrinsics.a(temp1, "guize_pic");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.wjwRuleImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.guize_pic)).setImageBitmap(null);
                                }
                            }
                        });

                        // Focus on a choice shows the getImageShow() gif from the same imageInfos
                        // index plus a finger gif. Losing focus clears both, so only the focused
                        // choice is decorated; the other six listeners follow the same pattern.
                        temp1 = (View) findViewCached(R.id.wjw5_6_xz1);
                        Intrinsics.a(temp1, "wjw5_6_xz1");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz1_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(0).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz1_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz1_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        });

                        temp1 = (View) findViewCached(R.id.wjw5_6_xz2);
                        Intrinsics.a(temp1, "wjw5_6_xz2");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz2_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(1).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz2_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz2_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        });

                        temp1 = (View) findViewCached(R.id.wjw5_6_xz3);
                        Intrinsics.a(temp1, "wjw5_6_xz3");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz3_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(2).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz3_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz3_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        });

                        temp1 = (View) findViewCached(R.id.wjw5_6_xz4);
                        Intrinsics.a(temp1, "wjw5_6_xz4");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz4_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(3).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz4_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz4_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz4_sz)).setImageBitmap(null);
                                }
                            }
                        });

                        temp1 = (View) findViewCached(R.id.wjw5_6_xz5);
                        Intrinsics.a(temp1, "wjw5_6_xz5");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz5_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(4).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz5_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz5_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz5_sz)).setImageBitmap(null);
                                }
                            }
                        });

                        temp1 = (View) findViewCached(R.id.wjw5_6_xz6);
                        Intrinsics.a(temp1, "wjw5_6_xz6");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz6_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(5).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz6_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz6_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz6_sz)).setImageBitmap(null);
                                }
                            }
                        });

                        temp1 = (View) findViewCached(R.id.wjw5_6_xz7);
                        Intrinsics.a(temp1, "wjw5_6_xz7");

                        ((View) temp1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz7_pic1), gameBean.getData().getHrefPrefix() + imageInfos.get(6).getImageShow());
                                    ImageLoader.loadGif((ImageView) findViewCached(R.id.wjw5_6_xz7_sz), ServerConfig.wjwFingerImageUrl);
                                } else {
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz7_pic1)).setImageBitmap(null);
                                    ((ImageView) findViewCached(R.id.wjw5_6_xz7_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Marks slot 1 before any input, since step is 1 after a load or replay.
                        // The return skips the finish() below, which only the error branches
                        // reach.
                        highlightCurrentStep();
                        return;
                    } else {
                        ToastUtils.showMessage(gameBean.getMessage());
                    }
                } else {
                    ToastUtils.showServerError(1);
                }
                // Reached from the non-200 branch and the null-response branch.
                finish();
            }
        });
    }

    /**
     * Resets all five slots to the plain select gif and clears every pointer. It then gives the
     * slot for step the focus gif and its shadow the point gif. For a step outside 1 to 5, such as
     * 6, only the reset happens.
     */
    private final void highlightCurrentStep() {
        int id1 = R.id.wjw5_6_pic1;
        int idSz;

        ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectImageUrl);

        id1 = R.id.wjw5_6_pic2;
        ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectImageUrl);

        id1 = R.id.wjw5_6_pic3;
        ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectImageUrl);

        id1 = R.id.wjw5_6_pic4;
        ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectImageUrl);

        id1 = R.id.wjw5_6_pic5;
        ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectImageUrl);

        id1 = R.id.wjw5_6_pic1_sz;
        ((ImageView) findViewCached(id1)).setImageBitmap(null);

        id1 = R.id.wjw5_6_pic2_sz;
        ((ImageView) findViewCached(id1)).setImageBitmap(null);

        id1 = R.id.wjw5_6_pic3_sz;
        ((ImageView) findViewCached(id1)).setImageBitmap(null);

        id1 = R.id.wjw5_6_pic4_sz;
        ((ImageView) findViewCached(id1)).setImageBitmap(null);

        id1 = R.id.wjw5_6_pic5_sz;
        ((ImageView) findViewCached(id1)).setImageBitmap(null);

        switch (step) {
            case 1:
                id1 = R.id.wjw5_6_pic1;
                ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectFocusImageUrl);
                idSz = R.id.wjw5_6_pic1_sz;
                break;
            case 2:
                id1 = R.id.wjw5_6_pic2;
                ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectFocusImageUrl);
                idSz = R.id.wjw5_6_pic2_sz;
                break;
            case 3:
                id1 = R.id.wjw5_6_pic3;
                ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectFocusImageUrl);
                idSz = R.id.wjw5_6_pic3_sz;
                break;
            case 4:
                id1 = R.id.wjw5_6_pic4;
                ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectFocusImageUrl);
                idSz = R.id.wjw5_6_pic4_sz;
                break;
            case 5:
                id1 = R.id.wjw5_6_pic5;
                ImageLoader.loadGif((ImageView) findViewCached(id1), ServerConfig.wjwSelectFocusImageUrl);
                idSz = R.id.wjw5_6_pic5_sz;
                break;
            default:
                return;
        }

        // Every case that doesn't return sets idSz, so it always names the shadow of the
        // highlighted slot here.
        ImageView target = ((ImageView) findViewCached(idSz));
        String url = ServerConfig.wjwPointGifUrl;
        ImageLoader.loadGif(target, url);
    }

    /**
     * Acts on whatever view holds window focus when center is pressed. The rule image returns to
     * the guide; a choice xz1 to xz7 is mapped to its imageInfos index and its _succ overlay, then
     * checked.
     */
    private final void onOptionFocused() {
        Window win = getWindow();
        Intrinsics.a(win, "window");
        View decor = win.getDecorView();
        Intrinsics.a(decor, "window.decorView");
        View focus = decor.findFocus();
        Intrinsics.a(focus, "focusView");
        // Returning to the guide sets guideFocused and replays the home voice. The next press
        // re-enters the choices without restarting the countdown, because firstStart is already
        // false.
        if (focus.getId() == R.id.guize_pic) {
            guideFocused = true;
            ImageView imgView = (ImageView) findViewCached(R.id.guize);
            String url = gameBean.getData().getHrefPrefix() + gameBean.getData().getImages();
            ImageLoader.loadGif(imgView, url);
            String voice = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome();
            playBackgroundMusic(voice);
        } else {
            int choiceIdx = 0;
            int viewId = 0;
            switch (focus.getId()) {
                case R.id.wjw5_6_xz1:
                    choiceIdx = 0;
                    viewId = R.id.wjw5_6_xz1_succ;
                    break;
                case R.id.wjw5_6_xz2:
                    choiceIdx = 1;
                    viewId = R.id.wjw5_6_xz2_succ;
                    break;
                case R.id.wjw5_6_xz3:
                    choiceIdx = 2;
                    viewId = R.id.wjw5_6_xz3_succ;
                    break;
                case R.id.wjw5_6_xz4:
                    choiceIdx = 3;
                    viewId = R.id.wjw5_6_xz4_succ;
                    break;
                case R.id.wjw5_6_xz5:
                    choiceIdx = 4;
                    viewId = R.id.wjw5_6_xz5_succ;
                    break;
                case R.id.wjw5_6_xz6:
                    choiceIdx = 5;
                    viewId = R.id.wjw5_6_xz6_succ;
                    break;
                case R.id.wjw5_6_xz7:
                    choiceIdx = 6;
                    viewId = R.id.wjw5_6_xz7_succ;
                    break;
                default:
                    // Any other focused view leaves the answer unchecked.
                    return;
            }

            Object temp = findViewCached(viewId);
            Intrinsics.a(temp, "wjw5_6_xz");
            // The _succ overlay, not the choice view itself, receives the success or error gif.
            checkAnswer(choiceIdx, (ImageView) temp);
        }
    }

    /**
     * Counts the attempt in totalAnswer, then accepts the choice only if its seq equals the value
     * fixed for the current step: 4, 6, 5, 2 and 1 for steps 1 to 5. seq is parsed through its
     * string form, so 6 and "6.0" both give 6. A non-numeric seq throws NumberFormatException.
     */
    private final void checkAnswer(int choiceIdx, final ImageView selectedIv) {
        totalAnswer++;

        if (step == 1) {
            // Example: at step 1, a choice with seq 4.0 hides slot index 0 and its shadow. A
            // choice with seq 6.0 fails here, matches none of the later blocks because step is 1,
            // and goes to onWrongAnswer.
            if ((int) Double.parseDouble(imageInfos.get(choiceIdx).getSeq().toString()) == 4) {
                ArrayList<ImageView> targetList = imageViews;
                ImageView targetStepView = targetList.get(step - 1);
                Intrinsics.a(targetStepView, "ivList[setp-1]");
                targetStepView.setVisibility(View.GONE);
                ArrayList<ImageView> shadowList = shadowImageViews;
                ImageView shadowStepView = shadowList.get(step - 1);
                Intrinsics.a(shadowStepView, "ivList1[setp-1]");
                shadowStepView.setVisibility(View.GONE);
                onCorrectAnswer(selectedIv);
                return;
            }
        }

        // Each block tests a different step value, so at most one can match, and a match returns
        // before onWrongAnswer.
        if (step == 2) {
            if ((int) Double.parseDouble(imageInfos.get(choiceIdx).getSeq().toString()) == 6) {
                ArrayList<ImageView> targetList = imageViews;
                ImageView targetStepView = targetList.get(step - 1);
                Intrinsics.a(targetStepView, "ivList[setp-1]");
                targetStepView.setVisibility(View.GONE);
                ArrayList<ImageView> shadowList = shadowImageViews;
                ImageView shadowStepView = shadowList.get(step - 1);
                Intrinsics.a(shadowStepView, "ivList1[setp-1]");
                shadowStepView.setVisibility(View.GONE);
                onCorrectAnswer(selectedIv);
                return;
            }
        }

        if (step == 3) {
            if ((int) Double.parseDouble(imageInfos.get(choiceIdx).getSeq().toString()) == 5) {
                ArrayList<ImageView> targetList = imageViews;
                ImageView targetStepView = targetList.get(step - 1);
                Intrinsics.a(targetStepView, "ivList[setp-1]");
                targetStepView.setVisibility(View.GONE);
                ArrayList<ImageView> shadowList = shadowImageViews;
                ImageView shadowStepView = shadowList.get(step - 1);
                Intrinsics.a(shadowStepView, "ivList1[setp-1]");
                shadowStepView.setVisibility(View.GONE);
                onCorrectAnswer(selectedIv);
                return;
            }
        }

        if (step == 4) {
            if ((int) Double.parseDouble(imageInfos.get(choiceIdx).getSeq().toString()) == 2) {
                ArrayList<ImageView> targetList = imageViews;
                ImageView targetStepView = targetList.get(step - 1);
                Intrinsics.a(targetStepView, "ivList[setp-1]");
                targetStepView.setVisibility(View.GONE);
                ArrayList<ImageView> shadowList = shadowImageViews;
                ImageView shadowStepView = shadowList.get(step - 1);
                Intrinsics.a(shadowStepView, "ivList1[setp-1]");
                shadowStepView.setVisibility(View.GONE);
                onCorrectAnswer(selectedIv);
                return;
            }
        }

        if (step == 5) {
            if ((int) Double.parseDouble(imageInfos.get(choiceIdx).getSeq().toString()) == 1) {
                ArrayList<ImageView> targetList = imageViews;
                ImageView targetStepView = targetList.get(step - 1);
                Intrinsics.a(targetStepView, "ivList[setp-1]");
                targetStepView.setVisibility(View.GONE);
                ArrayList<ImageView> shadowList = shadowImageViews;
                ImageView shadowStepView = shadowList.get(step - 1);
                Intrinsics.a(shadowStepView, "ivList1[setp-1]");
                shadowStepView.setVisibility(View.GONE);
                onCorrectAnswer(selectedIv);
                return;
            }
        }

        // Reached when no block matched, including any step outside 1 to 5.
        onWrongAnswer(selectedIv);
    }

    /**
     * Plays the correct voice and shows the success gif on the overlay. After one second it either
     * ends the game at step 5 or advances step and redraws the highlight. Input stays locked
     * during that second because awaitingInput is reopened only in the non-final branch.
     */
    private final void onCorrectAnswer(final ImageView selectedIv) {
        String voice = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect();
        playBackgroundMusic(voice);

        String gifUrl = ServerConfig.wjwSuccessFocusImageUrl;
        ImageLoader.loadGif(selectedIv, gifUrl);

        (new android.os.Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                selectedIv.setImageBitmap(null);
                // At step 5, awaitingInput stays false and finished takes over, so the next center
                // press just exits.
                if (step == 5) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    finished = true;
                    // The submitted score reflects earlier misses. Example: two misses before
                    // finishing submit 90.
                    submitGameResult(score);

                    String picUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus();
                    ImageView img = (ImageView) findViewCached(R.id.guize);
                    ImageLoader.loadGif(img, picUrl);

                    TextView v = (TextView) findViewCached(R.id.fenshu);
                    Intrinsics.a(v, "fenshu");
                    v.setText(String.valueOf(score));
                    String voice = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess();
                    playBackgroundMusic(voice);
                } else {
                    // Reopening input and increasing step before highlightCurrentStep moves the
                    // mark. For example, step 2 becomes 3 and pic3 gets the focus gif.
                    awaitingInput = true;

                    ++step;

                    highlightCurrentStep();
                }
            }
        }, 1000);
    }

    /**
     * Shows the error gif and voice, then clears the overlay and reopens input after one second.
     * The score is lowered at once, before that delay.
     */
    private final void onWrongAnswer(final ImageView selectedIv) {
        ImageLoader.loadGif(selectedIv, ServerConfig.wjwErrorFocusImageUrl);
        String voice = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError();
        playBackgroundMusic(voice);

        (new android.os.Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                selectedIv.setImageBitmap(null);
                awaitingInput = true;
            }
        }, 1000);

        // Score drops by 5 only while above 60: 100, 95, …, 65, 60. Further misses keep it at 60,
        // so eight misses reach the floor.
        if (score > 60) {
            score -= 5;
        }
    }

    /**
     * Looks the id up in viewCache and falls back to findViewById, storing what it finds. A null
     * result is stored too, but because get then returns null, the id is looked up again on the
     * next call.
     */
    public View findViewCached(int id) {
        View retval;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key for both get and put.
        retval = (View) this.viewCache.get(id);
        if (retval == null) {
            retval = this.findViewById(id);
            this.viewCache.put(id, retval);
        }

        return retval;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before loadGameData so that the views it looks up exist.
        setContentView(R.layout.act_wjw5_6);

        this.random = java.util.concurrent.ThreadLocalRandom.current();

        this.loadGameData();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks and onFinish don't run against a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only key code 23, the D-pad center key. Every key, handled or not, is also
        // passed to super.onKeyDown, whose result is returned.
        Intrinsics.b(event, "event");

        if (keyCode == 23) {
            // Order matters: finished is checked before replay, then guideFocused, and only after
            // those is the press treated as an answer.
            if (finished) {
                finish();
            } else if (replay) {
                // Resets round state before reloading; loadGameData makes all slots visible again
                // and reshuffles the choices.
                replay = false;
                guideFocused = true;
                firstStart = true;
                step = 1;
                score = 100;
                loadGameData();
            } else if (guideFocused) {
                // Before the load succeeds, imageInfos is null, so leaving the guide is refused.
                if (imageInfos == null) {
                    return super.onKeyDown(keyCode, event);
                }
                ((ImageView) findViewCached(R.id.wjw5_6_xz1)).requestFocus();
                // The first exit from the guide after a load starts the 90-second countdown,
                // zeroes totalAnswer and calls resetTimer. Later exits skip this block.
                if (firstStart) {
                    startCountdown();
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                }
                awaitingInput = true;
                guideFocused = false;
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                // Stops the guide voice as play moves to the choices.
                mediaPlayer.stop();
            } else {
                ImageView imgGuide = (ImageView) findViewCached(R.id.guize);
                imgGuide.setImageBitmap(null);
                // A press during the one-second feedback delay finds awaitingInput false and is
                // ignored. Otherwise the flag is cleared before the focused choice is checked.
                if (awaitingInput) {
                    awaitingInput = false;
                    onOptionFocused();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * These static accessors let code outside the class read and write private fields by passing
     * the activity explicitly. Setters store the value as given.
     */
    public static final CountDownTimer getTimeoutTimer(WJW5_6Activity activity) {
        return activity.timeoutTimer;
    }

    public static final void setStep(WJW5_6Activity activity, int step) {
        activity.step = step;
    }

    public static final void setGameBean(WJW5_6Activity activity, GameBean bean) {
        activity.gameBean = bean;
    }

    public static final void setShuffleIndices(WJW5_6Activity activity, ArrayList list) {
        activity.shuffleIndices = list;
    }

    public static final void setReplay(WJW5_6Activity activity, boolean replay) {
        activity.replay = replay;
    }

    /**
     * Getters for reference fields call Intrinsics.b with a label when the field is null, then
     * return the field.
     */
    public static final GameBean getGameBean(WJW5_6Activity activity) {
        GameBean bean = activity.gameBean;
        if (bean == null) {
            Intrinsics.b("gameBean");
        }

        return bean;
    }

    public static final void setImageViews(WJW5_6Activity activity, ArrayList list) {
        activity.imageViews = list;
    }

    public static final void setRoundOver(WJW5_6Activity activity, boolean roundOver) {
        activity.roundOver = roundOver;
    }

    public static final ArrayList getShuffleIndices(WJW5_6Activity activity) {
        ArrayList list = activity.shuffleIndices;
        if (list == null) {
            Intrinsics.b("list");
        }

        return list;
    }

    public static final void setShadowImageViews(WJW5_6Activity activity, ArrayList list) {
        activity.shadowImageViews = list;
    }

    public static final ArrayList getShadowImageViews(WJW5_6Activity activity) {
        ArrayList list = activity.shadowImageViews;
        if (list == null) {
            Intrinsics.b("ivList1");
        }

        return list;
    }

    public static final void setImageInfos(WJW5_6Activity activity, ArrayList list) {
        activity.imageInfos = list;
    }

    public static final void setFinished(WJW5_6Activity activity, boolean finished) {
        activity.finished = finished;
    }

    public static final ArrayList getImageViews(WJW5_6Activity activity) {
        ArrayList list = activity.imageViews;
        if (list == null) {
            Intrinsics.b("ivList");
        }

        return list;
    }

    public static final ArrayList getImageInfos(WJW5_6Activity activity) {
        ArrayList list = activity.imageInfos;
        if (list == null) {
            Intrinsics.b("lists");
        }

        return list;
    }

    public static final boolean isGuideFocused(WJW5_6Activity activity) {
        return activity.guideFocused;
    }

    public static final void setAwaitingInput(WJW5_6Activity activity, boolean awaitingInput) {
        activity.awaitingInput = awaitingInput;
    }

    /**
     * Lets outside code redraw the slot highlight for the current step.
     */
    public static final void highlightCurrentStep(WJW5_6Activity activity) {
        activity.highlightCurrentStep();
    }

    public static final int getStep(WJW5_6Activity activity) {
        return activity.step;
    }

    /**
     * Returns the live score, which still reflects deductions made during the current round.
     */
    public static final int getScore(WJW5_6Activity activity) {
        return activity.score;
    }
}
