/*
 * Runs one round of a four-step picture-matching game: it fetches the game data by id, shuffles
 * the image list and the order of the four answer slots, and shows the current step's picture
 * beside four blurred candidate images. A tap on a slot compares that slot's image seq with the
 * current step's image seq, plays feedback, and after one second either moves to the next step or,
 * after step 4, submits the score and shows the result overlay. The `guize` overlay carries the
 * rules and the result screen, and `inputEnabled` gates taps so that only one answer is handled at
 * a time.
 */
package com.weldavia.game.zyn_app.game_activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KTSPY2_3Activity extends BaseGameV2Activity {
   /**
    * One-based index into the shuffled image list for the picture being shown; `createContentView`
    * and `checkAnswer` read entry `step - 1`, and the round ends after a correct answer at step 4.
    */
   private int step;
   private int stepTotal;
   /**
    * True while the rules overlay is visible; the delayed rules voice in `initViews` plays only if
    * this is still set.
    */
   private boolean guideActive;
   /**
    * Marks the first time the rules are dismissed, which is when the answer count and the timer
    * are reset.
    */
   private boolean firstGuide;
   /**
    * Tap gate: `onContentClicked` clears it on every accepted tap, and it is set again either
    * immediately (overlay taps) or one second later by the answer handlers, so repeated taps
    * during feedback are ignored.
    */
   private boolean inputEnabled;
   /**
    * Starts at 100 and loses 5 per wrong answer, never going below 60.
    */
   private int score;
   private CountDownTimer timer;
   /**
    * Once set, a tap on the overlay closes the activity instead of hiding it.
    */
   private boolean finished;
   /**
    * When set, a tap on the overlay resets the step and the guide flags and reloads the game
    * through `initViews`.
    */
   private boolean needsRestart;
   private ThreadLocalRandom random;
   private GameBean gameBean;
   /**
    * A permutation of 0..3; slot k (`ktspy2_3_xz1`..`xz4`) shows image `choiceOrder[k]` of the
    * shuffled list.
    */
   private ArrayList<Integer> choiceOrder;
   /**
    * Maps a view id to the view returned by `findViewById`, filled lazily by
    * `_$_findCachedViewById`.
    */
   private HashMap _$_findViewCache;

   public KTSPY2_3Activity() {
      this.step = 1;
      this.stepTotal = 1;
      this.guideActive = true;
      this.firstGuide = true;
      this.inputEnabled = true;
      this.score = 100;
   }

   /**
    * These static accessors read and write the private fields on behalf of the anonymous callback
    * classes below.
    */
   public static final GameBean getGameBean(KTSPY2_3Activity activity) {
      return activity.gameBean;
   }

   public static final void setStep(KTSPY2_3Activity activity, int step) {
      activity.step = step;
   }

   public static final void invokeShowPicture(KTSPY2_3Activity activity) {
      activity.createContentView();
   }

   public static final int getStep(KTSPY2_3Activity activity) {
      return activity.step;
   }

   public static final CountDownTimer getTimer(KTSPY2_3Activity activity) {
      return activity.timer;
   }

   public static final void setFinished(KTSPY2_3Activity activity, boolean finished) {
      activity.finished = finished;
   }

   public static final int getScore(KTSPY2_3Activity activity) {
      return activity.score;
   }

   public static final void setInputEnabled(KTSPY2_3Activity activity, boolean inputEnabled) {
      activity.inputEnabled = inputEnabled;
   }

   public static final boolean isGuideActive(KTSPY2_3Activity activity) {
      return activity.guideActive;
   }

   // A choice is right when its picture has the same seq as the picture of the current step.
   private final void checkAnswer(int i) {
      // Counts every answer, right or wrong; it is reset to 0 when the rules are first dismissed.
      ++this.totalAnswer;
      GameBean bean = this.gameBean;
      GameData data = bean.getData();
      List imagesAnswers = data.getImagesList();
      ArrayList order = this.choiceOrder;
      // Maps the tapped slot to an image index. For example, with choiceOrder [2,0,3,1] at step 1,
      // tapping slot 1 picks image 0, which is the step's own picture, so the answer is right.
      Object choice = order.get(i);
      int choiceAnswer = ((Number)choice).intValue();
      Object chosenImage = imagesAnswers.get(choiceAnswer);
      GameData.GameImage answers = (GameData.GameImage)chosenImage;
      Object chosenSeq = answers.getSeq();
      bean = this.gameBean;
      data = bean.getData();
      int step = this.step;
      Object stepImage = data.getImagesList().get(step - 1);
      // The match is made by seq value, not by list position, so any image whose seq equals the
      // target's is accepted.
      if (Intrinsics.areEqual(chosenSeq, ((GameData.GameImage)stepImage).getSeq())) {
         this.onCorrectAnswer();
      } else {
         this.onWrongAnswer();
      }

   }

   /**
    * Shows the full (non-blurred) picture for the current step by joining the data's URL prefix
    * with that image's path.
    */
   private final void createContentView() {
      ImageView imageView = (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_pic);
      StringBuilder url = new StringBuilder();
      GameData data = this.gameBean.getData();
      url = url.append(data.getHrefPrefix());
      data = this.gameBean.getData();
      int step = this.step;
      Object image = data.getImagesList().get(step - 1);
      ImageLoader.loadGif(imageView, url.append(((GameData.GameImage)image).getImage()).toString());
   }

   private final void onCorrectAnswer() {
      GameData data = this.gameBean.getData();
      List list = data.getVoiceCorrectList();
      // Shuffles the correct-answer voice list in place, so that taking element 0 below gives a
      // random voice each time.
      Collections.shuffle(list);
      StringBuilder url = new StringBuilder();
      GameData targetVal = this.gameBean.getData();
      url = url.append(targetVal.getHrefPrefix());
      targetVal = this.gameBean.getData();
      String voice = (String)targetVal.getVoiceCorrectList().get(0);
      this.playBackgroundMusic(url.append(voice).toString());
      ImageView resultView = (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_succ);
      // The feedback GIF stays for the one-second delay and is cleared by the posted runnable.
      ImageLoader.loadGif(resultView, ServerConfig.hkdhysSuccessImageUrl);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ImageView succView = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_succ);
            succView.setImageBitmap(null);
            // Step 4 is the last one, since only four images are reachable through the four slots.
            if (KTSPY2_3Activity.this.step == 4) {
               CountDownTimer countDownTimer = KTSPY2_3Activity.this.timer;
               if (countDownTimer != null) {
                  countDownTimer.cancel();
               }

               KTSPY2_3Activity.this.finished = true;
               // The timer is cancelled before the score is submitted. `finished` is set so that
               // the next overlay tap closes the activity.
               KTSPY2_3Activity.this.submitGameResult(KTSPY2_3Activity.this.score);
               KTSPY2_3Activity.this.inputEnabled = true;
               ImageView guideView = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.guize);
               guideView.setVisibility(View.VISIBLE);
               ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.guize), ServerConfig.ktspyBg6ImageUrl);
               TextView scoreView = (TextView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.fenshu);
               // Puts the final score (60 to 100) after the result label.
               scoreView.setText((CharSequence)("本次得分∶" + KTSPY2_3Activity.this.score));
               KTSPY2_3Activity activity = KTSPY2_3Activity.this;
               StringBuilder voiceUrl = new StringBuilder();
               GameData gameData = KTSPY2_3Activity.this.gameBean.getData();
               voiceUrl = voiceUrl.append(gameData.getHrefPrefix());
               gameData = KTSPY2_3Activity.this.gameBean.getData();
               String successVoice = gameData.getVoiceSuccess();
               activity.playBackgroundMusic(voiceUrl.append(successVoice).toString());
            } else {
               // Re-enables input and then advances the step; `createContentView` loads the next
               // picture from the new step value.
               KTSPY2_3Activity.this.inputEnabled = true;
               int nextStep = KTSPY2_3Activity.this.step + 1;
               KTSPY2_3Activity.this.step = nextStep;
               KTSPY2_3Activity.invokeShowPicture(KTSPY2_3Activity.this);
            }

         }
      }), 1000L);
   }

   /**
    * On a wrong answer the step stays the same, so the player retries the same picture. The score
    * goes from 100 down to 60 after eight mistakes, and further mistakes leave it at 60.
    */
   private final void onWrongAnswer() {
      // Each mistake costs 5 points, down to 60.
      if (this.score > 60) {
         this.score -= 5;
      }

      StringBuilder url = new StringBuilder();
      GameData data = this.gameBean.getData();
      url = url.append(data.getHrefPrefix());
      data = this.gameBean.getData();
      String targetVal = data.getVoiceError();
      this.playBackgroundMusic(url.append(targetVal).toString());
      ImageView resultView = (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_succ);
      ImageLoader.loadGif(resultView, ServerConfig.hkdhysErrorImageUrl);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ImageView succView = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_succ);
            succView.setImageBitmap(null);
            // Only input is restored here; the step and the picture stay the same.
            KTSPY2_3Activity.this.inputEnabled = true;
         }
      }), 1000L);
   }

   @Override
   protected void onContentClicked(View v) {
      // Taps are dropped while feedback is pending, because the one-second runnables are what set
      // this flag again.
      if (this.inputEnabled) {
         this.inputEnabled = false;
         // The overlay does three jobs: it closes the finished game, restarts the round, or
         // dismisses the rules.
         if (Intrinsics.areEqual(v, (ImageView)this._$_findCachedViewById(R.id.guize))) {
            if (this.finished) {
               this.finish();
            } else if (this.needsRestart) {
               this.needsRestart = false;
               this.guideActive = true;
               this.firstGuide = true;
               this.step = 1;
               this.initViews();
            } else {
               if (this.guideActive) {
                  // Only the first dismissal resets the counters and the timer; dismissing rules
                  // that were reopened later leaves the timer running.
                  if (this.firstGuide) {
                     this.totalAnswer = 0;
                     this.resetTimer();
                     this.firstGuide = false;
                  }

                  this.inputEnabled = true;
                  this.guideActive = false;
                  ImageView guideView = (ImageView)this._$_findCachedViewById(R.id.guize);
                  guideView.setVisibility(View.GONE);
                  // Stops the rules voice when the overlay is hidden.
                  this.mediaPlayer.stop();
               }
            }
         } else if (Intrinsics.areEqual(v, (ImageView)this._$_findCachedViewById(R.id.guize_pic))) {
            // Reopens the rules overlay with its first background and the rules voice; input stays
            // enabled so the overlay can be tapped to hide it again.
            this.guideActive = true;
            this.inputEnabled = true;
            ImageView guideView = (ImageView)this._$_findCachedViewById(R.id.guize);
            guideView.setVisibility(View.VISIBLE);
            ImageLoader.loadGif((ImageView)this._$_findCachedViewById(R.id.guize), ServerConfig.ktspyBg1ImageUrl);
            StringBuilder url = new StringBuilder();
            GameData data = this.gameBean.getData();
            url = url.append(data.getHrefPrefix());
            data = this.gameBean.getData();
            String homeVoice = data.getVoiceHome();
            this.playBackgroundMusic(url.append(homeVoice).toString());
         } else if (Intrinsics.areEqual(v, (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_xz1))) {
            this.checkAnswer(0);
         } else if (Intrinsics.areEqual(v, (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_xz2))) {
            this.checkAnswer(1);
         } else if (Intrinsics.areEqual(v, (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_xz3))) {
            this.checkAnswer(2);
         } else {
            // A tap on any other view returns early without handling an answer.
            if (!Intrinsics.areEqual(v, (ImageView)this._$_findCachedViewById(R.id.ktspy2_3_xz4))) {
               return;
            }

            this.checkAnswer(3);
         }
      }

   }

   /**
    * Caches each lookup by id. A null result is stored but `cached == null` still triggers a new
    * lookup, so missing views are searched for again on every call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(viewId);
      View view;
      if (cached == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      } else {
         view = cached;
      }

      return view;
   }

   public static final ArrayList getChoiceOrder(KTSPY2_3Activity activity) {
      return activity.choiceOrder;
   }

   public static final void setGameBean(KTSPY2_3Activity activity, GameBean gameBean) {
      activity.gameBean = gameBean;
   }

   public static final void setChoiceOrder(KTSPY2_3Activity activity, ArrayList choiceOrder) {
      activity.choiceOrder = choiceOrder;
   }

   @Override
   protected int getLayoutId() {
      // This layout must contain every id used here: the overlay, the backgrounds, the picture,
      // the feedback view, the score view and the four slots.
      return R.layout.act_ktspy2_3;
   }

   @Override
   protected void initViews() {
      // Extras arrive under the key "bundle"; if they are missing, id 0 is sent to the server.
      this.random = ThreadLocalRandom.current();
      Bundle extras = this.getIntent().getBundleExtra("bundle");
      int id = extras != null ? extras.getInt("id") : 0;
      ((GetRequest)((GetRequest)OkGo.get(ServerConfig.seriesGameApiUrl).tag(this)).params("id", id, new boolean[0])).execute((Callback)(new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            // A null response or body shows server error 1 and closes the activity through the
            // final `finish` call.
            if (response != null && response.body() != null) {
               KTSPY2_3Activity activity = KTSPY2_3Activity.this;
               GameBean body;
               if (response != null) {
                  body = response.body();
               } else {
                  body = null;
               }

               KTSPY2_3Activity.setGameBean(activity, body);
               // Only code 200 sets up the game; any other code shows the server's message and
               // then closes the activity.
               if (KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getCode() == 200) {
                  // Both shuffles run before anything is displayed, so the step order and the slot
                  // order are random and independent. The image list needs at least four entries
                  // for steps 1 to 4 and slots 0 to 3.
                  KTSPY2_3Activity.setChoiceOrder(KTSPY2_3Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3}));
                  Collections.shuffle((List)KTSPY2_3Activity.getChoiceOrder(KTSPY2_3Activity.this));
                  GameData data = KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData();
                  List imagesAnswers = data.getImagesList();
                  Collections.shuffle(imagesAnswers);
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.guize), ServerConfig.ktspyBg1ImageUrl);
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.bj), ServerConfig.ktspyBg2ImageUrl);
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.bj1), ServerConfig.ktspyBg3ImageUrl);
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.bj2), ServerConfig.ktspyBg4ImageUrl);
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.ktspyBg5ImageUrl);
                  KTSPY2_3Activity current = KTSPY2_3Activity.this;
                  StringBuilder voiceUrl = new StringBuilder();
                  GameData gameData = KTSPY2_3Activity.this.gameBean.getData();
                  voiceUrl = voiceUrl.append(gameData.getHrefPrefix());
                  gameData = KTSPY2_3Activity.this.gameBean.getData();
                  String voice = gameData.getVoice();
                  current.playBackgroundMusic(voiceUrl.append(voice).toString());
                  // Plays the rules voice once the intro voice is done, if the rules are still shown.
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        if (KTSPY2_3Activity.this.guideActive) {
                           KTSPY2_3Activity owner = KTSPY2_3Activity.this;
                           StringBuilder homeUrl = new StringBuilder();
                           GameData homeData = KTSPY2_3Activity.this.gameBean.getData();
                           homeUrl = homeUrl.append(homeData.getHrefPrefix());
                           homeData = KTSPY2_3Activity.this.gameBean.getData();
                           String targetVal = homeData.getVoiceHome();
                           owner.playBackgroundMusic(homeUrl.append(targetVal).toString());
                        }

                     }
                  }), 1500L);
                  // Each slot shows the blurred version of its mapped image, while the main
                  // picture uses the sharp one.
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz1), (new StringBuilder()).append(KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getHrefPrefix()).append(((GameData.GameImage)KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getImagesList().get((Integer)KTSPY2_3Activity.getChoiceOrder(KTSPY2_3Activity.this).get(0))).getImageBlur()).toString());
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz2), (new StringBuilder()).append(KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getHrefPrefix()).append(((GameData.GameImage)KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getImagesList().get((Integer)KTSPY2_3Activity.getChoiceOrder(KTSPY2_3Activity.this).get(1))).getImageBlur()).toString());
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz3), (new StringBuilder()).append(KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getHrefPrefix()).append(((GameData.GameImage)KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getImagesList().get((Integer)KTSPY2_3Activity.getChoiceOrder(KTSPY2_3Activity.this).get(2))).getImageBlur()).toString());
                  ImageLoader.loadGif((ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz4), (new StringBuilder()).append(KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getHrefPrefix()).append(((GameData.GameImage)KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getData().getImagesList().get((Integer)KTSPY2_3Activity.getChoiceOrder(KTSPY2_3Activity.this).get(3))).getImageBlur()).toString());
                  // Listeners are attached only after the data has loaded, so no tap can reach
                  // `checkAnswer` while `gameBean` or `choiceOrder` is still unset.
                  ImageView clickable = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.guize);
                  clickable.setOnClickListener((View.OnClickListener)KTSPY2_3Activity.this);
                  clickable = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.guize_pic);
                  clickable.setOnClickListener((View.OnClickListener)KTSPY2_3Activity.this);
                  clickable = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz1);
                  clickable.setOnClickListener((View.OnClickListener)KTSPY2_3Activity.this);
                  clickable = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz2);
                  clickable.setOnClickListener((View.OnClickListener)KTSPY2_3Activity.this);
                  clickable = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz3);
                  clickable.setOnClickListener((View.OnClickListener)KTSPY2_3Activity.this);
                  clickable = (ImageView)KTSPY2_3Activity.this._$_findCachedViewById(R.id.ktspy2_3_xz4);
                  clickable.setOnClickListener((View.OnClickListener)KTSPY2_3Activity.this);
                  // The return skips the `finish` call below, which is reached only on the failure
                  // paths.
                  KTSPY2_3Activity.invokeShowPicture(KTSPY2_3Activity.this);
                  return;
               }

               ToastUtils.showMessage(KTSPY2_3Activity.getGameBean(KTSPY2_3Activity.this).getMessage());
            } else {
               ToastUtils.showServerError(1);
            }

            KTSPY2_3Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // A failed request shows server error 2 and closes the activity.
            ToastUtils.showServerError(2);
            KTSPY2_3Activity.this.finish();
         }
      }));
   }
}
