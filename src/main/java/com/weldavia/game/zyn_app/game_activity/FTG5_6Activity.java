/*
 * Runs a three-step picture-matching game driven by the D-pad. It fetches a game description by
 * id, shows a rules screen, then at each step draws one background picture and lets the player
 * confirm one of three choice images with the center key. loadGameData fills gameBean and a
 * shuffled index order, adds focus listeners that swap focus and blur images, and draws the first
 * background. onKeyDown moves from the rules screen into play and passes confirmations to
 * handleFocus, which checks the focused choice in checkAnswer. onCorrectAnswer advances the step
 * until the third match submits the score; onWrongAnswer deducts points and keeps the same step.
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

public final class FTG5_6Activity extends BaseGameActivity {
   /**
    * Parsed server response, set only by a successful load. Most methods rebuild URLs from it by
    * joining the data's hrefPrefix with a relative file name.
    */
   private GameBean gameBean;
   /**
    * True while the rules screen is up. The first center press after a load clears it to start
    * play. Confirming on the rules button mid-game sets it back.
    */
   private boolean guideActive = true;
   /**
    * Makes only the first press that leaves the rules screen zero totalAnswer and reset the timer.
    * Closing the rules again after reopening them mid-game resumes without a reset.
    */
   private boolean needsReset = true;
   /**
    * Shuffled permutation of 0, 1, 2 that loadGameData rebuilds on each load. order[step-1] is the
    * index into imagesList of the picture expected at that step, so each of the three pictures is
    * asked exactly once per game.
    */
   private ArrayList<Integer> order;
   private ThreadLocalRandom random;
   private CountDownTimer timer;
   private boolean finished;
   private boolean restartPending;
   /**
    * Gates confirmations. onKeyDown clears it before each check, and it is set again only after
    * the one-second feedback delay or on leaving the rules screen, so presses during feedback are
    * ignored.
    */
   private boolean inputEnabled = true;
   /**
    * Starts at 100 and is lowered only by onWrongAnswer, which never takes it below 60.
    */
   private int score = 100;
   /**
    * One-based step, used as order[step-1]; the game ends when a match happens at step 3.
    */
   private int step = 1;
   private int round = 1;
   /**
    * Maps view ids to views for findCachedView; created on first use.
    */
   private HashMap viewCache;

   /**
    * These static helpers let the anonymous callbacks below reach the activity's private state.
    * This one passes the field name to e.b when gameBean is null and then returns the field
    * unchanged.
    */
   public static final GameBean getGameBean(FTG5_6Activity activity) {
      GameBean gameBean = activity.gameBean;
      if (gameBean == null) {
         e.b("gameBean");
      }
      return gameBean;
   }

   public static final void setStep(FTG5_6Activity activity, int step) {
      activity.step = step;
   }

   public static final void setGameBean(FTG5_6Activity activity, GameBean gameBean) {
      activity.gameBean = gameBean;
   }

   public static final void setOrder(FTG5_6Activity activity, ArrayList order) {
      activity.order = order;
   }

   public static final void setFinished(FTG5_6Activity activity, boolean finished) {
      activity.finished = finished;
   }

   /**
    * Same pattern for order, which is reported under the name "list".
    */
   public static final ArrayList getOrder(FTG5_6Activity activity) {
      ArrayList<Integer> order = activity.order;
      if (order == null) {
         e.b("list");
      }

      return order;
   }

   public static final void setInputEnabled(FTG5_6Activity activity, boolean inputEnabled) {
      activity.inputEnabled = inputEnabled;
   }

   public static final boolean isGuideActive(FTG5_6Activity activity) {
      return activity.guideActive;
   }

   /**
    * Redraws the background for the current step; used after step is advanced.
    */
   public static final void refreshBackground(FTG5_6Activity activity) {
      activity.showQuestionBackground();
   }

   public static final int getStep(FTG5_6Activity activity) {
      return activity.step;
   }

   public static final CountDownTimer getTimer(FTG5_6Activity activity) {
      return activity.timer;
   }

   // Compares the chosen image with the image expected at the current step.
   private final void checkAnswer(int i) {
      // totalAnswer is a base-class counter. It goes up on every confirmation, right or wrong, and
      // is zeroed when the player first leaves the rules screen.
      ++totalAnswer;
      GameBean bean = this.gameBean;
      if (bean == null) {
         e.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      e.a(data, "gameBean.data");
      // i is the slot of the focused choice view, so xz1 to xz3 stand for imagesList[0] to
      // imagesList[2] as they are after the shuffle done at load.
      GameBean.GameData.GameImage image = (GameBean.GameData.GameImage)data.getImagesList().get(i);
      e.a(image, "gameBean.data.imagesList[i]");
      Object seq = image.getSeq();
      GameBean bean2 = this.gameBean;
      if (bean2 == null) {
         e.b("gameBean");
      }

      GameBean.GameData data2 = bean2.getData();
      e.a(data2, "gameBean.data");
      List imagesList = data2.getImagesList();
      ArrayList order = this.order;
      if (order == null) {
         e.b("list");
      }

      // Expected picture for this step. With order [2,0,1] and step 2, order.get(1) is 0, so
      // imagesList[0] is expected and confirming on xz1 matches.
      image = (GameBean.GameData.GameImage)imagesList.get(((Number)order.get(this.step - 1)).intValue());
      e.a(image, "gameBean.data.imagesList[list[setp-1]]");
      // The comparison is made on seq values, not on list positions, so two entries with equal seq
      // would count as the same answer.
      if(!e.a(seq, image.getSeq())) {
         this.onWrongAnswer();
      } else {
         this.onCorrectAnswer();
      }
   }

   public static final int getScore(FTG5_6Activity activity) {
      return activity.score;
   }

   /**
    * Fetches the game for the id passed in and, on code 200, sets up the whole screen. onKeyDown
    * calls it again on restart, which rebuilds order, reshuffles the images and installs fresh
    * listeners.
    */
   private final void loadGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");

      int id;
      if(bundle != null) {
         // Bundle.getInt yields 0 for a missing key, the same value used when there is no bundle
         // at all.
         id = bundle.getInt("id");
      } else {
         id = 0;
      }

      // The request is asynchronous and tagged with this activity. All view setup waits for
      // onSuccess, and until then gameBean stays null.
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            GameBean body = null;
            if(response != null) {
               body = response.body();
            }

            // A missing body shows server error 1 and closes the activity; a failed request in
            // onError shows error 2 instead.
            if(body != null) {
               FTG5_6Activity activity = FTG5_6Activity.this;
               GameBean result;
               if(response != null) {
                  result = response.body();
               } else {
                  result = null;
               }

               e.a(result, "response?.body()");
               FTG5_6Activity.setGameBean(activity, result);
               // Only code 200 counts as usable data. Any other code shows the message from the
               // response and closes.
               if(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getCode() == 200) {
                  // Order is created and then shuffled, deciding which picture is asked at each of
                  // the three steps.
                  FTG5_6Activity.setOrder(FTG5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)}));
                  Collections.shuffle((List)FTG5_6Activity.getOrder(FTG5_6Activity.this));
                  GameBean.GameData gameData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(gameData, "gameBean.data");
                  List imagesList = gameData.getImagesList();
                  e.a(imagesList, "gameBean.data.imagesList");
                  // Shuffling imagesList in place changes which picture each choice slot shows,
                  // independent of order. Indices 0 to 2 are read directly, so the list needs at
                  // least three entries.
                  Collections.shuffle(imagesList);
                  // Preloads the background of each of the three pictures, since
                  // showQuestionBackground draws one of them per step.
                  ImageLoader.preload(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage)FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getImagesList().get(0)).getBgImage());
                  ImageLoader.preload(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage)FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getImagesList().get(1)).getBgImage());
                  ImageLoader.preload(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix() + ((GameBean.GameData.GameImage)FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getImagesList().get(2)).getBgImage());
                  // Fills the rules screen: the rules image in guize, the logo in age and the rule
                  // button picture in guize_pic.
                  ImageView imageView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.guize);
                  GameBean.GameData prefixData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  String hrefPrefix = prefixData.getHrefPrefix();
                  GameBean.GameData data = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(imageView, hrefPrefix + data.getImages());
                  imageView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.age);
                  prefixData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  hrefPrefix = prefixData.getHrefPrefix();
                  data = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(imageView, hrefPrefix + data.getLogo());
                  imageView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.guize_pic);
                  ImageLoader.loadGif(imageView, ServerConfig.ftgRuleImageUrl);
                  FTG5_6Activity player = FTG5_6Activity.this;
                  prefixData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  hrefPrefix = prefixData.getHrefPrefix();
                  data = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(data, "gameBean.data");
                  // Starts the intro voice; the home voice follows after 1.5 seconds.
                  player.playBackgroundMusic(hrefPrefix + data.getVoice());
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        // If the player has already left the rules screen by then, the home voice
                        // is not played.
                        if(!FTG5_6Activity.isGuideActive(FTG5_6Activity.this)) {
                           return;
                        }

                        FTG5_6Activity activity = FTG5_6Activity.this;
                        GameBean.GameData homeData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                        e.a(homeData, "gameBean.data");
                        String homePrefix = homeData.getHrefPrefix();
                        homeData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                        e.a(homeData, "gameBean.data");
                        activity.playBackgroundMusic(homePrefix + homeData.getVoiceHome());
                     }
                  }), 1500L);
                  ImageView focusView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.guize_pic);
                  e.a(focusView, "guize_pic");
                  // Swaps the rule button between its focused and unfocused picture as focus
                  // moves.
                  focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        String url;
                        if(hasFocus) {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.guize_pic);
                           url = ServerConfig.ftgRuleFocusImageUrl;
                        } else {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.guize_pic);
                           url = ServerConfig.ftgRuleImageUrl;
                        }

                        ImageLoader.loadGif(target, url);
                     }
                  }));
                  imageView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1);
                  prefixData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  hrefPrefix = prefixData.getHrefPrefix();
                  data = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(data, "gameBean.data");
                  // xz1 starts with its focus image and the other two with blur images, which fits
                  // the focus placed on xz1 200 ms later.
                  ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage)data.getImagesList().get(0)).getImageFocus());
                  imageView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz2);
                  prefixData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  hrefPrefix = prefixData.getHrefPrefix();
                  data = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage)data.getImagesList().get(1)).getImageBlur());
                  imageView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz3);
                  prefixData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  hrefPrefix = prefixData.getHrefPrefix();
                  data = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                  e.a(data, "gameBean.data");
                  ImageLoader.loadGif(imageView, hrefPrefix + ((GameBean.GameData.GameImage)data.getImagesList().get(2)).getImageBlur());
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        ImageView first = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1);
                        e.a(first, "ftg2_3_xz1");
                        first.setFocusable(true);
                        ((ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1)).requestFocus();
                        ((ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1)).requestFocusFromTouch();
                     }
                  }), (long)200);
                  focusView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1);
                  e.a(focusView, "ftg2_3_xz1");
                  // Each of the three choice views gets the same kind of listener for its own
                  // slot. It shows getImageFocus when focused and getImageBlur otherwise, reading
                  // gameBean at event time so a reload's new data is used.
                  focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        StringBuilder builder;
                        Object url;
                        if(hasFocus) {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1);
                           builder = new StringBuilder();
                           builder = builder.append(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix());
                           GameBean.GameData focusData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                           e.a(focusData, "gameBean.data");
                           url = builder.append(((GameBean.GameData.GameImage)focusData.getImagesList().get(0)).getImageFocus());
                        } else {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz1);
                           builder = new StringBuilder();
                           builder = builder.append(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix());
                           GameBean.GameData blurData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                           e.a(blurData, "gameBean.data");
                           url = builder.append(((GameBean.GameData.GameImage)blurData.getImagesList().get(0)).getImageBlur());
                        }

                        ImageLoader.loadGif(target, url.toString());
                     }
                  }));
                  focusView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz2);
                  e.a(focusView, "ftg2_3_xz2");
                  focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        StringBuilder builder;
                        Object url;
                        if(hasFocus) {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz2);
                           builder = new StringBuilder();
                           builder = builder.append(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix());
                           GameBean.GameData focusData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                           e.a(focusData, "gameBean.data");
                           url = builder.append(((GameBean.GameData.GameImage)focusData.getImagesList().get(1)).getImageFocus());
                        } else {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz2);
                           builder = new StringBuilder();
                           builder = builder.append(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix());
                           GameBean.GameData blurData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                           e.a(blurData, "gameBean.data");
                           url = builder.append(((GameBean.GameData.GameImage)blurData.getImagesList().get(1)).getImageBlur());
                        }

                        ImageLoader.loadGif(target, url.toString());
                     }
                  }));
                  focusView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz3);
                  e.a(focusView, "ftg2_3_xz3");
                  focusView.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView target;
                        StringBuilder builder;
                        Object url;
                        if(hasFocus) {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz3);
                           builder = new StringBuilder();
                           builder = builder.append(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix());
                           GameBean.GameData focusData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                           e.a(focusData, "gameBean.data");
                           url = builder.append(((GameBean.GameData.GameImage)focusData.getImagesList().get(2)).getImageFocus());
                        } else {
                           target = (ImageView)FTG5_6Activity.this.findCachedView(R.id.ftg2_3_xz3);
                           builder = new StringBuilder();
                           builder = builder.append(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData().getHrefPrefix());
                           GameBean.GameData blurData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
                           e.a(blurData, "gameBean.data");
                           url = builder.append(((GameBean.GameData.GameImage)blurData.getImagesList().get(2)).getImageBlur());
                        }

                        ImageLoader.loadGif(target, url.toString());
                     }
                  }));
                  // Draws the background for the current step, which is 1 on a first load and on
                  // restart.
                  FTG5_6Activity.this.showQuestionBackground();
               } else {
                  // Non-200 response: shows the server's message and closes.
                  ToastUtils.showMessage(FTG5_6Activity.getGameBean(FTG5_6Activity.this).getMessage());
                  FTG5_6Activity.this.finish();
               }
            } else {
               ToastUtils.showServerError(1);
               FTG5_6Activity.this.finish();
            }

         }

         @Override
         public void onError(Response<GameBean> response) {
            // Network or parse failure: error code 2, then close.
            ToastUtils.showServerError(2);
            FTG5_6Activity.this.finish();
         }
      }));
   }

   /**
    * Shows the expected picture's background in bj, hrefPrefix joined with bgImage of
    * imagesList[order[step-1]]. With step 3 and order [1,2,0] that is imagesList[0]. It needs
    * gameBean and order set and step between 1 and 3.
    */
   private final void showQuestionBackground() {
      ImageView background = (ImageView)this.findCachedView(R.id.bj);
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      GameBean bean2 = this.gameBean;
      if(bean2 == null) {
         e.b("gameBean");
      }

      GameBean.GameData data2 = bean2.getData();
      e.a(data2, "gameBean.data");
      List imagesList = data2.getImagesList();
      ArrayList order = this.order;
      if(order == null) {
         e.b("list");
      }

      GameBean.GameData.GameImage image = (GameBean.GameData.GameImage)imagesList.get(((Number)order.get(this.step - 1)).intValue());
      e.a(image, "gameBean.data.imagesList[list[setp-1]]");
      builder = builder.append(image.getBgImage());
      ImageLoader.loadGif(background, builder.toString());
   }

   /**
    * Acts on the view that holds focus when the center key is pressed during play. It is called
    * only from onKeyDown, after inputEnabled has been cleared.
    */
   private final void handleFocus() {
      Window window = this.getWindow();
      e.a(window, "window");
      View decorView = window.getDecorView();
      e.a(decorView, "window.decorView");
      View focusView = decorView.findFocus();
      e.a(focusView, "focusView");
      StringBuilder builder;
      // The rules button reopens the rules screen and replays the home voice. inputEnabled stays
      // false here, and the next center press goes through the guide branch of onKeyDown, which
      // enables input again.
      if(focusView.getId() == R.id.guize_pic) {
         this.guideActive = true;
         ImageView rulesView = (ImageView)this.findCachedView(R.id.guize);
         builder = new StringBuilder();
         GameBean bean = this.gameBean;
         if(bean == null) {
            e.b("gameBean");
         }

         GameBean.GameData data = bean.getData();
         e.a(data, "gameBean.data");
         builder = builder.append(data.getHrefPrefix());
         bean = this.gameBean;
         if(bean == null) {
            e.b("gameBean");
         }

         data = bean.getData();
         e.a(data, "gameBean.data");
         builder = builder.append(data.getImages());
         ImageLoader.loadGif(rulesView, builder.toString());
         builder = new StringBuilder();
         bean = this.gameBean;
         if(bean == null) {
            e.b("gameBean");
         }

         data = bean.getData();
         e.a(data, "gameBean.data");
         builder = builder.append(data.getHrefPrefix());
         bean = this.gameBean;
         if(bean == null) {
            e.b("gameBean");
         }

         data = bean.getData();
         e.a(data, "gameBean.data");
         this.playBackgroundMusic(builder.append(data.getVoiceHome()).toString());
      } else {
         int index;
         // Maps the three choice views to slots 0, 1 and 2 for checkAnswer.
         switch(focusView.getId()) {
         case R.id.ftg2_3_xz1:
            index = 0;
            break;
         // xz2 checks and returns directly, which has the same effect as the break used by the
         // other two cases.
         case R.id.ftg2_3_xz2:
            index = 1;
            this.checkAnswer(index);
            return;
         case R.id.ftg2_3_xz3:
            index = 2;
            break;
         default:
            return;
         }

         this.checkAnswer(index);
      }
   }

   /**
    * Plays the correct-answer voice and a success animation. After one second it either ends the
    * game at step 3 or moves to the next step.
    */
   private final void onCorrectAnswer() {
      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getVoiceCorrect());
      this.playBackgroundMusic(builder.toString());
      // The success animation in succ is cleared when the delayed task runs.
      ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.succ), ServerConfig.zydwjSuccessFocusGifUrl);
      Handler handler = new Handler();
      handler.postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ((ImageView)FTG5_6Activity.this.findCachedView(R.id.succ)).setImageBitmap(null);
            // Step 3 is the last of the three pictures, so a match here finishes the game.
            if(FTG5_6Activity.getStep(FTG5_6Activity.this) == 3) {
               CountDownTimer timer = FTG5_6Activity.getTimer(FTG5_6Activity.this);
               if(timer != null) {
                  timer.cancel();
               }

               // With finished set, the next center press closes the activity. inputEnabled stays
               // false, so no further checks run.
               FTG5_6Activity.setFinished(FTG5_6Activity.this, true);
               FTG5_6Activity activity = FTG5_6Activity.this;
               // Submits the score, then shows the result image in guize, writes the score into
               // fenshu and plays the success voice.
               activity.submitGameResult(FTG5_6Activity.getScore(activity));
               ImageView rulesView = (ImageView)FTG5_6Activity.this.findCachedView(R.id.guize);
               GameBean.GameData resultData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
               e.a(resultData, "gameBean.data");
               String hrefPrefix = resultData.getHrefPrefix();
               resultData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
               e.a(resultData, "gameBean.data");
               ImageLoader.loadGif(rulesView, hrefPrefix + resultData.getImagesFocus());
               TextView scoreView = (TextView)FTG5_6Activity.this.findCachedView(R.id.fenshu);
               e.a(scoreView, "fenshu");
               scoreView.setText((CharSequence)String.valueOf(FTG5_6Activity.getScore(FTG5_6Activity.this)));
               FTG5_6Activity player = FTG5_6Activity.this;
               resultData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
               e.a(resultData, "gameBean.data");
               hrefPrefix = resultData.getHrefPrefix();
               resultData = FTG5_6Activity.getGameBean(FTG5_6Activity.this).getData();
               e.a(resultData, "gameBean.data");
               player.playBackgroundMusic(hrefPrefix + resultData.getVoiceSuccess());
            } else {
               // Re-enables input, advances the step and redraws. From step 1 this draws
               // imagesList[order[1]].
               FTG5_6Activity.setInputEnabled(FTG5_6Activity.this, true);
               FTG5_6Activity.setStep(FTG5_6Activity.this, FTG5_6Activity.getStep(FTG5_6Activity.this) + 1);
               FTG5_6Activity.refreshBackground(FTG5_6Activity.this);
            }

         }
      }), 1000);
   }

   /**
    * Lowers the score, plays the error voice and animation, and after one second re-enables input.
    * The step does not change, so the same picture is asked again.
    */
   private final void onWrongAnswer() {
      int currentScore = this.score;
      // The check is strict, so the score goes from 100 to 60 in eight wrong answers and then
      // stays at 60.
      if(currentScore > 60) {
         this.score = currentScore - 5;
      }

      StringBuilder builder = new StringBuilder();
      GameBean bean = this.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      GameBean.GameData data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getHrefPrefix());
      bean = this.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      data = bean.getData();
      e.a(data, "gameBean.data");
      builder = builder.append(data.getVoiceError());
      this.playBackgroundMusic(builder.toString());
      // The error animation in error is cleared when the delayed task runs.
      ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.error), ServerConfig.zydwjErrorFocusGifUrl);
      Handler handler = new Handler();
      handler.postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            ((ImageView)FTG5_6Activity.this.findCachedView(R.id.error)).setImageBitmap(null);
            FTG5_6Activity.setInputEnabled(FTG5_6Activity.this, true);
         }
      }), 1000);
   }

   /**
    * Looks a view up once by id and keeps it in viewCache. A null result is stored as well, but
    * since get then returns null the lookup is repeated on later calls.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View result = cached;
      if(cached == null) {
         cached = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), cached);
         result = cached;
      }

      return result;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout is set before loadGameData so the views its callbacks look up exist.
      this.setContentView(R.layout.act_ftg5_6);
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      // Cancels the countdown if one is held, so it does not keep running after the screen is
      // gone.
      CountDownTimer timer = this.timer;
      if(timer != null) {
         timer.cancel();
      }

      super.onDestroy();
   }

   /**
    * Handles only the center key, with its checks in order: finished, restart, rules screen, play.
    * Every path still ends in super.onKeyDown.
    */
   @Override
   @SuppressLint(
      value = {"NewApi"}
   )
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      e.b(event, "event");
      // 23 is the D-pad center (OK) key.
      if(keyCode == 23) {
         if(this.finished) {
            this.finish();
         } else if(this.restartPending) {
            // Restart clears the flags, goes back to the rules screen with a pending reset and
            // step 1, then reloads the game data.
            this.restartPending = false;
            this.guideActive = true;
            this.needsReset = true;
            this.step = 1;
            this.loadGameData();
         } else if(this.guideActive) {
            // gameBean is still null while the first load is in flight, so the press leaves the
            // rules screen up.
            if(this.gameBean == null) {
               return super.onKeyDown(keyCode, event);
            }
            // Runs only once per load cycle; leaving rules reopened mid-game keeps the counter and
            // timer.
            if(this.needsReset) {
               totalAnswer = 0;
               this.resetTimer();
               this.needsReset = false;
            }

            // Enters play: enables input, leaves the rules screen, clears the rules image and
            // stops the voice.
            this.inputEnabled = true;
            this.guideActive = false;
            ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
            this.mediaPlayer.stop();
         } else {
            ((ImageView)this.findCachedView(R.id.guize)).setImageBitmap(null);
            // Presses while feedback is pending fall through without a check, because inputEnabled
            // is still false.
            if(this.inputEnabled) {
               this.inputEnabled = false;
               this.handleFocus();
            }
         }
      }

      return super.onKeyDown(keyCode, event);
   }
}
