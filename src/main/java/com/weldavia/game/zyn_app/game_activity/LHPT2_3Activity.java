/*
 * Runs a drag-and-drop picture game with three pieces. initViews fetches a GameBean for the id in
 * the Intent's bundle, then loads the backgrounds, a reference picture and three draggable pieces,
 * and ties each piece to one fixed target slot. A drop near the right slot calls
 * createContentView, which plays a random praise clip and advances currentRound. The third correct
 * drop plays the success and fireworks animations, then submits the score and shows it. A missed
 * drop plays the error clip and costs points. onContentClicked handles taps on the instruction
 * overlay: the first tap starts the timer and stops the audio, and once the game has ended a tap
 * closes the activity.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DragUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class LHPT2_3Activity extends BaseGameV2Activity {

    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.lhpt2_3_lh)
    ImageView lhpt23Lh;
    @BindView(R.id.lhpt2_3_gz)
    ImageView lhpt23Gz;
    @BindView(R.id.lhpt2_3_gz_pic)
    ImageView lhpt23GzPic;
    @BindView(R.id.lhpt2_3_erroe)
    ImageView lhpt23Erroe;
    @BindView(R.id.lhpt2_3_succ)
    ImageView lhpt23Succ;
    @BindView(R.id.lhpt2_3_yanhua)
    ImageView lhpt23Yanhua;
    @BindView(R.id.lhpt2_3_lh_pic)
    ImageView lhpt23LhPic;
    @BindView(R.id.lhpt2_3_lh_pic1)
    ImageView lhpt23LhPic1;
    @BindView(R.id.lhpt2_3_lh_pic2)
    ImageView lhpt23LhPic2;
    @BindView(R.id.lhpt2_3_lh_1)
    ImageView lhpt23Lh1;
    @BindView(R.id.lhpt2_3_lh_2)
    ImageView lhpt23Lh2;
    @BindView(R.id.lhpt2_3_lh_3)
    ImageView lhpt23Lh3;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt2_3_tv;
    private ThreadLocalRandom random;
    private int totalRounds = 3;
    private int wrongCount = 0;
    /**
     * Starts at 1 and createContentView raises it on each correct drop until it reaches 3, when
     * the next correct drop ends the game. Each placed piece is hidden, so three correct drops in
     * any order reach the end (1→2, 2→3, then 3 triggers success).
     */
    private int currentRound = 1;
    private int step = 1;
    /**
     * Set only after the success animations finish; from then on a tap on the overlay closes the
     * activity instead of starting play.
     */
    private boolean finished = false;
    /**
     * True until the first overlay tap, which is the only tap that zeroes totalAnswer and starts
     * the timer.
     */
    private boolean firstRun = true;
    /**
     * Cleared by the first overlay tap; while it stays true, the delayed voiceHome clip scheduled
     * in onSuccess still plays, so tapping within 1500 ms skips that clip.
     */
    private boolean canPlay = true;
    /**
     * Starts at 100 and loses 5 per missed drop only while it is above 60, so it stays within
     * 60..100: eight misses take it 100, 95, …, 60, and any further misses leave it at 60.
     */
    private int score = 100;
    private GameBean gameData; //数据
    private List<Integer> numbers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_lhpt2_3;
    }

    @Override
    protected void initViews() {
        // Binding must happen before the request, because onSuccess and the drag listeners use the
        // bound views.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        numbers.add(1);
        numbers.add(2);
        numbers.add(3);
        // The game id comes from the int "id" in the Intent's "bundle" extra; the request is
        // tagged with this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // The game is set up only for a non-null body with code 200; any other
                        // response shows a toast and falls through to finish() below.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameData = response.body();
                                //背景图片
                                ImageLoader.loadGif(lhpt23Bj, ServerConfig.lhptBg2ImageUrl);
                                ImageLoader.loadGif(lhpt23GzPic, ServerConfig.lhptBg1ImageUrl);
                                // Both views send taps to the activity, but onContentClicked
                                // reacts only to lhpt23GzPic, the overlay.
                                lhpt23Bj.setOnClickListener(LHPT2_3Activity.this);
                                lhpt23GzPic.setOnClickListener(LHPT2_3Activity.this);
                                ImageLoader.loadGif(bj1, ServerConfig.lhptBg3ImageUrl);
                                //第一轮数据
                                ImageLoader.loadGif(lhpt23LhPic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getExtraList().get(0).getImage());
                                ImageLoader.loadGif(lhpt23LhPic1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getExtraList().get(1).getImage());
                                ImageLoader.loadGif(lhpt23LhPic2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getExtraList().get(2).getImage());

                                // Each piece shows extra image 0, 1 or 2 of the first image entry,
                                // and a correct drop loads that same image into its slot, so piece
                                // 0 belongs in lhpt23Lh1, piece 1 in lhpt23Lh2 and piece 2 in
                                // lhpt23Lh3.
                                DragUtils.enableDrag(lhpt23LhPic, true, new DragUtils.DragEndListener() {
                                    @Override
                                    public void onDragEnd(int newX, int newY, int downX, int downY) {
                                        int w = lhpt23Lh1.getRight() - lhpt23Lh1.getLeft(); //目标控件的宽
                                        int h = lhpt23Lh1.getBottom() - lhpt23Lh1.getTop(); //目标控件的高
                                        // A drop counts when the reported point lies within half
                                        // the slot's width and height of the slot's top-left
                                        // corner, not its centre. For a slot with left 200, top
                                        // 300, width 100 and height 80, x must be 151..249 and y
                                        // 261..339, since both bounds are strict.
                                        if (newX > lhpt23Lh1.getLeft() - w / 2 && newX < lhpt23Lh1.getLeft() + w / 2) {
                                            if (newY > lhpt23Lh1.getTop() - h / 2 && newY < lhpt23Lh1.getTop() + h / 2) {
                                                // createContentView runs before the piece is hidden.
                                                // Setting the piece to GONE means it receives no
                                                // more touch events, so it cannot score a second
                                                // time.
                                                createContentView();
                                                lhpt23LhPic.setVisibility(View.GONE);
                                                ImageLoader.loadGif(lhpt23Lh1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getExtraList().get(0).getImage());
                                            } else {
                                                // An inner miss (x fits, y does not) and an outer
                                                // miss (x does not fit) are handled the same way:
                                                // the error clip plays and score drops by 5 while it
                                                // is above 60.
                                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                                                if (score > 60) {
                                                    score = score - 5;
                                                }
                                            }
                                        } else {
                                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                                            if (score > 60) {
                                                score = score - 5;
                                            }
                                        }
                                    }
                                });
                                // Same hit test and outcome as the first piece, with lhpt23Lh2 as
                                // the target slot and extra image 1.
                                DragUtils.enableDrag(lhpt23LhPic1, true, new DragUtils.DragEndListener() {
                                    @Override
                                    public void onDragEnd(int newX, int newY, int downX, int downY) {
                                        int w = lhpt23Lh2.getRight() - lhpt23Lh2.getLeft(); //目标控件的宽
                                        int h = lhpt23Lh2.getBottom() - lhpt23Lh2.getTop(); //目标控件的高
                                        if (newX > lhpt23Lh2.getLeft() - w / 2 && newX < lhpt23Lh2.getLeft() + w / 2) {
                                            if (newY > lhpt23Lh2.getTop() - h / 2 && newY < lhpt23Lh2.getTop() + h / 2) {
                                                createContentView();
                                                lhpt23LhPic1.setVisibility(View.GONE);
                                                ImageLoader.loadGif(lhpt23Lh2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getExtraList().get(1).getImage());
                                            } else {
                                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                                                if (score > 60) {
                                                    score = score - 5;
                                                }
                                            }
                                        } else {
                                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                                            if (score > 60) {
                                                score = score - 5;
                                            }
                                        }
                                    }
                                });
                                // Same hit test and outcome as the first piece, with lhpt23Lh3 as
                                // the target slot and extra image 2.
                                DragUtils.enableDrag(lhpt23LhPic2, true, new DragUtils.DragEndListener() {
                                    @Override
                                    public void onDragEnd(int newX, int newY, int downX, int downY) {
                                        int w = lhpt23Lh3.getRight() - lhpt23Lh3.getLeft(); //目标控件的宽
                                        int h = lhpt23Lh3.getBottom() - lhpt23Lh3.getTop(); //目标控件的高
                                        if (newX > lhpt23Lh3.getLeft() - w / 2 && newX < lhpt23Lh3.getLeft() + w / 2) {
                                            if (newY > lhpt23Lh3.getTop() - h / 2 && newY < lhpt23Lh3.getTop() + h / 2) {
                                                createContentView();
                                                lhpt23LhPic2.setVisibility(View.GONE);
                                                ImageLoader.loadGif(lhpt23Lh3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getExtraList().get(2).getImage());
                                            } else {
                                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                                                if (score > 60) {
                                                    score = score - 5;
                                                }
                                            }
                                        } else {
                                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
                                            if (score > 60) {
                                                score = score - 5;
                                            }
                                        }
                                    }
                                });
                                // The reference picture is the first image entry's own image, and
                                // the intro voice plays at once.
                                ImageLoader.loadGif(lhpt23Lh, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImage());
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                // After 1.5 s the home clip plays, unless the overlay has already
                                // been tapped, which clears canPlay.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!canPlay) {
                                            return;
                                        }
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);
                                // Returning here keeps the activity open; every other path through
                                // onSuccess reaches finish().
                                return;
                            } else {
                                ToastUtils.showMessage(response.body().getMessage());
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request shows server error toast 2 and closes the activity,
                        // just as a bad response does.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });

    }


    /**
     * Called once for each correct drop. Shuffling the list returned by getVoiceCorrectList and
     * playing its first entry picks a random praise clip every time.
     */
    private void createContentView() {
        Collections.shuffle(gameData.getData().getVoiceCorrectList());
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));
        // On the third correct drop the success GIF shows for 1 s, then the fireworks GIF for 1 s.
        // After that the overlay returns with the end image, the success clip plays, finished is
        // set so the next overlay tap closes the activity, and the score is submitted and
        // displayed.
        if (currentRound == 3) { //成功
            ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing the bitmap removes the success animation before the fireworks start
                    // in the other view.
                    lhpt23Succ.setImageBitmap(null);
                    ImageLoader.loadGifAutoStart(lhpt23Yanhua, ServerConfig.lhptFireworksGifUrl);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lhpt23Yanhua.setImageBitmap(null);
                            lhpt23GzPic.setVisibility(View.VISIBLE);
                            ImageLoader.loadGif(lhpt23GzPic, ServerConfig.lhptBg4ImageUrl);
                            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                            finished = true;
                            submitGameResult(score);
                            lhpt2_3_tv.setText("本次得分\u2236"+score);
                        }
                    }, 1000);
                }
            }, 1000);

        } else {
            currentRound++;
        }
    }

    @Override
    protected void onContentClicked(View v) {
        // Only the overlay view is handled here; taps on lhpt23Bj are also routed to the activity
        // but do nothing.
        if (v.getId() == R.id.lhpt2_3_gz_pic) {
            if (finished) {
                finish();
            } else {
                if (canPlay) {
                    // Only the first tap resets totalAnswer and starts timing, so later taps
                    // cannot restart the timer.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer(); //开始计时
                        firstRun = false;
                    }
                    canPlay = false;
                    lhpt23GzPic.setVisibility(View.GONE);
                    // Stops the intro audio. Because canPlay is now false, the home clip still
                    // pending from onSuccess will not start.
                    mediaPlayer.stop();
                } else {
                    lhpt23GzPic.setVisibility(View.GONE);
                }
            }
        }

    }
}
