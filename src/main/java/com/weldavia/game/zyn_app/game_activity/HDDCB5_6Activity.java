/*
 * Runs a four-round picture-matching quiz driven by key presses. loadGameData fetches the level by
 * the id in the launching intent, shuffles the level's images into a question order, and loads
 * four answer options in server order. Enter then moves the game through an intro state, a
 * 90-second countdown and one answer per round, each checked by image id. The key handler and the
 * delayed callbacks share flags: introPending, canAnswer, timeUp and gameWon decide what the next
 * Enter does. round picks the question, and score starts at 100 and loses 5 per wrong answer down
 * to 60.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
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
 * All view fields are injected by ButterKnife.bind in onCreate, so none of them may be used before
 * setContentView and bind have run.
 */
public class HDDCB5_6Activity extends BaseGameActivity {

    @BindView(R.id.ssbb2_3_age)         ImageView ssbb23Age;
    @BindView(R.id.hddcb56_time)       TextView hddcb56Time;
    @BindView(R.id.sdwdj_4_5_gz)       ImageView sdwdj45Gz;
    @BindView(R.id.sdwdj_4_5_gz_pic)   ImageView sdwdj45GzPic;

    @BindView(R.id.hddcb2_3_succ)      ImageView hddcb23Succ;
    @BindView(R.id.hddcb3_4_img1)      ImageView hddcb34Img1;
    @BindView(R.id.hddcb3_4_img2)      ImageView hddcb34Img2;
    @BindView(R.id.hddcb3_4_img3)      ImageView hddcb34Img3;
    @BindView(R.id.hddcb3_4_img4)      ImageView hddcb34Img4;
    @BindView(R.id.hddcb3_4_xz1)       ImageView hddcb34Xz1;
    @BindView(R.id.hddcb3_4_xz1_jt)    ImageView hddcb34Xz1Jt;
    @BindView(R.id.hddcb3_4_xz2)       ImageView hddcb34Xz2;
    @BindView(R.id.hddcb3_4_xz2_jt)    ImageView hddcb34Xz2Jt;
    @BindView(R.id.hddcb3_4_xz3)       ImageView hddcb34Xz3;
    @BindView(R.id.hddcb3_4_xz3_jt)    ImageView hddcb34Xz3Jt;
    @BindView(R.id.hddcb3_4_xz4)       ImageView hddcb34Xz4;
    @BindView(R.id.hddcb3_4_xz4_jt)    ImageView hddcb34Xz4Jt;

  @BindView(R.id.lhpt2_3_tv)         TextView lhpt23Tv;
  @BindView(R.id.hddcb3_4_k)         ImageView hddcb34K;
  @BindView(R.id.hddcb3_4_pic1)      ImageView hddcb34Pic1;
  @BindView(R.id.hddcb3_4_pic2)      ImageView hddcb34Pic2;

    @BindView(R.id.lhpt2_3_bj)        ImageView lhpt23Bj;

    private int lives = 3;
    private int retries = 0;
    /**
     * 1-based number of the current question. It runs from 1 to 4 and indexes the shuffled images
     * as round - 1.
     */
    private int round = 1;
    private int stage = 1;
    private boolean gameWon = false;

  /**
   * Set when the countdown finishes. The next Enter then restarts the level instead of checking an
   * answer.
   */
  private boolean timeUp = false;
  /**
   * True while the intro or rule screen is shown. Enter in this state starts answering instead of
   * checking an answer, and selecting the rule picture sets it again.
   */
  private boolean introPending = true;
  /**
   * Blocks a second answer while a result is on screen. It is cleared on each answer and restored
   * after the 1000 ms delay in the answer handlers.
   */
  private boolean canAnswer = true;
  /**
   * Starts at 100. Each wrong answer subtracts 5 only while the score is above 60, so the lowest
   * score it can reach is 60.
   */
  private int score = 100;
  private int tapCount = 0;
  /**
   * Makes sure the answer count and the countdown are reset only on the first intro Enter after a
   * load. Returning to the intro through the rule picture does not reset them.
   */
  private boolean firstRun = true;
  /**
   * Kept so it can be cancelled before a new one starts and when the activity is destroyed.
   */
  private CountDownTimer countDownTimer;

  /**
   * Parsed level data. It is null until the first successful load, which is why the intro Enter
   * checks it.
   */
  private GameBean response;
  private List<Integer> optionOrder;
  /**
   * Shuffled copy of the level's image list. Its order is the question order, while the options
   * keep the server order.
   */
  private List<GameBean.GameData.GameImage> images;
  private ThreadLocalRandom random;

    @Override
    protected void onCreate(Bundle savedInstance) {
      super.onCreate(savedInstance);
      setContentView(R.layout.act_hddcb5_6);
      ButterKnife.bind(this);

      random = ThreadLocalRandom.current();
      // Views are already bound at this point, so the success callback can fill them.
      loadGameData();
    }

  private void startCountdown() {
    // 先取消旧的倒计时
    if (countDownTimer != null) countDownTimer.cancel();
    // 设置初始显示
    hddcb56Time.setText("90");
    // Runs for 90000 ms with a tick every 1000 ms. The label shows whole seconds left by integer
    // division, so 45800 ms shows 45.
    countDownTimer = new CountDownTimer(90000, 1000) {
      @Override
      public void onTick(long msLeft) {
        hddcb56Time.setText(String.valueOf(msLeft / 1000));
      }
      @Override
      public void onFinish() {
        // Reports a score of 0 when time runs out, whatever the current score is.
        uploadScore(0);
        // From here the next Enter restarts the level instead of answering.
        timeUp = true;
        // 播放 voiceFail：时间到
        playBackgroundMusic(response.getData().getHrefPrefix()
                + response.getData().getVoiceFail());
        // 显示超时画面
        ImageLoader.loadGif(sdwdj45Gz,
                response.getData().getHrefPrefix() + response.getData().getImagesCurrent());
      }
    }.start();
  }

    /** 1. 加载关卡数据 **/
  private void loadGameData() {
    // The launching intent must carry a Bundle under "bundle" with an int "id". Bundle.getInt
    // returns 0 when "id" is absent.
    Bundle levelBundle = getIntent().getBundleExtra("bundle");
    int levelId = levelBundle.getInt("id");

    // The request completes later, so every view used in the callbacks below was already bound in
    // onCreate.
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
            .tag(this)
            .params("id", levelId, new boolean[0])
            .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
              // On a failed request the screen shows an error toast and closes, so the game never
              // starts without data.
              @Override public void onError(Response<GameBean> response) {
                super.onError(response);
                ToastUtils.showServerError(2);
                finish();
              }
              @SuppressLint("SetTextI18n")
              @Override public void onSuccess(Response<GameBean> response) {
                // Three outcomes: no body shows server error 1 and closes, a code other than 200
                // shows the server's message and closes, and 200 sets up the level.
                if (response.body() != null) {
                  if (response.body().getCode() == 200) {
                    // 初始化数据
                    HDDCB5_6Activity.this.response = response.body();
                    optionOrder = new ArrayList<>();
                    images = new ArrayList<>();
                    optionOrder.add(0);
                    optionOrder.add(1);
                    optionOrder.add(2);
                    // 收集图片
                    for (int i = 0; i < HDDCB5_6Activity.this.response.getData().getImagesList().size(); i++) {
                      images.add(HDDCB5_6Activity.this.response.getData().getImagesList().get(i));
                    }
                    // 洗牌决定本次出题顺序
                    Collections.shuffle(images);
                    Collections.shuffle(optionOrder);
                    // 显示第一轮问题
                    showRound();
                    // 选项图片和箭头
                    ImageLoader.loadGif(hddcb34Xz1,
                            response.body().getData().getHrefPrefix() + response.body().getData().getImagesList().get(0).getImageFocus());
                    ImageLoader.loadGif(hddcb34Xz2,
                            response.body().getData().getHrefPrefix() + response.body().getData().getImagesList().get(1).getImageBlur());
                    ImageLoader.loadGif(hddcb34Xz3,
                            response.body().getData().getHrefPrefix() + response.body().getData().getImagesList().get(2).getImageBlur());
                    ImageLoader.loadGif(hddcb34Xz4,
                            response.body().getData().getHrefPrefix() + response.body().getData().getImagesList().get(3).getImageBlur());
                    ImageLoader.loadGif(hddcb34Xz1Jt, ServerConfig.hddcbFingerImageUrl);
                    ImageLoader.loadGif(lhpt23Bj,
                            response.body().getData().getHrefPrefix() + response.body().getData().getBgImages());
                    ImageLoader.loadGif(sdwdj45Gz,
                            response.body().getData().getHrefPrefix() + response.body().getData().getImages());
                    ImageLoader.loadGif(ssbb23Age,
                            response.body().getData().getHrefPrefix() + response.body().getData().getLogo());

                    // 背景音乐 & 主页声音延迟
                    // 游戏背景音乐
                    playBackgroundMusic(response.body().getData().getHrefPrefix() + response.body().getData().getVoice());

                    ImageLoader.loadGif(hddcb34K, ServerConfig.hddcb45Recom1BgImageUrl);
                    // The Handler is created on this callback's thread. After 1500 ms the home
                    // voice replaces the background music, but only if the player has not yet
                    // pressed Enter to leave the intro.
                    new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        if (!introPending) return;

                        // 播放首页介绍 voiceHome
                        playBackgroundMusic(HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                + HDDCB5_6Activity.this.response.getData().getVoiceHome());
                      }
                    }, 1500);

                    // 规则图片焦点/失焦
                    sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                      @Override public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.ruleFocus1ImageUrl);
                        else sdwdj45GzPic.setImageBitmap(null);
                      }
                    });

                    // 选项1焦点/失焦
                    hddcb34Xz1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                      @Override public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                          ImageLoader.loadGif(hddcb34Xz1,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(0).getImageFocus());
                          ImageLoader.loadGif(hddcb34Xz1Jt, ServerConfig.hddcbFingerImageUrl);
                        } else {
                          ImageLoader.loadGif(hddcb34Xz1,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(0).getImageBlur());
                          hddcb34Xz1Jt.setImageBitmap(null);
                        }
                      }
                    });

                    // 选项2焦点/失焦
                    hddcb34Xz2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                      @Override public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                          ImageLoader.loadGif(hddcb34Xz2,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(1).getImageFocus());
                          ImageLoader.loadGif(hddcb34Xz2Jt, ServerConfig.hddcbFingerImageUrl);
                        } else {
                          ImageLoader.loadGif(hddcb34Xz2,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(1).getImageBlur());
                          hddcb34Xz2Jt.setImageBitmap(null);
                        }
                      }
                    });

                    // 选项3焦点/失焦
                    hddcb34Xz3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                      @Override public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                          ImageLoader.loadGif(hddcb34Xz3,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(2).getImageFocus());
                          ImageLoader.loadGif(hddcb34Xz3Jt, ServerConfig.hddcbFingerImageUrl);
                        } else {
                          ImageLoader.loadGif(hddcb34Xz3,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(2).getImageBlur());
                          hddcb34Xz3Jt.setImageBitmap(null);
                        }
                      }
                    });

                    // 选项4焦点/失焦
                    hddcb34Xz4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                      @Override public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                          ImageLoader.loadGif(hddcb34Xz4,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(3).getImageFocus());
                          ImageLoader.loadGif(hddcb34Xz4Jt, ServerConfig.hddcbFingerImageUrl);
                        } else {
                          ImageLoader.loadGif(hddcb34Xz4,
                                  HDDCB5_6Activity.this.response.getData().getHrefPrefix()
                                  + HDDCB5_6Activity.this.response.getData().getImagesList().get(3).getImageBlur());
                          hddcb34Xz4Jt.setImageBitmap(null);
                        }
                      }
                    });
                  } else {
                    // A non-200 code closes the level with the server's message instead of showing
                    // it.
                    ToastUtils.showMessage(response.body().getMessage());
                    finish();
                  }
                } else {
                  ToastUtils.showServerError(1);
                  finish();
                }
              }
            });
  }

    /** 2. 展示当前轮次内容 **/
  private void showRound() {
    // 清空选项图片
    hddcb34Img1.setImageBitmap(null);
    hddcb34Img2.setImageBitmap(null);
    hddcb34Img3.setImageBitmap(null);
    hddcb34Img4.setImageBitmap(null);
    // Hides the answer picture until a correct answer fades it in.
    hddcb34Pic2.setVisibility(View.GONE);

    // 加载主图
    ImageLoader.loadGif(hddcb34Pic1,
            response.getData().getHrefPrefix() + images.get(round - 1).getImage());
    ImageLoader.loadGif(hddcb34Pic2,
            response.getData().getHrefPrefix() + images.get(round - 1).getImageShow());

    getWindow().getDecorView().findFocus();
    ImageView imgView;
    // Rounds 1 to 3 each use their own marker. Round 4, and any higher value, uses the fourth.
    switch (round) {
      case 1: imgView = hddcb34Img1; break;
      case 2: imgView = hddcb34Img2; break;
      case 3: imgView = hddcb34Img3; break;
      default:imgView = hddcb34Img4; break;
    }
    ImageLoader.loadGif(imgView, ServerConfig.hddcbNodeImageUrl);
  }

    /** 3. 按键处理 **/
    @Override
    @SuppressLint("NewApi")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Only the centre and Enter keys are handled here. Every other key goes straight to the
      // superclass.
      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER: {
          // The checks run in order (won, timed out, intro, answering), and each Enter is handled
          // by exactly one of them.
          if (gameWon) {
            finish();
            return super.onKeyDown(keyCode, event);
          }

          // After a timeout, round, score and the flags are reset and the level reloads, which
          // brings back the intro state.
          if (timeUp) {
            // 重新开始：重置状态
            round       = 1;
            // firstRun is set again so the next intro Enter starts a fresh timer. Reloading
            // fetches the level again and reshuffles the question order, and the score goes back
            // to 100.
            score       = 100;
            timeUp      = false;
            introPending= true;
            firstRun    = true;
            // 重新加载关卡
            loadGameData();
            return super.onKeyDown(keyCode, event);
          }

          if (introPending) {
            // Data is not loaded yet, so Enter is ignored until onSuccess has filled response.
            if (response == null) return super.onKeyDown(keyCode, event);
            // 介绍阶段按键：开始答题
            hddcb34Xz1.requestFocus();

            // 只在关卡第1次进入时初始化分数和计时器
            if (firstRun) {
              totalAnswer = 0;
              resetTimer();
              // The countdown starts on this first Enter, not when the data arrives, so the intro
              // voice does not use up playing time.
              startCountdown();
              firstRun = false;
            }

            // Re-enables answering, which also recovers from the rule-picture path leaving
            // canAnswer false.
            canAnswer    = true;
            introPending = false;

            sdwdj45Gz.setImageBitmap(null);
            // Stops the current sound, such as the intro voice, before answering begins.
            mediaPlayer.stop();
            return super.onKeyDown(keyCode, event);
          }

          // 正常答题流程，不重置分数／计时
          sdwdj45Gz.setImageBitmap(null);
          if (canAnswer) {
            // Cleared before the check so repeated Enter presses during the 1000 ms result delay
            // are ignored.
            canAnswer = false;
            onFocusSelected();
          }
          return super.onKeyDown(keyCode, event);
        }
        default:
          return super.onKeyDown(keyCode, event);
      }
    }

  /** 4. 根据当前焦点处理选中 */
  private void onFocusSelected() {
    // Acts on the id of the focused view. The rule picture reopens the intro, and each option
    // passes its fixed server index.
    View currentFocus = getWindow().getDecorView().findFocus();
    if (currentFocus.getId() == R.id.sdwdj_4_5_gz_pic) {
      // 重播规则声音并恢复规则图片
      introPending = true;
      ImageLoader.loadGif(sdwdj45Gz, response.getData().getHrefPrefix() + response.getData().getImages());
      playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceHome());
      return;
    } else if (currentFocus.getId() == R.id.hddcb3_4_xz1) {
      // 选项1(索引0)
      checkAnswer(0);
    } else if (currentFocus.getId() == R.id.hddcb3_4_xz2) {
      // 选项2(索引1)
      checkAnswer(1);
    } else if (currentFocus.getId() == R.id.hddcb3_4_xz3) {
      // 选项3(索引2)
      checkAnswer(2);
    } else if (currentFocus.getId() == R.id.hddcb3_4_xz4) {
      // 选项4(索引3)
      checkAnswer(3);
    }
  }

  /** 5. 答案校验（相对索引 idx） **/
  private void checkAnswer(int idx) {
    // Counts every attempt, right or wrong.
    totalAnswer++;

    // Compares image ids, not positions: the round's question from the shuffled list against the
    // chosen option's entry in server order.
    if (images.get(round - 1).getId() == response.getData().getImagesList().get(idx).getId()) {
      onCorrectAnswer();
    } else {
      onWrongAnswer();
    }
  }

    /** 6. 答对流程 **/
    private void onCorrectAnswer() {
      // 播放答对音效
      playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceCorrect());

      // 显示正确结果图
      AlphaAnimation fade = new AlphaAnimation(0f, 1f);
      // Fades the answer picture in over 1000 ms. It becomes visible once the animation has
      // started.
      fade.setDuration(1000);
      hddcb34Pic2.startAnimation(fade);
      hddcb34Pic2.setVisibility(View.VISIBLE);

      // After the fade, round 4 ends the game, while earlier rounds advance and redraw.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          if (round == 4) {
            // Stops the clock so onFinish cannot report a timeout after a win.
            if (countDownTimer != null) countDownTimer.cancel();

            gameWon = true;
            // Submits the final score, for example 100 with no mistakes or 85 after three wrong
            // answers.
            submitGameResult(score);
            // 显示成功画面
            ImageLoader.loadGif(sdwdj45Gz,
                    response.getData().getHrefPrefix() + response.getData().getImagesFocus());
            lhpt23Tv.setText(score + "");
            // 播放 voiceSuccess
            playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceSuccess());
          } else {
            // canAnswer stayed false through the delay and is restored only here for the next
            // round. After a win it stays false.
            canAnswer = true;
            round++;
            showRound();
          }
        }
      }, 1000);
    }

    /** 7. 答错流程 **/
    private void onWrongAnswer() {
      // 答错扣分，最低扣到60以下为止
      if (score > 60) score -= 5;
      // Shows the error mark for 1000 ms, then clears it and allows another answer in the same
      // round.
      ImageLoader.loadGif(hddcb23Succ, ServerConfig.hddcbErrorFocusImageUrl);
      // 播放答错音效
      playBackgroundMusic(response.getData().getHrefPrefix() + response.getData().getVoiceError());

      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          hddcb23Succ.setImageBitmap(null);
          canAnswer = true;
        }
      }, 1000);
    }

    @Override
    protected void onDestroy() {
      // Cancelling keeps onTick and onFinish from running after the activity is gone; onFinish
      // would otherwise report a score and update its views.
      if (countDownTimer != null) countDownTimer.cancel();
      super.onDestroy();
    }

  }
