/*
 * Runs a five-round picture-matching game. After a server fetch, one of five pictures is shown
 * each round and the player taps the matching choice. initViews requests the game data by an id
 * taken from the launch intent. On success it shuffles the indices 0 to 4 into a question order,
 * loads the current picture and the five choices, and only then attaches click listeners; on any
 * failure it shows a toast and closes. Every click goes through onContentClicked, which is gated
 * by canAnswer. Delayed handlers reopen the gate a second after each answer's feedback. A correct
 * answer on round five ends the game, submits the score and shows it in the overlay.
 */
package com.weldavia.game.zyn_app.game_activity;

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

/**
 * State is kept in fields because it is shared between the network callback, click handling and
 * delayed Handler runnables, all of which run on the main thread.
 */
public class HDSJ2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.hdsj2_3_succ)
    ImageView hdsj23Succ;
    @BindView(R.id.hdsj2_3_error)
    ImageView hdsj23Error;
    @BindView(R.id.hdsj2_3_xz1)
    ImageView hdsj23Xz1;
    @BindView(R.id.hdsj2_3_xz2)
    ImageView hdsj23Xz2;
    @BindView(R.id.hdsj2_3_xz3)
    ImageView hdsj23Xz3;
    @BindView(R.id.hdsj2_3_xz4)
    ImageView hdsj23Xz4;
    @BindView(R.id.hdsj2_3_xz5)
    ImageView hdsj23Xz5;
    @BindView(R.id.hdsj2_3_k)
    ImageView hdsj23K;
    @BindView(R.id.hdsj2_3_pic)
    ImageView hdsj23Pic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;

    /**
     * Null until the request succeeds. Every handler reads it, which is why listeners are attached
     * only after it is set.
     */
    private GameBean gameData;
    // Order in which the five pictures are asked, one per round.
    private List<Integer> shuffledOrder;
    private ThreadLocalRandom random;

    /**
     * This counter is 1-based and runs from 1 to 5. Each use subtracts one to index shuffledOrder.
     */
    private int roundIndex = 1;
    private int maxRound = 1;
    /**
     * Set after the fifth correct answer. From then on, tapping the overlay closes the activity
     * instead of hiding it.
     */
    private boolean isFinished = false;
    private boolean isPaused = false;
    /**
     * True while the overlay and its voice are active. The delayed home voice checks this flag, so
     * it is skipped if the player has already dismissed the overlay.
     */
    private boolean isHomeVoicePlaying = true;
    /**
     * Makes the first overlay dismissal reset the answer counter and the timer, while later
     * dismissals do not.
     */
    private boolean isFirstStart = true;
    /**
     * One gate for all clicks. onContentClicked clears it before dispatch, and the delayed
     * feedback runnables or the overlay branches set it again.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, but only while above 60. Eight wrong answers
     * give 100 to 60, and further mistakes leave it at 60.
     */
    private int score = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hdsj2_3;
    }

    private void checkAnswer(int selectedIndex) {
        // The inherited attempt counter counts wrong attempts too, not just rounds.
        totalAnswer++;
        // The Integer from the list is unboxed for the comparison. With the order [3,0,4,1,2],
        // round 2 expects index 0, the first choice.
        if (shuffledOrder.get(roundIndex - 1) == selectedIndex) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    // Shows the picture asked in the current round.
    private void createContentView() {
        // The picture comes from imagesList at the shuffled index. Choice n shows the focus image
        // of list entry n, so the right choice is the one whose position equals that index.
        ImageLoader.loadGif(hdsj23Pic, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(shuffledOrder.get(roundIndex - 1))).getImage());
    }

    private void onCorrectAnswer() {
        // Shuffling the correct-voice list in place and playing element 0 picks a random clip.
        // This reorders the shared list inside gameData.
        Collections.shuffle(gameData.getData().getVoiceCorrectList());
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGifAutoStart(hdsj23Succ, ServerConfig.successGifUrl);

        // The one-second delay lets the success animation play. canAnswer stays false until the
        // runnable runs, so taps during it are ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hdsj23Succ.setImageBitmap(null);
                // Round five is the last, because shuffledOrder holds exactly five entries.
                if (roundIndex == 5) {
                    isFinished = true;
                    // The gate is reopened here so that the overlay tap, which on a finished game
                    // calls finish, is not blocked.
                    canAnswer = true;
                    // The score is submitted once, at the final round, with whatever penalties
                    // have built up.
                    submitGameResult(score);
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.hdsjApp_Bg4ImageUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                } else {
                    canAnswer = true;
                    roundIndex++;
                    createContentView();
                }
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(hdsj23Error, ServerConfig.errorGif23Url);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // After a wrong answer the round stays the same. Only the gate is restored, so the player
        // retries the same picture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hdsj23Error.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    @Override
    protected void initViews() {
        // Binding must come first, because every later step, including the network callback, uses
        // the bound fields.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();

        // Tagging the request with the activity groups it under that tag. The launching intent
        // must carry a bundle extra named "bundle" holding an int "id", or this line fails before
        // any request is sent.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // Only code 200 counts as success. Any other code shows the server's
                            // message and falls through to finish.
                            if (response.body().getCode() == 200) {
                                gameData = response.body();
                                // The fixed indices 0 to 4 assume imagesList has at least five
                                // entries. A shorter list makes the loads below throw.
                                shuffledOrder = new ArrayList<>();
                                shuffledOrder.add(0);
                                shuffledOrder.add(1);
                                shuffledOrder.add(2);
                                shuffledOrder.add(3);
                                shuffledOrder.add(4);
                                Collections.shuffle(shuffledOrder);

                                createContentView();
                                ImageLoader.loadGif(hdsj23Xz1, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(0)).getImageFocus());
                                ImageLoader.loadGif(hdsj23Xz2, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(1)).getImageFocus());
                                ImageLoader.loadGif(hdsj23Xz3, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(2)).getImageFocus());
                                ImageLoader.loadGif(hdsj23Xz4, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(3)).getImageFocus());
                                ImageLoader.loadGif(hdsj23Xz5, gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameData.getData().getImagesList().get(4)).getImageFocus());
                                // The overlay starts visible with this image. The game waits
                                // behind it until the player taps it.
                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.hdsjApp_Bg1ImageUrl);
                                ImageLoader.loadGif(lhpt23Bj, ServerConfig.hdsjApp_Bg2ImageUrl);
                                ImageLoader.loadGif(bj1, ServerConfig.hdsjApp_Bg3ImageUrl);
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                ImageLoader.loadGif(hdsj23K, ServerConfig.hdsjFocusImageUrl);

                                createContentView();
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                // After 1.5 seconds the opening voice is replaced by the home
                                // voice, but only if the overlay has not been dismissed meanwhile.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isHomeVoicePlaying) return;
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // Listeners are attached only here, so before the data arrives no
                                // click can reach a handler with null gameData.
                                sdwdj45Gz.setOnClickListener(HDSJ2_3Activity.this);
                                sdwdj45GzPic.setOnClickListener(HDSJ2_3Activity.this);
                                hdsj23Xz1.setOnClickListener(HDSJ2_3Activity.this);
                                hdsj23Xz2.setOnClickListener(HDSJ2_3Activity.this);
                                hdsj23Xz3.setOnClickListener(HDSJ2_3Activity.this);
                                hdsj23Xz4.setOnClickListener(HDSJ2_3Activity.this);
                                hdsj23Xz5.setOnClickListener(HDSJ2_3Activity.this);
                                // Returning skips the finish call below, which serves both failure
                                // branches.
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        HDSJ2_3Activity.this.finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // The parent's error handling runs first, then the toast, and then the
                        // activity closes.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        HDSJ2_3Activity.this.finish();
                    }
                });
    }

    @Override
    protected void onContentClicked(View view) {
        // Only one answer is processed at a time. Taps during the one-second feedback are dropped.
        if (!canAnswer) {
            return;
        }
        canAnswer = false;
        switch (view.getId()) {
            case R.id.hdsj2_3_xz1:
                checkAnswer(0);
                return;
            case R.id.hdsj2_3_xz2:
                checkAnswer(1);
                return;
            case R.id.hdsj2_3_xz3:
                checkAnswer(2);
                return;
            case R.id.hdsj2_3_xz4:
                checkAnswer(3);
                return;
            case R.id.hdsj2_3_xz5:
                checkAnswer(4);
                return;
            // An overlay tap either ends a finished game or hides the overlay to start or resume
            // play.
            case R.id.sdwdj_4_5_gz:
                if (isFinished) {
                    finish();
                    return;
                }
                if (isHomeVoicePlaying) {
                    if (isFirstStart) {
                        // Clearing the counter and timer only on the first dismissal means
                        // reopening the rules later does not reset a game in progress.
                        totalAnswer = 0;
                        resetTimer();
                        isFirstStart = false;
                    }
                    canAnswer = true;
                    isHomeVoicePlaying = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stopping the player cuts off the opening or home voice when the overlay is
                    // dismissed.
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setVisibility(View.GONE);
                    canAnswer = true;
                }
                return;
            // Shows the overlay again and replays the home voice. Setting the flag means the next
            // dismissal stops that voice, not just the overlay.
            case R.id.sdwdj_4_5_gz_pic:
                isHomeVoicePlaying = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.hdsjApp_Bg1ImageUrl);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                canAnswer = true;
                return;
        }
    }
}
