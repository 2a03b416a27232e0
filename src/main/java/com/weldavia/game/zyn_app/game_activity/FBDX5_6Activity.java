/*
 * Runs a remote-control picture-matching game: it loads a GameBean from the server using the id in
 * the launching intent's "bundle" extra, then for each of four groups the player must pick the
 * group's two correct pictures from four shuffled options. The image list is read by fixed
 * position: entries 0–7 are the answer pairs (two per group) and entries 8–11 are the four group
 * panels, so the list must hold at least 12 entries. The centre key goes through onKeyDown to
 * handleCenterPress, which opens a group with showGroup or judges a pick with checkAnswer;
 * checkAnswer then posts showWrongFeedback or showCorrectFeedback after a delay. The flags
 * finished, restarting, introPlaying and canPick decide what each press does. The score starts at
 * 100 and drops on wrong picks. Once all four done flags are set, the score is submitted and
 * shown.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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

public class FBDX5_6Activity extends BaseGameActivity {

    /**
     * Container for the four group panels; showGroup hides it to show the option screen, and
     * showCorrectFeedback shows it again when a group is completed.
     */
    @BindView(R.id.fbdx4_5_cl)
    ConstraintLayout fbdx45Cl;
    /**
     * Focusable selectors over the four panels. When one gains focus it loads the focus image of
     * entry 8, 9, 10 or 11, and when it loses focus that image is cleared. A centre press on one
     * opens group 1–4.
     */
    @BindView(R.id.fbdx4_5_chun_xz)
    ImageView fbdx45ChunXz;
    @BindView(R.id.fbdx4_5_xia_xz)
    ImageView fbdx45XiaXz;
    @BindView(R.id.fbdx4_5_qiu_xz)
    ImageView fbdx45QiuXz;
    @BindView(R.id.fbdx4_5_dong_xz)
    ImageView fbdx45DongXz;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    /**
     * Rule button. Focus swaps it between the rule image and the rule focus image, and a centre
     * press on it returns to the intro screen.
     */
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    /**
     * Background of the option screen, taken from the first entry of the current group's pair
     * (entry 0, 2, 4 or 6).
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.fbdx4_5_iv)
    ImageView fbdx45iv;
    /**
     * Panel images for the completed groups, filled with getImageShow of entries 8–11 once a
     * group's two answers are found.
     */
    @BindView(R.id.fbdx4_5_chun)
    ImageView fbdx45Chun;
    @BindView(R.id.fbdx4_5_xia)
    ImageView fbdx45Xia;
    @BindView(R.id.fbdx4_5_qiu)
    ImageView fbdx45Qiu;
    @BindView(R.id.fbdx4_5_dong)
    ImageView fbdx45Dong;
    /**
     * Focusable option frames. handleCenterPress maps frames 1–4 to shuffledImages positions 0–3,
     * so frame order and list order must stay aligned.
     */
    @BindView(R.id.fbdx2_3_pic1_xz)
    ImageView fbdx23Pic1Xz;
    @BindView(R.id.fbdx2_3_pic2_xz)
    ImageView fbdx23Pic2Xz;
    @BindView(R.id.fbdx2_3_pic3_xz)
    ImageView fbdx23Pic3Xz;
    @BindView(R.id.fbdx2_3_pic4_xz)
    ImageView fbdx23Pic4Xz;
    /**
     * Eight blurred-picture views. Group n uses views 2n-1 and 2n (group 3 uses pic5 and pic6),
     * and only those two are made visible by showGroup.
     */
    @BindView(R.id.fbdx2_3pic1)
    ImageView fbdx23pic1;
    @BindView(R.id.fbdx2_3pic2)
    ImageView fbdx23pic2;
    @BindView(R.id.fbdx2_3pic3)
    ImageView fbdx23pic3;
    @BindView(R.id.fbdx2_3pic4)
    ImageView fbdx23pic4;
    @BindView(R.id.fbdx2_3_pic5)
    ImageView fbdx23pic5;
    @BindView(R.id.fbdx2_3_pic6)
    ImageView fbdx23pic6;
    @BindView(R.id.fbdx2_3_pic7)
    ImageView fbdx23pic7;
    @BindView(R.id.fbdx2_3_pic8)
    ImageView fbdx23pic8;
    /**
     * Option pictures drawn inside the four frames, loaded from shuffledImages after shuffling.
     */
    @BindView(R.id.fbdx2_3_pic1_xz_iv)
    ImageView fbdx23Pic1XzIv;
    @BindView(R.id.fbdx2_3_pic2_xz_iv)
    ImageView fbdx23Pic2XzIv;
    @BindView(R.id.fbdx2_3_pic3_xz_iv)
    ImageView fbdx23Pic3XzIv;
    @BindView(R.id.fbdx2_3_pic4_xz_iv)
    ImageView fbdx23Pic4XzIv;
    /**
     * Shared feedback view for both right and wrong picks; each feedback path clears it after one
     * second.
     */
    @BindView(R.id.fbdx2_3_succ)
    ImageView fbdx23Succ;
    /**
     * Shows the final score once all four groups are done.
     */
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;


    /**
     * Stays null until onSuccess receives code 200. Every pick path reads it without a check, so
     * only the intro branch of onKeyDown guards against a press that comes before loading.
     */
    private GameBean gameData;
    /**
     * Group 1–4. Every index lookup maps it through nested ternaries: 1 gives entries 0/1, 2 gives
     * 2/3, 3 gives 4/5, and any other value gives 6/7.
     */
    private int currentGroup = 1;
    private int lastGroup = 1;
    /**
     * Once set, the next centre press closes the activity.
     */
    private boolean finished = false; // 游戏完成
    private boolean restarting = false; // 等待再玩一次
    /**
     * Makes the totalAnswer reset and resetTimer call happen only on the first exit from the intro
     * screen, not on later returns from the rule button.
     */
    private boolean firstRound = true; 
    /**
     * True while the intro screen is up. It routes the next centre press to the intro branch and
     * lets the delayed home voice play only if the player has not started yet.
     */
    private boolean introPlaying = true;
    /**
     * Gate for the play branch. onKeyDown clears it before each pick, and showGroup or the
     * one-second feedback runnables set it back. Presses made while feedback is running are
     * therefore ignored.
     */
    private boolean canPick = true;
    private List<Integer> pickedIds;
    /**
     * showCorrectFeedback cancels and clears this timer when it is set.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts at 100, loses 5 per wrong pick while above 60, and is submitted when the game ends.
     */
    private int score = 100;
    // 四季图片是否完成
    private boolean chunDone = false; // 春
    private boolean xiaDone = false; // 夏
    private boolean qiuDone = false; // 秋
    private boolean dongDone = false; // 冬
    // 当前组打乱后的四张选项图片
    List<GameBean.GameData.GameImage> shuffledImages = new ArrayList<>();
    /**
     * Ids of correct pictures already picked in the current group. showGroup resets it,
     * checkAnswer rejects repeats, and a size of 2 marks the group complete.
     */
    List<Integer> clickedIds = new ArrayList<>();
    private List<Integer> history = new ArrayList<>();

    /**
     * Taken on the UI thread in onCreate and used only from UI-thread callbacks, which matches
     * ThreadLocalRandom's per-thread use.
     */
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fbdx4_5);
        // Views must be bound before loadGameData, because its callbacks load images into them and
        // register listeners on them.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        pickedIds = new ArrayList<>();
        loadGameData();
    }

    /**
     * Requests the game definition and, on success, loads every static image and registers all
     * focus listeners. The request is tagged with this activity. The restart branch of onKeyDown
     * calls it again, and the listeners are then registered again.
     */
    private void loadGameData() {

        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        //请求成功执行
                        if (response.body() != null) {
                            // Only code 200 counts as success. Any other code shows the server
                            // message and closes the activity; a null body shows server error 1
                            // and a network failure shows error 2, and both of those also close
                            // it.
                            if (response.body().getCode() == 200) {
                                // 赋值所有数据
                                gameData = response.body();
                                // 加载动画背景
                                ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                                // 加载动画规则
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                               // 加载背景图片
                                ImageLoader.loadGif(fbdx45iv, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                                /**
                                 * 初始化完成图片，因为第一次焦点在图片上
                                 */
                                ImageLoader.loadGif(fbdx45ChunXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(8).getImageFocus());
                                // 初始化四个选项的背景框
                                ImageLoader.loadGif(fbdx23Pic1Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                ImageLoader.loadGif(fbdx23Pic2Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                ImageLoader.loadGif(fbdx23Pic3Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                ImageLoader.loadGif(fbdx23Pic4Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                // 选项焦点变化时切换背景框
                                fbdx23Pic1Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx23Pic1Xz, ServerConfig.fbsjxnsFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(fbdx23Pic1Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                        }

                                    }
                                });
                                fbdx23Pic2Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx23Pic2Xz, ServerConfig.fbsjxnsFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(fbdx23Pic2Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                        }
                                    }
                                });
                                fbdx23Pic3Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx23Pic3Xz, ServerConfig.fbsjxnsFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(fbdx23Pic3Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                        }
                                    }
                                });
                                fbdx23Pic4Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx23Pic4Xz, ServerConfig.fbsjxnsFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(fbdx23Pic4Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                                        }
                                    }
                                });
                                // 播放背景音乐
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                                // 1.5秒后仍在介绍页则播放首页语音
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!introPlaying)
                                            return;

                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                                    }
                                }, 1500);

                                // 键盘焦点事件
                                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocusImageUrl);
                                        } else {
                                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                        }
                                    }
                                });
                                fbdx45ChunXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            // Each selector reads its own entry, 8 to 11 in order.
                                            // Losing focus clears the image, so only the focused
                                            // selector shows one.
                                            ImageLoader.loadGif(fbdx45ChunXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(8).getImageFocus());
                                        } else {
                                            fbdx45ChunXz.setImageBitmap(null);
                                        }
                                    }
                                });
                                fbdx45XiaXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx45XiaXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(9).getImageFocus());
                                        } else {
                                            fbdx45XiaXz.setImageBitmap(null);
                                        }
                                    }
                                });
                                fbdx45QiuXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx45QiuXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(10).getImageFocus());
                                        } else {
                                            fbdx45QiuXz.setImageBitmap(null);
                                        }
                                    }
                                });
                                fbdx45DongXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean b) {
                                        if (b) {
                                            ImageLoader.loadGif(fbdx45DongXz, gameData.getData().getHrefPrefix()
                                                    + gameData.getData().getImagesList().get(11).getImageFocus());
                                        } else {
                                            fbdx45DongXz.setImageBitmap(null);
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
     * Builds the option screen for a group. canPick is set first, so even the early return for a
     * completed group leaves picks enabled.
     */
    private void showGroup(int group) {
        canPick = true;
        if ((group == 1 && chunDone) ||
                (group == 2 && xiaDone) ||
                (group == 3 && qiuDone) ||
                (group == 4 && dongDone))
            return;
        // Starts a fresh picked list, so answers from another group never count toward this one.
        clickedIds = new ArrayList<>();
        // 正确的答案，第一张图片
        // 正确答案，第二张图片
        int correctId1 = 0;
        int correctId2 = 1;
        // 随机干扰图片
        int picId1 = 0;
        int picId2 = 0;
        this.currentGroup = group;
        // Hiding the panel container reveals the option screen, and focus moves to the first frame
        // so a press always lands on an option.
        fbdx45Cl.setVisibility(View.GONE);
        fbdx23Pic1Xz.requestFocus();
        // 加载背景GIF
        ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(
                currentGroup == 1 ? 0 : currentGroup == 2 ? 2 : currentGroup == 3 ? 4 : 6).getBgImage());
        // 隐藏八个高亮显示按钮
        this.fbdx23pic1.setVisibility(View.GONE);
        this.fbdx23pic2.setVisibility(View.GONE);
        this.fbdx23pic3.setVisibility(View.GONE);
        this.fbdx23pic4.setVisibility(View.GONE);
        this.fbdx23pic5.setVisibility(View.GONE);
        this.fbdx23pic6.setVisibility(View.GONE);
        this.fbdx23pic7.setVisibility(View.GONE);
        this.fbdx23pic8.setVisibility(View.GONE);
        // 根据当前组显示对应的两张模糊图片
        switch (currentGroup) {
            case 1:
                fbdx23pic1.setVisibility(View.VISIBLE);
                fbdx23pic2.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic1,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(0).getImageBlur());
                ImageLoader.loadGif(fbdx23pic2,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(1).getImageBlur());
                correctId1 = 0;
                correctId2 = 1;
                break;
            case 2:
                fbdx23pic3.setVisibility(View.VISIBLE);
                fbdx23pic4.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic3,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(2).getImageBlur());
                ImageLoader.loadGif(fbdx23pic4,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(3).getImageBlur());
                correctId1 = 2;
                correctId2 = 3;
                break;
            case 3:
                fbdx23pic5.setVisibility(View.VISIBLE);
                fbdx23pic6.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic5,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(4).getImageBlur());
                ImageLoader.loadGif(fbdx23pic6,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(5).getImageBlur());
                correctId1 = 4;
                correctId2 = 5;
                break;
            case 4:
                fbdx23pic7.setVisibility(View.VISIBLE);
                fbdx23pic8.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic7,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(6).getImageBlur());
                ImageLoader.loadGif(fbdx23pic8,
                        gameData.getData().getHrefPrefix() +
                                gameData.getData().getImagesList().get(7).getImageBlur());
                correctId1 = 6;
                correctId2 = 7;
                break;
            default:
                correctId1 = 0;
                correctId2 = 0;
                break;
        }
        shuffledImages = new ArrayList<>();
        // 产生两个随机值
        do {
            // nextInt(0, 8) draws from 0–7 with the upper bound excluded. The first distractor
            // skips the correct pair, which leaves six candidates, so the loop ends.
            picId1 = random.nextInt(0, 8);
        } while (picId1 == correctId1 || picId1 == correctId2);
        do {
            // The second distractor must also differ from the first. For group 1 with picId1 = 5,
            // it comes from {2, 3, 4, 6, 7}.
            picId2 = random.nextInt(0, 8);
        } while (picId2 == correctId1 || picId2 == correctId2 || picId2 == picId1);
        // 两张正确答案和两张干扰图片
        shuffledImages.add(gameData.getData().getImagesList().get(correctId1));
        shuffledImages.add(gameData.getData().getImagesList().get(correctId2));
        shuffledImages.add(gameData.getData().getImagesList().get(picId1));
        shuffledImages.add(gameData.getData().getImagesList().get(picId2));
        // 打乱后加载到四个选项
        Collections.shuffle(shuffledImages);
        ImageLoader.loadGif(fbdx23Pic1XzIv, gameData.getData().getHrefPrefix() +
                shuffledImages.get(0).getImage());
        ImageLoader.loadGif(fbdx23Pic2XzIv, gameData.getData().getHrefPrefix() +
                shuffledImages.get(1).getImage());
        ImageLoader.loadGif(fbdx23Pic3XzIv, gameData.getData().getHrefPrefix() +
                shuffledImages.get(2).getImage());
        ImageLoader.loadGif(fbdx23Pic4XzIv, gameData.getData().getHrefPrefix() +
                shuffledImages.get(3).getImage());
    }

    /**
     * 根据图片ID值来判断是否正确
     *
     * @param imageId
     */
    private void checkAnswer(final int imageId) {

        // Counted on every pick, including wrong ones and repeats.
        totalAnswer++;
        // 点击的ID，是否存在当前分组正确答案中
        if (imageId != gameData.getData().getImagesList().get(currentGroup == 1 ? 0 :
                currentGroup == 2 ? 2 : currentGroup == 3 ? 4 : 6).getId() &&
                imageId != gameData.getData().getImagesList().get(currentGroup == 1 ? 1 :
                        currentGroup == 2 ? 3 : currentGroup == 3 ? 5 : 7).getId()) {
            showWrongFeedback();
            return;
        }
        // 已选过的正确答案再次选择按错误处理
        if (clickedIds.contains(imageId)) {
            showWrongFeedback();
            return;
        }
        // Decides which half of the pair was found. For group 3, entry 4 reveals pic5 and entry 5
        // reveals pic6 with that entry's focus image.
        if (imageId == gameData.getData().getImagesList().get(currentGroup == 1 ? 0 :
                currentGroup == 2 ? 2 : currentGroup == 3 ? 4 : 6).getId()) {
            // 图片换成正确答案的全局图片
            ImageLoader.loadGif(currentGroup == 1 ? fbdx23pic1 :
                    currentGroup == 2 ? fbdx23pic3 :
                    currentGroup == 3 ? fbdx23pic5 : fbdx23pic7,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentGroup == 1 ? 0 :
                            currentGroup == 2 ? 2 : currentGroup == 3 ? 4 : 6).getImageFocus());
            // 延迟1秒隐藏图片
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                // The runnable reads currentGroup when it runs. The group cannot change in the
                // meantime, because canPick stays false until the feedback finishes.
                public void run() {
                    // 隐藏图片
                    ImageView imageView = currentGroup == 1 ? fbdx23pic1 :
                            currentGroup == 2 ? fbdx23pic3 :
                                    currentGroup == 3 ? fbdx23pic5 : fbdx23pic7;
                    imageView.setImageBitmap(null);
                    showCorrectFeedback();
                }
            }, 1000);
        } else {
            ImageLoader.loadGif(currentGroup == 1 ? fbdx23pic2 :
                    currentGroup == 2 ? fbdx23pic4 :
                            currentGroup == 3 ? fbdx23pic6 : fbdx23pic8,
                    gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentGroup == 1 ? 1 :
                            currentGroup == 2 ? 3 : currentGroup == 3 ? 5 : 7).getImageFocus());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    // 隐藏图片
                    ImageView imageView = currentGroup == 1 ? fbdx23pic2 :
                            currentGroup == 2 ? fbdx23pic4 :
                                    currentGroup == 3 ? fbdx23pic6 : fbdx23pic8;
                    imageView.setImageBitmap(null);
                    showCorrectFeedback();
                }
            }, 1000);
        }
        // 正确答案加入集合中
        clickedIds.add(imageId);
    }

    // 正确提示
    private void showCorrectFeedback() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        // 加载正确提示
        ImageLoader.loadGif(fbdx23Succ, ServerConfig.fbsjxnsSuccessFocusImageUrl);
        // 1秒后隐藏提示
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                fbdx23Succ.setImageBitmap(null);
                canPick = true;
                // 两个正确答案都已选中，当前季节完成
                if (clickedIds.size() == 2) {
                    switch (currentGroup) {
                        case 1:
                            ImageLoader.loadGif(fbdx45Chun, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getImagesList().get(8).getImageShow());
                            chunDone = true;
                            break;
                        case 2:
                            ImageLoader.loadGif(fbdx45Xia, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getImagesList().get(9).getImageShow());
                            xiaDone = true;
                            break;
                        case 3:
                            ImageLoader.loadGif(fbdx45Qiu, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getImagesList().get(10).getImageShow());
                            qiuDone = true;
                            break;
                        case 4:
                            ImageLoader.loadGif(fbdx45Dong, gameData.getData().getHrefPrefix()
                                    + gameData.getData().getImagesList().get(11).getImageShow());
                            dongDone = true;
                            break;
                    }
                    fbdx45Cl.setVisibility(View.VISIBLE);
                    fbdx45ChunXz.requestFocus();
                }
                // 判断是否四幅图片都已经结束，显示游戏完成页
                if (chunDone && xiaDone && qiuDone && dongDone) {
                    // Setting finished makes the next centre press close the activity instead of
                    // acting on the game.
                    finished = true;
                    submitGameResult(score);
                    // 更换介绍页
                    ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix()
                            + gameData.getData().getImagesFocus());
                    // 显示分数
                    lhpt23Tv.setText("" + score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                }
            }
        }, 1000);
    }
    // 错误提示，每次扣5分，最低60分
    private void showWrongFeedback() {
        if (score > 60) {
            score -= 5;
        }
        // 错误提示
        ImageLoader.loadGif(fbdx23Succ, ServerConfig.fbsjxnsErrorFocusImageUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        // 1秒后隐藏提示
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                fbdx23Succ.setImageBitmap(null);
                canPick = true;
            }
        }, 1000);
    }

    /**
     * 按了中间键时根据当前焦点触发的事件
     */
    private void handleCenterPress() {
        View focusedView = getWindow().getDecorView().findFocus();
        if (focusedView.getId() == R.id.sdwdj_4_5_gz_pic) {
            // Returning to the intro routes the next centre press through the intro branch of
            // onKeyDown, which hands focus back to the first selector.
            introPlaying = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            // 播放首页语音
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
            return;
        }
        GameBean.GameData.GameImage answer = null;
        // The frame's position in shuffledImages matches the order in which showGroup loaded the
        // pictures.
        switch (focusedView.getId()) {
          case R.id.fbdx2_3_pic1_xz:
            answer = shuffledImages.get(0);
            break;
          case R.id.fbdx2_3_pic2_xz:
            answer = shuffledImages.get(1);
            break;
          case R.id.fbdx2_3_pic3_xz:
            answer = shuffledImages.get(2);
            break;
          case R.id.fbdx2_3_pic4_xz:
            answer = shuffledImages.get(3);
            break;
          case R.id.fbdx4_5_chun_xz:
            showGroup(1);
            return;
          case R.id.fbdx4_5_xia_xz:
            showGroup(2);
            return;
          case R.id.fbdx4_5_qiu_xz:
            showGroup(3);
            return;
          case R.id.fbdx4_5_dong_xz:
            showGroup(4);
            return;
          default:
            return;
      }
        // checkAnswer receives the picked image's id, not its list position.
        checkAnswer(answer.getId());
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (finished) {
                    finish();
                } else if (restarting) {
                    restarting = false;
                    introPlaying = true;
                    currentGroup = 1;
                    loadGameData();
                } else if (introPlaying) {
                    // On the intro screen a press does nothing until the server data has arrived,
                    // which keeps the pick paths from reading a null gameData.
                    if (gameData == null) {
                        break;
                    }
                    fbdx45ChunXz.requestFocus();
                    // Only the first intro exit resets totalAnswer and calls resetTimer. Returning
                    // through the rule button does neither.
                    if (firstRound) {
                        totalAnswer = 0;
                        resetTimer();
                        firstRound = false;
                    }
                    canPick = true;
                    introPlaying = false;
                    // Clearing the intro image reveals the panel screen, and stopping mediaPlayer
                    // silences the intro audio.
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();

                } else {
                    sdwdj45Gz.setImageBitmap(null);
                    // canPick is cleared before acting, so a second press during the delayed
                    // feedback is ignored instead of judging twice.
                    if (canPick) {
                        canPick = false;
                        handleCenterPress();
                    }
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }


}
