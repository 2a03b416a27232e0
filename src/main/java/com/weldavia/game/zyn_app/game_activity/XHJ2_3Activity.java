/*
 * Runs a two-round picture-matching game. It fetches the game data by id and shuffles its image
 * list, and the first two entries become the two choice buttons. Two preview slots show one image
 * sharp and the other blurred. Each tap on a choice is checked against the image asked for in the
 * current round: a right answer advances after a one-second feedback delay, and a wrong one costs
 * points and reopens input after the same delay. inputEnabled is cleared on each accepted click
 * and restored only when that click's handling ends, so taps cannot overlap. An overlay image
 * carries the spoken rules at start and the score at the end, and tapping it either dismisses it
 * or, once finished, closes the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class XHJ2_3Activity extends BaseGameV2Activity {


    private int rounds = 3;
    private int stage = 0;
    private int round = 1;
    private int mode = 1;

    /**
     * Set only after the correct answer in round 2; from then on a tap on the overlay closes the
     * activity instead of dismissing it.
     */
    private boolean finished = false;
    private boolean paused = false;
    /**
     * True while the rules overlay is up; the delayed voiceHome playback after loading checks it,
     * so that narration is skipped if the overlay was dismissed within 1500 ms.
     */
    private boolean voiceHomeEnabled = true;
    /**
     * Gate for every click in onContentClicked: cleared on entry and set again by whichever branch
     * or feedback callback finishes the handling, so a second tap during the one-second feedback
     * is ignored.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it never drops below 60:
     * eight mistakes take it 100, 95, ... 60, and a ninth changes nothing.
     */
    private int score = 100;
    private int attempts = 0;
    /**
     * Makes totalAnswer and the timer reset only the first time the overlay is dismissed, not each
     * time the rules are reopened.
     */
    private boolean firstRun = true;

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.xhj2_3_xz1)
    ImageView xhj23Xz1;
    @BindView(R.id.xhj2_3_pic1)
    ImageView xhj23Pic1;
    @BindView(R.id.xhj2_3_xz2)
    ImageView xhj23Xz2;
    @BindView(R.id.xhj2_3_pic2)
    ImageView xhj23Pic2;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;

    private ThreadLocalRandom random;

    private GameBean response;
    /**
     * Copy of the fetched image list in random order; entries 0 and 1 back the first and second
     * choice buttons, so the list must hold at least two images.
     */
    private List<GameBean.GameData.GameImage> shuffledImages;
    /**
     * Holds the indices 0 and 1 in random order: entry 0 picks the answer for round 1 and entry 1
     * the answer for round 2, so each choice is asked for exactly once.
     */
    private List<Integer> shuffledOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.act_xhj2_3;
    }

    @Override
    protected void initViews() {
        // Binding must come before createContentView, whose callbacks use the bound views.
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();
        createContentView();

    }

    @Override
    protected void onContentClicked(View view) {
        if (!inputEnabled) return;
        // Input is closed before dispatch, and each branch that should allow another tap reopens
        // it itself, either directly or after its feedback delay.
        inputEnabled = false;

        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz: {
                if (finished) {
                    // After the last round the overlay shows the result, so tapping it ends the
                    // activity.
                    finish();
                } else if (voiceHomeEnabled) {
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputEnabled = true;
                    voiceHomeEnabled = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops the rules narration started by loading or by the rules button.
                    mediaPlayer.stop();
                }
                break;
            }
            case R.id.sdwdj_4_5_gz_pic: {
                // Reopens the rules overlay and replays the narration; voiceHomeEnabled becomes
                // true so the next overlay tap dismisses it again.
                voiceHomeEnabled = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.xhjBg1ImageUrl);
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                inputEnabled = true;
                break;
            }

            case R.id.xhj2_3_xz1: {
                checkAnswer(0);
                break;
            }
            case R.id.xhj2_3_xz2: {
                checkAnswer(1);
                break;
            }
        }
    }



    /**
     * Fetches the game by the id in the launching intent's "bundle" extra and sets up the board on
     * a 200 code; any other code, an empty body or a network error shows a toast and finishes the
     * activity.
     */
    private void createContentView() {

        //获取游戏数据
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {


                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                XHJ2_3Activity.this.response = response.body();

                                // Elements are copied into a new list, so the shuffle below does
                                // not reorder the list held by response.
                                shuffledImages = new ArrayList<>();
                                shuffledOrder = new ArrayList<>();

                                for (int i = 0; i < XHJ2_3Activity.this.response.getData().getImagesList().size(); i++) {
                                    shuffledImages.add(XHJ2_3Activity.this.response.getData().getImagesList().get(i));
                                }

                                shuffledOrder.add(0);
                                shuffledOrder.add(1);

                                Collections.shuffle(shuffledImages);
                                Collections.shuffle(shuffledOrder);

                                ImageLoader.loadGif(xhj23Xz1, XHJ2_3Activity.this.response.getData().getHrefPrefix()
                                        + shuffledImages.get(0).getImage());
                                ImageLoader.loadGif(xhj23Xz2, XHJ2_3Activity.this.response.getData().getHrefPrefix()
                                        + shuffledImages.get(1).getImage());

                                // Must run after the shuffles, since it reads shuffledOrder to
                                // choose which preview is sharp.
                                refreshPictures();



                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.xhjBg1ImageUrl);
                                ImageLoader.loadGif(lhpt23Bj, ServerConfig.xhjBg2ImageUrl);
                                ImageLoader.loadGif(bj1, ServerConfig.xhjBg3ImageUrl);

                                playBackgroundMusic(XHJ2_3Activity.this.response.getData().getHrefPrefix() + XHJ2_3Activity.this.response.getData().getVoice());

                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);

                                // Plays the rules narration 1.5 s after the intro voice starts,
                                // unless the overlay has been dismissed by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!voiceHomeEnabled) return;
                                        playBackgroundMusic(XHJ2_3Activity.this.response.getData().getHrefPrefix() + XHJ2_3Activity.this.response.getData().getVoiceHome());

                                    }
                                }, 1500);


                                // Listeners are attached only after the data has loaded, so no tap
                                // can reach checkAnswer before shuffledImages exists.
                                sdwdj45GzPic.setOnClickListener(XHJ2_3Activity.this);
                                sdwdj45Gz.setOnClickListener(XHJ2_3Activity.this);
                                xhj23Xz1.setOnClickListener(XHJ2_3Activity.this);
                                xhj23Xz2.setOnClickListener(XHJ2_3Activity.this);

                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });



    }

    /**
     * Compares the id of the chosen button's image with the id of the round's target. Example:
     * with shuffledOrder [1, 0], round 1 wants shuffledImages[1], so only index 1 (the second
     * button) succeeds; round 2 wants shuffledImages[0], the first button.
     */
    private void checkAnswer(int index) {
        totalAnswer++;
        // round 1 asks for the first image of the shuffled order, round 2 for the second
        boolean success = shuffledImages.get(shuffledOrder.get(round == 1 ? 0 : 1)).getId() == shuffledImages.get(index).getId();

        if (success) {
            onCorrectAnswer();
        } else {

            onWrongAnswer();
        }
    }

    /**
     * The preview of the round's target loads sharp and the other loads blurred: round 1 sharpens
     * pic1 with shuffledOrder[0], and round 2 swaps them so pic2 shows shuffledOrder[1] sharp.
     */
    private void refreshPictures() {
        if (round == 1) {
            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(0)).getImageShow());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(1)).getImageBlur());

        } else {
            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(1)).getImageShow());
        }


    }

    private void onCorrectAnswer() {

        // Shuffles the praise clips in place so that get(0) picks a random one; this reorders the
        // list held by response itself.
        Collections.shuffle(response.getData().getVoiceCorrectList());

        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrectList().get(0));

        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
        // Input stays closed during this second, so another answer cannot interrupt the success
        // animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Succ.setImageBitmap(null);
                // The game ends on a correct answer in round 2, whatever rounds holds.
                if (round == 2) {
                    finished = true;
                    submitGameResult(score);
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    // Input is reopened so the tap on the result overlay can reach the finished
                    // branch and close the activity.
                    inputEnabled = true;
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.xhjBg4ImageUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());

                } else {
                    inputEnabled = true;
                    round++;
                    // Round 2 re-renders only the previews, with pic2 now sharp; the choice
                    // buttons keep their images.
                    refreshPictures();
                }
            }
        }, 1000);

    }


    /**
     * Leaves round unchanged, so the player retries the same target after the one-second error
     * animation.
     */
    private void onWrongAnswer() {
        if (score > 60) score -= 5;
        ImageLoader.loadGifAutoStart(lhpt23Erroe, ServerConfig.lhptErrorFocusGifUrl);

        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                inputEnabled = true;

            }
        }, 1000);



    }

}
