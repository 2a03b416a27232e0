/*
 * Runs a two-round choice game whose pictures, sounds and prefix come from a server request.
 * initViews fetches the game description, draws the backgrounds and wires the clicks. Tapping the
 * intro overlay starts round one: createContentView picks a target picture and a different decoy,
 * fills two answer slots, and starts a 15-second countdown that slides the target picture to the
 * right. A correct tap plays feedback and then moves on to round two or ends the game with the
 * score; a wrong tap costs points, and an expired countdown shows a fail screen whose tap restarts
 * everything. The boolean flags and the round counter are shared by all these paths and decide
 * what a tap on the overlay does.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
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

import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

public class ZMB2_3Activity extends BaseGameV2Activity {

  @BindView(R.id.lhpt2_3_bj)
  ImageView lhpt23Bj;
  @BindView(R.id.bj1)
  ImageView bj1;
  @BindView(R.id.bj2)
  ImageView bj2;
  @BindView(R.id.zmb2_3_1)
  ImageView zmb231;
  @BindView(R.id.zmb2_3_2)
  ImageView zmb232;
  @BindView(R.id.zmb2_3_jiantou)
  ImageView zmb23Jiantou;
  @BindView(R.id.ysty2_3pic_3_pic_error)
  ImageView ysty23pic3PicError;
  @BindView(R.id.ysty2_3pic_3_pic_succ)
  ImageView ysty23pic3PicSucc;
  @BindView(R.id.ysty2_3pic_3_pic_yanhua)
  ImageView ysty23pic3PicYanhua;
  @BindView(R.id.zmb_3_1_pic)
  ImageView zmb31Pic;
  @BindView(R.id.zmb_3_2_pic)
  ImageView zmb32Pic;
  @BindView(R.id.sdwdj_4_5_gz_pic)
  ImageView sdwdj45GzPic;
  @BindView(R.id.ssbb2_3_age)
  ImageView ssbb23Age;
  @BindView(R.id.sdwdj_4_5_gz)
  ImageView sdwdj45Gz;
  @BindView(R.id.lhpt2_3_tv)
  TextView lhpt23Tv;
  @BindView(R.id.zmb2_3_pic)
  ImageView zmb23Pic;
  /**
   * Game description from the server; it stays null until the request succeeds, so no round may be
   * built before that.
   */
  private GameBean       gameData;
  private CountDownTimer countDownTimer;
  private ThreadLocalRandom random;
  /**
   * Current round, 1 or 2; a correct answer in round 2 ends the game.
   */
  private int round         = 1;
  /**
   * Slot that holds the right answer, 1 for zmb231 or 2 for zmb232, drawn anew each round.
   */
  private int correctChoice = 1;

  /**
   * finished means the game was won and the next overlay tap closes the activity; timedOut means
   * the countdown ran out and the next overlay tap restarts. introPending means the overlay shows
   * intro or rules and a tap hides it; firstRound means that hiding must also start round one.
   */
  private boolean finished     = false;
  private boolean timedOut     = false;
  private boolean introPending = true;
  private boolean firstRound   = true;
  /**
   * Guard against double taps: onContentClicked clears it on every tap, and each branch sets it
   * back, some only after their feedback delay.
   */
  private boolean clickEnabled = true;
  /**
   * Score, starting at 100; wrong answers lower it but never below 60.
   */
  private int     points       = 100;

  /**
   * Indexes into the images list, for the target picture and for the decoy.
   */
  private int imageIndex = 0;
  private int otherIndex = 0;

  /**
   * Layout params of zmb23Pic, cached on the first tick and reused afterwards to move the picture.
   */
  ConstraintLayout.LayoutParams layoutParams;

  /**
   * Builds one round: shows the target picture and picks a distinct decoy. It then puts the
   * target's entry into the slot chosen by correctChoice and restarts the countdown.
   */
  private void createContentView() {
    int i = random.nextInt(0, gameData.getData().getImagesList().size());
    imageIndex = i;
    ImageLoader.loadGif(zmb23Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(imageIndex).getImage());

    // Seeding otherIndex with imageIndex forces at least one draw. The images list needs two or
    // more entries; with one, no draw can differ and the loop never ends.
    int randomInt = imageIndex;
    // draw until the second image differs from the first one
    for (otherIndex = randomInt; otherIndex == imageIndex; otherIndex = randomInt) {
      randomInt = random.nextInt(0, gameData.getData().getImagesList().size());
    }
    // The upper bound is exclusive, so this yields 1 or 2.
    correctChoice = random.nextInt(1, 3);

    ImageLoader.loadGif(zmb231, ServerConfig.zmbFocusImageUrl);
    ImageLoader.loadGif(zmb232, ServerConfig.zmbFocusImageUrl);
    // With correctChoice 1, slot one gets the target's focus image and slot two the decoy's blur
    // image. With 2, slot one gets the decoy's focus image and slot two the target's blur image.
    if (correctChoice == 1) {
      ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(imageIndex).getImageFocus());
      ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(otherIndex).getImageBlur());
    } else {
      ImageLoader.loadGif(zmb31Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(otherIndex).getImageFocus());
      ImageLoader.loadGif(zmb32Pic, gameData.getData().getHrefPrefix() + gameData.getData().getImagesList().get(imageIndex).getImageBlur());
    }
    // Cancels a timer left from the previous round, so only one countdown can end the game.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    // Counts 15 s down in 1 s ticks.
    countDownTimer = new CountDownTimer(15000, 1000) {
      @Override
      public void onTick(long l) {
        long halfSeconds = l / 500;
        if (layoutParams == null) { layoutParams = (ConstraintLayout.LayoutParams) zmb23Pic.getLayoutParams(); }
        // Whole seconds left, truncated. With 9.5 s left this is 9 and the margin becomes 6 ×
        // dp_26; with 1.2 s left it is 1 and the margin becomes 14 × dp_26.
        int nowSec = (int) (l / 1000);

        // move the picture further right as the time runs out
        int w = (int) ((15 - nowSec) * getResources().getDimension(R.dimen.dp_26));
        layoutParams.leftMargin = w;
        zmb23Pic.setLayoutParams(layoutParams);
      }

      @Override
      public void onFinish() {
        uploadScore(0);
        timedOut = true;
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceFail());
        sdwdj45Gz.setVisibility(View.VISIBLE);
        ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zmbBg5ImageUrl);
      }
    }.start();
  }

  /**
   * Stops the countdown and plays a random correct-answer clip. It then shows the success
   * animation for 1 s and fireworks for another 1 s before going on. clickEnabled stays false
   * through both delays, so the slots ignore taps meanwhile.
   */
  private void onCorrectAnswer() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    // Shuffling the list in place and taking its first entry picks a random clip.
    Collections.shuffle(gameData.getData().getVoiceCorrectList());
    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceCorrectList().get(0));
    ImageLoader.loadGifAutoStart(ysty23pic3PicSucc, ServerConfig.lhptSuccessFocusGifUrl);

    AlphaAnimation animation = new AlphaAnimation(0, 1);
    animation.setDuration(1000);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ysty23pic3PicSucc.setImageBitmap(null);
        ImageLoader.loadGifAutoStart(ysty23pic3PicYanhua, ServerConfig.lhptFireworksGifUrl);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            ysty23pic3PicYanhua.setImageBitmap(null);
            // Round 2 ends the game: the points go to submitGameResult and the overlay shows the
            // result with the score. finished then makes the next overlay tap close the activity.
            // Otherwise round 1 becomes round 2 and a new round is built.
            if (round == 2) {
              finished = true;
              submitGameResult(points);
              sdwdj45Gz.setVisibility(View.VISIBLE);
              clickEnabled = true;
              ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zmbBg6ImageUrl);
              lhpt23Tv.setText("本次得分∶" + points);
              playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceSuccess());
            } else {
              clickEnabled = true;
              round++;
              createContentView();
            }
          }
        }, 1000);
      }
    }, 1000);
  }

  /**
   * The countdown keeps running here. Each wrong tap subtracts 5 only while points exceed 60, so
   * 100 drops to 60 after eight mistakes and stays there.
   */
  private void onWrongAnswer() {
    if (points > 60) { points -= 5; }
    ImageLoader.loadGifAutoStart(ysty23pic3PicError, ServerConfig.lhptErrorFocusGifUrl);

    playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceError());
    // Taps stay blocked until the error animation is cleared 1 s later.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ysty23pic3PicError.setImageBitmap(null);
        clickEnabled = true;
      }
    }, 1000);
  }

  @Override
  protected void onContentClicked(View v) {
    // Ignores taps while an earlier one is still being handled.
    if (!clickEnabled) { return; }
    clickEnabled = false;
    switch (v.getId()) {
      case R.id.zmb2_3_1:
        if (correctChoice == 1) {
          onCorrectAnswer();
        } else {
          onWrongAnswer();
        }
        break;
      case R.id.zmb2_3_2:
        if (correctChoice == 2) {
          onCorrectAnswer();
        } else {
          onWrongAnswer();
        }
        break;
      // Rule button: shows the intro overlay again with the home voice, and the countdown is not
      // paused meanwhile. Once play has begun firstRound is false, so closing the overlay just
      // hides it without building a new round.
      case R.id.sdwdj_4_5_gz_pic:
        introPending = true;
        sdwdj45Gz.setVisibility(View.VISIBLE);
        ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zmbBg1ImageUrl);
        playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
        clickEnabled = true;
        break;
      // Overlay tap, checked in order: close when the game is won, restart when time ran out,
      // otherwise hide the intro. Only the first hide also starts round one.
      case R.id.sdwdj_4_5_gz:
        if (finished) { finish();return;}
        // Resets the score, round and flags, then calls initViews, which fetches the game again
        // and re-enables taps on success.
        if (timedOut) {
          timedOut = false;
          firstRound = true;
          introPending = true;
          round = 1;
          points = 100;
          initViews();
          return;
        }
        if (introPending) {
          if (firstRound) {
            // totalAnswer and resetTimer belong to the base activity; the first round is built
            // only here, once per game.
            totalAnswer = 0;
            resetTimer();
            createContentView();
            firstRound = false;
          }
          clickEnabled = true;
          introPending = false;
          sdwdj45Gz.setVisibility(View.GONE);
          // Stops the intro or home voice that may still be playing.
          mediaPlayer.stop();
        }

        break;
    }
  }

  /**
   * Cancelling the countdown here keeps onFinish from running against a destroyed activity.
   */
  @Override
  protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_zmb2_3;
  }

  /**
   * Binds the views, reads the game id from the intent's "bundle" extra and requests the game
   * description; the request is tagged with this activity.
   */
  @Override
  protected void initViews() {
    ButterKnife.bind(this);
    random = ThreadLocalRandom.current();
    Bundle bundleExtra = getIntent().getBundleExtra("bundle");
    OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl)
                             .tag(this)
      .params("id", bundleExtra.getInt("id"), new boolean[0])
      .execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
        // Only a body with code 200 sets up the game and returns early. A null body, any other
        // code or a network error shows a message and finishes the activity.
        @Override
        public void onSuccess(Response<GameBean> response) {
          if (response.body() == null) {
            ToastUtils.showServerError(1);
          } else {
            if (response.body().getCode() == 200) {
              gameData = response.body();
              ImageLoader.loadGif(sdwdj45Gz, ServerConfig.zmbBg1ImageUrl);
              ImageLoader.loadGif(lhpt23Bj, ServerConfig.zmbBg2ImageUrl);
              ImageLoader.loadGif(bj1, ServerConfig.zmbBg3ImageUrl);
              ImageLoader.loadGif(bj2, ServerConfig.zmbBg4ImageUrl);
              ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
              ImageLoader.loadGif(zmb23Jiantou, ServerConfig.zmbArrowsGifUrl);
              playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoice());
              // After 1.5 s the home voice replaces the opening voice, but only if the intro is
              // still showing.
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (!introPending) { return; }
                  playBackgroundMusic(gameData.getData().getHrefPrefix() + gameData.getData().getVoiceHome());
                }
              }, 1500);
              // Swaps the rule button between its focused and normal image as focus changes.
              sdwdj45GzPic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                  if (hasFocus) {
                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleFocusImageUrl);
                  } else {
                    ImageLoader.loadGif(sdwdj45GzPic, ServerConfig.zmbRuleImageUrl);
                  }
                }
              });
              // Registers the activity as the click listener for the rule button, the overlay and
              // both answer slots.
              sdwdj45GzPic.setOnClickListener(ZMB2_3Activity.this);
              sdwdj45Gz.setOnClickListener(ZMB2_3Activity.this);
              zmb231.setOnClickListener(ZMB2_3Activity.this);
              zmb232.setOnClickListener(ZMB2_3Activity.this);
              clickEnabled = true;
              return;
            } else {
              ToastUtils.showMessage(response.body().getMessage());
            }
          }
          finish();
        }

        @Override
        public void onError(Response<GameBean> response) {
          super.onError(response);
          ToastUtils.showServerError(2);
          finish();
        }
      });

  }
}
