/*
 * Runs a three-stage picture-matching game driven by the remote's D-pad. loadGame fetches a
 * GameBean by the id in the intent and, on code 200, draws the guide, background and choice
 * widgets, then calls setupRound. Each stage uses three consecutive entries of the image list
 * (0–2, 3–5, 6–8) and has three steps, one per row; the three choice slots show that stage's
 * entries in shuffled order. A center key press goes through onKeyDown to handleFocusedAnswer,
 * which maps the focused choice to a slot for checkAnswer; that compares image ids and hands off
 * to showCorrectFeedback or showErrorFeedback. The fields stage, step, score and inputEnabled
 * carry state between these calls, and runnables posted on delayHandler advance the board or
 * re-enable input once the feedback has played.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.FocusUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The game moves through three phases held in the flags below: guide (inGuide true), playing
 * (inGuide false, gameOver false), and finished (gameOver true). onKeyDown reads these flags to
 * decide what the center key means, and the feedback runnables move stage and step forward.
 */
public final class SDSB3_4Activity extends BaseGameActivity {
    /**
     * Assigned only in loadGame's success callback. setupRound, the feedback methods and
     * handleFocusedAnswer are reached only after that assignment. onKeyDown checks this field for
     * null before the answer path, so a center press made before the response arrives gets only
     * the base key handling.
     */
    private GameBean gameBean;
    /**
     * Map from view id to the result of findViewById. It is created on the first findCachedView
     * call and filled one id at a time.
     */
    private HashMap viewCache;
    /**
     * Lock against answering twice. onKeyDown clears it before calling handleFocusedAnswer. The
     * delayed runnables in the feedback methods set it back after 1000 ms (wrong) or 2000 ms
     * (right), as does the guide branch of onKeyDown. Until then, center presses skip the answer
     * path.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while it is above 60, so 60 is the floor.
     * Eight wrong answers give 100 − 8×5 = 60, and a ninth leaves it at 60. It is submitted and
     * displayed when the last step is solved.
     */
    private int score = 100;
    /**
     * Set only after the final step (stage 3, step 3) is answered correctly. From then on the
     * center key just finishes the activity.
     */
    private boolean gameOver;
    /**
     * When true, the next center press resets stage and the guide flags and reloads the game data,
     * instead of answering.
     */
    private boolean restartRequested;
    /**
     * True until the first center press that leaves the guide after a load. Only that press resets
     * totalAnswer and calls resetTimer, so reopening the rules later does not restart the timer.
     */
    private boolean firstPlay = true;
    /**
     * Starts true, so the first center press only dismisses the guide. It is set again when the
     * rules button is pressed. The delayed home voice in loadGame plays only if this is still true
     * after 1500 ms.
     */
    private boolean inGuide = true;
    /**
     * Runs 1 to 3 and picks the block of image entries: 1 → 0–2, 2 → 3–5, 3 → 6–8. It is
     * incremented in showCorrectFeedback after step 3 of a stage.
     */
    private int stage = 1;
    /**
     * Runs 1 to 3 and picks the row inside the current stage. showCorrectFeedback raises it after
     * each correct answer and resets it to 1 when the stage advances.
     */
    private int step = 1;
    /**
     * Cancelled, when non-null, as the final correct answer ends the game.
     */
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * The current stage's three image-list indices in random order. Choice slot k (xz1, xz2, xz3
     * for k = 0, 1, 2) shows imagesList[shuffledIndexes[k]]. The list is rebuilt and shuffled only
     * at step 1, so the choice layout stays the same for all three steps of a stage.
     */
    private ArrayList<Integer> shuffledIndexes;
    /**
     * Carries the delayed voice, feedback cleanup and round-advance runnables. It is built with
     * the no-argument constructor, so it runs them on the looper of the thread that constructs the
     * activity. onDestroy removes everything still pending on it.
     */
    private final Handler delayHandler = new Handler();

    /**
     * Static accessor that the anonymous callbacks and runnables use to read the outer activity's
     * gameBean.
     */
    public static final GameBean getGameBean(SDSB3_4Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        return gameBean;
    }

    /**
     * Counts the attempt in totalAnswer, then works out which image entry the current row expects.
     * The index is step − 1 in stage 1, step + 2 in stage 2 and step + 5 otherwise, which is
     * 3(stage − 1) + step − 1; stage 2, step 3 expects entry 5. The chosen slot i is resolved to
     * the image it shows through shuffledIndexes[i]. The two entries are compared by id rather
     * than by index, so a match depends only on what the slot displays.
     */
    private final void checkAnswer(int i, ImageView imageView, ImageView imageView2) {
        totalAnswer++;
        int i1 = this.stage;
        // Any stage other than 1 or 2 falls into the +5 formula. Stage 3, step 1 gives 1 + 5 = 6,
        // the first entry of that stage's block, which is the entry setupRound highlights in that
        // row.
        int i2 = i1 == 1 ? this.step - 1 : i1 == 2 ? this.step + 2 : this.step + 5;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean.getData();
        Intrinsics.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        ArrayList<Integer> arrayList = this.shuffledIndexes;
        if (arrayList == null) {
            Intrinsics.b("list");
        }
        // i is the slot 0–2 passed by handleFocusedAnswer. It must use the same order setupRound
        // used when it filled xz1_k, xz2_k and xz3_k.
        Object obj = arrayList.get(i);
        Intrinsics.a(obj, "list.get(i)");
        Object obj2 = imagesList.get(((Number) obj).intValue());
        Intrinsics.a(obj2, "gameBean.data.imagesList.get(list.get(i))");
        int id = ((GameBean.GameData.GameImage) obj2).getId();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean2.getData();
        Intrinsics.a(data2, "gameBean.data");
        Object obj3 = data2.getImagesList().get(i2);
        Intrinsics.a(obj3, "gameBean.data.imagesList.get(i1)");
        // Equal ids mean the slot shows the image of the highlighted row. The success overlay of
        // that slot gets the right-answer feedback; otherwise the slot's error overlay gets the
        // wrong-answer feedback.
        if (id == ((GameBean.GameData.GameImage) obj3).getId()) {
            showCorrectFeedback(imageView);
        } else {
            showErrorFeedback(imageView2);
        }
    }

    /**
     * Acts on whichever view holds focus when the center key is pressed. The rules button reopens
     * the guide: it sets inGuide, reloads the guide animation and plays the home voice, so the
     * next center press goes through onKeyDown's guide branch, which re-enables input. The three
     * choice buttons map to slots 0, 1 and 2 and pass their own success and error overlays to
     * checkAnswer. Focus on any other view leads to no action here.
     */
    private final void handleFocusedAnswer() {
        Window window = getWindow();
        Intrinsics.a(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.a(decorView, "window.decorView");
        // findFocus on the decor view searches the whole window, so the result is the view that
        // the remote's focus currently rests on.
        View findFocus = decorView.findFocus();
        Intrinsics.a(findFocus, "focusView");
        if (findFocus.getId() == R.id.guize_pic) {
            this.inGuide = true;
            // The guide view is reused here and at game end, so it is loaded again each time the
            // rules are opened.
            ImageView guideView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data = gameBean2.getData();
            Intrinsics.a(data, "gameBean.data");
            StringBuilder append = sb.append(data.getHrefPrefix());
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data2 = gameBean3.getData();
            Intrinsics.a(data2, "gameBean.data");
            ImageLoader.loadGif(guideView, append.append(data2.getImages()).toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data3 = gameBean4.getData();
            Intrinsics.a(data3, "gameBean.data");
            StringBuilder append2 = sb2.append(data3.getHrefPrefix());
            GameBean gameBean5 = this.gameBean;
            if (gameBean5 == null) {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data4 = gameBean5.getData();
            Intrinsics.a(data4, "gameBean.data");
            playBackgroundMusic(append2.append(data4.getVoiceHome()).toString());
            return;
        }
        // Choice ids map to slots in order: xz1 → 0, xz2 → 1, xz3 → 2. Each branch hands
        // checkAnswer the overlays of the same button, so the feedback appears on the button that
        // was chosen.
        int i = findFocus.getId();
        if (i != R.id.sdsb2_3_xz1) {
            if (i != R.id.sdsb2_3_xz2) {
                if (i == R.id.sdsb2_3_xz3) {
                    int i2 = 2;
                    ImageView imageView = (ImageView) findCachedView(R.id.sdsb2_3_xz3_succ);
                    Intrinsics.a(imageView, "sdsb2_3_xz3_succ");
                    ImageView imageView2 = (ImageView) findCachedView(R.id.sdsb2_3_xz3_error);
                    Intrinsics.a(imageView2, "sdsb2_3_xz3_error");
                    checkAnswer(i2, imageView, imageView2);
                    return;
                }
                return;
            }
            ImageView imageView3 = (ImageView) findCachedView(R.id.sdsb2_3_xz2_succ);
            Intrinsics.a(imageView3, "sdsb2_3_xz2_succ");
            ImageView imageView4 = (ImageView) findCachedView(R.id.sdsb2_3_xz2_error);
            Intrinsics.a(imageView4, "sdsb2_3_xz2_error");
            checkAnswer(1, imageView3, imageView4);
            return;
        }
        ImageView imageView5 = (ImageView) findCachedView(R.id.sdsb2_3_xz1_succ);
        Intrinsics.a(imageView5, "sdsb2_3_xz1_succ");
        ImageView imageView6 = (ImageView) findCachedView(R.id.sdsb2_3_xz1_error);
        Intrinsics.a(imageView6, "sdsb2_3_xz1_error");
        checkAnswer(0, imageView5, imageView6);
    }

    /**
     * Requests the game definition for the id carried in the intent's "bundle" extra, or id 0 when
     * that extra is missing, and builds the screen once the response arrives. It is called from
     * onCreate and from the restart path of onKeyDown, and the request is tagged with this
     * activity.
     */
    private final void loadGame() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        GetRequest requestBuilder = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", bundleExtra != null ? bundleExtra.getInt("id") : 0, new boolean[0]);
        final Context context = this;
        // The callback is created with GameBean.class, so onSuccess receives the body already
        // typed as GameBean. onError handles failed requests.
        requestBuilder.execute(new ContextJsonConverter<GameBean>(context, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A missing response or body counts as a server error: a toast with code 1 is
                // shown and the activity closes. This path therefore never leaves gameBean null
                // for the rest of the code.
                if (response == null || response.body() == null) {
                    ToastUtils.showServerError(1);
                    SDSB3_4Activity.this.finish();
                    return;
                }
                SDSB3_4Activity sDSB3_4Activity = SDSB3_4Activity.this;
                Object body2 = response.body();
                Intrinsics.a(body2, "response?.body()");
                sDSB3_4Activity.gameBean = (GameBean) body2;
                // Only code 200 builds the game. Any other code shows the server's message and
                // closes the activity.
                if (SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getCode() == 200) {
                    // Every remote asset URL here is hrefPrefix followed by a relative path from
                    // the data. The guide animation is shown first, since the game starts in the
                    // guide phase.
                    ImageView guideView = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData data0 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data0, "gameBean.data");
                    String hrefPrefix0 = data0.getHrefPrefix();
                    GameBean.GameData data1 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data1, "gameBean.data");
                    ImageLoader.loadGif(guideView, hrefPrefix0 + data1.getImages());
                    ImageView imageView = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.bj);
                    GameBean.GameData data = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    GameBean.GameData data2 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data2, "gameBean.data");
                    ImageLoader.loadGif(imageView, hrefPrefix + data2.getBgImages());
                    // The rules button starts with its unfocused image. Its focus listener below
                    // swaps between the focused and unfocused images.
                    ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                    ImageView imageView2 = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.age);
                    GameBean.GameData data3 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data3, "gameBean.data");
                    String hrefPrefix2 = data3.getHrefPrefix();
                    GameBean.GameData data4 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data4, "gameBean.data");
                    ImageLoader.loadGif(imageView2, hrefPrefix2 + data4.getLogo());
                    // xz1 gets the pointing-finger animation up front because stage 1, step 1
                    // moves focus to it. The focus listeners below make the animation follow focus
                    // between the choices.
                    ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz1), ServerConfig.sdsbFingerGifUrl);
                    // On the first load stage and step are both 1, so setupRound fills all three
                    // rows, highlights row 1 and moves focus to xz1. This happens before the focus
                    // listeners are attached.
                    SDSB3_4Activity.this.setupRound();
                    SDSB3_4Activity sDSB3_4Activity2 = SDSB3_4Activity.this;
                    GameBean.GameData data5 = SDSB3_4Activity.getGameBean(sDSB3_4Activity2).getData();
                    Intrinsics.a(data5, "gameBean.data");
                    String hrefPrefix3 = data5.getHrefPrefix();
                    GameBean.GameData data6 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                    Intrinsics.a(data6, "gameBean.data");
                    // The game voice starts now. After 1500 ms the runnable plays the home voice,
                    // but only if the player has not yet pressed center to leave the guide.
                    sDSB3_4Activity2.playBackgroundMusic(hrefPrefix3 + data6.getVoice());
                    SDSB3_4Activity.this.delayHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (SDSB3_4Activity.this.inGuide) {
                                SDSB3_4Activity sDSB3_4Activity3 = SDSB3_4Activity.this;
                                GameBean.GameData data7 = SDSB3_4Activity.getGameBean(sDSB3_4Activity3).getData();
                                Intrinsics.a(data7, "gameBean.data");
                                String hrefPrefix4 = data7.getHrefPrefix();
                                GameBean.GameData data8 = SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData();
                                Intrinsics.a(data8, "gameBean.data");
                                sDSB3_4Activity3.playBackgroundMusic(hrefPrefix4 + data8.getVoiceHome());
                            }
                        }
                    }, 1500);
                    ImageView imageView3 = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.guize_pic);
                    Intrinsics.a(imageView3, "guize_pic");
                    // Each listener only swaps images on its own view. Focused views get the
                    // highlighted or animated image and unfocused ones get the plain image or
                    // none.
                    imageView3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sdlwRuleFocusImageUrl);
                            } else {
                                ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                            }
                        }
                    });
                    ImageView imageView4 = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz1);
                    Intrinsics.a(imageView4, "sdsb2_3_xz1");
                    // Losing focus clears the choice's bitmap, so the finger animation only shows
                    // on the choice that has focus. The same pattern repeats for xz2 and xz3.
                    imageView4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz1), ServerConfig.sdsbFingerGifUrl);
                            } else {
                                ((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz1)).setImageBitmap(null);
                            }
                        }
                    });
                    ImageView imageView5 = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz2);
                    Intrinsics.a(imageView5, "sdsb2_3_xz2");
                    imageView5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz2), ServerConfig.sdsbFingerGifUrl);
                            } else {
                                ((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz2)).setImageBitmap(null);
                            }
                        }
                    });
                    ImageView imageView6 = (ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz3);
                    Intrinsics.a(imageView6, "sdsb2_3_xz3");
                    imageView6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public final void onFocusChange(View view, boolean z) {
                            if (z) {
                                ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz3), ServerConfig.sdsbFingerGifUrl);
                            } else {
                                ((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb2_3_xz3)).setImageBitmap(null);
                            }
                        }
                    });
                    return;
                }
                // Reached for any response code other than 200. The message comes from the server
                // data.
                ToastUtils.showMessage(SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getMessage());
                SDSB3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Network or parse failures show a toast with code 2 and close the activity, so
                // the game never starts without data.
                ToastUtils.showServerError(2);
                SDSB3_4Activity.this.finish();
            }
        });
    }

    /**
     * Draws the board for the current stage and step, and expects imagesList to hold at least nine
     * entries, or List.get throws. At step 1 the method reshuffles the stage's three entries and
     * puts each entry's main image in the left column (pic11, pic21, pic31). It loads each show
     * image into the hidden middle column (pic12, pic22, pic32), fills the choice frames in
     * shuffled order and highlights row 1 (pic13). Steps 2 and 3 only load the highlight into
     * pic23 or pic33 and move focus there, leaving the rest of the board as it was.
     */
    private final void setupRound() {
        ImageView imageView;
        StringBuilder sb;
        ImageView imageView2;
        int i = this.stage;
        // Stage 1 is handled in the final else branch. Stage 2 is handled here, and any other
        // stage value goes to the branch after it, which uses entries 6–8.
        if (i != 1) {
            if (i == 2) {
                int i2 = this.step;
                if (i2 == 1) {
                    // Stage 2 uses entries 3, 4 and 5. A fresh list replaces the previous stage's
                    // indices, so checkAnswer resolves slots against the new block.
                    this.shuffledIndexes = CollectionsKt.arrayListOf(new Integer[]{3, 4, 5});
                    ArrayList<Integer> arrayList = this.shuffledIndexes;
                    if (arrayList == null) {
                        Intrinsics.b("list");
                    }
                    // Collections.shuffle reorders the list in place. If [3, 4, 5] becomes [5, 3,
                    // 4], xz1 shows entry 5, xz2 entry 3 and xz3 entry 4, and checkAnswer(0, …)
                    // then looks up entry 5.
                    Collections.shuffle(arrayList);
                    // The left column always lists the stage's entries in their original order (3,
                    // 4, 5), so row r pairs with entry 3 + r − 1.
                    ImageView imageView3 = (ImageView) findCachedView(R.id.sdsb3_4_pic11);
                    StringBuilder sb5 = new StringBuilder();
                    GameBean gameBean2 = this.gameBean;
                    if (gameBean2 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data = gameBean2.getData();
                    Intrinsics.a(data, "gameBean.data");
                    StringBuilder append = sb5.append(data.getHrefPrefix());
                    GameBean gameBean3 = this.gameBean;
                    if (gameBean3 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data2 = gameBean3.getData();
                    Intrinsics.a(data2, "gameBean.data");
                    Object obj = data2.getImagesList().get(3);
                    Intrinsics.a(obj, "gameBean.data.imagesList.get(3)");
                    ImageLoader.loadGif(imageView3, append.append(((GameBean.GameData.GameImage) obj).getImage()).toString());
                    ImageView imageView4 = (ImageView) findCachedView(R.id.sdsb3_4_pic21);
                    StringBuilder sb6 = new StringBuilder();
                    GameBean gameBean4 = this.gameBean;
                    if (gameBean4 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data3 = gameBean4.getData();
                    Intrinsics.a(data3, "gameBean.data");
                    StringBuilder append2 = sb6.append(data3.getHrefPrefix());
                    GameBean gameBean5 = this.gameBean;
                    if (gameBean5 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data4 = gameBean5.getData();
                    Intrinsics.a(data4, "gameBean.data");
                    Object obj2 = data4.getImagesList().get(4);
                    Intrinsics.a(obj2, "gameBean.data.imagesList.get(4)");
                    ImageLoader.loadGif(imageView4, append2.append(((GameBean.GameData.GameImage) obj2).getImage()).toString());
                    ImageView imageView5 = (ImageView) findCachedView(R.id.sdsb3_4_pic31);
                    StringBuilder sb7 = new StringBuilder();
                    GameBean gameBean6 = this.gameBean;
                    if (gameBean6 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data5 = gameBean6.getData();
                    Intrinsics.a(data5, "gameBean.data");
                    StringBuilder append3 = sb7.append(data5.getHrefPrefix());
                    GameBean gameBean7 = this.gameBean;
                    if (gameBean7 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data6 = gameBean7.getData();
                    Intrinsics.a(data6, "gameBean.data");
                    Object obj3 = data6.getImagesList().get(5);
                    Intrinsics.a(obj3, "gameBean.data.imagesList.get(5)");
                    ImageLoader.loadGif(imageView5, append3.append(((GameBean.GameData.GameImage) obj3).getImage()).toString());
                    // Visibility 8 is View.GONE. The middle column stays hidden until
                    // showCorrectFeedback reveals each solved row, so the images revealed during
                    // the previous stage disappear again here.
                    ImageView imageView6 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
                    Intrinsics.a(imageView6, "sdsb3_4_pic12");
                    imageView6.setVisibility(8);
                    ImageView imageView7 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
                    Intrinsics.a(imageView7, "sdsb3_4_pic22");
                    imageView7.setVisibility(8);
                    ImageView imageView8 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
                    Intrinsics.a(imageView8, "sdsb3_4_pic32");
                    imageView8.setVisibility(8);
                    // The middle images are loaded while hidden. Revealing a solved row later then
                    // needs only a visibility change and the fade-in.
                    ImageView imageView9 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
                    StringBuilder sb8 = new StringBuilder();
                    GameBean gameBean8 = this.gameBean;
                    if (gameBean8 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data7 = gameBean8.getData();
                    Intrinsics.a(data7, "gameBean.data");
                    StringBuilder append4 = sb8.append(data7.getHrefPrefix());
                    GameBean gameBean9 = this.gameBean;
                    if (gameBean9 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data8 = gameBean9.getData();
                    Intrinsics.a(data8, "gameBean.data");
                    Object obj4 = data8.getImagesList().get(3);
                    Intrinsics.a(obj4, "gameBean.data.imagesList.get(3)");
                    ImageLoader.loadGif(imageView9, append4.append(((GameBean.GameData.GameImage) obj4).getImageShow()).toString());
                    ImageView imageView10 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
                    StringBuilder sb9 = new StringBuilder();
                    GameBean gameBean10 = this.gameBean;
                    if (gameBean10 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data9 = gameBean10.getData();
                    Intrinsics.a(data9, "gameBean.data");
                    StringBuilder append5 = sb9.append(data9.getHrefPrefix());
                    GameBean gameBean11 = this.gameBean;
                    if (gameBean11 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data10 = gameBean11.getData();
                    Intrinsics.a(data10, "gameBean.data");
                    Object obj5 = data10.getImagesList().get(4);
                    Intrinsics.a(obj5, "gameBean.data.imagesList.get(4)");
                    ImageLoader.loadGif(imageView10, append5.append(((GameBean.GameData.GameImage) obj5).getImageShow()).toString());
                    ImageView imageView11 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
                    StringBuilder sb10 = new StringBuilder();
                    GameBean gameBean12 = this.gameBean;
                    if (gameBean12 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data11 = gameBean12.getData();
                    Intrinsics.a(data11, "gameBean.data");
                    StringBuilder append6 = sb10.append(data11.getHrefPrefix());
                    GameBean gameBean13 = this.gameBean;
                    if (gameBean13 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data12 = gameBean13.getData();
                    Intrinsics.a(data12, "gameBean.data");
                    Object obj6 = data12.getImagesList().get(5);
                    Intrinsics.a(obj6, "gameBean.data.imagesList.get(5)");
                    ImageLoader.loadGif(imageView11, append6.append(((GameBean.GameData.GameImage) obj6).getImageShow()).toString());
                    // The choice frames are filled in slot order from shuffledIndexes, the same
                    // order handleFocusedAnswer uses when it passes slot numbers to checkAnswer.
                    ImageView imageView12 = (ImageView) findCachedView(R.id.sdsb2_3_xz1_k);
                    StringBuilder sb11 = new StringBuilder();
                    GameBean gameBean14 = this.gameBean;
                    if (gameBean14 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data13 = gameBean14.getData();
                    Intrinsics.a(data13, "gameBean.data");
                    StringBuilder append7 = sb11.append(data13.getHrefPrefix());
                    GameBean gameBean15 = this.gameBean;
                    if (gameBean15 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data14 = gameBean15.getData();
                    Intrinsics.a(data14, "gameBean.data");
                    List<GameBean.GameData.GameImage> imagesList = data14.getImagesList();
                    ArrayList<Integer> arrayList2 = this.shuffledIndexes;
                    if (arrayList2 == null) {
                        Intrinsics.b("list");
                    }
                    Object obj7 = arrayList2.get(0);
                    Intrinsics.a(obj7, "list.get(0)");
                    Object obj8 = imagesList.get(((Number) obj7).intValue());
                    Intrinsics.a(obj8, "gameBean.data.imagesList.get(list.get(0))");
                    ImageLoader.loadGif(imageView12, append7.append(((GameBean.GameData.GameImage) obj8).getImageShow()).toString());
                    ImageView imageView13 = (ImageView) findCachedView(R.id.sdsb2_3_xz2_k);
                    StringBuilder sb12 = new StringBuilder();
                    GameBean gameBean16 = this.gameBean;
                    if (gameBean16 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data15 = gameBean16.getData();
                    Intrinsics.a(data15, "gameBean.data");
                    StringBuilder append8 = sb12.append(data15.getHrefPrefix());
                    GameBean gameBean17 = this.gameBean;
                    if (gameBean17 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data16 = gameBean17.getData();
                    Intrinsics.a(data16, "gameBean.data");
                    List<GameBean.GameData.GameImage> imagesList2 = data16.getImagesList();
                    ArrayList<Integer> arrayList3 = this.shuffledIndexes;
                    if (arrayList3 == null) {
                        Intrinsics.b("list");
                    }
                    Object obj9 = arrayList3.get(1);
                    Intrinsics.a(obj9, "list.get(1)");
                    Object obj10 = imagesList2.get(((Number) obj9).intValue());
                    Intrinsics.a(obj10, "gameBean.data.imagesList.get(list.get(1))");
                    ImageLoader.loadGif(imageView13, append8.append(((GameBean.GameData.GameImage) obj10).getImageShow()).toString());
                    ImageView imageView14 = (ImageView) findCachedView(R.id.sdsb2_3_xz3_k);
                    StringBuilder sb13 = new StringBuilder();
                    GameBean gameBean18 = this.gameBean;
                    if (gameBean18 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data17 = gameBean18.getData();
                    Intrinsics.a(data17, "gameBean.data");
                    StringBuilder append9 = sb13.append(data17.getHrefPrefix());
                    GameBean gameBean19 = this.gameBean;
                    if (gameBean19 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data18 = gameBean19.getData();
                    Intrinsics.a(data18, "gameBean.data");
                    List<GameBean.GameData.GameImage> imagesList3 = data18.getImagesList();
                    ArrayList<Integer> arrayList4 = this.shuffledIndexes;
                    if (arrayList4 == null) {
                        Intrinsics.b("list");
                    }
                    Object obj11 = arrayList4.get(2);
                    Intrinsics.a(obj11, "list.get(2)");
                    Object obj12 = imagesList3.get(((Number) obj11).intValue());
                    Intrinsics.a(obj12, "gameBean.data.imagesList.get(list.get(2))");
                    ImageLoader.loadGif(imageView14, append9.append(((GameBean.GameData.GameImage) obj12).getImageShow()).toString());
                    // Row 1 is highlighted with entry 3's focus image, the entry that checkAnswer
                    // expects for stage 2, step 1 (1 + 2 = 3).
                    ImageView imageView15 = (ImageView) findCachedView(R.id.sdsb3_4_pic13);
                    StringBuilder sb14 = new StringBuilder();
                    GameBean gameBean20 = this.gameBean;
                    if (gameBean20 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data19 = gameBean20.getData();
                    Intrinsics.a(data19, "gameBean.data");
                    sb14.append(data19.getHrefPrefix());
                    GameBean gameBean21 = this.gameBean;
                    if (gameBean21 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data20 = gameBean21.getData();
                    Intrinsics.a(data20, "gameBean.data");
                    Object obj13 = data20.getImagesList().get(3);
                    Intrinsics.a(obj13, "gameBean.data.imagesList.get(3)");
                    ImageLoader.loadGif(imageView15, sb14.append(((GameBean.GameData.GameImage) obj13).getImageFocus()).toString());
                    // Returns here so the shared setFocus at the end does not run, since pic13 has
                    // already been given focus.
                    FocusUtils.setFocus((ImageView) findCachedView(R.id.sdsb3_4_pic13));
                    return;
                }
                // Stage 2, step 2 highlights row 2 with entry 4, which matches checkAnswer's 2 + 2
                // = 4. The board loaded at step 1 stays unchanged.
                if (i2 == 2) {
                    imageView = (ImageView) findCachedView(R.id.sdsb3_4_pic23);
                    sb = new StringBuilder();
                    GameBean gameBean22 = this.gameBean;
                    if (gameBean22 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data21 = gameBean22.getData();
                    Intrinsics.a(data21, "gameBean.data");
                    sb.append(data21.getHrefPrefix());
                    GameBean gameBean23 = this.gameBean;
                    if (gameBean23 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data22 = gameBean23.getData();
                    Intrinsics.a(data22, "gameBean.data");
                    Object obj14 = data22.getImagesList().get(4);
                    Intrinsics.a(obj14, "gameBean.data.imagesList.get(4)");
                    ImageLoader.loadGif(imageView, sb.append(((GameBean.GameData.GameImage) obj14).getImageFocus()).toString());
                    imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic23);
                } else {
                    imageView = (ImageView) findCachedView(R.id.sdsb3_4_pic33);
                    sb = new StringBuilder();
                    GameBean gameBean24 = this.gameBean;
                    if (gameBean24 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data23 = gameBean24.getData();
                    Intrinsics.a(data23, "gameBean.data");
                    sb.append(data23.getHrefPrefix());
                    GameBean gameBean25 = this.gameBean;
                    if (gameBean25 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data24 = gameBean25.getData();
                    Intrinsics.a(data24, "gameBean.data");
                    Object obj15 = data24.getImagesList().get(5);
                    Intrinsics.a(obj15, "gameBean.data.imagesList.get(5)");
                    ImageLoader.loadGif(imageView, sb.append(((GameBean.GameData.GameImage) obj15).getImageFocus()).toString());
                    imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic33);
                }
            } else {
                // Stage 3, or any stage value above 2, uses entries 6, 7 and 8. This matches the
                // step + 5 branch of checkAnswer.
                int i3 = this.step;
                if (i3 == 1) {
                    this.shuffledIndexes = CollectionsKt.arrayListOf(new Integer[]{6, 7, 8});
                    ArrayList<Integer> arrayList5 = this.shuffledIndexes;
                    if (arrayList5 == null) {
                        Intrinsics.b("list");
                    }
                    // The new shuffle of 6, 7, 8 decides which of xz1–xz3 shows each entry for all
                    // three steps of this stage.
                    Collections.shuffle(arrayList5);
                    ImageView imageView16 = (ImageView) findCachedView(R.id.sdsb3_4_pic11);
                    StringBuilder sb15 = new StringBuilder();
                    GameBean gameBean26 = this.gameBean;
                    if (gameBean26 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data25 = gameBean26.getData();
                    Intrinsics.a(data25, "gameBean.data");
                    StringBuilder append10 = sb15.append(data25.getHrefPrefix());
                    GameBean gameBean27 = this.gameBean;
                    if (gameBean27 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data26 = gameBean27.getData();
                    Intrinsics.a(data26, "gameBean.data");
                    Object obj16 = data26.getImagesList().get(6);
                    Intrinsics.a(obj16, "gameBean.data.imagesList.get(6)");
                    ImageLoader.loadGif(imageView16, append10.append(((GameBean.GameData.GameImage) obj16).getImage()).toString());
                    ImageView imageView17 = (ImageView) findCachedView(R.id.sdsb3_4_pic21);
                    StringBuilder sb16 = new StringBuilder();
                    GameBean gameBean28 = this.gameBean;
                    if (gameBean28 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data27 = gameBean28.getData();
                    Intrinsics.a(data27, "gameBean.data");
                    StringBuilder append11 = sb16.append(data27.getHrefPrefix());
                    GameBean gameBean29 = this.gameBean;
                    if (gameBean29 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data28 = gameBean29.getData();
                    Intrinsics.a(data28, "gameBean.data");
                    Object obj17 = data28.getImagesList().get(7);
                    Intrinsics.a(obj17, "gameBean.data.imagesList.get(7)");
                    ImageLoader.loadGif(imageView17, append11.append(((GameBean.GameData.GameImage) obj17).getImage()).toString());
                    ImageView imageView18 = (ImageView) findCachedView(R.id.sdsb3_4_pic31);
                    StringBuilder sb17 = new StringBuilder();
                    GameBean gameBean30 = this.gameBean;
                    if (gameBean30 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data29 = gameBean30.getData();
                    Intrinsics.a(data29, "gameBean.data");
                    StringBuilder append12 = sb17.append(data29.getHrefPrefix());
                    GameBean gameBean31 = this.gameBean;
                    if (gameBean31 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data30 = gameBean31.getData();
                    Intrinsics.a(data30, "gameBean.data");
                    Object obj18 = data30.getImagesList().get(8);
                    Intrinsics.a(obj18, "gameBean.data.imagesList.get(8)");
                    ImageLoader.loadGif(imageView18, append12.append(((GameBean.GameData.GameImage) obj18).getImage()).toString());
                    // The previous stage's revealed middle images are hidden before the new ones
                    // are loaded into the same views.
                    ImageView imageView19 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
                    Intrinsics.a(imageView19, "sdsb3_4_pic12");
                    imageView19.setVisibility(8);
                    ImageView imageView20 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
                    Intrinsics.a(imageView20, "sdsb3_4_pic22");
                    imageView20.setVisibility(8);
                    ImageView imageView21 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
                    Intrinsics.a(imageView21, "sdsb3_4_pic32");
                    imageView21.setVisibility(8);
                    ImageView imageView22 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
                    StringBuilder sb18 = new StringBuilder();
                    GameBean gameBean32 = this.gameBean;
                    if (gameBean32 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data31 = gameBean32.getData();
                    Intrinsics.a(data31, "gameBean.data");
                    StringBuilder append13 = sb18.append(data31.getHrefPrefix());
                    GameBean gameBean33 = this.gameBean;
                    if (gameBean33 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data32 = gameBean33.getData();
                    Intrinsics.a(data32, "gameBean.data");
                    Object obj19 = data32.getImagesList().get(6);
                    Intrinsics.a(obj19, "gameBean.data.imagesList.get(6)");
                    ImageLoader.loadGif(imageView22, append13.append(((GameBean.GameData.GameImage) obj19).getImageShow()).toString());
                    ImageView imageView23 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
                    StringBuilder sb19 = new StringBuilder();
                    GameBean gameBean34 = this.gameBean;
                    if (gameBean34 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data33 = gameBean34.getData();
                    Intrinsics.a(data33, "gameBean.data");
                    StringBuilder append14 = sb19.append(data33.getHrefPrefix());
                    GameBean gameBean35 = this.gameBean;
                    if (gameBean35 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data34 = gameBean35.getData();
                    Intrinsics.a(data34, "gameBean.data");
                    Object obj20 = data34.getImagesList().get(7);
                    Intrinsics.a(obj20, "gameBean.data.imagesList.get(7)");
                    ImageLoader.loadGif(imageView23, append14.append(((GameBean.GameData.GameImage) obj20).getImageShow()).toString());
                    ImageView imageView24 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
                    StringBuilder sb20 = new StringBuilder();
                    GameBean gameBean36 = this.gameBean;
                    if (gameBean36 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data35 = gameBean36.getData();
                    Intrinsics.a(data35, "gameBean.data");
                    StringBuilder append15 = sb20.append(data35.getHrefPrefix());
                    GameBean gameBean37 = this.gameBean;
                    if (gameBean37 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data36 = gameBean37.getData();
                    Intrinsics.a(data36, "gameBean.data");
                    Object obj21 = data36.getImagesList().get(8);
                    Intrinsics.a(obj21, "gameBean.data.imagesList.get(8)");
                    ImageLoader.loadGif(imageView24, append15.append(((GameBean.GameData.GameImage) obj21).getImageShow()).toString());
                    // The choice frames use the same slot order as in the other stages:
                    // shuffledIndexes[0] to xz1_k, [1] to xz2_k, [2] to xz3_k.
                    ImageView imageView25 = (ImageView) findCachedView(R.id.sdsb2_3_xz1_k);
                    StringBuilder sb21 = new StringBuilder();
                    GameBean gameBean38 = this.gameBean;
                    if (gameBean38 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data37 = gameBean38.getData();
                    Intrinsics.a(data37, "gameBean.data");
                    StringBuilder append16 = sb21.append(data37.getHrefPrefix());
                    GameBean gameBean39 = this.gameBean;
                    if (gameBean39 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data38 = gameBean39.getData();
                    Intrinsics.a(data38, "gameBean.data");
                    List<GameBean.GameData.GameImage> imagesList4 = data38.getImagesList();
                    ArrayList<Integer> arrayList6 = this.shuffledIndexes;
                    if (arrayList6 == null) {
                        Intrinsics.b("list");
                    }
                    Object obj22 = arrayList6.get(0);
                    Intrinsics.a(obj22, "list.get(0)");
                    Object obj23 = imagesList4.get(((Number) obj22).intValue());
                    Intrinsics.a(obj23, "gameBean.data.imagesList.get(list.get(0))");
                    ImageLoader.loadGif(imageView25, append16.append(((GameBean.GameData.GameImage) obj23).getImageShow()).toString());
                    ImageView imageView26 = (ImageView) findCachedView(R.id.sdsb2_3_xz2_k);
                    StringBuilder sb22 = new StringBuilder();
                    GameBean gameBean40 = this.gameBean;
                    if (gameBean40 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data39 = gameBean40.getData();
                    Intrinsics.a(data39, "gameBean.data");
                    StringBuilder append17 = sb22.append(data39.getHrefPrefix());
                    GameBean gameBean41 = this.gameBean;
                    if (gameBean41 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data40 = gameBean41.getData();
                    Intrinsics.a(data40, "gameBean.data");
                    List<GameBean.GameData.GameImage> imagesList5 = data40.getImagesList();
                    ArrayList<Integer> arrayList7 = this.shuffledIndexes;
                    if (arrayList7 == null) {
                        Intrinsics.b("list");
                    }
                    Object obj24 = arrayList7.get(1);
                    Intrinsics.a(obj24, "list.get(1)");
                    Object obj25 = imagesList5.get(((Number) obj24).intValue());
                    Intrinsics.a(obj25, "gameBean.data.imagesList.get(list.get(1))");
                    ImageLoader.loadGif(imageView26, append17.append(((GameBean.GameData.GameImage) obj25).getImageShow()).toString());
                    ImageView imageView27 = (ImageView) findCachedView(R.id.sdsb2_3_xz3_k);
                    StringBuilder sb23 = new StringBuilder();
                    GameBean gameBean42 = this.gameBean;
                    if (gameBean42 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data41 = gameBean42.getData();
                    Intrinsics.a(data41, "gameBean.data");
                    StringBuilder append18 = sb23.append(data41.getHrefPrefix());
                    GameBean gameBean43 = this.gameBean;
                    if (gameBean43 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data42 = gameBean43.getData();
                    Intrinsics.a(data42, "gameBean.data");
                    List<GameBean.GameData.GameImage> imagesList6 = data42.getImagesList();
                    ArrayList<Integer> arrayList8 = this.shuffledIndexes;
                    if (arrayList8 == null) {
                        Intrinsics.b("list");
                    }
                    Object obj26 = arrayList8.get(2);
                    Intrinsics.a(obj26, "list.get(2)");
                    Object obj27 = imagesList6.get(((Number) obj26).intValue());
                    Intrinsics.a(obj27, "gameBean.data.imagesList.get(list.get(2))");
                    ImageLoader.loadGif(imageView27, append18.append(((GameBean.GameData.GameImage) obj27).getImageShow()).toString());
                    // Row 1 is highlighted with entry 6, the entry checkAnswer expects for stage
                    // 3, step 1 (1 + 5).
                    ImageView imageView28 = (ImageView) findCachedView(R.id.sdsb3_4_pic13);
                    StringBuilder sb24 = new StringBuilder();
                    GameBean gameBean44 = this.gameBean;
                    if (gameBean44 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data43 = gameBean44.getData();
                    Intrinsics.a(data43, "gameBean.data");
                    sb24.append(data43.getHrefPrefix());
                    GameBean gameBean45 = this.gameBean;
                    if (gameBean45 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data44 = gameBean45.getData();
                    Intrinsics.a(data44, "gameBean.data");
                    Object obj28 = data44.getImagesList().get(6);
                    Intrinsics.a(obj28, "gameBean.data.imagesList.get(6)");
                    ImageLoader.loadGif(imageView28, sb24.append(((GameBean.GameData.GameImage) obj28).getImageFocus()).toString());
                    FocusUtils.setFocus((ImageView) findCachedView(R.id.sdsb3_4_pic13));
                    return;
                }
                // Stage 3, step 2 highlights row 2 with entry 7 (2 + 5). Any other step falls to
                // row 3 with entry 8 (3 + 5).
                if (i3 == 2) {
                    imageView = (ImageView) findCachedView(R.id.sdsb3_4_pic23);
                    sb = new StringBuilder();
                    GameBean gameBean46 = this.gameBean;
                    if (gameBean46 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data45 = gameBean46.getData();
                    Intrinsics.a(data45, "gameBean.data");
                    sb.append(data45.getHrefPrefix());
                    GameBean gameBean47 = this.gameBean;
                    if (gameBean47 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data46 = gameBean47.getData();
                    Intrinsics.a(data46, "gameBean.data");
                    Object obj29 = data46.getImagesList().get(7);
                    Intrinsics.a(obj29, "gameBean.data.imagesList.get(7)");
                    ImageLoader.loadGif(imageView, sb.append(((GameBean.GameData.GameImage) obj29).getImageFocus()).toString());
                    imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic23);
                } else {
                    imageView = (ImageView) findCachedView(R.id.sdsb3_4_pic33);
                    sb = new StringBuilder();
                    GameBean gameBean48 = this.gameBean;
                    if (gameBean48 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data47 = gameBean48.getData();
                    Intrinsics.a(data47, "gameBean.data");
                    sb.append(data47.getHrefPrefix());
                    GameBean gameBean49 = this.gameBean;
                    if (gameBean49 == null) {
                        Intrinsics.b("gameBean");
                    }
                    GameBean.GameData data48 = gameBean49.getData();
                    Intrinsics.a(data48, "gameBean.data");
                    Object obj30 = data48.getImagesList().get(8);
                    Intrinsics.a(obj30, "gameBean.data.imagesList.get(8)");
                    ImageLoader.loadGif(imageView, sb.append(((GameBean.GameData.GameImage) obj30).getImageFocus()).toString());
                    imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic33);
                }
            }
        } else {
            // Stage 1 uses entries 0, 1 and 2. Its step-1 branch is the only one that also asks
            // xz1 for focus, which puts the remote on the first choice when the game first starts.
            int i4 = this.step;
            if (i4 == 1) {
                this.shuffledIndexes = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2});
                ArrayList<Integer> arrayList9 = this.shuffledIndexes;
                if (arrayList9 == null) {
                    Intrinsics.b("list");
                }
                // The order of [0, 1, 2] after this shuffle fixes which choice button shows which
                // picture throughout stage 1.
                Collections.shuffle(arrayList9);
                ImageView imageView29 = (ImageView) findCachedView(R.id.sdsb3_4_pic11);
                StringBuilder sb25 = new StringBuilder();
                GameBean gameBean50 = this.gameBean;
                if (gameBean50 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data49 = gameBean50.getData();
                Intrinsics.a(data49, "gameBean.data");
                StringBuilder append19 = sb25.append(data49.getHrefPrefix());
                GameBean gameBean51 = this.gameBean;
                if (gameBean51 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data50 = gameBean51.getData();
                Intrinsics.a(data50, "gameBean.data");
                Object obj31 = data50.getImagesList().get(0);
                Intrinsics.a(obj31, "gameBean.data.imagesList.get(0)");
                ImageLoader.loadGif(imageView29, append19.append(((GameBean.GameData.GameImage) obj31).getImage()).toString());
                ImageView imageView30 = (ImageView) findCachedView(R.id.sdsb3_4_pic21);
                StringBuilder sb26 = new StringBuilder();
                GameBean gameBean52 = this.gameBean;
                if (gameBean52 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data51 = gameBean52.getData();
                Intrinsics.a(data51, "gameBean.data");
                StringBuilder append20 = sb26.append(data51.getHrefPrefix());
                GameBean gameBean53 = this.gameBean;
                if (gameBean53 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data52 = gameBean53.getData();
                Intrinsics.a(data52, "gameBean.data");
                Object obj32 = data52.getImagesList().get(1);
                Intrinsics.a(obj32, "gameBean.data.imagesList.get(1)");
                ImageLoader.loadGif(imageView30, append20.append(((GameBean.GameData.GameImage) obj32).getImage()).toString());
                ImageView imageView31 = (ImageView) findCachedView(R.id.sdsb3_4_pic31);
                StringBuilder sb27 = new StringBuilder();
                GameBean gameBean54 = this.gameBean;
                if (gameBean54 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data53 = gameBean54.getData();
                Intrinsics.a(data53, "gameBean.data");
                StringBuilder append21 = sb27.append(data53.getHrefPrefix());
                GameBean gameBean55 = this.gameBean;
                if (gameBean55 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data54 = gameBean55.getData();
                Intrinsics.a(data54, "gameBean.data");
                Object obj33 = data54.getImagesList().get(2);
                Intrinsics.a(obj33, "gameBean.data.imagesList.get(2)");
                ImageLoader.loadGif(imageView31, append21.append(((GameBean.GameData.GameImage) obj33).getImage()).toString());
                // The three middle-column views are hidden so no answer is shown before the player
                // picks it.
                ImageView imageView32 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
                Intrinsics.a(imageView32, "sdsb3_4_pic12");
                imageView32.setVisibility(8);
                ImageView imageView33 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
                Intrinsics.a(imageView33, "sdsb3_4_pic22");
                imageView33.setVisibility(8);
                ImageView imageView34 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
                Intrinsics.a(imageView34, "sdsb3_4_pic32");
                imageView34.setVisibility(8);
                ImageView imageView35 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
                StringBuilder sb28 = new StringBuilder();
                GameBean gameBean56 = this.gameBean;
                if (gameBean56 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data55 = gameBean56.getData();
                Intrinsics.a(data55, "gameBean.data");
                StringBuilder append22 = sb28.append(data55.getHrefPrefix());
                GameBean gameBean57 = this.gameBean;
                if (gameBean57 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data56 = gameBean57.getData();
                Intrinsics.a(data56, "gameBean.data");
                Object obj34 = data56.getImagesList().get(0);
                Intrinsics.a(obj34, "gameBean.data.imagesList.get(0)");
                ImageLoader.loadGif(imageView35, append22.append(((GameBean.GameData.GameImage) obj34).getImageShow()).toString());
                ImageView imageView36 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
                StringBuilder sb29 = new StringBuilder();
                GameBean gameBean58 = this.gameBean;
                if (gameBean58 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data57 = gameBean58.getData();
                Intrinsics.a(data57, "gameBean.data");
                StringBuilder append23 = sb29.append(data57.getHrefPrefix());
                GameBean gameBean59 = this.gameBean;
                if (gameBean59 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data58 = gameBean59.getData();
                Intrinsics.a(data58, "gameBean.data");
                Object obj35 = data58.getImagesList().get(1);
                Intrinsics.a(obj35, "gameBean.data.imagesList.get(1)");
                ImageLoader.loadGif(imageView36, append23.append(((GameBean.GameData.GameImage) obj35).getImageShow()).toString());
                ImageView imageView37 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
                StringBuilder sb30 = new StringBuilder();
                GameBean gameBean60 = this.gameBean;
                if (gameBean60 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data59 = gameBean60.getData();
                Intrinsics.a(data59, "gameBean.data");
                StringBuilder append24 = sb30.append(data59.getHrefPrefix());
                GameBean gameBean61 = this.gameBean;
                if (gameBean61 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data60 = gameBean61.getData();
                Intrinsics.a(data60, "gameBean.data");
                Object obj36 = data60.getImagesList().get(2);
                Intrinsics.a(obj36, "gameBean.data.imagesList.get(2)");
                ImageLoader.loadGif(imageView37, append24.append(((GameBean.GameData.GameImage) obj36).getImageShow()).toString());
                ImageView imageView38 = (ImageView) findCachedView(R.id.sdsb2_3_xz1_k);
                StringBuilder sb31 = new StringBuilder();
                GameBean gameBean62 = this.gameBean;
                if (gameBean62 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data61 = gameBean62.getData();
                Intrinsics.a(data61, "gameBean.data");
                StringBuilder append25 = sb31.append(data61.getHrefPrefix());
                GameBean gameBean63 = this.gameBean;
                if (gameBean63 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data62 = gameBean63.getData();
                Intrinsics.a(data62, "gameBean.data");
                List<GameBean.GameData.GameImage> imagesList7 = data62.getImagesList();
                ArrayList<Integer> arrayList10 = this.shuffledIndexes;
                if (arrayList10 == null) {
                    Intrinsics.b("list");
                }
                Object obj37 = arrayList10.get(0);
                Intrinsics.a(obj37, "list.get(0)");
                Object obj38 = imagesList7.get(((Number) obj37).intValue());
                Intrinsics.a(obj38, "gameBean.data.imagesList.get(list.get(0))");
                ImageLoader.loadGif(imageView38, append25.append(((GameBean.GameData.GameImage) obj38).getImageShow()).toString());
                ImageView imageView39 = (ImageView) findCachedView(R.id.sdsb2_3_xz2_k);
                StringBuilder sb32 = new StringBuilder();
                GameBean gameBean64 = this.gameBean;
                if (gameBean64 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data63 = gameBean64.getData();
                Intrinsics.a(data63, "gameBean.data");
                StringBuilder append26 = sb32.append(data63.getHrefPrefix());
                GameBean gameBean65 = this.gameBean;
                if (gameBean65 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data64 = gameBean65.getData();
                Intrinsics.a(data64, "gameBean.data");
                List<GameBean.GameData.GameImage> imagesList8 = data64.getImagesList();
                ArrayList<Integer> arrayList11 = this.shuffledIndexes;
                if (arrayList11 == null) {
                    Intrinsics.b("list");
                }
                Object obj39 = arrayList11.get(1);
                Intrinsics.a(obj39, "list.get(1)");
                Object obj40 = imagesList8.get(((Number) obj39).intValue());
                Intrinsics.a(obj40, "gameBean.data.imagesList.get(list.get(1))");
                ImageLoader.loadGif(imageView39, append26.append(((GameBean.GameData.GameImage) obj40).getImageShow()).toString());
                ImageView imageView40 = (ImageView) findCachedView(R.id.sdsb2_3_xz3_k);
                StringBuilder sb33 = new StringBuilder();
                GameBean gameBean66 = this.gameBean;
                if (gameBean66 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data65 = gameBean66.getData();
                Intrinsics.a(data65, "gameBean.data");
                StringBuilder append27 = sb33.append(data65.getHrefPrefix());
                GameBean gameBean67 = this.gameBean;
                if (gameBean67 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data66 = gameBean67.getData();
                Intrinsics.a(data66, "gameBean.data");
                List<GameBean.GameData.GameImage> imagesList9 = data66.getImagesList();
                ArrayList<Integer> arrayList12 = this.shuffledIndexes;
                if (arrayList12 == null) {
                    Intrinsics.b("list");
                }
                Object obj41 = arrayList12.get(2);
                Intrinsics.a(obj41, "list.get(2)");
                Object obj42 = imagesList9.get(((Number) obj41).intValue());
                Intrinsics.a(obj42, "gameBean.data.imagesList.get(list.get(2))");
                ImageLoader.loadGif(imageView40, append27.append(((GameBean.GameData.GameImage) obj42).getImageShow()).toString());
                // Row 1 of stage 1 is highlighted with entry 0's focus image, matching step − 1 =
                // 0 in checkAnswer.
                ImageView imageView41 = (ImageView) findCachedView(R.id.sdsb3_4_pic13);
                StringBuilder sb34 = new StringBuilder();
                GameBean gameBean68 = this.gameBean;
                if (gameBean68 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data67 = gameBean68.getData();
                Intrinsics.a(data67, "gameBean.data");
                StringBuilder append28 = sb34.append(data67.getHrefPrefix());
                GameBean gameBean69 = this.gameBean;
                if (gameBean69 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data68 = gameBean69.getData();
                Intrinsics.a(data68, "gameBean.data");
                Object obj43 = data68.getImagesList().get(0);
                Intrinsics.a(obj43, "gameBean.data.imagesList.get(0)");
                ImageLoader.loadGif(imageView41, append28.append(((GameBean.GameData.GameImage) obj43).getImageFocus()).toString());
                // After FocusUtils.setFocus on pic13, xz1 is asked for input focus so the remote
                // starts on the first choice. This also triggers xz1's finger-animation listener.
                FocusUtils.setFocus((ImageView) findCachedView(R.id.sdsb3_4_pic13));
                ((ImageView) findCachedView(R.id.sdsb2_3_xz1)).requestFocus();
                return;
            } else if (i4 == 2) {
                imageView = (ImageView) findCachedView(R.id.sdsb3_4_pic23);
                sb = new StringBuilder();
                GameBean gameBean70 = this.gameBean;
                if (gameBean70 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data69 = gameBean70.getData();
                Intrinsics.a(data69, "gameBean.data");
                sb.append(data69.getHrefPrefix());
                GameBean gameBean71 = this.gameBean;
                if (gameBean71 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data70 = gameBean71.getData();
                Intrinsics.a(data70, "gameBean.data");
                Object obj44 = data70.getImagesList().get(1);
                Intrinsics.a(obj44, "gameBean.data.imagesList.get(1)");
                ImageLoader.loadGif(imageView, sb.append(((GameBean.GameData.GameImage) obj44).getImageFocus()).toString());
                imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic23);
            } else {
                imageView = (ImageView) findCachedView(R.id.sdsb3_4_pic33);
                sb = new StringBuilder();
                GameBean gameBean72 = this.gameBean;
                if (gameBean72 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data71 = gameBean72.getData();
                Intrinsics.a(data71, "gameBean.data");
                sb.append(data71.getHrefPrefix());
                GameBean gameBean73 = this.gameBean;
                if (gameBean73 == null) {
                    Intrinsics.b("gameBean");
                }
                GameBean.GameData data72 = gameBean73.getData();
                Intrinsics.a(data72, "gameBean.data");
                Object obj45 = data72.getImagesList().get(2);
                Intrinsics.a(obj45, "gameBean.data.imagesList.get(2)");
                ImageLoader.loadGif(imageView, sb.append(((GameBean.GameData.GameImage) obj45).getImageFocus()).toString());
                imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic33);
            }
        }
        // Reached only by steps other than 1. imageView2 is the right-column view chosen above for
        // the current row.
        FocusUtils.setFocus(imageView2);
    }

    /**
     * Reveals the solved row's middle image with a fade-in, clears the row's highlight through
     * FocusUtils.clearFocus, plays the correct-answer voice and runs the success animation on the
     * chosen slot. After 2000 ms the runnable clears that animation. It then either advances step
     * or stage and redraws through setupRound, or, after stage 3, step 3, ends the game.
     * inputEnabled stays false until that runnable runs, so center presses meanwhile skip the
     * answer path.
     */
    private final void showCorrectFeedback(final ImageView imageView) {
        // Fades from fully transparent to opaque over 1000 ms, half of the 2000 ms wait before the
        // board moves on.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        int i = this.step;
        ImageView imageView2;
        String s;
        // The row depends on step alone: step 1 → row 1, step 2 → row 2, any other step → row 3.
        if (i == 1) {
            FocusUtils.clearFocus((ImageView) findCachedView(R.id.sdsb3_4_pic13));
            ((ImageView) findCachedView(R.id.sdsb3_4_pic12)).startAnimation(alphaAnimation);
            imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic12);
            s = "sdsb3_4_pic12";
        } else if (i == 2) {
            FocusUtils.clearFocus((ImageView) findCachedView(R.id.sdsb3_4_pic23));
            ((ImageView) findCachedView(R.id.sdsb3_4_pic22)).startAnimation(alphaAnimation);
            imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic22);
            s = "sdsb3_4_pic22";
        } else {
            FocusUtils.clearFocus((ImageView) findCachedView(R.id.sdsb3_4_pic33));
            ((ImageView) findCachedView(R.id.sdsb3_4_pic32)).startAnimation(alphaAnimation);
            imageView2 = (ImageView) findCachedView(R.id.sdsb3_4_pic32);
            s = "sdsb3_4_pic32";
        }
        Intrinsics.a(imageView2, s);
        // 0 is View.VISIBLE. The row was set GONE at step 1 of setupRound and stays visible until
        // the next stage begins.
        imageView2.setVisibility(0);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean2.getData();
        Intrinsics.a(data, "gameBean.data");
        StringBuilder append = sb.append(data.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        Intrinsics.a(data2, "gameBean.data");
        playBackgroundMusic(append.append(data2.getVoiceCorrect()).toString());
        // This overlay belongs to the chosen button, not the row, and is cleared in the runnable
        // below.
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sdsbSuccessFocusGifUrl);
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // Every position except stage 3, step 3 continues the game. The three right-column
                // bitmaps are cleared so the old highlight is gone before setupRound loads the new
                // one. Stage 1, step 3 moves to stage 2, step 1, which reshuffles; stage 2, step 2
                // moves to stage 2, step 3.
                if (SDSB3_4Activity.this.stage != 3 || SDSB3_4Activity.this.step != 3) {
                    ((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb3_4_pic33)).setImageBitmap(null);
                    ((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb3_4_pic23)).setImageBitmap(null);
                    ((ImageView) SDSB3_4Activity.this.findCachedView(R.id.sdsb3_4_pic13)).setImageBitmap(null);
                    if (SDSB3_4Activity.this.step == 3) {
                        // inputEnabled is restored before setupRound runs, so the next press is
                        // accepted as soon as the new row is highlighted.
                        SDSB3_4Activity.this.inputEnabled = true;
                        SDSB3_4Activity sDSB3_4Activity = SDSB3_4Activity.this;
                        sDSB3_4Activity.stage = sDSB3_4Activity.stage + 1;
                        SDSB3_4Activity.this.step = 1;
                    } else {
                        SDSB3_4Activity.this.inputEnabled = true;
                        SDSB3_4Activity.this.step = SDSB3_4Activity.this.step + 1;
                    }
                    SDSB3_4Activity.this.setupRound();
                    return;
                }
                // Final correct answer: the timer is stopped if one was set, gameOver makes the
                // next center press close the activity, and the score is submitted.
                CountDownTimer countDownTimer = SDSB3_4Activity.this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                SDSB3_4Activity.this.gameOver = true;
                SDSB3_4Activity sDSB3_4Activity2 = SDSB3_4Activity.this;
                sDSB3_4Activity2.submitGameResult(sDSB3_4Activity2.score);
                // The guide view is reused for the end image, and the score is written into the
                // fenshu text view as a plain number.
                ImageLoader.loadGif((ImageView) SDSB3_4Activity.this.findCachedView(R.id.guize), SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData().getHrefPrefix() + SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData().getImagesFocus());
                TextView textView = (TextView) SDSB3_4Activity.this.findCachedView(R.id.fenshu);
                Intrinsics.a(textView, "fenshu");
                textView.setText(String.valueOf(SDSB3_4Activity.this.score));
                SDSB3_4Activity sDSB3_4Activity3 = SDSB3_4Activity.this;
                sDSB3_4Activity3.playBackgroundMusic(SDSB3_4Activity.getGameBean(sDSB3_4Activity3).getData().getHrefPrefix() + SDSB3_4Activity.getGameBean(SDSB3_4Activity.this).getData().getVoiceSuccess());
            }
        }, 2000);
    }

    /**
     * Charges 5 points only while the score is above 60, so at 65 it drops to 60 and at 60 it
     * stays. Shows the error animation on the chosen slot and plays the error voice. After 1000 ms
     * the runnable clears the animation and re-enables input. stage and step are left unchanged,
     * so the same row has to be answered again, possibly several times.
     */
    private final void showErrorFeedback(final ImageView imageView) {
        int i = this.score;
        if (i > 60) {
            this.score = i - 5;
        }
        ImageLoader.loadGifAutoStart(imageView, ServerConfig.sdsbErrorFocusGifUrl);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = gameBean2.getData();
        Intrinsics.a(data, "gameBean.data");
        StringBuilder append = sb.append(data.getHrefPrefix());
        GameBean gameBean3 = this.gameBean;
        if (gameBean3 == null) {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data2 = gameBean3.getData();
        Intrinsics.a(data2, "gameBean.data");
        playBackgroundMusic(append.append(data2.getVoiceError()).toString());
        this.delayHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                imageView.setImageBitmap(null);
                // Re-enables answering only after the animation is cleared, which keeps one error
                // overlay visible at a time.
                SDSB3_4Activity.this.inputEnabled = true;
            }
        }, 1000);
    }

    /**
     * Looks each view up once and then reuses it. If an id is not in the layout, findViewById
     * returns null and that null is stored. A null entry cannot be told apart from a missing one,
     * so such ids are looked up again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        // The cache is filled only on a miss. Views replaced after setContentView would keep their
        // old cached reference.
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Handles only key code 23, the D-pad center key. Every key, center included, is then passed
     * on to the base implementation. The center press means, in order of priority: close after
     * game over, restart when requested, leave the guide, or answer with the focused choice.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        Intrinsics.b(keyEvent, "event");
        if (i == 23) {
            if (this.gameOver) {
                finish();
            } else if (this.restartRequested) {
                // Restart sets stage to 1 and re-enters the guide with firstPlay set, so leaving
                // the guide after the reload resets the count and timer again. loadGame then
                // fetches and redraws everything.
                this.restartRequested = false;
                this.inGuide = true;
                this.firstPlay = true;
                this.stage = 1;
                loadGame();
            } else if (this.inGuide) {
                ((ImageView) findCachedView(R.id.sdsb2_3_xz1)).requestFocus();
                // The count and timer are reset only the first time the guide is left after a
                // load. Leaving the guide again after pressing the rules button keeps the running
                // timer and count.
                if (this.firstPlay) {
                    this.totalAnswer = 0;
                    resetTimer();
                    this.firstPlay = false;
                }
                // Leaving the guide enables answering, clears the guide image and stops the guide
                // audio playing on mediaPlayer. Focus has already been moved to xz1.
                this.inputEnabled = true;
                this.inGuide = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Before the game data has arrived there is nothing to check, so the press gets
                // only the base handling.
                if (this.gameBean == null) return super.onKeyDown(i, keyEvent);
                if (this.inputEnabled) {
                    // Cleared before handling so that repeated presses cannot give a second answer
                    // while the feedback plays. The feedback runnables and the guide branch set it
                    // back.
                    this.inputEnabled = false;
                    handleFocusedAnswer();
                }
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Sets the layout before loadGame, because the success callback and findCachedView look up
     * views from it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_sdsb3_4);
        this.random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on delayHandler. The delayed
        // voice, feedback cleanup and round advance therefore do not run after the activity is
        // destroyed.
        this.delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
