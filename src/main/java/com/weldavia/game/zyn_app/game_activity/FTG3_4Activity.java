/*
 * Runs a three-step picture-matching game that the remote's center key drives. loadGame fetches
 * the game data over HTTP and shuffles the order of the three background images into list. It also
 * wires focus listeners that switch each option between its focus and blur image. onKeyDown acts
 * as a state machine over finished, restarting, listening and keyEnabled: a press first dismisses
 * the instructions, and later presses send the focused view through handleSelection to
 * checkAnswer. onCorrect then advances step or ends the game after step 3, while onWrong deducts
 * points and lets the player retry.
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
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.JsonCallback;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 页面描述：
 * <p>FTG3_行为游戏：选择题，共三步，每步从三张图片中选出与背景图对应的一张</p>
 */

public final class FTG3_4Activity extends BaseGameActivity {

    private ThreadLocalRandom random;
    /**
     * Created on first use in findView; maps autoboxed view ids to views so each id is looked up
     * with findViewById only once.
     */
    private HashMap viewCache;
    /**
     * One-based question index in 1..3; list.get(step - 1) picks the background for the current
     * question.
     */
    private int step = 1; //步骤控制
    private int round = 1; //回合计数
    /**
     * True while the instructions are shown; the next center press hides them instead of
     * answering.
     */
    private boolean listening = true; //监听控制
    /**
     * Makes totalAnswer and the timer reset only on the first dismissal of the instructions, not
     * when they are reopened mid-game.
     */
    private boolean firstRound = true;
    /**
     * Cleared before an answer is judged and set again after the one-second feedback, so presses
     * during feedback are ignored.
     */
    private boolean keyEnabled = true;
    /**
     * Set after the third correct answer; the next center press closes the activity.
     */
    private boolean finished;
    private boolean restarting;
    private GameBean gameBean;
    private CountDownTimer timer;
    /**
     * Starts at 100 and is only ever lowered by onWrong.
     */
    private int score = 100; //得分

    /**
     * 点击错误扣5分，不记录扣了几次
     */
    private void onWrong() {
        // Deducts only while above 60, so the score bottoms out at 60: from 100, eight wrong
        // answers reach 60 and later ones leave it there.
        if (score > 60) {
            score -= 5;
        }

        playBackgroundMusic(gameBean.getData().getHrefPrefix() +
                gameBean.getData().getVoiceError());
        ImageLoader.loadAnimation((ImageView) findView(R.id.error),
                ServerConfig.WRONG_IMAGE);

        // After one second the cross is cleared and keys are re-enabled; step is unchanged, so the
        // same question is answered again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.error)).setImageBitmap(null);
                keyEnabled = true;
            }
        }, 1000);
    }

    /**
     * 点击正确
     */
    private void onCorrect() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadAnimation((ImageView) findView(R.id.succ),
                ServerConfig.CORRECT_IMAGE);

        // The delay lets the success animation play; keyEnabled stays false meanwhile, so no
        // further answer is taken.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findView(R.id.succ)).setImageBitmap(null);

                // A correct answer at step 3 ends the game.
                if (step == 3) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Must be set before any further key press so onKeyDown's first branch closes
                    // the activity.
                    finished = true;
                    submitGameResult(score);

                    // The end screen reuses the instructions view for the final image, with the
                    // score written next to it.
                    ImageLoader.load((ImageView) findView(R.id.guize),
                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());

                    ((TextView) findView(R.id.fenshu)).setText(String.valueOf(score));
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // For steps 1 and 2, input is re-enabled and the background switches to the
                    // next question.
                    keyEnabled = true;
                    step++;
                    showStepImage();
                }
            }
        }, 1000);
    }

    /**
     * 检查选择结果
     *
     * @param i 位置
     */
    private void checkAnswer(int i) {
        // Counts every choice made, right or wrong.
        totalAnswer++;
        // Example: with list [2, 0, 1] at step 2, the background is entry 0, so the answer is
        // correct only if the chosen option's seq equals entry 0's seq. Option positions stay
        // fixed; only the background order is shuffled.
        Object seq = gameBean.getData().getImagesList().get(i).getSeq();
        Object seq1 = gameBean.getData().getImagesList().get(list.get(step - 1)).getSeq();


        // Null-safe equality, so two null seq values also count as a match.
        if (seq == null ? seq1 == null : seq.equals(seq1)) {
            onCorrect();
        } else {
            onWrong();
        }
    }

    /**
     * 处理选择操作
     */
    private void handleSelection() {
        View focusView = getWindow().getDecorView().findFocus();
        
        //焦点在游戏说明上时重新显示说明
        if (focusView.getId() == R.id.guize_pic) {
            // Returns to instruction mode; keyEnabled stays false, and the listening branch of
            // onKeyDown restores it on the next press.
            listening = true;
            ImageLoader.load((ImageView) findView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
            return;
        }


        // The three option views map to image indices 0, 1 and 2 in layout order.
        switch (focusView.getId()) {
            case R.id.ftg2_3_xz1:
                checkAnswer(0);
                break;
            case R.id.ftg2_3_xz2:
                checkAnswer(1);
                break;
            case R.id.ftg2_3_xz3:
                checkAnswer(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ftg3_4);
        random = ThreadLocalRandom.current();
        // All setup beyond the layout happens in loadGame's success callback.
        loadGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the countdown cannot fire against a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    //监听事件
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; every key, this one included, still reaches
        // super.onKeyDown at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {

            // Branch order matters: end screen first, then restart, then instructions, then
            // answering.
            if (finished) {
                finish();
            } else if (restarting) {
                // Resets the per-game flags and reloads, which fetches the data again and draws a
                // new shuffled order.
                restarting = false;
                listening = true;
                firstRound = true;
                step = 1;
                loadGame();
            } else if (listening) {
                // A press before the data has arrived is passed on without changing state.
                if (gameBean == null) {
                    return super.onKeyDown(keyCode, event);
                }

                // Only the first dismissal starts counting and the timer.
                if (firstRound) {
                    totalAnswer = 0;
                    resetTimer();
                    firstRound = false;
                }

                keyEnabled = true;
                listening = false;
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);
                // Stops the instruction voice once the player starts answering.
                mediaPlayer.stop();
            } else {
                ((ImageView) findView(R.id.guize)).setImageBitmap(null);

                // Ignores presses while the previous answer's feedback is still showing.
                if (keyEnabled) {
                    keyEnabled = false;
                    handleSelection();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shuffled permutation of 0, 1, 2; element step - 1 is the index into the images list of the
     * background for that step. Stays null until a load succeeds.
     */
    private ArrayList<Integer> list;

    private void loadGame() {
        // The game id comes from the launching intent's bundle, defaulting to 0 if none was
        // passed.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        int id = 0;
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        OkGo.<GameBean>get(ServerConfig.GAME_DATA_URL)
                .tag(this)
                .params("id", id)
                .execute(new JsonCallback<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A missing body shows a server-error toast and closes the activity.
                        if (response == null || response.body() == null) {
                            ToastUtils.showServerError(0x01);
                            finish();
                            return;
                        }

                        gameBean = response.body();
                        // Any code other than 200 shows the server's message and closes the
                        // activity.
                        if (gameBean.getCode() != 200) {
                            ToastUtils.showMessage(gameBean.getMessage());
                            finish();
                            return;
                        }
                        //三步的题目序号
                        list = CollectionsKt.arrayListOf(0, 1, 2);
                        //打乱
                        Collections.shuffle(list);


                        // Preloads the three backgrounds so later steps appear without delay; the
                        // images list must hold at least three entries or these get calls throw.
                        ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getBgImage());
                        ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getBgImage());
                        ImageLoader.preload(gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getBgImage());
                        //游戏说明图片，角色问候语，游戏说明语音
                        ImageLoader.load((ImageView) findView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                        ImageLoader.load((ImageView) findView(R.id.age), gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                        ImageLoader.load((ImageView) findView(R.id.guize_pic), ServerConfig.GUIDE_BLUR_IMAGE);

                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                        // After 1.5 seconds the home voice plays, skipped if the player has
                        // already dismissed the instructions.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!listening) {
                                    return;
                                }
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                            }
                        }, 1500);

                        ((ImageView) findView(R.id.guize_pic)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findView(R.id.guize_pic), ServerConfig.GUIDE_FOCUS_IMAGE);
                                } else {
                                    ImageLoader.load((ImageView) findView(R.id.guize_pic), ServerConfig.GUIDE_BLUR_IMAGE);
                                }
                            }
                        });
                        //选项图片
                        ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz1),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                        // The first option starts with its focus image and the others with their
                        // blur image, matching the focus it receives 200 ms later.
                        ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz2),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageBlur());
                        ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz3),
                                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageBlur());


                        // After a short delay the first option is made focusable and given focus,
                        // so D-pad navigation starts on it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findView(R.id.ftg2_3_xz1).setFocusable(true);
                                findView(R.id.ftg2_3_xz1).requestFocus();
                                findView(R.id.ftg2_3_xz1).requestFocusFromTouch();
                            }
                        }, 200);


                        //设置图片状态切换
                        ((ImageView) findView(R.id.ftg2_3_xz1)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Each option listener switches between the focus and blur images of
                            // the same index, so the highlight follows D-pad focus.
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz1),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageFocus());
                                } else {
                                    ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz1),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageBlur());
                                }
                            }
                        });
                        ((ImageView) findView(R.id.ftg2_3_xz2)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz2),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageFocus());
                                } else {
                                    ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz2),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageBlur());
                                }
                            }
                        });
                        ((ImageView) findView(R.id.ftg2_3_xz3)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz3),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageFocus());
                                } else {
                                    ImageLoader.load((ImageView) findView(R.id.ftg2_3_xz3),
                                            gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getImageBlur());
                                }
                            }
                        });

                        // Shows the background for the current step, which is 1 after a fresh load
                        // or restart.
                        showStepImage();
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // A failed request shows a server-error toast and closes the activity.
                        ToastUtils.showServerError(0x02);
                        finish();
                    }
                });
    }

    /**
     * 图片展示
     */
    private void showStepImage() {
        // Relies on list having been filled by loadGame and on step being in 1..3.
        ImageLoader.load((ImageView) findView(R.id.bj),
                gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(list.get(step - 1)).getBgImage());
    }

    /**
     * A null lookup is also stored, but because a null from the map triggers another search, a
     * missing view is looked up again on every call.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
