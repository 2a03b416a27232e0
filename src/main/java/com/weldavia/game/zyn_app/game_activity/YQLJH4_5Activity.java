/*
 * Runs a five-stage picture-matching game driven by a TV remote. It fetches the game data from the
 * server using the id in the launch bundle, fills the layout with that data's images and voices,
 * and then takes the player through stages 1 to 5. Answers come only through the OK key: onKeyDown
 * leaves the guide screen, or passes the focused choice through handleFocusedAnswer to
 * checkAnswer. Right and wrong feedback each wait one second before input is accepted again, and a
 * correct fifth answer submits the score. The flags, stage and score are state shared by the key
 * handler, the delayed runnables and the network callback.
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
import com.weldavia.game.zyn_app.model.GameBean2;
import com.weldavia.game.zyn_app.model.ImageItem;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Uses totalAnswer, resetTimer, submitGameResult, playBackgroundMusic and mediaPlayer, which are
 * not declared here and so come from BaseGameActivity.
 */
public final class YQLJH4_5Activity extends BaseGameActivity {
   /**
    * Set from ThreadLocalRandom.current() in onCreate.
    */
   private ThreadLocalRandom random;
   /**
    * Cancelled, when not null, once the fifth stage is answered correctly.
    */
   private CountDownTimer timer;
   /**
    * Stays null until the first response with code 200 is parsed; onKeyDown checks for null before
    * it handles answers.
    */
   private GameBean2 gameBean;
   /**
    * After each successful load it holds 0, 1, 2 and 3 in shuffled order.
    */
   private ArrayList<Integer> order;
   /**
    * True until the player first leaves the guide screen; while true, that exit resets totalAnswer
    * and the timer.
    */
   private boolean firstRound = true;
   /**
    * True while the guide image covers the game; the first OK press then dismisses it instead of
    * answering.
    */
   private boolean inGuide = true;
   /**
    * Gates answer handling: it is cleared as an answer is taken and set again after the one-second
    * feedback, so OK presses in between are ignored.
    */
   private boolean awaitingAnswer = true;
   /**
    * Once true, the next OK press closes the activity.
    */
   private boolean finished;
   /**
    * When true, an OK press resets the round state and loads the game data again.
    */
   private boolean restartPending;
   /**
    * Runs from 1 to 5 and selects both the highlighted row and the correct choice id.
    */
   private int stage = 1;
   /**
    * Starts at 100 and drops by 5 per wrong answer, never below 60.
    */
   private int score = 100;
   private int step = 1;
   /**
    * Lazily created map from view id to the View that findCachedView found for it.
    */
   private HashMap viewCache;

   /**
    * Static read of gameBean; it returns null before a successful load.
    */
   public static final GameBean2 getGameBean(YQLJH4_5Activity activity) {
      return activity.gameBean;
   }

   // Each stage accepts exactly one choice; a match reveals that stage's answer image.
   private final void checkAnswer(final int id, final ImageView imageView) {
      // Counts every attempt, right or wrong.
      totalAnswer++;
      // The correct id per stage is 4 for stage 1, 2 for stage 2, 3 for stage 3, 0 for stage 4 and
      // 1 for stage 5. Ids 0 to 4 map to choices xz1 to xz5, so stage 1 wants xz5. Any other pair,
      // including a stage outside 1 to 5, is wrong.
      if(this.stage == 1 && id == 4) {
         ImageView answerView = (ImageView)this.findCachedView(R.id.yqljh2_3_img12);
         StringBuilder builder = new StringBuilder();
         GameBean2 bean = this.gameBean;
         builder = builder.append(bean.getData().getHrefPrefix());
         bean = this.gameBean;
         // The answer picture is entry id of the extraList of imagesList item 0, the same item
         // shown in yqljh2_3_pic. Its URL is hrefPrefix plus that image path.
         ImageLoader.load(answerView, builder.append(bean.getData().getImagesList().get(0).getExtraList().get(4).getImage()).toString());
         // This row's flower changes from the withered image set at load time to the bloom image.
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img13), ServerConfig.yqljhFlowerBloomImageUrl);
         this.showCorrectFeedback(imageView);
      } else if(this.stage == 2 && id == 2) {
         // Same steps as stage 1, for row 2 and extraList index 2.
         ImageView answerView = (ImageView)this.findCachedView(R.id.yqljh2_3_img22);
         StringBuilder builder = new StringBuilder();
         GameBean2 bean = this.gameBean;
         builder = builder.append(bean.getData().getHrefPrefix());
         bean = this.gameBean;
         ImageLoader.load(answerView, builder.append(bean.getData().getImagesList().get(0).getExtraList().get(2).getImage()).toString());
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img23), ServerConfig.yqljhFlowerBloomImageUrl);
         this.showCorrectFeedback(imageView);
      } else if(this.stage == 3 && id == 3) {
         ImageView answerView = (ImageView)this.findCachedView(R.id.yqljh2_3_img32);
         StringBuilder builder = new StringBuilder();
         GameBean2 bean = this.gameBean;
         builder = builder.append(bean.getData().getHrefPrefix());
         bean = this.gameBean;
         ImageLoader.load(answerView, builder.append(bean.getData().getImagesList().get(0).getExtraList().get(3).getImage()).toString());
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img33), ServerConfig.yqljhFlowerBloomImageUrl);
         this.showCorrectFeedback(imageView);
      } else if(this.stage == 4 && id == 0) {
         // Same steps, for row 4 and extraList index 0.
         ImageView answerView = (ImageView)this.findCachedView(R.id.yqljh2_3_img42);
         StringBuilder builder = new StringBuilder();
         GameBean2 bean = this.gameBean;
         builder = builder.append(bean.getData().getHrefPrefix());
         bean = this.gameBean;
         ImageLoader.load(answerView, builder.append(bean.getData().getImagesList().get(0).getExtraList().get(0).getImage()).toString());
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img43), ServerConfig.yqljhFlowerBloomImageUrl);
         this.showCorrectFeedback(imageView);
      } else if(this.stage == 5 && id == 1) {
         ImageView answerView = (ImageView)this.findCachedView(R.id.yqljh2_3_img52);
         StringBuilder builder = new StringBuilder();
         GameBean2 bean = this.gameBean;
         builder = builder.append(bean.getData().getHrefPrefix());
         bean = this.gameBean;
         ImageLoader.load(answerView, builder.append(bean.getData().getImagesList().get(0).getExtraList().get(1).getImage()).toString());
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img53), ServerConfig.yqljhFlowerBloomImageUrl);
         this.showCorrectFeedback(imageView);
      } else {
         // The stage stays the same, so the player can try again.
         this.showWrongFeedback(imageView);
      }

   }

   /**
    * Plays the correct voice and marks the chosen choice's _succ view. After one second it either
    * ends the game at stage 5 or moves on to the next stage.
    */
   private final void showCorrectFeedback(final ImageView focusView) {
      StringBuilder builder = new StringBuilder();
      GameBean2 bean = this.gameBean;
      builder = builder.append(bean.getData().getHrefPrefix());
      bean = this.gameBean;
      this.playBackgroundMusic(builder.append(bean.getData().getVoiceCorrect()).toString());
      // focusView is the _succ overlay of the chosen choice, not the choice itself.
      ImageLoader.load(focusView, ServerConfig.yqljhSuccessFocusImageUrl);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            // Clears the success mark before the next stage or the end screen appears.
            focusView.setImageBitmap(null);
            // Only a correct answer at stage 5 ends the game. Stages 1 to 4 go to the else branch.
            if(YQLJH4_5Activity.this.stage == 5) {
               CountDownTimer countDownTimer = YQLJH4_5Activity.this.timer;
               if(countDownTimer != null) {
                  countDownTimer.cancel();
               }

               // Set before the score is submitted, so any later OK press only closes the
               // activity.
               YQLJH4_5Activity.this.finished = true;
               YQLJH4_5Activity.this.submitGameResult(YQLJH4_5Activity.this.score);
               ImageView guideView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.guize);
               StringBuilder focusBuilder = new StringBuilder();
               GameBean2 focusBean = YQLJH4_5Activity.this.gameBean;
               focusBuilder = focusBuilder.append(focusBean.getData().getHrefPrefix());
               focusBean = YQLJH4_5Activity.this.gameBean;
               // The guide view is reused to show the imagesFocus picture as the closing screen.
               ImageLoader.load(guideView, focusBuilder.append(focusBean.getData().getImagesFocus()).toString());
               TextView scoreView = (TextView)YQLJH4_5Activity.this.findCachedView(R.id.fenshu);
               // Shows the final score; for example, three wrong answers give 100 − 15 = 85.
               scoreView.setText(String.valueOf(YQLJH4_5Activity.this.score));
               StringBuilder voiceBuilder = new StringBuilder();
               GameBean2 voiceBean = YQLJH4_5Activity.this.gameBean;
               voiceBuilder = voiceBuilder.append(voiceBean.getData().getHrefPrefix());
               voiceBean = YQLJH4_5Activity.this.gameBean;
               YQLJH4_5Activity.this.playBackgroundMusic(voiceBuilder.append(voiceBean.getData().getVoiceSuccess()).toString());
            } else {
               // Input is accepted again before the next stage's row is drawn.
               YQLJH4_5Activity.this.awaitingAnswer = true;
               YQLJH4_5Activity activity = YQLJH4_5Activity.this;
               // The stage goes up before showStage, so showStage highlights the new row.
               ++activity.stage;
               YQLJH4_5Activity.this.showStage();
            }

         }
      }, 1000L);
   }

   /**
    * Lowers the score, flashes the error mark and plays the error voice. After one second it
    * clears the mark and accepts input again.
    */
   private final void showWrongFeedback(final ImageView focusView) {
      // The score is reduced only while it is above 60, so it stops at 60. Starting at 100, the
      // eighth wrong answer brings it to 60 and later ones change nothing.
      if(this.score > 60) {
         this.score -= 5;
      }

      ImageLoader.load(focusView, ServerConfig.yqljhErrorFocusImageUrl);
      StringBuilder builder = new StringBuilder();
      GameBean2 bean = this.gameBean;
      builder = builder.append(bean.getData().getHrefPrefix());
      bean = this.gameBean;
      this.playBackgroundMusic(builder.append(bean.getData().getVoiceError()).toString());
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            focusView.setImageBitmap(null);
            // Only input is enabled again; the stage and its highlight do not change.
            YQLJH4_5Activity.this.awaitingAnswer = true;
         }
      }, 1000L);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The layout must be set before any findCachedView call, because the cache stores whatever
      // findViewById returns.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_yqljh4_5);
      this.random = ThreadLocalRandom.current();
      // The screen stays unfilled until the asynchronous request returns.
      this.loadGameData();
   }

   private final void loadGameData() {
      // The id comes from the "bundle" extra; without that bundle the request is sent with id 0.
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      int id = 0;
      if(bundle != null) {
         id = bundle.getInt("id");
      }

      // Tags the GET request with this activity so OkGo can find it by that tag.
      GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this);
      boolean[] replaceFlags = new boolean[0];
      ((GetRequest)request.params("id", id, replaceFlags)).execute(new StringCallback() {
         @Override
         public void onSuccess(Response<String> response) {
            // A null or whitespace-only body is treated as a server error, case 1.
            if(response.body() != null && !response.body().trim().isEmpty()) {
               Gson gson = new Gson();
               Object parsed = gson.fromJson(response.body(), GameBean2.class);
               YQLJH4_5Activity.this.gameBean = (GameBean2)parsed;
               // Any code other than 200 shows the server's message and closes the activity.
               if(YQLJH4_5Activity.this.gameBean.getCode() == 200) {
                  ImageView target = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.guize);
                  StringBuilder builder = new StringBuilder();
                  GameBean2 bean = YQLJH4_5Activity.this.gameBean;
                  builder = builder.append(bean.getData().getHrefPrefix());
                  bean = YQLJH4_5Activity.this.gameBean;
                  // The guide screen (getImages) covers the game until the first OK press.
                  ImageLoader.load(target, builder.append(bean.getData().getImages()).toString());
                  // Rebuilt on every load, so a reload starts again from 0, 1, 2, 3 before
                  // shuffling.
                  YQLJH4_5Activity.this.order = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)});
                  // Shuffling imagesList changes which item is at index 0. That item feeds the
                  // question picture and every answer image in checkAnswer, so each load can show
                  // a different puzzle.
                  Collections.shuffle(YQLJH4_5Activity.this.gameBean.getData().getImagesList());
                  Collections.shuffle(YQLJH4_5Activity.this.order);
                  target = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_pic);
                  builder = new StringBuilder();
                  bean = YQLJH4_5Activity.this.gameBean;
                  builder = builder.append(bean.getData().getHrefPrefix());
                  bean = YQLJH4_5Activity.this.gameBean;
                  // The question picture is imagesList item 0, taken after the shuffle.
                  ImageLoader.load(target, builder.append(((ImageItem)bean.getData().getImagesList().get(0)).getImage()).toString());
                  target = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.bj);
                  builder = new StringBuilder();
                  bean = YQLJH4_5Activity.this.gameBean;
                  builder = builder.append(bean.getData().getHrefPrefix());
                  bean = YQLJH4_5Activity.this.gameBean;
                  ImageLoader.load(target, builder.append(bean.getData().getBgImages()).toString());
                  // Shows the finger on xz1 in advance, because OK moves focus there when the
                  // guide closes.
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz1), ServerConfig.yqljhFingerImageUrl);
                  // All five rows start with a withered flower; checkAnswer changes a row to bloom
                  // when it is solved.
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_img13), ServerConfig.yqljhFlowerWitheredImageUrl);
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_img23), ServerConfig.yqljhFlowerWitheredImageUrl);
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_img33), ServerConfig.yqljhFlowerWitheredImageUrl);
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_img43), ServerConfig.yqljhFlowerWitheredImageUrl);
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_img53), ServerConfig.yqljhFlowerWitheredImageUrl);
                  ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.guize_pic), ServerConfig.yqljhRuleImageUrl);
                  target = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.age);
                  builder = new StringBuilder();
                  bean = YQLJH4_5Activity.this.gameBean;
                  builder = builder.append(bean.getData().getHrefPrefix());
                  bean = YQLJH4_5Activity.this.gameBean;
                  ImageLoader.load(target, builder.append(bean.getData().getLogo()).toString());
                  // Draws the marker for the current stage, which is 1 after a first load or a
                  // restart.
                  YQLJH4_5Activity.this.showStage();
                  StringBuilder voiceBuilder = new StringBuilder();
                  GameBean2 voiceBean = YQLJH4_5Activity.this.gameBean;
                  voiceBuilder = voiceBuilder.append(voiceBean.getData().getHrefPrefix());
                  voiceBean = YQLJH4_5Activity.this.gameBean;
                  YQLJH4_5Activity.this.playBackgroundMusic(voiceBuilder.append(voiceBean.getData().getVoice()).toString());
                  // Play the home prompt after the intro voice, but only while the guide is still shown.
                  (new Handler()).postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        // Checked at run time because an OK press within 1.5 seconds may already
                        // have closed the guide. Without this check the home voice would play over
                        // the game.
                        if(YQLJH4_5Activity.this.inGuide) {
                           StringBuilder homeBuilder = new StringBuilder();
                           GameBean2 homeBean = YQLJH4_5Activity.this.gameBean;
                           homeBuilder = homeBuilder.append(homeBean.getData().getHrefPrefix());
                           homeBean = YQLJH4_5Activity.this.gameBean;
                           YQLJH4_5Activity.this.playBackgroundMusic(homeBuilder.append(homeBean.getData().getVoiceHome()).toString());
                        }

                     }
                  }, 1500L);
                  ImageView rulePic = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.guize_pic);
                  // Switches the rule button between its focused and normal image as focus moves
                  // onto or off it.
                  rulePic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView ruleView;
                        String imageUrl;
                        if(hasFocus) {
                           ruleView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.guize_pic);
                           imageUrl = ServerConfig.yqljhRuleFocusImageUrl;
                        } else {
                           ruleView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.guize_pic);
                           imageUrl = ServerConfig.yqljhRuleImageUrl;
                        }

                        ImageLoader.load(ruleView, imageUrl);
                     }
                  });
                  ImageView choiceView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz1);
                  // Each choice shows the finger image only while it has focus, so exactly the
                  // focused choice is marked.
                  choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz1), ServerConfig.yqljhFingerImageUrl);
                        } else {
                           ((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz1)).setImageBitmap(null);
                        }

                     }
                  });
                  choiceView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz2);
                  choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz2), ServerConfig.yqljhFingerImageUrl);
                        } else {
                           ((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz2)).setImageBitmap(null);
                        }

                     }
                  });
                  choiceView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz3);
                  choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz3), ServerConfig.yqljhFingerImageUrl);
                        } else {
                           ((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz3)).setImageBitmap(null);
                        }

                     }
                  });
                  choiceView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz4);
                  choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz4), ServerConfig.yqljhFingerImageUrl);
                        } else {
                           ((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz4)).setImageBitmap(null);
                        }

                     }
                  });
                  choiceView = (ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz5);
                  choiceView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.load((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz5), ServerConfig.yqljhFingerImageUrl);
                        } else {
                           ((ImageView)YQLJH4_5Activity.this.findCachedView(R.id.yqljh2_3_xz5)).setImageBitmap(null);
                        }

                     }
                  });
               } else {
                  // The activity closes on a non-200 code, so no half-filled screen is left open.
                  ToastUtils.showMessage(YQLJH4_5Activity.this.gameBean.getMessage());
                  YQLJH4_5Activity.this.finish();
               }
            } else {
               // Error code 1 is used for an empty body and code 2 for a failed request.
               ToastUtils.showServerError(1);
               YQLJH4_5Activity.this.finish();
            }

         }

         @Override
         public void onError(Response<String> response) {
            super.onError(response);
            // Any network or HTTP failure closes the activity after the toast.
            ToastUtils.showServerError(2);
            YQLJH4_5Activity.this.finish();
         }
      });
   }

   // Highlights the current stage's row: clears all markers, then marks the active one.
   private final void showStage() {
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img11)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img21)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img31)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img41)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img51)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img14)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img24)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img34)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img44)).setImageBitmap(null);
      ((ImageView)this.findCachedView(R.id.yqljh2_3_img54)).setImageBitmap(null);
      // Each case puts the focus flower in column 1 and the dog image in column 4 of the stage's
      // row. The earlier clears make sure only that row keeps a marker.
      ImageView stage;
      String imageUrl;
      // A stage outside 1 to 5 matches no case, so every marker stays blank.
      switch(this.stage) {
      case 1:
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img11), ServerConfig.yqljhFlowerFocusImageUrl);
         stage = (ImageView)this.findCachedView(R.id.yqljh2_3_img14);
         imageUrl = ServerConfig.yqljhDogImageUrl;
         ImageLoader.load(stage, imageUrl);
         return;
      case 2:
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img21), ServerConfig.yqljhFlowerFocusImageUrl);
         stage = (ImageView)this.findCachedView(R.id.yqljh2_3_img24);
         imageUrl = ServerConfig.yqljhDogImageUrl;
         ImageLoader.load(stage, imageUrl);
         return;
      case 3:
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img31), ServerConfig.yqljhFlowerFocusImageUrl);
         stage = (ImageView)this.findCachedView(R.id.yqljh2_3_img34);
         imageUrl = ServerConfig.yqljhDogImageUrl;
         ImageLoader.load(stage, imageUrl);
         return;
      case 4:
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img41), ServerConfig.yqljhFlowerFocusImageUrl);
         stage = (ImageView)this.findCachedView(R.id.yqljh2_3_img44);
         imageUrl = ServerConfig.yqljhDogImageUrl;
         ImageLoader.load(stage, imageUrl);
         return;
      case 5:
         ImageLoader.load((ImageView)this.findCachedView(R.id.yqljh2_3_img51), ServerConfig.yqljhFlowerFocusImageUrl);
         stage = (ImageView)this.findCachedView(R.id.yqljh2_3_img54);
         imageUrl = ServerConfig.yqljhDogImageUrl;
         ImageLoader.load(stage, imageUrl);
         return;
      default:
         return;
      }
   }

   /**
    * Acts on whichever view holds focus. The rule button goes back to the guide; choices xz1 to
    * xz5 become ids 0 to 4 for checkAnswer.
    */
   private final void handleFocusedAnswer() {
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      // Searches the whole window for the focused view, so this works the same whichever choice
      // the D-pad left focused.
      View focusView = decorView.findFocus();
      ImageView targetView;
      int id;
      switch(focusView.getId()) {
      case R.id.guize_pic:
         // No answer is checked here. awaitingAnswer stays false, and the next OK press goes
         // through the inGuide branch, which sets it true again.
         this.inGuide = true;
         targetView = (ImageView)this.findCachedView(R.id.guize);
         StringBuilder builder = new StringBuilder();
         GameBean2 bean = this.gameBean;
         builder = builder.append(bean.getData().getHrefPrefix());
         bean = this.gameBean;
         ImageLoader.load(targetView, builder.append(bean.getData().getImages()).toString());
         StringBuilder voiceBuilder = new StringBuilder();
         GameBean2 voiceBean = this.gameBean;
         voiceBuilder = voiceBuilder.append(voiceBean.getData().getHrefPrefix());
         voiceBean = this.gameBean;
         this.playBackgroundMusic(voiceBuilder.append(voiceBean.getData().getVoiceHome()).toString());
         return;
      case R.id.yqljh2_3_xz1:
         // Ids start at 0, so xz1 is 0 and xz5 is 4. Each choice's feedback goes to its own _succ
         // view.
         id = 0;
         targetView = (ImageView)this.findCachedView(R.id.yqljh2_3_xz1_succ);
         break;
      case R.id.yqljh2_3_xz2:
         id = 1;
         targetView = (ImageView)this.findCachedView(R.id.yqljh2_3_xz2_succ);
         break;
      case R.id.yqljh2_3_xz3:
         id = 2;
         targetView = (ImageView)this.findCachedView(R.id.yqljh2_3_xz3_succ);
         break;
      case R.id.yqljh2_3_xz4:
         id = 3;
         targetView = (ImageView)this.findCachedView(R.id.yqljh2_3_xz4_succ);
         break;
      case R.id.yqljh2_3_xz5:
         id = 4;
         targetView = (ImageView)this.findCachedView(R.id.yqljh2_3_xz5_succ);
         break;
      // Any other focused view is ignored.
      default:
         return;
      }

      // Reached only for the five choices; the rule button and other views have already returned.
      this.checkAnswer(id, targetView);
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(final int keyCode, KeyEvent event) {
      // 23 is the DPAD center / OK key of the remote
      if(keyCode == 23) {
         // The finished check comes first, so once the game ends OK can only close the activity.
         if(this.finished) {
            this.finish();
         } else if(this.restartPending) {
            this.restartPending = false;
            this.inGuide = true;
            this.firstRound = true;
            this.stage = 1;
            // The data is fetched again, which reshuffles the puzzle and redraws the row for stage
            // 1.
            this.loadGameData();
         } else if(this.inGuide) {
            ((ImageView)this.findCachedView(R.id.yqljh2_3_xz1)).requestFocus();
            // The first exit from the guide starts the timer and resets totalAnswer. Going back to
            // the guide mid-game and out again does neither, so the clock keeps running.
            if(this.firstRound) {
               totalAnswer = 0;
               this.resetTimer();
               this.firstRound = false;
            }

            this.awaitingAnswer = true;
            this.inGuide = false;
            ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
            // Stops the intro or home voice when play begins.
            this.mediaPlayer.stop();
         } else {
            ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
            // Requires loaded data and an armed input. Clearing awaitingAnswer first means OK
            // presses during the one-second feedback are ignored.
            if(this.awaitingAnswer && this.gameBean != null) {
               this.awaitingAnswer = false;
               this.handleFocusedAnswer();
            }
         }
      }

      // Every key, including a handled OK press, is still passed to the default handling.
      return super.onKeyDown(keyCode, event);
   }

   /**
    * Static read of stage; the other static methods below read or write the matching private field
    * in the same way.
    */
   public static final int access$getStage$p(YQLJH4_5Activity activity) {
      return activity.stage;
   }

   public static final ArrayList access$getOrder$p(YQLJH4_5Activity activity) {
      return activity.order;
   }

   public static final void access$setOrder$p(YQLJH4_5Activity activity, ArrayList value) {
      activity.order = value;
   }

   public static final CountDownTimer access$getTimer$p(YQLJH4_5Activity activity) {
      return activity.timer;
   }

   public static final void access$setFinished$p(YQLJH4_5Activity activity, boolean value) {
      activity.finished = value;
   }

   public static final void access$setAwaitingAnswer$p(YQLJH4_5Activity activity, boolean value) {
      activity.awaitingAnswer = value;
   }

   /**
    * Static entry point to showStage.
    */
   public static final void access$showStage(YQLJH4_5Activity activity) {
      activity.showStage();
   }

   public static final boolean access$isInGuide$p(YQLJH4_5Activity activity) {
      return activity.inGuide;
   }

   public static final void access$setStage$p(YQLJH4_5Activity activity, int value) {
      activity.stage = value;
   }

   public static final int access$getScore$p(YQLJH4_5Activity activity) {
      return activity.score;
   }

   public static final void access$setGameBean$p(YQLJH4_5Activity activity, GameBean2 value) {
      activity.gameBean = value;
   }

   /**
    * Returns the view for viewId, calling findViewById only on a cache miss. A missing view is
    * stored as null, which reads back as a miss, so the next call looks it up again.
    */
   public View findCachedView(int viewId) {
      if(this.viewCache == null) {
         // The map is created on first use, after setContentView has run in onCreate.
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(viewId));
      View result = cached;
      if(cached == null) {
         cached = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), cached);
         result = cached;
      }

      return result;
   }
}
