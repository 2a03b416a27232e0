/*
 * Runs a three-round picture addition exercise. Each round shows two rows of the same animated
 * image, whose counts add up to between 2 and 5, and three answer panels, exactly one of which
 * holds that sum. initViews fetches the level data, draws the first round and plays the intro
 * audio behind a full-screen overlay; onContentClicked then handles overlay dismissal, rule replay
 * and answer taps. The fields introPlaying, inputReady, round, correctSlot, score and completed
 * are shared between those click branches, the delayed Handler callbacks and createContentView,
 * with inputReady holding off taps while a feedback animation is pending. A correct tap in the
 * third round brings back the overlay as a closing screen and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

public class SZJJ2_3Activity extends BaseGameV2Activity {
    @BindView(R.id.bj)
    ImageView ssjj23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.ssjj_2_3_ll1)
    LinearLayout ssjj23Ll1;
    @BindView(R.id.ssjj_2_3_ll2)
    LinearLayout ssjj23Ll2;
    @BindView(R.id.ssjj_2_3_ll4)
    LinearLayout ssjj23Ll4;
    @BindView(R.id.ssjj_2_3_ll3)
    LinearLayout ssjj23Ll3;
    @BindView(R.id.ssjj_2_3_ll5)
    LinearLayout ssjj23Ll5;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssjj_2_3_add)
    ImageView ssjj_2_3_add;
    @BindView(R.id.ssjj_2_3_ll1_img)
    ImageView ssjj_2_3_ll1_img;
    @BindView(R.id.ssjj_2_3_ll2_img)
    ImageView ssjj_2_3_ll2_img;
    @BindView(R.id.ssjj_2_3_ll3_img)
    ImageView ssjj_2_3_ll3_img;
    @BindView(R.id.ssjj_2_3_ll4_img)
    ImageView ssjj_2_3_ll4_img;
    @BindView(R.id.ssjj_2_3_ll5_img)
    ImageView ssjj_2_3_ll5_img;
    @BindView(R.id.ssjj_2_3_ll3_succ)
    ImageView ssjj_2_3_ll3_succ;
    @BindView(R.id.ssjj_2_3_ll3_error)
    ImageView ssjj_2_3_ll3_error;
    @BindView(R.id.ssjj_2_3_ll4_succ)
    ImageView ssjj_2_3_ll4_succ;
    @BindView(R.id.ssjj_2_3_ll4_error)
    ImageView ssjj_2_3_ll4_error;
    @BindView(R.id.ssjj_2_3_ll5_succ)
    ImageView ssjj_2_3_ll5_succ;
    @BindView(R.id.ssjj_2_3_ll5_error)
    ImageView ssjj_2_3_ll5_error;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;

    /**
     * Server response for this level. It stays null until the request succeeds, and the first
     * createContentView call and the click listeners are set up only after onSuccess stores it,
     * because both read it.
     */
    private GameBean levelData;
    /**
     * True while the intro overlay is up. The delayed voiceHome playback in initViews is skipped
     * once a tap on the overlay has cleared it, and the rule button sets it again.
     */
    private boolean introPlaying = true;
    /**
     * Makes only the first overlay dismissal zero the inherited totalAnswer and call resetTimer;
     * dismissals after a rule replay skip that step.
     */
    private boolean firstRun = true;        // 首次介绍未播放完的时候点击
    /**
     * Set once the third round is answered correctly. After that, a tap on the overlay closes the
     * activity instead of dismissing it.
     */
    private boolean completed = false;  // 结束
    /**
     * Which answer panel holds the sum: 1 is ssjj23Ll3, 2 is ssjj23Ll4 and 3 is ssjj23Ll5,
     * matching the three answer branches in onContentClicked.
     */
    private int correctSlot = 0;        // 正确答案所在位置: 1 到 3
    /**
     * Also indexes getImagesList() in createContentView, so the level must supply at least three
     * images for rounds 0, 1 and 2.
     */
    private int round = 0;              // 轮次: 0 ~ 2
    private int spare = 0;
    /**
     * Starts at 100 and loses 5 for each wrong tap only while it is above 60, so the submitted
     * value lies between 60 and 100.
     */
    private int score = 100;

    /**
     * Cleared at the start of every handled tap and set again only when that tap's work is done.
     * This keeps a second tap from acting during the 1000 ms feedback delay.
     */
    private boolean inputReady = true;  // 是否可以点击

    /**
     * Null until onSuccess takes the current thread's generator, which happens before the first
     * createContentView call that draws counts from it.
     */
    private ThreadLocalRandom random;

    /**
     * 创建主体内容
     */
    private void createContentView() {
        // Called once per round, so the previous round's views are removed first; otherwise each
        // round's images would be appended after the old ones. Every image in all five panels is
        // the same GIF, the images-list entry at index round.
        ssjj23Ll1.removeAllViews();
        ssjj23Ll2.removeAllViews();
        ssjj23Ll3.removeAllViews();
        ssjj23Ll4.removeAllViews();
        ssjj23Ll5.removeAllViews();

        // 上栏
        int topCount = random.nextInt(1, 5);
        // 对照栏
        int bottomCount = random.nextInt(1, 6 - topCount);

        /**
         * 上栏
         */
        // 上
        LinearLayout topLinearLayout = new LinearLayout(this);
        topLinearLayout.setOrientation(LinearLayout.HORIZONTAL); // 横向
        topLinearLayout.setGravity(Gravity.CENTER);
        // nextInt's upper bound is exclusive, so topCount is 1 to 4 and bottomCount is 1 to 5 -
        // topCount, keeping the sum between 2 and 5. For example, topCount 3 allows bottomCount 1
        // or 2, giving a sum of 4 or 5.
        for (int i = 0; i < topCount; i++) {
            View v = View.inflate(this, R.layout.item_szjj2_3, null);
            ImageLoader.loadGif(((ImageView) v.findViewById(R.id.item_szjj2_3_pic)), levelData.getData().getHrefPrefix() +
                    levelData.getData().getImagesList().get(round).getImage());
            topLinearLayout.addView(v);
        }
        ssjj23Ll1.addView(topLinearLayout);

        /**
         * 对照栏
         */
        LinearLayout bottomLinearLayout = new LinearLayout(this);
        bottomLinearLayout.setOrientation(LinearLayout.HORIZONTAL); // 横向
        bottomLinearLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < bottomCount; i++) {
            View v = View.inflate(this, R.layout.item_szjj2_3, null);
            ImageLoader.loadGif(((ImageView) v.findViewById(R.id.item_szjj2_3_pic)), levelData.getData().getHrefPrefix() +
                    levelData.getData().getImagesList().get(round).getImage());
            bottomLinearLayout.addView(v);
        }
        ssjj23Ll2.addView(bottomLinearLayout);

        // 3 个答案，正确答案随机放在其中一栏，其它栏的数量随机且互不相同
        correctSlot = random.nextInt(1, 4);
        int firstCount = 0;     // 第5栏的数量
        int secondCount = 0;    // 第4栏的数量
        int thirdCount = 0;     // 第3栏的数量
        // correctSlot is 1 to 3. The sum goes to the chosen panel, and the other two counts are
        // drawn from 2 to 6 so they differ from the sum and from each other.
        switch (correctSlot) {
            case 1:
                thirdCount = topCount + bottomCount;
                // 第4栏与正确答案不同
                secondCount = thirdCount;
                // Seeding the distractor with the correct value forces at least one draw. The loop
                // always ends because 2..6 has five values and at most two are excluded.
                while (secondCount == thirdCount) {
                    secondCount = random.nextInt(2, 7);
                }
                // 第5栏与正确答案、第4栏不同
                firstCount = thirdCount;
                // For example, with a sum of 4 and secondCount 2, draws of 4 or 2 are rejected, so
                // firstCount ends as 3, 5 or 6.
                while (firstCount == thirdCount || firstCount == secondCount) {
                    firstCount = random.nextInt(2, 7);
                }
                break;
            case 2:
                secondCount = topCount + bottomCount;
                // 第3栏与正确答案不同
                thirdCount = secondCount;
                while (thirdCount == secondCount) {
                    thirdCount = random.nextInt(2, 7);
                }
                // 第5栏与第3栏、正确答案不同
                firstCount = secondCount;
                while (firstCount == thirdCount || firstCount == secondCount) {
                    firstCount = random.nextInt(2, 7);
                }
                break;
            // Reached only for correctSlot 3, so ssjj23Ll5 (firstCount) gets the sum.
            default:
                firstCount = topCount + bottomCount;
                // 第3栏与正确答案不同
                thirdCount = firstCount;
                while (thirdCount == firstCount) {
                    thirdCount = random.nextInt(2, 7);
                }
                // 第4栏与第3栏、正确答案不同
                secondCount = firstCount;
                while (secondCount == thirdCount || secondCount == firstCount) {
                    secondCount = random.nextInt(2, 7);
                }
                break;
        }

        /**
         * 第3栏
         */
        LinearLayout layoutOne3 = new LinearLayout(this);
        LinearLayout layoutTwo3 = new LinearLayout(this);

        layoutOne3.setOrientation(LinearLayout.HORIZONTAL); // 横向
        layoutOne3.setGravity(Gravity.CENTER);

        layoutTwo3.setOrientation(LinearLayout.HORIZONTAL); // 横向
        layoutTwo3.setGravity(Gravity.CENTER);
        // A panel with 3 or more images is split over two rows, count / 2 in the first row and the
        // rest in the second. For example, 5 gives 2 then 3 and 4 gives 2 then 2, while 1 or 2
        // images stay on one row.
        for (int i = 0; i < thirdCount; i++) {
            View v = View.inflate(this, R.layout.item_szjj2_3, null);
            ImageLoader.loadGif((ImageView) v.findViewById(R.id.item_szjj2_3_pic), levelData.getData().getHrefPrefix() +
                    levelData.getData().getImagesList().get(round).getImage());

            if (thirdCount < 3 || i < (thirdCount / 2)) {
                layoutOne3.addView(v);
            } else {
                layoutTwo3.addView(v);
            }
        }
        ssjj23Ll3.addView(layoutOne3);
        // The second row is attached only for counts above 2, which are exactly the cases where it
        // received images.
        if (thirdCount > 2) {
            ssjj23Ll3.addView(layoutTwo3);
        }

        /**
         * 第4栏
         */
        LinearLayout layoutOne4 = new LinearLayout(this);
        LinearLayout layoutTwo4 = new LinearLayout(this);

        layoutOne4.setOrientation(LinearLayout.HORIZONTAL); // 横向
        layoutOne4.setGravity(Gravity.CENTER);

        layoutTwo4.setOrientation(LinearLayout.HORIZONTAL); // 横向
        layoutTwo4.setGravity(Gravity.CENTER);
        // Same two-row split as the ssjj23Ll3 panel, applied to secondCount.
        for (int i = 0; i < secondCount; i++) {
            View v = View.inflate(this, R.layout.item_szjj2_3, null);
            ImageLoader.loadGif((ImageView) v.findViewById(R.id.item_szjj2_3_pic), levelData.getData().getHrefPrefix() +
                    levelData.getData().getImagesList().get(round).getImage());

            if (secondCount < 3 || i < (secondCount / 2)) {
                layoutOne4.addView(v);
            } else {
                layoutTwo4.addView(v);
            }
        }
        ssjj23Ll4.addView(layoutOne4);
        if (secondCount > 2) {
            ssjj23Ll4.addView(layoutTwo4);
        }

        /**
         * 第5栏
         */
        LinearLayout layoutOne5 = new LinearLayout(this);
        LinearLayout layoutTwo5 = new LinearLayout(this);

        layoutOne5.setOrientation(LinearLayout.HORIZONTAL); // 横向
        layoutOne5.setGravity(Gravity.CENTER);

        layoutTwo5.setOrientation(LinearLayout.HORIZONTAL); // 横向
        layoutTwo5.setGravity(Gravity.CENTER);
        // Same two-row split again, applied to firstCount for ssjj23Ll5.
        for (int i = 0; i < firstCount; i++) {
            View v = View.inflate(this, R.layout.item_szjj2_3, null);
            ImageLoader.loadGif((ImageView) v.findViewById(R.id.item_szjj2_3_pic), levelData.getData().getHrefPrefix() +
                    levelData.getData().getImagesList().get(round).getImage());

            if (firstCount < 3 || i < (firstCount / 2)) {
                layoutOne5.addView(v);
            } else {
                layoutTwo5.addView(v);
            }
        }
        ssjj23Ll5.addView(layoutOne5);
        if (firstCount > 2) {
            ssjj23Ll5.addView(layoutTwo5);
        }

        // Re-enables taps once the round is drawn. After a correct answer in rounds 0 and 1, this
        // is what ends the lock set in onContentClicked.
        inputReady = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_ssjj2_3;
    }

    @Override
    protected void initViews() {
        // Fills the @BindView fields; it must run before any of them is used below.
        ButterKnife.bind(this);

        // Requests the level by the int "id" stored in the intent's "bundle" extra. The request is
        // tagged with this activity.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", getIntent().getBundleExtra("bundle").getInt("id"))
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {

                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        // A null body shows server error 1 and closes, a non-200 code shows the
                        // server's message and closes, and onError shows error 2 and closes. The
                        // game therefore starts only on a code-200 body.
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                levelData = response.body();

                                // Must be set before createContentView, which draws every count
                                // from it.
                                random = ThreadLocalRandom.current();

                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.szjjBg1ImageUrl);
                                ImageLoader.loadGif(ssjj23Bj, ServerConfig.szjjBg2ImageUrl);
                                ImageLoader.loadGif(bj1, ServerConfig.szjjBg3ImageUrl);

                                ImageLoader.loadGif(ssjj_2_3_add, ServerConfig.szjjPlusFocusImageUrl);

                                // 各种答案的背景
                                ImageLoader.loadGif(ssjj_2_3_ll1_img, ServerConfig.szjjRecom1BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll2_img, ServerConfig.szjjRecom1BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll3_img, ServerConfig.szjjRecom2BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll4_img, ServerConfig.szjjRecom2BgImageUrl);
                                ImageLoader.loadGif(ssjj_2_3_ll5_img, ServerConfig.szjjRecom2BgImageUrl);

                                // Draws the first round, with round still at 0.
                                createContentView();

                                // Listeners are attached only here, after levelData is stored,
                                // because every click branch reads it.
                                sdwdj45Gz.setOnClickListener(SZJJ2_3Activity.this);
                                sdwdj45GzPic.setOnClickListener(SZJJ2_3Activity.this);
                                ssjj23Ll3.setOnClickListener(SZJJ2_3Activity.this);
                                ssjj23Ll4.setOnClickListener(SZJJ2_3Activity.this);
                                ssjj23Ll5.setOnClickListener(SZJJ2_3Activity.this);

                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);

                                // Plays the level voice now and voiceHome 1500 ms later, unless
                                // the overlay has been dismissed in between, which clears
                                // introPlaying.
                                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoice());
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!introPlaying) {
                                            return;
                                        }
                                        playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceHome());
                                    }
                                }, 1500);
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

    @Override
    protected void onContentClicked(View view) {
        // Ignores taps while an earlier one is still being handled.
        if (!inputReady) {
            return;
        }

        // Each branch below must set inputReady back to true, either directly or from a delayed
        // callback.
        inputReady = false;

        switch (view.getId()) {

            // Rule button: shows the intro overlay again, replays voiceHome and frees input at
            // once.
            case R.id.sdwdj_4_5_gz_pic:
                introPlaying = true;

                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.szjjBg1ImageUrl);

                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceHome());

                inputReady = true;
                break;

            case R.id.sdwdj_4_5_gz:
                // The overlay doubles as the closing screen, so once completed is set, tapping it
                // leaves the activity.
                if (completed) {
                    finish();
                } else {
                    if (introPlaying) {
                        // On the very first dismissal only, the inherited totalAnswer is zeroed
                        // and resetTimer is called.
                        if (firstRun) {
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }

                        inputReady = true;
                        introPlaying = false;

                        sdwdj45Gz.setVisibility(View.GONE);

                        // Stops the inherited mediaPlayer so the intro audio ends together with
                        // the overlay.
                        mediaPlayer.stop();
                    }

                }
                break;

            case R.id.ssjj_2_3_ll3:
                // The three answer branches differ only in the panel and the correctSlot value
                // they check. Shuffling and then taking element 0 picks a random praise voice, and
                // this reorders the list returned by getVoiceCorrectList.
                if (correctSlot == 1) {
                    Collections.shuffle(levelData.getData().getVoiceCorrectList());
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceCorrectList().get(0));

                    // Round 2 is the third and last round.
                    if (round == 2) {
                        // 如果是第3轮
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll3_succ, ServerConfig.lhptSuccessFocusGifUrl);

                        // After 1 s, the tick is cleared and the overlay returns with the closing
                        // image and the success voice. completed makes the next overlay tap finish
                        // the activity, and the score is submitted and shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ssjj_2_3_ll3_succ.setImageBitmap(null);

                                inputReady = true;

                                // 播放通关结语
                                sdwdj45Gz.setVisibility(View.VISIBLE);

                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.szjjBg4ImageUrl);
                                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceSuccess());

                                completed = true;

                                submitGameResult(score);

                                lhpt23Tv.setText("本次得分∶" + score);
                            }
                        }, 1000);
                    } else {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll3_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        // After 1 s, the round advances and the panels are redrawn. inputReady
                        // stays false during the delay until createContentView sets it back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                round++;
                                ssjj_2_3_ll3_succ.setImageBitmap(null);
                                createContentView();
                            }
                        }, 1000);
                    }
                } else {
                    // 最少得分是 60
                    if (score > 60) {
                        // For example, eight wrong taps take the score from 100 down to 60, and
                        // the guard then stops any further loss.
                        score = score - 5;
                    }

                    ImageLoader.loadGifAutoStart(ssjj_2_3_ll3_error, ServerConfig.lhptErrorFocusGifUrl);
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceError());

                    // Input unlocks after the 1 s cross animation. round and correctSlot are
                    // unchanged, so the same question can be tried again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ssjj_2_3_ll3_error.setImageBitmap(null);

                            inputReady = true;
                        }
                    }, 1000);
                }
                break;

            case R.id.ssjj_2_3_ll4:
                // Same handling as the ssjj23Ll3 branch, for correctSlot 2.
                if (correctSlot == 2) {
                    Collections.shuffle(levelData.getData().getVoiceCorrectList());
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceCorrectList().get(0));

                    if (round == 2) {
                        // 如果是第3轮
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll4_succ, ServerConfig.lhptSuccessFocusGifUrl);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ssjj_2_3_ll4_succ.setImageBitmap(null);

                                inputReady = true;

                                // 播放通关结语
                                sdwdj45Gz.setVisibility(View.VISIBLE);

                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.szjjBg4ImageUrl);
                                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceSuccess());

                                completed = true;

                                submitGameResult(score);

                                lhpt23Tv.setText("本次得分∶" + score);
                            }
                        }, 1000);
                    } else {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll4_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                round++;
                                ssjj_2_3_ll4_succ.setImageBitmap(null);
                                createContentView();
                            }
                        }, 1000);
                    }
                } else {
                    // 最少得分是 60
                    if (score > 60) {
                        score = score - 5;
                    }

                    ImageLoader.loadGifAutoStart(ssjj_2_3_ll4_error, ServerConfig.lhptErrorFocusGifUrl);
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceError());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ssjj_2_3_ll4_error.setImageBitmap(null);

                            inputReady = true;
                        }
                    }, 1000);
                }
                break;

            case R.id.ssjj_2_3_ll5:
                // Same handling as the ssjj23Ll3 branch, for correctSlot 3.
                if (correctSlot == 3) {
                    Collections.shuffle(levelData.getData().getVoiceCorrectList());
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceCorrectList().get(0));

                    if (round == 2) {
                        // 如果是第3轮
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll5_succ, ServerConfig.lhptSuccessFocusGifUrl);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ssjj_2_3_ll5_succ.setImageBitmap(null);

                                inputReady = true;

                                // 播放通关结语
                                sdwdj45Gz.setVisibility(View.VISIBLE);

                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.szjjBg4ImageUrl);
                                playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceSuccess());

                                completed = true;

                                submitGameResult(score);

                                lhpt23Tv.setText("本次得分∶" + score);
                            }
                        }, 1000);
                    } else {
                        ImageLoader.loadGifAutoStart(ssjj_2_3_ll5_succ, ServerConfig.lhptSuccessFocusGifUrl);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                round++;
                                ssjj_2_3_ll5_succ.setImageBitmap(null);
                                createContentView();
                            }
                        }, 1000);
                    }
                } else {
                    // 最少得分是 60
                    if (score > 60) {
                        score = score - 5;
                    }

                    ImageLoader.loadGifAutoStart(ssjj_2_3_ll5_error, ServerConfig.lhptErrorFocusGifUrl);
                    playBackgroundMusic(levelData.getData().getHrefPrefix() + levelData.getData().getVoiceError());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ssjj_2_3_ll5_error.setImageBitmap(null);

                            inputReady = true;
                        }
                    }, 1000);
                }
                break;
        }
    }
}
