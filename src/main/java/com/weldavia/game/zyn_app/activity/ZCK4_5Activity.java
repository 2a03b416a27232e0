/*
 * Runs a four-stage matching game. After the game data is fetched, the player moves focus over
 * sixteen option views and presses the center key to pick one. A pick is correct when its image's
 * seq equals the seq of the stage's target image. loadGameData fills the screen and sets up the
 * focus highlights, and refreshStage marks the current target. onKeyDown passes each press through
 * the game-over, restart, guide and answerReady checks before handleFocusSelect and checkChoice
 * judge it. The delayed callbacks in onAnswerCorrect and onAnswerWrong show the result, reopen
 * input, advance round and stage, and lower the score; four correct picks in each of the four
 * stages end the game.
 */
package com.weldavia.game.zyn_app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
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
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 分四个阶段，在十六个选项中找出与当前提示图序号相同的图片，
 * 每阶段答对四次进入下一阶段；答错扣五分，最低六十分
 */

public final class ZCK4_5Activity extends BaseGameActivity {
    /**
     * Current stage, 1 to 4. refreshStage and checkChoice map it to target image index 0, 1, 3 or
     * 5, and it goes up only after the fourth correct answer of a stage.
     */
    private int stage = 1;
    /**
     * Reset to 1 each time stage goes up; stage 4 together with round 4 marks the last correct
     * answer of the game.
     */
    private int round = 1;
    /**
     * While true, the next center press only hides the guide, and the delayed home voice checks it
     * before playing.
     */
    private boolean guideShown = true;//是否显示引导帧图片
    /**
     * Set back to true on restart and cleared when the guide is dismissed.
     */
    private boolean firstGuide = true;
    /**
     * Input gate: onKeyDown drops center presses while this is false and clears it before judging
     * a press, so only one answer is in progress at a time. The delayed result callbacks, a
     * repeated choice and guide dismissal set it back to true.
     */
    private boolean answerReady = true;
    /**
     * Starts at 100 and drops by 5 per wrong answer only while above 60, so it stops at exactly
     * 60; it is shown only at game end.
     */
    private int score = 100;
    /**
     * Cancelled at game end only when it is non-null.
     */
    private CountDownTimer timer;
    private GameBean gameBean;
    /**
     * When true, the next center press resets stage and the guide flags and fetches the game data
     * again.
     */
    private boolean needRestart;
    /**
     * Set once the final result is shown; the next center press then closes the activity.
     */
    private boolean gameOver;
    private boolean retryPending;//是否等待重试
    private ThreadLocalRandom random;
    /**
     * Indexes 0 to 15 of options already matched, so an option counts at most once over the whole
     * game. It stays null until the data loads, and onKeyDown uses that to ignore early presses.
     */
    private ArrayList<Integer> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zck4_5);
        random = ThreadLocalRandom.current();
        // The request completes asynchronously, so the focus listeners are not installed and list
        // stays null until onSuccess runs.
        loadGameData();
    }

    /**
     * Fetches the game by the id in the intent's "bundle" extra and builds the screen on a 200
     * code. Any other code, a null response or body, or a request error shows a toast and closes
     * the activity.
     */
    private void loadGameData() {
        Bundle b = getIntent().getBundleExtra("bundle");
        // A missing bundle sends id 0.
        int id = b != null ? b.getInt("id") : 0;
        // The request is tagged with this activity so OkGo can address it by tag, and
        // ContextJsonConverter parses the JSON body into a GameBean.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", id)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response != null && response.body() != null) {
                            gameBean = response.body();
                            if (gameBean.getCode() == 200) {
                                // A new list is made on every successful load, including a
                                // restart, which clears the record of matched options.
                                list = new ArrayList<>();
                                // The guide image covers the screen first and is hidden by the
                                // first center press.
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.bj), gameBean.getData().getHrefPrefix() + gameBean.getData().getBgImages());
                                //步骤1规则图
                                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.rule1AltTwoImageUrl);
                                //步骤2
                                refreshStage();
                                //播放首页音乐
                                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                                //延迟首页语音读题
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The home voice plays 1.5 s after loading only if the
                                        // guide is still up; if the player has already dismissed
                                        // it, the voice would otherwise play over the game.
                                        if (!guideShown) return;
                                        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                                    }
                                }, 1500);
                                // Focus starts on the first option so the center key has a focused
                                // view to judge.
                                findCachedView(R.id.zck3_4_xz1).requestFocus();
                                //设置监听
                                findCachedView(R.id.guize_pic).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        // The rule button switches between its focused and normal
                                        // rule image as focus enters and leaves.
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.ruleFocus1AltTwoImageUrl);
                                        } else {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize_pic), ServerConfig.rule1AltTwoImageUrl);
                                        }
                                    }
                                });
                                // Each of the sixteen option containers shows the arrow animation
                                // while focused and clears its image when focus leaves. These
                                // listeners differ only in their view id.
                                findCachedView(R.id.zck3_4_xz1).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz1), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz1)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz2).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz2), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz2)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz3).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz3), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz3)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz4).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz4), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz4)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz5).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz5), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz5)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz6).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz6), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz6)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz7).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz7), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz7)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz8).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz8), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz8)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz9).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz9), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz9)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz10).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz10), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz10)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz11).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz11), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz11)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz12).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz12), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz12)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz13).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz13), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz13)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz14).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz14), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz14)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz15).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz15), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz15)).setImageBitmap(null);
                                        }
                                    }
                                });
                                findCachedView(R.id.zck3_4_xz16).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            ImageLoader.loadGif((ImageView) findCachedView(R.id.zck3_4_xz16), ServerConfig.zckArrowsImageUrl);
                                        } else {
                                            ((ImageView) findCachedView(R.id.zck3_4_xz16)).setImageBitmap(null);
                                        }
                                    }
                                });
                            } else {
                                // Non-200 code: the server's message is shown and the activity
                                // closes.
                                ToastUtils.showMessage(gameBean.getMessage());
                                finish();
                            }
                        } else {
                            // Null response or body.
                            ToastUtils.showServerError(1);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<GameBean> response) {
                        // Request failure.
                        ToastUtils.showServerError(2);
                        finish();
                    }
                });
    }

    /**
     * Redraws the four stage slots at the top. All four first get the blurred image of items 0, 1,
     * 3 and 5. Then the slot for the current stage gets that item's focus image and the finger
     * marker. Example: at stage 3, ii is 3, so slot pic3 shows item 3's focus image with the
     * finger, and slots 1, 2 and 4 stay blurred.
     */
    private void refreshStage() {
        // The default of 5 keeps any stage value outside 1 to 3 on the last target, the same as
        // stage 4.
        int ii = 5;
        //按步骤选择数据
        switch (stage) {
            case 1:
                ii = 0;
                break;
            case 2:
                ii = 1;
                break;
            case 3:
                ii = 3;
                break;
            case 4:
                ii = 5;
                break;
        }
        //刷新顶层
        ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getImageBlur());
        // Slots 1 to 4 take items 0, 1, 3 and 5, the same indexes the stage switch selects, so
        // slot n belongs to stage n.
        ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getImageBlur());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(3).getImageBlur());
        ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(5).getImageBlur());
        //隐藏手指
        ((ImageView) findCachedView(R.id.zck2_3_pic1_shouzhi)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.zck2_3_pic2_shouzhi)).setImageBitmap(null);
        ((ImageView) findCachedView(R.id.zck2_3_pic3_shouzhi)).setImageBitmap(null);
        // The default branch covers stage 4 and any other value, matching ii's default of 5.
        switch (stage) {
            case 1:
                //刷新图片
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic1), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(ii).getImageFocus());
                //刷新手指指向
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic1_shouzhi), ServerConfig.zckFingerImageUrl);
                break;
            case 2:
                //刷新图片
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic2), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(ii).getImageFocus());
                //刷新手指指向
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic2_shouzhi), ServerConfig.zckFingerImageUrl);
                break;
            case 3:
                //刷新图片
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic3), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(ii).getImageFocus());
                //刷新手指指向
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic3_shouzhi), ServerConfig.zckFingerImageUrl);
                break;
            default:
                //刷新图片
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic4), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(ii).getImageFocus());
                //刷新手指指向
                ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_pic4_shouzhi), ServerConfig.zckFingerImageUrl);
                break;
        }
    }

    /**
     * Judges the view that holds window focus. Option containers 1 to 16 pass index 0 to 15 and
     * their inner image view to checkChoice. The rule button shows the guide and its voice again.
     * It is called only from onKeyDown, after answerReady has been cleared.
     */
    private void handleFocusSelect() {
        View focusView = getWindow().getDecorView().findFocus();
        switch (focusView.getId()) {
            case R.id.zck3_4_xz1:
                checkChoice(0, (ImageView) findCachedView(R.id.zck3_4_xz1_img));
                break;
            case R.id.zck3_4_xz2:
                checkChoice(1, (ImageView) findCachedView(R.id.zck3_4_xz2_img));
                break;
            case R.id.zck3_4_xz3:
                checkChoice(2, (ImageView) findCachedView(R.id.zck3_4_xz3_img));
                break;
            case R.id.zck3_4_xz4:
                checkChoice(3, (ImageView) findCachedView(R.id.zck3_4_xz4_img));
                break;
            case R.id.zck3_4_xz5:
                checkChoice(4, (ImageView) findCachedView(R.id.zck3_4_xz5_img));
                break;
            case R.id.zck3_4_xz6:
                checkChoice(5, (ImageView) findCachedView(R.id.zck3_4_xz6_img));
                break;
            case R.id.zck3_4_xz7:
                checkChoice(6, (ImageView) findCachedView(R.id.zck3_4_xz7_img));
                break;
            case R.id.zck3_4_xz8:
                checkChoice(7, (ImageView) findCachedView(R.id.zck3_4_xz8_img));
                break;
            case R.id.zck3_4_xz9:
                checkChoice(8, (ImageView) findCachedView(R.id.zck3_4_xz9_img));
                break;
            case R.id.zck3_4_xz10:
                checkChoice(9, (ImageView) findCachedView(R.id.zck3_4_xz10_img));
                break;
            case R.id.zck3_4_xz11:
                checkChoice(10, (ImageView) findCachedView(R.id.zck3_4_xz11_img));
                break;
            case R.id.zck3_4_xz12:
                checkChoice(11, (ImageView) findCachedView(R.id.zck3_4_xz12_img));
                break;
            case R.id.zck3_4_xz13:
                checkChoice(12, (ImageView) findCachedView(R.id.zck3_4_xz13_img));
                break;
            case R.id.zck3_4_xz14:
                checkChoice(13, (ImageView) findCachedView(R.id.zck3_4_xz14_img));
                break;
            case R.id.zck3_4_xz15:
                checkChoice(14, (ImageView) findCachedView(R.id.zck3_4_xz15_img));
                break;
            case R.id.zck3_4_xz16:
                checkChoice(15, (ImageView) findCachedView(R.id.zck3_4_xz16_img));
                break;
            case R.id.guize_pic:
                // answerReady stays false here, so the next center press goes through the guide
                // branch, which hides the guide and reopens input.
                guideShown = true;
                ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                break;
        }
    }

    /**
     * 判断是否为正确选择
     *
     * @param i index
     * @param v 选项图片
     */
    private void checkChoice(int i, ImageView v) {
        // An option that is already matched reopens input with no penalty and no feedback.
        if (list.contains(i)) {
            answerReady = true;
            return;
        }
        // This must match the stage mapping in refreshStage, so change both together.
        int ii = 5;
        switch (stage) {
            case 1:
                ii = 0;
                break;
            case 2:
                ii = 1;
                break;
            case 3:
                ii = 3;
                break;
            case 4:
                ii = 5;
                break;
        }
        // The seq values are compared as strings through toString, so both must be non-null, and
        // imagesList must hold at least sixteen entries for the last option. Example: at stage 2
        // the target is item 1, and picking option 7 is correct when item 7's seq string equals
        // item 1's.
        if (gameBean.getData().getImagesList().get(ii).getSeq().toString().equals(gameBean.getData().getImagesList().get(i).getSeq().toString())) {
            // The revealed image fades in over 1 s and stays on the option.
            ImageLoader.loadGif(v, gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(i).getImageShow());
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            v.startAnimation(animation);
            // Recording the index here makes a later pick of the same option hit the early return
            // above.
            list.add(i);
            onAnswerCorrect();
        } else {
            onAnswerWrong();
        }
    }

    /**
     * Waits 1 s and plays the correct voice, then acts on progress. The last answer ends the game,
     * a fourth answer in an earlier stage advances after another second, and any other answer
     * moves round on. Trace: a correct answer at stage 1, round 4 plays the voice and shows the
     * success icon at +1 s; at +2 s it clears the icon, sets stage 2 and round 1, targets item 1,
     * and reopens input.
     */
    private void onAnswerCorrect() {
        //延迟播放答对语音并显示结果
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());//答对，在显示图片的同时播放正确语音
                //显示正确图标
                if (stage == 4 && round == 4) {
                    // answerReady stays false on this path, so presses are dropped until gameOver
                    // is set, and then the center key only finishes.
                    ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_succ), ServerConfig.zckSuccessFocusImageUrl);
                    //显示完图片之后就显示游戏结束
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (timer != null) {
                                timer.cancel();
                            }
                            // With gameOver set, the next center press closes the activity.
                            gameOver = true;
                            // The guide view is reused for the end screen, alongside the score
                            // text.
                            ImageLoader.loadGif((ImageView) findCachedView(R.id.guize), gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
                            ((TextView) findCachedView(R.id.fenshu)).setText(String.valueOf(score));
                            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
                        }
                    }, 1000);
                } else {
                    // Input reopens 1 s after a correct choice, or once the next stage has
                    // started when the stage is about to change.
                    // round counts the correct answers of the current stage from 1 to 4. The
                    // fourth one moves on to the next stage.
                    if (round != 4) {
                        // The next round keeps the same target.
                        answerReady = true;
                        ++round;
                    } else {
                        //显示正确图标
                        ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_succ), ServerConfig.zckSuccessFocusImageUrl);
                        //显示完图片之后就进入下一关
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ImageView) findCachedView(R.id.zck2_3_succ)).setImageBitmap(null);
                                ++stage;
                                round = 1;
                                // After stage goes up, refreshStage moves the focus image and
                                // finger to the new slot before input reopens.
                                refreshStage();
                                answerReady = true;
                            }
                        }, 1000);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Shows the error icon and plays the error voice, then clears the icon and reopens input after
     * 1 s; stage and round stay unchanged. Example: 65 becomes 60, and after that the score stays
     * at 60, so eight wrong answers from 100 reach the floor.
     */
    private void onAnswerWrong() {
        if (score > 60) {
            score -= 5;
        }//做错题扣除5分
        ImageLoader.loadGif((ImageView) findCachedView(R.id.zck2_3_succ), ServerConfig.zckErrorFocusImageUrl);
        playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageView) findCachedView(R.id.zck2_3_succ)).setImageBitmap(null);
                answerReady = true;
            }
        }, 1000);
    }

    /**
     * Acts only on the center key, and every path returns the superclass result, so other keys
     * keep their default handling, such as D-pad focus moves. The checks run in order: game over,
     * restart, guide, data loaded, then the answerReady gate.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (gameOver) {
                finish();
                return super.onKeyDown(keyCode, event);
            }
            // Restart resets stage and the guide flags and reloads; loadGameData then builds a new
            // list.
            if (needRestart) {
                needRestart = false;
                retryPending = false;
                guideShown = true;
                firstGuide = true;
                stage = 1;
                loadGameData();
                return super.onKeyDown(keyCode, event);
            }
            // The first press after loading, or after the rule button, only hides the guide, stops
            // the current audio through mediaPlayer, focuses option 1 and reopens input. It does
            // not count as an answer.
            if (guideShown) {
                if (firstGuide) {
                    firstGuide = false;
                }
                findCachedView(R.id.zck3_4_xz1).requestFocus();
                answerReady = true;
                guideShown = false;
                ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
                mediaPlayer.stop();
                return super.onKeyDown(keyCode, event);
            }
            ((ImageView) findCachedView(R.id.guize)).setImageBitmap(null);
            // A null list means the data has not arrived yet, so the press is ignored.
            if (list == null) {
                return super.onKeyDown(keyCode, event);
            }
            // Clearing the flag before judging drops further presses until a result callback sets
            // it again.
            if (answerReady) {
                answerReady = false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
            handleFocusSelect();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Caches findViewById results by id in a lazily created map, so repeated lookups from
     * listeners and callbacks skip the view-tree search. A null result is stored but still fails
     * the null check, so it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (mHashMap == null) mHashMap = new HashMap<>();
        Integer key = id;
        View view = (View) mHashMap.get(key);
        if (view == null) {
            view = findViewById(id);
            mHashMap.put(key, view);
        }
        return view;
    }

    /**
     * Maps an Integer view id to its View; it is created on the first call to findCachedView.
     */
    private HashMap mHashMap;

}
