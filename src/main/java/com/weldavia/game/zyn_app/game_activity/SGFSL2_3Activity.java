/*
 * Runs a picture-sequence matching round. It fetches a game definition from the server using the
 * id passed in the "bundle" extra. It then fills a main picture, three answer slots and five
 * option images, and checks each option tap against the current step. Taps arrive in
 * onContentClicked, which takes the clickable lock; selectOption, showCorrect and showWrong give
 * it back after a one-second feedback delay. Step 1 needs one correct pick and step 2 needs three,
 * tracked by step and index; after the last pick the score is submitted and the rule overlay
 * becomes a result screen.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class SGFSL2_3Activity extends BaseGameV2Activity {
    /**
     * Maps view ids to the views found by findView, created on the first lookup.
     */
    private HashMap viewCache;
    private ThreadLocalRandom random;
    private GameBean gameBean;
    private boolean finished;//游戏是否结束
    /**
     * When true, a tap on the rule overlay resets step and the round flags and reloads the whole
     * game through initViews.
     */
    private boolean restarting;
    private int step = 1;//1为第一步，显示第一张图片，2为第二步，显示第二张图片
    /**
     * Also picks which picViews slot the next correct image fills, so within a step it runs 0 to
     * 2.
     */
    private int index = 1;//当前第几张图片的索引
    /**
     * One entry per option view, five in all: the imagesList position whose first extra item that
     * option shows and is judged by.
     */
    private ArrayList<Integer> order;//重新排序
    /**
     * Answer slots pic2 to pic4, filled in turn by index as correct picks are made.
     */
    private ArrayList<ImageView> picViews;
    /**
     * The five option views, indexed the same way as order and as the argument of selectOption.
     */
    private ArrayList<ImageView> xzViews;
    private CountDownTimer timer;
    /**
     * True while the rule overlay is up; dismissing it sets false, and the delayed home voice only
     * plays while it is still true.
     */
    private boolean canAnswer = true;
    /**
     * Only the first dismissal of the overlay resets totalAnswer and the timer; this flag records
     * whether that has happened.
     */
    private boolean firstRound = true;//是否是第一轮回答，第一轮回答需要开启
    /**
     * Tap lock: onContentClicked clears it, and feedback handlers set it again after their delay.
     */
    private boolean clickable = true;
    /**
     * Starts at 100; showWrong lowers it, and it is submitted and shown when the game ends.
     */
    private int score = 100;

    /**
     * Looks a view up once and reuses it from viewCache; a null result is stored too, so an id
     * missing from the layout is searched again on every call.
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

    @Override
    protected int getLayoutId() {
        return R.layout.act_sgfsl2_3;
    }

    @Override
    protected void initViews() {
        // Takes the game id from the "bundle" extra, or 0 when the extra is absent, and requests
        // the game with OkGo tagged with this activity; all view setup waits for the response.
        this.random = ThreadLocalRandom.current();
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", id, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response or body leads to the server-error toast, and a code
                        // other than 200 shows the body's message; both paths end in finish().
                        GameBean body = response != null ? response.body() : null;
                        if (body != null) {
                            body = response != null ? response.body() : null;
                            SGFSL2_3Activity.this.gameBean = body;
                            if (SGFSL2_3Activity.this.gameBean.getCode() == 200) {
                                SGFSL2_3Activity activity = SGFSL2_3Activity.this;
                                ImageView[] pics = new ImageView[3];
                                pics[0] = (ImageView) activity.findView(R.id.sgfsl2_3_pic2);
                                pics[1] = (ImageView) activity.findView(R.id.sgfsl2_3_pic3);
                                pics[2] = (ImageView) activity.findView(R.id.sgfsl2_3_pic4);
                                // Slots and options go into lists so selectOption can reach them
                                // by index.
                                activity.picViews = new ArrayList<>(Arrays.asList(pics));
                                ImageView[] options = new ImageView[5];
                                options[0] = (ImageView) activity.findView(R.id.sgfsl2_3_xz1);
                                options[1] = (ImageView) activity.findView(R.id.sgfsl2_3_xz2);
                                options[2] = (ImageView) activity.findView(R.id.sgfsl2_3_xz3);
                                options[3] = (ImageView) activity.findView(R.id.sgfsl2_3_xz4);
                                options[4] = (ImageView) activity.findView(R.id.sgfsl2_3_xz5);
                                activity.xzViews = new ArrayList<>(Arrays.asList(options));
                                ImageLoader.loadGif((ImageView) activity.findView(R.id.guize), ServerConfig.sgfslBg1ImageUrl);
                                ImageLoader.loadGif((ImageView) activity.findView(R.id.bj), ServerConfig.sgfslBg2ImageUrl);
                                ImageLoader.loadGif((ImageView) activity.findView(R.id.bj1), ServerConfig.sgfslBg3ImageUrl);
                                ImageLoader.loadGif((ImageView) activity.findView(R.id.bj2), ServerConfig.sgfslBg4ImageUrl);
                                ImageLoader.loadGif((ImageView) activity.findView(R.id.guize_pic), ServerConfig.sgfslRuleImageUrl);
                                // The intro voice starts at once and the home voice is queued for
                                // 1.5 s later; the queued voice is skipped if the overlay was
                                // dismissed in between.
                                activity.playBackgroundMusic(activity.gameBean.getData().getHrefPrefix()
                                        + activity.gameBean.getData().getVoice());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!SGFSL2_3Activity.this.canAnswer) {
                                            return;
                                        }
                                        SGFSL2_3Activity.this.playBackgroundMusic(
                                                SGFSL2_3Activity.this.gameBean.getData().getHrefPrefix()
                                                        + SGFSL2_3Activity.this.gameBean.getData().getVoiceHome());
                                    }
                                }, 1500L);
                                ((ImageView) activity.findView(R.id.guize)).setOnClickListener(activity);
                                ((ImageView) activity.findView(R.id.guize_pic)).setOnClickListener(activity);
                                ((ImageView) activity.findView(R.id.sgfsl2_3_xz1)).setOnClickListener(activity);
                                ((ImageView) activity.findView(R.id.sgfsl2_3_xz2)).setOnClickListener(activity);
                                ((ImageView) activity.findView(R.id.sgfsl2_3_xz3)).setOnClickListener(activity);
                                ((ImageView) activity.findView(R.id.sgfsl2_3_xz4)).setOnClickListener(activity);
                                ((ImageView) activity.findView(R.id.sgfsl2_3_xz5)).setOnClickListener(activity);
                                // Two options start on image 0 and three on image 1; shuffling
                                // spreads them over the five option views at random.
                                activity.order = new ArrayList<>(Arrays.asList(
                                        Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(1),
                                        Integer.valueOf(1), Integer.valueOf(1)));
                                Collections.shuffle((List) activity.order);
                                ImageView option1 = (ImageView) activity.findView(R.id.sgfsl2_3_xz1);
                                // Each option shows the first extra item of the image its order
                                // entry points to, e.g. order [1,0,1,1,0] puts image 1's extra on
                                // options 1, 3 and 4.
                                ImageLoader.loadGif(option1, activity.gameBean.getData().getHrefPrefix()
                                        + ((GameBean.GameData.GameImage.ExtraItem) activity.gameBean.getData().getImagesList()
                                        .get(activity.order.get(0).intValue()).getExtraList().get(0)).getImage());
                                ImageView option2 = (ImageView) activity.findView(R.id.sgfsl2_3_xz2);
                                ImageLoader.loadGif(option2, activity.gameBean.getData().getHrefPrefix()
                                        + ((GameBean.GameData.GameImage.ExtraItem) activity.gameBean.getData().getImagesList()
                                        .get(activity.order.get(1).intValue()).getExtraList().get(0)).getImage());
                                ImageView option3 = (ImageView) activity.findView(R.id.sgfsl2_3_xz3);
                                ImageLoader.loadGif(option3, activity.gameBean.getData().getHrefPrefix()
                                        + ((GameBean.GameData.GameImage.ExtraItem) activity.gameBean.getData().getImagesList()
                                        .get(activity.order.get(2).intValue()).getExtraList().get(0)).getImage());
                                ImageView option4 = (ImageView) activity.findView(R.id.sgfsl2_3_xz4);
                                ImageLoader.loadGif(option4, activity.gameBean.getData().getHrefPrefix()
                                        + ((GameBean.GameData.GameImage.ExtraItem) activity.gameBean.getData().getImagesList()
                                        .get(activity.order.get(3).intValue()).getExtraList().get(0)).getImage());
                                ImageView option5 = (ImageView) activity.findView(R.id.sgfsl2_3_xz5);
                                ImageLoader.loadGif(option5, activity.gameBean.getData().getHrefPrefix()
                                        + ((GameBean.GameData.GameImage.ExtraItem) activity.gameBean.getData().getImagesList()
                                        .get(activity.order.get(4).intValue()).getExtraList().get(0)).getImage());
                                // Shows the main picture for step 1 and clears the slots before
                                // any pick is possible.
                                activity.createContentView();
                                return;
                            }

                            ToastUtils.showMessage(SGFSL2_3Activity.this.gameBean.getMessage());
                        } else {
                            ToastUtils.showServerError(1);
                        }

                        // Reached only when the game could not be set up.
                        SGFSL2_3Activity.this.finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        SGFSL2_3Activity.this.finish();
                    }
                });
    }

    /**
     * Starts a step: index goes to 0 so the next correct pick fills the first slot, all three
     * slots are cleared, and the main picture comes from imagesList[step - 1], so step must
     * already hold the new value.
     */
    private final void createContentView() {
        this.index = 0;
        ((ImageView) this.findView(R.id.sgfsl2_3_pic2)).setImageBitmap(null);
        ((ImageView) this.findView(R.id.sgfsl2_3_pic3)).setImageBitmap(null);
        ((ImageView) this.findView(R.id.sgfsl2_3_pic4)).setImageBitmap(null);
        ImageView firstPic = (ImageView) this.findView(R.id.sgfsl2_3_pic1);
        ImageLoader.loadGif(firstPic, this.gameBean.getData().getHrefPrefix()
                + this.gameBean.getData().getImagesList().get(this.step - 1).getImage());
    }

    private final void selectOption(int i) {
        // Counted on every pick, right or wrong.
        this.totalAnswer++;
        int currentStep = this.step;
        GameBean.GameData.GameImage chosen = this.gameBean.getData().getImagesList().get(this.order.get(i).intValue());
        // A pick is correct when the seq of the chosen image's first extra item equals the current
        // step.
        if (currentStep == ((GameBean.GameData.GameImage.ExtraItem) chosen.getExtraList().get(0)).getSeq()) {
            ImageView picView = this.picViews.get(this.index);
            // The slot shows the first extra item of imagesList[step - 1], not of the entry the
            // option pointed to.
            ImageLoader.loadGif(picView, this.gameBean.getData().getHrefPrefix()
                    + ((GameBean.GameData.GameImage.ExtraItem) this.gameBean.getData().getImagesList()
                    .get(this.step - 1).getExtraList().get(0)).getImage());

            // advance this option to the next image, or back to the first one after the last step
            if (this.gameBean.getData().getImagesList().size() > this.step) {
                // E.g. with two images: at step 1, 2 > 1, so an entry of 0 becomes 1; at step 2, 2
                // > 2 fails, so the entry resets to 0 and the option shows a different image.
                this.order.set(i, this.order.get(i).intValue() + 1);
            } else {
                this.order.set(i, 0);
            }

            ImageView optionView = this.xzViews.get(i);
            ImageLoader.loadGif(optionView, this.gameBean.getData().getHrefPrefix()
                    + ((GameBean.GameData.GameImage.ExtraItem) this.gameBean.getData().getImagesList()
                    .get(this.order.get(i).intValue()).getExtraList().get(0)).getImage());
            // The replaced option fades in over one second.
            AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
            animation.setDuration(1000L);
            this.xzViews.get(i).startAnimation(animation);
            this.showCorrect();
        } else {
            this.showWrong();
        }
    }

    private final void showCorrect() {
        // A correct-answer voice plays only on the single pick of step 1 and the third pick of
        // step 2; the list is shuffled in place and its first entry played, so the voice varies.
        if (this.step == 2 && this.index == 2 || this.step == 1 && this.index == 0) {
            List<String> voiceCorrectList = this.gameBean.getData().getVoiceCorrectList();
            Collections.shuffle(voiceCorrectList);
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix()
                    + (String) this.gameBean.getData().getVoiceCorrectList().get(0));
        }

        ImageLoader.loadGif((ImageView) this.findView(R.id.sgfsl2_3_succ), ServerConfig.sgfslSuccessFocusImageUrl);
        // The success mark stays for one second; clickable remains false until then, blocking taps
        // during the feedback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SGFSL2_3Activity activity = SGFSL2_3Activity.this;
                ((ImageView) activity.findView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
                // Index 2 in step 2 is the last slot, so the game ends: the timer stops, the
                // result is submitted, and the rule overlay becomes a result screen whose next tap
                // finishes the activity.
                if (activity.step == 2 && activity.index == 2) {
                    CountDownTimer countDownTimer = activity.timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    activity.finished = true;
                    activity.submitGameResult(activity.score);
                    activity.clickable = true;
                    ImageView rule = (ImageView) activity.findView(R.id.guize);
                    rule.setVisibility(0);
                    ImageLoader.loadGif((ImageView) activity.findView(R.id.guize), ServerConfig.sgfslResultImageUrl);
                    TextView scoreText = (TextView) activity.findView(R.id.fenshu);
                    scoreText.setText("\u672c\u6b21\u5f97\u5206\u2236" + String.valueOf(activity.score));
                    activity.playBackgroundMusic(activity.gameBean.getData().getHrefPrefix()
                            + activity.gameBean.getData().getVoiceSuccess());
                } else {
                    // Trace: in step 1, index 0 becomes 1, which moves to step 2, where
                    // createContentView sets index back to 0; step 2 then goes 0 to 1 to 2 on the
                    // next correct picks.
                    activity.index = activity.index + 1;
                    if (activity.step == 1 && activity.index == 1) {
                        activity.step = activity.step + 1;
                        activity.createContentView();
                    }
                    activity.clickable = true;
                }
            }
        }, 1000L);
    }

    private final void showWrong() {
        // Takes 5 points off only while the score is above 60, so it runs 100, 95, … 65, 60 and
        // then stays at 60 from the eighth wrong pick on.
        int current = this.score;
        if (current > 60) {
            current -= 5;
            this.score = current;
        }
        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        ImageLoader.loadGif((ImageView) this.findView(R.id.sgfsl2_3_succ), ServerConfig.sgfslErrorFocusImageUrl);
        // After one second the error mark is cleared and taps are accepted again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) SGFSL2_3Activity.this.findView(R.id.sgfsl2_3_succ)).setImageBitmap(null);
                SGFSL2_3Activity.this.clickable = true;
            }
        }, 1000L);
    }

    /**
     * Every tap needs and takes the clickable lock; branches that allow further taps release it,
     * either here or after the delayed feedback.
     */
    @Override
    protected void onContentClicked(View view) {
        if (this.clickable) {
            this.clickable = false;
            byte i;
            // Rule overlay taps are handled by state in this order: finished, restarting, then
            // ready to start.
            if (Objects.equals(view, (ImageView) this.findView(R.id.guize))) {
                if (this.finished) {
                    this.finish();
                    return;
                }

                if (this.restarting) {
                    this.restarting = false;
                    this.canAnswer = true;
                    this.firstRound = true;
                    this.step = 1;
                    this.initViews();
                    return;
                }

                if (this.canAnswer) {
                    // Later dismissals, after the rules were reopened, keep totalAnswer and the
                    // timer running.
                    if (this.firstRound) {
                        this.totalAnswer = 0;
                        this.resetTimer();
                        this.firstRound = false;
                    }

                    this.clickable = true;
                    this.canAnswer = false;
                    ImageView rule = (ImageView) this.findView(R.id.guize);
                    // 8 is View.GONE; the background audio is stopped as the overlay goes away.
                    rule.setVisibility(8);
                    this.mediaPlayer.stop();
                }
            } else if (Objects.equals(view, (ImageView) this.findView(R.id.guize_pic))) {
                // Reopening the rules shows the overlay with its first image (0 is View.VISIBLE)
                // and the home voice, and sets canAnswer so the next overlay tap hides it again.
                this.canAnswer = true;
                this.clickable = true;
                ImageView rule = (ImageView) this.findView(R.id.guize);
                rule.setVisibility(0);
                ImageLoader.loadGif((ImageView) this.findView(R.id.guize), ServerConfig.sgfslBg1ImageUrl);
                this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
            } else if (Objects.equals(view, (ImageView) this.findView(R.id.sgfsl2_3_xz1))) {
                this.selectOption(0);
            } else if (Objects.equals(view, (ImageView) this.findView(R.id.sgfsl2_3_xz2))) {
                this.selectOption(1);
            } else if (Objects.equals(view, (ImageView) this.findView(R.id.sgfsl2_3_xz3))) {
                // Options 3 to 5 map to indices 2 to 4, matching order and xzViews.
                i = 2;
                this.selectOption(i);
            } else if (Objects.equals(view, (ImageView) this.findView(R.id.sgfsl2_3_xz4))) {
                i = 3;
                this.selectOption(i);
            } else {
                if (!Objects.equals(view, (ImageView) this.findView(R.id.sgfsl2_3_xz5))) {
                    return;
                }

                i = 4;
                this.selectOption(i);
            }

        }
    }

    /**
     * Static accessors that read or write private fields of the given activity, for code that
     * holds only an instance reference.
     */
    public static final GameBean access$getGameBean$p(SGFSL2_3Activity activity) {
        return activity.gameBean;
    }

    public static final void access$setStep$p(SGFSL2_3Activity activity, int value) {
        activity.step = value;
    }

    public static final void access$setGameBean$p(SGFSL2_3Activity activity, GameBean value) {
        activity.gameBean = value;
    }

    public static final void access$setPicViews$p(SGFSL2_3Activity activity, ArrayList value) {
        activity.picViews = value;
    }

    public static final void access$setFinished$p(SGFSL2_3Activity activity, boolean value) {
        activity.finished = value;
    }

    public static final void access$setIndex$p(SGFSL2_3Activity activity, int value) {
        activity.index = value;
    }

    public static final void access$setXzViews$p(SGFSL2_3Activity activity, ArrayList value) {
        activity.xzViews = value;
    }

    public static final void access$setClickable$p(SGFSL2_3Activity activity, boolean value) {
        activity.clickable = value;
    }

    public static final boolean access$isCanAnswer$p(SGFSL2_3Activity activity) {
        return activity.canAnswer;
    }

    public static final ArrayList access$getOrder$p(SGFSL2_3Activity activity) {
        return activity.order;
    }

    public static final void access$setOrder$p(SGFSL2_3Activity activity, ArrayList value) {
        activity.order = value;
    }

    /**
     * Runs createContentView on the given activity, so step must be set before calling it.
     */
    public static final void access$refreshFirstPic(SGFSL2_3Activity activity) {
        activity.createContentView();
    }

    public static final int access$getStep$p(SGFSL2_3Activity activity) {
        return activity.step;
    }

    public static final int access$getIndex$p(SGFSL2_3Activity activity) {
        return activity.index;
    }

    /**
     * May return null; callers should check it as showCorrect does before cancelling.
     */
    public static final CountDownTimer access$getTimer$p(SGFSL2_3Activity activity) {
        return activity.timer;
    }

    /**
     * Returns the current score, which never drops below 60 through showWrong.
     */
    public static final int access$getScore$p(SGFSL2_3Activity activity) {
        return activity.score;
    }
}
