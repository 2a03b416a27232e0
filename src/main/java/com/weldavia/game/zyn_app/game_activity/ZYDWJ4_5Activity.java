/*
 * Runs a four-step picture matching game driven by the remote's OK key. Game data is fetched from
 * the server, and the image list and a slot order are shuffled. Four reference pictures are drawn,
 * with the picture for the current step highlighted, and four answer slots each show one of the
 * same images in shuffled order. onKeyDown moves play through its phases using the flags
 * showingIntro, awaitingAnswer, canPress and gameOver, plus a 90 second countdown. Delayed Handler
 * callbacks clear feedback animations and unlock input. The static access$ methods and
 * getCachedView are the only paths the anonymous callbacks use to reach the activity's private
 * state and views.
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

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class ZYDWJ4_5Activity extends BaseGameActivity {
   /**
    * Current step, from 1 to 4. Step n asks for the image at index n-1 of the shuffled image list,
    * and a correct answer on step 4 ends the game.
    */
   private int step = 1;
   private int round = 1;
   private GameBean gameBean;
   /**
    * Maps an answer slot (0 to 3) to an index in the image list. It is reshuffled on every load,
    * so slot and answer positions are independent.
    */
   private ArrayList<Integer> shuffleOrder;
   /**
    * Set when the countdown expires. The next OK press then restarts the whole game instead of
    * answering.
    */
   private boolean showingIntro;
   private ThreadLocalRandom random;
   /**
    * True while the rules image covers the board. The next OK press hides it and, on the first
    * press only, starts the countdown.
    */
   private boolean awaitingAnswer = true;
   /**
    * Stays true until the first OK press after a load, so the countdown and answer counter start
    * only once per game.
    */
   private boolean firstPress = true;
   private CountDownTimer countDownTimer;
   /**
    * Input lock for answers. It is cleared before each selection and set again by a delayed
    * callback after the feedback animation, so repeated presses during feedback are ignored.
    */
   private boolean canPress = true;
   /**
    * Starts at 100 and loses 5 per wrong answer, but only while above 60. This gives a floor of
    * 60: after eight misses it reads 60, and further misses leave it there.
    */
   private int score = 100;
   /**
    * Set after the fourth correct answer; the next OK press closes the activity.
    */
   private boolean gameOver;
   /**
    * Lazily created view cache keyed by resource id, filled by getCachedView.
    */
   private HashMap _$_findViewCache;

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout must be set before loadGameData, because the success callback looks up views
      // from it.
      this.setContentView(R.layout.act_zydwj4_5);
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      // Cancelling the timer keeps onFinish from uploading a score and playing sounds after the
      // activity is gone.
      CountDownTimer timer = this.countDownTimer;
      if (timer != null) {
         timer.cancel();
      }

      super.onDestroy();
   }

   // 90 second countdown; when it runs out the round counts as failed.
   private final void startCountdown() {
      // The text is reset to 90 at once, because the first onTick arrives only after the timer
      // starts.
      TextView timeView = (TextView)this.getCachedView(R.id.zydwj2_3_time_tv);
      timeView.setText("90");
      // A timer left from an earlier game is cancelled so two countdowns never run at once after a
      // restart.
      CountDownTimer timer = this.countDownTimer;
      if (timer != null) {
         timer.cancel();
      }

      this.countDownTimer = (new CountDownTimer(90000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
               TextView tickView = (TextView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_time_tv);
               // Shows whole seconds left, truncated, so 89400 ms remaining displays 89.
               tickView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
               // Marking the intro state makes the next OK press restart the game through the
               // showingIntro branch of onKeyDown. gameOver is not set, so a failed game can be
               // replayed.
               ZYDWJ4_5Activity.access$setShowingIntro$p(ZYDWJ4_5Activity.this, true);
               ZYDWJ4_5Activity.this.uploadScore(0);
               ZYDWJ4_5Activity activity = ZYDWJ4_5Activity.this;
               GameData data = ZYDWJ4_5Activity.access$getGameBean$p(ZYDWJ4_5Activity.this).getData();
               activity.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceFail());
               ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize), data.getHrefPrefix() + data.getImagesCurrent());
            }
         }).start();
   }

   private final void loadGameData() {
      Bundle bundleExtra = this.getIntent().getBundleExtra("bundle");
      // A missing bundle falls back to id 0, which is still sent to the server.
      int id = bundleExtra != null ? bundleExtra.getInt("id") : 0;
      // The request is tagged with this activity. The converter parses the JSON body into a
      // GameBean.
      OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>(this, GameBean.class) {
         @Override
         public void onError(Response<GameBean> response) {
            ToastUtils.showServerError(2);
            ZYDWJ4_5Activity.this.finish();
         }

         @Override
         public void onSuccess(Response<GameBean> response) {
            // A null body, a non-200 code or a network error each close the activity after a
            // toast, so nothing below runs without data.
            GameBean body = response != null ? response.body() : null;
            if (body != null) {
               ZYDWJ4_5Activity.access$setGameBean$p(ZYDWJ4_5Activity.this, body);
               if (ZYDWJ4_5Activity.access$getGameBean$p(ZYDWJ4_5Activity.this).getCode() == 200) {
                  GameData data = ZYDWJ4_5Activity.access$getGameBean$p(ZYDWJ4_5Activity.this).getData();
                  // Shuffles the image list in place, so the order in which pictures are asked
                  // changes on every load. Both this list and the slot order need at least four
                  // entries, because indexes 0 to 3 are read without checks.
                  Collections.shuffle(data.getImagesList());
                  // A fresh list is built each time so that shuffling cannot affect an earlier
                  // game's order.
                  ArrayList<Integer> order = new ArrayList<>(Arrays.asList(0, 1, 2, 3));
                  ZYDWJ4_5Activity.access$setShuffleOrder$p(ZYDWJ4_5Activity.this, order);
                  Collections.shuffle(ZYDWJ4_5Activity.access$getShuffleOrder$p(ZYDWJ4_5Activity.this));
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize), data.getHrefPrefix() + data.getImages());
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.bj), data.getHrefPrefix() + data.getBgImages());
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize_pic), ServerConfig.RULE_PIC_URL);
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize_pic1), ServerConfig.RULE_BG_URL);
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.age), data.getHrefPrefix() + data.getLogo());
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_time_iv), ServerConfig.TIME_ICON_URL);
                  // Each answer slot shows the image at its shuffled position.
                  List<GameImage> imagesList = data.getImagesList();
                  ArrayList<Integer> slots = ZYDWJ4_5Activity.access$getShuffleOrder$p(ZYDWJ4_5Activity.this);
                  // Slot k shows the image at index shuffleOrder[k]. With order [2,0,3,1], slot 1
                  // shows image 2 and slot 2 shows image 0.
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz1_pic), data.getHrefPrefix() + imagesList.get(slots.get(0)).getImageFocus());
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz2_pic), data.getHrefPrefix() + imagesList.get(slots.get(1)).getImageFocus());
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz3_pic), data.getHrefPrefix() + imagesList.get(slots.get(2)).getImageFocus());
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz4_pic), data.getHrefPrefix() + imagesList.get(slots.get(3)).getImageFocus());
                  // Slot 1 starts with the focused frame because it receives focus at the end of
                  // this callback; the others start plain.
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz1), ServerConfig.OPTION_FOCUS_URL);
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz2), ServerConfig.OPTION_NORMAL_URL);
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz3), ServerConfig.OPTION_NORMAL_URL);
                  ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz4), ServerConfig.OPTION_NORMAL_URL);
                  // Draws the reference pictures for the current step, which is 1 on a fresh load
                  // or restart.
                  ZYDWJ4_5Activity.access$showPictures(ZYDWJ4_5Activity.this);
                  ZYDWJ4_5Activity activity = ZYDWJ4_5Activity.this;
                  activity.playBackgroundMusic(data.getHrefPrefix() + data.getVoice());
                  (new Handler()).postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        // The home voice plays only if the player has not yet pressed OK within
                        // 1.5 seconds. Pressing earlier clears awaitingAnswer and skips it.
                        if (ZYDWJ4_5Activity.access$isAwaitingAnswer$p(ZYDWJ4_5Activity.this)) {
                           ZYDWJ4_5Activity current = ZYDWJ4_5Activity.this;
                           GameData currentData = ZYDWJ4_5Activity.access$getGameBean$p(ZYDWJ4_5Activity.this).getData();
                           current.playBackgroundMusic(currentData.getHrefPrefix() + currentData.getVoiceHome());
                        }

                     }
                  }, 1500L);
                  ImageView rulePic = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize_pic);
                  // Each of these listeners swaps between the focused and normal artwork for its
                  // own view as the D-pad moves focus.
                  rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize_pic);
                           url = ServerConfig.RULE_PIC_FOCUS_URL;
                        } else {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize_pic);
                           url = ServerConfig.RULE_PIC_URL;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  });
                  ImageView option = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz1);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz1);
                           url = ServerConfig.OPTION_FOCUS_URL;
                        } else {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz1);
                           url = ServerConfig.OPTION_NORMAL_URL;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  });
                  option = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz2);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz2);
                           url = ServerConfig.OPTION_FOCUS_URL;
                        } else {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz2);
                           url = ServerConfig.OPTION_NORMAL_URL;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  });
                  option = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz3);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz3);
                           url = ServerConfig.OPTION_FOCUS_URL;
                        } else {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz3);
                           url = ServerConfig.OPTION_NORMAL_URL;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  });
                  option = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz4);
                  option.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz4);
                           url = ServerConfig.OPTION_FOCUS_URL;
                        } else {
                           target = (ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz4);
                           url = ServerConfig.OPTION_NORMAL_URL;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  });
                  ((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_xz1)).requestFocus();
               } else {
                  // The server's own message is shown for a non-200 code before the activity
                  // closes.
                  ToastUtils.showMessage(ZYDWJ4_5Activity.access$getGameBean$p(ZYDWJ4_5Activity.this).getMessage());
                  ZYDWJ4_5Activity.this.finish();
               }
            } else {
               ToastUtils.showServerError(1);
               ZYDWJ4_5Activity.this.finish();
            }

         }
      });
   }

   // Shows the four pictures and highlights the one for the current step.
   private final void showPictures() {
      GameData data = this.gameBean.getData();
      // All four pictures are first drawn with their plain image, which clears the highlight left
      // by the previous step.
      ImageLoader.loadGif((ImageView)this.getCachedView(R.id.zydwj2_3_pic1), data.getHrefPrefix() + data.getImagesList().get(0).getImage());
      ImageLoader.loadGif((ImageView)this.getCachedView(R.id.zydwj2_3_pic2), data.getHrefPrefix() + data.getImagesList().get(1).getImage());
      ImageLoader.loadGif((ImageView)this.getCachedView(R.id.zydwj2_3_pic3), data.getHrefPrefix() + data.getImagesList().get(2).getImage());
      ImageLoader.loadGif((ImageView)this.getCachedView(R.id.zydwj2_3_pic4), data.getHrefPrefix() + data.getImagesList().get(3).getImage());
      // Picks the view for the current step. Any step other than 1, 2 or 3 maps to the fourth
      // picture.
      ImageView current = (ImageView)this.getCachedView(this.step == 1 ? R.id.zydwj2_3_pic1 : (this.step == 2 ? R.id.zydwj2_3_pic2 : (this.step == 3 ? R.id.zydwj2_3_pic3 : R.id.zydwj2_3_pic4)));
      // Redraws the current step's picture with its highlight image, over the plain one drawn
      // above.
      ImageLoader.loadGif(current, data.getHrefPrefix() + data.getImagesList().get(this.step - 1).getImageShow());
   }

   private final void handleSelection() {
      Window window = this.getWindow();
      // The action depends on which view holds focus when OK is pressed, not on the key itself.
      View focusView = window.getDecorView().findFocus();
      if (focusView.getId() == R.id.guize_pic) {
         // Focusing the rules button and pressing OK shows the rules again. The next OK press goes
         // through the awaitingAnswer branch, which hides them and re-enables input without
         // restarting the countdown.
         this.awaitingAnswer = true;
         GameData data = this.gameBean.getData();
         ImageLoader.loadGif((ImageView)this.getCachedView(R.id.guize), data.getHrefPrefix() + data.getImages());
         this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceHome());
      } else {
         int index;
         int id = focusView.getId();
         if (id == R.id.zydwj2_3_xz1) {
            index = 0;
         } else if (id == R.id.zydwj2_3_xz2) {
            index = 1;
         } else if (id == R.id.zydwj2_3_xz3) {
            index = 2;
         } else if (id == R.id.zydwj2_3_xz4) {
            index = 3;
         } else {
            // Any other focused view is ignored, and canPress is left false.
            return;
         }

         this.checkAnswer(index);
      }
   }

   private final void checkAnswer(int index) {
      // totalAnswer counts every attempt, right or wrong, and is reset on the first OK press of a
      // game.
      totalAnswer++;
      // The expected answer is the id of the image highlighted for this step.
      int answerId = this.gameBean.getData().getImagesList().get(this.step - 1).getId();
      GameData data = this.gameBean.getData();
      // The chosen slot is converted through shuffleOrder before comparing ids. For example, with
      // order [2,0,3,1] on step 1, slot index 1 maps to image 0 and is correct.
      if (answerId == data.getImagesList().get(this.shuffleOrder.get(index)).getId()) {
         this.onCorrectAnswer();
      } else {
         this.onWrongAnswer();
      }

   }

   private final void onCorrectAnswer() {
      // On the last step the countdown is stopped at once, so it cannot expire during the 1 second
      // success animation and mark a finished game as failed.
      if (this.step == 4 && this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }
      GameData data = this.gameBean.getData();
      this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceCorrect());
      ImageLoader.loadGifAutoStart((ImageView)this.getCachedView(R.id.zydwj2_3_succ), ServerConfig.SUCCESS_GIF_URL);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            ((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_succ)).setImageBitmap(null);
            if (ZYDWJ4_5Activity.access$getStep$p(ZYDWJ4_5Activity.this) == 4) {
               CountDownTimer timer = ZYDWJ4_5Activity.access$getCountDownTimer$p(ZYDWJ4_5Activity.this);
               if (timer != null) {
                  timer.cancel();
               }

               // On step 4 the game ends: the score is submitted and shown, and canPress stays
               // false. The next OK press hits the gameOver branch and closes the activity.
               ZYDWJ4_5Activity.access$setGameOver$p(ZYDWJ4_5Activity.this, true);
               ZYDWJ4_5Activity activity = ZYDWJ4_5Activity.this;
               activity.submitGameResult(ZYDWJ4_5Activity.access$getScore$p(activity));
               GameData currentData = ZYDWJ4_5Activity.access$getGameBean$p(ZYDWJ4_5Activity.this).getData();
               ImageLoader.loadGif((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.guize), currentData.getHrefPrefix() + currentData.getImagesFocus());
               TextView scoreView = (TextView)ZYDWJ4_5Activity.this.getCachedView(R.id.fenshu);
               scoreView.setText(String.valueOf(ZYDWJ4_5Activity.access$getScore$p(ZYDWJ4_5Activity.this)));
               ZYDWJ4_5Activity.this.playBackgroundMusic(currentData.getHrefPrefix() + currentData.getVoiceSuccess());
            } else {
               // On other steps input is unlocked and the board advances to the next highlighted
               // picture. A wrong answer never advances the step.
               ZYDWJ4_5Activity.access$setCanPress$p(ZYDWJ4_5Activity.this, true);
               ZYDWJ4_5Activity activity = ZYDWJ4_5Activity.this;
               ZYDWJ4_5Activity.access$setStep$p(activity, ZYDWJ4_5Activity.access$getStep$p(activity) + 1);
               ZYDWJ4_5Activity.access$showPictures(ZYDWJ4_5Activity.this);
            }

         }
      }, 1000L);
   }

   private final void onWrongAnswer() {
      // The deduction applies only while the score is above 60. From 65 it drops to 60 and then
      // stays there.
      if (this.score > 60) {
         this.score -= 5;
      }

      ImageLoader.loadGifAutoStart((ImageView)this.getCachedView(R.id.zydwj2_3_error), ServerConfig.ERROR_GIF_URL);
      ImageLoader.loadGifAutoStart((ImageView)this.getCachedView(R.id.zydwj2_3_error1), ServerConfig.ERROR_OVERLAY_GIF_URL);
      GameData data = this.gameBean.getData();
      this.playBackgroundMusic(data.getHrefPrefix() + data.getVoiceError());
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            ((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_error)).setImageBitmap(null);
            ((ImageView)ZYDWJ4_5Activity.this.getCachedView(R.id.zydwj2_3_error1)).setImageBitmap(null);
            // Only the input lock is released; the step stays the same, so the player retries the
            // same picture.
            ZYDWJ4_5Activity.access$setCanPress$p(ZYDWJ4_5Activity.this, true);
         }
      }, 1000L);
   }

   @Override
   @SuppressLint("NewApi")
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // 23: D-pad center / OK key
      if (keyCode == 23) {
         // The branches are checked in priority order: an ended game closes, an expired game
         // restarts, the rules screen is dismissed, and otherwise the press is an answer.
         if (this.gameOver) {
            this.finish();
         } else if (this.showingIntro) {
            // The state is reset to that of a fresh launch before reloading, so the next OK press
            // starts a new countdown. canPress is set again when the rules are dismissed.
            this.showingIntro = false;
            this.awaitingAnswer = true;
            this.firstPress = true;
            this.step = 1;
            this.score = 100;
            // Reloads and reshuffles the images and slot order. The score is reset above.
            this.loadGameData();
         } else if (this.awaitingAnswer) {
            // The press is ignored until game data has arrived, because later steps read gameBean
            // without a null check.
            if (this.gameBean == null) return super.onKeyDown(keyCode, event);
            if (this.firstPress) {
               totalAnswer = 0;
               // These calls run only on the first dismissal after a load. Later dismissals after
               // viewing the rules leave the running countdown untouched.
               this.resetTimer();
               this.firstPress = false;
               this.startCountdown();
               ((ImageView)this.getCachedView(R.id.zydwj2_3_xz1)).requestFocus();
            }

            // Answers are unlocked here, which also undoes a lock left over from selecting the
            // rules button.
            this.canPress = true;
            this.awaitingAnswer = false;
            ((ImageView)this.getCachedView(R.id.guize)).setImageBitmap(null);
            // Stops the intro or rules voice before play continues.
            this.mediaPlayer.stop();
         } else {
            ((ImageView)this.getCachedView(R.id.guize)).setImageBitmap(null);
            // Setting canPress false before handleSelection ignores further presses until a
            // feedback callback sets it back to true.
            if (this.canPress) {
               this.canPress = false;
               this.handleSelection();
            }
         }
      }

      // The key is always passed on to the superclass as well, whichever branch ran.
      return super.onKeyDown(keyCode, event);
   }

   /**
    * These static accessors read and write private state for the anonymous listener, timer and
    * Runnable classes. They read or write one field each, except access$showPictures, which calls
    * showPictures.
    */
   public static final GameBean access$getGameBean$p(ZYDWJ4_5Activity activity) {
      return activity.gameBean;
   }

   public static final void access$setStep$p(ZYDWJ4_5Activity activity, int step) {
      activity.step = step;
   }

   public static final void access$setGameBean$p(ZYDWJ4_5Activity activity, GameBean gameBean) {
      activity.gameBean = gameBean;
   }

   public static final void access$setShuffleOrder$p(ZYDWJ4_5Activity activity, ArrayList<Integer> order) {
      activity.shuffleOrder = order;
   }

   public static final void access$setShowingIntro$p(ZYDWJ4_5Activity activity, boolean showingIntro) {
      activity.showingIntro = showingIntro;
   }

   public static final ArrayList<Integer> access$getShuffleOrder$p(ZYDWJ4_5Activity activity) {
      return activity.shuffleOrder;
   }

   public static final void access$setGameOver$p(ZYDWJ4_5Activity activity, boolean gameOver) {
      activity.gameOver = gameOver;
   }

   public static final void access$showPictures(ZYDWJ4_5Activity activity) {
      activity.showPictures();
   }

   public static final void access$setCanPress$p(ZYDWJ4_5Activity activity, boolean canPress) {
      activity.canPress = canPress;
   }

   public static final boolean access$isAwaitingAnswer$p(ZYDWJ4_5Activity activity) {
      return activity.awaitingAnswer;
   }

   public static final int access$getStep$p(ZYDWJ4_5Activity activity) {
      return activity.step;
   }

   public static final CountDownTimer access$getCountDownTimer$p(ZYDWJ4_5Activity activity) {
      return activity.countDownTimer;
   }

   public static final int access$getScore$p(ZYDWJ4_5Activity activity) {
      return activity.score;
   }

   /**
    * Looks up a view once and then serves it from the map. A null result is stored, but it still
    * misses on the next call, so the lookup is repeated.
    */
   public View getCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
