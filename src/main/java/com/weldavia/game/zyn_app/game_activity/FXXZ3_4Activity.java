/*
 * Runs a three-level picture-sequence game driven by the DPAD center key. It fetches a game
 * definition by an id from the launching intent, shows four pictures with one slot marked missing,
 * and offers three shuffled cards to pick the missing picture. loadData fills the views and
 * installs focus listeners. onKeyDown then steps through a small state machine held in
 * waitingForVoice, canAnswer, finished and restart, and onConfirmKey hands the focused card to
 * checkAnswer. onCorrect advances the level until level 3 ends the game and submits the score,
 * while onWrong lowers the score and reopens answering after one second.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class FXXZ3_4Activity extends BaseGameActivity {
    /**
     * Choices for the three cards: every image but the last, shuffled on each load. Indexes 0 to 2
     * fill the cards, so the response needs at least four images, and the same order serves all
     * three levels because nothing reshuffles it between levels.
     */
    private List<GameBean.GameData.GameImage> cards;
    /**
     * Whole server response. It stays null until a code-200 reply arrives, and the center key
     * checks it before play can start.
     */
    private GameBean gameData;
    @BindView(R.id.fxxz3_4_jdt)
    ImageView fxxz34Jdt;
    @BindView(R.id.fxxz3_4_k1)
    ImageView fxxz34K1;
    @BindView(R.id.fxxz3_4_k1_iv)
    ImageView fxxz34K1Iv;
    @BindView(R.id.fxxz3_4_k1_xz)
    ImageView fxxz34K1Xz;
    @BindView(R.id.fxxz3_4_k2)
    ImageView fxxz34K2;
    @BindView(R.id.fxxz3_4_k2_iv)
    ImageView fxxz34K2Iv;
    @BindView(R.id.fxxz3_4_k2_xz)
    ImageView fxxz34K2Xz;
    @BindView(R.id.fxxz3_4_k3)
    ImageView fxxz34K3;
    @BindView(R.id.fxxz3_4_k3_iv)
    ImageView fxxz34K3Iv;
    @BindView(R.id.fxxz3_4_k3_xz)
    ImageView fxxz34K3Xz;
    @BindView(R.id.fxxz3_4_pic1)
    ImageView fxxz34Pic1;
    @BindView(R.id.fxxz3_4_pic2)
    ImageView fxxz34Pic2;
    @BindView(R.id.fxxz3_4_pic3)
    ImageView fxxz34Pic3;
    @BindView(R.id.fxxz3_4_pic4)
    ImageView fxxz34Pic4;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    private CountDownTimer timer;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    private ThreadLocalRandom random;
    @BindView(R.id.ysty2_3pic_3_pic_error)
    ImageView ysty23pic3PicError;
    @BindView(R.id.ysty2_3pic_3_pic_succ)
    ImageView ysty23pic3PicSucc;
    private int maxLevel = 3;
    private int round = 0;
    /**
     * Current level, 1 to 3. showLevelPictures and checkAnswer treat any value other than 1 or 2
     * as level 3.
     */
    private int level = 1;
    private int levelStep = 1;
    /**
     * Set once level 3 is answered correctly; the next center press then closes the activity.
     */
    private boolean finished = false;
    /**
     * When true, the next center press returns to level 1 and fetches the game from the server
     * again.
     */
    private boolean restart = false;
    /**
     * True while the guide image and home voice are up; the next center press dismisses them and
     * enables answering. It starts true so that the first press starts the game.
     */
    private boolean waitingForVoice = true;
    /**
     * Blocks a second answer while feedback is showing. It is cleared when an answer is taken and
     * set again by the one-second callbacks or by leaving the guide.
     */
    private boolean canAnswer = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, but only while above 60, so it never drops below
     * 60.
     */
    private int score = 100;
    private int wrongCount = 0;
    /**
     * True until the first start press after a load; that press resets the answer count and timer
     * and redraws the level pictures.
     */
    private boolean firstRound = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fxxz3_4);
        ButterKnife.bind(this);
        this.random = ThreadLocalRandom.current();
        // Nothing is playable until this request answers, because a center press is ignored while
        // gameData is null.
        loadData();
    }

    private void loadData() {
        // The launching intent must carry a Bundle extra named "bundle" holding an int "id".
        // tag(this) ties the request to this activity so OkGo can cancel it by that tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", getIntent().getBundleExtra("bundle").getInt("id"), new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // An empty body, and any code other than 200, both show a toast and close the
                // activity, so play never starts on bad data.
                if (response.body() == null) {
                    ToastUtils.showServerError(1);
                    FXXZ3_4Activity.this.finish();
                    return;
                }
                switch (response.body().getCode()) {
                    case 200:
                        FXXZ3_4Activity.this.gameData = response.body();
                        // Card 1 starts out drawn as selected, matching the focus it gets when
                        // play starts.
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K1Xz, ServerConfig.cardSelectedImage);
                        List images = FXXZ3_4Activity.this.gameData.getData().getImagesList();
                        FXXZ3_4Activity.this.cards = new ArrayList();
                        // The last image is left out of the choices
                        for (int i = 0; i < images.size() - 1; i++) {
                            FXXZ3_4Activity.this.cards.add((GameBean.GameData.GameImage) images.get(i));
                        }
                        // Shuffling puts the images in random card slots, so checkAnswer finds the
                        // right card by comparing seq values, not positions.
                        Collections.shuffle(FXXZ3_4Activity.this.cards);
                        // cards.get(2) needs at least three entries here, which means four or more
                        // images in the response, since the last image is dropped.
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K1Iv, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) FXXZ3_4Activity.this.cards.get(0)).getImage());
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K2Iv, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) FXXZ3_4Activity.this.cards.get(1)).getImage());
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K3Iv, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) FXXZ3_4Activity.this.cards.get(2)).getImage());
                        ImageLoader.loadGif(FXXZ3_4Activity.this.lhpt23Bj, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getBgImages());
                        ImageLoader.loadGif(FXXZ3_4Activity.this.sdwdj45Gz, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getImages());
                        ImageLoader.loadGif(FXXZ3_4Activity.this.sdwdj45GzPic, ServerConfig.guideButtonImage);
                        ImageLoader.loadGif(FXXZ3_4Activity.this.ssbb23Age, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getLogo());
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K1, ServerConfig.cardFrameImage);
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K2, ServerConfig.cardFrameImage);
                        ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K3, ServerConfig.cardFrameImage);
                        // Plays the intro voice at once. After 1.5 seconds the home voice replaces
                        // it, unless a center press has already cleared waitingForVoice.
                        FXXZ3_4Activity.this.playBackgroundMusic(FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getVoice());
                        FXXZ3_4Activity.this.showLevelPictures();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!FXXZ3_4Activity.this.waitingForVoice) {
                                    return;
                                }
                                FXXZ3_4Activity.this.playBackgroundMusic(FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getVoiceHome());
                            }
                        }, 1500L);
                        // Focus listeners swap images as focus moves: the guide button switches
                        // between plain and focused art, and each card overlay switches between
                        // the selected gif and nothing, so only the focused card looks selected.
                        FXXZ3_4Activity.this.sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(FXXZ3_4Activity.this.sdwdj45GzPic, ServerConfig.guideButtonFocusedImage);
                                } else {
                                    ImageLoader.loadGif(FXXZ3_4Activity.this.sdwdj45GzPic, ServerConfig.guideButtonImage);
                                }
                            }
                        });
                        FXXZ3_4Activity.this.fxxz34K1Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K1Xz, ServerConfig.cardSelectedImage);
                                } else {
                                    FXXZ3_4Activity.this.fxxz34K1Xz.setImageBitmap(null);
                                }
                            }
                        });
                        FXXZ3_4Activity.this.fxxz34K2Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K2Xz, ServerConfig.cardSelectedImage);
                                } else {
                                    FXXZ3_4Activity.this.fxxz34K2Xz.setImageBitmap(null);
                                }
                            }
                        });
                        FXXZ3_4Activity.this.fxxz34K3Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(FXXZ3_4Activity.this.fxxz34K3Xz, ServerConfig.cardSelectedImage);
                                } else {
                                    FXXZ3_4Activity.this.fxxz34K3Xz.setImageBitmap(null);
                                }
                            }
                        });
                        break;
                    default:
                        ToastUtils.showMessage(response.body().getMessage());
                        FXXZ3_4Activity.this.finish();
                        return;
                }
            }

            @Override
            public void onError(Response<GameBean> response) {
                // Any network or parse failure shows a toast and closes the activity.
                super.onError(response);
                ToastUtils.showServerError(2);
                FXXZ3_4Activity.this.finish();
            }
        });
    }

    /**
     * Draws the four-slot pattern for the current level from images 0, 1 and 2, marks one slot
     * missing, and shows the matching progress image. Level 1 shows 0,1,0,? (answer 1), level 2
     * shows ?,0,1,0 (answer 1), and any other level shows 2,0,?,0 (answer 2); checkAnswer must use
     * the same answers.
     */
    private void showLevelPictures() {
        if (this.level == 1) {
            ImageLoader.loadGif(this.fxxz34Pic1, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic2, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(1)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic3, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic4, ServerConfig.missingPictureImage);
            ImageLoader.loadGif(this.fxxz34Jdt, ServerConfig.progressStep1Image);
        } else if (this.level == 2) {
            ImageLoader.loadGif(this.fxxz34Pic2, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic3, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(1)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic4, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic1, ServerConfig.missingPictureImage);
            ImageLoader.loadGif(this.fxxz34Jdt, ServerConfig.progressStep2Image);
        } else {
            ImageLoader.loadGif(this.fxxz34Pic1, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(2)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic2, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic4, this.gameData.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(0)).getImage());
            ImageLoader.loadGif(this.fxxz34Pic3, ServerConfig.missingPictureImage);
            ImageLoader.loadGif(this.fxxz34Jdt, ServerConfig.progressStep3Image);
        }
    }

    /**
     * The center-key branches are tested in order: finished closes, restart reloads,
     * waitingForVoice starts or resumes play, and anything else submits the focused card once.
     * Every key, handled or not, is still passed on to the superclass.
     */
    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the DPAD center key drives the game
        switch (keyCode) {
            case 23:
                if (this.finished) {
                    finish();
                } else if (this.restart) {
                    // Returns level and the play flags to their start values and then fetches the
                    // game again, which redraws every image and reshuffles the cards.
                    this.level = 1;
                    this.restart = false;
                    this.waitingForVoice = true;
                    this.firstRound = true;
                    loadData();
                } else if (this.waitingForVoice) {
                    // A press before the data arrives is ignored, and the flags stay as they are,
                    // so a later press can still start play.
                    if (this.gameData == null) {
                        break;
                    }
                    // Focus goes to card 1 so that the first answer press has a card to submit.
                    this.fxxz34K1Xz.requestFocus();
                    // Only the first start after a load zeroes the inherited totalAnswer and calls
                    // resetTimer. Later returns from the guide keep both as they are.
                    if (this.firstRound) {
                        this.totalAnswer = 0;
                        resetTimer();
                        this.firstRound = false;
                        showLevelPictures();
                    }
                    this.canAnswer = true;
                    this.waitingForVoice = false;
                    this.sdwdj45Gz.setImageBitmap(null);
                    // Stops the intro or home voice that is still playing on the inherited
                    // mediaPlayer.
                    this.mediaPlayer.stop();
                } else {
                    this.sdwdj45Gz.setImageBitmap(null);
                    // canAnswer is cleared before onConfirmKey, so presses made during the
                    // one-second feedback delay are dropped.
                    if (this.canAnswer) {
                        this.canAnswer = false;
                        onConfirmKey();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts on whichever view holds focus. The guide button shows the guide and home voice again
     * and sets waitingForVoice, so the next center press goes back through the start branch, which
     * reopens answering. The three card overlays map to card indexes 0, 1 and 2.
     */
    private void onConfirmKey() {
        View currentFocus = getWindow().getDecorView().findFocus();
        if (currentFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
            this.waitingForVoice = true;
            ImageLoader.loadGif(this.sdwdj45Gz, this.gameData.getData().getHrefPrefix() + this.gameData.getData().getImages());
            playBackgroundMusic(this.gameData.getData().getHrefPrefix() + this.gameData.getData().getVoiceHome());
            return;
        }
        switch (currentFocus.getId()) {
            case R.id.fxxz3_4_k1_xz:
                checkAnswer(0);
                return;
            case R.id.fxxz3_4_k2_xz:
                checkAnswer(1);
                return;
            case R.id.fxxz3_4_k3_xz:
                checkAnswer(2);
                return;
            // Any other focused view submits nothing, and canAnswer stays false.
            default:
                return;
        }
    }

    // The chosen card is right when it matches the picture missing in the current level
    private void checkAnswer(int index) {
        // Counts every attempt, right or wrong, in the inherited totalAnswer.
        this.totalAnswer++;
        // seq values are compared as Double, so every seq must deserialize as a Double or the
        // casts below throw. For example, at level 3 any card whose seq equals that of image 2 is
        // correct, whatever its slot among the three.
        Object seq = this.cards.get(index).getSeq();
        if (this.level == 1) {
            if (((Double) seq).doubleValue() == ((Double) ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(1)).getSeq()).doubleValue()) {
                onCorrect();
                return;
            } else {
                onWrong();
                return;
            }
        }
        if (this.level == 2) {
            if (((Double) seq).doubleValue() == ((Double) ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(1)).getSeq()).doubleValue()) {
                onCorrect();
                return;
            } else {
                onWrong();
                return;
            }
        }
        if (((Double) seq).doubleValue() == ((Double) ((GameBean.GameData.GameImage) this.gameData.getData().getImagesList().get(2)).getSeq()).doubleValue()) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    private void onCorrect() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // Success feedback plays at once, and the level change waits one second so the animation
        // can be seen.
        playBackgroundMusic(this.gameData.getData().getHrefPrefix() + this.gameData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(this.ysty23pic3PicSucc, ServerConfig.correctAnimation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FXXZ3_4Activity.this.ysty23pic3PicSucc.setImageBitmap(null);
                // Level 3 is the last. The game ends here: the score goes out through the
                // inherited submitGameResult, the guide view shows the end art along with the
                // score text, and finished makes the next center press close the activity.
                if (FXXZ3_4Activity.this.level == 3) {
                    if (FXXZ3_4Activity.this.timer != null) {
                        FXXZ3_4Activity.this.timer.cancel();
                        FXXZ3_4Activity.this.timer = null;
                    }
                    FXXZ3_4Activity.this.finished = true;
                    FXXZ3_4Activity.this.submitGameResult(FXXZ3_4Activity.this.score);
                    ImageLoader.loadGif(FXXZ3_4Activity.this.sdwdj45Gz, FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getImagesFocus());
                    FXXZ3_4Activity.this.lhpt23Tv.setText(FXXZ3_4Activity.this.score + "");
                    FXXZ3_4Activity.this.playBackgroundMusic(FXXZ3_4Activity.this.gameData.getData().getHrefPrefix() + FXXZ3_4Activity.this.gameData.getData().getVoiceSuccess());
                    return;
                }
                // Otherwise answering reopens and the next level's pictures are drawn, while the
                // three cards keep their images.
                FXXZ3_4Activity.this.canAnswer = true;
                FXXZ3_4Activity.this.level++;
                FXXZ3_4Activity.this.showLevelPictures();
            }
        }, 1000L);
    }

    private void onWrong() {
        // Example: from 100, eight wrong answers give 95, 90 and so on down to 60. A ninth leaves
        // the score at 60, since 60 is not above 60.
        if (this.score > 60) {
            this.score -= 5;
        }
        ImageLoader.loadGifAutoStart(this.ysty23pic3PicError, ServerConfig.wrongAnimation);
        playBackgroundMusic(this.gameData.getData().getHrefPrefix() + this.gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FXXZ3_4Activity.this.ysty23pic3PicError.setImageBitmap(null);
                // Reopens answering once the error animation is cleared; the level stays the same.
                FXXZ3_4Activity.this.canAnswer = true;
            }
        }, 1000L);
    }
}
