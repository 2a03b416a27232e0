/*
 * Runs a three-step picture-matching game driven by key code 23 and view focus. loadGameData
 * fetches a GameBean by id, shuffles its picture list, sets up the static images, audio and focus
 * highlights, then calls loadRound. loadRound shows the picture for the current step beside three
 * choice images. Each key 23 press either leaves the guide screen or passes the focused choice to
 * checkAnswer. A correct answer advances step after a one-second delay, and step 3 ends the game
 * and submits score. All these paths share the fields below, with canTap keeping a second answer
 * out while feedback is showing.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage.ExtraItem;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Fields here are read and written both by the activity's own methods and by anonymous callbacks,
 * through the static access$ bridges below.
 */
public final class SDGJ4_5Activity extends BaseGameActivity {
   /**
    * Maps each on-screen slot (0, 1, 2) to an index in the current step's extra list; rebuilt and
    * reshuffled by every loadRound call.
    */
   private ArrayList<Integer> list;
   private HashMap _$_findViewCache;
   private CountDownTimer timer;
   private ThreadLocalRandom random;
   /**
    * Set only after the third correct answer; the next key 23 press then closes the activity.
    */
   private boolean finished;
   /**
    * When true, the next key 23 press puts the game back on the guide screen at step 1 and fetches
    * the data again.
    */
   private boolean restarting;
   private GameBean gameBean;
   /**
    * One-based step; imagesList.get(step - 1) picks the current picture, so the list needs at
    * least three entries for steps 1 to 3.
    */
   private int step = 1;
   private int round = 1;
   /**
    * True while the guide image is showing; key 23 then only dismisses the guide and does not
    * answer.
    */
   private boolean inGuide = true;
   /**
    * Makes the answer counter and timer reset happen only the first time the guide is left, not
    * when the player reopens it later.
    */
   private boolean firstRound = true;
   /**
    * Cleared when an answer is taken and set again by the delayed feedback task, so presses during
    * the one-second feedback are ignored.
    */
   private boolean canTap = true;
   /**
    * Starts at 100 and drops by 5 per wrong answer, but never below 60.
    */
   private int score = 100;

   /**
    * These static bridges give the anonymous Runnable, listener and converter classes access to
    * the private fields and to loadRound.
    */
   public static final GameBean access$getGameBean$p(SDGJ4_5Activity $this) {
      GameBean bean = $this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      return bean;
   }

   public static final boolean access$isInGuide$p(SDGJ4_5Activity $this) {
      return $this.inGuide;
   }

   public static final int access$getStep$p(SDGJ4_5Activity $this) {
      return $this.step;
   }

   public static final CountDownTimer access$getTimer$p(SDGJ4_5Activity $this) {
      return $this.timer;
   }

   public static final int access$getScore$p(SDGJ4_5Activity $this) {
      return $this.score;
   }

   public static final void access$setStep$p(SDGJ4_5Activity $this, int value) {
      $this.step = value;
   }

   public static final void access$setCanTap$p(SDGJ4_5Activity $this, boolean value) {
      $this.canTap = value;
   }

   public static final void access$setGameBean$p(SDGJ4_5Activity $this, GameBean value) {
      $this.gameBean = value;
   }

   public static final void access$setFinished$p(SDGJ4_5Activity $this, boolean value) {
      $this.finished = value;
   }

   public static final void access$loadRound(SDGJ4_5Activity $this) {
      $this.loadRound();
   }

   /**
    * Takes the tapped slot i, maps it through list to an entry of the current step's extra list,
    * and compares that entry's seq with the step picture's seq. The result sends the matching
    * feedback view to playCorrectFeedback or showWrongFeedback.
    */
   private final void checkAnswer(int i, ImageView feedbackView) {
      // Counts every answer, right or wrong; it is reset to zero when the first round begins in
      // onKeyDown.
      ++totalAnswer;
      GameBean bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      GameData data = bean.getData();
      e.a(data, "gameBean.data");
      // Reads the same picture that loadRound displayed, because step only changes after a correct
      // answer's delay.
      GameImage image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      List<ExtraItem> extraList = image.getExtraList();
      ArrayList<Integer> order = this.list;
      if (order == null) {
         e.b("list");
      }

      // Slot to entry index, for example list = [2, 0, 1] and i = 0 gives extra entry 2, which
      // loadRound drew in the first slot.
      Object index = order.get(i);
      e.a(index, "list[i]");
      ExtraItem extra = extraList.get(((Number) index).intValue());
      e.a(extra, "gameBean.data.imagesList\u2026etp-1].extraList[list[i]]");
      // seq is turned to text, parsed as a double and truncated, so a value such as 2.0 or "2"
      // both become 2 before comparison.
      int extraSeq = (int) Double.parseDouble(String.valueOf(extra.getSeq()));
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      // Matching seq numbers decide correctness; the images themselves are never compared.
      if (extraSeq == (int) Double.parseDouble(image.getSeq().toString())) {
         this.playCorrectFeedback(feedbackView);
      } else {
         this.showWrongFeedback(feedbackView);
      }

   }

   /**
    * Plays the correct-answer voice and gif, then after one second clears the gif and either ends
    * the game at step 3 or moves on to the next step.
    */
   private final void playCorrectFeedback(final ImageView feedbackView) {
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      this.playBackgroundMusic(builder.append(data.getVoiceCorrect()).toString());
      ImageLoader.loadGifAutoStart(feedbackView, ServerConfig.CORRECT_GIF);
      // The one-second delay lets the feedback gif and voice play before the next picture replaces
      // the screen.
      Handler handler = new Handler();
      Runnable task = (Runnable) (new Runnable() {
         @Override
         public final void run() {
            feedbackView.setImageBitmap(null);
            // Step 3 is the last step. canTap is left false here, so later presses only reach the
            // finished check in onKeyDown.
            if (SDGJ4_5Activity.access$getStep$p(SDGJ4_5Activity.this) == 3) {
               CountDownTimer countDownTimer = SDGJ4_5Activity.access$getTimer$p(SDGJ4_5Activity.this);
               if (countDownTimer != null) {
                  countDownTimer.cancel();
               }

               SDGJ4_5Activity.access$setFinished$p(SDGJ4_5Activity.this, true);
               // The score submitted is whatever the wrong-answer penalties left, between 60 and
               // 100.
               SDGJ4_5Activity.this.submitGameResult(SDGJ4_5Activity.access$getScore$p(SDGJ4_5Activity.this));
               ImageView guideView = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.guize);
               GameData gameData = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
               e.a(gameData, "gameBean.data");
               String hrefPrefix = gameData.getHrefPrefix();
               gameData = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
               e.a(gameData, "gameBean.data");
               ImageLoader.loadGif(guideView, hrefPrefix + gameData.getImagesFocus());
               TextView scoreView = (TextView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.fenshu);
               e.a(scoreView, "fenshu");
               scoreView.setText((CharSequence) String.valueOf(SDGJ4_5Activity.access$getScore$p(SDGJ4_5Activity.this)));
               SDGJ4_5Activity activity = SDGJ4_5Activity.this;
               gameData = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
               e.a(gameData, "gameBean.data");
               hrefPrefix = gameData.getHrefPrefix();
               gameData = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
               e.a(gameData, "gameBean.data");
               activity.playBackgroundMusic(hrefPrefix + gameData.getVoiceSuccess());
            } else {
               // canTap is re-enabled before step is incremented and loadRound draws the next
               // picture and choices from imagesList.get(step - 1).
               SDGJ4_5Activity.access$setCanTap$p(SDGJ4_5Activity.this, true);
               SDGJ4_5Activity.access$setStep$p(SDGJ4_5Activity.this, SDGJ4_5Activity.access$getStep$p(SDGJ4_5Activity.this) + 1);
               SDGJ4_5Activity.access$loadRound(SDGJ4_5Activity.this);
            }

         }
      });
      handler.postDelayed(task, 1000L);
   }

   /**
    * Applies the score penalty, plays the error voice and gif, and after one second clears the gif
    * and allows another answer on the same step.
    */
   private final void showWrongFeedback(final ImageView feedbackView) {
      int currentScore = this.score;
      // Penalty with a floor: 100 becomes 95 and so on, 65 becomes 60, and at 60 the check fails
      // so the score stays 60.
      if (currentScore > 60) {
         this.score -= 5;
      }

      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      this.playBackgroundMusic(builder.append(data.getVoiceError()).toString());
      ImageLoader.loadGifAutoStart(feedbackView, ServerConfig.WRONG_GIF);
      Handler handler = new Handler();
      Runnable task = (Runnable) (new Runnable() {
         @Override
         public final void run() {
            feedbackView.setImageBitmap(null);
            // Only the answer lock is released; step and the displayed choices stay the same so
            // the player retries.
            SDGJ4_5Activity.access$setCanTap$p(SDGJ4_5Activity.this, true);
         }
      });
      handler.postDelayed(task, 1000L);
   }

   /**
    * Sends an OkGo GET request for the game data and handles the reply in a ContextJsonConverter.
    * On code 200 it sets up the screen and starts the first round. Any other outcome shows a toast
    * and closes the activity.
    */
   private final void loadGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // Without a "bundle" extra the request is sent with id 0.
      int id = 0;
      if (bundle != null) {
         id = bundle.getInt("id");
      }

      // The request is tagged with this activity.
      GetRequest request = OkGo.get(ServerConfig.GAME_DATA_URL).tag(this);
      request = (GetRequest) request.params("id", id, new boolean[0]);
      request.execute((new ContextJsonConverter<GameBean>((Context) this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            GameBean body = null;
            // A null response or a null body counts as a server error and falls through to finish.
            if ((response != null ? response.body() : null) != null) {
               if (response != null) {
                  body = response.body();
               }

               e.a(body, "response?.body()");
               SDGJ4_5Activity.access$setGameBean$p(SDGJ4_5Activity.this, body);
               // Only code 200 sets up the game; any other code shows the server's message and
               // closes the screen.
               if (SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getCode() == 200) {
                  GameData data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  List<GameImage> imagesList = data.getImagesList();
                  e.a(imagesList, "gameBean.data.imagesList");
                  // Shuffling the picture list in place sets the random order of the three steps
                  // for this load.
                  Collections.shuffle(imagesList);
                  ImageView guideView = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.guize);
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  String hrefPrefix = data.getHrefPrefix();
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(guideView, hrefPrefix + data.getImages());
                  ImageView backgroundView = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.bj);
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  hrefPrefix = data.getHrefPrefix();
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(backgroundView, hrefPrefix + data.getBgImages());
                  ImageView logoView = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.age);
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  hrefPrefix = data.getHrefPrefix();
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(logoView, hrefPrefix + data.getLogo());
                  ImageLoader.loadGif((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.guize_pic), ServerConfig.GUIDE_BUTTON_IMAGE);
                  ImageLoader.loadGif((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_pic1), ServerConfig.PIC1_IMAGE);
                  SDGJ4_5Activity activity = SDGJ4_5Activity.this;
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  hrefPrefix = data.getHrefPrefix();
                  data = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                  e.a(data, "gameBean.data");
                  activity.playBackgroundMusic(hrefPrefix + data.getVoice());
                  Handler handler = new Handler();
                  // After 1.5 seconds the home voice plays, but only if the player has not already
                  // left the guide.
                  Runnable task = (Runnable) (new Runnable() {
                     @Override
                     public final void run() {
                        if (SDGJ4_5Activity.access$isInGuide$p(SDGJ4_5Activity.this)) {
                           SDGJ4_5Activity activity = SDGJ4_5Activity.this;
                           GameData gameData = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                           e.a(gameData, "gameBean.data");
                           String prefix = gameData.getHrefPrefix();
                           gameData = SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getData();
                           e.a(gameData, "gameBean.data");
                           activity.playBackgroundMusic(prefix + gameData.getVoiceHome());
                        }

                     }
                  });
                  handler.postDelayed(task, 1500L);
                  ImageView guidePicView = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                  e.a(guidePicView, "guize_pic");
                  // Swaps the guide button between its focused and normal image as focus moves.
                  guidePicView.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View v, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if (hasFocus) {
                           target = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                           url = ServerConfig.GUIDE_BUTTON_FOCUSED_IMAGE;
                        } else {
                           target = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.guize_pic);
                           url = ServerConfig.GUIDE_BUTTON_IMAGE;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  }));
                  ImageView option1View = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz1);
                  e.a(option1View, "sdgj3_4_xz1");
                  // Each choice view shows the focus gif in its companion "_sz" view while focused
                  // and clears it when focus leaves; the same pattern repeats for the second and
                  // third choices.
                  option1View.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz1_sz), ServerConfig.OPTION_FOCUS_GIF);
                        } else {
                           ((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz1_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  ImageView option2View = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz2);
                  e.a(option2View, "sdgj3_4_xz2");
                  option2View.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz2_sz), ServerConfig.OPTION_FOCUS_GIF);
                        } else {
                           ((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz2_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  ImageView option3View = (ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz3);
                  e.a(option3View, "sdgj3_4_xz3");
                  option3View.setOnFocusChangeListener((View.OnFocusChangeListener) (new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                           ImageLoader.loadGif((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz3_sz), ServerConfig.OPTION_FOCUS_GIF);
                        } else {
                           ((ImageView) SDGJ4_5Activity.this._$_findCachedViewById(R.id.sdgj3_4_xz3_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  // The return skips the finish call below, so finish runs only on the failure
                  // paths.
                  SDGJ4_5Activity.access$loadRound(SDGJ4_5Activity.this);
                  return;
               }

               // A reply that is not 200 shows the bean's message as a toast and then reaches
               // finish.
               ToastUtils.showMessage(SDGJ4_5Activity.access$getGameBean$p(SDGJ4_5Activity.this).getMessage());
            } else {
               ToastUtils.showServerError(1);
            }

            SDGJ4_5Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // A request failure shows server error 2, where a null response shows error 1, and
            // both close the activity.
            ToastUtils.showServerError(2);
            SDGJ4_5Activity.this.finish();
         }
      }));
   }

   /**
    * Draws the current step's picture and three of its extra entries. It guarantees the matching
    * entry lies within the first three, then shuffles which slot shows which of those three.
    * checkAnswer's slot-to-entry mapping matches the display only while getExtraList keeps the
    * order set here.
    */
   private final void loadRound() {
      ImageView picView = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_pic);
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      // step - 1 turns the one-based step into a list index.
      GameImage image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      ImageLoader.loadGif(picView, builder.append(image.getImage()).toString());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      List<ExtraItem> extraList = image.getExtraList();
      e.a(extraList, "gameBean.data.imagesList[setp-1].extraList");
      // The in-place shuffle picks which entries become the three shown choices, since only
      // indices 0 to 2 are ever displayed.
      Collections.shuffle(extraList);
      // The first matching option is moved into the three shown entries if it landed beyond them.
      int targetSeq = (int) Double.parseDouble(image.getSeq().toString());
      // Finds the first entry whose seq equals the picture's. For example, a match at k = 5 is
      // swapped with a random index 0 to 2, while a match at k = 1 is left alone. If no entry
      // matches, the loop ends without a swap.
      for (int k = 0; k < extraList.size(); ++k) {
         if ((int) Double.parseDouble(String.valueOf(extraList.get(k).getSeq())) == targetSeq) {
            if (k >= 3) {
               Collections.swap(extraList, k, this.random.nextInt(3));
            }
            break;
         }
      }
      // shuffled display order of the three options
      this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
      // list starts as [0, 1, 2] and is shuffled, so the slot holding the match changes even when
      // the match already sat at index 0.
      ArrayList<Integer> order = this.list;
      if (order == null) {
         e.b("list");
      }

      Collections.shuffle((List) order);
      ImageView option1View = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz1);
      builder = new StringBuilder();
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      extraList = image.getExtraList();
      order = this.list;
      if (order == null) {
         e.b("list");
      }

      // Slot 0 shows the entry at list.get(0); slots 1 and 2 below use list.get(1) and list.get(2)
      // the same way.
      Object index = order.get(0);
      e.a(index, "list[0]");
      ExtraItem extra1 = extraList.get(((Number) index).intValue());
      e.a(extra1, "gameBean.data.imagesList\u2026etp-1].extraList[list[0]]");
      ImageLoader.loadGif(option1View, builder.append(extra1.getImage()).toString());
      ImageView option2View = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz2);
      builder = new StringBuilder();
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      extraList = image.getExtraList();
      order = this.list;
      if (order == null) {
         e.b("list");
      }

      index = order.get(1);
      e.a(index, "list[1]");
      ExtraItem extra2 = extraList.get(((Number) index).intValue());
      e.a(extra2, "gameBean.data.imagesList\u2026etp-1].extraList[list[1]]");
      ImageLoader.loadGif(option2View, builder.append(extra2.getImage()).toString());
      ImageView option3View = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz3);
      builder = new StringBuilder();
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      image = data.getImagesList().get(this.step - 1);
      e.a(image, "gameBean.data.imagesList[setp-1]");
      extraList = image.getExtraList();
      order = this.list;
      if (order == null) {
         e.b("list");
      }

      index = order.get(2);
      e.a(index, "list[2]");
      ExtraItem extra3 = extraList.get(((Number) index).intValue());
      e.a(extra3, "gameBean.data.imagesList\u2026etp-1].extraList[list[2]]");
      ImageLoader.loadGif(option3View, builder.append(extra3.getImage()).toString());
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The layout must be set before any view is looked up.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_sdgj4_5);
      // random must be ready before loadRound runs, and loadRound is reached only from the
      // asynchronous data callback started on the next line.
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      e.b(event, "event");
      // Only key code 23 drives the game; every other key goes straight to the superclass.
      if (keyCode == 23) {
         // After the game has ended, the press closes the screen.
         if (this.finished) {
            this.finish();
            return super.onKeyDown(keyCode, event);
         }

         // Full restart: back to the guide at step 1, with a fresh fetch that reshuffles the
         // pictures.
         if (this.restarting) {
            this.restarting = false;
            this.inGuide = true;
            this.firstRound = true;
            this.step = 1;
            this.loadGameData();
            return super.onKeyDown(keyCode, event);
         }

         // Leaving the guide moves focus to the first choice and stops the guide audio. The press
         // is not treated as an answer.
         if (this.inGuide) {
            ((ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz1)).requestFocus();
            if (this.firstRound) {
               // On the first exit only, the answer counter is zeroed and the timer is reset.
               totalAnswer = 0;
               this.resetTimer();
               this.firstRound = false;
            }

            // canTap is set true here because a guide reopened from handleFocusedOption leaves it
            // false.
            this.canTap = true;
            this.inGuide = false;
            ((ImageView) this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
            this.mediaPlayer.stop();
            return super.onKeyDown(keyCode, event);
         }

         ((ImageView) this._$_findCachedViewById(R.id.guize)).setImageBitmap(null);
         // The lock is taken before handling, so a second press during feedback is ignored until a
         // delayed task clears it.
         if (this.canTap) {
            this.canTap = false;
            this.handleFocusedOption();
         }

         return super.onKeyDown(keyCode, event);
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   /**
    * Acts on whichever view has focus. On the guide button it reopens the guide with its image and
    * home voice. On a choice view it checks that slot's answer and shows feedback in its "_succ"
    * view.
    */
   private final void handleFocusedOption() {
      Window window = this.getWindow();
      e.a(window, "window");
      View decorView = window.getDecorView();
      e.a(decorView, "window.decorView");
      View focusView = decorView.findFocus();
      e.a(focusView, "focusView");
      // Reopening the guide does not reset firstRound, so the timer is not reset again when the
      // guide is left.
      if (focusView.getId() == R.id.guize_pic) {
         this.inGuide = true;
         ImageView guideView = (ImageView) this._$_findCachedViewById(R.id.guize);
         StringBuilder imageBuilder = new StringBuilder();
         GameBean bean = this.gameBean;
         if (bean == null) {
            e.b("gameBean");
         }

         GameData data = bean.getData();
         e.a(data, "gameBean.data");
         imageBuilder = imageBuilder.append(data.getHrefPrefix());
         bean = this.gameBean;
         if (bean == null) {
            e.b("gameBean");
         }

         data = bean.getData();
         e.a(data, "gameBean.data");
         ImageLoader.loadGif(guideView, imageBuilder.append(data.getImages()).toString());
         StringBuilder voiceBuilder = new StringBuilder();
         bean = this.gameBean;
         if (bean == null) {
            e.b("gameBean");
         }

         data = bean.getData();
         e.a(data, "gameBean.data");
         voiceBuilder = voiceBuilder.append(data.getHrefPrefix());
         bean = this.gameBean;
         if (bean == null) {
            e.b("gameBean");
         }

         data = bean.getData();
         e.a(data, "gameBean.data");
         this.playBackgroundMusic(voiceBuilder.append(data.getVoiceHome()).toString());
      } else {
         int focusId = focusView.getId();
         ImageView succView;
         // Each choice id maps to its slot number (0, 1, 2) and its own feedback view. Focus on
         // any other view matches no case and does nothing.
         switch (focusId) {
         case R.id.sdgj3_4_xz1:
            succView = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz1_succ);
            e.a(succView, "sdgj3_4_xz1_succ");
            this.checkAnswer(0, succView);
            return;
         case R.id.sdgj3_4_xz2:
            succView = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz2_succ);
            e.a(succView, "sdgj3_4_xz2_succ");
            this.checkAnswer(1, succView);
            return;
         case R.id.sdgj3_4_xz3:
            succView = (ImageView) this._$_findCachedViewById(R.id.sdgj3_4_xz3_succ);
            e.a(succView, "sdgj3_4_xz3_succ");
            this.checkAnswer(2, succView);
            return;
         }
      }

   }

   /**
    * Looks up a view by id and stores the result in a map created on first use. Later calls with
    * the same id return the stored view without calling findViewById again.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
      // A null lookup result is stored too, but reads back as null, so that id is looked up again
      // on the next call.
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }
}
