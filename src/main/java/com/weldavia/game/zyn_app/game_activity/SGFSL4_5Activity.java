/*
 * Runs one remote-driven matching game screen. It fetches a GameBean for the id in the launching
 * intent, fills nine option slots and six result slots with images from that bean, and scores the
 * player's picks. Center-key presses go through onKeyDown, which switches between the guide
 * screen, selection, restart and exit using the guideActive, inputEnabled, restarting and gameOver
 * flags. A pick flows handleSelect → checkChoice → onCorrectAnswer or onWrongAnswer, which
 * re-enable input after a one-second Handler delay unless the game has ended. The shared fields
 * step and round track the stage (1 to 3) and the next free result slot, and loadGameData must
 * succeed before any pick is handled.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * State lives in instance fields shared by the network callback, the Handler runnables and the key
 * handler; the static helpers just below let those anonymous classes read and write it by passing
 * an explicit SGFSL4_5Activity.
 */
public final class SGFSL4_5Activity extends BaseGameActivity {
    /**
     * Lazily created map from a view id to the view found for it, filled by findCachedView so
     * repeated lookups of the same id skip findViewById.
     */
    private HashMap viewCache;

    /**
     * Index into pictureViews of the next result slot to fill. resetPictures sets it to 0 at the
     * start of each stage, so the starting value 1 is replaced before any pick is checked, and the
     * delayed runnable in onCorrectAnswer raises it by one per correct pick.
     */
    private int round = 1;
    /**
     * Current stage, 1 to 3: a pick is correct when its option's seq equals this value, and
     * imagesList[step - 1] supplies the stage's main and result images. It goes 1 → 2 after five
     * correct picks and 2 → 3 after six, and only the restart branch of onKeyDown sets it back to
     * 1.
     */
    private int step = 1;

    /**
     * Parsed server reply; null until the success callback of loadGameData stores it, which is why
     * onKeyDown passes a pick on only once it is non-null.
     */
    private GameBean gameBean;
    /**
     * Six result slots, pic2 to pic7 in that order, filled one per correct pick at index round;
     * pic1 holds the stage's main image and is not part of this list.
     */
    private ArrayList<ImageView> pictureViews;
    /**
     * Nine selectable slots, xz1 to xz9 in that order, so list position i matches indexList
     * position i and the argument of checkChoice.
     */
    private ArrayList<ImageView> optionViews;
    /**
     * The game-over branch of onCorrectAnswer cancels this timer when it is non-null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the final correct pick lands; from then on a center press just finishes the
     * activity.
     */
    private boolean gameOver = false;
    /**
     * True while the rule screen is up. It starts true, is set again when the player selects the
     * rule button, and the first center press in this state hides the guide and moves focus to the
     * first option.
     */
    private boolean guideActive = true;
    /**
     * When true, the next center press resets step and the flags and reloads the game data instead
     * of handling a pick.
     */
    private boolean restarting = false;
    /**
     * Makes the first center press out of the guide zero totalAnswer and call resetTimer; later
     * guide exits skip that until a restart arms it again.
     */
    private boolean needsInit = true;
    /**
     * Starts at 100 and loses 5 per wrong pick while above 60, so it always ends between 60 and
     * 100 in steps of 5; it is submitted and shown when the game ends.
     */
    private int score = 100;

    /**
     * For each option slot i, the index into imagesList whose extraList[0] image that slot shows;
     * a slot is correct for the stage whose number equals that image's seq.
     */
    private ArrayList<Integer> indexList;
    private ThreadLocalRandom Random;
    /**
     * Guard against overlapping picks: onKeyDown clears it just before handleSelect, and it comes
     * back true from the delayed runnables of onCorrectAnswer and onWrongAnswer or when the player
     * leaves the guide, so presses during feedback are ignored.
     */
    private boolean inputEnabled = true;

    /**
     * Lets the anonymous callbacks read gameBean; when the field is null it calls e.b with the
     * field label and still returns that null.
     */
    public static final GameBean getGameBean(SGFSL4_5Activity $this) {
        GameBean gameBean = $this.gameBean;
        if (gameBean != null) {
            return gameBean;
        }
        e.b("gameBean");
        return gameBean;
    }

    /**
     * Plain accessors for step, gameBean, the view lists, gameOver, round, inputEnabled and
     * guideActive, used by the callbacks and runnables below to touch this activity's private
     * state.
     */
    public static final int getStep(SGFSL4_5Activity $this) {
        return $this.step;
    }

    public static final void setStep(SGFSL4_5Activity $this, int i) {
        $this.step = i;
    }

    public static final void setGameBean(SGFSL4_5Activity $this, GameBean gameBean) {
        $this.gameBean = gameBean;
    }

    public static final void setPictureViews(SGFSL4_5Activity $this, ArrayList<ImageView> arrayList) {
        $this.pictureViews = arrayList;
    }

    public static final void setGameOver(SGFSL4_5Activity $this, boolean z) {
        $this.gameOver = z;
    }

    public static final int getRound(SGFSL4_5Activity $this) {
        return $this.round;
    }

    public static final void setRound(SGFSL4_5Activity $this, int i) {
        $this.round = i;
    }

    public static final void setOptionViews(SGFSL4_5Activity $this, ArrayList<ImageView> arrayList) {
        $this.optionViews = arrayList;
    }

    public static final void setInputEnabled(SGFSL4_5Activity $this, boolean z) {
        $this.inputEnabled = z;
    }

    public static final boolean isGuideActive(SGFSL4_5Activity $this) {
        return $this.guideActive;
    }

    /**
     * Same pattern as getGameBean for indexList; the list is assigned only once a successful load
     * builds it, so an earlier read takes the null path.
     */
    public static final ArrayList getIndexList(SGFSL4_5Activity $this) {
        ArrayList arrayList = $this.indexList;
        if (arrayList != null) {
            return arrayList;
        }
        e.b("list");
        return arrayList;
    }

    public static final void setIndexList(SGFSL4_5Activity $this, ArrayList<Integer> arrayList) {
        $this.indexList = arrayList;
    }

    /**
     * Lets the inner callbacks run the private resetPictures; both the load callback and the stage
     * change in onCorrectAnswer use it.
     */
    public static final void resetPicturesFor(SGFSL4_5Activity $this) {
        $this.resetPictures();
    }

    public static final CountDownTimer getCountDownTimer(SGFSL4_5Activity $this) {
        return $this.countDownTimer;
    }

    public static final int getScore(SGFSL4_5Activity $this) {
        return $this.score;
    }

    /**
     * Requests the game description and, on code 200, builds the view lists, loads the artwork,
     * starts the guide audio, shuffles the option layout and shows the current stage's main image.
     * Any other outcome shows a toast and closes the activity. The request is asynchronous, so
     * nothing set in the callback exists until it returns.
     */
    private final void loadGameData() {
        int requestId;
        Intent intent = getIntent();
        // Id 0 is sent when the intent carries no "bundle" extra; a bundle without an "id" key
        // also yields 0 from Bundle.getInt.
        requestId = 0;
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        if (bundleExtra != null) {
            requestId = bundleExtra.getInt("id");
        }
        // Tags the request with this activity and sends the id as a query parameter; the converter
        // parses the JSON body into GameBean before onSuccess sees it.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", requestId, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body = null;
                // A missing response or body skips straight to the server-error toast and finish
                // at the end; the inner null check repeats the outer one and only assigns body.
                if ((response != null ? response.body() : null) != null) {
                    if (response != null) {
                        body = response.body();
                    }
                    e.a(body, "response?.body()");
                    setGameBean(SGFSL4_5Activity.this, body);
                    // Only code 200 builds the screen; every other code falls through to show the
                    // bean's message and close.
                    if (getGameBean(SGFSL4_5Activity.this).getCode() == 200) {
                        // Result slots in fill order: position 0 is pic2, so the first correct
                        // pick of a stage lands in pic2 and the sixth in pic7.
                        ImageView[] imageViewArr = new ImageView[6];
                        ImageView findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_pic2);
                        e.a(findCachedView, "sgfsl2_3_pic2");
                        imageViewArr[0] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_pic3);
                        e.a(findCachedView, "sgfsl2_3_pic3");
                        imageViewArr[1] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_pic4);
                        e.a(findCachedView, "sgfsl2_3_pic4");
                        imageViewArr[2] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_pic5);
                        e.a(findCachedView, "sgfsl2_3_pic5");
                        imageViewArr[3] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_pic6);
                        e.a(findCachedView, "sgfsl2_3_pic6");
                        imageViewArr[4] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_pic7);
                        e.a(findCachedView, "sgfsl2_3_pic7");
                        imageViewArr[5] = findCachedView;
                        setPictureViews(SGFSL4_5Activity.this, CollectionsKt.arrayListOf(imageViewArr));
                        // Option slots xz1 to xz9; this order must match the checkChoice(0..8)
                        // mapping in handleSelect and the positions in indexList.
                        imageViewArr = new ImageView[9];
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz1);
                        e.a(findCachedView, "sgfsl2_3_xz1");
                        imageViewArr[0] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz2);
                        e.a(findCachedView, "sgfsl2_3_xz2");
                        imageViewArr[1] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz3);
                        e.a(findCachedView, "sgfsl2_3_xz3");
                        imageViewArr[2] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz4);
                        e.a(findCachedView, "sgfsl2_3_xz4");
                        imageViewArr[3] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz5);
                        e.a(findCachedView, "sgfsl2_3_xz5");
                        imageViewArr[4] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz6);
                        e.a(findCachedView, "sgfsl2_3_xz6");
                        imageViewArr[5] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz7);
                        e.a(findCachedView, "sgfsl2_3_xz7");
                        imageViewArr[6] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz8);
                        e.a(findCachedView, "sgfsl2_3_xz8");
                        imageViewArr[7] = findCachedView;
                        findCachedView = (ImageView) findCachedView(R.id.sgfsl2_3_xz9);
                        e.a(findCachedView, "sgfsl2_3_xz9");
                        imageViewArr[8] = findCachedView;
                        setOptionViews(SGFSL4_5Activity.this, CollectionsKt.arrayListOf(imageViewArr));
                        ImageView imageView = (ImageView) findCachedView(R.id.guize);
                        GameData data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        // Every asset URL is hrefPrefix followed by a path from the bean;
                        // String.valueOf turns a null prefix into the text "null" instead of
                        // throwing.
                        String hrefPrefix = data.getHrefPrefix();
                        StringBuilder append = new StringBuilder(String.valueOf(hrefPrefix));
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        // guize shows the rule artwork (images), and the next two loads put the
                        // background (bgImages) in bj and the logo in age.
                        ImageLoader.loadGif(imageView, append.append(data.getImages()).toString());
                        imageView = (ImageView) findCachedView(R.id.bj);
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        StringBuilder append2 = new StringBuilder(String.valueOf(hrefPrefix));
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        ImageLoader.loadGif(imageView, append2.append(data.getBgImages()).toString());
                        imageView = (ImageView) findCachedView(R.id.age);
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        append2 = new StringBuilder(String.valueOf(hrefPrefix));
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        ImageLoader.loadGif(imageView, append2.append(data.getLogo()).toString());
                        // The rule button takes a fixed ServerConfig URL rather than the bean
                        // prefix, and the focus listener below swaps it to the focus variant.
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sgfslRuleImageUrl);
                        StringBuilder append3 = new StringBuilder();
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        append2 = new StringBuilder(String.valueOf(hrefPrefix));
                        data = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data, "gameBean.data");
                        // Starts the bean's voice track right after the artwork; the outer
                        // StringBuilder wraps the URL without adding anything to it.
                        playBackgroundMusic(append3.append(append2.append(data.getVoice()).toString()).toString());
                        // After 1.5 seconds the guide narration (voiceHome) replaces that track,
                        // but only if the player is still on the guide.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // A center press within the 1.5 seconds clears guideActive, so the
                                // runnable returns without playing anything.
                                if (!SGFSL4_5Activity.isGuideActive(SGFSL4_5Activity.this)) {
                                    return;
                                }
                                StringBuilder append = new StringBuilder();
                                GameData data = SGFSL4_5Activity.getGameBean(SGFSL4_5Activity.this).getData();
                                e.a(data, "gameBean.data");
                                String hrefPrefix = data.getHrefPrefix();
                                StringBuilder append2 = new StringBuilder(String.valueOf(hrefPrefix));
                                data = SGFSL4_5Activity.getGameBean(SGFSL4_5Activity.this).getData();
                                e.a(data, "gameBean.data");
                                SGFSL4_5Activity.this.playBackgroundMusic(append.append(append2.append(data.getVoiceHome()).toString()).toString());
                            }
                        }, 1500);
                        imageView = (ImageView) findCachedView(R.id.guize_pic);
                        e.a(imageView, "guize_pic");
                        // Focus on the rule button loads its focus image; losing focus restores
                        // the plain one.
                        imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sgfslRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.sgfslRuleImageUrl);
                                }
                            }
                        });
                        // Image index shown in each option slot
                        setIndexList(SGFSL4_5Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(2)}));
                        // Shuffling only permutes the fixed multiset of five 0s, three 1s and one
                        // 2, so each game starts with five slots on image 0, three on image 1 and
                        // one on image 2 in random positions; imagesList needs at least three
                        // entries for the loads below.
                        Collections.shuffle((List) getIndexList(SGFSL4_5Activity.this));
                        // Slot k (xz1 to xz9) shows imagesList[indexList[k-1]].extraList[0].image.
                        // For example, if the shuffle puts 1 at position 0, xz1 shows the extra
                        // image of imagesList[1]. Each entry used needs a non-empty extraList.
                        ImageView imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz1);
                        GameData data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        String hrefPrefix2 = data2.getHrefPrefix();
                        StringBuilder append4 = new StringBuilder(String.valueOf(hrefPrefix2));
                        GameData data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, "gameBean.data");
                        Object obj = data3.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(0)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[0]]");
                        Object obj2 = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj2, "gameBean.data.imagesList[list[0]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append4.append(((GameBean.GameData.GameImage.ExtraItem) obj2).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz2);
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, "gameBean.data");
                        hrefPrefix2 = data3.getHrefPrefix();
                        StringBuilder append5 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        obj2 = data2.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(1)).intValue());
                        e.a(obj2, "gameBean.data.imagesList[list[1]]");
                        Object obj3 = ((GameBean.GameData.GameImage) obj2).getExtraList().get(0);
                        e.a(obj3, "gameBean.data.imagesList[list[1]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append5.append(((GameBean.GameData.GameImage.ExtraItem) obj3).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz3);
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        hrefPrefix2 = data2.getHrefPrefix();
                        StringBuilder append6 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, "gameBean.data");
                        obj = data3.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(2)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[2]]");
                        obj2 = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj2, "gameBean.data.imagesList[list[2]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append6.append(((GameBean.GameData.GameImage.ExtraItem) obj2).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz4);
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, "gameBean.data");
                        hrefPrefix2 = data3.getHrefPrefix();
                        StringBuilder append7 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        obj2 = data2.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(3)).intValue());
                        e.a(obj2, "gameBean.data.imagesList[list[3]]");
                        obj3 = ((GameBean.GameData.GameImage) obj2).getExtraList().get(0);
                        e.a(obj3, "gameBean.data.imagesList[list[3]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append7.append(((GameBean.GameData.GameImage.ExtraItem) obj3).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz5);
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, "gameBean.data");
                        hrefPrefix2 = data2.getHrefPrefix();
                        StringBuilder append8 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, "gameBean.data");
                        obj = data3.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(4)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[4]]");
                        obj2 = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj2, "gameBean.data.imagesList[list[4]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append8.append(((GameBean.GameData.GameImage.ExtraItem) obj2).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz6);
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        String str = "gameBean.data";
                        e.a(data3, str);
                        hrefPrefix2 = data3.getHrefPrefix();
                        StringBuilder append9 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, str);
                        obj = data2.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(5)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[5]]");
                        Object obj4 = ((GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj4, "gameBean.data.imagesList[list[5]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append9.append(((GameBean.GameData.GameImage.ExtraItem) obj4).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz7);
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, str);
                        hrefPrefix2 = data2.getHrefPrefix();
                        StringBuilder append10 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, str);
                        obj = data3.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(6)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[6]]");
                        obj2 = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj2, "gameBean.data.imagesList[list[6]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append10.append(((GameBean.GameData.GameImage.ExtraItem) obj2).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz8);
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, str);
                        hrefPrefix2 = data3.getHrefPrefix();
                        StringBuilder append11 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, str);
                        obj = data2.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(7)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[7]]");
                        Object obj5 = ((GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj5, "gameBean.data.imagesList[list[7]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append11.append(((GameBean.GameData.GameImage.ExtraItem) obj5).getImage()).toString());
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz9);
                        data2 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data2, str);
                        hrefPrefix2 = data2.getHrefPrefix();
                        StringBuilder append12 = new StringBuilder(String.valueOf(hrefPrefix2));
                        data3 = getGameBean(SGFSL4_5Activity.this).getData();
                        e.a(data3, str);
                        obj = data3.getImagesList().get(((Number) getIndexList(SGFSL4_5Activity.this).get(8)).intValue());
                        e.a(obj, "gameBean.data.imagesList[list[8]]");
                        obj2 = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
                        e.a(obj2, "gameBean.data.imagesList[list[8]].extraList[0]");
                        ImageLoader.loadGif(imageView2, append12.append(((GameBean.GameData.GameImage.ExtraItem) obj2).getImage()).toString());
                        // Each option gets a listener that draws the finger pointer on its
                        // matching _sz overlay while focused and clears it on blur, so the pointer
                        // follows focus across the nine options.
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz1);
                        e.a(imageView2, "sgfsl2_3_xz1");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz1_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz2);
                        e.a(imageView2, "sgfsl2_3_xz2");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz2_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz3);
                        e.a(imageView2, "sgfsl2_3_xz3");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz3_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz4);
                        e.a(imageView2, "sgfsl2_3_xz4");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz4_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz4_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz5);
                        e.a(imageView2, "sgfsl2_3_xz5");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz5_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz5_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz6);
                        e.a(imageView2, "sgfsl2_3_xz6");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz6_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz6_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz7);
                        e.a(imageView2, "sgfsl2_3_xz7");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz7_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz7_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz8);
                        e.a(imageView2, "sgfsl2_3_xz8");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz8_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz8_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        imageView2 = (ImageView) findCachedView(R.id.sgfsl2_3_xz9);
                        e.a(imageView2, "sgfsl2_3_xz9");
                        imageView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean z) {
                                if (z) {
                                    ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_xz9_sz), ServerConfig.sgfslFingerImageUrl);
                                } else {
                                    ((ImageView) findCachedView(R.id.sgfsl2_3_xz9_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Clears the result slots and shows the main image for the current step;
                        // the return skips the finish that the failure paths reach.
                        resetPicturesFor(SGFSL4_5Activity.this);
                        return;
                    }
                    // Non-200 code: shows the server's message, then drops to finish below.
                    ToastUtils.showMessage(getGameBean(SGFSL4_5Activity.this).getMessage());
                } else {
                    // No response or no body: generic server-error toast with code 1, then finish.
                    ToastUtils.showServerError(1);
                }
                // Shared exit for both failure cases above, so the screen is not left open without
                // usable data.
                SGFSL4_5Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                SGFSL4_5Activity.this.finish();
            }
        });
    }

    /**
     * Starts a stage: sets round to 0, clears the six result slots and loads imagesList[step -
     * 1].image into pic1. It runs after a successful load and whenever step rises, so each stage
     * begins with empty result slots.
     */
    private final void resetPictures() {
        // With round at 0, the next correct pick fills pic2.
        round = 0;
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic2)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic3)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic4)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic5)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic6)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.sgfsl2_3_pic7)).setImageBitmap(null);
        // pic1 uses the entry's own image field, while the result slots and options use
        // extraList[0].image.
        ImageView imageView = (ImageView) findCachedView(R.id.sgfsl2_3_pic1);
        StringBuilder append = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean != null) {
            GameData data = gameBean.getData();
            e.a(data, "gameBean.data");
            append = new StringBuilder(String.valueOf(data.getHrefPrefix()));
            gameBean = this.gameBean;
            if (gameBean != null) {
                data = gameBean.getData();
                e.a(data, "gameBean.data");
                // step is 1-based: at step 2 this reads imagesList[1], and at step 3
                // imagesList[2].
                Object obj = data.getImagesList().get(step - 1);
                e.a(obj, "gameBean.data.imagesList[setp - 1]");
                ImageLoader.loadGif(imageView, append.append(((GameData.GameImage) obj).getImage()).toString());
                return;
            }
        }
        e.b("gameBean");
    }

    /**
     * Checks option slot i (0 to 8) against the current step. The slot's image index comes from
     * indexList[i], and that entry's extraList[0].seq decides the outcome: equal to step is
     * correct, anything else wrong. A correct pick copies the stage's result image into the next
     * result slot, moves slot i on to a new image index and fades the new option image in before
     * scoring.
     */
    private final void checkChoice(int i) {
        // Inherited counter, raised on every pick whether right or wrong; onKeyDown zeroes it on
        // the first exit from the guide.
        totalAnswer++;
        int i2 = step;
        GameBean gameBean = this.gameBean;
        if (gameBean == null) {
            e.b("gameBean");
        }
        GameData data = gameBean.getData();
        e.a(data, "gameBean.data");
        List imagesList = data.getImagesList();
        ArrayList<Integer> arrayList = indexList;
        if (arrayList == null) {
            e.b("list");
        }
        Object obj = arrayList.get(i);
        e.a(obj, "list[i]");
        obj = imagesList.get(((Number) obj).intValue());
        e.a(obj, "gameBean.data.imagesList[list[i]]");
        obj = ((GameBean.GameData.GameImage) obj).getExtraList().get(0);
        e.a(obj, "gameBean.data.imagesList[list[i]].extraList[0]");
        // Example: at step 2, a slot whose indexList value is 1 is correct when
        // imagesList[1].extraList[0].seq is 2.
        if (i2 == ((GameBean.GameData.GameImage.ExtraItem) obj).getSeq()) {
            ArrayList<ImageView> pictures = pictureViews;
            if (pictures == null) {
                e.b("ivList");
            }
            // round picks the result slot: 0 to 4 during stage 1 and 0 to 5 during stages 2 and 3,
            // within the six entries of pictureViews.
            ImageView pictureView = pictures.get(round);
            StringBuilder pictureAppend = new StringBuilder();
            gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            GameData data1 = gameBean.getData();
            e.a(data1, "gameBean.data");
            pictureAppend.append(data1.getHrefPrefix());
            gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            data1 = gameBean.getData();
            e.a(data1, "gameBean.data");
            // The result image is the stage's own entry, imagesList[step - 1].extraList[0].image,
            // not the picked option's image, so every result slot in a stage shows the same
            // picture.
            Object picture = data1.getImagesList().get(step - 1);
            e.a(picture, "gameBean.data.imagesList[setp - 1]");
            Object pictureExtra = ((GameBean.GameData.GameImage) picture).getExtraList().get(0);
            e.a(pictureExtra, "gameBean.data.imagesList[setp - 1].extraList[0]");
            ImageLoader.loadGif(pictureView, pictureAppend.append(((GameBean.GameData.GameImage.ExtraItem) pictureExtra).getImage()).toString());
            gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            GameData data2 = gameBean.getData();
            e.a(data2, "gameBean.data");
            ArrayList<Integer> obj2;
            Integer nextIndex;
            // While a later entry exists (size > step), slot i moves to its old index plus one;
            // otherwise it wraps to 0. With three images: at step 1 a slot holding 0 becomes 1, at
            // step 2 a slot holding 1 becomes 2, and at step 3 any correct slot becomes 0.
            if (data2.getImagesList().size() > step) {
                obj2 = indexList;
                if (obj2 == null) {
                    e.b("list");
                }
                ArrayList<Integer> arrayList2 = indexList;
                if (arrayList2 == null) {
                    e.b("list");
                }
                nextIndex = Integer.valueOf(((Number) arrayList2.get(i)).intValue() + 1);
            } else {
                obj2 = indexList;
                if (obj2 == null) {
                    e.b("list");
                }
                nextIndex = Integer.valueOf(0);
            }
            // Later checks and the reload below read this updated value, so the slot now answers
            // for whatever seq its new image carries.
            obj2.set(i, nextIndex);
            ArrayList<ImageView> arrayList3 = optionViews;
            if (arrayList3 == null) {
                e.b("ivList1");
            }
            ImageView imageView = arrayList3.get(i);
            StringBuilder append = new StringBuilder();
            gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            GameData data3 = gameBean.getData();
            e.a(data3, "gameBean.data");
            append.append(data3.getHrefPrefix());
            gameBean = this.gameBean;
            if (gameBean == null) {
                e.b("gameBean");
            }
            data3 = gameBean.getData();
            e.a(data3, "gameBean.data");
            List imagesList2 = data3.getImagesList();
            ArrayList<Integer> arrayList4 = indexList;
            if (arrayList4 == null) {
                e.b("list");
            }
            Object obj4 = arrayList4.get(i);
            e.a(obj4, "list[i]");
            Object obj3 = imagesList2.get(((Number) obj4).intValue());
            e.a(obj3, "gameBean.data.imagesList[list[i]]");
            obj3 = ((GameBean.GameData.GameImage) obj3).getExtraList().get(0);
            e.a(obj3, "gameBean.data.imagesList[list[i]].extraList[0]");
            // Reloads slot i from its updated index.
            ImageLoader.loadGif(imageView, append.append(((GameBean.GameData.GameImage.ExtraItem) obj3).getImage()).toString());
            // Fades the reloaded option from fully transparent to opaque over 1000 ms, the same
            // span as the feedback delay in onCorrectAnswer.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
            ArrayList<ImageView> arrayList5 = optionViews;
            if (arrayList5 == null) {
                e.b("ivList1");
            }
            ((ImageView) arrayList5.get(i)).startAnimation((Animation) alphaAnimation);
            // round is still unchanged here, because onCorrectAnswer raises it only inside its
            // delayed runnable.
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    /**
     * Plays the correct-answer sound and success overlay at once, then after one second clears the
     * overlay and either ends the game or advances round, maybe also the stage, before re-enabling
     * input. Because round changes only inside the runnable, inputEnabled has to stay false until
     * then, or a second pick would write into the same result slot.
     */
    private final void onCorrectAnswer() {
        StringBuilder append = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean != null) {
            GameData data = gameBean.getData();
            e.a(data, "gameBean.data");
            append = new StringBuilder(String.valueOf(data.getHrefPrefix()));
            gameBean = this.gameBean;
            if (gameBean != null) {
                data = gameBean.getData();
                e.a(data, "gameBean.data");
                playBackgroundMusic(append.append(data.getVoiceCorrect()).toString());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_succ), ServerConfig.sgfslSuccessFocusImageUrl);
                // The one-second delay lets the success overlay and the option fade finish before
                // the state moves on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) findCachedView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
                        // The end check runs before round is raised: at step 3 the sixth correct
                        // pick fills pictureViews[5] while round is 5, so the game ends here with
                        // all six slots filled. This branch leaves inputEnabled false, and
                        // gameOver routes the next center press to finish.
                        if (getStep(SGFSL4_5Activity.this) == 3 && getRound(SGFSL4_5Activity.this) == 5) {
                            CountDownTimer countDownTimer = getCountDownTimer(SGFSL4_5Activity.this);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            setGameOver(SGFSL4_5Activity.this, true);
                            // Passes the final score to the inherited submitGameResult, then shows
                            // the imagesFocus artwork in the guide view, writes the score into
                            // fenshu and plays voiceSuccess.
                            SGFSL4_5Activity.this.submitGameResult(getScore(SGFSL4_5Activity.this));
                            ImageView imageView = (ImageView) findCachedView(R.id.guize);
                            StringBuilder append = new StringBuilder();
                            GameData data = getGameBean(SGFSL4_5Activity.this).getData();
                            e.a(data, "gameBean.data");
                            String hrefPrefix = data.getHrefPrefix();
                            StringBuilder append2 = new StringBuilder(String.valueOf(hrefPrefix));
                            data = getGameBean(SGFSL4_5Activity.this).getData();
                            e.a(data, "gameBean.data");
                            ImageLoader.loadGif(imageView, append.append(append2.append(data.getImagesFocus()).toString()).toString());
                            TextView textView = (TextView) findCachedView(R.id.fenshu);
                            e.a(textView, "fenshu");
                            textView.setText((CharSequence) String.valueOf(getScore(SGFSL4_5Activity.this)));
                            append = new StringBuilder();
                            data = getGameBean(SGFSL4_5Activity.this).getData();
                            e.a(data, "gameBean.data");
                            String hrefPrefix2 = data.getHrefPrefix();
                            append2 = new StringBuilder(String.valueOf(hrefPrefix2));
                            data = getGameBean(SGFSL4_5Activity.this).getData();
                            e.a(data, "gameBean.data");
                            SGFSL4_5Activity.this.playBackgroundMusic(append.append(append2.append(data.getVoiceSuccess()).toString()).toString());
                            return;
                        }
                        // Moves to the next result slot; in stage 1 the fifth correct pick makes
                        // round 5, and in stage 2 the sixth makes it 6.
                        setRound(SGFSL4_5Activity.this, getRound(SGFSL4_5Activity.this) + 1);
                        // Stage 1 ends after five correct picks and stage 2 after six. The step
                        // change and resetPictures happen before input returns, so the next pick
                        // is checked against the new step with round back at 0.
                        if ((getStep(SGFSL4_5Activity.this) == 1 && getRound(SGFSL4_5Activity.this) == 5) || (getStep(SGFSL4_5Activity.this) == 2 && getRound(SGFSL4_5Activity.this) == 6)) {
                            SGFSL4_5Activity.setStep(SGFSL4_5Activity.this, getStep(SGFSL4_5Activity.this) + 1);
                            SGFSL4_5Activity.resetPicturesFor(SGFSL4_5Activity.this);
                        }
                        // Reached for every correct pick that does not end the game.
                        setInputEnabled(SGFSL4_5Activity.this, true);
                    }
                }, 1000);
                return;
            }
        }
        e.b("gameBean");
    }

    /**
     * Lowers the score, plays the error sound and error overlay, then after one second clears the
     * overlay and re-enables input. step, round and the option slots stay as they were, so the
     * same stage continues.
     */
    private final void onWrongAnswer() {
        // Floor check: from 100, eight wrong picks give 95, 90, … down to 60, and further wrong
        // picks leave it at 60, since 60 is not greater than 60.
        if (score > 60) {
            score -= 5;
        }
        StringBuilder append = new StringBuilder();
        GameBean gameBean = this.gameBean;
        if (gameBean != null) {
            GameData data = gameBean.getData();
            e.a(data, "gameBean.data");
            append = new StringBuilder(String.valueOf(data.getHrefPrefix()));
            gameBean = this.gameBean;
            if (gameBean != null) {
                data = gameBean.getData();
                e.a(data, "gameBean.data");
                playBackgroundMusic(append.append(data.getVoiceError()).toString());
                ImageLoader.loadGif((ImageView) findCachedView(R.id.sgfsl2_3_succ), ServerConfig.sgfslErrorFocusImageUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((ImageView) findCachedView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
                        // Input returns only after the error overlay is gone, so a quick second
                        // press cannot stack feedback.
                        setInputEnabled(SGFSL4_5Activity.this, true);
                    }
                }, 1000);
                return;
            }
        }
        e.b("gameBean");
    }

    /**
     * Acts on whichever view holds focus when center is pressed. The rule button puts the game
     * back into guide mode and replays the rule art and narration; the nine options map to
     * checkChoice with slot numbers 0 to 8. The caller has already cleared inputEnabled.
     */
    private final void handleSelect() {
        Window window = getWindow();
        e.a(window, "window");
        View decorView = window.getDecorView();
        e.a(decorView, "window.decorView");
        // findFocus on the decor view returns the focused descendant, whose id picks the branch
        // below.
        View findFocus = decorView.findFocus();
        e.a(findFocus, "focusView");
        // Selecting the rule button sets guideActive, so the next center press takes the guide
        // branch of onKeyDown, which also sets inputEnabled back to true.
        if (findFocus.getId() == R.id.guize_pic) {
            this.guideActive = true;
            ImageView imageView = (ImageView) findCachedView(R.id.guize);
            StringBuilder append = new StringBuilder();
            GameBean gameBean = this.gameBean;
            if (gameBean != null) {
                GameData data = gameBean.getData();
                e.a(data, "gameBean.data");
                String hrefPrefix = data.getHrefPrefix();
                StringBuilder append2 = new StringBuilder(String.valueOf(hrefPrefix));
                gameBean = this.gameBean;
                if (gameBean != null) {
                    data = gameBean.getData();
                    e.a(data, "gameBean.data");
                    ImageLoader.loadGif(imageView, append.append(append2.append(data.getImages()).toString()).toString());
                    StringBuilder append3 = new StringBuilder();
                    gameBean = this.gameBean;
                    if (gameBean != null) {
                        data = gameBean.getData();
                        e.a(data, "gameBean.data");
                        String hrefPrefix2 = data.getHrefPrefix();
                        StringBuilder append4 = new StringBuilder(String.valueOf(hrefPrefix2));
                        gameBean = this.gameBean;
                        if (gameBean != null) {
                            data = gameBean.getData();
                            e.a(data, "gameBean.data");
                            playBackgroundMusic(append3.append(append4.append(data.getVoiceHome()).toString()).toString());
                            return;
                        }
                    }
                    e.b("gameBean");
                    return;
                }
            }
            e.b("gameBean");
            return;
        }
        // Option ids map to slot indexes in the same order as optionViews and indexList; any other
        // focused id does nothing here.
        switch (findFocus.getId()) {
            case R.id.sgfsl2_3_xz1:
                checkChoice(0);
                return;
            case R.id.sgfsl2_3_xz2:
                checkChoice(1);
                return;
            case R.id.sgfsl2_3_xz3:
                checkChoice(2);
                return;
            case R.id.sgfsl2_3_xz4:
                checkChoice(3);
                return;
            case R.id.sgfsl2_3_xz5:
                checkChoice(4);
                return;
            case R.id.sgfsl2_3_xz6:
                checkChoice(5);
                return;
            case R.id.sgfsl2_3_xz7:
                checkChoice(6);
                return;
            case R.id.sgfsl2_3_xz8:
                checkChoice(7);
                return;
            case R.id.sgfsl2_3_xz9:
                checkChoice(8);
                return;
            default:
                return;
        }
    }

    /**
     * Looks up a view by id once and keeps it in viewCache; later calls for that id return the
     * stored view.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        // A stored null cannot be told apart from a missing key, so an id that findViewById cannot
        // resolve is looked up again on each call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout has to be set before loadGameData, since the success callback finds its views
        // in it.
        super.onCreate(bundle);
        setContentView((int) R.layout.act_sgfsl4_5);
        Random = ThreadLocalRandom.current();
        loadGameData();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        e.b(keyEvent, "event");
        if (i == 23) {
            // After the final correct pick the center key closes the screen.
            if (this.gameOver) {
                finish();
            } else if (this.restarting) {
                this.restarting = false;
                this.guideActive = true;
                this.needsInit = true;
                step = 1;
                loadGameData();
            } else if (this.guideActive) {
                ((ImageView) findCachedView(R.id.sgfsl2_3_xz1)).requestFocus();
                // Leaving the guide: focus has just gone to xz1 so a pick has a focused option;
                // the counter and timer reset only on the first exit after creation or a restart.
                // Then input is enabled, guideActive cleared, the rule art removed and the
                // inherited mediaPlayer stopped.
                if (this.needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    this.needsInit = false;
                }
                this.inputEnabled = true;
                this.guideActive = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                // Normal play: a pick goes through only when input is enabled and the data has
                // loaded; clearing the flag first blocks repeat presses until the feedback
                // runnables set it again.
                if (this.inputEnabled && this.gameBean != null) {
                    this.inputEnabled = false;
                    handleSelect();
                }
            }
        }
        // Returning the superclass result keeps its default handling for this and every other key.
        return super.onKeyDown(i, keyEvent);
    }
}
