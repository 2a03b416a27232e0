/*
 * Runs a four-round picture-matching game: it loads game data for the id passed in the intent,
 * shows four target pictures plus four blurred choices in shuffled order, and scores the player's
 * picks. After a successful response it sets up images, voice and listeners, then
 * createContentView highlights the picture for the current step. Taps go through onContentClicked,
 * whose flags decide whether a tap dismisses or reopens the rule page, answers, restarts or
 * closes; answers go to checkAnswer, then onCorrectAnswer or onWrongAnswer. The shared state
 * (step, score, list, gameBean) is only valid once the request succeeds, and each answer blocks
 * taps until a one-second feedback delay ends.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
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
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

public final class WPDDW2_3Activity extends BaseGameV2Activity {
    /**
     * Created lazily by findView; maps a view id (autoboxed Integer) to the View found for it, so
     * the repeated lookups in click comparisons skip findViewById.
     */
    private HashMap viewCache;
    /**
     * 当前步骤
     */
    private int step = 1;
    /**
     * Set only from a successful response; later methods dereference it without a null check, so
     * none of them may run before the request returns code 200.
     */
    private GameBean gameBean;
    /**
     * 顺序
     */
    private ArrayList<Integer> list;
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 是否显示规则页
     */
    private boolean isHome = true;
    /**
     * 是否第一次进入规则页
     */
    private boolean isWelcome = true;
    /**
     * 是否响应点击
     */
    private boolean isOnClick = true;
    /**
     * 计时器
     */
    private CountDownTimer countDownTimer;
    /**
     * 最后结果待定，点击屏幕跳转
     */
    private boolean isTiaoZ = false;
    /**
     * 最后结果待定，点击屏幕重新开始
     */
    private boolean isRestart = false;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60:
     * eight misses take it from 100 to 60, and a ninth leaves it at 60. It is submitted and shown
     * after step 4.
     */
    private int score = 100;
    private ThreadLocalRandom random;

    @Override
    protected int getLayoutId() {
        return R.layout.act_wpddw2_3;
    }

    /**
     * Reads the game id from the "bundle" extra, using 0 when that bundle is absent, and requests
     * the game data; the rest of the setup happens inside the response callback once data is
     * there. The restart branch of onContentClicked calls this again, which repeats the request,
     * reshuffles the order and redraws.
     */
    @Override
    protected void initViews() {
        //随机模块
        this.random = ThreadLocalRandom.current();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = 0;
        if (bundle != null) {
            gameId = bundle.getInt("id");
        }
        final WPDDW2_3Activity this_ = this;
        // GET request tagged with this activity, passing the game id; the result is parsed into a GameBean
        GetRequest api = OkGo.get(ServerConfig.SERIES_GAME_API_URL).tag(this_);
        ((GetRequest) api.params("id", gameId, new boolean[0])).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body is treated as server error 1 and closes the screen; a
                // body whose code is not 200 shows its own message and closes too.
                GameBean body = response != null ? response.body() : null;
                if (body != null) {
                    gameBean = response.body();
                    if (gameBean.getCode() ==200){
                        // list holds the image indices 0–3 in random order; choice slot k
                        // (xz1..xz4 for k = 0..3) shows image list.get(k), and checkAnswer maps a
                        // slot back through the same list, so it must not be reshuffled during a
                        // round.
                        list = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
                        Collections.shuffle(list);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.WPDDW_BG1_IMAGE_URL);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj), ServerConfig.WPDDW_BG2_IMAGE_URL);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj1), ServerConfig.WPDDW_BG3_IMAGE_URL);
                        ImageLoader.loadGif((ImageView) findView(R.id.bj2), ServerConfig.WPDDW_BG4_IMAGE_URL);
                        ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.WPDDW_RULE_IMAGE_URL);
                        GameBean.GameData gameData = gameBean.getData();
                        String voiceUrl = gameData.getHrefPrefix() + gameBean.getData().getVoice();
                        // The general voice plays first; the delayed task switches to the
                        // rule-page voice after 1.5 s, but only if the rule page is still shown by
                        // then, so a player who has already dismissed it does not hear it.
                        playBackgroundMusic(voiceUrl);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (isHome) {
                                    GameBean.GameData gameData = gameBean.getData();
                                    String homeVoiceUrl = gameData.getHrefPrefix() + gameBean.getData().getVoiceHome();
                                    playBackgroundMusic(homeVoiceUrl);
                                }
                            }
                        }, 1500L);
                        // Choices show the blurred variant of each image in shuffled order; with
                        // list = [2, 0, 3, 1] the first slot shows image 2's blur and the second
                        // shows image 0's.
                        ImageLoader.loadGif((ImageView) findView(R.id.wpddw2_3_xz1), gameBean.getData().getHrefPrefix() + (gameBean.getData().getImagesList().get(list.get(0)).getImageBlur()));
                        ImageLoader.loadGif((ImageView) findView(R.id.wpddw2_3_xz2), gameBean.getData().getHrefPrefix() + (gameBean.getData().getImagesList().get(list.get(1)).getImageBlur()));
                        ImageLoader.loadGif((ImageView) findView(R.id.wpddw2_3_xz3), gameBean.getData().getHrefPrefix() + (gameBean.getData().getImagesList().get(list.get(2)).getImageBlur()));
                        ImageLoader.loadGif((ImageView) findView(R.id.wpddw2_3_xz4), gameBean.getData().getHrefPrefix() + (gameBean.getData().getImagesList().get(list.get(3)).getImageBlur()));
                        // Listeners are attached only after the data has loaded, so no click can
                        // reach checkAnswer while gameBean or list is still null.
                        findView(R.id.guize_pic).setOnClickListener(WPDDW2_3Activity.this);
                        findView(R.id.guize).setOnClickListener(WPDDW2_3Activity.this);
                        findView(R.id.wpddw2_3_xz1).setOnClickListener(WPDDW2_3Activity.this);
                        findView(R.id.wpddw2_3_xz2).setOnClickListener(WPDDW2_3Activity.this);
                        findView(R.id.wpddw2_3_xz3).setOnClickListener(WPDDW2_3Activity.this);
                        findView(R.id.wpddw2_3_xz4).setOnClickListener(WPDDW2_3Activity.this);
                        // Draws the board for the current step, which is 1 on first load and after
                        // a restart.
                        createContentView();
                    }else {
                        ToastUtils.showMessage(gameBean.getMessage());
                        finish();
                    }
                }else {
                    ToastUtils.showServerError(1);
                    finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                // A failed request shows server error 2, distinct from the 1 used for an empty
                // body, and closes the screen.
                ToastUtils.showServerError(2);
                finish();
            }
        });


    }

    /**
     * Fills the four picture slots in fixed order with images 0–3; the slot whose index equals
     * step − 1 gets the getImageShow variant and the rest get getImage, so the distinct picture
     * marks the target of the current step. A step outside 1–4 matches no case and leaves the
     * slots unchanged.
     */
    private final void createContentView() {
        ImageView imageView;
        StringBuilder builder;
        switch(step) {
            case 1:
                imageView = (ImageView)findView(R.id.wpddw2_3_pic1);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(0).getImageShow()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic2);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(1).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic3);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(2).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic4);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(3).getImage()).toString());
                break;
            case 2:
                imageView = (ImageView)findView(R.id.wpddw2_3_pic1);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(0).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic2);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(1).getImageShow()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic3);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(2).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic4);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(3).getImage()).toString());
                break;
            case 3:
                imageView = (ImageView)findView(R.id.wpddw2_3_pic1);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(0).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic2);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(1).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic3);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(2).getImageShow()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic4);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(3).getImage()).toString());
                break;
            case 4:
                imageView = (ImageView)findView(R.id.wpddw2_3_pic1);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(0).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic2);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(1).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic3);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                ImageLoader.loadGif(imageView, builder.append(gameBean.getData().getImagesList().get(2).getImage()).toString());
                imageView = (ImageView)findView(R.id.wpddw2_3_pic4);
                builder = new StringBuilder();
                builder = builder.append(gameBean.getData().getHrefPrefix());
                builder = builder.append(gameBean.getData().getImagesList().get(3).getImageShow());
                ImageLoader.loadGif(imageView, builder.toString());
        }

    }


    /**
     * Shows the success overlay and plays a praise clip; after one second the overlay is cleared
     * and either the next step is drawn or, after step 4, the game ends: timer cancelled, score
     * submitted, result screen with the score shown on the rule view, and isTiaoZ set so the next
     * tap on that view closes the screen.
     */
    private final void onCorrectAnswer() {
        List<String> voiceCorrectList = gameBean.getData().getVoiceCorrectList();
        // Shuffling mutates the list held by the game data and then takes its first entry, so a
        // random clip plays and the order changes across answers; an empty list would make get(0)
        // throw.
        Collections.shuffle(voiceCorrectList);
        String voiceUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrectList().get(0);
        playBackgroundMusic(voiceUrl);
        ImageLoader.loadGif((ImageView) findView(R.id.wpddw2_3_succ), ServerConfig.WPDDW_SUCCESS_FOCUS_IMAGE_URL);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findView(R.id.wpddw2_3_succ)).setImageBitmap(null);
                if (step == 4) {
                    CountDownTimer timer = countDownTimer;
                    if(timer != null){
                        timer.cancel();
                    }
                    isTiaoZ = true;
                    submitGameResult(score);
                    // Clicks are re-enabled so the tap on the result screen can reach the isTiaoZ
                    // branch.
                    isOnClick = true;
                    ImageView guizeView = (ImageView) findView(R.id.guize);
                    guizeView.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.WPDDW_BG5_IMAGE_URL);
                    TextView scoreView = (TextView) findView(R.id.fenshu);
                    scoreView.setText("本次得分∶" + String.valueOf(score));
                    String successVoiceUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess();
                    playBackgroundMusic(successVoiceUrl);
                } else {
                    // Clicks stay disabled until here, so taps during the one-second feedback are
                    // ignored and step cannot advance twice.
                    isOnClick = true;
                    ++step;
                    createContentView();
                }

            }
        }, 1000L);
    }
    /**
     * Deducts points, plays the error clip and shows the error overlay; after one second the
     * overlay is cleared and clicks are re-enabled without changing step, so the player retries
     * the same picture.
     */
    private final void onWrongAnswer() {
        boolean flag = score > 60;
        if (flag) {
            score -= 5;
        }

        String voiceUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError();
        playBackgroundMusic(voiceUrl);
        ImageLoader.loadGif((ImageView) findView(R.id.wpddw2_3_succ), ServerConfig.WPDDW_ERROR_FOCUS_IMAGE_URL);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findView(R.id.wpddw2_3_succ)).setImageBitmap(null);
                isOnClick = true;
            }
        }, 1000);
    }

    /**
     * Every click first clears isOnClick, so each branch that should accept more taps must set it
     * back; answer branches leave it false until the delayed task in onCorrectAnswer or
     * onWrongAnswer restores it. For the rule view the flags are checked in order: close after the
     * result, restart, then dismiss the rule page.
     */
    @Override
    protected void onContentClicked(View v) {
        if (!isOnClick) {
            return;
        }
        isOnClick = false;
        if (v == findView(R.id.guize)) {
            if(isTiaoZ){
                finish();
            }else if (isRestart){
                isRestart = false;
                isHome = true;
                isWelcome = true;
                // Returns to step 1 on the rule page; initViews then fetches the data again,
                // reshuffles list and redraws the board.
                step = 1;
                initViews();
            }else if (isHome) {
                // Only the first dismissal resets the answer count and timer; reopening the rules
                // via guize_pic and dismissing again leaves isWelcome false, so the timer keeps
                // running.
                if (isWelcome) {
                    totalAnswer = 0;
                    resetTimer();
                    isWelcome = false;
                }
                isOnClick = true;
                isHome = false;
                ImageView guizeView = (ImageView) findView(R.id.guize);
                guizeView.setVisibility(View.GONE);
                // Stops the rule-page voice before play begins.
                mediaPlayer.stop();
            }
        } else {
            // guize_pic reopens the rule page over the game with its first background and voice,
            // and re-enables clicks so the rule view can dismiss it again.
            if (v == findView(R.id.guize_pic)) {
                isHome = true;
                isOnClick = true;
                ImageView guizeView = (ImageView) findView(R.id.guize);
                guizeView.setVisibility(View.VISIBLE);
                ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.WPDDW_BG1_IMAGE_URL);
                String voiceUrl = gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome();
                playBackgroundMusic(voiceUrl);
            } else if (v == findView(R.id.wpddw2_3_xz1)) {
                checkAnswer(0);
            } else if (v == findView(R.id.wpddw2_3_xz2)) {
                checkAnswer(1);
            } else if (v == findView(R.id.wpddw2_3_xz3)) {
                checkAnswer(2);
            } else if (v == findView(R.id.wpddw2_3_xz4)) {
                checkAnswer(3);
            }
        }
    }
    /**
     * Counts the attempt, then compares the seq of the image in slot i with the seq of image step
     * − 1; with list = [2, 0, 3, 1] at step 1 the target is image 0, so only slot 1 (xz2) is
     * correct. Objects.equals makes two null seqs count as equal.
     */
    private final void checkAnswer(int i) {
        totalAnswer++;
        Object seq = gameBean.getData().getImagesList().get(list.get(i)).getSeq();
        boolean flag = Objects.equals(seq, gameBean.getData().getImagesList().get(step - 1).getSeq());
        if (flag) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }

    }

    /**
     * Looks a view up once and caches it by id; a null result is stored, but since get then
     * returns null it is searched again on the next call. Clicks are matched by reference against
     * these cached views.
     */
    public View findView(int id) {
        if(viewCache == null){
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
