/*
 * A D-pad quiz game: it fetches a game definition for an id from the intent, then runs three
 * stages of 2, 3 and 4 questions. In each question the player picks, from shuffled answer slots,
 * the option that matches the marked picture. Control runs from requestGameData to showQuestion,
 * and each centre press goes through onKeyDown, handleSelection and checkAnswer to showCorrect or
 * showWrong, whose one-second delayed callbacks advance stage and round or unlock input. Each
 * stage gets its own 20-second countdown; when it expires a score of 0 is reported and the next
 * press restarts. Finishing stage 3 submits the remaining score.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

/**
 * playBackgroundMusic, mediaPlayer, totalAnswer, resetTimer, uploadScore and submitGameResult are
 * not declared here; this class only decides when each is used.
 */
public final class ZYDWJ6_7Activity extends BaseGameActivity {
   // shuffled order of the options shown in the answer slots
   private ArrayList<Integer> indexList;
   /**
    * Created lazily by findView; maps a view id to the view found for it, so repeated lookups skip
    * findViewById.
    */
   private HashMap<Integer, View> viewCache;
   /**
    * Only one countdown exists at a time: startCountDown cancels the previous one before replacing
    * it, and onDestroy cancels it so onFinish cannot run after the activity is gone.
    */
   private CountDownTimer timer;
   private ThreadLocalRandom random;
   /**
    * Set only when the last question of stage 3 is answered correctly; onKeyDown checks it first,
    * so the next centre press closes the activity.
    */
   private boolean gameEnded;
   /**
    * Set when the countdown expires; while true, the centre key resets stage, round, score and the
    * start flags and fetches the game again instead of answering.
    */
   private boolean restart;
   private GameBean gameBean;
   /**
    * Current stage, 1 to 3; it selects the images-list entry (stage - 1), and the stage has stage
    * + 1 options and questions.
    */
   private int stage = 1;
   /**
    * Current question within the stage, running from 1 to stage + 1; question r asks for item r -
    * 1 of the stage's shuffled extra list, so each option is asked exactly once.
    */
   private int round = 1;
   /**
    * True while the rule overlay is up; a centre press in this state hides the overlay, and the
    * first such press after a load also starts play.
    */
   private boolean showingRule = true;
   /**
    * True until the first dismissal of the rule overlay after a load, so the countdown and answer
    * count start once per play-through and not on every later rule dismissal.
    */
   private boolean firstStart = true;
   /**
    * Input lock: onKeyDown clears it before passing a press to handleSelection, and only the
    * delayed feedback callbacks or a rule dismissal set it again, so presses during the one-second
    * feedback are dropped.
    */
   private boolean canInteract = true;
   /**
    * Starts at 100 and changes only through wrong answers; this is the value passed to
    * submitGameResult at the end.
    */
   private int score = 100;

   /**
    * Compares the id of the item the round asks for (item round - 1 of the stage's extra list)
    * with the item in answer slot index, found through indexList. Example: stage 2, round 2,
    * indexList [2, 0, 1]: slot 2 holds item 1, the asked item, so with distinct ids only index 2
    * is correct. index must be below the stage's option count, because indexList has only that
    * many entries.
    */
   private void checkAnswer(int index) {
      // Counted before the check, so right and wrong picks both add to the total, which onKeyDown
      // clears when play starts.
      totalAnswer++;
      int id = gameBean.getData().getImagesList().get(stage - 1).getExtraList().get(round - 1).getId();
      List<GameBean.GameData.GameImage.ExtraItem> extraList = gameBean.getData().getImagesList().get(stage - 1).getExtraList();
      if (id == extraList.get(indexList.get(index)).getId()) {
         showCorrect();
      } else {
         showWrong();
      }
   }

   /**
    * Restarts the 20-second limit for a stage. It is called when play starts and when a stage is
    * passed, not for each question.
    */
   private void startCountDown() {
      // The one-second delayed callback in showCorrect can reach this after the activity is
      // destroyed; returning early keeps a timer from starting then.
      if (isDestroyed()) {
         return;
      }
      TextView timeView = (TextView) findView(R.id.zydwj2_3_time_tv);
      // Shows the full limit at once, before the first tick updates it.
      timeView.setText("20");
      // Without this cancel an earlier timer would keep running and could fire onFinish in the
      // middle of the new stage.
      if (timer != null) {
         timer.cancel();
      }
      timer = new CountDownTimer(20000L, 1000L) {
         @Override
         public void onFinish() {
            // Time is up: the next centre press restarts instead of answering, a score of 0 is
            // reported, and the failure voice plays while the current image fills the overlay
            // view.
            restart = true;
            uploadScore(0);
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceFail());
            ImageLoader.loadGif((ImageView) findView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesCurrent());
         }

         @Override
         public void onTick(long millisUntilFinished) {
            TextView timeView = (TextView) findView(R.id.zydwj2_3_time_tv);
            // Integer division drops the remainder, so 19999 ms left is shown as 19.
            timeView.setText(String.valueOf(millisUntilFinished / 1000));
         }
      }.start();
   }

   /**
    * Fetches the game definition for the int "id" in the intent's "bundle" extra, or 0 when there
    * is no bundle, then builds stage 1 behind the rule overlay. An error response, an empty body
    * or a code other than 200 each end in a toast and finish().
    */
   private void requestGameData() {
      Bundle bundle = getIntent().getBundleExtra("bundle");
      int id = bundle != null ? bundle.getInt("id") : 0;
      // Tagged with the activity, so OkGo can find or cancel the request by that tag.
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
              .params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            if ((response != null ? response.body() : null) != null) {
               gameBean = response.body();
               if (gameBean.getCode() == 200) {
                  // shuffle the options of all three stages
                  Collections.shuffle(gameBean.getData().getImagesList().get(0).getExtraList());
                  // Shuffling here fixes the question order for the whole play-through, because
                  // round r asks for item r - 1; showQuestion shuffles the answer-slot layout
                  // separately. The images list must hold at least three entries.
                  Collections.shuffle(gameBean.getData().getImagesList().get(1).getExtraList());
                  Collections.shuffle(gameBean.getData().getImagesList().get(2).getExtraList());
                  // The rule overlay is shown first; play starts only when onKeyDown dismisses it.
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.guize),
                          gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.guize_pic),
                          ServerConfig.zydwjRuleImageUrl);
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.guize_pic1),
                          ServerConfig.zydwjRuleBgImageUrl);
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.age),
                          gameBean.getData().getHrefPrefix() + gameBean.getData().getLogo());
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_time_iv),
                          ServerConfig.mgxbTimeGifUrl);
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz1),
                          ServerConfig.zydwjFocusImageUrl);
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz2),
                          ServerConfig.zydwjFocusBgImageUrl);
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz3),
                          ServerConfig.zydwjFocusBgImageUrl);
                  ImageLoader.loadGif((ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz4),
                          ServerConfig.zydwjFocusBgImageUrl);
                  // The first question is prepared while the overlay still covers it, so it is
                  // ready when the overlay goes.
                  ZYDWJ6_7Activity.this.showQuestion();
                  ZYDWJ6_7Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoice());
                  // After 1.5 seconds the home voice replaces the start voice, but only if the
                  // overlay has not been dismissed by then.
                  new Handler().postDelayed(() -> {
                     if (!showingRule) {
                        return;
                     }
                     ZYDWJ6_7Activity.this.playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
                  }, 1500L);
                  ImageView rulePic = (ImageView) ZYDWJ6_7Activity.this.findView(R.id.guize_pic);
                  // The rule button and the four answer buttons swap between a focused and an
                  // unfocused image as D-pad focus moves; these listeners do the highlighting.
                  rulePic.setOnFocusChangeListener((view, hasFocus) -> ImageLoader.loadGif(
                          (ImageView) ZYDWJ6_7Activity.this.findView(R.id.guize_pic),
                          hasFocus ? ServerConfig.zydwjRuleFocusImageUrl : ServerConfig.zydwjRuleImageUrl));
                  ImageView option1 = (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz1);
                  option1.setOnFocusChangeListener((view, hasFocus) -> ImageLoader.loadGif(
                          (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz1),
                          hasFocus ? ServerConfig.zydwjFocusImageUrl : ServerConfig.zydwjFocusBgImageUrl));
                  ImageView option2 = (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz2);
                  option2.setOnFocusChangeListener((view, hasFocus) -> ImageLoader.loadGif(
                          (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz2),
                          hasFocus ? ServerConfig.zydwjFocusImageUrl : ServerConfig.zydwjFocusBgImageUrl));
                  ImageView option3 = (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz3);
                  option3.setOnFocusChangeListener((view, hasFocus) -> ImageLoader.loadGif(
                          (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz3),
                          hasFocus ? ServerConfig.zydwjFocusImageUrl : ServerConfig.zydwjFocusBgImageUrl));
                  ImageView option4 = (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz4);
                  option4.setOnFocusChangeListener((view, hasFocus) -> ImageLoader.loadGif(
                          (ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz4),
                          hasFocus ? ServerConfig.zydwjFocusImageUrl : ServerConfig.zydwjFocusBgImageUrl));
                  ((ImageView) ZYDWJ6_7Activity.this.findView(R.id.zydwj2_3_xz1)).requestFocus();
                  // This return keeps the success path from reaching the finish() call below.
                  return;
               }
               ToastUtils.showMessage(gameBean.getMessage());
            } else {
               ToastUtils.showServerError(1);
            }
            // Reached for both an empty body and a non-200 code.
            ZYDWJ6_7Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // A failed request leaves no game to show, so the activity closes.
            ToastUtils.showServerError(2);
            ZYDWJ6_7Activity.this.finish();
         }
      });
   }

   /**
    * Clears the nine round markers and lights the one for the current stage and round: pic11 and
    * pic22 for stage 1, pic33 to pic55 for stage 2, pic66 to pic88 for stage 3 rounds 1 to 3, and
    * pic99 for every other pair, which here is stage 3 round 4. Pictures and answer slots are
    * rebuilt only on round 1.
    */
   private void showQuestion() {
      ((ImageView) findView(R.id.zydwj2_3_pic11)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic22)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic33)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic44)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic55)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic66)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic77)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic88)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic99)).setImageBitmap(null);
      // mark the picture that is asked for in the current round
      ImageLoader.loadGif((ImageView) findView(stage == 1 && round == 1 ? R.id.zydwj2_3_pic11
              : stage == 1 && round == 2 ? R.id.zydwj2_3_pic22
              : stage == 2 && round == 1 ? R.id.zydwj2_3_pic33
              : stage == 2 && round == 2 ? R.id.zydwj2_3_pic44
              : stage == 2 && round == 3 ? R.id.zydwj2_3_pic55
              : stage == 3 && round == 1 ? R.id.zydwj2_3_pic66
              : stage == 3 && round == 2 ? R.id.zydwj2_3_pic77
              : stage == 3 && round == 3 ? R.id.zydwj2_3_pic88
              : R.id.zydwj2_3_pic99), ServerConfig.zydwjRecomFocusGifUrl);
      // Later rounds of a stage reuse the pictures and slot order set up in round 1, so indexList
      // must stay unchanged until the stage ends.
      if (round != 1) {
         return;
      }
      ((ImageView) findView(R.id.zydwj2_3_pic1)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic2)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic3)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic4)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic5)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic6)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic7)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic8)).setImageBitmap(null);
      ((ImageView) findView(R.id.zydwj2_3_pic9)).setImageBitmap(null);
      // Rows 3 and 4 start hidden; the stage 2 branch shows row 3 and the stage 3 branch shows
      // both.
      RelativeLayout row3 = (RelativeLayout) findView(R.id.zydwj6_7_rl3);
      row3.setVisibility(View.GONE);
      RelativeLayout row4 = (RelativeLayout) findView(R.id.zydwj6_7_rl4);
      row4.setVisibility(View.GONE);
      // stage 1 has two options, stage 2 three and stage 3 four
      if (stage == 1) {
         ImageLoader.loadGif((ImageView) findView(R.id.bj),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getBgImage());
         // Slot k shows item indexList.get(k); for example, [1, 0] puts item 1 in the first slot.
         // Picture slots pic1 and pic2 show the items in list order, which is the order the rounds
         // ask for them.
         indexList = CollectionsKt.arrayListOf(0, 1);
         Collections.shuffle(indexList);
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic1),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(0).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic2),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(1).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(indexList.get(0)).getImage());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(0).getExtraList().get(indexList.get(1)).getImage());
      } else if (stage == 2) {
         ImageLoader.loadGif((ImageView) findView(R.id.bj),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getBgImage());
         RelativeLayout visibleRow3 = (RelativeLayout) findView(R.id.zydwj6_7_rl3);
         visibleRow3.setVisibility(View.VISIBLE);
         // Same scheme with three items: pic3 to pic5 in list order, and three answer slots
         // through the shuffled indexList.
         indexList = CollectionsKt.arrayListOf(0, 1, 2);
         Collections.shuffle(indexList);
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic3),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(0).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic4),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(1).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic5),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(2).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(indexList.get(0)).getImage());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(indexList.get(1)).getImage());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(1).getExtraList().get(indexList.get(2)).getImage());
      } else {
         ImageLoader.loadGif((ImageView) findView(R.id.bj),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getBgImage());
         RelativeLayout visibleRow3 = (RelativeLayout) findView(R.id.zydwj6_7_rl3);
         visibleRow3.setVisibility(View.VISIBLE);
         RelativeLayout visibleRow4 = (RelativeLayout) findView(R.id.zydwj6_7_rl4);
         visibleRow4.setVisibility(View.VISIBLE);
         // Stage 3 uses four items: pic6 to pic9 and all four answer slots.
         indexList = CollectionsKt.arrayListOf(0, 1, 2, 3);
         Collections.shuffle(indexList);
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic6),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(0).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic7),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(1).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic8),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(2).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_pic9),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(3).getImageFocus());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz1_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(indexList.get(0)).getImage());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz2_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(indexList.get(1)).getImage());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz3_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(indexList.get(2)).getImage());
         ImageLoader.loadGif((ImageView) findView(R.id.zydwj2_3_xz4_pic),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesList().get(2).getExtraList().get(indexList.get(3)).getImage());
      }
   }

   /**
    * Acts on the view that has focus when centre is pressed. The rule button brings back the
    * overlay and the home voice; the four answer buttons map to slot indexes 0 to 3 for
    * checkAnswer. Any other focused view does nothing.
    */
   private void handleSelection() {
      Window window = getWindow();
      View decorView = window.getDecorView();
      View focusView = decorView.findFocus();
      if (focusView.getId() == R.id.guize_pic) {
         // canInteract stays cleared on this path; the next centre press goes through the
         // showingRule branch of onKeyDown, which hides the overlay and unlocks input. The
         // countdown is not paused meanwhile.
         showingRule = true;
         ImageLoader.loadGif((ImageView) findView(R.id.guize),
                 gameBean.getData().getHrefPrefix() + gameBean.getData().getImages());
         playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceHome());
         return;
      }
      int id = focusView.getId();
      if (id == R.id.zydwj2_3_xz1) {
         checkAnswer(0);
      } else if (id == R.id.zydwj2_3_xz2) {
         checkAnswer(1);
      } else if (id == R.id.zydwj2_3_xz3) {
         checkAnswer(2);
      } else if (id == R.id.zydwj2_3_xz4) {
         checkAnswer(3);
      }
   }

   /**
    * Plays the success feedback, then after one second either ends the game or moves to the next
    * question.
    */
   private void showCorrect() {
      // round == stage + 1 marks the last question of a stage (round 2, 3 or 4). Stopping the
      // timer now keeps it from expiring during the one-second pause, after which the next stage
      // gets a fresh countdown.
      if (round == stage + 1 && timer != null) {
         timer.cancel();
      }
      playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceCorrect());
      ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_succ), ServerConfig.zydwjSuccessFocusGifUrl);
      new Handler().postDelayed(() -> {
         ((ImageView) findView(R.id.zydwj2_3_succ)).setImageBitmap(null);
         // Stage 3 round 4 is the ninth and last question; canInteract is left cleared, and
         // gameEnded makes the next centre press close the activity.
         if (stage == 3 && round == 4) {
            if (timer != null) {
               timer.cancel();
            }
            gameEnded = true;
            submitGameResult(score);
            ImageLoader.loadGif((ImageView) findView(R.id.guize),
                    gameBean.getData().getHrefPrefix() + gameBean.getData().getImagesFocus());
            TextView scoreView = (TextView) findView(R.id.fenshu);
            scoreView.setText(String.valueOf(score));
            playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceSuccess());
         } else {
            canInteract = true;
            // the last round of stage 1 and stage 2 moves on to the next stage
            if (stage == 1 && round == 2 || stage == 2 && round == 3) {
               // A new stage starts at round 1 with a new 20-second countdown; showQuestion then
               // rebuilds the pictures and slots because round is 1.
               stage = stage + 1;
               round = 1;
               startCountDown();
            } else {
               // Within a stage only the marker moves; for example, stage 2 going from round 1 to
               // round 2 lights pic44.
               round = round + 1;
            }
            showQuestion();
         }
      }, 1000L);
   }

   /**
    * round is not advanced, so the same item is asked again after the one-second feedback.
    */
   private void showWrong() {
      // Each wrong pick costs 5 points only while score is above 60, so the score stops at 60: 100
      // falls to 60 after eight wrong picks and stays there.
      if (score > 60) {
         score -= 5;
      }
      ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_error), ServerConfig.zydwjErrorFocusGifUrl);
      ImageLoader.loadGifAutoStart((ImageView) findView(R.id.zydwj2_3_error1), ServerConfig.zydwjInkGifUrl);
      playBackgroundMusic(gameBean.getData().getHrefPrefix() + gameBean.getData().getVoiceError());
      new Handler().postDelayed(() -> {
         ((ImageView) findView(R.id.zydwj2_3_error)).setImageBitmap(null);
         ((ImageView) findView(R.id.zydwj2_3_error1)).setImageBitmap(null);
         canInteract = true;
      }, 1000L);
   }

   /**
    * Looks views up through viewCache and fills it on first use. A null from findViewById is
    * stored but reads back as a miss, so a missing id is searched for again on each call.
    */
   public View findView(int id) {
      if (viewCache == null) {
         viewCache = new HashMap<>();
      }
      View view = viewCache.get(id);
      if (view == null) {
         view = findViewById(id);
         viewCache.put(id, view);
      }
      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only the layout and the data request happen here; all listeners are attached once the
      // response arrives.
      setContentView(R.layout.act_zydwj6_7);
      random = ThreadLocalRandom.current();
      requestGameData();
   }

   @Override
   protected void onDestroy() {
      // Stops the countdown so its onFinish cannot play sounds or report a zero score after the
      // activity is gone.
      if (timer != null) {
         timer.cancel();
      }
      super.onDestroy();
   }

   /**
    * Only the centre key is handled, and every key is still passed to the superclass, so the D-pad
    * arrows move focus as usual. The branches are tried in order: game over, time-out restart,
    * rule overlay, then answering.
    */
   @Override
   @SuppressLint("NewApi")
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
         if (gameEnded) {
            finish();
         } else if (restart) {
            // Resets play state to its starting values; requestGameData then reshuffles and shows
            // the rule overlay again, and firstStart makes the next dismissal restart the
            // countdown. canInteract is set again when that overlay is dismissed.
            restart = false;
            showingRule = true;
            firstStart = true;
            stage = 1;
            round = 1;
            score = 100;
            requestGameData();
         } else if (showingRule) {
            // Until the first response arrives there is nothing to start, so the press is passed
            // on unchanged.
            if (gameBean == null) return super.onKeyDown(keyCode, event);
            if (firstStart) {
               // First dismissal only: the answer count and the inherited timer are reset, the
               // 20-second countdown starts and focus moves to the first answer slot.
               totalAnswer = 0;
               resetTimer();
               firstStart = false;
               startCountDown();
               ((ImageView) findView(R.id.zydwj2_3_xz1)).requestFocus();
            }
            canInteract = true;
            showingRule = false;
            ((ImageView) findView(R.id.guize)).setImageBitmap(null);
            // Silences the voice that was playing with the overlay.
            mediaPlayer.stop();
         } else {
            ((ImageView) findView(R.id.guize)).setImageBitmap(null);
            if (canInteract) {
               // Locked before the check, so repeated presses are ignored until showCorrect,
               // showWrong or a rule dismissal unlocks input.
               canInteract = false;
               handleSelection();
            }
         }
      }
      return super.onKeyDown(keyCode, event);
   }
}
