/*
 * Runs a four-round, key-driven version of the picture-matching game: rounds 1–2 use one freshly
 * shuffled pair of images and rounds 3–4 another, with the round target's preview shown sharp and
 * the other blurred. Input arrives through onKeyDown. There, Enter or D-pad centre closes the
 * activity when finished, reloads when a restart is pending, or dismisses the rules overlay when a
 * hint is pending; otherwise it hands the focused view to onFocusedPicClick. Focus listeners swap
 * the rules button image and show a pointer animation beside whichever choice holds focus.
 * inputEnabled is cleared when an answer is taken and restored after the one-second feedback, and
 * score loses 5 per mistake down to 60.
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
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class XHJ3_4Activity extends BaseGameActivity {


    private int rounds = 3;
    private int stage = 0;
    private int round = 1;
    private int mode = 1;

    private boolean finished = false;
    /**
     * When true, the next confirm key reloads the game from round 1 instead of acting on focus.
     */
    private boolean restartPending = false;
    /**
     * True while the rules overlay is showing; the confirm key then dismisses it instead of
     * answering, and the delayed narration after loading plays only while it is still true.
     */
    private boolean hintPending = true;
    /**
     * Read only in the last confirm-key branch. It is cleared when an answer is taken and set
     * again by the feedback callbacks, by dismissing the overlay, or by checkAnswer when no data
     * has loaded yet.
     */
    private boolean inputEnabled = true;
    /**
     * Loses 5 per wrong answer only while above 60, so it ends somewhere between 100 and 60.
     */
    private int score = 100;
    private int attempts = 0;
    private boolean firstRun = true;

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

    private ThreadLocalRandom random;

    private GameBean response;
    private List<GameBean.GameData.GameImage> shuffledImages;
    private List<Integer> shuffledOrder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view set first so it can find the ids.
        setContentView(R.layout.act_xhj2_3);
        ButterKnife.bind(this);

        random = ThreadLocalRandom.current();

        loadGameData();

    }



    /**
     * Fetches the game by the intent's id. On a 200 code it stores the data and calls
     * refreshPictures while round is 1, either initially or after a restart reset it, which builds
     * the first shuffled pair. Any other code, an empty body or a network error shows a toast and
     * finishes.
     */
    private void loadGameData() {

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
                                XHJ3_4Activity.this.response = response.body();


                                // Must follow storing response, since refreshPictures reads the
                                // image list from it.
                                refreshPictures();



                                ImageLoader.loadGif(lhpt23Bj, XHJ3_4Activity.this.response.getData().getHrefPrefix() + XHJ3_4Activity.this.response.getData().getBgImages());
                                ImageLoader.loadGif(sdwdj45Gz, XHJ3_4Activity.this.response.getData().getHrefPrefix() + XHJ3_4Activity.this.response.getData().getImages());
                                ImageLoader.loadGif(ssbb23Age, XHJ3_4Activity.this.response.getData().getHrefPrefix() + XHJ3_4Activity.this.response.getData().getLogo());

                                playBackgroundMusic(XHJ3_4Activity.this.response.getData().getHrefPrefix() + XHJ3_4Activity.this.response.getData().getVoice());

                                // Shows the pointer beside the first choice, where dismissing the
                                // hint later puts focus.
                                ImageLoader.loadGif(xhj23Xz1Jt, ServerConfig.xhjFingerGifUrl);
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);

                                // Narrates the rules 1.5 s after the intro voice, unless the
                                // overlay was already dismissed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!hintPending) return;
                                        playBackgroundMusic(XHJ3_4Activity.this.response.getData().getHrefPrefix() + XHJ3_4Activity.this.response.getData().getVoiceHome());

                                    }
                                }, 1500);


                                // Highlights the rules button while it has focus and restores the
                                // plain image when focus leaves.
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleFocusImageUrl);
                                        } else{
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.xhjRuleImageUrl);}
                                    }
                                });

                                // The pointer animation follows focus, so only the focused choice
                                // shows one.
                                xhj23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23Xz1Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz1Jt.setImageBitmap(null);
                                        }
                                    }
                                });

                                xhj23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif(xhj23Xz2Jt, ServerConfig.xhjFingerGifUrl);
                                        } else {
                                            xhj23Xz2Jt.setImageBitmap(null);
                                        }
                                    }
                                });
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
     * Guards against an answer before data arrives by reopening input so the player can try again
     * once loading ends. Otherwise it compares the selected choice's id with the round's target:
     * with shuffledOrder [0, 1], index 0 is right in rounds 1 and 3, each with its own pair, and
     * index 1 in rounds 2 and 4.
     */
    private void checkAnswer(int index) {
        if (shuffledImages == null) {
            inputEnabled = true;
            return;
        }
        totalAnswer++;
        // rounds 1 and 3 ask for the first image of the shuffled order, rounds 2 and 4 for the second
        boolean success = shuffledImages.get(shuffledOrder.get(round == 1||round == 3 ? 0 : 1)).getId() == shuffledImages.get(index).getId();
        if (success) {
            onCorrectAnswer();
        } else {
            onWrongAnswer();
        }
    }

    private void refreshPictures() {
        // rounds 1 and 3 start a freshly shuffled pair of images
        if (round == 1||round == 3) {

            // Rebuilding here reshuffles both which images appear and which button answers each
            // round of the pair, and the choice buttons are reloaded to match.
            shuffledImages = new ArrayList<>();
            shuffledOrder = new ArrayList<>();

            for (int i = 0; i < XHJ3_4Activity.this.response.getData().getImagesList().size(); i++) {
                shuffledImages.add(XHJ3_4Activity.this.response.getData().getImagesList().get(i));
            }

            shuffledOrder.add(0);
            shuffledOrder.add(1);

            Collections.shuffle(shuffledImages);
            Collections.shuffle(shuffledOrder);


            ImageLoader.loadGif(xhj23Xz1, XHJ3_4Activity.this.response.getData().getHrefPrefix()
                    + shuffledImages.get(0).getImage());
            ImageLoader.loadGif(xhj23Xz2, XHJ3_4Activity.this.response.getData().getHrefPrefix()
                    + shuffledImages.get(1).getImage());


            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(0)).getImageShow());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(1)).getImageBlur());

        } else {
            // Rounds 2 and 4 keep the pair from the round before and only swap which preview is
            // sharp.
            ImageLoader.loadGif(xhj23Pic1, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(0)).getImageBlur());
            ImageLoader.loadGif(xhj23Pic2, response.getData().getHrefPrefix() + shuffledImages.get(shuffledOrder.get(1)).getImageShow());
        }


    }

    private void onCorrectAnswer() {

        // Plays the single voiceCorrect clip rather than picking from a list.
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());

        ImageLoader.loadGifAutoStart(lhpt23Succ, ServerConfig.lhptSuccessFocusGifUrl);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lhpt23Succ.setImageBitmap(null);
                // rounds is 3, so the game ends on a correct answer in round 4, while a correct
                // answer in rounds 1 to 3 advances.
                if (round == rounds+1) {
                    // inputEnabled stays false here; the confirm key reaches the finished branch
                    // before it ever checks that flag.
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                    // Shows only the number, with no label.
                    lhpt23Tv.setText("" + score);
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());

                } else {
                    inputEnabled = true;
                    round++;
                    refreshPictures();
                }
            }
        }, 1000);

    }


    /**
     * Leaves round unchanged, so the same target is asked again once input reopens a second later.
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

    /**
     * Handles only Enter and D-pad centre, and still passes every key, these included, to
     * super.onKeyDown, so whatever the base class does with a key also happens.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                if (finished) {
                    finish();
                } else if (restartPending) {
                    // round is reset before reloading so that refreshPictures in the load callback
                    // builds a fresh pair for round 1.
                    round = 1;
                    restartPending = false;
                    hintPending = true;
                    firstRun = true;
                    loadGameData();


                } else if (hintPending) {
                    // Puts focus on the first choice, so the next confirm key answers with it
                    // unless focus is moved.
                    xhj23Xz1.requestFocus();
                    // totalAnswer and the timer are reset only on the first dismissal, not when
                    // the rules are reopened from the rules button.
                    if (firstRun) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRun = false;
                    }
                    inputEnabled = true;
                    hintPending = false;
                    // The overlay is emptied rather than hidden, so no visibility needs restoring
                    // when it is filled again.
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                } else {
                    // Any image still on the overlay is cleared before an answer is taken.
                    sdwdj45Gz.setImageBitmap(null);

                    // A confirm press during feedback is dropped; onFocusedPicClick gets control
                    // only while input is open, and input stays closed until that answer's
                    // feedback ends.
                    if (inputEnabled) {
                        inputEnabled = false;
                        onFocusedPicClick();
                    }

                }

                break;
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Acts on whichever view holds focus in the window. Choosing the rules button reopens the
     * overlay and narration with input still closed, and the next confirm key then takes the
     * hintPending branch, which reopens input.
     */
    private void onFocusedPicClick(){
        View view = getWindow().getDecorView().findFocus();

        switch (view.getId()) {
            case R.id.sdwdj_4_5_gz_pic: {
                hintPending = true;
                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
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


}
