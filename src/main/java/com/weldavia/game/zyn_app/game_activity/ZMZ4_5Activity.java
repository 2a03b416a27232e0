/*
 * Runs a timed find-the-items game on a screen driven by D-pad center presses. It fetches a game
 * description from the server, fills eleven image slots and a guide image from it, and makes five
 * even-numbered slots the targets. The first press dismisses the guide and starts a 60-second
 * countdown; each later press judges the focused slot, animating found targets away and docking
 * points for misses. Finding all five submits the score and the next press closes the screen,
 * while an expired countdown uploads 0 and arms a replay that reloads the data. The inputEnabled
 * flag lets only one answer be handled until its feedback ends.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Relies on the inherited totalAnswer counter and mediaPlayer and on the playBackgroundMusic,
 * submitGameResult, uploadScore and resetTimer calls. The game's own state lives in the fields
 * below, and timers, handlers and network callbacks reach it through the static accessors.
 */
public final class ZMZ4_5Activity extends BaseGameActivity {
   /**
    * Parsed server response. It is null until the first successful load and is replaced on each
    * replay. Every sound and image path built here is its href prefix followed by an asset name
    * from its data.
    */
   private GameBean gameBean;
   /**
    * The single 60-second round timer. startCountdown cancels any previous one before creating a
    * new one, and onCorrect and onDestroy cancel it so its expiry cannot run after the last target
    * is chosen or after the screen is gone.
    */
   private CountDownTimer countdownTimer;
   private CountDownTimer delayTimer;
   private int round = 1;
   private int stage = 1;
   private ThreadLocalRandom random;
   /**
    * Set once the last target is removed in animateItem. From then on, a center press only
    * finishes the activity, because onKeyDown checks this flag before anything else.
    */
   private boolean gameOver;
   private boolean answered;
   /**
    * Set when the countdown expires. The next center press resets score, guide and start flags and
    * calls loadGameData again instead of judging a slot.
    */
   private boolean replayReady;
   /**
    * True while the guide image is up. A center press in this state dismisses the guide instead of
    * judging a slot, and the delayed home voice in loadGameData plays only if this is still true.
    */
   private boolean guideVisible = true;
   /**
    * Gates the round setup in onKeyDown so the answer count and countdown start only on the first
    * dismissal of the guide. Reopening the guide from the guide picture later does not restart the
    * timer.
    */
   private boolean firstStart = true;
   /**
    * Serializes answers. It is cleared just before handleSelection runs and set again only when
    * feedback ends: 1000 ms after a miss, or about 4000 ms after a hit that leaves targets.
    * Presses in between are ignored.
    */
   private boolean inputEnabled = true;
   /**
    * Starts at 100 and only drops in onWrong, never below 60. For example, eight misses take it
    * through 95, 90 and so on down to 60, and any further miss leaves it at 60.
    */
   private int score = 100;
   /**
    * Holds 0 to 4, put into a new random order by Collections.shuffle on every load.
    */
   private ArrayList<Integer> shuffledIndices;
   /**
    * Ids of target slots not yet found. The list is recreated as 2, 4, 6, 8, 10 on each load and
    * shrinks in animateItem. It is null before the first load, which onKeyDown uses to ignore
    * presses until the data has arrived.
    */
   private ArrayList<Integer> targetIds;
   /**
    * Lazily created map from view id to the View found for it. It is a raw map, so every lookup
    * result is cast at the call site.
    */
   private HashMap viewCache;

   /**
    * These static accessors let the anonymous timer, handler and callback classes read and write
    * this activity's private fields and call its private methods. Each one only forwards to the
    * named field or method.
    */
   public static final CountDownTimer getDelayTimer(ZMZ4_5Activity activity) {
      return activity.delayTimer;
   }

   public static final void animateItemById(ZMZ4_5Activity activity, int id) {
      activity.animateItem(id);
   }

   public static final void setGameBean(ZMZ4_5Activity activity, GameBean bean) {
      activity.gameBean = bean;
   }

   public static final void setShuffledIndices(ZMZ4_5Activity activity, ArrayList list) {
      activity.shuffledIndices = list;
   }

   public static final void setReplayReady(ZMZ4_5Activity activity, boolean value) {
      activity.replayReady = value;
   }

   public static final GameBean getGameBean(ZMZ4_5Activity activity) {
      return activity.gameBean;
   }

   public static final void setTargetIds(ZMZ4_5Activity activity, ArrayList list) {
      activity.targetIds = list;
   }

   public static final void setAnswered(ZMZ4_5Activity activity, boolean value) {
      activity.answered = value;
   }

   public static final ArrayList getShuffledIndices(ZMZ4_5Activity activity) {
      return activity.shuffledIndices;
   }

   public static final void setGameOver(ZMZ4_5Activity activity, boolean value) {
      activity.gameOver = value;
   }

   public static final ArrayList getTargetIds(ZMZ4_5Activity activity) {
      return activity.targetIds;
   }

   public static final void setInputEnabled(ZMZ4_5Activity activity, boolean value) {
      activity.inputEnabled = value;
   }

   public static final void showEvenItemsFor(ZMZ4_5Activity activity) {
      activity.showEvenItems();
   }

   public static final boolean isGuideVisible(ZMZ4_5Activity activity) {
      return activity.guideVisible;
   }

   public static final int getScore(ZMZ4_5Activity activity) {
      return activity.score;
   }

   /**
    * Shows the correct mark and voice on the slot's success overlay. After 1000 ms it clears the
    * overlay and passes the id to animateItem. The id is still in targetIds here, because removal
    * happens at the end of animateItem, so a size of 1 means this is the last target. The
    * countdown is stopped at that point so it cannot expire and report a fail while the final
    * animation of about 3000 ms runs.
    */
   private final void onCorrect(final int id, final ImageView view) {
      if(this.targetIds.size() == 1) {
         CountDownTimer timer = this.countdownTimer;
         if(timer != null) {
            timer.cancel();
         }
      }

      // The voice path is the href prefix followed by the correct-voice asset name.
      StringBuilder builder = new StringBuilder();
      builder.append(this.gameBean.getData().getHrefPrefix());
      builder.append(this.gameBean.getData().getVoiceCorrect());
      this.playBackgroundMusic(builder.toString());
      ImageLoader.loadGifAutoStart(view, ServerConfig.correctMarkUrl);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            // Clearing the bitmap removes the correct mark before the item starts to move.
            view.setImageBitmap(null);
            ZMZ4_5Activity.animateItemById(ZMZ4_5Activity.this, id);
         }
      }, 1000L);
   }

   /**
    * Counts every judged press in the inherited totalAnswer, then routes on membership in
    * targetIds. A remaining target goes to onCorrect with its success overlay. Any other slot goes
    * to onWrong with its error overlay, including odd ids and any target already removed.
    */
   private final void checkAnswer(int id, ImageView successView, ImageView errorView) {
      ++this.totalAnswer;
      // id is boxed to Integer here, and ArrayList.contains compares with equals, so the match is
      // by value.
      if(this.targetIds.contains(id)) {
         this.onCorrect(id, successView);
      } else {
         this.onWrong(errorView);
      }

   }

   /**
    * Applies the penalty, shows the wrong mark and error voice on the slot's error overlay, and
    * after 1000 ms clears the mark and reopens input. It leaves targetIds and the countdown alone,
    * so a miss costs only points and time.
    */
   private final void onWrong(final ImageView view) {
      // Each wrong answer costs 5 points while the score is above 60.
      if(this.score > 60) {
         this.score -= 5;
      }

      ImageLoader.loadGifAutoStart(view, ServerConfig.wrongMarkUrl);
      StringBuilder builder = new StringBuilder();
      builder.append(this.gameBean.getData().getHrefPrefix());
      builder.append(this.gameBean.getData().getVoiceError());
      this.playBackgroundMusic(builder.toString());
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            view.setImageBitmap(null);
            ZMZ4_5Activity.setInputEnabled(ZMZ4_5Activity.this, true);
         }
      }, 1000L);
   }

   /**
    * Moves a found target away and then removes it. Phase one is a 1500 ms translate held at its
    * end by fillAfter. At 2000 ms a set replaces it with a stationary translate pinned at the same
    * offset plus a fade that starts after 500 ms. At 3000 ms the view is hidden and its id
    * removed. An empty targetIds then ends the game; otherwise input is reopened.
    */
   private final void animateItem(final int id) {
      ImageView target = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz2);
      // Starting values are slot xz2 and an offset of 0 across and 170 down, before conversion by
      // DisplayUtils.toPxFloat. Case 6 keeps this offset, and the default branch zeroes deltaY.
      float deltaX = 0.0F;
      float deltaY = 170.0F;

      // Each found item slides by its own offset before fading out.
      switch(id) {
      case 2:
         target = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz2);
         deltaX = -30.0F;
         deltaY = 310.0F;
         break;
      case 4:
         target = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz4);
         deltaX = -230.0F;
         deltaY = 290.0F;
         break;
      // Case 6 sets no offsets of its own, so slot xz6 moves 0 across and 170 down.
      case 6:
         target = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz6);
         break;
      case 8:
         target = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz8);
         deltaX = -240.0F;
         deltaY = 110.0F;
         break;
      case 10:
         target = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz10);
         deltaX = -430.0F;
         break;
      default:
         deltaY = 0.0F;
         break;
      }

      final ImageView view = target;
      view.setFocusable(true);
      view.setFocusableInTouchMode(true);
      // toX and toY are captured for the second phase so it can hold the item at exactly the
      // offset the first phase ended on.
      final float toX = DisplayUtils.toPxFloat(deltaX);
      final float toY = DisplayUtils.toPxFloat(deltaY);
      // Type 0 is Animation.ABSOLUTE, so the deltas are pixel offsets from the view's own
      // position. For example, id 4 moves by the converted values of -230 across and 290 down.
      TranslateAnimation anim = new TranslateAnimation(0, 0.0F, 0, DisplayUtils.toPxFloat(deltaX), 0, 0.0F, 0, DisplayUtils.toPxFloat(deltaY));
      anim.setDuration(1500L);
      // fillAfter keeps the item at its end offset during the 500 ms gap between the end of this
      // animation and the start of the second phase.
      anim.setFillAfter(true);
      view.startAnimation((Animation)anim);
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
            fade.setStartOffset(500L);
            fade.setDuration(1000L);
            // Start and end are both the final offset, so this translate does not move the item.
            // It keeps the offset applied while the set runs, because starting the set drops the
            // earlier fillAfter animation.
            TranslateAnimation hold = new TranslateAnimation(0, toX, 0, toX, 0, toY, 0, toY);
            hold.setDuration(1500L);
            // Passing false lets each child keep its own interpolator and timing, so the fade's
            // 500 ms start offset applies only to the fade.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(hold);
            set.addAnimation(fade);
            view.startAnimation((Animation)set);
            (new Handler()).postDelayed(new Runnable() {
               @Override
               public final void run() {
                  // 8 is View.GONE, so the item leaves the layout and can no longer take focus or
                  // be selected again.
                  view.setVisibility(8);
                  // Integer.valueOf selects remove(Object), which drops the id by value. An int
                  // would select remove(int) instead, so remove(4) would take the fifth element
                  // rather than the id 4.
                  ZMZ4_5Activity.getTargetIds(ZMZ4_5Activity.this).remove(Integer.valueOf(id));
                  // An empty list means all five targets are found. The game is marked over, the
                  // score is submitted and written to the fenshu text, the focus image goes up on
                  // the guide view and the success voice plays. Input is not reopened, since
                  // onKeyDown now only finishes.
                  if(ZMZ4_5Activity.getTargetIds(ZMZ4_5Activity.this).size() == 0) {
                     ZMZ4_5Activity.setGameOver(ZMZ4_5Activity.this, true);
                     ZMZ4_5Activity.this.submitGameResult(ZMZ4_5Activity.getScore(ZMZ4_5Activity.this));
                     ImageView guide = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize);
                     String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                     ImageLoader.loadGif(guide, prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesFocus());
                     TextView scoreText = (TextView)ZMZ4_5Activity.this.findCachedViewById(R.id.fenshu);
                     scoreText.setText((CharSequence)String.valueOf(ZMZ4_5Activity.getScore(ZMZ4_5Activity.this)));
                     ZMZ4_5Activity activity = ZMZ4_5Activity.this;
                     String voicePrefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                     activity.playBackgroundMusic(voicePrefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getVoiceSuccess());
                  } else {
                     // Targets remain, so the next center press may judge another slot.
                     ZMZ4_5Activity.setInputEnabled(ZMZ4_5Activity.this, true);
                  }

               }
            }, 1000L);
         }
      }, 2000L);
   }

   /**
    * Replaces any running countdown with a new one of 60000 ms that ticks every 1000 ms. onTick
    * writes the whole seconds left into the time text, and onFinish ends the round as a fail.
    */
   private final void startCountdown() {
      CountDownTimer timer = this.countdownTimer;
      if(timer != null) {
         timer.cancel();
      }

      this.countdownTimer = new CountDownTimer(60000L, 1000L) {
         @Override
         public void onFinish() {
            // Expiry arms the replay path in onKeyDown, reports a score of 0 through uploadScore,
            // plays the fail voice and puts the current-images asset on the guide view.
            ZMZ4_5Activity.setReplayReady(ZMZ4_5Activity.this, true);
            ZMZ4_5Activity.this.uploadScore(0);
            CountDownTimer delay = ZMZ4_5Activity.getDelayTimer(ZMZ4_5Activity.this);
            if(delay != null) {
               delay.cancel();
            }

            ZMZ4_5Activity.setAnswered(ZMZ4_5Activity.this, false);
            ZMZ4_5Activity activity = ZMZ4_5Activity.this;
            String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
            activity.playBackgroundMusic(prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getVoiceFail());
            ImageView guide = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize);
            String imagePrefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
            ImageLoader.loadGif(guide, imagePrefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesCurrent());
         }

         @Override
         public void onTick(long millisUntilFinished) {
            TextView timeText = (TextView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_time_tv);
            // Integer division drops the remainder, so a tick with 42 700 ms left shows 42.
            timeText.setText((CharSequence)String.valueOf(millisUntilFinished / 1000));
         }
      }.start();
   }

   /**
    * Reads the game id from the intent's "bundle" extra, or 0 when that extra is absent, and
    * requests the series game data through OkGo, tagged with this activity. ContextJsonConverter
    * parses the response into a GameBean. A body with code 200 sets up both lists, loads every
    * image, shows the targets and registers the focus listeners. A null body, any other code or a
    * request failure shows a toast and finishes. onCreate calls this once, and each replay calls
    * it again.
    */
   private final void loadGameData() {
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      int id = bundle != null?bundle.getInt("id"):0;
      OkGo.<GameBean>get(ServerConfig.seriesGameApiUrl).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            GameBean body = null;
            // A missing response or body is reported as server error 1, which keeps it apart from
            // the 2 used in onError.
            if((response != null?response.body():null) != null) {
               if(response != null) {
                  body = response.body();
               }
               ZMZ4_5Activity.setGameBean(ZMZ4_5Activity.this, body);
               // A parsed body with a code other than 200 shows the server's own message and
               // closes the screen, and nothing else is set up.
               if(ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getCode() != 200) {
                  ToastUtils.showMessage(ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getMessage());
                  ZMZ4_5Activity.this.finish();
                  return;
               } else {
                  // Recreating both lists here also resets a replayed game, because targetIds is
                  // full again before any slot can be judged.
                  ZMZ4_5Activity.setShuffledIndices(ZMZ4_5Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4)}));
                  // Items 2, 4, 6, 8 and 10 are the ones to find.
                  ZMZ4_5Activity.setTargetIds(ZMZ4_5Activity.this, CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(6), Integer.valueOf(8), Integer.valueOf(10)}));
                  Collections.shuffle((List)ZMZ4_5Activity.getShuffledIndices(ZMZ4_5Activity.this));
                  ImageView imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize);
                  String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  // The guide view first shows the intro images asset. onKeyDown clears it when
                  // the guide is dismissed, and handleSelection reloads it when the guide picture
                  // is chosen.
                  ImageLoader.loadGif(imageView, prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImages());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.bj);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  ImageLoader.loadGif(imageView, prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getBgImages());
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize_pic), ServerConfig.guidePicUrl);
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.age);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  ImageLoader.loadGif(imageView, prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getLogo());
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic1), ServerConfig.zmz45Pic1Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic2), ServerConfig.zmz45Pic2Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic3), ServerConfig.zmz45Pic3Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic4), ServerConfig.zmz45Pic4Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic5), ServerConfig.zmz45Pic5Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic6), ServerConfig.zmz45Pic6Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_pic7), ServerConfig.zmz45Pic7Url);
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_time_iv), ServerConfig.timeIconUrl);
                  // Slot xz1 starts in its focused look, the imageShow variant plus the focus
                  // marker loaded at xz1_img, because onKeyDown moves focus to xz1 when the guide
                  // is dismissed. Every other slot starts with its plain image.
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  // Slot xzN takes entry N-1 of the images list, up to index 10, so the list must
                  // hold at least 11 entries or get throws. Entries come back as Object and are
                  // cast to GameImage.
                  Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(0);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz2);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(1);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz3);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(2);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz4);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(3);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz5);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(4);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz6);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(5);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz7);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(6);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz8);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(7);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz9);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(8);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz10);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(9);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz11);
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(10);
                  ImageLoader.loadGif(imageView, prefix + ((GameBean.GameData.GameImage)image).getImage());
                  ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1_img), ServerConfig.focusMarkerUrl);
                  TextView timeText = (TextView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_time_tv);
                  // Matches the 60-second length used by startCountdown, so the label is correct
                  // before the first tick arrives.
                  timeText.setText((CharSequence)"60");
                  // Makes the five target slots visible again. animateItem leaves found targets
                  // GONE, so on a replay they would otherwise stay hidden.
                  ZMZ4_5Activity.showEvenItemsFor(ZMZ4_5Activity.this);
                  ZMZ4_5Activity activity = ZMZ4_5Activity.this;
                  prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                  // The intro voice starts now, and the home voice follows after 1500 ms unless
                  // the player has already dismissed the guide.
                  activity.playBackgroundMusic(prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getVoice());
                  (new Handler()).postDelayed(new Runnable() {
                     @Override
                     public final void run() {
                        // This check keeps the home prompt from playing over the game when a quick
                        // press has already closed the guide.
                        if(ZMZ4_5Activity.isGuideVisible(ZMZ4_5Activity.this)) {
                           ZMZ4_5Activity activity = ZMZ4_5Activity.this;
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           activity.playBackgroundMusic(prefix + ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getVoiceHome());
                        }

                     }
                  }, 1500L);
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize_pic);
                  // The guide picture swaps between its normal and focused GIFs as focus moves.
                  // Choosing it is handled in handleSelection.
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        ImageView guidePic;
                        String url;
                        if(hasFocus) {
                           guidePic = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize_pic);
                           url = ServerConfig.guidePicFocusedUrl;
                        } else {
                           guidePic = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.guize_pic);
                           url = ServerConfig.guidePicUrl;
                        }

                        ImageLoader.loadGif(guidePic, url);
                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1);
                  // Each slot listener from here on follows one pattern with its own list index.
                  // Gaining focus loads the imageShow variant and the focus marker into the slot's
                  // _img overlay. Losing focus loads the plain image and clears the overlay.
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(0);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(0);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz1_img)).setImageBitmap(null);
                        }

                     }
                  });
                  // Slot xz2 is a target with id 2 and uses list entry 1. Once it is found and
                  // hidden, it no longer receives focus changes.
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz2);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz2);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(1);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz2_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz2);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(1);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz2_img)).setImageBitmap(null);
                        }

                     }
                  });
                  // Slot xz3 is not a target, so choosing it always takes the onWrong path. Its
                  // look still swaps with list entry 2 like the others.
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz3);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz3);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(2);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz3_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz3);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(2);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz3_img)).setImageBitmap(null);
                        }

                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz4);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz4);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(3);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz4_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz4);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(3);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz4_img)).setImageBitmap(null);
                        }

                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz5);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz5);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(4);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz5_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz5);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(4);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz5_img)).setImageBitmap(null);
                        }

                     }
                  });
                  // Slot xz6 is a target with id 6 and uses list entry 5.
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz6);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz6);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(5);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz6_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz6);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(5);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz6_img)).setImageBitmap(null);
                        }

                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz7);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz7);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(6);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz7_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz7);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(6);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz7_img)).setImageBitmap(null);
                        }

                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz8);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz8);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(7);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz8_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz8);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(7);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz8_img)).setImageBitmap(null);
                        }

                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz9);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz9);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(8);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz9_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz9);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(8);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz9_img)).setImageBitmap(null);
                        }

                     }
                  });
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz10);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz10);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(9);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz10_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz10);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(9);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz10_img)).setImageBitmap(null);
                        }

                     }
                  });
                  // Slot xz11 is the last slot and uses list entry 10, the highest index read from
                  // the images list.
                  imageView = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz11);
                  imageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                     @Override
                     public final void onFocusChange(View view, boolean hasFocus) {
                        if(hasFocus) {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz11);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(10);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImageShow());
                           ImageLoader.loadGif((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz11_img), ServerConfig.focusMarkerUrl);
                        } else {
                           ImageView item = (ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz11);
                           String prefix = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getHrefPrefix();
                           Object image = ZMZ4_5Activity.getGameBean(ZMZ4_5Activity.this).getData().getImagesList().get(10);
                           ImageLoader.loadGif(item, prefix + ((GameBean.GameData.GameImage)image).getImage());
                           ((ImageView)ZMZ4_5Activity.this.findCachedViewById(R.id.zmz4_5_xz11_img)).setImageBitmap(null);
                        }

                     }
                  });
               }
            } else {
               // The toast and finish cover a response or body that is missing altogether.
               ToastUtils.showServerError(1);
               ZMZ4_5Activity.this.finish();
            }
         }

         @Override
         public void onError(Response<GameBean> response) {
            ToastUtils.showServerError(2);
            ZMZ4_5Activity.this.finish();
         }
      }));
   }

   /**
    * 0 is View.VISIBLE. Only the even slots are touched, and these are exactly the ids placed in
    * targetIds.
    */
   private final void showEvenItems() {
      ImageView view = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz2);
      view.setVisibility(0);
      view = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz4);
      view.setVisibility(0);
      view = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz6);
      view.setVisibility(0);
      view = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz8);
      view.setVisibility(0);
      view = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz10);
      view.setVisibility(0);
   }

   /**
    * Judges whichever view currently holds focus in the window. Choosing the guide picture reopens
    * the guide with its images asset and home voice and sets guideVisible. Each of the eleven
    * slots passes its id, 1 to 11 for xz1 to xz11, to checkAnswer along with its own success and
    * error overlays.
    */
   private final void handleSelection() {
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      View focusView = decorView.findFocus();
      int id;
      ImageView successView;
      ImageView errorView;
      switch(focusView.getId()) {
      case R.id.guize_pic:
         // Reopening the guide does not stop the countdown. firstStart is already false, so the
         // next press only refocuses xz1 and sets inputEnabled again without restarting the timer.
         this.guideVisible = true;
         ImageView guide = (ImageView)this.findCachedViewById(R.id.guize);
         StringBuilder builder = new StringBuilder();
         builder.append(this.gameBean.getData().getHrefPrefix());
         ImageLoader.loadGif(guide, builder.append(this.gameBean.getData().getImages()).toString());
         StringBuilder voiceBuilder = new StringBuilder();
         voiceBuilder.append(this.gameBean.getData().getHrefPrefix());
         voiceBuilder.append(this.gameBean.getData().getVoiceHome());
         this.playBackgroundMusic(voiceBuilder.toString());
         return;
      case R.id.zmz4_5_xz1:
         id = 1;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz1_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz1_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz2:
         id = 2;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz2_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz2_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz3:
         id = 3;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz3_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz3_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz4:
         id = 4;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz4_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz4_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz5:
         id = 5;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz5_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz5_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz6:
         id = 6;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz6_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz6_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz7:
         id = 7;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz7_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz7_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz8:
         id = 8;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz8_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz8_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz9:
         id = 9;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz9_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz9_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz10:
         id = 10;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz10_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz10_error);
         this.checkAnswer(id, successView, errorView);
         return;
      case R.id.zmz4_5_xz11:
         id = 11;
         successView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz11_succ);
         errorView = (ImageView)this.findCachedViewById(R.id.zmz4_5_xz11_error);
         this.checkAnswer(id, successView, errorView);
      default:
      }
   }

   // Looks up a view by id once and keeps it for later calls.
   public View findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      // A null result is stored as well, but a stored null reads as a miss, so a view that is not
      // found is looked up again on every call.
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.act_zmz4_5);
      this.random = ThreadLocalRandom.current();
      this.loadGameData();
   }

   @Override
   protected void onDestroy() {
      // Cancelling the countdown keeps any tick or expiry from touching views, uploading a score
      // or playing sound after the activity is destroyed.
      CountDownTimer timer = this.countdownTimer;
      if(timer != null) {
         timer.cancel();
      }
      super.onDestroy();
   }

   @Override
   @SuppressLint({"NewApi"})
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(keyCode == 23) {
         if(this.gameOver) {
            this.finish();
         } else {
            // A replay resets the score to 100 and the start flags so the next dismissal restarts
            // the countdown. The targets, images and listeners come back from the new load.
            if(this.replayReady) {
               this.replayReady = false;
               this.guideVisible = true;
               this.firstStart = true;
               this.round = 1;
               this.score = 100;
               this.loadGameData();
               return super.onKeyDown(keyCode, event);
            }

            // targetIds is null until the first successful load, so presses before the data
            // arrives fall through untouched.
            if(this.targetIds == null) {
               return super.onKeyDown(keyCode, event);
            }

            // Dismissing the guide moves focus to slot xz1, which matches the focused look given
            // to it in loadGameData.
            if(this.guideVisible) {
               ((ImageView)this.findCachedViewById(R.id.zmz4_5_xz1)).requestFocus();
               // On the first dismissal of a round, this resets the inherited answer count and
               // timer and starts the 60-second countdown. Later dismissals after reopening the
               // guide skip it.
               if(this.firstStart) {
                  this.totalAnswer = 0;
                  resetTimer();
                  this.firstStart = false;
                  this.startCountdown();
               }

               // Setting input open here also releases the lock left when handleSelection reopened
               // the guide, since that branch never reopens input itself.
               this.inputEnabled = true;
               this.guideVisible = false;
               ((ImageView)this.findCachedViewById(R.id.guize)).setImageBitmap(null);
               // Stops the voice still playing, such as the intro or home prompt, so it does not
               // run over the game.
               this.mediaPlayer.stop();
            } else {
               ((ImageView)this.findCachedViewById(R.id.guize)).setImageBitmap(null);
               // Input is locked before judging, so further presses are ignored until onWrong or
               // animateItem opens it again.
               if(this.inputEnabled) {
                  this.inputEnabled = false;
                  this.handleSelection();
               }
            }
         }
      }

      return super.onKeyDown(keyCode, event);
   }
}
