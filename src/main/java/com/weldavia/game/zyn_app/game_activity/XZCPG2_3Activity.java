/*
 * Runs a timed catching game on a board of 18 image views, all showing the first image of a
 * GameBean fetched for the bundle's id. A layout area under them is handed to
 * DragUtils.enableHorizontalDrag. Pressing the start button begins a 30-second countdown and a
 * chain of slides. Each slide moves one randomly chosen image down for 3 seconds, then checks
 * whether the area's edges enclose that image, counting a catch and showing a marker if they do.
 * Pressing start again judges the round: round 1 passes on exactly one catch, round 2 wins on
 * exactly two, and any other count or the countdown ending fails. Shared fields such as started,
 * clickLock, tapCount, round and the overlay flags steer each click through onContentClicked, and
 * static accessors let the anonymous timer, handler and network callbacks reach that private
 * state.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DragUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public final class XZCPG2_3Activity extends BaseGameV2Activity {
   /**
    * Handler holding the pending end-of-slide check. Each startSlide replaces it, and its
    * callbacks are removed when the countdown ends, when a round is judged, and in onDestroy.
    */
   public Handler handler;
   /**
    * Index into ivList of the image sliding now. It starts at 0, so the activity's very first
    * slide never picks index 0, and no slide repeats the previous pick.
    */
   private int selectedIndex;
   private GameBean gameBean;
   /**
    * Round number. Round 1 needs exactly one catch and round 2 exactly two; resetRound shows one
    * picture for round 1 and two for later rounds.
    */
   private int round = 1;
   private ThreadLocalRandom random;
   /**
    * The 18 falling images, built in initViews; startSlide draws its random index from this list.
    */
   private ArrayList<ImageView> ivList;
   /**
    * The six catch markers pic1 to pic6, revealed in order as catches are counted and hidden again
    * by resetRound.
    */
   private ArrayList<ImageView> ivList1;
   /**
    * Countdown bounding a run; startCountdown replaces it, and judging, the win path and onDestroy
    * cancel it.
    */
   private CountDownTimer timer;
   /**
    * Slide animation most recently started, rebuilt by every startSlide with the chosen image's
    * distance.
    */
   public TranslateAnimation animation;
   /**
    * Set after a failure, either a timeout or a wrong count; the next tap on the overlay restarts
    * from round 1 through initViews.
    */
   private boolean retry;
   /**
    * True while the rule overlay counts as showing. The delayed home voice plays only while it
    * holds.
    */
   private boolean hintActive = true;
   /**
    * True until the overlay is first dismissed after a load or retry; that dismissal zeroes
    * totalAnswer and calls resetTimer once.
    */
   private boolean firstGuide = true;
   /**
    * Set after the round-2 win, so the next overlay tap closes the activity.
    */
   private boolean gameOver;
   /**
    * Whether a slide run is going. The start button starts a run when this is false and judges the
    * round when it is true.
    */
   private boolean started;
   /**
    * Click gate. onContentClicked ignores clicks while this is false and clears it on entry; each
    * branch that should allow a later click sets it back, some only after a delay.
    */
   private boolean clickLock = true;
   /**
    * Catches counted in the current round; resetRound sets it back to 0.
    */
   private int tapCount;
   /**
    * Fixed score submitted on the round-2 win and shown on the result overlay; failures upload 0
    * instead.
    */
   private int score = 100;
   /**
    * Shared listener attached to each slide animation in startSlide.
    */
   private Animation.AnimationListener animationListener = (Animation.AnimationListener)new AnimationCallbacks();
   /**
    * Map from view id to the view found for it, created on first use by findCachedView.
    */
   private HashMap viewCache;

   /**
    * Returns the current slide handler, which the countdown's onFinish uses to drop a pending
    * end-of-slide check.
    */
   public final Handler createContentView() {
      Handler current = this.handler;
      if(current == null) {
         e.b("handler");
      }

      return current;
   }

   // Slide distance of each falling image
   private final float dimenForImage(ImageView imgView) {
      // Each branch tests the view against one cached img view through e.a and returns that view's
      // own dimension resource, converted to pixels by Resources.getDimension. For example, img1
      // yields R.dimen.dp_300 and img11 yields R.dimen.dp_200. The 18 ids tested are exactly the
      // 18 views put into ivList.
      if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img1))) {
         return this.getResources().getDimension(R.dimen.dp_300);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img11))) {
         return this.getResources().getDimension(R.dimen.dp_200);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img2))) {
         return this.getResources().getDimension(R.dimen.dp_240);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img12))) {
         return this.getResources().getDimension(R.dimen.dp_160);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img3))) {
         return this.getResources().getDimension(R.dimen.dp_180);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img13))) {
         return this.getResources().getDimension(R.dimen.dp_280);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img4))) {
         return this.getResources().getDimension(R.dimen.dp_200);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img14))) {
         return this.getResources().getDimension(R.dimen.dp_130);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img5))) {
         return this.getResources().getDimension(R.dimen.dp_140);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img15))) {
         return this.getResources().getDimension(R.dimen.dp_230);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img6))) {
         return this.getResources().getDimension(R.dimen.dp_150);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img16))) {
         return this.getResources().getDimension(R.dimen.dp_260);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img7))) {
         return this.getResources().getDimension(R.dimen.dp_220);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img17))) {
         return this.getResources().getDimension(R.dimen.dp_280);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img8))) {
         return this.getResources().getDimension(R.dimen.dp_260);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img18))) {
         return this.getResources().getDimension(R.dimen.dp_180);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img9))) {
         return this.getResources().getDimension(R.dimen.dp_230);
      } else if(e.a(imgView, (ImageView)this.findCachedView(R.id.xzcpg2_3_img19))) {
         return this.getResources().getDimension(R.dimen.dp_160);
      } else {
         // A view outside the 18 listed gets 0, so a TranslateAnimation built from it would not
         // move the view.
         return 0.0F;
      }
   }

   /**
    * Static accessors through which the anonymous timer, handler and network callbacks read and
    * write this activity's private fields.
    */
   public static final CountDownTimer getTimer(XZCPG2_3Activity activity) {
      return activity.timer;
   }

   public static final void setTapCount(XZCPG2_3Activity activity, int count) {
      activity.tapCount = count;
   }

   public static final void setGameBean(XZCPG2_3Activity activity, GameBean bean) {
      activity.gameBean = bean;
   }

   public static final void setIvList(XZCPG2_3Activity activity, ArrayList list) {
      activity.ivList = list;
   }

   public static final void setStarted(XZCPG2_3Activity activity, boolean value) {
      activity.started = value;
   }

   /**
    * The getters for ivList, ivList1 and gameBean pass the field name to e.b when the field is
    * null, then return the field as it is.
    */
   public static final ArrayList getIvList(XZCPG2_3Activity activity) {
      ArrayList<ImageView> list = activity.ivList;
      if(list == null) {
         e.b("ivList");
      }

      return list;
   }

   public static final void setRound(XZCPG2_3Activity activity, int value) {
      activity.round = value;
   }

   public static final void setIvList1(XZCPG2_3Activity activity, ArrayList list) {
      activity.ivList1 = list;
   }

   public static final void setFailed(XZCPG2_3Activity activity, boolean value) {
      activity.retry = value;
   }

   public static final int getSelectedIndex(XZCPG2_3Activity activity) {
      return activity.selectedIndex;
   }

   public static final void setClickLock(XZCPG2_3Activity activity, boolean value) {
      activity.clickLock = value;
   }

   public static final GameBean getGameBean(XZCPG2_3Activity activity) {
      GameBean bean = activity.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      return bean;
   }

   public static final void setGameOver(XZCPG2_3Activity activity, boolean value) {
      activity.gameOver = value;
   }

   public static final int getTapCount(XZCPG2_3Activity activity) {
      return activity.tapCount;
   }

   public static final ArrayList getIvList1(XZCPG2_3Activity activity) {
      ArrayList<ImageView> list = activity.ivList1;
      if(list == null) {
         e.b("ivList1");
      }

      return list;
   }

   /**
    * Lets the end-of-slide Runnable start the next slide from inside its own callback.
    */
   public static final void startSlideFrom(XZCPG2_3Activity activity) {
      activity.startSlide();
   }

   public static final int getRound(XZCPG2_3Activity activity) {
      return activity.round;
   }

   /**
    * Lets the delayed round-1 success step and the load path reset the board for the current
    * round.
    */
   public static final void resetRoundFrom(XZCPG2_3Activity activity) {
      activity.resetRound();
   }

   public static final int getScore(XZCPG2_3Activity activity) {
      return activity.score;
   }

   public static final boolean isHintActive(XZCPG2_3Activity activity) {
      return activity.hintActive;
   }

   /**
    * Restarts the 30-second countdown that bounds a run. It shows "30" before the first tick, and
    * its onFinish fails the round.
    */
   private final void startCountdown() {
      ((TextView)this.findCachedView(R.id.bbpt4_5_time_tv)).setText((CharSequence)"30");
      // Cancels any earlier timer, so two countdowns never update the label or fire onFinish
      // together.
      CountDownTimer current = this.timer;
      if(current != null) {
         current.cancel();
      }

      this.timer = (CountDownTimer)null;
      // Runs for 30000 ms in total, with a tick every 1000 ms.
      this.timer = new CountDownTimer(30000L, 1000L) {
         @Override
         public void onFinish() {
            CountDownTimer running = XZCPG2_3Activity.getTimer(XZCPG2_3Activity.this);
            if(running != null) {
               running.cancel();
            }

            // Drops the queued end-of-slide check, so no further slide starts after time is up.
            XZCPG2_3Activity.this.createContentView().removeCallbacksAndMessages((Object)null);
            // A 1 ms alpha animation from 1 to 1 replaces the slide's fill-after translation, so
            // the sliding image is drawn back at its layout position.
            AlphaAnimation resetAnimation = new AlphaAnimation(1.0F, 1.0F);
            resetAnimation.setDuration(1L);
            ((ImageView)XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).get(XZCPG2_3Activity.getSelectedIndex(XZCPG2_3Activity.this))).startAnimation((Animation)resetAnimation);
            // Marks the run as stopped and failed, uploads 0, and reopens the click gate so the
            // overlay tap can restart the game.
            XZCPG2_3Activity.setStarted(XZCPG2_3Activity.this, false);
            XZCPG2_3Activity.this.uploadScore(0);
            XZCPG2_3Activity.setFailed(XZCPG2_3Activity.this, true);
            XZCPG2_3Activity.setClickLock(XZCPG2_3Activity.this, true);
            // Plays the failure voice, built from hrefPrefix plus the voiceFail path.
            XZCPG2_3Activity.this.playBackgroundMusic(XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix() + XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getVoiceFail());
            ImageView ruleView = (ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize);
            e.a(ruleView, "guize");
            // Shows the overlay with the failure picture; because retry is now set, tapping it
            // reinitializes the game from round 1.
            ruleView.setVisibility(0);
            ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize), ServerConfig.xzcpgBg7ImageUrl);
         }

         // Shows whole seconds left using integer division; for example, 12800 ms left displays
         // "12".
         @Override
         public void onTick(long millisUntilFinished) {
            ((TextView)XZCPG2_3Activity.this.findCachedView(R.id.bbpt4_5_time_tv)).setText((CharSequence)String.valueOf(millisUntilFinished / (long)1000));
         }
      }.start();
   }

   /**
    * Starts one slide and schedules its check. The check calls startSlide again, so slides chain
    * until the handler's callbacks are removed by the countdown end, by judging, or by onDestroy.
    */
   private final void startSlide() {
      // Holds the picked index in a Ref, so the delayed Runnable reads the same index the slide
      // started with.
      Ref.IntRef po1 = new Ref.IntRef();
      Object unusedRange = IntRange.Companion;
      ArrayList<ImageView> list = this.ivList;
      if(list == null) {
         e.b("ivList");
      }

      // Inclusive range over all ivList indices, for example 0..17 for the 18 images.
      int last = list.size() - 1;
      IntRange range = new IntRange(0, last);

      // pick an image other than the previous one
      while(true) {
         // Draws uniformly from the range and redraws while the result equals the previous pick.
         // The loop needs at least two images to end.
         po1.element = kotlin.ranges.RangesKt.random(range, kotlin.random.Random.Default);
         if(po1.element != this.selectedIndex) {
            break;
         }

         list = this.ivList;
         if(list == null) {
            e.b("ivList");
         }

         last = list.size() - 1;
         range = new IntRange(0, last);
      }

      // Stored so that the next slide avoids this image and the judge and timeout code can reset
      // it.
      this.selectedIndex = po1.element;
      list = this.ivList;
      if(list == null) {
         e.b("ivList");
      }

      ImageView target = list.get(po1.element);
      e.a(target, "ivList.get(po1)");
      // Distance in pixels for this image, taken from dimenForImage.
      float distance = this.dimenForImage(target);
      // All four type arguments are 0 (absolute), and only toYDelta is nonzero, so the image moves
      // straight down by its distance.
      this.animation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, distance);
      TranslateAnimation slideAnimation = this.animation;
      if(slideAnimation == null) {
         e.b("animation");
      }

      // Uses the same 3000 ms as the postDelayed below, so the check runs just as the slide lands.
      slideAnimation.setDuration(3000L);
      slideAnimation = this.animation;
      if(slideAnimation == null) {
         e.b("animation");
      }

      // Keeps the image drawn at the bottom after the slide until another animation on it replaces
      // this one.
      slideAnimation.setFillAfter(true);
      slideAnimation = this.animation;
      if(slideAnimation == null) {
         e.b("animation");
      }

      slideAnimation.setAnimationListener(this.animationListener);
      list = this.ivList;
      if(list == null) {
         e.b("ivList");
      }

      ImageView slideView = list.get(po1.element);
      slideAnimation = this.animation;
      if(slideAnimation == null) {
         e.b("animation");
      }

      slideView.startAnimation((Animation)slideAnimation);
      // Each slide gets a fresh Handler. Earlier handlers have either run their only callback,
      // when this call comes from it, or had it removed by judging or the timeout.
      this.handler = new Handler();
      Handler slideHandler = this.handler;
      if(slideHandler == null) {
         e.b("handler");
      }

      // After 3000 ms, judges this slide as a catch or a miss and then starts the next slide
      // either way.
      slideHandler.postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            RelativeLayout area = (RelativeLayout)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_rl);
            e.a(area, "xzcpg2_3_rl");
            // Catch test: the area's layout left and right edges must enclose the image's. View
            // animations do not change getLeft or getRight, so the image's unmoved layout column
            // is what is compared. For example, an area spanning 100..400 catches an image at
            // 150..250 but not one at 350..450.
            int left = area.getLeft();
            Object item = XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).get(po1.element);
            e.a(item, "ivList.get(po1)");
            if(left <= ((ImageView)item).getLeft()) {
               area = (RelativeLayout)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_rl);
               e.a(area, "xzcpg2_3_rl");
               int right = area.getRight();
               item = XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).get(po1.element);
               e.a(item, "ivList.get(po1)");
               if(right >= ((ImageView)item).getRight()) {
                  // Counts one catch for the current round.
                  XZCPG2_3Activity.setTapCount(XZCPG2_3Activity.this, XZCPG2_3Activity.getTapCount(XZCPG2_3Activity.this) + 1);
                  // Snaps the caught image back to its layout position, replacing the fill-after
                  // slide.
                  AlphaAnimation keepAnimation = new AlphaAnimation(1.0F, 1.0F);
                  keepAnimation.setDuration(1L);
                  ((ImageView)XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).get(po1.element)).startAnimation((Animation)keepAnimation);
                  // Shows markers 0 through tapCount-1 and skips any index of 6 or above. For
                  // example, tapCount 3 shows markers 0, 1 and 2, while tapCount 8 still shows
                  // only 0 to 5.
                  int lastMarker = XZCPG2_3Activity.getTapCount(XZCPG2_3Activity.this) - 1;
                  if(0 <= lastMarker) {
                     int i = 0;

                     while(true) {
                        // there are only six markers
                        if(i < 6) {
                           item = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(i);
                           e.a(item, "ivList1.get(i)");
                           ((ImageView)item).setVisibility(0);
                        }

                        // Ends the loop after the last needed index; the 0 <= lastMarker guard
                        // above skips the loop entirely when tapCount is 0.
                        if(i == lastMarker) {
                           break;
                        }

                        ++i;
                     }
                  }

                  // Chains the next slide right after a catch.
                  XZCPG2_3Activity.startSlideFrom(XZCPG2_3Activity.this);
                  return;
               }
            }

            // On a miss, fades the image out over 1000 ms after a 500 ms delay. Without
            // fill-after, it is drawn again at its layout position once the fade ends.
            AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
            fadeAnimation.setStartOffset(500L);
            fadeAnimation.setDuration(1000L);
            ((ImageView)XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).get(po1.element)).startAnimation((Animation)fadeAnimation);
            // Starts the next slide at once, while this fade still runs; the redraw loop
            // guarantees the new slide uses a different image.
            XZCPG2_3Activity.startSlideFrom(XZCPG2_3Activity.this);
         }
      }), 3000L);
   }

   /**
    * Returns the board to the start of the current round: start button, time label, hidden
    * markers, zero catches and the round pictures. It also clears started, so the next start press
    * begins a run.
    */
   private final void resetRound() {
      this.started = false;
      // Restores the start button picture that a started run replaced.
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgStartFocusImageUrl);
      TextView timeView = (TextView)this.findCachedView(R.id.bbpt4_5_time_tv);
      e.a(timeView, "bbpt4_5_time_tv");
      // Resets the label, since the countdown only updates it while running.
      timeView.setText((CharSequence)"30");
      ArrayList<ImageView> markers = this.ivList1;
      if(markers == null) {
         e.b("ivList1");
      }

      // Hides every marker with INVISIBLE (4), which keeps their space in the layout.
      int last = markers.size() - 1;
      if(0 <= last) {
         int i = 0;

         while(true) {
            markers = this.ivList1;
            if(markers == null) {
               e.b("ivList1");
            }

            ImageView marker = markers.get(i);
            e.a(marker, "ivList1.get(i)");
            marker.setVisibility(4);
            if(i == last) {
               break;
            }

            ++i;
         }
      }

      // Clears the catch count, so judging measures only this round's catches.
      this.tapCount = 0;
      ImageView picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
      e.a(picView, "xzcpg_2_3_pic1");
      // Hides both round pictures with GONE (8) before showing the ones for the current round.
      picView.setVisibility(8);
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic2);
      e.a(picView, "xzcpg_2_3_pic2");
      picView.setVisibility(8);
      // Round 1 shows only pic1; any other round shows both pic1 and pic2.
      if(this.round == 1) {
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
         e.a(picView, "xzcpg_2_3_pic1");
         picView.setVisibility(0);
      } else {
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
         e.a(picView, "xzcpg_2_3_pic1");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic2);
         e.a(picView, "xzcpg_2_3_pic2");
         picView.setVisibility(0);
      }
   }

   /**
    * Stops the countdown and any queued end-of-slide check before the activity goes away, so
    * neither runs afterwards.
    */
   @Override
   protected void onDestroy() {
      CountDownTimer current = this.timer;
      if(current != null) {
         current.cancel();
      }

      Handler slideHandler = this.handler;
      if(slideHandler != null) {
         slideHandler.removeCallbacksAndMessages((Object)null);
      }

      super.onDestroy();
   }

   @Override
   protected int getLayoutId() {
      return R.layout.act_xzcpg2_3;
   }

   /**
    * Loads the game data for the bundle's id and, on success, builds the view lists and the board.
    * The overlay tap after a failure calls this again to restart.
    */
   @Override
   protected void initViews() {
      this.random = ThreadLocalRandom.current();
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // Without a bundle, the request is sent with id 0.
      int id = bundle != null?bundle.getInt("id"):0;
      // Sends a GET request to seriesGameApiUrl with the id and parses the result into a GameBean
      // through ContextJsonConverter. Every path that does not build the board shows a message and
      // finishes the activity.
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            // A null response or null body shows server error 1 and finishes the activity.
            if((response != null?(GameBean)response.body():null) != null) {
               XZCPG2_3Activity activity = XZCPG2_3Activity.this;
               GameBean body;
               if(response != null) {
                  body = (GameBean)response.body();
               } else {
                  body = null;
               }

               e.a(body, "response?.body()");
               XZCPG2_3Activity.setGameBean(activity, body);
               // Only code 200 builds the game; any other code shows the bean's message and
               // finishes.
               if(XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getCode() == 200) {
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize), ServerConfig.xzcpgBg1ImageUrl);
                  activity = XZCPG2_3Activity.this;
                  // ivList1 gets the six markers pic1 to pic6 in order, matching the six-marker
                  // cap in the catch loop.
                  ImageView[] markerViews = new ImageView[]{(ImageView)activity.findCachedView(R.id.xzcpg2_3_pic1)};
                  e.a(markerViews[0], "xzcpg2_3_pic1");
                  XZCPG2_3Activity.setIvList1(activity, CollectionsKt.arrayListOf(markerViews));
                  XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_pic2));
                  XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_pic3));
                  XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_pic4));
                  XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_pic5));
                  XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_pic6));
                  activity = XZCPG2_3Activity.this;
                  // ivList holds the 18 falling images, with img9 at index 0. Because
                  // selectedIndex starts at 0, img9 can't be chosen by the very first slide. Each
                  // entry has its own distance in dimenForImage.
                  ImageView[] imageViews = new ImageView[]{(ImageView)activity.findCachedView(R.id.xzcpg2_3_img9)};
                  e.a(imageViews[0], "xzcpg2_3_img9");
                  XZCPG2_3Activity.setIvList(activity, CollectionsKt.arrayListOf(imageViews));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img8));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img7));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img6));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img1));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img2));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img3));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img4));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img5));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img19));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img18));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img17));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img16));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img11));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img12));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img13));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img14));
                  XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).add((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_img15));
                  // Every falling image shows the first entry of imagesList, joined to hrefPrefix.
                  int last = XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).size() - 1;
                  if(0 <= last) {
                     int i = 0;

                     while(true) {
                        ImageView itemView = (ImageView)XZCPG2_3Activity.getIvList(XZCPG2_3Activity.this).get(i);
                        String itemPrefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                        Object image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                        e.a(image, "gameBean.data.imagesList.get(0)");
                        ImageLoader.loadGif(itemView, itemPrefix + ((GameBean.GameData.GameImage)image).getImage());
                        if(i == last) {
                           break;
                        }

                        ++i;
                     }
                  }

                  // Resets the board for the current round, which is 1 on the first load and after
                  // a retry.
                  XZCPG2_3Activity.resetRoundFrom(XZCPG2_3Activity.this);
                  Object marker = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(0);
                  e.a(marker, "ivList1.get(0)");
                  ((ImageView)marker).setVisibility(4);
                  marker = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(1);
                  e.a(marker, "ivList1.get(1)");
                  ((ImageView)marker).setVisibility(4);
                  marker = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(2);
                  e.a(marker, "ivList1.get(2)");
                  ((ImageView)marker).setVisibility(4);
                  marker = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(3);
                  e.a(marker, "ivList1.get(3)");
                  ((ImageView)marker).setVisibility(4);
                  marker = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(4);
                  e.a(marker, "ivList1.get(4)");
                  ((ImageView)marker).setVisibility(4);
                  marker = XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(5);
                  e.a(marker, "ivList1.get(5)");
                  ((ImageView)marker).setVisibility(4);
                  // The markers show the same first image, so each catch reveals another copy of
                  // the falling picture.
                  ImageView markerView = (ImageView)XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(0);
                  String prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  Object image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(markerView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  markerView = (ImageView)XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(1);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(markerView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  markerView = (ImageView)XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(2);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(markerView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  markerView = (ImageView)XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(3);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(markerView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  markerView = (ImageView)XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(4);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(markerView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  markerView = (ImageView)XZCPG2_3Activity.getIvList1(XZCPG2_3Activity.this).get(5);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(markerView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  // Background layers, loaded from fixed ServerConfig URLs.
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.bj), ServerConfig.xzcpgBg2ImageUrl);
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.bj1), ServerConfig.xzcpgBg3ImageUrl);
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.bj2), ServerConfig.xzcpgBg4ImageUrl);
                  // pic1 takes the blurred variant of the first image.
                  ImageView picView = (ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg_2_3_pic1);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(picView, prefix + ((GameBean.GameData.GameImage)image).getImageBlur());
                  // pic2 takes the focus variant of the first image.
                  picView = (ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg_2_3_pic2);
                  prefix = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix();
                  image = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getImagesList().get(0);
                  e.a(image, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(picView, prefix + ((GameBean.GameData.GameImage)image).getImageFocus());
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgStartFocusImageUrl);
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_pic), ServerConfig.xzcpgBasketImageUrl);
                  // After the time icon, this activity is registered as the click listener of the
                  // start button, the rule picture and the overlay.
                  ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.bbpt4_5_time_iv), ServerConfig.kldjyTimeImageUrl);
                  ((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg_2_3_srart)).setOnClickListener((View.OnClickListener)XZCPG2_3Activity.this);
                  ((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize_pic)).setOnClickListener((View.OnClickListener)XZCPG2_3Activity.this);
                  ((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize)).setOnClickListener((View.OnClickListener)XZCPG2_3Activity.this);
                  // The area whose edges the catch test compares is handed to
                  // DragUtils.enableHorizontalDrag.
                  DragUtils.enableHorizontalDrag((RelativeLayout)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_rl), false, null);
                  XZCPG2_3Activity player = XZCPG2_3Activity.this;
                  // Plays the intro voice. After 1500 ms the home voice follows, but only if the
                  // overlay has not been dismissed by then.
                  String voiceUrl = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix() + XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getVoice();
                  player.playBackgroundMusic(voiceUrl);
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        if(!XZCPG2_3Activity.isHintActive(XZCPG2_3Activity.this)) {
                           return;
                        }

                        XZCPG2_3Activity hintPlayer = XZCPG2_3Activity.this;
                        String homeVoiceUrl = XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix() + XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getVoiceHome();
                        hintPlayer.playBackgroundMusic(homeVoiceUrl);
                     }
                  }), 1500L);
                  // Opens the click gate once loading finishes; a retry tap leaves the gate closed
                  // until this point.
                  XZCPG2_3Activity.setClickLock(XZCPG2_3Activity.this, true);
               } else {
                  // The server answered with a non-200 code, so its message is shown.
                  ToastUtils.showMessage(XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getMessage());
                  XZCPG2_3Activity.this.finish();
               }
            } else {
               ToastUtils.showServerError(1);
               XZCPG2_3Activity.this.finish();
            }

         }

         @Override
         public void onError(Response<GameBean> response) {
            // A failed request shows server error 2 and finishes the activity.
            ToastUtils.showServerError(2);
            XZCPG2_3Activity.this.finish();
         }
      }));
   }

   /**
    * Handles taps on the overlay, the rule picture and the start button; the gate admits one click
    * at a time.
    */
   @Override
   protected void onContentClicked(View view) {
      // Closing the gate on entry makes taps during delayed steps, such as the 1000 ms success
      // animation, do nothing.
      if(this.clickLock) {
         this.clickLock = false;
         // Overlay tap: after the win it finishes, after a failure it restarts, and while rules
         // are showing it dismisses them.
         if(e.a(view, (ImageView)this.findCachedView(R.id.guize))) {
            if(this.gameOver) {
               this.finish();
            } else if(this.retry) {
               this.retry = false;
               this.hintActive = true;
               this.firstGuide = true;
               this.round = 1;
               this.initViews();
            } else if(this.hintActive) {
               // Only the first dismissal after a load or retry zeroes totalAnswer and calls
               // resetTimer.
               if(this.firstGuide) {
                  this.totalAnswer = 0;
                  this.resetTimer();
                  this.firstGuide = false;
               }

               this.clickLock = true;
               this.hintActive = false;
               ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
               e.a(ruleView, "guize");
               ruleView.setVisibility(8);
               // Stops the rule voice as the overlay hides.
               this.mediaPlayer.stop();
            }
         } else if(e.a(view, (ImageView)this.findCachedView(R.id.guize_pic))) {
            this.hintActive = true;
            this.clickLock = true;
            ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
            e.a(ruleView, "guize");
            ruleView.setVisibility(0);
            ImageLoader.loadGif((ImageView)this.findCachedView(R.id.guize), ServerConfig.xzcpgBg1ImageUrl);
            this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getVoiceHome());
         } else if(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg_2_3_srart))) {
            if(this.started) {
               // Counts one answer each time a round is judged.
               ++this.totalAnswer;
               CountDownTimer current = this.timer;
               if(current != null) {
                  current.cancel();
               }

               Handler slideHandler = this.handler;
               if(slideHandler == null) {
                  e.b("handler");
               }

               // Stops the slide chain and snaps the current image back before judging.
               slideHandler.removeCallbacksAndMessages((Object)null);
               AlphaAnimation resetAnimation = new AlphaAnimation(1.0F, 1.0F);
               resetAnimation.setDuration(1L);
               ArrayList<ImageView> list = this.ivList;
               if(list == null) {
                  e.b("ivList");
               }

               list.get(this.selectedIndex).startAnimation((Animation)resetAnimation);
               // Round 1 passes only with exactly one catch; for example, tapCount 0 or 2 falls
               // through to the failure branch.
               if(this.round == 1 && this.tapCount == 1) {
                  List<String> voiceCorrectList = getGameBean(this).getData().getVoiceCorrectList();
                  e.a(voiceCorrectList, "gameBean.data.voiceCorrectList");
                  // Shuffles the returned correct-voice list, then plays its first entry, read
                  // through a second getter call.
                  Collections.shuffle(voiceCorrectList);
                  this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + (String)getGameBean(this).getData().getVoiceCorrectList().get(0));
                  // Shows the success animation. After 1000 ms it clears it, moves to round 2,
                  // resets the board through resetRound, which also clears started, and reopens
                  // the gate.
                  ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.xzcpg2_3_succ), ServerConfig.lhptSuccessFocusGifUrl);
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        ((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                        XZCPG2_3Activity.setRound(XZCPG2_3Activity.this, XZCPG2_3Activity.getRound(XZCPG2_3Activity.this) + 1);
                        XZCPG2_3Activity.resetRoundFrom(XZCPG2_3Activity.this);
                        XZCPG2_3Activity.setClickLock(XZCPG2_3Activity.this, true);
                     }
                  }), 1000L);
               } else {
                  // Round 2 wins only with exactly two catches.
                  if(this.round == 2 && this.tapCount == 2) {
                     CountDownTimer roundTimer = this.timer;
                     if(roundTimer != null) {
                        roundTimer.cancel();
                     }

                     // Plays the single voiceCorrect here; round 1 draws from the shuffled list
                     // instead.
                     this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getVoiceCorrect());
                     ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.xzcpg2_3_succ), ServerConfig.lhptSuccessFocusGifUrl);
                     (new Handler()).postDelayed((Runnable)(new Runnable() {
                        @Override
                        public final void run() {
                           ((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.xzcpg2_3_succ)).setImageBitmap(null);
                           // Cancels the countdown again before showing the result, as the judge
                           // step above already did.
                           CountDownTimer running = XZCPG2_3Activity.getTimer(XZCPG2_3Activity.this);
                           if(running != null) {
                              running.cancel();
                           }

                           // With gameOver set, the next overlay tap finishes the activity.
                           XZCPG2_3Activity.setGameOver(XZCPG2_3Activity.this, true);
                           // Submits the fixed score, which is also shown on the result overlay
                           // below.
                           XZCPG2_3Activity.this.submitGameResult(XZCPG2_3Activity.getScore(XZCPG2_3Activity.this));
                           ImageView ruleView = (ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize);
                           e.a(ruleView, "guize");
                           ruleView.setVisibility(0);
                           XZCPG2_3Activity.setClickLock(XZCPG2_3Activity.this, true);
                           ImageLoader.loadGif((ImageView)XZCPG2_3Activity.this.findCachedView(R.id.guize), ServerConfig.xzcpgBg6ImageUrl);
                           TextView scoreView = (TextView)XZCPG2_3Activity.this.findCachedView(R.id.fenshu);
                           e.a(scoreView, "fenshu");
                           // Writes the score after a fixed label, for example the label followed
                           // by 100.
                           scoreView.setText((CharSequence)("本次得分∶" + String.valueOf(XZCPG2_3Activity.getScore(XZCPG2_3Activity.this))));
                           XZCPG2_3Activity.this.playBackgroundMusic(XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getHrefPrefix() + XZCPG2_3Activity.getGameBean(XZCPG2_3Activity.this).getData().getVoiceSuccess());
                        }
                     }), 1000L);
                  } else {
                     // Any other combination fails: stops the run, marks retry, uploads 0 and
                     // shows the failure overlay, whose tap restarts from round 1.
                     this.started = false;
                     this.retry = true;
                     this.uploadScore(0);
                     this.clickLock = true;
                     this.playBackgroundMusic(getGameBean(this).getData().getHrefPrefix() + getGameBean(this).getData().getVoiceFail());
                     ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
                     e.a(ruleView, "guize");
                     ruleView.setVisibility(0);
                     ImageLoader.loadGif((ImageView)this.findCachedView(R.id.guize), ServerConfig.xzcpgBg7ImageUrl);
                  }
               }
            } else {
               // Swaps the start button picture, starts the countdown and then the first slide,
               // and sets started so the next press judges.
               ImageLoader.loadGif((ImageView)this.findCachedView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgOverFocusImageUrl);
               this.startCountdown();
               this.started = true;
               this.startSlide();
               this.clickLock = true;
            }
         }

      }
   }

   /**
    * Looks up a view by id once and caches it. A null result is stored as well, but because get
    * then returns null, the lookup repeats on the next call.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View found = cached;
      if(cached == null) {
         found = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), found);
      }

      return found;
   }
}
