/*
 * Runs a four-step matching game controlled with the D-pad centre key. The activity fetches a game
 * definition from the server and shows four target pictures along the top, with the same four
 * items below as options in a shuffled order. For each step the player picks the option that
 * matches the marked target. onKeyDown is the only input dispatcher and moves between the guide,
 * play, timeout-restart and finished states through the boolean fields. Answers pass from
 * handleFocusedView to checkAnswer, then to onCorrectAnswer or onWrongAnswer, which block input
 * during a one-second animation. A 90-second countdown starts when the guide is first dismissed;
 * the game ends on timeout or after the fourth correct answer.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class ZYDWJ3_4Activity extends BaseGameActivity {

    /**
     * Lazily filled map from view id to view, used by findView so repeated lookups skip
     * findViewById.
     */
    private HashMap viewCache;
    /**
     * Current step, from 1 to 4. step - 1 is the index in the shuffled imagesList of the target
     * the player must match, and refreshStepPictures marks that target.
     */
    private int step = 1;//步骤
    private int roundCounter = 1;
    /**
     * True while the guide image covers the screen. A centre press then dismisses it instead of
     * answering, and the delayed instruction voice in loadGame plays only while it is still true.
     */
    private boolean guideShowing = true;
    /**
     * While true, dismissing the guide starts a round: it clears the answer count, starts the
     * countdown and focuses the first option. It is cleared after that, so opening the rules
     * mid-round does not restart the clock.
     */
    private boolean firstStart = true;//不但是退出重进 就是第一次进来
    private CountDownTimer countDownTimer;
    /**
     * Starts at 100 and loses 5 per wrong answer only while above 60, so it bottoms out at 60. For
     * example, eight wrong answers take it from 100 to 60, and a ninth leaves it at 60.
     */
    private int score = 100;//分数
    /**
     * Set after the fourth correct answer; the next centre press closes the activity.
     */
    private boolean finished;
    /**
     * Set when the countdown expires; the next centre press reloads the game with reset state.
     */
    private boolean restarting;
    private GameBean gameBean;
    /**
     * Lets through one answer per animation. It is cleared before handleFocusedView and set again
     * by the one-second callbacks or when the guide is dismissed.
     */
    private boolean inputEnabled = true;
    private ThreadLocalRandom random;
    /**
     * Permutation of 0..3: option slot i shows imagesList.get(list.get(i)), so the options appear
     * in a different order from the targets.
     */
    private ArrayList<Integer> list;

    private void loadGame() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int game_id = 0;
        if (bundle != null) {
            game_id = bundle.getInt("id");
        }
        // Requests the game definition by id, which stays 0 when the intent carries no bundle, and
        // tags the request with this activity.
        OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this)
                .params("id", game_id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    // 请求成功
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null response or body shows server error 1; a code other than 200
                        // shows the server's message. Either way the activity closes.
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                List<GameBean.GameData.GameImage> imagesList = gameBean.getData().getImagesList();
                                // Shuffling in place changes which picture is the step-1 target on
                                // each load, and all later reads use this same shuffled list.
                                // Indexes 0 to 3 are read below, so the list needs at least four
                                // entries.
                                Collections.shuffle(imagesList);
                                // Example: with list [2,0,3,1], option 1 shows item 2, option 2
                                // shows item 0, option 3 shows item 3 and option 4 shows item 1.
                                list = CollectionsKt.arrayListOf(0, 1, 2, 3);
                                Collections.shuffle(list);
                                //设置数据 引导规则
                                ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                //设置数据 背景图
                                ImageLoader.loadGif((ImageView) findView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                //设置数据 规则按钮
                                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.RULE_BUTTON_IMAGE);
                                ImageLoader.loadGif((ImageView) findView(R.id.guize_pic1), ServerConfig.RULE_HINT_IMAGE);
                                //设置数据 角标
                                ImageLoader.loadGif((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                                //设置数据 倒计时
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_time_iv), ServerConfig.TIMER_ICON_IMAGE);
                                //画面上面的图
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageShow());
                                // The targets use getImageShow while the options below use
                                // getImage, so one item can appear in two forms.
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageShow());
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageShow());
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageShow());
                                //四个选择pic
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(0)).getImage());
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(1)).getImage());
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(2)).getImage());
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz4_pic), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(3)).getImage());
                                //设置选择框的有效图片
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1), ServerConfig.OPTION_FOCUSED_IMAGE);
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2), ServerConfig.OPTION_NORMAL_IMAGE);
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3), ServerConfig.OPTION_NORMAL_IMAGE);
                                ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz4), ServerConfig.OPTION_NORMAL_IMAGE);

                                //开始游戏 播放背景音乐
                                refreshStepPictures();
                                // Plays the main voice first.
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                // After 1.5 s, switches to the instruction voice, but only if the
                                // player has not dismissed the guide yet.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!guideShowing) return;
                                        //1.5秒后 播放 要求音频
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // Swaps the rule button image on focus so the D-pad selection is
                                // visible.
                                findView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.RULE_BUTTON_FOCUSED_IMAGE);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findView(R.id.guize_pic), ServerConfig.RULE_BUTTON_IMAGE);
                                        }
                                    }
                                });

                                // Each option frame swaps between the focused and normal image.
                                // The four listeners differ only in view id.
                                findView(R.id.zydwj2_3_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1), ServerConfig.OPTION_FOCUSED_IMAGE);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1), ServerConfig.OPTION_NORMAL_IMAGE);
                                        }
                                    }
                                });

                                findView(R.id.zydwj2_3_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2), ServerConfig.OPTION_FOCUSED_IMAGE);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2), ServerConfig.OPTION_NORMAL_IMAGE);
                                        }
                                    }
                                });

                                findView(R.id.zydwj2_3_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3), ServerConfig.OPTION_FOCUSED_IMAGE);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3), ServerConfig.OPTION_NORMAL_IMAGE);
                                        }
                                    }
                                });

                                findView(R.id.zydwj2_3_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz4), ServerConfig.OPTION_FOCUSED_IMAGE);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz4), ServerConfig.OPTION_NORMAL_IMAGE);
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    // 请求失败
                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request shows server error 2 and closes the activity.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Clears all four step markers, then draws the marker over target number step. Any step other
     * than 1, 2 or 3 marks the fourth target.
     */
    private void refreshStepPictures() {
        ((ImageView) findView(R.id.zydwj2_3_pic11)).setImageBitmap(null);
        ((ImageView) findView(R.id.zydwj2_3_pic22)).setImageBitmap(null);
        ((ImageView) findView(R.id.zydwj2_3_pic33)).setImageBitmap(null);
        ((ImageView) findView(R.id.zydwj2_3_pic44)).setImageBitmap(null);

        ImageLoader.loadGif((ImageView) findView(step == 1 ? R.id.zydwj2_3_pic11 : step == 2 ? R.id.zydwj2_3_pic22 : step == 3 ? R.id.zydwj2_3_pic33 : R.id.zydwj2_3_pic44), ServerConfig.STEP_MARKER_IMAGE);
    }

    private void startCountDown() {
        int maxTime = 90;
        ((TextView) findView(R.id.zydwj2_3_time_tv)).setText("90");
        // Cancelling the previous timer keeps two timers from updating the text or firing
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once per second for 90 s. onTick shows whole seconds left by integer division, so
        // 45300 ms displays as "45".
        countDownTimer = new CountDownTimer(1000 * maxTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) findView(R.id.zydwj2_3_time_tv)).setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                //没完成 显示提示页面 重新开始
                restarting = true;
                //上传答题结果
                uploadScore(0);
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
            }
        }.start();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the centre key drives the game; every key, this one included, is still passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // The branch order sets the priority: finished first, then restarting, then the guide,
            // then answering.
            if (finished) {
                finish();
            } else if (restarting) {
                // Returns to the guide state and reloads, which reshuffles the targets and
                // options. The countdown starts again only when the guide is next dismissed.
                restarting = false;
                guideShowing = true;
                firstStart = true;
                step = 1;
                score = 100;
                loadGame();
            } else if (guideShowing) {
                // Until the game data has arrived there is nothing to start, so the press changes
                // nothing.
                if (gameBean == null) return super.onKeyDown(keyCode, event);
                if (firstStart) {
                    // Starts a round: clears the inherited answer count, calls resetTimer, starts
                    // the countdown and moves focus to the first option.
                    totalAnswer = 0;
                    resetTimer();
                    firstStart = false;
                    startCountDown();
                    findView(R.id.zydwj2_3_xz1).requestFocus();
                }
                // Setting this here also unlocks input left disabled when the rules were reopened
                // from the rule button.
                inputEnabled = true;
                guideShowing = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Stops the guide or instruction voice once play resumes.
                mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);

                // While an animation runs inputEnabled is false, so extra presses are ignored.
                if (inputEnabled) {
                    inputEnabled = false;
                    handleFocusedView();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts on whichever view holds focus. The rule button reopens the guide with its voice and
     * leaves inputEnabled false until the guide is dismissed again; the option frames map to slots
     * 0 to 3.
     */
    private void handleFocusedView() {
        View focusView = getWindow().getDecorView().findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            //规则
            guideShowing = true;
            ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }

        switch (focusView.getId()) {
            case R.id.zydwj2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.zydwj2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.zydwj2_3_xz3:
                checkAnswer(2);
                break;
            case R.id.zydwj2_3_xz4:
                checkAnswer(3);
                break;
        }
    }

    /**
     * Compares the id of the current target, imagesList[step-1], with the item in option slot i.
     * Example: with list [2,0,3,1] at step 1, the target is item 0, and choosing option 2 (i=1)
     * gives list.get(1)=0, which is correct. Every attempt counts toward totalAnswer.
     */
    private void checkAnswer(int i) {
        totalAnswer += 1;
        if (gameBean.getData().getImagesList().get(step - 1).getId() == gameBean.getData().getImagesList().get(list.get(i)).getId()) {
            onCorrectAnswer();

        } else {
            onWrongAnswer();
        }

    }

    private void onCorrectAnswer() {
        // On the last step the timer is cancelled at once, so it cannot expire during the
        // one-second animation and set restarting after a win.
        if (step == 4 && countDownTimer != null) countDownTimer.cancel();
        //答对音效  显示答对动画

        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_succ), ServerConfig.SUCCESS_IMAGE);
        //等待动画结束
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.zydwj2_3_succ)).setImageBitmap(null);
                //判断是否答题成功
                if (step == 4) {
                    //取消计时器
                    if (countDownTimer != null) countDownTimer.cancel();
                    //提交成绩
                    finished = true;
                    // Submits the score left after deductions. finished then routes the next
                    // centre press to finish().
                    submitGameResult(score);
                    ImageLoader.loadGif((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    //显示成绩
                    ((TextView) findView(R.id.fenshu)).setText(score + "");
                    //设置成功语音
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    //扭转回答问题的状态
                    inputEnabled = true;
                    //改变步骤
                    step += 1;
                    //重新设置步骤对应的图片
                    refreshStepPictures();
                }
            }
        }, 1000);
    }

    private void onWrongAnswer() {
        //答错音效  显示打叉
        if (score > 60) score -= 5;
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_error), ServerConfig.ERROR_IMAGE);
        ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_error1), ServerConfig.ERROR_SIDE_IMAGE);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        //等待动画结束
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.zydwj2_3_error)).setImageBitmap(null);
                ((ImageView) findView(R.id.zydwj2_3_error1)).setImageBitmap(null);
                //答错了保持状态不变
                {
                    //扭转回答问题的状态
                    inputEnabled = true;
                }
            }
        }, 1000);
    }

    /**
     * The first call for an id uses findViewById and stores the result; later calls reuse it. A
     * null result is stored too, but a stored null counts as a miss and is looked up again.
     */
    public View findView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadGame, because findView looks up and caches views from
        // it.
        setContentView(R.layout.act_zydwj3_4);
        random = ThreadLocalRandom.current();
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
