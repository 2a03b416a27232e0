/*
 * Runs a three-round pairing game. It fetches game data using the id in the launching intent's
 * bundle and builds six cards from up to two extras of each of three image groups. It then
 * shuffles the cards and the round order. Each round shows one group's image, and the player must
 * tap the two cards whose seq equals that group's seq. A matched pair advances the round after 1
 * s, and a wrong tap costs points. The inputEnabled flag is the one click gate shared by the
 * dispatcher and every delayed callback. After the last round the score is submitted and an end
 * panel is shown; tapping that panel closes the activity.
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

public class HDDCB2_3Activity extends BaseGameV2Activity {
    private int totalRounds = 3;
    private int startIndex = 0;
    private int stage = 1;
    private int level = 1;
    /**
     * Set when the last pair is matched; after that, a tap on the intro/end panel closes the
     * activity instead of hiding the panel.
     */
    private boolean finished = false;
    private boolean paused = false;
    /**
     * True while the intro panel is meant to be up. The delayed home voice checks it, so
     * dismissing the panel within 1.5 s stops that voice from playing.
     */
    private boolean homeVoiceEnabled = true;
    /**
     * onContentClicked clears this before dispatching. Each path sets it back either at once or
     * from a 1 s delayed runnable, so taps during feedback are dropped.
     */
    private boolean inputEnabled = true;
    /**
     * Only the first dismissal of the intro panel zeroes totalAnswer and calls resetTimer.
     */
    private boolean firstIntro = true;
    /**
     * Starts at 100 and loses 5 per wrong tap, but the penalty stops once it reaches 60.
     */
    private int score = 100;
    private int attempts = 0;
    private GameBean gameData;
    /**
     * Shuffled cards; pieces.get(i) is shown in card view xz(i+1).
     */
    private List<GameBean.GameData.GameImage.ExtraItem> pieces;
    /**
     * Shuffled group indices 0 to 2. The head is the current round and is removed when its pair is
     * matched, so a size of 1 means the last round.
     */
    private List<Integer> roundOrder;
    /**
     * Card indices already matched in the current round; recreated by showNextQuestion.
     */
    private List<Integer> flippedIndices;

    @BindView(R.id.bj) ImageView bj;
    @BindView(R.id.bj1) ImageView bj1;
    @BindView(R.id.bj2) ImageView bj2;
    @BindView(R.id.bj3) ImageView bj3;
    @BindView(R.id.bj4) ImageView bj4;
    /**
     * The six card views; onContentClicked maps xz1 to xz6 onto indices 0 to 5 of pieces.
     */
    @BindView(R.id.hddcb2_3_xz1) ImageView hddcb23Xz1;
    @BindView(R.id.hddcb2_3_xz2) ImageView hddcb23Xz2;
    @BindView(R.id.hddcb2_3_xz3) ImageView hddcb23Xz3;
    @BindView(R.id.hddcb2_3_xz4) ImageView hddcb23Xz4;
    @BindView(R.id.hddcb2_3_xz5) ImageView hddcb23Xz5;
    @BindView(R.id.hddcb2_3_xz6) ImageView hddcb23Xz6;
    @BindView(R.id.hddcb2_3_pic) ImageView hddcb23Pic;
    @BindView(R.id.hddcb2_3_img1) ImageView hddcb23Img1;
    @BindView(R.id.hddcb2_3_img2) ImageView hddcb23Img2;
    @BindView(R.id.hddcb2_3_succ) ImageView hddcb23Succ;
    @BindView(R.id.sdwdj_4_5_gz_pic) ImageView sdwdj45GzPic;
    @BindView(R.id.lhpt2_3_tv) TextView lhpt23Tv;
    @BindView(R.id.ssbb2_3_age) ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz) ImageView sdwdj45Gz;

    @Override
    protected int getLayoutId() {
        return R.layout.act_hddcb2_3;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        createContentView();
    }

    /**
     * 对接口请求到的数据进行处理
     */
    private void createContentView() {
        //业务流程请求数据后改变UI
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {


            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        gameData = response.body();

                        pieces = new ArrayList<>();
                        roundOrder = new ArrayList<>();

                        // Three group indices mean three rounds. imagesList needs at least three
                        // entries, or get(i) below throws.
                        roundOrder.add(0);
                        roundOrder.add(1);
                        roundOrder.add(2);

                        // Takes two extras from each of the three round groups, so every round's
                        // pair is among the six cards after the shuffle.
                        for (int i = 0; i < roundOrder.size(); i++) {
                            // Each group contributes min(2, its extra count) cards.
                            for (int j=0;j<gameData.getData().getImagesList().get(i).getExtraList().size() && j < 2;j++ ) {
                                pieces.add(gameData.getData().getImagesList().get(i).getExtraList().get(j));
                            }


                        }

                        // Shuffling pieces separates card position from group, and shuffling
                        // roundOrder picks which group is asked first.
                        Collections.shuffle(pieces);
                        Collections.shuffle(roundOrder);

                        showNextQuestion();
                        // Example: extra counts 3, 2 and 1 give 2+2+1 = 5 cards, so the activity
                        // shows a message and finishes before any card view is loaded.
                        if (pieces.size() < 6) {
                            ToastUtils.showMessage("资源文件出现错误.");
                            finish();
                            return;
                        }

                        // Cards show their imageFocus here. A correctly picked card shows its
                        // image in the two answer slots instead.
                        ImageLoader.loadGif(hddcb23Xz1, gameData.getData().getHrefPrefix() + pieces.get(0).getImageFocus());
                        ImageLoader.loadGif(hddcb23Xz2, gameData.getData().getHrefPrefix() + pieces.get(1).getImageFocus());
                        ImageLoader.loadGif(hddcb23Xz3, gameData.getData().getHrefPrefix() + pieces.get(2).getImageFocus());
                        ImageLoader.loadGif(hddcb23Xz4, gameData.getData().getHrefPrefix() + pieces.get(3).getImageFocus());
                        ImageLoader.loadGif(hddcb23Xz5, gameData.getData().getHrefPrefix() + pieces.get(4).getImageFocus());
                        ImageLoader.loadGif(hddcb23Xz6, gameData.getData().getHrefPrefix() + pieces.get(5).getImageFocus());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.hddcbRuleFocusImageUrl);

                        ImageLoader.loadGif(bj, ServerConfig.hddcbApp_Bg2ImageUrl);
                        ImageLoader.loadGif(bj1, ServerConfig.hddcbApp_Bg3ImageUrl);
                        ImageLoader.loadGif(bj2, ServerConfig.hddcbApp_Bg4ImageUrl);
                        ImageLoader.loadGif(bj3, ServerConfig.hddcbApp_Bg5ImageUrl);
                        ImageLoader.loadGif(bj4, ServerConfig.hddcbApp_Bg6JpgUrl);
                        ImageLoader.loadGif(sdwdj45Gz, ServerConfig.hddcbApp_Bg1ImageUrl);
                        //加载背景语音
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());

                        // The panel, the rules button and the six cards are exactly the ids
                        // onContentClicked handles.
                        sdwdj45Gz.setOnClickListener(HDDCB2_3Activity.this);
                        hddcb23Xz1.setOnClickListener(HDDCB2_3Activity.this);
                        hddcb23Xz2.setOnClickListener(HDDCB2_3Activity.this);
                        hddcb23Xz3.setOnClickListener(HDDCB2_3Activity.this);
                        hddcb23Xz4.setOnClickListener(HDDCB2_3Activity.this);
                        hddcb23Xz5.setOnClickListener(HDDCB2_3Activity.this);
                        hddcb23Xz6.setOnClickListener(HDDCB2_3Activity.this);
                        sdwdj45GzPic.setOnClickListener(HDDCB2_3Activity.this);
                        /**
                         * 加载语音
                         */
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The player already dismissed the intro panel, so the home voice
                                // is skipped.
                                if (!homeVoiceEnabled) {
                                    return;
                                }
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());

                            }
                        }, 1500);

                        hddcb23Xz1.requestFocus();
                    } else {
                        // A non-200 code shows the server's message and closes the game.
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                } else {

                    /**
                     * 获取数据失败
                     */
                    ToastUtils.showServerError(1);
                    finish();
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                super.onError(response);
                // A request or conversion error also closes the game.
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Starts a round: clears the matched list and both answer slots, then shows the image of the
     * group at the head of roundOrder.
     */
    private void showNextQuestion() {
        flippedIndices = new ArrayList<>();
        hddcb23Img1.setImageBitmap(null);
        hddcb23Img2.setImageBitmap(null);
        int groupIdx = roundOrder.get(0);
        ImageLoader.loadGif(hddcb23Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(groupIdx).getImage());
    }

    private void selectCard(int index) {
        // Counts every card tap, including repeat and wrong ones.
        totalAnswer++;

        if (flippedIndices == null) {
            flippedIndices = new ArrayList<>();
        }

        // A card matches when its seq equals the current group's seq compared as a double.
        // Example: if the group's seq is 2 and the cards at indices 1 and 4 have seq 2, only those
        // two taps count as correct.
        if (gameData.getData().getImagesList().get(roundOrder.get(0)).getSeq().doubleValue() == pieces.get(index).getSeq()) {
            // A second tap on an already matched card is ignored without penalty.
            if (flippedIndices.contains(index)) {
                inputEnabled = true;
                return;
            }
            flippedIndices.add(index);

            // The first card of the pair goes to slot 1 and input reopens at once. The second goes
            // to slot 2, and input stays closed until onPairMatched's delayed step.
            if (flippedIndices.size() < 2) {
                inputEnabled = true;
                ImageLoader.loadGif(hddcb23Img1, gameData.getData().getHrefPrefix() + pieces.get(index).getImage());
            } else {
                ImageLoader.loadGif(hddcb23Img2, gameData.getData().getHrefPrefix() + pieces.get(index).getImage());
                onPairMatched();
            }
        } else {
            onWrongChoice();
        }
    }

    private void onPairMatched() {
        // Shuffling the list in place and taking element 0 plays a random correct voice.
        Collections.shuffle(gameData.getData().getVoiceCorrectList());
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif(hddcb23Succ, ServerConfig.hddcbSuccessFocusImageUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hddcb23Succ.setImageBitmap(null);
                // A size of 1 means the pair just matched belonged to the last round.
                if (roundOrder.size() == 1) {
                    finished = true;
                    inputEnabled = true;
                    // The end screen reuses the intro panel view. Because finished is now true,
                    // the next tap on it closes the activity.
                    submitGameResult(score);

                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.hddcbApp_Bg7ImageUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                } else {
                    inputEnabled = true;
                    // Drops the finished round, so the next group becomes the head used by
                    // showNextQuestion.
                    roundOrder.remove(0);
                    showNextQuestion();
                }
            }
        }, 1000);
    }

    private void onWrongChoice() {
        // Example: 100 drops by 5 to 65 after seven wrong taps, reaches 60 on the eighth, then
        // stays at 60.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(hddcb23Succ, ServerConfig.hddcbErrorFocusImageUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hddcb23Succ.setImageBitmap(null);
                // Input reopens only after the 1 s error overlay is cleared.
                inputEnabled = true;
            }
        }, 1000);
    }

    @Override
    protected void onContentClicked(View view) {
        if (!inputEnabled) {
            return;
        }
        // Closed before the switch, so every branch must reopen it itself or through a delayed
        // runnable.
        inputEnabled = false;
        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz:
                if (finished) {
                    finish();
                    return;
                }
                if (homeVoiceEnabled) {
                    // Zeroes totalAnswer and calls resetTimer only on the first dismissal.
                    if (firstIntro) {
                        totalAnswer = 0;
                        resetTimer();
                        firstIntro = false;
                    }
                    inputEnabled = true;
                    homeVoiceEnabled = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops the home voice that may still be playing.
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setVisibility(View.GONE);
                    inputEnabled = true;
                }
                break;
            case R.id.sdwdj_4_5_gz_pic:
                // The rules button reopens the panel and replays the home voice. The next panel
                // tap takes the homeVoiceEnabled branch and stops it.
                homeVoiceEnabled = true;
                sdwdj45Gz.setVisibility(View.VISIBLE);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                inputEnabled = true;
                break;
            case R.id.hddcb2_3_xz1:
                selectCard(0);
                break;
            case R.id.hddcb2_3_xz2:
                selectCard(1);
                break;
            case R.id.hddcb2_3_xz3:
                selectCard(2);
                break;
            case R.id.hddcb2_3_xz4:
                selectCard(3);
                break;
            case R.id.hddcb2_3_xz5:
                selectCard(4);
                break;
            case R.id.hddcb2_3_xz6:
                selectCard(5);
                break;
        }
    }
}
