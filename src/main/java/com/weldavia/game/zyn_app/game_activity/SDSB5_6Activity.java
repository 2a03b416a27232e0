/*
 * Runs a five-question picture-matching game played with a remote's centre key. It fetches a
 * GameBean by the id passed in the launching intent, shows five reference pictures and five
 * shuffled groups of four images, and lets the player move focus among five option views to
 * answer. onKeyDown is the only input path and moves through guide, playing and finished states
 * held in boolean fields. handleSelection turns the focused option into an index, and checkAnswer
 * compares sequence values. showCorrect or showWrong then change score and step after a one-second
 * delay. Every later step reads gameBean, list6 and list7, so loadGameData must succeed before any
 * answer is checked.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.concurrent.ThreadLocalRandom;

/**
 * State lives in the fields below and is only touched from UI-thread callbacks (key events, the
 * OkGo success callback and Handler runnables), so the fields need no locking.
 */
public final class SDSB5_6Activity extends BaseGameActivity {

    /**
     * Runs from 1 to 5 and picks the current question: imagesList.get(step - 1) holds the expected
     * answer and list7.get(step - 1) is the view that shows its picture.
     */
    private int step = 1; //判断题目是否结束
    private int round = 1;

    /**
     * list1 to list5 each hold four GameImage entries taken from fixed imagesList slots (5–8,
     * 9–12, 13–16, 17–20 and 21–24) and are shuffled in place after loading.
     */
    private ArrayList<GameBean.GameData.GameImage> list1;
    private ArrayList<GameBean.GameData.GameImage> list2;
    private ArrayList<GameBean.GameData.GameImage> list3;
    private ArrayList<GameBean.GameData.GameImage> list4;
    private ArrayList<GameBean.GameData.GameImage> list5;
    /**
     * Holds the five groups in shuffled order; option index i in checkAnswer refers to
     * list6.get(i), and the group's first element after shuffling decides whether that option is
     * correct.
     */
    private ArrayList<ArrayList<GameBean.GameData.GameImage>> list6;
    /**
     * The five ImageViews sdsb5_6_pic11 to pic51, one per question, in question order;
     * showCurrentPicture fills the one for the current step and showCorrect clears it before
     * moving on.
     */
    private ArrayList<ImageView> list7;
    /**
     * True while the rules overlay is the current screen; the next centre press dismisses it
     * instead of answering.
     */
    private boolean inGuide = true;
    /**
     * Set when a fresh play begins so that the first exit from the guide resets totalAnswer and
     * the timer; a later return to the guide through guize_pic leaves them running.
     */
    private boolean needsStart = true;
    /**
     * Gate against double answers: onKeyDown clears it before handleSelection, and only the
     * delayed runnables in showCorrect and showWrong, or leaving the guide, set it again.
     */
    private boolean canSelect = true;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 and drops by 5 per wrong answer with a floor of 60; the value left after the
     * fifth correct answer is submitted and shown.
     */
    private int score = 100;
    /**
     * When set, the next centre press resets the guide flags and step and calls loadGameData
     * again.
     */
    private boolean restartPending;
    /**
     * Set after the fifth correct answer; from then on a centre press closes the activity.
     */
    private boolean finished;
    private CountDownTimer countDownTimer;
    /**
     * The last successful response; read for URLs, voices and the expected answers, so it must be
     * non-null before any key handling past the list6 check.
     */
    private GameBean gameBean;



    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad centre key is handled here; every key, including this one, is still
        // passed on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Checked first so that after the game ends no further game logic runs on a press.
                if (finished) {
                    finish();
                    break;
                }
                // Until the first data load completes, a centre press does nothing.
                if (list6 == null) {
                    break;
                }
                // Branch order matters: a pending restart beats the guide, and the guide beats
                // answering, so one press triggers exactly one of the three actions.
                if (restartPending) {
                    restartPending = false;
                    inGuide = true;
                    needsStart = true;
                    step = 1;
                    loadGameData();
                } else if (inGuide) {
                    ((ImageView)findView(R.id.sdsb5_6_xz1)).requestFocus();
                    // Only the first exit from the guide after a load resets the answer count and
                    // starts the timer; returning to the guide through guize_pic does not restart
                    // them.
                    if (needsStart) {
                        totalAnswer = 0;
                        resetTimer();
                        needsStart = false;
                    }
                    // Re-enables answering, which matters after guize_pic was chosen, because that
                    // path through handleSelection leaves canSelect false.
                    canSelect = true;
                    inGuide = false;
                    ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                    // Stops the guide or home voice started by playBackgroundMusic so that it does
                    // not overlap the game.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                    // While a one-second feedback animation is pending canSelect is false, so
                    // extra presses only clear the guide image and do not score again.
                    if (canSelect) {
                        canSelect = false;
                        handleSelection();
                    }
                }
                break;
            default:
                break;
        }
        // Returning the superclass result keeps default key handling, such as focus movement and
        // back, working for every key.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断是否点击正确
     *
     * @param i
     * @param imageView_Success 成功样式按钮
     * @param imageView_error   错误样式按钮
     *
     */
    private void checkAnswer(int i, ImageView imageView_Success, ImageView imageView_error) {
        // Counts every attempt, right or wrong; the count is reset only when play starts from the
        // guide.
        totalAnswer++;
        // The expected value is the seq of imagesList entry step - 1, for example entry 2 when
        // step is 3; both sides are compared as strings.
        String s = gameBean.getData().getImagesList().get(step - 1).getSeq().toString();//正确答案
        // Option i is correct when the first element of list6.get(i) has the same seq. That
        // element is the image loaded into sdsb5_6_img{i+1}1, so the shuffles decide which option
        // row holds the match.
        if (s.equals(list6.get(i).get(0).getSeq().toString())) {
            showCorrect(imageView_Success);
        } else {
            showWrong(imageView_error);
        }
    }

    /**
     * 回答正确
     * @param imageView
     */
    private void showCorrect(final ImageView imageView) {

        // Feedback sound and gif start at once; the step change waits in the delayed runnable
        // below so that the gif shows for one second before the screen changes.
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());

        ImageLoader.loadGif(imageView, ServerConfig.sdsbSuccessFocusGifUrl);
        // The runnable runs on the main looper one second later; canSelect stays false during that
        // time, which blocks a second answer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(null);
                // Step 5 is the last question. The timer is cancelled, the score is submitted, and
                // the end screen and score text are shown. canSelect stays false, and the next
                // press hits the finished branch in onKeyDown.
                if (step == 5) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Set before submitting so that a centre press that arrives while the end
                    // screen is loading already closes the activity.
                    finished = true;
                    submitGameResult(score);
                    ImageView guize = (ImageView) findView(R.id.guize);
                    ImageLoader.loadImage(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView fenshu = (TextView) findView(R.id.fenshu);
                    fenshu.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Clears the picture of the question just solved, then advances step and shows
                    // the next one; the order matters because showCurrentPicture reads the new
                    // step.
                    list7.get(step - 1).setImageBitmap(null);
                    canSelect = true;
                    step++;
                    showCurrentPicture();
                }
            }
        }, 1000);
    }

    /**
     * 回答错误
     * @param imageView
     */
    private void showWrong(final ImageView imageView) {
        // The floor keeps the score at 60 or above: from 100, eight wrong answers reach 60 (100 -
        // 8 × 5), and a ninth leaves it at 60.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(imageView, ServerConfig.sdsbErrorFocusGifUrl);

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        // After one second the error gif is removed and answering is allowed again; step is
        // unchanged, so the same question stays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(null);
                canSelect = true;
            }
        }, 1000);
    }

    /**
     * 显示当前显示图片
     */
    private void showCurrentPicture() {
        // Valid only for step 1 to 5 because list7 has five views; the picture URL is hrefPrefix
        // plus the imageShow of the same imagesList entry that checkAnswer uses as the answer.
        ImageView imageView = list7.get(step - 1);
        ImageLoader.loadImage(imageView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(step - 1).getImageShow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sdsb5_6);
        // Stored for the activity; the game logic shown here shuffles with Collections.shuffle
        // instead.
        random = ThreadLocalRandom.current();
        // Data loading starts right away; key presses are ignored by the list6 null check until
        // the response has been processed.
        loadGameData();
    }

    /**
     * 加载游戏数据
     */
    private void loadGameData() {
        // Without a "bundle" extra the request is sent with id 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        // The GET request is tagged with this activity, and ContextJsonConverter turns the body
        // into a GameBean before onSuccess runs on the callback.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(SDSB5_6Activity.this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(SDSB5_6Activity.this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {

                        // A missing response or body shows server error 1 and closes the activity;
                        // a body whose code is not 200 shows its message and closes it.
                        if (response != null && response.body() != null) {

                            gameBean = response.body();

                            if (gameBean.getCode() == 200) {
                                // Builds the groups from imagesList slots 5 to 24, so the list
                                // must have at least 25 entries; slots 0 to 4 are the five
                                // questions and their reference pictures.
                                list1 = CollectionsKt.arrayListOf(
                                        gameBean.getData().getImagesList().get(5),
                                        gameBean.getData().getImagesList().get(6),
                                        gameBean.getData().getImagesList().get(7),
                                        gameBean.getData().getImagesList().get(8));
                                 list2 = CollectionsKt.arrayListOf(
                                        gameBean.getData().getImagesList().get(9),
                                        gameBean.getData().getImagesList().get(10),
                                        gameBean.getData().getImagesList().get(11),
                                        gameBean.getData().getImagesList().get(12));
                                list3 = CollectionsKt.arrayListOf(
                                        gameBean.getData().getImagesList().get(13),
                                        gameBean.getData().getImagesList().get(14),
                                        gameBean.getData().getImagesList().get(15),
                                        gameBean.getData().getImagesList().get(16));
                                list4 = CollectionsKt.arrayListOf(
                                        gameBean.getData().getImagesList().get(17),
                                        gameBean.getData().getImagesList().get(18),
                                        gameBean.getData().getImagesList().get(19),
                                        gameBean.getData().getImagesList().get(20));
                                list5 = CollectionsKt.arrayListOf(
                                        gameBean.getData().getImagesList().get(21),
                                        gameBean.getData().getImagesList().get(22),
                                        gameBean.getData().getImagesList().get(23),
                                        gameBean.getData().getImagesList().get(24));
                                // list6 holds the same list objects as list1 to list5, so
                                // shuffling the inner lists before or after this line gives the
                                // same result.
                                list6 = CollectionsKt.arrayListOf(list1, list2, list3, list4, list5);
                                // Built in question order so that index step - 1 matches the
                                // question whose picture goes there.
                                list7 = CollectionsKt.arrayListOf(
                                        (ImageView) findView(R.id.sdsb5_6_pic11),
                                        (ImageView) findView(R.id.sdsb5_6_pic21),
                                        (ImageView) findView(R.id.sdsb5_6_pic31),
                                        (ImageView) findView(R.id.sdsb5_6_pic41),
                                        (ImageView) findView(R.id.sdsb5_6_pic51));
                                // Shuffling each group first and then the group order randomises
                                // which image sits first in each row and which row belongs to
                                // which option; all grid images below are loaded after this, so
                                // the screen matches list6.
                                Collections.shuffle(list1);
                                Collections.shuffle(list2);
                                Collections.shuffle(list3);
                                Collections.shuffle(list4);
                                Collections.shuffle(list5);
                                Collections.shuffle(list6);

                                // The rules overlay is shown on load, which matches inGuide
                                // starting true.
                                ImageView guize = (ImageView) findView(R.id.guize);
                                ImageLoader.loadImage(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());

                                ImageView bj = (ImageView) findView(R.id.bj);
                                ImageLoader.loadImage(bj, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());

                                //规则图片
                                ImageView guize_pic = (ImageView) findView(R.id.guize_pic);
                                ImageLoader.loadImage(guize_pic, ServerConfig.sdlwRuleImageUrl);
                                ImageView sdsb5_6_pic = (ImageView) findView(R.id.sdsb5_6_pic);
                                ImageLoader.loadImage(sdsb5_6_pic, ServerConfig.sdsbFocusBgImageUrl);
                                ImageView img_age = (ImageView) findView(R.id.age);
                                ImageLoader.loadImage(img_age, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                                //准则图片
                                ImageView sdsb5_6_pic1 = (ImageView) findView(R.id.sdsb5_6_pic1);
                                // The five reference pictures come from imagesList slots 0 to 4,
                                // in fixed order, the same entries used as answers for steps 1 to
                                // 5.
                                ImageLoader.loadImage(sdsb5_6_pic1, gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getImagesList().get(0).getImage());
                                //准则图片
                                ImageView sdsb5_6_pic2 = (ImageView) findView(R.id.sdsb5_6_pic2);
                                ImageLoader.loadImage(sdsb5_6_pic2, gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getImagesList().get(1).getImage());
                                //准则图片
                                ImageView sdsb5_6_pic3 = (ImageView) findView(R.id.sdsb5_6_pic3);
                                ImageLoader.loadImage(sdsb5_6_pic3, gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getImagesList().get(2).getImage());
                                //准则图片
                                ImageView sdsb5_6_pic4 = (ImageView) findView(R.id.sdsb5_6_pic4);
                                ImageLoader.loadImage(sdsb5_6_pic4, gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getImagesList().get(3).getImage());
                                //准则图片
                                ImageView sdsb5_6_pic5 = (ImageView) findView(R.id.sdsb5_6_pic5);
                                ImageLoader.loadImage(sdsb5_6_pic5, gameBean.getData().getHrefPrefix() +
                                        gameBean.getData().getImagesList().get(4).getImage());

                                // Grid view sdsb5_6_img{r}{c} shows list6.get(r - 1).get(c - 1);
                                // column 1 of each row is the element checkAnswer tests for option
                                // r.
                                ImageView sdsb5_6_img11 = (ImageView) findView(R.id.sdsb5_6_img11);
                                ImageLoader.loadImage(sdsb5_6_img11, gameBean.getData().getHrefPrefix() +
                                        list6.get(0).get(0).getImage());
                                ImageView sdsb5_6_img12 = (ImageView) findView(R.id.sdsb5_6_img12);
                                ImageLoader.loadImage(sdsb5_6_img12, gameBean.getData().getHrefPrefix() +
                                        list6.get(0).get(1).getImage());
                                ImageView sdsb5_6_img13 = (ImageView) findView(R.id.sdsb5_6_img13);
                                ImageLoader.loadImage(sdsb5_6_img13, gameBean.getData().getHrefPrefix() +
                                        list6.get(0).get(2).getImage());

                                ImageView sdsb5_6_img14 = (ImageView) findView(R.id.sdsb5_6_img14);
                                ImageLoader.loadImage(sdsb5_6_img14, gameBean.getData().getHrefPrefix() +
                                        list6.get(0).get(3).getImage());
                                ImageView sdsb5_6_img21 = (ImageView) findView(R.id.sdsb5_6_img21);
                                ImageLoader.loadImage(sdsb5_6_img21, gameBean.getData().getHrefPrefix() +
                                        list6.get(1).get(0).getImage());
                                ImageView sdsb5_6_img22 = (ImageView) findView(R.id.sdsb5_6_img22);
                                ImageLoader.loadImage(sdsb5_6_img22, gameBean.getData().getHrefPrefix() +
                                        list6.get(1).get(1).getImage());
                                ImageView sdsb5_6_img23 = (ImageView) findView(R.id.sdsb5_6_img23);
                                ImageLoader.loadImage(sdsb5_6_img23, gameBean.getData().getHrefPrefix() +
                                        list6.get(1).get(2).getImage());
                                ImageView sdsb5_6_img24 = (ImageView) findView(R.id.sdsb5_6_img24);
                                ImageLoader.loadImage(sdsb5_6_img24, gameBean.getData().getHrefPrefix() +
                                        list6.get(1).get(3).getImage());
                                ImageView sdsb5_6_img31 = (ImageView) findView(R.id.sdsb5_6_img31);
                                ImageLoader.loadImage(sdsb5_6_img31, gameBean.getData().getHrefPrefix() +
                                        list6.get(2).get(0).getImage());
                                ImageView sdsb5_6_img32 = (ImageView) findView(R.id.sdsb5_6_img32);
                                ImageLoader.loadImage(sdsb5_6_img32, gameBean.getData().getHrefPrefix() +
                                        list6.get(2).get(1).getImage());
                                ImageView sdsb5_6_img33 = (ImageView) findView(R.id.sdsb5_6_img33);
                                ImageLoader.loadImage(sdsb5_6_img33, gameBean.getData().getHrefPrefix() +
                                        list6.get(2).get(2).getImage());
                                ImageView sdsb5_6_img34 = (ImageView) findView(R.id.sdsb5_6_img34);
                                ImageLoader.loadImage(sdsb5_6_img34, gameBean.getData().getHrefPrefix() +
                                        list6.get(2).get(3).getImage());

                                ImageView sdsb5_6_img41 = (ImageView) findView(R.id.sdsb5_6_img41);
                                ImageLoader.loadImage(sdsb5_6_img41, gameBean.getData().getHrefPrefix() +
                                        list6.get(3).get(0).getImage());
                                ImageView sdsb5_6_img42 = (ImageView) findView(R.id.sdsb5_6_img42);
                                ImageLoader.loadImage(sdsb5_6_img42, gameBean.getData().getHrefPrefix() +
                                        list6.get(3).get(1).getImage());
                                ImageView sdsb5_6_img43 = (ImageView) findView(R.id.sdsb5_6_img43);
                                ImageLoader.loadImage(sdsb5_6_img43, gameBean.getData().getHrefPrefix() +
                                        list6.get(3).get(2).getImage());
                                ImageView sdsb5_6_img44 = (ImageView) findView(R.id.sdsb5_6_img44);
                                ImageLoader.loadImage(sdsb5_6_img44, gameBean.getData().getHrefPrefix() +
                                        list6.get(3).get(3).getImage());
                                ImageView sdsb5_6_img51 = (ImageView) findView(R.id.sdsb5_6_img51);
                                ImageLoader.loadImage(sdsb5_6_img51, gameBean.getData().getHrefPrefix() +
                                        list6.get(4).get(0).getImage());
                                ImageView sdsb5_6_img52 = (ImageView) findView(R.id.sdsb5_6_img52);
                                ImageLoader.loadImage(sdsb5_6_img52, gameBean.getData().getHrefPrefix() +
                                        list6.get(4).get(1).getImage());
                                ImageView sdsb5_6_img53 = (ImageView) findView(R.id.sdsb5_6_img53);
                                ImageLoader.loadImage(sdsb5_6_img53, gameBean.getData().getHrefPrefix() +
                                        list6.get(4).get(2).getImage());
                                ImageView sdsb5_6_img54 = (ImageView) findView(R.id.sdsb5_6_img54);
                                ImageLoader.loadImage(sdsb5_6_img54, gameBean.getData().getHrefPrefix() +
                                        list6.get(4).get(3).getImage());

                                // The first option is drawn with its focus image at once, as
                                // onKeyDown gives it focus when the guide is left.
                                ImageView sdsb5_6_xz1= (ImageView) findView(R.id.sdsb5_6_xz1);
                                ImageLoader.loadImage(sdsb5_6_xz1, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());



                                // Shows the step 1 picture; after a reload through restartPending,
                                // step is 1 again here.
                                showCurrentPicture();
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                        // After 1.5 seconds the home voice plays, but only while the guide is
                        // still up and the activity is not finishing, so a fast player or a closed
                        // screen does not hear it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;
                                if (inGuide) {
                                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                }
                            }
                        }, 1500);

                        //规则图片焦点变化
                        guize_pic = (ImageView) findView(R.id.guize_pic);
                        // The rules button swaps between its normal and focused images as focus
                        // moves, which shows where the cursor is.
                        guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageLoader.loadImage((ImageView) findView(R.id.guize_pic), ServerConfig.sdlwRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadImage((ImageView) findView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                                }
                            }
                        });

                        //交互
                        sdsb5_6_xz1= (ImageView) findView(R.id.sdsb5_6_xz1);
                        // Each option view shows the imageFocus of imagesList entry n - 1 while
                        // focused and clears its bitmap when focus leaves, so only the option
                        // under the cursor is visible.
                        sdsb5_6_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageView sdsb5_6_xz1 = (ImageView) findView(R.id.sdsb5_6_xz1);
                                    ImageLoader.loadImage(sdsb5_6_xz1, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                }else {
                                    ((ImageView)findView(R.id.sdsb5_6_xz1)).setImageBitmap(null);
                                }
                            }
                        });

                        ImageView sdsb5_6_xz2= (ImageView) findView(R.id.sdsb5_6_xz2);
                        sdsb5_6_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageView sdsb5_6_xz2 = (ImageView) findView(R.id.sdsb5_6_xz2);
                                    ImageLoader.loadImage(sdsb5_6_xz2, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageFocus());
                                }else {
                                    ((ImageView)findView(R.id.sdsb5_6_xz2)).setImageBitmap(null);
                                }
                            }
                        });

                        ImageView sdsb5_6_xz3= (ImageView) findView(R.id.sdsb5_6_xz3);
                        sdsb5_6_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageView sdsb5_6_xz3 = (ImageView) findView(R.id.sdsb5_6_xz3);
                                    ImageLoader.loadImage(sdsb5_6_xz3, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageFocus());
                                }else {
                                    ((ImageView)findView(R.id.sdsb5_6_xz3)).setImageBitmap(null);
                                }
                            }
                        });

                        ImageView sdsb5_6_xz4= (ImageView) findView(R.id.sdsb5_6_xz4);
                        sdsb5_6_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageView sdsb5_6_xz4 = (ImageView) findView(R.id.sdsb5_6_xz4);
                                    ImageLoader.loadImage(sdsb5_6_xz4, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageFocus());
                                }else {
                                    ((ImageView)findView(R.id.sdsb5_6_xz4)).setImageBitmap(null);
                                }
                            }
                        });

                        ImageView sdsb5_6_xz5= (ImageView) findView(R.id.sdsb5_6_xz5);
                        sdsb5_6_xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    ImageView sdsb5_6_xz5 = (ImageView) findView(R.id.sdsb5_6_xz5);
                                    ImageLoader.loadImage(sdsb5_6_xz5, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(4).getImageFocus());
                                }else {
                                    ((ImageView)findView(R.id.sdsb5_6_xz5)).setImageBitmap(null);
                                }
                            }
                        });
                            } else {
                                // The server's own message is shown before the activity closes,
                                // since no game can be built without code 200.
                                ToastUtils.showMessage(gameBean.getMessage());
                                SDSB5_6Activity.this.finish();
                            }
                        } else {
                            // Error code 1 marks a missing response or body, as opposed to code 2
                            // for a request failure in onError.
                            ToastUtils.showServerError(1);
                            SDSB5_6Activity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A network or conversion failure closes the activity, so list6 never gets
                        // filled and no key handling past the null check runs.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * 选择当前光标所在选项
     */
    private void handleSelection() {
        // The answer is taken from whichever view holds focus in the window, so an option must be
        // focused before a centre press reaches here.
        View view = getWindow().getDecorView().findFocus();

        ImageView imageView;
        ImageView imageView2;
        // Each option ID maps to index n - 1 and to its own success and error overlay views. For
        // any other focused view no case runs, so canSelect keeps the false value set by
        // onKeyDown.
        switch (view.getId()) {
            case R.id.sdsb5_6_xz1:
                imageView = (ImageView) findView(R.id.sdsb2_3_xz1_succ);
                imageView2 = (ImageView) findView(R.id.sdsb2_3_xz1_error);
                checkAnswer(0, imageView, imageView2);
                break;
            case R.id.sdsb5_6_xz2:
                imageView = (ImageView) findView(R.id.sdsb2_3_xz2_succ);
                imageView2 = (ImageView) findView(R.id.sdsb2_3_xz2_error);
                checkAnswer(1, imageView, imageView2);
                break;
            case R.id.sdsb5_6_xz3:
                imageView = (ImageView) findView(R.id.sdsb2_3_xz3_succ);
                imageView2 = (ImageView) findView(R.id.sdsb2_3_xz3_error);
                checkAnswer(2, imageView, imageView2);
                break;
            case R.id.sdsb5_6_xz4:
                imageView = (ImageView) findView(R.id.sdsb2_3_xz4_succ);
                imageView2 = (ImageView) findView(R.id.sdsb2_3_xz4_error);
                checkAnswer(3, imageView, imageView2);
                break;
            case R.id.sdsb5_6_xz5:
                imageView = (ImageView) findView(R.id.sdsb2_3_xz5_succ);
                imageView2 = (ImageView) findView(R.id.sdsb2_3_xz5_error);
                checkAnswer(4, imageView, imageView2);
                break;
            // Choosing the rules button reopens the guide and plays the home voice; the next
            // centre press then goes through the inGuide branch, which turns canSelect back on
            // without restarting the timer.
            case R.id.guize_pic:
                inGuide = true;
                ImageView guize = (ImageView) findView(R.id.guize);
                ImageLoader.loadImage(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                break;
        }
    }


    /**
     * Raw map from Integer view ID to View, created on first use by findView.
     */
    private HashMap viewCache;

    /**
     * Returns the view for an ID, asking findViewById only when the map has no entry for it yet,
     * so repeated lookups in handlers reuse one reference.
     */
    public View findView(int id){
        if (viewCache==null){
            viewCache=new HashMap();
        }
        // The int ID is autoboxed to Integer for both get and put, so the same ID always reaches
        // the same entry.
        View view=(View)viewCache.get(id);
        // A null lookup result is stored as well, but a stored null still fails this check, so
        // findViewById is simply called again the next time.
        if (view==null){
            view=findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
