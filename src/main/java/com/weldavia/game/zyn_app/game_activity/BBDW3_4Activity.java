/*
 * Runs a four-question picture-matching game driven by the remote's center key. loadGameData
 * fetches a GameBean by the intent's "id", fills the four option slots in fixed order, shuffles
 * pickOrder and shows the first question image. onKeyDown sends each center press by state: finish
 * after game over, reload when a restart is pending, leave the guide on the first press, or else
 * pass the focused view to handleConfirm. handleConfirm either returns to the guide or calls
 * checkAnswer with the slot index, and the result handlers show feedback for 1000 ms before
 * re-enabling input. step (1 to 4) indexes pickOrder, and canAnswer blocks presses while feedback
 * is showing.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 按打乱的顺序显示题目图片，选出与之相同的选项，共4题
 */
public final class BBDW3_4Activity extends BaseGameActivity {
    /**
     * Created lazily by findView and maps a view id to the View found for it, so repeated lookups
     * skip findViewById.
     */
    private HashMap viewCache;
    private ThreadLocalRandom random;
    /**
     * Set once the fourth question is answered correctly; after that the center key only finishes
     * the activity.
     */
    private boolean gameOver;
    /**
     * When true, the next center press clears it, resets guideFocused, firstRun and step, and
     * loads the game data again.
     */
    private boolean restartPending;
    private GameBean gameBean;
    /**
     * Holds indices 0 to 3 into imagesList, shuffled on each load; entry step-1 picks the current
     * question, so each image is asked exactly once, e.g. [2,0,3,1] asks image 2 first and image 1
     * last.
     */
    private ArrayList<Integer> pickOrder;
    /**
     * The four focusable option frames in slot order; a correct answer hides the frame at the
     * chosen index.
     */
    private ArrayList<ImageView> choiceViews;
    /**
     * The picture views inside those slots, in the same order, hidden together with their frame.
     */
    private ArrayList<ImageView> choicePicViews;
    /**
     * One-based question number, ranging from 1 to 4; it only grows after a correct answer, so a
     * step of 4 on a correct answer means the game is finished.
     */
    private int step =1;
    /**
     * Starts true, so the first center press leaves the guide; the delayed guide voice plays only
     * while this is still true.
     */
    private boolean guideFocused =true;  //是不是在向导页面
    private int round = 1;
    /**
     * Cancelled, if non-null, when the last question is answered.
     */
    private CountDownTimer timer;
    /**
     * Makes the center press that leaves the guide reset totalAnswer and call resetTimer only once
     * per load, not each time the player comes back to the guide through the rule image.
     */
    private boolean firstRun = true;
    /**
     * Cleared before a confirm is handled and set again by the 1000 ms feedback Runnables, so
     * presses made during feedback are dropped.
     */
    private boolean canAnswer = true;
    /**
     * Drops by 5 for each wrong answer, but only while above 60: 100 goes to 60 after eight misses
     * and then stays at 60.
     */
    private int score = 100;




    /**
     * Only inflates the layout and starts the request; gameBean stays null until the response
     * arrives, which onKeyDown checks before touching game state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bbdw3_4);
        this.random = ThreadLocalRandom.current();
        this.loadGameData();
    }


    /**
     * Requests the game by id, using 0 when the intent has no bundle; the restart path calls it
     * again, which re-registers the listeners and reshuffles the question order.
     */
    private final void loadGameData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        GetRequest<GameBean> request = OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id",id,new boolean[0]);
        request.execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean body;
                // Three outcomes: a missing response or body gives server error 1 and finishes;
                // code 200 builds the game; any other code shows the server's message and
                // finishes.
                if ((response != null ? (GameBean)response.body() : null) != null) {
                    BBDW3_4Activity activity = BBDW3_4Activity.this;
                    if (response != null) {
                        body = (GameBean)response.body();
                    } else {
                        body = null;
                    }

                    Intrinsics.checkNotNullExpressionValue(body, "response?.body()");
                    BBDW3_4Activity.setGameBean(activity, body);
                    if (BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getCode() == 200) {
                        // Resets the order to 0..3 on every load, so the shuffle below always
                        // permutes all four indices.
                        BBDW3_4Activity.setPickOrder(BBDW3_4Activity.this,(ArrayList<Integer>) CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3}));
                        ImageView bbdw3_4_xz1 = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz1, "bbdw3_4_xz1");
                        ImageView bbdw3_4_xz2 = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz2, "bbdw3_4_xz2");
                        ImageView bbdw3_4_xz3 = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz3, "bbdw3_4_xz3");
                        ImageView bbdw3_4_xz4 = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz4, "bbdw3_4_xz4");
                        BBDW3_4Activity.setChoiceViews(BBDW3_4Activity.this, CollectionsKt.arrayListOf(new ImageView[]{bbdw3_4_xz1, bbdw3_4_xz2, bbdw3_4_xz3, bbdw3_4_xz4}));
                        ImageView bbdw3_4_xz1_pic = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1_pic);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz1_pic, "bbdw3_4_xz1_pic");
                        ImageView bbdw3_4_xz2_pic = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2_pic);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz2_pic, "bbdw3_4_xz2_pic");
                        ImageView bbdw3_4_xz3_pic = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3_pic);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz3_pic, "bbdw3_4_xz3_pic");
                        ImageView bbdw3_4_xz4_pic = (ImageView) BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4_pic);
                        Intrinsics.checkNotNullExpressionValue(bbdw3_4_xz4_pic, "bbdw3_4_xz4_pic");
                        BBDW3_4Activity.setChoicePicViews(BBDW3_4Activity.this, CollectionsKt.arrayListOf(new ImageView[]{bbdw3_4_xz1_pic, bbdw3_4_xz2_pic, bbdw3_4_xz3_pic, bbdw3_4_xz4_pic}));
                        // Shuffles with the default source of Collections.shuffle, not with the
                        // random field.
                        Collections.shuffle(BBDW3_4Activity.getPickOrder(BBDW3_4Activity.this));
                        ImageView imageView = (ImageView) BBDW3_4Activity.this.findView(R.id.guize);
                        // Each game asset URL is hrefPrefix joined directly with the relative path
                        // given in the data: the guide image, the background, then the logo.
                        StringBuilder url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        GameBean.GameData data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(imageView, url.append(data.getImages()).toString());
                        imageView = (ImageView) BBDW3_4Activity.this.findView(R.id.bj);
                        url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(imageView, url.append(data.getBgImages()).toString());
                        imageView = (ImageView) BBDW3_4Activity.this.findView(R.id.age);
                        url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(imageView, url.append(data.getLogo()).toString());

                        //动图
                        imageView = (ImageView)BBDW3_4Activity.this.findView(R.id.guize_pic);
                        // The rule picture comes from a fixed ServerConfig URL, not from the game
                        // data.
                        ImageLoader.loadGif(imageView, ServerConfig.bbdwRuleImageUrl);


                        //开始播放提示音
                        BBDW3_4Activity.this.playBackgroundMusic(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix() + BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getVoice());

                        //延迟1.5s执行
                        (new Handler()).postDelayed((Runnable)(new Runnable() {
                            @Override
                            public final void run() {
                                // If the player has already left the guide within the 1500 ms, the
                                // second guide voice is skipped.
                                if (!BBDW3_4Activity.isGuideFocused(BBDW3_4Activity.this)) {
                                    return;
                                } else {
                                    BBDW3_4Activity.this.playBackgroundMusic(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix() + BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getVoiceHome());
                                }
                            }
                        }), (long)1500);

                        ImageView view = (ImageView)BBDW3_4Activity.this.findView(R.id.guize_pic);
                        Intrinsics.checkNotNullExpressionValue(view, "guize_pic");
                        view.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean focused) {
                                ImageView view = focused ? (ImageView) BBDW3_4Activity.this.findView(R.id.guize_pic) : (ImageView) BBDW3_4Activity.this.findView(R.id.guize_pic);
                                // Only the image source depends on focus: the focused variant
                                // while selected and the plain one otherwise.
                                String src = focused ? ServerConfig.bbdwRuleFocusImageUrl : ServerConfig.bbdwRuleImageUrl;
                                ImageLoader.loadGif(view,src);
                            }
                        }));

                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_pic3);
                        ImageLoader.loadGif(view, ServerConfig.bbdw34ShowImageUrl);


                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_pic1);
                        ImageLoader.loadGif(view, ServerConfig.bbdw34Bg2ImageUrl);
                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_pic2);
                        ImageLoader.loadGif(view, ServerConfig.bbdw34Bg1ImageUrl);

                        // Slot i always shows imagesList[i]; checkAnswer depends on this when it
                        // compares against imagesList[index]. The list needs at least four
                        // entries, or get throws IndexOutOfBoundsException.
                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1_pic);
                        url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(view, url.append(data.getImagesList().get(0).getImage()).toString());


                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2_pic);
                        url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(view, url.append(data.getImagesList().get(1).getImage()).toString());

                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3_pic);
                        url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(view, url.append(data.getImagesList().get(2).getImage()).toString());

                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4_pic);
                        url = (new StringBuilder()).append(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix());
                        data = BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
                        ImageLoader.loadGif(view, url.append(data.getImagesList().get(3).getImage()).toString());



                        //选项监听器
                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1);
                        Intrinsics.checkNotNullExpressionValue(view, "bbdw3_4_xz1");
                        // On focus, the slot frame gets the highlight gif and its "_sz" overlay
                        // gets the finger gif; on losing focus both are cleared with
                        // setImageBitmap(null). The four listeners differ only in their view ids.
                        view.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1),ServerConfig.bbdw34FocusImageUrl);
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1_sz),ServerConfig.bbdwFingerGifUrl);
                                } else {
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1)).setImageBitmap(null);
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz1_sz)).setImageBitmap(null);
                                }

                            }
                        }));

                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2);
                        Intrinsics.checkNotNullExpressionValue(view, "bbdw3_4_xz2");
                        view.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2),ServerConfig.bbdw34FocusImageUrl);
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2_sz),ServerConfig.bbdwFingerGifUrl);
                                } else {
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2)).setImageBitmap(null);
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz2_sz)).setImageBitmap(null);
                                }

                            }
                        }));

                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3);
                        Intrinsics.checkNotNullExpressionValue(view, "bbdw3_4_xz3");
                        view.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3),ServerConfig.bbdw34FocusImageUrl);
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3_sz),ServerConfig.bbdwFingerGifUrl);
                                } else {
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3)).setImageBitmap(null);
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz3_sz)).setImageBitmap(null);
                                }
                            }
                        }));


                        view = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4);
                        Intrinsics.checkNotNullExpressionValue(view, "bbdw3_4_xz4");
                        view.setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View v, boolean focused) {
                                if (focused) {
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4),ServerConfig.bbdw34FocusImageUrl);
                                    ImageLoader.loadGif((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4_sz),ServerConfig.bbdwFingerGifUrl);
                                } else {
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4)).setImageBitmap(null);
                                    ((ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_xz4_sz)).setImageBitmap(null);
                                }

                            }
                        }));

                        // Runs last because showQuestion reads pickOrder and gameBean, which are
                        // set above.
                        BBDW3_4Activity.showQuestion(BBDW3_4Activity.this);

                    } else {
                        ToastUtils.showMessage(BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getMessage());
                        BBDW3_4Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    BBDW3_4Activity.this.finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                BBDW3_4Activity.this.finish();
            }
        });
    }

    private final void showQuestion() {
        // Shows imagesList[pickOrder[step-1]] as the question; e.g. with order [2,0,3,1] and step
        // 3 it loads image 3.
        ImageView questionView = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_pic4);
        StringBuilder url = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
        GameBean.GameData data = this.gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
        ArrayList list = this.pickOrder;
        // Throws UninitializedPropertyAccessException if called before a successful load has set
        // pickOrder.
        if(this.pickOrder == null){
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }
        Integer position = (Integer)list.get(this.step - 1);
        Intrinsics.checkNotNullExpressionValue(position, "list[setp-1]");
        int idx = position.intValue();
        List imagesList = data.getImagesList();
        Object item = imagesList.get(idx);
        Intrinsics.checkNotNullExpressionValue(item, "gameBean.data.imagesList[list[setp-1]]");
        GameBean.GameData.GameImage image = (GameBean.GameData.GameImage)item;
        ImageLoader.loadGif(questionView, url.append(image.getImage()).toString());
    }

    /**
     * 处理确定按键
     */
    private final void handleConfirm() {
        // Reads the focused view from the decor view; the not-null check throws if no view holds
        // focus.
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        View focusView = decorView.findFocus();
        Intrinsics.checkNotNullExpressionValue(focusView, "focusView");
        // Selecting the rule image returns to the guide: it shows the guide image again and
        // replays voiceHome. canAnswer stays false, and the next center press takes the guide
        // branch of onKeyDown, which sets it back to true.
        if (focusView.getId() == R.id.guize_pic) {
            this.guideFocused = true;

            ImageView guizeView = (ImageView)this.findView(R.id.guize);
            StringBuilder url = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
            GameBean.GameData data = this.gameBean.getData();
            Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
            ImageLoader.loadGif(guizeView, url.append(data.getImages()).toString());



            url = new StringBuilder();
            data = this.gameBean.getData();
            Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
            url = url.append(data.getHrefPrefix());
            data = this.gameBean.getData();
            Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
            this.playBackgroundMusic(url.append(data.getVoiceHome()).toString());
            return;
        } else {
            // Slot ids map to indices 0 to 3, the same order used by choiceViews, choicePicViews
            // and imagesList.
            if (focusView.getId() == R.id.bbdw3_4_xz1) {
                checkAnswer(0);
                return;
            }
            if (focusView.getId() == R.id.bbdw3_4_xz2) {
                checkAnswer(1);
                return;
            }
            if (focusView.getId() == R.id.bbdw3_4_xz3) {
                checkAnswer(2);
                return;
            }
            if (focusView.getId() == R.id.bbdw3_4_xz4) {
                checkAnswer(3);
            }
        }
    }

    /**
     * A choice is correct when the seq of the current question image equals the seq of the image
     * in the chosen slot. E.g. with order [2,0,3,1] at step 1 the question is imagesList[2], so
     * only slot index 2, or another image with the same seq, matches.
     */
    private final void checkAnswer(int index) {
        // Counts every attempt, right or wrong.
        ++totalAnswer;

        List imagesList = this.gameBean.getData().getImagesList();

        ArrayList list = this.pickOrder;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }

        Integer position = (Integer)list.get(this.step - 1);
        Intrinsics.checkNotNullExpressionValue(position, "list[setp-1]");
        int idx = position.intValue();
        Object item = imagesList.get(idx);
        Intrinsics.checkNotNullExpressionValue(item, "gameBean.data.imagesList[list[setp-1]]");
        GameBean.GameData.GameImage image = (GameBean.GameData.GameImage)item;


        // Intrinsics.areEqual is a null-safe equals, so two null seq values also count as a match.
        if (Intrinsics.areEqual(image.getSeq(), this.gameBean.getData().getImagesList().get(index).getSeq())) {
            ArrayList views = this.choiceViews;
            if (this.choiceViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivList");
            }

            ImageView view = (ImageView)views.get(index);
            Intrinsics.checkNotNullExpressionValue(view, "ivList[i]");
            // 8 is View.GONE; the matched frame and its picture leave the board, while the other
            // slots stay.
            view.setVisibility(8);

            ArrayList picViews  = this.choicePicViews;
            if (this.choicePicViews == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivList1");
            }
            view = (ImageView)picViews.get(index);
            Intrinsics.checkNotNullExpressionValue(view, "ivList1[i]");
            view.setVisibility(8);

            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }

    }

    /**
     * Plays voiceCorrect and shows the success gif, then after 1000 ms clears the gif and either
     * ends the game or moves on to the next question.
     */
    private final void onCorrectAnswer() {

        StringBuilder url = new StringBuilder();

        url = url.append(this.gameBean.getData().getHrefPrefix());
        GameBean.GameData data = this.gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
        this.playBackgroundMusic(url.append(data.getVoiceCorrect()).toString());
        ImageView succView = (ImageView)this.findView(R.id.bbdw3_4_succ);
        ImageLoader.loadGif(succView, ServerConfig.bbdw34SuccessFocusImageUrl);

        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ImageView succView = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_succ);
                succView.setImageBitmap(null);
                // Reaching step 4 here means all four images have been matched.
                if (BBDW3_4Activity.getStep(BBDW3_4Activity.this) == 4) {
                    CountDownTimer timer = BBDW3_4Activity.getTimer(BBDW3_4Activity.this);
                    if (timer != null) {
                        timer.cancel();
                    }

                    // Marks the game over so that the next center press finishes the activity,
                    // then submits the score at its current value.
                    BBDW3_4Activity.this.gameOver = true;
                    BBDW3_4Activity.this.submitGameResult(BBDW3_4Activity.getScore(BBDW3_4Activity.this));

                    ImageView guizeView = (ImageView) BBDW3_4Activity.this.findView(R.id.guize);
                    GameBean.GameData gameData= BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData();
                    Intrinsics.checkNotNullExpressionValue(gameData, "gameBean.data");
                    // The guide view now shows imagesFocus as the end screen, and fenshu shows the
                    // final score.
                    String imagePath = gameData.getHrefPrefix() + gameData.getImagesFocus();
                    ImageLoader.loadGif(guizeView, imagePath);

                    TextView score = (TextView) BBDW3_4Activity.this.findView(R.id.fenshu);
                    Intrinsics.checkNotNullExpressionValue(score, "fenshu");
                    score.setText(String.valueOf(BBDW3_4Activity.getScore(BBDW3_4Activity.this)));


                    BBDW3_4Activity.this.playBackgroundMusic( BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getHrefPrefix() + BBDW3_4Activity.getGameBean(BBDW3_4Activity.this).getData().getVoiceSuccess());

                } else {
                    // Re-enables input and increments step before showQuestion, so the next
                    // pickOrder entry is loaded.
                    BBDW3_4Activity.this.canAnswer = true;
                    ++BBDW3_4Activity.this.step;
                    BBDW3_4Activity.this.showQuestion();
                }

            }
        }), (long)1000);
    }

    private final void onWrongAnswer() {
       // The check comes before the subtraction, so the score stops at 60: at 65 it falls to 60,
       // and at 60 it is left unchanged.
       if(this.score>60){
            this.score -=5;
       }

        StringBuilder url = new StringBuilder();

          url = url.append(this.gameBean.getData().getHrefPrefix());
        GameBean.GameData data = this.gameBean.getData();
        Intrinsics.checkNotNullExpressionValue(data, "gameBean.data");
        this.playBackgroundMusic(url.append(data.getVoiceError()).toString());

        ImageView succView = (ImageView)this.findView(R.id.bbdw3_4_succ);
        ImageLoader.loadGif(succView, ServerConfig.bbdw34ErrorFocusImageUrl);

        (new Handler()).postDelayed((Runnable)(new Runnable() {
            @Override
            public final void run() {
                ImageView succView = (ImageView)BBDW3_4Activity.this.findView(R.id.bbdw3_4_succ);
                succView.setImageBitmap(null);
                // step is left unchanged, so the same question stays up for another try.
                BBDW3_4Activity.this.canAnswer = true;
            }
        }), (long)1000);
    }

    /**
     * Returns the cached view for the id, or looks it up and stores it; a null result is looked up
     * again on each call, because get returns null for it just as for an absent key.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }




    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key code 23 (KEYCODE_DPAD_CENTER) is handled here, and every key, including 23, is
        // still passed to super.onKeyDown.
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode == 23) {
            if (this.gameOver) {
                this.finish();
            } else if (this.restartPending) {
                // The restart resets the guide state and the question number before reloading, so
                // the new data starts again at question 1 on the guide.
                this.restartPending = false;
                this.guideFocused = true;
                this.firstRun = true;
                this.step = 1;
                this.loadGameData();
            } else if (this.gameBean == null) {
                // Ignores the press until the game data has loaded.
            } else if(this.guideFocused) {

                ((ImageView)this.findView(R.id.bbdw3_4_xz1)).requestFocus();
                // Sets totalAnswer to 0 and calls resetTimer only on the first exit from the guide
                // after a load, then clears the guide image and stops the media player.
                if (this.firstRun) {
                    totalAnswer = 0;
                    this.resetTimer();
                    this.firstRun = false;
                }
                this.canAnswer = true;
                this.guideFocused = false;
                ImageView guizeView = (ImageView)this.findView(R.id.guize);
                guizeView.setImageBitmap(null);
                this.mediaPlayer.stop();
            } else {
                ((ImageView)this.findView(R.id.guize)).setImageBitmap(null);
                // canAnswer is cleared before handleConfirm runs, so repeated presses are ignored
                // until the feedback Runnable restores it.
                if (this.canAnswer) {
                    this.canAnswer = false;
                    this.handleConfirm();
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * These static accessors give the anonymous callbacks access to the private fields;
     * getGameBean and getPickOrder throw UninitializedPropertyAccessException if the data has not
     * been loaded.
     */
    public static final GameBean getGameBean(BBDW3_4Activity activity) {
        GameBean gameBean = activity.gameBean;
        if (gameBean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameBean");
        }

        return gameBean;
    }

    public static final void setStep(BBDW3_4Activity activity, int value) {
        activity.step = value;
    }

    public static final void setGameBean(BBDW3_4Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final void setPickOrder(BBDW3_4Activity activity, ArrayList value) {
        activity.pickOrder = value;
    }

    public static final void setGameOver(BBDW3_4Activity activity, boolean value) {
        activity.gameOver = value;
    }

    public static final ArrayList getPickOrder(BBDW3_4Activity activity) {
        ArrayList list = activity.pickOrder;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("list");
        }

        return list;
    }

    public static final void setChoiceViews(BBDW3_4Activity activity, ArrayList value) {
        activity.choiceViews = value;
    }

    public static final void setCanAnswer(BBDW3_4Activity activity, boolean value) {
        activity.canAnswer = value;
    }

    public static final void setChoicePicViews(BBDW3_4Activity activity, ArrayList value) {
        activity.choicePicViews = value;
    }

    public static final boolean isGuideFocused(BBDW3_4Activity activity) {
        return activity.guideFocused;
    }

    /**
     * Called from the load callback to show the first question once the views are set up.
     */
    public static final void showQuestion(BBDW3_4Activity activity) {
        activity.showQuestion();
    }

    public static final int getStep(BBDW3_4Activity activity) {
        return activity.step;
    }

    public static final CountDownTimer getTimer(BBDW3_4Activity activity) {
        return activity.timer;
    }
    public static final int getScore(BBDW3_4Activity activity) {
        return activity.score;
    }
}
