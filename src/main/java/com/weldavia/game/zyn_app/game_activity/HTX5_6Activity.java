/*
 * Runs a D-pad matching game: it fetches a GameBean by id, lays out eight cards holding each of
 * four images twice, and shows four answer options, both in shuffled order. A highlight marks the
 * current card, counted by step from 1 to 8. The player moves focus to an option and presses the
 * centre key, and checkAnswer compares the seq of that option's image with the seq of the current
 * card's image. A match puts the card's image on its overlay and moves step on after a one-second
 * pause; a miss costs 5 points, down to a floor of 60, and keeps the same card. canAnswer blocks
 * presses while feedback shows, guizeActive tracks the rules screen, and after the eighth match
 * finished makes the next centre press close the activity.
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
 * playBackgroundMusic, mediaPlayer, totalAnswer, resetTimer and submitGameResult are not declared
 * here, so they come from BaseGameActivity; this class only decides when to call them.
 */
public final class HTX5_6Activity extends BaseGameActivity
{
    /**
     * 1-based position of the current card, read as step - 1 to index list1 and ivList, so it must
     * stay within 1..8. onCorrectAnswer raises it by one after each match until it reaches 8, and
     * the restart branch of onKeyDown sets it back to 1.
     */
    private int step = 1;
    private int startStep = 1;
    /**
     * True while the rules screen is up. It starts true, so the first centre press dismisses the
     * rules instead of answering. handleFocusedView sets it true again when the rules button is
     * pressed, and the delayed home voice in loadGame plays only while it is still true.
     */
    private boolean guizeActive = true;
    /**
     * Makes only the first dismissal of the rules reset totalAnswer and call resetTimer; reopening
     * and closing the rules later leaves both alone. The restart branch sets it true again.
     */
    private boolean firstRound = true;
    /**
     * Gate for answer presses: onKeyDown clears it before calling handleFocusedView, and it is set
     * again only when the one-second feedback ends or the rules are dismissed. Presses made during
     * feedback therefore never reach checkAnswer.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer only while it is above 60, so it stays between
     * 60 and 100. It is submitted and written to the fenshu view once the eighth card is matched.
     */
    private int score = 100;
    private ThreadLocalRandom random;
    /**
     * The eight overlay views htx2_3_pic11 to htx2_3_pic81 in card order. Entry step - 1 first
     * gets the highlight and, after a match, the card's own image, which stays there for the rest
     * of the game.
     */
    private ArrayList<ImageView> ivList;
    /**
     * Set once the eighth card is matched; the next centre press then closes the activity before
     * any other branch of onKeyDown is tried.
     */
    private boolean finished;
    /**
     * When true and the game is not finished, the next centre press clears the rules and round
     * flags, resets step and fetches the game again.
     */
    private boolean restartPending;
    /**
     * Server response. onSuccess assigns it before any board setup reads it, and every image URL
     * below is built from its data's hrefPrefix plus a relative path.
     */
    private GameBean gameBean;
    /**
     * Option order: a shuffle of 0..3. Entry k is the imagesList index shown on option view k + 1,
     * which is why checkAnswer(k) reads list.get(k).
     */
    private ArrayList<Integer> list;
    /**
     * Card order: a shuffle holding each of 0..3 twice. Entry k is the imagesList index of card k
     * + 1. For example, with list1 = [2, 0, 3, 1, 0, 2, 1, 3], the current card at step 1 is
     * imagesList[2], and the option carrying that seq is the right one.
     */
    private ArrayList<Integer> list1;
    private CountDownTimer countDownTimer;
    /**
     * View lookups keyed by view id; created on the first call to findCachedView.
     */
    private HashMap _$_findViewCache;
    
    /**
     * The static accessors from here on let the anonymous callbacks in loadGame, onCorrectAnswer
     * and onWrongAnswer read and write this activity's private fields and call markCurrentCard.
     * The getters for object fields pass the field's name to Intrinsics.b when the field is null,
     * then return the field.
     */
    public static final GameBean access$getGameBean$p(HTX5_6Activity $this)
    {
        GameBean $receiver = $this.gameBean;
        if ($receiver == null)
        {
            Intrinsics.b("gameBean");
        }
        return $receiver;
    }
    
    public static final void access$setStep$p(HTX5_6Activity $this, int $receiver)
    {
        $this.step = $receiver;
    }
    
    public static final void access$setGameBean$p(HTX5_6Activity $this, GameBean $receiver)
    {
        $this.gameBean = $receiver;
    }
    
    public static final void access$setList$p(HTX5_6Activity $this, ArrayList $receiver)
    {
        $this.list = $receiver;
    }
    
    public static final void access$setFinished$p(HTX5_6Activity $this, boolean $receiver)
    {
        $this.finished = $receiver;
    }
    
    public static final ArrayList access$getList$p(HTX5_6Activity $this)
    {
        ArrayList<Integer> $receiver = $this.list;
        if ($receiver == null)
        {
            Intrinsics.b("list");
        }
        return $receiver;
    }
    
    public static final void access$setIvList$p(HTX5_6Activity $this, ArrayList $receiver)
    {
        $this.ivList = $receiver;
    }
    
    public static final void access$setCanAnswer$p(HTX5_6Activity $this, boolean $receiver)
    {
        $this.canAnswer = $receiver;
    }
    
    public static final void access$setList1$p(HTX5_6Activity $this, ArrayList $receiver)
    {
        $this.list1 = $receiver;
    }
    
    public static final boolean access$getGuizeActive$p(HTX5_6Activity $this)
    {
        return $this.guizeActive;
    }
    
    public static final ArrayList access$getList1$p(HTX5_6Activity $this)
    {
        ArrayList<Integer> $receiver = $this.list1;
        if ($receiver == null)
        {
            Intrinsics.b("list1");
        }
        return $receiver;
    }
    
    /**
     * Lets the delayed runnable in onCorrectAnswer and the load callback highlight the card at the
     * current step.
     */
    public static final void access$markCurrentCard(HTX5_6Activity $this)
    {
        $this.markCurrentCard();
    }
    
    public static final int access$getStep$p(HTX5_6Activity $this)
    {
        return $this.step;
    }
    
    // Compares the chosen option with the card of the current step
    private final void checkAnswer(int i)
    {
        // Counts every press that reaches a comparison, right or wrong. The first dismissal of the
        // rules in onKeyDown resets it to 0.
        totalAnswer++;
        GameBean bean = this.gameBean;
        if (bean == null)
        {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        List<GameBean.GameData.GameImage> imagesList = data.getImagesList();
        // Option i is mapped through list to an imagesList index; the seq of that image identifies
        // the chosen option. Since indexes up to 3 are read here and during setup, imagesList
        // needs at least four entries.
        ArrayList<Integer> options = this.list;
        if (options == null)
        {
            Intrinsics.b("list");
        }
        Integer index = options.get(i);
        Intrinsics.a(index, "list[i]");
        GameBean.GameData.GameImage item = imagesList.get(index.intValue());
        Intrinsics.a(item, "gameBean.data.imagesList[list[i]]");
        Object seq = item.getSeq();
        bean = this.gameBean;
        if (bean == null)
        {
            Intrinsics.b("gameBean");
        }
        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        imagesList = data.getImagesList();
        // The current card's image is imagesList[list1[step - 1]]. For example, with step 3 and
        // list1 = [1, 3, 0, ...], this is imagesList[0].
        ArrayList<Integer> cards = this.list1;
        if (cards == null)
        {
            Intrinsics.b("list1");
        }
        index = cards.get(this.step - 1);
        Intrinsics.a(index, "list1[setp-1]");
        item = imagesList.get(index.intValue());
        Intrinsics.a(item, "gameBean.data.imagesList[list1[setp-1]]");
        // Both seq values are handed to Intrinsics.a. A true result takes the match branch, and
        // any other result counts as a wrong answer.
        if (Intrinsics.a(seq, (Object) item.getSeq()))
        {
            ArrayList<ImageView> views = this.ivList;
            if (views == null)
            {
                Intrinsics.b("ivList");
            }
            // The overlay of the current card gets the card's own image (getImage, not the
            // option's getImageShow). This replaces the highlight that markCurrentCard loaded
            // there.
            ImageView iv = views.get(this.step - 1);
            StringBuilder builder = new StringBuilder();
            bean = this.gameBean;
            if (bean == null)
            {
                Intrinsics.b("gameBean");
            }
            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null)
            {
                Intrinsics.b("gameBean");
            }
            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            imagesList = data.getImagesList();
            cards = this.list1;
            if (cards == null)
            {
                Intrinsics.b("list1");
            }
            index = cards.get(this.step - 1);
            Intrinsics.a(index, "list1[setp-1]");
            item = imagesList.get(index.intValue());
            Intrinsics.a(item, "gameBean.data.imagesList[list1[setp-1]]");
            ImageLoader.loadGif(iv, builder.append(item.getImage()).toString());
            // canAnswer stays false here; onCorrectAnswer restores it, or leaves it false after
            // the last card.
            this.onCorrectAnswer();
        } else
        {
            // step is not changed on a miss, so the same card stays current for the next try.
            this.onWrongAnswer();
        }
    }
    
    public static final CountDownTimer access$getCountDownTimer$p(HTX5_6Activity $this)
    {
        return $this.countDownTimer;
    }
    
    public static final int access$getScore$p(HTX5_6Activity $this)
    {
        return $this.score;
    }
    
    /**
     * Reads the game id from the "bundle" extra and requests the game from seriesGameApiUrl
     * through OkGo, tagged with this activity. All board setup happens in onSuccess. A null body,
     * a non-200 code or a network error each shows a toast and closes the activity. Both onCreate
     * and the restart branch of onKeyDown call it.
     */
    private final void loadGame()
    {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // With no bundle extra the id is 0. Bundle.getInt also returns 0 when the "id" key is
        // absent.
        int gameId = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        // The converter is given GameBean.class, so the callbacks receive a Response typed as
        // GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class)
        {
            @Override
            public void onSuccess(Response<GameBean> response)
            {
                GameBean body = null;
                // The body is checked for null before it is stored. Only a non-null body reaches
                // the code check below.
                if ((response != null ? response.body() : null) != null)
                {
                    HTX5_6Activity activity = HTX5_6Activity.this;
                    if (response != null)
                    {
                        body = response.body();
                    }
                    Intrinsics.a(body, "response?.body()");
                    HTX5_6Activity.access$setGameBean$p(activity, body);
                    // Only code 200 builds the board and returns early. Any other code falls
                    // through to show the bean's message and then finishes.
                    if (HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getCode() == 200)
                    {
                        // The four answer options, shown in random order
                        HTX5_6Activity.access$setList$p(HTX5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]
                            { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3) }));
                        // These overlay views are separate from htx2_3_pic1 to htx2_3_pic8, which
                        // hold the card images. The overlays sit in the same card order and carry
                        // the highlight and the matched image.
                        ImageView[] views = new ImageView[8];
                        ImageView view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic11);
                        Intrinsics.a(view, "htx2_3_pic11");
                        views[0] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic21);
                        Intrinsics.a(view, "htx2_3_pic21");
                        views[1] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic31);
                        Intrinsics.a(view, "htx2_3_pic31");
                        views[2] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic41);
                        Intrinsics.a(view, "htx2_3_pic41");
                        views[3] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic51);
                        Intrinsics.a(view, "htx2_3_pic51");
                        views[4] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic61);
                        Intrinsics.a(view, "htx2_3_pic61");
                        views[5] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic71);
                        Intrinsics.a(view, "htx2_3_pic71");
                        views[6] = view;
                        view = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic81);
                        Intrinsics.a(view, "htx2_3_pic81");
                        views[7] = view;
                        HTX5_6Activity.access$setIvList$p(HTX5_6Activity.this, CollectionsKt.arrayListOf(views));
                        // list must be shuffled before the option pictures below read it. A
                        // reshuffle on restart gives a new option order.
                        Collections.shuffle(HTX5_6Activity.access$getList$p(HTX5_6Activity.this));
                        // Loads the rules picture (images), the background (bgImages) and the logo
                        // into the guize, bj and age views, each as hrefPrefix plus the relative
                        // path.
                        ImageView iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.guize);
                        GameBean.GameData data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        String hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        ImageLoader.loadGif(iv, hrefPrefix + data.getImages());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.bj);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        ImageLoader.loadGif(iv, hrefPrefix + data.getBgImages());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.age);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        ImageLoader.loadGif(iv, hrefPrefix + data.getLogo());
                        // The rules button starts with the plain image; its focus listener below
                        // swaps it for the focus image and back.
                        ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.htxRuleImageUrl);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        // Starts the intro voice. The runnable below replaces it with the home
                        // voice after 1.5 seconds.
                        HTX5_6Activity.this.playBackgroundMusic(hrefPrefix + data.getVoice());
                        // After the intro voice, play the home voice while the rules are still shown
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public final void run()
                            {
                                // If the player dismissed the rules within those 1.5 seconds, the
                                // home voice is skipped so it does not play over the game.
                                if (!HTX5_6Activity.access$getGuizeActive$p(HTX5_6Activity.this))
                                {
                                    return;
                                }
                                GameBean.GameData data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                                Intrinsics.a(data, "gameBean.data");
                                String hrefPrefix = data.getHrefPrefix();
                                data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                                Intrinsics.a(data, "gameBean.data");
                                HTX5_6Activity.this.playBackgroundMusic(hrefPrefix + data.getVoiceHome());
                            }
                        }, 1500L);
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.guize_pic);
                        Intrinsics.a(iv, "guize_pic");
                        // Swaps the rules button between its focused and plain images as D-pad
                        // focus enters and leaves it.
                        iv.setOnFocusChangeListener(new View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus)
                            {
                                if (hasFocus)
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.htxRuleFocusImageUrl);
                                else
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.guize_pic), ServerConfig.htxRuleImageUrl);
                            }
                        });
                        // All four option backgrounds start blurred; the focus listeners below
                        // switch the focused one to the focus background.
                        ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                        ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4), ServerConfig.htxBlurBgImageUrl);
                        // Eight cards, each option twice, in random order
                        HTX5_6Activity.access$setList1$p(HTX5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]
                            { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(1),
                              Integer.valueOf(2), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(3) }));
                        // Shuffled before the card images below read list1, so each load gets a
                        // new card order.
                        Collections.shuffle(HTX5_6Activity.access$getList1$p(HTX5_6Activity.this));
                        List<GameBean.GameData.GameImage> imagesList;
                        Integer index;
                        GameBean.GameData.GameImage item;
                        // Card k (htx2_3_pic1 to htx2_3_pic8) shows imagesList[list1[k -
                        // 1]].getImage(). The eight loads that follow repeat this for list1
                        // indexes 0 to 7.
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic1);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(0);
                        Intrinsics.a(index, "list1[0]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[0]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic2);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(1);
                        Intrinsics.a(index, "list1[1]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[1]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic3);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(2);
                        Intrinsics.a(index, "list1[2]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[2]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic4);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(3);
                        Intrinsics.a(index, "list1[3]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[3]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic5);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(4);
                        Intrinsics.a(index, "list1[4]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[4]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic6);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(5);
                        Intrinsics.a(index, "list1[5]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[5]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic7);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(6);
                        Intrinsics.a(index, "list1[6]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[6]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_pic8);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList1$p(HTX5_6Activity.this).get(7);
                        Intrinsics.a(index, "list1[7]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list1[7]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImage());
                        // Option view k (htx2_3_xz1_pic to htx2_3_xz4_pic) shows imagesList[list[k
                        // - 1]].getImageShow(). For example, with list = [3, 0, 2, 1], xz1 shows
                        // image 3, and pressing on xz1 calls checkAnswer(0), which reads list[0] =
                        // 3.
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1_pic);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList$p(HTX5_6Activity.this).get(0);
                        Intrinsics.a(index, "list[0]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list[0]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImageShow());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2_pic);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList$p(HTX5_6Activity.this).get(1);
                        Intrinsics.a(index, "list[1]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list[1]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImageShow());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3_pic);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList$p(HTX5_6Activity.this).get(2);
                        Intrinsics.a(index, "list[2]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list[2]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImageShow());
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4_pic);
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        hrefPrefix = data.getHrefPrefix();
                        data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                        Intrinsics.a(data, "gameBean.data");
                        imagesList = data.getImagesList();
                        index = (Integer) HTX5_6Activity.access$getList$p(HTX5_6Activity.this).get(3);
                        Intrinsics.a(index, "list[3]");
                        item = imagesList.get(index.intValue());
                        Intrinsics.a(item, "gameBean.data.imagesList[list[3]]");
                        ImageLoader.loadGif(iv, hrefPrefix + item.getImageShow());
                        // On focus, the option's background switches to the focus image and a
                        // finger gif appears in its _sz view. On losing focus, the blurred
                        // background comes back and the finger is cleared with a null bitmap. The
                        // next three listeners do the same for options 2 to 4.
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1);
                        Intrinsics.a(iv, "htx2_3_xz1");
                        iv.setOnFocusChangeListener(new View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus)
                            {
                                if (hasFocus)
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1_sz), ServerConfig.htxFingerGifUrl);
                                } else
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz1_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2);
                        Intrinsics.a(iv, "htx2_3_xz2");
                        iv.setOnFocusChangeListener(new View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus)
                            {
                                if (hasFocus)
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2_sz), ServerConfig.htxFingerGifUrl);
                                } else
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz2_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3);
                        Intrinsics.a(iv, "htx2_3_xz3");
                        iv.setOnFocusChangeListener(new View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus)
                            {
                                if (hasFocus)
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3_sz), ServerConfig.htxFingerGifUrl);
                                } else
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4);
                        Intrinsics.a(iv, "htx2_3_xz4");
                        iv.setOnFocusChangeListener(new View.OnFocusChangeListener()
                        {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus)
                            {
                                if (hasFocus)
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4), ServerConfig.htxFocusBgImageUrl);
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4_sz), ServerConfig.htxFingerGifUrl);
                                } else
                                {
                                    ImageLoader.loadGif((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4), ServerConfig.htxBlurBgImageUrl);
                                    ((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_xz4_sz)).setImageBitmap(null);
                                }
                            }
                        });
                        // Highlights the card at the current step: step is 1 on the first load and
                        // is reset to 1 before a restart loads again.
                        HTX5_6Activity.access$markCurrentCard(HTX5_6Activity.this);
                        // The early return keeps a successful setup from reaching finish below.
                        // Every other path through onSuccess closes the activity.
                        return;
                    }
                    // Non-200 code: the server's message from the bean is shown before the
                    // activity closes.
                    ToastUtils.showMessage(HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getMessage());
                } else
                {
                    // Null response or null body.
                    ToastUtils.showServerError(1);
                }
                HTX5_6Activity.this.finish();
            }
            
            @Override
            public void onError(Response<GameBean> response)
            {
                // Request failure: shows a server-error toast and closes the activity, so no board
                // is built.
                ToastUtils.showServerError(2);
                HTX5_6Activity.this.finish();
            }
        });
    }
    
    /**
     * Loads htx34FocusImageUrl into the overlay at step - 1. A step outside 1..8 would make get
     * throw. It runs after setup and after each correct answer that is not the last.
     */
    private final void markCurrentCard()
    {
        ArrayList<ImageView> views = this.ivList;
        if (views == null)
        {
            Intrinsics.b("ivList");
        }
        ImageLoader.loadGif(views.get(this.step - 1), ServerConfig.htx34FocusImageUrl);
    }
    
    /**
     * Turns a centre press into an action by which view holds focus. The rules button reopens the
     * rules and plays the home voice; the four option views call checkAnswer with 0 to 3 in view
     * order. Only onKeyDown calls it, and only after clearing canAnswer.
     */
    private final void handleFocusedView()
    {
        Window window = this.getWindow();
        Intrinsics.a(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.a(decorView, "window.decorView");
        // Focus is read from the window's decor view, so whichever view D-pad navigation last
        // focused decides the action.
        View focusView = decorView.findFocus();
        Intrinsics.a(focusView, "focusView");
        if (focusView.getId() == R.id.guize_pic)
        {
            // With guizeActive set, the next centre press goes through the rules branch of
            // onKeyDown. That branch also sets canAnswer again, which this path leaves false.
            this.guizeActive = true;
            ImageView iv = (ImageView) this.findCachedView(R.id.guize);
            StringBuilder builder = new StringBuilder();
            GameBean bean = this.gameBean;
            if (bean == null)
            {
                Intrinsics.b("gameBean");
            }
            GameBean.GameData data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null)
            {
                Intrinsics.b("gameBean");
            }
            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            ImageLoader.loadGif(iv, builder.append(data.getImages()).toString());
            builder = new StringBuilder();
            bean = this.gameBean;
            if (bean == null)
            {
                Intrinsics.b("gameBean");
            }
            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            builder = builder.append(data.getHrefPrefix());
            bean = this.gameBean;
            if (bean == null)
            {
                Intrinsics.b("gameBean");
            }
            data = bean.getData();
            Intrinsics.a(data, "gameBean.data");
            this.playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
        } else
        {
            // A focused view with any other id matches no case, and nothing is checked.
            switch (focusView.getId())
            {
                case R.id.htx2_3_xz1:
                    this.checkAnswer(0);
                    break;
                case R.id.htx2_3_xz2:
                    this.checkAnswer(1);
                    break;
                case R.id.htx2_3_xz3:
                    this.checkAnswer(2);
                    break;
                case R.id.htx2_3_xz4:
                    this.checkAnswer(3);
                    break;
            }
        }
    }
    
    /**
     * Plays the correct voice and shows the success image on htx2_3_succ. After one second the
     * image is cleared and the game either ends or moves to the next card. canAnswer stays false
     * during that second.
     */
    private final void onCorrectAnswer()
    {
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null)
        {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        builder = builder.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null)
        {
            Intrinsics.b("gameBean");
        }
        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        this.playBackgroundMusic(builder.append(data.getVoiceCorrect()).toString());
        ImageLoader.loadGif((ImageView) this.findCachedView(R.id.htx2_3_succ), ServerConfig.htxSuccessFocusImageUrl);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public final void run()
            {
                ((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_succ)).setImageBitmap(null);
                // All eight cards done: end the game and show the score
                if (HTX5_6Activity.access$getStep$p(HTX5_6Activity.this) == 8)
                {
                    CountDownTimer timer = HTX5_6Activity.access$getCountDownTimer$p(HTX5_6Activity.this);
                    if (timer != null)
                    {
                        timer.cancel();
                    }
                    // finished is set before the result screen is shown, so the next centre press
                    // closes the activity. canAnswer is not restored, so no further answers are
                    // taken.
                    HTX5_6Activity.access$setFinished$p(HTX5_6Activity.this, true);
                    HTX5_6Activity activity = HTX5_6Activity.this;
                    // Submits the final score. For example, two wrong answers over the game give
                    // 100 - 2 × 5 = 90.
                    activity.submitGameResult(HTX5_6Activity.access$getScore$p(activity));
                    ImageView iv = (ImageView) HTX5_6Activity.this.findCachedView(R.id.guize);
                    GameBean.GameData data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    String hrefPrefix = data.getHrefPrefix();
                    data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    // The guize view, emptied when the rules were dismissed, now shows the
                    // imagesFocus picture as a result screen, with the score written into fenshu
                    // and the success voice playing.
                    ImageLoader.loadGif(iv, hrefPrefix + data.getImagesFocus());
                    TextView fenshu = (TextView) HTX5_6Activity.this.findCachedView(R.id.fenshu);
                    Intrinsics.a(fenshu, "fenshu");
                    fenshu.setText(String.valueOf(HTX5_6Activity.access$getScore$p(HTX5_6Activity.this)));
                    data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    hrefPrefix = data.getHrefPrefix();
                    data = HTX5_6Activity.access$getGameBean$p(HTX5_6Activity.this).getData();
                    Intrinsics.a(data, "gameBean.data");
                    HTX5_6Activity.this.playBackgroundMusic(hrefPrefix + data.getVoiceSuccess());
                } else
                {
                    // Not the last card: answers are allowed again, step moves on, and the next
                    // overlay is highlighted. The previous overlay keeps the matched image.
                    HTX5_6Activity.access$setCanAnswer$p(HTX5_6Activity.this, true);
                    HTX5_6Activity activity = HTX5_6Activity.this;
                    HTX5_6Activity.access$setStep$p(activity, HTX5_6Activity.access$getStep$p(activity) + 1);
                    HTX5_6Activity.access$markCurrentCard(HTX5_6Activity.this);
                }
            }
        }, 1000L);
    }
    
    /**
     * Lowers the score, plays the error voice and shows the error image. After one second it
     * clears the image and allows answers again. step is untouched, so the same card must still be
     * matched.
     */
    private final void onWrongAnswer()
    {
        int current = this.score;
        // Lowering the score only above 60 makes 60 the floor. Eight misses take 100 to 60, and a
        // ninth leaves it at 60.
        if (current > 60)
        {
            current -= 5;
            this.score = current;
        }
        StringBuilder builder = new StringBuilder();
        GameBean bean = this.gameBean;
        if (bean == null)
        {
            Intrinsics.b("gameBean");
        }
        GameBean.GameData data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        builder = builder.append(data.getHrefPrefix());
        bean = this.gameBean;
        if (bean == null)
        {
            Intrinsics.b("gameBean");
        }
        data = bean.getData();
        Intrinsics.a(data, "gameBean.data");
        this.playBackgroundMusic(builder.append(data.getVoiceError()).toString());
        // The error image uses the same htx2_3_succ view as the success image, so the one-second
        // clear works for both.
        ImageLoader.loadGif((ImageView) this.findCachedView(R.id.htx2_3_succ), ServerConfig.htxErrorFocusImageUrl);
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public final void run()
            {
                ((ImageView) HTX5_6Activity.this.findCachedView(R.id.htx2_3_succ)).setImageBitmap(null);
                // Reopens answering for the same card.
                HTX5_6Activity.access$setCanAnswer$p(HTX5_6Activity.this, true);
            }
        }, 1000L);
    }
    
    /**
     * Caches findViewById results by id, boxed as the map key, so repeated lookups of the same
     * view skip the search. A null result is stored too, but because get then returns null, that
     * id is searched again on the next call. Callers cast the result to the view type they expect.
     */
    public View findCachedView(int i)
    {
        if (this._$_findViewCache == null)
            this._$_findViewCache = new HashMap();
        View view = (View) this._$_findViewCache.get(i);
        if (view == null)
        {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }
    
    /**
     * The layout is set before loadGame, so the views exist by the time the response callback
     * looks them up.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.act_htx5_6);
        this.random = ThreadLocalRandom.current();
        this.loadGame();
    }
    
    /**
     * Handles only the centre key, checking in order: finished, then a pending restart, then the
     * rules screen, then an answer. Every path also passes the event to the superclass.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Intrinsics.b(event, "event");
        // 23 is the D-pad centre key
        if (keyCode == 23)
            if (this.finished)
                this.finish();
            else if (this.restartPending)
            {
                // The restart clears the flags and step and fetches again, so both lists are
                // rebuilt and reshuffled in onSuccess.
                this.restartPending = false;
                this.guizeActive = true;
                this.firstRound = true;
                this.step = 1;
                this.loadGame();
            } else if (this.guizeActive)
            {
                ((ImageView) this.findCachedView(R.id.htx2_3_xz1)).requestFocus();
                // Only the first dismissal resets totalAnswer and starts the timer through
                // resetTimer.
                if (this.firstRound)
                {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstRound = false;
                }
                // Dismissing the rules reopens answering and empties the guize view. Focus was
                // moved to the first option above, so the next press answers from there.
                this.canAnswer = true;
                this.guizeActive = false;
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // Stops the intro or home voice that was playing over the rules screen.
                this.mediaPlayer.stop();
            } else
            {
                ((ImageView) this.findCachedView(R.id.guize)).setImageBitmap(null);
                // canAnswer is cleared before handleFocusedView runs. Presses during the
                // one-second feedback, or after the last card, therefore only clear the guize
                // view.
                if (this.canAnswer)
                {
                    this.canAnswer = false;
                    this.handleFocusedView();
                }
            }
        // The superclass still receives every key, including the centre key after it has been
        // handled here.
        return super.onKeyDown(keyCode, event);
    }
}
