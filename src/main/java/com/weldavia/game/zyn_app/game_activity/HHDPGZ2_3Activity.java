/*
 * Runs a three-step picture matching game. It fetches the game data for the id in the launching
 * intent, shows three pictures in a top row, and shows the same three blurred, in shuffled order,
 * as answer slots. For each step it checks whether the tapped slot's image has the same seq as the
 * step's image. A rule overlay (the guize view) starts the game, can be reopened, and at the end
 * shows the result; b_guize tracks whether it is meant to be open. Taps go through
 * onContentClicked, which closes the b_go gate until the tap's handling or a one-second feedback
 * delay reopens it.
 */
package com.weldavia.game.zyn_app.game_activity;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.weldavia.game.zyn_app.BaseGameV2Activity;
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

public final class HHDPGZ2_3Activity extends BaseGameV2Activity {
   /**
    * Current step, 1 to 3. It picks the target image in success (index setp - 1) and the frame
    * that refresh fills, and only a correct answer advances it.
    */
   private int setp = 1;
   private int round = 1;
   private GameBean gameBean;
   /**
    * True while the rule overlay is meant to be open; the delayed home voice checks it before
    * playing.
    */
   private boolean b_guize = true;
   private boolean b_over;
   private boolean isRestart;
   private CountDownTimer c_answer;
   private CountDownTimer c_start;
   /**
    * Click gate: onContentClicked drops taps while this is false, and only the code that finishes
    * handling a tap sets it back to true.
    */
   private boolean b_go = true;
   /**
    * Makes only the first closing of the rules reset totalAnswer and the timer.
    */
   private boolean isFirst = true;
   /**
    * Starts at 100 and loses 5 per wrong answer while it is above 60.
    */
   private int score = 100;
   /**
    * Permutation of 0, 1, 2: answer slot i shows the blurred image at index list.get(i).
    */
   private ArrayList<Integer> list;
   private ThreadLocalRandom myRandom;
   /**
    * Raw map from view id to the view found for it.
    */
   private HashMap viewCache;

   /**
    * Looks each view up once and then reuses it, creating the map on first use. A null lookup is
    * stored too, but get then returns null, so that id is looked up again on the next call.
    */
   public View findCachedViewById(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.act_hhdpgz2_3;
   }

   @Override
   protected void initViews() {
      this.myRandom = ThreadLocalRandom.current();
      Bundle bundle = this.getIntent().getBundleExtra("bundle");
      // Without a bundle the request is sent with id 0.
      int id = bundle != null?bundle.getInt("id"):0;
      // The request is tagged with this activity, and the converter hands the parsed GameBean to
      // onSuccess or onError. Each failure path shows a toast and closes the activity.
      OkGo.<GameBean>get(ServerConfig.GAME_INFO_URL).tag(this).params("id", id, new boolean[0]).execute((new ContextJsonConverter<GameBean>((Context)this, GameBean.class) {
         @Override
         public void onSuccess(Response<GameBean> response) {
            if((response != null?response.body():null) == null) {
               ToastUtils.showServerError(1);
               HHDPGZ2_3Activity.this.finish();
            } else {
               GameBean body = response != null?response.body():null;
               HHDPGZ2_3Activity.this.gameBean = body;
               // Only code 200 builds the game; any other code shows the server's message and
               // finishes.
               if(HHDPGZ2_3Activity.this.gameBean.getCode() == 200) {
                  // the three answer slots show the pictures in random order
                  HHDPGZ2_3Activity.this.list = CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2)});
                  // For example, a shuffle to [2, 0, 1] puts image 2 in the first slot, image 0 in
                  // the second and image 1 in the third.
                  Collections.shuffle((List)HHDPGZ2_3Activity.this.list);
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.guize), ServerConfig.HHDPGZ2_3_RULE_IMAGE);
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.bj), ServerConfig.HHDPGZ2_3_BG);
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.bj1), ServerConfig.HHDPGZ2_3_BG_1);
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.bj2), ServerConfig.HHDPGZ2_3_BG_2);
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.bj3), ServerConfig.HHDPGZ2_3_BG_3);
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.guize_pic), ServerConfig.HHDPGZ2_3_RULE_BUTTON);
                  HHDPGZ2_3Activity activity = HHDPGZ2_3Activity.this;
                  // Plays the intro voice at once. After 1.5 seconds the home voice plays, but
                  // only if the rules are still open, so closing them sooner skips it.
                  activity.playBackgroundMusic(HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + HHDPGZ2_3Activity.this.gameBean.getData().getVoice());
                  (new Handler()).postDelayed((Runnable)(new Runnable() {
                     public final void run() {
                        if(HHDPGZ2_3Activity.this.b_guize) {
                           HHDPGZ2_3Activity activity = HHDPGZ2_3Activity.this;
                           activity.playBackgroundMusic(HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + HHDPGZ2_3Activity.this.gameBean.getData().getVoiceHome());
                        }

                     }
                  }), 1500L);
                  // The top row shows the first three entries in list order, so the images list
                  // must hold at least three entries or get throws IndexOutOfBoundsException.
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_pic1), HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + ((GameImage)HHDPGZ2_3Activity.this.gameBean.getData().getImagesList().get(0)).getImage());
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_pic2), HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + ((GameImage)HHDPGZ2_3Activity.this.gameBean.getData().getImagesList().get(1)).getImage());
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_pic3), HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + ((GameImage)HHDPGZ2_3Activity.this.gameBean.getData().getImagesList().get(2)).getImage());
                  // The slots load the blurred versions through the shuffled permutation, which
                  // success maps back to find the chosen image.
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_xz1), HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + ((GameImage)HHDPGZ2_3Activity.this.gameBean.getData().getImagesList().get(((Number)HHDPGZ2_3Activity.this.list.get(0)).intValue())).getImageBlur());
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_xz2), HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + ((GameImage)HHDPGZ2_3Activity.this.gameBean.getData().getImagesList().get(((Number)HHDPGZ2_3Activity.this.list.get(1)).intValue())).getImageBlur());
                  ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_xz3), HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + ((GameImage)HHDPGZ2_3Activity.this.gameBean.getData().getImagesList().get(((Number)HHDPGZ2_3Activity.this.list.get(2)).intValue())).getImageBlur());
                  ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.guize_pic)).setOnClickListener((android.view.View.OnClickListener)HHDPGZ2_3Activity.this);
                  ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.guize)).setOnClickListener((android.view.View.OnClickListener)HHDPGZ2_3Activity.this);
                  ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_xz1)).setOnClickListener((android.view.View.OnClickListener)HHDPGZ2_3Activity.this);
                  ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_xz2)).setOnClickListener((android.view.View.OnClickListener)HHDPGZ2_3Activity.this);
                  ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_xz3)).setOnClickListener((android.view.View.OnClickListener)HHDPGZ2_3Activity.this);
                  // Fills the frame for the current step, which is 1 on a fresh load.
                  HHDPGZ2_3Activity.this.refresh();
               } else {
                  ToastUtils.showMessage(HHDPGZ2_3Activity.this.gameBean.getMessage());
                  HHDPGZ2_3Activity.this.finish();
               }

            }
         }

         @Override
         public void onError(Response<GameBean> response) {
            ToastUtils.showServerError(2);
            HHDPGZ2_3Activity.this.finish();
         }
      }));
   }

   @Override
   protected void onContentClicked(View view) {
      // Each handled tap closes the gate first, so a second tap arriving during feedback is
      // ignored.
      if(this.b_go) {
         this.b_go = false;
         if(view == this.findCachedViewById(R.id.guize)) {
            // Once the result is shown, the overlay works as the exit and tapping it finishes the
            // activity.
            if(this.b_over) {
               this.finish();
            } else if(this.isRestart) {
               // Restart clears the step and rule state and fetches the game again through
               // initViews, which reshuffles the slots and registers the listeners again.
               this.isRestart = false;
               this.b_guize = true;
               this.isFirst = true;
               this.setp = 1;
               this.initViews();
            } else if(this.b_guize) {
               if(this.isFirst) {
                  this.totalAnswer = 0;
                  this.resetTimer();
                  this.isFirst = false;
               }

               // Closing the rules reopens the gate at once, hides the overlay and stops the rule
               // audio.
               this.b_go = true;
               this.b_guize = false;
               ImageView guizeView = (ImageView)this.findCachedViewById(R.id.guize);
               guizeView.setVisibility(View.GONE);
               this.mediaPlayer.stop();
            }
         } else if(view == this.findCachedViewById(R.id.guize_pic)) {
            // Reopening the rules leaves isFirst false, so closing them again does not reset
            // totalAnswer or the timer.
            this.b_guize = true;
            this.b_go = true;
            ImageView guizeView = (ImageView)this.findCachedViewById(R.id.guize);
            guizeView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage((ImageView)this.findCachedViewById(R.id.guize), ServerConfig.HHDPGZ2_3_RULE_IMAGE);
            this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceHome());
         } else {
            // A slot tap leaves the gate closed; onSucceed or onFail reopens it after their
            // one-second feedback.
            int select;
            if(view == this.findCachedViewById(R.id.hhdpgz2_3_xz1)) {
               select = 0;
               this.success(select);
            } else if(view == this.findCachedViewById(R.id.hhdpgz2_3_xz2)) {
               select = 1;
               this.success(select);
            } else if(view == this.findCachedViewById(R.id.hhdpgz2_3_xz3)) {
               select = 2;
               this.success(select);
            }
         }
      }

   }

   /**
    * Clears all three frames and then fills only the one for the current step, so at most one
    * frame shows a picture. A setp outside 1 to 3 leaves all of them empty.
    */
   private final void refresh() {
      ((ImageView)this.findCachedViewById(R.id.hhdpgz2_3_pic1_k)).setImageBitmap(null);
      ((ImageView)this.findCachedViewById(R.id.hhdpgz2_3_pic2_k)).setImageBitmap(null);
      ((ImageView)this.findCachedViewById(R.id.hhdpgz2_3_pic3_k)).setImageBitmap(null);
      ImageView view;
      StringBuilder builder;
      switch(this.setp) {
      case 1:
         view = (ImageView)this.findCachedViewById(R.id.hhdpgz2_3_pic1_k);
         builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
         ImageLoader.loadImage(view, builder.append(((GameImage)this.gameBean.getData().getImagesList().get(0)).getImageShow()).toString());
         break;
      case 2:
         view = (ImageView)this.findCachedViewById(R.id.hhdpgz2_3_pic2_k);
         builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
         ImageLoader.loadImage(view, builder.append(((GameImage)this.gameBean.getData().getImagesList().get(0)).getImageShow()).toString());
         break;
      case 3:
         view = (ImageView)this.findCachedViewById(R.id.hhdpgz2_3_pic3_k);
         builder = (new StringBuilder()).append(this.gameBean.getData().getHrefPrefix());
         ImageLoader.loadImage(view, builder.append(((GameImage)this.gameBean.getData().getImagesList().get(0)).getImageShow()).toString());
      }

   }

   // checks whether the chosen slot holds the picture of the current step
   private final void success(int select) {
      ++this.totalAnswer;
      // The target is the entry at index setp - 1, so step 2 compares against entry 1.
      Object seq = ((GameImage)this.gameBean.getData().getImagesList().get(this.setp - 1)).getSeq();
      List imagesList = this.gameBean.getData().getImagesList();
      // Maps the slot back through the permutation. With list [2, 0, 1] at step 1, tapping the
      // second slot gives list.get(1) = 0, so entry 0's seq is compared with itself and the answer
      // counts.
      Object selectedSeq = ((GameImage)imagesList.get(((Number)this.list.get(select)).intValue())).getSeq();
      // The comparison handles null, and two null seqs also count as a match.
      if(seq == null ? selectedSeq == null : seq.equals(selectedSeq)) {
         this.onSucceed();
      } else {
         this.onFail();
      }

   }

   private final void onFail() {
      // The floor is 60: starting from 100, the eighth wrong answer brings the score to 60, and
      // later wrong answers change nothing.
      if(this.score > 60) {
         this.score -= 5;
      }

      this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + this.gameBean.getData().getVoiceError());
      ImageLoader.loadImage((ImageView)this.findCachedViewById(R.id.hhdpgz2_3_succ), ServerConfig.HHDPGZ2_3_WRONG);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_succ)).setImageBitmap(null);
            HHDPGZ2_3Activity.this.b_go = true;
         }
      }), 1000L);
   }

   private final void onSucceed() {
      // Stops the answer timer if one was set, so it cannot fire during the feedback delay.
      if(this.c_answer != null) {
         CountDownTimer timer = this.c_answer;
         if(timer != null) {
            timer.cancel();
         }
      }

      List voiceList = (List)this.gameBean.getData().getVoiceCorrectList();
      // Shuffles the correct-answer voices and plays the first entry of the voice list, giving a
      // varied voice for each correct answer.
      Collections.shuffle(voiceList);
      this.playBackgroundMusic(this.gameBean.getData().getHrefPrefix() + (String)this.gameBean.getData().getVoiceCorrectList().get(0));
      ImageLoader.loadImage((ImageView)this.findCachedViewById(R.id.hhdpgz2_3_succ), ServerConfig.HHDPGZ2_3_CORRECT);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            ((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.hhdpgz2_3_succ)).setImageBitmap(null);
            // The third correct step ends the game. The score is submitted, the overlay becomes
            // the result screen, and b_over makes the next overlay tap finish the activity.
            if(HHDPGZ2_3Activity.this.setp == 3) {
               CountDownTimer timer = HHDPGZ2_3Activity.this.c_start;
               if(timer != null) {
                  timer.cancel();
               }

               HHDPGZ2_3Activity.this.b_over = true;
               HHDPGZ2_3Activity.this.submitGameResult(HHDPGZ2_3Activity.this.score);
               HHDPGZ2_3Activity.this.b_go = true;
               ImageView guizeView = (ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.guize);
               guizeView.setVisibility(View.VISIBLE);
               ImageLoader.loadImage((ImageView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.guize), ServerConfig.HHDPGZ2_3_RESULT_IMAGE);
               TextView scoreText = (TextView)HHDPGZ2_3Activity.this.findCachedViewById(R.id.fenshu);
               // Shows the label followed by the score; after two wrong answers, for example, the
               // score shown is 90.
               scoreText.setText((CharSequence)("本次得分∶" + String.valueOf(HHDPGZ2_3Activity.this.score)));
               HHDPGZ2_3Activity activity = HHDPGZ2_3Activity.this;
               activity.playBackgroundMusic(HHDPGZ2_3Activity.this.gameBean.getData().getHrefPrefix() + HHDPGZ2_3Activity.this.gameBean.getData().getVoiceSuccess());
            } else {
               HHDPGZ2_3Activity activity = HHDPGZ2_3Activity.this;
               // Otherwise the game moves to the next step and refills the frames. The slots keep
               // their shuffled order for all three steps.
               int nextStep = HHDPGZ2_3Activity.this.setp + 1;
               activity.setp = nextStep;
               activity.b_go = true;
               HHDPGZ2_3Activity.this.refresh();
            }

         }
      }), 1000L);
   }
}
