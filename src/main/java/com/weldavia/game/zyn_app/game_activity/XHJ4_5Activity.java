/*
 * Runs a three-round matching game driven by the D-pad centre and Enter keys, after downloading a
 * game definition. Three choice buttons each show one image. Three picture slots show either a
 * "show" variant or a "blur" variant of those images, one slot per round using the show variant,
 * and the player must pick the choice whose image has the same id. loadGameData fetches the data
 * and sets up focus feedback, showImages draws the current round, and onKeyDown routes presses
 * through handleSelection to checkAnswer, which hands off to onCorrectAnswer or onWrongAnswer. The
 * flags gameOver, voiceEnabled and inputEnabled decide whether a press leaves, dismisses the intro
 * or picks a choice.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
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
import com.weldavia.game.zyn_app.config.AppUrls;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class XHJ4_5Activity extends BaseGameActivity {
    /**
     * These fields are assigned by name from the binding class, so their names and ids must stay
     * in step with it, and they cannot be private.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.xhj2_3_xz1)
    ImageView xhj23Xz1;
    @BindView(R.id.xhj2_3_xz1_jt)
    ImageView xhj23Xz1Jt;
    @BindView(R.id.xhj2_3_pic1)
    ImageView xhj23Pic1;
    @BindView(R.id.xhj2_3_xz2)
    ImageView xhj23Xz2;
    @BindView(R.id.xhj2_3_xz2_jt)
    ImageView xhj23Xz2Jt;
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
    /**
     * The third choice, its focus overlay and the third picture slot; the layout act_xhj4_5 must
     * contain these ids or binding fails.
     */
    @BindView(R.id.xhj2_3_xz3)
    ImageView xhj23Xz3;
    @BindView(R.id.xhj2_3_x32_jt)
    ImageView xhj23X32Jt;
    @BindView(R.id.xhj2_3_pic3)
    ImageView xhj23Pic3;
    private int totalRounds = 3;
    private int errorCount = 0;
    /**
     * Runs from 1 to 3 and selects the target through order.get(round - 1); a correct pick in
     * round 3 ends the game.
     */
    private int round = 1; //轮数
    private int step = 1; //题数
    /**
     * Null until the first successful download; onKeyDown ignores the intro-dismiss press while it
     * is null.
     */
    private GameBean response;
    /**
     * Set after round 3 is answered correctly; from then on Enter closes the activity.
     */
    private boolean gameOver = false;
    private boolean replay = false;
    /**
     * True while the intro or rules are showing, so that Enter dismisses them instead of picking.
     * The delayed home voice also checks it, so it does not start once the player has already
     * dismissed the intro.
     */
    private boolean voiceEnabled = true;
    /**
     * Acts as a lock against repeated presses. It is cleared as soon as a pick is taken and set
     * again only when the 1000 ms feedback delay ends, so presses during feedback are dropped.
     */
    private boolean inputEnabled = true;
    /**
     * Starts at 100 and loses 5 for each wrong pick only while it is above 60, so it never falls
     * below 60.
     */
    private int score = 100;
    private int attempts = 0;
    /**
     * Makes the reset of totalAnswer and the timer happen only on the first dismissal of the intro
     * in a session.
     */
    private boolean firstRun = true;
    /**
     * A copy of the downloaded image list in shuffled order; choice button i always shows
     * images.get(i).
     */
    private List<GameBean.GameData.GameImage> images;

    /**
     * A shuffled permutation of 0, 1 and 2; entry round - 1 is the index in images of that round's
     * target.
     */
    private List<Integer> order;
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xhj4_5);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        // The layout is set and bound before the request, because the callback writes into the
        // bound views.
        loadGameData();
    }

    private void loadGameData() {
        // Expects the launching intent to carry a bundle under "bundle" with an int "id"; that id
        // is sent as the request parameter.
        Bundle extras = getIntent().getBundleExtra("bundle");
        OkGo.<GameBean>get(AppUrls.seriesGameApiUrl)
                .tag(this)
                .params("id", extras.getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            // A non-200 code shows the server's message and then falls through to
                            // finish below, so only a 200 response keeps the activity open.
                            if (response.body().getCode() != 200) {
                                ToastUtils.showMessage(response.body().getMessage());
                            } else {
                                // The callback parameter named response shadows the field, so the
                                // field is reached through XHJ4_5Activity.this.
                                XHJ4_5Activity.this.response = response.body();
                                // round is 1 here, so this call builds images and order; later
                                // rounds rely on them.
                                showImages();
                                ImageLoader.loadGif(lhpt23Bj, XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz, XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getLogo());
                                playBackgroundMusic(XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getVoice());
                                ImageLoader.loadGif(xhj23Xz1Jt, AppUrls.xhjFingerGifUrl);
                                ImageLoader.loadGif(sdwdj45GzPic, AppUrls.xhjRuleImageUrl);
                                // After 1500 ms, plays the home voice only if voiceEnabled is
                                // still true, meaning the intro has not been dismissed yet.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!voiceEnabled) {
                                            return;
                                        }
                                        XHJ4_5Activity.this.playBackgroundMusic(XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getVoiceHome());
                                    }
                                }, 1500);
                                //游戏规则控件焦点事件
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, AppUrls.xhjRuleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, AppUrls.xhjRuleImageUrl);
                                        }
                                    }
                                });
                                // Each choice shows the finger gif in its overlay only while it
                                // has focus, which marks the current pick; losing focus blanks the
                                // overlay.
                                xhj23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23Xz1Jt, AppUrls.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz1Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                xhj23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23Xz2Jt, AppUrls.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz2Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                xhj23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23X32Jt, AppUrls.xhjFingerGifUrl);
                                        } else {
                                            xhj23X32Jt.setImageBitmap(null);
                                        }
                                    }
                                });
                                // Returning skips the finish call, which is reached only on a null
                                // body or a non-200 code.
                                return;
                            }
                        } else {
                            ToastUtils.showServerError(1);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Any request failure shows server error 2 and closes the activity.
                        super.onError(response);
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Round 1 loads the choice buttons and builds the shuffle; rounds 2 and 3 only change which
     * slot uses the show variant. Example: with order [2, 0, 1], round 1 shows images[2] sharply
     * in slot 1, round 2 shows images[0] in slot 2, and round 3 shows images[1] in slot 3. The
     * player must then pick choice 3, then choice 1, then choice 2.
     */
    private void showImages() {
        if (round == 1) {
            // New lists are built each time round is 1, so a replay reshuffles.
            images = new ArrayList<GameBean.GameData.GameImage>();
            order = new ArrayList<Integer>();
            // Copying keeps the response's own list unshuffled. At least three entries are needed,
            // because indices 0 to 2 are read below.
            for (int i = 0; i < response.getData().getImagesList().size(); i++) {
                images.add(response.getData().getImagesList().get(i));
            }
            order.add(0);
            order.add(1);
            order.add(2);

            // Shuffling images and order separately decouples the button that holds the target
            // from the slot that shows it.
            Collections.shuffle(images);
            Collections.shuffle(order);

            ImageLoader.loadGif(xhj23Xz1, response.getData().getHrefPrefix() + images.get(0).getImage());
            ImageLoader.loadGif(xhj23Xz2, response.getData().getHrefPrefix() + images.get(1).getImage());
            ImageLoader.loadGif(xhj23Xz3, response.getData().getHrefPrefix() + images.get(2).getImage());

            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + images.get(order.get(0)).getImageShow());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + images.get(order.get(1)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic3, response.getData().getHrefPrefix() + images.get(order.get(2)).getImageBlur());

        } else if (round == 2) {
            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + images.get(order.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + images.get(order.get(1)).getImageShow());
            ImageLoader.loadGif(xhj23Pic3, response.getData().getHrefPrefix() + images.get(order.get(2)).getImageBlur());
        } else {
            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + images.get(order.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + images.get(order.get(1)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic3, response.getData().getHrefPrefix() + images.get(order.get(2)).getImageShow());
        }
    }

    /**
     * Only centre and Enter are handled here; every key, including these, is still passed to
     * super.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Branch order matters: gameOver comes first, then replay, then the intro state,
                // and answering last.
                if (gameOver) {
                    finish();
                } else if (replay) {
                    round = 1;
                    replay = false;
                    voiceEnabled = true;
                    firstRun = true;
                    loadGameData();
                } else if (voiceEnabled) {
                    // Pressing before the download finishes does nothing, because the game data is
                    // not there yet.
                    if (response == null) {
                        break;
                    }
                    // Focus moves to the first choice so that the next press has a choice to pick.
                    xhj23Xz1.requestFocus();
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputEnabled = true;
                    voiceEnabled = false;
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // inputEnabled is cleared before handling, so presses that arrive before the
                    // feedback delay ends are ignored.
                    if (inputEnabled) {
                        inputEnabled = false;
                        handleSelection();
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleSelection() {
        // The pick is decided by which view holds focus, not by the key that was pressed.
        View currentFocused = getWindow().getDecorView().findFocus();
        switch (currentFocused.getId()) {
            case R.id.sdwdj_4_5_gz_pic:
                // Picking the rules image returns to the intro state. inputEnabled stays false
                // until the next Enter takes the intro branch, which sets it back to true.
                voiceEnabled = true;
                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getImages());
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                break;
            // Each choice button maps to the index in images that showImages loaded into it.
            case R.id.xhj2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.xhj2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.xhj2_3_xz3:
                checkAnswer(2);
                break;
        }
    }

    private void checkAnswer(int clickedIndex) {
        // Counts every pick, whether right or wrong.
        totalAnswer++;
        // Compares the round's target with the picked image by id. Example: in round 2 with order
        // [2, 0, 1], the target is images[0], so only clickedIndex 0 matches.
        if (images.get(order.get(round - 1)).getId() == images.get(clickedIndex).getId()) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    //选对了
    private void onCorrectAnswer() {
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(lhpt23Succ, AppUrls.lhptSuccessFocusGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Succ.setImageBitmap(null);
                // Round 3 is the last. inputEnabled is left false, so afterwards Enter is handled
                // only by the gameOver branch.
                if (round == 3) {
                    gameOver = true;
                    // Submits the score as it stands after any deductions for wrong picks.
                    XHJ4_5Activity.this.submitGameResult(XHJ4_5Activity.this.score);
                    ImageLoader.loadGif(sdwdj45Gz, XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getImagesFocus());
                    XHJ4_5Activity.this.lhpt23Tv.setText(score + "");
                    XHJ4_5Activity.this.playBackgroundMusic(XHJ4_5Activity.this.response.getData().getHrefPrefix() + XHJ4_5Activity.this.response.getData().getVoiceSuccess());
                } else {
                    // Input is re-enabled before the round advances, so the next round accepts a
                    // pick.
                    inputEnabled = true;
                    round++;
                    showImages();
                }
            }
        }, 1000);
    }

    //选错了
    private void onWrongAnswer() {
        // This sets a floor of 60: 65 becomes 60, and any further mistakes leave it at 60.
        // Starting from 100, it takes eight wrong picks to reach the floor.
        if (score > 60) {
            score += -5;
        }
        ImageLoader.loadGifAutoStart(lhpt23Erroe, AppUrls.lhptErrorFocusGifUrl);
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        // round is unchanged, so after 1000 ms the player must pick the same target again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Erroe.setImageBitmap(null);
                inputEnabled = true;
            }
        }, 1000);
    }
}
