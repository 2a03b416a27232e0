/*
 * Fetches a game configuration by id from a server and runs a timed four-step choice game on it,
 * driven by the D-pad center key. loadGameData fills the screen with images and sounds and wires
 * the focus listeners. onKeyDown then moves through a rules screen, the running game and the end
 * screens, using the startPending, ready, timeUp and finished flags. During play, handleFocus
 * turns the focused option into an index from 0 to 3 and showAnswer checks it against the current
 * step; startz advances the step or, after step 4, submits the score, while onWrong deducts
 * points. The 90-second countdown from startTimer ends the round as a failure if step 4 is not
 * reached in time.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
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

import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class CXDD3_4Activity extends BaseGameActivity {
    /**
     * Lazily created map from view id to View, filled by findViewCached so each id normally goes
     * through findViewById only once.
     */
    private HashMap _$_findViewCache;

    private ThreadLocalRandom random;
    private GameBean gameBean;
    private CountDownTimer timer;
    /**
     * Current step of the answer sequence, from 1 to 4. showAnswer picks the accepted option from
     * it, and startz raises it by one after each correct answer except the last.
     */
    private int step = 1;
    private int level = 1;
    /**
     * True while the rules screen is showing; the next center key press then starts or resumes
     * play instead of being judged as an answer.
     */
    private boolean startPending = true;
    /**
     * Set when the countdown runs out; the next center key press resets the progress fields and
     * fetches the data again.
     */
    private boolean timeUp;
    /**
     * True until the countdown has been started, so returning from the rules screen mid-game keeps
     * the running timer instead of starting a new one.
     */
    private boolean firstPlay = true;
    /**
     * Set once step 4 is answered correctly; the next center key press closes the activity.
     */
    private boolean finished;
    /**
     * Gate against repeated presses. onKeyDown clears it before handling an answer, and the
     * delayed runnables in startz and onWrong set it again after 1000 ms, so presses made during
     * the feedback animation are dropped.
     */
    private boolean ready = true;
    /**
     * Score submitted when the game is won. It starts at 100 and onWrong never takes it below 60:
     * eight mistakes give 100 − 8×5 = 60, and a ninth mistake leaves it at 60.
     */
    private int score = 100;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_cxdd3_4);
        this.random = ThreadLocalRandom.current();
        loadGameData();
    }

    /**
     * Requests the game data for the id passed in the intent and, on success, loads every image
     * and sound and installs the focus listeners; any failure shows a toast and closes the
     * activity. It runs again on a restart after time runs out, so the listeners are installed
     * again each time.
     */
    private final void loadGameData() {
        String seriesApiUrl = ServerConfig.seriesGameApiUrl;

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the "bundle" extra, the request is sent with id 0.
        int id = bundle != null ? bundle.getInt("id") : 0;

        GetRequest getRequest = OkGo.get(seriesApiUrl).tag(this);
        GetRequest requestBuilder = (GetRequest) getRequest.params("id", id, new boolean[0]);
        requestBuilder.execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                GameBean gameBean2;
                // A missing body and an error response each show their own code, 1 here and 2 in
                // onError, and both end the activity.
                if (response == null || response.body() == null) {
                    ToastUtils.showServerError(1);
                    finish();
                    return;
                }
                GameBean data = response.body();
                CXDD3_4Activity.this.gameBean = data;
                gameBean2 = data;
                // Only code 200 counts as usable data; for any other code the server's message is
                // shown and the screen closes.
                if (gameBean2.getCode() != 200) {
                    ToastUtils.showMessage(gameBean2.getMessage());
                    finish();
                    return;
                }

                GameBean.GameData data2 = gameBean2.getData();
                String bgImages = data2.getHrefPrefix() + data2.getBgImages();
                ImageView image_bj = (ImageView) findViewCached(R.id.bj);
                ImageLoader.loadGif(image_bj, bgImages);

                GameBean.GameData data3 = gameBean2.getData();
                String images = data3.getHrefPrefix() + data3.getImages();
                ImageView image_guize = (ImageView) findViewCached(R.id.guize);
                ImageLoader.loadGif(image_guize, images);

                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.cxddRuleImageUrl);

                ImageLoader.loadGif((ImageView) findViewCached(R.id.cxdd3_4_time_iv), ServerConfig.mgxbTimeGifUrl);

                GameBean.GameData data4 = gameBean2.getData();
                String logo = data4.getHrefPrefix() + data4.getLogo();
                ImageView image_age = (ImageView) findViewCached(R.id.age);
                ImageLoader.loadGif(image_age, logo);
                GameBean.GameData data5 = gameBean2.getData();
                // Only the first entry of the images list is used for the highlight overlays. The
                // list must hold at least one entry here, and four by the time showAnswer reads
                // indices 0 to 3.
                GameBean.GameData.GameImage gameImage = (GameBean.GameData.GameImage) data5.getImagesList().get(0);
                String imageShow = data5.getHrefPrefix() + gameImage.getImageShow();
                // The same highlight image goes into all four overlays, and only the first is left
                // visible, because play starts with focus on the first option.
                ImageView image_xz11 = (ImageView) findViewCached(R.id.cxdd3_4_xz11);
                ImageLoader.loadGif(image_xz11, imageShow);
                ((ImageView) findViewCached(R.id.cxdd3_4_xz11)).setVisibility(View.VISIBLE);
                ((ImageView) findViewCached(R.id.cxdd3_4_xz22)).setVisibility(View.GONE);
                ((ImageView) findViewCached(R.id.cxdd3_4_xz33)).setVisibility(View.GONE);
                ((ImageView) findViewCached(R.id.cxdd3_4_xz44)).setVisibility(View.GONE);
                ImageView image_xz22 = (ImageView) findViewCached(R.id.cxdd3_4_xz22);
                ImageLoader.loadGif(image_xz22, imageShow);
                ImageView image_xz33 = (ImageView) findViewCached(R.id.cxdd3_4_xz33);
                ImageLoader.loadGif(image_xz33, imageShow);
                ImageView image_xz44 = (ImageView) findViewCached(R.id.cxdd3_4_xz44);
                ImageLoader.loadGif(image_xz44, imageShow);
                clearRound();
                // The intro voice plays at once, and the runnable below swaps to the home voice
                // 1500 ms later.
                playBackgroundMusic(gameBean2.getData().getHrefPrefix() + gameBean2.getData().getVoice());

                // Play the home voice after the intro, unless the game has already started
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (!startPending) return;
                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                    }
                }, 1500L);

                ((ImageView) findViewCached(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean hasFocus) {
                        // Focus on the rules button swaps its image between a focused and an
                        // unfocused version.
                        if (hasFocus) {
                            ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.cxddRuleFocusImageUrl);
                        } else {
                            ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.cxddRuleImageUrl);
                        }
                    }
                });

                // Each option view shows its own overlay only while it holds focus, so the
                // highlight follows D-pad focus; the four listeners differ only in the pair of ids
                // they link.
                ImageView image_xz1 = (ImageView) findViewCached(R.id.cxdd3_4_xz1);
                image_xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageView image_xz11 = (ImageView) findViewCached(R.id.cxdd3_4_xz11);
                            image_xz11.setVisibility(View.VISIBLE);
                        } else {
                            ImageView image_xz11 = (ImageView) findViewCached(R.id.cxdd3_4_xz11);
                            image_xz11.setVisibility(View.GONE);
                        }
                    }
                });
                ImageView image_xz2 = (ImageView) findViewCached(R.id.cxdd3_4_xz2);
                image_xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageView image_xz22 = (ImageView) findViewCached(R.id.cxdd3_4_xz22);
                            image_xz22.setVisibility(View.VISIBLE);
                        } else {
                            ImageView image_xz22 = (ImageView) findViewCached(R.id.cxdd3_4_xz22);
                            image_xz22.setVisibility(View.GONE);
                        }
                    }
                });
                ImageView image_xz3 = (ImageView) findViewCached(R.id.cxdd3_4_xz3);
                image_xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageView image_xz33 = (ImageView) findViewCached(R.id.cxdd3_4_xz33);
                            image_xz33.setVisibility(View.VISIBLE);
                        } else {
                            ImageView image_xz33 = (ImageView) findViewCached(R.id.cxdd3_4_xz33);
                            image_xz33.setVisibility(View.GONE);
                        }
                    }
                });
                ImageView image_xz4 = (ImageView) findViewCached(R.id.cxdd3_4_xz4);
                image_xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public final void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            ImageView image_xz44 = (ImageView) findViewCached(R.id.cxdd3_4_xz44);
                            image_xz44.setVisibility(View.VISIBLE);
                        } else {
                            ImageView image_xz44 = (ImageView) findViewCached(R.id.cxdd3_4_xz44);
                            image_xz44.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    /**
     * Acts on whichever view holds focus when the center key is pressed. The rules button returns
     * to the rules screen, an option view goes to showAnswer as its index, and any other view does
     * nothing.
     */
    private final void handleFocus() {
        Window window = getWindow();
        View focusView = window.getDecorView().findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Setting startPending makes the next press resume play; firstPlay is already false by
            // then, so the running countdown is kept.
            startPending = true;
            ImageView image_guize = (ImageView) findViewCached(R.id.guize);
            ImageLoader.loadGif(image_guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }
        switch (focusView.getId()) {
            case R.id.cxdd3_4_xz1: {
                showAnswer(0);
                return;
            }
            case R.id.cxdd3_4_xz2: {
                showAnswer(1);
                return;
            }
            case R.id.cxdd3_4_xz3: {
                showAnswer(2);
                return;
            }
            case R.id.cxdd3_4_xz4: {
                showAnswer(3);
                return;
            }
            default: {
                return;
            }
        }
    }

    // Each step accepts exactly one option; anything else counts as a mistake
    private final void showAnswer(int option) {
        // totalAnswer counts every attempt, right or wrong; onKeyDown resets it when play first
        // starts.
        totalAnswer++;
        ImageView leftImageView;
        String imagePath;

        // The accepted order is option 2, then 3, then 0, then 1. For example, at step 3 only the
        // first option view (index 0) is correct, and it fills slot img3 with the third list
        // image.
        if (step == 1 && option == 2) {
            leftImageView = (ImageView) findViewCached(R.id.cxdd3_4_img1);
            imagePath = gameBean.getData().getHrefPrefix() + ((GameBean.GameData.GameImage) gameBean.getData().getImagesList().get(0)).getImage();
        } else if (step == 2 && option == 3) {
            leftImageView = (ImageView) findViewCached(R.id.cxdd3_4_img2);
            GameBean.GameData data2 = gameBean.getData();
            imagePath = data2.getHrefPrefix() + ((GameBean.GameData.GameImage) data2.getImagesList().get(1)).getImage();
        } else if (step == 3 && option == 0) {
            leftImageView = (ImageView) findViewCached(R.id.cxdd3_4_img3);
            GameBean.GameData data3 = gameBean.getData();
            imagePath = data3.getHrefPrefix() + ((GameBean.GameData.GameImage) data3.getImagesList().get(2)).getImage();
        } else if (step != 4 || option != 1) {
            onWrong();
            return;
        } else {
            leftImageView = (ImageView) findViewCached(R.id.cxdd3_4_img4);
            GameBean.GameData data4 = gameBean.getData();
            imagePath = data4.getHrefPrefix() + ((GameBean.GameData.GameImage) data4.getImagesList().get(3)).getImage();
        }
        // The filled slot keeps its image for the rest of the game; only a timeout empties the
        // slots.
        ImageLoader.loadGif(leftImageView, imagePath);
        startz();
    }

    /**
     * Shows and voices the correct-answer feedback, then after 1000 ms either ends the game or
     * moves on to the next step.
     */
    private final void startz() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageView image_succ = (ImageView) findViewCached(R.id.cxdd3_4_succ);
        ImageLoader.loadGifAutoStart(image_succ, ServerConfig.correctGifUrl);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findViewCached(R.id.cxdd3_4_succ)).setImageBitmap(null);
                // step still holds the step just answered, because it is raised only in the else
                // branch.
                if (step == 4) {
                    // Cancelling before finishing stops onFinish from firing later and marking a
                    // won game as timed out.
                    CountDownTimer countDownTimer = timer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    finished = true;
                    submitGameResult(score);
                    ImageView image_guize = (ImageView) findViewCached(R.id.guize);
                    ImageLoader.loadGif(image_guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    TextView tv_fenshu = (TextView) findViewCached(R.id.fenshu);
                    tv_fenshu.setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // Input is enabled again in the same runnable that raises the step, so the
                    // next press is never judged against the old step.
                    ready = true;
                    step++;
                    clearRound();
                }
            }
        }, 1000L);
    }

    private final void onWrong() {
        // Each mistake costs 5 points while the score is above 60
        if (score > 60) {
            score -= 5;
        }
        ImageView image_error = (ImageView) findViewCached(R.id.cxdd3_4_error);
        ImageLoader.loadGifAutoStart(image_error, ServerConfig.weeklyShip3ImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        // Input comes back only when the error image is cleared 1000 ms later, so no new answer is
        // taken while the animation plays.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) findViewCached(R.id.cxdd3_4_error)).setImageBitmap(null);
                ready = true;
            }
        }, 1000L);
    }

    /**
     * Starts a 90-second countdown that shows the whole seconds left. Any earlier timer is
     * cancelled first, so only one runs at a time.
     */
    private final void startTimer() {
        TextView tv_time = (TextView) findViewCached(R.id.cxdd3_4_time_tv);
        tv_time.setText("90");
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer = (CountDownTimer) new CountDownTimer(90000L, 1000L) {
            @Override
            public void onFinish() {
                // The round counts as failed: 0 is uploaded, the fail voice plays and all four
                // answer slots are emptied.
                timeUp = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageView image_guize = (ImageView) findViewCached(R.id.guize);
                ImageLoader.loadGif(image_guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
                ((ImageView) findViewCached(R.id.cxdd3_4_img1)).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.cxdd3_4_img2)).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.cxdd3_4_img3)).setImageBitmap(null);
                ((ImageView) findViewCached(R.id.cxdd3_4_img4)).setImageBitmap(null);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView tv_time2 = (TextView) findViewCached(R.id.cxdd3_4_time_tv);
                // Integer division drops the fraction; for example, 45600 ms remaining shows "45".
                tv_time2.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }.start();
    }

    private final void clearRound() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the tick and finish callbacks from touching views after the activity is
        // destroyed.
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Looks up a view once and serves it from the cache afterwards. A null result is stored too,
     * but it reads back like a miss, so a missing id is searched again on every call.
     */
    public View findViewCached(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 23 is KeyEvent.KEYCODE_DPAD_CENTER; other keys skip this block and go straight to the
        // default handling.
        if (keyCode == 23) {
            // The checks run in priority order: a won game closes, a timed-out game restarts, and
            // nothing else happens until the game data has arrived.
            if (finished) {
                finish();
            } else if (timeUp) {
                // A restart resets the progress fields and fetches the data again; with firstPlay
                // true again, the next press starts a fresh countdown.
                timeUp = false;
                startPending = true;
                firstPlay = true;
                step = 1;
                score = 100;
                loadGameData();
            } else if (gameBean == null) {
                // Presses before the game data has arrived are ignored.
            } else if (startPending) {
                ((ImageView) findViewCached(R.id.cxdd3_4_xz1)).requestFocus();
                // Focus moves to the first option. Only the first start from the rules screen
                // resets the attempt count and starts the timer.
                if (firstPlay) {
                    totalAnswer = 0;
                    resetTimer();
                    firstPlay = false;
                    startTimer();
                }
                ready = true;
                // ready is set so that the next press is judged as an answer.
                startPending = false;
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
            } else {
                ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                // ready is false while answer feedback is showing, so presses made then are
                // dropped.
                if (ready) {
                    ready = false;
                    handleFocus();
                }
            }
        }
        // The event is always passed on to the superclass, including center presses already
        // handled here.
        return super.onKeyDown(keyCode, event);
    }
}
