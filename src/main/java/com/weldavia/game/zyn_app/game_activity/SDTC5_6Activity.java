/*
 * Runs a six-step picture-ordering round driven by a remote's center key. It fetches a game
 * description from the server, shows six fixed reference images and four shuffled option images,
 * and the player fills six slots in order. onKeyDown is the only input path and acts as a small
 * state machine over guideActive, canSelect, replayPending and finished. handleSelection maps the
 * focused option to revealCard, which checks that option's seq against the value fixed for the
 * current step and then calls advanceStep or showWrongPair; both re-open input from a 1-second
 * Handler post. A 90-second CountDownTimer, started when the guide is first dismissed, ends the
 * round as a failure, while finishing step 6 cancels it and submits the score.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.model.GameBean.GameData.GameImage;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class SDTC5_6Activity extends BaseGameActivity {
   /**
    * Gate for selections once the guide is hidden. It is cleared just before handleSelection runs
    * and set again only by the delayed runnables in showWrongPair and advanceStep, or when the
    * guide is dismissed, so center presses during the 1-second feedback are ignored.
    */
   private boolean canSelect = true;
   private GameBean gameBean;
   private CountDownTimer countDownTimer;
   /**
    * True until the first guide dismissal after a load starts the countdown. Reopening the rules
    * later and dismissing them again does not restart the timer. Replay sets it back to true.
    */
   private boolean timerPending = true;
   /**
    * Permutation of imagesList indices 0..3, shuffled on every load. order.get(k) is the image
    * behind option view k+1; for example, order [2,0,3,1] shows imagesList[3] on the third option.
    */
   private ArrayList<Integer> order;
   /**
    * Current slot, 1 to 6. It selects the slot frame, the card view, the error view and the seq
    * value that revealCard accepts.
    */
   private int step = 1;
   private int round = 1;
   private ThreadLocalRandom random;
   private int score = 100;
   /**
    * Set once step 6 is answered correctly; the next center press then closes the activity.
    */
   private boolean finished;
   /**
    * Set when the countdown runs out; the next center press resets the round and reloads the data.
    */
   private boolean replayPending;
   /**
    * True while the rules image is shown. The first center press hides it, and choosing the rule
    * icon shows it again.
    */
   private boolean guideActive = true;
   /**
    * Lazily created map from view id to view, filled by findViewCached.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * Static accessors that let the anonymous callbacks below read and write private state on the
    * outer instance; each only forwards to its field.
    */
   public static final GameBean getGameBean(SDTC5_6Activity activity) {
      return activity.gameBean;
   }

   public static final void setStep(SDTC5_6Activity activity, int step) {
      activity.step = step;
   }

   public static final void setGameBean(SDTC5_6Activity activity, GameBean gameBean) {
      activity.gameBean = gameBean;
   }

   public static final void setOrder(SDTC5_6Activity activity, ArrayList order) {
      activity.order = order;
   }

   public static final void setReplayPending(SDTC5_6Activity activity, boolean replayPending) {
      activity.replayPending = replayPending;
   }

   public static final ArrayList getOrder(SDTC5_6Activity activity) {
      return activity.order;
   }

   public static final void setFinished(SDTC5_6Activity activity, boolean finished) {
      activity.finished = finished;
   }

   /**
    * Delegates to clearCards, which redraws the slot frames for the current step.
    */
   public static final void resetBoard(SDTC5_6Activity activity) {
      activity.clearCards();
   }

   public static final void setCanSelect(SDTC5_6Activity activity, boolean canSelect) {
      activity.canSelect = canSelect;
   }

   public static final boolean isGuideActive(SDTC5_6Activity activity) {
      return activity.guideActive;
   }

   public static final int getStep(SDTC5_6Activity activity) {
      return activity.step;
   }

   public static final CountDownTimer getCountDownTimer(SDTC5_6Activity activity) {
      return activity.countDownTimer;
   }

   public static final int getScore(SDTC5_6Activity activity) {
      return activity.score;
   }

   /**
    * Creates the map on the first call and stores each findViewById result under its id. A null
    * lookup is stored as null, so the next call reads null again and retries findViewById instead
    * of keeping the miss.
    */
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_sdtc5_6);
      // Stores the calling thread's ThreadLocalRandom instance; the option shuffle itself uses
      // Collections.shuffle.
      this.random = ThreadLocalRandom.current();
      // The load is asynchronous: views stay empty and order stays null until onSuccess has run.
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      // Cancelling stops further onTick and onFinish callbacks, which would otherwise update views
      // and start audio after the activity is destroyed.
      if(this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }
      super.onDestroy();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 23 is KeyEvent.KEYCODE_DPAD_CENTER; every other key goes straight to super. The
      // branches are tested in priority order (finished, replay, guide, selection), so one press
      // triggers at most one action.
      if(keyCode == 23) {
         if(this.finished) {
            this.finish();
         } else if(this.replayPending) {
            // Restores the state a fresh launch starts with and clears the six cards. loadGameData
            // then reshuffles order, redraws the slot frames and shows the rules again, so the
            // next press goes through the guide branch and restarts the timer.
            this.replayPending = false;
            this.guideActive = true;
            this.timerPending = true;
            this.step = 1;
            this.score = 100;
            ((ImageView)this.findViewCached(R.id.sdtc5_6_img311)).setImageBitmap((Bitmap)null);
            ((ImageView)this.findViewCached(R.id.sdtc5_6_img312)).setImageBitmap((Bitmap)null);
            ((ImageView)this.findViewCached(R.id.sdtc5_6_img313)).setImageBitmap((Bitmap)null);
            ((ImageView)this.findViewCached(R.id.sdtc5_6_img314)).setImageBitmap((Bitmap)null);
            ((ImageView)this.findViewCached(R.id.sdtc5_6_img315)).setImageBitmap((Bitmap)null);
            ((ImageView)this.findViewCached(R.id.sdtc5_6_img316)).setImageBitmap((Bitmap)null);
            this.loadGameData();
         } else if(this.guideActive) {
            if(this.timerPending) {
               // totalAnswer is an inherited counter; it is zeroed together with resetTimer only
               // when the countdown is about to begin for this load.
               totalAnswer = 0;
               this.resetTimer();
               this.timerPending = false;
               this.startCountdown();
            }

            ((ImageView)this.findViewCached(R.id.sdtc5_6_xz1)).requestFocus();
            this.canSelect = true;
            this.guideActive = false;
            ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap((Bitmap)null);
            // Stops the rules narration that began in loadGameData.
            this.mediaPlayer.stop();
         } else {
            ((ImageView)this.findViewCached(R.id.guize)).setImageBitmap((Bitmap)null);
            // canSelect is cleared before handleSelection so that a second press is dropped until
            // a delayed runnable or a guide dismissal sets it again.
            if(this.canSelect) {
               this.canSelect = false;
               this.handleSelection();
            }
         }
      }

      // The center key is also passed on to the default handling after the state changes above.
      return super.onKeyDown(keyCode, event);
   }

   /**
    * Reads "id" from the "bundle" extra, falling back to 0 when the extra is absent, and requests
    * the game description for it.
    */
   private final void loadGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      int id = bundle != null ? bundle.getInt("id") : 0;
      // The request is tagged with the activity. On success the body replaces gameBean and the
      // whole screen is built from it; on a transport error, an empty body or a code other than
      // 200, a toast is shown and the activity finishes.
      OkGo.<GameBean>get(ServerConfig.SERIES_GAME_API_URL).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            if(response == null || response.body() == null) {
               // A missing body shows server error 1, while onError below shows 2, so the two
               // failures can be told apart.
               ToastUtils.showServerError(1);
               SDTC5_6Activity.this.finish();
               return;
            }

            SDTC5_6Activity.setGameBean(SDTC5_6Activity.this, response.body());
            if(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getCode() != 200) {
               ToastUtils.showMessage(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getMessage());
               SDTC5_6Activity.this.finish();
            } else {
               // A fresh 0..3 list is shuffled on every load, including a replay, so the options
               // change position between rounds.
               SDTC5_6Activity.setOrder(SDTC5_6Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)}));
               Collections.shuffle((List)SDTC5_6Activity.getOrder(SDTC5_6Activity.this));
               String prefix;
               prefix = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix();
               // The rules image appears immediately, which matches guideActive starting true.
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize), prefix + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImages());
               prefix = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.bj), prefix + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getBgImages());
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize_pic), ServerConfig.RULE_ICON);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.zbt5_6_time_iv), ServerConfig.TIMER_ICON);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_pic1), ServerConfig.SDTC5_6_PICTURE);
               // All twelve tile views show the same background image.
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img111), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img112), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img113), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img114), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img115), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img116), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img117), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img118), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img119), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img120), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img121), ServerConfig.SDTC5_6_TILE_BG);
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img122), ServerConfig.SDTC5_6_TILE_BG);
               String url;
               // The reference row uses fixed imagesList indices 3, 1, 1, 0, 0, 2 and does not
               // depend on the shuffle.
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(3)).getImage();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img211), url);
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(1)).getImage();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img212), url);
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(1)).getImage();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img213), url);
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(0)).getImage();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img214), url);
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(0)).getImage();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img215), url);
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(2)).getImage();
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_img216), url);
               // Each option first loads its image through order and uses the focused variant; the
               // listeners below switch between the focused and plain variants as focus moves.
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1), SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(0)).intValue())).getImageFocus());
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz2), SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(1)).intValue())).getImageFocus());
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz3), SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(2)).intValue())).getImageFocus());
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz4), SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + ((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(3)).intValue())).getImageFocus());
               // The finger starts on the first option because the guide branch of onKeyDown
               // focuses that view.
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1_shouzhi), ServerConfig.SDTC_FINGER_ICON);
               // Highlights the slot frame for the current step, which is 1 on any load.
               SDTC5_6Activity.resetBoard(SDTC5_6Activity.this);
               SDTC5_6Activity activity = SDTC5_6Activity.this;
               String voice = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getVoice();
               // The level voice starts at once. The home voice replaces it after 1.5 seconds only
               // if the guide is still showing when the runnable runs, so dismissing the rules
               // earlier skips it.
               activity.playBackgroundMusic(voice);
               (new Handler()).postDelayed((Runnable)(new Runnable() {
                  public final void run() {
                     if(SDTC5_6Activity.isGuideActive(SDTC5_6Activity.this)) {
                        SDTC5_6Activity target = SDTC5_6Activity.this;
                        String homeVoice = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getVoiceHome();
                        target.playBackgroundMusic(homeVoice);
                     }

                  }
               }), (long)1500);
               ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize_pic)).setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                  public final void onFocusChange(View v, boolean hasFocus) {
                     if(hasFocus) {
                        ImageView ruleIcon = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize_pic);
                        ImageLoader.loadGif(ruleIcon, ServerConfig.RULE_FALL_GIF);
                     } else {
                        ImageView ruleIcon = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize_pic);
                        ImageLoader.loadGif(ruleIcon, ServerConfig.RULE_ICON);
                     }

                  }
               }));
               ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1)).setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                  public final void onFocusChange(View v, boolean hasFocus) {
                     StringBuilder builder;
                     ImageView option;
                     String optionUrl;
                     if(hasFocus) {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(0)).intValue())).getImageFocus()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1_shouzhi);
                        ImageLoader.loadGif(option, ServerConfig.SDTC_FINGER_ICON);
                     } else {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(0)).intValue())).getImage()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz1_shouzhi)).setImageBitmap((Bitmap)null);
                     }

                  }
               }));
               ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz2)).setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                  public final void onFocusChange(View v, boolean hasFocus) {
                     StringBuilder builder;
                     ImageView option;
                     String optionUrl;
                     if(hasFocus) {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz2);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(1)).intValue())).getImageFocus()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz2_shouzhi);
                        ImageLoader.loadGif(option, ServerConfig.SDTC_FINGER_ICON);
                     } else {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz2);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(1)).intValue())).getImage()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz2_shouzhi)).setImageBitmap((Bitmap)null);
                     }

                  }
               }));
               ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz3)).setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                  public final void onFocusChange(View v, boolean hasFocus) {
                     StringBuilder builder;
                     ImageView option;
                     String optionUrl;
                     if(hasFocus) {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz3);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(2)).intValue())).getImageFocus()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz3_shouzhi);
                        ImageLoader.loadGif(option, ServerConfig.SDTC_FINGER_ICON);
                     } else {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz3);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(2)).intValue())).getImage()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz3_shouzhi)).setImageBitmap((Bitmap)null);
                     }

                  }
               }));
               ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz4)).setOnFocusChangeListener((OnFocusChangeListener)(new OnFocusChangeListener() {
                  public final void onFocusChange(View v, boolean hasFocus) {
                     StringBuilder builder;
                     ImageView option;
                     String optionUrl;
                     if(hasFocus) {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz4);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(3)).intValue())).getImageFocus()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz4_shouzhi);
                        ImageLoader.loadGif(option, ServerConfig.SDTC_FINGER_ICON);
                     } else {
                        option = (ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz4);
                        builder = new StringBuilder();
                        optionUrl = builder.append(SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix()).append(((GameImage)SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesList().get(((Number)SDTC5_6Activity.getOrder(SDTC5_6Activity.this).get(3)).intValue())).getImage()).toString();
                        ImageLoader.loadGif(option, optionUrl);
                        ((ImageView)SDTC5_6Activity.this.findViewCached(R.id.sdtc5_6_xz4_shouzhi)).setImageBitmap((Bitmap)null);
                     }

                  }
               }));
            }
         }

         @Override
         public void onError(Response<GameBean> response) {
            // Any request failure closes the activity after server error toast 2.
            ToastUtils.showServerError(2);
            SDTC5_6Activity.this.finish();
         }
      }));
   }

   /**
    * Clears all six slot frames, then loads the focus GIF into the one frame for the current step.
    * Any step outside 1 to 5 falls to default and highlights the sixth frame.
    */
   private final void clearCards() {
      ((ImageView)this.findViewCached(R.id.sdtc5_6_img311_k)).setImageBitmap((Bitmap)null);
      ((ImageView)this.findViewCached(R.id.sdtc5_6_img312_k)).setImageBitmap((Bitmap)null);
      ((ImageView)this.findViewCached(R.id.sdtc5_6_img313_k)).setImageBitmap((Bitmap)null);
      ((ImageView)this.findViewCached(R.id.sdtc5_6_img314_k)).setImageBitmap((Bitmap)null);
      ((ImageView)this.findViewCached(R.id.sdtc5_6_img315_k)).setImageBitmap((Bitmap)null);
      ((ImageView)this.findViewCached(R.id.sdtc5_6_img316_k)).setImageBitmap((Bitmap)null);
      // highlight the slot of the current step
      ImageView slot;
      switch(this.step) {
      case 1:
         slot = (ImageView)this.findViewCached(R.id.sdtc5_6_img311_k);
         ImageLoader.loadGif(slot, ServerConfig.SDTC_FOCUS_GIF);
         break;
      case 2:
         slot = (ImageView)this.findViewCached(R.id.sdtc5_6_img312_k);
         ImageLoader.loadGif(slot, ServerConfig.SDTC_FOCUS_GIF);
         break;
      case 3:
         slot = (ImageView)this.findViewCached(R.id.sdtc5_6_img313_k);
         ImageLoader.loadGif(slot, ServerConfig.SDTC_FOCUS_GIF);
         break;
      case 4:
         slot = (ImageView)this.findViewCached(R.id.sdtc5_6_img314_k);
         ImageLoader.loadGif(slot, ServerConfig.SDTC_FOCUS_GIF);
         break;
      case 5:
         slot = (ImageView)this.findViewCached(R.id.sdtc5_6_img315_k);
         ImageLoader.loadGif(slot, ServerConfig.SDTC_FOCUS_GIF);
         break;
      default:
         slot = (ImageView)this.findViewCached(R.id.sdtc5_6_img316_k);
         ImageLoader.loadGif(slot, ServerConfig.SDTC_FOCUS_GIF);
      }

   }

   /**
    * Reads the focused view from the window's decor view and acts on its id.
    */
   private final void handleSelection() {
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      View focusView = decorView.findFocus();
      // Choosing the rule icon shows the rules again and sets guideActive. The next press then
      // hides them and sets canSelect again, but the countdown keeps running because timerPending
      // is already false.
      if(focusView.getId() == R.id.guize_pic) {
         this.guideActive = true;
         ImageView ruleView = (ImageView)this.findViewCached(R.id.guize);
         String ruleUrl = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getImages();
         ImageLoader.loadGif(ruleView, ruleUrl);
         String homeVoice = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome();
         this.playBackgroundMusic(homeVoice);
      } else {
         // Each option view id maps to its position 0..3 in order; a focused view with any other
         // id does nothing here.
         int id = focusView.getId();
         if(id == R.id.sdtc5_6_xz1) {
            this.revealCard(0);
         } else if(id == R.id.sdtc5_6_xz2) {
            this.revealCard(1);
         } else if(id == R.id.sdtc5_6_xz3) {
            this.revealCard(2);
         } else if(id == R.id.sdtc5_6_xz4) {
            this.revealCard(3);
         }
      }

   }

   /**
    * index is the option position 0..3, and order.get(index) gives the imagesList entry that was
    * chosen.
    */
   private final void revealCard(int index) {
      // Counts every attempt, whether right or wrong.
      ++totalAnswer;
      ImageView card;
      switch(this.step) {
      case 1:
         card = (ImageView)this.findViewCached(R.id.sdtc5_6_img311);
         break;
      case 2:
         card = (ImageView)this.findViewCached(R.id.sdtc5_6_img312);
         break;
      case 3:
         card = (ImageView)this.findViewCached(R.id.sdtc5_6_img313);
         break;
      case 4:
         card = (ImageView)this.findViewCached(R.id.sdtc5_6_img314);
         break;
      case 5:
         card = (ImageView)this.findViewCached(R.id.sdtc5_6_img315);
         break;
      default:
         card = (ImageView)this.findViewCached(R.id.sdtc5_6_img316);
      }

      // The chosen image appears in the current slot at once. It stays there after a correct
      // answer and is cleared after one second after a wrong one.
      ImageLoader.loadGif(card, this.gameBean.getData().getHrefPrefix() + ((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getImage());
      // each step expects the option whose seq matches its own number
      if(this.step == 1 && (int)Double.parseDouble(((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getSeq().toString()) == 3) {
         this.advanceStep();
      } else if(this.step == 2 && (int)Double.parseDouble(((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getSeq().toString()) == 1) {
         this.advanceStep();
      } else if(this.step == 3 && (int)Double.parseDouble(((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getSeq().toString()) == 4) {
         this.advanceStep();
      } else if(this.step == 4 && (int)Double.parseDouble(((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getSeq().toString()) == 3) {
         this.advanceStep();
      } else if(this.step == 5 && (int)Double.parseDouble(((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getSeq().toString()) == 2) {
         this.advanceStep();
      } else if(this.step == 6 && (int)Double.parseDouble(((GameImage)this.gameBean.getData().getImagesList().get(((Number)this.order.get(index)).intValue())).getSeq().toString()) == 4) {
         this.advanceStep();
      } else {
         // Each step has its own error marker view next to its slot.
         ImageView errorView;
         switch(this.step) {
         case 1:
            errorView = (ImageView)this.findViewCached(R.id.sdzp5_6_xz1_error);
            break;
         case 2:
            errorView = (ImageView)this.findViewCached(R.id.sdzp5_6_xz2_error);
            break;
         case 3:
            errorView = (ImageView)this.findViewCached(R.id.sdzp5_6_xz3_error);
            break;
         case 4:
            errorView = (ImageView)this.findViewCached(R.id.sdzp5_6_xz4_error);
            break;
         case 5:
            errorView = (ImageView)this.findViewCached(R.id.sdzp5_6_xz5_error);
            break;
         default:
            errorView = (ImageView)this.findViewCached(R.id.sdzp5_6_xz6_error);
         }

         // The locals are passed crossed, so showWrongPair receives the error marker as img1,
         // which gets the error GIF, and the card as img2; both are cleared later.
         ImageView img2 = errorView;
         ImageView img1 = card;
         this.showWrongPair(img2, img1);
      }

   }

   /**
    * Penalises a miss, plays the error feedback and after one second clears both views and sets
    * canSelect again. step is unchanged, so the same slot is tried again.
    */
   private final void showWrongPair(final ImageView img1, final ImageView img2) {
      // The score starts at 100 and drops by 5 on each wrong answer until it reaches 60. Example:
      // eight wrong answers take it from 100 to 60, and further misses leave it at 60. The
      // remaining value is what submitGameResult receives on completion.
      if(this.score > 60) {
         this.score -= 5;
      }

      ImageLoader.loadGifAutoStart(img1, ServerConfig.SDSB_ERROR_FOCUS_GIF_URL);
      String errorVoice = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError();
      this.playBackgroundMusic(errorVoice);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            img1.setImageBitmap((Bitmap)null);
            img2.setImageBitmap((Bitmap)null);
            SDTC5_6Activity.setCanSelect(SDTC5_6Activity.this, true);
         }
      }), (long)1000);
   }

   /**
    * Plays the correct-answer voice and, after one second, either finishes the round or moves to
    * the next slot. canSelect stays false during that second.
    */
   private final void advanceStep() {
      String correctVoice = this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceCorrect();
      this.playBackgroundMusic(correctVoice);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            // step is incremented only inside this runnable, so the value compared here is the
            // step that was just completed; 6 means the last slot was filled.
            if(SDTC5_6Activity.getStep(SDTC5_6Activity.this) == 6) {
               CountDownTimer timer = SDTC5_6Activity.getCountDownTimer(SDTC5_6Activity.this);
               if(timer != null) {
                  timer.cancel();
               }

               SDTC5_6Activity.setFinished(SDTC5_6Activity.this, true);
               // submitGameResult receives the score left after penalties, between 100 and 60.
               SDTC5_6Activity.this.submitGameResult(SDTC5_6Activity.getScore(SDTC5_6Activity.this));
               String url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesFocus();
               // The completion image appears in the rules view. finished is already true, so the
               // next center press closes the activity.
               ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize), url);
               url = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getVoiceSuccess();
               SDTC5_6Activity.this.playBackgroundMusic(url);
            } else {
               SDTC5_6Activity.setCanSelect(SDTC5_6Activity.this, true);
               SDTC5_6Activity activity = SDTC5_6Activity.this;
               // Moving to the next step and then calling resetBoard moves the highlight to the
               // next slot frame.
               SDTC5_6Activity.setStep(activity, SDTC5_6Activity.getStep(activity) + 1);
               SDTC5_6Activity.resetBoard(SDTC5_6Activity.this);
            }

         }
      }), (long)1000);
   }

   /**
    * Shows 90 on the label, cancels any earlier timer so that only one counts, and starts a new
    * 90-second timer that ticks each second.
    */
   private final void startCountdown() {
      ((TextView)this.findViewCached(R.id.zbt5_6_time_tv)).setText("90");
      CountDownTimer timer = this.countDownTimer;
      if(timer != null) {
         timer.cancel();
      }

      this.countDownTimer = (CountDownTimer)(new CountDownTimer(90000L, 1000L) {
         public void onTick(long millisUntilFinished) {
            ((TextView)SDTC5_6Activity.this.findViewCached(R.id.zbt5_6_time_tv)).setText(String.valueOf(millisUntilFinished / (long)1000));
         }

         // Time-out sets replayPending so the next center press restarts the round. It reports 0
         // through uploadScore, not submitGameResult, then plays the fail voice and shows the
         // time-out image in the rules view.
         public void onFinish() {
            SDTC5_6Activity.setReplayPending(SDTC5_6Activity.this, true);
            SDTC5_6Activity.this.uploadScore(0);
            SDTC5_6Activity activity = SDTC5_6Activity.this;
            String failVoice = SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getVoiceFail();
            activity.playBackgroundMusic(failVoice);
            ImageLoader.loadGif((ImageView)SDTC5_6Activity.this.findViewCached(R.id.guize), SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getHrefPrefix() + SDTC5_6Activity.getGameBean(SDTC5_6Activity.this).getData().getImagesCurrent());
         }
      }).start();
   }
}
