/*
 * Runs a five-round picture-matching game for a remote-controlled screen. It fetches a GameBean
 * for the id passed in the launching intent, shuffles the five question indices, and shows one
 * question image with four answer images per round. The center key, handled in onKeyDown, first
 * dismisses the guide screen and then submits whichever answer tile or rule button has focus.
 * handleFocusedSelection maps the focused tile to an answer slot, checkAnswer compares sequence
 * values, and showCorrect or showWrong play feedback and, after one second, advance the round or
 * reopen input. The fields step, score, list, inputEnabled, guideActive and finished are shared
 * state, and loadGameData must succeed before the other methods read gameBean or list.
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

/**
 * playBackgroundMusic, submitGameResult, resetTimer, mediaPlayer and totalAnswer are not declared
 * here, so they are inherited from BaseGameActivity and used as its shared audio, scoring and
 * timing state.
 */
public final class SQDMF5_6Activity extends BaseGameActivity {
    /**
     * Maps a view id to the View found for it; it is created and filled lazily by findCachedView.
     */
    private HashMap _$_findViewCache;
    /**
     * Set only after the fifth correct answer, so the next center press closes the activity
     * instead of playing on.
     */
    private boolean finished;
    private int flag = 1;
    private GameBean gameBean;
    /**
     * True while the guide screen is showing; a center press in this state only dismisses the
     * guide and never submits an answer.
     */
    private boolean guideActive = true;
    /**
     * Acts as a lock: onKeyDown clears it before submitting, and the delayed runnables in
     * showWrong and showCorrect set it again, so presses during the one-second feedback are
     * ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Holds a shuffled permutation of 0..4; entry step-1 is the question index used for the
     * current round.
     */
    private ArrayList<Integer> list;
    private boolean replay;
    /**
     * True until the guide is first dismissed; that first dismissal resets totalAnswer and calls
     * resetTimer, and later dismissals skip both.
     */
    private boolean openGuide = true;
    /**
     * Starts at 100 and is lowered by showWrong, never below 60; it is the value submitted and
     * displayed at the end.
     */
    private int score = 100;
    /**
     * The 1-based round number, 1 to 5, used as list.get(step - 1); it only grows in showCorrect.
     */
    private int step = 1;
    /**
     * Cancelled in showCorrect when non-null, so a running countdown stops as soon as a round is
     * answered correctly.
     */
    private CountDownTimer timer;
    private ThreadLocalRandom random;

    /**
     * Static accessor that lets the anonymous callbacks below read gameBean, running the same null
     * check as the instance methods before returning it.
     */
    public static final /* synthetic */ GameBean getGameBean$p(SQDMF5_6Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        return gameBean;
    }

    /**
     * Decides whether answer slot i (0 to 3) of the current round is right, by comparing that
     * answer image's seq with the question image's seq, then hands imageView, the slot's overlay,
     * to the matching feedback method.
     */
    private final void checkAnswer(int i, ImageView imageView) {
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        ArrayList<Integer> arrayList = this.list;
        if (arrayList == null) {
            e.b("list");
        }
        // With step 1, list.get(0) = 3 and i = 2, the answer index is 3 * 4 + 5 + 2 = 19, and its
        // seq is compared with that of image 3, the question image of this round.
        boolean isCorrect = e.a(imagesList.get((arrayList.get(step - 1).intValue() * 4) + 5 + i).getSeq(),
                gameBean.getData().getImagesList().get(arrayList.get(step - 1)).getSeq());
        // The step is not changed here; showCorrect alone advances it, and a wrong answer keeps
        // the same question on screen.
        if (isCorrect) {
            showCorrect(imageView);
        } else {
            showWrong(imageView);
        }
    }

    /**
     * Plays the correct-answer voice and success animation over the chosen tile, then after one
     * second either ends the game on round 5 or moves to the next round.
     */
    private final void showCorrect(ImageView imageView) {
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        sb.append(data.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        sb.append(data2.getVoiceCorrect());
        playBackgroundMusic(sb.toString());
        // The animation goes into the slot's overlay view, not the answer image itself, so
        // clearing it later leaves the answer image intact.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.successGifAltUrl);

        // The one-second delay lets the success feedback finish before the images for the next
        // round replace the current ones.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // step 5 is the last entry of the five-element list, so reaching it here means all
                // rounds have been answered.
                if (step == 5) {
                    finished = true;
                    // The final score goes through submitGameResult, the focus image goes into the
                    // guide view and the number goes into fenshu; inputEnabled is left false, so
                    // only the finished branch of onKeyDown still reacts.
                    submitGameResult(score);
                    ImageLoader.loadGif(
                            (ImageView) findCachedView(R.id.guize),
                            getGameBean$p(SQDMF5_6Activity.this).getData().getHrefPrefix()
                                    + getGameBean$p(SQDMF5_6Activity.this).getData().getImagesFocus());
                    TextView fenshu = (TextView) findCachedView(R.id.fenshu);
                    e.a(fenshu, "fenshu");
                    fenshu.setText((CharSequence) String.valueOf(score));
                    playBackgroundMusic(
                            getGameBean$p(SQDMF5_6Activity.this).getData().getHrefPrefix()
                                    + getGameBean$p(SQDMF5_6Activity.this).getData().getVoiceSuccess());
                } else {
                    // Input is re-enabled before showStepImages so the player can answer the new
                    // round as soon as its images are requested.
                    inputEnabled = true;
                    step = step + 1;
                    showStepImages();
                }
            }
        }, 1000L);
    }

    /**
     * Lowers the score, shows the error animation on the chosen tile and plays the error voice;
     * after one second the overlay is cleared and input reopens for another try at the same
     * question.
     */
    private final void showWrong(ImageView imageView) {
        int i = score;
        // The score falls 5 per wrong answer only while it is above 60: 100 becomes 95 after one
        // miss, and after eight misses it is 60 and stays there.
        if (i > 60) {
            score = i - 5;
        }
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.errorGif11Url);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        sb.append(data.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        sb.append(data2.getVoiceError());
        playBackgroundMusic(sb.toString());

        // Only the overlay and the input lock are reset; step and the images stay the same, so the
        // player retries the current round.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000L);
    }

    /**
     * Requests the game data for the id in the intent's "bundle" extra and, on a 200 response,
     * builds the round order, loads all static images, shows round one and wires the focus
     * highlighting.
     */
    private final void loadGameData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0 to the server rather than failing before the request.
        int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        GameBean gameBean = null;
                        // An empty body or a null response shows server error 1 and closes the
                        // activity, so the later code can read gameBean without further checks.
                        if ((response != null ? response.body() : null) == null) {
                            ToastUtils.showServerError(1);
                            SQDMF5_6Activity.this.finish();
                        } else {
                            SQDMF5_6Activity activity = SQDMF5_6Activity.this;
                            if (response != null) {
                                gameBean = response.body();
                            }
                            e.a(gameBean, "response?.body()");
                            activity.gameBean = gameBean;
                            // Only code 200 starts the game; any other code shows the server's
                            // message and closes the activity.
                            if (SQDMF5_6Activity.getGameBean$p(SQDMF5_6Activity.this).getCode() == 200) {
                                // five questions in random order
                                SQDMF5_6Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3, 4});
                                // Shuffling here sets the order of the five rounds; because a
                                // replay calls loadGameData again, each replay gets a new order.
                                Collections.shuffle(SQDMF5_6Activity.this.list);

                                // The guide view first shows the rules image; onKeyDown clears it
                                // when the guide is dismissed, and handleFocusedSelection can show
                                // it again.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize),
                                        getGameBean$p(SQDMF5_6Activity.this).getData().getHrefPrefix()
                                                + getGameBean$p(SQDMF5_6Activity.this).getData().getImages());

                                // 背景图
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.bj),
                                        getGameBean$p(SQDMF5_6Activity.this).getData().getHrefPrefix()
                                                + getGameBean$p(SQDMF5_6Activity.this).getData().getBgImages());

                                // The frame images and the four tile backgrounds come from fixed
                                // ServerConfig addresses, not from the game data.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.sqdmf_pic1),
                                        ServerConfig.sqdmfFocusBg1ImageUrl);

                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                        ServerConfig.ruleImageAlt2Url);

                                ImageLoader.loadGif(
                                        (ImageView) findCachedView(R.id.sqdmf_xz1_pic1),
                                        ServerConfig.sqdmfFocusBg2ImageUrl);
                                ImageLoader.loadGif(
                                        (ImageView) findCachedView(R.id.sqdmf_xz2_pic1),
                                        ServerConfig.sqdmfFocusBg2ImageUrl);
                                ImageLoader.loadGif(
                                        (ImageView) findCachedView(R.id.sqdmf_xz3_pic1),
                                        ServerConfig.sqdmfFocusBg2ImageUrl);
                                ImageLoader.loadGif(
                                        (ImageView) findCachedView(R.id.sqdmf_xz4_pic1),
                                        ServerConfig.sqdmfFocusBg2ImageUrl);

                                // Must run after list is assigned above, because showStepImages
                                // indexes list with step - 1.
                                showStepImages();

                                playBackgroundMusic(
                                        getGameBean$p(SQDMF5_6Activity.this).getData().getHrefPrefix()
                                                + getGameBean$p(SQDMF5_6Activity.this).getData().getVoice());

                                // After 1.5 seconds the home voice plays only if the guide is
                                // still open, so a player who has already dismissed it does not
                                // hear it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (guideActive) {
                                            playBackgroundMusic(
                                                    getGameBean$p(SQDMF5_6Activity.this).getData().getHrefPrefix()
                                                            + getGameBean$p(SQDMF5_6Activity.this).getData().getVoiceHome());
                                        }
                                    }
                                }, 1500L);

                                ImageView guizePic = (ImageView) findCachedView(R.id.guize_pic);
                                e.a(guizePic, "guize_pic");
                                // Swaps the rule button between its focused and normal image as
                                // focus enters and leaves it.
                                guizePic.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                                    ServerConfig.ruleFocusAlt2Url);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic),
                                                    ServerConfig.ruleImageAlt2Url);
                                        }
                                    }
                                });

                                ImageView sqdmfXz1Pic1 = (ImageView) findCachedView(R.id.sqdmf_xz1_pic1);
                                e.a(sqdmfXz1Pic1, "sqdmf_xz1_pic1");
                                // Each answer tile shows a highlight in its pic2 view while
                                // focused and clears it on focus loss, so the highlight always
                                // marks the tile a center press would submit.
                                sqdmfXz1Pic1.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sqdmf_xz1_pic2),
                                                    ServerConfig.sqdmfFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.sqdmf_xz1_pic2))
                                                    .setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView sqdmfXz2Pic1 = (ImageView) findCachedView(R.id.sqdmf_xz2_pic1);
                                e.a(sqdmfXz2Pic1, "sqdmf_xz2_pic1");
                                sqdmfXz2Pic1.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sqdmf_xz2_pic2),
                                                    ServerConfig.sqdmfFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.sqdmf_xz2_pic2))
                                                    .setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView sqdmfXz3Pic1 = (ImageView) findCachedView(R.id.sqdmf_xz3_pic1);
                                e.a(sqdmfXz3Pic1, "sqdmf_xz3_pic1");
                                sqdmfXz3Pic1.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sqdmf_xz3_pic2),
                                                    ServerConfig.sqdmfFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.sqdmf_xz3_pic2))
                                                    .setImageBitmap(null);
                                        }
                                    }
                                });

                                ImageView sqdmfXz4Pic1 = (ImageView) findCachedView(R.id.sqdmf_xz4_pic1);
                                e.a(sqdmfXz4Pic1, "sqdmf_xz4_pic1");
                                sqdmfXz4Pic1.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                                    @Override
                                    public final void onFocusChange(View view, boolean z) {
                                        if (z) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.sqdmf_xz4_pic2),
                                                    ServerConfig.sqdmfFocusImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.sqdmf_xz4_pic2))
                                                    .setImageBitmap(null);
                                        }
                                    }
                                });

                                ((ImageView) findCachedView(R.id.sqdmf_xz1_pic1)).requestFocus();
                            } else {
                                // The response reached the app but was refused, so the server's
                                // own message is shown before the activity closes.
                                ToastUtils.showMessage(getGameBean$p(SQDMF5_6Activity.this).getMessage());
                                SQDMF5_6Activity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request shows server error 2, telling it apart from the
                        // empty-body case, and closes the activity.
                        ToastUtils.showServerError(2);
                        SQDMF5_6Activity.this.finish();
                    }
                });
    }

    /**
     * Loads the question image and the four answer images of the current round; the answer images
     * are loaded only when the list is long enough to hold all four.
     */
    private final void showStepImages() {
        ImageView imageView = (ImageView) findCachedView(R.id.sqdmf_pic2);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        sb.append(data.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        e.a(data2, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data2.getImagesList();
        ArrayList<Integer> arrayList = this.list;
        if (arrayList == null) {
            e.b("list");
        }
        // The question image of the round is at index list.get(step - 1), one of the first five
        // entries of the image list.
        sb.append(imagesList.get(arrayList.get(step - 1)).getImage());
        ImageLoader.loadGif(imageView, sb.toString());
        ArrayList<Integer> arrayList2 = this.list;
        if (arrayList2 == null) {
            e.b("list");
        }
        // the four answer images of a question follow the five question images
        int intValue = (arrayList2.get(step - 1).intValue() * 4) + 5;
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            e.b("gameBean");
        }
        GameBean.GameData data3 = gameBean3.getData();
        e.a(data3, "gameBean.data");
        // For question 2 the first answer index is 2 * 4 + 5 = 13, so slots 13 to 16 are needed
        // and the list must hold at least 17 images; if it does not, the four answer views keep
        // their previous images.
        if (data3.getImagesList().size() > intValue + 3) {
            ImageView imageView2 = (ImageView) findCachedView(R.id.sqdmf_xz1_pic3);
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data4 = gameBean4.getData();
            e.a(data4, "gameBean.data");
            sb2.append(data4.getHrefPrefix());
            GameBean gameBean5 = this.gameBean;
            if (gameBean5 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data5 = gameBean5.getData();
            e.a(data5, "gameBean.data");
            List<GameBean.GameData.GameImage> imagesList2 = data5.getImagesList();
            sb2.append(imagesList2.get(intValue).getImage());
            ImageLoader.loadGif(imageView2, sb2.toString());
            ImageView imageView3 = (ImageView) findCachedView(R.id.sqdmf_xz2_pic3);
            StringBuilder sb3 = new StringBuilder();
            GameBean gameBean6 = this.gameBean;
            if (gameBean6 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data6 = gameBean6.getData();
            e.a(data6, "gameBean.data");
            sb3.append(data6.getHrefPrefix());
            GameBean gameBean7 = this.gameBean;
            if (gameBean7 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data7 = gameBean7.getData();
            e.a(data7, "gameBean.data");
            List<GameBean.GameData.GameImage> imagesList3 = data7.getImagesList();
            sb3.append(imagesList3.get(intValue + 1).getImage());
            ImageLoader.loadGif(imageView3, sb3.toString());
            ImageView imageView4 = (ImageView) findCachedView(R.id.sqdmf_xz3_pic3);
            StringBuilder sb4 = new StringBuilder();
            GameBean gameBean8 = this.gameBean;
            if (gameBean8 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data8 = gameBean8.getData();
            e.a(data8, "gameBean.data");
            sb4.append(data8.getHrefPrefix());
            GameBean gameBean9 = this.gameBean;
            if (gameBean9 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data9 = gameBean9.getData();
            e.a(data9, "gameBean.data");
            List<GameBean.GameData.GameImage> imagesList4 = data9.getImagesList();
            sb4.append(imagesList4.get(intValue + 2).getImage());
            ImageLoader.loadGif(imageView4, sb4.toString());
            ImageView imageView5 = (ImageView) findCachedView(R.id.sqdmf_xz4_pic3);
            StringBuilder sb5 = new StringBuilder();
            GameBean gameBean10 = this.gameBean;
            if (gameBean10 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data10 = gameBean10.getData();
            e.a(data10, "gameBean.data");
            sb5.append(data10.getHrefPrefix());
            GameBean gameBean11 = this.gameBean;
            if (gameBean11 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data11 = gameBean11.getData();
            e.a(data11, "gameBean.data");
            List<GameBean.GameData.GameImage> imagesList5 = data11.getImagesList();
            sb5.append(imagesList5.get(intValue + 3).getImage());
            ImageLoader.loadGif(imageView5, sb5.toString());
        }
    }

    /**
     * Acts on the focused view when a selection is made: the rule button reopens the guide, and an
     * answer tile is checked through checkAnswer with its slot number and overlay view.
     */
    private final void handleFocusedSelection() {
        Window window = getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        View findFocus = decorView.findFocus();
        // With no focused view or no data yet, the lock is released at once, since no feedback
        // runnable would release it later.
        if (findFocus == null || gameBean == null) {
            inputEnabled = true;
            return;
        }
        e.a(findFocus, "focusView");
        // Pressing the rule button sets guideActive again, so the next center press goes through
        // the guide branch of onKeyDown, which reopens input and stops the voice.
        if (findFocus.getId() == R.id.guize_pic) {
            guideActive = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            GameBean.GameData data = gameBean.getData();
            e.a(data, "gameBean.data");
            sb.append(data.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data2 = gameBean2.getData();
            e.a(data2, "gameBean.data");
            sb.append(data2.getImages());
            ImageLoader.loadGif(imageView, sb.toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data3 = gameBean3.getData();
            e.a(data3, "gameBean.data");
            sb2.append(data3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                e.b("gameBean");
            }
            GameBean.GameData data4 = gameBean4.getData();
            e.a(data4, "gameBean.data");
            sb2.append(data4.getVoiceHome());
            playBackgroundMusic(sb2.toString());
            return;
        }
        // totalAnswer counts every submission that is not the rule button, right or wrong; it is
        // reset to 0 the first time the guide is dismissed.
        totalAnswer = totalAnswer + 1;
        int id = findFocus.getId();
        // Each tile id maps to a fixed slot, 0 to 3, and to its own success overlay, matching the
        // order of the answer images set by showStepImages.
        if (id == R.id.sqdmf_xz1_pic1) {
            ImageView imageView2 = (ImageView) findCachedView(R.id.sqdmf_xz1_succ);
            e.a(imageView2, "sqdmf_xz1_succ");
            checkAnswer(0, imageView2);
        } else if (id == R.id.sqdmf_xz2_pic1) {
            ImageView imageView3 = (ImageView) findCachedView(R.id.sqdmf_xz2_succ);
            e.a(imageView3, "sqdmf_xz2_succ");
            checkAnswer(1, imageView3);
        } else if (id == R.id.sqdmf_xz3_pic1) {
            ImageView imageView4 = (ImageView) findCachedView(R.id.sqdmf_xz3_succ);
            e.a(imageView4, "sqdmf_xz3_succ");
            checkAnswer(2, imageView4);
        } else if (id == R.id.sqdmf_xz4_pic1) {
            ImageView imageView5 = (ImageView) findCachedView(R.id.sqdmf_xz4_succ);
            e.a(imageView5, "sqdmf_xz4_succ");
            checkAnswer(3, imageView5);
        }
    }

    /**
     * Returns the view for an id, calling findViewById only on a cache miss and storing the result
     * under the id.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null result is stored too, but a later lookup gets null back and calls findViewById
        // again.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_sqdmf5_6);
        random = ThreadLocalRandom.current();
        // Loading starts right after the layout is set, because the callbacks fill views of that
        // layout.
        loadGameData();
    }

    /**
     * Handles the center key (Android KEYCODE_DPAD_CENTER is 23) as the single action button; the
     * checks run in order finished, replay, guide, then answer, so only one branch acts per press.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        e.b(keyEvent, "event");
        // Other keys skip all game logic here, and the call to super.onKeyDown below is made for
        // every key, including 23.
        if (i == 23) {
            if (finished) {
                finish();
            } else if (replay) {
                replay = false;
                guideActive = true;
                openGuide = true;
                step = 1;
                loadGameData();
            } else {
                if (guideActive) {
                    // Only the first dismissal resets the answer count and calls resetTimer, so
                    // reopening the guide from the rule button does not restart them.
                    if (openGuide) {
                        totalAnswer = 0;
                        resetTimer();
                        openGuide = false;
                    }
                    inputEnabled = true;
                    guideActive = false;
                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    // Stops whatever audio is playing, such as the guide voice, when the guide is
                    // closed.
                    mediaPlayer.stop();
                } else {

                    ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                    // Clearing the flag before handleFocusedSelection makes a second press during
                    // the feedback delay do nothing until a runnable sets it again.
                    if (inputEnabled) {
                        inputEnabled = false;
                        handleFocusedSelection();
                    }
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
