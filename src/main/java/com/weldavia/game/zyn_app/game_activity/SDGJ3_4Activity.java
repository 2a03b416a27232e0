/*
 * Runs a four-step picture-matching game driven by the D-pad: loadGame fetches a GameBean by the
 * intent's id, shuffles its image list and a separate four-entry display order, and fills a rules
 * screen and four option views. Step n shows imagesList[n-1] as the target picture. The first OK
 * press leaves the rules screen and starts the timer; later presses judge the focused option
 * through onFocusedSelect and checkAnswer. onCorrect advances the step after a one-second
 * animation and, at step 4, stops the timer, submits the score and shows the result, while onWrong
 * deducts points and re-enables input. The static accessors let the anonymous callbacks reach this
 * private state.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class SDGJ3_4Activity extends BaseGameActivity {
   private GameBean gameBean;
   /**
    * Created lazily by findViewCached and maps view ids to views already looked up.
    */
   private HashMap viewCache;
   /**
    * One-based step from 1 to 4; step n targets imagesList[n-1], and a correct answer at step 4
    * ends the game.
    */
   private int step = 1;
   private int round = 1;
   /**
    * True while the rules screen is showing, when OK starts or resumes play instead of judging an
    * answer; the delayed greeting in loadGame also reads it.
    */
   private boolean atRules = true;
   /**
    * Stays set until the first OK on the rules screen resets totalAnswer and the timer, so going
    * back to the rules later through the rules button does not reset them again.
    */
   private boolean needsInit = true;
   /**
    * Cleared while an answer is judged and through the one-second feedback delay, so repeated OK
    * presses cannot judge or score the same step twice.
    */
   private boolean acceptingInput = true;
   /**
    * Starts at 100 and loses 5 per wrong answer only while above 60, so it never goes below 60.
    */
   private int score = 100;
   /**
    * Never assigned in this class, so it may be null; onCorrect checks for null before cancelling.
    */
   private CountDownTimer timer;
   private ThreadLocalRandom random;
   /**
    * Holds 0 to 3 in shuffled order; option slot i shows, and is judged as,
    * imagesList[imageOrder[i]].
    */
   private ArrayList<Integer> imageOrder;
   /**
    * Once true, the next OK press closes the activity.
    */
   private boolean finished;
   private boolean restartPending;

   /**
    * Static accessors like this one give the anonymous listeners and runnables below access to
    * private state; gameBean stays null until loadGame's success callback stores it.
    */
   public static final GameBean getGameBean(SDGJ3_4Activity activity) {
      GameBean bean = activity.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      return bean;
   }

   public static final void setStep(SDGJ3_4Activity activity, int step) {
      activity.step = step;
   }

   public static final ArrayList getImageOrder(SDGJ3_4Activity activity) {
      ArrayList<Integer> order = activity.imageOrder;
      if(order == null) {
         Intrinsics.b("list");
      }

      return order;
   }

   public static final boolean isAtRules(SDGJ3_4Activity activity) {
      return activity.atRules;
   }

   public static final int getStep(SDGJ3_4Activity activity) {
      return activity.step;
   }

   public static final CountDownTimer getTimer(SDGJ3_4Activity activity) {
      return activity.timer;
   }

   public static final void setGameBean(SDGJ3_4Activity activity, GameBean bean) {
      activity.gameBean = bean;
   }

   public static final void setImageOrder(SDGJ3_4Activity activity, ArrayList order) {
      activity.imageOrder = order;
   }

   public static final int getScore(SDGJ3_4Activity activity) {
      return activity.score;
   }

   public static final void setFinished(SDGJ3_4Activity activity, boolean finished) {
      activity.finished = finished;
   }

   public static final void setAcceptingInput(SDGJ3_4Activity activity, boolean acceptingInput) {
      activity.acceptingInput = acceptingInput;
   }

   public static final void refreshPicture(SDGJ3_4Activity activity) {
      activity.showPicture();
   }

   /**
    * Plays the correct-answer voice and the success animation over the chosen option, then clears
    * the animation after one second. Input stays blocked for that second. At step 4 the game ends;
    * otherwise the step advances and the next target picture loads.
    */
   private final void onCorrect(final ImageView image) {
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      StringBuilder prefixed = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      String voice = prefixed.append(data.getVoiceCorrect()).toString();
      this.playBackgroundMusic(voice);
      ImageLoader.loadGifAutoStart(image, ServerConfig.sdgjSuccessFocusGifUrl);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            image.setImageBitmap(null);
            // step is checked before it is incremented, so the fourth correct answer, with step
            // still 4, ends the game rather than reading imagesList[4].
            if(SDGJ3_4Activity.getStep(SDGJ3_4Activity.this) == 4) {
               CountDownTimer countDownTimer = SDGJ3_4Activity.getTimer(SDGJ3_4Activity.this);
               if(countDownTimer != null) {
                  countDownTimer.cancel();
               }

               SDGJ3_4Activity.setFinished(SDGJ3_4Activity.this, true);
               SDGJ3_4Activity.this.submitGameResult(SDGJ3_4Activity.getScore(SDGJ3_4Activity.this));
               // The rules view is reused for the end-of-game image, and the final score is
               // written into fenshu.
               ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.guize), SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getImagesFocus());
               TextView scoreView = (TextView)SDGJ3_4Activity.this.findViewCached(R.id.fenshu);
               Intrinsics.a(scoreView, "fenshu");
               scoreView.setText((CharSequence)String.valueOf(SDGJ3_4Activity.getScore(SDGJ3_4Activity.this)));
               SDGJ3_4Activity.this.playBackgroundMusic(SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getVoiceSuccess());
            } else {
               SDGJ3_4Activity.setAcceptingInput(SDGJ3_4Activity.this, true);
               SDGJ3_4Activity.setStep(SDGJ3_4Activity.this, SDGJ3_4Activity.getStep(SDGJ3_4Activity.this) + 1);
               SDGJ3_4Activity.refreshPicture(SDGJ3_4Activity.this);
            }

         }
      }, 1000L);
   }

   /**
    * The score drops by 5 only while it is above 60. From 100, eight wrong answers give 95, 90 and
    * so on down to 60, and a ninth leaves it at 60. The step does not change, so the player can
    * try the same target again.
    */
   private final void onWrong(final ImageView image) {
      if(this.score > 60) {
         this.score -= 5;
      }

      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      StringBuilder prefixed = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      String voice = prefixed.append(data.getVoiceError()).toString();
      this.playBackgroundMusic(voice);
      ImageLoader.loadGifAutoStart(image, ServerConfig.sdgjErrorFocusGifUrl);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            image.setImageBitmap(null);
            SDGJ3_4Activity.setAcceptingInput(SDGJ3_4Activity.this, true);
         }
      }, 1000L);
   }

   /**
    * Counts every attempt in totalAnswer, maps the pressed slot through imageOrder to an entry of
    * imagesList, and compares that entry's seq with the seq of imagesList[step-1]. Example: with
    * imageOrder [2,0,3,1] at step 1, pressing slot 1 picks imageOrder[1] = 0, which is
    * imagesList[0], the target itself, so the answer is correct.
    */
   private final void checkAnswer(int index, ImageView target) {
      ++totalAnswer;
      GameBean bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      List<GameBean.GameData.GameImage> images = data.getImagesList();
      ArrayList<Integer> order = this.imageOrder;
      if(order == null) {
         Intrinsics.b("list");
      }

      Object position = order.get(index);
      Intrinsics.a(position, "list[i]");
      GameBean.GameData.GameImage chosen = images.get(((Number)position).intValue());
      Intrinsics.a(chosen, "gameBean.data.imagesList[list[i]]");
      Object chosenSeq = chosen.getSeq();
      bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      GameBean.GameData.GameImage expected = data.getImagesList().get(this.step - 1);
      Intrinsics.a(expected, "gameBean.data.imagesList[setp-1]");
      // Answers are matched by seq value, not by list position, so two images that share a seq
      // would both count as correct.
      if(Intrinsics.a(chosenSeq, (Object)expected.getSeq())) {
         this.onCorrect(target);
      } else {
         this.onWrong(target);
      }

   }

   /**
    * Requests the game using the id in the intent's bundle, or 0 when there is no bundle. Every
    * outcome other than a code-200 response with a body ends in finish(): a missing body shows
    * server error 1, any other code shows the server's message, and a failed request shows server
    * error 2.
    */
   private final void loadGame() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      int id = bundle != null?bundle.getInt("id"):0;
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this)
            .params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            GameBean body = null;
            if((response != null?response.body():null) != null) {
               if(response != null) {
                  body = response.body();
               }

               Intrinsics.a(body, "response?.body()");
               SDGJ3_4Activity.setGameBean(SDGJ3_4Activity.this, body);
               if(SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getCode() == 200) {
                  // imageOrder always has four entries, so imagesList needs at least four images
                  // for the option lookups below to succeed.
                  SDGJ3_4Activity.setImageOrder(SDGJ3_4Activity.this, CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3}));
                  Collections.shuffle((List)SDGJ3_4Activity.getImageOrder(SDGJ3_4Activity.this));
                  GameBean.GameData data = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(data, "gameBean.data");
                  List<GameBean.GameData.GameImage> images = data.getImagesList();
                  Intrinsics.a(images, "gameBean.data.imagesList");
                  // Shuffling imagesList changes which image each step targets, because
                  // showPicture and checkAnswer both read imagesList[step-1]. imageOrder
                  // separately shuffles where each image sits among the four options.
                  Collections.shuffle(images);
                  ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.guize), SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getImages());
                  ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.bj), SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getBgImages());
                  ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.age), SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getLogo());
                  ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.guize_pic), ServerConfig.bbdwRuleImageUrl);
                  SDGJ3_4Activity.this.playBackgroundMusic(SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getVoice());
                  (new Handler()).postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        if(SDGJ3_4Activity.isAtRules(SDGJ3_4Activity.this)) {
                           SDGJ3_4Activity.this.playBackgroundMusic(SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getHrefPrefix() + SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData().getVoiceHome());
                        }

                     }
                  }, 1500L);
                  ImageView rulesButton = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.guize_pic);
                  Intrinsics.a(rulesButton, "guize_pic");
                  // Switches the rules button between its focused and unfocused images.
                  rulesButton.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.guize_pic), ServerConfig.bbdwRuleFocusImageUrl);
                        } else {
                           ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.guize_pic), ServerConfig.bbdwRuleImageUrl);
                        }

                     }
                  }));
                  // Each option view shows the focus image of imagesList[imageOrder[i]] for its
                  // slot i, the same mapping that checkAnswer uses to judge that slot.
                  ImageView option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz1);
                  GameBean.GameData optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  String prefix = optionData.getHrefPrefix();
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  List<GameBean.GameData.GameImage> optionImages = optionData.getImagesList();
                  Object position = SDGJ3_4Activity.getImageOrder(SDGJ3_4Activity.this).get(0);
                  Intrinsics.a(position, "list[0]");
                  GameBean.GameData.GameImage optionImage = optionImages.get(((Number)position).intValue());
                  Intrinsics.a(optionImage, "gameBean.data.imagesList[list[0]]");
                  ImageLoader.loadGif(option, prefix + optionImage.getImageFocus());
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz2);
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  prefix = optionData.getHrefPrefix();
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  optionImages = optionData.getImagesList();
                  position = SDGJ3_4Activity.getImageOrder(SDGJ3_4Activity.this).get(1);
                  Intrinsics.a(position, "list[1]");
                  optionImage = optionImages.get(((Number)position).intValue());
                  Intrinsics.a(optionImage, "gameBean.data.imagesList[list[1]]");
                  ImageLoader.loadGif(option, prefix + optionImage.getImageFocus());
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz3);
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  prefix = optionData.getHrefPrefix();
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  optionImages = optionData.getImagesList();
                  position = SDGJ3_4Activity.getImageOrder(SDGJ3_4Activity.this).get(2);
                  Intrinsics.a(position, "list[2]");
                  optionImage = optionImages.get(((Number)position).intValue());
                  Intrinsics.a(optionImage, "gameBean.data.imagesList[list[2]]");
                  ImageLoader.loadGif(option, prefix + optionImage.getImageFocus());
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz4);
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  prefix = optionData.getHrefPrefix();
                  optionData = SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getData();
                  Intrinsics.a(optionData, "gameBean.data");
                  optionImages = optionData.getImagesList();
                  position = SDGJ3_4Activity.getImageOrder(SDGJ3_4Activity.this).get(3);
                  Intrinsics.a(position, "list[3]");
                  optionImage = optionImages.get(((Number)position).intValue());
                  Intrinsics.a(optionImage, "gameBean.data.imagesList[list[3]]");
                  ImageLoader.loadGif(option, prefix + optionImage.getImageFocus());
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz1);
                  Intrinsics.a(option, "sdgj3_4_xz1");
                  // Each option shows a finger animation in its own _sz overlay while it has focus
                  // and clears the overlay when focus leaves.
                  option.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz1_sz), ServerConfig.sdgjFingerGifUrl);
                        } else {
                           ((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz1_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz2);
                  Intrinsics.a(option, "sdgj3_4_xz2");
                  option.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz2_sz), ServerConfig.sdgjFingerGifUrl);
                        } else {
                           ((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz2_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz3);
                  Intrinsics.a(option, "sdgj3_4_xz3");
                  option.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz3_sz), ServerConfig.sdgjFingerGifUrl);
                        } else {
                           ((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz3_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  option = (ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz4);
                  Intrinsics.a(option, "sdgj3_4_xz4");
                  option.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageLoader.loadGif((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz4_sz), ServerConfig.sdgjFingerGifUrl);
                        } else {
                           ((ImageView)SDGJ3_4Activity.this.findViewCached(R.id.sdgj3_4_xz4_sz)).setImageBitmap(null);
                        }

                     }
                  }));
                  // Shows the target picture for the current step, which is 1 on first load and
                  // after a restart.
                  SDGJ3_4Activity.refreshPicture(SDGJ3_4Activity.this);
                  // Returning here skips the finish() below, which runs for every empty or non-200
                  // response.
                  return;
               }

               ToastUtils.showMessage(SDGJ3_4Activity.getGameBean(SDGJ3_4Activity.this).getMessage());
            } else {
               ToastUtils.showServerError(1);
            }

            SDGJ3_4Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            ToastUtils.showServerError(2);
            SDGJ3_4Activity.this.finish();
         }
      }));
   }

   /**
    * Loads the current step's target, imagesList[step-1], into the central picture view; step must
    * stay within 1 to 4 for the lookup to succeed.
    */
   private final void showPicture() {
      ImageView picture = (ImageView)this.findViewCached(R.id.sdgj3_4_pic);
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      StringBuilder prefixed = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if(bean == null) {
         Intrinsics.b("gameBean");
      }

      data = bean.getData();
      Intrinsics.a(data, "gameBean.data");
      List<GameBean.GameData.GameImage> images = data.getImagesList();
      GameBean.GameData.GameImage current = images.get(this.step - 1);
      Intrinsics.a(current, "gameBean.data.imagesList[setp-1]");
      ImageLoader.loadGif(picture, prefixed.append(current.getImage()).toString());
   }

   /**
    * Acts on the view that holds focus when OK is pressed. On the rules button it goes back to the
    * rules screen and replays the rules image and the home voice. On option n it judges slot n-1
    * and uses that option's _succ overlay for the feedback animation. onKeyDown has already
    * cleared acceptingInput; in the rules branch, atRules makes the next OK press enable it again.
    */
   private final void onFocusedSelect() {
      int index;
      ImageView target;
      String viewName;
      View focusView = this.getWindow().getDecorView().findFocus();
      Intrinsics.a(focusView, "focusView");
      int focusId;
      if(focusView.getId() == R.id.guize_pic) {
         this.atRules = true;
         target = (ImageView)this.findViewCached(R.id.guize);
         StringBuilder builder = new StringBuilder();
         GameBean bean = this.gameBean;
         if(bean == null) {
            Intrinsics.b("gameBean");
         }

         GameBean.GameData data = bean.getData();
         Intrinsics.a(data, "gameBean.data");
         StringBuilder prefixed = builder.append(data.getHrefPrefix());
         bean = this.gameBean;
         if(bean == null) {
            Intrinsics.b("gameBean");
         }

         data = bean.getData();
         Intrinsics.a(data, "gameBean.data");
         ImageLoader.loadGif(target, prefixed.append(data.getImages()).toString());
         builder = new StringBuilder();
         bean = this.gameBean;
         if(bean == null) {
            Intrinsics.b("gameBean");
         }

         data = bean.getData();
         Intrinsics.a(data, "gameBean.data");
         prefixed = builder.append(data.getHrefPrefix());
         bean = this.gameBean;
         if(bean == null) {
            Intrinsics.b("gameBean");
         }

         data = bean.getData();
         Intrinsics.a(data, "gameBean.data");
         prefixed = prefixed.append(data.getVoiceHome());
         this.playBackgroundMusic(prefixed.toString());
         return;
      }

      // Maps options 1 to 4 to slots 0 to 3, each with the overlay that will show its success or
      // error animation.
      focusId = focusView.getId();
      if(focusId != R.id.sdgj3_4_xz1) {
         if(focusId != R.id.sdgj3_4_xz2) {
            if(focusId != R.id.sdgj3_4_xz3) {
               if(focusId != R.id.sdgj3_4_xz4) {
                  return;
               }

               index = 3;
               target = (ImageView)this.findViewCached(R.id.sdgj3_4_xz4_succ);
               viewName = "sdgj3_4_xz4_succ";
            } else {
               index = 2;
               target = (ImageView)this.findViewCached(R.id.sdgj3_4_xz3_succ);
               viewName = "sdgj3_4_xz3_succ";
            }
         } else {
            index = 1;
            target = (ImageView)this.findViewCached(R.id.sdgj3_4_xz2_succ);
            viewName = "sdgj3_4_xz2_succ";
         }
      } else {
         index = 0;
         target = (ImageView)this.findViewCached(R.id.sdgj3_4_xz1_succ);
         viewName = "sdgj3_4_xz1_succ";
      }

      Intrinsics.a(target, viewName);
      this.checkAnswer(index, target);
   }

   /**
    * Looks up each id once and reuses the result. If the lookup returns null, null is stored; a
    * null hit is treated as a miss, so findViewById runs again on the next call.
    */
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Starts loading at once; the views are filled only in loadGame's success callback, and
    * gameBean is null until then.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_sdgj3_4);
      this.random = ThreadLocalRandom.current();
      this.loadGame();
   }

   /**
    * Only OK acts, in this order of priority: a finished game closes, a pending restart resets to
    * step 1 and reloads, the rules screen starts play, and otherwise the focused option is judged.
    * Every key, OK included, is also passed to the superclass handler.
    */
   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      Intrinsics.b(event, "event");
      // 23 is the D-pad center (OK) key
      if(keyCode == 23) {
         if(this.finished) {
            this.finish();
         } else if(this.restartPending) {
            // A restart goes back to the rules screen at step 1 and reloads the game, which
            // reshuffles both the image list and imageOrder.
            this.restartPending = false;
            this.atRules = true;
            this.needsInit = true;
            this.step = 1;
            this.loadGame();
         } else if(this.atRules) {
            ((ImageView)this.findViewCached(R.id.sdgj3_4_xz1)).requestFocus();
            // totalAnswer and the timer are reset only on the first start, not when the player
            // comes back from the rules screen.
            if(this.needsInit) {
               totalAnswer = 0;
               this.resetTimer();
               this.needsInit = false;
            }

            this.acceptingInput = true;
            this.atRules = false;
            ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap(null);
            // Stops any rules voice still playing once the game view takes over.
            mediaPlayer.stop();
         } else {
            ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap(null);
            // Presses during a pending check or its one-second feedback are ignored. Clearing the
            // flag before the call blocks further presses until onCorrect or onWrong sets it
            // again.
            if(this.acceptingInput) {
               this.acceptingInput = false;
               this.onFocusedSelect();
            }
         }
      }

      return super.onKeyDown(keyCode, event);
   }
}
