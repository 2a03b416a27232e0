/*
 * Runs a four-round picture-matching game. initViews fetches the game data for the id passed in
 * the intent, shuffles both the image list and a question order over indices 0 to 3, puts the
 * first four images on the four answer buttons, and loads the question picture. Taps reach
 * onContentClicked, which locks clicks and then either toggles the rules overlay or passes the
 * chosen button index to checkAnswer. A correct answer advances step after a one-second pause, and
 * the fourth correct answer cancels the timer, submits the score and shows the result overlay; a
 * wrong answer lowers the score and keeps the same question. The callbacks share clicki, step,
 * list and score, and the delayed callback after each answer reopens clicks.
 */
package com.weldavia.game.zyn_app.game_activity;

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
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class HKC2_3Activity extends BaseGameV2Activity {
   /**
    * 1-based index of the current round, from 1 to 4; step - 1 indexes list to choose which image
    * is asked for.
    */
   private int step = 1;
   private CountDownTimer timer;
   /**
    * Permutation of 0 to 3 giving the order in which the four images are asked; it is shuffled
    * apart from the image list, so the question order differs from the button order.
    */
   private ArrayList<Integer> list;
   private int count = 1;
   /**
    * Set once the fourth round is won; the next tap on the overlay then finishes the activity.
    */
   private boolean exit;
   private boolean restart;
   /**
    * True while the rules overlay is up; the delayed home voice in initViews plays only if it is
    * still true, and a tap on the overlay dismisses the overlay only while it is true.
    */
   private boolean yinxiang = true;
   /**
    * True until the rules are first dismissed; that first dismissal zeroes totalAnswer and
    * restarts the timer, and later dismissals do not.
    */
   private boolean csll = true;
   /**
    * Click gate: onContentClicked drops taps while this is false and clears it on each accepted
    * tap; the paths that finish handling a tap set it back, so taps during the one-second feedback
    * pause are ignored.
    */
   private boolean clicki = true;
   private GameBean gameBean;
   /**
    * Starts at 100 and loses 5 per wrong answer only while above 60, so it never goes below 60.
    */
   private int score = 100;
   private ThreadLocalRandom random;
   /**
    * Lazily created cache for findView, keyed by boxed view id.
    */
   private HashMap viewCache;

   /**
    * Static accessors used by the anonymous callbacks below to read and write this activity's
    * fields.
    */
   public static final GameBean getGameBean(HKC2_3Activity activity) {
      return activity.gameBean;
   }

   public static final void setStep(HKC2_3Activity activity, int step) {
      activity.step = step;
   }

   public static final int getScore(HKC2_3Activity activity) {
      return activity.score;
   }

   public static final void refreshQuestion(HKC2_3Activity activity) {
      activity.createContentView();
   }

   public static final void setExit(HKC2_3Activity activity, boolean exit) {
      activity.exit = exit;
   }

   public static final boolean isVoiceEnabled(HKC2_3Activity activity) {
      return activity.yinxiang;
   }

   public static final int getStep(HKC2_3Activity activity) {
      return activity.step;
   }

   public static final void setGameBean(HKC2_3Activity activity, GameBean gameBean) {
      activity.gameBean = gameBean;
   }

   public static final void setList(HKC2_3Activity activity, ArrayList list) {
      activity.list = list;
   }

   public static final void setClickLock(HKC2_3Activity activity, boolean clicki) {
      activity.clicki = clicki;
   }

   public static final CountDownTimer getTimer(HKC2_3Activity activity) {
      return activity.timer;
   }

   public static final ArrayList getList(HKC2_3Activity activity) {
      return activity.list;
   }

   // Compares the chosen option with the picture asked for in the current step
   private final void checkAnswer(int index) {
      // Every tap on an option counts toward totalAnswer, right or wrong.
      ++this.totalAnswer;
      List<GameBean.GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
      // The buttons show imagesList entries 0 to 3 in order, so index maps straight to an image.
      // For example, with list shuffled to [2, 0, 3, 1], step 1 asks for imagesList[2], and only a
      // tap on the third button (index 2) matches.
      int id = imagesList.get(this.list.get(this.step - 1).intValue()).getId();
      if (id == this.gameBean.getData().getImagesList().get(index).getId()) {
         this.onCorrect();
      } else {
         this.onWrong();
      }
   }

   /**
    * Shows the current round's picture, using the image field of imagesList[list[step - 1]] behind
    * hrefPrefix; it reads both shuffled lists, so it has to run after initViews has shuffled them.
    */
   private final void createContentView() {
      ImageView picView = (ImageView) this.findView(R.id.kc2_3_pic);
      StringBuilder builder = new StringBuilder();
      StringBuilder prefixed = builder.append(this.gameBean.getData().getHrefPrefix());
      List<GameBean.GameData.GameImage> imagesList = this.gameBean.getData().getImagesList();
      GameBean.GameData.GameImage image = imagesList.get(this.list.get(this.step - 1).intValue());
      ImageLoader.loadImage(picView, prefixed.append(image.getImage()).toString());
   }

   private final void onCorrect() {
      List<String> voiceCorrectList = this.gameBean.getData().getVoiceCorrectList();
      Collections.shuffle(voiceCorrectList);
      StringBuilder builder = new StringBuilder();
      builder = builder.append(this.gameBean.getData().getHrefPrefix());
      this.playBackgroundMusic(builder.append((String) this.gameBean.getData().getVoiceCorrectList().get(0)).toString());
      ImageLoader.loadImage((ImageView) this.findView(R.id.hkc2_3_succ), ServerConfig.hkcSuccessImageUrl);
      // Clicks stay locked for one second while the success image shows; the runnable then clears
      // it and either ends the game or advances.
      new Handler().postDelayed(new Runnable() {
         @Override
         public final void run() {
            ((ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_succ)).setImageBitmap(null);
            // Round 4 is the last because list holds four question indices; a win there ends the
            // game instead of advancing.
            if (HKC2_3Activity.getStep(HKC2_3Activity.this) == 4) {
               CountDownTimer countDownTimer = HKC2_3Activity.getTimer(HKC2_3Activity.this);
               if (countDownTimer != null) {
                  countDownTimer.cancel();
               }

               // exit is set and clicks are reopened, so the next tap on the now-visible overlay
               // finishes the activity.
               HKC2_3Activity.setExit(HKC2_3Activity.this, true);
               HKC2_3Activity.setClickLock(HKC2_3Activity.this, true);
               HKC2_3Activity.this.submitGameResult(HKC2_3Activity.getScore(HKC2_3Activity.this));
               ImageView guizeView = (ImageView) HKC2_3Activity.this.findView(R.id.guize);
               // 0 is View.VISIBLE; the rules overlay is reused to show the result background next
               // to the score text.
               guizeView.setVisibility(0);
               ImageLoader.loadImage((ImageView) HKC2_3Activity.this.findView(R.id.guize), ServerConfig.hkcBg4ImageUrl);
               TextView scoreView = (TextView) HKC2_3Activity.this.findView(R.id.fenshu);
               scoreView.setText((CharSequence) ("本次得分∶" + String.valueOf(HKC2_3Activity.getScore(HKC2_3Activity.this))));
               HKC2_3Activity.this.playBackgroundMusic(HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix() + HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getVoiceSuccess());
            } else {
               HKC2_3Activity.setClickLock(HKC2_3Activity.this, true);
               // Advancing step before refreshQuestion makes createContentView load the next image
               // in list order.
               HKC2_3Activity.setStep(HKC2_3Activity.this, HKC2_3Activity.getStep(HKC2_3Activity.this) + 1);
               HKC2_3Activity.refreshQuestion(HKC2_3Activity.this);
            }
         }
      }, 1000L);
   }

   private final void onWrong() {
      // Deducts 5 only while the score is above 60. From 100, eight wrong answers reach 60, and
      // any further ones leave it at 60.
      if (this.score > 60) {
         this.score -= 5;
      }

      ImageLoader.loadImage((ImageView) this.findView(R.id.hkc2_3_succ), ServerConfig.hkcErrorImageUrl);
      StringBuilder builder = new StringBuilder();
      builder = builder.append(this.gameBean.getData().getHrefPrefix());
      this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceError()).toString());
      // After the error image has shown for one second it is cleared and clicks reopen; step is
      // unchanged, so the same picture stays as the question.
      new Handler().postDelayed(new Runnable() {
         @Override
         public final void run() {
            ((ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_succ)).setImageBitmap(null);
            HKC2_3Activity.setClickLock(HKC2_3Activity.this, true);
         }
      }, 1000L);
   }

   @Override
   protected void onContentClicked(View view) {
      // An accepted tap clears the gate, so the feedback and delays finish before another tap
      // counts.
      if (this.clicki) {
         this.clicki = false;
         // Overlay taps are handled in priority order: exit after a finished game, then restart,
         // then dismissing the rules screen.
         if (view == this.findView(R.id.guize)) {
            if (this.exit) {
               this.finish();
            } else if (this.restart) {
               this.restart = false;
               this.yinxiang = true;
               this.csll = true;
               this.step = 1;
               this.initViews();
            } else if (this.yinxiang) {
               // Only the first dismissal of the rules starts the round timer and zeroes
               // totalAnswer; reopening the rules later and closing them again leaves the running
               // timer alone.
               if (this.csll) {
                  this.totalAnswer = 0;
                  this.resetTimer();
                  this.csll = false;
               }

               this.clicki = true;
               this.yinxiang = false;
               ImageView guizeView = (ImageView) this.findView(R.id.guize);
               // 8 is View.GONE; stopping mediaPlayer cuts off the rules voice.
               guizeView.setVisibility(8);
               this.mediaPlayer.stop();
            }
         } else if (view == this.findView(R.id.guize_pic)) {
            // Reopening the rules sets yinxiang, so the next overlay tap dismisses them again, and
            // replays the home voice.
            this.yinxiang = true;
            this.clicki = true;
            ImageView guizeView = (ImageView) this.findView(R.id.guize);
            guizeView.setVisibility(0);
            ImageLoader.loadImage((ImageView) this.findView(R.id.guize), ServerConfig.hkcBg1ImageUrl);
            StringBuilder builder = new StringBuilder();
            builder = builder.append(this.gameBean.getData().getHrefPrefix());
            this.playBackgroundMusic(builder.append(this.gameBean.getData().getVoiceHome()).toString());
         } else {
            int index;
            // Maps the four option buttons to indices 0 to 3, matching the imagesList entries
            // loaded into them in initViews.
            if (view == this.findView(R.id.hkc2_3_xz1)) {
               index = 0;
            } else if (view == this.findView(R.id.hkc2_3_xz2)) {
               index = 1;
            } else if (view == this.findView(R.id.hkc2_3_xz3)) {
               index = 2;
            } else {
               if (view != this.findView(R.id.hkc2_3_xz4)) {
                  return;
               }

               index = 3;
            }

            this.checkAnswer(index);
         }
      }
   }

   // Looks views up once and caches them by id
   public View findView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null result from findViewById is stored too, but the null check means such ids are
      // looked up again on the next call.
      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.act_hkc2_3;
   }

   @Override
   protected void initViews() {
      this.random = ThreadLocalRandom.current();
      // The game id comes from the "bundle" extra; without it the request is sent with id 0.
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      int id = bundle != null ? bundle.getInt("id") : 0;

      // Click listeners are attached only after a successful response below, so no tap handler
      // runs while gameBean is unset.
      OkGo.<String>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute(new StringCallback() {
         @Override
         public void onSuccess(Response<String> response) {
            if (response.body() != null) {
               Gson gson = new Gson();
               HKC2_3Activity.setGameBean(HKC2_3Activity.this, gson.fromJson(response.body(), GameBean.class));
               // Only code 200 starts the game; otherwise the server message is shown and the
               // activity closes.
               if (HKC2_3Activity.getGameBean(HKC2_3Activity.this).getCode() == 200) {
                  ImageLoader.loadImage((ImageView) HKC2_3Activity.this.findView(R.id.guize), ServerConfig.hkcBg1ImageUrl);
                  // list holds four indices, and get(0) to get(3) below read four images, so the
                  // game needs at least four entries in imagesList.
                  HKC2_3Activity.setList(HKC2_3Activity.this, new ArrayList<Integer>(Arrays.asList(Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3))));
                  // Shuffling imagesList randomises which picture sits on which button, and
                  // shuffling list on its own randomises the order in which they are asked.
                  Collections.shuffle(HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getImagesList());
                  Collections.shuffle((List) HKC2_3Activity.getList(HKC2_3Activity.this));

                  ImageView optionView = (ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz1);
                  String hrefPrefix = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix();
                  GameBean.GameData.GameImage image = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getImagesList().get(0);
                  ImageLoader.loadImage(optionView, hrefPrefix + image.getImageShow());

                  optionView = (ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz2);
                  hrefPrefix = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix();
                  image = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getImagesList().get(1);
                  ImageLoader.loadImage(optionView, hrefPrefix + image.getImageShow());

                  optionView = (ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz3);
                  hrefPrefix = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix();
                  image = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getImagesList().get(2);
                  ImageLoader.loadImage(optionView, hrefPrefix + image.getImageShow());

                  optionView = (ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz4);
                  hrefPrefix = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix();
                  image = HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getImagesList().get(3);
                  ImageLoader.loadImage(optionView, hrefPrefix + image.getImageShow());

                  ImageLoader.loadImage((ImageView) HKC2_3Activity.this.findView(R.id.bj), ServerConfig.hkcBg2ImageUrl);
                  ImageLoader.loadImage((ImageView) HKC2_3Activity.this.findView(R.id.bj1), ServerConfig.hkcBg3ImageUrl);
                  ImageLoader.loadBackground(HKC2_3Activity.this.findView(R.id.hkc2_3_xz1), ServerConfig.hkcFocusBgImageUrl);
                  ImageLoader.loadBackground(HKC2_3Activity.this.findView(R.id.hkc2_3_xz2), ServerConfig.hkcFocusBgImageUrl);
                  ImageLoader.loadBackground(HKC2_3Activity.this.findView(R.id.hkc2_3_xz3), ServerConfig.hkcFocusBgImageUrl);
                  ImageLoader.loadBackground(HKC2_3Activity.this.findView(R.id.hkc2_3_xz4), ServerConfig.hkcFocusBgImageUrl);
                  ImageLoader.loadImage((ImageView) HKC2_3Activity.this.findView(R.id.guize_pic), ServerConfig.hkcRuleImageUrl);
                  ImageLoader.loadImage((ImageView) HKC2_3Activity.this.findView(R.id.kc2_3_k), ServerConfig.hkcBgImageUrl);
                  // The first question is shown only after both shuffles, so it indexes the same
                  // ordering the buttons use.
                  HKC2_3Activity.refreshQuestion(HKC2_3Activity.this);
                  HKC2_3Activity.this.playBackgroundMusic(HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix() + HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getVoice());
                  // After 1.5 seconds the home voice plays, but only if the rules overlay has not
                  // yet been dismissed.
                  new Handler().postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        if (HKC2_3Activity.isVoiceEnabled(HKC2_3Activity.this)) {
                           HKC2_3Activity.this.playBackgroundMusic(HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getHrefPrefix() + HKC2_3Activity.getGameBean(HKC2_3Activity.this).getData().getVoiceHome());
                        }
                     }
                  }, 1500L);
                  ((ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz1)).setOnClickListener(HKC2_3Activity.this);
                  ((ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz2)).setOnClickListener(HKC2_3Activity.this);
                  ((ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz3)).setOnClickListener(HKC2_3Activity.this);
                  ((ImageView) HKC2_3Activity.this.findView(R.id.hkc2_3_xz4)).setOnClickListener(HKC2_3Activity.this);
                  ((ImageView) HKC2_3Activity.this.findView(R.id.guize_pic)).setOnClickListener(HKC2_3Activity.this);
                  ((ImageView) HKC2_3Activity.this.findView(R.id.guize)).setOnClickListener(HKC2_3Activity.this);
               } else {
                  ToastUtils.showMessage(HKC2_3Activity.getGameBean(HKC2_3Activity.this).getMessage());
                  HKC2_3Activity.this.finish();
               }
            } else {
               // An empty body and a request error both close the activity, passing different
               // codes to showServerError.
               ToastUtils.showServerError(1);
               HKC2_3Activity.this.finish();
            }
         }

         @Override
         public void onError(Response<String> response) {
            super.onError(response);
            ToastUtils.showServerError(2);
            HKC2_3Activity.this.finish();
         }
      });
   }
}
