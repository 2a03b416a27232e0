/*
 * Runs a six-round picture-matching game driven by D-pad keys. Level data is fetched by the id in
 * the launching intent's "bundle" extra, and the answer indices 0 to 5 are shuffled into a round
 * order. Each round shows one target picture, which the player matches by focusing one of six
 * choice images and pressing center. onKeyDown is the single input entry point: it moves from the
 * intro into play, then hands presses to selectFocused, which maps the focused view to an index
 * for checkAnswer. onCorrect and onWrong play feedback and, after one second, either unlock input
 * through inputReady or end the game after round six.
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
import com.lzy.okgo.request.GetRequest;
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

public class HDSJ3_4Activity extends BaseGameActivity {
    /**
     * Target picture for the current round, loaded from the imagesList entry chosen by
     * order.get(round - 1).
     */
    @BindView(R.id.hdsj2_3_pic)
    ImageView hdsj23Pic;
    /**
     * The six choices map by position to answer indices 0 to 5 in selectFocused, and to imagesList
     * entries 0 to 5 in their focus listeners.
     */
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
    @BindView(R.id.hdsj2_3_xz6)
    ImageView hdsj23Xz6;
    /**
     * The success and error overlays hold an image only during the one-second feedback delay and
     * are cleared afterwards.
     */
    @BindView(R.id.hdsj2_3_succ)
    ImageView hdsj23Succ;
    @BindView(R.id.hdsj2_3_error)
    ImageView hdsj23Error;
    @BindView(R.id.ssbb_2_3_age)
    ImageView ssbb23Age;
    /**
     * Intro overlay, shown while introActive and cleared when play starts; it is reused for the
     * end image when the game finishes.
     */
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Focusable button that brings the intro back; its focus listener swaps between normal and
     * focused artwork.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /**
     * Arrow markers beside each choice, loaded when that choice gains focus and cleared when it
     * loses focus.
     */
    @BindView(R.id.hdsj2_3_xz6_jt)
    ImageView hdsj23Xz6Jt;
    @BindView(R.id.hdsj2_3_xz1_jt)
    ImageView hdsj23Xz1Jt;
    @BindView(R.id.hdsj2_3_xz2_jt)
    ImageView hdsj23Xz2Jt;
    @BindView(R.id.hdsj2_3_xz3_jt)
    ImageView hdsj23Xz3Jt;
    @BindView(R.id.hdsj2_3_xz4_jt)
    ImageView hdsj23Xz4Jt;
    @BindView(R.id.hdsj2_3_xz5_jt)
    ImageView hdsj23Xz5Jt;
    @BindView(R.id.hdsj2_3_k)
    ImageView hdsj23K;
    @BindView(R.id.lhpt_2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.lhpt_2_3_bj1)
    ImageView lhpt23Bj1;
    @BindView(R.id.lhpt_2_3_bj2)
    ImageView lhpt23Bj2;
    @BindView(R.id.lhpt_2_3_bj3)
    ImageView lhpt23Bj3;
    /**
     * Receives the final score as text when round six is answered correctly.
     */
    @BindView(R.id.lhpt_2_3_tv)
    TextView lhpt23Tv;

    /**
     * Null until the first successful response; the intro branch of onKeyDown checks it so play
     * cannot start before data arrives.
     */
    private GameBean levelData;
    /**
     * A shuffled permutation of 0 to 5, where element round - 1 is the correct choice index for
     * the current round, so each of the six entries is the target exactly once.
     */
    private List<Integer> order;


    /**
     * One-based round counter in the range 1 to 6, used as order index round - 1.
     */
    private int round = 1;
    private int level = 1;
    /**
     * Set after the sixth correct answer, so the next center press closes the activity.
     */
    private boolean finished = false;
    /**
     * When true, a center press resets round to 1 and reloads data, which also builds a new
     * shuffled order.
     */
    private boolean restart = false;
    /**
     * While true, center presses start play instead of answering.
     */
    private boolean introActive = true;
    /**
     * Cleared when a press is accepted and set again after feedback, so presses during the
     * one-second feedback delay are dropped.
     */
    private boolean inputReady = true;
    /**
     * Keeps the answer-count and timer reset to the first start only, not later returns from the
     * intro.
     */
    private boolean firstRun = true;
    /**
     * Starts at 100 and loses 5 per wrong answer, down to a floor of 60.
     */
    private int score = 100;

    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound views exist; loadData then
        // starts the asynchronous fetch.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hdsj3_4);
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        loadData();
    }

    /**
     * Counts every attempt in totalAnswer, then compares the pick with this round's answer; with
     * order [3,0,5,1,4,2] at round 2, only select 0 is correct.
     */
    private void checkAnswer(int select) {
        totalAnswer++;
        if (order.get(round - 1) == select) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * A response with a code other than 200, an empty body, or a network error shows a toast and
     * closes the activity.
     */
    private void loadData() {
        GetRequest c = OkGo.get(ServerConfig.GAME_DATA_URL).tag(this);
        // The launching intent must carry a "bundle" extra holding the level id.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = bundle.getInt("id");
        c.params("id", id).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        levelData = response.body();

                        // The order is rebuilt and shuffled on each successful load, so a reload
                        // also gives a new round order.
                        order = new ArrayList<>();
                        order.add(0);
                        order.add(1);
                        order.add(2);
                        order.add(3);
                        order.add(4);
                        order.add(5);
                        Collections.shuffle(order);
                        showCurrentPic();

                        // The first choice starts with its focused image and arrow because
                        // starting play focuses it; the other five start blurred.
                        ImageLoader.loadGif(hdsj23Xz1, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(0).getImageFocus());
                        ImageLoader.loadGif(hdsj23Xz2, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.loadGif(hdsj23Xz3, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(2).getImageBlur());
                        ImageLoader.loadGif(hdsj23Xz4, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(3).getImageBlur());
                        ImageLoader.loadGif(hdsj23Xz5, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(4).getImageBlur());
                        ImageLoader.loadGif(hdsj23Xz6, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(5).getImageBlur());

                        ImageLoader.loadGif(lhpt23Bj1, ServerConfig.BG_IMAGE_1);
                        ImageLoader.loadGif(lhpt23Bj2, ServerConfig.BG_IMAGE_2);
                        ImageLoader.loadGif(lhpt23Bj3, ServerConfig.BG_IMAGE_3);
                        // Server images and voice lines are addressed by prefixing the response's
                        // hrefPrefix to each relative path.
                        ImageLoader.loadGif(lhpt23Bj, levelData.getData().getHrefPrefix() + levelData.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, levelData.getData().getHrefPrefix() + levelData.getData().getImages());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GZ_PIC_NORMAL);
                        ImageLoader.loadGif(hdsj23Xz1Jt, ServerConfig.ARROW_IMAGE);
                        ImageLoader.loadGif(hdsj23K, ServerConfig.FRAME_IMAGE);
                        ImageLoader.loadGif(ssbb23Age, levelData.getData().getHrefPrefix() + levelData.getData().getLogo());

                        showCurrentPic();
                        playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoice());

                        // After 1.5 seconds the intro voice plays, but only if the player has not
                        // started play in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!introActive) return;
                                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceHome());
                            }
                        }, 1500);

                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GZ_PIC_FOCUSED);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GZ_PIC_NORMAL);

                                }
                            }
                        });


                        // Each choice listener swaps focused and blurred art for its own
                        // imagesList entry and shows or clears its arrow; entry k belongs to
                        // choice k+1, the same index selectFocused reports.
                        hdsj23Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(hdsj23Xz1, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(0).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz1Jt, ServerConfig.ARROW_IMAGE);
                                } else {
                                    ImageLoader.loadGif(hdsj23Xz1, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(0).getImageBlur());
                                    hdsj23Xz1Jt.setImageBitmap(null);
                                }
                            }
                        });


                        hdsj23Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(hdsj23Xz2, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(1).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz2Jt, ServerConfig.ARROW_IMAGE);
                                } else {
                                    ImageLoader.loadGif(hdsj23Xz2, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(1).getImageBlur());
                                    hdsj23Xz2Jt.setImageBitmap(null);
                                }
                            }
                        });

                        hdsj23Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(hdsj23Xz3, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(2).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz3Jt, ServerConfig.ARROW_IMAGE);
                                } else {
                                    ImageLoader.loadGif(hdsj23Xz3, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(2).getImageBlur());
                                    hdsj23Xz3Jt.setImageBitmap(null);
                                }
                            }
                        });

                        hdsj23Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(hdsj23Xz4, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(3).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz4Jt, ServerConfig.ARROW_IMAGE);
                                } else {
                                    ImageLoader.loadGif(hdsj23Xz4, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(3).getImageBlur());
                                    hdsj23Xz4Jt.setImageBitmap(null);
                                }
                            }
                        });

                        hdsj23Xz5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(hdsj23Xz5, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(4).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz5Jt, ServerConfig.ARROW_IMAGE);
                                } else {
                                    ImageLoader.loadGif(hdsj23Xz5, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(4).getImageBlur());
                                    hdsj23Xz5Jt.setImageBitmap(null);
                                }
                            }
                        });

                        hdsj23Xz6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(hdsj23Xz6, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(5).getImageFocus());
                                    ImageLoader.loadGif(hdsj23Xz6Jt, ServerConfig.ARROW_IMAGE);
                                } else {
                                    ImageLoader.loadGif(hdsj23Xz6, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(5).getImageBlur());
                                    hdsj23Xz6Jt.setImageBitmap(null);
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
                // The base converter's error handling runs first; then a toast is shown and the
                // activity closes.
                super.onError(response);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * round and order must already be set; for example, round 3 with order [3,0,5,…] shows
     * imagesList entry 5.
     */
    private void showCurrentPic() {
        ImageLoader.loadGif(hdsj23Pic, levelData.getData().getHrefPrefix() + levelData.getData().getImagesList().get(order.get(round - 1)).getImage());
    }

    private void selectFocused() {

        // Reads whichever view in the window currently holds focus.
        View focusedView = getWindow().getDecorView().findFocus();

        // Pressing center on the intro button re-enters the intro: the overlay and intro voice
        // return, and the next press starts play again.
        if (focusedView.getId() == R.id.sdwdj_4_5_gz_pic) {
            introActive = true;
            ImageLoader.loadGif(sdwdj45Gz, levelData.getData().getHrefPrefix() + levelData.getData().getImages());
            playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceHome());
            return;
        }

        // Any focused view other than the six choices leaves select at -1, so no answer is
        // checked.
        int select = -1;
        switch (focusedView.getId()) {
            case R.id.hdsj2_3_xz1:
                select = 0;
                break;
            case R.id.hdsj2_3_xz2:
                select = 1;
                break;
            case R.id.hdsj2_3_xz3:
                select = 2;
                break;
            case R.id.hdsj2_3_xz4:
                select = 3;
                break;
            case R.id.hdsj2_3_xz5:
                select = 4;
                break;
            case R.id.hdsj2_3_xz6:
                select = 5;
                break;
        }
        if (select == -1) return;
        checkAnswer(select);
    }

    private void onCorrect() {
        // Feedback starts immediately, while inputReady stays false until the delayed step below
        // decides what comes next.
        playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(hdsj23Succ, ServerConfig.SUCCESS_ANIM);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hdsj23Succ.setImageBitmap(null);
                // Round 6 uses the last entry of order, so the game ends here: the score is
                // submitted and displayed, and the success voice plays.
                if (round == 6) {
                    finished = true;
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz, levelData.getData().getHrefPrefix() + levelData.getData().getImagesFocus());
                    lhpt23Tv.setText(score + "");
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceSuccess());
                } else {
                    // round is incremented before showCurrentPic, so the next target picture is
                    // loaded.
                    inputReady = true;
                    round++;
                    showCurrentPic();
                }
            }
        }, 1000);
    }

    private void onWrong() {
        // Score falls only while above 60; from 100, eight wrong answers reach 60 and later ones
        // change nothing.
        if (score > 60) score -= 5;

        ImageLoader.loadGifAutoStart(hdsj23Error, ServerConfig.ERROR_ANIM);
        playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceError());
        // round is unchanged, so after the delay the player retries the same target picture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hdsj23Error.setImageBitmap(null);
                inputReady = true;
            }
        }, 1000);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the D-pad center key is handled, and every key is still passed on to the superclass
        // afterwards.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Precedence is finished, then restart, then the intro or answer handling.
                if (finished) {
                    finish();
                } else if (restart) {
                    restart = false;
                    introActive = true;
                    round = 1;
                    loadData();
                } else {
                    if (introActive) {
                        // Ignores the press until level data has loaded.
                        if (levelData == null) {
                            break;
                        }
                        hdsj23Xz1.requestFocus();
                        // On the first start only, totalAnswer and the timer are reset.
                        if (firstRun) {
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }
                        inputReady = true;
                        introActive = false;
                        sdwdj45Gz.setImageBitmap(null);
                        // Stops the intro voice as play begins.
                        mediaPlayer.stop();
                    } else {
                        sdwdj45Gz.setImageBitmap(null);
                        // Input is locked before selecting, so repeated presses are ignored until
                        // the feedback timer sets inputReady again.
                        if (inputReady) {
                            inputReady = false;
                            //点击事件
                            selectFocused();
                        }
                    }
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }
}
