/*
 * Runs a find-the-common-image round for a D-pad screen. It fetches the game definition from the
 * server, builds five rows of images that all contain one to three target images, and offers six
 * option images among which the player picks every target. onCreate loads the data, and that load
 * must finish before setupRound runs, since setupRound reads gameData and random. onKeyDown
 * handles each center press as a small state machine over homeVoiceOn, isResult, isReset and
 * isCurrect, and passes answers to chooseEvent, which routes them to markFound or wrongFocus. The
 * score in textSpeed drops with wrong picks and is submitted once all targets are found.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.DemoList;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class ZDX5_6Activity  extends BaseGameActivity {
    @BindView(R.id.ssbb23_age)
    ImageView ssbb23Age;
    @BindView(R.id.ssjj23_bj)
    ImageView ssjj23Bj;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt23_tv)
    TextView lhpt23Tv;
    @BindView(R.id.zdx_iv1)
    ImageView zdxIv1;
    @BindView(R.id.zdx_iv2)
    ImageView zdxIv2;
    @BindView(R.id.zdx_iv3)
    ImageView zdxIv3;
    @BindView(R.id.zdx_iv4)
    ImageView zdxIv4;
    @BindView(R.id.zdx_iv5)
    ImageView zdxIv5;
    @BindView(R.id.zdx_iv6)
    ImageView zdxIv6;
    @BindView(R.id.zdx_iv11)
    ImageView zdxIv11;
    @BindView(R.id.zdx_iv21)
    ImageView zdxIv21;
    @BindView(R.id.zdx_iv31)
    ImageView zdxIv31;
    @BindView(R.id.zdx_iv41)
    ImageView zdxIv41;
    @BindView(R.id.zdx_ll)
    LinearLayout zdxLl;
    @BindView(R.id.zdx_ll1)
    LinearLayout zdxLl1;
    @BindView(R.id.zdx_ll2)
    LinearLayout zdxLl2;
    @BindView(R.id.zdx_ll3)
    LinearLayout zdxLl3;
    @BindView(R.id.zdx_ll4)
    LinearLayout zdxLl4;
    @BindView(R.id.zdx_ll5)
    LinearLayout zdxLl5;
    @BindView(R.id.zdx_qd)
    ImageView zdxQd;
    @BindView(R.id.zdx_error)
    ImageView zdxError;
    @BindView(R.id.zdx_ll11)
    LinearLayout zdxLl11;
    @BindView(R.id.zdx_iv51)
    ImageView zdxIv51;
    @BindView(R.id.zdx_iv61)
    ImageView zdxIv61;


    /**
     * Set only after the server reply arrives; setupRound draws from it, so setupRound cannot run
     * before that.
     */
    private ThreadLocalRandom random;
    private  GameBean gameData;
    /**
     * True while the intro or rule voice is active; the next center press stops the media and
     * unlocks answering. The delayed home voice in onCreate checks it, so an early press skips
     * that voice.
     */
    private boolean homeVoiceOn = true;
    /**
     * Makes the first exit from the intro reset totalAnswer and the timer, and only that first
     * exit.
     */
    private boolean first_flag = true;
    private boolean isReset = false;  //标记重置
    private boolean isResult = false;  //标记是否轮次结束
    private int currentNum = 0;
    private int currentStatus = 1;
    private int jj_i=0;
    private int textSpeed = 100;   // 得分，每答错一次减5，最低不低于60
    private boolean isCurrect = false;  // 是否可以响应确认键
    private int isOption = 0;//  规则是否隐藏  0：显示中  1：隐藏
    /**
     * Six option beans built in position order by setupRound; index k backs option view k+1.
     */
    private List<DemoList.DemoBean> cards = new ArrayList<>();
    /**
     * Indices into the image list of this round's targets; its size is the number of options to
     * find.
     */
    private List<Integer> ii =new ArrayList<>();
    /**
     * Option numbers (1 to 6) already found, kept distinct so a repeated correct pick does not
     * count twice.
     */
    List<Integer> lookCurrect = new ArrayList<>();
    /**
     * Option positions (0 to 5) that hold a target, one per target and all distinct.
     */
    private List<Integer> currectList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zdx);
        ButterKnife.bind(this);
        // Requests the game detail for the id in the launching intent's bundle. The whole screen
        // is set up in the callback, and a null body, a non-200 code or a network error each shows
        // a toast and closes the activity.
        OkGo.<GameBean>get(ServerConfig.gameDetailUrl).tag(this).params("id",getIntent().getBundleExtra("bundle").getInt("id")).execute(new ContextJsonConverter<GameBean>(this, GameBean.class){
            @Override
            public void onSuccess(Response<GameBean> response) {
                if(response.body() != null){
                    if(response.body().getCode() == 200){
                        gameData = response.body();
                        // random and gameData are set before setupRound, which reads both.
                        random = ThreadLocalRandom.current();
                        ImageLoader.loadGif(ssjj23Bj, gameData.getData().getHrefPrefix()+gameData.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix()+gameData.getData().getImages());
                        ImageLoader.loadGif(zdxQd, ServerConfig.zswCurrectFocusImageUrl);
                        setupRound();

                        // Until the options panel is shown, every direction except left keeps
                        // focus on the confirm button, and left goes to the rule image.
                        zdxQd.setNextFocusLeftId(R.id.sdwdj_4_5_gz_pic); zdxQd.setNextFocusDownId(R.id.zdx_qd);
                                zdxQd.setNextFocusRightId(R.id.zdx_qd); zdxQd.setNextFocusUpId(R.id.zdx_qd);
                        // The confirm button shows a confirm image while isOption is 0 and a back
                        // image while it is 1, each in focused or plain form.
                        zdxQd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if(b){
                                    if(isOption == 0) {
                                        ImageLoader.loadGif(zdxQd, ServerConfig.zswCurrectFocusImageUrl);
                                    }else {
                                        ImageLoader.loadGif(zdxQd, ServerConfig.zswBackFocusImageUrl);
                                    }
                                }else {
                                    if(isOption == 0) {
                                        ImageLoader.loadGif(zdxQd, ServerConfig.zswCurrectImageUrl);
                                    }else {
                                        ImageLoader.loadGif(zdxQd, ServerConfig.zswBackImageUrl);
                                    }
                                }
                            }
                        });

                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if(b){
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocusImageUrl);
                                }else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleImageUrl);
                                }
                            }
                        });


                        // The game voice plays first; after 1500 ms the home voice replaces it
                        // unless a center press has already cleared homeVoiceOn.
                        playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoice());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!homeVoiceOn){
                                    return;
                                }
                                playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceHome());
                            }
                        },1500);
                    }else {
                        ToastUtils.showMessage(response.body().getMessage());
                        finish();
                    }
                }else {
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
    @SuppressLint("NewApi")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the center key is handled here; every key still reaches the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Checks run in order: reset, finished round, intro still active, then an answer.
                if(isReset){  //点击重置
                    isReset = false;
                    homeVoiceOn = true;
                    first_flag = true;
                    currentStatus = 1;
                    break;
                }
                if(isResult){   //成功后点击
                    finish();
                    break;
                }
                // The first press after an intro or a rule replay only leaves that state. It moves
                // focus to confirm, stops the media and unlocks answering without judging
                // anything.
                if(homeVoiceOn){
                    zdxQd.requestFocus();  //默认焦点位置
                    if(first_flag) {
                        totalAnswer = 0;
                        resetTimer();
                        first_flag = false;
                    }
                    homeVoiceOn = false;
                    sdwdj45Gz.setImageBitmap(null);
                    mediaPlayer.stop();
                    isCurrect = true;
                    break;
                }

                // Each later press clears the rule overlay image. isCurrect blocks presses while a
                // previous answer is still being shown, for example during the 1000 ms error
                // delay.
                sdwdj45Gz.setImageBitmap(null);
                if(isCurrect){
                    isCurrect = false;
                    chooseEvent();
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("SetTextI18n")
    private void chooseEvent(){
        // Works on whatever view holds focus: the rule image, one of the six options, or the
        // confirm button.
        View foucusView = getWindow().getDecorView().findFocus();
        // Choosing the rule image replays the rule image and home voice and sets homeVoiceOn. The
        // next center press then goes through the intro branch of onKeyDown, which re-enables
        // isCurrect.
        if(foucusView.getId() == R.id.sdwdj_4_5_gz_pic){
            homeVoiceOn = true;
            ImageLoader.loadGif(sdwdj45Gz, gameData.getData().getHrefPrefix()+gameData.getData().getImages());
            playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceHome());
            return;
        }

        // Incremented before the branch below, so confirm presses count as well as option picks.
        totalAnswer++;
        int in =-1;
        // Option views map to numbers 1 to 6, which match positions 0 to 5 in currectList.
        switch (foucusView.getId()) {
            case R.id.zdx_iv1:
                in=1;
                break;
            case R.id.zdx_iv2:
                in=2;
                break;
            case R.id.zdx_iv3:
                in=3;
                break;
            case R.id.zdx_iv4:
                in=4;
                break;
            case R.id.zdx_iv5:
                in=5;
                break;
            case R.id.zdx_iv6:
                in=6;
                break;
            // Toggles between the two containers. While isOption is 1, up from confirm and up from
            // the rule image both go to option 4, so focus can enter the options; toggling back
            // restores the closed focus loop.
            case R.id.zdx_qd:   // 确定 与规则
                if(isOption == 0){
                   isOption = 1;
                   zdxLl.setVisibility(View.GONE);
                   zdxLl11.setVisibility(View.VISIBLE);
                    zdxQd.setNextFocusLeftId(R.id.sdwdj_4_5_gz_pic); zdxQd.setNextFocusDownId(R.id.zdx_qd);
                    zdxQd.setNextFocusRightId(R.id.zdx_qd); zdxQd.setNextFocusUpId(R.id.zdx_iv4);
                    sdwdj45GzPic.setNextFocusUpId(R.id.zdx_iv4);
                    ImageLoader.loadGif(zdxQd, ServerConfig.zswBackFocusImageUrl);
                }else {
                    ImageLoader.loadGif( zdxQd, ServerConfig.zswCurrectFocusImageUrl);
                    isOption = 0;
                    zdxLl.setVisibility(View.VISIBLE);
                    zdxLl11.setVisibility(View.GONE);
                    zdxQd.setNextFocusLeftId(R.id.sdwdj_4_5_gz_pic); zdxQd.setNextFocusDownId(R.id.zdx_qd);
                    zdxQd.setNextFocusRightId(R.id.zdx_qd); zdxQd.setNextFocusUpId(R.id.zdx_qd);
                    sdwdj45GzPic.setNextFocusUpId(R.id.sdwdj_4_5_gz_pic);
                }
                isCurrect = true;
                return;
        }

        // Focus on any other view ends here with isCurrect still false.
        if(in == -1){
            return;
        }
        // Option number in is right when its position in-1 holds a target; for example, if
        // currectList is [4, 1], options 2 and 5 are right.
        if(currectList.contains(in-1)){
           markFound(in);
        }else {
            wrongFocus();
        }
    }
    /**
     * Shows the correct mark on the marker view paired with the option, then counts the option
     * once. When the count of distinct found options equals the number of targets, the round ends.
     */
    private    void markFound(int in) {
        switch (in){
            case 1:
                ImageLoader.loadGifAutoStart(zdxIv11, ServerConfig.zswCorrectImageUrl);
                break;
            case 2:
                ImageLoader.loadGifAutoStart(zdxIv21, ServerConfig.zswCorrectImageUrl);
                break;
            case 3:
                ImageLoader.loadGifAutoStart(zdxIv31, ServerConfig.zswCorrectImageUrl);
                break;
            case 4:
                ImageLoader.loadGifAutoStart(zdxIv41, ServerConfig.zswCorrectImageUrl);
                break;
            case 5:
                ImageLoader.loadGifAutoStart(zdxIv51, ServerConfig.zswCorrectImageUrl);
                break;
            case 6:
                ImageLoader.loadGifAutoStart(zdxIv61, ServerConfig.zswCorrectImageUrl);
                break;
        }
        if(!lookCurrect.contains(in)){
            lookCurrect.add(in);
            // Example: with two targets, the second distinct correct option ends the round, while
            // picking the same option again leaves the count at one.
            if(lookCurrect.size() == ii.size()){

                // isCurrect stays false, so no more answers are taken; the next center press hits
                // the isResult branch and closes the screen. The score submitted is the current
                // textSpeed.
                isResult = true;
                submitGameResult(textSpeed);
                ImageLoader.loadGif( sdwdj45Gz, gameData.getData().getHrefPrefix()+gameData.getData().getImagesFocus());
                playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceSuccess());
                return;
            }
        }

        // Re-enabled at once after a partial find so the player can go on.
        isCurrect = true;
    }


    /**
     * Lowers the score by 5 while it is above 60, shows the error gif and voice, and clears the
     * gif and accepts presses again only after 1000 ms. From 100, eight wrong picks reach 60, and
     * the score stays there after that.
     */
    private void wrongFocus() {
        if(textSpeed >60 ) {
            textSpeed -= 5;
        }
        ImageLoader.loadGifAutoStart( zdxError, ServerConfig.lhptErrorFocusGifUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix()+gameData.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zdxError.setImageBitmap(null);
                isCurrect = true;
            }
        },1000);
    }

    /**
     * Builds the round: chooses targets, fills five rows of six images, then creates six option
     * cards and their views. ii and currectList are appended to, not cleared, so the method relies
     * on running once per activity while both are empty.
     */
    private void setupRound() {
        List<Integer> iList =new ArrayList<>();

        // 随机选出1到3张目标图片
        int rand = random.nextInt(1, 4);
        // Targets are distinct: the retry loop draws until an index not yet in ii comes up.
        for (int count=0;count<rand;count++){
            int in;
            if(ii.size() != 0){
                while (true){
                    in= random.nextInt(0, gameData.getData().getImagesList().size());
                    if(!ii.contains(in)){
                        break;
                    }
                }
            }else {
                in= random.nextInt(0, gameData.getData().getImagesList().size());
            }
            ii.add(in);
            iList.add(in);
        }
        // 每一行都包含全部目标图片，并为每张目标图片随机分配一个选项位置

        List<Integer> row1=new ArrayList<>();
        List<Integer> row2=new ArrayList<>();
        List<Integer> row3=new ArrayList<>();
        List<Integer> row4=new ArrayList<>();
        List<Integer> row5=new ArrayList<>();

        // Each target also gets a distinct option position from 0 to 5; the first target needs no
        // check because currectList starts empty.
        for (int index=0;index<ii.size();index++){
            row1.add(ii.get(index));
            row2.add(ii.get(index));
            row3.add(ii.get(index));
            row4.add(ii.get(index));
            row5.add(ii.get(index));
            int in;
            if(index!=0) {
                while (true) {
                    in = random.nextInt(0, 6);
                    if (!currectList.contains(in)){
                        break;
                    }
                }
            }else {
                in= random.nextInt(0, 6);
            }
            currectList.add(in);
        }
        // Each row gets 6 minus the target count fillers, so every row ends with six images; for
        // example, two targets give four fillers per row. Fillers are distinct within a row but
        // may repeat across rows.
        for (int count=0;count<6-currectList.size();count++){
            int in;
            while (true){
                in= random.nextInt(0, gameData.getData().getImagesList().size());
                if(!row1.contains(in)){
                    row1.add(in);
                    break;
                }
            }
            while (true){
                in= random.nextInt(0, gameData.getData().getImagesList().size());
                if(!row2.contains(in)){
                    row2.add(in);
                    break;
                }
            }
            while (true){
                in= random.nextInt(0, gameData.getData().getImagesList().size());
                if(!row3.contains(in)){
                    row3.add(in);
                    break;
                }
            }
            // Row4 is filled after row5 so that its check below sees this pass's fillers in the
            // other four rows.
            while (true){
                in= random.nextInt(0, gameData.getData().getImagesList().size());
                if(!row5.contains(in)){
                    row5.add(in);
                    break;
                }
            }
            // A row4 filler must also be missing from at least one of the other rows. The loop
            // keeps drawing until such an image turns up, or takes any unused image if none exists.
            boolean anyMissing = false;
            for (int k=0;k<gameData.getData().getImagesList().size();k++){
                if(!row4.contains(k) && (!row1.contains(k) || !row2.contains(k)
                        || !row3.contains(k) || !row5.contains(k))){
                    anyMissing = true;
                    break;
                }
            }
            while (true){
                in= random.nextInt(0, gameData.getData().getImagesList().size());
                if(!row4.contains(in)){
                    if(!anyMissing || !row1.contains(in) || !row2.contains(in)
                            || !row3.contains(in) || !row5.contains(in))
                    {
                        row4.add(in);
                        break;
                    }
                }
            }
        }

        // Without shuffling, the targets would sit at the start of every row in ii order.
        Collections.shuffle(row1);
        Collections.shuffle(row2);
        Collections.shuffle(row3);
        Collections.shuffle(row4);
        Collections.shuffle(row5);

        // j_i walks ii as target positions come up in ascending order. With ii [7, 2] and
        // currectList [4, 1], position 1 shows image 7 and position 4 shows image 2; both count as
        // right because the check only asks whether a position holds a target.
        int j_i=0;
        List<Integer> currectIList =new ArrayList();
        for (int position=0;position<6;position++){
            boolean g=false;
            for(int k=0;k<currectList.size();k++){
                if(position == currectList.get(k)){
                    if(!currectIList.contains(currectList.get(k))) {
                        currectIList.add(currectList.get(k));

                        DemoList.DemoBean bean = new DemoList.DemoBean();
                        bean.setImg(gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(ii.get(j_i)).getImageBlur().toString());
                        bean.setImg_f(gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(ii.get(j_i)).getImageFocus().toString());
                        Log.e("呵呵",ii.get(j_i)+"");

                        bean.setI(position);
                        j_i++;
                        cards.add(bean);
                        g = true;
                    }
                }
            }
            // A non-target position takes an image not in iList, which holds the targets and every
            // earlier filler card, so the six options are all different and none of the fillers is
            // a target.
            if(!g){
                int in;
                while (true){
                    in= random.nextInt(0, gameData.getData().getImagesList().size());
                    if(!iList.contains(in)){
                        break;
                    }
                }
                iList.add(in);
                DemoList.DemoBean bean = new DemoList.DemoBean();
                bean.setImg(gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(in).getImageBlur().toString());
                bean.setImg_f(gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(in).getImageFocus().toString());

                bean.setI(in);
                cards.add(bean);
            }

            // Each pass adds one cell to each of the five row layouts, showing that row's image at
            // this position; weight 1 shares the row width across its six cells.
            ImageView imageView = new ImageView(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.toPx(80),DisplayUtils.toPx(80),1.0f);

            imageView.setLayoutParams(layoutParams);
              ImageLoader.loadGif(imageView,gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(row1.get(position)).getImage());
              zdxLl1.addView(imageView);

            ImageView imageView1 = new ImageView(this);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DisplayUtils.toPx(80),DisplayUtils.toPx(80),1.0f);
            imageView1.setLayoutParams(layoutParams1);
            ImageLoader.loadGif(imageView1,gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(row2.get(position)).getImage());
            zdxLl2.addView(imageView1);

            ImageView imageView2 = new ImageView(this);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DisplayUtils.toPx(80),DisplayUtils.toPx(80),1.0f);
            imageView2.setLayoutParams(layoutParams2);
            ImageLoader.loadGif(imageView2,gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(row3.get(position)).getImage());
            zdxLl3.addView(imageView2);

            ImageView imageView3 = new ImageView(this);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(DisplayUtils.toPx(80),DisplayUtils.toPx(80),1.0f);
            imageView3.setLayoutParams(layoutParams3);
            ImageLoader.loadGif(imageView3,gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(row4.get(position)).getImage());
            zdxLl4.addView(imageView3);

            ImageView imageView4 = new ImageView(this);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(DisplayUtils.toPx(80),DisplayUtils.toPx(80),1.0f);
            imageView4.setLayoutParams(layoutParams4);
            ImageLoader.loadGif(imageView4,gameData.getData().getHrefPrefix()+gameData.getData().getImagesList().get(row5.get(position)).getImage());
            zdxLl5.addView(imageView4);


    }
        // After the loop, cards has one entry per position, so indices 0 to 5 exist. Each option
        // shows its blur image and swaps to its focus image while it holds focus.
        ImageLoader.loadGif(zdxIv1,cards.get(0).getImg());
        ImageLoader.loadGif(zdxIv2,cards.get(1).getImg());
        ImageLoader.loadGif(zdxIv3,cards.get(2).getImg());
        ImageLoader.loadGif(zdxIv4,cards.get(3).getImg());
        ImageLoader.loadGif(zdxIv5,cards.get(4).getImg());
        ImageLoader.loadGif(zdxIv6,cards.get(5).getImg());
        zdxIv1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    ImageLoader.loadGif(zdxIv1,cards.get(0).getImg_f());
                }else {
                    ImageLoader.loadGif(zdxIv1,cards.get(0).getImg());
                }
            }
        });

        zdxIv2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    ImageLoader.loadGif(zdxIv2,cards.get(1).getImg_f());
                }else {
                    ImageLoader.loadGif(zdxIv2,cards.get(1).getImg());
                }
            }
        });

        zdxIv3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    ImageLoader.loadGif(zdxIv3,cards.get(2).getImg_f());
                }else {
                    ImageLoader.loadGif(zdxIv3,cards.get(2).getImg());
                }
            }
        });

        zdxIv4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    ImageLoader.loadGif(zdxIv4,cards.get(3).getImg_f());
                }else {
                    ImageLoader.loadGif(zdxIv4,cards.get(3).getImg());
                }
            }
        });
        zdxIv5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    ImageLoader.loadGif(zdxIv5,cards.get(4).getImg_f());
                }else {
                    ImageLoader.loadGif(zdxIv5,cards.get(4).getImg());
                }
            }
        });
        zdxIv6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    ImageLoader.loadGif(zdxIv6,cards.get(5).getImg_f());
                }else {
                    ImageLoader.loadGif(zdxIv6,cards.get(5).getImg());
                }
            }
        });

    }
}
