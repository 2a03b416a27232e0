/*
 * Runs a five-step picture-matching game on one screen, played with the D-pad and its center key.
 * loadGame fetches the game data from the server and shuffles the image list and a permutation of
 * five option slots, then wires up the images, sounds and focus listeners. Each step shows the
 * target at imagesList[step - 1], and the player picks one of five blurred options. Center presses
 * go from onKeyDown through handleSelection and checkAnswer to handleCorrect or handleWrong, which
 * share step, score and the flags guideActive, canAnswer and finished. canAnswer is cleared before
 * each check and set again only after the delayed feedback ends, and the fifth correct pick
 * submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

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
import java.util.concurrent.ThreadLocalRandom;

/**
 * Relies on totalAnswer, mediaPlayer, playBackgroundMusic, resetTimer and submitGameResult from
 * BaseGameActivity. Every game action runs on the main thread, from key events, focus callbacks,
 * the OkGo callback or Handler posts, so the plain fields below need no locking.
 */
public final class SDBB3_4Activity extends BaseGameActivity {

    /**
     * Bound to the current thread's generator in onCreate; the two shuffles in loadGame call
     * Collections.shuffle without passing it.
     */
    private ThreadLocalRandom random;

    /**
     * A permutation of 0..4 built fresh on each successful load. Option slot i (views
     * sdbb2_3_xz1..xz5) shows imagesList[shuffledIndices[i]]. For example [3, 0, 4, 1, 2] puts
     * image 3 in the first slot and image 0 in the second.
     */
    private ArrayList<Integer> shuffledIndices;

    /**
     * Null until the first successful response. The getters below guard it with Intrinsics, which
     * throws UninitializedPropertyAccessException instead of a plain NullPointerException.
     */
    private GameBean gameBean;
    /**
     * When true, the next center press resets step and the guide flags and fetches the game again.
     * onKeyDown checks it after finished and before guideActive.
     */
    private boolean restartPending;
    /**
     * Set once the fifth target is matched; from then on a center press only closes the activity.
     */
    private boolean finished;
    /**
     * Cancelled when the last step is solved, if it is non-null at that moment.
     */
    private CountDownTimer timer;

    /**
     * 1-based position of the current target in imagesList, kept in 1..5. It rises only in
     * handleCorrect and goes back to 1 on restart, and showStepImage and checkAnswer read
     * imagesList[step - 1].
     */
    private int step = 1;
    private int round = 1;
    /**
     * True while the rule screen is up. It starts true so the first center press dismisses the
     * rules instead of answering. Pressing the rule button sets it again.
     */
    private boolean guideActive = true;
    /**
     * Makes the first dismissal of the rules reset totalAnswer and the timer. Later dismissals,
     * after reopening the rules, leave them running.
     */
    private boolean firstPress = true;
    /**
     * Input lock. onKeyDown clears it before handleSelection, and it is set again only by the
     * delayed runnables in handleCorrect and handleWrong or by dismissing the rules, so presses
     * during the one- or two-second feedback are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100. Each wrong pick takes 5 off until it reaches 60, and the final value is what
     * gets submitted and shown.
     */
    private int score = 100;
    /**
     * Raw map from boxed view id to View, created lazily on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Judges the option in slot index (0..4) against the current target. It counts the attempt,
     * then maps the slot to an image through shuffledIndices and compares that image's seq with
     * the seq of imagesList[step - 1]. A match shows the reveal image and calls handleCorrect
     * after one second, and a mismatch calls handleWrong at once. The caller must have cleared
     * canAnswer, because nothing here sets it.
     */
    private final void checkAnswer(int index) {
        // Counts every judged pick, right or wrong. It goes back to 0 only on the first dismissal
        // of the rules.
        totalAnswer++;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
        // Slot-to-image step: with shuffledIndices = [3, 0, 4, 1, 2] and index 3, the picked image
        // is imagesList[1].
        ArrayList<Integer> list = shuffledIndices;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Object obj = list.get(index);
        Intrinsics.checkNotNullExpressionValue(obj, "list[i]");
        Object obj2 = imagesList.get(((Number) obj).intValue());
        Intrinsics.checkNotNullExpressionValue(obj2, "gameBean.data.imagesList[list[i]]");
        Object seq = ((GameBean.GameData.GameImage) obj2).getSeq();
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
        // The target for this step. With step = 2 it is imagesList[1], so the pick from the
        // example above is a match.
        Object obj3 = gameData2.getImagesList().get(step - 1);
        Intrinsics.checkNotNullExpressionValue(obj3, "gameBean.data.imagesList[setp - 1]");
        // Compares seq values rather than image objects, with a null-safe equality. Any image
        // whose seq equals the target's counts as correct, even if it is not the same list entry.
        if (Intrinsics.areEqual(seq, ((GameBean.GameData.GameImage) obj3).getSeq())) {
            ImageView imageView = (ImageView) findCachedView(R.id.bj);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData3 = gameBean3.getData();
            Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
            StringBuilder append = sb.append(gameData3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData4 = gameBean4.getData();
            Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
            Object obj4 = gameData4.getImagesList().get(step - 1);
            Intrinsics.checkNotNullExpressionValue(obj4, "gameBean.data.imagesList[setp - 1]");
            // Swaps the target view for the revealed imageShow version of the solved image. It was
            // preloaded in loadGame.
            ImageLoader.loadGif(imageView, append.append(((GameBean.GameData.GameImage) obj4).getImageShow()).toString());
            // Waits one second so the reveal is visible before handleCorrect, which waits one more
            // second itself. A correct pick therefore takes about two seconds before the next
            // target, and canAnswer stays false throughout.
            new Handler().postDelayed((Runnable) new Runnable() {
                @Override
                public final void run() {
                    SDBB3_4Activity.this.handleCorrect();
                }
            }, 1000L);
            return;
        }
        // A wrong pick goes straight to handleWrong, which reopens input after its own one-second
        // delay.
        handleWrong();
    }

    /**
     * Fetches the game definition for the id passed in the intent and builds the playable screen
     * from it. Only a reply that has a body and code 200 leads to a playable screen. Every other
     * outcome shows a message and closes the activity. It runs on create and again on restart, so
     * all listeners and the slot permutation are rebuilt on each call.
     */
    private final void loadGame() {
        // When the "bundle" extra is missing, the request is sent with id 0.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // The request is tagged with this activity. ContextJsonConverter turns the reply into a
        // GameBean and calls onSuccess or onError below.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", bundleExtra != null ? bundleExtra.getInt("id") : 0, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A null response or null body skips to the server-error toast and closes the
                // activity.
                if ((response != null ? response.body() : null) != null) {
                    SDBB3_4Activity menActivity = SDBB3_4Activity.this;
                    if (response != null) {
                        body = response.body();
                    }
                    Intrinsics.checkNotNullExpressionValue(body, "response?.body()");
                    menActivity.gameBean = body;
                    // Any code other than 200 counts as a refusal: its message is shown and the
                    // activity closes.
                    if (SDBB3_4Activity.this.gameBean.getCode() == 200) {
                        // Builds the slot permutation over exactly five indices, so the reply must
                        // carry at least five images or the lookups below throw.
                        SDBB3_4Activity.this.shuffledIndices = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4)});
                        Collections.shuffle((List) SDBB3_4Activity.this.shuffledIndices);
                        GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList = gameData.getImagesList();
                        Intrinsics.checkNotNullExpressionValue(imagesList, "gameBean.data.imagesList");
                        // Reorders the list that getImagesList returned. The step targets
                        // (imagesList[step - 1]) and the option slots
                        // (imagesList[shuffledIndices[i]]) are both read by index from
                        // getImagesList later.
                        Collections.shuffle(imagesList);
                        ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                        String hrefPrefix = gameData2.getHrefPrefix();
                        GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                        // The rule screen shows images, and the logo goes into the age view.
                        ImageLoader.loadGif(imageView, hrefPrefix + gameData3.getImages());
                        ImageView imageView2 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.age);
                        GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                        String hrefPrefix2 = gameData4.getHrefPrefix();
                        GameBean.GameData gameData5 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData5, "gameBean.data");
                        ImageLoader.loadGif(imageView2, hrefPrefix2 + gameData5.getLogo());
                        // Loads the rule button in its unfocused look; the focus listener below
                        // swaps it.
                        ImageLoader.loadGif((ImageView) SDBB3_4Activity.this.findCachedView(R.id.guize_pic), ServerConfig.sdbbRuleImageUrl);
                        SDBB3_4Activity menActivity2 = SDBB3_4Activity.this;
                        GameBean.GameData gameData6 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData6, "gameBean.data");
                        String hrefPrefix3 = gameData6.getHrefPrefix();
                        GameBean.GameData gameData7 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData7, "gameBean.data");
                        // Starts the opening voice. After 1.5 seconds the home voice follows, but
                        // only if the player has not already dismissed the rules by then.
                        menActivity2.playBackgroundMusic(hrefPrefix3 + gameData7.getVoice());
                        // guideActive is checked when the runnable fires, not when it is posted,
                        // so an early dismissal silences the home voice.
                        new Handler().postDelayed((Runnable) new Runnable() {
                            @Override
                            public final void run() {
                                if (SDBB3_4Activity.this.guideActive) {
                                    SDBB3_4Activity menActivity = SDBB3_4Activity.this;
                                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                                    String hrefPrefix = gameData.getHrefPrefix();
                                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                                    menActivity.playBackgroundMusic(hrefPrefix + gameData2.getVoiceHome());
                                }
                            }
                        }, 1500L);
                        ImageView imageView3 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.guize_pic);
                        Intrinsics.checkNotNullExpressionValue(imageView3, "guize_pic");
                        // Swaps the rule button between its focused and normal image as D-pad
                        // focus moves on or off it.
                        imageView3.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView imageView;
                                String imageUrl;
                                if (hasFocus) {
                                    imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.sdbbRuleFocusImageUrl;
                                } else {
                                    imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.guize_pic);
                                    imageUrl = ServerConfig.sdbbRuleImageUrl;
                                }
                                ImageLoader.loadGif(imageView, imageUrl);
                            }
                        });
                        // Fills the five option slots with the blurred image of
                        // imagesList[shuffledIndices[i]], the same slot-to-image mapping that
                        // checkAnswer and the focus listeners use.
                        ImageView imageView4 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz1);
                        GameBean.GameData gameData8 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData8, "gameBean.data");
                        String hrefPrefix4 = gameData8.getHrefPrefix();
                        GameBean.GameData gameData9 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData9, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList2 = gameData9.getImagesList();
                        Object obj = SDBB3_4Activity.this.shuffledIndices.get(0);
                        Intrinsics.checkNotNullExpressionValue(obj, "list[0]");
                        Object obj2 = imagesList2.get(((Number) obj).intValue());
                        Intrinsics.checkNotNullExpressionValue(obj2, "gameBean.data.imagesList[list[0]]");
                        ImageLoader.loadGif(imageView4, hrefPrefix4 + ((GameBean.GameData.GameImage) obj2).getImageBlur());
                        ImageView imageView5 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz2);
                        GameBean.GameData gameData10 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData10, "gameBean.data");
                        String hrefPrefix5 = gameData10.getHrefPrefix();
                        GameBean.GameData gameData11 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData11, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList3 = gameData11.getImagesList();
                        Object obj3 = SDBB3_4Activity.this.shuffledIndices.get(1);
                        Intrinsics.checkNotNullExpressionValue(obj3, "list[1]");
                        Object obj4 = imagesList3.get(((Number) obj3).intValue());
                        Intrinsics.checkNotNullExpressionValue(obj4, "gameBean.data.imagesList[list[1]]");
                        ImageLoader.loadGif(imageView5, hrefPrefix5 + ((GameBean.GameData.GameImage) obj4).getImageBlur());
                        ImageView imageView6 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz3);
                        GameBean.GameData gameData12 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData12, "gameBean.data");
                        String hrefPrefix6 = gameData12.getHrefPrefix();
                        GameBean.GameData gameData13 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData13, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList4 = gameData13.getImagesList();
                        Object obj5 = SDBB3_4Activity.this.shuffledIndices.get(2);
                        Intrinsics.checkNotNullExpressionValue(obj5, "list[2]");
                        Object obj6 = imagesList4.get(((Number) obj5).intValue());
                        Intrinsics.checkNotNullExpressionValue(obj6, "gameBean.data.imagesList[list[2]]");
                        ImageLoader.loadGif(imageView6, hrefPrefix6 + ((GameBean.GameData.GameImage) obj6).getImageBlur());
                        ImageView imageView7 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz4);
                        GameBean.GameData gameData14 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData14, "gameBean.data");
                        String hrefPrefix7 = gameData14.getHrefPrefix();
                        GameBean.GameData gameData15 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData15, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList5 = gameData15.getImagesList();
                        Object obj7 = SDBB3_4Activity.this.shuffledIndices.get(3);
                        Intrinsics.checkNotNullExpressionValue(obj7, "list[3]");
                        Object obj8 = imagesList5.get(((Number) obj7).intValue());
                        Intrinsics.checkNotNullExpressionValue(obj8, "gameBean.data.imagesList[list[3]]");
                        ImageLoader.loadGif(imageView7, hrefPrefix7 + ((GameBean.GameData.GameImage) obj8).getImageBlur());
                        ImageView imageView8 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz5);
                        GameBean.GameData gameData16 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData16, "gameBean.data");
                        String hrefPrefix8 = gameData16.getHrefPrefix();
                        GameBean.GameData gameData17 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData17, "gameBean.data");
                        List<GameBean.GameData.GameImage> imagesList6 = gameData17.getImagesList();
                        Object obj9 = SDBB3_4Activity.this.shuffledIndices.get(4);
                        Intrinsics.checkNotNullExpressionValue(obj9, "list[4]");
                        Object obj10 = imagesList6.get(((Number) obj9).intValue());
                        Intrinsics.checkNotNullExpressionValue(obj10, "gameBean.data.imagesList[list[4]]");
                        ImageLoader.loadGif(imageView8, hrefPrefix8 + ((GameBean.GameData.GameImage) obj10).getImageBlur());
                        // Warms the loader's cache with the step images of targets 2 to 5. Target
                        // 1 is shown right away by showStepImage.
                        GameBean.GameData gameData18 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData18, "gameBean.data");
                        String hrefPrefix9 = gameData18.getHrefPrefix();
                        GameBean.GameData gameData19 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData19, "gameBean.data");
                        Object obj11 = gameData19.getImagesList().get(1);
                        Intrinsics.checkNotNullExpressionValue(obj11, "gameBean.data.imagesList[1]");
                        ImageLoader.preload(hrefPrefix9 + ((GameBean.GameData.GameImage) obj11).getImage());
                        GameBean.GameData gameData20 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData20, "gameBean.data");
                        String hrefPrefix10 = gameData20.getHrefPrefix();
                        GameBean.GameData gameData21 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData21, "gameBean.data");
                        Object obj12 = gameData21.getImagesList().get(2);
                        Intrinsics.checkNotNullExpressionValue(obj12, "gameBean.data.imagesList[2]");
                        ImageLoader.preload(hrefPrefix10 + ((GameBean.GameData.GameImage) obj12).getImage());
                        GameBean.GameData gameData22 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData22, "gameBean.data");
                        String hrefPrefix11 = gameData22.getHrefPrefix();
                        GameBean.GameData gameData23 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData23, "gameBean.data");
                        Object obj13 = gameData23.getImagesList().get(3);
                        Intrinsics.checkNotNullExpressionValue(obj13, "gameBean.data.imagesList[3]");
                        ImageLoader.preload(hrefPrefix11 + ((GameBean.GameData.GameImage) obj13).getImage());
                        GameBean.GameData gameData24 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData24, "gameBean.data");
                        String hrefPrefix12 = gameData24.getHrefPrefix();
                        GameBean.GameData gameData25 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData25, "gameBean.data");
                        Object obj14 = gameData25.getImagesList().get(4);
                        Intrinsics.checkNotNullExpressionValue(obj14, "gameBean.data.imagesList[4]");
                        ImageLoader.preload(hrefPrefix12 + ((GameBean.GameData.GameImage) obj14).getImage());
                        GameBean.GameData gameData26 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData26, "gameBean.data");
                        String hrefPrefix13 = gameData26.getHrefPrefix();
                        GameBean.GameData gameData27 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData27, "gameBean.data");
                        Object obj15 = gameData27.getImagesList().get(0);
                        Intrinsics.checkNotNullExpressionValue(obj15, "gameBean.data.imagesList[0]");
                        // Preloads all five imageShow reveals used by checkAnswer, so a correct
                        // pick can show its reveal without a fetch.
                        ImageLoader.preload(hrefPrefix13 + ((GameBean.GameData.GameImage) obj15).getImageShow());
                        GameBean.GameData gameData28 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData28, "gameBean.data");
                        String hrefPrefix14 = gameData28.getHrefPrefix();
                        GameBean.GameData gameData29 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData29, "gameBean.data");
                        Object obj16 = gameData29.getImagesList().get(1);
                        Intrinsics.checkNotNullExpressionValue(obj16, "gameBean.data.imagesList[1]");
                        ImageLoader.preload(hrefPrefix14 + ((GameBean.GameData.GameImage) obj16).getImageShow());
                        GameBean.GameData gameData30 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData30, "gameBean.data");
                        String hrefPrefix15 = gameData30.getHrefPrefix();
                        GameBean.GameData gameData31 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData31, "gameBean.data");
                        Object obj17 = gameData31.getImagesList().get(2);
                        Intrinsics.checkNotNullExpressionValue(obj17, "gameBean.data.imagesList[2]");
                        ImageLoader.preload(hrefPrefix15 + ((GameBean.GameData.GameImage) obj17).getImageShow());
                        GameBean.GameData gameData32 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData32, "gameBean.data");
                        String hrefPrefix16 = gameData32.getHrefPrefix();
                        GameBean.GameData gameData33 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData33, "gameBean.data");
                        Object obj18 = gameData33.getImagesList().get(3);
                        Intrinsics.checkNotNullExpressionValue(obj18, "gameBean.data.imagesList[3]");
                        ImageLoader.preload(hrefPrefix16 + ((GameBean.GameData.GameImage) obj18).getImageShow());
                        GameBean.GameData gameData34 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData34, "gameBean.data");
                        String hrefPrefix17 = gameData34.getHrefPrefix();
                        GameBean.GameData gameData35 = SDBB3_4Activity.this.gameBean.getData();
                        Intrinsics.checkNotNullExpressionValue(gameData35, "gameBean.data");
                        Object obj19 = gameData35.getImagesList().get(4);
                        Intrinsics.checkNotNullExpressionValue(obj19, "gameBean.data.imagesList[4]");
                        ImageLoader.preload(hrefPrefix17 + ((GameBean.GameData.GameImage) obj19).getImageShow());
                        // Each slot's focus listener works the same way. Gaining focus shows the
                        // image's focus version plus the finger animation in the paired _sz view.
                        // Losing focus brings back the blurred version and empties the _sz view.
                        // shuffledIndices is read when focus changes, so after a reload the
                        // listeners follow the new permutation.
                        ImageView imageView9 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz1);
                        Intrinsics.checkNotNullExpressionValue(imageView9, "sdbb2_3_xz1");
                        imageView9.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz1);
                                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                                    String hrefPrefix = gameData.getHrefPrefix();
                                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                                    List<GameBean.GameData.GameImage> imagesList = gameData2.getImagesList();
                                    Object obj2 = SDBB3_4Activity.this.shuffledIndices.get(0);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "list[0]");
                                    Object obj3 = imagesList.get(((Number) obj2).intValue());
                                    Intrinsics.checkNotNullExpressionValue(obj3, "gameBean.data.imagesList[list[0]]");
                                    ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage) obj3).getImageFocus());
                                    ImageLoader.loadGif((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz1_sz), ServerConfig.sdbbFingerGifUrl);
                                    return;
                                }
                                ImageView blurView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz1);
                                GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                                String hrefPrefix2 = gameData3.getHrefPrefix();
                                GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                                List<GameBean.GameData.GameImage> imagesList2 = gameData4.getImagesList();
                                Object obj4 = SDBB3_4Activity.this.shuffledIndices.get(0);
                                Intrinsics.checkNotNullExpressionValue(obj4, "list[0]");
                                Object obj5 = imagesList2.get(((Number) obj4).intValue());
                                Intrinsics.checkNotNullExpressionValue(obj5, "gameBean.data.imagesList[list[0]]");
                                ImageLoader.loadGif(blurView, hrefPrefix2 + ((GameBean.GameData.GameImage) obj5).getImageBlur());
                                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz1_sz)).setImageBitmap(null);
                            }
                        });
                        // Slot 2 uses shuffledIndices[1] and its finger view sdbb2_3_xz2_sz.
                        ImageView imageView10 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz2);
                        Intrinsics.checkNotNullExpressionValue(imageView10, "sdbb2_3_xz2");
                        imageView10.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz2);
                                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                                    String hrefPrefix = gameData.getHrefPrefix();
                                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                                    List<GameBean.GameData.GameImage> imagesList = gameData2.getImagesList();
                                    Object obj2 = SDBB3_4Activity.this.shuffledIndices.get(1);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "list[1]");
                                    Object obj3 = imagesList.get(((Number) obj2).intValue());
                                    Intrinsics.checkNotNullExpressionValue(obj3, "gameBean.data.imagesList[list[1]]");
                                    ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage) obj3).getImageFocus());
                                    ImageLoader.loadGif((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz2_sz), ServerConfig.sdbbFingerGifUrl);
                                    return;
                                }
                                ImageView blurView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz2);
                                GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                                String hrefPrefix2 = gameData3.getHrefPrefix();
                                GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                                List<GameBean.GameData.GameImage> imagesList2 = gameData4.getImagesList();
                                Object obj4 = SDBB3_4Activity.this.shuffledIndices.get(1);
                                Intrinsics.checkNotNullExpressionValue(obj4, "list[1]");
                                Object obj5 = imagesList2.get(((Number) obj4).intValue());
                                Intrinsics.checkNotNullExpressionValue(obj5, "gameBean.data.imagesList[list[1]]");
                                ImageLoader.loadGif(blurView, hrefPrefix2 + ((GameBean.GameData.GameImage) obj5).getImageBlur());
                                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz2_sz)).setImageBitmap(null);
                            }
                        });
                        // Slot 3 uses shuffledIndices[2] and its finger view sdbb2_3_xz3_sz.
                        ImageView imageView11 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz3);
                        Intrinsics.checkNotNullExpressionValue(imageView11, "sdbb2_3_xz3");
                        imageView11.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz3);
                                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                                    String hrefPrefix = gameData.getHrefPrefix();
                                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                                    List<GameBean.GameData.GameImage> imagesList = gameData2.getImagesList();
                                    Object obj2 = SDBB3_4Activity.this.shuffledIndices.get(2);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "list[2]");
                                    Object obj3 = imagesList.get(((Number) obj2).intValue());
                                    Intrinsics.checkNotNullExpressionValue(obj3, "gameBean.data.imagesList[list[2]]");
                                    ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage) obj3).getImageFocus());
                                    ImageLoader.loadGif((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz3_sz), ServerConfig.sdbbFingerGifUrl);
                                    return;
                                }
                                ImageView blurView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz3);
                                GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                                String hrefPrefix2 = gameData3.getHrefPrefix();
                                GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                                List<GameBean.GameData.GameImage> imagesList2 = gameData4.getImagesList();
                                Object obj4 = SDBB3_4Activity.this.shuffledIndices.get(2);
                                Intrinsics.checkNotNullExpressionValue(obj4, "list[2]");
                                Object obj5 = imagesList2.get(((Number) obj4).intValue());
                                Intrinsics.checkNotNullExpressionValue(obj5, "gameBean.data.imagesList[list[2]]");
                                ImageLoader.loadGif(blurView, hrefPrefix2 + ((GameBean.GameData.GameImage) obj5).getImageBlur());
                                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz3_sz)).setImageBitmap(null);
                            }
                        });
                        // Slot 4 uses shuffledIndices[3] and its finger view sdbb2_3_xz4_sz.
                        ImageView imageView12 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz4);
                        Intrinsics.checkNotNullExpressionValue(imageView12, "sdbb2_3_xz4");
                        imageView12.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz4);
                                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                                    String hrefPrefix = gameData.getHrefPrefix();
                                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                                    List<GameBean.GameData.GameImage> imagesList = gameData2.getImagesList();
                                    Object obj2 = SDBB3_4Activity.this.shuffledIndices.get(3);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "list[3]");
                                    Object obj3 = imagesList.get(((Number) obj2).intValue());
                                    Intrinsics.checkNotNullExpressionValue(obj3, "gameBean.data.imagesList[list[3]]");
                                    ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage) obj3).getImageFocus());
                                    ImageLoader.loadGif((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz4_sz), ServerConfig.sdbbFingerGifUrl);
                                    return;
                                }
                                ImageView blurView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz4);
                                GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                                String hrefPrefix2 = gameData3.getHrefPrefix();
                                GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                                List<GameBean.GameData.GameImage> imagesList2 = gameData4.getImagesList();
                                Object obj4 = SDBB3_4Activity.this.shuffledIndices.get(3);
                                Intrinsics.checkNotNullExpressionValue(obj4, "list[3]");
                                Object obj5 = imagesList2.get(((Number) obj4).intValue());
                                Intrinsics.checkNotNullExpressionValue(obj5, "gameBean.data.imagesList[list[3]]");
                                ImageLoader.loadGif(blurView, hrefPrefix2 + ((GameBean.GameData.GameImage) obj5).getImageBlur());
                                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz4_sz)).setImageBitmap(null);
                            }
                        });
                        // Slot 5 uses shuffledIndices[4] and its finger view sdbb2_3_xz5_sz.
                        ImageView imageView13 = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz5);
                        Intrinsics.checkNotNullExpressionValue(imageView13, "sdbb2_3_xz5");
                        imageView13.setOnFocusChangeListener((View.OnFocusChangeListener) new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz5);
                                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                                    String hrefPrefix = gameData.getHrefPrefix();
                                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                                    List<GameBean.GameData.GameImage> imagesList = gameData2.getImagesList();
                                    Object obj2 = SDBB3_4Activity.this.shuffledIndices.get(4);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "list[4]");
                                    Object obj3 = imagesList.get(((Number) obj2).intValue());
                                    Intrinsics.checkNotNullExpressionValue(obj3, "gameBean.data.imagesList[list[4]]");
                                    ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage) obj3).getImageFocus());
                                    ImageLoader.loadGif((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz5_sz), ServerConfig.sdbbFingerGifUrl);
                                    return;
                                }
                                ImageView blurView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz5);
                                GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                                String hrefPrefix2 = gameData3.getHrefPrefix();
                                GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                                Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                                List<GameBean.GameData.GameImage> imagesList2 = gameData4.getImagesList();
                                Object obj4 = SDBB3_4Activity.this.shuffledIndices.get(4);
                                Intrinsics.checkNotNullExpressionValue(obj4, "list[4]");
                                Object obj5 = imagesList2.get(((Number) obj4).intValue());
                                Intrinsics.checkNotNullExpressionValue(obj5, "gameBean.data.imagesList[list[4]]");
                                ImageLoader.loadGif(blurView, hrefPrefix2 + ((GameBean.GameData.GameImage) obj5).getImageBlur());
                                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_xz5_sz)).setImageBitmap(null);
                            }
                        });
                        // Shows the target for the current step, which is 1 on a fresh load or
                        // restart. Input is still blocked by guideActive until the rules are
                        // dismissed.
                        SDBB3_4Activity.this.showStepImage();
                        return;
                    }
                    // A non-200 code shows the server's message and falls through to finish below.
                    ToastUtils.showMessage(SDBB3_4Activity.this.gameBean.getMessage());
                } else {
                    // A missing body shows server error 1 before closing.
                    ToastUtils.showServerError(1);
                }
                // Reached on both failure paths of onSuccess; the success path returned earlier.
                SDBB3_4Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A transport or parse failure shows server error 2 and closes the activity.
                ToastUtils.showServerError(2);
                SDBB3_4Activity menActivity = SDBB3_4Activity.this;
                menActivity.finish();
            }
        });
    }

    /**
     * Loads the plain image of imagesList[step - 1] into the target view bj. With step in 1..5
     * this needs at least five images in the list.
     */
    private final void showStepImage() {
        ImageView imageView = (ImageView) findCachedView(R.id.bj);
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
        StringBuilder append = sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
        Object obj = gameData2.getImagesList().get(step - 1);
        Intrinsics.checkNotNullExpressionValue(obj, "gameBean.data.imagesList[setp - 1]");
        ImageLoader.loadGif(imageView, append.append(((GameBean.GameData.GameImage) obj).getImage()).toString());
    }

    /**
     * Acts on a center press during play, according to which view holds focus. The rule button
     * brings the rules back. One of the five option slots becomes a pick for checkAnswer with slot
     * index 0..4. Any other focused view is ignored.
     */
    private final void handleSelection() {
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Asks the window which view holds focus; the not-null check throws if none does.
        View findFocus = decorView.findFocus();
        Intrinsics.checkNotNullExpressionValue(findFocus, "focusView");
        // Pressing the rule button brings the rule screen back. canAnswer stays false here, and
        // the next center press takes the guideActive branch in onKeyDown, which sets it again.
        if (findFocus.getId() == R.id.guize_pic) {
            guideActive = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder sb = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData = gameBean.getData();
            Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
            StringBuilder append = sb.append(gameData.getHrefPrefix());
            GameBean gameBean2 = this.gameBean;
            if (gameBean2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData2 = gameBean2.getData();
            Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
            ImageLoader.loadGif(imageView, append.append(gameData2.getImages()).toString());
            StringBuilder sb2 = new StringBuilder();
            GameBean gameBean3 = this.gameBean;
            if (gameBean3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData3 = gameBean3.getData();
            Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
            StringBuilder append2 = sb2.append(gameData3.getHrefPrefix());
            GameBean gameBean4 = this.gameBean;
            if (gameBean4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gameBean");
            }
            GameBean.GameData gameData4 = gameBean4.getData();
            Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
            // Replays the home voice, as the delayed runnable in loadGame does on first entry.
            playBackgroundMusic(append2.append(gameData4.getVoiceHome()).toString());
            return;
        }
        int index;
        // Turns the focused slot's view id into its slot position, which checkAnswer maps through
        // shuffledIndices.
        switch (findFocus.getId()) {
            case R.id.sdbb2_3_xz1:
                index = 0;
                break;
            case R.id.sdbb2_3_xz2:
                index = 1;
                break;
            case R.id.sdbb2_3_xz3:
                index = 2;
                break;
            case R.id.sdbb2_3_xz4:
                index = 3;
                break;
            case R.id.sdbb2_3_xz5:
                index = 4;
                break;
            // A press on any other view is dropped without judging it.
            default:
                return;
        }
        checkAnswer(index);
    }

    /**
     * Plays the success feedback for a correct pick and, after one second, either ends the game or
     * moves on. On step 5 it stops the timer, marks the game finished, submits the score and shows
     * the result screen. Before that it reopens input, moves step forward and shows the next
     * target.
     */
    private final void handleCorrect() {
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
        StringBuilder append = sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
        // The correct-answer voice replaces whatever playBackgroundMusic was playing.
        playBackgroundMusic(append.append(gameData2.getVoiceCorrect()).toString());
        ImageView imageView = (ImageView) findCachedView(R.id.sdbb2_3_succ);
        ImageLoader.loadGif(imageView, ServerConfig.sdbbSuccessFocusImageUrl);
        // The success overlay stays up for one second before the runnable clears it and decides
        // what comes next.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_succ)).setImageBitmap(null);
                // Step 5 is the last target because the slot permutation covers five images.
                if (SDBB3_4Activity.this.step == 5) {
                    CountDownTimer countDownTimer = SDBB3_4Activity.this.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // From here on, onKeyDown's first branch closes the activity on the next
                    // center press. canAnswer is left false.
                    SDBB3_4Activity.this.finished = true;
                    // Submits the score as it stands after any deductions, for example 85 after
                    // three wrong picks.
                    SDBB3_4Activity.this.submitGameResult(SDBB3_4Activity.this.score);
                    ImageView imageView = (ImageView) SDBB3_4Activity.this.findCachedView(R.id.guize);
                    StringBuilder sb = new StringBuilder();
                    GameBean.GameData gameData = SDBB3_4Activity.this.gameBean.getData();
                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                    StringBuilder append = sb.append(gameData.getHrefPrefix());
                    GameBean.GameData gameData2 = SDBB3_4Activity.this.gameBean.getData();
                    Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
                    // Reuses the rule view for the result image.
                    ImageLoader.loadGif(imageView, append.append(gameData2.getImagesFocus()).toString());
                    TextView textView = (TextView) SDBB3_4Activity.this.findCachedView(R.id.fenshu);
                    Intrinsics.checkNotNullExpressionValue(textView, "fenshu");
                    // Shows the final score in the fenshu text view.
                    textView.setText(String.valueOf(SDBB3_4Activity.this.score));
                    SDBB3_4Activity menActivity = SDBB3_4Activity.this;
                    GameBean.GameData gameData3 = SDBB3_4Activity.this.gameBean.getData();
                    Intrinsics.checkNotNullExpressionValue(gameData3, "gameBean.data");
                    String hrefPrefix = gameData3.getHrefPrefix();
                    GameBean.GameData gameData4 = SDBB3_4Activity.this.gameBean.getData();
                    Intrinsics.checkNotNullExpressionValue(gameData4, "gameBean.data");
                    menActivity.playBackgroundMusic(hrefPrefix + gameData4.getVoiceSuccess());
                } else {
                    // Input reopens only now, so presses during the two-second feedback are
                    // ignored.
                    SDBB3_4Activity.this.canAnswer = true;
                    SDBB3_4Activity menActivity2 = SDBB3_4Activity.this;
                    // Moves to the next target, such as step 2 to 3, and shows imagesList[step -
                    // 1].
                    menActivity2.step++;
                    SDBB3_4Activity.this.showStepImage();
                }
            }
        }, 1000L);
    }

    /**
     * Charges a wrong pick and plays the error feedback. The step stays the same, so the player
     * tries the same target again. Input reopens after one second.
     */
    private final void handleWrong() {
        int currentScore = this.score;
        // The deduction only happens while the score is above 60. Starting from 100, eight wrong
        // picks give 95, 90, ... down to 60, and a ninth leaves it at 60.
        if (currentScore > 60) {
            currentScore -= 5;
            this.score = currentScore;
        }
        StringBuilder sb = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData = gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
        StringBuilder append = sb.append(gameData.getHrefPrefix());
        GameBean gameBean2 = this.gameBean;
        if (gameBean2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }
        GameBean.GameData gameData2 = gameBean2.getData();
        Intrinsics.checkNotNullExpressionValue(gameData2, "gameBean.data");
        // The error voice replaces whatever playBackgroundMusic was playing.
        playBackgroundMusic(append.append(gameData2.getVoiceError()).toString());
        ImageView imageView = (ImageView) findCachedView(R.id.sdbb2_3_succ);
        ImageLoader.loadGif(imageView, ServerConfig.sdbbErrorFocusImageUrl);
        // The error overlay uses the same view as the success overlay and is cleared after one
        // second.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                ((ImageView) SDBB3_4Activity.this.findCachedView(R.id.sdbb2_3_succ)).setImageBitmap(null);
                // Reopens input without changing step.
                SDBB3_4Activity.this.canAnswer = true;
            }
        }, 1000L);
    }

    /**
     * Looks up a view by id through findViewById and remembers the result in viewCache, so later
     * calls for the same id skip the lookup.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key; calls with equal ids find the same entry.
        View view = (View) viewCache.get(id);
        // A stored null counts as a miss, so an id missing from the layout is looked up again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout has to be set before loadGame, because the callbacks look up views by id.
        super.onCreate(bundle);
        setContentView(R.layout.act_sdbb3_4);
        // Bound once; the shuffles in loadGame do not read it.
        this.random = ThreadLocalRandom.current();
        // Starts the network load. Until it succeeds, gameBean stays null and onKeyDown's play
        // branch passes presses to the superclass.
        loadGame();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The event parameter must not be null; Intrinsics throws if it is.
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER. The branches are checked in order: finished, then
        // restartPending, then guideActive, then play.
        if (keyCode == 23) {
            // After the last step, a press only closes the activity.
            if (finished) {
                finish();
            } else if (restartPending) {
                restartPending = false;
                guideActive = true;
                firstPress = true;
                step = 1;
                loadGame();
            } else if (guideActive) {
                ((ImageView) findCachedView(R.id.sdbb2_3_xz1)).requestFocus();
                // Only the first dismissal after a load resets the answer count and the timer.
                // Reopening the rules with the rule button does not restart them.
                if (firstPress) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPress = false;
                }
                // Reopens input. This also undoes the lock left behind when handleSelection took
                // the rule-button path.
                canAnswer = true;
                guideActive = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // No game data yet means there is nothing to judge, so the press goes straight to
                // the superclass.
                if (gameBean == null) return super.onKeyDown(keyCode, keyEvent);
                // Lock first, then judge. The lock stays closed until a feedback runnable or a
                // later rule dismissal reopens it.
                if (canAnswer) {
                    canAnswer = false;
                    handleSelection();
                }
            }
        }
        // Returns the superclass result for every key, including the handled center press.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
