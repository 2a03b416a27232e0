/*
 * Runs a three-question picture-matching game driven by the remote's center key. loadGame fetches
 * the game definition, shuffles the questions and their options, and wires focus listeners that
 * swap each option between its normal and focused image. onKeyDown acts as a state machine over
 * canAnswer, canSubmit, finished and restartPending: the first press hides the rules overlay, and
 * later presses send the focused view through handleSelect to checkAnswer. onCorrect and onWrong
 * show feedback and reopen input after a delay. onCorrect also advances step and calls
 * refreshImages, and after the third correct answer it submits the score and sets finished.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public  final class  XXXLG3_4Activity extends BaseGameActivity   {
    /**
     * While true, a center press hides the rules overlay and starts answering; handleSelect sets
     * it again when the rule picture is chosen.
     */
    private  boolean 	canAnswer=true;                    //是否可以点击继续进行游戏
    /**
     * Cleared on the first start so totalAnswer and the timer are reset once per load; the restart
     * branch sets it again.
     */
    private  	 	boolean needsInit = true;               //是否需要初始化游戏的某些参数
    private 		boolean finished;              //游戏完成标志
    private 		boolean restartPending;       //重新开始游戏标志
    private 		CountDownTimer countDownTimer;                 //定时器
    /**
     * Every lookup uses step-1 as the index into imagesList, and onCorrect ends the game at 3, so
     * only the first three shuffled questions are ever shown.
     */
    private 		int step=1;              //当前题目编号（从1开始）
    private 		int round = 1;
    private 		GameBean gameBean;
    /**
     * Blocks repeated presses: onKeyDown clears it before handleSelect, and it comes back after
     * the feedback delay in onCorrect or onWrong, or when a new answering phase starts.
     */
    private boolean canSubmit=true;
    /**
     * Loses 5 per wrong answer but stops at 60: starting from 100, eight misses reach 60 and
     * further misses change nothing.
     */
    private int score=100;
    /**
     * Created lazily by findView and keyed by view id.
     */
    private HashMap findViewCache;
    private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xxxlg3_4);
        this.random = ThreadLocalRandom.current();
        // The definition arrives asynchronously, and the center-key handler passes presses on
        // until gameBean is set.
        this.loadGame();
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 23 is KeyEvent.KEYCODE_DPAD_CENTER; every other key goes straight to the
        // superclass.
        if (keyCode == 23) {
            // The branches are checked in priority order: a finished game closes, a pending
            // restart resets step and reloads, the rules phase starts answering, and otherwise the
            // press submits the focused choice.
            if (this.finished) {
                this.finish();
            } else if (this.restartPending) {
                // Setting needsInit again makes the next start press reset totalAnswer and the
                // timer.
                this.restartPending = false;
                this.canAnswer = true;
                this.needsInit = true;
                this.step = 1;
                this.loadGame();
            } else if (this.canAnswer)
            {
                // Before the response arrives there is nothing to answer, so the press is passed
                // on unchanged.
                if (this.gameBean == null) return super.onKeyDown(keyCode, event);
               ((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz1)).requestFocus();
                // This runs only on the first start after a load, so returning to the rules
                // through handleSelect and starting again keeps the answer count and timer going.
                if (this.needsInit) {
                    totalAnswer = 0;
                    resetTimer();
                    this.needsInit = false;
                }

               canSubmit=true;
               this.canAnswer = false;
                ((ImageView)XXXLG3_4Activity.this.findView(R.id.guize)).setImageBitmap(null);

                // Stops the intro or home narration so it does not play over the answering phase.
                mediaPlayer.stop();
            } else {

                ((ImageView)XXXLG3_4Activity.this.findView(R.id.guize)).setImageBitmap(null);

                    // canSubmit is false while a feedback delay is pending, so presses during that
                    // time are dropped.
                    if (this.canSubmit) {
                        canSubmit=false;
                        this.handleSelect();
                    }

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载游戏数据
     */
    private void loadGame() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle falls back to id 0, which is still sent as the request parameter.
        int id = bundle != null ? bundle.getInt("id") : 0;
        OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
            @Override
            public void onSuccess(Response<GameBean> response) {
                // A null response or body shows server error 1 and a failed request shows error 2.
                // A code other than 200 shows the server's message. All three close the activity.
                if ((response != null ? response.body() : null) != null) {
                    XXXLG3_4Activity.this.gameBean = response.body();
                    if (XXXLG3_4Activity.this.gameBean.getCode() == 200) {
                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.guize),
                                XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getImages());

                        // 打乱题目顺序及每道题的选项顺序
                        List<GameBean.GameData.GameImage> imagesList = XXXLG3_4Activity.this.gameBean.getData().getImagesList();
                        // The questions are shuffled first, so indexes 0 to 2 below name the three
                        // questions that will be played; the list needs at least three entries, or
                        // get(2) throws.
                        Collections.shuffle(imagesList);
                        List<GameBean.GameData.GameImage.ExtraItem> extraList = XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(0).getExtraList();
                        // Shuffling each question's options moves the right answer between views,
                        // which works because checkAnswer matches by seq, not by position.
                        Collections.shuffle(extraList);
                        extraList = XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(1).getExtraList();
                        Collections.shuffle(extraList);
                        extraList = XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(2).getExtraList();
                        Collections.shuffle(extraList);
                        // Draws the first question's picture and plain options; option 1 is then
                        // redrawn below with its focused image, because onKeyDown focuses it when
                        // answering starts.
                        XXXLG3_4Activity.this.refreshImages();

                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.bj),
                                XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getBgImages());
                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.guize_pic), ServerConfig.xxxlg23RuleImageUrl);

                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.age),
                                XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getLogo());

                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz1),
                                XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(0).getImageFocus());

                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz2),
                                XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(1).getImage());

                        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz3),
                                XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(2).getImage());

                        // Plays the intro voice, then after 1.5 s switches to the home voice, but
                        // only if the player is still on the rules screen.
                        XXXLG3_4Activity.this.playBackgroundMusic(XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getVoice());

                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // If canAnswer is already false, answering has started and the
                                // music was stopped, so the home voice is not started again.
                                if (XXXLG3_4Activity.this.canAnswer) {
                                    XXXLG3_4Activity.this.playBackgroundMusic(XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getVoiceHome());
                                }

                            }
                        }, 1500L);
                        ImageView rulePic = (ImageView)XXXLG3_4Activity.this.findView(R.id.guize_pic);
                        // The rule picture swaps between two fixed images as it gains and loses
                        // focus.
                        rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.guize_pic),
                                        hasFocus ? ServerConfig.xxxlg23RuleFocusImageUrl : ServerConfig.xxxlg23RuleImageUrl);
                            }
                        });

                        ImageView option1View = (ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz1);
                        // Each option listener reads step at focus time, so after step advances
                        // the same listener shows the next question's images; xz1, xz2 and xz3 map
                        // to extraList indexes 0, 1 and 2.
                        option1View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target = (ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz1);
                                String url;
                                if (hasFocus) {
                                    url = XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix()
                                            + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(0).getImageFocus();
                                } else {
                                    url = XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix()
                                            + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(0).getImage();
                                }

                                ImageLoader.loadGif(target, url);
                            }
                        });
                        ImageView option2View = (ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz2);
                        // Same scheme as option 1, for extraList index 1.
                        option2View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target = (ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz2);
                                String url;
                                if (hasFocus) {
                                    url = XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix()
                                            + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(1).getImageFocus();
                                } else {
                                    url = XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix()
                                            + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(1).getImage();
                                }

                                ImageLoader.loadGif(target, url);
                            }
                        });
                        ImageView option3View = (ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz3);
                        // Same scheme, for extraList index 2.
                        option3View.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public final void onFocusChange(View view, boolean hasFocus) {
                                ImageView target = (ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_xz3);
                                String url;
                                if (hasFocus) {
                                    url = XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix()
                                            + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(2).getImageFocus();
                                } else {
                                    url = XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix()
                                            + XXXLG3_4Activity.this.gameBean.getData().getImagesList().get(XXXLG3_4Activity.this.step-1).getExtraList().get(2).getImage();
                                }

                                ImageLoader.loadGif(target, url);
                            }
                        });


                    } else {
                        ToastUtils.showMessage(XXXLG3_4Activity.this.gameBean.getMessage());
                        XXXLG3_4Activity.this.finish();
                    }
                } else {
                    ToastUtils.showServerError(1);
                    XXXLG3_4Activity.this.finish();
                }

            }

            @Override
            public void onError(Response<GameBean> response) {
                ToastUtils.showServerError(2);
                XXXLG3_4Activity.this.finish();
            }
        });
    }

    /**
     * 刷新当前题目的配图和三个选项，已获得焦点的选项显示焦点图
     */
    private void refreshImages() {
        ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_pic),
                this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getImage());

        ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_xz1),
                this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(0).getImage());
        ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_xz2),
                this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(1).getImage());
        ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_xz3),
                this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(2).getImage());

        // Loading the plain images also overwrites the focused option, and its listener does not
        // fire again because focus did not move, so the focused option is redrawn here with its
        // focus image.
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView != null) {
            switch(focusView.getId()) {
                case R.id.xxxlg2_3_xz1:
                    ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_xz1),
                            this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(0).getImageFocus());
                    return;
                case R.id.xxxlg2_3_xz2:
                    ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_xz2),
                            this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(1).getImageFocus());
                    return;
                case R.id.xxxlg2_3_xz3:
                    ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_xz3),
                            this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(2).getImageFocus());
            }
        }

    }

    /**
     * Acts on whichever view holds focus: the rule picture reopens the rules, and an option is
     * scored by its index.
     */
    private void handleSelect() {

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        View focusView = decorView.findFocus();
        if (focusView.getId() == R.id.guize_pic) {
            // Returning to the rules phase means the next center press hides the overlay again
            // without resetting the count, because needsInit is already false. That press also
            // sets canSubmit again.
            canAnswer = true;
            ImageLoader.loadGif((ImageView)this.findView(R.id.guize),
                    this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages());

            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
        } else {
            int id = focusView.getId();
            // Options map to extraList indexes 0 to 2; focus on any other view scores nothing.
            switch(id) {
                case R.id.xxxlg2_3_xz1:
                    this.checkAnswer(0);
                    break;
                case R.id.xxxlg2_3_xz2:
                    this.checkAnswer(1);
                    break;
                case R.id.xxxlg2_3_xz3:
                    this.checkAnswer(2);
                    return;
                default:
            }
        }

    }

    /**
     * 比较题目与所选选项的序号
     */
    private void checkAnswer(int choiceIndex) {
        // Every scored press counts, right or wrong.
        ++totalAnswer;
        GameBean.GameData.GameImage image = this.gameBean.getData().getImagesList().get(step-1);
        // Both seq values are turned into text and parsed as floats, so forms such as 2 and 2.0
        // compare equal; a non-numeric seq throws NumberFormatException.
        float imageSeq = Float.parseFloat(image.getSeq().toString());
        GameBean.GameData.GameImage.ExtraItem item = this.gameBean.getData().getImagesList().get(step-1).getExtraList().get(choiceIndex);
        float itemSeq = Float.parseFloat(String.valueOf(item.getSeq()));
        if (imageSeq ==itemSeq  ) {
            this.onCorrect();
        } else {
            this.onWrong();
        }

    }

    /**
     * Shows the question's revealed image and the success overlay, keeps canSubmit false for 2.5
     * s, then either ends the game or moves on.
     */
    private void onCorrect() {
        ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_pic),
                this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImagesList().get(step-1).getImageShow());

        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect());
        ImageLoader.loadGif((ImageView)this.findView(R.id.xxxlg2_3_succ), ServerConfig.xxxlgSuccessFocusImageUrl);

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {

                ((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_succ)).setImageBitmap(null);


                // Step 3 is the last question, so the game ends after three correct answers,
                // however many misses came before them.
                if (XXXLG3_4Activity.this.step == 3) {
                    CountDownTimer timer = XXXLG3_4Activity.this.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }

                    // With finished set, the next center press closes the activity.
                    finished = true;
                    // The submitted score already includes every deduction from onWrong; for
                    // example, two misses submit 90.
                    XXXLG3_4Activity.this.submitGameResult(XXXLG3_4Activity.this.score);
                    ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.guize),
                            XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getImagesFocus());
                    TextView scoreView = (TextView)XXXLG3_4Activity.this.findView(R.id.fenshu);
                    scoreView.setText(String.valueOf(XXXLG3_4Activity.this.score));
                    XXXLG3_4Activity.this.playBackgroundMusic(XXXLG3_4Activity.this.gameBean.getData().getHrefPrefix() + XXXLG3_4Activity.this.gameBean.getData().getVoiceSuccess());
                } else {
                    // Input reopens only for the next question; on the last one canSubmit stays
                    // false and finished takes over.
                    XXXLG3_4Activity.this.canSubmit=true;
                    // step must advance before refreshImages, because every image lookup uses
                    // step-1.
                    XXXLG3_4Activity.this.step = XXXLG3_4Activity.this.step + 1;
                    XXXLG3_4Activity.this.refreshImages();


                }
            }
        }, 2500L);
    }

    private void onWrong() {
        // The check comes before the subtraction, so 65 becomes 60 and 60 stays 60.
        if (this.score > 60) {
            this.score -= 5;
        }

        ImageLoader.loadGif((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_succ), ServerConfig.xxxlgErrorFocusImageUrl);


        this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((ImageView)XXXLG3_4Activity.this.findView(R.id.xxxlg2_3_succ)).setImageBitmap(null);
                XXXLG3_4Activity.this.canSubmit=true;


            }
        }, 1000L);
    }


    /**
     * 按id查找视图并缓存
     */
    public View findView(int ids) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View)this.findViewCache.get(ids);
        // A missing view is stored as null, so an absent id is looked up again on each call
        // instead of being remembered.
        if (view == null) {
            view = this.findViewById(ids);
            this.findViewCache.put(ids, view);
        }

        return view;
    }


}
