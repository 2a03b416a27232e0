/*
 * Runs a timed D-pad game in two rounds of four targets each. A server-supplied GameBean provides
 * the image sets and sounds. Left and right move a selector across four columns, and the center
 * key drops a stick whose height is animated by CountDownTimers before the chosen column is
 * checked against a shuffled target order. Round state lives in listIndex (step 1–4), flag (round
 * 1–2) and position (column 1–4), and both the hit test and showCurrentPicture index the data with
 * the same expressions. The center key moves through states in order: the intro screen while
 * playing is true, then the 90-second countdown on first start, then one confirm per animation
 * cycle gated by canConfirm. A run ends in exit after eight hits, or in restart when the countdown
 * runs out.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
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
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class CFXBS6_7Activity extends BaseGameActivity {
    /**
     * Null until the request succeeds; the center key falls through to the default handling while
     * it is null.
     */
    private GameBean gameBean;
    /**
     * Layout params object of the selector view, captured after loading; moveSelector mutates its
     * rightMargin and reapplies it.
     */
    private ConstraintLayout.LayoutParams markerParams;
    /**
     * Layout params of the stick view, whose height the animations rewrite on every 100 ms tick.
     */
    private ConstraintLayout.LayoutParams pic1Params;

    /**
     * The four blurred slot views in column order, so imageViews.get(position - 1) is the slot
     * under the selector.
     */
    private ArrayList<ImageView> imageViews;

    private CountDownTimer animTimer,countdownTimer; // 玩家反应时间倒计时,
    /**
     * Set when a drop starts and cleared when the next picture is shown or a miss finishes
     * retracting; only the left and right keys check it.
     */
    private boolean busy;   // 游戏地图动画正在播放  不会进行其他的操作动画的过程中

    /**
     * Set after the final hit; the next center press closes the activity.
     */
    private boolean exit;
    /**
     * Set when the countdown expires; the next center press resets the run and reloads the data.
     */
    private boolean restart;


    /**
     * 1-based step within the current round, used as indexList.get(listIndex - 1); runs 1..4.
     */
    private int listIndex = 1; // 游戏闯关顺序
    /**
     * Kept within 1..4 by the key handler, and picks the margin in moveSelector.
     */
    private int position = 1; // 操作转盘位置 1~4
    /**
     * Round number 1 or 2; flag - 1 indexes getImagesList().
     */
    private int flag = 1; //切换关卡
    /**
     * Shuffled permutation of 0..3 giving the 0-based target column for each step, e.g. [2,0,3,1]
     * means step 1 is hit only at position 3.
     */
    private ArrayList<Integer> indexList; // 游戏闯关顺序
    /**
     * True while the intro or rules screen is up; a center press in this state starts or resumes
     * play instead of dropping the stick.
     */
    private boolean playing = true;
    private boolean firstStart = true;
    private ThreadLocalRandom random;
    /**
     * Cleared when a confirm is accepted and set back after a correct answer's delay or a miss's
     * retract, so presses during a cycle are dropped.
     */
    private boolean canConfirm = true;  // 确认 中标判断
    /**
     * Loses 5 per miss only while above 60, so it bottoms out at 60 after eight misses.
     */
    private int score=100;  //分数
    /**
     * Shared handler for the delayed result callbacks; the timeout and onDestroy clear everything
     * posted to it.
     */
    private final Handler handler = new Handler();


    /**
     * Replaces any running countdown with a 90-second one that ticks every second; the key handler
     * calls it once per run, on first start.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView cfxbs2_3_time_tv = (TextView) findViewCached(R.id.cfxbs2_3_time_tv);
                // Integer division truncates, so 45600 ms remaining shows "45".
                cfxbs2_3_time_tv.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                restart = true;
                // Dropping pending callbacks stops a queued correct or wrong result from advancing
                // the step or showing the end screen after time is up.
                handler.removeCallbacksAndMessages(null);
                ((ImageView) findViewCached(R.id.cfxbs2_3_succ)).setImageBitmap(null);
                // Only the round is reset here; listIndex and score are reset by the key handler
                // when the restart press comes.
                flag = 1;
                uploadScore(0);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }

                if (animTimer != null) {
                    animTimer.cancel();
                }
                busy = false;
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
                ImageView ivGameRule = (ImageView) findViewCached(R.id.guize);
                ImageLoader.loadGif(ivGameRule, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());

            }
        };
        countdownTimer.start();
    }

    /**
     * 加载游戏数据
     */
    private void loadGameData() {
        // Stays 0 when the intent carries no "bundle" extra.
        int gameId = 0;
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            gameId = bundleExtra.getInt("id");
        }

        // Tagged with the activity so OkGo can match the request to it by tag.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", gameId)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            // Only code 200 sets up the game; any other code shows the server
                            // message and closes.
                            if (gameBean.getCode() == 200) {
                                // Rebuilt on every load, so a restart also gets a fresh target
                                // order.
                                indexList = CollectionsKt.arrayListOf(0, 1, 2, 3);


                                imageViews = CollectionsKt.arrayListOf(
                                        (ImageView) findViewCached(R.id.cfxbs2_3_pic11),
                                        (ImageView) findViewCached(R.id.cfxbs2_3_pic12),
                                        (ImageView) findViewCached(R.id.cfxbs2_3_pic13),
                                        (ImageView) findViewCached(R.id.cfxbs2_3_pic14)
                                );


                                // Shuffling indexList sets the step order. Shuffling imagesList
                                // varies which image sets play: round 1 uses item 0 and round 2
                                // uses item 1.
                                Collections.shuffle(indexList);//打乱list指图片
                                Collections.shuffle(gameBean.getData().getImagesList());//打乱List指换图片 主题

                                ImageView guizeView = (ImageView) findViewCached(R.id.guize);
                                ImageLoader.loadGif(guizeView, gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());

                                //加载背景
                                ImageView bj = (ImageView) findViewCached(R.id.bj);
                                ImageLoader.loadGif(bj, gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());

                                //加载logo
                                ImageView age = (ImageView) findViewCached(R.id.age);
                                ImageLoader.loadGif(age, gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());

                                //加载游戏说明
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.guize_pic), ServerConfig.cfxbsRuleImageUrl);

                                //加载时间数字图片
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_time_iv), ServerConfig.cfxbsTimeImageUrl);

                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());

                                //预进入 及播放  背景音乐VoiceHome
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!playing) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);

                                ImageView guize_pic = (ImageView) findViewCached(R.id.guize_pic);
                                guize_pic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        // Both branches pass the same view, so only the URL
                                        // changes with focus.
                                        ImageLoader.loadGif(
                                                hasFocus
                                                        ? (ImageView) findViewCached(R.id.guize_pic)
                                                        : (ImageView) findViewCached(R.id.guize_pic),
                                                hasFocus
                                                        ? ServerConfig.cfxbsRuleFocusImageUrl
                                                        : ServerConfig.cfxbsRuleImageUrl
                                        );
                                    }
                                });

                                //初始化长度
                                markerParams = (ConstraintLayout.LayoutParams) ((ImageView) findViewCached(R.id.cfxbs2_3_xz1)).getLayoutParams();
                                // These are the same params instances the selector and stick code
                                // later mutate and reapply.
                                pic1Params = (ConstraintLayout.LayoutParams) ((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic1)).getLayoutParams();

                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic2), ServerConfig.cfxbs23BgMinJpgUrl);
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1), ServerConfig.cfxbs23Stick0ImageUrl);
                                ImageLoader.loadBackground(findViewCached(R.id.cfxbs2_3_xz1_pic1), ServerConfig.cfxbs23Stick1ImageUrl);

                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic2), ServerConfig.cfxbs23Claw0ImageUrl);

                                //指头
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1_sz), ServerConfig.cfxbsFingerGifUrl);

                                //焦点初始化 模糊的

                                //1
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic11), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImageBlur());
                                //2
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic12), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(1).getImageBlur());
                                //3
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic13), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(2).getImageBlur());
                                //4
                                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic14), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(3).getImageBlur());


                                // The finger animation shows only while the selector has focus.
                                findViewCached(R.id.cfxbs2_3_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1_sz), ServerConfig.cfxbsFingerGifUrl);
                                        } else {
                                            ((ImageView) findViewCached(R.id.cfxbs2_3_xz1_sz)).setImageBitmap(null);
                                        }
                                    }
                                });

                                // Shows the clear image of the first target of round 1.
                                showCurrentPicture();
                            } else {
                                // Any non-200 code ends the activity.
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    // A failed request or conversion also closes the activity.
                    @Override
                    public void onError(Response<GameBean> response) {
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * 更新图片
     */
    private void showCurrentPicture() {
        //清除上一个图片效果
        ((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic3)).setImageBitmap(null);
        // Shows the clear image of the current target, e.g. flag 1, listIndex 1, indexList
        // [2,0,3,1] loads imagesList[0].extraList[2]; the hit test uses the same index.
        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(flag - 1).getExtraList().get(indexList.get(listIndex - 1)).getImage());
    }

    public final void setMarkerParams(ConstraintLayout.LayoutParams params) {
        markerParams = params;
    }

    public final void setPic1Params(ConstraintLayout.LayoutParams params) {
        pic1Params = params;
    }

    public final ConstraintLayout.LayoutParams getPic1Params() {
        return pic1Params;
    }

    private HashMap findViewMap;
    /**
     * Lazily caches findViewById results by id; a null result is stored but triggers a fresh
     * lookup next time, since get returns null either way.
     */
    public View findViewCached(int id) {
        if(findViewMap == null) {
            findViewMap = new HashMap();

        }
        View view = (View)findViewMap.get(Integer.valueOf(id));
        if(view == null) {
            view =this.findViewById(id);
            findViewMap.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * 移动选择器
     */

    private void moveSelector() {
        int rightMargin = 0; // 移动多少dp距离

        // Giving the selector focus makes its listener show the finger, and makes onConfirmPressed
        // take the drop branch rather than the rules branch.
        findViewCached(R.id.cfxbs2_3_xz1).requestFocus();

        // Columns are 130 dp apart, from 460 dp for column 1 down to 70 dp for column 4; a value
        // outside 1..4 would leave the margin at 0.
        switch (position) {
            case 1:
                rightMargin = 460;
                break;
            case 2:
                rightMargin = 330;
                break;
            case 3:
                rightMargin = 200;
                break;
            case 4:
                rightMargin = 70;
                break;
        }
        if(markerParams != null) {
            markerParams.rightMargin = DisplayUtils.toPx(rightMargin);
        }
        // The params must be set again for the layout to apply the changed margin.
        findViewCached(R.id.cfxbs2_3_xz1).setLayoutParams(markerParams);
    }

    /**
     * 处理确认键事件，播放生长动画
     */
    private void onConfirmPressed() {
        // Whichever view holds focus decides between reopening the rules and dropping the stick.
        View focusView = getWindow().getDecorView().findFocus();

        // Setting playing returns the center key to the intro state; firstStart is already false,
        // so the countdown keeps running when play resumes.
        if (focusView.getId() == R.id.guize_pic) {
            playing = true;
            ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
        } else {
            // totalAnswer counts drops and is reset by the key handler on first start.
            totalAnswer++;
            playGrowAnimation();
        }
    }

    /**
     * 播放生长动画
     */
    private void playGrowAnimation() {
        //玩家下摁动画
        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic2), ServerConfig.cfxbs23Claw1ImageUrl);

        // Locks the selector until the result flow finishes.
        busy = true;
        if (animTimer != null) {
            animTimer.cancel();
        }
        animTimer = new CountDownTimer(1700, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is floored to whole 100 ms steps, each adding 11.3 dp: 1600 ms left
                // gives 50 + 1*11.3 = 61 dp, 100 ms left gives 50 + 16*11.3 = 230 dp.
                double height = 50 + ((1700 - millisUntilFinished) / 100) * 11.3;
                Log.e("hehe", "millisUntilFinished =  " + millisUntilFinished + "    " + height);

                if(pic1Params != null) {
                    pic1Params.height = DisplayUtils.toPx((int) height);
                }
                findViewCached(R.id.cfxbs2_3_xz1_pic1).setLayoutParams(pic1Params);
            }

            @Override
            public void onFinish() {
                ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic2), ServerConfig.cfxbs23Claw0ImageUrl);
                // A hit means the selector's 0-based column equals the current target, e.g.
                // position 3 with target 2.
                if (position - 1 == indexList.get(listIndex - 1)) {
                    //加载图片 焦点的
                    imageViews.get(position - 1).setImageBitmap(null);

                    ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(flag - 1).getExtraList().get(indexList.get(listIndex - 1)).getImageFocus());

                    //爪子 移动动画
                    if (animTimer != null) {
                        animTimer.cancel(); //取消前一个动画
                    }
                    animTimer = new CountDownTimer(1700, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(pic1Params != null) {
                                // The retract mirrors the drop using remaining time, shrinking
                                // from about 230 dp toward 50 dp.
                                pic1Params.height = DisplayUtils.toPx((int) (50 + (millisUntilFinished / 100) * 11.3));
                            }
                            findViewCached(R.id.cfxbs2_3_xz1_pic1).setLayoutParams(pic1Params);
                        }

                        @Override
                        public void onFinish() {
                            if(pic1Params != null) {
                                // Set to exactly 50 dp because the last tick need not land on it.
                                pic1Params.height = DisplayUtils.toPx(50);
                            }
                            findViewCached(R.id.cfxbs2_3_xz1_pic1).setLayoutParams(pic1Params);
                            ((ImageView) findViewCached(R.id.cfxbs2_3_xz1_pic3)).setImageBitmap(null);
                            // The answer is only processed after the stick is back up.
                            onCorrectAnswer();
                        }
                    };
                    animTimer.start();
                } else {
                    // A miss skips this retract; onWrongAnswer runs its own after a delay.
                    onWrongAnswer();
                }
            }
        };
        animTimer.start();
    }


    /**
     * 处理答对逻辑
     */

    private void onCorrectAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_succ), ServerConfig.cfxbsSuccessFocusImageUrl);


        // The success image stays up for 1 s before the step advances.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findViewCached(R.id.cfxbs2_3_succ)).setImageBitmap(null);
                // Step 4 of round 2 is the eighth hit. busy is left true, so the selector stays
                // locked on the end screen.
                if (listIndex == 4 && flag == 2) {
                    if (animTimer != null) {
                        animTimer.cancel();
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }

                    exit = true;
                    //闯关结束，游戏结束
                    submitGameResult(score);//提交游戏结果
                    ImageLoader.loadGif((ImageView) findViewCached(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                    ((TextView) findViewCached(R.id.fenshu)).setText(score + "");
                    playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                } else {
                    // After round 1's last hit, all four slots are refilled from imagesList[1],
                    // since the round 1 hits blanked them.
                    if (listIndex == 4 && flag == 1) {
                        //加载新图片 初始状态
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic11), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImageBlur());
                        //2
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic12), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(1).getImageBlur());
                        //3
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic13), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(2).getImageBlur());
                        //4
                        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_pic14), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(3).getImageBlur());
                        flag = 2;
                        canConfirm = true;
                        listIndex = 1;
                    } else {
                        canConfirm = true;
                        // Moves to the next target within the same round.
                        listIndex++;
                    }
                    showCurrentPicture();
                    // Movement is unlocked only once the next target is on screen.
                    busy = false;
                }
            }
        }, 1000);
    }

    /**
     * 处理答错逻辑
     */

    private void onWrongAnswer() {
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        //加载失败提示图片
        ImageLoader.loadGif((ImageView) findViewCached(R.id.cfxbs2_3_succ), ServerConfig.cfxbsErrorFocusImageUrl);
        // For example, score 65 drops to 60 and further misses leave it at 60.
        if(score>60){
            score-=5;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //爪子 移动动画
                if (animTimer != null) {
                    animTimer.cancel(); //取消前一个动画
                }
                // The retract starts after the error image has shown for 1 s.
                animTimer = new CountDownTimer(1700, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(pic1Params != null) {
                            pic1Params.height = DisplayUtils.toPx((int) (50 + (millisUntilFinished / 100) * 11.3));
                        }
                        findViewCached(R.id.cfxbs2_3_xz1_pic1).setLayoutParams(pic1Params);
                    }

                    @Override
                    public void onFinish() {

                        if(pic1Params != null) {
                            pic1Params.height = DisplayUtils.toPx(50);
                        }
                        findViewCached(R.id.cfxbs2_3_xz1_pic1).setLayoutParams(pic1Params);
                        ((ImageView) findViewCached(R.id.cfxbs2_3_succ)).setImageBitmap(null);
                        // Confirm and movement are re-enabled only after the stick is back at
                        // rest.
                        canConfirm = true;
                        busy = false;
                    }
                };
                animTimer.start();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cfxbs3_4);
        random = ThreadLocalRandom.current();
        loadGameData();

    }

    @Override
    protected void onDestroy() {
        // Pending callbacks and timers touch views and sounds, so they are stopped before the
        // activity is torn down.
        handler.removeCallbacksAndMessages(null);
        if (animTimer != null) {
            animTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Movement is ignored during the drop and result flow but still consumed.
                if (position > 1 && !busy) {
                    position--;
                    moveSelector();
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (position < 4 && !busy) {
                    position++;
                    moveSelector();
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Before the data has loaded, the center press falls through to the default
                // handling.
                if (gameBean == null) break;

                if (exit) {
                    finish();
                    break;
                }
                // After a timeout, the run state is reset; position is kept, so the selector stays
                // where it was.
                if (restart) {    // 游戏重新开始
                    restart = false;
                    playing = true;
                    firstStart = true;
                    listIndex = 1;   // 游戏闯关顺序
                    score = 100;
                    //刷新 ui
                    loadGameData();
                    break;
                }
                if (playing) {
                    // Only the first start of a run starts the countdown and resets the attempt
                    // count.
                    if (firstStart) {  //第一次开始进行倒计时
                        startCountdown();
                        totalAnswer = 0;    //进入闯关重置题数
                        resetTimer();
                        firstStart = false;
                    }
                    canConfirm = true;
                    playing = false;
                    ImageView guize = (ImageView) findViewCached(R.id.guize);
                    guize.setImageBitmap(null);
                    // Stops the intro music as play begins.
                    mediaPlayer.stop();
                } else {
                    ((ImageView) findViewCached(R.id.guize)).setImageBitmap(null);
                    // Accepts one confirm per animation cycle; canConfirm is restored when the
                    // cycle ends.
                    if (canConfirm) {
                        canConfirm = false;
                        onConfirmPressed();
                    }
                }
                break;
        }

        // Center presses break out of the switch and also reach the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
