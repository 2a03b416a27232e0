/*
 * Runs a three-step picture-matching game: it fetches game data for the id in the launch bundle,
 * shows three pictures, highlights and wobbles the picture of the current step, and the player
 * taps one of three blurred choices laid out in a shuffled order. initViews loads the data and
 * calls createContentView, which draws the step and starts the startRotation loop. Taps pass
 * through onContentClicked, which the locked flag gates, to checkChoice and then onCorrect or
 * onWrong, whose delayed runnables reopen input or advance the step. A correct answer on step 3
 * submits the score and shows the result screen. Score starts at 100 and drops 5 per wrong answer
 * while above 60.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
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

public final class HKDHYS2_3Activity extends BaseGameV2Activity {
    /**
     * Current step, 1 to 3; step - 1 is the index of the target image in imagesList and of its
     * picture in ivList.
     */
    private int step = 1;
    private int round = 1;
    private ArrayList<ImageView> ivList;
    private GameBean gameBean;
    /**
     * Shuffled permutation of 0..2 that maps each choice slot to an image index, e.g. [2,0,1]
     * means the first choice shows image 2.
     */
    private ArrayList<Integer> list;
    /**
     * True while the rule screen is up and the game waits to be started or resumed.
     */
    private boolean ready = true;
    /**
     * True until the first start from the rule screen, so answer count and timer are reset only
     * once.
     */
    private boolean first = true;
    private ThreadLocalRandom random;
    private CountDownTimer rotateTimer;
    /**
     * True means a tap is accepted; onContentClicked clears it at once and each branch or delayed
     * runnable sets it back.
     */
    private boolean locked = true;
    private HashMap viewCache;
    private CountDownTimer countdownTimer;
    private boolean gameOver;
    private boolean end;
    // 总得分
    private int score = 100;

    /**
     * Static accessors let the anonymous timer and runnable classes reach the activity's fields;
     * finishRotation simply starts the next wobble cycle.
     */
    public static final void finishRotation(HKDHYS2_3Activity activity) {
        activity.startRotation();
    }

    public static final GameBean getGameBean(HKDHYS2_3Activity activity) {
        return activity.gameBean;
    }

    public static final CountDownTimer getCountdownTimer(HKDHYS2_3Activity activity) {
        return activity.countdownTimer;
    }

    public static final ArrayList getIvList(HKDHYS2_3Activity activity) {
        return activity.ivList;
    }

    public static final int getScore(HKDHYS2_3Activity activity) {
        return activity.score;
    }

    public static final int getStep(HKDHYS2_3Activity activity) {
        return activity.step;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_hkdhys2_3;
    }

    @Override
    protected void initViews() {
        this.random = ThreadLocalRandom.current();
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // With no bundle the request is made with id 0.
        int i = bundleExtra != null ? bundleExtra.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.hkdhysGameDataUrl).tag(this).params("id", i, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {

            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or null body ends in server error 1 and finish at the bottom; a
                // body with a code other than 200 shows the server's message and also finishes.
                if ((response != null ? response.body() : null) != null) {
                    HKDHYS2_3Activity activity = HKDHYS2_3Activity.this;
                    GameBean body = response != null ? response.body() : null;
                    activity.gameBean = body;
                    if (HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getCode() == 200) {
                        ImageView[] imageViewArr = new ImageView[]{(ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_pic1), (ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_pic2), (ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_pic3)};
                        activity.ivList = new ArrayList<>(Arrays.asList(imageViewArr));
                        // The choice order is shuffled once per load, so the blurred choices do
                        // not line up with the three pictures above them.
                        HKDHYS2_3Activity.this.list = new ArrayList<>(Arrays.asList(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)}));
                        Collections.shuffle(HKDHYS2_3Activity.this.list);
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.guize), ServerConfig.hkdhysBg1ImageUrl);
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.bj), ServerConfig.hkdhysBg2ImageUrl);
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.bj1), ServerConfig.hkdhysBg3ImageUrl);
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.guize_pic), ServerConfig.hkdhysRuleImageUrl);
                        GameData data = HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData();
                        String hrefPrefix = data.getHrefPrefix();
                        data = HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData();
                        HKDHYS2_3Activity.this.playBackgroundMusic(hrefPrefix + data.getVoice());
                        // After 1.5 seconds the home voice replaces the first clip, but only if
                        // the player is still on the rule screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                if (HKDHYS2_3Activity.this.ready) {
                                    HKDHYS2_3Activity activity = HKDHYS2_3Activity.this;
                                    GameData data = HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData();
                                    String hrefPrefix = data.getHrefPrefix();
                                    data = HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData();
                                    activity.playBackgroundMusic(hrefPrefix + data.getVoiceHome());
                                }
                            }
                        }, 1500);
                        // Each choice slot shows the blurred image of the index that list holds
                        // for it, so imagesList needs at least three entries.
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_xz1), HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData().getHrefPrefix() + HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData().getImagesList().get(((Number) HKDHYS2_3Activity.this.list.get(0)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_xz2), HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData().getHrefPrefix() + HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData().getImagesList().get(((Number) HKDHYS2_3Activity.this.list.get(1)).intValue()).getImageBlur());
                        ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_xz3), HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData().getHrefPrefix() + HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData().getImagesList().get(((Number) HKDHYS2_3Activity.this.list.get(2)).intValue()).getImageBlur());
                        ((ImageView) HKDHYS2_3Activity.this.findView(R.id.guize_pic)).setOnClickListener(HKDHYS2_3Activity.this);
                        ((ImageView) HKDHYS2_3Activity.this.findView(R.id.guize)).setOnClickListener(HKDHYS2_3Activity.this);
                        ((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_xz1)).setOnClickListener(HKDHYS2_3Activity.this);
                        ((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_xz2)).setOnClickListener(HKDHYS2_3Activity.this);
                        ((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_xz3)).setOnClickListener(HKDHYS2_3Activity.this);
                        // The early return skips the finish call that the failure paths fall
                        // through to.
                        HKDHYS2_3Activity.this.createContentView();
                        return;
                    }
                    ToastUtils.showMessage(HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getMessage());
                } else {
                    ToastUtils.showServerError(1);
                }
                HKDHYS2_3Activity.this.finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                HKDHYS2_3Activity.this.finish();
            }
        });
    }

    private final void createContentView() {
        StringBuilder stringBuilder;
        GameData data;

        // All three pictures are first reset to their plain image, then the current step's picture
        // is overwritten with its highlighted image, e.g. on step 2 pic1 and pic3 are plain and
        // pic2 is highlighted.
        ImageView imageView = (ImageView) findView(R.id.hkdhys2_3_pic1);
        stringBuilder = new StringBuilder();
        data = gameBean.getData();
        stringBuilder.append(data.getHrefPrefix());
        data = gameBean.getData();
        GameImage gameImage = (GameImage) data.getImagesList().get(0);
        ImageLoader.loadGif(imageView, stringBuilder.append(gameImage.getImage()).toString());

        imageView = (ImageView) findView(R.id.hkdhys2_3_pic2);
        stringBuilder = new StringBuilder();
        data = gameBean.getData();
        stringBuilder.append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = (GameImage) data.getImagesList().get(1);
        ImageLoader.loadGif(imageView, stringBuilder.append(gameImage.getImage()).toString());

        imageView = (ImageView) findView(R.id.hkdhys2_3_pic3);
        stringBuilder = new StringBuilder();
        data = gameBean.getData();
        stringBuilder.append(data.getHrefPrefix());
        data = gameBean.getData();
        gameImage = (GameImage) data.getImagesList().get(2);
        ImageLoader.loadGif(imageView, stringBuilder.append(gameImage.getImage()).toString());
        // The picture of the current step gets its highlighted image
        switch (this.step) {
            case 1:
                imageView = (ImageView) findView(R.id.hkdhys2_3_pic1);
                stringBuilder = new StringBuilder();
                data = gameBean.getData();
                stringBuilder.append(data.getHrefPrefix());
                data = gameBean.getData();
                gameImage = (GameImage) data.getImagesList().get(0);
                ImageLoader.loadGif(imageView, stringBuilder.append(gameImage.getImageShow()).toString());
                break;
            case 2:
                imageView = (ImageView) findView(R.id.hkdhys2_3_pic2);
                stringBuilder = new StringBuilder();
                data = gameBean.getData();
                stringBuilder.append(data.getHrefPrefix());
                data = gameBean.getData();
                gameImage = (GameImage) data.getImagesList().get(1);
                ImageLoader.loadGif(imageView, stringBuilder.append(gameImage.getImageShow()).toString());
                break;
            case 3:
                imageView = (ImageView) findView(R.id.hkdhys2_3_pic3);
                stringBuilder = new StringBuilder();
                data = gameBean.getData();
                stringBuilder.append(data.getHrefPrefix());
                data = gameBean.getData();
                gameImage = (GameImage) data.getImagesList().get(2);
                ImageLoader.loadGif(imageView, stringBuilder.append(gameImage.getImageShow()).toString());
                break;
            default:
                break;
        }
        if (this.rotateTimer != null) {
            CountDownTimer countDownTimer = this.rotateTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        startRotation();
    }

    // Rocks the current step's picture back and forth for one second, then starts over
    private final void startRotation() {
        if (this.rotateTimer != null) {
            CountDownTimer countDownTimer = this.rotateTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        // A one-second timer ticking every 50 ms; its onFinish calls startRotation again, so the
        // wobble repeats until the timer is cancelled.
        this.rotateTimer = new CountDownTimer(1000L, 50L) {
            @Override
            public void onTick(long j) {
                // Remaining time j is cut into four 250 ms quarters and integer division by 50
                // gives whole degrees: 1000→0, 760→5, 750→5, 550→1, 500→0, 300→-4, 250→-5, 0→0, so
                // the angle goes 0 to +5 to 0 to -5 to 0.
                long j2 = (long) 750;
                ImageView imageView;
                if (j > j2) {
                    // The picture is looked up on every tick from step, so when step changes the
                    // next tick moves the new picture.
                    imageView = (ImageView) HKDHYS2_3Activity.getIvList(HKDHYS2_3Activity.this).get(HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) - 1);
                    imageView.setRotation((float) 5 - (j - j2) / 50);
                } else {
                    j2 = (long) 500;
                    if (j > j2) {
                        imageView = (ImageView) HKDHYS2_3Activity.getIvList(HKDHYS2_3Activity.this).get(HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) - 1);
                        imageView.setRotation((j - j2) / 50);
                    } else {
                        j2 = (long) 250;
                        if (j > j2) {
                            imageView = (ImageView) HKDHYS2_3Activity.getIvList(HKDHYS2_3Activity.this).get(HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) - 1);
                            imageView.setRotation(-(float) (5 - (j - j2) / 50));
                        } else {
                            imageView = (ImageView) HKDHYS2_3Activity.getIvList(HKDHYS2_3Activity.this).get(HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) - 1);
                            imageView.setRotation(-(float) (j / 50));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // Restarting here is what keeps the rocking going; createContentView and onDestroy
                // are where it is cancelled.
                HKDHYS2_3Activity.finishRotation(HKDHYS2_3Activity.this);
            }
        };
        CountDownTimer countDownTimer2 = this.rotateTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.start();
        }
    }

    // Compares the seq of the chosen image with the image of the current step
    private final void checkChoice(int i) {
        // totalAnswer counts every attempt, right or wrong; it is reset to 0 on the first start
        // from the rule screen.
        totalAnswer++;
        GameBean gameBean = this.gameBean;
        Object obj;
        List<GameImage> imagesList = gameBean.getData().getImagesList();
        ArrayList<Integer> arrayList = this.list;
        // The tapped slot i is mapped through list to the image it shows, e.g. with list [2,0,1]
        // slot 0 is image 2.
        obj = imagesList.get(((Number) arrayList.get(i)).intValue());
        Object seq = ((GameImage) obj).getSeq();
        GameBean current = this.gameBean;
        obj = current.getData().getImagesList().get(this.step - 1);
        // Objects.equals compares the two seq values and is also true when both are null.
        if (Objects.equals(seq, ((GameImage) obj).getSeq())) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    private final void onCorrect() {
        // The correct-answer clip list is shuffled in place, so element 0 is a random clip each
        // time.
        Collections.shuffle(gameBean.getData().getVoiceCorrectList());
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGif((ImageView) findView(R.id.hkdhys2_3_succ), ServerConfig.hkdhysSuccessImageUrl);
        // The next step waits one second so the success image and clip can show; input stays
        // closed until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_succ)).setImageBitmap(null);
                // Step 3 is the last, so a correct answer here ends the game instead of advancing.
                if (HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) == 3) {
                    if (HKDHYS2_3Activity.getCountdownTimer(HKDHYS2_3Activity.this) != null) {
                        CountDownTimer countdownTimer = HKDHYS2_3Activity.getCountdownTimer(HKDHYS2_3Activity.this);
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                    }
                    HKDHYS2_3Activity.this.gameOver = true;
                    HKDHYS2_3Activity.this.submitGameResult(HKDHYS2_3Activity.getScore(HKDHYS2_3Activity.this));
                    ImageView imageView = (ImageView) HKDHYS2_3Activity.this.findView(R.id.guize);
                    imageView.setVisibility(View.VISIBLE);
                    // Input is reopened so the next tap on the result screen reaches the gameOver
                    // branch of onContentClicked and finishes the activity.
                    HKDHYS2_3Activity.this.locked = true;
                    ImageLoader.loadGif((ImageView) HKDHYS2_3Activity.this.findView(R.id.guize), ServerConfig.hkdhysBg4ImageUrl);
                    TextView textView = (TextView) HKDHYS2_3Activity.this.findView(R.id.fenshu);
                    textView.setText((CharSequence) ("\u672c\u6b21\u5f97\u5206\u2236" + String.valueOf(HKDHYS2_3Activity.getScore(HKDHYS2_3Activity.this))));
                    HKDHYS2_3Activity activity = HKDHYS2_3Activity.this;
                    GameData data = HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData();
                    String hrefPrefix = data.getHrefPrefix();
                    data = HKDHYS2_3Activity.getGameBean(HKDHYS2_3Activity.this).getData();
                    activity.playBackgroundMusic(hrefPrefix + data.getVoiceSuccess());
                    return;
                }
                // The activity may close during the one-second delay, so it is not redrawn then.
                if (HKDHYS2_3Activity.this.isFinishing() || HKDHYS2_3Activity.this.isDestroyed()) {
                    return;
                }
                ImageView imageView2 = (ImageView) HKDHYS2_3Activity.getIvList(HKDHYS2_3Activity.this).get(HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) - 1);
                // The old picture is set level before step moves on; otherwise the wobble timer
                // would leave it at whatever angle its last tick set.
                imageView2.setRotation(0.0f);
                HKDHYS2_3Activity.this.locked = true;
                HKDHYS2_3Activity.this.step = HKDHYS2_3Activity.getStep(HKDHYS2_3Activity.this) + 1;
                HKDHYS2_3Activity.this.createContentView();
            }
        }, (long) 1000);
    }

    private final void onWrong() {
        // Score goes down in steps of 5 and never below 60, e.g. 100 drops to 60 after eight wrong
        // taps and stays at 60 after more.
        if (this.score > 60) {
            this.score -= 5;
        }
        StringBuilder stringBuilder = new StringBuilder();
        GameData data = this.gameBean.getData();
        stringBuilder.append(data.getHrefPrefix());
        data = this.gameBean.getData();
        playBackgroundMusic(stringBuilder.append(data.getVoiceError()).toString());
        ImageLoader.loadGif((ImageView) findView(R.id.hkdhys2_3_succ), ServerConfig.hkdhysErrorImageUrl);
        // After one second the error image is cleared and taps are accepted again; taps during
        // that second are dropped because locked is still false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) HKDHYS2_3Activity.this.findView(R.id.hkdhys2_3_succ)).setImageBitmap(null);
                HKDHYS2_3Activity.this.locked = true;
            }
        }, 1000);
    }

    @Override
    protected void onContentClicked(View view) {
        // Clearing locked first drops any tap that arrives before the current one's feedback has
        // finished.
        if (this.locked) {
            this.locked = false;
            if (view == (ImageView) findView(R.id.guize)) {
                if (this.gameOver) {
                    finish();
                } else if (this.end) {
                    this.end = false;
                    this.ready = true;
                    this.first = true;
                    this.step = 1;
                    initViews();
                } else if (this.ready) {
                    // Only the first start resets the answer count and calls resetTimer; resuming
                    // after viewing the rules again leaves them running.
                    if (this.first) {
                        this.totalAnswer = 0;
                        resetTimer();
                        this.first = false;
                    }
                    this.locked = true;
                    this.ready = false;
                    ImageView imageView = (ImageView) findView(R.id.guize);
                    imageView.setVisibility(View.GONE);
                    // Stops the rule voice once play begins.
                    this.mediaPlayer.stop();
                }
            } else if (view == (ImageView) findView(R.id.guize_pic)) {
                // Reopens the rule screen mid-game; ready becomes true so the next tap on it
                // resumes play, while first is left unchanged.
                this.ready = true;
                this.locked = true;
                ImageView imageView2 = (ImageView) findView(R.id.guize);
                imageView2.setVisibility(View.VISIBLE);
                ImageLoader.loadGif((ImageView) findView(R.id.guize), ServerConfig.hkdhysBg1ImageUrl);
                StringBuilder stringBuilder = new StringBuilder();
                GameData data = this.gameBean.getData();
                stringBuilder.append(data.getHrefPrefix());
                data = this.gameBean.getData();
                playBackgroundMusic(stringBuilder.append(data.getVoiceHome()).toString());
            } else if (view == (ImageView) findView(R.id.hkdhys2_3_xz1)) {
                // Each choice view passes its slot number, which checkChoice maps through list to
                // an image.
                checkChoice(0);
            } else if (view == (ImageView) findView(R.id.hkdhys2_3_xz2)) {
                checkChoice(1);
            } else if (view == (ImageView) findView(R.id.hkdhys2_3_xz3)) {
                checkChoice(2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The game countdown is cancelled so it cannot fire after the activity is gone.
        if (this.countdownTimer != null) {
            CountDownTimer countDownTimer = this.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        // The rotation timer restarts itself, so it has to be stopped here
        if (this.rotateTimer != null) {
            this.rotateTimer.cancel();
        }
    }

    /**
     * Looks a view up once per id and keeps it in viewCache; a null lookup is stored, but since a
     * null hit is not returned it is searched again next time.
     */
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
