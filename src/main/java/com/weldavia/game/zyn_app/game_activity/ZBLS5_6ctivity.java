/*
 * Runs a three-stage answer game driven by a remote's centre key. loadGameData fetches a GameBean
 * by id, shuffles the option lists of images 0 and 2, loads every picture and wires the focus
 * listeners. onKeyDown then routes each centre press either to starting play or, through
 * dispatchFocusedView, to the stage handlers. Stage 1 animates a picture along one of three paths
 * and checks the chosen option's seq. Stage 2 hides a picture in a random slot and checks the
 * chosen slot, and stage 3 checks the seq of one of three panel options. The fields stage, score,
 * canSelect, guizeActive, timerReady, replay and finished are the state that these key, Handler
 * and timer callbacks share, and every stage handler reads gameBean, so the request must have
 * succeeded first.
 */
package com.weldavia.game.zyn_app.game_activity;

import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.weldavia.game.zyn_app.view.CountdownTimer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Plays one round per load: a round ends either in a win, which sets finished, or in a loss or
 * timeout, which sets replay, and the next centre press acts on whichever flag is set.
 */
public final class ZBLS5_6ctivity extends BaseGameActivity {
   /**
    * Slot, 0 to 2, where stage 2 placed its picture; a stage 2 answer is right only when the
    * chosen option index equals it.
    */
   private int selectedIndex;
   /**
    * Lazily created map from view id to the view, filled by findView.
    */
   private HashMap viewCache;
   private CountdownTimer countdownTimer;
   /**
    * Taken in onCreate and used only to pick the stage 2 slot.
    */
   private ThreadLocalRandom random;
   /**
    * Set after a stage 3 win; the next centre press then closes the activity.
    */
   private boolean finished;
   /**
    * Set after a stage 3 loss or a timeout; the next centre press resets the state and reloads the
    * game.
    */
   private boolean replay;
   private GameBean gameBean;
   /**
    * Current stage: 1 for the moving picture, 2 for the hidden slot, 3 for the panel options. It
    * only grows within a round and goes back to 1 on replay.
    */
   private int stage = 1;
   private int level = 1;
   /**
    * While true, a centre press starts play and clears the guize view instead of answering; it
    * goes back to true when the guize_pic view is chosen or on replay.
    */
   private boolean guizeActive = true;
   /**
    * Lets the first play-starting press of a round start the countdown, so later presses do not
    * restart it.
    */
   private boolean timerReady = true;
   /**
    * Blocks a second answer while an answer's animation and delayed check are still running;
    * dispatch clears it and the answer paths set it again.
    */
   private boolean canSelect = true;
   /**
    * Starts at 100 and loses 5 per wrong answer while above 60, so the lowest it can reach is 60.
    */
   private int score = 100;

   /**
    * These static accessors give the anonymous Runnable, timer and callback classes access to
    * private state. getGameBean expects gameBean to have been set by a successful loadGameData.
    */
   public static final GameBean getGameBean(ZBLS5_6ctivity activity) {
      GameBean bean = activity.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      return bean;
   }

   public static final void setStage(ZBLS5_6ctivity activity, int stage) {
      activity.stage = stage;
   }

   public static final void setGameBean(ZBLS5_6ctivity activity, GameBean gameBean) {
      activity.gameBean = gameBean;
   }

   public static final void setReplay(ZBLS5_6ctivity activity, boolean replay) {
      activity.replay = replay;
   }

   public static final void refreshStageImages(ZBLS5_6ctivity activity) {
      activity.showStageImages();
   }

   public static final void setCanSelect(ZBLS5_6ctivity activity, boolean canSelect) {
      activity.canSelect = canSelect;
   }

   public static final void setFinished(ZBLS5_6ctivity activity, boolean finished) {
      activity.finished = finished;
   }

   public static final boolean isGuizeActive(ZBLS5_6ctivity activity) {
      return activity.guizeActive;
   }

   public static final int getStage(ZBLS5_6ctivity activity) {
      return activity.stage;
   }

   public static final void triggerPenalty(ZBLS5_6ctivity activity) {
      activity.penalize();
   }

   public static final CountdownTimer getTimer(ZBLS5_6ctivity activity) {
      return activity.countdownTimer;
   }

   /**
    * Stage 1 answer: moves zbls2_3_pic for 3 seconds along a path chosen by the option, then after
    * 3 seconds judges the option. choice is the option index 0 to 2 from xz1 to xz3.
    */
   private final void showFirstStageAnswer(final int choice) {
      // totalAnswer comes from the base class and counts every answer given in stage 1 and stage
      // 2.
      ++this.totalAnswer;
      // Option 1 moves the picture right by toPxFloat(800) over 3 seconds. With fillAfter it stays
      // at the end point until showStageImages resets it.
      if(choice == 1) {
         TranslateAnimation animation = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(800.0F), 0, 0.0F, 0, 0.0F);
         animation.setDuration(3000L);
         animation.setFillAfter(true);
         ((ImageView)this.findView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
      } else {
         Handler handler;
         Runnable nextMove;
         // Options 0 and 2 share a 2-second first leg to x = toPxFloat(500) and differ only in the
         // 1-second second leg.
         if(choice == 0) {
            TranslateAnimation animation = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(500.0F), 0, 0.0F, 0, 0.0F);
            animation.setDuration(2000L);
            animation.setFillAfter(true);
            ((ImageView)this.findView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
            handler = new Handler();
            // Second leg for option 0: x goes from 500 to 600 and y from 0 to -160, both converted
            // by toPxFloat, so the picture ends up and to the right.
            nextMove = new Runnable() {
               @Override
               public final void run() {
                  TranslateAnimation animation = new TranslateAnimation(0, DisplayUtils.toPxFloat(500.0F), 0, DisplayUtils.toPxFloat(600.0F), 0, 0.0F, 0, -DisplayUtils.toPxFloat(160.0F));
                  animation.setDuration(1000L);
                  animation.setFillAfter(true);
                  ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
               }
            };
         } else {
            // Option 2 uses the same first leg; its second leg ends at x 700 and y +240, below the
            // start.
            TranslateAnimation animation = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(500.0F), 0, 0.0F, 0, 0.0F);
            animation.setDuration(2000L);
            animation.setFillAfter(true);
            ((ImageView)this.findView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
            handler = new Handler();
            nextMove = new Runnable() {
               @Override
               public final void run() {
                  TranslateAnimation animation = new TranslateAnimation(0, DisplayUtils.toPxFloat(500.0F), 0, DisplayUtils.toPxFloat(700.0F), 0, 0.0F, 0, DisplayUtils.toPxFloat(240.0F));
                  animation.setDuration(1000L);
                  animation.setFillAfter(true);
                  ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
               }
            };
         }
         // The 2-second delay equals the first leg's duration, so the second leg starts where the
         // first ended and both paths last 3 seconds in total.
         handler.postDelayed(nextMove, 2000L);
      }

      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // In stage 1 the option index selects an item of the shuffled images 0 extraList;
            // because the list was shuffled in place after loading, the index here and the one
            // used to show the option images refer to the same item.
            if(ZBLS5_6ctivity.getStage(ZBLS5_6ctivity.this) == 1) {
               GameBean.GameData data = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(data, "gameBean.data");
               GameBean.GameData.GameImage image = data.getImagesList().get(0);
               Intrinsics.a(image, "gameBean.data.imagesList.get(0)");
               GameBean.GameData.GameImage.ExtraItem item = image.getExtraList().get(choice);
               Intrinsics.a(item, "gameBean.data.imagesList.get(0).extraList.get(i)");
               // seq 2 marks the right answer
               if((int)Double.parseDouble(String.valueOf(item.getSeq())) == 2) {
                  // A right stage 1 answer re-enables selection and redraws for stage 2 with no
                  // penalty.
                  ZBLS5_6ctivity.setCanSelect(ZBLS5_6ctivity.this, true);
                  ZBLS5_6ctivity activity = ZBLS5_6ctivity.this;
                  ZBLS5_6ctivity.setStage(activity, ZBLS5_6ctivity.getStage(activity) + 1);
                  ZBLS5_6ctivity.refreshStageImages(ZBLS5_6ctivity.this);
                  return;
               }
            }

            // A wrong stage 1 answer also reaches this line, and since stage is 1 it is penalized.
            // In stage 2 the answer is right only when the option index matches selectedIndex; for
            // example, a picture in slot 2 needs xz3.
            if(ZBLS5_6ctivity.getStage(ZBLS5_6ctivity.this) != 2 || ZBLS5_6ctivity.this.getSelectedIndex() != choice) {
               ZBLS5_6ctivity.triggerPenalty(ZBLS5_6ctivity.this);
               return;
            }

            ZBLS5_6ctivity.setCanSelect(ZBLS5_6ctivity.this, true);
            ConstraintLayout layout = (ConstraintLayout)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_cl);
            Intrinsics.a(layout, "zbls3_4_cl");
            // Visibility 0 is View.VISIBLE, which shows the stage 3 panel.
            layout.setVisibility(0);
            ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz4)).requestFocus();
            ImageView option = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1);
            Intrinsics.a(option, "zbls2_3_xz1");
            // Making xz1 to xz3 unfocusable keeps the D-pad inside the panel's xz4 to xz6, so the
            // stage 1 and 2 handlers cannot be triggered during stage 3.
            option.setFocusable(false);
            option = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz2);
            Intrinsics.a(option, "zbls2_3_xz2");
            option.setFocusable(false);
            option = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz3);
            Intrinsics.a(option, "zbls2_3_xz3");
            option.setFocusable(false);
            ZBLS5_6ctivity activity = ZBLS5_6ctivity.this;
            // stage becomes 3, which matches neither branch of showStageImages, so that call only
            // reloads and resets zbls2_3_pic.
            ZBLS5_6ctivity.setStage(activity, ZBLS5_6ctivity.getStage(activity) + 1);
            ZBLS5_6ctivity.refreshStageImages(ZBLS5_6ctivity.this);
         }
      }), 3000L);
   }

   public static final int getScore(ZBLS5_6ctivity activity) {
      return activity.score;
   }

   /**
    * Stage 3 answer: swaps the chosen panel picture to its focus image, then judges it after 1
    * second against the shuffled images 2 extraList. choice 0 to 2 comes from xz4 to xz6.
    */
   private final void showSecondStageAnswer(final int choice) {
      if(choice == 0) {
         ImageLoader.loadGif((ImageView)this.findView(R.id.zbls3_4_pic1), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(2).getExtraList().get(0).getImageFocus()).toString());
      } else if(choice == 1) {
         ImageLoader.loadGif((ImageView)this.findView(R.id.zbls3_4_pic2), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(2).getExtraList().get(1).getImageFocus()).toString());
      } else {
         ImageLoader.loadGif((ImageView)this.findView(R.id.zbls3_4_pic3), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(2).getExtraList().get(2).getImageFocus()).toString());
      }

      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // The item is read by the same index used to load the panel pictures in loadGameData,
            // and the seq value 2 rule from stage 1 applies here too.
            GameBean.GameData data = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
            Intrinsics.a(data, "gameBean.data");
            GameBean.GameData.GameImage image = data.getImagesList().get(2);
            Intrinsics.a(image, "gameBean.data.imagesList.get(2)");
            GameBean.GameData.GameImage.ExtraItem item = image.getExtraList().get(choice);
            Intrinsics.a(item, "gameBean.data.imagesList.get(2).extraList.get(i)");
            if((int)Double.parseDouble(String.valueOf(item.getSeq())) == 2) {
               CountdownTimer timer = ZBLS5_6ctivity.getTimer(ZBLS5_6ctivity.this);
               if(timer != null) {
                  // Cancelling here keeps the countdown's onFinish from marking a timeout after
                  // the round is already won.
                  timer.cancel();
               }

               ZBLS5_6ctivity activity = ZBLS5_6ctivity.this;
               GameBean.GameData prefixData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(prefixData, "gameBean.data");
               String hrefPrefix = prefixData.getHrefPrefix();
               GameBean.GameData voiceData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(voiceData, "gameBean.data");
               activity.playBackgroundMusic(hrefPrefix + voiceData.getVoiceCorrect());
               ZBLS5_6ctivity.setFinished(ZBLS5_6ctivity.this, true);
               // The score submitted is whatever is left after the penalties, between 60 and 100.
               ZBLS5_6ctivity.this.submitGameResult(ZBLS5_6ctivity.getScore(ZBLS5_6ctivity.this));
               ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.guize), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesFocus()).toString());
               TextView scoreView = (TextView)ZBLS5_6ctivity.this.findView(R.id.fenshu);
               Intrinsics.a(scoreView, "fenshu");
               scoreView.setText((CharSequence)String.valueOf(ZBLS5_6ctivity.getScore(ZBLS5_6ctivity.this)));
               // After the correct sound, the success sound is requested and the guize view shows
               // the images focus picture along with the score in fenshu.
               activity = ZBLS5_6ctivity.this;
               prefixData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(prefixData, "gameBean.data");
               hrefPrefix = prefixData.getHrefPrefix();
               voiceData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(voiceData, "gameBean.data");
               activity.playBackgroundMusic(hrefPrefix + voiceData.getVoiceSuccess());
            } else {
               // A wrong stage 3 answer ends the round as a loss. Making xz1 to xz3 focusable
               // again and hiding the panel brings the screen back to its stage 1 layout for the
               // replay.
               ImageView option = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1);
               Intrinsics.a(option, "zbls2_3_xz1");
               option.setFocusable(true);
               option = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz2);
               Intrinsics.a(option, "zbls2_3_xz2");
               option.setFocusable(true);
               option = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz3);
               Intrinsics.a(option, "zbls2_3_xz3");
               option.setFocusable(true);
               ConstraintLayout layout = (ConstraintLayout)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_cl);
               Intrinsics.a(layout, "zbls3_4_cl");
               // Visibility 8 is View.GONE.
               layout.setVisibility(8);
               ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1)).requestFocus();
               CountdownTimer timer = ZBLS5_6ctivity.getTimer(ZBLS5_6ctivity.this);
               if(timer != null) {
                  timer.cancel();
               }

               // With replay set, the next centre press takes the reset path in onKeyDown instead
               // of answering. The score sent is 0, not the remaining score.
               ZBLS5_6ctivity.setReplay(ZBLS5_6ctivity.this, true);
               ZBLS5_6ctivity.this.uploadScore(0);
               ZBLS5_6ctivity activity = ZBLS5_6ctivity.this;
               GameBean.GameData prefixData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(prefixData, "gameBean.data");
               String hrefPrefix = prefixData.getHrefPrefix();
               GameBean.GameData voiceData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
               Intrinsics.a(voiceData, "gameBean.data");
               activity.playBackgroundMusic(hrefPrefix + voiceData.getVoiceFail());
               ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.guize), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesCurrent()).toString());
            }

         }
      }), 1000L);
   }

   /**
    * Starts the 90-second round timer. It is called only from onKeyDown on the first play-starting
    * press of a round.
    */
   private final void startCountdown() {
      TextView timeView = (TextView)this.findView(R.id.zbls3_4_time_tv);
      Intrinsics.a(timeView, "zbls3_4_time_tv");
      timeView.setText((CharSequence)"90");
      // Any earlier timer is cancelled first, so two timers never write the same text view or both
      // fire onFinish.
      CountdownTimer oldTimer = this.countdownTimer;
      if(oldTimer != null) {
         oldTimer.cancel();
      }

      // 90000 ms in total with a tick every 1000 ms.
      this.countdownTimer = (new CountdownTimer(90000L, 1000L) {
         @Override
         public void onFinish() {
            // A timeout is handled like a wrong stage 3 answer: 0 is sent, replay is set, and the
            // fail sound and images current picture are shown.
            ZBLS5_6ctivity.this.uploadScore(0);
            ZBLS5_6ctivity.setReplay(ZBLS5_6ctivity.this, true);
            ZBLS5_6ctivity activity = ZBLS5_6ctivity.this;
            GameBean.GameData prefixData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
            Intrinsics.a(prefixData, "gameBean.data");
            StringBuilder builder = new StringBuilder();
            builder = builder.append(prefixData.getHrefPrefix());
            GameBean.GameData voiceData = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
            Intrinsics.a(voiceData, "gameBean.data");
            activity.playBackgroundMusic(builder.append(voiceData.getVoiceFail()).toString());
            ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.guize), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesCurrent()).toString());
         }

         @Override
         public void onTick(long millisLeft) {
            TextView timeView = (TextView)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_time_tv);
            Intrinsics.a(timeView, "zbls3_4_time_tv");
            // Integer division drops the fraction, so 89400 ms left shows as 89.
            timeView.setText((CharSequence)String.valueOf(millisLeft / 1000));
         }
      }).start();
   }

   /**
    * Fetches the game for the id passed in the intent's bundle and builds the whole screen from
    * it. It runs from onCreate and again on every replay, so each replay shuffles the options
    * anew.
    */
   private final void loadGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // Without a bundle the id stays 0, and Bundle.getInt also gives 0 when the key is absent.
      int id = 0;
      if(bundle != null) {
         id = bundle.getInt("id");
      }

      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            GameBean body = null;
            // A missing response or body skips to the server-error toast and closes the activity.
            if((response != null ? response.body() : null) != null) {
               ZBLS5_6ctivity activity = ZBLS5_6ctivity.this;
               if(response != null) {
                  body = response.body();
               }

               Intrinsics.a(body, "response?.body()");
               ZBLS5_6ctivity.setGameBean(activity, body);
               // Only code 200 builds the game; any other code shows the server's message and
               // closes the activity.
               if(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getCode() == 200) {
                  GameBean.GameData data = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
                  Intrinsics.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage.ExtraItem> extraList = data.getImagesList().get(0).getExtraList();
                  Intrinsics.a(extraList, "gameBean.data.imagesList.get(0).extraList");
                  // Shuffling in place changes the option order on each load. It has to happen
                  // before any option image is loaded or indexed, because every later lookup uses
                  // indices into these same lists.
                  Collections.shuffle(extraList);
                  data = ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData();
                  Intrinsics.a(data, "gameBean.data");
                  extraList = data.getImagesList().get(2).getExtraList();
                  Intrinsics.a(extraList, "gameBean.data.imagesList.get(2).extraList");
                  Collections.shuffle(extraList);
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.guize), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImages()).toString());
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.bj), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesList().get(0).getBgImage()).toString());
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.bj1), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesList().get(2).getBgImage()).toString());
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_pic1), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesList().get(2).getExtraList().get(0).getImage()).toString());
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_pic2), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesList().get(2).getExtraList().get(1).getImage()).toString());
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_pic3), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getImagesList().get(2).getExtraList().get(2).getImage()).toString());
                  // The guize_pic rule image, bj and bj1 backgrounds, timer gif and logo are
                  // loaded once per load, not per stage.
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.guize_pic), ServerConfig.sdlwRuleImageUrl);
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_time_iv), ServerConfig.mgxbTimeGifUrl);
                  ImageView timeIcon = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls3_4_time_iv);
                  Intrinsics.a(timeIcon, "zbls3_4_time_iv");
                  timeIcon.setVisibility(0);
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.age), (new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getLogo()).toString());
                  ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                  // At this point stage is 1 on a first load or after a replay, so this draws the
                  // stage 1 options.
                  ZBLS5_6ctivity.refreshStageImages(ZBLS5_6ctivity.this);
                  ZBLS5_6ctivity.this.playBackgroundMusic((new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getVoice()).toString());
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        // The home voice plays 1.5 seconds after the start voice, but only if the
                        // player has not yet pressed the centre key to start play.
                        if(ZBLS5_6ctivity.isGuizeActive(ZBLS5_6ctivity.this)) {
                           ZBLS5_6ctivity.this.playBackgroundMusic((new StringBuilder()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getHrefPrefix()).append(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getData().getVoiceHome()).toString());
                        }

                     }
                  }), 1500L);
                  ImageView focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.guize_pic);
                  Intrinsics.a(focusTarget, "guize_pic");
                  // guize_pic swaps between its focused and normal rule images as focus enters and
                  // leaves.
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView ruleView;
                        String imageUrl;
                        if(hasFocus) {
                           ruleView = (ImageView)ZBLS5_6ctivity.this.findView(R.id.guize_pic);
                           imageUrl = ServerConfig.sdlwRuleFocusImageUrl;
                        } else {
                           ruleView = (ImageView)ZBLS5_6ctivity.this.findView(R.id.guize_pic);
                           imageUrl = ServerConfig.sdlwRuleImageUrl;
                        }

                        ImageLoader.loadGif(ruleView, imageUrl);
                     }
                  }));
                  focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1);
                  Intrinsics.a(focusTarget, "zbls2_3_xz1");
                  // Each option view xz1 to xz6 shows the finger gif while focused and clears it
                  // when focus leaves, so only the focused option shows the pointer.
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1), ServerConfig.zblsFingerImageUrl);
                        } else {
                           ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1)).setImageBitmap(null);
                        }

                     }
                  }));
                  focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz2);
                  Intrinsics.a(focusTarget, "zbls2_3_xz2");
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz2), ServerConfig.zblsFingerImageUrl);
                        } else {
                           ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz2)).setImageBitmap(null);
                        }

                     }
                  }));
                  focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz3);
                  Intrinsics.a(focusTarget, "zbls2_3_xz3");
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz3), ServerConfig.zblsFingerImageUrl);
                        } else {
                           ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz3)).setImageBitmap(null);
                        }

                     }
                  }));
                  focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz4);
                  Intrinsics.a(focusTarget, "zbls2_3_xz4");
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz4), ServerConfig.zblsFingerImageUrl);
                        } else {
                           ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz4)).setImageBitmap(null);
                        }

                     }
                  }));
                  focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz5);
                  Intrinsics.a(focusTarget, "zbls2_3_xz5");
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz5), ServerConfig.zblsFingerImageUrl);
                        } else {
                           ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz5)).setImageBitmap(null);
                        }

                     }
                  }));
                  focusTarget = (ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz6);
                  Intrinsics.a(focusTarget, "zbls2_3_xz6");
                  focusTarget.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz6), ServerConfig.zblsFingerImageUrl);
                        } else {
                           ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz6)).setImageBitmap(null);
                        }

                     }
                  }));
                  ((ImageView)ZBLS5_6ctivity.this.findView(R.id.zbls2_3_xz1)).requestFocus();
                  // The return skips the finish call that closes the activity on every failure
                  // path.
                  return;
               }

               ToastUtils.showMessage(ZBLS5_6ctivity.getGameBean(ZBLS5_6ctivity.this).getMessage());
            } else {
               ToastUtils.showServerError(1);
            }

            // Both failure branches above end here and close the activity.
            ZBLS5_6ctivity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // A network or parse failure shows a different server-error code and also closes the
            // activity.
            ToastUtils.showServerError(2);
            ZBLS5_6ctivity.this.finish();
         }
      });
   }

   /**
    * Redraws the options for the current stage and always reloads and resets the moving picture.
    * It is called after loading, after a stage 1 or stage 2 success, and after each penalty.
    */
   private final void showStageImages() {
      int currentStage = this.stage;
      if(currentStage == 1) {
         ImageLoader.loadGif((ImageView)this.findView(R.id.bj), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(0).getBgImage()).toString());
         ImageLoader.loadGif((ImageView)this.findView(R.id.zbls2_3_xz1_img), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(0).getImageFocus()).toString());
         ImageLoader.loadGif((ImageView)this.findView(R.id.zbls2_3_xz2_img), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(1).getImageFocus()).toString());
         ImageLoader.loadGif((ImageView)this.findView(R.id.zbls2_3_xz3_img), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(0).getExtraList().get(2).getImageFocus()).toString());
      } else if(currentStage == 2) {
         ImageLoader.loadGif((ImageView)this.findView(R.id.bj), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(1).getBgImage()).toString());
         // random is set in onCreate, before any stage 2 draw can happen.
         ThreadLocalRandom threadRandom = this.random;
         Integer index;
         if(threadRandom != null) {
            // The upper bound of nextInt is exclusive, so selectedIndex is 0, 1 or 2.
            index = Integer.valueOf(threadRandom.nextInt(0, 3));
         } else {
            index = null;
         }

         if(index == null) {
            Intrinsics.a();
         }

         // Each stage 2 redraw, including the one after a penalty, picks a new slot, so a wrong
         // guess does not show where the picture is.
         this.selectedIndex = index.intValue();
         ((ImageView)this.findView(R.id.zbls2_3_xz1_img)).setImageBitmap(null);
         ((ImageView)this.findView(R.id.zbls2_3_xz2_img)).setImageBitmap(null);
         ((ImageView)this.findView(R.id.zbls2_3_xz3_img)).setImageBitmap(null);
         // the stage 2 picture goes into the randomly chosen slot
         ImageView slot = (ImageView)this.findView(this.selectedIndex == 0 ? R.id.zbls2_3_xz1_img : (this.selectedIndex == 1 ? R.id.zbls2_3_xz2_img : R.id.zbls2_3_xz3_img));
         // Stage 2 uses images 1: its background, and the image of its first extra item as the
         // hidden picture.
         ImageLoader.loadGif(slot, (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(1).getExtraList().get(0).getImage()).toString());
         ((ImageView)this.findView(R.id.zbls2_3_xz1)).requestFocus();
      }

      // zbls2_3_pic always shows the images 0 picture again, which replaces the images show
      // picture that a penalty put there.
      ImageLoader.loadGif((ImageView)this.findView(R.id.zbls2_3_pic), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(0).getImage()).toString());
      // resets the picture to its start position
      TranslateAnimation animation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, 0.0F);
      // A 1 ms zero-distance animation without fillAfter replaces the filled-after path animation,
      // so the view is drawn back at its layout position.
      animation.setDuration(1L);
      ((ImageView)this.findView(R.id.zbls2_3_pic)).startAnimation((Animation)animation);
   }

   /**
    * Acts on whichever view holds focus when the centre key is pressed: guize_pic brings back the
    * rules, and xz1 to xz3 or xz4 to xz6 answer stage 1 or 2 or stage 3 with index 0 to 2.
    */
   private final void dispatchFocusedView() {
      Window window = this.getWindow();
      Intrinsics.a(window, "window");
      View decorView = window.getDecorView();
      Intrinsics.a(decorView, "window.decorView");
      View focusView = decorView.findFocus();
      Intrinsics.a(focusView, "focusView");
      // Choosing guize_pic sets guizeActive again, so the next centre press clears the rules
      // instead of answering. canSelect stays false until that press.
      if(focusView.getId() == R.id.guize_pic) {
         guizeActive = true;
         ImageLoader.loadGif((ImageView)this.findView(R.id.guize), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImages()).toString());
         this.playBackgroundMusic((new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getVoiceHome()).toString());
      } else {
         // Ids outside these six do nothing, and canSelect stays false until a play-starting press
         // sets it again.
         switch(focusView.getId()) {
         case R.id.zbls2_3_xz1:
            this.showFirstStageAnswer(0);
            break;
         case R.id.zbls2_3_xz2:
            this.showFirstStageAnswer(1);
            break;
         case R.id.zbls2_3_xz3:
            this.showFirstStageAnswer(2);
            break;
         case R.id.zbls2_3_xz4:
            this.showSecondStageAnswer(0);
            break;
         case R.id.zbls2_3_xz5:
            this.showSecondStageAnswer(1);
            break;
         case R.id.zbls2_3_xz6:
            this.showSecondStageAnswer(2);
         }

      }
   }

   /**
    * Wrong-answer handling for stages 1 and 2: shows the images show picture, deducts points,
    * plays the error sound, and after 1 second re-enables selection and redraws the stage.
    */
   private final void penalize() {
      ImageLoader.loadGif((ImageView)this.findView(R.id.zbls2_3_pic), (new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getImagesList().get(0).getImageShow()).toString());
      // The deduction only runs above 60, so 65 drops to 60 and 60 stays 60; the score never goes
      // below 60.
      if(this.score > 60) {
         this.score -= 5;
      }

      this.playBackgroundMusic((new StringBuilder()).append(getGameBean(this).getData().getHrefPrefix()).append(getGameBean(this).getData().getVoiceError()).toString());
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            // The 1-second delay leaves the error picture and sound visible before showStageImages
            // resets the picture, and in stage 2 draws a new slot.
            ZBLS5_6ctivity.setCanSelect(ZBLS5_6ctivity.this, true);
            ZBLS5_6ctivity.refreshStageImages(ZBLS5_6ctivity.this);
         }
      }), 1000L);
   }

   // looks up views by id and caches them
   public View findView(int id) {
      // Lookups are cached by id for the activity's lifetime, so the views must come from the
      // layout set in onCreate.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      // A null result is stored, but since get then returns null again, the id is looked up anew
      // on the next call.
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_zbls6_7);
      // The random source must exist before any stage 2 draw, which can only follow loadGameData.
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      // Cancelling the timer keeps its onFinish from running against a destroyed activity.
      if(this.countdownTimer != null) {
         this.countdownTimer.cancel();
      }

      super.onDestroy();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.b(event, "event");
      // 23 is the centre key of the remote
      if(keyCode == 23) {
         // After a win, the centre key only closes the activity.
         if(this.finished) {
            this.finish();
         } else {
            // Replay resets every per-round flag, restores the stage 1 layout and fetches the game
            // again. It returns at once, so this press neither starts play nor answers.
            if(this.replay) {
               this.replay = false;
               guizeActive = true;
               this.timerReady = true;
               this.stage = 1;
               this.score = 100;
               this.findView(R.id.zbls3_4_cl).setVisibility(8);
               this.findView(R.id.zbls2_3_xz1).setFocusable(true);
               this.findView(R.id.zbls2_3_xz2).setFocusable(true);
               this.findView(R.id.zbls2_3_xz3).setFocusable(true);
               this.loadGameData();
               return super.onKeyDown(keyCode, event);
            }

            // A play-starting press clears the guize view, stops the current sound and allows
            // answers. Only the first such press in a round resets totalAnswer and the base timer
            // and starts the countdown, while later presses leave the running countdown alone.
            if(this.guizeActive) {
               if(this.timerReady) {
                  this.totalAnswer = 0;
                  this.resetTimer();
                  this.timerReady = false;
                  this.startCountdown();
               }

               this.canSelect = true;
               this.guizeActive = false;
               ((ImageView)this.findView(R.id.guize)).setImageBitmap(null);
               this.mediaPlayer.stop();
            } else {
               ((ImageView)this.findView(R.id.guize)).setImageBitmap(null);
               // Dispatch runs only while canSelect is true and clears it first, so repeated
               // presses during an answer's delays are ignored.
               if(this.canSelect) {
                  this.canSelect = false;
                  this.dispatchFocusedView();
               }
            }
         }
      }

      return super.onKeyDown(keyCode, event);
   }
}
