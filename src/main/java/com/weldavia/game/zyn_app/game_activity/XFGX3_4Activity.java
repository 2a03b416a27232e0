/*
 * Runs a three-round picture-matching game driven by the remote control. A network request loads
 * the game config, and the shuffled image list supplies both the target picture of each round and
 * four candidate pictures. loadGameData fills gameConfig and gameImages, then calls showRound,
 * which builds choiceIndexes. The focus listeners and checkAnswer both read that list, so
 * showRound must run before any choice is judged. onKeyDown moves between idle, playing and
 * finished states through the boolean flags, and canAnswer blocks new answers while the delayed
 * Handler callbacks of onCorrectAnswer and onWrongAnswer play their animations.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 看图选择游戏：根据展示的图片从四个选项中选出对应项，共三轮。
 */
public class XFGX3_4Activity extends BaseGameActivity {

    //ButterKnife用法
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.xfgx3_4_xz1)
    ImageView xfgx34Xz1;
    @BindView(R.id.xfgx3_4_xz2)
    ImageView xfgx34Xz2;
    @BindView(R.id.xfgx3_4_xz3)
    ImageView xfgx34Xz3;
    @BindView(R.id.xfgx3_4_xz4)
    ImageView xfgx34Xz4;
    @BindView(R.id.xfgx3_4_k)
    ImageView xfgx34K;
    @BindView(R.id.xfgx3_4_pic)
    ImageView xfgx34Pic;
    @BindView(R.id.xfgx3_4_succ)
    ImageView xfgx34Succ;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.xfgx3_4_error)
    ImageView xfgx34Error;
    @BindView(R.id.xfgx3_4_yanhua)
    ImageView xfgx34Yanhua;

    /**
     * Server response for this game; its data gives the URL prefix and every asset path, so it
     * must be set before showRound or any listener runs.
     */
    private GameBean gameConfig;
    /**
     * The server image list in shuffled order; the target of round n is element n-1, so only the
     * first totalRounds entries are ever targets.
     */
    private List<GameBean.GameData.GameImage> gameImages;
    /**
     * Four indexes into gameImages, one per choice view in the order xfgx34Xz1 to Xz4; it is
     * rebuilt each round and stays null until the first showRound, which onKeyDown checks for.
     */
    private List<Integer> choiceIndexes;
    /**
     * Reaching this round with a correct answer ends the game.
     */
    private int totalRounds = 3;
    private int attempts = 0;
    /**
     * Round number starting at 1, so currentRound - 1 indexes the target image.
     */
    private int currentRound = 1;
    private int stage = 1;
    /**
     * Set after the last correct answer; the next Enter closes the activity.
     */
    private boolean gameFinished = false;
    private boolean restartPending = false;
    /**
     * True before play starts or after the rules view is chosen; Enter then starts play instead of
     * judging an answer.
     */
    private boolean idleMode = true;
    /**
     * Cleared while an answer is judged and its animation runs, so repeated presses during the
     * delays are ignored.
     */
    private boolean canAnswer = true;
    private ThreadLocalRandom random;
    /**
     * Value passed to submitGameResult at the end; it starts at full marks and only onWrongAnswer
     * lowers it.
     */
    private int score = 100;
    private int counter = 0;
    /**
     * Marks the first start after a load, so totalAnswer and the timer are reset only then.
     */
    private boolean firstRun = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xfgx3_4);
        ButterKnife.bind(this);

        // Random source for the distractor picks in showRound, which run on the UI thread that
        // takes it here.
        random = ThreadLocalRandom.current();
        loadGameData();

    }

    /**
     * 加载游戏数据
     */
    private void loadGameData() {
        Intent intent = getIntent();
        // Reads the game id from the launching Intent's "bundle" extra; the request below sends it
        // as the id parameter.
        Bundle extras = intent.getBundleExtra("bundle");
        int id = extras.getInt("id");
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    // Only a body with code 200 starts the game; any other outcome shows a message
                    // and closes the activity.
                    if (response.body().getCode() == 200) {
                        gameConfig = response.body();
                        gameImages = new ArrayList<>();
                        // Builds a separate list so that the shuffle below leaves the order of the
                        // response's own list unchanged.
                        for (int i = 0; i < gameConfig.getData().getImagesList().size(); i++) {
                            gameImages.add(gameConfig.getData().getImagesList().get(i));
                        }
                        // Rounds take their targets from the front of this list, so shuffling
                        // gives each load different targets.
                        Collections.shuffle(gameImages);
                        // Round 1 is built before the focus listeners below exist, so showRound
                        // loads all four choice images itself.
                        showRound();
                        ImageLoader.loadGif(lhpt23Bj, gameConfig.getData().getHrefPrefix() + gameConfig.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, gameConfig.getData().getHrefPrefix() + gameConfig.getData().getImages());
                        ImageLoader.loadGif(ssbb23Age, gameConfig.getData().getHrefPrefix() + gameConfig.getData().getLogo());
                        playBackgroundMusic(gameConfig.getData().getHrefPrefix() + gameConfig.getData().getVoice());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xfgxRuleImageUrl);
                        ImageLoader.loadGif(xfgx34K, ServerConfig.xfgxRecom2BgImageUrl);
                      // After 1.5 s the home voice plays, but only if Enter has not already
                      // started play by clearing idleMode.
                      new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!idleMode) {
                                    return;
                                }
                                playBackgroundMusic(gameConfig.getData().getHrefPrefix() + gameConfig.getData().getVoiceHome());
                            }
                        }, 1500);

                        // Swaps the rules image between its focused and normal versions as focus
                        // moves.
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xfgxRuleFocusImageUrl);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xfgxRuleImageUrl);
                                }
                            }
                        });

                        // Each choice view shows the focus or blur version of the image in its
                        // slot of choiceIndexes; the list is read when the event fires, so the
                        // listeners stay correct after showRound replaces it.
                        xfgx34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz1, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(0)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz1, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(0)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz2, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(1)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz2, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(1)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz3, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(2)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz3, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(2)).getImageBlur());
                                }
                            }
                        });
                        xfgx34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(xfgx34Xz4, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(3)).getImageFocus());
                                } else {
                                    ImageLoader.loadGif(xfgx34Xz4, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(3)).getImageBlur());
                                }
                            }
                        });
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                } else {
                    // Codes 1 and 2 distinguish an empty response body from a failed request.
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
     * 显示每一轮游戏内容
     */
    private void showRound() {
        // The target for this round is gameImages[currentRound - 1]; because the list is shuffled
        // once per load, rounds 1 to 3 use its first three entries.
        ImageLoader.loadGif(xfgx34Pic, gameConfig.getData().getHrefPrefix() + gameImages.get(currentRound - 1).getImage());
        choiceIndexes = new ArrayList<>();

        int correctIndex = currentRound - 1;
        // Three distractor indexes are drawn from the whole list. The loops below redraw until all
        // four indexes differ, which can end only if gameImages holds at least four entries.
        int autumn = random.nextInt(0, gameImages.size());
        int Winter = random.nextInt(0, gameImages.size());
        int Quarter = random.nextInt(0, gameImages.size());

        while (autumn == correctIndex) {
            autumn = random.nextInt(0, gameImages.size());
        }
        while (Winter == correctIndex || Winter == autumn) {
            Winter = random.nextInt(0, gameImages.size());
        }
        while (Quarter == correctIndex || Quarter == autumn || Quarter == Winter) {
            Quarter = random.nextInt(0, gameImages.size());
        }
        // The correct index goes in first and the shuffle then moves it to a random slot; for
        // example [2,0,5,3] shuffled to [5,2,3,0] puts round 3's answer under the second choice
        // view.
        choiceIndexes.add(correctIndex);
        choiceIndexes.add(autumn);
        choiceIndexes.add(Winter);
        choiceIndexes.add(Quarter);
        Collections.shuffle(choiceIndexes);
        // Focus goes to the first choice, so its focus image is loaded, while the other three get
        // their blur images.
        xfgx34Xz1.requestFocus();
        ImageLoader.loadGif(xfgx34Xz1, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(0)).getImageFocus());
        ImageLoader.loadGif(xfgx34Xz2, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(1)).getImageBlur());
        ImageLoader.loadGif(xfgx34Xz3, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(2)).getImageBlur());
        ImageLoader.loadGif(xfgx34Xz4, gameConfig.getData().getHrefPrefix() + gameImages.get(choiceIndexes.get(3)).getImageBlur());
    }

    /**
     * 检测答案
     */
    private void checkAnswer() {
        // The answer is whichever view holds focus when Enter is pressed.
        View focus = getWindow().getDecorView().findFocus();
        // Choosing the rules view is not an answer. It returns to idle mode, shows the rules image
        // and replays the home voice, and the next Enter resumes play through the idle branch of
        // onKeyDown.
        if (focus.getId() == R.id.sdwdj_4_5_gz_pic) {
            idleMode = true;
            ImageLoader.loadGif(sdwdj45Gz, gameConfig.getData().getHrefPrefix() + gameConfig.getData().getImages());
            playBackgroundMusic(gameConfig.getData().getHrefPrefix() + gameConfig.getData().getVoiceHome());
            return;
        }
        // Counted before the switch, so every press not on the rules view adds one, even if the
        // focused view matches no case.
        totalAnswer ++;

        switch (focus.getId()) {
            case R.id.xfgx3_4_xz1:
                // Each case compares the id of the image in its slot with the round's target. The
                // four slots hold distinct indexes, so the slot holding correctIndex always
                // matches.
                if (gameImages.get(choiceIndexes.get(0)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.xfgx3_4_xz2:
                if (gameImages.get(choiceIndexes.get(1)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.xfgx3_4_xz3:
                if (gameImages.get(choiceIndexes.get(2)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
            case R.id.xfgx3_4_xz4:
                if (gameImages.get(choiceIndexes.get(3)).getId() == gameImages.get(currentRound - 1).getId()) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
                break;
        }

    }

    /**
     * 回答正确执行的动作
     */
    private void onCorrectAnswer() {
        // The success animation shows for 1 s, then the fireworks for 1 s, and only after both
        // delays does the game end or advance; canAnswer stays false for those 2 s.
        playBackgroundMusic(gameConfig.getData().getHrefPrefix() + gameConfig.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(xfgx34Succ, ServerConfig.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Succ.setImageBitmap(null);
                ImageLoader.loadGifAutoStart(xfgx34Yanhua, ServerConfig.lhptFireworksGifUrl);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xfgx34Yanhua.setImageBitmap(null);
                        // After the last round the score is submitted and shown, and the success
                        // voice plays. canAnswer is left false, and gameFinished makes the next
                        // Enter close the activity.
                        if (currentRound == totalRounds) {
                            gameFinished = true;
                            submitGameResult(score);
                            ImageLoader.loadGif(sdwdj45Gz, gameConfig.getData().getHrefPrefix() + gameConfig.getData().getImagesFocus());
                            lhpt23Tv.setText(score+"");
                            playBackgroundMusic(gameConfig.getData().getHrefPrefix() + gameConfig.getData().getVoiceSuccess());
                        } else {
                            // Otherwise answers are enabled again and the next round is built.
                            canAnswer = true;
                            currentRound++;
                            showRound();
                        }
                    }
                }, 1000);
            }
        }, 1000);
    }

    /**
     * 回答错误执行的动作
     */
    private void onWrongAnswer() {
        // The floor of 60 is checked before subtracting, so eight wrong answers take 100 down to
        // 60 and any later wrong answer leaves 60.
        if(score>60){
            score = score -5;
        }
        ImageLoader.loadGifAutoStart(xfgx34Error, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameConfig.getData().getHrefPrefix() + gameConfig.getData().getVoiceError());
        // After 1 s the error image clears and answers are accepted again; the round and its
        // choices stay the same, so the player tries again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xfgx34Error.setImageBitmap(null);
                canAnswer = true;
            }
        }, 1000);
    }

    //按键监测
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Enter and D-pad center are handled here, and every key, handled or not, is also
        // passed on to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER://按了selectPad键或者enter键，触发进行答案检测，不同的情况进行不同处理
                //游戏已结束，退出游戏
                if (gameFinished) {
                    finish();
                    //重新开始：重置状态
                } else if (restartPending) {
                    // Resets the round and the idle state, then fetches the game again, which
                    // reshuffles the images.
                    currentRound = 1;
                    restartPending = false;
                    idleMode = true;
                    firstRun = true;
                    loadGameData();   //重新加载游戏数据
                    //游戏处于待机状态，开始游戏
                } else if (idleMode) {
                    // The first press from idle starts play: focus goes to choice 1 and the rules
                    // overlay is cleared. totalAnswer and the timer reset only on the first start
                    // after a load, not when returning from the rules view.
                    xfgx34Xz1.requestFocus();
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    canAnswer = true;
                    idleMode = false;
                    sdwdj45Gz.setImageBitmap(null);
                    // Stops the inherited player, which ends the home voice.
                    mediaPlayer.stop();
                    //可以回答，开始进行答案检测
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // choiceIndexes is null until the first round is built, so presses before the
                    // data arrives do nothing; canAnswer is cleared before judging so that
                    // repeated presses are blocked.
                    if (canAnswer && choiceIndexes != null) {
                        canAnswer = false;
                        checkAnswer();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
