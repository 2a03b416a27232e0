/*
 * Runs a timed catch game on a screen driven by a D-pad remote, with three levels. loadGameData
 * fetches the game's images and sounds from the server and builds two view lists: eighteen falling
 * item views and six slot views. It then shows a rules screen. Pressing confirm on the start
 * button begins a 30-second countdown and a chain of rounds, each dropping one random item. The
 * left and right keys move a container by whole steps, and a drop counts as a hit only when the
 * item's list index matches the current step. The next confirm press sends the hit count to
 * checkAnswer, which either raises the level, finishes the game with full score, or fails it and
 * allows a restart.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;
import a.c.a.e;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import com.weldavia.game.zyn_app.BaseGameActivity;
import com.weldavia.game.zyn_app.R;
import com.weldavia.game.zyn_app.constant.ServerConfig;
import com.weldavia.game.zyn_app.model.GameBean;
import com.weldavia.game.zyn_app.utile.ContextJsonConverter;
import com.weldavia.game.zyn_app.utile.DisplayUtils;
import com.weldavia.game.zyn_app.utile.ImageLoader;
import com.weldavia.game.zyn_app.utile.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Game state moves through these flags: guideActive while the rules image is up, playing while the
 * countdown and rounds run, then canRestart after a failure or canExit after the final win.
 * onKeyDown checks them in that order, so one confirm key drives every stage.
 */
public final class XZCPG5_6Activity extends BaseGameActivity {

   /**
    * Maps a view id to the View found for it; created on first use by findCachedView.
    */
   private HashMap viewCache;
   /**
    * The drop animation of the current round, rebuilt by every startRound call.
    */
   public TranslateAnimation animation;
   /**
    * Created again by each startRound; only the latest instance holds the pending hit check, which
    * is what checkAnswer, the timer's finish and onDestroy clear.
    */
   public Handler handler;
   /**
    * Server response set in loadGameData; every image and sound URL is its data's hrefPrefix
    * followed by one of its relative paths.
    */
   private GameBean gameBean;
   /**
    * Eighteen item views in a fixed, non-numeric order (img9, img8, img7, img6, img1 to img5,
    * img19 down to img16, img11 to img15), so index 4 is img1 and index 13 is img11. The hit test
    * in startRound depends on this order.
    */
   private ArrayList<ImageView> ivList;
   /**
    * The six slot views xzcpg2_3_pic1 to pic6 that fill up, one per hit, in hit order.
    */
   private ArrayList<ImageView> secondIvList;
   /**
    * True from a start press until a level ends, the game is failed or the timer runs out; arrow
    * keys only move the container while it is set.
    */
   private boolean playing;
   /**
    * Index of the last dropped item. It starts at 0, so the first drop after the activity opens
    * never picks index 0.
    */
   private int selectedIndex;
   /**
    * Current level, 1 to 3. Levels 1, 2 and 3 need exactly 2, 5 and 6 hits.
    */
   private int level = 1;
   /**
    * Hits in the current level. resetViews sets it back to 0.
    */
   private int hitCount;
   /**
    * Layout params of the movable container, fetched once and then changed in place on every
    * shift.
    */
   private ConstraintLayout.LayoutParams layoutParams;
   /**
    * Set only after the final level is won; the next confirm press then closes the activity.
    */
   private boolean canExit;
   /**
    * Horizontal position of the container in steps. shiftOffset keeps it between -5 and 4, and 0
    * means no margin.
    */
   private int offset;
   /**
    * Set on failure or time-out; the next confirm press reloads the game from level 1.
    */
   private boolean canRestart;
   /**
    * The running 30-second countdown, or null before the first start.
    */
   private CountDownTimer countDownTimer;
   private ThreadLocalRandom random;
   /**
    * True while the rules image is shown. It blocks play until a confirm press clears it and gates
    * the delayed home voice.
    */
   private boolean guideActive = true;
   /**
    * Marks the first dismissal of the guide since the last load, when totalAnswer and the base
    * timer are reset.
    */
   private boolean firstRun = true;
   /**
    * One-shot gate for confirm presses. onKeyDown clears it before checkAnswer, and only the paths
    * listed in checkAnswer set it again.
    */
   private boolean answerReady = true;
   /**
    * Score passed to submitGameResult when level 3 is won.
    */
   private int fullScore = 100;
   /**
    * Attached to every drop animation in startRound.
    */
   private Animation.AnimationListener animationListener = (Animation.AnimationListener)new NoOpAnimationListener();

   // vertical drop distance (dp) of each item view
   private final float getDistanceFor(ImageView view) {
      // Tests the view against each of the eighteen item views in turn, and returns the first
      // distance whose test holds. For example, img1 gives 380 and img14 gives 210. If no test
      // holds, it returns 0.0F, and the item does not move.
      return e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img1))?380.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img11))?280.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img2))?320.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img12))?240.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img3))?260.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img13))?360.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img4))?280.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img14))?210.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img5))?220.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img15))?310.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img6))?230.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img16))?340.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img7))?300.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img17))?360.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img8))?340.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img18))?260.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img9))?310.0F:(e.a(view, (ImageView)this.findCachedView(R.id.xzcpg2_3_img19))?240.0F:0.0F)))))))))))))))));
   }

   /**
    * Direction 1 (left key) lowers the offset by one, down to -5. Any other value (right key)
    * raises it by one, up to 4. At a limit the method returns before touching the layout, so
    * holding a key past the edge does nothing.
    */
   private final void shiftOffset(int direction) {
      int newOffset;
      if(direction != 1) {
         newOffset = this.offset;
         if(newOffset >= 4) {
            return;
         }

         this.offset = newOffset + 1;
      } else {
         if(this.offset <= -5) {
            return;
         }

         newOffset = this.offset;
         this.offset = newOffset + 1 * -1;
      }

      // Fetched lazily on the first shift, then reused; the same object is changed and passed back
      // to setLayoutParams so the new margins take effect.
      if(this.layoutParams == null) {
         this.layoutParams = (ConstraintLayout.LayoutParams)((RelativeLayout)this.findCachedView(R.id.xzcpg2_3_rl)).getLayoutParams();
      }

      // Only one margin is non-zero at a time. For example, offset 2 gives leftMargin = toPx(160)
      // and rightMargin 0, and offset -1 gives rightMargin = toPx(80) and leftMargin 0.
      if(this.offset == 0) {
         ConstraintLayout.LayoutParams currentParams;
         currentParams = this.layoutParams;
         if(currentParams != null) {
            currentParams.leftMargin = 0;
         }

         currentParams = this.layoutParams;
         if(currentParams != null) {
            currentParams.rightMargin = 0;
         }
      } else if(this.offset < 0) {
         ConstraintLayout.LayoutParams currentParams;
         currentParams = this.layoutParams;
         if(currentParams != null) {
            currentParams.leftMargin = 0;
         }

         currentParams = this.layoutParams;
         if(currentParams != null) {
            currentParams.rightMargin = DisplayUtils.toPx(Math.abs(this.offset) * 80);
         }
      } else {
         ConstraintLayout.LayoutParams currentParams;
         currentParams = this.layoutParams;
         if(currentParams != null) {
            currentParams.leftMargin = DisplayUtils.toPx(Math.abs(this.offset) * 80);
         }

         currentParams = this.layoutParams;
         if(currentParams != null) {
            currentParams.rightMargin = 0;
         }
      }

      // Setting the params again is needed for the changed margins to be applied to the view.
      this.findCachedView(R.id.xzcpg2_3_rl).setLayoutParams((ViewGroup.LayoutParams)this.layoutParams);
   }

   /**
    * Starts a fresh 30-second countdown shown in bbpt4_5_time_tv. When it runs out it ends the
    * game the same way as a wrong answer.
    */
   private final void startCountdown() {
      ((TextView)this.findCachedView(R.id.bbpt4_5_time_tv)).setText((CharSequence)"30");
      CountDownTimer timer;
      // Cancelling the old timer stops a second countdown from also ticking and later calling
      // onFinish.
      if(this.countDownTimer != null) {
         timer = this.countDownTimer;
         if(timer != null) {
            timer.cancel();
         }
      }

      this.countDownTimer = (CountDownTimer)null;
      // 30 000 ms total with a 1 000 ms tick interval.
      this.countDownTimer = (new CountDownTimer(30000L, 1000L) {
         @Override
         public void onTick(long millisUntilFinished) {
            TextView tv = (TextView)findCachedView(R.id.bbpt4_5_time_tv);
            // Integer division floors the remaining time, so 29 999 ms is shown as 29.
            tv.setText((CharSequence)String.valueOf(millisUntilFinished / 1000L));
         }

         @Override
         public void onFinish() {
            // The game ends on time-out without a confirm press. Cancelling the stored timer first
            // mirrors the other end paths.
            CountDownTimer runningTimer = getCountDownTimer(XZCPG5_6Activity.this);
            if(runningTimer != null) {
                runningTimer.cancel();
            }

            // Removing the round handler's callbacks drops the pending hit check, which would
            // otherwise start another round after time is up.
            XZCPG5_6Activity.this.getHandler().removeCallbacksAndMessages((Object)null);
            // A 1 ms 1-to-1 alpha animation replaces the fill-after drop on the selected item, so
            // the item jumps back to its starting place.
            AlphaAnimation resetAnimation = new AlphaAnimation(1.0F, 1.0F);
            resetAnimation.setDuration(1L);
            ImageView selectedView = (ImageView)XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).get(XZCPG5_6Activity.getSelectedIndex(XZCPG5_6Activity.this));
            selectedView.startAnimation((Animation)resetAnimation);
            // After these steps, confirm goes to the restart branch of onKeyDown, because
            // canRestart wins over the other checks.
            setPlaying(XZCPG5_6Activity.this, false);
            XZCPG5_6Activity.this.uploadScore(0);
            setCanRestart(XZCPG5_6Activity.this, true);
            StringBuilder voiceUrl = new StringBuilder();
            GameBean bean = getGameBean(XZCPG5_6Activity.this);
            GameBean.GameData data = bean.getData();
            e.a(data, "gameBean.data");
            voiceUrl = voiceUrl.append(data.getHrefPrefix());
            bean = getGameBean(XZCPG5_6Activity.this);
            data = bean.getData();
            e.a(data, "gameBean.data");
            // Plays the fail sound, then shows the imagesCurrent picture in the rules view as the
            // result screen.
            XZCPG5_6Activity.this.playBackgroundMusic(voiceUrl.append(data.getVoiceFail()).toString());
            ImageView ruleView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.guize);
            StringBuilder imageUrl = new StringBuilder();
            GameBean imageBean = getGameBean(XZCPG5_6Activity.this);
            GameBean.GameData imageData = imageBean.getData();
            e.a(imageData, "gameBean.data");
            imageUrl = imageUrl.append(imageData.getHrefPrefix());
            imageBean = getGameBean(XZCPG5_6Activity.this);
            imageData = imageBean.getData();
            e.a(imageData, "gameBean.data");
            ImageLoader.loadGif(ruleView, imageUrl.append(imageData.getImagesCurrent()).toString());
         }
      });
      timer = this.countDownTimer;
      if(timer != null) {
         timer.start();
      }
   }

   /**
    * Starts one drop. It picks an item, moves it down by getDistanceFor(item) over 3 s, and after
    * the same 3 s checks for a hit and starts the next round. Rounds keep chaining until
    * checkAnswer or the timer's finish removes the handler's callbacks. Requires ivList to hold at
    * least two views, otherwise the retry loop below cannot exit.
    */
   private final void startRound() {
      // Held in a Ref.IntRef so the delayed Runnable below can read the index chosen in this call.
      final Ref.IntRef po1 = new Ref.IntRef();
      ArrayList<ImageView> views = this.ivList;
      int lastIndex = views.size() - 1;
      IntRange range = new IntRange(0, lastIndex);

      // pick a random item, never the same one twice in a row
      while(true) {
         // Draws uniformly from 0 to lastIndex, both ends included; with 18 items, 0 to 17.
         po1.element = kotlin.ranges.RangesKt.random(range, kotlin.random.Random.Default);
         if(po1.element != this.selectedIndex) {
            break;
         }

         views = this.ivList;
         lastIndex = views.size() - 1;
         range = new IntRange(0, lastIndex);
      }

      // Stored so the next round can avoid it, and so the time-out and checkAnswer can reset the
      // dropped item.
      this.selectedIndex = po1.element;
      ImageView selectedView = (ImageView)this.ivList.get(po1.element);
      e.a(selectedView, "ivList.get(po1)");
      // The dp distance becomes pixels here; with 0 dp the item stays in place but still counts as
      // a round.
      float npx = DisplayUtils.toPxFloat(this.getDistanceFor(selectedView));
      // Type 0 means absolute deltas. Only the end Y is non-zero, so the item slides straight down
      // by npx pixels.
      this.animation = new TranslateAnimation(0, 0.0F, 0, 0.0F, 0, 0.0F, 0, npx);
      TranslateAnimation translate = this.animation;
      translate.setDuration(3000L);
      translate = this.animation;
      // Fill-after keeps the item at the bottom after the 3 s, until a later animation on the same
      // view replaces it.
      translate.setFillAfter(true);
      translate = this.animation;
      translate.setAnimationListener(this.animationListener);
      ImageView targetView = (ImageView)this.ivList.get(po1.element);
      TranslateAnimation dropAnimation = this.animation;
      targetView.startAnimation((Animation)dropAnimation);
      // The field is overwritten each round. The previous handler's only callback is the one now
      // running, so no pending work is lost.
      this.handler = new Handler();
      // The 3 000 ms delay equals the drop duration, so the hit check runs just as the item
      // reaches the bottom.
      this.handler.postDelayed((Runnable)(new Runnable() {
         @Override
         public final void run() {
            AlphaAnimation alpha;
            ImageView target;
            // the item only counts when it lines up with the current offset
            if(po1.element != XZCPG5_6Activity.getOffset(XZCPG5_6Activity.this) + 4 && po1.element != XZCPG5_6Activity.getOffset(XZCPG5_6Activity.this) + 13) {
               // A miss fades the item out from 0.5 s to 1.5 s. With no fill-after it shows again
               // at its start after the fade, before the next round could pick it.
               alpha = new AlphaAnimation(1.0F, 0.0F);
               alpha.setStartOffset(500L);
               alpha.setDuration(1000L);
               target = (ImageView)XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).get(po1.element);
               target.startAnimation((Animation)alpha);
            } else {
               // A hit raises the count and shows it. For example, at offset 0 only index 4 (img1)
               // or index 13 (img11) counts, and at offset 2 only indices 6 and 15.
               XZCPG5_6Activity.setHitCount(XZCPG5_6Activity.this, XZCPG5_6Activity.getHitCount(XZCPG5_6Activity.this) + 1);
               TextView numView = (TextView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_num);
               e.a(numView, "xzcpg2_3_num");
               numView.setText((CharSequence)String.valueOf(XZCPG5_6Activity.getHitCount(XZCPG5_6Activity.this)));
               // Like the time-out reset, this replaces the fill-after drop, so the caught item is
               // shown back at its start at once.
               alpha = new AlphaAnimation(1.0F, 1.0F);
               alpha.setDuration(1L);
               target = (ImageView)XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).get(po1.element);
               target.startAnimation((Animation)alpha);

               // Each hit reloads every filled slot from the first one. With hitCount 3 it loads
               // slots 0, 1 and 2, and the cap keeps indices within the six slots.
               int lastHit = XZCPG5_6Activity.getHitCount(XZCPG5_6Activity.this) - 1;
               // there are only six slots to fill
               for(int index = 0; index <= lastHit && index < 6; ++index) {
                  ImageView slotView = (ImageView)XZCPG5_6Activity.getSecondIvList(XZCPG5_6Activity.this).get(index);
                  GameBean.GameData prefixData = getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  String hrefPrefix = prefixData.getHrefPrefix();
                  GameBean.GameData imageData = getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(imageData, "gameBean.data");
                  Object firstImage = imageData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(slotView, hrefPrefix + ((GameBean.GameData.GameImage)firstImage).getImage());
               }
            }

            // The next round starts whether this one hit or missed. The chain only stops when
            // callbacks are removed from the handler.
            XZCPG5_6Activity.triggerStartRound(XZCPG5_6Activity.this);
         }
      }), 3000L);
   }

   /**
    * Fetches the game for the id in the launching intent, and on success sets up every view, sound
    * and focus listener. Any failure closes the activity. It runs from onCreate and again on
    * restart.
    */
   private final void loadGameData() {
      // With no bundle the request is sent with id 0.
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      int gameId;
      if(bundle != null) {
         gameId = bundle.getInt("id");
      } else {
         gameId = 0;
      }

      // Tagged with this activity; the id goes as a query parameter.
      GetRequest request = OkGo.get(ServerConfig.seriesGameApiUrl).tag(this).params("id", gameId, new boolean[0]);
      request.execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            GameBean firstBody;
            // A null response or body falls to the else branch, which shows server error 1 and
            // closes the screen.
            if(response != null) {
               firstBody = (GameBean)response.body();
            } else {
               firstBody = null;
            }

            if(firstBody != null) {
               XZCPG5_6Activity activity = XZCPG5_6Activity.this;
               GameBean body;
               if(response != null) {
                  body = (GameBean)response.body();
               } else {
                  body = null;
               }

               e.a(body, "response?.body()");
               XZCPG5_6Activity.setGameBean(activity, body);
               GameBean loadedBean = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this);
               // Only code 200 counts as success. Other codes show the server's message and close
               // the screen.
               if(loadedBean.getCode() == 200) {
                  ImageView ruleView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.guize);
                  GameBean.GameData prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  String hrefPrefix = prefixData.getHrefPrefix();
                  GameBean.GameData suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  String rulesImage = suffixData.getImages();
                  hrefPrefix = hrefPrefix + rulesImage;
                  // The rules picture (hrefPrefix plus images) is the first thing shown, matching
                  // guideActive being true.
                  ImageLoader.loadGif(ruleView, hrefPrefix);
                  activity = XZCPG5_6Activity.this;
                  ImageView[] slotViews = new ImageView[1];
                  ImageView firstSlot = (ImageView)activity.findCachedView(R.id.xzcpg2_3_pic1);
                  e.a(firstSlot, "xzcpg2_3_pic1");
                  slotViews[0] = firstSlot;
                  // Builds the six slot views. Each load makes a new list, so restarting does not
                  // add to the old one.
                  XZCPG5_6Activity.setSecondIvList(activity, CollectionsKt.arrayListOf(slotViews));
                  XZCPG5_6Activity.getSecondIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_pic2));
                  XZCPG5_6Activity.getSecondIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_pic3));
                  XZCPG5_6Activity.getSecondIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_pic4));
                  XZCPG5_6Activity.getSecondIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_pic5));
                  XZCPG5_6Activity.getSecondIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_pic6));
                  activity = XZCPG5_6Activity.this;
                  ImageView[] itemViews = new ImageView[1];
                  ImageView firstItem = (ImageView)activity.findCachedView(R.id.xzcpg2_3_img9);
                  e.a(firstItem, "xzcpg2_3_img9");
                  itemViews[0] = firstItem;
                  // Builds the item list in the order the hit test relies on; changing this order
                  // changes which items count as hits.
                  XZCPG5_6Activity.setIvList(activity, CollectionsKt.arrayListOf(itemViews));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img8));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img7));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img6));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img1));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img2));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img3));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img4));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img5));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img19));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img18));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img17));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img16));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img11));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img12));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img13));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img14));
                  XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).add((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_img15));

                  GameBean.GameData.GameImage firstImage;
                  int lastIndex = XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).size() - 1;
                  // Every item shows the first entry of imagesList. The list must not be empty, or
                  // get(0) fails here.
                  for(int index = 0; index <= lastIndex; ++index) {
                     ImageView itemView = (ImageView)XZCPG5_6Activity.getIvList(XZCPG5_6Activity.this).get(index);
                     prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                     e.a(prefixData, "gameBean.data");
                     String itemPrefix = prefixData.getHrefPrefix();
                     suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                     e.a(suffixData, "gameBean.data");
                     firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                     e.a(firstImage, "gameBean.data.imagesList.get(0)");
                     ImageLoader.loadGif(itemView, itemPrefix + firstImage.getImage());
                  }

                  // Must come after both lists exist, because resetViews walks the slot list. It
                  // also sets which target pictures show for the current level.
                  XZCPG5_6Activity.triggerResetViews(XZCPG5_6Activity.this);
                  ImageView targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.bj);
                  StringBuilder urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  // The target pictures use two image variants: pic1, pic3 and pic6 get imageBlur,
                  // and pic2, pic4 and pic5 get imageFocus.
                  ImageLoader.loadGif(targetView, urlBuilder.append(suffixData.getBgImages()).toString());
                  targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_pic1);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(targetView, urlBuilder.append(firstImage.getImageBlur()).toString());
                  targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_pic2);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(targetView, urlBuilder.append(firstImage.getImageFocus()).toString());
                  targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_pic4);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(targetView, urlBuilder.append(firstImage.getImageFocus()).toString());
                  targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_pic3);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(targetView, urlBuilder.append(firstImage.getImageBlur()).toString());
                  targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_pic5);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(targetView, urlBuilder.append(firstImage.getImageFocus()).toString());
                  targetView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_pic6);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  firstImage = (GameBean.GameData.GameImage)suffixData.getImagesList().get(0);
                  e.a(firstImage, "gameBean.data.imagesList.get(0)");
                  ImageLoader.loadGif(targetView, urlBuilder.append(firstImage.getImageBlur()).toString());
                  // These three URLs come straight from ServerConfig, without hrefPrefix.
                  ImageLoader.loadGif((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgStartFocusImageUrl);
                  ImageLoader.loadGif((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_pic), ServerConfig.xzcpgBasketImageUrl);
                  ImageLoader.loadGif((ImageView)XZCPG5_6Activity.this.findCachedView(R.id.bbpt4_5_time_iv), ServerConfig.kldjyTimeImageUrl);
                  ImageView logoView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.age);
                  urlBuilder = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  urlBuilder = urlBuilder.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  ImageLoader.loadGif(logoView, urlBuilder.append(suffixData.getLogo()).toString());
                  activity = XZCPG5_6Activity.this;
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  String voiceUrl = prefixData.getHrefPrefix();
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  String voice = suffixData.getVoice();
                  voiceUrl = voiceUrl + voice;
                  // Plays the opening sound; the home voice follows 1.5 s later.
                  activity.playBackgroundMusic(voiceUrl);
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     @Override
                     public final void run() {
                        // If the player dismissed the guide within 1.5 s, the home voice is
                        // skipped.
                        if(!XZCPG5_6Activity.isGuideActive(XZCPG5_6Activity.this)) {
                           return;
                        }

                        XZCPG5_6Activity homeActivity = XZCPG5_6Activity.this;
                        GameBean.GameData homePrefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                        e.a(homePrefixData, "gameBean.data");
                        String homeVoiceUrl = homePrefixData.getHrefPrefix();
                        GameBean.GameData homeData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                        e.a(homeData, "gameBean.data");
                        homeVoiceUrl = homeVoiceUrl + homeData.getVoiceHome();
                        homeActivity.playBackgroundMusic(homeVoiceUrl);
                     }
                  }), 1500L);
                  // The rules button shows its focus image only while focused and is cleared when
                  // focus leaves.
                  ImageView rulePic = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.guize_pic);
                  e.a(rulePic, "guize_pic");
                  rulePic.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView focusedView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.guize_pic);
                           ImageLoader.loadGif(focusedView, ServerConfig.xzcpgRuleFocusImageUrl);
                        } else {
                           ImageView unfocusedView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.guize_pic);
                           unfocusedView.setImageBitmap(null);
                        }

                     }
                  }));
                  ImageView startButton = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_srart);
                  e.a(startButton, "xzcpg_2_3_srart");
                  // Picks one of four images for the start button from two inputs: focus, and
                  // whether a game is running (over image) or not (start image).
                  startButton.setOnFocusChangeListener((View.OnFocusChangeListener)(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView buttonView;
                        String buttonImageUrl;
                        if(hasFocus) {
                           if(XZCPG5_6Activity.isPlaying(XZCPG5_6Activity.this)) {
                              buttonView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_srart);
                              buttonImageUrl = ServerConfig.xzcpgOverFocusImageUrl;
                           } else {
                              buttonView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_srart);
                              buttonImageUrl = ServerConfig.xzcpgStartFocusImageUrl;
                           }
                        } else if(XZCPG5_6Activity.isPlaying(XZCPG5_6Activity.this)) {
                           buttonView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_srart);
                           buttonImageUrl = ServerConfig.xzcpgOverImageUrl;
                        } else {
                           buttonView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg_2_3_srart);
                           buttonImageUrl = ServerConfig.xzcpgStartImageUrl;
                        }

                        ImageLoader.loadGif(buttonView, buttonImageUrl);
                     }
                  }));
                  // Returning here keeps the success path from reaching finish below.
                  return;
               } else {
                  GameBean failedBean = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this);
                  ToastUtils.showMessage(failedBean.getMessage());
               }
            } else {
               ToastUtils.showServerError(1);
            }

            // Reached by both the non-200 path and the null-body path.
            XZCPG5_6Activity.this.finish();
         }

         @Override
         public void onError(Response<GameBean> response) {
            // Network or parse failure shows server error 2 and closes the screen.
            ToastUtils.showServerError(2);
            XZCPG5_6Activity.this.finish();
         }
      }));
   }

   /**
    * Prepares the current level: stops play, resets the timer text and hit count, clears the six
    * slots, and shows the target pictures for the level. It does not start a round or a timer.
    */
   private final void resetViews() {
      this.playing = false;
      ImageLoader.loadGif((ImageView)this.findCachedView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgStartFocusImageUrl);
      TextView timeView = (TextView)this.findCachedView(R.id.bbpt4_5_time_tv);
      e.a(timeView, "bbpt4_5_time_tv");
      timeView.setText((CharSequence)"30");

      ImageView picView;
      // Clears every slot so earlier hits no longer show.
      int lastIndex = this.secondIvList.size() - 1;
      for(int index = 0; index <= lastIndex; ++index) {
         picView = (ImageView)this.secondIvList.get(index);
         picView.setImageBitmap(null);
      }

      this.hitCount = 0;
      TextView numView = (TextView)this.findCachedView(R.id.xzcpg2_3_num);
      e.a(numView, "xzcpg2_3_num");
      numView.setText((CharSequence)String.valueOf(this.hitCount));
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
      e.a(picView, "xzcpg_2_3_pic1");
      // Visibility 8 is View.GONE. All six targets are hidden first, then the switch shows the
      // ones for this level.
      picView.setVisibility(8);
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic2);
      e.a(picView, "xzcpg_2_3_pic2");
      picView.setVisibility(8);
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic3);
      e.a(picView, "xzcpg_2_3_pic3");
      picView.setVisibility(8);
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic4);
      e.a(picView, "xzcpg_2_3_pic4");
      picView.setVisibility(8);
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic5);
      e.a(picView, "xzcpg_2_3_pic5");
      picView.setVisibility(8);
      picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic6);
      e.a(picView, "xzcpg_2_3_pic6");
      picView.setVisibility(8);
      // The number of targets shown matches the hits the level needs: 2 on level 1, 5 on level 2,
      // and 6 on level 3 or above.
      switch(this.level) {
      case 1:
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
         e.a(picView, "xzcpg_2_3_pic1");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic2);
         e.a(picView, "xzcpg_2_3_pic2");
         picView.setVisibility(0);
         break;
      case 2:
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
         e.a(picView, "xzcpg_2_3_pic1");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic2);
         e.a(picView, "xzcpg_2_3_pic2");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic3);
         e.a(picView, "xzcpg_2_3_pic3");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic4);
         e.a(picView, "xzcpg_2_3_pic4");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic5);
         e.a(picView, "xzcpg_2_3_pic5");
         picView.setVisibility(0);
         break;
      default:
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic1);
         e.a(picView, "xzcpg_2_3_pic1");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic2);
         e.a(picView, "xzcpg_2_3_pic2");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic3);
         e.a(picView, "xzcpg_2_3_pic3");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic4);
         e.a(picView, "xzcpg_2_3_pic4");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic5);
         e.a(picView, "xzcpg_2_3_pic5");
         picView.setVisibility(0);
         picView = (ImageView)this.findCachedView(R.id.xzcpg_2_3_pic6);
         e.a(picView, "xzcpg_2_3_pic6");
         picView.setVisibility(0);
      }

   }

   /**
    * Handles a confirm press that is not a guide, exit or restart press. While playing, it judges
    * the level. Otherwise it acts on the focused view: the rules button or the start button.
    */
   private final void checkAnswer() {
      // Counts every call, including start presses, not just answers.
      ++totalAnswer;
      StringBuilder voiceUrl;
      if(this.playing) {
         if(this.countDownTimer != null) {
            CountDownTimer timer = this.countDownTimer;
            if(timer != null) {
               timer.cancel();
            }
         }

         // Removes the pending hit check, so no further round starts while the level is judged.
         this.getHandler().removeCallbacksAndMessages((Object)null);
         AlphaAnimation resetAnimation = new AlphaAnimation(1.0F, 1.0F);
         resetAnimation.setDuration(1L);
         // Returns the item that was falling to its start, as the time-out does.
         ImageView selectedView = (ImageView)this.ivList.get(this.selectedIndex);
         selectedView.startAnimation((Animation)resetAnimation);
         GameBean bean;
         GameBean.GameData data;
         Handler delayHandler;
         Runnable afterSuccess;
         // Hit counts must match exactly. For example, 3 hits on level 1 fall through to the
         // failure branch.
         if(this.level == 1 && this.hitCount == 2 || this.level == 2 && this.hitCount == 5) {
            voiceUrl = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
               e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            voiceUrl = voiceUrl.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
               e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            voiceUrl = voiceUrl.append(data.getVoiceCorrect());
            this.playBackgroundMusic(voiceUrl.toString());
            // Shows the success animation for 1 s; the Runnable posted below clears it.
            ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.xzcpg2_3_succ), ServerConfig.lhptSuccessFocusGifUrl);
            delayHandler = new Handler();
            afterSuccess = new Runnable() {
               @Override
               public final void run() {
                  ImageView successView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_succ);
                  successView.setImageBitmap(null);
                  XZCPG5_6Activity activity = XZCPG5_6Activity.this;
                  // Level goes up and resetViews shows more targets. playing is now false, so the
                  // next start press begins the new level with a fresh timer.
                  XZCPG5_6Activity.setLevel(activity, XZCPG5_6Activity.getLevel(activity) + 1);
                  XZCPG5_6Activity.triggerResetViews(XZCPG5_6Activity.this);
                  // Level-up is the only playing path that sets answerReady again, and only after
                  // the 1 s delay, so presses during the success animation are ignored.
                  XZCPG5_6Activity.setAnswerReady(XZCPG5_6Activity.this, true);
               }
            };
         } else {
            // Any count other than the exact target of the current level is a loss.
            if(this.level != 3 || this.hitCount != 6) {
               // Reports score 0, stops play and allows restart. The sound and result picture
               // match the time-out path.
               this.uploadScore(0);
               this.playing = false;
               this.canRestart = true;
               voiceUrl = new StringBuilder();
               bean = this.gameBean;
               if(bean == null) {
                  e.b("gameBean");
               }

               data = bean.getData();
               e.a(data, "gameBean.data");
               voiceUrl = voiceUrl.append(data.getHrefPrefix());
               bean = this.gameBean;
               if(bean == null) {
                  e.b("gameBean");
               }

               data = bean.getData();
               e.a(data, "gameBean.data");
               voiceUrl = voiceUrl.append(data.getVoiceFail());
               this.playBackgroundMusic(voiceUrl.toString());
               ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
               StringBuilder imageUrl = new StringBuilder();
               bean = this.gameBean;
               if(bean == null) {
                  e.b("gameBean");
               }

               data = bean.getData();
               e.a(data, "gameBean.data");
               imageUrl = imageUrl.append(data.getHrefPrefix());
               bean = this.gameBean;
               if(bean == null) {
                  e.b("gameBean");
               }

               data = bean.getData();
               e.a(data, "gameBean.data");
               ImageLoader.loadGif(ruleView, imageUrl.append(data.getImagesCurrent()).toString());
               // answerReady stays false. The next confirm goes to the canRestart branch, which
               // sets it again.
               return;
            }

            // Level 3 won with exactly 6 hits.
            if(this.countDownTimer != null) {
               CountDownTimer timer = this.countDownTimer;
               if(timer != null) {
                  timer.cancel();
               }
            }

            voiceUrl = new StringBuilder();
            bean = this.gameBean;
            if(bean == null) {
               e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            voiceUrl = voiceUrl.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
               e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            voiceUrl = voiceUrl.append(data.getVoiceCorrect());
            this.playBackgroundMusic(voiceUrl.toString());
            ImageLoader.loadGifAutoStart((ImageView)this.findCachedView(R.id.xzcpg2_3_succ), ServerConfig.lhptSuccessFocusGifUrl);
            delayHandler = new Handler();
            afterSuccess = new Runnable() {
               @Override
               public final void run() {
                  // After 1 s the win is made final: exit is armed, the full score is submitted,
                  // the focus picture and "100" are shown, and the success sound plays.
                  ImageView successView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.xzcpg2_3_succ);
                  successView.setImageBitmap(null);
                  CountDownTimer runningTimer = XZCPG5_6Activity.getCountDownTimer(XZCPG5_6Activity.this);
                  if(runningTimer != null) {
                     runningTimer.cancel();
                  }

                  XZCPG5_6Activity.setCanExit(XZCPG5_6Activity.this, true);
                  XZCPG5_6Activity activity = XZCPG5_6Activity.this;
                  activity.submitGameResult(XZCPG5_6Activity.getFullScore(activity));
                  ImageView ruleView = (ImageView)XZCPG5_6Activity.this.findCachedView(R.id.guize);
                  StringBuilder imageUrl = new StringBuilder();
                  GameBean.GameData prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  imageUrl = imageUrl.append(prefixData.getHrefPrefix());
                  GameBean.GameData suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  ImageLoader.loadGif(ruleView, imageUrl.append(suffixData.getImagesFocus()).toString());
                  TextView scoreView = (TextView)XZCPG5_6Activity.this.findCachedView(R.id.fenshu);
                  e.a(scoreView, "fenshu");
                  scoreView.setText((CharSequence)"100");
                  activity = XZCPG5_6Activity.this;
                  StringBuilder successVoiceUrl = new StringBuilder();
                  prefixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(prefixData, "gameBean.data");
                  successVoiceUrl = successVoiceUrl.append(prefixData.getHrefPrefix());
                  suffixData = XZCPG5_6Activity.getGameBean(XZCPG5_6Activity.this).getData();
                  e.a(suffixData, "gameBean.data");
                  successVoiceUrl = successVoiceUrl.append(suffixData.getVoiceSuccess());
                  activity.playBackgroundMusic(successVoiceUrl.toString());
               }
            };
         }

         // One post serves both success branches; whichever Runnable was chosen runs after 1 000
         // ms.
         delayHandler.postDelayed(afterSuccess, 1000L);
      } else {
         // Not playing: the action depends on which view has focus.
         Window window = this.getWindow();
         e.a(window, "window");
         View decorView = window.getDecorView();
         e.a(decorView, "window.decorView");
         View focusView = decorView.findFocus();
         e.a(focusView, "focusView");
         // The rules button brings the guide back. Returning early leaves answerReady false, so
         // the next confirm goes to the guide branch, which sets it again.
         if(focusView.getId() == R.id.guize_pic) {
            this.guideActive = true;
            ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
            StringBuilder imageUrl = new StringBuilder();
            GameBean bean = this.gameBean;
            if(bean == null) {
               e.b("gameBean");
            }

            GameBean.GameData data = bean.getData();
            e.a(data, "gameBean.data");
            imageUrl = imageUrl.append(data.getHrefPrefix());
            bean = this.gameBean;
            if(bean == null) {
               e.b("gameBean");
            }

            data = bean.getData();
            e.a(data, "gameBean.data");
            ImageLoader.loadGif(ruleView, imageUrl.append(data.getImages()).toString());
            voiceUrl = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix()).append(this.gameBean.getData().getVoiceHome());
            this.playBackgroundMusic(voiceUrl.toString());
            return;
         } else if(focusView.getId() == R.id.xzcpg_2_3_srart) {
            ImageLoader.loadGif((ImageView)this.findCachedView(R.id.xzcpg_2_3_srart), ServerConfig.xzcpgOverFocusImageUrl);
            this.startCountdown();
            this.playing = true;
            this.startRound();
         }

         // Sets the gate again for start presses and for presses on any other focused view.
         this.answerReady = true;
      }

   }

   /**
    * Looks a view up once per id and serves later calls from the map. If findViewById returns
    * null, the null is stored, and the next call looks the view up again.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_xzcpg5_6);
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      if(this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }

      if(this.handler != null) {
         this.handler.removeCallbacksAndMessages((Object)null);
      }

      super.onDestroy();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      e.b(event, "event");
      // Code 66 (Enter) skips the switch and goes only to the base class.
      if(keyCode != 66) {
         switch(keyCode) {
         // 21 is D-pad left; it lowers the offset, which only takes effect during play.
         case 21:
            if(this.playing) {
               this.shiftOffset(1);
            }
            break;
         // 22 is D-pad right; it raises the offset.
         case 22:
            if(this.playing) {
               this.shiftOffset(2);
            }
            break;
         // 23 is D-pad centre. The checks run in order: exit, then restart, then guide dismissal,
         // then checkAnswer, and each earlier branch skips the rest.
         case 23:
            if(this.canExit) {
               this.finish();
               break;
            }

            // Restart sets the flags back to their starting values and sets level 1, then reloads
            // the data; that load rebuilds the lists and calls resetViews.
            if(this.canRestart) {
               this.canRestart = false;
               this.answerReady = true;
               this.guideActive = true;
               this.firstRun = true;
               this.level = 1;
               this.loadGameData();
               break;
            }

            // Leaves the rules screen: moves focus to the start button, stops the base mediaPlayer
            // and clears the rules image.
            if(this.guideActive) {
               ((ImageView)this.findCachedView(R.id.xzcpg_2_3_srart)).requestFocus();
               // totalAnswer and the base timer reset only on the first dismissal after a load,
               // not when the player reopens the rules.
               if(this.firstRun) {
                  totalAnswer = 0;
                  this.resetTimer();
                  this.firstRun = false;
               }

               this.answerReady = true;
               this.guideActive = false;
               ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
               ruleView.setImageBitmap(null);
               mediaPlayer.stop();
               break;
            }

            // The rules view is cleared on every plain confirm, also hiding any result picture
            // shown there.
            ImageView ruleView = (ImageView)this.findCachedView(R.id.guize);
            ruleView.setImageBitmap(null);
            if(this.answerReady) {
               // The gate is cleared before checkAnswer, so a second press is ignored until
               // checkAnswer or its delayed work sets it again.
               this.answerReady = false;
               this.checkAnswer();
            }
            break;
         default:
            break;
         }
      }

      return super.onKeyDown(keyCode, event);
   }

   /**
    * Returns the handler of the latest round. Its callers run only after a start press has called
    * startRound.
    */
   public final Handler getHandler() {
      Handler roundHandler = this.handler;
      if(roundHandler == null) {
         e.b("handler");
      }

      return roundHandler;
   }

   /**
    * These static accessors let the anonymous Runnables, timer and listeners above read and write
    * the activity's private state.
    */
   public static final CountDownTimer getCountDownTimer(XZCPG5_6Activity activity) {
      return activity.countDownTimer;
   }

   public static final ArrayList getIvList(XZCPG5_6Activity activity) {
      ArrayList<ImageView> list = activity.ivList;
      if(list == null) {
         e.b("ivList");
      }

      return list;
   }

   public static final ArrayList getSecondIvList(XZCPG5_6Activity activity) {
      ArrayList<ImageView> list = activity.secondIvList;
      if(list == null) {
         e.b("ivList1");
      }

      return list;
   }

   public static final GameBean getGameBean(XZCPG5_6Activity activity) {
      GameBean bean = activity.gameBean;
      if(bean == null) {
         e.b("gameBean");
      }

      return bean;
   }

   public static final boolean isPlaying(XZCPG5_6Activity activity) {
      return activity.playing;
   }

   public static final boolean isGuideActive(XZCPG5_6Activity activity) {
      return activity.guideActive;
   }

   public static final int getOffset(XZCPG5_6Activity activity) {
      return activity.offset;
   }

   public static final int getHitCount(XZCPG5_6Activity activity) {
      return activity.hitCount;
   }

   public static final int getSelectedIndex(XZCPG5_6Activity activity) {
      return activity.selectedIndex;
   }

   public static final int getLevel(XZCPG5_6Activity activity) {
      return activity.level;
   }

   public static final int getFullScore(XZCPG5_6Activity activity) {
      return activity.fullScore;
   }

   /**
    * Lets the delayed hit check start the next round.
    */
   public static final void triggerStartRound(XZCPG5_6Activity activity) {
      activity.startRound();
   }

   /**
    * Used after data loads and after a level-up.
    */
   public static final void triggerResetViews(XZCPG5_6Activity activity) {
      activity.resetViews();
   }

   /**
    * The level-up Runnable sets the confirm gate through this setter.
    */
   public static final void setAnswerReady(XZCPG5_6Activity activity, boolean answerReady) {
      activity.answerReady = answerReady;
   }

   public static final void setGameBean(XZCPG5_6Activity activity, GameBean bean) {
      activity.gameBean = bean;
   }

   public static final void setSecondIvList(XZCPG5_6Activity activity, ArrayList list) {
      activity.secondIvList = list;
   }

   public static final void setIvList(XZCPG5_6Activity activity, ArrayList list) {
      activity.ivList = list;
   }

   /**
    * The time-out handler clears playing through this setter.
    */
   public static final void setPlaying(XZCPG5_6Activity activity, boolean playing) {
      activity.playing = playing;
   }

   /**
    * The hit check raises the count through this setter.
    */
   public static final void setHitCount(XZCPG5_6Activity activity, int hitCount) {
      activity.hitCount = hitCount;
   }

   public static final void setLevel(XZCPG5_6Activity activity, int level) {
      activity.level = level;
   }

   /**
    * The time-out handler arms the restart branch of onKeyDown through this setter.
    */
   public static final void setCanRestart(XZCPG5_6Activity activity, boolean canRestart) {
      activity.canRestart = canRestart;
   }

   /**
    * Set only by the final win Runnable, so the next centre press closes the activity.
    */
   public static final void setCanExit(XZCPG5_6Activity activity, boolean canExit) {
      activity.canExit = canExit;
   }
}
