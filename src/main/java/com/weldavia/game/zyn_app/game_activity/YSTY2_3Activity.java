/*
 * Runs a three-question picture game fed by a server response. initViews binds the views, fetches
 * a GameBean for the id passed in the intent and, on success, loads the artwork, plays the intro
 * voices and builds the first question with createContentView. Each question draws one unused
 * image id from shapewNumber, shows one of three variants of that image and spreads three option
 * pictures over three slots, recording the matching slot in correctPosition. onContentClicked
 * compares the tapped slot with correctPosition and hands off to showCorrectAnswer or
 * showWrongAnswer, which use the clickable flag to ignore taps until their one-second delays end;
 * after the last id is used the score is submitted and the finish screen shown.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class YSTY2_3Activity extends BaseGameV2Activity {

    @BindView(R.id.bj)
    ImageView lhpt23Bj;
    @BindView(R.id.bj1)
    ImageView bj1;
    @BindView(R.id.bj2)
    ImageView bj2;
    @BindView(R.id.bj3)
    ImageView bj3;
    @BindView(R.id.bj4)
    ImageView bj4;
    @BindView(R.id.ysty2_3_pic_fu)
    ImageView ysty23PicFu;
    @BindView(R.id.ysty2_3_pic_zhi)
    ImageView ysty23PicZhi;
    @BindView(R.id.ysty2_3_pic_fu1)
    ImageView ysty23PicFu1;
    @BindView(R.id.ysty2_3pic_2)
    ImageView ysty23pic2;//第二张图
    @BindView(R.id.ysty2_3pic_2_pic)
    ImageView ysty23pic2Pic;//第二张图片
    @BindView(R.id.ysty2_3pic_2_pic_error)
    ImageView ysty23pic2PicError;//第二张图片错误
    @BindView(R.id.ysty2_3pic_2_pic_succ)
    ImageView ysty23pic2PicSucc;//第二张图片正确
    @BindView(R.id.ysty2_3pic_1)
    ImageView ysty23pic1;//第一张图
    @BindView(R.id.ysty2_3pic_1_pic)
    ImageView ysty23pic1Pic;//第一张图片
    @BindView(R.id.ysty2_3pic_1_pic_error)
    ImageView ysty23pic1PicError;//第一张图片错误
    @BindView(R.id.ysty2_3pic_1_pic_succ)
    ImageView ysty23pic1PicSucc;//第一张图片正确
    @BindView(R.id.ysty2_3pic_3)
    ImageView ysty23pic3;//第三张图
    @BindView(R.id.ysty2_3pic_3_pic)
    ImageView ysty23pic3Pic;//第三张图片
    @BindView(R.id.ysty2_3pic_3_pic_error)
    ImageView ysty23pic3PicError;//第三张图片错误
    @BindView(R.id.ysty2_3pic_3_pic_succ)
    ImageView ysty23pic3PicSucc;//第三张图片正确
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb2_3_age;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;//文字

    /**
     * Source for both the question pick and the option shuffle; nextInt(origin, bound) excludes
     * bound, so nextInt(0, 3) yields 0, 1 or 2.
     */
    private ThreadLocalRandom random;

    /**
     * 当前题目的ID
     */
    private int totalRounds = 3, counter = 0, currentImageId = 3;
    /**
     * 记录当前题目答案位置
     */
    private int correctPosition = 1;

    private boolean finished = false;//是否已完结,是True时点击结束页面
    /**
     * homeVoiceOn为true时可播放首页语音
     */
    private boolean homeVoiceOn = true, clickable = true, firstPlay = true;
    /**
     * Final score submitted when the game ends; only wrong answers lower it, and never below 60.
     */
    private int score = 100;
    /**
     * Image ids 1 to 3 not yet asked; createContentView removes one per question, so an empty pool
     * after a correct answer marks the end of the game, and it must not be empty when
     * createContentView runs.
     */
    private List<Integer> shapewNumber = new ArrayList<>();
    /**
     * Null until the request succeeds; every voice and image path is built from its hrefPrefix
     * plus a relative name.
     */
    private GameBean gameData;

    @Override
    protected int getLayoutId() {
        return R.layout.act_ysty2_3;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);//绑定butterknife
        random = ThreadLocalRandom.current();
        // The ids map to imagesList entries 0 to 2 through currentImageId - 1, so the response
        // must carry at least three images.
        shapewNumber.add(1);
        shapewNumber.add(2);
        shapewNumber.add(3);


        // If the starting intent has no "bundle" extra, extras is null and the next line throws; a
        // missing "id" key reads as 0.
        Bundle extras = getIntent().getBundleExtra("bundle");//取得传递过来的编号
        int seriesCode = extras.getInt("id");
        // The id goes out as a query parameter and one of three outcomes follows: code 200 starts
        // the game, any other code shows the server message and closes, a null body or a request
        // error shows a numbered server error and closes.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                .tag(this)
                .params("id", seriesCode)
                .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
                    @Override
                    public void onSuccess(Response<GameBean> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == 200) {
                                gameData = response.body();//初始化数据

                                ImageLoader.loadGif(lhpt23Bj, ServerConfig.backgroundUrl);//背景
                                ImageLoader.loadGif(bj1, ServerConfig.background1Url);
                                ImageLoader.loadGif(bj2, ServerConfig.background2Url);
                                ImageLoader.loadGif(bj3, ServerConfig.background3Url);
                                ImageLoader.loadGif(bj4, ServerConfig.background4Url);
                                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.startGifUrl);//开始
                                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.startPicUrl);
                                ImageLoader.loadGif(ysty23pic3, ServerConfig.answerAreaUrl);//答案区域
                                ImageLoader.loadGif(ysty23pic1, ServerConfig.answerAreaUrl);//答案区域
                                ImageLoader.loadGif(ysty23pic2, ServerConfig.answerAreaUrl);//答案区域
                                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());//开始语音
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Pressing start within these 1500 ms clears homeVoiceOn,
                                        // so the queued home voice is dropped instead of playing
                                        // over the game.
                                        if (!homeVoiceOn) {
                                            return;
                                        }
                                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());//播放首页语音
                                    }
                                }, 1500);

                                // These five views get their listeners only after gameData is set,
                                // so their taps never meet a null gameData.
                                sdwdj45GzPic.setOnClickListener(YSTY2_3Activity.this);
                                sdwdj45Gz.setOnClickListener(YSTY2_3Activity.this);
                                ysty23pic1Pic.setOnClickListener(YSTY2_3Activity.this);
                                ysty23pic2Pic.setOnClickListener(YSTY2_3Activity.this);
                                ysty23pic3Pic.setOnClickListener(YSTY2_3Activity.this);
                                createContentView();//创建试题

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
     * 回答正确播放语音并显示问题图片
     *
     * @param view 显示正确提示的视图
     */
    private void showCorrectAnswer(ImageView view) {
        // Shuffling the list in place and taking element 0 picks a random praise voice; the list
        // must not be empty.
        Collections.shuffle(gameData.getData().getVoiceCorrectList());//随机正确播放语音
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));
        ImageLoader.loadGifAutoStart(view, ServerConfig.lhptSuccessFocusGifUrl);//正确提示动图
        // Fades the full question image in over the same 1000 ms the handler below waits, so the
        // answer is visible before the next question replaces it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        ysty23PicZhi.startAnimation(alphaAnimation);
        ysty23PicZhi.setVisibility(View.VISIBLE);//开始动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty pool means all three questions are done; this branch re-enables taps so
                // the finish button works, while the finished flag limits them to the start area.
                if (shapewNumber.size() == 0) {
                    finished = true;//完结
                    submitGameResult(score);//提交数据
                    clickable = true;//可点击
                    sdwdj45Gz.setVisibility(View.VISIBLE);
                    ImageLoader.loadGif(sdwdj45Gz, ServerConfig.finishGifUrl);
                    lhpt23Tv.setText("本次得分∶" + score);
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());//游戏成功播放语音
                } else {
                    clickable = true;//可点击
                    view.setImageBitmap(null);
                    createContentView();//创建试题
                }
            }
        }, 1000);

    }

    /**
     * 回答错误播放音频
     *
     * @param view 显示错误提示的视图
     */
    private void showWrongAnswer(ImageView view) {//错误
        // Example: at 65 one more mistake gives 60, after which the penalty stops; from 100, eight
        // mistakes reach that floor.
        if (score > 60) {
            score -= 5;
        }
        ImageLoader.loadGifAutoStart(view, ServerConfig.errorGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());//播放错误音频
        // Taps stay blocked while the error gif shows; the question and correctPosition are
        // unchanged, so the player retries the same question.
        new Handler().postDelayed(new Runnable() {//设置延迟时间执行
            @Override
            public void run() {
                view.setImageBitmap(null);
                clickable = true;//可点击
            }
        }, 1000);//设置1秒
    }



    /**
     * 创建试题
     */
    private void createContentView() {
        //获取第一个随机的ID
        int randomIndex = random.nextInt(0, shapewNumber.size());//获取一个index
        // randomIndex lies in [0, size), so each call takes a different id and the game ends after
        // three calls; with an empty pool nextInt would throw IllegalArgumentException.
        currentImageId = shapewNumber.get(randomIndex);//随机生成ID取一个号
        shapewNumber.remove(randomIndex);//移除其中一个当前元素
        ysty23PicZhi.setVisibility(View.GONE);//隐藏问题图片
        //设置标题图片
        ImageLoader.loadGif(ysty23PicZhi, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getImage());//问题图片
        ImageLoader.loadGif(ysty23PicFu1, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getImage());//问题图片
        // The result is 0, 1 or 2. Each is one of the three option indices below, so exactly
        // one position matches and correctPosition is always reassigned.
        int flagIndex = random.nextInt(0, 3);//看生成的图片应是哪个

        // flagIndex picks the variant shown in ysty23PicFu, and the same number names the
        // extraList entry that is the right answer: 0 uses imageShow, 1 imageBlur, 2 imageFocus.
        if (flagIndex == 0) {//0 显示
            ImageLoader.loadGif(ysty23PicFu, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getImageShow());
        } else if (flagIndex == 1) {//1就模糊
            ImageLoader.loadGif(ysty23PicFu, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getImageBlur());
        } else {//2 聚焦
            ImageLoader.loadGif(ysty23PicFu, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getImageFocus());
        }

        // Drawing without replacement from [0, 1, 2] places a random order of the three extraList
        // entries in slots 1 to 3. Example: flagIndex 1, oneIndex 2 gives slot 1 entry 2 and
        // leaves [0, 1]; twoIndex 1 gives slot 2 entry 1, so correctPosition becomes 2; slot 3
        // gets entry 0.
        List<Integer> imageArray = new ArrayList<>();//三个选项的下标
        imageArray.add(0);
        imageArray.add(1);
        imageArray.add(2);
        //第一个位置随机取一个选项
        int oneIndex = random.nextInt(0, 3);
        int answer1 = imageArray.get(oneIndex);
        imageArray.remove(oneIndex);//删除索引
        if (flagIndex == answer1)//这张图片是不是正确答案
            correctPosition = 1;//位置第一张答案
        ImageLoader.loadGif(ysty23pic1Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getExtraList().get(answer1).getImage());
        //第二个位置随机取一个选项
        int twoIndex = random.nextInt(0, 2);//还剩两个;
        int answer2 = imageArray.get(twoIndex);
        imageArray.remove(twoIndex);//删除索引
        if (flagIndex == answer2)//这张图片是不是正确答案
            correctPosition = 2;//位置第二张答案
        ImageLoader.loadGif(ysty23pic2Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getExtraList().get(answer2).getImage());
        //第三个位置取剩下的选项
        int answer3 = imageArray.get(0);//还剩一个;
        if (flagIndex == answer3)//这张图片是不是正确答案
            correctPosition = 3;//位置第三张答案
        ImageLoader.loadGif(ysty23pic3Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(currentImageId - 1).getExtraList().get(answer3).getImage());
    }

    /**
     * 处理点击事件
     *
     * @param v 被点击的视图
     */
    @Override
    protected void onContentClicked(View v) {
        // clickable is cleared before each handled tap and set back when its feedback ends, so
        // taps during a pending one-second delay are ignored.
        if (!clickable) return;
        // Once finished, only the two start-area views get through; the answer slots do nothing.
        if (finished && v.getId() != R.id.sdwdj_4_5_gz && v.getId() != R.id.sdwdj_4_5_gz_pic) return;
        clickable = false;

        switch (v.getId()) {
            case R.id.ysty2_3pic_1_pic://第一张图片
                if (correctPosition == 1) {
                    showCorrectAnswer(ysty23pic1PicSucc);
                } else {
                    showWrongAnswer(ysty23pic1PicError);
                }
                break;
            case R.id.ysty2_3pic_2_pic://第二张图片
                if (correctPosition == 2) {
                    showCorrectAnswer(ysty23pic2PicSucc);
                } else {
                    showWrongAnswer(ysty23pic2PicError);
                }
                break;
            case R.id.ysty2_3pic_3_pic://第三张图片
                if (correctPosition == 3) {
                    showCorrectAnswer(ysty23pic3PicSucc);
                } else {
                    showWrongAnswer(ysty23pic3PicError);
                }
                break;
            // Shows the start overlay and home voice again; setting homeVoiceOn lets the next tap
            // on sdwdj45Gz start play again.
            case R.id.sdwdj_4_5_gz_pic://重新显示首页
                homeVoiceOn = true;//重新播放
                sdwdj45Gz.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(sdwdj45Gz, ServerConfig.startGifUrl);
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());//播放首页语音
                clickable = true;
                break;
            case R.id.sdwdj_4_5_gz://开始或结束
                // After the last question this view shows the finish gif, and tapping it closes
                // the activity.
                if (finished) {
                    finish();
                    return;
                }
                if (homeVoiceOn) {
                    // firstPlay limits the totalAnswer and timer reset to the first start, not to
                    // later reopenings of the start overlay.
                    if (firstPlay) {
                        totalAnswer = 0;
                        resetTimer();
                        firstPlay = false;
                    }
                    clickable = true;
                    homeVoiceOn = false;
                    sdwdj45Gz.setVisibility(View.GONE);
                    // Stops the voice that is playing so the game starts silent; homeVoiceOn now
                    // false also cancels the pending home voice.
                    mediaPlayer.stop();
                }
                break;
        }
    }
}
