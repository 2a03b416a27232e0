/*
 * Runs a pattern-completion game: game data is fetched by id, five shuffled pictures are shown as
 * options, and a five-slot row repeats some of them so that one option completes the pattern. The
 * centre D-pad key drives everything through onKeyDown, which either leaves the guide page, hands
 * the focused option to handleSelect and checkAnswer, or closes the finished game. A right answer
 * fills the sixth slot and, after two one-second delays, moves to the next question. Five right
 * answers end the game and submit the score. A wrong answer costs points and reopens input after
 * one second.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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

/**
 * 找规律：从五张图片中选出能接在题目序列后面的那一张
 */
public class BSZGL5_6Activity extends BaseGameActivity {
    //题目的初始生命值
    private int initialLives = 3;

    //当前生命值
    private int currentLives = initialLives;

    //当前为本关第几题
    private int round = 1;

    //本轮正确答案
    private int correctIndex = 1;

    //游戏结束的控制变量
    private boolean finished = false;

    //游戏重新开始控制变量
    private boolean restarting = false;

    //是否处于指导页（播放首页语音）
    private boolean homeVoiceEnabled = true;

    //输入控制变量
    private boolean inputEnabled = true;

    /**
     * Starts at 100 and loses 5 per wrong answer only while it is above 60, so it never drops
     * below 60. For example, eight wrong answers give 100 − 40 = 60, and any further ones leave it
     * at 60. It is submitted and shown when the fifth question is answered.
     */
    private int score = 100;//根据玩的过程扣分

    //正确的答案
    private int answerIndex = 0;
    //第一次触发首页
    private boolean firstRun = true;

    /**
     * Full-screen overlays for the wrong-answer and right-answer animations; each is cleared again
     * one second after it starts.
     */
    @BindView(R.id.ysty2_3_pic3_pic_error)
    ImageView ysty23pic3PicError;
    @BindView(R.id.ysty2_3_pic3_pic_succ)
    ImageView ysty23pic3PicSucc;

    /**
     * The five option pictures. Option i shows images.get(i), which is why an option index can be
     * compared directly with correctIndex.
     */
    @BindView(R.id.fxxz3_4_k1_iv)
    ImageView fxxz34K1Iv;
    @BindView(R.id.fxxz3_4_k2_iv)
    ImageView fxxz34K2Iv;
    @BindView(R.id.fxxz3_4_k3_iv)
    ImageView fxxz34K3Iv;
    @BindView(R.id.fxxz3_4_k4_iv)
    ImageView fxxz34K4Iv;
    @BindView(R.id.fxxz3_4_k5_iv)
    ImageView fxxz34K5Iv;

    /**
     * Overlays that play the correct-answer GIF on top of options 1 to 5; checkAnswer clears them
     * after one second.
     */
    @BindView(R.id.fxxz3_4_k1_xz1)
    ImageView fxxz34K1Xz1;

    @BindView(R.id.fxxz3_4_k2_xz1)
    ImageView fxxz34K2Xz1;

    @BindView(R.id.fxxz3_4_k3_xz1)
    ImageView fxxz34K3Xz1;

    @BindView(R.id.fxxz3_4_k4_xz1)
    ImageView fxxz34K4Xz1;

    @BindView(R.id.fxxz3_4_k5_xz1)
    ImageView fxxz34K5Xz1;

    /**
     * The pattern row. Slots 1 to 5 are filled by showQuestion, and slot 6 stays blank until
     * onCorrectAnswer puts the right picture there.
     */
    @BindView(R.id.fxxz3_4_pic1_k)
    ImageView fxxz34Pic1K;
    @BindView(R.id.fxxz3_4_pic2_k)
    ImageView fxxz34Pic2K;
    @BindView(R.id.fxxz3_4_pic3_k)
    ImageView fxxz34Pic3K;
    @BindView(R.id.fxxz3_4_pic4_k)
    ImageView fxxz34Pic4K;
    @BindView(R.id.fxxz3_4_pic5_k)
    ImageView fxxz34Pic5K;
    @BindView(R.id.fxxz3_4_pic6_k)
    ImageView fxxz34Pic6K;


    /**
     * Focusable selection frames, one per option. handleSelect maps their ids to option indexes 0
     * to 4, and their focus listeners show or clear the focus GIF.
     */
    @BindView(R.id.fxxz3_4_k1_xz)
    ImageView fxxz34K1Xz;

    @BindView(R.id.fxxz3_4_k2_xz)
    ImageView fxxz34K2Xz;

    @BindView(R.id.fxxz3_4_k3_xz)
    ImageView fxxz34K3Xz;

    @BindView(R.id.fxxz3_4_k4_xz)
    ImageView fxxz34K4Xz;

    @BindView(R.id.fxxz3_4_k5_xz)
    ImageView fxxz34K5Xz;


    /**
     * Background, guide button, age logo, guide overlay and the text view that shows the final
     * score.
     */
    @BindView(R.id.lhpt2_3_bj)
    ImageView lhpt23Bj;
    @BindView(R.id.sdwdj_4_5_gz_pic)
    ImageView sdwdj45GzPic;
    @BindView(R.id.ssbb2_3_age)
    ImageView ssbb23Age;
    @BindView(R.id.sdwdj_4_5_gz)
    ImageView sdwdj45Gz;
    @BindView(R.id.lhpt2_3_tv)
    TextView lhpt23Tv;
    private CountDownTimer countDownTimer;
    private ThreadLocalRandom random;
    /**
     * Holds the option views in the same order as the selection frames, so showQuestion can load
     * images.get(i) into imageViews.get(i).
     */
    private List<ImageView> imageViews;//图片列表

    /**
     * Six slots. showQuestion and onCorrectAnswer rely on index 5 being the blank answer slot.
     */
    private List<ImageView> answerViews;//答案视图列表

    /**
     * Null until the first successful load. onKeyDown refuses selections while it is null, and
     * every later handler reads the URL prefix and media paths from it.
     */
    private GameBean response;
    /**
     * A shuffled copy of the server list, rebuilt for each question, so the list held by response
     * keeps its order.
     */
    private List<GameBean.GameData.GameImage> images;


    /**
     * Binds the views, builds the two view lists in on-screen order and starts the download.
     * Everything that needs game data waits for the success callback in loadData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bszgl5_6);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        random = ThreadLocalRandom.current();
        imageViews = new ArrayList<>();
        answerViews = new ArrayList<>();


        // The order here defines the option indexes 0 to 4 used by handleSelect, checkAnswer and
        // correctIndex.
        imageViews.add(fxxz34K1Iv);
        imageViews.add(fxxz34K2Iv);
        imageViews.add(fxxz34K3Iv);
        imageViews.add(fxxz34K4Iv);
        imageViews.add(fxxz34K5Iv);

        answerViews.add(fxxz34Pic1K);
        answerViews.add(fxxz34Pic2K);
        answerViews.add(fxxz34Pic3K);
        answerViews.add(fxxz34Pic4K);
        answerViews.add(fxxz34Pic5K);
        answerViews.add(fxxz34Pic6K);
        loadData();
    }

    /**
     * 从后台加载游戏数据
     */
    private void loadData() {
        // The starting Intent must carry a Bundle under "bundle" holding the game id. Without that
        // Bundle the next statement throws, and a missing id is read as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The request is tagged with this activity so it can be cancelled by tag. The callback
        // converts the JSON body into a GameBean.
        OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this)
                .params("id", bundle.getInt("id"), new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {

                // Only a non-null body with code 200 starts the game. Every other outcome shows a
                // toast and closes the screen through the shared finish call below.
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Stored first, because showQuestion, the listeners and all later key
                        // handlers read the game data from this field.
                        BSZGL5_6Activity.this.response = response.body();
                        // Option 1's frame starts with the focus GIF, matching the focus it gets
                        // when the guide page is dismissed.
                        ImageLoader.loadGif(fxxz34K1Xz, ServerConfig.SELECT_FOCUS_GIF);
                        ImageLoader.loadGif(lhpt23Bj, BSZGL5_6Activity.this.response.getData().getHrefPrefix() + BSZGL5_6Activity.this.response.getData().getBgImages());
                        ImageLoader.loadGif(sdwdj45Gz, BSZGL5_6Activity.this.response.getData().getHrefPrefix() + BSZGL5_6Activity.this.response.getData().getImages());
                        ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GUIDE_BUTTON_IMG);
                        ImageLoader.loadGif(ssbb23Age, BSZGL5_6Activity.this.response.getData().getHrefPrefix() + BSZGL5_6Activity.this.response.getData().getLogo());
                        playBackgroundMusic(BSZGL5_6Activity.this.response.getData().getHrefPrefix() + BSZGL5_6Activity.this.response.getData().getVoice());
                        // The first question is prepared behind the guide overlay, so it is ready
                        // when the player dismisses the guide.
                        showQuestion();
                        //播放首页语音
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Plays the guide voice 1.5 s later only if the player is still on
                                // the guide page. If the centre key has already dismissed the
                                // guide, nothing is played.
                                if (homeVoiceEnabled)
                                    playBackgroundMusic(BSZGL5_6Activity.this.response.getData().getHrefPrefix() + BSZGL5_6Activity.this.response.getData().getVoiceHome());
                                else
                                    return;

                            }
                        }, 1500);


                        //指导按钮获得或失去焦点时切换图片
                        sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GUIDE_BUTTON_FOCUS_IMG);
                                } else {
                                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.GUIDE_BUTTON_IMG);

                                }
                            }
                        });


                        //选项获得焦点时显示选择框
                        fxxz34K1Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            // Each option frame shows the focus GIF while it has focus and is
                            // emptied when focus leaves, so only the focused option looks
                            // selected.
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(fxxz34K1Xz, ServerConfig.SELECT_FOCUS_GIF);
                                } else {
                                    fxxz34K1Xz.setImageBitmap(null);
                                }
                            }
                        });
                        fxxz34K2Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(fxxz34K2Xz, ServerConfig.SELECT_FOCUS_GIF);
                                } else {
                                    fxxz34K2Xz.setImageBitmap(null);
                                }
                            }
                        });
                        fxxz34K3Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(fxxz34K3Xz, ServerConfig.SELECT_FOCUS_GIF);
                                } else {
                                    fxxz34K3Xz.setImageBitmap(null);
                                }
                            }
                        });
                        fxxz34K4Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(fxxz34K4Xz, ServerConfig.SELECT_FOCUS_GIF);
                                } else {
                                    fxxz34K4Xz.setImageBitmap(null);
                                }
                            }
                        });
                        fxxz34K5Xz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    ImageLoader.loadGif(fxxz34K5Xz, ServerConfig.SELECT_FOCUS_GIF);
                                } else {
                                    fxxz34K5Xz.setImageBitmap(null);
                                }
                            }
                        });

                        // Returning here skips the finish call that the failure paths share.
                        return;
                    } else {
                        ToastUtils.showMessage(response.body().getMessage());
                    }
                } else {
                    // A null body shows a server-error toast with code 1 and falls through to
                    // finish.
                    ToastUtils.showServerError(1);
                }

                finish();
            }

            @Override
            public void onError(Response<GameBean> response) {
                super.onError(response);
                ToastUtils.showServerError(2);

                // A request or conversion failure closes the screen after a toast with code 2.
                finish();
            }


        });
    }


    /**
     * 初始化每次题目
     */
    private void showQuestion() {
        // Empties the answer slot first, so the previous question's answer does not stay visible
        // while the new row loads.
        answerViews.get(5).setImageBitmap(null);
        //初始化图片列表
        images = new ArrayList<GameBean.GameData.GameImage>();
        //对结果列表进行随机排序,然后把随机后的前五个图片显示在五个图片控件上,新建一个图片list
        for (int i = 0; i < response.getData().getImagesList().size(); i++) {
            images.add(response.getData().getImagesList().get(i));
        }
        // Shuffling the copy decides which of the server's pictures appear and in which option
        // positions.
        Collections.shuffle(images);
        // Needs at least five images, since this loop and the index picks read positions 0 to 4. A
        // shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            ImageLoader.loadGif(imageViews.get(i), response.getData().getHrefPrefix() + images.get(i).getImage());
        }


        //产生随机正确的答案
        answerIndex = random.nextInt(0, 5);
        //再取两个与之不同且互不相同的下标
        int wrong_answer_1 = random.nextInt(0, 5);
        int wrong_answer_2 = random.nextInt(0, 5);
        // These loops redraw until wrong_answer_1 differs from answerIndex and wrong_answer_2
        // differs from both. The three indexes therefore name three distinct options, and each
        // redraw succeeds with probability at least 3/5.
        while (wrong_answer_1 == answerIndex) {
            wrong_answer_1 = random.nextInt(0, 5);
        }
        while (wrong_answer_2 == answerIndex || wrong_answer_2 == wrong_answer_1) {
            wrong_answer_2 = random.nextInt(0, 5);
        }


        //随机产生正确答案图片顺序
        int type = random.nextInt(0, 4);//随机产生
        int num = random.nextInt(0, 6);
        // type picks the row pattern, with A = answerIndex, B = wrong_answer_1 and C =
        // wrong_answer_2, and correctIndex becomes the option counted as continuing it. Example:
        // answerIndex 2, wrong_answer_1 0, wrong_answer_2 4 and type 2 fill the slots with images
        // 2, 0, 4, 2, 0, so option index 4, the fifth option, is correct.
        switch (type) {
            // Pattern A B A A B; A is counted as correct.
            case 0:
                while (num == 1 || num == 4) {
                    num = random.nextInt(0, 6);
                }
                correctIndex = answerIndex;
                ImageLoader.loadGif(answerViews.get(0), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(1), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                ImageLoader.loadGif(answerViews.get(2), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(3), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(4), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                break;
            // Pattern A A B A A; B is counted as correct.
            case 1:
                while (num == 2 || num == 5) {
                    num = random.nextInt(0, 6);
                }
                correctIndex = wrong_answer_1;
                ImageLoader.loadGif(answerViews.get(0), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(1), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(2), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                ImageLoader.loadGif(answerViews.get(3), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(4), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());

                break;
            // Pattern A B C A B; C is counted as correct.
            case 2:
                while (num == 1 || num == 2 || num == 4 || num == 5) {
                    num = random.nextInt(0, 6);
                }
                correctIndex = wrong_answer_2;
                ImageLoader.loadGif(answerViews.get(0), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(1), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                ImageLoader.loadGif(answerViews.get(2), response.getData().getHrefPrefix() + images.get(wrong_answer_2).getImage());
                ImageLoader.loadGif(answerViews.get(3), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(4), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                break;
            // Pattern A B B A B; B is counted as correct.
            case 3:
                while (num == 1 || num == 2 || num == 4 || num == 5) {
                    num = random.nextInt(0, 6);
                }
                correctIndex = wrong_answer_1;
                ImageLoader.loadGif(answerViews.get(0), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(1), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                ImageLoader.loadGif(answerViews.get(2), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                ImageLoader.loadGif(answerViews.get(3), response.getData().getHrefPrefix() + images.get(answerIndex).getImage());
                ImageLoader.loadGif(answerViews.get(4), response.getData().getHrefPrefix() + images.get(wrong_answer_1).getImage());
                break;
        }


        answerViews.get(5).setImageBitmap(null);//还原第6张空白的图片
    }


    /**
     * Only the centre D-pad key is acted on. Enter and every other key go straight to the
     * superclass, which is also called after the centre key is handled. The checks run in priority
     * order: finished, restarting, guide page, then selection.
     */
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int i, KeyEvent event) {

        if (i != KeyEvent.KEYCODE_ENTER) {
            switch (i) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    //结束状态
                    if (finished) {
                        finish();
                        break;
                    }
                    // A restart resets the round counter and guide flags, then fetches the data
                    // again. That reload shows the guide overlay and prepares a new question.
                    if (restarting) {
                        // 重新开始游戏
                        round = 1;
                        restarting = false;
                        homeVoiceEnabled = true;
                        firstRun = true;
                        loadData();
                        break;
                    }
                    //处于指导页时关闭指导并开始游戏
                    if (homeVoiceEnabled) {
                        // Leaving the guide page puts focus on option 1, so the next centre press
                        // has an option to select.
                        fxxz34K1Xz.requestFocus();
                        // Only the first dismissal after a load resets totalAnswer and the timer.
                        // Returning to the guide later through the guide button does not reset
                        // them.
                        if (firstRun) {//第一次遇到首页的处理
                            totalAnswer = 0;
                            resetTimer();
                            firstRun = false;
                        }

                        inputEnabled = true;
                        homeVoiceEnabled = false;
                        sdwdj45Gz.setImageBitmap(null);//去掉指导标题栏
                        // Stops the playback started by playBackgroundMusic, so the guide voice
                        // does not carry on into the game.
                        mediaPlayer.stop();
                        break;
                    }
                        //否则处理当前选择
                    else {
                        sdwdj45Gz.setImageBitmap(null);
                        // The press is ignored while an answer is still animating or before the
                        // data has loaded.
                        if (!inputEnabled || response == null) {
                            break;
                        }
                        // Cleared before handling, so repeated presses during the one-second
                        // animations are ignored. The delayed callbacks in onCorrectAnswer and
                        // onWrongAnswer set it back. After the guide-button path, the guide branch
                        // sets it back on the next press.
                        inputEnabled = false;
                        handleSelect();
                    }
                    break;
            }
        }
        return super.onKeyDown(i, event);
    }

    /**
     * Turns the focused view into an option index and passes it to checkAnswer. Focus on the guide
     * button reopens the guide page instead.
     */
    private void handleSelect() {
        View newFocusView = getWindow().getDecorView().findFocus();
        int key;
        switch (newFocusView.getId()) {//拿到当前焦点位置所在的控件去判断
            case R.id.fxxz3_4_k1_xz:
                key = 0;
                break;
            case R.id.fxxz3_4_k2_xz:
                key = 1;
                break;
            case R.id.fxxz3_4_k3_xz:
                key = 2;
                break;
            case R.id.fxxz3_4_k4_xz:
                key = 3;
                break;
            case R.id.fxxz3_4_k5_xz:
                key = 4;
                break;
            // Guide button: shows the guide overlay and replays the guide voice. Setting
            // homeVoiceEnabled makes the next centre press take the guide branch again.
            case R.id.sdwdj_4_5_gz_pic:
                homeVoiceEnabled = true;
                ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
                playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
                return;
            default:
                return;
        }

        // 判断是否正确
        checkAnswer(key);

    }

    /**
     * Counts every attempt in totalAnswer, right or wrong. On a right answer, the option's focus
     * frame is hidden while the correct GIF plays on its overlay. One second later the frame is
     * restored only if that option still has focus, the overlay is cleared and onCorrectAnswer
     * runs. A wrong answer goes straight to onWrongAnswer.
     */
    private void checkAnswer(final int key) {
        totalAnswer++;
        if (correctIndex == key) {
            // Both chains map an option index to that option's frame and overlay. Index 4, or any
            // other value not matched, falls to the fifth option, while handleSelect only passes 0
            // to 4.
            ImageView xz, xz1;
            if (key == 0) {
                xz = fxxz34K1Xz;
            } else if (key == 1) {
                xz = fxxz34K2Xz;
            } else if (key == 2) {
                xz = fxxz34K3Xz;
            } else if (key == 3) {
                xz = fxxz34K4Xz;
            } else {
                xz = fxxz34K5Xz;
            }

            if (key == 0) {
                xz1 = fxxz34K1Xz1;
            } else if (key == 1) {
                xz1 = fxxz34K2Xz1;
            } else if (key == 2) {
                xz1 = fxxz34K3Xz1;
            } else if (key == 3) {
                xz1 = fxxz34K4Xz1;
            } else {
                xz1 = fxxz34K5Xz1;
            }


            // Hides the focus frame while the correct-answer animation plays on the overlay view.
            // It is restored 1 s later if the option still has focus.
            xz.setImageBitmap(null);

            ImageLoader.loadGifAutoStart(key == 0 ? fxxz34K1Xz1 :
                    key == 1 ? fxxz34K2Xz1 :
                            key == 2 ? fxxz34K3Xz1 :
                                    key == 3 ? fxxz34K4Xz1 : fxxz34K5Xz1, ServerConfig.SELECT_CORRECT_GIF);

            // These final copies give the Runnable below fixed references to this option's two
            // views.
            final ImageView finalXz = xz;
            final ImageView finalXz1 = xz1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Focus may have moved during the second, so the focus GIF is restored only on
                    // an option that still holds it.
                    if (finalXz.hasFocus()) {
                        ImageLoader.loadGif(finalXz, ServerConfig.SELECT_FOCUS_GIF);
                    }
                    finalXz1.setImageBitmap(null);
                    onCorrectAnswer();
                }
            }, 1000);


        } else {

            onWrongAnswer();

        }
    }

    /**
     * 回答正确时执行的答案
     */
    private void onCorrectAnswer() {
        // An images index equals an option index, so correctIndex names the picture that completes
        // the row.
        ImageLoader.loadGif(answerViews.get(5), response.getData().getHrefPrefix() + images.get(correctIndex).getImage());
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());
        ImageLoader.loadGifAutoStart(ysty23pic3PicSucc, ServerConfig.SUCCESS_GIF);//显示答对动画
        // This is the second one-second delay, so about two seconds pass between the press and the
        // next question.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                ysty23pic3PicSucc.setImageBitmap(null);
                // round starts at 1 and rises only on right answers, so the fifth right answer
                // ends the game. A wrong answer leaves the same question on screen.
                if (round == 5) {//一个关里面的 5 题做完了就结束游戏
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // From here the next centre press takes the finished branch of onKeyDown and
                    // closes the screen; inputEnabled stays false.
                    finished = true;
                    submitGameResult(score);//提交数据
                    ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImagesFocus());
                    lhpt23Tv.setText(score + "");
                    playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
                    return;
                } else {

                    inputEnabled = true;
                    // Input is reopened before the next question is drawn; round goes from 1 to 5
                    // over the level.
                    round++;
                    showQuestion();
                }
            }
        }, 1000);
    }

    /**
     * 回答错误时执行的命令
     */

    private void onWrongAnswer() {
        if (score > 60) {
            score -= 5;
        }

        // The question and round are unchanged, so after the one-second error animation the player
        // answers the same row again.
        ImageLoader.loadGifAutoStart(ysty23pic3PicError, ServerConfig.ERROR_GIF);//显示答错动画
        playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ysty23pic3PicError.setImageBitmap(null);
                // This is the only place where a wrong answer reopens input, one second after the
                // press.
                inputEnabled = true;
                return;
            }
        }, 1000);

    }


}
