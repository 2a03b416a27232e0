/*
 * Runs a timed picture-matching round on a key-driven screen. It fetches a game definition by id
 * from the server, shows one question image at a time, and lets the player pick one of four option
 * images with the D-pad center key. The last four entries of the image list are the fixed options,
 * and every earlier entry is a question, visited in shuffled order through list and step.
 * onKeyDown moves between the states held in ready, restart, gameOver and canCheck; handleConfirm
 * maps the focused view to an option slot, and checkAnswer compares seq values before showCorrect
 * or showWrong update score, step and feedback. A 90-second CountDownTimer, started on the first
 * start press after a load, ends the round as failed if it expires.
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

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class CZNL5_6Activity extends BaseGameActivity {

    /**
     * Server response, null until loadGame succeeds; every later method reads images, voices and
     * seq values from it.
     */
    private GameBean gameBean;

    /**
     * One-based position of the current question in list, so list.get(step - 1) gives the image
     * index; a correct answer at step 7 ends the game.
     */
    private int step = 1;
    private int round = 1;

    /**
     * Countdown for the current run, replaced by each startTimer call and cancelled on completion
     * or destroy.
     */
    private CountDownTimer timer;
    /**
     * True while the rules screen is showing, so the next center press starts answering instead of
     * submitting.
     */
    private boolean ready = true;
    /**
     * Stays set until the first start press of a load, so the timer and totalAnswer are reset once
     * per load rather than on every return from the rules screen.
     */
    private boolean firstStart = true;
    private boolean gameOver;
    /**
     * Set when the timer expires; the next center press then resets the run and reloads instead of
     * answering.
     */
    private boolean restart;
    /**
     * Blocks double submission: it is cleared when an answer is submitted and set again only after
     * the one-second feedback or when answering resumes.
     */
    private boolean canCheck = true;
    private ThreadLocalRandom random;
    /**
     * Starts at 100 and loses 5 per wrong answer while above 60, so it goes 100, 95, and so on
     * down to a floor of 60.
     */
    private int score = 100;
    /**
     * Shuffled image indices of the question pictures, which excludes the last four option images.
     */
    private ArrayList<Integer> list;

    /**
     * Views keyed by resource id, filled lazily by findCachedView.
     */
    private HashMap _$_findViewCache;


    /**
     * Calls findViewById only on a cache miss; an id with no view stores null, which reads as a
     * miss, so that id is looked up again on each call.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cznl5_6);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from uploading a score and playing audio after
        // the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 加载界面数据
     */
    private void loadGame() {
        // A missing bundle leaves gameId at 0, which is still sent as the id parameter.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int gameId = 0;
        if (null != bundle) {
            gameId = bundle.getInt("id");
        }

        // The request is asynchronous and all screen setup happens in the callbacks, so gameBean
        // and list stay null until onSuccess runs.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
                .params("id", gameId, new boolean[0])
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            // Any code other than 200 shows the server message and closes the
                            // screen before any image is loaded.
                            if (gameBean.getCode() == 200) {
                                //题目图片的索引(最后四张为选项)
                                list = new ArrayList<>();
                                int index = 0;
                                // mz is the last question index: with 11 images, mz is 6 and the
                                // loop adds 0 through 6, which is seven questions and leaves
                                // indices 7 to 10 as options. With fewer than five images nothing
                                // is added.
                                final int mz = gameBean.getData().getImagesList().size() - 5;
                                if (mz >= 0) {
                                    // The post-increment test adds index before comparing it, so
                                    // mz itself is included.
                                    do {
                                        list.add(index);
                                    } while (index++ != mz);
                                }

                                // Shuffling gives a new question order on each load, including
                                // each restart.
                                Collections.shuffle(list);
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                                return;
                            }
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic), ServerConfig.ruleImageUrl);
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.zbt5_6_time_iv), ServerConfig.cznlClockGifUrl);
                            // Option slots 1 to 4 show the last four images in order, which
                            // matches the slot offsets used in checkAnswer.
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz1_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(gameBean.getData().getImagesList().size() - 4).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz2_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(gameBean.getData().getImagesList().size() - 3).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz3_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(gameBean.getData().getImagesList().size() - 2).getImage());
                            ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz4_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(gameBean.getData().getImagesList().size() - 1).getImage());

                            ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_pic1), ServerConfig.cznlFocusImageUrl);
                            //更新问题图片显示
                            updateQuestionPicture();
                            // The intro voice plays first; after 1.5 s the home voice replaces it,
                            // but only if the player is still on the rules screen.
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                            new Handler().postDelayed((Runnable) (new Runnable() {
                                @Override
                                public final void run() {
                                    if (ready) {
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                        return;
                                    }
                                }
                            }), (long) 1500);

                            ImageView guizePic = (ImageView) findCachedView(R.id.guize_pic);
                            // The rules button swaps between its normal and focused images as
                            // focus moves.
                            guizePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean b) {
                                    ImageLoader.loadImage((ImageView) findCachedView(R.id.guize_pic), !b ? ServerConfig.ruleImageUrl : ServerConfig.ruleFocusImageUrl);
                                }
                            });

                            ImageView cznlXz1 = (ImageView) findCachedView(R.id.cznl5_6_xz1);
                            // Each option frame shows the focus image only while it holds focus
                            // and is emptied when focus leaves.
                            cznlXz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz1), ServerConfig.cznlFocusImageUrl);
                                    } else {
                                        ((ImageView) findCachedView(R.id.cznl5_6_xz1)).setImageBitmap(null);
                                    }
                                }
                            });

                            ImageView cznlXz2 = (ImageView) findCachedView(R.id.cznl5_6_xz2);
                            cznlXz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz2), ServerConfig.cznlFocusImageUrl);
                                    } else {
                                        ((ImageView) findCachedView(R.id.cznl5_6_xz2)).setImageBitmap(null);
                                    }
                                }
                            });

                            ImageView cznlXz3 = (ImageView) findCachedView(R.id.cznl5_6_xz3);
                            cznlXz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz3), ServerConfig.cznlFocusImageUrl);
                                    } else {
                                        ((ImageView) findCachedView(R.id.cznl5_6_xz3)).setImageBitmap(null);
                                    }
                                }
                            });

                            ImageView cznlXz4 = (ImageView) findCachedView(R.id.cznl5_6_xz4);
                            cznlXz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public final void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_xz4), ServerConfig.cznlFocusImageUrl);
                                    } else {
                                        ((ImageView) findCachedView(R.id.cznl5_6_xz4)).setImageBitmap(null);
                                    }
                                }
                            });


                        } else {
                            // A null response or body is treated as a server error and closes the
                            // screen; the transport failure in onError uses code 2 instead.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }


    /**
     * 更新问题图片
     */
    private void updateQuestionPicture() {
        // Shows the question for the current step, so step must lie between 1 and the size of
        // list.
        ImageLoader.loadImage((ImageView) findCachedView(R.id.cznl5_6_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(((Number) list.get(step - 1)).intValue()).getImage());
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key changes state, and every key, including this one, is still passed to
        // the superclass at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Precedence: a finished game closes, an expired timer reloads, the rules screen
            // starts answering, and otherwise the press submits the focused option.
            if (gameOver) {
                finish();
            } else {
                if (restart) {
                    // Resets the run and fetches the game again; loadGame reshuffles list and
                    // registers the listeners again.
                    restart = false;
                    ready = true;
                    firstStart = true;
                    step = 1;
                    score = 100;
                    loadGame();
                } else {
                    if (ready) {
                        // Before the fetch completes there is nothing to answer, so the press is
                        // only forwarded.
                        if (gameBean == null) {
                            return super.onKeyDown(keyCode, event);
                        }
                        ((ImageView) findCachedView(R.id.cznl5_6_xz1)).requestFocus();
                        // The timer starts only on the first start press after a load, so
                        // returning from the rules screen mid-game keeps the running countdown.
                        if (firstStart) {
                            totalAnswer = 0;
                            resetTimer();
                            //开始计时
                            firstStart = false;
                            startTimer();
                        }
                        ((ImageView) findCachedView(R.id.cznl5_6_xz1)).requestFocus();
                        canCheck = true;
                        //开始答题
                        ready = false;
                        //清理规则界面的动画
                        ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                        //停止背景音乐
                        mediaPlayer.stop();
                    } else {
                        //清理规则界面的动画
                        ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                        //按确定键提交答案
                        if (canCheck) {
                            // Cleared before handleConfirm so that repeated presses during the
                            // one-second feedback are ignored.
                            canCheck = false;
                            handleConfirm();
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        TextView zbt5_6_time_tv = (TextView) findCachedView(R.id.zbt5_6_time_tv);
        zbt5_6_time_tv.setText((CharSequence) "90");
        // Any running timer is cancelled first, so only one countdown updates the label.
        if (timer != null)
            timer.cancel();
        // 90 000 ms with 1 000 ms ticks; the label shows whole seconds left by integer division,
        // so 89 500 ms reads as 89.
        timer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView zbt5_6_time_tv = (TextView) findCachedView(R.id.zbt5_6_time_tv);
                zbt5_6_time_tv.setText((CharSequence) String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Expiry marks the run for restart and reports a score of 0 instead of the current
                // score, then shows the failure image and plays the failure voice.
                restart = true;
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }
        }.start();
    }

    /**
     * 答题
     */
    private void handleConfirm() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int i;
        ImageView sccView;
        ImageView errorView;
        // The focused view decides the answer, because the option frames take focus rather than
        // tracking a selected index.
        View rights = decorView.findFocus();
        // A press on the rules button returns to the rules screen; with ready set, the next press
        // resumes answering and sets canCheck again.
        if (rights.getId() == R.id.guize_pic) {
            ready = true;
            ImageLoader.loadImage((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        } else
            switch (rights.getId()) {
                case R.id.cznl5_6_xz1:
                    i = 0;
                    sccView = (ImageView) findCachedView(R.id.cznl5_6_xz1_succ);
                    errorView = (ImageView) findCachedView(R.id.sdzp5_6_xz1_error);
                    break;
                case R.id.cznl5_6_xz2:
                    i = 1;
                    sccView = (ImageView) findCachedView(R.id.cznl5_6_xz2_succ);
                    errorView = (ImageView) findCachedView(R.id.sdzp5_6_xz2_error);
                    break;
                case R.id.cznl5_6_xz3:
                    i = 2;
                    sccView = (ImageView) findCachedView(R.id.cznl5_6_xz3_succ);
                    errorView = (ImageView) findCachedView(R.id.sdzp5_6_xz3_error);
                    break;
                case R.id.cznl5_6_xz4:
                    i = 3;
                    sccView = (ImageView) findCachedView(R.id.cznl5_6_xz4_succ);
                    errorView = (ImageView) findCachedView(R.id.sdzp5_6_xz4_error);
                    break;
                // Focus on any other view submits nothing.
                default:
                    return;
            }
        checkAnswer(i, (ImageView) sccView, errorView);
    }

    /**
     * 检查答案
     *
     * @param i          选择的索引
     */
    private void checkAnswer(int i, ImageView succImage, ImageView errorImage) {
        // totalAnswer counts every submission, correct or not, since the first start press.
        totalAnswer++;
        // Seq values are parsed through double before truncation to int, so a text of 3.0 and one
        // of 3 compare equal.
        final int answerSeq = (int) (Double.parseDouble(gameBean.getData().getImagesList().get((list.get(step - 1)).intValue()).getSeq().toString()));
        //选项为图片列表的最后四张
        if (answerSeq == (int) Double.parseDouble(gameBean.getData().getImagesList().get(gameBean.getData().getImagesList().size() + (i - 4)).getSeq().toString())) {
            showCorrect(succImage);
        } else {
            showWrong(errorImage);
        }

    }

    /**
     * 正确
     */
    private void showCorrect(final ImageView succImage) {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif(succImage, ServerConfig.sdsbSuccessFocusGifUrl);

        // The one-second delay lets the check animation play before the next question or the
        // result screen appears, and canCheck stays false until then.
        new Handler().postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                //清除对钩图片
                succImage.setImageBitmap(null);

                // The seventh correct answer ends the game: the timer stops, gameOver makes the
                // next center press close the screen, and the score is submitted and shown.
                if (step == 7) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    gameOver = true;
                    // The reported score runs from 60 to 100.
                    submitGameResult(score);
                    ImageView guize = (ImageView) findCachedView(R.id.guize);

                    ImageLoader.loadImage(guize, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    TextView fenshu = (TextView) findCachedView(R.id.fenshu);
                    fenshu.setText((CharSequence) String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    canCheck = true;
                    // Only a correct answer advances step, so after a wrong answer the same
                    // question stays on screen.
                    step++;
                    //更新问题图片显示
                    updateQuestionPicture();
                }
            }
        }), (long) 1000);
    }

    /**
     * 错误
     */
    private void showWrong(final ImageView errorImage) {
        // The deduction applies only while score is above 60: eight misses give 100 − 8 × 5 = 60,
        // and further misses take nothing off.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGif(errorImage, ServerConfig.sdsbErrorFocusGifUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());

        new Handler().postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                //清除错误图片
                errorImage.setImageBitmap(null);
                // Answering is enabled again after the feedback, and because step is unchanged the
                // same question must be answered again.
                canCheck = true;
            }
        }), (long) 1000);
    }

}
