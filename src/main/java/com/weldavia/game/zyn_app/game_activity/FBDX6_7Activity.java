/*
 * Runs a four-stage find-the-items game driven by the D-pad center key. loadGameData fetches a
 * GameBean by the intent's id and sets up the intro screen and focus images. onKeyDown sends each
 * center press through four states in turn: the end screen, a restart, the intro, and finally a
 * normal selection in handleFocusedSelect. That selection either starts a stage (startStage builds
 * the scene and five shuffled option tiles) or checks an option with checkAnswer. checkAnswer then
 * leads to onCorrectAnswer or onWrongAnswer, and both release the input lock after a delay. The
 * image list is read by fixed position: entries 0–3 belong to the four stage selectors, and stage
 * n uses the three entries starting at 4 + 3(n−1), so at least 16 entries are needed.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class FBDX6_7Activity extends BaseGameActivity {
    /**
     * Starts at 100. onWrongAnswer subtracts 5 only while the score is above 60, so it never falls
     * below 60. The final value is submitted and shown once all four stages are done.
     */
    private int score = 100;
    /**
     * Assigned only from a response whose body has code 200. Until then onKeyDown ignores the
     * press that would dismiss the intro.
     */
    private GameBean gameData;
    private int counter = 1;
    /** 1=春 2=夏 3=秋 4=冬  */
    private  int currentStage = 1;
    private List<Integer> pickedIds;
    private ThreadLocalRandom random;
    private CountDownTimer countDownTimer;
    /**
     * Set once all four stage flags are true. The next center press then closes the activity
     * before any other branch runs.
     */
    private boolean allCleared = false;
    /**
     * When true, the next center press clears it, returns to stage 1 in intro mode and fetches the
     * game data again.
     */
    private boolean waitingRestart = false;
    /**
     * Lock against overlapping presses. onKeyDown clears it before handling a selection.
     * startStage, dismissing the intro, and the delayed steps of onCorrectAnswer and onWrongAnswer
     * set it again.
     */
    private boolean inputEnabled=true;
    /**
     * True while the intro or rules image is showing, so center presses dismiss it instead of
     * selecting. The delayed home voice in loadGameData plays only if this is still true.
     */
    private boolean introPlaying =true;

    /**
     * Per-stage completion flags, set once three distinct correct items of that stage are found.
     * startStage refuses a stage whose flag is already set.
     */
    private boolean chunDone = false;
    private boolean xiaDone = false;
    private boolean qiuDone = false;
    private boolean dongDone = false;
    private List<Integer> historyIds = new ArrayList<>();
    /**
     * The current stage's five options in shuffled order. Position i matches the i-th option view,
     * which is how handleFocusedSelect turns focus into an entry.
     */
    List<GameBean.GameData.GameImage> options = new ArrayList<>();
    /**
     * Ids of this stage's items already found. startStage empties it, and reaching size 3
     * completes the stage.
     */
    List<Integer> solvedIds = new ArrayList<>();
    /**
     * Ensures the answer counter and timer reset only on the first intro dismissal, not when the
     * intro is reopened from the rules button.
     */
    private boolean firstPress = true;

    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.fbdx4_5_iv)
    ImageView fbdx45iv;
    @BindView(R.id.fbdx4_5_chun)
    ImageView fbdx45Chun;
    @BindView(R.id.fbdx4_5_xia)
    ImageView fbdx45Xia;
    @BindView(R.id.fbdx4_5_qiu)
    ImageView fbdx45Qiu;
    @BindView(R.id.fbdx4_5_dong)
    ImageView fbdx45Dong;
    @BindView(R.id.fbdx2_3_pic1)
    ImageView fbdx23pic1;
    @BindView(R.id.fbdx2_3_pic2)
    ImageView fbdx23pic2;
    @BindView(R.id.fbdx2_3_pic22)
    ImageView fbdx23pic22;
    @BindView(R.id.fbdx2_3_pic3)
    ImageView fbdx23pic3;
    @BindView(R.id.fbdx2_3_pic4)
    ImageView fbdx23pic4;
    @BindView(R.id.fbdx2_3_pic44)
    ImageView fbdx23pic44;
    @BindView(R.id.fbdx2_3_pic5)
    ImageView fbdx23pic5;
    @BindView(R.id.fbdx2_3_pic6)
    ImageView fbdx23pic6;
    @BindView(R.id.fbdx2_3_pic66)
    ImageView fbdx23pic66;
    @BindView(R.id.fbdx2_3_pic7)
    ImageView fbdx23pic7;
    @BindView(R.id.fbdx2_3_pic8)
    ImageView fbdx23pic8;
    @BindView(R.id.fbdx2_3_pic88)
    ImageView fbdx23pic88;
    @BindView(R.id.fbdx2_3_pic_1xz_iv)
    ImageView fbdx23Pic1XzIv;
    @BindView(R.id.fbdx2_3_pic_2xz_iv)
    ImageView fbdx23Pic2XzIv;
    @BindView(R.id.fbdx2_3_pic_3xz_iv)
    ImageView fbdx23Pic3XzIv;
    @BindView(R.id.fbdx2_3_pic_4xz_iv)
    ImageView fbdx23Pic4XzIv;
    @BindView(R.id.fbdx2_3_pic_5xz_iv)
    ImageView fbdx23Pic5XzIv;
    @BindView(R.id.fbdx2_3_pic1_xz)
    ImageView fbdx23Pic1Xz;
    @BindView(R.id.fbdx2_3_pic2_xz)
    ImageView fbdx23Pic2Xz;
    @BindView(R.id.fbdx2_3_pic3_xz)
    ImageView fbdx23Pic3Xz;
    @BindView(R.id.fbdx2_3_pic4_xz)
    ImageView fbdx23Pic4Xz;
    @BindView(R.id.fbdx2_3_pic5_xz)
    ImageView fbdx23Pic5Xz;
    @BindView(R.id.fbdx2_3_succ)
    ImageView fbdx23Succ;
    @BindView(R.id.fbdx4_5_chun_xz)
    ImageView fbdx45ChunXz;
    @BindView(R.id.fbdx4_5_xia_xz)
    ImageView fbdx45XiaXz;
    @BindView(R.id.fbdx4_5_qiu_xz)
    ImageView fbdx45QiuXz;
    @BindView(R.id.fbdx4_5_dong_xz)
    ImageView fbdx45DongXz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    @BindView(R.id.fbdx4_5_cl)
    ConstraintLayout fbdx45Cl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fbdx6_7);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        pickedIds = new ArrayList<>();
        // The request is asynchronous, so the views are only filled in once the callback runs.
        loadGameData();
    }

    private void loadGameData() {
        Intent i = getIntent();
        Bundle bundle = i.getBundleExtra("bundle");
        int id = bundle.getInt("id");
        // The request is tagged with this activity. The response is parsed into GameBean and
        // handled on success or on error.
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response2) {
                // A null body or a code other than 200 shows a message and closes the activity.
                // The returns keep the setup below from reading a gameData that was never set.
                if(response2.body() != null) {
                    if (response2.body().getCode() == 200) {
                        gameData = response2.body();
                    }else {
                        ToastUtils.showMessage(response2.body().getMessage());
                        finish();
                        return;
                    }
                } else {
                    ToastUtils.showServerError(1);
                    finish();
                    return;
                }
                // The intro/rules image goes into sdwdj45Gz. onKeyDown later clears that view to
                // dismiss it, and onCorrectAnswer reuses the view for the end image.
                ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
                ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                // 加载左上角年龄logo
                ImageLoader.loadGif(ssbb23Age, gameData.getData().getHrefPrefix() + gameData.getData().getLogo());
                // 准备开始四季底部背景
                ImageLoader.loadGif(fbdx45iv, gameData.getData().getHrefPrefix() + gameData.getData().getBgImages());
                // 春夏秋冬聚焦动画
                ImageLoader.loadGif(fbdx45ChunXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                //加载效果选择光圈，聚焦状态都是统一的，所以放在外调用
                ImageLoader.loadGif(fbdx23Pic1Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                // All five option frames start with the unfocused frame image. The listeners below
                // swap in the focused frame while a tile holds D-pad focus and restore the plain
                // frame when focus leaves.
                ImageLoader.loadGif(fbdx23Pic2Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                ImageLoader.loadGif(fbdx23Pic3Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                ImageLoader.loadGif(fbdx23Pic4Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                ImageLoader.loadGif(fbdx23Pic5Xz, ServerConfig.fbsjxnsFocusBgImageUrl);

                fbdx23Pic1Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx23Pic1Xz, ServerConfig.fbsjxnsFocusImageUrl);
                        }else {
                            ImageLoader.loadGif(fbdx23Pic1Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                        }

                    }
                });
                fbdx23Pic2Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx23Pic2Xz, ServerConfig.fbsjxnsFocusImageUrl);
                        }else {
                            ImageLoader.loadGif(fbdx23Pic2Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                        }

                    }
                });
                fbdx23Pic3Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx23Pic3Xz, ServerConfig.fbsjxnsFocusImageUrl);
                        }else {
                            ImageLoader.loadGif(fbdx23Pic3Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                        }

                    }
                });
                fbdx23Pic4Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx23Pic4Xz, ServerConfig.fbsjxnsFocusImageUrl);
                        }else {
                            ImageLoader.loadGif(fbdx23Pic4Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                        }

                    }
                });
                fbdx23Pic5Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx23Pic5Xz, ServerConfig.fbsjxnsFocusImageUrl);
                        }else {
                            ImageLoader.loadGif(fbdx23Pic5Xz, ServerConfig.fbsjxnsFocusBgImageUrl);
                        }

                    }
                });

                // The first voice plays at once. After 1.5 s the home voice replaces it, unless
                // the player has already dismissed the intro and cleared introPlaying.
                playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!introPlaying) return;
                        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                    }
                },1500);
                // The rules button toggles between its normal and focused image as focus moves.
                sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocusImageUrl);
                        }else {
                            ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                        }
                    }
                });
                // Selector highlights take their focused image from entries 0–3 of the list, in
                // selector order. Losing focus clears the view instead of restoring an image, so
                // only the focused selector shows a highlight. The first selector's highlight is
                // preloaded above because onKeyDown moves focus to it first.
                fbdx45ChunXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx45ChunXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageFocus());
                        }else {
                            fbdx45ChunXz.setImageBitmap(null);
                        }
                    }
                });
                fbdx45XiaXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx45XiaXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageFocus());
                        }else {
                            fbdx45XiaXz.setImageBitmap(null);
                        }
                    }
                });
                fbdx45QiuXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx45QiuXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageFocus());
                        }else {
                            fbdx45QiuXz.setImageBitmap(null);
                        }
                    }
                });
                fbdx45DongXz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            ImageLoader.loadGif(fbdx45DongXz, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageFocus());
                        }else {
                            fbdx45DongXz.setImageBitmap(null);
                        }
                    }
                });
            }

            @Override
            public void onError(Response<GameBean> response2) {
                // A failed request shows a server error and closes the activity, so no game screen
                // is built without data.
                super.onError(response2);
                ToastUtils.showServerError(2);
                finish();
            }
        });
    }

    private void startStage(int stage) {
        // This is set before the completed-stage check, so pressing the selector of a finished
        // stage still releases the lock onKeyDown took.
        inputEnabled = true;
        if ((stage == 1 && chunDone) 
        		|| (stage == 2 && xiaDone) 
        		|| (stage == 3 && qiuDone) 
        		|| (stage == 4 && dongDone)) return;
        // A fresh list for each stage start. Progress from an earlier stage never counts toward
        // this one.
        solvedIds = new ArrayList<>();
        currentStage = stage;
        // Hiding the selector panel and focusing the first option tile puts D-pad navigation on
        // the five answers.
        fbdx45Cl.setVisibility(View.GONE);
        fbdx23Pic1Xz.requestFocus();
       
        
        // The stage's three consecutive list positions: stage 1 uses 4–6, stage 2 uses 7–9, stage
        // 3 uses 10–12 and stage 4 uses 13–15.
        int targetIdx = 0, oth1Idx = 0, oth2Idx = 0;
        // 背景图片
        ImageLoader.loadGif(lhpt23Bj, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get((stage==1? 4 : (stage ==2 ? 7 : (stage==3 ? 10 : 13)))).getBgImage());
        // All twelve scene views are hidden first. Each stage then shows only its own three: views
        // 1, 2 and 22 for stage 1, 3, 4 and 44 for stage 2, 5, 6 and 66 for stage 3, and 7, 8 and
        // 88 for stage 4.
        fbdx23pic1.setVisibility(View.GONE);
        fbdx23pic2.setVisibility(View.GONE);
        fbdx23pic3.setVisibility(View.GONE);
        fbdx23pic4.setVisibility(View.GONE);
        fbdx23pic5.setVisibility(View.GONE);
        fbdx23pic6.setVisibility(View.GONE);
        fbdx23pic22.setVisibility(View.GONE);
        fbdx23pic44.setVisibility(View.GONE);
        fbdx23pic66.setVisibility(View.GONE);
        fbdx23pic88.setVisibility(View.GONE);
        fbdx23pic7.setVisibility(View.GONE);
        fbdx23pic8.setVisibility(View.GONE);
        // Each scene view shows the blurred image of its item. checkAnswer later swaps in that
        // item's focus image on the same view.
        switch (currentStage){
            case 1:
                targetIdx = 4;
                oth1Idx = 5;
                oth2Idx = 6;
                fbdx23pic1.setVisibility(View.VISIBLE);
                fbdx23pic2.setVisibility(View.VISIBLE);
                fbdx23pic22.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic1 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx).getImageBlur());
                ImageLoader.loadGif(fbdx23pic2 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 1).getImageBlur());
                ImageLoader.loadGif(fbdx23pic22, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 2).getImageBlur());
                break;
            case 2:
                targetIdx = 7;
                oth1Idx = 8;
                oth2Idx = 9;
                fbdx23pic3.setVisibility(View.VISIBLE);
                fbdx23pic4.setVisibility(View.VISIBLE);
                fbdx23pic44.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic3 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx).getImageBlur());
                ImageLoader.loadGif(fbdx23pic4 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 1).getImageBlur());
                ImageLoader.loadGif(fbdx23pic44, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 2).getImageBlur());
                break;
            case 3:
                targetIdx = 10;
                oth1Idx = 11;
                oth2Idx = 12;
                fbdx23pic5.setVisibility(View.VISIBLE);
                fbdx23pic6.setVisibility(View.VISIBLE);
                fbdx23pic66.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic5 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx).getImageBlur());
                ImageLoader.loadGif(fbdx23pic6 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 1).getImageBlur());
                ImageLoader.loadGif(fbdx23pic66, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 2).getImageBlur());
                break;
            case 4:
                targetIdx = 13;
                oth1Idx = 14;
                oth2Idx = 15;
                fbdx23pic7.setVisibility(View.VISIBLE);
                fbdx23pic8.setVisibility(View.VISIBLE);
                fbdx23pic88.setVisibility(View.VISIBLE);
                ImageLoader.loadGif(fbdx23pic7 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx).getImageBlur());
                ImageLoader.loadGif(fbdx23pic8 , gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 1).getImageBlur());
                ImageLoader.loadGif(fbdx23pic88, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(targetIdx + 2).getImageBlur());
                break;
        }


        // 准备随机选项
        options = new ArrayList<>();
        // nextInt(4, 16) gives 4 to 15 inclusive, which is any stage's item. Redrawing while it
        // hits this stage's three positions leaves an item from another stage as a distractor. For
        // stage 2 (7–9), dupIndex comes from 4–6 or 10–15.
        int dupIndex = random.nextInt(4, 16);
        while (dupIndex == targetIdx || dupIndex == oth1Idx || dupIndex == oth2Idx) {
            dupIndex = random.nextInt(4, 16);
        }
        // The second distractor also avoids dupIndex, so the five options are five distinct list
        // entries.
        int itemIndex = random.nextInt(4, 16);
        while (itemIndex == targetIdx || itemIndex == oth1Idx || itemIndex == oth2Idx || itemIndex == dupIndex) {
            itemIndex = random.nextInt(4, 16);
        }
        
        options.add(gameData.getData().getImagesList().get(targetIdx));
        options.add(gameData.getData().getImagesList().get(oth1Idx));
        options.add(gameData.getData().getImagesList().get(oth2Idx));
        options.add(gameData.getData().getImagesList().get(dupIndex));
        options.add(gameData.getData().getImagesList().get(itemIndex));

        // After the shuffle, option views 1–5 take entries 0–4 in order, so answers land in
        // different tiles on each stage start.
        Collections.shuffle(options);

        ImageLoader.loadGif(fbdx23Pic1XzIv, gameData.getData().getHrefPrefix() + options.get(0).getImage());
        ImageLoader.loadGif(fbdx23Pic2XzIv, gameData.getData().getHrefPrefix() + options.get(1).getImage());
        ImageLoader.loadGif(fbdx23Pic3XzIv, gameData.getData().getHrefPrefix() + options.get(2).getImage());
        ImageLoader.loadGif(fbdx23Pic4XzIv, gameData.getData().getHrefPrefix() + options.get(3).getImage());
        ImageLoader.loadGif(fbdx23Pic5XzIv, gameData.getData().getHrefPrefix() + options.get(4).getImage());
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here, and every key, handled or not, still goes on to
        // super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The checks run in a fixed order: end screen first, then restart, then intro, and
                // only then a normal selection. A press while all stages are cleared therefore
                // just closes the activity.
                if (allCleared) {
                    finish(); break;
                }
                if (waitingRestart) {
                    waitingRestart = false;
                    introPlaying = true; currentStage = 1; loadGameData(); break;
                }
                if (introPlaying) {
                    // Ignored until the response has arrived, since dismissing the intro relies on
                    // views set up from gameData.
                    if (gameData == null) break;
                    fbdx45ChunXz.requestFocus();
                    // totalAnswer and resetTimer come from the base activity. firstPress limits
                    // this reset to the first dismissal.
                    if(firstPress) {
                        totalAnswer = 0; resetTimer(); firstPress = false;
                    }
                    introPlaying = false; sdwdj45Gz.setImageBitmap(null);
                    inputEnabled = true;
                    // Stops the intro voice that loadGameData or the rules button started in the
                    // base activity's player.
                    mediaPlayer.stop(); break;
                }
                // The intro image is cleared on every normal press, before the lock check.
                sdwdj45Gz.setImageBitmap(null);
                if(!inputEnabled) break;
                // Taken before handling, so further presses are ignored until a handler's delayed
                // step or startStage sets it back.
                inputEnabled = false;
                handleFocusedSelect(); break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleFocusedSelect() {
        // The action depends only on which view holds focus at the moment of the press.
        View focusedView = getWindow().getDecorView().findFocus();
        // The rules button reopens the intro and sets introPlaying. The next center press then
        // goes through onKeyDown's intro branch, which also re-enables input.
        if (focusedView.getId() == R.id.sdwdj_4_5_gz_pic) {
            introPlaying = true; ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix() + gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome()); return;
        }
        // Option views map to options positions 0–4, selectors start stages 1–4, and any other
        // focused view returns without acting.
        GameBean.GameData.GameImage selected = null; switch (focusedView.getId()){
            default: return;
            case R.id.fbdx2_3_pic1_xz:
                selected = options.get(0); break;
            case R.id.fbdx2_3_pic2_xz:
                selected = options.get(1); break;
            case R.id.fbdx2_3_pic3_xz:
                selected = options.get(2); break;
            case R.id.fbdx2_3_pic4_xz:
                selected = options.get(3); break;
            case R.id.fbdx2_3_pic5_xz:
                selected = options.get(4); break;
            case R.id.fbdx4_5_chun_xz:
                startStage(1);
                return;
            case R.id.fbdx4_5_xia_xz:
                startStage(2);
                return;
            case R.id.fbdx4_5_qiu_xz:
                startStage(3);
                return;
            case R.id.fbdx4_5_dong_xz:
                startStage(4);
                return;
        }

        // Options are compared by id, not by position, so the shuffle has no effect on
        // correctness.
        checkAnswer(selected.getId());
    }

    private void checkAnswer(int selectedId) {
        // Counts every checked answer, right or wrong.
        totalAnswer++;
        // Maps currentStage 1–4 to list positions 4, 7, 10 and 13. Any other value also falls
        // through to 13.
        int correctId = gameData.getData().getImagesList().get((currentStage==1? 4 : (currentStage ==2 ? 7 : (currentStage==3 ? 10 : 13)))).getId();

        // Accepts the pick if its id matches any of the stage's three item ids, in any order. For
        // stage 3 these are the ids at positions 10, 11 and 12.
        if (selectedId == correctId || selectedId == gameData.getData().getImagesList().get((currentStage==1? 5 : (currentStage ==2 ? 8 : (currentStage==3 ? 11 : 14)))).getId() ||selectedId == gameData.getData().getImagesList().get((currentStage==1? 6 : (currentStage ==2 ? 9 : (currentStage==3 ? 12 : 15)))).getId()) {
            // A repeat of an item already found counts as a wrong answer, as does a distractor.
            if (!solvedIds.contains(selectedId)) {
                if( selectedId == gameData.getData().getImagesList().get((currentStage==1? 4 : (currentStage ==2 ? 7: (currentStage==3 ? 10 : 13)))).getId()){
                    //点击对应的春秋冬夏的时候对照片赋予不同的feature效果
                    ImageView currentImageView = currentStage == 1 ? fbdx23pic1 : (currentStage == 2 ? fbdx23pic3 : (currentStage == 3 ? fbdx23pic5 : fbdx23pic7));
                    ImageLoader.loadGif(currentImageView, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get((currentStage==1? 4 : (currentStage ==2 ? 7: (currentStage==3 ? 10 : 13)))).getImageFocus());
                    // Input stays locked through this 1 s delay and the further second in
                    // onCorrectAnswer, so currentStage cannot change before the runnable
                    // recomputes the view to clear.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageView currentImageView = currentStage == 1 ? fbdx23pic1 : (currentStage == 2 ? fbdx23pic3 : (currentStage == 3 ? fbdx23pic5 : fbdx23pic7));
                            currentImageView.setImageBitmap(null);
                            onCorrectAnswer();
                        }
                    }, 1000);
                }else if(selectedId == gameData.getData().getImagesList().get((currentStage==1? 5 : (currentStage ==2 ? 8: (currentStage==3 ? 11 : 14)))).getId())
                {
                    // The second item's focus image shows on the stage's second scene view (2, 4,
                    // 6 or 8).
                    ImageView currentImageView2 = currentStage == 1 ? fbdx23pic2  : (currentStage == 2 ? fbdx23pic4  : (currentStage == 3 ? fbdx23pic6  : fbdx23pic8 ));
                    ImageLoader.loadGif(currentImageView2, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get((currentStage==1? 5 : (currentStage ==2 ? 8: (currentStage==3 ? 11 : 14)))).getImageFocus());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageView currentImageView2 = currentStage == 1 ? fbdx23pic2  : (currentStage == 2 ? fbdx23pic4  : (currentStage == 3 ? fbdx23pic6  : fbdx23pic8 ));
                            currentImageView2.setImageBitmap(null);
                            onCorrectAnswer();
                        }
                    }, 1000);
                }
                else {
                    // Anything else that reaches here is the third item, shown on the
                    // doubled-number view (22, 44, 66 or 88).
                    ImageView currentImageView3 = currentStage == 1 ? fbdx23pic22 : (currentStage == 2 ? fbdx23pic44 : (currentStage == 3 ? fbdx23pic66 : fbdx23pic88));
                    ImageLoader.loadGif(currentImageView3, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get((currentStage==1? 6 : (currentStage ==2 ? 9: (currentStage==3 ? 12 : 15)))).getImageFocus());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ImageView currentImageView3 = currentStage == 1 ? fbdx23pic22 : (currentStage == 2 ? fbdx23pic44 : (currentStage == 3 ? fbdx23pic66 : fbdx23pic88));
                            currentImageView3.setImageBitmap(null);
                            onCorrectAnswer();
                        }
                    }, 1000);

                }
                // Recorded immediately, well before onCorrectAnswer's delayed step reads the list
                // size. The third correct pick therefore brings the count to 3 by the time it is
                // checked.
                solvedIds.add(selectedId);
            } else {
                onWrongAnswer();
            }
        } else {
            onWrongAnswer();
        }
    }

    private void onCorrectAnswer() {
        // The timer is cancelled and dropped on each correct answer if one is present.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The success voice and overlay show for 1 s. Then the lock is released and progress is
        // checked.
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrect());
        ImageLoader.loadGif(fbdx23Succ, ServerConfig.fbsjxnsSuccessFocusImageUrl);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fbdx23Succ.setImageBitmap(null);
                inputEnabled = true;
                // Three finds complete the stage. Its selector shows the matching show image from
                // entries 0–3, and the selector panel returns with focus on the first selector.
                if (solvedIds.size() == 3) {
                    //该问题数组只要完成3次就证明，该问题已经完成了
                    switch (currentStage){
                        case 1:
                            chunDone = true;
                            ImageLoader.loadGif(fbdx45Chun,gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(0).getImageShow());
                            break;
                        case 2:
                            ImageLoader.loadGif(fbdx45Xia,gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(1).getImageShow());
                            xiaDone = true;
                            break;
                        case 3:
                            ImageLoader.loadGif(fbdx45Qiu,gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(2).getImageShow());
                            qiuDone = true;
                            break;
                        case 4:
                            ImageLoader.loadGif(fbdx45Dong,gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(3).getImageShow());
                            dongDone = true;
                            break;
                    }
                    fbdx45Cl.setVisibility(View.VISIBLE);
                    fbdx45ChunXz.requestFocus();
                }

                // Checked after every correct answer, but true only once all four stages are done.
                // allCleared makes the next center press close the activity.
                if (chunDone && xiaDone && qiuDone && dongDone) {
                    allCleared = true;
                    // The score is submitted once, with whatever wrong answers have reduced it to,
                    // and is also shown as text.
                    submitGameResult(score);
                    ImageLoader.loadGif(sdwdj45Gz,gameData.getData().getHrefPrefix() + gameData.getData().getImagesFocus());
                    //最后如果四季的四个按钮都亮了，就可以执行最后的收集画面
                    lhpt23Tv.setText(score+"");
                    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
                }

            }
        },1000);
    }

    private void onWrongAnswer() {
        // The floor works out to 60: from 100, eight wrong answers give 60 (100 − 8 × 5), and a
        // ninth leaves it at 60 because the check needs more than 60.
        if(score > 60) {
            score = score - 5;
        }
        // The error overlay and voice show for 1 s before input is released.
        ImageLoader.loadGif(fbdx23Succ, ServerConfig.fbsjxnsErrorFocusImageUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the lock is released. The stage's options and found items stay unchanged,
                // so the player keeps searching the same tiles.
                fbdx23Succ.setImageBitmap(null);
                inputEnabled = true;
            }
        },1000);
    }
}
